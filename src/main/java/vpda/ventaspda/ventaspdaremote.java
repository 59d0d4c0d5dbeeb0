/*
 * Shows the device's Wi-Fi address and serverservice's port as an http address, and starts or
 * stops serverservice from its two buttons. activity_create also stores the address in
 * serverservice._ipaddress, so the service and this screen share it. The Android callbacks drive
 * the same order as the other screens: onCreate prepares the BA and layout, WaitForLayout waits
 * for a measured size, and afterFirstLayout raises globals, activity_create and activity_resume.
 * mostCurrent points at the visible instance, and the static subs dereference it to reach the
 * label.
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
 * VentasPDA Remote (1), from sincronizar's menu: starts and stops serverservice, the HTTP server
 * (port 5555) that a browser on the same network opens at the address this screen shows.
 */
public class ventaspdaremote extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs expect it to be
	 * non-null when they run.
	 */
	public static ventaspdaremote mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Handed to activity_create as firsttime, then cleared, so only the first create in the
	 * process sees true.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A paused, unfinished instance that the next onCreate finishes.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.objects.LabelWrapper _lbdireccion = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btniniciar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetener = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // The process BA is built only once; later instances take the else branch.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.ventaspdaremote");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
        Activity previous = previousOne.get();
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (ventaspdaremote).");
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
    // The first layout poll is posted here only when the helper returns true.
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
		return ventaspdaremote.class;
	}
/**
 * Polls every 5 ms until the layout is measured, then fixes its params to that size and runs
 * afterFirstLayout once.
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
    activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.ventaspdaremote");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // globals creates the label and buttons before activity_create loads the layout and writes
        // the address into the label.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (ventaspdaremote) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create started another screen, this one is no longer current and no resume
		// follows.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ventaspdaremote) Resume **");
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
        // Pause is reported only for the current instance whose create has run.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ventaspdaremote) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Kept only when not finishing, so a finished screen is never the one a later onCreate
        // closes.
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
        // activityBA is null until the first layout, and afterFirstLayout raises that first resume
        // itself.
        if (activityBA != null) {
            BA.handler.post(() -> {
                if (mostCurrent != this)
                    return;
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (ventaspdaremote) Resume **");
                processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
            });
        }
        processBA.runHook("onresume", this, null);
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ssocket = null;
mostCurrent._activity.LoadLayout("ventaspdaremote",mostCurrent.activityBA);
// the address that the browser on the PC opens; serverservice shows it in its pages
_ssocket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
// The address is read on every create and stored in the service's static field, so a network
// change shows once the screen is created again.
serverservice._ipaddress = _ssocket.GetMyWifiIP();
mostCurrent._lbdireccion.setText(BA.ObjectToCharSequence("http://"+serverservice._ipaddress+":"+BA.NumberToString(serverservice._port)));
return "";
}
public static String  _btniniciar_click() throws Exception{
// Pressing it while the service runs only delivers another start to the same service.
Common.StartService(processBA,(Object)(serverservice.getObject()));
return "";
}
public static String  _btndetener_click() throws Exception{
// The label is left as is, so the address stays shown whether or not the server is running.
Common.StopService(processBA,(Object)(serverservice.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Run through the globals event before activity_create, so these wrappers exist when the layout is
// loaded.
mostCurrent._lbdireccion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btniniciar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndetener = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
}
