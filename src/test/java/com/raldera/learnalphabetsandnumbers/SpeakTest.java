/*
 * Runs Speak's letter dialog. Opening a grid cell shows the letter pair, word, picture and GIF,
 * and plays the letter's sound at the stored rate. Next and previous step through the letters.
 * Auto advances right away and again within 3 s until pause or Z, and dismissing stops the stream.
 * SoundPool is shadowed by a class that records stopped stream ids, and the main looper is
 * advanced by hand to run the timed steps.
 */
package com.raldera.learnalphabetsandnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeakTest.ShadowStoppedSoundPool.class)
public class SpeakTest {

	/** Also records the streams stopped, which Robolectric's SoundPool shadow leaves out. */
	@Implements(SoundPool.class)
	public static class ShadowStoppedSoundPool extends ShadowSoundPool {
		/**
		 * Static, so ids stopped in every test of the run collect here; the assertion only checks
		 * that the list contains one.
		 */
		static final List<Integer> stopped = new ArrayList<>();

		@Implementation
		protected void stop(int streamID) {
			stopped.add(streamID);
		}
	}

	private Dialog dialog;

	private String capital() {
		return ((TextView) dialog.findViewById(R.id.capital)).getText().toString();
	}

	private void tap(int id) {
		dialog.findViewById(id).performClick();
	}

	@Test
	public void letterDialogShowsSaysAndStepsThroughTheLetters() {
		// Stores "5" under the key that sharedpreference.getvalue reads; without it, getvalue
		// gives "1".
		RuntimeEnvironment.getApplication().getSharedPreferences("My pref", 0).edit()
				.putString("rate", "5").commit();
		Speak speak = Robolectric.buildActivity(Speak.class).setup().get();
		GridView grid = speak.findViewById(R.id.gridView);
		assertEquals(26, grid.getAdapter().getCount());

		shadowOf(grid).performItemClick(1);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("B b", capital());
		assertEquals("BALL", ((TextView) dialog.findViewById(R.id.related_word)).getText().toString());
		ImageView pic = dialog.findViewById(R.id.pic);
		assertEquals(R.drawable.ball, shadowOf(pic.getDrawable()).getCreatedFromResId());
		assertNotNull(((ImageView) dialog.findViewById(R.id.animatedGifImageView)).getDrawable());
		// Marks R.raw.b loaded so that a play triggered by the load can run; the next check reads
		// the first recorded playback.
		shadowOf(speak.soundPool).notifyResourceLoaded(R.raw.b, true);
		// rate 5 plays at 5 / 10 + 0.8
		assertEquals(1.3f, shadowOf(speak.soundPool).getResourcePlaybacks(R.raw.b).get(0).rate, 1e-6);

		tap(R.id.next);
		assertEquals("C c", capital());
		tap(R.id.previous);
		// From C, two presses reach A, and the third leaves A in place.
		tap(R.id.previous);
		tap(R.id.previous);
		assertEquals("A a", capital());

		tap(R.id.auto);
		assertEquals("B b", capital());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.relative).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.linear).getVisibility());
		// Three seconds later auto has moved on one letter, from B to C.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("C c", capital());
		tap(R.id.pause);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear).getVisibility());
		// With pause pressed, six more seconds pass and the letter is still C.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals("C c", capital());

		dialog.dismiss();
		// Idling lets the dismissal's handlers run before the stopped streams are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowStoppedSoundPool.stopped.contains(speak.soundId));
	}

	@Test
	public void autoPlayEndsAtZ() {
		Speak speak = Robolectric.buildActivity(Speak.class).setup().get();
		GridView grid = speak.findViewById(R.id.gridView);
		// Position 25 is the last cell, Z.
		shadowOf(grid).performItemClick(25);
		dialog = ShadowDialog.getLatestDialog();
		tap(R.id.auto);
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// Duration.ZERO as the next scheduled time means no task is left queued, so dismissing
		// left no auto step pending.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

		shadowOf(grid).performItemClick(24);
		dialog = ShadowDialog.getLatestDialog();
		// Starting from Y, auto shows Z at once; three seconds later the linear row is visible
		// again, because auto stops at Z.
		tap(R.id.auto);
		assertEquals("Z z", capital());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear).getVisibility());
		tap(R.id.previous);
		// Six seconds after previous, the letter is still Y, so nothing keeps advancing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals("Y y", capital());
	}
}
