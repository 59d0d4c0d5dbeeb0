package vpda.ventaspda;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

/**
 * Class module (custom view laid out from the designer): a half-circle gauge drawn on the base
 * panel's canvas (a bitmap of the panel's size that becomes its background). Coloured ranges
 * (_crearrango, _setrangos) are drawn as bands along the arc between the limits (_setlimites,
 * 0 to 100 by default); _setvalor points the needle at the value and writes it under the arc.
 * Every setter redraws the gauge, and so does a change of the panel's size.
 */
public class gauge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "vpda.ventaspda.gauge");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
    }
/** One coloured band of the gauge, from _desde to _hasta. */
public static class _rango{
public boolean IsInitialized;
public float _desde;
public float _hasta;
public int _color;
public void Initialize() {
IsInitialized = true;
_desde = 0f;
_hasta = 0f;
_color = 0;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
public anywheresoftware.b4a.objects.collections.List _rangos = null;
public float _minimo = 0f;
public float _maximo = 0f;
public float _valor = 0f;
public String  _class_globals() throws Exception{
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_rangos = new anywheresoftware.b4a.objects.collections.List();
_minimo = 0f;
_maximo = 100f;
_valor = 0f;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_rangos.Initialize();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _vbase,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = _vbase;
// A new size (the panel laid out or resized) draws the gauge again at that size.
_base.getObject().addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
if (r - l != or - ol || b - t != ob - ot) { 
try { _dibujar(); } catch (Exception e) { throw new RuntimeException(e); }};
});
_dibujar();
return "";
}
public _rango  _crearrango(float _desde,float _hasta,int _color) throws Exception{
_rango _r = new _rango();
_r.Initialize();
_r._desde = _desde;
_r._hasta = _hasta;
_r._color = _color;
return _r;
}
/** Replaces the coloured ranges (a List of the objects _crearrango returns). */
public String  _setrangos(anywheresoftware.b4a.objects.collections.List _lista) throws Exception{
_rangos = _lista;
_dibujar();
return "";
}
public String  _setlimites(float _min,float _max) throws Exception{
_minimo = _min;
_maximo = _max;
_dibujar();
return "";
}
public String  _setvalor(float _v) throws Exception{
_valor = _v;
_dibujar();
return "";
}
/** Angle (degrees, 180 = left end, 360 = right end) of a value, kept within the limits. */
public float  _angulo(float _v) throws Exception{
if (_maximo == _minimo) return 180f;
float _f = (_v - _minimo) / (_maximo - _minimo);
return 180f + 180f * Math.max(0f, Math.min(1f, _f));
}
public String  _dibujar() throws Exception{
if (_base.IsInitialized() == false) return "";
android.view.View _v = _base.getObject();
int _w = Math.max(1, anywheresoftware.b4a.objects.ViewWrapper.width(_v));
int _h = Math.max(1, anywheresoftware.b4a.objects.ViewWrapper.height(_v));
android.graphics.Bitmap _bmp = android.graphics.Bitmap.createBitmap(_w, _h, android.graphics.Bitmap.Config.ARGB_8888);
_cvs.Initialize2(_bmp);
android.graphics.Canvas _c = _cvs.canvas;
android.graphics.Paint _p = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
// The arc's centre sits low in the panel, leaving room under it for the value.
float _grosor = Math.max(4f, Math.min(_w, _h) / 8f);
float _radio = Math.max(1f, Math.min(_w / 2f, _h * 0.75f) - _grosor);
float _cx = _w / 2f;
float _cy = _grosor + _radio;
android.graphics.RectF _arco = new android.graphics.RectF(_cx - _radio, _cy - _radio, _cx + _radio, _cy + _radio);
_p.setStyle(android.graphics.Paint.Style.STROKE);
_p.setStrokeWidth(_grosor);
_p.setColor(android.graphics.Color.LTGRAY);
_c.drawArc(_arco, 180f, 180f, false, _p);
for (int _i = 0; _rangos.IsInitialized() && _i < _rangos.getSize(); _i++) {
_rango _r = (_rango) _rangos.Get(_i);
float _a1 = _angulo(Math.min(_r._desde, _r._hasta));
float _a2 = _angulo(Math.max(_r._desde, _r._hasta));
_p.setColor(_r._color);
_c.drawArc(_arco, _a1, _a2 - _a1, false, _p);
}
// The needle from the centre to the value, and the value under it.
double _rad = Math.toRadians(_angulo(_valor));
_p.setColor(android.graphics.Color.DKGRAY);
_p.setStrokeWidth(Math.max(2f, _grosor / 3f));
_c.drawLine(_cx, _cy, _cx + (float) (Math.cos(_rad) * _radio), _cy + (float) (Math.sin(_rad) * _radio), _p);
_p.setStyle(android.graphics.Paint.Style.FILL);
_c.drawCircle(_cx, _cy, _grosor / 2f, _p);
_p.setColor(android.graphics.Color.WHITE);
_p.setTextAlign(android.graphics.Paint.Align.CENTER);
_p.setTextSize(Math.max(10f, _grosor * 1.2f));
_c.drawText(BA.NumberToString(_valor), _cx, Math.min(_h - 2f, _cy + _grosor * 2f), _p);
_v.setBackground(new android.graphics.drawable.BitmapDrawable(_v.getResources(), _bmp));
return "";
}
}
