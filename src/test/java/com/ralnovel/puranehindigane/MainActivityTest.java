/*
 * Starts MainActivity against the stub server with the extras a category tap would pass, then
 * checks titles, paging, taps and the error toast. Keyword categories get an empty playlist code
 * and playlist categories an empty keyword, and IsPlayList chooses between them.
 */
package com.ralnovel.puranehindigane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnovel.puranehindigane.utillities.ServerUtillities;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

	private MainActivity start(String keyword, String playListCode, String isPlayList) {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("Keyword", keyword)
				.putExtra("PlayListCode", playListCode).putExtra("IsPlayList", isPlayList)
				.putExtra("category_content", "Songs of the category");
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static ListView list(MainActivity activity) {
		return (ListView) activity.findViewById(R.id.videoLV);
	}

	private static List<String> titlesOnceLoaded(final MainActivity activity, final int count) throws Exception {
		// Both conditions matter: the count shows that the data arrived, and a child count shows
		// that rows are laid out for texts to read.
		waitUntil(() -> list(activity).getCount() == count && list(activity).getChildCount() > 0);
		return texts(list(activity), R.id.videoTitle);
	}

	@Test
	public void keywordCategoryListsOnlyMatchingTitles() throws Exception {
		MainActivity activity = start("rafi", "", "false");
		// Every row on screen must start with the prefix for this keyword, so a wrong query or
		// endpoint shows up as a foreign title.
		for (String title : titlesOnceLoaded(activity, 10))
			assertTrue(title, title.startsWith("Mohammed Rafi - "));
		assertEquals("Songs of the category", ((TextView) activity.findViewById(R.id.categoryContent)).getText());
	}

	@Test
	public void playlistCategoryListsItsPlaylist() throws Exception {
		assertEquals(Arrays.asList("Lata Mangeshkar - Lag Ja Gale", "Lata Mangeshkar - Aaj Phir Jeene Ki Tamanna",
				"Lata Mangeshkar - Ajeeb Dastan Hai Yeh"), titlesOnceLoaded(start("", "PLlata", "true"), 3));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilThereIsNone() throws Exception {
		MainActivity activity = start("rafi", "", "false");
		titlesOnceLoaded(activity, 10);
		// Selecting the last row makes onScroll see the end of the list and fetch the next page,
		// which brings the count from 10 to 12.
		list(activity).setSelection(9);
		titlesOnceLoaded(activity, 12);
		list(activity).setSelection(11);
		// No further page follows, so this selection must not fetch again; the count below shows
		// only two searches went out.
		titlesOnceLoaded(activity, 12);
		assertEquals(2, server.requests.stream().filter(r -> r.startsWith("/youtube/v3/search")).count());
	}

	@Test
	public void tapStartsVideoActivityWithTheVideoId() throws Exception {
		MainActivity activity = start("rafi", "", "false");
		titlesOnceLoaded(activity, 10);
		// Row 1 is the second video, so the expected id is the second one's.
		list(activity).performItemClick(list(activity).getChildAt(1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("rafi02", intent.getStringExtra("videoId"));
	}

	@Test
	public void feedErrorShowsItsMessage() throws Exception {
		String key = ServerUtillities.apiKey;
		// With an empty key the stub replies with an error, and that reply's text must reach the
		// toast.
		ServerUtillities.apiKey = "";
		try {
			start("rafi", "", "false");
			waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			// Restored in finally because the key is static and later tests share it.
			ServerUtillities.apiKey = key;
		}
		assertTrue(ShadowToast.getTextOfLatestToast().contains("The request is missing a valid API key."));
	}
}
