/* Stand-in for the AdMob SDK class of this name (an ad service, not rebuilt): loads and shows through AdServer. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdServer.answerLoad(context, adUnitId, request, new InterstitialAd(), callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity) {
        AdServer.show(activity, mCallback, null);
    }
}
