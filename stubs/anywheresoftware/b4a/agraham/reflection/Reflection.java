// Stand-in for agraham's Reflection library for B4A — written from the callers.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": case "int": return int.class;
            case "java.lang.long": case "long": return long.class;
            case "java.lang.boolean": case "boolean": return boolean.class;
            case "java.lang.float": case "float": return float.class;
            case "java.lang.double": case "double": return double.class;
            case "java.lang.char": case "char": return char.class;
            case "java.lang.byte": case "byte": return byte.class;
            case "java.lang.short": case "short": return short.class;
            default: return Class.forName(name);
        }
    }
    private static Class<?>[] types(String[] names) throws ClassNotFoundException {
        if (names == null) return new Class<?>[0];
        Class<?>[] t = new Class<?>[names.length];
        for (int i = 0; i < t.length; i++) t[i] = type(names[i]);
        return t;
    }
    private static Method find(Class<?> c, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try { Method m = k.getDeclaredMethod(name, types); m.setAccessible(true); return m; } catch (NoSuchMethodException ignored) {}
        }
        return c.getMethod(name, types);
    }
    private Object call(String name, Object[] args, Class<?>[] types) throws Exception {
        return find(Target.getClass(), name, types).invoke(Target, args == null ? new Object[0] : args);
    }

    public Object RunMethod(String name) throws Exception { return call(name, null, new Class<?>[0]); }
    private static Object parse(String v, Class<?> t) {
        if (t == int.class) return Integer.parseInt(v);
        if (t == long.class) return Long.parseLong(v);
        if (t == boolean.class) return Boolean.parseBoolean(v);
        if (t == float.class) return Float.parseFloat(v);
        if (t == double.class) return Double.parseDouble(v);
        if (t == char.class) return v.charAt(0);
        if (t == byte.class) return Byte.parseByte(v);
        if (t == short.class) return Short.parseShort(v);
        return v;
    }
    public Object RunMethod2(String name, String arg, String type) throws Exception {
        Class<?>[] t = types(new String[] {type});
        return call(name, new Object[] {parse(arg, t[0])}, t);
    }
    public Object RunMethod3(String name, String a1, String t1, String a2, String t2) throws Exception {
        Class<?>[] t = types(new String[] {t1, t2});
        return call(name, new Object[] {parse(a1, t[0]), parse(a2, t[1])}, t);
    }
    public Object RunMethod4(String name, Object[] args, String[] types) throws Exception { return call(name, args, types(types)); }
    public Object RunStaticMethod(String className, String name, Object[] args, String[] types) throws Exception {
        return find(Class.forName(className), name, types(types)).invoke(null, args == null ? new Object[0] : args);
    }
    public Object GetField(String name) throws Exception {
        for (Class<?> k = Target.getClass(); k != null; k = k.getSuperclass()) {
            try { Field f = k.getDeclaredField(name); f.setAccessible(true); return f.get(Target); } catch (NoSuchFieldException ignored) {}
        }
        throw new NoSuchFieldException(name);
    }
    public Object GetStaticField(String className, String name) throws Exception {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
