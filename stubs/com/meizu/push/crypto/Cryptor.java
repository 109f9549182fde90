// Stand-in for the push SDK's Cryptor (com.meizu.push.crypto), which no registry serves. Its
// ciphers are the SDK's own and are not rebuilt: CRYPTO_NO_KEY hands the bytes on as they are.
package com.meizu.push.crypto;

public class Cryptor {
    public enum Type {
        CRYPTO_NO_KEY
    }

    public static byte[] encrypt(Type type, byte[] data) {
        return data == null ? null : data.clone();
    }
}
