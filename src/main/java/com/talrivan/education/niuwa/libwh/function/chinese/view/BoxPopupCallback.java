/*
 * Declares two callbacks that take a Context, one of them with an added first-time flag for
 * animated display.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.content.Context;

public interface BoxPopupCallback {
    void onShowAnimated(Context context, boolean firstTime);

    void onShow(Context context);
}
