/*
 * Ties one progress result to one view holder. The constructor captures the row and the holder,
 * and execute pushes the received number into that holder's cup view with no further checks.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import com.lorvavik.util.Callback;

/**
 * Shows a course item's progress on its cup view once the async progress lookup returns.
 */
class CourseItemProgressCallback implements Callback<Integer> {
    /**
     * The only view execute writes to; it is the holder as it was when the lookup began.
     */
    final EnglishGrammarNormalCourseItemRow.EnglishGrammarNormalCourseItemHolder holder;
    final EnglishGrammarNormalCourseItemRow row;

    CourseItemProgressCallback(EnglishGrammarNormalCourseItemRow englishGrammarNormalCourseItemRow, EnglishGrammarNormalCourseItemRow.EnglishGrammarNormalCourseItemHolder englishGrammarNormalCourseItemHolder) {
        this.row = englishGrammarNormalCourseItemRow;
        this.holder = englishGrammarNormalCourseItemHolder;
    }

    @Override
    public void execute(Integer num) {
        // The holder may have been rebound to another bean before this runs; nothing here checks
        // that.
        this.holder.cupView.setPercent(num);
    }
}
