/*
 * Shows a score's recent wrong questions in a dialog. On click it asks the wrong-question DAO for
 * records whose question uuid starts with the score's uuid. It titles the dialog with the score's
 * name followed by " 的最近历史错题". It shows the dialog through the row's getFragmentManagerOrDefault.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.List;

class WrongHistoryClickListener implements View.OnClickListener {
    final PlanTestScoreBean score;
    final TestScoreResultRow row;

    WrongHistoryClickListener(TestScoreResultRow row, PlanTestScoreBean bean) {
        this.row = row;
        this.score = bean;
    }

    @Override
    public void onClick(View view) {
        // The query runs at click time, on the thread that delivers the click, so it reflects what
        // storage holds at the moment of the tap.
        List<Table_question_wrong> list = StorageManager.getInstance().getQuestionWrongDao().listByQuestionPrefix(this.score.getQuestionuuid());
        String tag = this.score.getName() + " 的最近历史错题";
        if (!CommonUtil.isEmptyObject((Object) list)) {
        }
        WrongQuestionDialog.newInstance(tag, list).show(this.row.getFragmentManagerOrDefault(), null);
    }
}
