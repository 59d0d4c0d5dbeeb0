/*
 * Control flow starts in _initialize. Its reader thread turns each control line into a
 * control_newline event, and the end of the stream into control_terminated. _control_newline
 * splits each line into an upper-cased verb and an argument, and only the verbs in its first
 * switch are answered before a successful PASS. A transfer is held in _pendingcommand and
 * _pendingfile until both the command and the data connection are there; whichever of
 * _starttransfer and _dataserver_newconnection comes second calls _runtransfer. Every path
 * argument goes through _resolve and then _realfile before the file system is touched.
 */
package vpda.ventaspda;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * One session of the device's FTP server (ftpserver): it reads the commands of the control
 * connection line by line and answers them. Files are served from the server's _rootpath; the
 * client sees that folder as "/". Passive mode only: PASV opens a listening socket on the data port
 * that the server gave this client, and LIST, NLST, RETR and STOR move their data over the
 * connection accepted there. When the session ends (QUIT, the peer closes, or _kill) the server is
 * told through ftpserver._clientclosed.
 * Commands are handled on the main thread (event control_newline); the data of a transfer is moved
 * on a worker thread, which then sends the closing reply.
 */
public class ftpclient extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call. The sub table is loaded by the first
     * instance and shared by later ones through the static htSubs. class_globals then resets every
     * field, so it must run before _initialize stores the session's socket, server and port.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "vpda.ventaspda.ftpclient");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", vpda.ventaspda.ftpclient.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public vpda.ventaspda.ftpserver _server = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
// The data port this client listens on after PASV; -1 when the server had none free.
public int _dataport = 0;
public anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _dataserver = null;
public anywheresoftware.b4a.objects.SocketWrapper _datasocket = null;
public String _username = "";
public boolean _loggedin = false;
public String _currentpath = "";
/**
 * A transfer that _starttransfer accepted but whose data connection has not arrived yet; the empty
 * string means nothing is waiting.
 */
public String _pendingcommand = "";
public String _pendingfile = "";
/**
 * Once set by _kill, later command lines are ignored and later data connections are closed unused.
 */
public boolean _closed = false;
/**
 * Output stream of the control socket, written only through _send.
 */
private OutputStream _out = null;

public String  _class_globals() throws Exception{
_server = null;
_socket = new anywheresoftware.b4a.objects.SocketWrapper();
_dataport = 0;
_dataserver = null;
_datasocket = null;
_username = "";
_loggedin = anywheresoftware.b4a.keywords.Common.False;
_currentpath = "/";
_pendingcommand = "";
_pendingfile = "";
_closed = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Takes over the accepted control socket, greets the peer and starts reading its commands.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,vpda.ventaspda.ftpserver _ftpserver,anywheresoftware.b4a.objects.SocketWrapper _newsocket,int _port) throws Exception{
innerInitialize(_ba);
_server = _ftpserver;
_socket = _newsocket;
_dataport = _port;
_out = _socket.getOutputStream();
final InputStream _in = _socket.getInputStream();
// readLine blocks, so lines are read on their own thread. Each line is raised as an event, so that
// _control_newline works on the session fields from one thread.
Thread _reader = new Thread(() -> {
try {
BufferedReader _br = new BufferedReader(new InputStreamReader(_in,StandardCharsets.UTF_8));
String _line;
while ((_line = _br.readLine())!=null) {
ba.raiseEventFromDifferentThread(this,null,0,"control_newline",false,new Object[]{_line});
 }
} catch (Exception e) {
 }
// Reached both when the peer closes the connection and after a read error, so either way the
// session ends through _control_terminated and _kill.
ba.raiseEventFromDifferentThread(this,null,0,"control_terminated",false,new Object[0]);
},"ftpclient control");
// A daemon thread, so an open session does not keep the process alive.
_reader.setDaemon(true);
_reader.start();
_send("220 Ventas PDA FTP server ready.");
return "";
}
// Ends the session: closes the control and data sockets and tells the server. A second call does nothing.
public String  _kill() throws Exception{
if (_closed) { 
return "";};
// Set before anything is closed, so events that arrive during the shutdown already see the session
// as closed.
_closed = anywheresoftware.b4a.keywords.Common.True;
_closedata();
if (_dataserver!=null) { 
_dataserver.Close();};
_socket.Close();
_server._clientclosed(this);
return "";
}
public String  _control_terminated() throws Exception{
_kill();
return "";
}
public String  _control_newline(String _line) throws Exception{
if (_closed) { 
return "";};
// Example: "retr  docs/a.txt " is trimmed and split at its first space into the verb RETR and the
// argument "docs/a.txt". A line without a space gives an empty argument.
String _cmd = _line.trim();
String _arg = "";
int _sp = _cmd.indexOf(" ");
if (_sp>-1) { 
_arg = _cmd.substring(_sp+1).trim();
_cmd = _cmd.substring(0,_sp);};
// Locale.US keeps the upper-casing the same whatever the device language is.
_cmd = _cmd.toUpperCase(Locale.US);
switch (_cmd) {
case "USER": {
_username = _arg;
// A new USER always clears the login, so every user name needs its own PASS.
_loggedin = anywheresoftware.b4a.keywords.Common.False;
_send("331 User name okay, need password.");
return "";}
case "PASS": {
// When the server's _users map was never initialized, or has no entry for the name, _u is null and
// the reply is 530.
Object _u = _server._users.IsInitialized() ? _server._users.Get((Object)(_username)) : null;
if (_u!=null && ((vpda.ventaspda.ftpserver._ftpuser)(_u)).Password.equals(_arg)) { 
_loggedin = anywheresoftware.b4a.keywords.Common.True;
_send("230 User logged in.");
 }else {
_loggedin = anywheresoftware.b4a.keywords.Common.False;
_send("530 Login incorrect.");
 };
return "";}
case "QUIT": {
_send("221 Goodbye.");
_kill();
return "";}
case "SYST": {
_send("215 UNIX Type: L8");
return "";}
case "NOOP": {
_send("200 OK.");
return "";}
case "FEAT": {
_send("211-Features:");
_send(" SIZE");
_send(" UTF8");
_send("211 End");
return "";}
case "OPTS": {
_send("200 OK.");
return "";}
}
// Every verb below this point needs a successful PASS.
if (!_loggedin) { 
_send("530 Not logged in.");
return "";};
switch (_cmd) {
case "PWD":
case "XPWD": {
_send("257 \""+_currentpath+"\" is the current directory.");
break;}
case "CWD":
case "XCWD":
case "CDUP": {
// CDUP is resolved as "..". _currentpath changes only when the resolved folder exists under the
// root.
String _path = _resolve(_cmd.equals("CDUP") ? ".." : _arg);
if (_realfile(_path).isDirectory()) { 
_currentpath = _path;
_send("250 Directory changed to "+_path+".");
 }else {
_send("550 No such directory.");
 };
break;}
case "TYPE": {
String _t = _arg.toUpperCase(Locale.US);
if (_t.startsWith("A") || _t.startsWith("I")) { 
_send("200 Type set to "+_t.substring(0,1)+".");
 }else {
_send("504 Type not supported.");
 };
break;}
case "MODE": {
_send(_arg.equalsIgnoreCase("S") ? "200 Mode set to S." : "504 Mode not supported.");
break;}
case "STRU": {
_send(_arg.equalsIgnoreCase("F") ? "200 Structure set to F." : "504 Structure not supported.");
break;}
case "PASV":
case "EPSV": {
// _dataport is 0 or negative when the server gave this session no port.
if (_dataport<=0) { 
_send("425 No data port available.");
break;};
// A new PASV drops any earlier data socket and listener, so only the newest listener can bring a
// data connection.
_closedata();
if (_dataserver!=null) { 
_dataserver.Close();};
_dataserver = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
// The event prefix "dataserver" routes accepted connections to _dataserver_newconnection.
_dataserver.Initialize(ba,_dataport,"dataserver");
_dataserver.Listen();
if (_cmd.equals("EPSV")) { 
_send("229 Entering Extended Passive Mode (|||"+BA.NumberToString(_dataport)+"|)");
 }else {
InetAddress _local = _socket.getObject().getLocalAddress();
// Uses the local IPv4 address of the control connection, so the client gets the interface it
// already reaches. An IPv6 or wildcard address falls back to GetMyIP.
String _ip = _local instanceof Inet4Address && !_local.isAnyLocalAddress() ? _local.getHostAddress() : _dataserver.GetMyIP();
_send("227 Entering Passive Mode ("+_ip.replace(".",",")+","+BA.NumberToString(_dataport/256)+","+BA.NumberToString(_dataport%256)+").");
 };
break;}
case "LIST":
case "NLST":
case "MLSD": {
// options such as "-la" are not paths
String _p = _arg.startsWith("-") ? "" : _arg;
// An empty argument resolves to the current directory.
java.io.File _dir = _realfile(_resolve(_p));
if (!_dir.exists()) { 
_send("550 No such file or directory.");
break;};
_starttransfer(_cmd,_dir.getPath());
break;}
case "RETR": {
java.io.File _f = _realfile(_resolve(_arg));
if (!_f.isFile()) { 
_send("550 No such file.");
break;};
_starttransfer(_cmd,_f.getPath());
break;}
case "STOR": {
java.io.File _f = _realfile(_resolve(_arg));
// The parent folder must already exist (STOR creates no folders), and the target must not be a
// folder.
if (_f.getParentFile()==null || !_f.getParentFile().isDirectory() || _f.isDirectory()) { 
_send("553 Cannot create the file.");
break;};
_starttransfer(_cmd,_f.getPath());
break;}
case "SIZE": {
java.io.File _f = _realfile(_resolve(_arg));
_send(_f.isFile() ? "213 "+BA.NumberToString(_f.length()) : "550 No such file.");
break;}
case "DELE": {
java.io.File _f = _realfile(_resolve(_arg));
// delete is only tried when the path is a file, because && stops at the first false.
_send(_f.isFile() && _f.delete() ? "250 File deleted." : "550 Cannot delete the file.");
break;}
case "MKD":
case "XMKD": {
String _path = _resolve(_arg);
// mkdirs also creates missing parents. It returns false when the folder already exists, which
// gives 550.
_send(_realfile(_path).mkdirs() ? "257 \""+_path+"\" created." : "550 Cannot create the directory.");
break;}
case "RMD":
case "XRMD": {
String _path = _resolve(_arg);
java.io.File _f = _realfile(_path);
// The root "/" is never removed, and File.delete removes a directory only when it is empty.
_send(!_path.equals("/") && _f.isDirectory() && _f.delete() ? "250 Directory removed." : "550 Cannot remove the directory.");
break;}
default: {
_send("502 Command not implemented.");
break;}
}
return "";
}
public String  _dataserver_newconnection(boolean _successful,anywheresoftware.b4a.objects.SocketWrapper _newsocket) throws Exception{
// A failed accept is ignored. An accepted connection on a closed session is closed at once.
if (!_successful || _closed) { 
if (_successful) { 
_newsocket.Close();};
return "";};
// A newer data connection replaces any earlier one that was never used.
_closedata();
_datasocket = _newsocket;
// The transfer starts here when its command came before the connection.
if (!_pendingcommand.equals("")) { 
_runtransfer();};
return "";
}
// Answers 150 and moves the data as soon as the passive data connection is there.
private void _starttransfer(String _cmd,String _file) throws Exception{
// _runtransfer sets _dataserver back to null, so every transfer needs its own PASV first.
if (_dataserver==null) { 
_send("425 Use PASV first.");
return;};
_pendingcommand = _cmd;
_pendingfile = _file;
// The 150 reply goes out before any data moves; the 226 or 426 reply comes later from the worker.
_send("150 Opening data connection.");
if (_datasocket!=null && _datasocket.getConnected()) { 
_runtransfer();};
}
private void _runtransfer() throws Exception{
// The pending values are copied into locals and the fields cleared before the worker starts. The
// worker then uses only its own copies, and a later command or connection cannot start the same
// transfer twice.
final String _cmd = _pendingcommand;
final String _file = _pendingfile;
final anywheresoftware.b4a.objects.SocketWrapper _data = _datasocket;
_pendingcommand = "";
_pendingfile = "";
_datasocket = null;
// one connection per transfer: the next one needs a new PASV
if (_dataserver!=null) { 
// Closing the listener also means that a second connection to the same port is not accepted.
_dataserver.Close();
_dataserver = null;};
Thread _worker = new Thread(() -> {
boolean _ok = false;
try {
if (_cmd.equals("STOR")) { 
// STOR reads until the peer closes the data connection. try-with-resources closes the file even
// when the copy fails.
try (InputStream _in = _data.getInputStream(); OutputStream _fo = new FileOutputStream(_file)) {
_copy(_in,_fo);}
 }else {
OutputStream _do = _data.getOutputStream();
if (_cmd.equals("RETR")) { 
try (InputStream _fi = new FileInputStream(_file)) {
_copy(_fi,_do);}
 }else {
_do.write(_listing(new java.io.File(_file),_cmd).getBytes(StandardCharsets.UTF_8));
 };
_do.flush();
 };
_ok = true;
} catch (Exception e) {
// The error is kept on the BA, and the reply becomes 426.
ba.setLastException(e);
}
// Closing the data socket tells the client that a listing or RETR is complete.
_data.Close();
try {
// When the control socket is already gone, the failing reply is ignored.
_send(_ok ? "226 Transfer complete." : "426 Transfer aborted.");
} catch (Exception e) {
}
},"ftpclient data");
_worker.setDaemon(true);
_worker.start();
}
private static void _copy(InputStream _in,OutputStream _o) throws java.io.IOException{
byte[] _buffer = new byte[8192];
int _n;
// read returns -1 at the end of the stream, which ends the loop.
while ((_n = _in.read(_buffer))>0) {
_o.write(_buffer,0,_n);
 }
}
// LIST: one "ls -l" line per entry; NLST: names only; MLSD: facts per entry.
private static String _listing(java.io.File _f,String _cmd) {
// A plain file is listed as its one entry. listFiles returns null for a folder it cannot read,
// which gives an empty listing.
java.io.File[] _files = _f.isDirectory() ? _f.listFiles() : new java.io.File[]{_f};
if (_files==null) { 
_files = new java.io.File[0];};
java.util.Arrays.sort(_files);
SimpleDateFormat _recent = new SimpleDateFormat("MMM dd HH:mm",Locale.US);
SimpleDateFormat _old = new SimpleDateFormat("MMM dd  yyyy",Locale.US);
SimpleDateFormat _mlsd = new SimpleDateFormat("yyyyMMddHHmmss",Locale.US);
// MLSD times are given in UTC; the LIST dates use the device's time zone.
_mlsd.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
long _halfyear = 183L*24*3600*1000;
StringBuilder _sb = new StringBuilder();
for (java.io.File _e : _files) {
Date _d = new Date(_e.lastModified());
if (_cmd.equals("NLST")) { 
_sb.append(_e.getName());
 }else if (_cmd.equals("MLSD")) { 
_sb.append("type=").append(_e.isDirectory() ? "dir" : "file").append(";size=").append(_e.length()).append(";modify=").append(_mlsd.format(_d)).append("; ").append(_e.getName());
 }else {
// Entries less than 183 days from now, in the past or the future, show "MMM dd HH:mm"; older ones
// show "MMM dd  yyyy", with the year in place of the time.
String _date = Math.abs(System.currentTimeMillis()-_e.lastModified())<_halfyear ? _recent.format(_d) : _old.format(_d);
_sb.append(_e.isDirectory() ? "drwxr-xr-x" : "-rw-r--r--").append(" 1 owner group ").append(String.format(Locale.US,"%12d",_e.length())).append(" ").append(_date).append(" ").append(_e.getName());
 };
_sb.append("\r\n");
 }
return _sb.toString();
}
// The client's path made absolute and normal ("/a/b"); ".." never goes above "/".
private String _resolve(String _p) {
// Example: from "/a/b", the argument "../c/./d" becomes "/a/b/../c/./d". That gives the parts a
// and b, then b is removed, then c and d are added, so the result is "/a/c/d". From "/a",
// "../../.." gives "/".
String _full = _p.startsWith("/") ? _p : _currentpath+"/"+_p;
java.util.ArrayList<String> _parts = new java.util.ArrayList<>();
for (String _s : _full.split("/")) {
if (_s.equals("") || _s.equals(".")) { 
continue;};
if (_s.equals("..")) { 
if (_parts.size()>0) { 
_parts.remove(_parts.size()-1);};
continue;};
_parts.add(_s);
 }
return "/"+String.join("/",_parts);
}
private java.io.File _realfile(String _path) {
// The leading slash is dropped so that the path is taken relative to _rootpath. "/" maps to the
// root folder itself.
return _path.equals("/") ? new java.io.File(_server._rootpath) : new java.io.File(_server._rootpath,_path.substring(1));
}
private void _closedata() {
if (_datasocket!=null) { 
_datasocket.Close();
_datasocket = null;};
}
// One reply line, CRLF-terminated; replies may come from the main thread and from a transfer.
private void _send(String _reply) throws Exception{
// The main thread and the transfer workers both send, so replies are written one at a time and
// never mix.
synchronized (this) {
if (_out==null) { 
return;};
_out.write((_reply+"\r\n").getBytes(StandardCharsets.UTF_8));
_out.flush();
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
