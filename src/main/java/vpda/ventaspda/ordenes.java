/*
 * Lists the load orders (type ORC) and inventory orders (other types) stored in the ocargas table
 * of main's movements database, and lets the user start, edit, cancel, print or export one through
 * the options menu. Android lifecycle callbacks build a process-wide BA once and a per-screen BA
 * after the first layout pass. They then raise named events such as activity_create and
 * activity_resume, which land in the static underscore methods below. Each resume reloads the list
 * through _cargarordenes, and a tap stores the row position in _l_indice and opens the menu, whose
 * handlers read that row's ocid tag. Screens opened from here receive their input through fields
 * written on main, such as _g_ocid, _g_orden and _g_ordentipo.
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

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ordenes extends Activity implements B4AActivity{
	/**
	 * Instance currently shown, or null while paused. It is set in onCreate and onResume, cleared
	 * in onPause, and read by the static event handlers to reach the views and the per-screen BA.
	 */
	public static ordenes mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout; reset to false in each onCreate so a
	 * recreated screen waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; starts true and is cleared after the first
	 * activity_create of the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate of the process and reused by later instances, so handler lookups
	 * and events outlive a single screen.
	 */
	public static BA processBA;
	/**
	 * Created in afterFirstLayout and null before that; onResume uses this null to tell a first
	 * start from a return to an existing screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs, then turned into real menu entries in
     * onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance paused without finishing; the next onCreate finishes it so two
     * copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether an activity_keypress handler exists; null means not looked up yet, so the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Position of the last tapped list row; the menu handlers read the item tag at this position, and
 * _globals resets it to 0.
 */
public static int _l_indice = 0;

	public Common __c = null;
/**
 * List view sized and filled by this screen; each row's tag is the order's ocid as a string, or
 * the integer -1 on the placeholder row.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _ltvocargas = null;
public dateutils _dateutils = null;
/**
 * References to the app's other modules; none is assigned in the shown code, and the handlers
 * below use main, general and scale through them.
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
 * Returns the class so callers can refer to this screen by type.
 */
public static Class<?> getObject() {
		return ordenes.class;
	}
	/**
	 * Finishes any earlier paused copy, sets up a fresh root layout and schedules WaitForLayout,
	 * because the event code needs the final view size and the per-screen BA that only exists
	 * after layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the handler methods of
        // this class and records the display density used for layout scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ordenes");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {

            // The earlier instance is held weakly, so it may already be collected; it is finished
            // only if it is still alive and is not this one.
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ordenes).");
                p.finish();
            }
        }
        // Events stay marked as paused until afterFirstLayout marks the screen active.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared reference to the old per-screen BA until afterFirstLayout stores the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted after 5 ms only when startFromActivity returns true; a false
        // result leaves it unposted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then continues creation once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if layout was already handled or no instance is current, for example when the
			// screen was paused before its first layout.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so later code works
			// with explicit pixel sizes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs only for the current instance. It builds the per-screen BA, the activity wrapper and
	 * the globals, raises activity_create with isFirst, then marks the screen active and raises
	 * activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ordenes");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this screen is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode a SHELL event on the first start and a CREATE event hand the new objects
        // to the runtime, and the wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.ordenes", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals from main run before this screen's globals. _globals must also run
        // before activity_create, because it creates the list wrapper that activity_create sizes
        // and styles.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ordenes) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create led to another instance becoming current, the resume step is skipped
		// for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ordenes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu entries added during activity_create may come after the menu was first built, so
        // invalidateOptionsMenu is called through reflection on API 11 and later to rebuild it.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates the list on first use and appends items in call order; the same item added twice
	 * shows twice.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when a home-click handler exists and lets a hook take
	 * over. It then adds one menu entry per collected item, or returns false when nothing was
	 * collected so no menu is shown.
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
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar get setShowAsAction(1) through reflection so they
				        // can appear on the action bar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The event name is lowercased with BA.cul, so "mnuNuevoinv" raises mnunuevoinv_click
			// and reaches _mnunuevoinv_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The compared item id raises activity_actionbarhomeclick; any other item goes to the default
    // handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook see the menu before each showing; the result is always true so the menu can be
 * shown.
 */
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 /**
  * Start and stop only forward to any registered hook.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged with the new focus state only when such a handler exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds a menu entry to its lowercased event name and raises name_click with the item title as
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
     * A hook may consume the key first. With an activity_keypress handler, Back on API 18 and
     * later is consumed now and handled on a later message loop turn. Other keys are handled at
     * once and fall to the default only when the handler declines.
     */
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * runDirectly treats a null or true result as consumed. A false result for Back finishes the
	 * screen, and any other false result returns false so onKeyDown passes the key on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// Trace: for Back, _activity_keypress calls Finish and returns false, so this path
			// also calls finish() and returns true; Menu returns true and is consumed; other keys
			// return false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    /**
     * Same pattern for key releases: the hook first, then a cached check for activity_keyup,
     * consuming the key when that handler returns null or true.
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
	 * Stores the new intent so later getIntent calls see it rather than the one that started the
	 * screen.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before creation has finished or for a non-current instance. Otherwise it closes
     * any open message box, raises activity_pause with whether the screen is finishing, marks
     * events paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return; 
		    anywheresoftware.b4a.Msgbox.dismiss(true);
            BA.LogInfo("** Activity (ordenes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A screen paused without finishing is remembered so that a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the reference to a paused copy and forwards destroy to hooks.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this the current instance. A deferred activity_resume is posted only when returning to
     * a screen whose per-screen BA already exists.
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
     * Deferred resume that does nothing if the screen it was made for is no longer current, for
     * example when it was paused again before the message ran.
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
            BA.LogInfo("** Activity (ordenes) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes the result to processBA first, then to any hook with the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals and gives this screen fresh variables.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with true when its grant result
     * is 0 (PackageManager.PERMISSION_GRANTED) and false otherwise.
     */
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
 * Calls main's initializeProcessGlobals by reflection using the app package name; any failure,
 * such as a missing method, is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Picks the screen orientation from the screen size, loads the "ordenes" layout and applies
 * scaling. It then builds the options menu from main's settings and sizes and colours the list.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// Small screens are locked to portrait.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));}
else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));};
mostCurrent._activity.LoadLayout("ordenes",mostCurrent.activityBA);
// Unless the activity height is exactly 282 pixels, the scale factor read from main._g_escala is
// applied; parseDouble throws if that text is not a number.
if (mostCurrent._activity.getHeight()!=282) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));};
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Ordenes"));
// Menu choice traced: with _g_ventaspdac and _g_ventaspdacsolo both "SI" there are five entries
// and no Nueva OC or PDF entry. Otherwise, with _g_andina "SI" only Nuevo Inventario can lead, and
// only when _g_inventariono is not "SI". Without it, Nueva OC comes first, then the automatic OC
// when _g_ocauto is "SI", then Nuevo Inventario unless _g_inventariono is "SI". Anular, Modificar,
// Imprimir, Generar PDF and Volver follow in that order.
if ((mostCurrent._main._g_ventaspdac /*String*/ ).equals("SI") && (mostCurrent._main._g_ventaspdacsolo /*String*/ ).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nuevo Inventario"),"mnuNuevoinv");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Anular"),"mnuAnular");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Imprimir"),"mnuImprimir");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
 }else {
if ((mostCurrent._main._g_andina /*String*/ ).equals("SI")) { 
if (!(mostCurrent._main._g_inventariono /*String*/ ).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nuevo Inventario"),"mnuNuevoinv");
 };
 }else {
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nueva OC"),"mnuNuevo");
if ((mostCurrent._main._g_ocauto /*String*/ ).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nueva OC (AUTOMATICA)"),"mnuNuevoAuto");
 };
if (!(mostCurrent._main._g_inventariono /*String*/ ).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nuevo Inventario"),"mnuNuevoinv");
 };
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Anular"),"mnuAnular");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Imprimir"),"mnuImprimir");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Generar PDF"),"mnuPDF");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
 };
// The list spans the full width less 10 pixels and reaches from its current top down to 10 dip,
// multiplied by the scale factor, above the activity's bottom edge.
mostCurrent._ltvocargas.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvocargas.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvocargas.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvocargas.setLeft((int) (0));
mostCurrent._ltvocargas.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// List, its scrolling background and the activity share the colour built from main's red, green
// and blue values.
mostCurrent._ltvocargas.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo /*int*/ ,mostCurrent._main._g_verde /*int*/ ,mostCurrent._main._g_azul /*int*/ ));
mostCurrent._ltvocargas.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo /*int*/ ,mostCurrent._main._g_verde /*int*/ ,mostCurrent._main._g_azul /*int*/ ));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo /*int*/ ,mostCurrent._main._g_verde /*int*/ ,mostCurrent._main._g_azul /*int*/ ));
return "";
}
/**
 * Back finishes the screen and returns false; any other key returns true only when it is the Menu
 * key.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else 
if (true) return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU;
return false;
}
/**
 * Nothing is saved on pause; the list is rebuilt on every resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Resets main._g_autocodigopaso to "0" and reloads the list on every resume, so orders changed in
 * other screens show when the user comes back.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._main._g_autocodigopaso /*String*/  = BA.NumberToString(0);
_cargarordenes();
return "";
}
/**
 * Rebuilds the list from ocargas, choosing each order's icon from its type and its ocanu flag. The
 * four bitmaps are loaded from assets on each call, and an empty table leaves only the placeholder
 * row.
 */
public static String  _cargarordenes() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _binv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _banuloc = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _banuloinv = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_binv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_banuloc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_banuloinv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"oc.png");
_binv.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"inv.png");
_banuloc.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"anuladooc.png");
_banuloinv.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"anuladoinv.png");
// Single-line rows are 70 dip high, with size 17 bold white text aligned to the bottom.
mostCurrent._ltvocargas.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvocargas.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._ltvocargas.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvocargas.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvocargas.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvocargas.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvocargas.Clear();
// Rows sort by ocsuc, then ocnum, so all orders of one branch stay together.
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM ocargas ORDER BY ocsuc, ocnum")));
if (_c.getRowCount()>0) { 
{
final int step9 = 1;
final int limit9 = (int) (_c.getRowCount()-1);
for (int _i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_c.setPosition(_i);
// Each order takes two rows: number and date, then time with the order type icon.
if ((_c.GetString("octip")).equals("ORC")) { 
// Branch and number are parsed with parseDouble, cast to int and passed to general._zeropad with
// widths 4 and 8, so a non-numeric value throws. Both rows of an order carry the same ocid tag, so
// a menu action works whichever row was tapped.
mostCurrent._ltvocargas.AddSingleLine2(BA.ObjectToCharSequence(mostCurrent._general._zeropad /*String*/ (mostCurrent.activityBA,(int) (Double.parseDouble(_c.GetString("ocsuc"))),(int) (4))+"-"+mostCurrent._general._zeropad /*String*/ (mostCurrent.activityBA,(int) (Double.parseDouble(_c.GetString("ocnum"))),(int) (8))+"\nFecha: "+_c.GetString("ocfec")),(Object)(_c.GetString("ocid")));
// ocanu 1 marks a cancelled order: the time row gets "(ANULADO)" and the cancelled icon, while any
// other value gets the normal order icon.
if (_c.GetInt("ocanu")==1) { 
mostCurrent._ltvocargas.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("HORA: "+_c.GetString("ochoralt")+" (ANULADO)"),BA.ObjectToCharSequence(""),_banuloc.getObject(),(Object)(_c.GetString("ocid")));
 }else {
mostCurrent._ltvocargas.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("HORA: "+_c.GetString("ochoralt")),BA.ObjectToCharSequence(""),_bmp.getObject(),(Object)(_c.GetString("ocid")));
 };
 }else {
// Types other than ORC get the same text but the inventory icons.
mostCurrent._ltvocargas.AddSingleLine2(BA.ObjectToCharSequence(mostCurrent._general._zeropad /*String*/ (mostCurrent.activityBA,(int) (Double.parseDouble(_c.GetString("ocsuc"))),(int) (4))+"-"+mostCurrent._general._zeropad /*String*/ (mostCurrent.activityBA,(int) (Double.parseDouble(_c.GetString("ocnum"))),(int) (8))+"\nFecha: "+_c.GetString("ocfec")),(Object)(_c.GetString("ocid")));
if (_c.GetInt("ocanu")==1) { 
mostCurrent._ltvocargas.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("HORA: "+_c.GetString("ochoralt")+" (ANULADO)"),BA.ObjectToCharSequence(""),_banuloinv.getObject(),(Object)(_c.GetString("ocid")));
 }else {
mostCurrent._ltvocargas.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("HORA: "+_c.GetString("ochoralt")),BA.ObjectToCharSequence(""),_binv.getObject(),(Object)(_c.GetString("ocid")));
 };
 };
 }
};
 }else {
// Placeholder tagged with the integer -1, which the menu handlers check before acting.
mostCurrent._ltvocargas.AddSingleLine2(BA.ObjectToCharSequence("Sin ordenes."),(Object)(-1));
 };
_c.Close();
// Moves back to the first row after each reload, even if the user had scrolled.
mostCurrent._ltvocargas.SetSelection((int) (0));
return "";
}
/**
 * Creates a new list wrapper and resets the selected position; it runs through the globals event
 * before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._ltvocargas = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_indice = 0;
return "";
}
/**
 * Opens the infoclientelista screen when the lbcliente click event is raised.
 */
public static String  _lbcliente_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("infoclientelista"));
return "";
}
/**
 * A tap only records the row and opens the menu; the chosen menu entry then acts on the item at
 * _l_indice.
 */
public static String  _ltvocargas_itemclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * A long press behaves the same as a tap.
 */
public static String  _ltvocargas_itemlongclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * Cancels the selected order after confirmation. An order already marked ocanu = 1 only gets a
 * message naming its type. Otherwise the user is asked Si or No, and Si sets ocanu to 1 for that
 * ocid and reloads the list; nothing happens when no row matches the tag.
 */
public static String  _mnuanular_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _resp = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_resp = 0;
// -1 marks the "Sin ordenes." placeholder row.
if ((mostCurrent._ltvocargas.GetItem(_l_indice)).equals((Object)(-1))) { 
if (true) return "";};
// Looks the order up by the tag of the row at _l_indice.
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM ocargas WHERE ocid = "+BA.ObjectToString(mostCurrent._ltvocargas.GetItem(_l_indice)))));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
if (_c.GetInt("ocanu")==1) { 
if ((_c.GetString("octip")).equals("ORC")) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La Orden de Carga ya se encuentra anulada."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 }else {
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La Orden de Inventario ya se encuentra anulada."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 };
 }else {
if ((_c.GetString("octip")).equals("ORC")) { 
// Msgbox2 waits for the answer and returns a DialogResponse; only the Si button gives POSITIVE.
_resp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea anular la Orden de Carga."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject(),mostCurrent.activityBA);
 }else {
_resp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea anular la Orden de Inventario."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject(),mostCurrent.activityBA);
 };
if (_resp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_c.Close();
// After the update the list is rebuilt, so the cancelled icon and "(ANULADO)" appear at once.
mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE ocargas SET ocanu = 1 WHERE ocid = "+BA.ObjectToString(mostCurrent._ltvocargas.GetItem(_l_indice)));
_cargarordenes();
 };
 };
 };
_c.Close();
return "";
}
/**
 * Stores the selected ocid in main._g_ocid and opens prnordenes; the tag string, such as "42",
 * becomes the number 42.
 */
public static String  _mnuimprimir_click() throws Exception{
if ((mostCurrent._ltvocargas.GetItem(_l_indice)).equals((Object)(-1))) { 
if (true) return "";};
mostCurrent._main._g_ocid /*int*/  = (int)(BA.ObjectToNumber(mostCurrent._ltvocargas.GetItem(_l_indice)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("prnordenes"));
return "";
}
/**
 * Prepares main for editing the selected order. It clears _g_ordentipo, sets _g_nuevaorden and
 * _g_indice to 0, puts the ocid in _g_ocid and empties ocargasdetalletmp before opening the edit
 * screen.
 */
public static String  _mnumodificar_click() throws Exception{
if ((mostCurrent._ltvocargas.GetItem(_l_indice)).equals((Object)(-1))) { 
if (true) return "";};
mostCurrent._main._g_ordentipo /*String*/  = "";
mostCurrent._main._g_nuevaorden /*int*/  = (int) (0);
mostCurrent._main._g_indice /*int*/  = (int) (0);
mostCurrent._main._g_ocid /*int*/  = (int)(BA.ObjectToNumber(mostCurrent._ltvocargas.GetItem(_l_indice)));
mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("DELETE FROM ocargasdetalletmp");
// ordenes1andina is used when either _g_andina or _g_ordenesconprorep is "SI", otherwise ordenes1;
// the new order handlers make the same choice.
if ((mostCurrent._main._g_andina /*String*/ ).equals("SI") || (mostCurrent._main._g_ordenesconprorep /*String*/ ).equals("SI")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ordenes1andina"));
}else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ordenes1"));
 };
return "";
}
/**
 * Starts a new load order by reading the counter from the first row of numeros and adding one. It
 * sets main's fields to a new ORC order with no items and ocid 0 before opening the edit screen.
 * The incremented counter is not written back here.
 */
public static String  _mnunuevo_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlnumeros /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM numeros")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._main._g_orden /*int*/  = _c.GetInt("orden");
 };
_c.Close();
// If numeros is empty, _g_orden keeps its previous value and is still incremented; a stored orden
// of 57 gives order 58.
mostCurrent._main._g_orden /*int*/  = (int) (mostCurrent._main._g_orden /*int*/ +1);
mostCurrent._main._g_ordentipo /*String*/  = "ORC";
mostCurrent._main._g_cantidaddeitems /*int*/  = (int) (0);
mostCurrent._main._g_nuevaorden /*int*/  = (int) (1);
mostCurrent._main._g_indice /*int*/  = (int) (0);
mostCurrent._main._g_ocid /*int*/  = (int) (0);
mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("DELETE FROM ocargasdetalletmp");
if ((mostCurrent._main._g_andina /*String*/ ).equals("SI") || (mostCurrent._main._g_ordenesconprorep /*String*/ ).equals("SI")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ordenes1andina"));
}else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ordenes1"));
 };
return "";
}
// Doubles single quotes so the value can be placed inside a SQL string literal.
private static String escapeSql(String value) {
// A null value is returned as null; otherwise it's becomes it''s, so the quote no longer ends the
// literal.
if (value == null) return null;
return value.replace("'", "''");
}
/**
 * Creates a complete ORC order without the edit screen when _g_ocauto is "SI" and the user agrees.
 * It copies the current user's template rows from main._sql and takes the next number from
 * numeros. It then writes the header and one detail row per template inside one transaction on the
 * movements database.
 */
public static String  _mnunuevoauto_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _resp = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
String _strocnum = "";
String _sql = "";
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
// Builds a new load order from the user's predefined items in ocargasdetalleauto.
if ((mostCurrent._main._g_ocauto /*String*/ ).equals("SI")) { 
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_resp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea generar la OC en forma automatica."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject(),mostCurrent.activityBA);
if (_resp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM ocargasdetalleauto WHERE usuid = "+BA.NumberToString(mostCurrent._main._g_usuario /*int*/ ))));
// No template rows for the user means nothing is written and the counter is unchanged.
if (_c.getRowCount()>0) { 
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1.setObject((android.database.Cursor)(mostCurrent._main._sqlnumeros /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM numeros")));
if (_c1.getRowCount()>0) { 
_c1.setPosition((int) (0));
mostCurrent._main._g_orden /*int*/  = _c1.GetInt("orden");
 };
_c1.Close();
mostCurrent._main._g_orden /*int*/  = (int) (mostCurrent._main._g_orden /*int*/ +1);
mostCurrent._main._g_ordentipo /*String*/  = "ORC";
mostCurrent._main._g_cantidaddeitems /*int*/  = (int) (0);
mostCurrent._main._g_nuevaorden /*int*/  = (int) (1);
mostCurrent._main._g_indice /*int*/  = (int) (0);
mostCurrent._main._g_ocid /*int*/  = (int) (0);
// If an order with the new number as ocid already exists, the handler returns before any write,
// leaving the stored counter as it was.
_c2.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT ocid FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_orden /*int*/ ))));
if (_c2.getRowCount()>0) { 
_c2.Close();
_c.Close();
if (true) return "";
 };
_c2.Close();
// The incremented counter is saved to numeros before the order rows are written, outside the
// transaction on the movements database below.
mostCurrent._main._sqlnumeros /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE numeros SET orden = "+BA.NumberToString(mostCurrent._main._g_orden /*int*/ ));
mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("BEGIN TRANSACTION;");
// The DateDialog is not shown; it only holds today's year, month and day for building the date
// text.
_dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The header uses the new number for both ocid and ocnum, plus the current branch and device,
// today's date for ocfec and ocfecalt, and the current time. It also stores the user name and
// code, ocanu 0 and empty modification fields.
_sql = "INSERT INTO ocargas (ocid, octip, ocsuc, ocnum, ocfec, ocobs, disid, ochoralt, ocfecalt, usunomalt, usucodalt, ocanu, usunommod, usucodmod, ocfecmod, ochormod"+") VALUES (";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_orden /*int*/ )+",";
_sql = _sql+"'"+mostCurrent._main._g_ordentipo /*String*/ +"',";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_sucursal /*int*/ )+",";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_orden /*int*/ )+",";
// The date text has no zero padding: day 5 of month 3 becomes "5/3/" followed by the year.
_sql = _sql+"'"+BA.NumberToString(_dd.getDayOfMonth())+"/"+BA.NumberToString(_dd.getMonth())+"/"+BA.NumberToString(_dd.getYear())+"',";
_sql = _sql+"'OC generada en forma automatica.',";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_device /*int*/ )+",";
_sql = _sql+"'"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"',";
_sql = _sql+"'"+BA.NumberToString(_dd.getDayOfMonth())+"/"+BA.NumberToString(_dd.getMonth())+"/"+BA.NumberToString(_dd.getYear())+"',";
_sql = _sql+"'"+escapeSql(mostCurrent._main._g_usuarionombre /*String*/ )+"',";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_usuario /*int*/ )+",";
_sql = _sql+BA.NumberToString(0)+",";
_sql = _sql+"'',";
_sql = _sql+"0,";
_sql = _sql+"'',";
_sql = _sql+"'')";
mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery(_sql);
_strocnum = _strocnum+_sql+"\n";
{
final int step44 = 1;
final int limit44 = (int) (_c.getRowCount()-1);
// Adds one ocargasdetalle row per template row, copying proid, procod, prodes and ocdetcan under
// the current user and the new ocid; text values go through escapeSql.
for (int _i = (int) (0) ; (step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44); _i = ((int)(0 + _i + step44)) ) {
_c.setPosition(_i);
_sql = "INSERT INTO ocargasdetalle (usuid, ocid, proid, procod, prodes, ocdetcan) VALUES (";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_usuario /*int*/ )+",";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_orden /*int*/ )+",";
_sql = _sql+"'"+escapeSql(_c.GetString("proid"))+"',";
_sql = _sql+"'"+escapeSql(_c.GetString("procod"))+"',";
_sql = _sql+"'"+escapeSql(_c.GetString("prodes"))+"',";
_sql = _sql+BA.NumberToString(_c.GetDouble("ocdetcan"))+")";
mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery(_sql);
_strocnum = _strocnum+_sql+"\n";
 }
};
// COMMIT makes the header and all detail rows permanent together; the list itself is refreshed on
// the next resume.
mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("COMMIT;");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Orden confirmada..."),anywheresoftware.b4a.keywords.Common.False);
 };
_c.Close();
 };
 };
return "";
}
/**
 * Works like _mnunuevo_click but marks the new order as type INV, so _cargarordenes later shows it
 * with the inventory icons.
 */
public static String  _mnunuevoinv_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlnumeros /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM numeros")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._main._g_orden /*int*/  = _c.GetInt("orden");
 };
_c.Close();
mostCurrent._main._g_orden /*int*/  = (int) (mostCurrent._main._g_orden /*int*/ +1);
mostCurrent._main._g_ordentipo /*String*/  = "INV";
mostCurrent._main._g_cantidaddeitems /*int*/  = (int) (0);
mostCurrent._main._g_nuevaorden /*int*/  = (int) (1);
mostCurrent._main._g_indice /*int*/  = (int) (0);
mostCurrent._main._g_ocid /*int*/  = (int) (0);
mostCurrent._main._sqlmovimientos /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("DELETE FROM ocargasdetalletmp");
if ((mostCurrent._main._g_andina /*String*/ ).equals("SI") || (mostCurrent._main._g_ordenesconprorep /*String*/ ).equals("SI")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ordenes1andina"));
}else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ordenes1"));
 };
return "";
}
/**
 * Stores the selected ocid in main._g_ocid and opens pdfordenes; the placeholder row is ignored.
 */
public static String  _mnupdf_click() throws Exception{
if ((mostCurrent._ltvocargas.GetItem(_l_indice)).equals((Object)(-1))) { 
if (true) return "";};
mostCurrent._main._g_ocid /*int*/  = (int)(BA.ObjectToNumber(mostCurrent._ltvocargas.GetItem(_l_indice)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pdfordenes"));
return "";
}
/**
 * Closes this screen.
 */
public static String  _mnuvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * This screen has no process-wide variables of its own.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
