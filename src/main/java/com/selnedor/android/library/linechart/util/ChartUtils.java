/*
 * Converts dp to whole pixels by rounding: 3 dp at density 2.75 gives 8.25, then 8.
 */
package com.selnedor.android.library.linechart.util;

public class ChartUtils {

    /**
     * dp 按屏幕密度换成像素，四舍五入
     */
    public static int dpToPx(float density, float dp) {
        if (dp == 0) {
            return 0;
        }
        return (int) (dp * density + 0.5f);
    }
}
