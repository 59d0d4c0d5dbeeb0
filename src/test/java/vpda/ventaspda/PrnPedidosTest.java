/*
 * Prints order 7 through form 5, whose id comes from the FRMPEDCOD setting, and checks what
 * reaches the paired printer. setUp writes the settings before loading them. It seeds the client,
 * the order and two lines with discount amounts, and then builds form 5 item by item. The first
 * test prints on a single printer. The second test covers three cases: no printer, a cancelled
 * choice between two printers, and a form without detail rows. The last case must stop with a
 * message and print nothing.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Printing an order (prnpedidos) through the order form g_frmpedcod, as the order screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class PrnPedidosTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.setting("ESCALA", "1");
        App.setting("DECIMALES", "2");
        App.setting("FRMPEDCOD", "5");
        App.setting("CANTITEMSPED", "10");
        main._cargarseteos();
        App.exec(main._sql, "INSERT INTO clientes (cliid, cliraz, locdes, prvdes, clitel) VALUES (?, ?, ?, ?, ?)", "C1", "Almacen Sol", "Rosario", "Santa Fe", "4455");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, pedsuc, pednum, cliid, cliraz, pedtot) VALUES (?, ?, ?, ?, ?, ?)", 7, 1, 42, "C1", "Almacen Sol", 150.5);
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, procod, prodes, peddetcan, peddetimpdes) VALUES (?, ?, ?, ?, ?)", 7, "A1", "Yerba", 3, 1.5);
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, procod, prodes, peddetcan, peddetimpdes) VALUES (?, ?, ?, ?, ?)", 7, "B22", "Azucar", 12, 2);
        // frmcopias is 2, so the whole output is printed twice.
        App.exec(main._sql, "INSERT INTO formularios (frmid, frmcol, frmfil, frmcopias, frmmas) VALUES (5, 40, 0, 2, '')");
        form(1, 1, "3;PEDIDO ;#PEDNUM:13");
        form(2, 1, "4;CLIRAZ:14;-;LOCDES:1");
        form(3, 2, "4;PROCODPDA:5;PRODES:8;MOVPEDCAN:4");
        form(4, 3, "5;TOTAL;ESPACIO:2;PEDTOT:8;DESCTOTAL:5");
        form(5, 3, "2;CHR:12");
        main._g_pedid = 7;
    }

    /**
     * Every item goes into form 5. cod orders the items and tip gives each item's type.
     */
    static void form(int cod, int tip, String line) {
        App.exec(main._sql, "INSERT INTO formulariosdetalle (frmid, frmitecod, frmitetip, frmitedes) VALUES (?, ?, ?, ?)", 5, cod, tip, line);
    }

    @Test
    public void printsTheOrderOnThePairedPrinter() throws Exception {
        Printing.pair("Impresora");
        prnpedidos a = App.start(prnpedidos.class);
        App.click(a._pnlimpresora.getObject());
        Printing.until(a::isFinishing);
        String copy = "PEDIDO 0001-00000042\r\n"
                + "Almacen Sol   -Rosario\r\n"
                + "   A1Yerba      3\r\n"
                + "  B22Azucar    12\r\n"
                + "TOTAL    150.50 3.50\r\n"
                + "\f\r\n";
        assertEquals(copy + copy, Printing.printed());
        assertTrue(a.isFinishing());
    }

    @Test
    public void choosesAmongPrintersAndStopsOnABadForm() throws Exception {
        // With no paired printer, the screen reports that the printer was not found and then
        // finishes.
        Printing.pair();
        prnpedidos a = App.start(prnpedidos.class);
        App.answer("OK");
        App.click(a._pnlimpresora.getObject());
        assertEquals("Error de conexión a la impresora - Impresora no encontrada", App.lastMessage);
        assertTrue(a.isFinishing());

        Printing.pair("Sala", "Deposito");
        a = App.start(prnpedidos.class);
        // Cancelling the printer list leaves no printer chosen, which triggers the message.
        Printing.choose(-1);
        App.answer("OK");
        App.click(a._pnlimpresora.getObject());
        assertEquals("Debe selecionar una impresora.", App.lastMessage);

        // Removing the type-2 items leaves the form without its detail part. The printer is
        // reachable and "Deposito" is chosen, but printing stops with a message. Nothing is
        // written, because pair() cleared the captured output and this run added none.
        main._sql.ExecNonQuery("DELETE FROM formulariosdetalle WHERE frmitetip = 2");
        a = App.start(prnpedidos.class);
        Printing.choose(1);
        Printing.answerAfterConnect("OK", false);
        App.click(a._pnlimpresora.getObject());
        Printing.until(a::isFinishing);
        assertEquals("El formulario no tiene configurado el DETALLE de impresión.", App.lastMessage);
        assertEquals("", Printing.printed());
        assertTrue(a.isFinishing());
    }
}
