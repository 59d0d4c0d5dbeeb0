/*
 * Shows the logged-in user's payment receipts for one chosen date and lets the user void, edit,
 * print, export or summarise the selected one, on top of the B4A activity lifecycle. Android
 * callbacks in the upper half forward into a process-wide BA object, which raises the lowercase
 * event subs in the lower half, such as _activity_create, _activity_resume and the menu click
 * handlers. Creation waits for the first layout pass, then runs _globals, _activity_create and
 * _activity_resume in that order. Every resume reloads the list from the recibos table. The tapped
 * row's position is kept in the static _l_indice, and the menu handlers pass that row's receipt id
 * to other screens through _main._g_recid.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the framework can add menu items through addMenuItem. The static
 * fields keep state that outlives one instance across recreation.
 */
public class verpagos extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume and cleared in onPause, and
	 * the delayed runnables check it so that stale instances do nothing.
	 */
	public static verpagos mostCurrent;
	/**
	 * Reset to false on every onCreate and set once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of this process has been raised. It is passed as
	 * the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and reused by later instances. Every event and
	 * hook in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this activity and its layout. It stays null until afterFirstLayout
     * runs, which lets onResume tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs and turned into real menu entries in
     * onCreateOptionsMenu. It is null when no item was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that was paused without finishing, so a later onCreate can finish
     * it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and loads the event subs. Later
		// creations reuse it and finish an older paused instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.verpagos");
			
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps the instance being created from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (verpagos).");
				p.finish();
			}
		}
        // Events stay marked paused until afterFirstLayout has run activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's activity BA, so nothing targets it until afterFirstLayout
        // stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to startFromActivity, and the 5 ms post is scheduled only when that
        // call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Returns early if another instance became current during the wait. Otherwise it builds the
	 * activity BA and wrapper, then raises globals, activity_create and activity_resume in that
	 * order.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.verpagos");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
        
        // Only in shell mode are SHELL and CREATE raised, and SHELL only on the first creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.verpagos", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
		}
        // Runs the main module's process initializer by reflection before this activity's own
        // globals are set.
        initializeProcessGlobals();
        initializeGlobals();
        
        
        BA.LogInfo("** Activity (verpagos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the first activity_create, so later creations in the same process
		// get firsttime false.
		isFirst = false;
		// Re-checked after activity_create. If this instance is no longer mostCurrent, resume is
		// not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (verpagos) Resume **");
        // On first creation activity_resume is raised here directly, because onResume skipped its
        // ResumeMessage while activityBA was still null.
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so the menu is built
        // again with the items added during activity_create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items keep insertion order. A duplicate is appended as a separate entry.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick sub exists. Reflection failures are printed and the menu
            // is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook returning true takes over the menu, and the items below are not added.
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
			// A click raises the lowercased event name plus _click. For example, mnuAnular becomes
			// mnuanular_click, which _mnuanular_click below handles.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is routed to activity_actionbarhomeclick and consumed. Any other id goes to the
    // default handling.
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
    // Returns true whatever the hook does, so the menu is allowed to show.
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
       // Raised only when processBA finds the matching sub.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Binds one menu item to its lowercased event name. The item title is passed as the event
	 * sender, and every click is reported as handled.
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
		return verpagos.class;
	}
    /**
     * Both flags are filled lazily on the first key event of each instance, so subExists runs once
     * per instance per event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before activity_keypress is considered.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, the back key is handled on a later handler turn and reported
            // consumed at once. The posted run then decides whether the screen closes.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && 
			Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				// Other keys, and back on older APIs, are handled synchronously, so a false result
				// can still fall through to the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * kc is set only on the posted back-key path. The synchronous path passes the key code
     * straight to runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result counts as consumed. With this file's _activity_keypress, back
			// calls Finish inside the sub and returns false, after which finish() is also called
			// here. Menu returns true, and any other key returns false.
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
			// As with keypress, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent means later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped when creation never reached afterFirstLayout, and for instances that are no
        // longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // activity_pause receives isFinishing() as UserClosed. It is true when the activity is
        // being finished, not just hidden.
        BA.LogInfo("** Activity (verpagos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage runs from acting on
        // this instance.
        mostCurrent = null;

        // Only an instance that may come back is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline, and ResumeMessage drops it if
        	// a different instance becomes current before it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	  protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The result goes to processBA first. The hook then receives only the request and result
         // codes, not the data intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
    private static void initializeGlobals() {
		// The globals event reaches _globals below, which creates fresh view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult event per permission, reporting a grant result of 0 as
    // true. Both arrays are indexed together, so they must have the same length.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Looks up the main class from the package name and calls its initializeProcessGlobals. Any
 * failure, such as a missing class or method, is rethrown unchecked and propagates out of
 * afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Module references follow. The subs below reach _main, _general and _scale through mostCurrent,
 * and _globals replaces _datedialog, _ltvpedidos and _lbfecdesde.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _datedialog = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvpedidos = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfecdesde = null;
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
 * Retries every 5 ms on the main handler until the layout has a nonzero width, then calls
 * afterFirstLayout once. It does nothing if creation already finished or no instance is current.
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
		// Copies the measured height and width into the layout params before activity_create loads
		// its views.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Holds only a weak link, so a queued message does not keep a closed activity alive.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		// Dropped when no instance is current or a different one has taken over since the post.
		if (mostCurrent == null || mostCurrent != activity.get())
			return;
		// Unpauses events before raising activity_resume, which reloads the receipt list through
		// _activity_resume.
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (verpagos) Resume **");
		if (mostCurrent != null)
    		processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
	}
}
/**
 * List position of the last tapped row. Item click and long click set it, every menu handler reads
 * it, and _globals resets it to 0. Before any tap it points at the first row.
 */
public static int _l_indice = 0;
/**
 * Builds the screen: orientation by screen size, layout, scale, title, today's date in the label,
 * menu entries, then list size and colors. The label text it sets is what _loadrecibos compares
 * against recfec.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
// Small screens are locked to portrait, larger ones follow the sensor
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_ph.SetScreenOrientation(processBA,(int) (1));
 }else {
_ph.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("verpagos",mostCurrent.activityBA);
// The scale parsed from _main._g_escala is applied only when the activity height differs from 282.
// parseDouble throws if that string is not numeric.
if (mostCurrent._activity.getHeight()!=282) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Recibos"));
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Builds day/month/year with NumberToString, so there is no zero padding. _loadrecibos only
// matches recfec values stored in exactly that text form.
mostCurrent._lbfecdesde.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())));
// Menu entries must be added here, before the options menu is built. Each event name maps to a
// click sub below; for example, mnuModificar maps to _mnumodificar_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Anular"),"mnuAnular");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
// Print is offered only for BLUETOOTH printing with a non-empty _g_frmreccod. The PDF entry below
// needs the same BLUETOOTH value but checks _g_frmpedcod instead.
if ((mostCurrent._main._g_prncon).equals("BLUETOOTH") && (mostCurrent._main._g_frmreccod).equals("") == false) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Imprimir"),"mnuImprimir");
 };
if ((mostCurrent._main._g_prncon).equals("BLUETOOTH") && (mostCurrent._main._g_frmpedcod).equals("") == false) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Generar PDF"),"mnuGenerarpdf");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Resumen"),"mnuResumen");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
// Width is 100% of the activity width minus 10 pixels. Height runs from the list's top to the
// bottom, minus 10 dip times the scale factor. For example, height 1200, top 200, 10 dip = 20 px
// and factor 1.0 give a 1200 - 200 - 20 = 980 px list.
mostCurrent._ltvpedidos.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10);
mostCurrent._ltvpedidos.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvpedidos.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvpedidos.setLeft((int) (0));
mostCurrent._ltvpedidos.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The list, its scrolling background and the activity all use the same RGB color from _main.
mostCurrent._ltvpedidos.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvpedidos.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back clears the selected client and finishes. Returning false then lets
// HandleKeyDelayed.runDirectly also call finish().
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._main._g_clienteseleccionado = "";
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
// The menu key returns true, so onKeyDown reports it consumed without default handling.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Runs on every resume, including the first after creation, so the list is re-read after returning
// from screens opened by the menu.
_loadrecibos();
return "";
}
// Fills the list with the current user's receipts for the selected date
public static String  _loadrecibos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpped = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpanu = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bmpped = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpanu = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The two asset bitmaps mark normal and voided receipts. Both are loaded on every call.
_bmpped.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pedido.png");
_bmpanu.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"anulado.png");
// Row style is 90 dip tall, with white bold text of size 17 at the bottom.
mostCurrent._ltvpedidos.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTextSize((float) (17.0));
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvpedidos.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The list is cleared before the query, so rows from a previous date never remain.
mostCurrent._ltvpedidos.Clear();
// Filters by the user code and the exact label text for recfec, ordered by receipt number.
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND recfec = '"+mostCurrent._lbfecdesde.getText().trim()+"' ORDER BY recnum")));
if (_c.getRowCount()>0) { 
{
final int step10 = 1;
final int limit10 = (int) (_c.getRowCount()-1);
// Each receipt adds two rows, a single-line header and a two-line total with an icon, both holding
// recid as their value. With 3 receipts the list has 6 rows, and the second receipt takes
// positions 2 and 3. Tapping either row selects the same receipt.
for (int _i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_c.setPosition(_i);
// The header is reclet, then recsuc and recnum each passed to _zeropad with widths 4 and 8, then
// up to 23 characters of cliraz plus "...", then the date. recsuc and recnum are read as strings
// and parsed, so non-numeric values throw.
mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("reclet")+mostCurrent._general._zeropad(mostCurrent.activityBA,(int)(Double.parseDouble(_c.GetString("recsuc"))),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,(int)(Double.parseDouble(_c.GetString("recnum"))),(int) (8))+"\n"+mostCurrent._general._leftchars(mostCurrent.activityBA,_c.GetString("cliraz"),(long) (23))+"...\n"+"Fecha: "+_c.GetString("recfec")),(Object)(_c.GetString("recid")));
// recanu 1 marks a voided receipt, whose total row gets "(ANULADO)" and the anulado bitmap. The
// total is rounded to _main._g_decimales places.
if (_c.GetInt("recanu")==1) { 
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("rectot"),mostCurrent._main._g_decimales))+" (ANULADO)"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmpanu.getObject()),(Object)(_c.GetString("recid")));
 }else {
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_c.GetDouble("rectot"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmpped.getObject()),(Object)(_c.GetString("recid")));
 };
 }
};
 }else {
// With no rows, one placeholder row carries the Integer -1. The menu handlers compare against it
// to ignore the selection, and because receipt rows hold String recids, only this row matches.
mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence("No existen recibos."),(Object)(-1));
 };
_c.Close();
// The selection returns to the top after each reload, but _l_indice keeps its old value until the
// next tap.
mostCurrent._ltvpedidos.SetSelection((int) (0));
return "";
}
/**
 * Raised through the globals event before activity_create. On each creation it gives fresh wrapper
 * objects and resets _l_indice to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._datedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._ltvpedidos = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_indice = 0;
mostCurrent._lbfecdesde = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _lbfecdesde_click() throws Exception{
String _r = "";
// A new dialog preset to today is built each time, so it does not open on the last chosen date.
mostCurrent._datedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_r = BA.NumberToString(mostCurrent._datedialog.Show("","Desde","Seleccionar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap) (anywheresoftware.b4a.keywords.Common.Null)));
// The label and list change only when Show returns -1. Any other response leaves both as they
// were.
if ((_r).equals(BA.NumberToString(-1))) { 
mostCurrent._lbfecdesde.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())));
_loadrecibos();
 };
return "";
}
public static String  _ltvpedidos_itemclick(int _position,Object _value) throws Exception{
// Tap and long tap behave alike: both remember the position and open the options menu, whose
// handlers act on that row.
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _ltvpedidos_itemlongclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
// Voids the selected receipt and takes its amounts back off the paid invoices and orders;
// asks for the authorization key first when one is configured
public static String  _mnuanular_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
int _msg = 0;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// Nothing happens on the placeholder row. Later steps use the recid stored on the tapped row.
if ((mostCurrent._ltvpedidos.GetItem(_l_indice)).equals((Object)(-1)) == false) { 
// A blank _g_anularcomp skips the key prompt. Otherwise the else branch runs the same steps once
// the key matches.
if ((mostCurrent._main._g_anularcomp.trim()).equals("")) { 
// Any row with recanu = 1 means the receipt is already voided, so it is not voided twice and its
// amounts are not subtracted again.
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))+" AND recanu = 1")));
if (_c.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El Recibo ya se encuentra anulado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea anular el recibo."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
// Data changes only on the Si answer. No, or dismissing the box, leaves everything untouched.
if (_msg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE recibos SET recanu = 1 WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice)));
_c.Close();
// For each linked FAC line with a non-zero facid, comimp is taken off facturas.facpagado. For
// example, facpagado 400 with a 150 line becomes 250. Two lines for the same invoice are both
// subtracted.
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))+" AND comtipo = 'FAC'")));
if (_c.getRowCount()>0) { 
{
final int step120 = 1;
final int limit120 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step120 > 0 && _i <= limit120) || (step120 < 0 && _i >= limit120); _i = ((int)(0 + _i + step120)) ) {
_c.setPosition(_i);
if (_c.GetInt("facid")!=0) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE facturas SET facpagado = facpagado - "+BA.NumberToString(_c.GetDouble("comimp"))+" WHERE facid = "+BA.NumberToString(_c.GetInt("facid")));
 };
 }
};
 };
_c.Close();
// Order lines are reversed only when _g_facturacion or _g_aquapda is SI. For PED lines, the facid
// column holds the order's pedid.
if ((mostCurrent._main._g_facturacion).equals("SI") || (mostCurrent._main._g_aquapda).equals("SI")) { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))+" AND comtipo = 'PED'")));
if (_c.getRowCount()>0) { 
{
final int step128 = 1;
final int limit128 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step128 > 0 && _i <= limit128) || (step128 < 0 && _i >= limit128); _i = ((int)(0 + _i + step128)) ) {
_c.setPosition(_i);
if (_c.GetInt("facid")!=0) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE pedidos SET pedpagado = pedpagado - "+BA.NumberToString(_c.GetDouble("comimp"))+" WHERE pedid = "+BA.NumberToString(_c.GetInt("facid")));
 };
 }
};
 };
_c.Close();
 };
// Reloading makes the voided receipt's total row show "(ANULADO)" and the anulado bitmap.
_loadrecibos();
 };
 };
_c.Close();
 }else {
// The key is typed in a masked field.
_id.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
_id.setInputType((int) (2));
_id.Show("Clave:","Autorizaci\u00f3n ANULACION","Aceptar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()));
// Only the -1 response goes on. The typed key is trimmed and lowercased, the stored key only
// trimmed, and a mismatch or cancel ends with no message.
if (_id.getResponse()==-1) { 
if ((_id.getInput().trim().toLowerCase()).equals(mostCurrent._main._g_anularcomp.trim())) { 
// From here the steps match the branch with no key: check for an earlier void, confirm, mark
// voided, subtract the FAC and PED amounts, then reload.
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))+" AND recanu = 1")));
if (_c.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El Recibo ya se encuentra anulado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea anular el recibo."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_msg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE recibos SET recanu = 1 WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice)));
_c.Close();
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))+" AND comtipo = 'FAC'")));
if (_c.getRowCount()>0) { 
{
final int step152 = 1;
final int limit152 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step152 > 0 && _i <= limit152) || (step152 < 0 && _i >= limit152); _i = ((int)(0 + _i + step152)) ) {
_c.setPosition(_i);
if (_c.GetInt("facid")!=0) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE facturas SET facpagado = facpagado - "+BA.NumberToString(_c.GetDouble("comimp"))+" WHERE facid = "+BA.NumberToString(_c.GetInt("facid")));
 };
 }
};
 };
_c.Close();
if ((mostCurrent._main._g_facturacion).equals("SI") || (mostCurrent._main._g_aquapda).equals("SI")) { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM reciboscomprobantes WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))+" AND comtipo = 'PED'")));
if (_c.getRowCount()>0) { 
{
final int step160 = 1;
final int limit160 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step160 > 0 && _i <= limit160) || (step160 < 0 && _i >= limit160); _i = ((int)(0 + _i + step160)) ) {
_c.setPosition(_i);
if (_c.GetInt("facid")!=0) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE pedidos SET pedpagado = pedpagado - "+BA.NumberToString(_c.GetDouble("comimp"))+" WHERE pedid = "+BA.NumberToString(_c.GetInt("facid")));
 };
 }
};
 };
_c.Close();
 };
_loadrecibos();
 };
 };
_c.Close();
 };
 };
 };
 };
return "";
}
/**
 * Sets _main._g_recid to the tapped receipt and opens pdfpagos unless the receipt is voided, in
 * which case only a message appears. A recid with no recibos row only closes the cursor, though
 * _g_recid has already been overwritten.
 */
public static String  _mnugenerarpdf_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((mostCurrent._ltvpedidos.GetItem(_l_indice)).equals((Object)(-1)) == false) { 
mostCurrent._main._g_recid = (int) (BA.ObjectToNumber(mostCurrent._ltvpedidos.GetItem(_l_indice)));
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice)))));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
if (_c.GetInt("recanu")==1) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El recibo se encuentra anulado y no puede ser generado en PDF."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_c.Close();
mostCurrent._main._g_recid = (int) (BA.ObjectToNumber(mostCurrent._ltvpedidos.GetItem(_l_indice)));
// The receipt reaches pdfpagos only through _main._g_recid, set just above.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pdfpagos"));
 };
 }else {
_c.Close();
 };
};
return "";
}
/**
 * Same flow as the PDF handler, but a non-voided receipt opens prnpagos instead.
 */
public static String  _mnuimprimir_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((mostCurrent._ltvpedidos.GetItem(_l_indice)).equals((Object)(-1)) == false) { 
mostCurrent._main._g_recid = (int) (BA.ObjectToNumber(mostCurrent._ltvpedidos.GetItem(_l_indice)));
_c.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibos WHERE recid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice)))));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
if (_c.GetInt("recanu")==1) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El recibo se encuentra anulado y no puede ser impreso."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_c.Close();
mostCurrent._main._g_recid = (int) (BA.ObjectToNumber(mostCurrent._ltvpedidos.GetItem(_l_indice)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("prnpagos"));
 };
 }else {
_c.Close();
 };
};
return "";
}
/**
 * Resets _g_abonacon and _g_nuevorecibo to 0, sets _g_recid to the tapped receipt, empties the two
 * temporary tables, then opens pagos1.
 */
public static String  _mnumodificar_click() throws Exception{
if ((mostCurrent._ltvpedidos.GetItem(_l_indice)).equals((Object)(-1)) == false) { 
mostCurrent._main._g_abonacon = 0;
mostCurrent._main._g_nuevorecibo = (int) (0);
mostCurrent._main._g_recid = (int) (BA.ObjectToNumber(mostCurrent._ltvpedidos.GetItem(_l_indice)));
// Both temporary tables are emptied before pagos1 opens, so it starts without lines left from an
// earlier edit.
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM reciboscomprobantestmp");
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM recibosformapagotmp");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("pagos1"));
 };
return "";
}
public static String  _mnuresumen_click() throws Exception{
// No selection is passed, so this also works on the placeholder row.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("infopagos"));
return "";
}
public static String  _mnuvolver_click() throws Exception{
// Finishing raises onPause with UserClosed true; unlike the back key, the selected client is left
// as is.
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _spindice_itemclick(int _position,Object _value) throws Exception{
// Reloads the list for the current date label. The position and value arguments are ignored.
_loadrecibos();
return "";
}
}
