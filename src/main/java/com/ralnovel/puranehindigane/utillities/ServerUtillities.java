/*
 * Gathers the video feed's key and endpoint URLs, all built on Global.ServerUrl so tests can serve
 * them.
 */
package com.ralnovel.puranehindigane.utillities;

import com.ralnovel.puranehindigane.Global;

/**
 * The video site's developer key and the addresses of its feed and thumbnails.
 */
public class ServerUtillities {
	/**
	 * Not final: tests replace it to cause a key error and must put it back.
	 */
	public static String apiKey = "YOUR_YOUTUBE_API_KEY";
	public static final String videoThumbUrl = Global.ServerUrl + "vi/";
	public static final String searchUrl = Global.ServerUrl + "youtube/v3/search";
	public static final String playListItemsUrl = Global.ServerUrl + "youtube/v3/playlistItems";
}
