// Stand-in for the B4A Network library's Socket / ServerSocket, over java.net — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

/** A TCP connection; Connect raises {@code <event>_connected(success)}. */
public class SocketWrapper extends AbsObjectWrapper<Socket> {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
        setObject(new Socket());
    }

    public void Connect(BA ba, String host, int port, int timeoutMs) {
        Socket s = getObject();
        Thread t = new Thread(() -> {
            boolean ok = false;
            try {
                s.connect(new InetSocketAddress(host, port), timeoutMs);
                ok = true;
            } catch (IOException e) {
                ba.setLastException(e);
            }
            ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_connected", false, new Object[] {ok});
        }, "Socket " + eventName);
        t.setDaemon(true);
        t.start();
    }

    public boolean getConnected() { Socket s = getObjectOrNull(); return s != null && s.isConnected() && !s.isClosed(); }
    public InputStream getInputStream() throws IOException { return getObject().getInputStream(); }
    public OutputStream getOutputStream() throws IOException { return getObject().getOutputStream(); }

    public void Close() {
        Socket s = getObjectOrNull();
        if (s != null) try { s.close(); } catch (IOException ignored) { }
    }

    /** Listening socket; each Listen accepts one connection and raises {@code <event>_newconnection(success, socket)}. */
    public static class ServerSocketWrapper extends AbsObjectWrapper<ServerSocket> {
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, int port, String eventName) throws IOException {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
            Close();
            ServerSocket ss = new ServerSocket();
            ss.setReuseAddress(true);
            ss.bind(new InetSocketAddress(port));
            setObject(ss);
        }

        public void Listen() {
            ServerSocket ss = getObject();
            Thread t = new Thread(() -> {
                SocketWrapper w = new SocketWrapper();
                boolean ok = false;
                try {
                    w.setObject(ss.accept());
                    ok = true;
                } catch (IOException e) {
                    if (ss.isClosed()) return;
                    ba.setLastException(e);
                }
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_newconnection", false, new Object[] {ok, w});
            }, "ServerSocket " + eventName);
            t.setDaemon(true);
            t.start();
        }

        public void Close() {
            ServerSocket ss = getObjectOrNull();
            if (ss != null) try { ss.close(); } catch (IOException ignored) { }
        }

        /** The first non-loopback IPv4 address of the device, else 127.0.0.1. */
        /** The device's IPv4 address on its active network (Android's ConnectivityManager), else the Wi-Fi address, else 127.0.0.1. */
        public String GetMyIP() {
            try {
                android.net.ConnectivityManager cm = (android.net.ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                android.net.LinkProperties lp = cm.getLinkProperties(cm.getActiveNetwork());
                if (lp != null) for (android.net.LinkAddress la : lp.getLinkAddresses()) {
                    InetAddress a = la.getAddress();
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) return a.getHostAddress();
                }
            } catch (Exception ignored) { }
            return GetMyWifiIP();
        }

        /** The Wi-Fi address, else 127.0.0.1. */
        @SuppressWarnings("deprecation")
        public String GetMyWifiIP() {
            try {
                WifiManager wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
                int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
                if (ip != 0) return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
            } catch (Exception ignored) { }
            return "127.0.0.1";
        }
    }
}
