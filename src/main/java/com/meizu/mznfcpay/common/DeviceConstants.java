/*
 * Answers device questions from the build model string and from a system property that is read
 * once, at class load, through reflection.
 */
package com.meizu.mznfcpay.common;

import android.os.Build;

import com.meizu.mznfcpay.common.util.Reflector;

public class DeviceConstants {
    public static final boolean is16sSeries() {
        return "m1971".equalsIgnoreCase(model) || "16s".equalsIgnoreCase(model) || "m1973".equalsIgnoreCase(model) || "16s Pro".equalsIgnoreCase(model);
    }

    public static final boolean isPro5Series() {
        return "m86".equalsIgnoreCase(model) || "PRO 5".equalsIgnoreCase(model);
    }
    public static final boolean isCta = isCtaBuild();
    public static boolean isCtaBuild(){
        String buildtype = "noncta";
        try {
            // If reflection fails for any reason, buildtype stays "noncta" and isCtaBuild returns
            // false.
            buildtype = (String) Reflector.invokeStaticMethod("android.os.SystemProperties", "get", new Object[]{"ro.build.cta","noncta"}, String.class, String.class);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return "cta".equalsIgnoreCase(buildtype);
    }
    /**
     * The series checks compare this value case-insensitively against fixed model names.
     */
    public static String model = getModel();
    public static String getModel(){
        return Build.MODEL;
    }

}
