// Stand-in for the B4X JavaObject library (calls Java members by name through reflection) — written from the callers.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
    private Class<?> staticClass;

    private Class<?> cls() { return staticClass != null && getObjectOrNull() == staticClass ? staticClass : getObject().getClass(); }
    private Object target() { return staticClass != null && getObjectOrNull() == staticClass ? null : getObject(); }

    public void InitializeStatic(String className) throws ClassNotFoundException {
        staticClass = Class.forName(className);
        setObject(staticClass);
    }
    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        Class<?> c = Class.forName(className);
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> k : c.getConstructors())
            if (fits(k.getParameterTypes(), a)) { setObject(k.newInstance(a)); staticClass = null; return; }
        throw new NoSuchMethodException("No constructor of " + className + " for the arguments.");
    }
    public void InitializeContext(BA ba) {
        staticClass = null;
        android.app.Activity a = ba.findActivity();
        setObject(ba.activity != null ? ba.activity : ba.context != null ? ba.context : a != null ? a : BA.applicationContext);
    }
    @Override public void setObject(Object o) {
        if (o != staticClass) staticClass = null;
        super.setObject(o);
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Class<?> c = cls(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name) || !fits(m.getParameterTypes(), a)) continue;
                if (target() == null && !Modifier.isStatic(m.getModifiers())) continue;
                m.setAccessible(true);
                try { return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target(), a); }
                catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    if (t instanceof Exception) throw (Exception) t;
                    throw new RuntimeException(t);
                }
            }
        for (Method m : cls().getMethods())
            if (m.getName().equals(name) && fits(m.getParameterTypes(), a)) return m.invoke(target(), a);
        throw new NoSuchMethodException(cls().getName() + "." + name);
    }
    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject j = new JavaObject();
        j.setObject(RunMethod(name, args));
        return j;
    }
    public Object GetField(String name) throws Exception {
        for (Class<?> c = cls(); c != null; c = c.getSuperclass()) {
            try { Field f = c.getDeclaredField(name); f.setAccessible(true); return f.get(target()); } catch (NoSuchFieldException ignored) {}
        }
        throw new NoSuchFieldException(name);
    }
    public void SetField(String name, Object value) throws Exception {
        for (Class<?> c = cls(); c != null; c = c.getSuperclass()) {
            try { Field f = c.getDeclaredField(name); f.setAccessible(true); f.set(target(), value); return; } catch (NoSuchFieldException ignored) {}
        }
        throw new NoSuchFieldException(name);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = box(types[i]);
            if (args[i] == null) { if (types[i].isPrimitive()) return false; continue; }
            if (!t.isInstance(args[i])) return false;
        }
        return true;
    }
    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == boolean.class) return Boolean.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == char.class) return Character.class;
        if (t == byte.class) return Byte.class;
        return Short.class;
    }
}
