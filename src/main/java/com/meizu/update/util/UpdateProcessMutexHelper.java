/*
 * Exposes one static boolean, shared across the process, that records whether the update mutex is
 * held.
 */
package com.meizu.update.util;

public class UpdateProcessMutexHelper {
	public static boolean mutexHeld = false;
	
	public static boolean getMutexHeld() {
		return mutexHeld;
	}

	public static void setMutexHeld(boolean mutexHeld) {
		UpdateProcessMutexHelper.mutexHeld = mutexHeld;
	}
}
