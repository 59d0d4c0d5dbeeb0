// Stand-in for DonManfred's Firebase Realtime Database library (a cloud service) — written from the callers; keeps what is written in memory.
package de.donmanfred;

import anywheresoftware.b4a.BA;

import java.util.Collections;
import java.util.LinkedHashMap;

public class FirebaseDatabaseWrapper {
    /** Test hook: what the app wrote, full path (e.g. "/syncventaspda/0001/0001_X") -> value (java.util.Map for records). */
    public static final java.util.Map<String, Object> data = Collections.synchronizedMap(new LinkedHashMap<>());
    private BA ba;

    public void Initialize(BA ba, String eventName) { this.ba = ba; }
    public boolean IsInitialized() { return ba != null; }
    public void setPersistenceEnabled(boolean enabled) { }
    public void goOnline() { }

    /** A reference to the path part of the URL ("/" for the database root). */
    public DatabaseReferenceWrapper getReferencefromUrl(String url) {
        String path = url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
        DatabaseReferenceWrapper r = new DatabaseReferenceWrapper();
        r.setObject(path.isEmpty() ? "/" : path);
        return r;
    }
}
