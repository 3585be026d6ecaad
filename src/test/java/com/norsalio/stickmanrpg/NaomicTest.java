package com.norsalio.stickmanrpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.ShadowNaomic;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NaomicTest
{
	private static final String ITEM = "com.norsalio.stickmanrpg.item";
	private ActivityController<naomic> controller;
	private naomic activity;

	@Before
	public void launch()
	{
		// Cleared before setup, so the first entry checked below is launch's own first call.
		ShadowNaomic.calls.clear();
		BillingClient.owned.clear();
		// Launch is expected to pass this id on as GetUUID(a1b2c3d4).
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		controller = Robolectric.buildActivity(naomic.class).setup();
		activity = controller.get();
	}

	private View banner()
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is expected as the first child of the first view placed in the content frame.
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	private void assertAdShown()
	{
		assertEquals("com.google.android.gms.ads.AdActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void launchSendsDeviceIdAndShowsBanner()
	{
		assertEquals("GetUUID(a1b2c3d4)", ShadowNaomic.calls.get(0));
		assertTrue(banner() instanceof AdView);
		assertTrue(banner().isShown());
		assertTrue(banner().getHeight() > 0);
	}

	@Test
	public void clipboardToastNetworkAndUrl()
	{
		naomic.SetClipboardText("code-1234");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("code-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		naomic.DrawTextToast("Saved.");
		assertEquals("Saved.", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		assertTrue(naomic.IsConnectedNetwork());
		// With no active network the check must report false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(naomic.IsConnectedNetwork());

		naomic.OnOpenUrl("https://example.com/page");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/page", intent.getDataString());
	}

	@Test
	public void videoShowsInterstitial()
	{
		// Drops launch's calls, so the list holds only what OnVideo and IsVideo record.
		ShadowNaomic.calls.clear();
		naomic.OnVideo();
		assertAdShown();
		naomic.IsVideo();
		assertEquals(Arrays.asList("SetVideoUse(1)", "SetVideoCompleted(1)", "SetVideoUse(0)"), ShadowNaomic.calls);
	}

	@Test
	public void interstitialShowsAndNextOneLoads()
	{
		naomic.OnInterstitial();
		assertAdShown();
		ShadowNaomic.calls.clear();
		naomic.OnVideo();
		// SetVideoUse(1), right after an interstitial was shown, expects a replacement ad to be
		// ready.
		assertEquals(Arrays.asList("SetVideoUse(1)", "SetVideoCompleted(1)"), ShadowNaomic.calls);
	}

	@Test
	public void fullRewardPlaysRewardsAndNextOneLoads()
	{
		ShadowNaomic.calls.clear();
		naomic.IsFullReward();
		naomic.OnFullReward();
		assertAdShown();
		naomic.IsFullReward();
		// The final SetFullRewardUse(1), recorded after the rewarded video has played through,
		// expects another ad to be ready.
		assertEquals(Arrays.asList("SetFullRewardUse(1)", "SetFullRewardUse(1)", "SetFullRewardCompleted(1)", "SetFullRewardUse(1)"), ShadowNaomic.calls);
	}

	@Test
	public void showBannerHidesAndShows()
	{
		naomic.OnShowBanner(0);
		assertEquals(View.INVISIBLE, banner().getVisibility());
		naomic.OnShowBanner(1);
		assertEquals(View.VISIBLE, banner().getVisibility());
	}

	@Test
	public void paidPurchaseGrantsItemAndIsConsumed()
	{
		ShadowNaomic.calls.clear();
		BillingClient.payNextPurchase();
		activity.buyItem(ITEM + "03");
		BillingClient.payNextPurchase();
		activity.buyItem(ITEM + "1009");
		// Two paid buys should give exactly one Purchases entry each, in buying order.
		assertEquals(Arrays.asList("Purchases(2)", "Purchases(38)"), ShadowNaomic.calls);
		// An empty store means both purchases were consumed after being granted.
		assertTrue(BillingClient.owned.isEmpty());
	}

	@Test
	public void unpaidPurchaseIsAnError()
	{
		ShadowNaomic.calls.clear();
		activity.buyItem(ITEM + "03");
		assertEquals(Collections.singletonList("PurchasesError(0)"), ShadowNaomic.calls);
		assertTrue(BillingClient.owned.isEmpty());
	}

	@Test
	public void unknownProductIsAnErrorAndBillingReconnects()
	{
		ShadowNaomic.calls.clear();
		// The connection count is static and grows across tests, so this test compares against a
		// captured baseline.
		int connections = BillingClient.connections;
		activity.buyItem(ITEM + "999");
		assertEquals(Collections.singletonList("PurchasesError(2)"), ShadowNaomic.calls);
		// Exactly one new connection is expected after the failed lookup.
		assertEquals(connections + 1, BillingClient.connections);
	}

	@Test
	public void ownedProductIsConsumed()
	{
		BillingClient.owned.add(new Purchase(ITEM + "05", "earlier"));
		activity.buyItem(ITEM + "05");
		assertTrue(BillingClient.owned.isEmpty());
	}

	@Test
	public void resumeRestoresUnconsumedPurchase()
	{
		ShadowNaomic.calls.clear();
		BillingClient.owned.add(new Purchase(ITEM + "03", "earlier"));
		// A pause and resume is expected to pick up the purchase that was left unconsumed.
		controller.pause().resume();
		assertEquals(Arrays.asList("PurchasesMessage(2)", "Purchases(2)"), ShadowNaomic.calls);
		assertTrue(BillingClient.owned.isEmpty());
	}
}
