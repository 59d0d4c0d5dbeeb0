/*
 * Checks the synchronization screen's menu actions against the test FTP and HTTP server: sending
 * movements, receiving masters, backup, cleaning and remote support. It also checks sincronizar2,
 * which loads orders into the server's central database. setUp starts a fresh process with the
 * test databases, stores FTP and device settings and reloads them, then adds order 7 with two
 * detail lines. A successful send ends by starting sincronizar2, and tests either follow that
 * intent or start sincronizar2 directly. Long operations run off the main thread, so tests wait
 * with SeteoTest.until on the status label, the _l_procesando flag or the server's request log.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import server.CompanyServer;

/** sincronizar (send, receive, backup, clean, remote support) and sincronizar2 (orders to the central database). */
@RunWith(RobolectricTestRunner.class)
public class SincronizarTest {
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
        // NRODIS 12 becomes the distribuidorid of orders on the central side and part of both the
        // secondary upload folder and the script name.
        App.setting("NRODIS", "12");
        App.setting("IDENTIFICADOR", "PDA1");
        App.setting("FTPSERVER", "127.0.0.1");
        App.setting("FTPUSER", "vendedor");
        // The FTP password is stored in the encoded form that the app reads back.
        App.setting("FTPPAS", general._codificarcadena(null, "clave1"));
        App.setting("FTPDESTINO", "ventaspda");
        App.setting("FTPSERVERPDASEC", "localhost");
        App.setting("FTPUSUARIOPDASEC", "backup");
        App.setting("FTPCLAVEPDASEC", "clave2");
        // Reloads the settings just stored so that main's globals reflect them.
        main._cargarseteos();
        // Order 7 has a quote in cliraz, a semicolon in pedobs and decimal totals, so the send
        // test can check that these values reach the central database unchanged.
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, pedsuc, pednum, pedfec, cliid, cliraz, lisid, lisdes, pedfecent, pedobs, pedtot,"
                + " pedlatitud, pedlongitud, clicod, trades, rutdes, fordes, pedhoralt, pedfecalt, usunomalt, facturanumero, pedpagado)"
                + " VALUES (7, 1, 70, '15/12/2026', 'C1', 'Kiosco O''Hara', 1, 'Lista 1', '16/12/2026', 'sin sal; sin TACC', 250.5,"
                + " '', '', 'C1', '', '', '', '10:00', '15/12/2026', 'ANA', '', 120.75)");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, procod, prodes, peddetcan, peddetpu, peddettot, presdes, bultounidad)"
                + " VALUES (7, 'P1', 'P1', 'Agua 2L', 3, 50.1, 150.3, 'Unidad', 'U')");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalle (pedid, proid, procod, prodes, peddetcan, peddetpu, peddettot, presdes, bultounidad)"
                + " VALUES (7, 'P2', 'P2', 'Soda', 2, 50.1, 100.2, 'Unidad', 'U')");
    }

    private static void menu(sincronizar a, String title) {
        // Builds the options menu that the activity fills itself, clicks the item by title and
        // idles so that the work it posts runs.
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findMenuItem(title)).click();
        App.idle();
    }

    private static List<String> names(String folder) {
        String[] n = CompanyServer.file(folder).list();
        // Sorted because File.list gives no fixed order.
        Arrays.sort(n);
        return Arrays.asList(n);
    }

    @Test
    public void sendUploadsTheMovementsToBothServersAndThenTheOrdersToTheCentralDatabase() throws Exception {
        App.setting("ENVIAPORBACKUP", "SI");
        App.setting("ENVIAPORCLOUD", "SI");
        main._cargarseteos();
        // Pre-existing files: the masters archive, plus an older movements archive in both the
        // main and the secondary folders.
        CompanyServer.zip("/ventaspda/pda1/ventaspda.zip", CompanyServer.text("ventaspda", "masters"));
        CompanyServer.zip("/ventaspda/pda1/vpda15.zip", CompanyServer.text("ventaspdamov", "old"));
        CompanyServer.zip("/clientes/12/pda/pda1/vpda15.zip", CompanyServer.text("ventaspdamov", "old"));
        CompanyServer.folder("/central/admin");
        sincronizar a = App.start(sincronizar.class);
        App.answers("Si");
        menu(a, "Enviar REMOTO");
        assertEquals("Desea enviar la información.", App.lastMessage);
        // Waits until processing ends and the secondary folder holds a single file, the new
        // movements archive.
        SeteoTest.until(() -> sincronizar._l_procesando == 0 && CompanyServer.file("/clientes/12/pda/pda1").list().length == 1);
        assertEquals("Información enviada.", a._lbestado.getText());
        List<String> sent = names("/ventaspda/pda1");
        // Only two files remain in the main folder: the untouched masters archive and one
        // movements archive that holds only ventaspdamov.
        assertEquals(2, sent.size());
        assertEquals("ventaspda.zip", sent.get(0));
        assertTrue(sent.get(1).matches("vpda\\d+\\.zip"));
        assertEquals(Arrays.asList(sent.get(1)), names("/clientes/12/pda/pda1"));
        Map<String, byte[]> zip = CompanyServer.unzip("/ventaspda/pda1/" + sent.get(1));
        assertEquals(Arrays.asList("ventaspdamov"), Arrays.asList(zip.keySet().toArray()));
        // Sending also leaves a local copy of the movements database in the external root.
        assertTrue(Common.File.Exists(Common.File.getDirRootExternal(), "ventaspdamovbakauto"));

        Intent next = SeteoTest.nextStarted();
        assertEquals(sincronizar2.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(sincronizar2.class, next).setup();
        // Done when sincronizar2 has made its one HTTP request and finished.
        SeteoTest.until(() -> CompanyServer.requests.size() == 1 && sincronizar2.mostCurrent.isFinishing());
        // The request asks the server to run the uploaded script, whose name is built from NRODIS,
        // the identifier and a number.
        assertTrue(CompanyServer.requests.get(0).matches("GET /central/admin/ejecutarscript\\.php\\?archivo=12_pda1_\\d+"));
        List<Map<String, Object>> orders = CompanyServer.rows("SELECT pedid, cliraz, pedobs, pedtot, pedpagado, distribuidorid, day, month, year FROM pedidos");
        assertEquals(1, orders.size());
        assertEquals("Kiosco O'Hara", orders.get(0).get("cliraz"));
        assertEquals("sin sal; sin TACC", orders.get(0).get("pedobs"));
        assertEquals(250.5, ((Number) orders.get(0).get("pedtot")).doubleValue(), 0.001);
        assertEquals(120.75, ((Number) orders.get(0).get("pedpagado")).doubleValue(), 0.001);
        assertEquals(12, ((Number) orders.get(0).get("distribuidorid")).intValue());
        // day, month and year follow the delivery date pedfecent (day 16), not pedfec (day 15).
        assertEquals(Arrays.asList("16", "12", "2026"), Arrays.asList(orders.get(0).get("day"), orders.get(0).get("month"), orders.get(0).get("year")));
        assertEquals("2", CompanyServer.rows("SELECT COUNT(*) AS n FROM pedidosdetalle WHERE pedid = 7 AND distribuidorid = 12").get(0).get("n").toString());
    }

    @Test
    public void sendingTwiceReplacesTheOrdersOfTheCentralDatabase() throws Exception {
        CompanyServer.folder("/central/admin");
        // Order 7 already exists centrally for distributors 12 and 13; only the row for
        // distributor 12 may be replaced.
        CompanyServer.central("INSERT INTO pedidos (pedid, distribuidorid, cliraz) VALUES (7, 12, 'old')");
        CompanyServer.central("INSERT INTO pedidos (pedid, distribuidorid, cliraz) VALUES (7, 13, 'other distributor')");
        // Leaves a single detail line so the replaced details can be told apart.
        main._sqlmovimientos.ExecNonQuery("DELETE FROM pedidosdetalle WHERE proid = 'P2'");
        main._g_pesables = "SI";
        Common.File.MakeDir(Common.File.getDirRootExternal(), "ventaspdatmp"); // made by sincronizar, which starts sincronizar2
        App.start(sincronizar2.class);
        SeteoTest.until(() -> CompanyServer.requests.size() == 1 && sincronizar2.mostCurrent.isFinishing());
        // The row for distributor 12 now carries the local cliraz, and the row for distributor 13
        // is unchanged.
        assertEquals("[{pedid=7, cliraz=Kiosco O'Hara}, {pedid=7, cliraz=other distributor}]",
                CompanyServer.rows("SELECT pedid, cliraz FROM pedidos ORDER BY distribuidorid").toString());
        // Only the remaining local detail line, P1, is on the server, and its peddetpeso is null.
        assertEquals("[{proid=P1, peddetpeso=null}]", CompanyServer.rows("SELECT proid, peddetpeso FROM pedidosdetalle").toString());

        // With no local orders left, a second run finishes without any request.
        main._sqlmovimientos.ExecNonQuery("DELETE FROM pedidos");
        CompanyServer.requests.clear();
        App.start(sincronizar2.class);
        App.idle();
        assertTrue(sincronizar2.mostCurrent.isFinishing());
        assertTrue(CompanyServer.requests.isEmpty());
    }

    @Test
    public void sendIsRefusedWithInvoicesToValidateOrOffline() throws Exception {
        App.setting("FACTURAELECTRONICA", "SI");
        main._cargarseteos();
        // An invoice with an empty faccae counts as pending validation, which blocks sending.
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, faccae, faccaeven, facletra, facanu) VALUES (1, '', '', 'A', 0)");
        sincronizar a = App.start(sincronizar.class);
        App.answers("OK");
        menu(a, "Enviar REMOTO");
        assertEquals("Existen facturas pendientes de validar.", App.lastMessage);

        // Turning the flag off directly on main lets the next attempt reach the connection check.
        main._g_facturaelectronica = "NO";
        App.online(false);
        App.answers("Si", "OK");
        menu(a, "Enviar REMOTO");
        assertEquals("No se encuentra conectado a Internet.", App.lastMessage);
        assertEquals(0, sincronizar._l_procesando);
        // Nothing was uploaded: the server has no /ventaspda folder.
        assertFalse(CompanyServer.file("/ventaspda").exists());
    }

    @Test
    public void receiveInstallsTheMastersOfTheServerAndAsksForARestart() throws Exception {
        CompanyServer.zip("/ventaspda/pda1/ventaspda.zip", CompanyServer.database("ventaspda",
                "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (3, 'nuevo', '333')"));
        sincronizar a = App.start(sincronizar.class);
        App.answers("Si");
        menu(a, "Recibir REMOTO");
        assertEquals("Desea recibir información.", App.lastMessage);
        SeteoTest.until(() -> "Descarga completa.".equals(a._lbestado.getText()));
        assertEquals("nuevo", main._sql.ExecQuerySingleResult("SELECT usulogin FROM usuarios"));
        // After the masters are received, _l_salir is 1, and Back then sets main's _g_salir and
        // _g_descargarseteo to 1.
        assertEquals(1, sincronizar._l_salir);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.idle();
        assertEquals(1, main._g_salir);
        assertEquals(1, main._g_descargarseteo);
    }

    @Test
    public void receiveWithoutTheFileOrWithAnotherFileShowsTheError() throws Exception {
        sincronizar a = App.start(sincronizar.class);
        App.answers("Si");
        menu(a, "Recibir REMOTO");
        // With no masters archive on the server, the download itself fails.
        SeteoTest.until(() -> "ERROR DESCARGA.".equals(a._lbestado.getText()));

        // An archive whose entry is not ventaspda is rejected with its own status; usuarios stays
        // empty and _l_salir stays 0.
        CompanyServer.zip("/ventaspda/pda1/ventaspda.zip", CompanyServer.text("otro", "x"));
        App.answers("Si");
        menu(a, "Recibir REMOTO");
        SeteoTest.until(() -> "ERROR ARCHIVO DESCARGA.".equals(a._lbestado.getText()));
        assertEquals(0, sincronizar._l_salir);
        assertEquals("0", main._sql.ExecQuerySingleResult("SELECT COUNT(*) FROM usuarios"));
    }

    @Test
    public void backupCopiesTheDatabasesToTheCardsFound() throws Exception {
        sincronizar a = App.start(sincronizar.class);
        App.answers("Si", "OK");
        menu(a, "Backup");
        // With no external card folder the backup fails, although ventaspdamov is still present in
        // the external root.
        assertEquals("ERROR: Copia de seguridad.", App.lastMessage);
        assertTrue(Common.File.Exists(Common.File.getDirRootExternal(), "ventaspdamov"));

        // Creating _ExternalSD gives the backup a card to copy the three databases to.
        new java.io.File(Common.File.getDirRootExternal(), "_ExternalSD").mkdirs();
        App.answers("Si", "OK");
        menu(a, "Backup");
        assertEquals("Copia de seguridad finalizada.", App.lastMessage);
        for (String db : new String[] {"ventaspda", "ventaspdamov", "ventaspdanum"}) {
            assertTrue(db, Common.File.Exists(Common.File.getDirRootExternal() + "/_ExternalSD", db));
        }
    }

    @Test
    public void cleanDeletesRoutesAndOrdersOnlyWithItsPin() throws Exception {
        App.exec(main._sqlmovimientos, "INSERT INTO rutaspda (rutid) VALUES (1)");
        sincronizar a = App.start(sincronizar.class);
        // Two confirmations come first, then the PIN prompt is answered with Aceptar and a wrong
        // PIN, so order 7 stays.
        App.answers("Si", "Si", "Aceptar:9999");
        menu(a, "Limpiar rutas y pedidos");
        assertEquals("1", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM pedidos"));

        // With the accepted PIN, pedidos, its details and rutaspda are all emptied.
        App.answers("Si", "Si", "Aceptar:1234", "OK");
        menu(a, "Limpiar rutas y pedidos");
        assertEquals("INFORMACION ELIMINADA.", App.lastMessage);
        for (String t : new String[] {"pedidos", "pedidosdetalle", "rutaspda"}) {
            assertEquals(t, "0", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM " + t));
        }
    }

    @Test
    public void remoteSupportItemsOpenTheirScreens() throws Exception {
        sincronizar a = App.start(sincronizar.class);
        menu(a, "VentasPDA Remote (1)");
        assertEquals(ventaspdaremote.class.getName(), SeteoTest.nextStarted().getComponent().getClassName());
        menu(a, "VentasPDA Remote (2)");
        assertEquals(ventaspdaremoteftp.class.getName(), SeteoTest.nextStarted().getComponent().getClassName());
        // The second item also writes the file named by _l_archivo into ventaspdatmp.
        assertTrue(Common.File.Exists(Common.File.getDirRootExternal() + "/ventaspdatmp", sincronizar._l_archivo));
    }
}
