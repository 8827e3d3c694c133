/*
 * Checks that the start button both launches TabsActivity and finishes FirstView, reading the
 * started intent from Robolectric's shadow of the activity.
 */
package com.ralnovel.puranehindigane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstViewTest {

	@Test
	public void buttonOpensTabsActivityAndFinishes() {
		// setup runs create, start and resume, so the button exists and is ready for a click.
		FirstView activity = Robolectric.buildActivity(FirstView.class).setup().get();
		activity.findViewById(R.id.startButton).performClick();
		assertEquals(TabsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
