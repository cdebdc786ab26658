package com.evtavia.beststatus;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * a class to deal with converting dp to pixels, etc.
 */
public class DimensionUtils {
    /**
     * converts specified dp to pixels.
     *
     * @param px        the dp value to convert
     *
     * @return the value in pixels
     */
    public static int dpToPx(Resources resources, int px) {
        // The argument is read as dp and the result is truncated, e.g. 15 dp at density 1.5 gives
        // 22.5, returned as 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, resources.getDisplayMetrics());
    }

}
