// Stand-in for the B4A HttpServer library's request / response wrappers, over com.sun.net.httpserver — written from the callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class Servlet {
    public static class ServletRequestWrapper {
        private final HttpExchange exchange;
        private HashMap<String, String> params;

        ServletRequestWrapper(HttpExchange exchange) { this.exchange = exchange; }

        /** The raw (still URL-encoded) path, without the query string. */
        public String getRequestURI() { return exchange.getRequestURI().getRawPath(); }
        public String getMethod() { return exchange.getRequestMethod(); }
        public String getRemoteAddress() { return exchange.getRemoteAddress().getAddress().getHostAddress(); }

        /** A query-string or url-encoded form parameter; null when missing. */
        public String GetParameter(String name) throws IOException {
            if (params == null) {
                params = new HashMap<>();
                parse(exchange.getRequestURI().getRawQuery());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                    parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            return params.get(name);
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Collects what the sub writes; HttpServer sends it when the sub returns. */
    public static class ServletResponseWrapper {
        private final HttpExchange exchange;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private int status = 200;
        private String contentType;

        ServletResponseWrapper(HttpExchange exchange) { this.exchange = exchange; }

        public void setStatus(int status) { this.status = status; }
        public int getStatus() { return status; }
        public void SetContentType(String contentType) { this.contentType = contentType; }
        public OutputStream getOutputStream() { return body; }

        public void SendString(String text) throws IOException { body.write(text.getBytes(StandardCharsets.UTF_8)); }

        /** dir "" takes fileName as a full path; File.getDirAssets() reads the app's assets. */
        public void SendFile(Object dir, String fileName) throws IOException {
            String d = String.valueOf(dir);
            InputStream in = d.equals(String.valueOf(anywheresoftware.b4a.objects.streams.File.getDirAssets()))
                    ? BA.applicationContext.getAssets().open(fileName)
                    : new FileInputStream(d.isEmpty() ? new File("/", fileName) : new File(d, fileName));
            try (InputStream is = in) { is.transferTo(body); }
        }

        void fail(Throwable t) {
            status = 500;
            body.reset();
            body.writeBytes(("ERROR: " + t).getBytes(StandardCharsets.UTF_8));
        }

        void finish() throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType != null ? contentType : "text/html; charset=UTF-8");
            byte[] b = body.toByteArray();
            exchange.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(b); }
            exchange.close();
        }
    }
}
