/*
 * Callback run with the loaded ad bitmap. It sets the dialog's ad image view to the largest size
 * that keeps the bitmap's aspect ratio inside a box two thirds of the screen width wide and nine
 * sixteenths of the screen height tall. A null bitmap leaves the view size unchanged.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.graphics.Bitmap;

import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

/**
 * Sizes the ad image once its bitmap has loaded, keeping the aspect ratio.
 */
class AdImageSizeCallback implements Callback<Bitmap> {

    final HomepageAdDialog owner;

    AdImageSizeCallback(HomepageAdDialog homepageAdDialog){
        owner = homepageAdDialog;
    }

    @Override
    public void execute(Bitmap callback) {
        if(callback != null){
            float width = DisplayUtil.getScreenWidth(owner.getHostActivity()) * 1.0f*2/3;
            float height = DisplayUtil.getScreenHeight(owner.getHostActivity()) * 1.0f*9/16;
            float scaleHeight = height * 1.0f / callback.getHeight();
            float scaleWidth = width * 1.0f / callback.getWidth();
            // The smaller scale fits the image in both limits; on a 1080x1920 screen the box is
            // 720x1080, so a 360x360 bitmap scales by 2.
            float scale = Math.min(scaleHeight, scaleWidth);
            // Casting to int drops the fraction, so a result such as 719.9 becomes 719.
            LayoutHelper.getInstance().setSize(owner.adImage, (int) (scale * callback.getWidth()), (int) (scale * callback.getHeight()));
        }
    }
}
