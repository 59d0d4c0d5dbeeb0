/*
 * Tests for the invoice list of the selected client C1 and its detail and print actions. setUp
 * stores three invoices with identical amounts: invoice 11 (letter A, total 121), invoice 12
 * (letter B, annulled, total 50) and invoice 13, which is then moved to client C9.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client's invoices (facturas), opened from the client's menu with the client selected. */
@RunWith(RobolectricTestRunner.class)
public class FacturasTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        main._g_usuario = 3;
        main._g_decimales = 2;
        main._g_clienteseleccionado = "C1";
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, clidir, cliobjetivo) VALUES ('C1', '100', 'ALMACEN SOL', 'SAN MARTIN 10', 5000)");
        invoice(11, "A", 0, 121);
        invoice(12, "B", 1, 50);
        invoice(13, "B", 0, 60);
        // Invoice 13 now belongs to C9, so it must not appear in C1's list.
        App.exec(main._sqlmovimientos, "UPDATE facturas SET cliid = 'C9' WHERE facid = 13");
    }

    /**
     * Every invoice uses branch 2, number equal to facid, net 100, IVA 21% = 21, IIBB 3% = 3,
     * municipal 1% = 1 and IVA perception 2% = 2. Only the letter, the annulled flag and the total
     * vary.
     */
    private static void invoice(int facid, String letra, int anu, double tot) {
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, facletra, facsuc, facnum, facfec, cliid, clicod, cliraz, ivades, facanu, facneto, facexento, facdespor, facdesimp, facivapor, faciva, facadipor, facadi, facimpuestos, facibpor, facib, facibpor2, facib2, facpormunicipal, facimpmunicipal, percepivapor, percepiva, factot, usucodalt, lisdes) "
                + "VALUES (?, ?, 2, ?, '15/12/2026', 'C1', '100', 'ALMACEN SOL', 'RESP. INSCRIPTO', ?, 100, 0, 0, 0, 21, 21, 0, 0, 0, 3, 3, 0, 0, 1, 1, 2, 2, ?, 3, 'MAYORISTA')", facid, letra, facid, anu, tot);
    }

    @Test
    public void listsTheClientsInvoicesAndShowsTheDetail() {
        main._g_percepiva = "SI";
        App.answer("OK");
        facturas a = App.start(facturas.class);
        // The sales objective is shown on opening because cliobjetivo is 5000. The print test sets
        // it to 0.
        assertEquals("Objetivo de Venta: $ 5000", App.lastMessage);
        assertEquals("Código: 100\nALMACEN SOL\nSAN MARTIN 10", a._lbcliente.getText());
        // Each of the two invoices takes two rows, a header and a total. In the header, branch 2
        // is padded to "0002" and number 11 to "00000011" after the letter.
        assertEquals(4, a._ltvpedidos.getSize());
        assertEquals("A0002-00000011\nMAYORISTA...\nFecha: 15/12/2026", PedidosTest.row(a._ltvpedidos, 0));
        // Row 3 is the total row of annulled invoice 12, which gets the "(ANULADA)" mark.
        assertEquals("TOTAL: 121", PedidosTest.row(a._ltvpedidos, 1));
        assertEquals("TOTAL: 50 (ANULADA)", PedidosTest.row(a._ltvpedidos, 3));
        // Clicking the total row of invoice 11 selects that invoice, as g_facid shows afterwards.
        // g_percepiva SI is set so the detail includes the Percep.IVA line.
        ProductosTest.itemClick(a._ltvpedidos, 1);
        App.answer("OK");
        PedidosTest.menu(a, "Detalle");
        assertEquals("Número: A 0002-00000011\nCliente: (100) ALMACEN SOL\nFecha: 15/12/2026\nCond.IVA: RESP. INSCRIPTO\nNeto: 100\nExento: 0\n"
                + "Descuento (0%): 0\nIVA 21%: 21\nADI 0%: 0\nImpuestos: 0\nPercep. IIBB 3%: 3\nPercep. IIBB(2) 0%: 0\nImp.Municipal 1%: 1\n"
                + "Percep.IVA 2%: 2\nTOTAL: 121", App.lastMessage);
        assertEquals(11, main._g_facid);
    }

    @Test
    public void printsOnlyInvoicesThatAreNotAnnulled() {
        main._g_prncon = "BLUETOOTH";
        main._g_frmfaccod = "F1";
        App.exec(main._sql, "UPDATE clientes SET cliobjetivo = 0");
        facturas a = App.start(facturas.class);
        // Row 2 is the header of annulled invoice 12, so printing is refused and no screen starts.
        // Row 0 selects invoice 11, which opens prnfacturas.
        ProductosTest.itemClick(a._ltvpedidos, 2);
        App.answer("OK");
        PedidosTest.menu(a, "Imprimir");
        assertEquals("La factura se encuentra anulada y no puede ser impresa.", App.lastMessage);
        assertNull(PedidosTest.nextStarted());
        ProductosTest.itemClick(a._ltvpedidos, 0);
        PedidosTest.menu(a, "Imprimir");
        assertEquals("vpda.ventaspda.prnfacturas", PedidosTest.nextStarted().getComponent().getClassName());
    }
}
