/*
 * Calls the static order rules of general directly and checks their result or the rows they
 * rewrite: combo limits per purchase, client credit, profitability, order totals, line, combo and
 * promotion discounts, and package-to-unit scaling. Every call gets the BA of a started pedidos2
 * as context. setUp fixes two decimals and client C1 before any test seeds rows. Each test inserts
 * rows into main._sql or main._sqlmovimientos, sets main's globals, calls a rule and reads back
 * columns joined with "|". Several tests call the same rule repeatedly, because
 * _g_acciondescuentoolatotal and _g_topesuperado carry over from one call to the next.
 */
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
    /**
     * The activity BA of a started pedidos2, passed to every general call below.
     */
    private BA ba;

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        // Two decimals make the totals read back with a single decimal figure such as 30.5.
        main._g_decimales = 2;
        main._g_clienteseleccionado = "C1";
        // The globals are set before the activity starts, so pedidos2 opens with them in place.
        ba = App.start(pedidos2.class).activityBA;
    }

    @Test
    public void comboLimitPerPurchaseCountsTheDeliveryDatesOrders() throws Exception {
        App.exec(main._sql, "INSERT INTO evocombos (codigo, nombre, limitexcompra) VALUES ('900', 'COMBO VERANO', 3), ('901', 'COMBO LIBRE', 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalletmp (proid, peddetcan, ordencombo) VALUES ('901', 5, 1), ('900', 2, 2)");
        // Draft lines alone pass. Combo 900 has 2 units against its limit of 3, and 901's limit of
        // 0 is not enforced.
        assertEquals("", general.getComboLimitError(ba, "17/12/2026", 1, 0, ""));
        // Of these orders only pedid 1 counts: pedid 2 is annulled and pedid 3 belongs to another
        // client.
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, cliid, pedfecent, pedanu) VALUES (1, 'C1', '17/12/2026', 0), (2, 'C1', '17/12/2026', 1), (3, 'C2', '17/12/2026', 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddetcan) VALUES (1, '900', 2), (2, '900', 5), (3, '900', 5)");
        // The saved 2 plus the draft 2 give 4, which exceeds combo 900's limit of 3.
        assertEquals("COMBO: 900. limite x acto de compra 3.", general.getComboLimitError(ba, "17/12/2026", 1, 0, ""));
        // Orders for another delivery date are not counted, so the draft's 2 passes.
        assertEquals("", general.getComboLimitError(ba, "18/12/2026", 1, 0, ""));
        // With the flag arguments set to 0, 1 the same date passes, and with 0, 7 it fails again,
        // so the last number passed changes which units are counted.
        assertEquals("", general.getComboLimitError(ba, "17/12/2026", 0, 1, ""));
        assertEquals("COMBO: 900. limite x acto de compra 3.", general.getComboLimitError(ba, "17/12/2026", 0, 7, ""));
    }

    @Test
    public void clientCreditBlocksOnBalanceUnpaidCountAndOverdueInvoices() throws Exception {
        // Credit is not checked until _g_valestadocli is "SI", so the first call passes with no
        // client rows.
        assertTrue(general.checkClientCredit(ba, "C1", 0));
        main._g_valestadocli = "SI";
        App.exec(main._sql, "INSERT INTO clientes (cliid, clideuda, clisaldo) VALUES ('C1', 100, 0)");
        // Both open invoices add up to 80 + 50 = 130 of balance.
        App.exec(main._sql, "INSERT INTO cuentascorrientes (cliid, ctaid, ctanumero, ctafecha, ctasaldo) VALUES ('C1', 1, 'F1', '01/01/2099', 80), ('C1', 2, 'F2', '02/01/2099', 50)");
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, cliid, recanu) VALUES (1, 'C1', 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp) VALUES (1, 'F2', 20)");
        App.answer("OK");
        // The receipt covers 20 of F2, leaving 130 − 20 = 110, which exceeds clideuda 100 and is
        // reported as 110/100.
        assertFalse(general.checkClientCredit(ba, "C1", 1));
        assertEquals("El cliente supera el crédito permitido. Saldo actual/Crédito: 110/100", App.lastMessage);
        // A further 30 on F1 lowers the balance to 80. The check then moves on and fails on 2
        // unpaid invoices against clisaldo's 0.
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp) VALUES (1, 'F1', 30)");
        App.answer("OK");
        assertFalse(general.checkClientCredit(ba, "C1", 1));
        assertEquals("El cliente supera la cantidad de facturas impagas permitidas. Impagas/Permitidas: 2/0", App.lastMessage);
        // With clisaldo at 2 the two unpaid invoices are allowed. The check passes but still warns
        // that invoices carry a balance.
        App.exec(main._sql, "UPDATE clientes SET clisaldo = 2");
        App.answer("OK");
        assertTrue(general.checkClientCredit(ba, "C1", 1));
        assertEquals("El cliente posee facturas con saldo.", App.lastMessage);
        // Moving F1 into the past makes it overdue, and overdue invoices block the client even
        // with the count allowed.
        App.exec(main._sql, "UPDATE cuentascorrientes SET ctafecha = '01/01/2020' WHERE ctaid = 1");
        App.answer("OK");
        assertFalse(general.checkClientCredit(ba, "C1", 1));
        assertEquals("El cliente posee facturas vencidas.", App.lastMessage);
    }

    @Test
    public void profitabilityComparesCostWithThePublicPrice() throws Exception {
        // With no draft lines there is nothing to compare, so the check passes.
        assertTrue(general.checkProfitability(ba));
        App.exec(main._sql, "INSERT INTO clientes (cliid, clirentabilidad) VALUES ('C1', 10)");
        App.exec(main._sql, "INSERT INTO productos (proid, proalicuota, proimpinterno, proprepublico) VALUES ('101', 0, 0, 12)");
        // Two units at a unit price of 10 against a public price of 12, with a required margin of
        // 10.
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalletmp (proid, peddetcan, peddetpu, peddetpordes2) VALUES ('101', 2, 10, 0)");
        assertFalse(general.checkProfitability(ba));
        App.exec(main._sql, "UPDATE productos SET proprepublico = 11");
        // Lowering the public price to 11 still fails.
        assertFalse(general.checkProfitability(ba));
        App.exec(main._sql, "UPDATE clientes SET clirentabilidad = -20");
        // A margin of −20 lets the same line pass.
        assertTrue(general.checkProfitability(ba));
    }

    @Test
    public void orderTotalsAreTheSumOfTheLines() throws Exception {
        main._g_poracciondescli = 5;
        // Starts pedtot at 999 with nonzero discounts, so the test can show they are rewritten
        // rather than added to.
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, pedtot, peddespor, peddesimp) VALUES (1, 999, 3, 4)");
        // pedid 2's line must be ignored, so only 10.5 + 20 = 30.5 counts.
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddettot, peddetacciontopesuperado) VALUES (1, 'A', 10.5, 0), (1, 'B', 20, 1), (2, 'C', 7, 0)");
        general._updateordertotals(ba, 1);
        // Subtotal and total both become 30.5 and both discount columns are reset to 0.
        assertEquals("30.5|30.5|0.0|0.0", main._sqlmovimientos.ExecQuerySingleResult("SELECT pedsubtot || '|' || pedtot || '|' || peddespor || '|' || peddesimp FROM pedidos WHERE pedid = 1"));
        general._updateordertotalslimit(ba, 1);
        // The level takes _g_poracciondescli (5). The exceeded flag is 1 because line B carries
        // peddetacciontopesuperado 1.
        assertEquals("5.0|1", main._sqlmovimientos.ExecQuerySingleResult("SELECT pedaccionnivel || '|' || pedacciontopesuperado FROM pedidos WHERE pedid = 1"));
    }
    /**
     * Returns total, two percentages, discount amount, ola part, action id and exceeded flag, with
     * nulls shown empty. The procodcombo filter keeps a product's combo line apart from its plain
     * line.
     */
    private static String line(int pedid, String proid, String combo) throws Exception {
        return main._sqlmovimientos.ExecQuerySingleResult2("SELECT ifnull(peddettot, '') || '|' || ifnull(peddetpordes, '') || '|' || ifnull(peddetpordes2, '') || '|' || ifnull(peddetimpdes, '') || '|' || ifnull(peddetimpdesola, '') || '|' || ifnull(peddetaccion, '') || '|' || ifnull(peddetacciontopesuperado, '') FROM pedidosdetalle WHERE pedid = ? AND proid = ? AND procodcombo = ?", new String[] {String.valueOf(pedid), proid, combo});
    }

    /**
     * Writes a product with 21% VAT and no internal tax. An empty procodandina leaves the product
     * out of the andina discounts in the tests below.
     */
    private static void andina(String proid, String procodandina) {
        App.exec(main._sql, "INSERT INTO productos (proid, procod, prodes, procodandina, procombo, proalicuota, proimpinterno) VALUES (?, ?, ?, ?, '0', 21, 0)", proid, proid, proid, procodandina);
    }

    @Test
    public void lineDiscountIsTakenOverGrossOrNetAndCappedByTheActionLimit() throws Exception {
        main._g_bultounidad = "NO";
        main._g_dessobreneto = "NO";
        main._g_decimalescant = 2;
        main._g_topesuperado = 0;
        main._g_acciondescuentoolatotal = 0;
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid) VALUES (1)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddetcan, peddetpu, peddetpordes2, procodcombo) VALUES (1, 'A', 10, 12.1, 0, ''), (1, 'B', 1.06, 1, 0, '')");
        // Over gross: 10 × 12.1 = 121, and 10% of that is 12.1, leaving 108.9.
        general._updatelinediscount(ba, 7, 12.1, 21, 0, 1, 10, 10, 1, "A", 0, 1);
        assertEquals("108.9|10.0|0.0|12.1||7|0", line(1, "A", ""));
        main._g_dessobreneto = "SI";
        general._updatelinediscount(ba, 7, 12.1, 21, 0, 1, 10, 10, 1, "A", 0, 1);
        // Over net: 12.1 / 1.21 = 10 per unit, so 10% of 100 is 10 and the total is 121 − 10 =
        // 111.
        assertEquals("111.0|10.0|0.0|10.0||7|0", line(1, "A", ""));
        main._g_acciondescuentoolatotal = 45;
        // With 45 already used against a limit of 50, only 5 fits. The total is 116, the shown
        // percentage drops to 5 and the line is flagged as over the limit.
        general._updatelinediscount(ba, 7, 12.1, 21, 0, 1, 10, 10, 1, "A", 50, 1);
        assertEquals("116.0|5.0|0.0|5.0||7|1", line(1, "A", ""));
        // The running total is raised to the limit, so later lines find no room.
        assertEquals(50, main._g_acciondescuentoolatotal, 0);
        general._updatelinediscount(ba, 7, 12.1, 21, 0, 1, 10, 20, 1, "A", 0, 1);
        // Once _g_topesuperado is set, a further call with 20% leaves the line as it was.
        assertEquals("116.0|5.0|0.0|5.0||7|1", line(1, "A", ""));
        main._g_topesuperado = 0;
        general._updatelinediscount(ba, 7, 12.1, 21, 0, 1, 10, 10, 1, "A", 50, 1);
        // With the flag cleared but the running total already at 50, no discount is applied. The
        // line returns to 121 and keeps 10 as its percentage.
        assertEquals("121.0|10.0|0.0|0.0||7|0", line(1, "A", ""));
        main._g_dessobreneto = "NO";
        main._g_bultounidad = "SI";
        // With packages on, quantity 1.06 is read as one package plus 6 units of 12 (see
        // _scaledunits). The line ends at 17.1 after a 0.9 discount.
        general._updatelinediscount(ba, 7, 1, 21, 0.5, 12, 1.06, 10, 1, "B", 0, 1);
        assertEquals("17.1|10.0|0.0|0.9||7|0", line(1, "B", ""));
        // The order total follows its lines: 121 + 17.1 = 138.1.
        assertEquals("138.1", main._sqlmovimientos.ExecQuerySingleResult("SELECT pedtot FROM pedidos WHERE pedid = 1"));
    }

    @Test
    public void comboLineDiscountChainsThePromoDiscountAndCapsOnlyTheOlaPart() throws Exception {
        main._g_bultounidad = "NO";
        main._g_topesuperado = 0;
        main._g_acciondescuentoolatotal = 0;
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid) VALUES (1)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddetcan, peddetpu, peddetpordes, peddetpordes2, peddettot, procodcombo, ordencombo) VALUES "
                + "(1, 'A', 10, 10, 0, 0, 100, '', 0), (1, 'A', 10, 10, 10, 0, 100, '900', 2), (1, 'B', 0.5, 1, 0, 0, 6, '900', 2)");
        // The plain line takes 10% of 100, and all of it is counted as the ola part. The combo
        // line of the same product is untouched.
        general._updatecombolinediscount(ba, 9, 10, 21, 0, 1, 10, 10, 1, "A", 0, 1, "", 0);
        assertEquals("90.0|10.0|0.0|10.0|10.0|9|0", line(1, "A", ""));
        assertEquals("100.0|10.0|0.0||||", line(1, "A", "900"));
        general._updatecombolinediscount(ba, 9, 10, 21, 0, 1, 10, 5, 1, "A", 0, 1, "900", 10);
        // On the combo line the 10 promo percent comes first (100 → 90) and the 5% applies to what
        // is left (4.5), giving 85.5 with 14.5 discounted in all.
        assertEquals("85.5|10.0|5.0|14.5|4.5|9|0", line(1, "A", "900"));
        main._g_acciondescuentoolatotal = 48;
        // With 48 used against a limit of 50, only 2 of the ola part fits. The percentage is
        // recomputed as 2 / 90 ≈ 2.22, while the promo's 10 stays, so the total is 88.
        general._updatecombolinediscount(ba, 9, 10, 21, 0, 1, 10, 5, 1, "A", 50, 1, "900", 10);
        assertEquals("88.0|10.0|2.22|12.0|2.0|9|1", line(1, "A", "900"));
        main._g_topesuperado = 0;
        main._g_bultounidad = "SI";
        general._updatecombolinediscount(ba, 9, 1, 21, 0, 12, 0.5, 10, 1, "B", 0, 1, "900", 0);
        // In packages mode this combo line loses 0.6 at 10% and ends at 5.4. All of that discount
        // is counted as the ola part.
        assertEquals("5.4|0.0|10.0|0.6|0.6|9|0", line(1, "B", "900"));
    }

    @Test
    public void olaAndClientActionsPickTheTierOnceAndDiscountOnlyAndinaProducts() throws Exception {
        main._g_andina = "SI";
        main._g_acciondescuento = "SI";
        main._g_acciondescuentoola = "SI";
        main._g_bultounidad = "NO";
        main._g_dessobreneto = "NO";
        andina("A", "X1");
        andina("B", "");
        // Tier 1 starts at 50 with 5%. Tier 2 starts at 100 with 10% and a cap of 3.
        App.exec(main._sql, "INSERT INTO accionesdescuentosola (accid, cliid, fecdesde, fechasta, monto1, descuento1, tope1, monto2, descuento2, tope2, monto3, monto4, monto5) VALUES (7, 'C1', 20000101, 20991231, 50, 5, 0, 100, 10, 3, 0, 0, 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, cliid, pedanu) VALUES (1, 'C1', 0)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddetcan, peddetpu, peddetpordes2, peddettot, peddetaccion, procodcombo) VALUES (1, 'A', 10, 12, 0, 120, 0, ''), (1, 'B', 10, 100, 0, 1000, 0, '')");
        App.answer("OK");
        // Only A is an andina product, so 120 reaches tier 2. Its 10% (12) is capped at 3, leaving
        // 117 and a shown percentage of 3 / 120 = 2.5.
        general.applyClientDiscount(ba, "C1", 1, 1);
        // The final amount adds the untouched B line: 117 + 1000 = 1117.
        assertEquals("Cliente accede a 10% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $3. (cliente alcanzó tope máximo de reintegro). Monto final del pedido: $1117.", App.lastMessage);
        assertEquals(10, main._g_poracciondescli, 0);
        assertEquals("117.0|2.5|0.0|3.0||7|1", line(1, "A", ""));
        assertEquals("1000", main._sqlmovimientos.ExecQuerySingleResult("SELECT peddettot FROM pedidosdetalle WHERE proid = 'B'"));
        // A second call on the same order sets the level to 0 instead of applying the tier again.
        general.applyClientDiscount(ba, "C1", 1, 1);
        assertEquals(0, main._g_poracciondescli, 0);

        main._g_acciondescuentoola = "NO";
        // A non-ola client action gives 10% to client C2.
        App.exec(main._sql, "INSERT INTO accionesdescuentos (accid, cliid, accporcentaje, accimporte) VALUES (8, 'C2', 10, 100)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddetcan, peddetpu, peddetpordes2, peddettot, peddetaccion, procodcombo) VALUES (2, 'A', 10, 12, 0, 120, 0, ''), (2, 'B', 10, 100, 0, 1000, 0, '')");
        App.answer("OK");
        general.applyClientDiscount(ba, "C2", 2, 1);
        assertEquals("Activado: 10%", App.lastMessage);
        // The action id 8 is written to A's line. B again keeps its 1000.
        assertEquals("108.0|10.0|0.0|12.0||8|", line(2, "A", ""));
        // The order's lines are loaded into the shared cursor before the call that removes the
        // action.
        main._g_aux_cur.setObject(main._sqlmovimientos.ExecQuery("SELECT proid, peddetaccion FROM pedidosdetalle WHERE pedid = 2"));
        App.exec(main._sql, "UPDATE accionesdescuentos SET accimporte = 200");
        // With the action amount raised to 200 and the last argument 0, A's line returns to 120
        // with no discount and action 0.
        general.applyClientDiscount(ba, "C2", 2, 0);
        assertEquals("120.0|0.0|0.0|0.0||0|", line(2, "A", ""));
        assertEquals("1000", main._sqlmovimientos.ExecQuerySingleResult("SELECT peddettot FROM pedidosdetalle WHERE pedid = 2 AND proid = 'B'"));
    }

    @Test
    public void clientActionLineIsPricedInUnitsAndDiscountedOverGrossOrNet() throws Exception {
        main._g_bultounidad = "SI";
        main._g_dessobreneto = "SI";
        main._g_decimalescant = 2;
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid) VALUES (1)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddetcan, peddetpu, peddetpordes2, procodcombo) VALUES (1, 'A', 1, 12.1, 0, '')");
        // One package of 12 units is priced per unit. Over net the discount comes to 11.9 and the
        // line to 133.3.
        general._actualizardetallepedido(ba, 8, 12.1, 21, 0.1, 12, 1, 10, 1, "A");
        assertEquals("133.3|10.0|0.0|11.9||8|", line(1, "A", ""));
        main._g_dessobreneto = "NO";
        // Taken over gross, the same line gets a larger discount, 14.4, and ends at 130.8.
        general._actualizardetallepedido(ba, 8, 12.1, 21, 0.1, 12, 1, 10, 1, "A");
        assertEquals("130.8|10.0|0.0|14.4||8|", line(1, "A", ""));
        // The order total is rewritten to the single line's total.
        assertEquals("130.8", main._sqlmovimientos.ExecQuerySingleResult("SELECT pedtot FROM pedidos WHERE pedid = 1"));
    }

    @Test
    public void promotionDiscountPicksTheTierByTheAndinaTotalAndUndoesItBelowIt() throws Exception {
        main._g_bultounidad = "NO";
        andina("A", "X1");
        andina("B", "");
        App.exec(main._sql, "INSERT INTO accionesdescuentosola (accid, cliid, fecdesde, fechasta, monto1, descuento1, tope1, monto2, monto3, monto4, monto5) VALUES (9, 'C3', 20000101, 20991231, 50, 5, 0, 0, 0, 0, 0)");
        // The andina lines total 100 + 18 = 118, which reaches tier 1 (50, 5%). Product B's 40 is
        // not counted.
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddetcan, peddetpu, peddetpordes, peddetpordes2, peddettot, peddetaccion, procodcombo, ordencombo) VALUES "
                + "(3, 'A', 10, 10, 0, 0, 100, 0, '', 0), (3, 'A', 2, 10, 10, 0, 18, 0, '900', 2), (3, 'B', 1, 40, 0, 0, 40, 0, '', 0)");
        App.answer("OK");
        general._applypromotiondiscount(ba, "C3", 3, 1);
        // The ola part is 5 on the plain line plus 0.9 on the combo line, 5.9 in all. The final
        // amount is 95 + 17.1 + 40 = 152.1.
        assertEquals("Cliente accede a 5% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $5.9. Monto final del pedido: $152.1.", App.lastMessage);
        assertEquals("95.0|5.0|0.0|5.0|5.0|9|0", line(3, "A", ""));
        // The combo line already had 2 off from its 10% promo. Another 5% of 18 is 0.9, so the
        // line ends at 17.1 with 2.9 discounted in all.
        assertEquals("17.1|10.0|5.0|2.9|0.9|9|0", line(3, "A", "900"));
        assertEquals("40", main._sqlmovimientos.ExecQuerySingleResult("SELECT peddettot FROM pedidosdetalle WHERE proid = 'B'"));
        main._g_aux_cur.setObject(main._sqlmovimientos.ExecQuery("SELECT proid, procodcombo, peddetaccion FROM pedidosdetalle WHERE pedid = 3"));
        // Raising the threshold to 500 puts the 118 below tier 1, so the call with 0 undoes the
        // promotion.
        App.exec(main._sql, "UPDATE accionesdescuentosola SET monto1 = 500");
        general._applypromotiondiscount(ba, "C3", 3, 0);
        assertEquals(0, main._g_poracciondescli, 0);
        assertEquals("100.0|0.0|0.0|0.0|0.0|0|0", line(3, "A", ""));
        // The combo line keeps its own 10% promo discount of 2 and loses only the ola part.
        assertEquals("18.0|10.0|0.0|2.0|0.0|0|0", line(3, "A", "900"));
    }

    @Test
    public void scaledUnitsTakeTheDecimalsAsUnitsOfAPackage() throws Exception {
        main._g_decimalescant = 2;
        // The fraction is read as units, not as a share of a package: 3.25 gives 3 × 12 + 25 = 61.
        assertEquals(61, general._scaledunits(ba, 3.25, 12));
        assertEquals(24, general._scaledunits(ba, 2, 12));
        // Zero gives zero.
        assertEquals(0, general._scaledunits(ba, 0, 12));
        main._g_decimalescant = 0;
        // With no quantity decimals the fraction is dropped, so 3.25 gives 3 × 12 / 12 = 3
        // packages counted as 3.
        assertEquals(3, general._scaledunits(ba, 3.25, 12));
    }
}
