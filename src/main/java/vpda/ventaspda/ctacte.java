/*
 * Shows a scrollable list of account entries from the cuentascorrientes table, joined to clientes
 * for the business name, with each entry's balance, paid amount or due-date status and a block of
 * totals at the end. Android lifecycle callbacks go through the shared processBA to the handler
 * methods named after each event. Creation waits until the root layout has a measured size, then
 * runs globals, activity_create and activity_resume in that order. Every resume and every filter
 * pick rebuild the list through _loadcuentas. Tapping an entry stores its position so the
 * Observaciones menu item can show that entry's detail text.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ctacte extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume and cleared
	 * in onPause. Static handlers and posted runnables use it to reach views and to tell whether
	 * they still belong to the live instance.
	 */
	public static ctacte mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero width for the current creation; onCreate resets
	 * it so each new instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared right after that event, so only
	 * the first creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first onCreate and reused by every later
	 * instance of this screen.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that was paused without finishing. A later onCreate finishes it so
     * two copies of this screen do not stay alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// A null processBA means this is the first creation in the process: the dispatcher is
		// built, its handler methods are looked up on this class, and the display density is
		// recorded for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ctacte");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// Only reached on a later creation; the earlier paused instance is finished unless it
			// has been collected or is this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ctacte).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has built the activity-level context, so the
        // dispatcher treats the screen as not ready.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the shared link to any earlier activity context; afterFirstLayout installs a fresh
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here after 5 ms only when startFromActivity returns true; the
        // same runnable is also handed to that call.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins its layout params to the
	 * measured width and height and runs afterFirstLayout once. It stops early if creation already
	 * finished or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so sizes read in
			// activity_create would be wrong; retry on the next tick.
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
	/**
	 * Builds the activity-level context and wrapper, then raises the creation and resume events.
	 * The order matters because globals creates the list and spinner wrappers that activity_create
	 * and activity_resume work on. Returns at once if a newer instance has taken over.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The activity context is tied to this instance and its layout with processBA as parent,
		// and it is shared only through a weak reference.
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ctacte");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the layout this instance is about to load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the creation is also announced through SHELL and CREATE events, and the
        // wrapper is rebuilt for shell mode before the normal flow continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.ctacte", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The main module's application-wide globals are initialised first, then this screen's own
        // globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ctacte) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the process's first creation of this screen and is cleared
        // right after, so later creations pass false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this screen or let another instance become current; if
		// so the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ctacte) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so
        // onCreateOptionsMenu runs again and picks up items added during activity_create, such as
        // Observaciones.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first added item; the items only become real menu entries in
		// onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // When a handler for action-bar home clicks exists, the home button is enabled through
            // reflection; any failure is only printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over the menu entirely. With no collected items false is
        // returned and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            // Items flagged for the bar get setShowAsAction with 1 through reflection
			            // on API 11 and later; an error is printed and the loop goes on with the
			            // next item.
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises its lowercased event name plus _click. The item registered as
			// mnuObservaciones therefore raises mnuobservaciones_click, which is handled by
			// _mnuobservaciones_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A match on this id raises activity_actionbarhomeclick and consumes the selection; every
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
    // The hook is told about the menu but its result is ignored; returning true means the menu is
    // shown every time.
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
       // The focus event is raised only when a handler exists, which skips dispatch on focus
       // changes nobody handles.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Relays a tapped menu entry to the handler for its event, passing the item title as the
	 * sender.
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
     * Gives other code this screen's class object without needing an instance.
     */
    public static Class<?> getObject() {
		return ctacte.class;
	}
    /**
     * Cached results of subExists for the key handlers. Null means not checked yet, so each lookup
     * runs once per instance, on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any handler is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// The back key on API 18 and later is handled on a later pass of the message loop and is
		// consumed at once. Any other key goes to the handler right away and falls through to
		// default handling only when runDirectly returns false.
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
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
     * Runs activity_keypress for one key code, either posted or called directly, and reports
     * whether the key was consumed.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. False on the back key finishes the screen
            // here, and false on any other key leaves it to Android.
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
        // Same pattern as onKeyDown for key releases: the hook first, then activity_keyup only if
        // it exists, where a null or true result consumes the release.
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
		// Replaces the stored intent so getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if creation never reached afterFirstLayout, or if a newer instance is
        // already current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ctacte) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause gets isFinishing as its user-closed flag, which is true when the screen
        // is being finished rather than only sent to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes queued ResumeMessage and WaitForLayout runnables do nothing
        // for this instance.
        mostCurrent = null;
        // Only an instance that stays alive is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        // This instance becomes current again before the resume message is posted, so the identity
        // check in ResumeMessage passes.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on the message loop and holds the activity only weakly. If the
     * activity is no longer current when the message runs, nothing happens.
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
            BA.LogInfo("** Activity (ctacte) Resume **");
			if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the dispatcher first; the hook gets the request and result codes but not
		// the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which builds fresh list and spinner wrappers and resets the stored
	 * position.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per requested permission, with its name
        // and a granted flag; 0 is Android's granted code.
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
     * Calls initializeProcessGlobals on the package's main class through reflection. Any failure,
     * such as a missing class or method, is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Position of the last tapped entry that was not a summary row; _mnuobservaciones_click reads the
 * entry id stored there. _globals resets it to 0.
 */
public static int _l_indice = 0;
/**
 * The entry list. Each item carries its ctaid, or -1 for the separator and totals rows.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _ltvcta = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sptipodoc = null;
/**
 * The code here reads _scale for sizing, _main for databases, the selected client, colours and
 * settings, and _general for text helpers.
 */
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
 * Loads the ctacte layout, scales it, and sizes and colours the list. The Observaciones menu entry
 * is registered here, and _activity_resume fills the list later.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
new Phone();
 // small screens are locked to portrait, larger ones rotate freely
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6.0F) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("ctacte",mostCurrent.activityBA);
// When the height differs from 282, the scale factor parsed from _g_escala is applied to every
// view; a _g_escala that is not a number makes parseDouble throw.
if (mostCurrent._activity.getHeight()!=282) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double) (Double.parseDouble(mostCurrent._main._g_escala)));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Cuentas Corrientes"));
// The list spans the full width less 10 pixels and starts at the left edge.
mostCurrent._ltvcta.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
// Height runs from the list's top to 10 dip, times the scale factor, above the bottom. For
// example, height 800, top 100, 10 dip as 20 pixels and factor 1 give 800 - 100 - 20 = 680.
mostCurrent._ltvcta.setHeight((int) ((double) (mostCurrent._activity.getHeight()-mostCurrent._ltvcta.getTop())-(double) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvcta.setLeft((int) (0));
mostCurrent._ltvcta.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// Items added here are collected and only appear once the options menu is rebuilt.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Observaciones"),"mnuObservaciones");
// The list, its scrolling background and the screen share one colour built from main's red, green
// and blue settings.
mostCurrent._ltvcta.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvcta.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Back closes the screen and returns false, so runDirectly also calls finish. The menu key returns
 * true so onKeyDown consumes it, and any other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Nothing is saved on pause because the list is rebuilt on every resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._sptipodoc.Clear();
mostCurrent._sptipodoc.Add("TODOS");
mostCurrent._sptipodoc.Add("PAGOS");
mostCurrent._sptipodoc.setSelectedIndex((int) (0));
_loadcuentas();
return "";
}
/**
 * Rebuilds the list from the database, for every client or only the selected one. Each entry adds
 * a header line and a detail line tagged with its ctaid, and four rows tagged -1 follow them. When
 * _g_pagos is SI, receipt payments from the movements database are taken off each balance;
 * otherwise stored balances are shown, filtered by due date.
 */
public static String  _loadcuentas() throws Exception{
CanvasWrapper.BitmapWrapper _info = null;
CanvasWrapper.BitmapWrapper _alerta = null;
CanvasWrapper.BitmapWrapper _igual = null;
String _fechahoy = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsdet = null;
boolean _vencida = false;
String _vencimiento = "";
double _p = 0;
double _t = 0;
double _tc = 0;
double _s = 0;
double _s2 = 0;
InputDialog.DateDialog _dd = null;
// Icons: info for normal entries, alerta for overdue ones and igual for the totals rows, all read
// from the assets folder.
_info = new CanvasWrapper.BitmapWrapper();
_info.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"info.png");
_alerta = new CanvasWrapper.BitmapWrapper();
_alerta.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png");
_igual = new CanvasWrapper.BitmapWrapper();
_igual.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"igual.png");
// The date dialog is only used to get today's year, month and day fields and is never shown.
_dd = new InputDialog.DateDialog();
_dd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 // today as yyyymmdd, compared numerically with each due date
_fechahoy = BA.NumberToString(_dd.getYear())+mostCurrent._general._zeropad(mostCurrent.activityBA,_dd.getMonth(),(int) (2))+mostCurrent._general._zeropad(mostCurrent.activityBA,_dd.getDayOfMonth(),(int) (2));
// Item height, font and colours are set on every load, before the list is cleared.
mostCurrent._ltvcta.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvcta.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._ltvcta.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvcta.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvcta.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvcta.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvcta.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rsdet = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A blank selected client lists every client, ordered by business name, date and number. Otherwise
// only that client's entries are listed, with the id passed as a query parameter, ordered by date
// and number.
if (mostCurrent._main._g_clienteseleccionado.trim().equals("")) { 
_rs.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT cuentascorrientes.*, clientes.cliraz FROM cuentascorrientes INNER JOIN clientes ON cuentascorrientes.cliid = clientes.cliid ORDER BY cliraz, ctafecha, ctanumero")));
 }else {
_rs.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT cuentascorrientes.*, clientes.cliraz FROM cuentascorrientes INNER JOIN clientes ON cuentascorrientes.cliid = clientes.cliid WHERE cuentascorrientes.cliid = ? ORDER BY ctafecha, ctanumero",new String[]{mostCurrent._main._g_clienteseleccionado})));
 };
// With no rows the totals block below is still shown, with every amount at zero.
if (_rs.getRowCount()>0) { 
final int limit = _rs.getRowCount()-1;
for (int _i = 0 ;_i <= limit ;_i++ ) {
_rs.setPosition(_i);
// The overdue flag is reset for each row so the previous row's value does not carry over.
_vencida = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._main._g_pagos.equals("SI")) { 
_s = 0;
if (mostCurrent._main._g_clienteseleccionado.trim().equals("")) { 
// Paid amount for this entry: the sum of receipt lines whose comnum matches the trimmed ctanumero,
// for the same client, on receipts with recanu 0. When listing all clients, the client id comes
// from the row.
_rsdet.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",new String[]{_rs.GetString("cliid"),_rs.GetString("ctanumero").trim()})));
 }else {
_rsdet.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",new String[]{mostCurrent._main._g_clienteseleccionado,_rs.GetString("ctanumero").trim()})));
 };
// The aggregate query gives one row; the loop adds its pagado to _s.
if (_rsdet.getRowCount()>0) { 
final int limitdet = _rsdet.getRowCount()-1;
for (int _a = 0 ;_a <= limitdet ;_a++ ) {
_rsdet.setPosition(_a);
_s = _s+_rsdet.GetDouble("pagado");
 }
 };
_rsdet.Close();
// Totals are updated for every row before the filter decides what to show. For ctasaldo 100 and 30
// paid, _p grows by 30, _tc by 100 and _t by 70, and the row shows SALDO 70 and Pagado 30.
_p = _p+_s;
_t = _t+(_rs.GetDouble("ctasaldo")-_s);
_tc = _rs.GetDouble("ctasaldo")+_tc;
_s2 = _rs.GetDouble("ctasaldo")-_s;
// With payments on, index 0 lists every entry with an overdue check, and index 1 lists only
// entries with something paid, each with the info icon.
switch (mostCurrent._sptipodoc.getSelectedIndex()) {
case 0: {
// An empty due date leaves _vencida false from the reset above. Otherwise the date is rebuilt and
// compared as a number with today, and strictly less means overdue. A date shorter than 5
// characters makes substring throw, and non-digits make parseDouble throw.
if (_rs.GetString("ctavencimiento").trim().equals("") == false) { 
 // due date is dd/mm/yyyy, rebuilt as yyyymmdd
if (Double.parseDouble(mostCurrent._general._rightchars(mostCurrent.activityBA,_rs.GetString("ctavencimiento"),(long) (4))+_rs.GetString("ctavencimiento").substring((int) (3),(int) (5))+mostCurrent._general._leftchars(mostCurrent.activityBA,_rs.GetString("ctavencimiento"),(long) (2)))<Double.parseDouble(_fechahoy)) { 
_vencimiento = _rs.GetString("ctavencimiento")+" (VENCIDA)";
_vencida = anywheresoftware.b4a.keywords.Common.True;
 }else {
_vencimiento = _rs.GetString("ctavencimiento");
_vencida = anywheresoftware.b4a.keywords.Common.False;
 };
 };
// Header line: client code in parentheses and business name, then number and date on a second
// line.
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence("("+_rs.GetString("clicod").trim()+") "+_rs.GetString("cliraz")+"\n"+_rs.GetString("ctanumero")+" "+_rs.GetString("ctafecha")),(Object)(_rs.GetInt("ctaid")));
// The second line shows the remaining balance and the paid amount, each rounded to _g_decimales
// places, with the alert icon when the entry is overdue.
if (_vencida==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SALDO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_s2,mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("Pagado: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_s,mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_info.getObject()),_rs.GetInt("ctaid"));
 }else {
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SALDO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_s2,mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("Pagado: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_s,mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_alerta.getObject()),_rs.GetInt("ctaid"));
 };
 break; }
case 1: {
if (_s>0) { 
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence("("+_rs.GetString("clicod").trim()+") "+_rs.GetString("cliraz")+"\n"+_rs.GetString("ctanumero")+" "+_rs.GetString("ctafecha")),(Object)(_rs.GetInt("ctaid")));
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SALDO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_s2,mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("Pagado: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_s,mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_info.getObject()),_rs.GetInt("ctaid"));
 };
 break; }
}
;
 }else {
// Without payments, _t and _tc both add the stored balance, so the CUENTAS and SALDO totals match
// and PAGOS stays 0.
_t = _t+_rs.GetDouble("ctasaldo");
_tc = _rs.GetDouble("ctasaldo")+_tc;
// Without payments, index 0 lists every entry, index 1 only overdue entries and index 2 only
// entries that are not overdue; each case repeats the same due-date check.
switch (mostCurrent._sptipodoc.getSelectedIndex()) {
case 0: {
// An empty due date is shown as "-" and keeps _vencida false.
if (_rs.GetString("ctavencimiento").trim().equals("")) { 
_vencimiento = "-";
 }else {
_vencida = anywheresoftware.b4a.keywords.Common.False;
if (Double.parseDouble(mostCurrent._general._rightchars(mostCurrent.activityBA,_rs.GetString("ctavencimiento"),(long) (4))+_rs.GetString("ctavencimiento").substring((int) (3),(int) (5))+mostCurrent._general._leftchars(mostCurrent.activityBA,_rs.GetString("ctavencimiento"),(long) (2)))<Double.parseDouble(_fechahoy)) { 
_vencimiento = _rs.GetString("ctavencimiento")+" (VENCIDA)";
_vencida = anywheresoftware.b4a.keywords.Common.True;
 }else {
_vencimiento = _rs.GetString("ctavencimiento");
 };
 };
// An entry with no number, a date that starts with the empty mask "  /  /" and no due date shows
// only its detail text; any other entry shows number, date and due date.
if (_rs.GetString("ctanumero").trim().equals("")) { 
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_rs.GetString("ctafecha"),(long) (6))).equals("  /  /") && _vencimiento.equals("-")) { 
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("ctadetalle")),(Object)(_rs.GetInt("ctaid")));
 }else {
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("ctanumero")+" "+_rs.GetString("ctafecha")+"\nVencimiento.: "+_vencimiento),(Object)(_rs.GetInt("ctaid")));
 };
 }else {
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("ctanumero")+" "+_rs.GetString("ctafecha")+"\nVencimiento.: "+_vencimiento),(Object)(_rs.GetInt("ctaid")));
 };
// The second line shows the stored balance and the original amount, with the alert icon when the
// entry is overdue.
if (_vencida==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SALDO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("ctasaldo"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("Importe: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("ctaimporte"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_info.getObject()),_rs.GetInt("ctaid"));
 }else {
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SALDO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("ctasaldo"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("Importe: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("ctaimporte"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_alerta.getObject()),_rs.GetInt("ctaid"));
 };
 break; }
case 1: {
if (_rs.GetString("ctavencimiento").trim().equals("")) { 
_vencimiento = "-";
 }else {
_vencida = anywheresoftware.b4a.keywords.Common.False;
if (Double.parseDouble(mostCurrent._general._rightchars(mostCurrent.activityBA,_rs.GetString("ctavencimiento"),(long) (4))+_rs.GetString("ctavencimiento").substring((int) (3),(int) (5))+mostCurrent._general._leftchars(mostCurrent.activityBA,_rs.GetString("ctavencimiento"),(long) (2)))<Double.parseDouble(_fechahoy)) { 
_vencimiento = _rs.GetString("ctavencimiento")+" (VENCIDA)";
_vencida = anywheresoftware.b4a.keywords.Common.True;
 }else {
_vencimiento = _rs.GetString("ctavencimiento");
 };
 };
// Overdue rows only; the others add nothing to the list, though they were already counted in the
// totals.
if (_vencida==anywheresoftware.b4a.keywords.Common.True) { 
if (_rs.GetString("ctanumero").trim().equals("")) { 
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_rs.GetString("ctafecha"),(long) (6))).equals("  /  /") && _vencimiento.equals("-")) { 
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("ctadetalle")),(Object)(_rs.GetInt("ctaid")));
 }else {
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("ctanumero")+" "+_rs.GetString("ctafecha")+"\nVencimiento.: "+_vencimiento),(Object)(_rs.GetInt("ctaid")));
 };
 }else {
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("ctanumero")+" "+_rs.GetString("ctafecha")+"\nVencimiento.: "+_vencimiento),(Object)(_rs.GetInt("ctaid")));
 };
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SALDO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("ctasaldo"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("Importe: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("ctaimporte"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_alerta.getObject()),_rs.GetInt("ctaid"));
 };
 break; }
case 2: {
if (_rs.GetString("ctavencimiento").trim().equals("")) { 
_vencimiento = "-";
 }else {
_vencida = anywheresoftware.b4a.keywords.Common.False;
if (Double.parseDouble(mostCurrent._general._rightchars(mostCurrent.activityBA,_rs.GetString("ctavencimiento"),(long) (4))+_rs.GetString("ctavencimiento").substring((int) (3),(int) (5))+mostCurrent._general._leftchars(mostCurrent.activityBA,_rs.GetString("ctavencimiento"),(long) (2)))<Double.parseDouble(_fechahoy)) { 
_vencimiento = _rs.GetString("ctavencimiento")+" (VENCIDA)";
_vencida = anywheresoftware.b4a.keywords.Common.True;
 }else {
_vencimiento = _rs.GetString("ctavencimiento");
 };
 };
// Rows that are not overdue only, shown with the info icon.
if (_vencida==anywheresoftware.b4a.keywords.Common.False) { 
if (_rs.GetString("ctanumero").trim().equals("")) { 
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_rs.GetString("ctafecha"),(long) (6))).equals("  /  /") && _vencimiento.equals("-")) { 
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("ctadetalle")),(Object)(_rs.GetInt("ctaid")));
 }else {
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("ctanumero")+" "+_rs.GetString("ctafecha")+"\nVencimiento.: "+_vencimiento),(Object)(_rs.GetInt("ctaid")));
 };
 }else {
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("ctanumero")+" "+_rs.GetString("ctafecha")+"\nVencimiento.: "+_vencimiento),(Object)(_rs.GetInt("ctaid")));
 };
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SALDO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("ctasaldo"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("Importe: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("ctaimporte"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_info.getObject()),_rs.GetInt("ctaid"));
 };
 break; }
}
;
 };
 }
// A blank separator and three totals rows follow the entries, all tagged -1 so _ltvcta_itemclick
// ignores them.
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(""),(Object)(-1));
// CUENTAS is the sum of stored balances, PAGOS the sum paid and SALDO the balance after payments,
// each rounded to _g_decimales.
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("CUENTAS: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_tc,mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_igual.getObject()),(Object)(-1));
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PAGOS: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_p,mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_igual.getObject()),(Object)(-1));
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SALDO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_t,mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_igual.getObject()),(Object)(-1));
 }else {
// An empty result shows the same totals block with zero amounts.
mostCurrent._ltvcta.AddSingleLine2(BA.ObjectToCharSequence(""),(Object)(-1));
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("CUENTAS: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(0,mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_igual.getObject()),(Object)(-1));
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PAGOS: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(0,mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_igual.getObject()),(Object)(-1));
mostCurrent._ltvcta.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SALDO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(0,mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_igual.getObject()),(Object)(-1));
 };
// The main cursor is closed only after every row is read; each payment cursor is closed inside the
// loop.
_rs.Close();
return "";
}
/**
 * Runs before activity_create on each creation, replacing the view wrappers and clearing the
 * stored position.
 */
public static String  _globals() throws Exception{
mostCurrent._ltvcta = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_indice = 0;
mostCurrent._sptipodoc = new anywheresoftware.b4a.objects.SpinnerWrapper();
return "";
}
public static String  _ltvcta_itemclick(int _position,Object _value) throws Exception{
// Separator and totals rows carry -1 and are ignored. For an entry, either of its two lines works,
// since both hold the same ctaid.
if (mostCurrent._ltvcta.GetItem(_position).equals((Object)(-1))==false) { 
_l_indice = _position;
// Opens the options menu so Observaciones can be picked for this entry.
mostCurrent._activity.OpenMenu();
 };
return "";
}
public static String  _mnuobservaciones_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
// The ctaid stored at the last tapped position becomes main's selected document, and its row is
// then read back for its detail text.
mostCurrent._main._g_docseleccionado = (int) (BA.ObjectToNumber(mostCurrent._ltvcta.GetItem(_l_indice)));
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The id is numeric, converted from the stored item, and joined into the query text.
_rs.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM cuentascorrientes WHERE ctaid = "+BA.NumberToString(mostCurrent._main._g_docseleccionado))));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
// The trimmed detail is shown in a message box; if no row has that id, nothing is shown.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_rs.GetString("ctadetalle").trim()),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
_rs.Close();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Any pick in the filter rebuilds the whole list with the new index.
 */
public static String  _sptipodoc_itemclick(int _position,Object _value) throws Exception{
_loadcuentas();
return "";
}
}
