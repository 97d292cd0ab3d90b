/*
 * Launcher activity that fills its window with one FrameLayout and, in onCreate, builds the
 * full-screen ad manager and the AdMob banner provider. showBanner maps a format code to an edge
 * gravity and swaps in a fresh banner view, always clearing the previous one first through
 * hideBanner. The banner provider gets pause, resume and destroy here, beside the base class,
 * which forwards the lifecycle to the full-screen manager.
 */
package com.welbelia.player;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.ad.admob.AdmobBannerAd;
import com.welbelia.player.ad.base.GSBannerAdProvider;
import com.welbelia.player.ad.base.GSFullScreenAdManager;

/**
 * The app's launcher activity: creates the ad providers and places the banner.
 */
public class GSGameWrapperActivity extends GSPlayerActivity
{
    /**
     * Gravity of each GSBannerPosition, in the enum's order.
     */
    private static final int[] BANNER_GRAVITY = { Gravity.TOP, Gravity.BOTTOM, Gravity.LEFT, Gravity.RIGHT };

    private FrameLayout mLayout;
    private GSBannerAdProvider mBannerAdProvider;
    private View mBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mLayout = new FrameLayout(this);
        setContentView(mLayout);
        // Must be set before onStart: GSPlayerActivity forwards every lifecycle call to this field
        // with no null check.
        mFullScreenAdManager = new GSFullScreenAdManager();
        mBannerAdProvider = new AdmobBannerAd();
    }

    /**
     * Example: code 14 converts to GSBannerLeft, whose ordinal 2 picks Gravity.LEFT from
     * BANNER_GRAVITY.
     */
    public void showBanner(int bannerFormat)
    {
        // Throws for a code outside 0..15 before any banner is made.
        int gravity = BANNER_GRAVITY[GSBannerAdProvider.convertToPositionIndexForBannerFormat(bannerFormat).ordinal()];
        // Runs even when the provider is not ready, so a call then leaves no banner at all.
        hideBanner();
        if (mBannerAdProvider.getIsReady()) {
            mBannerView = mBannerAdProvider.getBanner(bannerFormat);
            mLayout.addView(mBannerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
    }

    public void hideBanner()
    {
        // The view is removed from the layout, but cleanupBanner below is called whether or not a
        // banner was shown.
        if (mBannerView != null) {
            mLayout.removeView(mBannerView);
            mBannerView = null;
        }
        mBannerAdProvider.cleanupBanner();
    }

    @Override
    protected void onPause()
    {
        // Runs after super, so the full-screen manager is paused before the banner provider.
        super.onPause();
        mBannerAdProvider.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mBannerAdProvider.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // The banner provider is destroyed first; super.onDestroy then destroys the full-screen
        // manager.
        mBannerAdProvider.onDestroy();
        super.onDestroy();
    }
}
