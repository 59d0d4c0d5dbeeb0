/*
 * Collects the locally stored replies to messages or tasks, writes them as a script of SQL UPDATE
 * statements, zips it, uploads the zip over FTP, then calls a server URL with the file name so the
 * server can pick it up. onCreate, WaitForLayout and afterFirstLayout build the BA runtime objects
 * and raise the activity_create and activity_resume events, which processBA delivers by name to
 * the underscore-prefixed static handlers below. The send runs in this order: lbAbajo click, the
 * ResumableSub, an FTP listing, the upload, _ftp_uploadcompleted, an HTTP job, then _jobdone. The
 * static _l_procesando flag is 1 while a send is in progress; key handling, pause and every
 * completion path read or reset it.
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
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that serves as the B4A host for this screen. Most of its state is static, so it
 * outlives any single instance and is shared by whichever instance is current.
 */
public class enviarrespuestastareas extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers reach views only
	 * through this field, so they act on the current instance and would fail on a null between
	 * pause and resume.
	 */
	public static enviarrespuestastareas mostCurrent;
	/**
	 * Ensures WaitForLayout calls afterFirstLayout only once per onCreate. It is reset to false in
	 * onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process. It is passed on as the firsttime
	 * argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process, on the first onCreate, and reused when the activity is recreated.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so two instances never drive the shared static state.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: builds the process BA, loads the handler subs of this
		// class by reflection and records the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.enviarrespuestastareas");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared, or it may point to this same instance;
			// neither case finishes anything.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (enviarrespuestastareas).");
				p.finish();
			}
		}
        // Stays paused until the first layout pass completes. The activity BA is cleared so
        // nothing uses the one from a destroyed instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted only when startFromActivity returns true. This method does not
        // schedule it otherwise.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a measured width, then fixes its size and runs
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the poll is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, so later layout loading sees fixed
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while the poll was waiting. In that case this
        // one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.enviarrespuestastareas");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so views created for this layout get ids starting again from
        // the beginning.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode runtime path: raises SHELL (first time only) and CREATE with the runtime
        // objects, then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.enviarrespuestastareas", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The process globals of main are set up first and this screen's globals second, before
        // activity_create runs. _activity_create depends on the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (enviarrespuestastareas) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with isFirst. The flag is cleared right afterwards, so later
        // creations receive false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this activity, or a newer instance may be current. In
		// that case resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (enviarrespuestastareas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, rebuilds the options menu by reflection, so items added during
        // create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items in the order they are added, duplicates included. onCreateOptionsMenu
	 * turns them into real menu entries.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists.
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
		// Returning false means no menu is shown when no items were added.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so flagged items appear
				        // in the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with the runtime's culture, so a click raises
            // <name>_click in lower case.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is routed to activity_actionbarhomeclick. Other items fall through to the
    // framework.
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
    // Always returns true, so the menu is displayed whatever the hook does.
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
       // The focus change event is raised only when a handler exists for it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener for each menu item; it carries the lowercased event name taken from
	 * B4AMenuItem.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            // The item title is passed as the event sender, and the event is reported as consumed.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Gives the class used as the event target; the HTTP job in _ftp_uploadcompleted is
     * initialized with it, so its completion reaches _jobdone here.
     */
    public static Class<?> getObject() {
		return enviarrespuestastareas.class;
	}
	/**
	 * Tri-state cache: null until the first key press looks up whether activity_keypress exists.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and handled in a posted message. If
            // the handler returns false, the posted runDirectly finishes the activity.
            if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
			    // Other keys are handled synchronously, and the handler's answer decides whether
			    // the key is consumed.
			    if (new HandleKeyDelayed().runDirectly(keyCode))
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
		 * A null or true result consumes the key. False on Back finishes the activity. False on
		 * any other key passes it to the framework.
		 */
		public boolean runDirectly(int keyCode) {
			// With _activity_keypress below: Back while idle closes FTP, finishes and returns
			// false, so finish() is called here as well. Back or Menu while sending, and any other
			// key at any time, return true and are swallowed.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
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
		// Same lazy lookup as for key down, cached separately for activity_keyup.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from the handler consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so getIntent returns the latest one instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has created anything has nothing to report.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open dialog before the activity is paused.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (enviarrespuestastareas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Static handlers must not touch this instance after pause. A non-finishing instance is
        // kept weakly so the next onCreate can finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate has no instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On first start afterFirstLayout raises resume itself, so the posted resume applies only
        // to an instance that is already built.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that holds the activity weakly. It is skipped if another instance became
     * current or the activity paused again before it ran.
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
            BA.LogInfo("** Activity (enviarrespuestastareas) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Forwards the result to the runtime before the onactivityresult hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission. Granted is true when the result is 0,
     * which is PackageManager.PERMISSION_GRANTED; the code assumes both arrays have the same
     * length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls main.initializeProcessGlobals by reflection. Any failure is rethrown unchecked, so
     * creation fails instead of continuing half-initialized.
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
 * FTP client. It is initialized in _activity_create with event prefix FTP, which routes its
 * callbacks to the _ftp_* handlers.
 */
public anywheresoftware.b4a.net.FTPWrapper _ftp = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _proprogreso = null;
/**
 * Upload activity counter from 0 to 100. It wraps around instead of tracking a percentage.
 */
public static int _l_progreso = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbprogreso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbestado = null;
public com.AB.ABZipUnzip.ABZipUnzip _unzip = null;
/**
 * 0 when idle, 1 while a send is in progress. Several paths reset it to 0.
 */
public static int _l_procesando = 0;
/**
 * External storage root followed by "/", set in _activity_create.
 */
public static String _rutaraiz = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btndetener = null;
public anywheresoftware.b4a.objects.PanelWrapper _fondo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbabajo = null;
/**
 * Base name of the current script; the .txt and .zip files share it.
 */
public static String _l_archivo = "";
public b4a.example.dateutils _dateutils = null;
/**
 * References to the other modules of the package. This screen reads settings and helpers through
 * _main, _scale and _general.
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
 * Locks the orientation by screen size, loads and scales the layout, applies the colors from main,
 * resets the progress UI, creates the temp folder and opens the FTP settings.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
// Screens under 6 inches are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_ph.SetScreenOrientation(processBA,(int) (1));
 }else {
// -1 is the unspecified orientation, so larger screens may rotate freely.
_ph.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("enviarrespuestastareas",mostCurrent.activityBA);
// Screens of 9 inches or more get double the configured scale. For example, a _g_escala of "1.0"
// becomes 2.0; values that do not parse as a number throw.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala)*2);
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Enviar Respuestas tareas"));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
_rutaraiz = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/";
// Stretches the background panel over the whole activity.
mostCurrent._fondo.setLeft((int) (0));
mostCurrent._fondo.setTop((int) (0));
mostCurrent._fondo.setWidth(mostCurrent._activity.getWidth());
mostCurrent._fondo.setHeight(mostCurrent._activity.getHeight());
// The progress bar, its labels and the stop button stay hidden until a send starts.
_l_progreso = (int) (0);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence(""));
mostCurrent._proprogreso.setProgress((int) (0));
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
_l_procesando = (int) (0);
// The zip is written to this folder, and the stop and upload handlers delete it from there.
anywheresoftware.b4a.keywords.Common.File.MakeDir(_rutaraiz,"ventaspdatmp/");
// Port 21, with passive mode turned on right after. The connection details are fixed here.
mostCurrent._ftp.Initialize(processBA,"FTP","ftp.sales-app.example",(int) (21),"uploader@sales-app.example","FTP_PASSWORD");
mostCurrent._ftp.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Back while idle closes FTP and finishes, then returns false. Back or Menu during a send, and any
 * other key, return true so the key is swallowed. Menu while idle returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_l_procesando==0) { 
mostCurrent._ftp.Close();
mostCurrent._activity.Finish();
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (_l_procesando!=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Clears the sending flag on every pause, so after returning the Back key can close the screen
 * even if callbacks are still pending.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_l_procesando = (int) (0);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Stop button: closes FTP, deletes the pending zip for the current name and leaves the screen.
 */
public static String  _btndetener_click() throws Exception{
mostCurrent._ftp.Close();
anywheresoftware.b4a.keywords.Common.File.Delete(_rutaraiz+"ventaspdatmp/",_l_archivo+".zip");
mostCurrent._activity.Finish();
return "";
}
/**
 * Left empty. The listing result reaches the waiting ResumableSub through
 * WaitFor("ftp_listcompleted").
 */
public static void  _ftp_listcompleted(String _serverpath,boolean _success,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files) throws Exception{
}
/**
 * When storage is writable, the zip is deleted whether or not the upload succeeded. On success the
 * server URL is requested with the file name, and its result arrives in _jobdone as Job1. On
 * failure an error is shown and the flag is cleared.
 */
public static String  _ftp_uploadcompleted(String _remotename,boolean _success) throws Exception{
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_rutaraiz+"ventaspdatmp/",_l_archivo+".zip");
if (_success) { 
vpda.ventaspda.httpjob _job = new vpda.ventaspda.httpjob();
_job._initialize(processBA,"Job1",getObject());
_job._download("http://www.sales-app.example/andina/adminv3/es3450Ui605QeV1.php?archivo="+_l_archivo);
 }else {
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR DE ENVIO."));
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
 };
 }else {
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
 };
return "";
}
/**
 * Progress ticks once per callback and wraps: at 101 it becomes 0. The label shows bytes sent
 * divided by 1000 and rounded, so 25,600 bytes reads as "Enviado 26KB".
 */
public static String  _ftp_uploadprogress(String _remotename,long _sent,long _total) throws Exception{
_l_progreso = (int) (_l_progreso+1);
if (_l_progreso>100) { 
_l_progreso = (int) (0);
 };
mostCurrent._proprogreso.setProgress(_l_progreso);
mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Enviado "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_sent/(double)1000))+"KB"));
return "";
}
/**
 * Creates fresh wrappers for each creation and resets the static counters, the flag and the paths,
 * before activity_create loads the layout into them.
 */
public static String  _globals() throws Exception{
mostCurrent._ftp = new anywheresoftware.b4a.net.FTPWrapper();
mostCurrent._proprogreso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_l_progreso = 0;
mostCurrent._lbprogreso = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbestado = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._unzip = new com.AB.ABZipUnzip.ABZipUnzip();
_l_procesando = 0;
// Static fields reached through mostCurrent; this resets the shared value.
mostCurrent._rutaraiz = "";
mostCurrent._btndetener = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._fondo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbabajo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_archivo = "";
return "";
}
/**
 * Both outcomes hide the bar and the stop button. Only the status text and its color differ. The
 * job is released, FTP closed and the flag cleared.
 */
public static String  _jobdone(vpda.ventaspda.httpjob _job) throws Exception{
if (_job._success) { 
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("Información ENVIADA."));
 }else {
mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR DE ENVIO."));
 };
_job._release();
mostCurrent._ftp.Close();
_l_procesando = (int) (0);
return "";
}
public static void  _lbabajo_click() throws Exception{
// The parent is null. This works because every member reached through parent in the ResumableSub
// is static, and Java resolves static access through a null reference without dereferencing it.
new ResumableSub_lbAbajo_Click(null).resume(processBA, null);
}
 // Resumable state machine for lbAbajo_Click; it pauses while the FTP listing runs.
 public static class ResumableSub_lbAbajo_Click extends BA.ResumableSub {
public ResumableSub_lbAbajo_Click(enviarrespuestastareas parent) {
this.parent = parent;
}
enviarrespuestastareas parent;
/**
 * Loop bounds for the row scan. The step is 1 and the limit is the row count minus 1.
 */
int loopLimit;
int loopStep;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _l_txt = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_eve = null;
String _l_sql = "";
int _l_x = 0;
/**
 * Set to 1 once any row passes the 30-day filter. It decides whether anything is zipped and
 * uploaded.
 */
int _l_haymsg = 0;
String _l_fecha = "";
/**
 * Filled from the ftp_listcompleted result in state 45. Only the success flag is read afterwards.
 */
String _serverpathlist = "";
boolean _successlist = false;
anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders = null;
anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_l_txt = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_aux_eve = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_sql = "";
_l_x = 0;
if (true) break;

case 1:
this.state = 42;
// No writable storage leads to state 41, which shows "Almacenamiento no disponible".
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
this.state = 3;
}else {
this.state = 41;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 39;
// No network leads to state 38, which shows a message and clears the flag.
if (parent.mostCurrent._general._hasnetworkconnection(parent.mostCurrent.activityBA)) { 
this.state = 6;
}else {
this.state = 38;
}if (true) break;

case 6:
this.state = 7;
// Marks a send in progress, so Back and Menu are swallowed, and shows the progress UI.
parent._l_procesando = (int) (1);
parent.mostCurrent._lbprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lbestado.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._proprogreso.setProgress((int) (0));
parent._l_progreso = (int) (0);
parent.mostCurrent._lbestado.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbprogreso.setText(BA.ObjectToCharSequence("Enviando..."));
_l_haymsg = (int) (0);
_l_fecha = "";
// A compact date 30 days back. It is compared numerically with fechares after its hyphens are
// removed, so both must use the same digit order, and a non-numeric fechares throws.
_l_fecha = parent.mostCurrent._general._getfuturedatecompact(parent.mostCurrent.activityBA,(int) (-30));
// Fetches every row with a non-blank reply. The date filter is applied row by row in state 13.
_aux_eve.setObject(parent.mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM mensajes WHERE trim(respuesta) <> ''"));
if (true) break;

case 7:
this.state = 36;
// No rows leads to state 35, which clears the flag, closes FTP and leaves the screen without a
// message.
if (_aux_eve.getRowCount()>0) { 
this.state = 9;
}else {
this.state = 35;
}if (true) break;

case 9:
this.state = 10;
// Random base name built from Rnd(1, 10000). Any old file with the same name is deleted before it
// is opened with append false.
parent._l_archivo = "envres_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (10000)));
anywheresoftware.b4a.keywords.Common.File.Delete(parent._rutaraiz,parent._l_archivo+".txt");
_l_txt.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._rutaraiz,parent._l_archivo+".txt",anywheresoftware.b4a.keywords.Common.False).getObject());
_l_haymsg = (int) (0);
// The UPDATE lines are wrapped between START TRANSACTION and COMMIT, so the script applies them as
// one transaction when run as SQL.
_l_sql = "START TRANSACTION; ";
_l_txt.WriteLine(_l_sql);
 if (true) break;

case 10:
this.state = 17;
loopStep = 1;
// Sets up the loop and jumps to state 43, which tests the bound before the first row is read.
loopLimit = (int) (_aux_eve.getRowCount()-1);
_l_x = (int) (0) ;
this.state = 43;
if (true) break;

case 12:
this.state = 13;
_aux_eve.setPosition(_l_x);
 if (true) break;

case 13:
this.state = 16;
// Only replies from the last 30 days are sent
if (Double.parseDouble(_aux_eve.GetString("fechares").replace("-",""))>=Double.parseDouble(_l_fecha)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_l_haymsg = (int) (1);
_l_sql = "UPDATE edasa_mensajesclientes SET ";
// Text values are trimmed and have backslashes and single quotes doubled. For example, O'Neil
// becomes O''Neil and a\b becomes a\\b.
_l_sql = _l_sql+"respuesta = '"+_aux_eve.GetString("respuesta").trim().replace("\\","\\\\").replace("'","''")+"'";
_l_sql = _l_sql+", idUsuarioRespuesta = "+BA.NumberToString(_aux_eve.GetInt("usuidres"));
_l_sql = _l_sql+", respuestaFecha = '"+_aux_eve.GetString("fechares").trim().replace("\\","\\\\").replace("'","''")+"'";
_l_sql = _l_sql+", respuestaHora = '"+_aux_eve.GetString("horares").trim().replace("\\","\\\\").replace("'","''")+"'";
// One UPDATE per qualifying row, targeted by msgid. The numeric ids are written unquoted.
_l_sql = _l_sql+" WHERE idMensaje = "+BA.NumberToString(_aux_eve.GetInt("msgid"))+";";
_l_txt.WriteLine(_l_sql);
 if (true) break;

case 16:
// Goes to state 44, which advances the index and returns to the test in state 43.
this.state = 44;
if (true) break;

case 17:
this.state = 18;
_l_sql = "COMMIT; ";
_l_txt.WriteLine(_l_sql);
// The writer is closed before zipping, so the archive gets the complete script.
_l_txt.Close();
if (true) break;

case 18:
this.state = 33;
// When no row passed the filter, state 32 deletes the script, clears the flag, closes FTP and
// finishes.
if (_l_haymsg==1) { 
this.state = 20;
}else {
this.state = 32;
}if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 30;
// Zips the script into ventaspdatmp. If that fails, state 29 deletes the script, hides the UI and
// shows a message.
if (parent.mostCurrent._unzip.ABZipfile(parent._rutaraiz,parent._l_archivo+".txt",parent._rutaraiz+"ventaspdatmp/"+parent._l_archivo+".zip")) { 
this.state = 23;
}else {
this.state = 29;
}if (true) break;

case 23:
this.state = 24;
// The plain script is deleted once zipped. The remote folder listing must succeed before the
// upload starts.
anywheresoftware.b4a.keywords.Common.File.Delete(parent._rutaraiz,parent._l_archivo+".txt");
parent.mostCurrent._ftp.List(enviarrespuestastareas.processBA,"/andina/adminv3/");
// Suspends until ftp_listcompleted fires; the run continues in state 45.
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_listcompleted", enviarrespuestastareas.processBA, this, null);
this.state = 45;
return;

case 24:
this.state = 27;
if (_successlist) { 
this.state = 26;
}else {
// A failed listing shows the error, deletes the zip, closes FTP and clears the flag.
parent.mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lbestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
parent.mostCurrent._lbestado.setText(BA.ObjectToCharSequence("ERROR DE ENVIO."));
anywheresoftware.b4a.keywords.Common.File.Delete(parent._rutaraiz+"ventaspdatmp/",parent._l_archivo+".zip");
parent.mostCurrent._ftp.Close();
parent._l_procesando = (int) (0);
}if (true) break;

case 26:
this.state = 27;
// Uploads the zip in binary mode to the same remote folder. The outcome arrives in
// _ftp_uploadcompleted, and this run just proceeds to close the cursor.
parent.mostCurrent._ftp.UploadFile(enviarrespuestastareas.processBA,parent._rutaraiz+"ventaspdatmp",parent._l_archivo+".zip",anywheresoftware.b4a.keywords.Common.False,"/andina/adminv3/"+parent._l_archivo+".zip");
 if (true) break;

case 27:
this.state = 30;
if (true) break;

case 29:
this.state = 30;
parent.mostCurrent._proprogreso.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._btndetener.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Delete(parent._rutaraiz,parent._l_archivo+".txt");
parent._l_procesando = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se puede generar al ARCHIVO."),BA.ObjectToCharSequence("Ventas PDA"),parent.mostCurrent.activityBA);
 if (true) break;

case 30:
this.state = 33;
if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.File.Delete(parent._rutaraiz,parent._l_archivo+".txt");
parent._l_procesando = (int) (0);
parent.mostCurrent._ftp.Close();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 33:
this.state = 36;
if (true) break;

case 35:
this.state = 36;
parent._l_procesando = (int) (0);
parent.mostCurrent._ftp.Close();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 36:
this.state = 39;
// Closes the cursor on every path that ran the query.
_aux_eve.Close();
if (true) break;

case 38:
this.state = 39;
parent._l_procesando = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encuentra conectado a Internet."),BA.ObjectToCharSequence("Ventas PDA"),parent.mostCurrent.activityBA);
 if (true) break;

case 39:
this.state = 42;
if (true) break;

case 41:
this.state = 42;
parent._l_procesando = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Almacenamiento no disponible."),BA.ObjectToCharSequence("Ventas PDA"),parent.mostCurrent.activityBA);
 if (true) break;

case 42:
this.state = -1;
if (true) break;

case 43:
this.state = 17;
// With step 1 the loop runs while _l_x <= rowCount-1. For 3 rows, _l_x takes the values 0, 1 and
// 2; at 3 the test fails and the flow goes to state 17.
if ((loopStep > 0 && _l_x <= loopLimit) || (loopStep < 0 && _l_x >= loopLimit)) this.state = 12;
if (true) break;

case 44:
this.state = 43;
_l_x = ((int)(0 + _l_x + loopStep));
if (true) break;

case 45:
this.state = 24;
// The result order follows the ftp_listcompleted signature: server path, success, folders, files.
_serverpathlist = (String) result[0];
_successlist = (Boolean) result[1];
_folders = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[3];
if (true) break;

            }
        }
    }
}
/**
 * Nothing to initialize at process level for this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
