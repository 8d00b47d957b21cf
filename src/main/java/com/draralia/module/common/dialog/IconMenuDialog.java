/*
 * Inflates a two-icon menu and, if a listener was given, hands it the dialog and both ImageViews
 * so the caller can fill and wire them.
 */
package com.draralia.module.common.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import com.talrivan.app.R;

public class IconMenuDialog extends BaseDialogFragment {

    IconMenuDialog.OnIconsReadyListener listener;

    /**
     * The listener lives only in a field, so an instance built with this constructor, as on
     * recreation, has none and skips the callback.
     */
    public IconMenuDialog() {
    }

    public IconMenuDialog(IconMenuDialog.OnIconsReadyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_two_icon_menu);

        if (listener != null) {
            listener.onIconsReady(IconMenuDialog.this, (ImageView) findContentView(R.id.icon1), (ImageView) findContentView(R.id.icon2));
        }
    }

    public interface OnIconsReadyListener {

        void onIconsReady(IconMenuDialog dialog, ImageView icon1, ImageView icon2);

    }

}
