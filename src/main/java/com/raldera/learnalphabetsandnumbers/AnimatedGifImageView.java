package com.raldera.learnalphabetsandnumbers;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

/**
 * An ImageView that plays an animated GIF from res/raw.
 */
public class AnimatedGifImageView extends ImageView {

	public enum TYPE {
		STREACH_TO_FIT
	}

	public AnimatedGifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Decodes the GIF and starts it looping; STREACH_TO_FIT, the one type, stretches it to the
	 * view's bounds.
	 */
	public void setAnimatedGif(int rawResourceId, TYPE streachType) {
		// streachType is not read: its one value always means FIT_XY.
		setScaleType(ScaleType.FIT_XY);
		try {
			// ImageDecoder needs API 28.
			Drawable gif = ImageDecoder.decodeDrawable(
					ImageDecoder.createSource(getResources(), rawResourceId));
			setImageDrawable(gif);
			// An animated drawable from ImageDecoder stays still until started; a still image is
			// not Animatable.
			if (gif instanceof Animatable) {
				((Animatable) gif).start();
			}
		} catch (IOException e) {
			// On failure the view keeps whatever it showed before.
			Log.e("AnimatedGifImageView", "Cannot decode GIF " + rawResourceId, e);
		}
	}
}
