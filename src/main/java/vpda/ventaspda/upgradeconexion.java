/*
 * Shows a screen that, once the user confirms, downloads a zipped settings file for this device
 * over FTP. It unzips the file and writes the four values it holds into the dispositivos table and
 * into main's FTP globals. Android lifecycle callbacks create a process-wide BA first, then a
 * per-activity BA once the layout has a width, and raise the script-style subs (_globals,
 * _activity_create, _activity_resume) by name through raiseEvent2. A click on the receive control
 * starts FTPWrapper.DownloadFile, whose progress and completion events update the labels and
 * progress bar and finally call _applydownloadedsettings. The static _l_procesando flag is 1 from
 * the click until the download ends, and the key handler reads it to decide whether Back may leave
 * the screen. State is shared through static fields and mostCurrent, which onCreate and onResume
 * set and onPause clears.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class upgradeconexion extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared to null in onPause; every static event sub below
	 * reaches its views through it, so they act on whichever instance is current when they run.
	 */
	public static upgradeconexion mostCurrent;
	/**
	 * False until WaitForLayout has seen a non-zero layout width; it stops afterFirstLayout from
	 * running more than once for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create of the process; it is passed as that event's
	 * firstTime argument and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused by later instances; all events,
	 * hooks and sub lookups go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance paused without finishing; the next onCreate finishes it if it is
     * still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    
public static Class<?> getObject() {
		return upgradeconexion.class;
	}
    /**
     * Cached lookups of activity_keypress and activity_keyup, done on the first key event and kept
     * for the instance's life; null means not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Becoming current first lets WaitForLayout and afterFirstLayout recognise this instance
        // as the one to build.
        mostCurrent = this;
		// On the first creation in the process this loads the subs and sets the scale from display
		// density; later creations reuse processBA and instead finish a lingering previous
		// instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.upgradeconexion");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (upgradeconexion).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the link to the old activity BA so nothing reaches a stale activity before the new
        // one is built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout posted below runs afterFirstLayout again for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait starts 5 ms later, and only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then copies its measured size
	 * into its layout params and builds the activity. It quits when the layout was already handled
	 * or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the root layout params to the measured size before any view is loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced while the wait was pending does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.upgradeconexion");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared ViewWrapper.lastId counter to 0 before this instance's views are
        // created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the events SHELL (first run only) and CREATE are raised first, and the
        // activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.upgradeconexion", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals go first, through main; then this activity's _globals creates the view
        // and FTP wrappers that _activity_create needs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (upgradeconexion) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so any later creation passes false to _activity_create.
		isFirst = false;
		// If another instance became current while activity_create ran, the resume steps below are
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (upgradeconexion) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the class still loads on API levels
        // below 11; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * The list is created lazily; items become Android menu entries only later, in
	 * onCreateOptionsMenu.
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
            // Enables the action bar home button by reflection, and only when an
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, returning false tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items with addToBar get setShowAsAction, which is called by reflection
                    // on API 11 and up.
                    if (bi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event is the item's event name, lower-cased with BA.cul, plus _click; for
			// example, an item named Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; any other item goes to the default
    // handling, since entries built here have their own click listeners.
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
    // The hook's result is ignored and true is returned, so the menu is always shown.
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
       // Raised only when the sub exists, and passed the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }

	 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	 	private final String eventName;
	 	public B4AMenuItemsClickListener(String eventName) {
	 		this.eventName = eventName;
	 	}
		
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raised from the UI thread, with the item's title as the sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	 @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		 // A hook that returns true consumes the key before any sub is asked.
		 if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			 return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and up, Back is posted to the handler and consumed at once, so the
            // keypress sub runs after onKeyDown returns; other keys are handled synchronously.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	 /**
	  * Runs the activity_keypress sub and turns its answer into a key decision.
	  */
	 private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. False for Back calls finish(), and false for
			// other keys lets Android handle them. The sub below returns false for Back while
			// idle, so finish() follows its own Finish call.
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
		// A null or true result from activity_keyup consumes the key; false falls through to the
		// default handling.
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
		// Stores the new intent so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before afterFirstLayout has built the activity wrapper, or for
        // an instance that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Any open message boxes are dismissed before the pause event.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (upgradeconexion) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent turns any pending ResumeMessage or WaitForLayout run into a no-op.
        mostCurrent = null;
        // Only an instance paused without finishing is kept, so that a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak link so a later onCreate does not try to finish this instance.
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
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was posted for is still current when it runs;
     * a pause in between clears mostCurrent and makes it do nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			upgradeconexion mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (upgradeconexion) Resume **");
		    // Checked again after logging, in case the current instance changed.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first, then to the hook, which gets only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
	private static void initializeGlobals() {
		// Raises this activity's _globals, which creates fresh wrappers for every view and for the
		// FTP client.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event through
        // raiseEventFromDifferentThread; a grant result of 0 (PackageManager.PERMISSION_GRANTED)
        // maps to true, anything else to false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.net.FTPWrapper _ftpwrapper = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
/**
 * Progress bar value, counted per progress event and wrapped to 0 above 100, so it is not a
 * percentage of the file.
 */
public static int _l_progreso = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbprogreso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbestado = null;
public anywheresoftware.b4a.objects.LabelWrapper _pnlrecibir = null;
public com.AB.ABZipUnzip.ABZipUnzip _abzipunzip = null;
/**
 * 1 while the confirmation dialog or a download is in progress, 0 otherwise; Back and Menu are
 * swallowed while it is 1.
 */
public static int _l_procesando = 0;
/**
 * Shared static base folder with a trailing slash, set from main's default external directory in
 * _activity_create; the zip and the ventaspdatmp folder are resolved under it.
 */
public static String _dirbase = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btndetener = null;
public anywheresoftware.b4a.objects.PanelWrapper _fondo = null;
/**
 * References to the app's other modules; of these, this file uses only _scale, _main and _general.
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
 * Delegates to main's initializeProcessGlobals through reflection on <package>.main; any failure
 * is rethrown unchecked, which stops the activity's creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// Small screens are locked to portrait, larger ones follow the sensor.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_phone.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("upgradeconexion",mostCurrent.activityBA);
// The scale is main's _g_escala parsed as a double, so a non-numeric value throws
// NumberFormatException here.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
// The receive panel is scaled on its own, after the whole activity.
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlrecibir.getObject()))));
// Centers the panel vertically; for example, an 800-pixel activity and a 200-pixel panel give a
// top of 400 - 100 = 300.
mostCurrent._pnlrecibir.setTop((int) ((mostCurrent._activity.getHeight()/(double)2)-(mostCurrent._pnlrecibir.getHeight()/(double)2)));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - UPGRADE CONEXION"));
mostCurrent._dirbase = mostCurrent._main._g_dirdefaultexternal+"/";
// Stretches the background panel over the whole activity.
mostCurrent._fondo.setLeft((int) (0));
mostCurrent._fondo.setTop((int) (0));
mostCurrent._fondo.setWidth(mostCurrent._activity.getWidth());
mostCurrent._fondo.setHeight(mostCurrent._activity.getHeight());
// The screen starts idle: only the receive panel is visible, and the progress, status and stop
// button stay hidden until a download is confirmed.
_l_progreso = (int) (0);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence(""));
mostCurrent._proprogreso.setProgress((int) (0));
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlrecibir.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
_l_procesando = (int) (0);
// The FTP client uses port 21 with main's PDA server, user and password. The event prefix FTP
// routes its callbacks to _ftp_downloadprogress and _ftp_downloadcompleted, and passive mode is
// set before any transfer.
mostCurrent._ftpwrapper.Initialize(processBA,"FTP",mostCurrent._main._g_ftpserverpda,(int) (21),mostCurrent._main._g_ftpusuariopda,mostCurrent._main._g_ftpclavepda);
mostCurrent._ftpwrapper.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Back while idle closes FTP, sets main's _g_salir to 1, finishes and returns false; Back while
 * processing returns true, so it is ignored. Menu is consumed only while processing, and every
 * other key is always consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _resultado = false;
_resultado = false;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_l_procesando==0) { 
mostCurrent._ftpwrapper.Close();
mostCurrent._main._g_salir = (int) (1);
mostCurrent._activity.Finish();
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else 
{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (_l_procesando!=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }}
;
if (true) return _resultado;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Performs the same exit as Back while idle, but the button is shown during a download: it closes
 * the FTP client, sets main's _g_salir to 1 and finishes.
 */
public static String  _btndetener_click() throws Exception{
mostCurrent._ftpwrapper.Close();
mostCurrent._main._g_salir = (int) (1);
mostCurrent._activity.Finish();
return "";
}
/**
 * Called when the FTP download ends. On success the zip is unpacked into ventaspdatmp, and the new
 * settings are applied only if vpdacon.txt is there; every other outcome shows an error. Every
 * branch closes FTP, hides the stop button and resets _l_procesando to 0.
 */
public static String  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// If storage is no longer writable, the message is shown in the white set just above, not in red.
if ((anywheresoftware.b4a.keywords.Common.File.getExternalWritable())) { 
if ((anywheresoftware.b4a.keywords.Common.File.getExternalWritable())) { 
String _dirlocal = mostCurrent._main._g_dirdefaultexternal;
 }else {
anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
if (_success) { 
// An unzip failure and a zip without vpdacon.txt both show ERROR ARCHIVO DESCARGA in red; a failed
// download shows ERROR DESCARGA.
if (mostCurrent._abzipunzip.ABUnzip(_dirbase+"vpdacon.zip",_dirbase+"ventaspdatmp")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dirbase+"ventaspdatmp","vpdacon.txt")) { 
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("Descarga completa."));
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ftpwrapper.Close();
// The status text Descarga completa. is then replaced by whatever message _applydownloadedsettings
// sets.
_applydownloadedsettings();
_l_procesando = (int) (0);
 }else {
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR ARCHIVO DESCARGA."));
mostCurrent._ftpwrapper.Close();
_l_procesando = (int) (0);
 };
 }else {
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR ARCHIVO DESCARGA."));
mostCurrent._ftpwrapper.Close();
_l_procesando = (int) (0);
 };
 }else {
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR DESCARGA."));
mostCurrent._ftpwrapper.Close();
_l_procesando = (int) (0);
 };
// Progress resets and the bar hides for every outcome where storage was available.
_l_progreso = (int) (0);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("Tarjeta de almacenamiento no disponible."));
mostCurrent._ftpwrapper.Close();
_l_procesando = (int) (0);
_l_progreso = (int) (0);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Counts callbacks, not bytes: each event adds 1 and 101 wraps to 0, so the bar cycles. The label
 * shows bytes/1000 rounded; for example, 2560 bytes gives 2.56 and shows Descargando 3KB.
 */
public static String  _ftp_downloadprogress(String _serverpath,long _downloaded,long _total) throws Exception{
_l_progreso = (int) (_l_progreso+1);
if (_l_progreso>100) { 
_l_progreso = (int) (0);
 };
mostCurrent._proprogreso.setProgress(_l_progreso);
mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Descargando "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_downloaded/(double)1000))+"KB"));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
// Reads server, user, destination and password from vpdacon.txt and stores them as the new FTP settings.
public static String  _applydownloadedsettings() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
String _line = "";
String _serversettings = "";
String _serveruser = "";
String _serverdestino = "";
String _serverpas = "";
String _sql = "";
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
try {
_reader.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dirbase+"ventaspdatmp","vpdacon.txt").getObject());
// Lines are read in a fixed order (server, user, destination, password), each trimmed; a missing
// line leaves its value empty.
_line = _reader.ReadLine();
if (_line!= null) { 
_serversettings = _line.trim();};
_line = _reader.ReadLine();
if (_line!= null) { 
_serveruser = _line.trim();};
_line = _reader.ReadLine();
if (_line!= null) { 
_serverdestino = _line.trim();};
_line = _reader.ReadLine();
if (_line!= null) { 
_serverpas = _line.trim();};
_reader.Close();
// If any of the four values is empty, nothing is written and the downloaded files are kept.
if ((_serversettings).equals("") || (_serveruser).equals("") || (_serverdestino).equals("") || (_serverpas).equals("")) { 
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("SETEOS NO ACTUALIZADOS."));
 }else {
// Single quotes are doubled so the values stay inside the SQL string literals.
_sql = "UPDATE dispositivos SET disval = '"+_serversettings.replace("'", "''")+"' WHERE disvar = 'FTPSERVER'";
mostCurrent._main._sql.ExecNonQuery(_sql);
_sql = "UPDATE dispositivos SET disval = '"+_serveruser.replace("'", "''")+"' WHERE disvar = 'FTPUSER'";
mostCurrent._main._sql.ExecNonQuery(_sql);
_sql = "UPDATE dispositivos SET disval = '"+_serverdestino.replace("'", "''")+"' WHERE disvar = 'FTPDESTINO'";
mostCurrent._main._sql.ExecNonQuery(_sql);
// The password is stored after passing through general's _codificarcadena, while main's _g_ftppas
// below keeps the value as read from the file.
_sql = "UPDATE dispositivos SET disval = '"+mostCurrent._general._codificarcadena(mostCurrent.activityBA,_serverpas).replace("'", "''")+"' WHERE disvar = 'FTPPAS'";
mostCurrent._main._sql.ExecNonQuery(_sql);
// Main's in-memory FTP settings are updated only after all four UPDATEs have run.
mostCurrent._main._g_ftpserver = _serversettings;
mostCurrent._main._g_ftpuser = _serveruser;
mostCurrent._main._g_ftpdestino = _serverdestino;
mostCurrent._main._g_ftppas = _serverpas;
// The zip and the text file are removed only after a successful update.
anywheresoftware.b4a.keywords.Common.File.Delete(_dirbase,"vpdacon.zip");
anywheresoftware.b4a.keywords.Common.File.Delete(_dirbase+"ventaspdatmp","vpdacon.txt");
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("SETEOS ACTUALIZADOS."));
 };
 } 
       catch (Exception e) {
			// Any read or database failure is recorded as processBA's last exception and reported
			// as SETEOS NO ACTUALIZADOS.
			processBA.setLastException(e);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("SETEOS NO ACTUALIZADOS."));
 };
return "";
}
public static String  _globals() throws Exception{
// Recreates every view and helper wrapper and resets both counters and _dirbase; it runs from
// afterFirstLayout before _activity_create.
mostCurrent._ftpwrapper = new anywheresoftware.b4a.net.FTPWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_l_progreso = (int) (0);
mostCurrent._lbprogreso = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbestado = new anywheresoftware.b4a.objects.LabelWrapper();
// The receive control is a LabelWrapper used as a clickable panel.
mostCurrent._pnlrecibir = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._abzipunzip = new com.AB.ABZipUnzip.ABZipUnzip();
_l_procesando = (int) (0);
mostCurrent._dirbase = "";
mostCurrent._btndetener = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._fondo = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Asks for confirmation in a modal Si/No dialog and checks the network. It then shows the progress
 * views, disables the panel, deletes any old zip and text file and starts the download.
 * _l_procesando goes back to 0 on No, when there is no network and when storage is unavailable.
 */
public static String  _pnlrecibir_click() throws Exception{
int _retc = 0;
if ((anywheresoftware.b4a.keywords.Common.File.getExternalWritable())) { 
// Set before the dialog, so Back and Menu are swallowed while it is shown.
_l_procesando = (int) (1);
_retc = 0;
_retc = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea recibir la información."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_retc==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
mostCurrent._lbprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbestado.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlrecibir.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._proprogreso.setProgress((int) (0));
_l_progreso = (int) (0);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Descargando "+"0"+" KB"));
// Old files are removed first, so the completion handler's check for vpdacon.txt only finds what
// this download unzipped.
anywheresoftware.b4a.keywords.Common.File.Delete(_dirbase,"vpdacon.zip");
anywheresoftware.b4a.keywords.Common.File.Delete(_dirbase+"ventaspdatmp","vpdacon.txt");
// The remote path embeds main's device number; for example, 7 gives
// /ventaspda/seteos/android/7/vpdacon.zip. The file is saved as vpdacon.zip in main's default
// external directory, which _dirbase points at with a trailing slash.
mostCurrent._ftpwrapper.DownloadFile(processBA,"/ventaspda/seteos/android/"+BA.NumberToString(mostCurrent._main._g_nrodis)+"/vpdacon.zip",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._g_dirdefaultexternal,"vpdacon.zip");
 }else {
_l_procesando = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }}
else {
_l_procesando = (int) (0);
 };
 }else {
_l_procesando = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Tarjeta de almacenamiento no disponible."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
}
