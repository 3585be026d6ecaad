// Stand-in for AdMob (Google Mobile Ads): ads load at once and play out to their listener when shown.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed()
	{
	}
}
