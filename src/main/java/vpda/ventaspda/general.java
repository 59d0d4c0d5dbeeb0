/*
 * Shared static helpers for the sales app: order-line discounts, client checks, stock and price
 * lookups, and string and date formatting. Settings, the two databases and state kept between
 * calls all live in main. Members reached both as main.x and as mostCurrent._main.x are static, so
 * the two spellings read the same fields. A discount pass starts in applyClientDiscount or
 * _applypromotiondiscount, which reset the shared limit state and pick a tier from the order's
 * eligible total. Each eligible line then goes to _updatelinediscount, _updatecombolinediscount or
 * _actualizardetallepedido, which rewrite one pedidosdetalle row and recompute the pedidos header.
 * Most dates are built as yyyyMMdd text from today's year, month and day, padded with
 * _rightchars("0" + n, 2).
 */
package vpda.ventaspda;

import ADR.stringdemo.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * Order line discount updates and string helpers. The discount limit state lives in
 * _g_topesuperado and _g_acciondescuentoolatotal of mostCurrent._main and is shared across calls.
 * <p>
 * Static helpers that read settings and open databases through the main module. Every setting
 * check is an exact, case-sensitive match on "SI".
 * <p>
 * Client account checks for the sales flow. Client and account rows come from main._sql, and
 * receipts come from main._sqlmovimientos.
 */
public class general {
	/**
	 * The single instance through which the static methods reach _main and _dateutils.
	 */
	private static general mostCurrent = new general();
/**
 * No module object is ever handed out; this call always throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
 /**
  * References to the app's other modules, each initialised to null here. The methods below use
  * _main and _dateutils among them; any main member that is also reached as main.x is static, so
  * reading it through mostCurrent._main does not depend on this reference.
  */
 public Common __c = null;
/**
 * Used by the date helpers for day names, adding day periods and turning ticks back into date
 * text.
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
 * Recomputes one order line for the single-threshold action of applyClientDiscount and writes it
 * back. As that caller passes them, _cantidad is the unit price rounded to g_decimales, _prpomas
 * the tax rate, _cantdescuento the per-unit internal tax, _prunxbtom the package size prescan,
 * _prcio1 the ordered quantity and _pordesc the action percentage. So the local _precio ends as
 * internal tax times quantity, and _montobruto as quantity times price. There is no limit logic
 * here, and _updateordertotals refreshes the order header afterwards.
 */
public static String  _actualizardetallepedido(BA _ba,int _peddetaccion,double _cantidad,double _prpomas,double _cantdescuento,int _prunxbtom,double _prcio1,double _pordesc,int _g_ultimopedidoid,String _proid) throws Exception{
double _precio = 0;
double _impd = 0;
// In package/unit mode the quantity is first converted by _scaledunits, and both the internal tax
// and the amount use the converted count. With g_decimalescant 1, a quantity of 2.5 with prescan 6
// becomes 17 units.
if ((mostCurrent._main._g_bultounidad /*String*/ ).equals("SI")) { 
_prcio1 = _scaledunits(_ba,_prcio1,_prunxbtom);
_precio = _cantdescuento*_prcio1;
 }else {
_precio = _cantdescuento*_prcio1;
 };
double _montobruto = 0;
// The gross amount is rounded to g_decimales. For example, 3 units at 10.46 with two decimals give
// 31.38.
_montobruto = Common.Round2(_prcio1*_cantidad,mostCurrent._main._g_decimales /*int*/ );
double _montoneto = 0;
double _montocondescuento = 0;
// In net mode the internal tax is taken off and the rest is divided by 1 plus the tax rate before
// the percentage applies. Gross 121, internal tax 0, tax 21 and 10% give 121 / 1.21 * 0.10 =
// 10.00. In gross mode the percentage applies to gross minus internal tax, giving 12.10.
if ((mostCurrent._main._g_dessobreneto /*String*/ ).equals("SI")) { 
_montoneto = (_montobruto-_precio)/(_prpomas/100+1);
_impd = Common.Round2((_montobruto-_precio)/(_prpomas/100+1)*_pordesc/100,mostCurrent._main._g_decimales /*int*/ );
_montocondescuento = _montobruto-_impd;
 }else {
_montoneto = _montobruto-_precio;
_impd = Common.Round2((_montobruto-_precio)*_pordesc/100,mostCurrent._main._g_decimales /*int*/ );
_montocondescuento = _montobruto-_impd;
 };
_impd = Common.Round2(_impd,mostCurrent._main._g_decimales /*int*/ );
String _cadena = "";
// peddettot stores gross minus discount, peddetpordes the percentage as given, and peddetaccion
// the action id, which is 0 when a reset pass clears the line. Numbers are spliced into the SQL
// text, while the product id is bound as a parameter.
_cadena = "UPDATE pedidosdetalle SET peddettot = "+BA.NumberToString(Common.Round2(_montobruto-_impd,mostCurrent._main._g_decimales /*int*/ ))+",";
_cadena = _cadena+"peddetpordes = "+BA.NumberToString(_pordesc)+",";
_cadena = _cadena+"peddetimpdes = "+BA.NumberToString(_impd)+",";
_cadena = _cadena+"peddetaccion = "+BA.NumberToString(_peddetaccion);
// Every row of the order with this proid is updated, so a product on several lines gets the same
// values on each.
_cadena = _cadena+" WHERE pedid = "+BA.NumberToString(_g_ultimopedidoid)+" And proid = ?";
mostCurrent._main._sqlmovimientos.ExecNonQuery2(_cadena,Common.ArrayToList(new Object[]{(Object)(_proid)}));
// pedtot is the plain sum of peddettot, so the header must be recomputed after every line change
// or it falls out of step with the lines.
_updateordertotals(_ba,_g_ultimopedidoid);
return "";
}

    /**
     * Applies a tiered action percentage to one order line while keeping the action's total
     * discount under a limit shared by all lines of one pass. As applyClientDiscount passes them,
     * _proporiva is the tax rate, _procantbultounidad the per-unit internal tax,
     * _procantbultounidadtemporal the prescan package size and _dtopesupported the tier's limit,
     * where 0 means none. The running total lives in g_acciondescuentoolatotal and the flag in
     * g_topesuperado, and the caller resets both before the first line. Once a line sets the flag,
     * every later call does nothing until the next reset.
     */
    public static String _updatelinediscount(BA ba, int _retornableporcentaje, double _proprecio, double _proporiva,
            double _procantbultounidad, int _procantbultounidadtemporal, double _peddetcantidad, double _peddetpordes,
            int _pedid, String _proid, double _dtopesupported, int _peddetacciontopesuperado) throws Exception {
        // While g_topesuperado is 1 the whole computation and the database write are skipped, and
        // the method just returns an empty string.
        if (mostCurrent._main._g_topesuperado == 0) {
            double _svc;
            // _svc is the line's internal tax: per-unit internal tax times the quantity, after
            // conversion in package/unit mode. It is subtracted before the discount is taken.
            if (mostCurrent._main._g_bultounidad.equals("SI")) {
                _peddetcantidad = _scaledunits(ba, _peddetcantidad, _procantbultounidadtemporal);
                _svc = _procantbultounidad * _peddetcantidad;
            } else {
                _svc = _procantbultounidad * _peddetcantidad;
            }
            // The caller has already rounded the price to g_decimales, and the product is rounded
            // again here.
            double _importebruto = _peddetcantidad * _proprecio;
            double _importe = Common.Round2(_importebruto, mostCurrent._main._g_decimales);
            double _importedescuento;
            // Same base rule as _actualizardetallepedido: net mode divides by 1 plus the tax rate
            // and gross mode does not. With an amount of 500, no internal tax, tax 25% and 10%,
            // net mode gives 40.00 and gross mode 50.00.
            if (mostCurrent._main._g_dessobreneto.equals("SI")) {
                double _netosiniva = (_importe - _svc) / (_proporiva / 100.0 + 1.0);
                double _descuento = Common.Round2((_importe - _svc) / (_proporiva / 100.0 + 1.0) * _peddetpordes / 100.0,
                        mostCurrent._main._g_decimales);
                _importedescuento = 0.0 + _descuento;
                double _neto = _importe - _descuento;
            } else {
                double _netosiniva = _importe - _svc;
                double _descuento = Common.Round2((_importe - _svc) * _peddetpordes / 100.0,
                        mostCurrent._main._g_decimales);
                _importedescuento = 0.0 + _descuento;
                double _neto = _importe - _descuento;
            }
            mostCurrent._main._g_topesuperado = 0;
            // remaining amount up to the discount limit of the action
            double _restante;
            // With a limit set there are three cases. If the discount fits, it is added to the
            // running total. If the total has already reached the limit, the discount becomes 0
            // and the total is left alone. If only part still fits, the percentage is scaled down
            // to that part. Without a limit nothing is accumulated.
            if (_dtopesupported > 0.0) {
                if (mostCurrent._main._g_acciondescuentoolatotal + _importedescuento <= _dtopesupported) {
                    mostCurrent._main._g_acciondescuentoolatotal += _importedescuento;
                    _restante = 0.0;
                } else {
                    _restante = _dtopesupported - mostCurrent._main._g_acciondescuentoolatotal;
                    if (_restante <= 0.0) {
                        _importedescuento = 0.0;
                    } else {
                        // limit exceeded: scale the percentage down to the remaining amount
                        mostCurrent._main._g_topesuperado = 1;
                        // With limit 100, running total 80 and a discount of 50 at 10%, the
                        // remainder is 20 and the new rate is 10 * 20 / 50 = 4. The divisor cannot
                        // be zero here, because this branch only runs when the discount exceeds a
                        // positive remainder. Rounding to five decimals keeps more of the scaled
                        // rate than the two decimals stored later.
                        _peddetpordes = Common.Round2(_restante * _peddetpordes / _importedescuento, 5);
                        if (mostCurrent._main._g_dessobreneto.equals("SI")) {
                            double _netosiniva = (_importe - _svc) / (_proporiva / 100.0 + 1.0);
                            double _descuento = Common.Round2(
                                    (_importe - _svc) / (_proporiva / 100.0 + 1.0) * _peddetpordes / 100.0,
                                    mostCurrent._main._g_decimales);
                            _importedescuento = 0.0 + _descuento;
                            double _neto = _importe - _descuento;
                        } else {
                            double _netosiniva = _importe - _svc;
                            double _descuento = Common.Round2((_importe - _svc) * _peddetpordes / 100.0,
                                    mostCurrent._main._g_decimales);
                            _importedescuento = 0.0 + _descuento;
                            double _neto = _importe - _descuento;
                        }
                        // The recomputed discount is what gets added, so the running total ends at
                        // the limit or within rounding of it.
                        mostCurrent._main._g_acciondescuentoolatotal += _importedescuento;
                    }
                }
            } else {
                _restante = 0.0;
            }
            // Chooses the discount to write. In every case it is the computed discount, except for
            // a scaled line whose recomputed discount differs from the remainder; that line gets
            // the remainder itself. In the example above both are 20, so 20 is written.
            if (_dtopesupported > 0.0) {
                if (mostCurrent._main._g_topesuperado != 1 || !(_restante > 0.0) || _restante == _importedescuento) {
                    _restante = _importedescuento;
                }
            } else {
                _restante = _importedescuento;
            }
            // The stored percentage is rounded to two decimals, so a scaled 4.12345 is saved as
            // 4.12 while the amount was computed from the unrounded rate.
            double _pordes = Common.Round2(_peddetpordes, 2);
            double _descuentofinal = Common.Round2(_restante, mostCurrent._main._g_decimales);
            String _sql = "UPDATE pedidosdetalle SET peddettot = "
                    + BA.NumberToString(Common.Round2(_importe - _descuentofinal, mostCurrent._main._g_decimales)) + ",";
            _sql = _sql + "peddetpordes = " + BA.NumberToString(_pordes) + ",";
            _sql = _sql + "peddetimpdes = " + BA.NumberToString(_descuentofinal) + ",";
            _sql = _sql + "peddetaccion = " + BA.NumberToString(_retornableporcentaje) + ",";
            // The value written is 1 only on the line where this call reached the limit, since the
            // method runs only while the flag starts at 0.
            _sql = _sql + "peddetacciontopesuperado = " + BA.NumberToString(mostCurrent._main._g_topesuperado);
            _sql = _sql + " WHERE pedid = " + BA.NumberToString(_pedid) + " And proid = ?";
            mostCurrent._main._sqlmovimientos.ExecNonQuery2(_sql, Common.ArrayToList(new Object[] { _proid }));
            // This refresh does not record pedaccionnivel or pedacciontopesuperado; only
            // _updateordertotalslimit writes those.
            _updateordertotals(ba, _pedid);
        }
        return "";
    }

    /**
     * Line update used by _applypromotiondiscount. A line with an empty promo code works like
     * _updatelinediscount, with three differences: the base is always gross, peddetimpdesola is
     * also written, and only rows whose procodcombo is empty are matched. A combo line keeps its
     * own percentage, passed as _peddetpordes2, as a first discount and applies the action
     * percentage to what remains. Only that second discount counts toward the shared limit. Both
     * branches refresh the header through _updateordertotalslimit, and both do nothing while
     * g_topesuperado is 1.
     */
    public static String _updatecombolinediscount(BA ba, int _retornableporcentaje, double _proprecio,
            double _proporiva, double _procantbultounidad, int _procantbultounidadtemporal, double _peddetcantidad,
            double _peddetpordes, int _pedid, String _proid, double _dtopesupported, int _peddetacciontopesuperado,
            String _peddetpromocodigo, double _peddetpordes2) throws Exception {
        double _restante = 0.0;
        // An empty promo code selects a plain line; any other value names the combo the line
        // belongs to.
        if (_peddetpromocodigo.equals("")) {
            if (mostCurrent._main._g_topesuperado == 0) {
                double _svc;
                if (mostCurrent._main._g_bultounidad.equals("SI")) {
                    _peddetcantidad = _scaledunits(ba, _peddetcantidad, _procantbultounidadtemporal);
                    _svc = _procantbultounidad * _peddetcantidad;
                } else {
                    _svc = _procantbultounidad * _peddetcantidad;
                }
                double _importebruto = _peddetcantidad * _proprecio;
                double _importe = Common.Round2(_importebruto, mostCurrent._main._g_decimales);
                // g_dessobreneto is not read here: the percentage always applies to the amount
                // minus internal tax. 500 at 10% with no internal tax gives 50.00.
                double _netosiniva = _importe - _svc;
                double _descuento = Common.Round2((_importe - _svc) * _peddetpordes / 100.0,
                        mostCurrent._main._g_decimales);
                double _importedescuento = 0.0 + _descuento;
                double _neto = _importe - _descuento;
                mostCurrent._main._g_topesuperado = 0;
                // Same limit rules as _updatelinediscount: the discount fits, the limit is
                // exhausted and the discount becomes 0, or the rate is scaled to the remainder and
                // rounded to five decimals.
                if (_dtopesupported > 0.0) {
                    if (mostCurrent._main._g_acciondescuentoolatotal + _importedescuento <= _dtopesupported) {
                        mostCurrent._main._g_acciondescuentoolatotal += _importedescuento;
                        _restante = 0.0;
                    } else {
                        _restante = _dtopesupported - mostCurrent._main._g_acciondescuentoolatotal;
                        if (_restante <= 0.0) {
                            _importedescuento = 0.0;
                        } else {
                            mostCurrent._main._g_topesuperado = 1;
                            _peddetpordes = Common.Round2(_restante * _peddetpordes / _importedescuento, 5);
                            double _netosinivarecalc = _importe - _svc;
                            double _descuentorecalc = Common.Round2((_importe - _svc) * _peddetpordes / 100.0,
                                    mostCurrent._main._g_decimales);
                            _importedescuento = 0.0 + _descuentorecalc;
                            double _netorecalc = _importe - _descuentorecalc;
                            mostCurrent._main._g_acciondescuentoolatotal += _importedescuento;
                        }
                    }
                }
                // The computed discount is written, except for a scaled line whose recomputed
                // discount differs from the remainder; that line gets the remainder.
                if (_dtopesupported > 0.0) {
                    if (mostCurrent._main._g_topesuperado != 1 || !(_restante > 0.0)
                            || _restante == _importedescuento) {
                        _restante = _importedescuento;
                    }
                } else {
                    _restante = _importedescuento;
                }
                double _pordes = Common.Round2(_peddetpordes, 2);
                double _descuentofinal = Common.Round2(_restante, mostCurrent._main._g_decimales);
                String _sql = "UPDATE pedidosdetalle SET peddettot = "
                        + BA.NumberToString(Common.Round2(_importe - _descuentofinal, mostCurrent._main._g_decimales))
                        + ",";
                _sql = _sql + "peddetpordes = " + BA.NumberToString(_pordes) + ",";
                _sql = _sql + "peddetimpdes = " + BA.NumberToString(_descuentofinal) + ",";
                // peddetimpdesola gets the same value as peddetimpdes on plain lines. The caller
                // sums that column for the amount it shows in its message.
                _sql = _sql + "peddetimpdesola = " + BA.NumberToString(_descuentofinal) + ",";
                _sql = _sql + "peddetaccion = " + BA.NumberToString(_retornableporcentaje) + ",";
                _sql = _sql + "peddetacciontopesuperado = " + BA.NumberToString(mostCurrent._main._g_topesuperado);
                // Only rows not tied to a combo are matched, so when the same product also sits
                // inside a combo, its combo rows are left alone.
                _sql = _sql + " WHERE pedid = " + BA.NumberToString(_pedid) + " And proid = ?"
                        + " And procodcombo = ''";
                mostCurrent._main._sqlmovimientos.ExecNonQuery2(_sql, Common.ArrayToList(new Object[] { _proid }));
                // The limit variant of the totals also stores g_poracciondescli as pedaccionnivel
                // and flags the order when any of its lines reached the limit.
                _updateordertotalslimit(ba, _pedid);
            }
        } else {
            if (mostCurrent._main._g_topesuperado == 0) {
                double _svc;
                if (mostCurrent._main._g_bultounidad.equals("SI")) {
                    // a fractional quantity is taken as a fraction of the package
                    if (_peddetcantidad - Common.Floor(_peddetcantidad) > 0.0) {
                        // For example, 0.5 with prescan 6 becomes Floor(3.0) = 3 units. With one
                        // quantity decimal, _scaledunits would instead read the digit 5 after the
                        // point as 5 units.
                        _peddetcantidad = Common.Floor(_procantbultounidadtemporal * _peddetcantidad);
                    } else {
                        _peddetcantidad = _scaledunits(ba, _peddetcantidad, _procantbultounidadtemporal);
                    }
                    _svc = _procantbultounidad * _peddetcantidad;
                } else {
                    _svc = _procantbultounidad * _peddetcantidad;
                }
                double _importebruto = _peddetcantidad * _proprecio;
                double _importe = Common.Round2(_importebruto, mostCurrent._main._g_decimales);
                // Two discounts apply in sequence: first the line's own percentage on amount minus
                // internal tax, then the action percentage on what is left. With an amount of
                // 1000, no internal tax, 10% and then 5%, that is 100 and then 5% of 900 = 45. The
                // total discount is 145 and peddettot becomes 855.
                double _descuento1 = Common.Round2((_importe - _svc) * _peddetpordes2 / 100.0,
                        mostCurrent._main._g_decimales);
                double _descuento2 = Common.Round2((_importe - _svc - _descuento1) * _peddetpordes / 100.0,
                        mostCurrent._main._g_decimales);
                double _descuentototal = _descuento1 + _descuento2;
                double _neto = _importe - _descuento1 - _descuento2;
                mostCurrent._main._g_topesuperado = 0;
                double _restantecombo;
                // Only the second discount, the action's, is checked against the limit and added
                // to the running total; the line's own first discount is never limited.
                if (_dtopesupported > 0.0) {
                    if (mostCurrent._main._g_acciondescuentoolatotal + _descuento2 <= _dtopesupported) {
                        mostCurrent._main._g_acciondescuentoolatotal += _descuento2;
                        _restantecombo = 0.0;
                    } else {
                        _restantecombo = _dtopesupported - mostCurrent._main._g_acciondescuentoolatotal;
                        if (_restantecombo <= 0.0) {
                            _descuento2 = 0.0;
                        } else {
                            mostCurrent._main._g_topesuperado = 1;
                            // Scaling works on the second discount alone. A remainder of 20
                            // against a 45 discount at 5% gives 5 * 20 / 45 = 2.22222, and 900 at
                            // that rate rounds to 20.00. The first discount is recomputed from the
                            // same inputs, so it comes out unchanged.
                            _peddetpordes = Common.Round2(_restantecombo * _peddetpordes / _descuento2, 5);
                            double _descuento1recalc = Common.Round2((_importe - _svc) * _peddetpordes2 / 100.0,
                                    mostCurrent._main._g_decimales);
                            _descuento2 = Common.Round2((_importe - _svc - _descuento1recalc) * _peddetpordes / 100.0,
                                    mostCurrent._main._g_decimales);
                            double _netorecalc = _importe - _descuento1recalc - _descuento2;
                            mostCurrent._main._g_acciondescuentoolatotal += _descuento2;
                            _descuentototal = _descuento1recalc + _descuento2;
                        }
                    }
                } else {
                    _restantecombo = 0.0;
                }
                // _restantecombo ends as the action's share and goes to peddetimpdesola, while the
                // sum of both discounts goes to peddetimpdes and into peddettot.
                if (_dtopesupported > 0.0) {
                    if (mostCurrent._main._g_topesuperado != 1 || !(_restantecombo > 0.0)
                            || _restantecombo == _descuento2) {
                        _restantecombo = _descuento2;
                    }
                } else {
                    _restantecombo = _descuento2;
                }
                Common.Round2(_peddetpordes2, 2);
                double _pordes = Common.Round2(_peddetpordes, 2);
                double _descuentoola = Common.Round2(_restantecombo, mostCurrent._main._g_decimales);
                double _descuentofinal = Common.Round2(_descuentototal, mostCurrent._main._g_decimales);
                String _sql = "UPDATE pedidosdetalle SET peddettot = "
                        + BA.NumberToString(Common.Round2(_importe - _descuentofinal, mostCurrent._main._g_decimales))
                        + ",";
                // For combo lines the rounded action percentage is stored in peddetpordes2; plain
                // lines store it in peddetpordes.
                _sql = _sql + "peddetpordes2 = " + BA.NumberToString(_pordes) + ",";
                _sql = _sql + "peddetimpdes = " + BA.NumberToString(_descuentofinal) + ",";
                _sql = _sql + "peddetimpdesola = " + BA.NumberToString(_descuentoola) + ",";
                _sql = _sql + "peddetaccion = " + BA.NumberToString(_retornableporcentaje) + ",";
                _sql = _sql + "peddetacciontopesuperado = " + BA.NumberToString(mostCurrent._main._g_topesuperado);
                // Matches this product inside this combo and leaves out rows whose ordencombo is
                // 1; the caller skips those rows too.
                _sql = _sql + " WHERE pedid = " + BA.NumberToString(_pedid) + " And proid = ?"
                        + " And procodcombo = ? And ordencombo <> 1";
                mostCurrent._main._sqlmovimientos.ExecNonQuery2(_sql,
                        Common.ArrayToList(new Object[] { _proid, _peddetpromocodigo }));
                _updateordertotalslimit(ba, _pedid);
            }
        }
        return "";
    }

    /**
     * Strips characters from free text and then trims. The removed characters are apostrophe,
     * comma, semicolon, the two-character sequence --, ampersand, backslash, acute accent,
     * asterisk, slash, carriage return and double quote. A single hyphen survives, and "---"
     * becomes "-". For example, "O'Brien, S.A.;" becomes "OBrien S.A.".
     */
    public static String _sanearcaracteres(BA ba, String _cadena_a_depurar) throws Exception {
        return _cadena_a_depurar.replace("'", "").replace(",", "").replace(";", "").replace("--", "").replace("&", "")
                .replace("\\", "").replace("\u00b4", "").replace("*", "").replace("/", "")
                .replace(BA.ObjectToString(Character.valueOf(Common.Chr(13))), "")
                .replace(BA.ObjectToString(Character.valueOf(Common.Chr(34))), "").trim();
    }

    /**
     * Asks whether to enable the returnable discount for a client and reports the outcome. It
     * returns 0 when the client has no accionessolapamiento rows or none of their products is
     * found, 1 when the user answers Si, and 2 when the user answers No. The dialog lists each
     * found product's description, code and percentage.
     */
    public static int _abrirdialogreturnable(BA ba, String _nclicodigo) throws Exception {
        int _resultado = 1;
        SQL.CursorWrapper _cret = new SQL.CursorWrapper();
        SQL.CursorWrapper _cretpro = new SQL.CursorWrapper();
        String _pmensaje = "";
        _cret.setObject(mostCurrent._main._sql.ExecQuery2(
                "SELECT * FROM accionessolapamiento WHERE cliid = ?", new String[] { _nclicodigo }));
        // Without overlap rows no dialog is shown, and the cursor is still closed before 0 is
        // returned.
        if (_cret.getRowCount() > 0) {
            int _limite = _cret.getRowCount() - 1;
            int _encontrado = 0;
            for (int _x = 0; _x <= _limite; _x++) {
                _cret.setPosition(_x);
                // The lookup trims the stored proid, so padded ids still match. Products missing
                // from productos are left out of the message and do not count as found.
                _cretpro.setObject(mostCurrent._main._sql.ExecQuery2(
                        "SELECT * FROM productos WHERE trim(proid) = ?", new String[] { _cret.GetString("proid") }));
                if (_cretpro.getRowCount() > 0) {
                    _cretpro.setPosition(0);
                    _pmensaje = _pmensaje + _cretpro.GetString("prodes") + "\n";
                    _pmensaje = _pmensaje + "(" + _cretpro.GetString("procod") + ")  = "
                            + BA.NumberToString(_cret.GetDouble("accporcentaje")) + "%\n\n";
                    _encontrado = 1;
                }
                // The product cursor is closed on every pass because it is reassigned for the next
                // overlap row.
                _cretpro.Close();
            }
            if (_encontrado == 1) {
                CharSequence _mensaje = BA.ObjectToCharSequence("Desea activar % Descuento Retornable.\n\n" + _pmensaje);
                CharSequence _titulo = BA.ObjectToCharSequence("Ventas PDA");
                // Msgbox2 is modal and waits for the answer. Because the middle button text is
                // empty, only Si and No are offered.
                int _respuesta = Common.Msgbox2(_mensaje, _titulo, "Si", "", "No",
                        Common.LoadBitmap(File.getDirAssets(), "logoventaspda.png").getObject(), ba);
                if (_respuesta == DialogResponse.POSITIVE) {
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Descuentos ACTIVADOS."), false);
                } else {
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Descuentos NO ACTIVADOS."), false);
                    _resultado = 2;
                }
            } else {
                _resultado = 0;
            }
        } else {
            _resultado = 0;
        }
        _cret.Close();
        return _resultado;
    }

    /**
     * Returns false as soon as one product of the combo has a blank procodandina. Otherwise it
     * returns true, which includes a combo with no productoscombos rows and products missing from
     * productos.
     */
    public static boolean _iscomboamparado(BA ba, String _comid) throws Exception {
        boolean _amparado = false;
        SQL.CursorWrapper _ccombo = new SQL.CursorWrapper();
        SQL.CursorWrapper _ccombopro = new SQL.CursorWrapper();
        _ccombo.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productoscombos WHERE comid = ?",
                new String[] { _comid }));
        if (_ccombo.getRowCount() > 0) {
            int _limite = _ccombo.getRowCount() - 1;
            for (int _x = 0; _x <= _limite; _x++) {
                _ccombo.setPosition(_x);
                _ccombopro.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",
                        new String[] { _ccombo.GetString("proid") }));
                if (_ccombopro.getRowCount() > 0) {
                    _ccombopro.setPosition(0);
                    // a product of the combo without andina code leaves the combo uncovered
                    if (_ccombopro.GetString("procodandina").trim().equals("")) {
                        // Both cursors are closed before the early return, since the normal
                        // closing steps further down are skipped.
                        _ccombopro.Close();
                        _ccombo.Close();
                        return _amparado;
                    }
                }
                _ccombopro.Close();
            }
        }
        _amparado = true;
        _ccombo.Close();
        return _amparado;
    }

    /**
     * Mirrors _codificarcadena step for step. Blank input, after trimming, gives an empty string.
     * The first loop turns each three-character group into one character using _vvvvvv1. The input
     * length must be a multiple of three, or the last _mid call runs past the end and throws.
     */
    public static String _descodificarcadena(BA ba, String _cadena) throws Exception {
        String _mustrcadenadecifrada;
        if (_cadena.trim().equals("")) {
            _mustrcadenadecifrada = "";
        } else {
            stringfunctions _ffunciones = new stringfunctions();
            int _longitud = _cadena.length();
            String _mustrcadenarecostruida = "";
            // every three digits hold one character code shifted by 111
            for (int _x = 1; _x <= _longitud; _x += 3) {
                _mustrcadenarecostruida = _mustrcadenarecostruida + BA.ObjectToString(
                        Common.Chr((int) (_ffunciones._vvvvvv1(_mid(ba, _cadena, _x, 3)) - 111.0)));
            }
            _mustrcadenadecifrada = "";
            // _rightchars with length minus 2 keeps everything after the two header characters;
            // the length marker is dropped and not compared with the real length.
            int _l = _rightchars(ba, _mustrcadenarecostruida, _mustrcadenarecostruida.length() - 2).length();
            for (int _x = 1; _x <= _l; _x++) {
                // Each remaining character gets 16 added and its 1-based position subtracted,
                // undoing the shift made when encoding. A '2' (code 50) at position 1 comes back
                // as code 65, 'A'.
                _mustrcadenadecifrada = _mustrcadenadecifrada + BA.ObjectToString(Common.Chr(Common.Asc(BA.ObjectToChar(
                        _mid(ba, _rightchars(ba, _mustrcadenarecostruida, _mustrcadenarecostruida.length() - 2), _x, 1)))
                        + 16 - _x));
            }
        }
        return _mustrcadenadecifrada;
    }

    /**
     * Returns the field numbered _mintnposcmapo (1-based) of a string split by a one-character
     * separator, but only when a separator follows that field. With "A;B;C" and ";", field 1 is
     * "A", field 2 is "B", and field 3 is "" because nothing closes it. Field numbers of 0 or less
     * also give "", and a separator longer than one character never matches.
     */
    public static String _decodeposcampo(BA ba, String _mstrcadena, String _mstrsep, int _mintnposcmapo)
            throws Exception {
        int _np = 0;
        int _l = _mstrcadena.length();
        int _pos = 1;
        int _posanterior = -1;
        // find the separator that closes the requested field and the one before it
        while (true) {
            // Reaching the end without the closing separator marks the position as -1, which turns
            // into an empty result.
            if (_pos > _l) {
                _pos = -1;
                break;
            }
            if (_mid(ba, _mstrcadena, _pos, 1).equals(_mstrsep)) {
                if (++_np == _mintnposcmapo) {
                    break;
                }
                _posanterior = _pos;
            }
            _pos++;
        }
        // A first field runs from position 1 to just before its separator, and a later field runs
        // between the previous separator and its own. Two adjacent separators give an empty field:
        // field 2 of "A;;C" is "".
        return _pos == -1 ? ""
                : _posanterior == -1 && _pos > -1 ? _mid(ba, _mstrcadena, 1, _pos - 1)
                : _posanterior > -1 && _pos > -1 ? _mid(ba, _mstrcadena, _posanterior + 1, _pos - _posanterior - 1)
                : "";
    }

    /**
     * Encodes text as a string of decimal digits. Each character is shifted by subtracting 16 and
     * adding its 1-based position, a header goes in front, and every character of the result
     * becomes the decimal text of its code plus 111. For "A": 65 - 16 + 1 = 50, the header adds
     * codes 65 and 3, and the output is "176114161". Each character gives exactly three digits
     * only while its code plus 111 stays below 1000, and the decoder relies on that.
     */
    public static String _codificarcadena(BA ba, String _cadena) throws Exception {
        int _longitud = _cadena.length();
        String _cadenadesplazada = "";
        for (int _x = 1; _x <= _longitud; _x++) {
            _cadenadesplazada = _cadenadesplazada
                    + BA.ObjectToString(Common.Chr(Common.Asc(BA.ObjectToChar(_mid(ba, _cadena, _x, 1))) - 16 + _x));
        }
        // header: length marker and a control character before the shifted text
        String _cadenaconcabecera = BA.ObjectToString(Common.Chr(_cadena.length() + 64))
                + BA.ObjectToString(Common.Chr(3)) + _cadenadesplazada;
        int _longitudcabecera = _cadenaconcabecera.length();
        String _cadenacifrada = "";
        for (int _x = 1; _x <= _longitudcabecera; _x++) {
            _cadenacifrada = _cadenacifrada
                    + BA.NumberToString(Common.Asc(BA.ObjectToChar(_mid(ba, _cadenaconcabecera, _x, 1))) + 111);
        }
        return _cadenacifrada;
    }

    /**
     * Ignores its argument and always returns an empty string.
     */
    public static String _textovacio(BA ba, int _valor) throws Exception {
        return "";
    }

	/**
	 * Mails ventaspdamov.zip from the ventaspdatmp folder on external storage to a fixed
	 * recipient. It uses SMTP with SSL on port 465 and an empty body.
	 */
	public static String  _sendordersarchive(BA ba) throws Exception{
		anywheresoftware.b4a.net.SMTPWrapper _mail = null;
		String _path = "";
		_mail = new anywheresoftware.b4a.net.SMTPWrapper();
		_path = "";
		_path = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/";
		_mail.Initialize("smtp.gmail.com",(int) (465),"sender@mailhost.example","<SMTP_PASSWORD>","Mail");
		_mail.setUseSSL(anywheresoftware.b4a.keywords.Common.True);
		_mail.getTo().Add("sender@mailhost.example");
		_mail.setSubject("Ventas PDA - Archivo pedidos");
		_mail.setBody("");
		_mail.AddAttachment(_path+"ventaspdatmp/","ventaspdamov.zip");
		// Send starts the transfer and returns. The outcome arrives as events whose names start
		// with Mail, the event name given to Initialize.
		_mail.Send(ba.processBA!=null?ba.processBA:ba);
		return "";
	}
	/**
	 * Mails the selected client's code and name together with an action text and the current
	 * g_latitud and g_longitud. The client comes from main._g_clienteseleccionado, not from a
	 * parameter. When that client is not found, code and name stay empty and the mail is still
	 * sent.
	 */
	public static String  _sendgeoreference(BA ba,String _opcion,String _accion) throws Exception{
		anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
		anywheresoftware.b4a.net.SMTPWrapper _mail = null;
		String _mensaje = "";
		String _clicod = "";
		String _cliraz = "";
		_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
		_mail = new anywheresoftware.b4a.net.SMTPWrapper();
		_mensaje = "";
		_clicod = "";
		_cliraz = "";
		// g_clienteseleccionado is turned into text with BA.ObjectToString before binding, so
		// whatever it holds is matched as text against cliid.
		_c.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{BA.ObjectToString(main._g_clienteseleccionado)}));
		if (_c.getRowCount()>0) { 
			_c.setPosition((int) (0));
			_clicod = _c.GetString("clicod").trim().toUpperCase();
			_cliraz = _c.GetString("cliraz").trim();
		}else {
			_clicod = "";
			_cliraz = "";
		};
		_c.Close();
		_mail.Initialize("smtp.gmail.com",(int) (465),"sender@mailhost.example","<SMTP_PASSWORD>","Mail");
		_mail.setUseSSL(anywheresoftware.b4a.keywords.Common.True);
		_mail.getTo().Add("georef@mailhost.example");
		// _opcion goes into the subject and _accion into the body, both trimmed. The coordinates
		// are inserted as main holds them.
		_mail.setSubject("Ventas PDA - Georeferencia: "+_opcion.trim());
		_mensaje = "Cliente: ("+_clicod+") "+_cliraz+"\n";
		_mensaje = _mensaje+"Accion: "+_accion.trim()+anywheresoftware.b4a.keywords.Common.CRLF;
		_mensaje = _mensaje+"Latitud: "+main._g_latitud+anywheresoftware.b4a.keywords.Common.CRLF;
		_mensaje = _mensaje+"Longitud: "+main._g_longitud;
		_mail.setBody(_mensaje);
		_mail.Send(ba.processBA!=null?ba.processBA:ba);
		return "";
	}
	/**
	 * Sends a free-text mail to the same fixed recipient as _sendgeoreference. _opcion is trimmed
	 * into the subject after a fixed prefix, and the body is the trimmed _mensaje.
	 */
	public static String  _sendmail(BA ba,String _opcion,String _mensaje) throws Exception{
		anywheresoftware.b4a.net.SMTPWrapper _mail = null;
		_mail = new anywheresoftware.b4a.net.SMTPWrapper();
		_mail.Initialize("smtp.gmail.com",(int) (465),"sender@mailhost.example","<SMTP_PASSWORD>","Mail");
		_mail.setUseSSL(anywheresoftware.b4a.keywords.Common.True);
		_mail.getTo().Add("georef@mailhost.example");
		_mail.setSubject("Ventas PDA - "+_opcion.trim());
		_mail.setBody(_mensaje.trim());
		_mail.Send(ba.processBA!=null?ba.processBA:ba);
		return "";
	}
	/**
	 * Publishes a record for this device to Firebase Realtime Database with the seller id and
	 * name, a device label, today's date as yyyyMMdd, the current time and the Android SDK level.
	 * The record goes through updateChildren to /syncventaspda/<disid>/<disid>_<identificador>,
	 * with the distributor number zero-padded to four digits, so each device rewrites its own node
	 * on every call.
	 */
	public static String  _synctofirebase(BA ba) throws Exception{
		anywheresoftware.b4a.phone.Phone _device = null;
		de.donmanfred.FirebaseDatabaseWrapper _databaseref = null;
		de.donmanfred.DatabaseReferenceWrapper _datamessages = null;
		anywheresoftware.b4a.objects.collections.Map _rec = null;
		anywheresoftware.b4a.objects.collections.Map _recordpath = null;
		anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dpd = null;
		String _dia = "";
		_device = new anywheresoftware.b4a.phone.Phone();
		_databaseref = new de.donmanfred.FirebaseDatabaseWrapper();
		_datamessages = new de.donmanfred.DatabaseReferenceWrapper();
		_rec = new anywheresoftware.b4a.objects.collections.Map();
		_recordpath = new anywheresoftware.b4a.objects.collections.Map();
		_dpd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
		_dia = "";
		// The DateDialog is never shown; it only holds today's year, month and day for building
		// the date text.
		_dpd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
		_dpd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
		_dpd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
		// Date as yyyyMMdd
		_dia = BA.NumberToString(_dpd.getYear())+_rightchars(ba,"0"+BA.NumberToString(_dpd.getMonth()),(long) (2))+_rightchars(ba,"0"+BA.NumberToString(_dpd.getDayOfMonth()),(long) (2));
		_databaseref.Initialize(ba.processBA==null?ba:ba.processBA,"Realtime");
		// The Firebase SDK requires persistence to be enabled before the database is used, which
		// is why it comes before goOnline and the reference.
		_databaseref.setPersistenceEnabled(anywheresoftware.b4a.keywords.Common.True);
		_databaseref.goOnline();
		_rec.Initialize();
		// _zeropad(0, 4) returns "0", so a distributor number of 0 gives the id "0_..." rather
		// than "0000_...".
		_rec.Put((Object)("id"),(Object)(_zeropad(ba,main._g_nrodis,(int) (4))+"_"+main._g_identificador));
		_rec.Put((Object)("idvendedor"),(Object)(main._g_usuario));
		_rec.Put((Object)("vendedor"),(Object)(main._g_usuarionombre));
		_rec.Put((Object)("dispositivo"),(Object)(main._g_identificador+"("+BA.NumberToString(main._g_usuario)+" - "+main._g_usuarionombre+")"));
		_rec.Put((Object)("fecha"),(Object)(_dia));
		_rec.Put((Object)("hora"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
		_rec.Put((Object)("sdk"),(Object)(_device.getSdkVersion()));
		_recordpath.Initialize();
		_recordpath.Put((Object)("/syncventaspda/"+_zeropad(ba,main._g_nrodis,(int) (4))+"/"+_zeropad(ba,main._g_nrodis,(int) (4))+"_"+main._g_identificador),(Object)(_rec.getObject()));
		// The reference points at the database root given by the fixed URL, and the keys of
		// _recordpath are paths relative to it.
		_datamessages.Initialize(ba.processBA==null?ba:ba.processBA,"reference",(Object)(_databaseref.getReferencefromUrl("https://<FIREBASE_PROJECT>.firebaseio.com/").getObject()),"reference");
		// updateChildren writes every path in the map in one call, replacing the node at each path
		// with the new record.
		_datamessages.updateChildren(ba.processBA!=null?ba.processBA:ba,_recordpath);
		return "";
	}
	/**
	 * Busy-waits for _miliseg milliseconds and calls DoEvents on every pass so pending events are
	 * still handled. The loop runs while now is at most the target, so even a delay of 0 spins
	 * until the clock passes the starting millisecond.
	 */
	public static String  _delay(BA ba,long _miliseg) throws Exception{
		long _futuro = 0L;
		_futuro = 0L;
		_futuro = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_miliseg);
		// Busy-wait while still processing pending events
		while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<=_futuro) {
			anywheresoftware.b4a.keywords.Common.DoEvents();
		}
		;
		return "";
	}
	/**
	 * Formats with at least one integer digit, exactly _decimales decimals and no grouping: 1234.5
	 * with 2 gives "1234.50".
	 */
	public static String  _formatnumber(BA ba,double _nro,int _decimales) throws Exception{
		String _fnro = "";
		_fnro = "";
		_fnro = anywheresoftware.b4a.keywords.Common.NumberFormat2(_nro,(int) (1),_decimales,_decimales,anywheresoftware.b4a.keywords.Common.False);
		return _fnro.trim();
	}

	//Buscar accion... si cumple condiciones, SIEMPRE tiene que ser activada de forma automatica!

	public static String applyClientDiscount(final BA ba, final String clienteID, final int pedID, final int modo) throws Exception{
		// Looks up the client's discount action and applies it to order pedID. Both shared values
		// are cleared first, so a client without an action leaves g_poracciondescli at 0. Nothing
		// else happens unless g_andina and g_acciondescuento are both "SI". g_acciondescuentoola
		// then chooses between the tiered action (accionesdescuentosola, with limits, through
		// _updatelinediscount) and the single-threshold action (accionesdescuentos, through
		// _actualizardetallepedido). modo 1 only applies a qualifying action; any other modo also
		// clears action discounts when the order no longer qualifies.
		main._g_acciondescuentoolatotal = 0;
		main._g_poracciondescli = 0;
		
		if(main._g_andina.equals("SI")){
			
		if(main._g_acciondescuento.equals("SI")){
			
			if(main._g_acciondescuentoola.equals("SI")){
				//Calcular si el cliente cumple con los parametros de accionesdescuentosola para activar la accion
				final SQL.CursorWrapper _vc = new SQL.CursorWrapper();
				final SQL.CursorWrapper _vc2 = new SQL.CursorWrapper();
				final SQL.CursorWrapper _vc3 = new SQL.CursorWrapper();
				
				int idaux = 0;
				//Fecha pedido
				String fecped1;
				
				//Fecha actual del pedido (AAAAMMDD)
				final InputDialog.DateDialog d = new InputDialog.DateDialog();
				d.setYear(DateTime.GetYear(DateTime.getNow()));
				d.setMonth(DateTime.GetMonth(DateTime.getNow()));
				d.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
				// A one-digit month or day gets a leading zero through _rightchars("0" + n, 2): 7
				// becomes "07" and 12 stays "12".
				fecped1 = BA.NumberToString(d.getYear()) + _rightchars(ba, ("0" + BA.NumberToString(d.getMonth())),2) + _rightchars(ba, ("0" + BA.NumberToString(d.getDayOfMonth())),2);		
			    
				// The action must be valid today: fecdesde on or before the date and fechasta on
				// or after it. The date is spliced into the SQL while the trimmed client id is
				// bound.
				_vc.setObject(main._sql.ExecQuery2("SELECT * FROM accionesdescuentosola WHERE trim(cliid) = ? AND fecdesde <= " + fecped1 + " AND fechasta >= " + fecped1, new String[] {(clienteID).trim()}));
				if(_vc.getRowCount() > 0){
					_vc.setPosition((int) (0));
					// Only the first matching action row is used. _vc stays open and positioned on
					// it because the tier columns are read from it after the totalling loop.
					idaux = _vc.GetInt("accid");
				}
				if(idaux > 0){
					//chequear que la acción no se haya aplicado anteriormente! si se aplico, no puede volver a aplicarse (sería un doble descuento) (puede pasar que se ingrese 2 veces el pedido)
					_vc3.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidos INNER JOIN pedidosdetalle ON (pedidos.pedid = pedidosdetalle.pedid) WHERE pedanu = 0 AND cliid = ? AND pedidosdetalle.peddetaccion = " + BA.NumberToString(idaux), new String[] {clienteID})); 
					// Any non-annulled order of this client with a line carrying this action id
					// cancels the action. That includes pedID itself once its lines carry the id,
					// so a second run on the same order finds it and changes nothing.
					if(_vc3.getRowCount() > 0){
						idaux = 0;
					}
					_vc3.Close();
				}
				if (idaux > 0){
					//Obtener el total del pedido
					double acumuladoProducto = 0;
					// Only lines whose product has a non-blank procodandina, or is a combo
					// accepted by _iscomboamparado, count toward the total. Each line rounds the
					// unit price and then the line amount to g_decimales. With 2 decimals, a price
					// of 10.456 becomes 10.46, and 3 units give 31.38.
					_vc2.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
					// Each line of the order is visited. Lines whose product is missing from
					// productos add nothing, and a line that throws is recorded with
					// setLastException and skipped.
					if(_vc2.getRowCount() > 0){
						
						for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
							_vc2.setPosition(idx);
								
							_vc3.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
							if(_vc3.getRowCount() > 0){
								// A line counts when its product has a non-blank procodandina, or
								// when it is a combo (procombo "1") that _iscomboamparado accepts.
								_vc3.setPosition((int) (0));
								//si el producto pertenece a Coca cola andina: realiza el calculo
								try { if(_vc3.GetString("procodandina").trim().equals("") == false || ((_vc3.GetString("procombo").equals("1"))&&(_iscomboamparado(ba, _vc2.GetString("proid"))))){
								//si es combo codificado entra
								double cantidadALiquidar;
								// With g_bultounidad "SI", peddetcan is converted through
								// _scaledunits using the line's prescan before pricing.
								if ((main._g_bultounidad).equals("SI")) {cantidadALiquidar = _scaledunits(ba,(_vc2.GetDouble("peddetcan")),(int)(_vc2.GetInt("prescan")));} else {cantidadALiquidar = (_vc2.GetDouble("peddetcan"));}
							   acumuladoProducto += anywheresoftware.b4a.keywords.Common.Round2(((double)(cantidadALiquidar))*(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),main._g_decimales);
								}} 
								catch (Exception e) {
									(ba.processBA == null ? ba : ba.processBA).setLastException(e);
									acumuladoProducto += 0;
								}
							}
							// _vc3 is closed on each pass because it is reassigned for the next
							// line's product.
							_vc3.Close();
						}
					}
					_vc2.Close();
						
					//obtener descuento a aplicar
					double topeaplicado = 0; 
					double porcentajeaplicado = 0; 
					int monaux = 0;
					
					// Tier k applies when the total is above montoK and not above the next bound,
					// where a next bound of 0 means open-ended. The checks run in order and a
					// later match replaces an earlier one. With monto1 1000, monto2 5000 and
					// monto3 0, a total of 3000 picks tier 1, 6000 picks tier 2, and exactly 1000
					// picks none.
					if(_vc.GetDouble("monto1") > 0 && acumuladoProducto > _vc.GetDouble("monto1") && (acumuladoProducto <= _vc.GetDouble("monto2") || _vc.GetDouble("monto2") == 0 )){
						topeaplicado = _vc.GetDouble("tope1");
						porcentajeaplicado = _vc.GetDouble("descuento1");
						monaux = 1;
					}
					
					if(_vc.GetDouble("monto2") > 0 && acumuladoProducto > _vc.GetDouble("monto2") && (acumuladoProducto <= _vc.GetDouble("monto3") || _vc.GetDouble("monto3") == 0 )){
						topeaplicado = _vc.GetDouble("tope2");
						porcentajeaplicado = _vc.GetDouble("descuento2");
						monaux = 2;
					}
					
					if(_vc.GetDouble("monto3") > 0 && acumuladoProducto > _vc.GetDouble("monto3") && (acumuladoProducto <= _vc.GetDouble("monto4") || _vc.GetDouble("monto4") == 0 )){
						topeaplicado = _vc.GetDouble("tope3");
						porcentajeaplicado = _vc.GetDouble("descuento3");
						monaux = 3;
					}
					
					if(_vc.GetDouble("monto4") > 0 && acumuladoProducto > _vc.GetDouble("monto4") && (acumuladoProducto <= _vc.GetDouble("monto5") || _vc.GetDouble("monto5") == 0 )){
						topeaplicado = _vc.GetDouble("tope4");
						porcentajeaplicado = _vc.GetDouble("descuento4");
						monaux = 4;
					}
					
					// Tier 5 has no upper bound: any total above a positive monto5 picks it.
					if(_vc.GetDouble("monto5") > 0 && acumuladoProducto > _vc.GetDouble("monto5") && _vc.GetDouble("monto5") > 0){
						topeaplicado = _vc.GetDouble("tope5");
						porcentajeaplicado = _vc.GetDouble("descuento5");
						monaux = 5;
					}

					// g_poracciondescli keeps the chosen percentage, or 0 when no tier matched,
					// and _updateordertotalslimit reads it as pedaccionnivel.
					main._g_poracciondescli = porcentajeaplicado;	
					// Both branches clear the running total and the limit flag so the line updates
					// start a fresh count. They differ only when no tier matched.
					if (modo == 1){
						main._g_acciondescuentoolatotal =  0;
						main._g_topesuperado =  0; 
						if (porcentajeaplicado > 0){
							//Aplica la accion
							_vc2.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
							if(_vc2.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
									_vc2.setPosition(idx);
										
									_vc3.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
									if(_vc3.getRowCount() > 0){
										// A line whose update throws is recorded with
										// setLastException and keeps its old values, and the
										// remaining lines are still processed.
										_vc3.setPosition((int) (0));
										//si el producto pertenece a Coca cola andina: realiza el calculo								
										try { if(_vc3.GetString("procodandina").trim().equals("") == false || ((_vc3.GetString("procombo").equals("1"))&&(_iscomboamparado(ba, _vc2.GetString("proid"))))){
										//si es combo codificado entra
										_updatelinediscount(ba, idaux,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc3.GetDouble("proalicuota")),(_vc3.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),porcentajeaplicado,pedID,_vc2.GetString("proid"), topeaplicado, monaux);																
										}} 
										catch (Exception e) {
											(ba.processBA == null ? ba : ba.processBA).setLastException(e);
											acumuladoProducto = 0 + acumuladoProducto;
										}
									}
									_vc3.Close();
								}
							}
							_vc2.Close();
							//calcular montos totales del pedido
							double totalAux = 0;
							// The totals in the message are read back from the stored lines, so
							// they show what the updates wrote, including lines left unchanged
							// after the limit flag was set.
							double totalAuxDesc = 0;
							_vc3.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
							if(_vc3.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc3.getRowCount()- 1; idx++){
									_vc3.setPosition(idx);
									totalAux = _vc3.GetDouble("peddettot") + totalAux;
									totalAuxDesc = _vc3.GetDouble("peddetimpdes") + totalAuxDesc;
								}
							}
							_vc3.Close();
							
							totalAux = anywheresoftware.b4a.keywords.Common.Round2(totalAux,main._g_decimales);
							totalAuxDesc = anywheresoftware.b4a.keywords.Common.Round2(totalAuxDesc,main._g_decimales);
							
							// The message adds the limit note when the flag is still set after the
							// pass.
							if (main._g_topesuperado ==  0) {
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence((((("Cliente accede a " + BA.NumberToString(porcentajeaplicado)) + "% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $") + BA.NumberToString(totalAuxDesc)) + ". Monto final del pedido: $") + BA.NumberToString(totalAux) + "."), BA.ObjectToCharSequence("Ventas PDA"), ba);
							} else {anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence((((("Cliente accede a " + BA.NumberToString(porcentajeaplicado)) + "% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $") + BA.NumberToString(totalAuxDesc)) + ". (cliente alcanzó tope máximo de reintegro). Monto final del pedido: $") + BA.NumberToString(totalAux) + "."), BA.ObjectToCharSequence("Ventas PDA"), ba);
							}
							
						}   
					}
					else {
						// Same reset as in the modo 1 branch. This branch also handles the case
						// where no tier matched.
						main._g_acciondescuentoolatotal = 0;
						main._g_topesuperado =  0; 
						if (porcentajeaplicado > 0){
							//Aplica la accion
							_vc2.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
							if(_vc2.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
									_vc2.setPosition(idx);
										
									_vc3.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
									if(_vc3.getRowCount() > 0){
										_vc3.setPosition((int) (0));
										//si el producto pertenece a Coca cola andina: realiza el calculo								
										try { if(_vc3.GetString("procodandina").trim().equals("") == false || ((_vc3.GetString("procombo").equals("1"))&&(_iscomboamparado(ba, _vc2.GetString("proid"))))){
										//si es combo codificado entra
										_updatelinediscount(ba, idaux,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc3.GetDouble("proalicuota")),(_vc3.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),porcentajeaplicado,pedID,_vc2.GetString("proid"), topeaplicado, monaux);																
										}} 
										catch (Exception e) {
											(ba.processBA == null ? ba : ba.processBA).setLastException(e);
											acumuladoProducto = 0 + acumuladoProducto;
										}
									}
									_vc3.Close();
								}
							}
							_vc2.Close();
							//calcular montos totales del pedido
							double totalAux = 0;
							double totalAuxDesc = 0;
							_vc3.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
							if(_vc3.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc3.getRowCount()- 1; idx++){
									_vc3.setPosition(idx);
									totalAux = _vc3.GetDouble("peddettot") + totalAux;
									totalAuxDesc = _vc3.GetDouble("peddetimpdes") + totalAuxDesc;
								}
							}
							_vc3.Close();
							
							totalAux = anywheresoftware.b4a.keywords.Common.Round2(totalAux,main._g_decimales);
							totalAuxDesc = anywheresoftware.b4a.keywords.Common.Round2(totalAuxDesc,main._g_decimales);
							  
							if (main._g_topesuperado ==  0) {
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence((((("Cliente accede a " + BA.NumberToString(porcentajeaplicado)) + "% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $") + BA.NumberToString(totalAuxDesc)) + ". Monto final del pedido: $") + BA.NumberToString(totalAux) + "."), BA.ObjectToCharSequence("Ventas PDA"), ba);
							} else {anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence((((("Cliente accede a " + BA.NumberToString(porcentajeaplicado)) + "% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $") + BA.NumberToString(totalAuxDesc)) + ". (cliente alcanzó tope máximo de reintegro). Monto final del pedido: $") + BA.NumberToString(totalAux) + "."), BA.ObjectToCharSequence("Ventas PDA"), ba);
							} 
						
						} else {
							//Sin descuento: bajo a 0 el descuento de los productos que ya tenian una accion aplicada
							_vc2.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
							if(_vc2.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
									_vc2.setPosition(idx);
										
									_vc3.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
									if(_vc3.getRowCount() > 0){
										_vc3.setPosition((int) (0));
										//si el producto pertenece a Coca cola andina: realiza el calculo								
										try { if(_vc3.GetString("procodandina").trim().equals("") == false || ((_vc3.GetString("procombo").equals("1"))&&(_iscomboamparado(ba, _vc2.GetString("proid"))))){
										//si es combo codificado entra
										boolean banexiste = false;
										// g_aux_cur is a cursor held by main and must be open and
										// filled before this call. A line matches when g_aux_cur
										// has the same proid with a non-zero peddetaccion, and the
										// scan stops at the first match.
										if(main._g_aux_cur.getRowCount() > 0) {
										for(int idx2 = (int) (0); idx2 <= main._g_aux_cur.getRowCount() - 1; idx2++){
										main._g_aux_cur.setPosition(idx2);
										if(((_vc2.GetString("proid")).equals(main._g_aux_cur.GetString("proid"))) && (main._g_aux_cur.GetInt("peddetaccion") != 0)){
											banexiste = true;
										    break;	
										}
										}	
										}
										
										// Calling the updater with action 0 and 0% rewrites the
										// line with no discount. With 0% the discount is 0, so the
										// running total never reaches the tier's limit.
										if (banexiste ==  true) {
										//Bajo el valor del descuento a 0
										_updatelinediscount(ba, 0,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc3.GetDouble("proalicuota")),(_vc3.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),0,pedID,_vc2.GetString("proid"), topeaplicado, monaux);																
										}
										}} 
										catch (Exception e) {
											(ba.processBA == null ? ba : ba.processBA).setLastException(e);
											acumuladoProducto = 0 + acumuladoProducto;
										}
									}
									_vc3.Close();
								}
					
							}
							_vc2.Close();
						}
					}
				}
				
				// _vc is closed only here, after the last read of its tier columns.
				_vc.Close();
	  
			}else {
				//BUSCAR ACCION DESCUENTOS CLIENTES POR ANDINA
				//Calcular si el cliente cumple con los parametros de accionesdescuentos para activar la accion
				final SQL.CursorWrapper _vc = new SQL.CursorWrapper();
				final SQL.CursorWrapper _vc2 = new SQL.CursorWrapper();
				final SQL.CursorWrapper _vc3 = new SQL.CursorWrapper();
				
				double imptopeaux = 0;
				double porcaux = 0;
				int idaux = 0;
				
				// Only the first accionesdescuentos row for the trimmed client id is used.
				_vc.setObject(main._sql.ExecQuery2("SELECT * FROM accionesdescuentos WHERE trim(cliid) = ?", new String[] {(clienteID).trim()}));
				if(_vc.getRowCount() > 0){
					_vc.setPosition((int) (0));
					porcaux = _vc.GetDouble("accporcentaje");
					imptopeaux = _vc.GetDouble("accimporte");
					idaux = _vc.GetInt("accid");
				}
				// _vc is closed once its values are copied into locals, and reused below for
				// product lookups.
				_vc.Close(); 
				
				if(idaux > 0){
					//chequear que la acción no se haya aplicado anteriormente! si se aplico, no puede volver a aplicarse (sería un doble descuento) (puede pasar que se ingrese 2 veces el pedido)
					_vc3.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidos INNER JOIN pedidosdetalle ON (pedidos.pedid = pedidosdetalle.pedid) WHERE pedanu = 0 AND cliid = ? AND pedidosdetalle.peddetaccion = " + BA.NumberToString(idaux), new String[] {clienteID})); 
					if(_vc3.getRowCount() > 0){
						idaux = 0;
					}
					_vc3.Close();
				}
					
                if (idaux > 0){	
                	//Obtener el total del pedido
    				double acumuladoProducto = 0;
    				// Unlike the tiered branch, combos are not counted: only products with a
    				// non-blank procodandina add to the total.
    				_vc2.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
    				if(_vc2.getRowCount() > 0){
    					
    					for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
    						_vc2.setPosition(idx);
    							
    						// A line whose lookup or arithmetic throws is recorded with
    						// setLastException and adds nothing.
    						_vc.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
    						if(_vc.getRowCount() > 0){
    							_vc.setPosition((int) (0));
    							//si el producto pertenece a Coca cola andina: realiza el calculo
    							try { if(_vc.GetString("procodandina").trim().equals("") == false){
    							double cantidadALiquidar;
    							if ((main._g_bultounidad).equals("SI")) {cantidadALiquidar = _scaledunits(ba,(_vc2.GetDouble("peddetcan")),(int)(_vc2.GetInt("prescan")));} else {cantidadALiquidar = (_vc2.GetDouble("peddetcan"));}
     						   acumuladoProducto += anywheresoftware.b4a.keywords.Common.Round2(((double)(cantidadALiquidar))*(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),main._g_decimales);
    							}} 
    							catch (Exception e) {
    								(ba.processBA == null ? ba : ba.processBA).setLastException(e);
    								acumuladoProducto += 0;
    							}
    						}
    						_vc.Close();
    					}
    				}
    				_vc2.Close();
    			
					if (modo == 1){
						// The order qualifies only when the eligible total is strictly above
						// accimporte, so 1000 against an accimporte of 1000 does not.
						if(acumuladoProducto > imptopeaux){
							//Aplica la accion
							_vc2.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));

							if(_vc2.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
									_vc2.setPosition(idx);
										
									_vc.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
									if(_vc.getRowCount() > 0){
										_vc.setPosition((int) (0));
										//si el producto pertenece a Coca cola andina: realiza el calculo								
										try { if(_vc.GetString("procodandina").trim().equals("") == false){
										// Writing peddetaccion = idaux on each eligible line is
										// what the already-applied check looks for on the next
										// call for this client.
										_actualizardetallepedido(ba, idaux,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc.GetDouble("proalicuota")),(_vc.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),porcaux,pedID,_vc2.GetString("proid"));																
										}} 
										catch (Exception e) {
											(ba.processBA == null ? ba : ba.processBA).setLastException(e);
											acumuladoProducto = 0 + acumuladoProducto;
										}
									}
									_vc.Close();
								}
							}
							_vc2.Close();
							// The confirmation is shown even if every line failed inside its try
							// block.
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Activado: " + BA.NumberToString(porcaux) + "%"), BA.ObjectToCharSequence("Ventas PDA"), ba);
						}
					} else if(acumuladoProducto > imptopeaux){
						//Aplica la accion
						_vc2.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));

						if(_vc2.getRowCount() > 0){
							
							for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
								_vc2.setPosition(idx);
									
								_vc.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
								if(_vc.getRowCount() > 0){
									_vc.setPosition((int) (0));
									//si el producto pertenece a Coca cola andina: realiza el calculo								
									try { if(_vc.GetString("procodandina").trim().equals("") == false){
									_actualizardetallepedido(ba, idaux,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc.GetDouble("proalicuota")),(_vc.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),porcaux,pedID,_vc2.GetString("proid"));																
									}} 
									catch (Exception e) {
										(ba.processBA == null ? ba : ba.processBA).setLastException(e);
										acumuladoProducto = 0 + acumuladoProducto;
									}
								}
								_vc.Close();
							}
						}
						_vc2.Close();
						anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Activado: " + BA.NumberToString(porcaux) + "%"), BA.ObjectToCharSequence("Ventas PDA"), ba);
					} else 
					{//Sin descuento: bajo a 0 el descuento de los productos que ya tenian una accion aplicada
						// Only lines that g_aux_cur shows with a non-zero action are rewritten at
						// 0%, matched on proid alone.
						_vc2.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
						if(_vc2.getRowCount() > 0){
							
							for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
								_vc2.setPosition(idx);
									
								_vc.setObject(main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
								if(_vc.getRowCount() > 0){
									_vc.setPosition((int) (0));
									//si el producto pertenece a Coca cola andina: realiza el calculo								
									try { if(_vc.GetString("procodandina").trim().equals("") == false){
									boolean banexiste = false;
									if(main._g_aux_cur.getRowCount() > 0) {
									for(int idx2 = (int) (0); idx2 <= main._g_aux_cur.getRowCount() - 1; idx2++){
									main._g_aux_cur.setPosition(idx2);
									// Here a line counts as previously discounted when g_aux_cur
									// has the same proid with peddetaccion not equal to 0.
									if(((_vc2.GetString("proid")).equals(main._g_aux_cur.GetString("proid"))) && (main._g_aux_cur.GetInt("peddetaccion") != 0)){
										banexiste = true;
									    break;	
									}
									}	
									}
									
									if (banexiste ==  true) {
									//Bajo el valor del descuento a 0
									_actualizardetallepedido(ba, 0,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc.GetDouble("proalicuota")),(_vc.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),0,pedID,_vc2.GetString("proid"));																
									}
									}} 
									catch (Exception e) {
										(ba.processBA == null ? ba : ba.processBA).setLastException(e);
										acumuladoProducto = 0 + acumuladoProducto;
									}
								}
								_vc.Close();
							}
				
						}
						_vc2.Close();
					}
				}
			} 
		} 
		}
		return "";
	}

/**
 * Tiered action for orders that may hold combo lines. It reads the dated accionesdescuentosola
 * action and drops it when a non-annulled order of the client already carries its id. Then it
 * totals the lines with a non-blank procodandina and picks the tier by the same rules as
 * applyClientDiscount. Lines go through _updatecombolinediscount, skipping rows whose ordencombo
 * is "1", and the message reports the sum of peddetimpdesola. _optempo 1 only applies a qualifying
 * action; any other value also clears action discounts when no tier matches.
 */
public static String _applypromotiondiscount(BA _ba,String _cliid,int _interpedid,int _optempo) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur_acciones = null;
int _accioncodigo = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _rd = null;
String _date_rd = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur_pedidos = null;
double _totalolpesos = 0;
double _cantidad = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur_temp = null;
int _i = 0;
double _descuentolapos = 0;
double _tope = 0;
int _tramo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur_ped2 = null;
double _totalpedido = 0;
double _descuentopedido = 0;
String _mesg = "";
int _found = 0;
int _p = 0;
// The shared total and percentage are cleared at entry, so both read 0 when the client has no
// current action.
mostCurrent._main._g_acciondescuentoolatotal = 0;
mostCurrent._main._g_poracciondescli = 0;
_cur_acciones = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur_temp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_accioncodigo = 0;
_accioncodigo = (int) (0);
// The DateDialog is never shown; it only holds today's fields for the yyyyMMdd text.
_rd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_rd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_rd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_rd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 // fecha de hoy como yyyyMMdd
_date_rd = "";
_date_rd = BA.NumberToString(_rd.getYear());
_date_rd = _date_rd+_rightchars(_ba,"0"+BA.NumberToString(_rd.getMonth()),(long) (2));
_date_rd = _date_rd+_rightchars(_ba,"0"+BA.NumberToString(_rd.getDayOfMonth()),(long) (2));
_cur_pedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 // accion de descuento vigente para el cliente
_cur_acciones.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM accionesdescuentosola WHERE trim(cliid) = ? AND fecdesde <= "+_date_rd+" AND fechasta >= "+_date_rd,new String[]{_cliid.trim()}));
if (_cur_acciones.getRowCount()>0) { 
_cur_acciones.setPosition((int) (0));
_accioncodigo = (int) (_cur_acciones.GetInt("accid"));
 };
if (_accioncodigo>0) { 
 // Verifico si el cliente ya tiene un pedido con esa accion
_cur_pedidos.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidos INNER JOIN pedidosdetalle ON (pedidos.pedid = pedidosdetalle.pedid) WHERE pedanu = 0 AND cliid = ? AND pedidosdetalle.peddetaccion = "+BA.NumberToString(_accioncodigo),new String[]{_cliid}));
if (_cur_pedidos.getRowCount()>0) { 
_accioncodigo = (int) (0);
 };
_cur_pedidos.Close();
 };
// _cur_acciones stays open on its first row until the final Close, because the tier columns are
// read after the totalling loop.
if (_accioncodigo>0) { 
_totalolpesos = 0;
_totalolpesos = 0;
 // Totalizo el pedido
_cur_pedidos.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_pedidos.getRowCount()>0) { 
{
final int step48 = 1;
final int limit48 = (int) (_cur_pedidos.getRowCount()-1);
for (_i = (int) (0); (step48 > 0 && _i <= limit48) || (step48 < 0 && _i >= limit48); _i = ((int)(0 + _i + step48))  ) {
_cur_pedidos.setPosition(_i);
_cur_temp.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{_cur_pedidos.GetString("proid")}));
if (_cur_temp.getRowCount()>0) { 
_cur_temp.setPosition((int) (0));
try { if ((_cur_temp.GetString("procodandina").trim()).equals("") == false) { 
if (mostCurrent._main._g_bultounidad.equals("SI")) { 
// A combo line with a fractional count is taken as a fraction of a package: 0.5 with prescan 6
// counts as Floor(3.0) = 3 units. Whole counts and plain lines go through _scaledunits.
if ((_cur_pedidos.GetString("procodcombo")).equals("")==false) { 
if (_cur_pedidos.GetDouble("peddetcan")-Common.Floor(_cur_pedidos.GetDouble("peddetcan"))>0) { 
_cantidad = Common.Floor(_cur_pedidos.GetDouble("peddetcan")*_cur_pedidos.GetInt("prescan"));
 }else {
_cantidad = (double) _scaledunits(_ba,_cur_pedidos.GetDouble("peddetcan"),_cur_pedidos.GetInt("prescan"));
 };
 }else {
_cantidad = _scaledunits(_ba,_cur_pedidos.GetDouble("peddetcan"),_cur_pedidos.GetInt("prescan"));
 };
 }else {
_cantidad = _cur_pedidos.GetDouble("peddetcan");
 };
// The unit price is rounded to g_decimales before multiplying, and the product is rounded again. A
// line that throws adds nothing.
_totalolpesos = _totalolpesos+Common.Round2(_cantidad*Common.Round2(_cur_pedidos.GetDouble("peddetpu"),mostCurrent._main._g_decimales),mostCurrent._main._g_decimales);
 };
 } 
       catch (Exception e70) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e70); _totalolpesos = _totalolpesos+0;
 };
 };
_cur_temp.Close();
 }
};
 };
_cur_pedidos.Close();
_descuentolapos = 0;
_tope = 0;
_tramo = 0;
_descuentolapos = 0;
_tope = 0;
_tramo = (int) (0);
 // tramo de la accion segun el total del pedido
if (_cur_acciones.GetDouble("monto1")>0 && _totalolpesos>_cur_acciones.GetDouble("monto1") && (_totalolpesos<=_cur_acciones.GetDouble("monto2") || _cur_acciones.GetDouble("monto2")==0)) { 
_tope = _cur_acciones.GetDouble("tope1");
_descuentolapos = _cur_acciones.GetDouble("descuento1");
_tramo = (int) (1);
 };
if (_cur_acciones.GetDouble("monto2")>0 && _totalolpesos>_cur_acciones.GetDouble("monto2") && (_totalolpesos<=_cur_acciones.GetDouble("monto3") || _cur_acciones.GetDouble("monto3")==0)) { 
_tope = _cur_acciones.GetDouble("tope2");
_descuentolapos = _cur_acciones.GetDouble("descuento2");
_tramo = (int) (2);
 };
if (_cur_acciones.GetDouble("monto3")>0 && _totalolpesos>_cur_acciones.GetDouble("monto3") && (_totalolpesos<=_cur_acciones.GetDouble("monto4") || _cur_acciones.GetDouble("monto4")==0)) { 
_tope = _cur_acciones.GetDouble("tope3");
_descuentolapos = _cur_acciones.GetDouble("descuento3");
_tramo = (int) (3);
 };
if (_cur_acciones.GetDouble("monto4")>0 && _totalolpesos>_cur_acciones.GetDouble("monto4") && (_totalolpesos<=_cur_acciones.GetDouble("monto5") || _cur_acciones.GetDouble("monto5")==0)) { 
_tope = _cur_acciones.GetDouble("tope4");
_descuentolapos = _cur_acciones.GetDouble("descuento4");
_tramo = (int) (4);
 };
if (_cur_acciones.GetDouble("monto5")>0 && _totalolpesos>_cur_acciones.GetDouble("monto5") && _cur_acciones.GetDouble("monto5")>0) { 
_tope = _cur_acciones.GetDouble("tope5");
_descuentolapos = _cur_acciones.GetDouble("descuento5");
_tramo = (int) (5);
 };
mostCurrent._main._g_poracciondescli = _descuentolapos;
// Both values of _optempo reset the running total and the limit flag before the pass. With a
// positive percentage they then run the same steps.
if (_optempo==1) { 
mostCurrent._main._g_acciondescuentoolatotal = 0;
mostCurrent._main._g_topesuperado = (int) (0);
if (_descuentolapos>0) { 
_cur_pedidos.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_pedidos.getRowCount()>0) { 
{
final int step129 = 1;
final int limit129 = (int) (_cur_pedidos.getRowCount()-1);
for (_i = (int) (0); (step129 > 0 && _i <= limit129) || (step129 < 0 && _i >= limit129); _i = ((int)(0 + _i + step129))  ) {
_cur_pedidos.setPosition(_i);
_cur_temp.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{_cur_pedidos.GetString("proid")}));
if (_cur_temp.getRowCount()>0) { 
_cur_temp.setPosition((int) (0));
// Rows with ordencombo "1" are skipped, matching the update's own filter. Each other row passes
// its procodcombo and its current peddetpordes, which becomes the first discount on combo rows.
try { if ((_cur_temp.GetString("procodandina").trim()).equals("")==false && (_cur_pedidos.GetString("ordencombo")).equals(BA.NumberToString(1))==false) { 
_updatecombolinediscount(_ba,_accioncodigo,Common.Round2(_cur_pedidos.GetDouble("peddetpu"),mostCurrent._main._g_decimales),_cur_temp.GetDouble("proalicuota"),_cur_temp.GetDouble("proimpinterno"),_cur_pedidos.GetInt("prescan"),_cur_pedidos.GetDouble("peddetcan"),_descuentolapos,_interpedid,_cur_pedidos.GetString("proid"),_tope,_tramo,_cur_pedidos.GetString("procodcombo"),_cur_pedidos.GetDouble("peddetpordes"));
 };
 } 
       catch (Exception e142) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e142); _totalolpesos = _totalolpesos+0;
 };
 };
_cur_temp.Close();
 }
};
 };
_cur_pedidos.Close();
_cur_ped2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totalpedido = 0;
_descuentopedido = 0;
_totalpedido = 0;
_descuentopedido = 0;
_cur_ped2.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_ped2.getRowCount()>0) { 
{
final int step152 = 1;
final int limit152 = (int) (_cur_ped2.getRowCount()-1);
for (_i = (int) (0); (step152 > 0 && _i <= limit152) || (step152 < 0 && _i >= limit152); _i = ((int)(0 + _i + step152))  ) {
_cur_ped2.setPosition(_i);
_totalpedido = _totalpedido+_cur_ped2.GetDouble("peddettot");
// Sums peddetimpdesola, the action's share, so the amount shown leaves out each combo line's own
// discount even though peddettot includes both.
_descuentopedido = _descuentopedido+_cur_ped2.GetDouble("peddetimpdesola");
 }
};
 };
_cur_ped2.Close();
// Both sums are rounded to g_decimales only after adding, since the stored line values may carry
// more digits.
_totalpedido = Common.Round2(_totalpedido,mostCurrent._main._g_decimales);
_descuentopedido = Common.Round2(_descuentopedido,mostCurrent._main._g_decimales);
_mesg = "";
if (mostCurrent._main._g_topesuperado==0) { 
_mesg = "Cliente accede a "+BA.NumberToString(_descuentolapos)+"% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $"+BA.NumberToString(_descuentopedido)+". Monto final del pedido: $"+BA.NumberToString(_totalpedido)+".";
 }else {
_mesg = "Cliente accede a "+BA.NumberToString(_descuentolapos)+"% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $"+BA.NumberToString(_descuentopedido)+". (cliente alcanzó tope máximo de reintegro)."+" Monto final del pedido: $"+BA.NumberToString(_totalpedido)+".";
 };
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_mesg),BA.ObjectToCharSequence("Ventas PDA"),_ba);
 };
 }else {
mostCurrent._main._g_acciondescuentoolatotal = 0;
mostCurrent._main._g_topesuperado = (int) (0);
if (_descuentolapos>0) { 
_cur_pedidos.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_pedidos.getRowCount()>0) { 
{
final int step180 = 1;
final int limit180 = (int) (_cur_pedidos.getRowCount()-1);
for (_i = (int) (0); (step180 > 0 && _i <= limit180) || (step180 < 0 && _i >= limit180); _i = ((int)(0 + _i + step180))  ) {
_cur_pedidos.setPosition(_i);
_cur_temp.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{_cur_pedidos.GetString("proid")}));
if (_cur_temp.getRowCount()>0) { 
_cur_temp.setPosition((int) (0));
try { if ((_cur_temp.GetString("procodandina").trim()).equals("")==false && (_cur_pedidos.GetString("ordencombo")).equals(BA.NumberToString(1))==false) { 
_updatecombolinediscount(_ba,_accioncodigo,Common.Round2(_cur_pedidos.GetDouble("peddetpu"),mostCurrent._main._g_decimales),_cur_temp.GetDouble("proalicuota"),_cur_temp.GetDouble("proimpinterno"),_cur_pedidos.GetInt("prescan"),_cur_pedidos.GetDouble("peddetcan"),_descuentolapos,_interpedid,_cur_pedidos.GetString("proid"),_tope,_tramo,_cur_pedidos.GetString("procodcombo"),_cur_pedidos.GetDouble("peddetpordes"));
 };
 } 
       catch (Exception e193) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e193); _totalolpesos = _totalolpesos+0;
 };
 };
_cur_temp.Close();
 }
};
 };
_cur_pedidos.Close();
_cur_ped2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totalpedido = 0;
_descuentopedido = 0;
_totalpedido = 0;
_descuentopedido = 0;
_cur_ped2.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_ped2.getRowCount()>0) { 
{
final int step203 = 1;
final int limit203 = (int) (_cur_ped2.getRowCount()-1);
for (_i = (int) (0); (step203 > 0 && _i <= limit203) || (step203 < 0 && _i >= limit203); _i = ((int)(0 + _i + step203))  ) {
_cur_ped2.setPosition(_i);
_totalpedido = _totalpedido+_cur_ped2.GetDouble("peddettot");
_descuentopedido = _descuentopedido+_cur_ped2.GetDouble("peddetimpdesola");
 }
};
 };
_cur_ped2.Close();
_totalpedido = Common.Round2(_totalpedido,mostCurrent._main._g_decimales);
_descuentopedido = Common.Round2(_descuentopedido,mostCurrent._main._g_decimales);
_mesg = "";
if (mostCurrent._main._g_topesuperado==0) { 
_mesg = "Cliente accede a "+BA.NumberToString(_descuentolapos)+"% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $"+BA.NumberToString(_descuentopedido)+". Monto final del pedido: $"+BA.NumberToString(_totalpedido)+".";
 }else {
_mesg = "Cliente accede a "+BA.NumberToString(_descuentolapos)+"% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $"+BA.NumberToString(_descuentopedido)+". (cliente alcanzó tope máximo de reintegro)."+" Monto final del pedido: $"+BA.NumberToString(_totalpedido)+".";
 };
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_mesg),BA.ObjectToCharSequence("Ventas PDA"),_ba);
 }else {
 // sin descuento: solo se recalculan las lineas que ya tenian una accion
_cur_pedidos.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_pedidos.getRowCount()>0) { 
{
final int step225 = 1;
final int limit225 = (int) (_cur_pedidos.getRowCount()-1);
for (_i = (int) (0); (step225 > 0 && _i <= limit225) || (step225 < 0 && _i >= limit225); _i = ((int)(0 + _i + step225))  ) {
_cur_pedidos.setPosition(_i);
_cur_temp.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{_cur_pedidos.GetString("proid")}));
if (_cur_temp.getRowCount()>0) { 
_cur_temp.setPosition((int) (0));
try { if ((_cur_temp.GetString("procodandina").trim()).equals("")==false && (_cur_pedidos.GetString("ordencombo")).equals(BA.NumberToString(1))==false) { 
_found = 0;
_found = (int) (0);
if (mostCurrent._main._g_aux_cur.getRowCount()>0) { 
{
final int step242 = 1;
final int limit242 = (int) (mostCurrent._main._g_aux_cur.getRowCount()-1);
for (_p = (int) (0); (step242 > 0 && _p <= limit242) || (step242 < 0 && _p >= limit242); _p = ((int)(0 + _p + step242))  ) {
mostCurrent._main._g_aux_cur.setPosition(_p);
// A line matches only when both proid and procodcombo equal those of a g_aux_cur row with a
// non-zero action, so the same product in different combos is told apart.
if ((_cur_pedidos.GetString("proid")).equals(mostCurrent._main._g_aux_cur.GetString("proid")) && (_cur_pedidos.GetString("procodcombo")).equals(mostCurrent._main._g_aux_cur.GetString("procodcombo")) && mostCurrent._main._g_aux_cur.GetInt("peddetaccion")!=0) { 
_found = (int) (1);
if (true) break;
 };
 }
};
 };
if (_found==1) { 
// Action 0 at 0% clears the action share. On a combo line the first discount from its own
// peddetpordes is still recomputed and kept.
_updatecombolinediscount(_ba,(int) (0),Common.Round2(_cur_pedidos.GetDouble("peddetpu"),mostCurrent._main._g_decimales),_cur_temp.GetDouble("proalicuota"),_cur_temp.GetDouble("proimpinterno"),_cur_pedidos.GetInt("prescan"),_cur_pedidos.GetDouble("peddetcan"),0,_interpedid,_cur_pedidos.GetString("proid"),_tope,_tramo,_cur_pedidos.GetString("procodcombo"),_cur_pedidos.GetDouble("peddetpordes"));
 };
 };
 } 
       catch (Exception e258) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e258); _totalolpesos = _totalolpesos+0;
 };
 };
_cur_temp.Close();
 }
};
 };
_cur_pedidos.Close();
 };
 };
 };
// _cur_acciones is closed on every path, whether or not an action was found.
_cur_acciones.Close();
return "";
}
/**
 * Joins the decimal character codes of _info into one number, adds 23659090 and returns the result
 * as text. For "AB", the codes 65 and 66 give 6566, and the result is "23665656". An empty string
 * makes Double.parseDouble throw NumberFormatException.
 */
public static String  _computechecksum(BA _ba,String _info) throws Exception{
String _chk = "";
long _total = 0;
int _i = 0;
_chk = "";
_total = 0;
_i = 0;
_chk = "";
 // concatena los codigos de cada caracter
{
final int step3 = 1;
final int limit3 = (int) (_info.length());
for (_i = (int) (1); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
_chk = _chk+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_info.substring((int) (_i-1),_i))));
 }
};
// Parsing goes through a double before the cast to long, so long inputs lose their low digits once
// the joined codes exceed a double's precision.
_total = (long) ((double)(Double.parseDouble(_chk))*1.0);
_total = _total+23659090L;
return ""+BA.NumberToString(_total);
}

    /**
     * Lists the client's alarms valid today as numbered text, shows it in a message box when
     * non-empty and returns it trimmed. A database error is recorded with setLastException, and
     * whatever was gathered is still returned.
     */
    public static String getClientAlarms(BA _ba, String _clienteid)throws Exception{
        int _i = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _cdato = null;
        String _alarmas = "";
        String _hoy = "";
        anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dpicker = null;
        _cdato = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _alarmas = "";
        _dpicker = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
        _dpicker.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
        _dpicker.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
        _dpicker.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
        // Today as yyyyMMdd, compared against the alarm's validity range
        _hoy = BA.NumberToString(_dpicker.getYear())+general._rightchars(_ba,"0"+BA.NumberToString(_dpicker.getMonth()),(long) (2))+general._rightchars(_ba,"0"+BA.NumberToString(_dpicker.getDayOfMonth()),(long) (2));
        try {
            // Today is compared as text against the trimmed alafecdes and alafechas, so the range
            // test works only when those columns hold yyyyMMdd.
            _cdato.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM alarmas WHERE cliid = ? AND ? >= trim(alafecdes) AND ? <= trim(alafechas)",new String[]{String.valueOf(_clienteid),_hoy,_hoy}));
            if (_cdato.getRowCount()>0) { 
                {
                    final int step = 1;
                    final int limit = (int) (_cdato.getRowCount()-1);
                    _i = (int) (0) ;
                    for (;_i <= limit ;_i = _i + step ) {
                        _cdato.setPosition(_i);
                        // Entries are numbered from 1 and each is followed by a blank line; the
                        // trimmed return value drops the trailing newlines.
                        _alarmas = _alarmas+BA.NumberToString((_i+1))+"."+_cdato.GetString("aladet").trim()+"\n\n";
                    }
                }
                ;
            }
            ;
            _cdato.Close();
            if (!_alarmas.trim().equals("")) { 
                anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_alarmas),BA.ObjectToCharSequence("Ventas PDA"),_ba);
            };
        } 
        catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
        }
        return _alarmas.trim();
    }
/**
 * With g_cluster off the result is false. With it on, a product that is not a combo, or is not
 * found, is allowed. A combo is allowed only when productoscluster pairs it with the client's
 * clicluster. A client who is not found leaves the cluster empty, and the empty value is looked up
 * as is.
 */
public static boolean  isProductInClientCluster(BA _ba, String _clienteid,String _productoid)throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cdato = null;
boolean _esproductocombo = false;
String _cluster = "";
boolean _productopermitido = false;
_cdato = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_esproductocombo = false;
_cluster = "";
_productopermitido = true;
if (mostCurrent._main._g_cluster.equals("SI")) { 
_cdato.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{String.valueOf(_productoid)}));
if (_cdato.getRowCount()>0) { 
_cdato.setPosition((int) (0));
// A product is a combo when procombo is "1" after trimming; any other value makes it a plain
// product.
_esproductocombo = _cdato.GetString("procombo").trim().equals("1");
 };
_cdato.Close();
if (_esproductocombo) { 
_cdato.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{String.valueOf(_clienteid)}));
if (_cdato.getRowCount()>0) { 
_cdato.setPosition((int) (0));
_cluster = _cdato.GetString("clicluster");
 };
_cdato.Close();
_cdato.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productoscluster WHERE proid = ? And cluster = ?",new String[]{String.valueOf(_productoid),String.valueOf(_cluster)}));
_productopermitido = false;
if (_cdato.getRowCount()>0) { 
_productopermitido = true;
 };
_cdato.Close();
 };
 }else {
_productopermitido = false;
 };
return _productopermitido;
}
/**
 * Same shape as isProductInClientCluster, switched by g_evocombos and checked against
 * evoclustercombos rows pairing codigocombo with codigocluster.
 */
public static boolean  isComboInClientCluster(BA _ba, String _clienteid,String _combo)throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cdato = null;
boolean _esproductocombo = false;
String _cluster = "";
boolean _productopermitido = false;
_cdato = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_esproductocombo = false;
_cluster = "";
_productopermitido = true;
if (mostCurrent._main._g_evocombos.equals("SI")) { 
_cdato.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{String.valueOf(_combo)}));
if (_cdato.getRowCount()>0) { 
_cdato.setPosition((int) (0));
_esproductocombo = _cdato.GetString("procombo").trim().equals("1");
 };
_cdato.Close();
if (_esproductocombo) { 
_cdato.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{String.valueOf(_clienteid)}));
if (_cdato.getRowCount()>0) { 
_cdato.setPosition((int) (0));
_cluster = _cdato.GetString("clicluster");
 };
_cdato.Close();
_cdato.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM evoclustercombos WHERE codigocombo = ? And codigocluster = ?",new String[]{String.valueOf(_combo),String.valueOf(_cluster)}));
_productopermitido = false;
if (_cdato.getRowCount()>0) { 
_productopermitido = true;
 };
_cdato.Close();
 };
 }else {
_productopermitido = false;
 };
return _productopermitido;
}
/**
 * Removes every hyphen and space, then trims: "12-34 56" becomes "123456".
 */
public static String  stripSeparators(BA _ba, String _linea)throws Exception{
return _linea.replace("-","").replace(" ","").trim();
}
/**
 * Returns the client-discount amount for one line. The subtotal is the price, times _unibul in
 * package/unit mode, times the quantity, rounded. The base subtracts _porcdes times that same unit
 * price once, and in net mode is also divided by 1 plus _itemtax/100. With price 10, quantity 3,
 * _porcdes 0, tax 21 and 10%, net mode gives 30 / 1.21 * 0.10 = 2.48 and gross mode gives 3.00.
 */
public static double  calculateLineDiscount(BA _ba, double _cantidad,double _itemtax,double _porcdes,int _unibul,double _porcencliente,double _precio)throws Exception{
double _tdescli = 0;
double _subtotal = 0;
double _baseparacalculo = 0;
double _neto = 0;
_tdescli = 0;
if (mostCurrent._main._g_bultounidad.equals("SI")) { 
_subtotal = _precio*_unibul;
 }else {
_subtotal = _precio;
 };
_subtotal = _subtotal*_cantidad;
_subtotal = anywheresoftware.b4a.keywords.Common.Round2(_subtotal,mostCurrent._main._g_decimales);
// When the discount applies to the net amount, the tax is taken out of the base first
if (mostCurrent._main._g_dessobreneto.equals("SI")) { 
if (mostCurrent._main._g_bultounidad.equals("SI")) { 
_baseparacalculo = (_subtotal-(_porcdes*(_precio*_unibul)))/(_itemtax/100+1);
_tdescli = (_subtotal-(_porcdes*(_precio*_unibul)))/(_itemtax/100+1)*_porcencliente/100;
 }else {
_baseparacalculo = (_subtotal-(_porcdes*_precio))/(_itemtax/100+1);
_tdescli = (_subtotal-(_porcdes*_precio))/(_itemtax/100+1)*_porcencliente/100;
 };
_tdescli = anywheresoftware.b4a.keywords.Common.Round2(_tdescli,mostCurrent._main._g_decimales);
_neto = _subtotal-_tdescli;
 }else {
if (mostCurrent._main._g_bultounidad.equals("SI")) { 
_baseparacalculo = _subtotal-(_porcdes*(_precio*_unibul));
_tdescli = (_subtotal-(_porcdes*(_precio*_unibul)))*_porcencliente/100;
 }else {
_baseparacalculo = _subtotal-(_porcdes*_precio);
_tdescli = (_subtotal-(_porcdes*_precio))*_porcencliente/100;
 };
_tdescli = anywheresoftware.b4a.keywords.Common.Round2(_tdescli,mostCurrent._main._g_decimales);
_neto = _subtotal-_tdescli;
 };
// A client percentage of exactly 100 bypasses the formula and returns the whole rounded subtotal,
// 30 in the example, even in net mode, where the formula would yield less.
if (_porcencliente==100) { 
_tdescli = _subtotal;
 };
return anywheresoftware.b4a.keywords.Common.Round2(_tdescli,mostCurrent._main._g_decimales);
}
// Returns 0 when nothing is pending, 1 for an unfinished optional survey, 2 for an unfinished
// mandatory survey and 3 when a required answer is still empty.
public static int  getPendingSurveyState(BA _ba, String _clienteid)throws Exception{
// Campaigns are listed for _clienteid, but the survey rows in the movements database are looked up
// for main._g_clienteseleccionado rather than the parameter.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cdato = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cencota = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpreg = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crespuesta = null;
int _i = 0;
int _pendientes = 0;
int _cantidad = 0;
_cdato = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cencota = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpreg = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crespuesta = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_i = (int) (0);
_pendientes = 0;
// With surveys turned off, nothing is queried and the result is 0.
if (!mostCurrent._main._g_encuestas.equals("SI")) { 
_pendientes = (int) (0);
return _pendientes;
 };
_cdato.setObject(mostCurrent._main._sql.ExecQuery2("SELECT encuestas.* FROM encuestasclientes, encuestas WHERE encuestasclientes.camid = encuestas.camid AND cliid = ? AND encuestasclientes.camrespondio = 0",new String[]{String.valueOf(_clienteid)}));
if (_cdato.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cdato.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cdato.setPosition(_i);
anywheresoftware.b4a.keywords.Common.DoEvents();
try { 
// A mandatory campaign is complete when its question count equals its count of accepted answers. A
// missing survey row or any shortfall gives 2 and ends the scan at once.
if (_cdato.GetString("encobligatoria").equals("SI")) { 
_cencota.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM encuestas WHERE camid = "+BA.NumberToString(_cdato.GetInt("camid"))+" AND cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_cencota.getRowCount()>0) { 
_cencota.setPosition((int) (0));
_cpreg.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntas WHERE encid = "+BA.NumberToString(_cdato.GetInt("encid"))));
_cantidad = _cpreg.getRowCount();
_cpreg.Close();
// An answer is accepted when it is non-empty, when it is empty on a question that is not required
// (encprereq not "SI"), or when the survey is marked finished.
_crespuesta.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(_cencota.GetInt("encuestaid"))+" AND (respuesta <> '' OR (respuesta = '' And encprereq <> 'SI') OR encfinalizada = 'SI')"));
if (_crespuesta.getRowCount()!=_cantidad) { 
_pendientes = (int) (2);
 };
_crespuesta.Close();
 }else {
_pendientes = (int) (2);
 };
_cencota.Close();
if (_pendientes==2) { 
break;};
 }else {
// For an optional campaign the same shortfall, or a missing survey row, gives 1. The value is
// never lowered again within the scan, and a later mandatory campaign can still raise it to 2.
_cencota.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM encuestas WHERE camid = "+BA.NumberToString(_cdato.GetInt("camid"))+" AND cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_cencota.getRowCount()>0) { 
_cencota.setPosition((int) (0));
_cpreg.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntas WHERE encid = "+BA.NumberToString(_cdato.GetInt("encid"))));
_cantidad = _cpreg.getRowCount();
_cpreg.Close();
_crespuesta.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(_cencota.GetInt("encuestaid"))+" AND (respuesta <> '' OR (respuesta = '' And encprereq <> 'SI') OR encfinalizada = 'SI')"));
if (_crespuesta.getRowCount()!=_cantidad) { 
_pendientes = (int) (1);
 };
_crespuesta.Close();
 }else {
_pendientes = (int) (1);
 };
_cencota.Close();
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// If reading a campaign fails, it is rechecked as if optional; this catch only ever sets 1.
_cencota.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM encuestas WHERE camid = "+BA.NumberToString(_cdato.GetInt("camid"))+" AND cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_cencota.getRowCount()>0) { 
_cencota.setPosition((int) (0));
_cpreg.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM encuestaspreguntas WHERE encid = "+BA.NumberToString(_cdato.GetInt("encid"))));
_cantidad = _cpreg.getRowCount();
_cpreg.Close();
_crespuesta.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(_cencota.GetInt("encuestaid"))+" AND (respuesta <> '' OR (respuesta = '' And encprereq <> 'SI') OR encfinalizada = 'SI')"));
if (_crespuesta.getRowCount()!=_cantidad) { 
_pendientes = (int) (1);
 };
_crespuesta.Close();
 }else {
_pendientes = (int) (1);
 };
_cencota.Close();
 };
 }
};
 }else {
_pendientes = (int) (0);
 };
_cdato.Close();
// The second scan runs only when nothing mandatory is missing. It looks for a required answer that
// is still empty in an unfinished survey, and one such answer gives 3, which replaces a 1 from the
// first scan.
if (_pendientes==0 || _pendientes==1) { 
_cdato.setObject(mostCurrent._main._sql.ExecQuery2("SELECT encuestas.* FROM encuestasclientes, encuestas WHERE encuestasclientes.camid = encuestas.camid AND cliid = ? AND encuestasclientes.camrespondio = 0",new String[]{String.valueOf(_clienteid)}));
if (_cdato.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cdato.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cdato.setPosition(_i);
anywheresoftware.b4a.keywords.Common.DoEvents();
_cencota.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM encuestas WHERE camid = "+BA.NumberToString(_cdato.GetInt("camid"))+" AND cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_cencota.getRowCount()>0) { 
_cencota.setPosition((int) (0));
_crespuesta.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(_cencota.GetInt("encuestaid"))+" AND respuesta = '' AND encprereq = 'SI' AND encfinalizada <> 'SI'"));
if (_crespuesta.getRowCount()>0) { 
_pendientes = (int) (3);
 };
_crespuesta.Close();
 };
_cencota.Close();
 }
};
 };
_cdato.Close();
 };
return _pendientes;
}
/**
 * Turns a day/month/year string split on "/" into yyyyMMdd, padding day and month to two digits. A
 * day of 7 and a month of 3 give the year followed by "03" and "07". Fewer than three parts cause
 * an index error.
 */
public static String  toCompactDate(BA _ba, String _fecha)throws Exception{
String[] _fec = null;
_fec = new String[(int) (0)];
java.util.Arrays.fill(_fec,"");
_fec = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_fecha);
return _fec[(int) (2)]+general._rightchars(_ba,"0"+_fec[(int) (1)],(long) (2))+general._rightchars(_ba,"0"+_fec[(int) (0)],(long) (2));
}
/**
 * Same split as toCompactDate, but the parts are joined as yyyy-MM-dd.
 */
public static String  toIsoDate(BA _ba, String _fecha)throws Exception{
String[] _fec = null;
_fec = new String[(int) (0)];
java.util.Arrays.fill(_fec,"");
_fec = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_fecha);
return _fec[(int) (2)]+"-"+general._rightchars(_ba,"0"+_fec[(int) (1)],(long) (2))+"-"+general._rightchars(_ba,"0"+_fec[(int) (0)],(long) (2));
}
// Tomorrow's date, or Monday's when today is Saturday
public static String  getNextBusinessDay(BA _ba)throws Exception{
// The Saturday test compares the lower-cased dateutils day name with two Spanish spellings and the
// English one. Any other day, Sunday included, adds one day.
dateutils._period _periodo = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dpicker = null;
long _mostrar = 0L;
_periodo = new dateutils._period();
_dpicker = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_periodo.Days = (int) (1);
if (mostCurrent._dateutils._getdayofweekname(_ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow()).toLowerCase().equals("sabado")) { 
_periodo.Days = (int) (2);
 }else if(mostCurrent._dateutils._getdayofweekname(_ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow()).toLowerCase().equals("sábado")) { 
_periodo.Days = (int) (2);
 }else if(mostCurrent._dateutils._getdayofweekname(_ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow()).toLowerCase().equals("saturday")) { 
_periodo.Days = (int) (2);
 };
_dpicker.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dpicker.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dpicker.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Today is rebuilt at the start of the day by parsing month/day/year, so DateTime.DateFormat must
// read that order.
_mostrar = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_dpicker.getMonth())+"/"+BA.NumberToString(_dpicker.getDayOfMonth())+"/"+BA.NumberToString(_dpicker.getYear()));
_mostrar = mostCurrent._dateutils._addperiod(_ba,_mostrar,_periodo);
// Reorders the dateutils text: characters 4-5, then the first two, then the last four of the first
// ten. When that text starts with MM/dd/yyyy, this gives dd/MM/yyyy.
return general._mid(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(int) (4),(int) (2))+"/"+general._leftchars(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(long) (2))+"/"+general._rightchars(_ba,general._leftchars(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(long) (10)),(long) (4));
}
/**
 * Parses month/day/year, adds _dias through dateutils and reorders the result into yyyyMMdd,
 * assuming the dateutils text starts with MM/dd/yyyy. A negative _dias moves the date back.
 */
public static String  addDaysToDate(BA _ba, String _dia,String _mes,String _anio,int _dias)throws Exception{
dateutils._period _periodo = null;
long _mostrar = 0L;
_periodo = new dateutils._period();
_periodo.Days = _dias;
_mostrar = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_mes+"/"+_dia+"/"+_anio);
_mostrar = mostCurrent._dateutils._addperiod(_ba,_mostrar,_periodo);
return general._rightchars(_ba,general._leftchars(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(long) (10)),(long) (4))+general._leftchars(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(long) (2))+general._mid(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(int) (4),(int) (2));
}

	/**
	 * Today plus _ndias days, rebuilt from year, month and day and returned in the same yyyyMMdd
	 * form as addDaysToDate.
	 */
	public static String _getfuturedatecompact(BA ba, int _ndias) throws Exception{
dateutils._period _period1 = null;
InputDialog.DateDialog _x1 = null;
long _fecha = 0L;
_period1 = new dateutils._period();
_x1 = new InputDialog.DateDialog();
_period1.Days = _ndias;
_x1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_x1.getMonth())+"/"+BA.NumberToString(_x1.getDayOfMonth())+"/"+BA.NumberToString(_x1.getYear()));
_fecha = mostCurrent._dateutils._addperiod(ba,_fecha,_period1);
 // Year, month and day taken from the date string and joined without separators
return _rightchars(ba,_leftchars(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(long) (10)),(long) (4))+_leftchars(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(long) (2))+_mid(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(int) (4),(int) (2));
}
/**
 * Returns today plus _ndias as yyyy-MM-dd.
 */
public static String  _getdatestringfromdays(BA ba, int _ndias) throws Exception{
String _datestring = "";
dateutils._period _period1 = null;
InputDialog.DateDialog _x1 = null;
long _fecha = 0L;
_datestring = "";
_period1 = new dateutils._period();
_x1 = new InputDialog.DateDialog();
// Only a non-zero offset goes through DateParse and _addperiod; 0 builds today's text straight
// from its fields with zero padding.
if (_ndias!=0) { 
_period1.Days = _ndias;
_x1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_x1.getMonth())+"/"+BA.NumberToString(_x1.getDayOfMonth())+"/"+BA.NumberToString(_x1.getYear()));
_fecha = mostCurrent._dateutils._addperiod(ba,_fecha,_period1);
_datestring = _rightchars(ba,_leftchars(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(long) (10)),(long) (4))+"-"+_leftchars(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(long) (2))+"-"+_mid(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(int) (4),(int) (2));
 }else {
_x1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_datestring = BA.NumberToString(_x1.getYear())+"-"+_rightchars(ba,"0"+BA.NumberToString(_x1.getMonth()),(long) (2))+"-"+_rightchars(ba,"0"+BA.NumberToString(_x1.getDayOfMonth()),(long) (2));
 };
return _datestring;
}
/**
 * Reformats an eight-digit yyyyMMdd string as day/month/year without leading zeros. _mes receives
 * the last two characters and _dia characters 5-6. A day of 07 and a month of 03 become "7/3/"
 * followed by the year.
 */
public static String  _formatdatewithslashes(BA ba, String _fecha2) throws Exception{
String _mes = "";
String _dia = "";
String _fecha = "";
_mes = _rightchars(ba,_fecha2,(long) (2));
_dia = _mid(ba,_fecha2,(int) (5),(int) (2));
 // Leading zeros are dropped
if ((_leftchars(ba,_mes,(long) (1))).equals("0")) { 
_mes = _rightchars(ba,_mes,(long) (1));
 };
if ((_leftchars(ba,_dia,(long) (1))).equals("0")) { 
_dia = _rightchars(ba,_dia,(long) (1));
 };
_fecha = _mes+"/"+_dia+"/"+_leftchars(ba,_fecha2,(long) (4));
return _fecha;
}
/**
 * With g_cluster "SI", returns the product's proitems, or 1 when the product is missing or the
 * column cannot be read as an integer. With g_cluster off it returns 0.
 */
public static int  _getproductitemcount(BA ba, String _cod) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccmv = null;
int _result = 0;
_ccmv = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_result = 0;
if ((mostCurrent._main._g_cluster /*String*/ ).equals("SI")) { 
_result = (int) (1);
_ccmv.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[]{String.valueOf(_cod)}));
if (_ccmv.getRowCount()>0) { 
_ccmv.setPosition((int) (0));
try {
_result = _ccmv.GetInt("proitems");
 } 
       catch (Exception e13) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e13);
_result = (int) (1);
 };
 };
_ccmv.Close();
 }else {
_result = (int) (0);
 };
return _result;
}
/**
 * True unless the client exists, has a non-zero clilimite and _importe is strictly greater than
 * it: a limit of 500 allows 500 and refuses 500.01. A missing client or a read error also gives
 * true.
 */
public static boolean  _iswithincreditlimit(BA ba, String _clicod, double _importe) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cnfm = null;
boolean _result = false;
_cnfm = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_result = false;
_result = anywheresoftware.b4a.keywords.Common.True;
_cnfm.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?", new String[]{String.valueOf(_clicod)}));
if (_cnfm.getRowCount()>0) { 
_cnfm.setPosition((int) (0));
try {
 // A limit of 0 means no limit
if (_cnfm.GetDouble("clilimite")==0) { 
_result = anywheresoftware.b4a.keywords.Common.True;
_cnfm.Close();
 }else {
if (_importe>_cnfm.GetDouble("clilimite")) { 
_cnfm.Close();
_result = anywheresoftware.b4a.keywords.Common.False;
 }else {
_result = anywheresoftware.b4a.keywords.Common.True;
_cnfm.Close();
 };
 };
 } 
       catch (Exception e15) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e15);
_result = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_cnfm.Close();
 };
return _result;
}
/**
 * Scans this device's unanswered messages for the client, newest first, treating a respuesta that
 * is empty after trimming as unanswered. A message whose date range contains today sets 1, and a
 * mandatory one among them turns the result into 2.
 */
public static int  _getpendingmessagestatus(BA ba, String _cliid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccmj = null;
int _result = 0;
boolean _obligatoria = false;
InputDialog.DateDialog _x1 = null;
String _fechacompleta = "";
double _fdesde = 0;
double _fhasta = 0;
_ccmj = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_result = 0;
_obligatoria = false;
_x1 = new InputDialog.DateDialog();
_fechacompleta = "";
_fdesde = 0;
_fhasta = 0;
_result = (int) (0);
_obligatoria = anywheresoftware.b4a.keywords.Common.False;
_x1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_fechacompleta = BA.NumberToString(_x1.getYear())+_rightchars(ba,"0"+BA.NumberToString(_x1.getMonth()),(long) (2))+_rightchars(ba,"0"+BA.NumberToString(_x1.getDayOfMonth()),(long) (2));
// The distributor number is spliced into the SQL and the trimmed client id is bound; the stored
// cliid is trimmed too.
_ccmj.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM mensajes WHERE disid = "+BA.NumberToString(mostCurrent._main._g_nrodis /*int*/ )+" AND trim(cliid) = ? AND trim(respuesta) = '' ORDER BY msgid DESC", new String[]{_cliid.trim()}));
if (_ccmj.getRowCount()>0) { 
{
final int step28 = 1;
final int limit28 = (int) (_ccmj.getRowCount()-1);
for (int _i = (int) (0) ; (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28)) ) {
_ccmj.setPosition(_i);
// fecdes is read as dd/MM/yyyy and rebuilt as a yyyyMMdd number from the last four characters,
// characters 4-5 and the first two. A date in any other layout can make Double.parseDouble throw.
_fdesde = (double)(Double.parseDouble(_rightchars(ba,_ccmj.GetString("fecdes"),(long) (4))+_mid(ba,_ccmj.GetString("fecdes"),(int) (4),(int) (2))+_leftchars(ba,_ccmj.GetString("fecdes"),(long) (2))));
 // Message valid today
if (_fdesde<=(double)(Double.parseDouble(_fechacompleta))) { 
_fhasta = (double)(Double.parseDouble(_rightchars(ba,_ccmj.GetString("fechas"),(long) (4))+_mid(ba,_ccmj.GetString("fechas"),(int) (4),(int) (2))+_leftchars(ba,_ccmj.GetString("fechas"),(long) (2))));
if (_fhasta>=(double)(Double.parseDouble(_fechacompleta))) { 
_result = (int) (1);
if (_ccmj.GetInt("obligatoria")==1) { 
_obligatoria = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 }
};
 }else {
_result = (int) (0);
 };
_ccmj.Close();
 // 0: no pending message, 1: pending message, 2: a pending message is mandatory
if (_obligatoria==anywheresoftware.b4a.keywords.Common.True) { 
_result = (int) (2);
 };
return _result;
}
/**
 * True when a mandatory, unanswered message for the client is valid today, using the same date
 * test as _getpendingmessagestatus. Here respuesta must be exactly empty, so an answer made only
 * of spaces counts as answered in this method but not in the other.
 */
public static boolean  _haspendingmandatorymessage(BA ba, String _cliid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccmj = null;
boolean _result = false;
boolean _obligatoria = false;
InputDialog.DateDialog _x1 = null;
String _fechacompleta = "";
double _fdesde = 0;
double _fhasta = 0;
_ccmj = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_result = false;
_obligatoria = false;
_x1 = new InputDialog.DateDialog();
_fechacompleta = "";
_fdesde = 0;
_fhasta = 0;
_result = anywheresoftware.b4a.keywords.Common.False;
_obligatoria = anywheresoftware.b4a.keywords.Common.False;
_x1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_fechacompleta = BA.NumberToString(_x1.getYear())+_rightchars(ba,"0"+BA.NumberToString(_x1.getMonth()),(long) (2))+_rightchars(ba,"0"+BA.NumberToString(_x1.getDayOfMonth()),(long) (2));
_ccmj.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM mensajes WHERE disid = "+BA.NumberToString(mostCurrent._main._g_nrodis /*int*/ )+" AND trim(cliid) = ? AND obligatoria = 1 AND respuesta = '' ORDER BY msgid DESC", new String[]{_cliid.trim()}));
if (_ccmj.getRowCount()>0) { 
{
final int step25 = 1;
final int limit25 = (int) (_ccmj.getRowCount()-1);
for (int _i = (int) (0) ; (step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25); _i = ((int)(0 + _i + step25)) ) {
_ccmj.setPosition(_i);
_fdesde = (double)(Double.parseDouble(_rightchars(ba,_ccmj.GetString("fecdes"),(long) (4))+_mid(ba,_ccmj.GetString("fecdes"),(int) (4),(int) (2))+_leftchars(ba,_ccmj.GetString("fecdes"),(long) (2))));
 // Message valid today
if (_fdesde<=(double)(Double.parseDouble(_fechacompleta))) { 
_fhasta = (double)(Double.parseDouble(_rightchars(ba,_ccmj.GetString("fechas"),(long) (4))+_mid(ba,_ccmj.GetString("fechas"),(int) (4),(int) (2))+_leftchars(ba,_ccmj.GetString("fechas"),(long) (2))));
if (_fhasta>=(double)(Double.parseDouble(_fechacompleta))) { 
_result = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 }
};
 }else {
_result = anywheresoftware.b4a.keywords.Common.False;
 };
_ccmj.Close();
return _result;
}
/**
 * Spanish month name for 1 through 12; any other number gives an empty string.
 */
public static String  _getmonthname(BA ba, int _mesnumero) throws Exception{
String _nombremonth = "";
_nombremonth = "";
_nombremonth = "";
switch (_mesnumero) {
case 1: {
_nombremonth = "Enero";
 break; }
case 2: {
_nombremonth = "Febrero";
 break; }
case 3: {
_nombremonth = "Marzo";
 break; }
case 4: {
_nombremonth = "Abril";
 break; }
case 5: {
_nombremonth = "Mayo";
 break; }
case 6: {
_nombremonth = "Junio";
 break; }
case 7: {
_nombremonth = "Julio";
 break; }
case 8: {
_nombremonth = "Agosto";
 break; }
case 9: {
_nombremonth = "Septiembre";
 break; }
case 10: {
_nombremonth = "Octubre";
 break; }
case 11: {
_nombremonth = "Noviembre";
 break; }
case 12: {
_nombremonth = "Diciembre";
 break; }
default: {
 break; }
}
;
return _nombremonth;
}
/**
 * Returns the amount after the overlap action and stores its percentage and amount in
 * g_porsolapamiento and g_impsolapamiento. Price 100, amount 80 and 50% store 10 and return 90.
 * Without g_confirmasolapamiento 1, or with no row or a 0% row, _precio itself is returned and the
 * incoming _importe is dropped.
 */
public static double  _applyoverlapdiscount(BA ba, String _clicod, String _procod, double _precio, double _importe) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccas = null;
double _porcentaje = 0;
_ccas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_porcentaje = 0;
// Both globals are reset on every call, so after a call without a match they read 0.
mostCurrent._main._g_porsolapamiento /*double*/  = 0;
mostCurrent._main._g_impsolapamiento /*double*/  = 0;
if (mostCurrent._main._g_confirmasolapamiento /*int*/ ==1) { 
_ccas.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM accionessolapamiento WHERE cliid = ? AND proid = ?", new String[]{String.valueOf(_clicod), String.valueOf(_procod)}));
if (_ccas.getRowCount()>0) { 
_ccas.setPosition((int) (0));
_porcentaje = _ccas.GetDouble("accporcentaje");
mostCurrent._main._g_porsolapamiento /*double*/  = _ccas.GetDouble("accporcentaje");
 // The percentage applies to the difference between price and amount
mostCurrent._main._g_impsolapamiento /*double*/  = (_precio-_importe)*_porcentaje/(double)100;
_importe = _precio-((_precio-_importe)*_porcentaje/(double)100);
 }else {
_porcentaje = 0;
 };
_ccas.Close();
if (_porcentaje==0) { 
_importe = _precio;
 };
 }else {
_importe = _precio;
 };
return _importe;
}
/**
 * Price of a product in list _lisid, rounded to g_decimales; 0 when the list has no row for it.
 */
public static double  _getlistprice(BA ba, String _procod, int _lisid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccpg = null;
double _res = 0;
_ccpg = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_res = 0;
_ccpg.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(_lisid)+" AND proid = ?", new String[]{String.valueOf(_procod)}));
if (_ccpg.getRowCount()>0) { 
_ccpg.setPosition((int) (0));
_res = anywheresoftware.b4a.keywords.Common.Round2(_ccpg.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales /*int*/ );
 };
_ccpg.Close();
return _res;
}
/**
 * Price times quantity, rounded to g_decimales. In package/unit mode the quantity is
 * _scaledunits(_unidades, _bultos), so _unidades is the value split at the decimal point and
 * _bultos the package size; otherwise _unidades is used as is.
 */
public static double  _calculatelineamount(BA ba, double _precio, int _bultos, int _unidades) throws Exception{
double _cantidad = 0;
double _importe = 0;
_cantidad = 0;
if ((mostCurrent._main._g_bultounidad /*String*/ ).equals("SI")) { 
_cantidad = (double) (_scaledunits(ba,_unidades,_bultos));
 }else {
_cantidad = _unidades;
 };
_cantidad = _precio*_cantidad;
_cantidad = anywheresoftware.b4a.keywords.Common.Round2(_cantidad,mostCurrent._main._g_decimales /*int*/ );
_importe = _cantidad;
_importe = anywheresoftware.b4a.keywords.Common.Round2(_importe,mostCurrent._main._g_decimales /*int*/ );
return _importe;
}
/**
 * Resolves procod to proid and then reads the list price the same way as _getlistprice.
 */
public static double  _getpricebyproductcode(BA ba, String _procod, int _lisid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccpg = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccprov = null;
double _res = 0;
String _proid = "";
_ccpg = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccprov = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_res = 0;
_ccprov.setObject(mostCurrent._main._sql.ExecQuery2("SELECT proid FROM productos WHERE procod = ?", new String[]{String.valueOf(_procod)}));
// The first productos row is read without checking the row count, so procod must exist in
// productos.
_ccprov.setPosition((int) (0));
_proid = _ccprov.GetString("proid");
_ccprov.Close();
_ccpg.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(_lisid)+" AND proid = ?", new String[]{String.valueOf(_proid)}));
if (_ccpg.getRowCount()>0) { 
_ccpg.setPosition((int) (0));
_res = anywheresoftware.b4a.keywords.Common.Round2(_ccpg.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales /*int*/ );
 };
_ccpg.Close();
return _res;
}
/**
 * Sum of reccan over the recargas rows for the product, read from the movements database and
 * rounded to g_decimalescant.
 */
public static double  _getrechargedquantity(BA ba, String _proid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccpm = null;
double _resultado = 0;
_ccpm = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_resultado = 0;
_ccpm.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT SUM(reccan) AS cantidad FROM recargas WHERE proid = ?", new String[]{String.valueOf(_proid)}));
_ccpm.setPosition((int) (0));
_resultado = _resultado+_ccpm.GetDouble("cantidad");
_ccpm.Close();
_resultado = anywheresoftware.b4a.keywords.Common.Round2(_resultado,mostCurrent._main._g_decimalescant /*int*/ );
return _resultado;
}
// Sold quantity of a product: invoices with facanu = 0 plus orders with pedanu = 0 not yet invoiced,
// so prostock + recharges - sold equals _getavailablestock.
public static double  _cantidadventas(BA ba, String _proid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccpv = null;
double _resultado = 0;
_ccpv = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_resultado = 0;
_ccpv.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT SUM(movfaccan) AS cantidad FROM facturasdetalle, facturas WHERE facturasdetalle.facid = facturas.facid AND facturas.facanu = 0 AND proid = ?", new String[]{String.valueOf(_proid)}));
_ccpv.setPosition((int) (0));
_resultado = _resultado+_ccpv.GetDouble("cantidad");
_ccpv.Close();
// Orders that already have a facturanumero are left out, because their quantities are counted
// through facturasdetalle.
_ccpv.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT SUM(peddetcan) AS cantidad FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.pedanu = 0 AND (pedidos.facturanumero IS NULL OR pedidos.facturanumero = '') AND proid = ?", new String[]{String.valueOf(_proid)}));
_ccpv.setPosition((int) (0));
_resultado = _resultado+_ccpv.GetDouble("cantidad");
_ccpv.Close();
_resultado = anywheresoftware.b4a.keywords.Common.Round2(_resultado,mostCurrent._main._g_decimalescant /*int*/ );
return _resultado;
}
/**
 * A shorter list than _sanearcaracteres: only apostrophe, comma and acute accent are removed
 * before trimming.
 */
public static String  _sanitizetext2(BA ba, String _texto) throws Exception{
_texto = _texto.replace("'","");
_texto = _texto.replace(",","");
_texto = _texto.replace("\u00b4","");
return _texto.trim();
}
public static double  _getavailablestock(BA ba, String _proid) throws Exception{
double _resultado = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccpc = null;
_resultado = 0;
_ccpc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 // With g_facturacion or g_prontaentrega on, stock adds recharges and subtracts invoices and open orders
if (mostCurrent._main._g_facturacion /*String*/ .equals("SI") || mostCurrent._main._g_prontaentrega /*String*/ .equals("SI")) { 
try {
// prostock is read without a row check, so the product must exist in productos.
_ccpc.setObject(mostCurrent._main._sql.ExecQuery2("SELECT prostock FROM productos WHERE proid = ?", new String[]{String.valueOf(_proid)}));
_ccpc.setPosition((int) (0));
_resultado = _ccpc.GetDouble("prostock");
_ccpc.Close();
_resultado = _resultado+_getrechargedquantity(ba,_proid);
_ccpc.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT SUM(movfaccan) AS cantidad FROM facturasdetalle, facturas WHERE facturasdetalle.facid = facturas.facid AND facturas.facanu = 0 AND proid = ?", new String[]{String.valueOf(_proid)}));
_ccpc.setPosition((int) (0));
_resultado = _resultado-_ccpc.GetDouble("cantidad");
_ccpc.Close();
_ccpc.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT SUM(peddetcan) AS cantidad FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.pedanu = 0 AND (pedidos.facturanumero IS NULL OR pedidos.facturanumero = '') AND proid = ?", new String[]{String.valueOf(_proid)}));
_ccpc.setPosition((int) (0));
_resultado = _resultado-_ccpc.GetDouble("cantidad");
_ccpc.Close();
 } 
       catch (Exception e23) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e23);
// If any movement sum fails, the result falls back to prostock alone, without recharges or sales.
_ccpc.setObject(mostCurrent._main._sql.ExecQuery2("SELECT prostock FROM productos WHERE proid = ?", new String[]{String.valueOf(_proid)}));
_ccpc.setPosition((int) (0));
_resultado = _ccpc.GetDouble("prostock");
_ccpc.Close();
 };
 }else {
_ccpc.setObject(mostCurrent._main._sql.ExecQuery2("SELECT prostock FROM productos WHERE proid = ?", new String[]{String.valueOf(_proid)}));
_ccpc.setPosition((int) (0));
_resultado = _ccpc.GetDouble("prostock");
_ccpc.Close();
 };
_resultado = anywheresoftware.b4a.keywords.Common.Round2(_resultado,mostCurrent._main._g_decimalescant /*int*/ );
return _resultado;
}

    // Whole part of Value times pass, plus its decimals scaled by the configured number of decimals.
    public static int _scaledunits(BA ba, double _value, int _pass) throws Exception{
        // With g_decimalescant 1 and pass 6, 2.5 formats as "2.5": the text before the point gives
        // 2, the decimals give 0.5 * 10 = 5, and the result is 5 + 6 * 2 = 17. With
        // g_decimalescant 2 the same value becomes "2.50" and gives 50 + 12 = 62. A value of 0
        // returns 0.
        int _temp1 = 0;
        int _multiplier1 = 0;
        double _dotpos = 0;
        int _i = 0;
        String _valor = "";
_temp1 = 0;
_multiplier1 = 0;
_dotpos = 0;
_i = 0;
if (_value!=0) { 
// BA.switchObjectToInt returns the index of the matching value, so 1 to 4 decimals map to cases 0
// to 3 and multipliers 10 to 10000. Any other setting uses 1, and with no point in the text pass
// is not used.
switch (BA.switchObjectToInt(mostCurrent._main._g_decimalescant,(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_multiplier1 = (int) (10);
 break; }
case 1: {
_multiplier1 = (int) (100);
 break; }
case 2: {
_multiplier1 = (int) (1000);
 break; }
case 3: {
_multiplier1 = (int) (10000);
 break; }
default: {
_multiplier1 = (int) (1);
 break; }
}
;
_valor = "";
_valor = anywheresoftware.b4a.keywords.Common.NumberFormat2(_value,(int) (1),mostCurrent._main._g_decimalescant,mostCurrent._main._g_decimalescant,anywheresoftware.b4a.keywords.Common.False);
{
final int step = 1;
final int limit = _valor.length();
for (_i = (int) (1) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
// Each '.' found sets the whole part from the text before it; NumberFormat2 is called without
// grouping, so no other separators appear.
if ((_valor.substring((int) (_i-1),_i)).equals(".")) { 
_dotpos = Double.parseDouble(general._leftchars(ba,_valor,(long) (_i-1)));
 };
 }
};
// The (int) cast truncates toward zero, so any fraction left after rounding is dropped.
_temp1 = (int) (anywheresoftware.b4a.keywords.Common.Round2(((_value-_dotpos)*_multiplier1),mostCurrent._main._g_decimalescant)+(_pass*_dotpos));
 }else {
_temp1 = (int) (0);
 };
return _temp1;
}
// True when the client's clientes.clifacconsolidada is 1 (consolidated invoicing); the result becomes
// recibos.bloquea. The third argument is not used. A client not found gives false.
public static boolean  _clientebloqueado(BA ba,String _cliid,int _unused) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
boolean _result = false;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main._sql.ExecQuery2("SELECT clifacconsolidada FROM clientes WHERE cliid = ?",new String[]{_cliid})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_result = _c.GetInt("clifacconsolidada")==1;
 };
_c.Close();
return _result;
}
// True when the device has a non-loopback IP and either mobile data is connected or Wi-Fi has an address.
public static boolean  _hasnetworkconnection(BA ba) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _serversocket = null;
boolean _b = false;
anywheresoftware.b4a.phone.Phone _phn = null;
_b = anywheresoftware.b4a.keywords.Common.False;
_phn = new anywheresoftware.b4a.phone.Phone();
_serversocket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
try { 
// A server socket on port 0 is opened only to read the device addresses through GetMyIP and
// GetMyWifiIP, and it is closed right after. Any exception gives false.
_serversocket.Initialize(ba.processBA == null ? ba : ba.processBA,(int) (0),"");
// Logs the mobile data state, the wifi_on setting and both addresses.
anywheresoftware.b4a.keywords.Common.LogImpl("431719428","mobile data state: "+_phn.GetDataState()+" wifi_on: "+_phn.GetSettings("wifi_on")+" server ip: "+_serversocket.GetMyIP()+"\n"+"wifi ip: "+_serversocket.GetMyWifiIP(),0);
// The double negative reads as "data state equals CONNECTED, ignoring case". So mobile data alone
// or a Wi-Fi address alone is enough, but either way GetMyIP must not be the loopback address.
_b = ((_serversocket.GetMyIP().equals("127.0.0.1") == false) && (((anywheresoftware.b4a.keywords.Common.Not(_phn.GetDataState().equalsIgnoreCase("CONNECTED")) == false) || (_serversocket.GetMyWifiIP().equals("127.0.0.1") == false))));
_serversocket.Close();
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
_b = anywheresoftware.b4a.keywords.Common.False;
 };
return _b;
}
/**
 * First _howmanychar characters, clamped to the string length: _leftchars("abc", 5) is "abc". A
 * negative count makes substring throw.
 */
public static String  _leftchars(BA ba,String _instring,long _howmanychar) throws Exception{
long _a = 0L;
_a = 0L;
if (_howmanychar>_instring.length()) { 
_a = _instring.length();
 }else {
_a = _howmanychar;
 };
return _instring.substring((int) (0),(int) (_a));
}
/**
 * Clamps _pad to the length of the untrimmed input, then keeps the last _pad characters of _v5's
 * result followed by the trimmed text. An input without surrounding spaces comes back unchanged.
 */
public static String  _padleft(BA ba,String _hmpad,long _pad) throws Exception{
ADR.stringdemo.stringfunctions _b = null;
_b = new ADR.stringdemo.stringfunctions();
if (_pad>_hmpad.length()) { 
_pad = _hmpad.length();
 };
return general._rightchars(ba,_b._v5((int) (_pad))+_hmpad.trim(),_pad);
}
/**
 * Right-aligns the trimmed text in a field _pad wide using a literal run of spaces: "ab" with 5
 * gives "   ab". Text at least _pad long is cut to its first _pad characters, and _pad 0 gives "".
 * Trimming the output removes the padding again, and a width beyond the literal's length gets only
 * as many spaces as the literal holds.
 */
public static String  _fixwidthpadleft(BA ba,String _hmpad,long _pad,boolean _trimoutput) throws Exception{
String _a = "";
String _temp = "";
_a = _hmpad.trim();
_temp = "                                                                                                           ";
if (_pad==0) { 
_temp = "";
 }else if(_pad<=_a.length()) { 
if (_trimoutput) { 
return general._leftchars(ba,_a,_pad).trim();
 }else {
return general._leftchars(ba,_a,_pad);
 }
 }else {
_temp = general._leftchars(ba,_temp,(long) (_pad-_a.length()))+_a;
if (_trimoutput) { 
_temp = _temp.trim();
 };
 };
return _temp;
}
/**
 * Last _howmanychar characters, clamped to the string length. The code throughout pads with
 * _rightchars("0" + n, 2).
 */
public static String  _rightchars(BA ba,String _instring,long _howmanychar) throws Exception{
long _a = 0L;
_a = 0L;
if (_howmanychar>_instring.length()) { 
_a = _instring.length();
 }else {
_a = _howmanychar;
 };
return _instring.substring((int) (_instring.length()-_a));
}
/**
 * Keeps the first _pad characters of the trimmed text followed by _v5's result, with _pad clamped
 * to the untrimmed length. An input without surrounding spaces comes back unchanged.
 */
public static String  _padright(BA ba,String _hmpad,long _pad) throws Exception{
ADR.stringdemo.stringfunctions _b = null;
_b = new ADR.stringdemo.stringfunctions();
if (_pad>_hmpad.length()) { 
_pad = _hmpad.length();
 };
return general._leftchars(ba,_hmpad.trim()+_b._v5((int) (_pad)),_pad);
}
/**
 * Left-aligns the trimmed text in a field _pad wide with spaces after it: "ab" with 5 gives "ab
 * ". Unlike _fixwidthpadleft, text at least _pad long keeps its last _pad characters, so "abcdef"
 * with 3 gives "def".
 */
public static String  _fixwidthpadright(BA ba,String _hmpad,long _pad,boolean _trimoutput) throws Exception{
String _a = "";
String _temp = "";
_a = _hmpad.trim();
_temp = "                                                                                                           ";
if (_pad==0) { 
_temp = "";
 }else if(_pad<=_a.length()) { 
if (_trimoutput) { 
return general._rightchars(ba,_a,_pad).trim();
 }else {
return general._rightchars(ba,_a,_pad);
 }
 }else {
_temp = _hmpad.trim()+general._leftchars(ba,_temp,(long) (_pad-_a.length()));
if (_trimoutput) { 
_temp = _temp.trim();
 };
 };
return _temp;
}
/**
 * 1-based substring: _mid("abcdef", 2, 3) is "bcd". There is no clamping, so a range past the end
 * throws StringIndexOutOfBoundsException.
 */
public static String  _mid(BA ba,String _outstring,int _offset,int _howmanychar) throws Exception{
return _outstring.substring((int) (_offset-1),(int) (_offset-1+_howmanychar));
}
// Formats Value with at least howdigit digits, keeping the leading zeros.
public static String  _zeropad(BA ba,int _value,int _howdigit) throws Exception{
// Zero takes its own branch and returns "0" whatever _howdigit is, so _zeropad(0, 4) gives "0",
// not "0000". Other values are formatted by NumberFormat2 with _howdigit as the minimum number of
// integer digits.
String _temp1 = "";
String _temp2 = "";
String _temp3 = "";
int _i = 0;
_temp1 = "";
_temp2 = "";
_temp3 = "";
_i = 0;
if (_value!=0) { 
_temp2 = anywheresoftware.b4a.keywords.Common.NumberFormat2(_value,_howdigit,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
{
final int step = 1;
final int limit = (int) (_temp2.length()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
if (_temp2.charAt(_i)!=BA.ObjectToChar(Integer.valueOf(0))) { 
_temp3 = _temp3+_temp2.substring(_i);
return _temp3;
 }else {
_temp3 = _temp3+"0";
 };
 }
};
 }else {
_temp1 = "0";
_temp3 = _temp1;
return _temp3;
 };
return _temp3;
}
/**
 * It only returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Formats _n with g_decimalescant decimals and no grouping, then counts the '.' characters; the
 * result is true when there is at most one. With g_decimalescant 0 there is no point and the
 * result is true.
 */
public static boolean  _hassingledecimalpoint(BA ba,double _n) throws Exception{
boolean _result = false;
String _s = "";
int _numberdot = 0;
int _i = 0;
_result = anywheresoftware.b4a.keywords.Common.False;
_s = anywheresoftware.b4a.keywords.Common.NumberFormat2(_n,(int) (1),mostCurrent._main._g_decimalescant,mostCurrent._main._g_decimalescant,anywheresoftware.b4a.keywords.Common.False);
_numberdot = (int) (0);
{
final int step = 1;
final int limit = _s.length();
for (_i = (int) (1) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
if ((_s.substring((int) (_i-1),_i)).equals(".")) { 
_numberdot = (int) (_numberdot+1);
 };
 }
};
if (_numberdot<=1) { 
_result = anywheresoftware.b4a.keywords.Common.True;};
return _result;
}
// Sends msg to phone as a multipart SMS through SmsManager, using reflection.
public static String  _sendsmsmultipart(BA ba,String _phone,String _msg) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _parts = null;
Object[] _smsmsg = null;
String[] _mtypes = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// SmsManager.getDefault() is reached by reflection, and divideMessage splits the text into parts
// that each fit one SMS. sendMultipartTextMessage then sends them with no service-center address
// and no sent or delivery intents, so no delivery report comes back.
_r.Target = _r.RunStaticMethod("android.telephony.SmsManager","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
_parts = _r.RunMethod2("divideMessage",_msg,"java.lang.String");
_smsmsg = new Object[]{(Object)(_phone),anywheresoftware.b4a.keywords.Common.Null,(Object)(_parts),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null};
_mtypes = new String[]{"java.lang.String","java.lang.String","java.util.ArrayList","java.util.ArrayList","java.util.ArrayList"};
_r.RunMethod4("sendMultipartTextMessage",_smsmsg,_mtypes);
return "";
}
// Waits for millis milliseconds while still processing pending events.
public static String  _waitmillis(BA ba,long _millis) throws Exception{
long _wait = 0L;
long _now = 0L;
_wait = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_millis);
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Unlike _delay, the test is strict, so 0 milliseconds returns at once. The clock is read again
// before each DoEvents.
while (_now<_wait) {
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (_wait<_now) { 
break;};
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
/**
 * Sets pedsubtot and pedtot of the order to the plain sum of its lines' peddettot and clears the
 * order-level discount fields peddespor and peddesimp. The sum is not rounded, and an order
 * without lines gets 0.
 */
public static String  _updateordertotals(BA ba,int _pedido) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpedidodetalle = null;
double _total = 0;
int _i = 0;
String _sql1 = "";
_cpedidodetalle = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_total = 0;
_cpedidodetalle.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_pedido)));
if (_cpedidodetalle.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cpedidodetalle.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_cpedidodetalle.setPosition(_i);
_total = _total+_cpedidodetalle.GetDouble("peddettot");
 }
};
 };
_cpedidodetalle.Close();
_sql1 = "UPDATE pedidos SET pedsubtot = "+BA.NumberToString(_total)+",";
_sql1 = _sql1+"pedtot = "+BA.NumberToString(_total)+",";
_sql1 = _sql1+"peddespor = 0,";
_sql1 = _sql1+"peddesimp = 0";
_sql1 = _sql1+" WHERE pedid = "+BA.NumberToString(_pedido);
mostCurrent._main._sqlmovimientos.ExecNonQuery(_sql1);
return "";
}
/**
 * Same totals as _updateordertotals, plus pedaccionnivel from the shared g_poracciondescli and
 * pedacciontopesuperado set to 1 when any line has peddetacciontopesuperado 1. g_poracciondescli
 * must already hold the tier percentage; the discount methods set it before they update lines.
 */
public static String  _updateordertotalslimit(BA ba,int _pedido) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpedidodetalle = null;
int _acciontopesuperado = 0;
double _total = 0;
int _i = 0;
String _sql1 = "";
_cpedidodetalle = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acciontopesuperado = (int) (0);
_total = 0;
_cpedidodetalle.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_pedido)));
if (_cpedidodetalle.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cpedidodetalle.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_cpedidodetalle.setPosition(_i);
_total = _total+_cpedidodetalle.GetDouble("peddettot");
// The stored flag is read as a double and compared with 1, so any other value leaves the order
// flag at 0.
if (_cpedidodetalle.GetDouble("peddetacciontopesuperado")==Double.parseDouble("1")) { 
_acciontopesuperado = (int) (1);
 };
 }
};
 };
_cpedidodetalle.Close();
_sql1 = "UPDATE pedidos SET pedsubtot = "+BA.NumberToString(_total)+",";
_sql1 = _sql1+"pedtot = "+BA.NumberToString(_total)+",";
_sql1 = _sql1+"peddespor = 0,";
_sql1 = _sql1+"peddesimp = 0,";
_sql1 = _sql1+"pedaccionnivel = "+BA.NumberToString(mostCurrent._main._g_poracciondescli)+",";
_sql1 = _sql1+"pedacciontopesuperado = "+BA.NumberToString(_acciontopesuperado);
_sql1 = _sql1+" WHERE pedid = "+BA.NumberToString(_pedido);
mostCurrent._main._sqlmovimientos.ExecNonQuery(_sql1);
return "";
}
/**
 * Performs the same steps as _updateordertotalslimit and writes the same columns.
 */
public static String  _updateordertotalslimitalt(BA ba,int _pedido) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpedidodetalle = null;
int _acciontopesuperado = 0;
double _total = 0;
int _i = 0;
String _sql1 = "";
_cpedidodetalle = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acciontopesuperado = (int) (0);
_total = 0;
_cpedidodetalle.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_pedido)));
if (_cpedidodetalle.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cpedidodetalle.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_cpedidodetalle.setPosition(_i);
_total = _total+_cpedidodetalle.GetDouble("peddettot");
if (_cpedidodetalle.GetDouble("peddetacciontopesuperado")==Double.parseDouble("1")) { 
_acciontopesuperado = (int) (1);
 };
 }
};
 };
_cpedidodetalle.Close();
_sql1 = "UPDATE pedidos SET pedsubtot = "+BA.NumberToString(_total)+",";
_sql1 = _sql1+"pedtot = "+BA.NumberToString(_total)+",";
_sql1 = _sql1+"peddespor = 0,";
_sql1 = _sql1+"peddesimp = 0,";
_sql1 = _sql1+"pedaccionnivel = "+BA.NumberToString(mostCurrent._main._g_poracciondescli)+",";
_sql1 = _sql1+"pedacciontopesuperado = "+BA.NumberToString(_acciontopesuperado);
_sql1 = _sql1+" WHERE pedid = "+BA.NumberToString(_pedido);
mostCurrent._main._sqlmovimientos.ExecNonQuery(_sql1);
return "";
}
// Shows the client's discount action, unless an active order already uses it.
public static String  _showclientdiscounts(BA ba,String _cod) throws Exception{
// Runs only when g_andina and g_acciondescuento are both "SI". With g_acciondescuentoola on, the
// dated tiered action is described tier by tier; otherwise the single-threshold action is
// announced only on its accdia weekday. Either message is skipped when a non-annulled order of the
// client already carries the action id.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cclientedescuento = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpedidoscliente = null;
int _bandera = 0;
int _i = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dpicker1 = null;
String _fechaactual = "";
String _msg1 = "";
String _msj1 = "";
String _msj2 = "";
String _msj3 = "";
String _msj4 = "";
String _msj5 = "";
if ((mostCurrent._main._g_andina).equals("SI")) { 
if ((mostCurrent._main._g_acciondescuento).equals("SI")) { 
if ((mostCurrent._main._g_acciondescuentoola).equals("SI")) { 
_cclientedescuento = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpedidoscliente = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bandera = (int) (0);
_i = 0;
_dpicker1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dpicker1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dpicker1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dpicker1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Current date as yyyyMMdd
_fechaactual = BA.NumberToString(_dpicker1.getYear())+general._rightchars(ba,"0"+BA.NumberToString(_dpicker1.getMonth()),(long) (2))+general._rightchars(ba,"0"+BA.NumberToString(_dpicker1.getDayOfMonth()),(long) (2));
// Same date test as applyClientDiscount: the action's validity range must contain today.
_cclientedescuento.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM accionesdescuentosola WHERE trim(cliid) = ?"+" AND fecdesde <= "+_fechaactual+" AND fechasta >= "+_fechaactual,new String[]{_cod.trim()}));
if (_cclientedescuento.getRowCount()>0) { 
_cclientedescuento.setPosition((int) (0));
_cpedidoscliente.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidos INNER JOIN pedidosdetalle ON (pedidos.pedid = pedidosdetalle.pedid) WHERE pedanu = 0 AND cliid = ? AND pedidosdetalle.peddetaccion = "+BA.NumberToString(_cclientedescuento.GetInt("accid")),new String[]{_cod}));
if (_cpedidoscliente.getRowCount()>0) { 
_bandera = (int) (0);}
else {
_bandera = (int) (1);};
_cpedidoscliente.Close();
if (_bandera==1) { 
_msg1 = "";
// Tiers with a zero amount or a zero percentage are left out, and the numbering counts only listed
// tiers, so tiers 1 and 3 appear as 1 and 2. A tope of 0 is described as having no maximum refund.
if (_cclientedescuento.GetDouble("monto1")>0) { 
if (_cclientedescuento.GetDouble("descuento1")>0) { 
_i = (int) (1);
_msj1 = BA.NumberToString(_i)+". Si supera los $ "+BA.NumberToString(_cclientedescuento.GetDouble("monto1"))+", se aplicará un descuento del "+BA.NumberToString(_cclientedescuento.GetDouble("descuento1"));
if (_cclientedescuento.GetDouble("tope1")>0) { 
_msj1 = _msj1+"% con tope máximo de reintegro de $"+BA.NumberToString(_cclientedescuento.GetDouble("tope1"));
 }else {
_msj1 = _msj1+"% sin tope máximo de reintegro.";
 };
_msj1 = _msj1+"\n\n";
_msg1 = _msg1+_msj1;
 };
 };
_msj2 = "";
if (_cclientedescuento.GetDouble("monto2")>0) { 
if (_cclientedescuento.GetDouble("descuento2")>0) { 
_i = (int) (_i+1);
_msj2 = BA.NumberToString(_i)+". Si supera los $ "+BA.NumberToString(_cclientedescuento.GetDouble("monto2"))+", se aplicará un descuento del "+BA.NumberToString(_cclientedescuento.GetDouble("descuento2"));
if (_cclientedescuento.GetDouble("tope2")>0) { 
_msj2 = _msj2+"% con tope máximo de reintegro de $"+BA.NumberToString(_cclientedescuento.GetDouble("tope2"));
 }else {
_msj2 = _msj2+"% sin tope máximo de reintegro.";
 };
_msj2 = _msj2+"\n\n";
_msg1 = _msg1+_msj2;
 };
 };
_msj3 = "";
if (_cclientedescuento.GetDouble("monto3")>0) { 
if (_cclientedescuento.GetDouble("descuento3")>0) { 
_i = (int) (_i+1);
_msj3 = BA.NumberToString(_i)+". Si supera los $ "+BA.NumberToString(_cclientedescuento.GetDouble("monto3"))+", se aplicará un descuento del "+BA.NumberToString(_cclientedescuento.GetDouble("descuento3"));
if (_cclientedescuento.GetDouble("tope3")>0) { 
_msj3 = _msj3+"% con tope máximo de reintegro de $"+BA.NumberToString(_cclientedescuento.GetDouble("tope3"));
 }else {
_msj3 = _msj3+"% sin tope máximo de reintegro.";
 };
_msj3 = _msj3+"\n\n";
_msg1 = _msg1+_msj3;
 };
 };
_msj4 = "";
if (_cclientedescuento.GetDouble("monto4")>0) { 
if (_cclientedescuento.GetDouble("descuento4")>0) { 
_i = (int) (_i+1);
_msj4 = BA.NumberToString(_i)+". Si supera los $ "+BA.NumberToString(_cclientedescuento.GetDouble("monto4"))+", se aplicará un descuento del "+BA.NumberToString(_cclientedescuento.GetDouble("descuento4"));
if (_cclientedescuento.GetDouble("tope4")>0) { 
_msj4 = _msj4+"% con tope máximo de reintegro de $"+BA.NumberToString(_cclientedescuento.GetDouble("tope4"));
 }else {
_msj4 = _msj4+"% sin tope máximo de reintegro.";
 };
_msj4 = _msj4+"\n\n";
_msg1 = _msg1+_msj4;
 };
 };
_msj5 = "";
if (_cclientedescuento.GetDouble("monto5")>0) { 
if (_cclientedescuento.GetDouble("descuento5")>0) { 
_i = (int) (_i+1);
_msj5 = BA.NumberToString(_i)+". Si supera los $ "+BA.NumberToString(_cclientedescuento.GetDouble("monto5"))+", se aplicará un descuento del "+BA.NumberToString(_cclientedescuento.GetDouble("descuento5"));
if (_cclientedescuento.GetDouble("tope5")>0) { 
_msj5 = _msj5+"% con tope máximo de reintegro de $"+BA.NumberToString(_cclientedescuento.GetDouble("tope5"));
 }else {
_msj5 = _msj5+"% sin tope máximo de reintegro.";
 };
_msj5 = _msj5+"\n\n";
_msg1 = _msg1+_msj5;
 };
 };
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_msg1+"Sólo aplica en productos Coca Cola Andina."),BA.ObjectToCharSequence("Ventas PDA (OLA)"),ba);
 };
 };
_cclientedescuento.Close();
 }else {
_cclientedescuento = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpedidoscliente = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bandera = (int) (0);
_cclientedescuento.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM accionesdescuentos WHERE trim(cliid) = ?",new String[]{_cod.trim()}));
if (_cclientedescuento.getRowCount()>0) { 
_cclientedescuento.setPosition((int) (0));
_cpedidoscliente.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidos INNER JOIN pedidosdetalle ON (pedidos.pedid = pedidosdetalle.pedid) WHERE pedanu = 0 AND cliid = ? AND pedidosdetalle.peddetaccion = "+BA.NumberToString(_cclientedescuento.GetInt("accid")),new String[]{_cod}));
if (_cpedidoscliente.getRowCount()>0) { 
_bandera = (int) (0);}
else {
_bandera = (int) (1);};
_cpedidoscliente.Close();
if (_bandera==1) { 
// DateTime.GetDayOfWeek numbers days from 1 for Sunday to 7 for Saturday, so accdia must use that
// numbering for the message to appear.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==_cclientedescuento.GetInt("accdia")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Si supera los $ "+BA.NumberToString(_cclientedescuento.GetDouble("accimporte"))+", se aplicará un descuento del "+BA.NumberToString(_cclientedescuento.GetDouble("accporcentaje"))+"% en todos los productos Andina."),BA.ObjectToCharSequence("Ventas PDA"),ba);
 };
 };
 };
_cclientedescuento.Close();
 };
 };
 };
return "";
}

    // Checks the client's current account (credit limit, unpaid and overdue invoices).
    // Messages are shown only when _showmessage is 1; returns false when the client may not buy.
    public static boolean checkClientCredit(BA _ba, String _clientid, int _showmessage) throws Exception {
        // There are three modes, chosen by settings. With g_valestadocli "SI" the method can
        // refuse the client; the other two modes only warn and always end with true. Amounts paid
        // against each account row are summed from non-annulled receipts (recanu 0) in the
        // movements database, matched by the row's trimmed ctanumero. A row is unpaid when
        // ctasaldo minus that sum is above 0.
        double _saldo = 0.0;
        SQL.CursorWrapper _listado = new SQL.CursorWrapper();
        SQL.CursorWrapper _listado2 = new SQL.CursorWrapper();
        double _credito = 0.0;
        int _impagaspermitidas = 0;
        InputDialog.DateDialog _datedialog = new InputDialog.DateDialog();
        _datedialog.setYear(DateTime.GetYear(DateTime.getNow()));
        _datedialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
        _datedialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
        // Today as yyyyMMdd
        String _todaydate = BA.NumberToString(_datedialog.getYear()) + _zeropad(_ba, _datedialog.getMonth(), 2)
                + _zeropad(_ba, _datedialog.getDayOfMonth(), 2);
        if (main._g_valestadocli.equals("SI")) {
            _listado.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",
                    new String[] { _clientid }));
            if (_listado.getRowCount() > 0) {
                _listado.setPosition(0);
                // In this mode clideuda serves as the credit limit and clisaldo as the number of
                // unpaid invoices allowed. A client who is not found gets 0 for both, so any open
                // balance refuses them.
                _credito = _listado.GetDouble("clideuda");
                _impagaspermitidas = _listado.GetInt("clisaldo");
            }
            _listado.Close();
            // Outstanding balance over all invoices
            _listado.setObject(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",
                    new String[] { _clientid }));
            if (_listado.getRowCount() > 0) {
                int _ultima = _listado.getRowCount() - 1;
                for (int _icont = 0; _icont <= _ultima; _icont++) {
                    _listado.setPosition(_icont);
                    double _pagado = 0.0;
                    // SUM yields a single row, so the inner loop adds one paid amount per account
                    // row.
                    _listado2.setObject(main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                            new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                    if (_listado2.getRowCount() > 0) {
                        int _ultima2 = _listado2.getRowCount() - 1;
                        for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                            _listado2.setPosition(_jcont);
                            _pagado += _listado2.GetDouble("pagado");
                        }
                    }
                    // Only positive remaining balances are added, so an overpaid row adds nothing
                    // rather than lowering the total. Rows with 100 open and 30 paid, and 50 open
                    // and 60 paid, give 70.
                    _saldo = _listado.GetDouble("ctasaldo").doubleValue() - _pagado > 0.0
                            ? _listado.GetDouble("ctasaldo").doubleValue() - _pagado + _saldo : _saldo;
                    _listado2.Close();
                }
            }
            // Unpaid invoices, counted at most once per invoice date
            int _impagas = 0;
            _listado.setObject(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ?",
                    new String[] { _clientid }));
            if (_listado.getRowCount() > 0) {
                _listado.setPosition(0);
                // The first row's date seeds the comparison before the loop, which then checks one
                // row per pass and moves to the next at the end.
                String _fechafactura = _listado.GetString("ctafecha");
                int _ultima = _listado.getRowCount() - 1;
                int _contada = 0;
                // A change of ctafecha between consecutive rows re-arms the counter, so only
                // adjacent rows with the same date are merged. Three unpaid rows where the first
                // two share a date count as 2.
                for (int _icont = 1; _icont <= _ultima + 1; _icont++) {
                    double _pagado = 0.0;
                    _listado2.setObject(main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                            new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                    if (_listado2.getRowCount() > 0) {
                        int _ultima2 = _listado2.getRowCount() - 1;
                        for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                            _listado2.setPosition(_jcont);
                            _pagado += _listado2.GetDouble("pagado");
                        }
                    }
                    if (_listado.GetDouble("ctasaldo") - _pagado > 0.0 && _contada == 0) {
                        _impagas++;
                        _contada = 1;
                    }
                    _listado2.Close();
                    // The exit comes after the current row's check, so every row, the last
                    // included, is evaluated exactly once.
                    if (_icont > _ultima) break;
                    _listado.setPosition(_icont);
                    if (!_listado.GetString("ctafecha").equals(_fechafactura)) {
                        _fechafactura = _listado.GetString("ctafecha");
                        _contada = 0;
                    }
                }
            }
            _listado.Close();
            // Unpaid invoices dated before today
            _listado.setObject(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",
                    new String[] { _clientid }));
            double _vencidas = 0.0;
            if (_listado.getRowCount() > 0) {
                int _ultima = _listado.getRowCount() - 1;
                for (int _icont = 0; _icont <= _ultima; _icont++) {
                    _listado.setPosition(_icont);
                    double _pagado = 0.0;
                    _listado2.setObject(main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                            new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                    if (_listado2.getRowCount() > 0) {
                        int _ultima2 = _listado2.getRowCount() - 1;
                        for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                            _listado2.setPosition(_jcont);
                            _pagado += _listado2.GetDouble("pagado");
                        }
                    }
                    // ctafecha is read as dd/MM/yyyy and rebuilt as yyyyMMdd from the last four
                    // characters, characters 4-5 and the first two. The first unpaid row dated
                    // before today marks the client and stops the scan.
                    if (_listado.GetDouble("ctasaldo") - _pagado > 0.0 && Double.parseDouble(_todaydate)
                            > Double.parseDouble(_rightchars(_ba, _listado.GetString("ctafecha"), 4L)
                            + _listado.GetString("ctafecha").substring(3, 5)
                            + _leftchars(_ba, _listado.GetString("ctafecha"), 2L))) {
                        _vencidas = 1.0;
                        _listado2.Close();
                        break;
                    }
                    _listado2.Close();
                }
            }
            // The refusals are checked in this order, so the message shown is the first that
            // applies: credit, then the count of unpaid invoices, then overdue ones. Both limits
            // are strict, so a balance equal to the credit passes.
            if (_saldo > _credito) {
                if (_showmessage == 1) {
                    Common.Msgbox(BA.ObjectToCharSequence("El cliente supera el cr\u00e9dito permitido. Saldo actual/Cr\u00e9dito: "
                            + BA.NumberToString(_saldo) + "/" + BA.NumberToString(_credito)),
                            BA.ObjectToCharSequence("Ventas PDA"), _ba);
                }
                return false;
            }
            if (_impagas > _impagaspermitidas) {
                if (_showmessage == 1) {
                    Common.Msgbox(BA.ObjectToCharSequence("El cliente supera la cantidad de facturas impagas permitidas. Impagas/Permitidas: "
                            + BA.NumberToString(_impagas) + "/" + BA.NumberToString(_impagaspermitidas)),
                            BA.ObjectToCharSequence("Ventas PDA"), _ba);
                }
                return false;
            }
            if (_vencidas == 1.0) {
                if (_showmessage == 1) {
                    Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas vencidas."),
                            BA.ObjectToCharSequence("Ventas PDA"), _ba);
                }
                return false;
            }
            // Any invoice with balance only gives a warning
            _listado.setObject(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",
                    new String[] { _clientid }));
            double _consaldo = 0.0;
            if (_listado.getRowCount() > 0) {
                int _ultima = _listado.getRowCount() - 1;
                for (int _icont = 0; _icont <= _ultima; _icont++) {
                    _listado.setPosition(_icont);
                    double _pagado = 0.0;
                    _listado2.setObject(main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                            new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                    if (_listado2.getRowCount() > 0) {
                        int _ultima2 = _listado2.getRowCount() - 1;
                        for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                            _listado2.setPosition(_jcont);
                            _pagado = _listado2.GetDouble("pagado") + _pagado;
                        }
                    }
                    if (_listado.GetDouble("ctasaldo") - _pagado > 0.0) {
                        _consaldo = 1.0;
                        _listado2.Close();
                        break;
                    }
                    _listado2.Close();
                }
            }
            if (_consaldo == 1.0 && _showmessage == 1) {
                Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas con saldo."),
                        BA.ObjectToCharSequence("Ventas PDA"), _ba);
            }
        } else {
            // Days allowed after the invoice date come from clictactedias, or from the global
            // g_ctactediasven when that is 0.
            if (main._g_pagos.equals("SI")) {
                int _dias = 0;
                _listado.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",
                        new String[] { _clientid }));
                if (_listado.getRowCount() > 0) {
                    _listado.setPosition(0);
                    _dias = _listado.GetInt("clictactedias");
                }
                _listado.Close();
                if (_dias == 0) {
                    _dias = main._g_ctactediasven;
                }
                // Unpaid invoices past their due date (or past invoice date plus the allowed days)
                _listado.setObject(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ?",
                        new String[] { _clientid }));
                double _vencidas = 0.0;
                if (_listado.getRowCount() > 0) {
                    int _ultima = _listado.getRowCount() - 1;
                    for (int _icont = 0; _icont <= _ultima; _icont++) {
                        _listado.setPosition(_icont);
                        double _pagado = 0.0;
                        _listado2.setObject(main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                                new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                        if (_listado2.getRowCount() > 0) {
                            int _ultima2 = _listado2.getRowCount() - 1;
                            for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                                _listado2.setPosition(_jcont);
                                _pagado += _listado2.GetDouble("pagado");
                            }
                        }
                        if (_listado.GetDouble("ctasaldo") - _pagado > 0.0) {
                            String _fechafactura = _listado.GetString("ctafecha");
                            // With a due date, the invoice is overdue once today is past
                            // ctavencimiento itself. Without one, it is overdue once today is past
                            // ctafecha plus _dias. addDaysToDate takes day, month and year as
                            // separate strings, and its result must parse as a yyyyMMdd number for
                            // the comparison to hold.
                            if (!_listado.GetString("ctavencimiento").equals("")) {
                                String _fechavencimiento = _listado.GetString("ctavencimiento");
                                if (Double.parseDouble(_todaydate) > Double.parseDouble(_rightchars(_ba, _fechavencimiento, 4L)
                                        + _fechavencimiento.substring(3, 5) + _leftchars(_ba, _fechavencimiento, 2L))) {
                                    _vencidas = 1.0;
                                    _listado2.Close();
                                    break;
                                }
                            } else if (Double.parseDouble(_todaydate) > Double.parseDouble(addDaysToDate(_ba,
                                    _leftchars(_ba, _fechafactura, 2L), _fechafactura.substring(3, 5),
                                    _rightchars(_ba, _fechafactura, 4L), _dias))) {
                                _vencidas = 1.0;
                                _listado2.Close();
                                break;
                            }
                        }
                        _listado2.Close();
                    }
                }
                _listado.Close();
                // The balance warning is looked for only when nothing is overdue, so at most one
                // message appears in this mode.
                if (_vencidas == 1.0) {
                    if (_showmessage == 1) {
                        Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas vencidas."),
                                BA.ObjectToCharSequence("Ventas PDA"), _ba);
                    }
                } else {
                    _listado.setObject(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",
                            new String[] { _clientid }));
                    double _consaldo = 0.0;
                    if (_listado.getRowCount() > 0) {
                        int _ultima = _listado.getRowCount() - 1;
                        for (int _icont = 0; _icont <= _ultima; _icont++) {
                            _listado.setPosition(_icont);
                            double _pagado = 0.0;
                            _listado2.setObject(main._sqlmovimientos.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                                    new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                            if (_listado2.getRowCount() > 0) {
                                int _ultima2 = _listado2.getRowCount() - 1;
                                for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                                    _listado2.setPosition(_jcont);
                                    _pagado = _listado2.GetDouble("pagado") + _pagado;
                                }
                            }
                            if (_listado.GetDouble("ctasaldo") - _pagado > 0.0) {
                                _consaldo = 1.0;
                                _listado2.Close();
                                break;
                            }
                            _listado2.Close();
                        }
                    }
                    if (_consaldo == 1.0 && _showmessage == 1) {
                        Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas con saldo."),
                                BA.ObjectToCharSequence("Ventas PDA"), _ba);
                    }
                }
            } else {
                int _dias = 0;
                _listado.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",
                        new String[] { _clientid }));
                if (_listado.getRowCount() > 0) {
                    _listado.setPosition(0);
                    _dias = _listado.GetInt("clictactedias");
                }
                _listado.Close();
                if (_dias == 0) {
                    _dias = main._g_ctactediasven;
                }
                // Without payment records the account's own paid amount is used
                _listado.setObject(main._sql.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? AND ctapagado < ctasaldo AND ctasaldo > 0",
                        new String[] { _clientid }));
                double _vencidas = 0.0;
                if (_listado.getRowCount() > 0) {
                    int _ultima = _listado.getRowCount() - 1;
                    for (int _icont = 0; _icont <= _ultima; _icont++) {
                        _listado.setPosition(_icont);
                        String _fechafactura = _listado.GetString("ctafecha");
                        // Here a due date, when present, replaces the invoice date but _dias is
                        // still added to it. The receipts-based mode above compares the due date
                        // without adding days.
                        if (!_listado.GetString("ctavencimiento").equals("")) {
                            _fechafactura = _listado.GetString("ctavencimiento");
                        }
                        if (Double.parseDouble(_todaydate) > Double.parseDouble(addDaysToDate(_ba, _leftchars(_ba, _fechafactura, 2L),
                                _fechafactura.substring(3, 5), _rightchars(_ba, _fechafactura, 4L), _dias))) {
                            _vencidas = 1.0;
                            break;
                        }
                    }
                }
                _listado.Close();
                if (_vencidas == 1.0) {
                    if (_showmessage == 1) {
                        Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas vencidas."),
                                BA.ObjectToCharSequence("Ventas PDA"), _ba);
                    }
                } else {
                    double _consaldo = 0.0;
                    // The database sums the open part of the rows still unpaid, and any positive
                    // sum triggers the warning.
                    _listado.setObject(main._sql.ExecQuery2("SELECT SUM(ctasaldo - ctapagado) AS saldo FROM cuentascorrientes WHERE cliid = ? AND ctapagado < ctasaldo AND ctasaldo > 0",
                            new String[] { _clientid }));
                    if (_listado.getRowCount() > 0) {
                        _listado.setPosition(0);
                        if (_listado.GetDouble("saldo") > 0.0) {
                            _consaldo = 1.0;
                        }
                    }
                    _listado.Close();
                    if (_consaldo == 1.0 && _showmessage == 1) {
                        Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas con saldo."),
                                BA.ObjectToCharSequence("Ventas PDA"), _ba);
                    }
                }
            }
        }
        // Reached in the credit mode only when no refusal applied; the two warning-only modes
        // always get here.
        return true;
    }

	/**
	 * Checks the temporary order lines against per-combo purchase limits for the delivery date
	 * _fecha. It returns a message naming the first combo over its limit, or "" when none is. A
	 * temp line counts only when its proid is a combo code in evocombos with a non-zero
	 * limitexcompra. Quantities already ordered are summed for main._g_clienteseleccionado,
	 * leaving out annulled orders. With a limit of 3, 2 in the temp line plus 2 already ordered
	 * gives 4, which is over.
	 */
	public static String getComboLimitError(BA _ba, String _fecha, int _valor, int _encid, String _proid) throws Exception{
SQL.CursorWrapper _c1_tmp = new SQL.CursorWrapper();
String _result = "";
SQL.CursorWrapper _c2 = new SQL.CursorWrapper();
SQL.CursorWrapper _c3 = new SQL.CursorWrapper();

if (_valor==1){ //controlo contra la tmp
// With _valor 1 the temp lines are compared with every saved order of the client for that date.
_c1_tmp.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalletmp"));
 if (_c1_tmp.getRowCount()>0){
int limit6 = _c1_tmp.getRowCount()-1;
for (int _i = 0; _i <= limit6; _i++) {
_c1_tmp.setPosition(_i);
 _c2.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM evocombos WHERE codigo = ?", new String[]{String.valueOf(_c1_tmp.GetString("proid"))}));
 if (_c2.getRowCount()>0){
_c2.setPosition(0);
int _limit = _c2.GetInt("limitexcompra");
if (_limit==0){
_c2.Close();
continue;
 };
int _cantidad = _c1_tmp.GetInt("peddetcan");
 //sumo lo ya pedido por el cliente para la fecha de entrega, sin los pedidos anulados
_c3.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT SUM(peddetcan) AS cantidad FROM pedidosdetalle INNER JOIN pedidos ON (pedidosdetalle.pedid = pedidos.pedid) WHERE pedidos.pedfecent = ? AND pedidosdetalle.proid = ? AND pedanu <> 1 AND cliid = ?", new String[]{String.valueOf(_fecha), String.valueOf(_c1_tmp.GetString("proid")), String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
 if (_c3.getRowCount()>0){
_c3.setPosition(0);
// The comparison is strict, so reaching the limit exactly is allowed.
if ((_cantidad+_c3.GetInt("cantidad"))>_limit){
_result = "COMBO: "+_c2.GetString("codigo")+". limite x acto de compra "+BA.NumberToString(_limit)+".";
 _c3.Close();
_c1_tmp.Close();
_c2.Close();
return _result;
 };
 };
 _c3.Close();
 };
_c2.Close();
 };
 };
_c1_tmp.Close();
}else {
 //controlo lo ya cargado
_c1_tmp.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalletmp"));
 // Here order _encid is left out of the sum, so an order being edited is not counted twice against
 // its own temp lines.
 if (_c1_tmp.getRowCount()>0){
int limit46 = _c1_tmp.getRowCount()-1;
for (int _i = 0; _i <= limit46; _i++) {
_c1_tmp.setPosition(_i);
 _c2.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM evocombos WHERE codigo = ?", new String[]{String.valueOf(_c1_tmp.GetString("proid"))}));
 if (_c2.getRowCount()>0){
_c2.setPosition(0);
int _limit = _c2.GetInt("limitexcompra");
if (_limit==0){
_c2.Close();
continue;
 };
int _cantidad = _c1_tmp.GetInt("peddetcan");
 //sumo lo ya pedido por el cliente para la fecha de entrega, sin los pedidos anulados y excluyendo al propio pedido
_c3.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT SUM(peddetcan) AS cantidad FROM pedidosdetalle INNER JOIN pedidos ON (pedidosdetalle.pedid = pedidos.pedid) WHERE pedidos.pedid <> "+BA.NumberToString(_encid)+" And pedidos.pedfecent = ? AND pedidosdetalle.proid = ? AND pedanu <> 1 AND cliid = ?", new String[]{String.valueOf(_fecha), String.valueOf(_c1_tmp.GetString("proid")), String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
 if (_c3.getRowCount()>0){
_c3.setPosition(0);
if ((_cantidad+_c3.GetInt("cantidad"))>_limit){
_result = "COMBO: "+_c2.GetString("codigo")+". limite x acto de compra "+BA.NumberToString(_limit)+".";
 _c3.Close();
_c1_tmp.Close();
_c2.Close();
return _result;
 };
 };
 _c3.Close();
 };
_c2.Close();
 };
 };
_c1_tmp.Close();
};
return _result;
}
/**
 * Compares the temp order with the selected client's clirentabilidad. For each line whose product
 * is found, _totalventa adds quantity times proprepublico, and _totalcosto adds the line amount
 * net of internal tax and tax, less its peddetpordes2 discount. The order passes when (_totalcosto
 * / _totalventa - 1) * 100 is at least clirentabilidad. With 900 against 1000 the figure is -10,
 * so a threshold of -15 passes and 0 fails. An empty temp order passes.
 */
public static boolean checkProfitability(BA _ba) throws Exception{
boolean _return = false;
SQL.CursorWrapper _c1 = new SQL.CursorWrapper();
SQL.CursorWrapper _c2 = new SQL.CursorWrapper();
SQL.CursorWrapper _c3 = new SQL.CursorWrapper();
double _rentabilidad = 0;
double _totalventa = 0;
double _totalcosto = 0;
double _cantidad = 0;
double _impuestointerno = 0;
double _iva = 0;
double _neto = 0;
double _total = 0;
 //rentabilidad minima del cliente seleccionado
_c3.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?", new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_c3.getRowCount()!=0) { 
_c3.setPosition(0);
_rentabilidad = _c3.GetDouble("clirentabilidad");
 }else {
_rentabilidad = 0;
 };
_c3.Close();
_c1.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalletmp"));
if (_c1.getRowCount()!=0) { 
final int limit8 = _c1.getRowCount()-1;
for (int _i = 0; _i <= limit8; _i++) {
_c1.setPosition(_i);
_c2.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[]{String.valueOf(_c1.GetString("proid"))}));
if (_c2.getRowCount()!=0) { 
_c2.setPosition(0);
if ((mostCurrent._main._g_bultounidad).equals("SI")) { 
_cantidad = _scaledunits(_ba,_c1.GetDouble("peddetcan"),_c1.GetInt("prescan"));
 }else {
_cantidad = _c1.GetDouble("peddetcan");
 };
_impuestointerno = _c2.GetDouble("proimpinterno");
_iva = _c2.GetDouble("proalicuota");
// Internal tax is multiplied by the quantity only in package/unit mode; otherwise the per-unit
// value is subtracted once from the line amount.
if ((mostCurrent._main._g_bultounidad).equals("SI")) { 
_impuestointerno = _impuestointerno*_cantidad;
 };
 //neto sin impuesto interno ni IVA, y descuento aplicado sobre ese neto
_neto = ((Common.Round2((_c1.GetDouble("peddetpu")*_cantidad),mostCurrent._main._g_decimales))-_impuestointerno)/(double)(_iva/(double)100+1);
// The discount is peddetpordes2 percent of that net, rounded. Net minus discount, rounded, is what
// _totalcosto receives.
_total = (Common.Round2((((Common.Round2((_c1.GetDouble("peddetpu")*_cantidad),mostCurrent._main._g_decimales))-_impuestointerno)/(double)(_iva/(double)100+1)*_c1.GetDouble("peddetpordes2")/(double)100),mostCurrent._main._g_decimales));
_totalventa = _totalventa+(_cantidad*_c2.GetDouble("proprepublico"));
_totalcosto = _totalcosto+Common.Round2(_neto-_total,mostCurrent._main._g_decimales);
 };
_c2.Close();
 }
// When _totalventa ends at 0, a positive _totalcosto gives infinity and 0 over 0 gives NaN.
// Neither compares below the threshold, so both pass.
if ((((_totalcosto/(double)_totalventa)-1)*100<_rentabilidad)) { 
_return = false;
 }else {
_return = true;
 };
 }else {
_return = true;
 };
_c1.Close();
return _return;
}
/**
 * Checks the stored license against a value derived from the device and asks the user for it when
 * they differ; returns the text "true" or "false". The stored value comes from the first varios
 * row. With one row, a second row for disid 0 holding main._licenciainicial is inserted; with two
 * rows, that disid 0 row is reset to it. The expected value uses the same arithmetic as
 * _computechecksum over a five-character device identifier.
 */
public static String verifyLicense(BA _ba) throws Exception{
String _result = "";
Phone _device = new Phone();
InputDialog _inputdialog = new InputDialog();
Phone.PhoneId _phoneid = new Phone.PhoneId();
String _imei = "";
String _digitos = "";
long _ilic = 0L;
long _v = 0L;
SQL.CursorWrapper _c1 = new SQL.CursorWrapper();
mostCurrent._main._g_licencia = "";
_c1.setObject(mostCurrent._main._sql.ExecQuery("SELECT * FROM varios"));
if (_c1.getRowCount()>0) { 
_c1.setPosition(0);
mostCurrent._main._g_licencia = _c1.GetString("licencia").trim();
if (_c1.getRowCount()==1) { 
mostCurrent._main._sql.ExecNonQuery("INSERT INTO varios (disid, licencia) VALUES (0,'"+mostCurrent._main._licenciainicial+"')");
 }else if (_c1.getRowCount()==2) { 
mostCurrent._main._sql.ExecNonQuery("UPDATE varios SET licencia = '"+mostCurrent._main._licenciainicial+"' WHERE disid = 0");
 };
 };
_c1.Close();
// On SDK levels above 30, and when the device id is empty, a fixed identifier string is used
// instead of the device id.
if (_device.getSdkVersion()>30) { 
_imei = "34566";
 }else {
_imei = _leftchars(_ba,_phoneid.GetDeviceId().trim(),(long) (5));
if ((_imei).equals("")) { 
_imei = "34566";};
 };
 //la licencia esperada se arma con los codigos ASCII del identificador del equipo
final int limit26 = _imei.length();
for (int _i = 1; _i <= limit26; _i++) {
_digitos = _digitos+BA.NumberToString(Common.Asc((_imei.substring(_i-1,_i).charAt(0))));
 }
_ilic = (long) (Double.parseDouble(_digitos)*1.0);
_v = _ilic+23659090L;
if ((""+BA.NumberToString(_v)).equals(mostCurrent._main._g_licencia)) { 
_result = BA.ObjectToString(true);
 }else {
// The progress dialog is hidden first. Input type 2 asks for numeric input.
Common.ProgressDialogHide();
_inputdialog.setInputType(2);
_inputdialog.Show("Ingrese licencia ("+_imei+"):","Autorización","Aceptar","Cancelar","",_ba,Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png").getObject());
// A response of -1 is the positive button. Only an exact match of the trimmed input is accepted,
// and it is saved to the varios rows whose disid is not 0.
if (_inputdialog.getResponse()==-1 && (_inputdialog.getInput().trim()).equals((""+BA.NumberToString(_v)))) { 
mostCurrent._main._sql.ExecNonQuery("UPDATE varios SET licencia = '"+_inputdialog.getInput().trim()+"' WHERE disid <> 0");
_result = BA.ObjectToString(true);
 }else {
_result = BA.ObjectToString(false);
 };
 };
return _result;
}
/**
 * True when any combo on the client's non-annulled orders contains _productoid in productoscombos;
 * false when there are no such combos or none contains the product.
 */
public static boolean isComboProductForClient(BA _ba,String _productoid,String _clienteid) throws Exception{
SQL.CursorWrapper _c1 = new SQL.CursorWrapper();
SQL.CursorWrapper _c2 = new SQL.CursorWrapper();
boolean _encontre = false;
// Order lines whose proid starts with "A" are taken as combo ids, and pedanu must not be 1. The
// scan goes through every line without stopping at the first match.
_c1.setObject(mostCurrent._main._sqlmovimientos.ExecQuery2("SELECT proid FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND SUBSTR(pedidosdetalle.proid,1,1) = 'A' AND pedanu <> 1", new String[]{String.valueOf(_clienteid)}));
if (_c1.getRowCount()>0) { 
final int limit8 = _c1.getRowCount()-1;
for (int _i = 0; _i <= limit8; _i++) {
_c1.setPosition(_i);
_c2.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productoscombos WHERE comid = ? AND proid = ?", new String[]{String.valueOf(_c1.GetString("proid")), String.valueOf(_productoid)}));
if (_c2.getRowCount()>0) { 
_encontre = true;
 };
_c2.Close();
 }
if (_encontre) { 
_c1.Close();
 }else {
_c1.Close();
return false;
 };
 }else {
_c1.Close();
return false;
 };
return true;
}
/**
 * Same test as isComboProductForClient, run over the temporary order lines instead of the client's
 * saved orders.
 */
public static boolean isComboProductInTempOrder(BA _ba,String _productoid) throws Exception{
SQL.CursorWrapper _c1 = new SQL.CursorWrapper();
SQL.CursorWrapper _c2 = new SQL.CursorWrapper();
boolean _encontre = false;
_c1.setObject(mostCurrent._main._sqlmovimientos.ExecQuery("SELECT proid FROM pedidosdetalletmp WHERE SUBSTR(proid,1,1) = 'A'"));
if (_c1.getRowCount()>0) { 
final int limit7 = _c1.getRowCount()-1;
for (int _i = 0; _i <= limit7; _i++) {
_c1.setPosition(_i);
_c2.setObject(mostCurrent._main._sql.ExecQuery2("SELECT * FROM productoscombos WHERE comid = ? AND proid = ?", new String[]{String.valueOf(_c1.GetString("proid")), String.valueOf(_productoid)}));
if (_c2.getRowCount()>0) { 
_encontre = true;
 };
_c2.Close();
 }
if (_encontre) { 
_c1.Close();
 }else {
_c1.Close();
return false;
 };
 }else {
_c1.Close();
return false;
 };
return true;
}
}
