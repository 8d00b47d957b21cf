/*
 * Serializable catalogue model with a catalogue string, title, unit key, item list, UI type and
 * two KeyValueBean selection lists. The two sortAndRemoveDuplicate methods return null when their
 * source list is null and otherwise build a deduplicated result list. The category version keeps
 * the stored list unchanged and preserves its order.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TikuCatalogueBean implements Serializable {

    private String mulu;
    private String title;
    private String unitKey;
    /**
     * Starts as an empty list, so getItems is non-null unless setItems is given null.
     */
    private List<TikuCatalogueItemBean> items = new ArrayList<TikuCatalogueItemBean>();
    private List<KeyValueBean> levelSelections;

    private List<KeyValueBean> categorySelections;

    /**
     * Defaults to 0 until setUiType is called.
     */
    private int UiType;

    public TikuCatalogueBean() {
    }

    public TikuCatalogueBean(String title) {
        this.title = title;
    }

    public String getMulu() {
        return mulu;
    }

    public int getUiType() {
        return UiType;
    }

    public void setUiType(int uiType) {
        UiType = uiType;
    }

    public void setMulu(String mulu) {
        this.mulu = mulu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TikuCatalogueItemBean> getItems() {
        return items;
    }

    public void setItems(List<TikuCatalogueItemBean> items) {
        this.items = items;
    }

    public List<KeyValueBean> getLevelSelections() {
        return levelSelections;
    }

    public void setLevelSelections(List<KeyValueBean> levelSelections) {
        this.levelSelections = levelSelections;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public List<KeyValueBean> getCategorySelections() {
        return categorySelections;
    }

    public void setCategorySelections(List<KeyValueBean> categorySelections) {
        this.categorySelections = categorySelections;
    }

    public List<KeyValueBean> sortAndRemoveDuplicateLevelSelections() {
        List<KeyValueBean> list = null;
        if (levelSelections != null) {
            // Merges levelSelections into a fresh list through CollectionUtils.mergeDistinct,
            // comparing entries by getNumber.
            list = CollectionUtils.mergeDistinct(new ArrayList<>(), levelSelections, new Comparator<KeyValueBean>() {
                @Override
                public int compare(KeyValueBean o1, KeyValueBean o2) {
                    return Integer.valueOf(o1.getNumber()).compareTo(Integer.valueOf(o2.getNumber()));
                }
            });
            // Negative numbers map to abs(n) - 100 before comparing, e.g. -1 becomes -99 and -5
            // becomes -95. For numbers above -100, negatives therefore sort before non-negatives,
            // with smaller magnitudes first. A number such as -150 maps to 50 and lands among the
            // positives.
            Collections.sort(list, new Comparator<KeyValueBean>() {
                @Override
                public int compare(KeyValueBean o1, KeyValueBean o2) {
                    Integer k1 = o1.getNumber();
                    Integer k2 = o2.getNumber();
                    if (k1 < 0) {
                        k1 = Math.abs(k1) - 100;
                    }
                    if (k2 < 0) {
                        k2 = Math.abs(k2) - 100;
                    }
                    return k1.compareTo(k2);
                }
            });
        }
        return list;
    }


    /**
     * Keeps the first entry for each key, in input order, without sorting. A null key counts as
     * one key because HashMap accepts it.
     */
    public List<KeyValueBean> sortAndRemoveDuplicateCategorySelections() {
        List<KeyValueBean> list = null;
        if (categorySelections != null) {
            Map<Object, Boolean> map = new HashMap<>();
            list = new ArrayList<>();
            for (KeyValueBean k : categorySelections) {
                // A null lookup means the key has not been seen yet, since every stored value is
                // true.
                if (map.get(k.getKey()) == null) {
                    list.add(k);
                    map.put(k.getKey(), true);
                }
            }
        }
        return list;
    }

}
