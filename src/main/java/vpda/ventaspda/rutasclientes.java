/*
 * Lists the clients of the selected route from the local databases and lets the user filter them
 * by visit state and by the first character of the name. From a per-client menu the user can
 * record a no-sale reason, open related screens, navigate to the client or save its GPS position.
 * Android lifecycle callbacks forward to the process-wide processBA, which raises string-named
 * events handled by the static underscore methods. afterFirstLayout runs _globals, then
 * _activity_create, then _activity_resume, and it is _activity_resume that fills the list. State
 * is shared through static fields (tapped position, panel flag, busy flags) and through fields of
 * the main module such as the selected route and client, the current coordinates and feature
 * switches compared with "SI". The order entry and the remote message download run as resumable
 * state machines that suspend on WaitFor and continue when the awaited event arrives.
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
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;

/**
 * Static event handlers reach every view through mostCurrent. It is set while an instance is
 * created and in the foreground and cleared in onPause, so those handlers depend on it being
 * non-null when they run.
 */
public class rutasclientes extends Activity implements B4AActivity{
	/**
	 * Set by WaitForLayout once the root layout has a nonzero width. onCreate resets it, so each
	 * new instance waits for its own first layout before its handlers are set up.
	 */
	static boolean afterFirstLayout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Set in onCreate and onResume and cleared in onPause. afterFirstLayout, ResumeMessage and
	 * WaitForLayout compare against it, so callbacks queued for an instance that has since been
	 * replaced do nothing.
	 */
	public static rutasclientes mostCurrent;
    /**
     * Holds a paused instance that is not finishing. A later onCreate finishes that older instance
     * so two copies of this screen do not stay alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Created once per process by the first onCreate and reused by later instances. Each
	 * raiseEvent call resolves a handler name such as activity_create against the subs loaded here
	 * with loadHtSubs.
	 */
	public static BA processBA;
	/**
	 * Stays true until the first activity_create is raised, so _activity_create receives true only
	 * once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Created by _process_globals. It is initialized and connected in _activity_create only when
	 * both _g_geo and _g_gpsred are SI, and the pause and resume handlers disconnect and reconnect
	 * it under the same test.
	 */
	public static FusedLocationProviderWrapper _fusedlocation = null;
	/**
	 * Last position delivered by the provider. Its latitude and longitude are also copied as
	 * strings into main's _g_latitud and _g_longitud.
	 */
	public static LocationWrapper _currentlocation = null;
/**
 * List position of the last tapped item. Every client menu handler reads the client id from the
 * list at this position, so before any tap it refers to position 0.
 */
public static int _l_indice = 0;
/**
 * 0 while the route list is shown and 1 while the no-sale panel is shown. The Back key uses it to
 * choose between closing the screen and returning to the list.
 */
public static int _l_activity = 0;
/**
 * Set to 1 while the order flow waits for a remote message query and back to 0 on each exit path
 * of that flow. While it is non-zero, the Back key is swallowed.
 */
public static int _l_procesando = 0;
/**
 * True while _cargarclientes rebuilds the list. Like _l_procesando, it makes the Back key do
 * nothing.
 */
public static boolean _l_procesandogrilla = false;
    ActivityWrapper _activity;
    BA activityBA;
	BALayout layout;
    /**
     * Entries collected by addMenuItem while _activity_create runs. onCreateOptionsMenu turns them
     * into real menu items in the same order.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answers to whether the activity_keypress and activity_keyup subs exist. They are
     * looked up on the first key event so later events skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
/**
 * These view wrappers are bound to views when the rutasclientes layout is loaded. The list and the
 * two filter spinners form the list screen. The label, reason spinner, text box and the two
 * buttons form the no-sale panel that takes its place.
 */
public ListViewWrapper _ltvrutasclientes = null;
public SpinnerWrapper _spestados = null;
public EditTextWrapper _edmotivo = null;
public ButtonWrapper _btnaceptar = null;
public ButtonWrapper _btncancelar = null;
public SpinnerWrapper _spmotivosnoventa = null;
public LabelWrapper _lbcliente = null;
public SpinnerWrapper _spindicerutas = null;
/**
 * References to the program's other modules. The code below uses _main for shared globals and its
 * two databases: _sql holds clients and reasons, and _sqlmovimientos holds route rows, location
 * changes and messages. _general supplies helpers and _scale does the sizing.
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
     * Registers this instance as current and, on first use, creates the shared BA; otherwise it
     * finishes a stale paused instance. It then installs an empty BALayout as content. Handler
     * setup waits until afterFirstLayout, reached through WaitForLayout once the layout has a
     * size, because _activity_create sizes the list from the activity height.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.rutasclientes");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (rutasclientes).");
                activity.finish();
            }
        }
        // Marked paused until afterFirstLayout finishes creating and resuming this instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's activity BA until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout layout = new WaitForLayout();
        // When the starter helper returns true, polling for the layout starts here after 5 ms.
        // Otherwise the runnable stays with the helper, which was given it as an argument.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, layout, false)) {
            BA.handler.postDelayed(layout, 5L);
        }
    }

    /**
     * Runs once the root layout has a size and does nothing if a newer instance has become
     * current. The order matters. The activity BA and wrapper must exist first, then process
     * globals, then _globals creates fresh view wrappers, then activity_create loads the layout
     * and builds the menu. Only after that is activity_resume raised, which fills the list.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.rutasclientes");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode the SHELL and CREATE events are raised first, and the activity wrapper
            // is reinitialized against the same BA afterwards.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.rutasclientes", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (rutasclientes) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again after activity_create. onResume ran before this method while
            // activityBA was still null, so it posted no ResumeMessage, and the first resume event
            // has to be raised here.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (rutasclientes) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // Invalidates the options menu so the items added in _activity_create are picked
                // up. The method is called by reflection and only on API level 11 or higher.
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
     * Collects entries in call order, creating the list on first use. onCreateOptionsMenu later
     * adds them to the menu in that same order.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Builds the menu from menuItems unless a hook handles it. Each item's listener raises the
     * lower-cased event name plus _click. For example, an entry added as mnuNoventa raises
     * mnunoventa_click, which _mnunoventa_click handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button by reflection, but only when an
            // activity_actionbarhomeclick sub exists. Failures are only printed.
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
                        // Items flagged addToBar are passed to setShowAsAction through reflection,
                        // on API level 11 or higher.
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            // Returns true only when items were added or a hook handled the menu. With no
            // collected items and no hook it returns false, and Android then does not show the
            // menu.
            handled = true;
        }
        return handled;
    }

    /**
     * Only the action bar home button is intercepted, and it raises activity_actionbarhomeclick.
     * Every other item falls through to the superclass.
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
        // Always returns true so the menu is shown, after letting a hook adjust it.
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
        // Raised only when the sub exists, so no event is dispatched when nothing handles it.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Passed to the HTTP job in the remote query as the class that owns it.
     */
    public static Class<?> getObject() {
        return rutasclientes.class;
    }

    /**
     * Hooks get the first chance at the key; after that the key goes to activity_keypress when
     * that sub exists. On API level 18 and above Back is posted rather than handled inline and
     * reported as consumed at once, and the posted HandleKeyDelayed may then finish the activity.
     * Keys that runDirectly does not consume fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // Back key on newer systems is handled after the event finishes
                if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                // runDirectly returns true when the sub consumed the key or when it finished the
                // activity for Back. Only a false result lets the default handling run.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        // A null result from activity_keyup counts as true, so the key is consumed unless the sub
        // explicitly returns false. Without that sub, the superclass decides.
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Only the current, fully created instance raises activity_pause, passing whether it is
     * finishing. A paused instance that is not finishing is kept in previousOne so the next
     * onCreate can finish it. mostCurrent is cleared so callbacks queued for this instance become
     * no-ops.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            // Open message boxes are dismissed before the pause event is raised.
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (rutasclientes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
        // Dropping the weak reference leaves a later onCreate nothing to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * On the first resume activityBA is still null because afterFirstLayout has not run, so
     * nothing is posted and afterFirstLayout raises activity_resume itself. On later resumes
     * ResumeMessage raises it after the current message finishes.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result goes to processBA first. The hook receives only the two codes, not the
        // intent.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals event, handled by _globals, which creates fresh view wrappers and resets
     * the per-screen counters.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult event per permission, pairing its name with whether its
     * grant result equals 0, the Android value for granted. The two arrays are read in parallel by
     * index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Looks up main's initializeProcessGlobals by reflection through the package name. Any
     * failure, including a missing class or method, is rethrown unchecked and propagates out of
     * afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Prepares the screen: orientation, layout and scaling, the list shown with the no-sale panel
 * hidden, menu entries gated by main's SI flags, list size and colors, the location provider and
 * the two filter spinners. It does not fill the list. That happens in _activity_resume, which
 * afterFirstLayout raises right after this.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
new Phone();
// Small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6.0F) {
Phone.SetScreenOrientation(processBA,1);
}else {
Phone.SetScreenOrientation(processBA,-1);
};
// The layout must be loaded before any view below is used, because loading it binds the wrappers
// created in _globals to real views.
mostCurrent._activity.LoadLayout("rutasclientes",mostCurrent.activityBA);
// The scale factor is parsed from main's _g_escala string, and Double.parseDouble throws on a
// non-numeric value, which stops the rest of creation. Only the no-sale panel views are passed to
// _scaleview here.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbcliente.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._spmotivosnoventa.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edmotivo.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnaceptar.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btncancelar.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Clientes de la Ruta"));
// The screen starts on the list: list and state spinner visible, panel hidden. Every later switch
// back to the list also sets _spindicerutas visible, while here it keeps its layout setting.
mostCurrent._ltvrutasclientes.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spestados.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbcliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spmotivosnoventa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edmotivo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnaceptar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Menu order follows call order. With _g_facturacion SI, Pagos follows Facturas. Otherwise Pagos
// is added further down after Cuenta Corriente. In both cases it depends on _g_pagos being SI.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("No Venta"),"mnuNoventa");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Pedidos"),"mnuPedido");
if ((mostCurrent._main._g_facturacion).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Facturas"),"mnuFactura");
if ((mostCurrent._main._g_pagos).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Pagos"),"mnuPagos");
 };
 };
if ((mostCurrent._main._g_aquapda).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Retornables"),"mnuRetornables");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Equipos"),"mnuEquipos");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Info Cliente"),"mnuInformacion");
if ((mostCurrent._main._g_encuestas).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Encuestas"),"mnuEncuestas");
 };
if ((mostCurrent._main._g_vertotales).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Info Ruta"),"mnuInforuta");
 };
if ((mostCurrent._main._g_geo).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Georeferenciar"),"mnuGeoreferenciar");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Documentos Anteriores"),"mnuDocanteriores");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Ventas mes Cerrado"),"mnuVentasMesCerrado");
if ((mostCurrent._main._g_vertotales).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Consolidado"),"mnuConsolidado");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Clientes descuentos"),"mnuDescuentos");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Cuenta Corriente"),"mnuCtacte");
if ((mostCurrent._main._g_facturacion).equals("SI") == false) { 
if ((mostCurrent._main._g_pagos).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Pagos"),"mnuPagos");
 };
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Mapa"),"mnuMapa");
if ((mostCurrent._main._g_andina).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Equipos"),"mnuEquipos");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Ir al cliente"),"mnuGuiar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Visualizar cliente"),"mnuVerCliente");
if ((mostCurrent._main._g_vpdacloud).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Usuario VPDA Cloud"),"mnuVpda");
 };
// This entry depends on _g_nrodis being exactly 508 rather than on an SI flag.
if (mostCurrent._main._g_nrodis==508) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Cuenta Corriente Ruta"),"mnuCtacteRuta");
 };
// The list spans the full width minus 10 pixels and reaches from its layout top to the bottom of
// the activity, less a scaled 10 dip margin. For example, with an activity 1200 px tall, a list
// top of 200, density 2 and scale factor 1, the height is 1200 - 200 - 20 = 980.
mostCurrent._ltvrutasclientes.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvrutasclientes.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvrutasclientes.getTop()-(anywheresoftware.b4a.keywords.Common.DipToCurrent(10)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA))));
mostCurrent._ltvrutasclientes.setLeft((int) (0));
mostCurrent._ltvrutasclientes.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The list, its scrolling background and the activity share one color built from main's _g_rojo,
// _g_verde and _g_azul.
mostCurrent._ltvrutasclientes.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvrutasclientes.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
// Stale coordinates are cleared before connecting, so a position left by an earlier screen is not
// taken for a fresh fix. Connection results arrive in the handlers with the fusedlocationprovider1
// prefix, matching the FusedLocationProvider1 event name.
if ((mostCurrent._main._g_geo).equals("SI") && (mostCurrent._main._g_gpsred).equals("SI")) { 
mostCurrent._main._g_latitud = "";
mostCurrent._main._g_longitud = "";
_fusedlocation.Initialize(processBA,"FusedLocationProvider1");
_fusedlocation.Connect();
 };
_l_activity = (int) (0);
mostCurrent._main._g_auxind = (int) (0);
_loadestados();
_loadindicerutas();
_l_procesando = (int) (0);
return "";
}
/**
 * Back on the list returns false, and the activity is then closed here and also by
 * HandleKeyDelayed. Back on the no-sale panel restores the list without saving and returns true.
 * While a list load or the order flow's remote query is running, Back is consumed and ignored. The
 * menu key is always consumed, so onKeyDown gives it no default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
_handled = false;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Back is swallowed while a load is in progress
if (_l_procesando==0 && _l_procesandogrilla==anywheresoftware.b4a.keywords.Common.False) { 
if (_l_activity==0) { 
mostCurrent._activity.Finish();
 }else {
_l_activity = (int) (0);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Clientes de la Ruta"));
mostCurrent._ltvrutasclientes.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spestados.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spindicerutas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbcliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spmotivosnoventa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edmotivo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnaceptar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_handled = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_handled = anywheresoftware.b4a.keywords.Common.True;
 };
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
_handled = anywheresoftware.b4a.keywords.Common.True;
 };
return _handled;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops location updates while paused and clears the shared coordinates, under the same flag test
// used when connecting.
if ((mostCurrent._main._g_geo).equals("SI") && (mostCurrent._main._g_gpsred).equals("SI")) { 
mostCurrent._main._g_latitud = "";
mostCurrent._main._g_longitud = "";
_fusedlocation.Disconnect();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Reconnects the provider and reloads the list on every resume. Returning from any screen opened
// from the menu therefore shows fresh visit states, and _g_auxind keeps the previously tapped
// position selected.
if ((mostCurrent._main._g_geo).equals("SI") && (mostCurrent._main._g_gpsred).equals("SI")) { 
_fusedlocation.Connect();
 };
_cargarclientes();
return "";
}
/**
 * Saves the no-sale choice for main's selected client on the selected route, then returns to the
 * list and reloads it. SIN MOTIVO DE NO VENTA clears the reason, observation, date and new order
 * on that route row. Any other choice looks up the reason by description and stores its motid, the
 * upper-cased text from _edmotivo, the current time and date, and a visit order. If no reason row
 * matches the description, nothing is written, but the panel still closes and the list still
 * reloads.
 */
public static String  _btnaceptar_click() throws Exception{
SQL.CursorWrapper _c = null;
SQL.CursorWrapper _c2 = null;
int _vnuevoorden = 0;
String _fecha = "";
String _ahora = "";
List _args = null;
_c2 = new SQL.CursorWrapper();
_c = new SQL.CursorWrapper();
// With network GPS in use, the route row first receives the current position through
// _updategeoruta, which waits one second for a fix.
if ((mostCurrent._main._g_geo).equals("SI") && (mostCurrent._main._g_gpsred).equals("SI")) { 
_updategeoruta();
 };
if (mostCurrent._spmotivosnoventa.getSelectedItem().equals("SIN MOTIVO DE NO VENTA")) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE rutasclientespda SET rutordennuevo = 0, motdes = '', motobs = '', motid = 0, rutfecmov = '' WHERE id = "+BA.NumberToString(mostCurrent._main._g_rutaseleccionada)+" AND cliid = '"+mostCurrent._main._g_clienteseleccionado+"'");
_l_activity = (int) (0);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Clientes de la Ruta"));
mostCurrent._ltvrutasclientes.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spestados.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spindicerutas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbcliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spmotivosnoventa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edmotivo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnaceptar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_c.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM motivosnoventa WHERE motdes = ?",new String[]{mostCurrent._spmotivosnoventa.getSelectedItem()}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
// When main's _g_rutordenar is 1, the client is given a place in the new visit order. Otherwise
// rutordennuevo is stored as 0.
if (mostCurrent._main._g_rutordenar==1) { 
// Next free visit order for the route, unless the client already has one
_c2.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM rutasclientespda WHERE id = "+BA.NumberToString(mostCurrent._main._g_rutaseleccionada)+" ORDER BY rutordennuevo DESC")));
// Worked example: if the highest rutordennuevo on the route is 5, the client gets 6. If this
// client's row already holds 3, the second query keeps 3, so saving a reason again does not move
// the client. A route with no rows gives 1.
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
_vnuevoorden = (int) (_c2.GetInt("rutordennuevo")+1);
 }else {
_vnuevoorden = (int) (1);
 };
_c2.Close();
_c2.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM rutasclientespda WHERE id = "+BA.NumberToString(mostCurrent._main._g_rutaseleccionada)+" AND cliid = '"+mostCurrent._main._g_clienteseleccionado+"'")));
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
if (_c2.GetInt("rutordennuevo")!=0) { 
_vnuevoorden = (int) (_c2.GetInt("rutordennuevo"));
 };
 };
_c2.Close();
 }else {
_vnuevoorden = (int) (0);
 };
// The date is built as day/month/year without zero padding, so day 7 of month 3 gives a string
// starting 7/3/. The time uses DateTime.Time's current format.
_fecha = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_ahora = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The argument order must match the ? placeholders: time, reason description, observation, date,
// then client id. The order number and motid are concatenated into the SQL text instead.
_args = new List();
_args.Initialize();
_args.Add(_ahora);
_args.Add(mostCurrent._spmotivosnoventa.getSelectedItem());
_args.Add(mostCurrent._edmotivo.getText().trim().toUpperCase());
_args.Add(_fecha);
_args.Add(mostCurrent._main._g_clienteseleccionado);
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE rutasclientespda SET rutordennuevo = "+BA.NumberToString(_vnuevoorden)+", ruthormov = ?, motdes = ?, motobs = ?, motid = "+_c.GetString("motid")+", rutfecmov = ? WHERE id = "+BA.NumberToString(mostCurrent._main._g_rutaseleccionada)+" AND cliid = ?",_args);
 };
// Closed on both paths, including when no reason row matched.
_c.Close();
_l_activity = (int) (0);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Clientes de la Ruta"));
mostCurrent._ltvrutasclientes.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spestados.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spindicerutas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbcliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spmotivosnoventa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edmotivo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnaceptar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_cargarclientes();
return "";
}
/**
 * Leaves the no-sale panel without saving anything and without reloading the list.
 */
public static String  _btncancelar_click() throws Exception{
_l_activity = (int) (0);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Clientes de la Ruta"));
mostCurrent._ltvrutasclientes.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spestados.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spindicerutas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbcliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spmotivosnoventa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edmotivo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnaceptar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Fills the state filter. _cargarclientes switches on each entry's position, so inserting or
 * reordering entries changes which filter applies.
 */
public static String  _loadestados() throws Exception{
mostCurrent._spestados.Clear();
mostCurrent._spestados.Add("TODOS");
mostCurrent._spestados.Add("VENTAS");
mostCurrent._spestados.Add("NO VENTAS");
mostCurrent._spestados.Add("NO VISITAS");
mostCurrent._spestados.Add("SIN TELEFONO");
mostCurrent._spestados.Add("SIN GEO");
mostCurrent._spestados.setSelectedIndex((int) (0));
return "";
}
public static String  _loadindicerutas() throws Exception{
int _i = 0;
mostCurrent._spindicerutas.Clear();
mostCurrent._spindicerutas.Add("TODOS");
// Letters A to Z
{
final int step4 = 1;
final int limit4 = (int) (90);
_i = (int) (65) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
mostCurrent._spindicerutas.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_i)));
 }
};
// Digits 0 to 9
{
final int step7 = 1;
final int limit7 = (int) (9);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
mostCurrent._spindicerutas.Add(BA.NumberToString(_i));
 }
};
mostCurrent._spindicerutas.setSelectedIndex((int) (0));
return "";
}
/**
 * Rebuilds the list from rutasclientespda for main's _g_rutaseleccionada, ordered by rutorden,
 * applying the initial and state filters. For each route row it reads the client from clientes to
 * set the Geo and Tel labels and the second-line text. It then adds two items that both carry the
 * client id, so each client takes two consecutive positions. A progress dialog is shown and
 * _l_procesandogrilla stays true for the whole load.
 */
public static String  _cargarclientes() throws Exception{
SQL.CursorWrapper _c = null;
SQL.CursorWrapper _cr = null;
String _filtro = "";
String _filtroindice = "";
CanvasWrapper.BitmapWrapper _b1 = null;
CanvasWrapper.BitmapWrapper _b2 = null;
CanvasWrapper.BitmapWrapper _b3 = null;
String _lbl = "";
String _lbl2 = "";
String _dir = "";
int _i = 0;
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.True;
// The dialog cannot be cancelled, and DoEvents lets it appear before the queries start.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Cargando ruta..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
_c = new SQL.CursorWrapper();
_cr = new SQL.CursorWrapper();
_filtro = "";
_b1 = new CanvasWrapper.BitmapWrapper();
_b2 = new CanvasWrapper.BitmapWrapper();
_b3 = new CanvasWrapper.BitmapWrapper();
// Three status icons from the assets: venta.png for a sale, noventa.png for a recorded no-sale
// reason, and novisita.png otherwise.
_b1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"noventa.png");
_b2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venta.png");
_b3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"novisita.png");
mostCurrent._ltvrutasclientes.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvrutasclientes.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._ltvrutasclientes.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvrutasclientes.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvrutasclientes.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvrutasclientes.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._spindicerutas.getSelectedIndex()!=-1 && mostCurrent._spindicerutas.getSelectedIndex()!=0) { 
_filtroindice = " AND cliraz like '"+mostCurrent._spindicerutas.getSelectedItem()+"%'";
 }else {
_filtroindice = "";
 };
switch (BA.switchObjectToInt(mostCurrent._spestados.getSelectedIndex(),-1,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
_filtro = "";
 break; }
case 1: {
_filtro = "";
 break; }
case 2: {
_filtro = " AND rutasclientespda.rutventa = 1";
 break; }
case 3: {
_filtro = " AND rutasclientespda.rutventa = 0 AND rutasclientespda.motid <> 0";
 break; }
case 4: {
_filtro = " AND rutasclientespda.rutventa = 0 AND rutasclientespda.motid = 0";
 break; }
case 5: {
_filtro = "";
 break; }
case 6: {
_filtro = "";
 break; }
default: {
 break; }
}
;
mostCurrent._ltvrutasclientes.Clear();
// Filters are concatenated straight into the query. With VENTAS and initial B, the condition
// becomes id = route AND rutasclientespda.rutventa = 1 AND cliraz like 'B%'.
_cr.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM rutasclientespda WHERE id = "+BA.NumberToString(mostCurrent._main._g_rutaseleccionada)+_filtro+_filtroindice+" ORDER BY rutorden")));
if (_cr.getRowCount()>0) { 
final int step15 = 1;
final int limit15 = (int) (_cr.getRowCount()-1);
_i = (int) (0) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))  ) {
_cr.setPosition(_i);
// DoEvents on each row keeps the progress dialog responsive on long routes.
anywheresoftware.b4a.keywords.Common.DoEvents();
// The labels default to SI and the text to empty. A route row whose client is missing from
// clientes still appears, with Geo: SI / Tel: SI and a first line of just "...".
_lbl = "Geo: SI";
_lbl2 = "Tel: SI";
_dir = "";
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM clientes WHERE cliid = '"+_cr.GetString("cliid")+"'")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
// Geo is NO only when both latitude and longitude are blank. A single blank coordinate still
// counts as located.
if (_c.GetString("clilatitud").trim().equals("") && _c.GetString("clilongitud").trim().equals("")) { 
_lbl = "Geo: NO";
 };
if (_c.GetString("clitel").trim().equals("")) { 
_lbl2 = "Tel: NO";
 };
// With _g_verdomicilio SI the item line repeats the client name from clientes; otherwise it shows
// the address from clidir.
if ((mostCurrent._main._g_verdomicilio).equals("SI")) { 
_dir = _c.GetString("cliraz");
 }else {
_dir = _c.GetString("clidir");
 };
 };
_c.Close();
// Rows 4 and 5 of the state filter show only clients without phone or without location
if ((mostCurrent._main._g_verdomicilio).equals("SI")) { 
// A row is shown when the state index is below 4 (those were already filtered in SQL), or when SIN
// TELEFONO is chosen and the phone is blank, or when SIN GEO is chosen and the location is blank.
// The icon is chosen by rutventa first and then by motid.
if (mostCurrent._spestados.getSelectedIndex()<4 || (mostCurrent._spestados.getSelectedIndex()==4 && _lbl2.equals("Tel: NO")) || (mostCurrent._spestados.getSelectedIndex()==5 && _lbl.equals("Geo: NO"))) { 
if (_cr.GetInt("rutventa")==1) { 
mostCurrent._ltvrutasclientes.AddSingleLine2(BA.ObjectToCharSequence(_cr.GetString("cliraz")),(Object)(_cr.GetString("cliid")));
// The text returned by _general._leftchars for 23 characters, plus a trailing "...", forms the
// item's first line. The labels form the second line, for example "Geo: NO / Tel: SI".
mostCurrent._ltvrutasclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_dir,(long) (23))+"..."),BA.ObjectToCharSequence(_lbl+" / "+_lbl2),(android.graphics.Bitmap)(_b2.getObject()),(Object)(_cr.GetString("cliid")));
 }else if (_cr.GetInt("motid")!=0) { 
mostCurrent._ltvrutasclientes.AddSingleLine2(BA.ObjectToCharSequence(_cr.GetString("cliraz")),(Object)(_cr.GetString("cliid")));
mostCurrent._ltvrutasclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_dir,(long) (23))+"..."),BA.ObjectToCharSequence(_lbl+" / "+_lbl2),(android.graphics.Bitmap)(_b1.getObject()),(Object)(_cr.GetString("cliid")));
 }else {
mostCurrent._ltvrutasclientes.AddSingleLine2(BA.ObjectToCharSequence(_cr.GetString("cliraz")),(Object)(_cr.GetString("cliid")));
mostCurrent._ltvrutasclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_dir,(long) (23))+"..."),BA.ObjectToCharSequence(_lbl+" / "+_lbl2),(android.graphics.Bitmap)(_b3.getObject()),(Object)(_cr.GetString("cliid")));
 };
 };
 }else if (mostCurrent._spestados.getSelectedIndex()<4 || (mostCurrent._spestados.getSelectedIndex()==4 && _lbl2.equals("Tel: NO")) || (mostCurrent._spestados.getSelectedIndex()==5 && _lbl.equals("Geo: NO"))) { 
if (_cr.GetInt("rutventa")==1) { 
mostCurrent._ltvrutasclientes.AddSingleLine2(BA.ObjectToCharSequence("("+_cr.GetString("clicod").trim()+") "+_cr.GetString("cliraz")),(Object)(_cr.GetString("cliid")));
mostCurrent._ltvrutasclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_dir,(long) (23))+"..."),BA.ObjectToCharSequence(_lbl+" / "+_lbl2),(android.graphics.Bitmap)(_b2.getObject()),(Object)(_cr.GetString("cliid")));
 }else if (_cr.GetInt("motid")!=0) { 
mostCurrent._ltvrutasclientes.AddSingleLine2(BA.ObjectToCharSequence("("+_cr.GetString("clicod").trim()+") "+_cr.GetString("cliraz")),(Object)(_cr.GetString("cliid")));
mostCurrent._ltvrutasclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_dir,(long) (23))+"..."),BA.ObjectToCharSequence(_lbl+" / "+_lbl2),(android.graphics.Bitmap)(_b1.getObject()),(Object)(_cr.GetString("cliid")));
 }else {
mostCurrent._ltvrutasclientes.AddSingleLine2(BA.ObjectToCharSequence("("+_cr.GetString("clicod").trim()+") "+_cr.GetString("cliraz")),(Object)(_cr.GetString("cliid")));
mostCurrent._ltvrutasclientes.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_dir,(long) (23))+"..."),BA.ObjectToCharSequence(_lbl+" / "+_lbl2),(android.graphics.Bitmap)(_b3.getObject()),(Object)(_cr.GetString("cliid")));
 };
 };
 }
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
// An empty query result adds a placeholder whose value is -1, which the item click ignores. If
// every row is dropped by the phone or location test, the list is left empty with no placeholder.
mostCurrent._ltvrutasclientes.AddSingleLine2(BA.ObjectToCharSequence("No existen clientes."),(Object)(-1));
 };
_cr.Close();
// Restores the position saved by the item click. The filter handlers reset _g_auxind to 0 because
// positions shift when the filter changes.
mostCurrent._ltvrutasclientes.SetSelection(mostCurrent._main._g_auxind);
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Fills the reason spinner with SIN MOTIVO DE NO VENTA followed by each reason from
 * motivosnoventa, sorted by description, and selects the one whose motid equals _vmotid. When the
 * table is empty, a "Sin motivos." entry follows the first.
 */
public static String  _loadmotivos(int _vmotid) throws Exception{
SQL.CursorWrapper _c = null;
int _selind = 0;
int _i = 0;
_c = new SQL.CursorWrapper();
mostCurrent._spmotivosnoventa.Clear();
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM motivosnoventa ORDER BY motdes")));
mostCurrent._spmotivosnoventa.Add("SIN MOTIVO DE NO VENTA");
if (_c.getRowCount()>0) { 
_selind = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_c.setPosition(_i);
mostCurrent._spmotivosnoventa.Add(_c.GetString("motdes"));
// _selind keeps the cursor row of the match. Worked example: reasons A (motid 4) and B (motid 9)
// with _vmotid 9 give _selind 1, so index 2 is selected below. If nothing matches, _selind stays 0
// and the first reason is selected.
if (_c.GetInt("motid")==_vmotid) { 
_selind = _i;
 };
 }
};
 }else {
mostCurrent._spmotivosnoventa.Add("Sin motivos.");
_selind = (int) (0);
 };
_c.Close();
// _vmotid 0 selects the no-reason entry, which _btnaceptar_click treats as clearing the stored
// reason.
if (_vmotid==0) { 
mostCurrent._spmotivosnoventa.setSelectedIndex((int) (0));
 }else {
// Index 0 is the "no reason" entry, so reasons start at 1
mostCurrent._spmotivosnoventa.setSelectedIndex((int) (_selind+1));
 };
return "";
}
/**
 * Starts the remote query state machine and returns it wrapped, so a caller can WaitFor its
 * complete event. The value returned with that event is SI when the response was received and
 * stored, and NO otherwise.
 */
public static Common.ResumableSubWrapper  _executeremotequery(String _query,String _jobname) throws Exception{
ResumableSub_ExecuteRemoteQuery rsub = new ResumableSub_ExecuteRemoteQuery(null,_query,_jobname);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static String  _fusedlocationprovider1_connectionfailed(int _errorcode) throws Exception{
// Retry the connection on error code 7
switch (BA.switchObjectToInt(_errorcode,7)) {
case 0:
_fusedlocation.Connect();
 break;
default:
 break;
}
;
return "";
}
/**
 * Once connected, requests updates every 500 ms with a smallest displacement of 0, so fixes are
 * not held back by distance.
 */
public static String  _fusedlocationprovider1_connectionsuccess() throws Exception{
LocationRequest _req = null;
_req = new LocationRequest();
_req.Initialize();
_req.SetInterval(500L);
_req.SetPriority(100);
_req.SetSmallestDisplacement((float) (0));
_fusedlocation.RequestLocationUpdates(_req.getObject());
return "";
}
public static String  _fusedlocationprovider1_connectionsuspended(int _cause) throws Exception{
switch (BA.switchObjectToInt(_cause,2,1)) {
case 0:
 break;
case 1:
 break;
}
;
return "";
}
/**
 * Each fix overwrites main's _g_latitud and _g_longitud as strings. The GEO updates read them
 * after their one-second wait and clear them after saving, so an empty pair means no fix has
 * arrived since the last save.
 */
public static String  _fusedlocationprovider1_locationchanged(LocationWrapper _location) throws Exception{
_currentlocation = _location;
mostCurrent._main._g_latitud = BA.NumberToString(_currentlocation.getLatitude());
mostCurrent._main._g_longitud = BA.NumberToString(_currentlocation.getLongitude());
return "";
}
/**
 * Runs through initializeGlobals before _activity_create for each new instance. It creates fresh
 * view wrappers for the layout to bind and resets the tapped position, panel flag and busy flags.
 * Main's _g_auxind is not reset here.
 */
public static String  _globals() throws Exception{
mostCurrent._ltvrutasclientes = new ListViewWrapper();
_l_indice = (int) (0);
mostCurrent._spestados = new SpinnerWrapper();
mostCurrent._edmotivo = new EditTextWrapper();
mostCurrent._btnaceptar = new ButtonWrapper();
mostCurrent._btncancelar = new ButtonWrapper();
mostCurrent._spmotivosnoventa = new SpinnerWrapper();
mostCurrent._lbcliente = new LabelWrapper();
_l_activity = (int) (0);
mostCurrent._spindicerutas = new SpinnerWrapper();
_l_procesando = (int) (0);
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
return "";
}
public static String  _ltvrutasclientes_itemclick(int _position,Object _value) throws Exception{
// Taps on the placeholder (value -1) are ignored. Otherwise the position is kept for the menu
// handlers and for reselection after a reload, and the options menu opens. Both rows of a client
// give the same client id.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ltvrutasclientes.GetItem(_position).equals(-1))) { 
_l_indice = _position;
mostCurrent._main._g_auxind = _l_indice;
mostCurrent._activity.OpenMenu();
 };
return "";
}
public static String  _ltvrutasclientes_itemlongclick(int _position,Object _value) throws Exception{
// Only when _g_andina is SI does a long press open qrcodigo for the pressed client.
if ((mostCurrent._main._g_andina).equals("SI")) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ltvrutasclientes.GetItem(_position).equals(-1))) { 
_l_indice = _position;
mostCurrent._main._g_auxind = _l_indice;
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"qrcodigo");
 };
 };
return "";
}
/**
 * Route-wide screens such as this and the next two start without reading the selected client.
 */
public static String  _mnuconsolidado_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"consolidadoxruta");
return "";
}
public static String  _mnuctacte_click() throws Exception{
// Like most client actions, this copies the id at _l_indice into main's _g_clienteseleccionado
// before starting the next screen.
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ctacte");
return "";
}
public static String  _mnuctacteruta_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ctactegeneral");
return "";
}
public static String  _mnudescuentos_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"clientescondescuento");
return "";
}
public static String  _mnudocanteriores_click() throws Exception{
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"docanteriores");
return "";
}
public static String  _mnuencuestas_click() throws Exception{
// The flag is tested again here although the menu entry is only added when it is SI.
if ((mostCurrent._main._g_encuestas).equals("SI")) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"encuestascliente2");
 };
return "";
}
public static String  _mnuequipos_click() throws Exception{
if ((mostCurrent._main._g_aquapda).equals("SI") || (mostCurrent._main._g_andina).equals("SI")) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"equipos");
 };
return "";
}
public static String  _mnufactura_click() throws Exception{
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"facturas");
return "";
}
public static String  _mnugeoreferenciar_click() throws Exception{
// Without network GPS, the geocliente screen handles the capture. With network GPS, the
// fused-location position is saved directly by _updategeocliente.
if ((mostCurrent._main._g_geo).equals("SI")) { 
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._g_gpsred).equals("SI"))) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"geocliente");
 }else {
_updategeocliente();
 };
 };
return "";
}
/**
 * Copies the client's stored coordinates into main's _g_latitud and _g_longitud, the same fields
 * the location callback writes. When both are present and a network connection exists, it opens a
 * navigation URI through an app chooser and returns the string form of True after closing the
 * cursor. Every other path shows a message and returns an empty string.
 */
public static String  _mnuguiar_click() throws Exception{
SQL.CursorWrapper _c = null;
IntentWrapper _in = null;
_in = new IntentWrapper();
_c = new SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM clientes WHERE cliid = '"+BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice))+"'")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._main._g_latitud = _c.GetString("clilatitud").trim();
mostCurrent._main._g_longitud = _c.GetString("clilongitud").trim();
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._g_latitud).equals("")) && anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._g_longitud).equals(""))) { 
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
_in.Initialize(_in.ACTION_VIEW,"google.navigation:q="+mostCurrent._main._g_latitud+","+mostCurrent._main._g_longitud);
_in.WrapAsIntentChooser("Seleccionar App");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
_c.Close();
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El cliente no se encuentra georeferenciado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 };
_c.Close();
return "";
}
public static String  _mnuinformacion_click() throws Exception{
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"infoclientelista");
return "";
}
public static String  _mnuinforuta_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"inforuta");
return "";
}
/**
 * Opens mapa only for a client with coordinates and only with a network connection. Unlike
 * _mnuguiar, it reads the coordinates from the cursor without copying them into main.
 */
public static String  _mnumapa_click() throws Exception{
SQL.CursorWrapper _c = null;
String _q = "";
_c = new SQL.CursorWrapper();
_q = "SELECT * FROM clientes WHERE cliid = '"+BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice))+"'";
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery(_q)));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
if (anywheresoftware.b4a.keywords.Common.Not(_c.GetString("clilatitud").trim().equals("")) && anywheresoftware.b4a.keywords.Common.Not(_c.GetString("clilongitud").trim().equals(""))) { 
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"mapa");
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El cliente no se encuentra georeferenciado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 };
_c.Close();
return "";
}
/**
 * Switches to the no-sale panel for the tapped client, filled with its stored reason and
 * observation. The panel opens only when the route row shows rutventa 0; a client with a sale gets
 * a message instead. _l_activity is set to 1 before any of these checks, so the next Back takes
 * the restore-the-list branch.
 */
public static String  _mnunoventa_click() throws Exception{
SQL.CursorWrapper _c = null;
SQL.CursorWrapper _cr = null;
_l_activity = (int) (1);
_c = new SQL.CursorWrapper();
_cr = new SQL.CursorWrapper();
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
// The placeholder's value -1 becomes the string "-1" here, and everything is skipped.
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._g_clienteseleccionado).equals(BA.NumberToString(-1)))) { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT cliid, clicod, cliraz, clidir, clitel, clitel FROM clientes WHERE cliid = '"+mostCurrent._main._g_clienteseleccionado+"'")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
// The label shows code, name, address and phone on separate lines. A client missing from clientes
// leaves it blank.
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence("C\u00f3digo: "+_c.GetString("clicod")+"\n"+_c.GetString("cliraz")+"\n"+_c.GetString("clidir")+"\nTel: "+_c.GetString("clitel")));
 }else {
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(""));
 };
_c.Close();
_cr.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT rutventa, motid, motobs FROM rutasclientespda WHERE id = "+BA.NumberToString(mostCurrent._main._g_rutaseleccionada)+" AND cliid = '"+mostCurrent._main._g_clienteseleccionado+"'")));
if (_cr.getRowCount()>0) { 
_cr.setPosition((int) (0));
if (_cr.GetInt("rutventa")==0) { 
// motid 0 means no reason is stored, so the spinner starts on the no-reason entry with an empty
// observation. Otherwise both are restored from the route row.
if (_cr.GetInt("motid")==0) { 
_loadmotivos((int) (0));
mostCurrent._edmotivo.setText(BA.ObjectToCharSequence(""));
 }else {
_loadmotivos(_cr.GetInt("motid"));
mostCurrent._edmotivo.setText(BA.ObjectToCharSequence(_cr.GetString("motobs")));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Seleccionar no Venta"));
mostCurrent._ltvrutasclientes.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spestados.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spindicerutas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbcliente.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spmotivosnoventa.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edmotivo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnaceptar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El cliente posee venta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 };
_cr.Close();
 };
return "";
}
public static String  _mnupagos_click() throws Exception{
if ((mostCurrent._main._g_pagos).equals("SI")) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pagos");
 };
return "";
}
/**
 * Runs the order flow as a resumable sub because it may wait for a remote query. This call returns
 * at the first wait, and the flow continues when the query completes.
 */
public static void  _mnupedido_click() throws Exception{
ResumableSub_mnuPedido_Click rsub = new ResumableSub_mnuPedido_Click(null);
rsub.resume(processBA, null);
}
public static void  _complete(String _result) throws Exception{
}
public static String  _mnuretornables_click() throws Exception{
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"retornables");
return "";
}
public static String  _mnuventasmescerrado_click() throws Exception{
// Requires a network connection. Sets main's _g_tipoinformecierre to 0 before opening the report
// for the tapped client.
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
mostCurrent._main._g_tipoinformecierre = (int) (0);
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"indicadoresdisonlineclientes2");
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("ADI"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Same checks as _mnuguiar, but it opens a street-level view URI for the stored coordinates.
 */
public static String  _mnuvercliente_click() throws Exception{
SQL.CursorWrapper _c = null;
IntentWrapper _in = null;
_in = new IntentWrapper();
_c = new SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM clientes WHERE cliid = '"+BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice))+"'")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._main._g_latitud = _c.GetString("clilatitud").trim();
mostCurrent._main._g_longitud = _c.GetString("clilongitud").trim();
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._g_latitud).equals("")) && anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._g_longitud).equals(""))) { 
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
_in.Initialize(_in.ACTION_VIEW,"google.streetview:cbll="+mostCurrent._main._g_latitud+","+mostCurrent._main._g_longitud);
_in.WrapAsIntentChooser("Seleccionar App");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
_c.Close();
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El cliente no se encuentra georeferenciado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 };
_c.Close();
return "";
}
public static String  _mnuvpda_click() throws Exception{
// Unlike most client actions, this one skips the -1 placeholder before starting vpdacuenta.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ltvrutasclientes.GetItem(_l_indice).equals(-1))) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"vpdacuenta");
 };
return "";
}
/**
 * Saves the current fused-location position as the tapped client's coordinates. After a one-second
 * wait it writes them to clientes in _sql and records the change in clientesmodificaciones in
 * _sqlmovimientos, updating the client's row if one exists and inserting one otherwise. The pair
 * is then cleared, so the next save needs a new fix. If no fix has arrived, nothing is saved, but
 * the list still reloads.
 */
public static String  _updategeocliente() throws Exception{
SQL.CursorWrapper _c = null;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ltvrutasclientes.GetItem(_l_indice).equals(-1))) { 
mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
// This dialog can be cancelled, unlike the one shown while the list loads.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Actualizando GEO..."),anywheresoftware.b4a.keywords.Common.True);
// Give the location provider time to report a position
mostCurrent._general._delay(mostCurrent.activityBA,(long) (1000));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._g_latitud).equals("")) && anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._g_longitud).equals(""))) { 
_c = new SQL.CursorWrapper();
mostCurrent._main._sql.ExecNonQuery("UPDATE clientes SET clilatitud = '"+mostCurrent._main._g_latitud+"', clilongitud = '"+mostCurrent._main._g_longitud+"' WHERE cliid = '"+mostCurrent._main._g_clienteseleccionado+"'");
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT cliid FROM clientesmodificaciones WHERE cliid = '"+mostCurrent._main._g_clienteseleccionado+"'")));
if (_c.getRowCount()>0) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE clientesmodificaciones SET clilatitud = '"+mostCurrent._main._g_latitud+"', clilongitud = '"+mostCurrent._main._g_longitud+"' WHERE cliid = '"+mostCurrent._main._g_clienteseleccionado+"'");
 }else {
mostCurrent._main._sqlmovimientos.ExecNonQuery("INSERT INTO clientesmodificaciones (cliid, clilatitud, clilongitud) VALUES ('"+mostCurrent._main._g_clienteseleccionado+"','"+mostCurrent._main._g_latitud+"','"+mostCurrent._main._g_longitud+"')");
 };
_c.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ubicaci\u00f3n obtenida: \nLAT: "+mostCurrent._main._g_latitud+"\nLON: "+mostCurrent._main._g_longitud),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._g_latitud = "";
mostCurrent._main._g_longitud = "";
 };
// Reloads so the Geo label of the updated client changes to SI.
_cargarclientes();
 };
return "";
}
/**
 * Follows the same wait-and-save steps as _updategeocliente, but stores the position on the route
 * row of main's selected route and client. That client was set by _mnunoventa. This method does
 * not reload the list, because _btnaceptar_click reloads it afterwards.
 */
public static String  _updategeoruta() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Actualizando GEO..."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._general._delay(mostCurrent.activityBA,(long) (1000));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._g_latitud).equals("")) && anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._g_longitud).equals(""))) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE rutasclientespda SET latitud = '"+mostCurrent._main._g_latitud+"', longitud = '"+mostCurrent._main._g_longitud+"' WHERE id = "+BA.NumberToString(mostCurrent._main._g_rutaseleccionada)+" AND cliid = '"+mostCurrent._main._g_clienteseleccionado+"'");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ubicaci\u00f3n obtenida: \nLAT: "+mostCurrent._main._g_latitud+"\nLON: "+mostCurrent._main._g_longitud),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._g_latitud = "";
mostCurrent._main._g_longitud = "";
 };
return "";
}
/**
 * Creates the location wrappers once per process. _activity_create initializes and connects the
 * provider only when the GPS flags allow.
 */
public static String  _process_globals() throws Exception{
_fusedlocation = new FusedLocationProviderWrapper();
_currentlocation = new LocationWrapper();
return "";
}
public static String  _spestados_itemclick(int _position,Object _value) throws Exception{
// Changing the state filter resets the remembered position to 0 before reloading, since old
// positions no longer match the rows.
mostCurrent._main._g_auxind = (int) (0);
_cargarclientes();
return "";
}
public static String  _spindicerutas_itemclick(int _position,Object _value) throws Exception{
// Same reset for the initial filter, for the same reason.
mostCurrent._main._g_auxind = (int) (0);
_cargarclientes();
return "";
}

    /**
     * State machine for the order flow. resume loops over state, where continue moves to the next
     * state at once. A break leaves the switch and returns, which either ends the flow or suspends
     * it until WaitFor calls resume again with the awaited result. catchState names the state to
     * jump to when an exception is thrown inside a guarded region; when it is 0, the exception is
     * rethrown.
     */
    public static class ResumableSub_mnuPedido_Click extends BA.ResumableSub {
        /**
         * _l_resenc holds the pending-survey code, _l_resulta the dialog answer, and _result the
         * SI or NO text returned by the remote query.
         */
        int _l_resenc = 0;
        int _l_resulta = 0;
        String _l_fecha = "";
        String _result = "";
        rutasclientes parent;

        public ResumableSub_mnuPedido_Click(rutasclientes parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                _l_resenc = 0;
                                // The client is taken from the list at _l_indice and kept in main
                                // for every later step.
                                mostCurrent._main._g_clienteseleccionado = BA.ObjectToString(mostCurrent._ltvrutasclientes.GetItem(_l_indice));
                                continue;
                            case 1:
                                state = 4;
                                // With _g_andina SI, the client's discounts are shown first.
                                if ((mostCurrent._main._g_andina).equals("SI")) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                mostCurrent._general._showclientdiscounts(mostCurrent.activityBA, mostCurrent._main._g_clienteseleccionado);
                                continue;
                            case 4:
                                state = 33;
                                // Surveys are checked only when _g_encuestas is SI; otherwise the
                                // flow jumps straight to state 33.
                                if ((mostCurrent._main._g_encuestas).equals("SI")) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                _l_resenc = mostCurrent._general.getPendingSurveyState(mostCurrent.activityBA, mostCurrent._main._g_clienteseleccionado);
                                _l_resulta = 0;
                                continue;
                            case 7:
                                // 0: nothing pending, 1: pending, 2: mandatory pending, 3: required questions
                                state = 32;
                                // Any other code skips the prompts and carries on as if nothing
                                // were pending.
                                switch (_l_resenc) {
                                    case 0:
                                        state = 9;
                                        break;
                                    case 1:
                                        state = 11;
                                        break;
                                    case 2:
                                        state = 17;
                                        break;
                                    case 3:
                                        state = 25;
                                        break;
                                    default:
                                        break;
                                }
                                continue;
                            case 9:
                                state = 32;
                                continue;
                            // For ordinary pending surveys the answer decides the path. Encuestar
                            // opens encuestascliente2 and ends the flow there, while any other
                            // answer continues to the order screen.
                            case 11:
                                state = 12;
                                _l_resulta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("El cliente posee encuestas sin responder."), BA.ObjectToCharSequence("Ventas PDA"), "Encuestar", "", "M\u00e1s tarde", anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "logoventaspda.png").getObject(), mostCurrent.activityBA);
                                continue;
                            case 12:
                                state = 15;
                                if (_l_resulta == anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                                    state = 14;
                                }
                                continue;
                            case 14:
                                state = 15;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "encuestascliente2");
                                break;
                            case 15:
                                state = 32;
                                continue;
                            // For mandatory surveys both answers end the flow. Encuestar opens
                            // encuestascliente2, and declining returns without opening any order
                            // screen. Case 25, for answered surveys with required questions, works
                            // the same way.
                            case 17:
                                state = 18;
                                _l_resulta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("El cliente posee encuestas OBLIGATORIAS sin responder."), BA.ObjectToCharSequence("Ventas PDA"), "Encuestar", "", "M\u00e1s tarde", anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "logoventaspda.png").getObject(), mostCurrent.activityBA);
                                continue;
                            case 18:
                                state = 23;
                                if (_l_resulta == anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                                    state = 20;
                                    continue;
                                }
                                state = 22;
                                continue;
                            case 20:
                                state = 23;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "encuestascliente2");
                                // A break with no WaitFor ends the flow here; state 23 is stored
                                // but is never resumed.
                                break;
                            case 22:
                                state = 23;
                                break;
                            case 23:
                                state = 32;
                                continue;
                            case 25:
                                state = 26;
                                _l_resulta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("El cliente posee encuestas respondidas con preguntas requeridas."), BA.ObjectToCharSequence("Ventas PDA"), "Encuestar", "", "M\u00e1s tarde", anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "logoventaspda.png").getObject(), mostCurrent.activityBA);
                                continue;
                            case 26:
                                state = 31;
                                if (_l_resulta == anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                                    state = 28;
                                    continue;
                                }
                                state = 30;
                                continue;
                            case 28:
                                state = 31;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "encuestascliente2");
                                break;
                            case 30:
                                state = 31;
                                break;
                            case 31:
                                state = 32;
                                continue;
                            case 32:
                                state = 33;
                                continue;
                            // Picks the order path. With _g_andina SI, remote messages are checked
                            // first against one table. Otherwise, with _g_dsc SI, the same check
                            // runs against another table. Otherwise pedidos opens directly at
                            // state 90.
                            case 33:
                                state = 92;
                                if ((mostCurrent._main._g_andina).equals("SI")) {
                                    state = 35;
                                    continue;
                                }
                                state = 61;
                                continue;
                            case 35:
                                state = 36;
                                continue;
                            case 36:
                                state = 59;
                                // From here until state 59, an exception thrown lands in state 58,
                                // which still opens pedidos.
                                catchState = 58;
                                state = 38;
                                continue;
                            case 38:
                                state = 39;
                                catchState = 58;
                                continue;
                            case 39:
                                state = 56;
                                if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) {
                                    state = 41;
                                    continue;
                                }
                                state = 55;
                                continue;
                            // Marks the flow busy so Back is ignored and builds today's date
                            // string with _getdatestringfromdays(0). It then waits for the remote
                            // query's complete event: the break suspends here, and state 93 stores
                            // the returned SI or NO in _result before moving on to 42.
                            case 41:
                                state = 42;
                                _l_procesando = 1;
                                _l_fecha = "";
                                _l_fecha = mostCurrent._general._getdatestringfromdays(mostCurrent.activityBA, 0);
                                anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _executeremotequery("SELECT * FROM edasa_mensajesclientes WHERE idDistribuidor = " + BA.NumberToString(mostCurrent._main._g_nrodis) + " AND trim(idCliente) = '" + mostCurrent._main._g_clienteseleccionado.trim() + "' AND fechaHasta >= '" + _l_fecha + "'", "mensajes"));
                                state = 93;
                                break;
                            case 42:
                                state = 53;
                                // Only a SI result, meaning the messages were downloaded and
                                // stored, leads to the pending check. When
                                // _getpendingmessagestatus returns more than 0, mensajes opens
                                // instead of pedidos.
                                if (_result.equals("SI")) {
                                    state = 44;
                                    continue;
                                }
                                state = 52;
                                continue;
                            case 44:
                                state = 45;
                                continue;
                            case 45:
                                state = 50;
                                if (mostCurrent._general._getpendingmessagestatus(mostCurrent.activityBA, mostCurrent._main._g_clienteseleccionado) > 0) {
                                    state = 47;
                                    continue;
                                }
                                state = 49;
                                continue;
                            case 47:
                                state = 50;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "mensajes");
                                continue;
                            // Each exit from the remote branch clears _l_procesando before
                            // starting a screen, including the no-network path at 55 and the error
                            // path at 58.
                            case 49:
                                state = 50;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "pedidos");
                                continue;
                            case 50:
                                state = 53;
                                continue;
                            case 52:
                                state = 53;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "pedidos");
                                continue;
                            case 53:
                                state = 56;
                                continue;
                            case 55:
                                state = 56;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "pedidos");
                                continue;
                            case 56:
                                state = 59;
                                continue;
                            case 58:
                                state = 59;
                                catchState = 0;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "pedidos");
                                continue;
                            case 59:
                                state = 92;
                                catchState = 0;
                                continue;
                            case 61:
                                state = 62;
                                continue;
                            // The _g_dsc branch mirrors the one above, with its own states 64 to
                            // 90 and resume state 94.
                            case 62:
                                state = 91;
                                if ((mostCurrent._main._g_dsc).equals("SI")) {
                                    state = 64;
                                    continue;
                                }
                                state = 90;
                                continue;
                            case 64:
                                state = 65;
                                continue;
                            case 65:
                                state = 88;
                                catchState = 87;
                                state = 67;
                                continue;
                            case 67:
                                state = 68;
                                catchState = 87;
                                continue;
                            case 68:
                                state = 85;
                                if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) {
                                    state = 70;
                                    continue;
                                }
                                state = 84;
                                continue;
                            case 70:
                                state = 71;
                                _l_procesando = 1;
                                _l_fecha = "";
                                _l_fecha = mostCurrent._general._getdatestringfromdays(mostCurrent.activityBA, 0);
                                anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _executeremotequery("SELECT * FROM dsc_mensajesclientes WHERE idDistribuidor = " + BA.NumberToString(mostCurrent._main._g_nrodis) + " AND trim(idCliente) = '" + mostCurrent._main._g_clienteseleccionado.trim() + "' AND fechaHasta >= '" + _l_fecha + "'", "mensajes"));
                                state = 94;
                                break;
                            case 71:
                                state = 82;
                                if (_result.equals("SI")) {
                                    state = 73;
                                    continue;
                                }
                                state = 81;
                                continue;
                            case 73:
                                state = 74;
                                continue;
                            case 74:
                                state = 79;
                                if (mostCurrent._general._getpendingmessagestatus(mostCurrent.activityBA, mostCurrent._main._g_clienteseleccionado) > 0) {
                                    state = 76;
                                    continue;
                                }
                                state = 78;
                                continue;
                            case 76:
                                state = 79;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "mensajes");
                                continue;
                            case 78:
                                state = 79;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "pedidos");
                                continue;
                            case 79:
                                state = 82;
                                continue;
                            case 81:
                                state = 82;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "pedidos");
                                continue;
                            case 82:
                                state = 85;
                                continue;
                            case 84:
                                state = 85;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "pedidos");
                                continue;
                            case 85:
                                state = 88;
                                continue;
                            case 87:
                                state = 88;
                                catchState = 0;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "pedidos");
                                continue;
                            case 88:
                                state = 91;
                                catchState = 0;
                                continue;
                            case 90:
                                state = 91;
                                _l_procesando = 0;
                                anywheresoftware.b4a.keywords.Common.StartActivity(processBA, "pedidos");
                                continue;
                            case 91:
                                state = 92;
                                continue;
                            case 92:
                                state = -1;
                                continue;
                            // Resume entry points after the WaitFor calls at states 41 and 70;
                            // result[0] is the text returned by the remote query.
                            case 93:
                                state = 42;
                                _result = (String) result[0];
                                continue;
                            case 94:
                                state = 71;
                                _result = (String) result[0];
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    // With a nonzero catchState the exception is recorded on processBA and the
                    // loop restarts at that state; otherwise the exception propagates to the
                    // caller.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * State machine that posts _query to a remote JSON endpoint and stores each returned message
     * in the mensajes table of _sqlmovimientos. It returns SI after a successful response, even
     * one with no rows. It returns NO when there is no network, when the job fails, or when an
     * exception is thrown. The loop bounds and _i are fields because the loop spans several
     * states.
     */
    public static class ResumableSub_ExecuteRemoteQuery extends BA.ResumableSub {
        int limit25;
        int step25;
        SQL.CursorWrapper _aux_msg = null;
        List _l_resultado = null;
        List _l_args = null;
        String _res = "";
        JSONParser _parser = null;
        httpjob _job = null;
        String _l_sql = "";
        int _i = 0;
        Map _m = null;
        rutasclientes parent;
        String _query;
        String _jobname;

        public ResumableSub_ExecuteRemoteQuery(rutasclientes parent, String _query, String _jobname) {
            this.parent = parent;
            this._query = _query;
            this._jobname = _jobname;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
                                break;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                // States 3 to 45 are guarded. An exception jumps to 47, which
                                // hides the dialog and returns NO.
                                state = 48;
                                catchState = 47;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 47;
                                continue;
                            case 4:
                                state = 45;
                                if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) {
                                    state = 6;
                                    continue;
                                }
                                state = 44;
                                continue;
                            // Shows a cancellable progress dialog and creates the job with
                            // _jobname and a request timeout of 4000 ms.
                            case 6:
                                state = 7;
                                anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Actualizando Mensajeria..."), anywheresoftware.b4a.keywords.Common.True);
                                _aux_msg = new SQL.CursorWrapper();
                                _l_resultado = new List();
                                _res = "";
                                _parser = new JSONParser();
                                _job = new httpjob();
                                _l_sql = "";
                                _job._initialize(processBA, _jobname, rutasclientes.getObject());
                                _job._getrequest().setTimeout(4000);
                                continue;
                            case 7:
                                state = 16;
                                // The endpoint depends on main's flags. _g_andina SI takes the
                                // first; otherwise _g_dsc SI takes the second, so _g_andina wins
                                // when both are SI.
                                if ((mostCurrent._main._g_andina).equals("SI")) {
                                    state = 9;
                                    continue;
                                }
                                state = 11;
                                continue;
                            case 9:
                                state = 16;
                                _job._poststring("http://api-a.example/json/query.php", _query);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 15;
                                if ((mostCurrent._main._g_dsc).equals("SI")) {
                                    state = 14;
                                }
                                continue;
                            case 14:
                                state = 15;
                                _job._poststring("http://api-b.example/json/query.php", _query);
                                continue;
                            case 15:
                                state = 16;
                                continue;
                            case 16:
                                state = 17;
                                // Suspends until the job's jobdone event. State 49 then takes the
                                // finished job from result[0] and continues at 17.
                                anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
                                state = 49;
                                break;
                            case 17:
                                state = 42;
                                if (_job._success) {
                                    state = 19;
                                    continue;
                                }
                                state = 41;
                                continue;
                            // The response body must be a JSON array. If NextArray cannot parse
                            // it, the exception lands in the NO path at 47.
                            case 19:
                                state = 20;
                                _res = _job._getstring();
                                _parser.Initialize(_res);
                                _l_resultado = _parser.NextArray();
                                continue;
                            case 20:
                                state = 39;
                                if (_l_resultado.getSize() > 0) {
                                    state = 22;
                                }
                                continue;
                            case 22:
                                state = 23;
                                continue;
                            case 23:
                                state = 38;
                                step25 = 1;
                                limit25 = _l_resultado.getSize() - 1;
                                _i = 0;
                                // The loop works through states: 50 tests _i against limit25, 25
                                // to 37 process one element, and 51 advances _i. With 3 elements
                                // limit25 is 2, so elements 0, 1 and 2 are handled.
                                state = 50;
                                continue;
                            case 25:
                                // Each received message is updated locally if it exists, inserted otherwise
                                state = 26;
                                _m = new Map();
                                // Each element is read as a map keyed by the remote field names,
                                // such as idMensaje, mensaje, fechaDesde and fechaHasta.
                                _m.setObject((Map.MyMap) _l_resultado.Get(_i));
                                _aux_msg.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM mensajes WHERE msgid = ?", new String[]{BA.ObjectToString(_m.Get("idMensaje"))}));
                                continue;
                            case 26:
                                state = 37;
                                if (_aux_msg.getRowCount() > 0) {
                                    state = 28;
                                    continue;
                                }
                                state = 30;
                                continue;
                            // An existing message gets its text, both dates and the obligation
                            // flag refreshed. Reply fields already stored locally are left alone.
                            case 28:
                                state = 37;
                                _aux_msg.Close();
                                _l_sql = "UPDATE mensajes SET mensaje = ?, fecdes = ?, fechas = ?, obligatoria = ? WHERE msgid = ?";
                                _l_args = new List();
                                _l_args.Initialize();
                                _l_args.Add(BA.ObjectToString(_m.Get("mensaje")));
                                // Dates are rearranged from the remote text. The result joins its
                                // last two characters, two characters taken by _mid from position
                                // 6, and its first four characters, separated by slashes. A
                                // year-first value therefore becomes day-first.
                                _l_args.Add(mostCurrent._general._rightchars(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaDesde")), 2L) + "/" + mostCurrent._general._mid(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaDesde")), 6, 2) + "/" + mostCurrent._general._leftchars(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaDesde")), 4L));
                                _l_args.Add(mostCurrent._general._rightchars(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaHasta")), 2L) + "/" + mostCurrent._general._mid(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaHasta")), 6, 2) + "/" + mostCurrent._general._leftchars(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaHasta")), 4L));
                                _l_args.Add(_m.Get("respuestaObligatoria"));
                                _l_args.Add(_m.Get("idMensaje"));
                                mostCurrent._main._sqlmovimientos.ExecNonQuery2(_l_sql, _l_args);
                                continue;
                            // A new message is inserted with all fourteen columns. The arguments
                            // are added in column order across states 30 to 36, so the reply value
                            // added in 33 or 35 must stay between hora and usuidres.
                            case 30:
                                state = 31;
                                _aux_msg.Close();
                                _l_sql = "INSERT INTO mensajes (msgid, disid, cliid, mensaje, fecdes, fechas, usuid, fecha, hora, respuesta, usuidres, fechares, horares, obligatoria)";
                                _l_sql = _l_sql + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                                _l_args = new List();
                                _l_args.Initialize();
                                _l_args.Add(_m.Get("idMensaje"));
                                _l_args.Add(_m.Get("idDistribuidor"));
                                _l_args.Add(BA.ObjectToString(_m.Get("idCliente")));
                                _l_args.Add(BA.ObjectToString(_m.Get("mensaje")));
                                _l_args.Add(mostCurrent._general._rightchars(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaDesde")), 2L) + "/" + mostCurrent._general._mid(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaDesde")), 6, 2) + "/" + mostCurrent._general._leftchars(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaDesde")), 4L));
                                _l_args.Add(mostCurrent._general._rightchars(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaHasta")), 2L) + "/" + mostCurrent._general._mid(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaHasta")), 6, 2) + "/" + mostCurrent._general._leftchars(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fechaHasta")), 4L));
                                _l_args.Add(BA.ObjectToString(_m.Get("idUsuario")));
                                _l_args.Add(mostCurrent._general._rightchars(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fecha")), 2L) + "/" + mostCurrent._general._mid(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fecha")), 6, 2) + "/" + mostCurrent._general._leftchars(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fecha")), 4L));
                                _l_args.Add(BA.ObjectToString(_m.Get("hora")));
                                continue;
                            case 31:
                                state = 36;
                                // A missing or JSON-null respuesta is stored as an empty string.
                                if (_m.Get("respuesta") == null) {
                                    state = 33;
                                    continue;
                                }
                                state = 35;
                                continue;
                            case 33:
                                state = 36;
                                _l_args.Add("");
                                continue;
                            case 35:
                                state = 36;
                                _l_args.Add(BA.ObjectToString(_m.Get("respuesta")));
                                continue;
                            case 36:
                                state = 37;
                                _l_args.Add(_m.Get("idUsuarioRespuesta"));
                                _l_args.Add(BA.ObjectToString(_m.Get("respuestaFecha")));
                                _l_args.Add(BA.ObjectToString(_m.Get("respuestaHora")));
                                _l_args.Add(_m.Get("respuestaObligatoria"));
                                mostCurrent._main._sqlmovimientos.ExecNonQuery2(_l_sql, _l_args);
                                continue;
                            case 37:
                                state = 51;
                                continue;
                            case 38:
                                state = 39;
                                continue;
                            // Reached after the loop or with an empty array. It hides the dialog,
                            // releases the job and returns SI.
                            case 39:
                                state = 42;
                                anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                                _job._release();
                                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, "SI");
                                break;
                            // A failed job returns NO after the job is released.
                            case 41:
                                state = 42;
                                anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                                _job._release();
                                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, "NO");
                                break;
                            case 42:
                                state = 45;
                                continue;
                            case 44:
                                state = 45;
                                anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, "NO");
                                break;
                            case 45:
                                state = 48;
                                continue;
                            case 47:
                                state = 48;
                                catchState = 0;
                                anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, "NO");
                                break;
                            case 48:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 49:
                                state = 17;
                                _job = (httpjob) result[0];
                                continue;
                            case 50:
                                state = 38;
                                if (step25 > 0 && _i <= limit25 || step25 < 0 && _i >= limit25) {
                                    state = 25;
                                }
                                continue;
                            case 51:
                                state = 50;
                                _i = _i + 0 + step25;
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Posted by onResume to raise activity_resume after the current message, but only if the
     * instance that posted it is still current. The weak reference stops the queued message from
     * keeping a finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            rutasclientes current = rutasclientes.mostCurrent;
            if (current != null && current == activity.get()) {
                rutasclientes.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (rutasclientes) Resume **");
                if (current == rutasclientes.mostCurrent) {
                    rutasclientes.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Raises activity_keypress and turns its result into a handled flag. A false result finishes
     * the activity for Back (key code 4) and reports handled only in that case. Any other key with
     * false is left unhandled, and a true or null result counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) rutasclientes.processBA.raiseEvent2(rutasclientes.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (result != null && !result) {
                if (keyCode == 4) {
                    rutasclientes.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises the stored event name plus _click with the item title as the sender, and always
     * reports the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            rutasclientes.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the current instance's root layout has a nonzero width. It then fixes
     * the layout params to the measured size and calls afterFirstLayout once. The afterFirstLayout
     * flag and the null check on mostCurrent stop it for instances that were replaced or paused.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!rutasclientes.afterFirstLayout && rutasclientes.mostCurrent != null) {
                if (rutasclientes.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    rutasclientes.mostCurrent.layout.getLayoutParams().height = rutasclientes.mostCurrent.layout.getHeight();
                    rutasclientes.mostCurrent.layout.getLayoutParams().width = rutasclientes.mostCurrent.layout.getWidth();
                    rutasclientes.afterFirstLayout = true;
                    rutasclientes.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
