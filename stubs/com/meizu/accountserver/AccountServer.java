package com.meizu.accountserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the account (sign-in) server that com.meizu.account talks to: an HTTP server on
 * 127.0.0.1 that tests and runs start; the app reaches it when the system property "wear.server"
 * holds its address (see RetrofitFactory). It keeps accounts in memory, signs a phone number in
 * with the password it was given, or, for an account that needs a code, with a code it issued;
 * it keeps the profile fields it is sent, changes passwords and bound phones, and logs out.
 * Replies use the envelope {code, message, value} that the app's result classes read.
 */
public class AccountServer {

    public static final int CODE_NEEDS_VCODE = 200004;
    /** The code the app reads as "account or password no longer valid". */
    public static final int CODE_BAD_CREDENTIALS = 500;
    /** Wrong passwords a day before the password check refuses every try. */
    public static final int PASSWORD_TRIES = 5;

    public static class Account {
        public String phone;
        public String password;
        public boolean needsCode;
        public String userId;
        public String nickname;
        public String flyme;
        public String icon;
        public String email;
        public String rememberMe;
        public String accessToken;
        public String oauthToken;
        public String oauthSecret;
        public boolean loggedIn;
        public int failedPasswords;
        public final Map<String, String> profile = new HashMap<>();
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private HttpServer server;

    /** Adds an account that signs in with this phone number and password. */
    public synchronized Account addAccount(String phone, String password, boolean needsCode) {
        Account account = new Account();
        account.phone = phone;
        account.password = password;
        account.needsCode = needsCode;
        account.userId = String.valueOf(100000 + accounts.size());
        account.nickname = "user" + phone.substring(phone.length() - 4);
        account.flyme = "flyme" + phone.substring(phone.length() - 4);
        account.icon = "http://127.0.0.1/icon/" + account.userId + ".png";
        accounts.put(phone, account);
        return account;
    }

    public synchronized Account account(String phone) {
        return accounts.get(phone);
    }

    /** The last code sent to this phone number, as the user would read it from the message. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Starts on a free port of 127.0.0.1 and returns the address, e.g. http://127.0.0.1:40123. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(readBody(exchange.getRequestBody()), params);
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        Object reply;
        synchronized (this) {
            reply = answer(name, params, exchange);
            if (reply instanceof Integer) {
                status = (Integer) reply;
                reply = map("error", "invalid_grant", "error_description", "bad credentials");
            }
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String name, Map<String, String> p, HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("X-s");
        switch (name) {
            case "access_token_json":
                return rememberMe(p, header);
            case "sendSmsVcodeWithAccountAndGetPhoneAndmatchRex": {
                Account account = accounts.get(p.get("account"));
                if (account == null || !account.password.equals(p.get("pwd"))) {
                    return envelope(CODE_BAD_CREDENTIALS, "Wrong account or password", null);
                }
                Map<String, Object> sent = issueCode(account.phone);
                // The sign-in code reply carries the masked phone under "result".
                sent.put("result", sent.get("phone"));
                return envelope(200, "", sent);
            }
            case "token":
                return token(p);
            case "getusersatelliteinfo": {
                Account account = byAccessToken(p.get("access_token"));
                if (account == null) {
                    return envelope(401, "Not signed in", null);
                }
                return envelope(200, "", map("sex", intOf(account.profile.get("sex")),
                        "birthdate", longOf(account.profile.get("birthday")),
                        "idName", account.profile.get("idName"), "idNumber", account.profile.get("idNumber")));
            }
            case "searchInfo":
            case "subscribe":
                return measure(name, p, exchange.getRequestHeaders().getFirst("access_token"));
            case "getUserSecuritySetting": {
                Account account = byAccessToken(p.get("access_token"));
                return account == null ? envelope(401, "Not signed in", null)
                        : envelope(200, "", map("phone", account.phone != null, "email", account.email != null));
            }
            case "isValidPasswordByAction": {
                Account account = byAccessToken(p.get("access_token"));
                if (account == null) {
                    return envelope(401, "Not signed in", null);
                }
                // A refused password is no error: code 200, result false, and the tries left today.
                boolean valid = account.failedPasswords < PASSWORD_TRIES && account.password.equals(p.get("pwd"));
                account.failedPasswords = valid ? 0 : account.failedPasswords + 1;
                int left = PASSWORD_TRIES - account.failedPasswords;
                return envelope(200, valid ? "" : left > 0 ? "Wrong password, " + left + " more attempts today"
                        : "Wrong password " + PASSWORD_TRIES + " times, try again tomorrow", map("result", valid));
            }
            case "changePassword": {
                Account account = byAccessToken(p.get("access_token"));
                if (account == null || !account.password.equals(p.get("oldPassword"))) {
                    return envelope(CODE_BAD_CREDENTIALS, "Wrong password", null);
                }
                account.password = p.get("newPassword");
                return envelope(200, "", map("result", true));
            }
            case "sendSmsVCodeForCheckPhone": {
                Account account = byAccessToken(p.get("access_token"));
                return account == null ? envelope(401, "Not signed in", null)
                        : envelope(200, "", issueCode(account.phone));
            }
            case "sendSmsVCodeAndGetPhoneAndmatchRex": {
                Account account = byAccessToken(p.get("access_token"));
                return account == null ? envelope(401, "Not signed in", null)
                        : envelope(200, "", issueCode(bare(p.get("phone"))));
            }
            case "checkBindPhoneValid":
            case "checkBindEmailValid": {
                Account account = byAccessToken(p.get("access_token"));
                boolean valid = account != null && takeCode(account.phone, p.get("vcode"));
                return valid ? envelope(200, "", map("result", true))
                        : envelope(400, "Wrong verification code", null);
            }
            case "modifyBindPhoneBySmsGrowth":
            case "bindPhoneBySms": {
                Account account = byAccessToken(p.get("access_token"));
                String phone = bare(p.get("phone"));
                if (account == null || !takeCode(phone, p.get("vcode"))) {
                    return envelope(400, "Wrong verification code", null);
                }
                accounts.remove(account.phone);
                account.phone = phone;
                accounts.put(phone, account);
                return envelope(200, "", name.equals("bindPhoneBySms") ? Boolean.TRUE : map("success", true));
            }
            case "checkMailAndSendEmailVCode": {
                Account account = byAccessToken(p.get("access_token"));
                if (account == null || account.email == null) {
                    return envelope(400, "No email is bound", null);
                }
                issueCode(account.phone);
                return envelope(200, "", map("result", true, "email", account.email));
            }
            case "logout":
                return logout(p, exchange.getRequestHeaders().getFirst("Authorization"), header);
            case "logout_callback": {
                Account account = byRememberMe(p.get("x_auth_rememberme"));
                if (account != null) {
                    account.loggedIn = false;
                }
                return account != null;
            }
            default:
                return 404;
        }
    }

    private Object rememberMe(Map<String, String> p, String xs) {
        Account account = accounts.get(bare(p.get("x_auth_username")));
        String password = decode(p.get("x_auth_password"), xs);
        if (account == null || !account.password.equals(password)) {
            return envelope(CODE_BAD_CREDENTIALS, "Wrong account or password", null);
        }
        if (account.needsCode && !takeCode(account.phone, p.get("vcode"))) {
            return envelope(CODE_NEEDS_VCODE, "A verification code is needed", null);
        }
        account.rememberMe = UUID.randomUUID().toString();
        account.oauthToken = UUID.randomUUID().toString();
        account.oauthSecret = UUID.randomUUID().toString();
        return envelope(200, "", map("oauth_token", account.oauthToken,
                "oauth_token_secret", account.oauthSecret, "user_rememberme", account.rememberMe,
                "phone", account.phone, "user_id", account.userId, "nickname", account.nickname,
                "flyme", account.flyme, "icon", account.icon));
    }

    private Object token(Map<String, String> p) {
        Account account;
        if ("remember_me".equals(p.get("grant_type"))) {
            account = byRememberMe(p.get("remember_me"));
        } else {
            String name = p.containsKey("phone") ? p.get("phone")
                    : p.containsKey("flyme") ? p.get("flyme") : p.get("username");
            account = accounts.get(name);
            if (account != null && !account.password.equals(p.get("password"))) {
                account = null;
            }
        }
        if (account == null) {
            return 401;
        }
        account.accessToken = UUID.randomUUID().toString();
        account.loggedIn = true;
        return map("access_token", account.accessToken, "token_type", "bearer",
                "refresh_token", UUID.randomUUID().toString(), "expires_in", "7200", "scope", "trust",
                "icon", account.icon, "phone", account.phone, "nickname", account.nickname,
                "user_id", account.userId, "flyme", account.flyme, "email", account.email);
    }

    private Object measure(String name, Map<String, String> p, String accessToken) {
        Account account = byUserId(p.get("userId"));
        if (account == null) {
            return envelope(404, "No such user", null);
        }
        if (name.equals("subscribe")) {
            for (String key : new String[]{"height", "weight", "sex", "birthday"}) {
                account.profile.put(key, p.get(key));
            }
            return envelope(200, "", Boolean.TRUE);
        }
        return envelope(200, "", map("userId", account.userId,
                "height", intOf(account.profile.get("height")), "weight", intOf(account.profile.get("weight")),
                "sex", intOf(account.profile.get("sex")), "birthday", longOf(account.profile.get("birthday"))));
    }

    private Object logout(Map<String, String> p, String authorization, String xs) {
        Matcher matcher = Pattern.compile("oauth_token=\"([^\"]*)\"").matcher(authorization == null ? "" : authorization);
        Account account = matcher.find() ? byAccessToken(URLDecoder.decode(matcher.group(1), StandardCharsets.UTF_8)) : null;
        if (account == null || !account.password.equals(decode(p.get("password"), xs))) {
            return map("result", false, "error", 401, "message", "Wrong password");
        }
        account.loggedIn = false;
        account.accessToken = null;
        return map("result", true);
    }

    /** A phone number as the app sends it, with or without the "0086:" area prefix. */
    private static String bare(String phone) {
        return phone != null && phone.startsWith("0086:") ? phone.substring(5) : phone;
    }

    private Map<String, Object> issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        String hidden = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        return map("phone", hidden, "phoneHidden", hidden, "vCodeRex", "^\\d{6}$", "areaCode", "0086",
                "result", true);
    }

    private boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private Account byAccessToken(String token) {
        for (Account account : accounts.values()) {
            if (token != null && token.equals(account.accessToken)) {
                return account;
            }
        }
        return null;
    }

    private Account byRememberMe(String token) {
        for (Account account : accounts.values()) {
            if (token != null && token.equals(account.rememberMe)) {
                return account;
            }
        }
        return null;
    }

    private Account byUserId(String userId) {
        for (Account account : accounts.values()) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Undoes the client's password scrambling: X-s is base64 of "seed1-seed2", and each seed was
     * XORed in turn onto the previous text's bytes, the result written in hex.
     */
    static String decode(String scrambled, String xs) {
        if (scrambled == null || xs == null) {
            return scrambled;
        }
        String[] seeds = new String(Base64.getDecoder().decode(xs), StandardCharsets.UTF_8).split("-");
        String data = scrambled;
        for (int i = seeds.length - 1; i >= 0; i--) {
            BigInteger value = new BigInteger(data, 16).xor(new BigInteger(seeds[i]));
            data = new String(value.toByteArray(), StandardCharsets.UTF_8);
        }
        return data;
    }

    private static Map<String, Object> envelope(int code, String message, Object value) {
        return map("code", code, "message", message, "redirect", null, "value", value);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static int intOf(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    private static long longOf(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
