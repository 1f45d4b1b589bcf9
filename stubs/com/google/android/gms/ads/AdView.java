/*
 * Stand-in for the Google Mobile Ads class of this name, which no package registry here serves.
 * No ad network is reachable: it holds only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner: each request "loads" a blank grey placeholder ad.
 */
public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * Like a real request, answers later on the main thread, once the view is attached.
	 */
	public void loadAd(AdRequest request) {
		post(new Runnable() {
			@Override
			public void run() {
				setBackgroundColor(Color.LTGRAY);
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	/**
	 * Nothing is refreshed, so there is nothing to resume.
	 */
	public void resume() {
	}
}
