/*
 * Robolectric tests of the verpagos screen, which lists the receipts of one date. setUp seeds
 * receipts 5 and 6 for today, with 6 annulled, and receipt 7 for 1/1/2020. It adds invoice 7 and
 * order 3, whose paid amounts receipt 5 covers through reciboscomprobantes, and ANULARCOMP holds
 * the password for annulling. The tests check the list and date picker, the password and
 * confirmation before an annulment, the screens started by Modificar, Imprimir, Generar PDF and
 * Resumen, and the placeholder for a date without receipts.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.keywords.DateTime;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The receipts of a date (verpagos), reached from inicio's menu Consultar Recibos. */
@RunWith(RobolectricTestRunner.class)
public class VerpagosTest {
    private String today;

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        Recibos.reset();
        App.setting("AQUAPDA", "SI");
        App.setting("PRNCON", "BLUETOOTH");
        App.setting("FRMRECCOD", "2");
        App.setting("FRMPEDCOD", "3");
        // This is the password the annul test types at the prompt.
        App.setting("ANULARCOMP", "4321");
        long now = DateTime.getNow();
        today = DateTime.GetDayOfMonth(now) + "/" + DateTime.GetMonth(now) + "/" + DateTime.GetYear(now);
        // This long client name checks the cut to its first 23 characters followed by ...
        receipt(5, "Kiosco Ana de la Esquina Grande", today, 150, 0);
        receipt(6, "Bar Juan", today, 80, 1);
        receipt(7, "Otro dia", "1/1/2020", 99, 0);
        // Invoice 7 paid 110 and order 3 paid 40, the two comprobantes of receipt 5 (110 + 40 =
        // 150, its total). Annulling receipt 5 is expected to set both back to 0.
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, facpagado) VALUES (?, ?)", 7, 110);
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, pedpagado) VALUES (?, ?)", 3, 40);
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo, facid) VALUES (?, ?, ?, ?, ?)", 5, "A0001-00000010", 110, "FAC", 7);
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo, facid) VALUES (?, ?, ?, ?, ?)", 5, "P0001-00000005", 40, "PED", 3);
        main._cargarseteos();
        main._g_usuario = 1;
    }

    /**
     * Inserts a receipt with letter X, branch 1, number equal to recid and client C1, so receipt 5
     * shows as X0001-00000005. anulado goes to recanu.
     */
    static void receipt(int recid, String cliraz, String fecha, double total, int anulado) {
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, reclet, recsuc, recnum, cliid, cliraz, recfec, rectot, recanu, usucodalt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                recid, "X", 1, recid, "C1", cliraz, fecha, total, anulado, 1);
    }

    @Test
    public void listsTheReceiptsOfTheChosenDate() {
        verpagos a = App.start(verpagos.class);
        assertEquals(today, a._lbfecdesde.getText());
        // Receipts 5 and 6 are today's, and each takes two rows.
        assertEquals(4, Recibos.rows(a._ltvpedidos));
        assertEquals("X0001-00000005\nKiosco Ana de la Esquin...\nFecha: " + today, Recibos.row(a._ltvpedidos, 0));
        assertEquals("TOTAL: 150", Recibos.row(a._ltvpedidos, 1));
        assertEquals("TOTAL: 80 (ANULADO)", Recibos.row(a._ltvpedidos, 3));
        assertEquals(Arrays.asList("Anular", "Modificar", "Imprimir", "Generar PDF", "Resumen", "Volver"), Recibos.menuTitles(a));

        // another date (the picker opens on today): cancelled keeps the list
        Recibos.answer("Cancelar");
        App.click(a._lbfecdesde.getObject());
        assertEquals(4, Recibos.rows(a._ltvpedidos));
        // Only receipt 7 is dated 1/1/2020, which gives two rows with total 99.
        Recibos.answerDate("Seleccionar", 2020, 1, 1);
        App.click(a._lbfecdesde.getObject());
        assertEquals("1/1/2020", a._lbfecdesde.getText());
        assertEquals(2, Recibos.rows(a._ltvpedidos));
        assertEquals("TOTAL: 99", Recibos.row(a._ltvpedidos, 1));
    }

    @Test
    public void annulIsBehindThePasswordAndRollsBackThePaidAmounts() {
        verpagos a = App.start(verpagos.class);
        // Row 0 selects receipt 5, and Cancelar at the password prompt must leave recanu at 0.
        Recibos.clickRow(a._ltvpedidos, 0);
        Recibos.answer("Cancelar");
        Recibos.menu(a, "Anular");
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT recanu FROM recibos WHERE recid = 5"));

        // The password and then Si annul receipt 5, zero the amounts it paid, and mark its total
        // row ANULADO.
        Recibos.answer("Aceptar", "4321");
        Recibos.answer("Si");
        Recibos.menu(a, "Anular");
        assertEquals("1", Recibos.one(main._sqlmovimientos, "SELECT recanu FROM recibos WHERE recid = 5"));
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT facpagado FROM facturas WHERE facid = 7"));
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT pedpagado FROM pedidos WHERE pedid = 3"));
        assertEquals("TOTAL: 150 (ANULADO)", Recibos.row(a._ltvpedidos, 1));

        // A second annulment passes the password but is refused because the receipt is already
        // annulled.
        Recibos.answer("Aceptar", "4321");
        Recibos.answer("OK");
        Recibos.menu(a, "Anular");
        assertEquals("El Recibo ya se encuentra anulado.", Recibos.last());
    }

    @Test
    public void modifyPrintPdfAndSummaryOpenTheirScreens() {
        // A leftover row in reciboscomprobantestmp is expected to be cleared when Modificar starts
        // pagos1.
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantestmp (recid) VALUES (?)", 1);
        verpagos a = App.start(verpagos.class);
        Recibos.clickRow(a._ltvpedidos, 1);
        Recibos.menu(a, "Modificar");
        assertEquals("pagos1", Recibos.nextStartedName());
        assertEquals(5, main._g_recid);
        assertEquals(0, main._g_nuevorecibo);
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT COUNT(*) FROM reciboscomprobantestmp"));
        // _g_recid is reset between menus, so each check shows that the next menu sets it again.
        main._g_recid = 0;
        Recibos.menu(a, "Imprimir");
        assertEquals("prnpagos", Recibos.nextStartedName());
        assertEquals(5, main._g_recid);
        main._g_recid = 0;
        Recibos.menu(a, "Generar PDF");
        assertEquals("pdfpagos", Recibos.nextStartedName());
        assertEquals(5, main._g_recid);
        Recibos.menu(a, "Resumen");
        assertEquals("infopagos", Recibos.nextStartedName());

        // Row 2 is annulled receipt 6. Printing and PDF each show a refusal, collected in
        // Recibos.messages, and neither starts a screen.
        Recibos.clickRow(a._ltvpedidos, 2);
        Recibos.answer("OK");
        Recibos.menu(a, "Imprimir");
        Recibos.answer("OK");
        Recibos.menu(a, "Generar PDF");
        assertEquals(Arrays.asList("El recibo se encuentra anulado y no puede ser impreso.",
                "El recibo se encuentra anulado y no puede ser generado en PDF."), Recibos.messages);
        assertNull(Recibos.nextStarted());
        Recibos.menu(a, "Volver");
        assertTrue(a.isFinishing());
    }

    @Test
    public void aDateWithoutReceiptsShowsThePlaceholder() {
        // With no receipts the list holds only the placeholder row, and Modificar and Anular then
        // neither start a screen nor show a message.
        main._sqlmovimientos.ExecNonQuery("DELETE FROM recibos");
        verpagos a = App.start(verpagos.class);
        assertEquals("No existen recibos.", Recibos.row(a._ltvpedidos, 0));
        Recibos.menu(a, "Modificar");
        Recibos.menu(a, "Anular");
        assertNull(Recibos.nextStarted());
        assertTrue(Recibos.messages.isEmpty());
    }
}
