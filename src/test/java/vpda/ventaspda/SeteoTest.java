/*
 * Checks the first-run download of the three databases over FTP from the test server. setUp starts
 * a fresh process with no databases, starts the server and goes online, so main finds no database
 * and starts seteo. The download runs on another thread, so tests poll with until, which idles the
 * main looper between checks until the status label shows its final text.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CompanyServer;

/** seteo: the first start downloads the three databases from the company's FTP server (stand-in). */
@RunWith(RobolectricTestRunner.class)
public class SeteoTest {
    /**
     * Server path of the settings archive that the first-run download fetches.
     */
    static final String ZIP = "/ventaspda/seteos/android/vpdaseteo.zip";

    @AfterClass
    public static void stopServer() {
        CompanyServer.stop(); // lets other test runs on this machine have ports 21 and 80
    }

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        CompanyServer.start();
        App.online(true);
    }


    /** Runs the main looper until the condition holds (FTP events come from another thread). */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Gives up after 1501 sleeps of 20 ms, which is about 30 seconds plus looper time.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i > 1500) throw new AssertionError("timed out");
            Thread.sleep(20);
            // Idling runs the callbacks that the FTP thread posted to the main thread, which
            // update the status label being waited on.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent nextStarted() {
        // Takes the next activity intent recorded by the application, or null when none is
        // pending.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartInstallsTheDatabasesOfTheServer() throws Exception {
        CompanyServer.zip(ZIP,
                CompanyServer.database("ventaspda", "INSERT INTO dispositivos (disvar, disval) VALUES ('NRODIS', '12')",
                        "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (1, 'ana', '111')"),
                CompanyServer.database("ventaspdamov", "INSERT INTO pedidos (pedid) VALUES (5)"),
                CompanyServer.database("ventaspdanum"));
        main m = App.start(main.class);
        // Without databases, main reports their absence and starts seteo; the same intent is then
        // used to build seteo.
        assertEquals("Sin base de datos.", m._lbestado.getText());
        Intent next = nextStarted();
        assertEquals(seteo.class.getName(), next.getComponent().getClassName());

        seteo s = Robolectric.buildActivity(seteo.class, next).setup().get();
        App.idle();
        App.answer("Si");
        App.click(s._pnlrecibir.getObject());
        assertEquals("Desea descargar SETEOS.", App.lastMessage);
        until(() -> "Descarga completa.".equals(s._lbestado.getText()));
        // After a complete download, the archive is removed from the server.
        assertFalse(CompanyServer.file(ZIP).exists());
        assertFalse(((View) s._btndetener.getObject()).getVisibility() == View.VISIBLE);
        for (String db : new String[] {"ventaspda", "ventaspdamov", "ventaspdanum"}) {
            assertTrue(db, Common.File.Exists(main._dirdb, db));
        }
        main._abrirbasesdedatos();
        // The device number comes from the NRODIS row of dispositivos in the downloaded ventaspda
        // database.
        assertEquals(12, main._g_nrodis);
        assertEquals("1", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM pedidos WHERE pedid = 5"));
    }

    @Test
    public void offlineOrAMissingFileOnTheServerShowTheirErrors() throws Exception {
        seteo s = App.start(seteo.class);
        // Declining leaves the panel enabled and no download in progress.
        App.answer("No");
        App.click(s._pnlrecibir.getObject());
        assertTrue(((View) s._pnlrecibir.getObject()).isEnabled());
        assertEquals(0, seteo._l_procesando);

        App.online(false);
        App.answers("Si", "OK");
        App.click(s._pnlrecibir.getObject());
        assertEquals("No se encuentra conectado a Internet.", App.lastMessage);
        assertTrue(((View) s._pnlrecibir.getObject()).isEnabled());

        App.online(true);

        App.answer("Si");
        App.click(s._pnlrecibir.getObject());
        until(() -> "ERROR DESCARGA.".equals(s._lbestado.getText()));
        assertFalse(Common.File.Exists(main._dirdb, "ventaspda"));
        // With no archive on the server the FTP download fails, no database file appears and no
        // HTTP request is made.
        assertTrue(CompanyServer.requests.isEmpty());
    }
}
