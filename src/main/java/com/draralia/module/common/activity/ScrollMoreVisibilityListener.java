/*
 * Hides the more view once the group page scrolls past 50 dp. The dp value is converted to pixels,
 * so the threshold is the same physical distance at any screen density. This listener only ever
 * hides the view and never shows it again.
 */
package com.draralia.module.common.activity;

import android.view.View;
import android.widget.ScrollView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.ObservableScrollView;
import com.talrivan.app.R;

class ScrollMoreVisibilityListener implements ObservableScrollView.ScrollViewListener {

    final PermissionGroupActivity activity;

    ScrollMoreVisibilityListener(PermissionGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged2(ScrollView view, int x, int y, int oldx, int oldy) {
        if (y > DensityUtils.dpToPx(50)) {
            activity.findView(R.id.rlMore).setVisibility(View.GONE);
        }
    }
}
