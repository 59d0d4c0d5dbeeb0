/*
 * Shows the products of the selected SKU-clave group as a list, with each row giving its price and
 * an icon that marks whether the product is already in the temporary order and whether it belongs
 * to a combo for the customer's cluster. The Android lifecycle callbacks hand work to the B4A
 * runtime. onCreate builds processBA and a layout, WaitForLayout polls until the layout has a
 * width, and afterFirstLayout then creates activityBA and raises activity_create and
 * activity_resume, which reach the underscore-prefixed static handlers. _activity_resume rebuilds
 * the list through _loadproductlist each time the activity resumes, and a tap passes the chosen
 * product to another screen through fields on main. State is shared through static fields such as
 * mostCurrent, processBA and _l_procesandogrilla, and the last of these blocks back navigation
 * while the list is being filled.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class proprincipalesproskuevo extends Activity implements B4AActivity{
	/**
	 * The instance currently being created or resumed. onCreate and onResume set it and onPause
	 * clears it, and the static handlers reach views and activityBA only through it.
	 */
	public static proprincipalesproskuevo mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. It is reset in every onCreate,
	 * so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process. It is passed to that event as
	 * firsttime and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA per process. The first onCreate creates it and later instances reuse it for event
	 * dispatch, hooks and the paused flag.
	 */
	public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout. It stays null before that, and onResume relies on
     * this to tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True while _loadproductlist fills the list. _activity_keypress swallows the back key while
     * it is set.
     */
    public static boolean _l_procesandogrilla = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
/**
 * Of the module references below, the handlers in this class use only _main, _general and _scale,
 * always reached through mostCurrent.
 */
public b4a.example.dateutils _dateutils = null;
public vpda.ventaspda.main _main = null;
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
public static int _l_indice = 0;
/**
 * Null means the lookup has not been done yet. subExists then runs once per instance, and the
 * cached answer is reused for every later key press.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // This is set first so that WaitForLayout and afterFirstLayout recognise this instance as
        // the current one.
        mostCurrent = this;
		// Only the first instance in the process creates processBA, loads the handler subs and
		// records the display density. Later instances skip all of that.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.proprincipalesproskuevo");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A leftover instance saved by onPause is finished here, so two copies never receive
			// events at the same time.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (proprincipalesproskuevo).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the process's weak link to a previous instance's BA. afterFirstLayout installs the
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work for this instance, even when an earlier
		// instance already set the flag.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true. Otherwise this
        // method never posts wl itself and leaves it with that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms on the UI handler until the layout has a width. It then fixes the
	 * measured size into the layout params and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null after onPause, so a poll that fires then stops without
			// scheduling another.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the poll tries again 5
			// ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call, so any duplicate run that was still queued returns
			// at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for layout. In that
        // case the stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.proprincipalesproskuevo");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this activity's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // This branch runs only in shell mode. It raises SHELL on the first run and CREATE with
        // the new BA objects, then rebinds _activity for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.proprincipalesproskuevo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals from main are set up first, then this module's _globals. Both happen
        // before activity_create, so _pnlbuscar and _ltvresultado exist when the layout is loaded.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (proprincipalesproskuevo) Create, isFirst = " + isFirst + " **");
        // Dispatches to _activity_create with isFirst as firsttime.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If code run by activity_create made another instance current, the resume steps below are
		// skipped.
		if (this != mostCurrent)
			return;
        // The activity is unpaused before activity_resume is raised. That event runs
        // _activity_resume, which builds the list for the first time.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (proprincipalesproskuevo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// invalidateOptionsMenu is called by reflection, so menu items added during
				// create, such as Volver, are shown.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first AddMenuItem call and kept for this instance.
		// onCreateOptionsMenu reads it.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists. A failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over building the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, the method returns false and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar get the value 1 passed to setShowAsAction by
				        // reflection. Any failure is printed and the item stays in the menu.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul and then gets "_click" appended, so
			// "mnuVolver" raises "mnuvolver_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id is routed to the activity_actionbarhomeclick event and the selection is consumed.
    // All other ids go to the framework.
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
    // The hook's result is ignored. The method always returns true, so the menu is shown.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raised from the UI thread with the item's title as the sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return proprincipalesproskuevo.class;
	}
    /**
     * Runs activity_keypress either at once through runDirectly or later when posted as a
     * Runnable, with kc holding the key code.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result counts as handled. On back with no grid being filled,
            // _activity_keypress finishes, starts proprincipalesevo and returns false, so the next
            // branch calls finish() once more.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hooks get the first chance at the key before the B4A event.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // back key on newer versions is handled after the current event
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                // True is returned right away. The handler's answer is applied later, when the
                // posted runnable calls runDirectly.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				// Keys other than back are dispatched synchronously. For example, the menu key
				// returns true from _activity_keypress and is consumed, while a false result falls
				// through to super.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Same pattern as onKeyDown: a null or true result from activity_keyup consumes the key,
		// and anything else goes to super.
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when pause arrives before afterFirstLayout has run, so no pause event
        // is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (proprincipalesproskuevo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that queued WaitForLayout or ResumeMessage runs and the static handlers see
        // that no instance is current.
        mostCurrent = null;
		// Only an instance that is not finishing is remembered, so the next onCreate can finish
		// it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Destroying any instance clears the reference, whichever instance it pointed to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, not raised directly, so it runs after this lifecycle
        	// callback returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Weak, so a queued message does not keep a destroyed activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			proprincipalesproskuevo mc = mostCurrent;
			// Skipped when the activity paused before the message ran, or when another instance
			// has become current.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (proprincipalesproskuevo) Resume **");
            if (mc != mostCurrent)
                return;
		    // Reaches _activity_resume, which reloads the list each time the screen returns. For
		    // example, after pedidos3 closes, rows for newly ordered products switch to the
		    // in-order icons.
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA handles the result first. The hook then receives the request and result codes
		// but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event is raised per permission. A grant result of 0 is
    // reported as true and any other value as false.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, (Object[])o);
    }
        
}
        public static void initializeProcessGlobals() {
             try {
                // main's initializeProcessGlobals is called by reflection on the package name. Any
                // failure is rethrown as a RuntimeException, which stops afterFirstLayout.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			} 
        }
public static String  _activity_create(boolean _firsttime) throws Exception{
// The progress dialog shown here stays up until _activity_resume hides it after the list is built.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."));
// Screens smaller than 6 get orientation value 1 and larger ones get -1.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
new anywheresoftware.b4a.phone.Phone().SetScreenOrientation(processBA,(int) (1));
 }else {
new anywheresoftware.b4a.phone.Phone().SetScreenOrientation(processBA,(int) (-1));
 };
// The layout must be loaded before _pnlbuscar and _ltvresultado are sized below, because it
// populates those wrappers.
mostCurrent._activity.LoadLayout("proprincipalesproskuevo",mostCurrent.activityBA);
// _g_escala is parsed as a double, and screens of size 9 or more use twice that value. For
// example, "1.5" gives 3.0 there and 1.5 elsewhere. A non-numeric value makes parseDouble throw.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double) (2*(double)(Double.parseDouble(mostCurrent._main._g_escala))));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Productos del SKUClave"));
// Adds the Volver item. Its taps raise mnuvolver_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
// The list spans the full width minus 10 px and reaches from its top down to a margin of 20 dip
// times the scale factor, or 10 dip on smaller screens. For example, with height 1200, top 100,
// density 2 and factor 1: 1200 - 100 - 40 = 1060.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setWidth((int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-Common.DipToCurrent(20)*(double)(mostCurrent._scale._getscalefactor(mostCurrent.activityBA))));
mostCurrent._ltvresultado.setFastScrollEnabled(Common.True);
 }else {
mostCurrent._ltvresultado.setWidth((int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-Common.DipToCurrent(10)*(double)(mostCurrent._scale._getscalefactor(mostCurrent.activityBA))));
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setFastScrollEnabled(Common.True);
 };
// The list, its scrolling background, the panel and the activity all take the same RGB colour from
// main's globals.
mostCurrent._ltvresultado.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
// While the grid is being filled, back is swallowed by returning true. Otherwise the screen
// finishes, proprincipalesevo is started, and false is returned.
if (_l_procesandogrilla==Common.False) { 
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("proprincipalesevo"));
if (true) return Common.False;
 }else {
if (true) return Common.True;
 };
 }else if(_keycode==Common.KeyCodes.KEYCODE_MENU) { 
if (true) return Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Common.False makes the dialog non-cancelable while the queries run.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."),Common.False);
// The list stays hidden while it is being rebuilt and is shown again afterwards.
mostCurrent._ltvresultado.setVisible(Common.False);
_loadproductlist();
mostCurrent._ltvresultado.setVisible(Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String  _loadproductlist() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cprecio = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccombo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img_venok = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img_venno = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img_proesp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img_proespsi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img_proespno = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cproducto = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img_skusi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img_skuno = null;
int _x = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _skupedido = null;
boolean _ppedido = false;
boolean _pcombo = false;
String _cantxpre = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clientescompleto = null;
String _l_procluster = "";
// The flag blocks back navigation during the rebuild. DoEvents lets pending UI messages run, such
// as drawing the progress dialog, before the queries start.
_l_procesandogrilla = Common.True;
Common.DoEvents();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cprecio = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccombo = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_img_venok = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_img_venno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_img_proesp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_img_proespsi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_img_proespno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cproducto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_img_skusi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_img_skuno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_clientescompleto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_procluster = "";
// cluster of the selected customer, used to filter the combos
_clientescompleto.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)})));
// When no client row matches _g_clienteseleccionado, the cluster stays an empty string for the
// combo queries below.
if (_clientescompleto.getRowCount()>0) { 
_clientescompleto.setPosition((int) (0));
_l_procluster = _clientescompleto.GetString("clicluster");
 }else {
_l_procluster = "";
 };
_clientescompleto.Close();
// Icons are read from the APK assets. Each row's bitmap is one of skusi, skuno, proespsi or
// proespno.
_img_skusi.Initialize(Common.File.getDirAssets(),"skusi.png");
_img_skuno.Initialize(Common.File.getDirAssets(),"skuno.png");
_img_venok.Initialize(Common.File.getDirAssets(),"venok.png");
_img_venno.Initialize(Common.File.getDirAssets(),"venno.png");
_img_proesp.Initialize(Common.File.getDirAssets(),"proesp.png");
_img_proespsi.Initialize(Common.File.getDirAssets(),"proespsi.png");
_img_proespno.Initialize(Common.File.getDirAssets(),"proespno.png");
// Every row is 70 dip tall, with white bold text of size 15 aligned to the bottom.
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(Common.DipToCurrent(70));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(Common.True);
// Cleared before refilling, so repeated resumes do not duplicate rows.
mostCurrent._ltvresultado.Clear();
_x = (int) (0);
_skupedido = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Products of group _g_skuclave, made distinct by id, description and code. They are ordered by
// the skuclaves ordering columns and then by description.
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT DISTINCT skuclaves.proid, productos.prodes, productos.procod FROM skuclaves INNER JOIN productos ON (skuclaves.proid = productos.proid) WHERE skuclave = ? ORDER BY skuclaves.ordencor,skuclaves.ordensku,productos.prodes",new String[] {String.valueOf(mostCurrent._main._g_skuclave)})));
if (_c.getRowCount()>0) { 
{
final int step52 = 1;
final int limit52 = (int) (_c.getRowCount()-1);
// Visits rows 0 through rowCount-1 with a step of 1.
for (int _i = (int) (0) ; (step52 > 0 && _i <= limit52) || (step52 < 0 && _i >= limit52); _i = ((int)(0 + _i + step52)) ) {
_c.setPosition(_i);
// whether the product is already in the current order
_skupedido.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {String.valueOf(_c.GetString("proid"))})));
// _x counts listed products. It stays 0 only when the group query returned no rows.
_x = (int) (_x+1);
_ppedido = Common.False;
if (_skupedido.getRowCount()>0) { 
_ppedido = Common.True;
 }else {
_ppedido = Common.False;
 };
_skupedido.Close();
// The price comes from price list _g_lisid and is rounded to _g_decimales places, so 12.3456 with
// 2 places shows "$ 12.35". A product with no price row shows "$ 0.00".
_cprecio.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(mostCurrent._main._g_lisid)+" And proid = ?",new String[] {String.valueOf(_c.GetString("proid"))})));
if (_cprecio.getRowCount()>0) { 
_cprecio.setPosition((int) (0));
_cantxpre = "$ "+BA.NumberToString(Common.Round2(_cprecio.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales));
 }else {
_cantxpre = "$ 0.00";
 };
_cprecio.Close();
// Both branches run the same combo check. They differ only in the icon: skusi or proespsi when the
// product is already in the order, skuno or proespno when it is not.
if (_ppedido==Common.True) { 
_pcombo = Common.False;
// Only the first evocombosproductos row is checked, using this product's proid against procod and
// the combo codes of the customer's trimmed cluster. _pcombo becomes true only if that combo's
// code also exists as a proid in productos.
_ccombo.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM evocombosproductos WHERE procod = ? AND codigo IN (SELECT evoclustercombos.codigocombo FROM evoclustercombos WHERE trim(codigocluster) = ?)",new String[] {String.valueOf(_c.GetString("proid")),String.valueOf(_l_procluster)})));
if (_ccombo.getRowCount()>0) { 
_ccombo.setPosition((int) (0));
_cproducto.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {String.valueOf(_ccombo.GetString("codigo"))})));
if (_cproducto.getRowCount()>0) { 
_pcombo = Common.True;
 };
_cproducto.Close();
 };
_ccombo.Close();
if (_pcombo==Common.False) { 
// The description is cut to 26 characters and followed by "...". The second line reads
// "(procod)=price", and the row's tag is the plain proid.
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_c.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_c.GetString("procod")+")="+_cantxpre),_img_skusi.getObject(),(Object)(_c.GetString("proid")));
 }else {
// Combo rows append " (COMBO)" and use the tag proid + "SKUCBO", so proid "123" gives "123SKUCBO".
// That suffix is what _ltvresultado_itemclick checks.
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_c.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_c.GetString("procod")+")="+_cantxpre+" "+" (COMBO)"),_img_proespsi.getObject(),(Object)(_c.GetString("proid")+"SKUCBO"));
 };
 }else {
_pcombo = Common.False;
_ccombo.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM evocombosproductos WHERE procod = ? AND codigo IN (SELECT evoclustercombos.codigocombo FROM evoclustercombos WHERE trim(codigocluster) = ?)",new String[] {String.valueOf(_c.GetString("proid")),String.valueOf(_l_procluster)})));
if (_ccombo.getRowCount()>0) { 
_ccombo.setPosition((int) (0));
_cproducto.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {String.valueOf(_ccombo.GetString("codigo"))})));
if (_cproducto.getRowCount()>0) { 
_pcombo = Common.True;
 };
_cproducto.Close();
 };
_ccombo.Close();
if (_pcombo==Common.False) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_c.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_c.GetString("procod")+")="+_cantxpre),_img_skuno.getObject(),(Object)(_c.GetString("proid")));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_c.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_c.GetString("procod")+")="+_cantxpre+" "+" (COMBO)"),_img_proespno.getObject(),(Object)(_c.GetString("proid")+"SKUCBO"));
 };
 };
 }
};
// The main cursor is closed on both the empty and the non-empty path.
_c.Close();
 }else {
_c.Close();
 };
if (_x==0) { 
// The placeholder's tag is Colors.White, which as an int is 0xFFFFFFFF, or -1. The -1 test in
// _ltvresultado_itemclick therefore makes a tap on this row do nothing.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos claves."),(Object)(Common.Colors.White));
 };
mostCurrent._ltvresultado.SetSelection((int) (0));
// Cleared only after the whole list is built, which lets the back key work again.
_l_procesandogrilla = Common.False;
return "";
}
/**
 * Runs from afterFirstLayout before activity_create. It gives each new instance empty view
 * wrappers and a cleared processing flag.
 */
public static String  _globals() throws Exception{
_l_indice = (int) (0);
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_procesandogrilla = Common.False;
return "";
}
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _csku = null;
_csku = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Cleared on every tap, so the combo screen never sees an id left over from an earlier selection.
mostCurrent._main._g_proidencombo = "";
if (mostCurrent._ltvresultado.GetItem(_position).equals((Object)(-1))==false) { 
// items ending in "SKUCBO" are combos
if (mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)),(long) (6)).equals("SKUCBO")) { 
// The 6-character "SKUCBO" suffix is removed, so the tag "123SKUCBO" stores "123" in
// _g_proidencombo before proprincipalescombosevo starts.
mostCurrent._main._g_proidencombo = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_proidencombo = mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_proidencombo,mostCurrent._main._g_proidencombo.length()-(long) (6));
Common.StartActivity(processBA,(Object)("proprincipalescombosevo"));
 }else {
// pedidosdetalletmp is queried again on tap because the order may have changed since the list was
// built. A product that is already loaded only shows a message.
_csku.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {String.valueOf(BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)))})));
if (_csku.getRowCount()>0) { 
_csku.Close();
Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// The product is handed over through main's globals: both new-item flags set to 1, _g_proid set to
// the tapped id, and rubro and subrubro reset to 0. pedidos3 is then started.
mostCurrent._main._g_nuevoitem = 1;
_csku.Close();
mostCurrent._main._g_nuevoitembuscar = 1;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos3"));
 };
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
