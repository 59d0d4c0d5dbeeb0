// Stand-in for the B4A runtime's ViewWrapper (base of the view wrappers: absolute layout, state, events, layout loading) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Creates the wrapper's view and wires its events to the subs {@code <eventName>_click} etc. */
    public void Initialize(BA ba, String eventName) {
        T v = createView(ba.activity != null ? ba.activity : ba.context);
        setObject(v);
        wire(ba, v, eventName);
    }
    protected T createView(Context c) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " can not be created with Initialize");
    }
    /** The Android view class this wrapper works on (checked when a layout binds a view to a field). */
    protected Class<?> viewType() { return View.class; }

    // ---- position and size (pixels) ----
    public int getLeft() { return left(getObject()); }
    public void setLeft(int v) { setPos(getObject(), v, null); }
    public int getTop() { return top(getObject()); }
    public void setTop(int v) { setPos(getObject(), null, v); }
    public int getWidth() { return width(getObject()); }
    public void setWidth(int v) { View w = getObject(); ViewGroup.LayoutParams p = lp(w); p.width = v; w.setLayoutParams(p); }
    public int getHeight() { return height(getObject()); }
    public void setHeight(int v) { View w = getObject(); ViewGroup.LayoutParams p = lp(w); p.height = v; w.setLayoutParams(p); }
    public void SetLayout(int left, int top, int width, int height) { setLayout(getObject(), left, top, width, height); }
    // The duration argument is ignored in this stub and the view jumps straight to the new
    // position and size, unlike the library, which animates the change over that many
    // milliseconds.
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) { setLayout(getObject(), left, top, width, height); }

    // ---- state ----
    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
    public boolean getEnabled() { return getObject().isEnabled(); }
    public void setEnabled(boolean b) { getObject().setEnabled(b); }
    public void setColor(int color) { getObject().setBackgroundColor(color); }
    public int getColor() { Drawable d = getObject().getBackground(); return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0; }
    public Drawable getBackground() { return getObject().getBackground(); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object o) { getObject().setTag(o); }
    public void BringToFront() { View v = getObject(); v.bringToFront(); if (v.getParent() instanceof View) ((View) v.getParent()).invalidate(); }
    public void SendToBack() {
        View v = getObject(); ViewParent p = v.getParent();
        if (p instanceof ViewGroup) { ViewGroup g = (ViewGroup) p; ViewGroup.LayoutParams l = v.getLayoutParams(); g.removeView(v); g.addView(v, 0, l); }
    }
    public void RemoveView() { View v = getObject(); if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v); }
    public void Invalidate() { getObject().invalidate(); }
    public boolean RequestFocus() { View v = getObject(); v.setFocusableInTouchMode(true); return v.requestFocus(); }

    // ---- static helpers shared by the wrappers ----
    static ViewGroup.LayoutParams lp(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) { p = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); v.setLayoutParams(p); }
        return p;
    }
    static boolean absoluteParent(View v) { ViewParent p = v.getParent(); return p == null || p instanceof FrameLayout || p instanceof AbsoluteLayout; }
    public static int left(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams) return ((AbsoluteLayout.LayoutParams) p).x;
        if (p instanceof ViewGroup.MarginLayoutParams && absoluteParent(v)) return ((ViewGroup.MarginLayoutParams) p).leftMargin;
        return v.getLeft();
    }
    public static int top(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams) return ((AbsoluteLayout.LayoutParams) p).y;
        if (p instanceof ViewGroup.MarginLayoutParams && absoluteParent(v)) return ((ViewGroup.MarginLayoutParams) p).topMargin;
        return v.getTop();
    }
    public static int width(View v) { ViewGroup.LayoutParams p = v.getLayoutParams(); return p != null && p.width >= 0 ? p.width : v.getWidth(); }
    public static int height(View v) { ViewGroup.LayoutParams p = v.getLayoutParams(); return p != null && p.height >= 0 ? p.height : v.getHeight(); }
    static void setPos(View v, Integer l, Integer t) {
        ViewGroup.LayoutParams p = lp(v);
        if (p instanceof AbsoluteLayout.LayoutParams) {
            AbsoluteLayout.LayoutParams a = (AbsoluteLayout.LayoutParams) p;
            if (l != null) a.x = l; if (t != null) a.y = t;
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) p;
            if (l != null) m.leftMargin = l; if (t != null) m.topMargin = t;
        } else if (v.getParent() == null || v.getParent() instanceof FrameLayout) {
            p = new BALayout.LayoutParams(l != null ? l : 0, t != null ? t : 0, p.width, p.height);
        }
        v.setLayoutParams(p);
    }
    public static void setLayout(View v, int l, int t, int w, int h) {
        ViewGroup.LayoutParams p = lp(v);
        p.width = w; p.height = h;
        setPos(v, l, t);
    }
    /** Adds a child at an absolute position, with the layout params the parent understands. */
    public static void addChild(ViewGroup parent, View v, int l, int t, int w, int h) {
        ViewGroup.LayoutParams p;
        if (parent instanceof AbsoluteLayout) p = new AbsoluteLayout.LayoutParams(w, h, l, t);
        else if (parent instanceof FrameLayout) p = new BALayout.LayoutParams(l, t, w, h);
        else { ViewGroup.MarginLayoutParams m = new ViewGroup.MarginLayoutParams(w, h); m.leftMargin = l; m.topMargin = t; p = m; }
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        parent.addView(v, p);
    }

    /** Wires a view's listeners to the subs {@code <ev>_click}, {@code _longclick}, {@code _touch}, {@code _focuschanged}, ... that exist. */
    public static void wire(final BA ba, View v, String eventName) {
        if (eventName == null || eventName.length() == 0 || ba == null) return;
        final String e = eventName.toLowerCase(Locale.US);
        if (!(v instanceof AdapterView)) {
            if (ba.subExists(e + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, e + "_click"));
            if (ba.subExists(e + "_longclick")) v.setOnLongClickListener(x -> { ba.raiseEvent(x, e + "_longclick"); return true; });
        }
        if (ba.subExists(e + "_touch")) v.setOnTouchListener((x, me) -> {
            Object r = ba.raiseEvent(x, e + "_touch", me.getActionMasked(), me.getX(), me.getY());
            return !(r instanceof Boolean) || (Boolean) r;
        });
        if (ba.subExists(e + "_focuschanged")) v.setOnFocusChangeListener((x, has) -> ba.raiseEvent(x, e + "_focuschanged", has));
        if (v instanceof EditText) {
            final EditText et = (EditText) v;
            if (ba.subExists(e + "_textchanged")) et.addTextChangedListener(new TextWatcher() {
                String old = "";
                public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int a, int b, int c) {}
                public void afterTextChanged(Editable s) { ba.raiseEvent(et, e + "_textchanged", old, s.toString()); }
            });
            if (ba.subExists(e + "_enterpressed")) et.setOnEditorActionListener((x, action, ke) -> {
                if (ke != null && (ke.getKeyCode() != KeyEvent.KEYCODE_ENTER || ke.getAction() != KeyEvent.ACTION_DOWN)) return ke.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                ba.raiseEvent(et, e + "_enterpressed");
                return false;
            });
        }
        if (v instanceof CompoundButton && ba.subExists(e + "_checkedchange"))
            ((CompoundButton) v).setOnCheckedChangeListener((x, c) -> ba.raiseEvent(x, e + "_checkedchange", c));
        if (v instanceof ListView) ListViewWrapper.wireList(ba, (ListView) v, e);
        if (v instanceof Spinner) SpinnerWrapper.wireSpinner(ba, (Spinner) v, e);
    }

    static int size(ViewGroup g, boolean w) {
        ViewGroup.LayoutParams p = g.getLayoutParams();
        int s = p == null ? -1 : (w ? p.width : p.height);
        return s >= 0 ? s : (w ? g.getWidth() : g.getHeight());
    }

    /**
     * Inflates res/layout/&lt;name&gt;.xml into the target: the children of a plain AbsoluteLayout/FrameLayout root
     * without id (or else the root itself) are placed at their x/y (or left/top margins). Every view with an id gets its
     * module field {@code _<id>} set (wrapper types) and its events wired to {@code _<id>_click}, ...
     */
    public static void loadLayout(String name, BA ba, ViewGroup target) {
        Context ctx = target.getContext();
        Resources r = ctx.getResources();
        String n = name.toLowerCase(Locale.US);
        // The library loads the named layout from its designer's .bal file, while this stub
        // inflates an Android XML layout resource with the same base name and accepts the name
        // with or without the .bal ending.
        if (n.endsWith(".bal")) n = n.substring(0, n.length() - 4);
        int id = r.getIdentifier(n, "layout", ctx.getPackageName());
        if (id == 0) throw new RuntimeException("Layout not found: res/layout/" + n + ".xml");
        View root = LayoutInflater.from(ctx).inflate(id, new FrameLayout(ctx), false);
        List<View> top = new ArrayList<>();
        if (root.getId() == View.NO_ID && (root.getClass() == AbsoluteLayout.class || root.getClass() == FrameLayout.class)) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) top.add(g.getChildAt(i));
            g.removeAllViews();
        } else top.add(root);
        int tw = size(target, true), th = size(target, false);
        for (View v : top) {
            ViewGroup.LayoutParams p = v.getLayoutParams();
            int l = 0, t = 0;
            if (p instanceof AbsoluteLayout.LayoutParams) { l = ((AbsoluteLayout.LayoutParams) p).x; t = ((AbsoluteLayout.LayoutParams) p).y; }
            else if (p instanceof ViewGroup.MarginLayoutParams) { l = ((ViewGroup.MarginLayoutParams) p).leftMargin; t = ((ViewGroup.MarginLayoutParams) p).topMargin; }
            int w = p == null ? ViewGroup.LayoutParams.MATCH_PARENT : p.width, h = p == null ? ViewGroup.LayoutParams.MATCH_PARENT : p.height;
            if (w == ViewGroup.LayoutParams.MATCH_PARENT && tw > 0) w = tw - l;
            if (h == ViewGroup.LayoutParams.MATCH_PARENT && th > 0) h = th - t;
            addChild(target, v, l, t, w, h);
        }
        Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        for (View v : top) bind(ba, module, v, n, r);
    }

    private static void bind(BA ba, Object module, View v, String layout, Resources r) {
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            String name = null;
            try { if (!"android".equals(r.getResourcePackageName(v.getId()))) name = r.getResourceEntryName(v.getId()).toLowerCase(Locale.US); }
            catch (Resources.NotFoundException ignored) {}
            if (name != null) {
                boolean custom = module != null && setField(ba, module, v, name, layout);
                if (!custom) wire(ba, v, name);
            }
        }
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            ViewGroup g = (ViewGroup) v;
            View[] kids = new View[g.getChildCount()];
            for (int i = 0; i < kids.length; i++) kids[i] = g.getChildAt(i);
            for (View k : kids) bind(ba, module, k, layout, r);
        }
    }

    static Field findField(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass())
            try { Field f = c.getDeclaredField(name); f.setAccessible(true); return f; } catch (NoSuchFieldException ignored) {}
        return null;
    }

    /** Sets the module field {@code _<name>}; returns true when it is a custom view (a class with _designercreateview). */
    private static boolean setField(BA ba, Object module, View v, String name, String layout) {
        Field f = findField(module.getClass(), "_" + name);
        if (f == null) return false;
        Class<?> type = f.getType();
        Object target = Modifier.isStatic(f.getModifiers()) ? null : module;
        try {
            if (AbsObjectWrapper.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                AbsObjectWrapper w = (AbsObjectWrapper) type.getDeclaredConstructor().newInstance();
                if (w instanceof ViewWrapper && !((ViewWrapper<?>) w).viewType().isInstance(v))
                    throw new RuntimeException("Layout " + layout + ": view '" + name + "' is a " + v.getClass().getSimpleName() + " but field _" + name
                            + " is a " + type.getSimpleName() + " that needs a " + ((ViewWrapper<?>) w).viewType().getSimpleName());
                w.setObject(v);
                f.set(target, w);
                return false;
            }
            Method dc = null, init = null;
            for (Method m : type.getMethods()) {
                if (m.getName().equals("_designercreateview") && m.getParameterCount() == 3) dc = m;
                if (m.getName().equals("_initialize") && m.getParameterCount() == 3) init = m;
            }
            if (dc == null) return false;
            Object cv = type.getDeclaredConstructor().newInstance();
            if (init != null) init.invoke(cv, ba, module, name);
            Class<?>[] pt = dc.getParameterTypes();
            LabelWrapper lbl = new LabelWrapper();
            lbl.Initialize(ba, "");
            dc.invoke(cv, wrapAs(pt[0], v), wrapAs(pt[1], lbl.getObject()), props(pt[2]));
            f.set(target, cv);
            return true;
        } catch (RuntimeException e) { throw e; }
        catch (java.lang.reflect.InvocationTargetException e) {
            Throwable c = e.getCause(); throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (Exception e) { throw new RuntimeException("Layout " + layout + ": can not set field _" + name, e); }
    }
    private static Object wrapAs(Class<?> t, View v) throws Exception {
        if (t.isInstance(v)) return v;
        if (v instanceof ViewGroup && t.isAssignableFrom(PanelWrapper.class)) { PanelWrapper p = new PanelWrapper(); p.setObject((ViewGroup) v); return p; }
        if (v instanceof android.widget.TextView && t.isAssignableFrom(LabelWrapper.class)) { LabelWrapper p = new LabelWrapper(); p.setObject((android.widget.TextView) v); return p; }
        if (AbsObjectWrapper.class.isAssignableFrom(t)) { AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance(); w.setObject(v); return w; }
        return v;
    }
    private static Object props(Class<?> t) {
        if (t == Object.class || t.isInterface()) return null;
        try {
            Object o = t.getDeclaredConstructor().newInstance();
            try { t.getMethod("Initialize").invoke(o); } catch (NoSuchMethodException ignored) {}
            return o;
        } catch (Exception e) { return null; }
    }
}
