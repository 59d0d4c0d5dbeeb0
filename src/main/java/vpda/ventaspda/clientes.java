/*
 * Shows the seller's client list and is the hub for opening client-specific screens. Android
 * lifecycle callbacks drive a B4A runtime (processBA, then activityBA). That runtime raises events
 * such as activity_create, activity_resume and the menu *_click handlers, which are the static
 * underscore methods further down. _cargarclientes rebuilds the list from the local clientes
 * table, filtered by the letter in _spindice or by a typed, spoken or scanned search, and every
 * list item stores cliid as its value. Selection state sits in static fields that _activity_resume
 * reads back, and handlers pass the chosen client to other screens through
 * _main._g_clienteseleccionado. A fused location provider keeps _main._g_latitud and _g_longitud
 * current, and two resumable subs run the order flow and a remote message sync.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import ice.zxing.b4aZXingLib;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;

public class clientes extends Activity implements B4AActivity{
	/**
	 * Instance that last ran onCreate or onResume; onPause sets it to null. Every static handler
	 * reaches views and helpers through it, so handlers assume an instance is in front.
	 */
	public static clientes mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a nonzero width, and reset to false by each
	 * onCreate so the wait runs again for a new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * event as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate and reused by later instances; lifecycle
	 * events and hooks go through it.
	 */
	public static BA processBA;
	/**
	 * Runtime bound to this instance, built in afterFirstLayout; it stays null until the first
	 * layout pass, which is what onResume tests.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem while activity_create runs, then turned into real menu items in
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it, so
     * two clientes screens do not stay stacked.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created in _process_globals. It is connected in _activity_create and _activity_resume and
     * disconnected in _activity_pause, in each case only when both _g_geo and _g_gpsred are SI.
     */
    public static FusedLocationProviderWrapper _fusedlocation = null;
    public static LocationWrapper _location = null;
    /**
     * Free-text search from the input dialog or the voice result; while it is nonempty,
     * _cargarclientes searches by it instead of by the spinner letter.
     */
    public static String _l_resultadovoz = "";
    /**
     * Position in _ltvclientes of the last clicked item; the menu handlers read the client id
     * stored at this position.
     */
    public static int _l_indice = 0;
    /**
     * Spinner index that _activity_resume restores; taken from the spinner on an item click or a
     * spinner selection.
     */
    public static int _l_auxind = 0;
    /**
     * List row that _activity_resume passes to _cargarclientes for reselection.
     */
    public static int _l_auxcli = 0;
    /**
     * Id and upper-cased initial of the client found by a QR scan; _cargarclientes and
     * _llenarspindice use them to reselect that client, and a manual click clears both.
     */
    public static String _l_cliid = "";
    public static String _l_letra = "";
    /**
     * 1 while the order flow waits on the remote message query; any nonzero value makes the Back
     * key be swallowed.
     */
    public static int _l_procesando = 0;
    /**
     * True while _cargarclientes rebuilds the list; Back is swallowed during that time too.
     */
    public static boolean _l_procesandogrilla = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process creates processBA and sets the device scale. Later
		// instances instead finish the paused instance held in previousOne, unless it is this same
		// object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.clientes");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (clientes).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises create and resume, and the
        // shared activityBA link stays null until afterFirstLayout sets the new one.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// activity_create needs real view sizes, so it is deferred: WaitForLayout polls every 5 ms
		// until the layout has a width. It is posted here only when startFromActivity returns
		// true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(
                this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; only
        // mostCurrent carries on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.clientes");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids for this instance's layout count up again from 0.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the activity wrapper is
        // rebound to the shell runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.clientes", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first, then the activity-level _globals that creates the view
        // wrappers, and both run before activity_create uses those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (clientes) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create so every later instance receives firsttime false.
		isFirst = false;
		// activity_create may start another activity or replace this one; if so, the resume step
		// is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (clientes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is invalidated through reflection, so items added
        // during activity_create show up; a failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		
	}
	
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; the call is made by reflection and any exception is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } 
		// A hook returning true takes over menu creation entirely, and the stored items are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;		
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu item whose click raises the event name in lower case
		// plus _click, so mnuPedidos raises mnupedidos_click. setShowAsAction receives 1 only for
		// items flagged addToBar.
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is the id this code treats as the action bar home button: it raises
        // activity_actionbarhomeclick and consumes the selection, while other ids go to the
        // default handling.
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
       // The event is raised only when a handler exists, and no activity_windowfocuschanged
       // handler is defined in this class.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	
		private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender, and the click always counts as
			// handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    public static Class<?> getObject() {
		return clientes.class;
	}
    /**
     * Cache whether activity_keypress and activity_keyup handlers exist. null means not yet
     * checked, so subExists runs at most once per instance for each.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// A hook may consume the key first. Otherwise, when activity_keypress exists, Back on API
    	// 18 and above is posted to run later and consumed at once. Other keys are handled
    	// synchronously and reach the system only when the handler returns false.
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == Common.KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hde = new HandleKeyDelayed();
                hde.kc = keyCode;
                BA.handler.post(hde);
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
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result consumes the key. A false result on Back finishes the activity
         * here, and on other keys lets the system handle it. _activity_keypress below returns true
         * for Back while a rebuild or the order query is running, so the screen stays open.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == Common.KeyCodes.KEYCODE_BACK) {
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for keypress: a null or true result consumes the key. No activity_keyup
			// handler is defined in this class.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces getIntent() before the hook sees it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pause work runs only for an instance that finished creation and is still current; a
        // replaced instance pauses without raising activity_pause.
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (clientes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes ResumeMessage and later posted work ignore this instance
        // until onResume sets it again. A non-finishing instance is kept in previousOne for the
        // next onCreate.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
		super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate, so the weak link is
		// dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted instead of raised directly, so it runs after onResume
        	// returns. The same event is raised from afterFirstLayout on first creation.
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
		public void run() {
            // The message is dropped if another instance became current, or if this one paused
            // before it ran. mostCurrent is checked again just before the event is raised.
            clientes mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (clientes) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Results go to the runtime first; the hook receives only the request and result codes,
        // not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant result of 0
        // (PackageManager.PERMISSION_GRANTED) becomes true. Both arrays are indexed in parallel.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if layout was already handled or no instance is current. A zero width means no
			// layout pass has happened yet, so the runnable reposts itself after 5 ms.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is pinned into the layout params before afterFirstLayout builds
			// the activity runtime.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
/**
 * The view wrappers used by the handlers (_voicerecognition, _ltvclientes, _spindice, _zxinglib,
 * _pnlqr, _pnlvoz) are created anew in _globals. The layout views among them are filled by
 * LoadLayout in _activity_create.
 */
public Common _common = null;
public Phone.VoiceRecognition _voicerecognition = null;
public ListViewWrapper _ltvclientes = null;
public SpinnerWrapper _spindice = null;
public b4aZXingLib _zxinglib = null;
public PanelWrapper _pnlqr = null;
public PanelWrapper _pnlvoz = null;
public dateutils _dateutils = null;
/**
 * _main, _general and _scale are read through mostCurrent for the settings flags (strings compared
 * with SI), the two SQL connections and helper routines.
 */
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
 * Invokes initializeProcessGlobals on the app's main class by reflection. Any failure is rethrown
 * unchecked, which stops afterFirstLayout before activity_create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
new Phone();
// Orientation gets 1 when _getscreensize returns less than 6.0, and -1 otherwise.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6.0F) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("Clientes",mostCurrent.activityBA);
// Scaling with _g_escala is skipped only when the activity height is exactly 282.
// Double.parseDouble throws on a non-numeric _g_escala, and that aborts the rest of this create.
if (mostCurrent._activity.getHeight()!=282) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._spindice.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._pnlqr.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._pnlvoz.getObject()))));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Clientes"));
// Menu entries are added in this order, with the optional ones gated by SI flags from _main. Each
// event name maps to the lower-case handler, e.g. mnuCtacte to _mnuctacte_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Pedidos"),"mnuPedidos");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Detalle"),"mnuDetalle");
if ((mostCurrent._main._g_aquapda).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Retornables"),"mnuRetornables");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Equipos"),"mnuEquipos");
 };
if ((mostCurrent._main._g_pagos).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Pagos"),"mnuPagos");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Cuenta Corriente"),"mnuCtacte");
if ((mostCurrent._main._g_geo).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Georeferenciar"),"mnuGeoreferenciar");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Mapa"),"mnuMapa");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Tomar Foto"),"mnuFoto");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Documentos Anteriores"),"mnuDocanteriores");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Ventas mes Cerrado"),"mnuVentasMesCerrado");
if ((mostCurrent._main._g_encuestas).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Encuestas"),"mnuEncuestas");
 };
if ((mostCurrent._main._g_andina).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Equipos"),"mnuEquipos");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Ir al cliente"),"mnuGuiar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Visualizar cliente"),"mnuVerCliente");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Mensajes"),"mnuVerMensajes");
if ((mostCurrent._main._g_vpdacloud).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Usuario VPDA Cloud"),"mnuVpda");
 };
if ((mostCurrent._main._g_clientesnuevos).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Clientes Nuevos"),"mnuClientesNuevos");
 };
// The list spans the full width minus 10 px and runs from its top down to 10 dip, times the scale
// factor, above the bottom. Example: height 1000, top 100, 10 dip = 20 px and factor 1 give 1000 -
// 100 - 20 = 880.
mostCurrent._ltvclientes.setWidth((int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvclientes.setHeight((int) ((double)(mostCurrent._activity.getHeight()-mostCurrent._ltvclientes.getTop())-(double)(Common.DipToCurrent((int) (10)))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvclientes.setLeft((int) (0));
mostCurrent._ltvclientes.setFastScrollEnabled(Common.True);
mostCurrent._ltvclientes.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvclientes.setScrollingBackgroundColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
// The selected route is reset every time this screen is created.
mostCurrent._main._g_rutaseleccionada = (int) (0);
if ((mostCurrent._main._g_geo).equals("SI") && (mostCurrent._main._g_gpsred).equals("SI")) { 
// The coordinates are cleared before connecting, so _actualizargeo saves nothing until
// _fusedlocationprovider1_locationchanged reports a position.
mostCurrent._main._g_latitud = "";
mostCurrent._main._g_longitud = "";
_fusedlocation.Initialize(processBA,"FusedLocationProvider1");
_fusedlocation.Connect();
 };
_l_resultadovoz = "";
// The "VR" prefix routes recognition results to _vr_result.
mostCurrent._voicerecognition.Initialize("VR");
_l_procesando = (int) (0);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _result = false;
_result = Common.False;
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
// Back closes the screen only when no list rebuild or order query is running; otherwise returning
// true swallows it. The hardware Menu key is also swallowed, so it does not open the options menu.
if (_l_procesando==0 && _l_procesandogrilla==Common.False) { 
mostCurrent._activity.Finish();
 }else {
_result = Common.True;
 };
 }else if(_keycode==Common.KeyCodes.KEYCODE_MENU) { 
_result = Common.True;
 };
return _result;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Disconnecting also clears the stored coordinates, so a position taken before the pause is never
// saved afterwards.
if ((mostCurrent._main._g_geo).equals("SI") && (mostCurrent._main._g_gpsred).equals("SI")) { 
mostCurrent._main._g_latitud = "";
mostCurrent._main._g_longitud = "";
_fusedlocation.Disconnect();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Spinner and list are rebuilt on every return to this screen, restoring letter and row from
// _l_auxind and _l_auxcli. After a scan, _l_letra and _l_cliid take precedence over both.
if ((mostCurrent._main._g_geo).equals("SI") && (mostCurrent._main._g_gpsred).equals("SI")) { 
_fusedlocation.Connect();
 };
_llenarspindice(_l_auxind);
_cargarclientes(_l_auxcli);
return "";
}
/**
 * Fills 36 entries: letters A to Z (Chr of 65 to 90) at indexes 0-25, then digits 0-9 at 26-35.
 * The argument is the index to select unless _l_letra matches a letter; e.g. _l_letra "C" selects
 * 2 whatever was passed.
 */
public static String  _llenarspindice(int _auxindice) throws Exception{
int _a = 0;
int _i = 0;
mostCurrent._spindice.Clear();
for (_a = 65; _a <= 90; _a++) {
mostCurrent._spindice.Add(BA.ObjectToString(Common.Chr(_a)));
// remember the position of the initial letter of the last scanned client
if ((_l_letra).equals("") == false && (_l_letra).equals(BA.ObjectToString(Common.Chr(_a)))) { 
_auxindice = _i;
 };
_i = _i+1;
 }
// Digits follow the letters, so clients whose name or address starts with a number can be listed
// by prefix.
mostCurrent._spindice.Add("0");
mostCurrent._spindice.Add("1");
mostCurrent._spindice.Add("2");
mostCurrent._spindice.Add("3");
mostCurrent._spindice.Add("4");
mostCurrent._spindice.Add("5");
mostCurrent._spindice.Add("6");
mostCurrent._spindice.Add("7");
mostCurrent._spindice.Add("8");
mostCurrent._spindice.Add("9");
mostCurrent._spindice.setSelectedIndex(_auxindice);
return "";
}
public static String  _cargarclientes(int _auxrow) throws Exception{
SQL.CursorWrapper _crsauxruta = null;
SQL.CursorWrapper _crsclientes = null;
boolean _cargar = false;
String _l_demora = "";
int _f = 0;
String _consulta = "";
String[] _argumentos = null;
CanvasWrapper.BitmapWrapper _cliente = null;
CanvasWrapper.BitmapWrapper _clienter = null;
CanvasWrapper.BitmapWrapper _clientea = null;
CanvasWrapper.BitmapWrapper _clientev = null;
CanvasWrapper.BitmapWrapper _clientegeo = null;
CanvasWrapper.BitmapWrapper _clientegeor = null;
CanvasWrapper.BitmapWrapper _clientegeoa = null;
CanvasWrapper.BitmapWrapper _clientegeov = null;
// Set for the whole rebuild so Back is ignored; cleared just before returning.
_l_procesandogrilla = Common.True;
_crsauxruta = new SQL.CursorWrapper();
_crsclientes = new SQL.CursorWrapper();
_cliente = new CanvasWrapper.BitmapWrapper();
_clienter = new CanvasWrapper.BitmapWrapper();
_clientea = new CanvasWrapper.BitmapWrapper();
_clientev = new CanvasWrapper.BitmapWrapper();
_clientegeo = new CanvasWrapper.BitmapWrapper();
_clientegeor = new CanvasWrapper.BitmapWrapper();
_clientegeoa = new CanvasWrapper.BitmapWrapper();
_clientegeov = new CanvasWrapper.BitmapWrapper();
// Eight icons are loaded: plain and geo variants, each as a default and an R, A and V version,
// picked later from the efcolor column.
_cliente.Initialize(Common.File.getDirAssets(),"cliente.png");
_clienter.Initialize(Common.File.getDirAssets(),"clienter.png");
_clientea.Initialize(Common.File.getDirAssets(),"clientea.png");
_clientev.Initialize(Common.File.getDirAssets(),"clientev.png");
_clientegeo.Initialize(Common.File.getDirAssets(),"clientegeo.png");
_clientegeor.Initialize(Common.File.getDirAssets(),"clientegeor.png");
_clientegeoa.Initialize(Common.File.getDirAssets(),"clientegeoa.png");
_clientegeov.Initialize(Common.File.getDirAssets(),"clientegeov.png");
// Single-line items get a 50 dip height and bold white 17-size text aligned to the bottom.
mostCurrent._ltvclientes.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (50)));
mostCurrent._ltvclientes.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._ltvclientes.getSingleLineLayout().Label.setTextColor(Common.Colors.White);
mostCurrent._ltvclientes.getSingleLineLayout().Label.setGravity(Common.Gravity.BOTTOM);
mostCurrent._ltvclientes.getSingleLineLayout().Label.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvclientes.setFastScrollEnabled(Common.True);
// Old items are removed before querying, so results from the previous filter never mix in.
mostCurrent._ltvclientes.Clear();
// clients assigned to the seller's routes
_crsauxruta.setObject(mostCurrent._main._sql.ExecQuery("SELECT DISTINCT cliid FROM rutasclientes INNER JOIN rutasvendedores ON (rutasclientes.rutid = rutasvendedores.rutid) WHERE rutasvendedores.usuid = "+BA.NumberToString(mostCurrent._main._g_usuario)));
// Four query forms exist. With _g_verdomicilio SI the list is filtered and sorted by clidir,
// otherwise by cliraz. An empty _l_resultadovoz filters by the spinner item as a prefix, e.g.
// 'B%'. A nonempty one is trimmed, upper-cased and matched anywhere in clicod or the name or
// address through ? parameters.
if (((mostCurrent._main._g_verdomicilio).equals("SI"))) { 
if ((_l_resultadovoz).equals("")) { 
_consulta = "SELECT * FROM clientes WHERE clidir like '"+BA.ObjectToString(mostCurrent._spindice.getSelectedItem())+"%' ORDER BY clidir";
 }else {
_consulta = "SELECT * FROM clientes WHERE clicod LIKE ? OR clidir LIKE ? ORDER BY clidir";
_argumentos = new String[] {"%"+_l_resultadovoz.trim().toUpperCase()+"%", "%"+_l_resultadovoz.trim().toUpperCase()+"%"};
 };
 }else {
if ((_l_resultadovoz).equals("")) { 
_consulta = "SELECT * FROM clientes WHERE cliraz like '"+BA.ObjectToString(mostCurrent._spindice.getSelectedItem())+"%' ORDER BY cliraz";
 }else {
_consulta = "SELECT * FROM clientes WHERE clicod LIKE ? OR cliraz LIKE ? ORDER BY cliraz";
_argumentos = new String[] {"%"+_l_resultadovoz.trim().toUpperCase()+"%", "%"+_l_resultadovoz.trim().toUpperCase()+"%"};
 };
 };
// _argumentos stays null for the letter query, and that selects ExecQuery over ExecQuery2.
if (_argumentos == null) { 
_crsclientes.setObject(mostCurrent._main._sql.ExecQuery(_consulta));
 }else {
_crsclientes.setObject(mostCurrent._main._sql.ExecQuery2(_consulta,_argumentos));
 };
if (_crsclientes.getRowCount()>0) { 
final int limit63 = (int) (_crsclientes.getRowCount()-1);
for (int _i = 0; _i <= limit63; _i++) {
_crsclientes.setPosition(_i);
_cargar = Common.True;
// The per-seller filter applies only when _g_facturacion is not SI. It hides another seller's
// client when the user is not 999, _g_clientesporvendedor is SI and the client's usuid is nonzero.
// The client stays hidden unless the route cursor holds its cliid, and the route cursor is scanned
// from its start for each such client.
if (((mostCurrent._main._g_facturacion).equals("SI") == false)) { 
try {
// a client of another seller is only shown if it belongs to one of this seller's routes
if (_crsclientes.GetInt("usuid")!=mostCurrent._main._g_usuario && mostCurrent._main._g_usuario!=999 && (mostCurrent._main._g_clientesporvendedor).equals("SI") && _crsclientes.GetInt("usuid")!=0) { 
_cargar = Common.False;
if (_crsauxruta.getRowCount()>0) { 
final int limit71 = (int) (_crsauxruta.getRowCount()-1);
for (int _y = 0; _y <= limit71; _y++) {
_crsauxruta.setPosition(_y);
if ((_crsauxruta.GetString("cliid")).equals(_crsclientes.GetString("cliid"))) { 
_cargar = Common.True;
break;
 };
 }
 };
 };
 } 
       catch (Exception e80) {
			// If reading usuid or the route data throws, the client is shown rather than hidden.
			processBA.setLastException(e80);
_cargar = Common.True;
 };
 };
if (_cargar==Common.True) { 
// The second line ends with Tel: SI when clitel has non-blank text and Tel: NO when it is blank.
if ((_crsclientes.GetString("clitel").trim()).equals("")) { 
_l_demora = "Tel: NO";
 }else {
_l_demora = "Tel: SI";
 };
// Each shown client adds a single-line item and, for efcolor values '', R, A or V, a two-line item
// with an icon; both carry cliid, so a click on either selects the same client. With
// _g_verdomicilio SI the first item shows the address and the second the code and name; otherwise
// they swap.
if ((mostCurrent._main._g_verdomicilio).equals("SI")) { 
mostCurrent._ltvclientes.AddSingleLine2(BA.ObjectToCharSequence(_crsclientes.GetString("clidir")),(Object)(_crsclientes.GetString("cliid")));
// Both coordinates nonblank selects the geo icon set and the text Geo: SI.
if ((_crsclientes.GetString("clilatitud").trim()).equals("") == false && (_crsclientes.GetString("clilongitud").trim()).equals("") == false) { 
try {
// switchObjectToInt maps '', R, A and V to cases 0-3. Any other value matches no case and adds no
// second item. If reading or trimming efcolor throws, the catch adds the default icon instead.
switch (BA.switchObjectToInt(_crsclientes.GetString("efcolor").trim(),"","R","A","V")) {
case 0: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz"),23L)+"..."),BA.ObjectToCharSequence("Geo: SI / "+_l_demora),(Object)(_clientegeo.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 1: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz"),23L)+"..."),BA.ObjectToCharSequence("Geo: SI / "+_l_demora),(Object)(_clientegeor.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 2: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz"),23L)+"..."),BA.ObjectToCharSequence("Geo: SI / "+_l_demora),(Object)(_clientegeoa.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 3: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz"),23L)+"..."),BA.ObjectToCharSequence("Geo: SI / "+_l_demora),(Object)(_clientegeov.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
}
;
 } 
       catch (Exception e104) {
			processBA.setLastException(e104);
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz"),23L)+"..."),BA.ObjectToCharSequence("Geo: SI / "+_l_demora),(Object)(_clientegeo.getObject()),(Object)(_crsclientes.GetString("cliid")));
 };
 }else {
try {
switch (BA.switchObjectToInt(_crsclientes.GetString("efcolor").trim(),"","R","A","V")) {
case 0: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz"),23L)+"..."),BA.ObjectToCharSequence("Geo: NO / "+_l_demora),(Object)(_cliente.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 1: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz"),23L)+"..."),BA.ObjectToCharSequence("Geo: NO / "+_l_demora),(Object)(_clienter.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 2: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz"),23L)+"..."),BA.ObjectToCharSequence("Geo: NO / "+_l_demora),(Object)(_clientea.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 3: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz"),23L)+"..."),BA.ObjectToCharSequence("Geo: NO / "+_l_demora),(Object)(_clientev.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
}
;
 } 
       catch (Exception e126) {
			processBA.setLastException(e126);
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz"),23L)+"..."),BA.ObjectToCharSequence("Geo: NO / "+_l_demora),(Object)(_cliente.getObject()),(Object)(_crsclientes.GetString("cliid")));
 };
 };
 }else {
mostCurrent._ltvclientes.AddSingleLine2(BA.ObjectToCharSequence("("+_crsclientes.GetString("clicod").trim()+") "+_crsclientes.GetString("cliraz")),(Object)(_crsclientes.GetString("cliid")));
// Same icon choice as the address branch above, with the address, passed through _leftchars with
// 23 and followed by "...", on the two-line item.
if ((_crsclientes.GetString("clilatitud").trim()).equals("") == false && (_crsclientes.GetString("clilongitud").trim()).equals("") == false) { 
try {
switch (BA.switchObjectToInt(_crsclientes.GetString("efcolor").trim(),"","R","A","V")) {
case 0: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_crsclientes.GetString("clidir"),23L)+"..."),BA.ObjectToCharSequence("Geo: SI / "+_l_demora),(Object)(_clientegeo.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 1: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_crsclientes.GetString("clidir"),23L)+"..."),BA.ObjectToCharSequence("Geo: SI / "+_l_demora),(Object)(_clientegeor.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 2: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_crsclientes.GetString("clidir"),23L)+"..."),BA.ObjectToCharSequence("Geo: SI / "+_l_demora),(Object)(_clientegeoa.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 3: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_crsclientes.GetString("clidir"),23L)+"..."),BA.ObjectToCharSequence("Geo: SI / "+_l_demora),(Object)(_clientegeov.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
}
;
 } 
       catch (Exception e143) {
			processBA.setLastException(e143);
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_crsclientes.GetString("clidir"),23L)+"..."),BA.ObjectToCharSequence("Geo: SI / "+_l_demora),(Object)(_clientegeo.getObject()),(Object)(_crsclientes.GetString("cliid")));
 };
 }else {
try {
switch (BA.switchObjectToInt(_crsclientes.GetString("efcolor").trim(),"","R","A","V")) {
case 0: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_crsclientes.GetString("clidir"),23L)+"..."),BA.ObjectToCharSequence("Geo: NO / "+_l_demora),(Object)(_cliente.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 1: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_crsclientes.GetString("clidir"),23L)+"..."),BA.ObjectToCharSequence("Geo: NO / "+_l_demora),(Object)(_clienter.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 2: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_crsclientes.GetString("clidir"),23L)+"..."),BA.ObjectToCharSequence("Geo: NO / "+_l_demora),(Object)(_clientea.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
case 3: {
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_crsclientes.GetString("clidir"),23L)+"..."),BA.ObjectToCharSequence("Geo: NO / "+_l_demora),(Object)(_clientev.getObject()),(Object)(_crsclientes.GetString("cliid")));
 break; }
}
;
 } 
       catch (Exception e157) {
			processBA.setLastException(e157);
mostCurrent._ltvclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_crsclientes.GetString("clidir"),23L)+"..."),BA.ObjectToCharSequence("Geo: NO / "+_l_demora),(Object)(_cliente.getObject()),(Object)(_crsclientes.GetString("cliid")));
 };
 };
 };
// keep the row of the last scanned client selected
if ((_l_cliid).equals("") == false && (_l_cliid).equals(_crsclientes.GetString("cliid"))) { 
// After a pair is added, size-2 is the index of its first item; e.g. when this client is the third
// pair, size 6 gives row 4. This replaces the _auxrow argument.
_auxrow = mostCurrent._ltvclientes.getSize()-2;
 };
_f = _f+1;
 };
 }
// _f counts clients actually shown. If the seller filter hid every row, a "Sin información." item
// with value -1 is added, and the click handlers ignore it.
if (_f==0) { 
mostCurrent._ltvclientes.AddSingleLine2(BA.ObjectToCharSequence("Sin información."),(Object)(-1));
 };
 }else {
mostCurrent._ltvclientes.AddSingleLine2(BA.ObjectToCharSequence("Sin información."),(Object)(-1));
 };
// Both cursors are closed before SetSelection scrolls to _auxrow, which may be a row index carried
// over from an earlier list.
_crsclientes.Close();
_crsauxruta.Close();
mostCurrent._ltvclientes.SetSelection(_auxrow);
_l_procesandogrilla = Common.False;
return "";
}
/**
 * Starts the resumable sub at once and returns its wrapper; callers WaitFor its "complete" event
 * to get "SI" or "NO". The parent passed is null, but parent.mostCurrent, parent.getObject() and
 * the like are static members, so Java reads them without dereferencing parent.
 */
public static Common.ResumableSubWrapper  _executeremotequery(String _query,String _jobname) throws Exception{
ResumableSub_ExecuteRemoteQuery rsub = new ResumableSub_ExecuteRemoteQuery(null,_query,_jobname);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine: each case sets the next state and breaks, and resume loops until a return. A
 * return right after WaitFor suspends the sub, and the next resume call brings the awaited event's
 * arguments in result. catchState names the state entered on an exception; 0 means rethrow.
 */
public static class ResumableSub_ExecuteRemoteQuery extends BA.ResumableSub {
public ResumableSub_ExecuteRemoteQuery(clientes parent,String _query,String _jobname) {
this.parent = parent;
this._query = _query;
this._jobname = _jobname;
}
clientes parent;
String _query;
String _jobname;
/**
 * Bounds of the loop over _l_resultado that states 23, 50 and 51 implement.
 */
int limit25;
int step25;
SQL.CursorWrapper _aux_msg = null;
List _l_resultado = null;
String _res = "";
JSONParser _parser = null;
httpjob _job = null;
String _l_sql = "";
int _i = 0;
Map _m = null;
List _args = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

// From here on catchState 47 is active, so any exception hides the progress dialog and returns NO.
case 1:
this.state = 48;
this.catchState = 47;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 47;
break;

case 4:
this.state = 45;
// Without a network connection, state 44 returns NO and no request is sent.
if (parent.mostCurrent._general._hasnetworkconnection(parent.mostCurrent.activityBA)) { 
this.state = 6;
}else {
this.state = 44;
}
break;

case 6:
this.state = 7;
// The progress dialog is cancelable, and the exits that return SI or NO hide it.
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Actualizando Mensajeria..."),Common.True);
_aux_msg = new SQL.CursorWrapper();
_l_resultado = new List();
_res = "";
_parser = new JSONParser();
_job = new httpjob();
_l_sql = "";
// The job is bound to this class under the given job name, with a 4000 ms request timeout.
_job._initialize(processBA,_jobname,parent.getObject());
_job._getrequest().setTimeout((int) (4000));
break;

case 7:
// The endpoint is picked by _g_andina, or else by _g_dsc, and the query text is posted as the
// request body.
this.state = 16;
if ((parent.mostCurrent._main._g_andina).equals("SI")) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 16;
_job._poststring("http://server-a.example/app/vpdajson.php",_query);
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 15;
if ((parent.mostCurrent._main._g_dsc).equals("SI")) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
_job._poststring("http://server-b.example/app/vpdajson.php",_query);
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 17;
// Suspends until jobdone is raised for this _job; resume continues at state 49 with the finished
// job in result[0].
Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 49;
return;

case 49:
this.state = 17;
_job = (httpjob) result[0];
break;

case 17:
this.state = 42;
// A failed job leads to state 41: the dialog is hidden, the job released and NO returned.
if (_job._success) { 
this.state = 19;
}else {
this.state = 41;
}
break;

case 19:
this.state = 20;
// The response body is parsed as a JSON array, and each element is read as a map describing one
// message.
_res = _job._getstring();
_parser.Initialize(_res);
_l_resultado = _parser.NextArray();
break;

case 20:
this.state = 39;
// An empty array skips the loop and still returns SI.
if (_l_resultado.getSize()>0) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 38;
step25 = 1;
// The loop runs i from 0 to size-1 in steps of 1: state 50 tests and state 51 increments. For 3
// messages it visits 0, 1 and 2, then leaves for state 38 when i reaches 3.
limit25 = (int) (_l_resultado.getSize()-1);
_i = (int) (0) ;
this.state = 50;
break;

case 50:
this.state = 38;
if ((step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25)) this.state = 25;
break;

case 51:
this.state = 50;
_i = ((int)(0 + _i + step25)) ;
break;

case 25:
this.state = 26;
_m = new Map();
_m.setObject((Map.MyMap)(_l_resultado.Get(_i)));
// A msgid already in the local mensajes table is updated (state 28); otherwise a new row is
// inserted (states 30 to 36).
_aux_msg.setObject(parent.mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM mensajes WHERE msgid = ?",new String[] {BA.ObjectToString(_m.Get((Object)("idMensaje")))}));
break;

case 26:
this.state = 37;
if (_aux_msg.getRowCount()>0) { 
this.state = 28;
}else {
this.state = 30;
}
break;

case 28: {
this.state = 37;
_aux_msg.Close();
String _men = BA.ObjectToString(_m.Get((Object)("mensaje")));
// Each date is rebuilt as the _rightchars 2 part, "/", the _mid part from 6 for 2, "/", and the
// _leftchars 4 part of the received string.
String _fdd = parent.mostCurrent._general._rightchars(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaDesde"))),(long) (2));
String _fdm = parent.mostCurrent._general._mid(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaDesde"))),(int) (6),(int) (2));
String _fda = parent.mostCurrent._general._leftchars(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaDesde"))),(long) (4));
String _fhd = parent.mostCurrent._general._rightchars(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaHasta"))),(long) (2));
String _fhm = parent.mostCurrent._general._mid(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaHasta"))),(int) (6),(int) (2));
// The update refreshes only text, dates and the obligatoria flag; the respuesta columns of the
// local row are left as they are.
_l_sql = "UPDATE mensajes SET mensaje = ?, fecdes = ?, fechas = ?, obligatoria = ? WHERE msgid = ?";
_args = new List();
_args.Initialize();
_args.Add((Object)(_men));
_args.Add((Object)(_fdd+"/"+_fdm+"/"+_fda));
_args.Add((Object)(_fhd+"/"+_fhm+"/"+parent.mostCurrent._general._leftchars(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaHasta"))),(long) (4))));
_args.Add(_m.Get((Object)("respuestaObligatoria")));
_args.Add(_m.Get((Object)("idMensaje")));
parent.mostCurrent._main._sqlmovimientos.ExecNonQuery2(_l_sql,_args);
break;
}

case 30:
this.state = 31;
_aux_msg.Close();
// Fourteen placeholders are filled in order: nine values here, respuesta in state 33 or 35, and
// four more in state 36. The argument count must match the column list.
_l_sql = "INSERT INTO mensajes (msgid, disid, cliid, mensaje, fecdes, fechas, usuid, fecha, hora, respuesta,"+" usuidres, fechares, horares, obligatoria)";
_l_sql = _l_sql+" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
_args = new List();
_args.Initialize();
_args.Add(_m.Get((Object)("idMensaje")));
_args.Add(_m.Get((Object)("idDistribuidor")));
_args.Add((Object)(BA.ObjectToString(_m.Get((Object)("idCliente")))));
_args.Add((Object)(BA.ObjectToString(_m.Get((Object)("mensaje")))));
_args.Add((Object)(parent.mostCurrent._general._rightchars(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaDesde"))),(long) (2))+"/"+parent.mostCurrent._general._mid(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaDesde"))),(int) (6),(int) (2))+"/"+parent.mostCurrent._general._leftchars(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaDesde"))),(long) (4))));
_args.Add((Object)(parent.mostCurrent._general._rightchars(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaHasta"))),(long) (2))+"/"+parent.mostCurrent._general._mid(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaHasta"))),(int) (6),(int) (2))+"/"+parent.mostCurrent._general._leftchars(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fechaHasta"))),(long) (4))));
_args.Add((Object)(BA.ObjectToString(_m.Get((Object)("idUsuario")))));
_args.Add((Object)(parent.mostCurrent._general._rightchars(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fecha"))),(long) (2))+"/"+parent.mostCurrent._general._mid(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fecha"))),(int) (6),(int) (2))+"/"+parent.mostCurrent._general._leftchars(parent.mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fecha"))),(long) (4))));
_args.Add((Object)(BA.ObjectToString(_m.Get((Object)("hora")))));
break;

case 31:
this.state = 36;
// A null respuesta is stored as an empty string, any other value as its string form.
if (_m.Get((Object)("respuesta"))== null) { 
this.state = 33;
}else {
this.state = 35;
}
break;

case 33:
this.state = 36;
_args.Add((Object)(""));
break;

case 35:
this.state = 36;
_args.Add((Object)(BA.ObjectToString(_m.Get((Object)("respuesta")))));
break;

case 36:
this.state = 37;
_args.Add(_m.Get((Object)("idUsuarioRespuesta")));
_args.Add((Object)(BA.ObjectToString(_m.Get((Object)("respuestaFecha")))));
_args.Add((Object)(BA.ObjectToString(_m.Get((Object)("respuestaHora")))));
_args.Add(_m.Get((Object)("respuestaObligatoria")));
parent.mostCurrent._main._sqlmovimientos.ExecNonQuery2(_l_sql,_args);
break;

case 37:
this.state = 51;
break;

case 38:
this.state = 39;
break;

case 39:
this.state = 42;
// After every message is stored, the dialog is hidden, the job released and SI returned.
Common.ProgressDialogHide();
_job._release();
Common.ReturnFromResumableSub(this, "SI");
return;

case 41:
this.state = 42;
Common.ProgressDialogHide();
_job._release();
Common.ReturnFromResumableSub(this, "NO");
return;

case 42:
this.state = 45;
break;

case 44:
this.state = 45;
Common.ProgressDialogHide();
Common.ReturnFromResumableSub(this, "NO");
return;

case 45:
this.state = 48;
break;

case 47:
this.state = 48;
this.catchState = 0;
Common.ProgressDialogHide();
Common.ReturnFromResumableSub(this, "NO");
return;

case 48:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        }
        catch (Exception e0) {
            // An exception with catchState 0 propagates to the caller. Otherwise the sub jumps to
            // the catch state and records the exception as the last one.
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
/**
 * Only a failure value of 7 triggers another Connect; any other value is ignored.
 */
public static String  _fusedlocationprovider1_connectionfailed(int _value) throws Exception{
switch (BA.switchObjectToInt(_value,7)) {
case 0: {
_fusedlocation.Connect();
 break; }
}
;
return "";
}
/**
 * Once connected, updates are requested every 500 ms with priority 100 and a smallest displacement
 * of 0, so even a device that does not move keeps reporting.
 */
public static String  _fusedlocationprovider1_connectionsuccess() throws Exception{
LocationRequest _locrequest = null;
_locrequest = new LocationRequest();
_locrequest.Initialize();
_locrequest.SetInterval((long) (500));
_locrequest.SetPriority(100);
_locrequest.SetSmallestDisplacement((float) (0));
_fusedlocation.RequestLocationUpdates(_locrequest.getObject());
return "";
}
/**
 * Every suspension cause falls to the empty default; nothing reconnects here.
 */
public static String  _fusedlocationprovider1_connectionsuspended(int _cause) throws Exception{
switch (BA.switchObjectToInt(_cause,2,1)) {
default: {
 break; }
}
;
return "";
}
/**
 * Each update overwrites the shared coordinates in _main as strings; _actualizargeo reads them
 * from there.
 */
public static String  _fusedlocationprovider1_locationchanged(LocationWrapper _location1) throws Exception{
_location = _location1;
mostCurrent._main._g_latitud = BA.NumberToString(_location.getLatitude());
mostCurrent._main._g_longitud = BA.NumberToString(_location.getLongitude());
return "";
}
/**
 * Runs from afterFirstLayout at every activity creation, so search and selection state start over
 * with each new instance.
 */
public static String  _globals() throws Exception{
_l_resultadovoz = "";
mostCurrent._voicerecognition = new Phone.VoiceRecognition();
mostCurrent._ltvclientes = new ListViewWrapper();
mostCurrent._spindice = new SpinnerWrapper();
_l_indice = (int) (0);
mostCurrent._zxinglib = new b4aZXingLib();
_l_auxind = 0;
_l_auxcli = 0;
_l_cliid = "";
_l_letra = "";
mostCurrent._pnlqr = new PanelWrapper();
mostCurrent._pnlvoz = new PanelWrapper();
_l_procesando = 0;
_l_procesandogrilla = false;
return "";
}
/**
 * Empty; ExecuteRemoteQuery receives the finished job through its WaitFor instead.
 */
public static String  _jobdone(httpjob _job) throws Exception{
return "";
}
/**
 * Placeholder items (value -1) are ignored. Otherwise the position is stored and the options menu
 * is opened, so the chosen entry acts on this row.
 */
public static String  _ltvclientes_itemclick(int _position,Object _value) throws Exception{
if ((mostCurrent._ltvclientes.GetItem(_position)).equals((Object)(-1))) { 
 }else {
_l_indice = _position;
_l_auxcli = _l_indice;
// a client chosen by hand: its letter and row are kept on return, not those of the last scan
_l_auxind = mostCurrent._spindice.getSelectedIndex();
_l_cliid = "";
_l_letra = "";
mostCurrent._activity.OpenMenu();
 };
return "";
}
/**
 * Long press opens qrcodigo for the pressed client, but only when _g_andina is SI; otherwise
 * nothing is stored.
 */
public static String  _ltvclientes_itemlongclick(int _position,Object _value) throws Exception{
if ((mostCurrent._main._g_andina).equals("SI")) { 
if ((mostCurrent._ltvclientes.GetItem(_position)).equals((Object)(-1))) { 
 }else {
_l_indice = _position;
_l_auxcli = _l_indice;
// a client chosen by hand: its letter and row are kept on return, not those of the last scan
_l_auxind = mostCurrent._spindice.getSelectedIndex();
_l_cliid = "";
_l_letra = "";
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("qrcodigo"));
 };
 };
return "";
}
public static String  _mnuclientesnuevos_click() throws Exception{
// The flag is checked again here, even though the entry is only added when it is SI.
if ((mostCurrent._main._g_clientesnuevos).equals("SI")) { 
Common.StartActivity(processBA,(Object)("clientesnuevos"));
 };
return "";
}
/**
 * The usual menu pattern: read the cliid stored at _l_indice, put it in _g_clienteseleccionado for
 * the next screen, then start that screen.
 */
public static String  _mnuctacte_click() throws Exception{
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("ctacte"));
return "";
}
public static String  _mnudetalle_click() throws Exception{
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("infoclientelista"));
return "";
}
public static String  _mnudocanteriores_click() throws Exception{
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("docanteriores"));
return "";
}
public static String  _mnuencuestas_click() throws Exception{
if ((mostCurrent._main._g_encuestas).equals("SI")) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("encuestascliente2"));
 };
return "";
}
public static String  _mnuequipos_click() throws Exception{
if ((mostCurrent._main._g_aquapda).equals("SI") || (mostCurrent._main._g_andina).equals("SI")) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("equipos"));
 };
return "";
}
public static String  _mnufoto_click() throws Exception{
// Tomar Foto is always in the menu, but this handler acts only when _g_foto is SI.
if ((mostCurrent._main._g_foto).equals("SI")) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("tomarfoto"));
 };
return "";
}
public static String  _mnugeoreferenciar_click() throws Exception{
// Without _g_gpsred, the geocliente screen obtains the position. With it, _actualizargeo saves the
// current provider position directly.
if ((mostCurrent._main._g_geo).equals("SI")) { 
if ((mostCurrent._main._g_gpsred).equals("SI") == false) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("geocliente"));
 }else {
_actualizargeo();
 };
 };
return "";
}
public static String  _mnuguiar_click() throws Exception{
IntentWrapper _i = null;
SQL.CursorWrapper _crs = null;
_i = new IntentWrapper();
_crs = new SQL.CursorWrapper();
// The client's stored coordinates are trimmed and written into the shared _main._g_latitud and
// _g_longitud, which location updates also write.
_crs.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM clientes WHERE cliid = '"+BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice))+"'"));
if (_crs.getRowCount()>0) { 
_crs.setPosition((int) (0));
mostCurrent._main._g_latitud = _crs.GetString("clilatitud").trim();
mostCurrent._main._g_longitud = _crs.GetString("clilongitud").trim();
if ((mostCurrent._main._g_latitud).equals("") == false && (mostCurrent._main._g_longitud).equals("") == false) { 
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
// Opens a chooser for a navigation intent with q=lat,lon; e.g. -34.6 and -58.4 give q=-34.6,-58.4.
// The cursor is closed before the method returns the string form of True.
_i.Initialize("android.intent.action.VIEW","google.navigation:q="+mostCurrent._main._g_latitud+","+mostCurrent._main._g_longitud);
_i.WrapAsIntentChooser("Seleccionar App");
Common.StartActivity(processBA,(Object)(_i.getObject()));
_crs.Close();
return BA.ObjectToString(Common.True);
 }else {
Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("El cliente no se encuentra georeferenciado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 };
_crs.Close();
return "";
}
/**
 * The mapa screen opens only when the client has stored coordinates and a network connection is
 * available; otherwise one of two messages is shown.
 */
public static String  _mnumapa_click() throws Exception{
SQL.CursorWrapper _crs = null;
_crs = new SQL.CursorWrapper();
_crs.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM clientes WHERE cliid = '"+BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice))+"'"));
if (_crs.getRowCount()>0) { 
_crs.setPosition((int) (0));
if ((_crs.GetString("clilatitud").trim()).equals("") == false && (_crs.GetString("clilongitud").trim()).equals("") == false) { 
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("mapa"));
 }else {
Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("El cliente no se encuentra georeferenciado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 };
_crs.Close();
return "";
}
public static String  _mnupagos_click() throws Exception{
if ((mostCurrent._main._g_pagos).equals("SI")) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("pagos"));
 };
return "";
}
/**
 * Starts the resumable order flow; it runs straight through until its first WaitFor, if it reaches
 * one.
 */
public static void  _mnupedidos_click() throws Exception{
ResumableSub_mnuPedidos_Click rsub = new ResumableSub_mnuPedidos_Click(null);
rsub.resume(processBA, null);
}
/**
 * Order flow: it requires _g_pedfuerarut SI, stores the chosen client, shows discounts when
 * _g_andina is SI, and handles pending surveys. For _g_andina or _g_dsc it then syncs messages and
 * opens mensajes when _getpendingmessagestatus is above 0, else pedidos. A failed sync, no
 * network, an exception or neither flag opens pedidos.
 */
public static class ResumableSub_mnuPedidos_Click extends BA.ResumableSub {
public ResumableSub_mnuPedidos_Click(clientes parent) {
this.parent = parent;
}
clientes parent;
int _l_resenc = 0;
int _l_resulta = 0;
String _l_fecha = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_l_resenc = (int) (0);
break;

case 1:
this.state = 98;
if ((parent.mostCurrent._main._g_pedfuerarut).equals("SI")) { 
this.state = 3;
}else {
this.state = 97;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(parent.mostCurrent._ltvclientes.GetItem(parent._l_indice));
break;

case 4:
this.state = 7;
if ((parent.mostCurrent._main._g_andina).equals("SI")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.mostCurrent._general._showclientdiscounts(parent.mostCurrent.activityBA,parent.mostCurrent._main._g_clienteseleccionado);
break;

case 7:
this.state = 36;
if ((parent.mostCurrent._main._g_encuestas).equals("SI")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_l_resenc = parent.mostCurrent._general.getPendingSurveyState(parent.mostCurrent.activityBA,parent.mostCurrent._main._g_clienteseleccionado);
_l_resulta = (int) (0);
break;

case 10:
this.state = 35;
// 0 continues to the order. 1 lets "Más tarde" continue too. 2 and 3 end the flow on either
// answer, opening encuestascliente2 only on the positive one. Any other value goes straight to
// state 35.
switch (_l_resenc) {
case 0:
this.state = 12;
break;
case 1:
this.state = 14;
break;
case 2:
this.state = 20;
break;
case 3:
this.state = 28;
break;
}
break;

case 12:
this.state = 35;
break;

case 14:
this.state = 15;
// The returned response is compared with DialogResponse.POSITIVE to decide whether to open the
// surveys.
_l_resulta = Common.Msgbox2(BA.ObjectToCharSequence("El cliente posee encuestas sin responder."),BA.ObjectToCharSequence("Ventas PDA"),"Encuestar","","Más tarde",Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject(),parent.mostCurrent.activityBA);
break;

case 15:
this.state = 18;
if (_l_resulta==Common.DialogResponse.POSITIVE) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
// Returning here ends the flow after opening the surveys; the order screen is not opened.
Common.StartActivity(processBA,(Object)("encuestascliente2"));
return;

case 18:
this.state = 35;
break;

case 20:
this.state = 21;
_l_resulta = Common.Msgbox2(BA.ObjectToCharSequence("El cliente posee encuestas OBLIGATORIAS sin responder."),BA.ObjectToCharSequence("Ventas PDA"),"Encuestar","","Más tarde",Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject(),parent.mostCurrent.activityBA);
break;

case 21:
this.state = 26;
if (_l_resulta==Common.DialogResponse.POSITIVE) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 26;
Common.StartActivity(processBA,(Object)("encuestascliente2"));
return;

case 25:
this.state = 26;
return;

case 26:
this.state = 35;
break;

case 28:
this.state = 29;
_l_resulta = Common.Msgbox2(BA.ObjectToCharSequence("El cliente posee encuestas respondidas con preguntas requeridas."),BA.ObjectToCharSequence("Ventas PDA"),"Encuestar","","Más tarde",Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject(),parent.mostCurrent.activityBA);
break;

case 29:
this.state = 34;
if (_l_resulta==Common.DialogResponse.POSITIVE) { 
this.state = 31;
}else {
this.state = 33;
}
break;

case 31:
this.state = 34;
Common.StartActivity(processBA,(Object)("encuestascliente2"));
return;

case 33:
this.state = 34;
return;

case 34:
this.state = 35;
break;

case 35:
this.state = 36;
break;

case 36:
this.state = 95;
if ((parent.mostCurrent._main._g_andina).equals("SI")) { 
this.state = 38;
}else {
this.state = 64;
}
break;

case 38:
this.state = 39;
break;

case 39:
this.state = 62;
this.catchState = 61;
this.state = 41;
break;

case 41:
this.state = 42;
this.catchState = 61;
break;

case 42:
this.state = 59;
if (parent.mostCurrent._general._hasnetworkconnection(parent.mostCurrent.activityBA)) { 
this.state = 44;
}else {
this.state = 58;
}
break;

case 44:
this.state = 45;
// _l_procesando is 1 while the query runs, so Back cannot close the screen; every branch below
// resets it to 0 before starting the next activity.
_l_procesando = (int) (1);
_l_fecha = "";
_l_fecha = parent.mostCurrent._general._getdatestringfromdays(parent.mostCurrent.activityBA,(int) (0));
// Fetches this distributor's messages for the client whose fechaHasta is not earlier than the
// string from _getdatestringfromdays(0). State 99 reads the SI or NO result from result[0].
Common.WaitFor("complete", processBA, this, _executeremotequery("SELECT * FROM edasa_mensajesclientes WHERE idDistribuidor = "+BA.NumberToString(parent.mostCurrent._main._g_nrodis)+" AND trim(idCliente) = '"+parent.mostCurrent._main._g_clienteseleccionado.trim()+"' AND fechaHasta >= '"+_l_fecha+"'","mensajes"));
this.state = 99;
return;

case 99:
this.state = 45;
_result = (String) result[0];
break;

case 45:
this.state = 56;
// SI means the messages were stored locally, so pending ones can be counted; NO goes straight to
// pedidos.
if ((_result).equals("SI")) { 
this.state = 47;
}else {
this.state = 55;
}
break;

case 47:
this.state = 48;
break;

case 48:
this.state = 53;
if (parent.mostCurrent._general._getpendingmessagestatus(parent.mostCurrent.activityBA,parent.mostCurrent._main._g_clienteseleccionado)>0) { 
this.state = 50;
}else {
this.state = 52;
}
break;

case 50:
this.state = 53;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("mensajes"));
break;

case 52:
this.state = 53;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos"));
break;

case 53:
this.state = 56;
break;

case 55:
this.state = 56;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos"));
break;

case 56:
this.state = 59;
break;

case 58:
this.state = 59;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos"));
break;

case 59:
this.state = 62;
break;

// Any exception during the sync still opens pedidos, after _l_procesando is reset.
case 61:
this.state = 62;
this.catchState = 0;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos"));
break;

case 62:
this.state = 95;
this.catchState = 0;
break;

case 64:
this.state = 65;
break;

case 65:
this.state = 94;
if ((parent.mostCurrent._main._g_dsc).equals("SI")) { 
this.state = 67;
}else {
this.state = 93;
}
break;

case 67:
this.state = 68;
break;

case 68:
this.state = 91;
this.catchState = 90;
this.state = 70;
break;

case 70:
this.state = 71;
this.catchState = 90;
break;

case 71:
this.state = 88;
if (parent.mostCurrent._general._hasnetworkconnection(parent.mostCurrent.activityBA)) { 
this.state = 73;
}else {
this.state = 87;
}
break;

case 73:
this.state = 74;
_l_procesando = (int) (1);
_l_fecha = "";
_l_fecha = parent.mostCurrent._general._getdatestringfromdays(parent.mostCurrent.activityBA,(int) (0));
// Same sync as the _g_andina branch, against the second message table.
Common.WaitFor("complete", processBA, this, _executeremotequery("SELECT * FROM dsc_mensajesclientes WHERE idDistribuidor = "+BA.NumberToString(parent.mostCurrent._main._g_nrodis)+" AND trim(idCliente) = '"+parent.mostCurrent._main._g_clienteseleccionado.trim()+"' AND fechaHasta >= '"+_l_fecha+"'","mensajes"));
this.state = 100;
return;

case 100:
this.state = 74;
_result = (String) result[0];
break;

case 74:
this.state = 85;
if ((_result).equals("SI")) { 
this.state = 76;
}else {
this.state = 84;
}
break;

case 76:
this.state = 77;
break;

case 77:
this.state = 82;
if (parent.mostCurrent._general._getpendingmessagestatus(parent.mostCurrent.activityBA,parent.mostCurrent._main._g_clienteseleccionado)>0) { 
this.state = 79;
}else {
this.state = 81;
}
break;

case 79:
this.state = 82;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("mensajes"));
break;

case 81:
this.state = 82;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos"));
break;

case 82:
this.state = 85;
break;

case 84:
this.state = 85;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos"));
break;

case 85:
this.state = 88;
break;

case 87:
this.state = 88;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos"));
break;

case 88:
this.state = 91;
break;

case 90:
this.state = 91;
this.catchState = 0;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos"));
break;

case 91:
this.state = 94;
this.catchState = 0;
break;

case 93:
this.state = 94;
_l_procesando = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos"));
break;

case 94:
this.state = 95;
break;

case 95:
this.state = 98;
break;

case 97:
this.state = 98;
Common.Msgbox(BA.ObjectToCharSequence("No tiene permitido cargar pedidos fuera de ruta"),BA.ObjectToCharSequence("Ventas PDA"),parent.mostCurrent.activityBA);
break;

case 98:
this.state = -1;
break;

default:
break;
            }
        }
        catch (Exception e0) {
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
/**
 * Empty; the SI or NO result reaches the order flow through its WaitFor on "complete".
 */
public static void  _complete(String _result) throws Exception{
}
public static String  _mnuretornables_click() throws Exception{
if ((mostCurrent._main._g_aquapda).equals("SI")) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("retornables"));
 };
return "";
}
/**
 * Needs a network connection. Sets report type 0 before opening indicadoresdisonlineclientes2.
 */
public static String  _mnuventasmescerrado_click() throws Exception{
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
mostCurrent._main._g_tipoinformecierre = 0;
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("indicadoresdisonlineclientes2"));
 }else {
Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("ADI"),mostCurrent.activityBA);
 };
return "";
}
public static String  _mnuvercliente_click() throws Exception{
IntentWrapper _i = null;
SQL.CursorWrapper _crs = null;
_i = new IntentWrapper();
_crs = new SQL.CursorWrapper();
_crs.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM clientes WHERE cliid = '"+BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice))+"'"));
if (_crs.getRowCount()>0) { 
_crs.setPosition((int) (0));
mostCurrent._main._g_latitud = _crs.GetString("clilatitud").trim();
mostCurrent._main._g_longitud = _crs.GetString("clilongitud").trim();
if ((mostCurrent._main._g_latitud).equals("") == false && (mostCurrent._main._g_longitud).equals("") == false) { 
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
// Same checks as _mnuguiar, but the intent opens a street-level view at cbll=lat,lon.
_i.Initialize("android.intent.action.VIEW","google.streetview:cbll="+mostCurrent._main._g_latitud+","+mostCurrent._main._g_longitud);
_i.WrapAsIntentChooser("Seleccionar App");
Common.StartActivity(processBA,(Object)(_i.getObject()));
_crs.Close();
return BA.ObjectToString(Common.True);
 }else {
Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("El cliente no se encuentra georeferenciado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 };
_crs.Close();
return "";
}
public static String  _mnuvermensajes_click() throws Exception{
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("mensajes"));
return "";
}
public static String  _mnuvpda_click() throws Exception{
// The placeholder item (-1) is ignored, as in _actualizargeo.
if ((mostCurrent._ltvclientes.GetItem(_l_indice)).equals((Object)(-1))) { 
 }else {
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.StartActivity(processBA,(Object)("vpdacuenta"));
 };
return "";
}
/**
 * The scanned value is matched against the trimmed cliid using the _format argument. On a match,
 * the client's initial and id are kept so that _activity_resume later selects that letter and row,
 * and infoclientelista opens. Without a match, a message names the value.
 */
public static String  _myzx_result(String _contents,String _format) throws Exception{
SQL.CursorWrapper _crscliente = null;
_crscliente = new SQL.CursorWrapper();
_crscliente.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE TRIM(cliid) = ?",new String[] {_format.trim()}));
if (_crscliente.getRowCount()>0) { 
_crscliente.setPosition((int) (0));
// substring(0, 1) needs a nonempty cliraz; e.g. "bravo" gives "B".
_l_letra = _crscliente.GetString("cliraz").substring((int) (0),(int) (1)).toUpperCase();
_l_cliid = _crscliente.GetString("cliid");
mostCurrent._main._g_clienteseleccionado = _crscliente.GetString("cliid");
_crscliente.Close();
Common.StartActivity(processBA,(Object)("infoclientelista"));
 }else {
_crscliente.Close();
Common.Msgbox(BA.ObjectToCharSequence("El cliente ID: "+_format+" no existe."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
public static String  _actualizargeo() throws Exception{
SQL.CursorWrapper _crs = null;
// Skips the placeholder item. After the dialog and a 1000 ms delay, the shared coordinates are
// saved only if both are nonempty. The clientes row is updated, and in clientesmodificaciones an
// existing row for this cliid is updated or else a new one is inserted.
if ((mostCurrent._ltvclientes.GetItem(_l_indice)).equals((Object)(-1))) { 
 }else {
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvclientes.GetItem(_l_indice));
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Actualizando GEO..."),Common.True);
// give the location provider time to report a position
mostCurrent._general._delay(mostCurrent.activityBA,(long) (1000));
Common.ProgressDialogHide();
if ((mostCurrent._main._g_latitud).equals("") == false && (mostCurrent._main._g_longitud).equals("") == false) { 
_crs = new SQL.CursorWrapper();
mostCurrent._main._sql.ExecNonQuery("UPDATE clientes SET clilatitud = '"+mostCurrent._main._g_latitud+"', clilongitud = '"+mostCurrent._main._g_longitud+"' WHERE cliid = '"+mostCurrent._main._g_clienteseleccionado+"'");
_crs.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT cliid FROM clientesmodificaciones WHERE cliid = '"+mostCurrent._main._g_clienteseleccionado+"'"));
if (_crs.getRowCount()>0) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE clientesmodificaciones SET clilatitud = '"+mostCurrent._main._g_latitud+"', clilongitud = '"+mostCurrent._main._g_longitud+"' WHERE cliid = '"+mostCurrent._main._g_clienteseleccionado+"'");
 }else {
mostCurrent._main._sqlmovimientos.ExecNonQuery("INSERT INTO clientesmodificaciones (cliid, clilatitud, clilongitud) VALUES ('"+mostCurrent._main._g_clienteseleccionado+"','"+mostCurrent._main._g_latitud+"','"+mostCurrent._main._g_longitud+"')");
 };
_crs.Close();
// Clearing the coordinates after saving means the next save waits for a new location update.
Common.ToastMessageShow(BA.ObjectToCharSequence("Ubicación obtenida: \nLAT: "+mostCurrent._main._g_latitud+"\nLON: "+mostCurrent._main._g_longitud),Common.True);
mostCurrent._main._g_latitud = "";
mostCurrent._main._g_longitud = "";
 };
// The list is reloaded either way, so the geo icons reflect the change, and row _l_auxcli is
// selected.
_cargarclientes(_l_auxcli);
 };
return "";
}
/**
 * Scanning starts only when _g_qr is SI; the "myzx" prefix routes the result to _myzx_result.
 */
public static String  _pnlqr_click() throws Exception{
if ((mostCurrent._main._g_qr).equals("SI")) { 
mostCurrent._zxinglib.BeginScan(mostCurrent.activityBA,"myzx");
 };
return "";
}
/**
 * Input dialog for a text search. A response of -1 with non-blank text becomes _l_resultadovoz and
 * reloads the list at row 0; cancel or blank input changes nothing. Unlike _vr_result, no minimum
 * length applies.
 */
public static String  _pnlvoz_click() throws Exception{
InputDialog _id = null;
_id = new InputDialog();
_id.setPasswordMode(Common.False);
_id.setInputType(1);
_id.Show("Criterio:","Buscar Clientes","Aceptar","Cancelar","",mostCurrent.activityBA,Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject());
if (_id.getResponse()==-1 && (_id.getInput().trim()).equals("") == false) { 
_l_resultadovoz = _id.getInput().trim();
_cargarclientes((int) (0));
 };
return "";
}
/**
 * Creates the process-wide location objects that the FusedLocationProvider1 handlers use.
 */
public static String  _process_globals() throws Exception{
_fusedlocation = new FusedLocationProviderWrapper();
_location = new LocationWrapper();
return "";
}
/**
 * Picking a letter drops any text search and reloads from row 0 with that prefix.
 */
public static String  _spindice_itemclick(int _position,Object _value) throws Exception{
_l_resultadovoz = "";
_l_auxind = _position;
_cargarclientes((int) (0));
return "";
}
/**
 * Only the first recognition result is used. After trimming, empty text is ignored, fewer than 3
 * characters shows a message, and 3 or more reload the list from row 0. The text stays in
 * _l_resultadovoz even when it is too short.
 */
public static String  _vr_result(boolean _success,List _results) throws Exception{
if (_success) { 
_l_resultadovoz = BA.ObjectToString(_results.Get((int) (0)));
_l_resultadovoz = _l_resultadovoz.trim();
if ((_l_resultadovoz).equals("") == false) { 
if (_l_resultadovoz.length()<3) { 
Common.Msgbox(BA.ObjectToCharSequence("Como mínimo tres caracteres para buscar."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_cargarclientes((int) (0));
 };
 };
 };
return "";
}
}
