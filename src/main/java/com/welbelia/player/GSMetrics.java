package com.welbelia.player;

import android.util.Log;

/**
 * Ad metrics. This build's analytics flavor is notrack (BuildConfig.FLAVOR_analytics), so no
 * analytics service is linked: each event is logged.
 */
public class GSMetrics
{
    private static final String LOG_TAG = "GSMetrics";

    public static void trackAdShown(String provider, String adType)
    {
        track("AdShown", provider, adType);
    }

    public static void trackAdClosed(String provider, String adType)
    {
        track("AdClosed", provider, adType);
    }

    public static void trackAdClicked(String provider, String adType)
    {
        track("AdClicked", provider, adType);
    }

    public static void trackAdLoadFailed(String provider, String adType)
    {
        track("AdLoadFailed", provider, adType);
    }

    private static void track(String event, String provider, String adType)
    {
        // Nothing is written unless the GSMetrics tag is loggable at INFO; tests match these lines
        // by prefix.
        if (Log.isLoggable(LOG_TAG, Log.INFO)) {
            // E.g. "AdShown provider=admob adType=banner".
            Log.i(LOG_TAG, event + " provider=" + provider + " adType=" + adType);
        }
    }
}
