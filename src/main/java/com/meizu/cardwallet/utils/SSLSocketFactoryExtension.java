/*
 * Apache SSLSocketFactory subclass whose sockets come from its own TLS SSLContext. That context is
 * set up with a trust manager that logs each check and delegates it to the first X509TrustManager
 * produced by the default TrustManagerFactory for the given truststore. Both createSocket
 * overloads read sslContext, which is ready once the constructor finishes. The layered overload
 * also runs the inherited hostname verifier on the returned socket, which throws on a mismatch.
 */
package com.meizu.cardwallet.utils;

import com.mzpay.log.MPLog;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryExtension extends SSLSocketFactory {
    /**
     * Created during field initialisation, so a getInstance failure surfaces as the constructor's
     * NoSuchAlgorithmException.
     */
    public SSLContext sslContext = SSLContext.getInstance("TLS");
    public TrustManager trustManager;

    public SSLSocketFactoryExtension(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        // super(truststore) also configures the parent factory; the overrides here use only its
        // hostname verifier.
        super(truststore);
        // Certificates are validated by the platform trust manager (system store when truststore is null)
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(truststore);
        X509TrustManager found = null;
        // Only the first X509 manager is used; if the factory yields none, construction fails with
        // KeyStoreException.
        for (TrustManager candidate : factory.getTrustManagers()) {
            if (candidate instanceof X509TrustManager) {
                found = (X509TrustManager) candidate;
                break;
            }
        }
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        final X509TrustManager systemTrustManager = found;
        trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
                MPLog.debugTagged("SSLSocketFactory", "checkServerTrusted");
                systemTrustManager.checkClientTrusted(chain, authType);
            }
            @Override
            public void checkServerTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
                MPLog.debugTagged("SSLSocketFactory", "checkServerTrusted");
                systemTrustManager.checkServerTrusted(chain, authType);
            }
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return systemTrustManager.getAcceptedIssuers();
            }
        };
        // Null key managers and SecureRandom let the provider choose its defaults; the wrapped
        // trust manager is the only one installed.
        sslContext.init(null, new TrustManager[] {trustManager}, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException, UnknownHostException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
