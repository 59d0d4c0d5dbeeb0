/*
 * Receives Firebase Cloud Messaging pushes in an Android service, shows each one as a notification
 * and appends it to a text log on external storage. The nested receiver forwards each broadcast it
 * gets into the service. onCreate builds the process-wide BA once, registers this class's subs for
 * lookup by name, and raises service_create, which initializes the static message wrapper with the
 * "fm" event prefix that matches _fm_messagearrived. onStartCommand leads to handleStart, which
 * raises service_start; that resumable sub hands the intent to Firebase, sleeps one cycle, then
 * stops automatic foreground mode.
 */
package vpda.ventaspda;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class firebasemessaging extends  android.app.Service{
	/**
	 * Wraps whatever broadcast arrives as the "b4a_internal_intent" extra of an explicit intent
	 * aimed at this service, then asks the starter helper to start the service.
	 */
	public static class firebasemessaging_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, firebasemessaging.class);
			// With a null broadcast the service is still started, just without the wrapped extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach _main, _general and _service
     * through it, so they depend on a live instance.
     */
    static firebasemessaging mostCurrent;
	/**
	 * Shared by every instance in the process; onCreate builds it only while it is null, so it
	 * survives the service being destroyed and recreated.
	 */
	public static BA processBA;
    private ServiceHelper _service;

    /**
     * Passed to the notification builder in _fm_messagearrived as the class the notification is
     * tied to.
     */
    public static Class<?> getObject() {
        return firebasemessaging.class;
    }

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Runs only on the first creation in a process; later creations reuse the existing BA and
        // its loaded subs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "vpda.ventaspda", "vpda.ventaspda.firebasemessaging");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Looks up main.initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked, so the service cannot be created without process globals.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                Method m = c.getMethod("initializeProcessGlobals");
				m.invoke(null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills htSubs with this class's methods, which handleStart later searches by the
            // lowercase name "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A fresh helper per instance; the resumable start sub calls StopAutomaticForeground on it
        // through mostCurrent.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.firebasemessaging", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// When this returns false, service_create is not raised here but later, inside the
		// deferred runnable in onStartCommand.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (firebasemessaging) Create ***");
            processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(android.content.Intent intent, int startId) {
        // Delegates to onStartCommand with zero flags and startId.
        onStartCommand(intent, 0, 0);
    }

    @Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// The semicolon after the condition is an empty then-branch, so the else block runs only
		// when the helper returns false; in the true case the helper is handed handleStart to run.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }));
		else {
			// Deferred path: raises service_create and then service_start in that order, and only
			// then removes the wait marker.
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
			        processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (firebasemessaging) Create **");
                    processBA.raiseEvent(null, "service_create");
		            handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android will not recreate the service on its own after the process is killed.
		return Service.START_NOT_STICKY;
	}
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * If service_start takes a parameter, the raw intent is wrapped first; _service_start below
     * takes an IntentWrapper, so the first branch applies. When no such sub is registered nothing
     * is raised.
     */
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (firebasemessaging) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
		// service_destroy is raised before processBA.service and mostCurrent are cleared, so the
		// sub can still reach the instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _process_globals and bound to the "fm" prefix in _service_create; it must be
 * initialized before any subscribe or HandleIntent call.
 */
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _firebasemessage = null;
/**
 * Used as the notification id; because it grows by one per message, each push gets its own id in
 * the process instead of replacing the previous one.
 */
public static int _notificationcount = 0;
/**
 * References to the app's other modules; of these, this file reads only _main (topic flags) and
 * _general (_rightchars), both through mostCurrent.
 */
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
/**
 * Returns true for every error without looking at it.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return true;
}
/**
 * Builds and posts a notification from the message's data map (keys "title" and "body"), then
 * appends one record to vpdapush.txt. Any exception along the way is stored and the sub still
 * returns "", so a failure after the notify call leaves the notification posted but unlogged.
 */
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message1) throws Exception{
vpda.ventaspda.nb6 _xnotify = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _txtarchivo = null;
anywheresoftware.b4a.objects.CSBuilder _builder = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _xfechadlg = null;
String _txtfecha = "";
String _txtfch = "";
String _ddd = "";
String _mmm = "";
String _ttt = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon1 = null;
try {
_xnotify = new vpda.ventaspda.nb6();
// The date dialog is only a holder for the current year, month and day; it is never shown.
_xfechadlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_txtarchivo = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_icon1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_icon1 = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent(24),anywheresoftware.b4a.keywords.Common.DipToCurrent(24),false);
// Current time as text in the DateTime time format, logged as the sixth field.
_txtfch = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_xfechadlg.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_xfechadlg.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_xfechadlg.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Date as yyyy-MM-dd, month and day padded to two digits
_mmm = BA.NumberToString(_xfechadlg.getYear());
// Prefixes "0" and keeps the right two characters: month 3 gives "03", month 11 gives "011" and
// then "11".
_mmm = _mmm+"-"+mostCurrent._general._rightchars(processBA,"0"+BA.NumberToString(_xfechadlg.getMonth()),(long) (2));
_ddd = mostCurrent._general._rightchars(processBA,"0"+BA.NumberToString(_xfechadlg.getDayOfMonth()),(long) (2));
_mmm = _mmm+"-"+_ddd;
// Channel "default", title "Ventas PDA", importance "HIGH", with the 24 dip icon.png asset as the
// small icon.
_xnotify._initialize(processBA,"default","Ventas PDA","HIGH")._smallicon(_icon1);
_builder = new anywheresoftware.b4a.objects.CSBuilder();
// Passes the data-map title, the body as a CharSequence made through CSBuilder, and the raw body
// again.
_xnotify._bigtextstyle(_message1.GetData().Get("title"),_builder.Initialize().Append(BA.ObjectToCharSequence(_message1.GetData().Get("body"))).PopAll().getObject(),_message1.GetData().Get("body"));
// Incremented before use, so the first notification in a process gets id 1.
_notificationcount = _notificationcount+1;
_xnotify._build(_message1.GetData().Get("title"),_message1.GetData().Get("body"),"tag",firebasemessaging.getObject()).Notify(_notificationcount);
// Append the message to the push log file
_txtarchivo.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"vpdapush.txt",true).getObject());
// _mmm and _ddd are reused below, so the formatted date is saved here before _mmm is overwritten
// with the sender.
_txtfecha = _mmm;
_ttt = BA.ObjectToString(_message1.GetData().Get("title"));
_ddd = BA.ObjectToString(_message1.GetData().Get("body"));
_mmm = _message1.getFrom();
// Record layout is title;body;0;sender;date;time;0;sent-time, eight fields. Semicolons are removed
// from the title, body and sender so the field count holds: a title "A;B" is written as "AB".
_txtarchivo.WriteLine(_ttt.replace(";","")+";"+_ddd.replace(";","")+";0;"+_mmm.replace(";","")+";"+_txtfecha+";"+_txtfch+";0;"+_formatduration(_message1.getSentTime())+"\n");
_txtarchivo.Close();
 } 
       catch (Exception e46) {
			// Errors such as missing storage access end up here; the exception is recorded and the
			// sub returns normally.
			processBA.setLastException(e46); }
return "";
}
/**
 * Reads the hour, minute and second of the timestamp in the DateTime time zone, not a length of
 * time, and joins them without padding: 9:05:07 becomes "9:5:7".
 */
public static String  _formatduration(long _period) throws Exception{
dateutils._period _pr = null;
_pr = new dateutils._period();
_pr.Hours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_period);
_pr.Minutes = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_period);
_pr.Seconds = anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_period);
return BA.NumberToString(_pr.Hours)+":"+BA.NumberToString(_pr.Minutes)+":"+BA.NumberToString(_pr.Seconds);
}
/**
 * Creates a new message wrapper and resets the notification counter to 0.
 */
public static String  _process_globals() throws Exception{
_firebasemessage = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
_notificationcount = 0;
return "";
}
public static String  _service_create() throws Exception{
// The "fm" prefix routes arriving messages to _fm_messagearrived.
_firebasemessage.Initialize(processBA,"fm");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// No parent instance is passed; resume runs the state machine from state 0 straight away until it
// reaches Sleep.
new ResumableSub_Service_Start(null,_startingintent).resume(processBA, null);
}
/**
 * _g_andina must equal "SI" exactly, case included, to choose the Andina group topic; otherwise
 * the Varios group is used. Both branches also subscribe to the upgrade topic and to the device
 * and vendor topics held in main. A null _g_andina throws on equals and ends up in the catch.
 */
public static String  _subscribetotopics() throws Exception{
try {
if ((mostCurrent._main._g_andina).equals("SI")) { 
_firebasemessage.SubscribeToTopic("UpgradeVentasPDAEVO");
_firebasemessage.SubscribeToTopic("01-GeneralAndinaVentasPDA");
_firebasemessage.SubscribeToTopic(mostCurrent._main._g_topicdispositivo);
_firebasemessage.SubscribeToTopic(mostCurrent._main._g_topicvendedor);
 }else {
_firebasemessage.SubscribeToTopic("UpgradeVentasPDAEVO");
_firebasemessage.SubscribeToTopic("01-GeneralVariosVentasPDA");
_firebasemessage.SubscribeToTopic(mostCurrent._main._g_topicdispositivo);
_firebasemessage.SubscribeToTopic(mostCurrent._main._g_topicvendedor);
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9); };
return "";
}
/**
 * Only the upgrade topic and the group topic are dropped; the device and vendor topics stay
 * subscribed.
 */
public static String  _unsubscribetotopics() throws Exception{
try {
if ((mostCurrent._main._g_andina).equals("SI")) { 
_firebasemessage.UnsubscribeFromTopic("UpgradeVentasPDAEVO");
_firebasemessage.UnsubscribeFromTopic("01-GeneralAndinaVentasPDA");
 }else {
_firebasemessage.UnsubscribeFromTopic("UpgradeVentasPDAEVO");
_firebasemessage.UnsubscribeFromTopic("01-GeneralVariosVentasPDA");
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9); };
return "";
}
/**
 * State machine for the service_start sub: 0 leads to 1, 1 picks 3 or 6, 3 hands over the intent,
 * 6 sleeps, 7 finishes, and -1 means done.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(vpda.ventaspda.firebasemessaging parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
vpda.ventaspda.firebasemessaging parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;

// Hands the starting intent to Firebase, waits one cycle, then stops the automatic foreground mode
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {

case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// Defaults to 6 so an uninitialized intent skips HandleIntent.
this.state = 6;
if (_startingintent.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
_firebasemessage.HandleIntent(_startingintent.getObject());
break;

case 6:
// State is set to -1 before Sleep and to 7 after it; the return leaves the loop, and when Sleep
// resumes this object the switch continues at case 7.
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 7;
return;

case 7:
this.state = -1;
// Runs after the zero-length sleep has yielded once, so the intent has already been passed to
// Firebase when foreground mode stops.
mostCurrent._service.StopAutomaticForeground();
break;

default:
break;
}
}
}
}
}
