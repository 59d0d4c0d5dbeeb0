/*
 * Runs the screen that lists the lines of the order being built and lets the user search the
 * product catalogue to add more. The lifecycle methods in the first half drive the B4A runtime:
 * onCreate builds the process-wide BA once, WaitForLayout waits until the root layout has a size,
 * and afterFirstLayout then raises the globals, activity_create and activity_resume events that
 * reach the underscore-prefixed handlers in the second half. Those handlers keep shared state in
 * fields of the main module, read order lines through _sqlmovimientos and categories and products
 * through _sql, and hand item editing to the ordenes3 screen. Two panels share the screen,
 * switched by _l_activity.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ordenes2 extends Activity implements B4AActivity{
	/**
	 * The live instance, or null between onPause and the next onResume; every static event handler
	 * below reaches views and modules through it, so a handler that runs while it is null will
	 * fail.
	 */
	public static ordenes2 mostCurrent;
	/**
	 * Set once WaitForLayout has seen a sized layout; it stops the polling loop from running
	 * afterFirstLayout twice for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; passed as _firsttime
	 * and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA shared by every instance of this screen; it is built only when null, so it
	 * survives rotations and re-creations of the activity.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this activity and its layout; it stays null until afterFirstLayout,
     * which onResume and onPause use to detect an unfinished creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so that two copies of the screen never stay alive together.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Registered before anything else so that WaitForLayout and the event handlers see this
        // instance as current.
        mostCurrent = this;
		// Only the first creation in the process builds processBA and loads the handler table for
		// this class; later creations reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ordenes2");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ordenes2).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised the create and resume events, so events
        // are not treated as reaching a running screen before then.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the shared pointer to the old activity BA; afterFirstLayout sets it again to the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each creation so the new WaitForLayout runs instead of returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter call returns true the layout wait is posted here after 5 ms; otherwise
        // this method does not schedule it itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms until it has a width, because the view sizes that
	 * activity_create reads from getWidth and getHeight are zero before the first layout pass.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Returns without work when the layout was already handled or the screen has paused
			// and no instance is current.
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Freezes the measured size into the layout params so later view changes do not resize
			// the root.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the root layout is sized: it builds the activity BA, runs process and
	 * activity globals, raises activity_create and then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the wait was pending; the stale one
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ordenes2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views the layout file is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: it raises SHELL on the first creation and a CREATE event carrying the
        // BAs and wrapper, then reinitializes the wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.ordenes2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals must exist before the per-activity globals, and both
        // before activity_create, which reads the view wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ordenes2) Create, isFirst = " + isFirst + " **");
        // Reaches _activity_create with isFirst, which loads the layout and fills both lists.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one; if this instance is no
		// longer current, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ordenes2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the menu items added during activity_create are rebuilt into the
        // options menu; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * Collects menu entries added through the activity wrapper; onCreateOptionsMenu turns them
	 * into real menu items later.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button by reflection only when a handler for the home
            // click exists; errors are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no items were added shows no menu.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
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
			// The event name is lowercased with the runtime culture, so "mnuEliminar" becomes
			// "mnueliminar" and a tap raises mnueliminar_click, handled by _mnueliminar_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override 
 public boolean onOptionsItemSelected(MenuItem item) { 
    // Only an item with this exact id raises the home-click event and is consumed; any other falls
    // to the default handling.
    if (item.getItemId() == 16908332) {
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Checked first so the event is raised only when the screen defines a handler for it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event prefix of one menu entry and raises prefix + "_click" on the UI
	 * path, always reporting the tap as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return ordenes2.class;
	}
	/**
	 * Cached result of the handler lookup, null until the first key press, so the lookup runs only
	 * once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks see keys first; a true result consumes the key.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On newer platforms the back key is handled on a later message and reported as
			// consumed at once, so the handler's result cannot reach super.onKeyDown.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
	/**
	 * Raises activity_keypress and turns its result into the key outcome: null or true means
	 * consumed; false on back finishes the screen; false on any other key lets default handling
	 * run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The handler returns a Boolean; a null result is treated the same as true.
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
		public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
                return true;
			// Same lazy lookup as for key presses, kept separately for key release.
			if (onKeyUpSubExist == null)
				onKeyUpSubExist = processBA.subExists("activity_keyup");
			if (onKeyUpSubExist) {
				// A true or null result consumes the release; false passes it to the default
				// handling.
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
				if (res == null || res == true)
					return true;
			}
			return super.onKeyUp(keyCode, event);
		}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout finished has no activity wrapper and raises no event.
        if (_activity == null)
            return;
		// A stale instance being paused after a newer one took over must not raise events for the
		// current one.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so none outlives the screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ordenes2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until onResume, no instance is current and static handlers must not run.
        mostCurrent = null;
        // Kept only when the screen is not finishing, so a later onCreate can close this paused
        // copy.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by the next creation.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Made current again before the resume message is posted, since that message compares
        // against this field.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume on a later message, but only if the instance it was made for is
      * still the current one when it runs.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			ordenes2 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ordenes2) Resume **");
		    // Checked again after logging because the current instance can change between the two
		    // checks.
		    if (mc != mostCurrent)
		    	return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results go to the runtime first so any pending callback is completed, then to hooks with
		// the request and result codes only.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and creates fresh view and helper wrappers
	 * for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// One permission-result event per requested permission; the second value is true when that
		// permission's result equals zero.
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}
	/**
	 * Runs the main module's process globals by reflection, using the package name plus ".main";
	 * any failure is rethrown as an unchecked exception and stops creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * Module references below are declared for access from this screen and start as null; only _scale
 * and _main are read in the handlers shown.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.phone.Phone.VoiceRecognition _voicerecognition = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlvoz = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvitems = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvolver = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbuscar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnagregar = null;
/**
 * Last recognised voice text; when not empty, _buscarproductos ignores the category and text
 * filters and searches with it alone.
 */
public static String _l_resultadovoz = "";
/**
 * Position of the order line last tapped; the delete and modify menu handlers read the product id
 * from this row.
 */
public static int _l_indice = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlitems = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sprubro = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spsubrubro = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edbuscar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbus = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
/**
 * Which panel is showing: 0 for the order lines, 1 for the product search; the back key uses it to
 * decide between leaving and switching back.
 */
public static int _l_activity = 0;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlimpiar = null;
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
 * Sets up the screen once the layout has a size: orientation, layout, scaling, menu, list geometry
 * and colours, then fills both category spinners.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// Small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_phone.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone.SetScreenOrientation(processBA,(int) (-1));
 };
// Loading the layout binds the designer views to the wrappers created in _globals; the scale calls
// below need those bound views.
mostCurrent._activity.LoadLayout("ordenes2",mostCurrent.activityBA);
// Large screens double the base scale: a _g_escala of "1.5" gives 3.0 there and 1.5 otherwise. A
// value that is not a number makes parseDouble throw and aborts creation.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala)*2);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
 };
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._sprubro.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._spsubrubro.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edbuscar.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnbus.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnlimpiar.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnagregar.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnbuscar.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnvolver.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlvoz.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Items Orden"));
// The keyboard helper is tied to the "Teclado" event prefix.
mostCurrent._ime.Initialize("Teclado");
// Adds the two entries shown by OpenMenu when an order line is tapped; their names give the event
// prefixes mnueliminar and mnumodificar.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Eliminar"),"mnuEliminar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
// Both panels are stretched to the full activity size so each covers the screen when visible.
mostCurrent._pnlitems.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlitems.setWidth(mostCurrent._activity.getWidth());
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
// Width is the full screen less 10 pixels: a screen 720 pixels wide gives 710.
mostCurrent._ltvitems.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
// Height fills from the list's top down to a gap that scales with density and the scale factor:
// height 1000, top 100, 120 dip at density 2 (240 pixels) and factor 1 give 1000 - 100 - 240 =
// 660.
mostCurrent._ltvitems.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvitems.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent(120)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvitems.setLeft((int) (0));
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
_loadrubros();
_loadsubrubros();
// Starts on the order-line panel with an empty search box.
_l_activity = (int) (0);
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlitems.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlbuscar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ltvitems.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvitems.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvitems.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent(120)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvitems.setLeft((int) (0));
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The result list sits below the clear button, with a larger gap above and below on screens of
// size 9 or more (50 and 20 dip) than on smaller ones (45 and 15 dip), each scaled by the scale
// factor.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setTop((int) (mostCurrent._btnlimpiar.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(50)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setTop((int) (mostCurrent._btnlimpiar.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(45)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._l_resultadovoz = "";
// Voice results arrive through the "VR" prefix, handled by _vr_result.
mostCurrent._voicerecognition.Initialize("VR");
// A new order with the reader option opens the item screen once
if (mostCurrent._main._g_nuevaorden==1 && (mostCurrent._main._g_autocodigopaso).equals(BA.NumberToString(0)) && (mostCurrent._main._g_ventaspdaclectorprio).equals("SI")) { 
// The flag is set to "1" before opening the item screen so later creations of this screen do not
// open it again.
mostCurrent._main._g_autocodigopaso = BA.NumberToString(1);
_btnagregar_click();
 };
// All lists, panels and the activity share one background built from the three colour values kept
// on the main module.
mostCurrent._ltvitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvitems.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Handles back by leaving the screen on the order-line panel or returning from the search panel;
 * the menu key is consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_l_activity==0) { 
// Back on the order-line panel finishes the screen and the method then returns false.
mostCurrent._activity.Finish();
 }else {
// Back from the search panel returns to the item list
_l_activity = (int) (0);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Items Orden"));
mostCurrent._pnlbuscar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlitems.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Returning true reports the key as handled, so the screen stays open on the order-line panel.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Menu is swallowed; the options menu only opens through OpenMenu when a line is tapped.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on each return to the screen, so lines added, changed or deleted in ordenes3 show up and
 * the line count is refreshed.
 */
public static String  _activity_resume() throws Exception{
_loaditems();
return "";
}
/**
 * Opens ordenes3 for a new line without a preselected product, unless the order already holds the
 * allowed number of lines.
 */
public static String  _btnagregar_click() throws Exception{
// The count comes from _loaditems; with a limit of 20 and 20 lines the message is shown and
// nothing opens.
if (mostCurrent._main._g_cantidaddeitems>=mostCurrent._main._g_cantitemsoc) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se pueden agregar más items, solo se permiten "+BA.NumberToString(mostCurrent._main._g_cantitemsoc)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// These globals tell ordenes3 that the line is new, did not come from the search, and has no
// product or category chosen.
mostCurrent._main._g_nuevoitembuscar = 0;
mostCurrent._main._g_nuevoitem = 1;
mostCurrent._main._g_proid = "";
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ordenes3");
 };
return "";
}
public static String  _btnbus_click() throws Exception{
// Clearing the voice text makes the typed search use the category and text filters.
mostCurrent._l_resultadovoz = "";
if (mostCurrent._sprubro.getSelectedItem().equals("TODOS") && mostCurrent._edbuscar.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar un criterio de búsqueda."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else if(mostCurrent._edbuscar.getText().trim().equals("") == false) { 
if (mostCurrent._edbuscar.getText().trim().length()<2) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Como mínimo dos caracteres para buscar."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_buscarproductos();
 };
 }else {
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_buscarproductos();
 };
return "";
}
/**
 * Switches to the search panel unless the order is already full, using the same limit check as
 * adding a line.
 */
public static String  _btnbuscar_click() throws Exception{
if (mostCurrent._main._g_cantidaddeitems>=mostCurrent._main._g_cantitemsoc) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se pueden agregar más items, solo se permiten "+BA.NumberToString(mostCurrent._main._g_cantitemsoc)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Marks the search panel as showing so the back key returns to the order lines.
_l_activity = (int) (1);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Buscar Producto"));
mostCurrent._pnlitems.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbuscar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.RequestFocus();
 };
return "";
}
/**
 * Empties the search box and brings the keyboard up on it for a new term.
 */
public static String  _btnlimpiar_click() throws Exception{
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._edbuscar.getObject()));
return "";
}
public static String  _btnvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Rebuilds the order-line list from the ocargasdetalletmp table through _sqlmovimientos and stores
 * its row count as the number of lines in the order.
 */
public static String  _loaditems() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bigual = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmenos = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bkg = null;
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bigual = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmenos = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bkg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Only the equals bitmap is used below; the other two are loaded from assets as well.
_bkg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kg.png");
_bigual.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"igual.png");
_bmenos.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menos.png");
mostCurrent._ltvitems.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvitems.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvitems.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvitems.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvitems.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvitems.Clear();
_cursor.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp"));
// The count is the number of table rows, not list rows; it feeds the limit checks in the add and
// search buttons.
mostCurrent._main._g_cantidaddeitems = _cursor.getRowCount();
if (_cursor.getRowCount()>0) { 
{
final int step10 = 1;
final int limit10 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_cursor.setPosition(_i);
// Each order line adds two rows, a title row and a quantity row, both tagged with the product id,
// so tapping either row leads to the same product.
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_cursor.GetString("procod")+") "+_cursor.GetString("prodes")),(Object)(_cursor.GetString("proid")));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Cantidad: "+BA.NumberToString(_cursor.GetDouble("ocdetcan"))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bigual.getObject()),(Object)(_cursor.GetString("proid")));
 }
};
 }else {
// An empty order shows one placeholder row tagged -1, which the item-click handler ignores.
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("No existen items."),(Object)(-1));
 };
_cursor.Close();
mostCurrent._ltvitems.SetSelection((int) (0));
return "";
}
/**
 * Searches the catalogue through _sql and fills the result list, two rows per product tagged with
 * the product id, behind a progress dialog.
 */
public static String  _buscarproductos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorrubro = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bigual = null;
String _sql1 = "";
int _rubid = 0;
ArrayList<String> _args = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."));
// The list is hidden while it refills, and DoEvents lets the progress dialog draw before the
// queries run.
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorrubro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bigual = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bigual.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"producto.png");
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
// Every filter is appended to this base clause, which only requires a non-empty product id.
_sql1 = " WHERE proid <> ''";
_args = new ArrayList<String>();
_rubid = (int) (0);
// The chosen category is found by its description; the first match supplies the id.
if (mostCurrent._sprubro.getSelectedItem().equals("TODOS")==anywheresoftware.b4a.keywords.Common.False) { 
_cursorrubro.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM rubros WHERE rubdes = ?",new String[] {mostCurrent._sprubro.getSelectedItem()}));
if (_cursorrubro.getRowCount()>0) { 
_cursorrubro.setPosition((int) (0));
_rubid = _cursorrubro.GetInt("rubid");
// Category "BEBIDAS" with id 4 gives " WHERE proid <> '' AND rubid = 4".
_sql1 = " WHERE proid <> '' AND rubid = "+_cursorrubro.GetString("rubid");
 };
_cursorrubro.Close();
 };
// The sub-category is looked up by description within the chosen category only.
if (_rubid!=0 && mostCurrent._spsubrubro.getSelectedItem().equals("TODOS")==anywheresoftware.b4a.keywords.Common.False) { 
_cursorrubro.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM subrubros WHERE rubid = "+BA.NumberToString(_rubid)+" AND subrubdes = ?",new String[] {mostCurrent._spsubrubro.getSelectedItem()}));
if (_cursorrubro.getRowCount()>0) { 
_cursorrubro.setPosition((int) (0));
// Continuing the example, sub-category id 7 makes the clause " WHERE proid <> '' AND rubid = 4 AND
// subrubid = 7".
_sql1 = _sql1+" AND subrubid = "+_cursorrubro.GetString("subrubid");
 };
_cursorrubro.Close();
 };
// Both branches add the same code-or-description filter whenever the text is not empty.
if ((mostCurrent._main._g_buscarxletras).equals("SI")) { 
if (mostCurrent._edbuscar.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_sql1 = _sql1+" AND (procod LIKE ? OR prodes LIKE ?)";
// The same pattern fills both placeholders: typing "coca" binds "%COCA%" to the code and to the
// description.
_args.add("%"+mostCurrent._edbuscar.getText().trim().toUpperCase()+"%");
_args.add("%"+mostCurrent._edbuscar.getText().trim().toUpperCase()+"%");
 };
 }else {
if (mostCurrent._edbuscar.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_sql1 = _sql1+" AND (procod LIKE ? OR prodes LIKE ?)";
_args.add("%"+mostCurrent._edbuscar.getText().trim().toUpperCase()+"%");
_args.add("%"+mostCurrent._edbuscar.getText().trim().toUpperCase()+"%");
 };
 };
// A voice result, when present, replaces the other filters
if (mostCurrent._l_resultadovoz.equals("")) { 
_cursor.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos"+_sql1+" ORDER BY prodes",_args.toArray(new String[0])));
 }else {
_cursor.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE procod LIKE ? OR prodes LIKE ? ORDER BY prodes",new String[] {"%"+mostCurrent._l_resultadovoz.trim().toUpperCase()+"%","%"+mostCurrent._l_resultadovoz.trim().toUpperCase()+"%"}));
 };
// Each product adds a name row and a second row with the product bitmap, both tagged with the
// product id.
if (_cursor.getRowCount()>0) { 
{
final int step51 = 1;
final int limit51 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit51 ;_i = _i + step51 ) {
_cursor.setPosition(_i);
// DoEvents on each row keeps the screen responsive while large result sets load.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_cursor.GetString("procod")+") "+_cursor.GetString("prodes")),(Object)(_cursor.GetString("proid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(""),BA.ObjectToCharSequence("STOCK: 0"),(android.graphics.Bitmap)(_bigual.getObject()),(Object)(_cursor.GetString("proid")));
 }
};
 }else {
// No match shows one row tagged -1, which the result click handler ignores.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos."),(Object)(-1));
 };
_cursor.Close();
// The dialog is hidden and the list shown again only after the cursor is closed.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.SetSelection((int) (0));
return "";
}
public static String  _loadrubros() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._sprubro.Clear();
mostCurrent._sprubro.Add("TODOS");
_cursor.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM rubros ORDER BY rubdes"));
if (_cursor.getRowCount()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cursor.setPosition(_i);
mostCurrent._sprubro.Add(_cursor.GetString("rubdes"));
 }
};
 };
_cursor.Close();
mostCurrent._sprubro.setSelectedIndex((int) (0));
return "";
}
public static String  _loadsubrubros() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorrubro = null;
int _rubid = 0;
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorrubro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rubid = (int) (0);
if (mostCurrent._sprubro.getSelectedItem().equals("TODOS")==anywheresoftware.b4a.keywords.Common.False) { 
_cursorrubro.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM rubros WHERE rubdes = ?",new String[] {mostCurrent._sprubro.getSelectedItem()}));
if (_cursorrubro.getRowCount()>0) { 
_cursorrubro.setPosition((int) (0));
_rubid = _cursorrubro.GetInt("rubid");
 };
_cursorrubro.Close();
 };
mostCurrent._spsubrubro.Clear();
mostCurrent._spsubrubro.Add("TODOS");
if (_rubid!=0) { 
_cursor.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM subrubros WHERE rubid = "+BA.NumberToString(_rubid)+" ORDER BY subrubdes"));
if (_cursor.getRowCount()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cursor.setPosition(_i);
mostCurrent._spsubrubro.Add(_cursor.GetString("subrubdes"));
 }
};
 };
_cursor.Close();
 };
mostCurrent._spsubrubro.setSelectedIndex((int) (0));
return "";
}
/**
 * Runs once per creation through the globals event and creates new, unbound wrappers; LoadLayout
 * binds them to the views later, and the panel and result state restarts from 0.
 */
public static String  _globals() throws Exception{
mostCurrent._voicerecognition = new anywheresoftware.b4a.phone.Phone.VoiceRecognition();
mostCurrent._pnlvoz = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvitems = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbuscar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnagregar = new anywheresoftware.b4a.objects.ButtonWrapper();
_l_resultadovoz = "";
_l_indice = 0;
mostCurrent._pnlitems = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sprubro = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spsubrubro = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edbuscar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnbus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_activity = 0;
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._btnlimpiar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * A tap on an order line opens the menu with delete and modify, remembering the tapped row; the
 * placeholder tagged -1 opens nothing.
 */
public static String  _ltvitems_itemclick(int _position,Object _value) throws Exception{
if (mostCurrent._ltvitems.GetItem(_position).equals((Object)(-1))==anywheresoftware.b4a.keywords.Common.False) { 
_l_indice = _position;
mostCurrent._activity.OpenMenu();
 };
return "";
}
/**
 * A tap on a search result opens ordenes3 for that product as a new line, unless the product is
 * already among the order lines.
 */
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (mostCurrent._ltvresultado.GetItem(_position).equals((Object)(-1))==anywheresoftware.b4a.keywords.Common.False) { 
// Each product may appear once per order; the lookup uses the product id stored as the row's tag.
_cursor.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM ocargasdetalletmp WHERE proid = ?",new String[] {BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))}));
if (_cursor.getRowCount()>0) { 
_cursor.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
mostCurrent._main._g_nuevoitem = 1;
_cursor.Close();
// Unlike the add button, this passes the chosen product id and marks the line as coming from the
// search.
mostCurrent._main._g_nuevoitembuscar = 1;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ordenes3");
 };
 };
return "";
}
/**
 * Asks for confirmation, deletes every order line with the product id of the row tapped last, and
 * reloads the list and count.
 */
public static String  _mnueliminar_click() throws Exception{
int _res = 0;
_res = 0;
// The modal box blocks until answered; only the "Si" button returns the positive response that
// leads to the delete.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar el item."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery2("DELETE FROM ocargasdetalletmp WHERE proid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice))}));
_loaditems();
 };
return "";
}
/**
 * Opens ordenes3 to edit the existing line whose product id is on the row tapped last.
 */
public static String  _mnumodificar_click() throws Exception{
mostCurrent._main._g_nuevoitem = 0;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ordenes3");
return "";
}
/**
 * Starts listening only on devices that support voice recognition; the answer arrives in
 * _vr_result.
 */
public static String  _pnlvoz_click() throws Exception{
if (mostCurrent._voicerecognition.IsSupported()) { 
mostCurrent._voicerecognition.setPrompt("Producto");
mostCurrent._voicerecognition.Listen(processBA);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Changing the category rebuilds the sub-category spinner to match it.
 */
public static String  _sprubro_itemclick(int _position,Object _value) throws Exception{
_loadsubrubros();
return "";
}
public static String  _spsubrubro_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Takes the first recognised phrase, trims it and searches with it when it has at least two
 * characters; a failed or empty result changes nothing else.
 */
public static String  _vr_result(boolean _success,anywheresoftware.b4a.objects.collections.List _result) throws Exception{
if (_success) { 
// The list is read only when recognition succeeded.
mostCurrent._l_resultadovoz = BA.ObjectToString(_result.Get((int) (0)));
mostCurrent._l_resultadovoz = mostCurrent._l_resultadovoz.trim();
if (mostCurrent._l_resultadovoz.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._l_resultadovoz.length()<2) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Como mínimo tres caracteres para buscar."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Because the voice text is now set, the search uses it alone and skips the category and text
// filters.
_buscarproductos();
 };
 };
 };
return "";
}
}
