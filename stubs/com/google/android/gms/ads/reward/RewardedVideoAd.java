// Stand-in for AdMob (Google Mobile Ads): ads load at once and play out to their listener when shown.
// Shown, the video opens the ad screen and plays out to the end: opened, started, completed, rewarded, closed.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
	private final Context mContext;
	private RewardedVideoAdListener mListener = null;
	private boolean mLoaded = false;

	public RewardedVideoAd(Context context)
	{
		mContext = context;
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
	{
		mListener = listener;
	}

	public void loadAd(String adUnitId, AdRequest adRequest)
	{
		mLoaded = true;
		// Reports loaded before loadAd returns; AdMob reports it later.
		mListener.onRewardedVideoAdLoaded();
	}

	public boolean isLoaded()
	{
		return mLoaded;
	}

	public void show()
	{
		mLoaded = false;
		mContext.startActivity(new Intent().setClassName(mContext, "com.google.android.gms.ads.AdActivity"));
		mListener.onRewardedVideoAdOpened();
		mListener.onRewardedVideoStarted();
		mListener.onRewardedVideoCompleted();
		mListener.onRewarded(new RewardItem() {});
		mListener.onRewardedVideoAdClosed();
	}
}
