// Stand-in for the B4A runtime's CompoundButtonWrapper and its CheckBoxWrapper (android.widget.CheckBox) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    @Override protected Class<?> viewType() { return CompoundButton.class; }
    public boolean getChecked() { return getObject().isChecked(); }
    public void setChecked(boolean b) { getObject().setChecked(b); }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        @Override protected Class<?> viewType() { return CheckBox.class; }
        @Override protected CheckBox createView(Context c) { return new CheckBox(c); }
    }
}
