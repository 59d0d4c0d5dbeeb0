/*
 * Runs a screen that downloads a settings archive from an FTP server and installs the databases
 * inside it, hosted as an Android activity through the B4A runtime. Android lifecycle callbacks
 * are forwarded to the runtime object processBA, which raises lowercase event names that the
 * static underscore methods further down handle. Creation is split into steps: onCreate builds the
 * layout, WaitForLayout polls until the layout has a size, and afterFirstLayout then runs globals
 * and activity_create, which prepares the FTP client. Tapping the receive panel starts the
 * download, progress events update the bar, and the completion routine unzips the archive, copies
 * three database files and deletes the server copy. The static _l_procesando flag is 1 while a
 * download is under way, and the key handler reads it so that Back cannot leave mid-transfer.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class seteo extends Activity implements B4AActivity{
	/**
	 * Points at the instance currently in front. It is set in onCreate and onResume and cleared in
	 * onPause, and deferred callbacks check it so that work aimed at a replaced instance is
	 * dropped. The static event methods reach every widget through it.
	 */
	public static seteo mostCurrent;
	/**
	 * Becomes true once the layout has a real size. WaitForLayout stops polling when it is set,
	 * and onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time argument. It starts true for the process and is
	 * cleared after the first create completes.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object. The first onCreate creates it and later instances reuse it, and
	 * every event raise and lifecycle hook goes through it.
	 */
	public static BA processBA;
	/**
	 * Runtime object tied to this instance's layout. It is null until afterFirstLayout runs, so
	 * onResume posts a resume message only once it exists.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem before the options menu is built. Null means no items,
     * and onCreateOptionsMenu then returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing, so a later onCreate can finish it and keep
     * a single live copy. The reference is weak, so the old instance can still be collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether an activity_keypress handler exists. Null means the question has not been
     * asked yet, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * FTP client. globals allocates it, activity_create configures it, and every exit, stop and end
 * path of a download closes it.
 */
public anywheresoftware.b4a.net.FTPWrapper _ftp = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbprogreso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbestado = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlrecibir = null;
public com.AB.ABZipUnzip.ABZipUnzip _zipunzip = null;
/**
 * Progress bar value from 0 to 100. It advances by one per progress event and wraps to 0 after
 * 100, so it shows activity rather than a share of bytes.
 */
public static int _l_progreso = 0;
/**
 * 0 when idle and 1 from the receive tap until the download ends or fails. activity_keypress reads
 * it to block Back and to consume Menu meanwhile.
 */
public static int _l_procesando = 0;
/**
 * External storage root with a trailing slash, set in activity_create. The downloaded zip and the
 * ventaspdatmp work folder both live under it.
 */
public static String _rootdir = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btndetener = null;
public anywheresoftware.b4a.objects.PanelWrapper _fondo = null;
public dateutils _dateutils = null;
/**
 * References to other modules of the program. Of these, this screen uses only _main, _scale and
 * _general.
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
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the event method table
		// for this class and records the display density used for scaling. Any later creation
		// instead finishes an earlier paused instance that is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.seteo");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (seteo).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout has raised create and resume. The shared
        // activityBA is cleared so nothing targets the old instance's layout meanwhile.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity may first start the starter service. When it returns true, the layout
        // poll is scheduled here after 5 ms; otherwise scheduling is left to the helper, which was
        // handed wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
/**
 * Polls every 5 ms until the layout has a nonzero width, then pins the layout params to the
 * measured size and completes creation. It stops early if creation has already completed or no
 * instance is current.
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
		// Copies the measured height and width into the layout params so that later layout passes
		// keep this size.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Completes creation once a size is known: it builds activityBA, resets view ids, raises globals
 * and then activity_create, and finally raises resume. It returns early if a newer instance has
 * taken over, since both onCreate and onResume move mostCurrent.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
	return;
	activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.seteo");
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime receives extra SHELL and CREATE events, and the activity
        // wrapper is rebuilt for shell mode before the normal steps run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
				if (isFirst)
					processBA.raiseEvent2(null, true, "SHELL", false);
				processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.seteo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
				_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before globals, and globals must run before activity_create, because
        // create uses the widget wrappers and the FTP client that globals allocates.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (seteo) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after the create event, because a pause or a newer instance during that
		// event clears or moves mostCurrent.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (seteo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 onward and is called by reflection to rebuild
        // the menu after create. Any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
            // When a home-click handler exists, the action bar home button is enabled through
            // reflection. Any failure is printed and ignored, and menu building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely, and the registered items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            // Passes 1, Android's SHOW_AS_ACTION_IF_ROOM, for items marked addToBar.
			            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale, and a click on the item
			// raises that name followed by _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises eventName_click with the item title as the sender. It returns true so Android treats
	 * the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return seteo.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and above is handled on a later message-loop turn and reported as
			// consumed right away; the posted run then decides whether to finish. Other keys get
			// the handler's answer at once, and a false answer falls through to the default
			// handling.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity, while a false result for any other key returns false so Android
		 * handles it. Example: Back while _l_procesando is 1 yields true, so nothing closes.
		 */
		public boolean runDirectly(int keyCode) {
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Follows the same pattern as key down but without deferring Back: a null or true result
		// from activity_keyup consumes the key.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the launching
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped while creation has not yet reached afterFirstLayout, and for an instance that is
        // no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (seteo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes queued ResumeMessage and WaitForLayout runs do nothing. An
        // instance that is kept alive is remembered in previousOne so the next onCreate can finish
        // it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
     	    // The resume event is posted rather than raised here, so it runs after onResume and
     	    // the hook below have returned.
     	    ResumeMessage rm = new ResumeMessage(mostCurrent);
     	    BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance the message was created for is still current
     * when it runs. A pause in between clears mostCurrent, and the message is then dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			seteo mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (seteo) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises activity_permissionresult once per permission, with its name and a granted flag. A
    // result of 0 is Android's PERMISSION_GRANTED and any other value counts as denied. Example:
    // results 0 and -1 raise (first, true) and then (second, false).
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
 * Calls the main module's initializeProcessGlobals through reflection, finding the class by
 * package name. Any failure, including a missing class, is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
	try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
/**
 * Sets up the screen: chooses the orientation from the screen size, loads and scales the layout,
 * and stretches the background panel over the activity. It then resets the progress widgets so
 * that only the receive panel shows, creates the temp folder and prepares the FTP client. The
 * scale factor, server, user and password all come from main's globals.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
new Phone();
// Passes 1 when _getscreensize reports less than 6, and -1 otherwise.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
Phone.SetScreenOrientation(processBA,(int) (1));}
else {
Phone.SetScreenOrientation(processBA,(int) (-1));};
mostCurrent._activity.LoadLayout("seteo",mostCurrent.activityBA);
// The scale factor is stored as text in main, so a value that does not parse as a double throws
// NumberFormatException here.
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - SETEO INICIAL"));
_rootdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/";
mostCurrent._fondo.setLeft((int) (0));
mostCurrent._fondo.setTop((int) (0));
mostCurrent._fondo.setWidth(mostCurrent._activity.getWidth());
mostCurrent._fondo.setHeight(mostCurrent._activity.getHeight());
_l_progreso = (int) (0);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence(""));
mostCurrent._proprogreso.setProgress((int) (0));
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlrecibir.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
_l_procesando = (int) (0);
mostCurrent._main._g_descargarseteo = (int) (1);
// Creates ventaspdatmp under the root; the completion routine extracts the archive into this
// folder.
anywheresoftware.b4a.keywords.Common.File.MakeDir(_rootdir,"ventaspdatmp/");
// The event prefix FTP routes this client's callbacks to the ftp_ methods below. The client
// connects on port 21 and is switched to passive mode right after.
mostCurrent._ftp.Initialize(processBA,"FTP",mostCurrent._main._g_ftpserverpda,(int) (21),mostCurrent._main._g_ftpusuariopda,mostCurrent._main._g_ftpclavepda);
mostCurrent._ftp.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * When idle, Back sets main's _g_salir to 1, closes FTP, finishes the screen and returns false.
 * During a download, Back returns true and is ignored. Menu is consumed only during a download,
 * and every other key is always consumed; for example, a volume key while idle returns true.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_l_procesando==0) { 
mostCurrent._main._g_salir = (int) (1);
mostCurrent._ftp.Close();
mostCurrent._activity.Finish();
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else 
{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (_l_procesando!=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }};
return false;
}
/**
 * These handlers have empty bodies, so pause and resume need no work on this screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Stops by closing the FTP connection and finishing the screen. Files from the aborted transfer
 * remain until the next receive tap deletes them.
 */
public static String  _btndetener_click() throws Exception{
mostCurrent._ftp.Close();
mostCurrent._activity.Finish();
return "";
}
/**
 * Wraps each completion in a new resumable object and runs it from state 0 until it first waits or
 * ends.
 */
public static void  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
ResumableSub_FTP_DownloadCompleted rsub = new ResumableSub_FTP_DownloadCompleted(null,_serverpath,_success);
rsub.resume(processBA, null);
}
// Unzips the downloaded settings, replaces the databases and then waits for the server copy to be deleted.
public static class ResumableSub_FTP_DownloadCompleted extends BA.ResumableSub {
public ResumableSub_FTP_DownloadCompleted(vpda.ventaspda.seteo parent,String _serverpath,boolean _success) {
this.parent = parent;
this._serverpath = _serverpath;
this._success = _success;
}
vpda.ventaspda.seteo parent;
String _serverpath;
boolean _success;
/**
 * Filled from the ftp_deletecompleted result when execution resumes at state 13.
 */
String _serverpathdelete = "";
boolean _successdelete = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before doing its work; break loops back to the switch, and
    // return either suspends or ends. On success the path is 0, 1, 3, 4, 6, 13, 9, 12. A rejected
    // archive goes 4, 8, 9, 12, and a failed download goes 1, 11, 12.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
if (_success) { 
this.state = 3;
}else {
this.state = 11;
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Extraction runs only if entriesStayIn accepts every entry path and ABUnzip then reports success.
// If either fails, execution moves to the error state 8.
if (entriesStayIn(_rootdir+"vpdaseteo.zip",_rootdir+"ventaspdatmp") && parent.mostCurrent._zipunzip.ABUnzip(_rootdir+"vpdaseteo.zip",_rootdir+"ventaspdatmp")) { 
this.state = 6;
}else {
this.state = 8;
}
if (true) break;

case 6:
this.state = 9;
// The three database connections are closed before their files are overwritten.
mostCurrent._main._sql.Close();
mostCurrent._main._sqlmovimientos.Close();
mostCurrent._main._sqlnumeros.Close();
// Copies each extracted file into the app's files folder under the root. DoEvents after each copy
// lets pending UI messages run between copies.
anywheresoftware.b4a.keywords.Common.File.Copy(_rootdir+"ventaspdatmp","ventaspda",_rootdir+"android/data/vpda.ventaspda/files","ventaspda");
Common.DoEvents();
anywheresoftware.b4a.keywords.Common.File.Copy(_rootdir+"ventaspdatmp","ventaspdamov",_rootdir+"android/data/vpda.ventaspda/files","ventaspdamov");
Common.DoEvents();
anywheresoftware.b4a.keywords.Common.File.Copy(_rootdir+"ventaspdatmp","ventaspdanum",_rootdir+"android/data/vpda.ventaspda/files","ventaspdanum");
Common.DoEvents();
// Removes the zip and the extracted copies so the next run starts clean.
anywheresoftware.b4a.keywords.Common.File.Delete(_rootdir,"vpdaseteo.zip");
anywheresoftware.b4a.keywords.Common.File.Delete(_rootdir+"ventaspdatmp","ventaspda");
anywheresoftware.b4a.keywords.Common.File.Delete(_rootdir+"ventaspdatmp","ventaspdamov");
anywheresoftware.b4a.keywords.Common.File.Delete(_rootdir+"ventaspdatmp","ventaspdanum");
Common.DoEvents();
// Deletes the server copy, and WaitFor then suspends this routine until ftp_deletecompleted fires.
// State 13 is set before returning, so the resume continues there with result holding the path and
// the success flag.
mostCurrent._ftp.DeleteFile(processBA,"/ventaspda/seteos/android/vpdaseteo.zip");
Common.WaitFor("ftp_deletecompleted", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 9;
_serverpathdelete = (String) result[0];
_successdelete = (Boolean) result[1];
// Completion is shown whatever the delete result was, and _l_procesando returns to 0 so Back works
// again.
mostCurrent._btndetener.setVisible(Common.False);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("Descarga completa."));
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
 if (true) break;

// Handles a rejected or failed extraction: it re-enables the receive panel so the user can retry,
// shows an error and closes FTP.
case 8:
this.state = 9;
mostCurrent._btndetener.setVisible(Common.False);
mostCurrent._pnlrecibir.setEnabled(Common.True);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR DESCARGA."));
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

// Handles a failed download with the same steps as state 8.
case 11:
this.state = 12;
mostCurrent._btndetener.setVisible(Common.False);
mostCurrent._pnlrecibir.setEnabled(Common.True);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR DESCARGA."));
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
 if (true) break;

// Every path ends here, resetting the counter and hiding the bar before state -1 ends the routine.
case 12:
this.state = -1;
;
_l_progreso = (int) (0);
mostCurrent._proprogreso.setVisible(Common.False);
if (true) break;

            }
        }
    }
}
/**
 * Has an empty body; the completion routine's WaitFor receives the delete result instead.
 */
public static void  _ftp_deletecompleted(String _serverpath,boolean _success) throws Exception{
}
/**
 * Returns true only if every entry name, resolved against destDir and made canonical, equals
 * destDir or lies inside it. Example with destDir /sd/tmp: entry a/db gives /sd/tmp/a/db and
 * passes, while ../x gives /sd/x and fails. An empty archive passes, and any IOException, such as
 * from an unreadable zip, returns false.
 */
private static boolean entriesStayIn(String zipPath, String destDir) {
	try {
		java.io.File base = new java.io.File(destDir).getCanonicalFile();
		String basePath = base.getPath();
		java.util.zip.ZipFile zf = new java.util.zip.ZipFile(zipPath);
		try {
			java.util.Enumeration<? extends java.util.zip.ZipEntry> en = zf.entries();
			while (en.hasMoreElements()) {
				String p = new java.io.File(base, en.nextElement().getName()).getCanonicalFile().getPath();
				// Appending the separator stops a sibling folder such as /sd/tmp2 from matching
				// the prefix /sd/tmp.
				if (!p.equals(basePath) && !p.startsWith(basePath + java.io.File.separator))
					return false;
			}
		} finally {
			// Runs on both the early false return and the normal end, so the zip is always closed
			// once opened.
			zf.close();
		}
		return true;
	} catch (java.io.IOException e) {
		return false;
	}
}
/**
 * Example: 12345 bytes done shows Descargando 12KB, since 12345/1000 = 12.345 rounds to 12. The
 * bar itself ignores both byte counts.
 */
public static String  _ftp_downloadprogress(String _serverpath,long _bytesdone,long _bytestotal) throws Exception{
_l_progreso = (int) (_l_progreso+1);
if (_l_progreso>100) { 
_l_progreso = (int) (0);};
mostCurrent._proprogreso.setProgress(_l_progreso);
mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Descargando "+BA.NumberToString(Common.Round(_bytesdone/(double)1000.0))+"KB"));
return "";
}
/**
 * Allocates new wrappers for the FTP client, the widgets and the unzip helper, and resets the
 * counters before activity_create runs.
 */
public static String  _globals() throws Exception{
mostCurrent._ftp = new anywheresoftware.b4a.net.FTPWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lbprogreso = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbestado = new anywheresoftware.b4a.objects.LabelWrapper();
_l_progreso = (int) (0);
_l_procesando = 0;
mostCurrent._pnlrecibir = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._zipunzip = new com.AB.ABZipUnzip.ABZipUnzip();
mostCurrent._rootdir = "";
mostCurrent._btndetener = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._fondo = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _pnlrecibir_click() throws Exception{
// Marks the screen busy before asking for confirmation. Every path that does not start a download
// sets the flag back to 0.
_l_procesando = (int) (1);
int _pul1 = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea descargar SETEOS."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject(),mostCurrent.activityBA);
// switchObjectToInt gives 0 when the answer equals POSITIVE and -1 otherwise, so No or a cancelled
// dialog lands in default.
switch (BA.switchObjectToInt(_pul1,DialogResponse.POSITIVE)) {
case 0: {
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
mostCurrent._lbprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbestado.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlrecibir.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._proprogreso.setProgress((int) (0));
_l_progreso = (int) (0);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Descargando 0 KB"));
// Leftovers from an earlier run are removed first, so they cannot be mistaken for this download's
// output.
anywheresoftware.b4a.keywords.Common.File.Delete(_rootdir,"vpdaseteo.zip");
anywheresoftware.b4a.keywords.Common.File.Delete(_rootdir+"ventaspdatmp","ventaspda");
anywheresoftware.b4a.keywords.Common.File.Delete(_rootdir+"ventaspdatmp","ventaspdamov");
anywheresoftware.b4a.keywords.Common.File.Delete(_rootdir+"ventaspdatmp","ventaspdanum");
// Saves to the external root, the same folder as _rootdir, where the completion routine looks for
// vpdaseteo.zip. Results arrive later through ftp_downloadprogress and ftp_downloadcompleted.
mostCurrent._ftp.DownloadFile(processBA,"/ventaspda/seteos/android/vpdaseteo.zip",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"vpdaseteo.zip");
 }else {
// With no connection, the screen shows a message and clears the busy flag without starting
// anything.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_l_procesando = (int) (0);
 };
 break; }
default: {
_l_procesando = (int) (0);
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
