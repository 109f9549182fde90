/*
 * Queries vendor-specific platform features through reflection: a root check through a system
 * service whose name is read from a hidden constant, the device identifier from a hidden telephony
 * class, and a dark-status-bar-icon flag on window attributes. The two static strings cache
 * lookups, so reflection repeats only until it first yields a non-empty value, and reflective
 * failures come back as false or an empty string.
 */
package com.meizu.feedback.utils.reflect;

import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class ReflectUtils {

    private static final String SUB_TAG = "ReflectUtils";
	public static String IMEI = "";
	public static String DEVICE_STATUS = "";

	/**
	 * 是否是Root机
	 * @param context 上下文
	 * @return doCheckState返回1时为true
	 */
	public static boolean doCheckRootState(Context context) {
		if (TextUtils.isEmpty(DEVICE_STATUS)) {//防止反射消耗资源
			try {
				// If this lookup fails, the field stays empty and the next call retries it.
				DEVICE_STATUS = Reflect.on("android.content.ContextExt").get("DEVICE_STATE_SERVICE");
			} catch (ReflectException e) {
				e.printStackTrace();
			}
		}
		if (TextUtils.isEmpty(DEVICE_STATUS)) {
			return false;
		}
		Object manager = context.getSystemService(DEVICE_STATUS);
		if (manager == null) {
			return false;
		}
		try {
			// The cast unboxes the call result; a null or non-integer result throws, and the catch
			// below turns that into false.
			int state = (int) Reflect.on(manager).call("doCheckState", 1).get();
			return state == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取IMEI号
	 * @return 结果
	 */
	public static String getIMEI() {
		if (!TextUtils.isEmpty(IMEI)) {
			return IMEI;
		}
		try {
			// A failed lookup is not cached, so later calls try again.
			IMEI = Reflect.on("android.telephony.MzTelephonyManager").call("getDeviceId").get();
			return IMEI;
		} catch (ReflectException e) {
			return "";
		}
	}


	/**
	 * 设置魅族提供的白底黑字状态栏
	 * @param window
	 * @param dark 颜色
	 * @return 是否更改成功
	 */
	public static boolean setStatusBarLightMode(Window window, boolean dark) {
		boolean result = false;
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The flag constant is a static field, hence the null receiver; the flag word
				// itself is read from this window's own params.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// Handing the modified params back through setAttributes is what lets the window
				// apply them.
				window.setAttributes(lp);
				result = true;
			} catch (Exception e) {
				result = false;
			}
		}
		return result;
	}
}
