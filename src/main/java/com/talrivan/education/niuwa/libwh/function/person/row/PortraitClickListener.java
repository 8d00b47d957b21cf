/*
 * Handles a tap on a portrait cell: it records the click with the portrait id, shows a progress
 * dialog, then submits that id to the server. PortraitSelectCallback closes the dialog once a
 * response arrives.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.SimplePortraitBean;
import com.talrivan.corefeature.education.handler.TrackManager;

class PortraitClickListener implements View.OnClickListener {

    final PortraitChooseAdapter owner;
    final PortraitBean bean;

    PortraitClickListener(PortraitChooseAdapter owner, PortraitBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // 统计点击
        TrackManager.getInstance().trackClick("选择头像:" + bean.getPid());
        //菊花
        ProgressDialogManager.show(owner.getContext());
        // 选择头像
        EducationClient.getInstance()
                .submitPortrait(new SimplePortraitBean(bean.getPid()), new PortraitSelectCallback(this));
    }
}
