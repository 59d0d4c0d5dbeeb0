// Stand-in for the B4A runtime's ProgressBarWrapper (a horizontal android.widget.ProgressBar, 0..100) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override protected Class<?> viewType() { return ProgressBar.class; }
    @Override protected ProgressBar createView(Context c) {
        ProgressBar p = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
        p.setIndeterminate(false);
        p.setMax(100);
        return p;
    }
    public int getProgress() { return getObject().getProgress(); }
    public void setProgress(int v) { getObject().setProgress(v); }
    public boolean getIndeterminate() { return getObject().isIndeterminate(); }
    public void setIndeterminate(boolean b) { getObject().setIndeterminate(b); }
}
