/*
 * launch builds the activity, optionally as an AppWithout that hides named resources, and advances
 * the main looper so posted ad answers run. The tests see ads only through the log, so the helpers
 * here count or join log lines by tag, and networkDown makes later loads fail.
 */
package com.welbelia.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches the app as Android does. Each test starts as a new process would: Robolectric keeps the
 * app's static state between tests.
 */
public abstract class AdTestBase
{
    protected ActivityController<GSGameWrapperActivity> controller;

    @Before
    public void newProcess() throws Exception
    {
        // These are the values a fresh process holds; ConsentMediationTest also calls newProcess
        // mid-test to imitate a relaunch.
        setStatic("com.welbelia.player.ad.admob.AdmobInit", "_isInitializing", false);
        setStatic("com.welbelia.player.ad.admob.AdmobInit", "_isReady", false);
        setStatic("com.welbelia.player.ad.base.GSAdConsentChecker", "lastPrefConsentState", -3);
        // Makes Log.isLoggable true at DEBUG for these tags, so the guarded ad log lines the tests
        // read are written.
        ShadowLog.setLoggable("GSAds", Log.DEBUG);
        ShadowLog.setLoggable("GSAds_Fullscreen", Log.DEBUG);
    }

    private static void setStatic(String className, String fieldName, Object value) throws Exception
    {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * The app built without the resources named in missing.
     */
    public static class AppWithout extends GSGameWrapperActivity
    {
        /**
         * Static because Robolectric creates the activity by class with no arguments; launch sets
         * it before building.
         */
        static List<String> missing;
        private Resources mResources;

        @Override
        public Resources getResources()
        {
            // Wrapped once and cached, so every lookup goes through the same overriding Resources
            // built from the real assets.
            if (mResources == null) {
                Resources resources = super.getResources();
                mResources = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String defType, String defPackage)
                    {
                        // 0 is what getIdentifier returns for a resource that does not exist, so a
                        // named resource looks absent while all others resolve as usual.
                        return missing.contains(name) ? 0 : super.getIdentifier(name, defType, defPackage);
                    }
                };
            }
            return mResources;
        }
    }

    /**
     * Launches the activity, of an app without the missing resources if any are named, lets its ads
     * load and waits past InterstitialAdDelaySecs (30).
     */
    @SuppressWarnings("unchecked")
    protected GSGameWrapperActivity launch(String... missing)
    {
        AppWithout.missing = Arrays.asList(missing);
        Class<? extends GSGameWrapperActivity> app = missing.length == 0 ? GSGameWrapperActivity.class : AppWithout.class;
        // setup() drives create, start and resume; the cast is needed because buildActivity is
        // typed by the subclass chosen above.
        controller = (ActivityController<GSGameWrapperActivity>) Robolectric.buildActivity(app).setup();
        idleSeconds(31);
        return controller.get();
    }

    protected static void idleSeconds(int seconds)
    {
        // Runs every task posted to the paused main looper that falls due within the time; 0 runs
        // only what is already due, such as AdServer answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void networkDown()
    {
        // With no active network every later AdServer load answers a network error, while loads
        // already answered stay loaded.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected static int adsFinished()
    {
        return count("GSPlayer", "onAdFinished");
    }

    protected static String log(String tag)
    {
        StringBuilder messages = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.append(item.msg).append('\n');
        }
        return messages.toString();
    }

    protected static int count(String tag, String message)
    {
        int found = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Prefix match: a line counts if it starts with the text, and each matching line adds
            // one.
            if (item.msg.startsWith(message)) {
                found++;
            }
        }
        return found;
    }
}
