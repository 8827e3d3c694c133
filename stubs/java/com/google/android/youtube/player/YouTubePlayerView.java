// Stand-in for the video site's player view, which cannot be had here (its player runs in the
// site's own app). The view is the player too: it shows the id of the loaded video as text.
// Initialization and fullscreen changes end later on the main thread, as the real ones do.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {
	private boolean fullscreen;
	private int controlFlags;
	private OnFullscreenListener fullscreenListener;

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, final OnInitializedListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onInitializationSuccess(YouTubePlayerView.this, YouTubePlayerView.this, false);
			}
		});
	}

	@Override
	public void loadVideo(String videoId) {
		setText(videoId);
	}

	@Override
	public void setFullscreen(final boolean fullscreen) {
		post(new Runnable() {
			@Override
			public void run() {
				if (YouTubePlayerView.this.fullscreen == fullscreen)
					return;
				YouTubePlayerView.this.fullscreen = fullscreen;
				if (fullscreenListener != null)
					fullscreenListener.onFullscreen(fullscreen);
			}
		});
	}

	@Override
	public void addFullscreenControlFlag(int flag) {
		controlFlags |= flag;
	}

	@Override
	public int getFullscreenControlFlags() {
		return controlFlags;
	}

	@Override
	public void setFullscreenControlFlags(int flags) {
		controlFlags = flags;
	}

	@Override
	public void setOnFullscreenListener(OnFullscreenListener listener) {
		fullscreenListener = listener;
	}
}
