/*
 * Implements plan behaviour for plans whose books are themselves the training units: it narrows
 * the book list by the user's selections, picks the next book to train after the last scored one,
 * builds a SQL filter over the books, and averages their progress. selectedBooks() filters
 * getBooks() by the selected and unselected unit lists. selectedBooks(settingBean) then drops
 * books the settings mark as unselected, and nextBook works only on that narrowed list. nextUnit
 * hands the book back as the unit. staticsWhereClauseSql and finishedValue read the full
 * getBooks() list, not the selection.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.SqlBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractUnitPlan<T extends PlanBookable,UNIT extends PlanUnitable> extends AbstractPlan<T,UNIT>
{
    /**
     * Only the bookKey callback is invoked, once per book in getBooks() order; unitKey is never
     * called, and a null bookKey turns this into a walk with no effect.
     */
    @Override
    protected void everyUnitKeyAndBookKey(Callback<String> unitKey, Callback<String> bookKey)
    {
        for (T t : getBooks())
        {
            String bkey = t.uniqueKey();
            if (bookKey != null)
                bookKey.execute(bkey);
        }
    }
    @Override
    protected List<T> selectedBooks()
    {
        List<T> selectedBooks;
        // With neither list set, every book is selected, including books whose key is null.
        if (selectedUnits == null && unSelectedUnits == null)
        {
            selectedBooks = getBooks();
        }
        else
        {
            Map<String, Boolean> unSelectedMap = new HashMap();
            Map<String, Boolean> selectedMap = new HashMap();
            if (selectedUnits != null) {
                for (KeyValueBean kv : selectedUnits) {
                    // Only entries whose number is 2 count and all others are ignored, so lists
                    // that hold no such entry fall back to the full book list below.
                    if (kv.getNumber() == 2)
                        selectedMap.put(kv.getKey(), true);
                }
            }
            if (unSelectedUnits != null) {
                for (KeyValueBean kv : unSelectedUnits) {
                    if (kv.getNumber() == 2)
                        unSelectedMap.put(kv.getKey(), true);
                }
            }
            if (CommonUtil.isEmptyObject(selectedMap) && CommonUtil.isEmptyObject(unSelectedMap))
            {
                selectedBooks = getBooks();
            }
            else {
                selectedBooks = new ArrayList<>();
                for (T bb : getBooks())
                {
                    // A book without a key cannot be matched, so it is dropped once any filter
                    // applies.
                    if (bb.uniqueKey() == null)
                        continue;
                    // The unselected map takes precedence: if it has any entry, the selected map
                    // is ignored. For example, books A, B, C with unselected {B} and selected {A}
                    // give [A, C].
                    if (!CommonUtil.isEmptyObject(unSelectedMap))
                    {
                        if (unSelectedMap.get(bb.uniqueKey()) == null)
                            selectedBooks.add(bb);
                    }
                    else if (!CommonUtil.isEmptyObject(selectedMap))
                    {
                        if (selectedMap.get(bb.uniqueKey()) != null)
                            selectedBooks.add(bb);
                    }
                    else
                        selectedBooks.add(bb);
                }
            }
        }

        return selectedBooks;
    }
    @Override
    protected List<T> selectedBooks(TrainSettingBean settingBean)
    {
        List<T> books = selectedBooks();
        List<T> result = new ArrayList<>();
        for (T t : books)
        {
            String uniqueKey = t.uniqueKey();
            // The settings' unselected map is looked up by book key and any non-null value
            // excludes the book; a null map keeps every book.
            if (settingBean.getUnSelected() != null && settingBean.getUnSelected().get(uniqueKey) != null)
                continue;
            result.add(t);
        }
        return result;
    }
    @Override
    public T nextBook(List<SimpleScore> simpleScores, TrainSettingBean settingBean, int dotNum)
    {
        List<T> books = selectedBooks(settingBean);
        // Nothing selected means no next book.
        if (CommonUtil.isEmptyObject((Object) books))
            return null;
        String lxKey = null;
        if (simpleScores.size() > 0)
        {
            Map<String,T> bookMap = CommonUtil.indexByKey(books, new CommonUtil.KeyExtractor() {
                @Override
                public Object getKey(Object o) {
                    return ((T)o).uniqueKey();
                }
            });
            // Scans from the newest score (last index) backwards until one whose key is a
            // candidate book is found; if none matches, lxKey is left holding the oldest score's
            // key and is cleared below.
            for (int i = simpleScores.size() - 1; i >= 0; i--)
            {
                lxKey = ((TrainHelper.KeyBuilder) null).simpleScoreKey(simpleScores.get(i));
                if (bookMap.get(lxKey) != null)
                {
                    break;
                }
            }
            // the last scored key is only used when it belongs to one of the books
            if (bookMap.get(lxKey) == null)
            {
                lxKey = null;
            }
        }
        boolean allowedBookIsFound = false;
        // Without a usable last key, the first allowed book after skipping dotNum allowed books
        // wins. Otherwise nothing is returned until the walk has passed the book carrying that
        // key.
        boolean isNewCircle = lxKey == null;
        // Walks the list cyclically for up to 999 rounds. Trace: with books [A, B, C] all allowed,
        // last key B and dotNum 0, A passes at i=0, B sets isNewCircle at i=1, and C is returned
        // at i=2. With dotNum 1, C is skipped and A is returned at i=3.
        for (int i = 0; i < books.size() * 999; i++)
        {
            int index = (i) % books.size();
            T selectedbook = books.get(index);
            // The allowance check runs before the key comparison, so the book that was just
            // trained cannot be returned in the step where it is found; it can only come back
            // after a full round.
            if (PermissionManager.getInstance().isAllowed(selectedbook))
            {
                allowedBookIsFound = true;
                if (isNewCircle)
                {
                    if (dotNum > 0 )
                    {
                        dotNum--;
                        continue;
                    }
                    return selectedbook;
                }
            }
            // The key match is made whether or not the book is allowed, so a disallowed last book
            // still starts the new circle.
            String keyt = selectedbook.uniqueKey();
            if (keyt.equals(lxKey))
            {
                isNewCircle = true;
            }
            if (i >= books.size() * 2 && !allowedBookIsFound)
            {
                // no allowed book after two rounds, stop searching
                break;
            }
        }
        // This is reached only when the loop ends without returning, for example when dotNum
        // outlasts all 999 rounds or no book was allowed. If any book was allowed, the first book
        // in the list is the fallback.
        if (allowedBookIsFound)
            return books.get(0);
        else
            return null;
    }
    @Override
    public UNIT nextUnit(T t, TrainSettingBean settingBean, List<SimpleScore> simpleScores, int dotNum)
    {
        // The book serves as its own unit through an unchecked cast; the settings, scores and
        // dotNum are not used.
        return (UNIT)t;
    }
    @Override
    public SqlBean staticsWhereClauseSql()
    {
        List<Object> args = new ArrayList<>();
        // Each book adds one parenthesised clause with three bound parameters, pushed to args in
        // the same order, and the leading "or " of the first clause is stripped. Two books give
        // "(type=? and subType=? and questionType=?)or (...)" with six args; no books give an
        // empty string and no args.
        String sql = "";
        for (T t : getBooks())
        {
            String key = t.uniqueKey();
            // The book key is split into the type, sub type and last part that the three
            // placeholders of its clause bind to.
            int questionType = ((TrainHelper.KeyBuilder) null).typeOf(key);
            String subType = ((TrainHelper.KeyBuilder) null).subTypeOf(key);
            String questionSubType = ((TrainHelper.KeyBuilder) null).lastPartOf(key);
            sql += "or (type=? and subType=? and questionType=?)";
            args.add(questionType);
            args.add(subType);
            args.add(questionSubType);
        }
        SqlBean sqlBean = new SqlBean(CommonUtil.stripPrefix(sql, "or "), args);
        return sqlBean;
    }
    @Override
    public float finishedValue()
    {
        int allTotal = 0;
        int allDone = 0;
        for (T t : getBooks())
        {
            String key = t.uniqueKey();
            // Each book counts for 100, so progress values act as percentages: two books at 50 and
            // 100 give 150/200 = 0.75. With no books this is 0/0 in float arithmetic, which yields
            // NaN.
            allDone += TrainStaticsManager.getInstance().getProgress(key);
            allTotal += 100;
        }
        return 1.0f * allDone / allTotal;
    }
}
