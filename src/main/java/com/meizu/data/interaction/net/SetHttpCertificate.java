/*
 * Builds TLS settings for an OkHttp client builder from supplied CA certificates and an optional
 * BKS client key store. applySslConfig turns the certificates into trust managers and the key
 * store into key managers. It wraps the first X509 trust manager in DefaultTrustManager, which
 * falls back to the platform trust store when the supplied certificates reject a chain, and
 * installs the resulting socket factory on clientBuilder. The builder is left untouched when no
 * certificates are given or when one of the caught security exceptions occurs while the context is
 * set up.
 */
package com.meizu.data.interaction.net;

import com.mzpay.log.MPLog;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SetHttpCertificate {
    /**
     * applySslConfig modifies this builder in place; the caller builds the client from it
     * afterwards.
     */
    public OkHttpClient.Builder clientBuilder;

    public SetHttpCertificate(OkHttpClient.Builder builder) {
        clientBuilder = builder;
    }

    /**
     * Returns the first X509TrustManager in array order, or null when there is none; the array
     * itself must not be null.
     */
    public final X509TrustManager findX509TrustManager(TrustManager[] trustManagerArr) {
        for (TrustManager t : trustManagerArr) {
            if (t instanceof X509TrustManager) {
                return (X509TrustManager) t;
            }
        }
        return null;
    }

    /**
     * Tries the manager built from the supplied certificates first and turns to the system store
     * only when that one throws CertificateException.
     */
    public class DefaultTrustManager implements X509TrustManager {
        private final X509TrustManager localTrustManager;
        private final X509TrustManager systemTrustManager;

        public DefaultTrustManager(X509TrustManager localTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            this.localTrustManager = localTrustManager;
            // platform trust store, used when the configured certificates do not accept the chain
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA set.
            factory.init((KeyStore) null);
            systemTrustManager = findX509TrustManager(factory.getTrustManagers());
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            MPLog.debugMessage("checkClientTrusted");
            // If the local manager accepts, the method returns. If it rejects and a system manager
            // exists, the system manager decides. If there is no system manager, the local
            // exception is rethrown. For example, a chain from a public CA that is absent from the
            // supplied certificates fails locally, passes the system check, and the connection
            // proceeds.
            if (localTrustManager != null) {
                try {
                    localTrustManager.checkClientTrusted(chain, authType);
                    return;
                } catch (CertificateException e) {
                    if (systemTrustManager == null) {
                        throw e;
                    }
                }
            }
            if (systemTrustManager == null) {
                throw new CertificateException("No trust manager available");
            }
            systemTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            MPLog.debugMessage("checkServerTrusted");
            if (localTrustManager != null) {
                try {
                    localTrustManager.checkServerTrusted(chain, authType);
                    return;
                } catch (CertificateException e) {
                    if (systemTrustManager == null) {
                        throw e;
                    }
                }
            }
            // Also reached with a null localTrustManager, when the supplied array held no X509
            // manager.
            if (systemTrustManager == null) {
                throw new CertificateException("No trust manager available");
            }
            systemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Reports an empty issuer list regardless of either wrapped manager.
            return new X509Certificate[0];
        }
    }

    /**
     * Returns null, meaning no client authentication, unless both stream and password are given.
     * With both, any load failure is printed and then ends in IllegalStateException rather than a
     * silent null. The store password is also used as the key password.
     */
    public KeyManager[] createKeyManagers(InputStream clientP12, String secret) {
        KeyManager[] kms = null;
        if (clientP12 != null && secret != null) {
            try {
                KeyStore myKeyStore = KeyStore.getInstance("BKS");
                myKeyStore.load(clientP12, secret.toCharArray());

                KeyManagerFactory keyMgrFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyMgrFactory.init(myKeyStore, secret.toCharArray());
                kms = keyMgrFactory.getKeyManagers();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (kms == null) {
                throw new IllegalStateException("Client key store could not be loaded");
            }
        }
        return kms;
    }

    /**
     * Returns null only for a null or empty argument. Otherwise it returns an array, which is
     * empty if any certificate fails to parse or the store cannot be built. Entries are named by
     * position: "0", "1" and so on.
     */
    public TrustManager[] createTrustManagers(InputStream... certificates) {
        TrustManager[] tms = null;
        if (certificates != null && certificates.length > 0) {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null); //calls with null initializes a new empty keystore.

                int certIndex = 0;
                for (InputStream certificate : certificates) {
                    // A null stream makes generateCertificate throw, which the catch below turns
                    // into an empty result.
                    keyStore.setCertificateEntry(Integer.toString(certIndex++), cf.generateCertificate(certificate));
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e1) {

                        }
                    }
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                tms = tmf.getTrustManagers();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes every stream again, so streams never reached before an exception are
                // closed too.
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e1) {

                        }
                    }
                }
            }
            if (tms == null) {
                // An empty array, not null, lets applySslConfig go on; findX509TrustManager then
                // yields null and DefaultTrustManager relies only on the system store.
                tms = new TrustManager[0];
            }
        }
        return tms;
    }

    /**
     *
     * @param certificates      trusted certificates for verifying the remote endpoint's certificate,
     *                          if not provided, nothing is configured.
     * @param clientP12         client key store in BKS format for performing client authentication,
     *                          if not provided, client authentication is not used.
     * @param secret            the password of the client key store
     */
    public void applySslConfig(InputStream[] certificates, InputStream clientP12, String secret) {
        try {
            //证书
            TrustManager[] trustManagers = createTrustManagers(certificates);
            // With no certificates the builder is left as it is, even when a client key store was
            // passed.
            if (trustManagers == null) return;

            //客户端证书
            KeyManager[] keyManagers = createKeyManagers(clientP12, secret);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null keyManagers array, meaning no client store, leaves key selection to the
            // SSLContext defaults.
            sslContext.init(keyManagers,
                    new TrustManager[]{new SetHttpCertificate.DefaultTrustManager(findX509TrustManager(trustManagers))},
                    new SecureRandom());
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory());

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    public void setTrustedCertificates(InputStream... certificates) {
        // Configures trust only, without client authentication.
        applySslConfig(certificates, null, null);
    }
}
