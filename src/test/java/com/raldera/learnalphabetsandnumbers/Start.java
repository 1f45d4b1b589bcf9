/*
 * Launches one activity on a 360 by 640 dp screen, using a MAIN/LAUNCHER intent. The activity is
 * named by the activity system property and defaults to Speak. Its decor view is then drawn into
 * an ARGB_8888 bitmap and written as a PNG to target/<name>.png. Native graphics mode makes the
 * drawing produce real pixels.
 */
package com.raldera.learnalphabetsandnumbers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, with the activity named by -Dactivity (default Speak), and
 * saves a screenshot of its window. Not part of the tests: mvn -q test -Dtest=Start -Dactivity=Speak
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "Speak");
		// The name is looked up in this class's package. An unknown name throws
		// ClassNotFoundException, and a class that is not an Activity makes asSubclass throw
		// ClassCastException.
		Class<? extends Activity> activityClass = Class
				.forName(Start.class.getPackage().getName() + "." + name).asSubclass(Activity.class);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
		// Runs posted work, such as the banner's load, before the window is drawn.
		shadowOf(Looper.getMainLooper()).idle();

		View window = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		File file = new File("target", name + ".png");
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot of " + name + ": " + file.getAbsolutePath());
	}
}
