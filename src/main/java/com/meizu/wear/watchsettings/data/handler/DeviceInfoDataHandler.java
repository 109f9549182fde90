/*
 * Splits a pipe-separated device-info string into fourteen fields and stores each one, in a fixed
 * order, under its own watch device key in the data store.
 */
package com.meizu.wear.watchsettings.data.handler;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.wear.watchsettings.data.IWatchSettingsData;

public class DeviceInfoDataHandler extends AbsWatchSettingsDataHandler {
    public DeviceInfoDataHandler(Context context, IWatchSettingsData dataStore, String key, String value){
        super(context, dataStore, key, value);
    }

    public final void parseDeviceInfo(){
        // Empty values and values without a pipe are ignored. The -1 limit keeps trailing empty
        // fields, so "a|b||" splits into four parts rather than two. This keeps positions stable
        // when the last fields are blank.
        if(!TextUtils.isEmpty(value) && value.contains("|")){
            String[] split = value.split("\\|", -1);
            // With fewer than fourteen fields nothing is stored; fields after index 13 are
            // ignored.
            if(split.length < 14){
                return;
            }
            data.setStringTracked("watch_settings_watch_device_name", split[0], false);
            data.setStringTracked("watch_settings_watch_model_name", split[1], false);
            data.setStringTracked("watch_settings_watch_device_model", split[2], false);
            data.setStringTracked("watch_settings_watch_serial_number", split[3], false);
            data.setStringTracked("watch_settings_watch_imei", split[4], false);
            data.setStringTracked("watch_settings_watch_storage", split[5], false);
            data.setStringTracked("watch_settings_watch_system_version", split[6], false);
            data.setStringTracked("watch_settings_watch_android_version", split[7], false);
            data.setStringTracked("watch_settings_watch_android_security_patch_date", split[8], false);
            data.setStringTracked("watch_settings_watch_mac_address", split[9], false);
            data.setStringTracked("watch_settings_watch_bt_address", split[10], false);
            data.setStringTracked("watch_settings_watch_base_band", split[11], false);
            data.setStringTracked("watch_settings_watch_eid", split[12], false);
            data.setStringTracked("watch_settings_watch_iccid", split[13], false);
        }
    }
    @Override
    public void handle() {
        parseDeviceInfo();
    }
}
