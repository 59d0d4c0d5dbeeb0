package vpda.ventaspda;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;

import b4a.example.dateutils;

public class general {
	private static general mostCurrent = new general();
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
// Rebuilding the date from year, month and day and parsing it back drops the time of day. The
// month/day/year string must match the current DateTime.DateFormat, or DateParse fails or misreads
// it.
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_x1.getMonth())+"/"+BA.NumberToString(_x1.getDayOfMonth())+"/"+BA.NumberToString(_x1.getYear()));
// _ndias is added as calendar days through dateutils, not as a fixed count of milliseconds.
_fecha = mostCurrent._dateutils._addperiod(ba,_fecha,_period1);
 // Year, month and day taken from the date string and joined without separators
return _right(ba,_left(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(long) (10)),(long) (4))+_left(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(long) (2))+_mid(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(int) (4),(int) (2));
}
public static String  _getdatestringfromdays(BA ba, int _ndias) throws Exception{
String _datestring = "";
dateutils._period _period1 = null;
InputDialog.DateDialog _x1 = null;
long _fecha = 0L;
_datestring = "";
_period1 = new dateutils._period();
_x1 = new InputDialog.DateDialog();
// With zero days, no parsing happens and the date is padded directly. Example: month 3 gives
// "0"+"3" = "03", and month 12 gives "012", whose last two characters are "12".
if (_ndias!=0) { 
_period1.Days = _ndias;
_x1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_x1.getMonth())+"/"+BA.NumberToString(_x1.getDayOfMonth())+"/"+BA.NumberToString(_x1.getYear()));
_fecha = mostCurrent._dateutils._addperiod(ba,_fecha,_period1);
_datestring = _right(ba,_left(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(long) (10)),(long) (4))+"-"+_left(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(long) (2))+"-"+_mid(ba,mostCurrent._dateutils._tickstostring(ba,_fecha),(int) (4),(int) (2));
 }else {
_x1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_x1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_datestring = BA.NumberToString(_x1.getYear())+"-"+_right(ba,"0"+BA.NumberToString(_x1.getMonth()),(long) (2))+"-"+_right(ba,"0"+BA.NumberToString(_x1.getDayOfMonth()),(long) (2));
 };
return _datestring;
}
public static String  _formatdatewithslashes(BA ba, String _fecha2) throws Exception{
String _mes = "";
String _dia = "";
String _fecha = "";
_mes = _right(ba,_fecha2,(long) (2));
_dia = _mid(ba,_fecha2,(int) (5),(int) (2));
 // Leading zeros are dropped
if ((_left(ba,_mes,(long) (1))).equals("0")) { 
_mes = _right(ba,_mes,(long) (1));
 };
if ((_left(ba,_dia,(long) (1))).equals("0")) { 
_dia = _right(ba,_dia,(long) (1));
 };
_fecha = _mes+"/"+_dia+"/"+_left(ba,_fecha2,(long) (4));
return _fecha;
}
public static int  _getproductitemcount(BA ba, String _cod) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccmv = null;
int _result = 0;
_ccmv = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_result = 0;
// The count is only read when g_cluster is "SI". Otherwise 0 is returned. With the flag on, a
// missing product or an unreadable proitems gives 1.
if ((mostCurrent._main._g_cluster /*String*/ ).equals("SI")) { 
_result = (int) (1);
// The _cod argument is matched against proid.
_ccmv.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[]{String.valueOf(_cod)}));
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
public static boolean  _iswithincreditlimit(BA ba, String _clicod, double _importe) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cnfm = null;
boolean _result = false;
_cnfm = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_result = false;
// A client with no row, or any error while reading the limit, counts as within the limit. An
// amount exactly equal to the limit is accepted.
_result = anywheresoftware.b4a.keywords.Common.True;
_cnfm.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?", new String[]{String.valueOf(_clicod)}));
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
_fechacompleta = BA.NumberToString(_x1.getYear())+_right(ba,"0"+BA.NumberToString(_x1.getMonth()),(long) (2))+_right(ba,"0"+BA.NumberToString(_x1.getDayOfMonth()),(long) (2));
// Only rows whose trimmed respuesta is empty count as unanswered. A NULL respuesta never equals ''
// in SQLite, so those rows are excluded. cliid is trimmed on both sides.
_ccmj.setObject(mostCurrent._main._database2.ExecQuery2("SELECT * FROM mensajes WHERE disid = "+BA.NumberToString(mostCurrent._main._g_nrodis /*int*/ )+" AND trim(cliid) = ? AND trim(respuesta) = '' ORDER BY msgid DESC", new String[]{_cliid.trim()}));
if (_ccmj.getRowCount()>0) { 
{
final int step28 = 1;
final int limit28 = (int) (_ccmj.getRowCount()-1);
// Every row is scanned. Once any row is valid today the result stays at least 1, and any valid
// mandatory row raises it to 2 after the loop.
for (int _i = (int) (0) ; (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28)) ) {
_ccmj.setPosition(_i);
// fecdes and fechas are reordered into the same year, month, day layout as _fechacompleta so a
// numeric comparison follows calendar order. Both ends of the window are inclusive. A malformed
// date throws out of the method.
_fdesde = (double)(Double.parseDouble(_right(ba,_ccmj.GetString("fecdes"),(long) (4))+_mid(ba,_ccmj.GetString("fecdes"),(int) (4),(int) (2))+_left(ba,_ccmj.GetString("fecdes"),(long) (2))));
 // Message valid today
if (_fdesde<=(double)(Double.parseDouble(_fechacompleta))) { 
_fhasta = (double)(Double.parseDouble(_right(ba,_ccmj.GetString("fechas"),(long) (4))+_mid(ba,_ccmj.GetString("fechas"),(int) (4),(int) (2))+_left(ba,_ccmj.GetString("fechas"),(long) (2))));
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
_fechacompleta = BA.NumberToString(_x1.getYear())+_right(ba,"0"+BA.NumberToString(_x1.getMonth()),(long) (2))+_right(ba,"0"+BA.NumberToString(_x1.getDayOfMonth()),(long) (2));
// Unlike _getpendingmessagestatus, respuesta is compared untrimmed here, so a reply of only spaces
// is not matched.
_ccmj.setObject(mostCurrent._main._database2.ExecQuery2("SELECT * FROM mensajes WHERE disid = "+BA.NumberToString(mostCurrent._main._g_nrodis /*int*/ )+" AND trim(cliid) = ? AND obligatoria = 1 AND respuesta = '' ORDER BY msgid DESC", new String[]{_cliid.trim()}));
if (_ccmj.getRowCount()>0) { 
{
final int step25 = 1;
final int limit25 = (int) (_ccmj.getRowCount()-1);
for (int _i = (int) (0) ; (step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25); _i = ((int)(0 + _i + step25)) ) {
_ccmj.setPosition(_i);
_fdesde = (double)(Double.parseDouble(_right(ba,_ccmj.GetString("fecdes"),(long) (4))+_mid(ba,_ccmj.GetString("fecdes"),(int) (4),(int) (2))+_left(ba,_ccmj.GetString("fecdes"),(long) (2))));
 // Message valid today
if (_fdesde<=(double)(Double.parseDouble(_fechacompleta))) { 
_fhasta = (double)(Double.parseDouble(_right(ba,_ccmj.GetString("fechas"),(long) (4))+_mid(ba,_ccmj.GetString("fechas"),(int) (4),(int) (2))+_left(ba,_ccmj.GetString("fechas"),(long) (2))));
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
 * Any number outside 1..12 returns an empty string.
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
_nombremonth = "Febero";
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
 * The returned amount is never the incoming _importe unchanged. Without confirmation or without a
 * percentage, the full _precio is returned. Example: precio 100, importe 80, 50 percent gives
 * g_impsolapamiento 10 and a result of 90.
 */
public static double  _applyoverlapdiscount(BA ba, String _clicod, String _procod, double _precio, double _importe) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccas = null;
double _porcentaje = 0;
_ccas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_porcentaje = 0;
// The globals are reset first, so after the call they describe only this product. Both stay 0 when
// no discount applies.
mostCurrent._main._g_porsolapamiento /*double*/  = 0;
mostCurrent._main._g_impsolapamiento /*double*/  = 0;
if (mostCurrent._main._g_confirmasolapamiento /*int*/ ==1) { 
_ccas.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM accionessolapamiento WHERE cliid = ? AND proid = ?", new String[]{String.valueOf(_clicod), String.valueOf(_procod)}));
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
public static double  _getlistprice(BA ba, String _procod, int _lisid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccpg = null;
double _res = 0;
_ccpg = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_res = 0;
_ccpg.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(_lisid)+" AND proid = ?", new String[]{String.valueOf(_procod)}));
// With no price row the result is 0, the same as a stored price of 0.
if (_ccpg.getRowCount()>0) { 
_ccpg.setPosition((int) (0));
_res = anywheresoftware.b4a.keywords.Common.Round2(_ccpg.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales /*int*/ );
 };
_ccpg.Close();
return _res;
}
public static double  _calculatelineamount(BA ba, double _precio, int _bultos, int _unidades) throws Exception{
double _cantidad = 0;
double _importe = 0;
_cantidad = 0;
// Only with g_bultounidad "SI" are _bultos taken into account. Otherwise the quantity is _unidades
// alone.
if ((mostCurrent._main._g_bultounidad /*String*/ ).equals("SI")) { 
_cantidad = (double) (_toscaledunits(ba,_unidades,_bultos));
 }else {
_cantidad = _unidades;
 };
_cantidad = _precio*_cantidad;
_cantidad = anywheresoftware.b4a.keywords.Common.Round2(_cantidad,mostCurrent._main._g_decimales /*int*/ );
_importe = _cantidad;
_importe = anywheresoftware.b4a.keywords.Common.Round2(_importe,mostCurrent._main._g_decimales /*int*/ );
return _importe;
}
public static double  _getpricebyproductcode(BA ba, String _procod, int _lisid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccpg = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccprov = null;
double _res = 0;
String _proid = "";
_ccpg = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccprov = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_res = 0;
// The product lookup assumes procod exists. With no row, reading proid fails and the exception
// propagates.
_ccprov.setObject(mostCurrent._main._database.ExecQuery2("SELECT proid FROM productos WHERE procod = ?", new String[]{String.valueOf(_procod)}));
_ccprov.setPosition((int) (0));
_proid = _ccprov.GetString("proid");
_ccprov.Close();
_ccpg.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM listaspreciosdetalle WHERE lisid = "+BA.NumberToString(_lisid)+" AND proid = ?", new String[]{String.valueOf(_proid)}));
if (_ccpg.getRowCount()>0) { 
_ccpg.setPosition((int) (0));
_res = anywheresoftware.b4a.keywords.Common.Round2(_ccpg.GetDouble("lispredetprecio"),mostCurrent._main._g_decimales /*int*/ );
 };
_ccpg.Close();
return _res;
}
public static double  _getrechargedquantity(BA ba, String _proid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccpm = null;
double _resultado = 0;
_ccpm = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_resultado = 0;
_ccpm.setObject(mostCurrent._main._database2.ExecQuery2("SELECT SUM(reccan) AS cantidad FROM recargas WHERE proid = ?", new String[]{String.valueOf(_proid)}));
// SUM always yields one row, so position 0 exists even when there are no recargas for the product.
_ccpm.setPosition((int) (0));
_resultado = _resultado+_ccpm.GetDouble("cantidad");
_ccpm.Close();
// Quantities are rounded with g_decimalescant, while prices use g_decimales.
_resultado = anywheresoftware.b4a.keywords.Common.Round2(_resultado,mostCurrent._main._g_decimalescant /*int*/ );
return _resultado;
}
/**
 * The result never contains apostrophes, commas or acute accents. Inner spaces are kept and only
 * the ends are trimmed.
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
_ccpc.setObject(mostCurrent._main._database.ExecQuery2("SELECT prostock FROM productos WHERE proid = ?", new String[]{String.valueOf(_proid)}));
_ccpc.setPosition((int) (0));
_resultado = _ccpc.GetDouble("prostock");
_ccpc.Close();
_resultado = _resultado+_getrechargedquantity(ba,_proid);
// Only invoices with facanu = 0 are subtracted.
_ccpc.setObject(mostCurrent._main._database2.ExecQuery2("SELECT SUM(movfaccan) AS cantidad FROM facturasdetalle, facturas WHERE facturasdetalle.facid = facturas.facid AND facturas.facanu = 0 AND proid = ?", new String[]{String.valueOf(_proid)}));
_ccpc.setPosition((int) (0));
_resultado = _resultado-_ccpc.GetDouble("cantidad");
_ccpc.Close();
// Orders that already carry a facturanumero are left out, so only orders not yet invoiced reduce
// stock here. Example: prostock 50, recharges 10, invoices 12, open orders 8 gives 40.
_ccpc.setObject(mostCurrent._main._database2.ExecQuery2("SELECT SUM(peddetcan) AS cantidad FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.pedanu = 0 AND (pedidos.facturanumero IS NULL OR pedidos.facturanumero = '') AND proid = ?", new String[]{String.valueOf(_proid)}));
_ccpc.setPosition((int) (0));
_resultado = _resultado-_ccpc.GetDouble("cantidad");
_ccpc.Close();
 } 
       catch (Exception e23) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e23);
_ccpc.setObject(mostCurrent._main._database.ExecQuery2("SELECT prostock FROM productos WHERE proid = ?", new String[]{String.valueOf(_proid)}));
_ccpc.setPosition((int) (0));
_resultado = _ccpc.GetDouble("prostock");
_ccpc.Close();
 };
 }else {
_ccpc.setObject(mostCurrent._main._database.ExecQuery2("SELECT prostock FROM productos WHERE proid = ?", new String[]{String.valueOf(_proid)}));
_ccpc.setPosition((int) (0));
_resultado = _ccpc.GetDouble("prostock");
_ccpc.Close();
 };
_resultado = anywheresoftware.b4a.keywords.Common.Round2(_resultado,mostCurrent._main._g_decimalescant /*int*/ );
return _resultado;
}
}
