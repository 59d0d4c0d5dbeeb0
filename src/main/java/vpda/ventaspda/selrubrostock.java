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
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * The rubro of the stock report, from inicio's menu "Informe Stock". Its code is not in the first
 * commit: this is the shortest screen that informestock2 implies. A row sets g_rubroseleccionado
 * (0 = every rubro) and opens the report.
 */
public class selrubrostock extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on: set in onCreate and onResume and cleared in onPause, so
	 * a sub running while the screen is paused finds null.
	 */
	public static selrubrostock mostCurrent;
	/**
	 * Reset by onCreate, so each new instance waits for its own layout before its create events
	 * are raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as firsttime. afterFirstLayout clears it, so it is true only for
	 * the first create in the process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Shared by every instance in the process and built once, so later instances reuse the subs
	 * loaded into it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.objects.ListViewWrapper _ltvrubros = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first instance in the process gets here; loadHtSubs gathers this class's subs so
    // that raiseEvent can find them by name.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.selrubrostock");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
        Activity previous = previousOne.get();
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (selrubrostock).");
            previous.finish();
        }
    }
    // Events stay paused until afterFirstLayout has built activityBA and raised create.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // Only when the helper returns true is the first poll posted here, 5 ms later.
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
		return selrubrostock.class;
	}
/**
 * Reposts itself every 5 ms while the layout has no width. It stops at once if the create already
 * ran or no instance is current.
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
        // Copies the measured pixel size into the layout params before the layout is loaded into
        // it.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
private void afterFirstLayout() {
    // A newer instance may have become current while this one waited for its layout.
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.selrubrostock");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // globals must run before activity_create, or _ltvrubros would still be null when the
        // layout is loaded and the list is filled.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (selrubrostock) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity, which pauses this one and clears
		// mostCurrent; in that case no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (selrubrostock) Resume **");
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
        // Nothing to report if create never ran or another instance is current.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (selrubrostock) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a screen left without finishing is remembered, so that the next onCreate can finish
        // it.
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
        // Before the first layout, afterFirstLayout raises the resume instead, so it is not raised
        // twice. The posted block runs after onResume returns and is skipped if another instance
        // has become current by then.
        if (activityBA != null) {
            BA.handler.post(() -> {
                if (mostCurrent != this)
                    return;
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (selrubrostock) Resume **");
                processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
            });
        }
        processBA.runHook("onresume", this, null);
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _c = new SQL.CursorWrapper();
mostCurrent._activity.LoadLayout("selrubrostock",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Informe Stock"));
// Full width, and the height is what remains below the list's top, so the list reaches the bottom
// of the activity.
mostCurrent._ltvrubros.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._ltvrubros.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._ltvrubros.getTop()));
mostCurrent._ltvrubros.getSingleLineLayout().Label.setTextColor(Common.Colors.White);
// The background comes from the colour components kept in main.
mostCurrent._activity.setColor(Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
mostCurrent._ltvrubros.AddSingleLine2(BA.ObjectToCharSequence("TODOS"),(Object)(0));
_c.setObject((android.database.Cursor)(main._sql.ExecQuery("SELECT * FROM rubros ORDER BY rubdes")));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
mostCurrent._ltvrubros.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("rubdes")),(Object)(_c.GetInt("rubid")));
 }
// The cursor is closed only after every row has been copied into the list.
_c.Close();
return "";
}
public static String  _ltvrubros_itemclick(int _position,Object _value) throws Exception{
main._g_rubroseleccionado = (int)(BA.ObjectToNumber(_value));
// The report of the newer kind, as inicio opens informerendicion2 for the rendicion.
Common.StartActivity(processBA,(Object)("informestock2"));
return "";
}
public static String  _globals() throws Exception{
// Called through the globals event before activity_create, once per created instance.
mostCurrent._ltvrubros = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
}
