// Stand-in for the B4A runtime's FloatLabeledEditTextWrapper (an EditText, alone or inside a ViewGroup with its floating hint label) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FloatLabeledEditTextWrapper extends ViewWrapper<View> {
    /**
     * No floating label here: the hint stays inside the EditText, unlike the library's view, which
     * lifts it above typed text.
     */
    @Override protected View createView(Context c) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.VERTICAL);
        l.addView(new EditText(c), new LinearLayout.LayoutParams(-1, -2));
        return l;
    }
    public EditText getEditText() {
        EditText e = find(getObject());
        if (e == null) throw new RuntimeException("FloatLabeledEditText: no EditText in " + getObject());
        return e;
    }
    private static EditText find(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { EditText e = find(((ViewGroup) v).getChildAt(i)); if (e != null) return e; }
        return null;
    }
    public String getText() { return getEditText().getText().toString(); }
    public void setText(String s) { getEditText().setText(s); }
    public String getHint() { CharSequence h = getEditText().getHint(); return h == null ? "" : h.toString(); }
    public void setHint(String s) { getEditText().setHint(s); }
}
