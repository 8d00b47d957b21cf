/*
 * Static helpers that the question bank book rows call, so each book type derives the same values
 * from its stored columns. Grade text is parsed into a sorted list, and the lowest and highest
 * grade are read from its ends. The json column becomes a TikuParam, with a default when it is
 * missing, and server paths become full urls through the UserDataManager singleton. Question lists
 * are reduced to one entry per unit or counted for trial units. No state is kept, so the calls can
 * be made in any order.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuParam;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the question bank books (chinese, math, english grammar) work out the same way from their
 * rows: grades, parameters, cover urls, units and the question counts offered.
 */
public final class PlanBooks {

    /**
     * Private, so the class is used only through its static methods.
     */
    private PlanBooks() {
    }

    /**
     * The grades of "|1|2|3|", sorted; parts that are no number are left out.
     */
    public static List<Integer> gradeList(String grade) {
        List<Integer> grades = new ArrayList<>();
        if (grade != null) {
            // Splitting "|1|2|3|" gives "", "1", "2", "3", since String.split drops trailing empty
            // parts; the leading empty part fails the number test below and is skipped.
            for (String part : grade.split("[|]")) {
                // negative grades are the pre-school ones (幼小)
                if (part.trim().matches("-?\\d+")) {
                    grades.add(Integer.parseInt(part.trim()));
                }
            }
        }
        // Sorting lets minGrade and maxGrade read the ends of the list: "|3|-1|2|" gives [-1, 2,
        // 3].
        Collections.sort(grades);
        return grades;
    }

    public static int minGrade(String grade) {
        List<Integer> grades = gradeList(grade);
        // A null grade, or one with no number in it, gives 0 here and in maxGrade rather than an
        // exception.
        return grades.isEmpty() ? 0 : grades.get(0);
    }

    public static int maxGrade(String grade) {
        List<Integer> grades = gradeList(grade);
        return grades.isEmpty() ? 0 : grades.get(grades.size() - 1);
    }

    /**
     * The book's parameters from its json; default parameters when it has none.
     */
    public static TikuParam tikuParam(String json) {
        // A null or empty json skips the parse, and a parse that yields null also falls through to
        // a fresh default TikuParam, so callers never get null.
        TikuParam param = CommonUtil.isEmptyObject(json) ? null : JsonUtil.parseAs(json, TikuParam.class);
        return param == null ? new TikuParam() : param;
    }

    /**
     * The full url of a file the server names by its path; null for none.
     */
    public static String fullUrl(String path) {
        return CommonUtil.isEmptyObject(path) ? null : UserDataManager.getInstance().toFullUrl(path);
    }

    /**
     * The first question of each unit, in the order given.
     */
    @SuppressWarnings("unchecked")
    public static <T extends PlanUnitable> List<T> distinctUnits(List<? extends Tikuable> questions) {
        List<T> units = new ArrayList<>();
        // Set.add returns false for an id already seen, so only the first question of each unitid
        // is kept; all questions with a null unitid count as one unit.
        Set<String> seen = new HashSet<>();
        for (Tikuable question : questions) {
            if (seen.add(question.getUnitid())) {
                // The cast is unchecked because of erasure: the questions are expected to
                // implement PlanUnitable too, and a mismatch would surface only where the caller
                // uses an element.
                units.add((T) question);
            }
        }
        return units;
    }

    /**
     * How many of the questions belong to the trial units.
     */
    public static int tryCount(List<? extends Tikuable> questions) {
        int count = 0;
        for (Tikuable question : questions) {
            if (question.tryTest()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Half, once and twice the book's default question count, without repeats, in order.
     */
    public static List<Integer> questionNumSelections(PlanBookable book) {
        Set<Integer> set = new HashSet<>();
        // Example: a default of 10 gives the set {10, 20, 5} and the list [5, 10, 20]; a default
        // of 1 gives {1, 2, 1}, so only [1, 2].
        int baseCount = TikuQuestionHelper.getInstance().getDefaultQuestionCount(book);
        set.add(baseCount);
        set.add(2 * baseCount);
        // With integer division 1 / 2 is 0, so max keeps the smallest choice at 1 or more.
        set.add(Math.max(1, baseCount / 2));
        List<Integer> selections = new ArrayList<>(set);
        Collections.sort(selections);
        return selections;
    }
}
