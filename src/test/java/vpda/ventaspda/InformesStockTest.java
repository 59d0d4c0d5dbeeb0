package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stock report: informestock2 from inicio's "Informe Stock" through selrubrostock; informestock, which no screen opens, with the rubro set. */
@RunWith(RobolectricTestRunner.class)
public class InformesStockTest {
    static final String CRLF = "\r\n";

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.setting("ESCALA", "1");
        App.setting("FACTURACION", "SI");
        App.setting("IDENTIFICADOR", "PDA1");
        App.setting("DECIMALES", "2");
        main._cargarseteos();
        main._g_usuarionombre = "ANA";
        synchronized (anywheresoftware.b4a.objects.Serial.written) { anywheresoftware.b4a.objects.Serial.written.reset(); } // nothing printed yet
        new java.io.File(File.getDirRootExternal(), "ventaspdatmp").mkdirs(); // made by the set-up (seteo)
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        product("P1", "10", "Yerba", 10, 2);
        product("P2", "11", "Azucar", 0, 2);   // no stock, no reload: not listed
        product("P3", "12", "Harina", 0, 2);   // no stock but reloaded
        product("P4", "9", "Aceite", 6, 1);    // another rubro
        App.exec(main._sqlmovimientos, "INSERT INTO recargas (proid, reccan) VALUES (?, ?)", "P1", 5);
        App.exec(main._sqlmovimientos, "INSERT INTO recargas (proid, reccan) VALUES (?, ?)", "P3", 4);
        App.exec(main._sql, "INSERT INTO listaspreciosdetalle (lisid, proid, lispredetprecio) VALUES (?, ?, ?)", 1, "P1", 12.5);
        // sold: 3 of P1 on an invoice, 1 of P3 on an order not yet invoiced, 2 of P1 on an annulled invoice
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, facanu) VALUES (?, ?)", 1, 0);
        App.exec(main._sqlmovimientos, "INSERT INTO facturasdetalle (facid, proid, movfaccan) VALUES (?, ?, ?)", 1, "P1", 3);
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, facanu) VALUES (?, ?)", 2, 1);
        App.exec(main._sqlmovimientos, "INSERT INTO facturasdetalle (facid, proid, movfaccan) VALUES (?, ?, ?)", 2, "P1", 2);
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, pedanu) VALUES (?, ?)", 1, 0);
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddetcan) VALUES (?, ?, ?)", 1, "P3", 1);
    }

    static void product(String proid, String procod, String prodes, double stock, int rubid) {
        App.exec(main._sql, "INSERT INTO productos (proid, procod, prodes, prostock, rubid) VALUES (?, ?, ?, ?, ?)", proid, procod, prodes, stock, rubid);
    }

    static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A product line: code, description, initial stock, reloads, then the last two columns as the report orders them, then the detail. */
    static String line(String procod, String prodes, String... n) {
        StringBuilder b = new StringBuilder(String.format("%20s %-44s", procod, prodes));
        for (String x : n) b.append(' ').append(String.format("%12s", x));
        return b.append(CRLF).toString();
    }

    @Test
    public void printsTheStockOfTheChosenRubro() throws Exception {
        main._g_rubroseleccionado = 2;
        main._g_stockvalorizado = "SI";
        Printing.pair("Impresora");
        informestock a = App.start(informestock.class);
        App.click(a._lbimpresora.getObject());
        Printing.until(a::isFinishing);
        String out = Printing.printed();
        String dash = "-".repeat(130);
        assertTrue(out, out.startsWith("INFORME DE STOCK" + CRLF + "\u001b\u000fDispositivo: PDA1 Usuario: ANA Fecha: "));
        String body = out.substring(out.indexOf(CRLF, out.indexOf("Dispositivo")) + 2);
        assertEquals(dash + CRLF
                + "Codigo Producto      Producto                                      Stk Inicial      Recarga   Stk Actual    Stk Venta   Valorizado" + CRLF
                + dash + CRLF
                + line("10", "Yerba", "10", "5", "12", "3", "37.50")
                + line("12", "Harina", "0", "4", "3", "1", "0.00")
                + dash + CRLF
                + " ".repeat(66) + String.format("%12s %12s %12s %12s %12s", "10", "9", "15", "4", "37.50") + CRLF
                + "\u0012\f\f", body);
        assertFalse(out.contains("Aceite"));
    }

    @Test
    public void opensTheStockPdf() throws Exception {
        informestock a = App.start(informestock.class);
        App.click(a._lbpdf.getObject());
        Printing.until(a::isFinishing);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("stock.pdf", view.getData().getLastPathSegment());
        String pdf = PdfDocumentosTest.shared(view.getData());
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("/MediaBox [0 0 700 842]"));
        assertTrue(pdf.contains("/Subtype /Image"));
        assertEquals("", Printing.printed());
    }

    @Test
    public void aLongListGoesOnToMorePdfPages() throws Exception {
        for (int i = 20; i < 100; i++) product("Q" + i, String.valueOf(i), "Producto " + i, 1, 2);
        main._g_rubroseleccionado = 2;
        informestock a = App.start(informestock.class);
        App.click(a._lbpdf.getObject());
        Printing.until(a::isFinishing);
        assertTrue(PdfDocumentosTest.shared(nextStarted().getData()).contains("/Count 2"));
    }

    /** A product line of informestock2, its detail a blank to fill in by hand. */
    static String line2(String procod, String prodes, String... n) {
        return line(procod, prodes, n).replace(CRLF, " ____________" + CRLF);
    }

    @Test
    public void fromInicioTheNewerReportPrintsOneRubroThenAllAndMakesItsPdf() throws Exception {
        App.exec(main._sql, "INSERT INTO rubros (rubid, rubdes) VALUES (?, ?)", 2, "ALMACEN");
        App.exec(main._sql, "INSERT INTO rubros (rubid, rubdes) VALUES (?, ?)", 1, "ACEITES");
        App.exec(main._sql, "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (?, ?, ?)", 1, "ana", "111");
        inicio home = App.logIn("111");
        OrdenesTest.menu(home, "Informe Stock");
        assertEquals("selrubrostock", OrdenesTest.nextScreen());
        selrubrostock s = App.start(selrubrostock.class);
        assertEquals("TODOS", OrdenesTest.row(s._ltvrubros, 0));
        assertEquals("ACEITES", OrdenesTest.row(s._ltvrubros, 1));
        OrdenesTest.clickRow(s._ltvrubros, 2); // ALMACEN
        assertEquals("informestock2", OrdenesTest.nextScreen());
        Printing.pair("Impresora");
        Printing.refuseConnection();
        informestock2 a = App.start(informestock2.class);
        Printing.retry();
        App.click(a._lbimpresora.getObject());
        Printing.until(a::isFinishing);
        assertEquals("Error de impresi\u00f3n.", App.lastMessage);
        String out = Printing.printed();
        assertTrue(out, out.contains("Recarga   Stk Actual    Stk Venta      Detalle" + CRLF));
        assertTrue(out, out.contains(line2("10", "Yerba", "10", "5", "12", "3") + line2("12", "Harina", "0", "4", "3", "1")));
        assertTrue(out, out.endsWith(" ".repeat(66) + String.format("%12s %12s %12s %12s", "10", "9", "15", "4") + " ____________" + CRLF + "\u0012\f\f"));
        assertFalse(out, out.contains("Aceite"));

        OrdenesTest.clickRow(s._ltvrubros, 0); // TODOS
        assertEquals("informestock2", OrdenesTest.nextScreen());
        org.robolectric.shadows.ShadowBluetoothDevice.reset(); // the shadows' printer takes one connection: off and on again
        a = App.start(informestock2.class);
        App.click(a._lbimpresora.getObject());
        Printing.until(a::isFinishing);
        out = Printing.printed().substring(out.length());
        assertTrue(out, out.contains(line2("9", "Aceite", "6", "0", "6", "0") + line2("10", "Yerba", "10", "5", "12", "3")));
        assertTrue(out, out.endsWith(" ".repeat(66) + String.format("%12s %12s %12s %12s", "16", "9", "21", "4") + " ____________" + CRLF + "\u0012\f\f"));

        a = App.start(informestock2.class);
        App.click(a._lbpdf.getObject());
        Printing.until(a::isFinishing);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("stock.pdf", view.getData().getLastPathSegment());
        assertTrue(PdfDocumentosTest.shared(view.getData()).startsWith("%PDF-"));
        String text = Printing.pdfText(new java.io.File(File.getDirRootExternal() + "/ventaspdatmp/stock.pdf"));
        assertTrue(text, text.contains("INFORME DE STOCK"));
        assertTrue(text, text.contains("Recarga Stk Actual Stk Venta"));
        assertTrue(text, text.contains("9               Aceite   6           0       6          0"));
        assertTrue(text, text.contains("12              Harina   0           4       3          1"));
        assertTrue(text, text.contains("                TOTALES  16          9       21         4"));
        assertFalse(text, text.contains("Azucar"));
    }
}
