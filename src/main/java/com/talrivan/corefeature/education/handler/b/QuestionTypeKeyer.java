/*
 * Key extractor for CommonUtil.indexByKey that maps a math question to its getType value;
 * MathTikuCache uses it to build the index of questions keyed by type.
 */
package com.talrivan.corefeature.education.handler.b;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;

class QuestionTypeKeyer implements CommonUtil.KeyExtractor {

    final MathTikuCache owner;

    QuestionTypeKeyer(MathTikuCache owner) {
        this.owner = owner;
    }

    @Override
    public Object getKey(Object object) {
        return getQuestionType((Table_math_question) object);
    }

    public String getQuestionType(Table_math_question q) {
        String type = q.getType();
        return type;
    }
}
