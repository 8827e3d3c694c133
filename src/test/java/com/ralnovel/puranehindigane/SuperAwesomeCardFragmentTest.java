/*
 * Adds SuperAwesomeCardFragment for position 2 to FirstView's content area and checks that it
 * gives a full-height FrameLayout. It then recreates the activity and checks that the restored
 * fragment kept its argument and its view, finding it again by the tag card.
 */
package com.ralnovel.puranehindigane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SuperAwesomeCardFragmentTest {

	@Test
	public void givesAFullSizeFrameAndSurvivesRecreation() {
		ActivityController<FirstView> controller = Robolectric.buildActivity(FirstView.class).setup();
		controller.get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, SuperAwesomeCardFragment.newInstance(2), "card").commit();
		// commit is asynchronous, so the pending transaction is run here before the view is read.
		controller.get().getSupportFragmentManager().executePendingTransactions();
		Fragment card = controller.get().getSupportFragmentManager().findFragmentByTag("card");
		assertTrue(card.getView() instanceof FrameLayout);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, card.getView().getLayoutParams().height);
		// recreate destroys the activity and builds a new one from saved state, so the fragment
		// found next is a restored instance.
		controller.recreate();
		Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("card");
		assertEquals(2, restored.getArguments().getInt("position"));
		assertTrue(restored.getView() instanceof FrameLayout);
	}
}
