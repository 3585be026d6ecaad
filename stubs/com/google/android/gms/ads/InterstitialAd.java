// Stand-in for AdMob (Google Mobile Ads): ads load at once and play out to their listener when shown.
// Shown, it opens the ad screen and, as if closed at once, tells its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd
{
	private final Context mContext;
	private AdListener mAdListener = null;
	private boolean mLoaded = false;

	public InterstitialAd(Context context)
	{
		mContext = context;
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest)
	{
		mLoaded = true;
	}

	public boolean isLoaded()
	{
		return mLoaded;
	}

	public void show()
	{
		// Opens even when not loaded; AdMob shows nothing then.
		mLoaded = false;
		mContext.startActivity(new Intent().setClassName(mContext, "com.google.android.gms.ads.AdActivity"));
		if (mAdListener != null)
			mAdListener.onAdClosed();
	}
}
