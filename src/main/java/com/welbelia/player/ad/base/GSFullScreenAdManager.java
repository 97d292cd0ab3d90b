/*
 * Picks a full-screen ad provider from app resources, creates it by reflection, passes activity
 * lifecycle and consent on to it, and decides whether each showAd request really shows an ad.
 * showAd allows one ad at a time with a minimum gap in seconds between ads, and runs the provider
 * request on the UI thread. In every other case it tells the activity at once that the ad
 * finished. _isShowingAd is set when an ad starts and cleared only by onAdFinished, so each shown
 * ad needs that call before another can start.
 */
package com.welbelia.player.ad.base;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.Log;

import com.welbelia.common.GSIFullScreenAdManager;
import com.welbelia.common.GSPlayerActivity;

public class GSFullScreenAdManager implements GSIFullScreenAdManager
{
    protected static final String LOG_TAG = "GSAds_Fullscreen";

    private GSFullScreenAdProvider _provider;
    private String _selectedProvider = null;
    private boolean _showAtStart = false;
    private boolean _showBetweenScenes = false;
    /**
     * Minimum seconds between ads, replaced by the InterstitialAdDelaySecs resource when a
     * provider is configured.
     */
    private long _secsBetweenViews = 10;
    /**
     * Seconds since boot when the last ad began. Starting at 0 means the first ad only needs the
     * device to have been up longer than the delay.
     */
    private long _lastTimeAdShown = 0;
    private boolean _isShowingAd;
    private int _privacyConsentState = -2;
    
    public GSFullScreenAdManager() 
    {
        GSPlayerActivity act = GSPlayerActivity.Instance;
        Resources resources = act.getResources();
        Log.d(LOG_TAG, "Checking For FullScreen Ads");
        // getIdentifier returns 0 for a missing resource, which becomes a null name instead of a
        // lookup failure.
        int providerId = resources.getIdentifier("GSFullscreenAdProvider", "string", act.getPackageName());
        String providerName = providerId != 0 ? resources.getString(providerId) : null;
        Log.d(LOG_TAG, "Fullscreen Ad Provider: "+providerName);
        // A provider string that is defined and not empty turns on ads between scenes and reads the
        // minimum delay. _showAtStart stays false, so game-start requests never show an ad.
        if (providerName!=null && !providerName.isEmpty()){
            _selectedProvider = providerName;
            _showBetweenScenes = true;
            _secsBetweenViews = resources.getInteger(resources.getIdentifier("InterstitialAdDelaySecs", "integer", act.getPackageName()));
            
        }
        else {
            // Empty rather than null, because the debug log in showAd calls isEmpty on it without
            // a null check.
            _selectedProvider = "";
        }
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "Full Screen Ad Provider: " + _selectedProvider);
        }

        String adClassName = null;
    
        if (_selectedProvider != null && !_selectedProvider.isEmpty()) {
    
            // Unknown names leave adClassName null, so no provider is created and showAd
            // always reports the ad as finished at once.
            if (_selectedProvider.equals("chartboost")) {
                adClassName = "com.welbelia.player.ad.chartboost.ChartboostFullscreenAd";
            }
            else if (_selectedProvider.equals("admob")) {
                adClassName = "com.welbelia.player.ad.admob.AdmobFullscreenAd";
            }
            else if (_selectedProvider.equals("tapdaq")) {
                adClassName = "com.welbelia.player.ad.tapdaq.TapdaqFullscreenAd";
            }
            else if (_selectedProvider.equals("ironsrc")) {
                adClassName = "com.welbelia.player.ad.ironsource.IronSourceFullscreenAd";
            }

            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
               Log.d(LOG_TAG, "Fullscreen Ad Provider class: " + adClassName);
            }

            if (adClassName != null) {
                Class<?> adClass = null;
                try {
                    adClass = Class.forName(adClassName);
                } catch (Exception ex) {
                    Log.e(LOG_TAG, "Ad Provider class not found: " + adClassName, ex);
                }
    
                if (adClass != null) {
                    try {
                        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                            Log.d(LOG_TAG, "Instantiating Fullscreen Ad Provider class "+adClassName);
                        }
                        // The class needs a public no-argument constructor; a failure here is
                        // logged and leaves _provider null.
                        _provider = (GSFullScreenAdProvider)adClass.getConstructor().newInstance();
                    } catch (Exception ex) {
                        Log.e(LOG_TAG, "Unable to create Full Screen Ad provider: " + _selectedProvider, ex);
                    }
                }
                else {
                // Reached when the class could not be loaded, not when the name was unrecognized.
                Log.e(LOG_TAG, "Unknown Full Screen Ad provider requested: " + _selectedProvider);
                }
            }
        }
        _isShowingAd = false;
    }
    
    @Override
    public void onStart()
    {
        if ( _provider != null )
            _provider.onStart();
    }
    
    @Override
    public void onPause()
    {
        if ( _provider != null )
            _provider.onPause();
    }
    
    @Override
    public void onResume()
    {
        if ( _provider != null )
            _provider.onResume();
        // An ad still marked as showing when the activity resumes is reported finished to the
        // activity; the flag itself is cleared only by onAdFinished here.
        if (_isShowingAd) {
            GSPlayerActivity.Instance.onAdFinished();
        }
    }
    
    @Override
    public void onStop()
    {
        if ( _provider != null )
            _provider.onStop();
    }
    
    @Override
    public void onDestroy()
    {
        if ( _provider != null )
            _provider.onDestroy();
    }
    
    @Override
    public boolean onBackPressed()
    {
        if ( _provider != null )
            return _provider.onBackPressed();
        
        return false;
    }

    @Override
    public void onAdFinished() {
        // Used only in the log. The gap is measured from when the ad started, so _lastTimeAdShown
        // is left alone.
        long nowInSecondsSinceBootTime = SystemClock.elapsedRealtime() / 1000;
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "GSFullScreenAdManager.onAdFinished currentTime=" + nowInSecondsSinceBootTime + ", _lastTimeAdShown = " + _lastTimeAdShown);
        }
        _isShowingAd = false;
    }

    @Override
    public void updateConsentState(int state) {
        _privacyConsentState = state;
        if ( _provider != null) {
            // The provider drops this value if its consentGiven has not yet loaded its state.
            this._provider.setConsentState(state);
        }
        else {
            Log.d(LOG_TAG, "Setting consent state before banner provider init.");
        }
    }
    
    @Override
    public void showAd( final int showAdType, boolean isGameStart )
    {
        // A request made while an ad is showing returns without reporting a finish, so the caller
        // only hears about the ad already in progress.
        if (_isShowingAd) {
            return;
        }
    	
        boolean adWasShown = false;
        final GSPlayerActivity activity = GSPlayerActivity.Instance;

        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "GSFullScreenAdManager.showAd startOfGame=" + isGameStart + ", _showAtStart "
                    + _showAtStart + ", _showBetweenScenes = " + _showBetweenScenes);
        }
        if( ( isGameStart && _showAtStart ) ||
            ( !isGameStart && _showBetweenScenes ) )
        {
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, "GSFullScreenAdManager.showAd _selectedProvider=" + _selectedProvider
                        + ", _selectedProvider.isEmpty() = " + _selectedProvider.isEmpty() + ", showAdType " + showAdType);
            }

            // Ad type 0 means no ad
            if ( _selectedProvider != null && !_selectedProvider.isEmpty() && showAdType != 0)
            {
                // elapsedRealtime keeps counting during deep sleep, so time asleep counts toward
                // the gap.
                long nowInSecondsSinceBootTime = SystemClock.elapsedRealtime() / 1000;
                if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Log.d(LOG_TAG, "GSFullScreenAdManager.showAd currentTime=" + nowInSecondsSinceBootTime + ", _lastTimeAdShown = " + _lastTimeAdShown);
                }
	            // The test is strictly greater. With a 10 second delay and the last ad at 100, a
	            // request at 110 is refused and reported finished at once, while one at 111 goes
	            // ahead.
	            boolean canPlayAd = showAdType != 0 && (nowInSecondsSinceBootTime - _lastTimeAdShown) > _secsBetweenViews;
                if (canPlayAd && Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Log.d(LOG_TAG, "Can Play Ad " + ((_provider!=null)?"Provider Enabled":"No Provider"));
                }
	            if ( canPlayAd && _provider != null && _provider.isEnabled() )
	            {
                    if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                        Log.d(LOG_TAG, "GSFullScreenAdManager.showAd - Showing ad - type:" + showAdType);
                    }
                    // The flag and time are set before posting to the UI thread, so repeated calls
                    // made in the meantime return early.
                    _isShowingAd = true;
                    adWasShown = true;
                    _lastTimeAdShown = nowInSecondsSinceBootTime;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Ad type 2 is a reward ad
                            if (showAdType == 2) {
                                Log.d(LOG_TAG, "GSFullScreenAdManager.showAd - Reward Ad");
                                _provider.requestRewardAd();
                            }
                            else {
                                Log.d(LOG_TAG, "GSFullScreenAdManager.showAd - Interstitial Ad");
                                // Every nonzero type other than 2 is requested as an interstitial.
                                _provider.requestAd();
                            }
                        }
                    });
                }
            }
        }
        // Covers every refused case: the wrong phase, type 0, no enabled provider, or the gap not
        // yet passed.
        if( !adWasShown )
        {
        	// No ad shown, so report it as finished right away
        	activity.onAdFinished();
        }
    }
}
