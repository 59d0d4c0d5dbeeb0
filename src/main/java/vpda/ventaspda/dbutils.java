package vpda.ventaspda;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * Code module with the one DBUtils routine the app uses: serverservice puts the rows of a query
 * into its status page as an HTML table (DBUtils.ExecuteHtml's arguments: SQL, query, string
 * arguments or null, row limit (0 = all), clickable cells).
 */
public class dbutils {
private static dbutils mostCurrent = new dbutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
// Column names in the header row, then one row per record (every other row has class 'odd').
// Clickable cells are links http://<column>.<row>.com, as in DBUtils.
public static String  _querytable(BA _ba,SQL _sql,String _query,String[] _stringargs,int _limit,boolean _clickable) throws Exception{
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
if (_stringargs!=null) { 
_cur.setObject(_sql.ExecQuery2(_query,_stringargs));
 }else {
_cur.setObject(_sql.ExecQuery(_query));
 };
if (_limit>0) { 
_limit = Math.min(_limit,_cur.getRowCount());
 }else {
_limit = _cur.getRowCount();
 };
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("<table><thead><tr>").Append(Common.CRLF);
for (int _i = 0; _i < _cur.getColumnCount(); _i++) {
_sb.Append("<th>").Append(_escape(_cur.GetColumnName(_i))).Append("</th>");
 }
_sb.Append("</tr></thead>").Append(Common.CRLF);
for (int _row = 0; _row < _limit; _row++) {
_cur.setPosition(_row);
if (_row%2==0) { 
_sb.Append("<tr>");
 }else {
_sb.Append("<tr class='odd'>");
 };
for (int _i = 0; _i < _cur.getColumnCount(); _i++) {
_sb.Append("<td>");
if (_clickable) { 
_sb.Append("<a href='http://").Append(BA.NumberToString(_i)).Append(".").Append(BA.NumberToString(_row)).Append(".com'>").Append(_escape(_cur.GetString2(_i))).Append("</a>");
 }else {
_sb.Append(_escape(_cur.GetString2(_i)));
 };
_sb.Append("</td>");
 }
_sb.Append("</tr>").Append(Common.CRLF);
 }
_cur.Close();
_sb.Append("</table>");
return _sb.toString();
}
// Cell text as HTML: NULL gives an empty cell.
private static String _escape(String _s) {
if (_s==null) { 
return "";};
return _s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("'","&#39;").replace("\"","&quot;");
}
}
