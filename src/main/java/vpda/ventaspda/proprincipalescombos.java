/*
 * An Android screen that lists a combo's main product and its component products for the selected
 * client, and lets the user start an order line for a product that is not yet in the order. The
 * runtime object processBA routes Android lifecycle callbacks into the static subs further down
 * (_activity_create, _activity_resume, _activity_keypress, _ltvresultado_itemclick). onCreate
 * waits for the first layout pass, then afterFirstLayout runs globals and raises create and
 * resume. Every resume rebuilds the list through _buscarproductos, which reads the client,
 * product, cluster, combo and price tables from main's SQL connection and checks pedidosdetalletmp
 * in the movements database. The static fields mostCurrent and _l_procesandogrilla hold the state
 * that the callbacks and subs share.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * Activity that hosts the screen; the static subs reach its views and runtime only through
 * mostCurrent, so they work only while an instance is current.
 */
public class proprincipalescombos extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause; WaitForLayout, ResumeMessage and
	 * afterFirstLayout all compare against it to ignore stale instances.
	 */
	public static proprincipalescombos mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured width, so afterFirstLayout runs once
	 * per creation even if several polls are queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as firstTime to activity_create and cleared afterwards, so only the first creation in
	 * the process reports true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process when the first instance is created, then reused by later instances
	 * and by every static sub.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that was paused without finishing; if a new instance is created, onCreate
     * finishes the old one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True while _buscarproductos fills the list; _activity_keypress then swallows the back key,
     * and _globals resets it.
     */
    public static boolean _l_procesandogrilla = false;
public Common __c = null;
/**
 * Panel and list wrappers are created in _globals, then sized and colored in _activity_create
 * after the layout file is loaded.
 */
public PanelWrapper _pnlbuscar = null;
public ListViewWrapper _ltvresultado = null;
public dateutils _dateutils = null;
public main _main = null;
public proprincipalesproskuevo _proprincipalesproskuevo = null;
public proprincipalesproskuevoimperdonables _proprincipalesproskuevoimperdonables = null;
public proprincipalesprosku _proprincipalesprosku = null;
public verpedidosfacturar _verpedidosfacturar = null;
public pedidos _pedidos = null;
public prnpedidos _prnpedidos = null;
public prnfacturas _prnfacturas = null;
public facturas _facturas = null;
public verfacturas _verfacturas = null;
public verpedidos _verpedidos = null;
public pdffacturas _pdffacturas = null;
public mensajes _mensajes = null;
public proprincipalesevo _proprincipalesevo = null;
public prnnotascredito _prnnotascredito = null;
public rutasclientes _rutasclientes = null;
public indicadoresnocompradores _indicadoresnocompradores = null;
public clientes _clientes = null;
public inicio _inicio = null;
public comboevopanel _comboevopanel = null;
public pedidos3 _pedidos3 = null;
public pedidos1 _pedidos1 = null;
public general _general = null;
public indicadores _indicadores = null;
public proprincipalescombosevo _proprincipalescombosevo = null;
public pagos1 _pagos1 = null;
public informerendicion2 _informerendicion2 = null;
public sincronizar2 _sincronizar2 = null;
public prnpagos _prnpagos = null;
public pdfpagos _pdfpagos = null;
public indicadoresdisonlineclientes2 _indicadoresdisonlineclientes2 = null;
public cheque _cheque = null;
public fpretencion _fpretencion = null;
public pagos _pagos = null;
public ubicaciondispositivo _ubicaciondispositivo = null;
public mapadispositivo _mapadispositivo = null;
public fpcanje _fpcanje = null;
public pesos _pesos = null;
public fptransferencia _fptransferencia = null;
public infoclientelista _infoclientelista = null;
public indicadoresfamilia _indicadoresfamilia = null;
public capturadefirma _capturadefirma = null;
public linkurl _linkurl = null;
public mapa _mapa = null;
public sincronizar _sincronizar = null;
public starter _starter = null;
public firebasemessaging _firebasemessaging = null;
public pdfpedidos _pdfpedidos = null;
public pagos2 _pagos2 = null;
public pagos3 _pagos3 = null;
public qrcode _qrcode = null;
public upgrade _upgrade = null;
public pedidos2 _pedidos2 = null;
public verpagos _verpagos = null;
public combos _combos = null;
public ctactegeneral _ctactegeneral = null;
public upgradegeonet _upgradegeonet = null;
public soporte _soporte = null;
public upgradeconexion _upgradeconexion = null;
public dbutils _dbutils = null;
public descargararchivos _descargararchivos = null;
public proprincipales _proprincipales = null;
public pdfordenes _pdfordenes = null;
public vernotificaciones _vernotificaciones = null;
public indicadoresotros _indicadoresotros = null;
public informestock _informestock = null;
public pedidos4 _pedidos4 = null;
public vpdacuenta _vpdacuenta = null;
public qrcodigo _qrcodigo = null;
public seleccionarip _seleccionarip = null;
public productos _productos = null;
public configuracion _configuracion = null;
public ordenes3andina _ordenes3andina = null;
public acercade _acercade = null;
public ordenes2 _ordenes2 = null;
public ordenes2andina _ordenes2andina = null;
public serverservice _serverservice = null;
public clientesnuevos _clientesnuevos = null;
public clientenuevo _clientenuevo = null;
public ubimapared _ubimapared = null;
public prnordenes _prnordenes = null;
public enviarrespuestastareasdsc _enviarrespuestastareasdsc = null;
public ordenes _ordenes = null;
public mensajerespuesta _mensajerespuesta = null;
public enviarrespuestastareas _enviarrespuestastareas = null;
public ctacte _ctacte = null;
public ubicamapa _ubicamapa = null;
public informestock2 _informestock2 = null;
public selrubrostock _selrubrostock = null;
public prnremitos _prnremitos = null;
public infocliente _infocliente = null;
public validagps _validagps = null;
public geocliente _geocliente = null;
public rutas _rutas = null;
public retornables _retornables = null;
public inforuta _inforuta = null;
public ordenes1 _ordenes1 = null;
public encuestascliente _encuestascliente = null;
public encuestascliente2 _encuestascliente2 = null;
public encuestaspreguntas2 _encuestaspreguntas2 = null;
public ordenes1andina _ordenes1andina = null;
public encuestaspreguntas _encuestaspreguntas = null;
public httputils2service _httputils2service = null;
public informerendicion _informerendicion = null;
public ordenes3 _ordenes3 = null;
public numeracionfacmod _numeracionfacmod = null;
public numeracionpunmod _numeracionpunmod = null;
public numeracionpunremmod _numeracionpunremmod = null;
public numeracionfacturas _numeracionfacturas = null;
public equipos _equipos = null;
public objetivos _objetivos = null;
public seteo _seteo = null;
public indicadorescobertura _indicadorescobertura = null;
public concursoresultados _concursoresultados = null;
public clicompradores _clicompradores = null;
public coberturaratio _coberturaratio = null;
public ventaspdaremoteftp _ventaspdaremoteftp = null;
public gastos _gastos = null;
public efectividad _efectividad = null;
public cumplimiento _cumplimiento = null;
public geoencuestas _geoencuestas = null;
public informeretornables _informeretornables = null;
public infopagos _infopagos = null;
public recarga _recarga = null;
public ventaspdaremote _ventaspdaremote = null;
public clientescondescuento _clientescondescuento = null;
public numeracionncmod _numeracionncmod = null;
public tomarfotoencuestas _tomarfotoencuestas = null;
public tomarfoto2 _tomarfoto2 = null;
public tomarfoto _tomarfoto = null;
public gastos1 _gastos1 = null;
public numeracionnc _numeracionnc = null;
public vernotascredito _vernotascredito = null;
public docanteriores _docanteriores = null;
public docanterioresdet _docanterioresdet = null;
public ctacteret _ctacteret = null;
public codautorizacion _codautorizacion = null;
public consolidadoxruta _consolidadoxruta = null;
public scale _scale = null;
public tabhostextras _tabhostextras = null;
public signaturecapture _signaturecapture = null;
public numeracionremmod _numeracionremmod = null;
public code25i _code25i = null;
/**
 * Lazily cached: null means activity_keypress has not been looked up yet; the lookup runs on the
 * first key down.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds the runtime and its sub table and sets the
        // device scale; a later instance only finishes a lingering previous instance.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.proprincipalescombos");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (proprincipalescombos).");
                previous.finish();
            }
        }
        // Kept paused until afterFirstLayout has the activity BA ready, and the shared activity
        // reference is cleared so nothing reaches a stale layout meanwhile.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the new layout is waited for even if an earlier instance already finished its
        // layout.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter helper also receives wl; the 5 ms poll is posted here only when it returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

/**
 * Polls every 5 ms until the layout has a nonzero width. It then pins the measured height and
 * width into the layout params and calls afterFirstLayout on the current instance. It stops
 * silently if layout already happened or no instance is current.
 */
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
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
private void afterFirstLayout() {
    // A newer instance may have replaced this one while the layout wait was pending.
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.proprincipalescombos");
	
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // View ids restart from 0 for the views this activity is about to load.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // Only in shell mode are SHELL (first creation only) and CREATE raised and the activity
    // wrapper reinitialized.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.proprincipalescombos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Globals must run before activity_create, because _globals creates the view wrappers that the
    // create sub sizes and colors.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (proprincipalescombos) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);		
	isFirst = false;
	// activity_create can leave this instance no longer current, for example if it was paused
	// meanwhile; then resume is not raised.
	if (this != mostCurrent)
		return;
    // Resume is raised directly here because onResume skipped posting ResumeMessage while
    // activityBA was still null.
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (proprincipalescombos) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and later the menu is rebuilt by reflection, so items added during activity_create
    // (the "Volver" entry) appear.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
		@Override
	public void addMenuItem(B4AMenuItem mi) {
		// The list is created on first use; items are appended in call order and duplicates are
		// kept.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(mi);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler sub exists; reflection
            // failures are only logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        } 
		// A hook returning true takes over menu creation entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are promoted to the action bar, by reflection,
                    // on API 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so an item added as "mnuVolver" raises
			// "mnuvolver_click" when tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button maps to activity_actionbarhomeclick; any other item goes to the default
    // handling.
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
    // Always returns true, so the menu stays available whatever the hook does.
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
       // Raised only when the sub exists, so screens without the handler pay no event cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Exposes the class so the runtime can look up this module.
     */
    public static Class<?> getObject() {
		return proprincipalescombos.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
        	// On API 18 and later, back is consumed now and handled by posting to the handler;
        	// other keys are handled synchronously.
        	if (keyCode == KeyCodes.KEYCODE_BACK &&
        			Build.VERSION.SDK_INT >= 18) {
        		HandleKeyDelayed hke = new HandleKeyDelayed();
        		hke.kc = keyCode;
        		BA.handler.post(hke);
        		return true;
        	}
        	if (new HandleKeyDelayed().runDirectly(keyCode))
        		return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
        	// A null or true result consumes the key; false on back calls finish(). With this
        	// screen's sub, back while idle calls Finish and returns false, so finish() here also
        	// runs. During a list build back returns true and is swallowed, menu returns true, and
        	// other keys return false and fall through to the default handling.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Cached like onKeySubExist; a null or true result from activity_keyup consumes the key.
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
		// Stores the new intent so later getIntent calls see it rather than the launching intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout ran raises nothing, since no wrapper or activity BA
        // exists yet.
        if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause reports whether the user is
		// closing the activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (proprincipalescombos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs return without
        // work.
        mostCurrent = null;
        // An instance paused but not finishing is remembered, so a fresh onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped so a destroyed instance is not finished a second time by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised inline, so activity_resume runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Skips the resume if no instance is current or a different instance became current
			// after posting; it checks again just before raising.
			proprincipalescombos mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (proprincipalescombos) Resume **");
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime dispatches the result first; the hook receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" sub, which is _globals below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		// One permission event per entry, with a flag that is true when the grant result is 0
		// (PackageManager.PERMISSION_GRANTED); empty arrays raise nothing.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
	}
public static void initializeProcessGlobals() {
             try {
                // Main's process globals are run by reflection; any failure is rethrown unchecked
                // and aborts the creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
}
public static String  _activity_create(boolean _firsttime) throws Exception{
Phone _p = new Phone();
// The screen size selects the orientation argument: below 6 passes 1, and 6 or more passes -1.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_p.SetScreenOrientation(processBA,1);
 }else {
_p.SetScreenOrientation(processBA,-1);
 };
// The layout must be loaded before the list and panel below are sized.
mostCurrent._activity.LoadLayout("proprincipalescombos",mostCurrent.activityBA);
// The scale comes from main's string _g_escala and is doubled on sizes of 9 or more, so "1.5"
// gives 3.0; a non-numeric string throws NumberFormatException.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala)*2);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Productos Claves"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
// The search panel is stretched to the activity's full size.
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
// The list spans the full width minus 10 px. Its height is the activity height minus its top,
// minus 20 dip times the scale factor on large screens or 10 dip otherwise. For example, height
// 1000, top 100, 10 dip at density 2 (20 px) and factor 1 give 880, truncated to int.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft(0);
mostCurrent._ltvresultado.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-10);
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)*scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ltvresultado.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-10);
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent(10)*scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setLeft(0);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// The list, its scroll background, the panel and the activity all take one RGB color from main's
// _g_rojo, _g_verde and _g_azul.
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes the screen only when no list build is running, then reaches return false.
// Mid-build it returns true, menu returns true, and other keys return false.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_l_procesandogrilla==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The list is rebuilt on every resume, so returning from the order screen refreshes the in-order
 * icons.
 */
public static String  _activity_resume() throws Exception{
_buscarproductos();
return "";
}
// Fills the list with the combo's main product followed by the combo components of the client's cluster.
public static String  _buscarproductos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cprecios = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cclientes = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cproductos = null;
String _lid = "";
String _lcluster = "";
String _filtro = "";
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ventaok = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ventano = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _combo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _combosi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _skusi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _skuno = null;
double _precioevo = 0;
String _ltexto = "";
boolean _flagexisteenventa = false;
// Raised before any work so the back key is swallowed while rows are added; it is cleared only at
// the end of a normal run.
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.True;
// The progress dialog cannot be cancelled; the list is hidden and DoEvents lets the dialog draw
// before the queries start.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cprecios = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cclientes = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cproductos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lid = "";
_lcluster = "";
_filtro = "";
_i = 0;
_ventaok = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ventano = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_combo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_combosi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_skusi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_skuno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_precioevo = 0;
_ltexto = "";
// Row icons loaded from assets: skusi and skuno mark the main product as in or out of the current
// order, and proespsi and proesp do the same for component rows.
_skusi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"skusi.png");
_skuno.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"skuno.png");
_ventaok.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venok.png");
_ventano.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venno.png");
_combo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proesp.png");
_combosi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proespsi.png");
// The selected client supplies canid and, only when _g_cluster is "SI", its cluster. With no
// matching client both stay "".
_cclientes.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_cclientes.getRowCount()>0) { 
_cclientes.setPosition(0);
_lid = _cclientes.GetString("canid");
if (mostCurrent._main._g_cluster.equals("SI")) { 
_lcluster = _cclientes.GetString("clicluster");
 }else {
_lcluster = "";
 };
 };
_cclientes.Close();
// Rows are styled 70 dip tall with white bold 15-point text aligned to the bottom.
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(70));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize(15f);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
_filtro = " AND canid = '"+_lid+"'";
if (mostCurrent._main._g_productosprixven.equals("SI")) { 
_filtro = _filtro+" AND usuid = "+BA.NumberToString(mostCurrent._main._g_usuario);
 };
_i = 0;
// The combo's own product becomes the first row: its description cut to 26 characters plus "...",
// its code in parentheses and its proid as value. The icon depends on whether the product already
// has a pedidosdetalletmp row.
_cproductos.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {String.valueOf(mostCurrent._main._g_proidencombo)}));
if (_cproductos.getRowCount()>0) { 
_cproductos.setPosition(0);
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {String.valueOf(_cproductos.GetString("proid"))}));
if (_c.getRowCount()>0) { 
_i = _i+1;
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_cproductos.GetString("prodes"),26L)+"..."),BA.ObjectToCharSequence("("+_cproductos.GetString("procod")+")"),_skusi.getObject(),_cproductos.GetString("proid"));
 }else {
_i = _i+1;
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_cproductos.GetString("prodes"),26L)+"..."),BA.ObjectToCharSequence("("+_cproductos.GetString("procod")+")"),_skuno.getObject(),_cproductos.GetString("proid"));
 };
_c.Close();
 };
_cproductos.Close();
// Components are products listed as comid for the combo's proid in productoscombos that also
// belong to the client's cluster. With an empty cluster only rows whose cluster is '' match.
_cproductos.setObject(mostCurrent._main._sql.ExecQuery2("SELECT productos.proid, productos.procod, productos.prodes "+"FROM productoscluster, productos "+"WHERE productoscluster.proid = productos.proid "+"AND cluster = ? "+"AND productos.proid IN (SELECT comid FROM productoscombos WHERE proid = ?)",new String[] {String.valueOf(_lcluster),String.valueOf(mostCurrent._main._g_proidencombo)}));
if (_cproductos.getRowCount()>0) { 
{
final int limit39 = _cproductos.getRowCount()-1;
for (int _fila = 0; _fila <= limit39; _fila++) {
_cproductos.setPosition(_fila);
anywheresoftware.b4a.keywords.Common.DoEvents();
// The price comes from price list _g_lisid, rounded to _g_decimales, so 12.3456 with 2 decimals
// gives "PRECIO: $ 12.35"; a product without a price row shows "PRECIO: $ 0.00".
_cprecios.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(mostCurrent._main._g_lisid)+" And proid = ?",new String[] {String.valueOf(_cproductos.GetString("proid"))}));
if (_cprecios.getRowCount()>0) { 
_cprecios.setPosition(0);
_precioevo = _cprecios.GetDouble("lispredetprecio");
_ltexto = "PRECIO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_precioevo,mostCurrent._main._g_decimales));
 }else {
_ltexto = "PRECIO: $ 0.00";
 };
_cprecios.Close();
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {String.valueOf(_cproductos.GetString("proid"))}));
if (_c.getRowCount()>0) { 
_flagexisteenventa = anywheresoftware.b4a.keywords.Common.True;
 }else {
_flagexisteenventa = anywheresoftware.b4a.keywords.Common.False;
 };
_c.Close();
// Each component adds two rows, a code and description line and a "COMBO" price line, both
// carrying the proid, so tapping either acts the same; _i counts one per component.
_i = _i+1;
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_cproductos.GetString("procod")+") "+_cproductos.GetString("prodes")),_cproductos.GetString("proid"));
if (_flagexisteenventa==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("COMBO"),BA.ObjectToCharSequence(_ltexto),_combo.getObject(),_cproductos.GetString("proid"));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("COMBO"),BA.ObjectToCharSequence(_ltexto),_combosi.getObject(),_cproductos.GetString("proid"));
 };
 }
};
 };
_cproductos.Close();
// With no main product and no components, a single placeholder row with value -1 is added, which
// the item click ignores.
if (_i==0) { 
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos claves."),-1);
 };
// The dialog is hidden, the list is shown and scrolled to the top, and only then is the back-key
// guard released.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.SetSelection(0);
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are created for each activity instance, and the processing flag starts false.
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_procesandogrilla = false;
return "";
}
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The -1 placeholder row does nothing when tapped.
if ((mostCurrent._ltvresultado.GetItem(_position)).equals(-1)) { 
if (true) return "";
 }else {
// A product that already has a pedidosdetalletmp row only shows a message. Otherwise main's
// new-item flags are set to 1.0, _g_proid takes the row's value, rubro and subrubro are reset to
// 0, and pedidos3 is started to add the line.
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {String.valueOf(BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)))}));
if (_c.getRowCount()>0) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
mostCurrent._main._g_nuevoitem = 1.0;
_c.Close();
mostCurrent._main._g_nuevoitembuscar = 1.0;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_rubid = 0;
mostCurrent._main._g_subrubid = 0;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pedidos3");
 };
 };
return "";
}
/**
 * No process-level globals are declared for this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
