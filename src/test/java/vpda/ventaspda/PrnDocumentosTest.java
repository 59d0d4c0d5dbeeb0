/*
 * Prints a load order, a receipt, a delivery note and a credit note through their print screens,
 * and checks the bytes captured from the paired printer. setUp writes the settings before loading
 * them. It then seeds one client and two products priced in list 1 (10 and 2.5), and pairs a
 * single printer. Each test builds a form with form(), sets the global form id and the global
 * document id, and starts the screen. It then clicks the printer panel and waits until the
 * activity is finishing, which marks the end of printing.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Printing a load order, a receipt, a delivery note and a credit note through their forms. */
@RunWith(RobolectricTestRunner.class)
public class PrnDocumentosTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        // The settings must be written before _cargarseteos, which loads them into the main
        // globals.
        App.setting("ESCALA", "1");
        App.setting("DECIMALES", "2");
        App.setting("CANTITEMSPED", "10");
        main._cargarseteos();
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, locdes, prvdes, clitel) VALUES (?, ?, ?, ?, ?, ?)", "C1", "100", "Almacen Sol", "Rosario", "Santa Fe", "4455");
        App.exec(main._sql, "INSERT INTO productos (proid, procod, prodes, proprepublico) VALUES (?, ?, ?, ?)", "P1", "A1", "Yerba", 10);
        App.exec(main._sql, "INSERT INTO productos (proid, procod, prodes, proprepublico) VALUES (?, ?, ?, ?)", "P2", "B22", "Azucar", 4);
        App.exec(main._sql, "INSERT INTO listaspreciosdetalle (lisid, proid, lispredetprecio) VALUES (1, 'P1', 10)");
        App.exec(main._sql, "INSERT INTO listaspreciosdetalle (lisid, proid, lispredetprecio) VALUES (1, 'P2', 2.5)");
        // Pairing clears any output captured earlier. With a single printer the screens print
        // without showing a printer chooser.
        Printing.pair("Impresora");
    }

    /**
     * Creates a 40-column form with the given number of copies. Each argument "type|spec" becomes
     * detail item i+1, numbered in argument order. For example, "3|3;TOTAL ;TOTAL:8" yields
     * frmitetip 3 and frmitedes "3;TOTAL ;TOTAL:8".
     */
    static void form(int frmid, int copies, String... lines) {
        App.exec(main._sql, "INSERT INTO formularios (frmid, frmcol, frmfil, frmcopias, frmmas) VALUES (?, 40, 0, ?, '')", frmid, copies);
        for (int i = 0; i < lines.length; i++) {
            String[] l = lines[i].split("\\|");
            App.exec(main._sql, "INSERT INTO formulariosdetalle (frmid, frmitecod, frmitetip, frmitedes) VALUES (?, ?, ?, ?)", frmid, i + 1, Integer.parseInt(l[0]), l[1]);
        }
    }

    /**
     * The screen finishes once printing ends on the connection thread, so isFinishing is the
     * signal to wait on.
     */
    static void print(android.app.Activity a, Object panel) throws Exception {
        App.click(panel);
        Printing.until(a::isFinishing);
    }

    @Test
    public void printsTheLoadOrderAndRetriesAFailedConnection() throws Exception {
        main._g_frmoccod = "8";
        // The load order has three detail items: a header line, an item line and a total line.
        form(8, 1, "1|3;#OCNUM:13;OCFEC:10", "2|4;PROCODPDA:4;OCDETCAN:6;TOTALITEM:8", "3|3;TOTAL ;TOTAL:8");
        App.exec(main._sqlmovimientos, "INSERT INTO ocargas (ocid, octip, ocsuc, ocnum, ocfec) VALUES (3, 'OC', 2, 15, '16/12/2026')");
        App.exec(main._sqlmovimientos, "INSERT INTO ocargasdetalle (ocid, procod, prodes, ocdetcan) VALUES (3, 'A1', 'Yerba', 2)");
        App.exec(main._sqlmovimientos, "INSERT INTO ocargasdetalle (ocid, procod, prodes, ocdetcan) VALUES (3, 'B22', 'Azucar', 4)");
        main._g_ocid = 3;
        prnordenes a = App.start(prnordenes.class);

        // the printer refuses the connection: "Reimprimir" tries again, and then it prints
        Printing.refuseConnection();
        // The answer must be queued before the click, because the failure dialog appears from the
        // connection attempt.
        Printing.retry();
        App.click(a._pnlimpresora.getObject());
        Printing.until(a::isFinishing);
        assertEquals("Error de impresión.", App.lastMessage);
        // Only one copy appears: the refused attempt wrote nothing, and the retry printed
        // frmcopias 1. The item totals are derived from list 1: 2 × 10 = 20 and 4 × 2.5 = 10,
        // which add up to the 30 total.
        assertEquals("OC 0002-0000001516/12/2026\r\n"
                + "  A1     2      20\r\n"
                + " B22     4      10\r\n"
                + "TOTAL       30\r\n", Printing.printed());
        assertTrue(a.isFinishing());
    }

    @Test
    public void printsTheReceiptWithItsDocumentsAndPayments() throws Exception {
        main._g_frmreccod = "9";
        form(9, 1, "1|3;RECIBO ;#RECNUM:13", "1|2;CLIRAZ:12", "4|3;COMNUM:8;COMIMP:9", "2|3;BANDES:8;IMPORTE:9", "3|3;SALDO ;SALDOAFAVOR:8");
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, reclet, recsuc, recnum, cliid, cliraz, rectot, recanu) VALUES (4, 'X', 1, 77, 'C1', 'Almacen Sol', 1500, 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo, facid) VALUES (4, 'F-001', 1000, 'FAC', 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo, facid) VALUES (4, 'F-002', 300, 'FAC', 0)");
        // The payment refers to bank 3, which the receipt resolves to "Nacion" from bancos.
        App.exec(main._sqlmovimientos, "INSERT INTO recibosformapago (recid, rectipforpag, banid, importe) VALUES (4, 2, 3, 1500)");
        App.exec(main._sql, "INSERT INTO bancos (banid, bandes) VALUES (3, 'Nacion')");
        main._g_recid = 4;
        prnpagos a = App.start(prnpagos.class);
        print(a, a._pnlimpresora.getObject());
        String out = Printing.printed();
        assertTrue(out, out.startsWith("RECIBO 0001-00000077\r\n"));
        assertTrue(out, out.contains("F-001"));
        assertTrue(out, out.contains("F-002"));
        assertTrue(out, out.contains("Nacion"));
        assertTrue(out, out.contains("SALDO "));
        // The balance in favour is 200: the receipt total of 1500 less its documents of 1000 and
        // 300.
        assertTrue(out, out.contains("200"));
    }

    @Test
    public void printsTheDeliveryNote() throws Exception {
        main._g_frmremcod = "10";
        form(10, 1, "1|3;REMITO ;#REMNUM:13", "2|3;PROCODPDA:4;MOVFACCAN:6", "3|2;FACCAEVEN:10");
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, cliid, remletra, remsuc, remnum, facletra, facsuc, facnum, faccaeven) VALUES (6, 'C1', 'R', 3, 9, 'B', 1, 5, '20261224')");
        App.exec(main._sqlmovimientos, "INSERT INTO facturasdetalle (facid, proid, procod, prodes, movfaccan) VALUES (6, 'P1', 'A1', 'Yerba', 5)");
        App.exec(main._sqlmovimientos, "INSERT INTO facturasdetalle (facid, proid, procod, prodes, movfaccan) VALUES (6, 'P2', 'B22', 'Azucar', 1)");
        main._g_facid = 6;
        prnremitos a = App.start(prnremitos.class);
        // The label joins remletra, remsuc padded to four digits and remnum padded to eight.
        assertEquals("R 0003-00000009", a._lbnumero.getText());
        print(a, a._pnlimpresora.getObject());
        String out = Printing.printed();
        assertTrue(out, out.startsWith("REMITO "));
        assertTrue(out, out.contains("A1"));
        assertTrue(out, out.contains("B22"));
        // faccaeven is stored as year-month-day digits and is printed at the end in day/month/year
        // order.
        assertTrue(out, out.endsWith("24/12/2026\r\n"));
    }

    @Test
    public void printsTheCreditNoteAndMarksItPrinted() throws Exception {
        main._g_frmnccod = "11";
        main._g_frmnccod2 = "12";
        form(11, 1, "1|2;NOTA A", "2|2;PROCODPDA:4");
        form(12, 1, "1|3;NOTA ;#FACNUM:13", "2|3;PROCODPDA:4;MOVFACCAN:6");
        App.exec(main._sqlmovimientos, "INSERT INTO notasdecredito (facid, cliid, facletra, facsuc, facnum, facimpresa, facanu) VALUES (5, 'C1', 'B', 1, 31, 0, 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO notasdecreditodetalle (facid, proid, procod, prodes, movfaccan) VALUES (5, 'P1', 'A1', 'Yerba', 2)");
        App.exec(main._sqlmovimientos, "INSERT INTO notasdecreditodetalle (facid, proid, procod, prodes, movfaccan) VALUES (5, 'P2', 'B22', 'Azucar', 1)");
        main._g_ncid = 5;
        prnnotascredito a = App.start(prnnotascredito.class);
        assertEquals("B 0001-00000031", a._lbnumero.getText());
        print(a, a._pnlimpresora.getObject());
        String out = Printing.printed();
        assertTrue(out, out.startsWith("NOTA "));
        assertTrue(out, out.contains("A1"));
        assertTrue(out, out.contains("B22"));
        // After printing, facimpresa must change from 0 to 1.
        assertEquals(1, main._sqlmovimientos.ExecQuerySingleResult("SELECT facimpresa FROM notasdecredito WHERE facid = 5").equals("1") ? 1 : 0);
    }
}
