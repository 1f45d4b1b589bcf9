package com.raldera.learnalphabetsandnumbers;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds the one analytics Tracker that all activities share.
 */
public class AnalyticsApplication extends Application {

	private Tracker mTracker;

	/**
	 * Makes the Tracker on first use and returns the same one afterwards.
	 */
	synchronized public Tracker getDefaultTracker() {
		// The lock on this method keeps two first calls at once from each building a Tracker.
		if (mTracker == null) {
			mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
		}
		return mTracker;
	}
}
