/*
 * Keeps local copies of question and answer text in one key-value table, where the key is a uuid
 * plus a suffix. Plain keys are uuid_question and uuid_answer, and indexed keys put the index
 * between them, so uuid "q1" with index 2 gives "q1_2_answer". Every save goes through saveRecord,
 * and each getter builds the same key and returns the stored text, or null when no row matches.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.database.Table_online_question_local_history;

public class QuestionHistoryStorage extends DBModelStorage<Table_online_question_local_history> {

    public QuestionHistoryStorage(SqlDatabase db) {
        super(db, new Table_online_question_local_history());
    }

    /**
     * insertOrReplace means a second save under the same pk overwrites the earlier text.
     */
    public void saveRecord(String pk, String text) {
        Table_online_question_local_history history = new Table_online_question_local_history();
        history.setPk(pk);
        history.setText(text);
        this.insertOrReplace(history);
    }

    public void saveAnswer(EnglishGrammarBean question, String answerText) {
        if (question != null) {
            // The key comes from realUuid() of the bean, so getAnswer must be given that same
            // value to find the text; a null question stores nothing.
            saveRecord(question.realUuid() + "_answer", answerText);
        }
    }

    public void saveAnswerForIndex(String uuid, int index, String answerText) {
        saveRecord(uuid + "_" + index + "_answer", answerText);
    }

    public String getAnswer(String uuid) {
        Table_online_question_local_history history = (Table_online_question_local_history)withArgs("pk=?", uuid + "_answer").first();
        if (history != null) {
            return history.getText();
        } else {
            return null;
        }
    }

    public String getAnswerForIndex(String uuid, int index) {
        // The index is joined as decimal text, so index 0 looks up "uuid_0_answer", and it must
        // match the index used in saveAnswerForIndex.
        Table_online_question_local_history history = (Table_online_question_local_history)withArgs("pk=?", uuid + "_" + index + "_answer").first();
        if (history != null) {
            return history.getText();
        } else {
            return null;
        }
    }

    public void saveQuestion(EnglishGrammarBean question, String questionText) {
        if (question != null) {
            // Mirrors saveAnswer with the _question suffix, so the question and the answer for one
            // uuid are separate rows.
            saveRecord(question.realUuid() + "_question", questionText);
        }
    }

    public void saveQuestionForIndex(String uuid, int index, String questionText) {
        saveRecord(uuid + "_" + index + "_question", questionText);
    }

    public String getQuestion(String uuid) {
        Table_online_question_local_history history = (Table_online_question_local_history)withArgs("pk=?", uuid + "_question").first();
        if (history != null) {
            return history.getText();
        } else {
            return null;
        }
    }

    public String getQuestionForIndex(String uuid, int index) {
        Table_online_question_local_history history = (Table_online_question_local_history)withArgs("pk=?", uuid + "_" + index + "_question").first();
        if (history != null) {
            return history.getText();
        } else {
            return null;
        }
    }
}
