/*
 * Checks app start: the activity becomes GSPlayerActivity.Instance, AdMob initialisation runs once
 * and both full-screen ad types load, and AdMob's request configuration matches the values read
 * from the app's resources.
 */
package com.welbelia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.welbelia.common.GSPlayerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AdTestBase
{
    /** The launched activity sets up the ad providers, and AdMob starts once. */
    @Test
    public void launchStartsAdsOnce()
    {
        // Built directly rather than through launch(), so the looper is not advanced past the
        // interstitial delay.
        GSGameWrapperActivity activity = Robolectric.buildActivity(GSGameWrapperActivity.class).setup().get();

        assertSame(activity, GSPlayerActivity.Instance);
        // Exactly one line proves a second start of initialisation did not run during setup.
        assertEquals(1, count("GSAds", "AdmobInit Running First Time"));
        assertTrue(log("GSAds").contains("AdmobInit Admob Ready"));
        assertTrue(log("GSAds_Fullscreen").contains("onAdLoaded(Interstitial)"));
        assertTrue(log("GSAds_Fullscreen").contains("onRewardedVideoAdLoaded()"));
    }

    /** AdMob's request configuration comes from the app's resources. */
    @Test
    public void requestConfigurationFromResources()
    {
        launch();

        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        // Values expected from the app's resources under the default configuration.
        assertEquals(Arrays.asList("333422B3F7088CEC57E7E9C24342C760"), configuration.getTestDeviceIds());
        assertEquals("G", configuration.getMaxAdContentRating());
        assertEquals(1, configuration.getTagForChildDirectedTreatment());
        assertEquals(1, configuration.getTagForUnderAgeOfConsent());
    }
}
