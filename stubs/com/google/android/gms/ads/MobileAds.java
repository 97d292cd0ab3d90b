/* Stand-in for the AdMob SDK class of this name (an ad service, not rebuilt): keeps the request configuration and reports initialization complete. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration sRequestConfiguration = new RequestConfiguration.Builder().build();

    public static RequestConfiguration getRequestConfiguration() {
        return sRequestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        sRequestConfiguration = requestConfiguration;
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // Gives an empty status; the SDK's reports each adapter's state.
        AdServer.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
