/*
 * An Android screen that lists the returnable-item records of the customer selected in the main
 * module and lets the user add, change or delete them from an options menu. onCreate builds the
 * process-wide BA once, then WaitForLayout polls until the layout has a nonzero width;
 * afterFirstLayout then builds the activity BA and raises globals, activity_create and
 * activity_resume, in that order. The static event subs reach views and the main module's
 * databases and globals through mostCurrent. The static _l_indice carries the tapped list position
 * from the item-click subs to the menu subs. Every resume reloads the list, so changes made on the
 * ctacteret screen show when the user comes back.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class retornables extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs reach views through it,
	 * and several callbacks compare against it to ignore an instance that is no longer current.
	 */
	public static retornables mostCurrent;
	/**
	 * Static flag that stops WaitForLayout once the first layout pass is handled; onCreate resets
	 * it to false so each new instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed as that
	 * event's firsttime argument and gates the shell event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide and built only when null in onCreate, so it outlives single activity instances,
	 * while activityBA is rebuilt for each one.
	 */
	public static BA processBA;
	BA activityBA;
	    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Stored in onPause when the activity is not finishing, so a later onCreate can finish that
     * older instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
/**
 * List position last clicked; the menu subs read the tag at this position, and each list reload
 * and _globals reset it to 0.
 */
public static int _l_indice = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: build the process BA, load its event subs from this class
		// and record the display density for scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.retornables");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (retornables).");
				previous.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared reference to the previous activity's BA until afterFirstLayout stores
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The first 5 ms poll is posted here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}
	// Polls until the layout has a size, then runs the activity creation.
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout parameters to the measured size before the event subs add and size
			// views against it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first layout and raises the creation events; the guard
	 * skips an instance that was replaced while polling.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.retornables");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.retornables", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals, then per-activity globals (which create the view
        // wrappers), then activity_create, which uses those wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (retornables) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to a pause that clears or replaces mostCurrent; in that case
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (retornables) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated by reflection so that it is rebuilt
        // with the items activity_create added.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

/**
 * Looks up the package's main class by name and calls its static initializeProcessGlobals by
 * reflection; any failure, including a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        
       }
/**
 * Sets orientation, loads the layout, fills the customer label, registers the four menu items and
 * sizes and colours the list; it runs from afterFirstLayout and returns an empty string like the
 * other subs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _pid = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _xcliente = null;
_pid = new anywheresoftware.b4a.phone.Phone();
// A screen size below 6 passes orientation value 1; any other size passes -1.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_pid.SetScreenOrientation(processBA,(int) (1));
 }else {
_pid.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("Retornables",mostCurrent.activityBA);
// Scaling is applied only when the activity height is not 282. The factor is main's g_escala
// parsed as a double, and only the customer label is scaled.
if (mostCurrent._activity.getHeight()!=282) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbcliente.getObject()))));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Retornables"));
_xcliente = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up the selected customer by cliid with a bound parameter; only the first matching row is
// used, and no match leaves the label empty.
_xcliente.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)}));
if (_xcliente.getRowCount()>0) { 
_xcliente.setPosition((int) (0));
// Three label lines: the trimmed code with its prefix, then the clicod-independent cliraz and
// clidir columns as stored.
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence("Código: "+_xcliente.GetString("clicod").trim()+"\n"+_xcliente.GetString("cliraz")+"\n"+_xcliente.GetString("clidir")));
 }else {
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(""));
 };
// Closes the cursor before the method goes on.
_xcliente.Close();
// The listener lowercases the event name and appends _click, so "mnuNuevo" raises _mnunuevo_click,
// and the same holds for the other three items.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nuevo"),"mnuNuevo");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Eliminar"),"mnuEliminar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
// Width is 100 percent of the activity width minus 10 pixels; the list is then pinned to the left
// edge.
mostCurrent._ltvretornables.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10);
// Height fills the space below the list's top, minus a 10 dip margin times the scale factor,
// truncated to int. Example: height 800, top 120, 10 dip = 20 px, factor 1 gives 800 - 120 - 20 =
// 660.
mostCurrent._ltvretornables.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvretornables.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvretornables.setLeft((int) (0));
mostCurrent._ltvretornables.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The list, its scrolling background and the activity all take the same colour from main's three
// RGB globals.
mostCurrent._ltvretornables.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvretornables.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Back finishes the activity and returns False; the menu key returns True, which runDirectly
 * treats as consumed so default handling of that key is skipped; other keys return False.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, so records created or changed on the ctacteret screen show when this
 * screen returns to the front.
 */
public static String  _activity_resume() throws Exception{
_cargarretornables();
return "";
}
/**
 * Rebuilds the list from devretornables for the selected customer, ordered by retid. Each record
 * adds two items, a header at position 2k and a detail at 2k+1, both tagged with retid, so tapping
 * either row selects the same record.
 */
public static String  _cargarretornables() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ico = null;
int _h = 0;
String _mensaje = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ico = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// One icon loaded from assets is shared by every header row.
_ico.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venta.png");
// The single-line layout is 150 dip high with 17-size white bold text aligned to the top, so the
// multi-line detail text starts at the top of its row.
mostCurrent._ltvretornables.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
mostCurrent._ltvretornables.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._ltvretornables.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvretornables.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
mostCurrent._ltvretornables.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvretornables.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// Cleared before refilling so a reload never duplicates rows.
mostCurrent._ltvretornables.Clear();
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM devretornables WHERE cliid = ? ORDER BY retid",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)}));
if (_c.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_c.getRowCount()-1);
// Steps h from 0 to rowCount - 1 by 1, positioning the cursor on each row in turn.
for (_h = (int) (0) ; (step6 > 0 && _h <= limit6) || (step6 < 0 && _h >= limit6); _h = ((int)(0 + _h + step6))  ) {
_c.setPosition(_h);
// Reset for each record so detail lines never carry over.
_mensaje = "";
// Each stk column is rounded to 0 places and appended only when positive; zero or negative counts
// are skipped. Example: stk1 = 2 and stk3 = 5 with the rest 0 gives "Dispenser: 2\nBidon X 10:
// 5\n". A record with no positive counts gets an empty detail row.
if (anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk1"),(int) (0))>0) { 
_mensaje = _mensaje+"Dispenser: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk1"),(int) (0)))+"\n";
 };
if (anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk2"),(int) (0))>0) { 
_mensaje = _mensaje+"Frio / Calor: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk2"),(int) (0)))+"\n";
 };
if (anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk3"),(int) (0))>0) { 
_mensaje = _mensaje+"Bidon X 10: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk3"),(int) (0)))+"\n";
 };
if (anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk4"),(int) (0))>0) { 
_mensaje = _mensaje+"Bidon X 12: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk4"),(int) (0)))+"\n";
 };
if (anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk5"),(int) (0))>0) { 
_mensaje = _mensaje+"Bidon X 20: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk5"),(int) (0)))+"\n";
 };
if (anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk6"),(int) (0))>0) { 
_mensaje = _mensaje+"Cajon X 1: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk6"),(int) (0)))+"\n";
 };
if (anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk7"),(int) (0))>0) { 
_mensaje = _mensaje+"Sifon X 1: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetInt("stk7"),(int) (0)))+"\n";
 };
// Header row: record id and date on the first line, time on the second; the tag is the retid as an
// Integer.
mostCurrent._ltvretornables.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("ID: "+BA.NumberToString(_c.GetInt("retid"))+" - "+_c.GetString("retfec")),BA.ObjectToCharSequence("Hora: "+_c.GetString("rethor")),_ico.getObject(),(Object)(_c.GetInt("retid")));
mostCurrent._ltvretornables.AddSingleLine2(BA.ObjectToCharSequence(_mensaje),(Object)(_c.GetInt("retid")));
 }
};
 }else {
// With no records a single placeholder tagged -1 is added; the menu subs return early for that
// tag.
mostCurrent._ltvretornables.AddSingleLine2(BA.ObjectToCharSequence("Sin información."),(Object)(-1));
 };
_c.Close();
// Scrolls to the top and resets the selected position to 0, matching the first row.
mostCurrent._ltvretornables.SetSelection((int) (0));
_l_indice = (int) (0);
return "";
}
/**
 * Raised through initializeGlobals before activity_create; it gives each instance fresh view
 * wrappers and a zero index.
 */
public static String  _globals() throws Exception{
mostCurrent._ltvretornables = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lbcliente = new anywheresoftware.b4a.objects.LabelWrapper();
_l_indice = (int) (0);
return "";
}
/**
 * Tapping the customer label opens the infoclientelista screen.
 */
public static String  _lbcliente_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"infoclientelista");
return "";
}
/**
 * A short tap and a long tap behave the same: both store the position and open the menu, so the
 * menu action applies to that row.
 */
public static String  _ltvretornables_itemclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _ltvretornables_itemlongclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * Confirms with a modal Si/No box; only the positive answer deletes the rows matching the tapped
 * record's retid and the selected customer, then reloads the list.
 */
public static String  _mnueliminar_click() throws Exception{
int _mensaje = 0;
anywheresoftware.b4a.objects.collections.List _args = null;
// The -1 tag belongs to the "Sin información." placeholder, so nothing is deleted.
if (mostCurrent._ltvretornables.GetItem(_l_indice).equals((Object)(-1))) { 
if (true) return "";};
_mensaje = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar el registro."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_mensaje==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)));
// The retid tag is put into the statement as text, while cliid is bound from the argument list.
mostCurrent._main._sqlmovimientos.ExecNonQuery2("DELETE FROM devretornables WHERE retid = "+BA.ObjectToString(mostCurrent._ltvretornables.GetItem(_l_indice))+" AND cliid = ?",_args);
// The reload also resets _l_indice to 0, so the deleted position is not reused.
_cargarretornables();
 };
return "";
}
/**
 * Passes the tapped record's retid to main as g_retid and sets g_nuevoretornable to 0 before
 * opening ctacteret; the placeholder row does nothing.
 */
public static String  _mnumodificar_click() throws Exception{
if (mostCurrent._ltvretornables.GetItem(_l_indice).equals((Object)(-1))) { 
if (true) return "";};
mostCurrent._main._g_retid = (int) (BA.ObjectToNumber(mostCurrent._ltvretornables.GetItem(_l_indice)));
mostCurrent._main._g_nuevoretornable = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ctacteret");
return "";
}
/**
 * Reads the retornable counter from the first row of numeros, adds 1, stores it in main's
 * g_retornable, and opens ctacteret with g_nuevoretornable set to 1. Example: stored 41 becomes
 * 42. With no rows, main's current g_retornable is incremented instead. The counter is only read
 * here.
 */
public static String  _mnunuevo_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(mostCurrent._main._sqlnumeros.ExecQuery("SELECT * FROM numeros"));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._main._g_retornable = _c.GetInt("retornable");
 };
_c.Close();
mostCurrent._main._g_retornable = (int) (mostCurrent._main._g_retornable+1);
mostCurrent._main._g_nuevoretornable = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ctacteret");
return "";
}
/**
 * Same effect as the back key: finishes this screen.
 */
public static String  _mnuvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

/**
 * Collects the items added by AddMenuItem, creating the list on first use; onCreateOptionsMenu
 * turns them into real menu entries.
 */
@Override
public void addMenuItem(B4AMenuItem item) {
    if (menuItems == null)
        menuItems = new ArrayList<B4AMenuItem>();
    menuItems.add(item);
}
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

/**
 * Enables the action bar home button by reflection only when an activity_actionbarhomeclick sub
 * exists. A hook returning true takes over the menu entirely. With no collected items it returns
 * false.
 */
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
    super.onCreateOptionsMenu(menu);
    try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    if (menuItems == null)
        return false;
    // Each item gets its title, optional icon and a listener; on API 11 and later an addToBar item
    // is passed to setShowAsAction with value 1 by reflection.
    for (B4AMenuItem item : menuItems) {
        android.view.MenuItem menuItem = menu.add(item.title);
        if (item.drawable != null)
        	menuItem.setIcon(item.drawable);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                if (item.addToBar) {
                    java.lang.reflect.Method m = android.view.MenuItem.class.getMethod("setShowAsAction", int.class);
                	m.invoke(menuItem, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
    }
    
    return true;
}   
/**
 * An item whose id equals the constant tested here raises activity_actionbarhomeclick and is
 * consumed; every other item goes to the default handling.
 */
@Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Only runs the hook and always returns true, so the menu is always shown when opened.
 */
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 /**
  * Passes the start and stop lifecycle callbacks to any registered hooks.
  */
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * The event is raised only when the matching sub exists.
 */
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
/**
 * Maps a menu entry to its sub name, lowercased with the invariant culture plus "_click", and
 * raises it on the UI thread with the item title as sender; it always reports the click as
 * handled.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}
    public static Class<?> getObject() {
		return retornables.class;
	}
	/**
	 * A hook may consume the key first. Whether activity_keypress exists is checked once and
	 * cached. On API 18 and later Back is posted to the handler and consumed at once, so the sub
	 * runs after this method returns; other keys are handled synchronously.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
		    if (keyCode == KeyCodes.KEYCODE_BACK &&
		            android.os.Build.VERSION.SDK_INT >= 18) {
		        HandleKeyDelayed hk = new HandleKeyDelayed();
		        hk.kc = keyCode;
		        BA.handler.post(hk);
		        return true;
		    }
		    else {
    			if (new HandleKeyDelayed().runDirectly(keyCode))
    				return true;
		    }
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
	    int kc;
	    @Override
	    public void run() {
	        runDirectly(kc);
	    }
	    /**
	     * A null or True result consumes the key; a False result for Back finishes the activity;
	     * any other False lets onKeyDown fall through to the default handling.
	     */
	    public boolean runDirectly(int keyCode) {
	        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
	    }
	    
	}
    /**
     * Like onKeyDown but always synchronous: whether activity_keyup exists is cached, and a null
     * or True result consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skipped before afterFirstLayout has created _activity and for an instance that is no longer
     * current. Otherwise it dismisses any open message box, raises activity_pause with isFinishing
     * as UserClosed, marks the process paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (retornables) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Kept only when the pause is not finishing, so the next onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    /**
     * Clearing previousOne stops a later onCreate from finishing an instance that is already
     * destroyed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	/**
	 * On a first creation activityBA is still null, and the first resume event comes from
	 * afterFirstLayout; later resumes are posted as a ResumeMessage.
	 */
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resuming activity weakly and does nothing if, by the time it runs, that activity
     * is no longer current; otherwise it unpauses the process and raises activity_resume, which
     * reloads the list.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			retornables mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (retornables) Resume **");
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The full result goes to the process BA, while the hook receives only the request and result
	 * codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission with its name and a boolean that
     * is true when the grant result equals 0; the two arrays are read index by index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Per-instance view wrappers created in _globals; both are used through mostCurrent by the static
 * subs.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _ltvretornables = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcliente = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Supplies the database connections (_sql, _sqlmovimientos, _sqlnumeros) and the globals read and
 * written here, such as the selected customer, colours and the retornable counter.
 */
public vpda.ventaspda.main _main = null;
public vpda.ventaspda.proprincipalesproskuevo _proprincipalesproskuevo = null;
public vpda.ventaspda.proprincipalesproskuevoimperdonables _proprincipalesproskuevoimperdonables = null;
public vpda.ventaspda.proprincipalesprosku _proprincipalesprosku = null;
public vpda.ventaspda.verpedidosfacturar _verpedidosfacturar = null;
public vpda.ventaspda.pedidos _pedidos = null;
public vpda.ventaspda.prnpedidos _prnpedidos = null;
public vpda.ventaspda.prnfacturas _prnfacturas = null;
public vpda.ventaspda.facturas _facturas = null;
public vpda.ventaspda.verfacturas _verfacturas = null;
public vpda.ventaspda.verpedidos _verpedidos = null;
public vpda.ventaspda.pdffacturas _pdffacturas = null;
public vpda.ventaspda.mensajes _mensajes = null;
public vpda.ventaspda.proprincipalesevo _proprincipalesevo = null;
public vpda.ventaspda.prnnotascredito _prnnotascredito = null;
public vpda.ventaspda.rutasclientes _rutasclientes = null;
public vpda.ventaspda.indicadoresnocompradores _indicadoresnocompradores = null;
public vpda.ventaspda.clientes _clientes = null;
public vpda.ventaspda.inicio _inicio = null;
public vpda.ventaspda.comboevopanel _comboevopanel = null;
public vpda.ventaspda.pedidos3 _pedidos3 = null;
public vpda.ventaspda.pedidos1 _pedidos1 = null;
public vpda.ventaspda.general _general = null;
public vpda.ventaspda.indicadores _indicadores = null;
public vpda.ventaspda.proprincipalescombosevo _proprincipalescombosevo = null;
public vpda.ventaspda.pagos1 _pagos1 = null;
public vpda.ventaspda.informerendicion2 _informerendicion2 = null;
public vpda.ventaspda.sincronizar2 _sincronizar2 = null;
public vpda.ventaspda.prnpagos _prnpagos = null;
public vpda.ventaspda.pdfpagos _pdfpagos = null;
public vpda.ventaspda.indicadoresdisonlineclientes2 _indicadoresdisonlineclientes2 = null;
public vpda.ventaspda.cheque _cheque = null;
public vpda.ventaspda.fpretencion _fpretencion = null;
public vpda.ventaspda.pagos _pagos = null;
public vpda.ventaspda.ubicaciondispositivo _ubicaciondispositivo = null;
public vpda.ventaspda.mapadispositivo _mapadispositivo = null;
public vpda.ventaspda.fpcanje _fpcanje = null;
public vpda.ventaspda.pesos _pesos = null;
public vpda.ventaspda.fptransferencia _fptransferencia = null;
public vpda.ventaspda.infoclientelista _infoclientelista = null;
public vpda.ventaspda.indicadoresfamilia _indicadoresfamilia = null;
public vpda.ventaspda.capturadefirma _capturadefirma = null;
public vpda.ventaspda.linkurl _linkurl = null;
public vpda.ventaspda.mapa _mapa = null;
public vpda.ventaspda.sincronizar _sincronizar = null;
public vpda.ventaspda.starter _starter = null;
public vpda.ventaspda.firebasemessaging _firebasemessaging = null;
public vpda.ventaspda.pdfpedidos _pdfpedidos = null;
public vpda.ventaspda.pagos2 _pagos2 = null;
public vpda.ventaspda.pagos3 _pagos3 = null;
public vpda.ventaspda.qrcode _qrcode = null;
public vpda.ventaspda.upgrade _upgrade = null;
public vpda.ventaspda.pedidos2 _pedidos2 = null;
public vpda.ventaspda.verpagos _verpagos = null;
public vpda.ventaspda.combos _combos = null;
public vpda.ventaspda.ctactegeneral _ctactegeneral = null;
public vpda.ventaspda.upgradegeonet _upgradegeonet = null;
public vpda.ventaspda.soporte _soporte = null;
public vpda.ventaspda.upgradeconexion _upgradeconexion = null;
public vpda.ventaspda.dbutils _dbutils = null;
public vpda.ventaspda.descargararchivos _descargararchivos = null;
public vpda.ventaspda.proprincipalescombos _proprincipalescombos = null;
public vpda.ventaspda.proprincipales _proprincipales = null;
public vpda.ventaspda.pdfordenes _pdfordenes = null;
public vpda.ventaspda.vernotificaciones _vernotificaciones = null;
public vpda.ventaspda.indicadoresotros _indicadoresotros = null;
public vpda.ventaspda.informestock _informestock = null;
public vpda.ventaspda.pedidos4 _pedidos4 = null;
public vpda.ventaspda.vpdacuenta _vpdacuenta = null;
public vpda.ventaspda.qrcodigo _qrcodigo = null;
public vpda.ventaspda.seleccionarip _seleccionarip = null;
public vpda.ventaspda.productos _productos = null;
public vpda.ventaspda.configuracion _configuracion = null;
public vpda.ventaspda.ordenes3andina _ordenes3andina = null;
public vpda.ventaspda.acercade _acercade = null;
public vpda.ventaspda.ordenes2 _ordenes2 = null;
public vpda.ventaspda.ordenes2andina _ordenes2andina = null;
public vpda.ventaspda.serverservice _serverservice = null;
public vpda.ventaspda.clientesnuevos _clientesnuevos = null;
public vpda.ventaspda.clientenuevo _clientenuevo = null;
public vpda.ventaspda.ubimapared _ubimapared = null;
public vpda.ventaspda.prnordenes _prnordenes = null;
public vpda.ventaspda.enviarrespuestastareasdsc _enviarrespuestastareasdsc = null;
public vpda.ventaspda.ordenes _ordenes = null;
public vpda.ventaspda.mensajerespuesta _mensajerespuesta = null;
public vpda.ventaspda.enviarrespuestastareas _enviarrespuestastareas = null;
public vpda.ventaspda.ctacte _ctacte = null;
public vpda.ventaspda.ubicamapa _ubicamapa = null;
public vpda.ventaspda.informestock2 _informestock2 = null;
public vpda.ventaspda.selrubrostock _selrubrostock = null;
public vpda.ventaspda.prnremitos _prnremitos = null;
public vpda.ventaspda.infocliente _infocliente = null;
public vpda.ventaspda.validagps _validagps = null;
public vpda.ventaspda.geocliente _geocliente = null;
public vpda.ventaspda.rutas _rutas = null;
public vpda.ventaspda.inforuta _inforuta = null;
public vpda.ventaspda.ordenes1 _ordenes1 = null;
public vpda.ventaspda.encuestascliente _encuestascliente = null;
public vpda.ventaspda.encuestascliente2 _encuestascliente2 = null;
public vpda.ventaspda.encuestaspreguntas2 _encuestaspreguntas2 = null;
public vpda.ventaspda.ordenes1andina _ordenes1andina = null;
public vpda.ventaspda.encuestaspreguntas _encuestaspreguntas = null;
public vpda.ventaspda.httputils2service _httputils2service = null;
public vpda.ventaspda.informerendicion _informerendicion = null;
public vpda.ventaspda.ordenes3 _ordenes3 = null;
public vpda.ventaspda.numeracionfacmod _numeracionfacmod = null;
public vpda.ventaspda.numeracionpunmod _numeracionpunmod = null;
public vpda.ventaspda.numeracionpunremmod _numeracionpunremmod = null;
public vpda.ventaspda.numeracionfacturas _numeracionfacturas = null;
public vpda.ventaspda.equipos _equipos = null;
public vpda.ventaspda.objetivos _objetivos = null;
public vpda.ventaspda.seteo _seteo = null;
public vpda.ventaspda.indicadorescobertura _indicadorescobertura = null;
public vpda.ventaspda.concursoresultados _concursoresultados = null;
public vpda.ventaspda.clicompradores _clicompradores = null;
public vpda.ventaspda.coberturaratio _coberturaratio = null;
public vpda.ventaspda.ventaspdaremoteftp _ventaspdaremoteftp = null;
public vpda.ventaspda.gastos _gastos = null;
public vpda.ventaspda.efectividad _efectividad = null;
public vpda.ventaspda.cumplimiento _cumplimiento = null;
public vpda.ventaspda.geoencuestas _geoencuestas = null;
public vpda.ventaspda.informeretornables _informeretornables = null;
public vpda.ventaspda.infopagos _infopagos = null;
public vpda.ventaspda.recarga _recarga = null;
public vpda.ventaspda.ventaspdaremote _ventaspdaremote = null;
public vpda.ventaspda.clientescondescuento _clientescondescuento = null;
public vpda.ventaspda.numeracionncmod _numeracionncmod = null;
public vpda.ventaspda.tomarfotoencuestas _tomarfotoencuestas = null;
public vpda.ventaspda.tomarfoto2 _tomarfoto2 = null;
public vpda.ventaspda.tomarfoto _tomarfoto = null;
public vpda.ventaspda.gastos1 _gastos1 = null;
public vpda.ventaspda.numeracionnc _numeracionnc = null;
public vpda.ventaspda.vernotascredito _vernotascredito = null;
public vpda.ventaspda.docanteriores _docanteriores = null;
public vpda.ventaspda.docanterioresdet _docanterioresdet = null;
public vpda.ventaspda.ctacteret _ctacteret = null;
public vpda.ventaspda.codautorizacion _codautorizacion = null;
public vpda.ventaspda.consolidadoxruta _consolidadoxruta = null;
/**
 * Supplies screen size, scale setting, view scaling and the scale factor used in _activity_create.
 */
public vpda.ventaspda.scale _scale = null;
public vpda.ventaspda.tabhostextras _tabhostextras = null;
public vpda.ventaspda.signaturecapture _signaturecapture = null;
public vpda.ventaspda.numeracionremmod _numeracionremmod = null;
public vpda.ventaspda.code25i _code25i = null;
}
