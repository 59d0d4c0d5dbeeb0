package vpda.ventaspda;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

public class general{

	private static general mostCurrent = new general();
	
	public static String getComboLimitError(BA _ba, String _fecha, int _valor, int _encid, String _proid) throws Exception{
SQL.CursorWrapper _c1_tmp = new SQL.CursorWrapper();
String _result = "";
SQL.CursorWrapper _c2 = new SQL.CursorWrapper();
SQL.CursorWrapper _c3 = new SQL.CursorWrapper();

if (_valor==1){ //controlo contra la tmp
_c1_tmp.setObject(mostCurrent._main._db1.ExecQuery("SELECT * FROM pedidosdetalletmp"));
 if (_c1_tmp.getRowCount()>0){
int limit6 = _c1_tmp.getRowCount()-1;
for (int _i = 0; _i <= limit6; _i++) {
_c1_tmp.setPosition(_i);
 _c2.setObject(mostCurrent._main._db2.ExecQuery2("SELECT * FROM evocombos WHERE codigo = ?", new String[]{String.valueOf(_c1_tmp.GetString("proid"))}));
 if (_c2.getRowCount()>0){
_c2.setPosition(0);
int _limit = _c2.GetInt("limitexcompra");
if (_limit==0){
_c1_tmp.Close();
_c2.Close();
return _result;
 };
int _cantidad = _c1_tmp.GetInt("peddetcan");
 //sumo lo ya pedido por el cliente para la fecha de entrega, sin los pedidos anulados
_c3.setObject(mostCurrent._main._db1.ExecQuery2("SELECT SUM(peddetcan) AS cantidad FROM pedidosdetalle INNER JOIN pedidos ON (pedidosdetalle.pedid = pedidos.pedid) WHERE pedidos.pedfecent = ? AND pedidosdetalle.proid = ? AND pedanu <> 1 AND cliid = ?", new String[]{String.valueOf(_fecha), String.valueOf(_c1_tmp.GetString("proid")), String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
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
}else {
 //controlo lo ya cargado
_c1_tmp.setObject(mostCurrent._main._db1.ExecQuery("SELECT * FROM pedidosdetalletmp"));
 if (_c1_tmp.getRowCount()>0){
int limit46 = _c1_tmp.getRowCount()-1;
for (int _i = 0; _i <= limit46; _i++) {
_c1_tmp.setPosition(_i);
 _c2.setObject(mostCurrent._main._db2.ExecQuery2("SELECT * FROM evocombos WHERE codigo = ?", new String[]{String.valueOf(_c1_tmp.GetString("proid"))}));
 if (_c2.getRowCount()>0){
_c2.setPosition(0);
int _limit = _c2.GetInt("limitexcompra");
if (_limit==0){
_c1_tmp.Close();
_c2.Close();
return _result;
 };
int _cantidad = _c1_tmp.GetInt("peddetcan");
 //sumo lo ya pedido por el cliente para la fecha de entrega, sin los pedidos anulados y excluyendo al propio pedido
_c3.setObject(mostCurrent._main._db1.ExecQuery2("SELECT SUM(peddetcan) AS cantidad FROM pedidosdetalle INNER JOIN pedidos ON (pedidosdetalle.pedid = pedidos.pedid) WHERE pedidos.pedid <> "+BA.NumberToString(_encid)+" And pedidos.pedfecent = ? AND pedidosdetalle.proid = ? AND pedanu <> 1 AND cliid = ?", new String[]{String.valueOf(_fecha), String.valueOf(_c1_tmp.GetString("proid")), String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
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
_c3.setObject(mostCurrent._main._db2.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?", new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_c3.getRowCount()!=0) { 
_c3.setPosition(0);
_rentabilidad = _c3.GetDouble("clirentabilidad");
 }else {
_rentabilidad = 0;
 };
_c3.Close();
_c1.setObject(mostCurrent._main._db1.ExecQuery("SELECT * FROM pedidosdetalletmp"));
if (_c1.getRowCount()!=0) { 
final int limit8 = _c1.getRowCount()-1;
for (int _i = 0; _i <= limit8; _i++) {
_c1.setPosition(_i);
_c2.setObject(mostCurrent._main._db2.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[]{String.valueOf(_c1.GetString("proid"))}));
if (_c2.getRowCount()!=0) { 
_c2.setPosition(0);
if ((mostCurrent._main._g_bultounidad).equals("SI")) { 
_cantidad = _g_tounidadescaladas(_ba,_c1.GetDouble("peddetcan"),_c1.GetInt("prescan"));
 }else {
_cantidad = _c1.GetDouble("peddetcan");
 };
_impuestointerno = _c2.GetDouble("proimpinterno");
_iva = _c2.GetDouble("proalicuota");
if ((mostCurrent._main._g_bultounidad).equals("SI")) { 
_impuestointerno = _impuestointerno*_cantidad;
 };
 //neto sin impuesto interno ni IVA, y descuento aplicado sobre ese neto
_neto = ((Common.Round2((_c1.GetDouble("peddetpu")*_cantidad),mostCurrent._main._g_decimales))-_impuestointerno)/(double)(_iva/(double)100+1);
_total = (Common.Round2((((Common.Round2((_c1.GetDouble("peddetpu")*_cantidad),mostCurrent._main._g_decimales))-_impuestointerno)/(double)(_iva/(double)100+1)*_c1.GetDouble("peddetpordes2")/(double)100),mostCurrent._main._g_decimales));
_totalventa = _totalventa+(_cantidad*_c2.GetDouble("proprepublico"));
_totalcosto = _totalcosto+Common.Round2(_neto-_total,mostCurrent._main._g_decimales);
 };
_c2.Close();
 }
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
_c1.setObject(mostCurrent._main._db1.ExecQuery("SELECT * FROM varios"));
if (_c1.getRowCount()>0) { 
_c1.setPosition(0);
mostCurrent._main._g_licencia = _c1.GetString("licencia").trim();
if (_c1.getRowCount()==1) { 
mostCurrent._main._db1.ExecNonQuery("INSERT INTO varios (disid, licencia) VALUES (0,'"+mostCurrent._main._licenciainicial+"')");
 }else if (_c1.getRowCount()==2) { 
mostCurrent._main._db1.ExecNonQuery("UPDATE varios SET licencia = '"+mostCurrent._main._licenciainicial+"' WHERE disid = 0");
 };
 };
_c1.Close();
if (_device.getSdkVersion()>30) { 
_imei = "34566";
 }else {
_imei = leftChars(_ba,_phoneid.GetDeviceId().trim(),(long) (5));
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
Common.ProgressDialogHide();
_inputdialog.setInputType(2);
_inputdialog.Show("Ingrese licencia ("+_imei+"):","Autorización","Aceptar","Cancelar","",_ba,Common.LoadBitmap(File.getDirAssets(),"logoventaspda.png").getObject());
if (_inputdialog.getResponse()==-1 && (_inputdialog.getInput().trim()).equals((""+BA.NumberToString(_v)))) { 
mostCurrent._main._db1.ExecNonQuery("UPDATE varios SET licencia = '"+_inputdialog.getInput().trim()+"' WHERE disid <> 0");
_result = BA.ObjectToString(true);
 }else {
_result = BA.ObjectToString(false);
 };
 };
return _result;
}
public static boolean isComboProductForClient(BA _ba,String _productoid,String _clienteid) throws Exception{
SQL.CursorWrapper _c1 = new SQL.CursorWrapper();
SQL.CursorWrapper _c2 = new SQL.CursorWrapper();
boolean _encontre = false;
_c1.setObject(mostCurrent._main._db1.ExecQuery2("SELECT proid FROM pedidosdetalle, pedidos WHERE pedidosdetalle.pedid = pedidos.pedid AND pedidos.cliid = ? AND SUBSTR(pedidosdetalle.proid,1,1) = 'A' AND pedanu <> 1", new String[]{String.valueOf(_clienteid)}));
if (_c1.getRowCount()>0) { 
final int limit8 = _c1.getRowCount()-1;
for (int _i = 0; _i <= limit8; _i++) {
_c1.setPosition(_i);
_c2.setObject(mostCurrent._main._db2.ExecQuery2("SELECT * FROM productoscombos WHERE comid = ? AND proid = ?", new String[]{String.valueOf(_c1.GetString("proid")), String.valueOf(_productoid)}));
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
public static boolean isComboProductInTempOrder(BA _ba,String _productoid) throws Exception{
SQL.CursorWrapper _c1 = new SQL.CursorWrapper();
SQL.CursorWrapper _c2 = new SQL.CursorWrapper();
boolean _encontre = false;
_c1.setObject(mostCurrent._main._db1.ExecQuery("SELECT proid FROM pedidosdetalletmp WHERE SUBSTR(proid,1,1) = 'A'"));
if (_c1.getRowCount()>0) { 
final int limit7 = _c1.getRowCount()-1;
for (int _i = 0; _i <= limit7; _i++) {
_c1.setPosition(_i);
_c2.setObject(mostCurrent._main._db2.ExecQuery2("SELECT * FROM productoscombos WHERE comid = ? AND proid = ?", new String[]{String.valueOf(_c1.GetString("proid")), String.valueOf(_productoid)}));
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
