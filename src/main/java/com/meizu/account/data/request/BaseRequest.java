/*
 * Builds OAuth 1.0-style Authorization headers signed with MD5, plus helpers for percent-encoding,
 * sorting and joining parameters and for masking a password. Subclasses fill the shared headers
 * and params lists after resetParams. buildRequestHeader then passes a method, URL and extra
 * parameters to buildAuthHeader, which adds consumer key, timestamp, nonce, version and optionally
 * the access token, merges in the URL's query parameters and signs the sorted set. signRequest
 * appends the consumer secret and token secret to that base string and returns Base64 of its MD5
 * digest. When no token or secret is passed in, both are read from the account service.
 */
package com.meizu.account.data.request;

import android.text.TextUtils;
import android.util.Pair;

import com.meizu.account.Utils;
import com.meizu.account.certification.Base64Encoder;
import com.meizu.account.certification.SecurityUtil;
import com.meizu.account.certification.XORUtil;
import com.meizu.wear.common.ServiceFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public abstract class BaseRequest {
    /**
     * Lists that subclasses fill; resetParams replaces both with new empty lists, so it must run
     * before anything is added.
     */
    public List<Pair<String, String>> headers;
    public List<Pair<String, String>> params;

    /**
     * Orders pairs by key, then by value for equal keys, so the signed parameter string does not
     * depend on insertion order. An empty key, or an equal key with an empty value, sorts first.
     * Example: (b,1),(a,2),(a,1) sorts to a=1, a=2, b=1.
     */
    public Comparator<Pair<String, String>> paramComparator = new Comparator<Pair<String, String>>() {
        @Override
        public int compare(Pair<String, String> element0, Pair<String, String> element1) {
            if (TextUtils.isEmpty(element0.first)) {
                return -1;
            }
            int ret = element0.first.compareTo(element1.first);
            if (ret == 0) {
                if (TextUtils.isEmpty(element0.second)) {
                    return -1;
                }
                return element0.second.compareTo(element1.second);
            } else {
                return ret;
            }
        }
    };

    public void resetParams() {
        headers = new ArrayList<Pair<String, String>>();
        params = new ArrayList<Pair<String, String>>();
    }

    public static byte[] md5(byte[] in) {
        // Starts as an empty array, which is what comes back if the digest cannot be created;
        // otherwise the result is the 16-byte MD5.
        byte[] ret = new byte[0];
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(in);
            ret = digest.digest();
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Reworks URLEncoder's form encoding: '*' becomes %2A, '+' (a space) becomes %20 and %7E goes
     * back to '~'. Example: "a b*~" encodes to "a+b*%7E" and comes out as "a%20b%2A~".
     */
    public static String percentEncode(String value) {

        String encoded = null;
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ignore) {

        }

        StringBuffer out = new StringBuffer(encoded.length());
        for (int i = 0; i < encoded.length(); i++) {
            char focus = encoded.charAt(i);
            if (focus == '*') {
                out.append("%2A");
            } else if (focus == '+') {
                out.append("%20");
            } else if (focus == '%' && (i + 1) < encoded.length()
                    && encoded.charAt(i + 1) == '7' && encoded.charAt(i + 2) == 'E') {
                out.append('~');
                // Skips the '7' and 'E' consumed as part of the '~' escape.
                i += 2;
            } else {
                out.append(focus);
            }
        }
        return out.toString();
    }

    public final String normalizeUrl(String url) {
        int pos = url.indexOf("?");
        if (-1 != pos) {
            //需要把GET参数剥离出主URL
            url = url.substring(0, pos);
        }

        // Searching from index 8 skips the slashes after the scheme, so pos is the first slash of
        // the path; the URL must have a path after the host.
        pos = url.indexOf("/", 8);
        String left = url.substring(0, pos).toLowerCase(Locale.US);
        String right = url.substring(pos);

        // Also searched from index 8, so the scheme's own colon is not taken as a port separator.
        pos = left.indexOf(":", 8);
        String prefix = left;
        if (-1 != pos) {
            if (left.startsWith("http://") && left.endsWith(":80")) {
                prefix = left.substring(0, pos);
            } else if (left.startsWith("https://") && left.endsWith(":443")) {
                prefix = left.substring(0, pos);
            }
        }

        return prefix + right;
    }

    /**
     * Joins percent-encoded key=value pairs with the delimiter; with useQuote each value is
     * wrapped in double quotes. Example: (a,1),(b,2) gives a=1&b=2 with "&" and no quotes, or
     * a="1",b="2" with "," and quotes.
     */
    public final String joinParams(List<Pair<String, String>> postParams, String delimiter, boolean useQuote) {
        StringBuffer out = new StringBuffer();

        try {
            Iterator<Pair<String, String>> iter = postParams.iterator();
            while (iter.hasNext()) {
                Pair<String, String> item = iter.next();
                // The closing quote of the previous value is written here, before the delimiter;
                // the last value's closing quote is added after the loop.
                if (out.length() != 0) {
                    if (useQuote) {
                        out.append("\"");
                    }
                    out.append(delimiter);
                }
                out.append(percentEncode(item.first));
                out.append("=");
                if (useQuote) {
                    out.append("\"");
                }
                out.append(percentEncode(item.second));
            }
            if (out.length() != 0 && useQuote) {
                out.append("\"");
            }
        } catch (Exception ignore) {

        }
        return out.toString();
    }

    public static int randomInt(int maxValue) {
        // Returns 0 to maxValue - 1; maxValue must be positive.
        return new Random().nextInt(maxValue);
    }

    /**
     * Appends each name=value part of the query string, URL-decoded. A part without exactly one
     * '=' keeps only its name with an empty value, so "?a=1&b" adds (a,1) and (b,""). A decoding
     * error stops the loop but keeps the pairs already added.
     */
    public final void parseQueryParams(String url, List<Pair<String, String>> out_signatureBaseParams) {
        int pos = url.indexOf("?");
        if (-1 != pos) {
            String[] nvps = url.substring(pos + 1).split("&");
            try {
                for (String nvp : nvps) {
                    String[] pair = nvp.split("=");
                    if (pair.length == 2) {
                        Pair<String, String> kv = new Pair<String, String>(URLDecoder.decode(pair[0], "UTF-8"),
                                URLDecoder.decode(pair[1], "UTF-8"));
                        out_signatureBaseParams.add(kv);
                    } else {
                        Pair<String, String> kv = new Pair<String, String>(URLDecoder.decode(pair[0], "UTF-8"), "");
                        out_signatureBaseParams.add(kv);
                    }
                }
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * The key is the percent-encoded consumer secret and token secret joined by '&'. When useToken
     * is false or no secret is available, only a trailing '&' follows the consumer secret. The
     * result is Base64 of the MD5 of data&key.
     */
    public final String signRequest(String data, boolean useToken, String oneAccessTokenSecret) {
        String oauthTokenSecret = oneAccessTokenSecret;
        // An empty secret passed in falls back to the account service's stored secret.
        if (TextUtils.isEmpty(oauthTokenSecret)) {
            oauthTokenSecret = ServiceFactory.getInstance().getAccountService().getAccessTokenSecret();
        }
        String body;
        if (null != oauthTokenSecret && useToken) {
            body = data + "&" + percentEncode(SecurityUtil.getUserComsumerSecret()) + "&" + percentEncode(oauthTokenSecret);
        } else {
            body = data + "&" + percentEncode(SecurityUtil.getUserComsumerSecret()) + "&";
        }

        return Base64Encoder.encode(md5(body.getBytes()));
    }

    /**
     * The base string is METHOD&encoded normalized URL&encoded sorted parameters, where the
     * parameters are the oauth_ values, extParams and the URL's query pairs. Only the oauth_
     * values plus oauth_signature go into the returned header.
     */
    public final String buildAuthHeader(String method, String url, List<Pair<String, String>> extParams,
                                   String nonce, String timestamp, boolean useToken, String oneAccessToken, String oneAccessTokenSecret) {
        if (null == extParams) {
            extParams = new ArrayList<Pair<String, String>>();
        }
        List<Pair<String, String>> basicParams = new ArrayList<Pair<String, String>>();

        basicParams.add(new Pair<String, String>("oauth_consumer_key", SecurityUtil.getUserComsumerKey()));
        basicParams.add(new Pair<String, String>("oauth_signature_method", "MD5"));
        basicParams.add(new Pair<String, String>("oauth_timestamp", timestamp));
        basicParams.add(new Pair<String, String>("oauth_nonce", nonce));
        basicParams.add(new Pair<String, String>("oauth_version", "1.0"));

        String token = oneAccessToken;
        if (TextUtils.isEmpty(token)) {
            token = ServiceFactory.getInstance().getAccountService().getAccessToken();
        }

        // The token is added only when useToken is set and a token exists; signRequest uses the
        // same flag for the token secret.
        if (!TextUtils.isEmpty(token) && useToken) {
            basicParams.add(new Pair<String, String>("oauth_token", token));
        }

        List<Pair<String, String>> signatureBaseParams = new ArrayList<Pair<String, String>>();
        signatureBaseParams.addAll(basicParams);
        signatureBaseParams.addAll(extParams);

        // Query pairs are signed but not copied into the header.
        parseQueryParams(url, signatureBaseParams);

        StringBuffer baseString = new StringBuffer(method).append("&");
        baseString.append(percentEncode(normalizeUrl(url))).append("&");

        // Sorting follows the merge, so a parameter's position does not depend on which source it
        // came from.
        Collections.sort(signatureBaseParams, paramComparator);
        // The joined string is encoded a second time, so its '&' and '=' appear as %26 and %3D in
        // the base string.
        baseString.append(percentEncode(joinParams(signatureBaseParams, "&", false)));

        String signature = signRequest(baseString.toString(), useToken, oneAccessTokenSecret);
        basicParams.add(new Pair<String, String>("oauth_signature", signature));

        // Shape: OAuth oauth_consumer_key="…",…,oauth_signature="…", in the order the pairs were
        // added.
        return "OAuth " + joinParams(basicParams, ",", true);
    }

    /**
     * The timestamp is the current time in seconds and the nonce is that time plus a random int.
     * Null token and secret make buildAuthHeader read both from the account service.
     */
    public String buildRequestHeader(String url, boolean bPost, List<Pair<String, String>> extParams, boolean useToken) {
        String method = bPost ? "POST" : "GET";
        long seconds = System.currentTimeMillis() / 1000;
        long timestamp = seconds;
        long nonce = timestamp + new Random().nextInt();
        return buildAuthHeader(method, url, extParams, String.valueOf(nonce), String.valueOf(timestamp), useToken, null, null);
    }

    /**
     * Picks two random seeds below 10,000,000, Base64-encodes "s0-s1" as xsValue, and XORs the
     * password and, if there is one, the device serial with both seeds. xsValue and pwd are always
     * put; sn only when the XORed serial is non-empty.
     */
    public Map<String, String> encryptPassword(String password) {
        Map<String, String> result = new HashMap<String, String>();
        String s0 = String.valueOf(randomInt(10000000));
        String s1 = String.valueOf(randomInt(10000000));
        String[] seeds = {s0, s1};
        String xsValue = Base64Encoder.encode((s0 + "-" + s1).getBytes());
        String xorPassword = XORUtil.xorWithSeeds(password, seeds);
        String sn = Utils.getSerialNumber();
        String xorSn = null;
        if (!TextUtils.isEmpty(sn)) {
            xorSn = XORUtil.xorWithSeeds(sn, seeds);
        }

        result.put("xsValue", xsValue);
        result.put("pwd", xorPassword);
        if (!TextUtils.isEmpty(xorSn)) {
            result.put("sn", xorSn);
        }

        return result;
    }
}
