/*
 * Checks the client list of an open route: filtering by visit status and by name index, recording
 * or clearing a no-sale reason, and the menu items that open per-client screens. setUp builds
 * route 4 with three clients in visit order: C1 unvisited, C2 with a sale and C3 with no-sale
 * reason 2, all with rutordennuevo 0. The list shows two entries per client, so tapping entry 2k
 * selects client k: 0 is C1, 2 is C2 and 4 is C3. Tests that need the HTTP server start it
 * themselves, and it is stopped once after the class.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CompanyServer;

/** The clients of the selected route (rutasclientes), started from rutas' Seleccionar. */
@RunWith(RobolectricTestRunner.class)
public class RutasClientesTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        main._g_usuario = 3;
        ClientesTest.client("C1", "001", "ALMACEN SOL", "SAN MARTIN 10", "", "", "", "");
        ClientesTest.client("C2", "002", "BAR LUNA", "BELGRANO 20", "-34.6", "-58.4", "", "555");
        ClientesTest.client("C3", "003", "KIOSCO", "MITRE 30", "", "", "", "");
        App.exec(main._sql, "INSERT INTO motivosnoventa (motid, motdes) VALUES (?, ?)", 1, "CERRADO");
        App.exec(main._sql, "INSERT INTO motivosnoventa (motid, motdes) VALUES (?, ?)", 2, "SIN DINERO");
        // Each row holds cliid, clicod, cliraz, rutventa, motid and rutorden; C2's rutventa 1 is
        // what makes it a client with a sale.
        String[][] rows = {{"C1", "001", "ALMACEN SOL", "0", "0", "1"}, {"C2", "002", "BAR LUNA", "1", "0", "2"}, {"C3", "003", "KIOSCO", "0", "2", "3"}};
        for (String[] r : rows) {
            App.exec(main._sqlmovimientos, "INSERT INTO rutasclientespda (id, rutid, cliid, clicod, cliraz, rutventa, motid, rutorden, rutordennuevo) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    4, 10, r[0], r[1], r[2], r[3], r[4], r[5], 0);
        }
        main._g_rutaseleccionada = 4;
        main._g_rutordenar = 1;
    }

    @AfterClass
    public static void stopServer() {
        CompanyServer.stop();
    }

    @Test
    public void listsTheRouteByVisitStatus() {
        rutasclientes a = App.start(rutasclientes.class);
        assertEquals(6, a._ltvrutasclientes.getSize());
        assertEquals("C1", a._ltvrutasclientes.GetItem(0));
        // Each pair gives a spinner position and the expected client count. first is indexed by
        // the same position and holds the expected first entry: position 2 keeps C2, the client
        // with a sale, and position 3 keeps C3, the client with a reason.
        int[][] filters = {{1, 1}, {2, 1}, {3, 1}, {4, 2}, {5, 2}};
        String[] first = {"", "C2", "C3", "C1", "C1", "C1"};
        for (int[] f : filters) {
            ((Spinner) a._spestados.getObject()).setSelection(f[0]);
            // Lets the spinner's selection listener run and refill the list before the list is
            // read.
            App.idle();
            assertEquals("filter " + f[0], f[1] * 2, a._ltvrutasclientes.getSize());
            assertEquals(first[f[0]], a._ltvrutasclientes.GetItem(0));
        }
        ((Spinner) a._spestados.getObject()).setSelection(0);
        ((Spinner) a._spindicerutas.getObject()).setSelection(2); // B
        App.idle();
        // Position 2 of the index spinner keeps only BAR LUNA, the only name starting with B.
        assertEquals(2, a._ltvrutasclientes.getSize());
        assertEquals("C2", a._ltvrutasclientes.GetItem(0));
    }

    @Test
    public void recordsANoSaleVisitWithItsReason() throws Exception {
        rutasclientes a = App.start(rutasclientes.class);
        ClientesTest.tap(a._ltvrutasclientes, 0);
        ClientesTest.menu(a, "No Venta");
        assertTrue(((View) a._spmotivosnoventa.getObject()).getVisibility() == View.VISIBLE);
        // Position 0 of the reasons spinner is the no-reason entry, so position 1 is CERRADO,
        // motid 1.
        assertEquals("SIN MOTIVO DE NO VENTA", a._spmotivosnoventa.GetItem(0));
        ((Spinner) a._spmotivosnoventa.getObject()).setSelection(1);
        a._edmotivo.setText("volver mañana");
        App.click(a._btnaceptar.getObject());
        SqlRow r = SqlRow.of(main._sqlmovimientos, "SELECT motid, motdes, motobs, rutordennuevo FROM rutasclientespda WHERE id = 4 AND cliid = 'C1'");
        // The reason's description is copied into the row, the note is stored in upper case, and
        // rutordennuevo goes from 0 to 1.
        assertEquals("1 CERRADO VOLVER MAÑANA 1", r.s(0) + " " + r.s(1) + " " + r.s(2) + " " + r.s(3));
        assertTrue(((View) a._ltvrutasclientes.getObject()).getVisibility() == View.VISIBLE);

        // a client with a sale has no no-sale reason; the reason can be taken back
        ClientesTest.tap(a._ltvrutasclientes, 2);
        ClientesTest.answer("OK");
        ClientesTest.menu(a, "No Venta");
        assertEquals("El cliente posee venta.", App.lastMessage);
        ClientesTest.tap(a._ltvrutasclientes, 0);
        ClientesTest.menu(a, "No Venta");
        // Reopening the panel for C1 preselects its saved reason; choosing position 0 clears motid
        // back to 0.
        assertEquals("CERRADO", a._spmotivosnoventa.getSelectedItem());
        ((Spinner) a._spmotivosnoventa.getObject()).setSelection(0);
        App.click(a._btnaceptar.getObject());
        assertEquals("0", SqlRow.of(main._sqlmovimientos, "SELECT motid FROM rutasclientespda WHERE id = 4 AND cliid = 'C1'").s(0));
    }

    @Test
    public void menuOpensTheClientScreensAndOrders() throws Exception {
        main._g_aquapda = "SI";
        main._g_encuestas = "SI";
        rutasclientes a = App.start(rutasclientes.class);
        ClientesTest.tap(a._ltvrutasclientes, 4);
        App.online(true);
        String[][] cases = {{"Info Cliente", "infoclientelista"}, {"Cuenta Corriente", "ctacte"}, {"Retornables", "retornables"},
            {"Encuestas", "encuestascliente2"}, {"Ventas mes Cerrado", "indicadoresdisonlineclientes2"}, {"Pedidos", "pedidos"}};
        for (String[] c : cases) {
            // Cleared before each item so the assertion shows that the item itself sets C3 as the
            // selected client.
            main._g_clienteseleccionado = "";
            ClientesTest.menu(a, c[0]);
            assertEquals(c[0], c[1], ClientesTest.nextScreen());
            assertEquals(c[0], "C3", main._g_clienteseleccionado);
        }
    }

    @Test
    public void georeferencesTheClientFromTheLocationApi() throws Exception {
        main._g_geo = "SI";
        main._g_gpsred = "SI";
        rutasclientes a = App.start(rutasclientes.class);
        ClientesTest.tap(a._ltvrutasclientes, 0);
        // Supplies the location fix that Georeferenciar stores for C1.
        ClientesTest.fix(-31.5, -64.2);
        ClientesTest.menu(a, "Georeferenciar");
        SqlRow r = SqlRow.of(main._sql, "SELECT clilatitud, clilongitud FROM clientes WHERE cliid = 'C1'");
        assertEquals("-31.5 -64.2", r.s(0) + " " + r.s(1));
        // Besides updating clientes, the change is recorded in clientesmodificaciones in the
        // movements database.
        assertEquals("-31.5", SqlRow.of(main._sqlmovimientos, "SELECT clilatitud FROM clientesmodificaciones WHERE cliid = 'C1'").s(0));
    }

    @Test
    public void ordersFirstFetchTheClientsMessagesFromTheServer() throws Exception {
        CompanyServer.start();
        main._g_nrodis = 12;
        // Puts message 7 for C3 on the server's central table, to be fetched before the order
        // screen opens.
        ClientesTest.mensajeCentral("edasa_mensajesclientes", 7, "C3", "Nueva promo", 1);
        main._g_andina = "SI";
        App.online(true);
        rutasclientes a = App.start(rutasclientes.class);
        ClientesTest.tap(a._ltvrutasclientes, 4);
        ClientesTest.menu(a, "Pedidos");
        assertEquals("mensajes", ClientesTest.waitScreen());
        // Exactly one HTTP request reaches the server: the query that fetched the message.
        assertEquals(java.util.List.of("POST /json/query.php"), CompanyServer.requests);
        assertEquals("Nueva promo", SqlRow.of(main._sqlmovimientos, "SELECT mensaje FROM mensajes WHERE msgid = 7 AND cliid = 'C3'").s(0));

        // DSC with the server failing: the order opens
        main._g_andina = "NO";
        main._g_dsc = "SI";
        // Dropping the table makes the server's query fail. The order screen must still open, and
        // the request count shows the query was still sent.
        CompanyServer.central("DROP TABLE dsc_mensajesclientes");
        ClientesTest.tap(a._ltvrutasclientes, 0);
        ClientesTest.menu(a, "Pedidos");
        assertEquals("pedidos", ClientesTest.waitScreen());
        assertEquals(2, CompanyServer.requests.size());
    }

    @Test
    public void ordersOfferTheClientsUnansweredSurveysFirst() throws Exception {
        main._g_encuestas = "SI";
        // Gives C3 one pending survey marked mandatory.
        ClientesTest.encuestaPendiente(1, "C3", "SI");
        rutasclientes a = App.start(rutasclientes.class);
        ClientesTest.tap(a._ltvrutasclientes, 4);
        // Más tarde leaves a mandatory survey unanswered, so the order is blocked and no screen
        // opens.
        ClientesTest.answer("Más tarde");
        ClientesTest.menu(a, "Pedidos");
        assertEquals("El cliente posee encuestas OBLIGATORIAS sin responder.", App.lastMessage);
        assertEquals(null, ClientesTest.nextScreen());
        // Encuestar opens the survey screen instead of the order.
        ClientesTest.answer("Encuestar");
        ClientesTest.menu(a, "Pedidos");
        assertEquals("encuestascliente2", ClientesTest.nextScreen());

        // an optional survey: later goes on to the order
        App.exec(main._sql, "UPDATE encuestas SET encobligatoria = 'NO'");
        // Once the survey is optional, choosing Más tarde shows a softer message and the order
        // screen opens.
        ClientesTest.answer("Más tarde");
        ClientesTest.menu(a, "Pedidos");
        assertEquals("El cliente posee encuestas sin responder.", App.lastMessage);
        assertEquals("pedidos", ClientesTest.nextScreen());
    }
}
