/*
 * Runs as a B4A-style Android activity. onCreate builds the shared process BA once and waits for
 * the first layout; afterFirstLayout then raises globals, activity_create and activity_resume, and
 * the lifecycle callbacks become activity_pause and activity_resume events. The list shows the
 * current user's rows of the gastos table and is filled again by _activity_resume. A tap stores
 * the row's position in _l_indice and opens the menu, and Nuevo or Modificar hand their choice to
 * gastos1 through main's _g_nuevogasto and _g_gastoid.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * The user's expenses, from inicio's menu "Gastos". Its code is not in the first commit: this is the
 * shortest list that gastos1 implies, in the shape of ordenes. Nuevo and Modificar open gastos1, and
 * the list is read again when gastos1 closes.
 */
public class gastos extends Activity implements B4AActivity{
	/**
	 * The instance on screen. The static subs reach the views through it, and it is null between
	 * onPause and the next onResume.
	 */
	public static gastos mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process, which receives it as its
	 * first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and kept for every later instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
/**
 * Position of the row last tapped, read by Modificar. It stays 0 when no row has been tapped.
 */
public static int _l_indice = 0;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvgastos = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.gastos");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
        Activity previous = previousOne.get();
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (gastos).");
            previous.finish();
        }
    }
    // The activity counts as paused until afterFirstLayout raises the resume event.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // The layout wait is posted here only when startFromActivity returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
        BA.handler.postDelayed(waitForLayout, 5);
}
public static void initializeProcessGlobals() {
             try {
                // The process globals belong to the main module, which is found by the package
                // name.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static Class<?> getObject() {
		return gastos.class;
	}
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        // Polls every 5 ms until the layout has a width, then fixes its size, so activity_create
        // sees the final size of the screen.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
private void afterFirstLayout() {
    // A newer instance may have become current while this one waited; then nothing is raised.
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.gastos");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (gastos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have moved to another instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gastos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // the menu items were added in activity_create, after Android first asked for the menu
        invalidateOptionsMenu();
    }
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
    super.onCreateOptionsMenu(menu);
    // Without items, returning false shows no menu.
    if (menuItems == null)
        return false;
    for (B4AMenuItem bmi : menuItems) {
        // Example: the event name "mnuNuevo" becomes the event "mnunuevo_click", which reaches
        // _mnunuevo_click.
        String eventName = bmi.eventName.toLowerCase(BA.cul);
        menu.add(bmi.title).setOnMenuItemClickListener(item -> {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        });
    }
    return true;
}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout, _activity is null and no pause event is raised.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (gastos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Remembered only when the user did not finish the activity, so that the next onCreate can
        // finish this instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
            // The first resume comes from afterFirstLayout. Later ones are posted and skipped if
            // another instance became current in the meantime.
            BA.handler.post(() -> {
                if (mostCurrent != this)
                    return;
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (gastos) Resume **");
                processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
            });
        }
        processBA.runHook("onresume", this, null);
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("gastos",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Gastos"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nuevo"),"mnuNuevo");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
mostCurrent._ltvgastos.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// The list fills the width of the screen and reaches from its top edge to the bottom of the
// activity.
mostCurrent._ltvgastos.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvgastos.getTop()));
mostCurrent._ltvgastos.getSingleLineLayout().Label.setTextColor(Common.Colors.White);
mostCurrent._ltvgastos.getTwoLinesLayout().Label.setTextColor(Common.Colors.White);
mostCurrent._ltvgastos.getTwoLinesLayout().SecondLabel.setTextColor(Common.Colors.White);
// The background colour comes from main's colour globals.
mostCurrent._activity.setColor(Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
return "";
}
public static String  _activity_resume() throws Exception{
// Read again on every resume, so what gastos1 saved shows on return.
_cargargastos();
return "";
}
public static String  _cargargastos() throws Exception{
SQL.CursorWrapper _c = new SQL.CursorWrapper();
mostCurrent._ltvgastos.Clear();
// The user code is passed as a query argument, as text.
_c.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT * FROM gastos WHERE usucodalt = ? ORDER BY gasid",new String[] {BA.NumberToString(main._g_usuario)})));
if (_c.getRowCount()>0) { 
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
// Example: gasimp 12.345 is rounded by Round2 to 12.35, so the second line ends "Importe: 12.35".
// The tag is gasid read as a String.
mostCurrent._ltvgastos.AddTwoLines2(BA.ObjectToCharSequence(_c.GetString("gasdes")),BA.ObjectToCharSequence("Fecha: "+_c.GetString("gasfec")+" - Importe: "+BA.NumberToString(Common.Round2(_c.GetDouble("gasimp"),2))),(Object)(_c.GetString("gasid")));
 }
 }else {
// -1 tags the "No existen gastos." row; the gasid tags are Strings.
mostCurrent._ltvgastos.AddSingleLine2(BA.ObjectToCharSequence("No existen gastos."),(Object)(-1));
 };
_c.Close();
return "";
}
public static String  _ltvgastos_itemclick(int _position,Object _value) throws Exception{
_l_indice = _position;
// The item's value is not used here; Modificar reads it again through _l_indice.
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _mnunuevo_click() throws Exception{
// 1 tells gastos1 to create a new expense; 0 and _g_gastoid select the row to edit.
main._g_nuevogasto = 1;
Common.StartActivity(processBA,(Object)("gastos1"));
return "";
}
public static String  _mnumodificar_click() throws Exception{
// Only the Integer -1 of the "No existen gastos." row equals -1, so Modificar does nothing there.
if ((mostCurrent._ltvgastos.GetItem(_l_indice)).equals((Object)(-1))) { 
if (true) return "";};
main._g_nuevogasto = 0;
// The gasid String tag is turned into a number and then cast to int.
main._g_gastoid = (int)(BA.ObjectToNumber(mostCurrent._ltvgastos.GetItem(_l_indice)));
Common.StartActivity(processBA,(Object)("gastos1"));
return "";
}
public static String  _globals() throws Exception{
// Runs for each new instance before LoadLayout, so the layout is bound to a fresh list wrapper.
mostCurrent._ltvgastos = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_indice = 0;
return "";
}
}
