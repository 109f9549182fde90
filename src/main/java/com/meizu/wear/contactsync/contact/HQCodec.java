/*
 * Converts between byte arrays and uppercase hexadecimal text, two digits for each byte.
 */
package com.meizu.wear.contactsync.contact;

public class HQCodec {
    public static final char[] HEX_DIGITS = {
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F' };

    /**
     * Each byte becomes two digits, high nibble first; the mask keeps negative bytes positive, so
     * -1 gives "FF".
     */
    public static String bytesToHex(byte[] in) {
        if (in.length == 0) {
            return "";
        }

        final StringBuilder out = new StringBuilder(in.length * 2);
        for (int i = 0; i < in.length; ++i) {
            int item = (in[i] & 0xF0) >> 4;
            out.append(HEX_DIGITS[item]);
            out.append(HEX_DIGITS[in[i] & 0x0F]);
        }
        return out.toString();
    }

    public static byte[] hexToBytes(String str) {
        if (str == null || str.length() == 0) {
            return new byte[0];
        }

        // One or two characters are parsed as a single number, so "F" gives {0x0F}; a non-hex
        // string here makes parseInt throw NumberFormatException.
        if (str.length() < 3) {
            byte[] single = new byte[1];
            int parsed = Integer.parseInt(str, 16);
            single[0] = (byte) (parsed & 255);
            return single;
        }

        int charIndex = 0;
        int value = 0;
        // The array length rounds up for odd input. For "ABC" it is (1+3)/2 = 2: 'A' fills the low
        // nibble of byte 0 and gives 0x0A, then "BC" gives 0xBC.
        byte[] bytes = new byte[(((str.length() % 2) != 0 ? 1 : 0) + str.length()) / 2];
        // An odd-length input is read as if it had a leading zero digit.
        boolean highNibble = str.length() % 2 == 0;
        for (int byteIndex = 0; byteIndex < bytes.length; byteIndex++) {
            for (int nibble = 0; nibble < 2 && charIndex < str.length(); nibble++) {
                char digit = str.charAt(charIndex);
                // Subtracting '7' maps 'A' (65) to 10, and subtracting 'W' maps 'a' (97) to 10;
                // any other character is used unchanged.
                if (digit >= 'A' && digit <= 'F') {
                    digit = (char) (digit - '7');
                } else if (digit >= '0' && digit <= '9') {
                    digit = (char) (digit - '0');
                } else if (digit >= 'a' && digit <= 'f') {
                    digit = (char) (digit - 'W');
                }

                // A byte is written only when its low nibble completes, into whatever byteIndex is
                // current at that moment.
                if (highNibble) {
                    value = digit << 4;
                    highNibble = false;
                } else {
                    value |= digit;
                    bytes[byteIndex] = (byte) value;
                    highNibble = true;
                }

                charIndex++;
            }
        }

        return bytes;
    }
}
