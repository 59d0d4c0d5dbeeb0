package vpda.ventaspda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** VentasPDA Remote (1): the screen starts serverservice, whose pages a browser on the PC opens. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServerTest {
    /**
     * The controller built by startServer, used to destroy the service as Android would after
     * Detener.
     */
    private ServiceController<serverservice> service;

    @Before
    public void setUp() throws Exception {
        App.newProcess();
    }

    /**
     * Creates the databases and two settings, then reloads them; the identifier pda7 appears
     * upper-cased as PDA7 on the page.
     */
    private static void device() throws Exception {
        App.databases();
        App.setting("IDENTIFICADOR", "pda7");
        App.setting("NOMDIS", "Distribuidora Norte");
        main._cargarseteos();
    }

    @After
    public void tearDown() {
        if (serverservice._httpserver != null) serverservice._httpserver.Stop();
    }

    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /** sincronizar's menu item: the screen it starts. */
    static String fromSincronizar(String item) {
        // Starts sincronizar, fills its menu, clicks the item found by title and returns the class
        // of the activity it started, using up that started intent.
        sincronizar s = App.start(sincronizar.class);
        RoboMenu menu = new RoboMenu(s);
        s.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findMenuItem(item)).click();
        App.idle();
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    /** The screen's Iniciar button, then the service created as Android creates a started service. */
    private ventaspdaremote startServer() {
        ventaspdaremote a = App.start(ventaspdaremote.class);
        App.click(a._btniniciar.getObject());
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals("vpda.ventaspda.serverservice", started.getComponent().getClassName());
        // Creates the service and delivers the intent with flags 0 and start id 1.
        service = Robolectric.buildService(serverservice.class, started).create().startCommand(0, 1);
        return a;
    }

    /**
     * Status, content type and raw body of one response; text decodes the body as UTF-8.
     */
    static final class Reply {
        int status;
        String type;
        byte[] body;
        String text() { return new String(body, StandardCharsets.UTF_8); }
    }

    /**
     * A client (browser, FTP client) on a test thread; the main looper runs the app's subs
     * meanwhile, and {@code each} (when given) after every round.
     */
    static <T> T whileIdling(Callable<T> call, Runnable each) throws Exception {
        // Each round idles the main looper for 10 ms of looper time, runs each, then sleeps 2 ms
        // of real time so the worker thread can progress.
        ExecutorService ex = Executors.newSingleThreadExecutor();
        try {
            Future<T> f = ex.submit(call);
            while (!f.isDone()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (each != null) each.run();
                Thread.sleep(2);
            }
            try {
                return f.get();
            } catch (ExecutionException e) {
                // The worker's own exception is rethrown, so a ConnectException reaches the caller
                // as itself.
                throw (Exception) e.getCause();
            }
        } finally {
            // Runs even when the loop exits by an exception, so no worker outlives the call.
            ex.shutdownNow();
        }
    }

    private static Reply get(String path) throws Exception {
        return whileIdling(() -> {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:5555" + path).openConnection();
            Reply r = new Reply();
            r.status = c.getResponseCode();
            r.type = c.getContentType();
            // Responses of 400 and above are read from the error stream, as with the 500 for a
            // missing asset.
            InputStream in = r.status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) in.transferTo(out);
            r.body = out.toByteArray();
            c.disconnect();
            return r;
        }, null);
    }

    private static String link(String page) {
        // Finds the first anchor under /download/ whose button reads Descargar followed by a cell;
        // the caller passes a substring to pick a later row.
        Matcher m = Pattern.compile("<a href='(/download/[^']*)'[^>]*><button[^>]*>Descargar</button></a></td><td>").matcher(page);
        assertTrue("no download link", m.find());
        return m.group(1);
    }

    @Test
    public void startServesTheOrdersAndStopEndsIt() throws Exception {
        // main is started before device creates the databases, and its status label later reads
        // Connected once the server runs.
        main m = App.start(main.class); // in front, before its databases exist
        device();
        assertEquals("vpda.ventaspda.ventaspdaremote", fromSincronizar("VentasPDA Remote (1)"));
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedsuc, pednum, pedfec, pedhoralt, usunomalt, clicod, cliraz, rutdes, pedtot) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                1, 10, "15/12/2026", "09:10", "ANA", "C1", "Almacén Sur", "Ruta 1", 150.5);
        // The second customer name holds angle brackets, which the page must escape as &lt; and
        // &gt;.
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedsuc, pednum, pedfec, pedhoralt, usunomalt, clicod, cliraz, rutdes, pedtot) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                1, 11, "16/12/2026", "10:20", "ANA", "C2", "Kiosco <Centro>", "Ruta 2", 80);
        ventaspdaremote a = startServer();
        assertEquals("http://127.0.0.1:5555", a._lbdireccion.getText());
        assertTrue(serverservice._running);
        assertEquals("VentasPDA Remote", shadowOf(shadowOf(service.get()).getLastForegroundNotification()).getContentTitle());
        assertEquals("Connected", m._lbestado.getText());

        Reply r = get("/");
        assertEquals(200, r.status);
        assertEquals("text/html", r.type);
        String page = r.text();
        assertTrue(page.contains("VentasPDA Remote: PDA7 Distribuidora Norte"));
        assertTrue(page.contains("IP equipo movil: 127.0.0.1<br />Puerto: 5555<br />PC IP: 127.0.0.1"));
        assertTrue(page.contains("<th>PuntoVenta</th><th>Numero</th>"));
        int newer = page.indexOf("<td>11</td><td>16/12/2026</td><td>10:20</td><td>ANA</td><td>C2</td><td>Kiosco &lt;Centro&gt;</td><td>Ruta 2</td><td>80</td>");
        int older = page.indexOf("<td>10</td><td>15/12/2026</td><td>09:10</td><td>ANA</td><td>C1</td><td>Almacén Sur</td><td>Ruta 1</td><td>150.5</td>");
        // Order 11, the newer, must come before order 10.
        assertTrue(page, newer > 0 && older > newer);
        // The page must contain no "$" at all, so totals appear as bare numbers such as 80 and
        // 150.5.
        assertFalse(page.contains("$"));

        // Detener stops the service; destroying it clears _running and closes the port, so the
        // next request fails with ConnectException.
        App.click(a._btndetener.getObject());
        assertEquals("vpda.ventaspda.serverservice", shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(serverservice._running);
        try {
            get("/");
            throw new AssertionError("the server still answers");
        } catch (ConnectException expected) {
            // nothing listens on 5555 any more
        }
    }

    @Test
    public void listPageDownloadsTheMovementsDatabase() throws Exception {
        device();
        startServer();
        String page = get("/list/").text();
        // The list offers ventaspdamov, but not ventaspdanum, as a download named with the
        // .vpdamov extension, with a back link to the full list address.
        assertTrue(page.contains("ventaspdamov&nbsp;"));
        assertFalse(page.contains("ventaspdanum&nbsp;"));
        assertTrue(page.contains("download='ventaspdamov.vpdamov'"));
        assertTrue(page.contains("<a href=\"http://127.0.0.1:5555/list/\">"));
        assertFalse(page.contains("$"));
        Reply file = get(link(page));
        assertEquals(200, file.status);
        // The downloaded bytes must equal the database file in main._dirdb.
        assertArrayEquals(Files.readAllBytes(Paths.get(main._dirdb, "ventaspdamov")), file.body);
    }

    @Test
    public void backupPageDownloadsOnlyBackupZips() throws Exception {
        device();
        String root = File.getDirRootExternal();
        // Two backup_ files and one auto_ file; the page lists only backup_ names, the older
        // first, and the newer's link serves its exact bytes as application/zip.
        Files.write(Paths.get(root, "backup_20261216_101010_vpda.zip"), new byte[] {80, 75, 5, 6, 1, 2});
        Files.write(Paths.get(root, "backup_20261215_090000_vpda.zip"), new byte[] {80, 75, 5, 6});
        Files.write(Paths.get(root, "auto_20261216_101010_vpda.zip"), new byte[] {1});
        startServer();
        String page = get("/back/").text();
        int older = page.indexOf("backup_20261215_090000_vpda.zip&nbsp;");
        assertTrue(older > 0 && page.indexOf("backup_20261216_101010_vpda.zip&nbsp;") > older);
        assertFalse(page.contains("auto_20261216"));
        Reply zip = get(link(page.substring(page.indexOf("backup_20261216"))));
        assertEquals("application/zip", zip.type);
        assertArrayEquals(new byte[] {80, 75, 5, 6, 1, 2}, zip.body);
    }

    @Test
    public void otherPathsServeAssetsWithTheirType() throws Exception {
        device();
        startServer();
        // Other paths are served from the app's assets with a type taken from the extension; a
        // missing asset gives 500 and a body starting "ERROR: ".
        Reply png = get("/logoventaspda.png");
        assertEquals(200, png.status);
        assertEquals("image/png", png.type);
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/logoventaspda.png")), png.body);
        Reply missing = get("/nosuch.css");
        assertEquals(500, missing.status);
        assertTrue(missing.text().startsWith("ERROR: "));
    }

    @Test
    public void aBusyPortIsReportedAndNothingRuns() throws Exception {
        device();
        // Another socket holds port 5555, so starting shows the toast and _running stays false;
        // the try block frees the port afterwards.
        try (ServerSocket other = new ServerSocket(5555)) {
            startServer();
            assertEquals("VentasPDA Remote se encuentra en ejecución.", ShadowToast.getTextOfLatestToast());
            assertFalse(serverservice._running);
        }
    }
}
