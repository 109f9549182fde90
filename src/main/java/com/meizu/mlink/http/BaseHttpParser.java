/*
 * Wraps one accepted client socket of the local HTTP proxy. It reads request lines from the
 * socket, rebuilds the request line and headers in requestBuffer, and passes the bytes to
 * MLinkHttpForwardManager.sendToProxy under the port given at construction. connect sends a
 * "connect" command and writeToProxy sends "write" data, both through the manager's single
 * listener, so that listener must be set before any request is forwarded. lastActivityTime is
 * refreshed on each outgoing write and lets subclasses detect idle connections.
 */
package com.meizu.mlink.http;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.ArrayBlockingQueue;

public class BaseHttpParser {
    /**
     * Key under which the manager routes proxy traffic for this connection; ProxyClientParser
     * passes the client socket's remote port.
     */
    public final int port;
    public Socket socket;
    /**
     * Holds the rewritten request line and headers until forwardRequest sends them, and is reset
     * to empty after each send.
     */
    public final StringBuilder requestBuffer = new StringBuilder();
    public int sleepInterval = 20;
    /**
     * Bounded to 200 chunks, and emptied whenever close runs.
     */
    public final ArrayBlockingQueue<byte[]> pendingChunks = new ArrayBlockingQueue(200);
    /**
     * Millisecond timestamp of the last write to the socket or to the proxy.
     */
    public long lastActivityTime = System.currentTimeMillis();
    public String bindAddress;

    public InputStream getInputStream() {
        Socket socket = this.socket;
        if (socket == null) {
            return null;
        }
        try {
            return socket.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    public BaseHttpParser(Socket socket, int port) {
        this.socket = socket;
        this.port = port;
    }

    public final void clearPending() {
        if (pendingChunks != null) {
            pendingChunks.clear();
        }
    }

    /**
     * Reads byte by byte up to a newline and drops every carriage return, so "Host: a\r\n" yields
     * "Host: a". End of stream and a blank line both return an empty string, so callers treat
     * either one as the end of the headers. Each byte is cast straight to a char, so only
     * single-byte characters come through intact.
     */
    public String readLine(InputStream is) throws IOException {
        StringBuilder build = new StringBuilder();
        int ch = is.read();
        if (ch < 0) {
            return "";
        } else {
            while (ch != '\n' && ch >= 0) {
                if (ch != '\r') {
                    build.append((char) ch);
                }
                ch = is.read();
            }
            String str = build.toString();
            return str;
        }
    }

    /**
     * The finally block clears pending chunks even when closing fails. socket is set to null only
     * after a successful close, so isConnected and writeLine then see no socket.
     */
    public void close() {
        if (socket == null) return;
        try {
            socket.close();
            socket = null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            clearPending();
        }
    }

    /**
     * Reads lines until the first empty one, which passes over the remaining headers, and returns
     * that empty line.
     */
    public String skipToRequestBody() throws IOException {
        InputStream is = socket.getInputStream();
        String readLine = readLine(is);
        while (readLine.length() != 0) {
            readLine = readLine(is);
            new StringBuilder().append("skipToRequestBody skip orignal request body:").append(readLine);
        }
        return readLine;
    }

    /**
     * Sends the text followed by CRLF directly to the client socket and refreshes
     * lastActivityTime. With no socket it clears pending chunks and returns without writing
     * anything.
     */
    public void writeLine(String data) throws IOException {
        if (socket == null) {
            clearPending();
            new Throwable(new IOException());
            return;
        }
        lastActivityTime = System.currentTimeMillis();
        OutputStream os = socket.getOutputStream();
        os.write(data.getBytes());
        os.write('\r');
        os.write('\n');
        os.flush();
    }

    /**
     * Sends "method:port:address" as a "connect" command with command 2 under this parser's own
     * port. A null or empty address becomes "", so connect("a.b", 80, null) sends the bytes of
     * "a.b:80:".
     */
    public void connect(String method, int port, String address) {
        if (TextUtils.isEmpty(address)) address = "";
        bindAddress = address;
        byte[] array = (method + ":" + port + ":" + bindAddress).getBytes();
        MLinkHttpForwardManager.getInstance().sendToProxy("connect", array, this.port, 2, 0);
    }

    /**
     * Each proxied write refreshes lastActivityTime first, which keeps ProxyClientParser's idle
     * timeout from firing while data is flowing.
     */
    public void writeToProxy(byte[] data, int command, int packetNo) {
        lastActivityTime = System.currentTimeMillis();
        MLinkHttpForwardManager.getInstance().sendToProxy("write", data, port, command, packetNo);
    }

    public void forwardRequest(String method, URI uri, String version, BaseHttpParser.ForwardCallback callback) throws IOException {
        String rawPath = uri.getRawPath();
        String rawQuery = uri.getRawQuery();
        String rawFragment = uri.getRawFragment();
        StringBuilder sb = new StringBuilder();
        if (rawPath == null) {
            sb.append("/");
        } else {
            sb.append(rawPath);
        }
        if (rawQuery != null) {
            sb.append("?");
            sb.append(rawQuery);
        }
        if (rawFragment != null) {
            sb.append("#");
            sb.append(rawFragment);
        }
        String format = String.format("%s %s %s", method, sb.toString(), version);
        Log.e("BaseHttpParser", " sendRequestLineWithPath outgoingRequestLine:" + format + " getPort() " + port + " isConnected " + isConnected());
        requestBuffer.append(format + "\r\n");
        Socket socket = this.socket;
        String removedLine;
        do {
            removedLine = readLine(socket.getInputStream());
            new StringBuilder().append("  filterAndForwardRequestHeaders ").append(removedLine);
            if (removedLine.length() > 0) {
                boolean isHeaderToBeRemoved = false;
                int index = removedLine.indexOf(":");
                if (index != -1) {
                    String headerName = removedLine.substring(0, index).trim();
                    if (headerName.regionMatches(true, 0, "connection", 0, 10) || headerName.regionMatches(true, 0, "proxy-connection", 0, 16)) {
                        isHeaderToBeRemoved = true;
                    }
                }
                if (!isHeaderToBeRemoved) {
                    new StringBuilder().append("  filterAndForwardRequestHeaders sendLine to socket:").append(removedLine);
                    requestBuffer.append(removedLine + "\r\n");
                    // A Host header makes the callback's parser connect, so the callback must be a
                    // ParserForwardTarget or the cast throws ClassCastException. Only the text
                    // between the first and second colon is kept, so "Host: h:8080" yields "h".
                    // The "Host:" match is case-sensitive.
                    if (callback != null && !TextUtils.isEmpty(removedLine) && removedLine.startsWith("Host:")) {
                        String host = removedLine.split(":")[1].trim();
                        ProxyClientParser parser = ((ParserForwardTarget) callback).parser;
                        parser.connect(host, ((ParserForwardTarget) callback).port, ((ParserForwardTarget) callback).host);
                    }
                }
            }
        } while (removedLine.length() > 0);
        // "Connection: close" replaces the removed connection headers, and the blank line ends the
        // header block. The buffer then goes out as one write with command 2 and packet number 0.
        requestBuffer.append("Connection: close\r\n");
        requestBuffer.append("\r\n");
        writeToProxy(requestBuffer.toString().getBytes(), 2, 0);
        requestBuffer.setLength(0);
    }

    /**
     * Marker interface; forwardRequest needs a ParserForwardTarget when it handles a Host header.
     */
    public interface ForwardCallback {
    }
}
