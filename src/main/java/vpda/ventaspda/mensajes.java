/*
 * An Android activity that shows the selected client's unanswered messages that are valid today,
 * read from a local SQL table, and can refresh them from a remote JSON endpoint. Lifecycle
 * callbacks forward to the BA event runtime: onCreate builds the process-wide BA once,
 * WaitForLayout polls until the layout has a size, and afterFirstLayout then raises globals,
 * activity_create and activity_resume in that order. The download runs as two resumable state
 * machines. The click handler picks a query from the main._g_andina and main._g_dsc flags and
 * waits on ExecuteRemoteQuery, which posts the query, waits for jobdone and inserts or updates
 * each returned message by msgid. Static fields such as mostCurrent, processBA and _l_procesando
 * are shared by every instance, and _l_procesando blocks the back key while a download runs.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mensajes extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it. The
	 * posted runnables compare against it so work meant for a replaced instance is dropped, and
	 * the static event subs reach the views through it.
	 */
	public static mensajes mostCurrent;
	/**
	 * Set to true once WaitForLayout has handled the current creation, and reset to false on every
	 * onCreate, so afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true only until the first activity_create in this process has been raised. It is
	 * passed to _activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object that survives activity recreation. onCreate builds it only while
	 * it is null.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object built in afterFirstLayout. It is null until then, which is what
	 * onResume tests.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem when activity_create calls AddMenuItem, and turned into real menu
     * entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public Common __c = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first creation in the process, this builds processBA and loads the handler subs
		// of this class. On later creations the existing processBA is reused, and a leftover
		// paused instance is finished.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.mensajes");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mensajes).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout raises activity_resume, so
        // events are not delivered before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the old activity BA reference until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to startFromActivity in both cases. The 5 ms layout poll is posted here
        // only when that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5L);
	}
	/**
	 * Re-posts itself every 5 ms until the layout reports a nonzero width. It then pins the layout
	 * params to the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Guards against a second run of a runnable that is still posted after the first one
			// completed.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// the layout has no size yet, so check again shortly
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Skips the work if a newer instance became mostCurrent while this one was waiting for its
        // layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.mensajes");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation. CREATE then passes the
        // context objects and the activity wrapper is re-bound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.mensajes", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals (main's, found by reflection) run before this activity's globals.
        // _globals creates the list and label wrappers that _activity_create and the layout use,
        // so it must precede activity_create.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (mensajes) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or be overtaken by a newer instance. In that
		// case the resume step below is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mensajes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so the menu items
        // added in activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Coroutine for one remote query. resume is first called by _executeremotequery and then again
     * by the runtime once jobdone fires. state holds the step to continue at, and catchState holds
     * the step that handles an exception. The result is "SI" when the request succeeded, including
     * when it returned an empty array, and "NO" on request failure or on any exception.
     */
    public static class ResumableSub_ExecuteRemoteQuery extends BA.ResumableSub {
public ResumableSub_ExecuteRemoteQuery(mensajes parent,String _query,String _jobname) {
this.parent = parent;
this._query = _query;
this._jobname = _jobname;
}
mensajes parent;
String _query;
String _jobname;
/**
 * Locals are kept as fields so their values survive while the coroutine is suspended in WaitFor.
 */
SQL.CursorWrapper _aux_msg = null;
List _l_resultado = null;
String _res = "";
JSONParser _parser = null;
httpjob _job = null;
String _l_sql = "";
List _l_args = null;
int _i = 0;
Map _m = null;
/**
 * step3 is the loop step (1) and limit3 the last index (size - 1) for the loop over _l_resultado.
 */
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state. The method returns only at the WaitFor suspension and at the final
    // states.
    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
// errors from here on continue at state 41
this.state = 42;
this.catchState = 41;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 41;
_aux_msg = new SQL.CursorWrapper();
_l_resultado = new List();
_res = "";
_parser = new JSONParser();
_job = new httpjob();
_l_sql = "";
// The job receives the job name and this activity class as its target.
_job._initialize(processBA,_jobname,mensajes.getObject());
// The request gets a 4000 ms timeout.
_job._getrequest().setTimeout(4000);
break;

case 4:
this.state = 13;
// A _g_andina value of "SI" selects the first endpoint. Otherwise a _g_dsc value of "SI" selects
// the second. When both flags are "SI", the first endpoint wins.
if (main._g_andina.equals("SI")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 13;
_job._poststring("http://server-a.example/app/json.php",_query);
break;

case 8:
this.state = 9;
break;

case 9:
this.state = 12;
if (main._g_dsc.equals("SI")) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
_job._poststring("http://server-b.example/app/json.php",_query);
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 14;
// WaitFor suspends the coroutine. State 43 is saved, resume returns, and the runtime calls resume
// again with the finished job in result[0].
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 43;
return;
case 43:
this.state = 14;
_job = (httpjob) result[0];
break;

case 14:
this.state = 39;
// A failed request goes to state 38, which hides the dialog, releases the job and returns "NO".
if (_job._success) { 
this.state = 16;
}else {
this.state = 38;
}
break;

case 16:
this.state = 17;
_res = _job._getstring();
_parser.Initialize(_res);
// The body must be a top-level JSON array. Otherwise the parse throws, the catch block jumps to
// state 41, and the result is "NO".
_l_resultado = _parser.NextArray();
break;

case 17:
this.state = 36;
// An empty array skips the loop but still reaches state 36 and returns "SI".
if (_l_resultado.getSize()>0) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
break;

case 20:
// loop over the received messages
this.state = 35;
// Index runs from 0 to size - 1 inclusive. State 44 tests the bound, states 22 to 34 form the
// body, and state 45 advances. For 3 items, limit3 is 2, _i takes 0, 1 and 2, and at 3 control
// moves to state 35.
step3 = 1;
limit3 = _l_resultado.getSize()-1;
_i = 0;
this.state = 44;
break;

case 22:
this.state = 23;
_m = new Map();
// Each array element is expected to be a JSON object; it is wrapped as a Map.
_m.setObject((Map.MyMap) _l_resultado.Get(_i));
// Looks up the local row by idMensaje to choose between update and insert, so a message downloaded
// again updates its row instead of being duplicated.
_aux_msg.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM mensajes WHERE msgid = ?",new String[]{BA.ObjectToString(_m.Get("idMensaje"))}));
break;

case 23:
this.state = 34;
if (_aux_msg.getRowCount()>0) { 
this.state = 25;
}else {
this.state = 27;
}
break;

case 25:
// the message already exists locally: update it
this.state = 34;
_aux_msg.Close();
_l_sql = "UPDATE mensajes SET mensaje = ?, fecdes = ?, fechas = ?, obligatoria = ? WHERE msgid = ?";
_l_args = new List();
_l_args.Initialize();
_l_args.Add((Object)(BA.ObjectToString(_m.Get("mensaje"))));
// Joins the last two characters, two characters from position 6 and the first four characters with
// slashes. This turns a yyyy-MM-dd value into dd/MM/yyyy, the shape _cargarmensajes parses back.
_l_args.Add((Object)(general._rightchars(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaDesde")),2L)+"/"+general._mid(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaDesde")),6,2)+"/"+general._leftchars(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaDesde")),4L)));
_l_args.Add((Object)(general._rightchars(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaHasta")),2L)+"/"+general._mid(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaHasta")),6,2)+"/"+general._leftchars(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaHasta")),4L)));
// respuestaObligatoria is stored as obligatoria. _cargarmensajes sorts by that column and
// _crearitem treats the value 1 as mandatory.
_l_args.Add(_m.Get("respuestaObligatoria"));
_l_args.Add(_m.Get("idMensaje"));
// The list values are bound to the placeholders in order, so the list order must match the SQL
// text.
main._sqlmovimientos.ExecNonQuery2(_l_sql,_l_args);
break;

case 27:
// new message: insert it
this.state = 28;
_aux_msg.Close();
// The INSERT has 14 columns and 14 placeholders. States 27, 30 or 32, and 33 must add their values
// in exactly this order: nine here, the answer next, and four at state 33.
_l_sql = "INSERT INTO mensajes (msgid, disid, cliid, mensaje, fecdes, fechas, usuid, fecha, hora, respuesta, usuidres, fechares, horares, obligatoria)";
_l_sql = _l_sql+" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
_l_args = new List();
_l_args.Initialize();
_l_args.Add(_m.Get("idMensaje"));
_l_args.Add(_m.Get("idDistribuidor"));
_l_args.Add((Object)(BA.ObjectToString(_m.Get("idCliente"))));
_l_args.Add((Object)(BA.ObjectToString(_m.Get("mensaje"))));
_l_args.Add((Object)(general._rightchars(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaDesde")),2L)+"/"+general._mid(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaDesde")),6,2)+"/"+general._leftchars(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaDesde")),4L)));
_l_args.Add((Object)(general._rightchars(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaHasta")),2L)+"/"+general._mid(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaHasta")),6,2)+"/"+general._leftchars(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fechaHasta")),4L)));
_l_args.Add((Object)(BA.ObjectToString(_m.Get("idUsuario"))));
_l_args.Add((Object)(general._rightchars(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fecha")),2L)+"/"+general._mid(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fecha")),6,2)+"/"+general._leftchars(mostCurrent.activityBA,BA.ObjectToString(_m.Get("fecha")),4L)));
_l_args.Add((Object)(BA.ObjectToString(_m.Get("hora"))));
break;

case 28:
this.state = 33;
// A missing answer is stored as an empty string. The list query filters on trim(respuesta) = '',
// and a NULL value would never match that filter.
if (_m.Get("respuesta")== null) { 
this.state = 30;
}else {
this.state = 32;
}
break;

case 30:
this.state = 33;
_l_args.Add((Object)(""));
break;

case 32:
this.state = 33;
_l_args.Add((Object)(BA.ObjectToString(_m.Get("respuesta"))));
break;

case 33:
this.state = 34;
_l_args.Add(_m.Get("idUsuarioRespuesta"));
_l_args.Add((Object)(BA.ObjectToString(_m.Get("respuestaFecha"))));
_l_args.Add((Object)(BA.ObjectToString(_m.Get("respuestaHora"))));
_l_args.Add(_m.Get("respuestaObligatoria"));
main._sqlmovimientos.ExecNonQuery2(_l_sql,_l_args);
break;

case 34:
this.state = 45;
break;

case 35:
this.state = 36;
break;

case 36:
this.state = 39;
// Success path: hides the progress dialog shown by the click handler, releases the job and resumes
// the caller with "SI".
Common.ProgressDialogHide();
_job._release();
Common.ReturnFromResumableSub(this, "SI");
return;

case 38:
this.state = 39;
Common.ProgressDialogHide();
_job._release();
Common.ReturnFromResumableSub(this, "NO");
return;

case 39:
this.state = 42;
break;

// Handler for any exception raised after state 1. It does the same cleanup as the failure path and
// returns "NO". catchState is reset to 0 so that an exception thrown here is rethrown.
case 41:
this.state = 42;
this.catchState = 0;
Common.ProgressDialogHide();
_job._release();
Common.ReturnFromResumableSub(this, "NO");
return;

case 42:
this.state = -1;
this.catchState = 0;
break;

case 44:
this.state = 35;
// Generic for-loop test that supports either step sign. Here the step is always 1.
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 22;
break;

case 45:
this.state = 44;
_i = 0 + _i + step3;
break;

default:
break;
}
        } catch (Exception e) {
            // With no handler set (catchState 0), the exception propagates. Otherwise it is
            // recorded and the loop continues at the handler state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Coroutine behind the download button. With no network, it only reloads the local list. Otherwise
 * it disables the controls, shows a progress dialog, runs the query for the active backend and
 * waits for complete. On "SI" it reloads the list and then reopens this activity if messages are
 * still pending, or opens pedidos if none are. Any other result opens pedidos. There is no catch
 * state, so exceptions propagate.
 */
public static class ResumableSub_lbBajarMensajes_Click extends BA.ResumableSub {
public ResumableSub_lbBajarMensajes_Click(mensajes parent) {
this.parent = parent;
}
mensajes parent;
String _l_fecha = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
break;

case 1:
this.state = 27;
if (general._hasnetworkconnection(mostCurrent.activityBA)) { 
this.state = 3;
}else {
this.state = 26;
}
break;

case 3:
this.state = 4;
mostCurrent._lbcliente.setEnabled(Common.False);
mostCurrent._lbbajarmensajes.setEnabled(Common.False);
mostCurrent._ltvmensajes._sv.setEnabled(Common.False);
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Actualizando Mensajeria..."),Common.True);
// While this is 1, _activity_keypress swallows the back key.
_l_procesando = 1;
_l_fecha = "";
// Only messages with fechaDesde on or after the date 30 days back are requested; the server query
// compares them as text.
_l_fecha = general._getdatestringfromdays(mostCurrent.activityBA,-30);
break;

case 4:
this.state = 13;
if (main._g_andina.equals("SI")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 13;
// Asks the andina table for the distributor's unanswered messages for the selected client. The
// result string ("SI" or "NO") arrives in state 28.
Common.WaitFor("complete", processBA, this, _executeremotequery("SELECT * FROM edasa_mensajesclientes WHERE idDistribuidor = "+BA.NumberToString(main._g_nrodis)+" AND trim(idCliente) = '"+main._g_clienteseleccionado.trim()+"' AND trim(respuesta) = '' AND fechaDesde >= '"+_l_fecha+"'","mensajes"));
this.state = 28;
return;
case 28:
this.state = 13;
_result = (String) result[0];
break;

case 8:
this.state = 9;
break;

case 9:
this.state = 12;
// If neither flag is "SI", _result stays empty, so state 13 takes the else branch and opens
// pedidos.
if (main._g_dsc.equals("SI")) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
Common.WaitFor("complete", processBA, this, _executeremotequery("SELECT * FROM dsc_mensajesclientes WHERE idDistribuidor = "+BA.NumberToString(main._g_nrodis)+" AND trim(idCliente) = '"+main._g_clienteseleccionado.trim()+"' AND trim(respuesta) = '' AND fechaDesde >= '"+_l_fecha+"'","mensajes"));
this.state = 29;
return;
case 29:
this.state = 12;
_result = (String) result[0];
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 24;
if (_result.equals("SI")) { 
this.state = 15;
}else {
this.state = 23;
}
break;

case 15:
this.state = 16;
Common.ProgressDialogHide();
mostCurrent._lbcliente.setEnabled(Common.True);
mostCurrent._lbbajarmensajes.setEnabled(Common.True);
mostCurrent._ltvmensajes._sv.setEnabled(Common.True);
_cargarmensajes(0);
break;

case 16:
this.state = 21;
// After a successful download, any message still pending for the client restarts this activity;
// otherwise the flow moves on to pedidos. _l_procesando is cleared before leaving in both
// branches.
if (general._getpendingmessagestatus(mostCurrent.activityBA,main._g_clienteseleccionado)>0) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
_l_procesando = 0;
Common.StartActivity(processBA,"mensajes");
break;

case 20:
this.state = 21;
_l_procesando = 0;
Common.StartActivity(processBA,"pedidos");
break;

case 21:
this.state = 24;
break;

case 23:
this.state = 24;
Common.ProgressDialogHide();
mostCurrent._lbcliente.setEnabled(Common.True);
mostCurrent._lbbajarmensajes.setEnabled(Common.True);
mostCurrent._ltvmensajes._sv.setEnabled(Common.True);
_l_procesando = 0;
Common.StartActivity(processBA,"pedidos");
break;

case 24:
this.state = 27;
break;

// Offline path: nothing is downloaded and the list is rebuilt from the local table.
case 26:
this.state = 27;
_l_procesando = 0;
_cargarmensajes(0);
break;

case 27:
this.state = -1;
break;

default:
break;
}
        }
    }
}
/**
 * This class is passed to httpjob as the target of its events.
 */
public static Class<?> getObject() {
		return mensajes.class;
	}
	/**
	 * Cached results of the subExists lookups. They stay null until the first key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With an activity_keypress handler on API 18 and later, a back press is consumed at
			// once and the handler runs later from a posted runnable. Other keys are handled
			// directly.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from the handler consumes the key. A false result for back
			// finishes the activity; a false result for any other key falls back to default
			// handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
            Boolean res =  (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key.
			if (res == null || res == true)
                return true;
	    }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Ignores a pause from an instance that never finished its creation or has been replaced.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        // isFinishing is passed as UserClosed. An instance paused without finishing is kept in
        // previousOne so that a recreation can finish it.
        BA.LogInfo("** Activity (mensajes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
	        // activity_resume is raised later through the handler. ResumeMessage drops it if
	        // another instance is in front by then.
	        ResumeMessage rm = new ResumeMessage(mostCurrent);
	        BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mensajes) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
      @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Forwards the result to processBA, then to the onactivityresult hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission becomes its own activity_permissionresult event. The granted flag is
        // true when the code is 0, the platform's granted value.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls main.initializeProcessGlobals by reflection. Any failure is rethrown
            // unchecked, so creation stops instead of continuing with uninitialized globals.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(Menu menu) {
	boolean result = false;
	super.onCreateOptionsMenu(menu);
    try {
        // The action bar home button is enabled only when an activity_actionbarhomeclick handler
        // exists.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
	// A hook returning true takes over menu creation entirely.
	if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
		return true;
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (Build.VERSION.SDK_INT >= 11) {
			try {
                if (bmi.addToBar) {
				// Value 1 is SHOW_AS_ACTION_IF_ROOM, so the item goes to the action bar only if
				// there is room.
				MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		// The event name is lowercased and "_click" is appended. For example, "mnuResponder"
		// raises mnuresponder_click, which runs _mnuresponder_click.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	result = true;
 
	return result;
}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
     if (item.getItemId() == android.R.id.home) {
         processBA.raiseEvent(null, "activity_actionbarhomeclick");
         return true;
     }
     else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    // Returns true so the menu is always shown after the hook has run.
    return true;
	
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}


public vpda.ventaspda.customlistview _ltvmensajes = null;
/**
 * Index of the last tapped list item, read by _mnuresponder_click.
 */
public static int _l_indice = 0;
/**
 * Height of each list item: 160 dip, set in _globals.
 */
public static int _itemheight = 0;
public PanelWrapper _pnlexpanded = null;
public LabelWrapper _lbbajarmensajes = null;
public LabelWrapper _lbmensaje = null;
public LabelWrapper _lbcliente = null;
public LabelWrapper _lbusuario = null;
public LabelWrapper _lbvigencia = null;
public LabelWrapper _lbobligatorio = null;
/**
 * Nonzero while a download is running. Every exit of the click coroutine, and _activity_create,
 * reset it to 0.
 */
public static int _l_procesando = 0;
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
 * Sets the orientation, loads the layout and applies scaling, then adds the Responder menu item.
 * It fills the client header from the local clientes table and sizes the list to the remaining
 * height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
new Phone();
// portrait on small screens, free rotation on larger ones
if (scale._getscreensize(mostCurrent.activityBA)<6.0F) { 
Phone.SetScreenOrientation(processBA,1);
 }else {
Phone.SetScreenOrientation(processBA,-1);
 };
mostCurrent._activity.LoadLayout("mensajes",mostCurrent.activityBA);
// Unless the activity height is exactly 282, the download label is rescaled by main._g_escala.
// That value is parsed as a double, which throws if it is not numeric.
if (mostCurrent._activity.getHeight()!=282) { 
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
scale._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbbajarmensajes.getObject())));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Mensajeria"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Responder"),"mnuResponder");
SQL.CursorWrapper _aux = new SQL.CursorWrapper();
// Looks up the selected client by cliid. If found, the label shows clicod, cliraz and clidir on
// three lines; otherwise it is left empty.
_aux.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[]{main._g_clienteseleccionado}));
if (_aux.getRowCount()>0) { 
_aux.setPosition(0);
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence("Código: "+_aux.GetString("clicod").trim()+"\n"+_aux.GetString("cliraz")+"\n"+_aux.GetString("clidir")));
 }else {
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence(""));
 };
_aux.Close();
mostCurrent._activity.setColor(Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
// the list fills the rest of the screen
mostCurrent._ltvmensajes._sv.setHeight(mostCurrent._activity.getHeight()-mostCurrent._ltvmensajes._sv.getTop());
// Makes sure the back key is usable after a fresh create.
_l_procesando = 0;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The list is rebuilt on every resume, including the first one right after create.
 */
public static String  _activity_resume() throws Exception{
_cargarmensajes(0);
return "";
}
/**
 * Back key: while a download runs, it is swallowed. If a mandatory message is pending, a message
 * box is shown and the key is swallowed. Otherwise pedidos is started, this activity finishes, and
 * false is returned, so HandleKeyDelayed also calls finish. The menu key is swallowed, and other
 * keys get default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode == KeyCodes.KEYCODE_BACK) {
if (_l_procesando==0) { 
// leaving is only allowed once no mandatory message is pending
if (general._haspendingmandatorymessage(mostCurrent.activityBA,main._g_clienteseleccionado)==Common.False) { 
Common.StartActivity(processBA,"pedidos");
mostCurrent._activity.Finish();
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Antes de continuar debe responder el mensaje obligatorio."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return Common.True;
 };
 }else {
return Common.True;
 };
}
else if (_keycode == KeyCodes.KEYCODE_MENU) {
return Common.True;
}
return false;
}
/**
 * Clears the list and queries the distributor's unanswered messages for the client, mandatory
 * first and then highest msgid. Rows whose date range includes today are added. With no rows at
 * all, a "Sin mensajes." placeholder with value 0 is added; if rows exist but none is in range,
 * the list stays empty.
 */
public static String  _cargarmensajes(int _modo) throws Exception{
SQL.CursorWrapper _aux = new SQL.CursorWrapper();
// the date dialog only holds today's date
InputDialog.DateDialog _ahora = new InputDialog.DateDialog();
_ahora.setYear(DateTime.GetYear(DateTime.getNow()));
_ahora.setMonth(DateTime.GetMonth(DateTime.getNow()));
_ahora.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
// today as yyyyMMdd
String _fechahoy = BA.NumberToString(_ahora.getYear())+general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_ahora.getMonth()),2L)+general._rightchars(mostCurrent.activityBA,"0"+BA.NumberToString(_ahora.getDayOfMonth()),2L);
mostCurrent._ltvmensajes._clear();
// The distributor number is concatenated into the SQL, while the client id is bound as a
// parameter.
_aux.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM mensajes WHERE disid = "+BA.NumberToString(main._g_nrodis)+" AND trim(cliid) = ? AND trim(respuesta) = '' ORDER BY obligatoria DESC, msgid DESC",new String[]{main._g_clienteseleccionado.trim()}));
if (_aux.getRowCount()>0) { 
int limit4 = _aux.getRowCount()-1;
for (int _ii = 0; _ii <= limit4; _ii++) {
_aux.setPosition(_ii);
// only messages whose validity range includes today
if (Double.parseDouble(general._rightchars(mostCurrent.activityBA,_aux.GetString("fecdes"),4L)+general._mid(mostCurrent.activityBA,_aux.GetString("fecdes"),4,2)+general._leftchars(mostCurrent.activityBA,_aux.GetString("fecdes"),2L))<=Double.parseDouble(_fechahoy)) { 
if (Double.parseDouble(general._rightchars(mostCurrent.activityBA,_aux.GetString("fechas"),4L)+general._mid(mostCurrent.activityBA,_aux.GetString("fechas"),4,2)+general._leftchars(mostCurrent.activityBA,_aux.GetString("fechas"),2L))>=Double.parseDouble(_fechahoy)) { 
// Each item's value is its msgid, which _mnuresponder_click later reads.
mostCurrent._ltvmensajes._additem(_crearitem(_aux.GetString("fecdes").trim(),_aux.GetString("fechas").trim(),_aux.GetString("fecha").trim(),_aux.GetString("hora").trim(),_aux.GetString("mensaje").trim(),_aux.GetInt("obligatoria"),_aux.GetString("respuesta").trim()),_itemheight,_aux.GetInt("msgid"));
 };
 };
}
 }else {
// The value 0 marks the placeholder. _mnuresponder_click ignores it, and _crearitem skips the
// coloured lines for it.
mostCurrent._ltvmensajes._additem(_crearitem("","","","","Sin mensajes.",0,""),_itemheight,0);
 };
_aux.Close();
return "";
}
/**
 * Builds one list item panel from the mensajesitem layout. After LoadLayout, the mostCurrent label
 * fields refer to this item's views. They must therefore be filled right here, before the next
 * item loads the layout again.
 */
public static PanelWrapper  _crearitem(String _fecdes,String _fechas,String _fecha,String _hora,String _mensaje,int _obligatoria,String _respuesta) throws Exception{
PanelWrapper _pnl2 = new PanelWrapper();
CSBuilder _c = new CSBuilder();
InputDialog.DateDialog _ahora = new InputDialog.DateDialog();
_ahora.setYear(DateTime.GetYear(DateTime.getNow()));
_ahora.setMonth(DateTime.GetMonth(DateTime.getNow()));
_ahora.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
_pnl2.Initialize(mostCurrent.activityBA,"");
// the panel is added only to load the item layout, then detached again
mostCurrent._activity.AddView((View)(_pnl2.getObject()),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_itemheight);
_pnl2.LoadLayout("mensajesitem",mostCurrent.activityBA);
_pnl2.RemoveView();
mostCurrent._lbmensaje.setText(BA.ObjectToCharSequence(_mensaje));
mostCurrent._lbobligatorio.setText(BA.ObjectToCharSequence(""));
// Status line: a mandatory message shows "Respuesta obligatoria", with " / Respondida" appended
// once answered. Other messages show "Respondida" only when answered and stay blank otherwise.
if (_obligatoria==1) { 
if (_respuesta.equals("") == false) { 
mostCurrent._lbobligatorio.setText(BA.ObjectToCharSequence("Respuesta obligatoria / Respondida"));
 }else {
mostCurrent._lbobligatorio.setText(BA.ObjectToCharSequence("Respuesta obligatoria"));
 };
 }else {
if (_respuesta.equals("") == false) { 
mostCurrent._lbobligatorio.setText(BA.ObjectToCharSequence("Respondida"));
 };
 };
if (_mensaje.equals("Sin mensajes.") == false) { 
// answered messages in green, unanswered ones in red
if (_respuesta.equals("") == false) { 
// Each line is one glyph from the icon font at size 20 followed by size 12 text. The validity line
// shows the date range, and the user line shows the date and time.
mostCurrent._lbvigencia.setText(BA.ObjectToCharSequence(_c.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.Green).Size(20).Append(BA.ObjectToCharSequence(Common.Chr(0xf073))).Size(12).Append(BA.ObjectToCharSequence("  "+_fecdes+" - "+_fechas)).PopAll().getObject()));
mostCurrent._lbusuario.setText(BA.ObjectToCharSequence(_c.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.Green).Size(20).Append(BA.ObjectToCharSequence(Common.Chr(0xf2c0))).Size(12).Append(BA.ObjectToCharSequence("  "+_fecha+" / "+_hora)).PopAll().getObject()));
mostCurrent._lbobligatorio.setTextColor(Colors.Green);
 }else {
mostCurrent._lbvigencia.setText(BA.ObjectToCharSequence(_c.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.Red).Size(20).Append(BA.ObjectToCharSequence(Common.Chr(0xf073))).Size(12).Append(BA.ObjectToCharSequence("  "+_fecdes+" - "+_fechas)).PopAll().getObject()));
mostCurrent._lbusuario.setText(BA.ObjectToCharSequence(_c.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.Red).Size(20).Append(BA.ObjectToCharSequence(Common.Chr(0xf2c0))).Size(12).Append(BA.ObjectToCharSequence("  "+_fecha+" / "+_hora)).PopAll().getObject()));
mostCurrent._lbobligatorio.setTextColor(Colors.White);
 };
 };
return _pnl2;
}
/**
 * Runs the coroutine synchronously up to its first wait and returns a wrapper. The caller waits on
 * that wrapper's complete event to get "SI" or "NO".
 */
public static Common.ResumableSubWrapper  _executeremotequery(String _query,String _jobname) throws Exception{
ResumableSub_ExecuteRemoteQuery rsub = new ResumableSub_ExecuteRemoteQuery(null,_query,_jobname);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Runs before _activity_create. It creates the empty wrappers and list, and sets the item height
 * to 160 dip.
 */
public static String  _globals() throws Exception{
mostCurrent._ltvmensajes = new vpda.ventaspda.customlistview();
_l_indice = 0;
_itemheight = Common.DipToCurrent(160);
mostCurrent._pnlexpanded = new PanelWrapper();
mostCurrent._lbbajarmensajes = new LabelWrapper();
mostCurrent._lbmensaje = new LabelWrapper();
mostCurrent._lbcliente = new LabelWrapper();
mostCurrent._lbusuario = new LabelWrapper();
mostCurrent._lbvigencia = new LabelWrapper();
mostCurrent._lbobligatorio = new LabelWrapper();
_l_procesando = 0;
return "";
}
public static String  _jobdone(httpjob _j) throws Exception{
return "";
}
public static void  _lbbajarmensajes_click() throws Exception{
// Starts the download coroutine. It runs until its first wait, and the runtime resumes it later.
ResumableSub_lbBajarMensajes_Click rsub = new ResumableSub_lbBajarMensajes_Click(null);
rsub.resume(processBA, null);
}
public static void  _complete(String _response) throws Exception{
}
public static String  _ltvmensajes_itemclick(int _index,Object _value) throws Exception{
// An index of -1 is ignored. Otherwise the index is remembered and the options menu holding
// "Responder" is opened.
if (_index!=-1) { 
_l_indice = _index;
mostCurrent._activity.OpenMenu();
 };
return "";
}
public static String  _mnuresponder_click() throws Exception{
// The stored value is the msgid. The placeholder's 0 does nothing; any other id goes into
// main._g_msgid before mensajerespuesta is started.
if ((mostCurrent._ltvmensajes._getvalue(_l_indice)).equals((Object)(0)) == false) { 
main._g_msgid = (int) (BA.ObjectToNumber(mostCurrent._ltvmensajes._getvalue(_l_indice)));
Common.StartActivity(processBA,"mensajerespuesta");
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
