// Stand-in for the push SDK's HexUtil (com.meizu.push.crypto), which no registry serves: bytes as
// lower-case hex text.
package com.meizu.push.crypto;

public class HexUtil {
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
