/*
 * Shows and manages the payment receipts that the current user recorded for the client held in
 * main._g_clienteseleccionado, running on the BA event runtime. Android lifecycle callbacks are
 * forwarded to processBA, which raises named events such as activity_create, activity_resume and
 * mnunuevo_click that land in the static underscore methods below. Every resume reloads the list
 * from the recibos table through _cargarpagos. A tap stores the row position in _l_indice and
 * opens the menu, and each menu handler reads the receipt id back from that row. Voiding and the
 * pay-everything action write straight to the movement database and adjust facpagado and
 * pedpagado, while the new and modify actions only prepare temporary tables and globals in main
 * before starting pagos1.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class pagos extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground: set in onCreate and onResume, cleared in onPause. The
	 * static handlers reach views, _activity and activityBA only through it, so they need it to be
	 * non-null when they run.
	 */
	public static pagos mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout. WaitForLayout checks it so
	 * that afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; afterFirstLayout passes it as the
	 * firsttime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event runtime, created by the first onCreate and reused by later instances,
	 * while activityBA is rebuilt for each instance in afterFirstLayout.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so the next onCreate can
     * finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether an activity_keypress sub exists, looked up on the first key press only; null
     * means not looked up yet. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Position of the list row last tapped; menu handlers fetch the receipt id from this row. It
     * starts at 0, so a menu opened without a tap acts on the first row.
     */
    public static int _l_indice = 0;
/**
 * Copied from the client's clifacconsolidada column in _activity_create, and 0 when the client row
 * is missing or the column can't be read. When _g_facturacion is not "SI" but _g_aquapda is "SI",
 * a non-zero value keeps unpaid pedidos out of _mnunuevo_click and _mnucancelar_click.
 */
public static int _l_clifacconsolidada = 0;
public Common __c = null;
public ListViewWrapper _ltvpagos = null;
public LabelWrapper _lbcliente = null;
/**
 * Raised when the client label is tapped; it opens the infoclientelista activity without passing
 * any data in the call.
 */
public static String _lbcliente_click() throws Exception{
Common.StartActivity(processBA,"infoclientelista");
return "";
}
public dateutils _dateutils = null;
public vpda.ventaspda.main _main = null;
public vpda.ventaspda.proprincipalesproskuevo _proprincipalesproskuevo = null;
public vpda.ventaspda.proprincipalesproskuevoimperdonables _proprincipalesproskuevoimperdonables = null;
public vpda.ventaspda.proprincipalesprosku _prosku = null;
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
     * Makes this instance current, creates processBA on the first creation or finishes a paused
     * earlier instance, installs an empty BALayout and hands WaitForLayout to the starter helper.
     * The real setup waits for a measured layout because _activity_create sizes the list from the
     * activity height. The runnable is posted here only when startFromActivity returns true.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.pagos");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (pagos).");
                activity.finish();
            }
        }
        // Marked paused until afterFirstLayout clears the flag after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the layout has a measured size, and does nothing if a newer instance has become
     * current meanwhile. Globals are reset before activity_create loads the layout, and
     * activity_resume follows in the same pass. So the first list load happens here and not
     * through onResume, whose ResumeMessage is skipped while activityBA is still null.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.pagos");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.pagos", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (pagos) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (pagos) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu is called through reflection, only on API level 11 and up,
                // so that the menu is rebuilt from the items activity_create has just added.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Collects the items added through _activity.AddMenuItem, which onCreateOptionsMenu turns into
     * real menu entries. The list belongs to this instance and grows with every call, duplicates
     * included.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * When an oncreateoptionsmenu hook reports that it handled the menu, the stored items are
     * skipped. Otherwise each item is added in insertion order with its icon, and its event name
     * is lowercased, so "mnuNuevo" becomes the event mnunuevo_click. The method returns false when
     * there is neither a hook nor any item, and then no menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
                            // flagged addToBar and only on API level 11 and up.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    /**
     * The home button raises activity_actionbarhomeclick; onCreateOptionsMenu enables that button
     * only when such a sub exists.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return pagos.class;
    }

    /**
     * Unless a hook handles the key, activity_keypress decides. On API level 18 and up the back
     * key (code 4) is always reported as consumed here, and its event is posted so it runs after
     * this callback returns. Other keys run the event at once and reach the default handling only
     * when runDirectly returns false.
     */
    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean result = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return result;
                }
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return result;
                }
            }
            result = super.onKeyDown(kc, event);
        }
        return result;
    }

    /**
     * A null or true result from activity_keyup consumes the key; only an explicit false falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            result = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (handled == null || handled) {
                    return true;
                }
            }
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    /**
     * setIntent replaces the stored intent so that later getIntent calls return the new one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Only the current instance with a created _activity reports activity_pause, passing whether
     * the activity is finishing. mostCurrent is then cleared, so static handlers can't run until
     * onResume sets it again. An instance paused without finishing is kept in previousOne so that
     * a later onCreate can close it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (pagos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            mostCurrent = null;
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * ResumeMessage is posted only after afterFirstLayout has built activityBA, because the first
     * resume is raised from afterFirstLayout. Posting makes activity_resume run after this
     * lifecycle callback has returned.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * The result goes to processBA before the hook runs, and the hook receives only the request
     * and result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals event, which lands in _globals and resets the view wrappers and indices.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult event per permission, in order. A grant result of 0
     * (PackageManager.PERMISSION_GRANTED) becomes true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Finds the main class of the application's package by name and invokes its static
     * initializeProcessGlobals. Any reflection or invocation failure is rethrown unchecked and
     * stops afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Raised once per instance from afterFirstLayout. It loads the Pagos layout, fills the client
 * label, records _l_clifacconsolidada, registers the menu entries and stretches the list under the
 * label. The list contents come later, from _activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
new Phone();
// Portrait on small screens, free rotation on larger ones
if (scale._getscreensize(mostCurrent.activityBA)<6.0F) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 } else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("Pagos",mostCurrent.activityBA);
// The scale helpers run unless the activity is exactly 282 pixels high. main._g_escala is parsed
// as a double, so a non-numeric value throws NumberFormatException.
if (mostCurrent._activity.getHeight()!=282) { 
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbcliente.getObject()))));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Pagos"));
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor0 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks the client up by cliid in the main database with a bound parameter. When it is found, the
// label gets three lines: "Código: " with the trimmed clicod, then cliraz, then clidir; otherwise
// the label is emptied.
_cursor0.setObject((android.database.Cursor)(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor0.getRowCount()>0) { 
_cursor0.setPosition((int) (0));
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence("Código: "+_cursor0.GetString("clicod").trim()+"\n"+_cursor0.GetString("cliraz")+"\n"+_cursor0.GetString("clidir")));
// A missing or unreadable clifacconsolidada column is stored as the last exception and treated as
// 0, so the screen still opens.
try {
_l_clifacconsolidada = _cursor0.GetInt("clifacconsolidada");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_l_clifacconsolidada = 0;
 };
 } else {
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(""));
_l_clifacconsolidada = 0;
 };
_cursor0.Close();
// These event names pick the handler: the click listener lowercases the name and appends _click,
// so "mnuAnular" reaches _mnuanular_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nuevo"),"mnuNuevo");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Anular"),"mnuAnular");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Cancelar todo"),"mnuCancelar");
// The print and PDF entries appear only when main._g_prncon equals "BLUETOOTH" and _g_frmpedcod is
// not empty; both entries test the same condition.
if (mostCurrent._main._g_prncon.equals("BLUETOOTH") && (mostCurrent._main._g_frmpedcod.equals("") == false)) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Imprimir"),"mnuImprimir");};
if (mostCurrent._main._g_prncon.equals("BLUETOOTH") && (mostCurrent._main._g_frmpedcod.equals("") == false)) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Generar PDF"),"mnuGenerarpdf");};
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
// The list starts 10 dip below the label's bottom edge, spans the full width minus 10 pixels and
// fills the height that remains. Example at density 1.5 with scale factor 1: label top 0 and
// height 120 give top 135, and an activity 800 high gives a list height of 800 - 135 - 15 = 650.
mostCurrent._ltvpagos.setTop((int) (mostCurrent._lbcliente.getHeight()+mostCurrent._lbcliente.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._ltvpagos.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvpagos.setHeight((int) ((double) (mostCurrent._activity.getHeight()-mostCurrent._ltvpagos.getTop())-(double) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))*scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvpagos.setLeft((int) (0));
mostCurrent._ltvpagos.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Back finishes the activity and returns false, and HandleKeyDelayed.runDirectly then sees false
 * for code 4 and calls finish as well. Menu returns true, which consumes the key. Any other key
 * returns false, which lets onKeyDown pass it on to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==Common.KeyCodes.KEYCODE_MENU) { 
if (true) return Common.True;
 };
return false;
}
/**
 * Nothing is saved on pause, because the list is rebuilt from the database on every resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads the list each time the screen comes back, so receipts added, changed or voided since the
 * last load are shown.
 */
public static String  _activity_resume() throws Exception{
_cargarpagos();
return "";
}
/**
 * Rebuilds the list from recibos for the current user (usucodalt equal to main._g_usuario) and the
 * selected client, in recid order. Each receipt adds two rows: a single-line row with its number
 * and recfec, and a two-line row with its total and an icon. Both rows carry recid as their value,
 * so a tap on either one gives the menu handlers the same receipt. With no receipts, one row with
 * value -1 is added instead.
 */
public static String  _cargarpagos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _consulta = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icopedido = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icoanulado = null;
int _i = 0;
_consulta = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_icopedido = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_icoanulado = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_icopedido.Initialize(Common.File.getDirAssets(),"pedido.png");
_icoanulado.Initialize(Common.File.getDirAssets(),"anulado.png");
// Row style and colours are set again on every reload. The list, its scrolling background and the
// activity all take the RGB colour from main's _g_rojo, _g_verde and _g_azul.
mostCurrent._ltvpagos.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (70)));
mostCurrent._ltvpagos.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._ltvpagos.getSingleLineLayout().Label.setTextColor(Common.Colors.White);
mostCurrent._ltvpagos.getSingleLineLayout().Label.setGravity(Common.Gravity.BOTTOM);
mostCurrent._ltvpagos.getSingleLineLayout().Label.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvpagos.setFastScrollEnabled(Common.True);
mostCurrent._ltvpagos.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvpagos.setScrollingBackgroundColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvpagos.Clear();
_consulta.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT * FROM recibos WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND cliid = ? ORDER BY recid",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_consulta.getRowCount()>0) { 
{
final int step52 = 1;
final int limit52 = (int) (_consulta.getRowCount()-1);
for (_i = (int) (0) ; (step52 > 0 && _i <= limit52) || (step52 < 0 && _i >= limit52); _i = ((int)(0 + _i + step52)) ) {
_consulta.setPosition(_i);
// recsuc and recnum are read as strings and parsed as doubles before the int cast, so a stored
// "12.0" becomes 12, while a non-numeric value throws. The two parts go through _zeropad with
// widths 4 and 8 and are joined with "-".
mostCurrent._ltvpagos.AddSingleLine2(BA.ObjectToCharSequence(mostCurrent._general._zeropad(mostCurrent.activityBA,(int) (Double.parseDouble(_consulta.GetString("recsuc"))),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,(int) (Double.parseDouble(_consulta.GetString("recnum"))),(int) (8))+"\nFecha: "+_consulta.GetString("recfec")),(_consulta.GetString("recid")));
// A receipt with recanu = 1 gets anulado.png and " (ANULADO)" after its total; any other value
// gets pedido.png. The total is rounded by Round2 to main._g_decimales places, so 1234.567 with 2
// decimals shows as 1234.57.
if (_consulta.GetInt("recanu")==1) { 
mostCurrent._ltvpagos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_consulta.GetDouble("rectot"),mostCurrent._main._g_decimales))+" (ANULADO)"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_icoanulado.getObject()),(_consulta.GetString("recid")));
 }else {
mostCurrent._ltvpagos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_consulta.GetDouble("rectot"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_icopedido.getObject()),(_consulta.GetString("recid")));
 };
 }
};
 }else {
mostCurrent._ltvpagos.AddSingleLine2(BA.ObjectToCharSequence("No existen pagos."),(Object)(-1));
 };
_consulta.Close();
// The selection goes back to the first row after every reload.
mostCurrent._ltvpagos.SetSelection((int) (0));
return "";
}
/**
 * Runs from initializeGlobals before each activity_create. New wrappers replace those of a
 * previous instance before the layout loads into them, and both indices return to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._ltvpagos = new ListViewWrapper();
mostCurrent._lbcliente = new LabelWrapper();
_l_indice = 0;
_l_clifacconsolidada = 0;
return "";
}
/**
 * Stores the position, not the row's value; the menu handlers call GetItem(_l_indice) later, so
 * the value they get is whatever row sits at that position at that moment.
 */
public static String  _ltvpagos_itemclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * A long click does the same as a tap: it stores the position and opens the menu.
 */
public static String  _ltvpagos_itemlongclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * Voids the selected receipt and undoes what it paid. The keyed branch first shows a numeric
 * password dialog and continues only when the trimmed, lowercased input equals the trimmed
 * main._g_anularcomp. After that, both branches do the same work. A receipt that is already voided
 * only gets a message; otherwise the user must confirm, and the list is reloaded once the changes
 * are written.
 */
public static String  _mnuanular_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor0 = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
int _response = 0;
int _i = 0;
_cursor0 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// Value -1 marks the placeholder row shown when there are no receipts, so nothing happens for it.
if ((mostCurrent._ltvpagos.GetItem(_l_indice)).equals((Object)(-1)) == false) { 
// Without an authorization key the receipt is voided directly
if ((mostCurrent._main._g_anularcomp.trim()).equals("")) { 
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpagos.GetItem(_l_indice))+" AND recanu = 1")));
if (_cursor0.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El Recibo ya se encuentra anulado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea anular el recibo."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_response==Common.DialogResponse.POSITIVE) { 
// The header is flagged first, and then each FAC line with a non-zero facid subtracts its comimp
// from that invoice's facpagado. The lines stay in reciboscomprobantes. Example: a line of 250 on
// an invoice with facpagado 1000 leaves 750.
main._sqlmovimientos.ExecNonQuery("UPDATE recibos SET recanu = 1 WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpagos.GetItem(_l_indice)));
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpagos.GetItem(_l_indice))+" AND comtipo = 'FAC'")));
if (_cursor0.getRowCount()>0) { 
{
final int step73 = 1;
final int limit73 = (int) (_cursor0.getRowCount()-1);
for (_i = (int) (0) ; (step73 > 0 && _i <= limit73) || (step73 < 0 && _i >= limit73); _i = ((int)(0 + _i + step73)) ) {
_cursor0.setPosition(_i);
if (_cursor0.GetInt("facid")!=0) { 
main._sqlmovimientos.ExecNonQuery("UPDATE facturas SET facpagado = facpagado - "+BA.NumberToString(_cursor0.GetDouble("comimp"))+" WHERE facid = "+BA.NumberToString(_cursor0.GetInt("facid")));
 };
 }
};
 };
_cursor0.Close();
if ((mostCurrent._main._g_facturacion.equals("SI")) || (mostCurrent._main._g_aquapda.equals("SI"))) { 
// PED lines keep the pedido's pedid in the facid column, the same way _mnucancelar_click writes
// them, so comimp is subtracted from pedpagado of that pedido. This runs only when invoicing or
// _g_aquapda is "SI".
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpagos.GetItem(_l_indice))+" AND comtipo = 'PED'")));
if (_cursor0.getRowCount()>0) { 
{
final int step89 = 1;
final int limit89 = (int) (_cursor0.getRowCount()-1);
for (_i = (int) (0) ; (step89 > 0 && _i <= limit89) || (step89 < 0 && _i >= limit89); _i = ((int)(0 + _i + step89)) ) {
_cursor0.setPosition(_i);
if (_cursor0.GetInt("facid")!=0) { 
main._sqlmovimientos.ExecNonQuery("UPDATE pedidos SET pedpagado = pedpagado - "+BA.NumberToString(_cursor0.GetDouble("comimp"))+" WHERE pedid = "+BA.NumberToString(_cursor0.GetInt("facid")));
 };
 }
};
 };
_cursor0.Close();
 };
_cargarpagos();
 };
 };
_cursor0.Close();
 }else {
_id.setPasswordMode(Common.True);
// Input type 2 is InputType.TYPE_CLASS_NUMBER, so a numeric keyboard is offered, and password mode
// hides the digits.
_id.setInputType((int) (2));
_id.Show("Clave:","Autorización ANULACION","Aceptar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject()));
if (_id.getResponse()==Common.DialogResponse.POSITIVE) { 
if ((_id.getInput().trim().toLowerCase()).equals(mostCurrent._main._g_anularcomp.trim())) { 
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpagos.GetItem(_l_indice))+" AND recanu = 1")));
if (_cursor0.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El Recibo ya se encuentra anulado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea anular el recibo."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_response==Common.DialogResponse.POSITIVE) { 
// Same steps as the branch without a key: flag recanu = 1, then reduce facpagado for FAC lines
// and, when invoicing or _g_aquapda is "SI", reduce pedpagado for PED lines.
main._sqlmovimientos.ExecNonQuery("UPDATE recibos SET recanu = 1 WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpagos.GetItem(_l_indice)));
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpagos.GetItem(_l_indice))+" AND comtipo = 'FAC'")));
if (_cursor0.getRowCount()>0) { 
{
final int step117 = 1;
final int limit117 = (int) (_cursor0.getRowCount()-1);
for (_i = (int) (0) ; (step117 > 0 && _i <= limit117) || (step117 < 0 && _i >= limit117); _i = ((int)(0 + _i + step117)) ) {
_cursor0.setPosition(_i);
if (_cursor0.GetInt("facid")!=0) { 
main._sqlmovimientos.ExecNonQuery("UPDATE facturas SET facpagado = facpagado - "+BA.NumberToString(_cursor0.GetDouble("comimp"))+" WHERE facid = "+BA.NumberToString(_cursor0.GetInt("facid")));
 };
 }
};
 };
_cursor0.Close();
if ((mostCurrent._main._g_facturacion.equals("SI")) || (mostCurrent._main._g_aquapda.equals("SI"))) { 
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpagos.GetItem(_l_indice))+" AND comtipo = 'PED'")));
if (_cursor0.getRowCount()>0) { 
{
final int step133 = 1;
final int limit133 = (int) (_cursor0.getRowCount()-1);
for (_i = (int) (0) ; (step133 > 0 && _i <= limit133) || (step133 < 0 && _i >= limit133); _i = ((int)(0 + _i + step133)) ) {
_cursor0.setPosition(_i);
if (_cursor0.GetInt("facid")!=0) { 
main._sqlmovimientos.ExecNonQuery("UPDATE pedidos SET pedpagado = pedpagado - "+BA.NumberToString(_cursor0.GetDouble("comimp"))+" WHERE pedid = "+BA.NumberToString(_cursor0.GetInt("facid")));
 };
 }
};
 };
_cursor0.Close();
 };
_cargarpagos();
 };
 };
_cursor0.Close();
 };
 };
 };
 };
return "";
}
/**
 * Pays every open balance of the client with one automatic receipt. A first pass only adds up debt
 * from three sources: current-account rows, this user's unpaid invoices and pedidos not yet
 * invoiced. If the rounded total is positive and the user confirms twice, a second pass writes the
 * receipt header and one line per positive balance. It also updates facpagado and pedpagado and
 * adds a single payment-form row for the whole total.
 */
public static String  _mnucancelar_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor0 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorp = null;
int _response = 0;
double _total = 0;
double _saldo = 0;
double _pagado = 0;
int _r = 0;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
int _r2 = 0;
double _notacredito = 0;
String _fecha = "";
int _rutid = 0;
String _rutdes = "";
boolean _consolidadofc = false;
String _cliraz = "";
anywheresoftware.b4a.objects.collections.List _valores = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor0 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2.setObject((android.database.Cursor)(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor2.getRowCount()>0) { 
{
final int step13 = 1;
final int limit13 = (int) (_cursor2.getRowCount()-1);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_cursor2.setPosition(_i);
_pagado = 0;
// The amount already paid on a current-account row is the sum of comimp on this client's
// non-voided receipts whose comnum equals the trimmed ctanumero. Example: ctasaldo 500 with 120
// paid leaves 380, while a result of 0 or less adds nothing to the total.
_cursorp.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado),_cursor2.GetString("ctanumero").trim()})));
if (_cursorp.getRowCount()>0) { 
{
final int step24 = 1;
final int limit24 = (int) (_cursorp.getRowCount()-1);
for (_r = (int) (0) ; (step24 > 0 && _r <= limit24) || (step24 < 0 && _r >= limit24); _r = ((int)(0 + _r + step24)) ) {
_cursorp.setPosition(_r);
_pagado = _pagado+anywheresoftware.b4a.keywords.Common.Round2(_cursorp.GetDouble("pagado"),(int) (2));
 }
};
 };
_saldo = ((_cursor2.GetDouble("ctasaldo")-_pagado));
if (_saldo>0) { 
_total = _total+_saldo;
 };
_cursorp.Close();
 }
};
 };
_cursor2.Close();
_cursor2.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT * FROM facturas WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND facanu = 0 AND cliid = ? AND facpagado < factot ORDER BY facnum",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor2.getRowCount()>0) { 
{
final int step46 = 1;
final int limit46 = (int) (_cursor2.getRowCount()-1);
for (_r2 = (int) (0) ; (step46 > 0 && _r2 <= limit46) || (step46 < 0 && _r2 >= limit46); _r2 = ((int)(0 + _r2 + step46)) ) {
_cursor2.setPosition(_r2);
// When main._g_generanc is "SI" and facnotcrenum is non-zero, the factot of the first matching
// non-voided credit note is subtracted too. Example: factot 1000, credit note 200 and facpagado
// 300 give 500; without a credit note the balance would be 700.
if ((mostCurrent._main._g_generanc.equals("SI"))) { 
if (_cursor2.GetInt("facnotcrenum")!=0) { 
_notacredito = 0;
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT factot FROM notasdecredito WHERE facturaid = "+BA.NumberToString(_cursor2.GetInt("facid"))+" AND facanu = 0 AND cliid = ?",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor0.getRowCount()>0) { 
_cursor0.setPosition((int) (0));
_notacredito = _cursor0.GetDouble("factot");
 };
_cursor0.Close();
_saldo = ((_cursor2.GetDouble("factot")-_notacredito-_cursor2.GetDouble("facpagado")));
 }else {
_saldo = ((_cursor2.GetDouble("factot")-_cursor2.GetDouble("facpagado")));
 };
 }else {
_saldo = ((_cursor2.GetDouble("factot")-_cursor2.GetDouble("facpagado")));
 };
if (_saldo>0) { 
_total = _total+_saldo;
 };
 }
};
 };
_cursor2.Close();
// Pedidos count only when invoicing is "SI", or when _g_aquapda is "SI" and the client is not
// consolidated. The query keeps only rows with pedpagado < pedtot and no facturanumero, so every
// balance added here is positive.
if ((mostCurrent._main._g_facturacion.equals("SI")) || (mostCurrent._main._g_aquapda.equals("SI") && _l_clifacconsolidada == 0)) { 
_cursor2.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidos WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND pedanu = 0 AND cliid = ? AND pedpagado < pedtot AND (facturanumero IS NULL OR facturanumero = '') ORDER BY pednum",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor2.getRowCount()>0) { 
{
final int step69 = 1;
final int limit69 = (int) (_cursor2.getRowCount()-1);
for (_j = (int) (0) ; (step69 > 0 && _j <= limit69) || (step69 < 0 && _j >= limit69); _j = ((int)(0 + _j + step69)) ) {
_cursor2.setPosition(_j);
_saldo = _cursor2.GetDouble("pedtot")-_cursor2.GetDouble("pedpagado");
_total = _total+_saldo;
 }
};
 };
_cursor2.Close();
 };
// The test uses the total rounded to 2 places, so a remainder such as 0.004 counts as no debt and
// only the message is shown.
if (anywheresoftware.b4a.keywords.Common.Round2(_total,(int) (2))>0) { 
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("El cliente adeuda $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total,(int) (2)))+". Desea realizar el pago total."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_response==Common.DialogResponse.POSITIVE) { 
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Se generará un recibo automático en pesos por $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total,(int) (2)))+". Desea continuar."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_response==Common.DialogResponse.POSITIVE) { 
// The boolean from _clientebloqueado is written into the header's bloquea column as 1 or 0.
_consolidadofc = mostCurrent._general._clientebloqueado(mostCurrent.activityBA,mostCurrent._main._g_clienteseleccionado,0);
// The receipt number is the recibo counter in numeros plus one, and the new value is written back
// before any receipt row is inserted. If numeros has no row, main._g_recibo keeps its earlier
// value and is incremented from there.
_cursor0.setObject((android.database.Cursor)(main._sqlnumeros.ExecQuery("SELECT * FROM numeros")));
if (_cursor0.getRowCount()>0) { 
_cursor0.setPosition((int) (0));
main._g_recibo = _cursor0.GetInt("recibo");
 };
_cursor0.Close();
main._g_recibo = (int) (main._g_recibo+1);
main._sqlnumeros.ExecNonQuery("UPDATE numeros SET recibo = "+BA.NumberToString(main._g_recibo));
// The DateDialog is never shown; it only splits the current time into day, month and year. The
// date text is day/month/year without zero padding and is used for both recfec and usufecalt.
_dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dd.setYear(DateTime.GetYear(DateTime.getNow()));
_dd.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dd.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
_fecha = BA.NumberToString(_dd.getDayOfMonth())+"/"+BA.NumberToString(_dd.getMonth())+"/"+BA.NumberToString(_dd.getYear());
_cursor2.setObject((android.database.Cursor)(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
_cliraz = "";
if (_cursor2.getRowCount()>0) { 
_cursor2.setPosition((int) (0));
_cliraz = _cursor2.GetString("cliraz");
 };
_cursor2.Close();
// The route id and description come from rutaspda for main._g_rutaseleccionada; without a match
// they stay 0 and empty.
_cursor.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM rutaspda WHERE id ="+BA.NumberToString(main._g_rutaseleccionada))));
_rutid = (int) (0);
_rutdes = "";
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_rutid = _cursor.GetInt("rutid");
_rutdes = _cursor.GetString("rutdes");
 };
_cursor.Close();
// Free-text values are bound as parameters
_valores = new anywheresoftware.b4a.objects.collections.List();
_valores.Initialize();
_valores.Add((Object)(mostCurrent._main._g_clienteseleccionado));
_valores.Add((Object)(_cliraz));
_valores.Add((Object)(mostCurrent._main._g_usuarionombre));
_valores.Add((Object)(_rutdes));
// recid and recnum both get main._g_recibo, and rectot gets the total rounded to 2 places. The
// four ? placeholders take _valores in order: client id, cliraz, user name and route description.
main._sqlmovimientos.ExecNonQuery2("INSERT INTO recibos (recid,reclet,recsuc,recnum,cliid,cliraz,recfec,rectot,recanu,recobs,disid,usucodalt,usunomalt,usufecalt,usuhoralt,empdes,recnumcarga,rutid,rutdes,bloquea"+") VALUES ("+BA.NumberToString(main._g_recibo)+",'"+mostCurrent._main._g_letrarec+"',"+BA.NumberToString(mostCurrent._main._g_sucursalrec)+","+BA.NumberToString(main._g_recibo)+",?,?,'"+_fecha+"',"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total,(int) (2)))+",0,'',"+BA.NumberToString(mostCurrent._main._g_device)+","+BA.NumberToString(mostCurrent._main._g_usuario)+",?,'"+_fecha+"','"+DateTime.Time(DateTime.getNow())+"','',''"+","+BA.NumberToString(_rutid)+",?,"+BA.NumberToString((_consolidadofc ? 1 : 0))+")",_valores);
// Second pass over the current account: each positive balance becomes a line with facid 0, its
// comnum and comtipo taken from the trimmed ctanumero and ctatipo and bound through parametros.
_cursor2.setObject((android.database.Cursor)(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor2.getRowCount()>0) { 
{
final int step141 = 1;
final int limit141 = (int) (_cursor2.getRowCount()-1);
for (_i = (int) (0) ; (step141 > 0 && _i <= limit141) || (step141 < 0 && _i >= limit141); _i = ((int)(0 + _i + step141)) ) {
_cursor2.setPosition(_i);
_pagado = 0;
_cursorp.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado),_cursor2.GetString("ctanumero").trim()})));
if (_cursorp.getRowCount()>0) { 
{
final int step152 = 1;
final int limit152 = (int) (_cursorp.getRowCount()-1);
for (_r = (int) (0) ; (step152 > 0 && _r <= limit152) || (step152 < 0 && _r >= limit152); _r = ((int)(0 + _r + step152)) ) {
_cursorp.setPosition(_r);
_pagado = _pagado+_cursorp.GetDouble("pagado");
 }
};
 };
_saldo = ((_cursor2.GetDouble("ctasaldo")-_pagado));
if (_saldo>0) { 
main._sqlmovimientos.ExecNonQuery2("INSERT INTO reciboscomprobantes (recid,comnum,comimp,comtipo,facid"+") VALUES ("+BA.NumberToString(main._g_recibo)+",?,"+BA.NumberToString(_saldo)+",?,0)",parametros(_cursor2.GetString("ctanumero").trim(),_cursor2.GetString("ctatipo").trim()));
 };
_cursorp.Close();
 }
};
 };
_cursor2.Close();
_cursor2.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT * FROM facturas WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND facanu = 0 AND cliid = ? AND facpagado < factot ORDER BY facnum",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor2.getRowCount()>0) { 
{
final int step174 = 1;
final int limit174 = (int) (_cursor2.getRowCount()-1);
for (_i = (int) (0) ; (step174 > 0 && _i <= limit174) || (step174 < 0 && _i >= limit174); _i = ((int)(0 + _i + step174)) ) {
_cursor2.setPosition(_i);
// Each invoice balance follows the same credit-note rule as the first pass. A positive balance
// becomes a FAC line whose comnum is facletra followed by the padded facsuc and facnum, and the
// invoice's facpagado grows by the same amount.
_saldo = _cursor2.GetDouble("facpagado");
if ((mostCurrent._main._g_generanc.equals("SI"))) { 
if (_cursor2.GetInt("facnotcrenum")!=0) { 
_notacredito = 0;
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT factot FROM notasdecredito WHERE facturaid = "+BA.NumberToString(_cursor2.GetInt("facid"))+" AND facanu = 0 AND cliid = ?",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor0.getRowCount()>0) { 
_cursor0.setPosition((int) (0));
_notacredito = _cursor0.GetDouble("factot");
 };
_cursor0.Close();
_saldo = _cursor2.GetDouble("factot")-_notacredito-_saldo;
if (_saldo>0) { 
main._sqlmovimientos.ExecNonQuery("INSERT INTO reciboscomprobantes (recid,comnum,comimp,comtipo,facid"+") VALUES ("+BA.NumberToString(main._g_recibo)+",'"+_cursor2.GetString("facletra")+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facnum"),(int) (8))+"',"+BA.NumberToString(_saldo)+","+"'FAC',"+BA.NumberToString(_cursor2.GetInt("facid"))+""+")");
main._sqlmovimientos.ExecNonQuery("UPDATE facturas SET facpagado = facpagado + "+BA.NumberToString(_saldo)+" WHERE facid = "+BA.NumberToString(_cursor2.GetInt("facid")));
 };
 }else {
_saldo = _cursor2.GetDouble("factot")-_saldo;
if (_saldo>0) { 
main._sqlmovimientos.ExecNonQuery("INSERT INTO reciboscomprobantes (recid,comnum,comimp,comtipo,facid"+") VALUES ("+BA.NumberToString(main._g_recibo)+",'"+_cursor2.GetString("facletra")+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facnum"),(int) (8))+"',"+BA.NumberToString(_saldo)+","+"'FAC',"+BA.NumberToString(_cursor2.GetInt("facid"))+""+")");
main._sqlmovimientos.ExecNonQuery("UPDATE facturas SET facpagado = facpagado + "+BA.NumberToString(_saldo)+" WHERE facid = "+BA.NumberToString(_cursor2.GetInt("facid")));
 };
 };
 }else {
_saldo = _cursor2.GetDouble("factot")-_saldo;
if (_saldo>0) { 
main._sqlmovimientos.ExecNonQuery("INSERT INTO reciboscomprobantes (recid,comnum,comimp,comtipo,facid"+") VALUES ("+BA.NumberToString(main._g_recibo)+",'"+_cursor2.GetString("facletra")+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facnum"),(int) (8))+"',"+BA.NumberToString(_saldo)+","+"'FAC',"+BA.NumberToString(_cursor2.GetInt("facid"))+""+")");
main._sqlmovimientos.ExecNonQuery("UPDATE facturas SET facpagado = facpagado + "+BA.NumberToString(_saldo)+" WHERE facid = "+BA.NumberToString(_cursor2.GetInt("facid")));
 };
 };
 }
};
 };
_cursor2.Close();
// Each pedido not yet invoiced becomes a PED line numbered "P" plus the padded pedsuc and pednum,
// with its pedid stored in facid. Its pedpagado then grows by pedtot minus pedpagado, which brings
// it up to pedtot.
if ((mostCurrent._main._g_facturacion.equals("SI")) || (mostCurrent._main._g_aquapda.equals("SI") && _l_clifacconsolidada == 0)) { 
_cursor2.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidos WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND pedanu = 0 AND cliid = ? AND pedpagado < pedtot AND (facturanumero IS NULL OR facturanumero = '') ORDER BY pednum",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor2.getRowCount()>0) { 
{
final int step229 = 1;
final int limit229 = (int) (_cursor2.getRowCount()-1);
for (_i = (int) (0) ; (step229 > 0 && _i <= limit229) || (step229 < 0 && _i >= limit229); _i = ((int)(0 + _i + step229)) ) {
_cursor2.setPosition(_i);
_saldo = _cursor2.GetDouble("pedpagado");
_saldo = _cursor2.GetDouble("pedtot")-_saldo;
if (_saldo>0) { 
main._sqlmovimientos.ExecNonQuery("INSERT INTO reciboscomprobantes (recid,comnum,comimp,comtipo,facid"+") VALUES ("+BA.NumberToString(main._g_recibo)+",'P"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("pednum"),(int) (8))+"',"+BA.NumberToString(_saldo)+","+"'PED',"+BA.NumberToString(_cursor2.GetInt("pedid"))+""+")");
main._sqlmovimientos.ExecNonQuery("UPDATE pedidos SET pedpagado = pedpagado + "+BA.NumberToString(_saldo)+" WHERE pedid = "+BA.NumberToString(_cursor2.GetInt("pedid")));
 };
 }
};
 };
_cursor2.Close();
 };
// One payment-form row carries the whole rounded total with rectipforpag 1, banid 0 and empty text
// fields.
main._sqlmovimientos.ExecNonQuery("INSERT INTO recibosformapago (recid,rectipforpag,banid,titular,numero,sucursal,chequefec,chequefecven,cuenta,importe"+") VALUES ("+BA.NumberToString(main._g_recibo)+",1,0,'','','','','','',"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total,(int) (2)))+")");
_cargarpagos();
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El cliente no posee facturas adeudas."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Passes the selected recid to pdfpagos through main._g_recid; a voided receipt is refused with a
 * message, and the placeholder row does nothing.
 */
public static String  _mnugenerarpdf_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor0 = null;
_cursor0 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((mostCurrent._ltvpagos.GetItem(_l_indice)).equals((Object)(-1)) == false) { 
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpagos.GetItem(_l_indice))+" AND recanu = 1")));
if (_cursor0.getRowCount()>0) { 
_cursor0.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El Recibo se encuentra anulado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_cursor0.Close();
main._g_recid = (int) (BA.ObjectToNumber(mostCurrent._ltvpagos.GetItem(_l_indice)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pdfpagos");
 };
 };
return "";
}
/**
 * Same checks as _mnugenerarpdf_click, but the recid set in main._g_recid is for prnpagos.
 */
public static String  _mnuimprimir_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor0 = null;
_cursor0 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((mostCurrent._ltvpagos.GetItem(_l_indice)).equals((Object)(-1)) == false) { 
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpagos.GetItem(_l_indice))+" AND recanu = 1")));
if (_cursor0.getRowCount()>0) { 
_cursor0.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El Recibo se encuentra anulado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_cursor0.Close();
main._g_recid = (int) (BA.ObjectToNumber(mostCurrent._ltvpagos.GetItem(_l_indice)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"prnpagos");
 };
 };
return "";
}
/**
 * Opens pagos1 for the selected receipt: main._g_nuevorecibo 0 and main._g_recid set to the row's
 * recid, with both temporary tables emptied first. Unlike print and PDF, no recanu lookup is made
 * here.
 */
public static String  _mnumodificar_click() throws Exception{
if ((mostCurrent._ltvpagos.GetItem(_l_indice)).equals((Object)(-1)) == false) { 
main._g_abonacon = 0;
main._g_nuevorecibo = (int) (0);
main._g_recid = (int) (BA.ObjectToNumber(mostCurrent._ltvpagos.GetItem(_l_indice)));
main._sqlmovimientos.ExecNonQuery("DELETE FROM reciboscomprobantestmp");
main._sqlmovimientos.ExecNonQuery("DELETE FROM recibosformapagotmp");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pagos1");
 };
return "";
}
/**
 * Prepares a new receipt for pagos1. It empties both temporary tables, takes the recibo counter in
 * numeros plus one as the receipt number without writing it back here, and adds one row to
 * reciboscomprobantestmp per open balance. Rows get recid 1, 2, 3 and so on from
 * main._g_indicerecibo, comimp 0 and the balance in comtot, with the same three debt sources as
 * _mnucancelar_click.
 */
public static String  _mnunuevo_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor0 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorp = null;
double _pagado = 0;
double _saldo = 0;
int _i = 0;
double _notacredito = 0;
int _r = 0;
int _j = 0;
_cursor0 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
main._g_abonacon = 0;
main._sqlmovimientos.ExecNonQuery("DELETE FROM reciboscomprobantestmp");
main._sqlmovimientos.ExecNonQuery("DELETE FROM recibosformapagotmp");
_cursor0.setObject((android.database.Cursor)(main._sqlnumeros.ExecQuery("SELECT * FROM numeros")));
if (_cursor0.getRowCount()>0) { 
_cursor0.setPosition((int) (0));
main._g_recibo = _cursor0.GetInt("recibo");
 };
_cursor0.Close();
main._g_recibo = (int) (main._g_recibo+1);
main._g_indicerecibo = (int) (0);
main._g_nuevorecibo = (int) (1);
_cursor2.setObject((android.database.Cursor)(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor2.getRowCount()>0) { 
{
final int step18 = 1;
final int limit18 = (int) (_cursor2.getRowCount()-1);
for (_i = (int) (0) ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
_cursor2.setPosition(_i);
_pagado = 0;
// Unlike _mnucancelar_click, the paid sum counts only lines with facid = 0, so FAC and PED lines
// do not reduce a current-account balance here.
_cursorp.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ? AND facid = 0",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado),_cursor2.GetString("ctanumero").trim()})));
if (_cursorp.getRowCount()>0) { 
{
final int step29 = 1;
final int limit29 = (int) (_cursorp.getRowCount()-1);
for (_r = (int) (0) ; (step29 > 0 && _r <= limit29) || (step29 < 0 && _r >= limit29); _r = ((int)(0 + _r + step29)) ) {
_cursorp.setPosition(_r);
_pagado = _pagado+anywheresoftware.b4a.keywords.Common.Round2(_cursorp.GetDouble("pagado"),(int) (2));
 }
};
 };
_saldo = ((_cursor2.GetDouble("ctasaldo")-_pagado));
// With negative receipts enabled, any non-zero balance is listed
if ((mostCurrent._main._g_comasocrecibosnegativos.equals("SI"))) { 
if (_saldo!=0) { 
main._g_indicerecibo = (int) (main._g_indicerecibo+1);
main._sqlmovimientos.ExecNonQuery2("INSERT INTO reciboscomprobantestmp (recid,comnum,comimp,comtipo,comtot,facid"+") VALUES ("+BA.NumberToString(main._g_indicerecibo)+",?,"+BA.NumberToString(0)+","+"?,"+BA.NumberToString(_saldo)+","+BA.NumberToString(0)+")",parametros(_cursor2.GetString("ctanumero").trim(),_cursor2.GetString("ctatipo").trim()));
 };
 }else {
// Without negative receipts only positive balances are offered: a balance of -50 is skipped here,
// but with that option it would be listed with comtot -50.
if (_saldo>0) { 
main._g_indicerecibo = (int) (main._g_indicerecibo+1);
main._sqlmovimientos.ExecNonQuery2("INSERT INTO reciboscomprobantestmp (recid,comnum,comimp,comtipo,comtot,facid"+") VALUES ("+BA.NumberToString(main._g_indicerecibo)+",?,"+BA.NumberToString(0)+","+"?,"+BA.NumberToString(_saldo)+","+BA.NumberToString(0)+")",parametros(_cursor2.GetString("ctanumero").trim(),_cursor2.GetString("ctatipo").trim()));
 };
 };
_cursorp.Close();
 }
};
 };
_cursor2.Close();
_cursor2.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT * FROM facturas WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND facanu = 0 AND cliid = ? AND facpagado < factot ORDER BY facnum",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor2.getRowCount()>0) { 
{
final int step56 = 1;
final int limit56 = (int) (_cursor2.getRowCount()-1);
for (_i = (int) (0) ; (step56 > 0 && _i <= limit56) || (step56 < 0 && _i >= limit56); _i = ((int)(0 + _i + step56)) ) {
_cursor2.setPosition(_i);
// Same credit-note rule as in _mnucancelar_click; for example factot 800, facpagado 200 and no
// credit note give a row with comtot 600 and the invoice's facid.
_saldo = _cursor2.GetDouble("facpagado");
if ((mostCurrent._main._g_generanc.equals("SI"))) { 
if (_cursor2.GetInt("facnotcrenum")!=0) { 
_notacredito = 0;
_cursor0.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT factot FROM notasdecredito WHERE facturaid = "+BA.NumberToString(_cursor2.GetInt("facid"))+" AND facanu = 0 AND cliid = ?",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor0.getRowCount()>0) { 
_cursor0.setPosition((int) (0));
_notacredito = _cursor0.GetDouble("factot");
 };
_cursor0.Close();
_saldo = ((_cursor2.GetDouble("factot")-_notacredito-_saldo));
if (_saldo>0) { 
main._g_indicerecibo = (int) (main._g_indicerecibo+1);
main._sqlmovimientos.ExecNonQuery("INSERT INTO reciboscomprobantestmp (recid,comnum,comimp,comtipo,comtot,facid"+") VALUES ("+BA.NumberToString(main._g_indicerecibo)+",'"+_cursor2.GetString("facletra")+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facnum"),(int) (8))+"',"+BA.NumberToString(0)+","+"'FAC',"+BA.NumberToString(_saldo)+","+BA.NumberToString(_cursor2.GetInt("facid"))+")");
 };
 }else {
_saldo = _cursor2.GetDouble("factot")-_saldo;
if (_saldo>0) { 
main._g_indicerecibo = (int) (main._g_indicerecibo+1);
main._sqlmovimientos.ExecNonQuery("INSERT INTO reciboscomprobantestmp (recid,comnum,comimp,comtipo,comtot,facid"+") VALUES ("+BA.NumberToString(main._g_indicerecibo)+",'"+_cursor2.GetString("facletra")+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facnum"),(int) (8))+"',"+BA.NumberToString(0)+","+"'FAC',"+BA.NumberToString(_saldo)+","+BA.NumberToString(_cursor2.GetInt("facid"))+")");
 };
 };
 }else {
_saldo = _cursor2.GetDouble("factot")-_saldo;
if (_saldo>0) { 
main._g_indicerecibo = (int) (main._g_indicerecibo+1);
main._sqlmovimientos.ExecNonQuery("INSERT INTO reciboscomprobantestmp (recid,comnum,comimp,comtipo,comtot,facid"+") VALUES ("+BA.NumberToString(main._g_indicerecibo)+",'"+_cursor2.GetString("facletra")+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("facnum"),(int) (8))+"',"+BA.NumberToString(0)+","+"'FAC',"+BA.NumberToString(_saldo)+","+BA.NumberToString(_cursor2.GetInt("facid"))+")");
 };
 };
 }
};
 };
_cursor2.Close();
// The _saldo > 0 test never drops a pedido, because the query already requires pedpagado < pedtot;
// each row gets comtot pedtot minus pedpagado.
if ((mostCurrent._main._g_facturacion.equals("SI")) || (mostCurrent._main._g_aquapda.equals("SI") && _l_clifacconsolidada == 0)) { 
_cursor2.setObject((android.database.Cursor)(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidos WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND pedanu = 0 AND cliid = ? AND pedpagado < pedtot AND (facturanumero IS NULL OR facturanumero = '') ORDER BY pednum",new String[]{BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor2.getRowCount()>0) { 
{
final int step114 = 1;
final int limit114 = (int) (_cursor2.getRowCount()-1);
for (_j = (int) (0) ; (step114 > 0 && _j <= limit114) || (step114 < 0 && _j >= limit114); _j = ((int)(0 + _j + step114)) ) {
_cursor2.setPosition(_j);
_saldo = _cursor2.GetDouble("pedpagado");
_saldo = _cursor2.GetDouble("pedtot")-_saldo;
if (_saldo>0) { 
main._g_indicerecibo = (int) (main._g_indicerecibo+1);
main._sqlmovimientos.ExecNonQuery("INSERT INTO reciboscomprobantestmp (recid,comnum,comimp,comtipo,comtot,facid"+") VALUES ("+BA.NumberToString(main._g_indicerecibo)+",'P"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursor2.GetInt("pednum"),(int) (8))+"',"+BA.NumberToString(0)+","+"'PED',"+BA.NumberToString(_saldo)+","+BA.NumberToString(_cursor2.GetInt("pedid"))+")");
 };
 }
};
 };
_cursor2.Close();
 };
// The counter and both totals are reset only after the rows are numbered, just before pagos1
// starts.
main._g_indicerecibo = (int) (0);
main._g_recibototal = 0;
main._g_reciboformapagototal = 0;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pagos1");
return "";
}
/**
 * Finishes the activity, the same thing the back key does through _activity_keypress.
 */
public static String  _mnuvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Copies its arguments, in order, into an initialized B4A List, which is the form ExecNonQuery2
 * takes for binding ? placeholders; for example, parametros(ctanumero, ctatipo) binds comnum first
 * and then comtipo.
 */
private static anywheresoftware.b4a.objects.collections.List parametros(Object... valores) {
anywheresoftware.b4a.objects.collections.List lista = new anywheresoftware.b4a.objects.collections.List();
lista.Initialize();
for (Object valor : valores) {
lista.Add(valor);
}
return lista;
}

    /**
     * Posted by onResume. It holds the activity weakly and raises activity_resume only if that
     * same instance is still current when the message runs, so a resume queued before a pause or
     * before a newer instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            pagos mostCurrent = pagos.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                pagos.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (pagos) Resume **");
                if (mostCurrent == pagos.mostCurrent) {
                    pagos.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Runs activity_keypress for one key code. A false result for the back key (code 4) finishes
     * the activity and counts as handled, false for any other key is unhandled, and null or true
     * counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean result = false;
            Boolean handled = (Boolean) pagos.processBA.raiseEvent2(pagos.this._activity, false, "activity_keypress", false,
                    keyCode);
            if (handled != null && !handled) {
                if (keyCode == 4) {
                    pagos.this.finish();
                    result = true;
                }
            } else {
                result = true;
            }
            return result;
        }
    }

    /**
     * One listener per menu item. It raises the lowercased event name plus _click with the item
     * title as the sender, and always returns true, so the click does not go on to
     * onOptionsItemSelected.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            pagos.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the current instance's layout has a non-zero width, then fixes the
     * layout params to the measured size and calls afterFirstLayout once. It stops without
     * retrying if no instance is current or the layout step has already run.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!pagos.afterFirstLayout && pagos.mostCurrent != null) {
                if (pagos.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    pagos.mostCurrent.layout.getLayoutParams().height = pagos.mostCurrent.layout.getHeight();
                    pagos.mostCurrent.layout.getLayoutParams().width = pagos.mostCurrent.layout.getWidth();
                    pagos.afterFirstLayout = true;
                    pagos.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
