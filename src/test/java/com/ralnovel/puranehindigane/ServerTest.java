/*
 * Gives each test a fresh StubServer on the port of Global.ServerUrl, so the app's requests reach
 * it, plus helpers to wait for asynchronous work and read row texts. Subclasses may stop it and
 * call startServer with another data folder, and stopServer then stops the replacement.
 */
package com.ralnovel.puranehindigane;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

import server.StubServer;

/**
 * Runs StubServer on stubs/data at the port of Global.ServerUrl for each test.
 */
abstract class ServerTest {
	StubServer server;

	@Before
	public void startServer() throws Exception {
		startServer(Paths.get("stubs/data"));
	}

	void startServer(Path dataDir) throws Exception {
		server = new StubServer(URI.create(Global.ServerUrl).getPort(), dataDir);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Lets background tasks and the main looper run at least once, then until done holds. */
	static void waitUntil(Callable<Boolean> done) throws Exception {
		// Each round sleeps 20 ms of real time for AsyncTask threads, then idles the main looper
		// so their onPostExecute runs; 250 rounds allow about 5 seconds.
		int tries = 0;
		do {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		} while (!done.call() && ++tries < 250);
		// Checks again so that a timeout fails the test instead of returning quietly.
		assertTrue(done.call());
	}

	/** The texts of the views with this id inside the group, in order. */
	static List<String> texts(ViewGroup group, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			// Only laid-out rows are children, so the texts are those of rows on screen, not of
			// the whole adapter.
			View child = group.getChildAt(i).findViewById(id);
			if (child != null)
				texts.add(((TextView) child).getText().toString());
		}
		return texts;
	}
}
