// Stand-in for the B4A runtime's Intent object — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_MAIN = Intent.ACTION_MAIN, ACTION_VIEW = Intent.ACTION_VIEW, ACTION_SEND = Intent.ACTION_SEND,
            ACTION_CALL = Intent.ACTION_CALL, ACTION_EDIT = Intent.ACTION_EDIT, ACTION_PICK = Intent.ACTION_PICK;

    public void Initialize(String action, String uri) {
        Intent i = new Intent(action);
        if (uri != null && !uri.isEmpty()) i.setData(Uri.parse(uri));
        setObject(i);
    }
    public void Initialize2(String uri, int flags) throws java.net.URISyntaxException { setObject(Intent.parseUri(uri, flags)); }
    public String getAction() { return getObject().getAction(); }
    public void setAction(String a) { getObject().setAction(a); }
    public int getFlags() { return getObject().getFlags(); }
    public void setFlags(int f) { getObject().setFlags(f); }
    public void SetType(String type) {
        Uri data = getObject().getData();
        if (data != null) getObject().setDataAndType(data, type); else getObject().setType(type);
    }
    public void SetComponent(String component) {
        if (component.startsWith(".")) component = BA.applicationContext.getPackageName() + "/" + component;
        else if (!component.contains("/")) component = BA.applicationContext.getPackageName() + "/" + component;
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }
    public void SetPackage(String p) { getObject().setPackage(p); }
    public String GetData() { return getObject().getDataString(); }
    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String) i.putExtra(name, (String) value);
        else if (value instanceof Integer) i.putExtra(name, (Integer) value);
        else if (value instanceof Long) i.putExtra(name, (Long) value);
        else if (value instanceof Double) i.putExtra(name, (Double) value);
        else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
        else if (value instanceof android.os.Parcelable) i.putExtra(name, (android.os.Parcelable) value);
        else if (value instanceof java.io.Serializable) i.putExtra(name, (java.io.Serializable) value);
        else i.putExtra(name, String.valueOf(value));
    }
    public boolean HasExtra(String name) { return getObject().hasExtra(name); }
    public Object GetExtra(String name) { return getObject().getExtras() == null ? null : getObject().getExtras().get(name); }
    public String ExtrasToString() { return String.valueOf(getObject().getExtras()); }
    public void AddCategory(String c) { getObject().addCategory(c); }
    public void WrapAsIntentChooser(String title) { setObject(Intent.createChooser(getObject(), title)); }
}
