/*
 * Stand-in for the Google Analytics class of this name, which no package registry here serves.
 * No analytics service is reachable: it holds only the members this app calls.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds hits as maps of their fields, for Tracker.send.
 */
public class HitBuilders {

	public static class EventBuilder {

		private final Map<String, String> hit = new LinkedHashMap<String, String>();

		public EventBuilder() {
			// Real builders key this "&t", not "type".
			hit.put("type", "event");
		}

		public EventBuilder setCategory(String category) {
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(hit);
		}
	}

	public static class ScreenViewBuilder {

		public Map<String, String> build() {
			Map<String, String> hit = new LinkedHashMap<String, String>();
			hit.put("type", "screenview");
			return hit;
		}
	}
}
