package vpda.ventaspda;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * Code module that fits the designer layouts (made for a 320 x 480 dip screen) to the device: the
 * rate says how much of the size difference is applied (0 = none, 1 = all of it).
 */
public class scale {
private static scale mostCurrent = new scale();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static double _rate = 0;
public static double _scalex = 1;
public static double _scaley = 1;
private static final java.util.Set<View> _scaled = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<View, Boolean>());

public static String  _process_globals() throws Exception{
_rate = 0.3;
_scalex = 1;
_scaley = 1;
return "";
}
public static String  _setscale(BA _ba,double _r) throws Exception{
DisplayMetrics _dm = BA.applicationContext.getResources().getDisplayMetrics();
// The activity's content (below the action bar) once it is laid out, else the whole display.
View _content = _ba == null ? null : _ba.vg;
boolean _laidout = _content != null && _content.getHeight() > 0;
_rate = _r;
_scalex = 1+_rate*((_laidout ? _content.getWidth() : _dm.widthPixels)/(double)_dm.density/320.0-1);
_scaley = 1+_rate*((_laidout ? _content.getHeight() : _dm.heightPixels)/(double)_dm.density/480.0-1);
return "";
}
public static double  _getscalefactor(BA _ba) throws Exception{
return Math.min(_scalex,_scaley);
}
// Diagonal of the screen in inches.
public static double  _getscreensize(BA _ba) throws Exception{
DisplayMetrics _dm = BA.applicationContext.getResources().getDisplayMetrics();
return Math.sqrt(Math.pow(_dm.widthPixels/(double)_dm.xdpi,2)+Math.pow(_dm.heightPixels/(double)_dm.ydpi,2));
}
public static String  _scaleview(BA _ba,ConcreteViewWrapper _v) throws Exception{
View _view = (View) _v.getObject();
// Each view is scaled once, whatever order the callers scale it and its panels in.
if (!_scaled.add(_view)) return "";
_v.setLeft((int) (_v.getLeft()*_scalex));
_v.setTop((int) (_v.getTop()*_scaley));
_v.setWidth((int) (_v.getWidth()*_scalex));
_v.setHeight((int) (_v.getHeight()*_scaley));
if (_view instanceof TextView) { 
TextView _t = (TextView) _view;
_t.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) (_t.getTextSize()*Math.min(_scalex,_scaley)));};
if (_view instanceof ViewGroup) { 
_scalechildren(_ba,(ViewGroup) _view);};
return "";
}
// Scales every view of the activity.
public static String  _scaleall(BA _ba,ActivityWrapper _act,boolean _firsttime) throws Exception{
_scalechildren(_ba,(ViewGroup) _act.getObject());
return "";
}
private static void _scalechildren(BA _ba,ViewGroup _vg) throws Exception{
for (int _i = 0; _i < _vg.getChildCount(); _i++) {
_scaleview(_ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),_vg.getChildAt(_i)));
 }
}
}
