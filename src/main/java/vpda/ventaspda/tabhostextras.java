package vpda.ventaspda;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TabHostWrapper;

/**
 * Code module with the TabHost helpers the screens call: the height of the tab strip.
 */
public class tabhostextras {
private static tabhostextras mostCurrent = new tabhostextras();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

public static String  _process_globals() throws Exception{
return "";
}
// Sets the height (in pixels) of the tab strip: every tab indicator and the strip itself.
public static String  _settabheight(BA _ba,TabHostWrapper _th,int _height) throws Exception{
TabHost _t = (TabHost) _th.getObject();
TabWidget _w = _t.getTabWidget();
if (_w == null) { 
return "";};
for (int _i = 0; _i < _w.getTabCount(); _i++) {
View _v = _w.getChildTabViewAt(_i);
ViewGroup.LayoutParams _lp = _v.getLayoutParams();
if (_lp != null) { 
_lp.height = _height;
_v.setLayoutParams(_lp);};
 }
ViewGroup.LayoutParams _wlp = _w.getLayoutParams();
if (_wlp != null) { 
_wlp.height = _height;
_w.setLayoutParams(_wlp);};
return "";
}
}
