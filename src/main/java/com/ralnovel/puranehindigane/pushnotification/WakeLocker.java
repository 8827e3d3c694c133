/*
 * Keeps one static wake lock that turns the screen on: acquire creates and holds it, release drops
 * it.
 */
package com.ralnovel.puranehindigane.pushnotification;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock that wakes the screen while a push message is handled.
 */
public abstract class WakeLocker {
	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		// A second acquire before release is ignored, so nested calls share one lock.
		if (wakeLock != null)
			return;
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
				"puranehindigane:WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null)
			wakeLock.release();
		// Cleared even when nothing was held, so release without acquire does nothing.
		wakeLock = null;
	}
}
