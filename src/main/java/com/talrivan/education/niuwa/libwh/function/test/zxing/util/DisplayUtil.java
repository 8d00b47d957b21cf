/*
 * Static wrappers that send screen width, height and dp conversion to the shared
 * ActivityUtils.KeyboardUtil and DensityUtils helpers; unlike DensityUtil.dpToPx, dpToPx here
 * takes no Context.
 */
package com.talrivan.education.niuwa.libwh.function.test.zxing.util;

import android.content.Context;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;

/**
 * 屏幕尺寸与像素换算，交给 ActivityUtils.KeyboardUtil 与 DensityUtils
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return ActivityUtils.KeyboardUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ActivityUtils.KeyboardUtil.getScreenHeight(context);
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }
}
