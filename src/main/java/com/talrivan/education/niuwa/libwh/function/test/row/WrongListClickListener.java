/*
 * Click handler for the right-bottom tile of SpecialFunctionRow: it tracks the click with the
 * row's wrong count appended, then starts the wrong list activity.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.draralia.module.common.activity.EducationWrongListActivity;
import com.talrivan.corefeature.education.handler.TrackManager;

class WrongListClickListener implements View.OnClickListener {
    final SpecialFunctionRow owner;

    WrongListClickListener(SpecialFunctionRow row) {
        owner = row;
    }

    @Override
    public void onClick(View view) {
        // wrongCount is the value refreshCount last stored, or 0 if it never stored one.
        TrackManager.getInstance().trackClick("错题本:" + owner.wrongCount);
        EducationWrongListActivity.start(owner.getContext());
    }
}
