/* Stand-in for the AdMob SDK class of this name (an ad service, not rebuilt): the key of AdMob's own request extras. */
package com.google.ads.mediation.admob;

/**
 * Empty, unlike the real adapter.
 */
public class AdMobAdapter {
}
