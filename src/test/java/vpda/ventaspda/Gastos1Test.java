package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import anywheresoftware.b4a.keywords.DateTime;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A seller's expense (gastos1), started as its caller gastos (not in the first commit) starts it. */
@RunWith(RobolectricTestRunner.class)
public class Gastos1Test {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        Recibos.reset();
        App.exec(main._sqlnumeros, "INSERT INTO numeros (recibo, gasto) VALUES (?, ?)", 0, 8);
        App.exec(main._sql, "INSERT INTO tiposdegastos (tipgasid, tipgasdes) VALUES (?, ?)", 1, "COMBUSTIBLE");
        App.exec(main._sql, "INSERT INTO tiposdegastos (tipgasid, tipgasdes) VALUES (?, ?)", 2, "PEAJE");
        main._cargarseteos();
        main._g_usuario = 1;
        main._g_usuarionombre = "ANA";
        main._g_device = 12;
    }

    @Test
    public void aNewExpenseTakesTheNextNumberAndItsType() {
        main._g_nuevogasto = 1;
        gastos1 a = App.start(gastos1.class);
        long now = DateTime.getNow();
        String today = DateTime.GetDayOfMonth(now) + "/" + DateTime.GetMonth(now) + "/" + DateTime.GetYear(now);
        assertEquals(today, a._lbfecha.getText());
        assertEquals("SELECCIONAR TIPO DE GASTO", a._sptipogasto.getSelectedItem());

        Recibos.answer("OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("Importe incorrecto.", Recibos.last());
        a._edimporte.setText("1500.456");
        Recibos.answer("OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("Debe seleccionar un tipo de gasto.", Recibos.last());
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT COUNT(*) FROM gastos"));

        ((Spinner) a._sptipogasto.getObject()).setSelection(2);
        App.idle();
        Recibos.answerDate("Seleccionar", 2026, 3, 5);
        App.click(a._lbfecha.getObject());
        App.click(a._btnconfirmar.getObject());
        assertTrue(a.isFinishing());
        assertEquals("9", Recibos.one(main._sqlnumeros, "SELECT gasto FROM numeros"));
        assertEquals(Collections.singletonList("9|2|PEAJE|5/3/2026|1500.46|1|ANA|" + today + "|12"),
                Recibos.query(main._sqlmovimientos, "SELECT gasid, tipgasid, gasdes, gasfec, gasimp, usucodalt, usunomalt, gasfecalt, disid FROM gastos"));
    }

    @Test
    public void anExpenseIsEdited() {
        main._g_nuevogasto = 0;
        main._g_gastoid = 4;
        App.exec(main._sqlmovimientos, "INSERT INTO gastos (gasid, tipgasid, gasdes, gasfec, gasimp, usucodalt) VALUES (?, ?, ?, ?, ?, ?)", 4, 1, "COMBUSTIBLE", "1/3/2026", 200, 1);
        gastos1 a = App.start(gastos1.class);
        assertEquals("Ventas PDA - Modificación gasto", a.getTitle().toString());
        assertEquals("COMBUSTIBLE", a._sptipogasto.getSelectedItem());
        assertEquals("1/3/2026", a._lbfecha.getText());
        a._edimporte.setText("250");
        Recibos.answer("OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("Gasto modificado.", Recibos.last());
        assertEquals(Collections.singletonList("4|1|COMBUSTIBLE|250"), Recibos.query(main._sqlmovimientos, "SELECT gasid, tipgasid, gasdes, gasimp FROM gastos"));
        assertEquals("8", Recibos.one(main._sqlnumeros, "SELECT gasto FROM numeros"));
    }

    @Test
    public void theAmountKeepsOneDecimalPoint() {
        main._g_nuevogasto = 1;
        gastos1 a = App.start(gastos1.class);
        a._edimporte.setText("12.5");
        a._edimporte.setText("12.5.3");
        assertEquals("12.5", a._edimporte.getText());
        a._edimporte.setText("..");
        assertEquals("0", a._edimporte.getText());
        a._edimporte.setText("");
        assertEquals("0", a._edimporte.getText());
        App.click(a._btnvolver.getObject());
        assertTrue(a.isFinishing());
        assertFalse(Recibos.one(main._sqlmovimientos, "SELECT COUNT(*) FROM gastos").equals("1"));
    }
}
