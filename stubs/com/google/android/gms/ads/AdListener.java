/*
 * Stand-in for the Google Mobile Ads class of this name, which no package registry here serves.
 * No ad network is reachable: it holds only the members this app calls.
 */
package com.google.android.gms.ads;

/**
 * Told of an ad's outcomes; each method does nothing unless overridden.
 */
public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
