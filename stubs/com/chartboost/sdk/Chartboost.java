/*
 * Stand-in for the Chartboost SDK (an ad service, not rebuilt): keeps the consent given, and shows
 * no ad, so a back press never closes one.
 */
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

public class Chartboost {
    private static final String LOG_TAG = "Chartboost";
    private static CBPIDataUseConsent sPIDataUseConsent;

    public enum CBPIDataUseConsent {
        NO_BEHAVIORAL,
        YES_BEHAVIORAL
    }

    public enum CBFramework {
        CBFrameworkWelbeLia
    }

    public static void setPIDataUseConsent(Context context, CBPIDataUseConsent consent) {
        sPIDataUseConsent = consent;
    }

    public static CBPIDataUseConsent getPIDataUseConsent() {
        return sPIDataUseConsent;
    }

    /**
     * Always false; the real SDK can return true.
     */
    public static boolean onBackPressed() {
        Log.i(LOG_TAG, "onBackPressed: no Chartboost ad open");
        return false;
    }
}
