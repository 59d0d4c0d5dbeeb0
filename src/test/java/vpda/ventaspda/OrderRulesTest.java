package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** general's order rules that decide the order screens' branches: combo limits, credit, profitability, totals. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    private BA ba;

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        main._g_decimales = 2;
        main._g_clienteseleccionado = "C1";
        ba = App.start(pedidos2.class).activityBA;
    }

    @Test
    public void comboLimitPerPurchaseCountsTheDeliveryDatesOrders() throws Exception {
        App.exec(main._sql, "INSERT INTO evocombos (codigo, nombre, limitexcompra) VALUES ('900', 'COMBO VERANO', 3), ('901', 'COMBO LIBRE', 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalletmp (proid, peddetcan, ordencombo) VALUES ('900', 2, 1)");
        assertEquals("", general.getComboLimitError(ba, "17/12/2026", 1, 0, ""));
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, cliid, pedfecent, pedanu) VALUES (1, 'C1', '17/12/2026', 0), (2, 'C1', '17/12/2026', 1), (3, 'C2', '17/12/2026', 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddetcan) VALUES (1, '900', 2), (2, '900', 5), (3, '900', 5)");
        assertEquals("COMBO: 900. limite x acto de compra 3.", general.getComboLimitError(ba, "17/12/2026", 1, 0, ""));
        assertEquals("", general.getComboLimitError(ba, "18/12/2026", 1, 0, ""));
        assertEquals("", general.getComboLimitError(ba, "17/12/2026", 0, 1, ""));
        assertEquals("COMBO: 900. limite x acto de compra 3.", general.getComboLimitError(ba, "17/12/2026", 0, 7, ""));
    }

    @Test
    public void clientCreditBlocksOnBalanceUnpaidCountAndOverdueInvoices() throws Exception {
        assertTrue(general.checkClientCredit(ba, "C1", 0));
        main._g_valestadocli = "SI";
        App.exec(main._sql, "INSERT INTO clientes (cliid, clideuda, clisaldo) VALUES ('C1', 100, 0)");
        App.exec(main._sql, "INSERT INTO cuentascorrientes (cliid, ctaid, ctanumero, ctafecha, ctasaldo) VALUES ('C1', 1, 'F1', '01/01/2099', 80), ('C1', 2, 'F2', '02/01/2099', 50)");
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, cliid, recanu) VALUES (1, 'C1', 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp) VALUES (1, 'F2', 20)");
        App.answer("OK");
        assertFalse(general.checkClientCredit(ba, "C1", 1));
        assertEquals("El cliente supera el crédito permitido. Saldo actual/Crédito: 110/100", App.lastMessage);
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp) VALUES (1, 'F1', 30)");
        App.answer("OK");
        assertFalse(general.checkClientCredit(ba, "C1", 1));
        assertEquals("El cliente supera la cantidad de facturas impagas permitidas. Impagas/Permitidas: 2/0", App.lastMessage);
        App.exec(main._sql, "UPDATE clientes SET clisaldo = 2");
        App.answer("OK");
        assertTrue(general.checkClientCredit(ba, "C1", 1));
        assertEquals("El cliente posee facturas con saldo.", App.lastMessage);
        App.exec(main._sql, "UPDATE cuentascorrientes SET ctafecha = '01/01/2020' WHERE ctaid = 1");
        App.answer("OK");
        assertFalse(general.checkClientCredit(ba, "C1", 1));
        assertEquals("El cliente posee facturas vencidas.", App.lastMessage);
    }

    @Test
    public void profitabilityComparesCostWithThePublicPrice() throws Exception {
        assertTrue(general.checkProfitability(ba));
        App.exec(main._sql, "INSERT INTO clientes (cliid, clirentabilidad) VALUES ('C1', 10)");
        App.exec(main._sql, "INSERT INTO productos (proid, proalicuota, proimpinterno, proprepublico) VALUES ('101', 0, 0, 12)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalletmp (proid, peddetcan, peddetpu, peddetpordes2) VALUES ('101', 2, 10, 0)");
        assertFalse(general.checkProfitability(ba));
        App.exec(main._sql, "UPDATE productos SET proprepublico = 11");
        assertFalse(general.checkProfitability(ba));
        App.exec(main._sql, "UPDATE clientes SET clirentabilidad = -20");
        assertTrue(general.checkProfitability(ba));
    }

    @Test
    public void orderTotalsAreTheSumOfTheLines() throws Exception {
        main._g_poracciondescli = 5;
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, pedtot, peddespor, peddesimp) VALUES (1, 999, 3, 4)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddettot, peddetacciontopesuperado) VALUES (1, 'A', 10.5, 0), (1, 'B', 20, 1), (2, 'C', 7, 0)");
        general._updateordertotals(ba, 1);
        assertEquals("30.5|30.5|0.0|0.0", main._sqlmovimientos.ExecQuerySingleResult("SELECT pedsubtot || '|' || pedtot || '|' || peddespor || '|' || peddesimp FROM pedidos WHERE pedid = 1"));
        general._updateordertotalslimit(ba, 1);
        assertEquals("5.0|1", main._sqlmovimientos.ExecQuerySingleResult("SELECT pedaccionnivel || '|' || pedacciontopesuperado FROM pedidos WHERE pedid = 1"));
    }
}
