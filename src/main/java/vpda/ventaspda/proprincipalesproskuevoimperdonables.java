/*
 * An Android screen that lists the key products for the current SKU key, each with its price from
 * the customer's price list. Each product gets an icon showing whether it is already in the
 * pending order and whether it belongs to a combo for the customer's cluster. onCreate sets up the
 * process-wide runtime and polls until the root layout has been measured. afterFirstLayout then
 * raises activity_create and activity_resume, and the resume handler refills the list through
 * _cargarproductos. The lifecycle code and the static handlers share the static fields
 * mostCurrent, processBA and _l_procesandogrilla. A tap on a row opens either the combo screen or
 * order entry, depending on the value stored with the row.
 */
package vpda.ventaspda;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity that hosts the BA event runtime. Its static fields are shared by every instance
 * in the process, so a recreated screen reuses processBA while getting its own layout and
 * activityBA.
 */
public class proprincipalesproskuevoimperdonables extends Activity implements B4AActivity{
	   /**
	    * The instance currently in the foreground. It is set in onCreate and onResume and cleared
	    * in onPause, and every static handler below reaches the views through it, so they must run
	    * only while it is non-null.
	    */
	   public static proprincipalesproskuevoimperdonables mostCurrent;
	    /**
	     * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it so each
	     * new instance waits again.
	     */
	    static boolean afterFirstLayout;
	    /**
	     * True until the first activity_create of the process has been raised. It is passed to the
	     * create handler as its firstTime argument.
	     */
	    static boolean isFirst = true;
	    private static boolean processGlobalsRun = false;
	    BALayout layout;
	    /**
	     * Runtime shared by the whole process. Only the first onCreate creates it, and later
	     * instances keep using it.
	     */
	    public static BA processBA;
	    /**
	     * Per-instance runtime bound to this activity's layout. It stays null until
	     * afterFirstLayout runs, and onResume relies on that.
	     */
	    BA activityBA;
	    ActivityWrapper _activity;
	    java.util.ArrayList<B4AMenuItem> menuItems;
	    public static final boolean fullScreen = false;
	    public static final boolean includeTitle = true;
        /**
         * Weak reference to an instance that was paused without finishing. A later onCreate
         * finishes it, so at most one live instance is kept.
         */
        public static WeakReference<Activity> previousOne;
        /**
         * Cached answer to whether an activity_keypress handler exists. Null means not yet
         * checked, so the lookup happens once per instance.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;

		
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first creation in the process, this builds the shared runtime with the
		// application context, loads the handler table from this class and sets the device density
		// scale. On later creations it instead finishes a surviving earlier instance other than
		// this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.proprincipalesproskuevoimperdonables");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (proprincipalesproskuevoimperdonables).");
				p.finish();
			}
		}
        // Stays marked as paused until the first layout pass, so no events reach handlers before
        // the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the weak reference to the previous instance's activity runtime until
        // afterFirstLayout publishes a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The layout poll is scheduled here only when the starter helper returns true; otherwise
		// this method does not schedule it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runnable that re-posts itself every 5 ms until the root layout reports a non-zero width. It
	 * then pins the layout params to the measured size and calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops early if the layout was already handled or no instance is current, for example
			// after onPause cleared mostCurrent.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params at the measured pixel size so later child sizing, such as
			// the list height computed in _activity_create, works from a stable activity size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Runs the create sequence in a fixed order: build activityBA, publish it, reset view ids and
     * wrap the activity, then process globals, then globals, then activity_create, then the first
     * resume. Handlers depend on globals already being initialised.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout, in which case
        // this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.proprincipalesproskuevoimperdonables");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the id counter so views created by this layout get ids starting again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.proprincipalesproskuevoimperdonables", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialised through main before this module's own globals, which
        // _globals then resets.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (proprincipalesproskuevoimperdonables) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later instance passes firstTime as false.
		isFirst = false;
		// activity_create can lead to another instance becoming current, so the resume step is
		// skipped in that case.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (proprincipalesproskuevoimperdonables) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // From API 11, invalidateOptionsMenu is called by reflection so that menu items added
        // during activity_create show up in the menu.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged for the bar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime locale. For example, "mnuVolver"
			// makes a click raise "mnuvolver_click".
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus); 
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Click listener that raises the stored name plus "_click", with the item title as sender, and
     * consumes every click.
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
    public static Class<?> getObject() {
		return proprincipalesproskuevoimperdonables.class;
	}

  @Override
    public boolean onKeyDown(int _keyCode, android.view.KeyEvent event) {
          if (processBA.runHook("onkeydown", this, new Object[] {_keyCode, event}))
              return true;
         if (onKeySubExist == null)
             onKeySubExist = processBA.subExists("activity_keypress");
         if (onKeySubExist) {
        	 if (_keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
        			 android.os.Build.VERSION.SDK_INT >= 18) {
        		 HandleKeyDelayed hk = new HandleKeyDelayed();
        		 hk.kc = _keyCode;
        		 BA.handler.post(hk);
        		 return true;
        	 }
        	 else {
	        	 if (new HandleKeyDelayed().runDirectly(_keyCode))
	        		 return true;
        	 }
        	 
         }
         return super.onKeyDown(_keyCode, event);            
    }
    /**
     * Handler for a key code, usable either as a posted task that uses kc or directly through
     * runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
    	/**
    	 * A null or true result from activity_keypress means the key was consumed. A false result
    	 * for Back finishes this activity here and counts as consumed. A false result for any
    	 * other key lets the default handling run.
    	 */
    	public boolean runDirectly(int _keyCode) {
    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, _keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (_keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
    	}
    	
    }
 @Override
    public boolean onKeyUp(int _keyCode, android.view.KeyEvent event) {
         if (processBA.runHook("onkeyup", this, new Object[] {_keyCode, event}))
             return true;
         if (onKeyUpSubExist == null)
             onKeyUpSubExist = processBA.subExists("activity_keyup");
         if (onKeyUpSubExist) {
             Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, _keyCode);
             if (res == null || res == true)
                 return true;
         }
         return super.onKeyUp(_keyCode, event);
    }
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the launch intent.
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
		// Dismisses any open message box before the pause event is delivered.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (proprincipalesproskuevoimperdonables) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so the static handlers stop reaching this instance's views while it is in the
        // background.
        mostCurrent = null;
        // A paused but unfinished instance is remembered weakly so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is never finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Deferred resume task. It holds the instance weakly and delivers activity_resume only if that
     * same instance is still current when the task runs, since a pause or another resume may have
     * come in between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			proprincipalesproskuevoimperdonables mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (proprincipalesproskuevoimperdonables) Resume **");
		    // Checked again after leaving the paused state, just before the event is raised.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
			
		}
    	
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the runtime first, and then the hook receives only the request and
		// result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals below and recreates this module's view
	 * wrappers and state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. A grant code of 0
        // (PERMISSION_GRANTED) becomes true, so a two-permission request with results {0, -1}
        // raises (perm1, true) and then (perm2, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Looks up the package's main class by reflection and calls its initializeProcessGlobals. Any
     * reflection failure is rethrown unchecked, which aborts the create sequence.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * References to the other modules of the program, all declared null. The handlers below
 * dereference _main, _general and _scale through mostCurrent, so those must be assigned before
 * activity_create runs.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
public b4a.example.dateutils _dateutils = null;
public vpda.ventaspda.main _main = null;
public vpda.ventaspda.proprincipalesproskuevo _proprincipalesproskuevo = null;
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
public static int _l_indice = 0;
/**
 * True while _cargarproductos is filling the list. _activity_keypress reads it to decide whether
 * Back is allowed.
 */
public static boolean _l_procesandogrilla = false;
/**
 * Shows a progress dialog, sets the orientation, loads the layout, applies the scale, adds the
 * "Volver" menu item, sizes the panel and list, and paints everything in the colour held in main.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."));
new anywheresoftware.b4a.phone.Phone();
// small screens stay in portrait, larger ones follow the sensor
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("proprincipalesproskuevoimperdonables",mostCurrent.activityBA);
// Screens reporting 9 or more get twice the configured scale. For example, a _g_escala of "1.5"
// becomes 3.0, while smaller screens get 1.5.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala)*2);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Productos del Imperdonable"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Volver"),"mnuVolver");
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
// The list spans the full width less 10 pixels. Its height is whatever lies below its top, less a
// margin of 20 dip on large screens or 10 dip otherwise, times the scale factor. Example: height
// 1200, top 100, 20 dip equal to 40 px and scale factor 1 give 1060.
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// The same RGB colour from main's _g_rojo, _g_verde and _g_azul is applied to the list, its
// scrolling background, the panel and the activity.
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// back is consumed while the list is still being filled
if (_l_procesandogrilla==anywheresoftware.b4a.keywords.Common.False) { 
// When loading is done, Back closes this screen and opens proprincipalesevo.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"proprincipalesevo");
return anywheresoftware.b4a.keywords.Common.False;
 }
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Runs on every resume, so the list is rebuilt and the icons reflect items added to the order on
// another screen. The list is hidden during the load, and the progress dialog cannot be cancelled.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cargarproductos();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Resolves the selected customer's cluster, then takes each product tied to _g_skuclave. For each
 * one it checks the pending order, looks up the price and checks for a combo in that cluster, and
 * adds a two-line row with an icon and the product id as its value.
 */
public static String  _cargarproductos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bsi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bno = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bsie = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bnie = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bsi2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor4 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bcbosi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bcbono = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor5 = null;
String _strpre = "";
double _dpre = 0;
String _cluster = "";
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _opedidodetalletmp = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bsi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bsie = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bnie = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bsi2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cursor4 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bcbosi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bcbono = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cursor5 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The flag is raised before DoEvents, so key presses handled during that pause already see loading
// as in progress.
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.DoEvents();
// cluster of the selected customer, used to find its combos
_cursor2.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_cursor2.getRowCount()>0) { 
_cursor2.setPosition((int) (0));
_cluster = _cursor2.GetString("clicluster");
 }else {
// With no matching customer row, the cluster is empty, and the combo subquery then compares
// trimmed cluster codes against an empty string.
_cluster = "";
 };
_cursor2.Close();
// skusi/skuno are used for plain products in or not in the order, and proespsi/proespno for the
// combo variants.
_bsi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"skusi.png");
_bno.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"skuno.png");
_bsie.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venok.png");
_bnie.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"venno.png");
_bsi2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proesp.png");
_bcbosi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proespsi.png");
_bcbono.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"proespno.png");
// Rows are 70 dip high, with 15-point bold white text on a single line aligned to the bottom.
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
_i = (int) (0);
_opedidodetalletmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// DISTINCT keeps a product listed once even if it appears several times under the same key. Rows
// are ordered by ordensku, then by description.
_cursor3.setObject(mostCurrent._main._sql.ExecQuery2("SELECT DISTINCT skuclavesimperdonables.proid, productos.prodes, productos.procod FROM skuclavesimperdonables INNER JOIN productos ON (skuclavesimperdonables.proid = productos.proid) WHERE skuclave = ? ORDER BY skuclavesimperdonables.ordensku,productos.prodes",new String[]{String.valueOf(mostCurrent._main._g_skuclave)}));
if (_cursor3.getRowCount()>0) { 
{
final int limit10 = (int) (_cursor3.getRowCount()-1);
for (int _row = 0 ;_row <= limit10 ;_row++ ) {
_cursor3.setPosition(_row);
// is the product already in the current order?
_opedidodetalletmp.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[]{String.valueOf(_cursor3.GetString("proid"))}));
// _i counts listed products. It is used after the loop to detect an empty result.
_i = (int) (_i+1);
int _pedidofound = 0;
if (_opedidodetalletmp.getRowCount()>0) { 
_pedidofound = (int) (1);
 };
_opedidodetalletmp.Close();
// The price comes from price list _g_lisid. With 2 decimals, 12.346 is shown as "$ 12.35". A
// product missing from the list shows "$ 0.00".
_cursor1.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(mostCurrent._main._g_lisid)+" And proid = ?",new String[]{String.valueOf(_cursor3.GetString("proid"))}));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
_dpre = _cursor1.GetDouble("lispredetprecio");
_strpre = "$ "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_dpre,mostCurrent._main._g_decimales));
 }else {
_strpre = "$ 0.00";
 };
_cursor1.Close();
int _skuexiste = 0;
if (_pedidofound==1) { 
String _proesp = "";
// combo of the customer's cluster that contains this product
_cursor4.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM evocombosproductos WHERE procod = ? AND codigo IN (SELECT evoclustercombos.codigocombo FROM evoclustercombos WHERE trim(codigocluster) =?)",new String[]{String.valueOf(_cursor3.GetString("proid")),String.valueOf(_cluster)}));
if (_cursor4.getRowCount()>0) { 
_cursor4.setPosition((int) (0));
_cursor5.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{String.valueOf(_cursor4.GetString("codigo"))}));
if (_cursor5.getRowCount()>0) { 
_skuexiste = (int) (1);
_proesp = " (COMBO)";
 };
_cursor5.Close();
 };
_cursor4.Close();
if (_skuexiste==0) { 
// The first line is the description passed through _general._leftchars with 26, followed by "...".
// The second line is "(procod)=price", for example "(A12)=$ 12.35", and the value is the product
// id.
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_cursor3.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_cursor3.GetString("procod")+")"+"="+_strpre),_bsi.getObject(),_cursor3.GetString("proid"));
 }else {
// the "SKUCBO" suffix marks items that open the combo screen
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_cursor3.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_cursor3.GetString("procod")+")"+"="+_strpre+" "+_proesp),_bcbosi.getObject(),_cursor3.GetString("proid")+"SKUCBO");
 };
 }else {
String _proesp = "";
_cursor4.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM evocombosproductos WHERE procod = ? AND codigo IN (SELECT evoclustercombos.codigocombo FROM evoclustercombos WHERE trim(codigocluster) =?)",new String[]{String.valueOf(_cursor3.GetString("proid")),String.valueOf(_cluster)}));
if (_cursor4.getRowCount()>0) { 
_cursor4.setPosition((int) (0));
_cursor5.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{String.valueOf(_cursor4.GetString("codigo"))}));
if (_cursor5.getRowCount()>0) { 
_skuexiste = (int) (1);
_proesp = " (COMBO)";
 };
_cursor5.Close();
 };
_cursor4.Close();
if (_skuexiste==0) { 
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_cursor3.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_cursor3.GetString("procod")+")"+"="+_strpre),_bno.getObject(),_cursor3.GetString("proid"));
 }else {
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._general._leftchars(mostCurrent.activityBA,_cursor3.GetString("prodes"),(long) (26))+"..."),BA.ObjectToCharSequence("("+_cursor3.GetString("procod")+")"+"="+_strpre+" "+_proesp),_bcbono.getObject(),_cursor3.GetString("proid")+"SKUCBO");
 };
 };
 }
};
_cursor3.Close();
 }else {
_cursor3.Close();
 };
// Only when no product was listed does a placeholder line get added.
if (_i==0) { 
// value -1 marks the placeholder line, ignored on click
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos claves."),anywheresoftware.b4a.keywords.Common.Colors.White);
 };
mostCurrent._ltvresultado.SetSelection((int) (0));
// Cleared only after the list is complete, which re-enables Back.
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _globals() throws Exception{
// Resets the module state and creates fresh wrappers for the panel and list.
_l_indice = (int) (0);
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_procesandogrilla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Handles a tap on a row. The placeholder is ignored, a combo row opens the combo screen with the
 * product id stored in main, and a plain product either reports that it is already in the order or
 * is handed to pedidos3 as a new item.
 */
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Cleared on every tap, so only a combo row leaves a product id in _g_proidencombo.
mostCurrent._main._g_proidencombo = "";
// Items whose value equals -1 are skipped.
if ((mostCurrent._ltvresultado.GetItem(_position)).equals((int) (-1)) == false) { 
// A value whose last six characters, as returned by _rightchars, are "SKUCBO" marks a combo row.
// For example, "1234SKUCBO" sets _g_proidencombo to "1234" and opens proprincipalescombosevo.
if ((mostCurrent._general._rightchars(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position)),(long) (6))).equals("SKUCBO")) { 
mostCurrent._main._g_proidencombo = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
// strip the "SKUCBO" suffix to get the product id
mostCurrent._main._g_proidencombo = mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._main._g_proidencombo,(long) (mostCurrent._main._g_proidencombo.length()-6));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"proprincipalescombosevo");
 }else {
// For plain products, the pending order table is checked first, so a product cannot be added twice
// from this list.
_cursor1.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ?",new String[]{BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position))}));
if (_cursor1.getRowCount()>0) { 
_cursor1.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Marks a new item, sets the product id, resets the category and subcategory ids to 0, and then
// opens pedidos3.
mostCurrent._main._g_nuevoitem = 1;
_cursor1.Close();
mostCurrent._main._g_nuevoitembuscar = 1;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"pedidos3");
 };
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
// The module has no process-level globals to initialise.
return "";
}
}
