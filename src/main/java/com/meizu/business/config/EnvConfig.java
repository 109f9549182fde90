package com.meizu.business.config;

/**
 * The card issuer's server. The system property "wallet.server.domain" points it elsewhere (a
 * server on this machine for a run or a test); it must end with a slash.
 */
public final class EnvConfig {
    public static final String DOMAIN = System.getProperty("wallet.server.domain", "https://app-nfc.example/");

    private EnvConfig() {
    }
}
