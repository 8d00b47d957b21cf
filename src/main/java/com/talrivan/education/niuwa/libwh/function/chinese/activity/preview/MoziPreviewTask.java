/*
 * Clears the mozi adapter and fills it from the unit's pretrain words, fetched with 41 and true. A
 * non-empty list gets a titled unit row, also given 41 and no button labels or listeners, followed
 * by a word group. An 80 dp spacer is added in either case, and a MoziPreviewFinishRunnable is
 * posted.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.client.executor.DispatchFacade;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.selnedor.android.library.row.DensityUtils;

import java.util.List;

/**
 * Rebuilds the mozi preview list on the UI thread, where the list view reads it, and posts a
 * refresh.
 */
class MoziPreviewTask implements ActionListener {
    final ChinesePreviewMoziActivity activity;

    MoziPreviewTask(ChinesePreviewMoziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.adapter.refresh();
        // Unlike the chengyu and cizu preview tasks, this one passes true, as
        // CizuPretrainCacheTask does.
        PretrainWordsBean<Table_chinese_unit, ChineseWord> pretrainWordsBean = EducationDataQuery.getInstance().buildChinesePretrainWords(activity.unit, 41, true);
        List<ChineseWord> wordList = pretrainWordsBean.getAllWords();
        if (!CommonUtil.isEmptyObject(wordList)) {
            // The four nulls leave this header without the two labelled actions that the listen
            // row gets.
            activity.adapter.addUnitRow("生字表", activity.unit, 41, null, null, null, null);
            activity.adapter.addWordGroup(wordList);
        }
        // The spacer and the posted notify follow whether or not any words were found.
        activity.adapter.addRow(DensityUtils.dp2px(80));
        DispatchFacade.post(new MoziPreviewFinishRunnable(this));
    }
}
