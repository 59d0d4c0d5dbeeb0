/*
 * Builds an end-of-day settlement report ("rendición") and shows it in an activity with a progress
 * bar. The report lists invoices and their credit notes, receipts, expenses, a sales-target line
 * and cheques, read from main._sqlmovimientos and main._sql. It is sent either as text to a
 * Bluetooth serial printer or drawn into a multi-page PDF that is handed to a viewer. The
 * lifecycle code follows the BA runtime: onCreate waits for the first layout, then raises globals,
 * activity_create and activity_resume, which reach the static underscore methods below. The two
 * click handlers share the static flag _l_genpdfrendicion with _generarrendicion. For printing,
 * _conectarimpresora connects the shared _serial, and the Printer connected event
 * (_printer_connected) opens _tw on its stream before the report is built.
 */
package vpda.ventaspda;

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
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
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
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * Activity that hosts the settlement screen. UI events arrive through processBA and the static
 * underscore methods, which reach the views through mostCurrent.
 */
public class informerendicion extends Activity implements B4AActivity{
	/**
	 * The instance that is currently live. It is set in onCreate and onResume and cleared in
	 * onPause. Static code such as _generarrendicion dereferences it, so it must not be null while
	 * a report is running.
	 */
	public static informerendicion mostCurrent;
	/**
	 * Guards WaitForLayout so the first-layout work runs at most once per instance; onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as
	 * firstTime, so the Bluetooth admin and serial port are initialised once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object. It is created by the first onCreate in the process and reused
	 * by later instances, so the static report state outlives activity recreation.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime tied to the layout. It stays null until afterFirstLayout runs, and
     * onResume relies on that to tell a first resume from a later one.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate uses it
     * to finish that stale instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process globals, created in _process_globals. _serial carries the printer connection and _tw
     * is the text writer that every printer-mode line goes through.
     */
    public static Serial.BluetoothAdmin _bm = null;
public static Serial _serial = null;
public static File.TextWriterWrapper _tw = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * Output mode for _generarrendicion: true builds the PDF text and false writes to _tw.
 * _activity_create and _globals reset it to false, and only _lbpdf_click sets it to true.
 */
public static boolean _l_genpdfrendicion = false;
public Common __c = null;
/**
 * Cursor reused in turn for invoices, then receipts joined to their comprobantes, then cheques. It
 * is a field so that _printer_connected can close it after the report returns.
 */
public SQL.CursorWrapper _aux_fac = null;
public ProgressBarWrapper _proprogreso = null;
public LabelWrapper _lbimprimiendo = null;
public ButtonWrapper _btncancelar = null;
public LabelWrapper _lbimpresora = null;
public LabelWrapper _lbpdf = null;
/**
 * References to the app's other modules stay null here. The code calls their static members
 * directly, for example main._g_usuario and general._zeropad.
 */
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
     * Creates the process runtime on first use, or finishes a stale paused instance. It then
     * installs an empty BALayout and schedules WaitForLayout, because activity_create needs a
     * measured layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // First creation in this process: build the shared BA, load its hooks and record the
        // display density used for scaling.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.informerendicion");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            // Only a different, still-reachable instance is finished. A recreated activity never
            // finishes itself.
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (informerendicion).");
                p.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout raises the resume event. This keeps
        // events from the process runtime away from a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

/**
 * Polls every 5 ms until the layout has a nonzero width. It then fixes the layout parameters to
 * the measured size and runs afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
        if (mostCurrent == null)
            return;
        
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
		}
		else {
			// Pinning the measured height and width stops later layout passes from changing the
			// size that LoadLayout and scaling were computed against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
/**
 * Runs only for the current instance. It builds the activity BA and wrapper, then raises process
 * globals, globals, activity_create(isFirst) and activity_resume, in that order.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.informerendicion");

	
	// The process runtime reaches this activity through a weak reference, so it does not keep a
	// finished activity alive.
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode the SHELL and CREATE events are raised first, and the activity wrapper is
    // rebound to the shell before the normal create sequence.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.informerendicion", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals come before activity globals, so _bm, _serial and _tw exist when
    // _activity_create initialises them on the first run.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (informerendicion) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// onPause can clear mostCurrent while the create event runs. Resume is raised only if this
		// instance is still the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (informerendicion) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added
        // during create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Collects menu items as they are added. They are turned into real menu entries in
	 * onCreateOptionsMenu.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Failures of the reflective call are logged and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles menu creation stops the default building of items.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Without collected items the method returns false, so no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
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
			// Each item raises "<eventname>_click" with the name lower-cased using BA.cul, passing
			// the item's title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button goes to activity_actionbarhomeclick. Every other item falls through to the
    // platform.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the item's named click event on the UI thread and always reports the
	 * click as handled.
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
		return informerendicion.class;
	}
    /**
     * Cached results of subExists. null means the lookup has not been done yet, so each lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK &&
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
     * Raises activity_keypress for one key code, either posted (Back) or inline (other keys).
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. A false result for Back finishes the
            // activity. _activity_keypress returns true for Back, so the hardware Back key never
            // closes this screen.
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
	/**
	 * Same pattern for key-up: the event is raised only when an activity_keyup handler exists, and
	 * a null or true result consumes the key.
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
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
        BA.LogInfo("** Activity (informerendicion) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate, so the reference is
		// dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Posted resume event that holds the activity weakly. It is skipped if another instance has
     * become current, or none is, by the time it runs.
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
            BA.LogInfo("** Activity (informerendicion) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Results go to the process runtime first, and then to hooks with only the request and
        // result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and replaces the view and cursor wrappers with
	 * fresh ones.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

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
 * Calls main.initializeProcessGlobals through reflection. Any failure is rethrown as a
 * RuntimeException, which stops activity creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Loads the layout, scales its views, sets the title and puts the screen in its idle state. The
 * Bluetooth admin and serial port are initialised only on the first run in the process.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Phone _ph = null;
_ph = new Phone();
// small screens are locked to portrait
if (scale._getscreensize(mostCurrent.activityBA)<6.0F) { 
_ph.SetScreenOrientation(processBA,(int) (1));
 }else {
_ph.SetScreenOrientation(processBA,(int) (-1));
 };
// LoadLayout binds the views from the layout to the fields used below, so it must run before any
// scaling call.
mostCurrent._activity.LoadLayout("informerendicion",mostCurrent.activityBA);
// The global scale is a string parsed with Double.parseDouble, so a value that is not numeric
// throws here.
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._proprogreso.getObject()));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbimprimiendo.getObject()));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btncancelar.getObject()));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbimpresora.getObject()));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbpdf.getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Imprimir Rendición"));
if (_firsttime) { 
// The static objects keep their event prefixes for the whole process. The serial's "Printer"
// prefix is what routes connection results to _printer_connected.
_bm.Initialize(processBA,"BlueTooth");
_serial.Initialize("Printer");
 };
// Idle state: cancel visible, progress and "printing" label hidden, both output buttons enabled,
// printer mode selected.
mostCurrent._btncancelar.setVisible(Common.True);
mostCurrent._lbimprimiendo.setVisible(Common.False);
mostCurrent._proprogreso.setVisible(Common.False);
mostCurrent._lbimpresora.setEnabled(Common.True);
mostCurrent._lbpdf.setEnabled(Common.True);
_l_genpdfrendicion = Common.False;
return "";
}
/**
 * Returning true for Back makes HandleKeyDelayed consume the key, so the hardware Back key never
 * leaves the screen. Returning false for other keys lets the platform handle them.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
return Common.True;
 }else {
return Common.False;
 }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the writer and disconnects the serial port before leaving. Exceptions, for example from a
 * writer never opened, are only recorded in lastException.
 */
public static String  _btncancelar_click() throws Exception{
try { 
_tw.Close();
_serial.Disconnect();
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs on each creation through the globals event. It gives every view and cursor field a new
 * wrapper that LoadLayout then binds, and resets the mode to printer.
 */
public static String  _globals() throws Exception{
mostCurrent._aux_fac = new SQL.CursorWrapper();
mostCurrent._proprogreso = new ProgressBarWrapper();
mostCurrent._lbimprimiendo = new LabelWrapper();
mostCurrent._btncancelar = new ButtonWrapper();
mostCurrent._lbimpresora = new LabelWrapper();
mostCurrent._lbpdf = new LabelWrapper();
_l_genpdfrendicion = false;
return "";
}
/**
 * Writes the whole report in one pass, either into _contenidopdf or line by line to _tw, in this
 * order: header, invoices, receipts, expenses, totals, sales target, cheques. In PDF mode it then
 * renders, saves and opens the file. In printer mode it ends with form feeds. Any exception ends
 * in the catch, which reports the error and closes the activity.
 */
public static String  _generarrendicion() throws Exception{
String _contenidopdf = "";
double _totalcontado = 0;
double _totalctacte = 0;
double _pagosctacte = 0;
double _pagoscontado = 0;
InputDialog.DateDialog _dd = null;
SQL.CursorWrapper _aux_bancos = null;
SQL.CursorWrapper _aux_notas = null;
SQL.CursorWrapper _aux_objetivo = null;
SQL.CursorWrapper _aux_productos = null;
SQL.CursorWrapper _aux_cantidad = null;
SQL.CursorWrapper _aux_gastos = null;
double _gastos = 0;
String _crlf = "";
int _progreso = 0;
int _k = 0;
PdfDocumentWrapper _pdf = null;
String _estado = "";
double _totalnotas = 0;
String _tipofac = "";
String _numerofac = "";
String _fechafac = "";
String _anulada = "";
SQL.CursorWrapper _aux_cond = null;
String _condicioniva = "";
String _cliente = "";
String _horaemision = "";
String _total = "";
String _nrorecibo = "";
String _nrocomprob = "";
String _recfec = "";
String _cliraz = "";
String _comimp = "";
String _gasfec = "";
String _gasdes = "";
String _gashora = "";
String _gasimp = "";
int _cantidadvendida = 0;
int _cantcheques = 0;
double _totcheques = 0;
String _bandes = "";
String _numcheque = "";
String _ipmote = "";
int _px = 0;
B4XViewWrapper.B4XFont _fnt = null;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
CanvasWrapper.RectWrapper _r = null;
File.OutputStreamWrapper _out = null;
IntentWrapper _in = null;
Phone _ph = null;
_dd = new InputDialog.DateDialog();
_aux_bancos = new SQL.CursorWrapper();
_aux_notas = new SQL.CursorWrapper();
_aux_objetivo = new SQL.CursorWrapper();
_aux_productos = new SQL.CursorWrapper();
_aux_cantidad = new SQL.CursorWrapper();
_aux_gastos = new SQL.CursorWrapper();
_gastos = 0;
// Every line ends in CR LF. The PDF step later splits the accumulated text on this same separator
// to form pages.
_crlf = BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)));
// Progress starts at 10 and is never reset between sections, so the bar keeps cycling across the
// whole report.
_progreso = (int) (10);
mostCurrent._proprogreso.setProgress(_progreso);
// The date dialog is never shown. It only holds today's year, month and day for the header.
_dd.setYear(DateTime.GetYear(DateTime.getNow()));
_dd.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dd.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
try { 
// The PDF document and its first page are created before any text exists. Later pages are started
// only during rendering.
if (_l_genpdfrendicion==Common.True) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Generando PDF..."),Common.False);
_pdf = new PdfDocumentWrapper();
_pdf.Initialize();
// The first page. The text is rendered later, 70 lines to a page, each as a bitmap placed at
// (30, 82).
_pdf.StartPage((int) (700),(int) (842));
_contenidopdf = "";
 };
if (_l_genpdfrendicion==Common.True) { 
// Header: device identifier, user name, date as day/month/year without zero padding, and the
// current time.
_contenidopdf = "INFORME DE RENDICION"+_crlf+"Dispositivo: "+main._g_identificador+" Usuario: "+main._g_usuarionombre+" Fecha: "+BA.NumberToString(_dd.getDayOfMonth())+"/"+BA.NumberToString(_dd.getMonth())+"/"+BA.NumberToString(_dd.getYear())+" - Hora: "+DateTime.Time(DateTime.getNow())+_crlf;
 }else {
// printer control codes: Chr(18) normal width, Chr(27)+Chr(15) condensed
_tw.Write(BA.ObjectToString(Common.Chr((int) (18)))+"INFORME DE RENDICION"+_crlf);
_tw.Write(BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (15)))+"Dispositivo: "+main._g_identificador+" Usuario: "+main._g_usuarionombre+" Fecha: "+BA.NumberToString(_dd.getDayOfMonth())+"/"+BA.NumberToString(_dd.getMonth())+"/"+BA.NumberToString(_dd.getYear())+" - Hora: "+DateTime.Time(DateTime.getNow())+_crlf);
 };
// Every row of facturas is listed, ordered by facid. The query has no date or user condition.
mostCurrent._aux_fac.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM facturas ORDER BY facid")));
// With no invoices, the section and its header are skipped and both totals stay at 0, so the
// invoice totals still print as zeros.
if (mostCurrent._aux_fac.getRowCount()>0) { 
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"-FACTURACION--------------------------------------------------------------------------------------------------------------------"+_crlf;
_contenidopdf = _contenidopdf+"Estado Tipo           Numero  Fecha         Hora    Cliente                                                                Total"+_crlf;
_contenidopdf = _contenidopdf+"--------------------------------------------------------------------------------------------------------------------------------"+_crlf;
 }else {
_tw.Write("-FACTURACION--------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Write("Estado Tipo           Numero  Fecha         Hora    Cliente                                                                Total"+_crlf);
_tw.Write("--------------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Flush();
 };
_totalcontado = 0;
_totalctacte = 0;
{
final int step43 = 1;
final int limit43 = (int) (mostCurrent._aux_fac.getRowCount()-1);
// The loop step is the constant 1, so k runs from 0 to rowCount-1 and the cursor visits each row
// once.
for (_k = (int) (0) ; (step43 > 0 && _k <= limit43) || (step43 < 0 && _k >= limit43); _k = ((int)(0 + _k + step43)) ) {
mostCurrent._aux_fac.setPosition(_k);
// For an invoice with a linked credit note, the note is found by facturaid. Only the first note
// row's factot is subtracted from the invoice.
if (mostCurrent._aux_fac.GetInt("facnotcrenum")!=0) { 
_totalnotas = 0;
_aux_notas.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM notasdecredito WHERE facturaid = "+BA.NumberToString(mostCurrent._aux_fac.GetInt("facid")))));
if (_aux_notas.getRowCount()>0) { 
_aux_notas.setPosition((int) (0));
_totalnotas = _aux_notas.GetDouble("factot");
 };
// Net = factot minus the note. If net is at most facpagado the invoice is CDO, otherwise CTE.
// Example: factot 1000 with a note of 200 gives net 800. Paid 800 makes it CDO and adds 800 to
// _totalcontado. Paid 500 makes it CTE and adds 800 to _totalctacte. Annulled invoices (facanu =
// 1) get a status but add nothing.
if ((mostCurrent._aux_fac.GetDouble("factot")-_totalnotas)<=mostCurrent._aux_fac.GetDouble("facpagado")) { 
if (mostCurrent._aux_fac.GetInt("facanu")!=1) { 
_totalcontado = _totalcontado+(mostCurrent._aux_fac.GetDouble("factot")-_totalnotas);};
_estado = "CDO";
 }else {
if (mostCurrent._aux_fac.GetInt("facanu")!=1) { 
_totalctacte = _totalctacte+(mostCurrent._aux_fac.GetDouble("factot")-_totalnotas);};
_estado = "CTE";
 };
 }else {
// Without a note, the same test uses factot directly. Example: factot 300 with facpagado 300 gives
// CDO, with facpagado 0 gives CTE.
if (mostCurrent._aux_fac.GetDouble("factot")<=mostCurrent._aux_fac.GetDouble("facpagado")) { 
if (mostCurrent._aux_fac.GetInt("facanu")!=1) { 
_totalcontado = _totalcontado+mostCurrent._aux_fac.GetDouble("factot");};
_estado = "CDO";
 }else {
if (mostCurrent._aux_fac.GetInt("facanu")!=1) { 
_totalctacte = _totalctacte+mostCurrent._aux_fac.GetDouble("factot");};
_estado = "CTE";
 };
 };
_tipofac = mostCurrent._aux_fac.GetString("facletra");
// Number: the letter, facsuc through general._zeropad with width 4, a dash, and facnum through
// general._zeropad with width 8.
_numerofac = _tipofac+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_fac.GetInt("facsuc"),(int) (4))+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_fac.GetInt("facnum"),(int) (8));
// Each field goes through _leftchars and a _fixwidthpad call with the same width (10 for the date,
// 8 for the time, 13 for the total), matching the fixed columns of the header line.
_fechafac = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("facfec"),(long) (10)),(long) (10),Common.False);
_anulada = "   ";
_aux_cond = new SQL.CursorWrapper();
_condicioniva = "   ";
// The VAT condition comes from the master database (main._sql), while invoices come from
// main._sqlmovimientos. If no row matches, the column stays three spaces.
_aux_cond.setObject((android.database.Cursor)(main._sql.ExecQuery("SELECT * FROM condicionesiva WHERE ivaid = "+BA.NumberToString(mostCurrent._aux_fac.GetInt("ivaid")))));
if (_aux_cond.getRowCount()>0) { 
_aux_cond.setPosition((int) (0));
_condicioniva = general._fixwidthpadright(mostCurrent.activityBA,_aux_cond.GetString("ivaabre").trim(),(long) (3),Common.False);
 };
_aux_cond.Close();
// Annulled invoices are tagged ANU and show only the business name. Other invoices show "(clicod)
// name". Either way the name is fitted to 47 characters.
if (mostCurrent._aux_fac.GetInt("facanu")==1) { 
_anulada = "ANU";
// 47 characters plus a space plus the 3-character VAT column makes the 51-character client column
// that credit-note lines use.
_cliente = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("cliraz").trim(),(long) (47)),(long) (47),Common.False)+" "+_condicioniva;
 }else {
_cliente = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,"("+mostCurrent._aux_fac.GetString("clicod").trim()+") "+mostCurrent._aux_fac.GetString("cliraz").trim(),(long) (47)),(long) (47),Common.False)+" "+_condicioniva;
 };
_horaemision = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("fachoralt"),(long) (8)),(long) (8),Common.False);
// The invoice amount uses main._g_decimalesfactot decimals, while the section totals below always
// use 2.
_total = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_fac.GetDouble("factot"),main._g_decimalesfactot),(long) (13)),(long) (13),Common.False);
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"I "+_estado+" "+_anulada+" FAC "+_numerofac+" "+_fechafac+" "+_horaemision+" "+_cliente+"               "+_total+_crlf;
 }else {
_tw.Write("I "+_estado+" "+_anulada+" FAC "+_numerofac+" "+_fechafac+" "+_horaemision+" "+_cliente+"               "+_total+_crlf);
_tw.Flush();
 };
// credit note linked to the invoice
if (mostCurrent._aux_fac.GetInt("facnotcrenum")!=0 && _aux_notas.getRowCount()>0) { 
_tipofac = _aux_notas.GetString("facletra");
_numerofac = _tipofac+general._zeropad(mostCurrent.activityBA,_aux_notas.GetInt("facsuc"),(int) (4))+"-"+general._zeropad(mostCurrent.activityBA,_aux_notas.GetInt("facnum"),(int) (8));
_fechafac = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,_aux_notas.GetString("facfec"),(long) (10)),(long) (10),Common.False);
_anulada = "   ";
if (_aux_notas.GetInt("facanu")==1) { 
_anulada = "ANU";
_cliente = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,_aux_notas.GetString("cliraz").trim(),(long) (51)),(long) (51),Common.False);
 }else {
_cliente = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,"("+_aux_notas.GetString("clicod").trim()+") "+_aux_notas.GetString("cliraz").trim(),(long) (51)),(long) (51),Common.False);
 };
_horaemision = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,_aux_notas.GetString("fachoralt"),(long) (8)),(long) (8),Common.False);
_total = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_aux_notas.GetDouble("factot"),main._g_decimalesfactot),(long) (13)),(long) (13),Common.False);
// The note cursor is closed once its line has been built.
_aux_notas.Close();
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"I "+_estado+" "+_anulada+" NC  "+_numerofac+" "+_fechafac+" "+_horaemision+" "+_cliente+"               "+_total+_crlf;
 }else {
_tw.Write("I "+_estado+" "+_anulada+" NC  "+_numerofac+" "+_fechafac+" "+_horaemision+" "+_cliente+"               "+_total+_crlf);
_tw.Flush();
 };
 };
// This 600 ms wait runs for each invoice in both modes. In the later sections the wait runs only
// when printing.
general._delay(mostCurrent.activityBA,(int) (600));
// Progress rises by 10 per row and wraps to 5 once past 100. For example it goes 90, 100, then 110
// becomes 5, then 15. The bar shows activity, not the fraction done.
_progreso = (int) (_progreso+10);
if (_progreso>100) { 
_progreso = (int) (5);};
mostCurrent._proprogreso.setProgress(_progreso);
// DoEvents lets the progress bar redraw while this long loop runs on the UI thread.
Common.DoEvents();
 }
};
 };
mostCurrent._aux_fac.Close();
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"--------------------------------------------------------------------------------------------------------------------------------"+_crlf;
// TOTAL FACTURADO is contado plus ctacte. Annulled invoices are excluded from all three figures,
// but their amounts still appear on their own lines.
_contenidopdf = _contenidopdf+"                                                                                                  TOTAL FACTURADO: "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_totalcontado+_totalctacte,(int) (2)),(long) (13),Common.False)+_crlf;
_contenidopdf = _contenidopdf+"                                                                                        TOTAL FACTURADO (CONTADO): "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_totalcontado,(int) (2)),(long) (13),Common.False)+_crlf;
_contenidopdf = _contenidopdf+"                                                                                         TOTAL FACTURADO (CTACTE): "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_totalctacte,(int) (2)),(long) (13),Common.False)+_crlf;
_contenidopdf = _contenidopdf+"--------------------------------------------------------------------------------------------------------------------------------"+_crlf;
 }else {
_tw.Write("--------------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Write("                                                                                                  TOTAL FACTURADO: "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_totalcontado+_totalctacte,(int) (2)),(long) (13),Common.False)+_crlf);
_tw.Write("                                                                                        TOTAL FACTURADO (CONTADO): "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_totalcontado,(int) (2)),(long) (13),Common.False)+_crlf);
_tw.Write("                                                                                         TOTAL FACTURADO (CTACTE): "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_totalctacte,(int) (2)),(long) (13),Common.False)+_crlf);
_tw.Write("--------------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Flush();
 };
// The join gives one row per receipt–comprobante pair. A receipt that pays two invoices appears
// twice, each time with that comprobante's comimp.
mostCurrent._aux_fac.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT recibos.*, reciboscomprobantes.comtipo, reciboscomprobantes.comnum, reciboscomprobantes.comimp FROM reciboscomprobantes, recibos WHERE reciboscomprobantes.recid = recibos.recid ORDER BY recibos.recid")));
if (mostCurrent._aux_fac.getRowCount()>0) { 
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"-PAGOS--------------------------------------------------------------------------------------------------------------------------"+_crlf;
_contenidopdf = _contenidopdf+"Estado Tipo    Nro.Recibo      Fecha     Hora Cliente                                                      Factura         Total"+_crlf;
_contenidopdf = _contenidopdf+"--------------------------------------------------------------------------------------------------------------------------------"+_crlf;
 }else {
_tw.Write("-PAGOS--------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Write("Estado Tipo    Nro.Recibo      Fecha     Hora Cliente                                                      Factura         Total"+_crlf);
_tw.Write("--------------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Flush();
 };
_pagosctacte = 0;
_pagoscontado = 0;
{
final int step137 = 1;
final int limit137 = (int) (mostCurrent._aux_fac.getRowCount()-1);
for (_k = (int) (0) ; (step137 > 0 && _k <= limit137) || (step137 < 0 && _k >= limit137); _k = ((int)(0 + _k + step137)) ) {
mostCurrent._aux_fac.setPosition(_k);
// Seven characters, the same width as "ANULADO", so the status column stays aligned.
_estado = "   -   ";
if (mostCurrent._aux_fac.GetInt("recanu")==1) { 
_estado = "ANULADO";};
// Rows with comtipo "CTA" add to _pagosctacte and all other rows to _pagoscontado. Annulled
// receipts add to neither.
if ((mostCurrent._aux_fac.GetString("comtipo")).equals("CTA")) { 
if (mostCurrent._aux_fac.GetInt("recanu")!=1) { 
_pagosctacte = _pagosctacte+mostCurrent._aux_fac.GetDouble("comimp");};
 }else {
if (mostCurrent._aux_fac.GetInt("recanu")!=1) { 
_pagoscontado = _pagoscontado+mostCurrent._aux_fac.GetDouble("comimp");};
 };
// Receipt number: recsuc with width 4 and recnum with width 8 joined by a dash, cut, trimmed and
// left-padded to 14.
_nrorecibo = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,general._zeropad(mostCurrent.activityBA,mostCurrent._aux_fac.GetInt("recsuc"),(int) (4))+"-"+general._zeropad(mostCurrent.activityBA,mostCurrent._aux_fac.GetInt("recnum"),(int) (8)),(long) (14)).trim(),(long) (14),Common.False);
_nrocomprob = general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("comnum"),(long) (14),Common.False);
_recfec = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("recfec"),(long) (10)),(long) (10),Common.False);
// The client is "(cliid)name" with no space between them, fitted to 53 characters.
_cliraz = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,"("+mostCurrent._aux_fac.GetString("cliid").trim()+")"+mostCurrent._aux_fac.GetString("cliraz"),(long) (53)),(long) (53),Common.False);
_horaemision = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("usuhoralt"),(long) (8)),(long) (8),Common.False);
_comimp = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_fac.GetDouble("comimp"),(int) (2)),(long) (12)),(long) (12),Common.False);
// Non-CTA rows are printed only when main._g_imprimircontado is "SI". Their amounts were already
// added above, so TOTAL PAGOS (CONTADO) includes rows that may not be listed.
if ((mostCurrent._aux_fac.GetString("comtipo")).equals("CTA") == false) { 
// cash payments are only listed when configured
if (main._g_imprimircontado.equals("SI")==Common.True) { 
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+_estado+" REC"+_nrorecibo+" "+_recfec+" "+_horaemision+" "+_cliraz+" "+_nrocomprob+"  "+_comimp+_crlf;
 }else {
_tw.Write(_estado+" REC"+_nrorecibo+" "+_recfec+" "+_horaemision+" "+_cliraz+" "+_nrocomprob+"  "+_comimp+_crlf);
 };
 };
 }else {
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+_estado+" REC"+_nrorecibo+" "+_recfec+" "+_horaemision+" "+_cliraz+" "+_nrocomprob+"  "+_comimp+_crlf;
 }else {
_tw.Write(_estado+" REC"+_nrorecibo+" "+_recfec+" "+_horaemision+" "+_cliraz+" "+_nrocomprob+"  "+_comimp+_crlf);
_tw.Flush();
general._delay(mostCurrent.activityBA,(int) (600));
 };
 };
_progreso = (int) (_progreso+10);
if (_progreso>100) { 
_progreso = (int) (5);};
mostCurrent._proprogreso.setProgress(_progreso);
Common.DoEvents();
 }
};
 };
mostCurrent._aux_fac.Close();
// Expenses are read only when main._g_gastos is "SI". Otherwise _gastos stays 0 and the GASTOS
// line prints zero.
if (main._g_gastos.equals("SI")==Common.True) { 
_aux_gastos.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM gastos ORDER BY gasid")));
if (_aux_gastos.getRowCount()>0) { 
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"-GASTOS-------------------------------------------------------------------------------------------------------------------------"+_crlf;
_contenidopdf = _contenidopdf+"Fecha          Hora Tipo de gasto                                                                                          Total"+_crlf;
_contenidopdf = _contenidopdf+"--------------------------------------------------------------------------------------------------------------------------------"+_crlf;
 }else {
_tw.Write("-GASTOS-------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Write("Fecha          Hora Tipo de gasto                                                                                          Total"+_crlf);
_tw.Write("--------------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Flush();
 };
_gastos = 0;
{
final int step265 = 1;
final int limit265 = (int) (_aux_gastos.getRowCount()-1);
for (_k = (int) (0) ; (step265 > 0 && _k <= limit265) || (step265 < 0 && _k >= limit265); _k = ((int)(0 + _k + step265)) ) {
_aux_gastos.setPosition(_k);
// Every expense row is summed, and each row is also printed.
_gastos = _gastos+_aux_gastos.GetDouble("gasimp");
_gasfec = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,_aux_gastos.GetString("gasfec"),(long) (10)),(long) (10),Common.False);
// The description is padded on the right to 95 characters, without the _leftchars cut used for the
// other columns.
_gasdes = general._fixwidthpadright(mostCurrent.activityBA,_aux_gastos.GetString("gasdes"),(long) (95),Common.False);
_gashora = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,_aux_gastos.GetString("gashoralt"),(long) (8)),(long) (8),Common.False);
_gasimp = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_aux_gastos.GetDouble("gasimp"),(int) (2)),(long) (12)),(long) (12),Common.False);
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+_gasfec+" "+_gashora+" "+_gasdes+" "+_gasimp+_crlf;
 }else {
_tw.Write(_gasfec+" "+_gashora+" "+_gasdes+" "+_gasimp+_crlf);
_tw.Flush();
general._delay(mostCurrent.activityBA,(int) (600));
 };
_progreso = (int) (_progreso+10);
if (_progreso>100) { 
_progreso = (int) (5);};
mostCurrent._proprogreso.setProgress(_progreso);
Common.DoEvents();
 }
};
 };
_aux_gastos.Close();
 }else {
_gastos = 0;
 };
// These totals come from receipts and expenses only, not from invoices. Example: contado 1500,
// ctacte 500 and expenses 200 print TOTAL PAGOS 2,000.00, GASTOS as -200 and TOTAL GENERAL
// 1,800.00.
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"--------------------------------------------------------------------------------------------------------------------------------"+_crlf;
_contenidopdf = _contenidopdf+"                                                                                            TOTAL PAGOS (CONTADO): "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_pagoscontado,(int) (2)),(long) (13),Common.False)+_crlf;
_contenidopdf = _contenidopdf+"                                                                                             TOTAL PAGOS (CTACTE): "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_pagosctacte,(int) (2)),(long) (13),Common.False)+_crlf;
_contenidopdf = _contenidopdf+"                                                                                                      TOTAL PAGOS: "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_pagoscontado+_pagosctacte,(int) (2)),(long) (13),Common.False)+_crlf;
_contenidopdf = _contenidopdf+"                                                                                                           GASTOS: "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,-1.0*_gastos,(int) (2)),(long) (13),Common.False)+_crlf;
_contenidopdf = _contenidopdf+"                                                                                                    TOTAL GENERAL: "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_pagoscontado+_pagosctacte-_gastos,(int) (2)),(long) (13),Common.False)+_crlf;
 }else {
_tw.Write("--------------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Write("                                                                                            TOTAL PAGOS (CONTADO): "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_pagoscontado,(int) (2)),(long) (13),Common.False)+_crlf);
_tw.Write("                                                                                             TOTAL PAGOS (CTACTE): "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_pagosctacte,(int) (2)),(long) (13),Common.False)+_crlf);
_tw.Write("                                                                                                      TOTAL PAGOS: "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_pagoscontado+_pagosctacte,(int) (2)),(long) (13),Common.False)+_crlf);
_tw.Write("                                                                                                           GASTOS: "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,-1.0*_gastos,(int) (2)),(long) (13),Common.False)+_crlf);
_tw.Write("                                                                                                    TOTAL GENERAL: "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_pagoscontado+_pagosctacte-_gastos,(int) (2)),(long) (13),Common.False)+_crlf);
_tw.Flush();
 };
// The sales-target line is written only when main._g_objetivos is "SI".
if (main._g_objetivos.equals("SI")==Common.True) { 
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"--------------------------------------------------------------------------------------------------------------------------------"+_crlf;
 }else {
_tw.Write("--------------------------------------------------------------------------------------------------------------------------------"+_crlf);
 };
_cantidadvendida = (int) (0);
// Only the first objetivoscantidad row for the current user is read.
_aux_objetivo.setObject((android.database.Cursor)(main._sql.ExecQuery("SELECT * FROM objetivoscantidad WHERE usuid = "+BA.NumberToString(main._g_usuario))));
if (_aux_objetivo.getRowCount()>0) { 
_aux_objetivo.setPosition((int) (0));
// For each target product, the user's quantity in non-annulled invoices is summed, using the
// product id as a bound parameter.
_aux_productos.setObject((android.database.Cursor)(main._sql.ExecQuery("SELECT * FROM productosobjetivos")));
if (_aux_productos.getRowCount()>0) { 
{
final int step341 = 1;
final int limit341 = (int) (_aux_productos.getRowCount()-1);
for (_k = (int) (0) ; (step341 > 0 && _k <= limit341) || (step341 < 0 && _k >= limit341); _k = ((int)(0 + _k + step341)) ) {
_aux_productos.setPosition(_k);
_aux_cantidad.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT SUM(facturasdetalle.movfaccan) AS cantidad FROM facturasdetalle INNER JOIN facturas ON (facturasdetalle.facid = facturas.facid) WHERE facanu <> 1 AND facturas.usucodalt = "+BA.NumberToString(main._g_usuario)+" AND facturasdetalle.proid = ?",new String[] {String.valueOf(_aux_productos.GetString("proid"))})));
if (_aux_cantidad.getRowCount()>0) { 
_aux_cantidad.setPosition((int) (0));
// Each quantity is scaled by procanpres. Example: 3 sold with procanpres 12 adds 36 to
// _cantidadvendida.
_cantidadvendida = (int) (_cantidadvendida+(_aux_cantidad.GetInt("cantidad")*_aux_productos.GetInt("procanpres")));
 };
_aux_cantidad.Close();
 }
};
 };
_aux_productos.Close();
// With a positive target, monthly = objcantidad + today's quantity and percent = monthly × 100 /
// target. Example: objcantidad 400, today 36 and target 1000 give 436 and 43.60%. The zero branch
// prints 0.00% without dividing.
if (_aux_objetivo.GetInt("objobjetivo")>0) { 
if (_l_genpdfrendicion==Common.True) { 
// The product is cast to double before the division, so the percentage keeps its fraction instead
// of being cut by integer division.
_contenidopdf = _contenidopdf+"Periodo: "+_aux_objetivo.GetString("periodo").trim()+" / Objetivo: "+BA.NumberToString(_aux_objetivo.GetInt("objobjetivo"))+" / Venta mensual: "+BA.NumberToString(_aux_objetivo.GetInt("objcantidad")+_cantidadvendida)+" / "+general._formatnumber(mostCurrent.activityBA,(double) ((_aux_objetivo.GetInt("objcantidad")+_cantidadvendida)*100)/_aux_objetivo.GetInt("objobjetivo"),(int) (2))+"% / Venta diaria: "+BA.NumberToString(_cantidadvendida)+_crlf;
 }else {
_tw.Write("Periodo: "+_aux_objetivo.GetString("periodo").trim()+" / Objetivo: "+BA.NumberToString(_aux_objetivo.GetInt("objobjetivo"))+" / Venta mensual: "+BA.NumberToString(_aux_objetivo.GetInt("objcantidad")+_cantidadvendida)+" / "+general._formatnumber(mostCurrent.activityBA,(double) ((_aux_objetivo.GetInt("objcantidad")+_cantidadvendida)*100)/_aux_objetivo.GetInt("objobjetivo"),(int) (2))+"% / Venta diaria: "+BA.NumberToString(_cantidadvendida)+_crlf);
 };
 }else {
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"Periodo: "+_aux_objetivo.GetString("periodo").trim()+" / Objetivo: "+BA.NumberToString(_aux_objetivo.GetInt("objobjetivo"))+" / Venta mensual: "+BA.NumberToString(_aux_objetivo.GetInt("objcantidad"))+" / "+general._formatnumber(mostCurrent.activityBA,0.0,(int) (2))+"% / Venta diaria: 0"+_crlf;
 }else {
_tw.Write("Periodo: "+_aux_objetivo.GetString("periodo").trim()+" / Objetivo: "+BA.NumberToString(_aux_objetivo.GetInt("objobjetivo"))+" / Venta mensual: "+BA.NumberToString(_aux_objetivo.GetInt("objcantidad"))+" / "+general._formatnumber(mostCurrent.activityBA,0.0,(int) (2))+"% / Venta diaria: 0"+_crlf);
 };
 };
 }else {
// Without a target row for the user, a fixed line with zero values is printed.
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"Periodo: 00/0000 / Objetivo: 0 / Venta mensual: 0 / Venta diaria: 0"+_crlf;
 }else {
_tw.Write("Periodo: 00/0000 / Objetivo: 0 / Venta mensual: 0 / Venta diaria: 0"+_crlf);
 };
 };
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"--------------------------------------------------------------------------------------------------------------------------------"+_crlf;
 }else {
_tw.Write("--------------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Flush();
 };
_aux_objetivo.Close();
 };
// The cheque header and its totals are always written, even when no cheque rows exist.
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"-CHEQUES------------------------------------------------------------------------------------------------------------------------"+_crlf;
_contenidopdf = _contenidopdf+"Banco                                    Numero                                                                          Importe"+_crlf;
_contenidopdf = _contenidopdf+"--------------------------------------------------------------------------------------------------------------------------------"+_crlf;
 }else {
_tw.Write("-CHEQUES------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Write("Banco                                    Numero                                                                          Importe"+_crlf);
_tw.Write("--------------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Flush();
 };
_cantcheques = (int) (0);
_totcheques = 0;
// Lists recibosformapago rows with rectipforpag = 2, ordered by banid. Each row adds one to the
// count and its importe to the total.
mostCurrent._aux_fac.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM recibosformapago WHERE rectipforpag = 2 ORDER BY banid")));
if (mostCurrent._aux_fac.getRowCount()>0) { 
_cantcheques = (int) (0);
_totcheques = 0;
{
final int step441 = 1;
final int limit441 = (int) (mostCurrent._aux_fac.getRowCount()-1);
for (_k = (int) (0) ; (step441 > 0 && _k <= limit441) || (step441 < 0 && _k >= limit441); _k = ((int)(0 + _k + step441)) ) {
mostCurrent._aux_fac.setPosition(_k);
_cantcheques = (int) (_cantcheques+1);
_totcheques = _totcheques+mostCurrent._aux_fac.GetDouble("importe");
// The bank column defaults to 40 spaces when banid has no row in bancos.
_bandes = general._fixwidthpadright(mostCurrent.activityBA,"",(long) (40),Common.False);
_aux_bancos.setObject((android.database.Cursor)(main._sql.ExecQuery("SELECT * FROM bancos WHERE banid = "+BA.NumberToString(mostCurrent._aux_fac.GetInt("banid")))));
if (_aux_bancos.getRowCount()>0) { 
_aux_bancos.setPosition((int) (0));
_bandes = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,_aux_bancos.GetString("bandes"),(long) (40)),(long) (40),Common.False);
 };
_aux_bancos.Close();
// The cheque number is "sucursal-numero", trimmed, then fitted to 71 characters. The amount that
// follows is right-aligned in 15.
_numcheque = general._fixwidthpadright(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("sucursal").trim()+"-"+mostCurrent._aux_fac.GetString("numero").trim(),(long) (71)),(long) (71),Common.False);
_ipmote = general._fixwidthpadleft(mostCurrent.activityBA,general._leftchars(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_fac.GetDouble("importe"),(int) (2)),(long) (15)),(long) (15),Common.False);
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+_bandes+" "+_numcheque+" "+_ipmote+_crlf;
 }else {
_tw.Write(_bandes+" "+_numcheque+" "+_ipmote+_crlf);
_tw.Flush();
general._delay(mostCurrent.activityBA,(int) (600));
 };
_progreso = (int) (_progreso+10);
if (_progreso>100) { 
_progreso = (int) (5);};
mostCurrent._proprogreso.setProgress(_progreso);
Common.DoEvents();
 }
};
 };
if (_l_genpdfrendicion==Common.True) { 
_contenidopdf = _contenidopdf+"--------------------------------------------------------------------------------------------------------------------------------"+_crlf;
_contenidopdf = _contenidopdf+"                                                                                                    TOTAL CHEQUES: "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_totcheques,(int) (2)),(long) (13),Common.False)+_crlf;
_contenidopdf = _contenidopdf+"                                                                                              CANTIDAD DE CHEQUES: "+general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantcheques),(long) (13),Common.False)+_crlf;
 }else {
_tw.Write("--------------------------------------------------------------------------------------------------------------------------------"+_crlf);
_tw.Write("                                                                                                    TOTAL CHEQUES: "+general._fixwidthpadleft(mostCurrent.activityBA,general._formatnumber(mostCurrent.activityBA,_totcheques,(int) (2)),(long) (13),Common.False)+_crlf);
_tw.Write("                                                                                              CANTIDAD DE CHEQUES: "+general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantcheques),(long) (13),Common.False)+_crlf);
_tw.Flush();
 };
mostCurrent._aux_fac.Close();
if (_l_genpdfrendicion==Common.True) { 
// the report is rendered 70 lines at a time, one bitmap drawn on each page, so that no line falls
// below the page bottom
_px = Common.DipToCurrent((int) (700));
_fnt = _xui.CreateFont(TypefaceWrapper.MONOSPACE,(float) (8));
// split treats the separator as a pattern, and CR LF contains no special characters, so it splits
// on the literal pair. Trailing empty entries are dropped.
String[] _lineas = _contenidopdf.split(_crlf);
// Pages take 70 lines each. For 150 lines, pages start at 0, 70 and 140 and hold 70, 70 and 10
// lines. Only pages after the first call StartPage, because the first was opened earlier.
for (int _desde = 0; _desde < _lineas.length; _desde += 70) {
if (_desde>0) { 
_pdf.StartPage((int) (700),(int) (842));
 };
// copyOfRange stops at the array length through Math.min, and the slice is rejoined with CR LF so
// the label draws it as separate lines.
_bmp = _textoabitmap(_px,_fnt,(int) (-16777216),String.join(_crlf,java.util.Arrays.copyOfRange(_lineas,_desde,Math.min(_desde+70,_lineas.length))));
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (30),(int) (82),(int) (0),(int) (0));
// The drawn width and height are the bitmap's pixel size divided by its scale, so the page size of
// the text does not grow with screen density.
_r.setWidth((int) (_bmp.getWidth()/_bmp.getScale()));
_r.setHeight((int) (_bmp.getHeight()/_bmp.getScale()));
_pdf.getCanvas().DrawBitmap(_bmp.getObject(),(Rect) Common.Null,_r.getObject());
_pdf.FinishPage();
}
// Any previous rendicion.pdf in ventaspdatmp under the external root is deleted before the new
// file is written.
File.Delete(File.getDirRootExternal()+"/ventaspdatmp/","rendicion.pdf");
_out = new File.OutputStreamWrapper();
// The stream is closed before the document, and both are closed even if writing fails. The error
// still reaches the outer catch.
try {
_out = File.OpenOutput(File.getDirRootExternal()+"/ventaspdatmp/","rendicion.pdf",Common.False);
try {
_pdf.WriteToStream(_out.getObject());
} finally {
_out.Close();
}
} finally {
_pdf.Close();
}
Common.ProgressDialogHide();
_in = new IntentWrapper();
_ph = new Phone();
if (_ph.getSdkVersion()>=24) { 
File.Copy(File.getDirRootExternal()+"/ventaspdatmp/","rendicion.pdf",starter._provider._sharedfolder,"rendicion.pdf");
_in.Initialize("android.intent.action.VIEW","");
starter._provider._setdatauri(_in,"rendicion.pdf");
// The intent is pointed at the system resolver, so the user picks the viewer.
_in.SetComponent("android/com.android.internal.app.ResolverActivity");
 }else {
_in.Initialize("android.intent.action.VIEW","file://"+File.getDirRootExternal()+"/ventaspdatmp/rendicion.pdf");
 };
_in.SetType("application/pdf");
Common.StartActivity(processBA,_in.getObject());
// The screen closes once the viewer has been launched.
mostCurrent._activity.Finish();
 }else {
// back to normal width, then two form feeds
_tw.Write(BA.ObjectToString(Common.Chr((int) (18))));
_tw.Write(BA.ObjectToString(Common.Chr((int) (12))));
_tw.Write(BA.ObjectToString(Common.Chr((int) (12))));
_tw.Flush();
 };
 } 
       catch (Exception e498) {
			processBA.setLastException(e498);
// Printer mode shows the error and releases the writer and serial port; PDF mode hides the progress
// dialog and shows its own error. Both modes then close the activity.
if (_l_genpdfrendicion==Common.False) { 
Common.Msgbox(BA.ObjectToCharSequence("Error de impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
try { 
_tw.Close();
_serial.Disconnect();
 } 
       catch (Exception e507) {
			processBA.setLastException(e507);
 };
 }else {
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Error generando PDF."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * If main._g_emitirren is not blank, a password dialog checks the trimmed input against it. Cancel
 * or a wrong password closes the screen. Otherwise the screen shows progress and starts the
 * printer connection, leaving the mode at printer.
 */
public static String  _lbimpresora_click() throws Exception{
InputDialog _pass = null;
String _clave = "";
_pass = new InputDialog();
// a password is asked only when one is configured
if (main._g_emitirren.trim().equals("")==Common.False) { 
_pass.setPasswordMode(Common.True);
// numeric input
_pass.setInputType((int) (2));
// The response is read right after Show returns.
_pass.Show("Clave:","Autorización RENDICION","Aceptar","Cancelar","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png").getObject());
if (_pass.getResponse()==DialogResponse.POSITIVE) { 
_clave = _pass.getInput();
if (_clave.trim().equals(main._g_emitirren.trim())) { 
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(Common.False);
mostCurrent._proprogreso.setVisible(Common.True);
mostCurrent._lbimprimiendo.setVisible(Common.True);
// Both output buttons are disabled and Cancel is hidden, so a second tap cannot start another run.
mostCurrent._lbpdf.setEnabled(Common.False);
mostCurrent._lbimpresora.setEnabled(Common.False);
_conectarimpresora();
 }else {
mostCurrent._activity.Finish();
 };
 }else {
mostCurrent._activity.Finish();
 };
 }else {
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(Common.False);
mostCurrent._proprogreso.setVisible(Common.True);
mostCurrent._lbimprimiendo.setVisible(Common.True);
mostCurrent._lbpdf.setEnabled(Common.False);
mostCurrent._lbimpresora.setEnabled(Common.False);
_conectarimpresora();
 };
return "";
}
/**
 * Same password check as printing. On success the "printing" label stays hidden, the mode flag is
 * set to PDF, and the report is built at once without a printer connection.
 */
public static String  _lbpdf_click() throws Exception{
InputDialog _pass = null;
String _clave = "";
_pass = new InputDialog();
if (main._g_emitirren.trim().equals("")==Common.False) { 
_pass.setPasswordMode(Common.True);
// numeric input
_pass.setInputType((int) (2));
_pass.Show("Clave:","Autorización RENDICION","Aceptar","Cancelar","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png").getObject());
if (_pass.getResponse()==DialogResponse.POSITIVE) { 
_clave = _pass.getInput();
if (_clave.trim().equals(main._g_emitirren.trim())) { 
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(Common.False);
mostCurrent._proprogreso.setVisible(Common.True);
mostCurrent._lbimprimiendo.setVisible(Common.False);
mostCurrent._lbpdf.setEnabled(Common.False);
mostCurrent._lbimpresora.setEnabled(Common.False);
_l_genpdfrendicion = Common.True;
_generarrendicion();
 }else {
mostCurrent._activity.Finish();
 };
 }else {
mostCurrent._activity.Finish();
 };
 }else {
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(Common.False);
mostCurrent._proprogreso.setVisible(Common.True);
mostCurrent._lbimprimiendo.setVisible(Common.False);
mostCurrent._lbpdf.setEnabled(Common.False);
mostCurrent._lbimpresora.setEnabled(Common.False);
_l_genpdfrendicion = Common.True;
_generarrendicion();
 };
return "";
}
/**
 * Handles the Printer connected event. On success it opens _tw on the serial output stream, builds
 * the whole report, then closes the writer, disconnects and closes the shared cursor. It ignores
 * the error if that cursor is already closed, then finishes. On failure it offers Reimprimir,
 * which reconnects, or Cancelar, which releases the writer and port and finishes.
 */
public static String  _printer_connected(boolean _success) throws Exception{
int _response = 0;
if (_success) { 
// The writer must wrap the connected stream before _generarrendicion, because every printer-mode
// line goes through _tw.
_tw.Initialize(_serial.getOutputStream());
_generarrendicion();
_tw.Close();
_serial.Disconnect();
try { 
mostCurrent._aux_fac.Close();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
 };
mostCurrent._activity.Finish();
 }else {
_response = Common.Msgbox2(BA.ObjectToCharSequence("Error de impresión."),BA.ObjectToCharSequence("Ventas PDA"),"Reimprimir","Cancelar","",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response==DialogResponse.POSITIVE) { 
_conectarimpresora();}
else {
try { 
_tw.Close();
_serial.Disconnect();
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
 };
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Creates the process-wide Bluetooth admin, serial port, text writer and XUI helper. They exist
 * before _activity_create initialises them on the first run.
 */
public static String  _process_globals() throws Exception{
_bm = new Serial.BluetoothAdmin();
_serial = new Serial();
_tw = new File.TextWriterWrapper();
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * Chooses a paired device and starts an asynchronous connection. The result arrives later in
 * _printer_connected. No paired devices, a failure to list them, or a cancelled choice shows a
 * message and closes the screen.
 */
public static String  _conectarimpresora() throws Exception{
Map _devices = null;
List _l = null;
int _selection = 0;
int _i = 0;
_devices = new Map();
_l = new List();
_devices.Initialize();
try { 
// If listing paired devices fails, the method reports it, releases the writer and port, finishes
// and returns early.
_devices = (Map)(_serial.GetPairedDevices());
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.Msgbox(BA.ObjectToCharSequence("Error obteniendo impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_tw.IsInitialized()) _tw.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
if (true) return "";
 };
if (_devices.getSize()==0) { 
Common.Msgbox(BA.ObjectToCharSequence("Error de conexión a la impresora - Impresora no encontrada"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return "";
 };
// With exactly one paired device, the method connects to the value stored under its only key,
// without asking.
if (_devices.getSize()==1) { 
try { 
// A failure to start the connection is reported here and the screen closes. A connection that
// starts but later fails is reported in _printer_connected instead.
_serial.Connect(processBA,BA.ObjectToString(_devices.Get(_devices.GetKeyAt((int) (0)))));
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
Common.Msgbox(BA.ObjectToCharSequence("Error de conexión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_tw.IsInitialized()) _tw.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
 };
 }else {
// more than one paired device: let the user choose
_l.Initialize();
{
final int step26 = 1;
final int limit26 = (int) (_devices.getSize()-1);
_i = (int) (0) ;
// The list shows the map's keys. The chosen key is then used to look up the value passed to
// Connect.
for (;_i <= limit26 ;_i = _i + step26 ) {
_l.Add(_devices.GetKeyAt(_i));
 }
};
_selection = Common.InputList(_l,BA.ObjectToCharSequence("Seleccionar impresora"),(int) (-1),mostCurrent.activityBA);
// The chosen index is used only when the dialog was not cancelled. Cancel shows a message and
// finishes without connecting.
if (_selection!=DialogResponse.CANCEL) { 
_serial.Connect(processBA,BA.ObjectToString(_devices.Get(_l.Get(_selection))));
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Renders multi-line text into a bitmap by laying out an unattached label of width _ancho and
 * taking a snapshot of it. _generarrendicion calls this once per PDF page.
 */
public static B4XViewWrapper.B4XBitmapWrapper  _textoabitmap(int _ancho,B4XViewWrapper.B4XFont _fnt,int _color,String _texto) throws Exception{
LabelWrapper _lbl = null;
B4XViewWrapper _xlbl = null;
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_xlbl = new B4XViewWrapper();
_xlbl.setObject((java.lang.Object)(_lbl.getObject()));
// Font and width must be set before measuring, because the height measurement uses the label's
// current font and width. The zero starting height is replaced at once.
_xlbl.setFont(_fnt);
_xlbl.setTextColor(_color);
_xlbl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_ancho,(int) (0));
// label height grows to fit the multi-line text before the snapshot
_xlbl.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView) _xlbl.getObject(),BA.ObjectToCharSequence(_texto)));
_xlbl.setText(BA.ObjectToCharSequence(_texto));
// The snapshot is taken after the text is set, so the bitmap shows every line at the measured
// height.
return _xlbl.Snapshot();
}
}
