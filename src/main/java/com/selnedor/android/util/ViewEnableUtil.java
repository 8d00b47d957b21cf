/*
 * Switches a view between VISIBLE and GONE from a boolean and ignores a null view.
 */
package com.selnedor.android.util;

import android.view.View;

/**
 * Shows or hides a view by a condition.
 */
public class ViewEnableUtil {

    /** Visible when the condition holds, else gone. */
    public static void setVisible(boolean visible, View view) {
        // GONE rather than INVISIBLE, so a hidden view takes up no space.
        if (view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
