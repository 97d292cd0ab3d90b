/*
 * Banner tests observe AdView calls through the "Ads" log and results through GSMetrics lines;
 * resource qualifiers and AppWithout give app variants without a banner ad unit or with only older
 * ad unit names.
 */
package com.welbelia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.welbelia.common.GSPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest extends AdTestBase
{
    /**
     * android.R.id.content holds the activity's content, whose first child is the FrameLayout set
     * in onCreate.
     */
    private static FrameLayout content(GSGameWrapperActivity activity)
    {
        return (FrameLayout) activity.findViewById(android.R.id.content);
    }

    /**
     * Valid only after showBanner added a view; otherwise getChildAt returns null.
     */
    private static AdView banner(GSGameWrapperActivity activity)
    {
        FrameLayout layout = (FrameLayout) content(activity).getChildAt(0);
        return (AdView) layout.getChildAt(0);
    }

    /** The banner is placed by its format code, shows once loaded, and follows the lifecycle. */
    @Test
    public void bannerIsPlacedShownAndRemoved()
    {
        GSGameWrapperActivity activity = launch();

        // 14 converts to GSBannerLeft, hence Gravity.LEFT below.
        activity.showBanner(14);
        AdView banner = banner(activity);
        assertEquals(Gravity.LEFT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Still GONE because the load answer is posted, not given inside the call; idleSeconds(0)
        // below delivers it.
        assertEquals(View.GONE, banner.getVisibility());
        float density = activity.getResources().getDisplayMetrics().density;
        // Width in dp, truncated: for example 1080 px at density 2.625 gives 411.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels / density), banner.getAdSize().getWidth());
        idleSeconds(0);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // One pause and one resume reach the banner's AdView through the activity's overrides.
        controller.pause().resume();
        assertEquals(1, count("Ads", "AdView pause"));
        assertEquals(1, count("Ads", "AdView resume"));
        activity.hideBanner();
        // No parent means hideBanner removed the view from the layout.
        assertNull(banner.getParent());
        controller.pause().stop().destroy();
        assertEquals(1, count("Ads", "AdView destroy"));
    }

    /** A banner that fails to load stays hidden and is dropped. */
    @Test
    public void failedBannerIsDropped()
    {
        GSGameWrapperActivity activity = launch();
        // Cut after launch, so the full-screen ads loaded already and only the banner's request
        // fails.
        networkDown();

        // 1 converts to GSBannerBottom.
        activity.showBanner(1);
        idleSeconds(0);

        AdView banner = banner(activity);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.GONE, banner.getVisibility());
        // The failed banner is destroyed and left hidden, though its view is still in the layout.
        assertEquals(1, count("Ads", "AdView destroy"));
        assertEquals(1, count("GSMetrics", "AdLoadFailed provider=admob adType=banner"));
    }

    /** Without a banner ad unit no banner shows. */
    @Test
    @Config(qualifiers = "mcc999")
    public void noBannerAdUnitShowsNoBanner()
    {
        GSGameWrapperActivity activity = launch();

        activity.showBanner(0);

        // No child means showBanner added nothing, which happens only when getIsReady returned
        // false.
        assertEquals(0, ((FrameLayout) content(activity).getChildAt(0)).getChildCount());
    }

    /** An app that defines only the older ad unit name takes its banner and full-screen ads from it. */
    @Test
    @Config(qualifiers = "mcc998")
    public void olderAdUnitNameServesAds()
    {
        // These three names resolve to 0, so any ad shown under mcc998 came from other resource
        // names.
        GSGameWrapperActivity activity = launch("GSAdmobBannerAdUnit", "GSAdmobInterstitialAdUnit", "GSAdmobRewardVideoAdUnit");

        activity.showBanner(0);
        // Type 1 is an interstitial, and false means not at game start.
        activity.getFullScreenAdManager().showAd(1, false);
        idleSeconds(0);

        assertEquals(1, count("GSMetrics", "AdShown provider=admob adType=banner"));
        assertEquals(1, count("GSMetrics", "AdShown provider=admob adType=interstitial"));
    }

    /** Banner shows, clicks and closes are recorded (failures: failedBannerIsDropped). */
    @Test
    public void bannerMetrics()
    {
        GSGameWrapperActivity activity = launch();
        activity.showBanner(0);
        idleSeconds(0);

        // One click also yields one close metric, checked below.
        banner(activity).performClick();
        idleSeconds(0);

        assertEquals(1, count("GSMetrics", "AdShown provider=admob adType=banner"));
        assertEquals(1, count("GSMetrics", "AdClicked provider=admob adType=banner"));
        assertEquals(1, count("GSMetrics", "AdClosed provider=admob adType=banner"));
    }
}
