/* Stand-in for AdMob's Chartboost mediation adapter (an ad service, not rebuilt): the key of its request extras, and their builder. */
package com.google.ads.mediation.chartboost;

import android.os.Bundle;

import com.chartboost.sdk.Chartboost;

public class ChartboostAdapter {

    public static class ChartboostExtrasBundleBuilder {
        private final Bundle mExtras = new Bundle();

        public ChartboostExtrasBundleBuilder setFramework(Chartboost.CBFramework framework, String version) {
            mExtras.putString("framework", framework.name());
            mExtras.putString("framework_version", version);
            return this;
        }

        public Bundle build() {
            return mExtras;
        }
    }
}
