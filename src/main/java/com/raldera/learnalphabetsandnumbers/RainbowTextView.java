/*
 * Colours each character of a word with the next of seven fixed rainbow colours, then fades the
 * whole view in from transparent over 800 ms. Each call replaces the text and restarts the fade.
 */
package com.raldera.learnalphabetsandnumbers;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * A TextView that shows a word with each letter in the next colour of the rainbow, fading it in.
 */
public class RainbowTextView extends TextView {

	private static final int[] RAINBOW = { Color.rgb(229, 57, 53), Color.rgb(245, 124, 0),
			Color.rgb(251, 192, 45), Color.rgb(67, 160, 71), Color.rgb(30, 136, 229),
			Color.rgb(57, 73, 171), Color.rgb(142, 36, 170) };

	public RainbowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void animateText(String text) {
		SpannableString rainbow = new SpannableString(text);
		for (int i = 0; i < text.length(); i++) {
			// The index wraps modulo 7, so in an eight-letter word the letter at i = 7 takes the
			// first colour again. Each span covers exactly one character, from i to i + 1.
			rainbow.setSpan(new ForegroundColorSpan(RAINBOW[i % RAINBOW.length]), i, i + 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(rainbow);
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(800);
		startAnimation(fadeIn);
	}
}
