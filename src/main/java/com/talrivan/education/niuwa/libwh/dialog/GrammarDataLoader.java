/*
 * Job that EnglishGrammarDialog.onStart dispatches. It loads the pretrain words and the
 * wrong-question map through the dialog, then posts a GrammarDataApplier that gives both to the
 * preview row.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

import java.util.List;
import java.util.Map;

class GrammarDataLoader implements ActionListener {

    final EnglishGrammarDialog dialog;

    GrammarDataLoader(EnglishGrammarDialog englishGrammarDialog){
        dialog = englishGrammarDialog;
    }

    @Override
    public void execute() {
        final PretrainWordsBean data = dialog.loadPretrainWords();
        final Map<String, List<Table_question_wrong>> wrongQuestions = dialog.loadWrongQuestions();
        // Both loads finish before the post, so the row gets the words and the wrong questions in
        // a single update.
        DispatchFacade.post(new GrammarDataApplier(this, data, wrongQuestions));
    }
}
