/*
 * Row-list adapter that fills its list with WrongQuestionRow entries of one view type, taken
 * either from stored wrong-question records or from a score's answer list. Both add methods append
 * without clearing, so repeated calls pile up rows. Each row gets this adapter plus a type,
 * subtype, question type and creation time.
 */
package com.draralia.module.common.adapter;

import android.content.Context;

import com.selnedor.android.library.row.BaseListAdapter;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.draralia.module.common.row.WrongQuestionRow;

import java.util.List;

public class LibcoreCommonAdapter extends BaseListAdapter {

    public LibcoreCommonAdapter(Context context) {
        super(context);
    }

    /**
     * from returns UNKNOWN for any value other than 0 or 1.
     */
    private enum Type {
        UNKNOWN(0),
        WRONG_QUESTION_ROW(1),
        ;

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public static Type from(int value) {
            for (Type type : Type.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A null list adds nothing. Each record is converted to a Wrongable that carries the record's
     * uuid, and its row uses the record's own type fields with the final flag true.
     */
    public void addWrongQuestions(List<Table_question_wrong> questionWrongs){
        if(questionWrongs!=null){
            for (Table_question_wrong questionWrong : questionWrongs) {
                Wrongable wrongable = questionWrong.toWrongable();
                wrongable.setWrong_uuid(questionWrong.getUuid());
                getRowList().append(new WrongQuestionRow(getContext(), wrongable, Type.WRONG_QUESTION_ROW.getValue(),
                        this,
                        questionWrong.getType(),
                        questionWrong.getSubType(),
                        questionWrong.getQuestiontype(),
                        questionWrong.getCreatetime(),
                        true
                ));
            }
        }
    }

    /**
     * Every row takes its type fields and creation time from score rather than from the item, with
     * the final flag false. score is only dereferenced inside the loop, so a null score with a
     * null or empty list makes no call on it.
     */
    public void addScoreRows(Score score,List<Wrongable> wrongables){
        if(wrongables!=null){
            for (Wrongable wrongable : wrongables) {
                getRowList().append(new WrongQuestionRow(getContext(), wrongable, Type.WRONG_QUESTION_ROW.getValue(),
                        this,
                        score.getType(),
                        score.getSubType(),
                        score.getQuestionType(),
                        score.getCreatetime(),false
                ));

            }
        }
    }
}
