// Stand-in for Google Play's billing library (a small store in this process; see BillingClient).
package com.android.billingclient.api;

public class BillingResult
{
	private final int mResponseCode;

	BillingResult(int responseCode)
	{
		mResponseCode = responseCode;
	}

	public int getResponseCode()
	{
		return mResponseCode;
	}
}
