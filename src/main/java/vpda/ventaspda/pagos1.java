/*
 * Runs the payment-receipt screen in two modes, chosen by main._g_nuevorecibo. When it is 1, a new
 * receipt is built: the menu opens other activities that write payment rows to recibosformapagotmp
 * and pagos2 picks documents into reciboscomprobantestmp, and each activity_resume reloads both
 * temp tables into the list and the totals. Confirming checks the totals, takes the next number
 * from the numeros table and copies the temp rows into recibos, reciboscomprobantes and
 * recibosformapago, adding paid amounts to pedidos or facturas. In any other mode, the saved
 * receipt main._g_recid is loaded for viewing, and only its manual number can be saved. Android
 * lifecycle calls flow through onCreate, a layout poll, then the globals, activity_create and
 * activity_resume events. The static handlers share state through main's static fields and reach
 * the views through mostCurrent.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity wrapper that turns Android lifecycle, menu and key callbacks into named events raised
 * through processBA. The static methods further down are the handlers for those events.
 */
public class pagos1 extends Activity implements B4AActivity {
	/**
	 * Instance now on screen. It is set in onCreate and onResume and cleared in onPause. Every
	 * static handler below reaches its views through it, so handlers act on whichever instance is
	 * current.
	 */
	public static pagos1 mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it to false so
	 * that each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process. It is passed as the firsttime
	 * argument, then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. It is built by the first onCreate and reused by every later
	 * instance, so static state survives recreation of the screen.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher bound to this layout. It stays null until afterFirstLayout runs, and
     * onResume uses that to tell a fresh creation from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs. onCreateOptionsMenu reads it to build the
     * Android menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * that instance, so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and registers this class's event
		// methods through loadHtSubs. It also records the device density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.pagos1");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pagos1).");
				p.finish();
			}
		}
        // Events are treated as paused until afterFirstLayout has run activity_create. That run
        // clears the flag again.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // The shared reference to an activity dispatcher is cleared until this instance builds its
        // own in afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The flag is reset so the poll below does real work for this instance. When
		// startFromActivity returns true, the first poll is posted here after 5 ms.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

    }
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then copies the measured size
	 * into the layout params and runs afterFirstLayout exactly once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the layout was already handled, or when no instance is current because
			// the screen was paused before being measured.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so the runnable posts itself
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured height and width are written into the layout params before the events
			// run.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that is no longer current must not build event state. Otherwise it would
        // overwrite the state of the instance now on screen.
        if (this != mostCurrent)
			return;
		// The per-activity dispatcher is created and published weakly in sharedProcessBA, and it
		// must exist before any view wrapper is built.
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.pagos1");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The shared view id counter is reset before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // This branch only runs in shell mode. It raises SHELL on the first creation and CREATE
        // each time, then re-initialises the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.pagos1", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
		// Order matters here. Process globals come from main, and then _globals creates fresh view
		// wrappers, which activity_create fills when it loads the layout.
		initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pagos1) Create, isFirst = " + isFirst + " **");
        // activity_create runs with isFirst, and isFirst is cleared right after. That handler
        // shows dialogs and calls DoEvents, so the instance can be paused before it returns, which
        // the check below handles.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        // Reached only if this instance is still current. It raises activity_resume directly,
        // because onResume skipped it while activityBA was still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pagos1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, the options menu is rebuilt so that the items added during
        // activity_create appear. The call goes through reflection and any failure is only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use and keeps items in the order they were added, which is
		// the order they show in the menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists. Reflection keeps this working on API levels that
            // lack ActionBar, and errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when there are no items means Android shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar get setShowAsAction(1), the Android value for showing
                    // in the action bar if there is room.
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event name is the item's event name in lower case plus _click. For
			// example, mnuPesos raises mnupesos_click, which is handled by _mnupesos_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action-bar home button raises its own event. Other items fall through to Android,
        // because menu items built here fire through B4AMenuItemsClickListener instead.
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
        // Always returns true, so the menu is shown after the hook has had a chance to change it.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Each menu item gets its own listener that carries its lower-cased event name. A click raises
	 * that name plus _click and always reports the click as handled.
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
		return pagos1.class;
	}
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist. They are null
     * until the first key event, then fixed for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before the keypress handler is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, BACK is always consumed at once and the handler runs later from
            // a posted runnable. If the handler returns false, runDirectly finishes the activity
            // itself.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys, and BACK on older APIs, are handled synchronously, and the handler's
                // result decides whether Android also sees the key.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs activity_keypress either directly or as a posted runnable. kc holds the key code for
     * the posted case.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result means the key is consumed. A false result for BACK finishes
            // the screen, and any other false lets Android handle the key. With _activity_keypress
            // below, BACK returns true, so BACK never closes this screen through this path.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same scheme as onKeyDown without the deferral. A null or true result from activity_keyup
        // consumes the key.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent is stored so that later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means the screen was paused before afterFirstLayout ran. No pause event
        // is raised then, because activity_create never ran.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pagos1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // userClosed is passed as isFinishing: true when the screen is closing, false when it is
        // only going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Static handlers stop reaching this instance from here on. A pause that is not a finish
        // keeps a weak reference so the next onCreate can finish this instance.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Resuming makes this instance current again before the resume event is posted.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred activity_resume. It holds only a weak reference and does nothing if that activity
     * is no longer the current one by the time it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			// The pause flag is cleared before the event, so the handler runs in the resumed
			// state.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pagos1) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results are passed to processBA for whichever library call started the child activity.
		// The hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which is handled by _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// One activity_permissionresult event is raised per requested permission, carrying the
		// name and whether its result equals 0, the Android value for granted.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
        
    }

/**
 * Calls initializeProcessGlobals on the main class of this package by reflection. Any failure is
 * rethrown unchecked, which stops creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Position of the last tapped row in ltvformapago. _ltvformapago_itemclick sets it,
 * _mnudetalle_click and _mnueliminar_click read it, and deletion and _globals reset it to 0.
 */
public static int _l_indice = 0;
/**
 * Module reference fields, all left null. The code below reaches main, general and scale through
 * their static members instead.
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
 * This code never shows this dialog. It only stores today's day, month and year to build d/m/y
 * strings.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _datedialog = null;
/**
 * View wrappers that _globals creates empty. They are bound when activity_create loads the pagos1
 * layout.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbnumerorec = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfecha = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ednumero = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edrecobs = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvformapago = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncomprobantes = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtotal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirmar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvolver = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfirma = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnobs = null;
/**
 * pnlrecibo and pnlobs are shown one at a time. _btnobs_click and _btnaceptarobs_click switch
 * between them.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlrecibo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaceptarobs = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlobs = null;
/**
 * Builds the screen: orientation, layout, colours, scaling, then either the new-receipt or the
 * view-receipt menu and fields.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
// The progress dialog is drawn before the heavy setup, with DoEvents letting it paint.
// ProgressDialogHide at the end removes it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Cargando..."));
anywheresoftware.b4a.keywords.Common.DoEvents();
new anywheresoftware.b4a.phone.Phone();
// small screens are locked to portrait
if ((scale._getscreensize(mostCurrent.activityBA)<6)) { 
// Orientation -1 in the else branch lets the system choose freely.
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("pagos1",mostCurrent.activityBA);
// The manual receipt number label and field appear only when main._g_pagosnumman is exactly "SI".
if ((main._g_pagosnumman).equals("SI")) { 
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ednumero.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ednumero.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The list, both panels and the activity take one background colour built from main's red, green
// and blue components.
mostCurrent._ltvformapago.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
mostCurrent._ltvformapago.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
mostCurrent._pnlrecibo.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
mostCurrent._pnlobs.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
// The observations panel starts hidden, so only the receipt panel is visible.
mostCurrent._pnlobs.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Layouts taller than 320 get every view scaled through scaleall. Screens of size 9 or more use
// twice main._g_escala, so "1.2" becomes 2.4. g_escala must parse as a double, or parseDouble
// throws.
if ((mostCurrent._activity.getHeight()>320)) { 
if ((scale._getscreensize(mostCurrent.activityBA)>=9)) { 
scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(main._g_escala)*2));
scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 }else {
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
if ((scale._getscreensize(mostCurrent.activityBA)>=9)) { 
scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(main._g_escala)*2));
 }else {
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
 };
// Short layouts scale only these twelve views one by one. The list, the observations field, both
// panels and the accept-observations button keep their layout sizes.
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label4.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label5.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label6.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbnumerorec.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbfecha.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbtotal.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._ednumero.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btncomprobantes.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnfirma.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnobs.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnconfirmar.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnvolver.getObject())));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Nuevo Recibo"));
// New-receipt mode adds payment-form entry points plus Eliminar and Detalle. View mode further
// down offers only Detalle.
if ((main._g_nuevorecibo==1)) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Pesos"),"mnuPesos");
// The Cheque item is omitted when main._g_chequesno is "SI".
if ((main._g_chequesno).equals("SI")) { 
 }else {
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Cheque"),"mnuCheque");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Transferencia"),"mnuTransferencia");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Rentención"),"mnuRetencion");
// The Canje item is offered only when main._g_comasocrecibosnegativos is "SI", the same setting
// that lets confirmation accept negative document amounts.
if ((main._g_comasocrecibosnegativos).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Canje"),"mnuCanje");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Eliminar"),"mnuEliminar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Detalle"),"mnuDetalle");
mostCurrent._lbnumerorec.setText(BA.ObjectToCharSequence("Nro.: "+general._zeropad(mostCurrent.activityBA,main._g_sucursalrec,(int) (4))+"-"+general._zeropad(mostCurrent.activityBA,main._g_recibo,(int) (8))));
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The date text is day/month/year with no zero padding. For example, day 5 and month 3 give "5/3/"
// followed by the year.
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getYear())));
// The total starts at zero, rounded to main._g_decimales. activity_resume then replaces it with
// the documents total.
mostCurrent._lbtotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,main._g_decimales)));
// In new mode this only styles the list and adds the placeholder row. Real payment rows come from
// _cargarformaspagotmp in activity_resume, which runs after this.
_cargarformaspago();
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else {
// View mode loads the saved receipt identified by main._g_recid through _cargarformaspago.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Detalle Recibo"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Detalle"),"mnuDetalle");
_cargarformaspago();
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key is consumed
return (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
}
/**
 * No work is done on pause. Temp-table state and main's globals stay as they are while child
 * screens are open.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * In new mode, every return from a payment-form screen or pagos2 reloads the temp payment rows
 * with their sum and recomputes the documents total. This is how entries made elsewhere appear
 * here.
 */
public static String  _activity_resume() throws Exception{
if ((main._g_nuevorecibo==1)) { 
_cargarformaspagotmp();
_calculartotalcomprobantes();
};
return "";
}
/**
 * Closes the observations panel and shows the receipt panel again. The text typed in edrecobs is
 * kept for confirmation.
 */
public static String  _btnaceptarobs_click() throws Exception{
mostCurrent._pnlobs.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlrecibo.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Opens pagos2, which fills reciboscomprobantestmp. The total is recomputed by activity_resume
 * when this screen returns.
 */
public static String  _btncomprobantes_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pagos2"));
return "";
}
/**
 * Validates the receipt and saves it. Every failed check shows a message and returns before any
 * database write, and success finishes the screen.
 */
public static String  _btnconfirmar_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c3 = null;
int _x = 0;
int _r = 0;
int _cliesseleccionado = 0;
String _fecha = "";
String _cliraz = "";
int _rutid = 0;
String _rutdes = "";
// When manual numbering is on, a blank or spaces-only number is rejected and the field is cleared,
// focused and selected for input.
if (((main._g_pagosnumman).equals("SI")) && ((mostCurrent._ednumero.getText().trim()).equals(""))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe ingresar el Nro. de recibo."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._ednumero.setText(BA.ObjectToCharSequence(""));
mostCurrent._ednumero.RequestFocus();
mostCurrent._ednumero.SelectAll();
 }else {
// New-receipt branch. The else at the end only saves the manual number of an existing receipt.
if ((main._g_nuevorecibo==1)) { 
// Only when main._g_nrodis equals 660 is the payment total rounded to g_decimales before it is
// compared.
if ((main._g_nrodis==660)) { 
main._g_reciboformapagototal /*double*/  = anywheresoftware.b4a.keywords.Common.Round2(main._g_reciboformapagototal,main._g_decimales);
 };
// With pagosoloaso "SI", the documents total must be positive and the payments must cover it. For
// example, documents 100 with payments 90 is rejected, while payments 120 raises the receipt total
// to 120.
if ((main._g_pagosoloaso).equals("SI")) { 
if ((main._g_recibototal<=0)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El total de la forma de pago no coincide con el total del recibo."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 };
if ((main._g_reciboformapagototal>=main._g_recibototal)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El total de la forma de pago no coincide con el total del recibo."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 };
if (main._g_reciboformapagototal>main._g_recibototal) { 
main._g_recibototal /*double*/  = main._g_reciboformapagototal;
 };
 }else {
// Otherwise the payments only need to reach the documents total, and the receipt total becomes the
// payment total. For example, documents 0 with payments 50 saves a receipt of 50.
if ((main._g_reciboformapagototal>=main._g_recibototal)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El total de la forma de pago es incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 };
main._g_recibototal /*double*/  = main._g_reciboformapagototal;
 };
// This check reads as A and (B == False). With negatives allowed, it rejects only a receipt total
// of exactly 0 when the payment total is not positive.
if ((main._g_comasocrecibosnegativos).equals("SI")) { 
if ((main._g_recibototal==0) && (main._g_reciboformapagototal>0)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Total incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 };
 }else {
// Without negatives, it rejects a receipt total of 0 or less when the payment total is also 0 or
// less.
if ((main._g_recibototal<=0) && (main._g_reciboformapagototal>0)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Total incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 };
 };
if ((main._g_comasocrecibosnegativos).equals("SI")) { 
// every comprobante found in cuentascorrientes must have the empcod of the first one
_x = 0;
// Rows with a non-zero amount are matched to cuentascorrientes by trimmed number. The reference
// empcod _r is taken only from row 0's match, and rows with no match are skipped.
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantestmp WHERE comimp <> 0"));
if (_c1.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c1.getRowCount()-1);
for (_x = (int) (0) ; (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step))  ) {
_c1.setPosition(_x);
_c2.setObject(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE trim(ctanumero) = ?",new String[] {_c1.GetString("comnum").trim()}));
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
if (_x==0) { 
_r = _c2.GetInt("empcod");
 };
if (_c2.GetInt("empcod")==_r) { 
 }else {
// A mismatch closes both cursors and aborts before the receipt number is taken or anything is
// written.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Comprobantes INCORRECTOS."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_c2.Close();
_c1.Close();
if (true) return "";
 };
 };
_c2.Close();
 }
};
 };
_c1.Close();
 };
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cliesseleccionado = (int) (0);
// The bloquea column gets 1 when general._clientebloqueado returns true for the selected client,
// and 0 otherwise.
if ((general._clientebloqueado(mostCurrent.activityBA,main._g_clienteseleccionado/*String*/ ,(int) (0)))) { 
_cliesseleccionado = (int) (1);
 };
// next receipt number
_c1.setObject(main._sqlnumeros.ExecQuery("SELECT * FROM numeros"));
if (_c1.getRowCount()>0) { 
_c1.setPosition((int) (0));
// Reads the stored counter, adds one and writes it back before inserting. For example, a stored 41
// gives receipt 42 and the table then holds 42. With an empty numeros table, numbering continues
// from main._g_recibo.
main._g_recibo /*int*/  = _c1.GetInt("recibo");
 };
_c1.Close();
main._g_recibo /*int*/  = (int) (main._g_recibo+1);
main._sqlnumeros.ExecNonQuery("UPDATE numeros SET recibo = "+anywheresoftware.b4a.BA.NumberToString(main._g_recibo /*int*/ ));
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The receipt date is rebuilt from the current time, in the same unpadded d/m/y form used for the
// label.
_fecha = anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+anywheresoftware.b4a.BA.NumberToString(mostCurrent._datedialog.getYear());
_cliraz = "";
// The client's business name comes from clientes. It stays blank when the selected client is not
// found.
_c2.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {main._g_clienteseleccionado /*String*/ }));
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
_cliraz = _c2.GetString("cliraz");
 };
_c2.Close();
_rutid = (int) (0);
_rutdes = "";
// The route id and description come from rutaspda by the selected route. They stay 0 and blank
// when no row matches.
_c3.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM rutaspda WHERE id ="+anywheresoftware.b4a.BA.NumberToString(main._g_rutaseleccionada/*int*/ )));
if (_c3.getRowCount()>0) { 
_c3.setPosition((int) (0));
_rutid = _c3.GetInt("rutid");
_rutdes = _c3.GetString("rutdes");
 };
_c3.Close();
// recid and recnum both take the new number and recanu is stored as 0. The bound values fill the ?
// marks in order: letter, client, name, date, observations, user name, date again, time,
// upper-cased manual number and route description.
main._sqlmovimientos.ExecNonQuery2("INSERT INTO recibos (recid,reclet,recsuc,recnum,cliid,cliraz,recfec,rectot,recanu,recobs,disid,usucodalt,usunomalt,usufecalt,usuhoralt,empdes,recnumcarga,rutid,rutdes,bloquea) VALUES ("+anywheresoftware.b4a.BA.NumberToString(main._g_recibo /*int*/ )+","+"?,"+anywheresoftware.b4a.BA.NumberToString(main._g_sucursalrec /*int*/ )+","+anywheresoftware.b4a.BA.NumberToString(main._g_recibo /*int*/ )+","+"?,"+"?,"+"?,"+anywheresoftware.b4a.BA.NumberToString(main._g_recibototal /*double*/ )+","+"0,"+"?,"+anywheresoftware.b4a.BA.NumberToString(main._g_device /*int*/ )+","+anywheresoftware.b4a.BA.NumberToString(main._g_usuario /*int*/ )+","+"?,"+"?,"+"?,"+"'"+""+"',"+"?,"+anywheresoftware.b4a.BA.NumberToString(_rutid)+","+"?,"+anywheresoftware.b4a.BA.NumberToString(_cliesseleccionado)+")",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {main._g_letrarec /*String*/ ,main._g_clienteseleccionado /*String*/ ,_cliraz,_fecha,mostCurrent._edrecobs.getText().trim(),main._g_usuarionombre /*String*/ ,_fecha,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),mostCurrent._ednumero.getText().toUpperCase().trim(),_rutdes}));
// With negatives allowed, documents with negative amounts are copied too. Otherwise only positive
// amounts are copied.
if ((main._g_comasocrecibosnegativos).equals("SI")) { 
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantestmp WHERE comimp <> 0"));
 }else {
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantestmp WHERE comimp > 0"));
 };
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
for (_x = (int) (0) ; (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step))  ) {
_c.setPosition(_x);
// Each document line is stored under the new receipt number. Its amount is also added to what the
// source document has paid: pedidos.pedpagado for type PED and facturas.facpagado for any other
// type, matched by facid. For example, 250 on facid 9 adds 250 to that invoice.
main._sqlmovimientos.ExecNonQuery2("INSERT INTO reciboscomprobantes (recid,comnum,comimp,comtipo,facid"+") VALUES ("+anywheresoftware.b4a.BA.NumberToString(main._g_recibo /*int*/ )+","+"?,"+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("comimp"))+","+"?,"+anywheresoftware.b4a.BA.NumberToString(_c.GetInt("facid"))+")",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_c.GetString("comnum"),_c.GetString("comtipo")}));
if ((_c.GetString("comtipo")).equals("PED")) { 
main._sqlmovimientos.ExecNonQuery("UPDATE pedidos SET pedpagado = pedpagado + "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("comimp"))+" WHERE pedid = "+anywheresoftware.b4a.BA.NumberToString(_c.GetInt("facid")));
 }else {
main._sqlmovimientos.ExecNonQuery("UPDATE facturas SET facpagado = facpagado + "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("comimp"))+" WHERE facid = "+anywheresoftware.b4a.BA.NumberToString(_c.GetInt("facid")));
 };
 }
};
 };
_c.Close();
// Every temp payment row is copied under the new number. The temp row's recid becomes recidite,
// which _cargarformaspago and _mnudetalle_click later use to find that payment.
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM recibosformapagotmp"));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
for (_x = (int) (0) ; (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step))  ) {
_c.setPosition(_x);
main._sqlmovimientos.ExecNonQuery2("INSERT INTO recibosformapago (recid,recidite,rectipforpag,banid,titular,numero,sucursal,chequefec,chequefecven,cuenta,importe,echeque"+") VALUES ("+anywheresoftware.b4a.BA.NumberToString(main._g_recibo /*int*/ )+","+anywheresoftware.b4a.BA.NumberToString(_c.GetInt("recid"))+","+anywheresoftware.b4a.BA.NumberToString(_c.GetInt("rectipforpag"))+","+anywheresoftware.b4a.BA.NumberToString(_c.GetInt("banid"))+","+"?,"+"?,"+"?,"+"?,"+"?,"+"?,"+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))+","+anywheresoftware.b4a.BA.NumberToString(_c.GetInt("echeque"))+")",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_c.GetString("titular"),_c.GetString("numero"),_c.GetString("sucursal"),_c.GetString("chequefec"),_c.GetString("chequefecven"),_c.GetString("cuenta")}));
 }
};
 };
_c.Close();
 }else {
// View mode writes back only the upper-cased manual number to the receipt main._g_recid. The field
// is hidden unless pagosnumman is "SI".
if ((main._g_pagosnumman).equals("SI")) { 
main._sqlmovimientos.ExecNonQuery2("UPDATE recibos SET recnumcarga = ? WHERE recid = "+anywheresoftware.b4a.BA.NumberToString(main._g_recid),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._ednumero.getText().toUpperCase().trim()}));
 };
 };
// Reached after a successful save in either mode.
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btnfirma_click() throws Exception{
// The signature file name is the receipt label text with its "Nro.: " prefix removed.
// capturadefirma reads it from main._g_filefirmarecibo.
main._g_filefirmarecibo /*String*/  = mostCurrent._lbnumerorec.getText().replace("Nro.: ","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("capturadefirma"));
return "";
}
/**
 * Swaps to the observations panel. _btnaceptarobs_click swaps back.
 */
public static String  _btnobs_click() throws Exception{
mostCurrent._pnlrecibo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlobs.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Styles the payment list. New mode resets it to the placeholder row and enables observations,
 * while view mode loads the receipt header and its payment rows from recibosformapago.
 */
public static String  _cargarformaspago() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Rows are 40 dip high with 18-point bold white text aligned to the bottom. Fast scroll is
// enabled.
mostCurrent._ltvformapago.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._ltvformapago.getSingleLineLayout().Label.setTextSize((float) (18));
mostCurrent._ltvformapago.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvformapago.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvformapago.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvformapago.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
if ((main._g_nuevorecibo==1)) { 
mostCurrent._ltvformapago.Clear();
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("Forma de pago."),(Object)(anywheresoftware.b4a.keywords.Common.Colors.White));
mostCurrent._ltvformapago.SetSelection((int) (0));
mostCurrent._edrecobs.setText(BA.ObjectToCharSequence(""));
mostCurrent._edrecobs.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._edrecobs.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// View mode makes observations read-only. When no recibos row matches main._g_recid, the list and
// fields keep what the layout gave them.
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+anywheresoftware.b4a.BA.NumberToString(main._g_recid /*int*/ )));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._lbnumerorec.setText(BA.ObjectToCharSequence("Nro.: "+general._zeropad(mostCurrent.activityBA,_c.GetInt("recsuc"),(int) (4))+"-"+general._zeropad(mostCurrent.activityBA,_c.GetInt("recnum"),(int) (8))));
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(_c.GetString("recfec")));
mostCurrent._lbtotal.setText(BA.ObjectToCharSequence(_c.GetDouble("rectot")));
mostCurrent._ednumero.setText(BA.ObjectToCharSequence(_c.GetString("recnumcarga")));
mostCurrent._edrecobs.setText(BA.ObjectToCharSequence(_c.GetString("recobs")));
_c1.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM recibosformapago WHERE recid = "+anywheresoftware.b4a.BA.NumberToString(main._g_recid /*int*/ )));
mostCurrent._ltvformapago.Clear();
if (_c1.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c1.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_c1.setPosition(_i);
// Payment type codes 1 to 5 map in order to cases 0 to 4: pesos, cheque, transfer, canje and
// retention. Each row's value is its recidite, which _mnudetalle_click uses for the lookup.
switch (BA.switchObjectToInt(_c1.GetInt("rectipforpag"),1,2,3,4,5)) {
case 0: {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("PESOS : "+anywheresoftware.b4a.BA.NumberToString(_c1.GetDouble("importe"))),(Object)(_c1.GetInt("recidite")));
 break; }
case 1: {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("CHEQUE: "+anywheresoftware.b4a.BA.NumberToString(_c1.GetDouble("importe"))),(Object)(_c1.GetInt("recidite")));
 break; }
case 2: {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("TRANSF : "+anywheresoftware.b4a.BA.NumberToString(_c1.GetDouble("importe"))),(Object)(_c1.GetInt("recidite")));
 break; }
case 3: {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("CANJE : "+anywheresoftware.b4a.BA.NumberToString(_c1.GetDouble("importe"))),(Object)(_c1.GetInt("recidite")));
 break; }
case 4: {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("RETEN : "+anywheresoftware.b4a.BA.NumberToString(_c1.GetDouble("importe"))),(Object)(_c1.GetInt("recidite")));
 break; }
}
;
 }
};
 }else {
// A receipt with no payment rows shows the placeholder row instead.
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("Forma de pago."),(Object)(anywheresoftware.b4a.keywords.Common.Colors.White));
 };
mostCurrent._ltvformapago.SetSelection((int) (0));
_c1.Close();
 };
_c.Close();
 };
return "";
}
/**
 * Rebuilds the list from recibosformapagotmp and sums importe into main._g_reciboformapagototal,
 * without rounding. For example, rows of 100 and 50.5 give 150.5, while an empty table gives 0 and
 * the placeholder row. Row values are the temp recid, which Detalle and Eliminar use.
 */
public static String  _cargarformaspagotmp() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM recibosformapagotmp"));
main._g_reciboformapagototal /*double*/  = 0;
mostCurrent._ltvformapago.Clear();
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
// Type codes match _cargarformaspago: 1 pesos, 2 cheque, 3 transfer, 4 canje and 5 retention. The
// amount is added to the total whatever the type.
switch (BA.switchObjectToInt(_c.GetInt("rectipforpag"),1,2,3,4,5)) {
case 0: {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("PESOS : "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))),(Object)(_c.GetInt("recid")));
 break; }
case 1: {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("CHEQUE: "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))),(Object)(_c.GetInt("recid")));
 break; }
case 2: {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("TRANSF : "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))),(Object)(_c.GetInt("recid")));
 break; }
case 3: {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("CANJE : "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))),(Object)(_c.GetInt("recid")));
 break; }
case 4: {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("RETEN : "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))),(Object)(_c.GetInt("recid")));
 break; }
}
;
main._g_reciboformapagototal /*double*/  = main._g_reciboformapagototal /*double*/ +_c.GetDouble("importe");
 }
};
 }else {
mostCurrent._ltvformapago.AddSingleLine2(BA.ObjectToCharSequence("Forma de pago."),(Object)(anywheresoftware.b4a.keywords.Common.Colors.White));
 };
mostCurrent._ltvformapago.SetSelection((int) (0));
_c.Close();
return "";
}
/**
 * Runs on each creation before activity_create, replacing every view wrapper with an empty one
 * that LoadLayout then binds, and resetting the selected row.
 */
public static String  _globals() throws Exception{
mostCurrent._datedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._lbnumerorec = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbfecha = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ednumero = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edrecobs = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ltvformapago = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btncomprobantes = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnconfirmar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
_l_indice = 0;
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnfirma = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnobs = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlrecibo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnaceptarobs = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlobs = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Remembers the tapped row and opens the options menu, so Detalle or Eliminar then act on that
 * row.
 */
public static String  _ltvformapago_itemclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * With pagosoloaso "SI", the payment screen opens only after documents give a positive total, and
 * otherwise nothing happens. The flag is set to 1 here and to 0 by _mnudetalle_click when an
 * existing row is opened.
 */
public static String  _mnucanje_click() throws Exception{
if ((main._g_pagosoloaso).equals("SI")) { 
if ((main._g_recibototal>0)) { 
main._g_nuevoreciboformapago /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("fpcanje"));
 };
 }else {
main._g_nuevoreciboformapago /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("fpcanje"));
 };
return "";
}
public static String  _mnucheque_click() throws Exception{
if ((main._g_pagosoloaso).equals("SI")) { 
if ((main._g_recibototal>0)) { 
main._g_nuevoreciboformapago /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("cheque"));
 };
 }else {
main._g_nuevoreciboformapago /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("cheque"));
 };
return "";
}
/**
 * In view mode it shows the selected saved payment in a message. In new mode it reopens the
 * matching payment-form screen to edit the temp row.
 */
public static String  _mnudetalle_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
String _s = "";
int _t = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_s = "";
// -1 marks the placeholder row
if ((mostCurrent._ltvformapago.GetItem(_l_indice).equals((Object)(-1)))==anywheresoftware.b4a.keywords.Common.False) { 
if ((main._g_nuevorecibo!=1)) { 
// The payment is looked up by receipt and by the row value, which is its recidite.
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM recibosformapago WHERE recid = "+anywheresoftware.b4a.BA.NumberToString(main._g_recid /*int*/ )+" AND recidite = "+anywheresoftware.b4a.BA.ObjectToString(mostCurrent._ltvformapago.GetItem(_l_indice))));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
switch (BA.switchObjectToInt(_c.GetInt("rectipforpag"),1,2,3,4,5)) {
case 0: {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Pesos: $ "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 break; }
case 1: {
// The bank name comes from bancos. It stays blank when banid has no match.
_c1.setObject(main._sql.ExecQuery("SELECT * FROM bancos WHERE banid = "+anywheresoftware.b4a.BA.NumberToString(_c.GetInt("banid"))));
if (_c1.getRowCount()>0) { 
_c1.setPosition((int) (0));
_s = _c1.GetString("bandes");
 };
_c1.Close();
_s = "Banco: "+_s+anywheresoftware.b4a.keywords.Common.CRLF;
_s = _s+"Titular: "+_c.GetString("titular")+anywheresoftware.b4a.keywords.Common.CRLF;
_s = _s+"Sucursal: "+_c.GetString("sucursal")+anywheresoftware.b4a.keywords.Common.CRLF;
_s = _s+"Número: "+_c.GetString("numero")+anywheresoftware.b4a.keywords.Common.CRLF;
_s = _s+"Cuenta: "+_c.GetString("cuenta")+anywheresoftware.b4a.keywords.Common.CRLF;
_s = _s+"Fecha: "+_c.GetString("chequefec")+anywheresoftware.b4a.keywords.Common.CRLF;
_s = _s+"Vencimiento: "+_c.GetString("chequefecven")+anywheresoftware.b4a.keywords.Common.CRLF;
_s = _s+"Importe: $ "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))+anywheresoftware.b4a.keywords.Common.CRLF;
// The echeque read is guarded. A failure is stored as the last exception and the cheque details
// are still shown without the electronic-cheque line.
try {
if ((_c.GetInt("echeque")==1)) { 
_s = _s+"Cheque Electrónico";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_s),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Transferencia: $ "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Canje: $ "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Retención: $ "+anywheresoftware.b4a.BA.NumberToString(_c.GetDouble("importe"))),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 break; }
}
;
 };
_c.Close();
 }else {
// The row value becomes main._g_recidite so the form screen can load that temp row, and the flag 0
// marks an existing entry.
main._g_recidite /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._ltvformapago.GetItem(_l_indice)));
main._g_nuevoreciboformapago /*int*/  = (int) (0);
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM recibosformapagotmp WHERE recid = "+anywheresoftware.b4a.BA.NumberToString(main._g_recidite /*int*/ )));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_t = _c.GetInt("rectipforpag");
 }else {
// A row missing from the temp table gives type 0, which matches no case, so no screen opens.
_t = (int) (0);
 };
_c.Close();
// Types 1 to 5 open pesos, cheque, fptransferencia, fpcanje and fpretencion.
switch (_t) {
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pesos"));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("cheque"));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("fptransferencia"));
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("fpcanje"));
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("fpretencion"));
 break; }
}
;
 };
 };
return "";
}
public static String  _mnueliminar_click() throws Exception{
int _i = 0;
if ((mostCurrent._ltvformapago.GetItem(_l_indice).equals((Object)(-1)))==anywheresoftware.b4a.keywords.Common.False) { 
// Asks Si or No with the app logo from the assets. Only the positive answer deletes.
_i = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar la forma de pago."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject(),mostCurrent.activityBA);
if (_i==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Deletes the temp payment row whose recid is the selected row's value. The reload then recomputes
// the payment total, and the selection goes back to the first row.
main._sqlmovimientos.ExecNonQuery("DELETE FROM recibosformapagotmp WHERE recid = "+anywheresoftware.b4a.BA.ObjectToString(mostCurrent._ltvformapago.GetItem(_l_indice)));
_cargarformaspagotmp();
_l_indice = 0;
 };
 };
return "";
}
/**
 * Same rule as _mnucanje_click, for the pesos screen.
 */
public static String  _mnupesos_click() throws Exception{
if ((main._g_pagosoloaso).equals("SI")) { 
if ((main._g_recibototal>0)) { 
main._g_nuevoreciboformapago /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pesos"));
 };
 }else {
main._g_nuevoreciboformapago /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pesos"));
 };
return "";
}
/**
 * Same rule as _mnucanje_click, for the retention screen.
 */
public static String  _mnuretencion_click() throws Exception{
if ((main._g_pagosoloaso).equals("SI")) { 
if ((main._g_recibototal>0)) { 
main._g_nuevoreciboformapago /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("fpretencion"));
 };
 }else {
main._g_nuevoreciboformapago /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("fpretencion"));
 };
return "";
}
/**
 * Same rule as _mnucanje_click, for the transfer screen.
 */
public static String  _mnutransferencia_click() throws Exception{
if ((main._g_pagosoloaso).equals("SI")) { 
if ((main._g_recibototal>0)) { 
main._g_nuevoreciboformapago /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("fptransferencia"));
 };
 }else {
main._g_nuevoreciboformapago /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("fptransferencia"));
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Sets main._g_recibototal to the sum of all document amounts in reciboscomprobantestmp, negatives
 * included, rounded to g_decimales, and shows it in lbtotal. Confirmation checks the payments
 * against this value.
 */
public static String  _calculartotalcomprobantes() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT SUM(comimp) AS total FROM reciboscomprobantestmp"));
main._g_recibototal /*double*/  = 0;
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
main._g_recibototal /*double*/  = anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("total"),main._g_decimales);
 };
_c.Close();
mostCurrent._lbtotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(main._g_recibototal /*double*/ ,main._g_decimales)));
return "";
}
}
