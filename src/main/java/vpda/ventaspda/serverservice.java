/*
 * Runs an Android service that hosts an embedded HTTP server on port 5555, so a browser can view
 * the device's order table and download two kinds of file from device storage. Android lifecycle
 * callbacks go through the shared processBA, which raises the named events service_create,
 * service_start and service_destroy; those events reach the static methods of the same names. Each
 * request enters _server_handlerequest and is sent by URI prefix to the index page, one of two
 * listing pages, a guarded download or an asset. The static fields hold state shared across
 * requests. _process_globals must have run before creation, because _service_create uses the
 * objects it builds.
 */
package vpda.ventaspda;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.HttpServer;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Servlet;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class serverservice extends Service {
	/**
	 * Forwards any broadcast it receives to serverservice. The original intent is wrapped as the
	 * extra "b4a_internal_intent", so the service can recover it later.
	 */
	public static class serverservice_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (serverservice) OnReceive **");
			Intent in = new Intent(context, serverservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * The live service instance. The static request and event methods reach _service and the
     * module fields through it. onDestroy clears it, so it is null whenever the service is not
     * running.
     */
    static serverservice mostCurrent;
	/**
	 * One BA per process, shared by every instance of this service. onCreate builds it only when
	 * it is still null.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return serverservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the BA, loads globals and registers subs. A
        // later recreation of the service reuses all of that.
        if (processBA == null) {
			processBA = new BA(this, null, null, "vpda.ventaspda", "vpda.ventaspda.serverservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls main.initializeProcessGlobals by reflection. Any failure is rethrown as a
                // RuntimeException, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods by event name. handleStart later looks up
            // "service_start" in this table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.serverservice", processBA, _service, Common.Density);
		}
        // service_create is raised here only when StarterHelper allows it. Otherwise the deferred
        // runnable in onStartCommand raises it just before start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (serverservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When StarterHelper cannot run the start now, a runnable is queued instead. That runnable
    	// raises service_create first and then handleStart, so on this path create always comes
    	// before start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (serverservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the system kills the service, it does not recreate it on its own.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start only if a sub with that name was registered. It passes the wrapped
     * intent when the sub takes parameters; _service_start takes an IntentWrapper, so here the
     * intent is always wrapped.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (serverservice) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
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
        BA.LogInfo("** Service (serverservice) Destroy **");
		// The destroy event is raised before processBA.service and mostCurrent are cleared.
		// _service_destroy needs mostCurrent._service to stop the foreground notification.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
public Common __c = null;
public dateutils _dateutils = null;
/**
 * The embedded server. It is created in _process_globals, then initialized and started in
 * _service_create, and stopped in _service_destroy.
 */
public static HttpServer _httpserver = null;
/**
 * Maps an asset file name to its text content. It is filled by _readasset and emptied again each
 * time _service_create initializes it.
 */
public static Map _filecache = null;
public static StringUtils _su = null;
public static int _port = 0;
public static int _sdkversion = 0;
/**
 * Set by each listing page to the encoded parent path. It is static, so concurrent listing
 * requests overwrite each other's value.
 */
public static String _currentpath = "";
/**
 * Starts empty from _process_globals. Every absolute link in the listing pages is built from this
 * value and _port.
 */
public static String _ipaddress = "";
/**
 * Overwritten on every request with the client's address, then shown on the pages.
 */
public static String _remoteaddress = "";
/**
 * True after _service_create succeeds and false after _service_destroy. A failed create leaves it
 * unchanged.
 */
public static boolean _running = false;
public static String _extrainformation = "";
/**
 * References to the app's other modules. The shown code reads _main, _general and _dbutils through
 * mostCurrent.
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

public static String  _decodeurl(String _str) throws Exception{
// Decodes with UTF8 through _su. _su must already have been created by _process_globals, or this
// call fails.
return _su.DecodeUrl(_str,"UTF8");
}
public static String  _encodeurl(String _str) throws Exception{
return _su.EncodeUrl(_str,"UTF8");
}
// Reads an asset file once and keeps it in the cache
public static String  _readasset(String _filename) throws Exception{
String _content = "";
// A hit returns the cached text without reading storage. The cache stays until _filecache is
// initialized again in _service_create, so changes to an asset are not seen by a running service.
if (_filecache.ContainsKey((Object)(_filename))) { 
_content = BA.ObjectToString(_filecache.Get((Object)(_filename)));
 }else {
_content = File.ReadString(File.getDirAssets(),_filename);
_filecache.Put((Object)(_filename),(Object)(_content));
 }
return _content;
}
/**
 * Handles URIs that start with /back/. It lists the backup archives in a folder and fills the
 * ventaspdaremote.html template with them.
 */
public static String  _servebackups(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
Phone _dd = null;
StringBuilderWrapper _info = null;
StringBuilderWrapper _strb = null;
List _lfiles = null;
List _folders = null;
String _dir = "";
List _fc = null;
String _fl = "";
String _file = "";
long _dt = 0L;
float _szb = 0f;
String _page = "";
_dd = new Phone();
_info = new StringBuilderWrapper();
// substring(6) strips the six characters of "/back/" before decoding. For example,
// "/back/storage%2Femulated%2F0" becomes "storage/emulated/0".
_dir = _decodeurl(_req.getRequestURI().substring((int) (6)));
if ((_dir).equals("")) { 
// With no folder in the URI, the page uses the external root with its leading slash removed and a
// trailing slash added. For example, "/storage/emulated/0" becomes "storage/emulated/0/".
_dir = File.getDirRootExternal().substring((int) (1))+"/";}
_strb = new StringBuilderWrapper();
_strb.Initialize();
_strb.Append("<b>Pedidos Ventas PDA en ").Append(_dir).Append(":</b><br>\n");
_strb.Append("<table>").Append(Common.CRLF);
_lfiles = new List();
_folders = new List();
_lfiles.Initialize();
_folders.Initialize();
_fc = File.ListFiles(_dir);
// An unreadable folder gives an uninitialized list. The client then gets only this plain message,
// and no page is built.
if (!_fc.IsInitialized()) { 
_resp.SendString("No se puede acceder a la base datos.");
 }else {
final int groupLen20 = _fc.getSize();
for (int index20 = 0; index20 < groupLen20;index20++){
_fl = BA.ObjectToString(_fc.Get(index20));
if (File.IsDirectory(_dir,_fl)) { 
_folders.Add((Object)(_fl));
 }else {
_lfiles.Add((Object)(_fl));
 }
 }
// ".." is added to every listing, so the parent path is always computed and _currentpath is set
// before $LISTCARD$ is built.
_folders.Add((Object)(".."));
_folders.SortCaseInsensitive(Common.True);
_lfiles.SortCaseInsensitive(Common.True);
final int groupLen30 = _folders.getSize();
for (int index30 = 0; index30 < groupLen30;index30++){
_file = BA.ObjectToString(_folders.Get(index30));
if ((_file).equals("..")) { 
// Encoded path of the parent folder, used for the $LISTCARD$ link
_currentpath = _encodeurl(File.Combine(_dir,_file));
 }else if (!_file.toLowerCase().contains("emulated") && !_file.toLowerCase().contains("sdcard") && !_file.toLowerCase().contains("microsd") && !_file.toLowerCase().contains("sd-") && !_file.toLowerCase().contains("_sd") && _file.toLowerCase().contains("usb")) { 
// no row is written for folders
 }
 }
_strb.Append("</table>").Append(Common.CRLF);
_strb.Append("<table>").Append(Common.CRLF);
// The header row is written only when the folder holds at least one file. It appears even if none
// of those files matches the backup filter.
if (_lfiles.getSize()>0) { 
_strb.Append("<tr><th></th><th>Nombre</th><th></th><th>Actualizado</th><th>Tamaño</th><th></th></tr>").Append(Common.CRLF);}
final int groupLen54 = _lfiles.getSize();
for (int index54 = 0; index54 < groupLen54;index54++){
_file = BA.ObjectToString(_lfiles.Get(index54));
// Only files whose trimmed name starts with backup_ and ends with vpda.zip get a row. The counts 7
// and 8 equal the lengths of those two strings.
if ((mostCurrent._general._rightchars(processBA,_file.trim(),(long) (8))).equals("vpda.zip") && (mostCurrent._general._leftchars(processBA,_file.trim(),(long) (7))).equals("backup_")) { 
_dt = File.LastModified(_dir,_file);
// Converts the size to thousands of bytes. For example, 2,500,000 bytes gives 2500.0, which
// NumberFormat2 renders with three fixed decimals and grouping, such as 2,500.000 KB.
_szb = (float) (File.Size(_dir,_file)/(double)1000.0);
// The link carries the full encoded path, which the /download/ branch of _server_handlerequest
// decodes back into an absolute path.
_strb.Append("<tr><td><a class='fle' href='#'></a></td><td>").Append(_file).Append("&nbsp;&nbsp;&nbsp;</td><td style='padding-right: 0'>").Append("<a href='/download/").Append(_encodeurl(File.Combine(_dir,_file))).Append("'><button style='margin-left: 10px; margin-right: 10px;' >Descargar</button></a></td><td>").Append(DateTime.Date(_dt)).Append(" ").Append(DateTime.Time(_dt)).Append("</td><td style='text-align: right'>").Append(Common.NumberFormat2(_szb,(int) (1),(int) (3),(int) (3),Common.True)).Append(" KB</td>");
_strb.Append("</tr>").Append(Common.CRLF);
 }
 }
_strb.Append("</table>").Append(Common.CRLF);
_page = _readasset("ventaspdaremote.html");
// Fills the template placeholders. $ERRMSG$ always gets "0" here.
_page = _page.replace("$ERRMSG$",BA.NumberToString(((int)0)));
_page = _page.replace("$DATE$",DateTime.Date(DateTime.getNow()));
_page = _page.replace("$TIME$",DateTime.Time(DateTime.getNow()));
_sdkversion = (int) (_dd.getSdkVersion());
_info.Initialize();
_info.Append("Equipos: ").Append(_dd.getManufacturer().toUpperCase()).Append("<br />");
_info.Append("Modelo: ").Append(_dd.getModel()).Append(", ");
_info.Append("SDK: ").Append(Common.NumberFormat(_sdkversion,(int) (1),(int) (0))).Append("<br /><br />");
_info.Append("IP: ").Append(_ipaddress).Append("<br />");
_info.Append("Puerto: ").Append(BA.NumberToString(_port)).Append("<br />");
_info.Append("This Device IP: ").Append(_remoteaddress).Append("<br />");
_page = _page.replace("$OTHERINFORMATION$",BA.ObjectToString(_info));
_page = _page.replace("$UPLOADACTION$","/upload/"+_encodeurl(_dir));
_page = _page.replace("$LIST$",BA.ObjectToString(_strb));
_page = _page.replace("$HOMELINK$","http://"+_ipaddress+":"+BA.NumberToString(_port));
_page = _page.replace("$LISTLINK$","http://"+_ipaddress+":"+BA.NumberToString(_port)+"/list/");
// Keeps _currentpath up to and including its first encoded slash "%2F". For example,
// "storage%2Femulated%2F0%2F.." gives "storage%2F", so the link opens the top storage folder. If
// there is no %2F, indexOf returns -1 and the first two characters are kept.
_page = _page.replace("$LISTCARD$","http://"+_ipaddress+":"+BA.NumberToString(_port)+"/list/"+_currentpath.substring((int) (0),_currentpath.indexOf("%2F")+3));
_resp.SetContentType("text/html");
_resp.SendString(_page);
 }
return "";
}
/**
 * Handles URIs that start with /list/. It works like _servebackups but starts in the app's
 * external files folder and lists only the file named ventaspdamov.
 */
public static String  _servemovfiles(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
Phone _dd = null;
StringBuilderWrapper _info = null;
StringBuilderWrapper _strb = null;
List _lfiles = null;
List _folders = null;
String _dir = "";
List _fc = null;
String _fl = "";
String _file = "";
long _dt = 0L;
float _szb = 0f;
String _page = "";
_dd = new Phone();
_info = new StringBuilderWrapper();
// substring(6) removes the six characters of "/list/"; what remains is the encoded folder path.
_dir = _decodeurl(_req.getRequestURI().substring((int) (6)));
if ((_dir).equals("")) { 
// The default folder is the app's files directory under the external root, written without a
// leading slash.
_dir = File.getDirRootExternal().substring((int) (1))+"/android/data/vpda.ventaspda/files";}
_strb = new StringBuilderWrapper();
_strb.Initialize();
_strb.Append("<b>Pedidos Ventas PDA en ").Append(_dir).Append(":</b><br>\n");
_strb.Append("<table>").Append(Common.CRLF);
_lfiles = new List();
_folders = new List();
_lfiles.Initialize();
_folders.Initialize();
_fc = File.ListFiles(_dir);
if (!_fc.IsInitialized()) { 
_resp.SendString("No se puede acceder a la base datos.");
 }else {
final int groupLen20 = _fc.getSize();
for (int index20 = 0; index20 < groupLen20;index20++){
_fl = BA.ObjectToString(_fc.Get(index20));
if (File.IsDirectory(_dir,_fl)) { 
_folders.Add((Object)(_fl));
 }else {
_lfiles.Add((Object)(_fl));
 }
 }
_folders.Add((Object)(".."));
_folders.SortCaseInsensitive(Common.True);
_lfiles.SortCaseInsensitive(Common.True);
final int groupLen30 = _folders.getSize();
for (int index30 = 0; index30 < groupLen30;index30++){
_file = BA.ObjectToString(_folders.Get(index30));
if ((_file).equals("..")) { 
// Encoded path of the parent folder, used for the $LISTCARD$ link
_currentpath = _encodeurl(File.Combine(_dir,_file));
 }else if (!_file.toLowerCase().contains("emulated") && !_file.toLowerCase().contains("sdcard") && !_file.toLowerCase().contains("microsd") && !_file.toLowerCase().contains("sd-") && !_file.toLowerCase().contains("_sd") && _file.toLowerCase().contains("usb")) { 
// no row is written for folders
 }
 }
_strb.Append("</table>").Append(Common.CRLF);
_strb.Append("<table>").Append(Common.CRLF);
if (_lfiles.getSize()>0) { 
_strb.Append("<tr><th></th><th>Nombre</th><th></th><th>Actualizado</th><th>Tamaño</th><th></th></tr>").Append(Common.CRLF);}
final int groupLen55 = _lfiles.getSize();
for (int index55 = 0; index55 < groupLen55;index55++){
_file = BA.ObjectToString(_lfiles.Get(index55));
// Only an exact, case-sensitive name match gets a row. The link's download attribute makes the
// browser save the file as ventaspdamov.vpdamov.
if ((_file).equals("ventaspdamov")) { 
_dt = File.LastModified(_dir,_file);
_szb = (float) (File.Size(_dir,_file)/(double)1000.0);
_strb.Append("<tr><td><a class='fle' href='#'></a></td><td>").Append(_file).Append("&nbsp;&nbsp;&nbsp;</td><td style='padding-right: 0'>").Append("<a href='/download/").Append(_encodeurl(File.Combine(_dir,_file))).Append("' download='ventaspdamov.vpdamov'><button style='margin-left: 10px; margin-right: 10px;' >Descargar</button></a></td><td>").Append(DateTime.Date(_dt)).Append(" ").Append(DateTime.Time(_dt)).Append("</td><td style='text-align: right'>").Append(Common.NumberFormat2(_szb,(int) (1),(int) (3),(int) (3),Common.True)).Append(" KB</td>");
_strb.Append("</tr>").Append(Common.CRLF);
 }
 }
_strb.Append("</table>").Append(Common.CRLF);
_page = _readasset("ventaspdaremote.html");
_page = _page.replace("$ERRMSG$",BA.NumberToString(((int)0)));
_page = _page.replace("$DATE$",DateTime.Date(DateTime.getNow()));
_page = _page.replace("$TIME$",DateTime.Time(DateTime.getNow()));
_sdkversion = (int) (_dd.getSdkVersion());
_info.Initialize();
_info.Append("Equipos: ").Append(_dd.getManufacturer().toUpperCase()).Append("<br />");
_info.Append("Modelo: ").Append(_dd.getModel()).Append(", ");
_info.Append("SDK: ").Append(Common.NumberFormat(_sdkversion,(int) (1),(int) (0))).Append("<br /><br />");
_info.Append("IP: ").Append(_ipaddress).Append("<br />");
_info.Append("Puerto: ").Append(BA.NumberToString(_port)).Append("<br />");
_info.Append("This Device IP: ").Append(_remoteaddress).Append("<br />");
_page = _page.replace("$OTHERINFORMATION$",BA.ObjectToString(_info));
_page = _page.replace("$UPLOADACTION$","/upload/"+_encodeurl(_dir));
_page = _page.replace("$LIST$",BA.ObjectToString(_strb));
_page = _page.replace("$HOMELINK$","http://"+_ipaddress+":"+BA.NumberToString(_port));
_page = _page.replace("$LISTLINK$","http://"+_ipaddress+":"+BA.NumberToString(_port)+"/list/");
_page = _page.replace("$LISTCARD$","http://"+_ipaddress+":"+BA.NumberToString(_port)+"/list/"+_currentpath.substring((int) (0),_currentpath.indexOf("%2F")+3));
_resp.SetContentType("text/html");
_resp.SendString(_page);
 }
return "";
}
/**
 * Serves the root page: the index template filled with device details and a table of orders read
 * from the movements database.
 */
public static String  _serveindex(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
Phone _dd = null;
StringBuilderWrapper _strb = null;
String _page = "";
_dd = new Phone();
_strb = new StringBuilderWrapper();
_page = _readasset("indexventaspdaremote.html");
// Takes the identifier and device name from main's globals. If main has not set them, these calls
// fail and the request ends in the 500 handler.
_page = _page.replace("$DEVICE$",mostCurrent._main._g_identificador.toUpperCase());
_page = _page.replace("$NOMDIS$",mostCurrent._main._g_nomdis);
_page = _page.replace("$DATE$",DateTime.Date(DateTime.getNow()));
_page = _page.replace("$TIME$",DateTime.Time(DateTime.getNow()));
_sdkversion = (int) (_dd.getSdkVersion());
_strb.Initialize();
_strb.Append("Equipo: ").Append(_dd.getManufacturer().toUpperCase()).Append("<br />");
_strb.Append("Modelo: ").Append(_dd.getModel()).Append(", ");
_strb.Append("SDK: ").Append(Common.NumberFormat(_sdkversion,(int) (1),(int) (0))).Append("<br /><br />");
_strb.Append("IP equipo movil: ").Append(_ipaddress).Append("<br />");
_strb.Append("Puerto: ").Append(BA.NumberToString(_port)).Append("<br />");
_strb.Append("PC IP: ").Append(_remoteaddress).Append("<br />");
_page = _page.replace("$OTHERINFORMATION$",BA.ObjectToString(_strb));
// Orders are sorted newest first, by point of sale and then number descending. The column aliases
// are what the table built by _querytable shows.
_page = _page.replace("$TABLE$",mostCurrent._dbutils._querytable(processBA,mostCurrent._main._sqlmovimientos,"SELECT pedsuc AS PuntoVenta, pednum AS Numero, pedfec AS Fecha, pedhoralt AS Hora, usunomalt AS Usuario, clicod AS CodCliente, cliraz AS Cliente, rutdes AS Ruta, pedtot AS TOTAL FROM pedidos ORDER BY pedsuc DESC, pednum DESC",(String[])(Common.Null),(int) (200),Common.False));
_resp.SetContentType("text/html");
_resp.SendString(_page);
return "";
}
/**
 * Creates the server, cache and string utilities and resets all shared state. The port is fixed at
 * 5555 here.
 */
public static String  _process_globals() throws Exception{
_httpserver = new HttpServer();
_filecache = new Map();
_su = new StringUtils();
_port = (int) (5555);
_sdkversion = 0;
_currentpath = "";
_ipaddress = "";
_remoteaddress = "";
_running = false;
_extrainformation = "";
return "";
}
public static String  _server_handlerequest(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
// Logs the requested URI without its leading slash.
Common.LogImpl("480150529",_req.getRequestURI().substring((int) (1)),0);
try {
// The client address is stored before dispatch, so the page built for this request shows it.
_remoteaddress = _req.getRemoteAddress();
_req.GetParameter("query");
// switchObjectToInt compares True with each test in order and returns the index of the first true
// one, so the first match wins. For example, "/" gives 0, "/list/a" gives 1, "/back/" gives 2,
// "/download/x" gives 3, and anything else goes to default.
switch (BA.switchObjectToInt(Common.True,((Object)(_req.getRequestURI().equals("/"))),(((Object)(_req.getRequestURI().startsWith("/list/")))),(((Object)(_req.getRequestURI().startsWith("/back/")))),(((Object)(_req.getRequestURI().startsWith("/download/")))))) {
case 0: {
_serveindex(_req,_resp);
 break; }
case 1: {
_servemovfiles(_req,_resp);
 break; }
case 2: {
_servebackups(_req,_resp);
 break; }
case 3: {
// substring(9) drops "/download" but keeps the following slash, so the decoded path is absolute.
// For example, "/download/storage%2F0%2Fventaspdamov" becomes "/storage/0/ventaspdamov".
String _dlpath = _decodeurl(_req.getRequestURI().substring((int) (9)));
String _dlname = _dlpath.substring(_dlpath.lastIndexOf("/")+1).trim();
// Only the file name after the last slash is checked. It must be ventaspdamov, or start with
// backup_ and end with vpda.zip; any other name gets 403, and break leaves the switch without
// sending a file.
if (!(_dlname).equals("ventaspdamov") && !(_dlname.startsWith("backup_") && _dlname.endsWith("vpda.zip"))) { 
_resp.setStatus((int) (403));
_resp.SendString("No se puede acceder al archivo.");
 break; }
_setcontenttype(_req.getRequestURI(),_resp);
// The directory is empty because _dlpath is already an absolute path.
_resp.SendFile("",_dlpath);
 break; }
default: {
_setcontenttype(_req.getRequestURI(),_resp);
// Any other URI is served from the app's assets. The decoded path after the first slash is the
// asset name, for example "/style.css" gives "style.css".
_resp.SendFile(File.getDirAssets(),_decodeurl(_req.getRequestURI().substring((int) (1))));
 break; }
}
 } 
       catch (Exception e36) {
			// Any failure in the dispatch becomes a 500 response whose text is "ERROR: " followed
			// by the exception.
			processBA.setLastException(e36);
_resp.setStatus((int) (500));
_resp.SendString("ERROR: "+BA.ObjectToString(Common.LastException(processBA)));
 }
return "";
}
public static String  _service_create() throws Exception{
NotificationWrapper _n = null;
try {
// The event prefix "Server" routes each incoming request to _server_handlerequest. If Start
// throws, none of the following steps run: no foreground notification, no label update, and
// _running stays unchanged.
_httpserver.Initialize(processBA,"Server");
_httpserver.Start(_port);
_filecache.Initialize();
_n = new NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("VentasPDA Remote"),BA.ObjectToCharSequence(""),(Object)(mostCurrent._main.getObject()));
// Notification id 1 must match the id given to StopForeground in _service_destroy.
mostCurrent._service.StartForeground((int) (1),(Notification)(_n.getObject()));
// Asks main to run its ButtonLabel sub with the text "Connected".
Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"ButtonLabel","Connected");
_running = Common.True;
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
// Any exception during startup only shows this toast. The service keeps running without a started
// server.
Common.ToastMessageShow(BA.ObjectToCharSequence("VentasPDA Remote se encuentra en ejecución."),Common.False);
 }
return "";
}
public static String  _service_destroy() throws Exception{
// Stops the server before leaving the foreground. After this, _running reports false.
_httpserver.Stop();
mostCurrent._service.StopForeground((int) (1));
_running = Common.False;
return "";
}
/**
 * Has no logic of its own. Because it takes an IntentWrapper, handleStart wraps the start intent
 * before raising the event.
 */
public static String  _service_start(IntentWrapper _itn) throws Exception{
return "";
}
// Sets the response content type from the file extension of the path
public static String  _setcontenttype(String _path,Servlet.ServletResponseWrapper _resp) throws Exception{
Regex.MatcherWrapper _m = null;
String _ext = "";
String _mime = "";
// The capture group is the text after the last dot up to the end of the path. For example,
// "/download/a%2Fbackup_1vpda.zip" gives "zip". A path with no dot matches nothing, and no content
// type is set.
_m = Regex.Matcher("\\.([^\\.]*)$",_path);
if (_m.Find()) { 
_ext = _m.Group((int) (1)).toLowerCase();
_mime = "";
// switchObjectToInt returns the extension's index in this list, or -1 if it is not there. Grouped
// cases share one type: gif and png become image/gif or image/png, and css through cgi become
// text/<ext>. The "" entry matches a path ending in a dot and gives text/plain. Unknown extensions
// get application/octet-stream.
switch (BA.switchObjectToInt(_ext,"js","gif","png","jpeg","jpg","css","xml","php","htm","html","cgi","ico","","txt","dat","rtf","mpg","mpeg","mjpg","m4v","mp4","mts","mp3","wav","mid","pdf","swf","zip","doc","xls","xla","xlm","xlt","xlw","ppt","pps","ppz","kmz","kml","apk","ods","odt")) {
case 0: {
_mime = "text/javascript";
 break; }
case 1: 
case 2: {
// Builds the type from the extension itself, for example "png" gives image/png.
_mime = "image/"+_ext;
 break; }
case 3: 
case 4: {
_mime = "image/jpeg";
 break; }
case 5: 
case 6: 
case 7: 
case 8: 
case 9: 
case 10: {
_mime = "text/"+_ext;
 break; }
case 11: {
_mime = "image/x-icon";
 break; }
case 12: 
case 13: 
case 14: 
case 15: {
_mime = "text/plain";
 break; }
case 16: 
case 17: {
// mpg and mpeg become video/mpg and video/mpeg.
_mime = "video/"+_ext;
 break; }
case 18: {
_mime = "video/x-motion-jpeg";
 break; }
case 19: 
case 20: 
case 21: {
_mime = "video/mp4";
 break; }
case 22: {
_mime = "audio/mp3";
 break; }
case 23: {
_mime = "audio/wav";
 break; }
case 24: {
_mime = "audio/midi";
 break; }
case 25: {
_mime = "application/pdf";
 break; }
case 26: {
_mime = "application/x-shockwave-flash";
 break; }
case 27: {
_mime = "application/zip";
 break; }
case 28: {
_mime = "application/msword";
 break; }
case 29: 
case 30: 
case 31: 
case 32: 
case 33: {
_mime = "application/vnd.ms-excel";
 break; }
case 34: 
case 35: 
case 36: {
_mime = "application/vnd.ms-powerpoint";
 break; }
case 37: {
_mime = "application/vnd.google-earth.kmz";
 break; }
case 38: {
_mime = "application/vnd.google-earth.kml+xml";
 break; }
case 39: {
_mime = "application/vnd.android.package-archive";
 break; }
case 40: {
_mime = "application/vnd.oasis.opendocument.spreadsheet";
 break; }
case 41: {
_mime = "application/vnd.oasis.opendocument.text ";
 break; }
default: {
_mime = "application/octet-stream";
 break; }
}
_resp.SetContentType(_mime);
 }
return "";
}
}
