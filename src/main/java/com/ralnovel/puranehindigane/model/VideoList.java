/*
 * Holds one page of video results: the Video items, a token for the next page and a page count.
 * Both the token and the count are kept as text and are not parsed or validated here.
 */
package com.ralnovel.puranehindigane.model;

import java.util.ArrayList;

public class VideoList {
	 private String nextPageToken;
	 private String totalPages;

	    public String getNextPageToken() {
	        return nextPageToken;
	    }

	    public String getTotalPages() {
			return totalPages;
		}

		public void setTotalPages(String totalPages) {
			this.totalPages = totalPages;
		}

		public void setNextPageToken(String nextPageToken) {
	        this.nextPageToken = nextPageToken;
	    }
	
	/**
	 * This stays null until setVideoList is called, so readers must check before iterating.
	 */
	private ArrayList<Video> videoList;

	public ArrayList<Video> getVideoList() {
		return videoList;
	}

	public void setVideoList(ArrayList<Video> videoList) {
		this.videoList = videoList;
	}
}
