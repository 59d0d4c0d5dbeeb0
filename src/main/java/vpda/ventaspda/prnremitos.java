/*
 * Prints a delivery note (remito) for the invoice in main._g_facid on a Bluetooth serial printer,
 * laying out each line from a form template stored in the database. The activity lifecycle methods
 * host the screen, and _activity_create loads the layout, sets up the serial objects on the first
 * creation and shows the note number. Tapping the printer panel runs _conectarimpresora, which
 * connects to a paired device. The Printer_Connected event then opens a text writer on the serial
 * stream and calls _imprimirremito, which positions the invoice, detail and client cursors and
 * calls _formatlinea for every header, detail and footer template row. _formatlinea reads those
 * shared cursors at their current row, so it only works inside that print pass.
 */
package vpda.ventaspda;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most of the state lives in static fields, so the static subs below reach the current screen
 * through mostCurrent. Instance fields such as layout and activityBA belong to whichever activity
 * object Android created last.
 */
public class prnremitos extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it, so callbacks that arrive for an older or paused instance
	 * do nothing.
	 */
	public static prnremitos mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured layout. onCreate resets it, so each new
	 * instance waits for its own first layout before activity_create runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create of the process. It is passed as the FirstTime
	 * argument and cleared right after that event, which is why _activity_create initializes the
	 * serial objects once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether the activity_keypress and activity_keyup subs exist. The lookup happens on
     * the first key event, not on every press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Process-wide printer objects created in _process_globals. _conectarimpresora opens the
	 * connection on _serial and _printer_connected wraps its output stream in _textwriter, so the
	 * cancel and error paths close both together.
	 */
	public static Serial.BluetoothAdmin _bluetoothadmin = null;
public static Serial _serial = null;
public static anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _textwriter = null;
/**
 * _l_locdes, _l_prvdes and _l_clitel are copied from the client row in _imprimirremito, and all
 * three fall back to empty strings when that read throws. _formatlinea prints _l_clitel for
 * CLITEL.
 */
public static String _l_locdes = "";
public static String _l_prvdes = "";
public static String _l_clitel = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Cursors shared by _imprimirremito and _formatlinea. _aux_ped holds the facturas row, _aux_peddet
 * the facturasdetalle rows and _aux_cliped the client row. _formatlinea reads whichever row a
 * cursor is positioned on when it is called.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_cliped = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_ped = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_peddet = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimpresora = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimpresora2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimprimiendo = null;
/**
 * Running totals filled in each copy's detail loop and printed by the CANTIDADITEMS and
 * CANTIDADATADOS routines. They are reset only when a copy's detail rows are found.
 */
public static int _l_cantidaditems = 0;
public static int _l_cantidadatados = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbnumero = null;
/**
 * The proprepublico of the current item's product, rounded to 2 decimals. It is reset to 0 before
 * each lookup, so an item with no productos row prints 0 for PROCOS.
 */
public static double _l_proprepublico = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelar = null;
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
 * Finds the main module class by package name and invokes its static initializeProcessGlobals by
 * reflection. Any reflection failure is rethrown unchecked, which aborts activity creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Becoming mostCurrent before the layout wait lets WaitForLayout find this instance.
        mostCurrent = this;
        // processBA is static, so it is built, its subs loaded and the device scale set once per
        // process; later instances reuse it.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.prnremitos");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A recreated activity closes the instance left over from a pause that did not finish.
			// It skips this when the weak reference is already empty or points at this same
			// object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (prnremitos).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout raises activity_create and activity_resume.
        // Clearing activityBA keeps the shared BA from pointing at the previous instance's views
        // meanwhile.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Restarts the layout wait. If StarterHelper.startFromActivity returns true, the first
        // check is posted after 5 ms; otherwise wl stays with the helper that received it.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then copies the measured size
	 * into the layout params and calls afterFirstLayout. It stops quietly if the first layout
	 * already ran or the activity was paused (mostCurrent null).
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
			// Copying the measured height and width into the layout params fixes the root size
			// before activity_create loads the layout file into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once the root view has a size. It builds the activity BA, links it to the shared
	 * process BA, initializes globals, and raises activity_create and then activity_resume. The
	 * early return drops a call meant for an instance that is no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.prnremitos");
        // The shared process BA holds the activity BA through a weak reference, so it does not
        // keep this activity's BA alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first creation. CREATE hands over
        // the process BA, activity BA, wrapper and density before the wrapper is reinitialized for
        // that runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.prnremitos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Main's process globals and then this activity's globals (the globals event runs
        // _globals) are set up before activity_create. _activity_create uses the view wrappers
        // that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (prnremitos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs application code. If this instance stopped
		// being current meanwhile, the resume below must not run for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (prnremitos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated by reflection, so it is rebuilt from
        // the items activity_create added through addMenuItem.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
				}
		}
	}
	/**
	 * Collects menu items before the menu exists, creating the list on first use.
	 * onCreateOptionsMenu turns them into Android menu entries.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection failures are printed and ignored so the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation. With no items added the method
        // returns false and no menu is shown.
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
			            // Value 1 is the MenuItem SHOW_AS_ACTION_IF_ROOM flag, so items marked
			            // addToBar go to the action bar when it has room.
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises its event name plus _click, lowercased using BA.cul.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
			
		return true;
	}
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home button is handled here, by raising activity_actionbarhomeclick. Other
        // items fall through to the framework, since the added entries have their own click
        // listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else {
            return super.onOptionsItemSelected(item); 
        }
            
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener for one menu item. It raises the item's click event with the item title as the
	 * sender and returns true to mark the click as handled.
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
		return prnremitos.class;
	}
	
 @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // When the activity_keypress sub is found, every key that no hook consumed goes through
        // the branch below.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
                // On API 18 and later, Back is handled by a posted runnable and reported as
                // consumed at once, so the event sub runs after onKeyDown returns. Other keys are
                // dispatched synchronously.
                if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                        android.os.Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed hke = new HandleKeyDelayed();
                    hke.kc = keyCode;
                    BA.handler.post(hke);
                    return true;
                }
                else {
					// When runDirectly returns false, the key goes on to the default handling
					// below.
					if (new HandleKeyDelayed().runDirectly(keyCode))
					    return true;
                }
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and acts on its answer. It runs posted for Back and directly for
	 * other keys.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
        
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true answer consumes the key. _activity_keypress returns true exactly for
			// Back, so Back never reaches finish() here; this screen closes through the Finish
			// calls in the subs below.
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
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Cached like onKeySubExist. A null or true answer from activity_keyup consumes the key.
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
		// Storing the new intent lets later getIntent calls see it before the hooks run.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the pause arrives before afterFirstLayout, and an instance that is
        // not current was already replaced. In both cases no pause event is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing(): true when the activity is being finished rather than just
        // stopped.
        BA.LogInfo("** Activity (prnremitos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage work for this
        // instance. An instance paused without finishing is kept in previousOne so the next
        // onCreate can finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference means the next onCreate will not try to finish a destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns. During creation activityBA is still null, and afterFirstLayout raises
        	// activity_resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference to the instance that resumed. It raises activity_resume only if that
     * instance is still mostCurrent when the message runs, so a quick pause in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            prnremitos current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (prnremitos) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	 protected void onActivityResult(int requestCode, int resultCode,
	     android.content.Intent data) {
        // processBA gets the result first so pending result callbacks are dispatched. The hook
        // then receives only the request and result codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals below and recreates this activity's view
		// wrappers and counters.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grantResults value of 0 is PackageManager.PERMISSION_GRANTED. Each permission
            // raises its own activity_permissionresult event with its name and a granted flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
            
    }

/**
 * Called from afterFirstLayout, with FirstTime true only once per process. It sets the
 * orientation, loads and scales the layout, sets up the serial objects on the first call, shows
 * the starting panel state and displays the note number of invoice main._g_facid.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _phone1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _auxcab = null;
_phone1 = new anywheresoftware.b4a.phone.Phone();
// Screens that _scale._getscreensize reports as below 6 are locked with SetScreenOrientation(1)
// (portrait). Larger ones get -1, which leaves the orientation free.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_phone1.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone1.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("prnremitos",mostCurrent.activityBA);
// main._g_escala is a string parsed with Double.parseDouble, so a non-numeric value throws here
// and aborts creation. The scale is then applied to the two panels, the label and the cancel
// button.
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimpresora.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimpresora2.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbimprimiendo.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btncancelar.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Imprimir Remito"));
// The Bluetooth admin and serial port are process globals, so they are initialized on the first
// creation only. The Printer prefix given to _serial routes its Connected event to
// _printer_connected.
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
_bluetoothadmin.Initialize(processBA,"BlueTooth");
_serial.Initialize("Printer");
 };
// Starting state: the cancel button and first printer panel are visible; the progress bar,
// printing label and second panel are hidden. _pnlimpresora_click swaps these when printing
// starts.
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlimpresora.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlimpresora2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(""));
_auxcab = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the invoice from the movements database. If no row matches, the number label stays empty.
_auxcab.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM facturas WHERE facid = "+BA.NumberToString(mostCurrent._main._g_facid)));
if (_auxcab.getRowCount()>0) { 
_auxcab.setPosition((int) (0));
// shows the delivery note number as letter, branch and number
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence(_auxcab.GetString("remletra")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,_auxcab.GetInt("remsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_auxcab.GetInt("remnum"),(int) (8))));
 };
_auxcab.Close();
return "";
}
/**
 * Reporting Back as handled makes HandleKeyDelayed.runDirectly return true before its finish()
 * call. Other keys return false and get default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key is consumed
return _keycode==KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the writer and the serial connection, then finishes. Any exception from either close is
 * recorded with setLastException, and Finish still runs.
 */
public static String  _btncancelar_click() throws Exception{
try {
_textwriter.Close();
_serial.Disconnect();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds one printed line from template row _lin, made of semicolon-separated fields. Modes 1 and
 * 3 (header and footer) read _aux_ped and globals; any other mode (the print pass uses 2) reads
 * the current _aux_peddet row, so the caller must have those cursors open and positioned. Each
 * field becomes text and is appended in order, and the joined result is limited to _tamano.
 */
public static String  _formatlinea(String _lin,String _modo,int _tamano) throws Exception{
stringfunctions _stf = null;
boolean _boolconmarca = false;
int _cantidadparams = 0;
int _contador = 0;
String _rutinaformateo = "";
String _result = "";
String _parametro = "";
String _largo = "";
_stf = new stringfunctions();
_lin = _lin+";";
if ((_lin.trim()).equals("")) { 
return "";
 }
_lin = _lin.trim();
// the first two characters hold the number of fields; each following field is ROUTINE:width
_cantidadparams = (int) (_stf._vvvvvv1(mostCurrent._general._leftchars(mostCurrent.activityBA,_lin,(long) (2))));
{
// The loop visits field positions 2 up to the count inclusive, so a count below 2 yields an empty
// line.
final int limit64 = _cantidadparams;
_contador = (int) (2) ;
for (;_contador <= limit64 ;_contador = _contador + 1 ) {
_parametro = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_lin,";",_contador);
// Any mode other than 1 or 3 takes the detail branch. _boolconmarca keeps its initial false there,
// because only the header branch reads a leading #.
if (!_modo.equals("1") && !_modo.equals("3")) {
// detail line fields
switch (BA.switchObjectToInt(mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_parametro,":",1).trim().toUpperCase(),"PROCODPDA","PRODES","MOVFACPESO","MOVFACCAN","MOVFACCANSC","MOVFACCANDEV","MOVFACPU","PROCOS","MOVFACTOT","MOVFACTOTIMP","ESPACIO","CHR")) {
case 0:
// The same _largo extraction recurs in every sized case. _stf._vvvvvv1(_largo) is passed as the
// length to _leftchars and as the width to the padding routine, so a value is cut before it is
// padded.
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// The product code and numbers go through _fixwidthpadleft and descriptive text through
// _fixwidthpadright, so numeric and text columns are padded from opposite sides.
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 1:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("prodes"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 2:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// MOVFACPESO is printed through BA.NumberToString with no decimal setting, unlike the other
// numeric detail columns.
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("movfacpeso")),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 3:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// Quantity columns (MOVFACCAN, MOVFACCANSC, MOVFACCANDEV) use main._g_decimalescant. Unit price,
// total and tax use main._g_decimales.
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfaccan"),mostCurrent._main._g_decimalescant),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 4:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfaccansc"),mostCurrent._main._g_decimalescant),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 5:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfaccandev"),mostCurrent._main._g_decimalescant),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 6:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfacpu"),mostCurrent._main._g_decimales),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 7:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// PROCOS prints _l_proprepublico, which _imprimirremito sets from the item's product row rather
// than from a detail column. It uses a fixed 2 decimals.
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_l_proprepublico,(int) (2)),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 8:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfactot"),mostCurrent._main._g_decimales),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 9:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// The MOVFACTOTIMP routine reads the detail column movfacimpuestos.
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("movfacimpuestos"),mostCurrent._main._g_decimales),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 10:
// ESPACIO and CHR skip the cut-and-pad step. ESPACIO passes the number after the colon to
// _stf._v5, and CHR emits the single character with that code.
_parametro = _stf._v5((int) (_stf._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1)))));
 break;
case 11:
_parametro = BA.ObjectToString(Common.Chr((int) (_stf._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1))))));
 break;
default:
 break;
}
 }else {
// header and footer fields
_rutinaformateo = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_parametro,":",1).trim().toUpperCase();
// The mark flag is reset for every header or footer field, so a # affects only the field that
// carries it.
_boolconmarca = anywheresoftware.b4a.keywords.Common.False;
// a leading # marks the field
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_rutinaformateo,(long) (1))).equals("#")) { 
// Removing the first character leaves the plain routine name. For the field "#CLIRAZ:30" the
// routine read is "#CLIRAZ"; it becomes "CLIRAZ", and the padding routine receives true as its
// mark flag.
_rutinaformateo = mostCurrent._general._rightchars(mostCurrent.activityBA,_rutinaformateo,(int) (_rutinaformateo.length()-1));
_boolconmarca = anywheresoftware.b4a.keywords.Common.True;
 };
// Most header and footer routines read the positioned _aux_ped invoice row. NOTAFAC1, NOTAFAC2,
// CAI, CAIB, CAIREM and DEVICE read globals of main, while CLITEL and the two counters read this
// activity's statics.
switch (BA.switchObjectToInt(_rutinaformateo,"FORDES","FACFEC","REMNUM","FACNUM","CLITEL","CLIRAZ","LOCCP","PRVDES","LOCDES","IVADES","FACLET","SUCURSAL","CLICOD","CLICUIT","CLIING","DEVICE","USUCODALT","USUNOMALT","CLIDIR","FACTOT","FACNETO","FACEXENTO","FACDESIMP","FACDESPOR","FACIMPUESTOS","FACIVA","FACADI","FACIB","FACIVAPOR","FACADIPOR","FACIBPOR","FACOBS","NOTAFAC1","NOTAFAC2","CAI","CAIB","CANTIDADITEMS","CANTIDADATADOS","DEVOLUCIONES","FACHORALT","FACPORMUNICIPAL","FACIMPMUNICIPAL","FACIBPOR2","FACIB2","FACCAE","FACCAEVEN","CAIREM","ESPACIO","CHR")) {
case 0:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("fordes"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 1:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("facfec"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 2:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// REMNUM and FACNUM build the branch zero-padded to 4, a dash and the number zero-padded to 8. The
// letter and a space sit outside the width, so the text exceeds the width by the letter's length
// plus one.
_parametro = mostCurrent._aux_ped.GetString("remletra")+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("remsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("remnum"),(int) (8)),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 3:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._aux_ped.GetString("facletra")+" "+mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("facnum"),(int) (8)),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 4:
// CLITEL prints the client phone copied in _imprimirremito as is, with no width cut or padding.
_parametro = _l_clitel;
 break;
case 5:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("cliraz"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 6:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("loccp"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 7:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("prvdes"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 8:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("locdes"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 9:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("ivades"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 10:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("facletra"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 11:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// SUCURSAL prints the branch facsuc as a plain number, not the zero-padded form used in FACNUM.
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("facsuc")),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 12:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("clicod"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 13:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("clicuit"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 14:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("cliing"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 15:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// DEVICE and USUCODALT convert numbers with BA.NumberToString and then pad them on the right, like
// text.
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._main._g_device),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 16:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("usucodalt")),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 17:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("usunomalt"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 18:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("clidir"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 19:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// Amounts are padded on the left. FACTOT uses main._g_decimalesfactot and the other footer amounts
// use main._g_decimalesfacpie.
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("factot"),mostCurrent._main._g_decimalesfactot),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 20:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facneto"),mostCurrent._main._g_decimalesfacpie),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 21:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facexento"),mostCurrent._main._g_decimalesfacpie),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 22:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facdesimp"),mostCurrent._main._g_decimalesfacpie),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 23:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// The percentage routines (FACDESPOR, FACIVAPOR, FACADIPOR, FACIBPOR, FACPORMUNICIPAL, FACIBPOR2)
// skip _formatnumber and print the double through BA.NumberToString.
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facdespor")),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 24:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facimpuestos"),mostCurrent._main._g_decimalesfacpie),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 25:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("faciva"),mostCurrent._main._g_decimalesfacpie),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 26:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facadi"),mostCurrent._main._g_decimalesfacpie),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 27:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facib"),mostCurrent._main._g_decimalesfacpie),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 28:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facivapor")),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 29:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facadipor")),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 30:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facibpor")),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 31:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("facobs"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 32:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_notafac1,(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 33:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_notafac2,(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 34:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_cai,(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 35:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_caib,(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 36:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(_l_cantidaditems),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 37:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(_l_cantidadatados),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 38:
// DEVOLUCIONES contributes an empty string.
_parametro = "";
 break;
case 39:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("fachoralt"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 40:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facpormunicipal")),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 41:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facimpmunicipal"),mostCurrent._main._g_decimalesfacpie),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 42:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("facibpor2")),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 43:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("facib2"),mostCurrent._main._g_decimalesfacpie),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 44:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("faccae"),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 45:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
// FACCAEVEN is rearranged before the width is applied. The result is its last two characters, then
// the two characters _general._mid takes from position 5, then its first four characters, joined
// with slashes.
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._rightchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("faccaeven"),(int) (2))+"/"+mostCurrent._general._mid(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("faccaeven"),(int) (5),(int) (2))+"/"+mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("faccaeven"),(long) (4)),(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 46:
_largo = mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1));
_parametro = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_cairem,(long) (_stf._vvvvvv1(_largo))),(long) (_stf._vvvvvv1(_largo)),_boolconmarca);
 break;
case 47:
_parametro = _stf._v5((int) (_stf._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1)))));
 break;
case 48:
_parametro = BA.ObjectToString(Common.Chr((int) (_stf._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_parametro,_stf._v7(_parametro,":")+2,_parametro.length()-(_stf._v7(_parametro,":")+1))))));
 break;
default:
 break;
}
 };
// unknown routines are appended as written
_result = _result+_parametro;
 }
};
// The joined fields are limited with _general._leftchars to _tamano, which _imprimirremito passes
// as the form's frmcol value.
return mostCurrent._general._leftchars(mostCurrent.activityBA,_result,_tamano);
}
/**
 * Runs on each activity creation through the globals event. It recreates the cursor and view
 * wrappers and clears the client strings, counters and product price, so a new instance starts
 * from empty values.
 */
public static String  _globals() throws Exception{
mostCurrent._aux_cliped = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_ped = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_peddet = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._pnlimpresora = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pnlimpresora2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbimprimiendo = new anywheresoftware.b4a.objects.LabelWrapper();
_l_locdes = "";
_l_prvdes = "";
_l_clitel = "";
mostCurrent._lbnumero = new anywheresoftware.b4a.objects.LabelWrapper();
_l_cantidaditems = (int) (0);
_l_cantidadatados = (int) (0);
_l_proprepublico = 0;
mostCurrent._btncancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Writes all copies of the note to _textwriter. It reads client data and the form settings
 * (columns, rows, copies) and counts the template rows by type. Then, for each copy, it writes
 * header rows, detail rows per item, blank padding and footer rows, each ended with CR LF and
 * flushed. It relies on _printer_connected to open _textwriter beforehand and to close the cursors
 * afterwards, including after an early return.
 */
public static String  _imprimirremito() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _auxsql = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _auxprod = null;
int _copias = 0;
int _formcol = 0;
int _formfil = 0;
String _tmp = "";
String _fmnrofactura = "";
int _cantitems = 0;
String _finlinea = "";
String _strtexto = "";
int _auxint = 0;
int _progreso = 0;
int _i = 0;
int _copa = 0;
int _filasfijas = 0;
int _fpos_fila = 0;
int _j = 0;
_auxsql = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_auxprod = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Lines end with a carriage return plus a line feed (codes 13 and 10).
_finlinea = BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)));
mostCurrent._main._g_ncid = (int) (0);
mostCurrent._proprogreso.setProgress((int) (10));
// This first read of the invoice only collects client data. The cursor is closed after the client
// block and queried again before printing.
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM facturas WHERE facid = "+BA.NumberToString(mostCurrent._main._g_facid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
// The client is looked up in the main database by the invoice's cliid, while invoices live in
// _sqlmovimientos.
mostCurrent._aux_cliped.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{mostCurrent._aux_ped.GetString("cliid")}));
if (mostCurrent._aux_cliped.getRowCount()>0) { 
mostCurrent._aux_cliped.setPosition((int) (0));
try {
_fmnrofactura = mostCurrent._aux_ped.GetString("remletra").trim().toUpperCase();
mostCurrent._l_locdes = mostCurrent._aux_cliped.GetString("locdes");
mostCurrent._l_prvdes = mostCurrent._aux_cliped.GetString("prvdes");
mostCurrent._l_clitel = mostCurrent._aux_cliped.GetString("clitel");
 } 
       catch (Exception e48) {
			// If reading any client column fails, all three client strings are set to empty and
			// printing goes on without them.
			processBA.setLastException(e48);
mostCurrent._l_locdes = "";
mostCurrent._l_prvdes = "";
mostCurrent._l_clitel = "";
 };
 };
 };
mostCurrent._aux_ped.Close();
// Form settings come from the formularios row for main._g_frmremcod. Without a matching row
// nothing is printed, and the closing message is shown.
_auxsql.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formularios WHERE frmid = "+mostCurrent._main._g_frmremcod));
if (_auxsql.getRowCount()>0) { 
_auxsql.setPosition((int) (0));
_formcol = _auxsql.GetInt("frmcol");
_formfil = _auxsql.GetInt("frmfil");
_copias = _auxsql.GetInt("frmcopias");
_tmp = _auxsql.GetString("frmmas").trim().toUpperCase();
// A copy count of 0 is treated as 1, so at least one copy prints.
if (_copias==0) { 
_copias = (int) (1);};
_auxsql.Close();
mostCurrent._proprogreso.setProgress((int) (20));
_copa = (int) (0);
// Template rows are ordered by type and then code, so each pass over _auxsql meets a type's rows
// in frmitecod order. As the modes passed to _formatlinea show, types 1, 2 and 3 act as header,
// detail and footer.
_auxsql.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formulariosdetalle WHERE frmid = "+mostCurrent._main._g_frmremcod+" ORDER BY frmitetip, frmitecod"));
if (_auxsql.getRowCount()>0) { 
// counts the header/footer rows and the detail rows of the form
{
final int limit125 = (int) (_auxsql.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit125 ;_i = _i + 1 ) {
_auxsql.setPosition(_i);
if (_auxsql.GetInt("frmitetip")==1 || _auxsql.GetInt("frmitetip")==3) { 
_filasfijas = (int) (_filasfijas+1);
 };
if (_auxsql.GetInt("frmitetip")==2) { 
_copa = (int) (_copa+1);
 };
 }
};
 };
// With no detail rows in the form, nothing is printed, not even the header. The message is shown
// and the sub closes _auxsql and returns.
if (_copa==0) { 
Common.Msgbox(BA.ObjectToCharSequence("El formulario no tiene configurado el DETALLE de impresión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// maximum number of detail lines the form can hold
_copa = (int) (_copa*mostCurrent._main._g_cantitemsped);
// Example: with 2 detail template rows and main._g_cantitemsped 10, _copa becomes 20, so up to 20
// detail lines (10 items) fit.
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM facturas WHERE facid = "+BA.NumberToString(mostCurrent._main._g_facid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
_cantitems = (int) (0);
_progreso = (int) (20);
{
final int limit155 = _copias;
_i = (int) (1) ;
for (;_i <= limit155 ;_i = _i + 1 ) {
// Every copy repeats the full header, detail, padding and footer sequence. _fpos_fila counts the
// lines written in the current copy.
_fpos_fila = (int) (0);
// header rows
{
final int limit157 = (int) (_auxsql.getRowCount()-1);
_j = (int) (0) ;
for (;_j <= limit157 ;_j = _j + 1 ) {
_auxsql.setPosition(_j);
// Header rows use mode "1", with the form's column count as the line limit.
if (_auxsql.GetInt("frmitetip")==(double)(Double.parseDouble("1"))) { 
_fpos_fila = (int) (_fpos_fila+1);
_strtexto = _formatlinea(_auxsql.GetString("frmitedes"),"1",_formcol)+_finlinea;
_textwriter.Write(_strtexto);
_textwriter.Flush();
 };
 }
};
// The detail rows are read again for each copy. If there are none, the counters and _cantitems
// keep their earlier values.
mostCurrent._aux_peddet.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM facturasdetalle WHERE facid = "+BA.NumberToString(mostCurrent._main._g_facid)));
if (mostCurrent._aux_peddet.getRowCount()>0) { 
_l_cantidaditems = (int) (0);
_l_cantidadatados = (int) (0);
_cantitems = (int) (0);
{
final int limit170 = (int) (mostCurrent._aux_peddet.getRowCount()-1);
_j = (int) (0) ;
for (;_j <= limit170 ;_j = _j + 1 ) {
_l_cantidaditems = (int) (_l_cantidaditems+1);
_progreso = (int) (_progreso+10);
// Progress rises 10 per item and wraps. Starting at 20, the eighth item reaches 100 and the ninth
// would reach 110, so it drops to 5.
if (_progreso>100) { 
_progreso = (int) (5);
 };
mostCurrent._proprogreso.setProgress(_progreso);
mostCurrent._aux_peddet.setPosition(_j);
_l_proprepublico = 0;
// Each item's product row supplies the public price and the rubid. A missing product leaves the
// price at 0 and adds nothing to the atados count.
_auxprod.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{mostCurrent._aux_peddet.GetString("proid")}));
if (_auxprod.getRowCount()>0) { 
_auxprod.setPosition((int) (0));
_l_proprepublico = Common.Round2(_auxprod.GetDouble("proprepublico"),(int) (2));
if (_auxprod.GetInt("rubid")==1) { 
// For rubid 1 the item adds movfaccan plus movfaccansc, and the int cast truncates at each step.
// From 0, an item of 2 + 0.5 gives 2, and a second item of 1 + 0.5 gives (int)3.5 = 3.
_l_cantidadatados = (int) (_l_cantidadatados+mostCurrent._aux_peddet.GetDouble("movfaccan")+mostCurrent._aux_peddet.GetDouble("movfaccansc"));
 };
 };
_auxprod.Close();
// detail rows for this item
{
final int limit194 = (int) (_auxsql.getRowCount()-1);
_auxint = (int) (0) ;
for (;_auxint <= limit194 ;_auxint = _auxint + 1 ) {
_auxsql.setPosition(_auxint);
if (_auxsql.GetInt("frmitetip")==2) { 
_cantitems = (int) (_cantitems+1);
// When _formfil is above 0, printing stops once _cantitems passes _copa (the 21st detail line when
// _copa is 20). With _formfil 0 there is no limit, and a negative _formfil stops at the first
// detail line. This return leaves _aux_ped and _aux_peddet open, and _printer_connected closes
// them afterwards.
if ((_cantitems>_copa || _formfil<=0) && _formfil!=0) { 
Common.Msgbox(BA.ObjectToCharSequence("La cantidad de líneas a imprimir excede la configuración soportada. Verifique la configuración del formulario de impresión asignado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_auxsql.Close();
return "";
 };
_fpos_fila = (int) (_fpos_fila+1);
// An item writes every detail template row, so it takes as many lines as there are type-2 rows.
// _formatlinea reads the _aux_peddet row at position _j.
_strtexto = _formatlinea(_auxsql.GetString("frmitedes"),"2",_formcol)+_finlinea;
_textwriter.Write(_strtexto);
_textwriter.Flush();
 };
 }
};
 }
};
 };
// Details are closed before the footer. Footer rows run in mode 3, which reads _aux_ped and
// globals but not _aux_peddet.
mostCurrent._aux_peddet.Close();
// pads the unused detail lines of a fixed-length form
if (_formfil>0) { 
// Blank lines fill the rest of the detail area. With _copa 20 and 3 items over 2 detail rows
// (_cantitems 6), 14 empty lines follow.
while (_cantitems<_copa) {
_cantitems = (int) (_cantitems+1);
_fpos_fila = (int) (_fpos_fila+1);
_textwriter.Write(""+_finlinea);
_textwriter.Flush();
 }
;
 };
// footer rows
{
final int limit240 = (int) (_auxsql.getRowCount()-1);
_j = (int) (0) ;
for (;_j <= limit240 ;_j = _j + 1 ) {
// Progress also rises 10 for every template row scanned here, footer or not, and wraps to 5 past
// 100.
_progreso = (int) (_progreso+10);
if (_progreso>100) { 
_progreso = (int) (5);
 };
mostCurrent._proprogreso.setProgress(_progreso);
_auxsql.setPosition(_j);
if (_auxsql.GetInt("frmitetip")==3) { 
_fpos_fila = (int) (_fpos_fila+1);
_strtexto = _formatlinea(_auxsql.GetString("frmitedes"),"3",_formcol)+_finlinea;
_textwriter.Write(_strtexto);
_textwriter.Flush();
 };
 }
};
 }
};
 };
// The invoice cursor is closed once all copies are written.
mostCurrent._aux_ped.Close();
 };
_auxsql.Close();
 }else {
Common.Msgbox(BA.ObjectToCharSequence("El formulario de impresión no pudo ser configurado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Starts printing. It hides the cancel button and first panel, shows the progress bar, printing
 * label and second panel, and starts the connection; the printing itself waits for the
 * Printer_Connected event.
 */
public static String  _pnlimpresora_click() throws Exception{
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlimpresora.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlimpresora2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_conectarimpresora();
return "";
}
/**
 * Handles the result of the connection attempt. On success the writer wraps the serial output
 * stream and the note is printed synchronously before the connection closes. The cursors are then
 * closed inside a try, since an early return from _imprimirremito can leave some open, and the
 * activity finishes.
 */
public static String  _printer_connected(boolean _success) throws Exception{
int _opt = 0;
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
_textwriter.Initialize(_serial.getOutputStream());
_imprimirremito();
_textwriter.Close();
_serial.Disconnect();
try {
mostCurrent._aux_ped.Close();
mostCurrent._aux_peddet.Close();
mostCurrent._aux_cliped.Close();
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
 };
mostCurrent._activity.Finish();
 }else {
// On failure, Reimprimir runs _conectarimpresora again, which leads to another Printer_Connected
// event. Cancelar closes the writer and the connection and finishes.
_opt = Common.Msgbox2(BA.ObjectToCharSequence("Error de impresión."),BA.ObjectToCharSequence("Ventas PDA"),"Reimprimir","Cancelar","",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_opt==DialogResponse.POSITIVE) { 
_conectarimpresora();
 }else {
try {
_textwriter.Close();
_serial.Disconnect();
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
 };
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Creates the process-wide serial objects, which _activity_create initializes with their event
 * names on the first creation.
 */
public static String  _process_globals() throws Exception{
_bluetoothadmin = new Serial.BluetoothAdmin();
_serial = new Serial();
_textwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
return "";
}
/**
 * Finds paired devices and starts an asynchronous connection that completes in _printer_connected.
 * With no devices, or when reading them fails, it shows a message and finishes. With one device it
 * connects directly; with several it asks the user to pick one.
 */
public static String  _conectarimpresora() throws Exception{
Map _devices = null;
List _deviceslist = null;
int _target = 0;
_devices = new Map();
_deviceslist = new List();
_devices.Initialize();
try {
// GetPairedDevices returns a map of device names to addresses. If it throws, the writer is closed
// only if it was initialized, and then the connection is dropped and the screen finishes.
_devices = _serial.GetPairedDevices();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
Common.Msgbox(BA.ObjectToCharSequence("Error obteniendo impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_textwriter.IsInitialized()) _textwriter.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
return "";
 };
if ((_devices.getSize()==0)) { 
Common.Msgbox(BA.ObjectToCharSequence("Error de conexión a la impresora - Impresora no encontrada"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
 };
if ((_devices.getSize()==1)) { 
try {
// With a single paired device, its address (the map value) goes to Connect without asking. A
// Connect exception shows a message and finishes the screen.
_serial.Connect(processBA,BA.ObjectToString(_devices.Get(_devices.GetKeyAt((int) (0)))));
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
Common.Msgbox(BA.ObjectToCharSequence("Error de conexión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_textwriter.IsInitialized()) _textwriter.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
 };
 }else {
// several paired devices: let the user pick the printer
_deviceslist.Initialize();
{
final int limit45 = (int) (_devices.getSize()-1);
for (int _i = (int) (0) ;_i <= limit45 ;_i = _i + 1 ) {
_deviceslist.Add(_devices.GetKeyAt(_i));
 }
};
// Device names are listed with nothing preselected (-1). The chosen index picks a name, and that
// name's map value is the address passed to Connect.
_target = Common.InputList(_deviceslist,BA.ObjectToCharSequence("Seleccionar impresora"),(int) (-1),mostCurrent.activityBA);
if (_target!=DialogResponse.CANCEL) { 
_serial.Connect(processBA,BA.ObjectToString(_devices.Get(_deviceslist.Get(_target))));
 }else {
// Cancelling the choice finishes the screen without printing.
Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return "";
}
}
