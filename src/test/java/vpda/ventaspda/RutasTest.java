/*
 * Checks opening, refusing, closing and selecting a day's route. setUp seeds a ruta counter of 7,
 * assigns routes NORTE and SUR to user 3 and OESTE to user 4, and adds two NORTE clients visited
 * on rutdia 2, with C2 ordered before C1. Opening a route uses the counter plus one as its id,
 * writes a rutaspda header and writes one rutasclientespda row per client of the chosen day. Only
 * one route may be open at a time. Seleccionar passes the open route on to the client list through
 * main's globals.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The routes of the day (rutas), reached from inicio's Rutas button: open, close and select a route. */
@RunWith(RobolectricTestRunner.class)
public class RutasTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        main._g_usuario = 3;
        main._g_usuarionombre = "ANA";
        // The ruta counter is 7, so the next opened route gets id 8.
        App.exec(main._sqlnumeros, "INSERT INTO numeros (ruta, retornable) VALUES (?, ?)", 7, 0);
        App.exec(main._sql, "INSERT INTO rutas (rutid, rutdes, rutordenar) VALUES (?, ?, ?)", 10, "NORTE", 1);
        App.exec(main._sql, "INSERT INTO rutas (rutid, rutdes, rutordenar) VALUES (?, ?, ?)", 11, "SUR", 0);
        App.exec(main._sql, "INSERT INTO rutas (rutid, rutdes, rutordenar) VALUES (?, ?, ?)", 12, "OESTE", 0);
        App.exec(main._sql, "INSERT INTO rutasvendedores (rutid, usuid) VALUES (?, ?)", 10, 3);
        App.exec(main._sql, "INSERT INTO rutasvendedores (rutid, usuid) VALUES (?, ?)", 11, 3);
        // OESTE belongs to user 4, so the route spinner for user 3 offers only NORTE and SUR.
        App.exec(main._sql, "INSERT INTO rutasvendedores (rutid, usuid) VALUES (?, ?)", 12, 4);
        ClientesTest.client("C1", "001", "ALMACEN SOL", "SAN MARTIN 10", "", "", "", "");
        ClientesTest.client("C2", "002", "BAR LUNA", "BELGRANO 20", "", "", "", "");
        // NORTE on Monday (rutdia 2): C2 first, then C1; on Tuesday nobody
        App.exec(main._sql, "INSERT INTO rutasclientes (rutid, cliid, rutdia, rutorden) VALUES (?, ?, ?, ?)", 10, "C1", 2, 2);
        App.exec(main._sql, "INSERT INTO rutasclientes (rutid, cliid, rutdia, rutorden) VALUES (?, ?, ?, ?)", 10, "C2", 2, 1);
    }

    /**
     * Taps the first list entry, even when the list is empty, and opens the panel through the
     * Abrir ruta menu item.
     */
    private static void openPanel(rutas a) {
        ClientesTest.tap(a._ltvrutas, 0);
        ClientesTest.menu(a, "Abrir ruta");
    }

    /**
     * Sets the route and day spinner positions, then idles so their selection listeners run. Day
     * position 0 is rutdia 2, and position 1 is a day without clients.
     */
    private static void choose(rutas a, int route, int day) {
        ((Spinner) a._sprutas.getObject()).setSelection(route);
        ((Spinner) a._spdias.getObject()).setSelection(day);
        App.idle();
    }

    @Test
    public void opensTheRouteOfTheChosenDayWithItsClients() throws Exception {
        rutas a = App.start(rutas.class);
        assertEquals(-1, a._ltvrutas.GetItem(0));
        openPanel(a);
        assertTrue(((View) a._btnabrir.getObject()).getVisibility() == View.VISIBLE);
        assertEquals("NORTE", a._sprutas.GetItem(0));
        assertEquals("SUR", a._sprutas.GetItem(1));
        choose(a, 0, 0);
        ClientesTest.answer("Si");
        App.click(a._btnabrir.getObject());
        assertTrue(((View) a._ltvrutas.getObject()).getVisibility() == View.VISIBLE);
        assertEquals("8", a._ltvrutas.GetItem(0));
        assertEquals("8", SqlRow.of(main._sqlnumeros, "SELECT ruta FROM numeros").s(0));
        SqlRow r = SqlRow.of(main._sqlmovimientos, "SELECT rutid, rutdes, rutestado, rutcantcli, rutdia, rutusucodape, rutusunomape, rutordenar FROM rutaspda WHERE id = 8");
        // The header holds rutid 10, NORTE, estado 1 for an open route, 2 clients, rutdia 2, the
        // opening user's code and name, and rutordenar 1 copied from rutas.
        assertEquals("10 NORTE 1 2 2 3 ANA 1", String.join(" ", r.s(0), r.s(1), r.s(2), r.s(3), r.s(4), r.s(5), r.s(6), r.s(7)));
        assertEquals(2, SqlRow.count(main._sqlmovimientos, "SELECT * FROM rutasclientespda WHERE id = 8"));
        // Client rows follow rutorden, so C2 (order 1) comes before C1 (order 2).
        assertEquals("C2", SqlRow.of(main._sqlmovimientos, "SELECT cliid FROM rutasclientespda WHERE id = 8 ORDER BY rutorden").s(0));

        // a second route cannot be opened while this one is open
        ClientesTest.tap(a._ltvrutas, 0);
        ClientesTest.answer("OK");
        ClientesTest.menu(a, "Abrir ruta");
        assertEquals("Antes de abrir otra ruta tiene que cerrar la anterior.", App.lastMessage);
    }

    @Test
    public void aDayWithoutClientsOrNoRoutesOpenNothing() throws Exception {
        rutas a = App.start(rutas.class);
        openPanel(a);
        choose(a, 0, 1);
        ClientesTest.answer("Si");
        // Si confirms the opening, and OK dismisses the no-clients message.
        ClientesTest.answer("OK");
        App.click(a._btnabrir.getObject());
        assertEquals("La ruta no pesee clientes para el día de visita seleccionado.", App.lastMessage);
        // The refused opening writes no header.
        assertEquals(0, SqlRow.count(main._sqlmovimientos, "SELECT * FROM rutaspda"));

        // Removing user 3's route assignments leaves the spinner with only a placeholder entry.
        main._sql.ExecNonQuery("DELETE FROM rutasvendedores WHERE usuid = 3");
        a = App.start(rutas.class);
        openPanel(a);
        assertEquals("Sin rutas.", a._sprutas.GetItem(0));
        // With no routes, the button answers with a toast rather than a message box, and again
        // writes nothing.
        App.click(a._btnabrir.getObject());
        assertEquals("No existen rutas...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SqlRow.count(main._sqlmovimientos, "SELECT * FROM rutaspda"));
    }

    @Test
    public void closesAnOpenRouteOnceAndSelectsARoute() throws Exception {
        App.exec(main._sqlmovimientos, "INSERT INTO rutaspda (id, rutid, rutdes, rutestado, rutcantcli, rutusucodape, rutordenar) VALUES (?, ?, ?, ?, ?, ?, ?)", 4, 10, "NORTE", 1, 2, 3, 1);
        rutas a = App.start(rutas.class);
        assertEquals("4", a._ltvrutas.GetItem(0));
        ClientesTest.tap(a._ltvrutas, 0);
        ClientesTest.answer("Si");
        ClientesTest.menu(a, "Cerrar ruta");
        SqlRow r = SqlRow.of(main._sqlmovimientos, "SELECT rutestado, rutusucodcer, rutusunomcer FROM rutaspda WHERE id = 4");
        // Closing sets estado 0 and records the closing user's code and name.
        assertEquals("0 3 ANA", r.s(0) + " " + r.s(1) + " " + r.s(2));
        ClientesTest.answer("OK");
        ClientesTest.menu(a, "Cerrar ruta");
        // A route that is already closed cannot be closed again.
        assertEquals("La ruta no puede ser cerrada.", App.lastMessage);

        ClientesTest.menu(a, "Seleccionar");
        assertEquals("rutasclientes", ClientesTest.nextScreen());
        assertEquals(4, main._g_rutaseleccionada);
        // Seleccionar copies the route id and its rutordenar into main's globals before opening
        // the client list.
        assertEquals(1, main._g_rutordenar);
    }
}
