/*
 * Waits for a treasure image to finish loading. When the adapter's isStatusZero check passes for
 * the bean's status, it starts the adapter's fly animation with the holder, the image view, the
 * loaded bitmap and the bean. Beans that fail the check only show their image. Load start is
 * ignored.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.graphics.Bitmap;

import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;

class TreasureImageLoadCallback implements SmartImageView.ImageLoadCallback {
    final CompetitionFinishBoxAdapter owner;
    final SimpleTreasureBean bean;
    final CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder;
    final SmartImageView view;

    TreasureImageLoadCallback(CompetitionFinishBoxAdapter adapter, SimpleTreasureBean SimpleTreasureBean, CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder, SmartImageView smartImageView) {
        owner = adapter;
        bean = SimpleTreasureBean;
        this.holder = holder;
        view = smartImageView;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadComplete(Bitmap bitmap) {
        // Only beans whose status passes isStatusZero fly, so other treasures load without
        // animation.
        if (owner.isStatusZero(bean.getStatus())) {
            owner.flyTreasureIcon(holder, view, bitmap, bean);
        }
    }
}
