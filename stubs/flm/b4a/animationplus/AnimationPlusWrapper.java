// Stand-in for the AnimationPlus library's AnimationPlusWrapper (view animations over android.view.animation) — written from the callers.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.Locale;

public class AnimationPlusWrapper extends AbsObjectWrapper<Animation> {
    /** Rotation from {@code fromDegrees} to {@code toDegrees} around the view's center; raises {@code <ev>_animationend} when done. */
    public void InitializeRotateCenter(final BA ba, String eventName, float fromDegrees, float toDegrees, View view) {
        RotateAnimation a = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        final String e = eventName == null ? "" : eventName.toLowerCase(Locale.US);
        if (e.length() > 0 && ba.subExists(e + "_animationend")) {
            final AnimationPlusWrapper self = this;
            a.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation an) {}
                public void onAnimationRepeat(Animation an) {}
                public void onAnimationEnd(Animation an) { ba.raiseEvent(self, e + "_animationend"); }
            });
        }
        setObject(a);
    }
    public long getDuration() { return getObject().getDuration(); }
    public void setDuration(long ms) { getObject().setDuration(ms); }
    public void setPersistAfter(boolean b) { getObject().setFillEnabled(true); getObject().setFillAfter(b); }
    public int getRepeatCount() { return getObject().getRepeatCount(); }
    public void setRepeatCount(int n) { getObject().setRepeatCount(n); }
    public void setRepeatMode(int m) { getObject().setRepeatMode(m); }
    public void Start(View v) { v.startAnimation(getObject()); }
    public void Stop(View v) { v.clearAnimation(); }
}
