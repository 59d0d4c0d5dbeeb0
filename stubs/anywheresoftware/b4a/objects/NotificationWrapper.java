// Stand-in for the B4A Notification object, over android.app.Notification.Builder — written from the callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** getObject() is the Notification built from the settings so far (rebuilt by every setter). */
public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    public static final String CHANNEL_ID = "b4a_default";
    private Notification.Builder builder;

    private static Context ctx() { return BA.applicationContext; }

    public void Initialize() {
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            if (nm.getNotificationChannel(CHANNEL_ID) == null)
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(ctx(), CHANNEL_ID);
        } else builder = new Notification.Builder(ctx());
        builder.setSmallIcon(android.R.drawable.sym_def_app_icon).setWhen(System.currentTimeMillis());
        rebuild();
    }

    private void rebuild() { setObject(builder.build()); }

    /** A drawable (or mipmap) resource of the app by name. */
    public void setIcon(String name) {
        Context c = ctx();
        int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        if (id == 0) id = c.getResources().getIdentifier(name, "mipmap", c.getPackageName());
        builder.setSmallIcon(id != 0 ? id : android.R.drawable.sym_def_app_icon);
        rebuild();
    }


    /** activity: the activity class (module.getObject()), its module name, or an Intent to start on a tap. */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) throws ClassNotFoundException {
        Context c = ctx();
        Intent i;
        if (activity instanceof Intent) i = (Intent) activity;
        else if (activity instanceof Class) i = new Intent(c, (Class<?>) activity);
        else i = new Intent(c, Class.forName(c.getPackageName() + "." + String.valueOf(activity).toLowerCase(java.util.Locale.ROOT)));
        builder.setContentTitle(title).setContentText(body)
                .setContentIntent(PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        rebuild();
    }


    public void Notify(int id) {
        ((NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, getObject());
    }

    public void Cancel(int id) {
        ((NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
