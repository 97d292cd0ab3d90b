/*
 * Base for full-screen ad providers, which the manager creates by class name and drives through
 * these lifecycle, request and enable calls; consent handling comes from GSAdConsentChecker.
 * Subclasses report earned rewards to the game's Lua side through giveVideoAdReward.
 */
package com.welbelia.player.ad.base;

import android.util.Log;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.common.GameState;

public abstract class GSFullScreenAdProvider extends GSAdConsentChecker 
{
    
    public static final String LOG_TAG = "GSAds_Fullscreen";
    
    public abstract void onStart();
    
    public abstract void onPause();
    
    public abstract void onResume();
    
    public abstract void onStop();
    
    public abstract void onDestroy();
    
    public abstract boolean onBackPressed();

    public abstract void requestAd();
    
    public abstract void requestRewardAd();
    
    public abstract boolean isEnabled();

    protected void giveVideoAdReward(String rewardType, int rewardAmount) {
        String args[] = {rewardType, Integer.toString(rewardAmount)};
        try {
            // Sends the reward type and the amount as strings; an error is logged, not thrown.
            GameState.RaiseExternalEvent(GSPlayerActivity.getLuaState(), "GiveAdReward", args, 2);
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Unable to send video ad reward to lua: " + ex.toString());
        }
    }
}
