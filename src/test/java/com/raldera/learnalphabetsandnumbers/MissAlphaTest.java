/*
 * Plays the first level of Miss_alpha. The dialog shows four letters with one gap and three
 * choices. A wrong pick shows the cancel mark and keeps the choices row; the right pick fills the
 * gap, shows the check, hides the choices and marks the level's list row. Right then moves to the
 * next sequence, while left on the first sequence stays put.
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
public class MissAlphaTest {

	private Dialog dialog;

	private String texts(int... ids) {
		StringBuilder texts = new StringBuilder();
		for (int id : ids) {
			texts.append(((TextView) dialog.findViewById(id)).getText());
		}
		return texts.toString();
	}

	private String sequence() {
		return texts(R.id.one, R.id.two, R.id.three, R.id.four);
	}

	private int condition() {
		// Reads which resource the condition view's background was made from, through
		// Robolectric's drawable shadow.
		return shadowOf(dialog.findViewById(R.id.condition).getBackground()).getCreatedFromResId();
	}

	@Test
	public void rightChoiceFillsTheGapAndMarksTheLevel() {
		Miss_alpha activity = Robolectric.buildActivity(Miss_alpha.class).setup().get();
		ListView list = activity.findViewById(R.id.listView);
		shadowOf(list).clickFirstItemContainingText("Level 1");
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("A_CD", sequence());
		assertEquals("EBG", texts(R.id.c_one, R.id.c_two, R.id.c_three));

		dialog.findViewById(R.id.c_one).performClick();
		assertEquals(R.drawable.cancel, condition());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.lin2).getVisibility());

		dialog.findViewById(R.id.c_two).performClick();
		assertEquals("ABCD", sequence());
		assertEquals(R.drawable.check, condition());
		assertEquals(View.GONE, dialog.findViewById(R.id.lin2).getVisibility());
		// A fresh row from the adapter shows whether the list's data now marks level 1 as done.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.checkit).getVisibility());

		// On the level's first sequence, left leaves the letters unchanged.
		dialog.findViewById(R.id.left).performClick();
		assertEquals("ABCD", sequence());
		dialog.findViewById(R.id.right).performClick();
		assertEquals("EF_H", sequence());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.lin2).getVisibility());
	}
}
