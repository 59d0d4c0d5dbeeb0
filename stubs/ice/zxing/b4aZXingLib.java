// Stand-in for the b4aZXingLib barcode-reader library (the camera scanner is a device) — written from the callers.
package ice.zxing;

import anywheresoftware.b4a.BA;

/**
 * BeginScan "reads" the code a test set beforehand in {@link #nextContents} (and {@link #nextFormat})
 * and raises {@code <event>_result(format, contents)} on the main thread, as the scanner screen would
 * when it closes; the code is used once. With no code set the scan is cancelled: the scanner screen
 * closes and no result is raised.
 */
public class b4aZXingLib {
    /** Test hooks: the next scanned code and its barcode format. */
    public static String nextContents;
    public static String nextFormat = "QR_CODE";

    public void BeginScan(BA ba, String eventName) {
        String contents = nextContents;
        nextContents = null;
        if (contents != null) ba.raiseEventFromUI(this, eventName.toLowerCase(java.util.Locale.ROOT) + "_result", nextFormat, contents);
    }
}
