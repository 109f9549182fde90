/*
 * Client side of one proxied connection. ReadThread reads raw bytes from the accepted socket and
 * forwards each read to the proxy with command 1 and an increasing packet number, while the base
 * class handles header rewriting. When no data arrives it polls every two seconds and gives up
 * after ten seconds without outgoing activity. Every exit from the thread goes through
 * handleSocketException, which sends a "close" command, closes the socket and removes the parser
 * from MLinkHttpForwardManager.
 */
package com.meizu.mlink.http;

import android.util.Log;

import java.io.InputStream;
import java.net.Socket;
import java.net.SocketException;

public class ProxyClientParser extends BaseHttpParser {
    public final String TAG = ProxyClientParser.class.getSimpleName();
    public final Object readLock = new Object();
    public final Object waitLock = new Object();
    public int clientId = -1;
    public ReadThread readThread = null;
    public int packetCount = 0;

    /**
     * Sends the port as text with the "close" command, so port 51234 sends the bytes of "51234",
     * then closes the local socket and removes the parser by port.
     */
    public static void handleSocketException(ProxyClientParser parser) {
        Log.e(parser.TAG, "onSocketException " + parser.port);
        MLinkHttpForwardManager manager = MLinkHttpForwardManager.getInstance();
        int port = parser.port;
        String str = String.valueOf(port);
        manager.sendToProxy("close", str.getBytes(), port, 2, 0);
        parser.close();
        MLinkHttpForwardManager.getInstance().removeClientParser(parser);
    }

    @Override
    public void close() {
        super.close();
        if (pendingChunks != null) {
            pendingChunks.clear();
        }
        MLinkHttpForwardManager.getInstance().removeClientParser(this);
    }

    public class ReadThread extends Thread {
        /**
         * Read buffer of 16384 bytes; each read is copied into an array of the exact length before
         * sending because the buffer is reused.
         */
        public final byte[] data = new byte[16384];
        public InputStream is;

        /**
         * Takes the stream when the thread object is built, so the socket must already be set. A
         * null stream makes run fail on its first read and close the connection.
         */
        public ReadThread() {
            is = getInputStream();
        }

        @Override
        public void run() {
            super.run();
            try {
                while (isConnected()) {
                    int r = is.read(data);
                    String str = TAG;
                    new StringBuilder().append("ReadThread finish r ").append(r).append(" port ").append(port);
                    // After each forwarded chunk the thread sleeps sleepInterval milliseconds (20
                    // by default) to space out packets, and packetCount numbers the chunks from 0.
                    if (r > 0) {
                        byte[] tmp = new byte[r];
                        System.arraycopy(data, 0, tmp, 0, r);
                        writeToProxy(tmp, 1, packetCount);
                        try {
                            Thread.sleep((long) sleepInterval);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        packetCount++;
                    } else {
                        // A read of 0 or -1 counts as idle. If more than 10000 ms have passed
                        // since the last outgoing write, the connection is torn down; otherwise
                        // the thread waits 2000 ms and reads again. For example, a stream at its
                        // end 9 s after a write gets one more pass and then closes at about 11 s.
                        BaseHttpParser parser = ProxyClientParser.this;
                        boolean timeout = System.currentTimeMillis() - parser.lastActivityTime > 10000;
                        if (timeout) {
                            handleSocketException(ProxyClientParser.this);
                            return;
                        }
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached once isConnected is false, for example after close has set the socket to
                // null.
                Log.e(TAG, "ReadThread finish  port " + port);
                handleSocketException(ProxyClientParser.this);
            } catch (Exception e) {
                e.printStackTrace();
                handleSocketException(ProxyClientParser.this);
            }
        }
    }

    /**
     * The client socket's remote port becomes the routing key passed to the base class.
     */
    public ProxyClientParser(Socket socket) {
        super(socket, socket.getPort());
        try {
            socket.setKeepAlive(false);
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks for up to 30 seconds until another thread notifies waitLock. The method returns
     * silently on timeout, and an interrupt ends the wait early and is only logged.
     */
    public final void waitConnect() {
        Log.e(TAG, " ----->> waitConnect ");
        synchronized (waitLock) {
            try {
                waitLock.wait(30000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
