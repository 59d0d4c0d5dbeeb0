/*
 * Runs the synchronisation screen of the sales app: it sends the local movements database to an
 * FTP server, receives a replacement main database from it, makes local backup copies, and wipes
 * routes and orders behind two confirmations and a key. Menu items raise the _mnu..._click
 * handlers. Sending is a resumable state machine that clears old files on the server before
 * zipping and uploading. The FTP completion events (_ftp_..., _ftp2_...) finish each transfer and
 * can mirror the upload to a secondary server. The static flags _l_procesando, _l_salir,
 * _l_progreso and _l_archivo carry state from a menu handler to the later completion event, while
 * the lifecycle methods build one process-wide BA, wait for the first layout pass and route keys,
 * menus and permissions to the handlers.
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
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity hosting the screen; implementing B4AActivity lets the BA runtime add menu
 * entries to it through addMenuItem before the options menu is built.
 */
public class sincronizar extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause, and the static handlers below reach every view and connection through it, so they
	 * need a live instance.
	 */
	public static sincronizar mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a non-zero width; each onCreate resets it so
	 * the new instance waits for its own layout before afterFirstLayout runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it reaches
	 * _activity_create as _firsttime and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA shared by all instances of this activity; it is created only by the first
	 * onCreate and raises every event of the screen.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to the layout, built in afterFirstLayout; while it is still null,
     * onResume knows the first creation has not finished and leaves the resume event to
     * afterFirstLayout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu entries collected through addMenuItem and turned into Android menu items in
     * onCreateOptionsMenu; the list is created on the first add.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Instance that paused without finishing; the next onCreate finishes it if it is a different
     * object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer of whether activity_keypress (and below activity_keyup) exists; null means not
     * looked up yet, so subExists runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Value shown in the progress bar. Each progress event adds one and it wraps to 0 after 100, so
 * the bar cycles instead of showing a percentage of the file.
 */
public static int _l_progreso = 0;
/**
 * 1 while a send, receive or wipe flow is running, 0 when idle. While it is 1 the Back and Menu
 * keys are consumed and tapping the background does not open the menu.
 */
public static int _l_procesando = 0;
/**
 * External storage root with a trailing slash, set in _activity_create; every temp, zip and
 * database path in this screen is built by concatenating onto it.
 */
public static String _dirraiz = "";
/**
 * Extra backup folder under the storage root, the first candidate tried by _generarbackup and
 * _mnubackup_click.
 */
public static String _dirsd = "";
/**
 * Name of the zip being sent. The send flow or _mnuventaspdaremoteftp_click sets it, and the
 * upload completion handlers use it to upload the same file again or delete it.
 */
public static String _l_archivo = "";
/**
 * Set to 1 only after a received database has been installed. The Back handler then sets
 * main._g_descargarseteo and main._g_salir before finishing; the send, receive, backup and wipe
 * actions reset it to 0.
 */
public static int _l_salir = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Main server connection, opened in _activity_create in passive mode; its events reach the _ftp_*
 * handlers.
 */
public anywheresoftware.b4a.net.FTPWrapper _ftp = null;
/**
 * Secondary server, initialised only when main._g_enviaporbackup is "SI"; its events use the FTP2
 * prefix, and each Close on it is guarded by the same flag because it is never opened otherwise.
 */
public anywheresoftware.b4a.net.FTPWrapper _ftpsecundario = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbprogreso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbestado = null;
public anywheresoftware.b4a.objects.LabelWrapper _pnlmainbackground = null;
public anywheresoftware.b4a.objects.LabelWrapper _pnlrecibir = null;
public anywheresoftware.b4a.objects.LabelWrapper _pnlenviar = null;
/**
 * Zip helper used to unpack received data and to pack the movements file for upload and for dated
 * backups.
 */
public com.AB.ABZipUnzip.ABZipUnzip _abzipunzip = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetener = null;
public anywheresoftware.b4a.objects.PanelWrapper _fondo = null;
/**
 * DateDialog used only to hold today's year, month and day while names and dates are built; it is
 * never shown in this screen.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dialogofecha = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbbackup = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds the shared BA and loads this class's handler
        // table; a later creation instead finishes an earlier instance that is still alive, so
        // only one stays on screen.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.sincronizar");
            processBA.loadHtSubs(getClass());
            // Device density is recorded once here and drives the scaling of every layout loaded
            // later.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (sincronizar).");
                previous.finish();
            }
        }
        // Events stay paused until afterFirstLayout or ResumeMessage clears this, so no handler
        // runs before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The previous activity-level BA is dropped until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        // WaitForLayout polls every 5 ms until the layout has a width and then calls
        // afterFirstLayout; it is posted here only when startFromActivity returns true.
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the layout is measured: builds the activity BA, initialises globals, raises
     * activity_create and then activity_resume. Both mostCurrent checks drop the work when another
     * instance took over during the wait.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.sincronizar");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // Shell mode only: raises SHELL on the first creation and CREATE every time, then
            // rebinds the activity wrapper to the new BA.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.sincronizar", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Process globals go first, through main, and then this activity's _globals, which
            // replaces every view wrapper before activity_create loads the layout into them.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (sincronizar) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Every later creation in this process passes false as _firsttime.
            isFirst = false;
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (sincronizar) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // On API 11 and later the options menu is invalidated through reflection so the
                // items added in activity_create are built into it.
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
     * Collects a menu entry; the Android menu is only built from the list later, in
     * onCreateOptionsMenu.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // When a home-click handler exists, the action bar home button is enabled by
            // reflection; if there is no action bar the exception is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu takes precedence; otherwise each collected item becomes one
        // menu entry with its icon.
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
                            // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked addToBar
                            // go into the action bar when space allows.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Event names are lowercased, so the entry added as "mnuEnviar" raises
                // mnuenviar_click, which reaches _mnuenviar_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            // True only when items were added from the list; with no list and no hook the method
            // returns false and the menu is not shown.
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The action bar home button raises activity_actionbarhomeclick; every other item goes to
        // the default handling, since collected items use their own click listeners.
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
        // Always returns true so the menu is shown after the hook runs.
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
        // The event is raised only when a handler for it exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return sincronizar.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // When no hook takes the key, activity_keypress decides; whether that handler exists is
        // looked up once and cached.
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // Back key on API 18+ is handled on the next loop iteration
                if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                    // The key is reported consumed at once; HandleKeyDelayed later raises
                    // activity_keypress and finishes the activity if the handler returned false.
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = keyCode;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys, and Back below API 18, run the handler now; if it does not consume
                // the key, Android's default handling runs.
                if (new HandleKeyDelayed().runDirectly(keyCode)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                // A null result counts as consumed, the same as true; only an explicit false falls
                // through to the default key-up handling.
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
        // setIntent makes getIntent return the newest intent before the hook sees it.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current, initialised instance reports the pause; an older instance pausing
        // after a newer one took over does nothing here.
        if (_activity != null && this == mostCurrent) {
            // Any open message box is dismissed before the pause event is raised.
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (sincronizar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null) {
                // isFinishing is passed as UserClosed; _activity_pause then clears _l_procesando.
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            // After this no instance owns the screen until onResume sets mostCurrent again, so
            // ResumeMessage and the layout callbacks ignore this instance.
            mostCurrent = null;
            // An instance paused without finishing is remembered so the next onCreate can finish
            // it.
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
        // The reference is dropped on destruction so a later onCreate does not try to finish this
        // instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mostCurrent is claimed first so the checks in ResumeMessage and afterFirstLayout accept
        // this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first start activityBA is still null and afterFirstLayout raises the resume
        // itself; afterwards the resume is posted so it runs after the current message.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handed to the process BA, which passes them to whatever object started the
        // request, before the hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals for this activity.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission gets its own activity_permissionresult event; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second argument is true only for granted
        // permissions.
        for (int index = 0; index < permissions.length; index++) {
            Object[] eventArgs = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // main.initializeProcessGlobals is found by reflection from the package name; any
            // failure is rethrown unchecked and stops the activity's creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Sets up the screen on every creation: fixes orientation, loads and scales the layout, adds the
 * six menu entries, hides progress widgets, resets the flags, creates the temp folder and opens
 * the FTP connections from settings held in main.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
new Phone();
// Screens that scale._getscreensize reports as smaller than 6 are locked to portrait (1,
// SCREEN_ORIENTATION_PORTRAIT); larger ones get -1, SCREEN_ORIENTATION_UNSPECIFIED, which leaves
// rotation free.
if (scale._getscreensize(mostCurrent.activityBA)<6) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("sincronizar",mostCurrent.activityBA);
// The scale factor is stored as text in main._g_escala; a non-numeric value throws
// NumberFormatException here and stops the create.
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Sincronizar"));
// Both roots are rebuilt on every create because _globals clears them; _dirraiz keeps the trailing
// slash that paths such as _dirraiz+"ventaspda.zip" rely on.
_dirraiz = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/";
_dirsd = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/_ExternalSD";
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlmainbackground.getObject()))));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlenviar.getObject()))));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlrecibir.getObject()))));
// Centres the main panel vertically: with an activity 1280 high and a panel 400 high, top becomes
// 640 - 200 = 440.
mostCurrent._pnlmainbackground.setTop((int) ((mostCurrent._activity.getHeight()/(double)2)-(mostCurrent._pnlmainbackground.getHeight()/(double)2)));
mostCurrent._fondo.setLeft((int) (0));
mostCurrent._fondo.setTop((int) (0));
// the background covers the whole screen
mostCurrent._fondo.setWidth(mostCurrent._activity.getWidth());
mostCurrent._fondo.setHeight(mostCurrent._activity.getHeight());
// Each event name maps to a handler below through its lowercased form plus _click, for example
// mnuRecibir to _mnurecibir_click and mnuLimpiar to _mnulimpiar_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Enviar REMOTO"),"mnuEnviar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Recibir REMOTO"),"mnuRecibir");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("VentasPDA Remote (2)"),"mnuVentasPDARemoteftp");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Limpiar rutas y pedidos"),"mnuLimpiar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Backup"),"mnuBackup");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("VentasPDA Remote (1)"),"mnuVentasPDARemote");
// Starts idle: progress bar, labels, stop button and the send and receive panels hidden, main
// panel shown, both flags 0.
_l_progreso = (int) (0);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence(""));
mostCurrent._proprogreso.setProgress((int) (0));
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlmainbackground.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlrecibir.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlenviar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
_l_procesando = (int) (0);
_l_salir = (int) (0);
mostCurrent._lbbackup.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The temp folder receives unpacked downloads and the zip prepared for upload, so it must exist
// before any transfer starts.
anywheresoftware.b4a.keywords.Common.File.MakeDir(_dirraiz,"ventaspdatmp/");
// Port 21 with server, user and password from main; passive mode is set before any transfer is
// started.
mostCurrent._ftp.Initialize(processBA,"FTP",main._g_ftpserver,(int) (21),main._g_ftpuser,main._g_ftppas);
mostCurrent._ftp.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
// The secondary server is only opened when the backup-send option is "SI"; every later use of it
// checks the same flag.
if ((main._g_enviaporbackup).equals("SI")) { 
mostCurrent._ftpsecundario.Initialize(processBA,"FTP2",main._g_ftpserverpdasec,(int) (21),main._g_ftpusuariopdasec,main._g_ftpclavepdasec);
mostCurrent._ftpsecundario.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Decides key handling: true consumes the key, false lets HandleKeyDelayed or Android continue.
 * Back while idle closes the connections and finishes; Back or Menu during a transfer is
 * swallowed, Menu while idle falls through, and every other key is consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_l_procesando==0) { 
mostCurrent._ftp.Close();
if ((main._g_enviaporbackup).equals("SI")) { 
mostCurrent._ftpsecundario.Close();
 };
// _l_salir is 1 only after a successful receive, so leaving then sets main._g_descargarseteo and
// main._g_salir to 1 before finishing.
if (_l_salir==1) { 
main._g_descargarseteo = (int) (1);
main._g_salir = (int) (1);
 };
mostCurrent._activity.Finish();
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
// Menu is blocked only while busy; when idle, false lets the normal menu open.
if (_l_procesando!=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Pausing clears the busy flag, so after a return the keys and background taps work again even if
 * a transfer event is still pending.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_l_procesando = (int) (0);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The stop button closes both connections and finishes the screen; _l_salir is reset first, so
 * main's exit flags are not touched.
 */
public static String  _btndetener_click() throws Exception{
_l_salir = (int) (0);
mostCurrent._ftp.Close();
if ((main._g_enviaporbackup).equals("SI")) { 
mostCurrent._ftpsecundario.Close();
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Tapping the background opens the menu only while no flow is running.
 */
public static String  _fondo_click() throws Exception{
if (_l_procesando==0) { 
mostCurrent._activity.OpenMenu();
 };
return "";
}
/**
 * Left empty; the send flow reads delete results through its Wait For on this event instead.
 */
public static void  _ftp_deletecompleted(String _serverpath,boolean _success) throws Exception{
}
/**
 * Finishes a receive. On success the zip is checked, unpacked into ventaspdatmp, and the extracted
 * ventaspda database replaces the app's copy and is reopened. Every path hides the stop button,
 * closes the connection and clears _l_procesando; only the full success path sets _l_salir to 1.
 */
public static String  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
String _path = "";
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_path = main._g_dirdefaultexternal;
 }else {
_path = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
if (_success) { 
// _entradasendestino runs first, so an archive with any entry that would land outside ventaspdatmp
// is never unpacked; a failed check and a failed unzip show the same file error.
if (_entradasendestino(_dirraiz+"ventaspda.zip",_dirraiz+"ventaspdatmp") && mostCurrent._abzipunzip.ABUnzip(_dirraiz+"ventaspda.zip",_dirraiz+"ventaspdatmp")) { 
// The archive must contain a file named ventaspda; without it nothing on the device is replaced.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dirraiz+"ventaspdatmp","ventaspda")) { 
// The open database is closed before the copy overwrites its file, then main._sql is reopened from
// _path with main._nombredb and main._dirdb updated to _path.
main._sql.Close();
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"ventaspdatmp","ventaspda",_dirraiz+"android/data/vpda.ventaspda/files","ventaspda");
main._dirdb = _path;
main._sql.Initialize(main._dirdb,main._nombredb,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("Descarga completa."));
mostCurrent._ftp.Close();
if ((main._g_andina).equals("SI")) { 
// general._actualizarandina(mostCurrent.activityBA); (dropped: no member defines what it refreshes)
 };
_l_procesando = (int) (0);
// Marks the received data as installed, so the next Back press raises main's exit flags.
_l_salir = (int) (1);
 }else {
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR ARCHIVO DESCARGA."));
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
 };
 }else {
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR ARCHIVO DESCARGA."));
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
 };
 }else {
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR DESCARGA."));
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
 };
// Progress is reset on each path where storage was writable; the other branch resets it itself.
_l_progreso = (int) (0);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("Tarjeta de almacenamiento no disponible."));
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
_l_progreso = (int) (0);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Returns true only when every entry name in the zip, resolved against _destino with
 * getCanonicalPath, stays inside that folder or is the folder itself. With destination /x/tmp,
 * "a/b" resolves to /x/tmp/a/b and passes, while "../b" resolves to /x/b and makes the result
 * false. An unreadable zip gives false, and the zip is closed on every path.
 */
private static boolean _entradasendestino(String _zip,String _destino) {
java.util.zip.ZipFile _archivozip = null;
try {
_archivozip = new java.util.zip.ZipFile(_zip);
String _base = new java.io.File(_destino).getCanonicalPath();
java.util.Enumeration<? extends java.util.zip.ZipEntry> _entradas = _archivozip.entries();
while (_entradas.hasMoreElements()) {
String _ruta = new java.io.File(_destino,_entradas.nextElement().getName()).getCanonicalPath();
// The separator is appended so a sibling such as /x/tmp2 does not pass the prefix test for /x/tmp.
if (!_ruta.equals(_base) && !_ruta.startsWith(_base+java.io.File.separator)) {
return false;
};
}
return true;
} catch (java.io.IOException e) {
return false;
} finally {
if (_archivozip != null) {
try {
_archivozip.close();
} catch (java.io.IOException e) {
}
};
}
}
/**
 * Download progress: the bar steps by one per event, and the label shows bytes so far divided by
 * 1000 and rounded, so 153600 bytes reads "Descargando 154KB".
 */
public static String  _ftp_downloadprogress(String _serverpath,long _currentfilesize,long _totalfilesize) throws Exception{
_l_progreso = (int) (_l_progreso+1);
if (_l_progreso>100) { 
_l_progreso = (int) (0);
 };
mostCurrent._proprogreso.setProgress(_l_progreso);
mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Descargando "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round((_currentfilesize/(double)1000)))+"KB"));
return "";
}
/**
 * Finishes the main upload. Without the secondary server the local zip is deleted at once; with it
 * the zip is kept because the same file goes to the secondary server whether the main upload
 * succeeded or failed, and _l_procesando stays 1 until _ftp2_uploadcompleted runs.
 */
public static String  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
if ((main._g_enviaporbackup).equals("SI") == false) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp",_l_archivo);
 };
if (_success) { 
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("Información enviada."));
mostCurrent._ftp.Close();
if ((main._g_enviaporbackup).equals("SI")) { 
// Secondary path is /clientes/ + main._g_nrodis + /pda/ + lowercased identifier + / + the zip
// name; the result arrives in _ftp2_uploadcompleted.
mostCurrent._ftpsecundario.UploadFile(processBA,_dirraiz+"ventaspdatmp",_l_archivo,anywheresoftware.b4a.keywords.Common.False,"/clientes/"+BA.NumberToString(main._g_nrodis)+"/pda/"+main._g_identificador.toLowerCase()+"/"+_l_archivo);
 }else {
_l_procesando = (int) (0);
 };
 }else {
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR DE ENVIO."));
mostCurrent._ftp.Close();
if ((main._g_enviaporbackup).equals("SI")) { 
// A failed main upload with the secondary enabled is shown in green with a note that the secondary
// server is being used.
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR: SECUNDARIO ACTIVADO"));
mostCurrent._ftpsecundario.UploadFile(processBA,_dirraiz+"ventaspdatmp",_l_archivo,anywheresoftware.b4a.keywords.Common.False,"/clientes/"+BA.NumberToString(main._g_nrodis)+"/pda/"+main._g_identificador.toLowerCase()+"/"+_l_archivo);
 }else {
_l_procesando = (int) (0);
 };
 };
_l_progreso = (int) (0);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("Tarjeta de almacenamiento no disponible."));
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
_l_progreso = (int) (0);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _ftp_uploadprogress(String _serverpath,long _currentfilesize,long _totalfilesize) throws Exception{
_l_progreso = (int) (_l_progreso+1);
if (_l_progreso>100) { 
_l_progreso = (int) (0);
 };
mostCurrent._proprogreso.setProgress(_l_progreso);
mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Enviado "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round((_currentfilesize/(double)1000)))+"KB"));
return "";
}
/**
 * Runs after the secondary upload whatever _success says: deletes the local zip, clears the busy
 * flag, closes the secondary connection and opens sincronizar2 when main._g_enviaporcloud is "SI".
 */
public static String  _ftp2_uploadcompleted(String _serverpath,boolean _success) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp/",_l_archivo);
 };
_l_procesando = (int) (0);
mostCurrent._ftpsecundario.Close();
if ((main._g_enviaporcloud).equals("SI")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"sincronizar2");
 };
return "";
}
/**
 * Only the label is updated; the bar was already hidden by _ftp_uploadcompleted before this upload
 * started.
 */
public static String  _ftp2_uploadprogress(String _serverpath,long _currentfilesize,long _totalfilesize) throws Exception{
mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Enviado "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round((_currentfilesize/(double)1000)))+"KB"));
return "";
}
/**
 * For each of eight candidate folders: copies the three database files under ...bakauto names,
 * zips the movements file under a dated name starting with _prefijo, and prunes older zips there.
 * Each folder has its own try block, so a missing or unwritable folder records the exception and
 * the loop moves on.
 */
public static String  _generarbackup(String _prefijo) throws Exception{
String[] _aux = null;
int _l_f = 0;
anywheresoftware.b4a.objects.collections.List _filestodelete = null;
int _l_y = 0;
_l_salir = (int) (0);
// candidate folders for the backup copies
_aux = new String[(int) (8)];
java.util.Arrays.fill(_aux,"");
_aux[(int) (0)] = _dirsd;
_aux[(int) (1)] = "mnt/extSdCard";
_aux[(int) (2)] = "mnt/extsdcard";
_aux[(int) (3)] = "mnt/ext_card";
_aux[(int) (4)] = _dirraiz;
// Index 5 replaces the last character of the storage root with 1, so a root of /storage/emulated/0
// becomes /storage/emulated/1.
_aux[(int) (5)] = general._leftchars(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),(int) (anywheresoftware.b4a.keywords.Common.File.getDirRootExternal().length()-1))+"1";
_aux[(int) (6)] = "mnt/sdcard";
_aux[(int) (7)] = "mnt/sdcard/DCIM";
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
mostCurrent._lbbackup.setText(BA.ObjectToCharSequence("Generando backup..."));
mostCurrent._lbbackup.setVisible(anywheresoftware.b4a.keywords.Common.True);
// DoEvents lets the "Generando backup..." label draw before the blocking copies begin.
anywheresoftware.b4a.keywords.Common.DoEvents();
for (_l_f = 0; _l_f <= 7; _l_f++) {
try {
String _dir = _aux[_l_f].trim();
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,"ventaspdabakauto");
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,"ventaspdamovbakauto");
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,"ventaspdanumbakauto");
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"android/data/vpda.ventaspda/files","ventaspda",_dir,"ventaspdabakauto");
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"android/data/vpda.ventaspda/files","ventaspdamov",_dir,"ventaspdamovbakauto");
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"android/data/vpda.ventaspda/files","ventaspdanum",_dir,"ventaspdanumbakauto");
// A plain copy of ventaspdamov is made only as input for the zip below and is deleted right after
// it.
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"android/data/vpda.ventaspda/files","ventaspdamov",_dir,"ventaspdamov");
// Year, month and day go into the name without padding, so month 3 and day 15 append 315 after the
// year; DateTime.getNow is read separately for each part.
mostCurrent._dialogofecha.setYear(DateTime.GetYear(DateTime.getNow()));
mostCurrent._dialogofecha.setMonth(DateTime.GetMonth(DateTime.getNow()));
mostCurrent._dialogofecha.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
String _sah = DateTime.Time(DateTime.getNow());
// A trailing slash is added when missing because the zip path is built by plain concatenation onto
// _dir.
if (!general._rightchars(mostCurrent.activityBA,_dir,1L).trim().equals("/")) { 
_dir = _dir+"/";
 };
// The zip name is prefix + year + month + day + "_" + the current time with colons removed +
// "_vpda.zip", so names ending in vpda.zip are what the pruning below matches.
mostCurrent._abzipunzip.ABZipfile(_dir,"ventaspdamov",_dir+_prefijo+BA.NumberToString(mostCurrent._dialogofecha.getYear())+BA.NumberToString(mostCurrent._dialogofecha.getMonth())+BA.NumberToString(mostCurrent._dialogofecha.getDayOfMonth())+"_"+_sah.replace(":","")+"_vpda.zip");
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,"ventaspdamov");
_filestodelete = new anywheresoftware.b4a.objects.collections.List();
_filestodelete.Initialize();
_filestodelete.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir));
for (_l_y = 0; _l_y <= _filestodelete.getSize()-1; _l_y++) {
// old automatic backups (more than three days) are removed
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(_filestodelete.Get(_l_y)),8L).equals("vpda.zip")) { 
// The modification date is turned into digits: last four characters of DateTime.Date as year,
// first two as month, and two more from position 4 through general._mid, then compared numerically
// with general._getfuturedatecompact(-3). Any name ending in vpda.zip qualifies, so auto_ and
// backup_ zips are both pruned.
long _l = anywheresoftware.b4a.keywords.Common.File.LastModified(_dir,BA.ObjectToString(_filestodelete.Get(_l_y)));
String _anio = general._rightchars(mostCurrent.activityBA,DateTime.Date(_l),4L);
String _mes = general._leftchars(mostCurrent.activityBA,DateTime.Date(_l),2L);
double _fecha = Double.parseDouble(_anio+_mes+general._mid(mostCurrent.activityBA,DateTime.Date(_l),4,2));
if (_fecha<Double.parseDouble(general._getfuturedatecompact(mostCurrent.activityBA,-3))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,BA.ObjectToString(_filestodelete.Get(_l_y)));
 };
 };
 }
 } 
       catch (Exception e51) {
			// The failure is recorded and the next folder is tried; the caller is not told which
			// folders failed.
			processBA.setLastException(e51); };
 }
mostCurrent._lbbackup.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
return "";
}
public static void  _ftp_listcompleted(String _serverpath,boolean _success,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files) throws Exception{
}
public static void  _ftp2_deletecompleted(String _serverpath,boolean _success) throws Exception{
}
public static void  _ftp2_listcompleted(String _serverpath,boolean _success,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files) throws Exception{
}
/**
 * Gives every view and helper field a fresh wrapper and resets the static state before
 * activity_create; it runs on each creation, so a recreated screen starts with _l_procesando 0 and
 * empty paths until _activity_create sets them.
 */
public static String  _globals() throws Exception{
mostCurrent._ftp = new anywheresoftware.b4a.net.FTPWrapper();
mostCurrent._ftpsecundario = new anywheresoftware.b4a.net.FTPWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_l_progreso = (int) (0);
mostCurrent._lbprogreso = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbestado = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlmainbackground = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlrecibir = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlenviar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._abzipunzip = new com.AB.ABZipUnzip.ABZipUnzip();
_l_procesando = (int) (0);
_dirraiz = "";
_dirsd = "";
mostCurrent._btndetener = new anywheresoftware.b4a.objects.ButtonWrapper();
_l_archivo = "";
mostCurrent._fondo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dialogofecha = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_l_salir = (int) (0);
mostCurrent._lbbackup = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Manual backup: after confirmation, copies ventaspda, ventaspdamov and ventaspdanum under their
 * own names into each of the eight candidate folders and counts the folders where all three steps
 * finished without an exception. The completion message needs more than one such folder; a single
 * success still reports the error.
 */
public static String  _mnubackup_click() throws Exception{
int _l_f = 0;
int _resulta = 0;
String[] _aux = null;
int _exitos = 0;
mostCurrent._activity.CloseMenu();
_l_salir = (int) (0);
_aux = new String[(int) (8)];
java.util.Arrays.fill(_aux,"");
_aux[(int) (0)] = _dirsd;
_aux[(int) (1)] = "mnt/extSdCard";
_aux[(int) (2)] = "mnt/extsdcard";
_aux[(int) (3)] = "mnt/ext_card";
_aux[(int) (4)] = _dirraiz;
_aux[(int) (5)] = general._leftchars(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),(int) (anywheresoftware.b4a.keywords.Common.File.getDirRootExternal().length()-1))+"1";
_aux[(int) (6)] = "mnt/sdcard";
_aux[(int) (7)] = "mnt/sdcard/DCIM";
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_resulta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea realizar la copia de seguridad."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject(),mostCurrent.activityBA);
_exitos = (int) (0);
if (_resulta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._lbbackup.setText(BA.ObjectToCharSequence("Generando backup..."));
mostCurrent._lbbackup.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DoEvents();
for (_l_f = 0; _l_f <= 7; _l_f++) {
try {
String _dir = _aux[_l_f].trim();
// Old copies are deleted first so the copies that follow replace them; an exception in any step
// skips the count for that folder.
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,"ventaspda");
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,"ventaspdamov");
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,"ventaspdanum");
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"android/data/vpda.ventaspda/files","ventaspda",_dir,"ventaspda");
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"android/data/vpda.ventaspda/files","ventaspdamov",_dir,"ventaspdamov");
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"android/data/vpda.ventaspda/files","ventaspdanum",_dir,"ventaspdanum");
_exitos = (int) (_exitos+1);
 } 
       catch (Exception e47) {
			processBA.setLastException(e47); };
 }
mostCurrent._lbbackup.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
if (_exitos>1) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Copia de seguridad finalizada."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR: Copia de seguridad."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Tarjeta de almacenamiento no disponible."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Starts the send flow; the resumable sub runs up to its first Wait For and continues each time
 * the awaited FTP event arrives.
 */
public static void  _mnuenviar_click() throws Exception{
ResumableSub_mnuEnviar_Click rsub = new ResumableSub_mnuEnviar_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine behind the send action: each case is one step and state names the next, so the
 * locals live as fields to survive between resumes. The four limit/step pairs drive the loops over
 * temp files, shared-folder files, main-server files and secondary-server files.
 */
public static class ResumableSub_mnuEnviar_Click extends BA.ResumableSub {
public ResumableSub_mnuEnviar_Click(vpda.ventaspda.sincronizar parent) {
this.parent = parent;
}
vpda.ventaspda.sincronizar parent;
int limit36;
int limit42;
int limit52;
int limit63;
int step36;
int step42;
int step52;
int step63;
int _l_f = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_pedidos = null;
int _l_resulta = 0;
anywheresoftware.b4a.objects.collections.List _filestodelete = null;
int _l_y = 0;
anywheresoftware.b4a.objects.collections.List _filestodeletemail = null;
String _serverpathlist = "";
boolean _successlist = false;
anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders = null;
anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files = null;
String _serverpathdelete = "";
boolean _successdelete = false;
String _serverpathdelete2 = "";
boolean _successdelete2 = false;

// state machine: each Wait For suspends here and resumes with the event arguments in result
@Override
public void resume(BA ba, Object[] result) throws Exception{
    // Runs cases until one breaks: state -1 ends the sub, and a break right after WaitFor returns
    // so the FTP event can resume it at the stored state.
    while (true) {
        switch (state) {
            case -1:
break;
case 0:
this.state = 1;
mostCurrent._activity.CloseMenu();
_l_f = (int) (0);
_l_salir = (int) (0);
continue;
case 1:
this.state = 10;
// With electronic invoicing on, the movements database is checked for unvalidated invoices before
// anything else.
if ((main._g_facturaelectronica).equals("SI")) { 
this.state = 3;
}
continue;
case 3:
this.state = 4;
_aux_pedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A row counts as pending when faccae and faccaeven are both empty or facletra is 'P', and facanu
// is not 1.
_aux_pedidos.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM facturas WHERE ((faccae = '' And faccaeven = '') OR facletra = 'P') AND facanu <> 1 ORDER BY facletra, facsuc, facnum"));
continue;
case 4:
this.state = 9;
if (_aux_pedidos.getRowCount()>0) {
this.state = 6;
continue;
}
this.state = 8;
continue;
case 6:
this.state = 9;
_aux_pedidos.Close();
// Breaking here returns from resume with no Wait For pending, so the send stops: nothing is backed
// up or uploaded and _l_procesando is left as it was.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Existen facturas pendientes de validar."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
break;
case 8:
this.state = 9;
_aux_pedidos.Close();
continue;
case 9:
this.state = 10;
continue;
case 10:
this.state = 68;
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
this.state = 12;
continue;
}
this.state = 67;
continue;
case 12:
this.state = 13;
// The automatic backup runs before the question, and the busy flag is raised before the dialog so
// keys stay blocked from here on; every negative path below clears it again.
_generarbackup("auto_");
_l_procesando = (int) (1);
_l_resulta = (int) (0);
_l_resulta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea enviar la información."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject(),mostCurrent.activityBA);
continue;
case 13:
this.state = 65;
if (_l_resulta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 15;
continue;
}
this.state = 64;
continue;
case 15:
this.state = 16;
continue;
case 16:
this.state = 62;
// Without a network connection the flow ends with a message instead of touching any files.
if (general._hasnetworkconnection(mostCurrent.activityBA)) { 
this.state = 18;
continue;
}
this.state = 61;
continue;
case 18:
this.state = 19;
mostCurrent._lbprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbestado.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlmainbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlrecibir.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlenviar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._proprogreso.setProgress((int) (0));
_l_progreso = (int) (0);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Enviando 0 KB"));
_filestodelete = new anywheresoftware.b4a.objects.collections.List();
_filestodelete.Initialize();
// Every file in ventaspdatmp is listed so the loop at states 69/21/70 can delete it, leaving only
// the new zip there.
_filestodelete.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_dirraiz+"ventaspdatmp"));
continue;
case 19:
this.state = 22;
step36 = 1;
limit36 = (int) (_filestodelete.getSize()-1);
_l_y = (int) (0) ;
this.state = 69;
continue;
case 21:
this.state = 70;
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp",BA.ObjectToString(_filestodelete.Get(_l_y)));
continue;
case 22:
this.state = 23;
_filestodeletemail = new anywheresoftware.b4a.objects.collections.List();
_filestodeletemail.Initialize();
// Files in the shared folder of starter._provider are cleared the same way before the send.
_filestodeletemail.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(starter._provider._sharedfolder));
continue;
case 23:
this.state = 26;
step42 = 1;
limit42 = (int) (_filestodeletemail.getSize()-1);
_l_y = (int) (0) ;
this.state = 71;
continue;
case 25:
this.state = 72;
anywheresoftware.b4a.keywords.Common.File.Delete(starter._provider._sharedfolder,BA.ObjectToString(_filestodeletemail.Get(_l_y)));
continue;
case 26:
this.state = 27;
// The zip gets a random name, "vpda" + a number from Rnd(1, 10000) + ".zip", for example
// vpda4821.zip, which is also the name on the servers.
_l_archivo = "vpda"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (10000)))+".zip";
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz,"ventaspda.zip");
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp","ventaspda");
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp","ventaspdamov");
// Lists the device's folder on the main server, /<main._g_ftpdestino>/<lowercased identifier>/,
// and suspends until ftp_listcompleted; state 73 then stores the four event arguments.
mostCurrent._ftp.List(processBA,"/"+main._g_ftpdestino+"/"+main._g_identificador.toLowerCase()+"/");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_listcompleted", processBA, this, null);
// The next state is set after WaitFor returns so the resume lands on the case that reads the list
// result.
this.state = 73;
break;
case 27:
this.state = 38;
// If the listing failed the clean-up loop is skipped and the upload still goes ahead.
if (_successlist) { 
this.state = 29;
}
continue;
case 29:
this.state = 30;
continue;
case 30:
this.state = 37;
step52 = 1;
limit52 = (int) (_files.length-1);
_l_f = (int) (0) ;
this.state = 74;
continue;
case 32:
this.state = 33;
continue;
case 33:
this.state = 36;
// Every file except ventaspda.zip is deleted one at a time, each waiting for ftp_deletecompleted
// before the next; a failed delete is stored but does not stop the loop.
if ((_files[_l_f].getName().trim().toLowerCase()).equals("ventaspda.zip") == false) { 
this.state = 35;
}
continue;
case 35:
this.state = 36;
mostCurrent._ftp.DeleteFile(processBA,"/"+main._g_ftpdestino+"/"+main._g_identificador.toLowerCase()+"/"+_files[_l_f].getName().trim().toLowerCase());
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_deletecompleted", processBA, this, null);
this.state = 76;
break;
case 36:
this.state = 75;
continue;
case 37:
this.state = 38;
continue;
case 38:
this.state = 53;
// With the backup option on, the same listing and clean-up is repeated on the secondary server
// under the /clientes/.../pda/... path.
if ((main._g_enviaporbackup).equals("SI")) { 
this.state = 40;
}
continue;
case 40:
this.state = 41;
mostCurrent._ftpsecundario.List(processBA,"/clientes/"+BA.NumberToString(main._g_nrodis)+"/pda/"+main._g_identificador.toLowerCase()+"/");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp2_listcompleted", processBA, this, null);
this.state = 77;
break;
case 41:
this.state = 52;
if (_successlist) { 
this.state = 43;
}
continue;
case 43:
this.state = 44;
continue;
case 44:
this.state = 51;
step63 = 1;
limit63 = (int) (_files.length-1);
_l_f = (int) (0) ;
this.state = 78;
continue;
case 46:
this.state = 47;
continue;
case 47:
this.state = 50;
if ((_files[_l_f].getName().trim().toLowerCase()).equals("ventaspda.zip") == false) { 
this.state = 49;
}
continue;
case 49:
this.state = 50;
mostCurrent._ftpsecundario.DeleteFile(processBA,"/clientes/"+BA.NumberToString(main._g_nrodis)+"/pda/"+main._g_identificador.toLowerCase()+"/"+_files[_l_f].getName().trim().toLowerCase());
anywheresoftware.b4a.keywords.Common.WaitFor("ftp2_deletecompleted", processBA, this, null);
this.state = 80;
break;
case 50:
this.state = 79;
continue;
case 51:
this.state = 52;
continue;
case 52:
this.state = 53;
continue;
case 53:
this.state = 54;
// A fresh copy of the movements file is taken into the temp folder and zipped under _l_archivo.
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"android/data/vpda.ventaspda/files","ventaspdamov",_dirraiz+"ventaspdatmp","ventaspdamov");
continue;
case 54:
this.state = 59;
if (mostCurrent._abzipunzip.ABZipfile(_dirraiz+"ventaspdatmp/","ventaspdamov",_dirraiz+"ventaspdatmp/"+_l_archivo)) { 
this.state = 56;
continue;
}
this.state = 58;
continue;
case 56:
this.state = 59;
// The upload result arrives in _ftp_uploadcompleted, not here; the sub ends after this step with
// _l_procesando still 1.
mostCurrent._ftp.UploadFile(processBA,_dirraiz+"ventaspdatmp",_l_archivo,anywheresoftware.b4a.keywords.Common.False,"/"+main._g_ftpdestino+"/"+main._g_identificador.toLowerCase()+"/"+_l_archivo);
continue;
case 58:
this.state = 59;
_l_procesando = (int) (0);
// A failed zip ends the flow with a message and clears the busy flag.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se puede generar al ARCHIVO."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
continue;
case 59:
this.state = 62;
continue;
case 61:
this.state = 62;
_l_procesando = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
continue;
case 62:
this.state = 65;
continue;
case 64:
this.state = 65;
_l_procesando = (int) (0);
continue;
case 65:
this.state = 68;
continue;
case 67:
this.state = 68;
_l_procesando = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Tarjeta de almacenamiento no disponible."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
continue;
case 68:
this.state = -1;
continue;
case 69:
this.state = 22;
// For-loop test for the temp-file deletion: with 3 files limit36 is 2, so indexes 0, 1 and 2 run
// and 3 moves on to state 22; an empty folder gives limit -1 and skips the loop.
if ((step36 > 0 && _l_y <= limit36) || (step36 < 0 && _l_y >= limit36)) this.state = 21;
continue;
case 70:
this.state = 69;
_l_y = ((int)(0 + _l_y + step36));
continue;
case 71:
this.state = 26;
if ((step42 > 0 && _l_y <= limit42) || (step42 < 0 && _l_y >= limit42)) this.state = 25;
continue;
case 72:
this.state = 71;
_l_y = ((int)(0 + _l_y + step42));
continue;
case 73:
this.state = 27;
// The list event delivers server path, success flag, folders and files in that order.
_serverpathlist = (String) result[0];
_successlist = (Boolean) result[1];
_folders = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[])result[2];
_files = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[])result[3];
continue;
case 74:
this.state = 37;
if ((step52 > 0 && _l_f <= limit52) || (step52 < 0 && _l_f >= limit52)) this.state = 32;
continue;
case 75:
this.state = 74;
_l_f = ((int)(0 + _l_f + step52));
continue;
case 76:
this.state = 36;
// The delete event delivers server path and success flag; both are only stored.
_serverpathdelete = (String) result[0];
_successdelete = (Boolean) result[1];
continue;
case 77:
this.state = 41;
_serverpathlist = (String) result[0];
_successlist = (Boolean) result[1];
_folders = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[])result[2];
_files = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[])result[3];
continue;
case 78:
this.state = 51;
if ((step63 > 0 && _l_f <= limit63) || (step63 < 0 && _l_f >= limit63)) this.state = 46;
continue;
case 79:
this.state = 78;
_l_f = ((int)(0 + _l_f + step63));
continue;
case 80:
this.state = 50;
_serverpathdelete2 = (String) result[0];
_successdelete2 = (Boolean) result[1];
continue;
default:
continue;
}
return;
}
}
}
/**
 * Wipes routes, orders and, for each module enabled in main, that module's tables, after a backup_
 * backup, two Yes/No dialogs and a numeric key dialog. Optional tables are deleted in their own
 * try blocks, so a missing table records the exception and the rest goes on; the four core deletes
 * have no such guard.
 */
public static String  _mnulimpiar_click() throws Exception{
InputDialog _clave = null;
mostCurrent._activity.CloseMenu();
_l_salir = (int) (0);
_clave = new InputDialog();
if (File.getExternalWritable()) {
// The backup is made before any question, so a copy exists even when the user then cancels.
_generarbackup("backup_");
};
int _resulta = Common.Msgbox2(BA.ObjectToCharSequence("Desea limpiar rutas y pedidos."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png").getObject(),mostCurrent.activityBA);
if (_resulta==Common.DialogResponse.POSITIVE) {
int _confirma = Common.Msgbox2(BA.ObjectToCharSequence("Si confirma todos los pedidos ser\u00e1n eliminados. Desea eliminar."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png").getObject(),mostCurrent.activityBA);
if (_confirma==Common.DialogResponse.POSITIVE) {
_clave.setPasswordMode(true);
// numeric input
_clave.setInputType(2);
_clave.Show("Clave:","Autorizaci\u00f3n ELIMINACI\u00d3N","Aceptar","Cancelar","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png").getObject());
// The typed key is trimmed and lowercased before the comparison; a wrong key or Cancel leaves
// everything untouched and shows no message.
if (_clave.getResponse()==Common.DialogResponse.POSITIVE && _clave.getInput().trim().toLowerCase().equals("1234")) {
mostCurrent._lbbackup.setText(BA.ObjectToCharSequence("Eliminando..."));
mostCurrent._lbbackup.setVisible(true);
Common.DoEvents();
// Orders, their details and both route tables are always emptied once the key matches.
main._sqlmovimientos.ExecNonQuery("DELETE FROM pedidos");
main._sqlmovimientos.ExecNonQuery("DELETE FROM pedidosdetalle");
main._sqlmovimientos.ExecNonQuery("DELETE FROM rutaspda");
main._sqlmovimientos.ExecNonQuery("DELETE FROM rutasclientespda");
if ((main._g_pagos).equals("SI")) {
try {
main._sqlmovimientos.ExecNonQuery("DELETE FROM recibos");
main._sqlmovimientos.ExecNonQuery("DELETE FROM reciboscomprobantes");
main._sqlmovimientos.ExecNonQuery("DELETE FROM recibosformapago");
} catch (Exception e) {
processBA.setLastException(e);
}
};
if ((main._g_facturacion).equals("SI")) {
try {
main._sqlmovimientos.ExecNonQuery("DELETE FROM facturas");
main._sqlmovimientos.ExecNonQuery("DELETE FROM facturasdetalle");
} catch (Exception e) {
processBA.setLastException(e);
}
};
if ((main._g_recargastk).equals("SI")) {
try {
main._sqlmovimientos.ExecNonQuery("DELETE FROM recargas");
} catch (Exception e) {
processBA.setLastException(e);
}
};
if ((main._g_aquapda).equals("SI")) {
try {
main._sqlmovimientos.ExecNonQuery("DELETE FROM devretornables");
} catch (Exception e) {
processBA.setLastException(e);
}
};
if ((main._g_ventaspdac).equals("SI")) {
try {
main._sqlmovimientos.ExecNonQuery("DELETE FROM ocargas");
main._sqlmovimientos.ExecNonQuery("DELETE FROM ocargasdetalle");
} catch (Exception e) {
processBA.setLastException(e);
}
};
if ((main._g_encuestas).equals("SI")) {
try {
main._sqlmovimientos.ExecNonQuery("DELETE FROM encuestas");
main._sqlmovimientos.ExecNonQuery("DELETE FROM encuestasrespuestas");
} catch (Exception e) {
processBA.setLastException(e);
}
};
if ((main._g_generanc).equals("SI")) {
try {
main._sqlmovimientos.ExecNonQuery("DELETE FROM notasdecredito");
main._sqlmovimientos.ExecNonQuery("DELETE FROM notasdecreditodetalle");
} catch (Exception e) {
processBA.setLastException(e);
}
};
if ((main._g_gastos).equals("SI")) {
try {
main._sqlmovimientos.ExecNonQuery("DELETE FROM gastos");
} catch (Exception e) {
processBA.setLastException(e);
}
};
if ((main._g_andina).equals("SI") || (main._g_dsc).equals("SI")) {
try {
// answered messages older than today are removed
SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
// The DateDialog field is replaced here only to hold today's date parts.
mostCurrent._dialogofecha = new InputDialog.DateDialog();
mostCurrent._dialogofecha.setYear(DateTime.GetYear(DateTime.getNow()));
mostCurrent._dialogofecha.setMonth(DateTime.GetMonth(DateTime.getNow()));
mostCurrent._dialogofecha.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
String _anio = BA.NumberToString(mostCurrent._dialogofecha.getYear());
// Month and day are padded by prefixing 0 and keeping the last two characters: 7 gives "07", 11
// gives "011" and then "11", so _hoy has eight digits.
String _mes = general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(mostCurrent._dialogofecha.getMonth()),2L);
String _hoy = _anio+_mes+general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(mostCurrent._dialogofecha.getDayOfMonth()),2L);
_cursor.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM mensajes WHERE trim(respuesta) <> '' ORDER BY msgid DESC"));
if (_cursor.getRowCount()>0) {
for (int _fila = 0; _fila <= _cursor.getRowCount()-1; _fila++) {
_cursor.setPosition(_fila);
// fechas is read day first: its last four characters are the year, two from position 4 the month
// and the first two the day, giving digits comparable with _hoy.
String _anioMsg = general._rightchars(mostCurrent.activityBA,_cursor.GetString("fechas"),4L);
String _mesMsg = general._mid(mostCurrent.activityBA,_cursor.GetString("fechas"),4,2);
if (Double.parseDouble(_anioMsg+_mesMsg+general._leftchars(mostCurrent.activityBA,_cursor.GetString("fechas"),2L))<Double.parseDouble(_hoy)) {
// Each answered message older than today is deleted by its msgid while the cursor stays open.
main._sqlmovimientos.ExecNonQuery("DELETE FROM mensajes WHERE msgid = "+BA.NumberToString(_cursor.GetInt("msgid")));
};
}
};
_cursor.Close();
} catch (Exception e) {
processBA.setLastException(e);
}
};
if ((main._g_clientesnuevos).equals("SI")) {
try {
main._sqlmovimientos.ExecNonQuery("DELETE FROM clientesnuevos");
} catch (Exception e) {
processBA.setLastException(e);
}
};
// VACUUM after the deletes rebuilds the movements database file so the space they freed is given
// back.
main._sqlmovimientos.ExecNonQuery("Vacuum");
if ((main._g_facturaelectronica).equals("SI")) {
try {
// electronic invoice files (FAC/NCC) older than three days are removed
List _archivos = new List();
_archivos.Initialize();
_archivos.AddAll(File.ListFiles(File.getDirRootExternal()+"/ventaspdatmp/fe/"));
for (int _indice = 0; _indice <= _archivos.getSize()-1; _indice++) {
// Only files whose names start with FAC or NCC, in any case, are considered; the age test is the
// same three-day rule as in _generarbackup.
String _tipo = general._leftchars(mostCurrent.activityBA,BA.ObjectToString(_archivos.Get(_indice)),3L).toUpperCase();
if (!_tipo.equals("FAC") && !general._leftchars(mostCurrent.activityBA,BA.ObjectToString(_archivos.Get(_indice)),3L).toUpperCase().equals("NCC")) {
continue;
};
long _l = File.LastModified(File.getDirRootExternal()+"/ventaspdatmp/fe/",BA.ObjectToString(_archivos.Get(_indice)));
String _anioArch = general._rightchars(mostCurrent.activityBA,DateTime.Date(_l),4L);
String _mesArch = general._leftchars(mostCurrent.activityBA,DateTime.Date(_l),2L);
double _fecha = Double.parseDouble(_anioArch+_mesArch+general._mid(mostCurrent.activityBA,DateTime.Date(_l),4,2));
if (_fecha<Double.parseDouble(general._getfuturedatecompact(mostCurrent.activityBA,-3))) {
File.Delete(File.getDirRootExternal()+"/ventaspdatmp/fe/",BA.ObjectToString(_archivos.Get(_indice)));
};
}
} catch (Exception e) {
processBA.setLastException(e);
}
};
mostCurrent._lbbackup.setVisible(false);
Common.DoEvents();
Common.Msgbox(BA.ObjectToCharSequence("INFORMACION ELIMINADA."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
};
};
};
return "";
}
/**
 * Opens the ventaspdaremote screen; nothing is prepared here first.
 */
public static String  _mnuventaspdaremote_click() throws Exception{
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ventaspdaremote");
return "";
}
/**
 * Prepares the same zip as the send flow, with an auto_ backup and an emptied temp folder, then
 * opens ventaspdaremoteftp instead of uploading here; _l_archivo holds the name of the zip.
 */
public static String  _mnuventaspdaremoteftp_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _filestodelete = null;
int _l_y = 0;
mostCurrent._activity.CloseMenu();
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_generarbackup("auto_");
_filestodelete = new anywheresoftware.b4a.objects.collections.List();
_filestodelete.Initialize();
_filestodelete.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_dirraiz+"ventaspdatmp"));
{
final int step9 = 1;
final int limit9 = (int) (_filestodelete.getSize()-1);
_l_y = (int) (0) ;
for (;(step9 > 0 && _l_y <= limit9) || (step9 < 0 && _l_y >= limit9) ;_l_y = ((int)(0 + _l_y + step9))  ) {
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp",BA.ObjectToString(_filestodelete.Get(_l_y)));
 }
};
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp","ventaspdamov");
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"android/data/vpda.ventaspda/files","ventaspdamov",_dirraiz+"ventaspdatmp","ventaspdamov");
// Same random naming as the send flow, "vpda" + Rnd(1, 10000) + ".zip".
_l_archivo = "vpda"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (10000)))+".zip";
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz,"ventaspda.zip");
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp","ventaspda");
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp","ventaspdamov");
anywheresoftware.b4a.keywords.Common.File.Copy(_dirraiz+"android/data/vpda.ventaspda/files","ventaspdamov",_dirraiz+"ventaspdatmp","ventaspdamov");
if (mostCurrent._abzipunzip.ABZipfile(_dirraiz+"ventaspdatmp/","ventaspdamov",_dirraiz+"ventaspdatmp/"+_l_archivo)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ventaspdaremoteftp");
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se puede generar al ARCHIVO."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Tarjeta de almacenamiento no disponible."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Starts a receive: after an auto_ backup, confirmation and a network check, shows the receive
 * panel and downloads ventaspda.zip from the device's folder on the main server into the storage
 * root. The outcome is handled in _ftp_downloadcompleted.
 */
public static String  _mnurecibir_click() throws Exception{
int _l_resulta = 0;
mostCurrent._activity.CloseMenu();
_l_salir = (int) (0);
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_generarbackup("auto_");
// The busy flag is raised before the dialog; each path that does not start a download clears it
// again.
_l_procesando = (int) (1);
_l_resulta = (int) (0);
_l_resulta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea recibir información."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_l_resulta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (general._hasnetworkconnection(mostCurrent.activityBA)) { 
mostCurrent._lbprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbestado.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlmainbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlrecibir.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlenviar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._proprogreso.setProgress((int) (0));
_l_progreso = (int) (0);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Descargando 0 KB"));
// The old zip and extracted files are removed first so _ftp_downloadcompleted only finds what this
// download brings.
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz,"ventaspda.zip");
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp","ventaspda");
anywheresoftware.b4a.keywords.Common.File.Delete(_dirraiz+"ventaspdatmp","ventaspdamov");
// The target is File.getDirRootExternal() with ventaspda.zip, the same file as
// _dirraiz+"ventaspda.zip" that _ftp_downloadcompleted checks and unpacks.
mostCurrent._ftp.DownloadFile(processBA,"/"+main._g_ftpdestino+"/"+main._g_identificador.toLowerCase()+"/"+"ventaspda.zip",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"ventaspda.zip");
 }else {
_l_procesando = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
_l_procesando = (int) (0);
 };
 }else {
_l_procesando = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Tarjeta de almacenamiento no disponible."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Same rule as the background panel: the menu opens only while no flow is running.
 */
public static String  _pnlmainbackground_click() throws Exception{
if (_l_procesando==0) { 
mostCurrent._activity.OpenMenu();
 };
return "";
}
/**
 * No process-level globals are declared for this activity.
 */
public static String  _process_globals() throws Exception{
return "";
}

    /**
     * Posted by onResume; holds the activity weakly and raises activity_resume only if that
     * instance is still the current one when the message runs, so a resume meant for a replaced or
     * paused instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            sincronizar current = sincronizar.mostCurrent;
            // Unpausing happens only for the instance this message was made for.
            if (current != null && current == activity.get()) {
                sincronizar.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (sincronizar) Resume **");
                if (current == sincronizar.mostCurrent) {
                    sincronizar.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Runs activity_keypress either later from the handler queue, through run with kc, or at once
     * through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            // A null result counts as consumed; only an explicit false lets Back (key code 4)
            // finish the activity, and any other key is then reported unhandled.
            Boolean result = (Boolean) sincronizar.processBA.raiseEvent2(sincronizar.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (result != null && !result) {
                if (keyCode == 4) {
                    sincronizar.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Turns a click on a collected menu entry into the lowercased eventName + "_click" event, with
     * the item title as sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            sincronizar.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            // Always reports the click as handled, so Android does no further processing.
            return true;
        }
    }

    /**
     * Polls for the first layout pass of the current instance and then starts afterFirstLayout
     * exactly once per creation.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!sincronizar.afterFirstLayout && sincronizar.mostCurrent != null) {
                // Width 0 means no layout pass yet, so it reposts itself every 5 ms until the
                // layout is measured.
                if (sincronizar.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // The measured size is fixed into the layout params before afterFirstLayout so
                    // the layout keeps that size while views are loaded.
                    sincronizar.mostCurrent.layout.getLayoutParams().height = sincronizar.mostCurrent.layout.getHeight();
                    sincronizar.mostCurrent.layout.getLayoutParams().width = sincronizar.mostCurrent.layout.getWidth();
                    sincronizar.afterFirstLayout = true;
                    sincronizar.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
