/*
 * Robolectric tests of the verpedidosfacturar screen, which lists e-ordering orders and converts
 * one into a local order. setUp seeds one client with its price list, two products, and four
 * orders in pedidosfac: 7, 8 and 10 by user 3, and 9 by user 4. It also seeds items for orders 7
 * and 8, an invoice whose note names order 8, an open route of user 3 that includes the client,
 * and a last order number of 41. The tests check the list rows and the Ver Productos message, a
 * full conversion with every stored field, a conversion for an unknown client, and the stock
 * refusal of device 515.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.sql.SQL;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E-ordering orders to invoice (verpedidosfacturar), opened from inicio's menu. */
@RunWith(RobolectricTestRunner.class)
public class VerPedidosFacturarTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        // User 3 owns three of the four seeded orders, and the list test expects three rows, which
        // matches leaving out order 9 of user 4.
        main._g_usuario = 3;
        main._g_usuarionombre = "ANA";
        main._g_decimales = 2;
        main._g_cantitemsped = 10;
        // Sucursal 2 is expected back as pedsuc of the converted order.
        main._g_sucursal = 2;
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, clidir, lisid) VALUES ('C1', '100', 'ALMACEN SOL', 'SAN MARTIN 10', 1)");
        App.exec(main._sql, "INSERT INTO listasprecios (lisid, lisdes) VALUES (1, 'MAYORISTA')");
        // A100 costs 10.5, the unit price the conversion test expects. G200 gets 3 where A100 gets
        // 50, and order 7 asks for 5 G200 and 4 A100, so device 515 is expected to refuse G200
        // only.
        PedidosTest.product("101", "A100", "AGUA MINERAL", 1, 50, 10.5);
        PedidosTest.product("102", "G200", "GASEOSA COLA", 1, 3, 20);
        // List rows follow the order ids 7, 8 and 10, not the dates, and order 11 added in a later
        // test lands at row 3.
        App.exec(main._sql, "INSERT INTO pedidosfac (pedid, cliid, pedfec, usucodalt) VALUES (7, 'C1', '14/12/2026', 3), (8, 'C1', '13/12/2026', 3), (9, 'C1', '13/12/2026', 4), (10, 'C1', '12/12/2026', 3)");
        // Order 10 gets no items, which is why converting list row 2 answers Pedido sin productos.
        App.exec(main._sql, "INSERT INTO pedidosdetallefac (pedid, proid, peddetcan) VALUES (7, 'A100', 4), (7, 'G200', 5), (8, 'A100', 1)");
        // This invoice's facobs names order 8 as a 15-digit number, and that is what marks list
        // row 1 as FACTURADO.
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, facobs, facanu) VALUES (1, 'PEDIDO E-ORDERING: 000000000000008', 0)");
        // Open route 5 LUNES of user 3. The converted order is expected to carry rutid 5, rutdes
        // LUNES and rutidenviar 4, the id of the client's route row below.
        App.exec(main._sqlmovimientos, "INSERT INTO rutaspda (id, rutid, rutdes, rutestado, rutusucodape) VALUES (4, 5, 'LUNES', 1, 3)");
        // The client's route row starts unsold with motid 3. After conversion it is expected to
        // show rutventa 1 and motid 0.
        App.exec(main._sqlmovimientos, "INSERT INTO rutasclientespda (id, rutid, cliid, rutventa, motid) VALUES (4, 5, 'C1', 0, 3)");
        // The last order number is 41, so the conversion is expected to take 42 as pedid and leave
        // 42 stored.
        App.exec(main._sqlnumeros, "INSERT INTO numeros (pedido) VALUES (41)");
    }

    /**
     * Expected delivery date in dd/MM/yyyy: tomorrow, or two days ahead when today is Saturday so
     * that Sunday is skipped. On a Saturday the 13th this gives the 15th.
     */
    private static String nextBusinessDay() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? 2 : 1);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    @Test
    public void listsTheOrdersAndShowsTheirItems() {
        verpedidosfacturar a = App.start(verpedidosfacturar.class);
        assertEquals(3, a._ltvpedidos.getSize());
        assertEquals("Nro.: 000000000000007\nCódigo: 100\nALMACEN SOL\nSAN MARTIN 10\nFecha: 14/12/2026", PedidosTest.row(a._ltvpedidos, 0));
        assertEquals("Nro.: 000000000000008\nCódigo: 100\nALMACEN SOL\nSAN MARTIN 10\nFecha: 13/12/2026 (FACTURADO)", PedidosTest.row(a._ltvpedidos, 1));
        // Row 0 selects order 7, and OK is queued for the message that Ver Productos shows.
        ProductosTest.itemClick(a._ltvpedidos, 0);
        App.answer("OK");
        PedidosTest.menu(a, "Ver Productos");
        assertEquals("(A100) AGUA MINERAL = 4\n(G200) GASEOSA COLA = 5\n\nCantidad Items: 2", App.lastMessage);
    }

    @Test
    public void convertsAnOrderIntoALocalOrderOnTheOpenRoute() {
        verpedidosfacturar a = App.start(verpedidosfacturar.class);
        // Row 2 is order 10, which has no items. Si answers the confirmation and OK dismisses the
        // refusal, and no order is created.
        ProductosTest.itemClick(a._ltvpedidos, 2);
        App.answers("Si", "OK");
        PedidosTest.menu(a, "Convertir a pedido");
        assertEquals("Pedido sin productos.", App.lastMessage);

        ProductosTest.itemClick(a._ltvpedidos, 0);
        // Answering No to the confirmation must leave pedidos empty.
        App.answer("No");
        PedidosTest.menu(a, "Convertir a pedido");
        assertEquals("Desea convertir a pedido.", App.lastMessage);
        assertEquals("0", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM pedidos"));
        App.answer("Si");
        PedidosTest.menu(a, "Convertir a pedido");
        // A finished conversion closes the screen.
        assertTrue(a.isFinishing());
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidos"));
        assertEquals(1, c.getRowCount());
        c.setPosition(0);
        assertEquals(42, c.GetInt("pedid"));
        assertEquals(2, c.GetInt("pedsuc"));
        assertEquals("PEDIDO E-ORDERING: 000000000000007", c.GetString("pedobs"));
        assertEquals("MAYORISTA", c.GetString("lisdes"));
        assertEquals(5, c.GetInt("rutid"));
        assertEquals("LUNES", c.GetString("rutdes"));
        assertEquals(4, c.GetInt("rutidenviar"));
        assertEquals(nextBusinessDay(), c.GetString("pedfecent"));
        assertEquals("ANA", c.GetString("usunomalt"));
        // The total is quantity times price summed over the items: 4 × 10.5 + 5 × 20 = 142.
        assertEquals(4 * 10.5 + 5 * 20, c.GetDouble("pedtot"), 0.001);
        c.Close();
        c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalle ORDER BY proid"));
        assertEquals(2, c.getRowCount());
        c.setPosition(0);
        assertEquals("AGUA MINERAL", c.GetString("prodes"));
        assertEquals(4, c.GetDouble("peddetcan"), 0);
        assertEquals(10.5, c.GetDouble("peddetpu"), 0);
        // The line total is 4 × 10.5 = 42, and 21 is the VAT rate expected on the item.
        assertEquals(21, c.GetDouble("peddetalicuota"), 0);
        assertEquals(42, c.GetDouble("peddettot"), 0.001);
        c.Close();
        assertEquals("42", main._sqlnumeros.ExecQuerySingleResult("SELECT pedido FROM numeros"));
        assertEquals("1", main._sqlmovimientos.ExecQuerySingleResult("SELECT rutventa FROM rutasclientespda WHERE id = 4"));
        assertEquals("0", main._sqlmovimientos.ExecQuerySingleResult("SELECT motid FROM rutasclientespda WHERE id = 4"));
    }

    @Test
    public void convertingAnOrderOfAClientNotOnTheDeviceEnds() {
        // a conversion that never ends keeps taking order numbers: stop it with an error instead of a hang
        App.exec(main._sqlnumeros, "CREATE TRIGGER runaway BEFORE UPDATE ON numeros WHEN NEW.pedido > 60 BEGIN SELECT RAISE(ABORT, 'conversion never ends'); END");
        // Order 11 names client C9, which clientes lacks, and it becomes list row 3.
        App.exec(main._sql, "INSERT INTO pedidosfac (pedid, cliid, pedfec, usucodalt) VALUES (11, 'C9', '14/12/2026', 3)");
        App.exec(main._sql, "INSERT INTO pedidosdetallefac (pedid, proid, peddetcan) VALUES (11, 'A100', 2)");
        verpedidosfacturar a = App.start(verpedidosfacturar.class);
        ProductosTest.itemClick(a._ltvpedidos, 3);
        App.answer("Si");
        PedidosTest.menu(a, "Convertir a pedido");
        // The screen is expected to close without storing any order.
        assertTrue(a.isFinishing());
        assertEquals("0", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM pedidos"));
    }

    @Test
    public void device515RefusesAnOrderWithoutStock() {
        // Device number 515 turns on a stock check, which order 7 fails on G200.
        main._g_nrodis = 515;
        verpedidosfacturar a = App.start(verpedidosfacturar.class);
        ProductosTest.itemClick(a._ltvpedidos, 0);
        App.answers("Si", "OK");
        PedidosTest.menu(a, "Convertir a pedido");
        assertEquals("Producto fuera de stock (G200)\n\nEl pedido no puede ser facturado.", App.lastMessage);
        assertEquals("0", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM pedidos"));
    }
}
