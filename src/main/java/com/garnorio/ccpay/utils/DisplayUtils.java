/*
 * Converts dp to pixels by screen density, rounded: at density 1.5, 3dp gives 4.5 and returns 5.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
