/*
 * Shows the selected client's key products as a list and marks each one as sold or not sold. The
 * Android activity forwards its lifecycle, key, menu and permission callbacks to the shared
 * processBA as named events and hooks. Those events run the static subs at the end. onCreate
 * waits, through WaitForLayout, until the root layout has a size. afterFirstLayout then raises
 * "globals", "activity_create" (load the layout, fill the type spinner) and "activity_resume"
 * (_loadgrilla fills the list). The static mostCurrent is the route from the subs to the live
 * instance and its views. _l_procesandogrilla keeps Back from leaving while the list is being
 * filled.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Hosts the B4A event subs below: every callback first reaches processBA, which finds the matching
 * sub of this class by its lowercased name, so renaming a sub silently detaches it from its event.
 */
@SuppressWarnings("rawtypes")
public class proprincipales extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs reach views through it,
	 * and WaitForLayout and ResumeMessage compare against it to ignore instances that are no
	 * longer current.
	 */
	public static proprincipales mostCurrent;
	private static boolean processGlobalsRun = false;
	/**
	 * Root content view; WaitForLayout polls its width to learn when the first layout pass is
	 * done.
	 */
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and kept across activity recreation, so every
	 * event of every instance is raised through the same object.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout builds it; onResume relies on that null to skip posting a
	 * resume during the initial creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and turned into real menu entries only in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is still alive, so only one copy of the screen stays on the stack.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True only for the first activity_create of the process; afterFirstLayout passes it as the
     * FirstTime argument and then clears it.
     */
    static boolean isFirst  = true;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		// Must be set before anything else, because the posted WaitForLayout and afterFirstLayout
		// act only on mostCurrent.
		mostCurrent = this;
		// First creation in this process: the BA is built on the application context so it
		// outlives this instance, the subs of this class are loaded into it, and the display
		// density becomes the layout scale.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.proprincipales");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// On a later creation, the older instance kept in previousOne is finished unless the
			// weak reference was already cleared or it points at this same instance.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (proprincipales).");
				p.finish();
			}
		}
		
        // Stays marked paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // The old activity BA reference is dropped here; a new one is published only once
        // afterFirstLayout has built it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Static flag reset so the WaitForLayout created for this instance does not return early
		// because of an earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; only when the call returns true is its first poll
        // posted here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Shared by all instances: false from each onCreate until the first layout pass of that
	 * instance has been handled.
	 */
	static boolean afterFirstLayout;
	/**
	 * Reposts itself every 5 ms until the root layout has a non-zero width. It then copies the
	 * measured size into the layout params, sets the flag and calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Extra runs, for example a second posted copy, stop here once the layout was handled.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the view yet, so the runnable tries
			// again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured height and width replace whatever the layout params held before.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Builds the per-activity BA and wrapper, runs the globals, raises activity_create and then
     * activity_resume, and finally asks Android to rebuild the options menu so items added during
     * create appear.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending; only the
        // current one may run the create sequence.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.proprincipales");
        
        // Publishes the new activity BA only weakly, so the shared process BA does not keep a
        // destroyed activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View id counter restarts for each new activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra path for shell mode only: SHELL is raised on the very first creation, CREATE
        // always, then the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.proprincipales", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals (through the main module) run before this activity's globals, and both
        // run before activity_create, so _globals has created the view wrappers before the layout
        // is loaded into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (proprincipales) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with isFirst; the flag is cleared right after, so only one create
        // per process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event may have finished or replaced this activity, for example by starting
		// another one, so the check is repeated before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (proprincipales) Resume **");
        // Runs _activity_resume, which fills the list; on later resumes the same event comes from
        // ResumeMessage instead.
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection only on API level 11 and up; any
        // reflection error is printed and ignored, so a failure only leaves the menu unrefreshed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items added through the activity wrapper, such as "Volver" in _activity_create;
	 * duplicates are not filtered.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button, by reflection, only when an activity_actionbarhomeclick
	 * sub exists. A hook that returns true takes over the menu. Otherwise each collected item
	 * becomes a menu entry, and false is returned when there are none, so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
			// Each entry gets its title, an optional icon, a place on the action bar when addToBar
			// is set (API 11 and up only), and a click listener.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the BA culture and the listener adds "_click":
			// "mnuVolver" raises mnuvolver_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The item id is compared with a fixed id; a match raises activity_actionbarhomeclick and
    // consumes the selection, and any other item goes to the superclass.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true, so the menu is always shown; the hook only gets a chance to change it
 * first.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
 * The event is raised only when a matching sub exists, so focus changes cost nothing otherwise.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Bridges an Android menu click to the B4A event named after the item; the item title is
	 * passed as the event sender.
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
    /**
     * Lets other modules refer to this activity by its class.
     */
    public static Class<?> getObject() {
		return proprincipales.class;
	}
	/**
	 * Null means not looked up yet; the first key press asks processBA once and caches the answer
	 * for this instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook returning true consumes the key. Without an activity_keypress sub the key goes
	 * straight to the superclass. Back on API 18 and up is handled later on the handler but
	 * consumed at once; any other key is handled right away and consumed only when runDirectly
	 * says so.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// A posted Back cannot report its result to Android, so it is always consumed here; if
			// the sub then returns false, runDirectly finishes the activity itself.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * Runs activity_keypress either later, for a posted Back key stored in kc, or directly with a
	 * key code.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Null or true from the sub means consumed. False on Back finishes the activity; false on
		 * any other key returns false. For example _activity_keypress returns False for Back when
		 * no list is loading, after starting pedidos2, so finish() runs once more here.
		 */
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same lazy lookup as onKeySubExist, but for activity_keyup.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Null or true from activity_keyup consumes the key; false passes it to the
			// superclass.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the newest intent and not the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised before the create sequence has built _activity, or for an instance
        // that is no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (proprincipales) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(): true when the activity is going away for good, false for a
        // pause the user can return from.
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
    public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate does not try to finish an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The instance becomes current again before the posted resume checks it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline, so it runs after the current callback
        	// returns; ResumeMessage drops it if another instance became current meanwhile.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
        
	}

    /**
     * Holds only a weak reference, so a pending message never keeps a finished activity alive; it
     * fires activity_resume, which reloads the list, only for the instance that is still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            proprincipales current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (proprincipales) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    	
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The BA gets the full result, intent included; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission, paired with whether its grant result
        // equals zero; the two arrays are read at the same index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up the main class of the app package and calls its initializeProcessGlobals;
            // any failure is rethrown unchecked, so the activity cannot be created without it.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _l_indice = 0;
/**
 * View wrappers created by _globals before the layout is loaded into them.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sptipo = null;
/**
 * True while _loadgrilla runs; _activity_keypress swallows Back during that time.
 */
public static boolean _l_procesandogrilla = false;
/**
 * Module references; the subs below use _main (database handles and g_ settings), _scale and
 * _general through mostCurrent.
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
 * Shows a busy dialog, fixes orientation and scale by screen size, loads the layout, sizes and
 * colours the views, and fills the type spinner. The list itself is filled by _activity_resume,
 * which runs right after and hides the dialog.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."));
_p = new anywheresoftware.b4a.phone.Phone();
// Small screens are locked to portrait, larger ones follow the sensor
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_p.SetScreenOrientation(processBA,(int) (1));
 }else {
_p.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("proprincipales",mostCurrent.activityBA);
// Screens of 9 or more get twice the configured scale: a g_escala of "1.5" becomes 3.0. g_escala
// is a string, so a non-numeric value makes parseDouble throw.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala)*2);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Productos Claves"));
// Reaches addMenuItem above; a tap raises mnuvolver_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
// Full width less 10 pixels.
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
// The list fills the rest of the screen below its top, less a margin of 20 dip times the scale
// factor. For example: height 1200 px, top 100, 20 dip = 40 px at density 2, factor 1 gives 1060
// px.
mostCurrent._ltvresultado.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
// Same as the large-screen case, but with a 10 dip margin.
mostCurrent._ltvresultado.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// The one colour from main's g_rojo, g_verde and g_azul is used for the list, its scroll
// background, the panel and the activity.
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
// Hidden here; _activity_resume and _sptipo_itemclick show it again only when g_andina is "SI".
mostCurrent._sptipo.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Filled before the first _loadgrilla, which leaves index 0 ("COMBOS") selected for that first
// load.
_loadspinnertipos();
return "";
}
/**
 * Back while idle closes this screen and opens pedidos2. Back while the list is loading is
 * consumed and ignored. The Menu key is always consumed. Any other key is left to Android.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Back is swallowed while the list is still being filled
if (_l_procesandogrilla==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pedidos2"));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// Returning False after Back makes runDirectly call finish() as well; the activity is already
// finishing.
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
// Consuming Menu keeps Android from handling the key.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Nothing is saved when the screen is paused.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, so coming back from pedidos3 or a key-SKU screen redraws the sold and
 * ordered marks. The dialog cannot be cancelled, and the list and spinner stay hidden until
 * _loadgrilla returns.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sptipo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadgrilla();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._main._g_andina).equals("SI")) { 
mostCurrent._sptipo.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
// Fills the type spinner with the fixed entries plus the route ("corredor") of every
// key SKU of the client that has no product sold yet.
public static String  _loadspinnertipos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curskuclaves = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curproductos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curventas = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _permiso = null;
boolean _l_continuar = false;
int _i = 0;
int _j = 0;
_curskuclaves = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curproductos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curventas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_permiso = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_continuar = false;
_i = 0;
_j = 0;
// Cleared first, so repeated calls do not stack duplicate entries.
mostCurrent._sptipo.Clear();
// Index 0 and 1 are fixed; _loadgrilla treats index 0 as combos, index 1 as all key SKUs and any
// index above 1 as a route.
mostCurrent._sptipo.Add("COMBOS");
mostCurrent._sptipo.Add("SKUCLAVES");
try {
// Unsold key SKUs of the selected client, ordered by route order and then SKU order.
_curskuclaves.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT skuclavesnovendidos.skuclave FROM skuclavesnovendidos INNER JOIN skuclaves ON (skuclavesnovendidos.skuclave = skuclaves.skuclave) WHERE cliid = ? ORDER BY skuclaves.ordencor,skuclaves.ordensku",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)})));
if (_curskuclaves.getRowCount()>0) { 
final int limitSkuClaves = (int) (_curskuclaves.getRowCount()-1);
for (_i = 0; _i <= limitSkuClaves; _i++) {
_l_continuar = anywheresoftware.b4a.keywords.Common.False;
_curskuclaves.setPosition(_i);
_curproductos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT productos.proid FROM skuclaves INNER JOIN productos ON (skuclaves.proid = productos.proid) WHERE skuclave = ? ORDER BY skuclaves.skuclave, productos.prodes",new String[]{String.valueOf(_curskuclaves.GetString("skuclave"))})));
if (_curproductos.getRowCount()>0) { 
final int limitProductos = (int) (_curproductos.getRowCount()-1);
for (_j = 0; _j <= limitProductos; _j++) {
_curproductos.setPosition(_j);
// Order lines come from the movements database, the SKU definitions from the main one; voided
// orders are excluded.
_curventas.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT proid FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND pedidosdetalle.proid = ? AND pedanu <> 1",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado),String.valueOf(_curproductos.GetString("proid"))})));
if (_curventas.getRowCount()>0) { 
_l_continuar = anywheresoftware.b4a.keywords.Common.True;
_curventas.Close();
break;
 }else {
_curventas.Close();
// A product with no order line still counts when the general module reports it as a combo product
// for this client; break leaves only the product loop.
if (mostCurrent._general.isComboProductForClient(mostCurrent.activityBA,_curproductos.GetString("proid"),mostCurrent._main._g_clienteseleccionado)) { 
_l_continuar = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 };
 }
_curproductos.Close();
if (_l_continuar==anywheresoftware.b4a.keywords.Common.False) { 
// The route is read per unsold SKU; a SKU with no row here adds nothing.
_permiso.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT corredor FROM skuclaves WHERE skuclave = ?",new String[]{String.valueOf(_curskuclaves.GetString("skuclave"))})));
if (_permiso.getRowCount()>0) { 
_permiso.setPosition((int) (0));
// Only add the route if the spinner does not list it yet
_l_continuar = anywheresoftware.b4a.keywords.Common.False;
final int limitTipos = (int) (mostCurrent._sptipo.getSize()-1);
// Compares against every entry, the two fixed ones included, before adding the route.
for (_j = 0; _j <= limitTipos; _j++) {
if ((mostCurrent._sptipo.GetItem(_j)).equals(_permiso.GetString("corredor").toUpperCase())) { 
_l_continuar = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
if (_l_continuar==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._sptipo.Add(_permiso.GetString("corredor").toUpperCase());
 };
 };
_permiso.Close();
 };
 }else {
_curproductos.Close();
 };
 }
 };
 } 
       catch (Exception e) {
			// Any database error is recorded on processBA and not rethrown; the spinner keeps the
			// entries added before the failure.
			processBA.setLastException(e); };
// The cursor has no underlying object when the first query failed, so it is closed only if it was
// initialized.
if (_curskuclaves.IsInitialized()) { 
_curskuclaves.Close();
 };
// Index 0 is selected, so the next _loadgrilla runs the combo section and skips the key-SKU
// section.
mostCurrent._sptipo.setSelectedIndex((int) (0));
return "";
}
/**
 * Rebuilds the whole list for the selected client. The combo section is added when clustering is
 * on. Then comes either the key-SKU section (g_andina "SI") or the key-product section with sold
 * status. A placeholder row is added when a section added nothing. Exceptions in the sections are
 * recorded on processBA, and the key-product section then retries without the objective columns.
 */
public static String  _loadgrilla() throws Exception{
String _canid = "";
String _cluster = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgvenok = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgvenno = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgproesp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgproespsi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgproespno = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgskusi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgskuno = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curcliente = null;
String _l_where = "";
int _l_fila = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curprecios = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curproductos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curventas = null;
double _l_precio = 0;
String _l_textoprecio = "";
boolean _l_yapedido = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curskuproductos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curtmp = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curpeddetalle = null;
int _i = 0;
int _j = 0;
// Set before DoEvents, so a Back press handled during the pending UI messages is already
// swallowed.
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.DoEvents();
_canid = "";
_cluster = "";
_imgvenok = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgvenno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgproesp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgproespsi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgproespno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgskusi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgskuno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_curcliente = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_where = "";
_l_fila = 0;
_curprecios = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curproductos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curventas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_precio = 0;
_l_yapedido = false;
_curskuproductos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curtmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_i = 0;
_j = 0;
// Icons from the app assets: skusi/skuno mark key SKUs with or without a sale, venok/venno sold or
// unsold products, and proespsi/proesp combos with or without an order.
_imgskusi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"skusi.png");
_imgskuno.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"skuno.png");
_imgvenok.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venok.png");
_imgvenno.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venno.png");
_imgproesp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proesp.png");
_imgproespsi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proespsi.png");
_imgproespno.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proespno.png");
// Reads the client's channel (canid) and, with clustering on, its cluster; a missing client leaves
// both as empty strings, which are then bound as query parameters.
_curcliente.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)})));
if (_curcliente.getRowCount()>0) { 
_curcliente.setPosition((int) (0));
_canid = _curcliente.GetString("canid");
if ((mostCurrent._main._g_cluster).equals("SI")) { 
_cluster = _curcliente.GetString("clicluster");
 };
 };
_curcliente.Close();
// Row height 70 dip, white bold 15 pt text aligned to the bottom, set before the list is cleared
// and refilled.
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
// Extra filter for the key-product query; canid is bound, while the user id is appended as a
// number when g_productosprixven is "SI". For example, user 7 gives " AND canid = ? AND usuid =
// 7".
_l_where = " AND canid = ?";
if ((mostCurrent._main._g_productosprixven).equals("SI")) { 
_l_where = _l_where+" AND usuid = "+BA.NumberToString(mostCurrent._main._g_usuario);
 };
// Counts listed entries, not rows: each entry adds two rows but one count, and a zero count later
// adds the placeholder.
_l_fila = (int) (0);
// Cluster combos are listed when no type or the first type ("COMBOS") is selected
if ((mostCurrent._main._g_cluster).equals("SI") && (mostCurrent._sptipo.getSelectedIndex()==-1 || mostCurrent._sptipo.getSelectedIndex()==0)) { 
// Combos are the products assigned to the client's cluster.
_curproductos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT productos.proid, productos.procod, productos.prodes FROM productoscluster, productos WHERE productoscluster.proid = productos.proid AND cluster = ?",new String[]{String.valueOf(_cluster)})));
if (_curproductos.getRowCount()>0) { 
final int limitCombos = (int) (_curproductos.getRowCount()-1);
for (_j = 0; _j <= limitCombos; _j++) {
_curproductos.setPosition(_j);
anywheresoftware.b4a.keywords.Common.DoEvents();
_l_fila = (int) (_l_fila+1);
// The price comes from price list g_lisid, which is concatenated into the SQL, while proid is
// bound. For example, 10.256 with 2 decimals shows "PRECIO: $ 10.26"; a missing price shows 0.00.
_curprecios.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(mostCurrent._main._g_lisid)+" And proid = ?",new String[]{String.valueOf(_curproductos.GetString("proid"))})));
if (_curprecios.getRowCount()>0) { 
_curprecios.setPosition((int) (0));
_l_precio = _curprecios.GetDouble("lispredetprecio");
_l_textoprecio = "PRECIO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_l_precio,mostCurrent._main._g_decimales));
 }else {
_l_textoprecio = "PRECIO: $ 0.00";
 };
_curprecios.Close();
// A combo is marked as ordered if it is in the temporary order lines, queried by product only, or
// in a saved order of this client that is not voided.
_l_yapedido = anywheresoftware.b4a.keywords.Common.False;
_curtmp.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[]{String.valueOf(_curproductos.GetString("proid"))})));
if (_curtmp.getRowCount()>0) { 
_l_yapedido = anywheresoftware.b4a.keywords.Common.True;
 };
_curtmp.Close();
_curtmp.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT proid FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND pedidosdetalle.proid = ? AND pedanu <> 1",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado),String.valueOf(_curproductos.GetString("proid"))})));
if (_curtmp.getRowCount()>0) { 
_l_yapedido = anywheresoftware.b4a.keywords.Common.True;
 };
_curtmp.Close();
// Two rows per combo, both tagged with the plain proid and no "SKUCBO" suffix, so a tap on either
// one takes the product path of the item click.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_curproductos.GetString("procod")+") "+_curproductos.GetString("prodes")),(Object)(_curproductos.GetString("proid")));
if (_l_yapedido==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("COMBO"),BA.ObjectToCharSequence(_l_textoprecio),(android.graphics.Bitmap)(_imgproespsi.getObject()),(Object)(_curproductos.GetString("proid")));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("COMBO"),BA.ObjectToCharSequence(_l_textoprecio),(android.graphics.Bitmap)(_imgproesp.getObject()),(Object)(_curproductos.GetString("proid")));
 };
 }
 };
_curproductos.Close();
 };
if ((mostCurrent._main._g_andina).equals("SI")) { 
try {
// Index 0 ("COMBOS") skips key SKUs. Index -1 (nothing selected) and 1 list all of them, and
// higher indexes list one route.
if (mostCurrent._sptipo.getSelectedIndex()==-1 || mostCurrent._sptipo.getSelectedIndex()>=1) { 
_curpeddetalle = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curtmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.keywords.Common.DoEvents();
// Types after "SKUCLAVES" are routes: filter the key SKUs by the selected one
if (mostCurrent._sptipo.getSelectedIndex()>1) { 
// The route is compared trimmed and uppercased on both sides, so the spinner item "NORTE" matches
// a stored " norte ".
_curproductos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT DISTINCT skuclavesnovendidos.skuclave FROM skuclavesnovendidos INNER JOIN skuclaves ON (skuclavesnovendidos.skuclave = skuclaves.skuclave) WHERE cliid = ? AND UPPER(TRIM(corredor)) = ? ORDER BY skuclaves.ordencor,skuclaves.ordensku",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado),mostCurrent._sptipo.GetItem(mostCurrent._sptipo.getSelectedIndex()).trim()})));
 }else {
_curproductos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT DISTINCT skuclavesnovendidos.skuclave FROM skuclavesnovendidos INNER JOIN skuclaves ON (skuclavesnovendidos.skuclave = skuclaves.skuclave) WHERE cliid = ? ORDER BY skuclaves.ordencor,skuclaves.ordensku",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)})));
 };
if (_curproductos.getRowCount()>0) { 
final int limitSkuClaves = (int) (_curproductos.getRowCount()-1);
for (_i = 0; _i <= limitSkuClaves; _i++) {
anywheresoftware.b4a.keywords.Common.DoEvents();
_curproductos.setPosition(_i);
_l_yapedido = anywheresoftware.b4a.keywords.Common.False;
// Products that make up the current key SKU; the loop below stops at the first one that counts as
// sold.
_curskuproductos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT productos.proid FROM skuclaves INNER JOIN productos ON (skuclaves.proid = productos.proid) WHERE skuclave = ? ORDER BY skuclaves.ordencor,skuclaves.ordensku,productos.prodes",new String[]{String.valueOf(_curproductos.GetString("skuclave"))})));
if (_curskuproductos.getRowCount()>0) { 
// A key SKU counts as sold as soon as any of its products was sold or ordered
final int limitSkuProductos = (int) (_curskuproductos.getRowCount()-1);
for (_j = 0; _j <= limitSkuProductos; _j++) {
_curskuproductos.setPosition(_j);
_curpeddetalle.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT proid FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND pedidosdetalle.proid = ? AND pedanu <> 1",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado),String.valueOf(_curskuproductos.GetString("proid"))})));
if (_curpeddetalle.getRowCount()>0) { 
_l_yapedido = anywheresoftware.b4a.keywords.Common.True;
_curpeddetalle.Close();
break;
 };
_curpeddetalle.Close();
if (mostCurrent._general.isComboProductForClient(mostCurrent.activityBA,_curskuproductos.GetString("proid"),mostCurrent._main._g_clienteseleccionado)) { 
_l_yapedido = anywheresoftware.b4a.keywords.Common.True;
break;
 };
// Unlike _loadspinnertipos, lines of the order being entered also count here, so a SKU only in the
// current order still adds its route to the spinner but shows the skusi icon.
_curtmp.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[]{String.valueOf(_curskuproductos.GetString("proid"))})));
if (_curtmp.getRowCount()>0) { 
_l_yapedido = anywheresoftware.b4a.keywords.Common.True;
_curtmp.Close();
break;
 };
_curtmp.Close();
if (mostCurrent._general.isComboProductInTempOrder(mostCurrent.activityBA,_curskuproductos.GetString("proid"))) { 
_l_yapedido = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
_curskuproductos.Close();
if (_l_yapedido==anywheresoftware.b4a.keywords.Common.True) { 
// The tag is the SKU plus "SKUCLV": SKU "ABC" becomes "ABCSKUCLV", which the item click turns back
// into "ABC".
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_curproductos.GetString("skuclave")),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_imgskusi.getObject()),(Object)(_curproductos.GetString("skuclave")+"SKUCLV"));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_curproductos.GetString("skuclave")),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_imgskuno.getObject()),(Object)(_curproductos.GetString("skuclave")+"SKUCLV"));
 };
// Only SKUs with at least one product are listed and counted.
_l_fila = (int) (_l_fila+1);
 }else {
_curskuproductos.Close();
 };
 }
 };
_curproductos.Close();
 };
 } 
       catch (Exception e) {
			// The error is recorded and not rethrown; the rows added so far stay, and the
			// placeholder check below still runs.
			processBA.setLastException(e); };
if (_l_fila==0) { 
// The placeholder is tagged with the White colour value, which is the -1 the click handlers test
// to ignore it.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos claves."),(Object)(anywheresoftware.b4a.keywords.Common.Colors.White));
 };
 }else {
try {
// Key products of the client's channel, with their coverage objective and progress.
_curproductos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2(("SELECT productos.proid, productos.procod, productos.prodes, proprincipales.objcobertura, proprincipales.objavance FROM proprincipales, productos WHERE proprincipales.proid = productos.proid "+_l_where),new String[]{String.valueOf(_canid)})));
if (_curproductos.getRowCount()>0) { 
final int limitProductos = (int) (_curproductos.getRowCount()-1);
for (_j = 0; _j <= limitProductos; _j++) {
_curproductos.setPosition(_j);
anywheresoftware.b4a.keywords.Common.DoEvents();
// A product shows VENDIDO when it has a row in proprincipalesven for this client, otherwise when
// it has a saved order line for this client, otherwise when it is in the temporary order lines;
// only the last case falls through to NO VENDIDO.
_curventas.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM proprincipalesven WHERE cliid = ? AND proid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado),String.valueOf(_curproductos.GetString("proid"))})));
if (_curventas.getRowCount()>0) { 
_l_fila = (int) (_l_fila+1);
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_curproductos.GetString("procod")+") "+_curproductos.GetString("prodes")),(Object)(_curproductos.GetString("proid")));
// The second row shows the objective and progress: 80 and 45.5 read "Objetivo: 80% / Avance:
// 45.5%".
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("VENDIDO"),BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_curproductos.GetDouble("objcobertura"))+"% / Avance: "+BA.NumberToString(_curproductos.GetDouble("objavance"))+"%"),(android.graphics.Bitmap)(_imgvenok.getObject()),(Object)(_curproductos.GetString("proid")));
_curventas.Close();
 }else {
_curventas.Close();
_curventas.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND pedidosdetalle.proid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado),String.valueOf(_curproductos.GetString("proid"))})));
if (_curventas.getRowCount()>0) { 
_l_fila = (int) (_l_fila+1);
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_curproductos.GetString("procod")+") "+_curproductos.GetString("prodes")),(Object)(_curproductos.GetString("proid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("VENDIDO"),BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_curproductos.GetDouble("objcobertura"))+"% / Avance: "+BA.NumberToString(_curproductos.GetDouble("objavance"))+"%"),(android.graphics.Bitmap)(_imgvenok.getObject()),(Object)(_curproductos.GetString("proid")));
_curventas.Close();
 }else {
_curventas.Close();
_curventas.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[]{String.valueOf(_curproductos.GetString("proid"))})));
if (_curventas.getRowCount()>0) { 
_l_fila = (int) (_l_fila+1);
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_curproductos.GetString("procod")+") "+_curproductos.GetString("prodes")),(Object)(_curproductos.GetString("proid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("VENDIDO"),BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_curproductos.GetDouble("objcobertura"))+"% / Avance: "+BA.NumberToString(_curproductos.GetDouble("objavance"))+"%"),(android.graphics.Bitmap)(_imgvenok.getObject()),(Object)(_curproductos.GetString("proid")));
 }else {
_l_fila = (int) (_l_fila+1);
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_curproductos.GetString("procod")+") "+_curproductos.GetString("prodes")),(Object)(_curproductos.GetString("proid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("NO VENDIDO"),BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_curproductos.GetDouble("objcobertura"))+"% / Avance: "+BA.NumberToString(_curproductos.GetDouble("objavance"))+"%"),(android.graphics.Bitmap)(_imgvenno.getObject()),(Object)(_curproductos.GetString("proid")));
 };
_curventas.Close();
 };
 };
 }
 };
_curproductos.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e); 
// Fallback without the objective columns
_curproductos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2(("SELECT productos.proid, productos.procod, productos.prodes FROM proprincipales, productos WHERE proprincipales.proid = productos.proid "+_l_where),new String[]{String.valueOf(_canid)})));
if (_curproductos.getRowCount()>0) { 
final int limitProductos = (int) (_curproductos.getRowCount()-1);
for (_j = 0; _j <= limitProductos; _j++) {
_curproductos.setPosition(_j);
anywheresoftware.b4a.keywords.Common.DoEvents();
_curventas.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM proprincipalesven WHERE cliid = ? AND proid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado),String.valueOf(_curproductos.GetString("proid"))})));
if (_curventas.getRowCount()>0) { 
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_curproductos.GetString("procod")+") "+_curproductos.GetString("prodes")),(Object)(_curproductos.GetString("proid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("VENDIDO"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_imgvenok.getObject()),(Object)(_curproductos.GetString("proid")));
_l_fila = (int) (_l_fila+1);
_curventas.Close();
 }else {
_curventas.Close();
_curventas.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND pedidosdetalle.proid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado),String.valueOf(_curproductos.GetString("proid"))})));
if (_curventas.getRowCount()>0) { 
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_curproductos.GetString("procod")+") "+_curproductos.GetString("prodes")),(Object)(_curproductos.GetString("proid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("VENDIDO"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_imgvenok.getObject()),(Object)(_curproductos.GetString("proid")));
_l_fila = (int) (_l_fila+1);
_curventas.Close();
 }else {
_curventas.Close();
_curventas.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[]{String.valueOf(_curproductos.GetString("proid"))})));
if (_curventas.getRowCount()>0) { 
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_curproductos.GetString("procod")+") "+_curproductos.GetString("prodes")),(Object)(_curproductos.GetString("proid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("VENDIDO"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_imgvenok.getObject()),(Object)(_curproductos.GetString("proid")));
_l_fila = (int) (_l_fila+1);
 }else {
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_curproductos.GetString("procod")+") "+_curproductos.GetString("prodes")),(Object)(_curproductos.GetString("proid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("NO VENDIDO"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_imgvenno.getObject()),(Object)(_curproductos.GetString("proid")));
_l_fila = (int) (_l_fila+1);
 };
_curventas.Close();
 };
 };
 }
 };
_curproductos.Close();
 }; 
// Placeholder for an empty key-product list, tagged the same way as in the key-SKU branch.
if (_l_fila==0) { 
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos claves."),(Object)(anywheresoftware.b4a.keywords.Common.Colors.White));
 };
 };
// The first row is selected and the flag is cleared, so Back can leave the screen again.
mostCurrent._ltvresultado.SetSelection((int) (0));
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Creates fresh, unattached view wrappers and resets the flags; it runs before each
 * activity_create, ahead of the layout load.
 */
public static String  _globals() throws Exception{
_l_indice = 0;
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._sptipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
_l_procesandogrilla = false;
return "";
}
// Item values: -1 marks the "no products" row, a "SKUCLV" suffix a key SKU,
// a "SKUCBO" suffix a combo, anything else a product id.
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curtmp = null;
mostCurrent._main._g_proidencombo = "";
// A tag is skipped only when it equals the boxed integer -1; string tags never do.
if (mostCurrent._ltvresultado.GetItem(_position).equals((Object)(-1))==false) { 
if (mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)),(long) (6)).equals("SKUCLV")) { 
// The suffix is cut off by length: "ABCSKUCLV" (9 chars) keeps the left 3, "ABC".
mostCurrent._main._g_skuclave = mostCurrent._general._leftchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)),BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)).length()-6);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("proprincipalesprosku"));
 }else if(mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)),(long) (6)).equals("SKUCBO")) { 
mostCurrent._main._g_proidencombo = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_proidencombo = mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_proidencombo,mostCurrent._main._g_proidencombo.length()-6);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("proprincipalescombos"));
 }else {
_curtmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curtmp.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[]{String.valueOf(BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)))})));
if (_curtmp.getRowCount()>0) { 
_curtmp.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Both new-item flags are set to 1 and the category and subcategory ids to 0 before pedidos3
// starts, which reads them from main.
mostCurrent._main._g_nuevoitem = 1;
_curtmp.Close();
mostCurrent._main._g_nuevoitembuscar = 1;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pedidos3"));
 };
 };
 };
return "";
}
/**
 * Only with clustering on: looks up the combo components for the tapped tag in price list g_lisid
 * and shows one message listing them. No message appears when the combo has no components in that
 * list.
 */
public static String  _ltvresultado_itemlongclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curcombos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curproductos = null;
String _l_mensaje = "";
int _i = 0;
// Shows the contents of a cluster combo
if ((mostCurrent._main._g_cluster).equals("SI")) { 
_curcombos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curproductos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_mensaje = "";
_i = 0;
_l_mensaje = "";
if (mostCurrent._ltvresultado.GetItem(_position).equals((Object)(-1))==false) { 
_curcombos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productoscombos WHERE comid = ? And lisid = "+BA.NumberToString(mostCurrent._main._g_lisid),new String[]{String.valueOf(BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)))})));
if (_curcombos.getRowCount()>0) { 
final int limitCombos = (int) (_curcombos.getRowCount()-1);
for (_i = 0; _i <= limitCombos; _i++) {
_curcombos.setPosition(_i);
_curproductos.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{String.valueOf(_curcombos.GetString("proid"))})));
if (_curproductos.getRowCount()>0) { 
_curproductos.setPosition((int) (0));
// Numbering follows the component rows, so a component missing from productos leaves a gap, for
// example "1." then "3.".
_l_mensaje = _l_mensaje+BA.NumberToString(_i+1)+". Cod.: "+_curproductos.GetString("procod")+"\n";
_l_mensaje = _l_mensaje+(_curproductos.GetString("prodes")).trim()+"\n";
// Each component shows its quantity and its combo price; all parts are joined with newlines, with
// a blank line between components.
_l_mensaje = _l_mensaje+"Cantidad: "+BA.NumberToString(_curcombos.GetDouble("procan"))+"\n";
_l_mensaje = _l_mensaje+"Precio: $ "+BA.NumberToString(_curcombos.GetDouble("lisven"))+"\n";
_l_mensaje = _l_mensaje+"\n";
 };
_curproductos.Close();
 }
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_l_mensaje),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
_curcombos.Close();
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The selected index is read inside _loadgrilla, so the handler only hides the views, reloads and
 * shows them again; the dialog here, unlike the one in _activity_resume, can be cancelled.
 */
public static String  _sptipo_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."));
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sptipo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadgrilla();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._main._g_andina).equals("SI")) { 
mostCurrent._sptipo.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
