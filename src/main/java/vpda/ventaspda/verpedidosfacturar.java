/*
 * Lists the current user's e-ordering orders that have not yet become local orders, and lets the
 * user convert one into one or more orders. The Android callbacks at the top drive a process-wide
 * BA dispatcher, which raises lowercase event names such as activity_create, activity_resume and
 * mnuconvertir_click. Those events reach the static underscore methods below. Each resume reloads
 * the list through _cargarpedidos. A row click stores its position in _l_indice and opens the
 * menu, and every menu handler works on that stored row. Converting checks stock (for one
 * distributor) and that the order has lines, then updates the open route. It then writes the order
 * headers and lines into the movements database and closes the screen.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * Activity for this screen: the Android callbacks only forward to processBA and its hooks, while
 * the static underscore methods hold the screen's own behaviour.
 */
public class verpedidosfacturar extends android.app.Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground: set in onCreate and onResume, cleared in onPause, and
	 * read by every static handler below, which all assume a live instance.
	 */
	public static verpedidosfacturar mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a real size, so the poll and afterFirstLayout
	 * run once per creation; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; afterFirstLayout passes
	 * it to the handler and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher created by the first onCreate and reused by later instances, so the
	 * callbacks below can use it without a null check once creation has run.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout; it stays null until afterFirstLayout, which
	 * onResume relies on to skip posting its resume message during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Entries collected by addMenuItem, which onCreateOptionsMenu turns into Android items; null
     * when none were added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to a paused instance that was not finishing, so the next onCreate can finish
     * it and only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether an activity_keypress handler exists; null means not checked yet, so the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same one-time cache, for activity_keyup.
     */
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * List of orders. Each row's value is the pedidosfac id as text, or the Integer -1 for the "no
 * orders" placeholder, which every menu handler tests so it does nothing on that row.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _ltvpedidos = null;
/**
 * Position of the last clicked row; the menu handlers read it, so it refers to row 0 until a row
 * is clicked.
 */
public static int _l_indice = 0;
/**
 * Busy flag checked by the back key; reset to 0 in _globals and _activity_create.
 */
public static int _l_procesando = 0;
/**
 * True while _cargarpedidos rebuilds the list, so the back key is swallowed until the list is
 * complete.
 */
public static boolean _l_procesandogrilla = false;
/**
 * Holders for the app's other modules; the methods below reach main, general and scale through
 * their class names.
 */
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public proprincipalesproskuevo _proprincipalesproskuevo = null;
public proprincipalesproskuevoimperdonables _proprincipalesproskuevoimperdonables = null;
public proprincipalesprosku _proprincipalesprosku = null;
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
public proprincipalescombos _proprincipalescombos = null;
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
 * Runs main's process globals through reflection, so they exist even when this screen is the first
 * one started in the process; any failure, including a missing method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
public static Class<?> getObject() {
		return verpedidosfacturar.class;
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                // Reflection keeps this call working on API levels without ActionBar; a failure is
                // only logged and the menu is still built.
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has built the menu itself, so the collected items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null) {
				mi.setIcon(bmi.drawable);
			}
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction is reached by reflection because it only exists from API 11,
                    // which the check above guards.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with the framework locale, so the item registered as
			// mnuConvertir raises mnuconvertir_click and reaches _mnuconvertir_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This code treats this id as the action bar home button: it is turned into
    // activity_actionbarhomeclick and consumed, while any other id gets the default handling.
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
    // The hook may change the menu, but its result is ignored and the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    // onStart and onStop only notify hooks; this screen's handlers get no event for them.
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, which avoids a dispatch on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
 /**
  * Listener bound to one event name: a click raises that event from the UI thread with the item
  * title as sender, and the click is always reported as handled.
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
    @Override 
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Key handling order: the hook first, then activity_keypress if it exists, and otherwise
        // Android's default behaviour.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, back is handled on a posted runnable and reported as consumed
            // at once, so the handler runs after the key event has finished.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                processBA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the handler synchronously, so its result decides whether Android
                // sees the key.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs activity_keypress for one key code, either posted through run or synchronously through
     * runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result counts as consumed. False on back also calls finish(), so when
            // _activity_keypress returns false for back, the screen is finished twice over.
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
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As in runDirectly, null or true consumes the key, but here false on back does not
			// finish the activity.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the intent that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
		// Pauses from an instance that never finished its layout, or that is no longer current,
		// are ignored so they cannot raise events meant for another instance.
		if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Closes any open message box before the pause event is raised.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (verpedidosfacturar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The finishing flag tells _activity_pause whether the user closed the screen.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so the static handlers and ResumeMessage see no current instance until onResume
        // sets it again.
        mostCurrent = null;
        // Only a paused instance that is not finishing is remembered, for a later onCreate to
        // finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped so that a destroyed instance is never finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
@Override 
	public void onResume() {
		super.onResume();
       // Taking the current slot before posting lets ResumeMessage check that this is still the
       // latest instance when it runs.
       mostCurrent = this;
       Msgbox.isDismissing = false;
       if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
       	    ResumeMessage rm = new ResumeMessage(mostCurrent);
               BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
/**
 * Raises activity_resume on a later handler pass, but only if the instance it was made for is
 * still current, so a quick pause and resume cannot resume a stale instance.
 */
private static class ResumeMessage implements Runnable {
   	private final WeakReference<Activity> activity;
   	public ResumeMessage(Activity activity) {
   		this.activity = new WeakReference<Activity>(activity);
   	}
   	public void run() {
   		verpedidosfacturar mc = mostCurrent;
   		if (mc == null || mc != activity.get())
			return;

		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (verpedidosfacturar) Resume **");
        if (mc != mostCurrent)
            return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
   	}
}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The dispatcher routes the result to whoever registered the request; the hook receives
        // only the two codes and not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
@Override
	 public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
      // Raises one activity_permissionresult per permission, paired with whether its grant result
      // is 0, which is Android's PERMISSION_GRANTED; both arrays are read with the same index.
      for (int i = 0;i < permissions.length;i++) {
        Object[] o; 
        o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
           }
      
    }
	private void afterFirstLayout() {
        // Runs only for the current instance; if a newer instance was created meanwhile, that
        // instance takes over.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.verpedidosfacturar");
        
        // Stores this instance's dispatcher weakly, so the process object does not keep a finished
        // activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each created layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: raises SHELL on the first creation and CREATE with the new objects,
        // then reinitializes the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) 
				processBA.raiseEvent2(null, true, "SHELL", false);
			
            processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.verpedidosfacturar", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first, then the globals event, then activity_create and
        // activity_resume; this is the order the screen's handlers depend on.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (verpedidosfacturar) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the create handler made another instance current, this one stops before raising
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (verpedidosfacturar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the menu now that activity_create has filled menuItems.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private static void initializeGlobals() {
		// Raises globals, which reaches _globals and resets this screen's variables before
		// activity_create.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		
	}
@Override
	public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
        
        mostCurrent = this; 
        // The first instance in the process creates processBA, loads the handler table and sets
        // the device scale. Later instances reuse these and finish any remembered paused instance
        // instead.
        if (processBA == null) {		
		    processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.verpedidosfacturar");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (verpedidosfacturar).");
				p.finish();
			}
        }
        // Marked as paused until the layout is ready and afterFirstLayout unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // No activity dispatcher is available until afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true;
        // startFromActivity itself also receives wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, copies its measured size into
	 * the layout params, then runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means Android has not measured the layout yet.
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
 * Sets the orientation, loads the layout, adds the three menu entries, and sizes the list to fill
 * the screen below its top edge, leaving a bottom margin.
 */
public static String _activity_create(boolean firstTime) throws Exception {
    new Phone();
    // small devices stay in portrait, larger ones follow the sensor
    if (scale._getscreensize(mostCurrent.activityBA) < 6.0F) {
        Phone.SetScreenOrientation(processBA, 1);
    } else {
        Phone.SetScreenOrientation(processBA, -1);
    }
    mostCurrent._activity.LoadLayout("verpedidosfacturar", mostCurrent.activityBA);
    // The saved scale main._g_escala is applied unless the activity height is exactly 282; the
    // text is parsed as a double, so a non-numeric value throws.
    if (mostCurrent._activity.getHeight() != 282) {
        scale._setscale(mostCurrent.activityBA, Double.parseDouble(main._g_escala));
    }
    mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Pedidos Facturar"));
    // These event prefixes become mnuconvertir_click, mnuveritems_click and mnuvolver_click.
    mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Convertir a pedido"), "mnuConvertir");
    mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Ver Productos"), "mnuVerItems");
    mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"), "mnuVolver");
    // Full screen width less 10 pixels.
    mostCurrent._ltvpedidos.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - 10);
    // Height example: activity 1000 px, list top 100 px, 10 dip = 20 px and a scale factor of 1
    // give 1000 - 100 - 20 = 880 px.
    double alturaLibre = mostCurrent._activity.getHeight() - mostCurrent._ltvpedidos.getTop();
    double margen = Common.DipToCurrent(10);
    mostCurrent._ltvpedidos.setHeight((int) (alturaLibre - margen * scale._getscalefactor(mostCurrent.activityBA)));
    mostCurrent._ltvpedidos.setLeft(0);
    mostCurrent._ltvpedidos.setFastScrollEnabled(true);
    // The list, its scroll background and the activity all use the colour built from main's three
    // components.
    mostCurrent._ltvpedidos.setColor(Colors.RGB(main._g_rojo, main._g_verde, main._g_azul));
    mostCurrent._ltvpedidos.setScrollingBackgroundColor(Colors.RGB(main._g_rojo, main._g_verde, main._g_azul));
    mostCurrent._activity.setColor(Colors.RGB(main._g_rojo, main._g_verde, main._g_azul));
    _l_procesando = 0;
    return "";
}

/**
 * Returning true keeps the key from Android; returning false for back lets the framework also call
 * finish().
 */
public static boolean _activity_keypress(int keyCode) throws Exception {
    boolean consumed = false;
    if (keyCode == KeyCodes.KEYCODE_BACK) {
        // back is ignored while the list is being loaded or processed
        if (_l_procesando == 0 && !_l_procesandogrilla) {
            // Clears the selected client in main before leaving.
            main._g_clienteseleccionado = "";
            mostCurrent._activity.Finish();
        } else {
            consumed = true;
        }
    } else if (keyCode == KeyCodes.KEYCODE_MENU) {
        // The menu key is swallowed, so the menu opens only through a row click.
        consumed = true;
    }
    return consumed;
}

public static String _activity_pause(boolean userClosed) throws Exception {
    return "";
}

public static String _activity_resume() throws Exception {
    // The list is reloaded on every resume, so orders converted elsewhere drop out when the user
    // returns here.
    _cargarpedidos();
    return "";
}

// fills the list with the pending orders of the current user that have not been converted yet
public static String _cargarpedidos() throws Exception {
    // Raised before any query so that back is ignored until the list is complete.
    _l_procesandogrilla = true;
    SQL.CursorWrapper pedidosFac = new SQL.CursorWrapper();
    SQL.CursorWrapper documento = new SQL.CursorWrapper();
    SQL.CursorWrapper cliente = new SQL.CursorWrapper();
    String clicod = "";
    String cliraz = "";
    String clidir = "";
    CanvasWrapper.BitmapWrapper iconoPedido = new CanvasWrapper.BitmapWrapper();
    iconoPedido.Initialize(File.getDirAssets(), "pedido.png");
    CanvasWrapper.BitmapWrapper iconoVenta = new CanvasWrapper.BitmapWrapper();
    iconoVenta.Initialize(File.getDirAssets(), "venta.png");
    // Rows are 110 dip tall to fit the five text lines built below.
    mostCurrent._ltvpedidos.getSingleLineLayout().setItemHeight(Common.DipToCurrent(110));
    mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTextSize(17.0F);
    LabelWrapper etiqueta = mostCurrent._ltvpedidos.getSingleLineLayout().Label;
    etiqueta.setTextColor(Colors.White);
    etiqueta.setGravity(Gravity.BOTTOM);
    etiqueta.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
    mostCurrent._ltvpedidos.setFastScrollEnabled(true);
    mostCurrent._ltvpedidos.Clear();
    // Becomes 1 once a not-yet-converted row is added; 0 after the loop means every row was
    // already converted, so the placeholder is shown.
    int hayPendientes = 0;
    // The numeric user code is placed straight into the query; ORDER BY pedid lists the smallest
    // ids first.
    String consulta = "SELECT * FROM pedidosfac WHERE usucodalt = " + BA.NumberToString(main._g_usuario)
            + " ORDER BY pedid";
    pedidosFac.setObject(main._sql.ExecQuery(consulta));
    if (pedidosFac.getRowCount() > 0) {
        int ultimo = pedidosFac.getRowCount() - 1;
        for (int fila = 0; fila <= ultimo; fila++) {
            pedidosFac.setPosition(fila);
            // cliid is trimmed on both sides of the comparison. When no client matches, clicod,
            // cliraz and clidir keep the previous row's values, or stay empty on the first row.
            String consultaCliente = "SELECT * FROM clientes WHERE trim(cliid) = '"
                    + escapeSql(pedidosFac.GetString("cliid").trim()) + "'";
            cliente.setObject(main._sql.ExecQuery(consultaCliente));
            if (cliente.getRowCount() > 0) {
                cliente.setPosition(0);
                clicod = cliente.GetString("clicod");
                cliraz = cliente.GetString("cliraz");
                clidir = cliente.GetString("clidir");
            }
            cliente.Close();
            // An order that is not annulled and whose pedobs holds "PEDIDO E-ORDERING: " plus the
            // 15-width pedid text, the same text _mnuconvertir_click writes, counts as converted
            // and is left out.
            documento.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidos WHERE trim(pedobs) = 'PEDIDO E-ORDERING: "
                    + general._zeropad(mostCurrent.activityBA,
                    (int) Double.parseDouble(pedidosFac.GetString("pedid")), 15) + "' AND pedanu <> 1"));
            if (documento.getRowCount() > 0) {
                // already converted to an order
                documento.Close();
            } else {
                documento.Close();
                // For an order not converted yet, a non-annulled invoice with the same text only
                // adds the (FACTURADO) suffix; the row is still listed.
                documento.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM facturas WHERE trim(facobs) = 'PEDIDO E-ORDERING: "
                        + general._zeropad(mostCurrent.activityBA,
                        (int) Double.parseDouble(pedidosFac.GetString("pedid")), 15) + "' AND facanu <> 1"));
                if (documento.getRowCount() > 0) {
                    String numero = general._zeropad(mostCurrent.activityBA,
                            (int) Double.parseDouble(pedidosFac.GetString("pedid")), 15);
                    String codigo = clicod.trim();
                    String razon = general._leftchars(mostCurrent.activityBA, cliraz, 30L);
                    // The row value is the pedid text, which the menu handlers put back into their
                    // queries; the client name and address are cut to 30 characters by _leftchars.
                    mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence("Nro.: " + numero + "\nC\u00f3digo: " + codigo + "\n"
                            + razon + "\n" + general._leftchars(mostCurrent.activityBA, clidir, 30L) + "\nFecha: "
                            + pedidosFac.GetString("pedfec") + " (FACTURADO)"), pedidosFac.GetString("pedid"));
                } else {
                    String numero = general._zeropad(mostCurrent.activityBA,
                            (int) Double.parseDouble(pedidosFac.GetString("pedid")), 15);
                    String codigo = clicod.trim();
                    String razon = general._leftchars(mostCurrent.activityBA, cliraz, 30L);
                    mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence("Nro.: " + numero + "\nC\u00f3digo: " + codigo + "\n"
                            + razon + "\n" + general._leftchars(mostCurrent.activityBA, clidir, 30L) + "\nFecha: "
                            + pedidosFac.GetString("pedfec")), pedidosFac.GetString("pedid"));
                }
                // Closed again because both branches above use documento for the facturas query.
                documento.Close();
                hayPendientes = 1;
            }
        }
        if (hayPendientes == 0) {
            mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence("No existen pedidos por facturar."), -1);
        }
    } else {
        mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence("No existen pedidos por facturar."), -1);
    }
    pedidosFac.Close();
    // Selects the first row, which is the placeholder when nothing is pending.
    mostCurrent._ltvpedidos.SetSelection(0);
    _l_procesandogrilla = false;
    return "";
}

public static String _globals() throws Exception {
    // Resets the list wrapper and the flags for a new instance; this runs before _activity_create
    // loads the layout.
    mostCurrent._ltvpedidos = new ListViewWrapper();
    _l_indice = 0;
    _l_procesando = 0;
    _l_procesandogrilla = false;
    return "";
}

public static String _ltvpedidos_itemclick(int position, Object value) throws Exception {
    // Stores the clicked position and opens the options menu; the menu entry chosen next works on
    // that row.
    _l_indice = position;
    mostCurrent._activity.OpenMenu();
    return "";
}

public static String _ltvpedidos_itemlongclick(int position, Object value) throws Exception {
    // A long press behaves the same as a tap.
    _l_indice = position;
    mostCurrent._activity.OpenMenu();
    return "";
}

/**
 * Converts the selected pedidosfac order after a Si answer. The steps are a stock check for one
 * distributor, a check that the order has lines, and an update of the open route. A loop then
 * writes one order header and up to _g_cantitemsped lines per pass, committed per order, and the
 * screen closes afterwards.
 */
public static String _mnuconvertir_click() throws Exception {
    new SQL.CursorWrapper();
    SQL.CursorWrapper listas = new SQL.CursorWrapper();
    SQL.CursorWrapper precios = new SQL.CursorWrapper();
    SQL.CursorWrapper cliente = new SQL.CursorWrapper();
    SQL.CursorWrapper producto = new SQL.CursorWrapper();
    // The date dialog is only filled and read back, so fecha holds today's day, month and year
    // joined by slashes without padding; it goes into pedfec and pedfecalt.
    InputDialog.DateDialog fechaDialog = new InputDialog.DateDialog();
    fechaDialog.setYear(DateTime.GetYear(DateTime.getNow()));
    fechaDialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
    fechaDialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
    String fecha = BA.NumberToString(fechaDialog.getDayOfMonth()) + "/" + BA.NumberToString(fechaDialog.getMonth()) + "/"
            + BA.NumberToString(fechaDialog.getYear());
    // The delivery date comes from general.getNextBusinessDay and is stored in pedfecent.
    String fechaEntrega = general.getNextBusinessDay(mostCurrent.activityBA);
    // The -1 placeholder row does nothing.
    if (!mostCurrent._ltvpedidos.GetItem(_l_indice).equals(-1)) {
        int respuesta = Common.Msgbox2(BA.ObjectToCharSequence("Desea convertir a pedido."),
                BA.ObjectToCharSequence("Ventas PDA"), "Si", "", "No",
                Common.LoadBitmap(File.getDirAssets(), "logoventaspda.png").getObject(), mostCurrent.activityBA);
        // Any answer other than Si leaves all data unchanged.
        if (respuesta == DialogResponse.POSITIVE) {
            SQL.CursorWrapper pedido = new SQL.CursorWrapper();
            SQL.CursorWrapper detalle = new SQL.CursorWrapper();
            if (!mostCurrent._ltvpedidos.GetItem(_l_indice).equals(-1)) {
                pedido.setObject(main._sql.ExecQuery("SELECT * FROM pedidosfac WHERE pedid = "
                        + BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))));
                if (pedido.getRowCount() > 0) {
                    pedido.setPosition(0);
                    // this distributor does not allow converting orders without stock
                    if (main._g_nrodis == 515) {
                        String sinStock = "";
                        detalle.setObject(main._sql.ExecQuery("SELECT * FROM pedidosdetallefac WHERE pedid = "
                                + BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))));
                        if (detalle.getRowCount() > 0) {
                            int ultimo = detalle.getRowCount() - 1;
                            for (int fila = 0; fila <= ultimo; fila++) {
                                detalle.setPosition(fila);
                                // Products are matched by procod against the line's proid; a line
                                // without a matching product is not checked.
                                producto.setObject(main._sql.ExecQuery("SELECT * FROM productos WHERE trim(procod) = '"
                                        + escapeSql(detalle.GetString("proid").trim()) + "'"));
                                if (producto.getRowCount() > 0) {
                                    producto.setPosition(0);
                                    double stock = general._getavailablestock(mostCurrent.activityBA,
                                            producto.GetString("proid"));
                                    // Example: quantity 12 against an available 10 adds that
                                    // product's code to the message, while 10 against 10 passes.
                                    if (detalle.GetDouble("peddetcan") > stock) {
                                        sinStock = sinStock + "Producto fuera de stock (" + producto.GetString("procod") + ")\n";
                                    }
                                }
                                producto.Close();
                            }
                        }
                        detalle.Close();
                        if (!sinStock.equals("")) {
                            Common.Msgbox(BA.ObjectToCharSequence(sinStock + "\nEl pedido no puede ser facturado."),
                                    BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
                            return "";
                        }
                    }
                    detalle.setObject(main._sql.ExecQuery("SELECT * FROM pedidosdetallefac WHERE pedid = "
                            + BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))));
                    // An order with no lines is refused before any route or order data is written.
                    if (detalle.getRowCount() == 0) {
                        detalle.Close();
                        Common.Msgbox(BA.ObjectToCharSequence("Pedido sin productos."),
                                BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
                        return "";
                    }
                    SQL.CursorWrapper ruta = new SQL.CursorWrapper();
                    int rutaId = 0;
                    int rutid = 0;
                    String rutdes = "";
                    InputDialog.DateDialog fechaRutaDialog = new InputDialog.DateDialog();
                    // Only the first open route (rutestado = 1) of the current user is used;
                    // without one, rutaId and rutid stay 0 and rutdes stays empty in the new
                    // orders.
                    ruta.setObject(main._sqlmovimientos.ExecQuery("SELECT id FROM rutaspda WHERE rutusucodape = "
                            + BA.NumberToString(main._g_usuario) + " AND rutestado = 1"));
                    if (ruta.getRowCount() > 0) {
                        ruta.setPosition(0);
                        rutaId = ruta.GetInt("id");
                        ruta.Close();
                        ruta.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM rutasclientespda WHERE id = "
                                + BA.NumberToString(rutaId) + " AND trim(cliid) = '"
                                + escapeSql(pedido.GetString("cliid").trim()) + "'"));
                        // When the client is not on the route, the orders still get rutaId, but
                        // rutid stays 0 and rutdes stays empty.
                        if (ruta.getRowCount() > 0) {
                            // marks the client of the open route as visited with a sale
                            ruta.setPosition(0);
                            fechaRutaDialog.setYear(DateTime.GetYear(DateTime.getNow()));
                            fechaRutaDialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
                            fechaRutaDialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
                            String fechaRuta = BA.NumberToString(fechaRutaDialog.getDayOfMonth()) + "/"
                                    + BA.NumberToString(fechaRutaDialog.getMonth()) + "/"
                                    + BA.NumberToString(fechaRutaDialog.getYear());
                            SQL.CursorWrapper rutaDatos = new SQL.CursorWrapper();
                            rutaDatos.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM rutaspda WHERE id ="
                                    + BA.NumberToString(rutaId)));
                            if (rutaDatos.getRowCount() > 0) {
                                rutaDatos.setPosition(0);
                                rutid = rutaDatos.GetInt("rutid");
                                rutdes = rutaDatos.GetString("rutdes");
                            }
                            rutaDatos.Close();
                            // Records the visit time, clears any no-sale reason and sets rutventa
                            // = 1 for this client on the route.
                            main._sqlmovimientos.ExecNonQuery("UPDATE rutasclientespda SET rutfecmov = '" + fechaRuta
                                    + "', ruthormov = '" + DateTime.Time(DateTime.getNow())
                                    + "', motid = 0, motdes = '', motobs = '', rutventa = 1 WHERE id = "
                                    + BA.NumberToString(rutaId) + " AND trim(cliid) = '"
                                    + escapeSql(pedido.GetString("cliid").trim()) + "'");
                        }
                        ruta.Close();
                    } else {
                        ruta.Close();
                    }
                    // the order is split into several orders of at most _g_cantitemsped items each
                    int desde = 0;
                    while (true) {
                        SQL.CursorWrapper numeros = new SQL.CursorWrapper();
                        // Each pass takes the number stored in numeros, adds one and writes it
                        // back, so every split order gets its own id. With an empty numeros table,
                        // the value already held in main._g_pedido is incremented. This update
                        // runs outside the transaction opened below.
                        numeros.setObject(main._sqlnumeros.ExecQuery("SELECT * FROM numeros"));
                        if (numeros.getRowCount() > 0) {
                            numeros.setPosition(0);
                            main._g_pedido = numeros.GetInt("pedido");
                        }
                        numeros.Close();
                        main._g_pedido++;
                        main._sqlnumeros.ExecNonQuery("UPDATE numeros SET pedido = " + BA.NumberToString(main._g_pedido));
                        cliente.setObject(main._sql.ExecQuery("SELECT * FROM clientes WHERE trim(cliid) = '"
                                + escapeSql(pedido.GetString("cliid").trim()) + "'"));
                        // If the client is missing, no header is written and the loop ends; the
                        // numeros increment from this pass is kept.
                        if (cliente.getRowCount() > 0) {
                            cliente.setPosition(0);
                            String lisdes = "";
                            // The price list description is looked up once per order and stays
                            // empty when the list id has no entry.
                            listas.setObject(main._sql.ExecQuery("SELECT * FROM listasprecios WHERE lisid = "
                                    + cliente.GetString("lisid")));
                            if (listas.getRowCount() > 0) {
                                listas.setPosition(0);
                                lisdes = listas.GetString("lisdes");
                            }
                            listas.Close();
                            // The header and its lines are written in one transaction, committed
                            // after the line loop.
                            main._sqlmovimientos.ExecNonQuery("BEGIN TRANSACTION;");
                            // Values are appended in the same order as this column list, so adding
                            // or moving a column means changing both together.
                            String insertPedido = "INSERT INTO pedidos (pedid, pedsuc, pednum, pedfec, cliid, cliraz, lisid, lisdes, traid, pedanu, pedfecent, pedobs, pedtot, pedlatitud, pedlongitud, rutid, forid, clicod, pedsubtot, peddespor, peddesimp,"
                                    + "trades, rutdes, fordes, rutidenviar, disid, pedhoralt, pedfecalt, usunomalt, usucodalt, facturanumero, pedpagado) VALUES (";
                            // The new number is used for both pedid and pednum.
                            insertPedido = insertPedido + BA.NumberToString(main._g_pedido) + ",";
                            insertPedido = insertPedido + BA.NumberToString(main._g_sucursal) + ",";
                            insertPedido = insertPedido + BA.NumberToString(main._g_pedido) + ",";
                            insertPedido = insertPedido + "'" + fecha + "',";
                            insertPedido = insertPedido + "'" + escapeSql(cliente.GetString("cliid")) + "',";
                            insertPedido = insertPedido + "'" + escapeSql(cliente.GetString("cliraz")) + "',";
                            insertPedido = insertPedido + cliente.GetString("lisid") + ",";
                            insertPedido = insertPedido + "'" + escapeSql(lisdes) + "',";
                            insertPedido = insertPedido + BA.NumberToString(main._g_traid) + ",";
                            insertPedido = insertPedido + "0,";
                            insertPedido = insertPedido + "'" + fechaEntrega + "',";
                            // pedobs carries the source id as "PEDIDO E-ORDERING: " plus the
                            // 15-width text of the row value. _cargarpedidos searches for this
                            // exact text to hide converted orders, so both places must build it
                            // the same way.
                            insertPedido = insertPedido + "'PEDIDO E-ORDERING: " + general._zeropad(mostCurrent.activityBA,
                                    (int) BA.ObjectToNumber(mostCurrent._ltvpedidos.GetItem(_l_indice)), 15) + "',";
                            // pedtot starts at 0; each line written below is also passed to
                            // general._actualizardetallepedido with this order's id.
                            insertPedido = insertPedido + "0,";
                            insertPedido = insertPedido + "'',";
                            insertPedido = insertPedido + "'',";
                            insertPedido = insertPedido + BA.NumberToString(rutid) + ",";
                            insertPedido = insertPedido + "0,";
                            insertPedido = insertPedido + "'" + escapeSql(cliente.GetString("clicod")) + "',";
                            insertPedido = insertPedido + "0,";
                            insertPedido = insertPedido + "0,";
                            insertPedido = insertPedido + "0,";
                            insertPedido = insertPedido + "'',";
                            insertPedido = insertPedido + "'" + escapeSql(rutdes) + "',";
                            insertPedido = insertPedido + "'',";
                            insertPedido = insertPedido + BA.NumberToString(rutaId) + ",";
                            insertPedido = insertPedido + BA.NumberToString(main._g_device) + ",";
                            insertPedido = insertPedido + "'" + DateTime.Time(DateTime.getNow()) + "',";
                            insertPedido = insertPedido + "'" + fecha + "',";
                            insertPedido = insertPedido + "'" + escapeSql(main._g_usuarionombre) + "',";
                            insertPedido = insertPedido + BA.NumberToString(main._g_usuario) + ",";
                            insertPedido = insertPedido + "'',";
                            insertPedido = insertPedido + "0)";
                            main._sqlmovimientos.ExecNonQuery(insertPedido);
                            // agregados counts every row tried in this pass, including rows
                            // skipped for lacking a product or a price, so a pass can write fewer
                            // than _g_cantitemsped lines.
                            int agregados = 0;
                            int ultimo = detalle.getRowCount() - 1;
                            int fila = desde;
                            while (fila <= ultimo) {
                                agregados++;
                                detalle.setPosition(fila);
                                producto.setObject(main._sql.ExecQuery("SELECT * FROM productos WHERE trim(procod) = '"
                                        + escapeSql(detalle.GetString("proid").trim()) + "'"));
                                if (producto.getRowCount() > 0) {
                                    producto.setPosition(0);
                                    // The first price row by orden is the one used.
                                    String consultaPrecio = "SELECT * FROM listaspreciosdetalle WHERE lisid = "
                                            + cliente.GetString("lisid") + " AND proid = '"
                                            + escapeSql(producto.GetString("proid")) + "' ORDER BY orden";
                                    precios.setObject(main._sql.ExecQuery(consultaPrecio));
                                    // A product with no price row in the client's list gets no
                                    // line.
                                    if (precios.getRowCount() > 0) {
                                        precios.setPosition(0);
                                        String insertDetalle = "INSERT INTO pedidosdetalle (pedid, proid, procod, prodes, peddetcan, peddetcansc, peddetcandev, peddetpu, peddetpordes, peddetimpdes, peddettot, peddetpordes2, peddetpordes3, peddetalicuota, presid, presdes, prescan, bultounidad) VALUES (";
                                        insertDetalle = insertDetalle + BA.NumberToString(main._g_pedido) + ",'"
                                                + escapeSql(producto.GetString("proid")) + "','"
                                                + escapeSql(producto.GetString("procod")) + "','"
                                                + escapeSql(producto.GetString("prodes")) + "',";
                                        insertDetalle = insertDetalle + BA.NumberToString(detalle.GetDouble("peddetcan")) + ",";
                                        insertDetalle = insertDetalle + "0,";
                                        insertDetalle = insertDetalle + "0,";
                                        // The price is rounded to main._g_decimales places; for
                                        // example, 12.346 with 2 decimals becomes 12.35.
                                        double precio = precios.GetDouble("lispredetprecio");
                                        insertDetalle = insertDetalle + BA.NumberToString(Common.Round2(precio,
                                                main._g_decimales)) + ",";
                                        insertDetalle = insertDetalle + "0,";
                                        insertDetalle = insertDetalle + "0,";
                                        insertDetalle = insertDetalle + "0,";
                                        insertDetalle = insertDetalle + "0,";
                                        insertDetalle = insertDetalle + "0,";
                                        insertDetalle = insertDetalle + BA.NumberToString(producto.GetDouble("proalicuota")) + ",";
                                        // Fixed presentation values: id 1, description 'X1',
                                        // quantity 1.
                                        insertDetalle = insertDetalle + "1,";
                                        insertDetalle = insertDetalle + "'X1',";
                                        insertDetalle = insertDetalle + "1,";
                                        insertDetalle = insertDetalle + "'')";
                                        main._sqlmovimientos.ExecNonQuery(insertDetalle);
                                        // line and order totals; arguments in the order general's own callers pass them (price, rate, internal tax, units, quantity)
                                        general._actualizardetallepedido(mostCurrent.activityBA, 0, Common.Round2(precio, main._g_decimales), producto.GetDouble("proalicuota"), producto.GetDouble("proimpinterno"), 1, detalle.GetDouble("peddetcan"), 0, main._g_pedido, producto.GetString("proid"));
                                    }
                                    precios.Close();
                                }
                                producto.Close();
                                // Until the pass holds _g_cantitemsped rows, move on to the next
                                // row. A limit of 0 or below is never reached, because agregados
                                // is at least 1, so then all rows go into one order.
                                if (agregados != main._g_cantitemsped) {
                                    fila++;
                                    continue;
                                }
                                // When the limit is hit on the last row, desde is not moved, but
                                // the check after the commit ends the loop anyway.
                                if (fila < detalle.getRowCount() - 1) {
                                    desde = fila + 1;
                                }
                                break;
                            }
                            main._sqlmovimientos.ExecNonQuery("COMMIT;");
                            // fila at or past the last row means every line has been written; with
                            // 4 lines and a limit of 2, the second pass stops on row 3 and the
                            // loop ends here.
                            if (fila >= detalle.getRowCount() - 1) {
                                break;
                            }
                        } else {
                            cliente.Close();
                            break;
                        }
                        cliente.Close();
                    }
                    detalle.Close();
                }
                pedido.Close();
                // Also reached when pedido had no row, so the toast and close happen even if
                // nothing was written.
                Common.ToastMessageShow(BA.ObjectToCharSequence("Pedido convertido..."), false);
                mostCurrent._activity.Finish();
            }
        }
    }
    return "";
}

/**
 * Shows the selected order's lines as "(code) description = quantity", one per line, followed by a
 * count. Lines whose product is not found are left out of both, and nothing is shown when none
 * match.
 */
public static String _mnuveritems_click() throws Exception {
    SQL.CursorWrapper detalle = new SQL.CursorWrapper();
    SQL.CursorWrapper producto = new SQL.CursorWrapper();
    if (!mostCurrent._ltvpedidos.GetItem(_l_indice).equals(-1)) {
        String lista = "";
        detalle.setObject(main._sql.ExecQuery("SELECT * FROM pedidosdetallefac WHERE pedid = "
                + BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))));
        int cantidad = 0;
        if (detalle.getRowCount() > 0) {
            int ultimo = detalle.getRowCount() - 1;
            for (int fila = 0; fila <= ultimo; fila++) {
                detalle.setPosition(fila);
                producto.setObject(main._sql.ExecQuery("SELECT * FROM productos WHERE trim(procod) = '"
                        + escapeSql(detalle.GetString("proid").trim()) + "'"));
                if (producto.getRowCount() > 0) {
                    producto.setPosition(0);
                    lista = lista + "(" + producto.GetString("procod").trim() + ") " + producto.GetString("prodes").trim()
                            + " = " + BA.NumberToString(detalle.GetDouble("peddetcan")) + "\n";
                    cantidad++;
                }
                producto.Close();
            }
        }
        detalle.Close();
        if (cantidad > 0) {
            Common.Msgbox(BA.ObjectToCharSequence(lista + "\nCantidad Items: " + BA.NumberToString(cantidad)),
                    BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
        }
    }
    return "";
}

public static String _mnuvolver_click() throws Exception {
    // Closes the screen; onPause then raises activity_pause with the finishing flag set.
    mostCurrent._activity.Finish();
    return "";
}

public static String _process_globals() throws Exception {
    return "";
}

// doubles single quotes so text values can be placed inside SQL string literals
private static String escapeSql(String value) {
    return value == null ? null : value.replace("'", "''");
}
}
