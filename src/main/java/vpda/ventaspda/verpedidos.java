/*
 * Shows the current user's stored orders for one chosen day, optionally narrowed to clients whose
 * name starts with a chosen letter. The Activity subclass drives the B4A lifecycle. onCreate
 * builds a process-wide BA once, and WaitForLayout polls until the root layout has a width.
 * afterFirstLayout then builds the activity BA and raises globals, activity_create and
 * activity_resume, which reach the static underscore subs at the end. Those subs share state
 * through the static mostCurrent instance and its view fields, so they only work while an instance
 * is current. Every resume rebuilds the letter spinner and reloads the list, and picking a date or
 * a letter reloads it again.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class verpedidos extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while paused. Every
	 * static sub reaches views through it, and ResumeMessage and WaitForLayout check it before
	 * acting.
	 */
	public static verpedidos mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout has measured a non-zero width, and it stops a
	 * second WaitForLayout run from calling afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; afterFirstLayout passes it to the
	 * sub and then clears it, so later recreations see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in the first onCreate and reused across recreations; each new
	 * activityBA is linked to it in afterFirstLayout.
	 */
	public static BA processBA;
    BA activityBA;
    anywheresoftware.b4a.objects.ActivityWrapper _activity;
    ActivityWrapperHolder unusedHolderPlaceholder;
    /**
     * Filled through addMenuItem and read by onCreateOptionsMenu; it stays null when nothing was
     * added, in which case no options menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether activity_keypress exists, looked up on the first key press; being a Boolean
     * lets null mean not yet asked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
   public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dateDialog = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spindice = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvpedidos = null;
/**
 * Position last clicked in the list; each order takes two list items, so it counts items, not
 * orders.
 */
public static int _l_indice = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbfecdesde = null;
/**
 * activity_create and cargarpedidos read _scale, _main and _general through these fields: screen
 * size and scale, main's colours, user, decimal places and movement database, and the string
 * helpers _zeropad and _leftchars.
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
public vpda.ventaspda.facturas _facturas = null;
public vpda.ventaspda.verfacturas _verfacturas = null;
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
 * Delegates to the main module's initializeProcessGlobals by reflection, building the class name
 * from the package name at run time; any lookup or call failure is rethrown unchecked, so creation
 * stops.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
public static Class<?> getObject() {
		return verpedidos.class;
	}
	/**
	 * Posted by onResume so activity_resume is raised after the framework call returns. Holding
	 * the activity weakly and comparing it with mostCurrent drops the message if the activity was
	 * paused or replaced meanwhile.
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
            BA.LogInfo("** Activity (verpedidos) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
    /**
     * On the first creation in a process it builds processBA, loads its subs and stores the
     * display density; on later ones it finishes the previous paused instance instead. The
     * activity stays marked paused until afterFirstLayout, and the root BALayout is set as content
     * before any sub runs.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.verpedidos");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
			
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (verpedidos).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Clears the old weak activity BA so nothing reaches a stale one before afterFirstLayout
		// sets a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true; after a 5 ms
        // delay it starts polling for the first layout pass.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the root layout width is still 0. It then pins the layout
	 * params to the measured height and width and hands over to afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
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
	 * Ignores a call for an instance that is no longer current. The order matters: the activity BA
	 * and wrapper are made first, then process globals and globals, then activity_create. Only
	 * then is the activity unpaused and activity_resume raised, which is why onResume posts no
	 * resume message on this first pass.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.verpedidos");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so ids handed out while loading the layout restart for this
        // instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: raises SHELL on the first creation and CREATE with the BA objects,
        // then reinitializes the wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.verpedidos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (verpedidos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may replace this activity, so if it is no longer current the resume step
		// is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (verpedidos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection, only on SDK 11 or later, so
        // onCreateOptionsMenu runs again and picks up items added by then.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. A
	 * hook returning true takes over the menu entirely. Otherwise each stored item becomes an
	 * entry whose click raises its event name, lower-cased with BA.cul, plus _click. The method
	 * returns false when no items exist.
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
			if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
				
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar get setShowAsAction, called through reflection
                    // on SDK 11 and later; a failure is printed and the item stays a plain menu
                    // entry.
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
  * One fixed item id raises activity_actionbarhomeclick and consumes the selection; every other
  * item goes to the default handling.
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
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises the item's event with the item title as sender and always reports the click as
	 * handled.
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
     * A hook may consume the key first. When activity_keypress exists, Back on SDK 18 or later is
     * posted to the handler and consumed at once. Other keys run the sub directly and fall back to
     * default handling only if it returns false. Without the sub, every key goes to the default
     * handling.
     */
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
		/**
		 * The sub's result decides. Null or true consumes the key. False on Back finishes the
		 * activity and consumes it. False on any other key lets the caller pass it on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown but for activity_keyup, without the deferred Back path; null or
     * true from the sub consumes the key.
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
		// Stores the new intent so later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before the first layout has created _activity, or for an instance that is no
     * longer current. Otherwise it dismisses open message boxes, raises activity_pause with the
     * finishing flag, marks processBA paused and clears mostCurrent. A non-finishing instance is
     * kept in previousOne so the next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (verpedidos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// Forgets any remembered previous instance; this runs for whichever instance is being
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Reclaims mostCurrent so the static subs and ResumeMessage act on this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // The result and its intent data go to processBA; the hook only receives the request and
        // result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which creates fresh view wrappers and resets _l_indice;
	 * afterFirstLayout runs it just before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises activity_permissionresult once per permission, in array order. A zero grant result counts
 * as granted and any other value as denied, and an empty permissions array raises nothing.
 */
public void onRequestPermissionsResult (int requestCode, String[] permissions, 
    int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}


// The first commit kept only this module's fields: the subs below are written from them and from
// its caller (inicio's "Consultar Pedidos"), in the shape of its sibling vernotascredito.
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// Orientation is requested before the layout loads, choosing one of two fixed values by comparing
// the size returned by _scale with 6.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_p.SetScreenOrientation(processBA,(int) (1));}
else {
_p.SetScreenOrientation(processBA,(int) (-1));};
// LoadLayout binds the wrappers created by globals, so _ltvpedidos, _spindice and _lbfecdesde can
// only be sized and filled after this line.
mostCurrent._activity.LoadLayout("verpedidos",mostCurrent.activityBA);
if (mostCurrent._activity.getHeight()!=282) { 
// Scaling is skipped for one specific activity height. For any other height, main's _g_escala
// string is parsed as a double, and a non-numeric value throws NumberFormatException out of
// activity_create.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));};
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Consultar Pedidos"));
// the list fills the width less 10 pixels and runs down to 10 scaled dip above the activity's bottom
mostCurrent._ltvpedidos.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
// Example: an activity 800 pixels high, a list top at 100, 10 dip as 20 pixels and a scale factor
// of 1 give 800 - 100 - 20 = 680 pixels of list height.
mostCurrent._ltvpedidos.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvpedidos.getTop()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA))));
// the list opens on today's orders; the label holds the date as the orders store it (d/M/yyyy)
mostCurrent._dateDialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dateDialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dateDialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._lbfecdesde.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._dateDialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._dateDialog.getMonth())+"/"+BA.NumberToString(mostCurrent._dateDialog.getYear())));
// The list, its scrolling background and the activity all take the same colour from main's three
// RGB components.
mostCurrent._ltvpedidos.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvpedidos.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Back finishes the activity and returns false, so HandleKeyDelayed's own Back branch also runs.
 * Menu returns true and is swallowed, and other keys return false and reach the default handling.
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
public static String  _activity_resume() throws Exception{
_loadspindice();
_cargarpedidos();
return "";
}
/**
 * The index filters the orders by the first letter of the client's name.
 */
public static String  _loadspindice() throws Exception{
int _i = 0;
mostCurrent._spindice.Clear();
mostCurrent._spindice.Add("TODOS");
{
final int step3 = 1;
final int limit3 = 90;
_i = (int) (65) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
mostCurrent._spindice.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_i)));
 }
};
mostCurrent._spindice.setSelectedIndex((int) (0));
return "";
}
/**
 * Rebuilds the whole list from the pedidos table for the current user and the label's date,
 * ordered by pedsuc then pednum. Each row adds two items tagged with its pedid: a single line with
 * number, client and date, then a two-line item with total, route and an icon. An empty result
 * adds one placeholder tagged -1.
 */
public static String  _cargarpedidos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
String _l_rutatexto = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _l_iconpedido = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _l_iconanulado = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_iconpedido = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_l_iconanulado = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_l_iconpedido.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pedido.png");
_l_iconanulado.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"anulado.png");
// The item style is reapplied on every load, so each rebuilt list uses 90 dip rows with white bold
// size-17 text aligned to the bottom.
mostCurrent._ltvpedidos.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvpedidos.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvpedidos.Clear();
if (mostCurrent._spindice.getSelectedItem().equals((Object)("TODOS"))) { 
// The date is matched as exact text, so the label's unpadded form must equal pedfec as stored. For
// example, day 5 of month 3 is written 5/3/ followed by the year, and differently formatted stored
// dates find no rows.
_rs.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidos WHERE usucodalt = ? AND pedfec = ? ORDER BY pedsuc, pednum",new String[]{BA.NumberToString(mostCurrent._main._g_usuario),(mostCurrent._lbfecdesde.getText()).trim()}));
 }else {
// The chosen letter plus % makes a prefix pattern, and upper() on cliraz lets lower-case names
// match. Picking M gives M%, which matches a client stored as mercado.
_rs.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidos WHERE usucodalt = ? AND pedfec = ? AND upper(cliraz) LIKE ? ORDER BY pedsuc, pednum",new String[]{BA.NumberToString(mostCurrent._main._g_usuario),(mostCurrent._lbfecdesde.getText()).trim(),BA.ObjectToString(mostCurrent._spindice.getSelectedItem())+"%"}));
 };
if (_rs.getRowCount()>0) { 
{
final int step24 = 1;
final int limit24 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit24 ;_i = _i + step24 ) {
_rs.setPosition(_i);
// The route description is trimmed and prefixed, but an order whose rutidenviar is 0 shows FUERA
// DE RUTA whatever its description.
_l_rutatexto = "RUTA: "+_rs.GetString("rutdes").trim();
if (_rs.GetInt("rutidenviar")==0) { 
_l_rutatexto = "FUERA DE RUTA";};
// pedsuc and pednum go through general's _zeropad with widths 4 and 8. The code and client name go
// through _leftchars with 23 before ... is appended, and the two newlines make this item three
// lines.
mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence("Pedido: "+mostCurrent._general._zeropad(mostCurrent.activityBA,_rs.GetInt("pedsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_rs.GetInt("pednum"),(int) (8))+"\n"+mostCurrent._general._leftchars(mostCurrent.activityBA,"("+_rs.GetString("clicod").trim()+") "+_rs.GetString("cliraz").trim(),(long) (23))+"...\nFecha: "+_rs.GetString("pedfec")),(Object)(_rs.GetString("pedid")));
// Only pedanu equal to 1 marks an order cancelled, giving its total the (ANULADO) suffix and the
// anulado icon. Any other value shows the plain total with the pedido icon. Totals are rounded to
// main's _g_decimales places.
if (_rs.GetInt("pedanu")==1) { 
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("pedtot"),mostCurrent._main._g_decimales))+" (ANULADO)"),BA.ObjectToCharSequence(_l_rutatexto),(android.graphics.Bitmap)(_l_iconanulado.getObject()),(Object)(_rs.GetString("pedid")));
 }else {
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("pedtot"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(_l_rutatexto),(android.graphics.Bitmap)(_l_iconpedido.getObject()),(Object)(_rs.GetString("pedid")));
 };
 }
};
 }else {
// The placeholder's -1 value sets it apart from real items, which carry pedid strings.
mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence("No existen pedidos."),(Object)(-1));
 };
_rs.Close();
// Scrolls back to the first item after every reload.
mostCurrent._ltvpedidos.SetSelection((int) (0));
return "";
}
/**
 * Runs before activity_create; the wrappers it creates are bound to views by LoadLayout, and
 * _l_indice returns to 0.
 */
public static String _globals() throws Exception{
mostCurrent._dateDialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._spindice = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._ltvpedidos = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_indice = 0;
mostCurrent._lbfecdesde = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * The dialog always opens on today rather than on the date in the label. Only the positive button
 * writes the chosen date in d/M/yyyy form and reloads; cancelling leaves the label and the list
 * unchanged.
 */
public static String  _lbfecdesde_click() throws Exception{
mostCurrent._dateDialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._dateDialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dateDialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dateDialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (mostCurrent._dateDialog.Show("","Fecha","Seleccionar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._lbfecdesde.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._dateDialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._dateDialog.getMonth())+"/"+BA.NumberToString(mostCurrent._dateDialog.getYear())));
_cargarpedidos();
 };
return "";
}
/**
 * Only records the clicked position. With two items per order, order k occupies positions 2k and
 * 2k+1, and the empty-list placeholder sits at 0.
 */
public static String  _ltvpedidos_itemclick(int _position,Object _value) throws Exception{
_l_indice = _position;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _spindice_itemclick(int _position,Object _value) throws Exception{
_cargarpedidos();
return "";
}
}
