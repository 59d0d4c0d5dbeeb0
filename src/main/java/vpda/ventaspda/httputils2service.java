// Service httputils2service: runs the requests of httpjob off the main thread, keeps each response body in a file of the internal cache, and raises JobDone on the job's target module.
package vpda.ventaspda;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

public class httputils2service extends  android.app.Service{
    static httputils2service mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "vpda.ventaspda", "vpda.ventaspda.httputils2service");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                Method m = c.getMethod("initializeProcessGlobals");
				m.invoke(null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.httputils2service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service) Create ***");
            processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(android.content.Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }

    @Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }));
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
			        processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
		            handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_NOT_STICKY;
	}
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (httputils2service) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (httputils2service) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Folder of the response files, set by service_create. The subs below run without the service
 * being created (httpjob calls them directly), so _submitjob calls service_create when it is unset
 * or stale.
 */
public static String _tempfolder = "";
/**
 * Last task id handed out; each job's response file is named after its id. Read and written on
 * the main thread only.
 */
public static int _taskcounter = 0;
public static String  _process_globals() throws Exception{
_tempfolder = "";
_taskcounter = (int) (0);
return "";
}
public static String  _service_create() throws Exception{
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Gives the job its task id and runs its request on a new thread. Returns the task id. _ba is the
 * job's own BA; it is the fallback for raising JobDone when the target has no BA of its own.
 */
public static int  _submitjob(final anywheresoftware.b4a.BA _ba,final vpda.ventaspda.httpjob _job) throws Exception{
// The folder is taken again on each job, not only when empty: under a test host each test has
// its own cache folder, while these static fields outlive the test.
if (!(_tempfolder).equals(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache())) { 
_service_create();
 };
_taskcounter = (int) (_taskcounter+1);
_job._taskid = _taskcounter;
final anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = _job._getrequest();
final String _filename = BA.NumberToString(_taskcounter);
final String _folder = _tempfolder;
new Thread(new Runnable() {
public void run() {
_execute(_ba,_job,_req,_folder,_filename);
}
}, "httputils2service-" + _filename).start();
return _taskcounter;
}
/**
 * Runs on the job's thread: sends the request, writes a 2xx body to the task's file, and completes
 * the job. A status of 300 or more, or any exception, fails the job with its reason.
 */
private static void  _execute(anywheresoftware.b4a.BA _ba,vpda.ventaspda.httpjob _job,anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req,String _folder,String _filename) {
java.net.HttpURLConnection _con = null;
try {
_con = (java.net.HttpURLConnection) new java.net.URL(_req.getUrl()).openConnection();
_con.setConnectTimeout(_req.getTimeout());
_con.setReadTimeout(_req.getTimeout());
_con.setRequestMethod(_req.getMethod());
if (_req.getBody() != null) { 
_con.setDoOutput(true);
if (_req.getContentType() != null) { 
_con.setRequestProperty("Content-Type",_req.getContentType());
 };
_con.setFixedLengthStreamingMode(_req.getBody().length);
try (java.io.OutputStream _out = _con.getOutputStream()) {
_out.write(_req.getBody());
}
 };
int _status = _con.getResponseCode();
if (_status >= 300) { 
String _reason = "";
java.io.InputStream _err = _con.getErrorStream();
if (_err != null) { 
try (java.io.InputStream _in = _err) {
_reason = new String(_in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
}
 };
if ((_reason).equals("")) { 
_reason = "HTTP " + _status + " " + String.valueOf(_con.getResponseMessage());
 };
_completejob(_ba,_job,false,_reason);
return;
 };
try (java.io.InputStream _in = _con.getInputStream();
java.io.OutputStream _out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_folder,_filename,false).getObject()) {
_in.transferTo(_out);
}
_completejob(_ba,_job,true,"");
 } 
       catch (Exception e) {
_completejob(_ba,_job,false,e.toString());
 }
finally {
if (_con != null) { 
_con.disconnect();
 };
}
}
/**
 * Sets the job's result and raises JobDone with the job (as sender and argument) through the
 * target module's BA, on the main thread: a _jobdone sub and a Wait For "jobdone" on the job both
 * get it.
 */
public static String  _completejob(anywheresoftware.b4a.BA _ba,vpda.ventaspda.httpjob _job,boolean _success,String _errormessage) {
_job._success = _success;
_job._errormessage = _errormessage;
_targetba(_ba,_job._target).raiseEventFromDifferentThread(_job,null,_job._taskid,"jobdone",true,new Object[]{(Object)(_job)});
return "";
}
/**
 * The BA to raise JobDone on: a class module's own BA, or the static processBA of an activity or
 * service module (given as its Class or an instance); else the process BA of the job's BA.
 */
private static anywheresoftware.b4a.BA  _targetba(anywheresoftware.b4a.BA _ba,Object _target) {
if (_target instanceof B4AClass && ((B4AClass) _target).getBA() != null) { 
return ((B4AClass) _target).getBA();
 };
Class<?> _c = _target instanceof Class ? (Class<?>) _target : (_target == null ? null : _target.getClass());
if (_c != null) { 
try {
java.lang.reflect.Field _f = _c.getDeclaredField("processBA");
if (java.lang.reflect.Modifier.isStatic(_f.getModifiers())) { 
_f.setAccessible(true);
Object _p = _f.get(null);
if (_p instanceof BA) { 
return (BA) _p;
 };
 };
 } 
       catch (Exception e) {
 }
 };
return _ba.processBA != null ? _ba.processBA : _ba;
}
}
