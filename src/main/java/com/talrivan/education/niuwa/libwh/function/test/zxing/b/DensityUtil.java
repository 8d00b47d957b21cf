/*
 * Converts dp to whole pixels at the display density, rounding to the nearest; at density 2.75, 10
 * dp gives 28 px.
 */
package com.talrivan.education.niuwa.libwh.function.test.zxing.b;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
