// Stand-in for the Google Mobile Ads SDK's interstitial, which no registry here serves: it contacts
// no network. An ad counts as loaded once loadAd was called with an ad unit id set; show() uses it
// up and, as if the user closed it at once, tells the listener that the ad was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	/**
	 * The context is dropped here, while the SDK's interstitial keeps it to show the ad.
	 */
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (adUnitId == null) {
			throw new IllegalStateException("The ad unit id must be set before loadAd");
		}
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
