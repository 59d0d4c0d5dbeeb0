/*
 * Runs one Android screen that creates a new order or edits a stored one, keeping the header in
 * table ocargas and its lines in ocargasdetalle of the movements database held by main. The
 * lifecycle runs onCreate, then WaitForLayout, then afterFirstLayout, which builds the per-screen
 * BA and raises globals and activity_create. _activity_create either fills a new header or calls
 * _cargarordenexistente, which copies stored lines into ocargasdetalletmp. The item list is edited
 * through the ordenes2 activity. _btnconfirmar_click later writes the rows of ocargasdetalletmp
 * back inside a transaction. The static methods reach the views through mostCurrent, so they only
 * work while an instance is current, and they share _l_ordenanulada plus many fields of main.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

 /**
  * Static event methods below work on mostCurrent rather than this, and the instance methods
  * forward Android callbacks to processBA as named events and hooks.
  */
 public class ordenes1 extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground. It is set by onCreate and onResume and cleared by onPause, and
	 * every static event method dereferences it, so they must only run while a screen is current.
	 */
	public static ordenes1 mostCurrent;
	/**
	 * Makes WaitForLayout run the first layout pass once. onCreate resets it so each new instance
	 * gets its own pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to it as
	 * _firsttime. Later creates see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance for the life of the process. onCreate creates it only when it is
	 * still null.
	 */
	public static BA processBA;
	/**
	 * Per-instance context, null until afterFirstLayout builds it. onResume tests for null to tell
	 * the first resume from later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and read only by onCreateOptionsMenu. It stays null when no
     * item was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate can then
     * finish it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * 0 means the loaded order can be edited. _cargarordenexistente copies the stored ocanu value
     * here, and any nonzero value blocks confirmation and makes the back button leave without
     * asking.
     */
    public static int _l_ordenanulada = 0;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, registers this class's subs and
		// records the display density. Later creations reuse all of it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ordenes1");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ordenes1).");
				p.finish();
			}
		}
        // The screen counts as paused until afterFirstLayout raises resume. Events raised before
        // then are treated as arriving while paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared link to the previous instance's BA, so nothing reaches an old context
        // until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared here so that the WaitForLayout started for this instance is not skipped by a
		// flag left set by an earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter helper receives wl. When the call returns true, wl is posted here with a 5
        // ms delay, and it then polls on its own.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

    // polls until the layout has a size, then runs the first layout pass
	static class WaitForLayout implements Runnable {
		/**
		 * Stops if the pass already ran or no instance is current. A width of 0 means the layout
		 * has not been measured yet, so it posts itself again in 5 ms and retries until a size
		 * exists.
		 */
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout parameters, then sets the flag
			// before calling afterFirstLayout so a later post of this runnable does nothing.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the chosen date. Only its year, month and day are read, to build the text of _lbfecha.
 */
public InputDialog.DateDialog _datedialog = null;
/**
 * These four view wrappers are replaced with new empty wrappers by _globals on every create.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlorden = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfecha = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnumerooc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edobs = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Of these module references, this file reads only _main (shared globals and database handles),
 * _general (zero padding for the order number) and _scale (screen size and scaling).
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
 * Finds the class named the package name plus ".main" and runs its static initializeProcessGlobals
 * by reflection. Any failure, such as a missing class or method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Raises the globals sub by name through processBA. In this file that sub is _globals, which
 * recreates the view wrappers and clears the order-annulled flag.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * Runs once per created instance, after afterFirstLayout has built activityBA. It sets
 * orientation, loads and scales the layout, and then fills a new order or loads an existing one,
 * depending on main's _g_nuevaorden.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
// Shows the progress dialog and yields once so it can paint before the slow layout and database
// work. Both branches below fall through to the hide call near the end.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Cargando..."));
anywheresoftware.b4a.keywords.Common.DoEvents();
_phone = new anywheresoftware.b4a.phone.Phone();
// The screen size from _scale picks the orientation argument: below 6 passes 1, and 6 or above
// passes -1.
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_phone.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone.SetScreenOrientation(processBA,(int) (-1));
 };
// The layout must be loaded before scaling, because _scaleall walks the views that now sit on the
// activity.
mostCurrent._activity.LoadLayout("ordenes1",mostCurrent.activityBA);
 // larger screens get double scaling
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
// The scale comes from parsing main's _g_escala text as a double. A value of "1.5" gives 3.0 on
// screens sized 9 or more and 1.5 otherwise. A text that does not parse throws and aborts the
// create.
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala)*2);
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,Double.parseDouble(mostCurrent._main._g_escala));
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
 };
// Each create starts with an editable order. The existing-order branch overwrites this from the
// stored ocanu value.
_l_ordenanulada = (int) (0);
// Only the value 1 is treated as a new order. Any other value loads the stored order whose id is
// main's _g_ocid.
if (mostCurrent._main._g_nuevaorden==1) { 
// The title is chosen from the order type: "ORC" gives the ORDEN DE CARGA title, and any other
// type gives the INVENTARIO title.
if ((mostCurrent._main._g_ordentipo).equals("ORC")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Nueva ORDEN DE CARGA"));
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Nuevo INVENTARIO"));
 };
// The number label joins main's _g_sucursal padded to width 4 and _g_orden padded to width 8 with
// a dash. These are the same values _btnconfirmar_click later stores as ocsuc and as ocid and
// ocnum.
mostCurrent._lbnumerooc.setText(BA.ObjectToCharSequence("Nro. Orden: "+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._main._g_sucursal,(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,mostCurrent._main._g_orden,(int) (8))));
mostCurrent._edobs.setText(BA.ObjectToCharSequence(""));
// The dialog is set to today's date, and the label is then built from the dialog's own fields.
mostCurrent._datedialog.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._datedialog.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Builds day/month/year without zero padding, so a single-digit day or month shows one digit.
// Confirmation stores this exact text as ocfec and as the creation date.
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datedialog.getDayOfMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getMonth())+"/"+BA.NumberToString(mostCurrent._datedialog.getYear())));
// Jumps straight to the item screen only when _g_autocodigopaso is "0" and _g_ventaspdaclectorprio
// is "SI". Both are compared as strings.
if ((mostCurrent._main._g_autocodigopaso).equals(BA.NumberToString(0)) && (mostCurrent._main._g_ventaspdaclectorprio).equals("SI")) { 
_btnitems_click();
 };
 }else {
// Loads the header fields and copies the stored lines into ocargasdetalletmp. It yields afterwards
// so the filled views can repaint before the dialog closes.
_cargarordenexistente();
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The panel and the activity background both take their colour from main's _g_rojo, _g_verde and
// _g_azul components.
mostCurrent._pnlorden.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
return "";
}
/**
 * Back is always consumed. runDirectly then neither finishes the screen nor passes the key on, so
 * leaving has to go through _btnvolver_click.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 // the back key is consumed
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Saves the order from the rows now in ocargasdetalletmp. A new order gets its header and lines
 * inserted. An existing order gets its header updated and all its lines replaced. The screen then
 * finishes.
 */
public static String  _btnconfirmar_click() throws Exception{
int _i = 0;
String _query = "";
String _querylog = "";
String _querydetalle = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursortmp = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursortmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// An annulled order skips every write and only shows the message in the final else branch.
if (_l_ordenanulada==0) { 
// An empty temporary table stops the save with a message. The cursor is closed on both paths
// before anything else runs.
_cursortmp.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp"));
if (_cursortmp.getRowCount()<=0) { 
_cursortmp.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La orden no tiene items cargados."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 }else {
_cursortmp.Close();
if (mostCurrent._main._g_nuevaorden==1) { 
// For a new order, looks for an existing header whose ocid equals _g_orden. If one is found, the
// screen finishes silently without writing anything.
_cursor.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT ocid FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_orden)));
 // the order already exists
if (_cursor.getRowCount()>0) { 
_cursor.Close();
mostCurrent._activity.Finish();
 }else {
_cursor.Close();
// Advances the counter in the separate numbers database before the transaction opens. This update
// runs on _sqlnumeros, so the COMMIT below does not cover it.
mostCurrent._main._sqlnumeros.ExecNonQuery("UPDATE numeros SET orden = "+BA.NumberToString(mostCurrent._main._g_orden));
// The header and all line inserts run between BEGIN and COMMIT on the movements database, so they
// are committed together.
mostCurrent._main._sqlmovimientos.ExecNonQuery("BEGIN TRANSACTION;");
// In the header row, ocid and ocnum both take _g_orden. The creation date and time come from the
// label and the clock, the annulled flag starts at 0, and every modification column starts as 0 or
// empty text.
_query = "INSERT INTO ocargas (ocid, octip, ocsuc, ocnum, ocfec, ocobs, disid, ochoralt, ocfecalt, usunomalt, usucodalt, ocanu, usunommod, usucodmod, ocfecmod, ochormod"+")"+" VALUES (";
_query = _query+BA.NumberToString(mostCurrent._main._g_orden)+",";
_query = _query+"'"+mostCurrent._main._g_ordentipo+"',";
_query = _query+BA.NumberToString(mostCurrent._main._g_sucursal)+",";
_query = _query+BA.NumberToString(mostCurrent._main._g_orden)+",";
_query = _query+"'"+mostCurrent._lbfecha.getText()+"',";
// The observation is trimmed and each single quote is doubled for the SQL literal, so "it's" is
// stored from the text 'it''s'.
_query = _query+"'"+mostCurrent._edobs.getText().trim().replace("'", "''")+"',";
_query = _query+BA.NumberToString(mostCurrent._main._g_device)+",";
_query = _query+"'"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"',";
_query = _query+"'"+mostCurrent._lbfecha.getText()+"',";
_query = _query+"'"+sqlText(mostCurrent._main._g_usuarionombre)+"',";
_query = _query+BA.NumberToString(mostCurrent._main._g_usuario)+",";
_query = _query+BA.NumberToString(0)+",";
_query = _query+"''"+",";
_query = _query+BA.NumberToString(0)+",";
_query = _query+"''"+",";
_query = _query+"'')";
mostCurrent._main._sqlmovimientos.ExecNonQuery(_query);
_querylog = _query+anywheresoftware.b4a.keywords.Common.CRLF;
// Copies each temporary row into ocargasdetalle under ocid _g_orden with the current order type.
// Text columns pass through sqlText, and the quantity is written from GetDouble, so 2.5 becomes
// 2.5.
_cursor.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp"));
if (_cursor.getRowCount()>0) { 
{
final int step = 1;
// The limit is the row count minus one, so the loop visits positions 0 through count-1. For
// example, 3 rows give positions 0, 1 and 2.
final int limit = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cursor.setPosition(_i);
_querydetalle = "INSERT INTO ocargasdetalle (octip, ocid, proid, procod, prodes, ocdetcan) VALUES ("+"'"+sqlText(mostCurrent._main._g_ordentipo)+"',"+BA.NumberToString(mostCurrent._main._g_orden)+","+"'"+sqlText(_cursor.GetString("proid"))+"',"+"'"+sqlText(_cursor.GetString("procod"))+"',"+"'"+sqlText(_cursor.GetString("prodes"))+"',";
_querydetalle = _querydetalle+BA.NumberToString(_cursor.GetDouble("ocdetcan"))+")";
mostCurrent._main._sqlmovimientos.ExecNonQuery(_querydetalle);
_querylog = _querylog+_querydetalle+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
 };
_cursor.Close();
mostCurrent._main._sqlmovimientos.ExecNonQuery("COMMIT;");
// A toast is used here instead of a modal box, so the screen finishes right away after saving.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Orden confirmada..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 };
 }else {
// For an existing order, every stored line for _g_ocid is deleted and then rebuilt from the
// temporary table in the same transaction. Lines removed during editing therefore disappear.
mostCurrent._main._sqlmovimientos.ExecNonQuery("BEGIN TRANSACTION;");
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM ocargasdetalle WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid));
// Only the observation and the modification time, date, user name and user code change. The
// header's creation date, number and type are left as stored.
_query = "UPDATE ocargas SET ocobs = '"+mostCurrent._edobs.getText().trim().replace("'", "''")+"',";
_query = _query+"ochormod = '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"',";
_query = _query+"ocfecmod = '"+mostCurrent._lbfecha.getText()+"',";
_query = _query+"usunommod = '"+sqlText(mostCurrent._main._g_usuarionombre)+"',";
_query = _query+"usucodmod = "+BA.NumberToString(mostCurrent._main._g_usuario);
_query = _query+" WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid);
mostCurrent._main._sqlmovimientos.ExecNonQuery(_query);
_querylog = _query+anywheresoftware.b4a.keywords.Common.CRLF;
_cursortmp.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp"));
if (_cursortmp.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cursortmp.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cursortmp.setPosition(_i);
// Lines are written under main's _g_ocid rather than the sequence numbers kept in the temporary
// table's own ocid column.
_querydetalle = "INSERT INTO ocargasdetalle (octip, ocid, proid, procod, prodes, ocdetcan) VALUES ("+"'"+sqlText(mostCurrent._main._g_ordentipo)+"',"+BA.NumberToString(mostCurrent._main._g_ocid)+","+"'"+sqlText(_cursortmp.GetString("proid"))+"',"+"'"+sqlText(_cursortmp.GetString("procod"))+"',"+"'"+sqlText(_cursortmp.GetString("prodes"))+"',";
_querydetalle = _querydetalle+BA.NumberToString(_cursortmp.GetDouble("ocdetcan"))+")";
mostCurrent._main._sqlmovimientos.ExecNonQuery(_querydetalle);
_querylog = _querylog+_querydetalle+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
 };
_cursortmp.Close();
mostCurrent._main._sqlmovimientos.ExecNonQuery("COMMIT;");
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Orden modificada."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La orden no puede ser modificada porque se encuentra anulada."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Opens the ordenes2 activity without finishing this one, so this screen is shown again when that
 * one closes.
 */
public static String  _btnitems_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ordenes2");
return "";
}
/**
 * Leaves the screen after a confirmation that depends on state. An annulled order leaves at once.
 * With no temporary rows it asks whether to exit. With rows it warns that the new order or the
 * changes will be dropped. A No answer keeps the screen open.
 */
public static String  _btnvolver_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
if (_l_ordenanulada==0) { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalletmp"));
// None of the leave paths delete the temporary rows. They stay until _cargarordenexistente or code
// elsewhere clears them.
if (_cursor.getRowCount()>0) { 
if (mostCurrent._main._g_nuevaorden==1) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("La orden tiene items cargados. Desea anular la orden."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_cursor.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Orden cancelada..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
_cursor.Close();
 };
 }else {
// For an existing order the stored tables were never touched during editing, so finishing is
// enough to discard the changes.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Si la orden tiene cambios se cancelarán. Desea cancelar las modificaciones."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_cursor.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Modificaciones canceladas..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
_cursor.Close();
 };
 };
 }else {
// With no temporary rows the cursor is closed first, and only a Si answer finishes the screen.
_cursor.Close();
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea salir de la orden."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
 };
 };
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
 // loads an existing order and copies its detail into the temporary table
public static String  _cargarordenexistente() throws Exception{
int _i = 0;
String _querydetalle = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursororden = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursordetalle = null;
_cursororden = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursordetalle = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l_ordenanulada = (int) (0);
// The temporary table is emptied before the lookup, so it ends up empty even when no header
// matches _g_ocid.
mostCurrent._main._sqlmovimientos.ExecNonQuery("DELETE FROM ocargasdetalletmp");
_cursororden.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargas WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (_cursororden.getRowCount()>0) { 
_cursororden.setPosition((int) (0));
// Stores the trimmed type into main's _g_ordentipo, because _btnconfirmar_click writes that global
// into each line it saves.
mostCurrent._main._g_ordentipo = _cursororden.GetString("octip").trim();
if ((_cursororden.GetString("octip").trim()).equals("ORC")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Modificación OC"));
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Modificación INV"));
 };
// The stored ocanu value becomes the annulled flag that blocks confirmation and changes how back
// behaves.
_l_ordenanulada = _cursororden.GetInt("ocanu");
mostCurrent._edobs.setText(BA.ObjectToCharSequence(_cursororden.GetString("ocobs").trim()));
mostCurrent._lbnumerooc.setText(BA.ObjectToCharSequence("Nro. Orden: "+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursororden.GetInt("ocsuc"),(int) (4))+"-"+mostCurrent._general._zeropad(mostCurrent.activityBA,_cursororden.GetInt("ocnum"),(int) (8))));
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(_cursororden.GetString("ocfec")));
// The counter restarts at 0 and increases by one per copied line, so the temporary ocid column
// holds 1 through n. For example, 3 lines get 1, 2 and 3, and _g_indice is left at 3.
mostCurrent._main._g_indice = (int) (0);
_cursordetalle.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM ocargasdetalle WHERE ocid = "+BA.NumberToString(mostCurrent._main._g_ocid)));
if (_cursordetalle.getRowCount()>0) { 
// The inserts are wrapped in one transaction only when there is at least one line. An order with
// no lines opens no transaction.
mostCurrent._main._sqlmovimientos.ExecNonQuery("BEGIN TRANSACTION;");
{
final int step = 1;
final int limit = (int) (_cursordetalle.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cursordetalle.setPosition(_i);
mostCurrent._main._g_indice = (int) (mostCurrent._main._g_indice+1);
_querydetalle = "INSERT INTO ocargasdetalletmp (ocid, proid, procod, prodes, ocdetcan) VALUES ("+BA.NumberToString(mostCurrent._main._g_indice)+",";
_querydetalle = _querydetalle+"'"+sqlText(_cursordetalle.GetString("proid"))+"',";
_querydetalle = _querydetalle+"'"+sqlText(_cursordetalle.GetString("procod"))+"',";
_querydetalle = _querydetalle+"'"+sqlText(_cursordetalle.GetString("prodes"))+"',";
_querydetalle = _querydetalle+BA.NumberToString(_cursordetalle.GetDouble("ocdetcan"))+")";
mostCurrent._main._sqlmovimientos.ExecNonQuery(_querydetalle);
 }
};
mostCurrent._main._sqlmovimientos.ExecNonQuery("COMMIT;");
 };
_cursordetalle.Close();
 };
_cursororden.Close();
return "";
}
/**
 * Runs through initializeGlobals before activity_create. It gives each create fresh view wrappers
 * and a cleared annulled flag.
 */
public static String  _globals() throws Exception{
mostCurrent._datedialog = new InputDialog.DateDialog();
mostCurrent._pnlorden = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbfecha = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbnumerooc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edobs = new anywheresoftware.b4a.objects.EditTextWrapper();
_l_ordenanulada = 0;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Doubles every single quote so the text fits inside a quoted SQL literal. For example, "it's"
 * becomes "it''s". A null value turns into the text "null" through String.valueOf.
 */
private static String sqlText(String value) {
    return String.valueOf(value).replace("'", "''");
}
/**
 * Forwards a menu click as the event eventName_click, with the item title as the sender. It always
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
    // A hook that returns true takes over the menu completely and skips the items added here.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    // Returning false when no items were added keeps the options menu from being shown.
    if (menuItems == null)
        return false;
    for (B4AMenuItem bmi : menuItems) {
        android.view.MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null)
            mi.setIcon(bmi.drawable);
        // On API 11 and above, items marked addToBar get setShowAsAction with argument 1 through
        // reflection. Failures are printed and the item stays in the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                if (bmi.addToBar) {
                    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is given the event name lowercased with BA.cul, so the raised sub name
        // matches regardless of the case the name was added with.
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    
    return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the item with this fixed id raises activity_actionbarhomeclick. Every other item goes
    // to the base class.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Runs the prepare hook and always returns true, so the menu is shown whenever the base class
    // allows it.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 /**
  * onStart and onStop only forward to the base class and to the matching processBA hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * activity_windowfocuschanged is raised only when that sub exists, and it receives the new focus
 * state.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
public static Class<?> getObject() {
    return ordenes1.class;
}
@Override
 protected void onActivityResult(int requestCode, int resultCode,
     android.content.Intent data) {
     processBA.onActivityResult(requestCode, resultCode, data);
     processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
 }
/**
 * Cached results of the sub-existence checks. They stay null until the first key event and are
 * then reused.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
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
     * A null result or true from activity_keypress counts as consumed. A false result for back
     * finishes the screen. Any other key returns false so onKeyDown passes it to the base class.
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
     anywheresoftware.b4a.Msgbox.dismiss(true);
     BA.LogInfo("** Activity (ordenes1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
     if (mostCurrent != null)
         processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
     processBA.setActivityPaused(true);
     mostCurrent = null;
     // Only an instance that is not finishing is remembered in previousOne, so a later onCreate
     // can finish it.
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
 * Holds the activity weakly so a queued message does not keep a destroyed screen alive. It raises
 * activity_resume only if that activity is still the current one when the message runs.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		ordenes1 current = mostCurrent;
		// Skips the resume if the screen was paused or replaced between the post and this run.
		if (current == null || current != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ordenes1) Resume **");
		// Rechecks that the same instance is current right before the event is raised.
		if (current != mostCurrent)
			return;
		processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
	}
}
    /**
     * The order of steps matters here. activityBA and the activity wrapper must exist before the
     * globals sub creates wrappers and activity_create loads the layout. isFirst turns false only
     * after the first create has been raised. Resume follows create.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ordenes1");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance are numbered from the
        // start.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, extra SHELL and CREATE events are raised, and the activity wrapper is
        // reinitialized before the globals are set up.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.ordenes1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ordenes1) Create, isFirst = " + isFirst + " **");
        // This runs _activity_create, which can yield with DoEvents, so another instance may have
        // become current by the time it returns.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If this instance is no longer current after create, it stops here and does not raise a
		// resume for a screen that has left the front.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ordenes1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, the options menu is rebuilt by reflection so items added during
        // activity_create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	
/**
 * Raises activity_permissionresult once per requested permission, in order. A grant result of 0 is
 * reported as true and any other value as false. The code expects grantResults to be at least as
 * long as permissions.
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

}
