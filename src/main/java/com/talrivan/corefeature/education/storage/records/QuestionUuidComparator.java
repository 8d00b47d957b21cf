/*
 * Orders Table_user_recite records by their question_uuid strings, after passing each through
 * CommonUtil.nullToEmpty; UserReciteStore passes it to CollectionUtils.unionSorted to combine two
 * query results grouped by question_uuid.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;

import java.util.Comparator;

class QuestionUuidComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // The raw Comparator casts both arguments, so any object that is not a Table_user_recite
        // throws ClassCastException.
        return compareByQuestionUuid((Table_user_recite) o1, (Table_user_recite) o2);
    }

    public int compareByQuestionUuid(Table_user_recite r1, Table_user_recite r2) {
        return CommonUtil.nullToEmpty(r1.getQuestion_uuid()).compareTo(CommonUtil.nullToEmpty(r2.getQuestion_uuid()));
    }

}
