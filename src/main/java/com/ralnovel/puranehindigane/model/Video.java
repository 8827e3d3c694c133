/*
 * Holds one video's id and title as parsed from a feed item; the id is the extra that
 * VideoActivity receives.
 */
package com.ralnovel.puranehindigane.model;

/**
 * One video of a category's list.
 */
public class Video {
	private String VideoId;
	private String VideoTitle;

	public String getVideoId() {
		return VideoId;
	}

	public void setVideoId(String videoId) {
		VideoId = videoId;
	}

	public String getVideoTitle() {
		return VideoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		VideoTitle = videoTitle;
	}
}
