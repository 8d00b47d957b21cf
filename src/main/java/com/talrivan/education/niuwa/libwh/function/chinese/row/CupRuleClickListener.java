/*
 * Logs a tracking event and shows the cup-rule text dialog on the row's fragment manager. The
 * dialog content is named by the cache file name derived from "cup_rule".
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.TextDialogFragment;
import com.draralia.module.common.handler.ImageHelper;

class CupRuleClickListener implements View.OnClickListener {
    final ChineseLearnAxisItemRow owner;

    CupRuleClickListener(ChineseLearnAxisItemRow row) {
        this.owner = row;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackEventSimple(102, 1, "金杯规则");
        TextDialogFragment.newInstance(ImageHelper.getInstance().toCacheFileName("cup_rule")).show(this.owner.getFragmentManagerOrDefault(), null);
    }
}
