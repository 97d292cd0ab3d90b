/* Stand-in for the AdMob SDK class of this name (an ad service, not rebuilt). */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
