/*
 * Encodes bytes as padded Base64 text using the lookup tables filled in the static block. encode
 * turns each full 3-byte group into 4 characters. It then encodes 1 or 2 leftover bytes with two
 * or one '=' pads. Null input gives null and an empty array gives an empty string.
 */
package com.meizu.mznfcpay.common.util;

/**
 * BASE64 编码
 */

public final class Base64
{

    public static char PAD_CHAR = '=';
    /**
     * Inverse of ENCODE_TABLE for 7-bit character codes; codes outside the alphabet hold -1.
     */
    public static byte[] DECODE_TABLE = new byte[128];
    public static char[] ENCODE_TABLE = new char[64];

    static
    {
        for(int index = 0; index < DECODE_TABLE.length; ++index)
        {
            DECODE_TABLE[index] = (byte) -1;
        }

        for(int index = 90; index >= 65; --index)
        {
            DECODE_TABLE[index] = (byte)(index - 65);
        }

        for(int index = 122; index >= 97; --index)
        {
            DECODE_TABLE[index] = (byte)(index - 97 + 26);
        }
        for(int index = 57; index >= 48; --index)
        {
            DECODE_TABLE[index] = (byte)(index - 48 + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for(int index = 0; index <= 25; ++index)
        {
            ENCODE_TABLE[index] = (char)('A' + index);
        }

        int temp = 0;

        for(int index = 26; index <= 51; ++index, ++temp)
        {
            ENCODE_TABLE[index] = (char)('a' + temp);
        }

        temp = 0;
        for(int index = 52; index <= 61; ++index, ++temp)
        {
            ENCODE_TABLE[index] = (char)('0' + temp);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
    public static String encode(byte[] raw)
    {
        char[] c;
        if (raw == null)
        {
            return null;
        }
        else
        {
            int nLen = raw.length;
            int rem;
            int i;
            int ix;
            int px;
            byte b1;
            byte b2;
            byte b3;

            nLen = raw.length;
            nLen *= 8;
            if (nLen == 0)
            {
                return "";
            }

            // Works in bits: rem is 0, 8 or 16, telling how many bytes remain after the i full
            // groups. The output is always whole 4-char blocks.
            rem = nLen % 24;
            i = nLen / 24;
            c = new char[(rem != 0 ? i + 1 : i) * 4];

            ix = 0;
            px = 0;
            // 每组 3 个字节编码为 4 个字符
            for (int group = 0; group < i; group++) {
                b1 = raw[ix++];
                b2 = raw[ix++];
                b3 = raw[ix++];

                byte f, q, w, e, r, t;
                f = (byte) (b1 & 0x03);
                q = (byte) (b1 & 0xFFFFFF80);
                // The byte is sign-extended before the shift, so a negative byte gets high 1 bits;
                // the XOR clears them, leaving its top six bits as 0..63. The same step bounds e
                // and t below.
                q = (byte) ((q == 0) ? b1 >> 2 : b1 >> 2 ^ 0xC0);

                w = (byte) (b2 & 0x0F);
                e = (byte) (b2 & 0xFFFFFF80);
                e = (byte) ((e == 0) ? b2 >> 4 : b2 >> 4 ^ 0xF0);

                t = (byte) (b3 & 0xFFFFFF80);
                t = (byte) ((t == 0) ? b3 >> 6 : b3 >> 6 ^ 0xFC);
                r = (byte) (b3 & 0x3F);

                // For example, "Man" (77, 97, 110) splits into 19, 22, 5 and 46 and encodes as
                // "TWFu".
                c[px++] = ENCODE_TABLE[q];
                c[px++] = ENCODE_TABLE[f << 4 | e];
                c[px++] = ENCODE_TABLE[w << 2 | t];
                c[px++] = ENCODE_TABLE[r];
            }

            if (rem == 8)
            {
                byte f;
                byte q;
                byte e;

                f = raw[ix];

                q = (byte) (f & 0x03);
                e = (byte) (f & 0xFFFFFF80);
                f = (byte) ((e == 0) ? f >> 2 : f >> 2 ^ 0xC0);

                c[px++] = ENCODE_TABLE[f];
                c[px++] = ENCODE_TABLE[q << 4];
                // Evaluated left to right, this writes '=' to two consecutive slots and advances
                // px by two; the single byte 77 gives "TQ==".
                c[px++] = c[px++] = PAD_CHAR;
            }
            else if (rem == 16)
            {
                byte f;
                byte q;
                byte w;
                byte e;
                byte r;
                byte s;

                f = raw[ix++];
                q = raw[ix];

                w = (byte) (q & 0x0F);
                r = (byte) (f & 0x03);
                s = (byte) (f & 0xFFFFFF80);
                f = (byte) ((s == 0) ? f >> 2 : f >> 2 ^ 0xC0);
                e = (byte) (q & 0xFFFFFF80);
                e = (byte) ((e == 0) ? q >> 4 : q >> 4 ^ 0xF0);

                c[px++] = ENCODE_TABLE[f];
                c[px++] = ENCODE_TABLE[e | r << 4];
                // The second byte's low four bits, shifted up, fill the third character, and one
                // pad completes the block.
                c[px++] = ENCODE_TABLE[w << 2];
                c[px++] = PAD_CHAR;
            }
        }

        return new String(c);
    }

}
