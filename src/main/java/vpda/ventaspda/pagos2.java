/*
 * Runs one screen that lists the documents tied to a receipt and lets the user edit an amount that
 * is kept in main._g_abonacon. Android lifecycle callbacks are turned into named events
 * ("activity_create", "activity_resume", "activity_pause", menu clicks, key presses) raised
 * through processBA, which reaches the matching underscore-prefixed static methods loaded by
 * loadHtSubs. Those static methods reach the views through the static mostCurrent, so they only
 * work while an instance is current. _llenarlista fills the list from table reciboscomprobantestmp
 * or reciboscomprobantes, depending on main._g_nuevorecibo. When that value is 1, menu items let
 * the user zero a paid amount or open pagos3 for the row chosen in _ltvitems_itemclick.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A single visible instance is tracked through static fields. onCreate builds the layout,
 * WaitForLayout waits for a measured size, and afterFirstLayout then raises create and resume.
 * onPause clears mostCurrent, so later callbacks from a stale instance return early.
 */
public class pagos2 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Each static event method dereferences
	 * it, so one that runs while it is null would fail.
	 */
	public static pagos2 mostCurrent;
	/**
	 * Makes WaitForLayout call afterFirstLayout at most once for each onCreate, which resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first afterFirstLayout in this process completes. It is passed to
	 * activity_create as _firsttime.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances. It is created on the first onCreate only, so later instances reuse
	 * its loaded subs and state.
	 */
	public static BA processBA;
    /**
     * Built per instance in afterFirstLayout and null before that. onResume relies on the null to
     * tell first creation apart from a return to the screen.
     */
    BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem while activity_create runs, and turned into real menu entries by
	 * onCreateOptionsMenu.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused, not-finishing instance so that the next onCreate can finish it, leaving only
     * one copy alive. It is cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in a process builds processBA, loads the event subs of this
		// class and records the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.pagos2");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pagos2).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout clears it, just before the first resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the reference to any earlier activity BA. A new one is published in
        // afterFirstLayout once it exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Lets this instance's WaitForLayout run afterFirstLayout again.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // The helper receives wl as well. Only when it returns true is the layout wait posted
        // here, after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then fixes its size and runs
	 * afterFirstLayout. For example, if the width is still 0 on the first two checks, the third
	 * post does the work.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// A runnable left over from a paused instance, or one that fires after the work is
			// done, does nothing.
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the layout params to the measured pixel size before any views are loaded into
			// the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wraps the activity, then runs the process and activity globals,
	 * raises activity_create and finally activity_resume. Globals must come before create because
	 * _globals makes the view wrappers that LoadLayout and _activity_create use.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait was running.
        if (this != mostCurrent)
			return;
		// The activity BA is tied to this layout and parented to processBA. Events raised for
		// views are routed through it.
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.pagos2");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this screen's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, extra SHELL and CREATE events are raised and the wrapper is reinitialized
        // for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.pagos2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals of main are run through reflection first, then this screen's "globals"
        // event.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pagos2) Create, isFirst = " + isFirst + " **");
        // isFirst is cleared only after the event, so the first activity_create sees true and
        // every later one sees false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the create handler caused this instance to stop being current, the resume event is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pagos2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is rebuilt through reflection so that items added
        // in activity_create appear. Any failure is only printed.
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
		// The list is created lazily. Adding the same item twice gives two menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when a home-click sub
            // exists. Any failure is only printed.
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
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // An addToBar item is shown as an action on the bar. The flag passed is 1.
                    if (bmi.addToBar) {
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
		 // This is the id that the code treats as the action bar home button and reports as
		 // activity_actionbarhomeclick. Every other item goes to the default handling.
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
	    // Always returns true, so the menu is shown whatever the hook returns.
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
       // The focus event is raised only if a sub exists for it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender. Returning true marks the click
	 * as handled.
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
		return pagos2.class;
	}
    /**
     * Cached results of the sub lookups. Null means not checked yet, so each lookup runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook may consume the key first. When activity_keypress exists, Back on API 18 and later is
	 * posted to the handler and consumed at once. Other keys are handled on the spot and consumed
	 * only if runDirectly returns true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * With the _activity_keypress of this class, Back returns True and is consumed, so the screen
	 * is never finished here; any other key returns False and goes to super. A null result also
	 * counts as consumed. On the posted path the return value is ignored.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		// Checked once per instance. Without the sub, every key-up goes to super.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A true or null result from activity_keyup consumes the event.
			if (res == null || res == true)
				return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later reads of the intent see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pagos2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference even if it points to another instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current at once, so posted work and event methods reach this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting makes the resume event run after onResume returns. On first creation,
        	// afterFirstLayout raises resume itself instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. When run, it does nothing if that activity is no longer current,
     * for example when it was paused again before the message ran.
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
            BA.LogInfo("** Activity (pagos2) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first. The hook then gets only the request and result
		// codes, without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals to create fresh view wrappers and reset
	 * _l_indice.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
        // Raises one event per permission, with a flag that is true when the result equals 0, the
        // granted value. For two permissions where only the second is denied, the events carry
        // (first, true) and (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    /**
     * Calls the static initializeProcessGlobals of the package's main class through reflection.
     * For package vpda.ventaspda, it looks up vpda.ventaspda.main. Any failure is rethrown
     * unchecked, so creation fails.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * List position of the last clicked row. The menu handlers read its value through GetItem.
 */
public static int _l_indice = 0;
/**
 * Used for the keyboard and for the input filter on edabonacon.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * These view wrappers are created empty in _globals and bound to the views of layout "pagos2" by
 * LoadLayout in _activity_create.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _ltvitems = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvolver = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlitems = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbabonacon = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edabonacon = null;
public dateutils _dateutils = null;
/**
 * Module references. Through them this screen reads and writes shared values in main (the amount,
 * document number, decimals, colors, receipt id and database) and calls helpers in scale and
 * general.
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
 * Sets the orientation, loads the layout and scales three views. It also sizes the panel and list,
 * adds the menu items for a new receipt, shows the stored amount and applies the colors from main.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// small screens stay in portrait, larger ones follow the sensor
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) {
_p.SetScreenOrientation(processBA,(int) (1));
 }else {
_p.SetScreenOrientation(processBA,(int) (-1));
 };
// The layout must be loaded before scaling, because the wrappers are empty until then.
pagos2.mostCurrent._activity.LoadLayout("pagos2",mostCurrent.activityBA);
// Screens of size 9 or more use twice main._g_escala. For example, "1.5" gives 3.0 on a large
// screen and 1.5 on the others. A value that is not numeric makes parseDouble throw.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)*2));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
 };
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbabonacon.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edabonacon.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnvolver.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Comprobante asociados"));
// Registers the IME object with the event prefix "Teclado".
mostCurrent._ime.Initialize("Teclado");
// signed decimal numbers only
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edabonacon.getObject()),android.text.InputType.TYPE_CLASS_NUMBER|android.text.InputType.TYPE_NUMBER_FLAG_SIGNED|android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL,"0123456789.");
// The keyboard always shows a Done button for this field.
mostCurrent._edabonacon.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// The panel covers the full activity size.
mostCurrent._pnlitems.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlitems.setWidth(mostCurrent._activity.getWidth());
// The list is 100%x wide minus 10 pixels.
mostCurrent._ltvitems.setWidth((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10)));
mostCurrent._ltvitems.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvitems.getTop()-(double) anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA))));
mostCurrent._ltvitems.setLeft((int) (0));
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// Edit and zero actions exist only while a new receipt is being built. Their event names are
// lowercased into mnumodificar_click and mnuborrar_click.
if (mostCurrent._main._g_nuevorecibo==1) {
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Borrar pagado"),"mnuBorrar");
 };
// Shows main._g_abonacon rounded to main._g_decimales places. For example, 12.3456 with 2 decimals
// gives 12.35.
mostCurrent._edabonacon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._main._g_abonacon,mostCurrent._main._g_decimales)));
// The list, its scrolling background, the panel and the activity all take the same RGB color from
// main.
mostCurrent._ltvitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvitems.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Back returns True, so it is consumed and the screen stays open; the user leaves through
 * btnvolver. Every other key returns False and gets the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Refills the list each time the screen resumes, for example after returning from pagos3.
 */
public static String  _activity_resume() throws Exception{
_llenarlista();
return "";
}
public static String  _btnvolver_click() throws Exception{
// Saves the typed amount to main before closing. _edabonacon_textchanged puts the old text back
// when the new text is blank or a lone point, which parseDouble could not read.
mostCurrent._main._g_abonacon = (double)(Double.parseDouble(mostCurrent._edabonacon.getText()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Loads four icons from the assets, styles single-line rows and clears the list. It then adds two
 * rows per document: a single line "comtipo comnum", then a two-line row with an icon, both
 * holding comnum as their value. Icons go by type: CTA uses pedido.png and PED uses pedidop.png.
 * Any other type uses facturaa.png when comnum starts with "A", otherwise facturab.png.
 */
public static String  _llenarlista() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconopedido = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconopedidopagado = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconofacturaa = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconofacturab = null;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_iconopedido = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconopedidopagado = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconofacturaa = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconofacturab = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconopedido.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pedido.png");
_iconofacturaa.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"facturaa.png");
_iconofacturab.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"facturab.png");
_iconopedidopagado.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pedidop.png");
mostCurrent._ltvitems.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._ltvitems.getSingleLineLayout().Label.setTextSize((float) (20));
mostCurrent._ltvitems.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvitems.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvitems.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvitems.Clear();
// For a new receipt, all rows of the temporary table are shown, each with the paid amount (comimp)
// and the total (comtot).
if (mostCurrent._main._g_nuevorecibo==1) {
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantestmp")));
if (_c.getRowCount()>0) {
{
final int step51 = 1;
// The limit is computed once. Three rows give positions 0 to 2 and six list rows, with each header
// at an even position and its detail right after.
final int limit51 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51); _i = ((int)(0 + _i + step51)) ) {
_c.setPosition(_i);
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("comtipo")+" "+_c.GetString("comnum")),(Object)(_c.GetString("comnum")));
if ((_c.GetString("comtipo")).equals("CTA")) {
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PAGADO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comimp"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comtot"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_iconopedido.getObject()),(Object)(_c.GetString("comnum")));
 }else {
if ((_c.GetString("comtipo")).equals("PED")) {
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PAGADO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comimp"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comtot"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_iconopedidopagado.getObject()),(Object)(_c.GetString("comnum")));
 }else {
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_c.GetString("comnum"),(long) (1))).equals("A")) {
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PAGADO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comimp"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comtot"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_iconofacturaa.getObject()),(Object)(_c.GetString("comnum")));
 }else {
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PAGADO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comimp"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comtot"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_iconofacturab.getObject()),(Object)(_c.GetString("comnum")));
 };
 };
 };
 }
};
 }else {
// Colors.White is -1 as an int, which is the value the click and menu handlers test to ignore this
// placeholder row.
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("No existen comprobantes."),(Object)(anywheresoftware.b4a.keywords.Common.Colors.White));
 };
// Closed in both branches once the rows are read.
_c.Close();
 }else {
// For an existing receipt, only the rows with the recid in main._g_recid are shown. The id is
// joined into the SQL as text, and comimp is shown as TOTAL with an empty second line.
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.NumberToString(mostCurrent._main._g_recid))));
if (_c.getRowCount()>0) {
{
final int step88 = 1;
final int limit88 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step88 > 0 && _i <= limit88) || (step88 < 0 && _i >= limit88); _i = ((int)(0 + _i + step88)) ) {
_c.setPosition(_i);
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("comtipo")+" "+_c.GetString("comnum")),(Object)(_c.GetString("comnum")));
if ((_c.GetString("comtipo")).equals("CTA")) {
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comimp"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_iconopedido.getObject()),(Object)(_c.GetString("comnum")));
 }else {
if ((_c.GetString("comtipo")).equals("PED")) {
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comimp"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_iconopedidopagado.getObject()),(Object)(_c.GetString("comnum")));
 }else {
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_c.GetString("comnum"),(long) (1))).equals("A")) {
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comimp"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_iconofacturaa.getObject()),(Object)(_c.GetString("comnum")));
 }else {
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("comimp"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_iconofacturab.getObject()),(Object)(_c.GetString("comnum")));
 };
 };
 };
 }
};
 }else {
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("No existen comprobantes."),(Object)(anywheresoftware.b4a.keywords.Common.Colors.White));
 };
_c.Close();
 };
// The first row is selected after every refill.
mostCurrent._ltvitems.SetSelection((int) (0));
return "";
}
/**
 * Keeps the amount field parseable. Blank text or a lone point puts back the old value as a
 * number. Text starting with ".." becomes 0 rounded to main._g_decimales. Text with more than one
 * point also puts back the old value. For example, old "12.5" and new "12.5." give two points, so
 * the field is set back to 12.5. Setting the text fires this handler again, and it stops there
 * because the restored text passes the checks.
 */
public static String  _edabonacon_textchanged(String _old,String _new) throws Exception{
int _x = 0;
int _y = 0;
if ((_new.trim()).equals("") || (_new.trim()).equals(".")) { 
mostCurrent._edabonacon.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
// Moves the caret to the end after the text is replaced, so typing continues after the last digit.
mostCurrent._edabonacon.setSelectionStart(mostCurrent._edabonacon.getText().length());
if (true) return "";
 };
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_new,(long) (2))).equals("..")) {
mostCurrent._edabonacon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,mostCurrent._main._g_decimales)));
mostCurrent._edabonacon.setSelectionStart(mostCurrent._edabonacon.getText().length());
 }else {
_x = 0;
_y = 0;
// count the decimal points in the new text
{
final int step22 = 1;
final int limit22 = _new.length();
// x runs from 1 to the length and each step checks the one character at index x−1.
for (_x = (int) (1) ; (step22 > 0 && _x <= limit22) || (step22 < 0 && _x >= limit22); _x = ((int)(0 + _x + step22)) ) {
if ((_new.substring((int) (_x-1),_x)).equals(".")) {
_y = (int) (_y+1);
 };
 }
};
if (_y>1) {
mostCurrent._edabonacon.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
mostCurrent._edabonacon.setSelectionStart(mostCurrent._edabonacon.getText().length());
 };
 };
return "";
}
/**
 * Runs before each activity_create. It replaces every view wrapper and resets the selected
 * position to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._ltvitems = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlitems = new anywheresoftware.b4a.objects.PanelWrapper();
_l_indice = 0;
mostCurrent._lbabonacon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edabonacon = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Tapping the label moves focus to the amount field, selects its text and opens the keyboard.
 */
public static String  _lbabonacon_click() throws Exception{
mostCurrent._edabonacon.RequestFocus();
mostCurrent._edabonacon.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edabonacon.getObject()));
return "";
}
public static String  _ltvitems_itemclick(int _position,Object _value) throws Exception{
// The placeholder row holds -1 and is ignored. Header and detail rows both hold comnum, so either
// one selects the same document.
if (mostCurrent._ltvitems.GetItem(_position).equals((int) (-1)) == false) { 
_l_indice = _position;
if (mostCurrent._main._g_nuevorecibo==1) {
// The menu opens only while a new receipt is being built, which is also the only case where its
// items exist.
mostCurrent._activity.OpenMenu();
 };
 };
return "";
}
/**
 * Asks for confirmation with "Si"/"No" buttons, then sets comimp to 0 in the temporary table for
 * every row with the selected comnum and refills the list. The comnum is passed as a bound
 * parameter.
 */
public static String  _mnuborrar_click() throws Exception{
int _msgbox = 0;
if (mostCurrent._ltvitems.GetItem(_l_indice).equals((int) (-1)) == false) { 
mostCurrent._main._g_comnum /*String*/  = BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice));
_msgbox = 0;
_msgbox = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea poner en cero el importe pagado."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject(),mostCurrent.activityBA);
if (_msgbox==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE reciboscomprobantestmp SET comimp = 0 WHERE comnum = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._main._g_comnum /*String*/ }));
_llenarlista();
 };
 };
return "";
}
/**
 * A negative amount shows a message, resets the field to 0 and selects it. Otherwise the amount
 * and the selected comnum are stored in main and pagos3 is started. The list is refilled right
 * away and again when this screen resumes.
 */
public static String  _mnumodificar_click() throws Exception{
if (mostCurrent._ltvitems.GetItem(_l_indice).equals((int) (-1)) == false) { 
if (Double.parseDouble(mostCurrent._edabonacon.getText())<0) {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Importe paga con incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edabonacon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,mostCurrent._main._g_decimales)));
mostCurrent._edabonacon.RequestFocus();
mostCurrent._edabonacon.SelectAll();
 }else {
mostCurrent._main._g_abonacon /*double*/  = (double)(Double.parseDouble(mostCurrent._edabonacon.getText()));
mostCurrent._main._g_comnum /*String*/  = BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pagos3"));
_llenarlista();
 };
 };
return "";
}
/**
 * Nothing is kept at process level by this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
