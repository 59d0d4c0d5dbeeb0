// Stand-in for the B4A runtime's ActivityWrapper (the activity and its root BALayout: views, layouts, menu) — written from the callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper() {}
    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
        wire(ba, ba.vg, eventName);
    }
    private Activity act() { return ba != null && ba.activity != null ? ba.activity : (Activity) getObject().getContext(); }

    public void reinitializeForShell(BA ba, String eventName) {}
    public void LoadLayout(String name, BA ba) { loadLayout(name, ba, getObject()); }
    public void AddView(View v, int left, int top, int width, int height) { addChild(getObject(), v, left, top, width, height); }
    public ConcreteViewWrapper GetView(int index) { ConcreteViewWrapper w = new ConcreteViewWrapper(); w.setObject(getObject().getChildAt(index)); return w; }
    public int getNumberOfViews() { return getObject().getChildCount(); }
    public void RemoveAllViews() { getObject().removeAllViews(); }
    public void RemoveViewAt(int index) { getObject().removeViewAt(index); }

    public void setTitle(CharSequence title) { act().setTitle(title); }
    public CharSequence getTitle() { return act().getTitle(); }
    public void Finish() { act().finish(); }
    public void OpenMenu() { act().openOptionsMenu(); }
    public void CloseMenu() { act().closeOptionsMenu(); }

    public void AddMenuItem(CharSequence title, String eventName) { addMenu(title, eventName, null, false); }
    public void AddMenuItem2(CharSequence title, String eventName, Bitmap bitmap) { addMenu(title, eventName, bitmap, false); }
    public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToActionBar) { addMenu(title, eventName, bitmap, addToActionBar); }
    private void addMenu(CharSequence title, String eventName, Bitmap bitmap, boolean bar) {
        Activity a = act();
        B4AMenuItem item = new B4AMenuItem(title, bitmap == null ? null : new BitmapDrawable(a.getResources(), bitmap), eventName, bar);
        ((B4AActivity) a).addMenuItem(item);
        a.invalidateOptionsMenu();
    }
}
