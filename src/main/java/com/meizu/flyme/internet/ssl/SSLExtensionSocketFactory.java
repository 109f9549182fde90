/*
 * Wraps an SSLSocketFactory so that each socket it creates goes through a reflective call that
 * turns on session tickets. First, an SSLSessionCache tied to the Context is installed into the
 * SSL context. The constructor uses the given context or the platform default, and each
 * createSocket overload delegates and then passes the result through enableSessionTickets.
 */
package com.meizu.flyme.internet.ssl;

import android.content.Context;
import android.net.SSLSessionCache;

import com.meizu.flyme.internet.log.Logger;
import com.meizu.flyme.internet.reflect.ReflectClass;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 独立的SSLSocketFactory，安装TLS会话缓存，并为创建的SSLSocket开启会话票据
 */
public class SSLExtensionSocketFactory extends SSLSocketFactory {

    public SSLSocketFactory delegateFactory;
    public SSLSessionCache sessionCache;

    public SSLExtensionSocketFactory(Context context) {
        this(context, null);
    }

    public SSLExtensionSocketFactory(Context context, SSLContext sslTargetContext) {
        // The cache is built before the try, so it exists even when the default context lookup
        // fails.
        sessionCache = new SSLSessionCache(context);
        try {
            SSLContext targetContext = sslTargetContext;
            if (targetContext == null) {
                targetContext = SSLContext.getDefault();
            }
            // Looks up install(SSLSessionCache, SSLContext) by name on the cache's class; its
            // success flag is only logged, not acted on.
            Logger.info("TlsSessionTicket", "install tls session cache " + ReflectClass.forObject(sessionCache).getMethod("install", SSLSessionCache.class,
                    SSLContext.class).invoke(sessionCache, targetContext).success);
            delegateFactory = targetContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            // Reached only when SSLContext.getDefault fails; the session cache is then not
            // installed, and sockets come from the default factory.
            delegateFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }

    /* 使用反射来控制，无侵入 */
    public final Socket enableSessionTickets(Socket socket) {
        if (socket instanceof SSLSocket) {
            // Looks up setUseSessionTickets(boolean) on the socket's runtime class and passes
            // true; a false success flag is only logged.
            if (!ReflectClass.forObject(socket).getMethod("setUseSessionTickets", boolean.class).invoke(true).success)
                Logger.info("TlsSessionTicket", "set ssl session ticket support false");
        } else {
            Logger.warn("TlsSessionTicket", "socket is not instance of SSLSocket");
        }
        // The same socket is returned whether or not tickets were enabled.
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {

        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes s.
        return enableSessionTickets(delegateFactory.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableSessionTickets(delegateFactory.createSocket(host, port,
                localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableSessionTickets(delegateFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        return enableSessionTickets(delegateFactory.createSocket(address,
                port, localAddress, localPort));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegateFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegateFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableSessionTickets(delegateFactory.createSocket(host, port));
    }
}
