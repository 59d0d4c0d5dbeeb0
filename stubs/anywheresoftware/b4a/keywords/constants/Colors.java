// Stand-in for the B4A runtime's Colors constants — written from the callers.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK, DarkGray = Color.DKGRAY, Gray = Color.GRAY, LightGray = Color.LTGRAY,
            White = Color.WHITE, Red = Color.RED, Green = Color.GREEN, Blue = Color.BLUE, Yellow = Color.YELLOW,
            Cyan = Color.CYAN, Magenta = Color.MAGENTA, Transparent = Color.TRANSPARENT;
    public static int RGB(int r, int g, int b) { return Color.rgb(r, g, b); }
    public static int ARGB(int a, int r, int g, int b) { return Color.argb(a, r, g, b); }
}
