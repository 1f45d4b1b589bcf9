/*
 * Robolectric tests that run whole activities: Spell opening on its layout, the Connection Error
 * dialog when offline, ad and analytics hits, and md5 in three activities. Tracker writes every
 * analytics hit to the log under the tag "Tracker", so trackerHits reads the hits back in order.
 * interstitialsShown counts the hits whose text mentions an interstitial load.
 */
package com.raldera.learnalphabetsandnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static List<String> trackerHits() {
		List<String> hits = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			hits.add(item.msg);
		}
		return hits;
	}

	private static long interstitialsShown() {
		return trackerHits().stream().filter(hit -> hit.contains("Interstitial Ad Loaded")).count();
	}

	@Test
	public void spellOpensOnItsLayout() {
		Spell spell = Robolectric.buildActivity(Spell.class).setup().get();
		ViewGroup content = spell.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
		assertFalse(spell.isFinishing());
	}

	@Test
	public void offlineStartShowsConnectionErrorWhoseOkCloses() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector.isConnectingToInternet return false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		for (Class<? extends Activity> type : List.of(Speak.class, Miss_alpha.class, Miss_no.class)) {
			Activity activity = Robolectric.buildActivity(type).setup().get();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Connection Error", shadowOf(alert).getTitle().toString());
			assertFalse(shadowOf(alert).isCancelable());
			// This is checked before the click, so the activity can be seen to finish only through
			// the OK button.
			assertFalse(activity.isFinishing());
			alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Runs whatever the click posted on the main thread before finishing is checked.
			shadowOf(Looper.getMainLooper()).idle();
			// The class name is the failure message, so a failure says which activity did not
			// finish.
			assertTrue(type.getSimpleName(), activity.isFinishing());
		}
	}

	@Test
	public void adsAreOfferedOnTheCountsAndEachOutcomeIsTracked() {
		Speak speak = Robolectric.buildActivity(Speak.class).setup().get();
		// AdView.loadAd posts its answer, so the looper must idle before the banner's loaded event
		// reaches the log.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Tracker logs the tracking id, " screen=", the screen name, a space and the hit map's
		// toString. Each expected hit is therefore this prefix followed by the map's fields in
		// insertion order.
		String screen = "UA-00000000-0 screen=Activity Speaking Alphabets ";
		assertTrue(trackerHits().contains(screen + "{type=screenview}"));
		assertTrue(trackerHits()
				.contains(screen + "{type=event, category=Action, action=Banner Ad Loaded}"));

		// grid opens and next presses share one count: the 4th is an interstitial
		for (int tile = 0; tile < 3; tile++) {
			shadowOf(speak.gridView).performItemClick(tile);
		}
		assertEquals(0, interstitialsShown());
		ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();
		assertEquals(1, interstitialsShown());
		ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();
		assertEquals(1, interstitialsShown());

		// in Miss_alpha a right press offers one on every 3rd count
		ShadowLog.clear();
		Miss_alpha missAlpha = Robolectric.buildActivity(Miss_alpha.class).setup().get();
		ListView list = missAlpha.findViewById(R.id.listView);
		// Position 0 opens the first level's dialog.
		shadowOf(list).performItemClick(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.right).performClick();
		assertEquals(0, interstitialsShown());
		dialog.findViewById(R.id.right).performClick();
		assertEquals(1, interstitialsShown());
	}

	@Test
	public void md5GivesTheLowercaseHexDigestOrEmpty() {
		// the digest of "abc" holds byte 0x01, which must print as "01"
		String abc = "900150983cd24fb0d6963f7d28e17f72";
		assertEquals(abc, Speak.md5("abc"));
		assertEquals(abc, Miss_alpha.md5("abc"));
		assertEquals(abc, Miss_no.md5("abc"));
		assertEquals("", Speak.md5(null));
		assertEquals("", Miss_alpha.md5(null));
		assertEquals("", Miss_no.md5(null));
	}
}
