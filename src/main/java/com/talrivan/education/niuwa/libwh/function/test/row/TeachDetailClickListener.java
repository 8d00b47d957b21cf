/*
 * Handles a tap on a course row's tv_free view. It records a click event under a fixed label
 * through TrackManager, then opens WeixinTeachDetailActivity for the bound TeachDetailBean using
 * the row's context.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TeachDetailBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.teach.WeixinTeachDetailActivity;

class TeachDetailClickListener implements View.OnClickListener{
    final TeachDetailRow row;
    final TeachDetailBean teachDetail;
    TeachDetailClickListener(TeachDetailRow row, TeachDetailBean teachDetail){
        this.row = row;
        this.teachDetail = teachDetail;
    }


    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("课本详情");
        WeixinTeachDetailActivity.start(row.getContext(), teachDetail);
    }
}
