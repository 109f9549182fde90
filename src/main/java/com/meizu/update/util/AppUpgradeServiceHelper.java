/*
 * Returns true only when the system property "service.app.register.support" equals "1", ignoring
 * case; it defaults to "0".
 */
package com.meizu.update.util;

public class AppUpgradeServiceHelper {
	public static boolean isServiceRegisterSupported()
	{
		String support = Utility.getSystemProperty("service.app.register.support", "0");
		return support.equalsIgnoreCase("1") ? true : false;
	}
}
