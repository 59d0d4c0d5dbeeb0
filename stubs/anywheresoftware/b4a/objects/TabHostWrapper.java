// Stand-in for the B4A runtime's TabHostWrapper (an android.widget.TabHost whose tab pages are loaded layouts) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class TabHostWrapper extends ViewWrapper<TabHost> {
    @Override protected Class<?> viewType() { return TabHost.class; }
    @Override protected TabHost createView(Context c) { TabHost t = new TabHost(c, null); setup(t); return t; }

    /** Adds a tab titled {@code title} whose page is res/layout/&lt;layoutFile&gt;.xml (loaded now, its views bound to the module). */
    public void AddTab(BA ba, String title, String layoutFile) {
        TabHost t = getObject();
        setup(t);
        final BALayout page = new BALayout(t.getContext());
        loadLayout(layoutFile, ba, page);
        t.addTab(t.newTabSpec("tab" + t.getTabWidget().getTabCount()).setIndicator(title).setContent(tag -> page));
    }
    public int getCurrentTab() { return getObject().getCurrentTab(); }
    public void setCurrentTab(int i) { getObject().setCurrentTab(i); }
    public int getTabCount() { return getObject().getTabWidget().getTabCount(); }

    static void setup(TabHost t) {
        if (t.getTabWidget() != null) return;
        if (t.findViewById(android.R.id.tabs) == null) {
            Context c = t.getContext();
            LinearLayout l = new LinearLayout(c);
            l.setOrientation(LinearLayout.VERTICAL);
            TabWidget w = new TabWidget(c);
            w.setId(android.R.id.tabs);
            FrameLayout content = new FrameLayout(c);
            content.setId(android.R.id.tabcontent);
            l.addView(w, new LinearLayout.LayoutParams(-1, -2));
            l.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
            t.addView(l, new FrameLayout.LayoutParams(-1, -1));
        }
        t.setup();
    }
}
