// Stand-in for the company's servers (FTP, the script and SQL pages, the central MySQL database):
// a working FTP server (Apache FtpServer) on port 21 and an HTTP server (the JDK's) on port 80 of
// this machine, over a served folder and the central database on MariaDB (Debian's mariadb-server).
//
// Usage (a test; the test configuration's hosts file sends the code's host names to 127.0.0.1):
//   CompanyServer.start();    // in @Before: starts it once per JVM (waits while another JVM on this
//                             // machine holds it), then empties the served folder, drops and creates
//                             // the central tables from schema/central.sql and clears `requests`.
//   CompanyServer.central("INSERT INTO edasa_mensajesclientes (idMensaje, idCliente) VALUES (?, ?)", 1, "C1");
//   List<Map<String, Object>> rows = CompanyServer.rows("SELECT * FROM pedidos WHERE pedid = ?", 7);
//   CompanyServer.folder("/ventaspda/c1");            // a folder of the FTP root (made if missing)
//   File f = CompanyServer.file("/andina/adminv3/envres_12.zip");  // what the app uploaded there
//   Map<String, byte[]> entries = CompanyServer.unzip("/central/admin/5_c1_77.zip");
//   CompanyServer.zip("/ventaspda/seteos/android/vpdaseteo.zip",             // serves a zip of files:
//       CompanyServer.database("ventaspda", "INSERT INTO ... VALUES (1)"),     // SQLite made from
//       CompanyServer.database("ventaspdamov"), CompanyServer.database("ventaspdanum")); // schema/<name>.sql
//   CompanyServer.zip("/x/vpdacon.zip", CompanyServer.text("vpdacon.txt", "127.0.0.1\nuser\n..."));
//   CompanyServer.requests    // every HTTP request: "GET /central/admin/ejecutarscript.php?archivo=x"
//   CompanyServer.stop();     // in @AfterClass: frees the ports (and the machine-wide lock) for
//                             // other test runs on this machine; the JVM's exit stops it too
// Any FTP user name and password log in; all share the one root folder.
// HTTP: POST <any>/query.php, json.php, vpdajson.php (body = the SQL text, or a form field
// query=/sql=) runs the SQL on the central database and answers a JSON array of row objects
// (numbers as numbers, NULL as null, other values as strings; [] for a statement without rows);
// <dir>/<page>.php?archivo=<name> unzips <dir>/<name>.zip of the FTP root and runs the script(s)
// in it as one multi-statement batch (ejecutarscript.php of sincronizar2, the answers page of
// enviarrespuestastareas); an SQL error answers 500 with the message.
// database() needs Android's SQLite (Robolectric); the rest is plain Java.
// A person starts it with `main` (see the README): it keeps running until stopped, serving its
// folder (argument 1, default /tmp/company-server).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.filesystem.nativefs.NativeFileSystemFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class CompanyServer {
    /** The central database; .ci/run and the README create it and its user. */
    public static final String DB_URL = System.getProperty("company.db.url",
            "jdbc:mariadb://127.0.0.1:3306/ventaspda_central?user=vpda&password=vpda&allowMultiQueries=true");
    public static final int FTP_PORT = Integer.getInteger("company.ftp.port", 21);
    public static final int HTTP_PORT = Integer.getInteger("company.http.port", 80);
    /** Where schema/*.sql is read from (the working directory of a Maven run is the project's). */
    public static final String SCHEMA = System.getProperty("company.schema", "stubs/server/schema");
    /** Every HTTP request served since the last start(): method, path and query. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private static final String HOLDER = "company.server.stop";
    private static File root;
    private static FtpServer ftp;
    private static HttpServer http;
    private static RandomAccessFile lockFile;
    private static FileLock lock;

    private CompanyServer() { }

    /** Starts the servers once (see the top of the file), then gives a clean folder and central database. */
    public static synchronized void start() throws Exception {
        if (ftp == null) {
            // a copy of this class in another class loader of this JVM (another Robolectric sandbox) may hold the ports
            Object other = System.getProperties().get(HOLDER);
            if (other instanceof Runnable) ((Runnable) other).run();
            lockMachine();
            root = Files.createTempDirectory("company-server").toFile();
            startFtp();
            startHttp();
            Runnable stopper = CompanyServer::stop;
            System.getProperties().put(HOLDER, stopper);
            Runtime.getRuntime().addShutdownHook(new Thread(CompanyServer::stop));
        }
        clear(root);
        requests.clear();
        createCentral();
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (ftp != null) ftp.stop();
        http = null;
        ftp = null;
        try {
            if (lock != null) lock.release();
            if (lockFile != null) lockFile.close();
        } catch (Exception ignored) { }
        lock = null;
        lockFile = null;
        System.getProperties().remove(HOLDER);
    }

    /** Runs one statement on the central database, with its ? parameters. */
    public static void central(String sql, Object... args) throws Exception {
        try (Connection c = DriverManager.getConnection(DB_URL); PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            st.execute();
        }
    }

    /** The rows of a query on the central database, each a map of column label to value. */
    public static List<Map<String, Object>> rows(String sql, Object... args) throws Exception {
        try (Connection c = DriverManager.getConnection(DB_URL); PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            try (ResultSet rs = st.executeQuery()) { return read(rs); }
        }
    }

    /** The file at that path of the FTP root (it may not exist). */
    public static File file(String path) {
        return new File(root, path);
    }

    /** The folder at that path of the FTP root, made if missing. */
    public static File folder(String path) {
        File f = file(path);
        f.mkdirs();
        return f;
    }

    /** Puts a zip holding the given files (each under its own name) at that path of the FTP root. */
    public static File zip(String path, File... files) throws Exception {
        File target = file(path);
        target.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target))) {
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                Files.copy(f.toPath(), zip);
                zip.closeEntry();
            }
        }
        return target;
    }

    /** The entries of a zip of the FTP root (what the app uploaded), by name. */
    public static Map<String, byte[]> unzip(String path) throws Exception {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(file(path).toPath()))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.put(e.getName(), zip.readAllBytes());
        }
        return entries;
    }

    /** A text file of that name in a new temporary folder (to put in a zip). */
    public static File text(String name, String content) throws Exception {
        File f = new File(Files.createTempDirectory("company-file").toFile(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * A SQLite database file named as the app's database (ventaspda, ventaspdamov, ventaspdanum) in a
     * new temporary folder: the tables of schema/<name>.sql plus the given statements. Needs Android's
     * SQLite (a Robolectric test).
     */
    public static File database(String name, String... statements) throws Exception {
        File f = new File(Files.createTempDirectory("company-db").toFile(), name);
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(f, null);
        try {
            for (String st : schema(name + ".sql")) db.execSQL(st);
            for (String st : statements) db.execSQL(st);
        } finally {
            db.close();
        }
        return f;
    }

    public static void main(String[] args) throws Exception {
        root = new File(args.length > 0 ? args[0] : "/tmp/company-server");
        root.mkdirs();
        lockMachine();
        startFtp();
        startHttp();
        createCentral();
        System.out.println("Company server stand-in: FTP :" + FTP_PORT + ", HTTP :" + HTTP_PORT + ", folder " + root
                + ", central database " + DB_URL.replaceAll("password=[^&]*", "password=..."));
        Thread.currentThread().join();
    }

    // --- the servers

    private static void lockMachine() throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), "company-server.lock");
        lockFile = new RandomAccessFile(f, "rw");
        long until = System.nanoTime() + 600_000_000_000L;
        while ((lock = lockFile.getChannel().tryLock()) == null) {
            if (System.nanoTime() > until) throw new IllegalStateException("the company server stand-in is held by another process");
            Thread.sleep(500);
        }
    }

    private static void startFtp() throws Exception {
        FtpServerFactory sf = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        lf.setPort(FTP_PORT);
        DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
        dc.setPassiveAddress("127.0.0.1");
        dc.setPassiveExternalAddress("127.0.0.1");
        lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
        sf.addListener("default", lf.createListener());
        NativeFileSystemFactory fs = new NativeFileSystemFactory();
        fs.setCreateHome(true);
        sf.setFileSystem(fs);
        sf.setUserManager(new AnyUser());
        ftp = sf.createServer();
        ftp.start();
    }

    private static void startHttp() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0);
        http.createContext("/", CompanyServer::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "company-server http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private static void serve(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            String archivo = param(query, "archivo");
            int code = 200;
            String answer;
            try {
                if (archivo != null && path.endsWith(".php")) {
                    answer = runScript(path.substring(0, path.lastIndexOf('/') + 1) + archivo + ".zip");
                } else if (ex.getRequestMethod().equals("POST") && path.matches(".*/(query|json|vpdajson)\\.php")) {
                    answer = json(ex.getRequestBody().readAllBytes());
                } else {
                    code = 404;
                    answer = "not found";
                }
            } catch (Exception e) {
                code = 500;
                answer = String.valueOf(e.getMessage());
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", code == 200 && answer.startsWith("[") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(name)) return URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    /** Unzips the uploaded script and runs it on the central database. */
    private static String runScript(String zipPath) throws Exception {
        if (zipPath.contains("..") || !file(zipPath).isFile()) throw new IllegalArgumentException("no file " + zipPath);
        try (Connection c = DriverManager.getConnection(DB_URL); Statement st = c.createStatement()) {
            for (byte[] script : unzip(zipPath).values()) st.execute(new String(script, StandardCharsets.UTF_8));
        }
        return "OK";
    }

    private static String json(byte[] body) throws Exception {
        String sql = new String(body, StandardCharsets.UTF_8);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(query|sql)=(.*)$", java.util.regex.Pattern.DOTALL).matcher(sql);
        if (m.matches()) sql = URLDecoder.decode(m.group(2), StandardCharsets.UTF_8);
        List<Map<String, Object>> rows = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(DB_URL); Statement st = c.createStatement()) {
            if (st.execute(sql)) try (ResultSet rs = st.getResultSet()) { rows = read(rs); }
        }
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, Object> row : rows) {
            if (sb.length() > 1) sb.append(',');
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : row.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                quote(sb, e.getKey());
                sb.append(':');
                Object v = e.getValue();
                if (v == null) sb.append("null");
                else if (v instanceof java.math.BigDecimal) sb.append(((java.math.BigDecimal) v).toPlainString());
                else if (v instanceof Number) sb.append(v);
                else quote(sb, String.valueOf(v));
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        sb.append('"');
    }

    private static List<Map<String, Object>> read(ResultSet rs) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<>();
        ResultSetMetaData md = rs.getMetaData();
        while (rs.next()) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                Object v = rs.getObject(i);
                row.put(md.getColumnLabel(i), v == null || v instanceof Number || v instanceof Boolean ? v : rs.getString(i));
            }
            rows.add(row);
        }
        return rows;
    }

    private static void createCentral() throws Exception {
        try (Connection c = DriverManager.getConnection(DB_URL); Statement st = c.createStatement()) {
            List<String> tables = new ArrayList<>();
            try (ResultSet rs = st.executeQuery("SHOW TABLES")) {
                while (rs.next()) tables.add(rs.getString(1));
            }
            for (String t : tables) st.execute("DROP TABLE `" + t + "`");
            for (String sql : schema("central.sql")) st.execute(sql);
        }
    }

    /** The statements of a schema file beside this class. */
    private static List<String> schema(String name) throws Exception {
        List<String> out = new ArrayList<>();
        for (String st : new String(Files.readAllBytes(Paths.get(SCHEMA, name)), StandardCharsets.UTF_8).split(";")) {
            String s = st.replaceAll("(?m)^--.*$", "").trim();
            if (!s.isEmpty()) out.add(s);
        }
        return out;
    }

    private static void clear(File dir) throws Exception {
        try (Stream<Path> all = Files.walk(dir.toPath())) {
            all.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(dir.toPath())).forEach(p -> p.toFile().delete());
        }
    }

    /** Every user name and password logs in, with write rights on the one root folder. */
    private static final class AnyUser implements UserManager {
        private User user(String name) {
            BaseUser u = new BaseUser();
            u.setName(name);
            u.setHomeDirectory(root.getAbsolutePath());
            List<Authority> rights = new ArrayList<>();
            rights.add(new WritePermission());
            rights.add(new ConcurrentLoginPermission(0, 0));
            u.setAuthorities(rights);
            return u;
        }

        public User getUserByName(String name) { return user(name); }
        public String[] getAllUserNames() { return new String[0]; }
        public void delete(String name) { }
        public void save(User user) { }
        public boolean doesExist(String name) { return true; }
        public String getAdminName() { return "admin"; }
        public boolean isAdmin(String name) { return false; }

        public User authenticate(Authentication auth) {
            String name = auth instanceof UsernamePasswordAuthentication ? ((UsernamePasswordAuthentication) auth).getUsername() : "anonymous";
            return user(name);
        }
    }
}
