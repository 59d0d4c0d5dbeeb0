/*
 * Launcher activity of the app. It runs the activity lifecycle: it waits for the first layout,
 * then builds the activity BA, runs the process and activity globals, and raises activity_create
 * and activity_resume. It also routes menu, key, pause, resume and permission callbacks to the
 * matching event subs, and it holds the static globals that the other modules share.
 * initializeProcessGlobals runs _process_globals of every listed module once per process. On
 * create, a missing database file sends the user to seteo. Otherwise the three SQLite databases
 * are opened, each dispositivos row is loaded into its g_ field, and inicio starts when
 * general.verifyLicense returns "true"; if not, the activity finishes.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance between onResume and onPause: set in onCreate and onResume, cleared in onPause.
	 * Static subs reach the views through it, and the checks against it drop work meant for an
	 * instance that has since been paused or replaced.
	 */
	public static main mostCurrent;
	/**
	 * Static and reset by each onCreate. WaitForLayout stops polling once it is set, so
	 * afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process, which receives it as FirstTime; it
	 * is cleared right after that event.
	 */
	static boolean isFirst = true;
    /**
     * Guard of initializeProcessGlobals. It is set before the module globals run, so even a failed
     * run is not repeated.
     */
    public static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so at most one live main stays behind.
     */
    public static WeakReference<Activity> previousOne;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The process BA is built once per process; loadHtSubs maps the lower-case sub names to
		// methods so events can be raised by name. The device density is also set once here.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process BA stays marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, or Android rejects the window feature.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // The shared activityBA reference is cleared, so nothing reaches the previous instance's
        // BA until afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted 5 ms later, and only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It stops early once the work is done,
	 * or while no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet. Views loaded before that
			// point would get no size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the LayoutParams, replacing the sizing
			// mode they held.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Does nothing if another instance became current in the meantime. The order matters: the new
	 * BA is published, view ids restart at 0, the process globals run (a no-op after the first
	 * time), then the per-instance globals, and only then activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before activity_create, which reads statics such as _dirdb
        // and _nombredb that _process_globals sets.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the create sub led to this instance being paused or replaced, activity_resume is not
		// raised here. A later onResume posts it through ResumeMessage instead.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is rebuilt through reflection on API 11 and above, so items added during
        // activity_create appear. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
	}
	/**
	 * Items collect here and become menu entries in onCreateOptionsMenu; nothing in this class
	 * removes them.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. It is reached by reflection, and failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        if (bmi.addToBar) {
				            // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so an item marked addToBar
				            // shows in the action bar when there is room.
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
            }
			// The event name is lower-cased with BA.cul to match the lower-case sub names. For
			// example, an item with eventName "mnuSalir" raises "mnusalir_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true, so the menu is shown after the hook has had its chance to change it.
 */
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
       // The event is raised only when the sub exists, with hasFocus as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click from the UI, with the item's title as the sender.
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
		return main.class;
	}
	/**
	 * Cached results of the sub lookups; they stay null until the first key event.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The lookup of activity_keypress runs once and is then reused for every later key.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is answered as consumed at once and handled in a later
			// message. There, the sub's result decides only whether finish() runs. Every other key
			// runs the sub now, and its result decides whether the system also sees the key.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		public boolean runDirectly(int keyCode) {
			// A null result (no value) or true consumes the key. False for Back finishes the
			// activity. False for any other key returns false, so onKeyDown passes it on to super.
			// For example, a sub that returns False on KEYCODE_BACK closes main.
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
        // Same rule for key-up events, without the special case for Back.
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
		// The new intent replaces the old one, so a later getIntent call reads it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // The pause of an instance that never finished its first layout, or that is no longer
        // current, stops here after the system call.
        if (_activity == null || this != mostCurrent)
            return;
		// Any open message box is dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());	
        processBA.setActivityPaused(true);
        // From this point static subs see no current activity; _buttonlabel, for example, then
        // writes nothing.
        mostCurrent = null;
        // An instance that is not finishing (for example one covered by another activity) is
        // remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed there is nothing left to finish, so the weak reference is dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, and ResumeMessage checks again that
        	// this instance is still current when the message runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference to its instance, so a queued message does not keep a finished
     * activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
			// The message is dropped if no instance is current, or if a different one is, so
			// activity_resume reaches only the visible instance.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the process BA first, then to any hook; only the request and result
		// codes reach the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and creates the per-instance views such as _lbestado.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is queued per permission, with the permission name
        // and whether its grant result is 0 (PackageManager.PERMISSION_GRANTED). A request for two
        // permissions therefore raises two events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs once per process, whichever caller arrives first: afterFirstLayout here, or
     * httputils2service.onCreate through reflection. An exception from any module stops the
     * modules after it and is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                main._process_globals();
                cheque._process_globals();
                clientenuevo._process_globals();
                clientes._process_globals();
                clientesnuevos._process_globals();
                comboevopanel._process_globals();
                ctacte._process_globals();
                dbutils._process_globals();
                encuestascliente._process_globals();
                encuestascliente2._process_globals();
                encuestaspreguntas._process_globals();
                enviarrespuestastareas._process_globals();
                facturas._process_globals();
                firebasemessaging._process_globals();
                gastos1._process_globals();
                general._process_globals();
                httputils2service._process_globals();
                indicadores._process_globals();
                indicadoresdisonlineclientes2._process_globals();
                infocliente._process_globals();
                infoclientelista._process_globals();
                informerendicion._process_globals();
                informerendicion2._process_globals();
                informestock._process_globals();
                informestock2._process_globals();
                inicio._process_globals();
                mensajerespuesta._process_globals();
                mensajes._process_globals();
                ordenes._process_globals();
                ordenes1._process_globals();
                ordenes1andina._process_globals();
                ordenes2._process_globals();
                ordenes2andina._process_globals();
                ordenes3._process_globals();
                ordenes3andina._process_globals();
                pagos._process_globals();
                pagos1._process_globals();
                pagos2._process_globals();
                pdfordenes._process_globals();
                pdfpagos._process_globals();
                pdfpedidos._process_globals();
                pedidos2._process_globals();
                prnnotascredito._process_globals();
                prnordenes._process_globals();
                prnpagos._process_globals();
                prnpedidos._process_globals();
                prnremitos._process_globals();
                productos._process_globals();
                proprincipales._process_globals();
                proprincipalescombos._process_globals();
                proprincipalescombosevo._process_globals();
                proprincipalesevo._process_globals();
                proprincipalesprosku._process_globals();
                proprincipalesproskuevo._process_globals();
                proprincipalesproskuevoimperdonables._process_globals();
                retornables._process_globals();
                rutas._process_globals();
                rutasclientes._process_globals();
                scale._process_globals();
                serverservice._process_globals();
                seteo._process_globals();
                signaturecapture._process_globals();
                sincronizar._process_globals();
                sincronizar2._process_globals();
                starter._process_globals();
                tabhostextras._process_globals();
                upgradeconexion._process_globals();
                ventaspdaremoteftp._process_globals();
                vernotascredito._process_globals();
                verpagos._process_globals();
                verpedidosfacturar._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Status label of this instance, created again by _globals for every new activity; activity_create
 * and _buttonlabel write to it.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbestado = null;
public vpda.ventaspda.starter _starter = null;
public vpda.ventaspda.general _general = null;
public vpda.ventaspda.inicio _inicio = null;
/**
 * These three connections are shared by every module. _abrirbasesdedatos opens them; calling it
 * again closes and reopens them.
 */
public static anywheresoftware.b4a.sql.SQL _sql = null;
public static anywheresoftware.b4a.sql.SQL _sqlmovimientos = null;
public static anywheresoftware.b4a.sql.SQL _sqlnumeros = null;
/**
 * Shared cursor object, created empty in _process_globals.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _g_aux_cur = null;
/**
 * From here on, _cargarseteos fills each g_ field whose name (after "_g_") matches a dispositivos
 * disvar. Renaming one of these fields means its row is skipped without any error.
 */
public static String _g_latitud = "";
public static String _g_longitud = "";
public static anywheresoftware.b4a.gps.GPS _gps = null;
public static float _g_distancia = 0;
public static long _g_intervalo = 0;
public static int _g_azul = 0;
public static int _g_rojo = 0;
public static int _g_verde = 0;
public static int _g_usuario = 0;
public static int _g_nrodis = 0;
public static String _g_usuarionombre = "";
public static String _g_identificador = "";
public static int _g_device = 0;
public static int _g_salir = 0;
public static int _g_sucursal = 0;
public static String _g_nomdis = "";
public static String _appversion = "";
public static String _g_topicdispositivo = "";
public static String _g_topicvendedor = "";
public static int _g_descargarseteo = 0;
public static String _g_licencia = "";
public static int _g_sucursalrec = 0;
public static String _g_fechorsincro = "";
public static String _licenciainicial = "";
public static String _g_ftpdestino = "";
public static String _g_dirdefaultexternal = "";
public static String _dirdb = "";
public static String _g_ftpclavepda = "";
public static String _g_ftpclavepdasec = "";
public static String _g_ftppas = "";
public static String _g_ftpserver = "";
public static String _g_ftpserverpda = "";
public static String _g_ftpserverpdasec = "";
public static String _g_ftpuser = "";
public static String _g_ftpusuariopda = "";
public static String _g_ftpusuariopdasec = "";
public static String _g_pathserverelec = "";
public static String _nombredb = "";
public static String _g_frmpedcod = "";
public static String _g_frmreccod = "";
public static String _g_frmoccod = "";
public static String _g_frmnccod = "";
public static String _g_cai = "";
public static String _g_caib = "";
public static String _g_frmnccod2 = "";
public static String _g_frmremcod = "";
public static String _g_letrarec = "";
public static String _g_notafac1 = "";
public static String _g_notafac2 = "";
public static String _g_cairem = "";
public static String _g_frmfaccod = "";
public static String _leyendaencabezado = "";
public static String _textoencabezado = "";
public static int _g_decimales = 0;
public static String _g_escala = "";
public static int _g_decimalescant = 0;
public static int _g_cantitemsped = 0;
public static int _g_decimalesfacpie = 0;
public static int _g_cantitemsoc = 0;
public static int _g_decimalesfactot = 0;
public static int _g_lisid = 0;
public static double _g_validarcantidad = 0;
public static int _g_ctactediasven = 0;
public static String _g_andina = "";
public static String _g_facturacion = "";
public static String _g_geo = "";
public static String _g_bultounidad = "";
public static String _g_aquapda = "";
public static String _g_dsc = "";
public static String _g_evocombos = "";
public static String _g_gpsred = "";
public static String _g_cluster = "";
public static String _g_stockvalorizado = "";
public static String _g_pagos = "";
public static String _g_emitirren = "";
public static String _g_encuestas = "";
public static String _g_retardoimpresora = "";
public static String _g_ventaspdaclectorprio = "";
public static String _g_facturaelectronica = "";
public static String _g_generanc = "";
public static String _g_clavealfanumerica = "";
public static String _g_comasocrecibosnegativos = "";
public static String _g_enviaporbackup = "";
public static String _g_pagosoloaso = "";
public static String _g_prncon = "";
public static String _g_ventaspdac = "";
public static String _g_ventaspdacsolo = "";
public static String _g_verdomicilio = "";
public static String _g_anularcomp = "";
public static String _g_calcigporpro = "";
public static String _g_dessobreneto = "";
public static String _g_gastos = "";
public static String _g_pesables = "";
public static String _g_stocksino = "";
public static String _g_verindicadores = "";
public static String _g_verindicadoresfamilia = "";
public static String _g_verindicadoresotros = "";
public static String _g_buscarxletras = "";
public static String _g_clientesnuevos = "";
public static String _g_objetivos = "";
public static String _g_ordenesconprorep = "";
public static String _g_pagosnumman = "";
public static String _g_prontaentrega = "";
public static String _g_acciondescuento = "";
public static String _g_acciondescuentoola = "";
public static String _g_busquedaincremental = "";
public static String _g_concurso = "";
public static String _g_gpstracker = "";
public static String _g_imprimircontado = "";
public static String _g_inventariono = "";
public static String _g_ocauto = "";
public static String _g_pedfuerarut = "";
public static String _g_productosprincipales = "";
public static String _g_productosprixven = "";
public static String _g_recargastk = "";
public static String _g_solapamiento = "";
public static String _g_vertotales = "";
public static String _g_vpdacloud = "";
public static String _g_autocodigo = "";
public static String _g_chequesno = "";
public static String _g_clientesporvendedor = "";
public static String _g_enviaporcloud = "";
public static String _g_foto = "";
public static String _g_pedidosfacturar = "";
public static String _g_percepiva = "";
public static String _g_qr = "";
public static String _g_valestadocli = "";
public static String _g_clienteseleccionado = "";
public static String _g_proid = "";
public static int _g_rutaseleccionada = 0;
public static int _g_rubid = 0;
public static int _g_subrubid = 0;
public static double _g_nuevoitem = 0;
public static int _g_orden = 0;
public static String _g_proidencombo = "";
public static int _g_cantidaddeitems = 0;
public static int _g_encuestaseleccionada = 0;
public static int _g_ocid = 0;
public static int _g_recibo = 0;
public static int _g_recid = 0;
public static int _g_indicerecibo = 0;
public static int _g_topesuperado = 0;
public static int _g_indice = 0;
public static double _g_nuevoitembuscar = 0;
public static double _g_recibototal = 0;
public static double _g_acciondescuentoolatotal = 0;
public static int _g_encuestaid = 0;
public static int _g_nuevoreciboformapago = 0;
public static String _g_ordentipo = "";
public static String _g_codidocomboevo = "";
public static int _g_marid = 0;
public static double _g_reciboformapagototal = 0;
public static int _g_nuevaorden = 0;
public static int _g_nuevorecibo = 0;
public static String _g_cliid = "";
public static double _g_nuevoitemcombo = 0;
public static String _g_autocodigopaso = "";
public static int _g_facid = 0;
public static int _g_pedid = 0;
public static int _g_ncid = 0;
public static double _g_abonacon = 0;
public static int _g_auxind = 0;
public static int _g_msgid = 0;
public static int _g_pedido = 0;
public static double _g_poracciondescli = 0;
public static int _g_ruta = 0;
public static String _g_skuclave = "";
public static int _g_gastonumero = 0;
public static int _g_ocitem = 0;
public static int _g_retornable = 0;
public static int _g_nuevoretornable = 0;
public static int _g_recarga = 0;
public static int _g_recidite = 0;
public static int _g_rubroseleccionado = 0;
public static String _g_comnum = "";
public static double _g_impsolapamiento = 0;
public static double _g_porsolapamiento = 0;
public static int _g_retid = 0;
public static int _g_rutordenar = 0;
public static int _g_tipoinformecierre = 0;
public static String _g_clusterid = "";
public static int _g_docseleccionado = 0;
public static int _g_encuestapreid = 0;
public static int _g_gastoid = 0;
public static int _g_nuevogasto = 0;
public static int _g_confirmasolapamiento = 0;
public static String _g_encuestafoto = "";
public static String _g_filefirmarecibo = "";
public static int _g_nuevopedido = 0;
public static int _g_tipoindicador = 0;
public static int _g_traid = 0;

/**
 * Resets every process global, then applies the defaults at the end, which override the earlier
 * blank values: the app version, the scale, the database name and the database folder.
 */
public static String  _process_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_sqlmovimientos = new anywheresoftware.b4a.sql.SQL();
_sqlnumeros = new anywheresoftware.b4a.sql.SQL();
_g_aux_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_g_latitud = "";
_g_longitud = "";
_gps = new anywheresoftware.b4a.gps.GPS();
_g_distancia = 0;
_g_intervalo = 0;
_g_azul = 0;
_g_rojo = 0;
_g_verde = 0;
_g_usuario = 0;
_g_nrodis = 0;
_g_usuarionombre = "";
_g_identificador = "";
_g_device = 0;
_g_salir = 0;
_g_sucursal = 0;
_g_nomdis = "";
_appversion = "";
_g_topicdispositivo = "";
_g_topicvendedor = "";
_g_descargarseteo = 0;
_g_licencia = "";
_g_sucursalrec = 0;
_g_fechorsincro = "";
_licenciainicial = "";
_g_ftpdestino = "";
_g_dirdefaultexternal = "";
_dirdb = "";
_g_ftpclavepda = "FTP_PASSWORD";
_g_ftpclavepdasec = "";
_g_ftppas = "";
_g_ftpserver = "";
_g_ftpserverpda = "ftp.sales-app.example"; // the company's FTP (as in enviarrespuestastareas) until the FTPSERVERPDA, FTPUSUARIOPDA, FTPCLAVEPDA rows exist: seteo's first download
_g_ftpserverpdasec = "";
_g_ftpuser = "";
_g_ftpusuariopda = "uploader@sales-app.example";
_g_ftpusuariopdasec = "";
_g_pathserverelec = "";
_nombredb = "";
_g_frmpedcod = "";
_g_frmreccod = "";
_g_frmoccod = "";
_g_frmnccod = "";
_g_cai = "";
_g_caib = "";
_g_frmnccod2 = "";
_g_frmremcod = "";
_g_letrarec = "";
_g_notafac1 = "";
_g_notafac2 = "";
_g_cairem = "";
_g_frmfaccod = "";
_leyendaencabezado = "";
_textoencabezado = "";
_g_decimales = 0;
_g_escala = "";
_g_decimalescant = 0;
_g_cantitemsped = 0;
_g_decimalesfacpie = 0;
_g_cantitemsoc = 0;
_g_decimalesfactot = 0;
_g_lisid = 0;
_g_validarcantidad = 0;
_g_ctactediasven = 0;
_g_andina = "";
_g_facturacion = "";
_g_geo = "";
_g_bultounidad = "";
_g_aquapda = "";
_g_dsc = "";
_g_evocombos = "";
_g_gpsred = "";
_g_cluster = "";
_g_stockvalorizado = "";
_g_pagos = "";
_g_emitirren = "";
_g_encuestas = "";
_g_retardoimpresora = "";
_g_ventaspdaclectorprio = "";
_g_facturaelectronica = "";
_g_generanc = "";
_g_clavealfanumerica = "";
_g_comasocrecibosnegativos = "";
_g_enviaporbackup = "";
_g_pagosoloaso = "";
_g_prncon = "";
_g_ventaspdac = "";
_g_ventaspdacsolo = "";
_g_verdomicilio = "";
_g_anularcomp = "";
_g_calcigporpro = "";
_g_dessobreneto = "";
_g_gastos = "";
_g_pesables = "";
_g_stocksino = "";
_g_verindicadores = "";
_g_verindicadoresfamilia = "";
_g_verindicadoresotros = "";
_g_buscarxletras = "";
_g_clientesnuevos = "";
_g_objetivos = "";
_g_ordenesconprorep = "";
_g_pagosnumman = "";
_g_prontaentrega = "";
_g_acciondescuento = "";
_g_acciondescuentoola = "";
_g_busquedaincremental = "";
_g_concurso = "";
_g_gpstracker = "";
_g_imprimircontado = "";
_g_inventariono = "";
_g_ocauto = "";
_g_pedfuerarut = "";
_g_productosprincipales = "";
_g_productosprixven = "";
_g_recargastk = "";
_g_solapamiento = "";
_g_vertotales = "";
_g_vpdacloud = "";
_g_autocodigo = "";
_g_chequesno = "";
_g_clientesporvendedor = "";
_g_enviaporcloud = "";
_g_foto = "";
_g_pedidosfacturar = "";
_g_percepiva = "";
_g_qr = "";
_g_valestadocli = "";
_g_clienteseleccionado = "";
_g_proid = "";
_g_rutaseleccionada = 0;
_g_rubid = 0;
_g_subrubid = 0;
_g_nuevoitem = 0;
_g_orden = 0;
_g_proidencombo = "";
_g_cantidaddeitems = 0;
_g_encuestaseleccionada = 0;
_g_ocid = 0;
_g_recibo = 0;
_g_recid = 0;
_g_indicerecibo = 0;
_g_topesuperado = 0;
_g_indice = 0;
_g_nuevoitembuscar = 0;
_g_recibototal = 0;
_g_acciondescuentoolatotal = 0;
_g_encuestaid = 0;
_g_nuevoreciboformapago = 0;
_g_ordentipo = "";
_g_codidocomboevo = "";
_g_marid = 0;
_g_reciboformapagototal = 0;
_g_nuevaorden = 0;
_g_nuevorecibo = 0;
_g_cliid = "";
_g_nuevoitemcombo = 0;
_g_autocodigopaso = "";
_g_facid = 0;
_g_pedid = 0;
_g_ncid = 0;
_g_abonacon = 0;
_g_auxind = 0;
_g_msgid = 0;
_g_pedido = 0;
_g_poracciondescli = 0;
_g_ruta = 0;
_g_skuclave = "";
_g_gastonumero = 0;
_g_ocitem = 0;
_g_retornable = 0;
_g_nuevoretornable = 0;
_g_recarga = 0;
_g_recidite = 0;
_g_rubroseleccionado = 0;
_g_comnum = "";
_g_impsolapamiento = 0;
_g_porsolapamiento = 0;
_g_retid = 0;
_g_rutordenar = 0;
_g_tipoinformecierre = 0;
_g_clusterid = "";
_g_docseleccionado = 0;
_g_encuestapreid = 0;
_g_gastoid = 0;
_g_nuevogasto = 0;
_g_confirmasolapamiento = 0;
_g_encuestafoto = "";
_g_filefirmarecibo = "";
_g_nuevopedido = 0;
_g_tipoindicador = 0;
_g_traid = 0;
_appversion = "1.0";
_g_escala = "1";
_nombredb = "ventaspda";
// The database folder and g_dirdefaultexternal are both the app's default external folder, and
// activity_create looks for the database file there.
_dirdb = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
_g_dirdefaultexternal = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lbestado = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * The layout is loaded and the exit flags cleared. A missing file starts seteo. Otherwise the
 * databases are opened and settings loaded, and the license result picks between starting inicio
 * and finishing main.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
_g_salir = (int) (0);
_g_descargarseteo = (int) (0);
// Without the database file, the status label says so, seteo starts, and nothing else is opened.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dirdb,_nombredb)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("Sin base de datos."));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"seteo");
return "";
};
_abrirbasesdedatos();
// verifyLicense returns a string, compared with the text form of True ("true"). Any other answer,
// including "", finishes main.
if ((general.verifyLicense(mostCurrent.activityBA)).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"inicio");
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// When g_salir is 1 (activity_create resets it to 0), the activity finishes as soon as it resumes.
if (_g_salir==1) { 
mostCurrent._activity.Finish();};
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
// Opens the three databases that seteo installs and loads the device's settings from dispositivos.
public static String  _abrirbasesdedatos() throws Exception{
// Open connections are closed first, so a repeated call reopens the files instead of stacking a
// second connection on each one.
if (_sql.IsInitialized()) { 
_sql.Close();};
if (_sqlmovimientos.IsInitialized()) { 
_sqlmovimientos.Close();};
if (_sqlnumeros.IsInitialized()) { 
_sqlnumeros.Close();};
// True lets each open create a database file that does not exist. Only the main file is checked in
// activity_create; the movimientos and numeros files are not.
_sql.Initialize(_dirdb,_nombredb,anywheresoftware.b4a.keywords.Common.True);
_sqlmovimientos.Initialize(_dirdb,"ventaspdamov",anywheresoftware.b4a.keywords.Common.True);
_sqlnumeros.Initialize(_dirdb,"ventaspdanum",anywheresoftware.b4a.keywords.Common.True);
// Settings are read only after _sql is open, because _cargarseteos queries it.
_cargarseteos();
return "";
}
// Each row of dispositivos sets the global g_<disvar>; FTPPAS is stored coded (general._codificarcadena).
public static String  _cargarseteos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _var = "";
String _val = "";
java.lang.reflect.Field _f = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(_sql.ExecQuery("SELECT disvar, disval FROM dispositivos"));
// An empty dispositivos table gives a limit of -1, so the loop body never runs and every default
// stays.
final int limit = _c.getRowCount()-1;
for (int _i = 0; _i <= limit; _i++) {
_c.setPosition(_i);
// The setting name is trimmed and lower-cased to form the field name. For example, disvar "
// Decimales " with disval "2.0" sets _g_decimales, an int, to 2.
_var = _c.GetString("disvar").trim().toLowerCase(BA.cul);
_val = BA.ObjectToString(_c.GetString("disval")).trim();
if ((_var).equals("ftppas")) { 
// Only the ftppas value goes through general._descodificarcadena before it is stored.
_val = general._descodificarcadena(processBA,_val);};
try {
// getField finds only public fields, here only names starting with "_g_". Names such as _nombredb
// or _dirdb cannot be set from the table.
_f = main.class.getField("_g_"+_var);
// Every numeric type is parsed as a Double and then cast, so "2.0" works for an int and "3.7"
// becomes 3. Fields of any other type (boolean, SQL, GPS) are left unchanged.
if (_f.getType()==int.class) { 
_f.setInt(null,(int) (Double.parseDouble(_val)));}
else if (_f.getType()==double.class) { 
_f.setDouble(null,Double.parseDouble(_val));}
else if (_f.getType()==long.class) { 
_f.setLong(null,(long) (Double.parseDouble(_val)));}
else if (_f.getType()==float.class) { 
_f.setFloat(null,(float) (Double.parseDouble(_val)));}
else if (_f.getType()==String.class) { 
_f.set(null,_val);};
 } 
       catch (NoSuchFieldException | NumberFormatException e) {
// a setting this version does not read, or a number that does not parse, keeps its default
 };
 }
// The cursor is closed only after every row has been read; an exception other than the two caught
// ones skips this step.
_c.Close();
return "";
}
// serverservice reports its state here ("Connected").
public static String  _buttonlabel(String _texto) throws Exception{
// While no instance is current (between onPause and onResume), the text is dropped rather than
// kept for later.
if (mostCurrent != null) { 
mostCurrent._lbestado.setText(BA.ObjectToCharSequence(_texto));};
return "";
}
}
