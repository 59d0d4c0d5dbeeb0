// Stand-in for the B4A SMTP library (Net), plain SMTP over a socket — written from the callers.
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;

/**
 * Builds the message (text body, To list, file attachments as base64 MIME parts) and on Send
 * delivers it on a worker thread: EHLO, AUTH LOGIN when the server offers it, MAIL/RCPT/DATA; with
 * UseSSL the socket is implicit TLS. Raises {@code <event>_messagesent(success)} on the main thread.
 */
public class SMTPWrapper {
    /** Test hook: when set, Send goes to this host / port in plain text instead of the configured server. */
    public static String hostOverride;
    public static int portOverride;

    private String server, user, password, eventName, subject = "", body = "";
    private int port;
    private boolean useSSL;
    /**
     * This stub keeps only a To list, while the library's SMTP object also has CC and BCC lists.
     */
    private List to;
    private final ArrayList<File> attachments = new ArrayList<>();

    public void Initialize(String server, int port, String user, String password, String eventName) {
        this.server = server;
        this.port = port;
        this.user = user;
        this.password = password;
        this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
        to = new List();
        to.Initialize();
        attachments.clear();
    }

    public boolean IsInitialized() { return to != null; }
    public List getTo() { return to; }
    public void setSubject(String s) { subject = s; }
    public void setBody(String s) { body = s; }
    public void setUseSSL(boolean b) { useSSL = b; }
    public void AddAttachment(String dir, String fileName) { attachments.add(new File(dir, fileName)); }

    /**
     * Send snapshots the recipients, subject, body and attachments and leaves those fields as they
     * are. The library's SMTP object clears the message fields after Send so the same object can
     * build the next message.
     */
    public void Send(BA ba) {
        ArrayList<String> rcpt = new ArrayList<>();
        for (int i = 0; i < to.getSize(); i++) rcpt.add(String.valueOf(to.Get(i)));
        ArrayList<File> files = new ArrayList<>(attachments);
        String subj = subject, text = body;
        Thread t = new Thread(() -> {
            boolean ok;
            try {
                deliver(rcpt, subj, text, files);
                ok = true;
            } catch (Exception e) {
                ba.setLastException(e);
                ok = false;
            }
            ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_messagesent", false, new Object[] {ok});
        }, "SMTP " + eventName);
        t.setDaemon(true);
        t.start();
    }

    private void deliver(ArrayList<String> rcpt, String subj, String text, ArrayList<File> files) throws IOException {
        boolean redirected = hostOverride != null;
        String host = redirected ? hostOverride : server;
        int p = redirected && portOverride > 0 ? portOverride : port;
        // This stub supports only implicit TLS through UseSSL. The library's SMTP object also has
        // a StartTLSMode that upgrades a plain connection.
        Socket s = !redirected && useSSL ? javax.net.ssl.SSLSocketFactory.getDefault().createSocket() : new Socket();
        try (Socket sock = s) {
            sock.connect(new InetSocketAddress(host, p), 30000);
            sock.setSoTimeout(60000);
            BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = sock.getOutputStream();
            expect(in, 220);
            String ehlo = command(in, out, "EHLO localhost", 250);
            if (user != null && !user.isEmpty() && ehlo.toUpperCase().contains("AUTH")) {
                command(in, out, "AUTH LOGIN", 334);
                command(in, out, b64(user), 334);
                command(in, out, b64(password), 235);
            }
            // MAIL FROM and the From header always use the login user here, while the library's
            // SMTP object takes them from its Sender property.
            command(in, out, "MAIL FROM:<" + user + ">", 250);
            for (String r : rcpt) command(in, out, "RCPT TO:<" + r.trim() + ">", 250);
            command(in, out, "DATA", 354);
            StringBuilder m = new StringBuilder();
            m.append("From: ").append(user).append("\r\nTo: ").append(String.join(", ", rcpt))
                    .append("\r\nSubject: =?UTF-8?B?").append(b64(subj)).append("?=\r\nDate: ").append(new Date())
                    .append("\r\nMIME-Version: 1.0\r\n");
            // The body always goes out as text/plain here, while the library's SMTP object can
            // send it as HTML when HtmlBody is set.
            String textPart = "Content-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: base64\r\n\r\n" + mime(text.getBytes(StandardCharsets.UTF_8));
            if (files.isEmpty()) m.append(textPart);
            else {
                String boundary = "b4a-" + Long.toHexString(System.nanoTime());
                m.append("Content-Type: multipart/mixed; boundary=\"").append(boundary).append("\"\r\n\r\n");
                m.append("--").append(boundary).append("\r\n").append(textPart);
                for (File f : files)
                    m.append("--").append(boundary).append("\r\nContent-Type: application/octet-stream; name=\"").append(f.getName())
                            .append("\"\r\nContent-Transfer-Encoding: base64\r\nContent-Disposition: attachment; filename=\"")
                            .append(f.getName()).append("\"\r\n\r\n").append(mime(Files.readAllBytes(f.toPath())));
                m.append("--").append(boundary).append("--\r\n");
            }
            m.append(".");
            command(in, out, m.toString(), 250);
            command(in, out, "QUIT", 221);
        }
    }

    private static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }
    private static String mime(byte[] b) { return Base64.getMimeEncoder().encodeToString(b) + "\r\n"; }

    private static String command(BufferedReader in, OutputStream out, String line, int code) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        return expect(in, code);
    }

    /** Reads a (multi-line) reply and checks its class (2xx, 3xx) against the expected code. */
    private static String expect(BufferedReader in, int code) throws IOException {
        StringBuilder all = new StringBuilder();
        String line;
        do {
            line = in.readLine();
            if (line == null) throw new IOException("SMTP connection closed");
            all.append(line).append('\n');
        } while (line.length() > 3 && line.charAt(3) == '-');
        if (line.isEmpty() || line.charAt(0) != String.valueOf(code).charAt(0)) throw new IOException("SMTP: expected " + code + ", got " + all.toString().trim());
        return all.toString();
    }
}
