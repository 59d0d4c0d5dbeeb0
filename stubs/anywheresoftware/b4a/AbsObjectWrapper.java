// Stand-in for the B4A runtime's AbsObjectWrapper (a wrapper around one native object) — written from the callers.
package anywheresoftware.b4a;

/**
 * Holds one wrapped object. getObject throws until setObject or ConvertToWrapper stores one, and
 * equals, hashCode and toString all go by that object.
 */
public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }
    public T getObjectOrNull() { return object; }
    public void setObject(T o) { object = o; }
    public boolean IsInitialized() { return object != null; }

    @SuppressWarnings("unchecked")
    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }
    @Override public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).object;
        return object == null ? o == null : object.equals(o);
    }
    @Override public int hashCode() { return object == null ? 0 : object.hashCode(); }
    @Override public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : "(" + object.getClass().getSimpleName() + "): " + object;
    }
}
