/*
 * Posted by GrammarDataLoader to hand the loaded words and the wrong-question map to the dialog's
 * preview row. It skips the update when that row has not been created.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;

import java.util.Map;

class GrammarDataApplier implements Runnable {

    final GrammarDataLoader loader;

    final PretrainWordsBean bean;

    final Map wrongQuestions;

    GrammarDataApplier(GrammarDataLoader grammarDataLoader, PretrainWordsBean data, Map wrongQuestions){
        loader = grammarDataLoader;
        bean = data;
        this.wrongQuestions = wrongQuestions;
    }

    @Override
    public void run() {
        if (loader.dialog.wordRow != null) {
            loader.dialog.wordRow.setData(bean.getAllWords(), wrongQuestions);
        }
    }
}
