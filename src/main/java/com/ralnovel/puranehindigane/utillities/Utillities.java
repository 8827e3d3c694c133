/*
 * Reads and writes ints in the default shared preferences, and opens a store page for a package
 * id.
 */
package com.ralnovel.puranehindigane.utillities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Preference helpers and the store link.
 */
public class Utillities {

	/**
	 * An absent key reads 0.
	 */
	public static int getIntPreference(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
	}

	public static void setIntInPreference(Context context, int value, String key) {
		// commit writes synchronously, so a read right after it sees the value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}

	/**
	 * Opens the store page of the package.
	 */
	public static void openAppInStore(String packageId, Context context) {
		// If no installed app handles the market URI, startActivity throws
		// ActivityNotFoundException.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
	}
}
