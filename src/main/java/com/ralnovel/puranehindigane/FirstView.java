/*
 * Shows the launcher layout and, when its start button is pressed, starts TabsActivity and
 * finishes itself. No extras are passed, so TabsActivity starts from nothing this screen holds.
 */
package com.ralnovel.puranehindigane;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Launcher screen. Its button opens the categories and closes this screen, so the back press of
 * TabsActivity comes back to a single FirstView.
 */
public class FirstView extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_view);
		findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(FirstView.this, TabsActivity.class));
				finish();
			}
		});
	}
}
