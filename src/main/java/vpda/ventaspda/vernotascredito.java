/*
 * Shows the current user's credit notes from the notasdecredito table for one date, filtered by a
 * letter spinner and an optional client search text, and lets the user open a detail box or start
 * printing for a chosen note. The Android lifecycle methods hand control to the B4A runtime:
 * onCreate builds one process-wide BA, WaitForLayout waits for the first layout, and
 * afterFirstLayout raises globals, activity_create and activity_resume, which match the static
 * _globals, _activity_create and _activity_resume subs by name. Each resume rebuilds the spinner
 * and the list through _loadspindice and _loadnotas. The static mostCurrent, processBA and
 * previousOne are shared by all instances, and the list click, menu handlers and dialogs pass
 * state through _l_indice, _l_resultadobuscar and fields of the main module.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class vernotascredito extends Activity implements B4AActivity{
	/**
	 * Instance that owns the screen: set in onCreate and onResume, cleared in onPause. The static
	 * subs reach every view and module through it, so they expect it to be set while they run.
	 */
	public static vernotascredito mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width and fixed the layout size; each
	 * onCreate resets it so a new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to that
	 * event as FirstTime, also decides whether SHELL is raised in shell mode, and is then cleared
	 * for good.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    public static final boolean includeTitle = true;
    /**
     * Cached answer to whether an activity_keypress sub exists; null means not asked yet, so
     * subExists runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same lazy cache as onKeySubExist, for activity_keyup.
     */
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	
    /**
     * Weak link to an instance that was paused without finishing. A later onCreate finishes it if
     * it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA, created by the first onCreate and reused by later instances; events, hooks
     * and the paused flag all go through it.
     */
    public static BA processBA;
    /**
     * Per-instance BA bound to the layout. It stays null until afterFirstLayout, which is why
     * onResume posts a ResumeMessage only when it is set.
     */
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem and turned into real menu entries in onCreateOptionsMenu; stays
     * null when nothing was added.
     */
    ArrayList<B4AMenuItem> menuItems;
	
/**
 * Position of the last tapped or long-pressed list row. The Detalle and Imprimir handlers read the
 * value stored at this position, so a row must be picked before the menu acts on it.
 */
public static int _l_indice = 0;
/**
 * Client search text from the Buscar Clientes dialog, where empty means no filter. Only _globals
 * and activity_create clear it, so it survives resumes and reloads.
 */
public static String _l_resultadobuscar = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Date picker whose day, month and year are written into _lbfecdesde as plain numbers joined by
 * slashes.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _datedialog = null;
/**
 * Letter filter holding TODAS and then A to Z; the selected text chooses which query _loadnotas
 * runs.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _spindice = null;
/**
 * List of credit notes. Each note row stores its facid as a string, while the empty-result
 * placeholder stores the Integer -1.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _ltvpedidos = null;
/**
 * Holds the date the notes are filtered by. _loadnotas trims this text and compares it with facfec
 * as text, so rows match only when facfec is stored in exactly the same form.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbfecdesde = null;
/**
 * Panel whose click opens the client search dialog.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
/**
 * Module references; of these, this code uses only _main (settings, user, database, shared ids),
 * _general (text helpers) and _scale (screen size and scaling).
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
 * Finds main's initializeProcessGlobals by reflection from the package name and calls it. Any
 * failure is rethrown unchecked, so afterFirstLayout stops before globals or activity_create are
 * raised.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
public static Class<?> getObject() {
		return vernotascredito.class;
	}
	/**
	 * Posted by onResume to raise activity_resume later on the handler. It holds its activity
	 * weakly and does nothing if that instance is no longer mostCurrent when it runs, so a stale
	 * message cannot reach a newer instance.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			// Marks the process active before the event is raised, the reverse of what onPause
			// does.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (vernotascredito) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Claimed first, so that WaitForLayout, afterFirstLayout and the static subs all act on
        // this instance.
        mostCurrent = this;
		// Only the first instance in the process creates processBA, loads the subs of this class
		// and sets the device scale; later instances reuse all of it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.vernotascredito");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
			
		}
		else if (previousOne != null) {
			// A new instance finishes an older one still held in previousOne, so only one copy
			// stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (vernotascredito).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the previous instance's activity BA until afterFirstLayout registers the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs afterFirstLayout again for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true; the same runnable
        // is also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then copies the measured width and
	 * height into the layout params and runs afterFirstLayout once. It stops without action when
	 * the layout is already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the create sequence in a fixed order: new activity BA, shell events if needed, process
	 * globals, this module's globals, activity_create, then activity_resume. It returns early if
	 * another instance has become current, both before it starts and after activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.vernotascredito");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode a CREATE event carrying this activity's objects is raised, with SHELL
        // raised only on the first create in the process.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.vernotascredito", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals first, then _globals creates the view wrappers, and only then does
        // activity_create load the layout into them.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (vernotascredito) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event so every later create sees FirstTime as false.
		isFirst = false;
		// Checked again because mostCurrent may change while activity_create runs; resume is
		// raised only for the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (vernotascredito) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and up so the menu is built
        // again with the items activity_create added; errors are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Keeps items in call order; the list is created on first use and duplicates are not filtered.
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
            // The event name is lower-cased with BA.cul, so an item added as mnuDetalle raises
            // mnudetalle_click, which matches the static _mnudetalle_click sub.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id alone is sent to activity_actionbarhomeclick; every other item falls back to
    // the platform.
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
    // The hook result is ignored, and true is returned so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only call the matching runtime hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises the event name plus _click, with the item's title as sender, and always reports the
	 * click as consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook may consume the key first. After that, keys go to activity_keypress when that sub
        // exists, and any key left unconsumed goes to the platform.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up Back is handled in a posted HandleKeyDelayed and consumed at once,
			// so onKeyDown returns true before the sub runs and the platform never handles this
			// Back press.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * Runs activity_keypress for one key. A null or true result consumes the key, a false result
	 * for Back finishes the activity, and other false results leave the key to the platform. With
	 * this module's sub, Menu returns true and is consumed, while Back returns false and so
	 * reaches finish().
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
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing runs before afterFirstLayout has created _activity, or for an instance that is
        // no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised with the finishing
		// flag.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (vernotascredito) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
		mostCurrent = null;
		// An instance paused without finishing is kept in previousOne so that a later onCreate can
		// finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// previousOne is cleared whichever instance it holds.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Takes back mostCurrent, which onPause cleared.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The event is posted rather than raised here, and ResumeMessage checks mostCurrent
        	// again when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime gets the full result first; the hook receives only the two codes, not the
        // data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to create fresh view wrappers and reset
		// the row index and the search text.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult (int requestCode, String[] permissions, 
    int[] grantResults) {
    // Raises activity_permissionresult once per permission, with true when its grant result is 0
    // and false otherwise. The two arrays are read in step, so grantResults must be at least as
    // long as permissions.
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
 * Sets orientation, layout, scaling, title, a date label set to today, the menu items, and the
 * size and colours of the list. The list is filled later, when activity_resume calls _loadnotas.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// portrait on small screens, free orientation otherwise
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_p.SetScreenOrientation(processBA,(int) (1));}
else {
_p.SetScreenOrientation(processBA,(int) (-1));};
// The views configured below come from this layout.
mostCurrent._activity.LoadLayout("vernotascredito",mostCurrent.activityBA);
// apply the configured scale unless the activity has a height of 282
if (mostCurrent._activity.getHeight()!=282) { 
// main's _g_escala is parsed as a double, so it must hold numeric text or this throws.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));};
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Notas de Credito"));
// The dialog starts at today, so the label and the first query use today's date.
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Parts are not zero-padded: day 5 and month 3 give "5/3/" followed by the year, and this text is
// what _loadnotas compares with facfec.
mostCurrent._lbfecdesde.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())));
mostCurrent._activity.AddMenuItem((CharSequence)("Detalle"),"mnuDetalle");
// Imprimir is added only when main's printer connection is BLUETOOTH and _g_frmnccod is not empty;
// otherwise _mnuimprimir_click has no menu entry.
if ((mostCurrent._main._g_prncon).equals("BLUETOOTH") && (mostCurrent._main._g_frmnccod).equals("") == false) { 
mostCurrent._activity.AddMenuItem((CharSequence)("Imprimir"),"mnuImprimir");};
mostCurrent._activity.AddMenuItem((CharSequence)("Volver"),"mnuVolver");
// Full activity width less 10 pixels, flush with the left edge.
mostCurrent._ltvpedidos.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
// Height runs from the list's top to the bottom, less 10 dip times the scale factor. For example,
// height 1200, top 200, DipToCurrent(10) of 20 and factor 1.5 give 1200 - 200 - 30 = 970.
mostCurrent._ltvpedidos.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvpedidos.getTop()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*mostCurrent._scale._getscalefactor(mostCurrent.activityBA))));
mostCurrent._ltvpedidos.setLeft((int) (0));
mostCurrent._ltvpedidos.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The list, its scroll background and the activity all share the RGB colour from main's _g_rojo,
// _g_verde and _g_azul.
mostCurrent._ltvpedidos.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvpedidos.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._l_resultadobuscar = "";
return "";
}
/**
 * Back clears main's selected client, finishes and returns false; Menu returns true so it is
 * consumed; any other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Back clears the selected client before closing, while the Volver menu item only closes.
mostCurrent._main._g_clienteseleccionado = "";
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Nothing is saved on pause; each resume rebuilds the list.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Each resume resets the spinner to TODAS and reloads, so the letter filter does not survive
 * leaving the screen, while the date label and the search text do.
 */
public static String  _activity_resume() throws Exception{
_loadspindice();
_loadnotas();
return "";
}
/**
 * Adds TODAS, A, B and 24 more letters from the loop, 27 entries in all, then selects index 0.
 */
public static String  _loadspindice() throws Exception{
int _i = 0;
mostCurrent._spindice.Clear();
mostCurrent._spindice.Add("TODAS");
mostCurrent._spindice.Add("A");
mostCurrent._spindice.Add("B");
// letters C to Z
{
final int step3 = 1;
final int limit3 = 90;
_i = (int) (67) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
mostCurrent._spindice.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_i)));
 }
};
mostCurrent._spindice.setSelectedIndex((int) (0));
return "";
}
/**
 * Rebuilds the list from the database. Each matching note adds two rows: a single line with
 * number, client and date, then a two-line row with total and route plus an icon. Both rows carry
 * the same facid, so tapping either picks the same note. The placeholder is added only when the
 * query returns no rows; if rows exist but the search text filters all of them out, the list stays
 * empty.
 */
public static String  _loadnotas() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
String _l_rutatexto = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _l_iconfactura = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _l_iconfacturab = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _l_iconfacturaanulada = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _l_iconfacturabanulada = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_i = 0;
_l_rutatexto = "";
_l_iconfactura = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_l_iconfacturab = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_l_iconfacturaanulada = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_l_iconfacturabanulada = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_l_iconfactura.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"facturaa.png");
_l_iconfacturab.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"facturab.png");
_l_iconfacturaanulada.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"facturaaanu.png");
_l_iconfacturabanulada.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"facturabanu.png");
// Row style is set before any row is added: 90 dip high, bold white text of size 17, aligned to
// the bottom.
mostCurrent._ltvpedidos.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvpedidos.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvpedidos.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvpedidos.Clear();
// The selected spinner text picks the query. TODAS has no letter condition, A is written into the
// SQL, and any other letter is passed as the ? argument. All three filter by main's user code and
// the trimmed label text and sort by letter, branch and number.
if (mostCurrent._spindice.getSelectedItem().equals((Object)("TODAS"))) { 
_rs.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM notasdecredito WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND facfec = '"+(mostCurrent._lbfecdesde.getText()).trim()+"' ORDER BY facletra, facsuc, facnum"));
 }else if(mostCurrent._spindice.getSelectedItem().equals((Object)("A"))) { 
_rs.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM notasdecredito WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND facletra = 'A' AND facfec = '"+(mostCurrent._lbfecdesde.getText()).trim()+"' ORDER BY facletra, facsuc, facnum"));
 }else {
_rs.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM notasdecredito WHERE usucodalt = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND facletra = ? AND facfec = '"+(mostCurrent._lbfecdesde.getText()).trim()+"' ORDER BY facletra, facsuc, facnum",new String[]{mostCurrent._spindice.getSelectedItem()}));
 };
if (_rs.getRowCount()>0) { 
{
final int step24 = 1;
final int limit24 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit24 ;_i = _i + step24 ) {
// Rows are read by position, from 0 to count minus 1.
_rs.setPosition(_i);
// the text typed in Buscar Clientes keeps only the notes whose client code or name holds it
if (mostCurrent._l_resultadobuscar.equals("") == false && (_rs.GetString("clicod")+" "+_rs.GetString("cliraz")).toUpperCase().contains(mostCurrent._l_resultadobuscar.toUpperCase()) == false) continue;
// Route text is RUTA plus the trimmed rutdes; FUERA DE RUTA replaces it when rutidenviar is 0.
_l_rutatexto = "RUTA: "+_rs.GetString("rutdes").trim();
if (_rs.GetInt("rutidenviar")==0) { 
_l_rutatexto = "FUERA DE RUTA";};
// facsuc and facnum are parsed as doubles and cut to int before _general._zeropad with widths 4
// and 8, so they must hold numeric text. The row value is facid as a string.
mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("facletra")+mostCurrent._general._zeropad(mostCurrent.activityBA,(int) (Double.parseDouble(_rs.GetString("facsuc"))),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,(int) (Double.parseDouble(_rs.GetString("facnum"))),(int) (8))+"\n"+mostCurrent._general._leftchars(mostCurrent.activityBA,_rs.GetString("cliraz"),(long) (23))+"...\nFecha: "+_rs.GetString("facfec")),(Object)(_rs.GetString("facid")));
// Letter A uses the facturaa icons and any other letter the facturab ones, with the anu variants
// and an (ANULADA) suffix when facanu is 1. Totals are rounded to main's _g_decimales places, so
// 1234.567 with 2 decimals shows 1234.57.
if (_rs.GetInt("facanu")==1) { 
if (_rs.GetString("facletra").equals((Object)("A"))) { 
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("factot"),mostCurrent._main._g_decimales))+" (ANULADA)"),BA.ObjectToCharSequence(_l_rutatexto),(Object)(_l_iconfacturaanulada.getObject()),(Object)(_rs.GetString("facid")));
 }else {
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("factot"),mostCurrent._main._g_decimales))+" (ANULADA)"),BA.ObjectToCharSequence(_l_rutatexto),(Object)(_l_iconfacturabanulada.getObject()),(Object)(_rs.GetString("facid")));
 };
 }else {
if (_rs.GetString("facletra").equals((Object)("A"))) { 
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("factot"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(_l_rutatexto),(Object)(_l_iconfactura.getObject()),(Object)(_rs.GetString("facid")));
 }else {
mostCurrent._ltvpedidos.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("TOTAL: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble("factot"),mostCurrent._main._g_decimales))),BA.ObjectToCharSequence(_l_rutatexto),(Object)(_l_iconfacturab.getObject()),(Object)(_rs.GetString("facid")));
 };
 };
 }
};
 }else {
// The Integer -1 value lets the menu handlers tell this row apart from note rows, whose values are
// strings.
mostCurrent._ltvpedidos.AddSingleLine2(BA.ObjectToCharSequence("No existen facturas."),(Object)(-1));
 };
// The cursor is closed before the first row is selected.
_rs.Close();
mostCurrent._ltvpedidos.SetSelection((int) (0));
return "";
}
/**
 * Creates empty wrappers for the dialog and views and resets the row index and the search text;
 * the globals event runs it before activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._datedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._spindice = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._ltvpedidos = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_indice = 0;
mostCurrent._lbfecdesde = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._l_resultadobuscar = "";
return "";
}
/**
 * Opens a new dialog set to today, not to the date on the label. Only a POSITIVE answer updates
 * the label and reloads; any other answer leaves both unchanged.
 */
public static String  _lbfecdesde_click() throws Exception{
mostCurrent._datedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Both results are turned into strings before the comparison, and the empty first branch means a
// cancel does nothing.
if (BA.NumberToString(mostCurrent._datedialog.Show("","Desde","Seleccionar","Cancelar","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null))).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) == false) { 
 }else {
mostCurrent._lbfecdesde.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())));
_loadnotas();
 };
return "";
}
/**
 * A tap only remembers the position and opens the options menu; the menu handlers do the work.
 */
public static String  _ltvpedidos_itemclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * A long press behaves the same as a tap.
 */
public static String  _ltvpedidos_itemlongclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * Stores the chosen note's facid in main's _g_facid and shows its fields in a message box. The
 * placeholder row is skipped, and nothing is shown when no row has that facid.
 */
public static String  _mnudetalle_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rslocal = null;
String _l_anulada = "";
String _l_cadena = "";
_rslocal = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// -1 marks the "No existen facturas." placeholder row
if (mostCurrent._ltvpedidos.GetItem(_l_indice).equals((Object)(-1))==anywheresoftware.b4a.keywords.Common.False) { 
// The facid text becomes a number, so "125" stores 125.
mostCurrent._main._g_facid = (int) (BA.ObjectToNumber(mostCurrent._ltvpedidos.GetItem(_l_indice)));
_rslocal.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM notasdecredito WHERE facid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))));
if (_rslocal.getRowCount()>0) { 
_rslocal.setPosition((int) (0));
if (_rslocal.GetInt("facanu")==1) { 
_l_anulada = "(ANULADA) ";
 }else {
_l_anulada = "";
 };
_l_cadena = "";
// Here facsuc and facnum are read with GetInt, unlike the list, which parses them from strings.
_l_cadena = _l_anulada+"Número: "+_rslocal.GetString("facletra")+" "+mostCurrent._general._zeropad(mostCurrent.activityBA,_rslocal.GetInt("facsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_rslocal.GetInt("facnum"),(int) (8))+"\n";
_l_cadena = _l_cadena+"Cliente: ("+_rslocal.GetString("clicod").trim()+") "+_rslocal.GetString("cliraz").trim()+"\n";
_l_cadena = _l_cadena+"Fecha: "+_rslocal.GetString("facfec")+"\n";
_l_cadena = _l_cadena+"Cond.IVA: "+_rslocal.GetString("ivades")+"\n";
_l_cadena = _l_cadena+"Neto: "+BA.NumberToString(_rslocal.GetDouble("facneto"))+"\n";
_l_cadena = _l_cadena+"Exento: "+BA.NumberToString(_rslocal.GetDouble("facexento"))+"\n";
_l_cadena = _l_cadena+"Descuento ("+BA.NumberToString(_rslocal.GetDouble("facdespor"))+"%): "+BA.NumberToString(_rslocal.GetDouble("facdesimp"))+"\n";
_l_cadena = _l_cadena+"IVA "+BA.NumberToString(_rslocal.GetDouble("facivapor"))+"%: "+BA.NumberToString(_rslocal.GetDouble("faciva"))+"\n";
_l_cadena = _l_cadena+"ADI "+BA.NumberToString(_rslocal.GetDouble("facadipor"))+"%: "+BA.NumberToString(_rslocal.GetDouble("facadi"))+"\n";
_l_cadena = _l_cadena+"Impuestos: "+BA.NumberToString(_rslocal.GetDouble("facimpuestos"))+"\n";
// When _g_calcigporpro is SI only the IIBB amounts appear; otherwise the rate is shown too, so
// facibpor 3.5 and facib 35 give "Percep. IIBB 3.5%: 35".
if ((mostCurrent._main._g_calcigporpro).equals("SI")) { 
_l_cadena = _l_cadena+"Percep. IIBB: "+BA.NumberToString(_rslocal.GetDouble("facib"))+"\n";
 }else {
_l_cadena = _l_cadena+"Percep. IIBB "+BA.NumberToString(_rslocal.GetDouble("facibpor"))+"%: "+BA.NumberToString(_rslocal.GetDouble("facib"))+"\n";
 };
if ((mostCurrent._main._g_calcigporpro).equals("SI")) { 
_l_cadena = _l_cadena+"Percep. IIBB(2): "+BA.NumberToString(_rslocal.GetDouble("facib2"))+"\n";
 }else {
_l_cadena = _l_cadena+"Percep. IIBB(2) "+BA.NumberToString(_rslocal.GetDouble("facibpor2"))+"%: "+BA.NumberToString(_rslocal.GetDouble("facib2"))+"\n";
 };
_l_cadena = _l_cadena+"Imp.Municipal "+BA.NumberToString(_rslocal.GetDouble("facpormunicipal"))+"%: "+BA.NumberToString(_rslocal.GetDouble("facimpmunicipal"))+"\n";
// Amounts in this box are shown unrounded, unlike the list totals rounded to _g_decimales.
_l_cadena = _l_cadena+"TOTAL: "+BA.NumberToString(_rslocal.GetDouble("factot"));
_rslocal.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_l_cadena),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_rslocal.Close();
 };
 };
return "";
}
/**
 * Stores the chosen note's facid in main's _g_ncid before any check, so the value changes even
 * when printing is refused. A cancelled note (facanu 1) gets a message instead of starting
 * prnnotascredito; the placeholder row and unknown ids do nothing.
 */
public static String  _mnuimprimir_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _precovendido = null;
_precovendido = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (mostCurrent._ltvpedidos.GetItem(_l_indice).equals((Object)(-1))==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._g_ncid = (int) (BA.ObjectToNumber(mostCurrent._ltvpedidos.GetItem(_l_indice)));
_precovendido.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM notasdecredito WHERE facid = "+BA.ObjectToString(mostCurrent._ltvpedidos.GetItem(_l_indice))));
// The cursor is closed on every path before the message or the next activity.
if (_precovendido.getRowCount()>0) { 
_precovendido.setPosition((int) (0));
if (_precovendido.GetInt("facanu")==1) { 
_precovendido.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La nota de credito se encuentra anulada y no puede ser impresa."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_precovendido.Close();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"prnnotascredito");
 };
 }else {
_precovendido.Close();
 };
 };
return "";
}
/**
 * Closes the screen and leaves main's selected client as it is.
 */
public static String  _mnuvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Asks for a search text and, when accepted and not blank, stores it trimmed and reloads. A cancel
 * or a blank entry keeps the previous filter, so a filter can be replaced but not cleared until
 * _globals or activity_create runs again.
 */
public static String  _pnlbuscar_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
_id.setInputType((int) (2));
_id.Show("Criterio:","Buscar Clientes","Aceptar","Cancelar","",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject());
if (_id.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (_id.getInput()).trim().equals("") == false) { 
mostCurrent._l_resultadobuscar = _id.getInput().trim();
_loadnotas();
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Any spinner change reloads with the new letter, keeping the date and the search text.
 */
public static String  _spindice_itemclick(int _position,Object _value) throws Exception{
_loadnotas();
return "";
}
}
