/*
 * Handles a tap on the cup-rule label of a group row. It records a tracking event, then shows a
 * text dialog through the owning row's fragment manager. The dialog gets the cached file name
 * built for "cup_rule".
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.TextDialogFragment;
import com.draralia.module.common.handler.ImageHelper;

class CupRuleClickListener implements View.OnClickListener {
    final LearnAxisGroupItemRow group;

    CupRuleClickListener(LearnAxisGroupItemRow group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackEventSimple(102, 1, "金杯规则");
        TextDialogFragment.newInstance(ImageHelper.getInstance().toCacheFileName("cup_rule")).show(group.getFragmentManagerOrDefault(), null);
    }
}
