// Stand-in for the B4A HttpServer library, over the JDK's com.sun.net.httpserver — written from the callers.
package anywheresoftware.b4a.objects;

import android.os.Looper;

import anywheresoftware.b4a.BA;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Each request is handed to {@code <event>_HandleRequest(request, response)} on the main thread;
 * the server thread waits for the sub to return and then sends what the sub wrote.
 */
public class HttpServer {
    private BA ba;
    private String eventName;
    private com.sun.net.httpserver.HttpServer server;
    private ExecutorService threads;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
    }

    public boolean IsInitialized() { return ba != null; }

    public void Start(int port) throws IOException {
        Stop();
        server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(port), 0);
        threads = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "HttpServer " + eventName);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(threads);
        server.createContext("/", this::handle);
        server.start();
    }

    public void Stop() {
        if (server != null) server.stop(0);
        if (threads != null) threads.shutdownNow();
        server = null;
        threads = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Servlet.ServletRequestWrapper req = new Servlet.ServletRequestWrapper(exchange);
        Servlet.ServletResponseWrapper resp = new Servlet.ServletResponseWrapper(exchange);
        Runnable sub = () -> {
            try {
                ba.raiseEvent(this, eventName + "_handlerequest", req, resp);
            } catch (Throwable t) {
                resp.fail(t);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) sub.run();
        else {
            CountDownLatch done = new CountDownLatch(1);
            BA.handler.post(() -> { try { sub.run(); } finally { done.countDown(); } });
            try {
                if (!done.await(5, TimeUnit.MINUTES)) resp.fail(new IOException("request timed out"));
            } catch (InterruptedException e) {
                resp.fail(e);
            }
        }
        resp.finish();
    }
}
