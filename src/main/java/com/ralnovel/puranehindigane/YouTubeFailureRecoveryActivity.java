/*
 * Base for player screens: a subclass supplies the player view through getYouTubePlayerProvider
 * and handles success, while this class handles failure. A recoverable failure shows the library's
 * error dialog. When that dialog's activity returns, initialization is tried again with the same
 * key and with this activity as listener, so a second failure repeats the cycle.
 */
package com.ralnovel.puranehindigane;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.ralnovel.puranehindigane.utillities.ServerUtillities;

/**
 * Recovers from a player that fails to initialize: the error dialog where the person can fix it,
 * and a new initialization once that dialog returns.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

	private static final int RECOVERY_DIALOG_REQUEST = 1;

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult errorReason) {
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else {
			Toast.makeText(this, "Error initializing the player: " + errorReason, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Tries again whatever resultCode the dialog returned.
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			getYouTubePlayerProvider().initialize(ServerUtillities.apiKey, this);
		}
	}

	protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
