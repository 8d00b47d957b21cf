/*
 * Tap handler on a recite row's root. It logs a track entry with the word's name and then asks the
 * row to show the explanation dialog for that word.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * A tap on the row root logs the word and opens its explanation dialog with audio.
 */
class ReciteBookReadRootClickListener implements View.OnClickListener {
        final ReciteBookReadRow parent;
        final Table_user_recite data;

        ReciteBookReadRootClickListener(ReciteBookReadRow parent, Table_user_recite data) {
            this.parent = parent;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Logging comes first, so the tap is recorded before the dialog opens.
            TrackManager.getInstance().trackDeviceInfo("<br/>root查看:" + data.getName());
            parent.showExplainDialog(data);
        }
    }
