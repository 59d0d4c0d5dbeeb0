/*
 * An Android screen for creating or editing one stored order: a header plus item rows kept in a
 * local SQLite database reached through the main module. The Activity lifecycle methods hand
 * control to the BA runtime, which raises named events such as activity_create, activity_pause and
 * activity_keypress that the static handlers below receive. In new mode the header fields are
 * filled from main's g_ values. In edit mode _cargardetallesorden copies the saved rows into
 * ocargasdetalletmp, and _btnconfirmar_click writes that temporary table back to ocargasdetalle.
 * The static fields mostCurrent, processBA and _l_ordenanulada are shared by all handlers, so the
 * order of lifecycle calls matters.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static event handlers take no instance, so they reach views, modules and the activity
 * runtime only through mostCurrent. For that reason they must run while an instance is current.
 */
public class ordenes1andina extends Activity implements B4AActivity{
	/**
	 * Points to the instance in the foreground. onCreate and onResume set it and onPause clears it
	 * to null. Queued runnables compare against it so that work meant for a replaced or paused
	 * instance is dropped.
	 */
	public static ordenes1andina mostCurrent;
	/**
	 * Reset to false in each onCreate. WaitForLayout sets it to true once the layout has a
	 * measured width, so the one-time setup in afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event in this process, which receives it as its
	 * firstTime argument. It then turns false and is never set back to true here.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * The runtime shared by the whole process. It is built only when still null, so later
	 * instances of this screen reuse its loaded subs and device scale.
	 */
	public static BA processBA;
	/**
	 * Runtime bound to this instance's layout. It stays null from onCreate until afterFirstLayout,
	 * and onResume relies on that null to skip raising a second resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing. If a new instance is created while the old
     * one is still alive, onCreate finishes the old one. onDestroy clears this field.
     */
    public static WeakReference<Activity> previousOne;

	public static Class<?> getObject() {
		return ordenes1andina.class;
	}
	/**
	 * Cached on first key press as null, then true or false, so subExists is asked once per
	 * instance rather than on every key.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // On the first creation in the process the runtime is built, its subs are loaded from this
        // class, and the screen density is recorded for layout scaling.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ordenes1andina");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The reference is weak and may already be cleared. The p != this test keeps a
			// recreated instance from finishing itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ordenes1andina).");
				p.finish();
			}
		}
        // Keeps the runtime marked as paused until afterFirstLayout raises the resume, so events
        // raised in between see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the previous instance's activity runtime. A fresh one is attached only once the
		// new layout is measured.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Only when startFromActivity returns true is the layout poll posted here, with a 5 ms
		// delay. Otherwise this method schedules nothing itself and passes wl to the helper.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout parameters
	 * to the measured width and height and runs afterFirstLayout a single time. It stops silently
	 * if setup already happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured size into fixed layout parameters, so the view keeps that size
			// when the layout is loaded and scaled in activity_create.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: the activity runtime and wrapper are built first, then shell events, then
	 * process and module globals, and only then are activity_create and activity_resume raised.
	 * The view wrappers that activity_create uses are created by the globals step.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ordenes1andina");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance's layout will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the instance is registered with the runtime through the SHELL event (first
        // time only) and the CREATE event, and the wrapper is then rebuilt for shell use.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.ordenes1andina", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Runs main's process-global setup first, then raises the globals event, which fills this
        // screen's wrappers and resets _l_ordenanulada to 0.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ordenes1andina) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// activity_create can hand control back to the message loop through DoEvents or dialogs,
		// so another instance may have become current meanwhile. In that case the resume below is
		// skipped.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ordenes1andina) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on SDK 11 or later. Any failure
        // is printed and otherwise ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates the list lazily on the first item. Items are only stored here and become real menu
	 * entries in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The action bar home button is enabled only if an activity_actionbarhomeclick sub exists. The
	 * oncreateoptionsmenu hook can take over the whole menu by returning true. With no stored
	 * items it returns false, and otherwise it adds one entry per item in insertion order.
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
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the item's event name, lower-cased with BA.cul, with "_click"
			// appended. For example, an eventName of mnuSave raises mnusave_click, and the item
			// title is passed as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // A home click is raised as activity_actionbarhomeclick and consumed. Any other item falls
        // through to the framework.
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
     * The focus event is raised only when a matching sub exists, which avoids dispatching to a
     * missing handler.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * The onkeydown hook gets the first chance to consume the key. Back on SDK 18 or later is
     * consumed at once and its event is posted to run later. Any other key runs its event
     * synchronously, and the key reaches the framework only when that event returns false.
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity. Any other false result returns false. Because _activity_keypress
		 * here returns true for Back, Back is consumed and the screen is left only through
		 * _btnvolver_click.
		 */
		public boolean runDirectly(int keyCode) {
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

	
/**
 * Same pattern as onKeyDown without the Back special case. activity_keyup returning null or true
 * consumes the key, and false passes it to the framework.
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
		// Replaces the stored intent, so later getIntent calls see the newest one before the hook
		// runs.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    /**
     * Returns early if the layout was never finished (_activity null) or another instance is
     * current. Otherwise it dismisses open message boxes, raises activity_pause with isFinishing
     * as userClosed, marks the runtime paused and clears mostCurrent. When the activity is not
     * finishing, it stores the instance in previousOne.
     */
    @Override 
	 public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ordenes1andina) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * On the first start activityBA is still null, so resume is raised later by afterFirstLayout
     * rather than here, which prevents a double activity_resume. On later resumes a ResumeMessage
     * is posted.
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
      * Holds the instance weakly and raises activity_resume only if that instance is still
      * mostCurrent when the message runs. The check is repeated after logging.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            ordenes1andina mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ordenes1andina) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  // The runtime gets the full result first. The onactivityresult hook then receives only
		  // the request and result codes, not the data intent.
		  processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event synchronously with no arguments.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, carrying the permission name
        // and a granted flag. For example, grantResults {0, -1} for two permissions gives true and
        // then false.
        for (int i = 0;i < permissions.length;i++) {
            // 0 is PackageManager.PERMISSION_GRANTED
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls initializeProcessGlobals on the class named after the package plus ".main" by
     * reflection. Any failure is rethrown as an unchecked RuntimeException, which stops activity
     * setup.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Date dialog used only as a holder for the document date. Its day, month and year are set to
 * today for a new order and then joined into lbfecha.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dateddoc = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlorden = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfecha = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnumerooc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edobs = null;
/**
 * Set from the stored ocanu column when an order is loaded, and 0 for a new order. Any non-zero
 * value blocks confirming and makes the back button leave without questions.
 */
public static int _l_ordenanulada = 0;
/**
 * References to the app's other modules, read through mostCurrent. _main supplies the database
 * handles and g_ values, _general supplies _zeropad and _scale supplies screen size and scaling.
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
 * Shows a progress dialog while the screen is prepared. It sets orientation and scaling, branches
 * on g_nuevaorden between a blank new order and loading a stored one, then hides the dialog and
 * applies the colour from main's g_rojo, g_verde and g_azul. DoEvents lets the dialog draw before
 * the work starts.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Cargando..."));
anywheresoftware.b4a.keywords.Common.DoEvents();
new anywheresoftware.b4a.phone.Phone();
// small screens are locked to portrait
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("ordenes1",mostCurrent.activityBA);
// The scale factor is parsed from main's g_escala text. On screens of size 9 or more it is
// doubled: a g_escala of "1.5" gives 3.0, while a size 7 screen keeps 1.5 and may still rotate
// freely.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)*2));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
// Cleared before the branch, so a new order is never treated as annulled. The edit path sets it
// again from the stored row.
_l_ordenanulada = (int) (0);
// g_nuevaorden equal to 1 means a blank new order. The title depends on g_ordentipo, and any value
// other than "ORC" gets the inventory title.
if (mostCurrent._main._g_nuevaorden==1) { 
if ((mostCurrent._main._g_ordentipo).equals("ORC")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Nueva ORDEN DE CARGA"));
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Nuevo INVENTARIO"));
 };
// The number shown combines g_sucursal and g_orden, passed through _zeropad with widths 4 and 8
// and joined by a hyphen.
mostCurrent._lbnumerooc.setText(BA.ObjectToCharSequence("Nro. Orden: "+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._main._g_sucursal,(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._main._g_orden,(int) (8))));
mostCurrent._edobs.setText(BA.ObjectToCharSequence(""));
// The dialog is set to today, and lbfecha is built as day/month/year without zero padding. For
// example, day 5 and month 3 give "5/3/" followed by the year. Confirming stores this exact text
// as ocfec.
mostCurrent._dateddoc.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dateddoc.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._dateddoc.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence((BA.NumberToString(mostCurrent._dateddoc.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._dateddoc.getMonth())+"/"+BA.NumberToString(mostCurrent._dateddoc.getYear()))));
// The items screen opens automatically only when g_autocodigopaso is "0" and
// g_ventaspdaclectorprio is "SI". Both are compared as strings.
if ((mostCurrent._main._g_autocodigopaso).equals(BA.NumberToString(0))) { 
if ((mostCurrent._main._g_ventaspdaclectorprio).equals("SI")) { 
_btnitems_click();
 };
 };
 }else {
// Edit mode loads the header and fills ocargasdetalletmp from the stored rows before the screen is
// shown.
_cargardetallesorden();
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._pnlorden.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key is consumed
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
// Returning true here means HandleKeyDelayed treats Back as handled and never finishes the
// activity.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * No work on pause or resume. The temporary table and fields keep their contents across these
 * events.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Writes the order from ocargasdetalletmp. Nothing happens when the order is annulled or the
 * temporary table is empty, apart from a message. A new order inserts a header and its rows unless
 * that ocid already exists. An edit replaces the stored rows and updates the modification fields
 * of the header. Each successful path finishes the activity.
 */
public static String  _btnconfirmar_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
String _r = "";
String _msgbox = "";
int _r2 = 0;
int _r22 = 0;
String _mysql = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_l_ordenanulada==0) { 
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp"));
if (_c.getRowCount()<=0) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La orden no tiene items cargados."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_c.Close();
if (mostCurrent._main._g_nuevaorden==1) { 
_c2.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT ocid FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_orden)));
// the order was already saved
if (_c2.getRowCount()>0) { 
// Finishing without writing keeps a second confirm of the same new order from inserting its header
// and rows again.
_c2.Close();
mostCurrent._activity.Finish();
 }else {
_c2.Close();
// Records g_orden in numeros before the order transaction starts, so this update is not undone if
// the inserts below roll back.
mostCurrent._main._sqlnumeros.ExecNonQuery("UPDATE numeros SET orden = "+BA.NumberToString(mostCurrent._main._g_orden));
// Header and rows commit together. Any failure rolls back both and rethrows, so no toast is shown
// and the screen stays open.
mostCurrent._main._sqlmovimientos.ExecNonQuery("BEGIN TRANSACTION;");
try {
// ocid and ocnum both receive g_orden, and ocfec and ocfecalt both receive lbfecha's text. ocanu
// starts at 0 and the modification fields are left empty or 0. Single quotes in text are doubled,
// so "it's" is stored from the literal 'it''s'.
_r = ("INSERT INTO ocargas (ocid, octip, ocsuc, ocnum, ocfec, ocobs, disid, ochoralt, ocfecalt, usunomalt, usucodalt, ocanu, usunommod, usucodmod, ocfecmod, ochormod"+") VALUES (");
_r = (_r)+BA.NumberToString(mostCurrent._main._g_orden)+",";
_r = (_r)+"'"+mostCurrent._main._g_ordentipo+"',";
_r = (_r)+BA.NumberToString(mostCurrent._main._g_sucursal)+",";
_r = (_r)+BA.NumberToString(mostCurrent._main._g_orden)+",";
_r = (_r)+"'"+mostCurrent._lbfecha.getText()+"',";
_r = (_r)+"'"+mostCurrent._edobs.getText().trim().replace("'", "''")+"',";
_r = (_r)+BA.NumberToString(mostCurrent._main._g_device)+",";
_r = (_r)+"'"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"',";
_r = (_r)+"'"+mostCurrent._lbfecha.getText()+"',";
_r = (_r)+"'"+mostCurrent._main._g_usuarionombre.replace("'", "''")+"',";
_r = (_r)+BA.NumberToString(mostCurrent._main._g_usuario)+",";
_r = (_r)+0+",";
_r = (_r)+"''"+",";
_r = (_r)+0+",";
_r = (_r)+"''"+",";
_r = (_r)+"''"+")";
mostCurrent._main._sqlmovimientos.ExecNonQuery(_r);
_msgbox = _r+anywheresoftware.b4a.keywords.Common.CRLF;
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp"));
if (_c.getRowCount()>0) { 
{
final int step6 = 1;
// Visits cursor positions 0 to rowCount-1 in steps of 1. With 3 temporary rows, positions 0, 1 and
// 2 are copied.
final int limit6 = (int) (_c.getRowCount()-1);
_r2 = (int) (0) ;
for (;_r2 <= limit6 ;_r2 = _r2 + step6 ) {
_c.setPosition(_r2);
// Only the order id is placed in the SQL text. Type, product fields, quantity and the movement
// dates and times are bound as parameters, with octip taken from g_ordentipo rather than from the
// temporary row.
_r = ("INSERT INTO ocargasdetalle (octip, ocid, proid, procod, prodes, ocdetcan, ocmovfecalt, ocmovhoralt, ocmovfecmod, ocmovhormod) VALUES (?,"+BA.NumberToString(mostCurrent._main._g_orden)+",?,?,?,?,?,?,?,?)");
mostCurrent._main._sqlmovimientos.ExecNonQuery2(_r,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._g_ordentipo),(Object)(_c.GetString("proid")),(Object)(_c.GetString("procod")),(Object)(_c.GetString("prodes")),(Object)(_c.GetDouble("ocdetcan")),(Object)(_c.GetString("ocmovfecalt")),(Object)(_c.GetString("ocmovhoralt")),(Object)(_c.GetString("ocmovfecmod")),(Object)(_c.GetString("ocmovhormod"))}));
_msgbox = _msgbox+_r+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
 };
_c.Close();
mostCurrent._main._sqlmovimientos.ExecNonQuery("COMMIT;");
} catch (Exception e) {
mostCurrent._main._sqlmovimientos.ExecNonQuery("ROLLBACK;");
throw e;
}
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Orden confirmada..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 };
 }else {
// In edit mode the stored rows for g_ocid are deleted and rewritten from the temporary table
// inside one transaction, and the header gets the new observation, time and user.
mostCurrent._main._sqlmovimientos.ExecNonQuery("BEGIN TRANSACTION;");
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM ocargasdetalle WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid));
_mysql = "UPDATE ocargas SET ";
_mysql = _mysql+"ocobs = '"+mostCurrent._edobs.getText().trim().replace("'", "''")+"',";
_mysql = _mysql+"ochormod = "+"'"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"',";
// In edit mode lbfecha holds the ocfec text loaded by _cargardetallesorden, so that is the value
// ocfecmod receives.
_mysql = _mysql+"ocfecmod = "+"'"+mostCurrent._lbfecha.getText()+"',";
_mysql = _mysql+"usunommod = "+"'"+mostCurrent._main._g_usuarionombre.replace("'", "''")+"',";
_mysql = _mysql+"usucodmod = "+BA.NumberToString(mostCurrent._main._g_usuario);
_mysql = _mysql+" "+"WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid);
mostCurrent._main._sqlmovimientos.ExecNonQuery(_mysql);
_msgbox = _mysql+anywheresoftware.b4a.keywords.Common.CRLF;
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp"));
if (_c.getRowCount()>0) { 
{
final int step27 = 1;
final int limit27 = (int) (_c.getRowCount()-1);
_r22 = (int) (0) ;
for (;_r22 <= limit27 ;_r22 = _r22 + step27 ) {
_c.setPosition(_r22);
// Rows are written under g_ocid, not under the running index that the temporary table's ocid
// column holds.
_r = ("INSERT INTO ocargasdetalle (octip, ocid, proid, procod, prodes, ocdetcan, ocmovfecalt, ocmovhoralt, ocmovfecmod, ocmovhormod) VALUES (?,"+BA.NumberToString(mostCurrent._main._g_ocid)+",?,?,?,?,?,?,?,?)");
mostCurrent._main._sqlmovimientos.ExecNonQuery2(_r,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._g_ordentipo),(Object)(_c.GetString("proid")),(Object)(_c.GetString("procod")),(Object)(_c.GetString("prodes")),(Object)(_c.GetDouble("ocdetcan")),(Object)(_c.GetString("ocmovfecalt")),(Object)(_c.GetString("ocmovhoralt")),(Object)(_c.GetString("ocmovfecmod")),(Object)(_c.GetString("ocmovhormod"))}));
_msgbox = _msgbox+_r+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
 };
_c.Close();
mostCurrent._main._sqlmovimientos.ExecNonQuery("COMMIT;");
// The message box is shown before Finish, so the user sees the confirmation first.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Orden modificada."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
 }else {
// An annulled order is never written. The user is told why and the screen stays open.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La orden no puede ser modificada porque se encuentra anulada."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Opens the ordenes2andina screen by its name, and this screen stays underneath it.
 */
public static String  _btnitems_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ordenes2andina"));
return "";
}
/**
 * An annulled order leaves immediately. Otherwise the temporary table decides which question is
 * asked: with rows, a new order asks whether to cancel it, and an edit asks whether to drop the
 * changes. With no rows, it only asks whether to exit. The screen finishes only on the positive
 * answer.
 */
public static String  _btnvolver_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _answer = 0;
if (_l_ordenanulada==0) { 
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp"));
if (_c.getRowCount()>0) { 
if (mostCurrent._main._g_nuevaorden==1) { 
_answer = 0;
// The Si button maps to DialogResponse.POSITIVE, which is the only answer that leaves the screen.
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("La orden tiene items cargados. Desea anular la orden."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Orden cancelada..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
_c.Close();
 };
 }else {
_answer = 0;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Si la orden tiene cambios se cancelarán. Desea cancelar las modificaciones."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Modificaciones canceladas..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
_c.Close();
 };
 };
 }else {
_c.Close();
_answer = 0;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea salir de la orden."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
 };
 };
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Rebuilds the editing state for the order g_ocid. It clears the temporary table, loads the header
 * into the title, g_ordentipo, observation, number, date and annulled flag, and copies each stored
 * row into ocargasdetalletmp. If no header matches, the table stays empty and the fields keep
 * their previous values.
 */
public static String  _cargardetallesorden() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
int _r2 = 0;
String _r3 = "";
_l_ordenanulada = (int) (0);
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Clearing first keeps rows left from an earlier order from mixing with this one.
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM ocargasdetalletmp");
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._main._g_ordentipo = _c.GetString("octip").trim();
if ((_c.GetString("octip").trim()).equals("ORC")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Modificación OC"));
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Modificación INV"));
 };
// ocanu is read as an int. Any non-zero value later blocks _btnconfirmar_click.
_l_ordenanulada = _c.GetInt("ocanu");
mostCurrent._edobs.setText(BA.ObjectToCharSequence(_c.GetString("ocobs").trim()));
mostCurrent._lbnumerooc.setText(BA.ObjectToCharSequence("Nro. Orden: "+mostCurrent._general._zeropad(mostCurrent.activityBA,_c.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_c.GetInt("ocnum"),(int) (8))));
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(_c.GetString("ocfec")));
// g_indice restarts at 0 and ends equal to the number of copied rows, so other screens can
// continue numbering from there. For example, 3 stored rows leave g_indice at 3.
mostCurrent._main._g_indice = (int) (0);
// copy the saved items into the temporary table for editing
_c2.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalle WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (_c2.getRowCount()>0) { 
// The copy runs in one transaction, which is opened only when there are rows to copy.
mostCurrent._main._sqlmovimientos.ExecNonQuery("BEGIN TRANSACTION;");
_r2 = 0;
{
final int step10 = 1;
final int limit10 = (int) (_c2.getRowCount()-1);
_r2 = (int) (0) ;
for (;_r2 <= limit10 ;_r2 = _r2 + step10 ) {
_c2.setPosition(_r2);
mostCurrent._main._g_indice = (int) (mostCurrent._main._g_indice+1);
_r3 = "INSERT INTO ocargasdetalletmp (ocid, proid, procod, prodes, ocdetcan, ocmovfecalt, ocmovhoralt, ocmovfecmod, ocmovhormod) VALUES (";
// The temporary table's ocid column receives the running index 1, 2, 3 and so on, not the order
// id.
_r3 = _r3+BA.NumberToString(mostCurrent._main._g_indice)+",";
_r3 = _r3+"?,?,?,?,?,?,?,?)";
mostCurrent._main._sqlmovimientos.ExecNonQuery2(_r3,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_c2.GetString("proid")),(Object)(_c2.GetString("procod")),(Object)(_c2.GetString("prodes")),(Object)(_c2.GetDouble("ocdetcan")),(Object)(_c2.GetString("ocmovfecalt")),(Object)(_c2.GetString("ocmovhoralt")),(Object)(_c2.GetString("ocmovfecmod")),(Object)(_c2.GetString("ocmovhormod"))}));
 }
};
mostCurrent._main._sqlmovimientos.ExecNonQuery("COMMIT;");
 };
_c2.Close();
 };
_c.Close();
return "";
}
/**
 * Creates fresh, empty wrappers for this instance's views and dialog, then resets the annulled
 * flag. It runs on every creation, before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._dateddoc = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._pnlorden = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbfecha = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbnumerooc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edobs = new anywheresoftware.b4a.objects.EditTextWrapper();
_l_ordenanulada = 0;
return "";
}
/**
 * Has no process-wide state to set up for this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
