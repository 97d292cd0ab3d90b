/*
 * Base for banner providers. It packs each banner size and screen side into one format number,
 * unpacks that number into a size group and a position, and tracks a readiness flag that listeners
 * can watch. Subclasses build and clean up the banner view, and may override the empty lifecycle
 * hooks and needsCentering.
 */
package com.welbelia.player.ad.base;

import android.view.View;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class GSBannerAdProvider extends GSAdConsentChecker
{
    /**
     * Formats are grouped by size. Each group's Top value is its base, and a format's offset from
     * that base follows the GSBannerPosition order.
     */
    public static final int GSShowBannerFormat320x50Top = 0;
    public static final int GSShowBannerFormat320x50Bottom = 1;
    public static final int GSShowBannerFormat300x250Top = 2;
    public static final int GSShowBannerFormat300x250Bottom = 3;
    public static final int GSShowBannerFormat120x600Top = 4;
    public static final int GSShowBannerFormat120x600Bottom = 5;
    public static final int GSShowBannerFormat120x600Left = 6;
    public static final int GSShowBannerFormat120x600Right = 7;
    public static final int GSShowBannerFormat468x60Top = 8;
    public static final int GSShowBannerFormat468x60Bottom = 9;
    public static final int GSShowBannerFormat468x60Left = 10;
    public static final int GSShowBannerFormat468x60Right = 11;
    public static final int GSShowBannerFormat728x90Top = 12;
    public static final int GSShowBannerFormat728x90Bottom = 13;
    public static final int GSShowBannerFormat728x90Left = 14;
    public static final int GSShowBannerFormat728x90Right = 15;

    /**
     * The order must stay Top, Bottom, Left, Right, because values() is indexed by a format's
     * offset from its group base.
     */
    public enum GSBannerPosition
    {
        GSBannerTop,
        GSBannerBottom,
        GSBannerLeft,
        GSBannerRight
    }
    
	public static GSBannerPosition convertToPositionIndexForBannerFormat(int format) {
		int convertedToSizeIndex = GSBannerAdProvider.convertToSizeIndexFromBannerFormat(format);
		
		// Example: format 13 has base 12 and offset 1, giving GSBannerBottom; format 7 has base 4
		// and offset 3, giving GSBannerRight. A format above 15 or below 0 gives an offset outside
		// 0..3 and throws ArrayIndexOutOfBoundsException.
		return GSBannerPosition.values()[format - convertedToSizeIndex];
	}
    
    protected static final String LOG_TAG = "GSAds_Banner";

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Starts true, so a provider counts as ready until a subclass says otherwise.
     */
    private boolean isReady = true;
    public boolean getIsReady() { return isReady; }

    protected void setIsReady(boolean value) {
        boolean oldVal = isReady;
        isReady = value;
        // PropertyChangeSupport notifies listeners only when the value actually changes.
        pcs.firePropertyChange("isReady", oldVal, value);
    }

    public void addIsReadyListener(PropertyChangeListener listener){

        pcs.addPropertyChangeListener(listener);
    }

    public void removeIsReadyListener(PropertyChangeListener listener){

        pcs.removePropertyChangeListener(listener);
    }



    /**
     * The checks run from the highest base down, so the first match is the base of the group that
     * holds the format.
     */
    public static int convertToSizeIndexFromBannerFormat (int bannerFormat)
    {
        // Really, we need to know the range into which bannerFormat falls.
        if (bannerFormat >= GSShowBannerFormat728x90Top)
            return GSShowBannerFormat728x90Top;
        else if (bannerFormat >= GSShowBannerFormat468x60Top)
            return GSShowBannerFormat468x60Top;
        else if (bannerFormat >= GSShowBannerFormat120x600Top)
            return GSShowBannerFormat120x600Top;
        else if (bannerFormat >= GSShowBannerFormat300x250Top)
            return GSShowBannerFormat300x250Top;
        else
            return GSShowBannerFormat320x50Top;
    }
    
    public void onResume()
    {
    }
    
    public void onPause()
    {
    }
    
    public void onStart()
    {
    }
    
    public void onStop()
    {
    }
    
    public void onDestroy()
    {
    }
    
    public abstract View getBanner( int bannerFormat );
    
    public abstract void cleanupBanner();
    
    public boolean needsCentering()
    {
        return false;
    }
}
