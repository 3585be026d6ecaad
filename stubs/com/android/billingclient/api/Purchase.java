// Stand-in for Google Play's billing library (a small store in this process; see BillingClient).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase
{
	public static final class PurchaseState
	{
		public static final int PURCHASED = 1;
	}

	private final String mSku;
	private final String mPurchaseToken;

	public Purchase(String sku, String purchaseToken)
	{
		mSku = sku;
		mPurchaseToken = purchaseToken;
	}

	public List<String> getSkus()
	{
		return Collections.singletonList(mSku);
	}

	public String getPurchaseToken()
	{
		return mPurchaseToken;
	}

	/**
	 * Always PURCHASED here; real purchases may be PENDING.
	 */
	public int getPurchaseState()
	{
		return PurchaseState.PURCHASED;
	}
}
