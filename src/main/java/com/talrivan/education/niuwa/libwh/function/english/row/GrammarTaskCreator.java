/*
 * Adapts a generic Transformer to build course item rows. execute casts its argument to
 * EnglishGrammarBean and returns a new EnglishGrammarNormalCourseItemRow in the owning row's
 * context.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;

class GrammarTaskCreator implements Transformer {
    final EnglishGrammarNormalRow owner;
    GrammarTaskCreator(EnglishGrammarNormalRow row) {
        this.owner = row;
    }

    @Override
    public Object execute(Object bean) {
        return this.createTask((EnglishGrammarBean)bean);
    }

    public BaseRow<EnglishGrammarBean> createTask(EnglishGrammarBean bean) {
        return new EnglishGrammarNormalCourseItemRow(owner.getContext(), bean);
    }
}
