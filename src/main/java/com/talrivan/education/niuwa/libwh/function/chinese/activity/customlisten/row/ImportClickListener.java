package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.download.ChineseDownloader;

/**
 * Imports the list into local data; the tracking label includes the school, pk and location so
 * each import can be identified.
 */
class ImportClickListener implements View.OnClickListener {
    final CustomListenRowAdapter outerRow;
    final ChineseCustomListenBean bean;

    ImportClickListener(CustomListenRowAdapter outerRow, ChineseCustomListenBean bean) {
        this.outerRow = outerRow;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick(
                "导入[" + bean.getSchool() + " pk:" + bean.getPk() + " loc:" +
                        GradeLabels.pairDisplayName(bean.getCountry(), bean.getProvince(), bean.getCity()) + "]");
        // On success the import result closes the hosting Activity; on failure it shows a failure
        // message.
        // an import is written into its unit, as the detail screen's download is
        bean.valueUpdateDatabase(true);
        ChineseDownloader.getInstance().importCustomListen(outerRow.getContext(), bean, new ImportResultCallback(this));
    }
}
