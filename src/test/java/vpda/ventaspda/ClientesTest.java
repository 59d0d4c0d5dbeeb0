/*
 * Tests of the client list screen: its letter index and search, the filter by seller routes, and
 * an options menu that opens other screens for the selected client, georeferences it, or checks
 * messages and surveys before an order. Helpers seed clients, central-server messages and pending
 * surveys, fake location fixes, click list rows and menu items, and read which activity was
 * started next. Tests that need the HTTP server start it themselves, and the class stops it once
 * after all tests. Dialogs are answered ahead of time through answer, which waits up to five
 * seconds for a dialog showing the wanted button.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.ListViewWrapper;

import ice.zxing.b4aZXingLib;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import server.CompanyServer;

/** The client list (clientes), reached from inicio's Clientes button, and its menu. */
@RunWith(RobolectricTestRunner.class)
public class ClientesTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        // Device number 12 matches the idDistribuidor written by mensajeCentral, so the server's
        // messages belong to this device.
        App.setting("NRODIS", "12");
        main._cargarseteos();
        main._g_usuario = 1;
        // C1 has no position or phone, C2 has both plus colour V, and C3 has only colour R; all
        // three belong to user 1.
        client("C1", "001", "ALMACEN SOL", "SAN MARTIN 10", "", "", "", "");
        client("C2", "002", "ALMACEN LUNA", "BELGRANO 20", "-34.6", "-58.4", "V", "4444");
        client("C3", "003", "BAR CENTRAL", "MITRE 30", "", "", "R", "");
    }

    /**
     * Each client goes to user 1 with form 1 and list 1; empty latitude and longitude mean the
     * client has no position.
     */
    static void client(String id, String cod, String raz, String dir, String lat, String lon, String color, String tel) {
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, clidir, clilatitud, clilongitud, efcolor, clitel, usuid, forid, lisid)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, cod, raz, dir, lat, lon, color, tel, 1, 1, 1);
    }

    @AfterClass
    public static void stopServer() {
        CompanyServer.stop();
    }

    static Intent nextStarted() {
        // Pops the next started intent, so each call uses up one start, and returns null when
        // there is none.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextScreen() {
        Intent i = nextStarted();
        // Returns the class name without its package; for example, vpda.ventaspda.pedidos gives
        // pedidos.
        return i == null ? null : i.getComponent().getClassName().replace("vpda.ventaspda.", "");
    }

    /**
     * Like App.answer, but waits for a dialog that has the button (a progress dialog shown in
     * between is passed over), so that several answers can be queued for one action.
     */
    static void answer(String button, String... input) {
        android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
        h.post(new Runnable() {
            // A wall-clock deadline of five seconds; after it the runnable stops re-posting and
            // gives no answer.
            final long deadline = System.currentTimeMillis() + 5000;
            public void run() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                // Only a showing AlertDialog with a visible button of that text counts, so a
                // progress dialog, or a dialog without the button, is waited out.
                android.widget.Button b = d instanceof android.app.AlertDialog && d.isShowing() ? find((android.app.AlertDialog) d, button) : null;
                if (b == null) {
                    if (System.currentTimeMillis() < deadline) h.post(this);
                    return;
                }
                App.lastTitle = String.valueOf(shadowOf(d).getTitle());
                CharSequence m = shadowOf((android.app.AlertDialog) d).getMessage();
                App.lastMessage = m == null ? null : m.toString();
                if (input.length > 0) ((android.widget.EditText) d.findViewById(android.R.id.edit)).setText(input[0]);
                b.performClick();
            }
        });
    }

    private static android.widget.Button find(android.app.AlertDialog d, String text) {
        for (int w : new int[] {android.app.AlertDialog.BUTTON_POSITIVE, android.app.AlertDialog.BUTTON_NEUTRAL, android.app.AlertDialog.BUTTON_NEGATIVE}) {
            android.widget.Button b = d.getButton(w);
            // Hidden buttons are skipped as well as missing ones, so only a button the user could
            // press matches.
            if (b != null && b.getVisibility() == android.view.View.VISIBLE && b.getText().toString().equals(text)) return b;
        }
        return null;
    }

    /** Clicks a row of a list, as a finger would. */
    static void tap(ListViewWrapper list, int position) {
        ListView lv = (ListView) list.getObject();
        // The position is passed as the row id too, and the list's item-click listener fires as it
        // would for a tap.
        lv.performItemClick(lv, position, position);
        App.idle();
    }

    /** Chooses an item of the activity's options menu by its title. */
    static void menu(Activity a, String title) {
        // A fresh RoboMenu is filled by the activity on each call, so the items follow the
        // settings at that moment.
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++) {
            MenuItem it = m.getItem(i);
            // The whole title must match exactly.
            if (title.equals(String.valueOf(it.getTitle()))) {
                ((RoboMenuItem) it).click();
                App.idle();
                return;
            }
        }
        // A title the activity did not offer under the current settings fails here.
        throw new AssertionError("no menu item " + title);
    }

    static java.util.List<String> menuTitles(Activity a) {
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        java.util.List<String> t = new java.util.ArrayList<>();
        for (int i = 0; i < m.size(); i++) t.add(String.valueOf(m.getItem(i).getTitle()));
        return t;
    }

    /** Runs the main looper until a screen is started (an HTTP job finishing first), at most 10 s. */
    static String waitScreen() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Peeks instead of popping, so nextScreen below still returns this start.
        while (shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no screen started");
            // A real sleep lets work on other threads finish, and idling the looper then delivers
            // its results.
            Thread.sleep(20);
            App.idle();
        }
        return nextScreen();
    }

    /** A message of the client on the central database (table edasa_ or dsc_mensajesclientes), valid from yesterday to in two days. */
    static void mensajeCentral(String table, int id, String cliid, String texto, int obligatoria) throws Exception {
        java.time.LocalDate d = java.time.LocalDate.now();
        // ISO dates run from yesterday to two days ahead, so the message is current today.
        CompanyServer.central("INSERT INTO " + table + " (idMensaje, idDistribuidor, idCliente, mensaje, fechaDesde, fechaHasta, idUsuario, fecha, hora,"
                + " respuesta, respuestaObligatoria) VALUES (?, 12, ?, ?, ?, ?, 1, ?, '08:30', NULL, ?)",
                id, cliid, texto, d.minusDays(1).toString(), d.plusDays(2).toString(), d.toString(), obligatoria);
    }

    /** A survey (campaign camid) the client has not answered. */
    static void encuestaPendiente(int camid, String cliid, String obligatoria) {
        App.exec(main._sql, "INSERT INTO encuestas (camid, encdes, encid, encobligatoria) VALUES (?, ?, ?, ?)", camid, "ENCUESTA " + camid, camid, obligatoria);
        // camrespondio 0 marks the survey as not yet answered by this client.
        App.exec(main._sql, "INSERT INTO encuestasclientes (camid, camrespondio, cliid) VALUES (?, 0, ?)", camid, cliid);
    }

    /** A position fix from Android's location API. */
    static void fix(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // The GPS and network providers both get the same fix, so the app reads it from whichever
        // one it uses.
        for (String p : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
        App.idle();
    }

    @Test
    public void listsTheClientsOfALetterAndSearches() throws Exception {
        clientes a = App.start(clientes.class);
        // two rows a client: its name, then its address line with the geo / phone marks
        assertEquals(4, a._ltvclientes.getSize());
        assertEquals("C2", a._ltvclientes.GetItem(0));
        assertEquals("C1", a._ltvclientes.GetItem(2));
        ((Spinner) a._spindice.getObject()).setSelection(1);
        App.idle();
        assertEquals(2, a._ltvclientes.getSize());
        assertEquals("C3", a._ltvclientes.GetItem(0));

        // The voice panel opens a text dialog here; "luna" matches only C2.
        App.answer("Aceptar", "luna");
        App.click(a._pnlvoz.getObject());
        assertEquals(2, a._ltvclientes.getSize());
        assertEquals("C2", a._ltvclientes.GetItem(0));
        App.answer("Aceptar", "nadie");
        App.click(a._pnlvoz.getObject());
        assertEquals(1, a._ltvclientes.getSize());
        // With no match, the list holds a single row whose value is -1.
        assertEquals(-1, a._ltvclientes.GetItem(0));
    }

    @Test
    public void clientsOfOtherSellersShowOnlyWhenOnTheSellersRoutes() throws Exception {
        // With clients per seller on, every client is moved to seller 2, so only C1, on seller 1's
        // route 5, is listed.
        main._g_clientesporvendedor = "SI";
        App.exec(main._sql, "UPDATE clientes SET usuid = 2");
        App.exec(main._sql, "INSERT INTO rutasvendedores (rutid, usuid) VALUES (?, ?)", 5, 1);
        App.exec(main._sql, "INSERT INTO rutasclientes (rutid, cliid, rutdia, rutorden) VALUES (?, ?, ?, ?)", 5, "C1", 2, 1);
        clientes a = App.start(clientes.class);
        assertEquals(2, a._ltvclientes.getSize());
        assertEquals("C1", a._ltvclientes.GetItem(0));
    }

    @Test
    public void menuOpensTheScreensOfTheChosenClient() throws Exception {
        main._g_pagos = "SI";
        main._g_aquapda = "SI";
        main._g_encuestas = "SI";
        main._g_clientesnuevos = "SI";
        clientes a = App.start(clientes.class);
        assertTrue(menuTitles(a).containsAll(java.util.Arrays.asList("Pedidos", "Detalle", "Retornables", "Pagos", "Cuenta Corriente", "Encuestas", "Clientes Nuevos")));
        // Row 2 is C1's name row, which selects C1.
        tap(a._ltvclientes, 2);
        App.online(true);
        // Each pair is a menu title and the screen it starts; the selected client is cleared
        // before each item so that each one must set it again.
        String[][] cases = {{"Detalle", "infoclientelista"}, {"Cuenta Corriente", "ctacte"}, {"Retornables", "retornables"},
            {"Pagos", "pagos"}, {"Encuestas", "encuestascliente2"}, {"Mensajes", "mensajes"}, {"Documentos Anteriores", "docanteriores"},
            {"Ventas mes Cerrado", "indicadoresdisonlineclientes2"}};
        for (String[] c : cases) {
            main._g_clienteseleccionado = "";
            menu(a, c[0]);
            assertEquals(c[0], c[1], nextScreen());
            assertEquals(c[0], "C1", main._g_clienteseleccionado);
        }
        menu(a, "Clientes Nuevos");
        assertEquals("clientesnuevos", nextScreen());
    }

    @Test
    public void ordersOutsideTheRouteNeedTheSettingAndPendingSurveysAreOffered() throws Exception {
        clientes a = App.start(clientes.class);
        tap(a._ltvclientes, 0);
        // No route rows exist, so C2 counts as outside the route and the setting refuses the
        // order.
        main._g_pedfuerarut = "NO";
        App.answer("OK");
        menu(a, "Pedidos");
        // The refusal shows a message and starts no screen.
        assertEquals("No tiene permitido cargar pedidos fuera de ruta", App.lastMessage);
        assertNull(nextStarted());

        main._g_pedfuerarut = "SI";
        menu(a, "Pedidos");
        assertEquals("pedidos", nextScreen());
        assertEquals("C2", main._g_clienteseleccionado);
    }

    @Test
    public void navigationAndStreetViewNeedAGeoreferencedClientAndInternet() throws Exception {
        clientes a = App.start(clientes.class);
        tap(a._ltvclientes, 0);
        // When off line, navigation is refused before the client's position is looked at.
        App.online(false);
        App.answer("OK");
        menu(a, "Ir al cliente");
        assertEquals("No se encuentra conectado a Internet.", App.lastMessage);
        assertNull(nextStarted());

        App.online(true);
        menu(a, "Ir al cliente");
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        // The navigation URI built from C2's latitude and longitude is wrapped in a chooser
        // intent.
        assertEquals("google.navigation:q=-34.6,-58.4", ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        menu(a, "Visualizar cliente");
        assertEquals("google.streetview:cbll=-34.6,-58.4", ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // C1 has no position, so the request is refused even when on line.
        tap(a._ltvclientes, 2);
        App.answer("OK");
        menu(a, "Ir al cliente");
        assertEquals("El cliente no se encuentra georeferenciado.", App.lastMessage);
        assertNull(nextStarted());
    }

    @Test
    public void georeferencingTakesTheFixFromTheLocationApi() throws Exception {
        main._g_geo = "SI";
        main._g_gpsred = "SI";
        clientes a = App.start(clientes.class);
        tap(a._ltvclientes, 2);
        // Both providers report the fix before the menu item reads it.
        fix(-31.5, -64.2);
        menu(a, "Georeferenciar");
        SqlRow r = SqlRow.of(main._sql, "SELECT clilatitud, clilongitud FROM clientes WHERE cliid = 'C1'");
        assertEquals("-31.5", r.s(0));
        assertEquals("-64.2", r.s(1));
        // The new position is also written to clientesmodificaciones in the movements database,
        // and main._g_latitud stays empty afterwards.
        r = SqlRow.of(main._sqlmovimientos, "SELECT clilatitud, clilongitud FROM clientesmodificaciones WHERE cliid = 'C1'");
        assertEquals("-31.5", r.s(0));
        assertEquals("", main._g_latitud);
    }

    @Test
    public void aScannedCodeOpensTheClientOrSaysItIsUnknown() throws Exception {
        main._g_qr = "SI";
        // The controller is kept so the test can pause and resume the same activity.
        org.robolectric.android.controller.ActivityController<clientes> c = org.robolectric.Robolectric.buildActivity(clientes.class).setup();
        clientes a = c.get();
        App.idle();
        b4aZXingLib.nextContents = "C1";
        App.click(a._pnlqr.getObject());
        assertEquals("infoclientelista", nextScreen());
        assertEquals("C1", main._g_clienteseleccionado);
        c.pause().resume(); // back from the client: its first row (the second client's) is selected
        App.idle();
        // Row 2 is C1's name row under the default letter.
        assertEquals(2, ((ListView) a._ltvclientes.getObject()).getSelectedItemPosition());
        ((Spinner) a._spindice.getObject()).setSelection(1);
        App.idle();
        tap(a._ltvclientes, 0); // then a client tapped by hand: back from it, its letter and row, not the scanned one's
        c.pause().resume();
        App.idle();
        assertEquals(1, ((Spinner) a._spindice.getObject()).getSelectedItemPosition());
        assertEquals("C3", a._ltvclientes.GetItem(((ListView) a._ltvclientes.getObject()).getSelectedItemPosition()));
        ((Spinner) a._spindice.getObject()).setSelection(0);
        App.idle();
        tap(a._ltvclientes, 2);
        c.pause().resume();
        App.idle();
        assertEquals(2, ((ListView) a._ltvclientes.getObject()).getSelectedItemPosition());
        // An id that is not stored opens no screen and shows a message.
        b4aZXingLib.nextContents = "C9";
        App.answer("OK");
        App.click(a._pnlqr.getObject());
        assertEquals("El cliente ID: C9 no existe.", App.lastMessage);
    }

    @Test
    public void ordersFirstFetchTheClientsMessagesFromTheServer() throws Exception {
        // The HTTP server runs for this test only; stopServer shuts it down after the class.
        CompanyServer.start();
        mensajeCentral("edasa_mensajesclientes", 7, "C2", "Nueva promo", 0);
        main._g_pedfuerarut = "SI";
        // With andina on, the single POST fetches C2's message from the edasa_ table into the
        // local mensajes table, and the mensajes screen opens instead of the order.
        main._g_andina = "SI";
        App.online(true);
        clientes a = App.start(clientes.class);
        tap(a._ltvclientes, 0);
        menu(a, "Pedidos");
        assertEquals("mensajes", waitScreen());
        assertEquals(java.util.List.of("POST /app/vpdajson.php"), CompanyServer.requests);
        SqlRow r = SqlRow.of(main._sqlmovimientos, "SELECT cliid, mensaje, respuesta, obligatoria FROM mensajes WHERE msgid = 7");
        assertEquals("C2|Nueva promo||0", r.s(0) + "|" + r.s(1) + "|" + r.s(2) + "|" + r.s(3));

        // DSC: no message for C1 on the server, then the server failing: the order opens
        main._g_andina = "NO";
        main._g_dsc = "SI";
        mensajeCentral("dsc_mensajesclientes", 8, "C2", "Otro cliente", 0);
        // C1 has no DSC message, so the order opens and nothing is stored for message 8.
        tap(a._ltvclientes, 2);
        menu(a, "Pedidos");
        assertEquals("pedidos", waitScreen());
        assertEquals("0", main._sqlmovimientos.ExecQuerySingleResult("SELECT count(*) FROM mensajes WHERE msgid = 8"));
        // With the table dropped, the server request fails, the order still opens, and the three
        // requests made in this test are counted.
        CompanyServer.central("DROP TABLE dsc_mensajesclientes");
        menu(a, "Pedidos");
        assertEquals("pedidos", waitScreen());
        assertEquals(3, CompanyServer.requests.size());
    }

    @Test
    public void ordersOfferTheClientsUnansweredSurveysFirst() throws Exception {
        main._g_pedfuerarut = "SI";
        main._g_encuestas = "SI";
        // A survey that is not mandatory: the dialog offers to take it now or later.
        encuestaPendiente(1, "C2", "NO");
        clientes a = App.start(clientes.class);
        tap(a._ltvclientes, 0);
        // Queued before the menu click; Encuestar opens the survey screen instead of the order.
        answer("Encuestar");
        menu(a, "Pedidos");
        assertEquals("El cliente posee encuestas sin responder.", App.lastMessage);
        assertEquals("encuestascliente2", nextScreen());
        answer("Más tarde");
        menu(a, "Pedidos");
        assertEquals("pedidos", nextScreen());

        // a mandatory survey: later means no order
        encuestaPendiente(2, "C2", "SI");
        // With a mandatory survey added, Más tarde blocks the order and shows a different message.
        answer("Más tarde");
        menu(a, "Pedidos");
        assertEquals("El cliente posee encuestas OBLIGATORIAS sin responder.", App.lastMessage);
        assertNull(nextStarted());
    }
}
