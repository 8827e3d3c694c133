package com.ralnovel.puranehindigane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
	private VideoActivity activity;

	@Before
	public void start() {
		Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("videoId", "rafi02");
		activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean fullscreen() {
		return ReflectionHelpers.getField(activity, "fullscreen");
	}

	@Test
	public void loadsTheVideoIdOnceInitialized() {
		assertEquals("rafi02", ((TextView) activity.findViewById(R.id.player)).getText());
	}

	@Test
	public void fullscreenChangeReachesOnFullscreenAndOnClickAsksForTheOtherState() {
		assertTrue(fullscreen());
		activity.onClick(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(fullscreen());
	}

	@Test
	public void unrecoverableFailureShowsItsMessage() {
		activity.onInitializationFailure(activity.getYouTubePlayerProvider(), YouTubeInitializationResult.NETWORK_ERROR);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("NETWORK_ERROR"));
	}
}
