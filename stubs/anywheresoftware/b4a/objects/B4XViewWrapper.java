// Stand-in for the B4A runtime's B4XViewWrapper (a cross-platform wrapper over any View) with XUI, B4XBitmapWrapper and B4XFont — written from the callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() { return (View) getObject(); }
    private TextView text() {
        if (!(getObject() instanceof TextView)) throw new RuntimeException("B4XView: " + getObject().getClass().getSimpleName() + " has no text");
        return (TextView) getObject();
    }

    public String getText() { return text().getText().toString(); }
    public void setText(CharSequence t) { text().setText(t == null ? "" : t); }
    public int getTextColor() { return text().getCurrentTextColor(); }
    public void setTextColor(int c) { text().setTextColor(c); }
    public float getTextSize() { TextView t = text(); return t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity; }
    public void setTextSize(float sp) { text().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp); }
    public B4XFont getFont() { TextView t = text(); B4XFont f = new B4XFont(); f.setObject(t.getTypeface() == null ? Typeface.DEFAULT : t.getTypeface()); f.size = getTextSize(); return f; }
    public void setFont(B4XFont f) { TextView t = text(); t.setTypeface(f.getObject()); t.setTextSize(TypedValue.COMPLEX_UNIT_SP, f.size); }

    public B4XViewWrapper GetView(int index) {
        View v = ((ViewGroup) getObject()).getChildAt(index);
        if (v == null) throw new IndexOutOfBoundsException("B4XView has no view " + index);
        B4XViewWrapper w = new B4XViewWrapper(); w.setObject(v); return w;
    }
    public int getNumberOfViews() { return ((ViewGroup) getObject()).getChildCount(); }
    public void AddView(View v, int left, int top, int width, int height) { ViewWrapper.addChild((ViewGroup) getObject(), v, left, top, width, height); }
    public void RemoveViewFromParent() { View v = view(); if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v); }

    public int getLeft() { return ViewWrapper.left(view()); }
    public void setLeft(int v) { ViewWrapper.setPos(view(), v, null); }
    public int getTop() { return ViewWrapper.top(view()); }
    public void setTop(int v) { ViewWrapper.setPos(view(), null, v); }
    public int getWidth() { return ViewWrapper.width(view()); }
    public void setWidth(int w) { View v = view(); ViewGroup.LayoutParams p = ViewWrapper.lp(v); p.width = w; v.setLayoutParams(p); }
    public int getHeight() { return ViewWrapper.height(view()); }
    public void setHeight(int h) { View v = view(); ViewGroup.LayoutParams p = ViewWrapper.lp(v); p.height = h; v.setLayoutParams(p); }
    /** Moves/resizes the view (at once: this stand-in does not animate). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) { ViewWrapper.setLayout(view(), left, top, width, height); }
    public int getColor() { Drawable d = view().getBackground(); return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0; }
    public void setColor(int c) { view().setBackgroundColor(c); }
    public boolean getVisible() { return view().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean b) { view().setVisibility(b ? View.VISIBLE : View.GONE); }
    public boolean getEnabled() { return view().isEnabled(); }
    public void setEnabled(boolean b) { view().setEnabled(b); }
    public Object getTag() { return view().getTag(); }
    public void setTag(Object o) { view().setTag(o); }

    /** Draws the view, at its layout size, into a new bitmap. */
    public B4XBitmapWrapper Snapshot() {
        View v = view();
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        if (v.getWidth() != w || v.getHeight() != h || v.isLayoutRequested()) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        B4XBitmapWrapper r = new B4XBitmapWrapper(); r.setObject(b); return r;
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }
        /** Pixels per dip of the bitmap (its density / 160). */
        public float getScale() { int d = getObject().getDensity(); return d <= 0 ? 1f : d / (float) DisplayMetrics.DENSITY_DEFAULT; }
    }

    public static class B4XFont extends AbsObjectWrapper<Typeface> {
        float size;
        public float getSize() { return size; }
        public Typeface ToNativeFont() { return getObject(); }
    }

    public static class XUI {
        public static final int Color_Black = Color.BLACK, Color_White = Color.WHITE, Color_Transparent = Color.TRANSPARENT,
                Color_Red = Color.RED, Color_Green = Color.GREEN, Color_Blue = Color.BLUE, Color_Gray = Color.GRAY,
                Color_LightGray = Color.LTGRAY, Color_DarkGray = Color.DKGRAY, Color_Yellow = Color.YELLOW, Color_Cyan = Color.CYAN, Color_Magenta = Color.MAGENTA;
        public static int Color_RGB(int r, int g, int b) { return Color.rgb(r, g, b); }
        public static int Color_ARGB(int a, int r, int g, int b) { return Color.argb(a, r, g, b); }
        public static B4XFont CreateFont(Typeface tf, float size) { B4XFont f = new B4XFont(); f.setObject(tf == null ? Typeface.DEFAULT : tf); f.size = size; return f; }
        public static B4XFont CreateDefaultFont(float size) { return CreateFont(Typeface.DEFAULT, size); }
        public static B4XFont CreateDefaultBoldFont(float size) { return CreateFont(Typeface.DEFAULT_BOLD, size); }
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper(); p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper(); w.setObject(p.getObject()); return w;
        }
    }
}
