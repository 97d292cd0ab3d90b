package com.welbelia.player;

import java.lang.reflect.Field;

import android.util.Log;

import org.junit.Before;
import org.robolectric.shadows.ShadowLog;

/**
 * Each test starts as a new process would: Robolectric keeps the app's static state between tests.
 */
public abstract class AdTestBase
{
    @Before
    public void newProcess() throws Exception
    {
        setStatic("com.welbelia.player.ad.admob.AdmobInit", "_isInitializing", false);
        setStatic("com.welbelia.player.ad.admob.AdmobInit", "_isReady", false);
        setStatic("com.welbelia.player.ad.base.GSAdConsentChecker", "lastPrefConsentState", -3);
        ShadowLog.setLoggable("GSAds", Log.DEBUG);
        ShadowLog.setLoggable("GSAds_Fullscreen", Log.DEBUG);
    }

    private static void setStatic(String className, String fieldName, Object value) throws Exception
    {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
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
            if (item.msg.startsWith(message)) {
                found++;
            }
        }
        return found;
    }
}
