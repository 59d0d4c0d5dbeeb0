package vpda.ventaspda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayOutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** VentasPDA Remote (2): the screen's FTP server, as an FTP client on the PC uses it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteFtpTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
    }

    @After
    public void tearDown() throws Exception {
        if (ventaspdaremoteftp._server != null) ventaspdaremoteftp._server._stop();
    }

    private static FTPClient connect() throws Exception {
        FTPClient ftp = new FTPClient();
        // The 10-second timeout makes a silent server fail the test instead of hanging it.
        ftp.setDefaultTimeout(10000);
        ftp.connect("127.0.0.1", 51041);
        return ftp;
    }

    /** The state the screen shows once the server has seen every client leave (the peer's close arrives on its own thread). */
    private static String afterTheClientsLeft(ventaspdaremoteftp a) throws Exception {
        // Polls up to 100 times at 20 ms, about 2 s, idling the main looper each time; it returns
        // the last text either way so a failing assertion shows it.
        for (int i = 0; i < 100 && !a._lbestado.getText().equals("Clientes conectados: 0"); i++) {
            Thread.sleep(20);
            App.idle();
        }
        return a._lbestado.getText();
    }

    @Test
    public void ftpClientDownloadsTheZippedMovements() throws Exception {
        // The "VentasPDA Remote (2)" item of sincronizar opens this screen.
        assertEquals("vpda.ventaspda.ventaspdaremoteftp", RemoteServerTest.fromSincronizar("VentasPDA Remote (2)"));
        ventaspdaremoteftp a = App.start(ventaspdaremoteftp.class);
        assertEquals("ftp://127.0.0.1:51041  usuario: vpda  clave: vpda", a._lbdireccion.getText());
        assertEquals("Clientes conectados: 0", a._lbestado.getText());
        // After login the client waits on seen until the main-thread callback has read "Clientes
        // conectados: 1", so the count is checked while the session is still open.
        CountDownLatch loggedIn = new CountDownLatch(1);
        CountDownLatch seen = new CountDownLatch(1);
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        FTPFile[] files = RemoteServerTest.whileIdling(() -> {
            FTPClient ftp = connect();
            assertTrue(ftp.login("vpda", "vpda"));
            loggedIn.countDown();
            assertTrue(seen.await(10, TimeUnit.SECONDS));
            ftp.enterLocalPassiveMode();
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            FTPFile[] list = ftp.listFiles();
            // The listing holds the movements database first and the zip second; the zip is
            // fetched in binary mode so its bytes match the file.
            assertTrue(ftp.retrieveFile(list[1].getName(), got));
            ftp.logout();
            ftp.disconnect();
            return list;
        }, () -> {
            // This callback runs after every looper round but checks only once, between login and
            // the client's release.
            if (loggedIn.getCount() == 0 && seen.getCount() == 1) {
                assertEquals("Clientes conectados: 1", a._lbestado.getText());
                seen.countDown();
            }
        });
        assertEquals(2, files.length);
        assertEquals("ventaspdamov", files[0].getName());
        assertTrue(files[1].getName().matches("vpda\\d+\\.zip"));
        // The served zip must equal in size and bytes the file under ventaspdatmp in the external
        // root.
        Path zip = Paths.get(File.getDirRootExternal(), "ventaspdatmp", files[1].getName());
        assertEquals(Files.size(zip), files[1].getSize());
        assertArrayEquals(Files.readAllBytes(zip), got.toByteArray());
        assertEquals("Clientes conectados: 0", afterTheClientsLeft(a));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        ventaspdaremoteftp a = App.start(ventaspdaremoteftp.class);
        String[] replies = RemoteServerTest.whileIdling(() -> {
            FTPClient ftp = connect();
            // The wrong password vpdx gets 530 on login, and a PWD afterwards shows the session is
            // still not logged in.
            boolean in = ftp.login("vpda", "vpdx");
            String login = ftp.getReplyString().trim();
            ftp.pwd();
            String pwd = ftp.getReplyString().trim();
            ftp.disconnect();
            return new String[] {String.valueOf(in), login, pwd};
        }, null);
        assertEquals("false", replies[0]);
        assertEquals("530 Login incorrect.", replies[1]);
        assertEquals("530 Not logged in.", replies[2]);
        assertEquals("Clientes conectados: 0", afterTheClientsLeft(a));
    }

    @Test
    public void eachClientHoldsADataPortUntilItLeaves() throws Exception {
        ventaspdaremoteftp a = App.start(ventaspdaremoteftp.class);
        // Ten raw sessions connect without logging in; reading each greeting makes sure the server
        // accepted them before the logged-in client asks for a data port.
        Socket[] others = new Socket[10];
        int[] replies = RemoteServerTest.whileIdling(() -> {
            for (int i = 0; i < others.length; i++) {
                others[i] = new Socket("127.0.0.1", 51041);
                others[i].getInputStream().read(new byte[64]); // the greeting
            }
            FTPClient ftp = connect();
            assertTrue(ftp.login("vpda", "vpda"));
            int full = ftp.pasv();
            ftp.disconnect();
            others[0].close();
            int freed = 0;
            // With ten other sessions open PASV gets 425; after one closes, the server frees its
            // port on its own thread, so the client retries up to 50 times at 20 ms until it gets
            // 227.
            for (int i = 0; i < 50 && freed != 227; i++) {
                Thread.sleep(20);
                ftp = connect();
                assertTrue(ftp.login("vpda", "vpda"));
                freed = ftp.pasv();
                ftp.disconnect();
            }
            return new int[] {full, freed};
        }, null);
        assertEquals(425, replies[0]);
        assertEquals(227, replies[1]);
        // Closing the remaining sessions brings the count back to 0.
        for (Socket s : others) s.close();
        assertEquals("Clientes conectados: 0", afterTheClientsLeft(a));
    }

    @Test
    public void closingTheScreenStopsTheServer() throws Exception {
        // The controller is kept so the test can drive pause, stop and destroy itself.
        ActivityController<ventaspdaremoteftp> c = Robolectric.buildActivity(ventaspdaremoteftp.class).setup();
        App.idle();
        assertTrue(ventaspdaremoteftp._server._getopen());
        Socket client = RemoteServerTest.whileIdling(() -> {
            Socket k = new Socket("127.0.0.1", 51041);
            k.getInputStream().read(new byte[64]); // the greeting
            return k;
        }, null);
        assertEquals("Clientes conectados: 1", c.get()._lbestado.getText());
        // Finishing and destroying the screen must close the server, so a new connection to the
        // control port is refused with ConnectException.
        c.get().finish();
        c.pause().stop().destroy();
        assertFalse(ventaspdaremoteftp._server._getopen());
        try (Socket s = new Socket("127.0.0.1", 51041)) {
            throw new AssertionError("the server still accepts connections");
        } catch (ConnectException expected) {
            // the control port is closed
        }
        client.close();

        // opened again, the server counts no client of before
        assertEquals("Clientes conectados: 0", App.start(ventaspdaremoteftp.class)._lbestado.getText());
    }
}
