package vpda.ventaspda;

import anywheresoftware.b4a.BA;

public class general {
private static general mostCurrent = new general();

    // Whole part of Value times pass, plus its decimals scaled by the configured number of decimals.
    public static int _scaledunits(BA ba, double _value, int _pass) throws Exception{
        int _temp1 = 0;
        int _multiplier1 = 0;
        double _dotpos = 0;
        int _i = 0;
        String _valor = "";
_temp1 = 0;
_multiplier1 = 0;
_dotpos = 0;
_i = 0;
// Zero short-circuits to 0 without formatting.
if (_value!=0) { 
// Configured decimals 1 to 4 map to 10, 100, 1000 and 10000. Any other count, including 0, uses 1.
switch (BA.switchObjectToInt(mostCurrent.main._g_decimalescant,(int) (1),(int) (2),(int) (3),(int) (4))) {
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
_valor = anywheresoftware.b4a.keywords.Common.NumberFormat2(_value,(int) (1),mostCurrent.main._g_decimalescant,mostCurrent.main._g_decimalescant,anywheresoftware.b4a.keywords.Common.False);
{
final int step = 1;
final int limit = _valor.length();
for (_i = (int) (1) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
if ((_valor.substring((int) (_i-1),_i)).equals(".")) { 
// Only the digits before the dot are parsed. With zero decimals no dot is printed, the whole part
// stays 0, and the result is just Value rounded.
_dotpos = Double.parseDouble(general._leftchars(ba,_valor,(long) (_i-1)));
 };
 }
};
// The whole part comes from the rounded text, not from Value, so the fraction is scaled by the
// multiplier and the whole part by pass. Example: Value 3.25, two decimals, pass 12 gives "3.25",
// whole part 3, 0.25*100 = 25, plus 12*3 = 36, so 61. The int cast truncates any remaining
// fraction.
_temp1 = (int) (anywheresoftware.b4a.keywords.Common.Round2(((_value-_dotpos)*_multiplier1),mostCurrent.main._g_decimalescant)+(_pass*_dotpos));
 }else {
_temp1 = (int) (0);
 };
return _temp1;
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
// Port 0 lets the system pick any free port. The socket is used only to read the device addresses.
_serversocket.Initialize(ba.processBA == null ? ba : ba.processBA,(int) (0),"");
anywheresoftware.b4a.keywords.Common.LogImpl("431719428","mobile data state: "+_phn.GetDataState()+" wifi_on: "+_phn.GetSettings("wifi_on")+" server ip: "+_serversocket.GetMyIP()+"\n"+"wifi ip: "+_serversocket.GetMyWifiIP(),0);
// The loopback address means there is no usable interface. Mobile data must report CONNECTED
// (case-insensitive), or Wi-Fi must have a non-loopback address.
_b = ((_serversocket.GetMyIP().equals("127.0.0.1") == false) && (((anywheresoftware.b4a.keywords.Common.Not(_phn.GetDataState().equalsIgnoreCase("CONNECTED")) == false) || (_serversocket.GetMyWifiIP().equals("127.0.0.1") == false))));
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
// Any failure while querying the phone or socket counts as no connection.
_b = anywheresoftware.b4a.keywords.Common.False;
 };
return _b;
}
public static String  _leftchars(BA ba,String _instring,long _howmanychar) throws Exception{
long _a = 0L;
_a = 0L;
// The count is capped at the string length. A negative count makes substring throw.
if (_howmanychar>_instring.length()) { 
_a = _instring.length();
 }else {
_a = _howmanychar;
 };
return _instring.substring((int) (0),(int) (_a));
}
public static String  _padleft(BA ba,String _hmpad,long _pad) throws Exception{
ADR.stringdemo.stringfunctions _b = null;
_b = new ADR.stringdemo.stringfunctions();
// The width is capped at the untrimmed input length, so the result is never longer than the input.
if (_pad>_hmpad.length()) { 
_pad = _hmpad.length();
 };
return general._rightchars(ba,_b._v5((int) (_pad))+_hmpad.trim(),_pad);
}
public static String  _fixwidthpadleft(BA ba,String _hmpad,long _pad,boolean _trimoutput) throws Exception{
String _a = "";
String _temp = "";
_a = _hmpad.trim();
_temp = "                                                                                                           ";
// Zero width always yields an empty string.
if (_pad==0) { 
_temp = "";
 }else if(_pad<=_a.length()) { 
if (_trimoutput) { 
return general._leftchars(ba,_a,_pad).trim();
 }else {
return general._leftchars(ba,_a,_pad);
 }
 }else {
// The padding is cut from a fixed run of spaces, so widths beyond that run get fewer spaces.
// Example: "ab" with pad 5 gives "   ab".
_temp = general._leftchars(ba,_temp,(long) (_pad-_a.length()))+_a;
if (_trimoutput) { 
// Trimming here removes the padding just added, leaving only the trimmed text.
_temp = _temp.trim();
 };
 };
return _temp;
}
public static String  _rightchars(BA ba,String _instring,long _howmanychar) throws Exception{
long _a = 0L;
_a = 0L;
// The count is capped at the string length. A negative count makes substring throw.
if (_howmanychar>_instring.length()) { 
_a = _instring.length();
 }else {
_a = _howmanychar;
 };
return _instring.substring((int) (_instring.length()-_a));
}
public static String  _padright(BA ba,String _hmpad,long _pad) throws Exception{
ADR.stringdemo.stringfunctions _b = null;
_b = new ADR.stringdemo.stringfunctions();
// The width is capped at the untrimmed input length, so the result is never longer than the input.
if (_pad>_hmpad.length()) { 
_pad = _hmpad.length();
 };
return general._leftchars(ba,_hmpad.trim()+_b._v5((int) (_pad)),_pad);
}
public static String  _fixwidthpadright(BA ba,String _hmpad,long _pad,boolean _trimoutput) throws Exception{
String _a = "";
String _temp = "";
_a = _hmpad.trim();
_temp = "                                                                                                           ";
// Zero width always yields an empty string.
if (_pad==0) { 
_temp = "";
 }else if(_pad<=_a.length()) { 
if (_trimoutput) { 
return general._rightchars(ba,_a,_pad).trim();
 }else {
return general._rightchars(ba,_a,_pad);
 }
 }else {
// Spaces are appended on the right. Example: "ab" with pad 5 gives "ab   ".
_temp = _hmpad.trim()+general._leftchars(ba,_temp,(long) (_pad-_a.length()));
if (_trimoutput) { 
_temp = _temp.trim();
 };
 };
return _temp;
}
public static String  _mid(BA ba,String _outstring,int _offset,int _howmanychar) throws Exception{
// The offset is 1-based. A range past the end of the string throws.
return _outstring.substring((int) (_offset-1),(int) (_offset-1+_howmanychar));
}
// Formats Value with at least howdigit digits, keeping the leading zeros.
public static String  _zeropad(BA ba,int _value,int _howdigit) throws Exception{
String _temp1 = "";
String _temp2 = "";
String _temp3 = "";
int _i = 0;
_temp1 = "";
_temp2 = "";
_temp3 = "";
_i = 0;
if (_value!=0) { 
// Formatted with at least howdigit integer digits and no grouping, for example 7 with howdigit 3
// gives "007".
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
// Zero returns "0" unpadded, whatever howdigit is.
_temp1 = "0";
_temp3 = _temp1;
return _temp3;
 };
return _temp3;
}
public static String  _process_globals() throws Exception{
return "";
}
public static boolean  _hassingledecimalpoint(BA ba,double _n) throws Exception{
boolean _result = false;
String _s = "";
int _numberdot = 0;
int _i = 0;
_result = anywheresoftware.b4a.keywords.Common.False;
_s = anywheresoftware.b4a.keywords.Common.NumberFormat2(_n,(int) (1),mostCurrent.main._g_decimalescant,mostCurrent.main._g_decimalescant,anywheresoftware.b4a.keywords.Common.False);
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
// Zero dots also counts as true.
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
_r.Target = _r.RunStaticMethod("android.telephony.SmsManager","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
// divideMessage splits the text into parts that each fit one SMS. They are sent as a single
// multipart message.
_parts = _r.RunMethod2("divideMessage",_msg,"java.lang.String");
// The null service center uses the default one. The null sent and delivery intent lists mean no
// status callbacks arrive.
_smsmsg = new Object[]{(Object)(_phone),anywheresoftware.b4a.keywords.Common.Null,(Object)(_parts),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null};
_mtypes = new String[]{"java.lang.String","java.lang.String","java.util.ArrayList","java.util.ArrayList","java.util.ArrayList"};
_r.RunMethod4("sendMultipartTextMessage",_smsmsg,_mtypes);
return "";
}
// Waits for millis milliseconds while still processing pending events.
public static String  _waitmillis(BA ba,long _millis) throws Exception{
long _wait = 0L;
long _now = 0L;
// The wait is measured on the wall clock, so changing the device time shortens or lengthens it. A
// zero or negative millis returns at once.
_wait = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_millis);
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
while (_now<_wait) {
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (_wait<_now) { 
break;};
// Pending events keep being processed, so other handlers can run before this method returns.
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
public static String  _updateordertotals(BA ba,int _pedido) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpedidodetalle = null;
double _total = 0;
int _i = 0;
String _sql1 = "";
_cpedidodetalle = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_total = 0;
_cpedidodetalle.setObject(mostCurrent.main._sqlpedidos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_pedido)));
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
// The cursor is closed before the UPDATE runs on the same database.
_cpedidodetalle.Close();
// Subtotal and total are both set to the plain sum of detail totals, and the discount fields are
// reset to 0. With no detail rows the order totals become 0.
_sql1 = "UPDATE pedidos SET pedsubtot = "+BA.NumberToString(_total)+",";
_sql1 = _sql1+"pedtot = "+BA.NumberToString(_total)+",";
_sql1 = _sql1+"peddespor = 0,";
_sql1 = _sql1+"peddesimp = 0";
_sql1 = _sql1+" WHERE pedid = "+BA.NumberToString(_pedido);
mostCurrent.main._sqlpedidos.ExecNonQuery(_sql1);
return "";
}
public static String  _updateordertotalslimit(BA ba,int _pedido) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpedidodetalle = null;
int _acciontopesuperado = 0;
double _total = 0;
int _i = 0;
String _sql1 = "";
_cpedidodetalle = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acciontopesuperado = (int) (0);
_total = 0;
_cpedidodetalle.setObject(mostCurrent.main._sqlpedidos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_pedido)));
if (_cpedidodetalle.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cpedidodetalle.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_cpedidodetalle.setPosition(_i);
_total = _total+_cpedidodetalle.GetDouble("peddettot");
// The flag becomes 1 if any single detail line has the value 1. Otherwise it stays 0.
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
// The level is taken from the global setting at call time, not from the order's lines.
_sql1 = _sql1+"pedaccionnivel = "+BA.NumberToString(mostCurrent.main._g_poracciondescli)+",";
_sql1 = _sql1+"pedacciontopesuperado = "+BA.NumberToString(_acciontopesuperado);
_sql1 = _sql1+" WHERE pedid = "+BA.NumberToString(_pedido);
mostCurrent.main._sqlpedidos.ExecNonQuery(_sql1);
return "";
}
public static String  _updateordertotalslimitalt(BA ba,int _pedido) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpedidodetalle = null;
int _acciontopesuperado = 0;
double _total = 0;
int _i = 0;
String _sql1 = "";
_cpedidodetalle = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acciontopesuperado = (int) (0);
_total = 0;
_cpedidodetalle.setObject(mostCurrent.main._sqlpedidos.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_pedido)));
if (_cpedidodetalle.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cpedidodetalle.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_cpedidodetalle.setPosition(_i);
_total = _total+_cpedidodetalle.GetDouble("peddettot");
// The flag becomes 1 if any detail line has the value 1, and the level is copied from the global
// setting.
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
_sql1 = _sql1+"pedaccionnivel = "+BA.NumberToString(mostCurrent.main._g_poracciondescli)+",";
_sql1 = _sql1+"pedacciontopesuperado = "+BA.NumberToString(_acciontopesuperado);
_sql1 = _sql1+" WHERE pedid = "+BA.NumberToString(_pedido);
mostCurrent.main._sqlpedidos.ExecNonQuery(_sql1);
return "";
}
// Shows the client's discount action, unless an active order already uses it.
public static String  _showclientdiscounts(BA ba,String _cod) throws Exception{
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
// All three settings must be exactly "SI", case-sensitive. Otherwise the method returns without
// touching either database.
if ((mostCurrent.main._g_andina).equals("SI")) { 
if ((mostCurrent.main._g_acciondescuento).equals("SI")) { 
if ((mostCurrent.main._g_acciondescuentoola).equals("SI")) { 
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
// The date is spliced in unquoted, so fecdesde and fechasta are compared as yyyyMMdd numbers. Only
// the first matching row is read.
_cclientedescuento.setObject(mostCurrent.main._sqlacciones.ExecQuery2("SELECT * FROM accionesdescuentosola WHERE trim(cliid) = ?"+" AND fecdesde <= "+_fechaactual+" AND fechasta >= "+_fechaactual,new String[]{_cod.trim()}));
if (_cclientedescuento.getRowCount()>0) { 
_cclientedescuento.setPosition((int) (0));
// An action counts as already used when any order of this client with pedanu = 0 has a detail line
// with this accid. In that case no message is shown. The client code is matched here as given,
// while the first query matched it trimmed.
_cpedidoscliente.setObject(mostCurrent.main._sqlpedidos.ExecQuery2("SELECT * FROM pedidos INNER JOIN pedidosdetalle ON (pedidos.pedid = pedidosdetalle.pedid) WHERE pedanu = 0 AND cliid = ? AND pedidosdetalle.peddetaccion = "+BA.NumberToString(_cclientedescuento.GetInt("accid")),new String[]{_cod}));
if (_cpedidoscliente.getRowCount()>0) { 
_bandera = (int) (0);}
else {
_bandera = (int) (1);};
_cpedidoscliente.Close();
if (_bandera==1) { 
_msg1 = "";
if (_cclientedescuento.GetDouble("monto1")>0) { 
if (_cclientedescuento.GetDouble("descuento1")>0) { 
// Tiers are numbered only when both the amount and the discount are above zero, so the shown
// numbers stay consecutive even when a tier is skipped.
_i = (int) (1);
_msj1 = BA.NumberToString(_i)+". Si supera los $ "+BA.NumberToString(_cclientedescuento.GetDouble("monto1"))+", se aplicará un descuento del "+BA.NumberToString(_cclientedescuento.GetDouble("descuento1"));
// A cap of zero or less is shown as having no refund cap.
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
// Any matching row here is used without a date range check. Only the weekday below limits it.
_cclientedescuento.setObject(mostCurrent.main._sqlacciones.ExecQuery2("SELECT * FROM accionesdescuentos WHERE trim(cliid) = ?",new String[]{_cod.trim()}));
if (_cclientedescuento.getRowCount()>0) { 
_cclientedescuento.setPosition((int) (0));
_cpedidoscliente.setObject(mostCurrent.main._sqlpedidos.ExecQuery2("SELECT * FROM pedidos INNER JOIN pedidosdetalle ON (pedidos.pedid = pedidosdetalle.pedid) WHERE pedanu = 0 AND cliid = ? AND pedidosdetalle.peddetaccion = "+BA.NumberToString(_cclientedescuento.GetInt("accid")),new String[]{_cod}));
if (_cpedidoscliente.getRowCount()>0) { 
_bandera = (int) (0);}
else {
_bandera = (int) (1);};
_cpedidoscliente.Close();
if (_bandera==1) { 
// DateTime.GetDayOfWeek counts 1 for Sunday through 7 for Saturday, so accdia must use the same
// scale. On other days nothing is shown.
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
}
