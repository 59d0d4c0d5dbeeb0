/*
 * Opens the current account screen in Robolectric over three documents and checks the listed rows,
 * the document-type filter and the observations menu. setUp uses doc to store two documents for C1
 * and one for C2. It also stores two receipts against C1's documents, one of them annulled (recanu
 * 1).
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The current account of a client or of all clients (ctacte). */
@RunWith(RobolectricTestRunner.class)
public class CtacteTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        main._g_decimales = 2;
        ClientesTest.client("C1", "001", "ALMACEN SOL", "SAN MARTIN 10", "", "", "", "");
        ClientesTest.client("C2", "002", "BAR LUNA", "BELGRANO 20", "", "", "", "");
        // Document 1 fell due in 2000, document 2 falls due in 2999 and document 3 has no due
        // date.
        doc(1, "C1", "0001-00000010", "01/02/2026", "01/03/2000", 1000, "entrega parcial");
        doc(2, "C1", "0001-00000011", "05/02/2026", "01/03/2999", 500, "");
        doc(3, "C2", "0001-00000012", "06/02/2026", "", 300, "");
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, cliid, recanu) VALUES (?, ?, ?)", 1, "C1", 0);
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp) VALUES (?, ?, ?)", 1, "0001-00000010", 250);
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, cliid, recanu) VALUES (?, ?, ?)", 2, "C1", 1);
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp) VALUES (?, ?, ?)", 2, "0001-00000011", 100);
    }

    /**
     * ctaimporte is stored equal to ctasaldo, and the client code is derived from the client id.
     */
    private static void doc(int id, String cli, String num, String fec, String venc, double saldo, String det) {
        App.exec(main._sql, "INSERT INTO cuentascorrientes (ctaid, cliid, clicod, ctanumero, ctafecha, ctavencimiento, ctasaldo, ctaimporte, ctadetalle) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                id, cli, cli.equals("C1") ? "001" : "002", num, fec, venc, saldo, saldo, det);
    }

    @Test
    public void showsTheClientsDocumentsLessWhatWasPaid() throws Exception {
        main._g_pagos = "SI";
        main._g_clienteseleccionado = "C1";
        ctacte a = App.start(ctacte.class);
        // two rows a document, then a spacer and the three totals
        assertEquals(8, a._ltvcta.getSize());
        // Both rows of a document carry its ctaid, so rows 0 and 2 hold documents 1 and 2.
        assertEquals(1, a._ltvcta.GetItem(0));
        assertEquals(2, a._ltvcta.GetItem(2));
        ((Spinner) a._sptipodoc.getObject()).setSelection(1);
        App.idle();
        assertEquals(6, a._ltvcta.getSize());
        assertEquals(1, a._ltvcta.GetItem(1));

        // Tapping a row selects its document, and the Observaciones menu then shows that
        // document's ctadetalle.
        ClientesTest.tap(a._ltvcta, 0);
        ClientesTest.answer("OK");
        ClientesTest.menu(a, "Observaciones");
        assertEquals("entrega parcial", App.lastMessage);
        assertEquals(1, main._g_docseleccionado);
    }

    @Test
    public void withoutAClientListsEveryAccountAndOverdueOnes() throws Exception {
        main._g_pagos = "NO";
        main._g_clienteseleccionado = "";
        ctacte a = App.start(ctacte.class);
        // Without a client, all three documents are listed: 3 × 2 + 4 = 10 rows, with document 3
        // at row 4.
        assertEquals(10, a._ltvcta.getSize());
        assertEquals(3, a._ltvcta.GetItem(4));
        ((Spinner) a._sptipodoc.getObject()).setSelection(1);
        App.idle();
        // only the overdue document
        assertEquals(6, a._ltvcta.getSize());
        // Document 3, with an empty due date, is not counted as overdue, so only document 1
        // remains.
        assertEquals(1, a._ltvcta.GetItem(0));
    }
}
