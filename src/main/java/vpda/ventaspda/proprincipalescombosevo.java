/*
 * Android screen that lists the product picked for combo selection and the combos linked to it for
 * the selected client's cluster, and marks entries already in the pending order table. Lifecycle
 * calls build a process-wide BA once, then poll through WaitForLayout until the view has a size
 * before creating the activity BA. Only after that do activity_create and activity_resume run, and
 * activity_resume rebuilds the list with _buscarproductos. A tap opens either the combo panel or
 * the order entry screen, passing the choice through globals on the _main module. The static
 * mostCurrent, processBA and isFirst fields are shared across instances.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class proprincipalescombosevo extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. onCreate and onResume set it, onPause clears it,
	 * and the deferred runnables and static event subs read it to reach views and modules.
	 */
	public static proprincipalescombosevo mostCurrent;
	/**
	 * Set once WaitForLayout has run afterFirstLayout, so that later polls of the same runnable
	 * stop.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first afterFirstLayout finishes, so activity_create receives true only
	 * once per process.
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
     * Paused instance that was not finishing. The next onCreate finishes it so two copies of this
     * screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;

	public static Class<?> getObject() {
		return proprincipalescombosevo.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA is built only on the first creation in a process. Later creations reuse
		// it and instead finish the paused older instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.proprincipalescombosevo");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (proprincipalescombosevo).");
				p.finish();
			}
		}
        // Events are held back as paused until afterFirstLayout has built the activity BA and
        // raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the previous instance's activity BA, so nothing reaches the old views
        // while the new layout is pending.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The same WaitForLayout is handed to the starter helper. It is posted here after 5 ms
        // only when the helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while layout was pending, and then the stale
        // one must not build its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.proprincipalescombosevo");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity's layout will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.proprincipalescombosevo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals from main run before this screen's globals. _globals then creates fresh
        // view wrappers, and LoadLayout in activity_create needs those wrappers to exist.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (proprincipalescombosevo) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity that replaced mostCurrent. In that
		// case resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (proprincipalescombosevo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above, so items added during
        // activity_create, such as the return item, enter the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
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
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, returning false means Android shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					    // Items marked addToBar get setShowAsAction with the value 1 through
					    // reflection, on API 11 and above.
					    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the lower-cased event name with "_click" added. For example,
			// "mnuVolver" raises "mnuvolver_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	} 
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises its own event and consumes the selection. Other items fall
        // through to the default handling.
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
	    // The hook may change the menu, but the method always returns true so the menu is shown.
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
       // The event is raised only when a sub for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Carries one menu item's event name and raises "<name>_click" from the UI thread, with the
	 * item title as the sender.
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
    /**
     * These cache whether the key subs exist. They stay null until the first key event, and then
     * they are looked up once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	    @Override
		 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
            if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
                return true;
			if (onKeySubExist == null)
				onKeySubExist = processBA.subExists("activity_keypress");
			// Back on API 18 and above is consumed at once and handled in a later posted message.
			// Other keys are handled directly, and they fall to the default only when the sub
			// returns false.
			if (onKeySubExist) {
				if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
						android.os.Build.VERSION.SDK_INT >= 18) {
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
			 * A null or true result means the sub handled the key. A false result for back
			 * finishes the activity. With this screen's _activity_keypress, back while the list is
			 * idle gives false, so finish() runs, while back during a rebuild gives true and is
			 * ignored.
			 */
			public boolean runDirectly(int keyCode) {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, 
					       "activity_keypress", false, keyCode);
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
				// Same rule as key press: a null or true result consumes the key, and false passes
				// it to the default handler.
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
				if (res == null || res == true)
					return true;
			}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // The method skips work when afterFirstLayout never ran, or when a newer instance already
        // owns the screen.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (proprincipalescombosevo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // Pause receives isFinishing as UserClosed: true when the activity is closing, false when
        // it is only going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs stop.
        mostCurrent = null;
        // Only a non-finishing instance is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The reference to a paused instance is dropped once any instance is destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first create, afterFirstLayout raises resume itself, so a ResumeMessage is
        // only posted once activityBA exists.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	 /**
	  * Raises activity_resume on a later pass of the message loop, but only if the instance it was
	  * made for is still mostCurrent. It holds that instance weakly.
	  */
	 private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			proprincipalescombosevo mc = mostCurrent;
			// The message is dropped when the activity paused or another instance took over before
			// it ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (proprincipalescombosevo) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
    // Polls until the layout has a size, then runs afterFirstLayout once.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A zero width means layout has not happened yet, so the runnable polls again in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured size is copied into the layout params, which fixes the root layout at
            // that size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA for dispatch first, then the hook sees the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event is raised per permission, with granted true when the result is 0, Android's
        // PERMISSION_GRANTED. The loop indexes both arrays by the same position.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }



public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * True while _buscarproductos rebuilds the list. Back presses are swallowed during that time.
 */
public static boolean _l_procesandogrilla = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
public b4a.example.dateutils _dateutils = null;
/**
 * _main supplies the two databases, colors, scale and the shared selection globals used below.
 * _scale and _general supply screen sizing and text truncation.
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
 * Sets orientation and scale from the screen size, loads the layout, adds the single menu item,
 * and sizes and colors the panel and list. The list itself is filled later by activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// Screens smaller than 6 are locked to orientation 1 (portrait in Android's constants). Larger
// ones pass -1 so the system chooses. For example, size 5 stays portrait and size 10 can rotate.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_p.SetScreenOrientation(processBA,(int) (1));
 }else {
_p.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("proprincipalescombosevo",mostCurrent.activityBA);
// _g_escala is parsed as a double and doubled on screens of 9 or more. For example, "1.2" gives
// 1.2 normally and 2.4 on a large screen. A non-numeric value throws NumberFormatException.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double) (Double.parseDouble(mostCurrent._main._g_escala)*2));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double) (Double.parseDouble(mostCurrent._main._g_escala)));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Productos Claves"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
// The list width is the full activity width less 10 pixels. Its height runs from its top down to a
// margin of 20 dip times the scale factor, or 10 dip on smaller screens. For example, height 1200,
// top 100, density 2 and factor 1 give 1200 - 100 - 40 = 1060.
mostCurrent._ltvresultado.setWidth((int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-Common.DipToCurrent(20)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(Common.True);
 }else {
mostCurrent._ltvresultado.setWidth((int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-Common.DipToCurrent(10)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setFastScrollEnabled(Common.True);
 };
// The list, its scrolling background, the panel and the activity all share the RGB color held in
// main's globals.
mostCurrent._ltvresultado.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Back is consumed while the list is being built. Otherwise back calls Finish and returns false,
 * so the caller also finishes. Menu is consumed, and any other key returns false for default
 * handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
_handled = Common.True;
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (_l_procesandogrilla==Common.False) { 
mostCurrent._activity.Finish();
_handled = Common.False;
 };
 }else if(_keycode==Common.KeyCodes.KEYCODE_MENU) { 
_handled = Common.True;
 }else {
_handled = Common.False;
 };
return _handled;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The list is rebuilt on every resume, so returning from pedidos3 or comboevopanel refreshes the
 * already-loaded icons.
 */
public static String  _activity_resume() throws Exception{
_buscarproductos();
return "";
}
/**
 * Fills the list with up to one product entry and two entries per matching combo. Every entry is
 * tagged with a key that _ltvresultado_itemclick looks up.
 */
public static String  _buscarproductos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpedidos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccli = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpro = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _okbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _nobmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _espbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _espsibmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _skusibmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _skunobmp = null;
String _canid = "";
String _cluster = "";
int _s = 0;
boolean _yaexiste = false;
int _i = 0;
String _t = "";
String _dispara = "";
String _limiteacto = "";
// This flag is set before the progress dialog so back is ignored during the rebuild. It is cleared
// again at the end of the method.
_l_procesandogrilla = Common.True;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."),Common.False);
mostCurrent._ltvresultado.setVisible(Common.False);
// DoEvents lets the progress dialog and the hidden list draw before the queries run.
Common.DoEvents();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccli = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_okbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_nobmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_espbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_espsibmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_skusibmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_skunobmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_skusibmp.Initialize(Common.File.getDirAssets(),"skusi.png");
_skunobmp.Initialize(Common.File.getDirAssets(),"skuno.png");
_okbmp.Initialize(Common.File.getDirAssets(),"venok.png");
_nobmp.Initialize(Common.File.getDirAssets(),"venno.png");
_espbmp.Initialize(Common.File.getDirAssets(),"proesp.png");
_espsibmp.Initialize(Common.File.getDirAssets(),"proespsi.png");
// Reads the selected client's cluster, which filters the combo query below. With no matching
// client, the cluster stays empty.
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {String.valueOf(mostCurrent._main._g_clienteseleccionado)})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_canid = "";
_canid = _c.GetString("canid");
_cluster = "";
_cluster = _c.GetString("clicluster");
 };
_c.Close();
// The row layout is configured before Clear and the adds, so every row uses a 70 dip height and
// bold white 15-size text.
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (70)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(Common.True);
_yaexiste = Common.False;
mostCurrent._ltvresultado.Clear();
_i = (int) (0);
// Looks up the product chosen in main. When it exists, one two-line row is added, tagged with its
// proid, and its icon shows whether pedidosdetalletmp already holds that proid.
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {String.valueOf(mostCurrent._main._g_proidencombo)})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_cpedidos.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {_c.GetString("proid")})));
_yaexiste = (_cpedidos.getRowCount()>0);
_cpedidos.Close();
if (_yaexiste==Common.True) { 
// The first line is _leftchars of the description with limit 26, followed by "..."; the second
// line is the product code in parentheses.
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_c.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_c.GetString("procod")+")"),(android.graphics.Bitmap)(_skusibmp.getObject()),(Object)(_c.GetString("proid")));
_i = (int) (_i+1);
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_c.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_c.GetString("procod")+")"),(android.graphics.Bitmap)(_skunobmp.getObject()),(Object)(_c.GetString("proid")));
_i = (int) (_i+1);
 };
_yaexiste = Common.False;
 };
_c.Close();
_t = "";
// Selects combos that contain the chosen value as procod and that appear in evoclustercombos for
// the client's cluster, comparing the stored cluster code after trimming.
_t = "SELECT evocombosproductos.*, evocombos.nombre, evocombos.disparapro, evocombos.limitexcompra FROM evocombosproductos, evocombos WHERE evocombosproductos.codigo = evocombos.codigo And evocombosproductos.procod = ? AND evocombosproductos.codigo IN (SELECT evoclustercombos.codigocombo FROM evoclustercombos WHERE trim(codigocluster) = ?)";
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2(_t,new String[] {String.valueOf(mostCurrent._main._g_proidencombo),_cluster})));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
// The loop is an ascending walk over rows 0 to rowCount-1. With step 1, only the first condition
// can hold.
for (_s = (int) (0) ; (step > 0 && _s <= limit) || (step < 0 && _s >= limit); _s = ((int)(0 + _s + step))) {
_c.setPosition(_s);
Common.DoEvents();
_yaexiste = Common.False;
// _i counts one per combo, even though each combo adds two rows. For example, one product and two
// combos give _i = 3 and five rows.
_i = (int) (_i+1);
// A combo counts as already loaded when pedidosdetalletmp holds a row whose proid equals the combo
// codigo.
_cpedidos.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {_c.GetString("codigo")})));
_yaexiste = (_cpedidos.getRowCount()>0);
_cpedidos.Close();
// Adds a single-line header "(codigo) nombre". The two-line row that follows carries the same
// codigo tag, so a tap on either row behaves the same.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_c.GetString("codigo")+") "+_c.GetString("nombre")),(Object)(_c.GetString("codigo")));
_dispara = "";
// A disparapro value of 1 selects one suffix, and any other value selects the other. A
// limitexcompra of 0 fills the second line; otherwise it stays empty.
if (_c.GetInt("disparapro")==1) { 
_dispara = " (Dispara producto)";
 }else {
_dispara = " (NO Dispara producto)";
 };
_limiteacto = "";
if (_c.GetInt("limitexcompra")==0) { 
_limiteacto = "Sin Límite x acto de compra";
 };
if (_yaexiste==Common.True) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("COMBO"+_dispara),BA.ObjectToCharSequence(_limiteacto),(android.graphics.Bitmap)(_espsibmp.getObject()),(Object)(_c.GetString("codigo")));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("COMBO"+_dispara),BA.ObjectToCharSequence(_limiteacto),(android.graphics.Bitmap)(_espbmp.getObject()),(Object)(_c.GetString("codigo")));
 };
 }
};
 };
_c.Close();
// When neither the product nor any combo matched, a placeholder row tagged -1 is added, and the
// click handler ignores it.
if (_i==0) { 
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos claves."),(Object)(-1));
 };
Common.ProgressDialogHide();
mostCurrent._ltvresultado.setVisible(Common.True);
// The list is shown again scrolled to the first row, and the flag is cleared so back works again.
mostCurrent._ltvresultado.SetSelection((int) (0));
_l_procesandogrilla = Common.False;
return "";
}
/**
 * Runs from afterFirstLayout before activity_create. It creates new wrappers for the layout to
 * bind and resets the rebuild flag.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_procesandogrilla = false;
return "";
}
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The placeholder was stored as Integer -1. Every other row stores a String tag, so only the
// placeholder matches and clicks on it do nothing.
if (mostCurrent._ltvresultado.GetItem(_position).equals((Object)(-1))==false) { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[] {BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))})));
// A tag already present in pedidosdetalletmp shows a message instead of opening anything, whether
// it is a product or a combo.
if (_c.getRowCount()>0) { 
_c.Close();
Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_c.Close();
// The tag is first tried as a combo code, so any tag found in evocombos opens the combo panel,
// even on the product row. A blank codigo opens nothing.
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM evocombos WHERE codigo = ?",new String[] {BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._main._g_codidocomboevo = _c.GetString("codigo");
if ((mostCurrent._main._g_codidocomboevo.trim()).equals("") == false) { 
_c.Close();
mostCurrent._main._g_nuevoitemcombo = (double) (1);
Common.StartActivity(processBA,(Object)("comboevopanel"));
 }else {
_c.Close();
 };
 }else {
// A tag not found in evocombos is treated as a product. main's globals are set for a new item with
// that proid and rubro ids of 0, then pedidos3 starts.
mostCurrent._main._g_nuevoitem = (double) (1);
_c.Close();
mostCurrent._main._g_nuevoitembuscar = (double) (1);
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
Common.StartActivity(processBA,(Object)("pedidos3"));
 };
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

/**
 * Calls main's initializeProcessGlobals by reflection from the package name. Any failure is
 * rethrown wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
		try {
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
}
