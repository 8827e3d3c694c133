/*
 * Plays one YouTube video, whose id comes in the "videoId" intent extra, in a full-screen window
 * without a title. onCreate starts the player's initialization, and onInitializationSuccess stores
 * the player, registers this activity as its fullscreen listener and loads the video unless the
 * player restored its own state. The fullscreen field follows the state the player last reported.
 * The click and checkbox callbacks use the stored player, so they depend on initialization having
 * finished.
 */
package com.ralnovel.puranehindigane;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ralnovel.puranehindigane.utillities.ServerUtillities;

public class VideoActivity extends YouTubeFailureRecoveryActivity implements View.OnClickListener,
CompoundButton.OnCheckedChangeListener, YouTubePlayer.OnFullscreenListener
{

	private YouTubePlayerView playerView;
	private boolean fullscreen;
	private Intent videoIntent;
	private YouTubePlayer player;

	/**
	* Portrait orientation, using the sensor variant where the API version supports it.
	*/
	private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ?
	ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
    	                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.fullscreen_demo);
    	playerView = (YouTubePlayerView) findViewById(R.id.player);
    	videoIntent = getIntent();
    	// Initialization reports back through onInitializationSuccess, the only place player is
    	// assigned.
    	playerView.initialize(ServerUtillities.apiKey, this);
    	doLayout();
    	
    	// player is set only in onInitializationSuccess, so this runs only if that callback has
    	// already happened.
    	if(this.player != null)
    	{
    	this.player.setFullscreen(!fullscreen);
    	}
	}
	
	@Override
	public void onDestroy() 
	{
	super.onDestroy();
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
	YouTubePlayer player, boolean wasRestored)
	{
		this.player = player;
		// fullscreen starts as false, so on the first success this asks the player to go
		// fullscreen.
		this.player.setFullscreen(!fullscreen);
		// With the custom-layout flag, the player leaves layout changes on fullscreen to the app,
		// and onFullscreen handles them through doLayout.
		player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
		player.setOnFullscreenListener(this);
		// When the player restored its state, it keeps its own video, so the extra is loaded only
		// on a fresh start.
		if(!wasRestored)
		{
		player.loadVideo(videoIntent.getStringExtra("videoId"));
		}
	}
	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider()
	{
	return playerView;
	}
	@Override
	public void onClick(View view) 
	{
		player.setFullscreen(!fullscreen);
	}
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
		
		// Read-modify-write keeps the other control flags. When checked, the screen is locked to
		// portrait and the player goes fullscreen whenever the device is in landscape. When
		// unchecked, orientation follows the sensor again and that flag is cleared.
		int controlFlags = player.getFullscreenControlFlags();
		if (isChecked) 
		{
		setRequestedOrientation(PORTRAIT_ORIENTATION);
		controlFlags |= YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE;
		
		} else {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		controlFlags &= ~YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE;
		}
		player.setFullscreenControlFlags(controlFlags);
	}
	private void doLayout() 
	{
		// Sets width and height to fill the parent on the view's existing params object, whatever
		// the fullscreen state.
		RelativeLayout.LayoutParams playerParams =
		(RelativeLayout.LayoutParams) playerView.getLayoutParams();
		playerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		playerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
	}
	@Override
	public void onFullscreen(boolean isFullscreen) 
	{
	// Records the player's reported state, which onCreate and onClick negate to toggle fullscreen.
	fullscreen = isFullscreen;
	doLayout();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
	super.onConfigurationChanged(newConfig);
	doLayout();
	}
}
