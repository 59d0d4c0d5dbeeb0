/*
 * Runs a small FTP server on a listening socket. Each successful connection becomes an ftpclient
 * that is handed the first free data port from a pool, and it is kept in a client list while that
 * port is marked busy in a map. Callers are expected to run _initialize first, then _initports to
 * build the pool and set the listen port, then any _adduser calls, then _start, and finally _stop,
 * which closes the socket, kills the clients and frees their ports. New and closed connections
 * call the sub named by the event prefix plus "_StateChanged" on the event target. The _closed
 * flag controls both re-listening and whether _clientclosed does anything.
 */
package vpda.ventaspda;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ftpserver extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one sub table; it is loaded from the class only on the first
     * initialization and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA once per instance, then runs _class_globals, which resets every field, so it
     * must run before _initialize fills in the lists and the event target.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "vpda.ventaspda.ftpserver");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, _class_globals is called by reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", vpda.ventaspda.ftpserver.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
/**
 * A user record; Initialize marks it initialized and sets Name and Password to empty strings
 * before the caller fills them in.
 */
public static class _ftpuser{
public boolean IsInitialized;
public String Name;
public String Password;
public void Initialize() {
IsInitialized = true;
Name = "";
Password = "";
}
@Override
 public String toString() {return BA.TypeToString(this, false);}}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the ftpclient objects for the connections that are still open.
 */
public anywheresoftware.b4a.objects.collections.List _clients = null;
public String _newline = "";
public anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _serversocket = null;
public int _port = 0;
/**
 * Maps each data port number to a boolean, where False means the port is free and True means a
 * client holds it.
 */
public anywheresoftware.b4a.objects.collections.Map _portinuse = null;
/**
 * Maps a user name to its _ftpuser record.
 */
public anywheresoftware.b4a.objects.collections.Map _users = null;
public String _rootpath = "";
public Object _eventtarget = null;
public String _eventsub = "";
/**
 * True until _start runs and again after _stop; while it is True, new connections are not
 * re-listened for and _clientclosed is ignored.
 */
public boolean _closed = false;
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
 * Users are keyed by name, so adding a name that already exists replaces the earlier record and
 * password.
 */
public String  _adduser(String _name,String _password) throws Exception{
vpda.ventaspda.ftpserver._ftpuser _fu = null;
_fu = new vpda.ventaspda.ftpserver._ftpuser();
_fu.Initialize();
_fu.Name /*String*/  = _name;
_fu.Password /*String*/  = _password;
_users.Put((Object)(_fu.Name /*String*/ ),(Object)(_fu));
return "";
}
/**
 * Resets all state. The server starts closed and has an empty port pool until _initports runs.
 */
public String  _class_globals() throws Exception{
_clients = new anywheresoftware.b4a.objects.collections.List();
// CR LF line terminator
_newline = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_serversocket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_port = 0;
_portinuse = new anywheresoftware.b4a.objects.collections.Map();
_users = new anywheresoftware.b4a.objects.collections.Map();
_rootpath = "";
// Placeholder only; _initialize replaces it with the real event target.
_eventtarget = new Object();
_eventsub = "";
_closed = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Handles a client ending its session. It does nothing once the server is closed, because _stop
 * has already freed every port and cleared the list.
 */
public String  _clientclosed(vpda.ventaspda.ftpclient _t) throws Exception{
int _index = 0;
if (_closed==anywheresoftware.b4a.keywords.Common.False) { 
// release the client's data port
if (_t._dataport /*int*/ >0) { 
_portinuse.Put((Object)(_t._dataport /*int*/ ),(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
_index = _clients.IndexOf((Object)(_t));
// If the client is no longer in the list, it is not removed and no StateChanged call is made.
if (_index>-1) { 
_clients.RemoveAt(_index);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_eventtarget,_eventsub+"_StateChanged");
 };
 };
return "";
}
// Returns the first data port not in use, or -1 if all are taken.
public int  _findfreeport() throws Exception{
// The keys are read back as numbers, and the first key whose value equals False is returned. Which
// free port is chosen therefore depends on the order in which Keys lists them.
int _i = 0;
{
final anywheresoftware.b4a.BA.IterableList group2 = _portinuse.Keys();
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_i = (int)(BA.ObjectToNumber(group2.Get(index2)));
if (_portinuse.Get((Object)(_i)).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
return _i;};
 }
};
// Reached when every port is True, or when the pool is empty, for example when _initports was
// given a max below its min.
return -1;
}
/**
 * The number of currently connected clients.
 */
public int  _getsize() throws Exception{
return _clients.getSize();
}
/**
 * Open is simply the inverse of _closed.
 */
public boolean  _getopen() throws Exception{
return anywheresoftware.b4a.keywords.Common.Not(_closed);
}
/**
 * Must be called before anything else. It stores the object and sub-name prefix that receive the
 * "_StateChanged" calls.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,String _sub) throws Exception{
innerInitialize(_ba);
_clients.Initialize();
_users.Initialize();
_eventtarget = _target;
_eventsub = _sub;
return "";
}
/**
 * Rebuilds the data port pool from scratch, marking every port from _minport to _maxport inclusive
 * as free. For example, (21, 2100, 2102) gives free ports 2100, 2101 and 2102 and a listen port of
 * 21. If _maxport is below _minport, the loop never runs and the pool stays empty.
 */
public String  _initports(int _firstport,int _minport,int _maxport) throws Exception{
int _k = 0;
_portinuse.Initialize();
{
final int step2 = 1;
final int limit2 = _maxport;
// The step is fixed at 1, so only the ascending test applies.
for (_k = _minport ; (step2 > 0 && _k <= limit2) || (step2 < 0 && _k >= limit2); _k = ((int)(0 + _k + step2))  ) {
_portinuse.Put((Object)(_k),(Object)(anywheresoftware.b4a.keywords.Common.False));
 }
};
// _start reads _port, so this call has to come before _start.
_port = _firstport;
return "";
}
/**
 * This is raised as "ssocket_NewConnection" because _start registers the server socket under the
 * event name "ssocket".
 */
public String  _ssocket_newconnection(boolean _successful,anywheresoftware.b4a.objects.SocketWrapper _newsocket) throws Exception{
vpda.ventaspda.ftpclient _client = null;
int _dataport = 0;
if (_successful) { 
_client = new vpda.ventaspda.ftpclient();
// This can be -1 when the pool is exhausted; the client is still created and added with that
// value.
_dataport = _findfreeport();
// Passes this server, the accepted socket and the chosen data port to the new client.
_client._initialize(ba,this,_newsocket,_dataport);
_clients.Add((Object)(_client));
// Only a real port (greater than zero) is marked busy, so -1 is never put into the pool map.
if (_dataport>0) { 
_portinuse.Put((Object)(_dataport),(Object)(anywheresoftware.b4a.keywords.Common.True));};
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_eventtarget,_eventsub+"_StateChanged");
 };
// keep accepting connections while the server is open
if (_closed==anywheresoftware.b4a.keywords.Common.False) { 
_serversocket.Listen();};
return "";
}
/**
 * Binds the server socket to the _port set by _initports and starts accepting connections, then
 * marks the server open.
 */
public String  _start() throws Exception{
_serversocket.Initialize(ba,_port,"ssocket");
_serversocket.Listen();
_closed = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Does nothing if the server is already closed. Setting _closed first makes any _clientclosed call
 * that arrives during shutdown return early, so this loop alone frees the ports and empties the
 * list.
 */
public String  _stop() throws Exception{
vpda.ventaspda.ftpclient _t = null;
if (_closed==anywheresoftware.b4a.keywords.Common.False) { 
_closed = anywheresoftware.b4a.keywords.Common.True;
_serversocket.Close();
{
// Iterates over the live client list, and the size is read once before the loop. The list is
// cleared only after every client has been killed.
final anywheresoftware.b4a.BA.IterableList group3 = _clients;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_t = (vpda.ventaspda.ftpclient)(group3.Get(index3));
_t._kill();
// Frees the data port of each client that held one, mirroring what _clientclosed does for a single
// client.
if (_t._dataport /*int*/ >0) { 
_portinuse.Put((Object)(_t._dataport /*int*/ ),(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
 }
};
// No StateChanged call is made on stop, even though every client has been removed.
_clients.Clear();
 };
return "";
}
/**
 * Stores the sender in BA.senderHolder and returns SubNotFound for any sub name, so this method
 * itself handles no sub.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
