/* Stand-in for the AdMob SDK class of this name (an ad service, not rebuilt): keeps its extras bundles by adapter class. */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Bundle> mNetworkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        mNetworkExtras = networkExtras;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("AdRequest");
        for (Map.Entry<Class<?>, Bundle> extras : mNetworkExtras.entrySet()) {
            s.append(' ').append(extras.getKey().getSimpleName()).append('=').append(extras.getValue());
        }
        return s.toString();
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> mNetworkExtras = new LinkedHashMap<>();

        /**
         * Takes any class, unlike the SDK's MediationExtrasReceiver bound.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            mNetworkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new LinkedHashMap<>(mNetworkExtras));
        }
    }
}
