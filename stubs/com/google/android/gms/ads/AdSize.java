/* Stand-in for the AdMob SDK class of this name (an ad service, not rebuilt): keeps the width it is given, in dp. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int mWidth;

    private AdSize(int width) {
        mWidth = width;
    }

    /**
     * Keeps only the width; the SDK also works out a height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return mWidth;
    }
}
