// Stand-in for the B4A runtime's SpinnerWrapper (an android.widget.Spinner over a list of strings) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    @Override protected Class<?> viewType() { return Spinner.class; }
    @Override protected Spinner createView(Context c) { Spinner s = new Spinner(c); adapter(s); return s; }

    public void Add(String item) {
        Spinner s = getObject(); Adapter a = adapter(s);
        a.add(item);
        if (s.getSelectedItemPosition() < 0 || s.getSelectedItemPosition() >= a.getCount()) select(s, 0);
    }
    public void AddAll(Iterable<?> items) { for (Object o : items) Add(String.valueOf(o)); }
    public void Clear() { Spinner s = getObject(); adapter(s).clear(); select(s, -1); }
    public void RemoveAt(int index) {
        Spinner s = getObject(); Adapter a = adapter(s);
        a.remove(a.getItem(index));
        int p = s.getSelectedItemPosition();
        if (p >= a.getCount()) select(s, a.getCount() - 1);
    }
    public String GetItem(int index) { return adapter(getObject()).getItem(index); }
    public int IndexOf(String value) { return adapter(getObject()).getPosition(value); }
    public int getSize() { return adapter(getObject()).getCount(); }
    public int getSelectedIndex() { Spinner s = getObject(); int p = s.getSelectedItemPosition(); return p >= 0 && p < adapter(s).getCount() ? p : -1; }
    /** Selects the item without raising ItemClick (raised only when the user picks an item). */
    public void setSelectedIndex(int index) { select(getObject(), index); }
    public String getSelectedItem() { int i = getSelectedIndex(); return i < 0 ? "" : GetItem(i); }
    public String getPrompt() { CharSequence p = getObject().getPrompt(); return p == null ? "" : p.toString(); }
    public void setPrompt(String p) { getObject().setPrompt(p); }
    public int getTextColor() { return adapter(getObject()).textColor; }
    public void setTextColor(int c) { Adapter a = adapter(getObject()); a.textColor = c; a.colorSet = true; a.notifyDataSetChanged(); }
    public float getTextSize() { return adapter(getObject()).textSize; }
    public void setTextSize(float sp) { Adapter a = adapter(getObject()); a.textSize = sp; a.notifyDataSetChanged(); }

    static void select(Spinner s, int index) {
        if (s.getOnItemSelectedListener() instanceof Selected) ((Selected) s.getOnItemSelectedListener()).current = index;
        s.setSelection(index);
    }

    static final class Adapter extends ArrayAdapter<String> {
        int textColor; boolean colorSet; float textSize;
        Adapter(Context c) {
            super(c, android.R.layout.simple_spinner_item, new ArrayList<>());
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        @Override public View getView(int p, View convert, ViewGroup parent) { return style(super.getView(p, convert, parent), parent); }
        private View style(View v, ViewGroup spinner) {
            if (v instanceof TextView) {
                if (colorSet) ((TextView) v).setTextColor(textColor);
                // no colour set: the theme's light text stays readable on a light box by turning black
                else if (spinner != null && spinner.getBackground() instanceof ColorDrawable
                        && Color.luminance(((ColorDrawable) spinner.getBackground()).getColor()) > 0.5f) ((TextView) v).setTextColor(Color.BLACK);
                if (textSize > 0) ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            return v;
        }
    }
    static Adapter adapter(Spinner s) {
        SpinnerAdapter a = s.getAdapter();
        if (a instanceof Adapter) return (Adapter) a;
        Adapter n = new Adapter(s.getContext());
        s.setAdapter(n);
        return n;
    }

    /** Raises {@code <ev>_itemclick(position, item)} when the selection changes to another item than the one set by code. */
    static final class Selected implements AdapterView.OnItemSelectedListener {
        final BA ba; final String e; int current;
        Selected(BA ba, String e, int current) { this.ba = ba; this.e = e; this.current = current; }
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == current) return;
            current = position;
            ba.raiseEvent(parent, e + "_itemclick", position, parent.getItemAtPosition(position));
        }
        public void onNothingSelected(AdapterView<?> parent) {}
    }
    static void wireSpinner(BA ba, Spinner s, String e) {
        adapter(s);
        if (ba.subExists(e + "_itemclick")) s.setOnItemSelectedListener(new Selected(ba, e, s.getSelectedItemPosition()));
    }
}
