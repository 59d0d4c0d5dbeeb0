/*
 * Android service that sets up the process-wide BA and raises the starter events through it. The
 * first onCreate in a process builds processBA, runs main's initializeProcessGlobals by reflection
 * and loads the event subs; later creations reuse them. Each creation then raises service_create,
 * at once or deferred by onStartCommand, and every start raises service_start. The subs at the end
 * build the shared file provider in process globals and initialize it on service_create.
 */
package vpda.ventaspda;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;


import java.lang.reflect.Method;

public class starter extends  android.app.Service{
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA lives in a static, so a later instance of this service keeps the existing
        // globals and loaded subs instead of resetting them.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "vpda.ventaspda", "vpda.ventaspda.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // main is looked up from the package name; any failure to find or run its
                // initializer aborts creation with a RuntimeException.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                Method m = c.getMethod("initializeProcessGlobals");
				m.invoke(null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // The subs must be loaded here, because handleStart looks service_start up in htSubs
            // and raises nothing when it is absent.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "vpda.ventaspda.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// When the helper returns false, service_create is not raised here; the deferred runnable
		// in onStartCommand raises it before the first start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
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
		// The if has an empty body, so when the helper returns true nothing more happens here;
		// otherwise create and start are queued until layout, and the wait is removed after they
		// run.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }));
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
			        processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
		            handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_NOT_STICKY;
	}
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The starting intent is wrapped and passed only when the service_start sub declares a
            // parameter.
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
        BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Service and mostCurrent are cleared only after service_destroy, so its handler still
        // sees them.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
// The one file provider of the app: the PDF and report screens share their files through it.
public static vpda.ventaspda.fileprovider _provider = null;
public vpda.ventaspda.main _main = null;

public static String  _process_globals() throws Exception{
_provider = new vpda.ventaspda.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
// The provider from process globals is usable only after this runs on service creation.
_provider._initialize(processBA);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
