/*
 * An Android activity that lists the current user's invoices for the selected client and offers
 * Detail, Print and Back menu actions on the chosen entry. onCreate builds the process-wide BA
 * once and then polls through WaitForLayout until the layout has a size. afterFirstLayout then
 * creates the activity BA, runs the globals and raises activity_create followed by
 * activity_resume, which reloads the list from the movements database. Tapping an entry stores its
 * position in the static _l_indice and opens the options menu, and the menu handlers read that
 * position back. All static handlers reach views and state through mostCurrent, which is null
 * while the activity is paused.
 */
package vpda.ventaspda;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class facturas extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause, so every static handler below dereferences it and assumes the activity is not
	 * paused.
	 */
	public static facturas mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout. Each onCreate resets it to false so that
	 * the new instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It stays true only until the first create
	 * event of this process has been raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process. It is built only when null, so it survives when the
	 * activity is recreated, for example on rotation.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches the subExists lookup for activity_keypress. Null means the lookup has not run yet,
     * and it runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Position in the list of the last tapped entry. The Detail and Print handlers read it, and
     * _globals resets it to 0.
     */
    public static int _l_indice = 0;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads its handler table and
		// records the display density used for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.facturas");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (facturas).");
				previous.finish();
			}
		}
        // Events are held back as paused until afterFirstLayout has built the activity BA.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
	    // Drops the reference to the previous activity BA so that nothing targets the old views
	    // before the new BA exists.
	    processBA.sharedProcessBA.activityBA = null;
	    layout = new BALayout(this);
	    setContentView(layout);
        afterFirstLayout = false;
	    WaitForLayout wl = new WaitForLayout();
        // The helper receives wl. When it returns true, polling starts 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. It then pins the layout params
	 * to the measured width and height and calls afterFirstLayout exactly once. It does nothing if
	 * the layout is already done or if no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * A newer instance may have replaced this one while it was waiting for layout. In that case
	 * the stale instance does no work.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.facturas");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so that views loaded for this instance are numbered from the
        // start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.facturas", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then the activity globals. _globals must create the list and
        // label wrappers before activity_create configures them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (facturas) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later recreations report isFirst as false.
		isFirst = false;
		// onPause sets mostCurrent to null, so if activity_create caused a pause, the resume step
		// below is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (facturas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items are added during activity_create. Invalidating the options menu on API 11 and
        // above makes them appear. The call is made by reflection, and any failure is only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The list is created lazily, and duplicates are kept. The menu shows items in the order they
	 * were added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists. Reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over the menu completely. With no items added, the method
        // returns false and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem item : menuItems) {
			android.view.MenuItem mi = menu.add(item.title);
			if (item.drawable != null)
				mi.setIcon(item.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (item.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul. For example, "mnuDetalle" leads to the
			// event "mnudetalle_click", which is handled by _mnudetalle_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button is consumed and forwarded as activity_actionbarhomeclick.
        // Other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender. It always returns true, so Android
	 * does no further handling of the click.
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
		return facturas.class;
	}
	/**
	 * A hook gets the key first. When an activity_keypress handler exists, Back on API 18 and
	 * above is posted and handled later, and the key is reported as consumed at once. Other keys
	 * are handled synchronously, and the result decides whether the default handling runs.
	 */
	private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();hke.kc = keyCode;
				BA.handler.post(hke);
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
 * A keypress result of null or true means the key was consumed. A false result for Back finishes
 * the activity. With _activity_keypress below, Back calls Finish and returns false, so this method
 * then reaches finish() as well. For the Menu key the handler returns true, which consumes the
 * key. Any other key returns false and falls through to super.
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
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
            return true;
		else
			return super.onKeyDown(keyCode, event);
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown, except there is no delayed Back path. A null or true result
        // from activity_keyup consumes the key.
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
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if afterFirstLayout never completed. A stale instance that is no
        // longer current must not raise pause events either.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is the activity's isFinishing flag. It is true when the activity is closing,
        // as with Back or Finish, and false for rotation or when another activity covers this one.
        BA.LogInfo("** Activity (facturas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, static handlers and pending ResumeMessages treat the activity as gone
        // until onResume or onCreate sets mostCurrent again.
        mostCurrent = null;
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
        	// Resume is posted rather than raised directly, so it runs after the current lifecycle
        	// callback returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly. It raises activity_resume only if that same instance is still
      * current when the message runs, so a pause or replacement in between cancels it.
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
            BA.LogInfo("** Activity (facturas) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Result intents are forwarded to processBA before the hook runs. The hook receives only
		// the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which _globals below handles to create the view wrappers and
		// reset _l_indice.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event per permission. A grant result of 0, which is
		// PackageManager.PERMISSION_GRANTED, gives true, and any other value gives false. The
		// event goes through the cross-thread path.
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
     * Calls initializeProcessGlobals on the package's main class by reflection. Any failure is
     * rethrown unchecked, which aborts activity creation.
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
 * The list of invoices and the client label. Both are recreated in _globals, and the code below
 * reads their views after LoadLayout.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _ltvpedidos = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcliente = null;
/**
 * References to other modules of the program. The handlers below reach shared settings and
 * databases through _main, layout scaling through _scale and formatting helpers through _general.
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
 * Runs from afterFirstLayout before the first resume, so the list itself is filled later by
 * activity_resume. This method sets the screen orientation, loads the layout, fills the client
 * label and builds the menu.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_ph = new anywheresoftware.b4a.phone.Phone();
// small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_ph.SetScreenOrientation(processBA,(int) (1));
 }else {
_ph.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("Facturas",mostCurrent.activityBA);
// The label is scaled only when the activity height is not 282. The scale factor comes from
// _main._g_escala, and a non-numeric value makes parseDouble throw.
if (mostCurrent._activity.getHeight()!=282) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbcliente.getObject()))));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Facturas"));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up the selected client. The label shows its trimmed code, its name and its address on
// three lines, or stays empty when no row matches.
_cur.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery(("SELECT * FROM clientes WHERE cliid = '"+mostCurrent._main._g_clienteseleccionado+"'"))));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence("Código: "+_cur.GetString("clicod").trim()+"\n"+_cur.GetString("cliraz")+"\n"+_cur.GetString("clidir")));
try { 
// The sales objective box appears only for values above 0. An exception here, such as a missing
// column, is recorded through setLastException and ignored, so creation continues.
if (_cur.GetDouble("cliobjetivo")>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Objetivo de Venta: $ "+BA.NumberToString(_cur.GetDouble("cliobjetivo"))),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 } 
       catch (Exception e79) {
			processBA.setLastException(e79); };
 }else {
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(""));
 };
_cur.Close();
// Menu order is Detalle, then optionally Imprimir, then Volver. Imprimir is added only when the
// printer connection is "BLUETOOTH" and _g_frmfaccod is non-empty.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Detalle"),"mnuDetalle");
if ((mostCurrent._main._g_prncon).equals("BLUETOOTH") && (mostCurrent._main._g_frmfaccod).equals("") == false) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Imprimir"),"mnuImprimir");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
// The list fills the full width minus 10 pixels and is pinned to the left edge.
mostCurrent._ltvpedidos.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10);
// The height is the space below the list's top minus a 10 dip margin multiplied by the scale
// factor. The multiplication binds first. For example, with height 800, top 150, 10 dip equal to
// 20 px and a factor of 1, the height is 800 - 150 - 20 = 630.
mostCurrent._ltvpedidos.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvpedidos.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvpedidos.setLeft((int) (0));
mostCurrent._ltvpedidos.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The list, its scrolling background and the activity share one background colour taken from the
// RGB components in _main.
mostCurrent._ltvpedidos.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvpedidos.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Back finishes the activity and returns false. Menu returns true, so the key is consumed. Every
 * other key returns false and gets the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else 
{ 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }};
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, including just after create and when returning from the print screen. The
 * list is therefore reloaded each time the activity comes back into view.
 */
public static String  _activity_resume() throws Exception{
_cargarfacturas();
return "";
}
/**
 * Rebuilds the list from the movements database for the current user and the selected client,
 * sorted by letter, branch and number. Each invoice adds two entries, both carrying its facid as a
 * string value. Invoice k therefore occupies positions 2k and 2k+1, so tapping either entry
 * selects the same invoice.
 */
public static String  _cargarfacturas() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpfacturaa = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpfacturab = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpfacturaaanu = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpfacturabanu = null;
int _i = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bmpfacturaa = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpfacturab = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpfacturaaanu = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpfacturabanu = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Four images are loaded from assets. The choice depends on whether the letter is "A" and whether
// the invoice is annulled.
_bmpfacturaa.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"facturaa.png");
_bmpfacturab.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"facturab.png");
_bmpfacturaaanu.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"facturaaanu.png");
_bmpfacturabanu.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"facturabanu.png");
// Both entry kinds share these settings: a 90 dip item height, 17-point bold white text, and text
// aligned to the bottom.
mostCurrent._ltvpedidos.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvpedidos.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// Clearing first keeps repeated resumes from appending duplicate entries.
mostCurrent._ltvpedidos.Clear();
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery(("SELECT * FROM facturas WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND cliid = '"+mostCurrent._main._g_clienteseleccionado+"' ORDER BY facletra, facsuc, facnum"))));
if (_cur.getRowCount()>0) { 
{
final int step23 = 1;
final int limit23 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit23 ;_i = _i + step23 ) {
_cur.setPosition(_i);
// The summary line holds the letter, the branch padded by _zeropad to width 4, a dash, the number
// padded to width 8, the first 23 characters of lisdes followed by "...", and the date. Branch and
// number are parsed with Double.parseDouble and truncated to int, so a non-numeric value throws.
mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence(_cur.GetString("facletra")+mostCurrent._general._zeropad(mostCurrent.activityBA,(int) (Double.parseDouble(_cur.GetString("facsuc"))),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,(int) (Double.parseDouble(_cur.GetString("facnum"))),(int) (8))+"\n"+mostCurrent._general._leftchars(mostCurrent.activityBA,_cur.GetString("lisdes"),(long) (23))+"...\nFecha: "+_cur.GetString("facfec")),(Object)(_cur.GetString("facid")));
// facanu equal to 1 marks an annulled invoice, which gets the "(ANULADA)" suffix and the annulled
// image. Any letter other than "A", for example "C", uses the B image. An invoice with facanu 0
// and letter "B" shows facturab.png.
if (_cur.GetInt("facanu")==1) { 
if ((_cur.GetString("facletra")).equals("A")) { 
// The total is rounded to _main._g_decimales places before it is shown.
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cur.GetDouble("factot"),mostCurrent._main._g_decimales))+" (ANULADA)"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmpfacturaaanu.getObject()),(Object)(_cur.GetString("facid")));
 }else {
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cur.GetDouble("factot"),mostCurrent._main._g_decimales))+" (ANULADA)"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmpfacturabanu.getObject()),(Object)(_cur.GetString("facid")));
 };
 }else {
if ((_cur.GetString("facletra")).equals("A")) { 
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cur.GetDouble("factot"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmpfacturaa.getObject()),(Object)(_cur.GetString("facid")));
 }else {
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cur.GetDouble("factot"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmpfacturab.getObject()),(Object)(_cur.GetString("facid")));
 };
 };
 }
};
 }else {
// -1 marks the placeholder entry that has no invoice behind it
mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence("No existen facturas."),(Object)(-1));
 };
_cur.Close();
// Scrolls back to the first entry after every reload.
mostCurrent._ltvpedidos.SetSelection((int) (0));
return "";
}
/**
 * Runs before activity_create. It gives the layout fresh list and label wrappers and resets the
 * selected position to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._ltvpedidos = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lbcliente = new anywheresoftware.b4a.objects.LabelWrapper();
_l_indice = 0;
return "";
}
/**
 * Only the position is stored here. The menu that opens acts on it. If the menu is opened without
 * a tap, _l_indice keeps its previous value, or 0 after _globals.
 */
public static String  _ltvpedidos_itemclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _ltvpedidos_itemlongclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _mnudetalle_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _cadena = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cadena = "";
// The placeholder's value is the Integer -1, so equals(-1) is true only for it. Real entries carry
// facid as a String, which never equals an Integer, so they pass.
if ((mostCurrent._ltvpedidos.GetItem(_l_indice)).equals(- 1) == false) { 
// The chosen invoice id is published in _main._g_facid before the detail query runs.
mostCurrent._main._g_facid = (int) (BA.ObjectToNumber(mostCurrent._ltvpedidos.GetItem(_l_indice)));
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery(("SELECT * FROM facturas WHERE facid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))))));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
if (_cur.GetInt("facanu")==1) { 
_cadena = "(ANULADA) ";
 };
// Unlike the list, this reads branch and number with GetInt before padding them.
_cadena = _cadena+"Número: "+_cur.GetString("facletra")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,_cur.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cur.GetInt("facnum"),(int) (8))+"\n";
_cadena = _cadena+"Cliente: ("+_cur.GetString("clicod").trim()+") "+_cur.GetString("cliraz").trim()+"\n";
_cadena = _cadena+"Fecha: "+_cur.GetString("facfec")+"\n";
_cadena = _cadena+"Cond.IVA: "+_cur.GetString("ivades")+"\n";
_cadena = _cadena+"Neto: "+BA.NumberToString(_cur.GetDouble("facneto"))+"\n";
_cadena = _cadena+"Exento: "+BA.NumberToString(_cur.GetDouble("facexento"))+"\n";
_cadena = _cadena+"Descuento ("+BA.NumberToString(_cur.GetDouble("facdespor"))+"%): "+BA.NumberToString(_cur.GetDouble("facdesimp"))+"\n";
_cadena = _cadena+"IVA "+BA.NumberToString(_cur.GetDouble("facivapor"))+"%: "+BA.NumberToString(_cur.GetDouble("faciva"))+"\n";
_cadena = _cadena+"ADI "+BA.NumberToString(_cur.GetDouble("facadipor"))+"%: "+BA.NumberToString(_cur.GetDouble("facadi"))+"\n";
_cadena = _cadena+"Impuestos: "+BA.NumberToString(_cur.GetDouble("facimpuestos"))+"\n";
// When _g_calcigporpro is "SI", both IIBB lines omit the percentage and show only the amount.
// Otherwise they show both the percentage and the amount.
if ((mostCurrent._main._g_calcigporpro).equals("SI")) { 
_cadena = _cadena+"Percep. IIBB: "+BA.NumberToString(_cur.GetDouble("facib"))+"\n";
 }else {
_cadena = _cadena+"Percep. IIBB "+BA.NumberToString(_cur.GetDouble("facibpor"))+"%: "+BA.NumberToString(_cur.GetDouble("facib"))+"\n";
 };
if ((mostCurrent._main._g_calcigporpro).equals("SI")) { 
_cadena = _cadena+"Percep. IIBB(2): "+BA.NumberToString(_cur.GetDouble("facib2"))+"\n";
 }else {
_cadena = _cadena+"Percep. IIBB(2) "+BA.NumberToString(_cur.GetDouble("facibpor2"))+"%: "+BA.NumberToString(_cur.GetDouble("facib2"))+"\n";
 };
_cadena = _cadena+"Imp.Municipal "+BA.NumberToString(_cur.GetDouble("facpormunicipal"))+"%: "+BA.NumberToString(_cur.GetDouble("facimpmunicipal"))+"\n";
// The IVA perception line is added only when _g_percepiva is "SI". A failure here, such as a
// missing column, is recorded and skipped, and the rest of the text is still shown.
if ((mostCurrent._main._g_percepiva).equals("SI")) { 
try { 
_cadena = _cadena+"Percep.IVA "+BA.NumberToString(_cur.GetDouble("percepivapor"))+"%: "+BA.NumberToString(_cur.GetDouble("percepiva"))+"\n";
 } 
       catch (Exception e30) {
			processBA.setLastException(e30); };
 };
_cadena = _cadena+"TOTAL: "+BA.NumberToString(_cur.GetDouble("factot"));
_cur.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_cadena),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// When no row matches the id, the cursor is closed and nothing is shown.
_cur.Close();
 };
 };
return "";
}
/**
 * Applies the same placeholder guard and sets _main._g_facid, so it holds the chosen id when
 * prnfacturas starts. An annulled invoice shows a message instead of opening the print screen. The
 * cursor is closed on every path before the message box or the activity start.
 */
public static String  _mnuimprimir_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ts = null;
_ts = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((mostCurrent._ltvpedidos.GetItem(_l_indice)).equals(- 1) == false) { 
mostCurrent._main._g_facid = (int) (BA.ObjectToNumber(mostCurrent._ltvpedidos.GetItem(_l_indice)));
_ts.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery(("SELECT * FROM facturas WHERE facid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))))));
if (_ts.getRowCount()>0) { 
_ts.setPosition((int) (0));
if (_ts.GetInt("facanu")==1) { 
_ts.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La factura se encuentra anulada y no puede ser impresa."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_ts.Close();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("prnfacturas"));
 };
 }else {
_ts.Close();
 };
 };
return "";
}
/**
 * Finishing the activity leads to a pause with UserClosed set to true.
 */
public static String  _mnuvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
