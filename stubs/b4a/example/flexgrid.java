// Stand-in for the flexgrid custom view class (a grid of typed columns with a clickable header) — written from the callers.
package b4a.example;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Columns (names, widths in px, types, alignments "LEFT"/"RIGHT"/"CENTER") and rows of values. When a layout holds a
 * view with the id of the module's flexgrid field, the layout loader creates the grid in that view (through
 * {@code _initialize} and {@code _designercreateview}); a click on a header cell raises {@code <event>_headclick(column)}.
 */
public class flexgrid {
    public int _typestring = 0;
    public int _typefloat = 1;
    public int _typeint = 2;

    private BA ba;
    private String eventName = "";
    private LinearLayout header, body;
    private String[] names = new String[0];
    private int[] widths = new int[0], types = new int[0];
    private String[] aligns = new String[0];
    private final ArrayList<Object[]> rows = new ArrayList<>();
    private final ArrayList<Object[]> styles = new ArrayList<>(); // {textColor, bgColor, B4XFont} or null
    private int selectedCol = -1;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName == null ? "" : eventName.toLowerCase(Locale.US);
        return "";
    }
    public String _designercreateview(Object base, Object label, Object props) {
        ViewGroup g = (ViewGroup) (base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) base).getObject() : base);
        Context c = g.getContext();
        HorizontalScrollView hs = new HorizontalScrollView(c);
        LinearLayout all = new LinearLayout(c);
        all.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(c);
        body = new LinearLayout(c);
        body.setOrientation(LinearLayout.VERTICAL);
        ScrollView vs = new ScrollView(c);
        vs.addView(body, new ViewGroup.LayoutParams(-2, -2));
        all.addView(header, new LinearLayout.LayoutParams(-2, -2));
        all.addView(vs, new LinearLayout.LayoutParams(-2, 0, 1));
        hs.addView(all, new ViewGroup.LayoutParams(-2, -1));
        ViewWrapper.addChild(g, hs, 0, 0, -1, -1);
        render();
        return "";
    }

    public String _setcolsname(String[] n) { names = n.clone(); render(); return ""; }
    public String _setcolswidth(int[] w) { widths = w.clone(); render(); return ""; }
    public String _setcolstype(int[] t) { types = t.clone(); render(); return ""; }
    public String _setcolsalignment(String[] a) { aligns = a.clone(); render(); return ""; }
    public String _addrow(Object[] values, boolean refresh) {
        rows.add(values.clone()); styles.add(null);
        if (refresh) render();
        return "";
    }
    public String _clearrows() { rows.clear(); styles.clear(); render(); return ""; }
    /** Colors and font of one row (index from 0; ignored when there is no such row). */
    public String _setrowcustomize(int row, int textColor, int backColor, B4XViewWrapper.B4XFont font) {
        if (row >= 0 && row < rows.size()) { styles.set(row, new Object[]{textColor, backColor, font}); render(); }
        return "";
    }
    /** Marks a column as the selected one (its header is highlighted). */
    public String _selectcol(int col) { selectedCol = col; render(); return ""; }

    private int cols() { return Math.max(names.length, widths.length); }
    private String format(int col, Object v) {
        if (v == null) return "";
        int type = col < types.length ? types[col] : _typestring;
        if (type == _typestring) return String.valueOf(v);
        double d;
        if (v instanceof Number) d = ((Number) v).doubleValue();
        else try { d = Double.parseDouble(String.valueOf(v).trim()); } catch (NumberFormatException e) { return String.valueOf(v); }
        return type == _typefloat ? String.format(Locale.US, "%.2f", d) : String.valueOf((long) d);
    }
    private TextView cell(Context c, int col, String text) {
        TextView t = new TextView(c);
        t.setText(text);
        String a = col < aligns.length && aligns[col] != null ? aligns[col].toUpperCase(Locale.US) : "LEFT";
        t.setGravity(Gravity.CENTER_VERTICAL | (a.equals("RIGHT") ? Gravity.END : a.equals("CENTER") ? Gravity.CENTER_HORIZONTAL : Gravity.START));
        int pad = (int) (4 * c.getResources().getDisplayMetrics().density);
        t.setPadding(pad, 0, pad, 0);
        t.setSingleLine(true);
        return t;
    }
    private void render() {
        if (header == null) return;
        Context c = header.getContext();
        float d = c.getResources().getDisplayMetrics().density;
        int n = cols(), rowH = (int) (30 * d);
        header.removeAllViews();
        for (int i = 0; i < n; i++) {
            TextView t = cell(c, i, i < names.length ? names[i] : "");
            t.setTypeface(Typeface.DEFAULT_BOLD);
            t.setTextColor(Color.WHITE);
            t.setBackgroundColor(i == selectedCol ? Color.GRAY : Color.DKGRAY);
            final int col = i;
            t.setOnClickListener(v -> { if (ba != null && eventName.length() > 0) ba.raiseEvent(this, eventName + "_headclick", col); });
            header.addView(t, new LinearLayout.LayoutParams(width(i, d), rowH));
        }
        body.removeAllViews();
        for (int r = 0; r < rows.size(); r++) {
            LinearLayout row = new LinearLayout(c);
            Object[] st = styles.get(r);
            if (st != null) row.setBackgroundColor((Integer) st[1]);
            Object[] vals = rows.get(r);
            for (int i = 0; i < n; i++) {
                TextView t = cell(c, i, format(i, i < vals.length ? vals[i] : null));
                t.setTextColor(st != null ? (Integer) st[0] : Color.BLACK);
                if (st != null && st[2] != null) {
                    B4XViewWrapper.B4XFont f = (B4XViewWrapper.B4XFont) st[2];
                    t.setTypeface(f.getObject());
                    t.setTextSize(TypedValue.COMPLEX_UNIT_SP, f.getSize());
                }
                row.addView(t, new LinearLayout.LayoutParams(width(i, d), rowH));
            }
            body.addView(row, new LinearLayout.LayoutParams(-2, rowH));
        }
    }
    private int width(int col, float d) { return col < widths.length && widths[col] > 0 ? widths[col] : (int) (100 * d); }
}
