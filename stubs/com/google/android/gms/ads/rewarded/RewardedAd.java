/*
 * Stand-in for the AdMob SDK class of this name (an ad service, not rebuilt): loads and shows
 * through AdServer. The reward is set per ad unit on AdMob's side; this stand-in gives 10 "Reward".
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdServer.answerLoad(context, adUnitId, request, new RewardedAd(), callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        AdServer.show(activity, mCallback, () -> listener.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() {
                return "Reward";
            }

            @Override
            public int getAmount() {
                return 10;
            }
        }));
    }
}
