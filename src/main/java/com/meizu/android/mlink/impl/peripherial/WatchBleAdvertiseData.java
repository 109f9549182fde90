/*
 * Builds the watch's advertise payload from the local companion. It packs a common sub-message
 * with the default class and version, the companion id and the BR MAC address into a WatchProto.
 * It then assigns it as the message and splits it into a section.
 */
package com.meizu.android.mlink.impl.peripherial;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.android.mlink.proto.base.CommonSubProto;
import com.meizu.android.mlink.proto.base.DeviceIdSubProto;
import com.meizu.android.mlink.proto.base.MacAddressSubProto;
import com.meizu.android.mlink.proto.utils.ByteUtils;
import com.meizu.android.mlink.proto.v1_6.WatchProto;
import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.CompanionManager;

import timber.log.Timber;

public final class WatchBleAdvertiseData extends BaseBleAdvertiseData<WatchProto> {
  public WatchBleAdvertiseData(Context context) {
    Companion localCompanion = CompanionManager.getInstance(
        context).getLocalCompanion();
    String localAddress = localCompanion.getBrAddress();
    name = "";
    Timber.tag("WatchBleAdvertiseData")
        .d("localAddress " + localAddress + ", name = " + name);
    //make sure address not empty
    if (TextUtils.isEmpty(localAddress)) {
      // A fixed fallback keeps the MAC sub-message from ever receiving an empty address.
      localAddress = "88:88:88:88:88:88";
    }
    CommonSubProto commonSubProto = new CommonSubProto();
    commonSubProto.setDefaultMzClass();
    commonSubProto.setDefaultVersion();
    DeviceIdSubProto deviceIdSubProto = new DeviceIdSubProto();
    deviceIdSubProto.setDeviceId(localCompanion.getCompanionIdAsLong());
    MacAddressSubProto macAddressSubProto = new MacAddressSubProto();
    macAddressSubProto.setMacAddress(localAddress);
    WatchProto watchProto = new WatchProto();
    watchProto.setCommon(commonSubProto);
    watchProto.setDeviceIdSubProto(deviceIdSubProto);
    watchProto.setMacAddressSubProto(macAddressSubProto);
    message = watchProto;

    Timber.tag("WatchBleAdvertiseData")
        .d("bytes " + ByteUtils.toHexString(message.toBytes()));

    // Must follow the assignment of name and message, which splitAdvertiseData reads; it leaves
    // section set for AdvertisingSetManager to use.
    splitAdvertiseData();
  }

  @Override
  public final String toString() {
    return "WatchBleAdvertiseData{" +
        "mWatchProto=" + message +
        '}';
  }

}
