package com.meizu.account.oauth.encrypt;

import android.util.Pair;

import com.meizu.account.data.request.RequestEncrypt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Signs the parameters of a token request: adds a timestamp and a nonce, and the signature of
 * the POST to the URL over all parameters in sorted order, made as RequestEncrypt signs requests.
 */
public class MzAccountOAuthEncrypt {

    public static List<Pair<String, String>> encrypt(String url, List<Pair<String, String>> params) {
        long timestamp = System.currentTimeMillis() / 1000L;
        List<Pair<String, String>> result = new ArrayList<>(params);
        result.add(new Pair<>("oauth_timestamp", String.valueOf(timestamp)));
        result.add(new Pair<>("oauth_nonce", String.valueOf(timestamp + new Random().nextInt())));
        List<Pair<String, String>> sorted = new ArrayList<>(result);
        Collections.sort(sorted, RequestEncrypt.PAIR_COMPARATOR);
        String base = "POST&" + RequestEncrypt.percentEncode(RequestEncrypt.normalizeUrl(url)) + "&"
                + RequestEncrypt.percentEncode(RequestEncrypt.joinParams(sorted, "&", false));
        result.add(new Pair<>("oauth_signature", RequestEncrypt.buildSignature(base, false, null)));
        return result;
    }
}
