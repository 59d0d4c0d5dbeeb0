/*
 * Shows the routes the logged-in user has opened on the device and lets them open a new route for
 * a weekday, close an open route, or pick a route and move on to the rutasclientes screen. Android
 * lifecycle calls reach the static underscore subs as named events through processBA; for example,
 * activity_resume runs _activity_resume. onCreate builds a BALayout, and WaitForLayout polls until
 * it has a size, then afterFirstLayout raises globals, activity_create and activity_resume in that
 * order. The subs reach views through the static mostCurrent and share the static _l_indice and
 * _l_dia with fields and database handles on main. The screen switches between the route list and
 * an open-route form by toggling the visibility of each view.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class rutas extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static sub below reads its views
	 * through it.
	 */
	public static rutas mostCurrent;
	/**
	 * Reset to false by each onCreate; WaitForLayout stops polling once it is true.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create, then set to false, so only the first
	 * create in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance, which keeps
	 * the loaded subs and event routing alive across recreations.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Filled in onPause when this instance is not finishing, so the next onCreate can finish that
     * older instance; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazy cache for the activity_keypress lookup; null means it has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public Common __c = null;
public ListViewWrapper _ltvrutas = null;
/**
 * List position of the last tapped route; the three menu handlers read the route id from the item
 * at this position.
 */
public static int _l_indice = 0;
public LabelWrapper _lbruta = null;
public LabelWrapper _lbdia = null;
public SpinnerWrapper _sprutas = null;
public SpinnerWrapper _spdias = null;
public ButtonWrapper _btnabrir = null;
public ButtonWrapper _btncancelar = null;
/**
 * Weekday in the 1 = Sunday .. 7 = Saturday form that DateTime.GetDayOfWeek returns; written by
 * _cargardias and _btnabrir_click.
 */
public static int _l_dia = 0;
/**
 * Background of the open-route form; it is shown and hidden together with the form's labels,
 * spinners and buttons.
 */
public LabelWrapper _pnlmainbackground = null;
public dateutils dateutils = null;
public main _main = null;
public proprincipalesproskuevo proprincipalesproskuevo = null;
public proprincipalesproskuevoimperdonables proprincipalesproskuevoimperdonables = null;
public proprincipalesprosku proprincipalesprosku = null;
public verpedidosfacturar verpedidosfacturar = null;
public pedidos pedidos = null;
public prnpedidos prnpedidos = null;
public prnfacturas prnfacturas = null;
public facturas facturas = null;
public verfacturas verfacturas = null;
public verpedidos verpedidos = null;
public pdffacturas pdffacturas = null;
public mensajes mensajes = null;
public proprincipalesevo proprincipalesevo = null;
public prnnotascredito prnnotascredito = null;
public rutasclientes rutasclientes = null;
public indicadoresnocompradores indicadoresnocompradores = null;
public clientes clientes = null;
public inicio inicio = null;
public comboevopanel comboevopanel = null;
public pedidos3 pedidos3 = null;
public pedidos1 pedidos1 = null;
public general general = null;
public indicadores indicadores = null;
public proprincipalescombosevo proprincipalescombosevo = null;
public pagos1 pagos1 = null;
public informerendicion2 informerendicion2 = null;
public sincronizar2 sincronizar2 = null;
public prnpagos prnpagos = null;
public pdfpagos pdfpagos = null;
public indicadoresdisonlineclientes2 indicadoresdisonlineclientes2 = null;
public cheque cheque = null;
public fpretencion fpretencion = null;
public pagos pagos = null;
public ubicaciondispositivo ubicaciondispositivo = null;
public mapadispositivo mapadispositivo = null;
public fpcanje fpcanje = null;
public pesos pesos = null;
public fptransferencia fptransferencia = null;
public infoclientelista infoclientelista = null;
public indicadoresfamilia indicadoresfamilia = null;
public capturadefirma capturadefirma = null;
public linkurl linkurl = null;
public mapa mapa = null;
public sincronizar sincronizar = null;
public starter starter = null;
public firebasemessaging firebasemessaging = null;
public pdfpedidos pdfpedidos = null;
public pagos2 pagos2 = null;
public pagos3 pagos3 = null;
public qrcode qrcode = null;
public upgrade upgrade = null;
public pedidos2 pedidos2 = null;
public verpagos verpagos = null;
public combos combos = null;
public ctactegeneral ctactegeneral = null;
public upgradegeonet upgradegeonet = null;
public soporte soporte = null;
public upgradeconexion upgradeconexion = null;
public dbutils dbutils = null;
public descargararchivos descargararchivos = null;
public proprincipalescombos proprincipalescombos = null;
public proprincipales proprincipales = null;
public pdfordenes pdfordenes = null;
public vernotificaciones vernotificaciones = null;
public indicadoresotros indicadoresotros = null;
public informestock informestock = null;
public pedidos4 pedidos4 = null;
public vpdacuenta vpdacuenta = null;
public qrcodigo _qrcodigo = null;
public seleccionarip seleccionarip = null;
public productos productos = null;
public configuracion configuracion = null;
public ordenes3andina ordenes3andina = null;
public acercade acercade = null;
public ordenes2 ordenes2 = null;
public ordenes2andina ordenes2andina = null;
public serverservice serverservice = null;
public clientesnuevos clientesnuevos = null;
public clientenuevo clientenuevo = null;
public ubimapared ubimapared = null;
public prnordenes prnordenes = null;
public enviarrespuestastareasdsc enviarrespuestastareasdsc = null;
public ordenes ordenes = null;
public mensajerespuesta mensajerespuesta = null;
public enviarrespuestastareas enviarrespuestastareas = null;
public ctacte ctacte = null;
public ubicamapa ubicamapa = null;
public informestock2 informestock2 = null;
public selrubrostock selrubrostock = null;
public prnremitos prnremitos = null;
public infocliente infocliente = null;
public validagps validagps = null;
public geocliente geocliente = null;
public retornables retornables = null;
public inforuta inforuta = null;
public ordenes1 ordenes1 = null;
public encuestascliente encuestascliente = null;
public encuestascliente2 encuestascliente2 = null;
public encuestaspreguntas2 encuestaspreguntas2 = null;
public ordenes1andina ordenes1andina = null;
public encuestaspreguntas encuestaspreguntas = null;
public httputils2service httputils2service = null;
public informerendicion informerendicion = null;
public ordenes3 ordenes3 = null;
public numeracionfacmod numeracionfacmod = null;
public numeracionpunmod numeracionpunmod = null;
public numeracionpunremmod numeracionpunremmod = null;
public numeracionfacturas numeracionfacturas = null;
public equipos equipos = null;
public objetivos objetivos = null;
public seteo seteo = null;
public indicadorescobertura indicadorescobertura = null;
public concursoresultados concursoresultados = null;
public clicompradores clicompradores = null;
public coberturaratio coberturaratio = null;
public ventaspdaremoteftp ventaspdaremoteftp = null;
public gastos gastos = null;
public efectividad efectividad = null;
public cumplimiento cumplimiento = null;
public geoencuestas geoencuestas = null;
public informeretornables informeretornables = null;
public infopagos infopagos = null;
public recarga recarga = null;
public ventaspdaremote ventaspdaremote = null;
public clientescondescuento clientescondescuento = null;
public numeracionncmod numeracionncmod = null;
public tomarfotoencuestas tomarfotoencuestas = null;
public tomarfoto2 tomarfoto2 = null;
public tomarfoto tomarfoto = null;
public gastos1 gastos1 = null;
public numeracionnc numeracionnc = null;
public vernotascredito vernotascredito = null;
public docanteriores docanteriores = null;
public docanterioresdet docanterioresdet = null;
public ctacteret ctacteret = null;
public codautorizacion codautorizacion = null;
public consolidadoxruta consolidadoxruta = null;
public scale _scale = null;
public tabhostextras tabhostextras = null;
public signaturecapture signaturecapture = null;
public numeracionremmod numeracionremmod = null;
public code25i code25i = null;

/**
 * Calls initializeProcessGlobals on the package's main class by reflection and wraps any failure
 * in a RuntimeException, so a missing class or method stops the activity.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first instance in the process builds processBA, loads its subs and records the
    // display density; a later instance instead finishes the older instance kept in previousOne,
    // if that is a different object.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.rutas");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (rutas).");
			p.finish();
		}
	}
    // Stays paused until afterFirstLayout unpauses it, and the shared activityBA is dropped so no
    // events reach a layout that no longer exists.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity also receives wl; the 5 ms post happens here only when that call
        // returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0, then pins the layout params to
	 * the measured size and runs afterFirstLayout once.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Does nothing if another instance became current while the layout was pending; otherwise it
	 * builds activityBA for this layout and raises the startup events.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.rutas");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.rutas", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before globals so that _globals and the create handler can use the
        // shared state on main.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (rutas) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The activity_create handler runs event code, and this instance may stop being current
		// during it; in that case resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (rutas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11+ the options menu is invalidated by reflection, so the menu items added during
        // activity_create are built.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(Menu menu) {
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged for the action bar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick; every other item goes to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    // Gives the hook a chance to change the menu and always reports the menu as shown.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
/**
 * Raises the item's event with the menu item title as sender and always reports the click as
 * handled.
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
    public static Class<?> getObject() {
		return rutas.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key first. With a keypress sub, Back on API 18+ is
        // posted to the handler and consumed at once; other keys go to the sub directly and fall
        // through to the default only when it returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
		 * A null or true result consumes the key; a false result on Back finishes the activity.
		 * With _activity_keypress, Menu returns true and is consumed, while other keys return
		 * false and reach onKeyDown's default.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern as onKeyDown for activity_keyup, but without the delayed Back path.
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
		// Stores the new intent so later getIntent calls see it before the hook runs.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		// Skipped before the first layout or for a stale instance. Otherwise it dismisses any
		// message box, raises activity_pause with UserClosed = isFinishing, clears mostCurrent,
		// and keeps this instance in previousOne when the system may recreate it.
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (rutas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// On first launch activityBA is still null, so resume is raised by afterFirstLayout
		// instead of here.
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that same instance is still
     * current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			rutas current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (rutas) Resume **");
            if (current == mostCurrent)
		        processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to processBA first; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and creates fresh view wrappers before
		// activity_create.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per requested permission; the flag is true when the
        // grant code is 0, which is PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

// Doubles single quotes so the value can be embedded in an SQL string literal.
private static String escapeSqlText(Object value) {
return String.valueOf(value).replace("'", "''");
}
public static String _activity_create(boolean _firsttime) throws Exception{
new Phone();
// Screens under size 6 are locked to orientation 1 (portrait); larger ones get -1, which leaves
// orientation free.
if (rutas.mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
Phone.SetScreenOrientation(processBA,1);}
else {
Phone.SetScreenOrientation(processBA,-1);};
mostCurrent._activity.LoadLayout("rutas",mostCurrent.activityBA);
// The scale comes from main._g_escala parsed as a double, so a non-numeric value throws here,
// before any view is scaled.
rutas.mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(rutas.mostCurrent._main._g_escala)));
rutas.mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._pnlmainbackground.getObject()))));
rutas.mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbdia.getObject()))));
rutas.mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbruta.getObject()))));
rutas.mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._sprutas.getObject()))));
rutas.mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._spdias.getObject()))));
rutas.mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnabrir.getObject()))));
rutas.mostCurrent._scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btncancelar.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Rutas procesadas"));
mostCurrent._ltvrutas.setVisible(Common.True);
mostCurrent._pnlmainbackground.setVisible(Common.False);
// Places the form's bottom edge at mid-screen; with a height of 800 and a panel height of 300, the
// top becomes 100 and the bottom 400.
mostCurrent._pnlmainbackground.setTop((int) (mostCurrent._activity.getHeight()/(double)2-mostCurrent._pnlmainbackground.getHeight()));
mostCurrent._lbruta.setVisible(Common.False);
mostCurrent._lbdia.setVisible(Common.False);
mostCurrent._sprutas.setVisible(Common.False);
mostCurrent._spdias.setVisible(Common.False);
mostCurrent._btnabrir.setVisible(Common.False);
mostCurrent._btncancelar.setVisible(Common.False);
// The event names map to _mnuabrir_click, _mnucerrar_click and _mnuseleccionar_click; the menu
// opens on each list tap.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Abrir ruta"),"mnuAbrir");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Cerrar ruta"),"mnuCerrar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Seleccionar"),"mnuSeleccionar");
mostCurrent._ltvrutas.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10);
// Fills down to a margin of 10 dip times the scale factor; with a height of 1000, a top of 100, 10
// dip = 20 px and a factor of 1.5, the height is 1000 - 100 - 30 = 870.
mostCurrent._ltvrutas.setHeight((int) ((mostCurrent._activity.getHeight()-mostCurrent._ltvrutas.getTop())-Common.DipToCurrent((int) (10))*rutas.mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvrutas.setLeft((int) (0));
mostCurrent._ltvrutas.setFastScrollEnabled(Common.True);
mostCurrent._ltvrutas.setColor(Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvrutas.setScrollingBackgroundColor(Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Reloads the list and both spinners on every resume, so returning from rutasclientes or another
// screen shows the current database state.
_cargarrutasprocesadas();
_cargardias();
_cargarspinnerrutas();
return "";
}
/**
 * Back finishes the screen; Menu returns true so onKeyDown does not pass it on; any other key
 * returns false and gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }else if(_keycode==KeyCodes.KEYCODE_MENU) { 
return Common.True;
 };
return false;
}
/**
 * Creates a route run: after a Yes answer it copies the chosen route and its clients for the
 * chosen weekday into rutaspda and rutasclientespda under a new route number, then returns to the
 * list.
 */
public static String  _btnabrir_click() throws Exception{
SQL.CursorWrapper _cursorcl = null;
SQL.CursorWrapper _cursorclientes = null;
SQL.CursorWrapper _cursornum = null;
CanvasWrapper.BitmapWrapper _logoventas = null;
String _l_consulta = "";
String _l_hoy = "";
int _l_cantidad = 0;
int _i = 0;
_cursorcl = new SQL.CursorWrapper();
_cursorclientes = new SQL.CursorWrapper();
_l_consulta = "";
_l_hoy = "";
// Sin rutas. is the placeholder that _cargarspinnerrutas adds when no route could be loaded.
if ((mostCurrent._sprutas.getSelectedItem()).equals("Sin rutas.")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("No existen rutas..."),Common.False);
 }else {
_logoventas = Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png");
// Msgbox2 blocks until answered; only Si (POSITIVE) does anything, and the other answers leave the
// form as it is.
switch (Common.Msgbox2(BA.ObjectToCharSequence("Desea abrir la ruta."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(_logoventas.getObject()),mostCurrent.activityBA)) {
case DialogResponse.POSITIVE: {
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Abriendo ruta..."));
// DoEvents lets the progress dialog draw before the queries run.
Common.DoEvents();
// The route is matched by its description text, and only the first matching row is used.
_cursorcl.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM rutas WHERE rutdes = '"+escapeSqlText(mostCurrent._sprutas.getSelectedItem())+"'")));
Common.DoEvents();
if (_cursorcl.getRowCount()>0) { 
_cursorcl.setPosition((int) (0));
// Date as day/month/year without zero padding; day 5 of month 3 gives 5/3/ followed by the year.
_l_hoy = BA.NumberToString(DateTime.GetDayOfMonth(DateTime.getNow()))+"/"+BA.NumberToString(DateTime.GetMonth(DateTime.getNow()))+"/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
// The spinner starts on Monday; rutdia uses 1 = Sunday .. 7 = Saturday.
switch (BA.switchObjectToInt(mostCurrent._spdias.getSelectedIndex(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0:
_l_dia = (int) (2);
 break;
case 1:
_l_dia = (int) (3);
 break;
case 2:
_l_dia = (int) (4);
 break;
case 3:
_l_dia = (int) (5);
 break;
case 4:
_l_dia = (int) (6);
 break;
case 5:
_l_dia = (int) (7);
 break;
case 6:
_l_dia = (int) (1);
 break;
}
;
// Takes the route's clients for the selected weekday in visit order; the row count becomes
// rutcantcli and decides whether anything is written.
_l_consulta = "SELECT rutasclientes.*, clientes.clicod, clientes.cliraz, clientes.clidir FROM rutasclientes, clientes WHERE rutasclientes.cliid = clientes.cliid AND rutid = "+_cursorcl.GetString("rutid")+" AND rutdia = "+BA.NumberToString(_l_dia)+" ORDER BY rutorden";
_cursorclientes.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery(_l_consulta)));
_l_cantidad = _cursorclientes.getRowCount();
Common.DoEvents();
if (_l_cantidad>0) { 
_cursornum = new SQL.CursorWrapper();
// If numeros has a row, its ruta value becomes the base; otherwise the current main._g_ruta is
// kept. The value is then increased by one and written back, so a stored 41 gives route 42 for the
// header and for every client row.
_cursornum.setObject((android.database.Cursor)(mostCurrent._main._sqlnumeros.ExecQuery("SELECT * FROM numeros")));
if (_cursornum.getRowCount()>0) { 
_cursornum.setPosition((int) (0));
mostCurrent._main._g_ruta = _cursornum.GetInt("ruta");
 };
_cursornum.Close();
mostCurrent._main._g_ruta = (int) (mostCurrent._main._g_ruta+1);
// This counter update is on the sqlnumeros database and is not part of the transaction below.
mostCurrent._main._sqlnumeros.ExecNonQuery("UPDATE numeros SET ruta = "+BA.NumberToString(mostCurrent._main._g_ruta));
// The route header and all client rows are written in one transaction, committed after the loop.
mostCurrent._main._sqlmovimientos.ExecNonQuery("BEGIN TRANSACTION;");
// Values follow this column order; rutestado 1 marks the route as open, which _mnuabrir_click and
// the list label rely on, and the closing fields stay blank until _mnucerrar_click fills them.
_l_consulta = "INSERT INTO rutaspda (id, rutid, rutdes, rutfecape, rutfeccer, rutestado, rutcantcli, ruthorape"+", rutusucodape, rutusunomape, ruthorcer, rutusucodcer, rutusunomcer, disid, rutdia, rutsuc, rutordenar)"+" VALUES (";
_l_consulta = _l_consulta+BA.NumberToString(mostCurrent._main._g_ruta)+",";
_l_consulta = _l_consulta+_cursorcl.GetString("rutid")+",";
_l_consulta = _l_consulta+"'"+escapeSqlText(_cursorcl.GetString("rutdes"))+"',";
_l_consulta = _l_consulta+"'"+_l_hoy+"',";
_l_consulta = _l_consulta+"'',";
_l_consulta = _l_consulta+"1,";
_l_consulta = _l_consulta+BA.NumberToString(_l_cantidad)+",";
_l_consulta = _l_consulta+"'"+DateTime.Time(DateTime.getNow())+"',";
_l_consulta = _l_consulta+BA.NumberToString(mostCurrent._main._g_usuario)+",";
_l_consulta = _l_consulta+"'"+escapeSqlText(mostCurrent._main._g_usuarionombre)+"',";
_l_consulta = _l_consulta+"'',";
_l_consulta = _l_consulta+"0,";
_l_consulta = _l_consulta+"'',";
_l_consulta = _l_consulta+BA.NumberToString(mostCurrent._main._g_device)+",";
_l_consulta = _l_consulta+BA.NumberToString(_l_dia)+",";
_l_consulta = _l_consulta+BA.NumberToString(mostCurrent._main._g_sucursal)+",";
_l_consulta = _l_consulta+BA.NumberToString(_cursorcl.GetInt("rutordenar"))+")";
mostCurrent._main._sqlmovimientos.ExecNonQuery(_l_consulta);
Common.DoEvents();
if (_cursorclientes.getRowCount()>0) { 
{
final int step28 = 1;
final int limit28 = (int) (_cursorclientes.getRowCount()-1);
_i = (int) (0) ;
// One rutasclientespda row per client, each carrying the new route number and the chosen weekday.
for (;_i <= limit28 ;_i = _i + step28 ) {
_cursorclientes.setPosition(_i);
_l_consulta = "INSERT INTO rutasclientespda (id, rutid, cliid, clicod, cliraz, motid, rutventa,"+"rutfecmov, rutorden, motobs, rutsuc, ruthormov, rutdia, rutordennuevo, motobs) VALUES (";
_l_consulta = _l_consulta+BA.NumberToString(mostCurrent._main._g_ruta)+",";
_l_consulta = _l_consulta+_cursorclientes.GetString("rutid")+",";
_l_consulta = _l_consulta+"'"+escapeSqlText(_cursorclientes.GetString("cliid"))+"',";
_l_consulta = _l_consulta+"'"+escapeSqlText(_cursorclientes.GetString("clicod"))+"',";
// When main._g_verdomicilio is SI, the cliraz column receives the client's address instead of the
// business name.
if ((mostCurrent._main._g_verdomicilio).equals("SI")) { 
_l_consulta = _l_consulta+"'"+escapeSqlText(_cursorclientes.GetString("clidir"))+"',";
 }else {
_l_consulta = _l_consulta+"'"+escapeSqlText(_cursorclientes.GetString("cliraz"))+"',";
 };
_l_consulta = _l_consulta+"0,";
_l_consulta = _l_consulta+"0,";
_l_consulta = _l_consulta+"'',";
_l_consulta = _l_consulta+_cursorclientes.GetString("rutorden")+",";
_l_consulta = _l_consulta+"'',";
_l_consulta = _l_consulta+BA.NumberToString(mostCurrent._main._g_sucursal)+",";
_l_consulta = _l_consulta+"'',";
_l_consulta = _l_consulta+BA.NumberToString(_l_dia)+",";
_l_consulta = _l_consulta+"0,";
_l_consulta = _l_consulta+"''";
_l_consulta = _l_consulta+")";
mostCurrent._main._sqlmovimientos.ExecNonQuery(_l_consulta);
Common.DoEvents();
 }
};
 };
mostCurrent._main._sqlmovimientos.ExecNonQuery("COMMIT;");
Common.ProgressDialogHide();
Common.DoEvents();
 }else {
Common.ProgressDialogHide();
Common.DoEvents();
Common.Msgbox(BA.ObjectToCharSequence("La ruta no pesee clientes para el día de visita seleccionado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 }else {
Common.ProgressDialogHide();
Common.DoEvents();
 };
// Both outcomes of the dialog path end here: the form is hidden, the list is shown again and
// reloaded so a new route appears.
_cursorcl.Close();
_cursorclientes.Close();
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Rutas procesadas"));
mostCurrent._ltvrutas.setVisible(Common.True);
mostCurrent._pnlmainbackground.setVisible(Common.False);
mostCurrent._lbruta.setVisible(Common.False);
mostCurrent._lbdia.setVisible(Common.False);
mostCurrent._sprutas.setVisible(Common.False);
mostCurrent._spdias.setVisible(Common.False);
mostCurrent._btnabrir.setVisible(Common.False);
mostCurrent._btncancelar.setVisible(Common.False);
_cargarrutasprocesadas();
 break; }
case DialogResponse.CANCEL: {
 break; }
case DialogResponse.NEGATIVE: {
 break; }
}
;
 };
return "";
}
public static String  _btncancelar_click() throws Exception{
// Returns to the list view without any database change.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Rutas procesadas"));
mostCurrent._ltvrutas.setVisible(Common.True);
mostCurrent._pnlmainbackground.setVisible(Common.False);
mostCurrent._lbruta.setVisible(Common.False);
mostCurrent._lbdia.setVisible(Common.False);
mostCurrent._sprutas.setVisible(Common.False);
mostCurrent._spdias.setVisible(Common.False);
mostCurrent._btnabrir.setVisible(Common.False);
mostCurrent._btncancelar.setVisible(Common.False);
return "";
}
public static String  _butbuscar_click() throws Exception{
// Reloads the route list only.
_cargarrutasprocesadas();
return "";
}
public static String  _cargardias() throws Exception{
// The spinner always holds Monday first and Sunday last; _btnabrir_click converts this index back
// to the 1..7 weekday.
mostCurrent._spdias.Clear();
mostCurrent._spdias.Add("Lunes");
mostCurrent._spdias.Add("Martes");
mostCurrent._spdias.Add("Miercoles");
mostCurrent._spdias.Add("Jueves");
mostCurrent._spdias.Add("Viernes");
mostCurrent._spdias.Add("Sabado");
mostCurrent._spdias.Add("Domingo");
// Today's weekday selects the matching item; for example, Wednesday is 4 and selects index 2
// (Miercoles). Afterwards _l_dia holds today's weekday.
_l_dia = DateTime.GetDayOfWeek(DateTime.getNow());
switch (_l_dia) {
case 1:
mostCurrent._spdias.setSelectedIndex((int) (6));
 break;
case 2:
mostCurrent._spdias.setSelectedIndex((int) (0));
 break;
case 3:
mostCurrent._spdias.setSelectedIndex((int) (1));
 break;
case 4:
mostCurrent._spdias.setSelectedIndex((int) (2));
 break;
case 5:
mostCurrent._spdias.setSelectedIndex((int) (3));
 break;
case 6:
mostCurrent._spdias.setSelectedIndex((int) (4));
 break;
case 7:
mostCurrent._spdias.setSelectedIndex((int) (5));
 break;
}
;
return "";
}
public static String  _cargarrutasprocesadas() throws Exception{
SQL.CursorWrapper _cursor = null;
int _i = 0;
String _l_estado = "";
CanvasWrapper.BitmapWrapper _bmp = null;
_cursor = new SQL.CursorWrapper();
_l_estado = "";
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.Initialize(File.getDirAssets(),"rutas.png");
mostCurrent._ltvrutas.Clear();
// Only routes opened by the current user are listed, oldest id first; each item's value is the row
// id as a string, which the menu handlers read.
_cursor.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM rutaspda WHERE rutusucodape = "+BA.NumberToString(mostCurrent._main._g_usuario)+" ORDER BY id")));
if (_cursor.getRowCount()>0) { 
{
final int step8 = 1;
final int limit8 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_cursor.setPosition(_i);
_l_estado = "ABIERTA";
// Any state other than 0 is shown as ABIERTA.
if (_cursor.GetInt("rutestado")==0) { 
_l_estado = "CERRADA";};
mostCurrent._ltvrutas.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_cursor.GetString("rutdes")),BA.ObjectToCharSequence("Clientes: "+_cursor.GetString("rutcantcli")+" - Estado: "+_l_estado),(android.graphics.Bitmap)(_bmp.getObject()),(Object)(_cursor.GetString("id")));
 }
};
 }else {
// -1 marks the entry that stands for "no route".
mostCurrent._ltvrutas.AddSingleLine2(BA.ObjectToCharSequence("Sin rutas procesadas."),-1);
 };
_cursor.Close();
// Selects the first item whether it is a route or the placeholder.
mostCurrent._ltvrutas.SetSelection((int) (0));
return "";
}
public static String  _cargarspinnerrutas() throws Exception{
SQL.CursorWrapper _cursor = null;
int _i = 0;
_cursor = new SQL.CursorWrapper();
mostCurrent._sprutas.Clear();
try {
// Lists the routes assigned to the user through rutasvendedores, sorted by description.
_cursor.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT rutas.* FROM rutas, rutasvendedores WHERE rutas.rutid = rutasvendedores.rutid AND rutasvendedores.usuid = "+BA.NumberToString(mostCurrent._main._g_usuario)+" ORDER BY rutas.rutdes")));
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
_cursor.setObject((android.database.Cursor)(mostCurrent._main._sql.ExecQuery("SELECT * FROM rutas ORDER BY rutdes")));
 };
if (_cursor.getRowCount()>0) { 
{
final int step22 = 1;
final int limit22 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
_cursor.setPosition(_i);
mostCurrent._sprutas.Add(_cursor.GetString("rutdes"));
 }
};
 }else {
// This exact text is what _btnabrir_click checks to refuse opening.
mostCurrent._sprutas.Add("Sin rutas.");
 };
_cursor.Close();
mostCurrent._sprutas.setSelectedIndex((int) (0));
return "";
}
public static String  _globals() throws Exception{
// Creates empty wrappers and zeroes both indices; it runs from initializeGlobals before
// activity_create.
mostCurrent._ltvrutas = new ListViewWrapper();
_l_indice = (int) (0);
mostCurrent._lbruta = new LabelWrapper();
mostCurrent._lbdia = new LabelWrapper();
mostCurrent._sprutas = new SpinnerWrapper();
mostCurrent._spdias = new SpinnerWrapper();
mostCurrent._btnabrir = new ButtonWrapper();
mostCurrent._btncancelar = new ButtonWrapper();
_l_dia = (int) (0);
mostCurrent._pnlmainbackground = new LabelWrapper();
return "";
}
public static String  _ltvrutas_itemclick(int _position,Object _value) throws Exception{
// The position is kept for whichever menu item is chosen next; long click does the same.
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _ltvrutas_itemlongclick(int _position,Object _value) throws Exception{
_l_indice = _position;
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _mnuabrir_click() throws Exception{
SQL.CursorWrapper _cursor = null;
_cursor = new SQL.CursorWrapper();
// The item value is a route id, or -1 for the placeholder; for the placeholder the form opens
// without the open-route check.
mostCurrent._main._g_rutaseleccionada = (int) (BA.ObjectToNumber(mostCurrent._ltvrutas.GetItem(_l_indice)));
if (mostCurrent._main._g_rutaseleccionada!=-1) { 
// Counts any open route of this user, not just the selected one; a single open route blocks
// opening another.
_cursor.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT rutestado FROM rutaspda WHERE rutusucodape = "+BA.NumberToString(mostCurrent._main._g_usuario)+" AND rutestado = 1")));
if (_cursor.getRowCount()>0) { 
Common.Msgbox(BA.ObjectToCharSequence("Antes de abrir otra ruta tiene que cerrar la anterior."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Abrir Ruta"));
mostCurrent._ltvrutas.setVisible(Common.False);
mostCurrent._pnlmainbackground.setVisible(Common.True);
mostCurrent._lbruta.setVisible(Common.True);
mostCurrent._lbdia.setVisible(Common.True);
mostCurrent._sprutas.setVisible(Common.True);
mostCurrent._spdias.setVisible(Common.True);
mostCurrent._btnabrir.setVisible(Common.True);
mostCurrent._btncancelar.setVisible(Common.True);
 };
_cursor.Close();
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Abrir Ruta"));
mostCurrent._ltvrutas.setVisible(Common.False);
mostCurrent._pnlmainbackground.setVisible(Common.True);
mostCurrent._lbruta.setVisible(Common.True);
mostCurrent._lbdia.setVisible(Common.True);
mostCurrent._sprutas.setVisible(Common.True);
mostCurrent._spdias.setVisible(Common.True);
mostCurrent._btnabrir.setVisible(Common.True);
mostCurrent._btncancelar.setVisible(Common.True);
 };
return "";
}
public static String  _mnucerrar_click() throws Exception{
SQL.CursorWrapper _cursor = null;
CanvasWrapper.BitmapWrapper _logoventas = null;
String _l_hora = "";
_cursor = new SQL.CursorWrapper();
_l_hora = "";
// Closing works only on a real route whose rutestado is 1; the placeholder does nothing, and any
// other state gets a refusal message.
mostCurrent._main._g_rutaseleccionada = (int) (BA.ObjectToNumber(mostCurrent._ltvrutas.GetItem(_l_indice)));
if (mostCurrent._main._g_rutaseleccionada!=-1) { 
_cursor.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT rutestado FROM rutaspda WHERE id = "+BA.NumberToString(mostCurrent._main._g_rutaseleccionada))));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
if (_cursor.GetInt("rutestado")==1) { 
_logoventas = Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png");
switch (Common.Msgbox2(BA.ObjectToCharSequence("Desea cerrar la ruta."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(_logoventas.getObject()),mostCurrent.activityBA)) {
case DialogResponse.POSITIVE: {
_l_hora = DateTime.Time(DateTime.getNow());
// Sets state 0 and records the closing time and user, then reloads the list so the route shows as
// CERRADA.
mostCurrent._main._sqlmovimientos.ExecNonQuery("UPDATE rutaspda SET rutestado = 0, "+"ruthorcer = '"+_l_hora+"', "+"rutusucodcer = "+BA.NumberToString(mostCurrent._main._g_usuario)+", "+"rutusunomcer = '"+escapeSqlText(mostCurrent._main._g_usuarionombre)+"' "+"WHERE id = "+BA.NumberToString(mostCurrent._main._g_rutaseleccionada));
_cargarrutasprocesadas();
 break; }
case DialogResponse.CANCEL: {
 break; }
case DialogResponse.NEGATIVE: {
 break; }
}
;
 }else {
Common.Msgbox(BA.ObjectToCharSequence("La ruta no puede ser cerrada."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
 };
_cursor.Close();
 };
return "";
}
public static String  _mnuseleccionar_click() throws Exception{
SQL.CursorWrapper _cursor = null;
_cursor = new SQL.CursorWrapper();
// Reset first, so a route whose row is missing moves on with rutordenar 0.
mostCurrent._main._g_rutordenar = (int) (0);
mostCurrent._main._g_rutaseleccionada = (int) (BA.ObjectToNumber(mostCurrent._ltvrutas.GetItem(_l_indice)));
if (mostCurrent._main._g_rutaseleccionada!=-1) { 
_cursor.setObject((android.database.Cursor)(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM rutaspda WHERE id = "+BA.NumberToString(mostCurrent._main._g_rutaseleccionada))));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
mostCurrent._main._g_rutordenar = _cursor.GetInt("rutordenar");
 };
_cursor.Close();
// Hands over through main._g_rutaseleccionada and main._g_rutordenar; the placeholder item never
// starts the next screen.
Common.StartActivity(processBA,"rutasclientes");
 };
return "";
}
public static String _process_globals() throws Exception{
return "";
}
}
