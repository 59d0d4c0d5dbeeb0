/*
 * Shows an Android screen listing the products linked to the SKU key in main._g_skuclave, with an
 * icon per row for whether the product is already in the temporary order and whether a cluster
 * combo applies, and sends taps on to pedidos3 or proprincipalescombos. The lifecycle methods
 * create one process-wide BA, wait until the root layout has a non-zero width, then raise
 * activity_create and activity_resume, which reach the static handlers further down; key, menu,
 * pause and permission callbacks are forwarded as events the same way. Static fields are shared by
 * all instances: mostCurrent is the live instance and is cleared in onPause, previousOne lets a
 * new instance finish a stale one, and _l_procesandogrilla blocks the back key while the list is
 * rebuilt. Every resume rebuilds the list from main._sql and main._sqlmovimientos through
 * _fillproductlist, and item clicks pass the choice on by writing fields of main before starting
 * another activity.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class proprincipalesprosku extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and nulled in onPause; every static handler below reaches views
	 * and activityBA through it, so they only work while an instance is current.
	 */
	public static proprincipalesprosku mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout, so afterFirstLayout runs at most
	 * once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process; it is passed to the handler as its
	 * firsttime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    public static WeakReference<Activity> previousOne;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Reset to 0 by _globals each time the activity's globals are initialized.
	 */
	public static int _l_indice = 0;
	/**
	 * True while _fillproductlist runs; _activity_keypress consumes the back key while it is set,
	 * so the screen cannot be left mid-rebuild.
	 */
	public static boolean _l_procesandogrilla = false;
	 /**
	  * Cached result of subExists for activity_keypress; null means not asked yet, so the lookup
	  * happens once per instance.
	  */
	 private Boolean onKeySubExist = null;
	 /**
	  * Same caching as onKeySubExist, for activity_keyup.
	  */
	 private Boolean onKeyUpSubExist = null;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    mostCurrent = this;
    // The process BA is built only once; later instances reuse it and only get a new
    // activity-level BA in afterFirstLayout.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.proprincipalesprosku");
		processBA.loadHtSubs(this.getClass());
        // The display density is handed to BALayout before any layout exists, so later size
        // conversions use it.
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (proprincipalesprosku).");
			p.finish();
		}
    }
    // Marked paused until afterFirstLayout clears it, and the shared activityBA reference is
    // dropped until the new one is built.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the layout wait posted here, with a 5 ms
        // delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
	/**
	 * Polls every 5 ms until the root layout has been measured, pins its measured height and width
	 * into the layout params, then calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// The activity may have been paused between posts, which nulls mostCurrent; polling
			// then stops.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet, so the same runnable
			// is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured size into the params fixes the root size in pixels before the
			// layout file is loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, initializes globals, then raises activity_create
	 * followed by activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait ran; the stale one then
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.proprincipalesprosku");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Reset to 0 before any view of this activity is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The SHELL and CREATE events and the shell reinitialization happen only when the
        // shell-mode runtime check is true.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.proprincipalesprosku", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must be set before activity_create: _globals creates the _pnlbuscar and
        // _ltvresultado wrappers that _activity_create then loads, sizes and colors.
        initializeProcessGlobals();
		initializeGlobals();
        
        BA.LogInfo("** Activity (proprincipalesprosku) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so any later recreation in the same process receives
		// firsttime = false.
		isFirst = false;
		// Re-checked because mostCurrent can change while activity_create runs; resume is raised
		// only for the instance that is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (proprincipalesprosku) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is invalidated through reflection, so menu items
        // added during activity_create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items added by the create handler; onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items false is returned, so Android shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul: the item added as "mnuVolver" raises
			// "mnuvolver_click" when tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and is consumed; every other item goes to
    // the superclass.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true so the menu is displayed, whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override 
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Focus changes are forwarded only when a matching handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * One listener per menu item; a click raises the item's event name plus "_click", with the item
 * title as the sender.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return proprincipalesprosku.class;
	}
    /**
     * A hook gets the key first; otherwise activity_keypress decides. Back on API 18 and above is
     * consumed at once and handled in a posted runnable, while other keys are handled
     * synchronously and fall through to the superclass when not consumed.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
    }
	/**
	 * Raises activity_keypress for one key code, either posted through run or called directly
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the handler consumed the key; false on back finishes the
			// activity here. Trace: back with _l_procesandogrilla false makes _activity_keypress
			// call Finish and return false, so finish is reached again; back during a rebuild
			// returns true and nothing else happens.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode,android.view.KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same pattern as key down for activity_keyup, except it is always synchronous and never
	 * finishes the activity.
	 */
	@Override
	public boolean onKeyUp(int keyCode,android.view.KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skipped for an instance that never finished creation or is no longer current. Otherwise open
     * message boxes are dismissed, activity_pause gets isFinishing as UserClosed, and mostCurrent
     * is cleared.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (proprincipalesprosku) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
        	processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// An instance paused without finishing is remembered so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on destroy so no destroyed activity is held as the previous instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised through a posted message instead of directly, and only after the
        	// first create has completed.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * current when the message runs, so an instance paused before the post ran gets no resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (proprincipalesprosku) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

/**
 * Raises the globals event, which reaches _globals and rebuilds this activity's view wrappers.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event is raised per requested permission, carrying its name
    // and whether it was granted; grantResults is indexed in step with permissions, so both arrays
    // must have the same length.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Calls initializeProcessGlobals on the class named package name plus ".main" through reflection;
 * any failure is rethrown as RuntimeException and aborts the create sequence.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
public PanelWrapper _pnlbuscar = null;
public ListViewWrapper _ltvresultado = null;
/**
 * Shows a progress dialog, picks the orientation, loads the layout, applies scaling, sets the
 * title and the Volver menu item, sizes the panel and list, and applies the shared RGB color. Any
 * exception propagates to the caller.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."));
new Phone();
// Screens with size below 6 get orientation value 1, all others -1; the same size decides the
// scale and list margins below.
if (scale._getscreensize(mostCurrent.activityBA) <6) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("proprincipalesprosku",mostCurrent.activityBA);
if (scale._getscreensize(mostCurrent.activityBA) >=9) { 
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala)*2.0);
 }else {
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Productos del SKUClave"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
// The search panel is stretched to the activity's full width and height.
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
if (scale._getscreensize(mostCurrent.activityBA) >=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
// The list spans the full width minus 10 pixels, and its height runs from its top to the bottom
// minus 20 dip times the scale factor. Example: height 1200, top 100, 20 dip = 40 px at density 2,
// factor 1 gives 1060.
mostCurrent._ltvresultado.setWidth((int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10)));
mostCurrent._ltvresultado.setHeight((int) ((double) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-((double) Common.DipToCurrent((int) (20))*scale._getscalefactor(mostCurrent.activityBA))));
mostCurrent._ltvresultado.setFastScrollEnabled(Common.True);
 }else {
// Same sizing for smaller screens, with a 10 dip bottom margin instead of 20.
mostCurrent._ltvresultado.setWidth((int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10)));
mostCurrent._ltvresultado.setHeight((int) ((double) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-((double) Common.DipToCurrent((int) (10))*scale._getscalefactor(mostCurrent.activityBA))));
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setFastScrollEnabled(Common.True);
 };
// One RGB built from main._g_rojo, _g_verde and _g_azul colors the list, its scrolling background,
// the panel and the activity.
mostCurrent._ltvresultado.setColor(Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
mostCurrent._pnlbuscar.setColor(Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
mostCurrent._activity.setColor(Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
return "";
}
/**
 * Returns true to consume a key. Back while the list is being rebuilt is swallowed; otherwise the
 * activity finishes and starts proprincipalesevo when main._g_evocombos is "SI", else
 * proprincipales, and returns false. Menu is consumed; every other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (_l_procesandogrilla==Common.False) { 
mostCurrent._activity.Finish();
if (main._g_evocombos.equals("SI")) { 
Common.StartActivity(processBA,"proprincipalesevo");
 }else {
Common.StartActivity(processBA,"proprincipales");
 };
 }else {
return Common.True;
 };
 };
if (_keycode==Common.KeyCodes.KEYCODE_MENU) { 
return Common.True;};
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, so the list always reflects the current temporary order. The dialog is
 * shown with cancel disabled and the list hidden while it is refilled, then both are restored.
 */
public static String  _activity_resume() throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."),Common.False);
mostCurrent._ltvresultado.setVisible(Common.False);
_fillproductlist();
mostCurrent._ltvresultado.setVisible(Common.True);
Common.ProgressDialogHide();
return "";
}
/**
 * Rebuilds the list: reads the selected client's cluster, then for each product of the SKU key
 * checks the temporary order and combo membership, looks up its price and adds a two-line row with
 * an icon and a proid tag. With no products a single placeholder row is added.
 */
public static String  _fillproductlist() throws Exception{
_l_procesandogrilla = Common.True;
// DoEvents processes pending UI messages before the queries begin; the flag set just before keeps
// the back key blocked meanwhile.
Common.DoEvents();
SQL.CursorWrapper _cartcc = new SQL.CursorWrapper();
SQL.CursorWrapper _c3 = new SQL.CursorWrapper();
SQL.CursorWrapper _ccarttmp = new SQL.CursorWrapper();
CanvasWrapper.BitmapWrapper _b1 = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _b2 = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _b3 = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _b4 = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _b5 = new CanvasWrapper.BitmapWrapper();
SQL.CursorWrapper _cproductosclusterccommm = new SQL.CursorWrapper();
CanvasWrapper.BitmapWrapper _b6 = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _b7 = new CanvasWrapper.BitmapWrapper();
SQL.CursorWrapper _clienteccc = new SQL.CursorWrapper();
// The cluster comes from the selected client's row only when main._g_cluster is "SI"; with no
// matching client or the feature off it falls back to "".
_clienteccc.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(main._g_clienteseleccionado)}));
String _lcluster;
if (_clienteccc.getRowCount()>0) { 
_clienteccc.setPosition((int) (0));
if (main._g_cluster.equals("SI")) { 
_lcluster = _clienteccc.GetString("clicluster");
 }else {
_lcluster = "";
 };
 }else {
_lcluster = "";
 };
_clienteccc.Close();
// _b6 and _b7 mark plain rows in and out of the temporary order, _b4 and _b5 combo rows in and out
// of it.
_b6.Initialize(Common.File.getDirAssets(),"skusi.png");
_b7.Initialize(Common.File.getDirAssets(),"skuno.png");
_b1.Initialize(Common.File.getDirAssets(),"venok.png");
_b2.Initialize(Common.File.getDirAssets(),"venno.png");
_b3.Initialize(Common.File.getDirAssets(),"proesp.png");
_b4.Initialize(Common.File.getDirAssets(),"proespsi.png");
_b5.Initialize(Common.File.getDirAssets(),"proespno.png");
// Rows are 70 dip high with 15-size bold white text at the bottom of the label.
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (70)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(Common.True);
// Cleared first so repeated resumes do not append duplicate rows.
mostCurrent._ltvresultado.Clear();
int _icantsku = 0;
SQL.CursorWrapper _cartc = new SQL.CursorWrapper();
// Distinct products for main._g_skuclave joined to their descriptions and codes, ordered by
// ordencor, then ordensku, then description.
_ccarttmp.setObject(main._sql.ExecQuery2("SELECT DISTINCT skuclaves.proid, productos.prodes, productos.procod FROM skuclaves INNER JOIN productos ON (skuclaves.proid = productos.proid) WHERE skuclave = ? ORDER BY skuclaves.ordencor,skuclaves.ordensku,productos.prodes",new String[] {String.valueOf(main._g_skuclave)}));
if (_ccarttmp.getRowCount()>0) { 
final int limit = _ccarttmp.getRowCount()-1;
_icantsku = 0;
String _lprodescombo = "";
for (int _i = 0; _i <= limit; _i++) {
_ccarttmp.setPosition(_i);
// A product counts as already loaded when any temporary order detail row has its proid.
_cartc.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {_ccarttmp.GetString("proid")}));
// Counts listed products; only a zero total leads to the placeholder row.
_icantsku = (int) (_icantsku+1);
boolean _lexiste = Common.False;
if (_cartc.getRowCount()>0) { 
_lexiste = Common.True;
 };
_cartc.Close();
// Unless both main._g_andina and main._g_evocombos are "SI", a product that appears in a combo of
// the temporary order also counts as loaded.
if (!(main._g_andina.equals("SI") && main._g_evocombos.equals("SI"))) { 
if (general.isComboProductInTempOrder(mostCurrent.activityBA,_ccarttmp.GetString("proid"))) { 
_lexiste = Common.True;
 };
 };
// Price comes from main._g_lisid's list, rounded to main._g_decimales: 10.456 with 2 decimals
// shows "$ 10.46"; with no price row the text is "$ 0.00".
_c3.setObject(main._sql.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(main._g_lisid)+" And proid = ?",new String[] {_ccarttmp.GetString("proid")}));
String _lprecio;
if (_c3.getRowCount()>0) { 
_c3.setPosition((int) (0));
_lprecio = "$ "+BA.NumberToString(Common.Round2(_c3.GetDouble("lispredetprecio"),main._g_decimales));
 }else {
_lprecio = "$ 0.00";
 };
_c3.Close();
// Combo items carry the "SKUCBO" suffix so a click opens the combo list
if (_lexiste==Common.True) { 
_lprodescombo = "";
boolean _ltienecombo = Common.False;
// A product is shown as a combo when some productoscombos row for it has a comid that is a product
// in the client's cluster and the first such row's proid exists in productos; only that first row
// is checked.
_cartcc.setObject(main._sql.ExecQuery2("SELECT * FROM productoscombos WHERE proid = ? AND comid IN (SELECT productos.proid FROM productoscluster, productos WHERE productoscluster.proid = productos.proid AND cluster = ?)",new String[] {_ccarttmp.GetString("proid"),_lcluster}));
if (_cartcc.getRowCount()>0) { 
_cartcc.setPosition((int) (0));
_cproductosclusterccommm.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {_cartcc.GetString("proid")}));
if (_cproductosclusterccommm.getRowCount()>0) { 
_ltienecombo = Common.True;
_lprodescombo = " (COMBO)";
 };
_cproductosclusterccommm.Close();
 };
_cartcc.Close();
if (_ltienecombo==Common.False) { 
// The first line is the description cut to 26 characters plus "...", the second "(procod)=price":
// code 123 at "$ 10.46" reads "(123)=$ 10.46". The tag is the bare proid.
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(general._leftchars(mostCurrent.activityBA,_ccarttmp.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_ccarttmp.GetString("procod")+")="+_lprecio),_b6.getObject(),_ccarttmp.GetString("proid"));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(general._leftchars(mostCurrent.activityBA,_ccarttmp.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_ccarttmp.GetString("procod")+")="+_lprecio+" "+_lprodescombo),_b4.getObject(),_ccarttmp.GetString("proid")+"SKUCBO");
 };
 }else {
// Same combo test as the loaded branch, but rows use the not-loaded icons _b7 and _b5.
boolean _ltienecombo = Common.False;
_cartcc.setObject(main._sql.ExecQuery2("SELECT * FROM productoscombos WHERE proid = ? AND comid IN (SELECT productos.proid FROM productoscluster, productos WHERE productoscluster.proid = productos.proid AND cluster = ?)",new String[] {_ccarttmp.GetString("proid"),_lcluster}));
if (_cartcc.getRowCount()>0) { 
_cartcc.setPosition((int) (0));
_cproductosclusterccommm.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {_cartcc.GetString("proid")}));
if (_cproductosclusterccommm.getRowCount()>0) { 
_ltienecombo = Common.True;
_lprodescombo = " (COMBO)";
 };
_cproductosclusterccommm.Close();
 };
_cartcc.Close();
if (_ltienecombo==Common.False) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(general._leftchars(mostCurrent.activityBA,_ccarttmp.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_ccarttmp.GetString("procod")+")="+_lprecio),_b7.getObject(),_ccarttmp.GetString("proid"));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(general._leftchars(mostCurrent.activityBA,_ccarttmp.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_ccarttmp.GetString("procod")+")="+_lprecio+" "+_lprodescombo),_b5.getObject(),_ccarttmp.GetString("proid")+"SKUCBO");
 };
 };
 }
// The products cursor is closed on both the filled and the empty path.
_ccarttmp.Close();
 }else {
_ccarttmp.Close();
 };
if (_icantsku==0) { 
// The placeholder is tagged -1, which both click handlers test for and ignore.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos claves."),(Object)(-1));
 };
// Scrolls back to the first row after each rebuild.
mostCurrent._ltvresultado.SetSelection((int) (0));
_l_procesandogrilla = Common.False;
return "";
}
/**
 * Resets the index and flag and creates new, uninitialized wrappers for the panel and list; the
 * layout loaded in _activity_create attaches them to views.
 */
public static String  _globals() throws Exception{
_l_indice = 0;
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_procesandogrilla = false;
return "";
}
/**
 * Placeholder rows are ignored. A tag ending in "SKUCBO" has its last 6 characters removed
 * ("4512SKUCBO" becomes "4512"), is stored in main._g_proidencombo and opens proprincipalescombos;
 * any other tag opens pedidos3 unless the product is already in the temporary order, which shows a
 * message instead.
 */
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
SQL.CursorWrapper _cartc = new SQL.CursorWrapper();
// Cleared on every click so a plain product click never carries a combo id left from an earlier
// click.
main._g_proidencombo = "";
if (mostCurrent._ltvresultado.GetItem(_position).equals((Object)(-1))==false) { 
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)),(long) (6)).equals("SKUCBO")) { 
main._g_proidencombo = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
main._g_proidencombo = general._leftchars(mostCurrent.activityBA,main._g_proidencombo,(long) (main._g_proidencombo.length()-6));
Common.StartActivity(processBA,"proprincipalescombos");
 }else {
_cartc.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))}));
if (_cartc.getRowCount()>0) { 
_cartc.Close();
Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Before pedidos3 starts, both new-item fields are set to 1.0, the tapped proid is stored and the
// rubro and subrubro ids are reset to 0.
main._g_nuevoitem = 1.0;
_cartc.Close();
main._g_nuevoitembuscar = 1.0;
main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
main._g_rubid = (int) (0);
main._g_subrubid = (int) (0);
Common.StartActivity(processBA,"pedidos3");
 };
 };
 };
return "";
}
/**
 * Only when main._g_cluster is "SI" and the row is not the placeholder: lists the combo components
 * whose comid equals the row tag within main._g_lisid's list, showing code, trimmed description,
 * quantity and price per component in a message box; no box appears when no component rows exist.
 */
public static String  _ltvresultado_itemlongclick(int _position,Object _value) throws Exception{
if (main._g_cluster.equals("SI")) { 
SQL.CursorWrapper _c = new SQL.CursorWrapper();
SQL.CursorWrapper _comb = new SQL.CursorWrapper();
String _stproductoscombos = "";
if (mostCurrent._ltvresultado.GetItem(_position).equals((Object)(-1))==false) { 
_c.setObject(main._sql.ExecQuery2("SELECT * FROM productoscombos WHERE comid = ? And lisid = "+BA.NumberToString(main._g_lisid),new String[] {BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))}));
if (_c.getRowCount()>0) { 
final int limit = _c.getRowCount()-1;
for (int _i = 0; _i <= limit; _i++) {
_c.setPosition(_i);
_comb.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {_c.GetString("proid")}));
if (_comb.getRowCount()>0) { 
_comb.setPosition((int) (0));
// Numbering uses the loop index plus 1, so a component whose product row is missing leaves a gap
// in the numbers.
_stproductoscombos = _stproductoscombos+BA.NumberToString(_i+1)+". Cod.: "+_comb.GetString("procod")+"\n";
_stproductoscombos = _stproductoscombos+_comb.GetString("prodes").trim()+"\n";
_stproductoscombos = _stproductoscombos+"Cantidad: "+BA.NumberToString(_c.GetDouble("procan"))+"\n";
_stproductoscombos = _stproductoscombos+"Precio: $ "+BA.NumberToString(_c.GetDouble("lisven"))+"\n\n";
 };
_comb.Close();
 }
Common.Msgbox(BA.ObjectToCharSequence(_stproductoscombos),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
_c.Close();
 };
 };
return "";
}
/**
 * Empty; this activity keeps no process globals of its own.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Module references declared as instance fields; none is assigned in this class, and the static
 * code reaches main, scale and general through their static members.
 */
public dateutils _dateutils = null;
public vpda.ventaspda.main _main = null;
public vpda.ventaspda.proprincipalesproskuevo _proprincipalesproskuevo = null;
public vpda.ventaspda.proprincipalesproskuevoimperdonables _proprincipalesproskuevoimperdonables = null;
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
public vpda.ventaspda.retornables _retornables = null;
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
public vpda.ventaspda.scale _scaleref = null;
public vpda.ventaspda.tabhostextras _tabhostextras = null;
public vpda.ventaspda.signaturecapture _signaturecapture = null;
public vpda.ventaspda.numeracionremmod _numeracionremmod = null;
public vpda.ventaspda.code25i _code25i = null;
}
