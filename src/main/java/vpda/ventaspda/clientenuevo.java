/*
 * Runs an Android screen that enters a new client or edits one already stored in the
 * clientesnuevos table, and connects the activity lifecycle to BA event subs. onCreate builds or
 * reuses the process BA and sets a BALayout as content. WaitForLayout then polls until the layout
 * has a width, and afterFirstLayout builds the activity BA, runs the globals and raises
 * activity_create and activity_resume. _activity_create picks new or edit mode from _main._g_cliid
 * and fills the spinners and text fields. _btnactualizar_click checks the fields in screen order,
 * resolves the channel ids from canalessubcanales, inserts or updates the row and finishes. The
 * static mostCurrent points at the live instance, so the static subs reach views through it, and
 * callbacks drop work meant for an instance that was replaced or paused.
 */
package vpda.ventaspda;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The static subs below act on whichever instance mostCurrent refers to, so two instances are
 * never driven by them at the same moment, and every lifecycle step keeps mostCurrent pointing at
 * the one in front.
 */
public class clientenuevo extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while the screen is
	 * paused. WaitForLayout and ResumeMessage check it and stop early when it is null or points
	 * elsewhere.
	 */
	public static clientenuevo mostCurrent;
	/**
	 * Reset to false in each onCreate so the new instance waits for its own layout. Set by
	 * WaitForLayout just before it calls afterFirstLayout, so a second pending poll does nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It is passed to that
	 * sub as its firsttime argument, and in shell mode it also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances. Events, hooks
	 * and the paused flag all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this instance's layout, built in afterFirstLayout. It stays null
	 * until then, which onResume uses to tell a finished setup from one still running.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu. It stays
     * null when no item was ever added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weakly held instance that paused without finishing, so the next onCreate can finish it.
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and loads its subs. Later
		// creations reuse it and instead finish the stale paused instance, if it is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.clientenuevo");
            processBA.loadHtSubs(this.getClass());
            // The screen density becomes the scale BALayout uses when it converts layout units.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps the instance being created from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (clientenuevo).");
				p.finish();
			}
		}
        // The screen is marked paused until afterFirstLayout raises activity_resume, so the setup
        // time counts as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the shared weak link to the old activity BA. afterFirstLayout stores a fresh one
		// for this instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared here so the WaitForLayout posted below does its work for this new instance and
		// not for an old one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to startFromActivity, and the 5 ms post happens only when that call returns
        // true. When it returns false, wl is not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then writes the measured size
	 * into the layout params and calls afterFirstLayout on the current instance, once per layout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A poll that runs after setup has already completed returns at once, so
			// afterFirstLayout is not run twice.
			if (afterFirstLayout)
				return;
			// mostCurrent is null after onPause, so a poll that fires while the screen is paused
			// stops without posting itself again.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet. The poll posts itself again
			// instead of building views at zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured height and width are copied into the layout params before any view of
			// this screen is created.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity BA and ActivityWrapper and runs the process globals and then the
	 * activity globals. After that it raises activity_create and, if this is still the current
	 * instance, activity_resume, and refreshes the options menu.
	 */
	private void afterFirstLayout() {
        // An instance that was replaced while its layout was pending does nothing here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.clientenuevo");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter starts again from 0 before this screen's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only on the first creation, CREATE always, and the
        // activity wrapper is then set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.clientenuevo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from the main class by reflection and run before this screen's
        // globals. Those globals create the view wrappers that activity_create fills in.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (clientenuevo) Create, isFirst = " + isFirst + " **");
        // isFirst is read here before it is cleared, so only the first creation in the process
        // passes true to activity_create.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If onPause ran while activity_create was running, mostCurrent is no longer this
		// instance, and the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (clientenuevo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On SDK 11 and above, invalidateOptionsMenu is called by reflection so the menu is
        // rebuilt from the items added during create. Any failure is printed and otherwise
        // ignored.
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
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
        // A hook that returns true skips the item loop, and the menu is still reported as created.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        
		// Returning false when no items were added means no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items with addToBar are asked, through reflection, to appear in the
                    // action bar, and only on SDK 11 and above.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The event name is lowercased with BA.cul once, here. The listener adds _click to it
            // when the item is tapped.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A fixed framework item id is routed to activity_actionbarhomeclick and reported handled.
    // Every other item goes to the default handling.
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
 /**
  * Forwards the start to the onstart hook after the framework call.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 /**
  * Forwards the stop to the onstop hook after the framework call.
  */
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged with the new focus state, but only when that sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item. It raises eventName plus _click from the UI thread with the item
	 * title as sender, and always reports the click handled.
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
		return clientenuevo.class;
	}
    /**
     * Caches the subExists lookup. null means the lookup has not run yet; after that it holds
     * whether activity_keypress exists.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same lazy cache as above, but for activity_keyup.
     */
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above the back key is handled by a posted runnable, and onKeyDown
			// reports it consumed at once without waiting for the sub's answer.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// All other keys are handled inline. If the sub does not consume the key, the
				// framework handles it.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and reads its Boolean result. null or true consumes the key; false
	 * on the back key finishes the screen; false on any other key leaves it unconsumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// For example, _activity_keypress below returns true for the back key. So back is
			// consumed and the screen stays open, and the user leaves it through the two buttons
			// instead.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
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
		// Any open message box is closed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (clientenuevo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage runs. It also leaves
        // the static subs with no current instance until onResume.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, this instance is no longer a target for a later onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first creation activityBA is still null, and afterFirstLayout raises the
        // resume itself, so it is not sent twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep a destroyed activity alive. It
     * raises activity_resume only if that activity is still the current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			clientenuevo mc = mostCurrent;
			// A pause between posting and running clears or changes mostCurrent, and the resume is
			// then dropped.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (clientenuevo) Resume **");
		    // mostCurrent is checked again after the paused flag is cleared and the log line is
		    // written, just before the event is raised.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first. The hook then gets only the request and result
		// codes, not the returned data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which replaces the view wrappers with new empty ones. It runs on
	 * every afterFirstLayout, so each instance gets fresh wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission, with its name and a flag that is true
     * when its grant result is 0. Both arrays are read at the same index, so grantResults needs at
     * least as many entries as permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up the main class from the package name and calls its initializeProcessGlobals by
     * reflection. Any failure is rethrown as a RuntimeException, which stops this screen's setup.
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
 * These view wrappers are created empty in _globals and then used by the subs below to read and
 * fill the form.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnvolver = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnactualizar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcliente = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edrazonsocial = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edcalle = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spcanal = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spsubcanal = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spiva = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edcuit = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edcpostal = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edlocalidad = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtelefono = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spprovincia = null;
/**
 * References to the app's other modules. Of these, only _main, _general and _scale are used by the
 * code shown here.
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
 * Sets the orientation and scale from the screen size and loads the clientenuevo layout. It then
 * fills the form in new mode when _main._g_cliid is empty or in edit mode otherwise, and finally
 * colors the screen and the panel.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
new anywheresoftware.b4a.phone.Phone();
// Screens that _getscreensize reports as under 6 get orientation value 1, and all others get -1.
// Both values go straight to SetScreenOrientation.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("clientenuevo",mostCurrent.activityBA);
// For example, with _g_escala "1.2", a size of 10 gives scale 2.4 and a size of 7 gives 1.2. A
// _g_escala that is not a number makes parseDouble throw.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)*2));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
 };
// An empty client id means a new client. Each spinner gets its placeholder first and selected, and
// every text field is blanked.
if ((mostCurrent._main._g_cliid).equals("")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Nuevo Cliente"));
_loadiva("");
// The canals are loaded before the subcanals, because _loadsubcanales reads the selected canal to
// filter its rows.
_loadcanales((int) (0));
_loadsubcanales((int) (0));
_loadprovincias("");
// The fields are cleared in code rather than left as the layout set them, so a new client always
// starts from empty text.
mostCurrent._edrazonsocial.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcalle.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcuit.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcpostal.setText(BA.ObjectToCharSequence(""));
mostCurrent._edlocalidad.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtelefono.setText(BA.ObjectToCharSequence(""));
mostCurrent._edrazonsocial.SelectAll();
mostCurrent._edrazonsocial.RequestFocus();
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Modificar Cliente"));
// Edit mode reads the stored row by cliid and uses only the first match. With no match, the fields
// and spinners are left as the layout loaded them.
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM clientesnuevos WHERE cliid = ?",new String[]{mostCurrent._main._g_cliid}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
// Stored text is trimmed before it is shown, so padded values appear without their spaces.
mostCurrent._edrazonsocial.setText(BA.ObjectToCharSequence(_c.GetString("cliraz").trim()));
mostCurrent._edcalle.setText(BA.ObjectToCharSequence(_c.GetString("clidir").trim()));
mostCurrent._edcuit.setText(BA.ObjectToCharSequence(_c.GetString("clicuit").trim()));
mostCurrent._edcpostal.setText(BA.ObjectToCharSequence(_c.GetString("loccp").trim()));
mostCurrent._edlocalidad.setText(BA.ObjectToCharSequence(_c.GetString("locdes").trim()));
mostCurrent._edtelefono.setText(BA.ObjectToCharSequence(_c.GetString("clitel").trim()));
// The canal is loaded with the stored canid first, so the subcanal query right after it filters by
// that same canal.
_loadcanales(_c.GetInt("canid"));
_loadsubcanales(_c.GetInt("subcanid"));
_loadiva(_c.GetString("ivades"));
_loadprovincias(_c.GetString("prvdes"));
mostCurrent._edrazonsocial.RequestFocus();
 };
// The cursor is closed whether or not a row was found.
_c.Close();
 };
// The background color comes from the red, green and blue values held in _main, and the panel gets
// the same color.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlcliente.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Returns true for the back key. The key handler treats that as consumed, so back never closes
 * this screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Checks the province first, then trims and cleans each text field in screen order, stopping at
 * the first empty one with a message and focus on it. Only when all pass does it disable both
 * buttons, insert or update the row and finish.
 */
public static String  _btnactualizar_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _r = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _fechatxt = "";
String _horatxt = "";
String _fechahora = "";
int _subcanid = 0;
int _canid = 0;
String _sqlins = "";
String _sqlupd = "";
_r = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The dialog object only carries today's year, month and day into the date text built below.
_r.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_r.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_r.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Month and day get a leading 0, and the right two characters are kept: month 3 gives "03", and
// month 12 gives "012", then "12".
_fechatxt = BA.NumberToString(_r.getYear())+"-"+mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_r.getMonth()),(long) (2))+"-"+mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_r.getDayOfMonth()),(long) (2));
_horatxt = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// date and time digits only, used as the id of a new client
_fechahora = _fechatxt.replace("-","")+_horatxt.replace(":","");
// A blank selection, or the placeholder that _loadprovincias puts first, stops the save with a
// message.
if (mostCurrent._spprovincia.getSelectedItem().trim().equals("SELECCIONAR PROVINCIA") || mostCurrent._spprovincia.getSelectedItem().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar una PROVINCIA."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Each field is cleaned by _sanearcaracteres and written back before the empty check, so the text
// that is checked is exactly the text that gets saved.
mostCurrent._edrazonsocial.setText(BA.ObjectToCharSequence(mostCurrent._general._sanearcaracteres(mostCurrent.activityBA,mostCurrent._edrazonsocial.getText().trim())));
if (mostCurrent._edrazonsocial.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe ingresar la Razon Social."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edrazonsocial.setText(BA.ObjectToCharSequence(""));
mostCurrent._edrazonsocial.SelectAll();
mostCurrent._edrazonsocial.RequestFocus();
 }else {
mostCurrent._edcalle.setText(BA.ObjectToCharSequence(mostCurrent._general._sanearcaracteres(mostCurrent.activityBA,mostCurrent._edcalle.getText().trim())));
if (mostCurrent._edcalle.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe ingresar la direcci\u00f3n."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edcalle.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcalle.SelectAll();
mostCurrent._edcalle.RequestFocus();
 }else {
mostCurrent._edcuit.setText(BA.ObjectToCharSequence(mostCurrent._general._sanearcaracteres(mostCurrent.activityBA,mostCurrent._edcuit.getText().trim())));
if (mostCurrent._edcuit.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe ingresar el CUIT."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edcuit.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcuit.SelectAll();
mostCurrent._edcuit.RequestFocus();
 }else {
mostCurrent._edcpostal.setText(BA.ObjectToCharSequence(mostCurrent._general._sanearcaracteres(mostCurrent.activityBA,mostCurrent._edcpostal.getText().trim())));
if (mostCurrent._edcpostal.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe ingresar el CODIGO POSTAL."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edcpostal.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcpostal.SelectAll();
mostCurrent._edcpostal.RequestFocus();
 }else {
mostCurrent._edlocalidad.setText(BA.ObjectToCharSequence(mostCurrent._general._sanearcaracteres(mostCurrent.activityBA,mostCurrent._edlocalidad.getText().trim())));
if (mostCurrent._edlocalidad.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe ingresar la LOCALIDAD."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edlocalidad.setText(BA.ObjectToCharSequence(""));
mostCurrent._edlocalidad.SelectAll();
mostCurrent._edlocalidad.RequestFocus();
 }else {
mostCurrent._edtelefono.setText(BA.ObjectToCharSequence(mostCurrent._general._sanearcaracteres(mostCurrent.activityBA,mostCurrent._edtelefono.getText().trim())));
if (mostCurrent._edtelefono.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe ingresar el TELEFONO."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edtelefono.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtelefono.SelectAll();
mostCurrent._edtelefono.RequestFocus();
 }else {
// Both buttons are disabled before the database work, so neither can be tapped again while the
// save runs.
mostCurrent._btnactualizar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnvolver.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// An empty _g_cliid inserts a new row with _fechahora as its cliid. Otherwise the row whose cliid
// equals _g_cliid is updated.
if ((mostCurrent._main._g_cliid).equals("")) { 
// Channel ids are read from _main._sql, while client rows are read and written in _main._sqlmovimientos.
_c.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM canalessubcanales WHERE candes = ?",new String[]{mostCurrent._spcanal.getSelectedItem()}));
// A canal name that is not found gives canid 0, and the subcanal lookup then searches under canid
// 0.
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_canid = _c.GetInt("canid");
 }else {
_canid = (int) (0);
 };
_c.Close();
// canid is joined into the SQL as a number, while the subcanal name is a bound parameter. No match
// gives subcanid 0.
_c.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM canalessubcanales WHERE canid = "+BA.NumberToString(_canid)+" AND subcandes = ?",new String[]{mostCurrent._spsubcanal.getSelectedItem()}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_subcanid = _c.GetInt("subcanid");
 }else {
_subcanid = (int) (0);
 };
_c.Close();
// Nineteen columns and nineteen placeholders. The values below must keep this exact column order.
_sqlins = "INSERT INTO clientesnuevos (prvdes, loccp, ivades, clicuit, locdes, subcanid, subcandes, canid, candes, clitel, clilongitud, clilatitud, clidir, cliid, cliraz, usuid, fecha, hora, usunom)"+" VALUES (";
_sqlins = _sqlins+"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
_sqlins = _sqlins+");";
// Longitude and latitude are saved as text from _main's current values at the time of saving, not
// from the form.
mostCurrent._main._sqlmovimientos.ExecNonQuery2(_sqlins,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{
mostCurrent._spprovincia.getSelectedItem().trim(),
mostCurrent._edcpostal.getText().trim(),
mostCurrent._spiva.getSelectedItem().trim(),
mostCurrent._edcuit.getText().trim(),
mostCurrent._edlocalidad.getText().trim(),
_subcanid,
mostCurrent._spsubcanal.getSelectedItem().trim(),
_canid,
mostCurrent._spcanal.getSelectedItem().trim(),
mostCurrent._edtelefono.getText().trim(),
BA.NumberToString(mostCurrent._main._g_longitud),
BA.NumberToString(mostCurrent._main._g_latitud),
mostCurrent._edcalle.getText().trim(),
_fechahora,
mostCurrent._edrazonsocial.getText().trim(),
mostCurrent._main._g_usuario,
_fechatxt,
_horatxt,
mostCurrent._main._g_usuarionombre}));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cliente ingresado"),anywheresoftware.b4a.keywords.Common.False);
 }else {
// Resolves canal and subcanal ids the same way as the insert path, with 0 for any name not found.
_c.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM canalessubcanales WHERE candes = ?",new String[]{mostCurrent._spcanal.getSelectedItem()}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_canid = _c.GetInt("canid");
 }else {
_canid = (int) (0);
 };
_c.Close();
_c.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM canalessubcanales WHERE canid = "+BA.NumberToString(_canid)+" AND subcandes = ?",new String[]{mostCurrent._spsubcanal.getSelectedItem()}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_subcanid = _c.GetInt("subcanid");
 }else {
_subcanid = (int) (0);
 };
_c.Close();
// Rewrites every column the insert writes except cliid, including the coordinates, the user and
// the current date and time. The last bound value fills WHERE cliid.
_sqlupd = "UPDATE clientesnuevos SET clilongitud = ?, clilatitud = ?, prvdes = ?, loccp = ?, ivades = ?, clicuit = ?";
_sqlupd = _sqlupd+",locdes = ?, subcanid = ?, subcandes = ?, canid = ?, candes = ?";
_sqlupd = _sqlupd+",clitel = ?, clidir = ?, cliraz = ?, usuid = ?, fecha = ?, hora = ?, usunom = ?";
_sqlupd = _sqlupd+" WHERE cliid = ?";
mostCurrent._main._sqlmovimientos.ExecNonQuery2(_sqlupd,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{
BA.NumberToString(mostCurrent._main._g_longitud),
BA.NumberToString(mostCurrent._main._g_latitud),
mostCurrent._spprovincia.getSelectedItem().trim(),
mostCurrent._edcpostal.getText().trim(),
mostCurrent._spiva.getSelectedItem().trim(),
mostCurrent._edcuit.getText().trim(),
mostCurrent._edlocalidad.getText().trim(),
_subcanid,
mostCurrent._spsubcanal.getSelectedItem().trim(),
_canid,
mostCurrent._spcanal.getSelectedItem().trim(),
mostCurrent._edtelefono.getText().trim(),
mostCurrent._edcalle.getText().trim(),
mostCurrent._edrazonsocial.getText().trim(),
mostCurrent._main._g_usuario,
_fechatxt,
_horatxt,
mostCurrent._main._g_usuarionombre,
mostCurrent._main._g_cliid}));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cliente modificado"),anywheresoftware.b4a.keywords.Common.False);
 };
// The screen is finished after either save path. Any failed check returns earlier, with the screen
// left open.
mostCurrent._activity.Finish();
 };
 };
 };
 };
 };
 };
 };
return "";
}
/**
 * Closes the screen without saving anything.
 */
public static String  _btnvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Rebuilds the canal spinner from the distinct canal rows, sorted by name. With selid 0 a
 * placeholder goes first and is selected; otherwise the entry whose canid equals selid is
 * selected.
 */
public static String  _loadcanales(int _selid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
int _selindex = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._spcanal.Clear();
if (_selid==0) { 
mostCurrent._spcanal.Add("SELECCIONAR CANAL");
};
_c.setObject(mostCurrent._main._sql.ExecQuery("SELECT DISTINCT canid, candes FROM canalessubcanales ORDER BY candes"));
if (_c.getRowCount()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_c.setPosition(_i);
mostCurrent._spcanal.Add(_c.GetString("candes").toUpperCase().trim());
// For example, rows A(5) and B(7) with selid 7 give items A and B and select index 1. With selid 0
// the items are the placeholder, A and B, and index 0 is selected.
if (_c.GetInt("canid")==_selid) { 
_selindex = _i;
 };
 }
};
 };
_c.Close();
if (_selid==0) { 
mostCurrent._spcanal.setSelectedIndex((int) (0));
 }else {
// Without the placeholder, spinner indices equal cursor positions, so _selindex fits directly. If
// no row has selid, the first canal is selected.
mostCurrent._spcanal.setSelectedIndex(_selindex);
 };
return "";
}
/**
 * Lists the four fixed IVA conditions, with a placeholder first only when the input is empty. It
 * then selects the entry equal to the uppercased, trimmed input.
 */
public static String  _loadiva(String _iva) throws Exception{
int _i = 0;
mostCurrent._spiva.Clear();
if (_iva.equals("")) { 
mostCurrent._spiva.Add("SELECCIONAR COND.IVA");
 };
mostCurrent._spiva.Add("RESPONSABLE INSCRIPTO");
mostCurrent._spiva.Add("MONOTRIBUTISTA");
mostCurrent._spiva.Add("NO CATEGORIZADO");
mostCurrent._spiva.Add("EXENTO");
{
final int step6 = 1;
final int limit6 = (int) (3);
_i = (int) (0) ;
// Checks indices 0 to 3 and stops at the first match. If nothing matches, _i ends at 4.
for (;_i <= limit6 ;_i = _i + step6 ) {
if (mostCurrent._spiva.GetItem(_i).equals(_iva.toUpperCase().trim())) { 
if (true) break;};
 }
};
if (_iva.equals("")) { 
mostCurrent._spiva.setSelectedIndex((int) (0));
 }else {
// For example, "exento" matches at index 3 and is selected. An unknown value leaves _i at 4, so
// index 0 is selected.
mostCurrent._spiva.setSelectedIndex((int) (_i > 3 ? 0 : _i));
 };
return "";
}
/**
 * Uses the same scheme as _loadiva for 23 fixed province names: a placeholder only for empty
 * input, then the matching name is selected.
 */
public static String  _loadprovincias(String _prv) throws Exception{
int _i = 0;
mostCurrent._spprovincia.Clear();
if (_prv.equals("")) { 
mostCurrent._spprovincia.Add("SELECCIONAR PROVINCIA");
 };
mostCurrent._spprovincia.Add("BUENOS AIRES");
mostCurrent._spprovincia.Add("CATAMARCA");
mostCurrent._spprovincia.Add("CHACO");
mostCurrent._spprovincia.Add("CHUBUT");
mostCurrent._spprovincia.Add("CORDOBA");
mostCurrent._spprovincia.Add("CORRIENTES");
mostCurrent._spprovincia.Add("ENTRE RIOS");
mostCurrent._spprovincia.Add("FORMOSA");
mostCurrent._spprovincia.Add("JUJUY");
mostCurrent._spprovincia.Add("LA PAMPA");
mostCurrent._spprovincia.Add("LA RIOJA");
mostCurrent._spprovincia.Add("MENDOZA");
mostCurrent._spprovincia.Add("MISIONES");
mostCurrent._spprovincia.Add("NEUQUEN");
mostCurrent._spprovincia.Add("RIO NEGRO");
mostCurrent._spprovincia.Add("SALTA");
mostCurrent._spprovincia.Add("SAN JUAN");
mostCurrent._spprovincia.Add("SAN LUIS");
mostCurrent._spprovincia.Add("SANTA CRUZ");
mostCurrent._spprovincia.Add("SANTA FE");
mostCurrent._spprovincia.Add("SANTIAGO DEL ESTERO");
mostCurrent._spprovincia.Add("TIERRA DEL FUEGO");
mostCurrent._spprovincia.Add("TUCUMAN");
{
final int step29 = 1;
final int limit29 = (int) (22);
_i = (int) (0) ;
// Indices 0 to 22 cover all 23 names when no placeholder was added, and a match stops the loop at
// that index.
for (;_i <= limit29 ;_i = _i + step29 ) {
if (mostCurrent._spprovincia.GetItem(_i).equals(_prv.toUpperCase().trim())) { 
if (true) break;};
 }
};
if (_prv.equals("")) { 
mostCurrent._spprovincia.setSelectedIndex((int) (0));
 }else {
mostCurrent._spprovincia.setSelectedIndex(_i);
 };
return "";
}
/**
 * Finds the canid of the selected canal name, using 0 for the placeholder or an unknown name. It
 * then fills the subcanal spinner from canalessubcanales rows with that canid.
 */
public static String  _loadsubcanales(int _selid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _canal = null;
int _i = 0;
int _selindex = 0;
int _canid = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_canal = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (mostCurrent._spcanal.getSelectedItem().equals("SELECCIONAR CANAL")) { 
_canid = (int) (0);
 }else {
_canal.setObject(mostCurrent._main._sql.ExecQuery2("SELECT canid FROM canalessubcanales WHERE candes = ?",new String[]{mostCurrent._spcanal.getSelectedItem()}));
if (_canal.getRowCount()>0) { 
_canal.setPosition((int) (0));
_canid = _canal.GetInt("canid");
 }else {
_canid = (int) (0);
 };
_canal.Close();
 };
mostCurrent._spsubcanal.Clear();
// With selid 0, all subcanals of the canal are listed under a placeholder. Otherwise only rows
// with that subcanid are queried, so the spinner holds just their names.
if (_selid==0) { 
mostCurrent._spsubcanal.Add("SELECCIONAR SUBCANAL");
_c.setObject(mostCurrent._main._sql.ExecQuery("SELECT DISTINCT subcanid, subcandes FROM canalessubcanales WHERE canid = "+BA.NumberToString(_canid)+" ORDER BY subcandes"));
 }else {
_c.setObject(mostCurrent._main._sql.ExecQuery("SELECT DISTINCT subcanid, subcandes FROM canalessubcanales WHERE canid = "+BA.NumberToString(_canid)+" AND subcanid = "+BA.NumberToString(_selid)+" ORDER BY subcandes"));
 };
if (_c.getRowCount()>0) { 
{
final int step13 = 1;
final int limit13 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_c.setPosition(_i);
mostCurrent._spsubcanal.Add(_c.GetString("subcandes").toUpperCase().trim());
if (_c.GetInt("subcanid")==_selid) { 
_selindex = _i;
 };
 }
};
 };
_c.Close();
// If no queried row matches selid, _selindex stays 0, and the first listed subcanal is selected.
if (_selid==0) { 
mostCurrent._spsubcanal.setSelectedIndex((int) (0));
 }else {
mostCurrent._spsubcanal.setSelectedIndex(_selindex);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Choosing a canal reloads its subcanals with the placeholder selected, which drops any earlier
 * subcanal choice.
 */
public static String  _spcanal_itemclick(int _position,Object _value) throws Exception{
_loadsubcanales((int) (0));
return "";
}

/**
 * Replaces each view field with a new, empty wrapper on every afterFirstLayout, before
 * _activity_create loads the layout and fills the form.
 */
public static String  _globals() throws Exception{
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnactualizar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlcliente = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edrazonsocial = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edcalle = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spcanal = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spsubcanal = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spiva = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edcuit = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edcpostal = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edlocalidad = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtelefono = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spprovincia = new anywheresoftware.b4a.objects.SpinnerWrapper();
return "";
}
}
