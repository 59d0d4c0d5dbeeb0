/*
 * Builds a PDF of one payment receipt, the `recibos` row whose `recid` is `main._g_recid`, and
 * then either opens it in a viewer or attaches it to an email. The Android lifecycle methods drive
 * a single process-wide `BA`. `onCreate` polls through `WaitForLayout` until the layout has a
 * size, and `afterFirstLayout` then raises `globals`, `activity_create` and `activity_resume` in
 * that order. Tapping `lbPDF` or `lbMAIL` runs a resumable sub that asks for storage permission
 * and then calls `_generarpdf` with mode 1 or 2. `_generarpdf` reads the print form rows, builds
 * monospaced text lines through `_formatlineas`, renders them to a bitmap with `_rendertexto`,
 * draws optional signature images and writes the file. `_formatlineas` reads the shared cursors
 * `_aux_ped` and `_aux_peddet` and the static `_l_*` strings, so those must be positioned and
 * filled before each call.
 */
package vpda.ventaspda;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * All event handlers below are static and reach the live screen through `mostCurrent`. Any state
 * kept in static fields therefore outlives a single instance and is shared by every recreation
 * within the process.
 */
public class pdfpagos extends Activity implements B4AActivity{
	/**
	 * Set in `onCreate` and `onResume` and cleared in `onPause`. The delayed runnables compare
	 * against it so that an instance which has been replaced or paused does not raise events.
	 */
	public static pdfpagos mostCurrent;
	/**
	 * Guards `WaitForLayout` so that `afterFirstLayout()` runs once per creation. `onCreate`
	 * resets it to false before scheduling the poll.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the `firsttime` argument of `activity_create`. It is true only until the first
	 * create event of the process has been raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first `onCreate` and reused by later instances. It holds the
	 * event subs that `raiseEvent`, `subExists` and `runHook` look up.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later `onCreate` uses it to
     * finish that stale instance, and `onDestroy` clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Both helpers stay null until `_process_globals` creates them. The permission click subs call
     * `permissionsHelper` without a null check, so process globals must already have run.
     */
    public static RuntimePermissions permissionsHelper = null;public static B4XViewWrapper.XUI xuiHelper = null;
    public static Class<?> getObject() {
		return pdfpagos.class;
	}
    /**
     * Three states: null means `activity_keypress` has not been looked up yet. After the first key
     * press it caches whether that sub exists, so the lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // On the first creation in the process this builds `processBA` and records the display
        // density for scaling. Later creations only finish the previous paused instance, if one is
        // still alive and is not this one.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.pdfpagos");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pdfpagos).");
				p.finish();
			}
		}
        // The activity counts as paused until `afterFirstLayout` has raised `activity_create` and
        // flips the flag back just before the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the shared link to the old activity `BA`. `afterFirstLayout` installs a new one
		// once the views can be measured.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // `wl` is handed to `ServiceHelper.StarterHelper.startFromActivity`. Only when that call
        // returns true is `wl` posted here with a 5 ms delay.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Leaves early if a newer instance has become current. Otherwise it creates the activity `BA`,
	 * resets view ids, raises the shell events when running in shell mode, runs process and
	 * activity globals, then `activity_create` and finally `activity_resume`.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.pdfpagos");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.pdfpagos", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before `_globals`, and `_globals` runs before `activity_create`.
        // This order matters because `_globals` creates the view wrappers that `LoadLayout` in
        // `_activity_create` binds to the layout.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pdfpagos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// `activity_create` can take time, and `mostCurrent` may be cleared by `onPause` or
		// replaced by a new instance meanwhile. The check is repeated so resume is not raised for
		// a stale screen.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pdfpagos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls `invalidateOptionsMenu` through reflection on API 11 and later, so
        // `onCreateOptionsMenu` rebuilds the menu from `menuItems`. A reflection failure is only
        // printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
                catch (Exception e) {
			e.printStackTrace();
			}
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
			    mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // The show-as-action call is made only for items flagged `addToBar`. A
                    // failure, for example on a platform without that method, is printed and the
                    // item stays in the overflow menu.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with `BA.cul`, so the raised `<name>_click` event
			// matches the lower-case sub names that `processBA` looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home item is routed to `activity_actionbarhomeclick`. All other items fall
    // through to the base class, because their clicks are handled by the per-item listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Raises `<eventName>_click` with the item title as the sender. Returning true stops
			// Android from passing the click on any further.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook gets the first chance. Then, if `activity_keypress` exists, Back on API 18 and
        // later is posted to the handler and consumed at once, while other keys are handled
        // synchronously. A false result falls through to the default handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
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
		 * A null or true result from `activity_keypress` means the key was consumed. A false
		 * result for Back finishes the activity here. For example, `_activity_keypress` returns
		 * true for Back, so Back is swallowed and does not close this screen, while other keys
		 * return false and reach `super.onKeyDown`.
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
    @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern as `onKeyDown` but without the Back special case. Only an existing
        // `activity_keyup` sub returning null or true consumes the key.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later `getIntent()` calls see it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pdfpagos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so a recreated activity can finish
        // it in `onCreate`.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		// Clears the stale-instance reference so a destroyed activity is not finished again by the
		// next `onCreate`.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again. The resume event is posted to the handler rather than raised
        // inline, and during the first creation `afterFirstLayout` raises it instead.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps only a weak reference to the instance that scheduled it. It raises `activity_resume`
     * only if that same instance is still `mostCurrent` when the message runs, checking both
     * before and after unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            pdfpagos mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pdfpagos) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Re-posts itself every 5 ms while the layout width is still 0. Once the layout has been
     * measured, it pins the layout params to the measured size, sets the guard flag and calls
     * `afterFirstLayout` on the current instance.
     */
    static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// The flag stops duplicate runs when the poll is posted more than once. A null
			// `mostCurrent` means the activity was paused before it was laid out.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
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
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
    	      Intent data) {
         // `processBA` gets the full result. The hook receives only the request and result codes,
         // not the data intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private static void initializeGlobals() {
		// Raises the `globals` event, which reaches `_globals` below and rebuilds this instance's
		// view wrappers and static fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One `activity_permissionresult` event is raised per permission, with the granted flag
        // computed as `grantResults[i] == 0` (`PERMISSION_GRANTED`). For example, one granted
        // storage permission produces a single event carrying the permission name and true, which
        // the `WaitFor` in the click subs receives.
        for (int i = 0;i < permissions.length;i++) {
            Object[] res = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls `initializeProcessGlobals` on the package's `main` class through reflection.
            // Any failure is rethrown unchecked, which aborts the creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public Common __c = null;
/**
 * Cursor over the `clientes` row of the receipt's client. `_generarpdf` opens and closes it to
 * copy address fields into the static strings.
 */
public SQL.CursorWrapper _aux_cliped = null;
/**
 * Cursor over the receipt row. `_formatlineas` reads it for types 1 and 3, so it must be open and
 * positioned on row 0 while those lines are built.
 */
public SQL.CursorWrapper _aux_ped = null;
/**
 * Reused first for `reciboscomprobantes` and then for `recibosformapago`. `_formatlineas` reads
 * the row it is positioned on for types 4 and 2 respectively.
 */
public SQL.CursorWrapper _aux_peddet = null;
public ProgressBarWrapper _proprogreso = null;
public LabelWrapper _lbimprimiendo = null;
/**
 * These client strings are filled in `_generarpdf` from the client row and inserted whole by
 * `_formatlineas`. If no client row is found, they keep whatever `_globals` or an earlier run
 * left.
 */
public static String _l_locdes = "";
public static String _l_prvdes = "";
public static String _l_clitel = "";
public static String _l_clidir = "";
public static String _l_clicuit = "";
public LabelWrapper _lbnumero = null;
public ButtonWrapper _btncancelar = null;
public LabelWrapper _lbpdf = null;
public LabelWrapper _lbmail = null;
/**
 * Set in `_activity_create` from `climail` and used as the only recipient in email mode. It is
 * empty when the column is null or could not be read.
 */
public static String _l_climail = "";
/**
 * Receipt total minus the sum of the receipt's `comimp` values when that difference is positive,
 * and 0 otherwise. `_generarpdf` recomputes it for each copy before the footer lines.
 */
public static double _l_saldoafavor = 0;
public dateutils _dateutils = null;
/**
 * The code below calls static members of `main`, `general`, `scale` and `starter` through the
 * class names, not through these fields.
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
 * Coroutine for the PDF label. `state` selects the next step, a `return` suspends the coroutine
 * and the next `resume` call continues from the stored state. Steps: 0 requests permission and
 * waits, 7 unpacks the event, 1 branches on the grant, 3 shows the progress UI and generates, 5
 * reports a refusal, 6 ends.
 */
public static class ResumableSub_lbPDF_Click extends BA.ResumableSub {
public ResumableSub_lbPDF_Click(pdfpagos parent) {
this.parent = parent;
}
pdfpagos parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                // `WaitFor` registers this object for the next `activity_permissionresult` event.
                // The `return` then leaves `resume`, and `processBA` calls it again with the event
                // arguments in `result`.
                pdfpagos.permissionsHelper.CheckAndRequest(pdfpagos.processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                Common.WaitFor("activity_permissionresult", pdfpagos.processBA, this, null);
                this.state = 7;
                return;

            case 7:
                this.state = 1;
                // `result` carries the two event arguments raised by `onRequestPermissionsResult`:
                // the permission name and whether it was granted.
                _permission = (String) result[0];
                _result = (Boolean) result[1];
                break;

            case 1:
                if (_result) { 
                this.state = 3;
                }else {
                this.state = 5;
                }
                break;

            case 3:
                this.state = 6;
                // Hides Cancel and disables both action labels before generation, so a second tap
                // cannot start another run while the first is active.
                pdfpagos.mostCurrent._proprogreso.setProgress(10);
                pdfpagos.mostCurrent._btncancelar.setVisible(false);
                pdfpagos.mostCurrent._proprogreso.setVisible(true);
                pdfpagos.mostCurrent._lbimprimiendo.setVisible(true);
                pdfpagos.mostCurrent._lbpdf.setEnabled(false);
                pdfpagos.mostCurrent._lbmail.setEnabled(false);
                // Generation runs on the UI thread. `DoEvents` lets the progress bar and label
                // repaint before `_generarpdf` blocks.
                Common.DoEvents();
                // Mode 1 makes `_generarpdf` open the PDF in a viewer.
                pdfpagos._generarpdf(1);
                break;

            case 5:
                this.state = 6;
                Common.Msgbox(BA.ObjectToCharSequence("No existen permisos de escritura para generar PDF."), BA.ObjectToCharSequence("Ventas PDA"), pdfpagos.mostCurrent.activityBA);
                break;

            case 6:
                this.state = -1;
                break;
            }
        }
    }
}
/**
 * Same steps as the PDF coroutine. The only difference is that a granted permission leads to
 * `_generarpdf(2)`, which emails the file to `_l_climail`.
 */
public static class ResumableSub_lbMAIL_Click extends BA.ResumableSub {
public ResumableSub_lbMAIL_Click(pdfpagos parent) {
this.parent = parent;
}
pdfpagos parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                pdfpagos.permissionsHelper.CheckAndRequest(pdfpagos.processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                Common.WaitFor("activity_permissionresult", pdfpagos.processBA, this, null);
                this.state = 7;
                return;

            case 7:
                this.state = 1;
                _permission = (String) result[0];
                _result = (Boolean) result[1];
                break;

            case 1:
                if (_result) { 
                this.state = 3;
                }else {
                this.state = 5;
                }
                break;

            case 3:
                this.state = 6;
                pdfpagos.mostCurrent._proprogreso.setProgress(10);
                pdfpagos.mostCurrent._btncancelar.setVisible(false);
                pdfpagos.mostCurrent._proprogreso.setVisible(true);
                pdfpagos.mostCurrent._lbimprimiendo.setVisible(true);
                pdfpagos.mostCurrent._lbpdf.setEnabled(false);
                pdfpagos.mostCurrent._lbmail.setEnabled(false);
                Common.DoEvents();
                // Any mode other than 1 takes the email path in `_generarpdf`.
                pdfpagos._generarpdf(2);
                break;

            case 5:
                this.state = 6;
                Common.Msgbox(BA.ObjectToCharSequence("No existen permisos de escritura para generar PDF."), BA.ObjectToCharSequence("Ventas PDA"), pdfpagos.mostCurrent.activityBA);
                break;

            case 6:
                this.state = -1;
                break;
            }
        }
    }
}
/**
 * Sets orientation from the screen size, loads the `pdfpagos` layout and scales its six views by
 * `main._g_escala`. It then resets the UI to the idle state and fills the receipt number label and
 * the client email from the database.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
Phone _p = null;
SQL.CursorWrapper _aux_cli = null;
_p = new Phone();
// Screens reported by `scale._getscreensize` as smaller than 6 get orientation value 1. Larger
// screens get -1.
if (scale._getscreensize(mostCurrent.activityBA)<6) { 
_p.SetScreenOrientation(processBA,(int) (1));
 }else {
_p.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("pdfpagos",mostCurrent.activityBA);
// `Double.parseDouble` throws if `main._g_escala` is not a number, and that would abort the create
// event.
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._proprogreso.getObject()));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbimprimiendo.getObject()));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbnumero.getObject()));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btncancelar.getObject()));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbpdf.getObject()));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbmail.getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - PDF Recibo"));
// Cleared first so an email address from a previous receipt is never reused when the client lookup
// finds nothing.
_l_climail = "";
mostCurrent._btncancelar.setVisible(true);
mostCurrent._lbimprimiendo.setVisible(false);
mostCurrent._proprogreso.setVisible(false);
mostCurrent._lbpdf.setEnabled(true);
mostCurrent._lbmail.setEnabled(true);
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(""));
mostCurrent._aux_ped = new SQL.CursorWrapper();
_aux_cli = new SQL.CursorWrapper();
// The receipt id is concatenated into the SQL. The client query below binds `cliid` as a parameter
// instead.
mostCurrent._aux_ped.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.NumberToString(main._g_recid)));
// When no receipt row exists, the number label stays empty and `_l_climail` stays empty.
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition(0);
// The label shows the branch and number joined by `-`, built with `general._zeropad` at widths 4
// and 8. The same text is used in file names and the email subject.
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),4)+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),8)));
_aux_cli.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._aux_ped.GetString("cliid"))}));
if (_aux_cli.getRowCount()>0) { 
_aux_cli.setPosition(0);
try {
// A null `climail` becomes an empty string. Green marks that the column was read, even when it is
// empty. If reading throws, the address is cleared and the label is set to white.
if (_aux_cli.GetString("climail")== null) { 
_l_climail = "";
 }else {
_l_climail = _aux_cli.GetString("climail");
 };
mostCurrent._lbmail.setTextColor(Colors.Green);
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
_l_climail = "";
mostCurrent._lbmail.setTextColor(Colors.White);
 };
 };
_aux_cli.Close();
 };
mostCurrent._aux_ped.Close();
return "";
}
/**
 * Returning true for Back makes `runDirectly` consume the key, so Back never closes this screen.
 * Other keys return false and get the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode==KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btncancelar_click() throws Exception{
// The only explicit exit from the idle screen, apart from the finish after a PDF has been sent to
// a viewer or mail app.
mostCurrent._activity.Finish();
return "";
}
/**
 * For `comtipo` `CTA`, it looks up `cuentascorrientes` by `ctanumero = comnum` and returns
 * `ctafecha`. For any other type, it looks up `facturas` by `facid` and returns `facfec`. The
 * result is trimmed and is empty when no row is found.
 */
public static String  _formatlineas_getfechacomprobante(int _facid,String _comnum,String _comtipo) throws Exception{
SQL.CursorWrapper _aux_cuenta = null;
String _fecha = "";
_aux_cuenta = new SQL.CursorWrapper();
if ((_comtipo).equals("CTA")) { 
_aux_cuenta.setObject(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE ctanumero = ?",new String[] {String.valueOf(_comnum)}));
if (_aux_cuenta.getRowCount()>0) { 
_aux_cuenta.setPosition(0);
_fecha = _aux_cuenta.GetString("ctafecha");
 };
_aux_cuenta.Close();
 }else {
_aux_cuenta.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM facturas WHERE facid = "+BA.NumberToString(_facid)));
if (_aux_cuenta.getRowCount()>0) { 
_aux_cuenta.setPosition(0);
_fecha = _aux_cuenta.GetString("facfec");
 };
_aux_cuenta.Close();
 };
return _fecha.trim();
}
/**
 * Turns one form template line into text for the receipt. `_tipo` picks the data source: 1 and 3
 * use the receipt row and the client strings, 4 uses the current `reciboscomprobantes` row, and 2
 * uses the current `recibosformapago` row. Each `;` field is `NAME:WIDTH`, and the formatted
 * fields are concatenated and cut to `_colimp` characters.
 */
public static String  _formatlineas(String _linea,String _tipo,int _colimp) throws Exception{
SQL.CursorWrapper _aux_cuenta = null;
String _linearet = "";
String _l_campo = "";
String _l_resultado = "";
String _l_nombre = "";
String _l_valor = "";
String _l_banco = "";
String _l_forpag = "";
stringfunctions _s = null;
boolean _utf75 = false;
int _limite = 0;
_aux_cuenta = new SQL.CursorWrapper();
_s = new stringfunctions();
_utf75 = false;
// The added `;` ensures the last field is terminated for `general._decodeposcampo`.
_linea = _linea+";";
if ((_linea.trim()).equals("")) { 
_linearet = "";
 }else {
_linea = _linea.trim();
// The first two characters give the number of the last field; fields are ';'-separated "NAME:WIDTH" entries
_limite = (int) _s._vvvvvv1(general._leftchars(mostCurrent.activityBA,_linea,2L));
// The loop starts at field 2 because field 1 holds the count. For example,
// `03;CLIRAZ:20;RECTOT:12` formats `CLIRAZ` then `RECTOT`.
for (int _i = 2 ; _i <= _limite ; _i++) {
_l_campo = general._decodeposcampo(mostCurrent.activityBA,_linea,";",_i);
_l_resultado = "";
// A leading `#` is stripped only for types 1 and 3. For types 2 and 4 the flag stays false, and a
// `#`-prefixed name matches no case.
if ((_tipo).equals("1") || (_tipo).equals("3")) { 
_l_nombre = general._decodeposcampo(mostCurrent.activityBA,_l_campo,":",1).trim().toUpperCase();
// A leading '#' sets the flag passed on to the justify helpers
if ((general._leftchars(mostCurrent.activityBA,_l_nombre,1L)).equals("#")) { 
_l_nombre = general._rightchars(mostCurrent.activityBA,_l_nombre,_l_nombre.length()-1);
_utf75 = true;
 }else {
_utf75 = false;
 };
switch (BA.switchObjectToInt(_l_nombre,"LOCDES","PRVDES","CLITEL","RECLET","RECFEC","RECNUM","CLIRAZ","CLIDIR","CLICUIT","SUCURSAL","CLICOD","DEVICE","USUCODALT","USUNOMALT","RECTOT","SALDOAFAVOR","RECOBS","RECHORALT","ESPACIO","CHR")) {
case 0:
// `LOCDES`, `PRVDES`, `CLITEL`, `CLIDIR` and `CLICUIT` insert the whole stored string with no
// width applied. Only the final cut to `_colimp` bounds their length.
_l_resultado = _l_locdes;
 break;
case 1:
_l_resultado = _l_prvdes;
 break;
case 2:
_l_resultado = _l_clitel;
 break;
case 3:
// `_l_valor` is the text after the field's `:`, cut out with `general._mid` at an offset taken
// from `_s._v7`. The number `_s._vvvvvv1` gives for it is used both as the truncation length and
// as the pad width.
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("reclet"),(long) _s._vvvvvv1(_l_valor)),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 4:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("recfec"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 5:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
// The receipt number is built as in the screen label and is padded with `_fixwidthpadleft`, as the
// amount fields are. Text fields use `_fixwidthpadright`.
_l_resultado = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),4)+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),8),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 6:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("cliraz"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 7:
_l_resultado = _l_clidir;
 break;
case 8:
_l_resultado = _l_clicuit;
 break;
case 9:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("recsuc")),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 10:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("cliid"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 11:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,BA.NumberToString(main._g_device),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 12:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("usucodalt")),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 13:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("usunomalt"),(long) _s._vvvvvv1(_l_valor)),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 14:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
// `NumberFormat2` prints at least 1 integer digit and exactly `main._g_decimales` fraction digits,
// without grouping. For example, 1234.5 with 2 decimals becomes `1234.50` before it is cut and
// padded to the width.
_l_resultado = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._aux_ped.GetDouble("rectot"),1,main._g_decimales,main._g_decimales,false),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 15:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
// `_l_saldoafavor` is computed in `_generarpdf` after the header lines of each copy are built, so
// only footer (type 3) lines show the current receipt's value.
_l_resultado = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,Common.NumberFormat2(_l_saldoafavor,1,main._g_decimales,main._g_decimales,false),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 16:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("recobs"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 17:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("usuhoralt"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 18:
// `ESPACIO` passes the number after the colon to `_s._v5`. `CHR` inserts the single character with
// that code.
_l_resultado = _s._v5((int) _s._vvvvvv1(general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1))));
 break;
case 19:
_l_resultado = BA.ObjectToString(Common.Chr((int) _s._vvvvvv1(general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1)))));
 break;
default:
// Unknown names are copied into the output as the raw field text, colon and width included.
_l_resultado = _l_campo;
 break;
}
;
 };
if ((_tipo).equals("4")) { 
// Type 4 formats one comprobante row. Its date comes from `_formatlineas_getfechacomprobante`,
// using the row's `facid`, `comnum` and `comtipo`.
switch (BA.switchObjectToInt(general._decodeposcampo(mostCurrent.activityBA,_l_campo,":",1).trim().toUpperCase(),"COMFEC","COMNUM","COMIMP","COMTIPO","ESPACIO","CHR")) {
case 0:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,_formatlineas_getfechacomprobante(mostCurrent._aux_peddet.GetInt("facid"),mostCurrent._aux_peddet.GetString("comnum"),mostCurrent._aux_peddet.GetString("comtipo")),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 1:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("comnum"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 2:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._aux_peddet.GetDouble("comimp"),1,main._g_decimales,main._g_decimales,false),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 3:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_resultado = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("comtipo"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 4:
_l_resultado = _s._v5((int) _s._vvvvvv1(general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1))));
 break;
case 5:
_l_resultado = BA.ObjectToString(Common.Chr((int) _s._vvvvvv1(general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1)))));
 break;
default:
_l_resultado = _l_campo;
 break;
}
;
 };
if ((_tipo).equals("2")) { 
// Type 2 writes straight into `_l_campo` instead of `_l_resultado`. An unknown name therefore
// leaves the raw field text in place, the same outcome as the default case of the other types.
switch (BA.switchObjectToInt(general._decodeposcampo(mostCurrent.activityBA,_l_campo,":",1).trim().toUpperCase(),"SUCURSAL","TITULAR","CUENTA","CHEQUEFEC","CHEQUEFECVEN","BANDES","RECTIPFORPAG","NUMERO","IMPORTE","ESPACIO","CHR")) {
case 0:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_campo = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("sucursal"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 1:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_campo = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("titular"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 2:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_campo = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("cuenta"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 3:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_campo = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("chequefec"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 4:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_campo = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("chequefecven"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 5:
_l_banco = "";
// One `bancos` lookup runs per `BANDES` field. A missing bank gives an empty, padded value.
_aux_cuenta.setObject(main._sql.ExecQuery("SELECT * FROM bancos WHERE banid = "+BA.NumberToString(mostCurrent._aux_peddet.GetInt("banid"))));
if (_aux_cuenta.getRowCount()>0) { 
_aux_cuenta.setPosition(0);
_l_banco = _aux_cuenta.GetString("bandes");
 };
_aux_cuenta.Close();
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_campo = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,_l_banco,(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 6:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
// Codes 1 to 5 map to fixed labels. Any other code leaves `_l_forpag` as it was, which is empty
// unless an earlier field of the same line set it.
switch (BA.switchObjectToInt(mostCurrent._aux_peddet.GetInt("rectipforpag"),1,2,3,4,5)) {
case 0:
_l_forpag = "PESOS";
 break;
case 1:
_l_forpag = "CHEQUE";
 break;
case 2:
_l_forpag = "TRANSF";
 break;
case 3:
_l_forpag = "CANJE";
 break;
case 4:
_l_forpag = "RETEN";
 break;
}
;
_l_campo = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,_l_forpag,(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 7:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_campo = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("numero"),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 8:
_l_valor = general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1));
_l_campo = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._aux_peddet.GetDouble("importe"),1,main._g_decimales,main._g_decimales,false),(long) _s._vvvvvv1(_l_valor)).trim(),(long) _s._vvvvvv1(_l_valor),_utf75);
 break;
case 9:
_l_campo = _s._v5((int) _s._vvvvvv1(general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1))));
 break;
case 10:
_l_campo = BA.ObjectToString(Common.Chr((int) _s._vvvvvv1(general._mid(mostCurrent.activityBA,_l_campo,_s._v7(_l_campo,":")+2,_l_campo.length()-(_s._v7(_l_campo,":")+1)))));
 break;
}
;
 }else {
// For types 1, 3 and 4 the switch result replaces the field. Type 2 has already rewritten
// `_l_campo` above.
_l_campo = _l_resultado;
 };
_linearet = _linearet+_l_campo;
 }
;
// The line is cut to the form's column count, so a field that overruns it is lost from the right
// end.
_linearet = general._leftchars(mostCurrent.activityBA,_linearet,_colimp);
 };
return _linearet;
}
/**
 * Creates fresh wrappers for the views before `LoadLayout` binds them, and resets the per-receipt
 * statics. It runs on every activity creation through the `globals` event.
 */
public static String  _globals() throws Exception{
mostCurrent._aux_cliped = new SQL.CursorWrapper();
mostCurrent._aux_ped = new SQL.CursorWrapper();
mostCurrent._aux_peddet = new SQL.CursorWrapper();
mostCurrent._proprogreso = new ProgressBarWrapper();
mostCurrent._lbimprimiendo = new LabelWrapper();
_l_locdes = "";
_l_prvdes = "";
_l_clitel = "";
_l_clidir = "";
_l_clicuit = "";
mostCurrent._lbnumero = new LabelWrapper();
mostCurrent._btncancelar = new ButtonWrapper();
mostCurrent._lbpdf = new LabelWrapper();
mostCurrent._lbmail = new LabelWrapper();
_l_climail = "";
_l_saldoafavor = 0;
return "";
}
/**
 * Left empty. The grant result is consumed by the `WaitFor` inside the click coroutines.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _lbpdf_click() throws Exception{
// The coroutine runs synchronously until its `WaitFor`, so this call returns while the permission
// request is still pending.
new ResumableSub_lbPDF_Click(null).resume(processBA, null);
}
public static void  _lbmail_click() throws Exception{
new ResumableSub_lbMAIL_Click(null).resume(processBA, null);
}
/**
 * Runs once per process. It creates the permission helper used by both click coroutines and the
 * XUI helper.
 */
public static String  _process_globals() throws Exception{
permissionsHelper = new RuntimePermissions();
xuiHelper = new B4XViewWrapper.XUI();
return "";
}
/**
 * Mode 1 opens the finished PDF in a viewer, and any other mode emails it. Steps: clear the shared
 * folder, copy the client data, read the form, build all text lines for every copy, render them
 * onto one page, add signatures, write the file, start the viewer or mail intent and finish the
 * activity.
 */
public static String  _generarpdf(int _modo) throws Exception{
SQL.CursorWrapper _aux_formularios = null;
String _saltolinea = "";
int _l_columnas = 0;
int _l_filas = 0;
int _l_copias = 0;
int _l_cantdetalle = 0;
int _i = 0;
int _l_cantitems = 0;
PdfDocumentWrapper _e = null;
String _l_lineas = "";
int _l_cantdh = 0;
int _l_cantlineas = 0;
int _x = 0;
int _k = 0;
int _v = 0;
int _w = 0;
double _l_totalcomprobantes = 0;
List _mylist = null;
int _limite = 0;
B4XViewWrapper.B4XBitmapWrapper _table = null;
CanvasWrapper.RectWrapper _r = null;
CanvasWrapper.BitmapWrapper _firmabmp = null;
File.OutputStreamWrapper _out = null;
IntentWrapper _myintent = null;
IntentWrapper _intentemail = null;
String _str = "";
Phone.Email _email = null;
_aux_formularios = new SQL.CursorWrapper();
// Lines are joined with CR LF, so each template line becomes one line of the rendered label.
_saltolinea = BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
mostCurrent._proprogreso.setProgress(10);
_mylist = new List();
_mylist.Initialize();
// Every file in the provider's shared folder is deleted first, so only the PDF copied in below is
// there to share.
_mylist.AddAll(File.ListFiles(starter._provider._sharedfolder));
_limite = _mylist.getSize()-1;
for (int _ln = 0 ; _ln <= _limite ; _ln++) {
File.Delete(starter._provider._sharedfolder,BA.ObjectToString(_mylist.Get(_ln)));
 }
;
mostCurrent._aux_ped.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.NumberToString(main._g_recid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition(0);
mostCurrent._aux_cliped.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._aux_ped.GetString("cliid"))}));
if (mostCurrent._aux_cliped.getRowCount()>0) { 
mostCurrent._aux_cliped.setPosition(0);
_l_locdes = mostCurrent._aux_cliped.GetString("locdes");
_l_prvdes = mostCurrent._aux_cliped.GetString("prvdes");
_l_clitel = mostCurrent._aux_cliped.GetString("clitel");
_l_clidir = mostCurrent._aux_cliped.GetString("clidir");
_l_clicuit = mostCurrent._aux_cliped.GetString("clicuit");
 };
mostCurrent._aux_cliped.Close();
 };
mostCurrent._aux_ped.Close();
// Form `frmid` comes from `main._g_frmreccod`. `frmcol` sets the line width passed to
// `_formatlineas`, `frmfil` switches the item limit on or off, and `frmcopias` sets the copy
// count, with 0 treated as 1.
_aux_formularios.setObject(main._sql.ExecQuery("SELECT * FROM formularios WHERE frmid = "+main._g_frmreccod));
if (_aux_formularios.getRowCount()>0) { 
_aux_formularios.setPosition(0);
_l_columnas = _aux_formularios.GetInt("frmcol");
_l_filas = _aux_formularios.GetInt("frmfil");
_l_copias = _aux_formularios.GetInt("frmcopias");
if (_l_copias==0) { 
_l_copias = 1;
 };
_aux_formularios.Close();
mostCurrent._proprogreso.setProgress(20);
_l_cantdetalle = 0;
// Detail rows are ordered by type and then code. The loop counts header and footer rows (types 1
// and 3) and payment-method rows (type 2).
_aux_formularios.setObject(main._sql.ExecQuery("SELECT * FROM formulariosdetalle WHERE frmid = "+main._g_frmreccod+" ORDER BY frmitetip, frmitecod"));
if (_aux_formularios.getRowCount()>0) { 
_l_cantdh = 0;
for (_i = 0 ; _i <= _aux_formularios.getRowCount()-1 ; _i++) {
_aux_formularios.setPosition(_i);
if (_aux_formularios.GetInt("frmitetip")==1 || _aux_formularios.GetInt("frmitetip")==3) { 
_l_cantdh = _l_cantdh+1;
 };
if (_aux_formularios.GetInt("frmitetip")==2) { 
_l_cantdetalle = _l_cantdetalle+1;
 };
 }
;
 };
// Without at least one type-2 row, no PDF is built and only a message is shown.
if (_l_cantdetalle==0) { 
Common.Msgbox(BA.ObjectToCharSequence("El formulario no tiene configurado el DETALLE de impresi\u00f3n."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Total number of item slots. For example, 10 items per order times 2 type-2 rows gives 20 slots
// for comprobante and payment lines together.
_l_cantitems = main._g_cantitemsped*_l_cantdetalle;
_e = new PdfDocumentWrapper();
_e.Initialize();
// All copies and every line are drawn on this single 595 by 842 page.
_e.StartPage(595,842);
mostCurrent._aux_ped.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.NumberToString(main._g_recid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition(0);
// Progress starts at 20 and grows by 10 per item, wrapping to 5 once it passes 100. For example,
// the steps run 30, 40, ..., 100, 110 → 5.
_x = 20;
_l_lineas = "";
// Each copy appends header, comprobante lines, payment lines, padding and footer to the same
// `_l_lineas`, so the copies are stacked one after another in a single text block.
for (_w = 1 ; _w <= _l_copias ; _w++) {
_l_cantlineas = 0;
for (_k = 0 ; _k <= _aux_formularios.getRowCount()-1 ; _k++) {
_aux_formularios.setPosition(_k);
if (_aux_formularios.GetInt("frmitetip")==Double.parseDouble("1")) { 
_l_cantlineas = _l_cantlineas+1;
_l_lineas = _l_lineas+_formatlineas(_aux_formularios.GetString("frmitedes"),"1",_l_columnas)+_saltolinea;
 };
 }
;
mostCurrent._aux_peddet.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.NumberToString(main._g_recid)));
// `_i` counts used item slots and is reset for every copy. Both comprobante and payment-method
// lines use these slots.
_i = 0;
if (mostCurrent._aux_peddet.getRowCount()>0) { 
for (_v = 0 ; _v <= mostCurrent._aux_peddet.getRowCount()-1 ; _v++) {
_x = _x+10;
if (_x>100) { 
_x = 5;};
mostCurrent._proprogreso.setProgress(_x);
mostCurrent._aux_peddet.setPosition(_v);
for (_k = 0 ; _k <= _aux_formularios.getRowCount()-1 ; _k++) {
_aux_formularios.setPosition(_k);
// The `break` stops at the first type-4 form row, so each comprobante yields exactly one line even
// if the form has several type-4 rows.
if (_aux_formularios.GetInt("frmitetip")==4) { 
_i = _i+1;
// A row count of 0 means no limit. Otherwise the slot after the last one aborts the run: with 20
// slots, the 21st line shows the message and no file is written.
if ((_i<=_l_cantitems && _l_filas>0) || _l_filas==0) { 
_l_cantlineas = _l_cantlineas+1;
_l_lineas = _l_lineas+_formatlineas(_aux_formularios.GetString("frmitedes"),"4",_l_columnas)+_saltolinea;
 }else {
Common.Msgbox(BA.ObjectToCharSequence("La cantidad de l\u00edneas a imprimir excede la configuraci\u00f3n soportada. Verifique la configuraci\u00f3n del formulario de impresi\u00f3n asignado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_cancelargeneracion(_e,_aux_formularios);
return "";
 };
break;
 };
 }
;
 }
;
 };
mostCurrent._aux_peddet.Close();
_l_totalcomprobantes = 0;
_l_saldoafavor = 0;
mostCurrent._aux_peddet.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.NumberToString(main._g_recid)));
if (mostCurrent._aux_peddet.getRowCount()>0) { 
for (int _j = 0 ; _j <= mostCurrent._aux_peddet.getRowCount()-1 ; _j++) {
mostCurrent._aux_peddet.setPosition(_j);
// Sums `comimp` over the receipt's comprobantes. For example, `rectot` 1000 with amounts 600 and
// 300 leaves 100 in favour, while amounts summing to 1200 leave 0.
_l_totalcomprobantes = _l_totalcomprobantes+mostCurrent._aux_peddet.GetDouble("comimp");
 }
;
 };
mostCurrent._aux_peddet.Close();
if (mostCurrent._aux_ped.GetDouble("rectot")-_l_totalcomprobantes>0) { 
_l_saldoafavor = mostCurrent._aux_ped.GetDouble("rectot")-_l_totalcomprobantes;
 };
mostCurrent._aux_peddet.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM recibosformapago WHERE recid = "+BA.NumberToString(main._g_recid)));
if (mostCurrent._aux_peddet.getRowCount()>0) { 
for (int _j = 0 ; _j <= mostCurrent._aux_peddet.getRowCount()-1 ; _j++) {
_x = _x+10;
if (_x>100) { 
_x = 5;};
mostCurrent._proprogreso.setProgress(_x);
mostCurrent._aux_peddet.setPosition(_j);
for (_k = 0 ; _k <= _aux_formularios.getRowCount()-1 ; _k++) {
_aux_formularios.setPosition(_k);
// There is no `break` here, so every type-2 form row produces a line for each payment method. For
// example, 2 type-2 rows and 3 payment methods produce 6 lines and use 6 slots.
if (_aux_formularios.GetInt("frmitetip")==2) { 
_i = _i+1;
if ((_i<=_l_cantitems && _l_filas>0) || _l_filas==0) { 
_l_cantlineas = _l_cantlineas+1;
_l_lineas = _l_lineas+_formatlineas(_aux_formularios.GetString("frmitedes"),"2",_l_columnas)+_saltolinea;
 }else {
Common.Msgbox(BA.ObjectToCharSequence("La cantidad de l\u00edneas a imprimir excede la configuraci\u00f3n soportada. Verifique la configuraci\u00f3n del formulario de impresi\u00f3n asignado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_cancelargeneracion(_e,_aux_formularios);
return "";
 };
 };
 }
;
 }
;
 };
mostCurrent._aux_peddet.Close();
// Pads the detail area with empty lines up to the configured item count
if (_l_filas>0) { 
// For example, with 20 slots and 7 used, 13 blank lines are added, keeping the footer at the same
// height on the page.
while (_i<_l_cantitems) {
_i = _i+1;
_l_cantlineas = _l_cantlineas+1;
_l_lineas = _l_lineas+_saltolinea;
 }
;
 };
for (_k = 0 ; _k <= _aux_formularios.getRowCount()-1 ; _k++) {
_x = _x+10;
if (_x>100) { 
_x = 5;};
mostCurrent._proprogreso.setProgress(_x);
_aux_formularios.setPosition(_k);
if (_aux_formularios.GetInt("frmitetip")==3) { 
_l_cantlineas = _l_cantlineas+1;
_l_lineas = _l_lineas+_formatlineas(_aux_formularios.GetString("frmitedes"),"3",_l_columnas)+_saltolinea;
 };
 }
;
 }
;
 }else {
_l_lineas = "";
 };
// A monospaced font keeps the padded columns aligned in the 550-dip-wide bitmap. The size is 9
// when `main._g_nrodis` is 515 and 11 otherwise.
if (main._g_nrodis==515) { 
_table = new B4XViewWrapper.B4XBitmapWrapper();
_table = _rendertexto(Common.DipToCurrent(550),B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.MONOSPACE,9.0F),Colors.Black,_l_lineas);
 }else {
_table = new B4XViewWrapper.B4XBitmapWrapper();
_table = _rendertexto(Common.DipToCurrent(550),B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.MONOSPACE,11.0F),Colors.Black,_l_lineas);
 };
_r = new CanvasWrapper.RectWrapper();
// The text block is placed at left 30, top 82. Width and height are the bitmap size divided by its
// scale, so it is drawn at its dip size rather than in raw pixels.
_r.Initialize(30,82,0,0);
_r.setWidth((int) (_table.getWidth()/_table.getScale()));
_r.setHeight((int) (_table.getHeight()/_table.getScale()));
_e.getCanvas().DrawBitmap(_table.getObject(),(Rect) Common.Null,_r.getObject());
// Draws the seller signature `firmasvendedor/<usuario>.jpg` at 450,50 as a 150 by 150 square. A
// missing or unreadable file is recorded and skipped, and the PDF is still produced.
try {
_r = new CanvasWrapper.RectWrapper();
_firmabmp = new CanvasWrapper.BitmapWrapper();
_firmabmp = Common.LoadBitmap(File.getDirRootExternal(),"/ventaspdatmp/firmasvendedor/"+BA.NumberToString(main._g_usuario)+".jpg").Resize(2391.0F,2805.0F,true);
_r.Initialize(450,50,0,Common.DipToCurrent(1));
_r.setWidth(150);
_r.setHeight(150);
_e.getCanvas().DrawBitmap(_firmabmp.getObject(),(Rect) Common.Null,_r.getObject());
 } 
       catch (Exception e29) {
			processBA.setLastException(e29); };
// Same as above for the receipt's own signature image `frec<number>.png`, placed below the seller
// signature at 450,155.
try {
_r = new CanvasWrapper.RectWrapper();
_firmabmp = new CanvasWrapper.BitmapWrapper();
_firmabmp = Common.LoadBitmap(File.getDirRootExternal(),"/ventaspdatmp/firmas/frec"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),4)+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),8)+".png").Resize(2391.0F,2805.0F,true);
_r.Initialize(450,155,0,Common.DipToCurrent(1));
_r.setWidth(150);
_r.setHeight(150);
_e.getCanvas().DrawBitmap(_firmabmp.getObject(),(Rect) Common.Null,_r.getObject());
 } 
       catch (Exception e46) {
			processBA.setLastException(e46); };
_e.FinishPage();
// A failed delete is recorded and ignored. `OpenOutput` below is called with append set to false.
try {
File.Delete(File.getDirRootExternal()+"/ventaspdatmp/",general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),4)+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),8)+".pdf");
 } 
       catch (Exception e52) {
			processBA.setLastException(e52); };
// The file name is `rec_` followed by the receipt number text used for the label.
_out = File.OpenOutput(File.getDirRootExternal()+"/ventaspdatmp/","rec_"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),4)+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),8)+".pdf",false);
_e.WriteToStream(_out.getObject());
_out.Close();
_e.Close();
Common.ProgressDialogHide();
if (_modo==1) { 
_myintent = new IntentWrapper();
if (Phone.getSdkVersion()>=24) { 
_str = "rec_"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),4)+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),8)+".pdf";
File.Copy(File.getDirRootExternal()+"/ventaspdatmp/",_str,starter._provider._sharedfolder,_str);
_myintent.Initialize(IntentWrapper.ACTION_VIEW,"");
starter._provider._setdatauri(_myintent,_str);
// Sends the view intent to the platform `ResolverActivity`, so the user chooses which app opens
// the PDF.
_myintent.SetComponent("android/com.android.internal.app.ResolverActivity");
 }else {
_myintent.Initialize(IntentWrapper.ACTION_VIEW,"file://"+File.getDirRootExternal()+"/ventaspdatmp/rec_"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),4)+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),8)+".pdf");
 };
_myintent.SetType("application/pdf");
Common.StartActivity(processBA,_myintent.getObject());
 }else {
_str = "rec_"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),4)+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),8)+".pdf";
File.Copy(File.getDirRootExternal()+"/ventaspdatmp/",_str,starter._provider._sharedfolder,_str);
_email = new Phone.Email();
// The recipient is `_l_climail` as read in `_activity_create`, and it may be empty. Subject and
// body are both `main._g_nomdis` followed by the receipt number.
_email.To.Add(_l_climail);
_email.Subject = main._g_nomdis+" / Recibo: "+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),4)+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),8);
_email.Body = main._g_nomdis+" / Recibo: "+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),4)+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),8);
_email.Attachments.Clear();
_email.Attachments.Add(starter._provider._getfileuri(_str));
_intentemail = new IntentWrapper();
_intentemail.setObject(_email.GetIntent());
// Flag 1 is `Intent.FLAG_GRANT_READ_URI_PERMISSION`, which lets the mail app read the attachment
// URI from the provider.
_intentemail.setFlags(1);
Common.StartActivity(processBA,_intentemail.getObject());
 };
mostCurrent._aux_ped.Close();
// The screen closes once the viewer or mail intent has started, so the disabled buttons and the
// visible progress bar are never reset on this path.
mostCurrent._activity.Finish();
 };
_aux_formularios.Close();
 }else {
Common.Msgbox(BA.ObjectToCharSequence("El formulario de impresi\u00f3n no pudo ser configurado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Renders text to a bitmap through an off-screen label. The label width is fixed first, the height
 * is measured with `StringUtils.MeasureMultilineTextHeight` for that width and font, and the
 * snapshot then captures every line.
 */
public static B4XViewWrapper.B4XBitmapWrapper  _rendertexto(int _width,B4XViewWrapper.B4XFont _f,int _color,String _text) throws Exception{
LabelWrapper _pl = null;
B4XViewWrapper _l = null;
_pl = new LabelWrapper();
_pl.Initialize(mostCurrent.activityBA,"");
_l = new B4XViewWrapper();
_l.setObject(_pl.getObject());
_l.setFont(_f);
_l.setTextColor(_color);
_l.SetLayoutAnimated(0,0,0,_width,0);
_l.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView) _l.getObject(),BA.ObjectToCharSequence(_text)));
_l.setText(BA.ObjectToCharSequence(_text));
return _l.Snapshot();
}
/**
 * Ends the open page before closing the document, closes the shared cursors and the form cursor,
 * and brings back the Cancel button while hiding the progress views.
 */
private static void _cancelargeneracion(PdfDocumentWrapper _e,SQL.CursorWrapper _aux_formularios) throws Exception{
_e.FinishPage();
_e.Close();
mostCurrent._aux_peddet.Close();
mostCurrent._aux_ped.Close();
_aux_formularios.Close();
mostCurrent._proprogreso.setVisible(false);
mostCurrent._lbimprimiendo.setVisible(false);
mostCurrent._btncancelar.setVisible(true);
}
}
