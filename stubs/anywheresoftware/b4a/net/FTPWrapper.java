// Stand-in for the B4A FTP library, over Apache commons-net — written from the callers.
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One control connection per wrapper, opened on first use and reused. The operations run one after
 * another on a worker thread; each raises its event (downloadcompleted, uploadcompleted,
 * deletecompleted, listcompleted, and the progress events) on the main thread through the BA.
 * Close() disconnects once the queued operations are done; a later operation connects again.
 */
public class FTPWrapper {
    /** Test hook: when set, connections go to this host / port instead of the ones given to Initialize. */
    public static String hostOverride;
    public static int portOverride;

    private BA ba;
    private String eventName, host, user, password;
    private int port;
    private boolean passive;
    private FTPClient client;
    private ExecutorService worker;

    public void Initialize(BA ba, String eventName, String host, int port, String user, String password) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul != null ? BA.cul : java.util.Locale.ROOT);
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        if (worker != null) worker.execute(this::disconnect); // settings changed: reconnect on next use
        else // one operation at a time; the thread ends when idle
            worker = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "FTP " + eventName);
                t.setDaemon(true);
                return t;
            });
    }

    public boolean IsInitialized() { return ba != null; }
    public void setPassiveMode(boolean passive) { this.passive = passive; }

    public void DownloadFile(BA ba, String serverPath, boolean asciiFile, String dir, String fileName) {
        run(ba, "_downloadcompleted", serverPath, c -> {
            c.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
            long total = remoteSize(c, serverPath);
            File target = new File(dir, fileName);
            boolean ok = false;
            try (OutputStream out = new FileOutputStream(target)) {
                InputStream in = c.retrieveFileStream(serverPath);
                if (in != null) {
                    try (InputStream is = in) { copy(ba, is, out, "_downloadprogress", serverPath, total); }
                    ok = c.completePendingCommand();
                }
            }
            if (!ok) target.delete();
            return new Object[] {serverPath, ok};
        });
    }

    public void UploadFile(BA ba, String dir, String fileName, boolean asciiFile, String serverPath) {
        run(ba, "_uploadcompleted", serverPath, c -> {
            c.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
            File source = new File(dir, fileName);
            boolean ok = false;
            try (InputStream in = new FileInputStream(source)) {
                OutputStream out = c.storeFileStream(serverPath);
                if (out != null) {
                    try (OutputStream os = out) { copy(ba, in, os, "_uploadprogress", serverPath, source.length()); }
                    ok = c.completePendingCommand();
                }
            }
            return new Object[] {serverPath, ok};
        });
    }

    public void DeleteFile(BA ba, String serverPath) {
        run(ba, "_deletecompleted", serverPath, c -> new Object[] {serverPath, c.deleteFile(serverPath)});
    }

    public void List(BA ba, String serverPath) {
        run(ba, "_listcompleted", serverPath, c -> {
            FTPFile[] all = c.hasFeature("MLSD") ? c.mlistDir(serverPath) : c.listFiles(serverPath);
            boolean ok = FTPReply.isPositiveCompletion(c.getReplyCode());
            ArrayList<FTPFileWrapper> folders = new ArrayList<>(), files = new ArrayList<>();
            for (FTPFile f : all) {
                if (f == null || f.getName() == null || f.getName().equals(".") || f.getName().equals("..")) continue;
                FTPFileWrapper w = new FTPFileWrapper();
                w.setObject(f);
                (f.isDirectory() ? folders : files).add(w);
            }
            return new Object[] {serverPath, ok, folders.toArray(new FTPFileWrapper[0]), files.toArray(new FTPFileWrapper[0])};
        });
    }

    /** Disconnects after the queued operations; the wrapper can still be used afterwards. */
    public void Close() {
        if (worker != null) worker.execute(this::disconnect);
    }

    private interface Op { Object[] run(FTPClient c) throws IOException; }

    private void run(BA ba, String event, String serverPath, Op op) {
        if (worker == null) throw new RuntimeException("FTP should first be initialized");
        worker.execute(() -> {
            Object[] result;
            try {
                result = op.run(connect());
            } catch (Exception e) {
                ba.setLastException(e);
                disconnect();
                result = event.equals("_listcompleted")
                        ? new Object[] {serverPath, false, new FTPFileWrapper[0], new FTPFileWrapper[0]}
                        : new Object[] {serverPath, false};
            }
            ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, result);
        });
    }

    private FTPClient connect() throws IOException {
        if (client != null && client.isConnected()) {
            try {
                if (client.sendNoOp()) return client;
            } catch (IOException e) { /* stale connection: open a new one */ }
            disconnect();
        }
        FTPClient c = new FTPClient();
        c.setConnectTimeout(30000);
        c.setDefaultTimeout(60000);
        c.connect(hostOverride != null ? hostOverride : host, portOverride > 0 ? portOverride : port);
        client = c;
        if (!FTPReply.isPositiveCompletion(c.getReplyCode())) throw new IOException("FTP server refused connection: " + c.getReplyString());
        if (!c.login(user, password)) throw new IOException("FTP login failed: " + c.getReplyString());
        c.setSoTimeout(60000);
        if (passive) c.enterLocalPassiveMode(); else c.enterLocalActiveMode();
        return c;
    }

    private void disconnect() {
        FTPClient c = client;
        client = null;
        if (c == null || !c.isConnected()) return;
        try { c.logout(); } catch (IOException ignored) { }
        try { c.disconnect(); } catch (IOException ignored) { }
    }

    private static long remoteSize(FTPClient c, String serverPath) {
        try {
            String s = c.getSize(serverPath);
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private void copy(BA ba, InputStream in, OutputStream out, String event, String serverPath, long total) throws IOException {
        byte[] buf = new byte[16384];
        long done = 0, last = 0, reported = -1;
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            done += n;
            long now = System.currentTimeMillis();
            if (now - last >= 200) {
                last = now;
                reported = done;
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, new Object[] {serverPath, done, total});
            }
        }
        if (reported != done)
            ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, new Object[] {serverPath, done, total});
    }

    /** A file or folder of a listing. */
    public static class FTPFileWrapper extends AbsObjectWrapper<FTPFile> {
        /**
         * This stub exposes only an entry's name, while the library's FTP list entry also reports
         * size and timestamp.
         */
        public String getName() { return getObject().getName(); }
    }
}
