/*
 * Starts main on a new process, with and without databases. Checks which screen comes next, how
 * device setting rows load into main's globals, and how a refused licence ends the start.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: main opens the databases, loads the settings and checks the licence. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
    }

    @Test
    public void withoutDatabasesOpensTheInitialSetup() {
        main m = App.start(main.class);
        // Without databases the status label reports it and the setup screen seteo is started.
        assertEquals("Sin base de datos.", m._lbestado.getText());
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("vpda.ventaspda.seteo", next.getComponent().getClassName());
    }

    @Test
    public void settingsComeFromTheDeviceRows() throws Exception {
        App.databases();
        App.setting("NRODIS", "12");
        App.setting("ANDINA", "SI");
        App.setting("DECIMALES", "2");
        // FTPPAS is stored encoded by general._codificarcadena and must come back decoded in
        // g_ftppas; the unknown NOSUCHSETTING row must not break the load.
        App.setting("FTPPAS", general._codificarcadena(null, "clave1"));
        App.setting("NOSUCHSETTING", "x");
        main._cargarseteos();
        assertEquals(12, main._g_nrodis);
        assertEquals("SI", main._g_andina);
        assertEquals(2, main._g_decimales);
        assertEquals("clave1", main._g_ftppas);
    }

    @Test
    public void aWrongLicenceKeepsTheAppClosed() throws Exception {
        App.databases();
        App.setting("NRODIS", "12");
        // Two answers are set: the button pressed and the typed licence text, a value the test
        // expects to be refused.
        App.answer("Aceptar", "12345");
        main m = App.start(main.class);
        assertEquals("Autorización", App.lastTitle);
        assertEquals("Ingrese licencia (34566):", App.lastMessage);
        assertEquals(12, main._g_nrodis);
        // A refused licence finishes main without starting any other activity.
        assertTrue(m.isFinishing());
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
