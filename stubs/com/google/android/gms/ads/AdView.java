// Stand-in for AdMob (Google Mobile Ads): ads load at once and play out to their listener when shown.
// The banner, once loaded, is a plain solid strip the height of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

public class AdView extends View
{
	private AdSize mAdSize = AdSize.SMART_BANNER;
	private boolean mLoaded = false;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
		mAdSize = adSize;
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest adRequest)
	{
		mLoaded = true;
		setBackgroundColor(Color.rgb(255, 160, 0));
		requestLayout();
	}

	public void destroy()
	{
		mLoaded = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int heightDp = mLoaded ? mAdSize.getHeightInDp((int) (metrics.heightPixels / metrics.density)) : 0;
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (heightDp * metrics.density));
	}
}
