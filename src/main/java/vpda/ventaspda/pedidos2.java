/*
 * Shows the lines of the order being entered, read from the pedidosdetalletmp table of the
 * movements database, and a second panel for searching the product catalogue by category,
 * subcategory, typed text or voice. Android lifecycle callbacks are forwarded to a BA event
 * runtime, which calls the static underscore methods by event name, such as activity_create,
 * activity_resume and the click handlers. Order state is shared through fields of the main module,
 * which this screen reads and sets before starting pedidos3, pedidos4 or the combo screens. Each
 * resume rebuilds the item list; static fields record the visible panel, the clicked row and
 * whether a list is being rebuilt.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class pedidos2 extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause, and every static event handler reaches its views through it, so a handler that runs
	 * while it is null would fail.
	 */
	public static pedidos2 mostCurrent;
	/**
	 * Whether WaitForLayout has already run afterFirstLayout for the current creation; onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process; it is passed to
	 * _activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * The instance that was paused without finishing. A later onCreate finishes it so that two
     * copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide event runtime, created by the first onCreate and reused by later instances;
     * every lifecycle hook and event is raised through it.
     */
    public static BA processBA;
    /**
     * Per-instance runtime that owns the loaded layout. It stays null until afterFirstLayout runs,
     * which onResume and onPause test for.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu entries collected by addMenuItem during activity_create and turned into real menu items
     * in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answer to whether an activity_keypress sub exists; null means not yet checked, and
     * the value is filled lazily on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Text from the last voice recognition. While non-empty, _buscarproductos ignores every
	 * spinner and text filter and searches only by this text.
	 */
	public static String _l_resultadovoz = "";
	/**
	 * Position of the last clicked row in the item list; _cargaritems sets it to -1 because every
	 * rebuild changes positions, and the menu handlers check it against the list size.
	 */
	public static int _l_indice = 0;
	/**
	 * Which panel is visible: 0 for the order items and 1 for the product search. The back key
	 * uses it to decide between leaving the screen and returning to the items.
	 */
	public static int _l_activity = 0;
	/**
	 * True while the item list or the search results are being rebuilt; while it is set,
	 * _activity_keypress consumes the back key and other keys without acting.
	 */
	public static boolean _l_procesandogrilla = false;
	public anywheresoftware.b4a.phone.Phone.VoiceRecognition _voz = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlvoz = null;
	public anywheresoftware.b4a.objects.ListViewWrapper _ltvitems = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnvolver = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnbuscar = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnagregar = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlitems = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _sprubro = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spsubrubro = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _edbuscar = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnbus = null;
	public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbinfo = null;
	public anywheresoftware.b4a.objects.IME _ime = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnlimpiar = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnclaves = null;
	public b4a.example.dateutils _dateutils = null;
	/**
	 * Of these module references, this screen reads _main for shared order state and settings,
	 * _general for helpers and _scale for view scaling.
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
 * Creates the screen without building its content: it sets up the process runtime or finishes a
 * stale instance, installs an empty BALayout and waits for that layout to be measured before any
 * event code runs.
 */
@Override
 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first creation in the process, the runtime is built and the event subs of this
		// class are loaded; otherwise a paused previous copy that is still alive is finished.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.pedidos2");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pedidos2).");
				p.finish();
			}
		}
		// The runtime stays marked as paused until afterFirstLayout raises activity_create and
		// activity_resume.
		processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the reference to the previous instance's activity runtime, so nothing reaches
        // stale views before afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // When startFromActivity returns true, the layout poll is posted here with a 5 ms delay;
        // wl is also handed to the helper.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

    }
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes its layout
	 * parameters to the measured size and runs afterFirstLayout once. The percentage and height
	 * arithmetic in _activity_create depends on these measured sizes.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A poll that arrives after the layout was already handled, or while no instance is in
			// front, stops without rescheduling.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the root layout to its measured pixel size, so later size changes do not change
			// the dimensions that the code positions views against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Completes creation once the layout has a size. It creates the per-instance runtime and
	 * raises, in order, the globals event, activity_create with the first-time flag and
	 * activity_resume. Skipping the globals step would leave the view fields null when
	 * activity_create loads the layout.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.pedidos2");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before a new set of views is created for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the creation is also reported to the shell runtime and the activity
        // wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.pedidos2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before activity globals, so fields of main are prepared before this
        // screen's handlers read them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pedidos2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the first activity_create, so later creations see false.
		isFirst = false;
		// activity_create can finish this instance or let another become current; resume is raised
		// only while this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pedidos2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the platform, through reflection, to rebuild the options menu, so items added
        // during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Collects the menu entries that activity_create adds with AddMenuItem; the list is created on
	 * first use and keeps the order in which items are added.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from menuItems, unless a hook has already handled it. It returns
	 * false, so that no menu is shown, when no items were added.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; any reflection failure is logged and ignored.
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are placed on the action bar by calling
                    // setShowAsAction through reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event name is the item's event name in lower case plus _click, so
			// "mnuEliminar" raises "mnueliminar_click", which reaches _mnueliminar_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 /**
  * The item id matched here raises activity_actionbarhomeclick; every other id goes to the default
  * handling.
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
 * Lets hooks adjust the menu before each display and always reports that the menu should be shown.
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
 * Forwards focus changes only when an activity_windowfocuschanged sub exists, so no event is
 * raised otherwise.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Click listener for one options menu item; it raises the stored event with the item title as
	 * sender and always reports the click as handled.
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
		return pedidos2.class;
	}
    /**
     * Decides whether a key press is consumed. With an activity_keypress sub, back on API level 18
     * and above is handled in a posted runnable and always reported as consumed; other keys are
     * decided at once from the sub's result.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The existence check runs once per instance and is then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // For keys other than the deferred back key, the sub's answer decides whether the
                // default key handling runs.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for a key, either posted to the main handler through run or called
     * at once through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from the sub consumes the key. A false result for back finishes
         * the screen; for any other key it falls through to the default handling. Example: back on
         * the item panel makes _activity_keypress return False, so finish is called here.
         */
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
	/**
	 * Forwards key releases to an activity_keyup sub when one exists; a null or true result
	 * consumes the key.
	 */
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
		// Replaces the stored intent, so a later getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the screen is finishing, marks the runtime paused and
     * clears mostCurrent. It does nothing when the layout never completed or another instance is
     * current.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before pausing.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pedidos2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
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
		// The destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again and, when its layout has already completed, schedules
     * activity_resume.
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
     * Raises activity_resume after onResume has returned, through the main handler. It is skipped
     * when another instance has become current in the meantime, since mostCurrent no longer
     * matches the weakly held activity.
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
	        BA.LogInfo("** Activity (pedidos2) Resume **");
	        if (mostCurrent != null)
	       		processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes results of started activities to the runtime, which dispatches them to the objects
	 * waiting for them, then runs the hook with the request and result codes.
	 */
	@Override 
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals and gives each view field a fresh, unbound
     * wrapper.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult event per permission, with the permission name and true
 * when its grant result is 0; both arrays are read by the same index.
 */
public void onRequestPermissionsResult(int requestCode,
       String permissions[], int[] grantResults) {
     for (int i = 0;i < permissions.length;i++) {
    	 Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
    	 processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
     }
   
}

/**
 * Runs initializeProcessGlobals of the main module through reflection; any failure is rethrown as
 * a RuntimeException, which stops the creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
        }
/**
 * Prepares the screen once its size is known: orientation, layout, scaling, menu, panel sizes,
 * spinners, voice recognizer and colours. It may open the add-item flow at once for a new order.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
new anywheresoftware.b4a.phone.Phone();
// Orientation value 1 is set on screens smaller than 6 and -1 on larger ones.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("pedidos2",mostCurrent.activityBA);
// The scale is the _g_escala setting parsed as a double, doubled on screens of size 9 or more;
// "1.2" gives 2.4 on such a screen and 1.2 on others. A non-numeric setting throws
// NumberFormatException.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double) ((double)(Double.parseDouble(mostCurrent._main._g_escala))*(double)(2d)));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
 };
// Only these four views are passed through the scale helper.
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnagregar.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnbuscar.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnvolver.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlvoz.getObject()))));
// This title marks the item panel; _btnbuscar_click and the back key switch between it and the
// search title.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Items pedidos"));
// Its events are raised with the Teclado prefix.
mostCurrent._ime.Initialize("Teclado");
// Eliminar and Modificar are always added; Pesable and Acciones OLA are added only when their
// settings are "SI", in this order.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Eliminar"),"mnuEliminar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
if ((mostCurrent._main._g_pesables).equals("SI") && (mostCurrent._main._g_facturacion).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Pesable"),"mnuPesable");
 };
if ((mostCurrent._main._g_andina).equals("SI")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Acciones OLA"),"mnuAccionesOla");
 };
// The key-products button is shown when any of the three settings is "SI", the same test
// _btnclaves_click repeats.
if ((mostCurrent._main._g_productosprincipales).equals("SI") || (mostCurrent._main._g_cluster).equals("SI") || (mostCurrent._main._g_evocombos).equals("SI")) { 
mostCurrent._btnclaves.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btnclaves.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Both panels fill the whole activity; only one is visible at a time.
mostCurrent._pnlitems.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlitems.setWidth(mostCurrent._activity.getWidth());
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
// The item list width is 100 percent of the screen width minus 10 pixels. Its height is the
// activity height minus the list's top minus 120 dip times the scale factor. Example: height 1280,
// top 100, 120 dip = 240 px at density 2 and a scale factor of 1 give 1280 - 100 - 240 = 940 px.
mostCurrent._ltvitems.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvitems.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvitems.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvitems.setLeft((int) (0));
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
_cargarrubros();
_cargarsubrubros();
// The screen always opens on the item panel with an empty search box.
_l_activity = (int) (0);
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlitems.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlbuscar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ltvitems.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvitems.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvitems.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvitems.setLeft((int) (0));
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The result list starts 50 dip below the clear button and leaves a 20 dip gap at the bottom on
// screens of size 9 or more; other screens use 45 and 15 dip.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setTop((int) (mostCurrent._btnlimpiar.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setTop((int) (mostCurrent._btnlimpiar.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))));
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
 };
mostCurrent._l_resultadovoz = "";
// The recognizer's events are raised with the VR prefix, which reaches _vr_result.
mostCurrent._voz.Initialize("VR");
// For a new order with automatic coding on, the add flow opens once. The step is set to "1" first,
// so a later activity_create for the same order does not reopen it.
if (mostCurrent._main._g_nuevopedido==1 && mostCurrent._main._g_autocodigo.equals("SI") && (mostCurrent._main._g_autocodigopaso).equals(BA.NumberToString(0))) { 
mostCurrent._main._g_autocodigopaso = BA.NumberToString(1);
_btnagregar_click();
 };
// The lists, panels and activity all take the same RGB colour from the main module's settings.
mostCurrent._ltvitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvitems.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Back on the item panel finishes the screen and returns False. Back on the search panel returns
 * to the items and is consumed. While a list is being rebuilt, every key is consumed without
 * action. Other keys, except menu, return False, so the default handling runs; menu is consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_l_procesandogrilla==anywheresoftware.b4a.keywords.Common.False) { 
if (_l_activity==0) { 
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
// Leaving the search panel restores the item title and visibility without reloading the list.
_l_activity = (int) (0);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Items pedidos"));
mostCurrent._pnlbuscar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlitems.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }else if(_keycode!=anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU && _l_procesandogrilla==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads the item list on every resume, so rows added, changed or deleted in other screens appear
 * when the user returns.
 */
public static String  _activity_resume() throws Exception{
_cargaritems();
return "";
}
/**
 * Starts the new-item flow in pedidos3 unless the order has reached its item limit. The shared
 * product, category and subcategory are cleared, and the not-from-search flag is set.
 */
public static String  _btnagregar_click() throws Exception{
// The limit check uses the count kept by _cargaritems; with 20 items and a limit of 20, adding is
// refused and the message names the limit.
if (mostCurrent._main._g_cantidaddeitems>=mostCurrent._main._g_cantitemsped) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se pueden agregar más items, solo se permiten "+BA.NumberToString(mostCurrent._main._g_cantitemsped)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 };
mostCurrent._main._g_nuevoitembuscar = 0;
mostCurrent._main._g_nuevoitem = 1;
mostCurrent._main._g_proid = "";
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pedidos3");
return "";
}
public static String  _btnbus_click() throws Exception{
mostCurrent._l_resultadovoz = "";
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(mostCurrent._general._sanitizetext2(mostCurrent.activityBA,mostCurrent._edbuscar.getText())));
if ((mostCurrent._sprubro.getSelectedItem()).equals((Object)("TODOS")) && (mostCurrent._edbuscar.getText()).trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar un criterio de búsqueda."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else if(mostCurrent._edbuscar.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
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
return "";
}
/**
 * Switches to the search panel and sets _l_activity to 1, so back returns to the items. The item
 * limit is checked as in _btnagregar_click.
 */
public static String  _btnbuscar_click() throws Exception{
if (mostCurrent._main._g_cantidaddeitems>=mostCurrent._main._g_cantitemsped) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se pueden agregar más items, solo se permiten "+BA.NumberToString(mostCurrent._main._g_cantitemsped)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 };
_l_activity = (int) (1);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Buscar Producto"));
mostCurrent._pnlitems.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbuscar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.RequestFocus();
return "";
}
/**
 * Opens the key-products screen: proprincipalesevo when evocombos is "SI", otherwise
 * proprincipales. It does nothing when none of the three settings is "SI".
 */
public static String  _btnclaves_click() throws Exception{
if ((mostCurrent._main._g_productosprincipales).equals("SI") == false && (mostCurrent._main._g_cluster).equals("SI") == false && (mostCurrent._main._g_evocombos).equals("SI") == false) { 
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Procensado productos claves..."),anywheresoftware.b4a.keywords.Common.False);
if ((mostCurrent._main._g_evocombos).equals("SI")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"proprincipalesevo");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"proprincipales");
 };
return "";
}
/**
 * Empties the search box and shows the keyboard on it; no search runs, even with incremental
 * search on.
 */
public static String  _btnlimpiar_click() throws Exception{
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._edbuscar.getObject()));
return "";
}
/**
 * Finishes the screen; the order rows stay in pedidosdetalletmp.
 */
public static String  _btnvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Rebuilds the item list from every row of pedidosdetalletmp and updates the shared item count and
 * the info label. Each order row adds two list entries with the same tag: a title line with code
 * and description, and a two-line entry with quantities, total and an icon. The tag is the proid,
 * plus "#CBO#" or "#CBI#" for combo rows in andina and evocombos mode.
 */
public static String  _cargaritems() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
int _cantidaddeitems = 0;
int _cantidaddesc = 0;
int _cantidadsc = 0;
int _totaluni = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _un = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _proesp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _igual = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _menos = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _proespitem = null;
String _suborden = "";
String _comentario = "";
// Set for the whole rebuild and cleared at the end, so the back key does nothing while the list is
// being filled.
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.True;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cantidaddeitems = (int) (0);
_cantidaddesc = (int) (0);
_cantidadsc = (int) (0);
_totaluni = (int) (0);
_proespitem = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_proesp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_igual = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_menos = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_un = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The icons: kg for weighed items, menos for discounted lines, igual for lines without discount,
// proesp for combo headers and proespitem for combo components.
_un.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kg.png");
_igual.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"igual.png");
_menos.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menos.png");
_proesp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proesp.png");
_proespitem.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proespitem.png");
mostCurrent._ltvitems.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvitems.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvitems.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvitems.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvitems.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvitems.Clear();
// Reset because the rebuild invalidates positions; the menu handlers return early for -1.
_l_indice = -1;
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalletmp")));
// In andina and evocombos mode, the item count leaves out rows whose ordencombo is 1, which are
// drawn as combo headers; a NULL ordencombo does not pass the <> test either. Otherwise the count
// is every row.
if ((mostCurrent._main._g_andina).equals("SI") && (mostCurrent._main._g_evocombos).equals("SI")) { 
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalletmp WHERE ordencombo <> 1")));
mostCurrent._main._g_cantidaddeitems = _c2.getRowCount();
_c2.Close();
 }else {
mostCurrent._main._g_cantidaddeitems = _c.getRowCount();
 };
if (_c.getRowCount()>0) { 
{
final int step131 = 1;
final int limit131 = (int) (_c.getRowCount()-1);
for (int _j = (int) (0); (step131 > 0 && _j <= limit131) || (step131 < 0 && _j >= limit131); _j = ((int)(0 + _j + step131))  ) {
_c.setPosition(_j);
// When pesables is "SI", this branch handles every row and the combo branch below is never
// reached, even with andina and evocombos on.
if ((mostCurrent._main._g_pesables).equals("SI")) { 
// Weighed rows always get the kg icon and show the weight to 3 decimals; they count as discounted
// when any of the three discount percentages is above 0.
if (_c.GetInt("propesable")==1) { 
if (_c.GetDouble("peddetpordes")>0 || _c.GetDouble("peddetpordes2")>0 || _c.GetDouble("peddetpordes3")>0) { 
_cantidaddesc = (int) (_cantidaddesc+1);
 };
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("procod")+") "+_c.GetString("prodes")),(Object)(_c.GetString("proid")));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("CA: "+BA.NumberToString(_c.GetDouble("peddetcan"))+" SC: "+BA.NumberToString(_c.GetDouble("peddetcansc"))+" DE: "+BA.NumberToString(_c.GetDouble("peddetcandev"))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("peddettot"),mostCurrent._main._g_decimales))+" (PESO: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("peddetpeso"),(int) (3)))+")"),(android.graphics.Bitmap)(_un.getObject()),(Object)(_c.GetString("proid")));
 }else if((_c.GetDouble("peddetpordes")>0) || (_c.GetDouble("peddetpordes2")>0) || (_c.GetDouble("peddetpordes3")>0)) { 
_cantidaddesc = (int) (_cantidaddesc+1);
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("procod")+") "+_c.GetString("prodes")),(Object)(_c.GetString("proid")));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("CA: "+BA.NumberToString(_c.GetDouble("peddetcan"))+" SC: "+BA.NumberToString(_c.GetDouble("peddetcansc"))+" DE: "+BA.NumberToString(_c.GetDouble("peddetcandev"))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("peddettot"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_menos.getObject()),(Object)(_c.GetString("proid")));
 }else {
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("procod")+") "+_c.GetString("prodes")),(Object)(_c.GetString("proid")));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("CA: "+BA.NumberToString(_c.GetDouble("peddetcan"))+" SC: "+BA.NumberToString(_c.GetDouble("peddetcansc"))+" DE: "+BA.NumberToString(_c.GetDouble("peddetcandev"))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("peddettot"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_igual.getObject()),(Object)(_c.GetString("proid")));
 };
 }else if((mostCurrent._main._g_andina).equals("SI") && (mostCurrent._main._g_evocombos).equals("SI")) { 
// A non-empty procodcombo marks a combo row: ordencombo 1 gets "#CBO#" as the header, any other
// value gets "#CBI#" as a component.
_suborden = "";
if ((_c.GetString("procodcombo")).equals("") == false) { 
if (_c.GetInt("ordencombo")==1) { 
_suborden = "#CBO#";
 }else {
_suborden = "#CBI#";
 };
 };
// Combo headers show only the quantity, with an empty second line, and are not counted as
// discounted.
if ((_c.GetString("procodcombo")).equals("") == false && _c.GetInt("ordencombo")==1) { 
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("procod")+") "+_c.GetString("prodes")),(Object)(_c.GetString("proid")+_suborden));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Cantidad: "+BA.NumberToString(_c.GetDouble("peddetcan"))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_proesp.getObject()),(Object)(_c.GetString("proid")+_suborden));
 }else if(_c.GetInt("ordencombo")>1) { 
// Rows with ordencombo above 1 show the total and, when peddetpordes2 is above 0, an OLA note; 10
// gives "(OLA=10%)". These rows always count as discounted.
_comentario = "";
if (_c.GetDouble("peddetpordes2")>0) { 
_comentario = "(OLA="+BA.NumberToString(_c.GetDouble("peddetpordes2"))+"%)";
 };
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("procod")+") "+_c.GetString("prodes")),(Object)(_c.GetString("proid")+_suborden));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Cantidad: "+BA.NumberToString(_c.GetDouble("peddetcan"))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("peddettot"),mostCurrent._main._g_decimales))+" "+_comentario),(android.graphics.Bitmap)(_proespitem.getObject()),(Object)(_c.GetString("proid")+_suborden));
_cantidaddesc = (int) (_cantidaddesc+1);
 }else if (_c.GetDouble("peddetpordes")>0 || _c.GetDouble("peddetpordes2")>0 || _c.GetDouble("peddetpordes3")>0) { 
_cantidaddesc = (int) (_cantidaddesc+1);
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("procod")+") "+_c.GetString("prodes")),(Object)(_c.GetString("proid")+_suborden));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("CA: "+BA.NumberToString(_c.GetDouble("peddetcan"))+" SC: "+BA.NumberToString(_c.GetDouble("peddetcansc"))+" DE: "+BA.NumberToString(_c.GetDouble("peddetcandev"))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("peddettot"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_menos.getObject()),(Object)(_c.GetString("proid")+_suborden));
 }else {
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("procod")+") "+_c.GetString("prodes")),(Object)(_c.GetString("proid")+_suborden));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("CA: "+BA.NumberToString(_c.GetDouble("peddetcan"))+" SC: "+BA.NumberToString(_c.GetDouble("peddetcansc"))+" DE: "+BA.NumberToString(_c.GetDouble("peddetcandev"))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("peddettot"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_igual.getObject()),(Object)(_c.GetString("proid")+_suborden));
 };
 }else {
// Outside the pesables and combo modes, a line is marked discounted when any of its three discount
// percentages is above 0.
if (_c.GetDouble("peddetpordes")>0 || _c.GetDouble("peddetpordes2")>0 || _c.GetDouble("peddetpordes3")>0) { 
_cantidaddesc = (int) (_cantidaddesc+1);
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("procod")+") "+_c.GetString("prodes")),(Object)(_c.GetString("proid")));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("CA: "+BA.NumberToString(_c.GetDouble("peddetcan"))+" SC: "+BA.NumberToString(_c.GetDouble("peddetcansc"))+" DE: "+BA.NumberToString(_c.GetDouble("peddetcandev"))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("peddettot"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_menos.getObject()),(Object)(_c.GetString("proid")));
 }else {
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("procod")+") "+_c.GetString("prodes")),(Object)(_c.GetString("proid")));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("CA: "+BA.NumberToString(_c.GetDouble("peddetcan"))+" SC: "+BA.NumberToString(_c.GetDouble("peddetcansc"))+" DE: "+BA.NumberToString(_c.GetDouble("peddetcandev"))),BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("peddettot"),mostCurrent._main._g_decimales))),(android.graphics.Bitmap)(_igual.getObject()),(Object)(_c.GetString("proid")));
 };
 };
// Counts every row shown; in andina and evocombos mode the label uses the shared count instead.
_cantidaddeitems = (int) (_cantidaddeitems+1);
if ((mostCurrent._main._g_andina).equals("SI") && (mostCurrent._main._g_evocombos).equals("SI")) { 
 }else if((mostCurrent._main._g_cluster).equals("SI")) { 
// In cluster mode the units of each product, from _getproductitemcount, are summed.
_totaluni = (int) (_totaluni+mostCurrent._general._getproductitemcount(mostCurrent.activityBA,_c.GetString("proid")));
 };
// Lines with a quantity above 0 in peddetcansc are counted in the SC total.
if (_c.GetDouble("peddetcansc")>0) { 
_cantidadsc = (int) (_cantidadsc+1);
 };
 }
};
if ((mostCurrent._main._g_andina).equals("SI") && (mostCurrent._main._g_evocombos).equals("SI")) { 
 }else if((mostCurrent._main._g_cluster).equals("SI")) { 
// In cluster mode the shared count becomes the summed units, so the item limit in
// _btnagregar_click and _btnbuscar_click compares units, not rows.
mostCurrent._main._g_cantidaddeitems = _totaluni;
 };
 }else {
// An empty order shows one placeholder tagged -1; the click handler skips it.
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("No existen items."),(Object)(-1));
 };
_c.Close();
mostCurrent._ltvitems.SetSelection((int) (0));
// Example label: three rows, one with an SC quantity and two discounted, gives "Items: 3 / SC: 1 /
// DES: 2".
if ((mostCurrent._main._g_andina).equals("SI") && (mostCurrent._main._g_evocombos).equals("SI")) { 
mostCurrent._lbinfo.setText(BA.ObjectToCharSequence("Items: "+BA.NumberToString(mostCurrent._main._g_cantidaddeitems)+" / SC: "+BA.NumberToString(_cantidadsc)+" / DES: "+BA.NumberToString(_cantidaddesc)));
 }else {
mostCurrent._lbinfo.setText(BA.ObjectToCharSequence("Items: "+BA.NumberToString(_cantidaddeitems)+" / SC: "+BA.NumberToString(_cantidadsc)+" / DES: "+BA.NumberToString(_cantidaddesc)));
 };
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Fills the result list with matching products, each with its price from the active price list and
 * a stock note. A progress dialog is shown and the list is hidden during the query; both are
 * restored at the end.
 */
public static String  _buscarproductos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pro = null;
String _condicion = "";
int _rubid = 0;
String _sql = "";
java.util.ArrayList<String> _args = null;
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Lets the UI draw the dialog and hide the list before the queries block the thread.
anywheresoftware.b4a.keywords.Common.DoEvents();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pro = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pro.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"producto.png");
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
// A condition that every product with a proid passes, so each later filter can simply append " AND
// ...".
_condicion = " WHERE proid <> ''";
// values typed by the user are passed as query arguments
_args = new java.util.ArrayList<String>();
_rubid = (int) (0);
// The selected category text is looked up by description; when no row matches, rubid stays 0 and
// neither category nor subcategory is filtered.
if ((mostCurrent._sprubro.getSelectedItem()).equals("TODOS") == false) { 
_c3.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM rubros WHERE rubdes = ?",new String[] {BA.ObjectToString(mostCurrent._sprubro.getSelectedItem())})));
if (_c3.getRowCount()>0) { 
_c3.setPosition((int) (0));
_rubid = _c3.GetInt("rubid");
_condicion = _condicion+" AND rubid = "+_c3.GetString("rubid");
 };
_c3.Close();
 };
// A subcategory filter applies only inside a resolved category, matching both rubid and
// description.
if (_rubid!=0) { 
if ((mostCurrent._spsubrubro.getSelectedItem()).equals("TODOS") == false) { 
_c3.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM subrubros WHERE rubid = "+BA.NumberToString(_rubid)+" AND subrubdes = ?",new String[] {BA.ObjectToString(mostCurrent._spsubrubro.getSelectedItem())})));
if (_c3.getRowCount()>0) { 
_c3.setPosition((int) (0));
_condicion = _condicion+" AND subrubid = "+_c3.GetString("subrubid");
 };
_c3.Close();
 };
 };
// With text present, code and description are both matched with LIKE against the trimmed,
// uppercased text wrapped in %, so " cola " becomes "%COLA%".
if ((mostCurrent._main._g_buscarxletras).equals("SI")) { 
if ((mostCurrent._edbuscar.getText()).trim().equals("") == false) { 
_condicion = _condicion+" AND (procod LIKE ? OR prodes LIKE ?)";
_args.add("%"+mostCurrent._edbuscar.getText().trim().toUpperCase()+"%");
_args.add("%"+mostCurrent._edbuscar.getText().trim().toUpperCase()+"%");
 };
 }else {
if ((mostCurrent._edbuscar.getText()).trim().equals("") == false) { 
_condicion = _condicion+" AND (procod LIKE ? OR prodes LIKE ?)";
_args.add("%"+mostCurrent._edbuscar.getText().trim().toUpperCase()+"%");
_args.add("%"+mostCurrent._edbuscar.getText().trim().toUpperCase()+"%");
 };
 };
_sql = "";
// A voice result replaces the whole query: the category filters and the proid condition are
// dropped, and the arguments are cleared so that only the two voice patterns remain.
if ((mostCurrent._l_resultadovoz).equals("")) { 
_sql = "SELECT * FROM productos"+_condicion+" ORDER BY prodes";
 }else {
_sql = "SELECT * FROM productos WHERE procod LIKE ? OR prodes LIKE ? ORDER BY prodes";
_args.clear();
_args.add("%"+mostCurrent._l_resultadovoz.trim().toUpperCase()+"%");
_args.add("%"+mostCurrent._l_resultadovoz.trim().toUpperCase()+"%");
 };
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2(_sql,_args.toArray(new String[0]))));
if (_c.getRowCount()>0) { 
{
final int step70 = 1;
final int limit70 = (int) (_c.getRowCount()-1);
// DoEvents runs for each product, so long result lists keep the UI responsive while they fill.
for (int _j = (int) (0); (step70 > 0 && _j <= limit70) || (step70 < 0 && _j >= limit70); _j = ((int)(0 + _j + step70))  ) {
_c.setPosition(_j);
anywheresoftware.b4a.keywords.Common.DoEvents();
// As in the item list, each product adds two entries with the same proid tag, so either entry
// opens the same product.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("procod")+") "+_c.GetString("prodes")),(Object)(_c.GetString("proid")));
// The price comes from the first row for this product in the current price list, g_lisid, rounded
// to g_decimales places.
_sql = "SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(mostCurrent._main._g_lisid)+" AND proid = '"+_c.GetString("proid")+"'";
_c2.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery(_sql)));
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
// With stocksino "SI", stock shows as "NO" when prostock is 0 or less and "SI" otherwise; other
// settings show the number from _getavailablestock.
if ((mostCurrent._main._g_stocksino).equals("SI")) { 
if (_c.GetDouble("prostock")<=0) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PRECIO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c2.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("STOCK: NO"),(android.graphics.Bitmap)(_pro.getObject()),(Object)(_c.GetString("proid")));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PRECIO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c2.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("STOCK: SI"),(android.graphics.Bitmap)(_pro.getObject()),(Object)(_c.GetString("proid")));
 };
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PRECIO: $ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c2.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence("STOCK: "+BA.NumberToString(mostCurrent._general._getavailablestock(mostCurrent.activityBA,_c.GetString("proid")))),(android.graphics.Bitmap)(_pro.getObject()),(Object)(_c.GetString("proid")));
 };
 }else {
// A product missing from the price list shows a price of "$ 0.00", with stock "NO" or "0"
// depending on the same setting.
if ((mostCurrent._main._g_stocksino).equals("SI")) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PRECIO: $ 0.00"),BA.ObjectToCharSequence("STOCK: NO"),(android.graphics.Bitmap)(_pro.getObject()),(Object)(_c.GetString("proid")));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("PRECIO: $ 0.00"),BA.ObjectToCharSequence("STOCK: 0"),(android.graphics.Bitmap)(_pro.getObject()),(Object)(_c.GetString("proid")));
 };
 };
_c2.Close();
 }
};
 }else {
// No match gives one placeholder tagged -1, which _ltvresultado_itemclick ignores.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos."),(Object)(-1));
 };
_c.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.SetSelection((int) (0));
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _cargarrubros() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._sprubro.Clear();
mostCurrent._sprubro.Add("TODOS");
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM rubros ORDER BY rubdes")));
if (_c.getRowCount()>0) { 
{
final int step112 = 1;
final int limit112 = (int) (_c.getRowCount()-1);
for (int _j = (int) (0); (step112 > 0 && _j <= limit112) || (step112 < 0 && _j >= limit112); _j = ((int)(0 + _j + step112))  ) {
_c.setPosition(_j);
mostCurrent._sprubro.Add(_c.GetString("rubdes"));
 }
};
 };
_c.Close();
mostCurrent._sprubro.setSelectedIndex((int) (0));
return "";
}
public static String  _cargarsubrubros() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
int _rubid = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rubid = (int) (0);
if ((mostCurrent._sprubro.getSelectedItem()).equals("TODOS") == false) { 
_c2.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM rubros WHERE rubdes = ?",new String[] {BA.ObjectToString(mostCurrent._sprubro.getSelectedItem())})));
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
_rubid = _c2.GetInt("rubid");
 };
_c2.Close();
 };
mostCurrent._spsubrubro.Clear();
mostCurrent._spsubrubro.Add("TODOS");
if (_rubid!=0) { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM subrubros WHERE rubid = "+BA.NumberToString(_rubid)+" ORDER BY subrubdes")));
if (_c.getRowCount()>0) { 
{
final int step143 = 1;
final int limit143 = (int) (_c.getRowCount()-1);
for (int _j = (int) (0); (step143 > 0 && _j <= limit143) || (step143 < 0 && _j >= limit143); _j = ((int)(0 + _j + step143))  ) {
_c.setPosition(_j);
mostCurrent._spsubrubro.Add(_c.GetString("subrubdes"));
 }
};
 };
_c.Close();
 };
mostCurrent._spsubrubro.setSelectedIndex((int) (0));
return "";
}
/**
 * With incremental search on, a search runs on each change once the trimmed text has 2 or more
 * characters; shorter or empty text does nothing. The text is not sanitised here, unlike in
 * _btnbus_click.
 */
public static String  _edbuscar_textchanged(String _old,String _new) throws Exception{
if ((mostCurrent._main._g_busquedaincremental).equals("SI")) { 
if (_new.trim().equals("")) { 
 }else if(_new.trim().length()>=2) { 
_buscarproductos();
 };
 };
return "";
}
/**
 * Gives each view field a new, unbound wrapper and resets the panel flag, clicked row and rebuild
 * flag; LoadLayout in _activity_create then binds the wrappers to the layout's views.
 */
public static String  _globals() throws Exception{
mostCurrent._voz = new anywheresoftware.b4a.phone.Phone.VoiceRecognition();
mostCurrent._pnlvoz = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvitems = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbuscar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnagregar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._l_resultadovoz = "";
_l_indice = 0;
mostCurrent._pnlitems = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sprubro = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spsubrubro = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edbuscar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnbus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_activity = 0;
mostCurrent._lbinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._btnlimpiar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclaves = new anywheresoftware.b4a.objects.ButtonWrapper();
_l_procesandogrilla = false;
return "";
}
/**
 * Remembers the clicked row and opens the options menu, so Eliminar, Modificar and the other items
 * act on that row. The placeholder tagged -1 opens nothing.
 */
public static String  _ltvitems_itemclick(int _position,Object _value) throws Exception{
if ((mostCurrent._ltvitems.GetItem(_position)).equals((Object)(-1)) == false) { 
_l_indice = _position;
mostCurrent._activity.OpenMenu();
 };
return "";
}
/**
 * Adds the clicked search result to the order, choosing a screen by mode. With evocombos,
 * duplicates are refused, then the product goes to a combo-selection screen, the combo panel, an
 * unauthorised message or pedidos3. Without evocombos, any row with the same proid is a duplicate,
 * and andina mode may open the combo screen before pedidos3.
 */
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c3 = null;
boolean _abrir = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c4 = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c4 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_abrir = false;
// The "no products" placeholder is tagged -1 and is ignored.
if ((mostCurrent._ltvresultado.GetItem(_position)).equals((Object)(-1)) == false) { 
if ((mostCurrent._main._g_evocombos).equals("SI")) { 
// The clicked proid must exist in productos; otherwise nothing happens.
_c3.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM productos WHERE proid = '"+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"'")));
if (_c3.getRowCount()>0) { 
_c3.setPosition((int) (0));
// A combo product (procombo "1") is refused when any order row already has its proid.
if ((_c3.GetString("procombo")).trim().equals("1")) { 
_c3.Close();
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalletmp WHERE proid = '"+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"'")));
if (_c.getRowCount()>0) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto COMBO ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 };
_c.Close();
 }else {
_c3.Close();
// A normal product is refused only when it exists as a standalone line with ordencombo 0, so it
// may also appear inside a combo.
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalletmp WHERE proid = '"+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"' And ordencombo = 0")));
if (_c.getRowCount()>0) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return "";
 };
_c.Close();
 };
// Checks whether the clicked proid is listed as a component of a combo assigned to the selected
// cluster; the combo code must also exist as a product for the choice screen to open.
_c4.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM evoclustercombos, evocombosproductos WHERE evoclustercombos.codigocombo = evocombosproductos.codigo AND trim(codigocluster) ='"+mostCurrent._main._g_clusterid+"' AND evocombosproductos.procod = '"+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"'")));
_abrir = anywheresoftware.b4a.keywords.Common.False;
if (_c4.getRowCount()>0) { 
_c4.setPosition((int) (0));
_c3.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM productos WHERE proid = '"+_c4.GetString("codigo")+"'")));
if (_c3.getRowCount()>0) { 
_abrir = anywheresoftware.b4a.keywords.Common.True;
 };
_c3.Close();
 };
_c4.Close();
// When such a combo exists, the clicked product is stored and proprincipalescombosevo opens
// instead of the direct add.
if (_abrir==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._g_proidencombo = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"proprincipalescombosevo");
 }else {
_c3.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM productos WHERE proid = '"+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"'")));
if (_c3.getRowCount()>0) { 
_c3.setPosition((int) (0));
// A combo product opens comboevopanel as a new combo only when _general reports it in the selected
// client's cluster; otherwise a message says it is not authorised for the client.
if ((_c3.GetString("procombo")).trim().equals("1")) { 
if (mostCurrent._general.isComboInClientCluster(mostCurrent.activityBA,mostCurrent._main._g_clienteseleccionado,BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)))==anywheresoftware.b4a.keywords.Common.True) { 
_c3.Close();
_c.Close();
mostCurrent._main._g_nuevoitemcombo = 1;
mostCurrent._main._g_codidocomboevo = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"comboevopanel");
 }else {
_c3.Close();
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Producto "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+". NO AUTORIZADO para el cliente."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
// A plain product opens pedidos3 as a new item chosen from the search, with its proid set and no
// category or subcategory.
_c3.Close();
mostCurrent._main._g_nuevoitem = 1;
_c.Close();
mostCurrent._main._g_nuevoitembuscar = 1;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pedidos3");
 };
 }else {
_c3.Close();
 };
 };
 }else {
_c3.Close();
 };
 }else {
// Without evocombos, any existing row with this proid is a duplicate and the product is refused.
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalletmp WHERE proid = '"+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"'")));
if (_c.getRowCount()>0) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
if ((mostCurrent._main._g_andina).equals("SI")) { 
// In andina mode, the product is checked against productoscombos for a combo whose comid is a
// product of the selected cluster; a match whose proid exists as a product opens
// proprincipalescombos.
_c4.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM productoscombos WHERE proid = '"+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"' AND comid IN (SELECT productos.proid FROM productoscluster, productos WHERE productoscluster.proid = productos.proid AND cluster ='"+mostCurrent._main._g_clusterid+"')")));
_abrir = anywheresoftware.b4a.keywords.Common.False;
if (_c4.getRowCount()>0) { 
_c4.setPosition((int) (0));
_c3.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM productos WHERE proid = '"+_c4.GetString("proid")+"'")));
if (_c3.getRowCount()>0) { 
_abrir = anywheresoftware.b4a.keywords.Common.True;
 };
_c3.Close();
 };
_c4.Close();
if (_abrir==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._g_proidencombo = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"proprincipalescombos");
 }else {
mostCurrent._main._g_nuevoitem = 1;
_c.Close();
mostCurrent._main._g_nuevoitembuscar = 1;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pedidos3");
 };
 }else {
// Outside andina mode, the product goes straight to pedidos3 as a new item from the search.
mostCurrent._main._g_nuevoitem = 1;
_c.Close();
mostCurrent._main._g_nuevoitembuscar = 1;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pedidos3");
 };
 };
 };
 };
return "";
}
/**
 * Shows the discounts of the selected client through _showclientdiscounts; only in andina mode,
 * the same mode that adds this menu item.
 */
public static String  _mnuaccionesola_click() throws Exception{
if ((mostCurrent._main._g_andina).equals("SI")) { 
mostCurrent._general._showclientdiscounts(mostCurrent.activityBA,mostCurrent._main._g_clienteseleccionado);
 };
return "";
}
/**
 * Deletes the clicked row's order lines after a confirmation. It returns when no row is selected
 * or the index is past the end, as after a rebuild, which sets it to -1.
 */
public static String  _mnueliminar_click() throws Exception{
if (_l_indice < 0 || _l_indice >= mostCurrent._ltvitems.getSize()) return "";
String _s = "";
if ((mostCurrent._main._g_andina).equals("SI") && (mostCurrent._main._g_evocombos).equals("SI")) { 
// A combo header tag has the form proid + "#CBO#".
if ((mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice)),(long) (5))).equals("#CBO#")) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar el COMBO."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_s = BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice)).replace("#CBO#","");
// Removing the suffix gives the header's proid, and every row whose procodcombo equals it is
// deleted, header and components alike; "C10#CBO#" deletes the rows with procodcombo 'C10'.
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM pedidosdetalletmp WHERE procodcombo = '"+_s+"'");
_cargaritems();
 };
if (true) return "";
 };
// Rows tagged "#CBI#" cannot be deleted one by one; only untagged lines are deleted, and only
// their standalone copy with ordencombo 0.
if ((mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice)),(long) (5))).equals("#CBO#") == false && (mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice)),(long) (5))).equals("#CBI#") == false) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar el item."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM pedidosdetalletmp WHERE proid = '"+BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice))+"' AND ordencombo = 0");
_cargaritems();
 };
 };
if (true) return "";
 };
// Msgbox2 blocks until an answer; only the positive button deletes and reloads.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar el item."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// In every other mode, all rows with this proid are deleted. A row must have been clicked since
// the list was last loaded.
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM pedidosdetalletmp WHERE proid = '"+BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice))+"'");
_cargaritems();
 };
return "";
}
/**
 * Opens the clicked row for editing. A combo header opens comboevopanel in edit mode, a combo
 * component does nothing, and any other row opens pedidos3 as an existing item.
 */
public static String  _mnumodificar_click() throws Exception{
if (_l_indice < 0 || _l_indice >= mostCurrent._ltvitems.getSize()) return "";
String _s = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
if ((mostCurrent._main._g_andina).equals("SI") && (mostCurrent._main._g_evocombos).equals("SI")) { 
if ((mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice)),(long) (5))).equals("#CBO#")) { 
_s = BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice)).replace("#CBO#","");
mostCurrent._main._g_codidocomboevo = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The header is edited only when its code is found in evocombos; the combo-item flag is set to 0
// for an existing combo. An unknown code does nothing.
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM evocombos WHERE codigo = '"+_s+"'")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._main._g_codidocomboevo = _c.GetString("codigo");
_c.Close();
mostCurrent._main._g_nuevoitemcombo = 0;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"comboevopanel");
 }else {
_c.Close();
 };
if (true) return "";
 }else if(mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice)),(long) (5)).equals("#CBI#")) { 
if (true) return "";
 };
 };
// The proid is taken from the row tag; outside andina and evocombos mode tags have no suffix.
mostCurrent._main._g_nuevoitem = 0;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pedidos3");
return "";
}
/**
 * Opens pedidos4 for the clicked row only when pesables and facturacion are both "SI" and the
 * product is marked propesable 1. The shared item flag and proid are set before the check, even
 * when pedidos4 is not opened.
 */
public static String  _mnupesable_click() throws Exception{
if (_l_indice < 0 || _l_indice >= mostCurrent._ltvitems.getSize()) return "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
boolean _abrir = false;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_abrir = false;
if ((mostCurrent._main._g_pesables).equals("SI") && (mostCurrent._main._g_facturacion).equals("SI")) { 
mostCurrent._main._g_nuevoitem = 0;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice));
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM productos WHERE proid = '"+mostCurrent._main._g_proid+"'")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
if (_c.GetInt("propesable")==1) { 
_abrir = anywheresoftware.b4a.keywords.Common.True;
 };
 };
_c.Close();
if (_abrir==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pedidos4");
 };
 };
return "";
}
/**
 * Starts voice recognition with the prompt "Producto" when the device supports it; the result
 * arrives in _vr_result.
 */
public static String  _pnlvoz_click() throws Exception{
if (mostCurrent._voz.IsSupported()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._voz.setPrompt("Producto");
mostCurrent._voz.Listen(processBA);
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
/**
 * Takes the first recognized phrase, trims it and stores it, so that searches use only this text.
 * It stays stored until _btnbus_click clears it or the screen is created again, so incremental
 * searches also use it. An empty phrase does nothing; a one-character phrase shows a message
 * instead of searching.
 */
public static String  _vr_result(boolean _success,anywheresoftware.b4a.objects.collections.List _results) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._l_resultadovoz = BA.ObjectToString(_results.Get((int) (0)));
mostCurrent._l_resultadovoz = mostCurrent._l_resultadovoz.trim();
if ((mostCurrent._l_resultadovoz).equals("") == false) { 
if (mostCurrent._l_resultadovoz.length()<2) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Como mínimo tres caracteres para buscar."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_buscarproductos();
 };
 };
 };
return "";
}
}
