/*
 * Robolectric tests of taking a new order. pedidos shows the header, pedidos2 the lines, and
 * pedidos3 adds one line per product code and quantity; confirming saves the order and then opens
 * the printer or PDF screen. setUp seeds settings, the order counter at 42, client C1 on price
 * list 2, three products, and a 10% discount action for C1. The helpers code() and quantity()
 * drive pedidos3 as a user would. The tests then check the rows in pedidos and pedidosdetalle, the
 * counter, the order list and the printed or PDF output.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A new order (pedidos) and its lines (pedidos3): from log-in and the route's "Pedidos" to verpedidos, the printer and the PDF. */
@RunWith(RobolectricTestRunner.class)
public class PedidoNuevoTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        // Settings are given as key/value pairs, so the loop steps by 2.
        String[] s = {"ESCALA", "1", "DECIMALES", "2", "CANTITEMSPED", "10", "SUCURSAL", "1", "ANDINA", "SI", "ACCIONDESCUENTO", "SI", "FRMPEDCOD", "5"};
        for (int i = 0; i < s.length; i += 2) App.setting(s[i], s[i + 1]);
        main._cargarseteos();
        main._g_usuario = 3;
        main._g_clienteseleccionado = "C1";
        // The next order number is 42 + 1 = 43.
        App.exec(main._sqlnumeros, "INSERT INTO numeros (pedido) VALUES (42)");
        ClientesTest.client("C1", "100", "ALMACEN SOL", "SAN MARTIN 10", "", "", "", "");
        // Every client gets list 2, so prices come from that list.
        App.exec(main._sql, "UPDATE clientes SET lisid = 2");
        App.exec(main._sql, "INSERT INTO listasprecios (lisid, lisdes) VALUES (2, 'MAYORISTA')");
        App.exec(main._sql, "INSERT INTO formasdepago (forid, fordes) VALUES (1, 'CONTADO')");
        // P1 and P2 carry Andina codes, so the discount action applies to them. P3 has no code and
        // is never discounted. Each product has stock 50 and a list-2 price.
        product("P1", "A100", "AGUA", "K1", 10.5);
        product("P2", "G200", "GASEOSA", "K2", 20);
        product("P3", "Y300", "YERBA", "", 7.25);
        // List 1 prices P1 at 99. The 10.5 shown later proves that the client's list 2 is used.
        App.exec(main._sql, "INSERT INTO listaspreciosdetalle (lisid, proid, lispredetprecio) VALUES (1, 'P1', 99)");
        // the client's action: 10% off the Andina products once they pass $ 50
        PrnDocumentosTest.form(5, 1, "1|3;PEDIDO ;#PEDNUM:13", "2|3;PROCODPDA:5;MOVPEDTOT:9", "3|2;PEDTOT:9");
        App.exec(main._sql, "INSERT INTO accionesdescuentos (accid, cliid, accporcentaje, accimporte, accdia) VALUES (9, 'C1', 10, 50, 0)");
    }

    static void product(String id, String cod, String des, String andina, double price) {
        App.exec(main._sql, "INSERT INTO productos (proid, procod, prodes, procodandina, procombo, prostock, proalicuota, proimpinterno) VALUES (?, ?, ?, ?, '0', 50, 21, 0)", id, cod, des, andina);
        // Each list-2 price has presentation 1 "UN" of one unit.
        App.exec(main._sql, "INSERT INTO listaspreciosdetalle (lisid, proid, lispredetprecio, presid, presdes, prescan) VALUES (2, ?, ?, 1, 'UN', 1)", id, price);
    }

    /**
     * Enters a product code and fires the keyboard's Done action, which runs the search as
     * pressing Done would. App.idle then lets the screen update before anything is checked.
     */
    static void code(pedidos3 a, String code) {
        a._edbuscar.setText(code);
        ((EditText) a._edbuscar.getObject()).onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.idle();
    }

    /**
     * Fills the quantity and presses confirm. A quantity of 0 or an empty one is refused with a
     * message.
     */
    static void quantity(pedidos3 a, String qty) {
        a._edcantidad.setText(qty);
        App.click(a.findViewById(R.id.btnconfirmar));
    }

    @Test
    public void takesAnOrderOnTheRouteSavesItAndPrintsIt() throws Exception {
        // Route id 4 (rutid 10, LUNES) belongs to user 3. C1 is on it with rutventa 0, and saving
        // the order sets that to 1.
        App.exec(main._sqlmovimientos, "INSERT INTO rutaspda (id, rutid, rutdes, rutestado, rutusucodape) VALUES (4, 10, 'LUNES', 1, 3)");
        App.exec(main._sqlmovimientos, "INSERT INTO rutasclientespda (id, rutid, cliid, clicod, cliraz, rutventa, motid, rutorden) VALUES (4, 10, 'C1', '100', 'ALMACEN SOL', 0, 0, 1)");
        // User 3 logs in with password "111".
        App.exec(main._sql, "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (3, 'ana', '111')");
        App.online(false);
        inicio home = App.logIn("111");
        App.click(home._btnrutas.getObject());
        assertEquals("rutas", ClientesTest.nextScreen());
        main._g_rutaseleccionada = 4; // the route picked in rutas
        rutasclientes r = App.start(rutasclientes.class);
        ClientesTest.tap(r._ltvrutasclientes, 0);
        ClientesTest.menu(r, "Pedidos");
        assertEquals("pedidos", ClientesTest.waitScreen());
        pedidos p = App.start(pedidos.class);
        // The number 43 is shown before the order is saved.
        assertEquals("Nro. Pedido: 0001-00000043", p._lbnumero.getText());
        assertEquals("(100) ALMACEN SOL", p._lbcliente.getText());
        App.click(p.findViewById(R.id.btnitems));
        assertEquals("pedidos2", ClientesTest.nextScreen());
        App.click(App.start(pedidos2.class)._btnagregar.getObject());
        assertEquals("pedidos3", ClientesTest.nextScreen());
        pedidos3 a = App.start(pedidos3.class);
        // The lower-case code "a100" still finds A100.
        code(a, "a100");
        assertEquals("Precio: $ 10.5|Stock: 50", a._lbprecio.getText() + "|" + a._lbstock.getText()); // the client's list 2
        quantity(a, "3");
        code(a, "G200");
        quantity(a, "2");
        code(a, "Y300");
        quantity(a, "4");
        // pedidos3 stays open after each line, ready for the next code.
        assertFalse(a.isFinishing());
        pedidos2 items = App.start(pedidos2.class);
        assertEquals("Items: 3 / SC: 0 / DES: 0", items._lbinfo.getText());
        // Row 1 is the first line's totals: 3 × 10.5 = 31.5.
        assertEquals("CA: 3 SC: 0 DE: 0|TOTAL: $ 31.5", OrdenesTest.row(items._ltvitems, 1));

        Printing.pair("Impresora");
        // "OK" and "Imprimir" are queued in the order the save dialogs ask for them.
        App.answers("OK", "Imprimir");
        App.click(p.findViewById(R.id.btnconfirmar));
        assertEquals("prnpedidos", ClientesTest.nextScreen());
        // Andina lines 31.50 + 40.00 = 71.50 > 50: 10% off them, 3.15 and 4.00; yerba 4 x 7.25 = 29.00
        assertEquals("P1 3.0 10.5 10.0 3.15 28.35 9;P2 2.0 20.0 10.0 4.0 36.0 9;P3 4.0 7.25 0.0 0.0 29.0 0", main._sqlmovimientos.ExecQuerySingleResult(
                "SELECT group_concat(proid || ' ' || peddetcan || ' ' || peddetpu || ' ' || peddetpordes || ' ' || peddetimpdes || ' ' || peddettot || ' ' || peddetaccion, ';') FROM pedidosdetalle WHERE pedid = 43"));
        // The order total is 28.35 + 36.00 + 29.00 = 93.35. rutid 10 and rutdes LUNES come from
        // the route, and rutidenviar holds the route row's id, 4.
        assertEquals("1 43 C1 ALMACEN SOL 2 MAYORISTA CONTADO 10 LUNES 4 93.35", main._sqlmovimientos.ExecQuerySingleResult(
                "SELECT pedsuc || ' ' || pednum || ' ' || cliid || ' ' || cliraz || ' ' || lisid || ' ' || lisdes || ' ' || fordes || ' ' || rutid || ' ' || rutdes || ' ' || rutidenviar || ' ' || ROUND(pedtot, 2) FROM pedidos WHERE pedid = 43"));
        // Saving stores the number it used back into numeros.
        assertEquals("43", main._sqlnumeros.ExecQuerySingleResult("SELECT pedido FROM numeros"));
        // The route's client is marked as sold.
        assertEquals("1", main._sqlmovimientos.ExecQuerySingleResult("SELECT rutventa FROM rutasclientespda WHERE cliid = 'C1'"));
        assertTrue(p.isFinishing());

        verpedidos v = App.start(verpedidos.class);
        assertEquals("Pedido: 0001-00000043\n(100) ALMACEN SOL...\nFecha: " + Ordenes1Test.today(), OrdenesTest.row(v._ltvpedidos, 0));
        assertEquals("TOTAL: 93.35|RUTA: LUNES", OrdenesTest.row(v._ltvpedidos, 1));

        prnpedidos pr = App.start(prnpedidos.class);
        App.click(pr._pnlimpresora.getObject());
        Printing.until(pr::isFinishing);
        String out = Printing.printed();
        // DECIMALES 2 prints amounts with two decimals, so the line totals appear as 36.00 and
        // 29.00.
        for (String t : new String[] {"PEDIDO 0001-00000043", "A100", "28.35", "G200", "36.00", "Y300", "29.00", "93.35"}) assertTrue(t, out.contains(t));
    }

    @Test
    public void savesAnOrderOffTheRouteAndMakesItsPdf() throws Exception {
        new java.io.File(File.getDirRootExternal(), "ventaspdatmp").mkdirs();
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pedidos p = App.start(pedidos.class);
        // These globals stand for an item picked in pedidos2's search, so pedidos3 opens with P3
        // already loaded.
        main._g_nuevoitem = 1; // pedidos2's search picked the yerba
        main._g_nuevoitembuscar = 1;
        main._g_proid = "P3";
        pedidos3 a = App.start(pedidos3.class);
        assertEquals("Y300 YERBA", a._edbuscar.getText() + " " + a._lbprodes.getText());
        quantity(a, "2");
        // When the product arrives from the search, pedidos3 closes after its one line.
        assertTrue(a.isFinishing());
        App.answers("PDF");
        App.click(p.findViewById(R.id.btnconfirmar));
        assertEquals("pdfpedidos", ClientesTest.nextScreen());
        // 2 × 7.25 = 14.5 for both the line and the order. rutidenviar 0 marks an order taken off
        // any route.
        assertEquals("14.5 0 14.5", main._sqlmovimientos.ExecQuerySingleResult("SELECT pedtot || ' ' || rutidenviar || ' ' || group_concat(peddettot) FROM pedidos JOIN pedidosdetalle USING (pedid)"));
        pdfpedidos pdf = App.start(pdfpedidos.class);
        App.click(pdf._lbpdf.getObject());
        Printing.until(pdf::isFinishing);
        // The PDF name uses the saved number 43.
        assertTrue(new java.io.File(File.getDirRootExternal() + "/ventaspdatmp/0001-00000043.pdf").length() > 0);
    }

    @Test
    public void anOrderWithoutLinesIsNotSaved() {
        pedidos p = App.start(pedidos.class);
        App.answer("OK");
        App.click(p.findViewById(R.id.btnconfirmar));
        // An order without lines only shows a message; the screen stays open and nothing is saved.
        assertEquals("El pedido no tiene items cargados.", App.lastMessage);
        assertFalse(p.isFinishing());
        assertEquals("0", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM pedidos"));
    }

    @Test
    public void aLineWithoutQuantityIsRefused() {
        App.start(pedidos.class);
        main._g_nuevoitem = 1;
        // An empty _g_proid opens pedidos3 without a product, so the code is typed in by hand.
        main._g_proid = "";
        pedidos3 a = App.start(pedidos3.class);
        code(a, "A100");
        // Both zero and an empty field get the same refusal.
        for (String q : new String[] {"0", ""}) {
            App.answer("OK");
            quantity(a, q);
            assertEquals("Debe ingresar una cantidad mayor a cero.", App.lastMessage);
        }
        // No refused quantity leaves a line in the work table.
        assertEquals("0", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM pedidosdetalletmp"));
    }
}
