package com.welbelia.player.ad.admob;

import com.google.android.gms.ads.AdRequest;

/**
 * A network mediated through AdMob: gets the lifecycle, the consent and each AdMob request.
 */
public interface MediationAdapter {

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();

    boolean onBackPressed();

    void updateConsent(boolean consentState);

    /**
     * Called with each AdMob request builder, so the network can add its extras bundle.
     */
    void updateRequest(AdRequest.Builder builder);
}
