/*
 * Plugs Chartboost into AdMob mediation by passing the back button and data-use consent to the
 * Chartboost SDK and adding a framework tag with the creator version to each AdMob request.
 * onStart must run before updateRequest, because the version string it caches is what
 * updateRequest sends.
 */
package com.welbelia.player.ad.admob;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.welbelia.common.GSPlayerActivity;
import com.google.ads.mediation.chartboost.ChartboostAdapter;
import com.google.android.gms.ads.AdRequest;

public class GSChartboostAdapter implements MediationAdapter  {

    static final String LOG_TAG = "GSChartboostAdapter";
    /**
     * Null until onStart reads the creatorVersion string resource.
     */
    private String creatorVersion;

    @Override
    public void onStart() {
        Resources r = GSPlayerActivity.Instance.getResources();
        creatorVersion = r.getString(r.getIdentifier("creatorVersion", "string", GSPlayerActivity.Instance.getPackageName()));
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    @Override
    public void updateConsent(boolean consentState) {
        // true maps to behavioral data use allowed, and false to behavioral data use not allowed.
        if (consentState) {
            Chartboost.setPIDataUseConsent(GSPlayerActivity.Instance, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);

        } else {
            Chartboost.setPIDataUseConsent(GSPlayerActivity.Instance, Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL);
        }
    }

    @Override
    public void updateRequest(AdRequest.Builder builder) {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "Update Framework for Chartboost request.");
        }

        Bundle b = new ChartboostAdapter.ChartboostExtrasBundleBuilder()
                .setFramework(Chartboost.CBFramework.CBFrameworkWelbeLia, creatorVersion).build();

        // Keyed by ChartboostAdapter's class so the Chartboost mediation adapter receives these
        // extras.
        builder.addNetworkExtrasBundle(ChartboostAdapter.class, b);
    }

}
