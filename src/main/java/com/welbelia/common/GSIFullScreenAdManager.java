package com.welbelia.common;

/**
 * What the activity and the game call on the full-screen ad manager.
 */
public interface GSIFullScreenAdManager
{
    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    /**
     * Returns true when the manager took the back press; on false the activity handles it.
     */
    boolean onBackPressed();

    void onAdFinished();

    void updateConsentState(int state);

    void showAd(int showAdType, boolean isGameStart);
}
