// Stand-in for the B4A runtime's ServiceHelper (service boilerplate and the starter service) — written from the callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) { this.service = service; }
    public static void init() {}

    public void StartForeground(int id, Notification n) { service.startForeground(id, n); }
    public void StopForeground(int id) { service.stopForeground(true); }
    public void StopAutomaticForeground() { service.stopForeground(true); }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayout = new ArrayList<>();

        private static Class<?> starterClass(Context ctx) {
            try { return Class.forName(ctx.getPackageName() + ".starter"); } catch (ClassNotFoundException e) { return null; }
        }
        private static boolean starterCreated(Class<?> c) {
            try { Field f = c.getField("processBA"); return f.get(null) != null; } catch (Exception e) { return true; }
        }

        /**
         * Starts the starter service (if the app has one) before the activity's first layout:
         * it is started through the Context and, when it is not created yet (Robolectric only
         * records started services), created in process so that its Service_Create has run.
         * Returns true: the activity posts its Runnable itself.
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable runnable, boolean isTaskRoot) {
            Context app = activity.getApplicationContext();
            Class<?> c = starterClass(app);
            if (c == null || !Service.class.isAssignableFrom(c)) return true;
            if (!starterCreated(c)) {
                app.startService(new Intent(app, c));
                if (!starterCreated(c)) createInProcess(app, c);
            }
            return true;
        }

        /** Creates a service in process (Robolectric only records started services): its onCreate runs. */
        public static void createInProcess(Context app, Class<?> c) {
            try {
                Service s = (Service) c.getDeclaredConstructor().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(s, app);
                s.onCreate();
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable t = e.getCause();
                if (t instanceof RuntimeException) throw (RuntimeException) t;
                throw new RuntimeException(t);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        /** Services raise Service_Create right away. */
        public static boolean startFromServiceCreate(BA processBA, boolean isStarter) { return true; }
        /** Runs the start Runnable (Service_Create has run already); returns true. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }
        public static void addWaitForLayout(Runnable r) { waitForLayout.add(r); BA.handler.post(r); }
        public static void removeWaitForLayout() { waitForLayout.clear(); }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            if (intent != null) {
                Object inner = intent.hasExtra("b4a_internal_intent") ? intent.getParcelableExtra("b4a_internal_intent") : null;
                w.setObject(inner instanceof Intent ? (Intent) inner : intent);
            }
            return w;
        }
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
