// Stand-in for the B4A runtime's IME (soft keyboard show/hide and custom key filters) — written from the callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;
    public void Initialize(String eventName) { this.eventName = eventName; }
    private static InputMethodManager imm(Context c) { return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE); }
    public void ShowKeyboard(View v) {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        imm(v.getContext()).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }
    public void HideKeyboard(BA ba) {
        Activity a = ba.activity;
        if (a == null) return;
        View f = a.getCurrentFocus();
        if (f == null) f = a.getWindow().getDecorView();
        imm(a).hideSoftInputFromWindow(f.getWindowToken(), 0);
    }
    /** Only the characters in {@code acceptedChars} can be typed; the keyboard shown is of {@code inputType}. */
    public void SetCustomFilter(EditText et, final int inputType, final String acceptedChars) {
        final char[] accepted = acceptedChars.toCharArray();
        et.setKeyListener(new NumberKeyListener() {
            @Override protected char[] getAcceptedChars() { return accepted; }
            @Override public int getInputType() { return inputType; }
        });
    }
    /** Height changes of the keyboard are not reported by this stand-in. */
    public void AddHeightChangedEvent(BA ba) {}
}
