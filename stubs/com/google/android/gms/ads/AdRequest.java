// Stand-in for AdMob (Google Mobile Ads): ads load at once and play out to their listener when shown.
package com.google.android.gms.ads;

public class AdRequest
{
	public static final class Builder
	{
		public Builder addTestDevice(String deviceId)
		{
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
