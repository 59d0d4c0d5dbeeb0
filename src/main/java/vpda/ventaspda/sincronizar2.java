/*
 * Shows a synchronization screen that, as soon as it is created, exports every row of the local
 * pedidos table and its pedidosdetalle rows as an SQL script and sends that script to the server.
 * The script is written to a text file on external storage, zipped into the ventaspdatmp folder
 * and uploaded by FTP. When the upload event arrives, the local zip is deleted and, on success, an
 * HTTP job asks the server to run the uploaded file; the job's completion closes FTP and finishes
 * the screen. Android lifecycle callbacks are turned into named events on processBA, which
 * dispatches them to the static underscore methods. Those methods share the static fields
 * _l_procesando, _l_archivo, _l_directorio and _l_salir, and reach views and other modules through
 * mostCurrent.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class sincronizar2 extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. onCreate and onResume set it and onPause clears
	 * it. Every static handler reads it to reach views, the FTP client and other modules, so it
	 * must point at the live instance.
	 */
	public static sincronizar2 mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a nonzero width and calls afterFirstLayout. onCreate
	 * resets it to false for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed as that
	 * event's firsttime argument and set to false right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate creates it and later instances reuse it.
	 * Every lifecycle callback forwards its events and hooks through it.
	 */
	public static BA processBA;
	/**
	 * Activity-scoped dispatcher built in afterFirstLayout. It stays null until the first layout
	 * pass, and onResume relies on that to tell creation apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu items queued by addMenuItem and turned into Android menu entries in
     * onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    /**
     * Caches the subExists lookup for activity_keypress, filled on the first key event so later
     * key presses skip the lookup. The next field does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * 1 while the order export and its upload are running, 0 otherwise. The back key is swallowed
 * while it is nonzero.
 */
public static int _l_procesando = 0;
/**
 * Root of external storage with a trailing slash, set in _activity_create. The text script is
 * written here and the zip goes into its ventaspdatmp subfolder.
 */
public static String _l_directorio = "";
/**
 * Base name shared by the .txt script, the .zip, the remote path and the archivo parameter of the
 * HTTP job. It is rebuilt on every export run.
 */
public static String _l_archivo = "";
/**
 * When this is 1 at a back-key exit, main's _g_salir is set to 1. Every path shown here sets it to
 * 0.
 */
public static int _l_salir = 0;
	public Common __c = null;
/**
 * FTP client initialized in _activity_create with the event prefix "FTP", so its upload events
 * come back to _ftp_uploadcompleted and _ftp_uploadprogress.
 */
public anywheresoftware.b4a.net.FTPWrapper _ftp = null;
public anywheresoftware.b4a.objects.LabelWrapper _pnlmainbackground = null;
public com.AB.ABZipUnzip.ABZipUnzip _abzipunzip = null;
public anywheresoftware.b4a.objects.PanelWrapper _fondo = null;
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
     * Creates the process dispatcher only on first use. Otherwise it finishes any earlier instance
     * kept in previousOne that is not this one, so only one copy of the screen stays alive. Real
     * setup is deferred: WaitForLayout polls until the BALayout has a size and then calls
     * afterFirstLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.sincronizar2");
			// Loads this class's handler methods by name, so raiseEvent can find activity_create,
			// ftp_uploadcompleted, jobdone and the rest.
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sincronizar2).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout raises activity_resume, so no resume-dependent
        // dispatch happens before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
                
		// Drops the reference to a previous instance's activity BA until afterFirstLayout installs
		// the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset per instance so the new WaitForLayout does not return early because of an earlier
		// instance's finished layout.
		afterFirstLayout = false;
	    WaitForLayout wl = new WaitForLayout();
        // wl is also passed into startFromActivity. Here it is posted with a 5 ms delay only when
        // that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the root layout has a size, and returns at once if another instance became current
	 * in the meantime. It builds the activity BA and wrapper, then raises globals, activity_create
	 * and activity_resume in that order. _activity_create needs both the views and the fields
	 * _globals allocates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.sincronizar2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the shared view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.sincronizar2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main first. Then this screen's _globals allocates the FTP
        // client, zip helper and view wrappers that activity_create uses right after.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sincronizar2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish or replace the activity. In that case the resume step is
		// skipped for this stale instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sincronizar2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection, and only on API 11 or later, so the
        // menu is rebuilt with items added during activity_create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Queues an item for the options menu. The list is created lazily, so a screen with no items
	 * keeps it null and onCreateOptionsMenu returns false.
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
            // Enables the action bar home button by reflection, only when an
            // activity_actionbarhomeclick handler exists. Failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
         // A hook that returns true takes over menu creation entirely, and the queued items are
         // not added.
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
				        // Passes 1 to setShowAsAction by reflection, only for items marked
				        // addToBar and only on API 11 or later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul, so the click is raised as the lowercase
			// "<name>_click" handler name.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id raises activity_actionbarhomeclick and is consumed. Every other item
    // goes to the default handling.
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
       // The event is raised only when a handler exists, so screens without one pay no dispatch
       // cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Bound to one menu item's event name. It raises "<eventName>_click" with the item title as
	 * sender and always reports the click as consumed.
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
    /**
     * Used in _ftp_uploadcompleted as the target class handed to the HTTP job.
     */
    public static Class<?> getObject() {
		return sincronizar2.class;
	}
    /**
     * Raises activity_keypress for one key code. A null or true result counts as handled. A false
     * result for the back key finishes the activity and still counts as handled. Any other false
     * result returns false, so the key falls through to default handling.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any handler is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // If an activity_keypress handler exists, the back key on API 18 or later is posted to
            // the handler queue and reported as consumed at once. Other keys run inline and fall
            // through only when the handler returns false.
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
    @Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown, for activity_keyup: a null or true result consumes the key,
        // and without a handler the default handling runs.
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
		// Replacing the stored intent makes later getIntent calls see the newest intent, not the
		// one that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		// Returns early if afterFirstLayout never ran (_activity is null) or if another instance
		// is current. Otherwise it dismisses open message boxes, raises activity_pause with
		// whether the activity is finishing, marks the dispatcher paused and clears mostCurrent.
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (sincronizar2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused but not finishing instance is remembered, so the next onCreate can finish it
        // when a new instance starts.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne, so a later onCreate finds no instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting instead of raising inline lets ResumeMessage check again that this instance
        	// is still current when it actually runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. When run, it does nothing if that activity is no longer current;
     * otherwise it unpauses the dispatcher and raises activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			sincronizar2 current = sincronizar2.mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (sincronizar2) Resume **");
			if (current == sincronizar2.mostCurrent)
		    	processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first. The hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises "globals", dispatched to _globals, which recreates the wrappers and resets the shared
     * flags.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, carrying its name and whether
        // its grant result is 0. grantResults must be at least as long as permissions, since both
        // are indexed by the same counter.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Re-posts itself every 5 ms while mostCurrent's layout still has zero width. Once a width is
     * seen, it pins the layout params to the measured size, sets afterFirstLayout and calls
     * afterFirstLayout exactly once. It stops if layout already finished or no instance is
     * current.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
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

/**
 * Calls main's initializeProcessGlobals by reflection, using the application's package name. Any
 * failure is rethrown unchecked and aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
new anywheresoftware.b4a.phone.Phone();
// A screen size below 6 passes 1 to SetScreenOrientation; anything else passes -1.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,1);}
else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,-1);};
mostCurrent._activity.LoadLayout("sincronizar2",mostCurrent.activityBA);
// main's _g_escala is parsed as a double, so a non-numeric value throws here before any view is
// scaled.
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Sincronizar"));
// Set before _sincronizardatos runs, because every file path in the export starts from this
// directory.
_l_directorio = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/";
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlmainbackground.getObject()))));
// Centers the panel vertically. Example: activity height 800 and panel height 300 give top = 400 -
// 150 = 250.
mostCurrent._pnlmainbackground.setTop((int) (mostCurrent._activity.getHeight()/(double)2-mostCurrent._pnlmainbackground.getHeight()/(double)2));
mostCurrent._fondo.setLeft((int) (0));
mostCurrent._fondo.setTop((int) (0));
// _fondo is stretched to cover the whole activity.
mostCurrent._fondo.setWidth(mostCurrent._activity.getWidth());
mostCurrent._fondo.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlmainbackground.setVisible(anywheresoftware.b4a.keywords.Common.True);
_l_procesando = (int) (0);
_l_salir = (int) (0);
// Connects on port 21 in passive mode with main's server, user and password. It must be set up
// before _sincronizardatos, which uploads through it and may close it.
mostCurrent._ftp.Initialize(processBA,"FTP",mostCurrent._main._g_ftpserverpdasec,(int) (21),mostCurrent._main._g_ftpusuariopdasec,mostCurrent._main._g_ftpclavepdasec);
mostCurrent._ftp.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
// The export starts immediately on creation, with no user action needed.
_sincronizardatos();
return "";
}
/**
 * Back with no export running closes FTP, copies _l_salir to main's _g_salir when it is 1,
 * finishes the screen and returns false. Back during an export returns true, so the key is
 * consumed and the screen stays. The menu key is consumed only while processing, and any other key
 * is always consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
_handled = anywheresoftware.b4a.keywords.Common.False;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_l_procesando==0) { 
mostCurrent._ftp.Close();
if (_l_salir==1) { 
mostCurrent._main._g_salir = (int) (1);};
mostCurrent._activity.Finish();
 }else {
_handled = anywheresoftware.b4a.keywords.Common.True;
 };
 }else 
{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (_l_procesando!=0) { 
_handled = anywheresoftware.b4a.keywords.Common.True;};
 }else {
_handled = anywheresoftware.b4a.keywords.Common.True;
 }};
return _handled;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Doubles single quotes so a text value cannot end its SQL literal early.
private static String escaparComillas(String _texto) {
// Null passes through unchanged. The callers' "'" + value + "'" concatenation then produces the
// text 'null' in the script.
if (_texto == null) {
return null;
}
// Example: O'Brien becomes O''Brien.
return _texto.replace("'", "''");
}
// Writes a numeric text value as a bare number, or as a quoted literal otherwise.
private static String valorNumerico(String _texto) {
// Null becomes the unquoted SQL keyword null.
if (_texto == null) {
return "null";
}
String _valor = _texto.trim();
// Accepts an optional sign, digits with an optional fraction, and an optional exponent. " 12.5 "
// gives 12.5, ".5" and "-3e2" pass as they are, while "5." and "1,5" fail and come back quoted as
// '5.' and '1,5'.
if (_valor.matches("[-+]?[0-9]*\\.?[0-9]+([eE][-+]?[0-9]+)?")) {
return _valor;
}
return "'" + escaparComillas(_valor) + "'";
}
// Writes the local orders as an SQL script, zips it and uploads it by FTP.
public static String  _sincronizardatos() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _lineas = null;
String _sql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _registros2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _registros = null;
int _pp = 0;
int _xx = 0;
_lineas = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_registros2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_registros = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pp = 0;
_xx = 0;
_l_salir = (int) (0);
// Nothing happens, not even setting _l_procesando, unless external storage is writable and a
// network connection is reported. Otherwise the screen simply stays open.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
// Set before the query so the back key is blocked for the whole export, until the upload event or
// a failure path clears it.
_l_procesando = (int) (1);
_registros.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidos"));
try {
if (_registros.getRowCount()>0) { 
// Example: distributor 12, identifier "ABC" and random value 4821 give 12_abc_4821, which then
// names the .txt, the .zip and the remote file.
_l_archivo = BA.NumberToString(mostCurrent._main._g_nrodis)+"_"+mostCurrent._main._g_identificador.toLowerCase()+"_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (10000)));
// Any leftover file with the same name is removed, and the output is opened with append false, so
// each run writes a fresh script.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._l_directorio,_l_archivo+".txt");
_lineas.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._l_directorio,_l_archivo+".txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
try {
// Paired with the COMMIT written after the loop, so the whole export forms one transaction in the
// script.
_lineas.WriteLine("START TRANSACTION; ");
{
final int step12 = 1;
final int limit12 = (int) (_registros.getRowCount()-1);
_pp = (int) (0) ;
for (;_pp <= limit12 ;_pp = _pp + step12 ) {
_registros.setPosition(_pp);
// Each order and its detail rows are first deleted on the server, keyed by distributor and pedid.
// Sending the same order twice therefore replaces it instead of duplicating it.
_lineas.WriteLine("DELETE FROM pedidos WHERE distribuidorid = "+BA.NumberToString(mostCurrent._main._g_nrodis)+" AND pedid = "+BA.NumberToString(_registros.GetInt("pedid"))+"; ");
_lineas.WriteLine("DELETE FROM pedidosdetalle WHERE distribuidorid = "+BA.NumberToString(mostCurrent._main._g_nrodis)+" AND pedid = "+BA.NumberToString(_registros.GetInt("pedid"))+"; ");
_sql = "INSERT INTO pedidos (pedid, pedsuc, pednum, pedfec, cliid, cliraz, lisid, lisdes, traid, pedanu, pedfecent, pedobs, pedtot, pedlatitud, pedlongitud, rutid, forid, clicod, pedsubtot, peddespor, peddesimp,";
_sql = _sql + "trades, rutdes, fordes, rutidenviar, disid, pedhoralt, pedfecalt, usunomalt, usucodalt, facturanumero, pedpagado, distribuidorid, day, month, year"
+") VALUES (";
// Integer and double columns are written bare through NumberToString. Text columns are quoted and
// escaped, and only some of them are trimmed first.
_sql = _sql + BA.NumberToString(_registros.GetInt("pedid")) + ",";
_sql = _sql + BA.NumberToString(_registros.GetInt("pedsuc")) + ",";
_sql = _sql + BA.NumberToString(_registros.GetInt("pednum")) + ",";
_sql = _sql + "'" + escaparComillas(_registros.GetString("pedfec").trim()) + "',";
_sql = _sql + "'" + escaparComillas(_registros.GetString("cliid")) + "',";
_sql = _sql + "'" + escaparComillas(_registros.GetString("cliraz").trim()) + "',";
_sql = _sql + BA.NumberToString(_registros.GetInt("lisid")) + ",";
_sql = _sql + "'" + escaparComillas(_registros.GetString("lisdes").trim()) + "',";
_sql = _sql + BA.NumberToString(_registros.GetInt("traid")) + ",";
_sql = _sql + BA.NumberToString(_registros.GetInt("pedanu")) + ",";
_sql = _sql + "'" + escaparComillas(_registros.GetString("pedfecent").trim()) + "',";
_sql = _sql + "'" + escaparComillas(_registros.GetString("pedobs").trim()) + "',";
_sql = _sql + BA.NumberToString(_registros.GetDouble("pedtot")) + ",";
_sql = _sql + "'" + escaparComillas(_registros.GetString("pedlatitud").trim()) + "',";
_sql = _sql + "'" + escaparComillas(_registros.GetString("pedlongitud").trim()) + "',";
_sql = _sql + BA.NumberToString(_registros.GetInt("rutid")) + ",";
_sql = _sql + BA.NumberToString(_registros.GetInt("forid")) + ",";
_sql = _sql + "'" + escaparComillas(_registros.GetString("clicod")) + "',";
_sql = _sql + BA.NumberToString(_registros.GetDouble("pedsubtot")) + ",";
_sql = _sql + BA.NumberToString(_registros.GetDouble("peddespor")) + ",";
_sql = _sql + BA.NumberToString(_registros.GetDouble("peddesimp")) + ",";
_sql = _sql + "'" + escaparComillas(_registros.GetString("trades")) + "',";
_sql = _sql + "'" + escaparComillas(_registros.GetString("rutdes")) + "',";
_sql = _sql + "'" + escaparComillas(_registros.GetString("fordes")) + "',";
_sql = _sql + BA.NumberToString(_registros.GetInt("rutidenviar")) + ",";
_sql = _sql + BA.NumberToString(_registros.GetInt("disid")) + ",";
_sql = _sql + "'" + escaparComillas(_registros.GetString("pedhoralt")) + "',";
_sql = _sql + "'" + escaparComillas(_registros.GetString("pedfecalt")) + "',";
_sql = _sql + "'" + escaparComillas(_registros.GetString("usunomalt")) + "',";
_sql = _sql + BA.NumberToString(_registros.GetInt("usucodalt")) + ",";
_sql = _sql + "'" + escaparComillas(_registros.GetString("facturanumero")) + "',";
_sql = _sql + BA.NumberToString(_registros.GetDouble("pedpagado")) + ",";
// distribuidorid always comes from main's _g_nrodis, not from the order row.
_sql = _sql + BA.NumberToString(mostCurrent._main._g_nrodis) + ",";
// day, month and year are cut from the trimmed pedfecent: its first two characters, the two _mid
// returns from position 4, and its last four. Each is left-padded with zeros and cut back to
// width, so a day value of "7" is written as '07'.
_sql = _sql + "'" + mostCurrent._general._rightchars(mostCurrent.activityBA,("00"+mostCurrent._general._leftchars(mostCurrent.activityBA,_registros.GetString("pedfecent").trim(),(long) (2))),(long) (2)) + "',";
_sql = _sql + "'" + mostCurrent._general._rightchars(mostCurrent.activityBA,("00"+mostCurrent._general._mid(mostCurrent.activityBA,_registros.GetString("pedfecent").trim(),(int) (4),(int) (2))),(long) (2)) + "',";
_lineas.WriteLine(_sql + "'" + mostCurrent._general._rightchars(mostCurrent.activityBA,("0000"+mostCurrent._general._rightchars(mostCurrent.activityBA,_registros.GetString("pedfecent").trim(),(long) (4))),(long) (4)) + "');");
// Detail rows are selected by pedid alone, using the integer read from the order row.
_registros2.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_registros.GetInt("pedid"))));
// An order with no detail rows still gets its delete and header insert.
if (_registros2.getRowCount()>0) { 
{
final int step47 = 1;
final int limit47 = (int) (_registros2.getRowCount()-1);
_xx = (int) (0) ;
for (;_xx <= limit47 ;_xx = _xx + step47 ) {
_registros2.setPosition(_xx);
// When _g_pesables equals "SI", two more columns, peddetpeso and propesable, are written through
// valorNumerico, so a numeric text goes bare and anything else goes quoted.
if ((mostCurrent._main._g_pesables).equals("SI")) { 
_sql = "INSERT INTO pedidosdetalle (pedid, proid, procod, prodes, peddetcan, peddetcansc, peddetcandev, peddetpu, peddetpordes, peddetimpdes, peddettot, peddetpordes2, peddetpordes3, peddetalicuota, presid, presdes, prescan, bultounidad, peddetpeso, propesable, distribuidorid, peddetaccion) VALUES (";
_sql = _sql + BA.NumberToString(_registros2.GetInt("pedid")) + ",'";
_sql = _sql + escaparComillas(_registros2.GetString("proid")) + "','";
_sql = _sql + escaparComillas(_registros2.GetString("procod")) + "','";
_sql = _sql + escaparComillas(_registros2.GetString("prodes")) + "',";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetcan")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetcansc")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetcandev")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetpu")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetpordes")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetimpdes")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddettot")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetpordes2")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetpordes3")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetalicuota")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetInt("presid")) + ",";
_sql = _sql + "'" + escaparComillas(_registros2.GetString("presdes")) + "',";
_sql = _sql + BA.NumberToString(_registros2.GetInt("prescan")) + ",";
_sql = _sql + "'" + escaparComillas(_registros2.GetString("bultounidad")) + "',";
_sql = _sql + valorNumerico(_registros2.GetString("peddetpeso")) + ",";
_sql = _sql + valorNumerico(_registros2.GetString("propesable")) + ",";
// When _g_andina equals "SI", the row's peddetaccion is sent; otherwise the column gets a literal
// 0. The non-weighable branch below follows the same rule.
if ((mostCurrent._main._g_andina).equals("SI")) { 
_sql = _sql + BA.NumberToString(mostCurrent._main._g_nrodis) + ",";
_lineas.WriteLine(_sql + BA.NumberToString(_registros2.GetInt("peddetaccion")) + ");");
 }else {
_sql = _sql + BA.NumberToString(mostCurrent._main._g_nrodis) + ",";
_lineas.WriteLine(_sql + "0" + ");");
 };
 }else {
_sql = "INSERT INTO pedidosdetalle (pedid, proid, procod, prodes, peddetcan, peddetcansc, peddetcandev, peddetpu, peddetpordes, peddetimpdes, peddettot, peddetpordes2, peddetpordes3, peddetalicuota, presid, presdes, prescan, bultounidad, distribuidorid, peddetaccion) VALUES (";
_sql = _sql + BA.NumberToString(_registros2.GetInt("pedid")) + ",'";
_sql = _sql + escaparComillas(_registros2.GetString("proid")) + "','";
_sql = _sql + escaparComillas(_registros2.GetString("procod")) + "','";
_sql = _sql + escaparComillas(_registros2.GetString("prodes")) + "',";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetcan")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetcansc")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetcandev")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetpu")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetpordes")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetimpdes")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddettot")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetpordes2")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetpordes3")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetDouble("peddetalicuota")) + ",";
_sql = _sql + BA.NumberToString(_registros2.GetInt("presid")) + ",";
_sql = _sql + "'" + escaparComillas(_registros2.GetString("presdes")) + "',";
_sql = _sql + BA.NumberToString(_registros2.GetInt("prescan")) + ",";
_sql = _sql + "'" + escaparComillas(_registros2.GetString("bultounidad")) + "',";
if ((mostCurrent._main._g_andina).equals("SI")) { 
_sql = _sql + BA.NumberToString(mostCurrent._main._g_nrodis) + ",";
_lineas.WriteLine(_sql + BA.NumberToString(_registros2.GetInt("peddetaccion")) + ");");
 }else {
_sql = _sql + BA.NumberToString(mostCurrent._main._g_nrodis) + ",";
_lineas.WriteLine(_sql + "0" + ");");
 };
 };
 }
};
 };
// The same cursor wrapper is reused for the next order's detail query, so it is closed after each
// order.
_registros2.Close();
 }
;
 }
;
// COMMIT is written only when the loop finishes without an exception. The finally block closes the
// writer either way.
_lineas.WriteLine("COMMIT; ");
} finally {
_lineas.Close();
}
// ABZipfile returns true on success. The .txt is then deleted and the zip uploaded to
// /central/admin/ under the same base name. If zipping fails, the .txt stays and only
// _l_procesando is cleared, so the screen stays open.
if (mostCurrent._abzipunzip.ABZipfile(mostCurrent._l_directorio,_l_archivo+".txt",mostCurrent._l_directorio+"ventaspdatmp"+"/"+_l_archivo+".zip")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._l_directorio,_l_archivo+".txt");
mostCurrent._ftp.List(processBA,"/central/admin/");
// Passing false for the ASCII flag uploads the zip in binary mode. Completion arrives later in
// _ftp_uploadcompleted, which is why _l_procesando stays at 1 here.
mostCurrent._ftp.UploadFile(processBA,mostCurrent._l_directorio+"ventaspdatmp",_l_archivo+".zip",anywheresoftware.b4a.keywords.Common.False,"/central/admin/"+_l_archivo+".zip");
 }else {
_l_procesando = (int) (0);
 };
 }else {
// With no orders to send, the flags are reset, FTP is closed and the screen closes at once.
_l_procesando = (int) (0);
_l_salir = (int) (0);
mostCurrent._ftp.Close();
mostCurrent._activity.Finish();
 };
} finally {
// The detail cursor is initialized only after at least one order was processed, so it is closed
// here only in that case. The header cursor is always closed.
if (_registros2.IsInitialized()) {
_registros2.Close();
}
_registros.Close();
}
 }
;
 };
return "";
}
/**
 * Deletes the local zip only when storage is still writable. On success it starts an HTTP job
 * named Job1 that calls the server script runner with archivo set to _l_archivo, and clears
 * _l_procesando so back works again; the screen then closes in _jobdone. On failure, or when
 * storage is not writable, FTP is closed and the flag cleared, but the screen stays open.
 */
public static String  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
httpjob _t = null;
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._l_directorio+"ventaspdatmp/",_l_archivo+".zip");
if (_success) { 
_t = new vpda.ventaspda.httpjob();
_t._initialize(processBA,"Job1",sincronizar2.getObject());
_t._download("http://sync.example/central/admin/ejecutarscript.php?archivo="+_l_archivo);
_l_procesando = (int) (0);
 }else {
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
 };
 }else {
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
 };
return "";
}
/**
 * Upload progress is ignored; no progress is shown while the zip is sent.
 */
public static String  _ftp_uploadprogress(String _serverpath,long _currentsize,long _totalsize) throws Exception{
return "";
}
/**
 * Runs before activity_create for each new instance. It recreates the FTP client, zip helper and
 * view wrappers and resets the shared flags. _l_directorio and _l_archivo stay empty until
 * _activity_create and the export set them.
 */
public static String  _globals() throws Exception{
mostCurrent._ftp = new anywheresoftware.b4a.net.FTPWrapper();
mostCurrent._pnlmainbackground = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._abzipunzip = new com.AB.ABZipUnzip.ABZipUnzip();
_l_procesando = (int) (0);
mostCurrent._l_directorio = "";
mostCurrent._l_archivo = "";
mostCurrent._fondo = new anywheresoftware.b4a.objects.PanelWrapper();
_l_salir = (int) (0);
return "";
}
/**
 * Success and failure are handled alike: the job is released, _l_salir cleared, FTP closed and the
 * screen finished, which ends the synchronization flow.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
 };
_job._release();
_l_salir = (int) (0);
mostCurrent._ftp.Close();
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
