/*
 * Stand-in for AdMob's ad server, used by the AdMob SDK stand-ins in stubs/; not part of the SDK.
 * A load of an AdMob ad unit (ca-app-pub-digits/digits) with a connected network succeeds; a show
 * reports shown, the reward if any, then dismissed, as if the player closed the ad at once. Every
 * answer is posted to the main looper, never made inside the call.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.regex.Pattern;

public final class AdServer {
    private static final String LOG_TAG = "Ads";
    private static final Pattern AD_UNIT = Pattern.compile("ca-app-pub-\\d+/\\d+");

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Returns null when the ad loads, else why it failed. */
    public static LoadAdError load(Context context, String adUnitId, AdRequest request) {
        Log.i(LOG_TAG, "Loading " + adUnitId + " " + request);
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new LoadAdError(2, "Network error");
        }
        if (adUnitId == null || !AD_UNIT.matcher(adUnitId).matches()) {
            return new LoadAdError(1, "Invalid ad unit: " + adUnitId);
        }
        return null;
    }

    public static <AdT> void answerLoad(Context context, String adUnitId, AdRequest request, final AdT ad,
            final AdLoadCallback<AdT> callback) {
        final LoadAdError error = load(context, adUnitId, request);
        post(() -> {
            if (error == null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public static void show(Activity activity, final FullScreenContentCallback callback, final Runnable reward) {
        if (activity.isFinishing()) {
            post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(4, "The activity is finishing")));
            return;
        }
        post(() -> {
            callback.onAdShowedFullScreenContent();
            if (reward != null) {
                reward.run();
            }
            callback.onAdDismissedFullScreenContent();
        });
    }
}
