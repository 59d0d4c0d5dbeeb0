/*
 * Prints one stored order to a paired Bluetooth serial printer. The order, its client and the
 * print form layout all come from SQLite tables. Tapping the printer panel calls _connectprinter,
 * which picks a paired device and starts the connection. The result arrives in _printer_connected,
 * which opens _textwriter on the serial stream and runs _printorder. _printorder writes header,
 * detail, blank-fill and footer lines, building each one with _formatline, and the activity then
 * closes. The static cursors and client strings are the state these methods share: _printorder
 * fills and positions them before each _formatline call. The rest of the class is the lifecycle
 * plumbing that keeps mostCurrent, processBA and the layout in step with Android.
 */
package vpda.ventaspda;

import ADR.stringdemo.stringfunctions;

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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Serial;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class prnpedidos extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause.
	 * Every static handler below reaches views, cursors and activityBA through it, so those
	 * handlers only work while an instance is current.
	 */
	public static prnpedidos mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. Each onCreate resets it to
	 * false, so a new instance waits for its own layout before the create event is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime and then cleared. Because of this, _activity_create
	 * initializes the Bluetooth admin and the serial port only on the first creation in the
	 * process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance. It carries
	 * event dispatch and the paused flag for all of them.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it if it is
     * still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    
    
public Common __c = null;
/**
 * Process-wide objects created by _process_globals, so they outlive activity re-creation. _serial
 * is initialized with the "Printer" prefix, which is how its connection outcome reaches
 * _printer_connected.
 */
public static Serial.BluetoothAdmin _bluetooth = null;
public static Serial _serial = null;
public static anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _textwriter = null;
/**
 * Client locality, province and phone text. _printorder copies them from the client row, and
 * _formatline prints them for LOCDES, PRVDES and CLITEL. _globals resets them to empty, and so
 * does a failed column read.
 */
public static String _l_locdes = "";
public static String _l_prvdes = "";
public static String _l_clitel = "";
/**
 * Cursors shared between _printorder and _formatline: the client row, the order header row and the
 * order detail rows. _formatline reads whatever row each cursor is positioned on, so the caller
 * must position them first.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_cliped = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_ped = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_peddet = null;
/**
 * View wrappers that LoadLayout binds to the "prnpedidos" layout. _globals replaces them with
 * fresh wrappers before activity_create runs.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlimpresora = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimpresora2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimprimiendo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelar = null;
/**
 * References to the program's other modules. This file reads _main for database handles and
 * settings, _general for text helpers such as _leftchars, _mid and _decodeposcampo, and _scale for
 * screen sizing.
 */
public b4a.example.dateutils _dateutils = null;
public vpda.ventaspda.main _main = null;
public vpda.ventaspda.proprincipalesproskuevo _proprincipalesproskuevo = null;
public vpda.ventaspda.proprincipalesproskuevoimperdonables _proprincipalesproskuevoimperdonables = null;
public vpda.ventaspda.proprincipalesprosku _proprincipalesprosku = null;
public vpda.ventaspda.verpedidosfacturar _verpedidosfacturar = null;
public vpda.ventaspda.pedidos _pedidos = null;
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
public vpda.ventaspda.ctacteret _ctacteret = null;
public vpda.ventaspda.codautorizacion _codautorizacion = null;
public vpda.ventaspda.consolidadoxruta _consolidadoxruta = null;
public vpda.ventaspda.scale _scale = null;
public vpda.ventaspda.tabhostextras _tabhostextras = null;
public vpda.ventaspda.signaturecapture _signaturecapture = null;
public vpda.ventaspda.numeracionremmod _numeracionremmod = null;
public vpda.ventaspda.code25i _code25i = null;

/**
 * The first instance in the process builds processBA, loads its event subs and records the display
 * density. Any later instance instead finishes the instance left in previousOne. Either way, the
 * real setup waits for layout.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.prnpedidos");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The new instance replaces a paused one that never finished, so only one prnpedidos
			// stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (prnpedidos).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises the resume event. Events are
        // held back until then.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the weak reference to the previous activity's BA, so nothing targets it before
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // WaitForLayout is posted after 5 ms only when the starter helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then fixes the layout size and
	 * calls afterFirstLayout once. It stops if that has already happened or if no instance is
	 * current.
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
			// Pins the layout params to the measured height and width, so later layouts keep the
			// size that the create event saw.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA and the activity wrapper, initializes globals and raises
	 * activity_create, then the first activity_resume. It does nothing if another instance has
	 * become current meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.prnpedidos");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new layout load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: it raises SHELL on the first creation and CREATE on every creation,
        // then reinitializes the wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.prnpedidos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. Process globals come first, through main. _globals then creates
        // fresh view wrappers, and only after that does activity_create load the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (prnpedidos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs handler code. If onPause ran in the meantime, mostCurrent no longer
		// points here and the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (prnpedidos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 or higher. Any failure
        // is printed and not thrown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects menu items so that onCreateOptionsMenu can add them later; the list is created on
	 * the first add.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 /**
	  * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. A
	  * hook may take over the menu, and each collected item is added with its icon and a click
	  * listener.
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null) {
				mi.setIcon(bmi.drawable);
			}
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
						// The value 1 passed to setShowAsAction is
						// MenuItem.SHOW_AS_ACTION_IF_ROOM, used for items marked addToBar.
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener raises the lower-cased event name plus "_click", for example an item
			// with event "Print" raises "print_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
	}   
 /**
  * Only the home button is handled here; it raises activity_actionbarhomeclick and reports the
  * item as consumed.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
/**
 * The focus event is raised only when a handler sub for it exists.
 */
@Override 
 public void onWindowFocusChanged(boolean hasFocus) {
   	   super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises the item's click event from the UI thread, passing the item's title as the sender.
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
 * Exposes this activity's class to code that starts or refers to it by class.
 */
public static Class<?> getObject() {
		return prnpedidos.class;
	}
    /**
     * These cache whether the key handler subs exist. They stay null until the first key event,
     * then hold the subExists answer.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Hooks get the key first. Back on API 18 or higher is posted to the handler and reported consumed
 * at once, while other keys run directly and fall back to the default handling when not consumed.
 */
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
  * Runs activity_keypress either later from the handler (kc) or at once (runDirectly).
  */
 private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
    	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A null or true result means the key is consumed. _activity_keypress returns true for
		// back, so back is consumed here and finish() is never reached; this screen is left only
		// by cancel or after printing.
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
 * Same pattern as onKeyDown for activity_keyup, without the delayed back handling.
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
	 * Stores the new intent so that getIntent returns it, then lets hooks see it.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    /**
     * Skipped if the create event never ran (_activity null) or another instance is current.
     * Otherwise it dismisses open message boxes, raises activity_pause with UserClosed =
     * isFinishing, marks processBA paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (prnpedidos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null) {
       
        	processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        processBA.setActivityPaused(true);
		mostCurrent = null;
        // Only a pause without finishing is remembered, so the next onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	/**
	 * Clears previousOne, so a destroyed instance is never finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. The resume event is posted rather than raised inline, and
     * only once afterFirstLayout has built activityBA.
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
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            prnpedidos mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (prnpedidos) Resume **");
            // This is checked a second time because logging and unpausing sit between the two
            // checks.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     /**
      * Passes the result to processBA for any pending callback, then lets hooks see the request
      * and result codes.
      */
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which is dispatched to _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission. grantResults of 0 is
     * PackageManager.PERMISSION_GRANTED, so each event carries the permission name and a granted
     * flag.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls main.initializeProcessGlobals by reflection on the app's package name. Any failure is
 * rethrown unchecked and stops the create.
 */
public static void initializeProcessGlobals() {
             try {
                 Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
             } catch (Exception e) {
                 throw new RuntimeException(e);
             }
    }
/**
 * Sets orientation from screen size and loads the layout. It then scales the printer panels, label
 * and button, sets the title, and puts the screen in its idle state.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// portrait on small screens, free rotation otherwise
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_phone.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone.SetScreenOrientation(processBA,(int) (-1));
 };
// The layout must load before scaling, because it binds the view wrappers that the _scaleview
// calls read.
mostCurrent._activity.LoadLayout("prnpedidos",mostCurrent.activityBA);
// _g_escala is parsed with Double.parseDouble, so a non-numeric setting throws
// NumberFormatException here.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimpresora.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimpresora2.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbimprimiendo.getObject()))));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btncancelar.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Imprimir Pedido"));
// Bluetooth and the serial port are process globals, so they are initialized only on the first
// creation. The "Printer" prefix routes the serial connection result to _printer_connected.
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
_bluetooth.Initialize(processBA,"BlueTooth");
_serial.Initialize("Printer");
 };
// Idle state: the cancel button and the tap-to-print panel are shown, and the progress bar,
// printing label and second panel are hidden until _pnlimpresora_click.
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlimpresora.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlimpresora2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The result feeds HandleKeyDelayed.runDirectly, where true means the key was handled.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// consumes the back key so it does not close the screen
return _keycode==KeyCodes.KEYCODE_BACK;
}
/**
 * Returns without doing anything. The connection and writer are process globals and are not closed
 * on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the writer and disconnects. Errors, such as when nothing was ever opened, are recorded
 * and ignored, so the activity always finishes.
 */
public static String  _btncancelar_click() throws Exception{
try { 
_textwriter.Close();
_serial.Disconnect();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
 };
mostCurrent._activity.Finish();
return "";
}
// Builds one printed line from a form template of "FIELD:width" pieces separated by ';'
public static String  _formatline(String _l_linea,String _l_itipo,int _l_caracteres) throws Exception{
stringfunctions _strfun = null;
String _l_i_linea = "";
String _l_i_campo = "";
String _l_i_nombre = "";
String _l_i_valor = "";
int _l_j = 0;
int _l_tot = 0;
String _l_i_align = "";
boolean _l_align_right = false;
String _l_txt = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _l_aux = null;
double _l_sumatotal = 0;
int _i = 0;
// _l_itipo "1" or "3" selects the header and footer field names; any other value, "2" from
// _printorder, selects the detail names. _l_caracteres is the form's column count and caps the
// result.
_strfun = new stringfunctions();
// The trailing ';' ends the last field like the others, so _decodeposcampo can find it.
_l_linea = _l_linea+";";
if (_l_linea.trim().equals("")) { 
if (true) return "";
 }else {
_l_i_linea = _l_linea.trim();
// The first two characters, passed through _vvvvvv1, give _l_tot. Field positions 2 through _l_tot
// are then read, so a template whose count is below 2 yields an empty line.
_l_tot = (int) (_strfun._vvvvvv1(mostCurrent._general._leftchars(mostCurrent.activityBA,_l_i_linea,(long) (2))));
_l_txt = "";
{
final int step33 = 1;
final int limit33 = _l_tot;
_l_j = (int) (2) ;
for (;(step33 > 0 && _l_j <= limit33) || (step33 < 0 && _l_j >= limit33) ;_l_j = ((int)(0 + _l_j + step33))  ) {
_l_i_campo = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_l_i_linea,";",_l_j);
_l_i_valor = "";
// Header and footer calls use the first list of names and detail calls use the second. Unknown
// names in either list fall to the default branch.
if ((_l_itipo).equals("1") || (_l_itipo).equals("3")) { 
// header and footer fields; a leading '#' on the field name aligns it to the right
_l_align_right = anywheresoftware.b4a.keywords.Common.False;
_l_i_nombre = mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_l_i_campo,":",(int) (1)).trim().toUpperCase();
// For example "#PEDTOT:10" becomes the name "PEDTOT" with _l_align_right true. The flag is passed
// to the padding helpers.
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_l_i_nombre,(long) (1))).equals("#")) { 
_l_i_nombre = mostCurrent._general._rightchars(mostCurrent.activityBA,_l_i_nombre,(int) (_l_i_nombre.length()-1));
_l_align_right = anywheresoftware.b4a.keywords.Common.True;
 };
// The name before ':' is matched by index, so "pedtot:10", upper-cased to "PEDTOT", selects case
// 18. A name not in the list selects default.
switch (BA.switchObjectToInt(_l_i_nombre,"LOCDES","PRVDES","CLITEL","PEDDESIMP","PEDDESPOR","PEDFECENT","PEDFEC","PEDNUM","FORDES","CLIRAZ","CLIDIR","CLICUIT","SUCURSAL","CLICOD","DEVICE","USUCODALT","USUNOMALT","PEDSUBTOT","PEDTOT","PEDOBS","PEDHORALT","DESCTOTAL","ESPACIO","CHR")) {
// LOCDES, PRVDES and CLITEL print the stored client text whole; their width part is not read.
case 0: {
_l_i_valor = mostCurrent._l_locdes;
 break; }
case 1: {
_l_i_valor = mostCurrent._l_prvdes;
 break; }
case 2: {
_l_i_valor = mostCurrent._l_clitel;
 break; }
case 3: {
// Every sized field follows this pattern. _l_i_align is the slice _mid cuts from the field using
// _v7's result for ':', and _vvvvvv1 of that slice is the width. The width goes both to _leftchars
// and to the padding helper.
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
// Money amounts are formatted with _main._g_decimales decimals before they are cut and padded.
// Quantities and percentages below use BA.NumberToString instead.
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("peddesimp"),mostCurrent._main._g_decimales),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 4: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetDouble("peddespor")),(int) (_strfun._vvvvvv1(_l_i_align))),(int) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 5: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("pedfecent"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 6: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("pedfec"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 7: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
// The order number joins _zeropad of pedsuc (4) and of pednum (8) with '-'.
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._aux_ped.GetInt("pednum"),(int) (8)),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 8: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("fordes"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 9: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("cliraz"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 10: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
// CLIDIR and CLICUIT come from the client cursor; the other header fields come from the order row.
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_cliped.GetString("clidir"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 11: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_cliped.GetString("clicuit"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 12: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("pedsuc")),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 13: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("clicod"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 14: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
// DEVICE prints _main._g_device, not a database column.
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._main._g_device),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 15: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_ped.GetInt("usucodalt")),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 16: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("usunomalt"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 17: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("pedsubtot"),mostCurrent._main._g_decimales),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 18: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_ped.GetDouble("pedtot"),mostCurrent._main._g_decimales),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 19: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("pedobs"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 20: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_ped.GetString("pedhoralt"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 21: {
// DESCTOTAL is computed on the spot rather than stored. For example, three order lines with
// peddetimpdes 1.5, 2 and 0.5 give 4.0, which is then formatted and padded like the other amounts.
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
// total discount: sum of the discount amounts of all order lines
_l_aux = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_sumatotal = 0;
// The query runs on the movements database, keyed by _main._g_pedid. It runs once per DESCTOTAL
// field printed, on every copy.
_l_aux.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(mostCurrent._main._g_pedid)));
if (_l_aux.getRowCount()>0) { 
{
final int step769 = 1;
final int limit769 = (int) (_l_aux.getRowCount()-1);
_i = (int) (0) ;
for (;(step769 > 0 && _i <= limit769) || (step769 < 0 && _i >= limit769) ;_i = ((int)(0 + _i + step769))  ) {
_l_aux.setPosition(_i);
_l_sumatotal = _l_sumatotal+_l_aux.GetDouble("peddetimpdes");
 }
};
 };
// Closing here releases the temporary cursor even when the order has no lines and the sum stays 0.
_l_aux.Close();
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,_l_sumatotal,mostCurrent._main._g_decimales),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 22: {
// ESPACIO prints _v5 of the number after the colon.
_l_i_valor = _strfun._v5((int) (_strfun._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1))))));
 break; }
case 23: {
// CHR prints the single character whose code is the number after the colon, through Common.Chr.
_l_i_valor = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (_strfun._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)))))));
 break; }
// An unknown name prints the raw field text, width part included, so typos in a form show up on
// paper.
default: {
_l_i_valor = _l_i_campo;
 break; }
}
;
 }else {
// detail fields, taken from the current order line
switch (BA.switchObjectToInt(mostCurrent._general._decodeposcampo(mostCurrent.activityBA,_l_i_campo,":",(int) (1)).trim().toUpperCase(),"PROCODPDA","PRODES","MOVPEDCAN","PEDDETPESO","MOVPEDCANSC","MOVPEDCANDEV","MOVPEDPORDES","MOVPEDPORDES2","MOVPEDPORDES3","MOVPEDPU","MOVPEDTOT","ESPACIO","CHR")) {
case 0: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
// PROCODPDA prints the procod column.
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("procod"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 1: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadright(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._aux_peddet.GetString("prodes"),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 2: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("peddetcan")),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 3: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("peddetpeso")),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 4:
case 5: {
// these two fields print nothing
 break; }
case 6: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("peddetpordes")),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 7: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("peddetpordes2")),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 8: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,BA.NumberToString(mostCurrent._aux_peddet.GetDouble("peddetpordes3")),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 9: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("peddetpu"),mostCurrent._main._g_decimales),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 10: {
_l_i_align = mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)));
_l_i_valor = mostCurrent._general._fixwidthpadleft(mostCurrent.activityBA,mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._general._formatnumber(mostCurrent.activityBA,mostCurrent._aux_peddet.GetDouble("peddettot"),mostCurrent._main._g_decimales),(long) (_strfun._vvvvvv1(_l_i_align))),(long) (_strfun._vvvvvv1(_l_i_align)),_l_align_right);
 break; }
case 11: {
_l_i_valor = _strfun._v5((int) (_strfun._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1))))));
 break; }
case 12: {
_l_i_valor = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (_strfun._vvvvvv1(mostCurrent._general._mid(mostCurrent.activityBA,_l_i_campo,(int) (_strfun._v7(_l_i_campo,":")+2),(int) (_l_i_campo.length()-(_strfun._v7(_l_i_campo,":")+1)))))));
 break; }
// An unknown detail name also prints its raw field text.
default: {
_l_i_valor = _l_i_campo;
 break; }
}
;
 };
// Field values are joined with no separator, so the column layout comes entirely from the widths
// in the template.
_l_txt = _l_txt+_l_i_valor;
 }
};
// The joined text is capped at the form's column count through _leftchars.
if (true) return mostCurrent._general._leftchars(mostCurrent.activityBA,_l_txt,(long) (_l_caracteres));
 };
return "";
}
/**
 * Runs before activity_create on every creation. It gives the instance new cursor and view
 * wrappers and clears the shared client strings, so values from a previous order are not reused.
 */
public static String  _globals() throws Exception{
mostCurrent._aux_cliped = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_ped = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._aux_peddet = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._pnlimpresora = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pnlimpresora2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbimprimiendo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_locdes = "";
mostCurrent._l_prvdes = "";
mostCurrent._l_clitel = "";
mostCurrent._btncancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Prints the order _main._g_pedid with form _main._g_frmpedcod through _textwriter. It expects
 * _printer_connected to have opened the writer, and it updates _proprogreso as it goes.
 */
public static String  _printorder() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _aux = null;
String _l_crlf = "";
int _l_i = 0;
int _l_j = 0;
int _l_k = 0;
int _l_columnas = 0;
int _l_filas = 0;
int _l_auxint = 0;
int _l_progreso = 0;
int _l_detallecantidad = 0;
int _l_cargadas = 0;
int _l_maximoitems = 0;
int _l_cargadaspedido = 0;
int _l_totallineas = 0;
_aux = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Lines end with CR LF: Chr(13) followed by Chr(10).
_l_crlf = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
mostCurrent._proprogreso.setProgress((int) (10));
// The order row is read first only to find its client; this cursor is closed right after and
// reopened for printing.
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidos WHERE pedid = "+BA.NumberToString(mostCurrent._main._g_pedid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
mostCurrent._aux_cliped.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._aux_ped.GetString("cliid"))}));
if (mostCurrent._aux_cliped.getRowCount()>0) { 
mostCurrent._aux_cliped.setPosition((int) (0));
// If the client row lacks any of these columns, all three strings become empty, so LOCDES, PRVDES
// and CLITEL print nothing rather than failing.
try { 
mostCurrent._l_locdes = mostCurrent._aux_cliped.GetString("locdes");
mostCurrent._l_prvdes = mostCurrent._aux_cliped.GetString("prvdes");
mostCurrent._l_clitel = mostCurrent._aux_cliped.GetString("clitel");
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
mostCurrent._l_locdes = "";
mostCurrent._l_prvdes = "";
mostCurrent._l_clitel = "";
 };
 };
 };
mostCurrent._aux_ped.Close();
// frmcol becomes the line width passed to _formatline and frmfil the fixed detail row setting.
// frmcopies is the number of copies, and 0 is treated as 1.
_aux.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formularios WHERE frmid = "+mostCurrent._main._g_frmpedcod));
if (_aux.getRowCount()>0) { 
_aux.setPosition((int) (0));
_l_columnas = (int) (_aux.GetInt("frmcol"));
_l_filas = (int) (_aux.GetInt("frmfil"));
_l_auxint = (int) (_aux.GetInt("frmcopias"));
_aux.GetString("frmmas").trim().toUpperCase();
if (_l_auxint==0) { 
_l_auxint = (int) (1);};
_aux.Close();
mostCurrent._proprogreso.setProgress((int) (20));
// The form items come sorted by type, then code, so headers (1) precede details (2) and footers
// (3). Each printing pass below still filters by type.
_aux.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM formulariosdetalle WHERE frmid = "+mostCurrent._main._g_frmpedcod+" ORDER BY frmitetip, frmitecod"));
if (_aux.getRowCount()>0) { 
{
final int step36 = 1;
final int limit36 = (int) (_aux.getRowCount()-1);
_l_i = (int) (0) ;
for (;(step36 > 0 && _l_i <= limit36) || (step36 < 0 && _l_i >= limit36) ;_l_i = ((int)(0 + _l_i + step36))  ) {
_aux.setPosition(_l_i);
// The counts decide whether the form can print; a form without any type 2 item stops here with a
// message.
if (_aux.GetInt("frmitetip")==1 || _aux.GetInt("frmitetip")==3) { 
_l_cargadas = (int) (_l_cargadas+1);
 };
if (_aux.GetInt("frmitetip")==2) { 
_l_detallecantidad = (int) (_l_detallecantidad+1);
 };
 }
};
 };
if (_l_detallecantidad==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El formulario no tiene configurado el DETALLE de impresión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// maximum number of detail rows the form can hold
_l_maximoitems = (int) (mostCurrent._main._g_cantitemsped*_l_detallecantidad);
mostCurrent._aux_ped.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidos WHERE pedid = "+BA.NumberToString(mostCurrent._main._g_pedid)));
if (mostCurrent._aux_ped.getRowCount()>0) { 
mostCurrent._aux_ped.setPosition((int) (0));
_l_totallineas = 0;
// Progress starts at 20, the value set after the form was read.
_l_progreso = (int) (20);
// one pass per copy
{
final int step66 = 1;
final int limit66 = _l_auxint;
_l_j = (int) (1) ;
for (;(step66 > 0 && _l_j <= limit66) || (step66 < 0 && _l_j >= limit66) ;_l_j = ((int)(0 + _l_j + step66))  ) {
_l_cargadaspedido = 0;
// header lines
{
final int step68 = 1;
final int limit68 = (int) (_aux.getRowCount()-1);
_l_i = (int) (0) ;
for (;(step68 > 0 && _l_i <= limit68) || (step68 < 0 && _l_i >= limit68) ;_l_i = ((int)(0 + _l_i + step68))  ) {
_aux.setPosition(_l_i);
// Header pass: each type 1 item is formatted against the order and client rows and written as one
// line.
if (_aux.GetInt("frmitetip")==Double.parseDouble("1")) { 
_l_cargadaspedido = (int) (_l_cargadaspedido+1);
_textwriter.Write(_formatline(_aux.GetString("frmitedes"),"1",_l_columnas)+_l_crlf);
// When _g_retardoimpresora is "SI", each line waits 100 ms before the flush, for printers that
// lose data when fed too fast.
if ((mostCurrent._main._g_retardoimpresora).equals("SI")) { 
mostCurrent._general._delay(mostCurrent.activityBA,(long) (100));};
// Flushing after every line pushes it to the serial stream at once instead of buffering the whole
// order.
_textwriter.Flush();
 };
 }
};
// detail lines, one set per order line
mostCurrent._aux_peddet.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(mostCurrent._main._g_pedid)));
// The detail line count restarts for each copy that has order lines, so the row limit and blank
// fill apply per copy.
if (mostCurrent._aux_peddet.getRowCount()>0) { 
_l_totallineas = 0;
{
final int step73 = 1;
final int limit73 = (int) (mostCurrent._aux_peddet.getRowCount()-1);
_l_i = (int) (0) ;
for (;(step73 > 0 && _l_i <= limit73) || (step73 < 0 && _l_i >= limit73) ;_l_i = ((int)(0 + _l_i + step73))  ) {
// Progress advances 10 per order line and wraps past 100 to 5, for example 90, 100, then 5, 15.
_l_progreso = (int) (_l_progreso+10);
if (_l_progreso>100) { 
_l_progreso = (int) (5);};
mostCurrent._proprogreso.setProgress(_l_progreso);
mostCurrent._aux_peddet.setPosition(_l_i);
{
// Every type 2 item is printed for each order line. An order with 7 lines and 2 detail items
// therefore prints 14 detail lines.
final int step77 = 1;
final int limit77 = (int) (_aux.getRowCount()-1);
_l_k = (int) (0) ;
for (;(step77 > 0 && _l_k <= limit77) || (step77 < 0 && _l_k >= limit77) ;_l_k = ((int)(0 + _l_k + step77))  ) {
_aux.setPosition(_l_k);
if (_aux.GetInt("frmitetip")==2) { 
_l_totallineas = (int) (_l_totallineas+1);
// The empty branch is the pass case: within the limit on a fixed-size form (frmfil > 0), or any
// count when frmfil is 0. With a limit of 20, the 21st detail line fails.
if ((_l_totallineas<=_l_maximoitems && _l_filas>0) || _l_filas==0) { 
 }else {
// Exceeding the limit aborts the whole print after a message. No footer is printed, and
// _printer_connected still closes the connection.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La cantidad de líneas a imprimir excede la configuración soportada. Verifique la configuración del formulario de impresión asignado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_aux.Close();
if (true) return "";
 };
_l_cargadaspedido = (int) (_l_cargadaspedido+1);
_textwriter.Write(_formatline(_aux.GetString("frmitedes"),"2",_l_columnas)+_l_crlf);
if ((mostCurrent._main._g_retardoimpresora).equals("SI")) { 
mostCurrent._general._delay(mostCurrent.activityBA,(long) (100));};
_textwriter.Flush();
 };
 }
};
 }
};
 };
// The detail cursor is closed after each copy and reopened at the start of the next one.
mostCurrent._aux_peddet.Close();
// fixed-size forms: fill the remaining detail rows with blank lines
if (_l_filas>0) { 
// For example, with a limit of 20 and 14 detail lines printed, six empty CR LF lines follow so
// footers land at the same place on the page.
while (_l_totallineas<_l_maximoitems) {
_l_totallineas = (int) (_l_totallineas+1);
_l_cargadaspedido = (int) (_l_cargadaspedido+1);
_textwriter.Write(""+_l_crlf);
if ((mostCurrent._main._g_retardoimpresora).equals("SI")) { 
mostCurrent._general._delay(mostCurrent.activityBA,(long) (100));};
_textwriter.Flush();
 }
;
 };
// footer lines
{
final int step98 = 1;
final int limit98 = (int) (_aux.getRowCount()-1);
_l_i = (int) (0) ;
for (;(step98 > 0 && _l_i <= limit98) || (step98 < 0 && _l_i >= limit98) ;_l_i = ((int)(0 + _l_i + step98))  ) {
// Progress advances for every form item scanned here, not only for the footers that are printed.
_l_progreso = (int) (_l_progreso+10);
if (_l_progreso>100) { 
_l_progreso = (int) (5);};
mostCurrent._proprogreso.setProgress(_l_progreso);
_aux.setPosition(_l_i);
if (_aux.GetInt("frmitetip")==3) { 
_l_cargadaspedido = (int) (_l_cargadaspedido+1);
_textwriter.Write(_formatline(_aux.GetString("frmitedes"),"3",_l_columnas)+_l_crlf);
if ((mostCurrent._main._g_retardoimpresora).equals("SI")) { 
mostCurrent._general._delay(mostCurrent.activityBA,(long) (100));};
_textwriter.Flush();
 };
 }
};
 }
};
 };
// Both cursors are closed once all copies are written.
mostCurrent._aux_ped.Close();
_aux.Close();
 }
;
 }else {
_aux.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El formulario de impresión no pudo ser configurado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Switches the screen to its printing state, with progress and label shown and cancel hidden,
 * before the connection attempt. The activity then finishes from _printer_connected or from the
 * connection error paths.
 */
public static String  _pnlimpresora_click() throws Exception{
mostCurrent._proprogreso.setProgress((int) (10));
mostCurrent._btncancelar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbimprimiendo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlimpresora.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlimpresora2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_connectprinter();
return "";
}
/**
 * On success it prints, closes the writer and connection, closes the three cursors (ignoring close
 * errors) and finishes. On failure it offers reprint, which connects again and comes back here, or
 * cancel, which closes everything and finishes.
 */
public static String  _printer_connected(boolean _l_success) throws Exception{
int _l_result = 0;
if ((_l_success)) { 
// The writer is bound to this connection's output stream, so it must be opened anew after every
// connect.
_textwriter.Initialize(_serial.getOutputStream());
_printorder();
_textwriter.Close();
_serial.Disconnect();
try { 
// Close errors on cursors that may already be closed or unopened are recorded and ignored, so the
// activity still finishes.
mostCurrent._aux_ped.Close();
mostCurrent._aux_peddet.Close();
mostCurrent._aux_cliped.Close();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
mostCurrent._activity.Finish();
 }else {
_l_result = 0;
// Msgbox2 returns DialogResponse.POSITIVE for "Reimprimir"; any other answer takes the cancel
// path.
_l_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Error de impresión."),BA.ObjectToCharSequence("Ventas PDA"),"Reimprimir","Cancelar","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_l_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_connectprinter();
 }else {
try { 
_textwriter.Close();
_serial.Disconnect();
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
 };
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Runs once per process, creating the objects that _activity_create initializes on first creation.
 */
public static String  _process_globals() throws Exception{
_bluetooth = new Serial.BluetoothAdmin();
_serial = new Serial();
_textwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
return "";
}
/**
 * Chooses a paired device and starts the connection. Connect does not print by itself; the outcome
 * arrives in _printer_connected. Every failure or refusal shows a message and finishes the
 * activity.
 */
public static String  _connectprinter() throws Exception{
anywheresoftware.b4a.objects.collections.Map _l_paired = null;
anywheresoftware.b4a.objects.collections.Map _drop = null;
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
int _answer = 0;
_drop = new anywheresoftware.b4a.objects.collections.Map();
_mylist = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
_answer = 0;
_drop.Initialize();
try { 
// The paired-device map is keyed by device name with the address as value.
_l_paired = _serial.GetPairedDevices();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error obteniendo impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
// The writer exists only after a successful connection, so it is closed only if it was
// initialized.
if (_textwriter.IsInitialized()) _textwriter.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
if (true) return "";
 };
// With no paired devices there is nothing to connect to, so the activity closes after a message.
if (_l_paired.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error de conexión a la impresora - Impresora no encontrada"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return "";
 };
// A single paired device is used without asking; a Connect exception shows an error and finishes.
if (_l_paired.getSize()==1) { 
try { 
_serial.Connect(processBA,BA.ObjectToString(_l_paired.Get(_l_paired.GetKeyAt((int) (0)))));
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error de conexión."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (_textwriter.IsInitialized()) _textwriter.Close();
_serial.Disconnect();
mostCurrent._activity.Finish();
 };
 }else {
// several paired devices: let the user choose the printer
_mylist.Initialize();
{
final int step51 = 1;
final int limit51 = (int) (_l_paired.getSize()-1);
_i = (int) (0) ;
for (;(step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51) ;_i = ((int)(0 + _i + step51))  ) {
// The names are listed in map order, so the index the user picks maps back to the same key.
_mylist.Add(_l_paired.GetKeyAt(_i));
 }
};
// InputList returns the chosen index, or DialogResponse.CANCEL if the user backs out.
_answer = anywheresoftware.b4a.keywords.Common.InputList(_mylist,BA.ObjectToCharSequence("Seleccionar impresora"),(int) (-1),mostCurrent.activityBA);
if (_answer!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
// The chosen name is looked up in the map to get the address passed to Connect.
_serial.Connect(processBA,BA.ObjectToString(_l_paired.Get(_mylist.Get(_answer))));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una impresora."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return "";
}
}
