// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves: it loads no
// ad and contacts no network; after loadAd it shows a solid placeholder where the banner would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * Layout adSize and adUnitId attributes go unread here, unlike the SDK.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(0xFFFFC107);
	}
}
