/*
 * Tests the product catalogue screen: the search by rubro, subrubro, text and code, the detail
 * dialog with every price list's price and the stock, and reload mode, plus the inicio menu items
 * that open the catalogue. setUp creates two rubros, two subrubros of BEBIDAS, two price lists and
 * three products, and gives P1 a second price. itemClick is shared with the other screen tests.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import anywheresoftware.b4a.objects.ListViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product catalogue (productos), opened from inicio's menu "Productos". */
@RunWith(RobolectricTestRunner.class)
public class ProductosTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        main._g_decimales = 2;
        App.exec(main._sql, "INSERT INTO rubros (rubid, rubdes) VALUES (1, 'BEBIDAS'), (2, 'LIMPIEZA')");
        App.exec(main._sql, "INSERT INTO subrubros (rubid, subrubid, subrubdes) VALUES (1, 1, 'AGUAS'), (1, 2, 'GASEOSAS')");
        App.exec(main._sql, "INSERT INTO listasprecios (lisid, lisdes) VALUES (1, 'MAYORISTA'), (2, 'MINORISTA')");
        // The price 10.456 shows as 10.46 because _g_decimales is 2.
        PedidosTest.product("P1", "A100", "AGUA MINERAL", 1, 50, 10.456);
        App.exec(main._sql, "UPDATE productos SET subrubid = 1 WHERE proid = 'P1'");
        // P1 alone gets a MINORISTA price of 12 in presentation UN, which the detail dialog lists
        // after MAYORISTA.
        App.exec(main._sql, "INSERT INTO listaspreciosdetalle (lisid, proid, lispredetprecio, presid, presdes, prescan) VALUES (2, 'P1', 12, 1, 'UN', 1)");
        PedidosTest.product("P2", "G200", "GASEOSA COLA", 1, 8, 20);
        App.exec(main._sql, "UPDATE productos SET subrubid = 2 WHERE proid = 'P2'");
        PedidosTest.product("P3", "L300", "LAVANDINA", 2, 3, 5);
    }

    /**
     * Clicks position p with the adapter's view for it, then idles the main looper so the dialog
     * or started activity exists before the assertions.
     */
    static void itemClick(ListViewWrapper w, int p) {
        ListView lv = w.getObject();
        lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
        App.idle();
    }

    @Test
    public void searchesByRubroSubrubroTextAndCodeAndShowsTheDetail() throws Exception {
        main._g_facturacion = "SI";
        // With facturacion on, the stock is 50 + 10 reloaded − 8 on the unannulled order = 52, the
        // figure the row and dialog show.
        App.exec(main._sqlmovimientos, "INSERT INTO recargas (proid, reccan) VALUES ('P1', 10)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, pedanu, facturanumero) VALUES (1, 0, '')");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, peddetcan) VALUES (1, 'P1', 8)");
        productos a = App.start(productos.class);
        App.answer("OK");
        // With no rubro, subrubro or text the search refuses.
        App.click(a._btnbus.getObject());
        assertEquals("Debe seleccionar un criterio de búsqueda.", App.lastMessage);

        PedidosTest.pick(a._sprubro, "BEBIDAS");
        // Three spinner entries for the two BEBIDAS subrubros, so one entry more than the table
        // rows.
        assertEquals(3, a._spsubrubro.getSize());
        App.click(a._btnbus.getObject());
        // P1 and P2 are in BEBIDAS, each taking a title row and a detail row.
        assertEquals(4, a._ltvresultado.getSize());
        assertEquals("(A100) AGUA MINERAL", PedidosTest.row(a._ltvresultado, 0));
        assertEquals("PRECIO: $ 10.46|STOCK: 52", PedidosTest.row(a._ltvresultado, 1));
        PedidosTest.pick(a._spsubrubro, "GASEOSAS");
        App.click(a._btnbus.getObject());
        assertEquals(2, a._ltvresultado.getSize());
        // The item value of a title row is the product id.
        assertEquals("P2", a._ltvresultado.GetItem(0));

        PedidosTest.pick(a._sprubro, "TODOS");
        a._edbuscar.setText("l");
        App.answer("OK");
        App.click(a._btnbus.getObject());
        // A one-letter text is refused: at least two characters are needed.
        assertEquals("Como mínimo dos caracteres para buscar.", App.lastMessage);
        a._edbuscar.setText("lava");
        App.click(a._btnbus.getObject());
        assertEquals("(L300) LAVANDINA", PedidosTest.row(a._ltvresultado, 0));
        // The lower-case "g200" still finds code G200.
        a._edbuscar.setText("g200");
        App.click(a._btnbus.getObject());
        assertEquals("(G200) GASEOSA COLA", PedidosTest.row(a._ltvresultado, 0));
        a._edbuscar.setText("zz");
        App.click(a._btnbus.getObject());
        // With no match the list holds a single placeholder row.
        assertEquals("No existen productos.", PedidosTest.row(a._ltvresultado, 0));

        a._edbuscar.setText("agua");
        App.click(a._btnbus.getObject());
        App.answer("OK");
        // Position 1 is P1's detail row, and clicking it shows the dialog.
        itemClick(a._ltvresultado, 1);
        assertEquals("Código: A100\nAGUA MINERAL\n\nMAYORISTA: $ 10.46 (UN)\nMINORISTA: $ 12 (UN)\n\nStock: 52", App.lastMessage);
    }

    @Test
    public void inReloadModeAProductOpensTheReload() {
        // In reload mode a product click opens recarga instead, leaving its id in _g_proid.
        main._g_recarga = 1;
        productos a = App.start(productos.class);
        a._edbuscar.setText("agua");
        App.click(a._btnbus.getObject());
        itemClick(a._ltvresultado, 0);
        assertEquals("vpda.ventaspda.recarga", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals("P1", main._g_proid);
    }

    @Test
    public void inicioMenusOpenTheCatalogueTheReloadsAndTheOrdersToInvoice() throws Exception {
        // The user and the settings enable the menu items; _cargarseteos runs again so the new
        // settings are read before logging in.
        App.exec(main._sql, "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (?, ?, ?)", 1, "ana", "111");
        App.setting("NRODIS", "12");
        App.setting("PEDIDOSFACTURAR", "SI");
        App.setting("RECARGASTK", "SI");
        App.setting("FACTURACION", "SI");
        main._cargarseteos();
        inicio a = App.logIn("111");
        main._g_recarga = 1;
        // "Productos" opens the catalogue with _g_recarga reset to 0, while "Recargas de Stock"
        // opens the same screen with it set to 1.
        PedidosTest.menu(a, "Productos");
        assertEquals("vpda.ventaspda.productos", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals(0, main._g_recarga);
        PedidosTest.menu(a, "Recargas de Stock");
        assertEquals("vpda.ventaspda.productos", PedidosTest.nextStarted().getComponent().getClassName());
        assertEquals(1, main._g_recarga);
        PedidosTest.menu(a, "Pedidos por Facturar");
        assertEquals("vpda.ventaspda.verpedidosfacturar", PedidosTest.nextStarted().getComponent().getClassName());
    }
}
