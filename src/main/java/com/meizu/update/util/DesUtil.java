/*
 * Encrypts a string with the default-key DES helper and returns hex, rethrowing any checked
 * failure as a RuntimeException.
 */
package com.meizu.update.util;

public class DesUtil {
		public static String encrypt(String str)
		{
			try
			{
				EncrypDES encrypDES = new EncrypDES();
				return encrypDES.encrypt(str);
			}catch(Exception e)
			{
				throw new RuntimeException(e);
			}
		}
}
