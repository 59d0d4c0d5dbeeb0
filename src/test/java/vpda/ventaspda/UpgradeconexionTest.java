/*
 * Robolectric tests of the upgradeconexion screen, which fetches vpdacon.zip from the local test
 * server when its receive panel is tapped and confirmed. setUp starts a fresh process and server,
 * seeds the FTP settings with the value old, and loads them into main's globals, so a test can
 * tell whether a download replaced them. Each test then waits for the status label text. A
 * complete four-line vpdacon.txt is expected to reach both the dispositivos table and the globals.
 * An empty line or a missing zip is expected to leave both unchanged.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CompanyServer;

/** upgradeconexion: the connection settings of the sync server come from vpdacon.zip on the provisioning FTP. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeconexionTest {
    /**
     * The 12 in this path is the same number set as NRODIS in setUp.
     */
    static final String ZIP = "/ventaspda/seteos/android/12/vpdacon.zip";

    @AfterClass
    public static void stopServer() {
        CompanyServer.stop(); // lets other test runs on this machine have ports 21 and 80
    }

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        CompanyServer.start();
        App.online(true);
        App.databases();
        App.setting("NRODIS", "12");
        App.setting("FTPSERVERPDA", "127.0.0.1");
        App.setting("FTPUSUARIOPDA", "provision");
        for (String name : new String[] {"FTPSERVER", "FTPUSER", "FTPDESTINO"}) App.setting(name, "old");
        // FTPPAS is stored encoded, so the seeded value goes through _codificarcadena and the
        // check further down decodes the stored value with _descodificarcadena.
        App.setting("FTPPAS", general._codificarcadena(null, "old"));
        main._cargarseteos();
    }

    /**
     * Reads the stored value straight from dispositivos, so the tests check the database as well
     * as main's in-memory globals.
     */
    private static String setting(String name) {
        return main._sql.ExecQuerySingleResult2("SELECT disval FROM dispositivos WHERE disvar = ?", new Object[] {name});
    }

    @Test
    public void downloadedLinesBecomeTheSyncServerSettings() throws Exception {
        CompanyServer.zip(ZIP, CompanyServer.text("vpdacon.txt", "localhost\nvendedor\nventaspda\nclave1\n"));
        upgradeconexion u = App.start(upgradeconexion.class);
        App.answers("Si");
        App.click(u._pnlrecibir.getObject());
        assertEquals("Desea recibir la información.", App.lastMessage);
        // The result shows up later, so the test polls the status label until it reports success
        // before reading any setting.
        SeteoTest.until(() -> "SETEOS ACTUALIZADOS.".equals(u._lbestado.getText()));
        assertEquals("localhost", setting("FTPSERVER"));
        assertEquals("vendedor", setting("FTPUSER"));
        assertEquals("ventaspda", setting("FTPDESTINO"));
        assertEquals("clave1", general._descodificarcadena(null, setting("FTPPAS")));
        assertEquals("localhost", main._g_ftpserver);
        assertEquals("vendedor", main._g_ftpuser);
        assertEquals("ventaspda", main._g_ftpdestino);
        assertEquals("clave1", main._g_ftppas);
    }

    @Test
    public void anIncompleteFileOrNoFileChangesNothing() throws Exception {
        // The third line is empty, so this file is incomplete and the screen is expected to report
        // no update and keep every old value.
        CompanyServer.zip(ZIP, CompanyServer.text("vpdacon.txt", "localhost\nvendedor\n\nclave1\n"));
        upgradeconexion u = App.start(upgradeconexion.class);
        App.answers("Si");
        App.click(u._pnlrecibir.getObject());
        SeteoTest.until(() -> "SETEOS NO ACTUALIZADOS.".equals(u._lbestado.getText()));
        assertEquals("old", setting("FTPSERVER"));
        assertEquals("old", main._g_ftpserver);

        // With the zip removed the download fails, and the settings are again expected to stay
        // old.
        CompanyServer.file(ZIP).delete();
        App.answers("Si");
        App.click(u._pnlrecibir.getObject());
        SeteoTest.until(() -> "ERROR DESCARGA.".equals(u._lbestado.getText()));
        assertEquals("old", setting("FTPUSER"));
    }
}
