/*
 * Starts a portrait purchase when the row's action button is clicked. It tracks the click with the
 * portrait id and price, shows a progress dialog, then asks the education client for the item;
 * PortraitBuyCallback closes the dialog when the reply arrives.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.SimplePortraitBean;
import com.talrivan.corefeature.education.handler.TrackManager;

class PortraitBuyClickListener implements View.OnClickListener {

    /**
     * Package-visible so PortraitBuyCallback can reach the row's context through owner.owner to
     * dismiss the dialog.
     */
    final PurchasePortraitRow owner;
    private final PortraitBean bean;

    PortraitBuyClickListener(PurchasePortraitRow owner, PortraitBean portraitBean) {
        this.owner = owner;
        this.bean = portraitBean;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("购买头像:"+ bean.getPid() + " money:" + bean.getMoney());
        ProgressDialogManager.show(owner.getContext());
        EducationClient.getInstance().obtainPortraitItem(new SimplePortraitBean(bean.getPid()), new PortraitBuyCallback(this));
    }
}
