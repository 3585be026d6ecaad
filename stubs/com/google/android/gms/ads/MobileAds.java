// Stand-in for AdMob (Google Mobile Ads): ads load at once and play out to their listener when shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	public static void initialize(Context context, String applicationCode)
	{
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		return new RewardedVideoAd(context);
	}
}
