/*
 * Adds showProgress to APPUIProcessor, which applies the icon_corner_buy drawable: as the image of
 * an ImageView, or otherwise as a background by name, which setBackgroundByName ignores unless the
 * object is a View.
 */
package com.draralia.module.common.system_application_module.defer;

import android.widget.ImageView;

import com.talrivan.app.R;
import com.talrivan.corefeature.education.permission.PermissionCallback;

public abstract class CornerIconProcessor extends APPUIProcessor implements PermissionCallback {

    @Override
    public void showProgress(Object progressBar) {
        if (progressBar instanceof ImageView) {
            ((ImageView) progressBar).setImageResource(R.drawable.icon_corner_buy);
        } else {

            setBackgroundByName(progressBar, "icon_corner_buy");

        }
    }
}
