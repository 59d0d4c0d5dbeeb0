/*
 * Runs the screen where one product and its quantity are chosen for a line of the temporary order
 * table ocargasdetalletmp. It either adds a new line or edits the line whose proid is already in
 * main._g_proid. Android lifecycle callbacks hand off to the BA runtime, which calls the lowercase
 * handler methods (such as _activity_create, _btnconfirmar_click and _myzx_result) by event name;
 * activity_create and the first activity_resume wait until a layout poll sees the view measured. A
 * typed code, a barcode scan or a preset g_proid all lead to _buscarproducto, which fills the form
 * and the shared main fields. All handlers are static and reach the views through mostCurrent, so
 * they act on whichever instance is current; confirming writes the line, then clears the form for
 * another product or finishes.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

@SuppressWarnings("deprecation")
public class ordenes3 extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground: set in onCreate and onResume, set to null in onPause, and read
	 * by every static handler below to reach views and activityBA.
	 */
	public static ordenes3 mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a nonzero width; onCreate resets it so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process runs; that event receives it and it is
	 * then cleared, so later recreations pass false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime shared by all instances of this screen; built only by the first
	 * onCreate, then used for every event raise and hook.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this layout; it stays null until afterFirstLayout, and
	 * onResume uses that null to tell the first resume from later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu adds nothing and
     * returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of subExists("activity_keypress"); it is null until the first key press, so
     * the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Set before anything else so the layout poll and the static handlers refer to this new
		// instance.
		mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the handler table from
        // this class and sets the device scale; later instances reuse it and finish any instance
        // left from an earlier pause that is not this one.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ordenes3");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ordenes3).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout raises activity_resume, so events are not treated as
        // coming from a running screen before then.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
        // Drops the link to the previous instance's BA; afterFirstLayout stores a weak reference
        // to the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted only when startFromActivity returns true; if it returns false,
        // nothing in this method starts the poll.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a nonzero width, then copies the
	 * measured height and width into the layout params and runs afterFirstLayout once. It quits
	 * early when layout has already been handled or no instance is current, for example after
	 * onPause set mostCurrent to null.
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
	 * Builds the per-instance BA and the activity wrapper, initializes main's process globals and
	 * this module's globals, raises activity_create with isFirst, then marks the screen running
	 * and raises activity_resume. Runs only for the current instance, so a stale poll from an
	 * older instance does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ordenes3");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode only: SHELL is raised on the first run, then CREATE with this instance's
        // objects, and the activity wrapper is rebound afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.ordenes3", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // main's process globals come first and this module's globals second; both must be ready
        // before activity_create, which reads main fields and the view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ordenes3) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// While activity_create runs, mostCurrent can change (onPause sets it to null); in that
		// case the resume step is skipped, and a later onResume posts it through ResumeMessage.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ordenes3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later; a failure is only
        // printed and the menu stays as it was.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items before the options menu is built; items are shown in the order they were
	 * added.
	 */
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
		for (B4AMenuItem bmi : menuItems) {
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
     public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
       // The event is raised only when a handler exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Raises the item's click event from the UI thread and passes the item title as the sender; it
     * always reports the click as handled.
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
     * Class object of this screen, used by callers that start or identify it.
     */
    public static Class<?> getObject() {
		return ordenes3.class;
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
    	if (onKeySubExist == null)
    		onKeySubExist = processBA.subExists("activity_keypress");
    	if (onKeySubExist) {
    		if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
    				android.os.Build.VERSION.SDK_INT >= 18) {
    			HandleKeyDelayed hkd = new HandleKeyDelayed();
    			hkd.keyCode = keyCode;
    			BA.handler.post(hkd);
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
	 @Override	
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Runs after the onkeyup hook; when an activity_keyup handler exists, a null or true
        // result consumes the key and false lets the default handling run.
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
		// Stores the new intent so later getIntent calls return it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before first layout there is no activity wrapper, so only the super call runs.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ordenes3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing it here keeps a later onCreate from calling finish on a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { 
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume step that holds the instance weakly; it does nothing if a different instance
     * became current, or none, between posting and running.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			ordenes3 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (ordenes3) Resume **");
            // Checked again after the log line so activity_resume goes only to the instance that
            // is still current.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The runtime handles the result first, then the hook receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which creates the view wrappers and resets the static
		// fields of this screen.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// One activity_permissionresult event per permission, each with the name and whether its
		// result equals 0 (PackageManager.PERMISSION_GRANTED). The events are raised from any
		// thread.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

    public static void initializeProcessGlobals() {
             // Calls main.initializeProcessGlobals by reflection through the package name; any
             // failure is rethrown unchecked and stops screen creation.
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View and helper wrappers of this screen; _globals creates them empty before activity_create
 * loads the "ordenes3" layout.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbbuscar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edbuscar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirmar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvolver = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbprodes = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edcantidad = null;
/**
 * Keyboard helper; its custom filters limit which characters edBuscar and edCantidad accept.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlqr = null;
/**
 * Barcode scanner; each BeginScan call here uses the event prefix "myzx", so results arrive in
 * _myzx_result.
 */
public ice.zxing.b4aZXingLib _scanner = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcantidad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbstock = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Holds the shared g_* settings and both database connections: _sql for the productos and stock
 * tables, and _sqlmovimientos for ocargasdetalletmp.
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
 * Keyboard mode of edBuscar: 0 uses the letters-and-digits filter, 1 uses the digits-only filter;
 * the long click on lbBuscar toggles it.
 */
public static int _l_teclado = 0;
/**
 * Decimals used when rounding the quantity; 0 for products that cannot be split, otherwise
 * main._g_decimalescant.
 */
public static int _l_decimalescant = 0;
/**
 * profraccion of the loaded product; 0 means the quantity is kept whole. Reset to 0 whenever the
 * form is cleared.
 */
public static int _l_itemfraccionable = 0;
/**
 * Sets orientation and scale, loads the layout and applies the keyboard filters, then picks the
 * mode from main._g_nuevoitem. With 1 it adds a new line, loading a preset g_proid right away or
 * waiting for a code or scan. With any other value it loads the existing line for g_proid from
 * ocargasdetalletmp together with its catalog row, and locks the product so only the quantity can
 * change.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _coc = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cproductos = null;
_p = new anywheresoftware.b4a.phone.Phone();
// Screens under size 6 get orientation 1; larger ones pass -1.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_p.SetScreenOrientation(processBA,(int) (1));
 }else {
_p.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("ordenes3",mostCurrent.activityBA);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
// Scaling is skipped when the activity height is exactly 282. For example, with g_escala "1.5" and
// a screen of 9 inches or more, the new scale is 1.5 * 2.8 = 4.2. Below 9 it stays 1.5.
if (mostCurrent._activity.getHeight()!=282) { 
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double) (Double.parseDouble(mostCurrent._main._g_escala)*2.8));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double) (Double.parseDouble(mostCurrent._main._g_escala)));
 };
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Producto"));
mostCurrent._ime.Initialize("Teclado");
// With g_clavealfanumerica "SI", the code field accepts digits, '.', '-', '/' and lowercase
// letters including ñ; otherwise it accepts digits only.
if ((mostCurrent._main._g_clavealfanumerica).equals("SI")) { 
_l_teclado = (int) (0);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (1),"0123456789.-/abcdefghijklmn"+"ñ"+"opqrstuvwxyz");
 }else {
_l_teclado = (int) (1);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (2),"0123456789");
 };
// The quantity field starts out allowing a decimal point; this is narrowed once the product's
// profraccion is known.
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edcantidad.getObject()),(int) (12290),"0123456789.");
mostCurrent._edbuscar.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edcantidad.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
_l_decimalescant = mostCurrent._main._g_decimalescant;
if (mostCurrent._main._g_nuevoitem==1) { 
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlqr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// A preset g_proid skips typing: the code field is locked and _buscarproducto loads that product,
// which also rejects it if it is already in the temporary table.
if ((mostCurrent._main._g_proid).equals("") == false) { 
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_buscarproducto();
mostCurrent._edcantidad.SelectAll();
mostCurrent._edcantidad.RequestFocus();
 }else {
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.RequestFocus();
// When g_ventaspdaclectorprio is "SI", the camera scanner opens as soon as the empty form is
// shown.
if ((mostCurrent._main._g_ventaspdaclectorprio).equals("SI")) { 
mostCurrent._scanner.BeginScan(mostCurrent.activityBA,"myzx");
 };
 };
 }else {
_coc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cproductos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Edit mode needs the product both in ocargasdetalletmp (for the code, description and saved
// quantity) and in productos (for categories, profraccion and stock); if either is missing, a
// message is shown and the method returns early.
_coc.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM ocargasdetalletmp WHERE proid = ?",new String[] {mostCurrent._main._g_proid}));
if (_coc.getRowCount()>0) { 
_coc.setPosition((int) (0));
 }else {
_coc.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto no se encuentra en la base de datos."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
// Returns the text form of False without filling the form; the screen stays open with empty
// fields.
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
_cproductos.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {mostCurrent._main._g_proid}));
if (_cproductos.getRowCount()>0) { 
_cproductos.setPosition((int) (0));
 }else {
_cproductos.Close();
_coc.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto no se encuentra en la base de datos."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
// marid, rubid and subrubid are stored as text and go through parseDouble before the int cast, so
// a value such as "12.0" becomes 12.
mostCurrent._main._g_proid = _cproductos.GetString("proid");
mostCurrent._main._g_marid = (int) (Double.parseDouble(_cproductos.GetString("marid")));
mostCurrent._main._g_rubid = (int) (Double.parseDouble(_cproductos.GetString("rubid")));
mostCurrent._main._g_subrubid = (int) (Double.parseDouble(_cproductos.GetString("subrubid")));
// Non-fractionable products (0) get a digits-only quantity filter and 0 decimals; any other value
// allows a point and uses g_decimalescant.
_l_itemfraccionable = _cproductos.GetInt("profraccion");
if (_l_itemfraccionable==0) { 
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edcantidad.getObject()),(int) (12290),"0123456789");
_l_decimalescant = (int) (0);
 }else {
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edcantidad.getObject()),(int) (12290),"0123456789.");
_l_decimalescant = mostCurrent._main._g_decimalescant;
 };
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(_coc.GetString("procod")));
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(_coc.GetString("prodes").trim()));
// The saved quantity is shown rounded; for example, 2.456 with 2 decimals shows 2.46, and with 0
// decimals it shows 2.
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_coc.GetDouble("ocdetcan"),_l_decimalescant)));
_mostrarstock(mostCurrent._main._g_proid,_cproductos.GetDouble("prostock"));
// Code entry and the scan panel are disabled, so in edit mode only the quantity of this line can
// change.
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlqr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edcantidad.SelectAll();
mostCurrent._edcantidad.RequestFocus();
_cproductos.Close();
_coc.Close();
 };
return "";
}
/**
 * Back returns true, and HandleKeyDelayed treats true as handled, so the Back key never closes
 * this screen; btnVolver is the way out.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnconfirmar_click() throws Exception{
// Validates the form, then inserts a new line (add mode) or updates the quantity of the g_proid
// line (edit mode) in ocargasdetalletmp. After saving, it clears the product fields in main and on
// the form. In add mode with g_nuevoitembuscar 0 it stays ready for the next product; otherwise it
// finishes the screen.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cod = null;
_cod = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Both the code and the description must be filled; the description is set only by a successful
// lookup, so a code typed without searching is rejected.
if ((mostCurrent._edbuscar.getText().trim()).equals("") || (mostCurrent._lbprodes.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar un producto"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.RequestFocus();
 }else {
// The item limit is checked before adding a new line. For example, with g_cantitemsoc 20 and 20
// lines already counted, a 21st is refused.
if (mostCurrent._main._g_nuevoitem==1 && mostCurrent._main._g_cantidaddeitems>=mostCurrent._main._g_cantitemsoc) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se pueden agregar más items, solo se permiten "+BA.NumberToString(mostCurrent._main._g_cantitemsoc)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Non-fractionable quantities are floored to a whole number; for example, "2.7" becomes 2 and is
// written back as the text the save uses.
if (_l_itemfraccionable==0) { 
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(mostCurrent._edcantidad.getText())),(int) (0))));
 };
// When g_validarcantidad is above 0 and the quantity exceeds it, only a warning is shown and
// saving continues; for example, with limit 50, entering 60 warns but is still saved.
if (mostCurrent._main._g_validarcantidad>0) { 
if (Double.parseDouble(mostCurrent._edcantidad.getText())>mostCurrent._main._g_validarcantidad) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Chequear cantidad: "+mostCurrent._edcantidad.getText()),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 };
// Quantities above 100000 are refused outright: the field is reset to 0 and refocused, and nothing
// is saved.
if (Double.parseDouble(mostCurrent._edcantidad.getText())>100000) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cantidad incorrecta superior a 100000."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edcantidad.RequestFocus();
mostCurrent._edcantidad.SelectAll();
 }else {
if (mostCurrent._main._g_nuevoitem==1) { 
// The new line is built from the catalog row found by the upper-cased code; if no row matches,
// nothing is inserted and the counters stay the same, but the form is still cleared.
_cod.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE procod = ?",new String[] {mostCurrent._edbuscar.getText().toUpperCase()}));
if (_cod.getRowCount()>0) { 
_cod.setPosition((int) (0));
// g_indice is incremented before the insert and becomes the ocid; for example, with g_indice 4 the
// new line gets ocid 5 and g_cantidaddeitems goes up by one.
mostCurrent._main._g_indice = (int) (mostCurrent._main._g_indice+1);
mostCurrent._main._g_cantidaddeitems = (int) (mostCurrent._main._g_cantidaddeitems+1);
mostCurrent._main._sqlmovimientos.ExecNonQuery2("INSERT INTO ocargasdetalletmp (ocid, proid, procod, prodes, ocdetcan) VALUES ("+BA.NumberToString(mostCurrent._main._g_indice)+",?,?,?,"+mostCurrent._edcantidad.getText()+")",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_cod.GetString("proid"),_cod.GetString("procod"),_cod.GetString("prodes")}));
 };
_cod.Close();
 }else {
// Edit mode changes only ocdetcan of the line whose proid is in g_proid.
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE ocargasdetalletmp SET ocdetcan = "+mostCurrent._edcantidad.getText()+" WHERE proid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._main._g_proid}));
 };
// Clearing g_proid and the category ids here means the next screen or search does not reuse this
// product.
mostCurrent._main._g_proid = "";
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_itemfraccionable = (int) (0);
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Only add mode with g_nuevoitembuscar 0 keeps the screen open for another product, reopening the
// scanner when g_ventaspdaclectorprio is "SI"; every other case closes the screen.
if (mostCurrent._main._g_nuevoitembuscar==0 && mostCurrent._main._g_nuevoitem==1) { 
mostCurrent._edbuscar.RequestFocus();
if ((mostCurrent._main._g_ventaspdaclectorprio).equals("SI")) { 
mostCurrent._scanner.BeginScan(mostCurrent.activityBA,"myzx");
 };
 }else {
mostCurrent._activity.Finish();
 };
 };
 };
 };
return "";
}
public static String  _btnvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Looks up the product by g_proid when it is set, otherwise by the upper-cased text of edBuscar.
 * It refuses products already in ocargasdetalletmp and those missing from productos, clearing the
 * form in both cases. On success it fills main's product fields and the form and sets the quantity
 * to 1.
 */
public static String  _buscarproducto() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cod = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cprod = null;
// Restores the code filter from g_clavealfanumerica, undoing any toggle made by the long click.
if ((mostCurrent._main._g_clavealfanumerica).equals("SI")) { 
_l_teclado = (int) (0);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (1),"0123456789.-/abcdefghijklmn"+"ñ"+"opqrstuvwxyz");
 }else {
_l_teclado = (int) (1);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (2),"0123456789");
 };
_cod = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cprod = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Clears the category ids, decimals, fraction flag and stock label first, so a failed lookup
// leaves no values from an earlier product.
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_decimalescant = mostCurrent._main._g_decimalescant;
_l_itemfraccionable = (int) (0);
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
if ((mostCurrent._main._g_proid).equals("")) { 
_cod.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM ocargasdetalletmp WHERE procod = ?",new String[] {mostCurrent._edbuscar.getText().toUpperCase()}));
 }else {
_cod.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM ocargasdetalletmp WHERE proid = ?",new String[] {mostCurrent._main._g_proid}));
 };
// A product may appear only once in the temporary table; a match clears the form and reopens the
// code field.
if (_cod.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_cod.Close();
mostCurrent._main._g_proid = "";
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_itemfraccionable = (int) (0);
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.RequestFocus();
 }else {
_cod.Close();
if ((mostCurrent._main._g_proid).equals("")) { 
_cod.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE procod = ?",new String[] {mostCurrent._edbuscar.getText().toUpperCase()}));
 }else {
_cod.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {mostCurrent._main._g_proid}));
 };
if (_cod.getRowCount()>0) { 
_cod.setPosition((int) (0));
// After a code search this sets g_proid from the catalog, which the confirm and stock steps then
// use.
mostCurrent._main._g_proid = _cod.GetString("proid");
mostCurrent._main._g_marid = (int) (Double.parseDouble(_cod.GetString("marid")));
mostCurrent._main._g_rubid = (int) (Double.parseDouble(_cod.GetString("rubid")));
mostCurrent._main._g_subrubid = (int) (Double.parseDouble(_cod.GetString("subrubid")));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(_cod.GetString("procod")));
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(_cod.GetString("prodes").trim()));
_l_itemfraccionable = _cod.GetInt("profraccion");
if (_l_itemfraccionable==0) { 
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edcantidad.getObject()),(int) (12290),"0123456789");
_l_decimalescant = (int) (0);
 }else {
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edcantidad.getObject()),(int) (12290),"0123456789.");
_l_decimalescant = mostCurrent._main._g_decimalescant;
 };
_mostrarstock(mostCurrent._main._g_proid,_cod.GetDouble("prostock"));
// A found product starts with quantity 1, selected so typing replaces it.
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(1));
mostCurrent._edcantidad.SelectAll();
mostCurrent._edcantidad.RequestFocus();
 }else {
// An unknown code clears g_proid and the form and returns focus to the code field.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto no existe."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._main._g_proid = "";
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_itemfraccionable = (int) (0);
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.RequestFocus();
 };
_cod.Close();
 };
return "";
}
/**
 * g_proid is cleared so _buscarproducto searches by the typed code, and the field is disabled
 * while the lookup runs.
 */
public static String  _edbuscar_enterpressed() throws Exception{
mostCurrent._main._g_proid = "";
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_buscarproducto();
return "";
}
public static String  _edbuscar_focuschanged(boolean _hasfocus) throws Exception{
// Gaining focus shows the keyboard; losing it hides the keyboard and moves focus to the quantity,
// and DoEvents lets those UI changes be processed.
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edbuscar.getObject()));
 }else {
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._edcantidad.SelectAll();
mostCurrent._edcantidad.RequestFocus();
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
return "";
}
public static String  _edcantidad_focuschanged(boolean _hasfocus) throws Exception{
// Only gaining focus is handled; the keyboard is shown for the quantity field.
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edcantidad.getObject()));
 };
return "";
}
/**
 * Keeps at most one decimal point in the quantity field. Text starting with ".." is replaced by 1
 * rounded to the current decimals. Any other text with two or more points, or text that is empty
 * or only ".", is replaced by the previous value read as a number. Each setText call fires this
 * handler again, and the new text then passes the checks.
 */
public static String  _edcantidad_textchanged(String _old,String _new) throws Exception{
int _cant = 0;
int _i = 0;
if ((_new.trim()).equals("") == false && (_new.trim()).equals(".") == false) { 
// For example, "..5" becomes 1 shown with _l_decimalescant decimals, and the cursor moves to the
// end.
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_new,(long) (2))).equals("..")) { 
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(1,_l_decimalescant)));
mostCurrent._edcantidad.setSelectionStart(mostCurrent._edcantidad.getText().length());
 }else {
_cant = 0;
_cant = (int) (0);
// count the decimal points typed so far
{
final int step4 = 1;
final int limit4 = _new.length();
_i = (int) (1) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
if ((_new.substring((int) (_i-1),_i)).equals(".")) { 
_cant = (int) (_cant+1);};
 }
};
// For example, typing "1.2." gives two points, so the field goes back to the previous text "1.2"
// read as a number.
if (_cant>1) { 
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(1*(double)(Double.parseDouble(_old))));
mostCurrent._edcantidad.setSelectionStart(mostCurrent._edcantidad.getText().length());
 };
 };
 }else {
// An empty field or a lone "." goes back to the previous value, so the field is not left without a
// number.
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(1*(double)(Double.parseDouble(_old))));
mostCurrent._edcantidad.setSelectionStart(mostCurrent._edcantidad.getText().length());
 };
return "";
}
// shows the product's stock in lbStock, from the local stock table or from general when invoicing or immediate delivery is active
public static String  _mostrarstock(String _proid,double _stock) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cstock = null;
// Without invoicing or immediate delivery, the local stock table is used and the argument is only
// the fallback; with either active, general._getavailablestock supplies the figure and the
// argument is ignored.
if ((mostCurrent._main._g_facturacion).equals("SI") == false && (mostCurrent._main._g_prontaentrega).equals("SI") == false) { 
_cstock = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cstock.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM stock WHERE proid = ?",new String[] {_proid}));
if (_cstock.getRowCount()>0) { 
_cstock.setPosition((int) (0));
// A row in the stock table overrides the catalog prostock passed in; without a row the passed
// value is used.
_stock = _cstock.GetDouble("stkcantidad");
 };
_cstock.Close();
// Negative stock is shown as 0; for example, -3 becomes 0 and shows "Stock: NO" or "Stock: 0".
if (_stock<0) { 
_stock = 0;
 };
// With g_stocksino "SI", only whether stock is positive is shown; for example, 5 shows "Stock:
// SI".
if ((mostCurrent._main._g_stocksino).equals("SI")) { 
if (_stock<=0) { 
mostCurrent._lbstock.setText(BA.ObjectToCharSequence("Stock: NO"));
 }else {
mostCurrent._lbstock.setText(BA.ObjectToCharSequence("Stock: SI"));
 };
 }else {
mostCurrent._lbstock.setText(BA.ObjectToCharSequence("Stock: "+BA.NumberToString(_stock)));
 };
 }else {
mostCurrent._lbstock.setText(BA.ObjectToCharSequence("Stock: "+BA.NumberToString(mostCurrent._general._getavailablestock(mostCurrent.activityBA,_proid))));
 };
return "";
}
/**
 * Creates fresh view wrappers and resets the three static fields to 0 for each new instance; it
 * runs before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._lbbuscar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edbuscar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnconfirmar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbprodes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edcantidad = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._pnlqr = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scanner = new ice.zxing.b4aZXingLib();
mostCurrent._lbcantidad = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbstock = new anywheresoftware.b4a.objects.LabelWrapper();
_l_teclado = 0;
_l_teclado = (int) (0);
_l_decimalescant = 0;
_l_itemfraccionable = 0;
_l_itemfraccionable = (int) (0);
return "";
}
public static String  _lbbuscar_click() throws Exception{
// Only in add mode with g_nuevoitembuscar 0 does a tap clear the current product and reopen the
// code field, with the filter restored from g_clavealfanumerica.
if (mostCurrent._main._g_nuevoitembuscar==0 && mostCurrent._main._g_nuevoitem==1) { 
if ((mostCurrent._main._g_clavealfanumerica).equals("SI")) { 
_l_teclado = (int) (0);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (1),"0123456789.-/abcdefghijklmn"+"ñ"+"opqrstuvwxyz");
 }else {
_l_teclado = (int) (1);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (2),"0123456789");
 };
mostCurrent._main._g_proid = "";
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_itemfraccionable = (int) (0);
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.RequestFocus();
 };
return "";
}
public static String  _lbbuscar_longclick() throws Exception{
// Toggles edBuscar between the digits-only and the letters-and-digits filter in any mode, then
// clears the product only in add mode with g_nuevoitembuscar 0.
if (_l_teclado==0) { 
_l_teclado = (int) (1);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (2),"0123456789");
 }else {
_l_teclado = (int) (0);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (1),"0123456789.-/abcdefghijklmn"+"ñ"+"opqrstuvwxyz");
 };
if (mostCurrent._main._g_nuevoitembuscar==0 && mostCurrent._main._g_nuevoitem==1) { 
mostCurrent._main._g_proid = "";
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_itemfraccionable = (int) (0);
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.RequestFocus();
 };
return "";
}
public static String  _lbcantidad_click() throws Exception{
// Tapping the quantity label focuses the field, selects its text and shows the keyboard.
mostCurrent._edcantidad.RequestFocus();
mostCurrent._edcantidad.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edcantidad.getObject()));
return "";
}
public static String  _lbprodes_click() throws Exception{
// Shows the full description in a dialog, only when a product is loaded.
if ((mostCurrent._lbprodes.getText().trim()).equals("") == false && (mostCurrent._main._g_proid).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lbprodes.getText()),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
public static String  _lbstock_click() throws Exception{
return "";
}
/**
 * Scanner result: the trimmed, upper-cased contents are matched against both procod and
 * probarcode. A match sets g_proid and goes through _buscarproducto, which also checks for
 * duplicates. No match shows a toast and starts a new scan. Any exception is stored in the runtime
 * instead of being thrown.
 */
public static String  _myzx_result(String _success,String _contents) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
try {
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE procod = ? OR probarcode = ?",new String[] {_contents.trim().toUpperCase(),_contents.trim().toUpperCase()}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._main._g_proid = _c.GetString("proid");
_buscarproducto();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El producto código: "+_contents+" no existe."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scanner.BeginScan(mostCurrent.activityBA,"myzx");
 };
_c.Close();
} 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
public static String  _pnlqr_click() throws Exception{
// Tapping the scan panel opens the scanner; the panel is disabled in edit mode.
mostCurrent._scanner.BeginScan(mostCurrent.activityBA,"myzx");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _sppresentacion_itemclick(int _position,Object _value) throws Exception{
return "";
}

    /**
     * Passes a key to the activity_keypress handler, either posted or called directly. A null or
     * true result consumes the key. A false result for Back finishes the screen, and any other
     * false lets the default key handling run.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// With this screen's _activity_keypress, Back always returns true, so the finish
			// branch is never reached for it.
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
}
