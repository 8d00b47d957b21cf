/*
 * A click listener whose onClick does nothing.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
