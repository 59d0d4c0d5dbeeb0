/*
 * Lists the surveys still pending for the client held in main's g_clienteseleccionado, each with a
 * date row and an icon showing whether every question is answered, and lets the user either clear
 * a survey's answers or open it in encuestaspreguntas. Android lifecycle callbacks are forwarded
 * to the static processBA, which raises the underscore-prefixed event methods at the end of the
 * class. Creation runs in two stages: onCreate installs an empty BALayout, and WaitForLayout polls
 * until that layout has a width, then afterFirstLayout runs globals, activity_create and
 * activity_resume in that order. The static mostCurrent points at the live instance and is cleared
 * on pause, and most handlers return early when it does not match. _cargarencuestas reads main's
 * databases, creates a survey row with a new number when a pending campaign has none, and rebuilds
 * ltvresultado; the item click records a position that the two menu handlers turn back into an
 * encuestaid.
 */
package vpda.ventaspda;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class encuestascliente2 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and set to null in onPause, so it is null while the activity is
	 * paused. Every static event method below reaches its views through it.
	 */
	public static encuestascliente2 mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout just before afterFirstLayout runs,
	 * so a second posted poll cannot build the activity twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to it as
	 * the first-time flag. Being static, it stays false for later instances.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static and created only once per process, on the first onCreate. Later instances reuse it,
	 * so loaded subs and process-level state outlive activity recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance and null until afterFirstLayout runs. onResume relies on that null to tell that
	 * creation has not finished yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call. It is only read in onCreateOptionsMenu, so items must
     * be added before the menu is built.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it so that only
     * one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

        @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads the subs it can raise. Any
		// later creation instead finishes a leftover paused instance, unless that instance is this
		// one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.encuestascliente2");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (encuestascliente2).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises the resume event, so events that arrive
        // during the layout wait see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared reference to the old instance's BA. afterFirstLayout installs the new
        // one, and until then nothing reaches a stale activity through it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The first poll is posted after 5 ms only when startFromActivity returns true. When it
        // returns false, this method does not post wl.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has been measured. It does nothing once
	 * afterFirstLayout is set or when no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been laid out yet, so the real size is not
			// known.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the layout keeps
			// that size from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // If a newer instance has become current while this one waited for layout, this one builds
        // nothing.
        if (this != mostCurrent)
			return;
		// The activity-level BA is tied to this instance's layout and parented to processBA. Its
		// weak reference is published for shared use on the next line.
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.encuestascliente2");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create call goes through raised events instead, and _activity is
        // rebuilt against the same BA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.encuestascliente2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before the instance globals, and both are set up before
        // activity_create, because that handler reads main's globals and the views created in
        // _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (encuestascliente2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may run for a while, and the activity can pause in that time. When it
		// has, mostCurrent no longer matches and the resume event is skipped here, to be raised by
		// onResume instead.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (encuestascliente2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is invalidated through reflection so that items added during activity_create
        // show up. This only runs on API level 11 and above.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
	        // The action bar home button is only enabled when an activity_actionbarhomeclick
	        // handler exists. It is reached by reflection, and any failure is printed and ignored.
	        if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                getClass().getMethod("getActionBar").invoke(this), true);
	        }
        } catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over menu creation completely, and the items below are
		// not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were ever added means no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar, set through reflection
                    // on API level 11 and above.
                    if (bmi.addToBar) {
					    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased and _click is appended when the item is clicked. For
			// example, "mnuLimpiarencuesta" becomes "mnulimpiarencuesta_click", which matches
			// _mnulimpiarencuesta_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this one item id is routed to activity_actionbarhomeclick. Every other item goes to the
    // default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true so that the menu is shown, whatever the hook does.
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
       // The event is only raised when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
		return encuestascliente2.class;
	}
    /**
     * Each caches whether its key handler exists. null means the lookup has not run yet, and it
     * runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API level 18 and above, the back key is consumed at once and the keypress event
			// runs from a posted message. Every other key is raised synchronously and is consumed
			// only when runDirectly returns true, so unhandled keys fall through to the default
			// handling.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * The event result decides the outcome. Here _activity_keypress returns true for the menu
		 * key, which consumes it. It returns false for back, so this method also calls finish()
		 * and consumes the key. It returns false for any other key, and this method passes that
		 * false back.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled, the same as true.
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Handled the same way as keypress: a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent is stored so that later calls to getIntent return it instead of the one
		// the activity started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout has not run yet, so there is no activity event
        // to raise and no state to tear down.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event. isDismissing is cleared again
		// further down.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (encuestascliente2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes stale callbacks, such as a pending ResumeMessage, skip their
        // work.
        mostCurrent = null;

        // An instance that is not finishing is remembered so that the next onCreate can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so it runs after the current callback.
        	// ResumeMessage checks that this instance is still current when it runs.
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
		public void run() {
			// Does nothing if the activity paused again or another instance took over before the
			// message ran. The weak reference does not keep the activity alive.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (encuestascliente2) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first. The hook then receives only the request code and
		// result code, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates fresh view wrappers and a fresh
	 * date dialog for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one event per permission. A grant result of 0 is sent as true and any other value
        // as false. For example, results {0, -1} for two permissions raise (p0, true) and then
        // (p1, false).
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
 * The fields from here on belong to the event code below and are reached through mostCurrent, so
 * each instance gets its own set.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Only used as a holder for today's year, month and day, which are then formatted as
 * day/month/year strings. The shown code never displays it.
 */
public InputDialog.DateDialog _datedialog = null;
/**
 * Position of the list row the user last tapped. _cargarencuestas sets it to -1, and the menu
 * handlers do nothing while it is negative.
 */
public static int _l_indice = 0;
/**
 * Created in _globals and stretched to the activity's size in _activity_create.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
/**
 * Created in _globals, then sized in _activity_create and filled in _cargarencuestas. Every row's
 * value is an encuestaid, or -1 for the empty-list row.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
/**
 * References to the other modules of the app. The code shown only reads _main, for databases and
 * shared globals, and _scale.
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
 * Looks up the main class by the application's package name and calls its initializeProcessGlobals
 * by reflection. Any failure is rethrown wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p1 = null;
_p1 = new anywheresoftware.b4a.phone.Phone();
// small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_p1.SetScreenOrientation(processBA,(int) (1));
 }else {
_p1.SetScreenOrientation(processBA,(int) (-1));
 };
// The layout must be loaded before the sizing and coloring below run, because those calls act on
// the views it provides.
mostCurrent._activity.LoadLayout("encuestascliente",mostCurrent.activityBA);
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala)*2.0);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Encuestas Cliente"));
// Menu item event names map to the click handlers below, as described at the menu listener.
mostCurrent._activity.AddMenuItem("Eliminar respuestas","mnuLimpiarencuesta");
mostCurrent._activity.AddMenuItem("Responder","mnuResponderencuesta");
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
// The list is 10 pixels narrower than the full width. Its height runs from its top to the bottom,
// minus a margin of 20 dip on large screens or 10 dip otherwise, times the scale factor. For
// example, with height 1200, top 100, DipToCurrent(10) equal to 20 and a factor of 1, the height
// is 1080.
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((double) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-(double) anywheresoftware.b4a.keywords.Common.DipToCurrent(20)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((double) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-(double) anywheresoftware.b4a.keywords.Common.DipToCurrent(10)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// The list, its scroll background, the panel and the activity all use main's shared RGB color.
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes the activity and still returns false. Menu returns true, which consumes it. Any
// other key returns false, which leaves default handling.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
return true;
 };
return false;
}
/**
 * The pause handler keeps no state, so the list is only rebuilt on resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The list is rebuilt on every resume, so answers saved in encuestaspreguntas or deleted here
// show up when the user returns.
_cargarencuestas();
return "";
}
/**
 * Clears the list and refills it with two rows for each pending campaign of the selected client: a
 * title row and a date row with a status icon. Both rows carry the survey's encuestaid as their
 * value. A campaign with no survey yet gets one inserted first, and the method ends by hiding the
 * progress dialog and scrolling to the top.
 */
public static String  _cargarencuestas() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c3 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c4 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c5 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpok = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpno = null;
anywheresoftware.b4a.objects.collections.List _args = null;
String _cli_cod = "";
String _cli_raz = "";
int _i = 0;
int _total_preguntas = 0;
int _preguntas_respondidas = 0;
String _hour = "";
String _sql = "";
// The list is hidden while it is rebuilt, and DoEvents lets the progress dialog draw before the
// queries block.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando encuestas..."));
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c4 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bmpok = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Loads the two status icons from assets: venok marks a fully answered survey and venno marks any
// other.
_bmpok.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venok.png");
_bmpno.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venno.png");
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
// The old rows are gone, so any earlier selection is reset to "none".
_l_indice = (int) (-1);
// The client's code and name are read from main's database. When the client is not found, both
// stay blank and are still written into any new survey row.
_c1.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)}));
if (_c1.getRowCount()>0) { 
_c1.setPosition((int) (0));
_cli_cod = _c1.GetString("clicod");
_cli_raz = _c1.GetString("cliraz");
 }else {
_cli_cod = "";
_cli_raz = "";
 };
_c1.Close();
// Pending campaigns for this client, joined from encuestasclientes and encuestas where
// camrespondio is 0. No rows leads to the single "No existen encuestas." entry.
_c2.setObject(mostCurrent._main._sql.ExecQuery2("SELECT encuestas.* FROM encuestasclientes, encuestas WHERE encuestasclientes.camid = encuestas.camid AND cliid = ? AND encuestasclientes.camrespondio = 0",new String[] {BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)}));
if (_c2.getRowCount()>0) { 
{
final int step120 = 1;
final int limit120 = (int) (_c2.getRowCount()-1);
for (_i = (int) (0) ; (step120 > 0 && _i <= limit120) || (step120 < 0 && _i >= limit120); _i = ((int)(0 + _i + step120))) {
_c2.setPosition(_i);
anywheresoftware.b4a.keywords.Common.DoEvents();
// Looks in the movements database for a survey already created for this campaign and client.
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM encuestas WHERE camid = "+anywheresoftware.b4a.BA.NumberToString(_c2.GetInt("camid"))+" AND cliid = ?",new String[] {BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
try {
// A value of "SI" in encobligatoria adds the "(Obligatoria) " prefix. If reading that column
// throws, the exception is recorded and the plain title is added instead.
if ((_c2.GetString("encobligatoria")).equals("SI")) { 
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("(Obligatoria) "+_c.GetString("encdes")),(Object)(_c.GetInt("encuestaid")));
 }else {
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("encdes")),(Object)(_c.GetInt("encuestaid")));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("encdes")),(Object)(_c.GetInt("encuestaid")));
 };
// The total number of questions for the campaign's encid, counted from main's database.
_c4.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntas WHERE encid = "+anywheresoftware.b4a.BA.NumberToString(_c2.GetInt("encid"))));
_total_preguntas = _c4.getRowCount();
_c4.Close();
// A response row counts as answered when it is non-empty, or when it is empty but not required
// (encprereq other than 'SI'), or when encfinalizada is 'SI'. For example, 5 questions with 3
// filled and 1 optional left blank count as 4, so the survey gets the venno icon.
_c3.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+anywheresoftware.b4a.BA.NumberToString(_c.GetInt("encuestaid"))+" AND (respuesta <> '' OR (respuesta = '' And encprereq <> 'SI') OR encfinalizada = 'SI')"));
_preguntas_respondidas = _c3.getRowCount();
_c3.Close();
// all questions answered: show the "ok" icon
if (_preguntas_respondidas==_total_preguntas) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_c.GetString("encfec").trim()+" "+_c.GetString("enchor").trim()),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmpok.getObject()),(Object)(_c.GetInt("encuestaid")));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_c.GetString("encfec").trim()+" "+_c.GetString("enchor").trim()),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmpno.getObject()),(Object)(_c.GetInt("encuestaid")));
 };
 }else {
// no survey yet for this client: take the next number and create it
_c5 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the last used number from the first row of numeros. If that table is empty, the previous
// value of g_encuestaid is incremented instead.
_c5.setObject(mostCurrent._main._sqlnumeros.ExecQuery("SELECT * FROM numeros"));
if (_c5.getRowCount()>0) { 
_c5.setPosition((int) (0));
mostCurrent._main._g_encuestaid = (int) (_c5.GetInt("encuesta"));
 };
_c5.Close();
// The next number is saved back before the insert. For example, a stored 41 becomes 42, and 42 is
// used as both encnum and encuestaid.
mostCurrent._main._g_encuestaid = (int) (mostCurrent._main._g_encuestaid+1);
mostCurrent._main._sqlnumeros.ExecNonQuery("UPDATE numeros SET encuesta = "+anywheresoftware.b4a.BA.NumberToString(mostCurrent._main._g_encuestaid));
// The date dialog is set to today only so that its parts can be formatted. NumberToString gives
// unpadded integers in day/month/year order.
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_hour = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Numeric values from main's globals and the campaign row are joined into the SQL text. The seven
// text values are bound through the ? placeholders from _args.
_sql = "INSERT INTO encuestas (camid, encdes, cliraz , clicod , cliid , disid , encid , encsuc , encnum , encuestaid , encfec , enchor, usucodalt, usunomalt) VALUES ("+_c2.GetString("camid")+",";
_sql = _sql+"?,";
_sql = _sql+"?,";
_sql = _sql+"?,";
_sql = _sql+"?,";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_device)+",";
_sql = _sql+BA.NumberToString(_c2.GetInt("encid"))+",";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_sucursal)+",";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_encuestaid)+",";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_encuestaid)+",";
_sql = _sql+"?,";
_sql = _sql+"?,";
_sql = _sql+BA.NumberToString(mostCurrent._main._g_usuario)+",";
_sql = _sql+"?)";
// text values are bound as parameters, in the order of the placeholders
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(_c2.GetString("encdes")));
_args.Add((Object)(_cli_raz));
_args.Add((Object)(_cli_cod));
_args.Add((Object)(BA.ObjectToString(mostCurrent._main._g_clienteseleccionado)));
_args.Add((Object)(anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getYear())));
_args.Add((Object)(_hour));
_args.Add((Object)(mostCurrent._main._g_usuarionombre));
mostCurrent._main._sqlmovimientos.ExecNonQuery2(_sql,_args);
// Same title rule as above, but read from the campaign row, and the row is tagged with the new id.
try { if ((_c2.GetString("encobligatoria")).equals("SI")) { 
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("(Obligatoria) "+_c2.GetString("encdes")),(Object)(mostCurrent._main._g_encuestaid));
 }else {
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence(_c2.GetString("encdes")),(Object)(mostCurrent._main._g_encuestaid));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence(_c2.GetString("encdes")),(Object)(mostCurrent._main._g_encuestaid));
 };
// A new survey has no answers yet, so its date row always shows the venno icon.
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getYear())+" "+_hour),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmpno.getObject()),(Object)(mostCurrent._main._g_encuestaid));
 };
_c.Close();
 }
};
 }else {
// Tagged -1 so that _ltvresultado_itemclick can tell it apart from survey rows.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen encuestas."),(Object)(-1));
 };
_c2.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Scrolls back to the first row after the rebuild.
mostCurrent._ltvresultado.SetSelection((int) (0));
return "";
}
/**
 * Runs from initializeGlobals before activity_create. It sets _l_indice to 0, and the resume that
 * follows resets it to -1 when the list is loaded.
 */
public static String  _globals() throws Exception{
mostCurrent._datedialog = new InputDialog.DateDialog();
_l_indice = 0;
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
// the "no surveys" entry carries -1 and opens no menu
if ((mostCurrent._ltvresultado.GetItem(_position)).equals((Object)(-1))) { 
if (true) return "";};
// Both rows of a survey carry the same encuestaid, so tapping either one selects that survey for
// the menu.
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _mnulimpiarencuesta_click() throws Exception{
int _answer = 0;
if (_l_indice<0) { 
if (true) return "";};
// Turns the value of the tapped row back into the encuestaid, and stores it in main's global for
// other modules to read.
mostCurrent._main._g_encuestaseleccionada = (int) (anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._ltvresultado.GetItem(_l_indice)));
// Msgbox2 shows "Si" and "No" buttons, and only a positive answer clears the survey.
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar respuestas de la encuesta."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Deletes every response of the survey and stamps it with the current date and time. The reload
// then counts no answers, so the survey shows the venno icon unless it has no questions.
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM encuestasrespuestas WHERE encuestaid = "+anywheresoftware.b4a.BA.NumberToString(mostCurrent._main._g_encuestaseleccionada));
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE encuestas SET encfec = '"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getYear())+"', enchor = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"' WHERE encuestaid = "+anywheresoftware.b4a.BA.NumberToString(mostCurrent._main._g_encuestaseleccionada));
_cargarencuestas();
 };
return "";
}
/**
 * Holds no process-level state.
 */
public static String  _process_globals() throws Exception{
return "";
}
public static String  _mnuresponderencuesta_click() throws Exception{
// The chosen id is passed through main's global. encuestaspreguntas is started, and resume
// reloads this list when it returns.
if (_l_indice<0) { 
if (true) return "";};
// Reads the encuestaid from the tapped row's value, exactly as _mnulimpiarencuesta_click does.
mostCurrent._main._g_encuestaseleccionada = (int) (anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._ltvresultado.GetItem(_l_indice)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"encuestaspreguntas");
return "";
}
}
