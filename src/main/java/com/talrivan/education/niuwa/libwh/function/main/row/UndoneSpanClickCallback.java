/*
 * Clicking the undone span starts a sync with progress through the shared EducationClient
 * instance. The sync uses the row's context and fragment manager, and an UndoneSpanCallback built
 * from this callback receives the outcome.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;

/**
 * Same flow as the plan variant, except an UndoneSpanCallback handles the sync result; the
 * SpannableBean argument is ignored.
 */
class UndoneSpanClickCallback implements Callback<SpannableBean> {
    final HomeMainRow row;

    UndoneSpanClickCallback(HomeMainRow homeMainRow) {
        row = homeMainRow;
    }

    @Override
    public void execute(SpannableBean spannableBean) {
        // A new UndoneSpanCallback is made on each click, so each sync gets its own result
        // handler.
        EducationClient.getInstance().syncWithProgress(row.getContext(), row.getFragmentManagerOrDefault(), new UndoneSpanCallback(this));
    }
}
