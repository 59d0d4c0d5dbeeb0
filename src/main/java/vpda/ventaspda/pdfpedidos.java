/*
 * Builds a one-page PDF of the stored order whose id is in main._g_pedid, laid out by a print form
 * kept in the database, then opens it in a viewer or attaches it to an e-mail to the customer. The
 * lifecycle code keeps one current instance in mostCurrent and waits for a measured layout before
 * raising activity_create and activity_resume. Each action label asks for storage permission
 * through a resumable state machine, then calls _generarpdf. _generarpdf formats each form line
 * with _formatlinea, renders the text as a bitmap with _crearbitmaptexto, and writes it onto the
 * page. _formatlinea reads the shared cursors and customer strings, so _generarpdf must position
 * them first.
 */
package vpda.ventaspda;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * Activity for the order-PDF screen. Its static fields outlive any single instance, so a recreated
 * activity reuses processBA, isFirst and the process-wide objects built by _process_globals.
 */
public class pdfpedidos extends android.app.Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static sub in this class reaches
	 * views and cursors through it, so they always act on whichever instance is currently resumed.
	 */
	public static pdfpedidos mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width. Reset in each onCreate so that
	 * the new instance runs its own first-layout setup.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. That value is
	 * passed as the FirstTime argument, and afterFirstLayout then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * that instance if it is not the new one, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;

	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process-level BA is built only once per process. A later create reuses it and,
		// instead, closes any leftover previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.pdfpedidos");
			processBA.loadHtSubs(this.getClass());
	        // The display density is handed to BALayout so that dip-based layout values scale with
	        // the device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pdfpedidos).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout resumes it, so events raised before
        // the layout is measured are handled as if the activity were paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the weak link to the previous instance's activity BA, so nothing targets the old
        // views while the new ones are being built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. When the helper returns true, the layout wait is
        // also posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then fixes the layout params to the
	 * measured size and runs afterFirstLayout exactly once for the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if first-layout setup has already run, or if no instance is current because it
			// was paused or destroyed while waiting.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the layout has not been measured yet. Reposting prevents views
			// from being loaded against a zero-sized parent.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezing the params at the measured pixel size keeps later layout loading based on
			// these dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity-level BA and wrapper, runs process globals and then globals, and raises
	 * activity_create followed by activity_resume. An instance that is no longer current returns
	 * early.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.pdfpedidos");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter, so the ids assigned while this instance loads its layout
        // start again from the beginning.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first run and CREATE every time, then rebinds the
        // activity wrapper before the normal create path runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
			    processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.pdfpedidos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before globals so that static objects such as _permisos and
        // _xui exist before Globals and Activity_Create run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pdfpedidos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after activity_create, so every later instance in the same process receives
		// false.
		isFirst = false;
		// If activity_create caused a different instance to become current, the resume steps are
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pdfpedidos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that menu items added during
        // activity_create are built into the menu. Below API 11 this step is skipped.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
	        try {
	            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
        }
	}
	/**
	 * Collects items added from subs. onCreateOptionsMenu later turns each one into a platform
	 * menu item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Any reflection failure is printed and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;    
            
		// With no collected items, returning false means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar get setShowAsAction(1) through reflection. The
                    // call is skipped below API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased, so a click raises "<name>_click" in the form the sub
			// lookup expects.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id raises activity_actionbarhomeclick and reports the selection as handled. Any
    // other id goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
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
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists, and the focus flag is its
       // single argument.
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises "<eventName>_click" from the UI thread, with the menu item title as the sender, and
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
    public static Class<?> getObject() {
		return pdfpedidos.class;
	}
    /**
     * Cached results of subExists. They stay null until the first key event, so each sub is looked
     * up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override 
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, the back key is raised later through the handler and reported
			// as consumed immediately. Other keys are raised at once and fall through to the
			// default handling only when the sub returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
    /**
     * Raises activity_keypress either at once or when posted. A null or true result means the key
     * is consumed. A false result on back finishes the activity.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // Example: _activity_keypress returns true for back, so back never closes this screen
            // by this path. The user leaves through btncancelar or after a PDF is produced.
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same caching and consume rule as onKeyDown, but for activity_keyup. A null or true
		// result stops the default handling.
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
		// Replaces the stored intent so that getIntent returns the newest one for this instance.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run (_activity is still null), or for an instance that is no
        // longer current, only the platform pause is done.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box first so it is not left attached to a paused window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pdfpedidos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, static subs no longer reach this instance. An instance paused
        // without finishing is kept in previousOne so that the next onCreate can finish it.
        mostCurrent = null;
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
        // activity_resume is posted only once activityBA exists. The very first resume is raised
        // instead by afterFirstLayout, after the layout has been measured.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { 
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was created for is still the current one when
     * the message runs. A quick pause or replacement therefore cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            pdfpedidos mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pdfpedidos) Resume **");
		    // mostCurrent is checked again after logging, so a change in between also cancels the
		    // resume event.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the full result and passes it on to whatever is waiting for it. The
		// hook gets only the request code and the result code.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises a separate activity_permissionresult event for each permission, with a grant result
     * of 0 reported as true. These events resume the WaitFor calls in the two click state
     * machines.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    /**
     * Calls main.initializeProcessGlobals by reflection. Any failure is rethrown unchecked, so the
     * activity fails at creation rather than running with unset process globals.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Created once per process in _process_globals. Both click handlers use it to check and request
 * storage permission.
 */
public static RuntimePermissions _permisos = null;
public static B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Filled by _generarpdf from the customer row and read by _formatlinea for the LOCDES, PRVDES and
 * CLITEL fields. All three become empty if reading that row fails.
 */
public static String _l_locdes = "";
public static String _l_prvdes = "";
public static String _l_clitel = "";
public static int _l_cantidaditems = 0;
public static int _l_cantidadatados = 0;
public static double _l_proprepublico = 0;
/**
 * Recipient for the mail action. _activity_create sets it, and it stays empty when the order or
 * customer is not found, the column is null, or the read throws.
 */
public static String _l_climail = "";
/**
 * Shared cursors read by _formatlinea: the customer row in _aux_cliped, the order row in _aux_ped
 * and the current detail row in _aux_peddet. _generarpdf must position each one before formatting
 * a line that uses it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_cliped = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_ped = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_peddet = null;
/**
 * View wrappers recreated in _globals and bound to real views when _activity_create loads the
 * "pdfpedidos" layout.
 */
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimprimiendo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnumero = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpdf = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbmail = null;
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
 * State machine for the PDF label. State 0 requests permission and suspends. State 7 reads the
 * result. State 1 branches. State 3 builds the PDF for viewing. State 5 reports the missing
 * permission. State 6 ends at -1.
 */
public static class ResumableSub_lbPDF_Click extends BA.ResumableSub {
/**
 * _lbpdf_click passes null here. parent.mostCurrent still works because Java resolves a static
 * field through the declared type without dereferencing parent.
 */
public ResumableSub_lbPDF_Click(vpda.ventaspda.pdfpedidos parent) {
this.parent = parent;
}
vpda.ventaspda.pdfpedidos parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and either breaks to run it straight away or returns to
    // suspend. A later resume call continues from the stored state.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// CheckAndRequest may show the system dialog. WaitFor then suspends until
// activity_permissionresult is raised, and onRequestPermissionsResult raises that event.
vpda.ventaspda.pdfpedidos._permisos.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// continues at state 7 when the permission result arrives
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// The event arguments arrive in the order onRequestPermissionsResult builds them: the permission
// name first, then the granted flag.
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 1:
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Switches the screen to busy before the long work: progress at 10, cancel hidden, and both action
// labels disabled so that a second tap cannot start another run.
parent.mostCurrent._proprogreso.setProgress((int) (10));
parent.mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lbpdf.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lbmail.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// DoEvents lets the busy state draw before _generarpdf blocks the UI thread.
anywheresoftware.b4a.keywords.Common.DoEvents();
// Action 1 makes _generarpdf open the file in a viewer.
vpda.ventaspda.pdfpedidos._generarpdf((int) (1));
 if (true) break;

case 5:
this.state = 6;
// When permission is denied, only a message is shown and the screen stays usable.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No existen permisos de escritura para generar PDF."),BA.ObjectToCharSequence("Ventas PDA"),parent.mostCurrent.activityBA);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Same permission flow as the PDF label. The only difference is that state 3 passes action 2, so
 * the file is attached to an e-mail.
 */
public static class ResumableSub_lbMAIL_Click extends BA.ResumableSub {
public ResumableSub_lbMAIL_Click(vpda.ventaspda.pdfpedidos parent) {
this.parent = parent;
}
vpda.ventaspda.pdfpedidos parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
vpda.ventaspda.pdfpedidos._permisos.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// continues at state 7 when the permission result arrives
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 1:
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._proprogreso.setProgress((int) (10));
parent.mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lbpdf.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lbmail.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
// Action 2 makes _generarpdf copy the file to the shared folder and start a mail intent addressed
// to _l_climail.
vpda.ventaspda.pdfpedidos._generarpdf((int) (2));
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No existen permisos de escritura para generar PDF."),BA.ObjectToCharSequence("Ventas PDA"),parent.mostCurrent.activityBA);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Sets orientation, loads and scales the layout, and resets the controls to their idle state. It
 * then reads the order to show its number and the customer's mail address, and colours the mail
 * label by whether that read succeeded.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _aux_cli = null;
new Phone();
// Screens smaller than 6.0, as reported by the scale module, get orientation 1. Larger ones get
// -1.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6.0F) { 
Phone.SetScreenOrientation(processBA,(int) (1));
}else {
Phone.SetScreenOrientation(processBA,(int) (-1));
};
mostCurrent._activity.LoadLayout("pdfpedidos",mostCurrent.activityBA);
// The scale factor is parsed from the string in main._g_escala. A value that is not numeric throws
// NumberFormatException here and aborts the create.
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._proprogreso.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbimprimiendo.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbnumero.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btncancelar.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbpdf.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbmail.getObject())));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - PDF Pedido"));
_l_climail = "";
// Idle state, the reverse of what the click state machines set: cancel visible, progress and
// "imprimiendo" hidden, both action labels enabled.
mostCurrent._btncancelar.setVisible(Common.True);
mostCurrent._lbimprimiendo.setVisible(Common.False);
mostCurrent._proprogreso.setVisible(Common.False);
mostCurrent._lbpdf.setEnabled(Common.True);
mostCurrent._lbmail.setEnabled(Common.True);
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(""));
mostCurrent._aux_ped = new SQL.CursorWrapper();
_aux_cli = new SQL.CursorWrapper();
// Orders come from the movements database (_sqlmovimientos) and customers from _sql. The order id
// is concatenated into the SQL as a number.
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidos WHERE pedid = "+BA.NumberToString(mostCurrent._main._g_pedid)));
// With no matching order, the number label stays empty and _l_climail stays "".
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
// The order number shown is pedsuc zero-padded to 4 and pednum zero-padded to 8, joined by a
// hyphen. _generarpdf builds the PDF file name the same way.
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pednum"),(int) (8))));
// The cliid read from the order is passed as a bound parameter to the customer query.
_aux_cli.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._aux_ped.GetString("cliid"))}));
if (_aux_cli.getRowCount()>0) { 
_aux_cli.setPosition((int) (0));
try {
// A null mail becomes "" but the label still turns green. Only a thrown exception turns it white,
// with the address cleared.
if (_aux_cli.GetString("climail")== null) { 
_l_climail = "";
}else {
_l_climail = _aux_cli.GetString("climail");
};
mostCurrent._lbmail.setTextColor(Common.Colors.Green);
} 
       catch (Exception e) {
			processBA.setLastException(e);
_l_climail = "";
mostCurrent._lbmail.setTextColor(Common.Colors.White);
 };
 };
_aux_cli.Close();
 };
mostCurrent._aux_ped.Close();
return "";
}
/**
 * The back key returns true, which HandleKeyDelayed takes as consumed, so back neither finishes
 * the activity nor interrupts a PDF run. Other keys return false and get the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the screen without producing anything.
 */
public static String  _btncancelar_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Turns one form line of ';'-separated fields into fixed-width text. Header (1) and footer (3)
 * lines draw on the order, customer and the _l_ strings. Any other type draws on the current
 * _aux_peddet row. Unknown field names are copied as literal text, and the result is cut to _ancho
 * characters.
 */
public static String  _formatlinea(String _linea,String _tipolinea,int _ancho) throws Exception{
stringfunctions _strings = null;
String _nuevalinea = "";
String _temp = "";
int _j = 0;
String _data = "";
String _var = "";
String _var_original = "";
String _datoconformato = "";
int _l_largo = 0;
boolean _l_decimales = false;
SQL.CursorWrapper _aux = null;
double _tot = 0;
int _i = 0;
_strings = new stringfunctions();
_l_decimales = false;
// The extra ';' closes the last field so that _decodeposcampo can find it.
_linea = _linea+";";
if ((_linea.trim()).equals("") == false) { 
_temp = _linea.trim();
// the first field of the line holds the number of fields
{
final int step5 = 1;
// Fields 2 up to the count taken from the first two characters are formatted in order. A count
// below 2 leaves the line empty.
final int limit5 = (int) (_strings._vvvvvv1(mostCurrent._general._leftchars(mostCurrent.activityBA,_temp,(long) (2))));
_j = (int) (2) ;
for (;(step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5) ;_j = ((int)(0 + _j + step5))  ) {
_var_original = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_temp,";",_j);
_datoconformato = "";
if ((_tipolinea).equals("1") || (_tipolinea).equals("3")) { 
// The field name is the part before ':', trimmed and uppercased, so the names in the form are
// matched regardless of case.
_var = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_var_original,":",(int) (1)).trim().toUpperCase();
// a leading '#' on the field name sets the flag passed to the formatters
_l_decimales = false;
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_var,(long) (1))).equals("#")) { 
_var = mostCurrent._general._rightchars(mostCurrent.activityBA,_var,(int) (_var.length()-1));
_l_decimales = true;
 };
// Text columns go through _fixwidthpadright and numeric ones through _fixwidthpadleft. In every
// case the value is first cut by _leftchars to the width taken from _data, so it cannot exceed its
// column.
switch (BA.switchObjectToInt(_var,"LOCDES","PRVDES","CLITEL","PEDDESIMP","PEDDESPOR","PEDFECENT","PEDFEC","PEDNUM","FORDES","CLIRAZ","CLIDIR","CLICUIT","SUCURSAL","CLICOD","DEVICE","USUCODALT","USUNOMALT","PEDSUBTOT","PEDTOT","PEDOBS","PEDHORALT","DESCTOTAL","ESPACIO","CHR")) {
case 0: {
_datoconformato = _l_locdes;
 break; }
case 1: {
_datoconformato = _l_prvdes;
 break; }
case 2: {
_datoconformato = _l_clitel;
 break; }
case 3: {
// _data is the part of the field that _mid takes after the ':' position. The number computed from
// it is the column width used in this case.
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
// Amounts are formatted with main._g_decimales decimals before being cut and padded. PEDSUBTOT,
// PEDTOT and the DESCTOTAL sum follow the same path.
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("peddesimp"),mostCurrent._main._g_decimales),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 4: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_l_largo = (int) (_strings._vvvvvv1(_data));
// The percentage is printed with NumberToString rather than _formatnumber, so it does not take the
// configured decimal count.
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("peddespor")),_l_largo),_l_largo,_l_decimales);
 break; }
case 5: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("pedfecent"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 6: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("pedfec"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 7: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
// PEDNUM prints the same 4-8 zero-padded number shown on screen, cut to the column width.
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pednum"),(int) (8)),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 8: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("fordes"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 9: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
// CLIRAZ is read from the order row. CLIDIR and CLICUIT below come from the customer cursor
// _aux_cliped, so they depend on _generarpdf having positioned that cursor.
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("cliraz"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 10: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_cliped.GetString("clidir"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 11: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_cliped.GetString("clicuit"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 12: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("pedsuc")),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 13: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("clicod"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 14: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
// DEVICE prints main._g_device, not a column of the order.
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._main._g_device),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 15: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("usucodalt")),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 16: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("usunomalt"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 17: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("pedsubtot"),mostCurrent._main._g_decimales),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 18: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("pedtot"),mostCurrent._main._g_decimales),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 19: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("pedobs"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 20: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("pedhoralt"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 21: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
// sum of the discount amounts of every detail line of the order
_aux = new SQL.CursorWrapper();
// The detail table is queried again on every DESCTOTAL field. An order with no detail rows gives
// 0.
_tot = 0;
_aux.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(mostCurrent._main._g_pedid)));
if (_aux.getRowCount()>0) { 
{
final int step605 = 1;
final int limit605 = (int) (_aux.getRowCount()-1);
_i = (int) (0) ;
for (;(step605 > 0 && _i <= limit605) || (step605 < 0 && _i >= limit605) ;_i = ((int)(0 + _i + step605))  ) {
_aux.setPosition(_i);
_tot = _tot+_aux.GetDouble("peddetimpdes");
 }
};
 };
_aux.Close();
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_tot,mostCurrent._main._g_decimales),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 22: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
// ESPACIO produces the result of _v5 for the width taken from _data.
_datoconformato = _strings._v5((int) (_strings._vvvvvv1(_data)));
 break; }
case 23: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
// CHR produces nothing, so it adds no characters to the line.
_datoconformato = "";
 break; }
default: {
// An unknown name keeps the whole original field, ':' part included, as literal text.
_datoconformato = _var_original;
 break; }
}
;
 }else {
// Detail fields are matched without the '#' check, so _l_decimales keeps the false value set at
// entry.
_var = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_var_original,":",(int) (1)).trim().toUpperCase();
switch (BA.switchObjectToInt(_var,"PROCODPDA","PRODES","MOVPEDCAN","PEDDETPESO","MOVPEDCANSC","MOVPEDCANDEV","MOVPEDPORDES","MOVPEDPORDES2","MOVPEDPORDES3","MOVPEDPU","MOVPEDTOT","ESPACIO","CHR")) {
case 0: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
// PROCODPDA prints the procod column, padded on the left.
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 1: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("prodes"),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 2: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("peddetcan")),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 3: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("peddetpeso")),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
// MOVPEDCANSC and MOVPEDCANDEV match but leave the value empty, so they take no width in the line.
case 4: {
 break; }
case 5: {
 break; }
case 6: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("peddetpordes")),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 7: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("peddetpordes2")),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 8: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("peddetpordes3")),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 9: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("peddetpu"),mostCurrent._main._g_decimales),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 10: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("peddettot"),mostCurrent._main._g_decimales),(long) (_strings._vvvvvv1(_data))),(long) (_strings._vvvvvv1(_data)),_l_decimales);
 break; }
case 11: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = _strings._v5((int) (_strings._vvvvvv1(_data)));
 break; }
case 12: {
_data = mostCurrent._general._mid(mostCurrent.activityBA,_var_original,(int) (_strings._v7(_var_original,":")+2),(int) (_var_original.length()-(_strings._v7(_var_original,":")+1)));
_datoconformato = "";
 break; }
default: {
_datoconformato = _var_original;
 break; }
}
;
 };
_nuevalinea = _nuevalinea+_datoconformato;
 }
};
// The assembled line is cut to the form's column count (frmcol).
_nuevalinea = mostCurrent._general._leftchars(mostCurrent.activityBA,_nuevalinea,(long) (_ancho));
 };
if (true) return _nuevalinea;
return "";
}
/**
 * Runs on each activity creation, before activity_create. It recreates the view and cursor
 * wrappers so that LoadLayout can bind them, and resets the per-order strings and counters.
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
mostCurrent._lbnumero = new LabelWrapper();
_l_cantidaditems = (int) (0);
_l_cantidadatados = (int) (0);
_l_proprepublico = 0;
mostCurrent._btncancelar = new ButtonWrapper();
mostCurrent._lbpdf = new LabelWrapper();
mostCurrent._lbmail = new LabelWrapper();
_l_climail = "";
return "";
}
/**
 * Builds the PDF text in three passes over the form items: header lines (type 1), detail items
 * repeated for every order row (type 2), blank padding, then footer lines (type 3). It renders the
 * text as one bitmap on one page, saves the file, and views or mails it according to _accion. On
 * every path that ends the run, the activity is finished.
 */
public static String  _generarpdf(int _accion) throws Exception{
PdfDocumentWrapper _pdf = null;
String _x = "";
B4XViewWrapper.B4XBitmapWrapper _l_bmp_pdf = null;
CanvasWrapper.RectWrapper _r = null;
SQL.CursorWrapper _frm = null;
int _l_cant = 0;
int _i = 0;
int _j = 0;
List _l_listpdf = null;
int _l_fil = 0;
int _l_progreso = 0;
int _l_columnas = 0;
int _l_lineas = 0;
int _l_cont = 0;
int _l_itemsencabezado = 0;
int _l_lineasimpresas = 0;
int _l_maxitems = 0;
String _datoconformato = "";
String _l_nombre = "";
File.OutputStreamWrapper _out = null;
IntentWrapper _ii = null;
IntentWrapper _in = null;
Phone.Email _email1 = null;
// The progress dialog cannot be cancelled, so the user cannot leave halfway through the work.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Generando PDF..."),Common.False);
_frm = new SQL.CursorWrapper();
_l_cant = (int) (0);
_x = BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)));
mostCurrent._proprogreso.setProgress((int) (10));
_l_listpdf = new List();
_l_listpdf.Initialize();
// Every file in the provider's shared folder is deleted first, so only the file copied there by
// this run is left for sharing.
_l_listpdf.AddAll(Common.File.ListFiles(mostCurrent._starter._provider._sharedfolder));
{
final int step50 = 1;
final int limit50 = (int) (_l_listpdf.getSize()-1);
_i = (int) (0) ;
for (;(step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50) ;_i = ((int)(0 + _i + step50))  ) {
Common.File.Delete(mostCurrent._starter._provider._sharedfolder,BA.ObjectToString(_l_listpdf.Get(_i)));
 }
};
// The first order read only fills the customer cursor and the _l_ strings. The order cursor is
// closed below and opened again before formatting.
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidos WHERE pedid = "+BA.NumberToString(mostCurrent._main._g_pedid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
mostCurrent._aux_cliped.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._aux_ped.GetString("cliid"))}));
if (mostCurrent._aux_cliped.getRowCount()>0) { 
mostCurrent._aux_cliped.setPosition((int) (0));
try {
// If any of the three reads throws, all three strings are set to "", so a partial customer row
// never mixes with old values.
_l_locdes = mostCurrent._aux_cliped.GetString("locdes");
_l_prvdes = mostCurrent._aux_cliped.GetString("prvdes");
_l_clitel = mostCurrent._aux_cliped.GetString("clitel");
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
_l_locdes = "";
_l_prvdes = "";
_l_clitel = "";
 };
 };
 };
mostCurrent._aux_ped.Close();
// The form id main._g_frmpedcod is concatenated into the query. frmcol becomes the line width
// passed to _formatlinea, and frmfil controls the overflow check and the padding.
_frm.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formularios WHERE frmid = "+mostCurrent._main._g_frmpedcod));
if (_frm.getRowCount()>0) { 
_frm.setPosition((int) (0));
_l_columnas = _frm.GetInt("frmcol");
_l_lineas = _frm.GetInt("frmfil");
_frm.GetString("frmmas").trim().toUpperCase();
// The same cursor wrapper is reused for the form items, so the formularios row must be fully read
// before this point.
_frm.Close();
mostCurrent._proprogreso.setProgress((int) (20));
_l_cont = (int) (0);
// Items are ordered by type and then code. Each later pass filters by type, so this order sets the
// sequence of lines within each section.
_frm.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formulariosdetalle WHERE frmid = "+mostCurrent._main._g_frmpedcod+" ORDER BY frmitetip, frmitecod"));
if (_frm.getRowCount()>0) { 
_l_itemsencabezado = (int) (0);
{
final int step100 = 1;
final int limit100 = (int) (_frm.getRowCount()-1);
_i = (int) (0) ;
for (;(step100 > 0 && _i <= limit100) || (step100 < 0 && _i >= limit100) ;_i = ((int)(0 + _i + step100))  ) {
_frm.setPosition(_i);
// Counts header and footer items, and counts detail items in _l_cont. _l_cont decides whether a
// PDF can be produced at all.
if (_frm.GetInt("frmitetip")==1 || _frm.GetInt("frmitetip")==3) { 
_l_itemsencabezado = (int) (_l_itemsencabezado+1);
 };
if (_frm.GetInt("frmitetip")==2) { 
_l_cont = (int) (_l_cont+1);};
 }
};
 };
// A form without detail items shows a message and finishes without creating a page or a file.
if (_l_cont==0) { 
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("El formulario no tiene configurado el DETALLE de impresi\u00f3n."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_frm.Close();
mostCurrent._activity.Finish();
 }else {
// Detail-line budget. Example: _g_cantitemsped 20 and 3 detail items per product give 60.
_l_maxitems = (int) (mostCurrent._main._g_cantitemsped*_l_cont);
_pdf = new PdfDocumentWrapper();
_pdf.Initialize();
// One page of 595 by 842 units. All text is drawn on it as a single bitmap.
_pdf.StartPage((int) (595),(int) (842));
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidos WHERE pedid = "+BA.NumberToString(mostCurrent._main._g_pedid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
_l_progreso = (int) (20);
_x = "";
{
final int step128 = 1;
// The outer loop runs exactly once (j from 1 to 1).
final int limit128 = (int) (1);
_j = (int) (1) ;
for (;(step128 > 0 && _j <= limit128) || (step128 < 0 && _j >= limit128) ;_j = ((int)(0 + _j + step128))  ) {
_l_lineasimpresas = (int) (0);
{
final int step129 = 1;
final int limit129 = (int) (_frm.getRowCount()-1);
_i = (int) (0) ;
for (;(step129 > 0 && _i <= limit129) || (step129 < 0 && _i >= limit129) ;_i = ((int)(0 + _i + step129))  ) {
_frm.setPosition(_i);
if (_frm.GetInt("frmitetip")==1) { 
_l_lineasimpresas = (int) (_l_lineasimpresas+1);
_datoconformato = _formatlinea(_frm.GetString("frmitedes"),"1",_l_columnas);
_x = _x+_datoconformato+BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)));
 };
 }
};
// For each order detail row, every type-2 form item is formatted once, so each product adds
// _l_cont lines and _l_cant counts lines rather than products.
mostCurrent._aux_peddet.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(mostCurrent._main._g_pedid)));
if (mostCurrent._aux_peddet.getRowCount()>0) { 
_l_cant = (int) (0);
{
final int step153 = 1;
final int limit153 = (int) (mostCurrent._aux_peddet.getRowCount()-1);
_l_fil = (int) (0) ;
for (;(step153 > 0 && _l_fil <= limit153) || (step153 < 0 && _l_fil >= limit153) ;_l_fil = ((int)(0 + _l_fil + step153))  ) {
// Progress goes up 10 per row and wraps after passing 100. Example: 20, 30 … 100, then 110 becomes
// 5.
_l_progreso = (int) (_l_progreso+10);
if (_l_progreso>100) { 
_l_progreso = (int) (5);};
mostCurrent._proprogreso.setProgress(_l_progreso);
mostCurrent._aux_peddet.setPosition(_l_fil);
{
final int step158 = 1;
final int limit158 = (int) (_frm.getRowCount()-1);
_i = (int) (0) ;
for (;(step158 > 0 && _i <= limit158) || (step158 < 0 && _i >= limit158) ;_i = ((int)(0 + _i + step158))  ) {
_frm.setPosition(_i);
if (_frm.GetInt("frmitetip")==2) { 
_l_cant = (int) (_l_cant+1);
// With frmfil above 0, the run stops once the line count passes the budget (61 of 60). With frmfil
// below 0, it stops on the first detail line. With frmfil of 0, it never stops here. Stopping
// closes the cursors and the document and finishes without writing a file.
if ((_l_cant>_l_maxitems || _l_lineas<=0) && _l_lineas!=0) { 
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("La cantidad de l\u00edneas a imprimir excede la configuraci\u00f3n soportada. Verifique la configuraci\u00f3n del formulario de impresi\u00f3n asignado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._aux_peddet.Close();
mostCurrent._aux_ped.Close();
_frm.Close();
_pdf.FinishPage();
_pdf.Close();
mostCurrent._activity.Finish();
if (true) return "";
 };
_l_lineasimpresas = (int) (_l_lineasimpresas+1);
_datoconformato = _formatlinea(_frm.GetString("frmitedes"),"2",_l_columnas);
_x = _x+_datoconformato+BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)));
 };
 }
};
 }
};
 };
mostCurrent._aux_peddet.Close();
// Blank lines are added until the count reaches the budget, so the footer always starts at the
// same height. Example: budget 60 with 12 lines used adds 48 empty lines. This is skipped when
// frmfil is 0 or less.
if (_l_lineas>0) { 
while (_l_cant<_l_maxitems) {
_l_cant = (int) (_l_cant+1);
_l_lineasimpresas = (int) (_l_lineasimpresas+1);
_x = _x+BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)));
 }
;
 };
{
// Progress advances for every form item here, not only for footer items.
final int step194 = 1;
final int limit194 = (int) (_frm.getRowCount()-1);
_i = (int) (0) ;
for (;(step194 > 0 && _i <= limit194) || (step194 < 0 && _i >= limit194) ;_i = ((int)(0 + _i + step194))  ) {
_l_progreso = (int) (_l_progreso+10);
if (_l_progreso>100) { 
_l_progreso = (int) (5);};
mostCurrent._proprogreso.setProgress(_l_progreso);
_frm.setPosition(_i);
if (_frm.GetInt("frmitetip")==3) { 
_l_lineasimpresas = (int) (_l_lineasimpresas+1);
_datoconformato = _formatlinea(_frm.GetString("frmitedes"),"3",_l_columnas);
_x = _x+_datoconformato+BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)));
 };
 }
};
 }
};
 }else {
// A missing order leaves the text empty, so only an empty bitmap is drawn.
_x = "";
 };
_l_bmp_pdf = new B4XViewWrapper.B4XBitmapWrapper();
// The text is 550 dip wide in a monospace font, size 9 when main._g_nrodis equals 515 and size 11
// otherwise.
if (mostCurrent._main._g_nrodis==515) { 
_l_bmp_pdf = _crearbitmaptexto(Common.DipToCurrent((int) (550)),B4XViewWrapper.XUI.CreateFont(Common.Typeface.MONOSPACE,(float) (9)),Common.Colors.Black,_x);
 }else {
_l_bmp_pdf = _crearbitmaptexto(Common.DipToCurrent((int) (550)),B4XViewWrapper.XUI.CreateFont(Common.Typeface.MONOSPACE,(float) (11)),Common.Colors.Black,_x);
 };
_r = new CanvasWrapper.RectWrapper();
// The top-left corner is placed at (30, 82). Width and height are the bitmap's pixel size divided
// by its scale. Example: scale 2 and 1100 px wide give 550 units.
_r.Initialize((int) (30),(int) (82),(int) (0),(int) (0));
_r.setWidth((int) (_l_bmp_pdf.getWidth()/(double)_l_bmp_pdf.getScale()));
_r.setHeight((int) (_l_bmp_pdf.getHeight()/(double)_l_bmp_pdf.getScale()));
_pdf.getCanvas().DrawBitmap((android.graphics.Bitmap)(_l_bmp_pdf.getObject()),(Rect)(Common.Null),(Rect)(_r.getObject()));
_pdf.FinishPage();
// An earlier file with the same name is removed first. A failure only records the exception, and
// the overwrite below still runs.
try {
Common.File.Delete(Common.File.getDirRootExternal()+"/ventaspdatmp/",mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pednum"),(int) (8))+".pdf");
 } 
       catch (Exception e326) {
			processBA.setLastException(e326); };
_out = new File.OutputStreamWrapper();
// The file goes to ventaspdatmp under the external root and is named like the on-screen number
// with ".pdf". The false argument means the file is overwritten, not appended.
_out = Common.File.OpenOutput(Common.File.getDirRootExternal()+"/ventaspdatmp/",mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pednum"),(int) (8))+".pdf",Common.False);
_pdf.WriteToStream((java.io.OutputStream)(_out.getObject()));
_out.Close();
_pdf.Close();
Common.ProgressDialogHide();
if (_accion==1) { 
_ii = new IntentWrapper();
new Phone();
if (Phone.getSdkVersion()>=24) { 
_l_nombre = mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pednum"),(int) (8))+".pdf";
Common.File.Copy(Common.File.getDirRootExternal()+"/ventaspdatmp/",_l_nombre,mostCurrent._starter._provider._sharedfolder,_l_nombre);
_ii.Initialize("android.intent.action.VIEW","");
mostCurrent._starter._provider._setdatauri(_ii,_l_nombre);
// The intent names the platform's resolver activity as its component, so the system chooser is
// shown instead of a default viewer.
_ii.SetComponent("android/com.android.internal.app.ResolverActivity");
 }else {
_ii.Initialize("android.intent.action.VIEW","file://"+Common.File.getDirRootExternal()+"/ventaspdatmp/"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pednum"),(int) (8))+".pdf");
 };
_ii.SetType("application/pdf");
Common.StartActivity(processBA,(Object)(_ii.getObject()));
}else {
// The mail branch also copies the file into the provider folder, because the attachment is given
// as a URI from the provider.
_l_nombre = mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pednum"),(int) (8))+".pdf";
Common.File.Copy(Common.File.getDirRootExternal()+"/ventaspdatmp/",_l_nombre,mostCurrent._starter._provider._sharedfolder,_l_nombre);
_email1 = new Phone.Email();
// The single recipient is _l_climail, which may be an empty string when no address was read.
_email1.To.Add((Object)(_l_climail));
// Subject and body are the same text: main._g_nomdis, then " / Pedido: ", then the padded order
// number.
_email1.Subject = mostCurrent._main._g_nomdis+" / Pedido: "+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pednum"),(int) (8));
_email1.Body = mostCurrent._main._g_nomdis+" / Pedido: "+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pednum"),(int) (8));
_email1.Attachments.Clear();
_email1.Attachments.Add(mostCurrent._starter._provider._getfileuri(_l_nombre));
_in = new IntentWrapper();
_in.setObject((android.content.Intent)(_email1.GetIntent()));
// Flag 1 is set on the mail intent before it is started.
_in.setFlags((int) (1));
Common.StartActivity(processBA,(Object)(_in.getObject()));
 };
mostCurrent._aux_ped.Close();
_frm.Close();
// The activity finishes right after the viewer or mail app is started, so returning from it does
// not land back on this screen.
mostCurrent._activity.Finish();
 };
 }else {
// When the form row is missing, a toast explains it and the screen closes without a file.
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("El formulario de impresi\u00f3n no pudo ser configurado."),Common.True);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Starts the mail state machine with a null parent. The first resume runs state 0 at once and
 * returns as soon as WaitFor suspends.
 */
public static void  _lbmail_click() throws Exception{
ResumableSub_lbMAIL_Click rsub = new ResumableSub_lbMAIL_Click(null);
rsub.resume(processBA, null);
}
/**
 * Starts the PDF state machine in the same way as the mail label.
 */
public static void  _lbpdf_click() throws Exception{
ResumableSub_lbPDF_Click rsub = new ResumableSub_lbPDF_Click(null);
rsub.resume(processBA, null);
}
/**
 * Runs once per process through initializeProcessGlobals, so _permisos and _xui are shared by
 * every instance.
 */
public static String  _process_globals() throws Exception{
_permisos = new RuntimePermissions();
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * Renders text through an off-screen label that is never added to a parent. The label gets a fixed
 * width, font and colour, its height is set from MeasureMultilineTextHeight for that text, and
 * Snapshot returns the bitmap. CRLF line breaks in the text become separate lines.
 */
public static B4XViewWrapper.B4XBitmapWrapper  _crearbitmaptexto(int _width,B4XViewWrapper.B4XFont _font1,int _c,String _text) throws Exception{
LabelWrapper _l = null;
B4XViewWrapper _bl = null;
_l = new LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_bl = new B4XViewWrapper();
_bl.setObject((java.lang.Object)(_l.getObject()));
_bl.setFont(_font1);
_bl.setTextColor(_c);
// The label is sized at a fixed width before measuring, so the measured height accounts for
// wrapping at that width.
_bl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,(int) (0));
_bl.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView)(_bl.getObject()),BA.ObjectToCharSequence(_text)));
_bl.setText(BA.ObjectToCharSequence(_text));
if (true) return _bl.Snapshot();
return null;
}
}
