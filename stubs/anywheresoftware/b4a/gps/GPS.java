// Stand-in for the B4A runtime's GPS object (LocationManager updates → <event>_LocationChanged) — written from the callers.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class GPS {
    private String event;
    private LocationListener listener;

    public void Initialize(String eventName) { event = eventName.toLowerCase(BA.cul); }
    public boolean IsInitialized() { return event != null; }
    private static LocationManager lm() { return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE); }
    public boolean getGPSEnabled() { return lm().isProviderEnabled(LocationManager.GPS_PROVIDER); }
    public static Intent getLocationSettingsIntent() { return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS); }

    @SuppressWarnings("MissingPermission")
    public void Start(final BA ba, long minimumTime, float minimumDistance) {
        Stop();
        // Only LocationChanged and UserEnabled are raised, and onStatusChanged is left empty. The
        // B4A GPS also raises GpsStatus with the satellites and NMEA with each sentence, which
        // this stub never does.
        listener = new LocationListener() {
            @Override public void onLocationChanged(Location l) {
                LocationWrapper w = new LocationWrapper();
                w.setObject(l);
                ba.raiseEvent(GPS.this, event + "_locationchanged", w);
            }
            @Override public void onStatusChanged(String p, int status, Bundle extras) {}
            @Override public void onProviderEnabled(String p) { ba.raiseEvent(GPS.this, event + "_userenabled", true); }
            @Override public void onProviderDisabled(String p) { ba.raiseEvent(GPS.this, event + "_userenabled", false); }
        };
        lm().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener, Looper.getMainLooper());
    }
    public void Stop() {
        if (listener != null) { lm().removeUpdates(listener); listener = null; }
    }
}
