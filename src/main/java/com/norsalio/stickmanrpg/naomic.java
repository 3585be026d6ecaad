/*
 * Hosts the Cocos2d-x game activity and connects it to Android services: AdMob banner,
 * interstitial and rewarded ads, Google Play Billing in-app purchases, Google Play Games sign-in
 * and leaderboards, the clipboard, toasts and network checks. The native game calls the public
 * static methods. Those methods reach the single live instance through static fields set in
 * onCreate, and most of them move their work to the UI thread. Results go back to the game through
 * the native methods declared here. A purchase goes from buyItem through launchBillingFlow to the
 * updated-purchases listener and then to handlePurchase, which reports an enum ordinal to native
 * code and consumes the purchase. onResume runs silent Play Games sign-in and queries owned
 * purchases again so that unconsumed ones are granted.
 */
package com.norsalio.stickmanrpg;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The activity is also the rewarded-video listener, so the RewardedVideoAdListener callbacks below
 * receive the events for mRewardedVideoAd.
 */
public class naomic extends Cocos2dxActivity
        implements
        RewardedVideoAdListener
{
    /**
     * Set to this instance in onCreate. Static entry points called from native code use it to
     * reach instance state and the UI thread, so calling them before onCreate reaches that
     * assignment throws NullPointerException.
     */
    public static naomic appActivity = null;
    /**
     * Same instance, typed as the base class. The ad and offerwall entry points post their work
     * through it with runOnUiThread.
     */
    private static Cocos2dxActivity activity = null;

	/**
	 * Clipboard service fetched in onCreate; SetClipboardText writes through it.
	 */
	private static ClipboardManager mClipboard;

    // Billing.
    private BillingClient mBillingClient = null;
    private PurchasesUpdatedListener mPurchasesUpdatedListener = null;
    private PurchasesResponseListener mPurchasesResponseListener = null;
    private ConsumeResponseListener mConsumeListener = null;
    private BillingClientStateListener mBillingClientStateListener = null;
    /**
     * Product details from the last successful SkuDetails query. buyItem needs an entry here for
     * its SKU, and GetPurchasesHistory skips its query while this is null or empty.
     */
    private List<SkuDetails> mSkuDetailsList = null;
	/**
	 * SKU of the most recent buyItem call, kept so ResetConsumeItem can find and consume that item
	 * when the store reports it as already owned.
	 */
	private String m_skuId;
    /**
     * Set to true when a consume is started. onResume skips one owned-purchases query while it is
     * set and then clears it, so a purchase whose consume may still be pending is not passed to
     * handlePurchase a second time.
     */
    private boolean mbConsumeAsync = false;
    /**
     * Limits the disconnect handler to a single startConnection retry; nothing here resets it.
     */
    private boolean mBillingServiceDisconnected = false;
	/**
	 * Carries the text from DrawTextToast's runnable to SetToastMessage on the UI thread.
	 */
	private String m_ToastMessage;

	/**
	 * The ordinal of each constant is the item number that Purchases sends to native code, so
	 * inserting or reordering constants changes what the game receives: HANDLER_ITEM01 is 0,
	 * HANDLER_ITEM11 is 6, HANDLER_ITEM101 is 12 and HANDLER_ITEM1009 is 38.
	 */
	public enum eGameInBillingItem
	{
		HANDLER_ITEM01,        // StringID item01.
		HANDLER_ITEM02,        // StringID item02.
		HANDLER_ITEM03,        // StringID item03.
		HANDLER_ITEM04,        // StringID item04.
		HANDLER_ITEM05,        // StringID item05.
		HANDLER_ITEM06,        // StringID item06.
		HANDLER_ITEM11,        // StringID item11.
		HANDLER_ITEM12,        // StringID item12.
		HANDLER_ITEM13,        // StringID item13.
		HANDLER_ITEM14,        // StringID item14.
		HANDLER_ITEM15,        // StringID item15.
		HANDLER_ITEM16,        // StringID item16.
		HANDLER_ITEM101,       // StringID item101.
		HANDLER_ITEM102,       // StringID item102.
		HANDLER_ITEM103,       // StringID item103.
		HANDLER_ITEM104,       // StringID item104.
		HANDLER_ITEM105,       // StringID item105.
		HANDLER_ITEM106,       // StringID item106.
		HANDLER_ITEM107,       // StringID item107.
		HANDLER_ITEM108,       // StringID item108.
		HANDLER_ITEM109,       // StringID item109.
		HANDLER_ITEM110,       // StringID item110.
		HANDLER_ITEM111,       // StringID item111.
		HANDLER_ITEM112,       // StringID item112.
		HANDLER_ITEM113,       // StringID item113.
		HANDLER_ITEM114,       // StringID item114.
		HANDLER_ITEM115,       // StringID item115.
		HANDLER_ITEM116,       // StringID item116.
		HANDLER_ITEM117,       // StringID item117.
		HANDLER_ITEM118,       // StringID item118.
		/**
		 * Ordinals 30 to 38, matched in handlePurchase to the SKUs ending in item1001 through
		 * item1009.
		 */
		HANDLER_ITEM1001,
		HANDLER_ITEM1002,
		HANDLER_ITEM1003,
		HANDLER_ITEM1004,
		HANDLER_ITEM1005,
		HANDLER_ITEM1006,
		HANDLER_ITEM1007,
		HANDLER_ITEM1008,
		HANDLER_ITEM1009,
		/**
		 * Ordinal 39. handlePurchase starts from this as its no-match value, and a purchase that
		 * stays unmatched is consumed without calling Purchases.
		 */
		HANDLER_ITEM_MAX
	}

    /**
     * Play Games clients created in onConnected after a successful silent sign-in. While
     * mLeaderboardsClient is null, the score and leaderboard calls return without doing anything.
     */
    private static PlayersClient mPlayersClient;
    private static LeaderboardsClient mLeaderboardsClient;
    /**
     * Request code that onActivityResult matches in order to parse the sign-in result.
     * RC_LEADERBOARD_UI has no branch there, so the leaderboard screen's result only reaches the
     * base class.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD_UI = 9004;
	/**
	 * Created only by the sign-in starters below; PlayGamesignInSilently does nothing until one of
	 * them has run in this process.
	 */
	private static GoogleSignInClient mGoogleSignInClient;	

    // Ad.
    protected RelativeLayout mLayout = null;
    /**
     * Ad objects created in onCreate and used from static entry points. The interstitial also
     * serves as the fallback when no rewarded video is loaded.
     */
    private static AdView mAdView = null;
    private static InterstitialAd mInterstitialAd = null; // Reward or Interstitial.
    private static RewardedVideoAd mRewardedVideoAd = null; // Reward.
	/**
	 * Written on the UI thread by SetGameStartTick.
	 */
	private static int m_iGameStartTick = 0;
	/**
	 * Assigned as the last step of onCreate. IsConnectedNetwork and the leaderboard and sign-in
	 * helpers query or cast it, so they need onCreate to have finished.
	 */
	private static Context mCurrentContext = null;

	/**
	 * Ad unit identifiers for the Mobile Ads SDK: the app ID passed at initialization, then the
	 * banner, interstitial and rewarded units.
	 */
	private static final String c_strAdMobAppID = "ca-app-pub-0000000000000000~0000000000";
	private static final String c_strAdMobBannerID = "ca-app-pub-0000000000000000/0000000001";
	private static final String c_strAdMobInterstitialID = "ca-app-pub-0000000000000000/0000000002";
	private static final String c_strAdMobFullRewardID = "ca-app-pub-0000000000000000/0000000003";
    
    /**
     * Implemented in the native game code and called from Java to report results. As used below,
     * the Set... callbacks take 1 for yes and 0 for no.
     */
    public static native void GetUUID(String uuid);    
    public static native void GetLanguage(String language);
    public static native void GetOfferwallEarn(int dEarned);

    public static native void SetOfferwallUse(int bUsed);
    public static native void SetVideoUse(int bUsed);
    public static native void SetVideoCompleted(int bCompleted);
	public static native void SetFullRewardUse(int bUsed);
	public static native void SetFullRewardCompleted(int bCompleted);
    public static native void OnContentShow(int type);
    public static native void OnContentDismiss(int type);

	/**
	 * Receives the eGameInBillingItem ordinal of a granted purchase.
	 */
	public static native void Purchases(int iPurchases);

	/**
	 * Called with 2 each time a purchased, still-owned item is found while restoring purchases.
	 */
	public static native void PurchasesMessage(int iPurchasesMessage);

	/**
	 * Called with 0 when the user cancels the purchase flow, and with 2 when buyItem finds no
	 * product details or no billing client.
	 */
	public static native void PurchasesError(int iPurchasesError);

	/**
	 * Runs on whatever thread calls it, without switching to the UI thread, and needs onCreate to
	 * have set mClipboard.
	 */
	public static void SetClipboardText(String clipboardtext)
    {
		System.out.println("SetClipboardText.");
        mClipboard.setText(clipboardtext);
    }

    /**
     * Posts to the UI thread because a Toast has to be shown from a thread with a Looper. The
     * field write and the show happen inside one runnable, so two quick calls each show their own
     * text.
     */
    public static void DrawTextToast(String toast_message)
    {
		appActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				appActivity.m_ToastMessage = toast_message;
				appActivity.SetToastMessage();
			}
		});
    }

    /**
     * Instance counterpart of IsConnectedNetwork with the same logic.
     */
    private boolean SetIsConnectedNetwork()
	{
		ConnectivityManager cm = (ConnectivityManager) mCurrentContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if ((netInfo != null) && netInfo.isConnectedOrConnecting())
		{
			return true;
		}
		
		return false;
    }

    /**
     * Returns true when there is an active network that is connected or still connecting. With no
     * active network, getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean IsConnectedNetwork()
    {
		ConnectivityManager cm = (ConnectivityManager) mCurrentContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if ((netInfo != null) && netInfo.isConnectedOrConnecting())
		{
			return true;
		}

		return false;
    }

    /**
     * Instance counterpart of IsPlayGameSignedIn.
     */
    private boolean SetIsPlayGameSignedIn()
	{
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(appActivity);
		return account != null;
	}

    /**
     * Checks only whether Google Sign-In has a cached account for this app. It makes no network
     * call and does not look at the Play Games clients.
     */
    public static boolean IsPlayGameSignedIn()
	{
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(appActivity);
		return account != null;
	}

	/**
	 * Opens the URL in whatever app handles ACTION_VIEW; if no app does, startActivity throws
	 * ActivityNotFoundException.
	 */
	public static void OnOpenUrl(final String url)
	{
		appActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

    /**
     * Returns an empty string when the telephony service is unavailable, and the ANDROID_ID secure
     * setting otherwise. The TelephonyManager only gates the result, and the content resolver
     * comes from this activity rather than from the context argument.
     */
    private String GetDevicesUUID(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm == null)
			return "";

		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

    /**
     * Recovery path for ITEM_ALREADY_OWNED. It queries owned in-app purchases and consumes each
     * one whose first SKU equals m_skuId, so the item can be bought again. It grants nothing to
     * the game.
     */
    public void ResetConsumeItem()
    {
        if (mBillingClient == null)
        {
			return;
        }

        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener()
		{
			@Override
			public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases)
			{
				if (purchases == null)
				{
					return;
				}

				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
				{
					return;
				}

				for (int i = 0; i < purchases.size(); ++i)
				{
					Purchase thePurchase = purchases.get(i);
					if (thePurchase == null)
					{
						continue;
					}

					// compareTo returns 0 only for equal strings, and only the first SKU of each
					// purchase is compared.
					if (thePurchase.getSkus().get(0).compareTo(m_skuId) != 0)
					{
						continue;
					}

					consumeItem(thePurchase);
				}
			}
		});
	}

	/**
	 * Restores unconsumed purchases by querying owned in-app items and routing them through
	 * mPurchasesResponseListener to handlePurchase. Each guard skips the query silently.
	 * SetSkuDetailList fills mSkuDetailsList asynchronously, so the call made right after it in
	 * onBillingSetupFinished normally returns here, and the query then runs on a later onResume.
	 */
	public void GetPurchasesHistory()
	{
		if (mSkuDetailsList == null)
		{
			return;
		}

		if (mSkuDetailsList.size() == 0)
		{
			return;
		}

		if (mBillingClient == null)
		{
			return;
		}

		if (mPurchasesResponseListener == null)
		{
			return;
		}

		if (mBillingClient.isReady() != true)
		{
			return;
		}

		mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, mPurchasesResponseListener);
	}

	// Activity가 생성될 때 호출.
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
		// Sets up landscape orientation and keep-screen-on, sends the device ID to native code,
		// and initializes ads, the clipboard and billing. The static entry points rely on the
		// fields set in this method.
		super.setEnableVirtualButton(false);
		super.onCreate(savedInstanceState);

		// When this instance is not the task root, it returns right after the base setup. It then
		// sets none of the static fields, so the static helpers keep whatever an earlier instance
		// set, or null.
		if (!isTaskRoot())
			return;
		
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Assigned before any ad or billing setup so that later callbacks and native calls can
		// reach this instance.
		appActivity = this;
        activity = this;
        
        String newUuid = GetDevicesUUID(getBaseContext());
		System.out.println( "UniqueDeviceIDActivity: " + newUuid );    		
        // Sends the ID to native code; per GetDevicesUUID it may be an empty string.
        GetUUID(newUuid);


        // Ads initial.
		MobileAds.initialize(this, c_strAdMobAppID);
		// Overlay layout added on top of the Cocos content view to hold the banner.
		mLayout = new RelativeLayout(activity);
		activity.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Create an ad.
		mAdView = new AdView(activity);
		// A smart banner sizes itself to the screen width.
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(c_strAdMobBannerID);
		// addTestDevice makes the listed device receive test ads; other devices get normal ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("16131aa87952aaa3").build();
		mAdView.loadAd(adRequest);
		// Add the AdView to the view hierarchy.
		mLayout.addView(mAdView);

		// OnVideo, OnInterstitial and the OnFullReward fallback show this interstitial. The close
		// listener loads the next one because an interstitial object shows a loaded ad only once.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(c_strAdMobInterstitialID);
		mInterstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();

		// Rewarded ads use the SDK's shared instance, with this activity as the listener; its
		// events arrive in the onRewarded... callbacks.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();

		mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

		// Builds the billing listeners and starts the store connection. Product details and owned
		// purchases arrive later, through onBillingSetupFinished.
		initInAppBillingService();

		mCurrentContext = this;
	}

	/**
	 * Only RC_SIGN_IN is handled, and the returned account is read but not stored. The Play Games
	 * clients come from the next onResume: PlayGamesignInSilently now has a client, signs in
	 * silently and calls onConnected.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == RC_SIGN_IN)
		{
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			if (result.isSuccess())
			{
				GoogleSignInAccount acct = result.getSignInAccount();
			}
		}
	}
		
	/**
	 * Must run on the UI thread, which DrawTextToast arranges. It shows whatever m_ToastMessage
	 * holds at that moment.
	 */
	public void SetToastMessage()
	{
		Toast.makeText(this, m_ToastMessage, Toast.LENGTH_LONG).show();
	}
    
    /**
     * The order matters: silent sign-in first, then the owned-purchases query (skipped once right
     * after a consume was started), then the flag reset. Returning from the billing flow or the
     * sign-in screen also passes through here.
     */
    @Override
    public void onResume()
	{
		PlayGamesignInSilently();		

		if (mbConsumeAsync == false)
		{
			GetPurchasesHistory();
		}

		mbConsumeAsync = false;

		super.onResume();
		RegisterReceiver();
    }
        
    @Override
    public void onPause()
	{
        super.onPause();
        UnregisterReceiver();
    }
        
    /**
     * Ends the billing connection and drops the cached product details. Static references such as
     * appActivity, and the ad objects other than the banner, stay assigned.
     */
    @Override
    public void onDestroy()
	{
        super.onDestroy();
		UnregisterReceiver();
		if (mBillingClient != null)
		{
			mBillingClient.endConnection();
		}
        mSkuDetailsList = null;

		// Destroy the AdView.
		if (mAdView != null)
		{
			mAdView.destroy();
		}
	}

	private void RegisterReceiver()
    {
	}
	
	private void UnregisterReceiver()
    {
    }

	/**
	 * Does nothing until a sign-in client exists. On success it creates the Play Games clients in
	 * onConnected and shows a toast. On failure it only shows a toast and leaves
	 * mLeaderboardsClient as it was.
	 */
	private void PlayGamesignInSilently()
	{
		if (mGoogleSignInClient == null)
		{
			return;
		}

		mGoogleSignInClient.silentSignIn().addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>()
		{
			@Override
			public void onSuccess(GoogleSignInAccount googleSignInAccount)
			{
				onConnected(googleSignInAccount);
				DrawTextToast("Connected to Play Game.");
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e)
			{
				DrawTextToast("Play Game - Failure.");
			}
		});
    }

	// 사용자 정보를 받아오는 과정.
	private void onConnected(GoogleSignInAccount googleSignInAccount)
	{
		// Replaces both clients with ones bound to the new account. The result of the
		// current-player request is discarded.
		mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
		mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
		
		mPlayersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>()
		{
			@Override
			public void onComplete(@NonNull Task<Player> task)
			{
				task.isSuccessful();
			}
		});
	}

	/**
	 * Instance counterpart of PlayGameSetScore.
	 */
	private void SetPlayGameSetScore(String strLeaderboardsID, int iPoint)
    {
		if (mLeaderboardsClient == null)
		{
			return;
		}

		mLeaderboardsClient.submitScore(strLeaderboardsID, iPoint);
    }

	/**
	 * Submits without waiting for a result. When not connected, the score is dropped and nothing
	 * is reported back to native code.
	 */
	public static void PlayGameSetScore(String strLeaderboardsID, int iPoint)
    {
		if (mLeaderboardsClient == null)
		{
			return;
		}

		mLeaderboardsClient.submitScore(strLeaderboardsID, iPoint);
	}

	/**
	 * Fetches the leaderboard screen's Intent asynchronously and launches it with
	 * RC_LEADERBOARD_UI. There is no failure listener, so a failed fetch shows nothing.
	 */
	public static void PlayGameShowLeaderBoards(String strLeaderboard)
	{
		if (mLeaderboardsClient == null)
		{
			return;
		}

		mLeaderboardsClient.getLeaderboardIntent(strLeaderboard).addOnSuccessListener(new OnSuccessListener<Intent>()
		{
			@Override
			public void onSuccess(Intent intent)
			{
				((naomic)mCurrentContext).startActivityForResult(intent, RC_LEADERBOARD_UI);
			}
		});
    }

	/**
	 * Instance counterpart of PlayGameShowLeaderBoards.
	 */
	private void SetPlayGameShowLeaderBoards(String strLeaderboard)
    {
		if (mLeaderboardsClient == null)
		{
			return;
		}

		mLeaderboardsClient.getLeaderboardIntent(strLeaderboard).addOnSuccessListener(new OnSuccessListener<Intent>()
		{
			@Override
			public void onSuccess(Intent intent)
			{
				((naomic)mCurrentContext).startActivityForResult(intent, RC_LEADERBOARD_UI);
			}
		});
    }

	// SignIn 처리.
	public static void PlayGameGoogleSignIn()
	{
		// Builds a games sign-in client that also asks for the Drive file scope and email,
		// replacing any earlier client, and launches the interactive sign-in. The result returns
		// to onActivityResult.
		mGoogleSignInClient = GoogleSignIn.getClient(appActivity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Drive.SCOPE_FILE).requestEmail().build());
		((naomic)mCurrentContext).startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
	}

	private void SetPlayGameGoogleSignIn()
	{
        // Same steps as PlayGameGoogleSignIn.
        mGoogleSignInClient = GoogleSignIn.getClient(appActivity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Drive.SCOPE_FILE).requestEmail().build());
        ((naomic)mCurrentContext).startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
	}

	private void PlayGamesignOut()
	{
		// Requires mGoogleSignInClient to be set; the completion result is read and discarded.
		mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>()
		{
			@Override
			public void onComplete(@NonNull Task<Void> task)
			{
				boolean successful = task.isSuccessful();
			}
		});
	}

	private void PlayGamestartSignInIntent()
	{
		// Uses the plain games options without the Drive or email scopes. The client replaces any
		// earlier one, so later silent sign-ins use these options.
		mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
		startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
	}
    
    ///// Reward or Interstitial. /////
    
    /// Interstitial. ///
    
    private void requestNewInterstitial()
    {
		// Loads the next interstitial. isLoaded stays false until loading finishes, so show
		// requests made in the meantime take their not-loaded branch.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("F48384E724ABA389")		// Test Device.
				.build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Reports both use and completion as soon as the interstitial is shown, not when it closes.
     * With nothing loaded it reports 0 for use and sends no completion.
     */
    public static void OnVideo()
    {
        activity.runOnUiThread(new Runnable()
		{
            public void run()
            {
				if( mInterstitialAd.isLoaded() )
				{
					mInterstitialAd.show();

					SetVideoUse(1);
					SetVideoCompleted(1);
				}
				else
				{
					SetVideoUse(0);
				}
			}
        });
    }

    /**
     * Reports the video as unavailable without checking any ad.
     */
    public static void IsVideo()
    {
        activity.runOnUiThread(new Runnable()
		{
            public void run()
            {
                SetVideoUse(0);
            }
        });
    }

	/**
	 * Shows the interstitial if one is loaded, and sends nothing back to native code either way.
	 */
	public static void OnInterstitial()
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if( mInterstitialAd.isLoaded() )
				{
					mInterstitialAd.show();
					System.out.println("OnInterstitial.");
				}
			}
		});
	}

	/**
	 * Uses a plain request with no test device, unlike the banner and the interstitial.
	 */
	private void loadRewardedVideoAd()
	{
		mRewardedVideoAd.loadAd(c_strAdMobFullRewardID, new AdRequest.Builder().build());
	}

	/**
	 * The only place where the rewarded path reports completion; closing the video early sends no
	 * completion.
	 */
	@Override
	public void onRewarded(RewardItem reward)
	{
		// Reward the user for watching the video to completion.
		SetFullRewardCompleted(1);
	}

	/**
	 * Loads the next video so isLoaded can become true again for IsFullReward and OnFullReward.
	 */
	@Override
	public void onRewardedVideoAdClosed()
	{
		// Load the next rewarded video ad.
		loadRewardedVideoAd();
	}

	/**
	 * Required by RewardedVideoAdListener. A failed load leaves isLoaded false, so OnFullReward
	 * falls back to the interstitial and asks for another rewarded video.
	 */
	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode)
	{
		// Reward ad failed.
	}

	@Override
	public void onRewardedVideoAdLeftApplication()
	{
	}

	@Override
	public void onRewardedVideoAdLoaded()
	{
		// Reward ad loaded.
	}

	@Override
	public void onRewardedVideoAdOpened()
	{
		// Reward ad opened.
	}

	@Override
	public void onRewardedVideoCompleted()
	{
		// Reward ad completed.
	}

	@Override
	public void onRewardedVideoStarted()
	{
		// Reward ad started.
	}

    /**
     * Only updates the availability state on the native side; it shows nothing.
     */
    public static void IsFullReward()
    {
        activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				//  Check availability only for update message, not for use.
				SetFullRewardUse(mRewardedVideoAd.isLoaded() ? 1 : 0);
			}
        });
	}

    /**
     * Has three outcomes. A loaded rewarded video is shown with use 1, and completion comes later
     * from onRewarded. Otherwise a loaded interstitial is shown with use 1 and completion 1 at
     * once. Otherwise use is 0. Both fallback cases start loading another rewarded video.
     */
    public static void OnFullReward()
    {
        activity.runOnUiThread(new Runnable()
		{
            public void run()
            {
				if (mRewardedVideoAd.isLoaded())
				{
					SetFullRewardUse(1);
					mRewardedVideoAd.show();
				}
				else
				{
					// Shows interstitial instead of reward.
					if (mInterstitialAd.isLoaded())
					{
						mInterstitialAd.show();
						SetFullRewardUse(1);
						SetFullRewardCompleted(1);
					}
					else
					{
						SetFullRewardUse(0);
					}

					// Runs in both fallback branches, because no other path in this class requests
					// a rewarded video after a failed load.
					appActivity.loadRewardedVideoAd();
				}
			}
        });
    }

    /**
     * Posts an empty task. Neither this method nor the next three sends an offerwall callback such
     * as SetOfferwallUse or GetOfferwallEarn.
     */
    public static void IsOfferwall()
    {
        activity.runOnUiThread(new Runnable()
		{
            public void run()
            {
			}
        });
    }

    public static void OnOfferwall()
    {
        activity.runOnUiThread(new Runnable()
		{
            public void run()
            {
			}
        });
	}

	public static void SetOfferwallEarned()
    {
        activity.runOnUiThread(new Runnable()
		{
            public void run()
            {
			}
        });
	}

    public static void SetOfferwallBalance()
    {
        activity.runOnUiThread(new Runnable()
		{
            public void run()
            {
            }
        });
    }

	/**
	 * Nonzero shows the banner. Zero uses INVISIBLE, which hides the banner but keeps its layout
	 * space.
	 */
	public static void OnShowBanner(final int show)
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (mAdView != null)
				{
					mAdView.setVisibility(show != 0 ? View.VISIBLE : View.INVISIBLE);
					System.out.println("OnShowBanner.");
				}
			}
		});
	}

	/**
	 * The value is stored later, on the UI thread, so a read made right after this call can still
	 * see the old value.
	 */
	public static void SetGameStartTick(final int start_tick)
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				m_iGameStartTick = start_tick;
			}
		});
	}

	/**
	 *  Billing.
	 **/

	public void buyItem(String sku)
	{
		// Stored before any check, so ResetConsumeItem can still match this SKU if the store
		// answers ITEM_ALREADY_OWNED.
		m_skuId = sku;

		SkuDetails skuDetail = GetSkuDetails(sku);

		// Product details are required to build the flow. Missing details report error 2 and
		// rebuild the billing client, so a new connection can fetch them again.
		if (skuDetail == null)
		{
			PurchasesError(2);		// Purchase failed, no product information.
			initBillingClient();
			return;
		}

		if (mBillingClient == null)
		{
			PurchasesError(2);		// Purchase failed, no billing client.
			initBillingClient();
			return;
		}

		// launchBillingFlow shows the store UI. The outcome is delivered to
		// mPurchasesUpdatedListener, not returned here.
		BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build();
		mBillingClient.launchBillingFlow(this, flowParams);
	}

	/**
	 * Starts an asynchronous consume whose listener ignores the result, and sets mbConsumeAsync so
	 * the next onResume skips one purchase query.
	 */
	public void consumeItem(Purchase purchase)
	{
		if (mBillingClient == null)
		{
			return;
		}

		if (mConsumeListener == null)
		{
			return;
		}

		ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
		mBillingClient.consumeAsync(consumeParams, mConsumeListener);
		mbConsumeAsync = true;
	}

	/**
	 * Grants a PURCHASED purchase by its first SKU. For example, the item12 SKU matches
	 * HANDLER_ITEM12, so Purchases receives 7, and then the purchase is consumed. Pending
	 * purchases and other states return untouched and are not consumed here. Granting comes before
	 * consuming, so a purchase whose consume fails stays owned and can be granted again by a later
	 * owned-purchases query.
	 */
	public void handlePurchase(Purchase purchase)
	{
		if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
		{
			return;
		}

		String skuId = purchase.getSkus().get(0);
		eGameInBillingItem eItem = eGameInBillingItem.HANDLER_ITEM_MAX;

		if (skuId.equals("com.norsalio.stickmanrpg.item01") == true) { eItem = eGameInBillingItem.HANDLER_ITEM01; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item02") == true) { eItem = eGameInBillingItem.HANDLER_ITEM02; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item03") == true) { eItem = eGameInBillingItem.HANDLER_ITEM03; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item04") == true) { eItem = eGameInBillingItem.HANDLER_ITEM04; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item05") == true) { eItem = eGameInBillingItem.HANDLER_ITEM05; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item06") == true) { eItem = eGameInBillingItem.HANDLER_ITEM06; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item11") == true) { eItem = eGameInBillingItem.HANDLER_ITEM11; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item12") == true) { eItem = eGameInBillingItem.HANDLER_ITEM12; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item13") == true) { eItem = eGameInBillingItem.HANDLER_ITEM13; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item14") == true) { eItem = eGameInBillingItem.HANDLER_ITEM14; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item15") == true) { eItem = eGameInBillingItem.HANDLER_ITEM15; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item16") == true) { eItem = eGameInBillingItem.HANDLER_ITEM16; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item101") == true) { eItem = eGameInBillingItem.HANDLER_ITEM101; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item102") == true) { eItem = eGameInBillingItem.HANDLER_ITEM102; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item103") == true) { eItem = eGameInBillingItem.HANDLER_ITEM103; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item104") == true) { eItem = eGameInBillingItem.HANDLER_ITEM104; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item105") == true) { eItem = eGameInBillingItem.HANDLER_ITEM105; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item106") == true) { eItem = eGameInBillingItem.HANDLER_ITEM106; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item107") == true) { eItem = eGameInBillingItem.HANDLER_ITEM107; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item108") == true) { eItem = eGameInBillingItem.HANDLER_ITEM108; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item109") == true) { eItem = eGameInBillingItem.HANDLER_ITEM109; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item110") == true) { eItem = eGameInBillingItem.HANDLER_ITEM110; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item111") == true) { eItem = eGameInBillingItem.HANDLER_ITEM111; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item112") == true) { eItem = eGameInBillingItem.HANDLER_ITEM112; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item113") == true) { eItem = eGameInBillingItem.HANDLER_ITEM113; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item114") == true) { eItem = eGameInBillingItem.HANDLER_ITEM114; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item115") == true) { eItem = eGameInBillingItem.HANDLER_ITEM115; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item116") == true) { eItem = eGameInBillingItem.HANDLER_ITEM116; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item117") == true) { eItem = eGameInBillingItem.HANDLER_ITEM117; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item118") == true) { eItem = eGameInBillingItem.HANDLER_ITEM118; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item1001") == true) { eItem = eGameInBillingItem.HANDLER_ITEM1001; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item1002") == true) { eItem = eGameInBillingItem.HANDLER_ITEM1002; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item1003") == true) { eItem = eGameInBillingItem.HANDLER_ITEM1003; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item1004") == true) { eItem = eGameInBillingItem.HANDLER_ITEM1004; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item1005") == true) { eItem = eGameInBillingItem.HANDLER_ITEM1005; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item1006") == true) { eItem = eGameInBillingItem.HANDLER_ITEM1006; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item1007") == true) { eItem = eGameInBillingItem.HANDLER_ITEM1007; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item1008") == true) { eItem = eGameInBillingItem.HANDLER_ITEM1008; }
		else if (skuId.equals("com.norsalio.stickmanrpg.item1009") == true) { eItem = eGameInBillingItem.HANDLER_ITEM1009; }
		else
		{
			// Unknown SKUs are consumed without any grant so they do not stay owned.
			consumeItem(purchase);
			return;
		}

		// Invokes the Cocos native function.
		Purchases(eItem.ordinal());

		// In order to be the product purchased, consuming the product immediately.
		consumeItem(purchase);
	}

	/**
	 * Builds a new client with pending purchases enabled and starts connecting. It does nothing
	 * until initInAppBillingService has created both listeners. Setup completion arrives in
	 * onBillingSetupFinished.
	 */
	public void initBillingClient()
	{
		Context context = getContext();

		if (context == null)
		{
			return;
		}

		if (mPurchasesUpdatedListener == null)
		{
			return;
		}

		if (mBillingClientStateListener == null)
		{
			return;
		}

		mBillingClient = BillingClient.newBuilder(context).setListener(mPurchasesUpdatedListener).enablePendingPurchases().build();
		mBillingClient.startConnection(mBillingClientStateListener);
	}

	/**
	 * The listeners are assigned before initBillingClient, which returns early while either of
	 * them is null. mPurchasesResponseListener is assigned after it in the same call, and
	 * GetPurchasesHistory skips its query while that listener is still null.
	 */
	public void initInAppBillingService()
	{
		mConsumeListener = new ConsumeResponseListener()
		{
			@Override
			public void onConsumeResponse(BillingResult billingResult, String purchaseToken)
			{
				// The result code is read and discarded, so consume failures are not reported.
				billingResult.getResponseCode();
			}
		};

		mPurchasesUpdatedListener = new PurchasesUpdatedListener()
		{
			@Override
			public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases)
			{
				// A successful flow hands each non-null purchase to handlePurchase. Response codes
				// not matched below are ignored.
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
				{
					for (Purchase purchase : purchases)
					{
						if (purchase == null)
						{
							continue;
						}

						handlePurchase(purchase);
					}
				}
				else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
				{
					PurchasesError(0);		// User has canceled the purchase.
				}
				else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
				{
					ResetConsumeItem();		// Charging the item has failed.  Obtains the user purchase details to consume it.
				}
			}
		};

		mBillingClientStateListener = new BillingClientStateListener()
		{
			@Override
			public void onBillingServiceDisconnected()
			{
				// Retries only when the client exists, reports itself ready and no retry has
				// happened yet.
				if (mBillingClient == null)
				{
					return;
				}

				if (mBillingClient.isReady() != true)
				{
					return;
				}

				if (mBillingServiceDisconnected == true)
				{
					return;
				}

				mBillingClient.startConnection(mBillingClientStateListener);
				mBillingServiceDisconnected = true;
			}

			@Override
			public void onBillingSetupFinished(@NonNull final BillingResult billingResult)
			{
				// A failed setup leaves mSkuDetailsList as it was. If the list was never filled,
				// buyItem keeps reporting error 2 until a later connection succeeds.
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
				{
					return;
				}

				// Product details and owned purchases are both requested on every successful
				// setup.
				SetSkuDetailList();
				GetPurchasesHistory();
			}
		};

		initBillingClient();

		mPurchasesResponseListener = new PurchasesResponseListener()
		{
			@Override
			public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases)
			{
				if (purchases == null)
				{
					return;
				}

				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
				{
					return;
				}

				for (int i = 0; i < purchases.size(); ++i)
				{
					Purchase thePurchase = purchases.get(i);
					if (thePurchase == null)
					{
						continue;
					}

					// Each restored PURCHASED item reports message 2 before it is granted and
					// consumed; pending items are skipped.
					if (thePurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
					{
						PurchasesMessage(2);
						handlePurchase(thePurchase);
					}
				}
			}
		};
	}

	public void SetSkuDetailList()
	{
		// Holds the 39 SKUs matched in handlePurchase, one for each enum constant before
		// HANDLER_ITEM_MAX.
		List<String> skuList = new ArrayList<String>();
		skuList.add("com.norsalio.stickmanrpg.item01");
		skuList.add("com.norsalio.stickmanrpg.item02");
		skuList.add("com.norsalio.stickmanrpg.item03");
		skuList.add("com.norsalio.stickmanrpg.item04");
		skuList.add("com.norsalio.stickmanrpg.item05");
		skuList.add("com.norsalio.stickmanrpg.item06");
		skuList.add("com.norsalio.stickmanrpg.item11");
		skuList.add("com.norsalio.stickmanrpg.item12");
		skuList.add("com.norsalio.stickmanrpg.item13");
		skuList.add("com.norsalio.stickmanrpg.item14");
		skuList.add("com.norsalio.stickmanrpg.item15");
		skuList.add("com.norsalio.stickmanrpg.item16");
		skuList.add("com.norsalio.stickmanrpg.item101");
		skuList.add("com.norsalio.stickmanrpg.item102");
		skuList.add("com.norsalio.stickmanrpg.item103");
		skuList.add("com.norsalio.stickmanrpg.item104");
		skuList.add("com.norsalio.stickmanrpg.item105");
		skuList.add("com.norsalio.stickmanrpg.item106");
		skuList.add("com.norsalio.stickmanrpg.item107");
		skuList.add("com.norsalio.stickmanrpg.item108");
		skuList.add("com.norsalio.stickmanrpg.item109");
		skuList.add("com.norsalio.stickmanrpg.item110");
		skuList.add("com.norsalio.stickmanrpg.item111");
		skuList.add("com.norsalio.stickmanrpg.item112");
		skuList.add("com.norsalio.stickmanrpg.item113");
		skuList.add("com.norsalio.stickmanrpg.item114");
		skuList.add("com.norsalio.stickmanrpg.item115");
		skuList.add("com.norsalio.stickmanrpg.item116");
		skuList.add("com.norsalio.stickmanrpg.item117");
		skuList.add("com.norsalio.stickmanrpg.item118");
		skuList.add("com.norsalio.stickmanrpg.item1001");
		skuList.add("com.norsalio.stickmanrpg.item1002");
		skuList.add("com.norsalio.stickmanrpg.item1003");
		skuList.add("com.norsalio.stickmanrpg.item1004");
		skuList.add("com.norsalio.stickmanrpg.item1005");
		skuList.add("com.norsalio.stickmanrpg.item1006");
		skuList.add("com.norsalio.stickmanrpg.item1007");
		skuList.add("com.norsalio.stickmanrpg.item1008");
		skuList.add("com.norsalio.stickmanrpg.item1009");

		if (skuList.size() == 0)
		{
			return;
		}

		// No connected with the Play service.
		if (mBillingClient == null)
		{
			return;
		}

		// No ready to use the Play service.
		if (mBillingClient.isReady() != true)
		{
			return;
		}

		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

		// The response replaces mSkuDetailsList only when it is OK and non-empty, so a failed
		// refresh keeps the previous details.
		mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener()
		{
			@Override
			public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList)
			{
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
				{
					return;
				}

				if (skuDetailsList == null)
				{
					return;
				}

				if (skuDetailsList.size() == 0)
				{
					return;
				}

				mSkuDetailsList = skuDetailsList;
			}
		});
	}

	/**
	 * Searches the list linearly by SKU. Returns null when the details have not loaded yet or the
	 * SKU is not among them.
	 */
	public SkuDetails GetSkuDetails(String sku)
	{
		if (mSkuDetailsList == null)
		{
			return null;
		}

		for (int i = 0; i < mSkuDetailsList.size(); ++i)
		{
			SkuDetails skuDetail = mSkuDetailsList.get(i);

			if (skuDetail.getSku().equals(sku) == true)
			{
				return skuDetail;
			}
		}

		return null;
	}
}
