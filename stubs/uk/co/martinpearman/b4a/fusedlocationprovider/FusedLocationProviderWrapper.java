// Stand-in for Martin Pearman's FusedLocationProvider B4A library, over android.location.LocationManager — written from the callers.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

/**
 * Connect raises {@code <event>_ConnectionSuccess} (or {@code _ConnectionFailed(code)} when there is
 * no location service); RequestLocationUpdates listens on the GPS and network providers and raises
 * {@code <event>_LocationChanged(LocationWrapper)} for each fix (a test sets them through
 * Robolectric's ShadowLocationManager).
 */
public class FusedLocationProviderWrapper {
    public static final int CONNECTION_FAILED_SERVICE_MISSING = 1;
    private BA ba;
    private String eventName;
    private LocationManager manager;
    private boolean connected;
    private final LocationListener listener = new LocationListener() {
        @Override public void onLocationChanged(Location location) {
            LocationWrapper w = new LocationWrapper();
            w.setObject(location);
            ba.raiseEvent(FusedLocationProviderWrapper.this, eventName + "_locationchanged", w);
        }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
        @Override public void onStatusChanged(String provider, int status, android.os.Bundle extras) { }
    };

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
    }

    public boolean IsInitialized() { return ba != null; }

    public void Connect() {
        manager = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
        connected = manager != null;
        if (connected) ba.raiseEventFromUI(this, eventName + "_connectionsuccess");
        else ba.raiseEventFromUI(this, eventName + "_connectionfailed", CONNECTION_FAILED_SERVICE_MISSING);
    }

    public void Disconnect() {
        RemoveLocationUpdates();
        connected = false;
    }

    @SuppressWarnings("MissingPermission")
    public void RequestLocationUpdates(LocationRequest.Settings request) {
        if (!connected) throw new RuntimeException("FusedLocationProvider is not connected.");
        manager.removeUpdates(listener);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // The GPS provider is used only for PRIORITY_HIGH_ACCURACY; other priorities listen on
            // the network provider alone. Google's fused provider, which the real library wraps,
            // picks its own sources through Google Play services instead.
            if (provider.equals(LocationManager.GPS_PROVIDER) && request.priority != LocationRequest.PRIORITY_HIGH_ACCURACY) continue;
            if (manager.getProvider(provider) == null) continue;
            manager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, listener, Looper.getMainLooper());
        }
    }

    private void RemoveLocationUpdates() {
        if (manager != null) manager.removeUpdates(listener);
    }
}
