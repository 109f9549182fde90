/*
 * Builds the headers, form fields and signatures used by account login, token and profile
 * requests. Login goes through buildLoginHeaders, which transforms the password with
 * XORUtil.xorWithSeeds and stores the result in the static cachedPasswordMap. It then signs the
 * buildAuthParams output into an OAuth-style Authorization header, and buildLoginParams later
 * reads that same map, so it must run after buildLoginHeaders. The header path runs
 * buildRequestAuthorization, buildOAuthHeader, normalizeUrl, addQueryParams, PAIR_COMPARATOR,
 * joinParams and percentEncode, then buildSignature with MD5 and Base64. Profile updates instead
 * use buildSortedQuery and HMAC-SHA256 hex signatures.
 */
package com.meizu.account.data.request;

import android.text.TextUtils;
import android.util.Pair;

import com.blankj.utilcode.util.NetworkUtils;
import com.meizu.account.LoginApp;
import com.meizu.account.Utils;
import com.meizu.account.certification.Base64Encoder;
import com.meizu.account.certification.SecurityUtil;
import com.meizu.account.certification.XORUtil;
import com.meizu.account.oauth.encrypt.MzAccountOAuthEncrypt;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.utils.SysUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class RequestEncrypt {
    /**
     * Shared between calls: buildLoginHeaders replaces it with the encryptPassword result for the
     * two password modes, and buildLoginParams uses its "pwd" entry whenever the map is non-empty.
     * It starts empty and nothing in this class clears it, so a later login still sees the last
     * stored entry.
     */
    public static Map<String, String> cachedPasswordMap = new HashMap<>();
    /**
     * Matches exactly 11 characters: a 1, one character from the bracket set, then nine digits;
     * "13800000000" matches and "12800000000" does not.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$");
    /**
     * Orders pairs by key, then by value, using String.compareTo. An empty key on the left side,
     * or an empty left value when the keys are equal, returns -1 so that pair sorts first. This
     * ordering fixes the parameter order in the OAuth signature base string.
     */
    public static Comparator<Pair<String, String>> PAIR_COMPARATOR = new Comparator<Pair<String, String>>() {
        @Override
        public int compare(Pair<String, String> one, Pair<String, String> another) {
            int i;
            if (TextUtils.isEmpty(one.first))
                return -1;
            i = one.first.compareTo(another.first);
            if (i == 0) {
                if (TextUtils.isEmpty(one.second))
                    return -1;
                i = one.second.compareTo(another.second);
            }
            return i;
        }
    };

    /**
     * Returns the 16-byte MD5 digest, or an empty array if the MD5 algorithm is unavailable.
     */
    public static byte[] md5(byte[] origin) {
        try {
            origin = MessageDigest.getInstance("MD5").digest(origin);
            return origin;
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
            return new byte[0];
        }
    }

    public static String toHexString(byte[] bytes) {
        int length = bytes.length;
        StringBuilder stringBuilder = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            // Bytes are signed, so adding 256 maps -1 to 255. Values below 16 get a leading zero,
            // so 10 becomes "0a" and 255 becomes "ff", giving two lowercase hex characters per
            // byte.
            int j = bytes[i];
            while (j < 0)
                j += 256;
            if (j < 16)
                stringBuilder.append("0");
            stringBuilder.append(Integer.toString(j, 16));
        }
        return stringBuilder.toString();
    }

    /***
     * 构建登录参数
     */
    public static List<Pair<String, String>> buildAuthParams(String authMode, String username, String token, String vcode) {
        // Always starts with the same seven device and client fields. The mode then adds the
        // account fields: remember-me sends the username with x_auth_rememberme, and the two
        // password modes send the username, the token as x_auth_password and vcode only when it is
        // non-empty. Any other mode value adds nothing more.
        ArrayList<Pair<String, String>> result = new ArrayList<>();
        result.add(new Pair<>("x_auth_mode", authMode));
        result.add(new Pair<>("x_auth_sn", Utils.getSerialNumber()));
        result.add(new Pair<>("firmware", Utils.getDisplayVersion()));
        result.add(new Pair<>("imei", Utils.getImei()));
        result.add(new Pair<>("App-Version", "7.0.1"));
        result.add(new Pair<>("device_model", Utils.getModel()));
        result.add(new Pair<>("lang", Utils.getLanguage2()));
        if (authMode.equals("client_remember_me_auth")) {
            result.add(new Pair<>("x_auth_username", username));
            result.add(new Pair<>("x_auth_rememberme", "true"));
        } else if (authMode.equals("client_flyme_auth")) {
            result.add(new Pair<>("x_auth_username", username));
            result.add(new Pair<>("x_auth_password", token));
            if (!TextUtils.isEmpty(vcode))
                result.add(new Pair<>("vcode", vcode));
        } else if (authMode.equals("client_phone_auth")) {
            // Phone mode prefixes the username, so 13800000000 is sent as 0086:13800000000.
            result.add(new Pair<>("x_auth_username", "0086:" + username));
            result.add(new Pair<>("x_auth_password", token));
            if (!TextUtils.isEmpty(vcode))
                result.add(new Pair<>("vcode", vcode));
        }
        return result;
    }

    public static String normalizeUrl(String url) {
        int i = url.indexOf("?");
        String baseUrl = url;
        if (-1 != i)
            baseUrl = url.substring(0, i);
        // Searching from index 8 skips the "//" after either scheme, so the first slash found ends
        // the host. The URL must have a path slash after the host, or substring receives -1 and
        // throws.
        i = baseUrl.indexOf("/", 8);
        String host = baseUrl.substring(0, i).toLowerCase(Locale.US);
        // Only ":80" on http and ":443" on https are stripped; any other port, such as ":8080",
        // stays in the host.
        int j = host.indexOf(":", 8);
        if (-1 != j)
            if (host.startsWith("http://") && host.endsWith(":80")) {
                host = host.substring(0, j);
            } else if (host.startsWith("https://") && host.endsWith(":443")) {
                host = host.substring(0, j);
            }
        return host + baseUrl.substring(i);
    }

    /**
     * Turns URLEncoder output into RFC 3986-style encoding: '*' becomes %2A, '+' (an encoded
     * space) becomes %20 and %7E becomes '~', so "a b*~" yields "a%20b%2A~".
     */
    public static String percentEncode(String value) {
        String encoded = null;
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        StringBuffer stringBuffer = new StringBuffer(encoded.length());
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            if (c == '*') {
                stringBuffer.append("%2A");
            } else if (c == '+') {
                stringBuffer.append("%20");
            } else {
                if (c == '%') {
                    int j = i + 1;
                    if (j < encoded.length() && encoded.charAt(j) == '7') {
                        int k = i + 2;
                        // "%7E" becomes '~'
                        if (encoded.charAt(k) == 'E') {
                            stringBuffer.append('~');
                            // Setting i to the 'E' index lets the loop increment step past all
                            // three characters of "%7E".
                            i = k;
                            continue;
                        }
                    }
                }
                stringBuffer.append(c);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Joins pairs as percent-encoded key=value text separated by splitter. With quot true each
     * value is wrapped in quotes, so (a,1),(b,2) with "," gives a="1",b="2"; with "&" and false it
     * gives a=1&b=2.
     */
    public static String joinParams(List<Pair<String, String>> postParams, String splitter, boolean quot) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            Iterator<Pair<String, String>> iterator = postParams.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Pair<String, String> pair = iterator.next();
                    // The closing quote of the previous value is written just before the next
                    // splitter, and the last one after the loop, so an empty list yields an empty
                    // string with no quotes.
                    if (stringBuffer.length() != 0) {
                        if (quot)
                            stringBuffer.append("\"");
                        stringBuffer.append(splitter);
                    }
                    stringBuffer.append(percentEncode(pair.first));
                    stringBuffer.append("=");
                    if (quot)
                        stringBuffer.append("\"");
                    stringBuffer.append(percentEncode(pair.second));
                    continue;
                }
                if (stringBuffer.length() != 0 && quot)
                    stringBuffer.append("\"");
                break;
            }
        } catch (Exception exception) {
            // On any exception the error is logged and whatever text was built so far is returned.
            Timber.e("[] error = %s", exception.getMessage());
        }
        return stringBuffer.toString();
    }

    /***
     * 构建oauth Header
     */
    public static String buildOAuthHeader(String method, String url, List<Pair<String, String>> params, String nonce, String timestamp, boolean needToken, String oneToken, String oneSecret) {
        if (params == null) {
            params = new ArrayList<>();
        }
        // The header carries only these oauth_ fields plus the signature; body parameters and URL
        // query parameters are signed but never placed in the header.
        List<Pair<String, String>> headerParams = new ArrayList<>();
        headerParams.add(new Pair<>("oauth_consumer_key", SecurityUtil.getUserComsumerKey()));
        headerParams.add(new Pair<>("oauth_signature_method", "MD5"));
        headerParams.add(new Pair<>("oauth_timestamp", timestamp));
        headerParams.add(new Pair<>("oauth_nonce", nonce));
        headerParams.add(new Pair<>("oauth_version", "1.0"));
        // When no token is passed, the account service's current access token is used. oauth_token
        // is added only when needToken is true and a token is found.
        if (TextUtils.isEmpty(oneToken))
            oneToken = ServiceFactory.getInstance().getAccountService().getAccessToken();
        if (!TextUtils.isEmpty(oneToken) && needToken)
            headerParams.add(new Pair<>("oauth_token", oneToken));
        ArrayList<Pair<String, String>> signatureParams = new ArrayList<>();
        signatureParams.addAll(headerParams);
        signatureParams.addAll(params);
        // Query parameters from the URL are decoded and signed alongside the header and body
        // fields, while normalizeUrl drops them from the URL part of the base string.
        addQueryParams(url, signatureParams);
        StringBuffer baseString = (new StringBuffer(method)).append("&").append(percentEncode(normalizeUrl(url))).append("&");
        // Sorting must happen after all sources are merged, because the base string
        // method&encodedUrl&encodedParams depends on this order. The joined parameter string is
        // percent-encoded a second time as a whole.
        Collections.sort(signatureParams, PAIR_COMPARATOR);
        String signature = buildSignature(baseString.append(percentEncode(joinParams(signatureParams, "&", false))).toString(), needToken, oneSecret);
        headerParams.add(new Pair<>("oauth_signature", signature));
        return "OAuth " + joinParams(headerParams, ",", true);
    }

    /***
     * 构建签名
     */
    public static String buildSignature(String data, boolean needToken, String oneSecret) {
        // Appends the percent-encoded consumer secret and then the token secret to the base
        // string. Without needToken, or with a null oneSecret, the token-secret part is left
        // empty, so the text still ends with '&'. The MD5 digest of the default-charset bytes is
        // returned Base64-encoded.
        StringBuilder stringBuilder;
        if (oneSecret != null && needToken) {
            stringBuilder = new StringBuilder(data);
            stringBuilder.append("&").append(percentEncode(SecurityUtil.getUserComsumerSecret()));
            stringBuilder.append("&").append(percentEncode(oneSecret));
        } else {
            stringBuilder = new StringBuilder(data);
            stringBuilder.append("&").append(percentEncode(SecurityUtil.getUserComsumerSecret())).append("&");
        }
        return Base64Encoder.encode(md5(stringBuilder.toString().getBytes()));
    }

    /***
     * 构建 Request Authorization
     */
    public static String buildRequestAuthorization(String url, boolean bPost, List<Pair<String, String>> params, boolean needToken) {
        // The timestamp is in seconds. The nonce is a random int added to that timestamp and
        // written in decimal, so it can be negative.
        long l = System.currentTimeMillis() / 1000L;
        String method = bPost ? "POST" : "GET";
        // Passing null token and secret makes buildOAuthHeader fetch the stored access token and
        // makes buildSignature take its empty token-secret branch.
        return buildOAuthHeader(method, url, params, String.valueOf((new Random()).nextInt() + l), String.valueOf(l), needToken, null, null);
    }

    /***
     * 获取 authMode
     */
    public static String getAuthMode(String account, boolean isByRememberMe) {
        // Defaults to client_phone_auth, which is also the result for an empty account.
        String authMode = "client_phone_auth";
        if (isByRememberMe) {
            authMode = "client_remember_me_auth";
        } else if (!TextUtils.isEmpty(account)) {
            if (account.startsWith("+")) {
                // After a leading '+', an all-digit remainder keeps phone mode and anything else
                // selects client_flyme_auth.
                return TextUtils.isDigitsOnly(account.substring(1)) ? authMode : "client_flyme_auth";
            }
            String lowerAccount = account.toLowerCase();
            if (TextUtils.isDigitsOnly(account)) {
                // An all-digit account is phone mode only when it matches PHONE_PATTERN, so
                // "13800000000" is phone mode and "12345" is not.
                return !PHONE_PATTERN.matcher(account).matches() ? "client_flyme_auth" : authMode;
            }
            // Accounts ending in the fixed mail domain, or without a colon, use client_flyme_auth.
            // A colon-separated account such as "86:13800000000" stays phone mode only if every
            // part is all digits.
            if (lowerAccount.endsWith("@mail.example") || !lowerAccount.contains(":"))
                return "client_flyme_auth";
            try {
                String[] parts = lowerAccount.split(":");
                for (String part : parts) {
                    if (!TextUtils.isDigitsOnly(part))
                        return "client_flyme_auth";
                }
            } catch (Exception ignored) {
            }
        }
        return authMode;
    }

    /***
     * 获取 grantType
     */
    public static String getGrantType(String account) {
        // Mirrors getAuthMode's account checks, except that an account ending in the fixed mail
        // domain gives "password" rather than "flyme_password". An empty account, or a plain phone
        // number such as "13800000000", keeps "phone_password".
        String grantType = "phone_password";
        if (!TextUtils.isEmpty(account)) {
            if (account.startsWith("+")) {
                if (!TextUtils.isDigitsOnly(account.substring(1)))
                    grantType = "flyme_password";
            } else {
                String lowerAccount = account.toLowerCase();
                if (TextUtils.isDigitsOnly(account)) {
                    if (!PHONE_PATTERN.matcher(account).matches())
                        grantType = "flyme_password";
                } else if (lowerAccount.endsWith("@mail.example")) {
                    grantType = "password";
                } else if (lowerAccount.contains(":")) {
                    try {
                        String[] parts = lowerAccount.split(":");
                        for (String part : parts) {
                            if (!TextUtils.isDigitsOnly(part)) {
                                grantType = "flyme_password";
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    grantType = "flyme_password";
                }
            }
        }
        Timber.i("grant type is: %s", grantType);
        return grantType;
    }

    /**
     * In search mode only userId and timestamp are sent; otherwise the profile fields and status
     * "1" are added. Insertion order is kept for the form body.
     */
    public static LinkedHashMap<String, String> buildPlusInfoParams(String userId, int height, int weight, int sex, long birthday, boolean isSearch) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        if (!isSearch) {
            params.put("height", String.valueOf(height));
            params.put("weight", String.valueOf(weight));
            params.put("sex", String.valueOf(sex));
            params.put("birthday", String.valueOf(birthday));
            params.put("status", "1");
        }
        // This timestamp is in milliseconds, unlike the seconds used for the OAuth header.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Signing takes two steps. First, signParams hex-signs the sorted map (sign is not yet
        // present) with the client access key. That hex string then becomes the HMAC key for
        // userId. If either step fails, hmacSign returns null and "sign" maps to null.
        params.put("sign", hmacSign(userId, signParams(params, SecurityUtil.getClientAccessKey())));
        return params;
    }

    /**
     * Collects the remember-me grant fields into a map; copying the list into a map keeps one
     * value per key, with later pairs replacing earlier ones.
     */
    public static HashMap<String, String> buildRememberMeParams(String token) {
        String clientId = SecurityUtil.getClientId(false);
        String clientSecret = SecurityUtil.getClientSecruityKey(false);
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("scope", "trust"));
        params.add(new Pair<>("grant_type", "remember_me"));
        params.add(new Pair<>("client_id", clientId));
        params.add(new Pair<>("client_secret", clientSecret));
        params.add(new Pair<>("remember_me", token));

        HashMap<String, String> paramsMap = new HashMap<>();
        for (Pair<String, String> pair : params) {
            paramsMap.put(pair.first, pair.second);
        }
        return paramsMap;
    }

    /***
     * 构造 token 的 params
     */
    public static HashMap<String, String> buildTokenParams(String username, String password) {
        // The grant type picks which field carries the username: "phone", "username" or "flyme".
        String grantType = getGrantType(username);
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("scope", "trust"));
        if (grantType.equals("phone_password")) {
            params.add(new Pair<>("phone", username));
        } else if (grantType.equals("password")) {
            params.add(new Pair<>("username", username));
        } else if (grantType.equals("flyme_password")) {
            params.add(new Pair<>("flyme", username));
        }
        params.add(new Pair<>("password", password));

        // Device imei and sn are added only when SysUtil.isFlyme() is true.
        if (SysUtil.isFlyme()) {
            String imei = SysUtil.getImei(LoginApp.get().getApplication());
            params.add(new Pair<>("imei", imei));
            String sn = SysUtil.getPhoneSn(LoginApp.get().getApplication());
            params.add(new Pair<>("sn", sn));
        }

        params.add(new Pair<>("grant_type", grantType));
        String clientId = SecurityUtil.getClientId(false);
        params.add(new Pair<>("client_id", clientId));
        String clientSecret = SecurityUtil.getClientSecruityKey(false);
        params.add(new Pair<>("client_secret", clientSecret));
        // The assembled pairs pass through MzAccountOAuthEncrypt.encrypt together with the token
        // endpoint URL, and only its returned pairs are put into the map.
        List<Pair<String, String>> tokenRequestParams = MzAccountOAuthEncrypt.encrypt("https://api.vendor.example/oauth/token", params);

        HashMap<String, String> paramsMap = new HashMap<>();
        for (Pair<String, String> pair : tokenRequestParams) {
            paramsMap.put(pair.first, pair.second);
        }
        return paramsMap;
    }

    /**
     * Returns the lowercase hex HMAC-SHA256 of stringToSign, or logs and returns null when signing
     * throws, including when the key is null.
     */
    public static String hmacSign(String stringToSign, String accessKeySecret) {
        String sign;
        try {
            sign = hmacSha256Hex(stringToSign, accessKeySecret);
        } catch (Exception exception) {
            Timber.e("ParamSignUtil getHmacSHA256ParamSign failed!");
            exception.printStackTrace();
            sign = null;
        }
        return sign;
    }

    /**
     * 对参数签名
     */
    public static String signParams(Map<String, String> param, String accessKeySecret) {
        // buildSortedQuery does not percent-encode, so keys and values are signed exactly as
        // stored.
        String paramSign = buildSortedQuery(param);

        String sign;
        try {
            sign = hmacSha256Hex(paramSign, accessKeySecret);
        } catch (Exception exception) {
            Timber.e("ParamSignUtil getHmacSHA256ParamSign failed!");
            exception.printStackTrace();
            sign = null;
        }

        return sign;
    }

    /***
     * 构造 login 的 headers
     */
    public static HashMap<String, String> buildLoginHeaders(String authMode, String username, String password, String vcode) {
        List<Pair<String, String>> newHeaders = new ArrayList<>();

        // For the two password modes, the password is replaced by its encrypted form before
        // signing, and the Base64 seed string is added as the X-s header.
        if (authMode.equals("client_flyme_auth") || authMode.equals("client_phone_auth")) {
            Map<String, String> encryptRequest = encryptPassword(password);
            // Storing the result in cachedPasswordMap lets buildLoginParams send the same
            // encrypted password that is signed here, so buildLoginHeaders must be called first
            // for each login.
            cachedPasswordMap = encryptRequest;
            String xsValue = null;
            if (encryptRequest != null) {
                xsValue = encryptRequest.get("xsValue");
                String encryptPassword = cachedPasswordMap.get("pwd");
                if (encryptPassword != null) {
                    password = encryptPassword;
                }
            }

            if (!TextUtils.isEmpty(xsValue)) {
                newHeaders.add(new Pair<>("X-s", xsValue));
            }
        }

        String requestUrl = "https://member.vendor.example/oauth/access_token_json";
        boolean bPost = true;
        // Given the same arguments, the signature covers the same fields that buildLoginParams
        // returns, but uses a fresh nonce and timestamp on each call. The token is always
        // requested because secretKeyUser is true.
        List<Pair<String, String>> params = buildAuthParams(authMode, username, password, vcode);
        boolean secretKeyUser = true;
        String requestAuthorization = buildRequestAuthorization(requestUrl, bPost, params, secretKeyUser);
        newHeaders.add(new Pair<>("Authorization", requestAuthorization == null ? "" : requestAuthorization));
        newHeaders.add(new Pair<>("Accept-Language", Utils.getLanguage2()));
        newHeaders.add(new Pair<>("netType", String.valueOf(NetworkUtils.getNetworkType())));

        HashMap<String, String> newHeaderMap = new HashMap<>();
        for (Pair<String, String> pair : newHeaders) {
            newHeaderMap.put(pair.first, pair.second);
        }
        return newHeaderMap;
    }

    /***
     * 构造 login 的 params
     */
    public static HashMap<String, String> buildLoginParams(String authMode, String username, String password, String vcode) {
        // Uses the cached encrypted password whenever buildLoginHeaders has stored one; the
        // password argument is used only while the map is still empty.
        if (!cachedPasswordMap.isEmpty()) {
            password = cachedPasswordMap.get("pwd");
        }
        List<Pair<String, String>> params = buildAuthParams(authMode, username, password, vcode);

        HashMap<String, String> paramsMap = new HashMap<>();
        for (Pair<String, String> pair : params) {
            paramsMap.put(pair.first, pair.second);
        }
        return paramsMap;
    }

    /**
     * Builds the password-check form with a normalized account and the fixed values vCodeTypeValue
     * "4" and lang "zh_CN". The password is sent as given, without going through encryptPassword.
     */
    public static HashMap<String, String> buildPasswordCheckParams(String username, String password) {
        List<Pair<String,String>> params = new ArrayList<>();
        params.add(new Pair<>("account", Utils.normalizeAccount(username)));
        params.add(new Pair<>("pwd", password));
        params.add(new Pair<>("vCodeTypeValue", String.valueOf(4)));
        params.add(new Pair<>("lang", "zh_CN"));

        HashMap<String, String> filterParams = new HashMap<>();
        for (Pair<String, String> pair : params) {
            filterParams.put(pair.first, pair.second);
        }
        return filterParams;
    }

    /***
     * 加密password
     */
    public static Map<String, String> encryptPassword(String password) {
        // Two random seeds in the range 0 to 9999999 are joined with '-', so seeds 123 and 4567
        // give "123-4567", whose Base64 form is returned as xsValue. The password is transformed
        // with XORUtil.xorWithSeeds using the same two seeds and returned as pwd.
        Map<String, String> result = new HashMap<>();
        Random random = new Random();
        String[] xsData = {String.valueOf(random.nextInt(10000000)), String.valueOf(random.nextInt(10000000))};
        String xsValue = xsData[0] + '-' + xsData[1];
        String xsValue_base64 = Base64Encoder.encode(xsValue.getBytes());
        password = XORUtil.xorWithSeeds(password, xsData);

        result.put("xsValue", xsValue_base64);
        result.put("pwd", password);
        return result;
    }

    // HmacSha256签名
    public static String hmacSha256Hex(String stringToSign, String accessKeySecret) throws NoSuchAlgorithmException, InvalidKeyException {
        // Key and message are turned into bytes with the platform default charset. The 32-byte
        // result becomes 64 hex characters.
        Mac mac = Mac.getInstance("HmacSHA256");
        byte[] secretBytes = accessKeySecret.getBytes();
        mac.init(new SecretKeySpec(secretBytes, "UTF-8"));
        return toHexString(mac.doFinal(stringToSign.getBytes()));
    }

    public static void addQueryParams(String url, List<Pair<String, String>> signatureBaseParams) {
        // Each query segment is split on '=': "a=1&b" adds (a,1) and (b,""), and a segment with
        // more than one '=' also keeps only its key, with an empty value. A decoding error stops
        // parsing but keeps the pairs already added.
        int i = url.indexOf("?");
        if (-1 != i) {
            String query = url.substring(i + 1);
            try {
                for (String str : query.split("&")) {
                    String[] keyValue = str.split("=");
                    if (keyValue.length == 2) {
                        signatureBaseParams.add(new Pair<>(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8")));
                    } else {
                        signatureBaseParams.add(new Pair<>(URLDecoder.decode(keyValue[0], "UTF-8"), ""));
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static String buildSortedQuery(Map<String, String> paramsMap) {
        // Keys are sorted in natural string order and entries with null values are skipped, with
        // '&' written only between included entries, so {b=2, a=1, c=null} gives "a=1&b=2". The
        // outer loop runs once and returns.
        List keys = new ArrayList(paramsMap.keySet());
        Collections.sort(keys);
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        Iterator iterator = keys.iterator();

        while(true) {
            while(iterator.hasNext()) {
                Object key = iterator.next();
                Object value = paramsMap.get(key);
                if (first && value != null) {
                    first = false;
                } else if (!first && value != null) {
                    stringBuilder.append("&");
                }

                if (value != null) {
                    stringBuilder.append((String)key).append("=").append((String)value);
                }
            }

            return stringBuilder.toString();
        }
    }
}
