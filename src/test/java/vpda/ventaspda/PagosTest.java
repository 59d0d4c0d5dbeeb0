package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client's receipts (pagos): list, new receipt, pay everything, annul, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PagosTest {
    @Before
    public void setUp() throws Exception {
        // Settings are written before _cargarseteos runs at the end of setUp, so a test that adds
        // settings calls _cargarseteos again, as the annul and print tests do.
        App.newProcess();
        App.databases();
        Recibos.reset();
        App.setting("FACTURACION", "SI");
        App.setting("SUCURSALREC", "1");
        App.setting("DECIMALES", "2");
        // The next receipt takes counter + 1, so 41 here gives receipt 42. A new receipt only
        // reads that number, while paying everything stores it back.
        App.exec(main._sqlnumeros, "INSERT INTO numeros (recibo, gasto) VALUES (?, ?)", 41, 0);
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, clidir, clifacconsolidada) VALUES (?, ?, ?, ?, ?)", "C1", "001", "Kiosco Ana", "Calle 1", 0);
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, clidir, clifacconsolidada) VALUES (?, ?, ?, ?, ?)", "C2", "002", "Bar Juan", "Calle 2", 0);
        // receipts of the user 1: two of C1 (one annulled), one of C2
        receipt(5, "C1", 150, 0);
        // recanu 1 marks this receipt annulled. Its total row then carries "(ANULADO)", and
        // printing or exporting it is refused.
        receipt(6, "C1", 80, 1);
        // C2's receipt must not show up while C1 is selected, which keeps C1's list at exactly two
        // receipts.
        receipt(7, "C2", 99, 0);
        main._cargarseteos();
        main._g_usuario = 1;
        main._g_clienteseleccionado = "C1";
    }

    /**
     * The receipt number is also used as its id, with letter X, branch 1 and user 1. In the list,
     * branch 1 and number 5 display as 0001-00000005.
     */
    static void receipt(int recid, String cliid, double total, int anulado) {
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, reclet, recsuc, recnum, cliid, cliraz, recfec, rectot, recanu, usucodalt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                recid, "X", 1, recid, cliid, "Cliente " + cliid, "1/3/2026", total, anulado, 1);
    }

    /** C1 owes: an account item of 100 with 30 paid, an invoice of 200 with 50 paid, an order of 40. */
    static void debts() {
        // Account item CTA-77 has a balance of 100. Receipt 5 already paid 30 of it through the
        // matching comnum below, which leaves 70 open.
        App.exec(main._sql, "INSERT INTO cuentascorrientes (cliid, ctaid, ctanumero, ctasaldo, ctatipo, empcod) VALUES (?, ?, ?, ?, ?, ?)", "C1", 1, "CTA-77", 100, "CTA", 1);
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo, facid) VALUES (?, ?, ?, ?, ?)", 5, "CTA-77", 30, "CTA", 0);
        // Invoice 7 totals 200 with 50 paid, so 150 is open. Its letter, branch and number appear
        // as A0001-00000010.
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, cliid, usucodalt, facanu, factot, facpagado, facletra, facsuc, facnum, facnotcrenum) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                7, "C1", 1, 0, 200, 50, "A", 1, 10, 0);
        // Order 3 of 40 has nothing paid, so all 40 is open. It appears as P0001-00000005.
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, cliid, usucodalt, pedanu, pedtot, pedpagado, pedsuc, pednum, facturanumero) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                3, "C1", 1, 0, 40, 0, 1, 5, "");
    }

    @Test
    public void listsTheClientsReceiptsWithTheAnnulledMark() {
        pagos a = App.start(pagos.class);
        assertEquals("Código: 001\nKiosco Ana\nCalle 1", a._lbcliente.getText());
        // Each receipt takes two list rows, a number/date row and a total row. C1's two receipts
        // give 4 rows: receipt 5 in rows 0–1 and receipt 6 in rows 2–3. Later tests rely on this
        // layout when they click a row.
        assertEquals(4, Recibos.rows(a._ltvpagos));
        assertEquals("0001-00000005\nFecha: 1/3/2026", Recibos.row(a._ltvpagos, 0));
        assertEquals("TOTAL: 150", Recibos.row(a._ltvpagos, 1));
        assertEquals("TOTAL: 80 (ANULADO)", Recibos.row(a._ltvpagos, 3));
        // With no printer or form setting, the menu has just these five items. The last test adds
        // settings and expects "Imprimir" and "Generar PDF" as well.
        assertEquals(Arrays.asList("Nuevo", "Anular", "Modificar", "Cancelar todo", "Volver"), Recibos.menuTitles(a));

        App.click(a._lbcliente.getObject());
        // Tapping the client label opens the client detail screen.
        assertEquals("infoclientelista", Recibos.nextStartedName());
    }

    @Test
    public void aClientWithoutReceiptsGetsThePlaceholderThatMenusIgnore() {
        // C3 has neither a client row nor receipts, so the list holds only the placeholder row.
        main._g_clienteseleccionado = "C3";
        pagos a = App.start(pagos.class);
        assertEquals("No existen pagos.", Recibos.row(a._ltvpagos, 0));
        Recibos.clickRow(a._ltvpagos, 0);
        Recibos.menu(a, "Modificar");
        Recibos.menu(a, "Anular");
        // Modify and annul on the placeholder neither start a screen nor raise a dialog.
        assertNull(Recibos.nextStarted());
        assertTrue(Recibos.messages.isEmpty());
    }

    @Test
    public void newReceiptPreloadsTheOpenItems() {
        debts();
        pagos a = App.start(pagos.class);
        Recibos.menu(a, "Nuevo");
        assertEquals("pagos1", Recibos.nextStartedName());
        // 41 + 1 gives receipt 42 for the new receipt, while numeros stays at 41 until a receipt
        // is really written.
        assertEquals(42, main._g_recibo);
        assertEquals(1, main._g_nuevorecibo);
        assertEquals("41", Recibos.one(main._sqlnumeros, "SELECT recibo FROM numeros"));
        // The work table gets one row per open item, numbered 1 to 3. Each row has comimp 0 and
        // comtot equal to the open balance (100 − 30 = 70, 200 − 50 = 150, 40). facid points at
        // the invoice or order and is 0 for the account item.
        assertEquals(Arrays.asList("1|CTA-77|0|CTA|70|0", "2|A0001-00000010|0|FAC|150|7", "3|P0001-00000005|0|PED|40|3"),
                Recibos.query(main._sqlmovimientos, "SELECT recid, comnum, comimp, comtipo, comtot, facid FROM reciboscomprobantestmp ORDER BY recid"));
    }

    @Test
    public void payEverythingWritesACashReceiptAndMarksTheDocumentsPaid() {
        debts();
        pagos a = App.start(pagos.class);
        // Two "Si" answers: the first accepts the 260 debt, the second accepts the automatic cash
        // receipt.
        Recibos.answer("Si");
        Recibos.answer("Si");
        Recibos.menu(a, "Cancelar todo");
        assertEquals(Arrays.asList("El cliente adeuda $ 260. Desea realizar el pago total.",
                "Se generará un recibo automático en pesos por $ 260. Desea continuar."), Recibos.messages);
        // The full payment takes number 42 and stores it, unlike a new receipt.
        assertEquals("42", Recibos.one(main._sqlnumeros, "SELECT recibo FROM numeros"));
        // recid and recnum are both 42, and branch 1 comes from SUCURSALREC. rectot is 70 + 150 +
        // 40 = 260.
        assertEquals(Arrays.asList("42|1|42|C1|Kiosco Ana|260|0|0"),
                Recibos.query(main._sqlmovimientos, "SELECT recid, recsuc, recnum, cliid, cliraz, rectot, recanu, bloquea FROM recibos WHERE recid = 42"));
        // Each receipt line records the open amount it settles, not the document's total.
        assertEquals(Arrays.asList("CTA-77|70|CTA|0", "A0001-00000010|150|FAC|7", "P0001-00000005|40|PED|3"),
                Recibos.query(main._sqlmovimientos, "SELECT comnum, comimp, comtipo, facid FROM reciboscomprobantes WHERE recid = 42"));
        // A single payment row of type 1 covers the whole 260.
        assertEquals(Arrays.asList("1|260"), Recibos.query(main._sqlmovimientos, "SELECT rectipforpag, importe FROM recibosformapago WHERE recid = 42"));
        // The invoice's paid amount goes from 50 to 50 + 150 = 200, equal to its total. The order
        // goes from 0 to 40.
        assertEquals("200", Recibos.one(main._sqlmovimientos, "SELECT facpagado FROM facturas WHERE facid = 7"));
        assertEquals("40", Recibos.one(main._sqlmovimientos, "SELECT pedpagado FROM pedidos WHERE pedid = 3"));
        // The new receipt adds two rows to the list, 4 + 2.
        assertEquals(6, Recibos.rows(a._ltvpagos));

        // nothing is owed any more
        Recibos.answer("OK");
        Recibos.menu(a, "Cancelar todo");
        assertEquals("El cliente no posee facturas adeudas.", Recibos.last());
    }

    @Test
    public void payEverythingLeavesOutAnInvoiceWhoseCreditNoteExceedsWhatIsOwed() {
        debts();
        // _g_generanc "SI" makes credit notes count against the invoice's balance.
        main._g_generanc = "SI";
        // invoice 8: 100 with 60 paid and a credit note of 50, so it owes nothing (-10)
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, cliid, usucodalt, facanu, factot, facpagado, facletra, facsuc, facnum, facnotcrenum) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                8, "C1", 1, 0, 100, 60, "A", 1, 11, 1);
        // This credit note of 50 is linked to invoice 8 through facturaid.
        App.exec(main._sqlmovimientos, "INSERT INTO notasdecredito (facid, facturaid, cliid, facanu, factot) VALUES (?, ?, ?, ?, ?)", 1, 8, "C1", 0, 50);
        pagos a = App.start(pagos.class);
        Recibos.answer("Si");
        Recibos.answer("Si");
        Recibos.menu(a, "Cancelar todo");
        // Invoice 8 works out to 100 − 60 − 50 = −10, so it is left out. The receipt stays at 260
        // instead of dropping to 250.
        assertEquals("260", Recibos.one(main._sqlmovimientos, "SELECT rectot FROM recibos WHERE recid = 42"));
        assertEquals("260", Recibos.one(main._sqlmovimientos, "SELECT SUM(comimp) FROM reciboscomprobantes WHERE recid = 42"));
        assertEquals(Arrays.asList("1|260"), Recibos.query(main._sqlmovimientos, "SELECT rectipforpag, importe FROM recibosformapago WHERE recid = 42"));
    }

    @Test
    public void payEverythingAnsweredNoWritesNothing() {
        debts();
        pagos a = App.start(pagos.class);
        // "No" to the first question ends the flow before anything is written.
        Recibos.answer("No");
        Recibos.menu(a, "Cancelar todo");
        assertEquals("41", Recibos.one(main._sqlnumeros, "SELECT recibo FROM numeros"));
        // Only setUp's three receipts remain, and the counter stays at 41.
        assertEquals("3", Recibos.one(main._sqlmovimientos, "SELECT COUNT(*) FROM recibos"));
    }

    @Test
    public void annulIsBehindThePasswordAndRollsBackWhatTheReceiptPaid() throws Exception {
        // ANULARCOMP is the key that annulling asks for.
        App.setting("ANULARCOMP", "4321");
        main._cargarseteos();
        // Receipt 5 paid 110 of invoice 7 and all 40 of order 3. Annulling should take both
        // amounts back.
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, cliid, facanu, factot, facpagado) VALUES (?, ?, ?, ?, ?)", 7, "C1", 0, 200, 110);
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, cliid, pedanu, pedtot, pedpagado) VALUES (?, ?, ?, ?, ?)", 3, "C1", 0, 40, 40);
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo, facid) VALUES (?, ?, ?, ?, ?)", 5, "A0001-00000010", 110, "FAC", 7);
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo, facid) VALUES (?, ?, ?, ?, ?)", 5, "P0001-00000005", 40, "PED", 3);
        pagos a = App.start(pagos.class);
        // Row 1 is receipt 5's total row, which selects receipt 5.
        Recibos.clickRow(a._ltvpagos, 1);

        // a wrong key is refused without a word
        Recibos.answer("Aceptar", "1111");
        // The key "1111" does not match 4321, so the receipt stays unannulled.
        Recibos.menu(a, "Anular");
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT recanu FROM recibos WHERE recid = 5"));
        // The only dialog recorded is the one answered with the key; no refusal message follows
        // it.
        assertEquals(1, Recibos.messages.size());

        Recibos.answer("Aceptar", "4321");
        // "Si" answers the "Desea anular el recibo." confirmation that follows an accepted key.
        Recibos.answer("Si");
        Recibos.menu(a, "Anular");
        assertEquals("Desea anular el recibo.", Recibos.last());
        assertEquals("1", Recibos.one(main._sqlmovimientos, "SELECT recanu FROM recibos WHERE recid = 5"));
        // 110 − 110 = 0 on the invoice and 40 − 40 = 0 on the order.
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT facpagado FROM facturas WHERE facid = 7"));
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT pedpagado FROM pedidos WHERE pedid = 3"));
        // The list is redrawn, so receipt 5's total row now shows the mark.
        assertEquals("TOTAL: 150 (ANULADO)", Recibos.row(a._ltvpagos, 1));

        Recibos.answer("Aceptar", "4321");
        Recibos.answer("OK");
        // A second annul of the same receipt only reports that it is already annulled.
        Recibos.menu(a, "Anular");
        assertEquals("El Recibo ya se encuentra anulado.", Recibos.last());
        // The paid amounts are not taken back a second time, so the invoice stays at 0 instead of
        // −110.
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT facpagado FROM facturas WHERE facid = 7"));
    }

    @Test
    public void modifyPrintAndPdfOpenTheirScreensWithTheReceipt() throws Exception {
        // With PRNCON and FRMPEDCOD set, the menu gains "Imprimir" and "Generar PDF".
        App.setting("PRNCON", "BLUETOOTH");
        App.setting("FRMPEDCOD", "3");
        main._cargarseteos();
        // A leftover payment row in the work table, which "Modificar" has to clear (checked
        // below).
        App.exec(main._sqlmovimientos, "INSERT INTO recibosformapagotmp (recid, importe) VALUES (?, ?)", 1, 10);
        pagos a = App.start(pagos.class);
        assertTrue(Recibos.menuTitles(a).containsAll(Arrays.asList("Imprimir", "Generar PDF")));
        // Row 0 selects receipt 5.
        Recibos.clickRow(a._ltvpagos, 0);
        Recibos.menu(a, "Modificar");
        assertEquals("pagos1", Recibos.nextStartedName());
        assertEquals(0, main._g_nuevorecibo);
        assertEquals(5, main._g_recid);
        // The payment work table is emptied when an existing receipt is opened.
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT COUNT(*) FROM recibosformapagotmp"));

        // _g_recid is reset to 0 so that the 5 checked next must come from "Imprimir" itself.
        main._g_recid = 0;
        Recibos.menu(a, "Imprimir");
        assertEquals("prnpagos", Recibos.nextStartedName());
        assertEquals(5, main._g_recid);
        main._g_recid = 0;
        Recibos.menu(a, "Generar PDF");
        assertEquals("pdfpagos", Recibos.nextStartedName());
        assertEquals(5, main._g_recid);

        // an annulled receipt is neither printed nor exported
        Recibos.clickRow(a._ltvpagos, 2);
        // Row 2 belongs to receipt 6, the annulled one. Each refusal is answered with a queued
        // "OK".
        Recibos.answer("OK");
        Recibos.menu(a, "Imprimir");
        Recibos.answer("OK");
        Recibos.menu(a, "Generar PDF");
        assertEquals(Arrays.asList("El Recibo se encuentra anulado.", "El Recibo se encuentra anulado."), Recibos.messages);
        assertNull(Recibos.nextStarted());
        // After both refusals the receipt list is still visible.
        assertFalse(((View) a._ltvpagos.getObject()).getVisibility() != View.VISIBLE);
    }
}
