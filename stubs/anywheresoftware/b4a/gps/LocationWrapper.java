// Stand-in for the B4A runtime's Location object (wraps android.location.Location) — written from the callers.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    public void Initialize() { setObject(new Location("")); }
    public void Initialize2(String lat, String lon) {
        Initialize();
        getObject().setLatitude(Location.convert(lat));
        getObject().setLongitude(Location.convert(lon));
    }
    public double getLatitude() { return getObject().getLatitude(); }
    public void setLatitude(double v) { getObject().setLatitude(v); }
    public double getLongitude() { return getObject().getLongitude(); }
    public void setLongitude(double v) { getObject().setLongitude(v); }
    public double getAltitude() { return getObject().getAltitude(); }
    public float getAccuracy() { return getObject().getAccuracy(); }
    public float getSpeed() { return getObject().getSpeed(); }
    public float getBearing() { return getObject().getBearing(); }
    public long getTime() { return getObject().getTime(); }
    public float DistanceTo(LocationWrapper other) { return getObject().distanceTo(other.getObject()); }
}
