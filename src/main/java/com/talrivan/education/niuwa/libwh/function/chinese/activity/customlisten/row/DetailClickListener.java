/*
 * Handles a click on one row of the custom-listen list. It records a tracking click keyed by the
 * row bean's pk, then starts the detail activity for that bean, with the bean in the "bean" extra
 * and a result requested through the row's context.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.ChineseCustomListenDetailActivity;

/**
 * Opens the list's detail screen (play, import, reward). Request 151, as the list screen passes an
 * import made there back to its caller.
 */
class DetailClickListener implements View.OnClickListener {

    final CustomListenRowAdapter outerRow;
    final ChineseCustomListenBean bean;

    DetailClickListener(CustomListenRowAdapter outerRow, ChineseCustomListenBean bean) {
        this.outerRow = outerRow;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("词单详情 pk:" + bean.getPk());
        Intent intent = new Intent(outerRow.getContext(), ChineseCustomListenDetailActivity.class);
        // The row's context is cast to Activity, so the adapter must be built with an Activity
        // context; any other context makes the click throw ClassCastException.
        intent.putExtra("bean", bean);
        ((Activity) outerRow.getContext()).startActivityForResult(intent, 151);
    }
}
