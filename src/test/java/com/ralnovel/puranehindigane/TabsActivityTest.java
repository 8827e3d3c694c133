/*
 * Runs TabsActivity against the stub server and checks the category and promotion grids, load
 * errors with retry, the rating preference, share and about, category taps through the
 * interstitial, back navigation and push registration. Loading finishes on a background task, so
 * most tests wait on grid child counts or on the latest dialog. Some stop the server, or restart
 * it on another data folder, to cause failures.
 */
package com.ralnovel.puranehindigane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdView;
import com.ralnovel.puranehindigane.utillities.Utillities;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest extends ServerTest {
	/**
	 * A fresh empty folder for each test, used as an empty catalogue or filled with one
	 * hand-written file.
	 */
	@Rule
	public TemporaryFolder emptyData = new TemporaryFolder();

	private TabsActivity start() {
		return Robolectric.buildActivity(TabsActivity.class).setup().get();
	}

	private TabsActivity loaded(final TabsActivity activity) throws Exception {
		// Waits for three category cells and two promotion cells, the counts the default data is
		// expected to give once both grids are laid out.
		waitUntil(() -> grid(activity, R.id.thumbGV).getChildCount() == 3
				&& grid(activity, R.id.promotionGV).getChildCount() == 2);
		return activity;
	}

	private static GridView grid(TabsActivity activity, int id) {
		return (GridView) activity.findViewById(id);
	}

	/** The alert that follows the loading dialog. */
	private static AlertDialog alertAfterLoad() throws Exception {
		// ProgressDialog is itself an AlertDialog, so the latest dialog may still be the loading
		// one; waiting for another kind skips it.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void showsActiveCategoriesInOrderAndPromotedApps() throws Exception {
		TabsActivity activity = loaded(start());
		assertEquals(Arrays.asList("Mohammed Rafi", "Lata Mangeshkar", "Ghazals"),
				texts(grid(activity, R.id.thumbGV), R.id.categoryName));
		GridView promotions = grid(activity, R.id.promotionGV);
		assertEquals(Arrays.asList("Bhajan Sangrah", "Qawwali Collection"), texts(promotions, R.id.promotionalAppName));
		// Tapping the second promotion must open the store page for that app's package.
		promotions.performItemClick(promotions.getChildAt(1), 1, 1);
		assertEquals("market://details?id=com.example.qawwali",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void categoriesReachTheGridOnlyOnTheMainThread() throws Exception {
		// Only create runs, and the sleep gives the background fetch a second of real time. The
		// adapter must still be empty because the main looper has not run, which shows the data
		// arrives through a main-thread callback; waitUntil then lets that callback through.
		final GridView grid = grid(Robolectric.buildActivity(TabsActivity.class).create().get(), R.id.thumbGV);
		Thread.sleep(1000);
		assertEquals(0, grid.getAdapter().getCount());
		waitUntil(() -> grid.getAdapter().getCount() == 3);
	}

	@Test
	public void exceptionReplyShowsItsTextAndRetryLoadsAgain() throws Exception {
		// The default server is replaced by one serving the empty folder, which replies with an
		// exception text instead of a catalogue.
		server.stop();
		startServer(emptyData.getRoot().toPath());
		start();
		AlertDialog alert = alertAfterLoad();
		assertEquals("No catalogue for package com.ralnovel.puranehindigane", shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The first request is the initial load, so a second one shows the positive button
		// retried.
		waitUntil(() -> server.requests.size() == 2);
	}

	@Test
	public void noServerShowsConnectionProblem() throws Exception {
		server.stop();
		start();
		// With no server the connection fails, and the screen shows its generic message.
		assertEquals("Error: Internet connection problem.", shadowOf(alertAfterLoad()).getMessage());
	}

	@Test
	public void replyThatIsNotXmlShowsConnectionProblem() throws Exception {
		server.stop();
		// An HTML page in place of the catalogue fails XML parsing, and the screen must report it
		// like a failed connection.
		Files.write(emptyData.newFolder("categories").toPath().resolve("com.ralnovel.puranehindigane.xml"),
				"<html><body>Sign in to this network".getBytes());
		startServer(emptyData.getRoot().toPath());
		start();
		assertEquals("Error: Internet connection problem.", shadowOf(alertAfterLoad()).getMessage());
	}

	@Test
	public void firstStartStoresRatingAttemptAndAStoredValueStays() {
		TabsActivity activity = start();
		// The first start stores 5 where no value was present.
		assertEquals(5, Utillities.getIntPreference(activity, "RatingAttempt"));
		Utillities.setIntInPreference(activity, 3, "RatingAttempt");
		// A second start keeps the stored 3 rather than resetting it.
		start();
		assertEquals(3, Utillities.getIntPreference(activity, "RatingAttempt"));
	}

	@Test
	public void shareStartsAChooserNamingTheApp() {
		TabsActivity activity = start();
		activity.getActionBar().getCustomView().findViewById(R.id.shareit).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent, whose text must carry the app name.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
	}

	@Test
	public void aboutOpensADialogTitledWithTheAppName() {
		TabsActivity activity = start();
		activity.findViewById(R.id.textView3).performClick();
		assertEquals(activity.getString(R.string.app_name),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void tapOpensCategoryThroughTheLoadedAdThenDirectlyAndShowsTheBanner() throws Exception {
		ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class).setup();
		// Pausing and resuming before loading checks that the banner and the ad survive that
		// cycle, with the banner as the layout's only child.
		TabsActivity activity = loaded(controller.pause().resume().get());
		LinearLayout adsLayout = (LinearLayout) activity.findViewById(R.id.adsLayout);
		assertEquals(1, adsLayout.getChildCount());
		assertTrue(adsLayout.getChildAt(0) instanceof AdView);
		GridView grid = grid(activity, R.id.thumbGV);
		// The interstitial must be loaded before the tap so that it is shown on the way to the
		// category.
		assertTrue(adLoaded(activity));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("rafi", intent.getStringExtra("Keyword"));
		assertEquals("", intent.getStringExtra("PlayListCode"));
		assertEquals("false", intent.getStringExtra("IsPlayList"));
		assertEquals("Songs sung by Mohammed Rafi", intent.getStringExtra("category_content"));
		// Showing the ad uses it up, so isLoaded is false afterwards.
		assertFalse(adLoaded(activity));
		// The third category must open a store page instead of MainActivity.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals("market://details?id=com.example.ghazals",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutConnectionATapOpensTheCategoryDirectly() throws Exception {
		// A null active network makes ConnectionDetector report no connection, so the tap must
		// skip the ad.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class).setup();
		GridView grid = grid(loaded(controller.get()), R.id.thumbGV);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		controller.destroy();
	}

	private static boolean adLoaded(TabsActivity activity) {
		// Reads the private fullPageAd field by reflection, since the activity has no accessor for
		// it.
		return ReflectionHelpers.<FullPageAd>getField(activity, "fullPageAd").interstitialAd.isLoaded();
	}

	@Test
	public void backPressStartsFirstViewAndFinishes() {
		TabsActivity activity = start();
		// Back press must start FirstView again and finish, the counterpart of FirstView finishing
		// when it opens this screen.
		activity.onBackPressed();
		assertEquals(FirstView.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pushIdIsSentOnTheNextStartAndTheMessageReleasesItsWakeLock() throws Exception {
		TabsActivity activity = start();
		// The first start registers with GCM and gets an id, but it must not send that id to the
		// server yet.
		final String regId = GCMRegistrar.getRegistrationId(activity);
		assertFalse(regId.isEmpty());
		assertTrue(server.regIds.isEmpty());
		// The second start sends the stored id; the wait covers the server receiving it, the
		// registered flag being set and a wake lock appearing for the message.
		start();
		waitUntil(() -> server.regIds.equals(Collections.singletonList(regId)) && GCMRegistrar.isRegisteredOnServer(activity)
				&& ShadowPowerManager.getLatestWakeLock() != null);
		// The lock created for the message must be released once handling ends.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void destroyUnregistersThePushMessageReceiver() {
		Robolectric.buildActivity(TabsActivity.class).setup().destroy();
		// No receiver the activity registered may outlive it.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void unreachableServerLeavesThePushIdUnmarked() throws Exception {
		server.stop();
		TabsActivity activity = start();
		final TabsActivity next = start();
		// A null mRegisterTask means the registration attempt has finished.
		waitUntil(() -> next.mRegisterTask == null);
		// The failed send leaves the registered flag false, so a later start tries again.
		assertFalse(GCMRegistrar.isRegisteredOnServer(activity));
	}
}
