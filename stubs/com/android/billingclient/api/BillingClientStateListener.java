// Stand-in for Google Play's billing library (a small store in this process; see BillingClient).
package com.android.billingclient.api;

public interface BillingClientStateListener
{
	void onBillingSetupFinished(BillingResult billingResult);
	void onBillingServiceDisconnected();
}
