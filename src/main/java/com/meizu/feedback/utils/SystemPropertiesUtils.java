/*
 * Reports device build details from Build fields and from android.os.SystemProperties, which is
 * reached by reflection. There are two reflection routes: the Reflect helper, used by setProperty
 * and the baseband getters, and the Method objects cached by init(), which getString and getInt
 * call first. Failures are caught and turned into fixed fallbacks, null, or the caller's default
 * rather than exceptions.
 */
package com.meizu.feedback.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meizu.feedback.utils.reflect.Reflect;
import com.meizu.feedback.utils.reflect.ReflectException;

import java.lang.reflect.Method;

/**
 * Android 内部采用反射接口
 */

public class SystemPropertiesUtils {
    private static final String SUB_TAG = "SystemPropertiesUtils";
    private static String mMobileName;
    /**
     * Read once when the class loads, as is the serial below.
     */
    private static final String mFirmware = Build.DISPLAY;

    private static final String mDeviceId = Build.SERIAL;

    public static final String MACHINE_TYPE = "machine_type";
    public static final String FIRMWARE = "firmware";
    public static final String DEVICE_ID = "deviceId";

    public static String getFirmware() {
        // An empty or null display string is replaced with a fixed fallback literal.
        return TextUtils.isEmpty(mFirmware) ? "Flyme 7" : mFirmware;
    }

    public static String getDeviceId() {
        return mDeviceId;
    }


    private static void setMobileName(String mMobileName) {
        SystemPropertiesUtils.mMobileName = mMobileName;
    }

    public static String getMobileName() {
        // Cached after the first non-empty result; if both properties come back empty, the lookup
        // runs again on the next call.
        if (TextUtils.isEmpty(mMobileName)) {
            String mobieName = getString("ro.product.mobile.name");
            setMobileName(TextUtils.isEmpty(mobieName) ? getString("ro.product.model") : mobieName);
        }
        return mMobileName;
    }

    private static Class<?> mClassType;
    private static Method mGetMethod;
    private static Method mGetIntMethod;

    public static void setProperty(String property, String value) {
        try {
            Reflect.on("android.os.SystemProperties").call("set", property, value);
        } catch (ReflectException e) {
            e.printStackTrace();
        }
    }

    public static String getFlymeVersionId() {
        return getString("ro.flyme.version.id");
    }

    public static String getGsmBaseBand() {
        try {
            return (String) Reflect.on("android.os.SystemProperties")
                    .call("get", "gsm.version.baseband", "no GSM message").get();
        } catch (ReflectException e) {
            return "unKnow";
        }

    }

    public static String getCDMABaseBand() {
        try {
            return (String) Reflect.on("android.os.SystemProperties")
                    .call("get", "cdma.version.baseband", "no CDMA message").get();
        } catch (ReflectException e) {
            return "unKnow";
        }
    }

    public static String getBuildId() {
        return getString("ro.build.inside.id");
    }

    public static boolean isMeiZu17() {
        String model = getString("ro.product.flyme.model");
        // The literal comes first, so a null model from getString gives false instead of throwing.
        return "M2081".equals(model) || "M2091".equals(model);
    }

    @SuppressLint("MissingPermission")
    public static String getSn(Context context) {
        String serial = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //API 26 以上需要权限 READ_PHONE_STATE
                serial = Build.getSerial();
            } else {
                // getString can return null, so this branch may leave serial null rather than
                // empty.
                serial = getString("ro.serialno");
            }
        } catch (Exception e) {
            // Any failure, such as a SecurityException from getSerial, leaves serial as the empty
            // string.
            e.printStackTrace();
        }
        return serial;
    }

    private static String getString(String property) {
        init();
        String result = null;
        try {
            // get is a static method, so the receiver argument is ignored. If init failed,
            // mGetMethod is null; the resulting NullPointerException is caught and null is
            // returned.
            result = (String) mGetMethod.invoke(mClassType, property);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void init() {
        try {
            // Only mClassType guards the lookup. If the class is found but a getDeclaredMethod
            // call throws, later calls skip the retry and the method fields stay as they were.
            if (mClassType == null) {
                mClassType = Class.forName("android.os.SystemProperties");
                mGetMethod = mClassType.getDeclaredMethod("get", String.class);
                mGetIntMethod = mClassType.getDeclaredMethod("getInt", String.class, int.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getInt(String property, int defaultValue) {
        init();
        int value = defaultValue;
        try {
            // The reflected call returns a boxed Integer, which the cast unboxes; on any failure,
            // value keeps defaultValue.
            value = (int) mGetIntMethod.invoke(mClassType, property, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
