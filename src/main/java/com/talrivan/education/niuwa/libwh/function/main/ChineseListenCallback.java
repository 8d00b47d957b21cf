/*
 * Runs after the login check started by ChineseListenClickListener and decides where the dictation
 * entry leads: either to the listen screen for the most recent book or to a grade and book
 * chooser.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.KeyHistoryBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.education.niuwa.libwh.dialog.GradeBookChooseDialog;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.preview.NewChinesePreviewListenActivity;

import java.util.List;

class ChineseListenCallback implements ActionListener {

    final ChineseListenClickListener parent;

    ChineseListenCallback(ChineseListenClickListener chineselistenclicklistener) {
        parent = chineselistenclicklistener;
    }

    @Override
    public void execute() {
        // With an empty key history the chooser dialog opens with "42" and 0; otherwise only the
        // first history entry's key is used, first to find a book and then a unit from that book.
        List list = UserDataManager.getInstance().getKeyHistory();
        if (CommonUtil.isEmptyObject(list)) {
            GradeBookChooseDialog.newInstance("42", 0).show(parent.activity.asBaseActivity().getSupportFragmentManager(), null);
        } else {
            Table_chinese_unit table_chinese_unit = TikuQuestionHelper.getInstance().findChineseUnit(EducationDataQuery.getInstance().findChineseBookByKey(((KeyHistoryBean) list.get(0)).getKey()));
            // A key that yields no unit falls back to the same chooser, so every path ends on one
            // of the two screens; 152 is passed to launch unchanged.
            if (table_chinese_unit != null) {
                NewChinesePreviewListenActivity.launch(table_chinese_unit, parent.activity.asBaseActivity(), 152);
            } else {
                GradeBookChooseDialog.newInstance("42", 0).show(parent.activity.asBaseActivity().getSupportFragmentManager(), null);
            }
        }
    }
}
