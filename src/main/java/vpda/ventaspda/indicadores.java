/*
 * Shows a salesperson's performance indicators as colour-coded rows that can be expanded, each
 * with a gauge and a target label. Android lifecycle callbacks are passed to a shared
 * process-level BA object. That object raises events such as activity_create, activity_resume and
 * activity_keypress, which reach the static underscore methods further down. On create,
 * _activity_create loads the layout and calls _cargarcoberturaratio. That method reads one row of
 * indicator values and colour codes from the local SQL database and adds one panel per indicator
 * through _agregaritem, which reads per-indicator limits to colour the target and split the gauge.
 * Tapping a row toggles its height through _expandir or _contraer, and most state sits in static
 * fields, chiefly mostCurrent.
 */
package vpda.ventaspda;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class indicadores extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. onCreate and onResume set it, onPause clears
	 * it, and the delayed runnables and event methods compare against it so that work for a stale
	 * instance is dropped.
	 */
	public static indicadores mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it to false, so
	 * each new instance polls again before afterFirstLayout runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create event in this process has been raised. It is
	 * passed to activity_create as the firsttime flag and then set to false for every later
	 * instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by later instances. It dispatches
	 * events to the static methods loaded by loadHtSubs, tracks the paused flag and runs the named
	 * hooks.
	 */
	public static BA processBA;
    /**
     * Per-instance BA tied to this layout, created in afterFirstLayout. It stays null until then,
     * and onResume uses that to tell whether first-time setup has already run.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu entries registered through addMenuItem. The list is created on first use, and a null
     * list means onCreateOptionsMenu shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is still alive, so at most one copy of this screen stays around.
     */
    public static WeakReference<Activity> previousOne;

@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that WaitForLayout and afterFirstLayout, which both check
        // mostCurrent, accept this instance.
        mostCurrent = this;
		// Only the first creation in a process builds processBA and records the display density.
		// Later creations reuse it and instead finish a leftover paused instance that is not this
		// one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.indicadores");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (indicadores).");
				p.finish();
			}
		}
        // The process stays marked as paused from here until afterFirstLayout clears the flag,
        // after the views and globals exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the weak link to the previous instance's activity BA, so nothing reaches it while
        // the new one is not yet built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Re-armed for this instance; without the reset, WaitForLayout would return at once and
		// afterFirstLayout would never run.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the first layout poll is posted here 5 ms later.
        // The runnable is also handed to the helper, so on a false return its start is left to the
        // helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout params
	 * to the measured size and calls afterFirstLayout once. For example, if measuring takes three
	 * polls, setup starts about 15 ms after the first post.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Both guards stop a late poll from running setup twice or from touching an instance
			// that has already been paused.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the params to the measured pixel size so that views loaded later are placed
			// against a fixed parent size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper, runs both globals routines, then raises
	 * activity_create followed by activity_resume. The order matters: _globals creates the list,
	 * gauge and label wrappers that _activity_create and its layout load use.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.indicadores");
        
        // Publishes the new activity BA to the process BA only through a weak reference, so the
        // process object does not keep this instance alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are the extra SHELL and CREATE events raised and the wrapper
        // re-initialised; normal runs skip this block.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.indicadores", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals, both on every first layout, and both
        // before activity_create reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (indicadores) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so activity_create sees true exactly once per process.
		isFirst = false;
		// If mostCurrent changed while activity_create was running, this instance does not mark
		// itself resumed or raise activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (indicadores) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so that the menu is
        // rebuilt with any items added during create. Any error there is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists,
            // so onOptionsItemSelected has somewhere to send the click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, and the registered items are
        // skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false tells Android not to show a menu at all.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        if (bmi.addToBar) {
				            // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so flagged items go
				            // on the action bar when there is space. It is called through
				            // reflection because the method exists only from API 11.
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
            }
			// The event name is lower-cased with the BA culture, so an item whose eventName is
			// "mnuSave" raises "mnusave_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
	}
    @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises its own event and consumes the click; every other item falls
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
        // Always returns true, so the menu is shown even if the hook changes nothing.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into an "<eventName>_click" event raised from the UI thread, and always
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return indicadores.class;
	}
    /**
     * Cached results of subExists for the key handlers. Null means the check has not been made
     * yet, so each lookup is done once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key. Otherwise the key goes to activity_keypress
        // when that handler exists, and to the default handling when it does not.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and handled on a posted
            // runnable, so the event runs after onKeyDown has returned.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				// Other keys are handled synchronously; the key is consumed only when runDirectly
				// returns true.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for one key code, either straight away through runDirectly or later
     * when posted with kc set.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. A false result for the back key finishes the
            // activity and is still reported as consumed. A false result for any other key returns
            // false, so the default handling runs.
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown without the posting: the hook first, then activity_keyup if it
        // exists. A null or true result consumes the key.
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
		// Stores the new intent so that later getIntent calls see it rather than the one that
		// started the activity.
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
		// Open message boxes are dismissed before the pause event so that none stays attached to a
		// paused window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (indicadores) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // Only an instance that is paused but not finishing is remembered, so that the next
        // onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again later, so the reference is dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is still null until the first layout has run, and afterFirstLayout then
        // raises resume itself, so no message is posted in that case.
        if (activityBA != null) { 
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Carries a weak reference to the instance that was resumed, so a pending message does not
     * keep it alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            indicadores mc = mostCurrent;
            // If another instance became current, or this one was paused before the message ran,
            // nothing happens.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (indicadores) Resume **");
            // Checked again after the paused flag is cleared, and activity_resume is raised only
            // if this instance is still current.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is handed to processBA first, then the hook runs with the request and result
		// codes only.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which reaches _globals and creates this screen's view wrappers
	 * and row heights.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with true when the grant
        // code is 0, which is PackageManager.PERMISSION_GRANTED. For example, two permissions
        // produce two events in array order.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls the main module's initializeProcessGlobals by reflection, using the application's
     * package name. Any failure is rethrown unchecked, which stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Height in pixels of an expanded row, set in _globals from 350 dip. _expandir passes it to the
 * list, and _agregaritem uses it as the temporary panel height.
 */
public static int _panelheight = 0;
/**
 * Height in pixels of a collapsed row, set in _globals from 60 dip. New rows are added at this
 * height and _contraer returns rows to it.
 */
public static int _itemheight = 0;
/**
 * The indicator list. Each row is a panel built by _agregaritem, and the row tag True marks it as
 * expanded.
 */
public vpda.ventaspda.customlistview _ltvindicadores = null;
/**
 * Gauge of the row currently being built. _agregaritem sets its ranges and value after each item
 * layout load.
 */
public vpda.ventaspda.gauge _grafico = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * The label and panel fields from here on are written by _agregaritem right after it loads an item
 * layout, so they always point at the most recently built row.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlexpanded = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbinfocompra = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbindojetivo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbindicador = null;
public b4a.example.dateutils _dateutils = null;
/**
 * The module fields from here to the end of the list refer to the app's other modules. This class
 * uses only _main, for the SQL connection, the user id, the theme colour and the indicator type.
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
 * Handler for activity_create. It fixes the orientation by screen size, loads the main layout,
 * sets the title and background colour, then fills the list.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
new anywheresoftware.b4a.phone.Phone();
 // Small screens are locked to portrait, larger ones may rotate.
if (scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
 };
// Loading the layout binds the list view declared in it, which the calls below use.
mostCurrent._activity.LoadLayout("indicadores",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Indicadores"));
// The background colour is built from the three RGB components stored in main, the same colour
// used for each expanded row.
mostCurrent._activity.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
// The list is cleared before refilling, so a re-created activity does not show duplicate rows.
mostCurrent._ltvindicadores._clear();
_cargarcoberturaratio();
return "";
}
/**
 * Handler for activity_keypress. Back finishes the screen, Menu is consumed, and every other key
 * is left to default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==Common.KeyCodes.KEYCODE_MENU) { 
// Returning true for Menu consumes the key, so HandleKeyDelayed.runDirectly also reports it as
// handled.
if (true) return Common.True;
 };
// Back also reaches this return of false, so runDirectly takes its back-key branch and calls
// finish after Finish has already been requested here.
if (true) return Common.False;
return false;
}
/**
 * Empty handlers; the resume and pause events raised by the lifecycle code end here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Rotates the arrow image of row index from one angle to another, using the list's animation
 * duration. Child 0 of the row panel is taken as the title panel, and child 1 of that as the arrow
 * image.
 */
public static String  _animarflecha(int _index,int _desde,int _hasta) throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _ap = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ft = null;
_ap = new flm.b4a.animationplus.AnimationPlusWrapper();
_ft = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Reuses the shared _pnltitle field to point at the tapped row's title panel, so after this call
// it no longer refers to the last built row.
mostCurrent._pnltitle.setObject((android.view.ViewGroup)(mostCurrent._ltvindicadores._getpanel(_index).GetView((int) (0)).getObject()));
_ft.setObject((android.widget.ImageView)(mostCurrent._pnltitle.GetView((int) (1)).getObject()));
_ap.InitializeRotateCenter(mostCurrent.activityBA,"",(float) (_desde),(float) (_hasta),(android.view.View)(_ft.getObject()));
_ap.setDuration(mostCurrent._ltvindicadores._duracion);
// A repeat count of 0 plays the rotation once.
_ap.setRepeatCount((int)(Double.parseDouble("0")));
// Keeping the end state leaves the arrow at its final angle, for example 180 after expanding,
// instead of snapping back.
_ap.setPersistAfter(Common.True);
_ap.Start((android.view.View)(_ft.getObject()));
return "";
}
/**
 * Reads the current user's indicator row and adds one list item per indicator whose colour code is
 * R, A or V. A code outside those three adds no item for that indicator.
 */
public static String  _cargarcoberturaratio() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cw = null;
double _cobertura = 0;
String _cobcolor = "";
double _ratio = 0;
String _ratcolor = "";
double _cumplimiento = 0;
String _cumcolor = "";
double _efectividad = 0;
String _efecolor = "";
double _clicomavance = 0;
String _comcolor = "";
double _efectividadventa = 0;
String _efevencolor = "";
double _equiposfrio = 0;
String _equiposfriocolor = "";
double _clifullportafolio = 0;
String _clifullportafoliocolor = "";
double _vt2sinventa = 0;
String _vt2sinventacolor = "";
double _imperdonables = 0;
String _imperdonablescolor = "";
_cw = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try { 
// The query filters on the user id held in main and on tipo = 1, and only the first returned row
// is read.
_cw.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM coberturaratiovendedor WHERE usuid = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND tipo = 1")));
// With no matching row, the list stays empty and only the cursor is closed.
if (_cw.getRowCount()>0) { 
_cw.setPosition((int) (0));
_cobertura = _cw.GetDouble("cobertura");
_cobcolor = _cw.GetString("cobcolor");
_ratio = _cw.GetDouble("ratio");
_ratcolor = _cw.GetString("ratcolor");
_cumplimiento = _cw.GetDouble("cumplimiento");
_cumcolor = _cw.GetString("cumcolor");
_efectividad = _cw.GetDouble("efectividad");
_efecolor = _cw.GetString("efecolor");
_clicomavance = _cw.GetDouble("clicomavance");
_comcolor = _cw.GetString("comcolor");
_efectividadventa = _cw.GetDouble("efectividadventa");
_efevencolor = _cw.GetString("efevencolor");
_equiposfrio = _cw.GetDouble("equiposfrio");
_equiposfriocolor = _cw.GetString("equiposfriocolor");
_clifullportafolio = _cw.GetDouble("clifullportafolio");
_clifullportafoliocolor = _cw.GetString("clifullportafoliocolor");
_vt2sinventa = _cw.GetDouble("vt2sinventa");
_vt2sinventacolor = _cw.GetString("vt2sinventacolor");
// Read in its own try block so that missing imperdonables columns do not abort the method. In that
// case the value is 0 with colour "R", and the row is listed among the red ones.
try { 
_imperdonables = _cw.GetDouble("imperdonables");
_imperdonablescolor = _cw.GetString("imperdonablescolor");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_imperdonables = 0;
_imperdonablescolor = "R";
 };
 // Red indicators are listed first, then yellow, then green.
if ((_cobcolor).equals("R")) { 
// Order example: cobcolor "A", ratcolor "R" and cumcolor "V" add RATIO in the red pass, then
// COBERTURA in the yellow pass, then CUMPLIMIENTO in the green pass. Within one colour, the order
// is the fixed sequence of these ifs.
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Red,_cobertura,"COBERTURA",_cobcolor),_itemheight,"");};
if ((_ratcolor).equals("R")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Red,_ratio,"RATIO",_ratcolor),_itemheight,"");};
if ((_cumcolor).equals("R")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Red,_cumplimiento,"CUMPLIMIENTO",_cumcolor),_itemheight,"");};
if ((_efecolor).equals("R")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Red,_efectividad,"EFEC. VISITA",_efecolor),_itemheight,"");};
if ((_comcolor).equals("R")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Red,_clicomavance,"COMPRADORES",_comcolor),_itemheight,"");};
if ((_efevencolor).equals("R")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Red,_efectividadventa,"EFEC. VENTA",_efevencolor),_itemheight,"");};
if ((_equiposfriocolor).equals("R")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Red,_equiposfrio,"EQUIPOS FRIO",_equiposfriocolor),_itemheight,"");};
if ((_clifullportafoliocolor).equals("R")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Red,_clifullportafolio,"FULL PORTAFOLIO",_clifullportafoliocolor),_itemheight,"");};
if ((_vt2sinventacolor).equals("R")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Red,_vt2sinventa,"VT2 SIN VENTA",_vt2sinventacolor),_itemheight,"");};
if ((_imperdonablescolor).equals("R")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Red,_imperdonables,"IMPERDONABLES",_imperdonablescolor),_itemheight,"");};
// The yellow pass repeats the same ten indicators in the same sequence for code "A".
if ((_cobcolor).equals("A")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Yellow,_cobertura,"COBERTURA",_cobcolor),_itemheight,"");};
if ((_ratcolor).equals("A")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Yellow,_ratio,"RATIO",_ratcolor),_itemheight,"");};
if ((_cumcolor).equals("A")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Yellow,_cumplimiento,"CUMPLIMIENTO",_cumcolor),_itemheight,"");};
if ((_efecolor).equals("A")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Yellow,_efectividad,"EFEC. VISITA",_efecolor),_itemheight,"");};
if ((_comcolor).equals("A")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Yellow,_clicomavance,"COMPRADORES",_comcolor),_itemheight,"");};
if ((_efevencolor).equals("A")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Yellow,_efectividadventa,"EFEC. VENTA",_efevencolor),_itemheight,"");};
if ((_equiposfriocolor).equals("A")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Yellow,_equiposfrio,"EQUIPOS FRIO",_equiposfriocolor),_itemheight,"");};
if ((_clifullportafoliocolor).equals("A")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Yellow,_clifullportafolio,"FULL PORTAFOLIO",_clifullportafoliocolor),_itemheight,"");};
if ((_vt2sinventacolor).equals("A")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Yellow,_vt2sinventa,"VT2 SIN VENTA",_vt2sinventacolor),_itemheight,"");};
if ((_imperdonablescolor).equals("A")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Yellow,_imperdonables,"IMPERDONABLES",_imperdonablescolor),_itemheight,"");};
// The green pass handles code "V". Each indicator matches at most one of the three passes because
// its code is compared by exact string.
if ((_cobcolor).equals("V")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Green,_cobertura,"COBERTURA",_cobcolor),_itemheight,"");};
if ((_ratcolor).equals("V")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Green,_ratio,"RATIO",_ratcolor),_itemheight,"");};
if ((_cumcolor).equals("V")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Green,_cumplimiento,"CUMPLIMIENTO",_cumcolor),_itemheight,"");};
if ((_efecolor).equals("V")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Green,_efectividad,"EFEC. VISITA",_efecolor),_itemheight,"");};
if ((_comcolor).equals("V")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Green,_clicomavance,"COMPRADORES",_comcolor),_itemheight,"");};
if ((_efevencolor).equals("V")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Green,_efectividadventa,"EFEC. VENTA",_efevencolor),_itemheight,"");};
if ((_equiposfriocolor).equals("V")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Green,_equiposfrio,"EQUIPOS FRIO",_equiposfriocolor),_itemheight,"");};
if ((_clifullportafoliocolor).equals("V")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Green,_clifullportafolio,"FULL PORTAFOLIO",_clifullportafoliocolor),_itemheight,"");};
if ((_vt2sinventacolor).equals("V")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Green,_vt2sinventa,"VT2 SIN VENTA",_vt2sinventacolor),_itemheight,"");};
if ((_imperdonablescolor).equals("V")) { 
mostCurrent._ltvindicadores._additem(_agregaritem(Common.Colors.Green,_imperdonables,"IMPERDONABLES",_imperdonablescolor),_itemheight,"");};
 };
_cw.Close();
 } 
       catch (Exception e) {
			// Any database error is recorded on processBA and swallowed. Rows already added stay
			// in the list and the method still returns "".
			processBA.setLastException(e);
 };
return "";
}
/**
 * Collapses row posicion to _itemheight, marks it collapsed with tag False and turns its arrow
 * from 180 back to 0 degrees.
 */
public static String  _contraer(int _posicion) throws Exception{
mostCurrent._ltvindicadores._insertitem(_posicion,_itemheight);
mostCurrent._ltvindicadores._getpanel(_posicion).setTag((Object)(Common.False));
_animarflecha(_posicion,(int) (180),(int) (0));
return "";
}
/**
 * Builds one list row. It loads the item layout into a new panel, fills the shared labels, colours
 * the title by severity, then reads the limits for the indicator named by _atitle to set the
 * target label and gauge ranges. It returns the panel tagged False, meaning collapsed.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _agregaritem(int _color,double _valor,String _atitle,String _color2) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
double _limite1 = 0;
double _limite2 = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_i = 0;
_limite1 = 0;
_limite2 = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The panel is briefly attached to the activity at full width and the expanded height, so the
// layout loads into a parent of known size. It is then detached so the list can add it.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_panelheight);
_p.LoadLayout("indicadoresitem",mostCurrent.activityBA);
_p.RemoveView();
// RATIO shows its raw value, for example 1.25 as "1.25". Every other indicator gets a percent
// sign, for example 65 shows as that number followed by "%".
if (_atitle.equals("RATIO")) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_valor));
 }else {
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(BA.NumberToString(_valor)+"%"));
 };
mostCurrent._lbltitle2.setText(BA.ObjectToCharSequence(_atitle));
// Red rows get white text, while yellow and green rows get dark gray text, which is easier to read
// on the lighter backgrounds.
if (_color2.equals("R")) { 
mostCurrent._lbltitle.setTextColor(Common.Colors.White);
mostCurrent._lbltitle2.setTextColor(Common.Colors.White);
 }else {
mostCurrent._lbltitle.setTextColor(Common.Colors.DarkGray);
mostCurrent._lbltitle2.setTextColor(Common.Colors.DarkGray);
 };
mostCurrent._pnltitle.setColor(_color);
mostCurrent._pnlexpanded.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
// Both info labels start hidden. COBERTURA later shows lbinfo and COMPRADORES shows lbinfocompra,
// each of which opens a detail screen when clicked.
mostCurrent._lbinfo.setVisible(Common.False);
mostCurrent._lbinfocompra.setVisible(Common.False);
 // Each indicator reads its limits from indicadoreslimites and shows them as red / yellow / green gauge ranges.
if (_atitle.equals("COBERTURA")) { 
mostCurrent._lbinfo.setVisible(Common.True);
mostCurrent._lbinfocompra.setVisible(Common.False);
// COBERTURA starts from limits 0 and 0, while the other indicators start from 1 and 1. These
// defaults stay in force when indicadoreslimites has no row for the indicator.
_limite1 = 0;
_limite2 = 0;
try { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM indicadoreslimites WHERE indid = 1")));
if (_c.getRowCount()>0) { 
{
// Every row returned is visited and each overwrites the limits, so the last row's indlim1 and
// indlim2 are the ones used.
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
_limite1 = _c.GetDouble("indlim1");
_limite2 = _c.GetDouble("indlim2");
 }
};
 };
_c.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
// With limits 50 and 80, a value of 40 gives "Objetivo: 80 ▼" in red, 50 or 80 gives "►" in
// yellow, and 80.5 gives "▲" in green. The text always shows the upper limit.
if (_valor<_limite1) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▼"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Red);
 }else if(_valor>=_limite1 && _valor<=_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ►"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Yellow);
 }else if(_valor>_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▲"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Green);
 };
// The gauge gets three bands: red from 0 up to limit1, yellow from limit1 to limit2, and green
// from limit2 to 100. No gauge limits call is made here for this indicator.
mostCurrent._grafico._setrangos(Common.ArrayToList(new Object[]{mostCurrent._grafico._crearrango((float) (0),(float) (_limite1),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (0))),mostCurrent._grafico._crearrango((float) (_limite1),(float) (_limite2),Common.Colors.Yellow),mostCurrent._grafico._crearrango((float) (_limite2),(float) (100),Common.Colors.Green)}));
 };
// RATIO uses indid 2 with the same classification rules. Its gauge runs from -2000 to 2000 so that
// values outside 0–100 still fall inside a band.
if (_atitle.equals("RATIO")) { 
_limite1 = 1;
_limite2 = 1;
try { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM indicadoreslimites WHERE indid = 2")));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
_limite1 = _c.GetDouble("indlim1");
_limite2 = _c.GetDouble("indlim2");
 }
};
 };
_c.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
if (_valor<_limite1) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▼"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Red);
 }else if(_valor>=_limite1 && _valor<=_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ►"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Yellow);
 }else if(_valor>_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▲"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Green);
 };
// The limits are set before the ranges so that the red band starting at -2000 and the green band
// ending at 2000 lie inside the gauge scale.
mostCurrent._grafico._setlimites((float) (-2000),(float) (2000));
mostCurrent._grafico._setrangos(Common.ArrayToList(new Object[]{mostCurrent._grafico._crearrango((float) (-2000),(float) (_limite1),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (0))),mostCurrent._grafico._crearrango((float) (_limite1),(float) (_limite2),Common.Colors.Yellow),mostCurrent._grafico._crearrango((float) (_limite2),(float) (2000),Common.Colors.Green)}));
 };
// CUMPLIMIENTO uses indid 3 with default limits 1 and 1 and 0–100 bands. For example, with no
// limits row, 0.5 is red, 1 is yellow and 2 is green.
if (_atitle.equals("CUMPLIMIENTO")) { 
_limite1 = 1;
_limite2 = 1;
try { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM indicadoreslimites WHERE indid = 3")));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
_limite1 = _c.GetDouble("indlim1");
_limite2 = _c.GetDouble("indlim2");
 }
};
 };
_c.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
if (_valor<_limite1) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▼"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Red);
 }else if(_valor>=_limite1 && _valor<=_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ►"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Yellow);
 }else if(_valor>_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▲"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Green);
 };
mostCurrent._grafico._setrangos(Common.ArrayToList(new Object[]{mostCurrent._grafico._crearrango((float) (0),(float) (_limite1),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (0))),mostCurrent._grafico._crearrango((float) (_limite1),(float) (_limite2),Common.Colors.Yellow),mostCurrent._grafico._crearrango((float) (_limite2),(float) (100),Common.Colors.Green)}));
 };
// EFEC. VISITA uses indid 4 and follows the same pattern as CUMPLIMIENTO.
if (_atitle.equals("EFEC. VISITA")) { 
_limite1 = 1;
_limite2 = 1;
try { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM indicadoreslimites WHERE indid = 4")));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
_limite1 = _c.GetDouble("indlim1");
_limite2 = _c.GetDouble("indlim2");
 }
};
 };
_c.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
if (_valor<_limite1) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▼"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Red);
 }else if(_valor>=_limite1 && _valor<=_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ►"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Yellow);
 }else if(_valor>_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▲"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Green);
 };
mostCurrent._grafico._setrangos(Common.ArrayToList(new Object[]{mostCurrent._grafico._crearrango((float) (0),(float) (_limite1),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (0))),mostCurrent._grafico._crearrango((float) (_limite1),(float) (_limite2),Common.Colors.Yellow),mostCurrent._grafico._crearrango((float) (_limite2),(float) (100),Common.Colors.Green)}));
 };
// COMPRADORES uses indid 5 and swaps the info labels so that lbinfocompra is visible. Its gauge
// scale and green band run up to 150 instead of 100.
if (_atitle.equals("COMPRADORES")) { 
mostCurrent._lbinfo.setVisible(Common.False);
mostCurrent._lbinfocompra.setVisible(Common.True);
_limite1 = 1;
_limite2 = 1;
try { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM indicadoreslimites WHERE indid = 5")));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
_limite1 = _c.GetDouble("indlim1");
_limite2 = _c.GetDouble("indlim2");
 }
};
 };
_c.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
if (_valor<_limite1) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▼"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Red);
 }else if(_valor>=_limite1 && _valor<=_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ►"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Yellow);
 }else if(_valor>_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▲"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Green);
 };
// Values between 100 and 150 can appear in the green band only because the scale is widened to 150
// here.
mostCurrent._grafico._setlimites((float) (0),(float) (150));
mostCurrent._grafico._setrangos(Common.ArrayToList(new Object[]{mostCurrent._grafico._crearrango((float) (0),(float) (_limite1),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (0))),mostCurrent._grafico._crearrango((float) (_limite1),(float) (_limite2),Common.Colors.Yellow),mostCurrent._grafico._crearrango((float) (_limite2),(float) (150),Common.Colors.Green)}));
 };
// EFEC. VENTA uses indid 6 with 0–100 bands and no change to the gauge scale.
if (_atitle.equals("EFEC. VENTA")) { 
_limite1 = 1;
_limite2 = 1;
try { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM indicadoreslimites WHERE indid = 6")));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
_limite1 = _c.GetDouble("indlim1");
_limite2 = _c.GetDouble("indlim2");
 }
};
 };
_c.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
if (_valor<_limite1) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▼"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Red);
 }else if(_valor>=_limite1 && _valor<=_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ►"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Yellow);
 }else if(_valor>_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▲"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Green);
 };
mostCurrent._grafico._setrangos(Common.ArrayToList(new Object[]{mostCurrent._grafico._crearrango((float) (0),(float) (_limite1),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (0))),mostCurrent._grafico._crearrango((float) (_limite1),(float) (_limite2),Common.Colors.Yellow),mostCurrent._grafico._crearrango((float) (_limite2),(float) (100),Common.Colors.Green)}));
 };
// EQUIPOS FRIO uses indid 8 with the same 0–100 bands.
if (_atitle.equals("EQUIPOS FRIO")) { 
_limite1 = 1;
_limite2 = 1;
try { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM indicadoreslimites WHERE indid = 8")));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
_limite1 = _c.GetDouble("indlim1");
_limite2 = _c.GetDouble("indlim2");
 }
};
 };
_c.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
if (_valor<_limite1) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▼"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Red);
 }else if(_valor>=_limite1 && _valor<=_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ►"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Yellow);
 }else if(_valor>_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▲"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Green);
 };
mostCurrent._grafico._setrangos(Common.ArrayToList(new Object[]{mostCurrent._grafico._crearrango((float) (0),(float) (_limite1),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (0))),mostCurrent._grafico._crearrango((float) (_limite1),(float) (_limite2),Common.Colors.Yellow),mostCurrent._grafico._crearrango((float) (_limite2),(float) (100),Common.Colors.Green)}));
 };
// FULL PORTAFOLIO uses indid 15 with the same 0–100 bands.
if (_atitle.equals("FULL PORTAFOLIO")) { 
_limite1 = 1;
_limite2 = 1;
try { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM indicadoreslimites WHERE indid = 15")));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
_limite1 = _c.GetDouble("indlim1");
_limite2 = _c.GetDouble("indlim2");
 }
};
 };
_c.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
if (_valor<_limite1) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▼"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Red);
 }else if(_valor>=_limite1 && _valor<=_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ►"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Yellow);
 }else if(_valor>_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▲"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Green);
 };
mostCurrent._grafico._setrangos(Common.ArrayToList(new Object[]{mostCurrent._grafico._crearrango((float) (0),(float) (_limite1),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (0))),mostCurrent._grafico._crearrango((float) (_limite1),(float) (_limite2),Common.Colors.Yellow),mostCurrent._grafico._crearrango((float) (_limite2),(float) (100),Common.Colors.Green)}));
 };
// VT2 SIN VENTA uses indid 16 with the same 0–100 bands.
if (_atitle.equals("VT2 SIN VENTA")) { 
_limite1 = 1;
_limite2 = 1;
try { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM indicadoreslimites WHERE indid = 16")));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
_limite1 = _c.GetDouble("indlim1");
_limite2 = _c.GetDouble("indlim2");
 }
};
 };
_c.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
if (_valor<_limite1) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▼"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Red);
 }else if(_valor>=_limite1 && _valor<=_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ►"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Yellow);
 }else if(_valor>_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▲"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Green);
 };
mostCurrent._grafico._setrangos(Common.ArrayToList(new Object[]{mostCurrent._grafico._crearrango((float) (0),(float) (_limite1),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (0))),mostCurrent._grafico._crearrango((float) (_limite1),(float) (_limite2),Common.Colors.Yellow),mostCurrent._grafico._crearrango((float) (_limite2),(float) (100),Common.Colors.Green)}));
 };
// IMPERDONABLES uses indid 22. When _cargarcoberturaratio fell back to 0 with "R", a limit1 above
// 0 puts it in the red band.
if (_atitle.equals("IMPERDONABLES")) { 
_limite1 = 1;
_limite2 = 1;
try { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM indicadoreslimites WHERE indid = 22")));
if (_c.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_c.setPosition(_i);
_limite1 = _c.GetDouble("indlim1");
_limite2 = _c.GetDouble("indlim2");
 }
};
 };
_c.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
if (_valor<_limite1) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▼"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Red);
 }else if(_valor>=_limite1 && _valor<=_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ►"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Yellow);
 }else if(_valor>_limite2) { 
mostCurrent._lbindojetivo.setText(BA.ObjectToCharSequence("Objetivo: "+BA.NumberToString(_limite2)+" ▲"));
mostCurrent._lbindojetivo.setTextColor(Common.Colors.Green);
 };
mostCurrent._grafico._setrangos(Common.ArrayToList(new Object[]{mostCurrent._grafico._crearrango((float) (0),(float) (_limite1),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (0))),mostCurrent._grafico._crearrango((float) (_limite1),(float) (_limite2),Common.Colors.Yellow),mostCurrent._grafico._crearrango((float) (_limite2),(float) (100),Common.Colors.Green)}));
 };
// The value is set after the ranges, so the needle is drawn against this row's bands.
mostCurrent._grafico._setvalor((float) (_valor));
mostCurrent._pnlexpanded.setColor(Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._lbindicador.setText(BA.ObjectToCharSequence(_atitle));
// The tag False marks the new row as collapsed, matching the _itemheight it is added with; item
// clicks read this tag to decide which way to toggle.
_p.setTag((Object)(Common.False));
if (true) return _p;
return null;
}
/**
 * Grows row posicion to _panelheight to show the gauge, marks it expanded with tag True and turns
 * its arrow from 0 to 180 degrees.
 */
public static String  _expandir(int _posicion) throws Exception{
mostCurrent._ltvindicadores._insertitem(_posicion,_panelheight);
mostCurrent._ltvindicadores._getpanel(_posicion).setTag((Object)(Common.True));
_animarflecha(_posicion,(int) (0),(int) (180));
return "";
}
/**
 * Handler for the globals event. It creates the list, gauge and label wrappers before any layout
 * load and turns the row heights from dip into pixels.
 */
public static String  _globals() throws Exception{
mostCurrent._ltvindicadores = new vpda.ventaspda.customlistview();
mostCurrent._grafico = new vpda.ventaspda.gauge();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnltitle = new anywheresoftware.b4a.objects.PanelWrapper();
// DipToCurrent scales by display density; at a density of 2, 350 dip becomes 700 px for an
// expanded row and 60 dip becomes 120 px for a collapsed one.
_panelheight = Common.DipToCurrent((int) (350));
_itemheight = Common.DipToCurrent((int) (60));
mostCurrent._pnlexpanded = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbinfocompra = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbindojetivo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbindicador = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _lbinfo_click() throws Exception{
// Sets the shared main._g_tipoindicador to 1 before starting the indicadorescobertura screen.
mostCurrent._main._g_tipoindicador = (int) (1);
Common.StartActivity(processBA,(Object)("indicadorescobertura"));
return "";
}
public static String  _lbinfocompra_click() throws Exception{
// Opens the indicadoresnocompradores screen without setting any shared value first.
Common.StartActivity(processBA,(Object)("indicadoresnocompradores"));
return "";
}
/**
 * Toggles the tapped row: a tag equal to True collapses it through _contraer, and any other tag
 * expands it through _expandir.
 */
public static String  _ltvindicadores_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
if (mostCurrent._ltvindicadores._getpanel(_index).getTag().equals((Object)(Common.True))) { 
_contraer(_index);
 }else {
_expandir(_index);
 };
return "";
}
/**
 * Handler for the process-globals event; this screen keeps no process-level values of its own
 * beyond the static heights set in _globals.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
