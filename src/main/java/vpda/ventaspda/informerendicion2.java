/*
 * Builds a salesperson's settlement report from the local sales database and outputs it in one of
 * two ways: as plain text sent to a paired Bluetooth printer, or as an HTML page converted to a
 * PDF and opened in a viewer. The Android lifecycle methods pass each stage to the BA event
 * runtime, which then calls the underscore-prefixed subs such as _globals and _activity_create.
 * Tapping the printer label runs _conectarimpresora; its asynchronous connection result arrives in
 * _printer_connected, which then calls _generarinforme. Tapping the PDF label sets the static
 * _l_genpdfrendicion flag and calls _generarinforme directly; the conversion result later arrives
 * in _phtmltopdf_finished. Both paths end by finishing the activity, and the Bluetooth objects are
 * kept in static fields so they outlive a recreated instance.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.palmosoft.palmohtmltopdf.HtmlToPdf;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that implements B4AActivity so the BA runtime can register menu items and raise its
 * events. mostCurrent is set in onCreate and onResume and cleared in onPause. Every static sub
 * below reaches its views and activityBA through that pointer, so those subs depend on an instance
 * being current while they run.
 */
@SuppressWarnings("deprecation")
public class informerendicion2 extends Activity implements B4AActivity{
	public static informerendicion2 mostCurrent;
	/**
	 * Set by WaitForLayout once the first layout pass has given the root view a size, and reset to
	 * false in every onCreate. This makes afterFirstLayout run once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to
	 * _activity_create as _firsttime, so one-time setup such as initializing the static Bluetooth
	 * objects happens once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root view installed as content in onCreate; WaitForLayout polls its width to learn when the
	 * first layout pass is done.
	 */
	BALayout layout;
	/**
	 * Process-wide event runtime, created by the first onCreate of the process and reused by every
	 * later instance. Because it is already non-null, a later onCreate knows it may need to finish
	 * a stale earlier instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity's layout, created in afterFirstLayout. It stays
	 * null until then, and onResume uses that null to tell the first resume, which
	 * afterFirstLayout raises itself, from later ones.
	 */
	BA activityBA;
    /**
     * Wrapper handed to the subs as the activity, built in afterFirstLayout. onPause does nothing
     * while it is still null.
     */
    ActivityWrapper _activity;
    /**
     * Menu entries registered through addMenuItem before the options menu is built. The list is
     * created lazily on the first registration and turned into real MenuItems in
     * onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. A fresh onCreate can finish
     * that stale instance without this field keeping it alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress sub exists. Null means it has not been looked
     * up yet, so the lookup happens on the first key press only; onKeyUpSubExist does the same for
     * activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
/**
 * The Bluetooth admin, serial link and printer writer are static process globals, created in
 * _process_globals and initialized on the first create. A print job therefore keeps its connection
 * across a recreated activity. Every path that ends a job closes the writer and disconnects the
 * serial link.
 */
public static Serial.BluetoothAdmin _bluetoothadmin = null;
public static Serial _serial = null;
public static File.TextWriterWrapper _printerwriter = null;
/**
 * Converter created per instance in _globals. _generarinforme initializes it with the event prefix
 * phtmltopdf just before it starts the conversion.
 */
public HtmlToPdf _htmltopdf = null;
/**
 * A single cursor wrapper that _generarinforme reuses for one query after another. Each section
 * reassigns it through setObject and closes it before the next section; _printer_connected closes
 * it once more after the job.
 */
public SQL.CursorWrapper _aux_fac = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * Views bound from the informerendicion layout. _globals gives each one a fresh wrapper before
 * _activity_create loads the layout into them.
 */
public ProgressBarWrapper _proprogreso = null;
public LabelWrapper _lbimprimiendo = null;
public ButtonWrapper _btncancelar = null;
/**
 * Selects what _generarinforme produces: true builds HTML for a PDF, false writes text to the
 * printer. It is reset to false in _globals and _activity_create, and only _lbpdf_click sets it to
 * true, right before it calls _generarinforme.
 */
public static boolean _l_genpdfrendicion = false;
public LabelWrapper _lbimpresora = null;
public LabelWrapper _lbpdf = null;
public dateutils _dateutils = null;
/**
 * Module references that nothing in this class assigns, so they stay null. Expressions such as
 * mostCurrent._main._g_escala still work when the member being read is static, because Java
 * resolves static access by the declared type and never dereferences the null reference.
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
     * Makes this the current instance, creates the process runtime on the first launch (or else
     * finishes a stale paused instance), and installs an empty BALayout as content. The real setup
     * is deferred until that layout has a measured size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static, so it is created once per process; later instances reuse it along
        // with the subs already loaded into it.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "vpda.ventaspda",
                    "vpda.ventaspda.informerendicion2");
            // Loads the event subs declared on this class so the runtime can find them by name
            // when raising events.
            processBA.loadHtSubs(getClass());
            // Records the display density in BALayout so layout sizes can be converted for this
            // device.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            // Only a different instance that is still reachable gets finished. A reference that
            // has already been collected yields null and is ignored.
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (informerendicion2).");
                previous.finish();
            }
        }
        // Marks the activity as paused until afterFirstLayout or a posted ResumeMessage clears the
        // mark, so events arriving during setup are treated as arriving while paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to any older activity runtime; afterFirstLayout installs the link to the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Reset so that WaitForLayout will call afterFirstLayout again for this new instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, the first layout check is posted 5 ms later. When
        // it returns false, waitForLayout stays with the starter helper it was handed to.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the root layout has a size. It builds the activity runtime, raises globals and
     * then activity_create, and immediately raises activity_resume, all only while this instance
     * is still the current one.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout poll was pending; in that
        // case nothing is set up here.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.informerendicion2");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Resets the view id counter before this layout creates its views.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode the runtime additionally receives SHELL on the first run and a CREATE
            // event carrying this instance's objects, and the activity wrapper is rebuilt for the
            // shell.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.informerendicion2", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // The order matters. Process globals are set up through main first, then globals
            // raises this class's _globals to create the view wrappers, and only then does
            // activity_create load the layout into those wrappers.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (informerendicion2) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared after the first create, so later instances in the same process skip the
            // one-time setup in _activity_create.
            isFirst = false;
            // activity_create can block in modal dialogs or start another screen, and onPause may
            // clear mostCurrent meanwhile; the resume event is raised only if this instance is
            // still current.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (informerendicion2) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu exists from API 11 on. It is invoked by reflection so the
                // menu is rebuilt with any items added during activity_create.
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

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled, by reflection, only when an
            // activity_actionbarhomeclick sub exists to handle it. Reflection failures are printed
            // and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that reports having built the menu takes precedence. Otherwise the registered
        // items are added; with no registered items the method returns false and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            result = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
                            // addToBar appear in the action bar when there is space.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lower-cased with the runtime's culture so it matches the
                // lower-case sub lookup; for example, an item named Print raises print_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // android.R.id.home is the action-bar home button, which is enabled in onCreateOptionsMenu
        // only when its sub exists.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true, so the menu is shown after the hook has had its chance to change
        // it.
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
        return informerendicion2.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean result = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // Back (key code 4) on API 18 and later is reported as handled at once and
                // processed by posting to the handler rather than inline. The posted
                // HandleKeyDelayed then raises activity_keypress and finishes the activity only if
                // the sub returned false.
                if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return result;
                }
                // Other keys are raised synchronously. When the sub returns false for a key other
                // than Back, runDirectly reports it unhandled and the default handling below runs.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return result;
                }
            }
            result = super.onKeyDown(kc, event);
        }
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // A null result from the sub counts as handled, so only an explicit false lets the default
        // key-up handling run.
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

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the original
        // launch intent.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current, fully set-up instance reports a pause; a stale instance paused after
        // being replaced does nothing here.
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (informerendicion2) Pause, UserClosed = " + activityBA.activity.isFinishing()
                    + " **");
            if (mostCurrent != null) {
                // activity_pause receives whether the activity is finishing as its UserClosed
                // flag; _activity_pause in this class ignores it.
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            // Clearing mostCurrent stops any posted ResumeMessage or pending WaitForLayout from
            // acting on this instance.
            mostCurrent = null;
            // An instance paused without finishing is remembered, so a recreated instance can
            // finish it in onCreate.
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
        // Clears the stale-instance reference so a destroyed activity is neither retained nor
        // finished a second time.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first resume, because afterFirstLayout raises that resume
        // itself. Later resumes are posted so they run after the window has come back.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the runtime, which delivers it to whatever started an activity for
        // a result.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals sub, which is _globals in this class and creates new view wrappers for
     * this instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Each permission is reported separately as activity_permissionresult with a granted flag; a
     * grantResults value of 0 is PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Calls initializeProcessGlobals on the main class of this package by reflection. Any failure,
     * such as the class not being found, is rethrown unchecked and aborts the activity setup.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Fixes the orientation, loads and scales the layout, and initializes Bluetooth on the first run.
 * It then puts the screen in its idle state: cancel visible, progress hidden, both output choices
 * enabled.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Phone _p = new Phone();
// Small screens are locked to portrait, larger ones follow the sensor
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA) < 6.0F) {
_p.SetScreenOrientation(processBA, 1);
} else {
_p.SetScreenOrientation(processBA, -1);
}
// Loading the layout binds the view fields used below, so it must come before the scaling calls
// that read their underlying views.
mostCurrent._activity.LoadLayout("informerendicion",mostCurrent.activityBA);
// The scale factor is held as text in _main._g_escala. Double.parseDouble throws
// NumberFormatException if that text is not numeric, which aborts activity_create.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._proprogreso.getObject()));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbimprimiendo.getObject()));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btncancelar.getObject()));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbimpresora.getObject()));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbpdf.getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Imprimir Rendici\u00f3n"));
if (_firsttime) {
// The serial object raises its events with the prefix Printer, which is why the connection result
// arrives in _printer_connected. This runs only on the process's first create, because both
// objects are static and already initialized afterwards.
_bluetoothadmin.Initialize(processBA,"BlueTooth");
_serial.Initialize("Printer");
}
// Idle state: only cancel and the two output labels are usable. The click handlers switch these
// off before a job starts.
mostCurrent._btncancelar.setVisible(true);
mostCurrent._lbimprimiendo.setVisible(false);
mostCurrent._proprogreso.setVisible(false);
mostCurrent._lbimpresora.setEnabled(true);
mostCurrent._lbpdf.setEnabled(true);
// Printer output is the default each time the screen is created; only _lbpdf_click switches to
// PDF.
_l_genpdfrendicion = false;
return "";
}
/**
 * Any other key returns false and falls through to HandleKeyDelayed's unhandled path, so only Back
 * is swallowed here.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Consume the Back key
return _keycode == KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Releases the printer link before leaving. If the writer was never opened or the link never
 * connected, the exception is only recorded and the activity still finishes.
 */
public static String  _btncancelar_click() throws Exception{
try {
_printerwriter.Close();
_serial.Disconnect();
 } 
       catch (Exception e) {
			processBA.setLastException(e); }
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs before _activity_create for every new instance and replaces all view wrappers, so wrappers
 * from an earlier instance are never reused. It also resets the output mode to printer.
 */
public static String  _globals() throws Exception{
mostCurrent._htmltopdf = new HtmlToPdf();
mostCurrent._aux_fac = new SQL.CursorWrapper();
mostCurrent._proprogreso = new ProgressBarWrapper();
mostCurrent._lbimprimiendo = new LabelWrapper();
mostCurrent._btncancelar = new ButtonWrapper();
mostCurrent._lbimpresora = new LabelWrapper();
mostCurrent._lbpdf = new LabelWrapper();
_l_genpdfrendicion = false;
return "";
}
// Builds the settlement report: as HTML converted to PDF when _l_genpdfrendicion is set,
// otherwise as text written to the Bluetooth printer.
public static String  _generarinforme() throws Exception{
// Accumulates the whole HTML document in PDF mode; it is written to rendicion.html only after the
// last section has been added.
String _liniahtml = "";
// Holds the most recently output document number, updated in turn by the invoice, receipt and
// cheque loops.
String _ultimonro = "";
// Invoice totals are split by payment condition and payment totals by document type; annulled
// documents are never added to any of them.
double _totalcontado = 0.0;
double _totalctacte = 0.0;
double _totalpagosctacte = 0.0;
double _totalpagoscontado = 0.0;
// The date dialog is never shown; it only holds today's day, month and year for the header line.
InputDialog.DateDialog _datedialog = new InputDialog.DateDialog();
SQL.CursorWrapper _cbancos = new SQL.CursorWrapper();
SQL.CursorWrapper _cnotacredito = new SQL.CursorWrapper();
SQL.CursorWrapper _cobjetivos = new SQL.CursorWrapper();
SQL.CursorWrapper _cproductos = new SQL.CursorWrapper();
SQL.CursorWrapper _ccantidad = new SQL.CursorWrapper();
SQL.CursorWrapper _cgastos = new SQL.CursorWrapper();
// CR followed by LF ends every line sent to the printer.
String _saltolinea = BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
// Progress advances by 10 per processed row and wraps to 5 once it passes 100, so the bar keeps
// moving however many rows there are: 10, 20, ... 100, then 5, 15, and so on.
int _progreso = 10;
mostCurrent._proprogreso.setProgress(10);
_datedialog.setYear(DateTime.GetYear(DateTime.getNow()));
_datedialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
_datedialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
// One try block covers the whole report. Any failure, whether a query or a printer write, jumps to
// the catch at the end, which finishes the activity.
try {
    if (_l_genpdfrendicion) {
        // A non-cancelable progress dialog stays open during PDF generation; _phtmltopdf_finished
        // hides it when the conversion succeeds.
        Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Generando PDF..."),false);
        _liniahtml = "";
    }
    if (_l_genpdfrendicion) {
        // The head sets the A4 page size and the CSS classes used by the tables: Titulo classes
        // for the red header cells, DetalleGrilla classes for detail cells, and TotalesGrilla for
        // the grey total rows.
        _liniahtml = "<head>";
        _liniahtml = _liniahtml+"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />";
        _liniahtml = _liniahtml+"<title>Ventas PDA</title>";
        _liniahtml = _liniahtml+"<style>";
        _liniahtml = _liniahtml+"  @page {";
        _liniahtml = _liniahtml+"      size: A4;";
        _liniahtml = _liniahtml+"      margin: 10;";
        _liniahtml = _liniahtml+"    }";
        _liniahtml = _liniahtml+"</style>";
        _liniahtml = _liniahtml+"<style type=\"text/css\">";
        _liniahtml = _liniahtml+".Titulo {";
        _liniahtml = _liniahtml+"\tfont-family: Arial, Helvetica, sans-serif;";
        _liniahtml = _liniahtml+"\tfont-weight: bold;";
        _liniahtml = _liniahtml+"\tcolor: #FFF;";
        _liniahtml = _liniahtml+"\ttext-align: left;";
        _liniahtml = _liniahtml+"}";
        _liniahtml = _liniahtml+".TituloDerecha {";
        _liniahtml = _liniahtml+"\tfont-family: Arial, Helvetica, sans-serif;";
        _liniahtml = _liniahtml+"\tfont-weight: bold;";
        _liniahtml = _liniahtml+"\tcolor: #FFF;";
        _liniahtml = _liniahtml+"\ttext-align: right;";
        _liniahtml = _liniahtml+"}";
        _liniahtml = _liniahtml+".TituloDerechaChico {";
        _liniahtml = _liniahtml+"\tfont-family: Arial, Helvetica, sans-serif;";
        _liniahtml = _liniahtml+"\tcolor: #FFF;";
        _liniahtml = _liniahtml+"\ttext-align: right;";
        _liniahtml = _liniahtml+"}";
        _liniahtml = _liniahtml+".TituloGrilla {";
        _liniahtml = _liniahtml+"\tfont-family: Arial, Helvetica, sans-serif;";
        _liniahtml = _liniahtml+"\tfont-size: 14px;";
        _liniahtml = _liniahtml+"\tfont-weight: bold;";
        _liniahtml = _liniahtml+"\tcolor: #FFF;";
        _liniahtml = _liniahtml+"}";
        _liniahtml = _liniahtml+".DetalleGrillaNumerico {";
        _liniahtml = _liniahtml+"\tfont-family: Arial, Helvetica, sans-serif;";
        _liniahtml = _liniahtml+"\tfont-size: 10px;";
        _liniahtml = _liniahtml+"\ttext-align: right;";
        _liniahtml = _liniahtml+"}";
        _liniahtml = _liniahtml+".DetalleGrillaTexto {";
        _liniahtml = _liniahtml+"\tfont-family: Arial, Helvetica, sans-serif;";
        _liniahtml = _liniahtml+"\tfont-size: 10px;";
        _liniahtml = _liniahtml+"\ttext-align: left;";
        _liniahtml = _liniahtml+"\tcolor: #000;";
        _liniahtml = _liniahtml+"}";
        _liniahtml = _liniahtml+".TotalesGrillaNumerico {";
        _liniahtml = _liniahtml+"\tfont-family: Arial, Helvetica, sans-serif;";
        _liniahtml = _liniahtml+"\tfont-size: 12px;";
        _liniahtml = _liniahtml+"\ttext-align: right;";
        _liniahtml = _liniahtml+"\tfont-weight: bold;";
        _liniahtml = _liniahtml+"\tcolor: #FFF;";
        _liniahtml = _liniahtml+"}";
        _liniahtml = _liniahtml+"</style>";
        _liniahtml = _liniahtml+"</head>";
        _liniahtml = _liniahtml+"";
        _liniahtml = _liniahtml+"<body>";
        _liniahtml = _liniahtml+"<table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">";
        _liniahtml = _liniahtml+"  <tr>";
        _liniahtml = _liniahtml+"    <td width=\"81%\" bgcolor=\"#FF0000\" class=\"Titulo\">INFORME DE RENDICION</td>";
        _liniahtml = _liniahtml+"    <td width=\"19%\" bgcolor=\"#FF0000\" class=\"TituloDerecha\">Ventas PDA</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"  <tr>";
        // The header row shows the device identifier, the user name, today's date as
        // day/month/year without zero padding, and the current time.
        _liniahtml = _liniahtml+"    <td bgcolor=\"#FF0000\" class=\"Titulo\">Dispositivo: "+mostCurrent._main._g_identificador+" / Usuario: "+mostCurrent._main._g_usuarionombre+" / Fecha: "+BA.NumberToString(_datedialog.getDayOfMonth())+"/"+BA.NumberToString(_datedialog.getMonth())+"/"+BA.NumberToString(_datedialog.getYear())+" / Hora: "+DateTime.Time(DateTime.getNow())+"</td>";
        _liniahtml = _liniahtml+"    <td bgcolor=\"#FF0000\" class=\"TituloDerechaChico\">"+mostCurrent._main._textoencabezado+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"</table>";
    } else {
        // Chr(18): normal width; Chr(27)+Chr(15): condensed print
        _printerwriter.Write(BA.ObjectToString(Common.Chr(18))+"INFORME DE RENDICION"+_saltolinea);
        _printerwriter.Write(BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(15))+"Dispositivo: "+mostCurrent._main._g_identificador+" Usuario: "+mostCurrent._main._g_usuarionombre+" Fecha: "+BA.NumberToString(_datedialog.getDayOfMonth())+"/"+BA.NumberToString(_datedialog.getMonth())+"/"+BA.NumberToString(_datedialog.getYear())+" - Hora: "+DateTime.Time(DateTime.getNow())+_saltolinea);
    }
    if (_l_genpdfrendicion) {
        // This table is closed after the invoice totals. Its header rows are emitted even when
        // there are no invoices.
        _liniahtml = _liniahtml+"  <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th colspan=\"6\" bgcolor=\"#FFFFFF\" class=\"DetalleGrillaTexto\" scope=\"col\"><span class=\"DetalleGrillaTexto\">FACTURACION</span></th> ";
        _liniahtml = _liniahtml+"  </tr>  ";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th width=\"10%\" bgcolor=\"#666666\" scope=\"col\">Estado</th>";
        _liniahtml = _liniahtml+"    <th width=\"8%\" bgcolor=\"#666666\" scope=\"col\">Tipo</th> ";
        _liniahtml = _liniahtml+"    <th width=\"11%\" bgcolor=\"#666666\" scope=\"col\">Nro.Comprobante</th>    ";
        _liniahtml = _liniahtml+"    <th width=\"18%\" bgcolor=\"#666666\" scope=\"col\">Fecha / Hora</th>   ";
        _liniahtml = _liniahtml+"    <th width=\"41%\" bgcolor=\"#666666\" scope=\"col\">Cliente</th>  ";
        _liniahtml = _liniahtml+"    <th width=\"12%\" bgcolor=\"#666666\" scope=\"col\">Total</th>  ";
        _liniahtml = _liniahtml+"  </tr>  ";
    }
    // Reads every invoice in the sales database in id order. The loop runs only when there are
    // rows, but the totals after it are output in any case, showing 0.00 when there are no
    // invoices.
    mostCurrent._aux_fac.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM facturas ORDER BY facid"));
    if (mostCurrent._aux_fac.getRowCount()>0) {
        if (!_l_genpdfrendicion) {
            // Printer section header. The column layout it shows relies on the fixed-width padded
            // fields each row writes below.
            _printerwriter.Write("-FACTURACION--------------------------------------------------------------------------------------------------------------------"+_saltolinea);
            _printerwriter.Write("Estado Tipo           Numero  Fecha         Hora    Cliente                                                                Total"+_saltolinea);
            _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
            _printerwriter.Flush();
        }
        _totalcontado = 0.0;
        _totalctacte = 0.0;
        // _n is the last row index, so the loop visits rows 0 through _n; with 3 invoices, _n is
        // 2.
        int _n = mostCurrent._aux_fac.getRowCount()-1;
        for (int _i = 0; _i <= _n; _i++) {
            mostCurrent._aux_fac.setPosition(_i);
            String _condicion;
            // An invoice with a credit note compares its total minus the note with the amount
            // paid. For example, total 1000, note 200 and paid 800 gives 800 <= 800, so it is CDO
            // and 800 goes to the cash total unless the invoice is annulled.
            if (mostCurrent._aux_fac.GetInt("facnotcrenum")!=0) {
                // Invoice with a credit note: the note's total is discounted
                double _importenc = 0.0;
                // Only the first matching note is used. With no match, _importenc stays 0 and the
                // full invoice total is compared.
                _cnotacredito.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM notasdecredito WHERE facturaid = "+BA.NumberToString(mostCurrent._aux_fac.GetInt("facid"))));
                if (_cnotacredito.getRowCount()>0) {
                    _cnotacredito.setPosition(0);
                    _importenc = _cnotacredito.GetDouble("factot");
                }
                if (mostCurrent._aux_fac.GetDouble("factot")-_importenc <= mostCurrent._aux_fac.GetDouble("facpagado")) {
                    if (mostCurrent._aux_fac.GetInt("facanu")!=1) {
                        _totalcontado += mostCurrent._aux_fac.GetDouble("factot")-_importenc;
                    }
                    _condicion = "CDO";
                } else {
                    if (mostCurrent._aux_fac.GetInt("facanu")!=1) {
                        _totalctacte += mostCurrent._aux_fac.GetDouble("factot")-_importenc;
                    }
                    _condicion = "CTE";
                }
            } else if (mostCurrent._aux_fac.GetDouble("factot") <= mostCurrent._aux_fac.GetDouble("facpagado")) {
                if (mostCurrent._aux_fac.GetInt("facanu")!=1) {
                    _totalcontado += mostCurrent._aux_fac.GetDouble("factot");
                }
                _condicion = "CDO";
            } else {
                if (mostCurrent._aux_fac.GetInt("facanu")!=1) {
                    _totalctacte += mostCurrent._aux_fac.GetDouble("factot");
                }
                _condicion = "CTE";
            }
            // The document number is built from facletra, facsuc padded to width 4, a dash, and
            // facnum padded to width 8.
            String _nrocom = mostCurrent._aux_fac.GetString("facletra")+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_fac.GetInt("facsuc"),4)+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_fac.GetInt("facnum"),8);
            // Date and time are cut and padded to 10 and 8 characters so the printer columns stay
            // aligned from row to row.
            String _fecha = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("facfec"),10L),10L,false);
            String _estado = "   ";
            SQL.CursorWrapper _civa = new SQL.CursorWrapper();
            String _condiva = "   ";
            // The VAT condition is looked up in the tables database by ivaid. If nothing matches,
            // three spaces keep the column width.
            _civa.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM condicionesiva WHERE ivaid = "+BA.NumberToString(mostCurrent._aux_fac.GetInt("ivaid"))));
            if (_civa.getRowCount()>0) {
                _civa.setPosition(0);
                _condiva = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,_civa.GetString("ivaabre").trim(),3L,false);
            }
            _civa.Close();
            String _cliente;
            // Annulled invoices show ANU and the business name alone; other invoices put the
            // client code in parentheses in front of it. Both forms are fitted to 47 characters
            // before the VAT abbreviation is appended.
            if (mostCurrent._aux_fac.GetInt("facanu")==1) {
                _estado = "ANU";
                _cliente = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("cliraz").trim(),47L),47L,false)+" "+_condiva;
            } else {
                _cliente = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,"("+mostCurrent._aux_fac.GetString("clicod").trim()+") "+mostCurrent._aux_fac.GetString("cliraz").trim(),47L),47L,false)+" "+_condiva;
            }
            String _hora = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("fachoralt"),8L),8L,false);
            // The total is formatted with _g_decimalesfactot decimals and right-aligned in 13
            // characters, whereas the section totals below always use 2 decimals.
            String _total = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_fac.GetDouble("factot"),mostCurrent._main._g_decimalesfactot),13L),13L,false);
            if (_l_genpdfrendicion) {
                _liniahtml = _liniahtml+"  <tr>";
                // The status cell reads I, then CDO or CTE, then ANU or three spaces, for example
                // I CTE ANU.
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">I "+_condicion+" "+_estado+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">FAC</td>   ";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_nrocom+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_fecha+" / "+_hora+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_cliente+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_total+"</td>";
                _liniahtml = _liniahtml+"  </tr>";
            } else {
                // Each printer row is flushed immediately so it goes out as soon as it is
                // produced.
                _printerwriter.Write("I "+_condicion+" "+_estado+" FAC "+_nrocom+" "+_fecha+" "+_hora+" "+_cliente+"               "+_total+_saltolinea);
                _printerwriter.Flush();
            }
            // For an invoice with a matching credit note, the note read above for this same row gets
            // its own NC line carrying the invoice's condition, and the note's cursor is then closed.
            if (mostCurrent._aux_fac.GetInt("facnotcrenum")!=0 && _cnotacredito.getRowCount()>0) {
                _ultimonro = _cnotacredito.GetString("facletra")+mostCurrent._general._zeropad(mostCurrent.activityBA,_cnotacredito.GetInt("facsuc"),4)+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cnotacredito.GetInt("facnum"),8);
                String _fechanc = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,_cnotacredito.GetString("facfec"),10L),10L,false);
                String _estadonc = "   ";
                String _clientenc;
                if (_cnotacredito.GetInt("facanu")==1) {
                    _estadonc = "ANU";
                    // The note's client field is 51 characters wide because it has no VAT suffix:
                    // 47 plus a space plus 3 equals 51, which keeps the same column width as the
                    // invoice lines.
                    _clientenc = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,_cnotacredito.GetString("cliraz").trim(),51L),51L,false);
                } else {
                    _clientenc = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_cnotacredito.GetString("clicod").trim()+") "+_cnotacredito.GetString("cliraz").trim(),51L),51L,false);
                }
                String _horanc = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,_cnotacredito.GetString("fachoralt"),8L),8L,false);
                String _totalnc = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_cnotacredito.GetDouble("factot"),mostCurrent._main._g_decimalesfactot),13L),13L,false);
                _cnotacredito.Close();
                if (_l_genpdfrendicion) {
                    _liniahtml = _liniahtml+"  <tr>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">I "+_condicion+" "+_estadonc+"</td>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">NC  </td>   ";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_ultimonro+"</td>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_fechanc+" / "+_horanc+"</td>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_clientenc+"</td>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_totalnc+"</td>";
                    _liniahtml = _liniahtml+"  </tr>";
                } else {
                    _printerwriter.Write("I "+_condicion+" "+_estadonc+" NC  "+_ultimonro+" "+_fechanc+" "+_horanc+" "+_clientenc+"               "+_totalnc+_saltolinea);
                    _printerwriter.Flush();
                }
            } else {
                _ultimonro = _nrocom;
            }
            // Pauses 600 ms per invoice; the DoEvents call then lets the UI redraw the progress
            // bar while this sub is still running on the main thread.
            mostCurrent._general._delay(mostCurrent.activityBA,600);
            _progreso += 10;
            if (_progreso>100) {
                _progreso = 5;
            }
            mostCurrent._proprogreso.setProgress(_progreso);
            Common.DoEvents();
        }
    }
    // The cursor is closed even when no rows were read, before it is reused for payments.
    mostCurrent._aux_fac.Close();
    if (_l_genpdfrendicion) {
        _liniahtml = _liniahtml+"  <tr>";
        _liniahtml = _liniahtml+"    <td colspan=\"4\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">TOTAL FACTURADO</td>";
        // TOTAL FACTURADO is the cash total plus the current-account total, for example 800 + 500
        // = 1300.00; annulled invoices are in neither.
        _liniahtml = _liniahtml+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalcontado+_totalctacte,2),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"  <tr>";
        _liniahtml = _liniahtml+"    <td colspan=\"4\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">TOTAL FACTURADO (CONTADO)</td>";
        _liniahtml = _liniahtml+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalcontado,2),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"  <tr>   ";
        _liniahtml = _liniahtml+"    <td colspan=\"4\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">TOTAL FACTURADO (ctacte)</td>";
        _liniahtml = _liniahtml+"    <td bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalctacte,2),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"</table>";
    } else {
        _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
        _printerwriter.Write("                                                                                                  TOTAL FACTURADO: "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalcontado+_totalctacte,2),13L,false)+_saltolinea);
        _printerwriter.Write("                                                                                        TOTAL FACTURADO (CONTADO): "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalcontado,2),13L,false)+_saltolinea);
        _printerwriter.Write("                                                                                         TOTAL FACTURADO (CTACTE): "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalctacte,2),13L,false)+_saltolinea);
        _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
        _printerwriter.Flush();
    }
    if (_l_genpdfrendicion) {
        _liniahtml = _liniahtml+"  <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th colspan=\"7\" bgcolor=\"#FFFFFF\" class=\"DetalleGrillaTexto\" scope=\"col\"><span class=\"DetalleGrillaTexto\">PAGOS</span></th> ";
        _liniahtml = _liniahtml+"  </tr>  ";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th width=\"10%\" bgcolor=\"#666666\" scope=\"col\">Estado</th>";
        _liniahtml = _liniahtml+"    <th width=\"8%\" bgcolor=\"#666666\" scope=\"col\">Tipo</th> ";
        _liniahtml = _liniahtml+"    <th width=\"11%\" bgcolor=\"#666666\" scope=\"col\">Nro.Recibo</th>    ";
        _liniahtml = _liniahtml+"    <th width=\"18%\" bgcolor=\"#666666\" scope=\"col\">Fecha / Hora</th>   ";
        _liniahtml = _liniahtml+"    <th width=\"23%\" bgcolor=\"#666666\" scope=\"col\">Cliente</th>  ";
        _liniahtml = _liniahtml+"    <th width=\"18%\" bgcolor=\"#666666\" scope=\"col\">Factura</th>  ";
        _liniahtml = _liniahtml+"    <th width=\"12%\" bgcolor=\"#666666\" scope=\"col\">Total</th>  ";
        _liniahtml = _liniahtml+"  </tr>  ";
    }
    // The join yields one row per document a receipt applies to, so a receipt covering two
    // invoices appears twice, each time with its own comimp amount.
    mostCurrent._aux_fac.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT recibos.*, reciboscomprobantes.comtipo, reciboscomprobantes.comnum, reciboscomprobantes.comimp FROM reciboscomprobantes, recibos WHERE reciboscomprobantes.recid = recibos.recid ORDER BY recibos.recid"));
    if (mostCurrent._aux_fac.getRowCount()>0) {
        if (!_l_genpdfrendicion) {
            _printerwriter.Write("-PAGOS--------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
            _printerwriter.Write("Estado Tipo    Nro.Recibo      Fecha     Hora Cliente                                                      Factura         Total"+_saltolinea);
            _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
            _printerwriter.Flush();
        }
        _totalpagosctacte = 0.0;
        _totalpagoscontado = 0.0;
        int _n = mostCurrent._aux_fac.getRowCount()-1;
        for (int _i = 0; _i <= _n; _i++) {
            mostCurrent._aux_fac.setPosition(_i);
            // Seven characters, the same width as ANULADO, so the status column lines up.
            String _estadorec = "   -   ";
            if (mostCurrent._aux_fac.GetInt("recanu")==1) {
                _estadorec = "ANULADO";
            }
            // CTA documents add to the current-account payment total and all other types to the
            // cash total; rows of annulled receipts add to neither.
            if (mostCurrent._aux_fac.GetString("comtipo").equals("CTA")) {
                if (mostCurrent._aux_fac.GetInt("recanu")!=1) {
                    _totalpagosctacte += mostCurrent._aux_fac.GetDouble("comimp");
                }
            } else if (mostCurrent._aux_fac.GetInt("recanu")!=1) {
                _totalpagoscontado += mostCurrent._aux_fac.GetDouble("comimp");
            }
            // The receipt number is recsuc padded to 4, a dash, and recnum padded to 8, fitted to
            // 14 characters and right-aligned.
            String _nrorecibo = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_fac.GetInt("recsuc"),4)+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_fac.GetInt("recnum"),8),14L).trim(),14L,false);
            String _factura = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("comnum"),14L,false);
            String _fecharec = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("recfec"),10L),10L,false);
            String _clienterec = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,"("+mostCurrent._aux_fac.GetString("cliid").trim()+")"+mostCurrent._aux_fac.GetString("cliraz"),53L),53L,false);
            String _horarec = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("usuhoralt"),8L),8L,false);
            String _importerec = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_fac.GetDouble("comimp"),2),12L),12L,false);
            // Non-CTA rows are always counted in the totals above, but they are listed only when
            // _g_imprimircontado is SI.
            if (!mostCurrent._aux_fac.GetString("comtipo").equals("CTA")) {
                if (mostCurrent._main._g_imprimircontado.equals("SI")) {
                    if (_l_genpdfrendicion) {
                        _liniahtml = _liniahtml+"  <tr>";
                        _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_estadorec+"</td>";
                        _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">REC</td>   ";
                        _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_nrorecibo+"</td>";
                        _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_fecharec+" / "+_horarec+"</td>";
                        _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_clienterec+"</td>";
                        _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_factura+"</td>";
                        _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_importerec+"</td>";
                        _liniahtml = _liniahtml+"  </tr>";
                    } else {
                        _printerwriter.Write(_estadorec+" REC"+_nrorecibo+" "+_fecharec+" "+_horarec+" "+_clienterec+" "+_factura+"  "+_importerec+_saltolinea);
                    }
                }
            } else if (_l_genpdfrendicion) {
                _liniahtml = _liniahtml+"  <tr>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_estadorec+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">REC</td>   ";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_nrorecibo+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_fecharec+" / "+_horarec+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_clienterec+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_factura+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_importerec+"</td>";
                _liniahtml = _liniahtml+"  </tr>";
            } else {
                _printerwriter.Write(_estadorec+" REC"+_nrorecibo+" "+_fecharec+" "+_horarec+" "+_clienterec+" "+_factura+"  "+_importerec+_saltolinea);
                _printerwriter.Flush();
                mostCurrent._general._delay(mostCurrent.activityBA,600);
            }
            _progreso += 10;
            if (_progreso>100) {
                _progreso = 5;
            }
            mostCurrent._proprogreso.setProgress(_progreso);
            Common.DoEvents();
            _ultimonro = _nrorecibo;
        }
    }
    mostCurrent._aux_fac.Close();
    // Receipts without an applied document
    mostCurrent._aux_fac.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid NOT IN (SELECT recid FROM reciboscomprobantes) ORDER BY recibos.recid"));
    // Receipts that apply to no document are listed here but not added to the cash or
    // current-account payment totals; they count only in TOTAL PAGOS below.
    if (mostCurrent._aux_fac.getRowCount()>0) {
        int _n = mostCurrent._aux_fac.getRowCount()-1;
        for (int _i = 0; _i <= _n; _i++) {
            mostCurrent._aux_fac.setPosition(_i);
            String _estadorec = "   -   ";
            if (mostCurrent._aux_fac.GetInt("recanu")==1) {
                _estadorec = "ANULADO";
            }
            _ultimonro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_fac.GetInt("recsuc"),4)+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_fac.GetInt("recnum"),8),14L).trim(),14L,false);
            String _fecharec = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("recfec"),10L),10L,false);
            String _clienterec = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,"("+mostCurrent._aux_fac.GetString("cliid").trim()+")"+mostCurrent._aux_fac.GetString("cliraz"),53L),53L,false);
            String _horarec = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("usuhoralt"),8L),8L,false);
            String _importerec = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_fac.GetDouble("rectot"),2),12L),12L,false);
            if (_l_genpdfrendicion) {
                _liniahtml = _liniahtml+"  <tr>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_estadorec+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">REC</td>   ";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_ultimonro+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_fecharec+" / "+_horarec+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_clienterec+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\"></td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_importerec+"</td>";
                _liniahtml = _liniahtml+"  </tr>";
            } else {
                // The run of blanks takes the place of the Factura column, which these receipts
                // lack.
                _printerwriter.Write(_estadorec+" REC"+_ultimonro+" "+_fecharec+" "+_horarec+" "+_clienterec+"                 "+_importerec+_saltolinea);
                _printerwriter.Flush();
                mostCurrent._general._delay(mostCurrent.activityBA,600);
            }
            Common.DoEvents();
        }
    }
    mostCurrent._aux_fac.Close();
    // Closes the payments table that was opened before the loop over linked receipts.
    if (_l_genpdfrendicion) {
        _liniahtml = _liniahtml+"</table>";
    }
    double _totalpagos = 0.0;
    // TOTAL PAGOS sums rectot over every non-annulled receipt, linked or not. It can therefore
    // differ from cash plus current-account payments, which sum comimp per applied document.
    mostCurrent._aux_fac.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recanu = 0 ORDER BY recibos.recid"));
    if (mostCurrent._aux_fac.getRowCount()>0) {
        _totalpagos = 0.0;
        int _n = mostCurrent._aux_fac.getRowCount()-1;
        for (int _i = 0; _i <= _n; _i++) {
            mostCurrent._aux_fac.setPosition(_i);
            if (mostCurrent._aux_fac.GetInt("recanu")!=1) {
                _totalpagos += mostCurrent._aux_fac.GetDouble("rectot");
            }
        }
    }
    mostCurrent._aux_fac.Close();
    // Assigned on every branch below, so it is 0 when expenses are disabled or there are none.
    double _totalgastos;
    // The expenses section appears only when _g_gastos is SI.
    if (mostCurrent._main._g_gastos.equals("SI")) {
        if (_l_genpdfrendicion) {
            _liniahtml = _liniahtml+"  <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
            _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
            _liniahtml = _liniahtml+"    <th colspan=\"3\" bgcolor=\"#FFFFFF\" class=\"DetalleGrillaTexto\" scope=\"col\"><span class=\"DetalleGrillaTexto\">GASTOS</span></th> ";
            _liniahtml = _liniahtml+"  </tr>  ";
            _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
            _liniahtml = _liniahtml+"    <th width=\"22%\" bgcolor=\"#666666\" scope=\"col\">Fecha / Hora</th>   ";
            _liniahtml = _liniahtml+"    <th width=\"66%\" bgcolor=\"#666666\" scope=\"col\">Tipo de Gasto</th>  ";
            _liniahtml = _liniahtml+"    <th width=\"12%\" bgcolor=\"#666666\" scope=\"col\">Total</th>  ";
            _liniahtml = _liniahtml+"  </tr>  ";
        }
        _cgastos.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM gastos ORDER BY gasid"));
        if (_cgastos.getRowCount()>0) {
            if (!_l_genpdfrendicion) {
                _printerwriter.Write("-GASTOS-------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
                _printerwriter.Write("Fecha          Hora Tipo de gasto                                                                                          Total"+_saltolinea);
                _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
                _printerwriter.Flush();
            }
            _totalgastos = 0.0;
            int _n = _cgastos.getRowCount()-1;
            for (int _i = 0; _i <= _n; _i++) {
                _cgastos.setPosition(_i);
                // Every expense row is added to the total; expenses have no annulled check.
                _totalgastos += _cgastos.GetDouble("gasimp");
                String _fechagasto = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,_cgastos.GetString("gasfec"),10L),10L,false);
                // The description is padded to 95 characters but, unlike the other fields, is not
                // passed through _truncate.
                String _descgasto = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,_cgastos.GetString("gasdes"),95L,false);
                String _horagasto = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,_cgastos.GetString("gashoralt"),8L),8L,false);
                String _importegasto = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_cgastos.GetDouble("gasimp"),2),12L),12L,false);
                if (_l_genpdfrendicion) {
                    _liniahtml = _liniahtml+"  <tr>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_fechagasto+" / "+_horagasto+"</td>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_descgasto+"</td>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_importegasto+"</td>";
                    _liniahtml = _liniahtml+"  </tr>";
                } else {
                    _printerwriter.Write(_fechagasto+" "+_horagasto+" "+_descgasto+" "+_importegasto+_saltolinea);
                    _printerwriter.Flush();
                    mostCurrent._general._delay(mostCurrent.activityBA,600);
                }
                _progreso += 10;
                if (_progreso>100) {
                    _progreso = 5;
                }
                mostCurrent._proprogreso.setProgress(_progreso);
                Common.DoEvents();
            }
        } else {
            _totalgastos = 0.0;
        }
        _cgastos.Close();
        if (_l_genpdfrendicion) {
            _liniahtml = _liniahtml+"</table>";
        }
    } else {
        _totalgastos = 0.0;
    }
    // TOTAL GENERAL is payments minus expenses, and GASTOS is shown negated. For example, payments
    // of 5000 and expenses of 300 print GASTOS -300.00 and TOTAL GENERAL 4700.00.
    if (_l_genpdfrendicion) {
        _liniahtml = _liniahtml+"  <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th colspan=\"6\" bgcolor=\"#FFFFFF\" class=\"DetalleGrillaTexto\" scope=\"col\"><span class=\"DetalleGrillaTexto\"></span></th> ";
        _liniahtml = _liniahtml+"  </tr>  ";
        _liniahtml = _liniahtml+"  <tr>";
        _liniahtml = _liniahtml+"    <td colspan=\"4\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td width=\"30%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">TOTAL PAGOS (CONTADO)</td>";
        _liniahtml = _liniahtml+"    <td width=\"12%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalpagoscontado,2),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"  <tr>";
        _liniahtml = _liniahtml+"    <td colspan=\"4\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td width=\"30%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">TOTAL PAGOS (CTACTE)</td>";
        _liniahtml = _liniahtml+"    <td width=\"12%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalpagosctacte,2),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"  <tr>   ";
        _liniahtml = _liniahtml+"    <td colspan=\"4\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td width=\"30%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">TOTAL PAGOS</td>";
        _liniahtml = _liniahtml+"    <td width=\"12%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalpagos,2),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"  <tr>   ";
        _liniahtml = _liniahtml+"    <td colspan=\"4\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td width=\"30%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">GASTOS</td>";
        _liniahtml = _liniahtml+"    <td width=\"12%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,-1.0*_totalgastos,2),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"  <tr>   ";
        _liniahtml = _liniahtml+"    <td colspan=\"4\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td width=\"30%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">TOTAL GENERAL</td>";
        _liniahtml = _liniahtml+"    <td width=\"12%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalpagos-_totalgastos,2),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"</table>";
    } else {
        _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
        _printerwriter.Write("                                                                                            TOTAL PAGOS (CONTADO): "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalpagoscontado,2),13L,false)+_saltolinea);
        _printerwriter.Write("                                                                                             TOTAL PAGOS (CTACTE): "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalpagosctacte,2),13L,false)+_saltolinea);
        _printerwriter.Write("                                                                                                      TOTAL PAGOS: "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalpagos,2),13L,false)+_saltolinea);
        _printerwriter.Write("                                                                                                           GASTOS: "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,-1.0*_totalgastos,2),13L,false)+_saltolinea);
        _printerwriter.Write("                                                                                                    TOTAL GENERAL: "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalpagos-_totalgastos,2),13L,false)+_saltolinea);
        _printerwriter.Flush();
    }
    // The quantity-target line appears only when _g_objetivos is SI.
    if (mostCurrent._main._g_objetivos.equals("SI")) {
        if (!_l_genpdfrendicion) {
            _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
        }
        int _ventadiaria = 0;
        // Looks up the user's target row in the tables database; only its first row is read.
        _cobjetivos.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM objetivoscantidad WHERE usuid = "+BA.NumberToString(mostCurrent._main._g_usuario)));
        if (_cobjetivos.getRowCount()>0) {
            _cobjetivos.setPosition(0);
            _cproductos.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM productosobjetivos"));
            if (_cproductos.getRowCount()>0) {
                int _n = _cproductos.getRowCount()-1;
                for (int _i = 0; _i <= _n; _i++) {
                    _cproductos.setPosition(_i);
                    // An aggregate query without GROUP BY always returns one row, so the row-count
                    // check passes even for a product with no sales. The user id is concatenated
                    // into the SQL while proid is bound as a parameter. Quantities from this
                    // user's non-annulled invoices are multiplied by procanpres; for example, 3
                    // sold with procanpres 12 adds 36.
                    _ccantidad.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT SUM(facturasdetalle.movfaccan) AS cantidad FROM facturasdetalle INNER JOIN facturas ON (facturasdetalle.facid = facturas.facid) WHERE facanu <> 1 AND facturas.usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND facturasdetalle.proid = ?",new String[]{_cproductos.GetString("proid")}));
                    if (_ccantidad.getRowCount()>0) {
                        _ccantidad.setPosition(0);
                        _ventadiaria += _ccantidad.GetInt("cantidad")*_cproductos.GetInt("procanpres");
                    }
                    _ccantidad.Close();
                }
            }
            _cproductos.Close();
            // The percentage is computed only for a positive target, which avoids dividing by
            // zero. For example, objcantidad 40 plus a daily 10 against a target of 200 gives 5000
            // / 200 = 25.00%, with the multiplication by 100 done in integers before the cast.
            if (_cobjetivos.GetInt("objobjetivo")>0) {
                if (_l_genpdfrendicion) {
                    _liniahtml = _liniahtml+"<table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">";
                    _liniahtml = _liniahtml+"  <tr>";
                    _liniahtml = _liniahtml+"    <td bgcolor=\"#FF0000\" class=\"Titulo\">Periodo: "+_cobjetivos.GetString("periodo").trim()+" / Objetivo: "+BA.NumberToString(_cobjetivos.GetInt("objobjetivo"))+" / Venta mensual: "+BA.NumberToString(_cobjetivos.GetInt("objcantidad")+_ventadiaria)+" / "+mostCurrent._general._formatnumber(mostCurrent.activityBA,(double) ((_cobjetivos.GetInt("objcantidad")+_ventadiaria)*100)/_cobjetivos.GetInt("objobjetivo"),2)+"% / Venta diaria: "+BA.NumberToString(_ventadiaria)+"</td>";
                    _liniahtml = _liniahtml+"  </tr>";
                    _liniahtml = _liniahtml+"</table>";
                } else {
                    _printerwriter.Write("Periodo: "+_cobjetivos.GetString("periodo").trim()+" / Objetivo: "+BA.NumberToString(_cobjetivos.GetInt("objobjetivo"))+" / Venta mensual: "+BA.NumberToString(_cobjetivos.GetInt("objcantidad")+_ventadiaria)+" / "+mostCurrent._general._formatnumber(mostCurrent.activityBA,(double) ((_cobjetivos.GetInt("objcantidad")+_ventadiaria)*100)/_cobjetivos.GetInt("objobjetivo"),2)+"% / Venta diaria: "+BA.NumberToString(_ventadiaria)+_saltolinea);
                }
            } else if (_l_genpdfrendicion) {
                _liniahtml = _liniahtml+"<table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">";
                _liniahtml = _liniahtml+"  <tr>";
                _liniahtml = _liniahtml+"    <td bgcolor=\"#FF0000\" class=\"Titulo\">Periodo: "+_cobjetivos.GetString("periodo").trim()+" / Objetivo: "+BA.NumberToString(_cobjetivos.GetInt("objobjetivo"))+" / Venta mensual: "+BA.NumberToString(_cobjetivos.GetInt("objcantidad"))+" / "+mostCurrent._general._formatnumber(mostCurrent.activityBA,0.0,2)+"% / Venta diaria: 0</td>";
                _liniahtml = _liniahtml+"  </tr>";
                _liniahtml = _liniahtml+"</table>";
            } else {
                _printerwriter.Write("Periodo: "+_cobjetivos.GetString("periodo").trim()+" / Objetivo: "+BA.NumberToString(_cobjetivos.GetInt("objobjetivo"))+" / Venta mensual: "+BA.NumberToString(_cobjetivos.GetInt("objcantidad"))+" / "+mostCurrent._general._formatnumber(mostCurrent.activityBA,0.0,2)+"% / Venta diaria: 0"+_saltolinea);
            }
        } else if (_l_genpdfrendicion) {
            _liniahtml = _liniahtml+"<table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">";
            _liniahtml = _liniahtml+"  <tr>";
            _liniahtml = _liniahtml+"    <td bgcolor=\"#FF0000\" class=\"Titulo\">Periodo: 00/0000 / Objetivo: 0 / Venta mensual: 0 / Venta diaria: 0</td>";
            _liniahtml = _liniahtml+"  </tr>";
            _liniahtml = _liniahtml+"</table>";
        } else {
            _printerwriter.Write("Periodo: 00/0000 / Objetivo: 0 / Venta mensual: 0 / Venta diaria: 0"+_saltolinea);
        }
        if (!_l_genpdfrendicion) {
            _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
            _printerwriter.Flush();
        }
        _cobjetivos.Close();
    }
    // The cheques table and its header are output even when there are no cheques; the totals then
    // show 0.00 and a count of 0.
    if (_l_genpdfrendicion) {
        _liniahtml = _liniahtml+"  <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th colspan=\"4\" bgcolor=\"#FFFFFF\" class=\"DetalleGrillaTexto\" scope=\"col\"><span class=\"DetalleGrillaTexto\">CHEQUES</span></th> ";
        _liniahtml = _liniahtml+"  </tr>  ";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th width=\"22%\" bgcolor=\"#666666\" scope=\"col\">Nro.Cheque</th>   ";
        _liniahtml = _liniahtml+"    <th width=\"50%\" bgcolor=\"#666666\" scope=\"col\">Banco</th>  ";
        _liniahtml = _liniahtml+"    <th width=\"16%\" bgcolor=\"#666666\" scope=\"col\">Fecha Venc.</th>  ";
        _liniahtml = _liniahtml+"    <th width=\"12%\" bgcolor=\"#666666\" scope=\"col\">Importe</th>  ";
        _liniahtml = _liniahtml+"  </tr>  ";
    } else {
        _printerwriter.Write("-CHEQUES------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
        _printerwriter.Write("Banco                                    Numero                                                                          Importe"+_saltolinea);
        _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
        _printerwriter.Flush();
    }
    double _totalcheques = 0.0;
    // Cheques ordered by due date (dd/mm/yyyy split into day, month and year)
    mostCurrent._aux_fac.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT *, substr(chequefecven,1,instr(chequefecven,'/')-1) AS dia, substr(substr(chequefecven,instr(chequefecven,'/')+1),1,instr(substr(chequefecven,instr(chequefecven,'/')+1),'/')-1) as mes,  substr(substr(chequefecven,instr(chequefecven,'/')+1),instr(substr(chequefecven,instr(chequefecven,'/')+1),'/')+1,4) as anio FROM recibosformapago, recibos WHERE recibosformapago.recid = recibos.recid AND recibos.recanu = 0 AND rectipforpag = 2 ORDER BY anio,mes,dia"));
    int _cantcheques = 0;
    String _ultimobanco = "";
    if (mostCurrent._aux_fac.getRowCount()>0) {
        _totalcheques = 0.0;
        int _n = mostCurrent._aux_fac.getRowCount()-1;
        for (int _i = 0; _i <= _n; _i++) {
            mostCurrent._aux_fac.setPosition(_i);
            // The count and the total cover every row the query returned, that is, every cheque on
            // a non-annulled receipt.
            _cantcheques++;
            _totalcheques += mostCurrent._aux_fac.GetDouble("importe");
            // A blank 40-character bank field, used when banid has no match in the bancos table.
            String _bancovacio = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,"",40L,false);
            _cbancos.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM bancos WHERE banid = "+BA.NumberToString(mostCurrent._aux_fac.GetInt("banid"))));
            String _banco;
            if (_cbancos.getRowCount()>0) {
                _cbancos.setPosition(0);
                _banco = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,_cbancos.GetString("bandes"),40L),40L,false);
            } else {
                _banco = _bancovacio;
            }
            _cbancos.Close();
            String _nrocheque;
            // Reading echeque is guarded: if that read throws, the number is shown without the [E]
            // prefix.
            try {
                if (mostCurrent._aux_fac.GetInt("echeque")==1) {
                    // The [E] prefix counts toward the 71-character field, so it shortens the room
                    // left for the number itself.
                    _nrocheque = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,"[E] "+mostCurrent._aux_fac.GetString("numero").trim(),71L),71L,false);
                } else {
                    _nrocheque = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("numero").trim(),71L),71L,false);
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                _nrocheque = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_fac.GetString("numero").trim(),71L),71L,false);
            }
            String _importecheque = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_fac.GetDouble("importe"),2),15L),15L,false);
            // The due date is shown exactly as stored; only the PDF row includes it.
            String _fechaven = mostCurrent._aux_fac.GetString("chequefecven");
            if (_l_genpdfrendicion) {
                _liniahtml = _liniahtml+"  <tr>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_nrocheque+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+_banco+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_fechaven+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_importecheque+"</td>";
                _liniahtml = _liniahtml+"  </tr>";
            } else {
                _printerwriter.Write(_banco+" "+_nrocheque+" "+_importecheque+_saltolinea);
                _printerwriter.Flush();
                mostCurrent._general._delay(mostCurrent.activityBA,600);
            }
            _progreso += 10;
            if (_progreso>100) {
                _progreso = 5;
            }
            mostCurrent._proprogreso.setProgress(_progreso);
            Common.DoEvents();
            _ultimonro = _nrocheque;
            _ultimobanco = _banco;
        }
    }
    if (_l_genpdfrendicion) {
        _liniahtml = _liniahtml+"  <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th colspan=\"5\" bgcolor=\"#FFFFFF\" class=\"DetalleGrillaTexto\" scope=\"col\"><span class=\"DetalleGrillaTexto\"></span></th> ";
        _liniahtml = _liniahtml+"  </tr>  ";
        _liniahtml = _liniahtml+"  <tr>";
        _liniahtml = _liniahtml+"    <td colspan=\"3\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td width=\"30%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">TOTAL CHEQUES</td>";
        _liniahtml = _liniahtml+"    <td width=\"12%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalcheques,2),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"  <tr>";
        _liniahtml = _liniahtml+"    <td colspan=\"3\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td width=\"30%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">CANTIDAD DE CHEQUES</td>";
        _liniahtml = _liniahtml+"    <td width=\"12%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantcheques),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"</table>";
    } else {
        _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
        _printerwriter.Write("                                                                                                    TOTAL CHEQUES: "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalcheques,2),13L,false)+_saltolinea);
        _printerwriter.Write("                                                                                              CANTIDAD DE CHEQUES: "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,BA.NumberToString(_cantcheques),13L,false)+_saltolinea);
        _printerwriter.Flush();
    }
    mostCurrent._aux_fac.Close();
    if (_l_genpdfrendicion) {
        _liniahtml = _liniahtml+"  <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th colspan=\"3\" bgcolor=\"#FFFFFF\" class=\"DetalleGrillaTexto\" scope=\"col\"><span class=\"DetalleGrillaTexto\">OTRAS FORMAS DE PAGO</span></th> ";
        _liniahtml = _liniahtml+"  </tr>  ";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th width=\"22%\" bgcolor=\"#666666\" scope=\"col\">Forma de pago</th>   ";
        _liniahtml = _liniahtml+"    <th width=\"66%\" bgcolor=\"#666666\" scope=\"col\"> </th>  ";
        _liniahtml = _liniahtml+"    <th width=\"12%\" bgcolor=\"#666666\" scope=\"col\">Importe</th>  ";
        _liniahtml = _liniahtml+"  </tr>  ";
    } else {
        _printerwriter.Write("-OTRAS FORMAS DE PAGO-----------------------------------------------------------------------------------------------------------"+_saltolinea);
        _printerwriter.Write("Forma de pago                                                                                                            Importe"+_saltolinea);
        _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
        _printerwriter.Flush();
    }
    double _totalotras = 0.0;
    // GROUP BY 1 groups by the first selected column, rectipforpag, producing one summed row per
    // non-cheque payment type.
    mostCurrent._aux_fac.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT rectipforpag, SUM(importe) AS totalimporte FROM recibosformapago, recibos WHERE recibosformapago.recid = recibos.recid AND recibos.recanu = 0 AND rectipforpag <> 2 GROUP BY 1"));
    if (mostCurrent._aux_fac.getRowCount()>0) {
        _totalotras = 0.0;
        int _n = mostCurrent._aux_fac.getRowCount()-1;
        for (int _i = 0; _i <= _n; _i++) {
            mostCurrent._aux_fac.setPosition(_i);
            _totalotras += mostCurrent._aux_fac.GetDouble("totalimporte");
            String _importeotras = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_fac.GetDouble("totalimporte"),2),15L),15L,false);
            String _formapago = "";
            // switchObjectToInt returns the position of the type among 1, 3, 4 and 5. For example,
            // type 4 gives 2 and is labelled CANJES; any other type leaves the label empty.
            switch (BA.switchObjectToInt(mostCurrent._aux_fac.GetInt("rectipforpag"),1,3,4,5)) {
                case 0:
                    _formapago = "PESOS";
                    break;
                case 1:
                    _formapago = "TRANSFERENCIAS";
                    break;
                case 2:
                    _formapago = "CANJES";
                    break;
                case 3:
                    _formapago = "RETENCIONES";
                    break;
                default:
                    break;
            }
            if (_l_genpdfrendicion) {
                _liniahtml = _liniahtml+"  <tr>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_formapago+"</td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\"> </td>";
                _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+_importeotras+"</td>";
                _liniahtml = _liniahtml+"  </tr>";
            } else {
                _printerwriter.Write(mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,_formapago,112L,false)+" "+_importeotras+_saltolinea);
                _printerwriter.Flush();
                mostCurrent._general._delay(mostCurrent.activityBA,600);
            }
            _progreso += 10;
            if (_progreso>100) {
                _progreso = 5;
            }
            mostCurrent._proprogreso.setProgress(_progreso);
            Common.DoEvents();
        }
    }
    if (_l_genpdfrendicion) {
        _liniahtml = _liniahtml+"  <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th colspan=\"5\" bgcolor=\"#FFFFFF\" class=\"DetalleGrillaTexto\" scope=\"col\"><span class=\"DetalleGrillaTexto\"></span></th> ";
        _liniahtml = _liniahtml+"  </tr>  ";
        _liniahtml = _liniahtml+"  <tr>";
        _liniahtml = _liniahtml+"    <td colspan=\"3\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\"></td>";
        _liniahtml = _liniahtml+"    <td width=\"30%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">TOTAL OTRAS FP:</td>";
        _liniahtml = _liniahtml+"    <td width=\"12%\" bgcolor=\"#666666\" class=\"TotalesGrillaNumerico\">"+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalotras,2),13L,false)+"</td>";
        _liniahtml = _liniahtml+"  </tr>";
        _liniahtml = _liniahtml+"</table>";
    } else {
        _printerwriter.Write("--------------------------------------------------------------------------------------------------------------------------------"+_saltolinea);
        _printerwriter.Write("                                                                                       TOTAL OTRAS FORMAS DE PAGO: "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_totalotras,2),13L,false)+_saltolinea);
        _printerwriter.Flush();
    }
    mostCurrent._aux_fac.Close();
    // Family targets appear only in PDF mode and only when _g_dsc is SI; the printer receives
    // nothing for this section.
    if (mostCurrent._main._g_dsc.equals("SI") && _l_genpdfrendicion) {
        _liniahtml = _liniahtml+"  <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th colspan=\"3\" bgcolor=\"#FFFFFF\" class=\"DetalleGrillaTexto\" scope=\"col\"><span class=\"DetalleGrillaTexto\">OBJETIVOS</span></th> ";
        _liniahtml = _liniahtml+"  </tr>  ";
        _liniahtml = _liniahtml+"  <tr class=\"TituloGrilla\">";
        _liniahtml = _liniahtml+"    <th width=\"12%\" bgcolor=\"#666666\" scope=\"col\">Avance</th>   ";
        _liniahtml = _liniahtml+"    <th width=\"4%\" bgcolor=\"#666666\" scope=\"col\"> </th>  ";
        _liniahtml = _liniahtml+"    <th width=\"84%\" bgcolor=\"#666666\" scope=\"col\">Indicador</th>  ";
        _liniahtml = _liniahtml+"  </tr>  ";
        // Reads this user's per-family targets from the tables database.
        mostCurrent._aux_fac.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM objetivosvendedorfamilia WHERE usuid = "+BA.NumberToString(mostCurrent._main._g_usuario)));
        if (mostCurrent._aux_fac.getRowCount()>0) {
            int _n = mostCurrent._aux_fac.getRowCount()-1;
            for (int _i = 0; _i <= _n; _i++) {
                mostCurrent._aux_fac.setPosition(_i);
                // R = red, A = yellow, V = green indicator
                String _color = mostCurrent._aux_fac.GetString("color");
                // Each of R, A and V gets a cell with its own background colour. A row whose color
                // is none of these produces no line but still advances the progress bar.
                if (_color.equals("R")) {
                    _liniahtml = _liniahtml+"  <tr>";
                    // The value is shown as avance / objetivo followed by a percent sign.
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+BA.NumberToString(mostCurrent._aux_fac.GetDouble("avance"))+" / "+BA.NumberToString(mostCurrent._aux_fac.GetDouble("objetivo"))+"%</td>";
                    _liniahtml = _liniahtml+"    <td bgcolor=\"#FF0000\" class=\"DetalleGrillaTexto\"> </td>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+mostCurrent._aux_fac.GetString("famdes")+"</td>";
                    _liniahtml = _liniahtml+"  </tr>";
                }
                if (_color.equals("A")) {
                    _liniahtml = _liniahtml+"  <tr>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+BA.NumberToString(mostCurrent._aux_fac.GetDouble("avance"))+" / "+BA.NumberToString(mostCurrent._aux_fac.GetDouble("objetivo"))+"%</td>";
                    _liniahtml = _liniahtml+"    <td bgcolor=\"#FFFF00\" class=\"DetalleGrillaTexto\"> </td>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+mostCurrent._aux_fac.GetString("famdes")+"</td>";
                    _liniahtml = _liniahtml+"  </tr>";
                }
                if (_color.equals("V")) {
                    _liniahtml = _liniahtml+"  <tr>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaNumerico\">"+BA.NumberToString(mostCurrent._aux_fac.GetDouble("avance"))+" / "+BA.NumberToString(mostCurrent._aux_fac.GetDouble("objetivo"))+"%</td>";
                    _liniahtml = _liniahtml+"    <td bgcolor=\"#33FF00\" class=\"DetalleGrillaTexto\"> </td>";
                    _liniahtml = _liniahtml+"    <td class=\"DetalleGrillaTexto\">"+mostCurrent._aux_fac.GetString("famdes")+"</td>";
                    _liniahtml = _liniahtml+"  </tr>";
                }
                _progreso += 10;
                if (_progreso>100) {
                    _progreso = 5;
                }
                mostCurrent._proprogreso.setProgress(_progreso);
                Common.DoEvents();
            }
        }
        _liniahtml = _liniahtml+"</table>";
        mostCurrent._aux_fac.Close();
    }
    if (_l_genpdfrendicion) {
        _liniahtml = _liniahtml+"<p>&nbsp;</p>";
        _liniahtml = _liniahtml+"</body>";
        // Any earlier rendicion.html is deleted first and the writer opens with append false, so
        // the file holds only this report.
        File.Delete(File.getDirRootExternal()+"/ventaspdatmp/","rendicion.html");
        File.TextWriterWrapper _htmlwriter = new File.TextWriterWrapper();
        _htmlwriter.Initialize(File.OpenOutput(File.getDirRootExternal()+"/ventaspdatmp/","rendicion.html",false).getObject());
        _htmlwriter.WriteLine(_liniahtml+"\n");
        _htmlwriter.Close();
        // The conversion result arrives in _phtmltopdf_finished
        mostCurrent._htmltopdf.Initialize(mostCurrent.activityBA,"phtmltopdf");
        // This sub returns before the PDF exists; the screen stays open until _phtmltopdf_finished
        // handles the outcome.
        mostCurrent._htmltopdf.ConvertFromFile(File.getDirRootExternal()+"/ventaspdatmp","rendicion.html",File.getDirRootExternal()+"/ventaspdatmp","rendicion.pdf");
    } else {
        // Chr(18): normal width; Chr(12): form feed
        _printerwriter.Write(BA.ObjectToString(Common.Chr(18)));
        _printerwriter.Write(BA.ObjectToString(Common.Chr(12)));
        _printerwriter.Write(BA.ObjectToString(Common.Chr(12)));
        _printerwriter.Flush();
    }
} catch (Exception e) {
    // In PDF mode the failure is only recorded. In printer mode the user is told and the link is
    // released first, and any error during that cleanup is also recorded.
    processBA.setLastException(e);
    if (!_l_genpdfrendicion) {
        Common.Msgbox(BA.ObjectToCharSequence("Error de impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
        try {
            _printerwriter.Close();
            _serial.Disconnect();
        } catch (Exception e1) {
            processBA.setLastException(e1);
        }
    }
    // Every failure ends the screen; nothing is retried from here.
    mostCurrent._activity.Finish();
}
return "";
}
/**
 * Starts a printer job, first asking for the password held in _g_emitirren when it is not blank. A
 * wrong entry or Cancel closes the screen instead of letting the user try again.
 */
public static String  _lbimpresora_click() throws Exception{
InputDialog _ind = new InputDialog();
if (!mostCurrent._main._g_emitirren.trim().equals("")) {
_ind.setPasswordMode(true);
_ind.setInputType(2);
// Show is modal, so getResponse and getInput below read the user's answer once the dialog closes.
_ind.Show("Clave:","Autorizaci\u00f3n RENDICION","Aceptar","Cancelar","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png").getObject());
if (_ind.getResponse()==DialogResponse.POSITIVE) {
String _c = _ind.getInput().trim();
// Both the entry and the stored password are trimmed before they are compared, so leading or
// trailing spaces do not matter.
if (_c.equals(mostCurrent._main._g_emitirren.trim())) {
// Busy state: the progress bar and the printing label are shown, cancel is hidden, and both
// outputs are disabled so a second job cannot start.
mostCurrent._proprogreso.setProgress(10);
mostCurrent._btncancelar.setVisible(false);
mostCurrent._proprogreso.setVisible(true);
mostCurrent._lbimprimiendo.setVisible(true);
mostCurrent._lbpdf.setEnabled(false);
mostCurrent._lbimpresora.setEnabled(false);
// The connection completes asynchronously; the report is generated later, from _printer_connected.
_conectarimpresora();
 }else {
mostCurrent._activity.Finish();
 }
 }else {
mostCurrent._activity.Finish();
 }
 }else {
// With no password configured, the job starts directly with the same busy state.
mostCurrent._proprogreso.setProgress(10);
mostCurrent._btncancelar.setVisible(false);
mostCurrent._proprogreso.setVisible(true);
mostCurrent._lbimprimiendo.setVisible(true);
mostCurrent._lbpdf.setEnabled(false);
mostCurrent._lbimpresora.setEnabled(false);
_conectarimpresora();
 }
return "";
}
/**
 * Uses the same password gate as the printer label, but sets the PDF flag and generates the report
 * at once without any printer connection. The printing label stays hidden in this mode.
 */
public static String  _lbpdf_click() throws Exception{
InputDialog _ind = new InputDialog();
if (!mostCurrent._main._g_emitirren.trim().equals("")) {
_ind.setPasswordMode(true);
_ind.setInputType(2);
_ind.Show("Clave:","Autorizaci\u00f3n RENDICION","Aceptar","Cancelar","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png").getObject());
if (_ind.getResponse()==DialogResponse.POSITIVE) {
String _c = _ind.getInput().trim();
if (_c.equals(mostCurrent._main._g_emitirren.trim())) {
mostCurrent._proprogreso.setProgress(10);
mostCurrent._btncancelar.setVisible(false);
mostCurrent._proprogreso.setVisible(true);
mostCurrent._lbimprimiendo.setVisible(false);
mostCurrent._lbpdf.setEnabled(false);
mostCurrent._lbimpresora.setEnabled(false);
// Must be set before _generarinforme, which checks it in every section.
_l_genpdfrendicion = true;
_generarinforme();
 }else {
mostCurrent._activity.Finish();
 }
 }else {
mostCurrent._activity.Finish();
 }
 }else {
mostCurrent._proprogreso.setProgress(10);
mostCurrent._btncancelar.setVisible(false);
mostCurrent._proprogreso.setVisible(true);
mostCurrent._lbimprimiendo.setVisible(false);
mostCurrent._lbpdf.setEnabled(false);
mostCurrent._lbimpresora.setEnabled(false);
_l_genpdfrendicion = true;
_generarinforme();
 }
return "";
}
/**
 * Receives the result of the conversion started by _generarinforme. On success it opens the PDF
 * with a VIEW intent; on failure it shows a toast. Both outcomes end the screen.
 */
public static String  _phtmltopdf_finished(boolean _r) throws Exception{
if (_r) {
Common.ProgressDialogHide();
IntentWrapper _i = new IntentWrapper();
Phone _p = new Phone();
if (_p.getSdkVersion()>=24) {
// From Android 7 the PDF is shared through the file provider
File.Copy(File.getDirRootExternal()+"/ventaspdatmp/","rendicion.pdf",mostCurrent._starter._provider._sharedfolder,"rendicion.pdf");
_i.Initialize("android.intent.action.VIEW","");
mostCurrent._starter._provider._setdatauri(_i,"rendicion.pdf");
// The component is set to the system ResolverActivity, so the user chooses which app opens the
// PDF.
_i.SetComponent("android/com.android.internal.app.ResolverActivity");
 }else {
_i.Initialize("android.intent.action.VIEW","file://"+File.getDirRootExternal()+"/ventaspdatmp/rendicion.pdf");
 }
_i.SetType("application/pdf");
Common.StartActivity(processBA,_i.getObject());
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("El PDF no pudo ser generado."),true);
 }
// The viewer is started before the finish, so it opens on top while this screen closes.
mostCurrent._activity.Finish();
return "";
}
/**
 * Raised by the serial object initialized with the prefix Printer when Connect completes; _b tells
 * whether the connection succeeded.
 */
public static String  _printer_connected(boolean _b) throws Exception{
if (_b) {
// The writer wraps the serial output stream, so every Write in _generarinforme goes straight to
// the printer.
_printerwriter.Initialize(_serial.getOutputStream());
// Runs synchronously to the end, including the 600 ms pause per row, before the link is closed.
_generarinforme();
_printerwriter.Close();
_serial.Disconnect();
// The cursor is closed again in case the report stopped while it was open; an error from closing
// is only recorded.
try {
mostCurrent._aux_fac.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e); }
mostCurrent._activity.Finish();
 }else {
// Msgbox2 is modal and returns the button pressed. Reimprimir reconnects and retries the whole
// job; Cancelar releases the link and closes the screen.
int _r = Common.Msgbox2(BA.ObjectToCharSequence("Error de impresi\u00f3n."),BA.ObjectToCharSequence("Ventas PDA"),"Reimprimir","Cancelar","",(Bitmap) Common.Null,mostCurrent.activityBA);
if (_r==DialogResponse.POSITIVE) {
_conectarimpresora();
 }else {
try {
_printerwriter.Close();
_serial.Disconnect();
 } 
       catch (Exception e) {
			processBA.setLastException(e); }
mostCurrent._activity.Finish();
 }
 }
return "";
}
/**
 * Creates the static Bluetooth, serial and writer objects once per process. The first two are
 * initialized later in _activity_create, and the writer when a connection succeeds.
 */
public static String  _process_globals() throws Exception{
_bluetoothadmin = new Serial.BluetoothAdmin();
_serial = new Serial();
_printerwriter = new File.TextWriterWrapper();
_xui = new B4XViewWrapper.XUI();
return "";
}
// Connects to a paired Bluetooth printer; the result arrives in _printer_connected
public static String  _conectarimpresora() throws Exception{
Map _paireddevices = new Map();
List _nombres = new List();
_paireddevices.Initialize();
try {
// If GetPairedDevices throws, the user is told, the link is released, and the screen closes without
// connecting.
_paireddevices = _serial.GetPairedDevices();
 } 
       catch (Exception e) {
processBA.setLastException(e);
Common.Msgbox(BA.ObjectToCharSequence("Error obteniendo impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_printerwriter.IsInitialized()) {
_printerwriter.Close();
}
_serial.Disconnect();
mostCurrent._activity.Finish();
return "";
 }
// With no paired device the user is told and the screen closes.
if (_paireddevices.getSize()==0) {
Common.Msgbox(BA.ObjectToCharSequence("Error de conexi\u00f3n a la impresora - Impresora no encontrada"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
 }
// A single paired device is connected without asking. If Connect itself throws, the user is told,
// the link is released, and the screen closes.
if (_paireddevices.getSize()==1) {
try {
_serial.Connect(processBA,BA.ObjectToString(_paireddevices.Get(_paireddevices.GetKeyAt(0))));
 } 
       catch (Exception e) {
processBA.setLastException(e);
Common.Msgbox(BA.ObjectToCharSequence("Error de conexi\u00f3n."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_printerwriter.IsInitialized()) {
_printerwriter.Close();
}
_serial.Disconnect();
mostCurrent._activity.Finish();
 }
 }else {
// With several devices, their names (the map keys) are listed. The chosen index maps back to a
// key, and that key's value is what Connect receives.
_nombres.Initialize();
int _n = _paireddevices.getSize()-1;
for (int _i = 0; _i <= _n; _i++) {
_nombres.Add(_paireddevices.GetKeyAt(_i));
 }
// InputList is modal and returns the chosen index, or DialogResponse.CANCEL if dismissed; the
// initial selection of -1 means nothing is preselected.
int _res = Common.InputList(_nombres,BA.ObjectToCharSequence("Seleccionar impresora"),-1,mostCurrent.activityBA);
if (_res!=DialogResponse.CANCEL) {
_serial.Connect(processBA,BA.ObjectToString(_paireddevices.Get(_nombres.Get(_res))));
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 }
 }
return "";
}

    /**
     * Posted by onResume for every resume after the first. It holds the instance weakly so a
     * queued message does not keep a destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            informerendicion2 current = informerendicion2.mostCurrent;
            // Acts only if the instance it was created for is still current when the message runs;
            // a pause or a newer instance in between turns it into a no-op.
            if (current != null && current == activity.get()) {
                informerendicion2.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (informerendicion2) Resume **");
                if (current == informerendicion2.mostCurrent) {
                    informerendicion2.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Raises activity_keypress for one key code and decides whether the press counts as handled.
     * onKeyDown uses it inline, or posts it to the handler for Back.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) informerendicion2.processBA.raiseEvent2(informerendicion2.this._activity, false,
                    "activity_keypress", false, keyCode);
            // Only an explicit false from the sub lets Back finish the activity; for other keys,
            // false means unhandled. A null or true result counts as handled.
            if (result != null && !result) {
                if (keyCode == 4) {
                    // Back finishes the activity here rather than through super.onKeyDown, because
                    // on the posted path onKeyDown has already returned.
                    informerendicion2.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises eventName followed by _click, with the item title as sender. It always returns true,
     * so the system does no further handling of the click.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            informerendicion2.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width, then pins its layout params to
     * the measured size and calls afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when setup has already run, or when the instance was paused before the layout
            // completed and mostCurrent is null.
            if (!informerendicion2.afterFirstLayout && informerendicion2.mostCurrent != null) {
                if (informerendicion2.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Copies the measured height and width into the layout params, so the root
                    // keeps this size from then on.
                    informerendicion2.mostCurrent.layout.getLayoutParams().height = informerendicion2.mostCurrent.layout.getHeight();
                    informerendicion2.mostCurrent.layout.getLayoutParams().width = informerendicion2.mostCurrent.layout.getWidth();
                    informerendicion2.afterFirstLayout = true;
                    informerendicion2.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
