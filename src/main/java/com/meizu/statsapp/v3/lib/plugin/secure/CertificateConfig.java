/*
 * Holds two PEM-encoded certificate chains as strings and, once during class initialization,
 * copies one of them into activeCertificate based on the boolean from
 * FlymeOSUtils.useSecondaryCertificate(). Callers are expected to read activeCertificate, with the
 * two chain fields serving as its sources. The choice is made in the static initializer, so it is
 * not re-evaluated later, even if the condition the utility checks changes. All three fields are
 * public, static and non-final, so any code can reassign them. Reassigning a chain field after
 * initialization does not affect activeCertificate, which keeps the reference it was given.
 */
package com.meizu.statsapp.v3.lib.plugin.secure;

import com.meizu.statsapp.v3.lib.plugin.utils.FlymeOSUtils;

/**
 * Only static members are declared, so the implicit public constructor produces objects with no
 * state of their own, and all access goes through the class itself.
 */
public class CertificateConfig {
    /**
     * Two PEM blocks placed back to back, each made of a BEGIN marker, base64 body lines and an
     * END marker. The joined literals put a newline after every line except the final END marker,
     * so this text has no trailing newline. Code that parses it must expect more than one
     * certificate and must keep them in this order.
     */
    public static String primaryCertChain = "-----BEGIN CERTIFICATE-----\n" +
                                            "MIIFVTCCBD2gAwIBAgISESF3VYOzEH/O90GlVEX7gwEfMA0GCSqGSIb3DQEBCwUA\n" +
                                            "MGYxCzAJBgNVBAYTAkJFMRkwFwYDVQQKExBHbG9iYWxTaWduIG52LXNhMTwwOgYD\n" +
                                            "VQQDEzNHbG9iYWxTaWduIE9yZ2FuaXphdGlvbiBWYWxpZGF0aW9uIENBIC0gU0hB\n" +
                                            "MjU2IC0gRzIwHhcNMTUwODIxMDE0MjA1WhcNMTgwODE2MTAzNDA2WjCBhjELMAkG\n" +
                                            "A1UEBhMCQ04xEjAQBgNVBAgTCUd1YW5nZG9uZzEPMA0GA1UEBxMGWmh1aGFpMREw\n" +
                                            "DwYDVQQLEwhJVCBEZXB0LjEpMCcGA1UEChMgWmh1aGFpIE1laXp1IFRlY2hub2xv\n" +
                                            "Z3kgQ28uLEx0ZC4xFDASBgNVBAMMCyoubWVpenUuY29tMIIBIjANBgkqhkiG9w0B\n" +
                                            "AQEFAAOCAQ8AMIIBCgKCAQEA1MF8om4a+wyfWFDghPkGoR37JGNY8dfn7dRr2uZL\n" +
                                            "i33GFmpJFtsATV6GOODYc/1JJASl/BbltwMBfc38yw54dOADgarfrZPDVTf/cNE1\n" +
                                            "OThakvLpTEEnF/v8BKX2KsfIe7W2/wgjLLo0PP0b2jC2PZ5oj1m9mVJpnSLJz7bm\n" +
                                            "/jljIfAZClxzZgA6KEHLLNBH1sqaEePOxPYuzAEvKG7YSjMKXuHdPcYyCHztXiiX\n" +
                                            "BEk/VKCahMgrq/rhyN0OHrfczE9oBVzRbt+RiiFO00RDpwhE+C+j3v76WOwv5Fbc\n" +
                                            "aFP+Q5rZ99mqQaf0C9InSZ8J7B3EEbp9LnStFA9H+OsUUQIDAQABo4IB2jCCAdYw\n" +
                                            "DgYDVR0PAQH/BAQDAgWgMEkGA1UdIARCMEAwPgYGZ4EMAQICMDQwMgYIKwYBBQUH\n" +
                                            "AgEWJmh0dHBzOi8vd3d3Lmdsb2JhbHNpZ24uY29tL3JlcG9zaXRvcnkvMCEGA1Ud\n" +
                                            "EQQaMBiCCyoubWVpenUuY29tggltZWl6dS5jb20wCQYDVR0TBAIwADAdBgNVHSUE\n" +
                                            "FjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwSQYDVR0fBEIwQDA+oDygOoY4aHR0cDov\n" +
                                            "L2NybC5nbG9iYWxzaWduLmNvbS9ncy9nc29yZ2FuaXphdGlvbnZhbHNoYTJnMi5j\n" +
                                            "cmwwgaAGCCsGAQUFBwEBBIGTMIGQME0GCCsGAQUFBzAChkFodHRwOi8vc2VjdXJl\n" +
                                            "Lmdsb2JhbHNpZ24uY29tL2NhY2VydC9nc29yZ2FuaXphdGlvbnZhbHNoYTJnMnIx\n" +
                                            "LmNydDA/BggrBgEFBQcwAYYzaHR0cDovL29jc3AyLmdsb2JhbHNpZ24uY29tL2dz\n" +
                                            "b3JnYW5pemF0aW9udmFsc2hhMmcyMB0GA1UdDgQWBBR3Ec7KOajBn+J+L2DCM6G1\n" +
                                            "Z62PZjAfBgNVHSMEGDAWgBSW3mHxvRwWKVMcwMx9O4MAQOYafDANBgkqhkiG9w0B\n" +
                                            "AQsFAAOCAQEAD/821AkMvMQLSe/hpiH1s/7ct/j46JlgVeYE+in17/MbksMUGhYv\n" +
                                            "FklG9NANQSSINpC18rJTfUqMTydCVoP+sZi0rUwnIwsRbPAlqFSBpL3aBTZGYKY/\n" +
                                            "zsAp9w85v7RSygbAZ+O09q+oCBnhfVf3VvLmAXYST4AU4VvALHbodCfQgKsioutc\n" +
                                            "Pc1eYDY6jIvDedSLo3b9rM2TkJitnVmk3tWzS3cLqEBFXIK0DCWaLESzLrBQ+I93\n" +
                                            "4C0l2zhE3KfCLNFPabJekMWjqUcKEGQ2iaPNIaI5lLVqbmZAcU7RUke3tuobQDw5\n" +
                                            "hGXBtPTbl9XCmKJpjqENwv2ocXQU30Mqnw==\n" +
                                            "-----END CERTIFICATE-----\n" +
                                            "-----BEGIN CERTIFICATE-----\n" +
                                            "MIIEaTCCA1GgAwIBAgILBAAAAAABRE7wQkcwDQYJKoZIhvcNAQELBQAwVzELMAkG\n" +
                                            "A1UEBhMCQkUxGTAXBgNVBAoTEEdsb2JhbFNpZ24gbnYtc2ExEDAOBgNVBAsTB1Jv\n" +
                                            "b3QgQ0ExGzAZBgNVBAMTEkdsb2JhbFNpZ24gUm9vdCBDQTAeFw0xNDAyMjAxMDAw\n" +
                                            "MDBaFw0yNDAyMjAxMDAwMDBaMGYxCzAJBgNVBAYTAkJFMRkwFwYDVQQKExBHbG9i\n" +
                                            "YWxTaWduIG52LXNhMTwwOgYDVQQDEzNHbG9iYWxTaWduIE9yZ2FuaXphdGlvbiBW\n" +
                                            "YWxpZGF0aW9uIENBIC0gU0hBMjU2IC0gRzIwggEiMA0GCSqGSIb3DQEBAQUAA4IB\n" +
                                            "DwAwggEKAoIBAQDHDmw/I5N/zHClnSDDDlM/fsBOwphJykfVI+8DNIV0yKMCLkZc\n" +
                                            "C33JiJ1Pi/D4nGyMVTXbv/Kz6vvjVudKRtkTIso21ZvBqOOWQ5PyDLzm+ebomchj\n" +
                                            "SHh/VzZpGhkdWtHUfcKc1H/hgBKueuqI6lfYygoKOhJJomIZeg0k9zfrtHOSewUj\n" +
                                            "mxK1zusp36QUArkBpdSmnENkiN74fv7j9R7l/tyjqORmMdlMJekYuYlZCa7pnRxt\n" +
                                            "Nw9KHjUgKOKv1CGLAcRFrW4rY6uSa2EKTSDtc7p8zv4WtdufgPDWi2zZCHlKT3hl\n" +
                                            "2pK8vjX5s8T5J4BO/5ZS5gIg4Qdz6V0rvbLxAgMBAAGjggElMIIBITAOBgNVHQ8B\n" +
                                            "Af8EBAMCAQYwEgYDVR0TAQH/BAgwBgEB/wIBADAdBgNVHQ4EFgQUlt5h8b0cFilT\n" +
                                            "HMDMfTuDAEDmGnwwRwYDVR0gBEAwPjA8BgRVHSAAMDQwMgYIKwYBBQUHAgEWJmh0\n" +
                                            "dHBzOi8vd3d3Lmdsb2JhbHNpZ24uY29tL3JlcG9zaXRvcnkvMDMGA1UdHwQsMCow\n" +
                                            "KKAmoCSGImh0dHA6Ly9jcmwuZ2xvYmFsc2lnbi5uZXQvcm9vdC5jcmwwPQYIKwYB\n" +
                                            "BQUHAQEEMTAvMC0GCCsGAQUFBzABhiFodHRwOi8vb2NzcC5nbG9iYWxzaWduLmNv\n" +
                                            "bS9yb290cjEwHwYDVR0jBBgwFoAUYHtmGkUNl8qJUC99BM00qP/8/UswDQYJKoZI\n" +
                                            "hvcNAQELBQADggEBAEYq7l69rgFgNzERhnF0tkZJyBAW/i9iIxerH4f4gu3K3w4s\n" +
                                            "32R1juUYcqeMOovJrKV3UPfvnqTgoI8UV6MqX+x+bRDmuo2wCId2Dkyy2VG7EQLy\n" +
                                            "XN0cvfNVlg/UBsD84iOKJHDTu/B5GqdhcIOKrwbFINihY9Bsrk8y1658GEV1BSl3\n" +
                                            "30JAZGSGvip2CTFvHST0mdCF/vIhCPnG9vHQWe3WVjwIKANnuvD58ZAWR65n5ryA\n" +
                                            "SOlCdjSXVWkkDoPWoC209fN5ikkodBpBocLTJIg1MGCUF7ThBCIxPTsvFwayuJ2G\n" +
                                            "K1pp74P1S8SqtCr4fKGxhZSM9AyHDPSsQPhZSZg=\n" +
                                            "-----END CERTIFICATE-----";
    /**
     * Contains a single PEM block and, unlike primaryCertChain, ends with a newline after its END
     * marker. Edits to either chain must keep the marker lines intact and leave the base64 body
     * unchanged. Changing even one character of the body alters the encoded certificate bytes.
     */
    public static String secondaryCertChain = "-----BEGIN CERTIFICATE-----\n" +
                                              "MIIDkjCCAnoCCQDefQpHxqSSBjANBgkqhkiG9w0BAQUFADCBjzELMAkGA1UEBhMC\n" +
                                              "Q04xEjAQBgNVBAgMCUd1YW5nZG9uZzEZMBcGA1UEBwwQeghaaHVhCAgICFpodWhh\n" +
                                              "aTEPMA0GA1UECgwGdW5pc29jMQ8wDQYDVQQLDAZ1bmlzb2MxEzARBgNVBAMMCnVu\n" +
                                              "aXNvYy5jb20xGjAYBgkqhkiG9w0BCQEWCzEyM0AxNjMuY29tMB4XDTIwMTIyMzA3\n" +
                                              "MTIyM1oXDTMwMTIyMTA3MTIyM1owgYUxCzAJBgNVBAYTAkNOMRIwEAYDVQQIDAlH\n" +
                                              "dWFuZ2RvbmcxDzANBgNVBAcMBlpodWhhaTEPMA0GA1UECgwGdW5pc29jMQ8wDQYD\n" +
                                              "VQQLDAZ1bmlzb2MxEzARBgNVBAMMCnVuaXNvYy5jb20xGjAYBgkqhkiG9w0BCQEW\n" +
                                              "CzEyM0AxNjMuY29tMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3nMf\n" +
                                              "Dp+sIGgOZxa+x0qmMmy316bACRaWubPMBz/r7SS27UW3YMjmZHA9mfdBptIKTSUi\n" +
                                              "1YBus5T7JAjiZ8o3uiAwABJacBzcXDbvLUyUIoPVQWRcH8J8v91rvSKFfeq8tGmN\n" +
                                              "I0jFKQBWK2sKiXt1CJCkpsbHbVugJWoNUHvpUCp4etlQgGxyK3WlxndLRhC7uvx/\n" +
                                              "ehsUXkFwblmeERv3WScIWPQU8juW5YCzRbZD7MWx5wnPRj4J4fldTeGbMVZcb1E1\n" +
                                              "Pyb5HPythYwAFtsW6JuHyRPOyKmg+wwDoDgQh/h1gYYzCb7GNyG2h6BO//ZDSxnW\n" +
                                              "ciwyufXGvhOBA5mjHQIDAQABMA0GCSqGSIb3DQEBBQUAA4IBAQBD37Ydkyf/MA9L\n" +
                                              "RonZN+ou342eV85IGSSsvYNFTZlXsnTRTVM//ZljNEgcxjbmsJwl1msAWSDqjsco\n" +
                                              "5+0NXO42DSz//JSUctlJCh6zdtUubpjovTHu3egZklDb19xNzX8lFG/0Q4NQGoOy\n" +
                                              "PjHZIfElyg13gtX9OeacMNKEgSF9d9SYbQVfcYjQvfJGM+Wn3UWmk2foYNqdqv77\n" +
                                              "UmQLXW8CMIWpX2PX0UnuQ6F0tZgNQMmlkF7f5J+C7lXFp50O9w5vXZwPmjE4JUHw\n" +
                                              "SEPeFOXQ/30ULUTTXYzbNYuxvGqwXW50/jlPX0NEbzcIrJbpcbWmY/lGceasBzYl\n" +
                                              "jHif8K3V\n" +
                                              "-----END CERTIFICATE-----\n";

    static {
        // Runs once, when the JVM initializes this class. Because none of these fields is final,
        // the first read of any of them triggers initialization. A true result selects the
        // one-block secondary chain, and any other result selects the two-block primary chain. An
        // exception thrown by the call would make class initialization fail: the first user gets
        // ExceptionInInitializerError and later users get NoClassDefFoundError.
        if( FlymeOSUtils.useSecondaryCertificate()){
            activeCertificate = secondaryCertChain;
        }else {
            // Assignment shares the string reference rather than linking the fields, so
            // reassigning primaryCertChain later leaves this value unchanged.
            activeCertificate = primaryCertChain;
        }
    }
    /**
     * Declared after the static block but still holds the value chosen there. Static initializers
     * and field initializers run in textual order, and this declaration has no initializer of its
     * own, so nothing overwrites the assignment. Adding an initializer here, even = null, would
     * run after the block and discard the chosen chain.
     */
    public static String activeCertificate;

}
