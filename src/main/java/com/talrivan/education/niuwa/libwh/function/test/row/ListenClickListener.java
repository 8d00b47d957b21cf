/*
 * Click handler for the left tile of SpecialFunctionRow: it records a click under a fixed tracking
 * label, then asks EducationClient to run ListenDialogAction behind its login check.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class ListenClickListener implements View.OnClickListener {
    final SpecialFunctionRow owner;

    ListenClickListener(SpecialFunctionRow row) {
        owner = row;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("听默");

        EducationClient.getInstance().checkLoginThenLoad(owner.getContext(), new ListenDialogAction(this));
    }
}
