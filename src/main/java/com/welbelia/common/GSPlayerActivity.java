package com.welbelia.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * The game's activity; holds the full-screen ad manager and passes the lifecycle on to it.
 */
public class GSPlayerActivity extends Activity
{
    private static final String LOG_TAG = "GSPlayer";

    public static GSPlayerActivity Instance;

    /**
     * A subclass must set this in onCreate, since onStart and every later callback use it without
     * a null check.
     */
    protected GSIFullScreenAdManager mFullScreenAdManager;

    /**
     * The game engine's Lua state, which GameState takes. No engine runs in this project, so there
     * is none: 0.
     */
    public static long getLuaState()
    {
        return 0;
    }

    public GSIFullScreenAdManager getFullScreenAdManager()
    {
        return mFullScreenAdManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate, so Instance already points at this activity while the
        // platform's onCreate runs.
        Instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        mFullScreenAdManager.onStart();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mFullScreenAdManager.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mFullScreenAdManager.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mFullScreenAdManager.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // Torn down before super.onDestroy, the reverse of start and resume, where super runs
        // first.
        mFullScreenAdManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // A back press the ad manager does not take goes on to the activity.
        if (!mFullScreenAdManager.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Called when an ad ends, or when no ad was shown; the game goes on from here.
     */
    public void onAdFinished()
    {
        // Tests count this line, by prefix, as the number of finished ads.
        if (Log.isLoggable(LOG_TAG, Log.INFO)) {
            Log.i(LOG_TAG, "onAdFinished");
        }
        mFullScreenAdManager.onAdFinished();
    }
}
