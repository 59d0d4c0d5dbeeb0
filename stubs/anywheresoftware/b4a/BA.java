// Stand-in for the B4A runtime's BA (module context and event dispatch by sub name) — written from the callers in vpda.ventaspda.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new MainHandler();
    public static Locale cul = Locale.US;
    public static float density = 1f;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    static WeakReference<BA> lastActivityBA;

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final String className;
    public Service service;
    public Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public final SharedProcessBA sharedProcessBA;
    private boolean activityPaused = true;
    private Exception lastException;

    /** Process / activity BA: {@code new BA(ctx, layout, processBA, package, className)}. */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        if (context != null) applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
        if (processBA != null) htSubs = processBA.htSubs;
        if (activity != null) lastActivityBA = new WeakReference<>(this);
        if (context instanceof Service) service = (Service) context;
    }

    /** Class module BA: {@code new BA(parentBA, this, htSubs, className)}. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.service = parent.service;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** The BA that owns the process-level state (itself for a process BA). */
    public BA root() { return processBA != null ? processBA : this; }

    /** The activity to show UI on: this BA's, the process's current one, or the last activity BA created. */
    public Activity findActivity() {
        if (activity != null) return activity;
        WeakReference<BA> w = sharedProcessBA == null ? null : sharedProcessBA.activityBA;
        BA a = w == null ? null : w.get();
        if (a != null && a.activity != null) return a.activity;
        a = lastActivityBA == null ? null : lastActivityBA.get();
        return a == null ? null : a.activity;
    }

    /** The activity of the last activity BA created, if it is still alive. */
    public static Activity currentActivity() {
        BA a = lastActivityBA == null ? null : lastActivityBA.get();
        return a == null ? null : a.activity;
    }

    public void loadHtSubs(Class<?> cls) {
        HashMap<String, Method> map = new HashMap<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods()) {
                String n = m.getName();
                if (n.length() > 1 && n.charAt(0) == '_') {
                    String key = n.substring(1).toLowerCase(Locale.US);
                    if (!map.containsKey(key)) { m.setAccessible(true); map.put(key, m); }
                }
            }
        htSubs = map;
    }

    private HashMap<String, Method> subs() {
        if (htSubs != null) return htSubs;
        return processBA != null ? processBA.htSubs : null;
    }

    public boolean subExists(String event) {
        HashMap<String, Method> s = subs();
        return s != null && s.containsKey(event.toLowerCase(Locale.US));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored and events are delivered even while the activity is paused,
     * unlike the B4A runtime, which drops them then.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        String name = event.toLowerCase(Locale.US);
        if (Waiter.resumeWaiting(this, name, sender, params)) return null;
        Method m = subs() == null ? null : subs().get(name);
        if (m == null) {
            if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + name + " was not found.");
            return null;
        }
        return invoke(m, sender, params);
    }

    /** Calls the module's method with the arguments adapted to its parameters. */
    public Object invoke(Method m, Object sender, Object[] params) {
        Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(target, adaptArgs(m, params));
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
    }

    private Object[] adaptArgs(Method m, Object[] params) {
        Class<?>[] types = m.getParameterTypes();
        if (params == null) params = new Object[0];
        int off = 0;
        Object[] out = new Object[types.length];
        int i = 0;
        if (types.length > 0 && types[0] == BA.class && (params.length == 0 || !(params[0] instanceof BA))) { out[0] = this; i = 1; off = -1; }
        for (; i < types.length; i++) {
            int pi = i + off;
            out[i] = convert(pi < params.length ? params[pi] : null, types[i]);
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object v, Class<?> t) {
        if (t.isPrimitive()) {
            if (v == null) {
                if (t == boolean.class) return false;
                if (t == char.class) return (char) 0;
                v = 0;
            }
            if (v instanceof Number) {
                Number n = (Number) v;
                if (t == int.class) return n.intValue();
                if (t == long.class) return n.longValue();
                if (t == double.class) return n.doubleValue();
                if (t == float.class) return n.floatValue();
                if (t == short.class) return n.shortValue();
                if (t == byte.class) return n.byteValue();
                if (t == char.class) return (char) n.intValue();
            }
            if (v instanceof String && t != char.class) return convert(ObjectToNumber(v), t);
            if (v instanceof String && t == char.class) return ObjectToChar(v);
            return v;
        }
        if (v == null || t.isInstance(v)) return v;
        if (t == String.class) return ObjectToString(v);
        if (AbsObjectWrapper.class.isAssignableFrom(t)) {
            try {
                AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                w.setObject(v instanceof AbsObjectWrapper ? ((AbsObjectWrapper) v).getObjectOrNull() : v);
                return w;
            } catch (Exception e) { return v; }
        }
        if (v instanceof AbsObjectWrapper && t.isInstance(((AbsObjectWrapper) v).getObjectOrNull())) return ((AbsObjectWrapper) v).getObjectOrNull();
        if (v instanceof Number && Number.class.isAssignableFrom(t)) {
            Number n = (Number) v;
            if (t == Integer.class) return n.intValue();
            if (t == Long.class) return n.longValue();
            if (t == Double.class) return n.doubleValue();
            if (t == Float.class) return n.floatValue();
        }
        return v;
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    /**
     * container and TaskId are ignored, and the event is only posted to the main looper.
     */
    public void raiseEventFromDifferentThread(final Object sender, Object container, int TaskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
    }

    public static Object getSender() { return senderHolder.get(); }

    /**
     * Always false in this stub, so no hook ever runs.
     */
    public boolean runHook(String name, Object target, Object[] args) { return false; }
    /**
     * Always false in this stub.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }
    public void setActivityPaused(boolean paused) { activityPaused = paused; }
    public boolean isActivityPaused() { return activityPaused; }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object r = root().sharedResultListener;
        root().sharedResultListener = null;
        if (r instanceof IOnActivityResult) ((IOnActivityResult) r).ResultArrived(resultCode, data);
    }
    Object sharedResultListener;
    public interface IOnActivityResult { void ResultArrived(int resultCode, Intent intent); }
    /** Starts an activity for result; the result is delivered to the listener through onActivityResult. */
    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        Activity a = findActivity();
        if (a == null) throw new IllegalStateException("No activity to start for result from.");
        root().sharedResultListener = listener;
        a.startActivityForResult(intent, 1);
    }

    public void setLastException(Exception e) {
        if (e != null) e.printStackTrace();
        root().lastException = e;
        lastException = e;
    }
    public Exception getLastException() { return root().lastException; }

    public static void LogInfo(String msg) { Log.i("B4A", String.valueOf(msg)); System.out.println(msg); }
    public static void LogError(String msg) { Log.e("B4A", String.valueOf(msg)); System.err.println(msg); }

    // ---- conversions used by the generated code ----
    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return Double.toString(d);
    }
    public static String NumberToString(float f) { return NumberToString(Double.parseDouble(Float.toString(f))); }
    public static String NumberToString(int i) { return Integer.toString(i); }
    public static String NumberToString(long l) { return Long.toString(l); }
    public static String NumberToString(Number n) { return n == null ? "null" : NumberToString(n.doubleValue()); }
    public static String NumberToString(Object o) { return ObjectToString(o); }

    public static String ObjectToString(Object o) {
        if (o == null) return "null";
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }
    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence) return (CharSequence) o;
        return ObjectToString(o);
    }
    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new NumberFormatException("Boolean is not a number: " + o);
        return Double.parseDouble(String.valueOf(o).trim());
    }
    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }
    public static char ObjectToChar(Object o) {
        if (o instanceof Character) return (Character) o;
        if (o instanceof Number) return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        if (values == null) return -1;
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue()) return i;
            } else if (test == null ? v == null : test.equals(v)) return i;
            else if (test != null && v != null && !(test instanceof Number) && !(v instanceof Number) && String.valueOf(test).equals(String.valueOf(v))) return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) { return Enum.valueOf(cls, name); }

    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            String n = f.getName();
            if (n.startsWith("_") && n.length() > 1) n = n.substring(1);
            if (n.equals("ba") || n.equals("__c") || n.startsWith("this$")) continue;
            try {
                f.setAccessible(true);
                if (!first) sb.append(", ");
                sb.append(n).append("=").append(ObjectToString(f.get(o)));
                first = false;
            } catch (Exception ignored) {}
        }
        return sb.append("]").toString();
    }

    /** A Handler on the main looper that follows Looper.getMainLooper() if it is replaced (Robolectric resets between tests). */
    static final class MainHandler extends Handler {
        MainHandler() { super(Looper.getMainLooper()); }
        @Override public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            Looper main = Looper.getMainLooper();
            if (main != getLooper()) return new Handler(main).sendMessageAtTime(msg, uptimeMillis);
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    /** Resumable subs waiting (Wait For) for an event. */
    public static final class Waiter {
        static final ArrayList<Waiter> waiting = new ArrayList<>();
        final String event; final BA ba; final ResumableSub rs; final Object sender;
        Waiter(String event, BA ba, ResumableSub rs, Object sender) { this.event = event; this.ba = ba; this.rs = rs; this.sender = sender; }

        public static void add(String event, BA ba, ResumableSub rs, Object sender) {
            synchronized (waiting) {
                waiting.removeIf(w -> w.rs == rs);
                waiting.add(new Waiter(event.toLowerCase(Locale.US), ba, rs, sender));
            }
        }
        static boolean matches(Waiter w, BA ba, String event, Object sender, Object[] params) {
            if (!w.event.equals(event)) return false;
            if (w.sender == null) return ba == null || w.ba.root() == ba.root();
            if (sameObject(w.sender, sender)) return true;
            if (params != null) for (Object p : params) if (sameObject(w.sender, p)) return true;
            return false;
        }
        static boolean sameObject(Object a, Object b) {
            if (a == null || b == null) return false;
            if (a == b) return true;
            Object ua = a instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) a).getObjectOrNull() : a;
            Object ub = b instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) b).getObjectOrNull() : b;
            return ua != null && ua == ub;
        }
        /** Resumes the first resumable sub waiting for this event; returns whether one was found. */
        public static boolean resumeWaiting(BA ba, String event, Object sender, Object[] params) {
            Waiter found = null;
            synchronized (waiting) {
                for (Iterator<Waiter> it = waiting.iterator(); it.hasNext(); ) {
                    Waiter w = it.next();
                    if (matches(w, ba, event, sender, params)) { it.remove(); found = w; break; }
                }
            }
            if (found == null) return false;
            Object old = senderHolder.get();
            senderHolder.set(sender);
            try {
                found.rs.resume(found.ba, params == null ? new Object[0] : params);
            } catch (RuntimeException e) { throw e;
            } catch (Exception e) { throw new RuntimeException(e);
            } finally { senderHolder.set(old); }
            return true;
        }
        public static void clear() { synchronized (waiting) { waiting.clear(); } }
    }
}
