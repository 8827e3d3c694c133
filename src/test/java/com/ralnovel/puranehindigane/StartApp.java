/*
 * Builds FirstView, lets pending main-thread work run, draws the decor view onto a bitmap of the
 * same size and writes it out as a PNG. Native graphics mode makes the drawing produce real
 * pixels; for PNG the quality value 100 is ignored.
 */
package com.ralnovel.puranehindigane;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the launcher screen in Robolectric and saves its window as target/start.png. Not a test:
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		FirstView activity = Robolectric.buildActivity(FirstView.class).setup().get();
		// The bitmap takes the window's size, so any pending layout must run first.
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The target folder must already exist, or FileOutputStream throws.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("FirstView started; its window is in target/start.png");
	}
}
