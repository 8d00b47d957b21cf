/*
 * Builds the cizu unit's pretrain words with 43 and true and stores them in
 * ChinesePreviewCizuActivity's static cache under the key that buildKey derives from the unit.
 * Unlike CizuPreviewTask, it touches no adapter and posts nothing.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;

class CizuPretrainCacheTask implements ActionListener {
    final ChinesePreviewCizuActivity activity;

    CizuPretrainCacheTask(ChinesePreviewCizuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // This passes true where CizuPreviewTask passes false, so the cached bean can differ from
        // the one shown in the list.
        PretrainWordsBean<Table_chinese_unit, ChineseWord> pretrainWordsBean = EducationDataQuery.getInstance().buildChinesePretrainWords(activity.unit, 43, true);
        ChinesePreviewCizuActivity.cache.put(ChinesePreviewCizuActivity.buildKey(activity.unit), pretrainWordsBean);
    }
}
