// Stand-in for the B4A runtime's ObjectWrapper — written from the callers.
package anywheresoftware.b4a;

public class ObjectWrapper<T> extends AbsObjectWrapper<T> {
    public ObjectWrapper() {}
    public ObjectWrapper(T o) { setObject(o); }
}
