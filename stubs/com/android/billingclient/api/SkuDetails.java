// Stand-in for Google Play's billing library (a small store in this process; see BillingClient).
package com.android.billingclient.api;

public class SkuDetails
{
	private final String mSku;

	SkuDetails(String sku)
	{
		mSku = sku;
	}

	public String getSku()
	{
		return mSku;
	}
}
