/*
 * Pages Chinese custom-listen items for one unit and listen type from the education client. Each
 * requestPage call asks for one page of 20 rows, and ChineseCustomListenCallback then either sets
 * has-more and delivers the list or reports the error; ChineseCustomListenComparator supplies
 * newest-first ordering.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;

import java.util.Comparator;
import java.util.List;

/**
 * Handles paginated loading of Chinese custom listen items
 * for a specific unit and listen type.
 */
public class ChineseCustomListenHandler extends LoadMoreHandler<ChineseCustomListenBean> {
    /**
     * listenType and unit are fixed at construction and sent with every page request.
     */
    int listenType;
    Table_chinese_unit unit;

    public ChineseCustomListenHandler(int listenType, Table_chinese_unit table_chinese_unit, Callback<GeneralResponseData<List<ChineseCustomListenBean>>> callback) {
        super(callback);
        this.unit = table_chinese_unit;
        this.listenType = listenType;
    }

    @Override
    protected Comparator<ChineseCustomListenBean> getComparator() {
        // A new comparator bound to this handler is created on each call.
        return new ChineseCustomListenComparator(this);
    }

    @Override
    protected void requestPage(int page, Callback<List<ChineseCustomListenBean>> callback) {
        EducationClient.getInstance().uploadChineseUnitPage(this.listenType, this.unit, page, 20, new ChineseCustomListenCallback(this, callback));
    }
}
