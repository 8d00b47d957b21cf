/*
 * Filters items by type, JS level and category. Excluded types and levels share one map in which
 * only the presence of a key matters, and levels are stored negated. canExam rejects a Tikuable
 * whose type or negated JS level is a key, or whose category is excluded, and it passes null and
 * any object that is not a Tikuable. The builder methods return this, so calls can be chained.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import com.lorvavik.util.CommonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PretrainCondition implements Serializable {
    /**
     * Positive keys are types and negative keys are levels, so level 3 is excluded by key -3.
     */
    Map<Integer,Boolean> exLevelAndTypes = new HashMap<>();
    Map<String,Boolean> exCategory = new HashMap<>();
    public PretrainCondition skipType(int type){
        exLevelAndTypes.put(type,true);
        return this;
    }

    public PretrainCondition unSkipType(int type){
        exLevelAndTypes.remove(type);
        return this;
    }

    /**
     * True for any key that is present, even one mapped to Boolean.FALSE.
     */
    public boolean hasSkipType(int type){
        return exLevelAndTypes.get(type) != null;
    }

    public Map<Integer, Boolean> exLevelAndTypes() {
        return exLevelAndTypes;
    }

    public PretrainCondition exCategory(Map<String, Boolean> exCategory) {
        if (exCategory != null) {
            this.exCategory = exCategory;
        }
        return this;
    }

    /**
     * Stores the caller's own map instance, not a copy, so later skipType calls write into it; a
     * null argument keeps the current map.
     */
    public PretrainCondition exceptLevel(Map<Integer,Boolean> bindar){
        if (bindar != null) {
            this.exLevelAndTypes = bindar;
        }
        return this;
    }

    // true unless the object's category is one of the excluded categories
    public boolean inCategory(Object o){
        return o == null || !(o instanceof Tikuable) || exCategory == null || CommonUtil.isEmptyObject(((Tikuable)o).toDParam().getCategory()) || exCategory.get(((Tikuable)o).toDParam().getCategory()) == null;
    }

    public boolean canExam(Object o){
        if (o != null && o instanceof Tikuable) {
            if (exLevelAndTypes.get(((Tikuable) o).getType()) != null) {
                return false;
            }

            if (exLevelAndTypes != null && ((Tikuable) o).jsGeneratorBean() != null) {
                int jsLevel = ((Tikuable) o).jsGeneratorBean().level();
                if (exLevelAndTypes.get(jsLevel * -1) != null) {
                    return false;
                }
            }

            if (!inCategory(o)) {
                return false;
            }
        }
        return true;
    }
}
