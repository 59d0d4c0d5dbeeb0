package vpda.ventaspda;

import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

/**
 * Static helpers that read settings and open databases through the main module. Every setting
 * check is an exact, case-sensitive match on "SI".
 */
public class general {
    private static general mostCurrent = new general();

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
        _hoy = BA.NumberToString(_dpicker.getYear())+general.rightChars(_ba,"0"+BA.NumberToString(_dpicker.getMonth()),(long) (2))+general.rightChars(_ba,"0"+BA.NumberToString(_dpicker.getDayOfMonth()),(long) (2));
        try {
            // Dates are compared as text. This works only because both sides have the fixed
            // yyyyMMdd layout. The stored bounds are trimmed so padding does not change the order.
            _cdato.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM alarmas WHERE cliid = ? AND ? >= trim(alafecdes) AND ? <= trim(alafechas)",new String[]{String.valueOf(_clienteid),_hoy,_hoy}));
            if (_cdato.getRowCount()>0) { 
                {
                    final int step = 1;
                    final int limit = (int) (_cdato.getRowCount()-1);
                    _i = (int) (0) ;
                    for (;_i <= limit ;_i = _i + step ) {
                        _cdato.setPosition(_i);
                        // Each alarm becomes "n.text" followed by a blank line, numbered from 1 in
                        // query order.
                        _alarmas = _alarmas+BA.NumberToString((_i+1))+"."+_cdato.GetString("aladet").trim()+"\n\n";
                    }
                }
                ;
            }
            ;
            _cdato.Close();
            // The message box appears only when at least one alarm has text.
            if (!_alarmas.trim().equals("")) { 
                anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_alarmas),BA.ObjectToCharSequence("Ventas PDA"),_ba);
            };
        } 
        catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
        }
        // A database error is recorded with setLastException and not rethrown. The caller gets
        // whatever was collected before the failure.
        return _alarmas.trim();
    }
public static boolean  isProductInClientCluster(BA _ba, String _clienteid,String _productoid)throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cdato = null;
boolean _esproductocombo = false;
String _cluster = "";
boolean _productopermitido = false;
_cdato = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_esproductocombo = false;
_cluster = "";
_productopermitido = true;
// With the setting off, the result is false. With it on, a product that is not a combo, or is
// missing, is allowed.
if (mostCurrent._main._g_cluster.equals("SI")) { 
_cdato.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{String.valueOf(_productoid)}));
if (_cdato.getRowCount()>0) { 
_cdato.setPosition((int) (0));
_esproductocombo = _cdato.GetString("procombo").trim().equals("1");
 };
_cdato.Close();
if (_esproductocombo) { 
_cdato.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{String.valueOf(_clienteid)}));
if (_cdato.getRowCount()>0) { 
_cdato.setPosition((int) (0));
// If the client is missing, the cluster stays empty and the lookup below still runs with it.
_cluster = _cdato.GetString("clicluster");
 };
_cdato.Close();
_cdato.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM productoscluster WHERE proid = ? And cluster = ?",new String[]{String.valueOf(_productoid),String.valueOf(_cluster)}));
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
public static boolean  isComboInClientCluster(BA _ba, String _clienteid,String _combo)throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cdato = null;
boolean _esproductocombo = false;
String _cluster = "";
boolean _productopermitido = false;
_cdato = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_esproductocombo = false;
_cluster = "";
_productopermitido = true;
// Follows the same rules as isProductInClientCluster, but uses the combos setting and table.
if (mostCurrent._main._g_evocombos.equals("SI")) { 
_cdato.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM productos WHERE proid = ?",new String[]{String.valueOf(_combo)}));
if (_cdato.getRowCount()>0) { 
_cdato.setPosition((int) (0));
_esproductocombo = _cdato.GetString("procombo").trim().equals("1");
 };
_cdato.Close();
if (_esproductocombo) { 
_cdato.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{String.valueOf(_clienteid)}));
if (_cdato.getRowCount()>0) { 
_cdato.setPosition((int) (0));
_cluster = _cdato.GetString("clicluster");
 };
_cdato.Close();
_cdato.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM evoclustercombos WHERE codigocombo = ? And codigocluster = ?",new String[]{String.valueOf(_combo),String.valueOf(_cluster)}));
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
public static String  stripSeparators(BA _ba, String _linea)throws Exception{
// Only hyphens and spaces are removed everywhere. The trim affects other surrounding whitespace.
// For example, "12-34 5" gives "12345".
return _linea.replace("-","").replace(" ","").trim();
}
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
// _porcdes is multiplied by the unit or bundle price, not divided by 100. Example: price 10, 6 per
// bundle, quantity 2 gives subtotal 120. With _porcdes 1, the base is 120-60=60. With 20% tax,
// 60/1.2=50. A 10% client discount then gives 5.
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
// Same base without removing tax. In the example above, 60*10/100=6.
_tdescli = (_subtotal-(_porcdes*(_precio*_unibul)))*_porcencliente/100;
 }else {
_baseparacalculo = _subtotal-(_porcdes*_precio);
_tdescli = (_subtotal-(_porcdes*_precio))*_porcencliente/100;
 };
_tdescli = anywheresoftware.b4a.keywords.Common.Round2(_tdescli,mostCurrent._main._g_decimales);
_neto = _subtotal-_tdescli;
 };
// A 100% client discount returns the whole rounded subtotal. This skips the _porcdes deduction and
// the tax removal.
if (_porcencliente==100) { 
_tdescli = _subtotal;
 };
return anywheresoftware.b4a.keywords.Common.Round2(_tdescli,mostCurrent._main._g_decimales);
}
// Returns 0 when nothing is pending, 1 for an unfinished optional survey, 2 for an unfinished
// mandatory survey and 3 when a required answer is still empty.
public static int  getPendingSurveyState(BA _ba, String _clienteid)throws Exception{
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
if (!mostCurrent._main._g_encuestas.equals("SI")) { 
_pendientes = (int) (0);
return _pendientes;
 };
_cdato.setObject(mostCurrent._main._database.ExecQuery2("SELECT encuestas.* FROM encuestasclientes, encuestas WHERE encuestasclientes.camid = encuestas.camid AND cliid = ? AND encuestasclientes.camrespondio = 0",new String[]{String.valueOf(_clienteid)}));
if (_cdato.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cdato.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cdato.setPosition(_i);
// Lets the UI process events between surveys, since each one can run several queries.
anywheresoftware.b4a.keywords.Common.DoEvents();
try { 
if (_cdato.GetString("encobligatoria").equals("SI")) { 
// Looks up the survey by the client selected in main, not by _clienteid. The two can differ.
_cencota.setObject(mostCurrent._main._database2.ExecQuery2("SELECT * FROM encuestas WHERE camid = "+BA.NumberToString(_cdato.GetInt("camid"))+" AND cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_cencota.getRowCount()>0) { 
_cencota.setPosition((int) (0));
_cpreg.setObject(mostCurrent._main._database.ExecQuery("SELECT * FROM encuestaspreguntas WHERE encid = "+BA.NumberToString(_cdato.GetInt("encid"))));
_cantidad = _cpreg.getRowCount();
_cpreg.Close();
// Counts the questions that count as answered: a non-empty answer, an empty answer that is not a
// prerequisite, or a finished survey. If this count differs from the number of questions, the
// survey is unfinished.
_crespuesta.setObject(mostCurrent._main._database2.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(_cencota.GetInt("encuestaid"))+" AND (respuesta <> '' OR (respuesta = '' And encprereq <> 'SI') OR encfinalizada = 'SI')"));
if (_crespuesta.getRowCount()!=_cantidad) { 
_pendientes = (int) (2);
 };
_crespuesta.Close();
 }else {
_pendientes = (int) (2);
 };
_cencota.Close();
// Stops at the first unfinished mandatory survey. A later optional survey can then never lower the
// state from 2 to 1.
if (_pendientes==2) { 
break;};
 }else {
_cencota.setObject(mostCurrent._main._database2.ExecQuery2("SELECT * FROM encuestas WHERE camid = "+BA.NumberToString(_cdato.GetInt("camid"))+" AND cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_cencota.getRowCount()>0) { 
_cencota.setPosition((int) (0));
_cpreg.setObject(mostCurrent._main._database.ExecQuery("SELECT * FROM encuestaspreguntas WHERE encid = "+BA.NumberToString(_cdato.GetInt("encid"))));
_cantidad = _cpreg.getRowCount();
_cpreg.Close();
_crespuesta.setObject(mostCurrent._main._database2.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(_cencota.GetInt("encuestaid"))+" AND (respuesta <> '' OR (respuesta = '' And encprereq <> 'SI') OR encfinalizada = 'SI')"));
if (_crespuesta.getRowCount()!=_cantidad) { 
// Once set to 1, the state never goes back to 0 in this pass.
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
// If reading the row fails, the survey is handled as optional. An exception thrown inside this
// handler is not caught and leaves the method.
_cencota.setObject(mostCurrent._main._database2.ExecQuery2("SELECT * FROM encuestas WHERE camid = "+BA.NumberToString(_cdato.GetInt("camid"))+" AND cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_cencota.getRowCount()>0) { 
_cencota.setPosition((int) (0));
_cpreg.setObject(mostCurrent._main._database.ExecQuery("SELECT * FROM encuestaspreguntas WHERE encid = "+BA.NumberToString(_cdato.GetInt("encid"))));
_cantidad = _cpreg.getRowCount();
_cpreg.Close();
_crespuesta.setObject(mostCurrent._main._database2.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(_cencota.GetInt("encuestaid"))+" AND (respuesta <> '' OR (respuesta = '' And encprereq <> 'SI') OR encfinalizada = 'SI')"));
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
// The empty-prerequisite check runs only when no mandatory survey is pending. When it runs, 3
// replaces 1.
if (_pendientes==0 || _pendientes==1) { 
_cdato.setObject(mostCurrent._main._database.ExecQuery2("SELECT encuestas.* FROM encuestasclientes, encuestas WHERE encuestasclientes.camid = encuestas.camid AND cliid = ? AND encuestasclientes.camrespondio = 0",new String[]{String.valueOf(_clienteid)}));
if (_cdato.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cdato.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cdato.setPosition(_i);
anywheresoftware.b4a.keywords.Common.DoEvents();
_cencota.setObject(mostCurrent._main._database2.ExecQuery2("SELECT * FROM encuestas WHERE camid = "+BA.NumberToString(_cdato.GetInt("camid"))+" AND cliid = ?",new String[]{String.valueOf(mostCurrent._main._g_clienteseleccionado)}));
if (_cencota.getRowCount()>0) { 
_cencota.setPosition((int) (0));
// Matches the rows that the count above treats as unanswered: an empty prerequisite answer in an
// unfinished survey.
_crespuesta.setObject(mostCurrent._main._database2.ExecQuery("SELECT * FROM encuestasrespuestas WHERE encuestaid = "+BA.NumberToString(_cencota.GetInt("encuestaid"))+" AND respuesta = '' AND encprereq = 'SI' AND encfinalizada <> 'SI'"));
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
public static String  toCompactDate(BA _ba, String _fecha)throws Exception{
String[] _fec = null;
_fec = new String[(int) (0)];
java.util.Arrays.fill(_fec,"");
// Expects day/month/year. "5/3/" plus a four-digit year gives that year followed by "0305". Input
// with fewer than three parts throws ArrayIndexOutOfBoundsException.
_fec = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_fecha);
return _fec[(int) (2)]+general.rightChars(_ba,"0"+_fec[(int) (1)],(long) (2))+general.rightChars(_ba,"0"+_fec[(int) (0)],(long) (2));
}
public static String  toIsoDate(BA _ba, String _fecha)throws Exception{
String[] _fec = null;
_fec = new String[(int) (0)];
java.util.Arrays.fill(_fec,"");
_fec = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_fecha);
// Same parsing as toCompactDate, with hyphens between the parts.
return _fec[(int) (2)]+"-"+general.rightChars(_ba,"0"+_fec[(int) (1)],(long) (2))+"-"+general.rightChars(_ba,"0"+_fec[(int) (0)],(long) (2));
}
// Tomorrow's date, or Monday's when today is Saturday
public static String  getNextBusinessDay(BA _ba)throws Exception{
dateutils._period _periodo = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dpicker = null;
long _mostrar = 0L;
_periodo = new dateutils._period();
_dpicker = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_periodo.Days = (int) (1);
// The day name is checked in three spellings, so a Saturday is detected whichever of these names
// dateutils returns.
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
// The date is built as month/day/year. This depends on DateTime.DateFormat parsing that order.
_mostrar = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_dpicker.getMonth())+"/"+BA.NumberToString(_dpicker.getDayOfMonth())+"/"+BA.NumberToString(_dpicker.getYear()));
_mostrar = mostCurrent._dateutils._addperiod(_ba,_mostrar,_periodo);
// The result is rebuilt from fixed positions in the ticks string. The first two characters go in
// the middle, and the four characters that end at position 10 go last. Any change to that string's
// layout breaks this.
return general.mid(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(int) (4),(int) (2))+"/"+general.leftChars(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(long) (2))+"/"+general.rightChars(_ba,general.leftChars(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(long) (10)),(long) (4));
}
public static String  addDaysToDate(BA _ba, String _dia,String _mes,String _anio,int _dias)throws Exception{
dateutils._period _periodo = null;
long _mostrar = 0L;
_periodo = new dateutils._period();
_periodo.Days = _dias;
_mostrar = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_mes+"/"+_dia+"/"+_anio);
_mostrar = mostCurrent._dateutils._addperiod(_ba,_mostrar,_periodo);
// Uses the same pieces as getNextBusinessDay, but with the year first and no separators.
return general.rightChars(_ba,general.leftChars(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(long) (10)),(long) (4))+general.leftChars(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(long) (2))+general.mid(_ba,mostCurrent._dateutils._tickstostring(_ba,_mostrar),(int) (4),(int) (2));
}
}
