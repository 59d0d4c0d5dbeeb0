/*
 * Drives a combo-order screen: it loads one combo from the evocombos table, builds a scrolling
 * list with a header row for each formula followed by that formula's SKU rows, and lets the user
 * set quantities before writing the combo into pedidosdetalletmp. Everything is kept in static
 * fields and reached through mostCurrent, so the handlers only work while an instance is current.
 * Quantity buttons update a row, then recompute the combo total, recolour that formula's header
 * and revalidate the whole combo, in that order. _activity_create must set the combo quantity
 * before _cargarskus runs, because edit mode divides the stored SKU quantities by it. Confirming
 * runs limit and item-count checks before any rows are deleted or inserted.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class comboevopanel extends Activity implements B4AActivity{
	/**
	 * Set false in onCreate and true once WaitForLayout first sees a non-zero width. It stops any
	 * later poll from calling afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler below dereferences
	 * it, so they are meant to run only while an instance is in the foreground.
	 */
	public static comboevopanel mostCurrent;
    /**
     * Holds a paused instance that was not finishing. The next onCreate finishes it so that only
     * one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
	public static BA processBA;
	/**
	 * True until the first activity_create has been raised. It is passed as _firsttime and then
	 * cleared in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
/**
 * Position of the last list item clicked, stored by _ltvskus_itemclick before it opens the menu.
 */
public static int _l_indice = 0;
/**
 * Row height for SKU panels, set to 180 dip in _globals. _alturaformula is the 120 dip height used
 * for formula header panels.
 */
public static int _alturasku = 0;
/**
 * Per-unit combo price: the sum over SKU rows of the rounded price times quantity, recomputed by
 * _calculartotalcombo. The confirm button refuses while it is zero or less.
 */
public static double _l_totalcombo = 0;
/**
 * Scratch sum that both _getcantidadskutotal and _marcarcabecera reset to zero before they
 * accumulate into it.
 */
public static double _l_totalcantidadsku = 0;
public static boolean _l_validacombo = false;
/**
 * Code and name of the combo read from evocombos in _activity_create. The code is written as proid
 * and procod of the combo header row and as procodcombo of every row of the combo.
 */
public static String _l_procodcombo = "";
public static String _l_prodescombo = "";
public static int _alturaformula = 0;
/**
 * Gate checked by the confirm button. _crearpanelformula sets it as each header is built, and
 * _validarcombo overwrites it after every quantity change.
 */
public static boolean _l_combovalidado = false;
/**
 * Loaded from the disparapro column of the combo row, and reset to 0 before the lookup.
 */
public static int _l_combodisparapro = 0;
    ActivityWrapper _activity;
    BA activityBA;
	BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Whether an activity_keypress sub exists. It is looked up once on the first key event and
     * then cached; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public IME _ime = null;
public PanelWrapper _pnlexpanded = null;
public LabelWrapper _lbcombo = null;
public customlistview _ltvskus = null;
public LabelWrapper _lbtotalcombo = null;
public ButtonWrapper _btnconfirmarcombo = null;
public EditTextWrapper _edcantidadcombo = null;
public LabelWrapper _lbcantidadcombo = null;
/**
 * The row-level view fields from here on are rebound each time a row layout is loaded. After
 * _cargarskus they point at the last row built, which is why the click handlers reach a row's
 * views through GetView indexes instead.
 */
public EditTextWrapper _edcantidadsku = null;
public LabelWrapper _lbsku = null;
public LabelWrapper _lbprecio = null;
public LabelWrapper _lbpreciolista = null;
public LabelWrapper _lbdescuento = null;
public LabelWrapper _lbtotalsku = null;
public EditTextWrapper _eddescuentopor = null;
public LabelWrapper _lbformula = null;
public LabelWrapper _lbcantidad = null;
public PanelWrapper _pnlexpandedformula = null;
public EditTextWrapper _edpreciocombo = null;
public ButtonWrapper _btnmenos = null;
public ButtonWrapper _btnmas = null;
public EditTextWrapper _edcantidadformula = null;
public EditTextWrapper _edformula = null;
public EditTextWrapper _edcantidadf = null;
public LabelWrapper _lbformulaformula = null;
public EditTextWrapper _edvalidado = null;
public dateutils _dateutils = null;
public main _main = null;
public proprincipalesproskuevo _proprincipalesproskuevo = null;
public proprincipalesproskuevoimperdonables _proprincipalesproskuevoimperdonables = null;
public proprincipalesprosku _proprincipalesprosku = null;
public verpedidosfacturar _verpedidosfacturar = null;
public pedidos _pedidos = null;
public prnpedidos _prnpedidos = null;
public prnfacturas _prnfacturas = null;
public facturas _facturas = null;
public verfacturas _verfacturas = null;
public verpedidos _verpedidos = null;
public pdffacturas _pdffacturas = null;
public mensajes _mensajes = null;
public proprincipalesevo _proprincipalesevo = null;
public prnnotascredito _prnnotascredito = null;
public rutasclientes _rutasclientes = null;
public indicadoresnocompradores _indicadoresnocompradores = null;
public clientes _clientes = null;
public inicio _inicio = null;
public pedidos3 _pedidos3 = null;
public pedidos1 _pedidos1 = null;
public general _general = null;
public indicadores _indicadores = null;
public proprincipalescombosevo _proprincipalescombosevo = null;
public pagos1 _pagos1 = null;
public informerendicion2 _informerendicion2 = null;
public sincronizar2 _sincronizar2 = null;
public prnpagos _prnpagos = null;
public pdfpagos _pdfpagos = null;
public indicadoresdisonlineclientes2 _indicadoresdisonlineclientes2 = null;
public cheque _cheque = null;
public fpretencion _fpretencion = null;
public pagos _pagos = null;
public ubicaciondispositivo _ubicaciondispositivo = null;
public mapadispositivo _mapadispositivo = null;
public fpcanje _fpcanje = null;
public pesos _pesos = null;
public fptransferencia _fptransferencia = null;
public infoclientelista _infoclientelista = null;
public indicadoresfamilia _indicadoresfamilia = null;
public capturadefirma _capturadefirma = null;
public linkurl _linkurl = null;
public mapa _mapa = null;
public sincronizar _sincronizar = null;
public starter _starter = null;
public firebasemessaging _firebasemessaging = null;
public pdfpedidos _pdfpedidos = null;
public pagos2 _pagos2 = null;
public pagos3 _pagos3 = null;
public qrcode _qrcode = null;
public upgrade _upgrade = null;
public pedidos2 _pedidos2 = null;
public verpagos _verpagos = null;
public combos _combos = null;
public ctactegeneral _ctactegeneral = null;
public upgradegeonet _upgradegeonet = null;
public soporte _soporte = null;
public upgradeconexion _upgradeconexion = null;
public dbutils _dbutils = null;
public descargararchivos _descargararchivos = null;
public proprincipalescombos _proprincipalescombos = null;
public proprincipales _proprincipales = null;
public pdfordenes _pdfordenes = null;
public vernotificaciones _vernotificaciones = null;
public indicadoresotros _indicadoresotros = null;
public informestock _informestock = null;
public pedidos4 _pedidos4 = null;
public vpdacuenta _vpdacuenta = null;
public qrcodigo _qrcodigo = null;
public seleccionarip _seleccionarip = null;
public productos _productos = null;
public configuracion _configuracion = null;
public ordenes3andina _ordenes3andina = null;
public acercade _acercade = null;
public ordenes2 _ordenes2 = null;
public ordenes2andina _ordenes2andina = null;
public serverservice _serverservice = null;
public clientesnuevos _clientesnuevos = null;
public clientenuevo _clientenuevo = null;
public ubimapared _ubimapared = null;
public prnordenes _prnordenes = null;
public enviarrespuestastareasdsc _enviarrespuestastareasdsc = null;
public ordenes _ordenes = null;
public mensajerespuesta _mensajerespuesta = null;
public enviarrespuestastareas _enviarrespuestastareas = null;
public ctacte _ctacte = null;
public ubicamapa _ubicamapa = null;
public informestock2 _informestock2 = null;
public selrubrostock _selrubrostock = null;
public prnremitos _prnremitos = null;
public infocliente _infocliente = null;
public validagps _validagps = null;
public geocliente _geocliente = null;
public rutas _rutas = null;
public retornables _retornables = null;
public inforuta _inforuta = null;
public ordenes1 _ordenes1 = null;
public encuestascliente _encuestascliente = null;
public encuestascliente2 _encuestascliente2 = null;
public encuestaspreguntas2 _encuestaspreguntas2 = null;
public ordenes1andina _ordenes1andina = null;
public encuestaspreguntas _encuestaspreguntas = null;
public httputils2service _httputils2service = null;
public informerendicion _informerendicion = null;
public ordenes3 _ordenes3 = null;
public numeracionfacmod _numeracionfacmod = null;
public numeracionpunmod _numeracionpunmod = null;
public numeracionpunremmod _numeracionpunremmod = null;
public numeracionfacturas _numeracionfacturas = null;
public equipos _equipos = null;
public objetivos _objetivos = null;
public seteo _seteo = null;
public indicadorescobertura _indicadorescobertura = null;
public concursoresultados _concursoresultados = null;
public clicompradores _clicompradores = null;
public coberturaratio _coberturaratio = null;
public ventaspdaremoteftp _ventaspdaremoteftp = null;
public gastos _gastos = null;
public efectividad _efectividad = null;
public cumplimiento _cumplimiento = null;
public geoencuestas _geoencuestas = null;
public informeretornables _informeretornables = null;
public infopagos _infopagos = null;
public recarga _recarga = null;
public ventaspdaremote _ventaspdaremote = null;
public clientescondescuento _clientescondescuento = null;
public numeracionncmod _numeracionncmod = null;
public tomarfotoencuestas _tomarfotoencuestas = null;
public tomarfoto2 _tomarfoto2 = null;
public tomarfoto _tomarfoto = null;
public gastos1 _gastos1 = null;
public numeracionnc _numeracionnc = null;
public vernotascredito _vernotascredito = null;
public docanteriores _docanteriores = null;
public docanterioresdet _docanterioresdet = null;
public ctacteret _ctacteret = null;
public codautorizacion _codautorizacion = null;
public consolidadoxruta _consolidadoxruta = null;
public scale _scale = null;
public tabhostextras _tabhostextras = null;
public signaturecapture _signaturecapture = null;
public numeracionremmod _numeracionremmod = null;
public code25i _code25i = null;
 /**
  * The process-wide processBA is created only for the first instance in the process. Later
  * creations instead finish the remembered previous instance, if it is still alive and is not this
  * one.
  */
 @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.comboevopanel");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (comboevopanel).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises the create and resume events, so nothing is
        // treated as active while the layout has no size.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Layout-dependent setup is deferred. WaitForLayout is posted 5 ms later only when
        // startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a non-zero width. It then copies the
	 * measured height and width into the layout params, which fixes the size later code reads.
	 * Stale posts do nothing once afterFirstLayout is set or no instance is current.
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
	 * The order matters. The activity-level object and _activity are created first, then process
	 * globals, then _globals, which allocates the view wrappers that activity_create fills by
	 * loading the layout. Only after that is activity_create raised, followed by resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.comboevopanel");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.comboevopanel", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (comboevopanel) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this instance or another one may replace it, so resume is
		// skipped unless this is still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (comboevopanel) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and later so that menu
        // items added during create are built. Any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
					try {
                        // Only items flagged addToBar are asked to show in the action bar.
                        if (bmi.addToBar) {
				            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action-bar home button is consumed and raised as activity_actionbarhomeclick; every
    // other item goes to the default handling.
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The menu item's title is passed along with the event, and the click is always
			// reported as consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return comboevopanel.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity itself, and any other key with false goes back to onKeyDown's
		 * default.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key-up, and only an
			// explicit false lets the default run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the newest one rather than
		// the launch intent.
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
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (comboevopanel) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference here keeps a later onCreate from finishing an already destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        // activityBA is still null before the first layout; in that case afterFirstLayout raises
        // resume itself and no ResumeMessage is posted.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds only a weak reference. By the time it runs, a different current instance or none at
      * all means the resume is dropped.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (comboevopanel) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result is handed on first; hooks then receive the request and result codes but not
		// the intent data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which leads to _globals resetting this activity's fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One permission event is raised per permission; the flag is true when the grant result is
        // 0, Android's granted value.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
    public static void initializeProcessGlobals() {
        try {
            // Initialises main's process globals through reflection. Any failure is rethrown
            // unchecked and aborts creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Sets orientation, loads the screen layout and reads the combo header into the top label. It then
 * picks the starting combo quantity (1 for a new item, the stored header quantity when editing)
 * and finally builds the list through _cargarskus.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
new Phone();
// Screens reported below 6.0 by scale get a different orientation argument than larger screens.
if (scale._getscreensize(mostCurrent.activityBA)<6.0F) {
Phone.SetScreenOrientation(processBA,1);
 }else {
Phone.SetScreenOrientation(processBA,-1);
 };
mostCurrent._activity.LoadLayout("combosevopanel",mostCurrent.activityBA);
if (mostCurrent._activity.getHeight()!=282) {
// main._g_escala must parse as a double here, or create throws.
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Combos"));
mostCurrent._ime.Initialize("Teclado");
// Combo quantity input is limited to the digits given, and setForceDoneButton gives the field a
// done button.
mostCurrent._ime.SetCustomFilter(mostCurrent._edcantidadcombo.getObject(),2,"0123456789");
mostCurrent._edcantidadcombo.setForceDoneButton(true);
mostCurrent._lbcombo.setText(BA.ObjectToCharSequence(""));
_l_procodcombo = "";
_l_combodisparapro = 0;
SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
// Only the first matching row is used. The label has four lines: code, name, validity range, and
// the per-purchase limit, where 0 means no limit.
_cursor.setObject(main._sql.ExecQuery2("SELECT * FROM evocombos WHERE codigo = ?",new String[] {main._g_codidocomboevo}));
if (_cursor.getRowCount()>0) {
_cursor.setPosition(0);
String _texto = "Cod: "+_cursor.GetString("codigo")+"\n";
_texto = _texto+_cursor.GetString("nombre")+"\n";
_texto = _texto+"Vigencia: "+_cursor.GetString("fechadesde")+" - "+_cursor.GetString("fechahasta")+"\n";
if (_cursor.GetInt("limitexcompra")==0) {
_texto = _texto+"Sin L\u00edmite x acto de compra";
 }else {
_texto = _texto+"L\u00edmite x acto de compra: "+BA.NumberToString(_cursor.GetInt("limitexcompra"));
 };
mostCurrent._lbcombo.setText(BA.ObjectToCharSequence(_texto));
_l_procodcombo = _cursor.GetString("codigo");
_l_prodescombo = _cursor.GetString("nombre");
_l_combodisparapro = _cursor.GetInt("disparapro");
_cursor.Close();
 }else {
_cursor.Close();
// With no combo row the activity is finished, and _l_procodcombo and _l_combodisparapro stay at
// their reset values.
mostCurrent._activity.Finish();
 };
mostCurrent._activity.setColor(Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
// The list's scroll view is stretched from its top down to the bottom of the activity.
mostCurrent._ltvskus._sv.setHeight(mostCurrent._activity.getHeight()-mostCurrent._ltvskus._sv.getTop());
_l_totalcantidadsku = 0;
_l_totalcombo = 0;
_l_validacombo = false;
// A new item starts at quantity 1. When editing, the quantity comes from the combo's header row
// (ordencombo = 1), floored, for example 3.0 stays 3. This must happen before _cargarskus because
// it divides the stored SKU quantities by this value.
if (main._g_nuevoitemcombo==1) {
mostCurrent._edcantidadcombo.setText(BA.ObjectToCharSequence(1));
 }else {
SQL.CursorWrapper _cursortmp = new SQL.CursorWrapper();
_cursortmp.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ? And ordencombo = 1",new String[] {main._g_codidocomboevo}));
if (_cursortmp.getRowCount()>0) {
_cursortmp.setPosition(0);
mostCurrent._edcantidadcombo.setText(BA.ObjectToCharSequence(Double.valueOf(Common.Round2(Common.Floor(_cursortmp.GetDouble("peddetcan").doubleValue()),0))));
 };
_cursortmp.Close();
 };
// A zero placeholder; _cargarskus writes the real total when it finishes.
mostCurrent._lbtotalcombo.setText(BA.ObjectToCharSequence("COMBO: $ "+BA.NumberToString(Common.Round2(0.0,main._g_decimales))));
_cargarskus();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes the activity, Menu is consumed, and every other key returns false so it gets
// default handling.
if (_keycode==KeyCodes.KEYCODE_BACK) {
mostCurrent._activity.Finish();
 }else if (_keycode==KeyCodes.KEYCODE_MENU) {
return true;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Validates in order: positive quantity and total, every formula satisfied, the per-purchase
 * limit, and the order's item limit. Only then are rows written. Any failed check shows a message
 * or silently returns before anything is written to the database.
 */
public static String  _btnconfirmarcombo_click() throws Exception{
// Normalises the typed quantity to a whole number first, for example 3.7 becomes 3, so the
// comparison and the later SQL use the floored value.
mostCurrent._edcantidadcombo.setText(BA.ObjectToCharSequence(Double.valueOf(Common.Round2(Common.Floor(Double.parseDouble(mostCurrent._edcantidadcombo.getText())),0))));
// _l_totalcombo is the per-unit sum left by the last _calculartotalcombo call, so a combo with
// every SKU at zero is refused here.
if (Double.parseDouble(mostCurrent._edcantidadcombo.getText())<=0 || _l_totalcombo<=0) {
Common.Msgbox(BA.ObjectToCharSequence("Valor del combo incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
 };
// A combo whose formulas are not all satisfied is not confirmed.
if (!_l_combovalidado) {
return "";
 };
SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
_cursor.setObject(main._sql.ExecQuery2("SELECT * FROM evocombos WHERE codigo = ?",new String[] {main._g_codidocomboevo}));
if (_cursor.getRowCount()>0) {
_cursor.setPosition(0);
// Worked case: a limit of 2 with a combo quantity of 3 is refused, while a limit of 0 skips the
// check.
if (_cursor.GetInt("limitexcompra")>0) {
if (Double.parseDouble(mostCurrent._edcantidadcombo.getText())>_cursor.GetInt("limitexcompra")) {
_cursor.Close();
Common.Msgbox(BA.ObjectToCharSequence("Supera el l\u00edmite permitido por acto de compra."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
 };
_cursor.Close();
 };
 }else {
_cursor.Close();
 };
B4XViewWrapper _skupanel = new B4XViewWrapper();
new B4XViewWrapper();
new B4XViewWrapper();
SQL.CursorWrapper _producto = new SQL.CursorWrapper();
SQL.CursorWrapper _sql1 = new SQL.CursorWrapper();
// New item: the count is the SKU rows with a positive quantity whose product exists, plus
// main._g_cantidaddeitems. For example, 2 chosen SKUs plus 8 existing items gives 10, which is
// refused when main._g_cantitemsped is 9.
if (main._g_nuevoitemcombo==1) {
int _contador = 0;
final int _limite = mostCurrent._ltvskus._getsize()-1;
for (int _i = 0; _i <= _limite; _i++) {
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i)),3L).equals("DET")) {
_skupanel.setObject(mostCurrent._ltvskus._getpanel(_i).getObject());
B4XViewWrapper _r1 = _skupanel.GetView(1);
_skupanel.GetView(8);
if (Double.parseDouble(_r1.getText())>0) {
String _valor = BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i));
// The list value was built as proid plus "DET". Passing its length minus 3 drops that suffix, for
// example "A123DET" gives "A123".
_producto.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE trim(proid) = ?",new String[] {general._mid(mostCurrent.activityBA,_valor,1,_valor.length()-3)}));
if (_producto.getRowCount()>0) {
_producto.setPosition(0);
_contador = _contador+1;
 };
_producto.Close();
 };
 };
 }
_contador = _contador+main._g_cantidaddeitems;
if (_contador>main._g_cantitemsped) {
Common.Msgbox(BA.ObjectToCharSequence("Seleccionando este combo supera la cantidad de items permitidos "+BA.NumberToString(main._g_cantitemsped)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
 };
 }else {
SQL.CursorWrapper _cursortmp = new SQL.CursorWrapper();
// Edit mode: the base count is the detail rows that are neither combo headers nor part of this
// combo, since this combo's own rows are rewritten below and must not be counted twice.
_cursortmp.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE ordencombo <> 1 And procodcombo <> ?",new String[] {_l_procodcombo}));
int _contador = _cursortmp.getRowCount();
_cursortmp.Close();
final int _limite = mostCurrent._ltvskus._getsize()-1;
for (int _i = 0; _i <= _limite; _i++) {
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i)),3L).equals("DET")) {
_skupanel.setObject(mostCurrent._ltvskus._getpanel(_i).getObject());
B4XViewWrapper _r1 = _skupanel.GetView(1);
_skupanel.GetView(8);
if (Double.parseDouble(_r1.getText())>0) {
String _valor = BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i));
_producto.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE trim(proid) = ?",new String[] {general._mid(mostCurrent.activityBA,_valor,1,_valor.length()-3)}));
if (_producto.getRowCount()>0) {
_producto.setPosition(0);
_contador = _contador+1;
 };
_producto.Close();
 };
 };
 }
if (_contador>main._g_cantitemsped) {
Common.Msgbox(BA.ObjectToCharSequence("Seleccionando este combo supera la cantidad de items permitidos "+BA.NumberToString(main._g_cantitemsped)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
 };
 };
int _secuencia = 1;
int _presid;
String _presdes;
int _prescan;
// Presentation data for the combo code itself in the current price list. Without a matching row,
// zeros and an empty description are used.
_sql1.setObject(main._sql.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(main._g_lisid)+" And proid = ?",new String[] {_l_procodcombo}));
if (_sql1.getRowCount()>0) {
_sql1.setPosition(0);
_presid = _sql1.GetInt("presid");
_presdes = _sql1.GetString("presdes");
_prescan = _sql1.GetInt("prescan");
 }else {
_presid = 0;
_presdes = "";
_prescan = 0;
 };
_sql1.Close();
if (main._g_nuevoitemcombo==0) {
// In edit mode, all existing rows of this combo are deleted first, so re-confirming replaces them
// instead of duplicating them.
main._sqlmovimientos.ExecNonQuery2("DELETE FROM pedidosdetalletmp WHERE procodcombo = ?",Common.ArrayToList(new Object[] {main._g_codidocomboevo}));
 };
// Combo header row
main._sqlmovimientos.ExecNonQuery2("INSERT INTO pedidosdetalletmp (pedid, proid, procod, prodes, peddetcan, peddetpu, peddetpordes,"+"peddetimpdes, peddettot, peddetcansc, peddetcandev, peddetpordes2, peddetpordes3, peddetalicuota, presid, presdes, prescan, bultounidad, procodcombo, ordencombo) VALUES ("+BA.NumberToString(main._g_indice)+",?,?,?,"+mostCurrent._edcantidadcombo.getText()+",0,0,0,0,0,0,0,0,0,"+BA.NumberToString(_presid)+",?,"+BA.NumberToString(_prescan)+",?,?,1)",Common.ArrayToList(new Object[] {_l_procodcombo,_l_procodcombo,_l_prodescombo,_presdes,main._g_bultounidad,_l_procodcombo}));
final int _limite = mostCurrent._ltvskus._getsize()-1;
for (int _i = 0; _i <= _limite; _i++) {
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i)),3L).equals("DET")) {
_skupanel.setObject(mostCurrent._ltvskus._getpanel(_i).getObject());
B4XViewWrapper _r1 = _skupanel.GetView(1);
B4XViewWrapper _r2 = _skupanel.GetView(8);
if (Double.parseDouble(_r1.getText())>0) {
String _valor = BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i));
_producto.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE trim(proid) = ?",new String[] {general._mid(mostCurrent.activityBA,_valor,1,_valor.length()-3)}));
if (_producto.getRowCount()>0) {
_producto.setPosition(0);
// The index and item count are advanced before the product is looked up in the price list. With
// main._g_indice at 10, the header gets pedid 10 and two SKUs get 11 and 12.
main._g_indice++;
main._g_cantidaddeitems++;
_sql1.setObject(main._sql.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(main._g_lisid)+" And proid = ?",new String[] {_producto.GetString("proid")}));
// When both main flags are "SI", the list price first goes through general._applyoverlapdiscount,
// and the row also records the global overlap percentage and amount.
if (main._g_andina.equals("SI") && main._g_solapamiento.equals("SI")) {
if (_sql1.getRowCount()>0) {
_sql1.setPosition(0);
_presid = _sql1.GetInt("presid");
_presdes = _sql1.GetString("presdes");
_prescan = _sql1.GetInt("prescan");
double _importe;
if (main._g_bultounidad.equals("SI")) {
// With bulk pricing, the amount is quantity times presentation size. For example, 2 per combo
// times 3 combos times a prescan of 12 gives 72; otherwise it would be 6.
_importe = Double.parseDouble(_r1.getText())*Double.parseDouble(mostCurrent._edcantidadcombo.getText())*_prescan;
 }else {
_importe = Double.parseDouble(_r1.getText())*Double.parseDouble(mostCurrent._edcantidadcombo.getText());
 };
double _descuento = Double.parseDouble(_r2.getText());
double _precio = general._applyoverlapdiscount(mostCurrent.activityBA,main._g_clienteseleccionado,_producto.GetString("proid"),_sql1.GetDouble("lispredetprecio"),_producto.GetDouble("proimpinterno"));
// The discount is computed over the stored line quantity, the per-combo quantity times the combo
// quantity, using the rounded adjusted price.
double _descimp = general.calculateLineDiscount(mostCurrent.activityBA,Double.parseDouble(_r1.getText())*Double.parseDouble(mostCurrent._edcantidadcombo.getText()),_producto.GetDouble("proalicuota"),_producto.GetDouble("proimpinterno"),_sql1.GetInt("prescan"),_descuento,Common.Round2(_precio,main._g_decimales));
_descimp = Common.Round2(_descimp,main._g_decimales);
double _preciolista = Common.Round2(_precio,main._g_decimales);
// Line total = rounded price times amount, minus the rounded discount, rounded again to
// main._g_decimales.
double _total = Common.Round2(_preciolista*_importe-_descimp,main._g_decimales);
// The header implicitly holds 1, so SKU rows get ordencombo 2, 3 and so on. The other queries in
// this screen find the header through ordencombo = 1.
_secuencia = _secuencia+1;
main._sqlmovimientos.ExecNonQuery2("INSERT INTO pedidosdetalletmp (pedid, proid, procod, prodes, peddetcan, peddetpu, peddetpordes,"+"peddetimpdes, peddettot, peddetcansc, peddetcandev, peddetpordes2, peddetpordes3, peddetalicuota, presid, presdes, prescan, bultounidad, procodcombo, ordencombo, porsolapamiento, impsolapamiento) VALUES ("+BA.NumberToString(main._g_indice)+",?,?,?,"+BA.NumberToString(Double.parseDouble(_r1.getText())*Double.parseDouble(mostCurrent._edcantidadcombo.getText()))+","+BA.NumberToString(_preciolista)+","+BA.NumberToString(_descuento)+","+BA.NumberToString(_descimp)+","+BA.NumberToString(_total)+",0,0,0,0,"+_producto.GetString("proalicuota")+","+BA.NumberToString(_presid)+",?,"+BA.NumberToString(_prescan)+",?,?,"+BA.NumberToString(_secuencia)+","+BA.NumberToString(main._g_porsolapamiento)+","+BA.NumberToString(main._g_impsolapamiento)+")",Common.ArrayToList(new Object[] {_producto.GetString("proid"),_producto.GetString("procod"),_producto.GetString("prodes"),_presdes,main._g_bultounidad,_l_procodcombo}));
 };
 }else {
// Without overlap pricing, the list price lispredetprecio is used directly. A product with no
// price-list row gets no detail row.
if (_sql1.getRowCount()>0) {
_sql1.setPosition(0);
_presid = _sql1.GetInt("presid");
_presdes = _sql1.GetString("presdes");
_prescan = _sql1.GetInt("prescan");
double _importe;
if (main._g_bultounidad.equals("SI")) {
_importe = Double.parseDouble(_r1.getText())*Double.parseDouble(mostCurrent._edcantidadcombo.getText())*_prescan;
 }else {
_importe = Double.parseDouble(_r1.getText())*Double.parseDouble(mostCurrent._edcantidadcombo.getText());
 };
double _descuento = Double.parseDouble(_r2.getText());
double _descimp = general.calculateLineDiscount(mostCurrent.activityBA,Double.parseDouble(_r1.getText())*Double.parseDouble(mostCurrent._edcantidadcombo.getText()),_producto.GetDouble("proalicuota"),_producto.GetDouble("proimpinterno"),_sql1.GetInt("prescan"),_descuento,Common.Round2(_sql1.GetDouble("lispredetprecio"),main._g_decimales));
_descimp = Common.Round2(_descimp,main._g_decimales);
double _preciolista = Common.Round2(_sql1.GetDouble("lispredetprecio"),main._g_decimales);
double _total = Common.Round2(_preciolista*_importe-_descimp,main._g_decimales);
_secuencia = _secuencia+1;
main._sqlmovimientos.ExecNonQuery2("INSERT INTO pedidosdetalletmp (pedid, proid, procod, prodes, peddetcan, peddetpu, peddetpordes,"+"peddetimpdes, peddettot, peddetcansc, peddetcandev, peddetpordes2, peddetpordes3, peddetalicuota, presid, presdes, prescan, bultounidad, procodcombo, ordencombo) VALUES ("+BA.NumberToString(main._g_indice)+",?,?,?,"+BA.NumberToString(Double.parseDouble(_r1.getText())*Double.parseDouble(mostCurrent._edcantidadcombo.getText()))+","+BA.NumberToString(_preciolista)+","+BA.NumberToString(_descuento)+","+BA.NumberToString(_descimp)+","+BA.NumberToString(_total)+",0,0,0,0,"+_producto.GetString("proalicuota")+","+BA.NumberToString(_presid)+",?,"+BA.NumberToString(_prescan)+",?,?,"+BA.NumberToString(_secuencia)+")",Common.ArrayToList(new Object[] {_producto.GetString("proid"),_producto.GetString("procod"),_producto.GetString("prodes"),_presdes,main._g_bultounidad,_l_procodcombo}));
 };
 };
_sql1.Close();
 };
_producto.Close();
 };
 };
 }
// The activity is finished first; the confirmation message is then shown with this activity's
// objects.
mostCurrent._activity.Finish();
Common.Msgbox(BA.ObjectToCharSequence("Combo confirmado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
}
public static String  _btnmas_click() throws Exception{
// The row is found from the pressed button's position in the list. Views 1, 4, 5, 6 and 7 of that
// panel are used as quantity, total label, price, allowed maximum and formula.
int _index = mostCurrent._ltvskus._getpositionofview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA)));
B4XViewWrapper _skupanel = new B4XViewWrapper();
_skupanel.setObject(mostCurrent._ltvskus._getpanel(_index).getObject());
new B4XViewWrapper();
B4XViewWrapper _r1 = _skupanel.GetView(1);
new B4XViewWrapper();
B4XViewWrapper _r2 = _skupanel.GetView(4);
new B4XViewWrapper();
B4XViewWrapper _r3 = _skupanel.GetView(5);
new B4XViewWrapper();
B4XViewWrapper _r4 = _skupanel.GetView(6);
new B4XViewWrapper();
B4XViewWrapper _r5 = _skupanel.GetView(7);
// Increment, then undo if the formula's total would exceed view 6. With a maximum of 3 and rows at
// 2 and 1, pressing + on the first row gives 3+1=4, so it reverts to 2 and a toast is shown.
_r1.setText(BA.ObjectToCharSequence(Double.parseDouble(_r1.getText())+1));
if (_getcantidadskutotal(_r5.getText())>Double.parseDouble(_r4.getText())) {
_r1.setText(BA.ObjectToCharSequence(Double.parseDouble(_r1.getText())-1));
Common.ToastMessageShow(BA.ObjectToCharSequence("Supera la cantidad permitida ("+_r4.getText()+")."),false);
 };
double _total = Double.parseDouble(_r1.getText())*Double.parseDouble(_r3.getText());
_r2.setText(BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(Common.Round2(_total,main._g_decimales))));
// After the row changes, the combo total, this formula's header and the overall validity are
// refreshed, in that order.
double _totalcombo = _calculartotalcombo();
mostCurrent._lbtotalcombo.setText(BA.ObjectToCharSequence("COMBO: $ "+BA.NumberToString(Common.Round2(_totalcombo,main._g_decimales))));
_marcarcabecera(_r5.getText());
_validarcombo();
return "";
}
public static String  _btnmenos_click() throws Exception{
int _index = mostCurrent._ltvskus._getpositionofview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA)));
B4XViewWrapper _skupanel = new B4XViewWrapper();
_skupanel.setObject(mostCurrent._ltvskus._getpanel(_index).getObject());
new B4XViewWrapper();
B4XViewWrapper _r1 = _skupanel.GetView(1);
new B4XViewWrapper();
B4XViewWrapper _r2 = _skupanel.GetView(4);
new B4XViewWrapper();
B4XViewWrapper _r3 = _skupanel.GetView(5);
new B4XViewWrapper();
B4XViewWrapper _r5 = _skupanel.GetView(7);
// Decrement clamped at zero; no upper check is needed when lowering.
_r1.setText(BA.ObjectToCharSequence(Double.parseDouble(_r1.getText())-1));
if (Double.parseDouble(_r1.getText())<=0) {
_r1.setText(BA.ObjectToCharSequence(0));};
double _total = Double.parseDouble(_r1.getText())*Double.parseDouble(_r3.getText());
_r2.setText(BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(Common.Round2(_total,main._g_decimales))));
double _totalcombo = _calculartotalcombo();
mostCurrent._lbtotalcombo.setText(BA.ObjectToCharSequence("COMBO: $ "+BA.NumberToString(Common.Round2(_totalcombo,main._g_decimales))));
_marcarcabecera(_r5.getText());
_validarcombo();
return "";
}
/**
 * Clears the list and, for each distinct formula of the combo, adds a header row followed by one
 * row per SKU. Each SKU row is priced for one presentation with the formula's discount. When
 * editing, the stored quantities are restored and the headers are recoloured before the total is
 * shown.
 */
public static String  _cargarskus() throws Exception{
SQL.CursorWrapper _sql1 = new SQL.CursorWrapper();
SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
SQL.CursorWrapper _cursor1 = new SQL.CursorWrapper();
SQL.CursorWrapper _cursor2 = new SQL.CursorWrapper();
SQL.CursorWrapper _sqlcursor = new SQL.CursorWrapper();
mostCurrent._ltvskus._clear();
_l_combovalidado = false;
// Each distinct formula value of the combo becomes one group in the list.
_cursor.setObject(main._sql.ExecQuery2("SELECT DISTINCT formula FROM evocombosproductos WHERE codigo = ?",new String[] {main._g_codidocomboevo}));
if (_cursor.getRowCount()>0) {
final int _limitex = _cursor.getRowCount()-1;
for (int _x = 0; _x <= _limitex; _x++) {
_cursor.setPosition(_x);
String _formula = _cursor.GetString("formula");
// The header uses cantidad and tipo from the first row of the formula, so it assumes those are the
// same on every row of that formula.
_cursor1.setObject(main._sql.ExecQuery2("SELECT DISTINCT agruvip, cantidad, tipo, descuentoporcentaje, descuentopesos, procod FROM evocombosproductos WHERE codigo = ? AND formula = ?",new String[] {main._g_codidocomboevo,_formula}));
if (_cursor1.getRowCount()>0) {
_cursor1.setPosition(0);
// Formula header rows carry the value formula + "CAB", SKU rows proid + "DET"
mostCurrent._ltvskus._additem(_crearpanelformula(_formula,_cursor1.GetDouble("cantidad"),_cursor1.GetString("tipo")),_alturaformula,_formula+"CAB");
final int _limitey = _cursor1.getRowCount()-1;
for (int _y = 0; _y <= _limitey; _y++) {
_cursor1.setPosition(_y);
// The component's procod is matched against the product's trimmed proid, with both sides trimmed.
_cursor2.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE trim(proid) = ?",new String[] {_cursor1.GetString("procod").trim()}));
if (_cursor2.getRowCount()>0) {
_cursor2.setPosition(0);
double _descuento;
double _precio;
String _preciolista;
String _textodescuento;
_sql1.setObject(main._sql.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(main._g_lisid)+" And proid = ?",new String[] {_cursor2.GetString("proid")}));
if (main._g_andina.equals("SI") && main._g_solapamiento.equals("SI")) {
if (_sql1.getRowCount()>0) {
_sql1.setPosition(0);
double _precioneto = general._applyoverlapdiscount(mostCurrent.activityBA,main._g_clienteseleccionado,_cursor2.GetString("proid"),_sql1.GetDouble("lispredetprecio"),_cursor2.GetDouble("proimpinterno"));
// The discount is computed for a quantity of 1. The promo price is the rounded line amount for one
// presentation minus that rounded discount, and the list-price label shows that line amount alone.
double _descimp = general.calculateLineDiscount(mostCurrent.activityBA,1.0,_cursor2.GetDouble("proalicuota"),_cursor2.GetDouble("proimpinterno"),_sql1.GetInt("prescan"),_cursor1.GetDouble("descuentoporcentaje"),Common.Round2(_precioneto,main._g_decimales));
_descimp = Common.Round2(_descimp,main._g_decimales);
_descuento = _cursor1.GetDouble("descuentoporcentaje");
double _diferencia = general._calculatelineamount(mostCurrent.activityBA,Common.Round2(_precioneto,main._g_decimales),_sql1.GetInt("prescan"),1)-_descimp;
_precio = Common.Round2(_diferencia,main._g_decimales);
double _preciopresentacion = general._calculatelineamount(mostCurrent.activityBA,Common.Round2(_precioneto,main._g_decimales),_sql1.GetInt("prescan"),1);
_preciolista = "P.Lista: $ "+BA.NumberToString(Common.Round2(_preciopresentacion,main._g_decimales));
_textodescuento = "(-"+BA.NumberToString(_cursor1.GetDouble("descuentoporcentaje"))+"% = $ "+BA.NumberToString(_descimp)+")";
 }else {
_descuento = 0;
_precio = 0;
_preciolista = "P.Lista: $ 0.00";
_textodescuento = "(0% = $ 0.00)";
 };
 }else {
if (_sql1.getRowCount()>0) {
_sql1.setPosition(0);
double _descimp = general.calculateLineDiscount(mostCurrent.activityBA,1.0,_cursor2.GetDouble("proalicuota"),_cursor2.GetDouble("proimpinterno"),_sql1.GetInt("prescan"),_cursor1.GetDouble("descuentoporcentaje"),Common.Round2(_sql1.GetDouble("lispredetprecio"),main._g_decimales));
_descimp = Common.Round2(_descimp,main._g_decimales);
_descuento = _cursor1.GetDouble("descuentoporcentaje");
double _diferencia = general._calculatelineamount(mostCurrent.activityBA,Common.Round2(_sql1.GetDouble("lispredetprecio"),main._g_decimales),_sql1.GetInt("prescan"),1)-_descimp;
_precio = Common.Round2(_diferencia,main._g_decimales);
double _preciopresentacion = general._calculatelineamount(mostCurrent.activityBA,Common.Round2(_sql1.GetDouble("lispredetprecio"),main._g_decimales),_sql1.GetInt("prescan"),1);
_preciolista = "P.Lista: $ "+BA.NumberToString(Common.Round2(_preciopresentacion,main._g_decimales));
_textodescuento = "(-"+BA.NumberToString(_cursor1.GetDouble("descuentoporcentaje"))+"% = $ "+BA.NumberToString(_descimp)+")";
 }else {
_descuento = 0;
_precio = 0;
_preciolista = "P.Lista: $ 0.00";
_textodescuento = "(0% = $ 0.00)";
 };
 };
_sql1.Close();
if (main._g_nuevoitemcombo==1) {
mostCurrent._ltvskus._additem(_crearpanelsku("COD: "+_cursor2.GetString("procod").trim()+"\n"+_cursor2.GetString("prodes").trim(),_precio,_preciolista,_textodescuento,_cursor1.GetDouble("cantidad"),_cursor1.GetString("tipo"),_formula,_descuento,0.0),_alturasku,_cursor2.GetString("proid")+"DET");
 }else {
_sqlcursor.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ? And procodcombo = ?",new String[] {_cursor2.GetString("proid"),main._g_codidocomboevo}));
double _cantidadporusuario;
if (_sqlcursor.getRowCount()>0) {
_sqlcursor.setPosition(0);
// The stored line quantity is divided back by the combo quantity. For example, peddetcan 6 with a
// combo quantity of 3 restores 2 per combo, which reverses the multiplication done on confirm.
_cantidadporusuario = Common.Round2(_sqlcursor.GetDouble("peddetcan")/Double.parseDouble(mostCurrent._edcantidadcombo.getText()),0);
 }else {
_cantidadporusuario = 0;
 };
_sqlcursor.Close();
mostCurrent._ltvskus._additem(_crearpanelsku("COD: "+_cursor2.GetString("procod").trim()+"\n"+_cursor2.GetString("prodes").trim(),_precio,_preciolista,_textodescuento,_cursor1.GetDouble("cantidad"),_cursor1.GetString("tipo"),_formula,_descuento,_cantidadporusuario),_alturasku,_cursor2.GetString("proid")+"DET");
 };
 }else {
// One toast is shown for each component whose product is missing, and that component gets no row.
Common.ToastMessageShow(BA.ObjectToCharSequence("El combo tiene componentes no configurados."),false);
 };
_cursor2.Close();
 }
 };
_cursor1.Close();
 }
if (main._g_nuevoitemcombo!=1) {
// Only edit mode needs this: restored OR quantities may already satisfy their formulas, while new
// OR rows start at 0 and AND headers are built green.
_refrescarcabeceras();
 };
 }else {
// A combo with no formulas gets one blank panel with value 0. Without the "DET" or "CAB" suffix,
// the totals and validation skip it.
mostCurrent._ltvskus._additem(_crearpanelsku("",0,"","",0,"","",0,0),_alturasku,0);
 };
_cursor.Close();
double _totalcombo = _calculartotalcombo();
mostCurrent._lbtotalcombo.setText(BA.ObjectToCharSequence("COMBO: $ "+BA.NumberToString(Common.Round2(_totalcombo,main._g_decimales))));
return "";
}
/**
 * The panel is briefly added to the activity so LoadLayout can create its views, then removed so
 * the list can host it. The row view fields then refer to this panel, which is why they are filled
 * right after loading.
 */
public static PanelWrapper  _crearpanelsku(String _titulo,double _precio,String _preciolista,String _descuento,double _cantidad,String _tipo,String _formula,double _descuentoporc,double _cantidadporusuario) throws Exception{
PanelWrapper _panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(_panel.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_alturasku);
_panel.LoadLayout("comboevopanelitem",mostCurrent.activityBA);
_panel.RemoveView();
mostCurrent._lbsku.setText(BA.ObjectToCharSequence(_titulo));
// OR rows start at 0 for a new item, or at the restored quantity, and can be changed with the
// buttons. Other rows are fixed at the formula quantity with the buttons disabled.
if (_tipo.trim().equals("OR")) {
mostCurrent._btnmas.setEnabled(true);
mostCurrent._btnmenos.setEnabled(true);
if (main._g_nuevoitemcombo==1) {
mostCurrent._edcantidadsku.setText(BA.ObjectToCharSequence(0));
 }else {
mostCurrent._edcantidadsku.setText(BA.ObjectToCharSequence(_cantidadporusuario));
 };
 }else {
mostCurrent._edcantidadsku.setText(BA.ObjectToCharSequence(_cantidad));
mostCurrent._btnmas.setEnabled(false);
mostCurrent._btnmenos.setEnabled(false);
 };
mostCurrent._edcantidadformula.setText(BA.ObjectToCharSequence(_cantidad));
mostCurrent._edformula.setText(BA.ObjectToCharSequence(_formula));
mostCurrent._eddescuentopor.setText(BA.ObjectToCharSequence(_descuentoporc));
mostCurrent._edpreciocombo.setText(BA.ObjectToCharSequence(_precio));
mostCurrent._lbprecio.setText(BA.ObjectToCharSequence("P.Promo: $ "+BA.NumberToString(_precio)));
mostCurrent._lbpreciolista.setText(BA.ObjectToCharSequence(_preciolista));
mostCurrent._lbdescuento.setText(BA.ObjectToCharSequence(_descuento));
// The row total is the shown quantity times the promo price. For example, 2 times 12.50 gives
// TOTAL 25.00.
double _total = Double.parseDouble(mostCurrent._edcantidadsku.getText())*_precio;
mostCurrent._lbtotalsku.setText(BA.ObjectToCharSequence("TOTAL: $ "+BA.NumberToString(Common.Round2(_total,main._g_decimales))));
return _panel;
}
/**
 * Builds a formula header the same way as a SKU panel. An OR header starts grey with a validated
 * flag of 0; any other type starts green with 1. It also sets the confirm button colour and
 * _l_combovalidado, and each later header and _validarcombo overwrite both.
 */
public static PanelWrapper  _crearpanelformula(String _titulo,double _cantidad,String _tipo) throws Exception{
PanelWrapper _panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(_panel.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_alturaformula);
_panel.LoadLayout("comboevopanelitemformula",mostCurrent.activityBA);
_panel.RemoveView();
mostCurrent._lbformula.setText(BA.ObjectToCharSequence(_titulo));
mostCurrent._edcantidadf.setText(BA.ObjectToCharSequence(_cantidad));
mostCurrent._lbformulaformula.setText(BA.ObjectToCharSequence(_titulo));
mostCurrent._edvalidado.setText(BA.ObjectToCharSequence(0));
if (_tipo.trim().equals("OR")) {
mostCurrent._lbcantidad.setText(BA.ObjectToCharSequence("Cantidad: "+BA.NumberToString(_cantidad)+" de cualquiera de los siguientes SKU's"));
mostCurrent._btnconfirmarcombo.setColor(Colors.Red);
mostCurrent._pnlexpandedformula.setColor(Colors.Gray);
_l_combovalidado = false;
 }else {
mostCurrent._lbcantidad.setText(BA.ObjectToCharSequence("Cantidad: "+BA.NumberToString(_cantidad)+" de cada uno de los siguientes SKU's"));
mostCurrent._btnconfirmarcombo.setColor(Colors.Green);
mostCurrent._pnlexpandedformula.setColor(Colors.Green);
mostCurrent._edvalidado.setText(BA.ObjectToCharSequence(1));
_l_combovalidado = true;
 };
return _panel;
}
public static String  _edcantidadcombo_enterpressed() throws Exception{
// Pressing enter only refreshes the total; _calculartotalcombo also floors the typed quantity.
double _totalcombo = _calculartotalcombo();
mostCurrent._lbtotalcombo.setText(BA.ObjectToCharSequence("COMBO: $ "+BA.NumberToString(Common.Round2(_totalcombo,main._g_decimales))));
return "";
}
public static String  _edcantidadcombo_textchanged(String _oldtext,String _newtext) throws Exception{
// An empty or lone "." entry is replaced with 1 and the cursor moved to the end. This keeps the
// later parse calls on this field from failing on those inputs.
if (_newtext.trim().equals("") || _newtext.trim().equals(".")) {
mostCurrent._edcantidadcombo.setText(BA.ObjectToCharSequence(1));
mostCurrent._edcantidadcombo.setSelectionStart(mostCurrent._edcantidadcombo.getText().length());
 };
return "";
}
public static String  _globals() throws Exception{
// Recreates the view wrappers and resets the combo state, so each new instance starts from scratch
// before the layout is loaded into these fields.
mostCurrent._ime = new IME();
_l_indice = 0;
_alturasku = Common.DipToCurrent(180);
mostCurrent._pnlexpanded = new PanelWrapper();
mostCurrent._lbcombo = new LabelWrapper();
mostCurrent._ltvskus = new customlistview();
mostCurrent._lbtotalcombo = new LabelWrapper();
mostCurrent._btnconfirmarcombo = new ButtonWrapper();
mostCurrent._edcantidadcombo = new EditTextWrapper();
_l_totalcombo = 0;
_l_totalcantidadsku = 0;
_l_validacombo = false;
mostCurrent._lbcantidadcombo = new LabelWrapper();
_l_procodcombo = "";
_l_prodescombo = "";
mostCurrent._edcantidadsku = new EditTextWrapper();
mostCurrent._lbsku = new LabelWrapper();
mostCurrent._lbprecio = new LabelWrapper();
mostCurrent._lbpreciolista = new LabelWrapper();
mostCurrent._lbdescuento = new LabelWrapper();
mostCurrent._lbtotalsku = new LabelWrapper();
mostCurrent._eddescuentopor = new EditTextWrapper();
mostCurrent._lbformula = new LabelWrapper();
mostCurrent._lbcantidad = new LabelWrapper();
mostCurrent._pnlexpandedformula = new PanelWrapper();
_alturaformula = Common.DipToCurrent(120);
mostCurrent._edpreciocombo = new EditTextWrapper();
mostCurrent._btnmenos = new ButtonWrapper();
mostCurrent._btnmas = new ButtonWrapper();
mostCurrent._edcantidadformula = new EditTextWrapper();
mostCurrent._edformula = new EditTextWrapper();
mostCurrent._edcantidadf = new EditTextWrapper();
mostCurrent._lbformulaformula = new LabelWrapper();
mostCurrent._edvalidado = new EditTextWrapper();
_l_combovalidado = false;
_l_combodisparapro = 0;
return "";
}
public static String  _lbcantidadcombo_click() throws Exception{
_enfocarcantidadcombo();
return "";
}
public static String  _lbcombo_click() throws Exception{
Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lbcombo.getText()),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
}
public static String  _lbtotalcombo_click() throws Exception{
_calculartotalcombo();
return "";
}
public static String  _ltvskus_itemclick(int _position,Object _value) throws Exception{
if (_position!=-1) {
// A position of -1 is ignored. Otherwise the position is kept and the options menu opened.
_l_indice = _position;
mostCurrent._activity.OpenMenu();
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _selectallcantidadcombo() throws Exception{
mostCurrent._edcantidadcombo.SelectAll();
return "";
}
public static String  _enfocarcantidadcombo() throws Exception{
// Select-all and the keyboard are queued with CallSubDelayed so they run after this event finishes
// and the focus change has taken effect.
mostCurrent._edcantidadcombo.RequestFocus();
Common.CallSubDelayed(processBA,getObject(),"SelectAllCantidadCombo");
Common.CallSubDelayed(processBA,getObject(),"SetKeyboardCantidadCombo");
return "";
}
public static String  _setkeyboardcantidadcombo() throws Exception{
mostCurrent._ime.ShowKeyboard(mostCurrent._edcantidadcombo.getObject());
return "";
}
/**
 * Sums view 1 of every SKU row whose view 7 text equals the given formula. For example, rows of
 * formula F at 2 and 1 give 3, and rows of other formulas are ignored.
 */
public static double  _getcantidadskutotal(String _formula) throws Exception{
B4XViewWrapper _skupanel = new B4XViewWrapper();
new B4XViewWrapper();
new B4XViewWrapper();
_l_totalcantidadsku = 0;
final int _limite = mostCurrent._ltvskus._getsize()-1;
for (int _i = 0; _i <= _limite; _i++) {
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i)),3L).equals("DET")) {
_skupanel.setObject(mostCurrent._ltvskus._getpanel(_i).getObject());
B4XViewWrapper _r1 = _skupanel.GetView(1);
if (_skupanel.GetView(7).getText().equals(_formula)) {
_l_totalcantidadsku = _l_totalcantidadsku+Double.parseDouble(_r1.getText());
 };
 };
 }
return _l_totalcantidadsku;
}
/**
 * Floors the combo quantity, then adds each SKU row's rounded price times quantity into
 * _l_totalcombo and multiplies by the combo quantity. For example, (12.50×2) + (8.00×1) = 33.00,
 * times 3 gives 99.00. It both sets the label and returns the rounded total.
 */
public static double  _calculartotalcombo() throws Exception{
B4XViewWrapper _skupanel = new B4XViewWrapper();
new B4XViewWrapper();
new B4XViewWrapper();
mostCurrent._edcantidadcombo.setText(BA.ObjectToCharSequence(Double.valueOf(Common.Round2(Common.Floor(Double.parseDouble(mostCurrent._edcantidadcombo.getText())),0))));
_l_totalcombo = 0;
final int _limite = mostCurrent._ltvskus._getsize()-1;
for (int _i = 0; _i <= _limite; _i++) {
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i)),3L).equals("DET")) {
_skupanel.setObject(mostCurrent._ltvskus._getpanel(_i).getObject());
B4XViewWrapper _r1 = _skupanel.GetView(1);
B4XViewWrapper _r2 = _skupanel.GetView(5);
_l_totalcombo = Common.Round2(Double.parseDouble(_r2.getText())*Double.parseDouble(_r1.getText()),main._g_decimales)+_l_totalcombo;
 };
 }
double _total = _l_totalcombo*Double.parseDouble(mostCurrent._edcantidadcombo.getText());
mostCurrent._lbtotalcombo.setText(BA.ObjectToCharSequence("COMBO: $ "+BA.NumberToString(Common.Round2(_total,main._g_decimales))));
return Common.Round2(_l_totalcombo*Double.parseDouble(mostCurrent._edcantidadcombo.getText()),main._g_decimales);
}
public static boolean  _validarcombo() throws Exception{
B4XViewWrapper _skupanel = new B4XViewWrapper();
new B4XViewWrapper();
// Valid unless some header's validated flag reads "0"; the first such header stops the scan. A
// list with no header rows counts as valid.
_l_validacombo = true;
final int _limite = mostCurrent._ltvskus._getsize()-1;
for (int _i = 0; _i <= _limite; _i++) {
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i)),3L).equals("CAB")) {
_skupanel.setObject(mostCurrent._ltvskus._getpanel(_i).getObject());
if (_skupanel.GetView(3).getText().equals(BA.NumberToString(0))) {
_l_validacombo = false;
break;
 };
 };
 }
if (_l_validacombo) {
mostCurrent._btnconfirmarcombo.setColor(Colors.Green);
 }else {
mostCurrent._btnconfirmarcombo.setColor(Colors.Red);
 };
// The result is copied into the gate checked by the confirm button, and also returned.
_l_combovalidado = _l_validacombo;
return _l_validacombo;
}
/**
 * Recolours every header from the current SKU quantities using the formula text in its view 2,
 * then revalidates. It always returns false.
 */
public static boolean  _refrescarcabeceras() throws Exception{
B4XViewWrapper _skupanel = new B4XViewWrapper();
new B4XViewWrapper();
final int _limite = mostCurrent._ltvskus._getsize()-1;
for (int _i = 0; _i <= _limite; _i++) {
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i)),3L).equals("CAB")) {
_skupanel.setObject(mostCurrent._ltvskus._getpanel(_i).getObject());
_marcarcabecera(_skupanel.GetView(2).getText());
 };
 }
_validarcombo();
return false;
}
/**
 * Sums the quantities of the SKU rows that belong to the formula, then marks the matching header.
 * An exact match with the required quantity turns it green with flag 1, anything else grey with
 * flag 0. For a requirement of 3, rows at 2 and 1 pass, and 2 alone or 4 fail.
 */
public static String  _marcarcabecera(String _formula) throws Exception{
B4XViewWrapper _skupanel = new B4XViewWrapper();
B4XViewWrapper _cabpanel = new B4XViewWrapper();
new B4XViewWrapper();
new B4XViewWrapper();
new B4XViewWrapper();
new B4XViewWrapper();
new B4XViewWrapper();
new B4XViewWrapper();
_l_totalcantidadsku = 0;
final int _limite = mostCurrent._ltvskus._getsize()-1;
for (int _i = 0; _i <= _limite; _i++) {
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i)),3L).equals("DET")) {
_skupanel.setObject(mostCurrent._ltvskus._getpanel(_i).getObject());
B4XViewWrapper _r1 = _skupanel.GetView(1);
if (_skupanel.GetView(7).getText().equals(_formula)) {
_l_totalcantidadsku = Double.parseDouble(_r1.getText())+_l_totalcantidadsku;
 };
 };
 }
final int _limite2 = mostCurrent._ltvskus._getsize()-1;
for (int _i = 0; _i <= _limite2; _i++) {
if (general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvskus._getvalue(_i)),3L).equals("CAB")) {
_cabpanel.setObject(mostCurrent._ltvskus._getpanel(_i).getObject());
B4XViewWrapper _r1 = _cabpanel.GetView(0); // background
B4XViewWrapper _r2 = _cabpanel.GetView(2); // formula
B4XViewWrapper _r3 = _cabpanel.GetView(1); // required quantity
B4XViewWrapper _r4 = _cabpanel.GetView(3); // validated flag
if (_r2.getText().equals(_formula)) {
// The comparison is exact, so a total above the requirement also leaves the formula unvalidated.
if (_l_totalcantidadsku==Double.parseDouble(_r3.getText())) {
_r1.setColor(Colors.Green);
_r4.setText(BA.ObjectToCharSequence(1));
 }else {
_r1.setColor(Colors.Gray);
_r4.setText(BA.ObjectToCharSequence(0));
 };
 };
 };
 }
return "";
}
}
