/*
 * Loads and shows AdMob interstitial and rewarded full-screen ads. configure reads three ad unit
 * resources and a mediation flag. The constructor enables the provider only when at least one unit
 * is set, then initializes the SDK and starts caching one ad of each kind. Each loaded ad is kept
 * in a field, cleared once shown, and reloaded after dismissal or a show failure. Pending flags
 * stop a second load from starting while one is running. requestAd and requestRewardAd show the
 * cached ad, or call finishedRequest at once when none is cached, so the activity is told the
 * request is over either way. Lifecycle and back-press events go to the optional mediation
 * adapter.
 */
package com.welbelia.player.ad.admob;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.GSMetrics;
import com.welbelia.player.ad.base.GSFullScreenAdProvider;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdmobFullscreenAd extends GSFullScreenAdProvider
{
	private static final String PROVIDER = "admob";

	private InterstitialAd mInterstitialAd;
	private String mLegacyAdUnit;
	private String mInterstitialAdUnit;
	private String mRewardVideoAdUnit;
	private RewardedAd mRewardedAd;
	/**
	 * Set true only when configure finds an ad unit and setup does not throw; cleared again when
	 * an interstitial fails to load.
	 */
	private boolean mEnabled = false;
	/**
	 * True from the start of an interstitial load until it succeeds; createNewInterstitialAd will
	 * not start another load while it is set.
	 */
	private boolean mAdRequestPending = false; 
	private boolean mRewardedAdRequestPending = false; 
	/**
	 * Null unless the mediation flag is set and the adapter class was found and instantiated.
	 */
	private MediationAdapter mMediationAdapter;

    public AdmobFullscreenAd() {

        try {
            final GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;

			if (!configure(activity)) { 
            	if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
					Log.d("GSAds_Fullscreen", "Admob - No Ad Unit, Disabled");
				}
				mEnabled = false;
            }
            else
            {
				mEnabled = true;

				if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
					Log.d("GSAds_Fullscreen", "Admob - Initing");
				}
				AdmobInit.init();

				setupInterstitialAds(activity);
				setupRewardVideoAds(activity);
            }
        }
        catch(Exception e) {
            mEnabled = false;
            Log.e("GSAds_Fullscreen", "Error initializing AdMob: " + e);
        }
    }
    
    @Override
    public boolean isEnabled()
    {
        // Also false until AdmobInit reports readiness, even when ad units are configured.
        return mEnabled && AdmobInit.isReady();
    }

	@Override
	public void onStart() {
      	if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
				Log.d("GSAds_Fullscreen", "onStart");
		}
		if (mMediationAdapter!= null) {
            mMediationAdapter.onStart();
		}
	}

	@Override
	public void onPause() {
      	if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
				Log.d("GSAds_Fullscreen", "onPause");
		}
		if (mMediationAdapter!= null) {
            mMediationAdapter.onPause();
		}
	}

	@Override
	public void onResume() {
      	if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
				Log.d("GSAds_Fullscreen", "onResume");
		}
		if (mMediationAdapter!= null) {
            mMediationAdapter.onResume();
		}
	}

	@Override
	public void onStop() {
      	if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
				Log.d("GSAds_Fullscreen", "onStop");
		}
		if (mMediationAdapter!= null) {
            mMediationAdapter.onStop();
		}
	}

	@Override
	public void onDestroy() {
      	if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
				Log.d("GSAds_Fullscreen", "onDestroy");
		}
		if (mMediationAdapter!= null) {
            mMediationAdapter.onDestroy();
		}
	}

	@Override
	public boolean onBackPressed() {
		if (mMediationAdapter!= null) {
            // Back presses are consumed only if the mediation adapter says so; without an adapter
            // the press is not handled here.
            return mMediationAdapter.onBackPressed();
		}
		return false;
	}

    @Override
    public void requestAd()
    {
        if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
            Log.d("GSAds_Fullscreen","requestAd - mEnabled = " + mEnabled + ", isLoaded = " + (mInterstitialAd != null));
        }
        // Shows the cached interstitial if one exists; completion is then reported by the content
        // callback, not here.
        if(mEnabled && mInterstitialAd != null)
        {
			mInterstitialAd.show(GSPlayerActivity.Instance);
		}
		else
		{
			finishedRequest();	
		}
    }
    
    @Override
    public void requestRewardAd()
    {
        if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
            Log.d("GSAds_Fullscreen","requestRewardAd - mEnabled = " + mEnabled + ", isLoaded = " + (mRewardedAd != null));
        }
        if(mEnabled && mRewardedAd != null)
        {
			final AdmobFullscreenAd self = this;

			// The show listener passes the reward's type and amount to the base provider; the end
			// of the request is reported by the dismissal or failure callback.
			mRewardedAd.show(GSPlayerActivity.Instance, new OnUserEarnedRewardListener() {
					@Override
					public void onUserEarnedReward(RewardItem rewardItem) {
						if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
						Log.d("GSAds_Fullscreen", "onRewarded(Reward)");
						}
						self.giveVideoAdReward(rewardItem.getType(), rewardItem.getAmount());
					}
			});
		}
		else
		{
			finishedRequest();	
		}
    }
	
	public void finishedRequest()
	{
		if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
			Log.d("GSAds_Fullscreen", "finishedRequest");
		}
		// Tells the activity that the ad request has ended, whether an ad was shown or not.
		GSPlayerActivity.Instance.onAdFinished();
	}

	public void onAdFailedToLoad(LoadAdError loadAdError, boolean disableAds)
	{
		Log.e("GSAds_Fullscreen", "onAdFailedToLoad error:" + loadAdError.toString() + " disableAds:" + disableAds);
		// Only an interstitial load failure passes true here: it disables the whole provider,
		// including rewarded ads, and ends any outstanding request. A rewarded load failure is
		// only logged.
		if (disableAds) {
			mEnabled = false;
			mAdRequestPending = false;
			mRewardedAdRequestPending = false;

			finishedRequest();
		}
	}

	private boolean configure(final GSGameWrapperActivity activity) {
		Resources resources = activity.getResources();
    
		// A missing resource name makes getIdentifier return 0, and getText then gives null, which
		// blankIfNull reads as an unset ad unit.
		mLegacyAdUnit = blankIfNull(resources.getText(resources.getIdentifier("GSAdMobAdUnit","string",activity.getPackageName()), null));
		mInterstitialAdUnit = blankIfNull(resources.getText(resources.getIdentifier("GSAdmobInterstitialAdUnit","string",activity.getPackageName()), null));
		mRewardVideoAdUnit = blankIfNull(resources.getText(resources.getIdentifier("GSAdmobRewardVideoAdUnit","string",activity.getPackageName()), null));

		// If the bool resource is absent, getIdentifier returns 0 and getBoolean throws; the
		// constructor's catch then disables the provider.
		boolean chartboostMediated = resources.getBoolean(resources.getIdentifier("GSAdmobChartboostMediated","bool",activity.getPackageName()));
		if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
          Log.d("GSAds_Fullscreen", "Chartboost mediation enabled: " + (chartboostMediated ? "true" : "false"));
		}
		if (chartboostMediated)
		{
			try {
				// Loaded by name through reflection, so the adapter class is only needed when the
				// flag is set; on any of the caught failures the provider continues without
				// mediation.
				mMediationAdapter = (MediationAdapter) Class.forName("com.welbelia.player.ad.admob.GSChartboostAdapter").newInstance();
			}
			catch (ClassNotFoundException exception)
			{
				Log.e("GSAds_Fullscreen", "Chartboost Adapter not found.");
			}
			catch (InstantiationException exception)
			{
				Log.e("GSAds_Fullscreen", "Chartboost Adapter couldn't be instantiated.");
			}
			catch (IllegalAccessException exception)
			{
				Log.e("GSAds_Fullscreen", "Chartboost Adapter not accessible.");
			}
		}

		// The legacy unit is used only when both newer units are empty; for example, legacy "A"
		// with empty interstitial and rewarded units sets both to "A", while setting either newer
		// unit leaves the legacy value unused.
		if (mLegacyAdUnit.isEmpty() == false &&  mRewardVideoAdUnit.isEmpty()  && mInterstitialAdUnit.isEmpty()) {
			mRewardVideoAdUnit = mLegacyAdUnit;
			mInterstitialAdUnit = mLegacyAdUnit;
		}

    	if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
			Log.d("GSAds_Fullscreen", "Admob - Legacy Ad Unit: " + mLegacyAdUnit);
		}

		if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
			Log.d("GSAds_Fullscreen", "Admob - Interstitial Ad Unit: " + mInterstitialAdUnit);
		}

		if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
			Log.d("GSAds_Fullscreen", "Admob - Reward Video Ad Unit: " + mRewardVideoAdUnit);
		}

		// this has at least one property
		return !mLegacyAdUnit.isEmpty() || !mRewardVideoAdUnit.isEmpty() || !mInterstitialAdUnit.isEmpty();
	}

	private AdRequest createAdRequest() {
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		boolean personalized = consentGiven();
		if(!personalized) {
			if( Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
				Log.d("GSAds_Fullscreen", "Admob.createAdRequest - Ad not personalized.");
			}
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		}

		if (mMediationAdapter!= null) {
            // The mediation adapter gets the same consent state as every new AdMob request, and
            // adds its own extras to it.
            mMediationAdapter.updateConsent(personalized);
            mMediationAdapter.updateRequest(adRequestBuilder);
		}

		return adRequestBuilder.build();
	}

	private void setupInterstitialAds(final GSGameWrapperActivity activity) {
		if(mInterstitialAdUnit.isEmpty() == false) {
			if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
				Log.d("GSAds_Fullscreen", "Requesting interstitial ad for cache:" + mInterstitialAdUnit);
			}
			AdRequest request = createAdRequest();

			mAdRequestPending = true;
			final AdmobFullscreenAd self = this;

			// Only one interstitial is cached at a time; the callbacks replace the field when a
			// load finishes.
			InterstitialAd.load(activity, mInterstitialAdUnit, request, new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
									Log.d("GSAds_Fullscreen", "onAdClosed(Interstitial)");
								}
								GSMetrics.trackAdClosed(PROVIDER, "interstitial");
								// The reload starts before the activity is told the request
								// finished, so the next ad is already loading when play resumes.
								self.createNewInterstitialAd();
								self.finishedRequest();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
									Log.d("GSAds_Fullscreen", "onAdFailedToShowFullScreenContent(Interstitial)");
								}
								// A show failure drops the ad and loads the next one, as a dismissal does.
								GSMetrics.trackAdLoadFailed(PROVIDER, "interstitial");
								mInterstitialAd = null;
								self.createNewInterstitialAd();
								self.finishedRequest();
							}

							@Override
							public void onAdShowedFullScreenContent() {
								// Set the ad reference to null so you don't show the ad a second time.
								mInterstitialAd = null;
								if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
									Log.d("GSAds_Fullscreen", "onAdShowedFullScreenContent(Interstitial)");
								}
								GSMetrics.trackAdShown(PROVIDER, "interstitial");
							}

						});
						mAdRequestPending = false;
						if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
							Log.d("GSAds_Fullscreen", "onAdLoaded(Interstitial)");
						}
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// A load failure calls onAdFailedToLoad with true, which disables this
						// provider.
						GSMetrics.trackAdLoadFailed(PROVIDER, "interstitial");
						self.onAdFailedToLoad(loadAdError, true);
					}
				});
		}
	}

	private void createNewInterstitialAd() {
		// Loads only when no load is running and no ad is cached; the interstitial field is
		// cleared when an ad is shown, which allows the next load.
		boolean create = !mAdRequestPending && mInterstitialAd == null;
		if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
			Log.d("GSAds_Fullscreen", "createNewInterstitialAd - " +  Boolean.toString(create));
		}
		if (create) {
			try {
				// The load is wrapped so that an exception here is logged instead of reaching the
				// ad callback that called it.
				setupInterstitialAds((GSGameWrapperActivity) GSPlayerActivity.Instance);
			} catch(Exception e) {
				Log.e("GSAds_Fullscreen", "Error loading AdMob ad: " + e);
			}
		}
	}

	private void setupRewardVideoAds(final GSGameWrapperActivity activity) {
		if(mRewardVideoAdUnit.isEmpty() == false) {
			if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
				Log.d("GSAds_Fullscreen", "Requesting reward video ad for cache:" + mRewardVideoAdUnit);
			}
			AdRequest request = createAdRequest();
			// Marks a rewarded load as running; only a successful load clears this flag.
			mRewardedAdRequestPending = true;
			final AdmobFullscreenAd self = this;
			RewardedAd.load(activity, mRewardVideoAdUnit, request, new RewardedAdLoadCallback() { 
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
						Log.d("GSAds_Fullscreen", "onRewardedVideoAdFailedToLoad()");
						}
						GSMetrics.trackAdLoadFailed(PROVIDER, "rewarded");
						// Passes false, so a rewarded failure is logged without disabling the
						// provider.
						self.onAdFailedToLoad(loadAdError, false);
						mRewardedAd = null;
					}

					@Override
					public void onAdLoaded(RewardedAd rewardedAd) {
						if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
						Log.d("GSAds_Fullscreen", "onRewardedVideoAdLoaded()");
						}
						mRewardedAd = rewardedAd;
						// Clearing the pending flag together with storing the ad lets
						// createNewRewardVideoAd start the next load after this ad is used.
						mRewardedAdRequestPending = false;

						mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
								Log.d("GSAds_Fullscreen", "onAdDismissedFullScreenContent(RewardedAd)");
								}
								GSMetrics.trackAdClosed(PROVIDER, "rewarded");
								self.createNewRewardVideoAd();
								self.finishedRequest();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
									Log.d("GSAds_Fullscreen", "onAdFailedToShowFullScreenContent(RewardedAd)");
								}
								GSMetrics.trackAdLoadFailed(PROVIDER, "rewarded");
								// As with interstitials, a show failure drops the ad, starts a
								// reload and ends the request.
								mRewardedAd = null;
								self.createNewRewardVideoAd();
								self.finishedRequest();
							}

							@Override
							public void onAdShowedFullScreenContent() {
								// Set the ad reference to null so you don't show the ad a second time.
								mRewardedAd = null;

								if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG)) {
									Log.d("GSAds_Fullscreen", "onAdShowedFullScreenContent(RewardedAd)");
								}
								GSMetrics.trackAdShown(PROVIDER, "rewarded");
							}
						});
					}
				});
		}
	}
	
	private void createNewRewardVideoAd() {
		if(Log.isLoggable("GSAds_Fullscreen", Log.DEBUG) ) {
			Log.d("GSAds_Fullscreen", "createNewRewardVideoAd - " + (mRewardedAd != null));
		}
		try {
			// Reloads only when no load is running and no ad is cached.
			if(!mRewardedAdRequestPending && mRewardedAd == null) {
				setupRewardVideoAds((GSGameWrapperActivity) GSPlayerActivity.Instance);
			}
		}
		catch(Exception e) {
			Log.e("GSAds_Fullscreen", "Error loading AdMob ad: " + e);
		}
	}

	private boolean isNetworkAvailable() {
		// Reports a network only when the active network exists and says it is connected.
		ConnectivityManager cm = (ConnectivityManager) GSPlayerActivity.Instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		// if no network is available networkInfo will be null
    	// otherwise check if we are connected
    	return activeNetwork != null && activeNetwork.isConnected();
	}

	private String blankIfNull(CharSequence value) {
		// Turns a missing resource text into an empty string, so the isEmpty checks never see
		// null.
		return value == null ? "" : value.toString();
	}
}
