// Stand-in for Google Play's billing library (a small store in this process; see BillingClient).
package com.android.billingclient.api;

public class BillingFlowParams
{
	final SkuDetails skuDetails;

	private BillingFlowParams(SkuDetails skuDetails)
	{
		this.skuDetails = skuDetails;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static final class Builder
	{
		private SkuDetails mSkuDetails;

		public Builder setSkuDetails(SkuDetails skuDetails)
		{
			mSkuDetails = skuDetails;
			return this;
		}

		public BillingFlowParams build()
		{
			return new BillingFlowParams(mSkuDetails);
		}
	}
}
