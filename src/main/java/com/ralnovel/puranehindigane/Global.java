/*
 * Builds every server address from one base URL, read once at class load from the system property
 * app.server, so tests can point the app at their own server.
 */
package com.ralnovel.puranehindigane;

/**
 * Addresses of the app's server and the ad unit ids. Every URL is made from ServerUrl, which the
 * system property "app.server" sets.
 */
public class Global {
	/**
	 * Must end with a slash, because the other URLs append their paths to it directly.
	 */
	public static final String ServerUrl = System.getProperty("app.server", "http://localhost:8080/");
	public static final String ServiceUrl = ServerUrl + "categories";
	public static final String ImageUrl = ServerUrl + "images/";
	public static final String CategoryImageUrl = ServerUrl + "images/";
	public static final String BannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static final String InterstialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
