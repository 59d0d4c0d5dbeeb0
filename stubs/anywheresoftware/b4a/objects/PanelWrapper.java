// Stand-in for the B4A runtime's PanelWrapper (a ViewGroup whose children sit at absolute positions) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override protected Class<?> viewType() { return ViewGroup.class; }
    @Override protected ViewGroup createView(Context c) { return new BALayout(c); }
    public void AddView(View v, int left, int top, int width, int height) { addChild(getObject(), v, left, top, width, height); }
    public ConcreteViewWrapper GetView(int index) {
        View v = getObject().getChildAt(index);
        if (v == null) throw new IndexOutOfBoundsException("Panel has no view " + index);
        ConcreteViewWrapper w = new ConcreteViewWrapper(); w.setObject(v); return w;
    }
    public int getNumberOfViews() { return getObject().getChildCount(); }
    public void RemoveAllViews() { getObject().removeAllViews(); }
    public void RemoveViewAt(int index) { getObject().removeViewAt(index); }
    /** Loads res/layout/&lt;name&gt;.xml into this panel (see {@link ViewWrapper#loadLayout}). */
    public void LoadLayout(String name, BA ba) { loadLayout(name, ba, getObject()); }
}
