/*
 * Runs on its own thread. It binds a server socket with a backlog of 50, reports the bound port
 * under this object's lock, and marks the manager's port as ready. It then accepts one connection
 * at a time for as long as running is true. Each connection's parser is registered with the
 * manager before the request line is read. The request is then forwarded to the host and port
 * taken from the URI, and a read thread relays whatever follows. An I/O error while binding or
 * accepting is logged and ends run().
 */
package com.meizu.mlink.http;

import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;

/**
 * The local HTTP proxy that the watch's requests are forwarded through: it listens on the
 * loopback address at the manager's proxy port, and hands each accepted connection's request to a
 * {@link ProxyClientParser}, which sends it over the link.
 */
public class ProxyServer extends Thread {
    /**
     * The owner of the server.
     */
    public interface Callback {
    }

    public final Callback callback;
    public final String serverName = "MLinkProxy";
    public volatile boolean running;
    public ServerSocket serverSocket;
    public int port = -1;
    public ProxyPortListener portListener;

    public ProxyServer(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ServerSocket socket = new ServerSocket(MLinkHttpForwardManager.getInstance().proxyPort, 50,
                    InetAddress.getLoopbackAddress());
            synchronized (this) {
                serverSocket = socket;
                // Reading the bound port back from the socket gives the real number even if the
                // requested port was 0; port stays -1 until this point.
                port = socket.getLocalPort();
                if (portListener != null) {
                    try {
                        portListener.reportPort(port);
                    } catch (RemoteException e) {
                        Log.w("ProxyServer:" + serverName, "Proxy failed to report port", e);
                    }
                }
            }
            MLinkHttpForwardManager.getInstance().portReady = true;
            while (running) {
                // handle() runs on this thread, so a client that is slow to send its request line
                // holds up the next accept.
                handle(socket.accept());
            }
        } catch (IOException e) {
            Log.w("ProxyServer:" + serverName, "proxy stopped", e);
        }
    }

    /**
     * Reads the request line, forwards the request and starts relaying the rest of the stream.
     */
    public void handle(Socket socket) {
        ProxyClientParser parser = new ProxyClientParser(socket);
        MLinkHttpForwardManager.getInstance().addClientParser(parser.port, parser);
        try {
            String[] requestLine = parser.readLine(socket.getInputStream()).split(" ");
            if (requestLine.length < 3) {
                parser.close();
                return;
            }
            URI uri = new URI(requestLine[1]);
            int targetPort = uri.getPort() == -1 ? 80 : uri.getPort();
            parser.forwardRequest(requestLine[0], uri, requestLine[2],
                    new ParserForwardTarget(parser, targetPort, uri.getHost()));
            parser.readThread = parser.new ReadThread();
            parser.readThread.start();
        } catch (Exception e) {
            // Bad URI syntax and stream errors both land here and close this connection only, so
            // the accept loop carries on.
            Log.w("ProxyServer:" + serverName, "bad request", e);
            parser.close();
        }
    }

    public void closeServerSocket(boolean interrupt, ServerSocket socket) {
        if (socket != null) {
            try {
                // Closing the socket makes a blocked accept() throw, which ends run(); the
                // interrupt is sent only when asked for.
                socket.close();
            } catch (IOException e) {
                Log.w("ProxyServer:" + serverName, "close failed", e);
            }
        }
        if (interrupt) {
            interrupt();
        }
    }
}
