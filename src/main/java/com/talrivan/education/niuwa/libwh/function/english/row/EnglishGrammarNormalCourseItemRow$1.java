package com.talrivan.education.niuwa.libwh.function.english.row;

import com.lorvavik.util.Callback;

/**
 * Shows a course item's progress on its cup view once the async progress lookup returns.
 */
class EnglishGrammarNormalCourseItemRow$1 implements Callback<Integer> {
    final EnglishGrammarNormalCourseItemRow.EnglishGrammarNormalCourseItemHolder val$holder;
    final EnglishGrammarNormalCourseItemRow this$0;

    EnglishGrammarNormalCourseItemRow$1(EnglishGrammarNormalCourseItemRow englishGrammarNormalCourseItemRow, EnglishGrammarNormalCourseItemRow.EnglishGrammarNormalCourseItemHolder englishGrammarNormalCourseItemHolder) {
        this.this$0 = englishGrammarNormalCourseItemRow;
        this.val$holder = englishGrammarNormalCourseItemHolder;
    }

    @Override
    public void execute(Integer num) {
        // The holder may have been rebound to another bean before this runs; nothing here checks
        // that.
        this.val$holder.cupView.setPercent(num);
    }
}
