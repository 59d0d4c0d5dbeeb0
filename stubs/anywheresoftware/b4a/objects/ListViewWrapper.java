// Stand-in for the B4A runtime's ListViewWrapper (an android.widget.ListView of one-line / two-line / bitmap items with values) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    @Override protected Class<?> viewType() { return ListView.class; }
    @Override protected ListView createView(Context c) { ListView l = new ListView(c); adapter(l); return l; }

    public void AddSingleLine(CharSequence text) { add(0, text, null, null, text); }
    public void AddSingleLine2(CharSequence text, Object value) { add(0, text, null, null, value); }
    public void AddTwoLines(CharSequence text1, CharSequence text2) { add(1, text1, text2, null, text1); }
    public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) { add(1, text1, text2, null, value); }
    public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Object bitmap) { add(2, text1, text2, bitmap, text1); }
    public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Object bitmap, Object value) { add(2, text1, text2, bitmap, value); }
    private void add(int kind, CharSequence t1, CharSequence t2, Object bmp, Object value) {
        Adapter a = adapter(getObject());
        a.items.add(new Item(kind, t1, t2, bmp, value));
        a.notifyDataSetChanged();
    }
    /** The value of the item (its text when added without a value). */
    public Object GetItem(int index) { return adapter(getObject()).items.get(index).value; }
    public void RemoveAt(int index) { Adapter a = adapter(getObject()); a.items.remove(index); a.notifyDataSetChanged(); }
    public void Clear() { Adapter a = adapter(getObject()); a.items.clear(); a.notifyDataSetChanged(); }
    public int getSize() { return adapter(getObject()).items.size(); }
    public void SetSelection(int position) { getObject().setSelection(position); }
    public void setFastScrollEnabled(boolean b) { getObject().setFastScrollEnabled(b); }
    public boolean getFastScrollEnabled() { return getObject().isFastScrollEnabled(); }
    public void setScrollingBackgroundColor(int color) { getObject().setCacheColorHint(color); }
    public SingleLineLayout getSingleLineLayout() { return adapter(getObject()).single; }
    public TwoLinesLayout getTwoLinesLayout() { return adapter(getObject()).two; }
    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() { return adapter(getObject()).twoBitmap; }

    /** Templates: the labels' text color, size, typeface, gravity and padding are copied to every row of that kind. */
    public static class SingleLineLayout {
        public LabelWrapper Label = new LabelWrapper();
        int itemHeight;
        SingleLineLayout(Context c, int height) { Label.setObject(label(c, 16)); itemHeight = height; }
        public int getItemHeight() { return itemHeight; }
        public void setItemHeight(int h) { itemHeight = h; }
    }
    public static class TwoLinesLayout extends SingleLineLayout {
        public LabelWrapper SecondLabel = new LabelWrapper();
        TwoLinesLayout(Context c, int height) { super(c, height); SecondLabel.setObject(label(c, 14)); }
    }
    public static class TwoLinesAndBitmapLayout extends TwoLinesLayout {
        public ImageViewWrapper ImageView = new ImageViewWrapper();
        TwoLinesAndBitmapLayout(Context c, int height) { super(c, height); ImageView.setObject(new ImageView(c)); }
    }
    static TextView label(Context c, float sp) {
        TextView t = new TextView(c);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        int pad = (int) (5 * c.getResources().getDisplayMetrics().density);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    static final class Item {
        final int kind; final CharSequence t1, t2; final Object bitmap; final Object value;
        Item(int kind, CharSequence t1, CharSequence t2, Object bitmap, Object value) { this.kind = kind; this.t1 = t1; this.t2 = t2; this.bitmap = bitmap; this.value = value; }
    }

    static final class Adapter extends BaseAdapter {
        final ArrayList<Item> items = new ArrayList<>();
        final SingleLineLayout single; final TwoLinesLayout two; final TwoLinesAndBitmapLayout twoBitmap;
        Adapter(Context c) {
            float d = c.getResources().getDisplayMetrics().density;
            single = new SingleLineLayout(c, (int) (50 * d));
            two = new TwoLinesLayout(c, (int) (60 * d));
            twoBitmap = new TwoLinesAndBitmapLayout(c, (int) (60 * d));
        }
        public int getCount() { return items.size(); }
        public Object getItem(int p) { return items.get(p).value; }
        public long getItemId(int p) { return p; }
        @Override public int getViewTypeCount() { return 3; }
        @Override public int getItemViewType(int p) { return items.get(p).kind; }
        public View getView(int p, View convert, ViewGroup parent) {
            Item it = items.get(p);
            Context c = parent.getContext();
            SingleLineLayout l = it.kind == 0 ? single : it.kind == 1 ? two : twoBitmap;
            View row;
            if (it.kind == 0) {
                TextView t = convert instanceof TextView ? (TextView) convert : new TextView(c);
                copy(single.Label.getObject(), t, it.t1);
                row = t;
            } else {
                LinearLayout r = convert instanceof LinearLayout ? (LinearLayout) convert : null;
                if (r == null) {
                    r = new LinearLayout(c);
                    LinearLayout texts = new LinearLayout(c);
                    texts.setOrientation(LinearLayout.VERTICAL);
                    texts.addView(new TextView(c), new LinearLayout.LayoutParams(-1, 0, 1));
                    texts.addView(new TextView(c), new LinearLayout.LayoutParams(-1, 0, 1));
                    if (it.kind == 2) r.addView(new ImageView(c), new LinearLayout.LayoutParams(l.itemHeight, -1));
                    r.addView(texts, new LinearLayout.LayoutParams(0, -1, 1));
                }
                LinearLayout texts = (LinearLayout) r.getChildAt(r.getChildCount() - 1);
                TwoLinesLayout tl = (TwoLinesLayout) l;
                copy(tl.Label.getObject(), (TextView) texts.getChildAt(0), it.t1);
                copy(tl.SecondLabel.getObject(), (TextView) texts.getChildAt(1), it.t2);
                if (it.kind == 2) {
                    ImageView iv = (ImageView) r.getChildAt(0);
                    iv.getLayoutParams().width = l.itemHeight;
                    iv.setScaleType(twoBitmap.ImageView.getObject().getScaleType());
                    Object b = it.bitmap instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) it.bitmap).getObjectOrNull() : it.bitmap;
                    if (b instanceof Bitmap) iv.setImageBitmap((Bitmap) b);
                    else if (b instanceof Drawable) iv.setImageDrawable((Drawable) b);
                    else iv.setImageDrawable(null);
                }
                row = r;
            }
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, l.itemHeight));
            return row;
        }
        static void copy(TextView from, TextView to, CharSequence text) {
            to.setText(text == null ? "" : text);
            to.setTextColor(from.getTextColors());
            to.setTextSize(TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
            to.setTypeface(from.getTypeface());
            to.setGravity(from.getGravity());
            to.setPadding(from.getPaddingLeft(), from.getPaddingTop(), from.getPaddingRight(), from.getPaddingBottom());
            to.setBackground(from.getBackground() == null ? null : from.getBackground().getConstantState() == null ? null : from.getBackground().getConstantState().newDrawable());
        }
    }

    static Adapter adapter(ListView lv) {
        ListAdapter a = lv.getAdapter();
        if (a instanceof Adapter) return (Adapter) a;
        Adapter n = new Adapter(lv.getContext());
        lv.setAdapter(n);
        return n;
    }
    static Object valueAt(ListView lv, int position) { return lv.getItemAtPosition(position); }
    /** ItemClick / ItemLongClick raise {@code <ev>_itemclick(position, value)}. */
    static void wireList(final BA ba, final ListView lv, final String e) {
        adapter(lv);
        if (ba.subExists(e + "_itemclick")) lv.setOnItemClickListener((p, v, pos, id) -> ba.raiseEvent(lv, e + "_itemclick", pos, valueAt(lv, pos)));
        if (ba.subExists(e + "_itemlongclick")) lv.setOnItemLongClickListener((p, v, pos, id) -> { ba.raiseEvent(lv, e + "_itemlongclick", pos, valueAt(lv, pos)); return true; });
    }
}
