// Stand-in for the B4A runtime's Timer (raises <event>_Tick on the main looper) — written from the callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private Runnable tick;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }
    public boolean IsInitialized() { return ba != null; }
    public long getInterval() { return interval; }
    public void setInterval(long i) { interval = i; if (enabled) { setEnabled(false); setEnabled(true); } }
    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean on) {
        if (on == enabled) return;
        enabled = on;
        if (tick != null) BA.handler.removeCallbacks(tick);
        tick = null;
        if (on) {
            final Runnable[] r = new Runnable[1];
            r[0] = () -> {
                if (!enabled || tick != r[0]) return;
                BA.handler.postDelayed(r[0], interval);
                ba.raiseEvent(this, event);
            };
            tick = r[0];
            BA.handler.postDelayed(tick, interval);
        }
    }
}
