/*
 * Runs the screen for entering a new expense or editing an existing one, built on the BA event
 * runtime. The Activity lifecycle methods forward Android callbacks to BA, which raises the
 * lowercase subs further down (activity_create, btnconfirmar_click and so on) by name. On create,
 * the global widgets are built, then the layout is loaded and scaled. The type spinner is filled
 * from tiposdegastos. When main._g_nuevogasto is 1 the form starts empty; otherwise the row with
 * main._g_gastoid is loaded. Confirming validates the amount and type, then inserts or updates a
 * row in the gastos table and closes the screen.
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
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class gastos1 extends Activity implements B4AActivity{
	/**
	 * The instance whose events BA should raise. It is set in onCreate and onResume and cleared in
	 * onPause, so most handlers compare against it to ignore a stale instance.
	 */
	public static gastos1 mostCurrent;
	/**
	 * Shared across instances: false until WaitForLayout has measured the layout once, which stops
	 * later runs of the poll from calling afterFirstLayout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared right after that call, so it is
	 * true only for the first create in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused instance that was not finishing, so the next onCreate can finish it; weak so
     * the old Activity can still be collected.
     */
    public static WeakReference<Activity> previousOne;
    
    /**
     * Tri-state caches: null means the sub lookup has not been done yet; after the first key event
     * they hold whether the matching sub exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * The BA for the whole process is built only on the first create. Later creates reuse it and
	 * finish the instance left in previousOne. The real create event is deferred until the layout
	 * has a size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this; 
        // On the first create the device density is also handed to BALayout, which scales views
        // with it.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.gastos1");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gastos1).");
				p.finish();
			}
		}
        // Marks the activity paused until afterFirstLayout finishes, so events are not delivered
        // to an instance whose views are not built yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the old activity BA reference; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the new layout is measured again even though the flag is static.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then pins the measured size into
	 * the layout params and runs afterFirstLayout once. It gives up silently if the activity is no
	 * longer current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezing the measured height and width in the layout params keeps later views sized
			// against the first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and wrapper, then raises globals, activity_create and
	 * activity_resume in that order. globals must come first because activity_create reads the
	 * widget fields that _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The activity BA is tied to this layout and parented to processBA; handlers reach it
		// through mostCurrent.activityBA.
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.gastos1");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode extra SHELL and CREATE events are raised, and the wrapper is reinitialized
        // before the normal create sequence runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.gastos1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals go through main, which is looked up by name; initializeGlobals then
        // raises this screen's globals sub.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gastos1) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create so that re-created instances report false.
		isFirst = false;
		// A newer instance may have become current while activity_create ran. In that case this
		// one does not mark itself resumed or raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gastos1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The method is called through reflection and only on SDK 11 or later. An exception is
        // only printed, so a failure here does not stop the resume.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items collected here are turned into real menu entries the next time onCreateOptionsMenu
	 * runs.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from menuItems unless a hook handles it. It returns false, meaning
	 * no menu, when no items were added.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only if the activity_actionbarhomeclick sub
            // exists, and reflection failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over menu creation, and the collected items are then not
        // added.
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
                    // An item with addToBar set is also shown in the action bar, again through
                    // reflection and only on SDK 11 or later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul because BA looks subs up in lowercase, so an
			// item named Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 /**
  * Only that one item id raises activity_actionbarhomeclick and is consumed; every other item goes
  * to the platform default.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true so the menu stays shown; the hook only gets to adjust it.
 */
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
/**
 * The focus change is raised only when the sub exists, which avoids a lookup miss on every focus
 * change.
 */
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (processBA.subExists("activity_windowfocuschanged"))
        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Relays a menu item click to BA as <eventName>_click, with the item title as the sender, and
	 * always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return gastos1.class;
	}
	/**
	 * Returns true when a hook or the activity_keypress sub consumed the key, and null to let
	 * onKeyDown fall back to the platform. It never returns false.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Filled once per instance, so subs are looked up only on the first key press.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On SDK 18 and later Back is consumed at once and the sub runs later from a posted
            // runnable. When that sub returns false, runDirectly finishes the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the sub synchronously. A false result from runDirectly falls
                // through to null, so the platform still sees the key.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		// Null, not false, tells onKeyDown to call the superclass.
		return null;
	}
    /**
     * Runs activity_keypress either posted, with kc set beforehand, or directly. A null or true
     * result means consumed. For Back with a false result the activity is finished here. With this
     * screen's handler Back is always consumed, so Back never closes it.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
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
    /**
     * Maps the handler's tri-state result: null defers to the default key handling, and true or
     * false is returned as it is.
     */
    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Boolean res = onKeyDownHandler(keyCode, event);
        if (res == null)
		    return super.onKeyDown(keyCode, event);
        else
            return res;
    }
	/**
	 * Same pattern as key down, with a lazily cached sub check. A null or true result from
	 * activity_keyup consumes the key; otherwise the superclass handles it.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	/**
	 * setIntent makes later getIntent calls return the new intent before hooks see it.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Pause is raised only for the current, fully created instance. The flag passed is
     * isFinishing, which is true when the activity is closing rather than only going to the
     * background.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause arrives before afterFirstLayout ran, so nothing was
        // created that could be paused.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (gastos1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending runnables such as ResumeMessage and WaitForLayout do
        // nothing for this instance.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
		    previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    /**
     * Clears the remembered instance so a later onCreate does not try to finish it.
     */
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Becomes current again. The resume event is posted instead of raised directly, and only when
     * the activity BA already exists.
     */
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume. It raises activity_resume only if the instance it was created for is
     * still mostCurrent when it runs, because a pause in between clears mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			gastos1 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (gastos1) Resume **");
		    // mostCurrent is re-read after the pause flag is cleared, so a change in between still
		    // skips the event.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first. The hook receives only the request and result codes, not the
	 * returned intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, which builds this screen's widget wrappers and resets the selected
     * type.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises activity_permissionresult once per permission. A grant result of 0 is reported as true
 * and anything else as false; the event is raised through the different-thread path.
 */
public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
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
 * Calls main.initializeProcessGlobals by reflection using the package name. Any failure, including
 * a missing class or method, is rethrown unchecked and stops the create.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Widget and helper fields are created fresh by _globals and bound to the views of the gastos1
 * layout when LoadLayout runs.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dialogofecha = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimporte = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfecha = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sptipogasto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edimporte = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirmar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvolver = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgasto = null;
/**
 * The chosen expense type id and description. _sptipogasto_itemclick and _cargargasto set them,
 * and _btnconfirmar_click writes them to gastos. They are static, so they outlive the instance
 * until _globals resets them to 0 and "".
 */
public static int _l_tipgasid = 0;
public static String _l_tipgasdes = "";
public dateutils _dateutils = null;
/**
 * Module references. This screen reads _main for shared settings, databases and counters, _scale
 * for screen size and scaling, and _general for text helpers.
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
 * Shows a progress dialog, fixes orientation and scale, loads and fills the form, then hides the
 * dialog. The same sub serves both the new and the modify mode, chosen by main._g_nuevogasto.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// DoEvents right after showing lets the progress dialog draw before the slow layout and database
// work starts.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow((anywheresoftware.b4a.BA)(mostCurrent.activityBA),BA.ObjectToCharSequence("Cargando..."));
anywheresoftware.b4a.keywords.Common.DoEvents();
new anywheresoftware.b4a.phone.Phone();
// Screens whose size is below 6 get one fixed orientation; larger screens get the other
// orientation value.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
 };
// The layout must be loaded before scaling so that scaleall finds the views. Scaling runs on the
// activity and all of its children.
mostCurrent._activity.LoadLayout("gastos1",mostCurrent.activityBA);
// Screens of size 9 or more use twice main._g_escala: a stored "1.0" becomes a scale of 2.0, and
// smaller screens use 1.0 as it is. parseDouble throws if the stored value is not numeric.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)*2));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Nuevo Gasto"));
// The IME must be initialized before SetCustomFilter and ShowKeyboard use it. Its events are named
// with the Teclado prefix.
mostCurrent._ime.Initialize("Teclado");
 // number input class with the signed and decimal flags
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edimporte.getObject()),(int) (12290),"0123456789.");
mostCurrent._edimporte.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// New expense: the date label starts as today in d/m/yyyy with no zero padding, the amount as the
// rounded zero, and the spinner on its placeholder because type id 0 is passed.
if (mostCurrent._main._g_nuevogasto==1) { 
mostCurrent._dialogofecha.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dialogofecha.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dialogofecha.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._dialogofecha.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._dialogofecha.getMonth())+"/"+BA.NumberToString(mostCurrent._dialogofecha.getYear())));
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,2)));
_cargartipos(0);
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else {
// Modify mode: this title is replaced again in _cargargasto when the expense row is found, so it
// remains only when gasid has no row.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Modificar Gasto"));
_cargargasto();
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
// Runs in both branches. After the dialog is hidden the amount is focused and fully selected, so
// typing replaces it.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._edimporte.RequestFocus();
mostCurrent._edimporte.SelectAll();
// The panel and the activity share the RGB colour stored in main.
mostCurrent._pnlgasto.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Consumes Back, so the user must leave through btnvolver or a confirm; every other key returns
 * false and falls back to default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Pause needs no work here because nothing is saved until confirm.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Validates and saves the form. A non-positive amount or the placeholder type shows a message and
 * keeps the screen open; otherwise a row is inserted or updated and the activity finishes.
 */
public static String  _btnconfirmar_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorgeneral = null;
String _l_fecha = "";
_cursorgeneral = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_fecha = "";
// The date dialog is recreated so the insert's alta date is taken from today, not from whatever
// the user picked earlier; that pick is read from lbfecha instead.
mostCurrent._dialogofecha = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// The text is rounded to two decimals and written back before the check, so "12.345" is saved as
// 12.35 and the text read again below is the rounded one.
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(mostCurrent._edimporte.getText()),2)));
// Zero or negative amounts are rejected: the field is reset to the rounded zero, reselected, and
// the keyboard is shown again.
if (Double.parseDouble(mostCurrent._edimporte.getText())<=0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Importe incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,2)));
mostCurrent._edimporte.RequestFocus();
mostCurrent._edimporte.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edimporte.getObject()));
 }else if((mostCurrent._sptipogasto.getSelectedItem()).equals("SELECCIONAR TIPO DE GASTO")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar un tipo de gasto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
if (mostCurrent._main._g_nuevogasto==1) { 
// The next expense number comes from the gasto column of the first numeros row. With no rows, the
// previous main._g_gastonumero is kept.
_cursorgeneral.setObject((android.database.Cursor)(mostCurrent._main._sqlnumeros.ExecQuery("SELECT * FROM numeros")));
if (_cursorgeneral.getRowCount()>0) { 
_cursorgeneral.setPosition((int) (0));
mostCurrent._main._g_gastonumero = _cursorgeneral.GetInt("gasto");
 };
_cursorgeneral.Close();
// Incrementing before the insert means that a stored value of 41 gives this expense gasid 42.
mostCurrent._main._g_gastonumero = mostCurrent._main._g_gastonumero+1;
// The UPDATE has no WHERE clause, so every row of numeros gets the new counter.
mostCurrent._main._sqlnumeros.ExecNonQuery("UPDATE numeros SET gasto = "+BA.NumberToString(mostCurrent._main._g_gastonumero));
mostCurrent._dialogofecha.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dialogofecha.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dialogofecha.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// gasfec takes the label text chosen by the user, while gasfecalt and gashoralt record the moment
// of saving; gasobs is written empty.
_l_fecha = BA.NumberToString(mostCurrent._dialogofecha.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._dialogofecha.getMonth())+"/"+BA.NumberToString(mostCurrent._dialogofecha.getYear());
 // single quotes in text values are doubled so they stay inside the SQL literals
mostCurrent._main._sqlmovimientos.ExecNonQuery("INSERT INTO gastos (gasid, tipgasid, gasdes, gasfec, gasimp, gasobs, usucodalt, usunomalt, gasfecalt, gashoralt, disid"+") VALUES ("+BA.NumberToString(mostCurrent._main._g_gastonumero)+","+BA.NumberToString(_l_tipgasid)+","+"'"+String.valueOf(_l_tipgasdes).replace("'", "''")+"',"+"'"+mostCurrent._lbfecha.getText()+"',"+mostCurrent._edimporte.getText()+","+"'',"+BA.NumberToString(mostCurrent._main._g_usuario)+","+"'"+String.valueOf(mostCurrent._main._g_usuarionombre).replace("'", "''")+"',"+"'"+_l_fecha+"',"+"'"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"',"+BA.NumberToString(mostCurrent._main._g_device)+")");
// New expenses close without a confirmation message, unlike the modify path.
mostCurrent._activity.Finish();
 }else {
// Only the amount, date, type id and type description are changed; the alta fields keep their
// original values.
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE gastos SET gasimp = "+mostCurrent._edimporte.getText()+","+"gasfec = '"+mostCurrent._lbfecha.getText()+"',"+"tipgasid = "+BA.NumberToString(_l_tipgasid)+","+"gasdes = '"+String.valueOf(_l_tipgasdes).replace("'", "''")+"'"+" WHERE gasid = "+BA.NumberToString(mostCurrent._main._g_gastoid));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Gasto modificado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Leaves without saving; with Back consumed, this and a successful confirm are the ways out.
 */
public static String  _btnvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Loads the expense with main._g_gastoid into the form and the static type fields. When no row
 * matches, the form keeps its layout defaults and the spinner is not filled.
 */
public static String  _cargargasto() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorgasto = null;
_cursorgasto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorgasto.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM gastos WHERE gasid = "+BA.NumberToString(mostCurrent._main._g_gastoid))));
if (_cursorgasto.getRowCount()>0) { 
_cursorgasto.setPosition((int) (0));
// This title overrides the one set in activity_create, so it is the one shown for a found row.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Modificación gasto"));
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(_cursorgasto.GetString("gasfec")));
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursorgasto.GetDouble("gasimp"),2)));
// The static fields are set from the row so that confirming without touching the spinner saves the
// same type back.
_l_tipgasid = _cursorgasto.GetInt("tipgasid");
_l_tipgasdes = _cursorgasto.GetString("gasdes");
_cargartipos(_cursorgasto.GetInt("tipgasid"));
 };
_cursorgasto.Close();
return "";
}
/**
 * Refills the spinner with the placeholder followed by all types sorted by description, and
 * selects the type whose id matches the parameter. The parameter shadows the static _l_tipgasid,
 * which is not changed here.
 */
public static String  _cargartipos(int _l_tipgasid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursortiposgastos = null;
int _i = 0;
int _posicion = 0;
_cursortiposgastos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_i = 0;
// Clearing first keeps the list from being appended to on repeated calls.
mostCurrent._sptipogasto.Clear();
mostCurrent._sptipogasto.Add("SELECCIONAR TIPO DE GASTO");
// Types come from main._sql, while expenses live in main._sqlmovimientos.
_cursortiposgastos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM tiposdegastos ORDER BY tipgasdes")));
if (_cursortiposgastos.getRowCount()>0) { 
_posicion = 0;
{
final int step6 = 1;
final int limit6 = (int) (_cursortiposgastos.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_cursortiposgastos.setPosition(_i);
mostCurrent._sptipogasto.Add(_cursortiposgastos.GetString("tipgasdes"));
// Records the cursor row of the match; when ids repeat, the last matching row wins.
if (_cursortiposgastos.GetInt("tipgasid")==_l_tipgasid) { 
_posicion = _i;
 };
 }
};
 };
_cursortiposgastos.Close();
// Id 0 selects the placeholder. A non-zero id that is not found leaves _posicion at 0 and selects
// the first real type at index 1. With rows A (id 3) and B (id 7), id 7 gives _posicion 1 and
// index 2.
if (_l_tipgasid==0) { 
mostCurrent._sptipogasto.setSelectedIndex((int) (0));
 }else {
 // the first spinner entry is the placeholder, so the rows start at index 1
mostCurrent._sptipogasto.setSelectedIndex((int) (_posicion+1));
 };
if (true) return "";
return "";
}
/**
 * Shows the keyboard whenever the amount field gains focus, including from RequestFocus.
 */
public static String  _edimporte_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edimporte.getObject()));
 };
return "";
}
/**
 * Keeps the amount text numeric-looking. Empty or a lone dot restores the old value, a leading
 * ".." resets to the rounded zero, and a second dot restores the old value. In each case the
 * cursor is moved to the end.
 */
public static String  _edimporte_textchanged(String _old,String _new) throws Exception{
int _i = 0;
int _puntos = 0;
// The old value is parsed and multiplied by 1 so it is set back as a number. parseDouble throws if
// the old text was not numeric.
if ((_new.trim()).equals("") || (_new.trim()).equals(".")) { 
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
mostCurrent._edimporte.setSelectionStart(mostCurrent._edimporte.getText().length());
 }else {
// Only the first two characters are checked, using the _leftchars helper from _general.
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_new,(long) (2))).equals("..")) { 
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,2)));
mostCurrent._edimporte.setSelectionStart(mostCurrent._edimporte.getText().length());
 }else {
// The loop counts dots one character at a time over indices 1..length: "1.2.3" gives 2 and is
// undone, while "1.25" gives 1 and is kept.
_i = 0;
_puntos = 0;
{
final int step9 = 1;
final int limit9 = _new.length();
_i = (int) (1) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
if (_new.substring((int) (_i-1),_i).equals(".")) { 
_puntos = (int) (_puntos+1);
 };
 }
};
 // more than one decimal point: restore the previous value
if (_puntos>1) { 
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
mostCurrent._edimporte.setSelectionStart(mostCurrent._edimporte.getText().length());
if (true) return "";
 };
 };
 };
return "";
}
/**
 * Creates fresh wrappers for every widget and resets the static type selection, so a new instance
 * never sees the previous one's type.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._dialogofecha = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._lbimporte = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbfecha = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sptipogasto = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edimporte = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnconfirmar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlgasto = new anywheresoftware.b4a.objects.PanelWrapper();
_l_tipgasid = 0;
_l_tipgasdes = "";
return "";
}
/**
 * Opens a date picker preset to today, not to the label's current date. Only a positive answer
 * writes the picked d/m/yyyy back to the label; cancelling keeps the old text.
 */
public static String  _lbfecha_click() throws Exception{
mostCurrent._dialogofecha = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._dialogofecha.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dialogofecha.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dialogofecha.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Show blocks until the dialog closes. Its result is compared as text with the POSITIVE response
// number.
if ((BA.NumberToString(mostCurrent._dialogofecha.Show("","Fecha del pedido","Seleccionar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)))).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._dialogofecha.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._dialogofecha.getMonth())+"/"+BA.NumberToString(mostCurrent._dialogofecha.getYear())));
 };
return "";
}
/**
 * Tapping the amount label acts like tapping the field: it focuses it, selects all and shows the
 * keyboard.
 */
public static String  _lbimporte_click() throws Exception{
mostCurrent._edimporte.RequestFocus();
mostCurrent._edimporte.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edimporte.getObject()));
return "";
}
/**
 * No process-wide state belongs to this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Resolves the picked description back to its type id by querying tiposdegastos. When descriptions
 * repeat, the first row returned is used.
 */
public static String  _sptipogasto_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursortiposgastos = null;
_cursortiposgastos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reset first, so picking the placeholder, which matches no row, leaves id 0 and an empty
// description.
_l_tipgasid = (int) (0);
_l_tipgasdes = "";
// Single quotes in the description are doubled so that names containing an apostrophe still match
// inside the SQL literal.
_cursortiposgastos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM tiposdegastos WHERE tipgasdes ='"+String.valueOf(mostCurrent._sptipogasto.GetItem(_position)).replace("'", "''")+"'")));
if (_cursortiposgastos.getRowCount()>0) { 
_cursortiposgastos.setPosition((int) (0));
_l_tipgasid = _cursortiposgastos.GetInt("tipgasid");
_l_tipgasdes = _cursortiposgastos.GetString("tipgasdes");
 };
_cursortiposgastos.Close();
return "";
}
}
