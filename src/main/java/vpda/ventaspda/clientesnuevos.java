/*
 * Shows the new clients stored in the local clientesnuevos table as a scrolling list, filtered by
 * a leading letter or digit chosen in a spinner or by a free-text search. It also offers a menu to
 * create, edit, delete or view the selected entry. The Android lifecycle methods forward into a
 * shared BA object, which raises named events such as globals, activity_create, activity_resume
 * and the click events that land on the static underscore methods at the end of the class. Those
 * static methods reach the views only through mostCurrent, which is set while an instance is
 * created or resumed and cleared when it pauses. Filter state lives in static fields that
 * _cargarclientes reads and clears, and the chosen client id travels to other screens through
 * main._g_cliid.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

public class clientesnuevos extends Activity implements B4AActivity{
	/**
	 * The live instance through which every static event handler touches views. It is set in
	 * onCreate and onResume and cleared in onPause, so a handler running while paused sees null.
	 */
	public static clientesnuevos mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a nonzero width. onCreate resets it, so each new
	 * instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised. It is passed to that event as the
	 * first-time flag and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA shared by all instances. Only the first onCreate builds it and loads the
	 * subs, and later instances reuse it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing, so the next onCreate can finish it
     * if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Search text from the Buscar dialog. When nonempty it takes priority over every other filter
     * in _cargarclientes, which clears it after one query.
     */
    public static String _l_resultadovoz = "";
/**
 * Position of the list row last tapped; the Detalle, Modificar and Eliminar handlers read the
 * client id stored at this position.
 */
public static int _l_indice = 0;
/**
 * Spinner position last picked; activity_create passes it to _cargarindice so the spinner reopens
 * on the same entry.
 */
public static int _l_auxind = 0;
/**
 * Receives the previous _l_indice when a row is tapped and is passed to _cargarclientes from
 * activity_create.
 */
public static int _l_auxcli = 0;
/**
 * When nonempty, _cargarclientes loads only the row whose cliid equals it, then resets it to "" so
 * the next load returns to the spinner filter.
 */
public static String _l_cliidbusqueda = "";
/**
 * Row height in pixels, set in _globals from 130 dip, and used both for the item panels and for
 * customlistview's _additem.
 */
public static int _l_alturaitem = 0;
/**
 * List whose rows each carry a value: the client id for real rows and "" for the placeholder row.
 */
public customlistview _ltvclientes = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spindice = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlexpanded = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcliente = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdireccion = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcodigo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbbuscar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcanal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnuevocliente = null;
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
	 * On the first launch this builds the process BA, loads its subs and records the display
	 * density for scaling. On a later launch it instead finishes a still-alive earlier instance.
	 * Either way it installs an empty BALayout and defers activity creation until that layout has
	 * been measured.
	 */
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.clientesnuevos");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
        }
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps a recreated instance from finishing itself when previousOne
			// still points at it.
			if (p != null && p != this) {
                 BA.LogInfo("Killing previous instance (clientesnuevos).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout calls setActivityPaused(false) once activity_create
        // has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the earlier instance's activity BA; afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; the 5 ms layout poll is posted here directly only
        // when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then runs afterFirstLayout once. The
	 * afterFirstLayout flag stops a second run, and the mostCurrent null check stops a run after
	 * the instance has paused.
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
			// Writes the measured pixel height and width into the layout params as fixed values
			// before any view is loaded into the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's activity BA and ActivityWrapper, then raises globals, activity_create
	 * and activity_resume in that order. A new instance therefore always runs _globals and
	 * _activity_create before _activity_resume.
	 */
	private void afterFirstLayout() {
        // An instance replaced while it waited for layout must raise no events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.clientesnuevos");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.clientesnuevos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main through reflection. The globals event then runs _globals,
        // which creates fresh view wrappers before LoadLayout in _activity_create binds them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (clientesnuevos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or be overtaken by a new instance; if this
		// one is no longer current, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (clientesnuevos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the menu items added during activity_create are rebuilt
        // into the options menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items added by AddMenuItem during activity_create; onCreateOptionsMenu later turns
	 * each one into a real MenuItem.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items added there is no menu, and false tells Android not to show one.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
			    mi.setIcon(bmi.drawable);	
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar appear
			            // in the action bar when there is space.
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
    // The action bar home icon is reported as activity_actionbarhomeclick instead of Android's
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
    // Only the hook runs here, and returning true keeps the menu displayable every time.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises the item's event from the UI thread with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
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
		return clientesnuevos.class;
	}
    /**
     * Cached results of subExists, null until the first key event, so each lookup runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and later, Back is consumed at once and its event is posted to run after this
		// call returns. Other keys are handled inline and fall through to super only when the
		// handler returns false.
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key, while false for Back finishes the activity.
			// Here _activity_keypress returns true only for the Menu key, so that key never
			// reaches super; Back returns false and takes the finish() branch.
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
			// Same rule as key down: a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest one.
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
		// Closes any open modal message box before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (clientesnuevos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne for any instance being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Holds its instance weakly and raises activity_resume only if that instance is still current
     * when the post runs. The second check covers the instance changing during setActivityPaused.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			clientesnuevos mc = mostCurrent; //use a local copy to ensure the variables are not null
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (clientesnuevos) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the BA first, so a pending result callback is served before the hook
		// runs.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission, with a granted flag that is true when
     * the result is 0 (PERMISSION_GRANTED).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Reaches main's initializeProcessGlobals by reflection; any failure is rethrown as a
     * RuntimeException, which stops the activity's creation.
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
 * Sets the orientation, loads the layout, scales three controls, and adds four menu items that
 * resolve to the _mnu..._click handlers. It then places the list below the search label and fills
 * the spinner and the list.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
new Phone();
// portrait only on small screens, free rotation otherwise
if (scale._getscreensize(mostCurrent.activityBA)<6) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
// LoadLayout binds the layout's views to the wrapper fields created in _globals, so _spindice,
// _lbbuscar and the other fields refer to real views only after this call.
mostCurrent._activity.LoadLayout("Clientesnuevos",mostCurrent.activityBA);
// For any activity height other than 282, the global scale is parsed from main._g_escala and
// applied to the spinner and both label buttons. Parsing throws if that string is not a number.
if (mostCurrent._activity.getHeight()!=282) { 
scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(main._g_escala)));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._spindice.getObject()))));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbbuscar.getObject()))));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbnuevocliente.getObject()))));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Clientes Nuevos"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nuevo"),"mnuNuevo");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Eliminar"),"mnuEliminar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Detalle"),"mnuDetalle");
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
// Clears any leftover search so the first load follows the spinner.
_l_resultadovoz = "";
// The list starts 10 dip below the search label. For example, a label at top 20 px with height 40
// px on a density-1 screen puts the list at 70 px.
mostCurrent._ltvclientes._sv.setTop((int) (mostCurrent._lbbuscar.getTop()+mostCurrent._lbbuscar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Full width minus 10 raw pixels, not dip.
mostCurrent._ltvclientes._sv.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
// Height is the activity height minus the list top minus 10 dip times the scale factor. For
// example, 800 − 70 − 10×1 gives 720 px.
mostCurrent._ltvclientes._sv.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvclientes._sv.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvclientes._sv.setLeft((int) (0));
// Restores the spinner to the position remembered in _l_auxind before the list is queried, because
// _cargarclientes reads the spinner's selected item.
_cargarindice(_l_auxind);
_cargarclientes(_l_auxcli);
return "";
}
/**
 * Back finishes the activity and returns false. Menu returns true so the key is consumed, and
 * every other key returns false for default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
// consume the menu key
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads the list each time the screen becomes active, so rows added, edited or deleted in
 * clientenuevo appear on return. The query uses the current spinner filter.
 */
public static String  _activity_resume() throws Exception{
_cargarclientes((int) (0));
return "";
}
public static String  _cargarindice(int _indiceselec) throws Exception{
int _al = 0;
mostCurrent._spindice.Clear();
mostCurrent._spindice.Add("TODOS");
// letters A to Z
{
final int step4 = 1;
final int limit4 = (int) (90);
// Character codes 65 to 90 inclusive give the 26 capital letters through Chr.
for (_al = (int) (65); (step4 > 0 && _al <= limit4) || (step4 < 0 && _al >= limit4); _al = ((int)(0 + _al + step4))) {
mostCurrent._spindice.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_al)));
 }
};
mostCurrent._spindice.Add("0");
mostCurrent._spindice.Add("1");
mostCurrent._spindice.Add("2");
mostCurrent._spindice.Add("3");
mostCurrent._spindice.Add("4");
mostCurrent._spindice.Add("5");
mostCurrent._spindice.Add("6");
mostCurrent._spindice.Add("7");
mostCurrent._spindice.Add("8");
mostCurrent._spindice.Add("9");
mostCurrent._spindice.setSelectedIndex(_indiceselec);
return "";
}
public static String  _cargarclientes(int _indicelist) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _itemcount = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Procesando..."),anywheresoftware.b4a.keywords.Common.False);
// The spinner, both labels and the list are disabled so DoEvents cannot let the user start a
// second reload midway.
mostCurrent._spindice.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbnuevocliente.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ltvclientes._sv.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._ltvclientes._clear();
if ((_l_resultadovoz).equals("")) { 
if ((_l_cliidbusqueda).equals("")) { 
if ((mostCurrent._spindice.getSelectedItem().trim()).equals("TODOS")) { 
_c1.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM clientesnuevos ORDER BY cliraz"));
 }else {
// A selected "C" becomes cliraz like 'C%', matching names that start with C, and SQLite's LIKE
// ignores ASCII case.
_c1.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM clientesnuevos WHERE cliraz like '"+mostCurrent._spindice.getSelectedItem()+"%' ORDER BY cliraz"));
 };
 }else {
// Matches one exact cliid and then clears the id, so the next reload goes back to the spinner
// filter.
_c1.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM clientesnuevos WHERE cliid = '"+_l_cliidbusqueda+"'"));
_l_cliidbusqueda = "";
 };
 }else {
// Search text is bound as a parameter, trimmed, upper-cased and wrapped in %. For example, " gar "
// becomes "%GAR%", matching GAR anywhere in cliraz.
_c1.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM clientesnuevos WHERE cliraz LIKE ? ORDER BY cliraz",new String[] {"%"+_l_resultadovoz.trim().toUpperCase()+"%"}));
_l_resultadovoz = "";
 };
// Lets the progress dialog draw before the rows are built.
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_c1.getRowCount()>0) { 
{
final int step15 = 1;
final int limit15 = (int) (_c1.getRowCount()-1);
int _i = (int) (0) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))) {
_c1.setPosition(_i);
// _agregaritem's parameters receive values by position: _clirz gets cliraz (shown in lbcodigo),
// _cliid gets clidir (shown in lbcliente), _dir gets locdes, and _dato gets cliid. The row's list
// value is cliid, the key every menu handler uses.
mostCurrent._ltvclientes._additem(_agregaritem(_c1.GetString("locdes").trim(),"",_c1.GetString("candes").trim(),_c1.GetString("subcandes").trim(),"",_c1.GetString("cliid"),_c1.GetString("cliraz"),_c1.GetString("clidir")),_l_alturaitem,_c1.GetString("cliid"));
if ((_l_cliidbusqueda).equals("") == false) { 
if ((_l_cliidbusqueda).equals(_c1.GetString("cliid"))) { 
 };
 };
_itemcount = (int) (_itemcount+1);
 }
};
if (_itemcount==0) { 
// The placeholder row's value is "", so _ltvclientes_itemclick and the menu handlers ignore it.
mostCurrent._ltvclientes._additem(_agregaritem("","","","","","Sin información","",""),_l_alturaitem,"");
 };
 }else {
mostCurrent._ltvclientes._additem(_agregaritem("","","","","","Sin información","",""),_l_alturaitem,"");
 };
// The cursor is closed before the controls are re-enabled.
_c1.Close();
mostCurrent._spindice.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbnuevocliente.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvclientes._sv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Scrolls back to the first row after each reload.
mostCurrent._ltvclientes._jumptoitem((int) (0));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Builds one row panel from the clientesitem2 layout and fills its labels. LoadLayout rebinds
 * _lbcodigo, _lbcliente, _lbdireccion and _lbcanal to the new panel's labels, so the setText calls
 * that follow affect this row. After the call those fields still point at the last row built.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _agregaritem(String _dir,String _t,String _canal,String _sucanal,String _k,String _dato,String _clirz,String _cliid) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// added to the activity only so the layout can be loaded at full width
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_l_alturaitem);
_p.LoadLayout("clientesitem2",mostCurrent.activityBA);
// Detached right away so customlistview can add it as its own child.
_p.RemoveView();
mostCurrent._lbcodigo.setText(BA.ObjectToCharSequence(_clirz));
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(_cliid));
mostCurrent._lbdireccion.setText(BA.ObjectToCharSequence(_dir));
// Channel and subchannel share one label, for example "Mayorista / Almacén".
mostCurrent._lbcanal.setText(BA.ObjectToCharSequence(_canal+" / "+_sucanal));
// For the placeholder, "Sin información" replaces the name, the channel and address labels are
// hidden, and lbcliente shows the empty string passed in.
if ((_dato).equals("Sin información")) { 
mostCurrent._lbcodigo.setText(BA.ObjectToCharSequence(_dato));
mostCurrent._lbcanal.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbdireccion.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (true) return _p;
return null;
}
public static String  _globals() throws Exception{
_l_resultadovoz = "";
mostCurrent._ltvclientes = new customlistview();
mostCurrent._spindice = new anywheresoftware.b4a.objects.SpinnerWrapper();
_l_indice = 0;
_l_auxind = 0;
_l_auxcli = 0;
_l_cliidbusqueda = "";
// Each row is 130 dip high; for example, that is 390 px on a density-3 screen.
_l_alturaitem = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130));
mostCurrent._pnlexpanded = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbcliente = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdireccion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbcodigo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbbuscar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbcanal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbnuevocliente = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Clears both filters, then shows a modal text dialog; input type 1 is InputType.TYPE_CLASS_TEXT.
 * The list reloads only on Aceptar with at least two characters after trimming, so " a " is
 * ignored and "ab" searches. A cancel leaves the list as it is.
 */
public static String  _lbbuscar_click() throws Exception{
InputDialog _dialog = null;
_l_cliidbusqueda = "";
_l_resultadovoz = "";
_dialog = new InputDialog();
_dialog.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
_dialog.setInputType((int) (1));
_dialog.Show("Criterio:","Buscar Clientes","Aceptar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png").getObject()));
// search only with at least two characters
if (_dialog.getResponse()==DialogResponse.POSITIVE && (_dialog.getInput().trim()).equals("")==anywheresoftware.b4a.keywords.Common.False && _dialog.getInput().trim().length()>=2) { 
_l_resultadovoz = _dialog.getInput().trim();
_cargarclientes((int) (0));
 };
return "";
}
/**
 * Starts clientenuevo with an empty main._g_cliid, as mnuNuevo does; mnuModificar instead passes
 * the selected row's id.
 */
public static String  _lbnuevocliente_click() throws Exception{
main._g_cliid = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("clientenuevo"));
return "";
}
/**
 * Ignores position −1 and the placeholder row. For a real row it moves the old index into
 * _l_auxcli, stores the new position and its client id globally, then opens the options menu so
 * the chosen item acts on that row.
 */
public static String  _ltvclientes_itemclick(int _position,Object _value) throws Exception{
if (_position!=-1) { 
if ((mostCurrent._ltvclientes._getvalue(_position)).equals("") == false) { 
_l_auxcli = _l_indice;
_l_indice = _position;
main._g_cliid = BA.ObjectToString(mostCurrent._ltvclientes._getvalue(_position));
mostCurrent._activity.OpenMenu();
 };
 };
return "";
}
/**
 * Re-reads the id of the row at _l_indice and queries that client. It then shows eleven of its
 * fields, one per line, in a modal box. When no row matches, nothing is shown and the cursor is
 * still closed.
 */
public static String  _mnudetalle_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _msg = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((mostCurrent._ltvclientes._getvalue(_l_indice)).equals("") == false) { 
main._g_cliid = BA.ObjectToString(mostCurrent._ltvclientes._getvalue(_l_indice));
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM clientesnuevos WHERE cliid = '"+main._g_cliid+"'"));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_msg = "Raz. Social: "+_c.GetString("cliraz")+"\n";
_msg = _msg+"Dirección: "+_c.GetString("clidir")+"\n";
_msg = _msg+"Canal: "+_c.GetString("candes")+"\n";
_msg = _msg+"Subcanal: "+_c.GetString("subcandes")+"\n";
_msg = _msg+"Cond.IVA: "+_c.GetString("ivades")+"\n";
_msg = _msg+"CUIT: "+_c.GetString("clicuit")+"\n";
_msg = _msg+"Provincia: "+_c.GetString("prvdes")+"\n";
_msg = _msg+"CP: "+_c.GetString("loccp")+"\n";
_msg = _msg+"Localidad: "+_c.GetString("locdes").trim()+"\n";
_msg = _msg+"Tel: "+_c.GetString("clitel").trim()+"\n";
_msg = _msg+"Fecha/Hora: "+_c.GetString("fecha")+" - "+_c.GetString("hora");
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
_c.Close();
 };
return "";
}
/**
 * Acts only when the row at _l_indice has an id equal to main._g_cliid, meaning the tapped row
 * still matches the global selection. Delete runs only after the user confirms with Si, and the
 * list then reloads with the current spinner filter.
 */
public static String  _mnueliminar_click() throws Exception{
int _res = 0;
if ((mostCurrent._ltvclientes._getvalue(_l_indice)).equals("") == false && BA.ObjectToString(mostCurrent._ltvclientes._getvalue(_l_indice)).equals(main._g_cliid)) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar el cliente."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
main._sqlmovimientos.ExecNonQuery("DELETE FROM clientesnuevos WHERE cliid = '"+BA.ObjectToString(mostCurrent._ltvclientes._getvalue(_l_indice))+"'");
_cargarclientes((int) (0));
 };
 };
return "";
}
/**
 * Passes the selected row's id through main._g_cliid and opens clientenuevo; the placeholder row,
 * whose value is "", starts nothing.
 */
public static String  _mnumodificar_click() throws Exception{
if ((mostCurrent._ltvclientes._getvalue(_l_indice)).equals("") == false) { 
main._g_cliid = BA.ObjectToString(mostCurrent._ltvclientes._getvalue(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("clientenuevo"));
 };
return "";
}
public static String  _mnunuevo_click() throws Exception{
main._g_cliid = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("clientenuevo"));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Remembers the position in _l_auxind so a recreated screen restores it. It then drops any search
 * text and reloads; for example, picking "M" at position 13 lists names starting with M.
 */
public static String  _spindice_itemclick(int _position,Object _value) throws Exception{
_l_resultadovoz = "";
_l_auxind = _position;
_cargarclientes((int) (0));
return "";
}
}
