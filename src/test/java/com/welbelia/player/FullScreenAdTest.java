package com.welbelia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.welbelia.common.GSIFullScreenAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest extends AdTestBase
{
    /**
     * Matched as a prefix, so the request text after the ad unit does not matter.
     */
    private static final String INTERSTITIAL_UNIT = "Loading ca-app-pub-3940256099942544/1033173712";

    /** An interstitial shows, the next one loads, and the manager is free again. */
    @Test
    public void interstitialBetweenScenes()
    {
        GSIFullScreenAdManager ads = launch().getFullScreenAdManager();

        // The show answer is posted, so nothing has finished right after the call.
        ads.showAd(1, false);
        assertEquals(0, adsFinished());
        // Runs the show and passes the 30-second delay for the next ad.
        idleSeconds(31);

        assertEquals(1, adsFinished());
        assertEquals(1, count("GSMetrics", "AdShown provider=admob adType=interstitial"));
        assertEquals(1, count("GSMetrics", "AdClosed provider=admob adType=interstitial"));
        // One load at launch and one after the show.
        assertEquals(2, count("Ads", INTERSTITIAL_UNIT));
        ads.showAd(1, false);
        // One second is enough, since 31 have already passed since the last show began.
        idleSeconds(1);
        assertEquals(2, count("GSMetrics", "AdShown provider=admob adType=interstitial"));
    }

    /** A rewarded ad gives the game its reward, ends, and the next one is loaded. */
    @Test
    public void rewardedAdGivesRewardEachTime()
    {
        GSIFullScreenAdManager ads = launch().getFullScreenAdManager();

        // Type 2 is a rewarded ad.
        ads.showAd(2, false);
        idleSeconds(31);
        assertEquals(1, adsFinished());
        // One reward event for each rewarded ad shown.
        assertEquals(1, count("GameState", "RaiseExternalEvent GiveAdReward [Reward, 10]"));
        assertEquals(1, count("GSMetrics", "AdShown provider=admob adType=rewarded"));

        ads.showAd(2, false);
        idleSeconds(1);
        assertEquals(2, adsFinished());
        assertEquals(2, count("GameState", "RaiseExternalEvent GiveAdReward [Reward, 10]"));
    }

    /** No ad for type 0, a game start, or too soon; a request while an ad is open is ignored. */
    @Test
    public void noAdFinishesAtOnce()
    {
        GSIFullScreenAdManager ads = launch().getFullScreenAdManager();

        // Type 0 and a game start both finish without idling, so the count is already 2.
        ads.showAd(0, false);
        ads.showAd(1, true);
        assertEquals(2, adsFinished());

        ads.showAd(1, false);
        // Comes before the first ad's posted show runs, so it is ignored and finishes nothing: 2 +
        // 1 = 3.
        ads.showAd(1, false);
        idleSeconds(0);
        assertEquals(3, adsFinished());
        assertEquals(1, count("GSMetrics", "AdShown provider=admob adType=interstitial"));
    }

    /** The next ad needs strictly more than InterstitialAdDelaySecs since the last one started. */
    @Test
    public void delayBetweenAdsIsStrict()
    {
        GSIFullScreenAdManager ads = launch().getFullScreenAdManager();
        ads.showAd(1, false);
        // Whole seconds, rounded down.
        long shownAt = SystemClock.elapsedRealtime() / 1000;

        // Runs the posted show first.
        idleSeconds(0);
        // Moves the clock to exactly 30 seconds after the show: e.g. shown at 31 s, a request at
        // 61 s is refused and one at 62 s shows.
        idleSeconds((int) (shownAt + 30 - SystemClock.elapsedRealtime() / 1000));
        ads.showAd(1, false);
        assertEquals(2, adsFinished());
        idleSeconds(1);
        ads.showAd(1, false);
        idleSeconds(0);
        assertEquals(2, count("GSMetrics", "AdShown provider=admob adType=interstitial"));
    }

    /** An app whose ad provider is empty, or not defined, finishes every request at once. */
    @Test
    @Config(qualifiers = "mcc999")
    public void noProviderFinishesAtOnce()
    {
        launch("InterstitialAdDelaySecs").getFullScreenAdManager().showAd(1, false);
        launch("GSFullscreenAdProvider").getFullScreenAdManager().showAd(1, false);

        assertEquals(2, adsFinished());
    }

    /** A failed interstitial load disables full-screen ads. */
    @Test
    public void failedInterstitialLoadDisablesAds()
    {
        networkDown();
        GSIFullScreenAdManager ads = launch().getFullScreenAdManager();
        assertEquals(1, count("GSMetrics", "AdLoadFailed provider=admob adType=interstitial"));
        // Counted first, so only the two requests below are measured.
        int finishedBefore = adsFinished();

        ads.showAd(1, false);
        ads.showAd(2, false);

        // Both finish without idling: after the failed interstitial load, rewarded requests also
        // get no ad.
        assertEquals(finishedBefore + 2, adsFinished());
        assertEquals(0, count("GSMetrics", "AdShown"));
    }

    /** A failed rewarded load leaves interstitials working. */
    @Test
    public void failedRewardedLoadKeepsInterstitials()
    {
        GSIFullScreenAdManager ads = launch().getFullScreenAdManager();
        // Down after launch, so the interstitial loaded at launch is kept and only the reload
        // after the rewarded show fails.
        networkDown();
        ads.showAd(2, false);
        idleSeconds(31);
        assertEquals(1, count("GSMetrics", "AdLoadFailed provider=admob adType=rewarded"));

        ads.showAd(1, false);
        idleSeconds(0);

        assertEquals(1, count("GSMetrics", "AdShown provider=admob adType=interstitial"));
    }

    /** A failed show, interstitial or rewarded, still ends the request and loads the next ad. */
    @Test
    public void failedShowEndsRequest()
    {
        GSGameWrapperActivity activity = launch();
        // A finishing activity makes the AdServer stub fail every show.
        activity.finish();

        activity.getFullScreenAdManager().showAd(1, false);
        idleSeconds(31);
        activity.getFullScreenAdManager().showAd(2, false);
        idleSeconds(0);

        assertEquals(2, adsFinished());
        // A failed show is recorded as AdLoadFailed for its type.
        assertEquals(1, count("GSMetrics", "AdLoadFailed provider=admob adType=interstitial"));
        assertEquals(1, count("GSMetrics", "AdLoadFailed provider=admob adType=rewarded"));
        // Each unit loads twice: at launch and after its failed show.
        assertEquals(2, count("Ads", INTERSTITIAL_UNIT));
        assertEquals(2, count("Ads", "Loading ca-app-pub-3940256099942544/5224354917"));
    }

    /**
     * The lifecycle reaches the provider, and a back press Chartboost does not take the
     * activity; resuming while an ad is flagged as showing ends it.
     */
    @Test
    public void lifecycleReachesProvider()
    {
        GSGameWrapperActivity activity = launch();
        activity.getFullScreenAdManager().showAd(1, false);

        // Resuming ends the open ad before its posted show runs, so one finish with no idling.
        controller.pause().resume();
        assertEquals(1, adsFinished());
        // The Chartboost stub returns false, so the activity handles the back press and finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, count("Chartboost", "onBackPressed"));
        controller.pause().stop().destroy();

        String log = log("GSAds_Fullscreen");
        for (String call : new String[] { "onStart", "onPause", "onResume", "onStop", "onDestroy" }) {
            // log() appends a newline to each message, so the call must be a whole message, not a
            // prefix of a longer one.
            assertTrue(call, log.contains(call + "\n"));
        }
    }
}
