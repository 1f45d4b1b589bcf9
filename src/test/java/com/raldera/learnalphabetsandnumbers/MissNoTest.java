/*
 * Plays levels 1 and 10 of Miss_no. Each question shows a picture to count and three number
 * choices. A wrong choice shows red_cancel and reveals rel7 and rel8. The right choice shows
 * red_check, hides rel8 and marks the level's list row. In level 10, right changes the picture
 * while the three choices stay the same.
 */
package com.raldera.learnalphabetsandnumbers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MissNoTest {

	private Dialog dialog;

	/**
	 * Joins the three choices with commas, so the order can be checked as one string such as
	 * "9,2,3".
	 */
	private String choices() {
		return ((TextView) dialog.findViewById(R.id.c_one)).getText() + ","
				+ ((TextView) dialog.findViewById(R.id.c_two)).getText() + ","
				+ ((TextView) dialog.findViewById(R.id.c_three)).getText();
	}

	private int resId(int viewId) {
		return shadowOf(dialog.findViewById(viewId).getBackground()).getCreatedFromResId();
	}

	private int visibility(int viewId) {
		return dialog.findViewById(viewId).getVisibility();
	}

	@Test
	public void countingTheRightNumberMarksTheLevel() {
		Miss_no activity = Robolectric.buildActivity(Miss_no.class).setup().get();
		ListView list = activity.findViewById(R.id.listView);
		shadowOf(list).clickFirstItemContainingText("Level 1");
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("9,2,3", choices());
		assertEquals(R.drawable.nine_fruit, resId(R.id.imgs));
		assertEquals(View.GONE, visibility(R.id.rel7));

		dialog.findViewById(R.id.c_two).performClick();
		assertEquals(R.drawable.red_cancel, resId(R.id.condition));
		assertEquals(View.VISIBLE, visibility(R.id.rel7));
		assertEquals(View.VISIBLE, visibility(R.id.rel8));

		dialog.findViewById(R.id.c_one).performClick();
		assertEquals(R.drawable.red_check, resId(R.id.condition));
		assertEquals(View.GONE, visibility(R.id.rel8));
		// A newly built row reflects the adapter's data, so it shows whether the level is now
		// marked done.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.checkit).getVisibility());

		shadowOf(list).clickFirstItemContainingText("Level 10");
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("1,4,6", choices());
		// The choices stay "1,4,6" after this press; only the picture changes, to four_butterfly.
		dialog.findViewById(R.id.right).performClick();
		assertEquals("1,4,6", choices());
		assertEquals(R.drawable.four_butterfly, resId(R.id.imgs));
	}
}
