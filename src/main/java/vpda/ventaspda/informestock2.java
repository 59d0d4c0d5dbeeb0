/*
 * Shows a stock report screen where the user either prints the report on a paired Bluetooth
 * printer or turns it into a PDF and opens it in a viewer. The lbimpresora and lbpdf click
 * handlers set the shared static flag _l_genpdfstock and start the chosen path. On the printer
 * path, _conectarimpresora connects and the asynchronous Printer connected event then has
 * _generarinforme write text to _printwriter. On the PDF path, _generarinforme runs directly,
 * writes stock.html and hands it to HtmlToPdf, whose finished event opens the result. The rest of
 * the class is B4A activity plumbing: it keeps the live instance in mostCurrent, waits for the
 * first layout pass before raising globals, activity_create and activity_resume, and forwards
 * Android callbacks to processBA hooks and events.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Serial;

import com.palmosoft.palmohtmltopdf.HtmlToPdf;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class informestock2 extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it to null,
	 * and the static subs below reach every view and module through it.
	 */
	public static informestock2 mostCurrent;
	/**
	 * Becomes true once WaitForLayout has run the setup for the current instance. onCreate resets
	 * it so each new instance is set up again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first instance in the process finishes afterFirstLayout. It is passed to
	 * activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that was paused without finishing, so the next onCreate can finish it.
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide objects, created once in _process_globals. They outlive each activity instance,
     * which is why activity_create initializes the Bluetooth objects only on the first creation.
     */
    public static Serial.BluetoothAdmin _bluetoothadmin = null;
public static Serial _printer = null;
public static anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _printwriter = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * Selects the output of _generarinforme and of its error handling: true builds the PDF, false
 * writes to the printer.
 */
public static boolean _l_genpdfstock = false;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Per-instance objects that _globals creates afresh for each new instance, before activity_create
 * loads the layout.
 */
public HtmlToPdf _htmltopdf = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_pro = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_rec = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimprimiendo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimpresora = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpdf = null;
/**
 * References to other modules of the app. The code in this class reaches members of _scale, _main,
 * _general and _starter through them.
 */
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
     * Runs each time this screen is created. The first creation in a process builds processBA and
     * loads the table of subs; later ones finish an older instance still recorded in previousOne,
     * so only one copy stays alive. Everything beyond the empty BALayout waits for WaitForLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.informestock2");
			processBA.loadHtSubs(this.getClass());
	        // The display density is recorded once per process, so BALayout scales every later
	        // instance with it.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (informestock2).");
				previous.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag right after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The weak reference to the old activity-level BA is dropped here. afterFirstLayout sets
        // it again once the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here only when startFromActivity returns true. Otherwise wl is
        // handed to that helper instead.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
/**
 * Polls every 5 ms on the main handler until the layout has a nonzero width, then runs
 * afterFirstLayout once. It stops quietly if setup already ran or no instance is current, for
 * example after onPause cleared mostCurrent.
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
		// Copies the measured height and width into the layout params as fixed values before the
		// views are loaded.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Builds this instance's activity BA and wrapper, then runs the startup order the subs rely on:
 * process globals, per-instance globals, activity_create with isFirst, then activity_resume. The
 * check is repeated after activity_create because the current instance can change while that event
 * runs.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.informestock2");
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // View ids restart from zero for the views this instance loads.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode, SHELL is raised only for the first instance, CREATE is raised every time, and
    // the activity wrapper is then reinitialized.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.informestock2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals must exist before the globals event and activity_create, since those use
    // _printer and the other shared objects.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (informestock2) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (informestock2) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and later, the options menu is rebuilt through reflection so items added during
    // activity_create appear. A failure is only printed.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
			}
    }
}
/**
 * Creates the list on first use. Items keep the order in which they were added, and
 * onCreateOptionsMenu adds them to the menu in that order.
 */
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
/**
 * Enables the action bar home button when an activity_actionbarhomeclick sub exists. An
 * oncreateoptionsmenu hook that returns true takes over completely. Otherwise each stored item is
 * added with its icon, is shown in the bar when addToBar is set, and sends clicks to its
 * lowercased eventName plus _click. With no stored items the method returns false, so no menu
 * appears.
 */
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
	return true;
}   
 /**
  * The single item id compared here raises activity_actionbarhomeclick and is consumed. Every
  * other item goes to the superclass, since stored items carry their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
/**
 * Returns true after running the hook, so the menu is shown whatever the hook did.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Start and stop only forward to hooks; no B4A event is raised for them.
  */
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
	 * Keeps the lowercased event name given at construction. A click raises that name plus _click
	 * from the UI thread, with the item title as sender, and the click is always consumed.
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
		return informestock2.class;
	}
    /**
     * Cached results of the subExists lookups. They stay null until the first key event, so each
     * lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * An onkeydown hook that returns true wins. When activity_keypress exists, back on API 18 and
     * later is posted to the handler and reported handled at once; other keys run the event
     * directly and fall through to the default handling when it returns false. Here
     * activity_keypress returns false for every key except back, so those keys reach
     * super.onKeyDown.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hked = new HandleKeyDelayed();
                hked.kc = keyCode;
                BA.handler.post(hked);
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
    /**
     * runDirectly counts a null or true result as handled; only a false result for back finishes
     * the activity. _activity_keypress returns true for back, so that finish branch is not reached
     * from this screen.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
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
    /**
     * Same pattern as onKeyDown for key-up, with no delayed path: a null or true result from
     * activity_keyup consumes the key.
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
		// Stores the new intent so that later calls to getIntent return it instead of the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before setup has finished or for an instance that is no longer current.
     * Otherwise it dismisses message boxes, raises activity_pause with whether the activity is
     * finishing, marks the process paused and clears mostCurrent. A paused instance that is not
     * finishing is remembered in previousOne so a later onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (informestock2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During creation activityBA is still null and afterFirstLayout raises activity_resume
        // itself. Only a later resume posts a ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly so a pending message does not keep it alive. It raises
      * activity_resume only if that same instance is still current when the message runs.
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
            BA.LogInfo("** Activity (informestock2) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * The result data goes only to processBA; the hook receives just the request and result codes.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises one activity_permissionresult event per permission, with true when its grant result
     * is 0 and false otherwise. For example, two permissions with results 0 and -1 give (first,
     * true) and then (second, false).
     */
    @Override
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
     * Raises the globals event, which runs _globals for this instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Calls initializeProcessGlobals on the package's main class through reflection. Any failure
     * is rethrown as a RuntimeException, which stops the setup.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Loads and scales the screen, sets the title, and puts the controls into their start state:
 * cancel button visible, progress bar and printing label hidden, both output choices enabled,
 * printer mode selected.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _pph = null;
_pph = new anywheresoftware.b4a.phone.Phone();
// Small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_pph.SetScreenOrientation(processBA,(int) (1));
 }else {
_pph.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("informestock",mostCurrent.activityBA);
// The scale must be set before the five views are scaled. Double.parseDouble throws if
// main._g_escala is not a numeric string.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._proprogreso.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbimprimiendo.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btncancelar.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbimpresora.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbpdf.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Imprimir Stock"));
// Runs only on the first creation in the process, because the Serial and BluetoothAdmin objects
// from _process_globals outlive each instance. Printer is the event prefix that routes connection
// results to _printer_connected.
if (_firsttime) { 
_bluetoothadmin.Initialize(processBA,"BlueTooth");
_printer.Initialize("Printer");
 };
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbimpresora.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbpdf.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_l_genpdfstock = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The back key is consumed
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
/**
 * Pause and resume keep no state in this screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Cancel is visible only until an output is chosen, so the writer is normally not open yet. Errors
 * from closing it or disconnecting are recorded, and the screen finishes in every case.
 */
public static String  _btncancelar_click() throws Exception{
try {
_printwriter.Close();
_printer.Disconnect();
 } 
       catch (Exception e) {
			processBA.setLastException(e);	};
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs through the globals event for each new instance, giving it new, unbound wrappers before
 * activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._htmltopdf = new HtmlToPdf();
mostCurrent._aux_pro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_rec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lbimprimiendo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbimpresora = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbpdf = new anywheresoftware.b4a.objects.LabelWrapper();
_l_genpdfstock = false;
return "";
}
/**
 * Builds the stock report for the selected rubro. When _l_genpdfstock is set it builds an HTML
 * page and converts it to stock.pdf; otherwise it sends plain text through _printwriter. In
 * printer mode _printwriter must already wrap the connected printer stream.
 */
public static String  _generarinforme() throws Exception{
String _s = "";
String _s1 = "";
int _i1 = 0;
InputDialog.DateDialog _fecha = null;
double _cantproinicio = 0;
double _cantprorecargas = 0;
double _cantproventas = 0;
double _cantproactual = 0;
int _x = 0;
double _importeprostock = 0;
double _importeimprimirtotal = 0;
double _totalinicio = 0;
double _totalrecargas = 0;
double _totalventas = 0;
double _totalactual = 0;
int _porc = 0;
String _sql = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _output = null;
_s = "";
_importeimprimirtotal = 0;
_totalventas = 0;
_fecha = new InputDialog.DateDialog();
// CR plus LF, the line ending appended to every printed line.
_s1 = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
mostCurrent._proprogreso.setProgress((int) (10));
// The DateDialog is used only to hold today's day, month and year and is never shown. The header
// prints them without padding, so day 5 of month 3 appears as 5/3/ followed by the year.
_fecha.setYear(DateTime.GetYear(DateTime.getNow()));
_fecha.setMonth(DateTime.GetMonth(DateTime.getNow()));
_fecha.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
// A rubro of 0 lists every product; any other value filters on rubid. Ordering casts procod to a
// number, so code 9 comes before 10.
if (mostCurrent._main._g_rubroseleccionado==0) { 
mostCurrent._aux_pro.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM productos ORDER BY CAST(procod AS NUMERIC)"));
 }else {
mostCurrent._aux_pro.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM productos WHERE rubid = "+BA.NumberToString(mostCurrent._main._g_rubroseleccionado)+" ORDER BY CAST(procod AS NUMERIC)"));
 };
// With no matching products, nothing is written or converted, and the method goes straight to
// closing the cursor.
if (mostCurrent._aux_pro.getRowCount()>0) { 
try {
// PDF mode shows a progress dialog that cannot be cancelled and deletes the previous stock.pdf.
// The dialog is hidden on success in _phtmltopdf_finished or in the catch below.
if (_l_genpdfstock) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Generando PDF..."),anywheresoftware.b4a.keywords.Common.False);
_s = "";
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/ventaspdatmp/","stock.pdf");
 };
// Builds the HTML head, a red title band with device, user, date, time and
// main._leyendaencabezado, and a seven-column table header. The rows and totals are appended to
// the same string later.
if (_l_genpdfstock) { 
_s = _s+"<head>";
_s = _s+"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />";
_s = _s+"<title>Ventas PDA</title>";
_s = _s+"<style>";
_s = _s+"  @page {";
_s = _s+"      size: A4;";
_s = _s+"      margin: 0;";
_s = _s+"    }";
_s = _s+"</style>";
_s = _s+"<style type=\"text/css\">";
_s = _s+".Titulo {";
_s = _s+"	font-family: Arial, Helvetica, sans-serif;";
_s = _s+"	font-weight: bold;";
_s = _s+"	color: #FFF;";
_s = _s+"	text-align: left;";
_s = _s+"}";
_s = _s+".TituloDerecha {";
_s = _s+"	font-family: Arial, Helvetica, sans-serif;";
_s = _s+"	font-weight: bold;";
_s = _s+"	color: #FFF;";
_s = _s+"	text-align: right;";
_s = _s+"}";
_s = _s+".TituloDerechaChico {";
_s = _s+"	font-family: Arial, Helvetica, sans-serif;";
_s = _s+"	color: #FFF;";
_s = _s+"	text-align: right;";
_s = _s+"}";
_s = _s+".TituloGrilla {";
_s = _s+"	font-family: Arial, Helvetica, sans-serif;";
_s = _s+"	font-size: 14px;";
_s = _s+"	font-weight: bold;";
_s = _s+"	color: #FFF;";
_s = _s+"}";
_s = _s+".DetalleGrillaNumerico {";
_s = _s+"	font-family: Arial, Helvetica, sans-serif;";
_s = _s+"	font-size: 12px;";
_s = _s+"	text-align: right;";
_s = _s+"}";
_s = _s+".DetalleGrillaTexto {";
_s = _s+"	font-family: Arial, Helvetica, sans-serif;";
_s = _s+"	font-size: 12px;";
_s = _s+"	text-align: left;";
_s = _s+"}";
_s = _s+".TotalesGrillaNumerico {";
_s = _s+"	font-family: Arial, Helvetica, sans-serif;";
_s = _s+"	font-size: 12px;";
_s = _s+"	text-align: right;";
_s = _s+"	font-weight: bold;";
_s = _s+"	color: #FFF;";
_s = _s+"}";
_s = _s+"</style>";
_s = _s+"</head>";
_s = _s+"<body>";
_s = _s+"<table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">";
_s = _s+"  <tr>";
_s = _s+"    <td width=\"81%\" bgcolor=\"#FF0000\" class=\"Titulo\">INFORME DE STOCK</td>";
_s = _s+"    <td width=\"19%\" bgcolor=\"#FF0000\" class=\"TituloDerecha\">Ventas PDA</td>";
_s = _s+"  </tr>";
_s = _s+"  <tr>";
_s = _s+"    <td bgcolor=\"#FF0000\" class=\"Titulo\">Dispositivo: "+mostCurrent._main._g_identificador+" / Usuario: "+mostCurrent._main._g_usuarionombre+" / Fecha: "+BA.NumberToString(_fecha.getDayOfMonth())+"/"+BA.NumberToString(_fecha.getMonth())+"/"+BA.NumberToString(_fecha.getYear())+" / Hora: "+DateTime.Time(DateTime.getNow())+"</td>";
_s = _s+"    <td bgcolor=\"#FF0000\" class=\"TituloDerechaChico\">"+mostCurrent._main._leyendaencabezado+"</td>";
_s = _s+"  </tr>";
_s = _s+"</table>";
_s = _s+"<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
_s = _s+"  <tr class=\"TituloGrilla\">";
_s = _s+"    <th colspan=\"7\" bgcolor=\"#FFFFFF\" class=\"DetalleGrillaTexto\" scope=\"col\">&nbsp;</th>";
_s = _s+"  </tr>";
_s = _s+"  <tr class=\"TituloGrilla\">";
_s = _s+"    <th width=\"10%\" bgcolor=\"#666666\" class=\"DetalleGrillaTexto\" scope=\"col\">Codigo Producto</th>";
_s = _s+"    <th width=\"40%\" bgcolor=\"#666666\" class=\"DetalleGrillaTexto\" scope=\"col\">Producto</th>";
_s = _s+"    <th width=\"10%\" bgcolor=\"#666666\" scope=\"col\">Stk Inicial</th>";
_s = _s+"    <th width=\"10%\" bgcolor=\"#666666\" scope=\"col\">Recarga</th>";
_s = _s+"    <th width=\"10%\" bgcolor=\"#666666\" scope=\"col\">Stk Actual</th>";
_s = _s+"    <th width=\"10%\" bgcolor=\"#666666\" scope=\"col\">Stk Venta</th>";
_s = _s+"    <th width=\"10%\" bgcolor=\"#666666\" scope=\"col\">Detalle</th>";
_s = _s+"  </tr>";
 }else {
// The printed layout is 130 characters wide: a 20-character code, a 44-character description and
// five 12-character columns, separated by single spaces.
_printwriter.Write("INFORME DE STOCK"+_s1);
// ESC + SI switch the printer to condensed mode
_printwriter.Write(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15)))+"Dispositivo: "+mostCurrent._main._g_identificador+" Usuario: "+mostCurrent._main._g_usuarionombre+" Fecha: "+BA.NumberToString(_fecha.getDayOfMonth())+"/"+BA.NumberToString(_fecha.getMonth())+"/"+BA.NumberToString(_fecha.getYear())+" - Hora: "+DateTime.Time(DateTime.getNow())+_s1);
_printwriter.Write("----------------------------------------------------------------------------------------------------------------------------------"+_s1);
// The valued column heading is printed only when main._g_stockvalorizado equals exactly SI,
// case-sensitive. Any other value gives the Detalle heading, and the rows then get a blank
// underscore field in its place.
if (mostCurrent._main._g_stockvalorizado.equals("SI")) { 
_printwriter.Write("Codigo Producto      Producto                                      Stk Inicial      Recarga   Stk Actual    Stk Venta   Valorizado"+_s1);
 }else {
_printwriter.Write("Codigo Producto      Producto                                      Stk Inicial      Recarga   Stk Actual    Stk Venta      Detalle"+_s1);
 };
_printwriter.Write("----------------------------------------------------------------------------------------------------------------------------------"+_s1);
// The header is flushed before the slower row loop starts.
_printwriter.Flush();
 };
// Starts at 10 to match the progress already shown before the loop.
_porc = (int) (10);
{
final int step = 1;
// Walks rows 0 through rowCount minus 1 inclusive with a step of 1.
final int limit = (int) (mostCurrent._aux_pro.getRowCount()-1);
_i1 = (int) (0) ;
for (;(step > 0 && _i1 <= limit) || (step < 0 && _i1 >= limit) ;_i1 = ((int)(0 + _i1 + step)) ) {
mostCurrent._aux_pro.setPosition(_i1);
_cantproinicio = 0;
_cantprorecargas = 0;
_cantproventas = 0;
_cantproactual = 0;
_x = 0;
_importeprostock = 0;
// Here the recharges table in the movements database is only checked for any row for this proid,
// bound as a parameter; x becomes 1 when one exists. The cursor is closed at once, and the
// quantities come from the general helpers.
_sql = "SELECT * FROM recargas WHERE proid = ?";
mostCurrent._aux_rec.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2(_sql,new String[] {BA.ObjectToString(mostCurrent._aux_pro.GetString("proid"))}));
if (mostCurrent._aux_rec.getRowCount()>0) { 
_x = (int) (1);
 };
mostCurrent._aux_rec.Close();
// Only products with stock or with recharges are listed
if (mostCurrent._aux_pro.GetDouble("prostock")>0 || _x==1) { 
// Current stock is the initial stock plus the amount recharged minus the amount sold. For example,
// prostock 10, recharges 5 and sales 3 give 12.
_cantproinicio = mostCurrent._aux_pro.GetDouble("prostock");
_cantprorecargas = mostCurrent._general._getrechargedquantity(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("proid"));
_cantproventas = mostCurrent._general._cantidadventas(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("proid"));
_cantproactual = _cantproinicio+_cantprorecargas-_cantproventas;
// The valued amount is the list price from _getlistprice, called with argument 1, times the
// quantity sold, rounded to two decimals. A price of 12.5 and sales of 3 give 37.5.
_importeprostock = anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._general._getlistprice(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("proid"),(int) (1))*_cantproventas,(int) (2));
// The totals add up only products that pass the filter above; they start at 0 from their
// declarations.
_totalinicio = _totalinicio+_cantproinicio;
_totalrecargas = _totalrecargas+_cantprorecargas;
_totalventas = _totalventas+_cantproventas;
_totalactual = _totalactual+_cantproactual;
_importeimprimirtotal = _importeimprimirtotal+_importeprostock;
// The PDF row reuses the padded strings of the printed row. The last cell holds the valued amount
// only when stock is valued and is otherwise empty.
if (_l_genpdfstock) { 
_s = _s+"  <tr>";
_s = _s+"    <td class=\"DetalleGrillaTexto\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("procod").trim(),(long) (20),anywheresoftware.b4a.keywords.Common.False)+"</td>";
_s = _s+"    <td class=\"DetalleGrillaTexto\">"+mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("prodes").trim(),(long) (44),anywheresoftware.b4a.keywords.Common.False)+"</td>";
_s = _s+"    <td class=\"DetalleGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantproinicio),(long) (12),anywheresoftware.b4a.keywords.Common.False)+"</td>";
_s = _s+"    <td class=\"DetalleGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantprorecargas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+"</td>";
_s = _s+"    <td class=\"DetalleGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantproactual),(long) (12),anywheresoftware.b4a.keywords.Common.False)+"</td>";
_s = _s+"    <td class=\"DetalleGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantproventas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+"</td>";
if (mostCurrent._main._g_stockvalorizado.equals("SI")) { 
_s = _s+"    <td class=\"DetalleGrillaTexto\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_importeprostock,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),(long) (12),anywheresoftware.b4a.keywords.Common.False)+"</td>";
 }else {
_s = _s+"    <td class=\"DetalleGrillaTexto\"></td>";
 };
_s = _s+"  </tr>";
 }else {
// A printed row is built from the same fields, and its last field is either the valued amount or a
// blank underscore line for handwriting.
if (mostCurrent._main._g_stockvalorizado.equals("SI")) { 
_printwriter.Write(mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("procod").trim(),(long) (20),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("prodes").trim(),(long) (44),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantproinicio),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantprorecargas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantproactual),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantproventas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_importeprostock,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),(long) (12),anywheresoftware.b4a.keywords.Common.False)+_s1);
 }else {
_printwriter.Write(mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("procod").trim(),(long) (20),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._aux_pro.GetString("prodes").trim(),(long) (44),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantproinicio),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantprorecargas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantproactual),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantproventas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" ____________"+_s1);
 };
// Only in printer mode is each row flushed and followed by general._delay with 600 before the next
// product; PDF mode builds rows without pausing.
_printwriter.Flush();
mostCurrent._general._delay(mostCurrent.activityBA,(int) (600));
 };
 };
// The progress value rises by 10 for each product and wraps when it passes 100. Starting at 10, it
// reads 20 through 100, then 110 wraps to 5, then 15 through 95, then 105 wraps to 5 again.
_porc = (int) (_porc+10);
if (_porc>100) { 
_porc = (int) (5);
 };
mostCurrent._proprogreso.setProgress((int) (_porc));
// Lets the progress bar redraw during the loop, which otherwise runs on the main thread without a
// break.
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
// The grand valued total is rounded again after summing the already-rounded per-product amounts.
_importeimprimirtotal = anywheresoftware.b4a.keywords.Common.Round2(_importeimprimirtotal,(int) (2));
// The PDF totals row prints the valued total with NumberToString, while the printed totals use
// NumberFormat2 with two decimals.
if (_l_genpdfstock) { 
_s = _s+"  <tr>";
_s = _s+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
_s = _s+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">TOTALES</td>";
_s = _s+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalinicio),(long) (12),anywheresoftware.b4a.keywords.Common.False)+"</td>";
_s = _s+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalrecargas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+"</td>";
_s = _s+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalactual),(long) (12),anywheresoftware.b4a.keywords.Common.False)+"</td>";
_s = _s+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalventas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+"</td>";
if (mostCurrent._main._g_stockvalorizado.equals("SI")) { 
_s = _s+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_importeimprimirtotal),(long) (12),anywheresoftware.b4a.keywords.Common.False)+"</td>";
 }else {
_s = _s+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
 };
_s = _s+"  </tr>";
_s = _s+"</table>";
_s = _s+"<p>&nbsp;</p>";
_s = _s+"</body>";
// The old stock.html is deleted and the whole page is written in one WriteLine to a new file,
// opened with append set to false.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/ventaspdatmp/","stock.html");
_output = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_output.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/ventaspdatmp/","stock.html",anywheresoftware.b4a.keywords.Common.False).getObject());
_output.WriteLine(_s+"\n");
_output.Close();
// Initializing with phtmltopdf routes the end of the conversion to _phtmltopdf_finished. The
// result is reported there, not here.
mostCurrent._htmltopdf.Initialize(mostCurrent.activityBA,"phtmltopdf");
mostCurrent._htmltopdf.ConvertFromFile(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/ventaspdatmp","stock.html",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/ventaspdatmp","stock.pdf");
 }else {
// The 66 leading spaces equal the 20-character code, the 44-character description and their two
// separators, so the totals line up under the quantity columns.
_printwriter.Write("----------------------------------------------------------------------------------------------------------------------------------"+_s1);
if (mostCurrent._main._g_stockvalorizado.equals("SI")) { 
_printwriter.Write("                                                                  "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalinicio),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalrecargas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalactual),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalventas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_importeimprimirtotal,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),(long) (12),anywheresoftware.b4a.keywords.Common.False)+_s1);
 }else {
_printwriter.Write("                                                                  "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalinicio),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalrecargas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalactual),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_totalventas),(long) (12),anywheresoftware.b4a.keywords.Common.False)+" ____________"+_s1);
 };
// DC2 ends condensed mode, then two form feeds
_printwriter.Write(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (18))));
_printwriter.Write(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (12))));
_printwriter.Write(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (12))));
_printwriter.Flush();
 };
 } 
       catch (Exception e) {
			// Any failure in either mode lands here. Printer mode shows a message, closes the
			// writer, disconnects and finishes; PDF mode hides the progress dialog, shows a toast
			// and finishes.
			processBA.setLastException(e);
if (_l_genpdfstock==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error de impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
try {
_printwriter.Close();
_printer.Disconnect();
 } 
       catch (Exception ex) {
			processBA.setLastException(ex);	};
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El PDF no pudo ser generado."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
 };
 };
 };
// Reached on every path, including after the catch and when no product matched.
mostCurrent._aux_pro.Close();
return "";
}
/**
 * Hides cancel, shows the progress bar and the printing label, and disables both choices so the
 * report cannot be started twice. The report itself waits for the Printer connected event.
 */
public static String  _lbimpresora_click() throws Exception{
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbpdf.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbimpresora.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_l_genpdfstock = anywheresoftware.b4a.keywords.Common.False;
_conectarimpresora();
return "";
}
/**
 * Same start state as printer mode, except that the printing label stays hidden. The report is
 * generated at once because no connection is needed.
 */
public static String  _lbpdf_click() throws Exception{
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbpdf.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbimpresora.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_l_genpdfstock = anywheresoftware.b4a.keywords.Common.True;
_generarinforme();
return "";
}
/**
 * Receives the end of the HTML to PDF conversion. On success it hides the progress dialog and
 * starts a viewer for the PDF; on failure it shows a toast. The screen finishes in both cases.
 */
public static String  _phtmltopdf_finished(boolean _success) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.Phone _pph = null;
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pph = new anywheresoftware.b4a.phone.Phone();
// From Android 7 on the file is shared through the provider instead of a file:// URI
if (_pph.getSdkVersion()>=24) { 
// The PDF is copied into starter._provider._sharedfolder, and _setdatauri puts the provider's URI
// for it into the intent.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/ventaspdatmp/","stock.pdf",mostCurrent._starter._provider._sharedfolder,"stock.pdf");
_i.Initialize("android.intent.action.VIEW","");
mostCurrent._starter._provider._setdatauri(_i,"stock.pdf");
_i.SetComponent("android/com.android.internal.app.ResolverActivity");
 }else {
// Before API 24, the intent points straight at the file in DirRootExternal through a file URI.
_i.Initialize("android.intent.action.VIEW","file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/ventaspdatmp/stock.pdf");
 };
_i.SetType("application/pdf");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El PDF no pudo ser generado."),anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Receives the result of _printer.Connect. On success it wraps the printer's output stream, prints
 * the whole report, then closes, disconnects, closes both cursors and finishes. On failure it
 * offers a retry.
 */
public static String  _printer_connected(boolean _success) throws Exception{
int _res = 0;
if (_success) { 
// _generarinforme writes through _printwriter in printer mode, so the writer must be bound to this
// stream before that call.
_printwriter.Initialize(_printer.getOutputStream());
_generarinforme();
_printwriter.Close();
_printer.Disconnect();
try {
// Both cursors may already be closed by _generarinforme, and any error from closing them again is
// only recorded.
mostCurrent._aux_pro.Close();
mostCurrent._aux_rec.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);	};
mostCurrent._activity.Finish();
 }else {
_res = 0;
// Msgbox2 waits for the answer. Reimprimir runs _conectarimpresora again, including device
// selection; any other answer closes the writer, disconnects and finishes.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Error de impresión."),BA.ObjectToCharSequence("Ventas PDA"),"Reimprimir","Cancelar","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_conectarimpresora();
 }else {
try {
_printwriter.Close();
_printer.Disconnect();
 } 
       catch (Exception e) {
			processBA.setLastException(e);	};
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Runs once per process, so these objects are shared by every instance of this screen.
 */
public static String  _process_globals() throws Exception{
_bluetoothadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_printer = new anywheresoftware.b4a.objects.Serial();
_printwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * Reads the paired devices as a map and picks one: with none it reports the problem and finishes,
 * with one it connects directly, and with several it lets the user choose from the map keys. Each
 * Connect call returns before the link is made, and its outcome arrives in _printer_connected.
 */
public static String  _conectarimpresora() throws Exception{
anywheresoftware.b4a.objects.collections.Map _printers = null;
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _index = 0;
int _y = 0;
_printers = new anywheresoftware.b4a.objects.collections.Map();
_mylist = new anywheresoftware.b4a.objects.collections.List();
_printers.Initialize();
try {
_printers = _printer.GetPairedDevices();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error obteniendo impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
// The writer is closed only if it was initialized, since nothing has bound it to a stream at this
// point.
if (_printwriter.IsInitialized()) _printwriter.Close();
_printer.Disconnect();
// The activity is already finishing when this returns.
if (true) return "";
 };
// An empty map ends the screen with a not-found message.
if (_printers.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error de conexión a la impresora - Impresora no encontrada"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
 };
// With exactly one device, the value stored under its only key is passed to Connect. A connection
// error shows a message, closes, disconnects and finishes.
if (_printers.getSize()==1) { 
try {
_printer.Connect(processBA,BA.ObjectToString(_printers.Get(_printers.GetKeyAt((int) (0)))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error de conexión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_printwriter.IsInitialized()) _printwriter.Close();
_printer.Disconnect();
mostCurrent._activity.Finish();
 };
 }else {
// The list holds the map keys in map order, so the chosen index leads back to a key and from it to
// the map value.
_mylist.Initialize();
{
final int step = 1;
final int limit = (int) (_printers.getSize()-1);
_index = (int) (0) ;
for (;(step > 0 && _index <= limit) || (step < 0 && _index >= limit) ;_index = ((int)(0 + _index + step)) ) {
_mylist.Add(_printers.GetKeyAt(_index));
 }
};
// InputList is called with -1 so no entry is preselected. It returns the chosen index or a dialog
// response.
_y = anywheresoftware.b4a.keywords.Common.InputList(_mylist,BA.ObjectToCharSequence("Seleccionar impresora"),(int) (-1),mostCurrent.activityBA);
if (_y==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL==anywheresoftware.b4a.keywords.Common.False) { 
// The chosen key is looked up in the map, and its value is passed to Connect, as in the
// single-device case.
_printer.Connect(processBA,BA.ObjectToString(_printers.Get(_mylist.Get(_y))));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return "";
}
}
