package com.raldera.learnalphabetsandnumbers;

import android.content.Context;

/**
 * Reads the app's stored settings as text.
 */
public class sharedpreference {

	/**
	 * Returns the text stored under key, or "1", the default speech rate, when nothing is stored.
	 */
	public static String getvalue(String key, Context context) {
		// "My pref" must match the file the settings are written to; a non-string value under key
		// throws.
		return context.getSharedPreferences("My pref", Context.MODE_PRIVATE).getString(key, "1");
	}
}
