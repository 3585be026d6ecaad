// Stand-in for AdMob (Google Mobile Ads): ads load at once and play out to their listener when shown.
package com.google.android.gms.ads;

public class AdSize
{
	/** Full width; 32, 50 or 90 dp high as the screen is up to 400, up to 720 or more dp high. */
	public static final AdSize SMART_BANNER = new AdSize();

	int getHeightInDp(int screenHeightDp)
	{
		return screenHeightDp <= 400 ? 32 : screenHeightDp <= 720 ? 50 : 90;
	}
}
