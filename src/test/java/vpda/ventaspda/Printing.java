package vpda.ventaspda;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import anywheresoftware.b4a.objects.PdfDocumentWrapper;
import anywheresoftware.b4a.objects.Serial;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowBluetoothDevice;

/** Test helpers of the printing and PDF screens: paired printers, what was printed, the text of a PDF. */
final class Printing {
    static final Charset CP = Charset.forName("windows-1252");

    /** Pairs one device per name (addresses 00:11:22:33:44:0n) and clears what was printed. */
    static void pair(String... names) {
        Set<BluetoothDevice> set = new LinkedHashSet<>();
        for (int i = 0; i < names.length; i++) {
            BluetoothDevice d = ShadowBluetoothDevice.newInstance("00:11:22:33:44:0" + i);
            shadowOf(d).setName(names[i]);
            set.add(d);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(set);
        synchronized (Serial.written) { Serial.written.reset(); }
    }

    /** Picks item i (or cancels with -1) of the next list dialog (InputList). */
    static void choose(int item) {
        android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
        h.post(new Runnable() {
            int tries;
            public void run() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if ((d == null || !d.isShowing()) && tries++ < 50) {
                    h.post(this);
                    return;
                }
                App.lastTitle = String.valueOf(shadowOf(d).getTitle());
                if (item < 0) d.cancel();
                else {
                    shadowOf((android.app.AlertDialog) d).clickOnItem(item);
                    if (d.isShowing()) d.dismiss();
                }
            }
        });
    }

    /** The printer refuses the next connection (the shadows' one socket is closed). */
    static void refuseConnection() throws Exception {
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator().next();
        d.createRfcommSocketToServiceRecord(Serial.SPP).close();
    }

    /** Answers the next dialog ("Error de impresión.") with "Reimprimir" once the printer is back on. */
    static void retry() { answerAfterConnect("Reimprimir", true); }

    /** Answers the dialog that a connection's result (reported from another thread) shows; posted before the click. */
    static void answerAfterConnect(String button, boolean printerBackOn) {
        android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
        h.post(new Runnable() {
            int tries;
            public void run() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if ((d == null || !d.isShowing()) && tries++ < 5_000_000) {
                    h.post(this); // the failed connection is reported from another thread
                    return;
                }
                App.lastMessage = String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage());
                if (printerBackOn) ShadowBluetoothDevice.reset();
                android.app.AlertDialog ad = (android.app.AlertDialog) d;
                for (int w : new int[] {android.app.AlertDialog.BUTTON_POSITIVE, android.app.AlertDialog.BUTTON_NEGATIVE})
                    if (ad.getButton(w) != null && ad.getButton(w).getText().toString().equals(button)) ad.getButton(w).performClick();
            }
        });
    }

    static String printed() {
        synchronized (Serial.written) { return new String(Serial.written.toByteArray(), CP); }
    }

    /** Runs the main looper until the condition holds (a connection or conversion ends on another thread). */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            App.idle();
            Thread.sleep(20);
        }
        App.idle();
    }

    /** The text a PDF shows: its string operands, line by line (the stand-ins write text as Courier text). */
    static String pdfText(File f) throws Exception {
        String s = new String(Files.readAllBytes(f.toPath()), PdfDocumentWrapper.SimplePdf.WIN_ANSI);
        StringBuilder b = new StringBuilder();
        Matcher m = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\) Tj").matcher(s);
        while (m.find()) b.append(m.group(1).replaceAll("\\\\(.)", "$1")).append('\n');
        return b.toString();
    }
}
