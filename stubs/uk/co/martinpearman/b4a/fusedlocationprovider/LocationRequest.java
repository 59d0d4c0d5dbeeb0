// Stand-in for Martin Pearman's FusedLocationProvider LocationRequest — written from the callers.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.AbsObjectWrapper;

/** The settings of a location request; getObject() is passed to RequestLocationUpdates. */
public class LocationRequest extends AbsObjectWrapper<LocationRequest.Settings> {
    public static final int PRIORITY_HIGH_ACCURACY = 100, PRIORITY_BALANCED_POWER_ACCURACY = 102;

    public static class Settings {
        public long interval = 60000;
        public int priority = PRIORITY_BALANCED_POWER_ACCURACY;
        public float smallestDisplacement;
    }

    public void Initialize() { setObject(new Settings()); }
    public void SetInterval(long ms) { getObject().interval = ms; }
    public void SetPriority(int priority) { getObject().priority = priority; }
    public void SetSmallestDisplacement(float meters) { getObject().smallestDisplacement = meters; }
}
