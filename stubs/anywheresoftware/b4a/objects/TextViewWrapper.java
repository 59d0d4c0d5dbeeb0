// Stand-in for the B4A runtime's TextViewWrapper (text members shared by Label, Button, EditText, CheckBox) — written from the callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    @Override protected Class<?> viewType() { return TextView.class; }
    public String getText() { return getObject().getText().toString(); }
    public void setText(CharSequence text) { getObject().setText(text == null ? "" : text); }
    public int getTextColor() { return getObject().getCurrentTextColor(); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    /** Text size in scaled points (sp), as B4A. */
    public float getTextSize() { T v = getObject(); return v.getTextSize() / v.getResources().getDisplayMetrics().scaledDensity; }
    public void setTextSize(float size) { getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size); }
    public int getGravity() { return getObject().getGravity(); }
    public void setGravity(int g) { getObject().setGravity(g); }
    public Typeface getTypeface() { return getObject().getTypeface(); }
    public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }
    public void setSingleLine(boolean b) { getObject().setSingleLine(b); }
}
