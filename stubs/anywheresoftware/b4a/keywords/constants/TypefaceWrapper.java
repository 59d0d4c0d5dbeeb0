// Stand-in for the B4A runtime's Typeface keyword (TypefaceWrapper) — written from the callers.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT, DEFAULT_BOLD = Typeface.DEFAULT_BOLD,
            MONOSPACE = Typeface.MONOSPACE, SANS_SERIF = Typeface.SANS_SERIF, SERIF = Typeface.SERIF;
    private static Typeface fontAwesome;

    /** FontAwesome from the app's assets ("fontawesome-webfont.ttf" / "FontAwesome.otf"); the default typeface when the app ships none. */
    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null) {
            for (String name : new String[] {"fontawesome-webfont.ttf", "FontAwesome.otf"}) {
                try { fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), name); break; }
                catch (RuntimeException ignored) {}
            }
            if (fontAwesome == null) fontAwesome = Typeface.DEFAULT;
        }
        return fontAwesome;
    }
    public static Typeface LoadFromAssets(String fileName) { return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName); }
    public static Typeface CreateNew(Typeface t, int style) { return Typeface.create(t, style); }
}
