/*
 * Pages tiku read beans from local storage by key, 10 rows per page, converting each row and
 * dropping rows that convert to null. For keys outside the custom table, TrainHelper.KeyBuilder
 * splits the key into a type and a subtype, and both the subtype and its "custom:"-prefixed form
 * are queried. count applies the same split.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.database.Table_custom_tikuread;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Handles paginated loading of tiku read entries from local storage.
 * Keys starting with "custom:" are read from the custom table, others from the math score table.
 */
public class TikuReadListHandler extends LoadMoreHandler<TikuReadBean> {
    /**
     * Fixed at construction; a null key makes requestPage return without executing the callback.
     */
    String key;

    public TikuReadListHandler(String key, Callback<GeneralResponseData<List<TikuReadBean>>> callback) {
        super(callback);
        this.key = key;
    }

    @Override
    protected Comparator<TikuReadBean> getComparator() {
        return null;
    }

    @Override
    protected void requestPage(int page, Callback<List<TikuReadBean>> callback) {
        String currentKey = this.key;
        if (currentKey == null) {
            return;
        }
        List<TikuReadBean> arrayList = new ArrayList<>();
        if (currentKey.startsWith("custom:")) {
            // Rows are read at offset page times 10, so page 3 reads rows 30 to 39.
            final List<Table_custom_tikuread> customList = StorageManager.getInstance().getCustomTikuReadDao().listPage(this.key, page * 10, 10);
            if (customList != null) {
                for (final Table_custom_tikuread tablecustomtikuread : customList) {
                    // Rows that convert to null are dropped, so a page can hold fewer than 10
                    // beans.
                    final TikuReadBean tikuReadBean = TikuReadBean.toTikuReadBean(tablecustomtikuread);
                    if (tikuReadBean != null) {
                        arrayList.add(tikuReadBean);
                    }
                }
            }
        } else {
            final List<Table_math_score> scoreList = StorageManager.getInstance().getMathScoreDao().listPigaiPage(((TrainHelper.KeyBuilder) null).typeOfTypedKey(this.key), Arrays.asList(((TrainHelper.KeyBuilder) null).subTypeOfTypedKey(this.key), "custom:" + ((TrainHelper.KeyBuilder) null).subTypeOfTypedKey(this.key)), page * 10, 10);
            if (scoreList != null) {
                for (final Table_math_score tablemathscore : scoreList) {
                    final TikuReadBean tikuReadBean2 = TikuReadBean.toTikuReadBean(tablemathscore);
                    if (tikuReadBean2 != null) {
                        arrayList.add(tikuReadBean2);
                    }
                }
            }
        }
        // Has-more follows the converted count, so a full page of 10 rows with one dropped bean
        // yields 9 beans and ends paging.
        if (arrayList != null && arrayList.size() >= 10) {
            this.setHasMore(true);
        } else {
            this.setHasMore(false);
        }
        callback.execute(arrayList);
    }

    public long count() {
        // Counts stored rows rather than converted beans, so it can exceed the number of beans the
        // pages deliver; it has no null check on the key.
        if (this.key.startsWith("custom:")) {
            return StorageManager.getInstance().getCustomTikuReadDao().countRecords(this.key);
        }
        return StorageManager.getInstance().getMathScoreDao().countPigai(((TrainHelper.KeyBuilder) null).typeOfTypedKey(this.key), Arrays.asList(((TrainHelper.KeyBuilder) null).subTypeOfTypedKey(this.key), "custom:" + ((TrainHelper.KeyBuilder) null).subTypeOfTypedKey(this.key)));
    }
}
