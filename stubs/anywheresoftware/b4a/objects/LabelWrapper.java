// Stand-in for the B4A runtime's LabelWrapper (a TextView) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override protected TextView createView(Context c) {
        TextView t = new TextView(c);
        t.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return t;
    }
}
