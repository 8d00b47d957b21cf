/*
 * Clears the cizu adapter and loads the unit's pretrain words with 43 and false. When the list is
 * non-empty, it adds both a card row and a list row over the same words, each given 4. An 80 dp
 * spacer follows in every case, and a CizuPreviewFinishRunnable is posted to notify the adapter.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.client.executor.DispatchFacade;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;

import java.util.List;

/**
 * Rebuilds the cizu preview list on the UI thread, where the list view reads it, then posts a
 * refresh.
 */
class CizuPreviewTask implements ActionListener {
    final ChinesePreviewCizuActivity activity;

    CizuPreviewTask(ChinesePreviewCizuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.adapter.refresh();
        PretrainWordsBean<Table_chinese_unit, ChineseWord> pretrainWordsBean = EducationDataQuery.getInstance().buildChinesePretrainWords(activity.unit, 43, false);
        List<ChineseWord> wordList = pretrainWordsBean.getAllWords();
        // No title row is added here, unlike the chengyu and mozi tasks; an empty list leaves only
        // the spacer.
        if (!CommonUtil.isEmptyObject(wordList)) {
            activity.adapter.addCardRow(wordList, 4);
            activity.adapter.addListRow(wordList, 4);
        }
        activity.adapter.addRow(DensityUtils.dp2px(80));
        // Posting comes after every add call, so the notify sees the complete set of rows.
        DispatchFacade.post(new CizuPreviewFinishRunnable(this));
    }
}
