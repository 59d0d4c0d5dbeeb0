/*
 * Robolectric tests of the PDF screens for orders, load orders and receipts. setUp writes
 * settings, creates the ventaspdatmp folder, adds a client with a mail address and a product, and
 * grants storage write permission. Each test seeds a form layout through PrnDocumentosTest.form, a
 * document, and the global id that names that document. It then clicks the PDF or mail label and
 * waits until the screen is finishing. Last it checks the started intent and reads the shared file
 * back through the app's file provider to check that it starts with the PDF header.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An order, a load order and a receipt as a PDF through their forms: opened, or mailed with the file shared. */
@RunWith(RobolectricTestRunner.class)
public class PdfDocumentosTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.setting("ESCALA", "1");
        App.setting("DECIMALES", "2");
        App.setting("CANTITEMSPED", "10");
        App.setting("NOMDIS", "Distribuidora Sur");
        main._cargarseteos();
        // The generated files are written into this folder, and the tests check their size there.
        new java.io.File(File.getDirRootExternal(), "ventaspdatmp").mkdirs(); // made by the set-up (seteo)
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, climail, locdes) VALUES ('C1', '100', 'Almacen Sol', 'sol@example.com', 'Rosario')");
        App.exec(main._sql, "INSERT INTO productos (proid, procod, prodes) VALUES ('P1', 'A1', 'Yerba')");
        App.exec(main._sql, "INSERT INTO listaspreciosdetalle (lisid, proid, lispredetprecio) VALUES (1, 'P1', 10)");
        // One test denies this permission again to check that no PDF is made without it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Robolectric removes the intent it returns from the queue. Repeated calls therefore walk
     * through the started intents in order and give null once none is left.
     */
    static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shared file behind a content URI, read through the app's file provider. */
    static String shared(Uri uri) throws Exception {
        // The URI must come from the app's own provider, not point straight at a file.
        assertEquals("vpda.ventaspda.provider", uri.getAuthority());
        // read through the descriptor the provider opens (its own close needs java.io opened to the test)
        android.os.ParcelFileDescriptor pfd = RuntimeEnvironment.getApplication().getContentResolver().openFileDescriptor(uri, "r");
        try (InputStream in = new java.io.FileInputStream(pfd.getFileDescriptor())) {
            // ISO-8859-1 turns each byte into one character, so the binary PDF reads back without
            // loss and the "%PDF-" prefix can be compared as text.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * Order 7 with branch 1 and number 42, printed with form 5. Its file is named
     * 0001-00000042.pdf, from the branch padded to 4 digits and the number padded to 8.
     */
    static void pedido() {
        main._g_frmpedcod = "5";
        PrnDocumentosTest.form(5, 1, "1|3;PEDIDO ;#PEDNUM:13", "2|3;PROCODPDA:4;MOVPEDCAN:4", "3|2;PEDTOT:8");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, pedsuc, pednum, cliid, cliraz, pedtot) VALUES (7, 1, 42, 'C1', 'Almacen Sol', 150.5)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, procod, prodes, peddetcan) VALUES (7, 'A1', 'Yerba', 3)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, procod, prodes, peddetcan) VALUES (7, 'B2', 'Azucar', 1)");
        main._g_pedid = 7;
    }

    @Test
    public void opensTheOrderPdf() throws Exception {
        pedido();
        pdfpedidos a = App.start(pdfpedidos.class);
        App.click(a._lbpdf.getObject());
        // The screen finishes once it has handed off the file, so the viewer intent can be read
        // only after that.
        Printing.until(a::isFinishing);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("0001-00000042.pdf", view.getData().getLastPathSegment());
        assertTrue(shared(view.getData()).startsWith("%PDF-"));
        // A file of nonzero size must exist under the same name in the temp folder.
        assertTrue(new java.io.File(File.getDirRootExternal() + "/ventaspdatmp/0001-00000042.pdf").length() > 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void mailsTheOrderPdfToTheClient() throws Exception {
        pedido();
        pdfpedidos a = App.start(pdfpedidos.class);
        App.click(a._lbmail.getObject());
        Printing.until(a::isFinishing);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The recipient is the client's climail from setUp.
        assertEquals("sol@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject starts with NOMDIS and is followed by the order number.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Distribuidora Sur / Pedido: 0001-00000042"));
        assertTrue(shared((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).startsWith("%PDF-"));
    }

    @Test
    public void withoutWritePermissionNoPdfIsMade() throws Exception {
        pedido();
        // This denial replaces the grant made in setUp.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pdfpedidos a = App.start(pdfpedidos.class);
        App.click(a._lbpdf.getObject());
        App.answer("OK");
        // the person refuses the system's permission request
        a.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        // −1 in the grant results is PackageManager.PERMISSION_DENIED.
        Printing.until(() -> App.lastMessage != null);
        assertEquals("No existen permisos de escritura para generar PDF.", App.lastMessage);
        // The only started intent is the system's permission request: no viewer follows, and no
        // file is written.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertEquals(null, nextStarted());
        assertTrue(!new java.io.File(File.getDirRootExternal() + "/ventaspdatmp/0001-00000042.pdf").exists());
    }

    @Test
    public void opensTheLoadOrderPdf() throws Exception {
        // Load order 3 is of type OC, with branch 2 and number 15. The file name puts the type
        // before the number: OC 0002-00000015.pdf.
        main._g_frmoccod = "8";
        PrnDocumentosTest.form(8, 1, "1|2;#OCNUM:13", "2|3;PROCODPDA:4;OCDETCAN:6", "3|2;TOTAL:8");
        App.exec(main._sqlmovimientos, "INSERT INTO ocargas (ocid, octip, ocsuc, ocnum) VALUES (3, 'OC', 2, 15)");
        App.exec(main._sqlmovimientos, "INSERT INTO ocargasdetalle (ocid, procod, prodes, ocdetcan) VALUES (3, 'A1', 'Yerba', 2)");
        // The same product appears on two detail lines, with quantities 2 and 1.
        App.exec(main._sqlmovimientos, "INSERT INTO ocargasdetalle (ocid, procod, prodes, ocdetcan) VALUES (3, 'A1', 'Yerba', 1)");
        main._g_ocid = 3;
        pdfordenes a = App.start(pdfordenes.class);
        App.click(a._lbpdf.getObject());
        Printing.until(a::isFinishing);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("OC 0002-00000015.pdf", view.getData().getLastPathSegment());
        assertTrue(shared(view.getData()).startsWith("%PDF-"));
    }

    @Test
    public void mailsTheReceiptPdf() throws Exception {
        main._g_frmreccod = "9";
        PrnDocumentosTest.form(9, 1, "1|2;#RECNUM:13", "4|3;COMNUM:8;COMIMP:9", "2|2;IMPORTE:9", "3|2;RECTOT:9");
        // Receipt 4 has number 77, and its two lines of 1000 and 500 add up to its total of 1500
        // and to its single payment row.
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, reclet, recsuc, recnum, cliid, cliraz, rectot, recanu) VALUES (4, 'X', 1, 77, 'C1', 'Almacen Sol', 1500, 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo, facid) VALUES (4, 'F-001', 1000, 'FAC', 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo, facid) VALUES (4, 'F-002', 500, 'FAC', 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO recibosformapago (recid, rectipforpag, importe) VALUES (4, 1, 1500)");
        main._g_recid = 4;
        pdfpagos a = App.start(pdfpagos.class);
        App.click(a._lbmail.getObject());
        Printing.until(a::isFinishing);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("sol@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri pdf = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // Receipt files get a "rec_" prefix before the branch and number.
        assertEquals("rec_0001-00000077.pdf", pdf.getLastPathSegment());
        assertTrue(shared(pdf).startsWith("%PDF-"));
    }
}
