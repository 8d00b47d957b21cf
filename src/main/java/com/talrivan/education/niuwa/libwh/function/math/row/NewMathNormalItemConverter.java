/*
 * Converts each Table_math_question into a NormalCourseItemRow that carries the owning
 * NewMathNormalRow's context and priorityType, for both of that row's course lists.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;

class NewMathNormalItemConverter implements Transformer {
    final NewMathNormalRow row;

    NewMathNormalItemConverter(NewMathNormalRow row) {
        this.row = row;
    }

    @Override
    public Object execute(Object input) {
        return new NormalCourseItemRow(row.getContext(), (Table_math_question) input, row.priorityType);
    }
}
