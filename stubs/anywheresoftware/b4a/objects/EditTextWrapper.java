// Stand-in for the B4A runtime's EditTextWrapper (an android.widget.EditText) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override protected Class<?> viewType() { return EditText.class; }
    @Override protected EditText createView(Context c) { return new EditText(c); }
    public void SelectAll() { getObject().selectAll(); }
    public int getSelectionStart() { return getObject().getSelectionStart(); }
    public void setSelectionStart(int i) { EditText e = getObject(); e.setSelection(Math.max(0, Math.min(i, e.length()))); }
    public boolean getForceDoneButton() { return getObject().getImeOptions() == EditorInfo.IME_ACTION_DONE; }
    public void setForceDoneButton(boolean b) { getObject().setImeOptions(b ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_NULL); }
    public int getInputType() { return getObject().getInputType(); }
    public void setInputType(int t) { getObject().setInputType(t); }
    public String getHint() { CharSequence h = getObject().getHint(); return h == null ? "" : h.toString(); }
    public void setHint(String h) { getObject().setHint(h); }
    public boolean getPasswordMode() { return getObject().getTransformationMethod() instanceof PasswordTransformationMethod; }
    public void setPasswordMode(boolean b) {
        EditText e = getObject();
        if (b) { e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); e.setTransformationMethod(PasswordTransformationMethod.getInstance()); }
        else { e.setInputType(InputType.TYPE_CLASS_TEXT); e.setTransformationMethod(null); }
    }
}
