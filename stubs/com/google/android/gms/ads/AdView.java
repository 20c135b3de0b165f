// Stand-in for Google Mobile Ads' AdView, which no registry here serves: a plain View that keeps
// the last request it was given and loads or shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest adRequest;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		this.adRequest = adRequest;
	}

	public void destroy() {
		adRequest = null;
	}

	public AdRequest getAdRequest() {
		return adRequest;
	}
}
