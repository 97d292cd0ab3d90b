/*
 * Supplies AdMob banner views to the player's ad system. The constructor reads the banner ad unit
 * from a string resource, falls back to an older resource name, and marks the provider not ready
 * when neither gives a value. getBanner builds a new AdView sized to the screen width, keeps it
 * hidden, and starts a load. The listener shows the view on success and destroys it on failure.
 * The _adView field holds the current view and is shared by those callbacks, cleanupBanner and the
 * pause, resume and destroy forwarding, which do nothing until getBanner has stored a view.
 */
package com.welbelia.player.ad.admob;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.GSMetrics;
import com.welbelia.player.ad.base.GSBannerAdProvider;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdmobBannerAd extends GSBannerAdProvider {
    private static final String PROVIDER = "admob";

    private static final String LOG_TAG = "GSAds";
	private String _adUnit;
	/**
	 * Current banner view, set by getBanner and cleared by cleanupBanner or a failed load; null
	 * means no banner is live.
	 */
	private AdView _adView;
    private boolean _isChildDirected = true;
    private boolean _isDesignedForFamilies = true;
    private String _maxAdContentRating = "";

	private String _appId;
	
	
	public AdmobBannerAd()
	{
		// Requires GSPlayerActivity.Instance to be set and to be a GSGameWrapperActivity, or the
		// cast throws.
		GSGameWrapperActivity activity = (GSGameWrapperActivity)GSPlayerActivity.Instance;
		Resources resources=activity.getResources();

		// If the named string resource is absent, the id is 0 and the ad unit is left null.
		int adUnitId = resources.getIdentifier("GSAdmobBannerAdUnit","string",activity.getPackageName());
		_adUnit = adUnitId != 0 ? resources.getString(adUnitId) : null;
		Log.d(LOG_TAG, "AdmobBannerAd - Ad Unit: " + _adUnit);

		// An empty string counts as unset here, the same as a missing resource.
		if (_adUnit==null || _adUnit.isEmpty())
		{
			// Try using the old ad unit
			int oldAdUnitId = resources.getIdentifier("GSAdMobAdUnit","string",activity.getPackageName());
			_adUnit = oldAdUnitId != 0 ? resources.getString(oldAdUnitId) : null;

			if (_adUnit==null || _adUnit.isEmpty())
				setIsReady(false);
			else
				AdmobInit.init();
		}
		else
		{
			AdmobInit.init();

			if (Log.isLoggable(LOG_TAG, Log.DEBUG)){
				Log.d(LOG_TAG, "AdmobBannerAd - Ad Unit: " + _adUnit);
			}
		}

	}

	@Override
	public boolean getIsReady() {
		// Both conditions must hold: the SDK must have finished initializing and the base provider
		// must not have been marked not ready.
		return AdmobInit.isReady() && super.getIsReady();
	}

	private AdSize getFullWidthAdaptiveSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = GSPlayerActivity.Instance.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts pixels to density-independent width and truncates it, for example 1080 px at
		// density 2.75 gives 392.
		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
				GSPlayerActivity.Instance, adWidth);
	}
	
	private AdRequest createAdRequest() {
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		// Without consent, the request carries the "npa" extra, which the log above marks as a
		// non-personalized request.
		if( !consentGiven()) {
			if( Log.isLoggable(LOG_TAG, Log.DEBUG) ) {
				Log.d(LOG_TAG, "Admob.createAdRequest - Ad not personalized.");
			}
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		}
		return adRequestBuilder.build();
	}

	@Override
	public View getBanner(int position) {
		Log.d(LOG_TAG, "Admob.getBanner - " + Integer.toString(position));
		
		GSGameWrapperActivity activity = (GSGameWrapperActivity)GSPlayerActivity.Instance;

		AdRequest request = createAdRequest();

		if(Log.isLoggable(LOG_TAG, Log.DEBUG)) {
			Log.d(LOG_TAG, "Admob.getBanner - Creating adview.");
		}
		AdView adView = new AdView(activity);

		// Hide ad initially. We only show it once an ad has been loaded.
		adView.setVisibility(View.GONE);

		adView.setAdSize(getFullWidthAdaptiveSize());
		adView.setAdUnitId(_adUnit);
		// The callbacks read the _adView field rather than the local view, so they act on whatever
		// view getBanner stored last, and do nothing after cleanupBanner has cleared it.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if(Log.isLoggable(LOG_TAG, Log.DEBUG)) {
					Log.d(LOG_TAG, "Admob.getBanner - Ad loaded.");
				}

				if(_adView != null) {
					if(Log.isLoggable(LOG_TAG, Log.DEBUG)) {
						Log.d(LOG_TAG, "Admob.getBanner - Ad visible.");
					}

					_adView.setVisibility(View.VISIBLE);
					GSMetrics.trackAdShown(PROVIDER, "banner");
				}
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				GSMetrics.trackAdLoadFailed(PROVIDER, "banner");
				if(_adView != null) {
					if(Log.isLoggable(LOG_TAG, Log.DEBUG)) {
						Log.d(LOG_TAG, "AdmobBannerAd.onAdFailedToLoad: " + loadAdError.toString());
					}
					// A failed banner is destroyed and forgotten, so later pause, resume and
					// cleanup calls skip it.
					_adView.destroy();
					_adView = null;
				}
			}

			@Override
			public void onAdOpened() {
				GSMetrics.trackAdClicked(PROVIDER, "banner");
				if(Log.isLoggable(LOG_TAG, Log.DEBUG)) {
					Log.d(LOG_TAG, "AdmobBannerAd.onAdOpened");
				}
			}

			@Override
			public void onAdClosed() {
				GSMetrics.trackAdClosed(PROVIDER, "banner");
			}
		});

		adView.loadAd(request);

		// Stored only after loadAd is called; the view is returned to the caller, which is
		// expected to place it in the layout.
		_adView = adView;
		return adView;
	}

	@Override
	public void cleanupBanner() {
		// Reads the field into a local once, so the null check and the calls all use the same
		// view.
		AdView adView = _adView;
		if(adView != null) {
			adView.setVisibility(View.GONE);
			adView.destroy();
			_adView = null;
		}
	}

    @Override
    public void onPause() {
        AdView adView = _adView;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        AdView adView = _adView;
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the view but leaves the field set, unlike cleanupBanner.
        AdView adView = _adView;
        if (adView != null) {
            adView.destroy();
        }
    }
}
