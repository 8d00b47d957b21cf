/*
 * Decides what a tap on an idiom item does. If a downloaded dictionary book for that idiom exists
 * with a matching course edition, it starts the game list for the idiom's group id. Otherwise it
 * asks the row to play the idiom.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.ChineseChengyuGamePreListActivity;

class ChengyuClickListener implements View.OnClickListener {
    final ChengyuGameRow holder;
    final Table_grade_chengyu chengyu;

    ChengyuClickListener(ChengyuGameRow holder, Table_grade_chengyu chengyu) {
        this.holder = holder;
        this.chengyu = chengyu;
    }

    @Override
    public void onClick(View v) {
        // A null result means no download record exists for the key built from this idiom.
        Table_dict_books_download tableDictBooksDownload = EducationDataQuery.getInstance().findDictBookDownload(TrainHelper.KeyBuilder.chengyuKey(chengyu));
        // A record whose edition is null or different falls back to playback, the same as having
        // no record.
        if (tableDictBooksDownload != null && tableDictBooksDownload.getCourse_edition() != null
                && tableDictBooksDownload.getCourse_edition().equals(chengyu.getCourse_edition())) {
            ChineseChengyuGamePreListActivity.startGame(chengyu.getGid(), holder.getContext(), 0);
        } else {
            holder.playChengyu(chengyu);
        }
    }
}
