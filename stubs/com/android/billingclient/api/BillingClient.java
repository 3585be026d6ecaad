// Stand-in for Google Play's billing library, which talks to the Play Store app: a small store kept in this
// process. It lists a product for each sku asked for and keeps the owned, unconsumed purchases. A purchase is
// unpaid (USER_CANCELED) unless a test's own call to payNextPurchase() pays the next one. Answers come at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient
{
	public static final class SkuType
	{
		public static final String INAPP = "inapp";
	}

	public static final class BillingResponseCode
	{
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
		public static final int ITEM_ALREADY_OWNED = 7;
		public static final int ITEM_NOT_OWNED = 8;
	}

	/** The store's owned, unconsumed purchases; a test may place one paid earlier. */
	public static final List<Purchase> owned = new ArrayList<Purchase>();
	/** How many times a client has connected to the store. */
	public static int connections = 0;
	private static boolean sPayNext = false;
	private static int sTokens = 0;

	private final PurchasesUpdatedListener mListener;
	private boolean mReady = false;

	private BillingClient(PurchasesUpdatedListener listener)
	{
		mListener = listener;
	}

	/** A test's own call: the next purchase is paid. */
	public static void payNextPurchase()
	{
		sPayNext = true;
	}

	public static Builder newBuilder(Context context)
	{
		return new Builder();
	}

	public static final class Builder
	{
		private PurchasesUpdatedListener mListener;

		public Builder setListener(PurchasesUpdatedListener listener)
		{
			mListener = listener;
			return this;
		}

		public Builder enablePendingPurchases()
		{
			return this;
		}

		public BillingClient build()
		{
			return new BillingClient(mListener);
		}
	}

	public void startConnection(BillingClientStateListener listener)
	{
		mReady = true;
		connections++;
		listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	public void endConnection()
	{
		mReady = false;
	}

	public boolean isReady()
	{
		return mReady;
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener)
	{
		List<SkuDetails> list = new ArrayList<SkuDetails>();
		for (String sku : params.skus)
			list.add(new SkuDetails(sku));
		listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
	}

	public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener)
	{
		listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<Purchase>(owned));
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params)
	{
		String sku = params.skuDetails.getSku();
		List<Purchase> bought = null;
		int code = BillingResponseCode.USER_CANCELED;

		for (Purchase purchase : owned)
			if (purchase.getSkus().contains(sku))
				code = BillingResponseCode.ITEM_ALREADY_OWNED;

		if (code != BillingResponseCode.ITEM_ALREADY_OWNED && sPayNext)
		{
			sPayNext = false;
			Purchase purchase = new Purchase(sku, "token" + (++sTokens));
			owned.add(purchase);
			bought = Collections.singletonList(purchase);
			code = BillingResponseCode.OK;
		}

		BillingResult result = new BillingResult(code);
		// The listener hears the result before launchBillingFlow returns; the real client returns
		// first and reports only after the purchase screen closes.
		mListener.onPurchasesUpdated(result, bought);
		return result;
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener)
	{
		int code = BillingResponseCode.ITEM_NOT_OWNED;
		for (Purchase purchase : new ArrayList<Purchase>(owned))
			if (purchase.getPurchaseToken().equals(params.purchaseToken) && owned.remove(purchase))
				code = BillingResponseCode.OK;
		listener.onConsumeResponse(new BillingResult(code), params.purchaseToken);
	}
}
