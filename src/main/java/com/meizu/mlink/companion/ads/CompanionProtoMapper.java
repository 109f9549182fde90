/*
 * Turns a decoded QrCodeAd back into a Companion, the inverse of
 * AppLinkTransformer.buildCompanionUri. Entries of companionIds are read by position: 0 is the
 * companion id, 1 the BR address, 2 the Wi-Fi address and 3 the LE address.
 */
package com.meizu.mlink.companion.ads;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.meizu.android.mlink.proto.utils.ProtoUtils;
import com.meizu.mlink.AdProtos$QrCodeAd;
import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.util.BluetoothUtils;

public final class CompanionProtoMapper {

    public static Companion toCompanion(AdProtos$QrCodeAd qrCodeAd) {
        // A null message, or any version other than 1, yields null and not a partial companion.
        if (qrCodeAd == null || qrCodeAd.getMlinkVersion() != 1) {
            return null;
        }

        // Entry 0 must exist, because getCompanionIds(0) throws on an empty list.
        ByteString companionId = qrCodeAd.getCompanionIds(0);
        Companion companion = new Companion(ProtoUtils.decodeCompanionId(companionId.toByteArray()));
        companion.setCompanionType(qrCodeAd.getCompanionType());

        // A missing position and an empty entry both leave the address unset. A message with two
        // entries can therefore set at most the BR address.
        ByteString brAddress = qrCodeAd.getCompanionIdsCount() > 1 ? qrCodeAd.getCompanionIds(1) : null;
        if (brAddress != null && brAddress.size() > 0) {
            companion.setBrAddress(BluetoothUtils.formatMacAddress(brAddress.toByteArray()));
        }

        ByteString wifiAddress = qrCodeAd.getCompanionIdsCount() > 2 ? qrCodeAd.getCompanionIds(2) : null;
        if (wifiAddress != null && wifiAddress.size() > 0) {
            companion.setWifiAddress(BluetoothUtils.formatMacAddress(wifiAddress.toByteArray()));
        }

        ByteString bleAddress = qrCodeAd.getCompanionIdsCount() > 3 ? qrCodeAd.getCompanionIds(3) : null;
        if (bleAddress != null && bleAddress.size() > 0) {
            companion.setLeAddress(BluetoothUtils.formatMacAddress(bleAddress.toByteArray()));
        }

        NodeProtos$NodeType nodeType = qrCodeAd.getCompanionType();
        if (nodeType != null) {
            companion.setCompanionType(nodeType);
        }

        // Protobuf string getters return "" when the field is unset, so an absent name leaves the
        // companion's name untouched.
        String name = qrCodeAd.getCompanionName();
        if (!TextUtils.isEmpty(name)) {
            companion.setName(name);
        }

        return companion;
    }
}
