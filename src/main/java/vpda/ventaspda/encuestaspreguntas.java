/*
 * Shows the questions of the survey chosen elsewhere (main._g_encuestaseleccionada) as a list and
 * records an answer for each one in the encuestasrespuestas table. Android lifecycle callbacks are
 * passed to a BA event dispatcher, which calls the static underscore methods by event name. The
 * first measured layout raises activity_create and then activity_resume, and every resume rebuilds
 * the list through _loadpreguntas. Question definitions come from main._sql, while answers are
 * read and written through main._sqlmovimientos. A click picks an editor from the question's type,
 * writes the answer with the current date and time, and reloads; photo and location questions open
 * other activities, and barcode answers return through _myzx_result, with _l_encid and _l_indice
 * carrying state between these calls.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Build;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that hosts the BA runtime. It owns one process-wide BA (processBA) and, for each
 * instance, an activity BA, and turns each lifecycle, menu and key callback into a hook call or a
 * named event. Only the instance held in mostCurrent is treated as live, and several callbacks
 * return early on any other instance.
 */
public class encuestaspreguntas extends android.app.Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static event methods reach views
	 * and other modules through it, so they depend on an instance being current while they run.
	 */
	public static encuestaspreguntas mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured layout. It stops the poll from running
	 * afterFirstLayout a second time after the same onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process. It is passed to the create event and
	 * cleared right after, so a recreated instance, for example after rotation, gets false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static, so it outlives single instances: event subs and the static fields below survive when
	 * the activity is recreated.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity's layout and created in afterFirstLayout. It is null
	 * until then, and onResume uses that to tell a first start from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs and turned into real menu entries in
     * onCreateOptionsMenu. It stays null when no item was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate can
     * finish it, so only one copy stays live, and the reference does not keep that copy in memory.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Survey key (encid) of the selected survey, read in _activity_create and used to select its
 * questions and options. _globals resets it to 0, so it stays 0 when the survey lookup finds no
 * row.
 */
public static int _l_encid = 0;
/**
 * Question id saved just before a barcode scan starts, because _myzx_result runs later and has no
 * list position to read it from.
 */
public static int _l_indice = 0;

/**
 * Looks up the main module's class by the application package name and calls its static
 * initializeProcessGlobals by reflection. Any failure, such as a missing class or method, is
 * rethrown unchecked and ends the activity creation.
 */
public static void initializeProcessGlobals() {
    // process globals live in the main module
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

	/**
	 * Real setup waits until the layout has a size. The runtime stays marked paused and the shared
	 * activity BA reference is cleared until then, and WaitForLayout is posted after 5 ms only
	 * when startFromActivity returns true.
	 */
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first create in the process builds processBA, loads the event subs of this
		// class into it and sets the device scale from the display density. Later creates instead
		// finish a previous instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.encuestaspreguntas");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Checking p != this keeps an instance that is being reused from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (encuestaspreguntas).");
                p.finish();
			}
		}
		// Stays paused until afterFirstLayout or a ResumeMessage clears the flag.
		processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		// The BALayout becomes the content view. Its width stays 0 until Android measures it, and
		// that is what WaitForLayout polls for.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Runs once for each instance after the first measured layout. It builds the activity BA,
	 * publishes it to the shared process BA and raises globals, activity_create and
	 * activity_resume in that order. It returns at once if another instance became current while
	 * the poll was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.encuestaspreguntas");
        // Published weakly, so the shared process BA does not keep a finished activity alive.
        // onCreate cleared it earlier.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events go to the runtime first, and the activity
        // wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.encuestaspreguntas", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Main's process globals and then this module's globals must exist before activity_create,
        // which reads main's fields and this module's view wrappers.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (encuestaspreguntas) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start or finish activities, so the instance is checked again before
		// it is resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (encuestaspreguntas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on and is called by reflection, so that menu
        // items added in activity_create get built by onCreateOptionsMenu. Errors are only
        // printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Keeps items in call order; the list is created on the first call.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook that returns true takes over the menu. Otherwise each collected item becomes an entry
	 * whose click raises its lowercased event name plus "_click": the "mnuVolver" item from
	 * _activity_create raises "mnuvolver_click", which runs _mnuvolver_click. When no item was
	 * added the method returns false and no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) { 
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when a handler for
            // activity_actionbarhomeclick exists; failures are only printed.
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
                    // Items marked for the bar are placed there through setShowAsAction, called by
                    // reflection on API 11 and up.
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
  * The home button raises activity_actionbarhomeclick and is consumed. Other items go to the
  * platform, because the entries built in onCreateOptionsMenu have their own click listeners.
  */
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
 * Lets the hook adjust the menu and always reports it as shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
     * Focus changes are forwarded only when a handler exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name, so a click raises "<name>_click" with the item title as
	 * sender and is always consumed.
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
     * Returns the class object under which this activity's event subs are looked up.
     */
    public static Class<?> getObject() {
		return encuestaspreguntas.class;
	}
    /**
     * Cache for whether activity_keypress exists. Null means it has not been checked yet, so
     * subExists runs once per instance; the next field does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook that returns true wins. When activity_keypress exists, the back key on API 18 and up
	 * is handled later through the handler and reported as consumed at once; other keys are
	 * handled right away and reach the platform only when the handler returned false. Example: the
	 * menu key makes _activity_keypress return true and is consumed, and a volume key gets false
	 * and reaches super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
	/**
	 * Runs the keypress event either right away or when posted. A null or true result counts as
	 * consumed; false with the back key finishes the activity and still counts as consumed; any
	 * other false result lets the platform handle the key.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	/**
	 * Same pattern for activity_keyup: a null or true result consumes the key, and otherwise the
	 * platform handles it.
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
	/**
	 * Stores the new intent so that later getIntent calls return it, then passes it to the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before the first layout (_activity is still null) or for an instance that is no
     * longer current. Otherwise it dismisses open message boxes, raises activity_pause with
     * whether the activity is finishing, marks the runtime paused and clears mostCurrent. An
     * instance paused without finishing is remembered in previousOne, so a new instance can finish
     * it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (encuestaspreguntas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}



	/**
	 * Drops the previous-instance reference, so a destroyed activity is not finished again by a
	 * later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}


    /**
     * Makes this instance current right away. Before the first layout activityBA is null, and
     * afterFirstLayout raises the resume event itself. After that the resume event is posted
     * through ResumeMessage, so it runs after onResume returns.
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
      * Holds the instance that posted it through a weak reference. When it runs, it raises
      * activity_resume only if that instance is still current, so a resume queued just before a
      * quick pause or a replacement is dropped.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		@Override
		public void run() {
			encuestaspreguntas mc = mostCurrent;
            // Dropped when no instance is current, or when the current one is not the one that
            // posted this message.
            if (mc == null || mc != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (encuestaspreguntas) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then runs afterFirstLayout on the
	 * current instance. It stops silently when that has already run or when no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params before any view is placed on
			// the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Passes the result to processBA, then gives the hook only the request and result codes, not
	 * the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals. That recreates this module's view wrappers
	 * and resets its survey fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Raises activity_permissionresult once for each permission, with its name and whether it was
     * granted; a grant result of 0 is PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * References to the app's other modules, all starting as null; the code below reaches _main and
 * _scale through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Panel behind the list, sized to the whole activity in _activity_create.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
/**
 * Question list. Each question takes two rows, and both carry the question id (encpreid) as their
 * tag, so a click on either row edits the same question.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
/**
 * Barcode scanner used by the last question type. Its result arrives as the myzx_result event.
 */
public ice.zxing.b4aZXingLib _zxinglib = null;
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
 * Loads the layout, sets the scale from main._g_escala, sizes the panel and the list, and reads
 * the survey key into _l_encid. It does not fill the list; _activity_resume does that right after
 * create. The first-time flag is not used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _cgen = null;
new Phone();
// small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("encuestaspreguntas",mostCurrent.activityBA);
// Screens of size 9 or more get twice the configured scale: a g_escala of "1.5" gives 3.0 there
// and 1.5 on smaller screens. The string is parsed as a double, so a non-numeric value throws
// here.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double) (2*(double)(double)(Double.parseDouble(mostCurrent._main._g_escala))));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double) ((double)(Double.parseDouble(mostCurrent._main._g_escala))));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Preguntas"));
// "mnuVolver" is lowercased when the menu is built, so its clicks reach _mnuvolver_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
// Both branches make the list the screen width minus 10 pixels and stretch it from its top toward
// the bottom. The bottom margin is 20 dip times the scale factor on large screens and 10 dip times
// it on others.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// When no survey row is found, _l_encid keeps the 0 set by _globals, and the question query then
// uses key 0.
_cgen = new SQL.CursorWrapper();
_cgen.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM encuestas WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada))));
if (_cgen.getRowCount()>0) { 
_cgen.setPosition((int) (0));
// encid is read as text and parsed through a double, so "7" and "7.0" both become 7.
_l_encid = (int)(Double.parseDouble(_cgen.GetString("encid")));
 };
_cgen.Close();
// The list, its scrolling background, the panel and the activity all share one RGB color, built
// from main's _g_rojo, _g_verde and _g_azul.
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Back finishes the activity and then returns false, after which HandleKeyDelayed.runDirectly also
 * calls finish() and reports the key as consumed. Menu is reported consumed. Every other key
 * returns false and goes to the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * The "Volver" menu item closes this activity.
 */
public static String  _mnuvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Nothing is saved here, because answers confirmed in this activity are written to the database as
 * soon as they are confirmed.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloading on every resume keeps the list current after the photo or location activity started
 * from a click comes back.
 */
public static String  _activity_resume() throws Exception{
_loadpreguntas();
return "";
}
/**
 * Rebuilds the list from scratch: the questions of _l_encid in encpreord order, each followed by a
 * row with its answer. A missing answer row for the selected survey is inserted empty, so the
 * UPDATE statements in _ltvresultado_itemclick and _myzx_result find a row. Answered rows show the
 * trimmed answer with date and time and the venok icon, and unanswered rows show "SIN RESPUESTA"
 * with venno. A survey with no questions gets one row tagged -1.
 */
public static String  _loadpreguntas() throws Exception{
SQL.CursorWrapper _c = null;
SQL.CursorWrapper _cres = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bok = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bno = null;
int _i = 0;
// The list is hidden and a progress dialog shown while it is rebuilt; DoEvents lets the dialog
// draw before the queries start.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando preguntas..."));
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
_c = new SQL.CursorWrapper();
_cres = new SQL.CursorWrapper();
_bok = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bok.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venok.png");
_bno.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venno.png");
// The single-line rows hold the question text: 70 dip tall, bold white 15 point text, aligned to
// the bottom.
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntas WHERE encid = "+BA.NumberToString(_l_encid)+" ORDER BY encpreord")));
if (_c.getRowCount()>0) { 
{
final int step96 = 1;
final int limit96 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit96 ;_i = _i + step96 ) {
_c.setPosition(_i);
// DoEvents for each question keeps the progress dialog responsive while a long survey is being
// read.
anywheresoftware.b4a.keywords.Common.DoEvents();
_cres.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.NumberToString(_c.GetInt("encpreid")))));
if (_cres.getRowCount()>0) { 
_cres.setPosition((int) (0));
// An answer made only of spaces counts as unanswered, the same as a row that was just inserted.
if ((_cres.GetString("respuesta")).trim().equals("")) { 
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("encpredes")),(Object)(_c.GetInt("encpreid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SIN RESPUESTA"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bno.getObject()),(Object)(_c.GetInt("encpreid")));
 }else {
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("encpredes")),(Object)(_c.GetInt("encpreid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence((_cres.GetString("respuesta")).trim()),BA.ObjectToCharSequence((_cres.GetString("fecha")).trim()+" "+(_cres.GetString("hora")).trim()),(android.graphics.Bitmap)(_bok.getObject()),(Object)(_c.GetInt("encpreid")));
 };
 }else {
// first visit: create an empty answer row for this question
mostCurrent._main._sqlmovimientos.ExecNonQuery2("INSERT INTO encuestasrespuestas (encuestaid, encpreid, respuesta, fecha, hora, encpredes) VALUES ("+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+","+BA.NumberToString(_c.GetInt("encpreid"))+",'','','',?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {(_c.GetString("encpredes")).trim()}));
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("encpredes")),(Object)(_c.GetInt("encpreid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("SIN RESPUESTA"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bno.getObject()),(Object)(_c.GetInt("encpreid")));
 };
// The answer cursor is closed for each question and then reused for the next one.
_cres.Close();
 }
};
 }else {
// The -1 tag marks this placeholder, so _ltvresultado_itemclick ignores clicks on it.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen preguntas."),(Object)(-1));
 };
_c.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The list scrolls back to the first row after each rebuild, so after an answer it starts at the
// top again.
mostCurrent._ltvresultado.SetSelection((int) (0));
return "";
}
/**
 * Creates fresh wrappers for the panel, the list and the scanner and resets both survey fields to
 * 0. It runs before each activity_create, so these values from an earlier instance do not carry
 * over.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._zxinglib = new ice.zxing.b4aZXingLib();
_l_encid = 0;
_l_indice = 0;
return "";
}
/**
 * Clears main._g_encuestapreid first. For a real question it loads the question by _l_encid and
 * the row tag and reads the stored answer. The type in encpretip picks the editor: the values 1,
 * 3, 4, 5, 6, 7, 8, 10, 11, 12 and 13 map to cases 0 to 10 in that order, and any other value does
 * nothing. Editors that save write the answer with today's date in fecha and the current time in
 * hora, then reload the list.
 */
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
InputDialog.DateDialog _dateui = new InputDialog.DateDialog();
InputDialog.DateDialog _hr = new InputDialog.DateDialog();
InputDialog.TimeDialog _tm = new InputDialog.TimeDialog();
InputDialog _inputdialog = new InputDialog();
SQL.CursorWrapper _c = new SQL.CursorWrapper();
SQL.CursorWrapper _l_opc = new SQL.CursorWrapper();
SQL.CursorWrapper _cres = new SQL.CursorWrapper();
anywheresoftware.b4a.objects.collections.List _opciones = new anywheresoftware.b4a.objects.collections.List();
new Phone();
InputDialog.NumberDialog _numdialog = new InputDialog.NumberDialog();
anywheresoftware.b4a.objects.collections.Map _opcionesmultipleselected = new anywheresoftware.b4a.objects.collections.Map();
String _sres = "";
String _dia = "";
String _mes = "";
String _anio = "";
String _num = "";
String _trespuesta = "";
String _lista_elegida = "";
int _selactual = 0;
String _resp = "";
String _res = "";
int _result = 0;
int _i = 0;
mostCurrent._main._g_encuestapreid = (int) (0);
// Rows tagged -1 hold the "No existen preguntas." placeholder and do nothing when clicked.
if ((mostCurrent._ltvresultado.GetItem(_position)).equals((int) (-1)) == false) { 
_c.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntas WHERE encid = "+BA.NumberToString(_l_encid)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_sres = "";
// The question id stays in main._g_encuestapreid after this method returns, so it is still set
// while an activity started below is open.
mostCurrent._main._g_encuestapreid = (int) (BA.ObjectToNumber(mostCurrent._ltvresultado.GetItem(_position)));
_cres.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"")));
if (_cres.getRowCount()>0) { 
_cres.setPosition((int) (0));
// Trimmed current answer, used to preset the dialogs. It stays empty when no answer row exists.
_sres = (_cres.GetString("respuesta")).trim();
 };
_cres.Close();
// question type
switch (BA.switchObjectToInt(_c.GetInt("encpretip"),(int) (1),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (10),(int) (11),(int) (12),(int) (13))) {
case 0: {
// date answer
_dateui.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// A stored answer has the dd/MM/yyyy form written below. The day, month and year are cut from it
// and passed to DateParse as month/day/year. An empty answer starts the picker on today.
if ((_sres.trim()).equals("") == false) { 
_dia = general._leftchars(mostCurrent.activityBA,(_sres.trim()),(long) (2));
_mes = general._mid(mostCurrent.activityBA,(_sres.trim()),(int) (4),(int) (2));
_anio = general._rightchars(mostCurrent.activityBA,(_sres.trim()),(long) (4));
_hr.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_mes+"/"+_dia+"/"+_anio)));
_hr.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_mes+"/"+_dia+"/"+_anio)));
_hr.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_mes+"/"+_dia+"/"+_anio)));
 }else {
_hr.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_hr.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_hr.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
_num = BA.NumberToString(_hr.Show("",_c.GetString("encpredes").trim(),"Seleccionar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
// The answer is written only when Show returns -1; any other result leaves the row as it was.
if ((_num).equals(BA.NumberToString(-1))) { 
// Day and month are padded to two digits, so day 5 of month 3 becomes "05/03/" followed by the
// year. That is the form parsed above when the question is edited again, and fecha is padded the
// same way in this branch.
_trespuesta = anywheresoftware.b4a.keywords.Common.NumberFormat(_hr.getDayOfMonth(),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_hr.getMonth(),(int) (2),(int) (0))+"/"+BA.NumberToString(_hr.getYear());
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+anywheresoftware.b4a.keywords.Common.NumberFormat(_dateui.getDayOfMonth(),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_dateui.getMonth(),(int) (2),(int) (0))+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = '"+_trespuesta+"' WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"");
_loadpreguntas();
 };
 break; }
case 1: {
// time answer
_dateui.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// 24-hour mode, so the hour read back from the dialog runs from 0 to 23.
_tm.setIs24Hours(anywheresoftware.b4a.keywords.Common.True);
if ((_sres.trim()).equals("") == false) { 
// The stored answer has the HH:mm form, so "14:30" gives hour 14 from its first two characters and
// minute 30 from its last two. With no answer, hour and minute are cut from the current time
// instead.
_tm.SetTime((int) (Double.parseDouble(general._leftchars(mostCurrent.activityBA,_sres,(long) (2)))),(int) (Double.parseDouble(general._rightchars(mostCurrent.activityBA,_sres,(long) (2)))),anywheresoftware.b4a.keywords.Common.True);
 }else {
_tm.SetTime((int) (Double.parseDouble(general._leftchars(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(long) (2)))),(int) (Double.parseDouble(general._mid(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (4),(int) (2)))),anywheresoftware.b4a.keywords.Common.True);
 };
_num = BA.NumberToString(_tm.Show(_c.GetString("encpredes").trim(),"","Seleccionar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
if ((_num).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
// Hour and minute are written with two digits each, joined by a colon (HH:mm).
_trespuesta = anywheresoftware.b4a.keywords.Common.NumberFormat(_tm.getHour(),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_tm.getMinute(),(int) (2),(int) (0));
// In this branch and the ones below, fecha has unpadded day and month, so day 5 of month 3 is
// stored as "5/3/" plus the year.
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = '"+_trespuesta+"' WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"");
_loadpreguntas();
 };
 break; }
case 2: {
// yes / no answer
_dateui.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// With no answer the SI/NO list opens with nothing selected (-1). Otherwise "SI" preselects index
// 0 and "NO" index 1, and any other stored text also leaves -1.
if ((_sres.trim()).equals("")) { 
_opciones.Initialize();
_opciones.Add((Object)("SI"));
_opciones.Add((Object)("NO"));
_resp = BA.NumberToString(anywheresoftware.b4a.keywords.Common.InputList(_opciones,BA.ObjectToCharSequence("Seleccionar Respuesta"),(int) (-1),mostCurrent.activityBA));
// InputList returns the chosen index, or the CANCEL response when dismissed. The index is turned
// back into its text before it is written, so choosing the second entry stores "NO".
if ((_resp).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) == false) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = '"+BA.ObjectToString(_opciones.Get((int) (Double.parseDouble(_resp))))+"' WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"");
_loadpreguntas();
 };
 }else {
_opciones.Initialize();
_opciones.Add((Object)("SI"));
_opciones.Add((Object)("NO"));
_selactual = (int) (-1);
if ((_sres.trim()).equals("SI")) { 
_selactual = (int) (0);};
if ((_sres.trim()).equals("NO")) { 
_selactual = (int) (1);};
_resp = BA.NumberToString(anywheresoftware.b4a.keywords.Common.InputList(_opciones,BA.ObjectToCharSequence("Seleccionar Respuesta"),_selactual,mostCurrent.activityBA));
if ((_resp).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) == false) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = '"+BA.ObjectToString(_opciones.Get((int) (Double.parseDouble(_resp))))+"' WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"");
_loadpreguntas();
 };
 };
 break; }
case 3: {
// free text answer
_dateui.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if ((_sres.trim()).equals("") == false) { 
// The previous answer is shown only as a hint, not as editable text. Confirming an empty box
// therefore stores an empty answer, and the question shows as unanswered again.
_inputdialog.setHint(_sres);
 }else {
_inputdialog.setHint("");
 };
_inputdialog.setInputType((int) (1));
_result = _inputdialog.Show(_c.GetString("encpredes").trim(),"","Seleccionar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The typed text goes in as a bound parameter, so quotes in it are stored exactly as typed.
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = ? WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_inputdialog.getInput()}));
_loadpreguntas();
 };
 break; }
case 4: {
// single choice among stored options
_dateui.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// _lista_elegida holds the preselected index as text. It is "-1" when the stored answer matches no
// option, and otherwise the index of the last option whose trimmed text equals it: with options A,
// B, C and answer "B" it becomes "1".
if ((_sres.trim()).equals("") == false) { 
_lista_elegida = BA.NumberToString(-1);
_l_opc.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntasopciones WHERE encid = "+BA.NumberToString(_l_encid)+" And encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"")));
if (_l_opc.getRowCount()>0) { 
_opciones.Initialize();
{
final int step266 = 1;
final int limit266 = (int) (_l_opc.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit266 ;_i = _i + step266 ) {
_l_opc.setPosition(_i);
_opciones.Add((Object)(_l_opc.GetString("encpreopcdes")));
if ((_l_opc.GetString("encpreopcdes")).trim().equals(_sres.trim())) { 
_lista_elegida = BA.NumberToString(_i);
 };
 }
};
// On confirm, the chosen index picks the option text to store. On cancel, a message asks for a
// choice and nothing is written.
_resp = BA.NumberToString(anywheresoftware.b4a.keywords.Common.InputList(_opciones,BA.ObjectToCharSequence("Seleccionar Respuesta"),(int) (Double.parseDouble(_lista_elegida)),mostCurrent.activityBA));
if ((_resp).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) == false) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = ? WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {BA.ObjectToString(_opciones.Get((int) (Double.parseDouble(_resp))))}));
_l_opc.Close();
_loadpreguntas();
 }else {
_l_opc.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una respuesta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
// A question with no options only closes the cursor, and no dialog opens.
_l_opc.Close();
 };
 }else {
// Without a stored answer, the same option list opens with nothing preselected.
_l_opc.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntasopciones WHERE encid = "+BA.NumberToString(_l_encid)+" And encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"")));
if (_l_opc.getRowCount()>0) { 
_opciones.Initialize();
{
final int step288 = 1;
final int limit288 = (int) (_l_opc.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit288 ;_i = _i + step288 ) {
_l_opc.setPosition(_i);
_opciones.Add((Object)(_l_opc.GetString("encpreopcdes")));
 }
};
_resp = BA.NumberToString(anywheresoftware.b4a.keywords.Common.InputList(_opciones,BA.ObjectToCharSequence("Seleccionar Respuesta"),(int) (-1),mostCurrent.activityBA));
if ((_resp).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) == false) { 
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = ? WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {BA.ObjectToString(_opciones.Get((int) (Double.parseDouble(_resp))))}));
_l_opc.Close();
_loadpreguntas();
 }else {
_l_opc.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe selecionar una respuesta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
_l_opc.Close();
 };
 };
 break; }
case 5: {
// multiple choice, stored as a comma separated list
_dateui.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if ((_sres.trim()).equals("") == false) { 
// Options are read in encpreopcord order into a map from option text to whether it is ticked. An
// option is ticked when its text appears anywhere in the stored answer.
_l_opc.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntasopciones WHERE encid = "+BA.NumberToString(_l_encid)+" And encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+" ORDER BY encpreopcord")));
if (_l_opc.getRowCount()>0) { 
_opcionesmultipleselected.Initialize();
{
final int step309 = 1;
final int limit309 = (int) (_l_opc.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit309 ;_i = _i + step309 ) {
_l_opc.setPosition(_i);
if (_sres.contains(_l_opc.GetString("encpreopcdes"))) { 
_opcionesmultipleselected.Put((Object)(_l_opc.GetString("encpreopcdes")),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
_opcionesmultipleselected.Put((Object)(_l_opc.GetString("encpreopcdes")),(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
 }
};
// InputMap lets the user tick entries and writes the ticks back into the same map. The answer is
// rebuilt from that map afterwards and saved, since this branch has no cancel check.
anywheresoftware.b4a.keywords.Common.InputMap(_opcionesmultipleselected,BA.ObjectToCharSequence("Seleccionar Respuesta"),mostCurrent.activityBA);
_res = "";
{
// Ticked option texts are joined, each followed by a comma, and the last comma is then cut:
// ticking A and C gives "A,C," and then "A,C". When nothing is ticked, an empty answer is saved.
final int step315 = 1;
final int limit315 = (int) (_opcionesmultipleselected.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit315 ;_i = _i + step315 ) {
if ((_opcionesmultipleselected.GetValueAt(_i)).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_res = _res+BA.ObjectToString(_opcionesmultipleselected.GetKeyAt(_i))+",";
 };
 }
};
if ((_res.trim()).equals("") == false) { 
_res = general._leftchars(mostCurrent.activityBA,_res.trim(),(long) (_res.trim().length()-1));
 };
_l_opc.Close();
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = ? WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_res}));
_loadpreguntas();
 }else {
_l_opc.Close();
 };
 }else {
_l_opc.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntasopciones WHERE encid = "+BA.NumberToString(_l_encid)+" And encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+" ORDER BY encpreopcord")));
if (_l_opc.getRowCount()>0) { 
_opcionesmultipleselected.Initialize();
{
final int step341 = 1;
final int limit341 = (int) (_l_opc.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit341 ;_i = _i + step341 ) {
_l_opc.setPosition(_i);
_opcionesmultipleselected.Put((Object)(_l_opc.GetString("encpreopcdes")),(Object)(anywheresoftware.b4a.keywords.Common.False));
 }
};
// Without a stored answer, every option starts unticked; the rest of the steps match the branch
// above.
anywheresoftware.b4a.keywords.Common.InputMap(_opcionesmultipleselected,BA.ObjectToCharSequence("Seleccionar Respuesta"),mostCurrent.activityBA);
_res = "";
{
final int step347 = 1;
final int limit347 = (int) (_opcionesmultipleselected.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit347 ;_i = _i + step347 ) {
if ((_opcionesmultipleselected.GetValueAt(_i)).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_res = _res+BA.ObjectToString(_opcionesmultipleselected.GetKeyAt(_i))+",";
 };
 }
};
_res = general._leftchars(mostCurrent.activityBA,_res.trim(),(long) (_res.trim().length()-1));
_l_opc.Close();
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = ? WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_res}));
_loadpreguntas();
 }else {
_l_opc.Close();
 };
 };
 break; }
case 6: {
// percentage answer, five digits
_dateui.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The number dialog takes up to five digits, with no decimals and no sign. The stored answer,
// parsed as a number, is its start value, or 0 when there is none.
_numdialog.setDigits((int) (5));
_numdialog.setDecimal((int) (0));
if ((_sres.trim()).equals("") == false) { 
_numdialog.setNumber((int) (Double.parseDouble(_sres)));
 }else {
_numdialog.setNumber((int) (0));
 };
_numdialog.setShowSign(anywheresoftware.b4a.keywords.Common.False);
_numdialog.Show(_c.GetString("encpredes").trim(),"Aceptar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_numdialog.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Accepted values run from 0 to 100. Entering 150 shows "Porcentaje incorrecto." and returns
// without saving; the question cursor is closed here because the close at the end is skipped.
// Cancelling saves nothing.
if (_numdialog.getNumber()<0 || _numdialog.getNumber()>100) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Porcentaje incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_c.Close();
if (true) return "";
 }else {
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = '"+BA.NumberToString(_numdialog.getNumber())+"' WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"");
_loadpreguntas();
 };
 };
 break; }
case 7: {
// percentage answer, three digits
_dateui.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The dialog caps entries at 999, and the same 0 to 100 check below rejects anything above 100.
_numdialog.setDigits((int) (3));
_numdialog.setDecimal((int) (0));
if ((_sres.trim()).equals("") == false) { 
_numdialog.setNumber((int) (Double.parseDouble(_sres)));
 }else {
_numdialog.setNumber((int) (0));
 };
_numdialog.setShowSign(anywheresoftware.b4a.keywords.Common.False);
_numdialog.Show(_c.GetString("encpredes").trim(),"Aceptar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_numdialog.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_numdialog.getNumber()<0 || _numdialog.getNumber()>100) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Porcentaje incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_c.Close();
if (true) return "";
 }else {
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = '"+BA.NumberToString(_numdialog.getNumber())+"' WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))+"");
_loadpreguntas();
 };
 };
 break; }
case 8: {
// location answer, only on devices with a SIM operator
if ((Phone.GetSimOperator()).trim().equals("") == false) { 
// The list is refreshed when this activity resumes after geoencuestas closes.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("geoencuestas"));
 };
 break; }
case 9: {
// photo answer
mostCurrent._main._g_encuestafoto = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("tomarfotoencuestas"));
 break; }
case 10: {
// barcode answer, stored in myzx_result
_l_indice = (int) (BA.ObjectToNumber(mostCurrent._ltvresultado.GetItem(_position)));
// "myzx" is the event prefix, so the scan result raises myzx_result.
mostCurrent._zxinglib.BeginScan(mostCurrent.activityBA,"myzx");
 break; }
}
;
 };
// Every path that reaches this point closes the question cursor here.
_c.Close();
 };
return "";
}
/**
 * Writes the trimmed scanned text as the answer for the question saved in _l_indice, with today's
 * date and the current time, then reloads the list. An empty or blank result writes nothing, and
 * the format argument is not used.
 */
public static String  _myzx_result(String _format,String _result) throws Exception{
InputDialog.DateDialog _dateui = new InputDialog.DateDialog();
if ((_result.trim()).equals("") == false) { 
_dateui.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dateui.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE encuestasrespuestas SET hora = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"', fecha = '"+BA.NumberToString(_dateui.getDayOfMonth())+"/"+BA.NumberToString(_dateui.getMonth())+"/"+BA.NumberToString(_dateui.getYear())+"', respuesta = ? WHERE encuestaid = "+BA.NumberToString(mostCurrent._main._g_encuestaseleccionada)+" AND encpreid = "+BA.NumberToString(_l_indice)+"",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_result.trim()}));
_loadpreguntas();
 };
return "";
}
/**
 * Nothing is set up at process level; this module's state lives in the static fields that _globals
 * resets.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
