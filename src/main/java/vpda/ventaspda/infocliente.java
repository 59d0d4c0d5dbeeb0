/*
 * Shows the selected client's stored details in an Android screen and lets the user edit the
 * client's phone number or capture a GPS position for the client. The activity's lifecycle
 * callbacks pass each step to the BA runtime as named events, such as activity_create,
 * activity_resume and mnugrabar_click, and the static underscore methods below handle them. Those
 * handlers share static state through mostCurrent, processBA and the search flags, and read the
 * database handles and selection globals held by main. Edits are written to the clientes table and
 * copied to clientesmodificaciones, then the labels are reloaded from the database.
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class infocliente extends Activity implements B4AActivity{
	/**
	 * Points to the instance that is resumed or still being created; onPause sets it to null.
	 * Every static event handler reaches its views through this field, so handlers only act when
	 * it is set.
	 */
	public static infocliente mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. It is cleared again in each onCreate, so
	 * every new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has run. That event receives it as
	 * firstTime, which decides whether the process-level settings are initialized.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in the first onCreate and kept across activity instances. Lifecycle
	 * hooks, events, subExists lookups and the timer and GPS all go through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds the last instance that was paused without finishing. The next onCreate can then finish
     * that instance so that only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answers to whether activity_keypress and activity_keyup subs exist. They stay null
     * until the first key event, then keep the looked-up value for the life of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Set to 40 on the first create. It is passed as the tab height argument when the tab host is
	 * built.
	 */
	public static int _tiempolimite = 0;
public static boolean _forzarinicio = false;
/**
 * Is 1 while a GPS search is running and 0 otherwise. It keeps a second search from starting and
 * makes the menu key be swallowed during a search.
 */
public static int _l_tiempoactivo = 0;
/**
 * Percentage shown on the progress bar during a search. The timer advances it by 10 on each tick
 * and wraps it back to 0 once it passes 100.
 */
public static int _l_progreso = 0;
/**
 * References to the app's other modules. The handlers below reach them through mostCurrent, mainly
 * main for the database handles, colors and selected client, plus scale, tabhostextras and
 * general.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvdocs = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcliente = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcliente = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcliente2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtelefono = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtelefono = null;
public anywheresoftware.b4a.objects.Timer _tiempo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbprogreso = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetener = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsatelite = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgps = null;
public anywheresoftware.b4a.objects.TabHostWrapper _tabhost1 = null;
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
public vpda.ventaspda.informestock2 _informestock2 = null;
public vpda.ventaspda.selrubrostock _selrubrostock = null;
public vpda.ventaspda.prnremitos _prnremitos = null;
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
     * Starts the activity in a paused state and installs an empty BALayout as the content view.
     * The real setup is deferred until that layout has a size. The BA runtime is created only on
     * the first call in a process. On later calls, an instance remembered in previousOne that is
     * not this one is finished. If startFromActivity returns true, WaitForLayout begins polling
     * here; otherwise it has been handed the runnable to run itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.infocliente");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (infocliente).");
                previous.finish();
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared activity context until afterFirstLayout builds a new one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Builds this instance's activity context, resets the globals and raises activity_create and
     * then activity_resume. WaitForLayout calls it once the layout is measured. The check for
     * mostCurrent is repeated after activity_create because that handler can open another screen
     * or pause this one, and resume must then not be raised for a stale instance.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.infocliente");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering so that views added by the layout get ids from a known
        // starting point.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.infocliente", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set first, then this activity's globals create fresh view wrappers.
        // Both must happen before activity_create loads the layout and uses those wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (infocliente) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (infocliente) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is rebuilt by reflection so that items added in
        // activity_create show up through onCreateOptionsMenu.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects the items added during activity_create. The list is created lazily and keeps
     * duplicates, and onCreateOptionsMenu turns each entry into a menu entry.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. A
     * hook can take over the whole menu. With no items it returns false, so no menu is shown. Each
     * item's event name is lowercased with the runtime's locale, so adding "mnuGrabar" raises
     * "mnugrabar_click", which matches _mnugrabar_click below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                        // A value of 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is applied only to
                        // items flagged addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button maps to activity_actionbarhomeclick, which is enabled in
        // onCreateOptionsMenu only when that sub exists.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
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
        // The event is raised only if a handler exists. This screen defines none, so focus changes
        // pass through unhandled.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises "<eventName>_click" from the UI thread with the item title as sender. It always
     * reports the click as consumed.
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
        return infocliente.class;
    }

    /**
     * A hook gets the first chance at the key. Otherwise the key goes to activity_keypress if that
     * sub exists, and to the platform if not or if the handler declines it. On API 18 and later
     * the back key is posted to run later and is reported as handled at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // The back key is handled after the current event on API 18 and later
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress either directly or later from the handler queue. A null or true
     * result means the key was consumed. A false result for the back key finishes the activity,
     * and a false result for any other key lets the platform handle it.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Like onKeyDown, except that no key is deferred. A null or true result from activity_keyup
     * consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Does nothing unless this instance has been fully created and is still current. It closes any
     * open message box and raises activity_pause with whether the activity is finishing. It then
     * clears mostCurrent so that queued resume messages and timer handlers no longer find this
     * instance.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (infocliente) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is being kept, not one that is finishing, is remembered for the
        // next onCreate to finish.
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

    /**
     * Makes this instance current again. activityBA is null until the first layout has been
     * handled, so the first resume is raised by afterFirstLayout and later resumes are raised by
     * ResumeMessage.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises activity_resume on the next pass of the handler queue. It does so only if the
     * instance it was created for is still mostCurrent, which skips resumes for an activity that
     * was paused or replaced meanwhile.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            infocliente current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (infocliente) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which is handled by _globals below and recreates this screen's
     * view wrappers and counters.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED. One
            // activity_permissionresult event is raised per permission, with its name and whether
            // it was granted.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Runs main.initializeProcessGlobals by reflection through the package name. Any failure,
     * including a missing class or method, is rethrown as a RuntimeException.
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
     * Polls every 5 ms until the current instance's layout has a non-zero width. It then fixes the
     * layout params to the measured size and calls afterFirstLayout exactly once. It stops quietly
     * if layout is already done or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

/**
 * Sets the orientation, loads the "infocliente" layout with two tabs, and adds the Georeferenciar,
 * Mapa and Grabar menu items. It colors the panels with main's RGB values and prepares a
 * one-second timer that stays off until a GPS search starts. It then fills the client labels. The
 * process-level values are set only when firstTime is true, so they survive screen recreation.
 * Because activity_resume also calls _cargarcliente, the first display loads the client twice.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));}
else {
// -1 releases the orientation lock, so screens of size 6 or more follow the device.
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));};
if (_firsttime) { 
_tiempolimite = (int) (40);
_forzarinicio = anywheresoftware.b4a.keywords.Common.True;
 };
mostCurrent._activity.LoadLayout("infocliente",mostCurrent.activityBA);
// Scaling is skipped only when the activity height is exactly 282. main's scale setting is parsed
// as a double, so a non-numeric value throws here.
if (mostCurrent._activity.getHeight()!=282) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Informaci"+anywheresoftware.b4a.keywords.Common.Chr((int) (0xf3))+"n Cliente"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Georeferenciar"),"mnuGeoreferenciar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Mapa"),"mnuMapa");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Grabar"),"mnuGrabar");
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"General","infocliente1");
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"Otros","infocliente2");
mostCurrent._tabhostextras._settabheight(mostCurrent.activityBA,mostCurrent._tabhost1,_tiempolimite);
// The timer drives _tiempo_tick once per second. It is left disabled so that ticks only occur
// while a search runs.
mostCurrent._tiempo.Initialize(processBA,"Tiempo",(long) (1000));
mostCurrent._tiempo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlgps.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabhost1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlcliente.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Only the satellite panel is scaled on its own here. The earlier scaleall call covers the rest of
// the activity, and it is skipped when the height is 282.
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlsatelite.getObject())));
mostCurrent._pnlgps.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlcliente.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._tabhost1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
// Fills the labels for the client selected in main.
_cargarcliente();
return "";
}
/**
 * The back key finishes the activity and returns false. The menu key returns true, swallowing it,
 * while a search is active, and otherwise returns false so the menu opens. Every other key returns
 * true and is swallowed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else 
{ if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
// The menu is blocked while the GPS search is running
if (_l_tiempoactivo!=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }}
;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads the client every time the screen comes back, so edits made on other screens, such as
 * mapa, show up here.
 */
public static String  _activity_resume() throws Exception{
_cargarcliente();
return "";
}
/**
 * Cancels a running GPS search. It resets the bar, brings back the client panel and tabs, stops
 * the timer and GPS, and clears the search flag, so that Georeferenciar can be used again.
 */
public static String  _btndetener_click() throws Exception{
mostCurrent._proprogreso.setProgress((int) (0));
mostCurrent._pnlgps.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcliente.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tabhost1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tiempo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._gps.Stop();
_l_tiempoactivo = (int) (0);
return "";
}
/**
 * Builds the two labels by repeatedly appending to their current text, and sets the phone editor
 * from the clientes row of the selected client. The LEFT JOIN keeps clients that have no price
 * list. If no row matches, only the first label and the phone editor are cleared, and the second
 * label keeps its previous text.
 */
public static String  _cargarcliente() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rc = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rc1 = null;
String _forma = "";
_rc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rc1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_forma = "";
_rc.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT clientes.*, listasprecios.lisdes FROM clientes LEFT JOIN listasprecios ON (clientes.lisid = listasprecios.lisid) WHERE cliid = ?",new String[]{mostCurrent._main._g_clienteseleccionado})));
if (_rc.getRowCount()>0) { 
_rc.setPosition((int) (0));
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence("C"+anywheresoftware.b4a.keywords.Common.Chr((int) (0xf3))+"digo: "+_rc.GetString("clicod").trim()+"\n"));
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente.getText()+_rc.GetString("cliraz")+"\n\n"));
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente.getText()+"Direcci"+anywheresoftware.b4a.keywords.Common.Chr((int) (0xf3))+"n: "+_rc.GetString("clidir")+"\n"));
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente.getText()+"Tel"+anywheresoftware.b4a.keywords.Common.Chr((int) (0xe9))+"fono: "+_rc.GetString("clitel")+"\n"));
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente.getText()+"Localidad: "+_rc.GetString("locdes")+"\n"));
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente.getText()+"Cond.IVA: "+_rc.GetString("ivades")+"\n"));
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente.getText()+"CUIT: "+_rc.GetString("clicuit")+"\n"));
mostCurrent._lbcliente2.setText(BA.ObjectToCharSequence("Canal: "+_rc.GetString("candes")+"\n"));
mostCurrent._lbcliente2.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente2.getText()+"Subcanal: "+_rc.GetString("subcandes")+"\n"));
mostCurrent._lbcliente2.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente2.getText()+"Listas de precio: "+_rc.GetString("lisdes")+"\n"));
mostCurrent._lbcliente2.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente2.getText()+"Latitud: "+_rc.GetString("clilatitud")+"\n"));
mostCurrent._lbcliente2.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente2.getText()+"Longitud: "+_rc.GetString("clilongitud")+"\n"));
// The payment method name is looked up by the client's forid. If no formasdepago row matches, the
// name stays an empty string, so the line reads "Forma de pago: " with nothing after it.
_rc1.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM formasdepago WHERE forid = "+BA.NumberToString(_rc.GetInt("forid")))));
if (_rc1.getRowCount()>0) { 
_rc1.setPosition((int) (0));
_forma = _rc1.GetString("fordes");
 };
_rc1.Close();
mostCurrent._lbcliente2.setText(BA.ObjectToCharSequence(mostCurrent._lbcliente2.getText()+"Forma de pago: "+_forma+"\n"));
mostCurrent._edtelefono.setText(BA.ObjectToCharSequence(_rc.GetString("clitel")));
 }else {
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtelefono.setText(BA.ObjectToCharSequence(""));
 };
_rc.Close();
return "";
}
/**
 * Gives each view field a new empty wrapper and resets the search flag and progress to 0. It runs
 * on every create, before the layout binds the wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._ltvdocs = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlcliente = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbcliente = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbcliente2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbtelefono = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edtelefono = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tiempo = new anywheresoftware.b4a.objects.Timer();
_l_tiempoactivo = (int) (0);
mostCurrent._lbprogreso = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_l_progreso = (int) (0);
mostCurrent._btndetener = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlsatelite = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlgps = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tabhost1 = new anywheresoftware.b4a.objects.TabHostWrapper();
return "";
}
/**
 * Stores the latest fix as strings in main's latitude and longitude globals. _tiempo_tick polls
 * these values to detect that a position has arrived.
 */
public static String  _gps1_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
mostCurrent._main._g_latitud = BA.NumberToString(_location1.getLatitude());
mostCurrent._main._g_longitud = BA.NumberToString(_location1.getLongitude());
return "";
}
public static String  _lbcliente_click() throws Exception{
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _lbcliente2_click() throws Exception{
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * Starts a GPS search only when main's geo setting equals "SI" and no search is already running.
 * The stored coordinates are cleared first so that _tiempo_tick only reacts to a new fix. The
 * client views are swapped for the GPS panel, GPS starts with main's interval and distance, and
 * the timer is switched on.
 */
public static String  _mnugeoreferenciar_click() throws Exception{
if ((mostCurrent._main._g_geo).equals("SI") && _l_tiempoactivo==0) { 
mostCurrent._main._g_latitud = "";
mostCurrent._main._g_longitud = "";
mostCurrent._pnlcliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabhost1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlgps.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._proprogreso.setProgress((int) (0));
mostCurrent._main._gps.Start(processBA,mostCurrent._main._g_intervalo,mostCurrent._main._g_distancia);
mostCurrent._tiempo.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_l_tiempoactivo = (int) (1);
 };
return "";
}
/**
 * Saves the trimmed phone text to clientes in the main database. It also records the change in
 * clientesmodificaciones in the movements database, updating the client's row there if one exists
 * and inserting one otherwise, so each client has at most one row from this path. The labels are
 * then reloaded and a confirmation is shown.
 */
public static String  _mnugrabar_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rc = null;
_rc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._main._sql.ExecNonQuery2("UPDATE clientes SET clitel = ? WHERE cliid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edtelefono.getText().trim(),mostCurrent._main._g_clienteseleccionado}));
_rc.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT cliid FROM clientesmodificaciones WHERE cliid = ?",new String[]{mostCurrent._main._g_clienteseleccionado})));
if (_rc.getRowCount()>0) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE clientesmodificaciones SET clitel = ? WHERE cliid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edtelefono.getText().trim(),mostCurrent._main._g_clienteseleccionado}));
 }else {
mostCurrent._main._sqlmovimientos.ExecNonQuery2("INSERT INTO clientesmodificaciones (cliid, clitel) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._main._g_clienteseleccionado,mostCurrent._edtelefono.getText().trim()}));
 };
_rc.Close();
_cargarcliente();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Informaci"+anywheresoftware.b4a.keywords.Common.Chr((int) (0xf3))+"n grabada."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
}
/**
 * Opens the mapa activity only when the client has non-blank latitude and longitude and a network
 * connection is available; otherwise a message explains why not. If the client row is not found,
 * nothing is shown.
 */
public static String  _mnumapa_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rc = null;
_rc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rc.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{mostCurrent._main._g_clienteseleccionado})));
if (_rc.getRowCount()>0) { 
_rc.setPosition((int) (0));
if (_rc.GetString("clilatitud").trim().equals("") == false && _rc.GetString("clilongitud").trim().equals("") == false) { 
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"mapa");
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El cliente no se encuentra georeferenciado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 };
_rc.Close();
return "";
}
/**
 * Resets the process-level values. _activity_create sets the real values on the first create.
 */
public static String  _process_globals() throws Exception{
_tiempolimite = 0;
_forzarinicio = false;
return "";
}
/**
 * Runs each second during a search. It advances the bar by 10 and wraps after passing 100: from 0
 * the bar goes 10, 20 … 100, then 110 resets it to 0, one full cycle every 11 ticks. Once both
 * coordinate strings are non-empty, it ends the search, saves the position to clientes, and
 * updates or inserts the clientesmodificaciones row. It then reloads the labels so the new
 * latitude and longitude appear.
 */
public static String  _tiempo_tick() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rc = null;
_l_progreso = (int) (_l_progreso+10);
if (_l_progreso>100) { 
_l_progreso = (int) (0);};
mostCurrent._proprogreso.setProgress(_l_progreso);
_rc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Once a position has arrived it is stored for the selected client
if ((mostCurrent._main._g_latitud).equals("") == false && (mostCurrent._main._g_longitud).equals("") == false) { 
mostCurrent._proprogreso.setProgress((int) (0));
mostCurrent._tiempo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._gps.Stop();
mostCurrent._pnlcliente.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tabhost1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlgps.setVisible(anywheresoftware.b4a.keywords.Common.False);
_l_tiempoactivo = (int) (0);
mostCurrent._main._sql.ExecNonQuery2("UPDATE clientes SET clilatitud = ?, clilongitud = ? WHERE cliid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._main._g_latitud,mostCurrent._main._g_longitud,mostCurrent._main._g_clienteseleccionado}));
_rc.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT cliid FROM clientesmodificaciones WHERE cliid = ?",new String[]{mostCurrent._main._g_clienteseleccionado})));
if (_rc.getRowCount()>0) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE clientesmodificaciones SET clilatitud = ?, clilongitud = ? WHERE cliid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._main._g_latitud,mostCurrent._main._g_longitud,mostCurrent._main._g_clienteseleccionado}));
 }else {
mostCurrent._main._sqlmovimientos.ExecNonQuery2("INSERT INTO clientesmodificaciones (cliid, clilatitud, clilongitud) VALUES (?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._main._g_clienteseleccionado,mostCurrent._main._g_latitud,mostCurrent._main._g_longitud}));
 };
_rc.Close();
_cargarcliente();
 };
return "";
}
}
