/*
 * Wraps an optional device-identifier library that is reached only through reflection, so this
 * code still runs when the library's class is absent. initDeviceIdLib must be called first: it
 * attempts the library's init and records the outcome in libraryAvailable. Each fetch method
 * returns an empty string until that flag is true. The single shared instance lives in a static
 * field of a nested holder class and is created when that holder is initialized.
 */
package com.meizu.statsapp.v3.lib.plugin.utils;

import android.content.Context;

import com.meizu.statsapp.v3.utils.log.Logger;
import com.meizu.statsapp.v3.utils.reflect.ReflectHelper;

public class DeviceIdProxy {

    /**
     * Becomes true only after a reflective init call succeeds. A later failed init sets it back to
     * false.
     */
    public boolean libraryAvailable = false;

    public static class DeviceIdProxyHolder{
        public static final DeviceIdProxy instance = new DeviceIdProxy();

        private DeviceIdProxyHolder() {
        }

        public static DeviceIdProxy getInstance(){
            return instance;
        }
    }

    public static final DeviceIdProxy getInstance(){
        return DeviceIdProxyHolder.getInstance();
    }

    public void initDeviceIdLib(Context context) {
        try {
            ReflectHelper.invokeStatic("com.fm.sdk.deviceid.DeviceId","init",new Class[]{Context.class},new Object[]{context});
            libraryAvailable = true;
        } catch (Exception e) {
            libraryAvailable = false;
        }
        Logger.log("DeviceId","deviceIdLib : "+libraryAvailable);
    }


    /**
     * 获取OAID，设备ID库不可用时返回空字符串
     */
    public String fetchOaid(Context context) {
        if (!libraryAvailable) {
            return "";
        }

        String oaid = "";
        try {
            // Any exception, including a ClassCastException when the result is not a String,
            // leaves the empty default in place. A null returned by the call is passed through as
            // null.
            oaid = (String) ReflectHelper.invokeStatic("com.fm.sdk.deviceid.DeviceId","getOaid",new Class[]{Context.class},new Object[]{context});
            Logger.log("DeviceId","oaid = "+oaid);
        } catch (Exception e) {
        }
        return oaid;
    }

    /**
     * 获取AAID，设备ID库不可用时返回空字符串
     */
    public String fetchAaid(Context context) {
        if (!libraryAvailable) {
            return "";
        }

        String aaid = "";
        try {
            aaid = (String) ReflectHelper.invokeStatic("com.fm.sdk.deviceid.DeviceId","getAaid",new Class[]{Context.class},new Object[]{context});
            Logger.log("DeviceId","aaid = "+aaid);
        } catch (Exception e) {
        }
        return aaid;
    }

    /**
     * 获取VAID，设备ID库不可用时返回空字符串
     */
    public String fetchVaid(Context context) {
        if (!libraryAvailable) {
            return "";
        }

        String vaid = "";
        try {
            vaid = (String) ReflectHelper.invokeStatic("com.fm.sdk.deviceid.DeviceId","getVaid",new Class[]{Context.class},new Object[]{context});
            Logger.log("DeviceId","vaid = "+vaid);
        } catch (Exception e) {
        }
        return vaid;
    }
}
