/*
 * Converts dp to pixels with the system display density: 16 dp at density 1.5 is 24 px, and 3 dp
 * gives 4.5, rounded to 5.
 */
package com.rentavik.clinical.util;

import android.content.res.Resources;

public final class DensityUtils {

    private static final DensityUtils INSTANCE = new DensityUtils();

    public static DensityUtils getInstance() {
        return INSTANCE;
    }

    public int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
