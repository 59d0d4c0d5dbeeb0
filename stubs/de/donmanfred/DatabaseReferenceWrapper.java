// Stand-in for DonManfred's Firebase Realtime Database reference — written from the callers; writes go to FirebaseDatabaseWrapper.data.
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.LinkedHashMap;

/** The object is the reference's path in the database. */
public class DatabaseReferenceWrapper extends AbsObjectWrapper<String> {
    public void Initialize(BA ba, String eventName, Object reference, String tag) { setObject(String.valueOf(reference)); }

    /** Sets each child (path relative to this reference) to its value. */
    public void updateChildren(BA ba, Map children) {
        String base = getObject().endsWith("/") ? getObject() : getObject() + "/";
        for (int i = 0; i < children.getSize(); i++) {
            String key = String.valueOf(children.GetKeyAt(i));
            FirebaseDatabaseWrapper.data.put(base + (key.startsWith("/") ? key.substring(1) : key), copy(children.GetValueAt(i)));
        }
    }

    private static Object copy(Object v) {
        if (v instanceof AbsObjectWrapper) v = ((AbsObjectWrapper<?>) v).getObjectOrNull();
        if (!(v instanceof java.util.Map)) return v;
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), copy(e.getValue()));
        return m;
    }
}
