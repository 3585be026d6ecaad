// Stand-in for Google Play's billing library (a small store in this process; see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams
{
	final List<String> skus;

	private SkuDetailsParams(List<String> skus)
	{
		this.skus = skus;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static final class Builder
	{
		private List<String> mSkus;

		public Builder setSkusList(List<String> skus)
		{
			mSkus = skus;
			return this;
		}

		public Builder setType(String skuType)
		{
			// Ignored here; the real query uses this type.
			return this;
		}

		public SkuDetailsParams build()
		{
			return new SkuDetailsParams(mSkus);
		}
	}
}
