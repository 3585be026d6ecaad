// Stand-in for Google Play's billing library (a small store in this process; see BillingClient).
package com.android.billingclient.api;

public class ConsumeParams
{
	final String purchaseToken;

	private ConsumeParams(String purchaseToken)
	{
		this.purchaseToken = purchaseToken;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static final class Builder
	{
		private String mPurchaseToken;

		public Builder setPurchaseToken(String purchaseToken)
		{
			mPurchaseToken = purchaseToken;
			return this;
		}

		public ConsumeParams build()
		{
			return new ConsumeParams(mPurchaseToken);
		}
	}
}
