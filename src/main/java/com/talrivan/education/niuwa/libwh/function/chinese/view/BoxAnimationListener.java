/*
 * When the box animation ends, has the popup reached through the open-box listener animate its
 * materials, marks the box opened, and leaves the open-box drawable showing.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.ui_widget_module.AnimatedImageView;

class BoxAnimationListener implements AnimatedImageView.AnimationEndListener{

    final OpenBoxListener listener;

    BoxAnimationListener(OpenBoxListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd() {

        listener.dialog.animateMaterials();
        // Setting isOpened stops a later box click from clearing the image to transparent.
        listener.dialog.isOpened = true;

        // 播放结束后更新imageView停留帧
        listener.dialog.boxImage. setGifResource(0, false);
        listener.dialog.boxImage.setImageResource(R.drawable.box_open);
    }
}
