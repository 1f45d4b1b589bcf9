/*
 * Stand-in for the Google Mobile Ads class of this name, which no package registry here serves.
 * No ad network is reachable: it holds only the members this app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * Test devices only matter to an ad network; none is asked, so the id is not kept.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
