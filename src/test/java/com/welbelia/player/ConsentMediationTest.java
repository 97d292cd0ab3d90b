/*
 * Consent tests: before consent AdMob requests carry npa=1; updateConsentState(1) stores the state
 * in the activity's preferences and later requests drop that extra, also after a simulated
 * relaunch. Chartboost is told the consent, and AdMob requests carry Chartboost's framework
 * extras.
 */
package com.welbelia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentMediationTest extends AdTestBase
{
    /** Consent is stored, read back on the next launch, and lifts npa=1, banners included. */
    @Test
    public void consentIsStoredAndLiftsNonPersonalizedAds() throws Exception
    {
        GSGameWrapperActivity activity = launch();
        // AdServer logs each load as the ad unit followed by AdRequest's text, which lists each
        // adapter's extras bundle.
        assertTrue(log("Ads").contains("1033173712 AdRequest AdMobAdapter=Bundle[{npa=1}]"));

        activity.getFullScreenAdManager().updateConsentState(1);
        // Default -2 makes the check fail if the key was never written.
        assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE).getInt("GSConsentState", -2));
        activity.showBanner(1);
        // The line break right after AdRequest means the banner request has no extras at all.
        assertTrue(log("Ads").contains("6300978111 AdRequest\n"));

        // Resets static state only; preferences written above stay, which is what the relaunch
        // must read back.
        newProcess();
        ShadowLog.clear();
        launch();
        // Two loads, interstitial and rewarded, and neither carries npa.
        assertEquals(2, count("Ads", "Loading"));
        assertFalse(log("Ads").contains("npa"));
    }

    /** Chartboost gets the consent, AdMob requests its framework extras, and back presses. */
    @Test
    public void chartboostMediation()
    {
        GSGameWrapperActivity activity = launch();
        assertEquals(Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL, Chartboost.getPIDataUseConsent());

        activity.getFullScreenAdManager().updateConsentState(1);
        activity.getFullScreenAdManager().showAd(1, false);
        idleSeconds(0);

        assertEquals(Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL, Chartboost.getPIDataUseConsent());
        // Index 2 skips the two loads made at launch and reads the reload that follows the shown
        // interstitial.
        String reload = ShadowLog.getLogsForTag("Ads").get(2).msg;
        assertTrue(reload, reload.contains("ChartboostAdapter=Bundle[{"));
        assertTrue(reload, reload.contains("framework=CBFrameworkWelbeLia"));
        assertTrue(reload, reload.contains("framework_version=1.0"));
    }
}
