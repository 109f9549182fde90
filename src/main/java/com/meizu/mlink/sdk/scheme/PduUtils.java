package com.meizu.mlink.sdk.scheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.concurrent.MExecutors;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

/**
 * 协议包数据格式转换
 */
public class PduUtils {

    public static CompletableFuture<PduProtos$Pdu> parseAsync(byte[] rawData) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return PduProtos$Pdu.parseFrom(rawData);
            } catch (InvalidProtocolBufferException e) {
                // Wrapping in CompletionException lets the checked parse error complete the future
                // exceptionally.
                throw new CompletionException(e);
            }
        }, MExecutors.largeExecutor);
    }

    public static PduProtos$Pdu buildPdu(Intent intent) {
        return buildPduBuilder(intent).build();
    }

    public static PduProtos$Pdu.Builder buildPduBuilder(Intent intent) {
        // An Intent without a data Uri fails here with NullPointerException before anything is
        // built.
        Objects.requireNonNull(intent.getData(), "There is no uri inside the given intent.");
        PduProtos$Pdu.Builder builder = fromUri(intent.getData());
        byte[] arrayExtra = intent.getByteArrayExtra("key.payload");
        if (arrayExtra != null) {
            try {
                Any protoData = Any.parseFrom(arrayExtra);
                if (protoData != null) {
                    builder.setData(protoData);
                }
            } catch (InvalidProtocolBufferException e) {
                // A payload that is not a valid Any is only printed; the builder is still returned
                // without data.
                e.printStackTrace();
            }
        }
        return builder;
    }

    /**
     * Joins URI-encoded key=value pairs with '&' in map iteration order; for example {a="x y"}
     * gives a=x%20y, and an empty map gives an empty string.
     */
    public static String encodeQuery(Map<String, String> query) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(Uri.encode(entry.getKey()));
            builder.append('=');
            builder.append(Uri.encode(entry.getValue()));
        }
        return builder.toString();
    }

    public static Intent toIntent(PduProtos$Pdu packet) {
        Intent intent = new Intent();
        intent.setData(toUri(packet));

        Bundle bundle = new Bundle();
        // Protobuf getters return a default instance when the field is unset, so the extra is
        // written in that case too, holding the empty encoding.
        if (packet.getData() != null) {
            bundle.putByteArray("key.payload", packet.getData().toByteArray());
        }
        intent.putExtras(bundle);
        return intent;
    }

    public static Uri toUri(PduProtos$Pdu packet) {
        return toUriBuilder(packet).build();
    }

    public static Uri.Builder toUriBuilder(PduProtos$Pdu packet) {
        return new Uri.Builder()
                .scheme(TextUtils.isEmpty(packet.getScheme()) ? "mlink" : packet.getScheme())
                .authority(packet.getNodeId())
                .path(packet.getPath())
                .query(encodeQuery(packet.getQueryMap()))
                .fragment(packet.getFragment());
    }

    /**
     * Splits on '&' and then on the first '=', decoding both sides; for example a=1&b&c=x=y gives
     * {a=1, c=x=y}, because b has no '=' and is dropped. A repeated key keeps its last value, and
     * null or empty input gives an empty map.
     */
    public static Map<String, String> parseQuery(String rawQuery) {
        HashMap<String, String> query = new HashMap<>();
        if (!TextUtils.isEmpty(rawQuery)) {
            String[] queryArray = rawQuery.split("&");
            for (String item : queryArray) {
                String[] keyValue = item.split("=", 2);
                if (keyValue.length > 1) {
                    query.put(Uri.decode(keyValue[0]), Uri.decode(keyValue[1]));
                }
            }
        }
        return query;
    }

    public static String describe(PduProtos$Pdu packet) {
        if (packet != null) {
            return String.format("%s://%s/%s#%s, %s",
                    packet.getScheme(),
                    packet.getNodeId(),
                    packet.getPath(),
                    packet.getFragment(),
                    packet.getQueryMap());
        } else {
            return "";
        }
    }

    public static PduProtos$Pdu.Builder fromUri(Uri uri) {
        PduProtos$Pdu.Builder builder = PduProtos$Pdu.newBuilder();
        builder.setScheme(TextUtils.isEmpty(uri.getScheme()) ? "mlink" : uri.getScheme());

        String uriPath = uri.getPath();
        // Rejects a missing or relative path, so every Pdu built here has a path beginning with
        // '/'.
        if (TextUtils.isEmpty(uriPath) || !uriPath.startsWith("/")) {
            throw new UnsupportedOperationException("Path MUST starts with character '/' ");
        }
        builder.setPath(uriPath);

        // Authority and fragment are set only when present; otherwise they keep the protobuf
        // default of an empty string.
        if (!TextUtils.isEmpty(uri.getAuthority())) {
            builder.setNodeId(uri.getAuthority());
        }

        Map<String, String> query = parseQuery(uri.getQuery());
        if (query != null && !query.isEmpty()) {
            builder.putAllQuery(query);
        }

        String fragment = uri.getFragment();
        if (!TextUtils.isEmpty(fragment)) {
            builder.setFragment(fragment);
        }
        return builder;
    }
}
