/*
 * Image-load callback for one material image of a TreasureBoxPopupWindow. Once the bitmap has
 * loaded, and only for a status the owner counts as active, it asks the owner to fly that material
 * into the sack.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.graphics.Bitmap;

import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;

class TreasureImageCallback implements SmartImageView.ImageLoadCallback {

    final TreasureBoxPopupWindow owner;

    final SimpleTreasureBean bean;

    final SmartImageView imageView;

    TreasureImageCallback(TreasureBoxPopupWindow owner, SimpleTreasureBean bean, SmartImageView imageView) {
        this.owner = owner;
        this.bean = bean;
        this.imageView = imageView;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadComplete(Bitmap bitmap) {
        // Waiting for load completion means the flying copy uses the loaded bitmap; inactive
        // statuses skip the flight entirely.
        if (owner.isStatusActive(bean.getStatus())) {
            owner.flyMaterialToSack(imageView, bitmap, bean);
        }
    }
}
