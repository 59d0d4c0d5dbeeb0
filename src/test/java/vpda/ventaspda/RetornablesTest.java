/*
 * Drives the returnable-containers list and its entry form against the test databases, checking
 * what each action writes. setUp seeds a retornable counter of 20 and selects client C1, whose
 * balances are 2 in stk1, 5 in stk3 and 1 in stk7. Each test opens the list or the form directly.
 * A new return takes the counter plus one and saves a devretornables row, while Modificar and
 * Eliminar act on the list entry tapped last.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Returnable containers of a client (retornables) and their entry form (ctacteret). */
@RunWith(RobolectricTestRunner.class)
public class RetornablesTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        main._g_usuario = 3;
        main._g_usuarionombre = "ANA";
        main._g_aquapda = "SI";
        // The retornable counter starts at 20, so the next new return is expected to be number 21.
        App.exec(main._sqlnumeros, "INSERT INTO numeros (ruta, retornable) VALUES (?, ?)", 0, 20);
        ClientesTest.client("C1", "001", "ALMACEN SOL", "SAN MARTIN 10", "", "", "", "");
        // The form shows these balances beside each entry field, for example 2 for stk1 and 5 for
        // stk3.
        App.exec(main._sql, "INSERT INTO ctacteretornables (cliid, stk1, stk2, stk3, stk4, stk5, stk6, stk7) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", "C1", 2, 0, 5, 0, 0, 0, 1);
        main._g_clienteseleccionado = "C1";
    }

    @Test
    public void aNewReturnTakesTheNextNumber() throws Exception {
        retornables a = App.start(retornables.class);
        assertEquals("Código: 001\nALMACEN SOL\nSAN MARTIN 10", a._lbcliente.getText());
        // With no returns stored, the list yields -1 for its first item.
        assertEquals(-1, a._ltvretornables.GetItem(0));
        ClientesTest.menu(a, "Nuevo");
        assertEquals("ctacteret", ClientesTest.nextScreen());
        assertEquals(21, main._g_retornable);

        ctacteret c = App.start(ctacteret.class);
        assertEquals("2", c._stk1.getText());
        assertEquals("5", c._stk3.getText());
        c._edstk1.setText("1");
        // A fractional quantity is accepted but stored whole: 4.7 is saved as 4 in stk3.
        c._edstk3.setText("4.7");
        App.click(c._btnconfirmar.getObject());
        assertTrue(c.isFinishing());
        assertEquals("21", SqlRow.of(main._sqlnumeros, "SELECT retornable FROM numeros").s(0));
        SqlRow r = SqlRow.of(main._sqlmovimientos, "SELECT retid, cliid, usuid, usunom, stk1, stk3, stk7 FROM devretornables");
        // stk7 had a balance of 1 but received no entry, so its saved quantity is 0.
        assertEquals("21 C1 3 ANA 1 4 0", String.join(" ", r.s(0), r.s(1), r.s(2), r.s(3), r.s(4), r.s(5), r.s(6)));
    }

    @Test
    public void quantitiesAreChecked() throws Exception {
        // Sets the new-return state directly instead of going through the list's Nuevo item.
        main._g_nuevoretornable = 1;
        main._g_retornable = 21;
        ctacteret c = App.start(ctacteret.class);
        // Supplies the reply for the message box that the next click raises.
        ClientesTest.answer("OK");
        App.click(c._btnconfirmar.getObject());
        assertEquals("Ninguna cantidad fue ingresada.", App.lastMessage);
        c._edstk2.setText("1500");
        ClientesTest.answer("OK");
        App.click(c._btnconfirmar.getObject());
        assertEquals("Cantidad de FRIO / CALOR incorrecta.", App.lastMessage);
        // An out-of-range quantity is rejected, its field is reset to 0 and nothing is saved.
        assertEquals("0", c._edstk2.getText());
        assertEquals(0, SqlRow.count(main._sqlmovimientos, "SELECT * FROM devretornables"));
    }

    @Test
    public void listsEditsAndDeletesTheClientsReturns() throws Exception {
        App.exec(main._sqlmovimientos, "INSERT INTO devretornables (retid, cliid, retfec, rethor, stk1, stk2, stk3, stk4, stk5, stk6, stk7) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                5, "C1", "1/3/2026", "10:00", 2, 0, 3, 0, 0, 0, 0);
        App.exec(main._sqlmovimientos, "INSERT INTO devretornables (retid, cliid, retfec, rethor, stk1, stk2, stk3, stk4, stk5, stk6, stk7) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                6, "C2", "1/3/2026", "11:00", 1, 0, 0, 0, 0, 0, 0);
        retornables a = App.start(retornables.class);
        // Only C1's return is listed, and it fills two list entries; the entry at index 1 holds
        // its retid 5.
        assertEquals(2, a._ltvretornables.getSize());
        assertEquals(5, a._ltvretornables.GetItem(1));
        ClientesTest.tap(a._ltvretornables, 1);
        ClientesTest.menu(a, "Modificar");
        assertEquals("ctacteret", ClientesTest.nextScreen());
        ctacteret c = App.start(ctacteret.class);
        assertEquals("3", c._edstk3.getText());
        c._edstk3.setText("6");
        App.click(c._btnconfirmar.getObject());
        assertEquals("6", SqlRow.of(main._sqlmovimientos, "SELECT stk3 FROM devretornables WHERE retid = 5").s(0));

        // Eliminar acts on the entry still selected from the earlier tap and needs a Si
        // confirmation; C2's return must survive.
        ClientesTest.answer("Si");
        ClientesTest.menu(a, "Eliminar");
        assertEquals(0, SqlRow.count(main._sqlmovimientos, "SELECT * FROM devretornables WHERE cliid = 'C1'"));
        assertEquals(1, SqlRow.count(main._sqlmovimientos, "SELECT * FROM devretornables"));
        assertEquals(-1, a._ltvretornables.GetItem(0));
    }
}
