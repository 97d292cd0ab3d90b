/* Stand-in for the AdMob SDK interface of this name (an ad service, not rebuilt). */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
