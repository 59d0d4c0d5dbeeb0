/*
 * Drives the combo editor screen in Robolectric against a combo of two formulas, and checks what
 * the screen shows and what confirming writes to pedidosdetalletmp. Each test starts from the
 * state setUp leaves: settings, three priced SKUs plus the combo product, and the combo's rules in
 * evocombos and evocombosproductos. List rows are reached through panel. text reads a row's child
 * views and plus taps the row's fourth child, so the child indices in the assertions follow the
 * row layout. The tests cover SKU discounts, the client's overlap actions, and discounts taken
 * over the net package price.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.sql.SQL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EVO combo editor (comboevopanel), opened from the key products and pedidos2 with the combo code set. */
@RunWith(RobolectricTestRunner.class)
public class ComboEvoPanelTest {
    /**
     * Starts a fresh process and fresh databases. It then fixes the order context: client C1, 2
     * decimals, a 10-item order limit, and combo 900 opened as a new combo item (_g_nuevoitemcombo
     * 1).
     */
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        main._g_lisid = 1;
        main._g_decimales = 2;
        main._g_cantitemsped = 10;
        main._g_clienteseleccionado = "C1";
        main._g_codidocomboevo = "900";
        main._g_nuevoitemcombo = 1;
        // List prices are 10, 20 and 5 for the three SKUs, and every price asserted below derives
        // from them.
        PedidosTest.product("101", "A1", "AGUA MINERAL", 1, 50, 10);
        PedidosTest.product("102", "G2", "GASEOSA COLA", 1, 50, 20);
        PedidosTest.product("103", "J3", "JUGO NARANJA", 1, 50, 5);
        PedidosTest.product("900", "C9", "COMBO VERANO", 1, 0, 0);
        // Combo 900 is valid through 2099 and allows at most 2 combos per purchase, which is the
        // limit the confirm button checks.
        App.exec(main._sql, "INSERT INTO evocombos (codigo, nombre, fechadesde, fechahasta, limitexcompra, disparapro) VALUES ('900', 'COMBO VERANO', '01/01/2020', '31/12/2099', 2, 1)");
        // Formula F1 asks for 2 units taken from 101 or 102, each with 10% off; formula F2 asks
        // for exactly 1 unit of 103 with no discount.
        App.exec(main._sql, "INSERT INTO evocombosproductos (codigo, formula, procod, cantidad, tipo, descuentoporcentaje, descuentopesos, agruvip) VALUES "
                + "('900', 'F1', '101', 2, 'OR', 10, 0, ''), ('900', 'F1', '102', 2, 'OR', 10, 0, ''), ('900', 'F2', '103', 1, 'AND', 0, 0, '')");
    }

    /**
     * Returns the view the editor's list holds at position i.
     */
    private static ViewGroup panel(comboevopanel a, int i) throws Exception {
        return (ViewGroup) a._ltvskus._getpanel(i).getObject();
    }

    private static String text(comboevopanel a, int i, int view) throws Exception {
        return ((TextView) panel(a, i).getChildAt(view)).getText().toString();
    }

    /**
     * Child 3 of a SKU row is the control that adds one unit.
     */
    private static void plus(comboevopanel a, int i) throws Exception {
        App.click(panel(a, i).getChildAt(3));
    }

    @Test
    public void choosesSkuQuantitiesByFormulaAndConfirmsTheCombo() throws Exception {
        comboevopanel a = App.start(comboevopanel.class);
        assertEquals("Cod: 900\nCOMBO VERANO\nVigencia: 01/01/2020 - 31/12/2099\nLímite x acto de compra: 2", a._lbcombo.getText());
        // There are five rows: the F1 header, its two SKUs, the F2 header and its single SKU.
        assertEquals(5, a._ltvskus._getsize());
        assertEquals("F1CAB", a._ltvskus._getvalue(0));
        assertEquals("Cantidad: 2 de cualquiera de los siguientes SKU's", text(a, 0, 5));
        assertEquals("COD: A1\nAGUA MINERAL", text(a, 1, 0));
        // Agua: list price 10 less 10% gives a discount of 1 and a promo price of 9.
        assertEquals("P.Promo: $ 9", text(a, 1, 9));
        assertEquals("P.Lista: $ 10", text(a, 1, 10));
        assertEquals("(-10% = $ 1)", text(a, 1, 11));
        // The AND SKU starts at its required quantity of 1, so the combo opens at 5, that SKU's
        // price.
        assertEquals("1", text(a, 4, 1));
        assertEquals("COMBO: $ 5", a._lbtotalcombo.getText());

        // With only 1 of the 2 units F1 needs, confirming writes no rows.
        plus(a, 1);
        App.click(a._btnconfirmarcombo.getObject());
        assertEquals("0", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM pedidosdetalletmp"));
        // After three taps in all, the Agua row shows 2. Its total is 2 × 9 = 18, and the combo is
        // 18 + 5 = 23.
        plus(a, 1);
        plus(a, 1);
        assertEquals("2", text(a, 1, 1));
        assertEquals("TOTAL: $ 18", text(a, 1, 4));
        assertEquals("1", text(a, 0, 3));
        assertEquals("COMBO: $ 23", a._lbtotalcombo.getText());

        // Each of these confirms fails with a message: 3 combos exceed the limit of 2, zero combos
        // is rejected, and 2 combos on top of 9 existing items exceed the 10-item order limit.
        a._edcantidadcombo.setText("3");
        App.answer("OK");
        App.click(a._btnconfirmarcombo.getObject());
        assertEquals("Supera el límite permitido por acto de compra.", App.lastMessage);
        a._edcantidadcombo.setText("0");
        App.answer("OK");
        App.click(a._btnconfirmarcombo.getObject());
        assertEquals("Valor del combo incorrecto.", App.lastMessage);
        main._g_cantidaddeitems = 9;
        a._edcantidadcombo.setText("2");
        App.answer("OK");
        App.click(a._btnconfirmarcombo.getObject());
        assertEquals("Seleccionando este combo supera la cantidad de items permitidos 10", App.lastMessage);

        // With 1 item already in the order, confirming passes and closes the screen. It writes the
        // combo row followed by its SKU rows, in ordencombo order.
        main._g_cantidaddeitems = 1;
        App.answer("OK");
        App.click(a._btnconfirmarcombo.getObject());
        assertEquals("Combo confirmado.", App.lastMessage);
        assertTrue(a.isFinishing());
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalletmp ORDER BY ordencombo"));
        assertEquals(3, c.getRowCount());
        c.setPosition(0);
        // The combo header row carries the combo quantity, 2.
        assertEquals("900", c.GetString("proid"));
        assertEquals(2, c.GetDouble("peddetcan"), 0);
        c.setPosition(1);
        assertEquals("101", c.GetString("proid"));
        assertEquals("900", c.GetString("procodcombo"));
        // Per-combo quantities are multiplied by the 2 combos. Agua gets 2 × 2 = 4 units at 10, a
        // discount of 4 × 1 = 4, and a total of 40 − 4 = 36; the F2 juice gives 5 × 1 × 2 = 10.
        assertEquals(4, c.GetDouble("peddetcan"), 0);
        assertEquals(10, c.GetDouble("peddetpu"), 0);
        assertEquals(4, c.GetDouble("peddetimpdes"), 0);
        assertEquals(36, c.GetDouble("peddettot"), 0);
        assertEquals(2, c.GetInt("ordencombo"));
        c.setPosition(2);
        assertEquals("103", c.GetString("proid"));
        assertEquals(10, c.GetDouble("peddettot"), 0);
        c.Close();
    }

    @Test
    public void anEditedComboLoadsItsQuantitiesAndIsRewritten() throws Exception {
        // This sets up an edit: rows of combo 900 are already in the order, for 2 combos with 2
        // units of each SKU.
        main._g_nuevoitemcombo = 0;
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalletmp (proid, procod, prodes, peddetcan, procodcombo, ordencombo) VALUES ('900', '900', 'COMBO VERANO', 2, '900', 1), ('101', 'A1', 'AGUA MINERAL', 2, '900', 2), ('102', 'G2', 'GASEOSA COLA', 2, '900', 3), ('103', 'J3', 'JUGO NARANJA', 2, '900', 4)");
        comboevopanel a = App.start(comboevopanel.class);
        // Stored SKU quantities are divided by the combo quantity, so each shows 1, and the combo
        // total is (9 + 18 + 5) × 2 = 64.
        assertEquals("2", a._edcantidadcombo.getText());
        assertEquals("1", text(a, 1, 1));
        assertEquals("1", text(a, 2, 1));
        assertEquals("1", text(a, 0, 3));
        assertEquals("COMBO: $ 64", a._lbtotalcombo.getText());
        // Child 2 removes one unit of Gaseosa. That leaves F1 incomplete, and the F1 header's
        // counter drops to 0; one more Agua completes F1 again.
        App.click(panel(a, 2).getChildAt(2));
        assertEquals("0", text(a, 0, 3));
        plus(a, 1);
        App.answer("OK");
        App.click(a._btnconfirmarcombo.getObject());
        assertEquals("Combo confirmado.", App.lastMessage);
        // Confirming replaces the previous rows. Gaseosa, now at 0, is gone, and Agua is stored as
        // 2 × 2 = 4.
        assertEquals("3", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM pedidosdetalletmp"));
        assertEquals("4", main._sqlmovimientos.ExecQuerySingleResult("SELECT peddetcan FROM pedidosdetalletmp WHERE proid = '101'"));
    }

    @Test
    public void withOverlapActionsTheSkuPriceIsTheClientsNetPrice() throws Exception {
        // Overlap actions are active and confirmed, with a 50% action for C1 on Agua.
        main._g_andina = "SI";
        main._g_solapamiento = "SI";
        main._g_confirmasolapamiento = 1;
        App.exec(main._sql, "INSERT INTO accionessolapamiento (cliid, proid, accporcentaje) VALUES ('C1', '101', 50)");
        comboevopanel a = App.start(comboevopanel.class);
        // Agua's list price becomes 10 × 50% = 5, giving a promo price of 4.5 and a discount of
        // 0.5. Gaseosa has no action and keeps 18.
        assertEquals("P.Promo: $ 4.5", text(a, 1, 9));
        assertEquals("P.Lista: $ 5", text(a, 1, 10));
        assertEquals("(-10% = $ 0.5)", text(a, 1, 11));
        assertEquals("P.Promo: $ 18", text(a, 2, 9));
        plus(a, 1);
        plus(a, 1);
        App.answer("OK");
        App.click(a._btnconfirmarcombo.getObject());
        assertEquals("Combo confirmado.", App.lastMessage);
        // The stored Agua row has unit price 5, total 2 × 4.5 = 9, overlap percentage 50 and
        // overlap amount 5, which is the unit difference from 10. The juice has no action and
        // stores zeros.
        assertEquals("5.0|9.0|50.0|5.0", main._sqlmovimientos.ExecQuerySingleResult("SELECT peddetpu || '|' || peddettot || '|' || porsolapamiento || '|' || impsolapamiento FROM pedidosdetalletmp WHERE proid = '101'"));
        assertEquals("0.0|0.0", main._sqlmovimientos.ExecQuerySingleResult("SELECT porsolapamiento || '|' || impsolapamiento FROM pedidosdetalletmp WHERE proid = '103'"));
    }
    @Test
    public void skuDiscountIsTakenOverTheNetPackagePriceAndAFullDiscountTakesAll() throws Exception {
        // Discount over the net price and package sale are on, with a package of 6 units for Agua.
        main._g_dessobreneto = "SI";
        main._g_bultounidad = "SI";
        main._g_decimalescant = 2;
        App.exec(main._sql, "UPDATE listaspreciosdetalle SET prescan = 6 WHERE proid = '101'");
        App.exec(main._sql, "UPDATE evocombosproductos SET descuentoporcentaje = 100 WHERE procod = '102'");
        comboevopanel a = App.start(comboevopanel.class);
        // The list price is the package price, 10 × 6 = 60. The 10% is taken over a net price
        // below 60, so the discount is 4.96 rather than 6 and the promo price is 60 − 4.96 =
        // 55.04.
        assertEquals("P.Lista: $ 60", text(a, 1, 10));
        assertEquals("(-10% = $ 4.96)", text(a, 1, 11));
        assertEquals("P.Promo: $ 55.04", text(a, 1, 9));
        // A 100% discount takes the whole 20 of Gaseosa, which leaves a promo price of 0.
        assertEquals("(-100% = $ 20)", text(a, 2, 11));
        assertEquals("P.Promo: $ 0", text(a, 2, 9));
    }
}
