/*
 * Loads grammar vocabulary books for the activity's course with the loader's grade filters and
 * group list. The first time the loader's two caches are null, it fills them: the available grade
 * groups and a period-ordered book list. The raw query result, not the cached list, goes to the
 * callback, and then the progress dialog is dismissed.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.selnedor.android.progress.dialog.ProgressDialogManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GrammarLoadTask implements ActionListener {
    final EnglishGrammarCourseActivity.VocabularyLoader parent;
    final Callback callback;
    GrammarLoadTask(EnglishGrammarCourseActivity.VocabularyLoader parent, Callback callback) { this.parent = parent; this.callback = callback; }

    @Override
    public void execute() {
        List filters = parent.getGradeIds();
        List group = parent.buildGroupMap();
        List<Table_english_grammar_vocabulary_book> list = StorageManager.getInstance().getGrammarVocabularyBookStore().findByCourseGradesPeriods(parent.activity.courseName, filters, group);
        // Grade groups are derived only once; later runs reuse parent.gradeGroups2 even if the
        // filters have changed.
        if (parent.gradeGroups2 == null) {
            Map gradeMap = new HashMap();
            for (Table_english_grammar_vocabulary_book row : list) {
                if (row.getGrade() != null) {
                    // a book may belong to several grades, separated by '|'
                    String[] grades = row.getGrade().split("[|]");
                    for (String grade : grades) {
                        // Non-numeric parts and "0" both yield 0 and are skipped, so "3|4|x" marks
                        // grades 3 and 4.
                        int gradeNum = CommonUtil.parseIntOrDefault(grade, 0);
                        if (gradeNum != 0) {
                            gradeMap.put(gradeNum, true);
                        }
                    }
                }
            }
            parent.gradeGroups2 = EducationDataQuery.getInstance().listAvailableGradeGroups(gradeMap);
        }
        if (parent.vocabularyBooks == null) {
            // The sorting works on a copy, so the list passed to the callback keeps its query
            // order.
            List copy = new ArrayList(list);
            Collections.sort(copy, new PeriodOrderComparator(this));
            // The sorted copy is merged into a fresh list by unionSorted, keyed on the period
            // strings, and then sorted again by numeric periodOrder.
            parent.vocabularyBooks = CollectionUtils.unionSorted(new ArrayList(), copy, new PeriodComparator(this));
            Collections.sort(parent.vocabularyBooks, new SortedPeriodOrderComparator(this));
        }
        callback.execute(list);
        ProgressDialogManager.dismiss(parent.activity.asBaseActivity());
    }
}
