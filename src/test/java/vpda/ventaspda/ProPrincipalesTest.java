/*
 * Exercises the key-product screens under Robolectric: the evo list of combos, imperdonables and
 * SKU claves, the product and combo lists those lead to, the plain key-product list and the
 * cluster combos. setUp starts a fresh process and databases, loads settings, then sets the
 * session globals on main and inserts one client with the product, SKU, imperdonable and combo
 * rows the screens read. Each test switches on one more global, starts a screen and checks three
 * things: the list rows, the dialog text kept in App.lastMessage, and the next started activity
 * together with the globals it relies on.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import anywheresoftware.b4a.objects.ListViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Key products, SKU claves, imperdonables and combos (proprincipales*), opened from pedidos2's key-products button. */
@RunWith(RobolectricTestRunner.class)
public class ProPrincipalesTest {
    @Before
    public void setUp() throws Exception {
        // Order matters: the new process resets the statics, the databases must exist before
        // settings are read, and the globals below are assigned after _cargarseteos, so these
        // values are the ones the screens see whatever it loads.
        App.newProcess();
        App.databases();
        main._cargarseteos();
        main._g_usuario = 3;
        main._g_lisid = 1;
        main._g_decimales = 2;
        main._g_cantitemsped = 10;
        main._g_clienteseleccionado = "C1";
        main._g_clusterid = "K1";
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, clicluster, canid, lisid) VALUES ('C1', 'K1', 'ALMACEN SOL', 'K1', 'CAN1', 1)");
        // Arguments are id, code, description, rubro, stock and price, as the catalogue rows in
        // ProductosTest bear out; product 900 is the combo, with stock 0 and price 50.
        PedidosTest.product("101", "A1", "AGUA MINERAL", 1, 50, 10);
        PedidosTest.product("102", "G2", "GASEOSA COLA", 1, 50, 20);
        PedidosTest.product("103", "J3", "JUGO NARANJA", 1, 50, 5);
        PedidosTest.product("900", "C9", "COMBO VERANO", 1, 0, 50);
        // Key AGUAS groups products 101 and 102 and JUGOS holds 103, all in corridor BEBIDAS, so
        // the SKUCLAVES and BEBIDAS views each show two keys.
        App.exec(main._sql, "INSERT INTO skuclaves (skuclave, proid, corredor, ordencor, ordensku) VALUES ('AGUAS', '101', 'BEBIDAS', 1, 1), ('AGUAS', '102', 'BEBIDAS', 1, 2), ('JUGOS', '103', 'BEBIDAS', 1, 3)");
        // Both keys count as unsold for client C1, which is what puts them in the list at all.
        App.exec(main._sql, "INSERT INTO skuclavesnovendidos (cliid, skuclave) VALUES ('C1', 'AGUAS'), ('C1', 'JUGOS')");
        App.exec(main._sql, "INSERT INTO skuclavesimperdonables (skuclave, proid, ordensku) VALUES ('IMP1', '103', 1)");
        App.exec(main._sql, "INSERT INTO skuclavesnovendidosimperdonables (cliid, skuclave) VALUES ('C1', 'IMP1')");
        // Combo 900 runs to 2099 with a limit of 2 per purchase and disparapro 1; 901's range
        // ended in 2020, and the test expects only 900 to be listed.
        App.exec(main._sql, "INSERT INTO evocombos (codigo, nombre, fechadesde, fechahasta, limitexcompra, disparapro) VALUES ('900', 'COMBO VERANO', '01/01/2020', '31/12/2099', 2, 1), ('901', 'COMBO VIEJO', '01/01/2020', '31/12/2020', 0, 0)");
        App.exec(main._sql, "INSERT INTO evoclustercombos (codigocluster, codigocombo) VALUES ('K1', '900'), ('K1', '901')");
        // Two OR products of formula F1, each quantity 2 and 10% off; the long-click text shows
        // them as "Cantidad SKU: 2" and one "=NAME (-10%)" line each, joined by "[O]".
        App.exec(main._sql, "INSERT INTO evocombosproductos (codigo, formula, procod, cantidad, tipo, descuentoporcentaje, descuentopesos, agruvip) VALUES ('900', 'F1', '101', 2, 'OR', 10, 0, ''), ('900', 'F1', '102', 2, 'OR', 10, 0, '')");
    }

    /**
     * Calls the long-click listener the screen registered, passing the adapter's view for position
     * p and p as both position and id, then idles the main looper so the dialog and any posted
     * work finish before the assertions.
     */
    static void longClick(ListViewWrapper w, int p) {
        ListView lv = w.getObject();
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(p, null, lv), p, p);
        App.idle();
    }

    @Test
    public void evoListsCombosImperdonablesAndSkuClavesAndOpensEach() {
        main._g_evocombos = "SI";
        main._sql.ExecNonQuery("UPDATE skuclaves SET corredor = 'Bebidas'"); // the spinner shows it upper-cased
        proprincipalesevo a = App.start(proprincipalesevo.class);
        // A combo takes two list positions, its title row then its detail row, so the single
        // listed combo gives a size of 2.
        assertEquals("1", a._lbcantidadclaves.getText());
        assertEquals(2, a._ltvresultado.getSize());
        assertEquals("(900) COMBO VERANO", PedidosTest.row(a._ltvresultado, 0));
        assertEquals("COMBO (Dispara producto)", PedidosTest.row(a._ltvresultado, 1));
        // The answer is queued before the long click so the message dialog is dismissed and its
        // text recorded in App.lastMessage.
        App.answer("OK");
        longClick(a._ltvresultado, 0);
        assertEquals("Cod: 900\nDesc: COMBO VERANO\nVigencia: 01/01/2020 - 31/12/2099\nLímite x acto de compra (Fecha de entrega): 2\n\n"
                + "Cantidad SKU: 2\n\n=AGUA MINERAL (-10%) , [O]\n\n=GASEOSA COLA (-10%)\n\n\n", App.lastMessage);
        // Clicking the detail row opens comboevopanel, leaving the combo code in _g_codidocomboevo
        // and _g_nuevoitemcombo at 1.
        ProductosTest.itemClick(a._ltvresultado, 1);
        assertEquals("vpda.ventaspda.comboevopanel", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals("900", main._g_codidocomboevo);
        // The delta of 0 makes the floating-point compare exact.
        assertEquals(1, main._g_nuevoitemcombo, 0);

        // The spinner switches the list to the unsold imperdonable keys, here only IMP1; clicking
        // it stores the bare key for the next screen.
        PedidosTest.pick(a._sptipo, "IMPERDONABLES");
        assertEquals("IMP1", PedidosTest.row(a._ltvresultado, 0));
        ProductosTest.itemClick(a._ltvresultado, 0);
        assertEquals("vpda.ventaspda.proprincipalesproskuevoimperdonables", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals("IMP1", main._g_skuclave);

        // SKU keys take one row each, and each item value is the key plus "SKUCLV", while the
        // click stores only the key in _g_skuclave.
        PedidosTest.pick(a._sptipo, "SKUCLAVES");
        assertEquals(2, a._ltvresultado.getSize());
        assertEquals("AGUASSKUCLV", a._ltvresultado.GetItem(0));
        ProductosTest.itemClick(a._ltvresultado, 0);
        assertEquals("vpda.ventaspda.proprincipalesproskuevo", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals("AGUAS", main._g_skuclave);

        // The corridor entry is the upper-cased 'Bebidas'; both keys lie in it, and JUGOS comes
        // second.
        PedidosTest.pick(a._sptipo, "BEBIDAS");
        assertEquals(2, a._ltvresultado.getSize());
        assertEquals("JUGOSSKUCLV", a._ltvresultado.GetItem(1));

        PedidosTest.pick(a._sptipo, "COMBOS");
        // With _g_cantidaddeitems equal to the limit _g_cantitemsped of 10, adding the combo is
        // refused with a message and no activity starts.
        main._g_cantidaddeitems = 10;
        App.answer("OK");
        ProductosTest.itemClick(a._ltvresultado, 1);
        assertEquals("No se pueden agregar más items, solo se permiten 10", App.lastMessage);
        assertNull(PedidosTest.nextStarted());
    }

    @Test
    public void evoSkuProductsOpenTheirCombosAndACombosOpensTheEditor() {
        main._g_evocombos = "SI";
        main._g_skuclave = "AGUAS";
        proprincipalesproskuevo a = App.start(proprincipalesproskuevo.class);
        // Two products of AGUAS; 101 belongs to combo 900, so its item value carries "SKUCBO", and
        // clicking it stores 101 in _g_proidencombo.
        assertEquals(2, a._ltvresultado.getSize());
        assertEquals("101SKUCBO", a._ltvresultado.GetItem(0));
        ProductosTest.itemClick(a._ltvresultado, 0);
        assertEquals("vpda.ventaspda.proprincipalescombosevo", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals("101", main._g_proidencombo);

        proprincipalescombosevo c = App.start(proprincipalescombosevo.class);
        // The combos screen lists the product id first and its combo last; in evo mode clicking
        // the combo opens comboevopanel.
        assertEquals("101", c._ltvresultado.GetItem(0));
        int last = c._ltvresultado.getSize() - 1;
        assertEquals("900", c._ltvresultado.GetItem(last));
        ProductosTest.itemClick(c._ltvresultado, last);
        assertEquals("vpda.ventaspda.comboevopanel", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals("900", main._g_codidocomboevo);
    }

    @Test
    public void imperdonableProductsAreAddedUnlessLoaded() {
        main._g_evocombos = "SI";
        main._g_skuclave = "IMP1";
        // Puts 103 on the order being built, the pedidosdetalletmp rows that are deleted further
        // down.
        PedidosTest.line("103", "JUGO NARANJA", 1, 0, 5);
        proprincipalesproskuevoimperdonables a = App.start(proprincipalesproskuevoimperdonables.class);
        assertEquals(1, a._ltvresultado.getSize());
        // The row shows the description with "..." and then the code and price with 2 decimals'
        // setting, here plain 5.
        assertEquals("JUGO NARANJA...|(J3)=$ 5", PedidosTest.row(a._ltvresultado, 0));
        App.answer("OK");
        ProductosTest.itemClick(a._ltvresultado, 0);
        assertEquals("El producto ya se encuentra cargado.", App.lastMessage);
        // Once the order lines are gone the same click no longer finds 103 loaded and opens
        // pedidos3 with _g_proid set.
        main._sqlmovimientos.ExecNonQuery("DELETE FROM pedidosdetalletmp");
        ProductosTest.itemClick(a._ltvresultado, 0);
        assertEquals("vpda.ventaspda.pedidos3", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals("103", main._g_proid);
    }

    @Test
    public void keyProductsShowSoldStatusAndObjectives() {
        // Three key products for channel CAN1, the client's channel; the CAN2 row is not listed,
        // so 3 products at two rows each give 6.
        App.exec(main._sql, "INSERT INTO proprincipales (canid, proid, objcobertura, objavance) VALUES ('CAN1', '101', 50, 20), ('CAN1', '102', 40, 10), ('CAN1', '103', 30, 5), ('CAN2', '900', 1, 1)");
        // 101 counts as sold from proprincipalesven and 102 from the current order line below; 103
        // has neither, so it reads NO VENDIDO.
        App.exec(main._sql, "INSERT INTO proprincipalesven (cliid, proid) VALUES ('C1', '101')");
        PedidosTest.line("102", "GASEOSA COLA", 1, 0, 20);
        proprincipales a = App.start(proprincipales.class);
        assertEquals(6, a._ltvresultado.getSize());
        assertEquals("VENDIDO|Objetivo: 50% / Avance: 20%", PedidosTest.row(a._ltvresultado, 1));
        assertEquals("VENDIDO|Objetivo: 40% / Avance: 10%", PedidosTest.row(a._ltvresultado, 3));
        assertEquals("NO VENDIDO|Objetivo: 30% / Avance: 5%", PedidosTest.row(a._ltvresultado, 5));
        App.answer("OK");
        // Position 2 is 102's title row, already on the order; position 4 is 103's title row,
        // which opens pedidos3.
        ProductosTest.itemClick(a._ltvresultado, 2);
        assertEquals("El producto ya se encuentra cargado.", App.lastMessage);
        ProductosTest.itemClick(a._ltvresultado, 4);
        assertEquals("vpda.ventaspda.pedidos3", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals("103", main._g_proid);
    }

    @Test
    public void clusterCombosAndSkuProductsOfTheKeyProducts() {
        // Cluster and andina modes list the cluster's combo 900 with its price, and long-click
        // shows the productoscombos rows numbered in turn with quantity and lisven price.
        main._g_cluster = "SI";
        main._g_andina = "SI";
        App.exec(main._sql, "INSERT INTO productoscluster (cluster, proid) VALUES ('K1', '900')");
        // Combo 900 holds 6 of 101 at 9.5 and 2 of 103 at 4 for price list 1.
        App.exec(main._sql, "INSERT INTO productoscombos (comid, proid, lisid, procan, lisven) VALUES ('900', '101', 1, 6, 9.5), ('900', '103', 1, 2, 4)");
        proprincipales a = App.start(proprincipales.class);
        assertEquals("(C9) COMBO VERANO", PedidosTest.row(a._ltvresultado, 0));
        assertEquals("COMBO|PRECIO: $ 50", PedidosTest.row(a._ltvresultado, 1));
        App.answer("OK");
        longClick(a._ltvresultado, 0);
        assertEquals("1. Cod.: A1\nAGUA MINERAL\nCantidad: 6\nPrecio: $ 9.5\n\n2. Cod.: J3\nJUGO NARANJA\nCantidad: 2\nPrecio: $ 4\n\n", App.lastMessage);
        PedidosTest.pick(a._sptipo, "SKUCLAVES");
        assertEquals("AGUASSKUCLV", a._ltvresultado.GetItem(0));
        ProductosTest.itemClick(a._ltvresultado, 0);
        assertEquals("vpda.ventaspda.proprincipalesprosku", PedidosTest.nextStarted().getComponent().getClassName());

        main._g_skuclave = "AGUAS";
        proprincipalesprosku s = App.start(proprincipalesprosku.class);
        // Without evo mode the SKU screen is proprincipalesprosku; 101 appears in productoscombos,
        // so it carries "SKUCBO", while 102 stays plain.
        assertEquals("101SKUCBO", s._ltvresultado.GetItem(0));
        assertEquals("102", s._ltvresultado.GetItem(1));
        ProductosTest.itemClick(s._ltvresultado, 0);
        assertEquals("vpda.ventaspda.proprincipalescombos", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals("101", main._g_proidencombo);

        proprincipalescombos c = App.start(proprincipalescombos.class);
        assertEquals("101", c._ltvresultado.GetItem(0));
        int last = c._ltvresultado.getSize() - 1;
        assertEquals("900", c._ltvresultado.GetItem(last));
        // In this mode clicking the combo opens pedidos3 with the combo id as _g_proid, not
        // comboevopanel.
        ProductosTest.itemClick(c._ltvresultado, last);
        assertEquals("vpda.ventaspda.pedidos3", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals("900", main._g_proid);
    }
}
