/*
 * Builds a stock report for the products in the local database and sends it either as text lines
 * to a paired Bluetooth printer or as a PDF opened in a viewer. The upper part is activity glue:
 * each Android callback forwards to a process-wide BA object, which raises the lowercase subs
 * further down, such as activity_create, activity_keypress and printer_connected. The printer
 * label connects first, and the report is built only when printer_connected reports success; the
 * PDF label builds the report at once. Both paths run generarinforme, which reads the static flag
 * _l_genpdfstock, set by the click sub just before, to choose between writing each row to the
 * shared writer and collecting all rows in one string that is later paged into the PDF.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields outlive any single instance and are shared by every copy of this screen in the
 * process; instance fields belong to the screen that is current at the time.
 */
public class informestock extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs below reach every view
	 * and module through it, so they need a live, unpaused instance.
	 */
	public static informestock mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured width; each onCreate resets it so the new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time argument and cleared after the first create in
	 * the process, so the Bluetooth objects are initialized only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances; every event and
	 * hook below goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is still alive, so only one copy of this screen stays open.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process globals from _process_globals; the serial link and its text writer are shared by the
     * connect, print and cancel subs and are closed before the screen finishes.
     */
    public static Serial.BluetoothAdmin _bluetoothadmin = null;
public static Serial _serial = null;
public static File.TextWriterWrapper _writer = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * True for the PDF path and false for the printer path; the click subs set it before
 * generarinforme runs, and create and globals reset it to false.
 */
public static boolean _l_genpdfstock = false;
public Common __c = null;
/**
 * Product cursor walked row by row in generarinforme; _aux_rec holds the per-product reload query
 * and is closed as soon as its row count is read.
 */
public SQL.CursorWrapper _aux_pro = null;
public SQL.CursorWrapper _aux_rec = null;
/**
 * These view wrappers are replaced with fresh ones in _globals and are bound to views when
 * activity_create loads the informestock layout.
 */
public ProgressBarWrapper _proprogreso = null;
public LabelWrapper _lbimprimiendo = null;
public ButtonWrapper _btncancelar = null;
public LabelWrapper _lbimpresora = null;
public LabelWrapper _lbpdf = null;
/**
 * Module references; this screen reads settings from _main, helpers from _general and _scale, and
 * the file provider from _starter.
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
 * Finds the main class from the package name and calls its initializeProcessGlobals through
 * reflection, so the app's process globals exist before this screen's globals; any reflection
 * failure is rethrown as a RuntimeException and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Sets up the process BA on first use or finishes a stale earlier instance, shows an empty
 * BALayout, and then waits for that layout to be measured before any event sub runs.
 */
@Override public void onCreate(android.os.Bundle savedInstanceState) {

		
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.informestock");
            processBA.loadHtSubs(this.getClass());
            // Density is stored for layout scaling, for example 2.0 on a screen with twice the
            // baseline pixel density.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (informestock).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout, so no sub runs against views that
        // have no size yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the shared reference to the old activity BA, so shared code cannot reach the
        // previous instance while this one is being laid out.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // WaitForLayout is posted after 5 ms only when startFromActivity returns true; in the
        // other case the helper, which also receives wl, is left to start it.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
                
	}
	/**
	 * Runs once per instance after the first measure: it creates the activity BA, raises globals
	 * and activity_create with isFirst, and then resumes; it returns early if another instance
	 * became current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.informestock");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode raises its own SHELL and CREATE events and rebuilds the activity wrapper
        // before the normal create sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.informestock", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (informestock) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can open another screen or finish this one, in which case this instance
		// is no longer current and resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (informestock) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so that menu items added during
        // activity_create appear; the call exists only from API 11.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are kept in the order they are added; onCreateOptionsMenu turns each one into a real
	 * menu entry.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; the calls go through reflection, and a failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items the method returns false, so no options menu is shown.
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
			// The event name is lowercased with BA.cul so that the raised name matches the
			// lowercase sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 	@Override
 	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick; any other item goes to the default
        // handling, because added items use their own click listeners.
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
	    // The hook result is ignored and the menu is always shown.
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
       // The focus event is raised only when a sub for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Raises the event name plus "_click", with the item title as the sender, and returns true so
     * Android does no further handling.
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
		return informestock.class;
	}
	/**
	 * Cached sub lookups: null means not yet checked, and the first key event fills them in.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Hooks are given the key first and can consume it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once and the keypress sub runs later
			// from the handler, after onKeyDown has returned.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (HandleKeyDelayed(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			HandleKeyDelayed(kc);
		}
	}
	/**
	 * A sub result of true or null counts as handled. A false result for back finishes the
	 * activity directly, because the key event was already consumed, while false for any other key
	 * lets default handling go on. This screen's activity_keypress returns true for back, so back
	 * never closes it and the cancel button is the way out.
	 */
	private boolean HandleKeyDelayed(int kc) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
		if (res == null || res == true) {
            return true;
        }
        else if (kc == KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Key-up follows the same rule: true or null consumes the key, false passes it to the
			// default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest intent and not the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means create never finished, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so that none is left over this paused screen.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (informestock) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause gets UserClosed from isFinishing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes queued resume messages and WaitForLayout ignore this
        // instance.
        mostCurrent = null;
        // An instance is remembered only if it is not finishing, so that the next onCreate can
        // close it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Destroyed instances are forgotten, so a later onCreate finishes nothing.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted and not raised here, so it runs after onResume has returned; during
        	// the first create it is skipped, because afterFirstLayout raises resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a destroyed instance is not kept alive, and drops the message
     * if a different instance has become current before it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            informestock current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (informestock) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is passed to the BA first and then to the hook, which receives only the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * One activity_permissionresult event is raised per permission, with granted true when the
     * result code is 0, the value Android uses for a granted permission; two permissions in one
     * request give two events.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] res = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);
        }
            
    }
    /**
     * Polls every 5 ms until the layout has a non-zero width, then pins its layout params to the
     * measured size and runs afterFirstLayout once; it stops at once if no instance is current.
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
			// Pinning the measured size keeps later layout passes from changing it before the
			// views are placed.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

/**
 * Sets the orientation, loads the layout, scales each view from the global scale setting, and puts
 * the screen in its initial state with both options enabled.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
Phone _phone = null;
_phone = new Phone();
// Small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_phone.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("informestock",mostCurrent.activityBA);
// _g_escala is parsed as a double, so a value that is not numeric throws NumberFormatException out
// of create.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
// Each of the five views is scaled one by one after setscale, so a view added to the layout is not
// scaled unless it gets a line here.
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._proprogreso.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbimprimiendo.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btncancelar.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbimpresora.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbpdf.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Imprimir Stock"));
// Done once per process; the event prefix "Printer" makes the result of serial Connect arrive in
// printer_connected.
if (_firsttime) { 
_bluetoothadmin.Initialize(processBA,"BlueTooth");
_serial.Initialize("Printer");
 };
// Starting state: cancel visible, progress bar and printing label hidden, both output options
// enabled.
mostCurrent._btncancelar.setVisible(true);
mostCurrent._lbimprimiendo.setVisible(false);
mostCurrent._proprogreso.setVisible(false);
mostCurrent._lbimpresora.setEnabled(true);
mostCurrent._lbpdf.setEnabled(true);
_l_genpdfstock = false;
return "";
}
/**
 * Returns true for back, which HandleKeyDelayed treats as handled, so back does nothing here.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return (_keycode==KeyCodes.KEYCODE_BACK);
}
/**
 * Nothing is saved on pause; the serial link and writer are process globals and stay as they are.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the writer and the serial link; when no print was started the close can throw, which is
 * recorded and ignored, and the screen finishes in either case.
 */
public static String  _btncancelar_click() throws Exception{
try {
_writer.Close();
_serial.Disconnect();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs on each create, replacing the view wrappers and cursors and setting printer mode again.
 */
public static String  _globals() throws Exception{
mostCurrent._aux_pro = new SQL.CursorWrapper();
mostCurrent._aux_rec = new SQL.CursorWrapper();
mostCurrent._proprogreso = new ProgressBarWrapper();
mostCurrent._lbimprimiendo = new LabelWrapper();
mostCurrent._btncancelar = new ButtonWrapper();
mostCurrent._lbimpresora = new LabelWrapper();
mostCurrent._lbpdf = new LabelWrapper();
_l_genpdfstock = false;
return "";
}
/**
 * Queries the products, writes a header, one row per listed product and a totals line, either to
 * the printer writer or into a PDF string, and then opens the PDF or ends the printout. Rows are
 * listed only when their stock is above 0 or they have reloads.
 */
public static String  _generarinforme() throws Exception{
PdfDocumentWrapper _pdf = null;
String _pdfstring = "";
double _valorizado = 0;
double _totvalorizado = 0;
double _totstockinicial = 0;
double _totrecargas = 0;
double _totstockventa = 0;
double _totstockaactual = 0;
File.OutputStreamWrapper _out = null;
B4XViewWrapper.B4XBitmapWrapper _b = null;
double _stockinicial = 0;
double _recargas = 0;
double _ventas = 0;
double _stockactual = 0;
int _progreso = 0;
IntentWrapper _pdfintent = null;
Phone _phone = null;
String _sql = "";
boolean _tienerecargas = false;
String _salto = "";
InputDialog.DateDialog _dialog1 = null;
int _i = 0;
CanvasWrapper.RectWrapper _r = null;
// The dialog is filled with today's date, and its day, month and year fields are used in the Fecha
// header.
_dialog1 = new InputDialog.DateDialog();
// Every line ends with CR LF in both modes; the PDF paging below splits on this same separator.
_salto = BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)));
mostCurrent._proprogreso.setProgress((int) (10));
_dialog1.setYear(DateTime.GetYear(DateTime.getNow()));
_dialog1.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dialog1.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
// A rubro of 0 selects all products, and any other value filters by rubid. Sorting on CAST(procod
// AS NUMERIC) puts code 2 before code 10.
if (mostCurrent._main._g_rubroseleccionado==0) { 
mostCurrent._aux_pro.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM productos ORDER BY CAST(procod AS NUMERIC)"));
 }else {
mostCurrent._aux_pro.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM productos WHERE rubid = "+BA.NumberToString(mostCurrent._main._g_rubroseleccionado)+" ORDER BY CAST(procod AS NUMERIC)"));
 };
// With no product rows nothing is written, and only the cursor is closed at the end.
if (mostCurrent._aux_pro.getRowCount()>0) { 
try {
if (_l_genpdfstock) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Generando PDF..."),false);
_pdf = new PdfDocumentWrapper();
_pdf.Initialize();
// The first page is started here; the text is drawn on it at the end, 70 lines to a page.
_pdf.StartPage((int) (700),(int) (842));
_pdfstring = "";
 }else {
_pdf = null;
 };
// In PDF mode the title goes into the string; in printer mode it is written to the writer in the
// else branch below.
_pdfstring = _pdfstring+"INFORME DE STOCK"+_salto;
if (_l_genpdfstock) { 
_pdfstring = _pdfstring+"Dispositivo: "+mostCurrent._main._g_identificador+" Usuario: "+mostCurrent._main._g_usuarionombre+" Fecha: "+BA.NumberToString(_dialog1.getDayOfMonth())+"/"+BA.NumberToString(_dialog1.getMonth())+"/"+BA.NumberToString(_dialog1.getYear())+" - Hora: "+DateTime.Time(DateTime.getNow())+_salto;
_pdfstring = _pdfstring+"----------------------------------------------------------------------------------------------------------------------------------"+_salto;
// A setting of exactly "SI" adds the Valorizado column; any other value prints a Detalle column of
// underscores to be filled in by hand.
if ((mostCurrent._main._g_stockvalorizado).equals("SI")) { 
_pdfstring = _pdfstring+"Codigo Producto      Producto                                      Stk Inicial      Recarga   Stk Actual    Stk Venta   Valorizado"+_salto;
 }else {
_pdfstring = _pdfstring+"Codigo Producto      Producto                                      Stk Inicial      Recarga   Stk Actual    Stk Venta      Detalle"+_salto;
 };
_pdfstring = _pdfstring+"----------------------------------------------------------------------------------------------------------------------------------"+_salto;
 }else {
_writer.Write("INFORME DE STOCK"+_salto);
// ESC + SI switches the printer to condensed print
_writer.Write(BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (15)))+"Dispositivo: "+mostCurrent._main._g_identificador+" Usuario: "+mostCurrent._main._g_usuarionombre+" Fecha: "+BA.NumberToString(_dialog1.getDayOfMonth())+"/"+BA.NumberToString(_dialog1.getMonth())+"/"+BA.NumberToString(_dialog1.getYear())+" - Hora: "+DateTime.Time(DateTime.getNow())+_salto);
_writer.Write("----------------------------------------------------------------------------------------------------------------------------------"+_salto);
if ((mostCurrent._main._g_stockvalorizado).equals("SI")) { 
_writer.Write("Codigo Producto      Producto                                      Stk Inicial      Recarga   Stk Actual    Stk Venta   Valorizado"+_salto);
 }else {
_writer.Write("Codigo Producto      Producto                                      Stk Inicial      Recarga   Stk Actual    Stk Venta      Detalle"+_salto);
 };
_writer.Write("----------------------------------------------------------------------------------------------------------------------------------"+_salto);
// The header is flushed before the rows so it reaches the printer first.
_writer.Flush();
 };
// Progress starts at 10 and grows by 10 for each product, listed or not; after 100 it drops to 5,
// so rows give 20, 30 up to 100, then 5, 15 and so on.
_progreso = 10;
{
final int limit50 = (int) (mostCurrent._aux_pro.getRowCount()-1);
for (_i = (int) (0) ; _i <= limit50; _i++) {
// The cursor is moved to row i before any of its columns are read.
mostCurrent._aux_pro.setPosition(_i);
_tienerecargas = false;
_sql = "SELECT * FROM recargas WHERE proid = ?";
// Reloads are read from the movements database with proid as a bound parameter; only the row count
// is used.
mostCurrent._aux_rec.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2(_sql, new String[] {mostCurrent._aux_pro.GetString("proid")}));
if (mostCurrent._aux_rec.getRowCount()>0) { 
_tienerecargas = true;
 };
mostCurrent._aux_rec.Close();
// Only products with stock or with reloads are listed
if (mostCurrent._aux_pro.GetDouble("prostock")>0 || _tienerecargas) { 
// prostock is taken as the initial stock. For example, 20 initial plus 5 reloaded minus 8 sold
// gives 17 current.
_stockinicial = mostCurrent._aux_pro.GetDouble("prostock");
_recargas = mostCurrent._general._getrechargedquantity(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("proid"));
_ventas = mostCurrent._general._cantidadventas(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("proid"));
_stockactual = _stockinicial+_recargas-_ventas;
// Valorizado is the price from list 1 times the quantity sold, rounded to 2 decimals, for example
// 1.255 × 8 = 10.04; it values sales, not remaining stock.
_valorizado = Common.Round2(mostCurrent._general._getlistprice(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("proid"),(int) (1))*_ventas,(int) (2));
// Totals add up only the rows that pass the listing filter.
_totstockinicial = _totstockinicial+_stockinicial;
_totrecargas = _totrecargas+_recargas;
_totstockventa = _totstockventa+_ventas;
_totstockaactual = _totstockaactual+_stockactual;
_totvalorizado = _totvalorizado+_valorizado;
if (_l_genpdfstock) { 
if ((mostCurrent._main._g_stockvalorizado).equals("SI")) { 
// Row layout: code padded to 20, description padded to 44, then five numeric columns of 12, each
// separated by one space, in the same order as the header columns.
_pdfstring = _pdfstring+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("procod").trim(),(long) (20),false)+" "+mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("prodes").trim(),(long) (44),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_stockinicial),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_recargas),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_stockactual),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_ventas),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,Common.NumberFormat2(_valorizado,(int) (1),(int) (2),(int) (2),false),(long) (12),false)+_salto;
 }else {
_pdfstring = _pdfstring+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("procod").trim(),(long) (20),false)+" "+mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("prodes").trim(),(long) (44),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_stockinicial),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_recargas),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_stockactual),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_ventas),(long) (12),false)+" ____________"+_salto;
 };
 }else {
if ((mostCurrent._main._g_stockvalorizado).equals("SI")) { 
_writer.Write(mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("procod").trim(),(long) (20),false)+" "+mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("prodes").trim(),(long) (44),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_stockinicial),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_recargas),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_stockactual),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_ventas),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,Common.NumberFormat2(_valorizado,(int) (1),(int) (2),(int) (2),false),(long) (12),false)+_salto);
 }else {
_writer.Write(mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("procod").trim(),(long) (20),false)+" "+mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("prodes").trim(),(long) (44),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_stockinicial),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_recargas),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_stockactual),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_ventas),(long) (12),false)+" ____________"+_salto);
 };
_writer.Flush();
// After each printed row there is a 600 ms wait, so 50 rows add about 30 seconds to a printout.
mostCurrent._general._delay(mostCurrent.activityBA,(int) (600));
 };
 };
_progreso = (int) (_progreso+10);
if (_progreso>100) { 
_progreso = (int) (5);
 };
mostCurrent._proprogreso.setProgress((int) (_progreso));
// DoEvents lets the progress bar repaint while this loop runs on the UI thread.
Common.DoEvents();
 }
}
;
// The total is rounded again because summing rounded doubles can leave small fractions.
_totvalorizado = Common.Round2(_totvalorizado,(int) (2));
if (_l_genpdfstock) { 
_pdfstring = _pdfstring+"----------------------------------------------------------------------------------------------------------------------------------"+_salto;
if ((mostCurrent._main._g_stockvalorizado).equals("SI")) { 
// The leading blanks take the place of the code and description columns, so the totals line up
// under the numeric columns.
_pdfstring = _pdfstring+"                                                                  "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockinicial),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totrecargas),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockaactual),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockventa),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,Common.NumberFormat2(_totvalorizado,(int) (1),(int) (2),(int) (2),false),(long) (12),false)+_salto;
 }else {
_pdfstring = _pdfstring+"                                                                  "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockinicial),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totrecargas),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockaactual),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockventa),(long) (12),false)+" ____________"+_salto;
 };
// The report is rendered 70 lines at a time, one bitmap on each PDF page, so that no line falls
// below the page bottom.
String[] _lineas = _pdfstring.split(_salto);
for (int _desde = 0; _desde < _lineas.length; _desde += 70) {
if (_desde>0) { 
_pdf.StartPage((int) (700),(int) (842));
 };
// The text is drawn in a monospace font so the padded columns stay aligned; the bitmap width is
// 700 dip in device pixels.
_b = _textoabitmap(Common.DipToCurrent((int) (700)),_xui.CreateFont(TypefaceWrapper.MONOSPACE,(float) (8)),Common.Colors.Black,String.join(_salto,java.util.Arrays.copyOfRange(_lineas,_desde,Math.min(_desde+70,_lineas.length))));
_r = new CanvasWrapper.RectWrapper();
// The page rectangle begins at 30, 82, and its size is the bitmap size divided by the bitmap's
// scale; a 1400 × 900 bitmap at scale 2 is drawn as 700 × 450.
_r.Initialize((int) (30),(int) (82),(int) (0),(int) (0));
_r.setWidth((int) (_b.getWidth()/(double)_b.getScale()));
_r.setHeight((int) (_b.getHeight()/(double)_b.getScale()));
// A null source rectangle draws the whole bitmap.
_pdf.getCanvas().DrawBitmap((Bitmap)(_b.getObject()),(Rect)(Common.Null),(Rect)(_r.getObject()));
_pdf.FinishPage();
}
// Any earlier stock.pdf is deleted first so the new report takes its place.
File.Delete(File.getDirRootExternal()+"/ventaspdatmp/","stock.pdf");
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirRootExternal()+"/ventaspdatmp/","stock.pdf",false);
_pdf.WriteToStream((java.io.OutputStream)(_out.getObject()));
_out.Close();
// The document is closed only after its bytes are written and the stream is closed.
_pdf.Close();
Common.ProgressDialogHide();
_pdfintent = new IntentWrapper();
_phone = new Phone();
// From SDK 24 on the file is shared through the file provider
if (_phone.getSdkVersion()>=24) { 
// The viewer reads the copy in the shared folder; the temporary file stays where it was written.
File.Copy(File.getDirRootExternal()+"/ventaspdatmp/","stock.pdf",mostCurrent._starter._provider._sharedfolder,"stock.pdf");
_pdfintent.Initialize(_pdfintent.ACTION_VIEW,"");
mostCurrent._starter._provider._setdatauri(_pdfintent,"stock.pdf");
// The intent names the system resolver activity, so the user picks the viewer.
_pdfintent.SetComponent("android/com.android.internal.app.ResolverActivity");
 }else {
// Before SDK 24 the viewer gets a plain file URI to the temporary file.
_pdfintent.Initialize(_pdfintent.ACTION_VIEW,"file://"+File.getDirRootExternal()+"/ventaspdatmp/stock.pdf");
 };
_pdfintent.SetType("application/pdf");
Common.StartActivity(processBA,(Object)(_pdfintent.getObject()));
// The screen finishes right after the viewer is started.
mostCurrent._activity.Finish();
 }else {
// Printer totals use the same layout as the PDF totals line.
_writer.Write("----------------------------------------------------------------------------------------------------------------------------------"+_salto);
if ((mostCurrent._main._g_stockvalorizado).equals("SI")) { 
_writer.Write("                                                                  "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockinicial),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totrecargas),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockaactual),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockventa),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,Common.NumberFormat2(_totvalorizado,(int) (1),(int) (2),(int) (2),false),(long) (12),false)+_salto);
 }else {
_writer.Write("                                                                  "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockinicial),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totrecargas),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockaactual),(long) (12),false)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totstockventa),(long) (12),false)+" ____________"+_salto);
 };
// DC2 cancels condensed print, then two form feeds
_writer.Write(BA.ObjectToString(Common.Chr((int) (18))));
_writer.Write(BA.ObjectToString(Common.Chr((int) (12))));
_writer.Write(BA.ObjectToString(Common.Chr((int) (12))));
_writer.Flush();
 };
 }catch (Exception e116) {
			// In PDF mode the user is told and the options are enabled again. In printer mode the
			// user is told, the connection is closed and the screen is finished.
			processBA.setLastException(e116);
if (!_l_genpdfstock) { 
Common.Msgbox(BA.ObjectToCharSequence("Error de impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
try {
_writer.Close();
_serial.Disconnect();
 } 
       catch (Exception e124) {
			processBA.setLastException(e124);
 };
mostCurrent._activity.Finish();
 }else {
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Error generando PDF."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
// The options are enabled again so the user can retry or cancel.
mostCurrent._btncancelar.setVisible(true);
mostCurrent._proprogreso.setVisible(false);
mostCurrent._lbimpresora.setEnabled(true);
mostCurrent._lbpdf.setEnabled(true);
 };
 };
 };
// The product cursor is closed on every path that reaches this line; an exception from the queries
// before the try propagates without reaching it.
mostCurrent._aux_pro.Close();
return "";
}
/**
 * Puts the screen in printing state and starts the Bluetooth connection; the report itself is
 * printed later from printer_connected.
 */
public static String  _lbimpresora_click() throws Exception{
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(false);
mostCurrent._proprogreso.setVisible(true);
mostCurrent._lbimprimiendo.setVisible(true);
mostCurrent._lbpdf.setEnabled(false);
mostCurrent._lbimpresora.setEnabled(false);
_l_genpdfstock = false;
_conectarimpresora();
return "";
}
/**
 * Builds the PDF right away on the UI thread; generarinforme shows and hides its own progress
 * dialog.
 */
public static String  _lbpdf_click() throws Exception{
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(false);
mostCurrent._proprogreso.setVisible(true);
mostCurrent._lbimprimiendo.setVisible(false);
mostCurrent._lbpdf.setEnabled(false);
mostCurrent._lbimpresora.setEnabled(false);
_l_genpdfstock = true;
_generarinforme();
return "";
}
/**
 * On success the writer wraps the serial output stream, the report is printed, and the link is
 * closed before the screen finishes. On failure the user can retry.
 */
public static String  _printer_connected(boolean _connected) throws Exception{
if (_connected) { 
_writer.Initialize((java.io.OutputStream)(_serial.getOutputStream()));
_generarinforme();
_writer.Close();
_serial.Disconnect();
try {
// The cursors may already be closed by generarinforme; any exception from closing them again is
// recorded and ignored.
mostCurrent._aux_pro.Close();
mostCurrent._aux_rec.Close();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
 };
mostCurrent._activity.Finish();
 }else {
// The message box waits for the user; Reimprimir gives a positive response and reconnects, while
// any other answer closes the link and finishes.
int _resp = Common.Msgbox2(BA.ObjectToCharSequence("Error de impresi\u00f3n."),BA.ObjectToCharSequence("Ventas PDA"),"Reimprimir","Cancelar","",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_resp==DialogResponse.POSITIVE) { 
_conectarimpresora();
 }else {
try {
_writer.Close();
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
 * Creates the objects shared by every instance of this screen, once per process.
 */
public static String  _process_globals() throws Exception{
_bluetoothadmin = new Serial.BluetoothAdmin();
_serial = new Serial();
_writer = new File.TextWriterWrapper();
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * Looks up the paired Bluetooth devices and connects to one of them; the connection result is not
 * returned here but arrives in printer_connected.
 */
public static String  _conectarimpresora() throws Exception{
Map _printers = null;
List _l = null;
int _resp = 0;
int _i = 0;
_printers = new Map();
_l = new List();
_resp = 0;
_printers.Initialize();
try {
// GetPairedDevices returns a map from device name to address; if it fails, the user is told and
// the screen finishes.
_printers = _serial.GetPairedDevices();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
Common.Msgbox(BA.ObjectToCharSequence("Error obteniendo impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_writer.IsInitialized()) _writer.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
return "";
 };
// With no paired devices there is nothing to connect to, so the screen finishes after the message.
if (_printers.getSize()==0) { 
Common.Msgbox(BA.ObjectToCharSequence("Error de conexi\u00f3n a la impresora - Impresora no encontrada"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
 };
// A single paired device is used without asking, through its address at key index 0.
if (_printers.getSize()==1) { 
try {
_serial.Connect(processBA,BA.ObjectToString(_printers.Get(_printers.GetKeyAt((int) (0)))));
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
Common.Msgbox(BA.ObjectToCharSequence("Error de conexi\u00f3n."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_writer.IsInitialized()) _writer.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
 };
 }else {
// Several paired devices: let the user pick one
_l.Initialize();
{
// Device names are listed in the map's key order.
final int limit34 = (int) (_printers.getSize()-1);
for (_i = (int) (0) ; _i <= limit34; _i++) {
_l.Add(_printers.GetKeyAt(_i));
 }
};
// InputList returns the chosen index or CANCEL; the chosen name is looked up in the map again to
// get its address.
_resp = Common.InputList(_l,BA.ObjectToCharSequence("Seleccionar impresora"),(int) (-1),mostCurrent.activityBA);
if (_resp!=DialogResponse.CANCEL) { 
_serial.Connect(processBA,BA.ObjectToString(_printers.Get(_l.Get(_resp))));
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Renders multi-line text into a bitmap through an unattached label: the width is fixed, the
 * height is measured from the text, and a snapshot of the label is returned.
 */
public static B4XViewWrapper.B4XBitmapWrapper  _textoabitmap(int _width,B4XViewWrapper.B4XFont _font,int _color,String _text) throws Exception{
B4XViewWrapper _p = null;
LabelWrapper _lbl = null;
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_p = new B4XViewWrapper();
_p.setObject(_lbl.getObject());
_p.setFont(_font);
_p.setTextColor(_color);
// The width is set first because the measured height depends on where the text wraps at that
// width.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,(int) (0));
// The height is set to the measured text height, so 70 lines in an 8-point font give a bitmap just
// tall enough for them.
_p.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView)(_p.getObject()),BA.ObjectToCharSequence(_text)));
_p.setText(BA.ObjectToCharSequence(_text));
return _p.Snapshot();
}
}
