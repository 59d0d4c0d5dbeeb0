/*
 * Prints a stored payment receipt to a paired Bluetooth device, laid out by a form template kept
 * in the database. _activity_create sets up the screen and, on the first creation, the serial
 * objects. Tapping _pnlimpresora calls _conectarimpresora, which picks a paired device and starts
 * a connect whose outcome arrives in _printer_connected. On success _imprimirrecibo reads the
 * receipt, its client, its settled documents and its payment methods, and writes a header, one
 * line per document, the payment lines, blank padding and a footer, each line rendered by
 * _formatearlinea from a template row. Data passes between these methods through the static _l_
 * fields and the shared cursors _aux_ped and _aux_peddet, so each cursor must sit on the right row
 * before _formatearlinea runs.
 */
package vpda.ventaspda;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static event methods below reach views, cursors and other modules through mostCurrent, which
 * points to the foreground instance and is cleared in onPause, so they depend on an instance being
 * current when they run.
 */
public class prnpagos extends Activity implements B4AActivity{
	public static prnpagos mostCurrent;
	/**
	 * Set true once WaitForLayout has seen a non-zero layout width; each onCreate resets it so a
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * firstTime argument, which decides whether the serial objects get initialized.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that was paused without finishing; the next onCreate finishes it if it is
     * still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide serial objects created in _process_globals; being static they outlive any one
     * activity instance, and _activity_create initializes them only on the first creation.
     */
    public static Serial.BluetoothAdmin _bluetoothadmin = null;
public static Serial _serial = null;
public static anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _printerwriter = null;
/**
 * Copies of the clientes columns locdes, prvdes, clitel, clidir and clicuit for the receipt being
 * printed, filled by _imprimirrecibo and read by _formatearlinea; when no client row is found they
 * keep their earlier values, which _globals sets to empty.
 */
public static String _l_locdes = "";
public static String _l_prvdes = "";
public static String _l_clitel = "";
public static String _l_clidir = "";
public static String _l_clicuit = "";
/**
 * rectot minus the sum of comimp over the settled documents when that is positive, else 0; for
 * example rectot 1000 with comimp 300 and 500 gives 200.
 */
public static double _l_saldoafavor = 0;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.prnpagos");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {			
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (prnpagos).");
				p.finish();
			}
		}
        // The activity counts as paused and its BA link is cleared until afterFirstLayout rebuilds
        // both for this instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout reports a non-zero width, then pins the layout params to
	 * the measured size and runs afterFirstLayout once; it stops early when startup has already
	 * happened or no instance is current.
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
	 * Builds this instance's BA, initializes process globals and then globals, raises
	 * activity_create with isFirst and, if the instance is still current afterwards, marks it
	 * running and raises activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.prnpagos");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event goes out only for the first creation, and the CREATE event
        // hands the new BA objects and the activity wrapper to the shell before the wrapper is
        // reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.prnpagos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (prnpagos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may lead to onPause, which clears mostCurrent; in that case resume must
		// not be raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (prnpagos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection and any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items accumulate here until onCreateOptionsMenu turns each into a real menu entry.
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
	        if (processBA.subExists("activity_actionbarhomeclick")) {
				Class<?> cls = Class.forName("android.app.ActionBar");
				cls.getMethod("setHomeButtonEnabled", boolean.class).invoke(getClass().getMethod("getActionBar").invoke(this), true);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown as actions; the flag value 1 is passed
                    // reflectively because setShowAsAction exists only from API 11.
                    if (bi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button arrives as android.R.id.home and becomes
    // activity_actionbarhomeclick; every other item goes to the default handling.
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
       // The event is raised only when a handler exists, avoiding a dispatch on each focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender, so a handler shared by several items
			// can tell them apart.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return prnpagos.class;
	}
	/**
	 * Whether activity_keypress and activity_keyup handlers exist is looked up on the first key
	 * event and cached per instance.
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
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; false on BACK finishes
		 * the activity here; false on other keys returns false. _activity_keypress below returns
		 * True for BACK, so BACK does not finish this screen through this path.
		 */
		public boolean runDirectly(int keyCode) {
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
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key down, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the intent makes later getIntent calls return the new one instead of the
		// launching one.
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (prnpagos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// A destroyed instance can no longer be finished by the next onCreate, so the reference is
		// dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored before anything else so the posted ResumeMessage and the static
        // handlers see this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Runs after onResume returns; it does nothing if another instance became current in the
      * meantime, otherwise it clears the paused flag and raises activity_resume.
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
            BA.LogInfo("** Activity (prnpagos) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first, and only the request and result codes reach the
		// hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which is handled by _globals, recreating this instance's view and
	 * cursor wrappers before activity_create runs.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
	// One activity_permissionresult event per permission, carrying true only for
	// PERMISSION_GRANTED; grantResults is read at the same index as permissions.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o;
		if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
			o = new Object[] {permissions[i], true};
		else
			o = new Object[] {permissions[i], false};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}

public static void initializeProcessGlobals() {
             try {
                // The main class is found as the application package name plus .main; any failure,
                // including a missing class or method, is rethrown as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _aux_ped holds the recibos row, _aux_peddet holds a reciboscomprobantes or recibosformapago row,
 * and _aux_cliped holds the clientes row; _formatearlinea reads whichever row the cursor is
 * currently positioned on.
 */
public SQL.CursorWrapper _aux_cliped = null;
public SQL.CursorWrapper _aux_ped = null;
public SQL.CursorWrapper _aux_peddet = null;
/**
 * View wrappers bound by LoadLayout("prnpagos"); _globals recreates them for each instance before
 * the layout is loaded.
 */
public PanelWrapper _pnlimpresora = null;
public ProgressBarWrapper _proprogreso = null;
public PanelWrapper _pnlimpresora2 = null;
public LabelWrapper _lbimprimiendo = null;
public ButtonWrapper _btncancelar = null;
public dateutils _dateutils = null;
/**
 * References to other modules; of these, this file's code reads _main for databases and settings,
 * _general for string helpers and _scale for screen scaling.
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
 * Sets orientation, loads and scales the layout, initializes the serial objects on the first
 * creation and shows the idle state in which the user can start printing or cancel.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
new Phone();
// pantallas chicas: solo vertical
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
// The layout must be loaded before the scaling calls, since they act on the views it binds to
// these fields.
mostCurrent._activity.LoadLayout("prnpagos",mostCurrent.activityBA);
// _main._g_escala is parsed with Double.parseDouble, so a non-numeric setting throws here.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimpresora.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimpresora2.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbimprimiendo.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btncancelar.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Imprimir Recibo"));
// Initializing _serial with the prefix Printer is what routes its connect result to
// _printer_connected; later creations reuse the already-initialized process objects.
if (_firsttime) { 
_bluetoothadmin.Initialize(processBA,"BlueTooth");
_serial.Initialize("Printer");
 };
// Idle state: the start panel and cancel button are visible, while the progress bar, label and
// second panel stay hidden until _pnlimpresora_click swaps them.
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlimpresora.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlimpresora2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * BACK is consumed, which leaves the cancel button as the way to leave this screen before printing
 * starts.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Empty handlers give the pause and resume events a target.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closing and disconnecting may fail, for instance when nothing was opened yet; the error is only
 * recorded and the activity finishes in every case.
 */
public static String  _btncancelar_click() throws Exception{
try { 
_printerwriter.Close();
_serial.Disconnect();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); };
mostCurrent._activity.Finish();
return "";
}
/**
 * For comtipo CTA the date is taken from cuentascorrientes in _main._sql by ctanumero; any other
 * type looks up facturas in _sqlmovimientos by facid, so comnum matters only for CTA and facid
 * only otherwise. Returns the trimmed date, or an empty string when no row matches.
 */
public static String  _fechacomprobante(int _facid,String _comnum,String _comtipo) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _l_fecha = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_fecha = "";
if (_comtipo.equals("CTA")) { 
_c.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE ctanumero = ?",new String[]{String.valueOf(_comnum)}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_l_fecha = _c.GetString("ctafecha");
 };
_c.Close();
 }else {
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM facturas WHERE facid = "+BA.NumberToString(_facid)));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_l_fecha = _c.GetString("facfec");
 };
_c.Close();
 };
if (true) return _l_fecha.trim();
return "";
}
/**
 * Turns one template row into a printed line. After the leading count, the line holds
 * ';'-separated fields, each a name before ':' followed by a width spec. _tipocampo picks the data
 * source: 1 and 3 read _aux_ped and the _l_ fields, 4 reads a reciboscomprobantes row and 2 a
 * recibosformapago row, both through _aux_peddet. Unknown names are copied through unchanged and
 * the joined line is cut to _caracteres.
 */
public static String  _formatearlinea(String _linea,String _tipocampo,int _caracteres) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
stringfunctions _s = null;
int _cantcampos = 0;
String _lineaimprime = "";
int _fila = 0;
String _campo = "";
String _nombrecampo = "";
boolean _xxx = false;
String _campodat = "";
String _campofmt = "";
String _mensaje = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_s = new stringfunctions();
_cantcampos = 0;
_lineaimprime = "";
_fila = 0;
_campo = "";
_xxx = false;
_campodat = "";
_campofmt = "";
_linea = _linea+";";
if (_linea.trim().equals("")) { 
if (true) return "";
 };
// cantidad de campos: primeros dos caracteres de la linea
_cantcampos = (int) (_s._vvvvvv1(mostCurrent._general._leftchars(mostCurrent.activityBA,_linea.trim(),(long) (2))));
_lineaimprime = "";
// el campo 1 es la cabecera
{
final int step20 = 1;
final int limit20 = _cantcampos;
// Fields 2 to _cantcampos are rendered in order and concatenated; with a count below 2 the loop
// does not run and the result is empty.
for (_fila = (int) (2) ; (step20 > 0 && _fila <= limit20) || (step20 < 0 && _fila >= limit20); _fila = ((int)(0 + _fila + step20))) {
_campo = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_linea.trim(),";",_fila);
_campodat = "";
if ((_tipocampo).equals("1") || (_tipocampo).equals("3")) { 
_nombrecampo = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_campo,":",1).trim().toUpperCase();
// A leading # is stripped before the name is matched and sets _xxx, which is passed as the last
// argument of the padding call; _xxx is assigned only in this branch, so for types 2 and 4 it
// stays false.
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_nombrecampo,(long) (1))).equals("#")) { 
_nombrecampo = mostCurrent._general._rightchars(mostCurrent.activityBA,_nombrecampo,_nombrecampo.length()-1);
_xxx = anywheresoftware.b4a.keywords.Common.True;
 }else {
_xxx = anywheresoftware.b4a.keywords.Common.False;
 };
// Names are matched after trimming and upper-casing, so template case does not matter; LOCDES,
// PRVDES, CLITEL, CLIDIR and CLICUIT take the stored _l_ values as they are, without width
// handling.
switch (BA.switchObjectToInt(_nombrecampo,"LOCDES","PRVDES","CLITEL","RECLET","RECFEC","RECNUM","CLIRAZ","CLIDIR","CLICUIT","SUCURSAL","CLICOD","DEVICE","USUCODALT","USUNOMALT","RECTOT","SALDOAFAVOR","RECOBS","RECHORALT","ESPACIO","CHR")) {
case 0: {
_campodat = _l_locdes;
 break; }
case 1: {
_campodat = _l_prvdes;
 break; }
case 2: {
_campodat = _l_clitel;
 break; }
case 3: {
// _campofmt is cut from _campo with _mid at offsets computed from _s._v7(_campo, ":"), and the
// value _s._vvvvvv1 gives for it serves both as the truncation length and as the pad width.
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("reclet"),(long) (_s._vvvvvv1(_campofmt))),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 4: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("recfec"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 5: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
// The number joins recsuc zero-padded to 4 with recnum zero-padded to 8 around a '-', then is
// truncated and padded on the left to the field width.
_campodat = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("recnum"),(int) (8)),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 6: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("cliraz"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 7: {
_campodat = _l_clidir;
 break; }
case 8: {
_campodat = _l_clicuit;
 break; }
case 9: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
// Here SUCURSAL is the receipt's numeric recsuc; in type 2 lines the same name reads the sucursal
// column of the payment row instead.
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("recsuc")),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 10: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("cliid"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 11: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
// DEVICE prints the app-wide _main._g_device setting rather than a receipt column.
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._main._g_device),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 12: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("usucodalt")),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 13: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("usunomalt"),(long) (_s._vvvvvv1(_campofmt))),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 14: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
// NumberFormat2 with minimum 1 integer digit, _g_decimales as both maximum and minimum fraction
// digits and no grouping; for example 1234.5 with 2 decimals becomes 1234.50 before truncation and
// left padding.
_campodat = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._aux_ped.GetDouble("rectot"),(int) (1),mostCurrent._main._g_decimales,mostCurrent._main._g_decimales,anywheresoftware.b4a.keywords.Common.False),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 15: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
// Reads the static computed in _imprimirrecibo, so it carries this receipt's value only in lines
// formatted after that computation, such as the footer.
_campodat = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,Common.NumberFormat2(_l_saldoafavor,(int) (1),mostCurrent._main._g_decimales,mostCurrent._main._g_decimales,anywheresoftware.b4a.keywords.Common.False),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 16: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("recobs"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 17: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("usuhoralt"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 18: {
// ESPACIO passes its numeric spec to _s._v5; CHR emits the single character whose code is the
// spec, which lets templates embed control characters.
_campodat = _s._v5((int) (_s._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1)))));
 break; }
case 19: {
_campodat = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (_s._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1))))));
 break; }
// An unrecognized name copies the whole raw field, including any ':' part, into the line.
default: {
_campodat = _campo;
 break; }
}
;
 };
// Document lines read the current reciboscomprobantes row of _aux_peddet, so the caller must
// position that cursor first.
if ((_tipocampo).equals("4")) { 
switch (BA.switchObjectToInt(mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_campo,":",1).trim().toUpperCase(),"COMFEC","COMNUM","COMIMP","COMTIPO","ESPACIO","CHR")) {
case 0: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
// COMFEC runs a database query through _fechacomprobante for every line that uses it.
_campodat = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,_fechacomprobante(mostCurrent._aux_peddet.GetInt("facid"),mostCurrent._aux_peddet.GetString("comnum"),mostCurrent._aux_peddet.GetString("comtipo")),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 1: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("comnum"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 2: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._aux_peddet.GetDouble("comimp"),(int) (1),mostCurrent._main._g_decimales,mostCurrent._main._g_decimales,anywheresoftware.b4a.keywords.Common.False),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 3: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("comtipo"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 4: {
_campodat = _s._v5((int) (_s._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1)))));
 break; }
case 5: {
_campodat = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (_s._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1))))));
 break; }
default: {
_campodat = _campo;
 break; }
}
;
 };
// Payment lines read the current recibosformapago row of _aux_peddet.
if ((_tipocampo).equals("2")) { 
switch (BA.switchObjectToInt(mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_campo,":",1).trim().toUpperCase(),"SUCURSAL","TITULAR","CUENTA","CHEQUEFEC","CHEQUEFECVEN","BANDES","RECTIPFORPAG","NUMERO","IMPORTE","ESPACIO","CHR")) {
case 0: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("sucursal"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 1: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("titular"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 2: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("cuenta"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 3: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("chequefec"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 4: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("chequefecven"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 5: {
String _bandes = "";
// The bank name is looked up in bancos by banid each time the field appears; with no match an
// empty string is padded to the width.
_c.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM bancos WHERE banid = "+BA.NumberToString(mostCurrent._aux_peddet.GetInt("banid"))));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_bandes = _c.GetString("bandes");
 };
_c.Close();
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,_bandes,(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 6: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
// rectipforpag 1 to 5 map to PESOS, CHEQUE, TRANSF, CANJE and RETEN; any other code leaves
// _mensaje unchanged, which is empty unless an earlier field of the same line set it.
switch (BA.switchObjectToInt(mostCurrent._aux_peddet.GetInt("rectipforpag"),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
_mensaje = "PESOS";
 break; }
case 1: {
_mensaje = "CHEQUE";
 break; }
case 2: {
_mensaje = "TRANSF";
 break; }
case 3: {
_mensaje = "CANJE";
 break; }
case 4: {
_mensaje = "RETEN";
 break; }
}
;
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,_mensaje,(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 7: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("numero"),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 8: {
_campofmt = mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1));
_campodat = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._aux_peddet.GetDouble("importe"),(int) (1),mostCurrent._main._g_decimales,mostCurrent._main._g_decimales,anywheresoftware.b4a.keywords.Common.False),(long) (_s._vvvvvv1(_campofmt))).trim(),(long) (_s._vvvvvv1(_campofmt)),_xxx);
 break; }
case 9: {
_campodat = _s._v5((int) (_s._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1)))));
 break; }
case 10: {
_campodat = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (_s._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_campo,_s._v7(_campo,":")+2,_campo.length()-(_s._v7(_campo,":")+1))))));
 break; }
default: {
_campodat = _campo;
 break; }
}
;
 };
_lineaimprime = _lineaimprime+_campodat;
 }
};
// The cut to _caracteres applies to the whole joined line, so fields that overrun the form width
// lose their tail.
_lineaimprime = mostCurrent._general._leftchars(mostCurrent.activityBA,_lineaimprime,_caracteres);
if (true) return _lineaimprime;
return "";
}
/**
 * Called through the globals event for each new instance: it recreates the cursor and view
 * wrappers and clears the client and balance statics.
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
_l_clidir = "";
_l_clicuit = "";
mostCurrent._btncancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
_l_saldoafavor = 0;
return "";
}
/**
 * Prints _l_frmcopias copies of receipt _main._g_recid using form _main._g_frmreccod. Per copy the
 * order is header rows (type 1), one type 4 row per settled document, every type 2 row per payment
 * method, blank padding, then footer rows (type 3). _c stays on the form detail rows throughout
 * and is repositioned for each template row used.
 */
public static String  _imprimirrecibo() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _l_frmcol = 0;
int _l_frmfil = 0;
int _l_frmcopias = 0;
String _l_frmmas = "";
int _i = 0;
int _filas = 0;
int _filastipo1 = 0;
int _filastipo2 = 0;
int _fila = 0;
String _linea = "";
int _items = 0;
int _nrocopia = 0;
int _cantreng = 0;
int _lineasimpresas = 0;
double _totalpagado = 0;
double _l_prog = 0;
double _l_vuelto = 0;
String _lineaimpresion = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Every printed line ends with CR LF built from Chr(13) and Chr(10).
_lineaimpresion = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (13))))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (10))));
mostCurrent._proprogreso.setProgress((int) (10));
// The first read of the receipt only serves to load the client columns into the _l_ statics; the
// cursor is closed and the receipt is read again below.
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.NumberToString(mostCurrent._main._g_recid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
mostCurrent._aux_cliped.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{String.valueOf(mostCurrent._aux_ped.GetString("cliid"))}));
if (mostCurrent._aux_cliped.getRowCount()>0) { 
mostCurrent._aux_cliped.setPosition((int) (0));
_l_locdes = mostCurrent._aux_cliped.GetString("locdes");
_l_prvdes = mostCurrent._aux_cliped.GetString("prvdes");
_l_clitel = mostCurrent._aux_cliped.GetString("clitel");
_l_clidir = mostCurrent._aux_cliped.GetString("clidir");
_l_clicuit = mostCurrent._aux_cliped.GetString("clicuit");
 };
 };
mostCurrent._aux_ped.Close();
// The form id is concatenated straight into the SQL text; when no form row exists, only the
// message at the end is shown and nothing prints.
_c.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formularios WHERE frmid = "+mostCurrent._main._g_frmreccod));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_l_frmcol = _c.GetInt("frmcol");
_l_frmfil = _c.GetInt("frmfil");
_l_frmcopias = _c.GetInt("frmcopias");
_l_frmmas = _c.GetString("frmmas").trim().toUpperCase();
// A form with 0 copies prints once.
if (_l_frmcopias==0) { 
_l_frmcopias = (int) (1);};
_c.Close();
mostCurrent._proprogreso.setProgress((int) (20));
_items = (int) (0);
// Ordering by frmitetip then frmitecod keeps rows of each type in code order, which is the order
// they print within each section.
_c.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formulariosdetalle WHERE frmid = "+mostCurrent._main._g_frmreccod+" ORDER BY frmitetip, frmitecod"));
if (_c.getRowCount()>0) { 
_filas = _c.getRowCount()-1;
_filastipo1 = (int) (0);
_filastipo2 = (int) (0);
{
final int step75 = 1;
final int limit75 = _filas;
for (_fila = (int) (0) ; (step75 > 0 && _fila <= limit75) || (step75 < 0 && _fila >= limit75); _fila = ((int)(0 + _fila + step75))) {
_c.setPosition(_fila);
// Only the type 2 count is used afterwards; with no rows at all both counts stay 0 and the
// missing-detail message follows.
if (_c.GetInt("frmitetip")==1 || _c.GetInt("frmitetip")==3) { 
_filastipo1 = (int) (_filastipo1+1);
 };
if (_c.GetInt("frmitetip")==2) { 
_filastipo2 = (int) (_filastipo2+1);
 };
 }
};
 };
// Without type 2 rows nothing is printed, not even the header.
if (_filastipo2==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El formulario no tiene configurado el DETALLE de impresión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Line capacity is the item count times the type 2 rows per payment; for example 5 items and 2
// rows allow 10 detail lines.
_items = (int) (mostCurrent._main._g_cantitemsped*_filastipo2);
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.NumberToString(mostCurrent._main._g_recid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
_l_prog = 20;
{
final int step91 = 1;
final int limit91 = _l_frmcopias;
// _cantreng and _lineasimpresas restart for each copy, so every copy gets the same capacity check
// and padding.
for (_nrocopia = (int) (1) ; (step91 > 0 && _nrocopia <= limit91) || (step91 < 0 && _nrocopia >= limit91); _nrocopia = ((int)(0 + _nrocopia + step91))) {
_filas = _c.getRowCount()-1;
_cantreng = (int) (0);
_lineasimpresas = (int) (0);
// cabecera
{
final int step94 = 1;
final int limit94 = _filas;
for (_fila = (int) (0) ; (step94 > 0 && _fila <= limit94) || (step94 < 0 && _fila >= limit94); _fila = ((int)(0 + _fila + step94))) {
_c.setPosition(_fila);
if (_c.GetInt("frmitetip")==1) { 
_lineasimpresas = (int) (_lineasimpresas+1);
_linea = _c.GetString("frmitedes");
_linea = _formatearlinea(_linea,"1",_l_frmcol);
_printerwriter.Write(_linea+_lineaimpresion);
_printerwriter.Flush();
 };
 }
};
// comprobantes cancelados
mostCurrent._aux_peddet.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.NumberToString(mostCurrent._main._g_recid)));
// The progress value starts at 20 and advances 10 per document; once it passes 100 it drops back
// to 5, for example 100 then 5 then 15.
if (mostCurrent._aux_peddet.getRowCount()>0) { 
{
final int step106 = 1;
final int limit106 = (int) (mostCurrent._aux_peddet.getRowCount()-1);
for (_i = (int) (0) ; (step106 > 0 && _i <= limit106) || (step106 < 0 && _i >= limit106); _i = ((int)(0 + _i + step106))) {
_l_prog = _l_prog+10;
if (_l_prog>100) { 
_l_prog = 5;};
mostCurrent._proprogreso.setProgress((int) (_l_prog));
mostCurrent._aux_peddet.setPosition(_i);
_filas = _c.getRowCount()-1;
{
final int step112 = 1;
final int limit112 = _filas;
for (_fila = (int) (0) ; (step112 > 0 && _fila <= limit112) || (step112 < 0 && _fila >= limit112); _fila = ((int)(0 + _fila + step112))) {
_c.setPosition(_fila);
if (_c.GetInt("frmitetip")==4) { 
_cantreng = (int) (_cantreng+1);
// With frmfil 0 the check is off; a negative frmfil fails on the first detail line; a positive
// frmfil fails once _cantreng exceeds _items. A failure closes _c and returns mid-print, leaving
// _printer_connected to close the writer, disconnect and finish.
if ((_cantreng>_items || _l_frmfil<=0) && _l_frmfil!=0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La cantidad de líneas a imprimir excede la configuración soportada. Verifique la configuración del formulario de impresión asignado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_c.Close();
if (true) return "";
 };
// Only the first type 4 row is printed per document, so _cantreng grows by one per document and
// shares the capacity with the payment lines.
_lineasimpresas = (int) (_lineasimpresas+1);
_linea = _c.GetString("frmitedes");
_linea = _formatearlinea(_linea,"4",_l_frmcol);
_printerwriter.Write(_linea+_lineaimpresion);
_printerwriter.Flush();
// solo la primera linea de tipo 4 por comprobante
if (true) break;
 };
 }
};
 }
};
 };
mostCurrent._aux_peddet.Close();
// The balance is recomputed from scratch for each copy, from a fresh query over the settled
// documents.
_totalpagado = 0;
_l_saldoafavor = 0;
mostCurrent._aux_peddet.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.NumberToString(mostCurrent._main._g_recid)));
if (mostCurrent._aux_peddet.getRowCount()>0) { 
{
final int step129 = 1;
final int limit129 = (int) (mostCurrent._aux_peddet.getRowCount()-1);
for (_i = (int) (0) ; (step129 > 0 && _i <= limit129) || (step129 < 0 && _i >= limit129); _i = ((int)(0 + _i + step129))) {
mostCurrent._aux_peddet.setPosition(_i);
_totalpagado = _totalpagado+mostCurrent._aux_peddet.GetDouble("comimp");
 }
};
 };
mostCurrent._aux_peddet.Close();
// Only a positive difference counts; if the documents add up to more than rectot, the balance
// stays 0.
_l_vuelto = mostCurrent._aux_ped.GetDouble("rectot")-_totalpagado;
if (_l_vuelto>0) { 
_l_saldoafavor = _l_vuelto;
 };
// formas de pago
mostCurrent._aux_peddet.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibosformapago WHERE recid = "+BA.NumberToString(mostCurrent._main._g_recid)));
// Each payment method prints every type 2 row in order, so with 3 methods and 2 rows _cantreng
// rises by 6.
if (mostCurrent._aux_peddet.getRowCount()>0) { 
{
final int step137 = 1;
final int limit137 = (int) (mostCurrent._aux_peddet.getRowCount()-1);
for (_i = (int) (0) ; (step137 > 0 && _i <= limit137) || (step137 < 0 && _i >= limit137); _i = ((int)(0 + _i + step137))) {
_l_prog = _l_prog+10;
if (_l_prog>100) { 
_l_prog = 5;};
mostCurrent._proprogreso.setProgress((int) (_l_prog));
mostCurrent._aux_peddet.setPosition(_i);
_filas = _c.getRowCount()-1;
{
final int step143 = 1;
final int limit143 = _filas;
for (_fila = (int) (0) ; (step143 > 0 && _fila <= limit143) || (step143 < 0 && _fila >= limit143); _fila = ((int)(0 + _fila + step143))) {
_c.setPosition(_fila);
if (_c.GetInt("frmitetip")==2) { 
_cantreng = (int) (_cantreng+1);
// Same capacity rule as for the document lines, counted on the shared _cantreng.
if ((_cantreng>_items || _l_frmfil<=0) && _l_frmfil!=0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La cantidad de líneas a imprimir excede la configuración soportada. Verifique la configuración del formulario de impresión asignado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_c.Close();
if (true) return "";
 };
_lineasimpresas = (int) (_lineasimpresas+1);
_linea = _c.GetString("frmitedes");
_linea = _formatearlinea(_linea,"2",_l_frmcol);
_printerwriter.Write(_linea+_lineaimpresion);
_printerwriter.Flush();
 };
 }
};
 }
};
 };
mostCurrent._aux_peddet.Close();
// completo con lineas vacias
if (_l_frmfil>0) { 
while (_cantreng<_items) {
_cantreng = (int) (_cantreng+1);
_lineasimpresas = (int) (_lineasimpresas+1);
_linea = "";
_printerwriter.Write(_linea+_lineaimpresion);
_printerwriter.Flush();
 }
;
 };
// pie
_filas = _c.getRowCount()-1;
{
final int step175 = 1;
final int limit175 = _filas;
for (_fila = (int) (0) ; (step175 > 0 && _fila <= limit175) || (step175 < 0 && _fila >= limit175); _fila = ((int)(0 + _fila + step175))) {
_l_prog = _l_prog+10;
if (_l_prog>100) { 
_l_prog = 5;};
mostCurrent._proprogreso.setProgress((int) (_l_prog));
_c.setPosition(_fila);
if (_c.GetInt("frmitetip")==3) { 
_lineasimpresas = (int) (_lineasimpresas+1);
_linea = _c.GetString("frmitedes");
_linea = _formatearlinea(_linea,"3",_l_frmcol);
_printerwriter.Write(_linea+_lineaimpresion);
_printerwriter.Flush();
 };
 }
};
 }
};
 };
// _aux_ped stays open through all copies because header and footer lines read its current row.
mostCurrent._aux_ped.Close();
 };
_c.Close();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El formulario de impresión no pudo ser configurado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Swaps to the printing state, hiding the cancel button so the run cannot be cancelled from here,
 * then starts the connection; printing itself begins only in _printer_connected.
 */
public static String  _pnlimpresora_click() throws Exception{
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlimpresora.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlimpresora2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_conectarimpresora();
return "";
}
/**
 * On success the writer wraps the serial output stream, the receipt prints, and the writer,
 * connection and cursors are closed before the activity finishes. The cursor closes are guarded
 * because an early return from _imprimirrecibo or a failed query can leave them open or never set.
 */
public static String  _printer_connected(boolean _success) throws Exception{
int _r = 0;
if (_success) { 
_printerwriter.Initialize(_serial.getOutputStream());
_imprimirrecibo();
_printerwriter.Close();
_serial.Disconnect();
try { 
mostCurrent._aux_ped.Close();
mostCurrent._aux_peddet.Close();
mostCurrent._aux_cliped.Close();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5); };
mostCurrent._activity.Finish();
 }else {
// The modal dialog offers Reimprimir, which starts a new connect and so leads back into this
// handler, or Cancelar, which closes what may be open and finishes.
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Error de impresión."),BA.ObjectToCharSequence("Ventas PDA"),"Reimprimir","Cancelar","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_conectarimpresora();
 }else {
try { 
_printerwriter.Close();
_serial.Disconnect();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13); };
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Runs once per process, creating the objects that _activity_create initializes on the first
 * creation.
 */
public static String  _process_globals() throws Exception{
_bluetoothadmin = new Serial.BluetoothAdmin();
_serial = new Serial();
_printerwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
return "";
}
/**
 * Gets the paired devices as a map whose keys are shown to the user and whose values are passed to
 * Connect. No devices finishes the activity, one device is connected directly, and several are
 * offered in a list. Connect returns at once; the outcome arrives in _printer_connected.
 */
public static String  _conectarimpresora() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mac = null;
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
int _selectedindex = 0;
_mac = new anywheresoftware.b4a.objects.collections.Map();
_l = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
_selectedindex = 0;
_mac.Initialize();
try { 
// Failure to read the paired devices shows an error, releases the writer only if it was
// initialized, disconnects and finishes.
_mac = _serial.GetPairedDevices();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error obteniendo impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_printerwriter.IsInitialized()) _printerwriter.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
if (true) return "";
 };
// An empty map means no paired device, so there is nothing to connect to and the screen closes.
if (_mac.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error de conexión a la impresora - Impresora no encontrada"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return "";
 };
if (_mac.getSize()==1) { 
try { 
// With one device its only value is used; a Connect that throws shows an error, releases the
// connection and finishes.
_serial.Connect(processBA,BA.ObjectToString(_mac.Get(_mac.GetKeyAt((int) (0)))));
 } 
       catch (Exception e17) {
			processBA.setLastException(e17); 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error de conexión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_printerwriter.IsInitialized()) _printerwriter.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
 };
 }else {
_l.Initialize();
{
final int step29 = 1;
final int limit29 = (int) (_mac.getSize()-1);
for (_i = (int) (0) ; (step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29); _i = ((int)(0 + _i + step29))) {
// List position i holds map key i, so the index the user picks maps back to a key and from there
// to its map value.
_l.Add(_mac.GetKeyAt(_i));
 }
};
// InputList returns the chosen index or DialogResponse.CANCEL; cancelling shows a reminder and
// closes the screen.
_selectedindex = anywheresoftware.b4a.keywords.Common.InputList(_l,BA.ObjectToCharSequence("Seleccionar impresora"),(int) (-1),mostCurrent.activityBA);
if (_selectedindex!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_serial.Connect(processBA,BA.ObjectToString(_mac.Get(_l.Get(_selectedindex))));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return "";
}
}
