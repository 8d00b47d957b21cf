/*
 * Clears the chengyu activity's adapter and asks EducationDataQuery for the unit's pretrain words,
 * passing 44 and false. When any words come back, it adds a titled unit row and then a compact row
 * over the same words. An 80 dp spacer row is appended in every case. Last, it posts a
 * ChengyuPreviewFinishRunnable that notifies the adapter.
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
 * Rebuilds the chengyu preview list on the UI thread, where the list view reads it, then posts a
 * refresh.
 */
class ChengyuPreviewTask implements ActionListener {
    final ChinesePreviewChengyuActivity activity;

    ChengyuPreviewTask(ChinesePreviewChengyuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.adapter.refresh();
        // The same 44 is passed to addUnitRow below, so the header and the words come from one
        // value.
        PretrainWordsBean<Table_chinese_unit, ChineseWord> pretrainWordsBean = EducationDataQuery.getInstance().buildChinesePretrainWords(activity.unit, 44, false);
        List<ChineseWord> wordList = pretrainWordsBean.getAllWords();
        // An empty or missing word list skips both the header and the word row, which leaves only
        // the spacer.
        if (!CommonUtil.isEmptyObject(wordList)) {
            activity.adapter.addUnitRow("成语闯关", activity.unit, 44, null, null, null, null);
            activity.adapter.addCompactRow(wordList, 3);
        }
        // The spacer is added whether or not words were found; dp2px turns 80 dp into pixels for
        // the screen density.
        activity.adapter.addRow(DensityUtils.dp2px(80));
        // refresh the list on the UI thread
        DispatchFacade.post(new ChengyuPreviewFinishRunnable(this));
    }
}
