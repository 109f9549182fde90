package com.meizu.feedback.utils;

import android.util.Base64;

import androidx.collection.LruCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

//CHECKSTYLE:OFF
final public class TextUtils {

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageDigestAlgorithmEnum {

    }

    public static final String EMPTY = "";
    public static final String NULL_STR = "null";
    private static final String TAG = "ReaderTextUtils";

    private static final String[] RAW_VALUE_STARTS
            = new String[] {"=http://", "=https://"};

    private static final Map<Class, String> sClassNames
            = new ConcurrentHashMap();

    private static final LruCache<String, String> sHttpUrlCache = new LruCache<String, String>(128) {
        @Override
        public String create(String key) {
            final HttpUrl url = HttpUrl.parse(key);
            return url != null ? url.toString() : key;
        }
    };


    /**
     * 消息摘要算法
     */
    public static final String MD2 = "MD2";
    public static final String MD5 = "MD5";
    public static final String SHA_1 = "SHA-1";
    public static final String SHA_256 = "SHA-256";
    public static final String SHA_384 = "SHA-384";
    public static final String SHA_512 = "SHA-512";


    /**
     * <p>Decode the Encoded URL String.</p>
     *
     * @param decodedURLString string
     * @return string
     */
    public static String decodeUrl(String decodedURLString) {
        String result = "";
        if (decodedURLString != null && !decodedURLString.isEmpty()) {
            result = decodedURLString;
            try {
                result = URLDecoder.decode(decodedURLString, StandardCharsets.UTF_8.name());
            } catch (Exception ex) {
                //ignore exception
            }
            return result;
        } else {
            return result;
        }
    }


    public static String encodeInnerHttp(String url) {
        for (String vs : RAW_VALUE_STARTS) {
            final int index = url.indexOf(vs);
            if (index > 0) {
                return url.substring(0, index + 1)
                        + encodeUrl(url.substring(index + 1));
            }
        }
        return url;
    }

    /**
     * <p>Encode the URL into a safe String.</p>
     *
     * @param encodedURLString string
     * @return string
     */
    public static String encodeUrl(String encodedURLString) {
        String result = "";
        if (encodedURLString != null && !encodedURLString.isEmpty()) {
            result = encodedURLString;
            try {
                result = URLEncoder.encode(encodedURLString, StandardCharsets.UTF_8.name());
            } catch (Exception ex) {
                //ignore exception
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * <p>Compares two CharSequences, returning <code>true</code> if they represent
     * equal sequences of characters, ignoring case.</p>
     *
     * <p><code>null</code>s are handled without exceptions. Two <code>null</code>
     * references are considered <b>equal</b>. The comparison is <b>case insensitive</b>.</p>
     *
     * <pre>
     * TextUtils.equalsIgnoreCase(null, null)   = true
     * TextUtils.equalsIgnoreCase(null, "abc")  = false
     * TextUtils.equalsIgnoreCase("abc", null)  = false
     * TextUtils.equalsIgnoreCase("abc", "abc") = true
     * TextUtils.equalsIgnoreCase("abc", "ABC") = true
     * </pre>
     *
     * @param cs1 the first CharSequence, may be <code>null</code>
     * @param cs2 the second CharSequence, may be <code>null</code>
     * @return <code>true</code> if the CharSequence are equal (case-insensitive), or both <code>null</code>
     */
    public static boolean equalsIgnoreCase(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        return length == cs2.length()
                && regionMatches(true, cs1, 0, cs2, 0, length);
    }

    public static Object fromBase64String(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bis);
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception ex) {
            return null;
        }
    }

    public static String getClassSimpleName(Class<?> cls) {
        if (cls != null) {
            String s = sClassNames.get(cls);
            if (s == null) {
                s = cls.getSimpleName();
                sClassNames.put(cls, s);
            }
            return s;
        } else {
            return "Null";
        }
    }

    /**
     * Returns a hash code for a {@code CharSequence} instance. Completely
     * empty sequences all have the hash code 0 and {@code null} references
     * have the hash code 0.
     *
     * @param pString the input string used to calculate the hash.
     */
    public static long hashCode(CharSequence pString) {
        if (pString == null) {
            return 0;
        } else if (pString instanceof String) {
            return ((String) pString).hashCode();
        } else {
            // simplification of String.hashCode()
            int hash = 0;
            for (int i = 0, length = pString.length(); i < length; i++) {
                //noinspection MagicNumber
                hash = 31 * hash + pString.charAt(i);
            }
            return hash;
        }
    }

    /**
     * Compares the two strings by character and
     * returns a value equal to the distance between the two strings.
     *
     * @param s1 the first string.
     * @param s2 the second string.
     * @return an integer that represent the distance between the two strings.
     */
    @SuppressWarnings("MagicNumber")
    public static int levenshteinDistance(CharSequence s1, CharSequence s2) {
        int s1len = s1.length();
        int s2len = s2.length();

        int[] col = new int[s1len + 1];
        int[] prevCol = new int[s1len + 1];

        for (int i = 0; i < prevCol.length; i++) {
            prevCol[i] = i;
        }
        for (int i = 1; i < s2len + 1; i++) {
            col[0] = i;
            for (int j = 1; j < s1len + 1; j++) {
                int cost = s1.charAt(j - 1) == s2.charAt(i - 1) ? 0 : 1;
                col[j] = Math.min(Math.min(prevCol[j] + 1, col[j - 1] + 1), prevCol[j - 1] + cost);
            }

            int[] temp = col;
            col = prevCol;
            prevCol = temp;
        }
        return prevCol[s1len];
    }

    public static String mergeUrl(String url, Map<String, String> params) {
        return mergeUrl(url, params, false);
    }

    /**
     * Merges the given parameters into the query of the url; the fragment is kept at the end.
     *
     * @param url         url to merge into
     * @param params      parameters to add or replace
     * @param removeEmpty when true, a parameter with an empty value removes the existing one
     * @return the merged url
     */
    public static String mergeUrl(String url, Map<String, String> params, boolean removeEmpty) {
        if (isEmpty(params)) {
            return url;
        }
        final int queryIndex = url.indexOf('?');
        final int fragmentIndex = url.indexOf('#');
        final Map<String, String> merged = new LinkedHashMap<>();
        final String base;
        if (queryIndex > 0) {
            base = url.substring(0, queryIndex);
            final String query;
            if (fragmentIndex > queryIndex) {
                query = url.substring(queryIndex + 1, fragmentIndex);
            } else {
                query = url.substring(queryIndex + 1);
            }
            if (!query.isEmpty()) {
                final String[] pairs;
                if (query.indexOf('&') > 0) {
                    pairs = query.split("&");
                } else if (query.indexOf(';') > 0) {
                    pairs = query.split(";");
                } else {
                    pairs = new String[] {query};
                }
                for (String pair : pairs) {
                    final int equalIndex = pair.indexOf('=');
                    if (equalIndex < 0) {
                        merged.put(pair, EMPTY);
                    } else {
                        merged.put(decodeUrl(pair.substring(0, equalIndex)),
                                decodeUrl(pair.substring(equalIndex + 1)));
                    }
                }
            }
        } else {
            base = fragmentIndex > 0 ? url.substring(0, fragmentIndex) : url;
        }
        if (removeEmpty) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (android.text.TextUtils.isEmpty(entry.getValue())) {
                    merged.remove(entry.getKey());
                    continue;
                }
                merged.put(entry.getKey(), entry.getValue());
            }
        } else {
            merged.putAll(params);
        }
        final StringBuilder builder = new StringBuilder(base);
        boolean first = true;
        for (Map.Entry<String, String> entry : merged.entrySet()) {
            if (first) {
                builder.append('?');
                first = false;
            } else {
                builder.append('&');
            }
            builder.append(encodeUrl(entry.getKey()));
            builder.append('=');
            builder.append(encodeUrl(entry.getValue()));
        }
        if (fragmentIndex > 0) {
            final String fragment = url.substring(fragmentIndex + 1);
            builder.append('#');
            builder.append(fragment);
        }
        return builder.toString();
    }

    @SuppressWarnings({"SameParameterValue", "BooleanParameter"})
    private static boolean regionMatches(boolean ignoreCase, CharSequence left, int leftIndex, CharSequence right,
                                         int rightIndex, int max) {
        int leftCount = leftIndex, rightCount = rightIndex, count = max;
        if (rightIndex < 0 || leftIndex < 0 || (long) (leftIndex + max) > left.length()
                || (long) (rightIndex + max) > right.length()) {
            return false;
        }
        while (count-- > 0) {
            char leftChar = left.charAt(leftCount++);
            char rightChar = right.charAt(rightCount++);
            if (leftChar != rightChar) {
                if (!ignoreCase) {
                    return false;
                }
                // check both upper and lower case - to emulate string.equalsIgnoreCase()
                final char upperLeft = Character.toUpperCase(leftChar);
                final char upperRight = Character.toUpperCase(rightChar);
                if (upperLeft != upperRight &&
                        Character.toLowerCase(upperLeft) != Character.toLowerCase(upperRight)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String substring(CharSequence text, int start, int end) {
        if (text == null) {
            return null;
        } else {
            int t_end = Math.min(end, text.length());
            return start > t_end ? "" : text.subSequence(start, t_end).toString();
        }
    }

    public static String toBase64String(Serializable object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            String encoded = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            return encoded;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Digits used for the hex output.
     */
    private static final char[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    /**
     * Digests the bytes with the given algorithm and returns the digest as a hex string.
     *
     * @param bytes     an array of bytes to digest
     * @param algorithm the message digest algorithm
     * @param separator each two-digit hex value is separated by this string
     * @return the hex string of the digest
     */
    public static String toDigestString(byte[] bytes, String algorithm, String separator) {
        if (bytes == null || bytes.length == 0) {
            return EMPTY;
        }
        byte[] digest = null;
        try {
            final MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(bytes);
            digest = md.digest();
        } catch (Exception ex) {
            //ignore
        }
        return toHexString(digest, nullToEmpty(separator));
    }

    public static String toHexString(byte[] data) {
        return toHexString(data, EMPTY);
    }

    public static String urlWithoutScheme(String url) {
        if (android.text.TextUtils.isEmpty(url)) {
            return EMPTY;
        }
        final int index = url.indexOf("//");
        return index >= 0 ? url.substring(index) : url;
    }

    public static String toHttpUrl(String url) {
        return sHttpUrlCache.get(nullToEmpty(url));
    }

    @SuppressWarnings({"MagicNumber", "StringBufferReplaceableByString"})
    public static String toHexString(byte[] data, String separator) {
        if (data == null || data.length == 0) {
            return EMPTY;
        }

        final int dataLength = data.length;
        final int separatorLength = separator.length();
        final StringBuilder hexBuilder = new StringBuilder(2 * dataLength + (dataLength - 1) * separatorLength);
        for (byte b : data) {
            final int value = (int) b & 0xFF;
            if (separatorLength > 0 && hexBuilder.length() > 0) {
                hexBuilder.append(separator);
            }
            hexBuilder.append(DIGITS[value >>> 4 & 0x0F]);
            hexBuilder.append(DIGITS[value & 0x0F]);
        }
        return hexBuilder.toString();
    }

    public static String toDigestString(byte[] bytes, String algorithm) {
        return toDigestString(bytes, algorithm, null);
    }

    public static String toDigestString(String str, String algorithm) {
        final String s = TextUtils.nullToEmpty(str);
        return s.isEmpty() ? EMPTY : toDigestString(s.getBytes(), algorithm);
    }

    /**
     * null strings and empty strings will be replaced with the defaultValue
     *
     * @param string         strings to be tested
     * @param defaultValue   the fallback value for empty strings
     * @param <T>,           CharSequence class or subclass
     * @return string will be replaced with defaultValue when its length is empty
     */
    public static <T extends CharSequence> T emptyToDefault(T string, T defaultValue) {
        return string == null || string.length() == 0 ? defaultValue : string;
    }

    /**
     * undo `nullToEmpty` operation
     *
     * @param string strings to be tested
     * @param <T>,   CharSequence class or subclass
     * @return null when string is `empty`, string otherwise
     */
    public static <T extends CharSequence> T emptyToNull(T string) {
        return string == null || string.length() != 0 ? string : null;
    }

    /**
     * Check whether the map is null or empty
     *
     * @param map map for check
     * @param <K> key type of map
     * @param <V> value type of map
     * @return true is map is {@code null} or empty,false otherwise
     */
    public static <K, V> boolean isEmpty(Map<K, V> map) {
        return map == null || map.isEmpty();
    }

    /**
     * <p>Checks if a CharSequence is empty (""), null or the string "null" (ignoring case).</p>
     *
     * <pre>
     * TextUtils.isNullOrEmpty(null)      = true
     * TextUtils.isNullOrEmpty("")        = true
     * TextUtils.isNullOrEmpty("null")    = true
     * TextUtils.isNullOrEmpty(" ")       = false
     * TextUtils.isNullOrEmpty("bob")     = false
     * TextUtils.isNullOrEmpty("  bob  ") = false
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return <code>true</code> if the CharSequence is empty, null or "null"
     */
    public static boolean isNullOrEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0 || equalsIgnoreCase(cs, NULL_STR);
    }

    /**
     * Converts the String representation of "null" to an empty string.
     * <ul>
     * <li>TextUtils.nullStrToEmpty("null") = ""</li>
     * <li>TextUtils.nullStrToEmpty(null)   = ""</li>
     * </ul>
     *
     * @param str String to be processed
     * @return empty string when str is null
     */
    public static <T extends CharSequence> T nullStrToEmpty(T str) {
        return str == null || equalsIgnoreCase(str, NULL_STR) ? (T) EMPTY : str;
    }

    /**
     * Converts {@code null} to an empty string.
     * <ul>
     * <li>TextUtils.nullToEmpty("") = ""</li>
     * <li>TextUtils.nullToEmpty(null) = ""</li>
     * </ul>
     *
     * @param str String to convert
     * @return empty string for <code>null</code> or an empty String
     */
    public static <T extends CharSequence> T nullToEmpty(T str) {
        return str == null ? (T) EMPTY : str;
    }

}
