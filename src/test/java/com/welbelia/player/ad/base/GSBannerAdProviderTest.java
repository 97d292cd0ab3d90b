/*
 * Plain JUnit test, no Robolectric, of the two static format-code conversions, checked at the
 * lowest and highest code of each size group.
 */
package com.welbelia.player.ad.base;

import static com.welbelia.player.ad.base.GSBannerAdProvider.GSBannerPosition.GSBannerBottom;
import static com.welbelia.player.ad.base.GSBannerAdProvider.GSBannerPosition.GSBannerLeft;
import static com.welbelia.player.ad.base.GSBannerAdProvider.GSBannerPosition.GSBannerRight;
import static com.welbelia.player.ad.base.GSBannerAdProvider.GSBannerPosition.GSBannerTop;
import static com.welbelia.player.ad.base.GSBannerAdProvider.convertToPositionIndexForBannerFormat;
import static com.welbelia.player.ad.base.GSBannerAdProvider.convertToSizeIndexFromBannerFormat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * The size group and position of each banner format code, at the edges of each group.
 */
public class GSBannerAdProviderTest
{
    @Test
    public void sizeGroupAndPositionOfEachCode()
    {
        // Parallel arrays read at the same index: codes 0–1 give size 0, 2–3 give 2, 4–7 give 4,
        // 8–11 give 8, 12–15 give 12; code 7, for example, gives size 4 at the right.
        int[] codes = { 0, 1, 2, 3, 4, 7, 8, 11, 12, 15 };
        int[] sizes = { 0, 0, 2, 2, 4, 4, 8, 8, 12, 12 };
        GSBannerAdProvider.GSBannerPosition[] positions = { GSBannerTop, GSBannerBottom, GSBannerTop, GSBannerBottom,
                GSBannerTop, GSBannerRight, GSBannerTop, GSBannerRight, GSBannerTop, GSBannerRight };
        for (int i = 0; i < codes.length; i++) {
            assertEquals("size of " + codes[i], sizes[i], convertToSizeIndexFromBannerFormat(codes[i]));
            assertEquals("position of " + codes[i], positions[i], convertToPositionIndexForBannerFormat(codes[i]));
        }
        // 14 is no group edge, so it is checked apart; it is the only code here giving the left
        // edge.
        assertEquals(GSBannerLeft, convertToPositionIndexForBannerFormat(14));
    }

    @Test
    public void codesOutsideZeroToFifteenThrow()
    {
        // The exception type shows the code is used as an array index;
        // GSGameWrapperActivity.showBanner relies on this throw coming before any banner is
        // touched.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> convertToPositionIndexForBannerFormat(-1));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> convertToPositionIndexForBannerFormat(16));
    }
}
