// Stand-in for the B4A runtime's RuntimePermissions — written from the callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE",
            PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE",
            PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION",
            PERMISSION_CAMERA = "android.permission.CAMERA", PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Raises Activity_PermissionResult(permission, true) when it is granted already; otherwise asks the
     * current activity, whose onRequestPermissionsResult raises the event.
     */
    public void CheckAndRequest(BA ba, String permission) {
        Activity a = ba.findActivity();
        if (Check(permission) || a == null) {
            boolean granted = Check(permission);
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, granted});
            return;
        }
        a.requestPermissions(new String[] {permission}, 1);
    }
    /** A folder under the app's external files dir (no permission needed), created; the internal dir if there is none. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File base = BA.applicationContext.getExternalFilesDir(null);
        if (base == null) base = BA.applicationContext.getFilesDir();
        java.io.File f = subFolder == null || subFolder.isEmpty() ? base : new java.io.File(base, subFolder);
        f.mkdirs();
        return f.getAbsolutePath();
    }
}
