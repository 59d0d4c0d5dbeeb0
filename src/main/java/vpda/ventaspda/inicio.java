/*
 * Runs the app's start screen: a user picker and password field that, after a match in the
 * usuarios table, turn into a dashboard with a date header, visit statistics and an options menu
 * built from feature flags held in `main`. Android lifecycle callbacks feed a process-wide BA
 * object that raises named events, and those reach the static `_activity_*`, `_btn*_click` and
 * `_mnu*_click` subs below. Creation runs in a fixed order: onCreate, a layout poll in
 * WaitForLayout, then afterFirstLayout running process globals, `_globals`, `activity_create` and
 * `activity_resume`. Event subs are static and reach the live screen only through `mostCurrent`,
 * which is null while paused. Menu handlers start other activities; some first ask for a numeric
 * key.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields carry process-wide state that outlives one instance, while instance fields hold
 * this screen's BA and view wrappers; static subs must go through mostCurrent to reach those
 * wrappers.
 */
public class inicio extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause, and compared with `this` in several
	 * callbacks so that a callback from an instance that is no longer in front does nothing.
	 */
	public static inicio mostCurrent;
	/**
	 * Static so the static WaitForLayout can read it; reset to false in every onCreate and set
	 * true once a laid-out pass has been handled, which makes any poll still queued return at
	 * once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes, then false for the rest of the process;
	 * passed to activity_create as firstTime, so one-time setup there runs once per process, not
	 * once per instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by every later instance; each
	 * lifecycle method calls it without a null check, so it must exist before any of them runs.
	 */
	public static BA processBA;
	/**
	 * Stays null from onCreate until afterFirstLayout builds it; onResume relies on that null to
	 * tell a fresh creation, which raises resume itself, from a real return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem and turned into platform menu entries in onCreateOptionsMenu;
     * while null, that method reports that there is no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * An instance that paused without finishing is remembered here so that the next instance
     * created can finish it; the weak reference does not keep the old activity alive, and
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so the layout poll and afterFirstLayout both treat this instance as the
		// current one.
		mostCurrent = this;
		// Only the first creation in the process builds processBA, loads its subs by reflection on
		// this class and records the display density for layout scaling; a later creation reuses
		// processBA and finishes the remembered paused instance if it is still reachable and is
		// not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.inicio");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (inicio).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears the flag just before raising
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is the constant false, so the title feature is always removed;
		// requestFeature has to run before setContentView, which is why it comes before the layout
		// is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Drops the previous instance's activity BA from the shared state so nothing uses it in
        // the gap before afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for this instance so the poll runs again even when an earlier instance had already
		// finished its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted after 5 ms only when startFromActivity returns true; otherwise
        // wl stays with the starter helper, which got it as an argument.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the root layout has a width, then runs
	 * afterFirstLayout once. It stops without action if the layout was already handled or if no
	 * instance is current, for example after onPause cleared mostCurrent.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet; re-posting itself keeps
			// waiting without blocking the UI thread.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, replacing the values the
			// params had before this point.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before afterFirstLayout runs so that any poll already queued returns at once
			// instead of running creation a second time.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and its ActivityWrapper, initializes globals, then raises
	 * activity_create and activity_resume in that order. Scaling and view positioning in
	 * activity_create depend on this running only after a measured layout exists.
	 */
	private void afterFirstLayout() {
        // Returns when another instance became current between the poll being queued and this
        // call.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.inicio");
        
        // The shared process BA gets only a weak reference, so it does not keep this activity's BA
        // alive after the activity goes away.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this instance's wrappers and views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only on the first creation, CREATE hands the runtime both
        // BAs and the wrapper, and the wrapper is then re-initialized for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.inicio", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Main's process globals are set up before this module's globals and before
        // activity_create, which reads static fields of `main` such as `_g_escala` and
        // `_g_identificador`.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (inicio) Create, isFirst = " + isFirst + " **");
        // isFirst is passed and then cleared right away, so exactly one activity_create per
        // process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start or finish activities; if another instance became current
		// meanwhile, this one skips its resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (inicio) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so the menu is
        // rebuilt; a reflection failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
	}
	/**
	 * Items are kept in call order, which is the order onCreateOptionsMenu adds them; adding the
	 * same item twice lists it twice.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
        // A true result from the hook means it handled the menu, so the stored items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when nothing was added tells the platform not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        if (bmi.addToBar) {
				            // The value 1 passed to setShowAsAction is the platform flag for
				            // showing the item in the action bar when there is room; it is only
				            // applied to items marked addToBar.
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
            }
			// The event name is lowercased with the runtime culture, so an item registered as
			// "mnuOrdenes" raises "mnuordenes_click", which matches the static `_mnuordenes_click`
			// sub below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises its own event and is consumed; every other item falls back to the
    // platform's handling, since normal items already have click listeners.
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
    // The hook result is ignored and true is returned, so the platform always displays the
    // prepared menu.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    // Start and stop only forward to hooks after the platform call; no event sub is raised for
    // them.
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lowercase event name chosen when the menu was built and raises "<name>_click"
	 * with the item's title as the sender; returning true consumes the click.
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
    /**
     * Lets other code refer to this activity by class, as `firebasemessaging.getObject()` is
     * passed to CallSubDelayed during login.
     */
    public static Class<?> getObject() {
		return inicio.class;
	}
	/**
	 * Cached the first time a key event arrives so the sub lookup runs once per instance; null
	 * means it has not been checked yet.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before activity_keypress is consulted.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// For Back on API 18 and later the sub runs later from a posted runnable, so this call
			// returns true at once and the platform's own Back handling never runs for this press.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and Back on older systems, run the sub right away; only a handled
				// result stops the default behavior.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
        
	}
	/**
	 * Turns activity_keypress results into key handling: null or true means handled, false for
	 * Back finishes the activity here, and false for any other key lets the platform handle it. kc
	 * carries the key code when run from the handler.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result also counts as handled, so a sub that returns nothing still consumes
			// the key.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Key-up follows the same pattern as key-down: hook first, then a cached lookup of
        // activity_keyup, with a null or true result consuming the key.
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
		// Storing the new intent means later getIntent calls see it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause before the first layout raises no
        // event; a pause from an instance that is no longer current is ignored too.
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (inicio) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());	
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, pending layout polls and ResumeMessage runs do nothing until
        // onResume sets it again.
        mostCurrent = null;
        // Only an instance that may come back is remembered, so the next creation can finish it; a
        // finishing one needs no later finish call.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the remembered paused instance so no later creation tries to finish it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again before anything else, so static subs reach this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, not inline, and only when creation already
        	// finished; during creation afterFirstLayout raises it instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed activity weakly and, when run, does nothing unless that same activity is
     * still current; otherwise it clears the paused flag and raises activity_resume with the
     * activity wrapper.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            inicio current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (inicio) Resume **");
		    // mostCurrent is read again here; the event is skipped if it changed after the check
		    // above.
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime gets the result first, with the data intent; the hook afterwards only
		// receives the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which runs `_globals` below and replaces every view wrapper with a
		// fresh, unbound one.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission with a name and a granted flag, a grant
     * result of 0 meaning granted. Example: two permissions with results 0 and -1 give (first,
     * true) then (second, false). The resumable transmission subs read those two values as
     * result[0] and result[1]. grantResults must be at least as long as permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up the class named after the package plus ".main" and calls its static
            // initializeProcessGlobals by reflection; any failure, such as a missing class or
            // method, is rethrown unchecked out of afterFirstLayout.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Panel stretched over the whole activity in activity_create; clicking it opens the options menu.
 */
public anywheresoftware.b4a.objects.PanelWrapper _fondo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btningresar = null;
/**
 * Filled by _cargarusuarios with logins in ascending order, or with the single entry "Sin
 * usuarios." when the table is empty; login reads its selected item.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _spusuario = null;
/**
 * Its trimmed text is compared exactly with the stored usupwd of the selected login.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _edclave = null;
/**
 * Centered a little above the middle on creation, then shrunk and moved under lb4 after a
 * successful login.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlmainbackground = null;
public anywheresoftware.b4a.phone.PhoneEvents _phoneevents = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbide = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbusuario = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdia = null;
/**
 * Used only to hold today's year, month and day during activity_resume; the dialog itself is not
 * shown there.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _datedialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbversion = null;
/**
 * Its click asks for a numeric key and then opens seteo or leaves to Main.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbseteo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfechasincro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclientes = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrutas = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntransmision = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnindicadores = null;
/**
 * The four views from here on show the percentages computed by _actualizarcumplimiento.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbcumplimiento = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _procumplimiento = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbefectividad = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proefectividad = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllinea = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfechaactual = null;
public b4a.example.dateutils _dateutils = null;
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
public vpda.ventaspda.scale _scale = null;
public vpda.ventaspda.tabhostextras _tabhostextras = null;
public vpda.ventaspda.signaturecapture _signaturecapture = null;
public vpda.ventaspda.numeracionremmod _numeracionremmod = null;
public vpda.ventaspda.code25i _code25i = null;

/**
 * Locks phones to portrait and leaves larger screens free, loads the "inicio" layout, scales it
 * and positions the login panel. Example: a screen size of 5.5 passes 1 (portrait) to
 * SetScreenOrientation, while 7.0 passes -1 (unspecified).
 */
public static String _activity_create(boolean firstTime) throws Exception {
    new Phone();
    if (scale._getscreensize(mostCurrent.activityBA) < 6.0F) {
        Phone.SetScreenOrientation(processBA, 1);
    } else {
        Phone.SetScreenOrientation(processBA, -1);
    }
    // LoadLayout must come first: the wrappers created by _globals are empty until the layout
    // binds them to views.
    mostCurrent._activity.LoadLayout("inicio", mostCurrent.activityBA);
    // The scale comes from the string `main._g_escala`; a value that is not a number throws
    // NumberFormatException and ends activity_create.
    scale._setscale(mostCurrent.activityBA, Double.parseDouble(main._g_escala));
    scale._scaleall(mostCurrent.activityBA, mostCurrent._activity, true);
    mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Versi\u00f3n " + main._appversion));
    scale._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._pnlmainbackground.getObject()));
    // Top is half the activity height minus two thirds of the panel height. Example: activity 1280
    // and panel 600 give 640 - 400 = 240, so the panel's center at 540 sits 100 px above the
    // middle.
    mostCurrent._pnlmainbackground.setTop((int) (mostCurrent._activity.getHeight() / 2.0 - mostCurrent._pnlmainbackground.getHeight() / 1.5));
    scale._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._spusuario.getObject()));
    scale._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._edclave.getObject()));
    scale._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btningresar.getObject()));
    // The background panel is sized to cover the whole activity.
    mostCurrent._fondo.setLeft(0);
    mostCurrent._fondo.setTop(0);
    mostCurrent._fondo.setWidth(mostCurrent._activity.getWidth());
    mostCurrent._fondo.setHeight(mostCurrent._activity.getHeight());
    // On the first creation in the process every dashboard view is hidden, so only the user
    // picker, password field and enter button show; later creations keep the visibility set by the
    // freshly loaded layout.
    if (firstTime) {
        mostCurrent._lb1.setVisible(false);
        mostCurrent._lb2.setVisible(false);
        mostCurrent._lb3.setVisible(false);
        mostCurrent._lb4.setVisible(false);
        mostCurrent._lbdia.setVisible(false);
        mostCurrent._lbide.setVisible(false);
        mostCurrent._lbusuario.setVisible(false);
        mostCurrent._lbversion.setVisible(false);
        mostCurrent._lbfechasincro.setVisible(false);
        mostCurrent._btnclientes.setVisible(false);
        mostCurrent._btnrutas.setVisible(false);
        mostCurrent._btntransmision.setVisible(false);
        mostCurrent._btnindicadores.setVisible(false);
        mostCurrent._lbcumplimiento.setVisible(false);
        mostCurrent._procumplimiento.setVisible(false);
        mostCurrent._lbefectividad.setVisible(false);
        mostCurrent._proefectividad.setVisible(false);
        mostCurrent._pnllinea.setVisible(false);
        mostCurrent._lbfechaactual.setVisible(false);
        // GPS and phone events are initialized once per process, with event prefixes "GPS1" and
        // "telefono".
        main._gps.Initialize("GPS1");
        mostCurrent._phoneevents.Initialize(processBA, "telefono");
    }
    // The identifier is shown in upper case; activity_resume sets the same text again.
    mostCurrent._lbide.setText(BA.ObjectToCharSequence(main._g_identificador.toUpperCase()));
    return "";
}
/**
 * Only Back is acted on: a Yes/No box asks whether to leave. Yes sets `_g_salir` to 1, starts Main
 * and returns false, which makes HandleKeyDelayed finish this activity; any other answer returns
 * true and the key is ignored. Every other key returns false.
 */
public static boolean _activity_keypress(int keyCode) throws Exception {
    if (keyCode == KeyCodes.KEYCODE_BACK) {
        int res = Common.Msgbox2(BA.ObjectToCharSequence("Desea salir de Ventas PDA."), BA.ObjectToCharSequence("Ventas PDA"), "Si", "", "No",
                Common.LoadBitmap(File.getDirAssets(), "logoventaspda.png").getObject(), mostCurrent.activityBA);
        if (res != DialogResponse.POSITIVE) {
            return true;
        }
        // With `_g_salir` at 1, _activity_pause also finishes this activity whenever it goes to
        // the background.
        main._g_salir = 1;
        Common.StartActivity(processBA, "Main");
    }
    if (keyCode == KeyCodes.KEYCODE_MENU) {
        return false;
    }
    return false;
}
public static String _activity_pause(boolean userClosed) throws Exception {
    // `_g_salir` is not reset here, so once set by the exit prompt, the seteo dialog or a pending
    // settings download, every pause of this screen finishes it.
    if (main._g_salir == 1) {
        mostCurrent._activity.Finish();
    }
    return "";
}
/**
 * Refreshes the header from `main`'s globals, reloads users and recomputes the dashboard on every
 * resume. Any exception is stored with setLastException and not rethrown, so a failure partway
 * leaves the remaining labels as they were.
 */
public static String _activity_resume() throws Exception {
    try {
        mostCurrent._datedialog.setYear(DateTime.GetYear(DateTime.getNow()));
        mostCurrent._datedialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
        mostCurrent._datedialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
        // Day and month are padded by prefixing "0" and passing the text to general._rightchars
        // with 2, so day 5 and month 3 give "05/03/" followed by the full year, while 12 gives
        // "012" trimmed to "12".
        mostCurrent._lbdia.setText(BA.ObjectToCharSequence(general._rightchars(mostCurrent.activityBA, "0" + BA.NumberToString(mostCurrent._datedialog.getDayOfMonth()), 2L)
                + "/" + general._rightchars(mostCurrent.activityBA, "0" + BA.NumberToString(mostCurrent._datedialog.getMonth()), 2L)
                + "/" + BA.NumberToString(mostCurrent._datedialog.getYear())));
        mostCurrent._lbdia.setTextColor(Colors.White);
        mostCurrent._lbide.setText(BA.ObjectToCharSequence(main._g_identificador.toUpperCase()));
        mostCurrent._lbide.setTextColor(Colors.White);
        // Adds " (INV)" to the user name when `_g_ventaspdacsolo` is "SI".
        if (main._g_ventaspdacsolo.equals("SI")) {
            mostCurrent._lbusuario.setText(BA.ObjectToCharSequence(main._g_usuarionombre.toUpperCase().trim() + " (INV)"));
        } else {
            mostCurrent._lbusuario.setText(BA.ObjectToCharSequence(main._g_usuarionombre.toUpperCase().trim()));
        }
        mostCurrent._lbusuario.setTextColor(Colors.White);
        mostCurrent._lbfechasincro.setText(BA.ObjectToCharSequence(main._g_fechorsincro.trim()));
        mostCurrent._lbfechasincro.setTextColor(Colors.White);
        // With electronic invoicing on, the version gets "(FE-EVO)" when `_g_pathserverelec`
        // contains "evo" and "(FE)" otherwise; without it, only the version number is shown.
        if (main._g_facturaelectronica.equals("SI")) {
            if (main._g_pathserverelec.contains("evo")) {
                mostCurrent._lbversion.setText(BA.ObjectToCharSequence("Versi\u00f3n: " + main._appversion.trim() + " (FE-EVO)"));
            } else {
                mostCurrent._lbversion.setText(BA.ObjectToCharSequence("Versi\u00f3n: " + main._appversion.trim() + " (FE)"));
            }
            mostCurrent._lbversion.setTextColor(Colors.White);
        } else {
            mostCurrent._lbversion.setText(BA.ObjectToCharSequence("Versi\u00f3n: " + main._appversion.trim()));
            mostCurrent._lbversion.setTextColor(Colors.White);
        }
        // A long-form date with no zero padding: day number, month name from
        // general._getmonthname, and year.
        mostCurrent._lbfechaactual.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())
                + " " + general._getmonthname(mostCurrent.activityBA, mostCurrent._datedialog.getMonth())
                + " " + BA.NumberToString(mostCurrent._datedialog.getYear())));
        // A pending settings download sets the exit flag and starts Main, but the rest of this
        // method still runs.
        if (main._g_descargarseteo == 1) {
            main._g_salir = 1;
            Common.StartActivity(processBA, "Main");
        }
        // Users are reloaded on every resume, which moves the picker's selection back to the first
        // login.
        _cargarusuarios();
        _actualizarcumplimiento();
    } catch (Exception e) {
        processBA.setLastException(e);
    }
    return "";
}
public static String _btnclientes_click() throws Exception {
    // Clears the selected route before opening Clientes; the Clientes menu entry does the same.
    main._g_rutaseleccionada = 0;
    Common.StartActivity(processBA, "Clientes");
    return "";
}
public static String _btnindicadores_click() throws Exception {
    // When `_g_nrodis` is 507 a fixed web report opens through a VIEW intent and no local
    // indicators are checked; otherwise the same flag and table checks used after login decide
    // which indicator screens to open.
    if (main._g_nrodis == 507) {
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.VIEW",
                "https://app.powerbi.com/links/REPORT_LINK_PLACEHOLDER?ctid=00000000-0000-0000-0000-000000000000&pbi_source=linkShare");
        Common.StartActivity(processBA, intent.getObject());
    } else {
        // A screen is started only if its table has rows for the current user; the cursor is
        // closed before the start call, and a query error is stored without stopping the other
        // checks.
        if (main._g_andina.equals("SI") && main._g_verindicadores.equals("SI")) {
            try {
                SQL.CursorWrapper cursor = new SQL.CursorWrapper();
                cursor.setObject(main._sql.ExecQuery("SELECT * FROM coberturaratiovendedor WHERE usuid = "
                        + BA.NumberToString(main._g_usuario) + " AND tipo = 1"));
                boolean tieneregistros = cursor.getRowCount() > 0;
                cursor.Close();
                if (tieneregistros) {
                    Common.StartActivity(processBA, "indicadores");
                }
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        // This path starts indicadoresotros without any table check.
        if (!main._g_andina.equals("SI") && main._g_verindicadoresotros.equals("SI")) {
            Common.StartActivity(processBA, "indicadoresotros");
        }
        // `_g_dsc` takes precedence over `_g_verindicadoresfamilia`, although both branches run
        // the same query and open the same screen. With several flags on, more than one screen can
        // start in a row.
        if (main._g_dsc.equals("SI")) {
            try {
                SQL.CursorWrapper cursor = new SQL.CursorWrapper();
                cursor.setObject(main._sql.ExecQuery("SELECT * FROM objetivosvendedorfamilia WHERE usuid = "
                        + BA.NumberToString(main._g_usuario)));
                boolean tieneregistros = cursor.getRowCount() > 0;
                cursor.Close();
                if (tieneregistros) {
                    Common.StartActivity(processBA, "indicadoresfamilia");
                }
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        } else if (main._g_verindicadoresfamilia.equals("SI")) {
            try {
                SQL.CursorWrapper cursor = new SQL.CursorWrapper();
                cursor.setObject(main._sql.ExecQuery("SELECT * FROM objetivosvendedorfamilia WHERE usuid = "
                        + BA.NumberToString(main._g_usuario)));
                boolean tieneregistros = cursor.getRowCount() > 0;
                cursor.Close();
                if (tieneregistros) {
                    Common.StartActivity(processBA, "indicadoresfamilia");
                }
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
    }
    return "";
}
/**
 * Clears the session globals first, so a failed attempt leaves no earlier user signed in. Login is
 * refused for the "Sin usuarios." entry and when `_g_nrodis` is 99999; otherwise the selected
 * login is looked up and its stored password compared.
 */
public static String _btningresar_click() throws Exception {
    SQL.CursorWrapper cursor = new SQL.CursorWrapper();
    main._g_usuario = 0;
    main._g_usuarionombre = "";
    main._g_topicvendedor = "";
    main._g_topicdispositivo = "";
    // "Sin usuarios." is the entry _cargarusuarios adds when the usuarios table is empty.
    if (mostCurrent._spusuario.getSelectedItem().equals("Sin usuarios.")) {
        Common.Msgbox(BA.ObjectToCharSequence("No existen usuarios para operar el dispositivo."),
                BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
    } else if (main._g_nrodis == 99999) {
        Common.Msgbox(BA.ObjectToCharSequence("La version de Ventas PDA Client (" + main._appversion
                + ") es diferente a Ventas PDA Desktop."), BA.ObjectToCharSequence("Ventas PDA"),
                mostCurrent.activityBA);
    } else {
        // The login is passed as a bound parameter; if no row is found, nothing is shown and the
        // cursor is just closed.
        cursor.setObject(main._sql.ExecQuery2("SELECT * FROM usuarios WHERE usulogin = ?",
                new String[] {mostCurrent._spusuario.getSelectedItem()}));
        if (cursor.getRowCount() > 0) {
            cursor.setPosition(0);
            // The comparison is exact and case-sensitive; only the typed text is trimmed, not the
            // stored value.
            if (cursor.GetString("usupwd").equals(mostCurrent._edclave.getText().trim())) {
                // Shrinks the panel to 1/2.5 of its size and moves it 50 dip, scaled, below lb4's
                // top. Example: a 600 x 500 panel becomes 240 x 200.
                mostCurrent._pnlmainbackground.setHeight((int) (mostCurrent._pnlmainbackground.getHeight() / 2.5));
                mostCurrent._pnlmainbackground.setWidth((int) (mostCurrent._pnlmainbackground.getWidth() / 2.5));
                mostCurrent._pnlmainbackground.setTop(mostCurrent._lb4.getTop() + (int) (Common.DipToCurrent(50) * scale._getscalefactor(mostCurrent.activityBA)));
                mostCurrent._pnlmainbackground.setLeft(0);
                mostCurrent._pnllinea.setLeft(0);
                mostCurrent._pnllinea.setTop(mostCurrent._pnlmainbackground.getTop());
                // The line panel spans the full width at the panel's top and is 3 dip shorter than
                // the panel.
                mostCurrent._pnllinea.setHeight(mostCurrent._pnlmainbackground.getHeight() - Common.DipToCurrent(3));
                mostCurrent._pnllinea.setWidth(mostCurrent._activity.getWidth());
                main._g_usuario = cursor.GetInt("usuid");
                main._g_usuarionombre = cursor.GetString("usulogin");
                // Topic names join a prefix, `_g_nrodis` and an id. Example: `_g_nrodis` 12 and
                // user 7 give "02-12-7"; the device topic is "04-12-" plus the upper-cased
                // identifier. They are set before SubscribeToTopics is queued, so that sub reads
                // the new values once this handler has returned.
                main._g_topicvendedor = "02-" + BA.NumberToString(main._g_nrodis) + "-" + BA.NumberToString(main._g_usuario);
                main._g_topicdispositivo = "04-" + BA.NumberToString(main._g_nrodis) + "-" + main._g_identificador.toUpperCase();
                Common.CallSubDelayed(processBA, firebasemessaging.getObject(), "SubscribeToTopics");
                // Unless both `_g_ventaspdac` and `_g_ventaspdacsolo` are "SI", indicator screens
                // open right after login under the same rules as the indicators button.
                if (!(main._g_ventaspdac.equals("SI") && main._g_ventaspdacsolo.equals("SI"))) {
                    if (main._g_andina.equals("SI") && main._g_verindicadores.equals("SI")) {
                        try {
                            SQL.CursorWrapper indicadoresCursor = new SQL.CursorWrapper();
                            indicadoresCursor.setObject(main._sql.ExecQuery("SELECT * FROM coberturaratiovendedor WHERE usuid = "
                                    + BA.NumberToString(main._g_usuario) + " AND tipo = 1"));
                            boolean tieneregistros = indicadoresCursor.getRowCount() > 0;
                            indicadoresCursor.Close();
                            if (tieneregistros) {
                                Common.StartActivity(processBA, "indicadores");
                            }
                        } catch (Exception e) {
                            processBA.setLastException(e);
                        }
                    }
                    if (!main._g_andina.equals("SI") && main._g_verindicadoresotros.equals("SI")) {
                        Common.StartActivity(processBA, "indicadoresotros");
                    }
                    if (main._g_dsc.equals("SI")) {
                        try {
                            SQL.CursorWrapper indicadoresCursor = new SQL.CursorWrapper();
                            indicadoresCursor.setObject(main._sql.ExecQuery("SELECT * FROM objetivosvendedorfamilia WHERE usuid = "
                                    + BA.NumberToString(main._g_usuario)));
                            boolean tieneregistros = indicadoresCursor.getRowCount() > 0;
                            indicadoresCursor.Close();
                            if (tieneregistros) {
                                Common.StartActivity(processBA, "indicadoresfamilia");
                            }
                        } catch (Exception e) {
                            processBA.setLastException(e);
                        }
                    } else if (main._g_verindicadoresfamilia.equals("SI")) {
                        try {
                            SQL.CursorWrapper indicadoresCursor = new SQL.CursorWrapper();
                            indicadoresCursor.setObject(main._sql.ExecQuery("SELECT * FROM objetivosvendedorfamilia WHERE usuid = "
                                    + BA.NumberToString(main._g_usuario)));
                            boolean tieneregistros = indicadoresCursor.getRowCount() > 0;
                            indicadoresCursor.Close();
                            if (tieneregistros) {
                                Common.StartActivity(processBA, "indicadoresfamilia");
                            }
                        } catch (Exception e) {
                            processBA.setLastException(e);
                        }
                    }
                }
                // With both flags "SI", a short fixed menu is built; otherwise entries are added
                // one by one according to feature flags, in the order they appear in the options
                // menu. AddMenuItem2 entries carry an icon from assets, while AddMenuItem entries
                // have none.
                if (main._g_ventaspdac.equals("SI") && main._g_ventaspdacsolo.equals("SI")) {
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Ordenes"), "mnuOrdenes", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Transmisi\u00f3n"), "mnuTransmision", Common.LoadBitmap(File.getDirAssets(), "trans.png").getObject());
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Productos"), "mnuProductos", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Configuraci\u00f3n"), "mnuConfiguracion", Common.LoadBitmap(File.getDirAssets(), "config.png").getObject());
                    mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Upgrade Ventas PDA"), "mnuUpgrade");
                    mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Descargar seteos de conexi\u00f3n"), "mnuDSeteos");
                    mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Descargar Soporte"), "mnuSoporte");
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Acerca de"), "mnuAcercade", Common.LoadBitmap(File.getDirAssets(), "acercade.png").getObject());
                } else {
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Clientes"), "mnuClientes", Common.LoadBitmap(File.getDirAssets(), "clientes.png").getObject());
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Pedidos fuera de ruta"), "mnuPedidos", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Rutas"), "mnuPedidosruta", Common.LoadBitmap(File.getDirAssets(), "pedidosruta.png").getObject());
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Consultar Pedidos"), "mnuVerpedidos", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Transmisi\u00f3n"), "mnuTransmision", Common.LoadBitmap(File.getDirAssets(), "trans.png").getObject());
                    if (main._g_andina.equals("SI")) {
                        // Andina takes precedence: with `_g_andina` "SI" the reply entry raises
                        // mnuenviarrespuestastareas, and only without it does `_g_dsc` add the DSC
                        // variant.
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Enviar respuestas tareas"), "mnuEnviarRespuestasTareas", Common.LoadBitmap(File.getDirAssets(), "trans.png").getObject());
                    } else if (main._g_dsc.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Enviar respuestas tareas"), "mnuEnviarRespuestasTareasDSC", Common.LoadBitmap(File.getDirAssets(), "trans.png").getObject());
                    }
                    // Credit-note entries need both invoicing and `_g_generanc`; the manual
                    // numbering entries are left out when electronic invoicing is on.
                    if (main._g_facturacion.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Consultar Facturas"), "mnuVerfacturas", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                        if (main._g_generanc.equals("SI")) {
                            mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Consultar Notas de Credito"), "mnuVernc", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                        }
                        if (!main._g_facturaelectronica.equals("SI")) {
                            mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Numeraci\u00f3n Facturas"), "mnuNumfacturas", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                            if (main._g_generanc.equals("SI")) {
                                mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Numeraci\u00f3n NC"), "mnuNumnc", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                            }
                        }
                    }
                    // Stock recharge needs `_g_recargastk` plus either invoicing or `_g_aquapda`.
                    if (main._g_recargastk.equals("SI") && (main._g_facturacion.equals("SI") || main._g_aquapda.equals("SI"))) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Recargas de Stock"), "mnuRecargaStock", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    // The rendición report comes with invoicing, or on its own when
                    // `_g_comasocrecibosnegativos` is "SI".
                    if (main._g_facturacion.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Informe Stock"), "mnuInformeStock", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Informe Rendici\u00f3n"), "mnuRendicion", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    } else if (main._g_comasocrecibosnegativos.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Informe Rendici\u00f3n"), "mnuRendicion", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    // Cuentas Corrientes is added either way; only the receipts entry depends on
                    // `_g_pagos`.
                    if (main._g_pagos.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Cuentas Corrientes"), "mnuVerctactegeneral", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Consultar Recibos"), "mnuVerpagos", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    } else {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Cuentas Corrientes"), "mnuVerctactegeneral", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    if (main._g_gastos.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Gastos"), "mnuGastos", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    if (main._g_ventaspdac.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Ordenes"), "mnuOrdenes", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    if (main._g_objetivos.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Objetivos"), "mnuObjetivos", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Productos"), "mnuProductos", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    // Two entries can both read "Indicadores": mnuIndicadores from the andina or
                    // otros flags, and mnuIndicadoresfamilia from the familia or dsc flags.
                    if (main._g_andina.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Combos"), "mnuCombos", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                        if (main._g_verindicadores.equals("SI")) {
                            mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Indicadores"), "mnuIndicadores", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                        }
                    } else if (main._g_verindicadoresotros.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Indicadores"), "mnuIndicadores", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    if (main._g_verindicadoresfamilia.equals("SI") || main._g_dsc.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Indicadores"), "mnuIndicadoresfamilia", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Configuraci\u00f3n"), "mnuConfiguracion", Common.LoadBitmap(File.getDirAssets(), "config.png").getObject());
                    // GPS validation is offered only when `_g_geo` is on and `_g_gpsred` is not.
                    if (main._g_geo.equals("SI") && !main._g_gpsred.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Validar GPS"), "mnuValidargps", Common.LoadBitmap(File.getDirAssets(), "ubicacion.png").getObject());
                    }
                    // With electronic invoicing, the numbering entry targets remitos and a remito
                    // branch entry is added; without it, invoice and, if enabled, credit-note
                    // numbering are offered.
                    if (main._g_facturacion.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Setear Punto de Venta Facturas"), "mnuPunfacturas", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                        if (main._g_facturaelectronica.equals("SI")) {
                            mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Setear Sucursal Remitos"), "mnuPunRemitos", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                        }
                        if (main._g_facturaelectronica.equals("SI")) {
                            mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Setear Numeraci\u00f3n Remitos"), "mnuModNumremitos", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                        } else {
                            mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Setear Numeraci\u00f3n Facturas"), "mnuModNumfacturas", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                            if (main._g_generanc.equals("SI")) {
                                mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Setear Numeraci\u00f3n NC"), "mnuModNumnc", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                            }
                        }
                    }
                    if (main._g_concurso.equals("SI")) {
                        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Concurso"), "mnuConcurso");
                    }
                    if (main._g_aquapda.equals("SI")) {
                        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Informe de Retornables"), "mnuRetornables");
                    }
                    mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Upgrade Ventas PDA"), "mnuUpgrade");
                    mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Descargar seteos de conexi\u00f3n"), "mnuDSeteos");
                    mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Descargar Soporte"), "mnuSoporte");
                    if (main._g_gpstracker.equals("SI")) {
                        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Descargar VPDA GEOFIRE"), "mnuGeonet");
                        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Activar VPDA GEOFIRE"), "mnuGeonet2");
                    }
                    if (main._g_andina.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Setear Revista Digital"), "mnuRevista", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Notificaciones"), "mnuNotifcaciones", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    if (main._g_pedidosfacturar.equals("SI")) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Pedidos por Facturar"), "mnuPedidosfacturar", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    // The vendor location entry needs GPS tracking and a signed-in user id of
                    // exactly 999.
                    if (main._g_gpstracker.equals("SI") && main._g_usuario == 999) {
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Ubicaci\u00f3n Vendedores"), "mnuUbiVendedores", Common.LoadBitmap(File.getDirAssets(), "pedidos.png").getObject());
                    }
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Acerca de"), "mnuAcercade", Common.LoadBitmap(File.getDirAssets(), "acercade.png").getObject());
                }
                // Swaps the login controls for the dashboard views hidden during the first
                // creation.
                mostCurrent._btningresar.setVisible(false);
                mostCurrent._spusuario.setVisible(false);
                mostCurrent._edclave.setVisible(false);
                mostCurrent._lb1.setVisible(true);
                mostCurrent._lb2.setVisible(true);
                mostCurrent._lb3.setVisible(true);
                // lb4 stays hidden when no sync time is stored, while the sync time label itself
                // is still shown.
                if (main._g_fechorsincro.trim().equals("")) {
                    mostCurrent._lb4.setVisible(false);
                } else {
                    mostCurrent._lb4.setVisible(true);
                }
                mostCurrent._lbdia.setVisible(true);
                mostCurrent._lbide.setVisible(true);
                mostCurrent._lbusuario.setVisible(true);
                mostCurrent._lbusuario.setText(BA.ObjectToCharSequence(main._g_usuarionombre.toUpperCase().trim()));
                mostCurrent._lbusuario.setTextColor(Colors.White);
                mostCurrent._lbfechasincro.setVisible(true);
                mostCurrent._lbversion.setVisible(true);
                mostCurrent._btnclientes.setVisible(true);
                mostCurrent._btnrutas.setVisible(true);
                mostCurrent._btntransmision.setVisible(true);
                mostCurrent._btnindicadores.setVisible(true);
                mostCurrent._lbcumplimiento.setVisible(true);
                mostCurrent._procumplimiento.setVisible(true);
                mostCurrent._lbefectividad.setVisible(true);
                mostCurrent._proefectividad.setVisible(true);
                mostCurrent._pnllinea.setVisible(true);
                mostCurrent._lbfechaactual.setVisible(true);
                // The solo mode hides the statistics and the four shortcut buttons again, leaving
                // only the header and the menu.
                if (main._g_ventaspdac.equals("SI") && main._g_ventaspdacsolo.equals("SI")) {
                    mostCurrent._lbcumplimiento.setVisible(false);
                    mostCurrent._lbefectividad.setVisible(false);
                    mostCurrent._procumplimiento.setVisible(false);
                    mostCurrent._proefectividad.setVisible(false);
                    mostCurrent._btnclientes.setVisible(false);
                    mostCurrent._btnindicadores.setVisible(false);
                    mostCurrent._btnrutas.setVisible(false);
                    mostCurrent._btntransmision.setVisible(false);
                }
            } else {
                Common.Msgbox(BA.ObjectToCharSequence("Clave incorrecta."),
                        BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
            }
        }
        // Closed after both password outcomes; the two earlier branches never opened a query.
        cursor.Close();
    }
    return "";
}
public static String _btnrutas_click() throws Exception {
    Common.StartActivity(processBA, "Rutas");
    return "";
}
public static void _btntransmision_click() throws Exception {
    // Starts the permission-then-Sincronizar state machine at state 0 with a null parent.
    ResumableSub_btnTransmision_Click rsub = new ResumableSub_btnTransmision_Click(null);
    rsub.resume(processBA, null);
}
/**
 * Empty on purpose: permission results reach the resumable subs through their WaitFor on this
 * event name.
 */
public static void _activity_permissionresult(String permission, boolean result) throws Exception {
}
/**
 * Sorts each rutasclientespda row into one bucket: rutventa 1 is a sale, otherwise a non-zero
 * motid is a recorded reason, otherwise not visited. Cumplimiento is (sales + reasons) / total and
 * efectividad is sales / total, both as percentages rounded to 2 decimals. Example: 10 rows with 4
 * sales and 3 reasons give 70% and 40%. With no rows both are 0, so there is no division by zero.
 */
public static String _actualizarcumplimiento() throws Exception {
    int sinVisitar = 0;
    SQL.CursorWrapper cursor = new SQL.CursorWrapper();
    cursor.setObject(main._sqlmovimientos.ExecQuery("SELECT COUNT(*) AS total FROM pedidos WHERE rutidenviar <> 0 AND pedanu <> 1"));
    if (cursor.getRowCount() > 0) {
        cursor.setPosition(0);
        cursor.GetInt("total");
    }
    cursor.Close();
    cursor.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM rutasclientespda"));
    int conMotivo = 0;
    int conVenta = 0;
    if (cursor.getRowCount() > 0) {
        int last = cursor.getRowCount() - 1;
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            if (cursor.GetInt("rutventa") == 1) {
                conVenta++;
            } else if (cursor.GetInt("motid") != 0) {
                conMotivo++;
            } else {
                sinVisitar++;
            }
        }
    }
    cursor.Close();
    int totalClientes = conVenta + conMotivo + sinVisitar;
    // Example: 3 rows with 2 counted give 66.67; the progress bar then receives (int) 66.67, which
    // is 66.
    double cumplimiento = totalClientes == 0 ? 0 : Common.Round2((double) (conVenta + conMotivo) / totalClientes * 100.0, 2);
    double efectividad = totalClientes == 0 ? 0 : Common.Round2((double) conVenta / totalClientes * 100.0, 2);
    mostCurrent._lbcumplimiento.setText(BA.ObjectToCharSequence("Cumplimiento: " + BA.NumberToString(cumplimiento) + "%"));
    mostCurrent._procumplimiento.setProgress((int) cumplimiento);
    mostCurrent._lbefectividad.setText(BA.ObjectToCharSequence("Efectividad: " + BA.NumberToString(efectividad) + "%"));
    mostCurrent._proefectividad.setProgress((int) efectividad);
    return "";
}
/**
 * Reloads the picker from usuarios sorted by login, or with the "Sin usuarios." entry when empty,
 * then selects index 0 so the picker always has a selected item for login. Errors are stored, not
 * thrown.
 */
public static String _cargarusuarios() throws Exception {
    try {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        mostCurrent._spusuario.Clear();
        cursor.setObject(main._sql.ExecQuery("SELECT * FROM usuarios ORDER BY usulogin"));
        if (cursor.getRowCount() > 0) {
            int last = cursor.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                cursor.setPosition(row);
                mostCurrent._spusuario.Add(cursor.GetString("usulogin"));
            }
        } else {
            mostCurrent._spusuario.Add("Sin usuarios.");
        }
        cursor.Close();
        mostCurrent._spusuario.setSelectedIndex(0);
    } catch (Exception e) {
        processBA.setLastException(e);
    }
    return "";
}
public static String _fondo_click() throws Exception {
    // The background and the main panel both open the options menu, which holds the entries added
    // at login.
    mostCurrent._activity.OpenMenu();
    return "";
}
/**
 * Run through the "globals" event before activity_create; it creates fresh unbound wrappers that
 * LoadLayout later fills. Only view wrappers are replaced; module fields are left untouched.
 */
public static String _globals() throws Exception {
    mostCurrent._fondo = new PanelWrapper();
    mostCurrent._btningresar = new ButtonWrapper();
    mostCurrent._spusuario = new SpinnerWrapper();
    mostCurrent._edclave = new EditTextWrapper();
    mostCurrent._pnlmainbackground = new PanelWrapper();
    mostCurrent._phoneevents = new PhoneEvents();
    mostCurrent._lbide = new LabelWrapper();
    mostCurrent._lbusuario = new LabelWrapper();
    mostCurrent._lbdia = new LabelWrapper();
    mostCurrent._datedialog = new InputDialog.DateDialog();
    mostCurrent._lb1 = new LabelWrapper();
    mostCurrent._lb2 = new LabelWrapper();
    mostCurrent._lb3 = new LabelWrapper();
    mostCurrent._lbversion = new LabelWrapper();
    mostCurrent._lbseteo = new LabelWrapper();
    mostCurrent._lbfechasincro = new LabelWrapper();
    mostCurrent._lb4 = new LabelWrapper();
    mostCurrent._btnclientes = new ButtonWrapper();
    mostCurrent._btnrutas = new ButtonWrapper();
    mostCurrent._btntransmision = new ButtonWrapper();
    mostCurrent._btnindicadores = new ButtonWrapper();
    mostCurrent._lbcumplimiento = new LabelWrapper();
    mostCurrent._procumplimiento = new ProgressBarWrapper();
    mostCurrent._lbefectividad = new LabelWrapper();
    mostCurrent._proefectividad = new ProgressBarWrapper();
    mostCurrent._pnllinea = new PanelWrapper();
    mostCurrent._lbfechaactual = new LabelWrapper();
    return "";
}
public static String _lbseteo_click() throws Exception {
    // Input type 2 is the platform's numeric class, so the masked field takes digits. Show waits
    // for the user, so the response is read right after it.
    InputDialog dlg = new InputDialog();
    dlg.setPasswordMode(true);
    dlg.setInputType(2);
    dlg.Show("Clave:", "Autorizaci\u00f3n SETEO", "Aceptar", "Cancelar", "", mostCurrent.activityBA,
            Common.LoadBitmap(File.getDirAssets(), "logoventaspda.png").getObject());
    if (dlg.getResponse() == DialogResponse.POSITIVE) {
        // A matching key opens seteo; a wrong key or Cancel sets the exit flag, finishes this
        // screen and starts Main, so the user has to start again.
        if (dlg.getInput().trim().toLowerCase().equals("seteo_pin_placeholder")) {
            Common.StartActivity(processBA, "seteo");
        } else {
            main._g_salir = 1;
            mostCurrent._activity.Finish();
            Common.StartActivity(processBA, "Main");
        }
    } else {
        main._g_salir = 1;
        mostCurrent._activity.Finish();
        Common.StartActivity(processBA, "Main");
    }
    return "";
}
public static String _mnuacercade_click() throws Exception {
    Common.StartActivity(processBA, "Acercade");
    return "";
}
public static String _mnuclientes_click() throws Exception {
    main._g_rutaseleccionada = 0;
    Common.StartActivity(processBA, "Clientes");
    return "";
}
public static String _mnucombos_click() throws Exception {
    Common.StartActivity(processBA, "Combos");
    return "";
}
public static String _mnuconcurso_click() throws Exception {
    // The flag is checked again, although the entry is added only when it is "SI".
    if (main._g_concurso.equals("SI")) {
        Common.StartActivity(processBA, "concursoresultados");
    }
    return "";
}
public static String _mnuconfiguracion_click() throws Exception {
    Common.StartActivity(processBA, "configuracion");
    return "";
}
public static String _mnudseteos_click() throws Exception {
    InputDialog dlg = new InputDialog();
    dlg.setPasswordMode(true);
    dlg.setInputType(2);
    dlg.Show("Clave:", "Autorizaci\u00f3n SETEO CONEXI\u00d3N", "Aceptar", "Cancelar", "", mostCurrent.activityBA,
            Common.LoadBitmap(File.getDirAssets(), "logoventaspda.png").getObject());
    // Both a positive answer and a matching key are needed; anything else returns without a
    // message.
    if (dlg.getResponse() == DialogResponse.POSITIVE && dlg.getInput().trim().toLowerCase().equals("upgrade_pin_placeholder")) {
        Common.StartActivity(processBA, "upgradeconexion");
    }
    return "";
}
/**
 * Needs a network connection, then scans mensajes rows with a non-blank respuesta for one dated
 * within the last 30 days. fecdes is split into its last four characters, two characters taken by
 * general._mid from offset 4, and its first two characters; these are joined in that order and
 * compared numerically with the compact date from general._getfuturedatecompact(-30). A single
 * recent row is enough to open the sending screen; otherwise "Sin respuestas." is shown.
 */
public static String _mnuenviarrespuestastareas_click() throws Exception {
    boolean continuar = false;
    if (general._hasnetworkconnection(mostCurrent.activityBA)) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        String nrofec = general._getfuturedatecompact(mostCurrent.activityBA, -30);
        cursor.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM mensajes WHERE trim(respuesta) <> ''"));
        if (cursor.getRowCount() > 0) {
            int last = cursor.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                cursor.setPosition(row);
                String anio = general._rightchars(mostCurrent.activityBA, cursor.GetString("fecdes"), 4L);
                String mes = general._mid(mostCurrent.activityBA, cursor.GetString("fecdes"), 4, 2);
                if (Double.parseDouble(anio + mes + general._leftchars(mostCurrent.activityBA, cursor.GetString("fecdes"), 2L))
                        >= Double.parseDouble(nrofec)) {
                    continuar = true;
                }
            }
            if (continuar) {
                cursor.Close();
                Common.StartActivity(processBA, "enviarrespuestastareas");
            } else {
                cursor.Close();
                Common.Msgbox(BA.ObjectToCharSequence("Sin respuestas."), BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
            }
        } else {
            cursor.Close();
            Common.Msgbox(BA.ObjectToCharSequence("Sin respuestas."), BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
        }
    } else {
        Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."), BA.ObjectToCharSequence("ADI"), mostCurrent.activityBA);
    }
    return "";
}
/**
 * Same check as _mnuenviarrespuestastareas_click; only the screen it opens differs.
 */
public static String _mnuenviarrespuestastareasdsc_click() throws Exception {
    boolean continuar = false;
    if (general._hasnetworkconnection(mostCurrent.activityBA)) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        String nrofec = general._getfuturedatecompact(mostCurrent.activityBA, -30);
        cursor.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM mensajes WHERE trim(respuesta) <> ''"));
        if (cursor.getRowCount() > 0) {
            int last = cursor.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                cursor.setPosition(row);
                String anio = general._rightchars(mostCurrent.activityBA, cursor.GetString("fecdes"), 4L);
                String mes = general._mid(mostCurrent.activityBA, cursor.GetString("fecdes"), 4, 2);
                if (Double.parseDouble(anio + mes + general._leftchars(mostCurrent.activityBA, cursor.GetString("fecdes"), 2L))
                        >= Double.parseDouble(nrofec)) {
                    continuar = true;
                }
            }
            if (continuar) {
                cursor.Close();
                Common.StartActivity(processBA, "enviarrespuestastareasdsc");
            } else {
                cursor.Close();
                Common.Msgbox(BA.ObjectToCharSequence("Sin respuestas."), BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
            }
        } else {
            cursor.Close();
            Common.Msgbox(BA.ObjectToCharSequence("Sin respuestas."), BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
        }
    } else {
        Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."), BA.ObjectToCharSequence("ADI"), mostCurrent.activityBA);
    }
    return "";
}
public static String _mnugastos_click() throws Exception {
    Common.StartActivity(processBA, "Gastos");
    return "";
}
public static String _mnugeonet_click() throws Exception {
    InputDialog dlg = new InputDialog();
    dlg.setPasswordMode(true);
    dlg.setInputType(2);
    dlg.Show("Clave:", "Autorizaci\u00f3n", "Aceptar", "Cancelar", "", mostCurrent.activityBA,
            Common.LoadBitmap(File.getDirAssets(), "logoventaspda.png").getObject());
    // Same key-gated pattern as the upgrade entries, with its own key, opening upgradegeonet.
    if (dlg.getResponse() == DialogResponse.POSITIVE && dlg.getInput().trim().toLowerCase().equals("geonet_pin_placeholder")) {
        Common.StartActivity(processBA, "upgradegeonet");
    }
    return "";
}
public static String _mnugeonet2_click() throws Exception {
    InputDialog dlg = new InputDialog();
    dlg.setPasswordMode(true);
    dlg.setInputType(2);
    dlg.Show("Clave:", "Autorizaci\u00f3n", "Aceptar", "Cancelar", "", mostCurrent.activityBA,
            Common.LoadBitmap(File.getDirAssets(), "logoventaspda.png").getObject());
    // After the key check, writes one semicolon-separated line to vpdageofire.cfg under
    // ventaspdatmp/vpdageofire on external storage, replacing the file: distributor number, name,
    // device, identifier, a five-digit value from the current time and its checksum. Example: time
    // "14:05:09" becomes "140509", whose first five characters "14050" go through
    // general._computechecksum.
    if (dlg.getResponse() == DialogResponse.POSITIVE && dlg.getInput().trim().toLowerCase().equals("geofire_pin_placeholder")) {
        String hora = DateTime.Time(DateTime.getNow()).replace(":", "");
        String identificador = general._leftchars(mostCurrent.activityBA, hora, 5L);
        String codigo = general._computechecksum(mostCurrent.activityBA, identificador);
        File.TextWriterWrapper tw = new File.TextWriterWrapper();
        tw.Initialize(File.OpenOutput(File.getDirRootExternal() + "/ventaspdatmp/vpdageofire",
                "vpdageofire.cfg", false).getObject());
        tw.WriteLine(BA.NumberToString(main._g_nrodis) + ";" + main._g_nomdis + ";" + BA.NumberToString(main._g_device)
                + ";" + main._g_identificador + ";" + identificador + ";" + codigo + "\n");
        tw.Close();
    }
    return "";
}
/**
 * Same rules as the first half of the indicators button, without the familia screens.
 */
public static String _mnuindicadores_click() throws Exception {
    if (main._g_andina.equals("SI") && main._g_verindicadores.equals("SI")) {
        try {
            SQL.CursorWrapper cursor = new SQL.CursorWrapper();
            cursor.setObject(main._sql.ExecQuery("SELECT * FROM coberturaratiovendedor WHERE usuid = "
                    + BA.NumberToString(main._g_usuario) + " AND tipo = 1"));
            boolean tieneregistros = cursor.getRowCount() > 0;
            cursor.Close();
            if (tieneregistros) {
                Common.StartActivity(processBA, "indicadores");
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
    }
    if (!main._g_andina.equals("SI") && main._g_verindicadoresotros.equals("SI")) {
        Common.StartActivity(processBA, "indicadoresotros");
    }
    return "";
}
/**
 * `_g_dsc` is tested first; both branches open indicadoresfamilia only when the user has rows in
 * objetivosvendedorfamilia.
 */
public static String _mnuindicadoresfamilia_click() throws Exception {
    if (main._g_dsc.equals("SI")) {
        try {
            SQL.CursorWrapper cursor = new SQL.CursorWrapper();
            cursor.setObject(main._sql.ExecQuery("SELECT * FROM objetivosvendedorfamilia WHERE usuid = "
                    + BA.NumberToString(main._g_usuario)));
            boolean tieneregistros = cursor.getRowCount() > 0;
            cursor.Close();
            if (tieneregistros) {
                Common.StartActivity(processBA, "indicadoresfamilia");
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
    } else if (main._g_verindicadoresfamilia.equals("SI")) {
        try {
            SQL.CursorWrapper cursor = new SQL.CursorWrapper();
            cursor.setObject(main._sql.ExecQuery("SELECT * FROM objetivosvendedorfamilia WHERE usuid = "
                    + BA.NumberToString(main._g_usuario)));
            boolean tieneregistros = cursor.getRowCount() > 0;
            cursor.Close();
            if (tieneregistros) {
                Common.StartActivity(processBA, "indicadoresfamilia");
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
    }
    return "";
}
public static String _mnuinformestock_click() throws Exception {
    main._g_rutaseleccionada = 0;
    Common.StartActivity(processBA, "selrubrostock");
    return "";
}
public static String _mnumodnumfacturas_click() throws Exception {
    Common.StartActivity(processBA, "numeracionfacmod");
    return "";
}
public static String _mnumodnumnc_click() throws Exception {
    Common.StartActivity(processBA, "numeracionncmod");
    return "";
}
public static String _mnumodnumremitos_click() throws Exception {
    Common.StartActivity(processBA, "numeracionremmod");
    return "";
}
public static String _mnunotifcaciones_click() throws Exception {
    Common.StartActivity(processBA, "vernotificaciones");
    return "";
}
public static String _mnunumfacturas_click() throws Exception {
    Common.StartActivity(processBA, "numeracionfacturas");
    return "";
}
public static String _mnunumnc_click() throws Exception {
    Common.StartActivity(processBA, "numeracionnc");
    return "";
}
public static String _mnuobjetivos_click() throws Exception {
    Common.StartActivity(processBA, "Objetivos");
    return "";
}
public static String _mnuordenes_click() throws Exception {
    Common.StartActivity(processBA, "Ordenes");
    return "";
}
public static String _mnupedidos_click() throws Exception {
    main._g_rutaseleccionada = 0;
    // Off-route orders open the same Clientes screen as the clients entry, but only when
    // `_g_pedfuerarut` is "SI".
    if (main._g_pedfuerarut.equals("SI")) {
        Common.StartActivity(processBA, "Clientes");
    } else {
        Common.Msgbox(BA.ObjectToCharSequence("No tiene permitido cargar pedidos fuera de ruta"),
                BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
    }
    return "";
}
public static String _mnupedidosfacturar_click() throws Exception {
    Common.StartActivity(processBA, "verpedidosfacturar");
    return "";
}
public static String _mnupedidosruta_click() throws Exception {
    Common.StartActivity(processBA, "Rutas");
    return "";
}
public static String _mnuproductos_click() throws Exception {
    // Products and stock recharge open the same Productos screen; `_g_recarga` (0 here, 1 for
    // recharge) tells them apart.
    main._g_recarga = 0;
    Common.StartActivity(processBA, "Productos");
    return "";
}
public static String _mnupunfacturas_click() throws Exception {
    Common.StartActivity(processBA, "numeracionpunmod");
    return "";
}
public static String _mnupunremitos_click() throws Exception {
    Common.StartActivity(processBA, "numeracionpunremmod");
    return "";
}
public static String _mnurecargastock_click() throws Exception {
    main._g_recarga = 1;
    Common.StartActivity(processBA, "Productos");
    return "";
}
public static String _mnurendicion_click() throws Exception {
    main._g_rutaseleccionada = 0;
    Common.StartActivity(processBA, "informerendicion2");
    return "";
}
public static String _mnuretornables_click() throws Exception {
    main._g_rutaseleccionada = 0;
    Common.StartActivity(processBA, "informeretornables");
    return "";
}
public static String _mnurevista_click() throws Exception {
    Common.StartActivity(processBA, "seleccionarip");
    return "";
}
public static String _mnusoporte_click() throws Exception {
    InputDialog dlg = new InputDialog();
    dlg.setPasswordMode(true);
    dlg.setInputType(2);
    dlg.Show("Clave:", "Autorizaci\u00f3n UPGRADE", "Aceptar", "Cancelar", "", mostCurrent.activityBA,
            Common.LoadBitmap(File.getDirAssets(), "logoventaspda.png").getObject());
    // Support uses the same key as the upgrade entry before opening soporte.
    if (dlg.getResponse() == DialogResponse.POSITIVE && dlg.getInput().trim().toLowerCase().equals("upgrade_pin_placeholder")) {
        Common.StartActivity(processBA, "soporte");
    }
    return "";
}
public static void _mnutransmision_click() throws Exception {
    // Runs the same state machine as the transmission button.
    ResumableSub_mnuTransmision_Click rsub = new ResumableSub_mnuTransmision_Click(null);
    rsub.resume(processBA, null);
}
public static String _mnuubicacion_click() throws Exception {
    // Does nothing when `_g_geo` is off; otherwise it needs a connection and picks ubimapared when
    // `_g_gpsred` is "SI" and ubicamapa when not.
    if (main._g_geo.equals("SI")) {
        if (general._hasnetworkconnection(mostCurrent.activityBA)) {
            if (!main._g_gpsred.equals("SI")) {
                Common.StartActivity(processBA, "ubicamapa");
            } else {
                Common.StartActivity(processBA, "ubimapared");
            }
        } else {
            Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),
                    BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
        }
    }
    return "";
}
public static String _mnuubivendedores_click() throws Exception {
    Common.StartActivity(processBA, "ubicaciondispositivo");
    return "";
}
public static String _mnuupgrade_click() throws Exception {
    InputDialog dlg = new InputDialog();
    dlg.setPasswordMode(true);
    dlg.setInputType(2);
    dlg.Show("Clave:", "Autorizaci\u00f3n UPGRADE", "Aceptar", "Cancelar", "", mostCurrent.activityBA,
            Common.LoadBitmap(File.getDirAssets(), "logoventaspda.png").getObject());
    if (dlg.getResponse() == DialogResponse.POSITIVE && dlg.getInput().trim().toLowerCase().equals("upgrade_pin_placeholder")) {
        Common.StartActivity(processBA, "upgrade");
    }
    return "";
}
public static String _mnuvalidargps_click() throws Exception {
    if (main._g_geo.equals("SI")) {
        Common.StartActivity(processBA, "validagps");
    }
    return "";
}
public static String _mnuverctacte_click() throws Exception {
    // Clears the selected client before opening ctacte.
    main._g_clienteseleccionado = "";
    Common.StartActivity(processBA, "ctacte");
    return "";
}
public static String _mnuverctactegeneral_click() throws Exception {
    main._g_rutaseleccionada = 0;
    Common.StartActivity(processBA, "ctactegeneral");
    return "";
}
public static String _mnuverfacturas_click() throws Exception {
    main._g_rutaseleccionada = 0;
    Common.StartActivity(processBA, "verfacturas");
    return "";
}
public static String _mnuvernc_click() throws Exception {
    main._g_rutaseleccionada = 0;
    Common.StartActivity(processBA, "vernotascredito");
    return "";
}
public static String _mnuverpagos_click() throws Exception {
    main._g_rutaseleccionada = 0;
    Common.StartActivity(processBA, "verpagos");
    return "";
}
public static String _mnuverpedidos_click() throws Exception {
    main._g_rutaseleccionada = 0;
    Common.StartActivity(processBA, "verpedidos");
    return "";
}
public static String _pnlmainbackground_click() throws Exception {
    mostCurrent._activity.OpenMenu();
    return "";
}
public static String _process_globals() throws Exception {
    return "";
}

// State machine: from SDK 27 on, the storage permission is requested before opening Sincronizar.
public static class ResumableSub_mnuTransmision_Click extends BA.ResumableSub {
    Phone _ph = null;
    RuntimePermissions _rp = null;
    String _permission = "";
    boolean _result = false;
    /**
     * Both click handlers pass null, and no state reads it.
     */
    vpda.ventaspda.inicio parent;

    public ResumableSub_mnuTransmision_Click(vpda.ventaspda.inicio parent) {
        this.parent = parent;
    }

    /**
     * States: 0 creates a Phone, then 1 branches on SDK 27 or later. State 9 starts Sincronizar at
     * once. State 3 requests storage, registers a WaitFor and returns; the runtime calls resume
     * again with the event values, 11 stores them, 4 picks 6 (start Sincronizar) when granted or 7
     * when denied, and 10 sets -1. A denial ends the flow without any message.
     */
    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    break;
                case 0:
                    state = 1;
                    _ph = new Phone();
                    continue;
                case 1:
                    state = 10;
                    if (Phone.getSdkVersion() >= 27) {
                        state = 3;
                        continue;
                    }
                    state = 9;
                    continue;
                case 3:
                    state = 4;
                    _rp = new RuntimePermissions();
                    _rp.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // WaitFor only registers the wait; state is set to 11 afterwards so the next
                    // resume starts there, and break then leaves the switch and reaches the return
                    // below.
                    Common.WaitFor("activity_permissionresult", processBA, this, null);
                    state = 11;
                    break;
                case 4:
                    state = 7;
                    if (_result) {
                        state = 6;
                    }
                    continue;
                case 6:
                    state = 7;
                    Common.StartActivity(processBA, "Sincronizar");
                    continue;
                case 7:
                    state = 10;
                    continue;
                case 9:
                    state = 10;
                    Common.StartActivity(processBA, "Sincronizar");
                    continue;
                case 10:
                    state = -1;
                    continue;
                case 11:
                    state = 4;
                    // result keeps the order used in onRequestPermissionsResult: permission name
                    // first, then the granted flag.
                    _permission = (String) result[0];
                    _result = (Boolean) result[1];
                    continue;
                default:
                    continue;
            }
            return;
        }
    }
}

// Same flow as ResumableSub_mnuTransmision_Click, started from the transmission button.
public static class ResumableSub_btnTransmision_Click extends BA.ResumableSub {
    Phone _ph = null;
    RuntimePermissions _rp = null;
    String _permission = "";
    boolean _result = false;
    vpda.ventaspda.inicio parent;

    public ResumableSub_btnTransmision_Click(vpda.ventaspda.inicio parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    break;
                case 0:
                    state = 1;
                    _ph = new Phone();
                    continue;
                case 1:
                    state = 10;
                    if (Phone.getSdkVersion() >= 27) {
                        state = 3;
                        continue;
                    }
                    state = 9;
                    continue;
                case 3:
                    state = 4;
                    _rp = new RuntimePermissions();
                    _rp.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                    Common.WaitFor("activity_permissionresult", processBA, this, null);
                    state = 11;
                    // Returns after registering the wait; the next resume call, carrying the
                    // permission values, continues at state 11.
                    break;
                case 4:
                    state = 7;
                    // When the permission is denied, states 7 and 10 end the flow without starting
                    // Sincronizar or showing a message.
                    if (_result) {
                        state = 6;
                    }
                    continue;
                case 6:
                    state = 7;
                    Common.StartActivity(processBA, "Sincronizar");
                    continue;
                case 7:
                    state = 10;
                    continue;
                case 9:
                    state = 10;
                    Common.StartActivity(processBA, "Sincronizar");
                    continue;
                case 10:
                    state = -1;
                    continue;
                case 11:
                    state = 4;
                    _permission = (String) result[0];
                    _result = (Boolean) result[1];
                    continue;
                default:
                    continue;
            }
            return;
        }
    }
}
}
