/*
 * Process-wide hub for the HTTP proxy. Parsers push outgoing data through sendToProxy to a single
 * OnHttpProxyListener, and client parsers are stored by port in clientParsers so they can be
 * looked up and removed when their socket closes. The ServiceConnection records whether the
 * forward service is bound and keeps a ProxyCallback for it.
 */
package com.meizu.mlink.http;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MLinkHttpForwardManager {

    public final String TAG = MLinkHttpForwardManager.class.getSimpleName();
    public final ConcurrentMap<Object, Socket> clientSockets = new ConcurrentHashMap();
    /**
     * Keys are boxed int ports, and removeClientParser removes by parser.port, so a parser must be
     * added under its own port for the removal to find it.
     */
    public final ConcurrentMap<Object, BaseHttpParser> clientParsers = new ConcurrentHashMap();
    public final ConcurrentMap<Object, BaseHttpParser> serverParsers = new ConcurrentHashMap();
    public int proxyPort = 8182;
    public boolean portReady = false;
    public boolean started = false;
    public boolean connected = false;
    public ProxyCallback proxyCallback;
    public OnHttpProxyListener listener;

    public MLinkHttpForwardManager() {}

    public static MLinkHttpForwardManager instance;

    /**
     * Creates the shared instance on first use, so every parser reaches the same listener and
     * parser maps.
     */
    public static MLinkHttpForwardManager getInstance() {
        if (instance == null) {
            instance = new MLinkHttpForwardManager();
        }
        return instance;
    }

    /**
     * Passes the command straight to the listener and throws NullPointerException if none is set,
     * so a listener must be installed before any parser connects or writes.
     */
    public void sendToProxy(String cmd, byte[] datas, int port, int command, int packetNo) {
        listener.forward(cmd, datas, port, command, packetNo);
    }

    public ProxyClientParser getClientParser(int key) {
        return (ProxyClientParser) clientParsers.get(key);
    }

    public void addClientParser(int key, ProxyClientParser parser) {
        clientParsers.put(key, parser);
    }

    public void removeClientParser(ProxyClientParser parser) {
        clientParsers.remove(parser.port);
        new StringBuilder().append("mClientParsers.size() ").append(clientParsers.size());
    }

    public interface OnHttpProxyListener {
        void forward(String cmd, byte[] datas, int port, int command, int packetNo);
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // connected is set before the callback is resolved and cleared on disconnect, but
            // proxyCallback keeps its last value after a disconnect.
            connected = true;
            int transactionCode = ProxyCallback.Stub.NO_TRANSACTION;
            ProxyCallback callback;
            if (service == null) {
                callback = null;
            } else {
                // Use the local binder directly when it lives in this process, otherwise wrap the remote one.
                IInterface local = service.queryLocalInterface("com.meizu.mlink.http.IProxyCallback");
                callback = local != null && local instanceof ProxyCallback
                        ? (ProxyCallback) local
                        : new ProxyCallback.Stub.Proxy(service);
            }
            proxyCallback = callback;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connected = false;
        }
    };
}
