/*
 * An Android search screen that looks up products in the app's local SQL database by category
 * (rubro), subcategory (subrubro) and description or product code, and lists each hit with its
 * price and available stock. The Activity lifecycle methods forward to one process-wide BA object.
 * That object raises named events such as "activity_create", "activity_keypress" and
 * "btnbus_click", which correspond to the underscore-prefixed static methods further down.
 * onCreate installs an empty layout and polls with WaitForLayout until it has a width;
 * afterFirstLayout then builds the activity-level BA, runs globals and raises activity_create
 * followed by activity_resume. Every handler reaches its views and modules through the static
 * mostCurrent field.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class productos extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground: set in onCreate and onResume, cleared to null in onPause.
	 * WaitForLayout, ResumeMessage and every static handler dereference it, so handlers can only
	 * touch views while an instance is current.
	 */
	public static productos mostCurrent;
	/**
	 * Reset to false by every onCreate and set to true by WaitForLayout once sizes are known,
	 * which stops any further polling for that layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; afterFirstLayout passes
	 * it as the first-time flag and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	BA activityBA;
	/**
	 * Filled by addMenuItem, for example from AddMenuItem in _activity_create, and turned into
	 * real menu entries in onCreateOptionsMenu; null means no items were added.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * so at most one old instance lingers. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created once by the first onCreate in the process and kept across instance recreation; every
     * lifecycle method dereferences it.
     */
    public static BA processBA;
    ActivityWrapper _activity;
    /**
     * Cached lazily: null means not checked yet, so processBA.subExists runs only on the first key
     * press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    

public static Class<?> getObject() {
		return productos.class;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // A hook that returns true consumes the key, and neither the BA event nor the default
        // Activity handling runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // Back on API 18 and above is posted to the handler instead of being handled inline.
            // It is reported as consumed immediately, and the event result decides later,
            // including whether finish() is called.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled synchronously so the event's return value can decide
                // whether super.onKeyDown still runs.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Wraps one activity_keypress dispatch. kc carries the key code into run() when the dispatch
     * is posted rather than run directly.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            // A null or true result counts as consumed. Trace with _activity_keypress: Menu
            // returns True, so this returns true. Back calls Finish and returns False, so the Back
            // branch below also calls finish() and returns true. Any other key returns False, so
            // this returns false and onKeyDown falls through to super.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // Same caching and consumption rule as onKeyDown, but for the activity_keyup event, and it
        // is always dispatched synchronously.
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
		// Replaces the stored intent so later getIntent calls see the newest intent rather than
		// the one that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first and hooks run afterwards; only the request and result
		// codes reach the hooks, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the "globals" event, which reaches _globals and creates fresh view wrappers for
		// this instance; afterFirstLayout calls it before activity_create loads the layout into
		// them.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission becomes its own activity_permissionresult event with the pair (name,
        // granted). Granted is true when the result equals 0, the value of
        // PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

		@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and the starter helper see this instance as current.
        mostCurrent = this;
		// First creation in the process: build processBA, load this class's event methods, and
		// record the display density that dip conversions use.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.productos");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (productos).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // The shared activity BA reference is cleared here and replaced by the new one in
        // afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work again for this new layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. The first layout check is scheduled here, 5 ms
        // later, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the current instance's layout has a nonzero width, then copies the
	 * measured height and width into its layout params and calls afterFirstLayout. It stops early
	 * if the layout was already handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means the layout has not been measured yet, so the check reposts itself.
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
	private void afterFirstLayout() {
        // A newer instance may have become current during the wait, in which case this stale one
        // does nothing.
        if (this != mostCurrent)
			return;
		// Activity-level BA bound to this activity and its layout, with processBA as its parent.
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.productos");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View id numbering starts again from 0 for this layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Runs only in shell mode: SHELL is raised once per process, then CREATE with the objects
        // built here.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.productos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals of the main module run first, then this activity's view globals, then
        // activity_create, which needs both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (productos) Create, isFirst = " + isFirst + " **");
        // The first-time flag is true only for the first creation in this process, not after
        // rotation or recreation.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If onPause ran during activity_create, mostCurrent is null or another instance, so the
		// resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (productos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the menu is rebuilt by reflection so items added in activity_create
        // appear; a failure is only printed.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists; any reflection failure is printed, not
            // thrown.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over the menu entirely and the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false tells Android there is no menu to show.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which places the item in the
				        // action bar when space allows.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul, so "mnuNuevo" from _activity_create
			// produces a listener that raises "mnunuevo_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the action bar home button, enabled in onCreateOptionsMenu.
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
    // The hook's result is ignored, and returning true keeps the menu displayable.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	@Override
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is no pause event to raise.
        if (_activity == null)
            return;
        // A newer instance is already current, so this old one raises no pause.
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // The UserClosed value is isFinishing(): true when the activity is being closed rather
        // than, for example, recreated.
        BA.LogInfo("** Activity (productos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // From here until onResume, mostCurrent is null and the static handlers have no instance.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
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
    @Override 
	public void onResume() {
		super.onResume();
        // Restored before the resume message is posted, because ResumeMessage compares against it.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // A null activityBA means the first layout has not finished, and afterFirstLayout will
        // raise activity_resume itself.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume so activity_resume runs after onResume returns. It holds only a weak
     * reference and raises the event only while that same activity is still mostCurrent, checked
     * before and after unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            productos mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (productos) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender and returns true so Android treats
	 * the click as handled.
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
    public static void initializeProcessGlobals() {
             try {
                // Resolves the main module from the package name, for example "vpda.ventaspda"
                // gives "vpda.ventaspda.main". Any reflection failure is rethrown as a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers created empty by _globals; the handlers use them only after
 * LoadLayout("productos") in _activity_create.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sprubro = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spsubrubro = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edbuscar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbus = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlimpiar = null;
/**
 * References to the app's other modules; this screen reads _main (database, colours, settings),
 * _general (text sanitising, stock) and _scale (screen size, scaling).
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
 * Builds the search screen each time the activity is created: orientation, layout, scaling, the
 * two spinners, the optional menu item, list geometry and colours.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_p.SetScreenOrientation(processBA,(int) (1));
 }else {
// With -1 the orientation is left unlocked on screens of size 6 or more.
_p.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("productos",mostCurrent.activityBA);
// The scale factor is parsed from main._g_escala and doubled on screens of size 9 or more; for
// example "1.2" becomes 2.4. A non-numeric value makes parseDouble throw.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala)*2);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Productos"));
mostCurrent._ime.Initialize("Teclado");
// The search panel is stretched to the full activity size.
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
_cargarrubros();
_cargarsubrubros();
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
// The "Nueva Recarga" menu item appears only when _g_recarga is 1, the same mode in which tapping
// a product opens the "recarga" activity.
if (mostCurrent._main._g_recarga==1) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nueva Recarga"),"mnuNuevo");
 };
// The result list sits below btnlimpiar: a 50 dip gap and 20 dip bottom margin on screens of size
// 9 or more, 45 and 15 otherwise. Its width is the full screen minus 10 px. With a 1200 px
// activity and top at 300, height is 1200 - 300 - DipToCurrent(20).
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setTop((int) (mostCurrent._btnlimpiar.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setTop((int) (mostCurrent._btnlimpiar.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))));
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
 };
// One RGB colour from main is applied to the list, its scrolling background, the panel and the
// activity.
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Back finishes the activity and returns False; Menu returns True, so HandleKeyDelayed treats it
 * as consumed; every other key returns False and gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnbus_click() throws Exception{
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(mostCurrent._general._sanitizetext2(mostCurrent.activityBA,mostCurrent._edbuscar.getText())));
if ((mostCurrent._main._g_aquapda).equals("SI") == false) { 
if ((mostCurrent._sprubro.getSelectedItem()).equals("TODOS") && (mostCurrent._edbuscar.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar un criterio de búsqueda."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else if((mostCurrent._edbuscar.getText().trim()).equals("") == false) { 
if (mostCurrent._edbuscar.getText().trim().length()<2) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Como mínimo dos caracteres para buscar."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// The keyboard is hidden before searching so the results are not covered.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_buscarproductos();
 };
 }else {
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_buscarproductos();
 };
 }else {
if ((mostCurrent._edbuscar.getText().trim()).equals("") == false) { 
if (mostCurrent._edbuscar.getText().trim().length()<2) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Como mínimo dos caracteres para buscar."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_buscarproductos();
 };
 }else {
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_buscarproductos();
 };
 };
return "";
}
public static String  _btnlimpiar_click() throws Exception{
// Only the text is cleared, and the keyboard is shown on the field; the previous results stay in
// the list.
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._edbuscar.getObject()));
return "";
}
/**
 * Builds a filter from the spinners and the text, then adds two list rows per product, both tagged
 * with proid: "(code) description", then price and stock with a bitmap. Trace: rubro id 4,
 * subrubro id 12 and text "leche" give "SELECT * FROM productos WHERE proid <> '' AND rubid = 4
 * AND subrubid = 12 AND prodes LIKE ? ORDER BY prodes" with the argument "%LECHE%".
 */
public static String  _buscarproductos() throws Exception{
int _rubid = 0;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crproductos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crlprecios = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crubros = null;
String _filtro = "";
String _sql1 = "";
String _sql2 = "";
String _sql3 = "";
String[] _args = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
// The progress dialog is shown and the list hidden; DoEvents lets both take effect before the
// queries start.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."));
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
_crlprecios = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crproductos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crubros = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// One bitmap loaded from assets is shared by every two-line row.
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"producto.png");
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
// The base condition leaves room to append each further condition with " AND".
_filtro = " WHERE proid <> ''";
_rubid = (int) (0);
if ((mostCurrent._sprubro.getSelectedItem()).equals("TODOS") == false) { 
_sql1 = "SELECT * FROM rubros WHERE rubdes = ?";
_crubros.setObject(mostCurrent._main._sql.ExecQuery2(_sql1,new String[] {mostCurrent._sprubro.getSelectedItem()}));
if (_crubros.getRowCount()>0) { 
_crubros.setPosition((int) (0));
_rubid = _crubros.GetInt("rubid");
_filtro = " WHERE proid <> '' AND rubid = "+_crubros.GetString("rubid");
 };
_crubros.Close();
 };
if (_rubid!=0) { 
if ((mostCurrent._spsubrubro.getSelectedItem()).equals("TODOS") == false) { 
_sql2 = "SELECT * FROM subrubros WHERE rubid = "+BA.NumberToString(_rubid)+" AND subrubdes = ?";
_crubros.setObject(mostCurrent._main._sql.ExecQuery2(_sql2,new String[] {mostCurrent._spsubrubro.getSelectedItem()}));
if (_crubros.getRowCount()>0) { 
_crubros.setPosition((int) (0));
_filtro = _filtro+" AND subrubid = "+_crubros.GetString("subrubid");
 };
_crubros.Close();
 };
 };
_sql1 = "SELECT * FROM productos";
_args = new String[0];
if ((mostCurrent._edbuscar.getText().trim()).equals("") == false) { 
_filtro = _filtro+" AND prodes LIKE ?";
_args = new String[] {"%"+mostCurrent._edbuscar.getText().trim().toUpperCase()+"%"};
 };
// Results are ordered by description; the only bound argument is the LIKE pattern, so args stays
// empty when there is no text.
_sql1 = _sql1+_filtro+" ORDER BY prodes";
_crproductos.setObject(mostCurrent._main._sql.ExecQuery2(_sql1,_args));
if (_crproductos.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_crproductos.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_crproductos.setPosition(_i);
// DoEvents runs once per product so the UI stays responsive during long result sets.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_crproductos.GetString("procod")+") "+_crproductos.GetString("prodes")),(Object)(_crproductos.GetString("proid")));
// The shown price is the first price-list row ordered by lisid, rounded to _g_decimales.
_sql2 = "SELECT * FROM listaspreciosdetalle WHERE proid = '"+_crproductos.GetString("proid")+"' ORDER BY lisid";
_crlprecios.setObject(mostCurrent._main._sql.ExecQuery(_sql2));
if (_crlprecios.getRowCount()>0) { 
_crlprecios.setPosition((int) (0));
// Stock comes from _general._getavailablestock for the product's proid.
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PRECIO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_crlprecios.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("STOCK: "+BA.NumberToString(mostCurrent._general._getavailablestock(mostCurrent.activityBA,_crproductos.GetString("proid")))),(android.graphics.Bitmap)(_bmp.getObject()),(Object)(_crproductos.GetString("proid")));
 }else {
// A product without any price row shows "$ 0.00" and stock 0, without querying stock.
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PRECIO: $ 0.00"),BA.ObjectToCharSequence("STOCK: 0"),(android.graphics.Bitmap)(_bmp.getObject()),(Object)(_crproductos.GetString("proid")));
 };
_crlprecios.Close();
 }
};
 }else {
// nothing matched the description: try an exact product code
_sql3 = "SELECT * FROM productos WHERE procod = ?";
// The trimmed, uppercased text is matched exactly against procod, and only the first matching row
// is shown. With empty text the code looked up is "".
_crproductos.setObject(mostCurrent._main._sql.ExecQuery2(_sql3,new String[] {mostCurrent._edbuscar.getText().trim().toUpperCase()}));
if (_crproductos.getRowCount()>0) { 
_crproductos.setPosition((int) (0));
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_crproductos.GetString("procod")+") "+_crproductos.GetString("prodes")),(Object)(_crproductos.GetString("proid")));
_sql2 = "SELECT * FROM listaspreciosdetalle WHERE proid = '"+_crproductos.GetString("proid")+"' ORDER BY lisid";
_crlprecios.setObject(mostCurrent._main._sql.ExecQuery(_sql2));
if (_crlprecios.getRowCount()>0) { 
_crlprecios.setPosition((int) (0));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PRECIO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_crlprecios.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("STOCK: "+BA.NumberToString(mostCurrent._general._getavailablestock(mostCurrent.activityBA,_crproductos.GetString("proid")))),(android.graphics.Bitmap)(_bmp.getObject()),(Object)(_crproductos.GetString("proid")));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PRECIO: $ 0.00"),BA.ObjectToCharSequence("STOCK: 0"),(android.graphics.Bitmap)(_bmp.getObject()),(Object)(_crproductos.GetString("proid")));
 };
_crlprecios.Close();
 }else {
// The placeholder row is tagged -1, which _ltvresultado_itemclick checks to ignore taps on it.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos."),(Object)(-1));
 };
 };
_crproductos.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
// After the list is refilled it is shown again and scrolled to the first row.
mostCurrent._ltvresultado.SetSelection((int) (0));
return "";
}
public static String  _cargarrubros() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crrubros = null;
int _i = 0;
_crrubros = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._sprubro.Clear();
mostCurrent._sprubro.Add("TODOS");
_crrubros.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM rubros ORDER BY rubdes"));
if (_crrubros.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_crrubros.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_crrubros.setPosition(_i);
mostCurrent._sprubro.Add(_crrubros.GetString("rubdes"));
 }
};
 };
_crrubros.Close();
mostCurrent._sprubro.setSelectedIndex((int) (0));
return "";
}
public static String  _cargarsubrubros() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crsubrubros = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crrubro = null;
int _i = 0;
String _sql = "";
int _rubid = 0;
_crsubrubros = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crrubro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rubid = (int) (0);
if ((mostCurrent._sprubro.getSelectedItem()).equals("TODOS") == false) { 
_sql = "SELECT * FROM rubros WHERE rubdes = ?";
_crrubro.setObject(mostCurrent._main._sql.ExecQuery2(_sql,new String[] {mostCurrent._sprubro.getSelectedItem()}));
if (_crrubro.getRowCount()>0) { 
_crrubro.setPosition((int) (0));
_rubid = _crrubro.GetInt("rubid");
 };
_crrubro.Close();
 };
mostCurrent._spsubrubro.Clear();
mostCurrent._spsubrubro.Add("TODOS");
if (_rubid!=0) { 
_crsubrubros.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM subrubros WHERE rubid = "+BA.NumberToString(_rubid)+" ORDER BY subrubdes"));
if (_crsubrubros.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_crsubrubros.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_crsubrubros.setPosition(_i);
mostCurrent._spsubrubro.Add(_crsubrubros.GetString("subrubdes"));
 }
};
 };
_crsubrubros.Close();
 };
mostCurrent._spsubrubro.setSelectedIndex((int) (0));
return "";
}
public static String  _edbuscar_textchanged(String _old,String _new) throws Exception{
// Incremental search runs only when _g_busquedaincremental is "SI" and the trimmed text has at
// least two characters. It repeats the full search on every such keystroke, without the sanitising
// step that _btnbus_click applies.
if ((mostCurrent._main._g_busquedaincremental).equals("SI") && _new.trim().equals("")==false && _new.trim().length()>=2) { 
_buscarproductos();
 };
return "";
}
/**
 * Runs before activity_create on every instance and creates fresh wrappers, so each new layout
 * binds to new objects.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sprubro = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spsubrubro = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edbuscar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnbus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._btnlimpiar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * The row's tag is read with GetItem, so both rows of a product resolve to the same proid.
 */
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crcliente = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crlprecios = null;
String _mensaje = "";
int _i = 0;
String _listadescripcion = "";
String _stock = "";
_crcliente = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crlprecios = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// -1 marks the "no products" row
if ((mostCurrent._ltvresultado.GetItem(_position)).equals((Object)(-1))==false) { 
// With _g_recarga 0 a tap shows product details; otherwise it opens the recharge screen.
if (mostCurrent._main._g_recarga==0) { 
_crcliente.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM productos WHERE proid = '"+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"'"));
if (_crcliente.getRowCount()>0) { 
_crcliente.setPosition((int) (0));
// Every price list the product appears in is joined to its name and ordered by list name,
// producing one line each such as "LIST: $ 12.5 (UNIT)".
_crlprecios.setObject(mostCurrent._main._sql.ExecQuery("SELECT listasprecios.lisdes, listaspreciosdetalle.* FROM listaspreciosdetalle, listasprecios WHERE listaspreciosdetalle.lisid = listasprecios.lisid AND proid = '"+_crcliente.GetString("proid")+"' ORDER BY lisdes"));
if (_crlprecios.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_crlprecios.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_crlprecios.setPosition(_i);
_listadescripcion = _crlprecios.GetString("lisdes").trim();
_mensaje = _mensaje+_listadescripcion+": $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_crlprecios.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales))+" ("+_crlprecios.GetString("presdes").trim()+")\n";
 }
};
 };
_stock = BA.NumberToString(mostCurrent._general._getavailablestock(mostCurrent.activityBA,_crcliente.GetString("proid")));
// When _g_aquapda is "SI" the price lines are replaced by a fixed note, and stock is still shown.
if ((mostCurrent._main._g_aquapda).equals("SI") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Código: "+_crcliente.GetString("procod")+"\n"+_crcliente.GetString("prodes").trim()+"\n\n"+_mensaje+"\nStock: "+_stock),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Código: "+_crcliente.GetString("procod")+"\n"+_crcliente.GetString("prodes").trim()+"\n\nPrecios personalizados por cliente.\nStock: "+_stock),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
_crcliente.Close();
_crlprecios.Close();
 }else {
// No product row was found, so only this cursor was opened and needs closing.
_crcliente.Close();
 };
 }else {
// The tapped proid is stored in main before the "recarga" activity starts.
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"recarga");
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _sprubro_itemclick(int _position,Object _value) throws Exception{
_cargarsubrubros();
return "";
}
public static String  _spsubrubro_itemclick(int _position,Object _value) throws Exception{
return "";
}
}
