/*
 * Converts between a Companion and a URI that carries it as a URL-safe Base64 protobuf QrCodeAd in
 * the fragment. buildCompanionUri fills a version 1 message with the companion id and three
 * address slots, and attachAdFragment encodes the message onto the given card URL. readCompanion
 * reverses this: it decodes the fragment and hands the message to CompanionProtoMapper. The slot
 * order written here (id, BR, Wi-Fi, LE) is the order the mapper reads back by position, so both
 * classes must change together.
 */
package com.meizu.mlink.companion.ads;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meizu.android.mlink.MLinkLog;
import com.meizu.android.mlink.proto.utils.ProtoUtils;
import com.meizu.mlink.AdProtos$QrCodeAd;
import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.util.BluetoothUtils;

import java.util.Arrays;

public class AppLinkTransformer {
    private AppLinkTransformer() {
    }

    /**
     * Parses the string and delegates, so it gives the same null results as the Uri overload.
     */
    public static Companion readCompanion(String url) {
        Uri uri = parseUri(url);
        return readCompanion(uri);
    }

    public static Companion readCompanion(Uri uri) {
        MLinkLog.log("Read companion from uri: " + uri.toString());

        // The encoded fragment is read because the Base64 text was attached with encodedFragment
        // and must reach the decoder unchanged.
        String adFragment = uri.getEncodedFragment();
        if (TextUtils.isEmpty(adFragment)) {
            return null;
        }

        // The flags must match attachAdFragment. URL_SAFE uses '-' and '_' so the text survives in
        // a URI, and NO_WRAP adds no line breaks. Bad Base64 raises IllegalArgumentException and
        // bad protobuf bytes raise InvalidProtocolBufferException, and both end in null.
        try {
            byte[] buffer = Base64.decode(adFragment, Base64.URL_SAFE | Base64.NO_WRAP);
            AdProtos$QrCodeAd qrCodeAd = AdProtos$QrCodeAd.parseFrom(buffer);
            return CompanionProtoMapper.toCompanion(qrCodeAd);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri buildCompanionUri(String cardId, Companion companion) {
        AdProtos$QrCodeAd.Builder builder = AdProtos$QrCodeAd.newBuilder();
        // Version 1 is the only version CompanionProtoMapper accepts; any other value makes
        // readCompanion return null.
        builder.setMlinkVersion(1);

        if (companion.getCompanionType() != null) {
            builder.setCompanionType(companion.getCompanionType());
        }

        byte[] buffer = ProtoUtils.encodeCompanionId(companion.getCompanionId());
        MLinkLog.log("Companion Id is bytes are " + Arrays.toString(buffer));
        builder.addCompanionIds(ByteString.copyFrom(ProtoUtils.encodeCompanionId(companion.getCompanionId())));

        // Each address slot is always added, empty when the address is missing, so positions stay
        // fixed. A companion with only an LE address still yields four entries, with slots 1 and 2
        // empty.
        String brAddress = companion.getBrAddress();
        builder.addCompanionIds(!TextUtils.isEmpty(brAddress) ?
                ByteString.copyFrom(BluetoothUtils.parseMacAddress(brAddress)) : ByteString.EMPTY);
        String wifiAddress = companion.getWifiAddress();
        builder.addCompanionIds(!TextUtils.isEmpty(wifiAddress) ?
                ByteString.copyFrom(BluetoothUtils.parseMacAddress(wifiAddress)) : ByteString.EMPTY);
        String leAddress = companion.getLeAddress();
        builder.addCompanionIds(!TextUtils.isEmpty(leAddress) ?
                ByteString.copyFrom(BluetoothUtils.parseMacAddress(leAddress)) : ByteString.EMPTY);

        String name = companion.getName();
        if (!TextUtils.isEmpty(name)) {
            builder.setCompanionName(name);
        }

        AdProtos$QrCodeAd ad = builder.build();
        return attachAdFragment(cardId, ad);
    }

    public static Uri attachAdFragment(String adUrl, AdProtos$QrCodeAd ad) {
        String fragment = Base64.encodeToString(ad.toByteArray(),
                Base64.URL_SAFE | Base64.NO_WRAP);
        // Any fragment already on the card URL is replaced by the encoded ad.
        return parseUri(adUrl).buildUpon().encodedFragment(fragment).build();
    }

    public static Uri parseUri(String uri) {
        return Uri.parse(uri);
    }
}
