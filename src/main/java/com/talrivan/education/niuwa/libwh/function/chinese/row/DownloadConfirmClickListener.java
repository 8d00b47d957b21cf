/*
 * Positive-button handler for ChineseUnitRow's mobile-network dialog. On tap it starts
 * ChineseUnitRow.downloadUnit with the context, unit and callback captured when the dialog was
 * built.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;

final class DownloadConfirmClickListener implements View.OnClickListener {
    final Context context;
    final Table_chinese_unit unit;
    final ActionListener callback;

    DownloadConfirmClickListener(Context context, Table_chinese_unit unit, ActionListener downloadCallback) {
        this.context = context;
        this.unit = unit;
        callback = downloadCallback;
    }

    @Override
    public void onClick(View v) {
        ChineseUnitRow.downloadUnit(context, unit, callback);
    }
}
