package com.welbelia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welbelia.common.GSPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: Android launches the app's activity, which sets up the ad providers and AdMob.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AdTestBase
{
    @Test
    public void launchStartsAdsOnce()
    {
        GSGameWrapperActivity activity = Robolectric.buildActivity(GSGameWrapperActivity.class).setup().get();

        assertSame(activity, GSPlayerActivity.Instance);
        assertEquals(1, count("GSAds", "AdmobInit Running First Time"));
        assertTrue(log("GSAds").contains("AdmobInit Admob Ready"));
        assertTrue(log("GSAds_Fullscreen").contains("onAdLoaded(Interstitial)"));
        assertTrue(log("GSAds_Fullscreen").contains("onRewardedVideoAdLoaded()"));
    }
}
