/*
 * Keeps one consent value per object, loaded lazily from the activity's private preferences and
 * written back when it changes. -3 marks not loaded, -2 is the default when nothing is stored, and
 * consentGiven returns true only for 1. Once loaded, the static lastPrefConsentState is never set
 * back to -3, so the preferences are read at most once per process.
 */
package com.welbelia.player.ad.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welbelia.common.GSPlayerActivity;

public class GSAdConsentChecker {

    private final static String CHECKER_LOG_TAG = "GSAds";
    private final static String CONSENT_PREF_KEY = "GSConsentState";
    private static int lastPrefConsentState = -3;

    private int consentState = -3;

     /**
      * Until consentGiven has run on this object, updates are dropped. Example: on a fresh install
      * consentGiven loads -2 and returns false; setConsentState(1) then stores 1, and the next
      * call returns true.
      */
     public void setConsentState (int consentState) {

         if (this.consentState == -3) {
             // State not loaded yet; ignore updates until then.
             return;
         }
         if (consentState == this.consentState) {
             // No need to update as nothing's changed.
             return;
         }

         this.consentState = consentState;

         // Values of -2 or below change this object only and are not stored.
         if (this.consentState > -2) {
             SharedPreferences p = GSPlayerActivity.Instance.getPreferences(Context.MODE_PRIVATE);
             SharedPreferences.Editor prefEdit = p.edit();
             prefEdit.putInt(CONSENT_PREF_KEY, this.consentState);
             // commit writes synchronously on the calling thread.
             prefEdit.commit();
             lastPrefConsentState = this.consentState;
         }
     }

     public boolean consentGiven () {
         if (Log.isLoggable(CHECKER_LOG_TAG, Log.DEBUG)) {
             Log.d(CHECKER_LOG_TAG, "================= Figuring out consent state");
         }
        // setConsentState keeps the cache in step with what it stores.
        if (lastPrefConsentState == -3) {
            SharedPreferences p = GSPlayerActivity.Instance.getPreferences(Context.MODE_PRIVATE);
            lastPrefConsentState = p.getInt(CONSENT_PREF_KEY, -2);
            if (Log.isLoggable(CHECKER_LOG_TAG, Log.DEBUG)) {
                Log.d(CHECKER_LOG_TAG, "Loaded Consent State: "+lastPrefConsentState);
            }
        }
        if (consentState == -3) {
            consentState = lastPrefConsentState;
        }
         if (Log.isLoggable(CHECKER_LOG_TAG, Log.DEBUG)) {
             Log.d(CHECKER_LOG_TAG, "Consent State: "+consentState);
         }
        if (consentState == 1) {
            return true;
        }
        return false;
    }
}
