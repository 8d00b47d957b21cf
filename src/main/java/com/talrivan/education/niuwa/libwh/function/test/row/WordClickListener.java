/*
 * Click handler for the right-top tile of SpecialFunctionRow: it records a click under its own
 * tracking label, then asks EducationClient to run WordDialogAction behind its login check.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class WordClickListener implements View.OnClickListener {
    final SpecialFunctionRow owner;

    WordClickListener(SpecialFunctionRow row) {
        owner = row;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("默生字");

        EducationClient.getInstance().checkLoginThenLoad(owner.getContext(), new WordDialogAction(this));
    }
}
