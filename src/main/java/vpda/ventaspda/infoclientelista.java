/*
 * Shows the selected customer's record in a list, lets the user edit and save the phone number,
 * opens a map screen, and stores the device position as the customer's coordinates. Android
 * lifecycle callbacks build a process-wide BA and a per-activity BA, wait for the first layout,
 * then raise named events such as "activity_create", "activity_resume", key and menu clicks, which
 * reach the underscore-prefixed static handlers below. Those handlers share state through static
 * fields and main's globals: the selected customer id, the latitude/longitude strings, the two
 * database handles and the GPS object. Coordinates come either from a fused location provider that
 * keeps main's strings current, or from a one-second timer that polls until both strings are
 * filled; both paths write to clientes and clientesmodificaciones and then reload the list.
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
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;

public class infoclientelista extends Activity implements B4AActivity {
	/**
	 * Instance currently in the foreground, set in onCreate and onResume and cleared in onPause;
	 * every static handler reaches its views through it, so they expect an instance to be current.
	 */
	public static infoclientelista mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width and started the create sequence;
	 * each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process is raised, and passed to it as the
	 * first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; all events and
	 * hooks are raised through it.
	 */
	public static BA processBA;
	/**
	 * Built in afterFirstLayout, so it stays null until creation finishes; onResume relies on that
	 * to tell a fresh create from a return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs and turned into real menu entries in
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created in _process_globals; connected and disconnected only when main's g_geo and g_gpsred
     * are both "SI".
     */
    public static FusedLocationProviderWrapper _fusedlocation = null;
    /**
     * Last location delivered by the fused provider.
     */
    public static LocationWrapper _ubicacion = null;
    /**
     * 1 while the timed GPS search runs, 0 otherwise; it blocks a second search and makes the menu
     * key be consumed.
     */
    public static int _l_tiempoactivo = 0;
    /**
     * Progress value stepped by 10 on each timer tick and wrapped to 0 once it passes 100.
     */
    public static int _l_progreso = 0;
    public Common __c = null;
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
     * These view wrappers are allocated empty in _globals; the handlers use them only after
     * _activity_create has loaded the layout.
     */
    public ListViewWrapper _ltvinfocliente = null;
    public PanelWrapper _pnlcliente = null;
    public LabelWrapper _lbtelefono = null;
    public EditTextWrapper _edtelefono = null;
    /**
     * One-second timer that drives _tiempo_tick; enabled only while the timed GPS search runs.
     */
    public Timer _tiempo = null;
    public LabelWrapper _lbprogreso = null;
    public ProgressBarWrapper _proprogreso = null;
    public ButtonWrapper _btndetener = null;
    public LabelWrapper _pnlsatelite = null;
    /**
     * Full-screen panel with the progress bar, shown in place of _pnlcliente during the timed
     * search; the two panels are always toggled together.
     */
    public PanelWrapper _pnlgps = null;
    /**
     * Caches whether an activity_keypress handler exists; null means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * Makes this instance current, creates processBA on the first run (loading the event subs and
     * the display density) or else finishes an earlier paused instance, then installs an empty
     * BALayout and defers the real creation until that layout has a size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.infoclientelista");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (infoclientelista).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The shared activity BA reference is cleared here and set again only when
		// afterFirstLayout builds the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that this instance's WaitForLayout does not return early on a flag left by an
		// earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the helper returns true; otherwise this method
        // posts nothing itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the root layout reports a nonzero width, pins its layout params to
	 * the measured height and width, and then runs afterFirstLayout once; it stops early if the
	 * flag is already set or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Builds activityBA and the activity wrapper, initializes main's process globals and then this
	 * activity's globals, raises activity_create with isFirst, and then activity_resume. It
	 * returns early when another instance has become current, checked both before and after create
	 * since mostCurrent can change while create runs.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.infoclientelista");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter restarts before any view of this screen is created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the create is also announced through SHELL and CREATE events, and the
        // activity wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.infoclientelista", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: main's process globals first, then this screen's globals, which allocate
        // the view wrappers that activity_create then fills through LoadLayout.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (infoclientelista) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared so every later create in this process receives false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (infoclientelista) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is invalidated by reflection so it is rebuilt from
        // the items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}

	/**
	 * Creates the list lazily; items keep the order they were added and duplicates are not
	 * filtered.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	/**
	 * Enables the action-bar home button when a handler for it exists, lets a hook take over, then
	 * adds one entry per stored item with its icon and, on API 11 and above, its action-bar
	 * placement. Returns false when no items were added, so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// A click raises the lowercased event name plus "_click"; for example "mnuGrabar"
			// becomes "mnugrabar_click", which reaches _mnugrabar_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

    /**
     * The action-bar home button raises activity_actionbarhomeclick; every other item goes to the
     * default handling.
     */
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

    /**
     * Focus changes are forwarded only when a handler for them exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	/**
	 * Carries the lowercased event name of one menu item and raises its click event with the item
	 * title as sender.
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
		return infoclientelista.class;
	}

    /**
     * A hook may consume the key first. If an activity_keypress handler exists, Back on API 18 and
     * above is posted to run later and reported as consumed at once; every other key runs the
     * handler directly. Returns false when no handler exists or the handler declined the key.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}

	/**
	 * Raises activity_keypress; a null or true result consumes the key, and a false result for
	 * Back finishes the activity. For example, Menu with no search running makes
	 * _activity_keypress return false, so runDirectly returns false and onKeyDown falls through to
	 * the default behaviour.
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
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Same pattern as key-down for activity_keyup: hook first, a cached handler check, and a null
	 * or true result consumes the key.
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

	/**
	 * The new intent is stored so that later getIntent calls return it.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    /**
     * Skips instances that never finished creation or are no longer current. It dismisses open
     * message boxes, raises activity_pause with whether the activity is finishing, clears
     * mostCurrent, and remembers this instance when it is not finishing so the next onCreate can
     * finish it.
     */
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (infoclientelista) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the reference so a destroyed instance is not finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    /**
     * Makes this instance current again. When creation has already finished, activity_resume is
     * posted through ResumeMessage; during the first creation it comes from afterFirstLayout
     * instead.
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

    /**
     * Holds its target weakly and raises activity_resume only if that same instance is still
     * current when the message runs, so an instance paused in between receives nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (infoclientelista) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
    }

	/**
	 * Results go to processBA first; the hook receives only the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

    /**
     * Raises one activity_permissionresult per permission, passing true when its grant result is 0
     * (PackageManager.PERMISSION_GRANTED) and false otherwise; both arrays are read with the same
     * index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls main's initializeProcessGlobals by reflection through the package name; any failure is
     * rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Sets orientation, loads the layout and scales it, adds the three menu items, prepares the timer
 * disabled, colours and sizes the panels, connects the fused provider in network-GPS mode, and
 * finally fills the list.
 */
public static String _activity_create(boolean _firsttime) throws Exception {
new Phone();
// Portrait on small screens, free rotation otherwise
if (scale._getscreensize(mostCurrent.activityBA) < 6.0F) {
Phone.SetScreenOrientation(processBA, 1);
} else {
Phone.SetScreenOrientation(processBA, -1);
}
mostCurrent._activity.LoadLayout("infclientelista", mostCurrent.activityBA);
// main._g_escala must be numeric text, or parseDouble throws and create stops here.
scale._setscale(mostCurrent.activityBA, Double.parseDouble(main._g_escala));
scale._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._pnlgps.getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Información Cliente"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Georeferenciar"), "mnuGeoreferenciar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Mapa"), "mnuMapa");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Grabar"), "mnuGrabar");
// Ticks every 1000 ms into _tiempo_tick, but stays disabled until a timed GPS search starts.
mostCurrent._tiempo.Initialize(processBA, "Tiempo", 1000L);
mostCurrent._tiempo.setEnabled(false);
mostCurrent._pnlgps.setVisible(false);
mostCurrent._pnlcliente.setVisible(true);
scale._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._pnlsatelite.getObject()));
// All backgrounds share one colour built from main's three component globals.
mostCurrent._pnlgps.setColor(Colors.RGB(main._g_rojo, main._g_verde, main._g_azul));
mostCurrent._pnlcliente.setColor(Colors.RGB(main._g_rojo, main._g_verde, main._g_azul));
// The GPS panel covers the whole activity at position 0,0.
mostCurrent._pnlgps.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlgps.setWidth(mostCurrent._activity.getWidth());
mostCurrent._pnlgps.setLeft(0);
mostCurrent._pnlgps.setTop(0);
mostCurrent._pnlcliente.setHeight(mostCurrent._activity.getHeight());
// Sizes are relative to the client panel: with a panel height of 1000, the list becomes 810 tall
// and the phone label and field sit at 845, leaving room for them below the list.
mostCurrent._ltvinfocliente.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - 10);
mostCurrent._ltvinfocliente.setHeight(mostCurrent._pnlcliente.getHeight() - 190);
mostCurrent._ltvinfocliente.setLeft(0);
mostCurrent._ltvinfocliente.setFastScrollEnabled(true);
mostCurrent._ltvinfocliente.setColor(Colors.RGB(main._g_rojo, main._g_verde, main._g_azul));
mostCurrent._ltvinfocliente.setScrollingBackgroundColor(Colors.RGB(main._g_rojo, main._g_verde, main._g_azul));
mostCurrent._activity.setColor(Colors.RGB(main._g_rojo, main._g_verde, main._g_azul));
mostCurrent._lbtelefono.setTop(mostCurrent._pnlcliente.getHeight() - 155);
mostCurrent._edtelefono.setTop(mostCurrent._pnlcliente.getHeight() - 155);
// The coordinates are cleared before connecting, so _actualizargeo stores only a position
// delivered after this connection.
if (main._g_geo.equals("SI")) {
if (main._g_gpsred.equals("SI")) {
main._g_latitud = "";
main._g_longitud = "";
_fusedlocation.Initialize(processBA, "FusedLocationProvider1");
_fusedlocation.Connect();
}
}
_cargarinfocliente();
return "";
}

/**
 * Back finishes the activity and returns false. Menu returns true, which consumes it, only while a
 * timed search runs; otherwise it returns false so the menu can open. Any other key returns true
 * and is consumed.
 */
public static boolean _activity_keypress(int _keycode) throws Exception {
if (_keycode == KeyCodes.KEYCODE_BACK) {
mostCurrent._activity.Finish();
} else if (_keycode == KeyCodes.KEYCODE_MENU) {
// The menu stays blocked while the GPS search is running
if (_l_tiempoactivo != 0) {
return true;
}
} else {
return true;
}
return false;
}

/**
 * In network-GPS mode the provider is disconnected and the coordinate strings are cleared, so a
 * position from before the pause is never stored later.
 */
public static String _activity_pause(boolean _userclosed) throws Exception {
if (main._g_geo.equals("SI")) {
if (main._g_gpsred.equals("SI")) {
main._g_latitud = "";
main._g_longitud = "";
_fusedlocation.Disconnect();
}
}
return "";
}

/**
 * Reconnects the provider in network-GPS mode and reloads the list from the database on every
 * resume.
 */
public static String _activity_resume() throws Exception {
if (main._g_geo.equals("SI")) {
if (main._g_gpsred.equals("SI")) {
_fusedlocation.Connect();
}
}
_cargarinfocliente();
return "";
}

/**
 * Cancels the timed search: resets the bar, swaps the panels back, stops the timer and main's GPS,
 * and clears the flag so a new search can start.
 */
public static String _btndetener_click() throws Exception {
mostCurrent._proprogreso.setProgress(0);
mostCurrent._pnlgps.setVisible(false);
mostCurrent._pnlcliente.setVisible(true);
mostCurrent._tiempo.setEnabled(false);
main._gps.Stop();
_l_tiempoactivo = 0;
return "";
}

/**
 * Styles the list, clears it and reads the selected customer joined with its price list; the
 * payment form description is looked up separately. When no customer row matches, the list stays
 * empty and the phone field is cleared.
 */
public static String _cargarinfocliente() throws Exception {
SQL.CursorWrapper _c = new SQL.CursorWrapper();
SQL.CursorWrapper _c2 = new SQL.CursorWrapper();
CanvasWrapper.BitmapWrapper _f = new CanvasWrapper.BitmapWrapper();
String _fordes = "";
_f.Initialize(File.getDirAssets(), "cliente.png");
mostCurrent._ltvinfocliente.getSingleLineLayout().setItemHeight(Common.DipToCurrent(50));
mostCurrent._ltvinfocliente.getSingleLineLayout().Label.setTextSize(19.0F);
mostCurrent._ltvinfocliente.getSingleLineLayout().Label.setTextColor(Colors.White);
mostCurrent._ltvinfocliente.getSingleLineLayout().Label.setGravity(Gravity.BOTTOM);
mostCurrent._ltvinfocliente.getSingleLineLayout().Label.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._ltvinfocliente.setFastScrollEnabled(true);
mostCurrent._ltvinfocliente.getTwoLinesLayout().Label.setTextSize(18.0F);
mostCurrent._ltvinfocliente.getTwoLinesLayout().Label.setTextColor(Colors.White);
mostCurrent._ltvinfocliente.getTwoLinesLayout().Label.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._ltvinfocliente.getTwoLinesLayout().SecondLabel.setTextSize(18.0F);
mostCurrent._ltvinfocliente.getTwoLinesLayout().SecondLabel.setTextColor(Colors.White);
mostCurrent._ltvinfocliente.getTwoLinesLayout().SecondLabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._ltvinfocliente.Clear();
_c.setObject(main._sql.ExecQuery2("SELECT clientes.*, listasprecios.lisdes FROM clientes LEFT JOIN listasprecios ON (clientes.lisid = listasprecios.lisid) WHERE cliid = ?", new String[]{BA.ObjectToString(main._g_clienteseleccionado)}));
if (_c.getRowCount() > 0) {
_c.setPosition(0);
// If no payment form matches forid, _fordes stays empty and the "Forma de pago" row shows an empty
// value.
_c2.setObject(main._sql.ExecQuery("SELECT * FROM formasdepago WHERE forid = " + BA.NumberToString(_c.GetInt("forid"))));
if (_c2.getRowCount() > 0) {
_c2.setPosition(0);
_fordes = _c2.GetString("fordes");
}
_c2.Close();
// Only the code is trimmed; the other values are shown as stored, and the empty rows serve as
// spacers.
mostCurrent._ltvinfocliente.AddSingleLine(BA.ObjectToCharSequence("CÓDIGO: " + _c.GetString("clicod").trim()));
mostCurrent._ltvinfocliente.AddSingleLine(BA.ObjectToCharSequence(_c.GetString("cliraz")));
mostCurrent._ltvinfocliente.AddSingleLine(BA.ObjectToCharSequence(""));
mostCurrent._ltvinfocliente.AddSingleLine(BA.ObjectToCharSequence("Dirección: " + _c.GetString("clidir")));
mostCurrent._ltvinfocliente.AddSingleLine(BA.ObjectToCharSequence("TE.: " + _c.GetString("clitel")));
mostCurrent._ltvinfocliente.AddSingleLine(BA.ObjectToCharSequence("Localidad: " + _c.GetString("locdes")));
mostCurrent._ltvinfocliente.AddSingleLine(BA.ObjectToCharSequence("C.Postal: " + _c.GetString("loccp")));
mostCurrent._ltvinfocliente.AddSingleLine(BA.ObjectToCharSequence("Provincia: " + _c.GetString("prvdes")));
mostCurrent._ltvinfocliente.AddSingleLine(BA.ObjectToCharSequence(""));
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_c.GetString("ivades")), BA.ObjectToCharSequence("Condición de IVA"), _f.getObject());
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_c.GetString("clicuit")), BA.ObjectToCharSequence("CUIT"), _f.getObject());
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_c.GetString("cliingbru")), BA.ObjectToCharSequence("Ingresos Brutos"), _f.getObject());
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_c.GetString("candes")), BA.ObjectToCharSequence("Canal"), _f.getObject());
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_c.GetString("subcandes")), BA.ObjectToCharSequence("Subcanal"), _f.getObject());
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_c.GetString("lisdes")), BA.ObjectToCharSequence("Lista de precios"), _f.getObject());
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_c.GetString("clilatitud")), BA.ObjectToCharSequence("Latitud"), _f.getObject());
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_c.GetString("clilongitud")), BA.ObjectToCharSequence("Longitud"), _f.getObject());
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_fordes), BA.ObjectToCharSequence("Forma de pago"), _f.getObject());
// If reading or trimming the visits column throws, for example when trim meets a null value, the
// exception is recorded and only this row is skipped.
try {
if (_c.GetString("clivisita").trim().equals("")) {
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("SIN PROGRAMACIÓN"), BA.ObjectToCharSequence("Visitas"), _f.getObject());
} else {
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_c.GetString("clivisita")), BA.ObjectToCharSequence("Visitas"), _f.getObject());
}
} catch (Exception e) {
processBA.setLastException(e);
}
try {
// The seller row is added only for a nonblank name, again guarded so that a failure skips just
// this row.
if (!_c.GetString("usunom").trim().equals("")) {
mostCurrent._ltvinfocliente.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_c.GetString("usunom")), BA.ObjectToCharSequence("Vendedor"), _f.getObject());
}
} catch (Exception e) {
processBA.setLastException(e);
}
// The editable phone field starts from the stored value; _mnugrabar_click saves whatever it holds.
mostCurrent._edtelefono.setText(BA.ObjectToCharSequence(_c.GetString("clitel")));
// Scrolls back to the first row after each reload.
mostCurrent._ltvinfocliente.SetSelection(0);
} else {
mostCurrent._edtelefono.setText(BA.ObjectToCharSequence(""));
}
_c.Close();
return "";
}

public static String _fusedlocationprovider1_connectionfailed(int _errorcode) throws Exception {
// Reconnect only on connection result code 7
switch (BA.switchObjectToInt(_errorcode, new Object[]{7})) {
// switchObjectToInt returns the index of the matching value, so case 0 means the code equals 7;
// any other code takes no action.
case 0: {
_fusedlocation.Connect();
break; }
}
return "";
}

/**
 * Once connected, updates are requested every 500 ms with a smallest displacement of 0, so updates
 * are not filtered by how far the device has moved.
 */
public static String _fusedlocationprovider1_connectionsuccess() throws Exception {
LocationRequest _lr = new LocationRequest();
_lr.Initialize();
_lr.SetInterval(500L);
// 100 = high accuracy priority
_lr.SetPriority(100);
_lr.SetSmallestDisplacement(0.0F);
_fusedlocation.RequestLocationUpdates(_lr.getObject());
return "";
}

public static String _fusedlocationprovider1_connectionsuspended(int _cause) throws Exception {
switch (BA.switchObjectToInt(_cause, new Object[]{2, 1})) {
case 0:
case 1: {
break; }
}
return "";
}

/**
 * Each update keeps the location and overwrites main's coordinate strings, so _actualizargeo
 * stores the most recent fix.
 */
public static String _fusedlocationprovider1_locationchanged(LocationWrapper _location1) throws Exception {
_ubicacion = _location1;
main._g_latitud = BA.NumberToString(_ubicacion.getLatitude());
main._g_longitud = BA.NumberToString(_ubicacion.getLongitude());
return "";
}

/**
 * Allocates fresh view wrappers and resets both counters; it runs before activity_create for every
 * new instance, so a search flag left by an earlier instance is cleared.
 */
public static String _globals() throws Exception {
mostCurrent._ltvinfocliente = new ListViewWrapper();
mostCurrent._pnlcliente = new PanelWrapper();
mostCurrent._lbtelefono = new LabelWrapper();
mostCurrent._edtelefono = new EditTextWrapper();
mostCurrent._tiempo = new Timer();
_l_tiempoactivo = 0;
mostCurrent._lbprogreso = new LabelWrapper();
mostCurrent._proprogreso = new ProgressBarWrapper();
_l_progreso = 0;
mostCurrent._btndetener = new ButtonWrapper();
mostCurrent._pnlsatelite = new LabelWrapper();
mostCurrent._pnlgps = new PanelWrapper();
return "";
}

/**
 * Writes the coordinate strings that _tiempo_tick polls during a timed search.
 */
public static String _gps1_locationchanged(LocationWrapper _location1) throws Exception {
main._g_latitud = BA.NumberToString(_location1.getLatitude());
main._g_longitud = BA.NumberToString(_location1.getLongitude());
return "";
}

/**
 * Tapping either customer label opens the options menu.
 */
public static String _lbcliente_click() throws Exception {
mostCurrent._activity.OpenMenu();
return "";
}

public static String _lbcliente2_click() throws Exception {
mostCurrent._activity.OpenMenu();
return "";
}

/**
 * Opens the menu unless the item's stored value equals -1; the long-click handler below does the
 * same.
 */
public static String _ltvinfocliente_itemclick(int _position, Object _value) throws Exception {
if (!mostCurrent._ltvinfocliente.GetItem(_position).equals(-1)) {
mostCurrent._activity.OpenMenu();
}
return "";
}

public static String _ltvinfocliente_itemlongclick(int _position, Object _value) throws Exception {
if (!mostCurrent._ltvinfocliente.GetItem(_position).equals(-1)) {
mostCurrent._activity.OpenMenu();
}
return "";
}

/**
 * Does nothing unless g_geo is "SI". In network-GPS mode the current fused position is stored at
 * once. Otherwise a timed search starts only if none is running: coordinates cleared, GPS panel
 * shown, main's GPS started with its interval and distance, timer enabled and flag set. A second
 * tap during a search is ignored.
 */
public static String _mnugeoreferenciar_click() throws Exception {
if (main._g_geo.equals("SI")) {
if (main._g_gpsred.equals("SI")) {
_actualizargeo();
} else {
if (_l_tiempoactivo == 0) {
main._g_latitud = "";
main._g_longitud = "";
mostCurrent._pnlgps.setVisible(true);
mostCurrent._pnlcliente.setVisible(false);
mostCurrent._proprogreso.setProgress(0);
main._gps.Start(processBA, main._g_intervalo, main._g_distancia);
mostCurrent._tiempo.setEnabled(true);
_l_tiempoactivo = 1;
}
}
}
return "";
}

/**
 * Saves the trimmed phone field into clientes, then into clientesmodificaciones in the movements
 * database, updating an existing row for the customer or inserting one. For example " 4555 " is
 * stored as "4555"; an empty field is saved as an empty value. The list is reloaded before the
 * confirmation message.
 */
public static String _mnugrabar_click() throws Exception {
SQL.CursorWrapper _c = new SQL.CursorWrapper();
main._sql.ExecNonQuery2("UPDATE clientes SET clitel = ? WHERE cliid = ?", Common.ArrayToList(new Object[]{mostCurrent._edtelefono.getText().trim(), main._g_clienteseleccionado}));
// This code inserts a clientesmodificaciones row only when none exists yet for the customer; later
// saves update it.
_c.setObject(main._sqlmovimientos.ExecQuery2("SELECT cliid FROM clientesmodificaciones WHERE cliid = ?", new String[]{BA.ObjectToString(main._g_clienteseleccionado)}));
if (_c.getRowCount() > 0) {
main._sqlmovimientos.ExecNonQuery2("UPDATE clientesmodificaciones SET clitel = ? WHERE cliid = ?", Common.ArrayToList(new Object[]{mostCurrent._edtelefono.getText().trim(), main._g_clienteseleccionado}));
} else {
main._sqlmovimientos.ExecNonQuery2("INSERT INTO clientesmodificaciones (cliid, clitel) VALUES (?,?)", Common.ArrayToList(new Object[]{main._g_clienteseleccionado, mostCurrent._edtelefono.getText().trim()}));
}
_c.Close();
_cargarinfocliente();
Common.Msgbox(BA.ObjectToCharSequence("Información grabada."), BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
return "";
}

/**
 * Opens the map screen only when the customer has nonblank latitude and longitude and the device
 * has a network connection; each failed check shows its own message, and a missing customer row
 * shows nothing.
 */
public static String _mnumapa_click() throws Exception {
SQL.CursorWrapper _c = new SQL.CursorWrapper();
_c.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?", new String[]{BA.ObjectToString(main._g_clienteseleccionado)}));
if (_c.getRowCount() > 0) {
_c.setPosition(0);
if (_c.GetString("clilatitud").trim().equals("") || _c.GetString("clilongitud").trim().equals("")) {
Common.Msgbox(BA.ObjectToCharSequence("El cliente no se encuentra georeferenciado."), BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
} else {
if (general._hasnetworkconnection(mostCurrent.activityBA)) {
Common.StartActivity(processBA, "mapa");
} else {
Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."), BA.ObjectToCharSequence("Ventas PDA"), mostCurrent.activityBA);
}
}
}
_c.Close();
return "";
}

/**
 * Shows a progress dialog, calls general._delay with 1000 ms and hides it. Only when both
 * coordinate strings are filled are they written to clientes and clientesmodificaciones and shown
 * in a toast; otherwise nothing is stored and no message appears. The list is reloaded in both
 * cases.
 */
public static String _actualizargeo() throws Exception {
Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Actualizando GEO..."), true);
general._delay(mostCurrent.activityBA, 1000L);
Common.ProgressDialogHide();
if (!main._g_latitud.equals("") && !main._g_longitud.equals("")) {
SQL.CursorWrapper _c = new SQL.CursorWrapper();
// The coordinates are stored as the text produced by NumberToString, not as numbers.
main._sql.ExecNonQuery2("UPDATE clientes SET clilatitud = ?, clilongitud = ? WHERE cliid = ?", Common.ArrayToList(new Object[]{main._g_latitud, main._g_longitud, BA.ObjectToString(main._g_clienteseleccionado)}));
_c.setObject(main._sqlmovimientos.ExecQuery2("SELECT cliid FROM clientesmodificaciones WHERE cliid = ?", new String[]{BA.ObjectToString(main._g_clienteseleccionado)}));
if (_c.getRowCount() > 0) {
main._sqlmovimientos.ExecNonQuery2("UPDATE clientesmodificaciones SET clilatitud = ?, clilongitud = ? WHERE cliid = ?", Common.ArrayToList(new Object[]{main._g_latitud, main._g_longitud, BA.ObjectToString(main._g_clienteseleccionado)}));
} else {
main._sqlmovimientos.ExecNonQuery2("INSERT INTO clientesmodificaciones (cliid, clilatitud, clilongitud) VALUES (?,?,?)", Common.ArrayToList(new Object[]{BA.ObjectToString(main._g_clienteseleccionado), main._g_latitud, main._g_longitud}));
}
_c.Close();
Common.ToastMessageShow(BA.ObjectToCharSequence("Ubicación obtenida: \nLAT: " + main._g_latitud + "\nLON: " + main._g_longitud), true);
// Clearing the strings means the next tap stores a position only after a new update has arrived,
// which in network-GPS mode is requested every 500 ms.
main._g_latitud = "";
main._g_longitud = "";
}
_cargarinfocliente();
return "";
}

/**
 * Creates the fused provider and the location wrapper once per process, before any activity event
 * uses them.
 */
public static String _process_globals() throws Exception {
_fusedlocation = new FusedLocationProviderWrapper();
_ubicacion = new LocationWrapper();
return "";
}

/**
 * Each tick adds 10 to the bar: 10, 20 and so on up to 100, then 110 exceeds 100 and wraps to 0,
 * so one cycle lasts 11 seconds. The counter is not reset when a search ends, so the next search
 * continues from where it stopped.
 */
public static String _tiempo_tick() throws Exception {
_l_progreso = _l_progreso + 10;
if (_l_progreso > 100) {
_l_progreso = 0;
}
mostCurrent._proprogreso.setProgress(_l_progreso);
SQL.CursorWrapper _c = new SQL.CursorWrapper();
// The GPS started with the search reports its coordinates into the shared globals that the next
// check reads.
// A fix counts only when both latitude and longitude are non-empty; they were cleared when the
// search started, so an earlier reading is never taken as a new fix.
if (!main._g_latitud.equals("") && !main._g_longitud.equals("")) {
// On a fix the search is stopped and the screen restored before the coordinates are stored the
// same way as in _actualizargeo; the strings are not cleared here but at the start of the next
// search.
mostCurrent._proprogreso.setProgress(0);
mostCurrent._tiempo.setEnabled(false);
main._gps.Stop();
mostCurrent._pnlcliente.setVisible(true);
mostCurrent._pnlgps.setVisible(false);
_l_tiempoactivo = 0;
main._sql.ExecNonQuery2("UPDATE clientes SET clilatitud = ?, clilongitud = ? WHERE cliid = ?", Common.ArrayToList(new Object[]{main._g_latitud, main._g_longitud, BA.ObjectToString(main._g_clienteseleccionado)}));
_c.setObject(main._sqlmovimientos.ExecQuery2("SELECT cliid FROM clientesmodificaciones WHERE cliid = ?", new String[]{BA.ObjectToString(main._g_clienteseleccionado)}));
if (_c.getRowCount() > 0) {
main._sqlmovimientos.ExecNonQuery2("UPDATE clientesmodificaciones SET clilatitud = ?, clilongitud = ? WHERE cliid = ?", Common.ArrayToList(new Object[]{main._g_latitud, main._g_longitud, BA.ObjectToString(main._g_clienteseleccionado)}));
} else {
main._sqlmovimientos.ExecNonQuery2("INSERT INTO clientesmodificaciones (cliid, clilatitud, clilongitud) VALUES (?,?,?)", Common.ArrayToList(new Object[]{BA.ObjectToString(main._g_clienteseleccionado), main._g_latitud, main._g_longitud}));
}
_c.Close();
_cargarinfocliente();
}
return "";
}
}
