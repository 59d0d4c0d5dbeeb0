/*
 * Android screen for editing the lines of an order kept in the temporary table ocargasdetalletmp:
 * it lists them, deletes or modifies a chosen line, and adds new ones either directly or from a
 * product search filtered by category, subcategory, typed text or voice. The lifecycle half wraps
 * Android callbacks: onCreate builds a BALayout, WaitForLayout polls until it has a width, and
 * afterFirstLayout then creates the activity BA and raises globals, activity_create and
 * activity_resume, which land in the static underscore handlers further down. The static
 * mostCurrent field joins the two halves, since the handlers reach the views and the main module's
 * shared g_ fields through it. Adding, modifying and picking a search result all set g_ fields on
 * main and start ordenes3andina, and every resume reloads the item list from the table.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so that the B4A runtime can register menu items through addMenuItem and
 * route events to the static handlers.
 */
public class ordenes2andina extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; afterFirstLayout, onPause and
	 * ResumeMessage compare against it so that an instance that is no longer current does nothing.
	 */
	public static ordenes2andina mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout just before
	 * afterFirstLayout runs, so a WaitForLayout still queued afterwards returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * firsttime argument and decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created only when null and kept across activity instances, so the static
	 * handlers can use it even after this instance is gone.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key press, then caches whether activity_keypress exists, so the lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Text from the last voice recognition; when it is non-empty, _buscarproductos ignores the
     * spinners and the edit text and searches by this text alone.
     */
    public static String _l_resultadovoz = "";
    /**
     * List position of the row last tapped in ltvitems; the Eliminar and Modificar handlers read
     * that row's ocid tag from it.
     */
    public static int _l_indice = 0;
    /**
     * 0 while the item panel is shown and 1 while the search panel is shown; _activity_keypress
     * uses it to decide what Back does.
     */
    public static int _l_activity = 0;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads its handler table; any
		// later creation instead finishes an earlier instance that onPause saved and that is still
		// alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ordenes2andina");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps the activity from finishing itself when the saved reference
			// points at the same object.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ordenes2andina).");
				p.finish();
			}
		}
        // The instance stays marked paused until afterFirstLayout or a ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The weak link to an activity BA is cleared here and set again in afterFirstLayout once
        // the new activityBA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Reset so that the new WaitForLayout does not stop at its first check because of a
        // previous instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted with a 5 ms delay only when startFromActivity returns true;
        // otherwise the helper, which has also been given wl, decides when it runs.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout, and in that
        // case nothing is created for this one.
        if (this != mostCurrent)
			return;
		// The activity BA is bound to this activity and its layout, with processBA as the
		// process-level BA.
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ordenes2andina");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset before any layout is loaded into the new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only on the first creation, then CREATE is raised with the
        // new objects and the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.ordenes2andina", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then this activity's globals: _globals creates the view
        // wrappers that _activity_create calls methods on at once, so swapping the order would
        // leave those fields null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ordenes2andina) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as firsttime and then cleared, so every later activity_create in the
        // process receives false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create left this instance no longer current, the resume steps below are
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ordenes2andina) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is invalidated through reflection and only on SDK 11 or later; any failure is
        // printed and ignored.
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
		// The list is created on the first call, and items keep the order in which they were
		// added.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // the reflection errors are printed and do not stop the menu from being built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry whose listener gets the lowercased event name; for
		// example mnuEliminar becomes mnueliminar, and a click raises mnueliminar_click, which is
		// _mnueliminar_click here.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // setShowAsAction is called with 1 only for items flagged addToBar, and
				        // only on SDK 11 or later.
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
        // When the selected id equals this fixed id, activity_actionbarhomeclick is raised and the
        // selection is consumed; any other id goes to the default handling, while the added
        // entries use their own click listeners.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Returns true whatever the hook does, so the menu can be shown.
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
       // The event is raised only when its handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries one menu item's lowercased event name from onCreateOptionsMenu to the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is the sender, and the event name gets the suffix _click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Gives the runtime this activity's class object.
     */
    public static Class<?> getObject() {
		return ordenes2andina.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The hook is tried first, and the existence check for activity_keypress is done once and
        // then cached.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 or later, Back is consumed at once and the handler runs later from a
			// posted HandleKeyDelayed; other keys run the handler right away, and its result
			// decides whether the key is consumed.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				if (hk.runDirectly(keyCode))
					return true;
			}
        
		}
		// Reached when no keypress handler exists or the handler let a non-Back key through.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either posted (kc set, for Back) or directly through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result counts as handled; for example, Back on the search panel
			// returns true from _activity_keypress and is consumed here.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			// The sub declined the back key: close the activity here.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			// False tells the direct caller in onKeyDown to fall back to the default key handling.
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown for activity_keyup, except that the call is always synchronous
        // and there is no special case for Back.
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
		// setIntent is called so that later calls to getIntent return this newer intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means layout never finished, so no pause event is raised for an
        // activity that was never created.
        if (_activity == null)
            return;
        // A stale instance pausing after a newer one became current must not touch shared state.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ordenes2andina) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // mostCurrent is cleared, so posted runnables and the handlers stop acting on this
        // instance until onResume sets it again.
        mostCurrent = null;
        // A paused but unfinished instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The saved reference is dropped once the activity is destroyed, so the next onCreate does
		// not try to finish it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set again, which lets ResumeMessage and the handlers act on this
        // instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // ResumeMessage is posted, so the resume event runs after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep a dead activity in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// The message does nothing if another instance became current, or none is current,
			// between posting and running.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ordenes2andina) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then runs afterFirstLayout once for
	 * the current instance.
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
			// The measured size is fixed into the layout params before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result reaches processBA first; the hook receives only the two codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising globals runs _globals, which creates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with a grant code of 0
        // treated as granted; for example, results {0, -1} give (first, true) and (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Voice recognizer initialized with the prefix VR, so its result arrives in _vr_result.
 */
public anywheresoftware.b4a.phone.Phone.VoiceRecognition _voz = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlvoz = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvitems = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvolver = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbuscar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnagregar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlitems = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuscar = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sprubro = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spsubrubro = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edbuscar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbus = null;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvresultado = null;
public anywheresoftware.b4a.objects.IME _teclado = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlimpiar = null;
/**
 * Of these module fields, the handlers below read _main, _scale and _general.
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
 * Looks up the main class by the package name plus .main through reflection and runs its
 * initializeProcessGlobals; any failure is rethrown as a RuntimeException, which stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Loads the layout, scales and sizes the views, fills the category spinners, shows the item panel,
 * and can open item entry once automatically.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _phone1 = null;
_phone1 = new anywheresoftware.b4a.phone.Phone();
// Portrait on small screens, free orientation otherwise.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_phone1.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone1.SetScreenOrientation(processBA,(int) (-1));
 };
// The layout ordenes2 is loaded before any sizing, since the view fields used below refer to the
// views it provides.
mostCurrent._activity.LoadLayout("ordenes2",mostCurrent.activityBA);
// The scale comes from main's g_escala parsed as a double and is doubled on screens of 9 or more;
// for example, "1.5" gives 3.0 on a large screen and 1.5 otherwise, while a non-numeric value
// throws.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala)*2);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
 };
// Each listed view is resized through the scale module with the factor set just above.
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._sprubro.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._spsubrubro.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edbuscar.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnbus.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnlimpiar.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnagregar.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnbuscar.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnvolver.getObject())));
mostCurrent._scale._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlvoz.getObject())));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Items Orden"));
mostCurrent._teclado.Initialize("Teclado");
// These entries raise mnueliminar_click and mnumodificar_click; _ltvitems_itemclick opens this
// menu.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Eliminar"),"mnuEliminar");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modificar"),"mnuModificar");
// Both panels fill the whole activity, and visibility decides which of them is seen.
mostCurrent._pnlitems.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlitems.setWidth(mostCurrent._activity.getWidth());
mostCurrent._pnlbuscar.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlbuscar.setWidth(mostCurrent._activity.getWidth());
// The list width is the full width minus 10 px, and its height is the activity height minus its
// top minus 120 dip times the scale factor; for example, 1600 − 200 − 360 = 1040 px at density 3
// with a factor of 1.
mostCurrent._ltvitems.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvitems.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvitems.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent(120)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvitems.setLeft((int) (0));
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
_cargarrubros();
_cargarsubrubros();
_l_activity = (int) (0);
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlitems.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlbuscar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ltvitems.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvitems.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvitems.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent(120)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvitems.setLeft((int) (0));
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The results list sits below the Limpiar button, 50 dip down with a 20 dip bottom margin on
// screens of 9 or more, and 45 and 15 dip otherwise, all times the scale factor.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setTop((int) (mostCurrent._btnlimpiar.getTop()+(anywheresoftware.b4a.keywords.Common.DipToCurrent(50)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA))));
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ltvresultado.setLeft((int) (0));
mostCurrent._ltvresultado.setTop((int) (mostCurrent._btnlimpiar.getTop()+(anywheresoftware.b4a.keywords.Common.DipToCurrent(45)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA))));
mostCurrent._ltvresultado.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10));
mostCurrent._ltvresultado.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvresultado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)*mostCurrent._scale._getscalefactor(mostCurrent.activityBA)));
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// This local name refers to the same object as the static field.
ordenes2andina mostCurrent = ordenes2andina.mostCurrent;
ordenes2andina.mostCurrent._l_resultadovoz = "";
mostCurrent._voz.Initialize("VR");
// New order with barcode reader priority: open the item entry once automatically.
if (mostCurrent._main._g_nuevaorden==1 && (mostCurrent._main._g_autocodigopaso).equals(BA.NumberToString(0)) && (mostCurrent._main._g_ventaspdaclectorprio).equals("SI")) { 
// The flag is set to "1" before the call, so the automatic opening happens only once until
// something sets the flag back to "0".
mostCurrent._main._g_autocodigopaso = BA.NumberToString(1);
_btnagregar_click();
 };
// The lists, panels and background all take the RGB colour stored in main's g_rojo, g_verde and
// g_azul.
mostCurrent._ltvitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvitems.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._ltvresultado.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlbuscar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Returns true to consume the key; Back is consumed only on the search panel, the menu key is
 * always consumed, and any other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Back from the search panel returns to the item list.
if (_l_activity==0) { 
// On the item panel, Back closes the screen.
mostCurrent._activity.Finish();
 }else {
_l_activity = (int) (0);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Items Orden"));
mostCurrent._pnlbuscar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlitems.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
// Consuming the menu key keeps it from opening the Eliminar and Modificar menu, which is opened
// only through an item tap.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume reloads the rows, so changes made in ordenes3andina appear on return and
// g_cantidaddeitems is refreshed.
_cargaritems();
return "";
}
public static String  _btnagregar_click() throws Exception{
// The count comes from the last _cargaritems; for example, with a limit of 20 and 20 rows, adding
// is refused with a message.
if (mostCurrent._main._g_cantidaddeitems>=mostCurrent._main._g_cantitemsoc) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se pueden agregar más items, solo se permiten "+BA.NumberToString(mostCurrent._main._g_cantitemsoc)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Sets main's flags for a new, not-searched item with no product, order line or category, then
// opens ordenes3andina.
mostCurrent._main._g_nuevoitembuscar = 0;
mostCurrent._main._g_nuevoitem = 1;
mostCurrent._main._g_proid = "";
mostCurrent._main._g_ocitem = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ordenes3andina"));
 };
return "";
}
public static String  _btnbus_click() throws Exception{
ordenes2andina mostCurrent = ordenes2andina.mostCurrent;
// The voice text is cleared, so this search uses the spinners and the typed text.
ordenes2andina.mostCurrent._l_resultadovoz = "";
if ((mostCurrent._sprubro.getSelectedItem()).equals("TODOS") && (mostCurrent._edbuscar.getText()).trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar un criterio de búsqueda."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else if((mostCurrent._edbuscar.getText()).trim().equals("")==false) { 
if ((mostCurrent._edbuscar.getText()).trim().length()<2) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Como mínimo dos caracteres para buscar."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
mostCurrent._teclado.HideKeyboard(mostCurrent.activityBA);
_buscarproductos();
 };
 }else {
mostCurrent._teclado.HideKeyboard(mostCurrent.activityBA);
_buscarproductos();
 };
return "";
}
public static String  _btnbuscar_click() throws Exception{
// The same item limit as in _btnagregar_click applies before the search panel opens.
if (mostCurrent._main._g_cantidaddeitems>=mostCurrent._main._g_cantitemsoc) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se pueden agregar más items, solo se permiten "+BA.NumberToString(mostCurrent._main._g_cantitemsoc)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
// Setting _l_activity to 1 makes Back return to the item panel instead of closing the screen.
_l_activity = (int) (1);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Buscar Producto"));
mostCurrent._pnlitems.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbuscar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edbuscar.RequestFocus();
 };
return "";
}
public static String  _btnlimpiar_click() throws Exception{
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
// Clears the search text and shows the keyboard again on the field.
mostCurrent._teclado.ShowKeyboard((android.view.View)(mostCurrent._edbuscar.getObject()));
return "";
}
public static String  _btnvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Lists every row of ocargasdetalletmp in the movements database; each row gives two entries, a
 * code and description line and a quantity line, both tagged with ocid, so tapping either one acts
 * on the same row.
 */
public static String  _cargaritems() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _igual = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _menos = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _kg = null;
int _i = 0;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_igual = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_menos = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_kg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_kg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kg.png");
_igual.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"igual.png");
_menos.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menos.png");
mostCurrent._ltvitems.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(70));
mostCurrent._ltvitems.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvitems.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvitems.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvitems.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvitems.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The list is cleared first, because this runs on every resume and after each delete.
mostCurrent._ltvitems.Clear();
_c1.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp"));
// The row count is stored on main for the item-limit checks.
mostCurrent._main._g_cantidaddeitems = _c1.getRowCount();
if (_c1.getRowCount()>0) { 
{
final int step13 = 1;
final int limit13 = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_c1.setPosition(_i);
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("("+_c1.GetString("procod")+") "+_c1.GetString("prodes")),(Object)(_c1.GetInt("ocid")));
mostCurrent._ltvitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Cantidad: "+BA.NumberToString(_c1.GetDouble("ocdetcan"))),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_igual.getObject()),(Object)(_c1.GetInt("ocid")));
 }
};
 }else {
// The placeholder row is tagged -1, which _ltvitems_itemclick ignores.
mostCurrent._ltvitems.AddSingleLine2(BA.ObjectToCharSequence("No existen items."),(Object)(-1));
 };
_c1.Close();
// The list scrolls back to the first entry after each reload.
mostCurrent._ltvitems.SetSelection((int) (0));
return "";
}
/**
 * Builds a filtered product query and fills ltvresultado, showing a progress dialog while it runs.
 */
public static String  _buscarproductos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
int _i = 0;
String _sql_where = "";
ArrayList<String> _args = null;
int _rubid = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _producto = null;
String _sql1 = "";
// The progress dialog is shown and the list hidden, then DoEvents lets the dialog draw before the
// queries block.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando productos..."));
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_producto = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_producto.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"producto.png");
mostCurrent._ltvresultado.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(70));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._ltvresultado.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ltvresultado.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.Clear();
// Filters are appended to this base condition; for example, category id 4, subcategory id 7 and
// the text " cola " give " WHERE proid <> '' AND rubid = 4 AND subrubid = 7 AND (procod LIKE ? OR
// prodes LIKE ?)" with "%COLA%" twice as arguments.
_sql_where = " WHERE proid <> \'\'";
// Text typed or selected by the user is passed as query arguments.
_args = new ArrayList<String>();
_rubid = (int) (0);
// The category is found by its description; if no row matches, _rubid stays 0, no category filter
// is added, and the subcategory filter is skipped as well.
if ((mostCurrent._sprubro.getSelectedItem()).equals("TODOS") == false) { 
_sql1 = "SELECT * FROM rubros WHERE rubdes = ?";
_c2.setObject(mostCurrent._main._sql.ExecQuery2(_sql1,new String[] {mostCurrent._sprubro.getSelectedItem()}));
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
_rubid = _c2.GetInt("rubid");
_sql_where = _sql_where+" AND rubid = "+_c2.GetString("rubid");
 };
_c2.Close();
 };
// A subcategory filter needs a resolved category, because subcategories are looked up under that
// rubid.
if (_rubid!=0 && (mostCurrent._spsubrubro.getSelectedItem()).equals("TODOS")==false) { 
_sql1 = "SELECT * FROM subrubros WHERE rubid = "+BA.NumberToString(_rubid)+" AND subrubdes = ?";
_c2.setObject(mostCurrent._main._sql.ExecQuery2(_sql1,new String[] {mostCurrent._spsubrubro.getSelectedItem()}));
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
_sql_where = _sql_where+" AND subrubid = "+_c2.GetString("subrubid");
 };
_c2.Close();
 };
// With either value of g_buscarxletras, a non-empty text adds the same code-or-description
// condition with the trimmed, uppercased text wrapped in %.
if ((mostCurrent._main._g_buscarxletras).equals("SI")) { 
if ((mostCurrent._edbuscar.getText()).trim().equals("") == false) { 
_sql_where = _sql_where+" AND (procod LIKE ? OR prodes LIKE ?)";
_args.add("%"+(mostCurrent._edbuscar.getText()).trim().toUpperCase()+"%");
_args.add("%"+(mostCurrent._edbuscar.getText()).trim().toUpperCase()+"%");
 };
 }else {
if ((mostCurrent._edbuscar.getText()).trim().equals("") == false) { 
_sql_where = _sql_where+" AND (procod LIKE ? OR prodes LIKE ?)";
_args.add("%"+(mostCurrent._edbuscar.getText()).trim().toUpperCase()+"%");
_args.add("%"+(mostCurrent._edbuscar.getText()).trim().toUpperCase()+"%");
 };
 };
// A voice result replaces the other filters.
if ((mostCurrent._l_resultadovoz).equals("")) { 
// The argument list holds the two LIKE values or nothing, matching the number of ? marks in
// _sql_where.
_c1.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos"+_sql_where+" ORDER BY prodes",_args.toArray(new String[0])));
 }else {
// The voice search matches code or description only, with no category or proid condition.
_c1.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE procod LIKE ? OR prodes LIKE ? ORDER BY prodes",new String[] {"%"+(mostCurrent._l_resultadovoz).trim().toUpperCase()+"%","%"+(mostCurrent._l_resultadovoz).trim().toUpperCase()+"%"}));
 };
// Each product adds a name line and a stock line from _general._getavailablestock, both tagged
// with proid; DoEvents on every row keeps the screen responsive during long results.
if (_c1.getRowCount()>0) { 
{
final int step78 = 1;
final int limit78 = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit78 ;_i = _i + step78 ) {
_c1.setPosition(_i);
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("("+_c1.GetString("procod")+") "+_c1.GetString("prodes")),(Object)(_c1.GetString("proid")));
mostCurrent._ltvresultado.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(""),BA.ObjectToCharSequence("STOCK: "+BA.NumberToString(mostCurrent._general._getavailablestock(mostCurrent.activityBA,_c1.GetString("proid")))),(android.graphics.Bitmap)(_producto.getObject()),(Object)(_c1.GetString("proid")));
 }
};
 }else {
// The placeholder is tagged -1, so _ltvresultado_itemclick does not open item entry for it.
mostCurrent._ltvresultado.AddSingleLine2(BA.ObjectToCharSequence("No existen productos."),(Object)(-1));
 };
_c1.Close();
// The dialog is hidden before the list becomes visible again.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._ltvresultado.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ltvresultado.SetSelection((int) (0));
return "";
}
public static String  _cargarrubros() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _i = 0;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._sprubro.Clear();
mostCurrent._sprubro.Add("TODOS");
_c1.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM rubros ORDER BY rubdes"));
if (_c1.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_c1.setPosition(_i);
mostCurrent._sprubro.Add(_c1.GetString("rubdes"));
 }
};
 };
_c1.Close();
mostCurrent._sprubro.setSelectedIndex((int) (0));
return "";
}
public static String  _cargarsubrubros() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _s = 0;
int _i = 0;
String _sql1 = "";
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_s = (int) (0);
if ((mostCurrent._sprubro.getSelectedItem()).equals("TODOS") == false) { 
_sql1 = "SELECT * FROM rubros WHERE rubdes = ?";
_c2.setObject(mostCurrent._main._sql.ExecQuery2(_sql1,new String[] {mostCurrent._sprubro.getSelectedItem()}));
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
_s = _c2.GetInt("rubid");
 };
_c2.Close();
 };
mostCurrent._spsubrubro.Clear();
mostCurrent._spsubrubro.Add("TODOS");
if (_s!=0) { 
_c1.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM subrubros WHERE rubid = "+BA.NumberToString(_s)+" ORDER BY subrubdes"));
if (_c1.getRowCount()>0) { 
{
final int step14 = 1;
final int limit14 = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
_c1.setPosition(_i);
mostCurrent._spsubrubro.Add(_c1.GetString("subrubdes"));
 }
};
 };
_c1.Close();
 };
mostCurrent._spsubrubro.setSelectedIndex((int) (0));
return "";
}
/**
 * Raised for each new activity instance; it replaces every view wrapper and resets _l_indice,
 * _l_activity and the voice text, so no state from a previous instance remains.
 */
public static String  _globals() throws Exception{
mostCurrent._voz = new anywheresoftware.b4a.phone.Phone.VoiceRecognition();
mostCurrent._pnlvoz = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ltvitems = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btnvolver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbuscar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnagregar = new anywheresoftware.b4a.objects.ButtonWrapper();
_l_indice = 0;
mostCurrent._pnlitems = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbuscar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sprubro = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spsubrubro = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edbuscar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnbus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ltvresultado = new anywheresoftware.b4a.objects.ListViewWrapper();
_l_activity = 0;
mostCurrent._teclado = new anywheresoftware.b4a.objects.IME();
mostCurrent._l_resultadovoz = "";
mostCurrent._btnlimpiar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _ltvitems_itemclick(int _position,Object _value) throws Exception{
// The -1 placeholder is skipped; for any real row, its position is remembered for the menu
// handlers and the Eliminar and Modificar menu opens.
if ((mostCurrent._ltvitems.GetItem(_position)).equals((Object)(-1))==false) { 
_l_indice = _position;
mostCurrent._activity.OpenMenu();
 };
return "";
}
public static String  _ltvresultado_itemclick(int _position,Object _value) throws Exception{
// The tags are proid strings, so only the placeholder's -1 matches and is skipped.
if ((mostCurrent._ltvresultado.GetItem(_position)).equals((Object)(-1))==false) { 
// Sets main's flags for a new item chosen from the search, with the selected proid, then opens
// ordenes3andina.
mostCurrent._main._g_nuevoitem = 1;
mostCurrent._main._g_nuevoitembuscar = 1;
mostCurrent._main._g_proid = BA.ObjectToString(mostCurrent._ltvresultado.GetItem(_position));
mostCurrent._main._g_ocitem = (int) (0);
mostCurrent._main._g_rubid = (int) (0);
mostCurrent._main._g_subrubid = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ordenes3andina"));
 };
return "";
}
public static String  _mnueliminar_click() throws Exception{
int _r = 0;
_r = 0;
// The confirmation dialog blocks until answered; only the Si button deletes.
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar el item."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The row is deleted by the ocid tag at _l_indice, then the reload updates the list and the item
// count.
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM ocargasdetalletmp WHERE ocid = "+BA.ObjectToString(mostCurrent._ltvitems.GetItem(_l_indice)));
_cargaritems();
 };
return "";
}
public static String  _mnumodificar_click() throws Exception{
// g_nuevoitem 0 with g_ocitem set to the tapped row's ocid tag marks an existing line for
// ordenes3andina.
mostCurrent._main._g_nuevoitem = 0;
mostCurrent._main._g_ocitem = (int) (BA.ObjectToNumber(mostCurrent._ltvitems.GetItem(_l_indice)));
mostCurrent._main._g_proid = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ordenes3andina"));
return "";
}
public static String  _pnlvoz_click() throws Exception{
// Listening starts only on devices where recognition is supported; the outcome arrives in
// _vr_result.
if (mostCurrent._voz.IsSupported()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._voz.setPrompt("Producto");
mostCurrent._voz.Listen(processBA);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _sprubro_itemclick(int _position,Object _value) throws Exception{
_cargarsubrubros();
return "";
}
public static String  _spsubrubro_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * On success, the first recognized phrase is trimmed and stored; an empty phrase does nothing, a
 * one-character phrase shows a message, and anything longer runs the voice-only search; for
 * example, "agua" searches code and description for %AGUA%.
 */
public static String  _vr_result(boolean _success,anywheresoftware.b4a.objects.collections.List _data) throws Exception{
if (_success) { 
// Only the first entry of the result list is used.
mostCurrent._l_resultadovoz = BA.ObjectToString(_data.Get((int) (0)));
ordenes2andina mostCurrent = ordenes2andina.mostCurrent;
ordenes2andina.mostCurrent._l_resultadovoz = ordenes2andina.mostCurrent._l_resultadovoz.trim();
if (mostCurrent._l_resultadovoz.equals("")==false) { 
if (mostCurrent._l_resultadovoz.length()<2) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Como mínimo tres caracteres para buscar."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_buscarproductos();
 };
 };
 };
return "";
}
}
