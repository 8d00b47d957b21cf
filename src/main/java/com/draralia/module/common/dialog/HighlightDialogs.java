/*
 * Builds and immediately shows a highlight hint over an anchor view. The builder collects the
 * context, the anchor and the tip text. build() measures where the anchor sits on screen and
 * passes that rectangle to HighlightHintDialog.
 */
package com.draralia.module.common.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.selnedor.android.util.ActivityUtils;

public class HighlightDialogs {

    public static class Builder {
        private Context context;
        /**
         * The view the hint should be displayed near.
         */
        private View anchorView;//指定显示在哪个view附近
        private String tipText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        /**
         * Creates and also shows the dialog. It returns null when nothing can be shown.
         */
        public HighlightHintDialog build() {
            return buildDialog(this);
        }

        private HighlightHintDialog buildDialog(Builder builder) {
            View view = builder.anchorView;
            // Without an anchor there is no rectangle to highlight.
            if (view == null) {
                return null;
            }

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            final int x = location[0];
            int y = location[1];
            final int viewWidth = view.getWidth();

            final int viewHeight = view.getHeight();
            // Only a view with both width and height at zero is rejected, for example one not yet
            // laid out. A zero-width view with nonzero height still passes.
            if (viewWidth == 0 && viewHeight == 0) {
                return null;
            }
            // Converts screen y to a position below the status bar. For example, an anchor at
            // screen y 300 with a 72 px status bar gives viewY 228.
            final int viewY = y - ActivityUtils.KeyboardUtil.getStatusBarHeight(context);


            HighlightHintDialog dialog = new HighlightHintDialog(x, viewY, viewWidth, viewHeight, builder.tipText);

            // The context must be a FragmentActivity, or this cast throws.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);


            return dialog;
        }
    }


}
