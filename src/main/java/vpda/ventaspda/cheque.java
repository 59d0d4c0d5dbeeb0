/*
 * Runs a screen for entering or editing one cheque payment line of a receipt, stored in the
 * recibosformapagotmp table of main's _sqlmovimientos database. The Android lifecycle methods go
 * through processBA, which turns callbacks into named events such as activity_create,
 * activity_resume and activity_keypress and delivers them to the static underscore handlers; those
 * handlers reach the views through mostCurrent. main._g_nuevoreciboformapago picks the mode: 1
 * fills in defaults and confirm inserts a new row, while any other value loads the row for
 * main._g_recidite and confirm updates it. The bank spinner, the static index _l_indice and the
 * stored bank id _l_bancoid are shared by _cargarbancos, the code-entry dialog, the barcode result
 * and the confirm handler.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * onCreate finishes a lingering earlier instance held in previousOne. The static fields carry
 * state between the lifecycle code and the static event handlers, which have no instance of their
 * own.
 */
public class cheque extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler below reads its
	 * views through this field, so a handler only works while an instance is in front, and it acts
	 * on whichever instance that is.
	 */
	public static cheque mostCurrent;
	/**
	 * Reset to false in onCreate and set by WaitForLayout once the layout has a real width. It
	 * stops the create sequence in afterFirstLayout from running more than once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed to that
	 * event as its firstTime argument; in shell mode it also gates the one-time SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created only when null in onCreate and then kept across
	 * activity instances. Static handlers raise events, run hooks and record exceptions through
	 * it.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher tied to this layout. It stays null until afterFirstLayout, and
	 * onResume relies on that null to tell a first creation from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. While it is still null, onCreateOptionsMenu returns false and
     * the activity shows no options menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * that instance if it is still alive and is not the new one; onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Default amount for the amount field. In new mode it is main._g_recibototal minus
     * main._g_reciboformapagototal, floored at 0: a total of 1500 with 1000 already paid gives
     * 500, and 1000 with 1200 paid gives 0. In edit mode _globals leaves it at 0. It is also
     * written back into the field after an invalid amount and after a code is entered.
     */
    public static double _l_auximportedefault = 0;
/**
 * Barcode scanner. _btnleerqrcheque_click starts it with the event prefix myzx, so its result
 * comes to _myzx_result.
 */
public ice.zxing.b4aZXingLib _zxinglib = null;
/**
 * The three fields of the code-entry dialog loaded from the DetailsDialog layout. Both the dialog
 * path and _myzx_result write or read them; numero1 carries the bank and branch digits.
 */
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _numero1 = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _numero2 = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _numero3 = null;
/**
 * Dialog shown asynchronously by the code-entry resumable sub. It is sized to the full screen
 * width and 400 dip high.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _customdialog = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Date picker. The create handler uses it to build today's date text, and each date-label click
 * replaces it with a fresh instance.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _datedialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfecha = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfechaven = null;
/**
 * Bank list. In new mode index 0 holds the "Seleccionar Banco" placeholder, so a bank's spinner
 * index is its row index plus one; edit mode has no placeholder.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _spbanco = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtitular = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ednumero = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edsucursal = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edcuenta = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edimporte = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirmar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvolver = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
/**
 * Spinner index that confirm uses to read the bank name, rather than the spinner's own selection.
 * It is set by _spbanco_itemclick, by _cargarbancos in edit mode, and by both code lookups;
 * _globals resets it to 0.
 */
public static int _l_indice = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbimporte = null;
/**
 * Rounded amount of the stored row, set when edit mode loads it.
 */
public static double _l_auximporte = 0;
/**
 * Bank id read from the stored row in edit mode, or 0 when there is no row. _cargarbancos searches
 * for it to preselect the spinner, so it must be set before that call.
 */
public static int _l_bancoid = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btnleercodigo = null;
/**
 * Saved as the echeque column: 0 when unchecked, 1 when checked.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkecheque = null;
/**
 * This field and the ones after it hold other modules of the program. Of them, the shown code
 * reads only _main, for global values and the _sql and _sqlmovimientos databases, and _general,
 * for the _leftchars, _rightchars and _mid string helpers.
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

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first instance in the process creates processBA. loadHtSubs registers this class's
    // handler methods so that subExists and raiseEvent can find them by name, and the display
    // density is recorded once for layout scaling.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.cheque");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
        Activity previous = previousOne.get();
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (cheque).");
            previous.finish();
        }
    }
    // The activity counts as paused until afterFirstLayout raises the resume event.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Clears the previous instance's activity BA so nothing reaches stale views before
    // afterFirstLayout publishes the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // WaitForLayout is handed to the starter helper. When the helper returns true, the poll is
    // also posted here with a 5 ms delay.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
        BA.handler.postDelayed(waitForLayout, 5);
}
/**
 * Calls main's initializeProcessGlobals by reflection, using the package name of the application
 * context. Any reflective failure is rethrown unchecked, which ends the create sequence.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static Class<?> getObject() {
		return cheque.class;
	}
/**
 * Polls every 5 ms until the layout has a nonzero width, then runs the deferred create once. It
 * stops quietly when the create has already run or when no instance is current, for example after
 * onPause.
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
        // Fixes the layout params at the measured pixel size before the create event runs.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
/**
 * Order matters here: build and publish the activity BA, reset view ids, wrap the activity, run
 * the shell hooks, initialize globals, raise activity_create, then unpause and raise
 * activity_resume.
 */
private void afterFirstLayout() {
    // Another instance may have become current during the layout delay; only the current one runs
    // the create.
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.cheque");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this layout will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.cheque", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and then activity globals must run before activity_create, because
        // _globals creates the fresh wrapper objects that the create handler fills and reads.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (cheque) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish the activity or let another instance become current; in that
		// case no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cheque) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the menu is invalidated by reflection, so items added during create
        // are picked up.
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
	        // The action-bar home button is enabled only when a handler for it exists. Reflection
	        // keeps this working where ActionBar is absent, and any failure is only printed.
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
				        // Asks for the item to be shown in the action bar when addToBar is set.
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
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Home-button presses become activity_actionbarhomeclick; other items go to the default
    // handling.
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
 protected void onStart() {
    super.onStart();
	processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
	processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       // The focus event is raised only when the handler exists.
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises the item's event on the UI thread, passing the item title as the sender, and always
	 * reports the click as handled.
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
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
	    	   return true;
		if (onKeySubExist == null)
	    	   onKeySubExist = processBA.subExists("activity_keypress");
	       if (onKeySubExist) {
			   if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
					HandleKeyDelayed hke = new HandleKeyDelayed();
					hke.kc = keyCode;
					BA.handler.post(hke);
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
	     * runDirectly raises activity_keypress. A true or null result consumes the key; a false
	     * result on the back key finishes the activity; any other false result returns false, so
	     * the system handles the key.
	     */
	    private class HandleKeyDelayed implements Runnable {
	    	int kc;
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
			// Stores the new intent so that later getIntent calls return it rather than the
			// original.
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (cheque) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// Drops the weak reference so a destroyed instance is not finished again by a later
		// onCreate.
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
 * Holds the activity weakly and checks, before unpausing and again before raising activity_resume,
 * that it is still the current instance; a stale message does nothing.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        cheque mc = mostCurrent;
        if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cheque) Resume **");
		if (mc != mostCurrent)
			return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}
	@Override
protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	// Forwards the result to processBA, then runs the hook with only the request and result codes.
	processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
/**
 * Raises the "globals" event, which runs _globals and recreates this screen's view wrappers and
 * statics.
 */
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * Raises one activity_permissionresult per permission, with true when its grant result is 0.
 * Events are raised as from another thread.
 */
public void onRequestPermissionsResult(int requestCode,
	String[] permissions, int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Sets the orientation from the size scale reports, loads the cheque layout, scales it, sets the
 * title and the amount input rules, and then fills the form for the current mode. It colours the
 * background and loads the bank list last.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
new anywheresoftware.b4a.phone.Phone();
if (scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,1);
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,-1);
 };
// The layout must be loaded before any view below is touched.
cheque.mostCurrent._activity.LoadLayout("cheque",mostCurrent.activityBA);
// Activity heights above 320 scale the whole view tree with _scaleall; otherwise the per-view
// branch runs. The factor is main._g_escala parsed as a double and multiplied by 2.8 when the
// screen size is at least 9: "1.5" on a size-10 screen gives 4.2. A non-numeric _g_escala makes
// parseDouble throw out of this handler.
if (mostCurrent._activity.getHeight()>320) { 
if (mostCurrent._activity.getHeight()!=282) { 
if (scale._getscreensize(mostCurrent.activityBA)>=9) { 
scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)*2.8));
 }else {
scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
 };
scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
// Small screens: each view is scaled on its own.
if (scale._getscreensize(mostCurrent.activityBA)>=9) { 
// Large screens use a factor of 2 here. btnleercodigo and chkecheque are not in the list of views
// scaled below.
scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)*2));
 }else {
scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
 };
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._spbanco.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label1.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label2.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label3.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label4.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label5.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label6.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbimporte.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edtitular.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._ednumero.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edsucursal.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edcuenta.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbfecha.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbfechaven.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edimporte.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnconfirmar.getObject())));
scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnvolver.getObject())));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Cheques"));
mostCurrent._ime.Initialize("Teclado");
// Only digits and '.' can be typed into the amount. _edimporte_textchanged then rejects a cleared
// field or a second decimal point.
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edimporte.getObject()),12290,"0123456789.");
mostCurrent._edimporte.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// A new payment form defaults to the amount still pending; otherwise the stored cheque is loaded.
if (mostCurrent._main._g_nuevoreciboformapago==1) { 
if ((mostCurrent._main._g_recibototal-mostCurrent._main._g_reciboformapagototal)>0) { 
// Example: a total of 2000 with 750 already assigned to other payment forms gives a default of
// 1250.
_l_auximportedefault = mostCurrent._main._g_recibototal-mostCurrent._main._g_reciboformapagototal;
 }else {
_l_auximportedefault = 0;
 };
// Rounded to main._g_decimales places, the same precision confirm uses when saving.
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Common.Round2(_l_auximportedefault,mostCurrent._main._g_decimales)));
// Both dates start as today and are shown as day/month/year without zero padding. The date-label
// handlers use the same format, and confirm saves this label text as it is.
mostCurrent._datedialog.setYear(DateTime.GetYear(DateTime.getNow()));
mostCurrent._datedialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())));
mostCurrent._lbfechaven.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())));
mostCurrent._chkecheque.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
// Edit mode loads the row whose recid equals main._g_recidite, with the id concatenated into the
// SQL as a number. With no matching row the fields stay empty and _l_bancoid stays 0.
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_bancoid = (int) (0);
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM recibosformapagotmp WHERE recid = "+BA.NumberToString(mostCurrent._main._g_recidite)));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_l_bancoid = _c.GetInt("banid");
mostCurrent._edtitular.setText(BA.ObjectToCharSequence(_c.GetString("titular")));
mostCurrent._ednumero.setText(BA.ObjectToCharSequence(_c.GetString("numero")));
mostCurrent._edsucursal.setText(BA.ObjectToCharSequence(_c.GetString("sucursal")));
mostCurrent._edcuenta.setText(BA.ObjectToCharSequence(_c.GetString("cuenta")));
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(_c.GetString("chequefec")));
mostCurrent._lbfechaven.setText(BA.ObjectToCharSequence(_c.GetString("chequefecven")));
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Common.Round2(_c.GetDouble("importe"),mostCurrent._main._g_decimales)));
_l_auximporte = Common.Round2(_c.GetDouble("importe"),mostCurrent._main._g_decimales);
// Any failure while reading echeque leaves the box unchecked, and the exception is recorded on
// processBA instead of ending the create.
try {
if (_c.GetInt("echeque")==0) { 
mostCurrent._chkecheque.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._chkecheque.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e60) {
			processBA.setLastException(e60);
mostCurrent._chkecheque.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 };
_c.Close();
 };
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
// Runs after _l_bancoid has been read, so edit mode can preselect the stored bank.
_cargarbancos();
return "";
}
/**
 * Returning true consumes the back key, so this screen is left only through the Volver button or a
 * successful confirm.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
return anywheresoftware.b4a.keywords.Common.True;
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
 * Validation runs in order: bank, holder, number, branch, account, amount. The first failure shows
 * a message, clears or resets that field and focuses it, and nothing is saved. Only when all
 * checks pass is the row written and the screen finished. An exception anywhere inside either try
 * block, for example a non-numeric amount from parseDouble, shows "Importe incorrecto." and puts
 * the default amount back.
 */
public static String  _btnconfirmar_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _l_id = 0;
int _l_chequ = 0;
String _s = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (mostCurrent._main._g_nuevoreciboformapago==1) { 
try {
// Reads the bank through _l_indice, so the placeholder or "Sin bancos" at that index counts as no
// bank chosen.
if ((mostCurrent._spbanco.GetItem(_l_indice)).equals("Seleccionar Banco") || (mostCurrent._spbanco.GetItem(_l_indice)).equals("Sin bancos")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar un Banco."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._spbanco.setSelectedIndex((int) (0));
mostCurrent._spbanco.RequestFocus();
 }else if ((mostCurrent._edtitular.getText().trim()).equals("") && mostCurrent._main._g_nrodis!=507) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Titular incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edtitular.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtitular.RequestFocus();
mostCurrent._edtitular.SelectAll();
return "";
 }else if ((mostCurrent._ednumero.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("N\u00famero incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._ednumero.setText(BA.ObjectToCharSequence(""));
mostCurrent._ednumero.RequestFocus();
mostCurrent._ednumero.SelectAll();
 }else if ((mostCurrent._edsucursal.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sucursal incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edsucursal.setText(BA.ObjectToCharSequence(""));
mostCurrent._edsucursal.RequestFocus();
mostCurrent._edsucursal.SelectAll();
 }else if ((mostCurrent._edcuenta.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cuenta incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edcuenta.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcuenta.RequestFocus();
mostCurrent._edcuenta.SelectAll();
 }else if (Double.parseDouble(mostCurrent._edimporte.getText())<=0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Importe incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Common.Round2(_l_auximportedefault,mostCurrent._main._g_decimales)));
mostCurrent._edimporte.RequestFocus();
mostCurrent._edimporte.SelectAll();
 }else {
_l_id = 0;
_l_chequ = 0;
// The bank id is looked up by its description. If several rows share the name the first is used,
// and a missing name saves banid 0.
_c.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM bancos WHERE bandes = ?",new String[] {mostCurrent._spbanco.GetItem(_l_indice)}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_l_id = _c.GetInt("banid");
 }else {
_l_id = (int) (0);
 };
_c.Close();
if (mostCurrent._chkecheque.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
_l_chequ = (int) (0);
 }else {
_l_chequ = (int) (1);
 };
// main._g_indicerecibo is incremented before the insert and becomes the new row's recid, so each
// new payment line takes the next value of this shared counter.
mostCurrent._main._g_indicerecibo = (int) (mostCurrent._main._g_indicerecibo+1);
_s = "INSERT INTO recibosformapagotmp (recid,rectipforpag,banid,titular,numero,sucursal,chequefec,chequefecven,cuenta,importe,echeque";
// Numbers (recid, payment type 2, bank id, amount, echeque) are concatenated into the SQL. The six
// text values are bound to the placeholders in column order: holder, number, branch, date, due
// date, account. The amount is rounded first, so 1234.567 with 2 decimals is saved as 1234.57.
_s = _s+") VALUES ("+BA.NumberToString(mostCurrent._main._g_indicerecibo)+","+"2"+","+BA.NumberToString(_l_id)+","+"?,?,?,?,?,?,"+BA.NumberToString(Common.Round2(Double.parseDouble(mostCurrent._edimporte.getText()),mostCurrent._main._g_decimales))+","+BA.NumberToString(_l_chequ)+")";
mostCurrent._main._sqlmovimientos.ExecNonQuery2(_s,Common.ArrayToList(new Object[] {mostCurrent._edtitular.getText().trim(),mostCurrent._ednumero.getText().trim(),mostCurrent._edsucursal.getText().trim(),mostCurrent._lbfecha.getText().trim(),mostCurrent._lbfechaven.getText().trim(),mostCurrent._edcuenta.getText().trim()}));
mostCurrent._activity.Finish();
 }
 } 
       catch (Exception e64) {
			processBA.setLastException(e64);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Importe incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Common.Round2(_l_auximportedefault,mostCurrent._main._g_decimales)));
mostCurrent._edimporte.RequestFocus();
mostCurrent._edimporte.SelectAll();
 };
 }else {
// Edit mode keeps the same checks, except that the holder is always required, and it updates the
// row for main._g_recidite without touching the receipt counter.
try {
if ((mostCurrent._spbanco.GetItem(_l_indice)).equals("Seleccionar Banco") || (mostCurrent._spbanco.GetItem(_l_indice)).equals("Sin bancos")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar un Banco."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._spbanco.setSelectedIndex((int) (0));
mostCurrent._spbanco.RequestFocus();
 }else if ((mostCurrent._edtitular.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Titular incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edtitular.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtitular.RequestFocus();
mostCurrent._edtitular.SelectAll();
 }else if ((mostCurrent._ednumero.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("N\u00famero incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._ednumero.setText(BA.ObjectToCharSequence(""));
mostCurrent._ednumero.RequestFocus();
mostCurrent._ednumero.SelectAll();
 }else if ((mostCurrent._edsucursal.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sucursal incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edsucursal.setText(BA.ObjectToCharSequence(""));
mostCurrent._edsucursal.RequestFocus();
mostCurrent._edsucursal.SelectAll();
 }else if ((mostCurrent._edcuenta.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cuenta incorrecta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edcuenta.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcuenta.RequestFocus();
mostCurrent._edcuenta.SelectAll();
 }else if (Double.parseDouble(mostCurrent._edimporte.getText())<=0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Importe incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Common.Round2(_l_auximportedefault,mostCurrent._main._g_decimales)));
mostCurrent._edimporte.RequestFocus();
mostCurrent._edimporte.SelectAll();
 }else {
_l_id = 0;
_l_chequ = 0;
_c.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM bancos WHERE bandes = ?",new String[] {mostCurrent._spbanco.GetItem(_l_indice)}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_l_id = _c.GetInt("banid");
 }else {
_l_id = (int) (0);
 };
_c.Close();
if (mostCurrent._chkecheque.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
_l_chequ = (int) (0);
 }else {
_l_chequ = (int) (1);
 };
// Placeholder order is holder, number, branch, date, due date, account, which matches the
// parameter list passed below.
_s = "UPDATE recibosformapagotmp SET banid = "+BA.NumberToString(_l_id)+", titular = ?, numero = ?, sucursal = ?, chequefec = ?"+", chequefecven = ?"+", cuenta = ?"+", importe = "+BA.NumberToString(Common.Round2(Double.parseDouble(mostCurrent._edimporte.getText()),mostCurrent._main._g_decimales))+", echeque = "+BA.NumberToString(_l_chequ)+" WHERE recid = "+BA.NumberToString(mostCurrent._main._g_recidite);
mostCurrent._main._sqlmovimientos.ExecNonQuery2(_s,Common.ArrayToList(new Object[] {mostCurrent._edtitular.getText().trim(),mostCurrent._ednumero.getText().trim(),mostCurrent._edsucursal.getText().trim(),mostCurrent._lbfecha.getText().trim(),mostCurrent._lbfechaven.getText().trim(),mostCurrent._edcuenta.getText().trim()}));
mostCurrent._activity.Finish();
 }
 } 
       catch (Exception e83) {
			processBA.setLastException(e83);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Importe incorrecto."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Common.Round2(_l_auximportedefault,mostCurrent._main._g_decimales)));
mostCurrent._edimporte.RequestFocus();
mostCurrent._edimporte.SelectAll();
 };
 };
return "";
}
public static void  _btnleercodigo_click() throws Exception{
// The sub is built with a null parent. It reaches mostCurrent and _l_indice through parent only as
// static fields, which Java resolves by type without dereferencing parent.
ResumableSub_btnLeerCodigo_Click rsub = new ResumableSub_btnLeerCodigo_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the code-entry dialog. State 0 shows the dialog and waits for dialog_ready;
 * state 35 loads the DetailsDialog layout into the panel and waits for dialog_result; state 36
 * stores the response and disables the three fields. States 1 to 34 validate the input, look up
 * the bank, and fill the form.
 */
public static class ResumableSub_btnLeerCodigo_Click extends BA.ResumableSub {
public ResumableSub_btnLeerCodigo_Click(vpda.ventaspda.cheque parent) {
this.parent = parent;
}
vpda.ventaspda.cheque parent;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _res = 0;
String _l_bancod = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_ban = null;
int _l_x = 0;
int _l_y = 0;

// Asks for the three cheque numbers in a dialog, then selects the bank whose id matches the first three digits.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The dialog shows the logoventaspda.png asset as its icon. _sf identifies this dialog in both
// WaitFor calls.
_sf = parent.mostCurrent._customdialog.ShowAsync("Ingrese Secuencia","Aceptar","Cancelar","",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"logoventaspda.png").getObject(),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._customdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 35;
return;
case 35:
this.state = 1;
// The ready event delivers the dialog's panel; the DetailsDialog layout loaded into it provides
// numero1, numero2 and numero3.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_pnl.LoadLayout("DetailsDialog",mostCurrent.activityBA);
parent.mostCurrent._numero1.getEditText().setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(8192,parent.mostCurrent._numero1.getEditText().getInputType()));
parent.mostCurrent._numero2.getEditText().setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(8192,parent.mostCurrent._numero2.getEditText().getInputType()));
parent.mostCurrent._numero3.getEditText().setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(8192,parent.mostCurrent._numero3.getEditText().getInputType()));
parent.mostCurrent._numero1.getEditText().setInputType(2);
parent.mostCurrent._numero2.getEditText().setInputType(2);
parent.mostCurrent._numero3.getEditText().setInputType(2);
parent.mostCurrent._customdialog.GetButton(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE).setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 36;
return;
case 36:
this.state = 1;
// The dialog's button response; only POSITIVE goes on to validation, and anything else ends the
// sub.
_res = (Integer) result[0];
parent.mostCurrent._numero1.getEditText().setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._numero2.getEditText().setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._numero3.getEditText().setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

case 1:
this.state = 34;
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 33;
// The first field must hold exactly 6 characters, and the other two must not be empty; otherwise
// only "Datos incorrectos." is shown and the form is left untouched.
if (parent.mostCurrent._numero1.getText().length()!=6 || parent.mostCurrent._numero2.getText().equals("") || parent.mostCurrent._numero3.getText().equals("")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 33;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Datos incorrectos."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
break;

case 8:
this.state = 9;
_l_bancod = "";
// The bank code is _leftchars of numero1 with length 3. The banks are then scanned in bandes
// order, the same order the spinner uses.
_l_bancod = parent.mostCurrent._general._leftchars(mostCurrent.activityBA,parent.mostCurrent._numero1.getText(),3);
_aux_ban = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_x = (int) (0);
_l_y = (int) (0);
_aux_ban.setObject(parent.mostCurrent._main._sql.ExecQuery("SELECT * FROM bancos ORDER BY bandes"));
break;

case 9:
this.state = 32;
if (_aux_ban.getRowCount()>0) { 
this.state = 11;
}else {
this.state = 31;
}
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 25;
// step27 and limit27 are fields so that the bounds set here are still visible in states 37, 38 and
// 26.
step27 = 1;
limit27 = (int) (_aux_ban.getRowCount()-1);
_l_x = (int) (0) ;
this.state = 37;
break;

case 14:
this.state = 15;
_aux_ban.setPosition(_l_x);
break;

case 15:
this.state = 24;
// The bank id is padded with "000" before _rightchars takes 3 characters, so banid 17 becomes
// "00017" before it is compared with the code.
if (parent.mostCurrent._general._rightchars(mostCurrent.activityBA,"000"+BA.NumberToString(_aux_ban.GetInt("banid")),3).equals(_l_bancod.trim())) { 
// Each row that does not match goes to state 24, where its name is appended to the spinner before
// the index advances.
this.state = 17;
}
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 23;
if (parent.mostCurrent._main._g_nuevoreciboformapago==1) { 
this.state = 20;
}else {
this.state = 22;
}
break;

case 20:
this.state = 23;
// New mode adds one for the "Seleccionar Banco" placeholder at index 0: a match at row 4 selects
// spinner position 5.
_l_y = (int) (_l_x+1);
break;

case 22:
this.state = 23;
_l_y = _l_x;
break;

case 23:
// Jumping to 25 skips the increment in state 38, so _l_x keeps the matched row index.
this.state = 25;
break;

case 24:
this.state = 38;
parent.mostCurrent._spbanco.Add(_aux_ban.GetString("bandes"));
break;

case 25:
this.state = 26;
// With no match, _l_y is still 0 and the first spinner entry is selected.
parent.mostCurrent._spbanco.setSelectedIndex(_l_y);
parent._l_indice = _l_y;
break;

case 26:
this.state = 29;
// The loop runs past the last row only when the code matched no bank.
if (_l_x > limit27) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Banco inexistente."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
break;

case 29:
this.state = 32;
break;

case 31:
this.state = 32;
// An empty bank table selects index 0 and then appends "Sin bancos".
parent.mostCurrent._spbanco.setSelectedIndex(_l_y);
parent._l_indice = _l_y;
parent.mostCurrent._spbanco.Add("Sin bancos");
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Banco inexistente."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
break;

case 32:
this.state = 33;
_aux_ban.Close();
// Whatever the lookup found, the branch comes from _mid of numero1 with start 4 and length 3,
// while the cheque number and account are copied from the other two fields. The amount is reset to
// the default and focused.
parent.mostCurrent._edsucursal.setText(BA.ObjectToCharSequence(parent.mostCurrent._general._mid(mostCurrent.activityBA,parent.mostCurrent._numero1.getText(),(int) (4),(int) (3))));
parent.mostCurrent._ednumero.setText(BA.ObjectToCharSequence(parent.mostCurrent._numero2.getText()));
parent.mostCurrent._edcuenta.setText(BA.ObjectToCharSequence(parent.mostCurrent._numero3.getText()));
parent.mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Common.Round2(_l_auximportedefault,mostCurrent._main._g_decimales)));
parent.mostCurrent._edimporte.RequestFocus();
parent.mostCurrent._edimporte.SelectAll();
break;

case 33:
this.state = 34;
break;

case 34:
this.state = -1;
break;

case 37:
this.state = 25;
// Loop condition of a counted loop from 0 to the last row index; since step27 is 1, only the first
// clause can hold.
if ((step27 > 0 && _l_x <= limit27) || (step27 < 0 && _l_x >= limit27)) {
this.state = 14;
}
break;

case 38:
this.state = 37;
_l_x = _l_x + 0 + step27;
break;

            }
        }
    }
/**
 * Bounds of the bank-scan loop.
 */
int step27;
int limit27;
}
/**
 * Left empty; the resumable sub waits on this event name with WaitFor.
 */
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _dialog) throws Exception{
}
/**
 * Left empty; the resumable sub waits on this event name with WaitFor.
 */
public static void  _dialog_result(int _result) throws Exception{
}
public static String  _btnleerqrcheque_click() throws Exception{
// Starts a scan; the result comes back through _myzx_result because of the myzx prefix.
mostCurrent._zxinglib.BeginScan(mostCurrent.activityBA,"myzx");
return "";
}
public static String  _btnvolver_click() throws Exception{
// Closes the screen without saving; together with Confirmar it is the only way out, since the back
// key is consumed.
mostCurrent._activity.Finish();
return "";
}
/**
 * In new mode the spinner is cleared, the placeholder added, then every bank by bandes, and index
 * 0 is selected; with no banks the placeholder is replaced by "Sin bancos". Edit mode does not
 * clear the spinner or add a placeholder. It selects the position whose banid equals _l_bancoid
 * and copies it into _l_indice, falling back to 0 when there is no match.
 */
public static String  _cargarbancos() throws Exception{
int _l_id = 0;
int _l_x = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_l_id = 0;
_l_x = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (mostCurrent._main._g_nuevoreciboformapago==1) { 
mostCurrent._spbanco.Clear();
mostCurrent._spbanco.Add("Seleccionar Banco");
_c.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM bancos ORDER BY bandes"));
if (_c.getRowCount()>0) { 
{
final int step24 = 1;
final int limit24 = (int) (_c.getRowCount()-1);
_l_x = (int) (0) ;
for (;(step24 > 0 && _l_x <= limit24) || (step24 < 0 && _l_x >= limit24) ;_l_x = ((int)(0 + _l_x + step24))  ) {
_c.setPosition(_l_x);
mostCurrent._spbanco.Add(_c.GetString("bandes"));
 }
};
 }else {
// Removes the placeholder so "Sin bancos" ends up at index 0, which confirm rejects as no bank.
mostCurrent._spbanco.RemoveAt((int) (0));
mostCurrent._spbanco.Add("Sin bancos");
 };
_c.Close();
mostCurrent._spbanco.setSelectedIndex((int) (0));
 }else {
_c.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM bancos ORDER BY bandes"));
if (_c.getRowCount()>0) { 
{
final int step39 = 1;
final int limit39 = (int) (_c.getRowCount()-1);
_l_x = (int) (0) ;
for (;(step39 > 0 && _l_x <= limit39) || (step39 < 0 && _l_x >= limit39) ;_l_x = ((int)(0 + _l_x + step39))  ) {
_c.setPosition(_l_x);
// Example: banks A (id 3), B (id 7) and C (id 9) in bandes order with a stored id of 7 give index
// 1. If ids repeat, the last match wins, because the loop does not stop.
if (_c.GetInt("banid")==_l_bancoid) { 
_l_id = _l_x;
 };
mostCurrent._spbanco.Add(_c.GetString("bandes"));
 }
};
 }else {
mostCurrent._spbanco.Add("Sin bancos");
 };
_c.Close();
mostCurrent._spbanco.setSelectedIndex(_l_id);
_l_indice = _l_id;
 };
return "";
}
/**
 * An empty field or a lone "." restores the old value, written back as a double, so "12" comes
 * back as "12.0". Text starting with ".." becomes zero rounded to main._g_decimales places. More
 * than one '.' anywhere also restores the old value. Each restore moves the cursor to the end.
 */
public static String  _edimporte_textchanged(String _oldtext,String _newtext) throws Exception{
int _l_cant = 0;
int _l_x = 0;
if ((_newtext.trim()).equals(".") || (_newtext.trim()).equals("")) { 
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Double.parseDouble(_oldtext)*1.0));
mostCurrent._edimporte.setSelectionStart(mostCurrent._edimporte.getText().length());
 }else {
if ((mostCurrent._general._leftchars(mostCurrent.activityBA,_newtext,(long) (2))).equals("..")) { 
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Common.Round2(0,mostCurrent._main._g_decimales)));
mostCurrent._edimporte.setSelectionStart(mostCurrent._edimporte.getText().length());
 }else {
// More than one decimal point restores the previous value.
_l_cant = (int) (0);
{
final int step10 = 1;
// Counts dots one character at a time: "1.2.3" gives 2, so the old text is put back.
final int limit10 = _newtext.length();
_l_x = (int) (1) ;
for (;_l_x <= limit10 ;_l_x = _l_x + step10 ) {
if ((_newtext.substring((int) (_l_x-1),_l_x)).equals(".")) { 
_l_cant = (int) (_l_cant+1);
 };
 }
};
if (_l_cant>1) { 
// This setText fires the handler again with the restored text, which has at most one dot, so no
// further change follows.
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Double.parseDouble(_oldtext)*1.0));
mostCurrent._edimporte.setSelectionStart(mostCurrent._edimporte.getText().length());
 };
 };
 };
return "";
}
/**
 * Runs from afterFirstLayout before activity_create. It gives each instance new view wrappers and
 * resets _l_indice, _l_auximporte, _l_bancoid and _l_auximportedefault to 0, so no values carry
 * over from an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._zxinglib = new ice.zxing.b4aZXingLib();
mostCurrent._numero1 = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._numero2 = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._numero3 = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._customdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._datedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._lbfecha = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbfechaven = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spbanco = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edtitular = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ednumero = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edsucursal = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edcuenta = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edimporte = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnconfirmar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
_l_indice = (int) (0);
mostCurrent._lbimporte = new anywheresoftware.b4a.objects.LabelWrapper();
_l_auximporte = 0;
_l_bancoid = (int) (0);
_l_auximportedefault = 0;
mostCurrent._btnleercodigo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._chkecheque = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static String  _lbfecha_click() throws Exception{
// Each click starts a fresh picker at today's date, not at the date already shown. Show blocks
// until closed, and the label changes only when it returns -1, compared as text.
mostCurrent._datedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._datedialog.setYear(DateTime.GetYear(DateTime.getNow()));
mostCurrent._datedialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
if (BA.NumberToString(mostCurrent._datedialog.Show("","Fecha","Seleccionar","Cancelar","",mostCurrent.activityBA,(Bitmap) anywheresoftware.b4a.keywords.Common.Null)).equals(BA.NumberToString(-1))) { 
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())));
 };
return "";
}
public static String  _lbfechaven_click() throws Exception{
// Same as the issue-date label, but for the due date, with the title "Vencimiento".
mostCurrent._datedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._datedialog.setYear(DateTime.GetYear(DateTime.getNow()));
mostCurrent._datedialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
if (BA.NumberToString(mostCurrent._datedialog.Show("","Vencimiento","Seleccionar","Cancelar","",mostCurrent.activityBA,(Bitmap) anywheresoftware.b4a.keywords.Common.Null)).equals(BA.NumberToString(-1))) { 
mostCurrent._lbfechaven.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())));
 };
return "";
}
public static String  _lbimporte_click() throws Exception{
// Tapping the amount caption moves focus to the amount field and selects its text for overwriting.
mostCurrent._edimporte.RequestFocus();
mostCurrent._edimporte.SelectAll();
return "";
}
/**
 * Handles the scanner result in one synchronous pass. It initializes the dialog fields if needed,
 * cuts the cleaned code into them, then runs the same bank lookup and form fill as the dialog
 * path. Unlike that path, it does not check field lengths before the lookup.
 */
public static String  _myzx_result(String _format,String _contents) throws Exception{
String _contents1 = "";
String _banco = "";
String _sucursal = "";
String _cuenta = "";
String _l_bancod = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _aux_ban = null;
int _l_x = 0;
int _l_y = 0;
// Dashes are removed before cutting, so the positions below count only the remaining characters.
// The scan fills the three fields of the code dialog, which may not have been opened yet.
if (mostCurrent._numero1.IsInitialized()==false) { mostCurrent._numero1.Initialize(mostCurrent.activityBA,"");mostCurrent._numero2.Initialize(mostCurrent.activityBA,"");mostCurrent._numero3.Initialize(mostCurrent.activityBA,""); };
_contents1 = _contents.trim();
_contents1 = _contents1.replace("-","");
// The scanned code is split into the three cheque number fields by position.
_banco = mostCurrent._general._leftchars(mostCurrent.activityBA,_contents1,(long) (10));
_sucursal = mostCurrent._general._mid(mostCurrent.activityBA,_contents1,(int) (13),(int) (8));
_cuenta = mostCurrent._general._mid(mostCurrent.activityBA,_contents1,(int) (23),(int) (11));
mostCurrent._numero1.setText(_banco);
mostCurrent._numero2.setText(_sucursal);
mostCurrent._numero3.setText(_cuenta);
// The bank code comes from the first 3 characters of the first cut, compared with the "000"-padded
// banid as in the dialog path.
_l_bancod = mostCurrent._general._leftchars(mostCurrent.activityBA,mostCurrent._numero1.getText(),(long) (3));
_aux_ban = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_x = (int) (0);
_l_y = (int) (0);
_aux_ban.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM bancos ORDER BY bandes"));
if (_aux_ban.getRowCount()>0) { 
{
final int step19 = 1;
final int limit19 = (int) (_aux_ban.getRowCount()-1);
_l_x = (int) (0) ;
for (;(step19 > 0 && _l_x <= limit19) || (step19 < 0 && _l_x >= limit19) ;_l_x = ((int)(0 + _l_x + step19))  ) {
_aux_ban.setPosition(_l_x);
if (mostCurrent._general._rightchars(mostCurrent.activityBA,"000"+BA.NumberToString(_aux_ban.GetInt("banid")),(long) (3)).equals(_l_bancod.trim())) { 
if (mostCurrent._main._g_nuevoreciboformapago==1) { 
// New mode offsets by one for the placeholder at spinner index 0; the break keeps _l_x at the
// matched row, and earlier non-matching rows have been appended to the spinner.
_l_y = (int) (_l_x+1);
 }else {
_l_y = _l_x;
 };
break;
 }else {
mostCurrent._spbanco.Add(_aux_ban.GetString("bandes"));
 };
 }
};
mostCurrent._spbanco.setSelectedIndex(_l_y);
_l_indice = _l_y;
// As in the dialog path, a loop that ran past the last row means no bank was found.
if (_l_x >= _aux_ban.getRowCount()) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Banco inexistente."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
// With no banks, index 0 is selected before "Sin bancos" is appended.
mostCurrent._spbanco.setSelectedIndex((int) (0));
_l_indice = (int) (0);
mostCurrent._spbanco.Add("Sin bancos");
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Banco inexistente."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
_aux_ban.Close();
// The branch is taken again from numero1 with _mid start 4 and length 3, not from the second cut,
// which fills the cheque number field through numero2.
mostCurrent._edsucursal.setText(BA.ObjectToCharSequence(mostCurrent._general._mid(mostCurrent.activityBA,mostCurrent._numero1.getText(),(int) (4),(int) (3))));
mostCurrent._ednumero.setText(BA.ObjectToCharSequence(mostCurrent._numero2.getText()));
mostCurrent._edcuenta.setText(BA.ObjectToCharSequence(mostCurrent._numero3.getText()));
mostCurrent._edimporte.setText(BA.ObjectToCharSequence(Common.Round2(_l_auximportedefault,mostCurrent._main._g_decimales)));
mostCurrent._edimporte.RequestFocus();
mostCurrent._edimporte.SelectAll();
return "";
}
/**
 * Nothing is kept at process level for this screen; its shared values are reset per instance in
 * _globals.
 */
public static String  _process_globals() throws Exception{
return "";
}
public static String  _spbanco_itemclick(int _position,Object _value) throws Exception{
// Stores the tapped position for confirm, which reads the bank through _l_indice rather than the
// spinner's selection.
_l_indice = _position;
return "";
}

/**
 * Cached results of the handler lookups for key-down and key-up. They stay null until the first
 * key event of this instance.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
}
