// Stand-in for the B4A runtime's BALayout (the activity's root view, children placed at absolute positions) — written from the callers.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BALayout extends FrameLayout {
    private static float deviceScale = 1f;

    public BALayout(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    public static void setDeviceScale(float scale) { deviceScale = scale; BA.density = scale; anywheresoftware.b4a.keywords.Common.Density = scale; }
    public static float getDeviceScale() { return deviceScale; }

    /** Layout params of a child at an absolute position (left, top, width, height in pixels). */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            leftMargin = left; topMargin = top;
        }
    }
}
