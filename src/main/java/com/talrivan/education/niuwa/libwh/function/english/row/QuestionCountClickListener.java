/*
 * Applies a tapped question count. It logs a click event, saves the count for the user and rebinds
 * the selector so the highlight moves. It then regenerates the preview list with that many
 * questions and keeps the current wrong-answer map.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;

class QuestionCountClickListener implements View.OnClickListener{
    final QuestionCountAdapter owner;
    final Integer count;
    QuestionCountClickListener(QuestionCountAdapter adapter, Integer count) {
        this.owner = adapter;
        this.count = count;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("切换题目数量：" + this.count);
        UserDataManager.getInstance().setGrammarChoiceTrainNum(this.count.intValue());
        GrammarPreviewRow.bindCountSelectorFor(owner.owner, this.owner.layout);
        owner.owner.setData(owner.owner.grammar.preTrain(this.count.intValue(), null).getAllWords(),owner.owner.wrongMap);
    }
}
