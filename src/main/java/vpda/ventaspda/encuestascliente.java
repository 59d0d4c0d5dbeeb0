/*
 * Lists the selected client's pending survey campaigns and lets the user clear a survey's answers
 * or open it to answer. Listing also creates a survey record for any campaign that has none yet.
 * The Android lifecycle methods forward to a process-wide BA object, which calls the lowercase
 * handler methods further down by event name. Screen logic starts only after the first layout
 * pass: onCreate waits for layout, then afterFirstLayout runs the globals, then activity_create,
 * then activity_resume. Each resume rebuilds the list. Handlers share state through the static
 * mostCurrent, the static index _l_indice, and fields of the main module such as its databases and
 * the selected client and survey ids.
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class encuestascliente extends android.app.Activity implements B4AActivity{
	/**
	 * The live instance. Set in onCreate and onResume and cleared in onPause, so the static
	 * handlers reach views and BA only through it; several callbacks return early when they are
	 * not running on this instance.
	 */
	public static encuestascliente mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout; once true, later
	 * WaitForLayout runs stop at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firsttime flag; cleared after the first create in this
	 * process, so later recreations of the screen receive false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and kept across activity instances; it dispatches every
	 * named event and hook in this file.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout, built in afterFirstLayout; it stays null until then,
	 * which onResume uses to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem before the options menu is built; stays null when no items were added,
     * in which case onCreateOptionsMenu reports no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it and keep only one instance alive.
     */
    public static WeakReference<Activity> previousOne;
public Common __c = null;
/**
 * Used only as a holder for today's year, month and day when the survey date strings are built; it
 * is never shown as a dialog here.
 */
public InputDialog.DateDialog _datedialog = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
/**
 * Position of the last clicked list row, shared by the item-click handler and both menu handlers;
 * _globals resets it to 0 and only a click on a non-placeholder row changes it.
 */
public static int _l_indice = 0;
public dateutils _dateutils = null;
/**
 * References to the app's other modules. Of these, this file reads only _main (databases, colours,
 * scale, ids) and _scale (screen size and scaling).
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
 * Polls every 5 ms until the layout has a non-zero width, then pins its layout params to the
 * measured size and hands over to afterFirstLayout exactly once.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		// A width of 0 means the view has not been measured yet, so the runnable re-posts itself
		// instead of building views against an unsized layout.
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
     * Cached results of looking up the keypress and keyup handlers, so each lookup runs at most
     * once per instance; null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first creation in the process builds processBA, loads the handler methods of this
		// class and sets the display density. Later creations instead finish a still-living
		// previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.encuestascliente");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (encuestascliente).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout resumes it, so events do not reach the screen
        // handlers before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for every new instance so WaitForLayout runs its setup again for the new layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is posted right away only when startFromActivity returns true; otherwise
        // this call does not schedule it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Builds the activity-level BA and wrapper, runs process and screen globals, then raises
	 * activity_create and activity_resume. The instance check comes first because a stale instance
	 * may get here after a newer one has become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.encuestascliente");
        
        // Held weakly so the shared process state does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised and the wrapper is reinitialized
        // before any screen handler runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.encuestascliente", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create because _globals creates the date dialog, panel
        // and list objects that the create handler sizes and colours.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (encuestascliente) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can make another instance current, for example by starting something
		// else; resume is then skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (encuestascliente) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The method is invoked by reflection, so the code still works where the API level is
        // below 11 and the call is skipped.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items added by activity_create through AddMenuItem; they are turned into real menu
	 * entries later in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook can take over menu creation by returning true. Otherwise each collected item becomes
	 * an entry whose click raises its lowercased event name plus "_click", so "mnuLimpiarencuesta"
	 * reaches _mnulimpiarencuesta_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection errors are printed and ignored, so the menu is still built.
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
		// Items are added in the order AddMenuItem was called, so "Eliminar respuestas" comes
		// before "Responder".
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
 /**
  * This item id is routed to the activity_actionbarhomeclick event and consumed; every other
  * selection goes to the default handling.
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
     * The focus event is raised only when a handler for it exists, so screens without one pay no
     * dispatch cost.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item, carrying the lowercased event name; the item title is passed as
	 * the event sender.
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
     * Returns the class object so other modules can refer to this screen, for example by starting
     * it.
     */
    public static Class<?> getObject() {
		return encuestascliente.class;
	}
	/**
	 * Runs the activity_keypress handler either at once or later from the message queue. A null or
	 * true result consumes the key; a false result on BACK finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
            runDirectly(keyCode);
		}

		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
     * Hooks get the first chance at the key. When an activity_keypress handler exists, BACK on API
     * 18 and above is posted and reported as consumed at once; other keys go through the handler
     * directly and fall back to the default only when it returns false.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && 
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
    /**
     * Mirrors onKeyDown for the activity_keyup event, without the delayed path. A null or true
     * result from the handler consumes the key.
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
	 * Stores the new intent so later getIntent calls see it rather than the one that started the
	 * activity.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with the finishing flag, pauses event dispatch and clears mostCurrent.
     * It returns early before the first layout (no _activity yet) or when this is not the live
     * instance.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (encuestascliente) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a pause that does not end the activity is remembered, so a finishing activity is
        // not finished a second time by the next onCreate.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Dropping previousOne here means the next onCreate has no old instance to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this the live instance again and queues the resume event; during first creation
     * activityBA is still null, so afterFirstLayout raises resume instead.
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
     * Queued resume that checks mostCurrent before and after unpausing, so it fires
     * activity_resume only if its activity is still the current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            encuestascliente mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (encuestascliente) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to processBA, which routes it to whichever wrapper started the request; the
	 * hook receives only the two codes, not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and replaces the date dialog, panel, list
	 * and index with fresh objects for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises activity_permissionresult once per permission with its name and a flag that is true when
 * its result is 0, PackageManager.PERMISSION_GRANTED. The results come from a different thread,
 * hence the dedicated raise call.
 */
public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}
/**
 * Calls the main module's static initializeProcessGlobals by reflection, using the package name
 * plus ".main". Any failure, such as a missing class or method, becomes a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

    
    }

/**
 * Loads the layout, sets scale, title and the two menu items, then sizes and colours the panel and
 * list. It does not load data, because _activity_resume runs right after and fills the list.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
Phone _phone = new Phone();
// Portrait on small screens, free rotation on larger ones
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_phone.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("encuestascliente",mostCurrent.activityBA);
// Screens at size 9 or more get twice the scale stored in main as text; a value that cannot be
// parsed as a number throws here.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,2*Double.parseDouble(mostCurrent._main._g_escala));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Encuestas Cliente"));
// The second argument is the event prefix; onCreateOptionsMenu lowercases it and appends "_click"
// to reach the handlers below.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Eliminar respuestas"),"mnuLimpiarencuesta");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Responder"),"mnuResponderencuesta");
// The search panel fills the whole activity.
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
// The list spans the full width less 10 pixels. Its height is what remains below its top, minus a
// margin of 20 dip on large screens or 10 dip otherwise, each multiplied by the scale factor.
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// List, scrolling background, panel and activity all take the one RGB colour stored in main, so
// the screen shows one uniform background.
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * BACK finishes the activity and returns false, so HandleKeyDelayed also calls finish. MENU
 * returns true, which swallows the key; every other key returns false and gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, so the list and its answered icons are rebuilt after returning from the
 * question screen.
 */
public static String  _activity_resume() throws Exception{
_buscarencuestas();
return "";
}
/**
 * Rebuilds the list for main's selected client. It reads the client and pending campaigns from
 * main's _sql, surveys and answers from _sqlmovimientos, and the survey counter from _sqlnumeros.
 * Each campaign adds two rows, a description line and a date line with an icon, both carrying the
 * same survey id, so clicking either row selects the same survey.
 */
public static String  _buscarencuestas() throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cencuesta = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccliente = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cencuestas2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crespuestas = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpreguntas = null;
String _razon = "";
String _codigo = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapok = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapx = null;
int _preguntas = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccorrelativo = null;
String _shora = "";
anywheresoftware.b4a.objects.collections.List _args = null;
_i = 0;
_cencuesta = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccliente = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cencuestas2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crespuestas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpreguntas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The list is hidden behind a progress dialog while it is rebuilt, and DoEvents lets the dialog
// draw before the queries run.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando encuestas..."));
_razon = "";
_codigo = "";
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
_bitmapok = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmapx = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmapok.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venok.png");
_bitmapx.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venno.png");
// Only the single-line row style is set here; the two-line rows with icons keep their default
// style.
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
// When the client id is not found, code and name fall back to empty strings, and any new survey
// records are stored with those blanks.
_ccliente.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)})));
if (_ccliente.getRowCount()>0) { 
_ccliente.setPosition((int) (0));
_codigo = _ccliente.GetString("clicod");
_razon = _ccliente.GetString("cliraz");
 }else {
_codigo = "";
_razon = "";
 };
_ccliente.Close();
// Pending campaigns assigned to the selected client
_cencuestas2.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT encuestas.camid, encuestas.encid, encuestas.encdes FROM encuestasclientes, encuestas WHERE encuestasclientes.camid = encuestas.camid AND cliid = ? AND encuestasclientes.camrespondio = 0",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)})));
// When the client has no pending campaign, the list holds only the -1 placeholder row.
if (_cencuestas2.getRowCount()>0) { 
{
final int step41 = 1;
final int limit41 = (int) (_cencuestas2.getRowCount()-1);
_i = (int) (0) ;
// Runs i from 0 to rowCount-1 in steps of 1; for 3 campaigns it visits rows 0, 1 and 2.
for (;(step41 > 0 && _i <= limit41) || (step41 < 0 && _i >= limit41) ;_i = ((int)(0 + _i + step41))  ) {
_cencuestas2.setPosition(_i);
anywheresoftware.b4a.keywords.Common.DoEvents();
// Only the first survey with this campaign and client is used, even if more rows match.
_cencuesta.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM encuestas WHERE camid = "+BA.NumberToString(_cencuestas2.GetInt("camid"))+" AND cliid = ?",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)})));
if (_cencuesta.getRowCount()>0) { 
// Survey already exists: the icon shows whether every question has an answer
_cencuesta.setPosition((int) (0));
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence(_cencuesta.GetString("encdes")),(Object)(_cencuesta.GetInt("encuestaid")));
// Answered means the count of non-empty answers equals the question count. For example, 4
// questions with 4 filled answers gives the ok icon and 3 gives the X. A survey with no questions
// and no answers counts as complete, since 0 equals 0.
_cpreguntas.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntas WHERE encid = "+BA.NumberToString(_cencuestas2.GetInt("encid")))));
_preguntas = _cpreguntas.getRowCount();
_cpreguntas.Close();
_crespuestas.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(_cencuesta.GetInt("encuestaid"))+" AND respuesta <> ''")));
if (_crespuestas.getRowCount()==_preguntas) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_cencuesta.GetString("encfec").trim()+" "+_cencuesta.GetString("enchor").trim()),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bitmapok.getObject()),(Object)(_cencuesta.GetInt("encuestaid")));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_cencuesta.GetString("encfec").trim()+" "+_cencuesta.GetString("enchor").trim()),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bitmapx.getObject()),(Object)(_cencuesta.GetInt("encuestaid")));
 };
_crespuestas.Close();
 }else {
// No survey yet: take the next survey number and create the survey record
_ccorrelativo = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The counter is read from the first row of numeros; if that table is empty, the previous value in
// main is kept and incremented.
_ccorrelativo.setObject((android.database.Cursor)(mostCurrent._main._sqlnumeros.ExecQuery("SELECT * FROM numeros")));
if (_ccorrelativo.getRowCount()>0) { 
_ccorrelativo.setPosition((int) (0));
mostCurrent._main._g_encuestaid = _ccorrelativo.GetInt("encuesta");
 };
_ccorrelativo.Close();
// The new id is written back before the insert, so the next new survey takes the following number;
// for example, a stored 41 gives this survey 42 and leaves 42 in numeros.
mostCurrent._main._g_encuestaid = mostCurrent._main._g_encuestaid+1;
mostCurrent._main._sqlnumeros.ExecNonQuery("UPDATE numeros SET encuesta = "+BA.NumberToString(mostCurrent._main._g_encuestaid));
// The dialog is loaded with today's date only to build the d/M/yyyy string with parts that are not
// zero-padded; for example, day 5 of month 3 starts "5/3/".
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_shora = "";
// The time is taken once and reused for both the stored record and the row shown, so the two
// match.
_shora = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(_cencuestas2.GetString("encdes")));
_args.Add((Object)(_razon));
_args.Add((Object)(_codigo));
_args.Add((Object)(String.valueOf(mostCurrent._main._g_clienteseleccionado)));
_args.Add((Object)(mostCurrent._main._g_usuarionombre));
// The same counter value goes into both encnum and encuestaid. Free-text values (description,
// name, code, client id, user name) go through the args list in placeholder order, and the numeric
// columns are concatenated in directly.
mostCurrent._main._sqlmovimientos.ExecNonQuery2("INSERT INTO encuestas (camid, encdes, cliraz , clicod , cliid , disid , encid , encsuc , encnum , encuestaid , encfec , enchor, usucodalt, usunomalt) VALUES ("+_cencuestas2.GetString("camid")+","+"?,"+"?,"+"?,"+"?,"+BA.NumberToString(mostCurrent._main._g_device)+","+BA.NumberToString(_cencuestas2.GetInt("encid"))+","+BA.NumberToString(mostCurrent._main._g_sucursal)+","+BA.NumberToString(mostCurrent._main._g_encuestaid)+","+BA.NumberToString(mostCurrent._main._g_encuestaid)+","+"'"+BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())+"',"+"'"+_shora+"',"+BA.NumberToString(mostCurrent._main._g_usuario)+",?)",_args);
// A new survey has no answers, so its date row always gets the X icon.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence(_cencuestas2.GetString("encdes")),(Object)(mostCurrent._main._g_encuestaid));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())+" "+_shora),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bitmapx.getObject()),(Object)(mostCurrent._main._g_encuestaid));
 };
_cencuesta.Close();
 }
};
 }else {
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen encuestas."),(Object)(-1));
 };
_cencuestas2.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Scrolls back to the first row after each rebuild.
mostCurrent._ltvresultado.SetSelection((int) (0));
return "";
}
/**
 * Screen-level globals, reset on each creation. _l_indice returns to 0, so a menu action chosen
 * before any row click acts on row 0.
 */
public static String  _globals() throws Exception{
mostCurrent._datedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_l_indice = 0;
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
/**
 * A click on any real row remembers its position and opens the options menu, whose two items act
 * on that row; a click on the placeholder does nothing.
 */
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
// -1 marks the "no surveys" placeholder row
if (anywheresoftware.b4a.keywords.Common.False==BA.ObjectToBoolean(mostCurrent._ltvresultado.GetItem(_position).equals((Object)(-1)))) { 
_l_indice = _position;
mostCurrent._activity.OpenMenu();
 };
return "";
}
public static String  _mnulimpiarencuesta_click() throws Exception{
int _result = 0;
_result = 0;
// The row's value is the survey id, whichever of the two rows of that survey was clicked.
mostCurrent._main._g_encuestaseleccionada = (int) (BA.ObjectToNumber(mostCurrent._ltvresultado.GetItem(_l_indice)));
// Asks for confirmation with "Si" as positive and "No" as negative; any other response leaves the
// survey untouched.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar respuestas de la encuesta."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// All answers of the survey are deleted, and its date and time are reset to now. Rebuilding the
// list then shows it with the X icon unless the survey has no questions.
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada));
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE encuestas SET encfec = '"+BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())+"', enchor = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"' WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada));
_buscarencuestas();
 };
return "";
}
/**
 * Passes the chosen survey id through main's field and opens the question screen. When that screen
 * closes, the resume here rebuilds the list with updated icons.
 */
public static String  _mnuresponderencuesta_click() throws Exception{
mostCurrent._main._g_encuestaseleccionada = (int) (BA.ObjectToNumber(mostCurrent._ltvresultado.GetItem(_l_indice)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"encuestaspreguntas");
return "";
}
/**
 * No process-level variables are declared for this screen, so it returns at once.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
