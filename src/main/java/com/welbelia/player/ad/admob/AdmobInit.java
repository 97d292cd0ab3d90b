/*
 * Sets up the Google Mobile Ads SDK once per process from the running game activity, and reports
 * whether its initialization callback has arrived. init reads the test device, content rating and
 * child-directed settings from app resources and applies them as the global request configuration.
 * It then starts MobileAds.initialize, and isReady stays false until that SDK callback sets it.
 * The static flags are shared by every caller, and init is synchronized so that concurrent first
 * calls cannot both run the setup.
 */
package com.welbelia.player.ad.admob;

import android.content.res.Resources;
import android.util.Log;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.GSGameWrapperActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;

class AdmobInit
{
    private static final String LOG_TAG = "GSAds";
    /**
     * Set on the first call and never cleared, so every later init call only logs.
     */
    private static boolean _isInitializing = false;
    private static boolean _isReady = false;
    private static boolean _isDebugging = false;
    synchronized public static void init ()
    {
        Log.d(LOG_TAG, "AdmobInit.init()");
        if (!_isInitializing) {
            Log.d(LOG_TAG, "AdmobInit Running First Time");
            _isInitializing = true;

            // The current GSPlayerActivity.Instance must be a GSGameWrapperActivity, or this cast
            // throws ClassCastException.
            final GSGameWrapperActivity act = (GSGameWrapperActivity) GSPlayerActivity.Instance;

            _isDebugging = ( 0 != ( act.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE ) );

            Resources r = act.getResources();
            final RequestConfiguration.Builder reqConfig = MobileAds.getRequestConfiguration().toBuilder();

            String admobTestDeviceIds = r.getString(r.getIdentifier("GSAdmobTestDeviceId", "string", act.getPackageName()));
            if (admobTestDeviceIds!= null&&!admobTestDeviceIds.isEmpty()) {
                if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Log.d(LOG_TAG, "Admob.getBanner - Adding test device:"+admobTestDeviceIds);
                }
                // The whole resource value becomes one test device ID; it is not split into
                // several.
                reqConfig.setTestDeviceIds(Arrays.asList(admobTestDeviceIds));
            }

            String admobAgeRating = r.getString(r.getIdentifier("GSAdmobAgeRating", "string", act.getPackageName()));
            if(admobAgeRating!=null&&!admobAgeRating.isEmpty()){
                reqConfig.setMaxAdContentRating(admobAgeRating);
            }
            boolean childDirected = r.getBoolean(r.getIdentifier("GSAdmobChildDirected", "bool", act.getPackageName()));
            if (childDirected) {
                reqConfig.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
                // Child-directed treatment also tags requests as under the age of consent.
                reqConfig.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE);
            }

            // The built configuration is applied before MobileAds.initialize is started.
            MobileAds.setRequestConfiguration(reqConfig.build());
            MobileAds.initialize(act, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Log.d(LOG_TAG, "AdmobInit Admob Ready");
                    _isReady = true;
                }
            });

        }
    }

    public static boolean isReady() {
        return _isReady;
    }
}
