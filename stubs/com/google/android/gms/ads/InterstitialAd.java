/*
 * Stand-in for the Google Mobile Ads class of this name, which no package registry here serves.
 * No ad network is reachable: it holds only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad: loaded by each request until shown; as there is nothing to show, show()
 * reports it opened and then closed.
 */
public class InterstitialAd {

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * Loads at once here; the real ad loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		if (adListener != null) {
			adListener.onAdOpened();
			adListener.onAdClosed();
		}
	}
}
