// Stand-in for the B4A runtime's PhoneEvents (system broadcasts → <event>_X subs) — written from the callers.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

/** Registers for battery and connectivity broadcasts, raising <event>_BatteryChanged / <event>_ConnectivityChanged when those subs exist. */
public class PhoneEvents {
    private BroadcastReceiver receiver;

    @SuppressWarnings("deprecation")
    public void Initialize(final BA ba, String eventName) {
        StopListening();
        final String ev = eventName.toLowerCase(BA.cul);
        IntentFilter f = new IntentFilter();
        // Only these two broadcasts are handled in this stub, unlike B4A's PhoneEvents, which also
        // raises events such as ScreenOn, ScreenOff, UserPresent and AirplaneModeChanged.
        if (ba.subExists(ev + "_batterychanged")) f.addAction(Intent.ACTION_BATTERY_CHANGED);
        if (ba.subExists(ev + "_connectivitychanged")) f.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (f.countActions() == 0) return;
        receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) {
                IntentWrapper w = new IntentWrapper();
                w.setObject(i);
                if (Intent.ACTION_BATTERY_CHANGED.equals(i.getAction())) {
                    int level = i.getIntExtra(BatteryManager.EXTRA_LEVEL, 0), scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    boolean plugged = i.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
                    ba.raiseEvent(PhoneEvents.this, ev + "_batterychanged", level, scale, plugged, w);
                } else {
                    android.net.NetworkInfo n = i.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    ba.raiseEvent(PhoneEvents.this, ev + "_connectivitychanged", n == null ? "" : n.getTypeName(), n == null ? "" : String.valueOf(n.getState()), w);
                }
            }
        };
        BA.applicationContext.registerReceiver(receiver, f, Context.RECEIVER_EXPORTED);
    }
    public void StopListening() {
        if (receiver != null) {
            try { BA.applicationContext.unregisterReceiver(receiver); } catch (IllegalArgumentException ignored) {}
            receiver = null;
        }
    }
}
