// Stand-in for the B4A runtime's Common keywords (dialogs, navigation, CallSub, Wait For, formatting...) — written from the callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final String TAB = "\t";
    public static final String QUOTE = "\"";
    /**
     * Stays 1 unless code sets it, and DipToCurrent reads the context's density instead; in B4A,
     * Density reports the device's own scale factor.
     */
    public static float Density = 1f;
    public static final Colors Colors = new Colors();
    public static final DateTime DateTime = new DateTime();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final File File = new File();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final Regex Regex = new Regex();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final Bit Bit = new Bit();
    public static final B4AApplication Application = new B4AApplication();
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public static class B4AApplication {
        private static PackageInfo info() {
            try { return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0); }
            catch (Exception e) { throw new RuntimeException(e); }
        }
        public String getPackageName() { return BA.applicationContext.getPackageName(); }
        public String getVersionName() { return info().versionName; }
        public int getVersionCode() { return info().versionCode; }
        public String getLabelName() { return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager())); }
    }

    // ---- logging ----
    public static void Log(String msg) { BA.LogInfo(msg); }
    /**
     * The color argument is dropped here, as in LogColor below, and the text is logged plainly;
     * B4A shows the line in that color in the IDE log.
     */
    public static void LogImpl(String id, String msg, int color) { BA.LogInfo(msg); }
    public static void LogColor(String msg, int color) { BA.LogInfo(msg); }

    // ---- numbers and strings ----
    public static boolean Not(boolean b) { return !b; }
    public static double Abs(double d) { return Math.abs(d); }
    public static double Max(double a, double b) { return Math.max(a, b); }
    public static double Min(double a, double b) { return Math.min(a, b); }
    public static double Floor(double d) { return Math.floor(d); }
    public static double Ceil(double d) { return Math.ceil(d); }
    public static double Power(double b, double e) { return Math.pow(b, e); }
    public static double Sqrt(double d) { return Math.sqrt(d); }
    public static long Round(double d) { return Math.round(d); }
    public static double Round2(double d, int places) { double s = Math.pow(10, places); return Math.round(d * s) / s; }
    /**
     * When max is not above min this returns min instead of failing: Rnd(5, 5) bounds nextInt by
     * 1, so it gives 5 + 0. B4A's Rnd throws in that case, as Random.nextInt does for a bound of
     * zero or less.
     */
    public static int Rnd(int min, int max) { return min + random.nextInt(Math.max(1, max - min)); }
    public static void RndSeed(long seed) { random.setSeed(seed); }
    public static int Asc(char c) { return c; }
    public static char Chr(int code) { return (char) code; }
    public static boolean IsNumber(String s) {
        try { Double.parseDouble(s.trim()); return !s.trim().isEmpty(); } catch (Exception e) { return false; }
    }
    public static String CharsToString(char[] chars, int start, int length) { return new String(chars, start, length); }
    public static String NumberFormat(double number, int minInts, int maxFractions) { return NumberFormat2(number, minInts, maxFractions, 0, true); }
    public static String NumberFormat2(double number, int minInts, int maxFractions, int minFractions, boolean grouping) {
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(minInts);
        nf.setMaximumFractionDigits(maxFractions);
        nf.setMinimumFractionDigits(minFractions);
        nf.setGroupingUsed(grouping);
        return nf.format(number);
    }
    public static String SmartStringFormatter(String format, Object value) {
        // Any non-empty format is ignored and the value is only turned to text. In B4A, a smart
        // string format such as 1.2 applies NumberFormat with one integer digit and two fraction
        // digits, and the xml, date, time and datetime formats escape or format the value.
        if (format == null || format.isEmpty()) {
            if (value instanceof Number) return BA.NumberToString(((Number) value).doubleValue());
            return BA.ObjectToString(value);
        }
        return BA.ObjectToString(value);
    }
    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        if (array != null) for (Object o : array) l.Add(o);
        return l;
    }

    // ---- screen ----
    private static float density() {
        if (BA.applicationContext != null) return BA.applicationContext.getResources().getDisplayMetrics().density;
        return Density;
    }
    public static int DipToCurrent(int dip) { return (int) (dip * density()); }
    private static android.util.DisplayMetrics metrics(BA ba) {
        Context c = ba != null && ba.findActivity() != null ? ba.findActivity() : BA.applicationContext;
        return c.getResources().getDisplayMetrics();
    }
    public static int PerXToCurrent(float percent, BA ba) {
        int w = ba != null && ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : metrics(ba).widthPixels;
        return (int) (w * percent / 100f);
    }
    public static int PerYToCurrent(float percent, BA ba) {
        int h = ba != null && ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : metrics(ba).heightPixels;
        return (int) (h * percent / 100f);
    }

    // ---- bitmaps ----
    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }
    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = LoadBitmap(dir, fileName);
        return b.Resize(width, height, keepAspectRatio);
    }

    // ---- exceptions, sender ----
    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }
    public static Object Sender(BA ba) { return BA.getSender(); }

    // ---- navigation ----
    private static Class<?> moduleClass(Object module) {
        if (module instanceof Class) return (Class<?>) module;
        String name = String.valueOf(module).toLowerCase(Locale.US);
        try { return Class.forName(BA.applicationContext.getPackageName() + "." + name); }
        catch (ClassNotFoundException e) { throw new RuntimeException("Module not found: " + module, e); }
    }
    private static Context ctx(BA ba) {
        Activity a = ba == null ? null : ba.findActivity();
        return a != null ? a : BA.applicationContext;
    }
    public static void StartActivity(BA ba, Object activity) {
        Intent i;
        if (activity instanceof Intent) i = (Intent) activity;
        else if (activity instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) activity).getObjectOrNull() instanceof Intent) i = (Intent) ((AbsObjectWrapper<?>) activity).getObject();
        else i = new Intent(BA.applicationContext, moduleClass(activity));
        Context c = ctx(ba);
        if (!(c instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }
    public static void StartService(BA ba, Object service) {
        Intent i = service instanceof Intent ? (Intent) service : new Intent(BA.applicationContext, moduleClass(service));
        BA.applicationContext.startService(i);
    }
    public static void StopService(BA ba, Object service) {
        Intent i = service instanceof Intent ? (Intent) service : new Intent(BA.applicationContext, moduleClass(service));
        BA.applicationContext.stopService(i);
    }
    /**
     * This only finishes the current activity's task stack and leaves the process and its services
     * running, while B4A's ExitApplication ends the process at once.
     */
    public static void ExitApplication() {
        Activity a = BA.currentActivity();
        if (a != null) a.finishAffinity();
    }

    // ---- CallSub ----
    /** Calls sub {@code sub} of a module (Class, module name, class module instance or BA). */
    public static Object CallSubNew3(BA ba, Object module, String sub, Object a1, Object a2) { return callSub(module, sub, new Object[] {a1, a2}); }
    public static Object CallSubNew2(BA ba, Object module, String sub, Object a1) { return callSub(module, sub, new Object[] {a1}); }
    public static Object CallSubNew(BA ba, Object module, String sub) { return callSub(module, sub, new Object[0]); }
    public static void CallSubDelayed(BA ba, Object module, String sub) { BA.handler.post(() -> callSub(module, sub, new Object[0])); }
    public static void CallSubDelayed2(BA ba, Object module, String sub, Object a1) { BA.handler.post(() -> callSub(module, sub, new Object[] {a1})); }
    public static void CallSubDelayed3(BA ba, Object module, String sub, Object a1, Object a2) { BA.handler.post(() -> callSub(module, sub, new Object[] {a1, a2})); }
    public static boolean SubExists(BA ba, Object module, String sub) {
        BA target = targetBA(module);
        if (target != null) return target.subExists(sub);
        return findStatic(moduleClass(module), sub) != null;
    }

    private static BA targetBA(Object module) {
        if (module instanceof BA) return (BA) module;
        if (module instanceof B4AClass) return ((B4AClass) module).getBA();
        if (module == null) return null;
        Class<?> c = module instanceof Class || module instanceof String ? moduleClass(module) : null;
        if (c == null) return null;
        try {
            Field f = c.getField("processBA");
            return (BA) f.get(null);
        } catch (Exception e) { return null; }
    }
    private static Method findStatic(Class<?> c, String sub) {
        String n = "_" + sub.toLowerCase(Locale.US);
        for (Method m : c.getDeclaredMethods()) if (m.getName().toLowerCase(Locale.US).equals(n)) { m.setAccessible(true); return m; }
        return null;
    }
    static Object callSub(Object module, String sub, Object[] args) {
        BA target = targetBA(module);
        if (target != null) return target.raiseEvent(null, sub, args);
        if (module == null || module instanceof BA || module instanceof B4AClass) return null;
        Class<?> c = moduleClass(module);
        // Every CallSub variant reaches this step, the immediate ones too. In B4A only
        // CallSubDelayed starts a service that is not running, while CallSub skips the call and
        // returns an empty string rather than null.
        if (Service.class.isAssignableFrom(c) && BA.applicationContext != null) {
            // a service that is not running is started first; the sub runs after its Service_Create
            BA.applicationContext.startService(new Intent(BA.applicationContext, c));
            if (targetBA(module) == null) anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.createInProcess(BA.applicationContext, c);
            if ((target = targetBA(module)) != null) return target.raiseEvent(null, sub, args);
        }
        Method m = findStatic(c, sub);
        if (m == null) return null;
        BA tmp = new BA((Context) null, null, null, c.getPackage().getName(), c.getName());
        return tmp.invoke(m, null, args);
    }

    // ---- resumable subs ----
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
        public boolean getCompleted() { return getObject().completed; }
    }
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        BA.Waiter.add(event, ba, rs, sender);
    }
    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(() -> {
            try { rs.resume(ba, new Object[0]); }
            catch (RuntimeException e) { throw e; }
            catch (Exception e) { throw new RuntimeException(e); }
        }, Math.max(0, ms));
    }
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        rs.completed = true;
        BA.handler.post(() -> BA.Waiter.resumeWaiting(null, "complete", rs, new Object[] {value}));
    }

    // ---- dialogs ----
    private static Activity activityFor(BA ba) {
        Activity a = ba == null ? null : ba.findActivity();
        if (a == null) throw new IllegalStateException("No activity to show the dialog on.");
        return a;
    }
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        Activity a = activityFor(ba);
        final int[] res = {DialogResponse.CANCEL};
        final boolean[] answered = {false};
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setCancelable(true);
        if (icon != null) b.setIcon(new BitmapDrawable(a.getResources(), icon));
        if (positive != null && !positive.isEmpty()) b.setPositiveButton(positive, (d, w) -> { res[0] = DialogResponse.POSITIVE; answered[0] = true; });
        if (cancel != null && !cancel.isEmpty()) b.setNeutralButton(cancel, (d, w) -> { res[0] = DialogResponse.CANCEL; answered[0] = true; });
        if (negative != null && !negative.isEmpty()) b.setNegativeButton(negative, (d, w) -> { res[0] = DialogResponse.NEGATIVE; answered[0] = true; });
        AlertDialog d = b.create();
        Msgbox.waitFor(d, String.valueOf(title), null);
        return res[0];
    }
    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
        Activity a = activityFor(ba);
        CharSequence[] arr = new CharSequence[items.getSize()];
        for (int i = 0; i < arr.length; i++) arr[i] = BA.ObjectToCharSequence(items.Get(i));
        final int[] res = {DialogResponse.CANCEL};
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setCancelable(true);
        if (checkedItem >= 0) b.setSingleChoiceItems(arr, checkedItem, (d, w) -> { res[0] = w; d.dismiss(); });
        else b.setItems(arr, (d, w) -> res[0] = w);
        Msgbox.waitFor(b.create(), String.valueOf(title), null);
        return res[0];
    }
    public static void InputMap(Map items, CharSequence title, BA ba) {
        Activity a = activityFor(ba);
        int n = items.getSize();
        CharSequence[] arr = new CharSequence[n];
        boolean[] checked = new boolean[n];
        for (int i = 0; i < n; i++) {
            arr[i] = BA.ObjectToCharSequence(items.GetKeyAt(i));
            Object v = items.GetValueAt(i);
            checked[i] = v instanceof Boolean ? (Boolean) v : "true".equalsIgnoreCase(String.valueOf(v));
        }
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setCancelable(true)
                .setMultiChoiceItems(arr, checked, (d, w, isChecked) -> checked[w] = isChecked)
                .setPositiveButton("OK", (d, w) -> { for (int i = 0; i < n; i++) items.Put(items.GetKeyAt(i), checked[i]); });
        Msgbox.waitFor(b.create(), String.valueOf(title), null);
    }
    public static void DoEvents() { Msgbox.runDueMessages(); }

    public static void ProgressDialogShow(BA ba, CharSequence text) { ProgressDialogShow2(ba, text, true); }
    @SuppressWarnings("deprecation")
    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        Activity a = ba == null ? null : ba.findActivity();
        if (a == null || a.isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing() && progressDialog.getContext() == a) {
            progressDialog.setMessage(text);
            progressDialog.setCancelable(cancelable);
            return;
        }
        ProgressDialogHide();
        progressDialog = new ProgressDialog(a);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }
    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            try { if (progressDialog.isShowing()) progressDialog.dismiss(); } catch (RuntimeException ignored) {}
            progressDialog = null;
        }
    }
    /** The progress dialog that is showing, or null (for tests). */
    public static ProgressDialog getProgressDialog() { return progressDialog; }
    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
