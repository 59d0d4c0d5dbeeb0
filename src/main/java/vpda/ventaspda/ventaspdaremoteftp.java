/*
 * Sets up and runs an FTP server object that lives in a process global, and shows its address,
 * credentials and client count. On first use activity_create initializes the server with this
 * activity's class as the event target, adds the vpda user, sets its ports and the root folder,
 * then starts it if it is not open. The server's state changes come back to
 * _ftpserver_statechanged, which writes _getsize into lbestado while a screen is current.
 * activity_pause stops the server only when the user closes the screen. The lifecycle callbacks
 * follow the same order as the other screens: layout first, then globals, create and resume.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * VentasPDA Remote (2), from sincronizar's menu (which has just zipped ventaspdamov into
 * ventaspdatmp): an FTP server over that folder that an FTP client on the same network logs in to
 * with the user shown here. The server runs while the screen is open; it counts the clients.
 */
public class ventaspdaremoteftp extends Activity implements B4AActivity{
	/**
	 * The visible instance. It is cleared in onPause, which _ftpserver_statechanged checks before
	 * touching the label.
	 */
	public static ventaspdaremoteftp mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
/**
 * Built in _process_globals and kept for the whole process, so a recreated screen finds it already
 * set up and possibly open.
 */
public static vpda.ventaspda.ftpserver _server = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdireccion = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbestado = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first instance in the process builds the BA and loads the subs that raiseEvent
    // looks up by name.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ventaspdaremoteftp");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
        Activity previous = previousOne.get();
        // Finishes an older copy that was paused without finishing, so one instance remains.
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (ventaspdaremoteftp).");
            previous.finish();
        }
    }
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // Only when the helper returns true is the first layout poll posted here.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
        BA.handler.postDelayed(waitForLayout, 5);
}
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static Class<?> getObject() {
		return ventaspdaremoteftp.class;
	}
/**
 * Waits in 5 ms steps for a measured layout, then runs afterFirstLayout a single time for the
 * current instance.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ventaspdaremoteftp");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // globals creates the two labels before activity_create writes into them.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (ventaspdaremoteftp) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips the resume if activity_create moved to another screen.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ventaspdaremoteftp) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised for an instance whose create never ran or that is no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ventaspdaremoteftp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A screen paused without finishing is kept so that the next onCreate can close it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The first resume comes from afterFirstLayout, so this one is only posted once activityBA
        // exists.
        if (activityBA != null) {
            BA.handler.post(() -> {
                if (mostCurrent != this)
                    return;
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (ventaspdaremoteftp) Resume **");
                processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
            });
        }
        processBA.runHook("onresume", this, null);
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ssocket = null;
mostCurrent._activity.LoadLayout("ventaspdaremoteftp",mostCurrent.activityBA);
// Guards the setup so a recreated screen does not add the user or set the ports again.
if (_server.IsInitialized()==Common.False) { 
// The FTPServer name is the prefix of the events sent to this activity's subs, which is how
// _ftpserver_statechanged is reached.
_server._initialize(processBA,(Object)(ventaspdaremoteftp.getObject()),"FTPServer");
_server._adduser("vpda","vpda");
_server._initports((int) (51041),(int) (51042),(int) (51051));
// The root is set after the ports and before the first start.
_server._rootpath = Common.File.getDirRootExternal()+"/ventaspdatmp";
 };
// Started only when not open, so a screen created again after a pause that was not a user close
// keeps the running server and its clients.
if (_server._getopen()==Common.False) { 
_server._start();};
_ssocket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
// The user and password shown are fixed text and must be changed together with the _adduser call
// above; the port comes from _server._port.
mostCurrent._lbdireccion.setText(BA.ObjectToCharSequence("ftp://"+_ssocket.GetMyWifiIP()+":"+BA.NumberToString(_server._port)+"  usuario: vpda  clave: vpda"));
// Called directly so the count shows at once instead of waiting for the first state change.
_ftpserver_statechanged();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a user close stops the server. A pause for rotation or another app leaves it serving, and
// the next create skips the start while it is still open.
if (_userclosed) { 
_server._stop();};
return "";
}
public static String  _ftpserver_statechanged() throws Exception{
// State changes can arrive while the screen is paused and mostCurrent is null; the label is then
// skipped, and the next create refreshes it.
if (mostCurrent!=null) { 
mostCurrent._lbestado.setText(BA.ObjectToCharSequence("Clientes conectados: "+BA.NumberToString(_server._getsize())));};
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lbdireccion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbestado = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Made with the process globals, so the server lives as long as the process and not just one
// screen.
_server = new vpda.ventaspda.ftpserver();
return "";
}
}
