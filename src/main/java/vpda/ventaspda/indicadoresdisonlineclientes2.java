/*
 * Shows a closed-month sales comparison in a grid: for each detail row, volume in the chosen month
 * against the same month a year earlier, and each year's total against the previous year's. When
 * main's report type is 0 the rows are limited to the selected customer; otherwise they cover all
 * rows for the distributor. The Activity code keeps one live instance in mostCurrent, waits for
 * the first layout pass, then raises activity_create and activity_resume, and forwards menu, key,
 * pause and permission callbacks as named events. _activity_create fills the filter and period
 * spinners and calls _cargardatos. _cargardatos builds a grouped SQL query and hands it to
 * ResumableSub_ExecuteRemoteQuery, which posts it over HTTP, parses the JSON reply and writes the
 * rows plus a TOTAL row.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The static fields are shared by every instance of this screen in the process. The static event
 * handlers further down reach this screen's views only through mostCurrent, so they act on
 * whichever instance is current when they run.
 */
public class indicadoresdisonlineclientes2 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers and the query state
	 * machine read views through it.
	 */
	public static indicadoresdisonlineclientes2 mostCurrent;
	/**
	 * Makes WaitForLayout call afterFirstLayout once per onCreate. onCreate resets it to false,
	 * and WaitForLayout sets it to true just before that call.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process. It is passed as the
	 * firstTime argument, then set to false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built only by the first onCreate in the process; later instances reuse it
	 * and only finish any older paused instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, created in afterFirstLayout. It stays null until then, which lets onResume
	 * tell a create that is still in progress from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. Null means no items were added, and onCreateOptionsMenu then
     * returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so only one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Assigned before anything else so that WaitForLayout and afterFirstLayout target this new
        // instance.
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.indicadoresdisonlineclientes2");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps a reused instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (indicadoresdisonlineclientes2).");
				p.finish();
			}
		}
        
        // Keeps the process BA paused until afterFirstLayout has raised activity_create and clears
        // the flag before raising activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the shared reference to the previous activity BA. afterFirstLayout publishes the
		// new one once it exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);        
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper, and it is posted here, 5 ms later, only when that
        // call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms until the root layout has a nonzero width. It then copies the
	 * measured height and width into the layout params and calls afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// A null mostCurrent means the instance paused before its first layout, so polling
			// stops.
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
	 * Creation order matters here: activity BA, shared reference, view-id reset, activity wrapper,
	 * process and screen globals, then activity_create and finally activity_resume. _globals must
	 * create the view wrappers before _activity_create uses them.
	 */
	private void afterFirstLayout() {
        // If another instance became current while the layout wait was pending, this one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.indicadoresdisonlineclientes2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before the layout creates any views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first creation, and CREATE is raised with
        // the BAs and the wrapper before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.indicadoresdisonlineclientes2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Runs main's process globals before this screen's globals and create handler, which read
        // main's colours, SQL handle and selections.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (indicadoresdisonlineclientes2) Create, isFirst = " + isFirst + " **");
        // Delivered to _activity_create(firstTime) with the current isFirst value.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after the create event. If another instance became current in the
		// meantime, pausing is not lifted and resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (indicadoresdisonlineclientes2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so the menu is
        // rebuilt from any items added during create. A failure is only printed.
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
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only an item with this fixed id raises activity_actionbarhomeclick; every other id goes to
    // the default handling.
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
     * The focus event is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventname>_click" with the item title as the sender. The name was lowercased when
	 * the listener was built.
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
     * Used as the event target class when the HTTP job is initialized, so its jobdone result comes
     * back to this screen.
     */
    public static Class<?> getObject() {
		return indicadoresdisonlineclientes2.class;
	}
	/**
	 * Results of subExists are cached on the first key event; null means the lookup has not run
	 * yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
	/**
	 * runDirectly counts a null or true result as consumed. A false result for Back finishes the
	 * activity. Trace with _activity_keypress: Back calls Finish and returns False, so finish()
	 * runs again and the key is consumed. Menu returns True, so it is consumed. Any other key
	 * returns False, so onKeyDown falls through to super.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the launching
		// intent.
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
        BA.LogInfo("** Activity (indicadoresdisonlineclientes2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here the static handlers have no current instance until the next onResume or
        // onCreate.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// Resume is raised here only after create has completed. During create, afterFirstLayout
		// raises it itself.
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
     * Holds the activity weakly. When the message runs, it raises resume only if that same
     * instance is still current, so a pause in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (indicadoresdisonlineclientes2) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the process BA first. The hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates the view and helper wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, carrying its name and whether its
     * grant result is 0, the Android granted value. For example, results {0, -1} for two
     * permissions raise (first, true) and then (second, false).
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
     * Invokes main.initializeProcessGlobals by reflection. Any failure is rethrown as a
     * RuntimeException, which stops the screen's creation.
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
 * The grid, the expression helper, the XUI helper, the two spinners and the detail label are
 * created by _globals and used after _activity_create loads the layout.
 */
public b4a.example.flexgrid _flexgrid1 = null;
public b4a.example.eval _eval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spperiodo = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spfiltro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdetalle = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Module references. Through them this screen reads main's colours, SQL handle, selected customer,
 * distributor number and report type, general's leftchars and rightchars helpers, and scale's
 * screen size.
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
 * Sets the orientation, loads the layout, sets the title and background colour, and shows the
 * selected customer in the label. It then fills the filter spinner, fills the period spinner, and
 * loads the data.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _codcli = "";
_phone = new anywheresoftware.b4a.phone.Phone();
// Small screens are locked to portrait, larger ones follow the sensor
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_phone.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone.SetScreenOrientation(processBA,(int) (-1));
 };
// The layout must load before the spinners and the label are used below.
mostCurrent._activity.LoadLayout("indicadoresdisclientes2",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas mes Cerrado"));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._lbdetalle.setText(BA.ObjectToCharSequence(""));
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The code shown in the label comes from main's selected customer. The row lookup uses a bound
// parameter.
_codcli = mostCurrent._main._g_clienteseleccionado;
_cursor1.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
// The label is filled only if the customer row exists. For example, code " 123 " with cliraz
// "Store  " shows "(123) Store"; if there is no row, the label stays blank.
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
mostCurrent._lbdetalle.setText(BA.ObjectToCharSequence("("+_codcli.trim()+") "+_cursor1.GetString("cliraz").trim()));
};
// The cursor is closed before the remote query starts.
_cursor1.Close();
// The filter and period spinners must be filled first, because _cargardatos reads both selected
// items.
_setfiltro();
_cargarperiodos();
_cargardatos();
return "";
}
/**
 * Back finishes the activity but still returns False, and Menu returns True to consume the key.
 * HandleKeyDelayed treats False for Back as a reason to call finish() again.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The four entries must match the equals checks in _cargardatos exactly. Index 3, "CORREDOR", is
 * selected by default, and the selected text also becomes the grid's first column header.
 */
public static String  _setfiltro() throws Exception{
mostCurrent._spfiltro.Clear();
mostCurrent._spfiltro.Add("SKU'S CLAVES");
mostCurrent._spfiltro.Add("AGRUPACION VIP");
mostCurrent._spfiltro.Add("MARCA");
mostCurrent._spfiltro.Add("CORREDOR");
mostCurrent._spfiltro.setSelectedIndex((int) (3));
return "";
}
/**
 * The spinners are hidden while the query is built and shown again at the end. Because
 * _ejecutarconsulta returns once the HTTP wait starts, they reappear before the rows arrive.
 */
public static String  _cargardatos() throws Exception{
int _p_mes = 0;
int _p_anio = 0;
int _p_anioanterior = 0;
String _c_proveedor = "";
String _substr = "";
mostCurrent._spperiodo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spfiltro.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Selected period is "MM/yyyy"
_p_mes = (int) Double.parseDouble(mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._spperiodo.getSelectedItem(),(long) (2)));
_p_anio = (int) Double.parseDouble(mostCurrent._general._rightchars(mostCurrent.activityBA,mostCurrent._spperiodo.getSelectedItem(),(long) (4)));
_p_anioanterior = (int) (_p_anio-1);
// With report type 0, an idCliente condition for the selected customer is appended to the WHERE
// clause; with any other value, all rows for the distributor are summed.
if (mostCurrent._main._g_tipoinformecierre==0) { 
_c_proveedor = " AND idCliente = '"+mostCurrent._main._g_clienteseleccionado+"'";
 };
// The dialog is not cancelable and is hidden by the query state machine on its finishing branches.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Obteniendo datos..."),anywheresoftware.b4a.keywords.Common.False);
// At most one of the four branches matches, and they differ only in the source table. Each sums
// volumenCliente four ways: the chosen month of year Y, the same month of Y-1, all rows of Y, and
// all rows of Y-1. Rows are grouped and ordered by detalle, and years are limited to Y-1 through
// Y.
if (mostCurrent._spfiltro.getSelectedItem().equals("SKU'S CLAVES")) { 
_substr = "SELECT detalle, SUM(IF(anio = "+BA.NumberToString(_p_anio)+" And mes = "+BA.NumberToString(_p_mes)+", `volumenCliente`,0)) As actual, SUM(IF(anio = "+BA.NumberToString(_p_anioanterior)+" And mes = "+BA.NumberToString(_p_mes)+", `volumenCliente`,0)) As anterior, SUM(IF(anio = "+BA.NumberToString(_p_anio)+", `volumenCliente`,0)) As acumulado, SUM(IF(anio = "+BA.NumberToString(_p_anioanterior)+", `volumenCliente`,0)) As acumuladoanterior";
_substr = _substr+" FROM kpi_indicadoresClientesSKUClaves";
_substr = _substr+" WHERE idDistribuidor = "+BA.NumberToString(mostCurrent._main._g_nrodis);
_substr = _substr+" AND anio >= "+BA.NumberToString(_p_anioanterior)+" And anio <= "+BA.NumberToString(_p_anio);
_substr = _substr+_c_proveedor;
_substr = _substr+" GROUP BY detalle ORDER BY detalle";
// "volumen" is the only job name the state machine turns into grid rows.
_ejecutarconsulta(_substr,"volumen");
 };
if (mostCurrent._spfiltro.getSelectedItem().equals("AGRUPACION VIP")) { 
_substr = "SELECT detalle, SUM(IF(anio = "+BA.NumberToString(_p_anio)+" And mes = "+BA.NumberToString(_p_mes)+", `volumenCliente`,0)) As actual, SUM(IF(anio = "+BA.NumberToString(_p_anioanterior)+" And mes = "+BA.NumberToString(_p_mes)+", `volumenCliente`,0)) As anterior, SUM(IF(anio = "+BA.NumberToString(_p_anio)+", `volumenCliente`,0)) As acumulado, SUM(IF(anio = "+BA.NumberToString(_p_anioanterior)+", `volumenCliente`,0)) As acumuladoanterior";
_substr = _substr+" FROM kpi_indicadoresClientesVIP";
_substr = _substr+" WHERE idDistribuidor = "+BA.NumberToString(mostCurrent._main._g_nrodis);
_substr = _substr+" AND anio >= "+BA.NumberToString(_p_anioanterior)+" And anio <= "+BA.NumberToString(_p_anio);
_substr = _substr+_c_proveedor;
_substr = _substr+" GROUP BY detalle ORDER BY detalle";
_ejecutarconsulta(_substr,"volumen");
 };
if (mostCurrent._spfiltro.getSelectedItem().equals("MARCA")) { 
_substr = "SELECT detalle, SUM(IF(anio = "+BA.NumberToString(_p_anio)+" And mes = "+BA.NumberToString(_p_mes)+", `volumenCliente`,0)) As actual, SUM(IF(anio = "+BA.NumberToString(_p_anioanterior)+" And mes = "+BA.NumberToString(_p_mes)+", `volumenCliente`,0)) As anterior, SUM(IF(anio = "+BA.NumberToString(_p_anio)+", `volumenCliente`,0)) As acumulado, SUM(IF(anio = "+BA.NumberToString(_p_anioanterior)+", `volumenCliente`,0)) As acumuladoanterior";
_substr = _substr+" FROM kpi_indicadoresClientesMarca";
_substr = _substr+" WHERE idDistribuidor = "+BA.NumberToString(mostCurrent._main._g_nrodis);
_substr = _substr+" AND anio >= "+BA.NumberToString(_p_anioanterior)+" And anio <= "+BA.NumberToString(_p_anio);
_substr = _substr+_c_proveedor;
_substr = _substr+" GROUP BY detalle ORDER BY detalle";
_ejecutarconsulta(_substr,"volumen");
 };
if (mostCurrent._spfiltro.getSelectedItem().equals("CORREDOR")) { 
_substr = "SELECT detalle, SUM(IF(anio = "+BA.NumberToString(_p_anio)+" And mes = "+BA.NumberToString(_p_mes)+", `volumenCliente`,0)) As actual, SUM(IF(anio = "+BA.NumberToString(_p_anioanterior)+" And mes = "+BA.NumberToString(_p_mes)+", `volumenCliente`,0)) As anterior, SUM(IF(anio = "+BA.NumberToString(_p_anio)+", `volumenCliente`,0)) As acumulado, SUM(IF(anio = "+BA.NumberToString(_p_anioanterior)+", `volumenCliente`,0)) As acumuladoanterior";
_substr = _substr+" FROM kpi_indicadoresClientesCorredor";
_substr = _substr+" WHERE idDistribuidor = "+BA.NumberToString(mostCurrent._main._g_nrodis);
_substr = _substr+" AND anio >= "+BA.NumberToString(_p_anioanterior)+" And anio <= "+BA.NumberToString(_p_anio);
_substr = _substr+_c_proveedor;
_substr = _substr+" GROUP BY detalle ORDER BY detalle";
_ejecutarconsulta(_substr,"volumen");
 };
mostCurrent._spperiodo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spfiltro.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Fills the period spinner from the current month back to January 2017, newest first, and selects
 * the current month. In month 3 of year Y it lists 03/Y, 02/Y, 01/Y, 12/Y-1 and so on, 3 +
 * 12*(Y-2017) entries. When Y is 2017 or later, the current month is the first entry, so index 0
 * is selected.
 */
public static String  _cargarperiodos() throws Exception{
int _selindex = 0;
String _fechaAhora = "";
int _anioactual = 0;
int _mesactual = 0;
int _i = 0;
int _aaa = 0;
int _mmm = 0;
int _hasta = 0;
_anioactual = DateTime.GetYear(DateTime.getNow());
_mesactual = DateTime.GetMonth(DateTime.getNow());
// Zero-pads the month by taking the last two characters of "00" plus the number: 3 gives "03", and
// 11 gives "11".
_fechaAhora = mostCurrent._general._rightchars(mostCurrent.activityBA,"00"+BA.NumberToString(_mesactual),(long) (2))+"/"+BA.NumberToString(_anioactual);
mostCurrent._spperiodo.Clear();
_i = (int) (0);
// Periods from the current month back to January 2017, newest first
{
final int stepAnio = -1;
final int limitAnio = (int) (2017);
_aaa = _anioactual ;
// Only the current year stops at the current month; every earlier year lists months 12 down to 1.
for (;_aaa >= limitAnio ;_aaa = _aaa + stepAnio ) {
_hasta = (int) (12);
if (_aaa==_anioactual) { 
_hasta = _mesactual;};
{
final int stepMes = -1;
final int limitMes = (int) (1);
_mmm = _hasta ;
for (;_mmm >= limitMes ;_mmm = _mmm + stepMes ) {
mostCurrent._spperiodo.Add(mostCurrent._general._rightchars(mostCurrent.activityBA,"00"+BA.NumberToString(_mmm),(long) (2))+"/"+BA.NumberToString(_aaa));
if ((_fechaAhora).equals("") == false) { 
if ((_fechaAhora).equals(mostCurrent._general._rightchars(mostCurrent.activityBA,"00"+BA.NumberToString(_mmm),(long) (2))+"/"+BA.NumberToString(_aaa))) { 
_selindex = _i;
 };
// _i counts the entries added so far, so it equals the index of the next one.
_i = (int) (_i+1);
 };
 }
};
 }
};
mostCurrent._spperiodo.setSelectedIndex(_selindex);
return "";
}
/**
 * Starts a new resumable sub with a null parent. It runs until it starts waiting for the HTTP job,
 * and the rest continues when jobdone is raised.
 */
public static void  _ejecutarconsulta(String _query,String _jobname) throws Exception{
ResumableSub_ExecuteRemoteQuery rsub = new ResumableSub_ExecuteRemoteQuery(null,_query,_jobname);
rsub.resume(processBA, null);
}
// Posts the query to the remote server and fills the grid with the returned rows and a total row.
public static class ResumableSub_ExecuteRemoteQuery extends BA.ResumableSub {
/**
 * The state field steps through the switch. Each case sets the next state and breaks back into the
 * loop, and resume returns only after WaitFor (resuming at 55) or on reaching -1.
 */
public ResumableSub_ExecuteRemoteQuery(vpda.ventaspda.indicadoresdisonlineclientes2 parent,String _query,String _jobname) {
this.parent = parent;
this._query = _query;
this._jobname = _jobname;
}
/**
 * Null when started from _ejecutarconsulta. It is used only for static members, which Java
 * resolves by type, so the null does not throw.
 */
vpda.ventaspda.indicadoresdisonlineclientes2 parent;
String _query;
String _jobname;
httpjob _job = null;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
/**
 * The working values are fields so they survive the suspension at WaitFor.
 */
int _p_mes = 0;
int _p_anio = 0;
int _p_anioanterior = 0;
double _l_difmensual = 0;
double _l_varmensual = 0;
double _l_difacumulado = 0;
double _l_varacumulado = 0;
double _l_actualtot = 0;
double _l_anteriortot = 0;
double _l_acumuladotot = 0;
double _l_acumuladoanteriortot = 0;
double _l_difmensualtot = 0;
double _l_varmensualtot = 0;
double _l_difacumuladotot = 0;
double _l_varacumuladotot = 0;
anywheresoftware.b4a.objects.collections.List _l_pedidos = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
/**
 * Loop step and limit for states 56 and 57, which walk the parsed array.
 */
int loopStep;
int loopLimit;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Creates the job with this screen as the event target, posts the query text as the request body,
// and registers for jobdone. The finished job comes back as result[0], and execution resumes at
// state 55.
case 0:
this.state = 1;
_job = new httpjob();
_job._initialize(processBA,_jobname,indicadoresdisonlineclientes2.getObject());
_job._poststring("http://reports.example/query.php",_query);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 55;
return;
case 55:
this.state = 1;
// Replaces the job with the completed instance delivered by the jobdone event.
_job = (httpjob) result[0];
if (true) break;

case 1:
// On failure, state 53 hides the dialog. Both paths end at 54, which releases the job.
this.state = 54;
if (_job._success) { 
this.state = 3;
}else {
this.state = 53;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 51;
if (_job._success) { 
this.state = 6;
}else {
this.state = 50;
}if (true) break;

// The whole response body is read as a string and handed to the JSON parser.
case 6:
this.state = 7;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
if (true) break;

case 7:
// Only the job name "volumen" leads to filling the grid; any other name goes through 48 to 54
// without touching it.
this.state = 48;
switch (BA.switchObjectToInt(_job._jobname,"volumen")) {
case 0: {
this.state = 9;
if (true) break;
}
}
if (true) break;

case 9:
this.state = 10;
// The grid is cleared only here, so a failed or non-"volumen" job leaves the previous rows in
// place.
parent.mostCurrent._flexgrid1._clearrows();
_p_mes = (int) (0);
_p_anio = (int) (0);
_p_mes = (int) Double.parseDouble(parent.mostCurrent._general._leftchars(parent.mostCurrent.activityBA,parent.mostCurrent._spperiodo.getSelectedItem(),(long) (2)));
_p_anio = (int) Double.parseDouble(parent.mostCurrent._general._rightchars(parent.mostCurrent.activityBA,parent.mostCurrent._spperiodo.getSelectedItem(),(long) (4)));
_p_anioanterior = (int) (0);
_p_anioanterior = (int) ((_p_anio-1));
// Headers follow the selected filter and period with no zero padding. Month 5 of year Y gives
// "5/Y", "5/Y-1", Diferencia, %Var., "Y", "Y-1", Diferencia, %Var.
parent.mostCurrent._flexgrid1._setcolsname(new String[]{parent.mostCurrent._spfiltro.getSelectedItem(),BA.NumberToString(_p_mes)+"/"+BA.NumberToString(_p_anio),BA.NumberToString(_p_mes)+"/"+BA.NumberToString(_p_anioanterior),"Diferencia","%Var.",BA.NumberToString(_p_anio),BA.NumberToString(_p_anioanterior),"Diferencia","%Var."});
parent.mostCurrent._flexgrid1._setcolswidth(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))});
// The first %Var. column is typed as a string because its cells hold text ending in "%". The last
// column gets a plain float.
parent.mostCurrent._flexgrid1._setcolstype(new int[]{parent.mostCurrent._flexgrid1._typestring,parent.mostCurrent._flexgrid1._typefloat,parent.mostCurrent._flexgrid1._typefloat,parent.mostCurrent._flexgrid1._typefloat,parent.mostCurrent._flexgrid1._typestring,parent.mostCurrent._flexgrid1._typefloat,parent.mostCurrent._flexgrid1._typefloat,parent.mostCurrent._flexgrid1._typefloat,parent.mostCurrent._flexgrid1._typefloat});
parent.mostCurrent._flexgrid1._setcolsalignment(new String[]{"LEFT","RIGHT","RIGHT","RIGHT","RIGHT","RIGHT","RIGHT","RIGHT","RIGHT"});
_l_difmensual = 0;
_l_varmensual = 0;
_l_difacumulado = 0;
_l_varacumulado = 0;
_l_actualtot = 0;
_l_anteriortot = 0;
_l_acumuladotot = 0;
_l_acumuladoanteriortot = 0;
_l_difmensualtot = 0;
_l_varmensualtot = 0;
_l_difacumuladotot = 0;
_l_varacumuladotot = 0;
_l_pedidos = new anywheresoftware.b4a.objects.collections.List();
// If the top-level array cannot be parsed, the dialog is hidden and state 54 replaces 10, so the
// job is released with the grid left empty.
try {
_l_pedidos = _parser.NextArray();
} catch (Exception e) {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
this.state = 54;
}
if (true) break;

case 10:
this.state = 47;
// An empty array produces the single "Sin información." row in state 46.
if (_l_pedidos.getSize()>0) { 
this.state = 12;
}else {
this.state = 46;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 32;
loopStep = 1;
// Walks indices 0 through size-1 with step 1. State 56 tests the bound, 57 increments, and leaving
// the loop goes to state 32.
loopLimit = (int) (_l_pedidos.getSize()-1);
_i = (int) (0) ;
this.state = 56;
if (true) break;

case 56:
this.state = 32;
if ((loopStep > 0 && _i <= loopLimit) || (loopStep < 0 && _i >= loopLimit)) this.state = 15;
if (true) break;

case 57:
this.state = 56;
_i = ((int)(0 + _i + loopStep)) ;
if (true) break;

case 15:
this.state = 16;
_m = new anywheresoftware.b4a.objects.collections.Map();
// Each array element is expected to be a JSON object with the keys detalle, actual, anterior,
// acumulado and acumuladoanterior.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l_pedidos.Get(_i)));
// The difference is taken between values already rounded to 2 decimals. For example, actual
// 120.456 becomes 120.46, and with anterior 100.00 the difference is 20.46.
_l_difmensual = anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("actual"))),(int) (2))-anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("anterior"))),(int) (2));
if (true) break;

case 16:
this.state = 21;
// A previous-year base of zero or below gives a variation of 0 instead of dividing. With a base of
// 100.00 and a difference of 20.46, the variation is 20.46*100/100 = 20.46.
if (anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("anterior"))),(int) (2))<=0) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
_l_varmensual = anywheresoftware.b4a.keywords.Common.Round2(0,(int) (2));
 if (true) break;

case 20:
this.state = 21;
_l_varmensual = anywheresoftware.b4a.keywords.Common.Round2((_l_difmensual*100/(double)anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("anterior"))),(int) (2))),(int) (2));
 if (true) break;

case 21:
this.state = 22;
// The year totals use the same rounding and difference as the monthly columns.
_l_difacumulado = anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("acumulado"))),(int) (2))-anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("acumuladoanterior"))),(int) (2));
if (true) break;

case 22:
this.state = 27;
// Same zero-or-negative rule as the monthly variation, applied to the previous year's total.
if (anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("acumuladoanterior"))),(int) (2))<=0) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_l_varacumulado = anywheresoftware.b4a.keywords.Common.Round2(0,(int) (2));
 if (true) break;

case 26:
this.state = 27;
_l_varacumulado = anywheresoftware.b4a.keywords.Common.Round2((_l_difacumulado*100/(double)anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("acumuladoanterior"))),(int) (2))),(int) (2));
 if (true) break;

case 27:
this.state = 28;
// The totals add up the rounded per-row values, so the TOTAL row matches the sum of the displayed
// cells.
_l_actualtot = _l_actualtot+anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("actual"))),(int) (2));
_l_anteriortot = _l_anteriortot+anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("anterior"))),(int) (2));
_l_acumuladotot = _l_acumuladotot+anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("acumulado"))),(int) (2));
_l_acumuladoanteriortot = _l_acumuladoanteriortot+anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("acumuladoanterior"))),(int) (2));
// Adds one row in header order. Only the monthly variation is formatted with a trailing "%".
parent.mostCurrent._flexgrid1._addrow(new Object[]{_m.Get((Object)("detalle")),anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("actual"))),(int) (2)),anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("anterior"))),(int) (2)),_l_difmensual,BA.NumberToString(_l_varmensual)+"%",anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("acumulado"))),(int) (2)),anywheresoftware.b4a.keywords.Common.Round2(BA.ObjectToNumber(_m.Get((Object)("acumuladoanterior"))),(int) (2)),_l_difacumulado,_l_varacumulado},anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 28:
this.state = 31;
// Rows with even indices (0, 2, 4 and so on) get the White and DarkGray styling and a size-16
// font.
if (_i%2==0) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
parent.mostCurrent._flexgrid1._setrowcustomize(_i,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,parent.mostCurrent._xui.CreateDefaultFont((float) (16)));
 if (true) break;

case 31:
this.state = 57;
if (true) break;

case 32:
this.state = 33;
// The grand totals are compared with the same rounding and difference as the rows.
_l_difmensualtot = anywheresoftware.b4a.keywords.Common.Round2(_l_actualtot,(int) (2))-anywheresoftware.b4a.keywords.Common.Round2(_l_anteriortot,(int) (2));
if (true) break;

case 33:
this.state = 38;
// If the previous-year monthly total is zero or below, the total variation is 0.
if (anywheresoftware.b4a.keywords.Common.Round2(_l_anteriortot,(int) (2))<=0) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
_l_varmensualtot = anywheresoftware.b4a.keywords.Common.Round2(0,(int) (2));
 if (true) break;

case 37:
this.state = 38;
_l_varmensualtot = anywheresoftware.b4a.keywords.Common.Round2((_l_difmensualtot*100/(double)anywheresoftware.b4a.keywords.Common.Round2(_l_anteriortot,(int) (2))),(int) (2));
 if (true) break;

case 38:
this.state = 39;
_l_difacumuladotot = anywheresoftware.b4a.keywords.Common.Round2(_l_acumuladotot,(int) (2))-anywheresoftware.b4a.keywords.Common.Round2(_l_acumuladoanteriortot,(int) (2));
if (true) break;

case 39:
this.state = 44;
// Same guard for the previous year's total used as the base.
if (anywheresoftware.b4a.keywords.Common.Round2(_l_acumuladoanteriortot,(int) (2))<=0) { 
this.state = 41;
}else {
this.state = 43;
}if (true) break;

case 41:
this.state = 44;
_l_varacumuladotot = anywheresoftware.b4a.keywords.Common.Round2(0,(int) (2));
 if (true) break;

case 43:
this.state = 44;
_l_varacumuladotot = anywheresoftware.b4a.keywords.Common.Round2((_l_difacumuladotot*100/(double)anywheresoftware.b4a.keywords.Common.Round2(_l_acumuladoanteriortot,(int) (2))),(int) (2));
 if (true) break;

case 44:
this.state = 47;
// The TOTAL row is added after every record row. Its year columns are sums of already rounded
// values and are not rounded again.
parent.mostCurrent._flexgrid1._addrow(new Object[]{"TOTAL",anywheresoftware.b4a.keywords.Common.Round2(_l_actualtot,(int) (2)),anywheresoftware.b4a.keywords.Common.Round2(_l_anteriortot,(int) (2)),_l_difmensualtot,BA.NumberToString(_l_varmensualtot)+"%",_l_acumuladotot,_l_acumuladoanteriortot,_l_difacumuladotot,_l_varacumuladotot},anywheresoftware.b4a.keywords.Common.True);
// After the loop, _i equals the number of records, which is the TOTAL row's index in the cleared
// grid. With 3 records, rows 0 to 2 hold data, _i ends at 3, and row 3 is styled.
parent.mostCurrent._flexgrid1._setrowcustomize(_i,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,parent.mostCurrent._xui.CreateDefaultBoldFont((float) (16)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 46:
this.state = 47;
// A single placeholder row with zeros in every numeric column is shown when the server returns an
// empty array.
parent.mostCurrent._flexgrid1._addrow(new Object[]{"Sin información.",(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0)},anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 47:
this.state = 48;
 if (true) break;

case 48:
this.state = 51;
 if (true) break;

case 50:
// The request failed; the dialog is hidden and the grid keeps whatever it showed before.
this.state = 51;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 51:
this.state = 54;
 if (true) break;

case 53:
this.state = 54;
// Same as state 50 but reached from the first success check.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 54:
// Every path ends here: the job is released, state -1 is set, and the next loop pass returns.
this.state = -1;
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Clicking a column header passes that column's index to the grid's selectcol.
 */
public static String  _flexgrid1_headclick(int _column) throws Exception{
mostCurrent._flexgrid1._selectcol(_column);
return "";
}
/**
 * Creates fresh wrappers for the grid, helpers, spinners and label on each activity creation. It
 * is raised through initializeGlobals before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._flexgrid1 = new b4a.example.flexgrid();
mostCurrent._eval = new b4a.example.eval();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._spperiodo = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spfiltro = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lbdetalle = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Left empty because the result is handled where the state machine waits for jobdone.
 */
public static String  _jobdone(httpjob _job) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Any filter selection reruns the whole query. _cargardatos reads the spinner's current item
 * itself, so position and value are not used.
 */
public static String  _spfiltro_itemclick(int _position,Object _value) throws Exception{
_cargardatos();
return "";
}
/**
 * Any period selection reruns the query for the new month and its two years.
 */
public static String  _spperiodo_itemclick(int _position,Object _value) throws Exception{
_cargardatos();
return "";
}
}
