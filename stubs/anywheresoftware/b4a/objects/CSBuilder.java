// Stand-in for the B4A runtime's CSBuilder (builds styled text as a SpannableStringBuilder) — written from the callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object> spans = new ArrayList<>();
    private final ArrayList<Integer> starts = new ArrayList<>();

    public CSBuilder Initialize() { setObject(new SpannableStringBuilder()); spans.clear(); starts.clear(); return this; }
    public CSBuilder Append(CharSequence text) { getObject().append(text == null ? "" : text); return this; }
    public CSBuilder Color(int color) { return open(new ForegroundColorSpan(color)); }
    public CSBuilder BackgroundColor(int color) { return open(new BackgroundColorSpan(color)); }
    /** Text size in dip. */
    public CSBuilder Size(int size) { return open(new AbsoluteSizeSpan(size, true)); }
    public CSBuilder Typeface(Typeface tf) { return open(new TypefaceSpan(tf)); }
    public CSBuilder Bold() { return open(new StyleSpan(Typeface.BOLD)); }
    public CSBuilder Underline() { return open(new UnderlineSpan()); }
    public CSBuilder Pop() {
        int i = spans.size() - 1;
        if (i < 0) throw new RuntimeException("CSBuilder: no style to pop");
        SpannableStringBuilder sb = getObject();
        int start = starts.remove(i);
        Object span = spans.remove(i);
        // a nested style wins over the one around it: inner styles get a lower priority, so they are applied later
        if (sb.length() > start) sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE | (255 - Math.min(i, 255)) << Spanned.SPAN_PRIORITY_SHIFT);
        return this;
    }
    public CSBuilder PopAll() { while (!spans.isEmpty()) Pop(); return this; }
    public int getLength() { return getObject().length(); }
    private CSBuilder open(Object span) { spans.add(span); starts.add(getObject().length()); return this; }
    @Override public String toString() { return getObjectOrNull() == null ? "" : getObject().toString(); }
}
