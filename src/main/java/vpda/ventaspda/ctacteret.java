/*
 * Shows seven per-client stock counts read from the ctacteretornables table and records seven
 * entered quantities as one row of devretornables. The Android lifecycle methods create one shared
 * process BA, wait until the layout has a real size, run _globals and then _activity_create, and
 * forward pause, resume, key, menu and permission events by name to the static underscore
 * handlers. _activity_create fills the fields and, when main's g_nuevoretornable is 0, preloads
 * the devretornables row selected by g_retid. _btnconfirmar_click then validates the quantities
 * and either inserts a new row or updates that one. Every handler reaches its views through the
 * static mostCurrent instance, so they only work while an instance is current.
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
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live at a time; the static fields below hold the process-wide
 * BA and the layout flags so they outlive any single instance.
 */
public class ctacteret extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static handler reads its views
	 * through this reference.
	 */
	public static ctacteret mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout, so afterFirstLayout runs
	 * once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; it is passed as the firsttime
	 * argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created by the first onCreate in the process and reused afterwards; it carries the hooks,
     * the event dispatch and the paused flag.
     */
    public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout; it stays null until then, and onResume relies on
     * that to skip its resume message during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu; stays null
     * when no item was added.
     */
    ArrayList<B4AMenuItem> menuItems;
	
	 /**
	  * Lazily cached answer to whether an activity_keypress handler exists; null means it has not
	  * been looked up yet.
	  */
	 private Boolean onKeySubExist = null;
	    private Boolean onKeyUpSubExist = null; 
		
	public Common __c = null;
	public IME _ime = null;
	/**
	 * Clicking one of the labels lb1 to lb7 focuses the edstk field with the same number.
	 */
	public LabelWrapper _lb1 = null;
	public LabelWrapper _lb2 = null;
	public LabelWrapper _lb3 = null;
	public LabelWrapper _lb4 = null;
	public LabelWrapper _lb5 = null;
	public LabelWrapper _lb6 = null;
	public LabelWrapper _lb7 = null;
	/**
	 * Editable quantities; each accepts digits only, is validated to 0..1000 on confirm and is
	 * stored in the stk column of devretornables with the same number.
	 */
	public EditTextWrapper _edstk1 = null;
	public EditTextWrapper _edstk2 = null;
	public EditTextWrapper _edstk3 = null;
	public EditTextWrapper _edstk4 = null;
	public EditTextWrapper _edstk5 = null;
	public EditTextWrapper _edstk6 = null;
	public EditTextWrapper _edstk7 = null;
	/**
	 * Read-only fields disabled in _activity_create; they show the stk1..stk7 values of the
	 * selected client's ctacteretornables row.
	 */
	public EditTextWrapper _stk1 = null;
	public EditTextWrapper _stk2 = null;
	public EditTextWrapper _stk3 = null;
	public EditTextWrapper _stk4 = null;
	public EditTextWrapper _stk5 = null;
	public EditTextWrapper _stk6 = null;
	public EditTextWrapper _stk7 = null;
	/**
	 * btnconfirmar saves and closes; btnvolver closes without saving.
	 */
	public ButtonWrapper _btnconfirmar = null;
	public ButtonWrapper _btnvolver = null;
	/**
	 * Module references; the shown code uses _main for databases and selection globals and _scale
	 * for screen size and scaling.
	 */
	public dateutils _dateutils = null;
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
	public vpda.ventaspda.gastos1 _gastos1 = null;
	public vpda.ventaspda.numeracionnc _numeracionnc = null;
	public vpda.ventaspda.vernotascredito _vernotascredito = null;
	public vpda.ventaspda.docanteriores _docanteriores = null;
	public vpda.ventaspda.docanterioresdet _docanterioresdet = null;
	public vpda.ventaspda.codautorizacion _codautorizacion = null;
	public vpda.ventaspda.consolidadoxruta _consolidadoxruta = null;
	public vpda.ventaspda.scale _scale = null;
	public vpda.ventaspda.tabhostextras _tabhostextras = null;
	public vpda.ventaspda.signaturecapture _signaturecapture = null;
	public vpda.ventaspda.numeracionremmod _numeracionremmod = null;
	public vpda.ventaspda.code25i _code25i = null;

/**
 * Finds the class named by the package plus ".main" through reflection and calls its static
 * initializeProcessGlobals; any failure, including a missing class or method, is rethrown
 * unchecked and aborts the layout step.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
        		
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is null only on the first creation in the process; that pass also loads this
        // class's handlers and records the display density used when scaling layouts.
        if (processBA == null) {
        	processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ctacteret");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);

        }
        else if (previousOne != null) {
			// A later creation finishes an older instance that paused without finishing, so only
			// one copy stays on screen.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ctacteret).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The old activity BA reference is dropped here; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Views have no size yet inside onCreate, so the work that needs the layout is deferred to
        // this poller.
        WaitForLayout wl = new WaitForLayout();
			
        // wl is posted after 5 ms only when this call returns true; otherwise it was handed to the
        // helper together with the activity.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Reposts itself every 5 ms until the layout reports a nonzero width, then runs
	 * afterFirstLayout once. It stops early when that already happened or when no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the measured size, so later layout passes keep the
            // dimensions that the handlers read.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}
    private void afterFirstLayout() {
        // An instance that was replaced before its layout completed does nothing.
        if (this != mostCurrent)
			return;
		
        activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ctacteret");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for the views this instance creates.
        ViewWrapper.lastId = 0; 
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first creation, CREATE for every one, and
        // the wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.ctacteret", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: _globals must create the view wrappers before _activity_create calls
        // LoadLayout, which binds views into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ctacteret) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with the current isFirst, which is then cleared so later creations
        // receive false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked after activity_create; if another instance became current, this one skips the
		// resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ctacteret) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added
        // during creation appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * The list is created on the first call, so menuItems stays null when no item is ever added.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);             
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
            // A hook that returns true takes over menu building completely.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;		
		// Returning false when no items were added means no options menu is shown.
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
			// Each click raises the item's lowercased event name plus "_click"; for example an
			// event name "Sync" raises "sync_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; every other item falls through to the
    // default handling.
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
    // The hook result is ignored and true is always returned, so the menu is always shown when it
    // exists.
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
       // Focus changes are forwarded only when a handler exists, avoiding an event raise for
       // nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the event name at construction; a click raises it with the item title as sender and
	 * returns true, so the click counts as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	public static Class<?> getObject() {
		return ctacteret.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any handler sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
	    if (onKeySubExist == null)
	    	onKeySubExist = processBA.subExists("activity_keypress");
	    // With an activity_keypress handler, Back on API 18 and later is posted to run afterwards
	    // and reported as handled at once; other keys run directly. Here _activity_keypress
	    // returns True for Back, so runDirectly returns true without finishing and Back never
	    // closes this screen.
	    if (onKeySubExist) {
	    	if (keyCode == KeyEvent.KEYCODE_BACK &&
	    			android.os.Build.VERSION.SDK_INT >= 18) {
	    		HandleKeyDelayed hk = new HandleKeyDelayed();hk.kc = keyCode;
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
	 * Runs the activity_keypress handler either later through run, using kc, or at once through
	 * runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means handled; a false result finishes the activity on Back
			// and leaves other keys to default handling.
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
        // Same pattern as onKeyDown for key releases, but without the delayed path; the handler is
        // called only if it exists.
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
		// Stores the new intent so getIntent returns the latest one instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips everything when creation never finished or another instance is current.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is reported as UserClosed and passed to activity_pause, telling the handler
        // whether the activity is closing or only going to the background.
        BA.LogInfo("** Activity (ctacteret) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// Clearing mostCurrent stops handlers from reaching this instance's views; an instance
		// that is not finishing is remembered so a later onCreate can finish it.
		mostCurrent = null;
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so no destroyed instance is finished again later.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted to run after this callback returns instead of being
        	// raised inline.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance weakly, so a pending message does not keep it in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            ctacteret current = mostCurrent;
			// Does nothing when the instance it was posted for is no longer the current one.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ctacteret) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Hands the result to processBA, then runs the hook with only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals by name.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per requested permission, with its name and whether
        // its grant result equals 0; two permissions give two events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public static java.lang.String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _cursor = null;
SQL.CursorWrapper _cursloc = null;
new Phone();
// Orientation value 1 is set when the reported screen size is below 6, otherwise -1.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
// Binds the layout's views into the wrappers that _globals created.
mostCurrent._activity.LoadLayout("ctacteret",mostCurrent.activityBA);
// Scaling is skipped when the activity height is exactly 282. Otherwise the factor is main's
// g_escala parsed from text, times 2.8 when the screen size is at least 9; for example a g_escala
// of "1.5" gives 4.2 on such screens and 1.5 on others. A g_escala that is not a number makes
// parseDouble throw.
if (mostCurrent._activity.getHeight()!=282) { 
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,2.8*(double)(Double.parseDouble(mostCurrent._main._g_escala)));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
 };
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Retornables"));
// Keyboard events from this IME use the prefix "Teclado".
mostCurrent._ime.Initialize("Teclado");
 // 12290: numeric input type with sign and decimal flags
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edstk1.getObject()),12290,"0123456789");
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edstk2.getObject()),12290,"0123456789");
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edstk3.getObject()),12290,"0123456789");
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edstk4.getObject()),12290,"0123456789");
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edstk5.getObject()),12290,"0123456789");
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edstk6.getObject()),12290,"0123456789");
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edstk7.getObject()),12290,"0123456789");
// Each quantity field shows a Done button, so the keyboard closes instead of moving to another
// field.
mostCurrent._edstk1.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edstk2.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edstk3.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edstk4.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edstk5.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edstk6.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edstk7.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// The balance fields are only displayed and cannot be edited.
mostCurrent._stk1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._stk2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._stk3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._stk4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._stk5.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._stk6.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._stk7.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// All fields start at zero, so a client without a ctacteretornables row shows zero balances and a
// new entry starts empty.
mostCurrent._edstk1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._edstk2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._edstk3.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._edstk4.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._edstk5.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._edstk6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._edstk7.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
_cursor = new SQL.CursorWrapper();
mostCurrent._stk1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._stk2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._stk3.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._stk4.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._stk5.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._stk6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
mostCurrent._stk7.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(0,(int) (0))));
// The selected client id is bound as a parameter; only the first row is read when several match.
_cursor.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM ctacteretornables WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)})));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
mostCurrent._stk1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursor.GetInt("stk1"),(int) (0))));
mostCurrent._stk2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursor.GetInt("stk2"),(int) (0))));
mostCurrent._stk3.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursor.GetInt("stk3"),(int) (0))));
mostCurrent._stk4.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursor.GetInt("stk4"),(int) (0))));
mostCurrent._stk5.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursor.GetInt("stk5"),(int) (0))));
mostCurrent._stk6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursor.GetInt("stk6"),(int) (0))));
mostCurrent._stk7.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursor.GetInt("stk7"),(int) (0))));
 };
_cursor.Close();
// When g_nuevoretornable is 0, the devretornables row with retid g_retid fills the quantity
// fields, and confirm later updates that same row; for other values the fields stay at zero.
if (mostCurrent._main._g_nuevoretornable==0) { 
_cursloc = new SQL.CursorWrapper();
_cursloc.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM devretornables WHERE retid = "+BA.NumberToString(mostCurrent._main._g_retid))));
if (_cursloc.getRowCount()>0) { 
_cursloc.setPosition((int) (0));
mostCurrent._edstk1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursloc.GetInt("stk1"),(int) (0))));
mostCurrent._edstk2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursloc.GetInt("stk2"),(int) (0))));
mostCurrent._edstk3.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursloc.GetInt("stk3"),(int) (0))));
mostCurrent._edstk4.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursloc.GetInt("stk4"),(int) (0))));
mostCurrent._edstk5.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursloc.GetInt("stk5"),(int) (0))));
mostCurrent._edstk6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursloc.GetInt("stk6"),(int) (0))));
mostCurrent._edstk7.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursloc.GetInt("stk7"),(int) (0))));
_cursloc.Close();
 };
 };
// The background colour comes from the three RGB globals held by main.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Returns True for Back, which HandleKeyDelayed treats as handled, so Back is swallowed; every
 * other key returns false and gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Pause and resume need no work on this screen; both handlers return at once.
 */
public static java.lang.String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static java.lang.String  _activity_resume() throws Exception{
return "";
}
/**
 * Normalizes the seven quantities, validates them, then writes a devretornables row and closes; on
 * any validation failure the screen stays open.
 */
public static java.lang.String  _btnconfirmar_click() throws Exception{
InputDialog.DateDialog _dialog = null;
String _fecrecibo = "";
String _sql1 = "";
anywheresoftware.b4a.objects.collections.List _args = null;
_dialog = new InputDialog.DateDialog();
// Each field is parsed, floored and written back with no decimals; for example "3.7" becomes 3.
// Text that does not parse as a number throws from parseDouble.
mostCurrent._edstk1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(mostCurrent._edstk1.getText()))),(int) (0))));
mostCurrent._edstk2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(mostCurrent._edstk2.getText()))),(int) (0))));
mostCurrent._edstk3.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(mostCurrent._edstk3.getText()))),(int) (0))));
mostCurrent._edstk4.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(mostCurrent._edstk4.getText()))),(int) (0))));
mostCurrent._edstk5.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(mostCurrent._edstk5.getText()))),(int) (0))));
mostCurrent._edstk6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(mostCurrent._edstk6.getText()))),(int) (0))));
mostCurrent._edstk7.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(mostCurrent._edstk7.getText()))),(int) (0))));
// Every field must be compared with the text "0"; when all are zero a message is shown and focus
// returns to the first field.
if ((mostCurrent._edstk1.getText()).equals(BA.NumberToString(0)) && (mostCurrent._edstk2.getText()).equals(BA.NumberToString(0)) && (mostCurrent._edstk3.getText()).equals(BA.NumberToString(0)) && (mostCurrent._edstk4.getText()).equals(BA.NumberToString(0)) && (mostCurrent._edstk5.getText()).equals(BA.NumberToString(0)) && (mostCurrent._edstk6.getText()).equals(BA.NumberToString(0)) && (mostCurrent._edstk7.getText()).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Ninguna cantidad fue ingresada."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edstk1.setText(BA.ObjectToCharSequence(0));
mostCurrent._edstk1.RequestFocus();
mostCurrent._edstk1.SelectAll();
 }else if((Double.parseDouble(mostCurrent._edstk1.getText())<0) || (Double.parseDouble(mostCurrent._edstk1.getText())>1000)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cantidad de DISPENSERS incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edstk1.setText(BA.ObjectToCharSequence(0));
mostCurrent._edstk1.RequestFocus();
mostCurrent._edstk1.SelectAll();
 }else if((Double.parseDouble(mostCurrent._edstk2.getText())<0) || (Double.parseDouble(mostCurrent._edstk2.getText())>1000)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cantidad de FRIO / CALOR incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edstk2.setText(BA.ObjectToCharSequence(0));
mostCurrent._edstk2.RequestFocus();
mostCurrent._edstk2.SelectAll();
 }else if((Double.parseDouble(mostCurrent._edstk3.getText())<0) || (Double.parseDouble(mostCurrent._edstk3.getText())>1000)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cantidad de BIDON X 10 incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edstk3.setText(BA.ObjectToCharSequence(0));
mostCurrent._edstk3.RequestFocus();
mostCurrent._edstk3.SelectAll();
 }else if((Double.parseDouble(mostCurrent._edstk4.getText())<0) || (Double.parseDouble(mostCurrent._edstk4.getText())>1000)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cantidad de BIDON X 12 incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edstk4.setText(BA.ObjectToCharSequence(0));
mostCurrent._edstk4.RequestFocus();
mostCurrent._edstk4.SelectAll();
 }else if((Double.parseDouble(mostCurrent._edstk5.getText())<0) || (Double.parseDouble(mostCurrent._edstk5.getText())>1000)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cantidad de BIDON X 20 incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edstk5.setText(BA.ObjectToCharSequence(0));
mostCurrent._edstk5.RequestFocus();
mostCurrent._edstk5.SelectAll();
 }else if((Double.parseDouble(mostCurrent._edstk6.getText())<0) || (Double.parseDouble(mostCurrent._edstk6.getText())>1000)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cantidad de CAJON X 1 incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edstk6.setText(BA.ObjectToCharSequence(0));
mostCurrent._edstk6.RequestFocus();
mostCurrent._edstk6.SelectAll();
 }else if((Double.parseDouble(mostCurrent._edstk7.getText())<0) || (Double.parseDouble(mostCurrent._edstk7.getText())>1000)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cantidad de SIFON X 1 incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edstk7.setText(BA.ObjectToCharSequence(0));
mostCurrent._edstk7.RequestFocus();
mostCurrent._edstk7.SelectAll();
 }else {
// A value of 1 inserts a new row; any other value updates the row with retid g_retid.
if (mostCurrent._main._g_nuevoretornable==1) { 
// Writes g_retornable into the retornable column of every row in numeros, since the statement has
// no WHERE clause.
mostCurrent._main._sqlnumeros.ExecNonQuery("UPDATE numeros SET retornable = "+BA.NumberToString(mostCurrent._main._g_retornable));
// The dialog is never shown; it only carries today's year, month and day, which are read back to
// build the date.
_dialog.setYear(DateTime.GetYear(DateTime.getNow()));
_dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
// The date has no zero padding; for example day 5 of month 3 gives "5/3/" followed by the year.
_fecrecibo = BA.NumberToString(_dialog.getDayOfMonth())+"/"+BA.NumberToString(_dialog.getMonth())+"/"+BA.NumberToString(_dialog.getYear());
 // text values are bound as parameters: cliid, retfec, rethor, usunom
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(mostCurrent._main._g_clienteseleccionado));
_args.Add((Object)(_fecrecibo));
_args.Add((Object)(DateTime.Time(DateTime.getNow())));
_args.Add((Object)(mostCurrent._main._g_usuarionombre));
// The retid, usuid, disid and quantity values are joined into the text, while the four
// placeholders, in column order, match the order of _args.
_sql1 = "INSERT INTO devretornables (retid, cliid, retfec, rethor, usuid, usunom, disid, stk1, stk2, stk3, stk4, stk5, stk6, stk7) VALUES ("+BA.NumberToString(mostCurrent._main._g_retornable)+",";
_sql1 = _sql1+"?,";
_sql1 = _sql1+"?,";
_sql1 = _sql1+"?,";
_sql1 = _sql1+BA.NumberToString(mostCurrent._main._g_usuario)+",";
_sql1 = _sql1+"?,";
_sql1 = _sql1+BA.NumberToString(mostCurrent._main._g_device)+",";
_sql1 = _sql1+mostCurrent._edstk1.getText()+",";
_sql1 = _sql1+mostCurrent._edstk2.getText()+",";
_sql1 = _sql1+mostCurrent._edstk3.getText()+",";
_sql1 = _sql1+mostCurrent._edstk4.getText()+",";
_sql1 = _sql1+mostCurrent._edstk5.getText()+",";
_sql1 = _sql1+mostCurrent._edstk6.getText()+",";
_sql1 = _sql1+mostCurrent._edstk7.getText()+")";
mostCurrent._main._sqlmovimientos.ExecNonQuery2(_sql1,_args);
 }else {
// Rewrites only the seven quantity columns of the row picked by g_retid; client, date and user are
// left unchanged.
_sql1 = "UPDATE devretornables SET stk1 = "+mostCurrent._edstk1.getText()+",";
_sql1 = _sql1+"stk2 = "+mostCurrent._edstk2.getText()+",";
_sql1 = _sql1+"stk3 = "+mostCurrent._edstk3.getText()+",";
_sql1 = _sql1+"stk4 = "+mostCurrent._edstk4.getText()+",";
_sql1 = _sql1+"stk5 = "+mostCurrent._edstk5.getText()+",";
_sql1 = _sql1+"stk6 = "+mostCurrent._edstk6.getText()+",";
_sql1 = _sql1+"stk7 = "+mostCurrent._edstk7.getText()+" WHERE retid = "+BA.NumberToString(mostCurrent._main._g_retid);
mostCurrent._main._sqlmovimientos.ExecNonQuery(_sql1);
 };
// Reached only after one of the two writes, so a failed validation never closes the screen.
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Closes the screen without validating or saving.
 */
public static java.lang.String  _btnvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Shows the keyboard when edstk1 gains focus; losing focus does nothing.
 */
public static java.lang.String  _edstk1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk1.getObject()));
 };
return "";
}
/**
 * When the text is emptied or only spaces remain, the old value is parsed and written back with
 * the cursor at the end, so confirm never parses an empty field. For example deleting "12"
 * restores 12; the restored text is not blank, so the nested change does nothing.
 */
public static java.lang.String  _edstk1_textchanged(java.lang.String _old,java.lang.String _new) throws Exception{
if ((_new.trim()).equals("")) { 
mostCurrent._edstk1.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
mostCurrent._edstk1.setSelectionStart(mostCurrent._edstk1.getText().length());};
return "";
}
/**
 * Shows the keyboard when edstk2 gains focus.
 */
public static java.lang.String  _edstk2_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk2.getObject()));
 };
return "";
}
/**
 * Keeps edstk2 from staying blank by restoring its previous value, as for edstk1.
 */
public static java.lang.String  _edstk2_textchanged(java.lang.String _old,java.lang.String _new) throws Exception{
if ((_new.trim()).equals("")) { 
mostCurrent._edstk2.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
mostCurrent._edstk2.setSelectionStart(mostCurrent._edstk2.getText().length());};
return "";
}
/**
 * Shows the keyboard when edstk3 gains focus.
 */
public static java.lang.String  _edstk3_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk3.getObject()));
 };
return "";
}
/**
 * Keeps edstk3 from staying blank by restoring its previous value.
 */
public static java.lang.String  _edstk3_textchanged(java.lang.String _old,java.lang.String _new) throws Exception{
if ((_new.trim()).equals("")) { 
mostCurrent._edstk3.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
mostCurrent._edstk3.setSelectionStart(mostCurrent._edstk3.getText().length());};
return "";
}
/**
 * Shows the keyboard when edstk4 gains focus.
 */
public static java.lang.String  _edstk4_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk4.getObject()));
 };
return "";
}
/**
 * Keeps edstk4 from staying blank by restoring its previous value.
 */
public static java.lang.String  _edstk4_textchanged(java.lang.String _old,java.lang.String _new) throws Exception{
if ((_new.trim()).equals("")) { 
mostCurrent._edstk4.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
mostCurrent._edstk4.setSelectionStart(mostCurrent._edstk4.getText().length());};
return "";
}
/**
 * Shows the keyboard when edstk5 gains focus.
 */
public static java.lang.String  _edstk5_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk5.getObject()));
 };
return "";
}
/**
 * Keeps edstk5 from staying blank by restoring its previous value.
 */
public static java.lang.String  _edstk5_textchanged(java.lang.String _old,java.lang.String _new) throws Exception{
if ((_new.trim()).equals("")) { 
mostCurrent._edstk5.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
mostCurrent._edstk5.setSelectionStart(mostCurrent._edstk5.getText().length());};
return "";
}
/**
 * Shows the keyboard when edstk6 gains focus.
 */
public static java.lang.String  _edstk6_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk6.getObject()));
 };
return "";
}
/**
 * Keeps edstk6 from staying blank by restoring its previous value.
 */
public static java.lang.String  _edstk6_textchanged(java.lang.String _old,java.lang.String _new) throws Exception{
if ((_new.trim()).equals("")) { 
mostCurrent._edstk6.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
mostCurrent._edstk6.setSelectionStart(mostCurrent._edstk6.getText().length());};
return "";
}
/**
 * Shows the keyboard when edstk7 gains focus.
 */
public static java.lang.String  _edstk7_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk7.getObject()));
 };
return "";
}
/**
 * Keeps edstk7 from staying blank by restoring its previous value.
 */
public static java.lang.String  _edstk7_textchanged(java.lang.String _old,java.lang.String _new) throws Exception{
if ((_new.trim()).equals("")) { 
mostCurrent._edstk7.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1));
mostCurrent._edstk7.setSelectionStart(mostCurrent._edstk7.getText().length());};
return "";
}
/**
 * Runs on every creation before _activity_create and gives the current instance fresh, unbound
 * wrappers, which LoadLayout then attaches to the layout's views.
 */
public static java.lang.String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edstk1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edstk2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edstk3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edstk4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edstk5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edstk6 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edstk7 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._stk1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._stk2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._stk3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._stk4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._stk5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._stk6 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._stk7 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnconfirmar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Tapping the label selects the whole value of edstk1 and opens the keyboard, so typing replaces
 * it.
 */
public static java.lang.String  _lb1_click() throws Exception{
mostCurrent._edstk1.RequestFocus();
mostCurrent._edstk1.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk1.getObject()));
return "";
}
/**
 * Same for label 2 and edstk2.
 */
public static java.lang.String  _lb2_click() throws Exception{
mostCurrent._edstk2.RequestFocus();
mostCurrent._edstk2.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk2.getObject()));
return "";
}
/**
 * Same for label 3 and edstk3.
 */
public static java.lang.String  _lb3_click() throws Exception{
mostCurrent._edstk3.RequestFocus();
mostCurrent._edstk3.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk3.getObject()));
return "";
}
/**
 * Same for label 4 and edstk4.
 */
public static java.lang.String  _lb4_click() throws Exception{
mostCurrent._edstk4.RequestFocus();
mostCurrent._edstk4.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk4.getObject()));
return "";
}
/**
 * Same for label 5 and edstk5.
 */
public static java.lang.String  _lb5_click() throws Exception{
mostCurrent._edstk5.RequestFocus();
mostCurrent._edstk5.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk5.getObject()));
return "";
}
/**
 * Same for label 6 and edstk6.
 */
public static java.lang.String  _lb6_click() throws Exception{
mostCurrent._edstk6.RequestFocus();
mostCurrent._edstk6.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk6.getObject()));
return "";
}
/**
 * Same for label 7 and edstk7.
 */
public static java.lang.String  _lb7_click() throws Exception{
mostCurrent._edstk7.RequestFocus();
mostCurrent._edstk7.SelectAll();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._edstk7.getObject()));
return "";
}
/**
 * This screen has no process-wide variables, so the handler only returns.
 */
public static java.lang.String  _process_globals() throws Exception{
return "";
}
}
