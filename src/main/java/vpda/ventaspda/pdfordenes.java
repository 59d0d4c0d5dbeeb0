/*
 * Shows one load order, the row of ocargas whose ocid is main._g_ocid, and turns it into a
 * one-page PDF that is either opened in a viewer or attached to an e-mail. The two click handlers
 * first ask for write permission through a resumable sub, then call _generarpdf, which reads a
 * print form from formularios and formulariosdetalle and builds plain text line by line with
 * _formatearlinea. The two methods share state through the static mostCurrent instance: the order
 * cursor _aux_ped and the detail cursor _aux_peddet must be positioned, and the running total
 * _l_totaloc filled, before each line is formatted. _createtextbitmap renders the text as a
 * monospace bitmap, which is drawn onto the PDF page, written under the external root and copied
 * to the starter's shared folder before an intent is started. The rest of the class routes Android
 * lifecycle, menu, key and permission callbacks into the processBA event system.
 */
package vpda.ventaspda;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.content.Intent;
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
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
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class pdfordenes extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static subs below use. onCreate and onResume set it and onPause
	 * clears it, so every static sub that reads mostCurrent assumes this screen is in the
	 * foreground.
	 */
	public static pdfordenes mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. onCreate resets it to false so each new
	 * instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag. It is cleared after the first create event
	 * of the process, so later instances see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process. Only the first onCreate creates it and later ones
	 * reuse it, which is why most callbacks dereference it without a null check.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing, so the next onCreate can finish it and only
     * one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * Counts the detail rows handled by the last _generarpdf run; it is reset to 0 there before
 * counting.
 */
public static int _l_cantidaditems = 0;
public static int _l_cantidadatados = 0;
public static double _l_proprepublico = 0;
/**
 * Recipient address for the e-mail path. activity_create sets it to an empty string, and the shown
 * code never assigns anything else.
 */
public static String _l_climail = "";
/**
 * Running sum of rounded line totals for the current order. TOTAL fields in form lines print it,
 * so it must be filled before the footer lines are formatted.
 */
public static double _l_totaloc = 0;
/**
 * _aux_ped holds the order row and _aux_peddet the current detail row. _formatearlinea reads
 * whichever one is positioned and never runs a query of its own.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_cliped = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_ped = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_peddet = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimprimiendo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnumero = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpdf = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbmail = null;
public static RuntimePermissions _permisos = null;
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
 * Polls the layout every 5 ms until it has a non-zero width, then pins its layout params to the
 * measured size and triggers afterFirstLayout once per instance.
 */
static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		// Stops the poll once the first layout has been handled or no instance is current.
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copies the measured size into the layout params so the root keeps this size from now on.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Runs only for the current instance. It builds the activity-level BA, initialises process and
 * activity globals, then raises activity_create followed by activity_resume, so activity_create
 * always works on the fresh wrappers from _globals.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.pdfordenes");
    
    // Publishes the new activity BA through a weak reference so the process BA does not keep a
    // finished activity reachable.
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    // In shell mode the SHELL and CREATE events are raised first, and the activity wrapper is
    // reinitialised for the shell before the normal create event.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.pdfordenes", processBA, activityBA, _activity, Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals are initialised before activity globals, and both before activity_create,
    // which uses the wrappers _globals creates.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (pdfordenes) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// If another instance became current while activity_create ran, the resume part is skipped for
	// this one.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (pdfordenes) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and later the options menu is rebuilt through reflection, so items added during
    // activity_create appear.
    if (Build.VERSION.SDK_INT >= 11) {
		try {
	    	android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
	

/**
 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries when
 * Android builds the menu.
 */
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
        // The home button is enabled only when an activity_actionbarhomeclick sub exists.
        // Reflection errors are printed and ignored.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar")
                .getMethod("setHomeButtonEnabled", boolean.class)
                .invoke(getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch(Exception e) {
    	e.printStackTrace();
    }
	// A hook that returns true takes over the menu, and none of the collected items are added.
	if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
		return true;
	if (menuItems == null)
		return false;
	for (final B4AMenuItem bmi : menuItems) {
		MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (Build.VERSION.SDK_INT >= 11) {
			try {
                if (bmi.addToBar) {
				    // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items flagged
				    // addToBar.
				    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		// Event names are lower-cased with the framework culture, so a click raises
		// eventname_click under the lower-case name.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action-bar home button is consumed here and raised as activity_actionbarhomeclick; every
    // other item goes to the default handling.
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
	if (processBA.subExists("activity_windowfocuschanged"))
		processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
public static Class<?> getObject() {
    return pdfordenes.class;
}
/**
 * On the first instance of the process, creates processBA and sets the device scale; on later
 * instances, finishes the previous one still held in previousOne. Events stay paused until
 * WaitForLayout sees a measured layout.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.pdfordenes");
		 
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (pdfordenes).");
			p.finish();
		}
	}
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	
    afterFirstLayout = false;
	WaitForLayout wl = new WaitForLayout();
	// The layout poll is posted here only when startFromActivity returns true; wl is also passed
	// to that call.
	if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		BA.handler.postDelayed(wl, 5);

}
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, 
    int[] grantResults) {
    // A grantResults value of 0 is PackageManager.PERMISSION_GRANTED. Each permission is raised as
    // activity_permissionresult with [name, granted], the array the waiting resumable subs read as
    // result[0] and result[1].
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
 * Calls main's initializeProcessGlobals through reflection and rethrows any failure unchecked, so
 * a missing method or class stops the activity.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * Stores the new intent so later getIntent calls return it, then runs the hook.
 */
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
/**
 * Skips pause handling if create never completed or another instance is current. Otherwise it
 * raises activity_pause with the finishing flag, clears mostCurrent and, when not finishing,
 * remembers this instance in previousOne.
 */
@Override 
public void onPause() {
	super.onPause();
    if (_activity == null)
        return;
	if (this != mostCurrent)
		return;
    Msgbox.dismiss(true);
    BA.LogInfo("** Activity (pdfordenes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    processBA.setActivityPaused(true);
    // From here until the next onResume, the static subs have no current instance.
    mostCurrent = null;

    if (!activityBA.activity.isFinishing())
		previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

/**
 * Clearing previousOne here keeps a destroyed instance from being finished again by a later
 * onCreate.
 */
@Override
public void onDestroy() {
    super.onDestroy();
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
/**
 * Restores mostCurrent at once, but activity_resume is raised later through the handler, after
 * this callback returns.
 */
@Override 
public void onResume() {
    super.onResume();
    mostCurrent = this;
    Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
	@Override
	public void run() {
		// Drops the resume if the activity was paused again or replaced before the message ran.
		if (mostCurrent == null || mostCurrent != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pdfordenes) Resume **");
        if (mostCurrent != null)
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
	}
}
/**
 * Results are forwarded to processBA before the hook runs; the hook gets only the two codes, not
 * the data intent.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode,
	Intent data) {
	processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
/**
 * Hooks run first. Then, when an activity_keypress sub exists, the Back key on API 18 and later
 * goes through a posted runnable and other keys are handled inline. The lookup for the sub is
 * cached in onKeySubExist after the first key.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {	
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        if (keyCode == KeyCodes.KEYCODE_BACK &&
			Build.VERSION.SDK_INT >= 18) {
           HandleKeyDelayed hk = new HandleKeyDelayed();
           hk.kc = keyCode;
           BA.handler.post(hk);
           return true;
        }
        else if (new HandleKeyDelayed().runDirectly(keyCode)) {
           return true;
        }
    }
	return super.onKeyDown(keyCode, event);
}
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {	
	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
	if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        // A null or true result from activity_keyup consumes the key; only false lets Android
        // handle it.
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;
        }
		return super.onKeyUp(keyCode, event);
	}
private class HandleKeyDelayed implements Runnable {
	int kc;
	@Override
	public void run() {
		runDirectly(kc);
	}
	/**
	 * A null or true result consumes the key. False finishes the activity on Back and falls back
	 * to default handling for any other key.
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
/**
 * Raises <eventName>_click with the item's title as the sender and always reports the click as
 * handled.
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
/**
 * Locks small screens to portrait, loads the layout, scales six views by main._g_escala, resets
 * the controls to the idle state and shows the order number in lbnumero.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _cursor = null;
new Phone();
// small screens stay in portrait, bigger ones follow the sensor
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6.0F) {
Phone.SetScreenOrientation(processBA,(int) (1));
}else {
Phone.SetScreenOrientation(processBA,(int) (-1));
};
mostCurrent._activity.LoadLayout("pdfordenes",mostCurrent.activityBA);
// _g_escala is parsed as a double, so a non-numeric value throws before any view is scaled.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._proprogreso.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbimprimiendo.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbnumero.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btncancelar.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbpdf.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbmail.getObject())));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - PDF Orden de Carga"));
// The address is static, so it is reset on every create to keep a previous instance's value out of
// the e-mail path.
_l_climail = "";
// Idle state: Cancel visible, progress and its label hidden, both PDF actions enabled. The click
// handlers flip all of these before generating.
mostCurrent._btncancelar.setVisible(Common.True);
mostCurrent._lbimprimiendo.setVisible(Common.False);
mostCurrent._proprogreso.setVisible(Common.False);
mostCurrent._lbpdf.setEnabled(Common.True);
mostCurrent._lbmail.setEnabled(Common.True);
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(""));
_cursor = new SQL.CursorWrapper();
// Only the first matching row is used; with no rows the number label stays empty.
_cursor.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
// The label text is octip, a space, then ocsuc and ocnum passed to _zeropad with 4 and 8 and
// joined by a dash. The PDF file name is built from the same pattern.
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(_cursor.GetString("octip")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor.GetInt("ocnum"),(int) (8))));
_l_climail = "";
mostCurrent._lbmail.setTextColor(Colors.White);
 };
_cursor.Close();
return "";
}
/**
 * Returning true for Back makes HandleKeyDelayed consume the key, so Back never closes this
 * screen; Cancel is the way out.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode==KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the screen; onPause then clears mostCurrent.
 */
public static String  _btncancelar_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
// Builds one print line from a form definition: the first two characters give the field count,
// then ";"-separated "KEY:width" fields. Type "1" (header) and "3" (footer) read the order,
// any other type reads the current detail row. A leading "#" on a header key sets the padding flag.
public static String  _formatearlinea(String _linea_original,String _tipo,int _largo) throws Exception{
stringfunctions _functions = null;
String _linea = "";
int _items = 0;
String _item = "";
String _salida = "";
String _accion_caracteristica = "";
String _lin = "";
boolean _procedepeso = false;
double _valor = 0;
_functions = new stringfunctions();
_linea = (_linea_original+";");
if ((_linea.trim()).equals("")) { 
return "";
 }
_linea = _linea.trim();
// The field count comes from the first two characters. Positions run from 2 up to that count, so
// position 1 is never formatted and a count below 2 gives an empty result.
_items = (int) (_functions._vvvvvv1(mostCurrent._general._leftchars(mostCurrent.activityBA,_linea,(long) (2))));
_salida = "";
for (int _it = 2; _it <= _items; _it++) {
// Each item is the ';'-separated field at that position of the trimmed line.
_item = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_linea,";",_it);
// Types other than "1" and "3" take the detail branch, which reads _aux_peddet; the caller must
// have positioned that cursor on the row being printed.
if (!(_tipo).equals("1") && !(_tipo).equals("3")) { 
// _procedepeso is never set in this branch, so every detail field is padded with it false.
switch (BA.switchObjectToInt(mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_item,":",(int) (1)).trim().toUpperCase(),"PROCODPDA","PRODES","OCDETCAN","PUNITARIO","TOTALITEM","ESPACIO","CHR")) {
case 0: {
// In each sized case, the text after the key goes through _vvvvvv1. The result is both the cut
// length for _leftchars and the padding width, so longer values are cut and shorter ones padded.
// Codes, quantities and prices use _fixwidthpadleft, descriptions _fixwidthpadright.
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 1: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("prodes"),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 2: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("ocdetcan"),mostCurrent._main._g_decimalescant),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 3: {
// The unit price comes from _getpricebyproductcode with argument 1 and is rounded to 2 decimals
// before it is formatted with _g_decimalesfactot.
_valor = Common.Round2(mostCurrent._general._getpricebyproductcode(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(int) (1)),(int) (2));
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_valor,mostCurrent._main._g_decimalesfactot),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 4: {
// The line total multiplies quantity by the unrounded price and rounds only the product. For
// example, quantity 3 at 1.333 gives 3.999, which rounds to 4, while PUNITARIO rounds the same
// price to 1.33.
_valor = Common.Round2(mostCurrent._aux_peddet.GetDouble("ocdetcan")*mostCurrent._general._getpricebyproductcode(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(int) (1)),(int) (2));
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_valor,mostCurrent._main._g_decimalesfactot),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 5: {
// ESPACIO emits what _v5 returns for the number after the key, not a column value.
_item = _functions._v5((int) (_functions._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1)))));
break; }
case 6: {
// CHR adds nothing to the line.
_item = "";
break; }
// An unknown key leaves _item as its raw 'KEY:width' text, which is appended as it is.
default: {
break; }
}
;
}else {
// Header and footer keys are trimmed and upper-cased, so matching ignores case and surrounding
// blanks.
_accion_caracteristica = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_item,":",(int) (1)).trim().toUpperCase();
// Reset for each item, so '#' affects only the field it prefixes.
_procedepeso = Common.False;
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_accion_caracteristica,(long) (1))).equals("#")) { 
// The '#' is stripped before matching. For example, '#OCOBS' matches OCOBS with the padding flag
// true.
_accion_caracteristica = mostCurrent._general._rightchars(mostCurrent.activityBA,_accion_caracteristica,(int) (_accion_caracteristica.length()-1));
_procedepeso = Common.True;
 };
switch (BA.switchObjectToInt(_accion_caracteristica,"OCTIP","OCFEC","OCNUM","SUCURSAL","DEVICE","USUCODALT","USUNOMALT","OCOBS","OCHORALT","TOTAL","ESPACIO","CHR")) {
case 0: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("octip"),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 1: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("ocfec"),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 2: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
// OCNUM puts octip and a space in front of the padded number, outside the width. The field is
// therefore octip's length plus one wider than its configured width.
_item = mostCurrent._aux_ped.GetString("octip")+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocnum"),(int) (8)),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 3: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
// Branch and user codes are ints, converted with NumberToString before they are cut and padded.
_item = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("ocsuc")),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 4: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
// DEVICE takes main._g_device, not a column of the order row.
_item = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._main._g_device),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 5: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("usucodalt")),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 6: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("usunomalt"),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 7: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("ocobs"),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 8: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
_item = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("ochoralt"),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 9: {
_lin = mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1));
// TOTAL prints _l_totaloc. _generarpdf formats header lines before it sums the details, so only
// footer lines show the order total and header lines print 0.
_item = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_l_totaloc,mostCurrent._main._g_decimalesfactot),(long) (_functions._vvvvvv1(_lin))),(long) (_functions._vvvvvv1(_lin)),_procedepeso);
break; }
case 10: {
_item = _functions._v5((int) (_functions._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_item,_functions._v7(_item,":")+2,_item.length()-(_functions._v7(_item,":")+1)))));
break; }
case 11: {
_item = "";
break; }
default: {
break; }
}
;
 };
// Items are joined with no separator; the widths alone make the columns.
_salida = _salida+_item;
 }
;
// The finished line is cut to _largo, the form's frmcol value, so text past that column is
// dropped.
return mostCurrent._general._leftchars(mostCurrent.activityBA,_salida,(long) (_largo));
}
/**
 * Recreates the cursors and view wrappers for each new activity instance and resets the static
 * counters and address.
 */
public static String  _globals() throws Exception{
mostCurrent._aux_cliped = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_ped = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_peddet = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lbimprimiendo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbnumero = new anywheresoftware.b4a.objects.LabelWrapper();
_l_cantidaditems = 0;
_l_cantidadatados = 0;
_l_proprepublico = 0;
mostCurrent._btncancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbpdf = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbmail = new anywheresoftware.b4a.objects.LabelWrapper();
_l_climail = "";
_l_totaloc = 0;
return "";
}
// modo 1 opens the PDF in a viewer, any other value sends it by e-mail.
public static String  _generarpdf(int _modo) throws Exception{
PdfDocumentWrapper _pdf = null;
String _texto = "";
String _salto = "";
File.OutputStreamWrapper _ostream = null;
List _archivosv = null;
IntentWrapper _sndint = null;
Phone.Email _ml = null;
IntentWrapper _sndmsg = null;
SQL.CursorWrapper _x_csvd = null;
int _l_accion_columna = 0;
int _l_accion_tipoitem = 0;
int _l_accion_cantitems = 0;
int _progreso = 0;
String _m = "";
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
B4XViewWrapper.B4XFont _font = null;
CanvasWrapper.RectWrapper _r = null;
// The progress dialog cannot be cancelled by the user; it is hidden once generation ends.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Generando PDF..."),Common.False);
_x_csvd = new SQL.CursorWrapper();
// CR LF ends every formatted line of the PDF text.
_salto = BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)));
// main._g_ncid is set to 0 on every generation.
mostCurrent._main._g_ncid = 0;
_l_totaloc = 0;
// clear the shared folder before writing a new file
_archivosv = new List();
_archivosv.Initialize();
_archivosv.AddAll(File.ListFiles(mostCurrent._starter._provider._sharedfolder));
{
// With an empty folder the limit is -1 and nothing is deleted. Every listed file is removed, not
// only PDFs.
final int limit18 = (int) (_archivosv.getSize()-1);
for (int _ite = 0; _ite <= limit18; _ite++) {
File.Delete(mostCurrent._starter._provider._sharedfolder,BA.ObjectToString(_archivosv.Get(_ite)));
 }
};
mostCurrent._proprogreso.setProgress((int) (10));
// This first query only positions on the order and is closed at once; the order is queried again
// below before any field is read.
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
 };
mostCurrent._aux_ped.Close();
// main._g_frmoccod is concatenated into the SQL text as the frmid.
_x_csvd.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formularios WHERE frmid = "+mostCurrent._main._g_frmoccod));
if (_x_csvd.getRowCount()>0) { 
_x_csvd.setPosition((int) (0));
// frmcol becomes the line width passed to _formatearlinea as _largo.
_l_accion_columna = _x_csvd.GetInt("frmcol");
_x_csvd.GetInt("frmfil");
_x_csvd.GetString("frmmas").trim().toUpperCase();
_x_csvd.Close();
mostCurrent._proprogreso.setProgress((int) (20));
_l_accion_tipoitem = 0;
// The same cursor is reused for the form lines, ordered by type then code, so lines of each type
// print in frmitecod order.
_x_csvd.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formulariosdetalle WHERE frmid = "+mostCurrent._main._g_frmoccod+" ORDER BY frmitetip, frmitecod"));
if (_x_csvd.getRowCount()>0) { 
{
final int limit118 = (int) (_x_csvd.getRowCount()-1);
for (int _it_csvd = 0; _it_csvd <= limit118; _it_csvd++) {
_x_csvd.setPosition(_it_csvd);
if (_x_csvd.GetInt("frmitetip")==1 || _x_csvd.GetInt("frmitetip")==3) {
_l_accion_cantitems = _l_accion_cantitems+1;};
if (_x_csvd.GetInt("frmitetip")==2) {
_l_accion_tipoitem = _l_accion_tipoitem+1;};
 }
};
 };
// With no type-2 line, or no form lines at all, the user gets a message and no file is written;
// the activity stays open.
if (_l_accion_tipoitem==0) { 
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("El formulario no tiene configurado el DETALLE de impresión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_l_accion_tipoitem = (int) (_l_accion_tipoitem*mostCurrent._main._g_cantitemsped);
_pdf = new PdfDocumentWrapper();
_pdf.Initialize();
// 595 by 842 points is an A4 page. Only this one page is started, so the whole order is drawn on
// it.
_pdf.StartPage((int) (595),(int) (842));
_texto = "";
// The order row must be positioned here, because header and footer lines read it through
// _formatearlinea.
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
_progreso = 20;
// The outer loop runs exactly once.
for (int _l1 = 1; _l1 <= 1; _l1++) {
_l_accion_cantitems = 0;
{
final int limit204 = (int) (_x_csvd.getRowCount()-1);
for (int _it = 0; _it <= limit204; _it++) {
_x_csvd.setPosition(_it);
// Header lines (type 1) are formatted first, in form order, before any detail row is read.
if (_x_csvd.GetInt("frmitetip")==Double.parseDouble("1")) { 
_l_accion_cantitems = (int) (_l_accion_cantitems+1);
_texto = _texto+_formatearlinea(_x_csvd.GetString("frmitedes"),"1",_l_accion_columna)+_salto;
 };
 }
};
// The total restarts at 0 right before the detail rows are summed.
_l_totaloc = 0;
mostCurrent._aux_peddet.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalle WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (mostCurrent._aux_peddet.getRowCount()>0) { 
_l_cantidaditems = (int) (0);
_l_cantidadatados = (int) (0);
{
final int limit222 = (int) (mostCurrent._aux_peddet.getRowCount()-1);
// For each detail row, every type-2 form line is formatted. For example, 5 rows and 2 detail form
// lines give 10 text lines.
for (int _it_ = 0; _it_ <= limit222; _it_++) {
_l_cantidaditems = (int) (_l_cantidaditems+1);
// Progress rises by 10 per row and wraps to 5 once it passes 100. Starting at 20, the ninth row
// would reach 110 and shows 5 instead.
_progreso = _progreso+10;
if (_progreso>100) { 
_progreso = 5;};
mostCurrent._proprogreso.setProgress(_progreso);
// The row must be positioned before the inner loop, because _formatearlinea reads this cursor for
// every type-2 line.
mostCurrent._aux_peddet.setPosition(_it_);
// Each row adds quantity times price from _getpricebyproductcode, rounded to 2 decimals per row,
// so the total equals the sum of the TOTALITEM values.
_l_totaloc = _l_totaloc+Common.Round2((mostCurrent._aux_peddet.GetDouble("ocdetcan")*mostCurrent._general._getpricebyproductcode(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(int) (1))),(int) (2));
{
final int limit228 = (int) (_x_csvd.getRowCount()-1);
for (int _it = 0; _it <= limit228; _it++) {
_x_csvd.setPosition(_it);
if (_x_csvd.GetInt("frmitetip")==2) { 
_texto = _texto+_formatearlinea(_x_csvd.GetString("frmitedes"),"2",_l_accion_columna)+_salto;
 };
 }
};
 }
};
 };
mostCurrent._aux_peddet.Close();
{
// Footer lines (type 3) run last, after _l_totaloc holds the full sum. This loop advances the
// progress bar once per form line of any type.
final int limit256 = (int) (_x_csvd.getRowCount()-1);
for (int _iti = 0; _iti <= limit256; _iti++) {
_progreso = _progreso+10;
if (_progreso>100) { 
_progreso = 5;};
mostCurrent._proprogreso.setProgress(_progreso);
_x_csvd.setPosition(_iti);
if (_x_csvd.GetInt("frmitetip")==3) { 
_texto = _texto+_formatearlinea(_x_csvd.GetString("frmitedes"),"3",_l_accion_columna)+_salto;
 };
 }
};
 }
;
// _g_nrodis values 515 and 658 get a 9-point monospace font and all others 11-point. A monospace
// font keeps the fixed-width columns aligned.
if (mostCurrent._main._g_nrodis!=515 && mostCurrent._main._g_nrodis!=658) { 
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_font = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.MONOSPACE,(float) (11));
// The bitmap is 550 dip wide; its height follows from the text.
_bmp = _createtextbitmap(Common.DipToCurrent((int) (550)),_font,0xff000000,_texto);
 }else {
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_font = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.MONOSPACE,(float) (9));
_bmp = _createtextbitmap(Common.DipToCurrent((int) (550)),_font,0xff000000,_texto);
 };
_r = new CanvasWrapper.RectWrapper();
// The image's top-left corner is placed at x 30, y 82 on the page.
_r.Initialize((int) (30),(int) (82),(int) (0),(int) (0));
// Dividing by the bitmap scale turns its pixel size back into scaled units. For example, 1100
// pixels at scale 2 are drawn 550 wide, ending at x 580 inside the 595-wide page.
_r.setWidth((int) (_bmp.getWidth()/_bmp.getScale()));
_r.setHeight((int) (_bmp.getHeight()/_bmp.getScale()));
// A null source rectangle draws the whole bitmap into _r.
_pdf.getCanvas().DrawBitmap(_bmp.getObject(),(Rect)(Common.Null),_r.getObject());
_pdf.FinishPage();
// Removes an earlier file with the same name. A failure is only recorded with setLastException,
// and generation goes on.
try {
File.Delete(File.getDirRootExternal()+"/ventaspdatmp/",mostCurrent._aux_ped.GetString("octip")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocnum"),(int) (8))+".pdf");
 } 
       catch (Exception e160) {
			processBA.setLastException(e160); };
_ostream = new File.OutputStreamWrapper();
// The name is octip, a space, the zero-padded branch and number joined by a dash, then .pdf.
// Append is false, so an existing file is overwritten. The same expression is rebuilt for the copy
// and the intents below.
_ostream = File.OpenOutput(File.getDirRootExternal()+"/ventaspdatmp/",mostCurrent._aux_ped.GetString("octip")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocnum"),(int) (8))+".pdf",Common.False);
_pdf.WriteToStream(_ostream.getObject());
_ostream.Close();
// The document is closed only after its bytes have been written to the stream.
_pdf.Close();
Common.ProgressDialogHide();
if (_modo==1) { 
_sndint = new IntentWrapper();
new Phone();
if (Phone.getSdkVersion()>=24) { 
_m = mostCurrent._aux_ped.GetString("octip")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocnum"),(int) (8))+".pdf";
File.Copy(File.getDirRootExternal()+"/ventaspdatmp/",_m,mostCurrent._starter._provider._sharedfolder,_m);
_sndint.Initialize("android.intent.action.VIEW","");
mostCurrent._starter._provider._setdatauri(_sndint,_m);
// The component is set to the system resolver, so the user chooses the viewer.
_sndint.SetComponent("android/com.android.internal.app.ResolverActivity");
 }else {
_sndint.Initialize("android.intent.action.VIEW","file://"+File.getDirRootExternal()+"/ventaspdatmp/"+mostCurrent._aux_ped.GetString("octip")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocnum"),(int) (8))+".pdf");
 };
// Both branches share the PDF MIME type.
_sndint.SetType("application/pdf");
Common.StartActivity(processBA,_sndint.getObject());
 }else {
// E-mail path: the file is copied to the shared folder and attached by the provider's file URI.
_m = mostCurrent._aux_ped.GetString("octip")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocnum"),(int) (8))+".pdf";
File.Copy(File.getDirRootExternal()+"/ventaspdatmp/",_m,mostCurrent._starter._provider._sharedfolder,_m);
_ml = new Phone.Email();
// The recipient is _l_climail, which is an empty string after activity_create.
_ml.To.Add(_l_climail);
// Subject and body join octip and the number with no space, unlike the file name.
_ml.Subject = mostCurrent._main._g_nomdis+" / ORDEN DE CARGA: "+mostCurrent._aux_ped.GetString("octip")+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocnum"),(int) (8));
_ml.Body = mostCurrent._main._g_nomdis+" / ORDEN DE CARGA: "+mostCurrent._aux_ped.GetString("octip")+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("ocnum"),(int) (8));
_ml.Attachments.Clear();
_ml.Attachments.Add(mostCurrent._starter._provider._getfileuri(_m));
_sndmsg = new IntentWrapper();
_sndmsg.setObject(_ml.GetIntent());
// Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
// attached URI.
_sndmsg.setFlags((int) (1));
Common.StartActivity(processBA,_sndmsg.getObject());
 };
mostCurrent._aux_ped.Close();
// Once the viewer or mail intent is started, the screen closes. The close and hide calls after
// this block still run.
mostCurrent._activity.Finish();
 };
// Every path through the order branch reaches this. With no order row, nothing is drawn or written
// and the activity stays open.
mostCurrent._aux_ped.Close();
Common.ProgressDialogHide();
 };
_x_csvd.Close();
 }else {
Common.ProgressDialogHide();
// When the form row is not found, no PDF is attempted.
Common.Msgbox(BA.ObjectToCharSequence("El formulario de impresión no pudo ser configurado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
}
;
return "";
}
/**
 * Starts the mail action's resumable sub. Control returns here once the sub reaches its permission
 * wait.
 */
public static void  _lbmail_click() throws Exception{
ResumableSub_lbMAIL_Click rsub = new ResumableSub_lbMAIL_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine: state 0 requests WRITE_EXTERNAL_STORAGE and waits for activity_permissionresult,
 * and state 7 reads [permission, granted]. State 1 branches to 3, which generates in mode 2
 * (mail), or to 5, which shows a message. State 6 ends at -1.
 */
public static class ResumableSub_lbMAIL_Click extends BA.ResumableSub {
public ResumableSub_lbMAIL_Click(vpda.ventaspda.pdfordenes parent) {
this.parent = parent;
}
vpda.ventaspda.pdfordenes parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The answer arrives as activity_permissionresult, and WaitFor resumes this sub with that event's
// array as result.
_permisos.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 7;
return;
case 7:
//C
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 1:
//if
this.state = 6;
if (_result) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
//C
this.state = 6;
mostCurrent._proprogreso.setProgress((int) (10));
// Hides Cancel and disables both actions so a second generation cannot start while this one runs.
// These views are not restored here.
mostCurrent._btncancelar.setVisible(Common.False);
mostCurrent._proprogreso.setVisible(Common.True);
mostCurrent._lbimprimiendo.setVisible(Common.True);
mostCurrent._lbpdf.setEnabled(Common.False);
mostCurrent._lbmail.setEnabled(Common.False);
// DoEvents lets the progress views draw before the synchronous _generarpdf call.
Common.DoEvents();
_generarpdf((int) (2));
if (true) break;

case 5:
//C
this.state = 6;
Common.Msgbox(BA.ObjectToCharSequence("No existen permisos de escritura para generar PDF."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 if (true) break;

case 6:
//C
this.state = -1;
;
if (true) break;

default:
break;
            }
        }
    }
}
/**
 * Left empty; the click handlers receive the permission result through WaitFor instead.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _lbpdf_click() throws Exception{
ResumableSub_lbPDF_Click rsub = new ResumableSub_lbPDF_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same state machine as ResumableSub_lbMAIL_Click, except that state 3 calls _generarpdf with mode
 * 1 to open the PDF in a viewer.
 */
public static class ResumableSub_lbPDF_Click extends BA.ResumableSub {
public ResumableSub_lbPDF_Click(vpda.ventaspda.pdfordenes parent) {
this.parent = parent;
}
vpda.ventaspda.pdfordenes parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_permisos.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 7;
return;
case 7:
//C
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 1:
//if
this.state = 6;
if (_result) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
//C
this.state = 6;
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(Common.False);
mostCurrent._proprogreso.setVisible(Common.True);
mostCurrent._lbimprimiendo.setVisible(Common.True);
mostCurrent._lbpdf.setEnabled(Common.False);
mostCurrent._lbmail.setEnabled(Common.False);
Common.DoEvents();
_generarpdf((int) (1));
if (true) break;

case 5:
//C
this.state = 6;
Common.Msgbox(BA.ObjectToCharSequence("No existen permisos de escritura para generar PDF."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 if (true) break;

case 6:
//C
this.state = -1;
;
if (true) break;

default:
break;
            }
        }
    }
}
/**
 * Runs once per process and creates the permissions helper both click handlers use.
 */
public static String  _process_globals() throws Exception{
_permisos = new RuntimePermissions();
_xui = new B4XViewWrapper.XUI();
return "";
}
// Renders the text with the given font and color into a bitmap of the given width.
public static B4XViewWrapper.B4XBitmapWrapper  _createtextbitmap(int _width,B4XViewWrapper.B4XFont _font,int _color,String _text) throws Exception{
LabelWrapper _lbl = null;
B4XViewWrapper _xview = null;
// The label is never added to a view tree; it only serves for measuring and for Snapshot.
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_xview = new B4XViewWrapper();
_xview.setObject(_lbl.getObject());
// Font and width must be set before measuring, because the height is measured against this view's
// font and width.
_xview.setFont(_font);
_xview.setTextColor(_color);
// Duration 0, left 0, top 0, the given width and height 0; the measured height replaces that right
// after.
_xview.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,(int) (0));
_xview.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView)(_xview.getObject()),BA.ObjectToCharSequence(_text)));
_xview.setText(BA.ObjectToCharSequence(_text));
// Snapshot returns the label, with its text, as a bitmap wrapper.
return _xview.Snapshot();
}
}
