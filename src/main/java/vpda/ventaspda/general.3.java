package vpda.ventaspda;

import anywheresoftware.b4a.BA;

public class general {
	 private static general mostCurrent = new general();
	
	
	public static String  _sendordersarchive(BA ba) throws Exception{
		anywheresoftware.b4a.net.SMTPWrapper _mail = null;
		String _path = "";
		_mail = new anywheresoftware.b4a.net.SMTPWrapper();
		_path = "";
		_path = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/";
		// Port 465 uses implicit SSL, so UseSSL must stay on.
		_mail.Initialize("smtp.gmail.com",(int) (465),"sender@mailhost.example","<SMTP_PASSWORD>","Mail");
		_mail.setUseSSL(anywheresoftware.b4a.keywords.Common.True);
		_mail.getTo().Add("sender@mailhost.example");
		_mail.setSubject("Ventas PDA - Archivo pedidos");
		_mail.setBody("");
		// The zip must already exist under ventaspdatmp in the external root before this is
		// called.
		_mail.AddAttachment(_path+"ventaspdatmp/","ventaspdamov.zip");
		// Send gets the process-level BA when one exists and otherwise falls back to the given
		// one.
		_mail.Send(ba.processBA!=null?ba.processBA:ba);
		return "";
	}
	/**
	 * The message uses the selected client and the last stored coordinates as they are when this
	 * runs.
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
		_c.setObject(main._database.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{BA.ObjectToString(main._g_clienteseleccionado)}));
		// With no matching client, the body begins "Cliente: () " with empty code and name.
		if (_c.getRowCount()>0) { 
			_c.setPosition((int) (0));
			_clicod = _c.GetString("clicod").trim().toUpperCase();
			_cliraz = _c.GetString("cliraz").trim();
		}else {
			_clicod = "";
			_cliraz = "";
		};
		// The cursor is closed before the send, so the database is no longer held while mail goes
		// out.
		_c.Close();
		_mail.Initialize("smtp.gmail.com",(int) (465),"sender@mailhost.example","<SMTP_PASSWORD>","Mail");
		_mail.setUseSSL(anywheresoftware.b4a.keywords.Common.True);
		_mail.getTo().Add("georef@mailhost.example");
		_mail.setSubject("Ventas PDA - Georeferencia: "+_opcion.trim());
		_mensaje = "Cliente: ("+_clicod+") "+_cliraz+"\n";
		_mensaje = _mensaje+"Accion: VENTA"+anywheresoftware.b4a.keywords.Common.CRLF;
		_mensaje = _mensaje+"Latitud: "+main._g_latitud+anywheresoftware.b4a.keywords.Common.CRLF;
		_mensaje = _mensaje+"Longitud: "+main._g_longitud;
		_mail.setBody(_mensaje);
		_mail.Send(ba.processBA!=null?ba.processBA:ba);
		return "";
	}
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
	 * Writes one record per distributor and device under /syncventaspda, so each sync overwrites
	 * that device's previous record instead of adding a new one.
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
		// The date dialog is never shown. It only splits the current date into year, month and
		// day.
		_dpd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
		_dpd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
		_dpd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
		// Date as yyyyMMdd
		_dia = BA.NumberToString(_dpd.getYear())+_rightchars(ba,"0"+BA.NumberToString(_dpd.getMonth()),(long) (2))+_rightchars(ba,"0"+BA.NumberToString(_dpd.getDayOfMonth()),(long) (2));
		_databaseref.Initialize(ba.processBA==null?ba:ba.processBA,"Realtime");
		// Firebase accepts the persistence setting only before the database instance is first
		// used, so it must stay ahead of goOnline and the update.
		_databaseref.setPersistenceEnabled(anywheresoftware.b4a.keywords.Common.True);
		_databaseref.goOnline();
		_rec.Initialize();
		_rec.Put((Object)("id"),(Object)(_zeropad(ba,main._g_nrodis,(int) (4))+"_"+main._g_identificador));
		_rec.Put((Object)("idvendedor"),(Object)(main._g_usuario));
		_rec.Put((Object)("vendedor"),(Object)(main._g_usuarionombre));
		_rec.Put((Object)("dispositivo"),(Object)(main._g_identificador+"("+BA.NumberToString(main._g_usuario)+" - "+main._g_usuarionombre+")"));
		_rec.Put((Object)("fecha"),(Object)(_dia));
		_rec.Put((Object)("hora"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
		_rec.Put((Object)("sdk"),(Object)(_device.getSdkVersion()));
		_recordpath.Initialize();
		_recordpath.Put((Object)("/syncventaspda/"+_zeropad(ba,main._g_nrodis,(int) (4))+"/"+_zeropad(ba,main._g_nrodis,(int) (4))+"_"+main._g_identificador),(Object)(_rec.getObject()));
		_datamessages.Initialize(ba.processBA==null?ba:ba.processBA,"reference",(Object)(_databaseref.getReferencefromUrl("https://<FIREBASE_PROJECT>.firebaseio.com/").getObject()),"reference");
		_datamessages.updateChildren(ba.processBA!=null?ba.processBA:ba,_recordpath);
		return "";
	}
	/**
	 * Blocks the calling thread for at least _miliseg milliseconds while DoEvents keeps the UI
	 * responsive. Zero or a negative value returns after at most one pass.
	 */
	public static String  _delay(BA ba,int _miliseg) throws Exception{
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
	 * Always gives at least one integer digit, exactly _decimales decimals and no grouping, so
	 * 1234.5 with 2 gives "1234.50".
	 */
	public static String  _formatnumber(BA ba,double _nro,int _decimales) throws Exception{
		String _fnro = "";
		_fnro = "";
		_fnro = anywheresoftware.b4a.keywords.Common.NumberFormat2(_nro,(int) (1),_decimales,_decimales,anywheresoftware.b4a.keywords.Common.False);
		return _fnro.trim();
	}
}
