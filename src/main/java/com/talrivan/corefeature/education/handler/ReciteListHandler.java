/*
 * Loads user recite records from local storage for the type in a ReciteParamBean and builds them
 * into a tree of group beans with counts. Each requestPage first reloads the full recite list and
 * a change list of pending or marked records. It then serves one page of up to 200 rows, chosen by
 * keyword, mark value or delete value. buildGroupList reads whatever lists the latest loadRecites
 * left.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.datamodel.bean.ReciteParamBean;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles recite list loading with grouping logic.
 */
public class ReciteListHandler extends LoadMoreHandler<Table_user_recite> {
    /**
     * Stored filter parameters
     */
    ReciteParamBean paramBean;

    /**
     * Loaded recite list
     */
    List<Table_user_recite> reciteList = new ArrayList();

    /**
     * Changed recite list (marked/deleted)
     */
    List<Table_user_recite> changeList = new ArrayList();

    /**
     * paramBean is kept by reference and read on every load, so later changes to it affect later
     * requests.
     */
    public ReciteListHandler(Callback<GeneralResponseData<List<Table_user_recite>>> callback, ReciteParamBean paramBean) {
        super(callback);
        this.paramBean = paramBean;
    }

    @Override
    protected Comparator<Table_user_recite> getComparator() {
        return null;
    }

    public List<ReciteGroupBean> buildGroupList() {
        // One map holds both top groups and sub groups, keyed by tag; the first bean seen for a
        // tag wins.
        Map<String, ReciteGroupBean> linkedHashMap = new LinkedHashMap<>();
        // Only top groups go in the returned list, in the order their tags first appear.
        List<ReciteGroupBean> arrayList = new ArrayList<>();
        for (Table_user_recite tableUserRecite : this.reciteList) {
            ReciteGroupBean createTopGroup = tableUserRecite.createTopGroup();
            if (createTopGroup != null && linkedHashMap.get(createTopGroup.getTag()) == null) {
                arrayList.add(createTopGroup);
                linkedHashMap.put(createTopGroup.getTag(), createTopGroup);
            }
            ReciteGroupBean createGroup = tableUserRecite.createGroup();
            if (createGroup != null && linkedHashMap.get(createGroup.getTag()) == null) {
                linkedHashMap.put(createGroup.getTag(), createGroup);
            }
        }
        // The second pass adds each record's total to its sub group, or to its parent when it has
        // no sub group; two records in sub group G with totals 5 and 3 leave G's allNum at 8.
        for (Table_user_recite tableUserRecite2 : this.reciteList) {
            String parentTag = tableUserRecite2.parentTag();
            ReciteGroupBean reciteGroupBean = parentTag != null ? linkedHashMap.get(parentTag) : null;
            ReciteGroupBean createGroup2 = tableUserRecite2.createGroup();
            if (createGroup2 != null) {
                ReciteGroupBean reciteGroupBean2 = linkedHashMap.get(createGroup2.getTag());
                if (reciteGroupBean2 == null) {
                    // When the tag is not in the map, the failure is logged and that record adds
                    // nothing.
                    FatalLog.logFatal(new Exception("groupBean can not be null:check groupTag=" + createGroup2.getTag()));
                } else {
                    reciteGroupBean2.setAllNum(reciteGroupBean2.getAllNum() + tableUserRecite2.totalCount());
                    if (reciteGroupBean != null) {
                        // addChild runs once per record, so a sub group with several records is
                        // passed to its parent once for each record.
                        reciteGroupBean.addChild(reciteGroupBean2);
                    }
                }
            } else if (reciteGroupBean != null) {
                reciteGroupBean.setAllNum(reciteGroupBean.getAllNum() + tableUserRecite2.totalCount());
            }
        }
        // The third pass adds the changed records' totals to masterNum with the same routing, but
        // attaches no children.
        for (Table_user_recite tableUserRecite3 : this.changeList) {
            String parentTag2 = tableUserRecite3.parentTag();
            ReciteGroupBean reciteGroupBean3 = parentTag2 != null ? linkedHashMap.get(parentTag2) : null;
            ReciteGroupBean createGroup3 = tableUserRecite3.createGroup();
            if (createGroup3 != null) {
                ReciteGroupBean reciteGroupBean4 = linkedHashMap.get(createGroup3.getTag());
                if (reciteGroupBean4 == null) {
                    FatalLog.logFatal(new Exception("groupBean can not be null:check groupTag=" + createGroup3.getTag()));
                } else {
                    reciteGroupBean4.setMasterNum(reciteGroupBean4.getMasterNum() + tableUserRecite3.totalCount());
                }
            } else if (reciteGroupBean3 != null) {
                reciteGroupBean3.setMasterNum(reciteGroupBean3.getMasterNum() + tableUserRecite3.totalCount());
            }
        }
        int i = 0;
        for (ReciteGroupBean reciteGroupBean5 : arrayList) {
            i += reciteGroupBean5.masterNum();
            // Each top group sorts its children by name and then builds its master group, after
            // all counts are in.
            reciteGroupBean5.orderChildsByName();
            reciteGroupBean5.createMasterGroup();
        }
        // A final entry with a fixed marker tag is always appended after the top groups, so the
        // result is never empty.
        arrayList.add(new ReciteGroupBean("@@add_book_icon@@"));
        return arrayList;
    }

    public void loadRecites() {
        this.reciteList = StorageManager.getInstance().getUserReciteDao().listCombinedByType(this.paramBean.getType());
        // Here a delete value takes precedence over a mark value; with neither, the change list is
        // empty.
        if (this.paramBean.deleteValue() != null) {
            this.changeList = StorageManager.getInstance().getUserReciteDao().listPendingByType(this.paramBean.getType());
        } else if (this.paramBean.markValue() != null) {
            this.changeList = StorageManager.getInstance().getUserReciteDao().listMarkedByType(this.paramBean.getType());
        } else {
            this.changeList = new ArrayList();
        }
    }

    @Override
    protected void requestPage(int page, Callback<List<Table_user_recite>> callback) {
        loadRecites();
        List<Table_user_recite> list = null;
        // A non-empty keyword wins; after it, a mark value is checked before a delete value, which
        // is the reverse of loadRecites.
        if (!CommonUtil.isEmptyObject(this.paramBean.getKeyword())) {
            list = StorageManager.getInstance().getUserReciteDao().searchByName(this.paramBean.getType(), this.paramBean.getKeyword(), page * 200, 200);
        } else if (this.paramBean.markValue() != null) {
            list = StorageManager.getInstance().getUserReciteDao()
                    .pageByMarks(this.paramBean.getType(), this.paramBean.markValue(), this.paramBean.sql(), page * 200, 200);
        } else if (this.paramBean.deleteValue() != null) {
            list = StorageManager.getInstance().getUserReciteDao()
                    .pageByStatesAndFilter(this.paramBean.getType(), this.paramBean.deleteValue(), this.paramBean.sql(), page * 200, 200);
        }
        // Pages are 200 rows at offset page times 200, so page 1 reads rows 200 to 399; a full
        // page sets has-more.
        if (list != null && list.size() >= 200) {
            this.setHasMore(true);
        } else {
            this.setHasMore(false);
        }
        // With no keyword, mark value or delete value, list stays null and the callback receives
        // null.
        callback.execute(list);
    }
}
