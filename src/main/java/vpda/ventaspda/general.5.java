package vpda.ventaspda;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class general {
private static general mostCurrent = new general();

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
// The globals are reset first, so every early exit leaves them at 0.
mostCurrent._main._g_acciondescuentoolatotal = 0;
mostCurrent._main._g_poracciondescli = 0;
_cur_acciones = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur_temp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_accioncodigo = 0;
_accioncodigo = (int) (0);
_rd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_rd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_rd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_rd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 // fecha de hoy como yyyyMMdd
_date_rd = "";
_date_rd = BA.NumberToString(_rd.getYear());
// Month and day are zero-padded by keeping the last two characters, so 3 becomes "03".
_date_rd = _date_rd+_rightchars(_ba,"0"+BA.NumberToString(_rd.getMonth()),(long) (2));
_date_rd = _date_rd+_rightchars(_ba,"0"+BA.NumberToString(_rd.getDayOfMonth()),(long) (2));
_cur_pedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 // accion de descuento vigente para el cliente
_cur_acciones.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM accionesdescuentosola WHERE trim(cliid) = ? AND fecdesde <= "+_date_rd+" AND fechasta >= "+_date_rd,new String[]{_cliid.trim()}));
if (_cur_acciones.getRowCount()>0) { 
_cur_acciones.setPosition((int) (0));
_accioncodigo = (int) (_cur_acciones.GetInt("accid"));
 };
if (_accioncodigo>0) { 
 // Verifico si el cliente ya tiene un pedido con esa accion
_cur_pedidos.setObject(mostCurrent._main._database2.ExecQuery2("SELECT * FROM pedidos INNER JOIN pedidosdetalle ON (pedidos.pedid = pedidosdetalle.pedid) WHERE pedanu = 0 AND cliid = ? AND pedidosdetalle.peddetaccion = "+BA.NumberToString(_accioncodigo),new String[]{_cliid}));
if (_cur_pedidos.getRowCount()>0) { 
_accioncodigo = (int) (0);
 };
_cur_pedidos.Close();
 };
// _cur_acciones stays open and positioned on row 0, because the tier checks read it. It is closed
// only at the end.
if (_accioncodigo>0) { 
_totalolpesos = 0;
_totalolpesos = 0;
 // Totalizo el pedido
_cur_pedidos.setObject(mostCurrent._main._database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_pedidos.getRowCount()>0) { 
{
final int step48 = 1;
final int limit48 = (int) (_cur_pedidos.getRowCount()-1);
for (_i = (int) (0); (step48 > 0 && _i <= limit48) || (step48 < 0 && _i >= limit48); _i = ((int)(0 + _i + step48))  ) {
_cur_pedidos.setPosition(_i);
_cur_temp.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{_cur_pedidos.GetString("proid")}));
if (_cur_temp.getRowCount()>0) { 
_cur_temp.setPosition((int) (0));
// Only products with a non-blank procodandina count toward the total. If a line throws, it adds
// nothing and the loop goes on.
try { if ((_cur_temp.GetString("procodandina").trim()).equals("") == false) { 
if (mostCurrent._main._g_bultounidad.equals("SI")) { 
if ((_cur_pedidos.GetString("procodcombo")).equals("")==false) { 
// A combo line with a fractional quantity is converted by flooring quantity times prescan. For
// example, 2.5 with prescan 12 gives 30.
if (_cur_pedidos.GetDouble("peddetcan")-Common.Floor(_cur_pedidos.GetDouble("peddetcan"))>0) { 
_cantidad = Common.Floor(_cur_pedidos.GetDouble("peddetcan")*_cur_pedidos.GetInt("prescan"));
 }else {
_cantidad = (double) _toscaledunits(_ba,_cur_pedidos.GetDouble("peddetcan"),_cur_pedidos.GetInt("prescan"));
 };
 }else {
_cantidad = _toscaledunits(_ba,_cur_pedidos.GetDouble("peddetcan"),_cur_pedidos.GetInt("prescan"));
 };
 }else {
_cantidad = _cur_pedidos.GetDouble("peddetcan");
 };
// The unit price is rounded to g_decimales before multiplying, and the product is rounded again.
// With 2 decimals, 3 x 10.456 becomes 3 x 10.46 = 31.38.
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
// Tier 5 has no upper bound, so any total above monto5 uses it.
if (_cur_acciones.GetDouble("monto5")>0 && _totalolpesos>_cur_acciones.GetDouble("monto5") && _cur_acciones.GetDouble("monto5")>0) { 
_tope = _cur_acciones.GetDouble("tope5");
_descuentolapos = _cur_acciones.GetDouble("descuento5");
_tramo = (int) (5);
 };
// This is set in both modes, and it is 0 when no tier matched.
mostCurrent._main._g_poracciondescli = _descuentolapos;
// With _optempo 1, nothing happens when no tier matches. Only the other mode recalculates
// previously discounted lines.
if (_optempo==1) { 
mostCurrent._main._g_acciondescuentoolatotal = 0;
// This is reset before the line updates and read afterwards to pick the message.
mostCurrent._main._g_topesuperado = (int) (0);
if (_descuentolapos>0) { 
_cur_pedidos.setObject(mostCurrent._main._database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_pedidos.getRowCount()>0) { 
{
final int step129 = 1;
final int limit129 = (int) (_cur_pedidos.getRowCount()-1);
for (_i = (int) (0); (step129 > 0 && _i <= limit129) || (step129 < 0 && _i >= limit129); _i = ((int)(0 + _i + step129))  ) {
_cur_pedidos.setPosition(_i);
_cur_temp.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{_cur_pedidos.GetString("proid")}));
if (_cur_temp.getRowCount()>0) { 
_cur_temp.setPosition((int) (0));
// Lines whose ordencombo is the text "1" are skipped, as are products without procodandina.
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
// The message totals are re-read from the stored lines after the updates, not taken from
// _totalolpesos.
_cur_ped2.setObject(mostCurrent._main._database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_ped2.getRowCount()>0) { 
{
final int step152 = 1;
final int limit152 = (int) (_cur_ped2.getRowCount()-1);
for (_i = (int) (0); (step152 > 0 && _i <= limit152) || (step152 < 0 && _i >= limit152); _i = ((int)(0 + _i + step152))  ) {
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
 };
 }else {
mostCurrent._main._g_acciondescuentoolatotal = 0;
mostCurrent._main._g_topesuperado = (int) (0);
if (_descuentolapos>0) { 
_cur_pedidos.setObject(mostCurrent._main._database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_pedidos.getRowCount()>0) { 
{
final int step180 = 1;
final int limit180 = (int) (_cur_pedidos.getRowCount()-1);
for (_i = (int) (0); (step180 > 0 && _i <= limit180) || (step180 < 0 && _i >= limit180); _i = ((int)(0 + _i + step180))  ) {
_cur_pedidos.setPosition(_i);
_cur_temp.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{_cur_pedidos.GetString("proid")}));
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
_cur_ped2.setObject(mostCurrent._main._database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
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
_cur_pedidos.setObject(mostCurrent._main._database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = "+BA.NumberToString(_interpedid)));
if (_cur_pedidos.getRowCount()>0) { 
{
final int step225 = 1;
final int limit225 = (int) (_cur_pedidos.getRowCount()-1);
for (_i = (int) (0); (step225 > 0 && _i <= limit225) || (step225 < 0 && _i >= limit225); _i = ((int)(0 + _i + step225))  ) {
_cur_pedidos.setPosition(_i);
_cur_temp.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{_cur_pedidos.GetString("proid")}));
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
if ((_cur_pedidos.GetString("proid")).equals(mostCurrent._main._g_aux_cur.GetString("proid")) && (_cur_pedidos.GetString("procodcombo")).equals(mostCurrent._main._g_aux_cur.GetString("procodcombo")) && mostCurrent._main._g_aux_cur.GetInt("peddetaccion")!=0) { 
_found = (int) (1);
if (true) break;
 };
 }
};
 };
if (_found==1) { 
// _tope and _tramo are 0 here, because no tier matched.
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
_cur_acciones.Close();
// The result is always empty. The outcome is left in the main globals and in pedidosdetalle.
return "";
}
/**
 * This concatenates the decimal character codes of _info, parses the digits, truncates to long and
 * adds a fixed offset. For example, "AB" gives "6566", and 6566 + 23659090 = 23665656. Codes have
 * no separator, so different inputs can yield the same digits.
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
// An empty _info makes parseDouble throw. Past about 15 digits, the double loses precision. Above
// Long.MAX_VALUE, the cast saturates, and the addition then wraps to a negative value.
_total = (long) ((double)(Double.parseDouble(_chk))*1.0);
_total = _total+23659090L;
return ""+BA.NumberToString(_total);
}
}
