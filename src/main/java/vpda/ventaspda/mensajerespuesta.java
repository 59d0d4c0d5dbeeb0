/*
 * Shows a screen where the user types or edits the reply to the message whose id is in
 * main._g_msgid, stores it in the local mensajes table and, when the network is up, sends a
 * matching UPDATE to a remote server chosen by main._g_andina or main._g_dsc. activity_create
 * loads any stored reply into the text field. btnActualizar_Click checks the text, disables the
 * controls, writes the row locally and then awaits _executeremotequery, which posts the statement
 * through an httpjob and completes with "SI" or "NO". The static flag _l_procesando is 1 only
 * while that remote call is pending, and while it is set the back key and the Volver button do
 * nothing. The remaining code is activity lifecycle glue that creates the BA contexts and routes
 * Android callbacks into these subs.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is live at a time. The static subs below reach the views through mostCurrent
 * rather than through an instance reference.
 */
public class mensajerespuesta extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while the screen is
	 * paused; runnables and static subs check it before touching views.
	 */
	public static mensajerespuesta mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured width. Each onCreate resets it so
	 * activity_create waits for the new layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to
	 * activity_create as its first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context built by the first onCreate and kept across instances. activityBA, in
	 * contrast, is rebuilt for every instance in afterFirstLayout.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that the next onCreate can
     * finish it and keep a single live copy.
     */
    public static WeakReference<Activity> previousOne;

/**
 * Holds 0 when idle and 1 while the remote update is awaited. _activity_keypress and
 * _btnvolver_click read it to block leaving mid-request.
 */
public static int _l_procesando = 0;
public Common __c = null;
public ButtonWrapper _btnvolver = null;
public ButtonWrapper _btnactualizar = null;
public PanelWrapper _pnlmensaje = null;
public EditTextWrapper _edrespuesta = null;
public dateutils _dateutils = null;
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
 * Runs the Actualizar click as a state machine. Each case sets the next state and then breaks. The
 * WaitFor in state 17 returns out of resume, and the framework calls resume again at state 27 with
 * the remote result. parent is null here; every use goes through the static members mostCurrent
 * and _l_procesando, which Java resolves without dereferencing it.
 */
public static class ResumableSub_btnActualizar_Click extends BA.ResumableSub {
public ResumableSub_btnActualizar_Click(vpda.ventaspda.mensajerespuesta parent) {
this.parent = parent;
}
vpda.ventaspda.mensajerespuesta parent;
/**
 * Stays empty unless one of the two remote branches assigns a statement to it.
 */
String _l_sql = "";
InputDialog.DateDialog _dd = null;
String _l_fecha = "";
String _l_fecha2 = "";
String _l_hora = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_l_sql = "";
_dd = new InputDialog.DateDialog();
_l_fecha = "";
_l_fecha2 = "";
_l_hora = "";
if (true) break;

case 1:
this.state = 4;
// A reply made only of spaces counts as empty because the text is trimmed first.
if (parent.mostCurrent._edrespuesta.getText().trim().equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// After the warning the sub returns without reaching state -1, so it simply stops. Nothing has
// been written and the controls are still enabled.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe ingresar una respuesta."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
parent.mostCurrent._edrespuesta.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._edrespuesta.SelectAll();
parent.mostCurrent._edrespuesta.RequestFocus();
return;

case 4:
this.state = 5;
// Disabling all three controls before any write keeps a second tap from starting another update.
// Only ExecuteRemoteQuery's completed-job path enables them again.
parent.mostCurrent._btnactualizar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._btnvolver.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._edrespuesta.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The DateDialog only holds today's year, month and day here; it is never shown.
_dd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The month and day get a "0" prefix and are passed to general._rightchars with length 2, and the
// parts are joined year-month-day. _l_fecha2 is built the same way.
_l_fecha = BA.NumberToString(_dd.getYear())+"-"+parent.mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_dd.getMonth()),(long) (2))+"-"+parent.mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_dd.getDayOfMonth()),(long) (2));
_l_fecha2 = BA.NumberToString(_dd.getYear())+"-"+parent.mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_dd.getMonth()),(long) (2))+"-"+parent.mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_dd.getDayOfMonth()),(long) (2));
// The time string is whatever DateTime.Time gives for now in the current time format. It is shared
// by the local and the remote statement.
_l_hora = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The reply is bound as the ? parameter, so its quotes need no escaping here, while the user id,
// date, time and message id are concatenated. This write runs before the network check, so the
// reply is kept locally even when the device is offline.
parent.mostCurrent._main._sqlmovimientos.ExecNonQuery2("UPDATE mensajes SET respuesta = ?, usuidres = "+BA.NumberToString(parent.mostCurrent._main._g_usuario)+", fechares = '"+_l_fecha+"', horares = '"+_l_hora+"' WHERE msgid = "+BA.NumberToString(parent.mostCurrent._main._g_msgid),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {parent.mostCurrent._edrespuesta.getText().trim()}));
 if (true) break;

case 5:
this.state = 26;
// Without a connection the flow jumps to state 25 and closes the screen after the local save only.
if (parent.mostCurrent._general._hasnetworkconnection(mostCurrent.activityBA)) { 
this.state = 7;
}else {
this.state = 25;
}
if (true) break;

case 7:
this.state = 8;
// The progress dialog stays up until ExecuteRemoteQuery hides it, which it does on both its
// completed and failed paths.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Actualizando respuestas..."),anywheresoftware.b4a.keywords.Common.True);
_dd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// _l_fecha is rebuilt as day/month/year, while the remote statements below use _l_fecha2, which
// keeps the same year-month-day order as the local row.
_l_fecha = parent.mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_dd.getDayOfMonth()),(long) (2))+"/"+parent.mostCurrent._general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_dd.getMonth()),(long) (2))+"/"+BA.NumberToString(_dd.getYear());
 if (true) break;

case 8:
this.state = 17;
// g_andina set to "SI" takes priority, and g_dsc is consulted only otherwise. When neither is "SI"
// _l_sql stays empty, and ExecuteRemoteQuery, checking the same flags, returns "NO" without
// posting.
if (parent.mostCurrent._main._g_andina.equals("SI")) { 
this.state = 10;
}else {
this.state = 12;
}
if (true) break;

case 10:
this.state = 17;
// The reply is embedded as a SQL literal, so each single quote is doubled: it's becomes it''s.
_l_sql = "UPDATE edasa_mensajesclientes SET respuesta = '"+parent.mostCurrent._edrespuesta.getText().trim().replace("'", "''")+"', idUsuarioRespuesta = "+BA.NumberToString(parent.mostCurrent._main._g_usuario)+", respuestaFecha = '"+_l_fecha2+"', respuestaHora = '"+_l_hora+"' WHERE idMensaje = "+BA.NumberToString(parent.mostCurrent._main._g_msgid)+";";
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
if (parent.mostCurrent._main._g_dsc.equals("SI")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_l_sql = "UPDATE dsc_mensajesclientes SET respuesta = '"+parent.mostCurrent._edrespuesta.getText().trim().replace("'", "''")+"', idUsuarioRespuesta = "+BA.NumberToString(parent.mostCurrent._main._g_usuario)+", respuestaFecha = '"+_l_fecha2+"', respuestaHora = '"+_l_hora+"' WHERE idMensaje = "+BA.NumberToString(parent.mostCurrent._main._g_msgid)+";";
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
// The flag is raised before waiting so that back and Volver are ignored until the result arrives.
parent._l_procesando = (int) (1);
// WaitFor ties this sub to the "complete" event of the returned ResumableSubWrapper. Setting state
// 27 before returning makes the next resume read result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._executeremotequery(_l_sql,"mensajeresponder"));
this.state = 27;
return;
case 27:
this.state = 18;
_result = (String) result[0];
if (true) break;

case 18:
this.state = 23;
// Both outcomes clear the flag and finish the activity. The reply is already stored locally, so a
// failed remote update is not reported to the user.
if (_result.equals("SI")) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
parent._l_procesando = (int) (0);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 22:
this.state = 23;
parent._l_procesando = (int) (0);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
// Offline path: the flag was never raised, but it is cleared anyway before closing.
parent._l_procesando = (int) (0);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 26:
this.state = -1;
if (true) break;

            }
        }
    }
}
// Process globals are initialized through the main module.
public static void initializeProcessGlobals() {
		// Reaches main's initializeProcessGlobals by reflection on the package name. Any failure
		// is rethrown unchecked, which stops activity creation.
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// On the first creation in a process this builds processBA and sets the device scale.
		// Later creations instead finish a paused previous instance that is still alive. The
		// content view is set at once, but activity_create is deferred until WaitForLayout sees a
		// measured size.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.mensajerespuesta");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mensajerespuesta).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted after 5 ms only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It pins the layout params to the
	 * measured size before calling afterFirstLayout, and it does nothing if the work is already
	 * done or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * A stale instance that is no longer mostCurrent does nothing. The order below matters:
	 * activityBA and the activity wrapper are created, process globals and then module globals are
	 * initialized, activity_create is raised, and only then activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.mensajerespuesta");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the create event and wrapper reinitialisation go through the shell; SHELL
        // is raised only for the first creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.mensajerespuesta", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
            
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mensajerespuesta) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have led to another instance becoming current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mensajerespuesta) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection on API 11 and above, so that items added
        // during activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily, so it is null until the first item is added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a sub named
            // activity_actionbarhomeclick exists. Reflection failures are just logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely. With no items the method returns
        // false, so no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar are shown in the action bar by passing 1 to
				        // setShowAsAction through reflection.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the item's lowercased event name with "_click" appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is consumed here; every other item falls back to the platform handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
 @Override
 public boolean onPrepareOptionsMenu(Menu menu) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return mensajerespuesta.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks get the first chance at the key. Whether activity_keypress exists is looked up once
	 * and cached in onKeySubExist.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, back is consumed at once and the event is raised later from the
			// handler. Any other key is raised directly, and its result decides whether the key is
			// consumed.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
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
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true reply from activity_keypress consumes the key. A false reply on back
		 * finishes the activity, so when idle the back key finishes it both from
		 * _activity_keypress and here.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern as onKeyDown for key-up, except that a false reply is simply passed on to
        // the platform.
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
		// Stores the new intent so that later getIntent calls see the latest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when afterFirstLayout never ran for this instance or when the instance is
        // stale.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mensajerespuesta) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs do nothing.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if(!activityBA.activity.isFinishing())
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
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and activity_resume then comes from
        // afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its target weakly and drops the resume when another instance has become current in the
     * meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			mensajerespuesta mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mensajerespuesta) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
        // The result goes to processBA first and then to any registered hook. The hook receives
        // only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 equals PackageManager.PERMISSION_GRANTED, so the second element
            // is true for a granted permission. One event is raised for each permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * The screen size decides the orientation: below 6 it passes 1, otherwise -1. The layout is then
 * loaded and scaled; from size 9 up the parsed g_escala is doubled, so "1.5" becomes 3.0, and
 * smaller screens use it as is.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
Phone _phone = new Phone();
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)<6) { 
_phone.SetScreenOrientation(processBA,(int) (1));
 }else {
_phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("mensajerespuesta",mostCurrent.activityBA);
if (mostCurrent._scale._getscreensize(mostCurrent.activityBA)>=9) { 
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)*2));
 }else {
mostCurrent._scale._setscale(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._main._g_escala)));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Respuesta"));
// A message id of 0 opens an empty field. Otherwise the stored reply is loaded, trimmed, into the
// field. When no row matches, the field keeps its layout text.
if (mostCurrent._main._g_msgid==0) { 
mostCurrent._edrespuesta.setText(BA.ObjectToCharSequence(""));
mostCurrent._edrespuesta.SelectAll();
mostCurrent._edrespuesta.RequestFocus();
 }else {
SQL.CursorWrapper _c = new SQL.CursorWrapper();
_c.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM mensajes WHERE msgid = "+BA.NumberToString(mostCurrent._main._g_msgid)));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._edrespuesta.setText(BA.ObjectToCharSequence(_c.GetString("respuesta").trim()));
mostCurrent._edrespuesta.RequestFocus();
 };
// The cursor is closed whether or not a row was found.
_c.Close();
 };
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
mostCurrent._pnlmensaje.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(mostCurrent._main._g_rojo,mostCurrent._main._g_verde,mostCurrent._main._g_azul));
// A fresh screen always starts idle, even if a previous instance left the flag set.
_l_procesando = (int) (0);
return "";
}
/**
 * Back finishes the screen when idle and is swallowed while busy. Menu is swallowed only while
 * busy. Every other key is always swallowed. Returning false lets HandleKeyDelayed apply its
 * default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (_l_procesando==0) { 
mostCurrent._activity.Finish();
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else if(_keycode==KeyCodes.KEYCODE_MENU) { 
if (_l_procesando!=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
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
 * Starts the click state machine. The call returns at the first WaitFor, and the rest runs on
 * later resumes.
 */
public static void  _btnactualizar_click() throws Exception{
ResumableSub_btnActualizar_Click rsub = new ResumableSub_btnActualizar_Click(null);
rsub.resume(processBA, null);
}
public static void  _complete(String _result) throws Exception{
}
public static String  _btnvolver_click() throws Exception{
// The Volver button is ignored while a remote update is pending.
if (_l_procesando==0) { 
mostCurrent._activity.Finish();
 };
return "";
}
// Posts the SQL statement to the remote server; completes with "SI" when the job finishes or "NO" on an error.
public static Common.ResumableSubWrapper _executeremotequery(String _query,String _jobname) throws Exception{
// The wrapper is returned immediately. The caller's WaitFor("complete") receives the value later
// passed to ReturnFromResumableSub.
ResumableSub_ExecuteRemoteQuery rsub = new ResumableSub_ExecuteRemoteQuery(null,_query,_jobname);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * catchState 15 routes any exception raised in states 3 to 13 to the failure case. The outer catch
 * records the exception and jumps there instead of throwing.
 */
public static class ResumableSub_ExecuteRemoteQuery extends BA.ResumableSub {
public ResumableSub_ExecuteRemoteQuery(vpda.ventaspda.mensajerespuesta parent,String _query,String _jobname) {
this.parent = parent;
this._query = _query;
this._jobname = _jobname;
}
vpda.ventaspda.mensajerespuesta parent;
String _query;
String _jobname;
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
_job = new httpjob();
// The job is created with this activity's class as its target, so its completion is routed back
// here. The request timeout is 4000 ms.
_job._initialize(processBA,_jobname,mensajerespuesta.getObject());
_job._getrequest().setTimeout((int) (4000));
if (true) break;

case 4:
this.state = 13;
// The endpoint choice mirrors the flag order used when the statement was built in
// btnActualizar_Click.
if (parent.mostCurrent._main._g_andina.equals("SI")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 13;
_job._poststring("http://sales.example/region-a/query.php",_query);
 if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 12;
if (parent.mostCurrent._main._g_dsc.equals("SI")) { 
this.state = 11;
}else {
// When neither flag is "SI" no request is sent. State 15 hides the dialog and returns "NO", and
// the controls stay disabled.
this.state = 15;
}if (true) break;

case 11:
this.state = 12;
_job._poststring("http://sales-control.example/region-b/query.php",_query);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
// The job object is passed as the sender filter, so only this job's jobdone resumes the sub, at
// state 17.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 17;
return;

case 15:
this.state = 16;
// catchState is reset here so that an exception in the failure path itself propagates.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)("NO"));return;

case 16:
this.state = -1;
this.catchState = 0;
if (true) break;

case 17:
this.state = 16;
_job = (httpjob) result[0];
// After the job completes the dialog is hidden, the controls are enabled again and the job is
// released. The result is "SI" only when _success is true.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._btnactualizar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btnvolver.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._edrespuesta.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_job._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_job._success ? "SI" : "NO"));return;

            }
        }
        catch (Exception e) {
            // An exception outside a protected block is rethrown to the caller of resume.
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static String  _jobdone(httpjob _job) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The view wrappers are recreated for every new instance. afterFirstLayout calls this before
 * activity_create, so LoadLayout fills these new objects. The busy flag is also reset here.
 */
public static String  _globals() throws Exception{
mostCurrent._btnvolver = new ButtonWrapper();
mostCurrent._btnactualizar = new ButtonWrapper();
mostCurrent._pnlmensaje = new PanelWrapper();
mostCurrent._edrespuesta = new EditTextWrapper();
_l_procesando = (int) (0);
return "";
}
}
