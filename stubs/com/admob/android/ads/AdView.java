// Stand-in for the AdMob SDK's AdView (the ad service is not rebuilt): a plain View with no network, keeping what it is told.
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private boolean mFreshAdRequested;
	private int mRequestInterval;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void requestFreshAd() {
		this.mFreshAdRequested = true;
	}

	public boolean isFreshAdRequested() {
		return this.mFreshAdRequested;
	}

	public void setRequestInterval(final int pRequestInterval) {
		this.mRequestInterval = pRequestInterval;
	}

	public int getRequestInterval() {
		return this.mRequestInterval;
	}
}
