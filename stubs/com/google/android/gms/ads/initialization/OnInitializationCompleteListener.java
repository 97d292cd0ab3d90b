/* Stand-in for the AdMob SDK interface of this name (an ad service, not rebuilt). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
