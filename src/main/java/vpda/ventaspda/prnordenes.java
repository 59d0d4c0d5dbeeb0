/*
 * Prints a load order, the ocargas row selected by main._g_ocid together with its ocargasdetalle
 * rows, to a paired Bluetooth printer, laying out each printed line from a form template stored in
 * the formularios tables. The lifecycle methods at the top create the activity and raise the
 * activity_create, keypress, pause and resume events that the handlers further down receive.
 * Tapping the printer panel runs _conectarimpresora, which picks a paired device and calls
 * Connect. The outcome arrives later in _printer_connected, which on success wraps the printer
 * stream in _printerwriter and runs _imprimirorden. _imprimirorden writes the header lines, the
 * detail lines for each row and the footer lines, and _formatearlinea renders each one from the
 * shared cursors _aux_ped and _aux_peddet.
 */
package vpda.ventaspda;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

public class prnordenes extends Activity implements B4AActivity{
	/**
	 * Static event handlers reach the views and cursors only through this reference. onCreate and
	 * onResume set it, and onPause clears it, so a paused instance is no longer reached.
	 */
	public static prnordenes mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero width and cleared again in every
	 * onCreate, so a recreated instance waits for its own layout before create events run.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has run. It is passed as
	 * FirstTime, which gates the Bluetooth initialization in _activity_create.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process in onCreate and reused by later instances. Hooks, event raising and
	 * the paused flag all go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * that instance, so only one copy of this activity stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * These process-level Bluetooth objects are created in _process_globals and initialized only
     * on the first activity_create, so they survive when the activity is recreated.
     */
    public static Serial.BluetoothAdmin _bluetoothadmin = null;
public static Serial _printer = null;
/**
 * Wraps the printer output stream only after a successful connection. Before that, Close can
 * throw, which is why every Close call sits inside a try block or behind IsInitialized.
 */
public static File.TextWriterWrapper _printerwriter = null;
public static String _l_locdes = "";
public static String _l_prvdes = "";
public static String _l_clitel = "";
/**
 * Counts the detail rows visited in the current print. It is reset in _globals and again before
 * the detail loop.
 */
public static int _l_cantidaditems = 0;
public static int _l_cantidadatados = 0;
public static double _l_proprepublico = 0;
/**
 * Running order total, built as quantity times price for each row, with each product rounded to 2
 * decimals. The footer TOTAL field reads it, so it is complete only after the detail loop has run.
 */
public static double _l_totaloc = 0;
/**
 * These cursors are shared state: _imprimirorden positions them, and _formatearlinea reads
 * whatever row they currently point at. _formatearlinea has no other access to the order data, so
 * it must only run while the cursor it needs sits on a valid row.
 */
public SQL.CursorWrapper _aux_cliped = null;
public SQL.CursorWrapper _aux_ped = null;
public SQL.CursorWrapper _aux_peddet = null;
/**
 * View wrappers bound by name when the "prnordenes" layout loads. _globals creates them empty for
 * each new instance.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlimpresora = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimpresora2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimprimiendo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnumero = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelar = null;
public dateutils _dateutils = null;
/**
 * Module references. Of these, the code here uses _main for the database handles and settings,
 * _general for string, number and price helpers, and _scale for sizing views.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in a process builds processBA, loads its event subs and records the
        // display density. Later instances reuse processBA and finish a leftover paused instance
        // first.
        if (processBA == null) {
		processBA = new BA(getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.prnordenes");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (prnordenes).");
				p.finish();
			}
		}
		// The activity stays marked as paused until afterFirstLayout has raised activity_create.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        // Any activityBA from a previous instance is dropped here; afterFirstLayout stores a new
        // one for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout polls again for this instance instead of returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted with a 5 ms delay only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
    }
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; only the
        // current instance continues.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.prnordenes");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each newly built activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.prnordenes", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and then instance globals are initialized before activity_create, so the
        // views and cursors that activity_create touches already exist as wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (prnordenes) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later recreations pass FirstTime false and skip the
		// Bluetooth initialization.
		isFirst = false;
		// activity_create may have let another instance become current, so resume is raised only
		// when this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (prnordenes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called through reflection so that menu
        // items added during create are built.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
    @Override
    public void addMenuItem(B4AMenuItem item) {
    	// The menu list is created lazily. When no item is ever added it stays null, and
    	// onCreateOptionsMenu then returns false so that no menu is shown.
    	if (menuItems == null)
    		menuItems = new java.util.ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. A reflection failure here is only logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation, and the B4A items below are not
        // added.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is set only for items
				        // flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A click on each item raises <eventName>_click, with the event name in lower case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A press on the home or up button raises activity_actionbarhomeclick and is consumed; any
    // other item goes to the default handling.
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
       // The focus change is raised only when the sub exists.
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
    public static Class<?> getObject() {
		return prnordenes.class;
	}
	/**
	 * These flags cache whether the keypress and keyup subs exist. They are filled on the first
	 * key event and reused afterwards.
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
			// On API 18 and later, the Back key is handled by posting to the handler, so the event
			// runs after onKeyDown has already returned true. Other keys run at once and fall
			// through to the default handling when they are not consumed.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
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
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, and false for any other key lets the default handling run. Here
			// _activity_keypress returns true for Back, so Back never closes this screen.
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			// Same rule as key down: a null or true result consumes the key. Nothing is finished
			// on key up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent is stored so that later getIntent calls return it rather than the one
		// that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is paused if afterFirstLayout never ran for this instance, or if another
        // instance is now current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open dialogs are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (prnordenes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Static handlers stop reaching this instance from here on. An instance that is not
        // finishing is remembered in previousOne, so the next onCreate can finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	// Resume is posted rather than raised directly, so it runs after onResume and the hook
        	// below have returned.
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
            prnordenes mc = mostCurrent;
			// Skipped if the activity was paused again, or replaced by another instance, before
			// the posted message ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (prnordenes) Resume **");
		    if (mc == mostCurrent)
                processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is forwarded to processBA before the hook runs. The hook receives only the
		// two codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant code of 0 is
        // PackageManager.PERMISSION_GRANTED and is turned into a boolean.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
public static void initializeProcessGlobals() {
		  try {
                // The process globals live in the main module and are reached through reflection.
                // Any failure is rethrown as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
    static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// The poll is one-shot: it stops if layout has already been handled or if no instance
			// is current.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the poll runs again 5 ms
			// later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is written into the layout params before create runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _ocarga = null;
new Phone();
// Portrait on small screens, free rotation on larger ones.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
// Loading the layout binds the view fields, so it must come before the scaling and visibility
// calls below.
mostCurrent._activity.LoadLayout("prnordenes",mostCurrent.activityBA);
// The scale factor is main._g_escala parsed as a double. A value that is not numeric throws
// NumberFormatException out of create.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimpresora.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimpresora2.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbimprimiendo.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btncancelar.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Imprimir Orden de Carga"));
if (_firsttime) { 
// "BlueTooth" and "Printer" are event prefixes. The result of Connect therefore comes back as
// Printer_Connected, handled by _printer_connected.
_bluetoothadmin.Initialize(processBA,"BlueTooth");
_printer.Initialize("Printer");
 };
// The screen starts in its idle state: the start panel and cancel button are visible, and the
// progress bar and printing label stay hidden until _pnlimpresora_click.
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlimpresora.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlimpresora2.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Cleared so the label stays empty when no ocargas row matches main._g_ocid.
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(""));
_ocarga = new SQL.CursorWrapper();
_ocarga.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (_ocarga.getRowCount()>0) { 
_ocarga.setPosition((int) (0));
// The label shows octip, then the branch number through _zeropad with 4 and the order number
// through _zeropad with 8, joined by '-'.
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(_ocarga.GetString("octip")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,_ocarga.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_ocarga.GetInt("ocnum"),(int) (8))));
 };
_ocarga.Close();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning true for Back makes HandleKeyDelayed consume the key without finishing. Any other key
// returns false and gets the default handling. The screen is left only through the cancel button,
// the end of printing or a connection error.
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closing the writer and disconnecting share one try block. An exception from either call is
 * stored with setLastException, and the activity finishes in every case.
 */
public static String  _btncancelar_click() throws Exception{
try { 
_printerwriter.Close();
_printer.Disconnect();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5); };
mostCurrent._activity.Finish();
return "";
}
/**
 * Renders one template line of 'NAME:argument' fields separated by ';'. Field positions 2 through
 * the count are rendered in order and concatenated, so a count of 3 visits positions 2 and 3, and
 * a count below 2 visits none and adds nothing. A _tipoitem of "1" or "3" selects the header and
 * footer field set, read from _aux_ped; any other value selects the detail set, read from the
 * current _aux_peddet row.
 */
public static String  _formatearlinea(String _texto,String _tipoitem,int _larguretorno) throws Exception{
stringfunctions _stringutils = null;
boolean _marca = false;
String _retorno = "";
String _linea = "";
String _linearetorno = "";
int _cantidad = 0;
int _x = 0;
String _campos = "";
String _comando = "";
String _largo = "";
double _precio = 0;
_stringutils = new stringfunctions();
_linea = _texto+";";
if ((_linea.trim()).equals("")) { 
_retorno = "";
 }else {
_linea = _linea.trim();
// The first two characters hold the number of fields in the line.
_cantidad = (int) (_stringutils._vvvvvv1(mostCurrent._general._leftchars(mostCurrent.activityBA,_linea,(long) (2))));
{
final int step16 = 1;
final int limit16 = _cantidad;
_x = (int) (2) ;
for (;(step16 > 0 && _x <= limit16) || (step16 < 0 && _x >= limit16) ;_x = ((int)(0 + _x + step16))  ) {
_campos = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_linea,";",_x);
// _tipoitem is fixed for the whole call, so every field on a line goes through the same branch.
if (!(_tipoitem).equals("1") && !(_tipoitem).equals("3")) { 
// For detail lines the field name is the text before ':', trimmed and upper-cased. A leading '#'
// is not handled here, so _marca stays false and a '#' name falls to the default case.
switch (BA.switchObjectToInt(mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_campos,":",(int) (1)).trim().toUpperCase(),"PROCODPDA","PRODES","OCDETCAN","PUNITARIO","TOTALITEM","ESPACIO","CHR")) {
case 0: {
// PROCODPDA prints the value of the procod column, cut to the numeric argument and passed to
// _fixwidthpadleft with that same number.
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 1: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
// PRODES takes the same steps on the prodes column but uses _fixwidthpadright.
_campos = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("prodes"),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 2: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
// OCDETCAN formats the row quantity with main._g_decimalescant decimals before cutting it to the
// argument.
_campos = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("ocdetcan"),mostCurrent._main._g_decimalescant),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 3: {
// PUNITARIO takes the price from _getpricebyproductcode with argument 1, rounds it to 2 decimals
// and formats it with main._g_decimalesfactot.
_precio = Common.Round2(mostCurrent._general._getpricebyproductcode(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(int) (1)),(int) (2));
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_precio,mostCurrent._main._g_decimalesfactot),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 4: {
// TOTALITEM is quantity times price rounded to 2 decimals; for example 2 × 4.333 = 8.666 becomes
// 8.67. _imprimirorden rounds each row the same way when it adds to _l_totaloc, so the line
// amounts sum to the footer TOTAL.
_precio = Common.Round2(mostCurrent._aux_peddet.GetDouble("ocdetcan")*mostCurrent._general._getpricebyproductcode(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(int) (1)),(int) (2));
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_precio,mostCurrent._main._g_decimalesfactot),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 5: {
// ESPACIO replaces the field with the result of _v5 on the numeric argument.
_campos = _stringutils._v5((int) (_stringutils._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1)))));
break; }
case 6: {
// CHR replaces the field with the single character whose code is the argument; for example, CHR:65
// yields "A".
_campos = BA.ObjectToString(Common.Chr((int) (_stringutils._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1))))));
break; }
// An unknown name leaves _campos holding the raw field text, and that text is appended to the line
// unchanged.
default: {
break; }
}
;
 }else {
_comando = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_campos,":",(int) (1)).trim().toUpperCase();
_marca = false;
// A leading '#' is removed from the field name and sets the flag passed to the alignment helpers.
if (mostCurrent._general._leftchars(mostCurrent.activityBA,_comando,(long) (1)).equals("#")) { 
_comando = mostCurrent._general._rightchars(mostCurrent.activityBA,_comando,_comando.length()-1);
_marca = true;
 };
// This is the header and footer field set. TOTAL reads _l_totaloc, which holds the order total
// only after the detail loop, so TOTAL used in a header line prints 0.
switch (BA.switchObjectToInt(_comando,"OCTIP","OCFEC","OCNUM","SUCURSAL","DEVICE","USUCODALT","USUNOMALT","OCOBS","OCHORALT","TOTAL","ESPACIO","CHR")) {
case 0: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("octip"),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 1: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("ocfec"),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 2: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
// In OCNUM, octip and a space are added outside the width-limited part. The printed field is
// therefore longer than its argument by the length of octip plus one.
_campos = mostCurrent._aux_ped.GetString("octip")+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocnum"),(int) (8)),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 3: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("ocsuc")),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 4: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
// DEVICE comes from main._g_device, not from the order row.
_campos = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._main._g_device),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 5: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("usucodalt")),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 6: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("usunomalt"),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 7: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("ocobs"),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 8: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("ochoralt"),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 9: {
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1));
_campos = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_l_totaloc,mostCurrent._main._g_decimalesfactot),(long) (_stringutils._vvvvvv1(_largo))),(long) (_stringutils._vvvvvv1(_largo)),_marca);
break; }
case 10: {
_campos = _stringutils._v5((int) (_stringutils._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1)))));
break; }
case 11: {
_campos = BA.ObjectToString(Common.Chr((int) (_stringutils._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_campos,_stringutils._v7(_campos,":")+2,_campos.length()-(_stringutils._v7(_campos,":")+1))))));
break; }
default: {
break; }
}
;
 };
_linearetorno = _linearetorno+_campos;
 }
};
// The joined line is cut to _larguretorno characters; callers pass the form's frmcol value.
_retorno = mostCurrent._general._leftchars(mostCurrent.activityBA,_linearetorno,(long) (_larguretorno));
 };
return _retorno;
}
/**
 * Runs on every activity creation through initializeGlobals. It gives the instance fresh view and
 * cursor wrappers and resets the per-print counters and the total.
 */
public static String  _globals() throws Exception{
mostCurrent._aux_cliped = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_ped = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_peddet = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._pnlimpresora = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pnlimpresora2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbimprimiendo = new anywheresoftware.b4a.objects.LabelWrapper();
_l_locdes = "";
_l_prvdes = "";
_l_clitel = "";
mostCurrent._lbnumero = new anywheresoftware.b4a.objects.LabelWrapper();
_l_cantidaditems = 0;
_l_cantidadatados = 0;
_l_proprepublico = 0;
mostCurrent._btncancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
_l_totaloc = 0;
return "";
}
public static String  _imprimirorden() throws Exception{
SQL.CursorWrapper _d = null;
SQL.CursorWrapper _dp = null;
int _f = 0;
int _c = 0;
String _tformulario = "";
int _item = 0;
int _itemstopepie = 0;
int _i = 0;
int _cantidadlineas = 0;
int _progreso = 0;
int _x = 0;
int _y = 0;
String _crlf = "";
_d = new SQL.CursorWrapper();
_dp = new SQL.CursorWrapper();
// Every line written to the printer ends with CR LF (character codes 13 and 10).
_crlf = BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)));
mostCurrent._main._g_ncid = 0;
_l_totaloc = 0;
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
};
mostCurrent._aux_ped.Close();
// The form is selected by main._g_frmoccod. Its frmcol value becomes the maximum line length
// passed to _formatearlinea.
_d.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formularios WHERE frmid = "+mostCurrent._main._g_frmoccod));
if (_d.getRowCount()>0) { 
_d.setPosition((int) (0));
_c = _d.GetInt("frmcol");
_f = _d.GetInt("frmfil");
_tformulario = _d.GetString("frmmas").trim().toUpperCase();
_d.Close();
mostCurrent._proprogreso.setProgress((int) (20));
_item = (int) (0);
// Rows are ordered by frmitetip and then frmitecod, so each section prints in template code order.
_d.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formulariosdetalle WHERE frmid = "+mostCurrent._main._g_frmoccod+" "+"ORDER BY frmitetip, frmitecod"));
if (_d.getRowCount()>0) { 
{
final int step81 = 1;
final int limit81 = (int) (_d.getRowCount()-1);
_x = (int) (0) ;
for (;(step81 > 0 && _x <= limit81) || (step81 < 0 && _x >= limit81) ;_x = ((int)(0 + _x + step81))  ) {
_d.setPosition(_x);
// Types 1 and 3 are header and footer lines; type 2 is printed once per detail row.
if (_d.GetInt("frmitetip")==1 || _d.GetInt("frmitetip")==3) { 
_itemstopepie = (int) (_itemstopepie+1);
 };
if (_d.GetInt("frmitetip")==2) { 
_item = (int) (_item+1);
 };
 }
};
 };
// Without detail template lines nothing is printed. _printer_connected still closes the connection
// and finishes the activity afterwards.
if (_item==0) { 
Common.Msgbox(BA.ObjectToCharSequence("El formulario no tiene configurado el DETALLE de impresión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_cantidadlineas = (int) (mostCurrent._main._g_cantitemsped*_item);
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
// Nothing is printed when no ocargas row matches main._g_ocid.
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
// Progress continues from 20, the value set after the form row was read.
_progreso = 20;
{
final int step121 = 1;
final int limit121 = (int) (1);
_i = (int) (1) ;
// This is the header pass; its loop runs once, from 1 to 1.
for (;(step121 > 0 && _i <= limit121) || (step121 < 0 && _i >= limit121) ;_i = ((int)(0 + _i + step121))  ) {
{
final int step124 = 1;
final int limit124 = (int) (_d.getRowCount()-1);
_x = (int) (0) ;
for (;(step124 > 0 && _x <= limit124) || (step124 < 0 && _x >= limit124) ;_x = ((int)(0 + _x + step124))  ) {
_d.setPosition(_x);
// Type 1 rows are rendered with tipoitem "1", so they use the header field set. Each write is
// flushed at once, so lines reach the printer one by one.
if (_d.GetInt("frmitetip")==Double.parseDouble("1")) { 
_printerwriter.Write(_formatearlinea(_d.GetString("frmitedes"),"1",_c)+_crlf);
_printerwriter.Flush();
 };
 }
};
// The total is reset before the details, so the footer TOTAL covers only this order's rows.
_l_totaloc = 0;
mostCurrent._aux_peddet.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalle WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (mostCurrent._aux_peddet.getRowCount()>0) { 
_l_cantidaditems = (int) (0);
_l_cantidadatados = (int) (0);
{
final int step133 = 1;
final int limit133 = (int) (mostCurrent._aux_peddet.getRowCount()-1);
_x = (int) (0) ;
for (;(step133 > 0 && _x <= limit133) || (step133 < 0 && _x >= limit133) ;_x = ((int)(0 + _x + step133))  ) {
_l_cantidaditems = (int) (_l_cantidaditems+1);
// Progress rises by 10 for each detail row and wraps to 5 once it passes 100. Starting from 20,
// the 8th row sets 100, and the 9th row gives 110, which becomes 5.
_progreso = _progreso+10;
if (_progreso>100) { 
_progreso = 5;};
mostCurrent._proprogreso.setProgress(_progreso);
mostCurrent._aux_peddet.setPosition(_x);
// Adds the row amount, quantity times price for price list 1, rounded to 2 decimals before it is
// added.
_l_totaloc = _l_totaloc+Common.Round2((mostCurrent._aux_peddet.GetDouble("ocdetcan")*mostCurrent._general._getpricebyproductcode(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(int) (1))),(int) (2));
{
final int step147 = 1;
final int limit147 = (int) (_d.getRowCount()-1);
_y = (int) (0) ;
// Every type 2 template line is printed for each detail row while _aux_peddet stays on row x. For
// example, 5 detail rows and 2 detail lines print 10 lines.
for (;(step147 > 0 && _y <= limit147) || (step147 < 0 && _y >= limit147) ;_y = ((int)(0 + _y + step147))  ) {
_d.setPosition(_y);
if (_d.GetInt("frmitetip")==2) { 
_printerwriter.Write(_formatearlinea(_d.GetString("frmitedes"),"2",_c)+_crlf);
_printerwriter.Flush();
 };
 }
};
 }
};
 };
// The detail cursor is closed before the footer pass. Footer fields read only _aux_ped,
// main._g_device and _l_totaloc.
mostCurrent._aux_peddet.Close();
{
final int step164 = 1;
final int limit164 = (int) (_d.getRowCount()-1);
_x = (int) (0) ;
for (;(step164 > 0 && _x <= limit164) || (step164 < 0 && _x >= limit164) ;_x = ((int)(0 + _x + step164))  ) {
// In this loop progress advances for every template row, including header and detail rows that are
// skipped here.
_progreso = _progreso+10;
if (_progreso>100) { 
_progreso = 5;};
mostCurrent._proprogreso.setProgress(_progreso);
_d.setPosition(_x);
if (_d.GetInt("frmitetip")==3) { 
_printerwriter.Write(_formatearlinea(_d.GetString("frmitedes"),"3",_c)+_crlf);
_printerwriter.Flush();
 };
 }
};
 }
};
 };
mostCurrent._aux_ped.Close();
 };
_d.Close();
 }else {
_d.Close();
// The form id matched no formularios row, so nothing is printed.
Common.Msgbox(BA.ObjectToCharSequence("El formulario de impresión no pudo ser configurado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Switches the screen to its printing state and starts the connection. Printing itself continues
 * in _printer_connected once Connect reports its result.
 */
public static String  _pnlimpresora_click() throws Exception{
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(Common.False);
mostCurrent._proprogreso.setVisible(Common.True);
mostCurrent._lbimprimiendo.setVisible(Common.True);
mostCurrent._pnlimpresora.setVisible(Common.False);
mostCurrent._pnlimpresora2.setVisible(Common.True);
_conectarimpresora();
return "";
}
/**
 * Raised for the "Printer" Serial object after Connect. When the flag is true, the writer is
 * opened and the order is printed. Any exception from printing is caught, so the writer is still
 * closed, the printer disconnected, the cursors closed and the activity finished.
 */
public static String  _printer_connected(boolean _badconnected) throws Exception{
int _op = 0;
if (_badconnected) { 
try { 
_printerwriter.Initialize(_printer.getOutputStream());
_imprimirorden();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3); };
try { 
_printerwriter.Close();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4); };
_printer.Disconnect();
try { 
// Some of these cursors may already be closed or never opened, so their Close calls share one try
// block.
mostCurrent._aux_ped.Close();
mostCurrent._aux_peddet.Close();
mostCurrent._aux_cliped.Close();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); };
mostCurrent._activity.Finish();
 }else {
// A failed connection offers Reimprimir or Cancelar. The positive answer reconnects and keeps the
// screen open; any other answer closes the writer, disconnects and finishes.
_op = Common.Msgbox2(BA.ObjectToCharSequence("Error de impresión."),BA.ObjectToCharSequence("Ventas PDA"),"Reimprimir","Cancelar","",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_op==Common.DialogResponse.POSITIVE) { 
_conectarimpresora();
 }else {
try { 
_printerwriter.Close();
_printer.Disconnect();
 } 
       catch (Exception e17) {
			processBA.setLastException(e17); };
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Creates the Bluetooth admin, the Serial printer and the writer once per process.
 * _activity_create initializes the first two on the first run.
 */
public static String  _process_globals() throws Exception{
_bluetoothadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_printer = new anywheresoftware.b4a.objects.Serial();
_printerwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
return "";
}
/**
 * Reads the paired devices as a map from device name to address. A failure, or an empty map, shows
 * a message and finishes the activity. Exactly one device is connected without asking; with
 * several, the user picks a name from a list.
 */
public static String  _conectarimpresora() throws Exception{
anywheresoftware.b4a.objects.collections.Map _paired = null;
anywheresoftware.b4a.objects.collections.List _datalist = null;
int _i = 0;
int _op = 0;
_paired = new anywheresoftware.b4a.objects.collections.Map();
_paired.Initialize();
_datalist = new anywheresoftware.b4a.objects.collections.List();
try { 
_paired = _printer.GetPairedDevices();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.Msgbox(BA.ObjectToCharSequence("Error obteniendo impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_printerwriter.IsInitialized()) _printerwriter.Close();
_printer.Disconnect();
mostCurrent._activity.Finish();
return "";
 };
if (_paired.getSize()==0) { 
Common.Msgbox(BA.ObjectToCharSequence("Error de conexión a la impresora - Impresora no encontrada"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
 };
if (_paired.getSize()==1) { 
try { 
// The value stored under the only key is used as the address to connect to.
_printer.Connect(processBA,BA.ObjectToString(_paired.Get(_paired.GetKeyAt((int) (0)))));
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
// A Connect call that throws shows a message, cleans up and finishes the activity.
// _printer_connected handles only results that arrive as events.
Common.Msgbox(BA.ObjectToCharSequence("Error de conexión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_printerwriter.IsInitialized()) _printerwriter.Close();
_printer.Disconnect();
mostCurrent._activity.Finish();
 };
 }else {
_datalist.Initialize();
{
final int step22 = 1;
final int limit22 = (int) (_paired.getSize()-1);
_i = (int) (0) ;
for (;(step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22) ;_i = ((int)(0 + _i + step22))  ) {
_datalist.Add(_paired.GetKeyAt(_i));
 }
};
// An initial index of -1 means no entry is preselected. The call returns the chosen index, or
// DialogResponse.CANCEL.
_op = Common.InputList(_datalist,BA.ObjectToCharSequence("Seleccionar impresora"),(int) (-1),mostCurrent.activityBA);
if (_op!=Common.DialogResponse.CANCEL) { 
// The chosen name is looked up in the map again to get the address for Connect.
_printer.Connect(processBA,BA.ObjectToString(_paired.Get(_datalist.Get(_op))));
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return "";
}
}
