/*
 * Tests for the expense list (gastos) and the expense form (gastos1). setUp seeds user ana, two
 * expense types, the GASTOS setting and an expense counter of 8. The list is driven through an
 * ActivityController so it can be paused and resumed after the form closes, which is how saved
 * rows show up. The helpers form and confirm sequence the menu, the form and the return to the
 * list.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;


import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A seller's expenses: the list (gastos) from inicio's menu "Gastos", and the form (gastos1) it opens. */
@RunWith(RobolectricTestRunner.class)
public class Gastos1Test {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        Recibos.reset();
        App.exec(main._sql, "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (?, ?, ?)", 1, "ana", "111");
        App.setting("GASTOS", "SI");
        // The counter starts at 8, so new expenses take ids 9 and 10 and the counter ends at 10.
        App.exec(main._sqlnumeros, "INSERT INTO numeros (recibo, gasto) VALUES (?, ?)", 0, 8);
        App.exec(main._sql, "INSERT INTO tiposdegastos (tipgasid, tipgasdes) VALUES (?, ?)", 1, "COMBUSTIBLE");
        App.exec(main._sql, "INSERT INTO tiposdegastos (tipgasid, tipgasdes) VALUES (?, ?)", 2, "PEAJE");
        main._cargarseteos();
        main._g_usuario = 1;
        main._g_usuarionombre = "ANA";
        main._g_device = 12;
    }

    @Test
    public void twoExpensesFromInicioAndOneChanged() {
        // Expense 3 belongs to user 2, so user 1's list starts empty, and the final query skips it
        // with gasid > 3.
        App.exec(main._sqlmovimientos, "INSERT INTO gastos (gasid, tipgasid, gasdes, gasimp, usucodalt) VALUES (?, ?, ?, ?, ?)", 3, 2, "PEAJE", 50, 2); // another user's
        inicio home = App.logIn("111");
        OrdenesTest.menu(home, "Gastos");
        assertEquals("gastos", OrdenesTest.nextScreen());
        ActivityController<gastos> list = Robolectric.buildActivity(gastos.class).setup();
        App.idle();
        gastos g = list.get();
        assertEquals("No existen gastos.", OrdenesTest.row(g._ltvgastos, 0));

        // Spinner index 2 is PEAJE, because index 0 is the placeholder and index 1 is COMBUSTIBLE.
        // The amount 1500.456 is listed rounded to 1500.46.
        gastos1 a = form(g, "Nuevo", 2, "1500.456");
        // A date picker answer is queued before tapping the date label, so the first expense is
        // dated 5/3/2026. The second keeps today's date.
        Recibos.answerDate("Seleccionar", 2026, 3, 5);
        App.click(a._lbfecha.getObject());
        confirm(list, a);
        confirm(list, form(g, "Nuevo", 1, "200"));
        String today = Ordenes1Test.today();
        assertEquals(2, g._ltvgastos.getSize());
        assertEquals("PEAJE|Fecha: 5/3/2026 - Importe: 1500.46", OrdenesTest.row(g._ltvgastos, 0));
        assertEquals("COMBUSTIBLE|Fecha: " + today + " - Importe: 200", OrdenesTest.row(g._ltvgastos, 1));

        OrdenesTest.clickRow(g._ltvgastos, 0);
        // Type 0 leaves the spinner at the stored PEAJE, and only the amount changes to 250.
        a = form(g, "Modificar", 0, "250");
        assertEquals("PEAJE", a._sptipogasto.getSelectedItem());
        Recibos.answer("OK");
        confirm(list, a);
        assertEquals("Gasto modificado.", Recibos.last());
        assertEquals("PEAJE|Fecha: 5/3/2026 - Importe: 250", OrdenesTest.row(g._ltvgastos, 0));
        // The columns are id, type, description, date, amount, user 1, login ana, entry date today
        // and device 12 from g_device. The modified expense keeps id 9 and stores 250.
        assertEquals(Arrays.asList("9|2|PEAJE|5/3/2026|250|1|ana|" + today + "|12", "10|1|COMBUSTIBLE|" + today + "|200|1|ana|" + today + "|12"),
                Recibos.query(main._sqlmovimientos, "SELECT gasid, tipgasid, gasdes, gasfec, gasimp, usucodalt, usunomalt, gasfecalt, disid FROM gastos WHERE gasid > 3"));
        assertEquals("10", Recibos.one(main._sqlnumeros, "SELECT gasto FROM numeros"));
    }

    /** The menu item of gastos opens gastos1; the type (when not 0) and the amount are entered. */
    private static gastos1 form(gastos g, String item, int type, String amount) {
        OrdenesTest.menu(g, item);
        assertEquals("gastos1", OrdenesTest.nextScreen());
        gastos1 a = App.start(gastos1.class);
        // A positive type is a spinner position. 0 keeps the current selection.
        if (type > 0) ((Spinner) a._sptipogasto.getObject()).setSelection(type);
        a._edimporte.setText(amount);
        App.idle();
        return a;
    }

    /** Confirmar closes gastos1, and the list comes back to the front. */
    private static void confirm(ActivityController<gastos> list, gastos1 a) {
        App.click(a._btnconfirmar.getObject());
        assertTrue(a.isFinishing());
        // Pausing and resuming the list lets it reload, so the rows saved by the form appear.
        list.pause().resume();
        App.idle();
    }

    @Test
    public void aNewExpenseNeedsAnAmountAndAType() {
        // The checks run in this order: the amount first, then the type. Neither failure saves a
        // row or closes the form.
        OrdenesTest.menu(App.start(gastos.class), "Nuevo");
        gastos1 a = App.start(gastos1.class);
        assertEquals("SELECCIONAR TIPO DE GASTO", a._sptipogasto.getSelectedItem());
        Recibos.answer("OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("Importe incorrecto.", Recibos.last());
        a._edimporte.setText("1500.456");
        Recibos.answer("OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("Debe seleccionar un tipo de gasto.", Recibos.last());
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT COUNT(*) FROM gastos"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void theAmountKeepsOneDecimalPoint() {
        OrdenesTest.menu(App.start(gastos.class), "Nuevo");
        gastos1 a = App.start(gastos1.class);
        a._edimporte.setText("12.5");
        // A second decimal point is rejected and the previous text "12.5" is kept.
        a._edimporte.setText("12.5.3");
        assertEquals("12.5", a._edimporte.getText());
        // Text that is only dots, or empty text, becomes "0".
        a._edimporte.setText("..");
        assertEquals("0", a._edimporte.getText());
        a._edimporte.setText("");
        assertEquals("0", a._edimporte.getText());
        App.click(a._btnvolver.getObject());
        assertTrue(a.isFinishing());
        assertFalse(Recibos.one(main._sqlmovimientos, "SELECT COUNT(*) FROM gastos").equals("1"));
    }
}
