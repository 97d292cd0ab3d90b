/*
 * Stand-in for the AdMob SDK's banner view (an ad service, not rebuilt): loads through AdServer,
 * opens the ad on a click and closes it at once, and logs pause, resume and destroy.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String LOG_TAG = "Ads";
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final LoadAdError error = AdServer.load(getContext(), mAdUnitId, request);
        AdServer.post(() -> {
            if (error == null) {
                mAdListener.onAdLoaded();
            } else {
                mAdListener.onAdFailedToLoad(error);
            }
        });
    }

    @Override
    public boolean performClick() {
        mAdListener.onAdOpened();
        AdServer.post(mAdListener::onAdClosed);
        return super.performClick();
    }

    /**
     * Pause, resume and destroy only log here; the SDK's versions act on the ad.
     */
    public void pause() {
        Log.i(LOG_TAG, "AdView pause");
    }

    public void resume() {
        Log.i(LOG_TAG, "AdView resume");
    }

    public void destroy() {
        Log.i(LOG_TAG, "AdView destroy");
    }
}
