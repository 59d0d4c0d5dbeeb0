package vpda.ventaspda;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

/**
 * Class module (custom view laid out from the designer): a vertical list of item panels inside a
 * ScrollView. The ScrollView takes the place of the designer's base view, so _sv is the list on
 * screen (callers move, resize and enable it). Each item is the caller's own panel with a height
 * and a value; a click on it raises &lt;eventname&gt;_itemclick(index, value) on the module that
 * laid it out, while the list is enabled.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "vpda.ventaspda.customlistview");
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
public anywheresoftware.b4a.keywords.Common __c = null;
/** The ScrollView (the list as it shows on screen). */
public anywheresoftware.b4a.objects.ConcreteViewWrapper _sv = null;
/** The panel inside the ScrollView that holds the items, one under the other. */
public anywheresoftware.b4a.objects.PanelWrapper _contenido = null;
/** The item panels and their values, in list order. */
public anywheresoftware.b4a.objects.collections.List _paneles = null;
public anywheresoftware.b4a.objects.collections.List _valores = null;
public Object _callback = null;
public String _eventname = "";
/** Duration (ms) of the item animations; callers use it to animate along with the list. */
public int _duracion = 0;
/** The module's BA, on which the item click is raised (the callback is an activity instance here). */
private BA callbackBA;
public String  _class_globals() throws Exception{
_sv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_contenido = new anywheresoftware.b4a.objects.PanelWrapper();
_paneles = new anywheresoftware.b4a.objects.collections.List();
_valores = new anywheresoftware.b4a.objects.collections.List();
_callback = null;
_eventname = "";
_duracion = 300;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
callbackBA = _ba;
_callback = _vcallback;
_eventname = _veventname;
_paneles.Initialize();
_valores.Initialize();
android.widget.ScrollView _scroll = new android.widget.ScrollView(ba.context);
_sv.setObject(_scroll);
_contenido.setObject(new anywheresoftware.b4a.BALayout(ba.context));
_scroll.addView(_contenido.getObject(),new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,0));
return "";
}
/** The ScrollView takes the base's place (position, size, background) in the base's parent. */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
android.view.View _b = _base.getObject();
android.view.View _s = _sv.getObject();
_s.setBackground(_b.getBackground());
_s.setVisibility(_b.getVisibility());
if (_b.getParent() instanceof android.view.ViewGroup) { 
android.view.ViewGroup _parent = (android.view.ViewGroup) _b.getParent();
int _pos = _parent.indexOfChild(_b);
android.view.ViewGroup.LayoutParams _lp = _b.getLayoutParams();
_parent.removeView(_b);
_parent.addView(_s,_pos,_lp);
 }else {
_base.AddView(_s,0,0,_base.getWidth(),_base.getHeight());
 };
return "";
}
/** Adds the panel as the last item, with the given height (pixels) and value. */
public String  _additem(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
final android.view.View _v = _pnl.getObject();
if (_v.getParent() instanceof android.view.ViewGroup) { 
((android.view.ViewGroup) _v.getParent()).removeView(_v);};
_contenido.AddView(_v,0,_alto(),android.view.ViewGroup.LayoutParams.MATCH_PARENT,_itemheight);
_paneles.Add((Object)(_v));
_valores.Add(_value);
anywheresoftware.b4a.objects.ViewWrapper.wire(ba,_v,"panel");
_ajustaralto();
return "";
}
/** Gives the item at _index a new height (its panel, tag and value stay) and moves the items below it. */
public String  _insertitem(int _index,int _itemheight) throws Exception{
android.view.View _v = (android.view.View) _paneles.Get(_index);
anywheresoftware.b4a.objects.ViewWrapper.setLayout(_v,0,anywheresoftware.b4a.objects.ViewWrapper.top(_v),android.view.ViewGroup.LayoutParams.MATCH_PARENT,_itemheight);
_reubicar();
return "";
}
public String  _clear() throws Exception{
_contenido.RemoveAllViews();
_paneles.Clear();
_valores.Clear();
_ajustaralto();
_sv.getObject().scrollTo(0,0);
return "";
}
public int  _getsize() throws Exception{
return _paneles.getSize();
}
/** The item's panel: the panel the caller added. */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_paneles.Get(_index)));
return _p;
}
public Object  _getvalue(int _index) throws Exception{
return _valores.Get(_index);
}
/** Index of the item that holds the view (the view itself or one inside it), or -1. */
public int  _getpositionofview(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
android.view.View _v = _view.getObject();
while (_v != null && _v.getParent() != _contenido.getObject()) {
_v = _v.getParent() instanceof android.view.View ? (android.view.View) _v.getParent() : null;
}
return _v == null ? -1 : _paneles.IndexOf((Object)(_v));
}
/** Scrolls the list so that the item is at its top. */
public String  _jumptoitem(int _index) throws Exception{
_sv.getObject().scrollTo(0,anywheresoftware.b4a.objects.ViewWrapper.top((android.view.View) _paneles.Get(_index)));
return "";
}
/** Click on an item panel: raised to the caller as _itemclick(index, value) while the list is enabled. */
public String  _panel_click() throws Exception{
android.view.View _v = (android.view.View) anywheresoftware.b4a.keywords.Common.Sender(ba);
int _index = _paneles.IndexOf((Object)(_v));
if (_index < 0 || _sv.getEnabled() == false) { 
return "";};
callbackBA.raiseEvent(_v,_eventname+"_itemclick",(Object)(_index),_valores.Get(_index));
return "";
}
/** Places every item right under the previous one, then fits the inner panel to them. */
public String  _reubicar() throws Exception{
int _top = 0;
for (int _i = 0; _i < _paneles.getSize(); _i++) {
android.view.View _v = (android.view.View) _paneles.Get(_i);
anywheresoftware.b4a.objects.ViewWrapper.setLayout(_v,0,_top,android.view.ViewGroup.LayoutParams.MATCH_PARENT,anywheresoftware.b4a.objects.ViewWrapper.height(_v));
_top = _top + anywheresoftware.b4a.objects.ViewWrapper.height(_v);
}
_ajustaralto();
return "";
}
/** Bottom of the last item (the height of all the items together). */
public int  _alto() throws Exception{
if (_paneles.getSize() == 0) return 0;
android.view.View _v = (android.view.View) _paneles.Get(_paneles.getSize() - 1);
return anywheresoftware.b4a.objects.ViewWrapper.top(_v) + anywheresoftware.b4a.objects.ViewWrapper.height(_v);
}
public String  _ajustaralto() throws Exception{
_contenido.setHeight(_alto());
return "";
}
}
