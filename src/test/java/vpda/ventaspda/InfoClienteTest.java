/*
 * Tests the two client detail screens against client C1. setUp stores C1 with a price list and a
 * payment form in the main database and sets C1 as main._g_clienteseleccionado. Each test edits
 * the phone or takes a GPS fix through the screen's menu. It then reads the change back from both
 * main._sql and main._sqlmovimientos, where clientesmodificaciones receives a copy of the edited
 * fields.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Client details: infoclientelista (from clientes' Detalle) and infocliente (tabs). */
@RunWith(RobolectricTestRunner.class)
public class InfoClienteTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        ClientesTest.client("C1", "001", "ALMACEN SOL", "SAN MARTIN 10", "", "", "", "4444");
        App.exec(main._sql, "INSERT INTO listasprecios (lisid, lisdes) VALUES (?, ?)", 1, "MAYORISTA");
        App.exec(main._sql, "INSERT INTO formasdepago (forid, fordes) VALUES (?, ?)", 1, "CONTADO");
        // Both screens started below show C1's data, chosen through this global.
        main._g_clienteseleccionado = "C1";
        main._gps.Initialize("GPS1");
    }

    @Test
    public void theListShowsTheClientAndSavesThePhone() throws Exception {
        infoclientelista a = App.start(infoclientelista.class);
        assertTrue(a._ltvinfocliente.getSize() > 5);
        assertEquals("4444", a._edtelefono.getText());
        // Surrounding spaces are trimmed on save: " 5555 " is stored as 5555.
        a._edtelefono.setText(" 5555 ");
        // The OK is queued before the menu action so that the message box it raises gets answered.
        ClientesTest.answer("OK");
        ClientesTest.menu(a, "Grabar");
        assertEquals("Información grabada.", App.lastMessage);
        assertEquals("5555", SqlRow.of(main._sql, "SELECT clitel FROM clientes WHERE cliid = 'C1'").s(0));
        assertEquals("5555", SqlRow.of(main._sqlmovimientos, "SELECT clitel FROM clientesmodificaciones WHERE cliid = 'C1'").s(0));
        ClientesTest.answer("OK");
        ClientesTest.menu(a, "Mapa");
        // No fix has been saved for C1 in this test, so Mapa only reports the client as not
        // georeferenced.
        assertEquals("El cliente no se encuentra georeferenciado.", App.lastMessage);
    }

    @Test
    public void theListGeoreferencesWithTheGpsOrTheFusedProvider() throws Exception {
        main._g_geo = "SI";
        main._g_gpsred = "NO";
        infoclientelista a = App.start(infoclientelista.class);
        ClientesTest.menu(a, "Georeferenciar");
        assertTrue(((View) a._pnlgps.getObject()).getVisibility() == View.VISIBLE);
        // The main looper is advanced 1100 ms before and after the fix so that delayed work posted
        // by the screen runs.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ClientesTest.fix(-24.7, -65.4);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // After the fix the client panel is visible again, and the coordinates land in both
        // databases.
        assertTrue(((View) a._pnlcliente.getObject()).getVisibility() == View.VISIBLE);
        SqlRow r = SqlRow.of(main._sql, "SELECT clilatitud, clilongitud FROM clientes WHERE cliid = 'C1'");
        assertEquals("-24.7 -65.4", r.s(0) + " " + r.s(1));
        assertEquals("-24.7", SqlRow.of(main._sqlmovimientos, "SELECT clilatitud FROM clientesmodificaciones WHERE cliid = 'C1'").s(0));
    }

    @Test
    public void theTabbedScreenShowsSavesAndGeoreferences() throws Exception {
        main._g_geo = "SI";
        infocliente a = App.start(infocliente.class);
        // The header starts with the code line and then the name, each ending in a newline.
        assertTrue(a._lbcliente.getText().startsWith("Código: 001\nALMACEN SOL\n"));
        // MAYORISTA and CONTADO are the names inserted in setUp under id 1.
        assertTrue(a._lbcliente2.getText().contains("Listas de precio: MAYORISTA\n"));
        assertTrue(a._lbcliente2.getText().contains("Forma de pago: CONTADO\n"));
        a._edtelefono.setText("999");
        ClientesTest.answer("OK");
        ClientesTest.menu(a, "Grabar");
        assertEquals("999", SqlRow.of(main._sql, "SELECT clitel FROM clientes WHERE cliid = 'C1'").s(0));

        ClientesTest.menu(a, "Georeferenciar");
        assertTrue(((View) a._pnlgps.getObject()).getVisibility() == View.VISIBLE);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ClientesTest.fix(-24.7, -65.4);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("-24.7", SqlRow.of(main._sql, "SELECT clilatitud FROM clientes WHERE cliid = 'C1'").s(0));
        // The details text is rebuilt after the fix, so the new latitude shows without reopening
        // the screen.
        assertTrue(a._lbcliente2.getText().contains("Latitud: -24.7\n"));
    }
}
