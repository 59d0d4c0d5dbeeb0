/*
 * Prints one stored credit note to a paired Bluetooth serial printer, line by line, from a
 * print-form definition kept in the database. Android lifecycle calls create the shared BA
 * objects, wait for the first layout and then raise activity_create, which loads the screen and
 * shows the note's number. A tap on the printer panel runs _conectarimpresora. The connect result
 * arrives in _printer_connected, which calls _imprimirnotacredito to write header, detail and
 * footer lines built by _formatearlinea, then closes the link and finishes the activity. The subs
 * share static state: mostCurrent, processBA, the _writer/_serial pair, the _aux_ cursors
 * positioned on the current rows, and the _l_ values that _formatearlinea reads while a line is
 * being built.
 */
package vpda.ventaspda;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Bridges Android activity callbacks to BA: each lifecycle method either forwards to processBA
 * hooks or raises the matching "activity_*" event, which runs the static underscore-prefixed subs
 * further down.
 */
public class prnnotascredito extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground, or null between onPause and the next onResume/onCreate;
	 * the static subs reach views and module references only through it, so they need it to be
	 * non-null.
	 */
	public static prnnotascredito mostCurrent;
	/**
	 * Static so WaitForLayout runs afterFirstLayout once per created instance; onCreate resets it
	 * to false before posting the wait.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to
	 * _activity_create as _firsttime, so the printer objects are set up only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created on the first onCreate and kept across instances; raiseEvent calls
	 * on it look up subs by lower-case name, for example "printer_connected".
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance paused without finishing, so that a later onCreate can finish it
     * and only one instance stays alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Reflectively calls initializeProcessGlobals on the package's "main" class, so the process
     * globals of every module are set up before this activity's subs run; any failure is rethrown
     * unchecked.
     */
    public static void initializeProcessGlobals() {
		 
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
	
	

/**
 * Raises one activity_permissionresult event per requested permission, passing the permission name
 * and a boolean that is true when its grant result equals 0.
 */
@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
			// Walks permissions and grantResults with the same index, relying on both arrays
			// having one entry per permission.
			for (int i = 0;i < permissions.length;i++) {
				Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
				processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
			}
			
	}

	/**
	 * Collects menu items before onCreateOptionsMenu runs; the list is created lazily on the first
	 * add, so it stays null when no items are added.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from menuItems after giving the "oncreateoptionsmenu" hook the first
	 * chance to take over.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action-bar home button is enabled by reflection, and only when an
            // activity_actionbarhomeclick sub exists; a reflection failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true replaces the default menu building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no items were added tells Android not to show a menu.
        if (menuItems == null)
			return false;
        
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            // setShowAsAction is only looked up on SDK 11 or later and only for items marked
            // addToBar.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul so that the raised "<name>_click" matches
			// the sub names BA looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
	 /**
	  * Only the item id compared below is turned into an activity_actionbarhomeclick event; every
	  * other selection goes to the default handling.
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
  * Always returns true after the hook so that the menu is shown.
  */
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
    /**
     * The focus change is forwarded only when an activity_windowfocuschanged sub exists, to avoid
     * raising an event nobody handles.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" from the UI thread with the clicked item's title as sender, and
	 * always reports the click as consumed.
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
     * Lets BA code get this activity's class.
     */
    public static Class<?> getObject() {
		return prnnotascredito.class;
	}
	/**
	 * Tri-state caches: null means not yet checked; after the first key event they hold whether
	 * activity_keypress / activity_keyup subs exist, so subExists runs at most once per instance.
	 */
	Boolean onKeySubExist = null;
	Boolean onKeyUpSubExist = null;
    /**
     * Key presses go first to the "onkeydown" hook, then to activity_keypress when that sub
     * exists; otherwise Android's default handling applies.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			    return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 or later the back key is handled on a later handler pass and reported as
			// consumed at once, so the event sub never runs inside the key dispatch.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
					HandleKeyDelayed hk = new HandleKeyDelayed();
					hk.kc = keyCode;
					BA.handler.post(hk);
					return true;
			}
			else {
				// Other keys, and back on older SDKs, are handled inline, and the key reaches the
				// default handling only when the sub returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either later on the handler (run) or inline (runDirectly), with kc
	 * holding the key code for the later case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Maps the sub's result to key handling: null or true means consumed; false on the back
		 * key finishes the activity; false on any other key lets Android handle it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Here _activity_keypress returns true for the back key, so back is consumed and the
			// activity stays open; it closes only through the cancel button or the print flow.
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    /**
     * Mirrors onKeyDown for key releases, but without the delayed path: any non-false result from
     * activity_keyup consumes the release.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * Stores the new intent so later getIntent calls see it, then lets the "onnewintent" hook run.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Only the foreground instance with a built activity wrapper runs the pause logic; a stale
     * instance, or one paused before its first layout, returns early.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		// Any open message box is dismissed before pausing.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (prnnotascredito) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause gets isFinishing() as its UserClosed argument, so _activity_pause can
        // tell a finish from a move to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
	    // Cleared after the pause event so the subs can still use mostCurrent while handling it.
	    mostCurrent = null;
        // An instance that is not finishing is remembered so the next onCreate can finish it if a
        // new instance replaces it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the weak reference means a later onCreate finds no previous instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Marks this instance as current and, once activityBA exists, posts a ResumeMessage so
     * activity_resume is raised on a later handler pass.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance weakly and raises activity_resume only if that same instance is still
      * mostCurrent when the message runs, so a resume queued for an instance that was paused or
      * replaced in the meantime does nothing.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            prnnotascredito current = mostCurrent;
            // The instance check is made when the message runs, not when it is posted, because
            // onPause may have cleared mostCurrent in between.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (prnnotascredito) Resume **");
		    // The check is repeated after the pause flag is cleared and the log line is written,
		    // and the event is raised only while current is still mostCurrent.
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results from started activities go to processBA first, then to the "onactivityresult" hook
	 * with the request and result codes only.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals to create fresh view and cursor wrappers for
	 * the new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
        
	}


/**
 * Creates processBA once per process, finishes an older instance if one is still alive, installs
 * an empty BALayout and then waits for it to be measured before any sub runs.
 */
public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process also loads the sub table and sets the device scale
		// from the display density, which later layout loading relies on.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.prnnotascredito");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// Only an older, different instance that is still reachable is finished; a collected
			// reference or this same object is left alone.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (prnnotascredito).");
				p.finish();
			}
		}        
        // Events are held back as paused until afterFirstLayout clears the flag, because no views
        // or activityBA exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // The shared activityBA reference is cleared so that nothing reaches a previous instance's
        // BA while the new one is being built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true the layout wait starts here after 5 ms; otherwise
        // the WaitForLayout object is handed to StarterHelper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then fixes its LayoutParams to the
	 * measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			// A zero width means the view has not been measured yet, so the runnable posts itself
			// again instead of building the screen on a 0×0 layout.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezing the measured height and width keeps the size used for scaling stable for
			// layout loading.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper, initializes globals and raises
	 * activity_create followed by activity_resume, all on the first measured layout.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// activityBA ties this instance and its layout to processBA; subs that show dialogs or
		// load layouts pass it explicitly.
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.prnnotascredito");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter restarts at 0 for each instance before the layout is loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event (first time only) and a CREATE event with the core objects
        // are raised before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.prnnotascredito", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must be set up before the per-instance globals, and both before
        // activity_create, because _activity_create uses _bluetoothadmin, _serial and the views
        // that these create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (prnnotascredito) Create, isFirst = " + isFirst + " **");
        // _activity_create receives isFirst, which is then set to false so later instances skip
        // the one-time printer setup.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish or replace this instance; if it is no longer current, resume
		// is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (prnnotascredito) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On SDK 11 or later the options menu is rebuilt by reflection so the menu sees items
        // added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
				}
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Text writer wrapped around the serial output stream in _printer_connected; every printed line
 * goes through it and it is closed after printing or when printing is cancelled.
 */
public static anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
/**
 * Bluetooth adapter wrapper, initialized with the "BlueTooth" event name on the first
 * activity_create only.
 */
public static Serial.BluetoothAdmin _bluetoothadmin = null;
/**
 * Serial link to the printer; initialized with the "Printer" event name, so its connect result is
 * delivered to _printer_connected.
 */
public static anywheresoftware.b4a.objects.Serial _serial = null;
/**
 * Location, province and phone text copied from the client row by _imprimirnotacredito; the CLITEL
 * field in _formatearlinea prints _l_clitel as it is, with no width applied.
 */
public static String _l_locdes = "";
public static String _l_prvdes = "";
public static String _l_clitel = "";
/**
 * Cursors shared between _imprimirnotacredito and _formatearlinea: _aux_ped holds the credit-note
 * row, _aux_peddet the current detail row and _aux_cliped the client row, and _formatearlinea
 * reads whichever row is current when it is called.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_cliped = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_ped = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_peddet = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimpresora = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimpresora2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimprimiendo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnumero = null;
/**
 * Per-print counters: _l_cantidaditems counts detail rows and _l_cantidadatados sums quantities of
 * products with rubid 1; the CANTIDADITEMS and CANTIDADATADOS fields of a footer print them.
 */
public static int _l_cantidaditems = 0;
public static int _l_cantidadatados = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelar = null;
/**
 * Price read from the productos row of the current item, rounded to 2 decimals; the PROCOS detail
 * field prints it.
 */
public static double _l_proprepublico = 0;
public dateutils _dateutils = null;
/**
 * References to other modules of the app; the subs here reach _main for database handles and
 * settings, _general for text helpers and _scale for screen scaling, always through mostCurrent.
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
public vpda.ventaspda.scale _scale = null;
public vpda.ventaspda.tabhostextras _tabhostextras = null;
public vpda.ventaspda.signaturecapture _signaturecapture = null;
public vpda.ventaspda.numeracionremmod _numeracionremmod = null;
public vpda.ventaspda.code25i _code25i = null;
/**
 * Sets the orientation, loads and scales the layout, sets up the printer objects on the first run,
 * shows the idle screen and puts the credit note's number in _lbnumero.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _nc = null;
new Phone();
// small screens are locked to portrait, larger ones follow the sensor
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
// The "prnnotascredito" layout fills the panel, label, progress and button wrappers, so every view
// access below must come after this load.
mostCurrent._activity.LoadLayout("prnnotascredito",mostCurrent.activityBA);
// The scale factor is parsed from the text setting _g_escala; a non-numeric value makes
// Double.parseDouble throw here and aborts the create.
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
// Only these four views are passed to _scaleview.
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimpresora.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimpresora2.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbimprimiendo.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btncancelar.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Imprimir NC"));
// The printer objects are initialized only when _firsttime is true, because they are process
// globals and keep their state across instances.
if (_firsttime) { 
_bluetoothadmin.Initialize(processBA,"BlueTooth");
_serial.Initialize("Printer");
 };
// The idle state shows the cancel button and the printer panel; the progress bar, the "printing"
// label and the second panel appear only after the panel is tapped.
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlimpresora.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlimpresora2.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The number label starts empty, so it stays blank when no credit note with the id _g_ncid is
// found.
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(""));
_nc = new SQL.CursorWrapper();
// The query selects the credit note by its facid, which is the global _g_ncid that the screen
// opening this activity has to set.
_nc.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM notasdecredito WHERE facid = "+BA.NumberToString(mostCurrent._main._g_ncid)));
if (_nc.getRowCount()>0) { 
_nc.setPosition((int) (0));
// The number is built as the letter, a space, facsuc passed to _zeropad at width 4, a dash and
// facnum at width 8.
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(_nc.GetString("facletra")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,_nc.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_nc.GetInt("facnum"),(int) (8))));
 };
_nc.Close();
return "";
}
/**
 * Consumes the back key by returning true, which runDirectly treats as handled, so back never
 * closes this screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the writer and drops the serial link, ignoring failures such as a writer that was never
 * opened, then finishes the activity in every case.
 */
public static String  _btncancelar_click() throws Exception{
// Both closes share one try block, so if _writer.Close throws, _serial.Disconnect is skipped and
// the exception is only recorded.
try { 
_writer.Close();
_serial.Disconnect();
} 
       catch (Exception e17) {
			processBA.setLastException(e17); };
mostCurrent._activity.Finish();
return "";
}
// Builds one printer line from a form definition of ';'-separated fields "NAME:width";
// orden "1" and "3" take header and footer fields, any other value takes detail fields.
public static String  _formatearlinea(String _linea,String _orden,int _columnas) throws Exception{
stringfunctions _sf = null;
boolean _opcional = false;
int _indice = 0;
int _i = 0;
String _txt = "";
String _titulo = "";
String _cant = "";
String _cadenaresultante = "";
_sf = new stringfunctions();
_linea = _linea+";";
if (_linea.trim().equals("")) { 
if (true) return "";
 };
_linea = _linea.trim();
// the first two characters give the number of the last field
_indice = (int) (_sf._vvvvvv1(mostCurrent._general._leftchars(mostCurrent.activityBA,_linea,(long) (2))));
_cadenaresultante = "";
{
final int step32 = 1;
final int limit32 = _indice;
// Fields run from position 2 up to _indice as _general._decodeposcampo numbers them; with a line
// whose first two characters give 5, fields 2 to 5 are printed and field 1 is never output.
for (_i = (int) (2); (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = ((int)(0 + _i + step32))  ) {
// _txt first holds the raw "NAME:width" field and is then replaced by the formatted value, or left
// unchanged when the name matches no case.
_txt = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_linea,";",_i);
// Header and footer forms share one field set that reads the credit-note row in _aux_ped; detail
// forms use the item field set further down.
if (_orden.equals("1") || _orden.equals("3")) { 
_titulo = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_txt,":",(int) (1)).trim().toUpperCase();
_opcional = anywheresoftware.b4a.keywords.Common.False;
// a leading '#' marks the field as optional
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_titulo,(long) (1))).equals("#")) { 
// The '#' is removed before the name is matched, and _opcional is passed to the fixed-width
// helpers for the field.
_titulo = mostCurrent._general._rightchars(mostCurrent.activityBA,_titulo,_titulo.length()-1);
_opcional = anywheresoftware.b4a.keywords.Common.True;
 };
// BA.switchObjectToInt returns the position of the matching name in this list, so each case number
// equals a name's index (FORDES is 0 and CHR is 44); an unknown name falls to default and its raw
// text is kept.
switch (BA.switchObjectToInt(_titulo,"FORDES","FACFEC","FACNUM","CLITEL","CLIRAZ","LOCCP","PRVDES","LOCDES","IVADES","FACLET","SUCURSAL","CLICOD","CLICUIT","CLIING","DEVICE","USUCODALT","USUNOMALT","CLIDIR","FACTOT","FACNETO","FACEXENTO","FACDESIMP","FACDESPOR","FACIMPUESTOS","FACIVA","FACADI","FACIB","FACIVAPOR","FACADIPOR","FACIBPOR","FACOBS","NOTAFAC1","NOTAFAC2","CAI","CAIB","CANTIDADITEMS","CANTIDADATADOS","DEVOLUCIONES","FACHORALT","FACPORMUNICIPAL","FACIMPMUNICIPAL","FACIBPOR2","FACIB2","ESPACIO","CHR")) {
case 0: {
// The width text in _cant is cut from _txt with _general._mid, starting at the position derived
// from _sf._v7(_txt, ":"); the same cut is repeated in every case that has a width.
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
// The value is first cut to the width by _leftchars and then passed to the fixed-width helper with
// the same width, so a long value never exceeds its column.
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("fordes"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 1: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("facfec"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 2: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
// The printed number is facletra, a space and then the zero-padded branch and number joined by a
// dash; the width applies to that joined text, and the letter is not counted in it.
_txt = mostCurrent._aux_ped.GetString("facletra")+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("facnum"),(int) (8)),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 3: {
// CLITEL takes _l_clitel as stored by _imprimirnotacredito and never reads a width.
_txt = _l_clitel;
 break; }
case 4: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("cliraz"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 5: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("loccp"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 6: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("prvdes"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 7: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("locdes"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 8: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("ivades"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 9: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("facletra"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 10: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
// SUCURSAL prints facsuc as a plain number via BA.NumberToString, without the zero padding that
// the FACNUM field uses.
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("facsuc")),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 11: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("clicod"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 12: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("clicuit"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 13: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("cliing"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 14: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._main._g_device),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 15: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("usucodalt")),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 16: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("usunomalt"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 17: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("clidir"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 18: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
// FACTOT is formatted with _g_decimalesfactot, while the other amount fields of the form use
// _g_decimalesfacpie.
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("factot"),mostCurrent._main._g_decimalesfactot),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 19: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facneto"),mostCurrent._main._g_decimalesfacpie),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 20: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facexento"),mostCurrent._main._g_decimalesfacpie),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 21: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facdesimp"),mostCurrent._main._g_decimalesfacpie),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 22: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
// Percentage fields such as FACDESPOR go through BA.NumberToString instead of _formatnumber, so no
// configured decimal count is applied to them.
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facdespor")),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 23: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facimpuestos"),mostCurrent._main._g_decimalesfacpie),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 24: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("faciva"),mostCurrent._main._g_decimalesfacpie),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 25: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facadi"),mostCurrent._main._g_decimalesfacpie),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 26: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facib"),mostCurrent._main._g_decimalesfacpie),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 27: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facivapor")),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 28: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facadipor")),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 29: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facibpor")),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 30: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("facobs"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 31: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_notafac1,(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 32: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_notafac2,(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 33: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_cai,(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 34: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_caib,(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 35: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
// CANTIDADITEMS and CANTIDADATADOS print the counters kept by _imprimirnotacredito, so in a footer
// they show the totals for the whole note.
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(_l_cantidaditems),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 36: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(_l_cantidadatados),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 37: {
// DEVOLUCIONES always adds an empty string, whatever width it names.
_txt = "";
 break; }
case 38: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("fachoralt"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 39: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facpormunicipal")),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 40: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facimpmunicipal"),mostCurrent._main._g_decimalesfacpie),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 41: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facibpor2")),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 42: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facib2"),mostCurrent._main._g_decimalesfacpie),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 43: {
// ESPACIO passes the number after the colon to _sf._v5 and uses its result in place of a value.
_txt = _sf._v5((int) (_sf._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1)))));
 break; }
case 44: {
// CHR turns the number after the colon into one character with Common.Chr, which lets a form send
// single control characters to the printer.
_txt = BA.ObjectToString(Common.Chr((int) (_sf._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1))))));
 break; }
default: {
 break; }
}
;
 }else {
// Detail fields are matched without the '#' handling above, so _opcional keeps whatever value the
// last header or footer field left, and is false when no such field ran in this call.
switch (BA.switchObjectToInt(mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_txt,":",(int) (1)).trim().toUpperCase(),"PROCODPDA","PRODES","MOVFACPESO","MOVFACCAN","MOVFACCANSC","MOVFACCANDEV","MOVFACPU","PROCOS","MOVFACTOT","MOVFACTOTIMP","ESPACIO","CHR")) {
case 0: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
// PROCODPDA prints the procod column of the detail row.
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 1: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("prodes"),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 2: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("movfacpeso")),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 3: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfaccan"),mostCurrent._main._g_decimalescant),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 4: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfaccansc"),mostCurrent._main._g_decimalescant),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 5: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfaccandev"),mostCurrent._main._g_decimalescant),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 6: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfacpu"),mostCurrent._main._g_decimales),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 7: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
// PROCOS prints _l_proprepublico, which _imprimirnotacredito sets from the productos table for the
// current item before the detail lines are formatted.
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_l_proprepublico,mostCurrent._main._g_decimales),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 8: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfactot"),mostCurrent._main._g_decimales),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 9: {
_cant = mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1));
_txt = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfacimpuestos"),mostCurrent._main._g_decimales),(long) (_sf._vvvvvv1(_cant))),(long) (_sf._vvvvvv1(_cant)),_opcional);
 break; }
case 10: {
_txt = _sf._v5((int) (_sf._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1)))));
 break; }
case 11: {
_txt = BA.ObjectToString(Common.Chr((int) (_sf._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_txt,_sf._v7(_txt,":")+2,_txt.length()-(_sf._v7(_txt,":")+1))))));
 break; }
default: {
 break; }
}
;
 };
// Fields are joined with no separator, so the spacing between columns comes only from the widths
// and from ESPACIO fields.
_cadenaresultante = _cadenaresultante+_txt;
 }
};
// The joined text is passed with _columnas (frmcol of the form) to _general._leftchars before it
// is returned.
if (true) return mostCurrent._general._leftchars(mostCurrent.activityBA,_cadenaresultante,(long) (_columnas));
return "";
}
/**
 * Runs through the "globals" event for each new instance and replaces the view and cursor wrappers
 * with fresh objects before the layout is loaded into them.
 */
public static String  _globals() throws Exception{
mostCurrent._aux_cliped = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_ped = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_peddet = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._pnlimpresora = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pnlimpresora2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbimprimiendo = new anywheresoftware.b4a.objects.LabelWrapper();
// These static strings and counters are reset for each instance, so values left from an earlier
// print do not carry over.
mostCurrent._l_locdes = "";
mostCurrent._l_prvdes = "";
mostCurrent._l_clitel = "";
mostCurrent._lbnumero = new anywheresoftware.b4a.objects.LabelWrapper();
_l_cantidaditems = (int) (0);
_l_cantidadatados = (int) (0);
_l_proprepublico = 0;
mostCurrent._btncancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Prints every copy of the credit note _g_ncid: the matching form's header lines, one set of
 * detail lines per item, blank filler rows and footer lines, and then marks the note in
 * notasdecredito.
 */
public static String  _imprimirnotacredito() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _fm = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pr = null;
String _letra = "";
String _buffersalto = "";
int _maximoitems = 0;
int _i = 0;
int _copys = 0;
int _porc = 0;
int _columnas = 0;
int _filas = 0;
int _cantencabezado = 0;
int _cantdetalle = 0;
int _numfilaenimpresion = 0;
int _impreso = 0;
int _k = 0;
int _fl = 0;
_fm = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_letra = "";
// Each line written to the printer ends with CR and LF.
_buffersalto = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// Progress starts at 10 and becomes 20 after the form is read; each item and each footer pass adds
// 10, and any value above 100 restarts at 5, so 100 goes to 5 instead of 110.
_porc = (int) (10);
mostCurrent._proprogreso.setProgress(_porc);
// The note and its client are read first to get the letter and the client's location, province and
// phone; the note cursor is then closed and opened again later for printing.
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM notasdecredito WHERE facid = "+BA.NumberToString(mostCurrent._main._g_ncid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
// The client is looked up in the _sql database by the note's cliid, while notes and their items
// come from _sqlmovimientos.
mostCurrent._aux_cliped.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{mostCurrent._aux_ped.GetString("cliid")}));
if (mostCurrent._aux_cliped.getRowCount()>0) { 
mostCurrent._aux_cliped.setPosition((int) (0));
// If any column read fails, the letter and all three client strings are reset to empty, and an
// empty letter selects the same form as "A".
try { 
_letra = mostCurrent._aux_ped.GetString("facletra").trim().toUpperCase();
mostCurrent._l_locdes = mostCurrent._aux_cliped.GetString("locdes");
mostCurrent._l_prvdes = mostCurrent._aux_cliped.GetString("prvdes");
mostCurrent._l_clitel = mostCurrent._aux_cliped.GetString("clitel");
} 
       catch (Exception e29) {
			processBA.setLastException(e29);
_letra = "";
mostCurrent._l_locdes = "";
mostCurrent._l_prvdes = "";
mostCurrent._l_clitel = "";
 };
 };
 };
// Closed here because _aux_ped is opened again before printing; a note that was not found leaves
// _letra empty.
mostCurrent._aux_ped.Close();
// credit notes with letter "A" (or none) use the first form, the rest the second one
if (_letra.equals("") || _letra.equals("A")) { 
_fm.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formularios WHERE frmid = "+mostCurrent._main._g_frmnccod));
 }else {
_fm.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formularios WHERE frmid = "+mostCurrent._main._g_frmnccod2));
 };
// A form id with no row shows "could not be configured" and nothing is printed.
if (_fm.getRowCount()>0) { 
_fm.setPosition((int) (0));
// frmcol limits each line's length, frmfil is the number of form rows and frmcopias the number of
// copies; a copy count of 0 is treated as 1.
_columnas = _fm.GetInt("frmcol");
_filas = _fm.GetInt("frmfil");
_copys = _fm.GetInt("frmcopias");
_fm.GetString("frmmas").trim().toUpperCase();
if (_copys==0) { 
_copys = (int) (1);
 };
// _fm is closed and reused for the form's line definitions, so the header values must already be
// read into locals before this point.
_fm.Close();
_porc = (int) (20);
mostCurrent._proprogreso.setProgress(_porc);
_cantdetalle = (int) (0);
// The detail query must use the same form id as the header query, so it repeats the letter test;
// lines are ordered by frmitetip and then frmitecod.
if (_letra.equals("") || _letra.equals("A")) { 
_fm.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formulariosdetalle WHERE frmid = "+mostCurrent._main._g_frmnccod+" ORDER BY frmitetip, frmitecod"));
 }else {
_fm.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formulariosdetalle WHERE frmid = "+mostCurrent._main._g_frmnccod2+" ORDER BY frmitetip, frmitecod"));
 };
// This pass only counts header/footer lines (types 1 and 3) and detail lines (type 2);
// _cantencabezado is counted but not read later in this sub.
if (_fm.getRowCount()>0) { 
_cantencabezado = (int) (0);
{
final int step66 = 1;
final int limit66 = (int) (_fm.getRowCount()-1);
for (_fl = (int) (0); (step66 > 0 && _fl <= limit66) || (step66 < 0 && _fl >= limit66); _fl = ((int)(0 + _fl + step66))  ) {
_fm.setPosition(_fl);
if (_fm.GetInt("frmitetip")==1 || _fm.GetInt("frmitetip")==3) { 
_cantencabezado = (int) (_cantencabezado+1);
 };
if (_fm.GetInt("frmitetip")==2) { 
_cantdetalle = (int) (_cantdetalle+1);
 };
 }
};
 };
// A form with no detail line prints nothing and only shows a message.
if (_cantdetalle==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El formulario no tiene configurado el DETALLE de impresión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// The most detail rows allowed is the items per note times the detail lines per item; for example
// 15 items with 2 detail lines each gives 30 rows.
_maximoitems = (int) (mostCurrent._main._g_cantitemsped*_cantdetalle);
// The note is read again so that _aux_ped stays on its row while every header and footer line of
// every copy is formatted.
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM notasdecredito WHERE facid = "+BA.NumberToString(mostCurrent._main._g_ncid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
_numfilaenimpresion = (int) (0);
{
final int step149 = 1;
final int limit149 = _copys;
// Each copy prints the full header, details, filler and footer again, reading the same cursors.
for (_k = (int) (1); (step149 > 0 && _k <= limit149) || (step149 < 0 && _k >= limit149); _k = ((int)(0 + _k + step149))  ) {
_impreso = (int) (0);
// header lines
{
final int step164 = 1;
final int limit164 = (int) (_fm.getRowCount()-1);
for (_fl = (int) (0); (step164 > 0 && _fl <= limit164) || (step164 < 0 && _fl >= limit164); _fl = ((int)(0 + _fl + step164))  ) {
_fm.setPosition(_fl);
// Only type-1 lines are header lines, and they are printed in the order of frmitecod.
if (_fm.GetInt("frmitetip")==Double.parseDouble("1")) { 
_impreso = (int) (_impreso+1);
// The line is formatted with order "1", so _formatearlinea uses the header field set against
// _aux_ped.
_writer.Write(_formatearlinea(_fm.GetString("frmitedes"),"1",_columnas)+_buffersalto);
// When _g_retardoimpresora is "SI", each line waits 100 ms before the flush, which slows the
// output for printers that need it.
if (mostCurrent._main._g_retardoimpresora.equals("SI")) { 
mostCurrent._general._delay(mostCurrent.activityBA,(long) (100));
 };
// The writer is flushed after every line, so each line reaches the serial stream before the next
// is built.
_writer.Flush();
 };
 }
};
// detail lines, one set per item of the credit note
mostCurrent._aux_peddet.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM notasdecreditodetalle WHERE facid = "+BA.NumberToString(mostCurrent._main._g_ncid)));
// The counters and the row count restart only when the note has items, so the footer totals cover
// one copy.
if (mostCurrent._aux_peddet.getRowCount()>0) { 
_l_cantidaditems = (int) (0);
_l_cantidadatados = (int) (0);
_numfilaenimpresion = (int) (0);
{
final int step187 = 1;
final int limit187 = (int) (mostCurrent._aux_peddet.getRowCount()-1);
_i = (int) (0) ;
for (;(step187 > 0 && _i <= limit187) || (step187 < 0 && _i >= limit187) ;_i = ((int)(0 + _i + step187))  ) {
// Each detail row adds one to the item count, however many detail lines the form prints for it.
_l_cantidaditems = (int) (_l_cantidaditems+1);
_porc = (int) (_porc+10);
if (_porc>100) { 
_porc = (int) (5);};
mostCurrent._proprogreso.setProgress(_porc);
mostCurrent._aux_peddet.setPosition(_i);
// The price is reset for every item, so an item whose proid is not in productos prints 0 instead
// of the previous item's price.
_l_proprepublico = 0;
_pr.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{mostCurrent._aux_peddet.GetString("proid")}));
if (_pr.getRowCount()>0) { 
_pr.setPosition((int) (0));
_l_proprepublico = anywheresoftware.b4a.keywords.Common.Round2(_pr.GetDouble("proprepublico"),(int) (2));
// Only products with rubid 1 add to _l_cantidadatados: movfaccan plus movfaccansc, truncated to
// int by the cast, so 3 + 2.0 + 1.5 gives 6.
if (_pr.GetInt("rubid")==1) { 
_l_cantidadatados = (int) (_l_cantidadatados+mostCurrent._aux_peddet.GetDouble("movfaccan")+mostCurrent._aux_peddet.GetDouble("movfaccansc"));
 };
 };
_pr.Close();
{
final int step211 = 1;
final int limit211 = (int) (_fm.getRowCount()-1);
for (_fl = (int) (0); (step211 > 0 && _fl <= limit211) || (step211 < 0 && _fl >= limit211); _fl = ((int)(0 + _fl + step211))  ) {
_fm.setPosition(_fl);
if (_fm.GetInt("frmitetip")==2) { 
_numfilaenimpresion = (int) (_numfilaenimpresion+1);
// With _filas equal to 0 there is no row limit; with _filas above 0 printing stops with a message
// once the row count passes _maximoitems, for example at row 31 when the limit is 30; a negative
// _filas stops at the first detail row.
if ((_numfilaenimpresion>_maximoitems || _filas<=0) && _filas!=0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La cantidad de líneas a imprimir excede la configuración soportada. Verifique la configuración del formulario de impresión asignado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_fm.Close();
if (true) return "";
 };
_impreso = (int) (_impreso+1);
// _aux_peddet stays on row _i while every detail line of the form is formatted, so all lines of
// one item read the same item.
_writer.Write(_formatearlinea(_fm.GetString("frmitedes"),"2",_columnas)+_buffersalto);
if (mostCurrent._main._g_retardoimpresora.equals("SI")) { 
mostCurrent._general._delay(mostCurrent.activityBA,(long) (100));
 };
_writer.Flush();
 };
 }
};
 }
};
 };
// The item cursor is closed after every copy and opened again by the next one.
mostCurrent._aux_peddet.Close();
// fill the remaining detail rows of fixed-length forms with blank lines
if (_filas>0) { 
// Fixed-size forms get blank lines until the detail area is full, so the footer always lands in
// the same place; for example 30 allowed rows with 6 printed adds 24 empty lines.
while (_numfilaenimpresion<_maximoitems) {
_numfilaenimpresion = (int) (_numfilaenimpresion+1);
_impreso = (int) (_impreso+1);
_writer.Write(""+_buffersalto);
if (mostCurrent._main._g_retardoimpresora.equals("SI")) { 
mostCurrent._general._delay(mostCurrent.activityBA,(long) (100));
 };
_writer.Flush();
 }
 };
// footer lines
{
final int step240 = 1;
final int limit240 = (int) (_fm.getRowCount()-1);
// The footer pass moves the progress bar once for every form line, including lines that are not of
// type 3.
for (_fl = (int) (0); (step240 > 0 && _fl <= limit240) || (step240 < 0 && _fl >= limit240); _fl = ((int)(0 + _fl + step240))  ) {
_porc = (int) (_porc+10);
if (_porc>100) { 
_porc = (int) (5);};
mostCurrent._proprogreso.setProgress(_porc);
_fm.setPosition(_fl);
// Type-3 lines are the footer and are formatted with order "3", which uses the same field set as
// the header.
if (_fm.GetInt("frmitetip")==3) { 
_impreso = (int) (_impreso+1);
_writer.Write(_formatearlinea(_fm.GetString("frmitedes"),"3",_columnas)+_buffersalto);
if (mostCurrent._main._g_retardoimpresora.equals("SI")) { 
mostCurrent._general._delay(mostCurrent.activityBA,(long) (100));
 };
_writer.Flush();
 };
 }
};
 }
};
// When _g_facturaelectronica is "SI" the note gets facimpresa = 0, otherwise 1; the update runs
// after all copies were written.
if ((mostCurrent._main._g_facturaelectronica).equals("SI")) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE notasdecredito SET facimpresa = 0 WHERE facid = "+BA.NumberToString(mostCurrent._main._g_ncid));
 }else {
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE notasdecredito SET facimpresa = 1 WHERE facid = "+BA.NumberToString(mostCurrent._main._g_ncid));
 };
 };
// _aux_ped is closed only here, after the last footer line has read from it.
mostCurrent._aux_ped.Close();
 };
 }else {
// Reached when the form id chosen for the note's letter has no row in formularios.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El formulario de impresión no pudo ser configurado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
_fm.Close();
return "";
}
/**
 * Switches to the printing view (progress bar and label shown, cancel button and first panel
 * hidden) and starts connecting to the printer.
 */
public static String  _pnlimpresora_click() throws Exception{
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlimpresora.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlimpresora2.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The connection is asynchronous, so printing itself starts later in _printer_connected.
_conectarimpresora();
return "";
}
/**
 * Handles the result of _serial.Connect: on success it prints and closes, on failure it offers to
 * reconnect or quit.
 */
public static String  _printer_connected(boolean _success) throws Exception{
int _i = 0;
if (_success) { 
// The writer has to wrap the serial output stream before _imprimirnotacredito runs, because every
// line is written through _writer.
_writer.Initialize(_serial.getOutputStream());
// The finally block closes the writer and drops the link even when printing throws, so the printer
// is not left connected.
try {
_imprimirnotacredito();
} finally {
_writer.Close();
_serial.Disconnect();
}
// The cursors may already be closed by the print run; failures here are only recorded.
try { 
mostCurrent._aux_ped.Close();
mostCurrent._aux_peddet.Close();
mostCurrent._aux_cliped.Close();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); };
// The activity finishes after a successful connection whether or not printing completed.
mostCurrent._activity.Finish();
 }else {
// Shows "Reimprimir"/"Cancelar"; only the positive answer tries the connection again, and any
// other answer closes and finishes.
_i = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Error de impresión."),BA.ObjectToCharSequence("Ventas PDA"),"Reimprimir","Cancelar","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_i==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Reconnecting goes through the same device choice as the first attempt, so with several paired
// devices the user is asked again.
_conectarimpresora();
 }else {
try { 
_writer.Close();
_serial.Disconnect();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13); };
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Creates the Bluetooth, serial and writer objects shared by every instance; _activity_create only
 * initializes them on the first run.
 */
public static String  _process_globals() throws Exception{
_bluetoothadmin = new Serial.BluetoothAdmin();
_serial = new anywheresoftware.b4a.objects.Serial();
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
return "";
}
/**
 * Lists the paired devices and starts a serial connection to the only one, or to the one the user
 * picks; the result arrives in _printer_connected.
 */
public static String  _conectarimpresora() throws Exception{
anywheresoftware.b4a.objects.collections.Map _devices = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _index = 0;
int _i = 0;
_devices = new anywheresoftware.b4a.objects.collections.Map();
_index = 0;
_i = 0;
_lst = new anywheresoftware.b4a.objects.collections.List();
_devices.Initialize();
try { 
// GetPairedDevices returns a Map whose keys are shown to the user and whose values are passed to
// _serial.Connect.
_devices = _serial.GetPairedDevices();
} 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error obteniendo impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
// The writer is closed only when it was already initialized, then the link is dropped and the
// activity finished.
if (_writer.IsInitialized()) _writer.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
if (true) return "";
 };
// With no paired devices the message is shown and the activity finishes without trying a
// connection.
if (_devices.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error de conexión a la impresora - Impresora no encontrada"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return "";
 };
// a single paired device is used directly, otherwise the user picks one
if (_devices.getSize()==1) { 
try { 
// The single entry's value, found through its first key, is used without asking the user.
_serial.Connect(processBA,BA.ObjectToString(_devices.Get(_devices.GetKeyAt((int) (0)))));
} 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error de conexión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_writer.IsInitialized()) _writer.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
 };
 }else {
// The device keys are copied into a list in map order, so an index from InputList maps back to its
// key through _lst.
_lst.Initialize();
{
final int step61 = 1;
final int limit61 = (int) (_devices.getSize()-1);
_i = (int) (0) ;
for (;(step61 > 0 && _i <= limit61) || (step61 < 0 && _i >= limit61) ;_i = ((int)(0 + _i + step61))  ) {
_lst.Add(_devices.GetKeyAt(_i));
 }
};
// InputList starts with no item selected (-1) and returns the chosen index, or
// DialogResponse.CANCEL when the dialog is dismissed.
_index = anywheresoftware.b4a.keywords.Common.InputList(_lst,BA.ObjectToCharSequence("Seleccionar impresora"),(int) (-1),mostCurrent.activityBA);
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
// The chosen key is looked up in _devices to get the value passed to Connect; this call has no try
// block, unlike the single-device case.
_serial.Connect(processBA,BA.ObjectToString(_devices.Get(_lst.Get(_index))));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return "";
}
}
