/*
 * Wraps one interstitial bound to an ad unit id; the owner calls StartLoadingAds and later reads
 * or shows interstitialAd directly.
 */
package com.ralnovel.puranehindigane;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial shown before a category opens.
 */
public class FullPageAd {
	public InterstitialAd interstitialAd;

	public FullPageAd(Activity activity, String adUnitId) {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(adUnitId);
	}

	public void StartLoadingAds() {
		// Each call sends a new request built with no targeting.
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
