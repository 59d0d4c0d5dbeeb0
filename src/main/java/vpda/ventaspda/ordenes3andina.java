/*
 * Adds or edits one line of a temporary order detail table (ocargasdetalletmp) in main's movements
 * database. When main._g_nuevoitem is 1, the user finds a product by typed code, by an id already
 * in main._g_proid, or with the ZXing scanner, and the screen shows its description and stock.
 * Otherwise it loads the line whose ocid equals main._g_ocitem and lets only the quantity change.
 * Confirming validates the quantity, inserts or updates the row, then resets the form and either
 * readies the next search or closes. Product state is passed through main's static fields and the
 * _l_ fields here, so the handlers depend on one another having set them. The lifecycle methods
 * tie the activity to the B4A runtime, which raises globals, activity_create and activity_resume
 * once the first layout pass has given the root layout a size.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class ordenes3andina extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground. It is set in onCreate and onResume and cleared in onPause, and
	 * every static event method reads it, so those methods act on whichever instance is current.
	 */
	public static ordenes3andina mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero layout width and run afterFirstLayout.
	 * Each onCreate resets it, so a new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, is passed to that
	 * event as its first-time flag, and is then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object. The first onCreate creates it and later instances reuse it;
	 * events, hooks and the paused state all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this layout. It is null until afterFirstLayout builds it, and
	 * onResume uses that null to tell a resume during creation from a real one.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it so only one copy stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Holds 0 while the search field has the alphanumeric filter and 1 while it has the
     * digits-only filter; the long-click toggle reads it to flip between the two.
     */
    public static int _l_teclado = 0;
/**
 * Decimal places used when rounding quantities. Fractional products use main._g_decimalescant and
 * whole-unit products use 0.
 */
public static int _l_decimalescant = 0;
/**
 * Holds profraccion of the loaded product. A value of 0 means whole units, so confirm floors the
 * typed quantity and the quantity field drops the decimal point from its filter.
 */
public static int _l_itemfraccionable = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbbuscar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edbuscar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirmar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvolver = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbprodes = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edcantidad = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlqr = null;
public ice.zxing.b4aZXingLib _zxing = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcantidad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbstock = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Of these module references, the code here uses only _main (shared state and the two SQL
 * handles), _general (text and available-stock helpers) and _scale (screen size and layout
 * scaling).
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
     * Creates the process runtime on first use, or else finishes a leftover paused instance. It
     * then installs an empty BALayout and defers the B4A create event until that layout has a
     * measured size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is null only for the first instance in the process. loadHtSubs is given this
        // class so that later events raised by name can reach the _-prefixed methods below.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ordenes3andina");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (ordenes3andina).");
                previous.finish();
            }
        }
        // The activity stays marked as paused until afterFirstLayout or a ResumeMessage unpauses
        // it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak link to the previous activity runtime; afterFirstLayout sets a new one
        // for this instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // When the starter helper returns true, the layout check is posted from here after 5 ms.
        // Otherwise the helper keeps waitForLayout and the check is left to it.
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

/**
 * Runs main's initializeProcessGlobals by reflection on the package name. Any failure, including a
 * missing method, is rethrown as a RuntimeException and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    /**
     * Polls every 5 ms until the layout has a nonzero width, then runs afterFirstLayout exactly
     * once. It gives up quietly if that already happened or no instance is current.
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
            // Copies the measured height and width into the layout params, fixing the root size
            // before the layout file is loaded into it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Builds this instance's runtime and activity wrapper, runs main's process globals and then
     * _globals, and raises activity_create with isFirst followed by activity_resume. globals must
     * run first so that activity_create finds fresh wrapper objects.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ordenes3andina");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter so each new instance numbers its views from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.ordenes3andina", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ordenes3andina) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after activity_create, because the instance may have stopped being current
		// while that event ran; in that case no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ordenes3andina) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is invalidated by reflection, so it is rebuilt with
        // any items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
		
	/**
	 * Collects items from the runtime; they appear only when onCreateOptionsMenu next builds the
	 * menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists. A hook
	 * that returns true takes over the menu. With no collected items it returns false, so no menu
	 * is shown. Otherwise each item is added with its icon, and the item's lowercased event name
	 * plus "_click" is raised when it is tapped.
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
                return true;        if (menuItems == null)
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 /**
	  * Turns the home button into the activity_actionbarhomeclick event; other items get the
	  * default handling.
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
         * Gives hooks a chance to edit the menu and always returns true, so the menu is always
         * shown.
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
      * Forwards focus changes only when an activity_windowfocuschanged sub exists.
      */
     @Override
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the menu item title as the sender.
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
		return ordenes3andina.class;
	}
	/**
	 * Filled on the first key press with whether an activity_keypress sub exists, then reused;
	 * null until then.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook gets the key first. With activity_keypress present, the back key on API 18 and above
	 * is posted to the handler and consumed at once, while other keys are handled synchronously
	 * and reach the default handling only when the event returns false.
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
	 * runDirectly treats a null or true result as consumed. A false result for the back key
	 * finishes the activity. Because _activity_keypress returns true for the back key, the back
	 * key is swallowed and the screen stays open.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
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
     * Same order as onKeyDown without the back-key special case: hook first, then activity_keyup
     * if that sub exists, where a null or true result consumes the key.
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
	 * Stores the new intent so that later getIntent calls return it, then runs the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    /**
     * Does nothing before creation has finished (_activity is null) or for an instance that is not
     * current. Otherwise it dismisses open message boxes, raises activity_pause with isFinishing
     * as the user-closed flag and clears mostCurrent. An instance that is not finishing is
     * remembered in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ordenes3andina) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
	 * Clears previousOne whenever any instance is destroyed.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Marks this instance current. The resume event is posted for later only when activityBA
     * exists; during creation afterFirstLayout raises activity_resume itself.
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
     * Holds the activity weakly and, when run, raises activity_resume only if that same activity
     * is still current. If the activity was paused or replaced in between, nothing happens.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            ordenes3andina current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ordenes3andina) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
     /**
      * Forwards the result to the runtime first; the hook then receives the request and result
      * codes but not the data intent.
      */
     @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raising "globals" runs _globals below for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult per permission, with granted true when the matching
     * grantResults entry is 0, which is PERMISSION_GRANTED. It expects grantResults to be as long
     * as permissions.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o); 
        }
            
    }

/**
 * Sets orientation, loads the "ordenes3" layout, colours the background from main._g_rojo,
 * _g_verde and _g_azul, scales the views, and sets the input filters. It then either prepares a
 * new entry (main._g_nuevoitem is 1) or loads the existing line main._g_ocitem for editing.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor3 = null;
anywheresoftware.b4a.phone.Phone phone = new anywheresoftware.b4a.phone.Phone();
// The orientation value is chosen from the scale module's screen size: one value below 6, another
// from 6 up.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
phone.SetScreenOrientation(processBA,(int) (1));
 }else {
phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("ordenes3",mostCurrent.activityBA);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
if (mostCurrent._activity.getHeight()!=282) { 
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)*2.8));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
 };
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Producto"));
// Keyboard events from this IME use the prefix "Teclado".
mostCurrent._ime.Initialize("Teclado");
// The search filter follows main._g_clavealfanumerica. "SI" allows digits, '.', '-', '/' and
// lowercase letters including ñ; anything else allows digits only. Typed codes are uppercased
// before every lookup, so lowercase input still matches uppercase codes.
if ((mostCurrent._main._g_clavealfanumerica).equals("SI")) { 
_l_teclado = (int) (0);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (1),"0123456789.-/abcdefghijklmnñopqrstuvwxyz");
 }else {
_l_teclado = (int) (1);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (2),"0123456789");
 };
// Starting quantity filter of digits and '.'. The filter itself does not limit the number of
// points; _edcantidad_textchanged does that.
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edcantidad.getObject()),(int) (12290),"0123456789.");
mostCurrent._edbuscar.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edcantidad.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
// Default decimals; the product branches below override this per product.
_l_decimalescant = mostCurrent._main._g_decimalescant;
if (mostCurrent._main._g_nuevoitem==1) { 
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlqr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// A product id set in main beforehand fixes the product: the search field is disabled, the lookup
// goes by that id, and focus moves to the quantity.
if ((mostCurrent._main._g_proid).equals("") == false) { 
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_buscarproducto();
mostCurrent._edcantidad.SelectAll();
mostCurrent._edcantidad.RequestFocus();
 }else {
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.RequestFocus();
// With no preset product, the scanner opens at once when main._g_ventaspdaclectorprio is "SI"; its
// result arrives in _myzx_result.
if ((mostCurrent._main._g_ventaspdaclectorprio).equals("SI")) { 
mostCurrent._zxing.BeginScan(mostCurrent.activityBA,"myzx");
 };
 };
 }else {
// Edit mode reads the line with ocid main._g_ocitem from the movements database, then its product
// by proid from main._sql.
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocitem))));
// A missing line or a missing product shows a message and returns "false" early. The screen stays
// open with an empty form.
if (_cursor2.getRowCount()<=0) { 
_cursor2.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto no se encuentra en la base de datos."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
_cursor2.setPosition((int) (0));
_cursor3.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[] {_cursor2.GetString("proid")})));
if (_cursor3.getRowCount()<=0) { 
_cursor3.Close();
_cursor2.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto no se encuentra en la base de datos."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
_cursor3.setPosition((int) (0));
// The category ids arrive as text and go through Double.parseDouble before the int cast, so "3.0"
// becomes 3. Non-numeric text throws.
mostCurrent._main._g_proid = _cursor3.GetString("proid");
mostCurrent._main._g_marid = (int)(Double.parseDouble(_cursor3.GetString("marid")));
mostCurrent._main._g_rubid = (int)(Double.parseDouble(_cursor3.GetString("rubid")));
mostCurrent._main._g_subrubid = (int)(Double.parseDouble(_cursor3.GetString("subrubid")));
_l_itemfraccionable = _cursor3.GetInt("profraccion");
if (_l_itemfraccionable==0) { 
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edcantidad.getObject()),(int) (12290),"0123456789");
_l_decimalescant = (int) (0);
 }else {
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edcantidad.getObject()),(int) (12290),"0123456789.");
_l_decimalescant = mostCurrent._main._g_decimalescant;
 };
// Code and description are taken from the saved line rather than the product row. The saved
// quantity is rounded to _l_decimalescant places, so 2.333 with 2 places shows 2.33.
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(_cursor2.GetString("procod")));
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(_cursor2.GetString("prodes").trim()));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_cursor2.GetDouble("ocdetcan"),_l_decimalescant)));
// The product's prostock is passed in as the fallback stock value.
_actualizarstock(mostCurrent._main._g_proid,_cursor3.GetDouble("prostock"));
// The search field and the scan panel are disabled here, so an edit can only change the quantity.
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlqr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edcantidad.SelectAll();
mostCurrent._edcantidad.RequestFocus();
_cursor3.Close();
_cursor2.Close();
 };
return "";
}
/**
 * Returns true for the back key, which onKeyDown treats as consumed. Any other key returns false
 * and gets the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
anywheresoftware.b4a.keywords.constants.KeyCodes __c = anywheresoftware.b4a.keywords.Common.KeyCodes;
if (_keycode==__c.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Validates that a product is loaded, the item limit and the quantity range. It then inserts a new
 * row or updates the edited one, clears the shared product state, and either readies the next
 * search or closes the screen.
 */
public static String  _btnconfirmar_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _calendario = null;
String _etiquetafecha = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_calendario = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// With no code or no description, nothing is saved; the form resets and focus returns to the
// search field.
if (mostCurrent._edbuscar.getText().trim().equals("") || mostCurrent._lbprodes.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar un producto"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.RequestFocus();
 }else {
// The item limit is checked before adding a new line. With a limit of 20 and 20 items already
// loaded, a new line is refused; changing the quantity of an existing line is not.
if (mostCurrent._main._g_nuevoitem==1 && mostCurrent._main._g_cantidaddeitems>=mostCurrent._main._g_cantitemsoc) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se pueden agregar más items, solo se permiten "+BA.NumberToString(mostCurrent._main._g_cantitemsoc)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// A whole-unit product has its typed quantity floored to 0 decimals, so 3.7 is saved as 3. Empty
// or non-numeric text makes parseDouble throw here and in the checks below.
if (_l_itemfraccionable==0) { 
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(mostCurrent._edcantidad.getText())),(int) (0))));
 };
// The main._g_validarcantidad check is a warning only. With a limit of 50 and a quantity of 60 the
// message appears but the save still goes ahead; a limit of 0 turns the check off.
if (mostCurrent._main._g_validarcantidad>0 && (double)(Double.parseDouble(mostCurrent._edcantidad.getText()))>mostCurrent._main._g_validarcantidad) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Chequear cantidad: "+mostCurrent._edcantidad.getText()),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
// This check is a hard stop. Above 100000 the quantity resets to 0 and nothing is saved, while
// exactly 100000 passes.
if ((double)(Double.parseDouble(mostCurrent._edcantidad.getText()))>100000) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cantidad incorrecta superior a 100000."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edcantidad.RequestFocus();
mostCurrent._edcantidad.SelectAll();
 }else {
// The date dialog is never shown; it only holds the current year, month and day for building the
// date label.
_calendario.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_calendario.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_calendario.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Each part is padded by prefixing "0" and keeping the last two characters: day 5 gives "05" and
// day 15 gives "015", which becomes "15".
_etiquetafecha = "";
// dd/MM/yyyy with two-digit day and month
_etiquetafecha = mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_calendario.getDayOfMonth()),(long) (2))+"/"+mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_calendario.getMonth()),(long) (2))+"/"+BA.NumberToString(_calendario.getYear());
// A new entry looks the product up again by the uppercased code. Only when it is found are
// main._g_indice and main._g_cantidaddeitems incremented and the row inserted with ocid set to the
// new index and empty modification stamps. If it is not found, nothing is written and the form
// still resets.
if (mostCurrent._main._g_nuevoitem==1) { 
_cursor.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE procod = ?",new String[] {mostCurrent._edbuscar.getText().toUpperCase()})));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
mostCurrent._main._g_indice = (int) (mostCurrent._main._g_indice+1);
mostCurrent._main._g_cantidaddeitems = (int) (mostCurrent._main._g_cantidaddeitems+1);
mostCurrent._main._sqlmovimientos.ExecNonQuery2("INSERT INTO ocargasdetalletmp (ocid, proid, procod, prodes, ocdetcan, ocmovfecalt, ocmovhoralt, ocmovfecmod, ocmovhormod) VALUES (?,?,?,?,?,?,?,'','')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._main._g_indice,_cursor.GetString("proid"),_cursor.GetString("procod"),_cursor.GetString("prodes"),Double.parseDouble(mostCurrent._edcantidad.getText()),_etiquetafecha,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())}));
 };
_cursor.Close();
 }else {
// An edit updates only the quantity and the modification date and time of row main._g_ocitem; the
// creation stamps are left as they were.
mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE ocargasdetalletmp SET ocdetcan = ?, ocmovfecmod = ?, ocmovhormod = ? WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocitem),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {Double.parseDouble(mostCurrent._edcantidad.getText()),_etiquetafecha,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())}));
 };
// Clears main's product fields so the next lookup starts from the typed code rather than the
// previous id.
mostCurrent._main._g_proid = "";
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_itemfraccionable = (int) (0);
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The screen stays open for another entry only when main._g_nuevoitembuscar is 0 and
// main._g_nuevoitem is 1, restarting the scanner if that flag is set. Any other combination closes
// the screen, so an edit always closes after saving.
if (mostCurrent._main._g_nuevoitembuscar==0 && mostCurrent._main._g_nuevoitem==1) { 
mostCurrent._edbuscar.RequestFocus();
if ((mostCurrent._main._g_ventaspdaclectorprio).equals("SI")) { 
mostCurrent._zxing.BeginScan(mostCurrent.activityBA,"myzx");
 };
 }else {
mostCurrent._activity.Finish();
 };
 };
 };
 };
return "";
}
/**
 * Closes without writing to the database and leaves main's product fields as they are.
 */
public static String  _btnvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Looks up the product by main._g_proid when it is set, otherwise by the uppercased search text,
 * and uses the first matching row. On a hit it fills main's ids, the code, the description, the
 * fraction filter and the stock, and sets the quantity to 1. On a miss it shows a message and
 * resets the form with the search field enabled.
 */
public static String  _buscarproducto() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
String _query = "";
String[] _args = null;
if ((mostCurrent._main._g_clavealfanumerica).equals("SI")) { 
_l_teclado = (int) (0);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (1),"0123456789.-/abcdefghijklmnñopqrstuvwxyz");
 }else {
_l_teclado = (int) (1);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (2),"0123456789");
 };
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Clears the category ids and restores the default decimals before the query, so a miss leaves no
// values from the previous product behind.
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_decimalescant = mostCurrent._main._g_decimalescant;
_l_itemfraccionable = (int) (0);
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
_query = "";
// Callers choose the key: _edbuscar_enterpressed clears main._g_proid to force a lookup by code,
// while _myzx_result sets it to force a lookup by id.
if ((mostCurrent._main._g_proid).equals("")) { 
_query = "SELECT * FROM productos WHERE procod = ?";
_args = new String[] {mostCurrent._edbuscar.getText().toUpperCase()};
 }else {
_query = "SELECT * FROM productos WHERE proid = ?";
_args = new String[] {mostCurrent._main._g_proid};
 };
_cursor.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery2(_query,_args)));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
mostCurrent._main._g_proid = _cursor.GetString("proid");
mostCurrent._main._g_marid = (int)(Double.parseDouble(_cursor.GetString("marid")));
mostCurrent._main._g_rubid = (int)(Double.parseDouble(_cursor.GetString("rubid")));
mostCurrent._main._g_subrubid = (int)(Double.parseDouble(_cursor.GetString("subrubid")));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(_cursor.GetString("procod")));
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(_cursor.GetString("prodes").trim()));
_l_itemfraccionable = _cursor.GetInt("profraccion");
if (_l_itemfraccionable==0) { 
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edcantidad.getObject()),(int) (12290),"0123456789");
_l_decimalescant = (int) (0);
 }else {
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edcantidad.getObject()),(int) (12290),"0123456789.");
_l_decimalescant = mostCurrent._main._g_decimalescant;
 };
// Stock is shown before the quantity takes focus, using the row's prostock as the fallback value.
_actualizarstock(mostCurrent._main._g_proid,_cursor.GetDouble("prostock"));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(1));
mostCurrent._edcantidad.SelectAll();
mostCurrent._edcantidad.RequestFocus();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El producto no existe."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._main._g_proid = "";
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_itemfraccionable = (int) (0);
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.RequestFocus();
 };
_cursor.Close();
return "";
}
/**
 * Clears main._g_proid so the lookup goes by the typed code. The field stays disabled after a hit
 * and is enabled again only on a miss.
 */
public static String  _edbuscar_enterpressed() throws Exception{
mostCurrent._main._g_proid = "";
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_buscarproducto();
return "";
}
/**
 * On losing focus the keyboard is hidden and focus moves to the quantity with its text selected.
 * DoEvents lets pending UI messages run before the handler returns.
 */
public static String  _edbuscar_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard(mostCurrent._edbuscar.getObject());
 }else {
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._edcantidad.SelectAll();
mostCurrent._edcantidad.RequestFocus();
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
return "";
}
public static String  _edcantidad_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard(mostCurrent._edcantidad.getObject());
 };
return "";
}
/**
 * Keeps the quantity a parseable number with at most one decimal point. Each correction sets the
 * text again and fires this handler once more, which then finds a valid value and stops.
 */
public static String  _edcantidad_textchanged(String _old,String _new) throws Exception{
int _puntos = 0;
int _largo = 0;
// An empty field or a lone "." restores the previous text, parsed and shown as a double.
if (_new.trim().equals("") == false && _new.trim().equals(".") == false) { 
// Text starting with ".." is replaced by 1 rounded to _l_decimalescant places.
if (mostCurrent._general._leftchars(mostCurrent.activityBA,_new,(long) (2)).equals("..")) { 
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(1.0,_l_decimalescant)));
mostCurrent._edcantidad.setSelectionStart(mostCurrent._edcantidad.getText().length());
 }else {
// more than one decimal point restores the previous value
_puntos = (int) (0);
_largo = _new.length();
// Counts the '.' characters one at a time; "1.2.3" has two, so the previous text "1.2" is put back
// and the cursor moves to the end.
for (int _i = 1; _i <= _largo; _i++) {
if (_new.substring(_i - 1, _i).equals(".")) { 
_puntos = (int) (_puntos+1);
 };
 }
if (_puntos>1) { 
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1.0));
mostCurrent._edcantidad.setSelectionStart(mostCurrent._edcantidad.getText().length());
 };
 };
 }else {
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(Double.parseDouble(_old)*1.0));
mostCurrent._edcantidad.setSelectionStart(mostCurrent._edcantidad.getText().length());
 };
return "";
}
/**
 * When neither main._g_facturacion nor main._g_prontaentrega is "SI", a row in the stock table
 * overrides the passed value and negatives count as 0. The label then shows yes or no when
 * main._g_stocksino is "SI", and the number otherwise, so stkcantidad -3 shows "Stock: NO" or
 * "Stock: 0". If either flag is "SI", the passed value is ignored and the general module's
 * available stock is shown.
 */
public static String  _actualizarstock(String _proid,double _stock) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
if ((mostCurrent._main._g_facturacion).equals("SI") == false && (mostCurrent._main._g_prontaentrega).equals("SI") == false) { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM stock WHERE proid = ?",new String[] {_proid}));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_stock = _cursor.GetDouble("stkcantidad");
 };
_cursor.Close();
if (_stock<0) { 
_stock = 0;
 };
if ((mostCurrent._main._g_stocksino).equals("SI")) { 
if (_stock<=0) { 
mostCurrent._lbstock.setText(BA.ObjectToCharSequence("Stock: NO"));
 }else {
mostCurrent._lbstock.setText(BA.ObjectToCharSequence("Stock: SI"));
 };
 }else {
mostCurrent._lbstock.setText(BA.ObjectToCharSequence("Stock: "+BA.NumberToString(_stock)));
 };
 }else {
mostCurrent._lbstock.setText(BA.ObjectToCharSequence("Stock: "+BA.NumberToString(mostCurrent._general._getavailablestock(mostCurrent.activityBA,_proid))));
 };
return "";
}
/**
 * Runs from initializeGlobals before activity_create, so each instance starts with new view
 * wrappers, a new IME and scanner, and _l_ fields set back to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._lbbuscar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edbuscar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnconfirmar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbprodes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edcantidad = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._pnlqr = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._zxing = new ice.zxing.b4aZXingLib();
mostCurrent._lbcantidad = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbstock = new anywheresoftware.b4a.objects.LabelWrapper();
_l_teclado = (int) (0);
_l_decimalescant = (int) (0);
_l_itemfraccionable = (int) (0);
return "";
}
/**
 * Works only in new-entry search mode (main._g_nuevoitembuscar 0 and main._g_nuevoitem 1). It
 * restores the default search filter, clears the loaded product and the form, and enables the
 * search field; in any other mode it does nothing.
 */
public static String  _lbbuscar_click() throws Exception{
if (mostCurrent._main._g_nuevoitembuscar==0 && mostCurrent._main._g_nuevoitem==1) { 
if ((mostCurrent._main._g_clavealfanumerica).equals("SI")) { 
_l_teclado = (int) (0);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (1),"0123456789.-/abcdefghijklmnñopqrstuvwxyz");
 }else {
_l_teclado = (int) (1);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (2),"0123456789");
 };
mostCurrent._main._g_proid = "";
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_itemfraccionable = (int) (0);
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.RequestFocus();
 };
return "";
}
/**
 * The filter toggle always happens, but the product and form are cleared only in the same
 * new-entry search mode as a plain click.
 */
public static String  _lbbuscar_longclick() throws Exception{
// toggles between the numeric and the alphanumeric keyboard
if (_l_teclado==0) { 
_l_teclado = (int) (1);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (2),"0123456789");
 }else {
_l_teclado = (int) (0);
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edbuscar.getObject()),(int) (1),"0123456789.-/abcdefghijklmnñopqrstuvwxyz");
 };
if (mostCurrent._main._g_nuevoitembuscar==0 && mostCurrent._main._g_nuevoitem==1) { 
mostCurrent._main._g_proid = "";
mostCurrent._main._g_marid = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
_l_itemfraccionable = (int) (0);
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(0));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.RequestFocus();
 };
return "";
}
/**
 * Moves focus to the quantity, selects its text and opens the keyboard.
 */
public static String  _lbcantidad_click() throws Exception{
mostCurrent._edcantidad.RequestFocus();
mostCurrent._edcantidad.SelectAll();
mostCurrent._ime.ShowKeyboard(mostCurrent._edcantidad.getObject());
return "";
}
/**
 * Shows the full description in a message box, but only while a product is loaded and
 * main._g_proid is set.
 */
public static String  _lbprodes_click() throws Exception{
if (mostCurrent._lbprodes.getText().trim().equals("") == false && (mostCurrent._main._g_proid).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lbprodes.getText()),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
public static String  _lbstock_click() throws Exception{
return "";
}
/**
 * Receives scanner results for the "myzx" prefix. The scanned text is trimmed, uppercased and
 * matched against procod or probarcode. On a hit the proid is stored in main and _buscarproducto
 * reloads the product by that id. On a miss a toast is shown and scanning restarts. Exceptions are
 * recorded on processBA and not rethrown.
 */
public static String  _myzx_result(String _atype,String _values) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
try { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE procod = ? OR probarcode = ?",new String[] {_values.trim().toUpperCase(),_values.trim().toUpperCase()}));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
mostCurrent._main._g_proid = _cursor.GetString("proid");
_buscarproducto();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El producto código: "+_values+" no existe."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._zxing.BeginScan(mostCurrent.activityBA,"myzx");
 };
_cursor.Close();
 } 
       catch (Exception e) {
processBA.setLastException(e);
 };
return "";
}
/**
 * Opens the scanner; the result comes back through _myzx_result.
 */
public static String  _pnlqr_click() throws Exception{
mostCurrent._zxing.BeginScan(mostCurrent.activityBA,"myzx");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _sppresentacion_itemclick(int _position,Object _value) throws Exception{
return "";
}
}
