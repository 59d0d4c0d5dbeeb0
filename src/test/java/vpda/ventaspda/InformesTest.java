package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** The settlement report (informerendicion2 from inicio's menu, and the older informerendicion), printed or as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class InformesTest {
    static final String CRLF = "\r\n";

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.setting("ESCALA", "1");
        App.setting("FACTURACION", "SI");
        App.setting("DECIMALESFACTOT", "2");
        App.setting("IDENTIFICADOR", "PDA1");
        App.setting("IMPRIMIRCONTADO", "SI");
        App.setting("GASTOS", "SI");
        App.setting("EMITIRREN", "4321");
        main._cargarseteos();
        main._g_usuarionombre = "ANA";
        synchronized (anywheresoftware.b4a.objects.Serial.written) { anywheresoftware.b4a.objects.Serial.written.reset(); } // nothing printed yet
        new java.io.File(File.getDirRootExternal(), "ventaspdatmp").mkdirs(); // made by the set-up (seteo)
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.exec(main._sql, "INSERT INTO condicionesiva (ivaid, ivaabre) VALUES (?, ?)", 1, "RI");
        App.exec(main._sql, "INSERT INTO bancos (banid, bandes) VALUES (?, ?)", 3, "Banco Nacion");
        // the day's sales: one paid in cash, one annulled
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, facletra, facsuc, facnum, facfec, fachoralt, clicod, cliraz, ivaid, factot, facpagado, facanu, facnotcrenum) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                1, "A", 1, 10, "15/12/2026", "09:30:00", "100", "Almacen Sol", 1, 120.5, 120.5, 0, 0);
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, facletra, facsuc, facnum, facfec, fachoralt, clicod, cliraz, ivaid, factot, facpagado, facanu, facnotcrenum) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                2, "B", 1, 11, "15/12/2026", "10:00:00", "200", "Kiosco Luna", 1, 80, 0, 1, 0);
        // a receipt on account, paid with a cheque and cash
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, recsuc, recnum, cliid, cliraz, recfec, usuhoralt, rectot, recanu) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                4, 1, 7, "C1", "Almacen Sol", "15/12/2026", "11:00:00", 300, 0);
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo) VALUES (?, ?, ?, ?)", 4, "A0001-00000003", 300, "CTA");
        App.exec(main._sqlmovimientos, "INSERT INTO recibosformapago (recid, rectipforpag, banid, sucursal, numero, chequefecven, importe) VALUES (?, ?, ?, ?, ?, ?, ?)", 4, 2, 3, "012", "555", "20/12/2026", 200);
        App.exec(main._sqlmovimientos, "INSERT INTO recibosformapago (recid, rectipforpag, importe) VALUES (?, ?, ?)", 4, 1, 100);
        App.exec(main._sqlmovimientos, "INSERT INTO gastos (gasid, gasfec, gashoralt, gasdes, gasimp) VALUES (?, ?, ?, ?, ?)", 1, "15/12/2026", "12:00:00", "Combustible", 50);
    }

    static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String pad(String s, int w) { return String.format("%-" + w + "s", s); }
    static String padl(String s, int w) { return String.format("%" + w + "s", s); }

    @Test
    public void inicioMenuOpensTheReports() {
        App.exec(main._sql, "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (?, ?, ?)", 1, "ana", "111");
        inicio a = App.logIn("111");
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findMenuItem("Informe Rendici\u00f3n")).click();
        App.idle();
        assertEquals("vpda.ventaspda.informerendicion2", nextStarted().getComponent().getClassName());
        ((RoboMenuItem) menu.findMenuItem("Informe Stock")).click();
        App.idle();
        assertEquals("vpda.ventaspda.selrubrostock", nextStarted().getComponent().getClassName());
    }

    @Test
    public void printsTheSettlementAfterThePassword() throws Exception {
        Printing.pair("Impresora");
        informerendicion2 a = App.start(informerendicion2.class);
        App.answer("Aceptar", " 4321 ");
        App.click(a._lbimpresora.getObject());
        assertEquals("Autorizaci\u00f3n RENDICION", App.lastTitle);
        Printing.until(a::isFinishing);
        String out = Printing.printed();
        String dash = "-".repeat(128);
        assertTrue(out, out.startsWith("\u0012INFORME DE RENDICION" + CRLF + "\u001b\u000fDispositivo: PDA1 Usuario: ANA Fecha: "));
        assertTrue(out, out.contains("I CDO     FAC A0001-00000010 15/12/2026 09:30:00 " + pad("(100) Almacen Sol", 47) + " RI " + " ".repeat(15) + padl("120.50", 13) + CRLF));
        assertTrue(out, out.contains("I CTE ANU FAC B0001-00000011 15/12/2026 10:00:00 " + pad("Kiosco Luna", 47) + " RI "));
        assertTrue(out, out.contains("TOTAL FACTURADO: " + padl("120.50", 13) + CRLF));
        assertTrue(out, out.contains("TOTAL FACTURADO (CTACTE): " + padl("0.00", 13) + CRLF));
        assertTrue(out, out.contains("   -    REC 0001-00000007 15/12/2026 11:00:00 " + pad("(C1)Almacen Sol", 53) + " " + padl("A0001-00000003", 14) + "  " + padl("300.00", 12) + CRLF));
        assertTrue(out, out.contains("15/12/2026 12:00:00 " + pad("Combustible", 95) + " " + padl("50.00", 12) + CRLF));
        assertTrue(out, out.contains("TOTAL PAGOS (CTACTE): " + padl("300.00", 13) + CRLF));
        assertTrue(out, out.contains("GASTOS: " + padl("-50.00", 13) + CRLF));
        assertTrue(out, out.contains("TOTAL GENERAL: " + padl("250.00", 13) + CRLF));
        assertTrue(out, out.contains(pad("Banco Nacion", 40) + " " + pad("555", 71) + " " + padl("200.00", 15) + CRLF));
        assertTrue(out, out.contains("CANTIDAD DE CHEQUES: " + padl("1", 13) + CRLF));
        assertTrue(out, out.contains(pad("PESOS", 112) + " " + padl("100.00", 15) + CRLF));
        assertTrue(out, out.contains("TOTAL OTRAS FORMAS DE PAGO: " + padl("100.00", 13) + CRLF));
        assertTrue(out, out.endsWith(dash + CRLF + " ".repeat(87) + "TOTAL OTRAS FORMAS DE PAGO: " + padl("100.00", 13) + CRLF + "\u0012\f\f"));
    }

    @Test
    public void opensTheSettlementPdf() throws Exception {
        informerendicion2 a = App.start(informerendicion2.class);
        App.answer("Aceptar", "4321");
        App.click(a._lbpdf.getObject());
        Printing.until(a::isFinishing);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("rendicion.pdf", view.getData().getLastPathSegment());
        assertTrue(PdfDocumentosTest.shared(view.getData()).startsWith("%PDF-"));
        String text = Printing.pdfText(new java.io.File(File.getDirRootExternal() + "/ventaspdatmp/rendicion.pdf"));
        assertTrue(text, text.contains("INFORME DE RENDICION"));
        assertTrue(text, text.contains("A0001-00000010  15/12/2026 / 09:30:00 (100) Almacen Sol RI"));
        assertTrue(text, text.contains("I CTE ANU   FAC                       B0001-00000011"));
        assertTrue(text, text.contains("TOTAL FACTURADO           120.50"));
        assertTrue(text, text.contains("-      REC  0001-00000007 15/12/2026 / 11:00:00 (C1)Almacen Sol A0001-00000003 300.00"));
        assertTrue(text, text.contains("15/12/2026 / 12:00:00 Combustible   50.00"));
        assertTrue(text, text.contains("TOTAL GENERAL         250.00"));
        assertTrue(text, text.contains("555        Banco Nacion        20/12/2026  200.00"));
        assertTrue(text, text.contains("PESOS                                100.00"));
        assertEquals("", Printing.printed());
    }

    @Test
    public void aWrongPasswordOrNoPrinterStopsTheReport() throws Exception {
        Printing.pair("Impresora");
        informerendicion2 a = App.start(informerendicion2.class);
        App.answer("Aceptar", "1111");
        App.click(a._lbimpresora.getObject());
        assertTrue(a.isFinishing());
        assertEquals("", Printing.printed());

        a = App.start(informerendicion2.class);
        App.answer("Cancelar");
        App.click(a._lbpdf.getObject());
        assertTrue(a.isFinishing());
        assertEquals(null, nextStarted());

        main._g_emitirren = "";
        Printing.pair();
        a = App.start(informerendicion2.class);
        App.answer("OK");
        App.click(a._lbimpresora.getObject());
        assertEquals("Error de conexi\u00f3n a la impresora - Impresora no encontrada", App.lastMessage);
        assertTrue(a.isFinishing());
        assertFalse(((View) a._btncancelar.getObject()).getVisibility() == View.VISIBLE);
    }

    @Test
    public void creditNotesAndObjectivesEnterTheTotals() throws Exception {
        main._g_emitirren = "";
        main._g_objetivos = "SI";
        main._g_usuario = 1;
        App.exec(main._sqlmovimientos, "UPDATE facturas SET facnotcrenum = 1, facpagado = 100.5 WHERE facid = 1");
        App.exec(main._sqlmovimientos, "INSERT INTO notasdecredito (facturaid, facletra, facsuc, facnum, facfec, fachoralt, clicod, cliraz, factot, facanu) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                1, "A", 1, 3, "15/12/2026", "09:45:00", "100", "Almacen Sol", 20, 0);
        App.exec(main._sqlmovimientos, "INSERT INTO facturasdetalle (facid, proid, movfaccan) VALUES (?, ?, ?)", 1, "P1", 3);
        App.exec(main._sqlmovimientos, "UPDATE facturas SET usucodalt = 1");
        App.exec(main._sql, "INSERT INTO productosobjetivos (proid, procanpres) VALUES (?, ?)", "P1", 12);
        App.exec(main._sql, "INSERT INTO objetivoscantidad (usuid, periodo, objobjetivo, objcantidad) VALUES (?, ?, ?, ?)", 1, "12/2026", 200, 40);
        // an annulled receipt counts in no total
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, recsuc, recnum, cliid, cliraz, recfec, usuhoralt, rectot, recanu) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", 5, 1, 8, "C2", "Kiosco Luna", "15/12/2026", "11:30:00", 90, 1);
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo) VALUES (?, ?, ?, ?)", 5, "B0001-00000011", 90, "CTA");
        informerendicion2 a = App.start(informerendicion2.class);
        App.click(a._lbpdf.getObject());
        Printing.until(a::isFinishing);
        String text = Printing.pdfText(new java.io.File(File.getDirRootExternal() + "/ventaspdatmp/rendicion.pdf"));
        // invoice 120.50 less its credit note 20 is covered by the 100.50 paid: cash
        assertTrue(text, text.contains("I CDO       NC                        A0001-00000003"));
        assertTrue(text, text.contains("TOTAL FACTURADO (CONTADO) 100.50"));
        assertTrue(text, text.contains("ANULADO"));
        assertTrue(text, text.contains("TOTAL PAGOS           300.00"));
        // (40 + 3 x 12) / 200
        assertTrue(text, text.contains("Periodo: 12/2026 / Objetivo: 200 / Venta mensual: 76 / 38.00% / Venta diaria: 36"));
    }

    @Test
    public void theOlderReportsPdfGoesOnToMorePagesForALongDay() throws Exception {
        main._g_emitirren = "";
        for (int i = 0; i < 80; i++) App.exec(main._sqlmovimientos, "INSERT INTO recibosformapago (recid, rectipforpag, banid, sucursal, numero, chequefecven, importe) VALUES (?, ?, ?, ?, ?, ?, ?)", 4, 2, 3, "012", String.valueOf(600 + i), "20/12/2026", 1);
        informerendicion a = App.start(informerendicion.class);
        App.click(a._lbpdf.getObject());
        Printing.until(a::isFinishing);
        assertTrue(PdfDocumentosTest.shared(nextStarted().getData()).contains("/Count 2"));
    }

    @Test
    public void theOlderReportPrintsAndMakesItsPdf() throws Exception {
        main._g_emitirren = "";
        Printing.pair("Impresora");
        informerendicion a = App.start(informerendicion.class);
        App.click(a._lbimpresora.getObject());
        Printing.until(a::isFinishing);
        String out = Printing.printed();
        assertTrue(out, out.startsWith("\u0012INFORME DE RENDICION" + CRLF + "\u001b\u000fDispositivo: PDA1 Usuario: ANA Fecha: "));
        assertTrue(out, out.contains("I CDO     FAC A0001-00000010 15/12/2026 09:30:00 " + pad("(100) Almacen Sol", 47) + " RI " + " ".repeat(15) + padl("120.50", 13) + CRLF));
        assertTrue(out, out.contains("TOTAL GENERAL: " + padl("250.00", 13) + CRLF));
        assertTrue(out, out.contains(pad("Banco Nacion", 40) + " " + pad("012-555", 71) + " " + padl("200.00", 15) + CRLF));
        assertTrue(out, out.endsWith("\u0012\f\f"));

        synchronized (anywheresoftware.b4a.objects.Serial.written) { anywheresoftware.b4a.objects.Serial.written.reset(); }
        a = App.start(informerendicion.class);
        App.click(a._lbpdf.getObject());
        Printing.until(a::isFinishing);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("rendicion.pdf", view.getData().getLastPathSegment());
        String pdf = PdfDocumentosTest.shared(view.getData());
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("/MediaBox [0 0 700 842]"));
        assertTrue(pdf.contains("/Subtype /Image"));
        assertEquals("", Printing.printed());
    }
}
