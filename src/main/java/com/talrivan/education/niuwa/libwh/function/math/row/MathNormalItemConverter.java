/*
 * Converts each Table_math_question given to bindChildren into a NormalCourseItemRow that uses the
 * owning MathNormalRow's context and has no priority type.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;

class MathNormalItemConverter implements Transformer {
    final MathNormalRow row;

    MathNormalItemConverter(MathNormalRow row) {
        this.row = row;
    }

    @Override
    public Object execute(Object input) {
        return new NormalCourseItemRow(row.getContext(), (Table_math_question) input, null);
    }
}
