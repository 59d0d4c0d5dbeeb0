/*
 * Builds an Android notification through chained calls on one shared builder. _initialize
 * registers a channel, with its importance picked from a string, and creates the builder with a
 * default icon and auto-cancel. _smallicon and _bigtextstyle change that builder, and _build adds
 * title, text and a tap intent keyed by the tag, then wraps the result. _initialize must run
 * first, because the other methods use _builder.
 */
package vpda.ventaspda;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

/** Class module that builds a notification on a channel of its own: small icon, big text style, title, body and the activity a tap opens. */
public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is made once per instance, while the method table htSubs is loaded once and kept for
     * every instance of the class; the globals are then reset on each call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "vpda.ventaspda.nb6");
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
    // Only the sender is recorded; every call reports that no sub was found.
    return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public android.app.Notification.Builder _builder = null;
public String _channelid = "";
public String  _class_globals() throws Exception{
_builder = null;
_channelid = "";
return "";
}
public nb6  _initialize(anywheresoftware.b4a.BA _ba,String _channel,String _name,String _importance) throws Exception{
innerInitialize(_ba);
android.app.NotificationManager _nm = (android.app.NotificationManager) BA.applicationContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
// Any other string, such as "MEDIUM", keeps the default importance; a null _importance throws on
// equals.
int _imp = android.app.NotificationManager.IMPORTANCE_DEFAULT;
if ((_importance).equals("HIGH")) { 
_imp = android.app.NotificationManager.IMPORTANCE_HIGH;}
else if ((_importance).equals("LOW")) { 
_imp = android.app.NotificationManager.IMPORTANCE_LOW;};
_channelid = _channel;
_nm.createNotificationChannel(new android.app.NotificationChannel(_channel,_name,_imp));
_builder = new android.app.Notification.Builder(BA.applicationContext,_channel);
_builder.setSmallIcon(android.R.drawable.sym_def_app_icon);
_builder.setAutoCancel(true);
return this;
}
public nb6  _smallicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
_builder.setSmallIcon(android.graphics.drawable.Icon.createWithBitmap(_icon.getObject()));
return this;
}
public nb6  _bigtextstyle(Object _title,CharSequence _bigtext,Object _summary) throws Exception{
_builder.setStyle(new android.app.Notification.BigTextStyle().setBigContentTitle(BA.ObjectToCharSequence(_title)).bigText(_bigtext).setSummaryText(BA.ObjectToCharSequence(_summary)));
return this;
}
public anywheresoftware.b4a.objects.NotificationWrapper  _build(Object _title,Object _content,String _tag,Object _activity) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = new anywheresoftware.b4a.objects.NotificationWrapper();
// _activity must be a Class, or this cast throws.
android.content.Intent _i = new android.content.Intent(BA.applicationContext,(Class<?>) _activity);
_i.putExtra("Notification_Tag",_tag);
_builder.setContentTitle(BA.ObjectToCharSequence(_title)).setContentText(BA.ObjectToCharSequence(_content));
// FLAG_UPDATE_CURRENT makes an existing pending intent with the same request code take these new
// extras.
int _flags = android.app.PendingIntent.FLAG_UPDATE_CURRENT|android.app.PendingIntent.FLAG_IMMUTABLE;
if (android.app.Activity.class.isAssignableFrom((Class<?>) _activity)) { 
// The request code is the tag's hash, 0 for a null tag, so builds with equal tags share one
// pending intent. A class that is not an activity is started as a service.
_builder.setContentIntent(android.app.PendingIntent.getActivity(BA.applicationContext,java.util.Objects.hashCode(_tag),_i,_flags));}
else { 
_builder.setContentIntent(android.app.PendingIntent.getService(BA.applicationContext,java.util.Objects.hashCode(_tag),_i,_flags));};
// Each build makes a new Notification from the same builder, so settings from earlier calls carry
// over.
_n.setObject(_builder.build());
return _n;
}
}
