/*
 * Checks the header screens of a load order or inventory, ordenes1 and its Andina variant
 * ordenes1andina, which confirm, modify or cancel an order described by globals on main. A new
 * order arrives with g_nuevaorden 1, a number in g_orden and a type. An existing one arrives with
 * g_nuevaorden 0 and its id in g_ocid, and its lines are copied into ocargasdetalletmp on start.
 * Confirming moves the temporary lines into ocargasdetalle under the order id and type and writes
 * the ocargas header. Only for a new order does it also store the number in numeros. Fixtures and
 * helpers come from OrdenesTest.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vpda.ventaspda.OrdenesTest.count;
import static vpda.ventaspda.OrdenesTest.line;
import static vpda.ventaspda.OrdenesTest.nextScreen;
import static vpda.ventaspda.OrdenesTest.order;
import static vpda.ventaspda.OrdenesTest.text;

import anywheresoftware.b4a.keywords.Common;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The header of a load order or inventory (ordenes1, and the Andina variant ordenes1andina). */
@RunWith(RobolectricTestRunner.class)
public class Ordenes1Test {
    @Before
    public void setUp() throws Exception {
        OrdenesTest.setUpOrders();
    }

    /** The state ordenes' "Nueva OC" leaves: number 42, type ORC, items in the temporary table. */
    private static void newOrder(String type) {
        main._g_orden = 42;
        main._g_ordentipo = type;
        main._g_nuevaorden = 1;
        main._g_ocid = 0;
    }

    private static void existing(int ocid) {
        main._g_nuevaorden = 0;
        main._g_ocid = ocid;
        // The type is cleared because an existing order takes its type from its stored row, as the
        // INV title and INV detail rows in modifyingAnOrderRewritesItsLines show.
        main._g_ordentipo = "";
    }

    /**
     * Builds the date as the screen shows it, with day and month as plain numbers without leading
     * zeros, so the expected text matches on any day.
     */
    static String today() {
        long now = Common.DateTime.getNow();
        return Common.DateTime.GetDayOfMonth(now) + "/" + Common.DateTime.GetMonth(now) + "/" + Common.DateTime.GetYear(now);
    }

    @Test
    public void confirmingANewOrderSavesHeaderLinesAndCounter() {
        newOrder("ORC");
        ordenes1 a = App.start(ordenes1.class);
        assertEquals("Ventas PDA - Nueva ORDEN DE CARGA", a.getTitle().toString());
        // The number is shown as a four-digit branch (ocsuc 3, asserted below) and an eight-digit
        // order number, so 42 becomes 0003-00000042.
        assertEquals("Nro. Orden: 0003-00000042", a._lbnumerooc.getText());
        assertEquals(today(), a._lbfecha.getText());
        App.answer("OK");
        // With the temporary table still empty, confirming is refused and the screen stays open.
        App.click(a.findViewById(R.id.btnconfirmar));
        assertEquals("La orden no tiene items cargados.", App.lastMessage);
        assertFalse(a.isFinishing());

        // In the temporary table the first number is the line position, not the order id;
        // confirming files both rows under order 42.
        line(main._sqlmovimientos, "ocargasdetalletmp", 1, "P1", "100", "AGUA 500", 12);
        line(main._sqlmovimientos, "ocargasdetalletmp", 2, "P2", "200", "SODA D'ORO", 2.5);
        // The observation must be trimmed on save, and its apostrophe must survive the insert.
        a._edobs.setText(" Para el camion d'Ana ");
        App.click(a.findViewById(R.id.btnconfirmar));
        assertEquals("Orden confirmada...", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(42, count(main._sqlnumeros, "SELECT orden FROM numeros"));
        // The header must carry ocid and ocnum 42, branch 3, type ORC, not annulled, today's date
        // and ANA as the creating user.
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargas WHERE ocid = 42 AND ocnum = 42 AND ocsuc = 3 AND octip = 'ORC' AND ocanu = 0 AND disid = 5 AND usunomalt = 'ANA' AND usucodalt = 1 AND ocfec = ?", today()));
        assertEquals("Para el camion d'Ana", main._sqlmovimientos.ExecQuerySingleResult("SELECT ocobs FROM ocargas WHERE ocid = 42"));
        assertEquals(2, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalle WHERE ocid = 42 AND octip = 'ORC'"));
        // A fractional quantity is stored unrounded.
        assertEquals("2.5", main._sqlmovimientos.ExecQuerySingleResult("SELECT ocdetcan FROM ocargasdetalle WHERE proid = 'P2'"));
    }

    @Test
    public void modifyingAnOrderRewritesItsLines() {
        order(7, "INV", 0, "1/12/2026", "10:00:00");
        line(main._sqlmovimientos, "ocargasdetalle", 7, "P1", "100", "AGUA 500", 12);
        line(main._sqlmovimientos, "ocargasdetalle", 7, "P2", "200", "SODA", 3);
        // Order 8's line lies outside order 7 and must survive the rewrite.
        line(main._sqlmovimientos, "ocargasdetalle", 8, "P3", "300", "OTRA ORDEN", 1);
        existing(7);
        ordenes1 a = App.start(ordenes1.class);
        assertEquals("Ventas PDA - Modificación INV", a.getTitle().toString());
        assertEquals("Nro. Orden: 0003-00000007", a._lbnumerooc.getText());
        assertEquals("1/12/2026", a._lbfecha.getText());
        assertEquals("obs", a._edobs.getText());
        assertEquals(2, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp"));
        // Opening order 7 copies its two lines into the temporary table and leaves g_indice at
        // their count.
        assertEquals(2, main._g_indice);

        // Removing P1 from the temporary table before confirming must drop it from the stored
        // order too, since confirmation replaces the order's lines.
        App.exec(main._sqlmovimientos, "DELETE FROM ocargasdetalletmp WHERE proid = 'P1'");
        a._edobs.setText("contado");
        main._g_usuarionombre = "JUAN";
        App.answer("OK");
        App.click(a.findViewById(R.id.btnconfirmar));
        assertEquals("Orden modificada.", App.lastMessage);
        assertTrue(a.isFinishing());
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalle WHERE ocid = 7 AND proid = 'P2' AND octip = 'INV'"));
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalle WHERE ocid = 8"));
        // The modifying user goes to usunommod, while the creator name ANA stays in usunomalt.
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargas WHERE ocid = 7 AND ocobs = 'contado' AND usunommod = 'JUAN' AND usucodmod = 1 AND usunomalt = 'ANA'"));
        // Modifying leaves the numeros counter at 41, unlike the 42 that a new order writes.
        assertEquals(41, count(main._sqlnumeros, "SELECT orden FROM numeros"));
    }

    @Test
    public void anAnnulledOrderCannotBeChanged() {
        order(7, "ORC", 1, "1/12/2026", "10:00:00");
        line(main._sqlmovimientos, "ocargasdetalle", 7, "P1", "100", "AGUA 500", 12);
        existing(7);
        ordenes1 a = App.start(ordenes1.class);
        App.answer("OK");
        App.click(a.findViewById(R.id.btnconfirmar));
        // The refusal must leave the stored header unchanged, and volver still closes the screen.
        assertEquals("La orden no puede ser modificada porque se encuentra anulada.", App.lastMessage);
        assertEquals("obs", main._sqlmovimientos.ExecQuerySingleResult("SELECT ocobs FROM ocargas WHERE ocid = 7"));
        App.click(a.findViewById(R.id.btnvolver));
        assertTrue(a.isFinishing());
    }

    @Test
    public void itemsOpenTheItemScreenAndCancellingAsksFirst() {
        newOrder("INV");
        ordenes1 a = App.start(ordenes1.class);
        assertEquals("Ventas PDA - Nuevo INVENTARIO", a.getTitle().toString());
        App.click(a.findViewById(R.id.btnitems));
        assertEquals("ordenes2", nextScreen());

        // Leaving a new order without items only asks whether to exit. With items it asks whether
        // to annul, and Si cancels without writing any header.
        App.answer("No");
        App.click(a.findViewById(R.id.btnvolver));
        assertEquals("Desea salir de la orden.", App.lastMessage);
        assertFalse(a.isFinishing());
        line(main._sqlmovimientos, "ocargasdetalletmp", 1, "P1", "100", "AGUA 500", 12);
        App.answer("No");
        App.click(a.findViewById(R.id.btnvolver));
        assertEquals("La orden tiene items cargados. Desea anular la orden.", App.lastMessage);
        assertFalse(a.isFinishing());
        App.answer("Si");
        App.click(a.findViewById(R.id.btnvolver));
        assertEquals("Orden cancelada...", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(0, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargas"));
    }

    @Test
    public void cancellingChangesToAnExistingOrder() {
        order(7, "ORC", 0, "1/12/2026", "10:00:00");
        line(main._sqlmovimientos, "ocargasdetalle", 7, "P1", "100", "AGUA 500", 12);
        existing(7);
        ordenes1 a = App.start(ordenes1.class);
        // A single Si answers the cancel question, after which the screen shows a toast and
        // closes.
        App.answer("Si");
        App.click(a.findViewById(R.id.btnvolver));
        assertEquals("Si la orden tiene cambios se cancelarán. Desea cancelar las modificaciones.", App.lastMessage);
        assertEquals("Modificaciones canceladas...", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void andinaConfirmsANewOrderWithTheMovementTimes() {
        newOrder("ORC");
        ordenes1andina a = App.start(ordenes1andina.class);
        assertEquals("Nro. Orden: 0003-00000042", a._lbnumerooc.getText());
        App.click(a.findViewById(R.id.btnitems));
        assertEquals("ordenes2andina", nextScreen());
        App.answer("OK");
        App.click(a.findViewById(R.id.btnconfirmar));
        assertEquals("La orden no tiene items cargados.", App.lastMessage);

        // Andina temporary rows also carry creation and modification dates and times, which must
        // be copied unchanged into the detail rows.
        App.exec(main._sqlmovimientos, "INSERT INTO ocargasdetalletmp (ocid, proid, procod, prodes, ocdetcan, ocmovfecalt, ocmovhoralt, ocmovfecmod, ocmovhormod) VALUES (1, 'P1', '100', 'AGUA', 4, '01/12/2026', '09:00:00', '', '')");
        App.exec(main._sqlmovimientos, "INSERT INTO ocargasdetalletmp (ocid, proid, procod, prodes, ocdetcan, ocmovfecalt, ocmovhoralt, ocmovfecmod, ocmovhormod) VALUES (2, 'P2', '200', 'SODA', 1.5, '01/12/2026', '09:05:00', '02/12/2026', '08:00:00')");
        a._edobs.setText("andina");
        App.click(a.findViewById(R.id.btnconfirmar));
        assertTrue(a.isFinishing());
        assertEquals(42, count(main._sqlnumeros, "SELECT orden FROM numeros"));
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargas WHERE ocid = 42 AND octip = 'ORC' AND ocobs = 'andina'"));
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalle WHERE ocid = 42 AND proid = 'P2' AND ocdetcan = 1.5 AND ocmovhoralt = '09:05:00' AND ocmovfecmod = '02/12/2026'"));
        assertEquals(2, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalle WHERE ocid = 42"));
    }

    @Test
    public void andinaModifiesAnExistingOrderAndAsksBeforeLeaving() {
        order(7, "ORC", 0, "1/12/2026", "10:00:00");
        App.exec(main._sqlmovimientos, "INSERT INTO ocargasdetalle (octip, ocid, proid, procod, prodes, ocdetcan, ocmovfecalt, ocmovhoralt, ocmovfecmod, ocmovhormod) VALUES ('ORC', 7, 'P1', '100', 'AGUA', 4, '01/12/2026', '09:00:00', '', '')");
        existing(7);
        ordenes1andina a = App.start(ordenes1andina.class);
        assertEquals("Ventas PDA - Modificación OC", a.getTitle().toString());
        // Loading keeps the stored creation time and renumbers the line as position 1 in the
        // temporary table.
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp WHERE ocid = 1 AND ocmovhoralt = '09:00:00'"));
        // Answering No to the cancel question keeps the screen open with its edits in place.
        App.answer("No");
        App.click(a.findViewById(R.id.btnvolver));
        assertEquals("Si la orden tiene cambios se cancelarán. Desea cancelar las modificaciones.", App.lastMessage);
        assertFalse(a.isFinishing());

        App.exec(main._sqlmovimientos, "UPDATE ocargasdetalletmp SET ocdetcan = 9, ocmovfecmod = '03/12/2026'");
        App.answer("OK");
        App.click(a.findViewById(R.id.btnconfirmar));
        assertEquals("Orden modificada.", App.lastMessage);
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalle WHERE ocid = 7 AND ocdetcan = 9 AND ocmovfecalt = '01/12/2026' AND ocmovfecmod = '03/12/2026'"));
        // Confirming replaces order 7's only line instead of adding one, keeping its creation date
        // and taking the new modification date.
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalle"));
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargas WHERE usucodmod = 1"));
    }
}
