/*
 * Shows, for the client selected in main, a list of promotional combos, imperdonables key SKUs or
 * ordinary key SKUs, each with an icon telling whether it has already been ordered, and lets the
 * user open one for ordering. The Activity subclass runs the BA lifecycle. onCreate builds the
 * layout, WaitForLayout polls until the layout has a size, and afterFirstLayout then raises
 * globals, activity_create and activity_resume, which reach the static underscore methods through
 * processBA. _activity_create fills the type spinner through _cargartipos. _activity_resume and
 * _sptipo_itemclick rebuild the list through _cargargrilla, which reads the spinner's selected
 * index. The static methods all go through mostCurrent, so they need a live, laid-out instance,
 * and the shared _l_procesandogrilla flag makes the back key wait until a rebuild ends.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each instance registers itself in mostCurrent while it is in the foreground. The event methods
 * below are static and reach views and other modules through that field, so calling them while
 * mostCurrent is null throws a NullPointerException.
 */
public class proprincipalesevo extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The layout and resume runnables compare
	 * against it so that a stale instance raises no events.
	 */
	public static proprincipalesevo mostCurrent;
	/**
	 * Static, so every onCreate resets it to false; WaitForLayout stops polling once it is true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the process's first activity_create has been raised; it is passed to
	 * activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process on the first onCreate and reused by later instances; it holds the
	 * event subs, the hooks and the paused state.
	 */
	public static BA processBA;
	/**
	 * Created in afterFirstLayout, so it is null between onCreate and the first layout pass;
	 * onResume relies on that to skip the resume message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem during activity_create and turned into real menu entries only in
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak, so it does not keep a paused instance alive. onCreate finishes that instance when a
     * new one is created, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True while _cargargrilla runs. The grid loops call DoEvents, so key events can arrive in the
     * middle of a rebuild, and _activity_keypress reads this flag to ignore the back key then.
     */
    public static boolean _l_procesandogrilla = false;
    /**
     * Null until the first key press, then caches whether activity_keypress exists, so the lookup
     * happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
/**
 * The list type: index 0 is COMBOS, 1 is IMPERDONABLES, 2 is SKUCLAVES, and any higher index is a
 * corridor name added by _cargartipos.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _sptipo = null;
/**
 * Shows the number of combos found; _cargargrilla hides it for the other list types.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbcantidadclaves = null;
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
public vpda.ventaspda.scale _scale = null;
public vpda.ventaspda.tabhostextras _tabhostextras = null;
public vpda.ventaspda.signaturecapture _signaturecapture = null;
public vpda.ventaspda.numeracionremmod _numeracionremmod = null;
public vpda.ventaspda.code25i _code25i = null;

/**
 * Looks up the main class of this package by name and invokes its static initializeProcessGlobals.
 * Any reflection failure is rethrown unchecked, which stops the activity start-up.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its event subs and
		// records the screen density; later instances reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.proprincipalesevo");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A new instance created while an earlier one is still referenced (paused without
			// finishing) finishes the earlier one, so only one copy stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (proprincipalesevo).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Clearing the shared activityBA means no activity context is published until
		// afterFirstLayout sets a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs again for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is scheduled here, 5 ms later, only when startFromActivity returns true; otherwise it
        // is only handed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then fixes its size and runs
	 * afterFirstLayout once. It stops silently if the instance was paused first (mostCurrent null)
	 * or the layout has already been handled.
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
			// Copies the measured size into the layout params so the layout keeps these fixed
			// pixel dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the start-up chain in a fixed order: a new activityBA, then globals, then
	 * activity_create, then activity_resume. globals must come first because the view wrappers it
	 * creates are the objects LoadLayout fills in activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.proprincipalesevo");
        
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, and CREATE hands the BA
        // objects, the activity wrapper and the density to the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.proprincipalesevo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialised through main before this activity's globals are raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (proprincipalesevo) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared right after activity_create. The second check stops the resume event
		// if activity_create caused this instance to be paused or replaced.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (proprincipalesevo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called through reflection so that menu
        // items added in activity_create are shown; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are only collected here, in a list created on first use and read in
	 * onCreateOptionsMenu. Duplicates are not checked, so adding the same item twice shows it
	 * twice.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; onOptionsItemSelected routes it to that sub.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over the menu entirely and skips the items below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items collected, returning false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which places the item in the
                    // action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so the mnuVolver item added in
			// _activity_create raises mnuvolver_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}    
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; any other id goes to the base class.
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
    // The hook's result is ignored; returning true keeps the menu displayable.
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
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName plus _click, with the item title as the sender, and returns true to mark
	 * the click as consumed.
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
     * Returns this activity's class object.
     */
    public static Class<?> getObject() {
		return proprincipalesevo.class;
	}
    /**
     * Runs activity_keypress for one key code, either at once or, for the back key on newer APIs,
     * from a posted message; kc holds the code for the posted case.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
    	public void run() {
    		runDirectly(kc);
    	}
    	public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
    		// A null or true result consumes the key. On false, the back key finishes the activity
    		// and any other key falls through to the system.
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
 public boolean onKeyDown(int keyCode, KeyEvent event) {
     // A hook that returns true handles the key before any event is raised.
     if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
         return true;
	    if (onKeySubExist == null)
	    	onKeySubExist = processBA.subExists("activity_keypress");
	    if (onKeySubExist) {
	    	// On API 18 and later, the back key is deferred through the handler and reported as
	    	// consumed at once; the posted runnable later decides whether to finish.
	    	if (keyCode == KeyEvent.KEYCODE_BACK &&
	    			android.os.Build.VERSION.SDK_INT >= 18) {
	    		HandleKeyDelayed hke = new HandleKeyDelayed();
	    		hke.kc = keyCode;
	    		BA.handler.post(hke);
	    		return true;
	    	}
	    	else {
				// Other keys are decided synchronously: the system handling below runs only if
				// activity_keypress returns false.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
	    	}
	    }
	    return super.onKeyDown(keyCode, event);
	}
@Override
 public boolean onKeyUp(int keyCode, KeyEvent event) {
     if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
         return true;
	    // Same lazy caching as for key down, for the activity_keyup sub.
	    if (onKeyUpSubExist == null)
	    	onKeyUpSubExist = processBA.subExists("activity_keyup");
	    if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
	    	if (res == null || res == true)
				return true;
	    }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to do if the activity was paused before afterFirstLayout created _activity, or
        // if this is no longer the current instance.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (proprincipalesevo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The check above guarantees mostCurrent equals this here, so activity_pause is raised
        // with the finishing flag as UserClosed.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here the static event methods have no current instance until onResume sets one
        // again.
        mostCurrent = null;
		// A paused instance that is not finishing is remembered, so a later onCreate can finish
		// it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a later onCreate does not try to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly, so it runs after onResume
        	// returns; ResumeMessage drops it if another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			proprincipalesevo mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (proprincipalesevo) Resume **");
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The request goes to processBA first; the hook receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which creates fresh view wrappers and clears the processing flag;
	 * afterFirstLayout calls it before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // One permission-result event is raised per requested permission. A grant code of 0 is
    // PackageManager.PERMISSION_GRANTED, so the second value is true only for granted permissions;
    // both arrays are indexed together.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Called once per new instance after the first layout pass. It shows a progress dialog that
 * _activity_resume later hides, sets the orientation, loads the layout and applies scaling. It
 * then sizes and colours the views and fills the type spinner; the list itself is filled by
 * _activity_resume, which afterFirstLayout raises next.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."));
new anywheresoftware.b4a.phone.Phone();
// small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
}else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
};
mostCurrent._activity.LoadLayout("proprincipalesevo",mostCurrent.activityBA);
// Screens of size 9 or more get twice the numeric value of main's g_escala. g_escala "1.5" gives
// 3.0 on a large screen and 1.5 on others, and a non-numeric value throws here.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)*2));
}else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
};
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Productos Claves"));
// Registered through addMenuItem; it becomes a real entry only when Android builds the options
// menu.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
// The search panel is stretched to the full activity size.
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
// The list width is the full screen width in pixels minus 10. Its height is the space below its
// top, minus a margin of 20 dip times the scale factor on large screens or 10 dip on others. With
// activity height 1200, top 100, density 2 and scale factor 1, a small screen gives 1200 - 100 -
// 20 = 1080 pixels.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
}else {
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent(10)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
};
// The list, its scroll background, the panel and the activity all use the colour built from main's
// g_rojo, g_verde and g_azul.
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
// The spinner stays hidden until _activity_resume shows it, and it does so only when g_andina is
// SI.
mostCurrent._sptipo.setVisible(anywheresoftware.b4a.keywords.Common.False);
// _cargartipos ends by selecting index 0, so the first list built by _activity_resume shows
// combos.
_cargartipos();
return "";
}
/**
 * Decides which keys the activity consumes. The back key leaves for pedidos2 unless a list rebuild
 * is running, the menu key is always consumed, and other keys return false so Android handles
 * them.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyEvent.KEYCODE_BACK) { 
// while the list is being filled the back key is swallowed
if (_l_procesandogrilla==anywheresoftware.b4a.keywords.Common.False) { 
// Finish and the start of pedidos2 happen here; the false return then also reaches finish() in
// HandleKeyDelayed.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pedidos2"));
return anywheresoftware.b4a.keywords.Common.False;
};
return anywheresoftware.b4a.keywords.Common.True;
}else if (_keycode==KeyEvent.KEYCODE_MENU) { 
return anywheresoftware.b4a.keywords.Common.True;
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Nothing is saved on pause; every resume rebuilds the list from the databases.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the list on every resume, so changes made to the order tables while away show up in the
 * icons. The progress dialog cannot be cancelled, both views are hidden during the rebuild, and
 * the spinner is shown again only when g_andina is SI.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sptipo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
// _cargargrilla reads the spinner's selected index, which keeps its value while the spinner is
// hidden.
_cargargrilla();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._main._g_andina).equals("SI")) { 
mostCurrent._sptipo.setVisible(anywheresoftware.b4a.keywords.Common.True);
};
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Rebuilds the spinner with the three fixed types, then adds one upper-cased corridor per unsold
 * key SKU of the selected client that has products but none of them in a non-annulled order of
 * that client. The work is nested queries: key SKUs, their products, then the client's orders per
 * product, stopping at the first ordered product. An exception leaves the spinner partly filled
 * and is recorded with setLastException, and index 0 is still selected.
 */
public static String  _cargartipos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstskuclaves = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstpedidos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstproductos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstcorredor = null;
boolean _encontrado = false;
boolean _bandera = false;
int _i = 0;
_rstskuclaves = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rstpedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rstproductos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rstcorredor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_encontrado = false;
_i = 0;
mostCurrent._sptipo.Clear();
mostCurrent._sptipo.Add("COMBOS");
mostCurrent._sptipo.Add("IMPERDONABLES");
mostCurrent._sptipo.Add("SKUCLAVES");
try { 
// Key SKUs come in corridor order, then SKU order, so corridor entries are added in the order
// their first qualifying SKU appears.
_rstskuclaves.setObject(mostCurrent._main._sql.ExecQuery2("SELECT skuclavesnovendidos.skuclave FROM skuclavesnovendidos INNER JOIN skuclaves ON (skuclavesnovendidos.skuclave = skuclaves.skuclave) WHERE cliid = ? ORDER BY skuclaves.ordencor,skuclaves.ordensku",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_rstskuclaves.getRowCount()>0) { 
{
final int step10 = 1;
final int limit10 = (int) (_rstskuclaves.getRowCount()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10);_i = ((int)(0 + _i + step10))  ) {
_rstskuclaves.setPosition(_i);
// These are the products of the current key SKU; a key SKU with no products adds no corridor.
_rstproductos.setObject(mostCurrent._main._sql.ExecQuery2("SELECT productos.proid FROM skuclaves INNER JOIN productos ON (skuclaves.proid = productos.proid) WHERE skuclave = ? ORDER BY skuclaves.skuclave, productos.prodes",new String[] {_rstskuclaves.GetString("skuclave")}));
if (_rstproductos.getRowCount()>0) { 
_encontrado = anywheresoftware.b4a.keywords.Common.False;
{
final int step14 = 1;
final int limit14 = (int) (_rstproductos.getRowCount()-1);
int _k = (int) (0) ;
for (;(step14 > 0 && _k <= limit14) || (step14 < 0 && _k >= limit14);_k = ((int)(0 + _k + step14))  ) {
_rstproductos.setPosition(_k);
// Orders are read from the separate movements database; pedanu <> 1 leaves out annulled orders.
_rstpedidos.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT proid FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND pedidosdetalle.proid = ? AND pedanu <> 1",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado),_rstproductos.GetString("proid")}));
if (_rstpedidos.getRowCount()>0) { 
// The cursor is closed before the break because the close below is skipped when the loop is left.
_rstpedidos.Close();
_encontrado = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
_rstpedidos.Close();
 }
};
_rstproductos.Close();
// a key SKU never ordered adds its corridor to the type spinner
if (_encontrado==anywheresoftware.b4a.keywords.Common.False) { 
_rstcorredor.setObject(mostCurrent._main._sql.ExecQuery2("SELECT corredor FROM skuclaves WHERE skuclave = ?",new String[] {_rstskuclaves.GetString("skuclave")}));
if (_rstcorredor.getRowCount()>0) { 
_rstcorredor.setPosition((int) (0));
_bandera = anywheresoftware.b4a.keywords.Common.False;
{
final int step34 = 1;
final int limit34 = (int) (mostCurrent._sptipo.getSize()-1);
// The scan starts at index 1, so COMBOS at index 0 is never compared. The corridor is upper-cased
// before it is compared and added, so corridors stored as "bebidas" and "BEBIDAS" share one
// BEBIDAS entry.
int _k = (int) (1) ;
for (;(step34 > 0 && _k <= limit34) || (step34 < 0 && _k >= limit34);_k = ((int)(0 + _k + step34))  ) {
if ((mostCurrent._sptipo.GetItem(_k)).equals(_rstcorredor.GetString("corredor").toUpperCase())) { 
_bandera = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_bandera==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._sptipo.Add((_rstcorredor.GetString("corredor")).toUpperCase());
 };
 };
_rstcorredor.Close();
 };
 }else {
_rstproductos.Close();
 };
 }
};
 };
 } 
       catch (Exception e203) {
			processBA.setLastException(e203); };
// Runs even after an exception, so the next _cargargrilla sees index 0.
mostCurrent._sptipo.setSelectedIndex((int) (0));
return "";
}
/**
 * Fills the result list for the spinner's selected type and counts what it adds. Index 0 lists
 * combos valid today for the client's cluster, index 1 imperdonables key SKUs, index 2 all unsold
 * key SKUs, and a corridor index only that corridor's key SKUs; with nothing selected, both the
 * combo and key SKU sections run. Each row's value tells _ltvresultado_itemclick what was tapped:
 * a combo code, or a key SKU with the suffix SKUIMP or SKUCLV. When nothing is counted, one
 * placeholder row with value -1 is added.
 */
public static String  _cargargrilla() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rst = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstclientes = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstcombos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstimperdonables = null;
String _cluster = "";
int _cantidadregistros = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _venok = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _venno = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _proesp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _proespsi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _proespno = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _skusi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _skuno = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _skusino = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _collage = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstimperdonablesproid = null;
int _i = 0;
int _k = 0;
String _fecha = "";
String _disparapro = "";
String _limitexcompra = "";
boolean _tieneped = false;
// The flag is set before the first DoEvents, so a back key delivered during the rebuild is ignored
// by _activity_keypress.
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.DoEvents();
_rst = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rstclientes = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rstcombos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rstimperdonables = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rstimperdonablesproid = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cluster = "";
_venok = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_venno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_proesp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_proespsi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_proespno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_skusi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_skuno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_skusino = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_collage = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// Icons are loaded from the assets folder on each rebuild. skusi and skuno mark key SKUs with and
// without an order, skusino marks a key SKU with no products, and proesp and proespsi mark combos
// without and with an order.
_skusi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"skusi.png");
_skuno.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"skuno.png");
_venok.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venok.png");
_venno.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venno.png");
_proesp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proesp.png");
_proespsi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proespsi.png");
_proespno.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proespno.png");
_skusino.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"skusino.png");
// The cluster code compared with evoclustercombos is the client's trimmed clicod when g_evocombos
// is SI, otherwise clicluster when g_cluster is SI. With neither flag set, or no client row, it
// stays empty.
_rstclientes.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_rstclientes.getRowCount()>0) { 
_rstclientes.setPosition((int) (0));
if ((mostCurrent._main._g_evocombos).equals("SI")) { 
_cluster = _rstclientes.GetString("clicod").trim();
 }else {
if ((mostCurrent._main._g_cluster).equals("SI")) { 
_cluster = _rstclientes.GetString("clicluster");
 };
 };
 };
_rstclientes.Close();
// Rows are 70 dip high, with 15-point bold white text aligned to the bottom. The list is cleared
// and the counter label hidden before any section runs.
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
mostCurrent._lbcantidadclaves.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cantidadregistros = (int) (0);
// This section runs for COMBOS and when nothing is selected. It is not inside a try block, so a
// database error here leaves the method before the later sections run.
if (mostCurrent._sptipo.getSelectedIndex()==-1 || mostCurrent._sptipo.getSelectedIndex()==0) { 
// The DateDialog only holds today's year, month and day here.
_collage.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_collage.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_collage.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// today as yyyyMMdd, compared with the combo's dd/MM/yyyy validity dates
_fecha = BA.NumberToString(_collage.getYear())+mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_collage.getMonth()),(long) (2))+mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_collage.getDayOfMonth()),(long) (2));
// SUBSTR takes the year (chars 7-10), month (4-5) and day (1-2) from dd/MM/yyyy text and builds
// yyyyMMdd strings whose text order matches date order. The <= and >= tests therefore keep combos
// valid on today's date, with both ends included.
_rstcombos.setObject(mostCurrent._main._sql.ExecQuery2("SELECT evocombos.codigo AS proid, evocombos.codigo AS procod, evocombos.nombre AS prodes, evocombos.disparapro, evocombos.limitexcompra FROM evoclustercombos, evocombos WHERE evoclustercombos.codigocombo = evocombos.codigo AND trim(codigocluster) =? And SUBSTR(fechadesde,7,4)||SUBSTR(fechadesde,4,2)||SUBSTR(fechadesde,1,2) <= ? AND SUBSTR(fechahasta,7,4)||SUBSTR(fechahasta,4,2)||SUBSTR(fechahasta,1,2) >= ?",new String[] {_cluster,_fecha,_fecha}));
mostCurrent._lbcantidadclaves.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The label shows the number of matching combos, or 0 when there are none.
mostCurrent._lbcantidadclaves.setText(BA.ObjectToCharSequence(0));
if (_rstcombos.getRowCount()>0) { 
mostCurrent._lbcantidadclaves.setText(BA.ObjectToCharSequence(_rstcombos.getRowCount()));
{
final int step64 = 1;
final int limit64 = (int) ((_rstcombos.getRowCount()-1));
_i = (int) (0) ;
for (;(step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64);_i = ((int)(0 + _i + step64))  ) {
_rstcombos.setPosition(_i);
anywheresoftware.b4a.keywords.Common.DoEvents();
// Each combo is counted once, although it adds two rows below.
_cantidadregistros = (int) (_cantidadregistros+1);
_tieneped = anywheresoftware.b4a.keywords.Common.False;
// A combo counts as ordered if its code appears in pedidosdetalletmp or in a non-annulled order of
// the client; both queries always run, with no early exit.
_rst.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {_rstcombos.GetString("proid")}));
if (_rst.getRowCount()>0) { 
_tieneped = anywheresoftware.b4a.keywords.Common.True;
 };
_rst.Close();
_rst.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT proid FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND pedidosdetalle.proid = ? AND pedanu <> 1",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado),_rstcombos.GetString("proid")}));
if (_rst.getRowCount()>0) { 
_tieneped = anywheresoftware.b4a.keywords.Common.True;
 };
_rst.Close();
// Each combo yields two rows with the same value: a single line with code and name, then a
// two-line row with the trigger and limit text and an icon. Tapping either row opens the same
// combo.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_rstcombos.GetString("procod")+") "+_rstcombos.GetString("prodes")),(Object)(_rstcombos.GetString("proid")));
// disparapro 1 marks the combo as triggering a product, and any other value gives the NO text; the
// second line is filled only when limitexcompra is 0.
if (_rstcombos.GetInt("disparapro")==1) { 
_disparapro = " (Dispara producto)";
 }else {
_disparapro = " (NO Dispara producto)";
 };
_limitexcompra = "";
if (_rstcombos.GetInt("limitexcompra")==0) { 
_limitexcompra = "Sin Límite x acto de compra";
 };
if (_tieneped==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("COMBO"+_disparapro),BA.ObjectToCharSequence(_limitexcompra),(Object)(_proespsi.getObject()),(Object)(_rstcombos.GetString("proid")));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("COMBO"+_disparapro),BA.ObjectToCharSequence(_limitexcompra),(Object)(_proesp.getObject()),(Object)(_rstcombos.GetString("proid")));
 };
 }
};
 };
_rstcombos.Close();
 };
// From here on, exceptions are recorded and swallowed, so the method still reaches the placeholder
// check and clears the processing flag.
try { 
if (mostCurrent._sptipo.getSelectedIndex()==1) { 
// DISTINCT keeps one row per key SKU even when the join matches it several times.
_rstimperdonables.setObject(mostCurrent._main._sql.ExecQuery2("SELECT DISTINCT skuclavesnovendidosimperdonables.skuclave FROM skuclavesnovendidosimperdonables INNER JOIN skuclavesimperdonables ON (skuclavesnovendidosimperdonables.skuclave = skuclavesimperdonables.skuclave) WHERE cliid = ? ORDER BY skuclavesimperdonables.skuclave",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_rstimperdonables.getRowCount()>0) { 
{
final int step116 = 1;
final int limit116 = (int) ((_rstimperdonables.getRowCount()-1));
int _j = (int) (0) ;
for (;(step116 > 0 && _j <= limit116) || (step116 < 0 && _j >= limit116);_j = ((int)(0 + _j + step116))  ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
_rstimperdonables.setPosition(_j);
_tieneped = anywheresoftware.b4a.keywords.Common.False;
// A key SKU counts as ordered as soon as one of its products is found in a non-annulled client
// order or in pedidosdetalletmp. Each hit closes the cursor before the break, because the close
// after the check would be skipped.
_rstimperdonablesproid.setObject(mostCurrent._main._sql.ExecQuery2("SELECT productos.proid FROM skuclavesimperdonables INNER JOIN productos ON (skuclavesimperdonables.proid = productos.proid) WHERE skuclave = ? ORDER BY productos.prodes",new String[] {_rstimperdonables.GetString("skuclave")}));
if (_rstimperdonablesproid.getRowCount()>0) { 
{
final int step124 = 1;
final int limit124 = (int) ((_rstimperdonablesproid.getRowCount()-1));
_k = (int) (0) ;
for (;(step124 > 0 && _k <= limit124) || (step124 < 0 && _k >= limit124);_k = ((int)(0 + _k + step124))  ) {
_rstimperdonablesproid.setPosition(_k);
_rst.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT proid FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND pedidosdetalle.proid = ? AND pedanu <> 1",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado),_rstimperdonablesproid.GetString("proid")}));
if (_rst.getRowCount()>0) { 
_tieneped = anywheresoftware.b4a.keywords.Common.True;
_rst.Close();
if (true) break;
 };
_rst.Close();
_rst.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {_rstimperdonablesproid.GetString("proid")}));
if (_rst.getRowCount()>0) { 
_tieneped = anywheresoftware.b4a.keywords.Common.True;
_rst.Close();
if (true) break;
 };
_rst.Close();
 }
};
_rstimperdonablesproid.Close();
// The value is the key SKU plus SKUIMP: key SKU K12 gives K12SKUIMP, which _ltvresultado_itemclick
// strips back to K12.
if (_tieneped==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rstimperdonables.GetString("skuclave")),BA.ObjectToCharSequence(""),(Object)(_skuno.getObject()),(Object)(_rstimperdonables.GetString("skuclave")+"SKUIMP"));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rstimperdonables.GetString("skuclave")),BA.ObjectToCharSequence(""),(Object)(_skusi.getObject()),(Object)(_rstimperdonables.GetString("skuclave")+"SKUIMP"));
 };
_cantidadregistros = (int) (_cantidadregistros+1);
 }else {
// A key SKU with no products is still listed, with the skusino icon, and is counted.
_rstimperdonablesproid.Close();
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rstimperdonables.GetString("skuclave")),BA.ObjectToCharSequence(""),(Object)(_skusino.getObject()),(Object)(_rstimperdonables.GetString("skuclave")+"SKUIMP"));
_cantidadregistros = (int) (_cantidadregistros+1);
 };
 }
};
 };
_rstimperdonables.Close();
 };
 } 
       catch (Exception e170) {
			processBA.setLastException(e170); };
try { 
// Runs for SKUCLAVES, for any corridor entry, and when nothing is selected.
if (mostCurrent._sptipo.getSelectedIndex()==-1 || mostCurrent._sptipo.getSelectedIndex()>=2) { 
anywheresoftware.b4a.keywords.Common.DoEvents();
// entries past SKUCLAVES are corridors that filter the key SKUs
if (mostCurrent._sptipo.getSelectedIndex()>2) { 
// The corridor filter compares the trimmed, upper-cased column with the trimmed spinner text.
// Spinner corridors were upper-cased when added, so case differences in the table do not matter.
_rstimperdonables.setObject(mostCurrent._main._sql.ExecQuery2("SELECT DISTINCT skuclavesnovendidos.skuclave FROM skuclavesnovendidos INNER JOIN skuclaves ON (skuclavesnovendidos.skuclave = skuclaves.skuclave) WHERE cliid = ? AND UPPER(TRIM(corredor)) = ? ORDER BY skuclaves.ordencor,skuclaves.ordensku",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado),mostCurrent._sptipo.GetItem(mostCurrent._sptipo.getSelectedIndex()).trim()}));
 }else {
_rstimperdonables.setObject(mostCurrent._main._sql.ExecQuery2("SELECT DISTINCT skuclavesnovendidos.skuclave FROM skuclavesnovendidos INNER JOIN skuclaves ON (skuclavesnovendidos.skuclave = skuclaves.skuclave) WHERE cliid = ? ORDER BY skuclaves.ordencor,skuclaves.ordensku",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
 };
if (_rstimperdonables.getRowCount()>0) { 
{
final int step185 = 1;
final int limit185 = (int) ((_rstimperdonables.getRowCount()-1));
int _j = (int) (0) ;
for (;(step185 > 0 && _j <= limit185) || (step185 < 0 && _j >= limit185);_j = ((int)(0 + _j + step185))  ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
_rstimperdonables.setPosition(_j);
_tieneped = anywheresoftware.b4a.keywords.Common.False;
// The same ordered test as in the imperdonables section, against the ordinary key SKU products.
_rstimperdonablesproid.setObject(mostCurrent._main._sql.ExecQuery2("SELECT productos.proid FROM skuclaves INNER JOIN productos ON (skuclaves.proid = productos.proid) WHERE skuclave = ? ORDER BY skuclaves.ordencor,skuclaves.ordensku,productos.prodes",new String[] {_rstimperdonables.GetString("skuclave")}));
if (_rstimperdonablesproid.getRowCount()>0) { 
{
final int step193 = 1;
final int limit193 = (int) ((_rstimperdonablesproid.getRowCount()-1));
_k = (int) (0) ;
for (;(step193 > 0 && _k <= limit193) || (step193 < 0 && _k >= limit193);_k = ((int)(0 + _k + step193))  ) {
_rstimperdonablesproid.setPosition(_k);
_rst.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT proid FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND pedidosdetalle.proid = ? AND pedanu <> 1",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado),_rstimperdonablesproid.GetString("proid")}));
if (_rst.getRowCount()>0) { 
_tieneped = anywheresoftware.b4a.keywords.Common.True;
_rst.Close();
if (true) break;
 };
_rst.Close();
_rst.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {_rstimperdonablesproid.GetString("proid")}));
if (_rst.getRowCount()>0) { 
_tieneped = anywheresoftware.b4a.keywords.Common.True;
_rst.Close();
if (true) break;
 };
_rst.Close();
 }
};
_rstimperdonablesproid.Close();
if (_tieneped==anywheresoftware.b4a.keywords.Common.False) { 
// Rows carry the SKUCLV suffix, which sends taps to proprincipalesproskuevo instead of the
// imperdonables screen.
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rstimperdonables.GetString("skuclave")),BA.ObjectToCharSequence(""),(Object)(_skuno.getObject()),(Object)(_rstimperdonables.GetString("skuclave")+"SKUCLV"));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rstimperdonables.GetString("skuclave")),BA.ObjectToCharSequence(""),(Object)(_skusi.getObject()),(Object)(_rstimperdonables.GetString("skuclave")+"SKUCLV"));
 };
_cantidadregistros = (int) (_cantidadregistros+1);
 }else {
// Unlike in the imperdonables section, a key SKU with no products adds no row here and is not
// counted.
_rstimperdonablesproid.Close();
 };
 }
};
 };
_rstimperdonables.Close();
 };
 } 
       catch (Exception e246) {
			processBA.setLastException(e246); };
// The placeholder's value is the integer -1; both click handlers test for it.
if (_cantidadregistros==0) { 
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos claves."),(Object)(-1));
 };
mostCurrent._ltvresultado.SetSelection((int) (0));
// The back key is accepted again from here.
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Creates empty wrappers for the four views so that LoadLayout can bind them, and clears the
 * processing flag for the new instance. It runs from afterFirstLayout before activity_create on
 * every creation.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._sptipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lbcantidadclaves = new anywheresoftware.b4a.objects.LabelWrapper();
_l_procesandogrilla = false;
return "";
}
/**
 * Routes a tap by the row's value, not its text. Values ending in SKUIMP or SKUCLV store the key
 * SKU in main's g_skuclave and open the matching detail screen. Any other value is treated as a
 * combo code: it is checked against the item limit, the temporary order lines and evocombos, then
 * opened in comboevopanel.
 */
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsp = null;
String _skuclave = "";
// item values end in SKUIMP / SKUCLV for key SKUs, otherwise they are combo codes
if (mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)),(long) (6)).equals("SKUIMP")) { 
_skuclave = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
// The suffix is removed before storing, so the next screen sees the plain key SKU.
mostCurrent._main._g_skuclave = mostCurrent._general._leftchars(mostCurrent.activityBA,_skuclave,_skuclave.length()-6);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("proprincipalesproskuevoimperdonables"));
 }else 
if (mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)),(long) (6)).equals("SKUCLV")) { 
_skuclave = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
// leftchars with length - 6 drops the suffix: "K12SKUCLV" has 9 characters, so the first 3, K12,
// are stored.
mostCurrent._main._g_skuclave = mostCurrent._general._leftchars(mostCurrent.activityBA,_skuclave,_skuclave.length()-6);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("proprincipalesproskuevo"));
 }else 
                    {
// The item limit is checked before anything else, so once g_cantidaddeitems has reached
// g_cantitemsped even the placeholder row shows the limit message. With a limit of 20 and 20 items
// already in the order, no combo can be opened.
if (mostCurrent._main._g_cantidaddeitems>=mostCurrent._main._g_cantitemsped) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se pueden agregar más items, solo se permiten "+BA.NumberToString(mostCurrent._main._g_cantitemsped)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Cleared first, so it stays empty unless a matching evocombos row is found.
mostCurrent._main._g_codidocomboevo = "";
_rsp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((mostCurrent._ltvresultado.GetItem(_position)).equals((Object)(-1)) == false) { 
// A combo already present in pedidosdetalletmp is not added again; the user only gets a message.
_rsp.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))}));
if (_rsp.getRowCount()>0) { 
_rsp.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El COMBO se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_rsp.Close();
_rsp.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM evocombos WHERE codigo = ?",new String[] {BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))}));
if (_rsp.getRowCount()>0) { 
_rsp.setPosition((int) (0));
mostCurrent._main._g_codidocomboevo = _rsp.GetString("codigo");
// comboevopanel opens only for a non-blank code, with g_nuevoitemcombo set to 1.0 for that screen
// to read.
if ((mostCurrent._main._g_codidocomboevo.trim()).equals("") == false) { 
_rsp.Close();
mostCurrent._main._g_nuevoitemcombo = 1.0;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("comboevopanel"));
 };
 }else {
_rsp.Close();
 };
 };
 };
 };
 };
return "";
}
/**
 * Shows a message box describing the tapped combo: code, name, validity dates and purchase limit,
 * then for each distinct formula the SKU quantity and its products with their discounts. The
 * placeholder row, or any value with no evocombos row, shows nothing.
 */
public static String  _ltvresultado_itemlongclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstper = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstcantidad = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstproductos = null;
String _mensaje = "";
int _t = 0;
String _formula = "";
int _h = 0;
String _simbolo = "";
String _descuento = "";
_rstper = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rstcantidad = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rstproductos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mensaje = "";
_t = 0;
_formula = "";
_h = 0;
if ((mostCurrent._ltvresultado.GetItem(_position)).equals((Object)(-1)) == false) { 
_rstper.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM evocombos WHERE codigo = ?",new String[] {BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))}));
if (_rstper.getRowCount()>0) { 
_rstper.setPosition((int) (0));
_mensaje = "Cod: "+_rstper.GetString("codigo")+"\n";
_mensaje = _mensaje+"Desc: "+_rstper.GetString("nombre")+"\n";
_mensaje = _mensaje+"Vigencia: "+_rstper.GetString("fechadesde")+" - "+_rstper.GetString("fechahasta")+"\n";
// limitexcompra 0 means no limit per act of purchase; any other value is printed as the limit.
if (_rstper.GetInt("limitexcompra")==0) { 
_mensaje = _mensaje+"Sin Límite x acto de compra (Fecha de entrega)\n\n";
 }else {
_mensaje = _mensaje+"Límite x acto de compra (Fecha de entrega): "+BA.NumberToString(_rstper.GetInt("limitexcompra"))+"\n\n";
 };
_rstper.Close();
_rstcantidad.setObject(mostCurrent._main._sql.ExecQuery2("SELECT DISTINCT formula FROM evocombosproductos WHERE codigo = ?",new String[] {BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))}));
if (_rstcantidad.getRowCount()>0) { 
{
final int step37 = 1;
final int limit37 = (int) (_rstcantidad.getRowCount()-1);
_t = (int) (0) ;
for (;(step37 > 0 && _t <= limit37) || (step37 < 0 && _t >= limit37);_t = ((int)(0 + _t + step37))  ) {
_rstcantidad.setPosition(_t);
_formula = _rstcantidad.GetString("formula");
// The quantity comes from the formula's first row; the rows are then walked again to add one
// product line each.
_rstper.setObject(mostCurrent._main._sql.ExecQuery2("SELECT DISTINCT agruvip, cantidad, tipo, descuentoporcentaje, descuentopesos, procod FROM evocombosproductos WHERE codigo = ? AND formula = ?",new String[] {BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)),_formula}));
if (_rstper.getRowCount()>0) { 
_rstper.setPosition((int) (0));
_mensaje = _mensaje+"Cantidad SKU: "+BA.NumberToString(_rstper.GetDouble("cantidad"))+"\n\n";
{
final int step52 = 1;
final int limit52 = (int) (_rstper.getRowCount()-1);
_h = (int) (0) ;
for (;(step52 > 0 && _h <= limit52) || (step52 < 0 && _h >= limit52);_h = ((int)(0 + _h + step52))  ) {
_rstper.setPosition(_h);
// The product is found by matching the row's trimmed procod against productos.proid; a row with no
// matching product adds no line.
_rstproductos.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {_rstper.GetString("procod").trim()}));
if (_rstproductos.getRowCount()>0) { 
_rstproductos.setPosition((int) (0));
_simbolo = "";
// tipo OR gives [O], AND or an empty tipo gives [Y], and anything else gives no symbol. The symbol
// joins a product to the next one, so the formula's last row leaves it out.
switch (BA.switchObjectToInt(_rstper.GetString("tipo").trim(),"OR","AND","")) {
case 0: {
_simbolo = ", [O]";
 break; }
case 1: 
case 2: {
_simbolo = ", [Y]";
 break; }
}
;
_descuento = "";
// A positive peso discount takes precedence; otherwise the percentage is shown, even when it is 0.
// descuentopesos 0 with descuentoporcentaje 10 gives a text such as (-10%).
if (_rstper.GetDouble("descuentopesos")>0) { 
_descuento = "(-$"+BA.NumberToString(_rstper.GetDouble("descuentopesos"))+")";
 }else {
_descuento = "(-"+BA.NumberToString(_rstper.GetDouble("descuentoporcentaje"))+"%)";
 };
if (_h==_rstper.getRowCount()-1) { 
_mensaje = _mensaje+"="+_rstproductos.GetString("prodes").trim()+" "+_descuento+"\n\n";
 }else {
_mensaje = _mensaje+"="+_rstproductos.GetString("prodes").trim()+" "+_descuento+" "+_simbolo+"\n\n";
 };
 };
_rstproductos.Close();
 }
};
 };
_rstper.Close();
// A blank line separates formulas.
_mensaje = _mensaje+"\n";
 }
};
 };
_rstcantidad.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_mensaje),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_rstper.Close();
 };
 };
return "";
}
/**
 * No process-wide variables are declared for this module.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Choosing a type rebuilds the list at once, with the same hide, rebuild and show steps as
 * _activity_resume, but through the plain ProgressDialogShow. The position and value arguments are
 * not read; _cargargrilla takes the new selection from the spinner.
 */
public static String  _sptipo_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."));
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sptipo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cargargrilla();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._main._g_andina).equals("SI")) { 
mostCurrent._sptipo.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
