/*
 * Pages user-info search results for one query string. LoadMoreHandler calls requestPage with an
 * offset, and each request asks EducationClient.fetchProgress for 20 entries from that offset. A
 * UserInfoPageCallback then sets hasMore, reports errors and delivers the list.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;

import java.util.Comparator;
import java.util.List;

public class UserInfoPager extends LoadMoreHandler<Table_userinfo> {

    String query;

    public UserInfoPager(String q, Callback<GeneralResponseData<List<Table_userinfo>>> listCallback) {
        super(listCallback);
        query = q;
    }

    @Override
    protected void requestPage(int offset, Callback<List<Table_userinfo>> callback) {
        // The page size is fixed at 20; the offset comes from LoadMoreHandler.
        EducationClient.getInstance().fetchProgress(query, offset, 20, new UserInfoPageCallback(this, offset, callback));
    }

    @Override
    protected Comparator<Table_userinfo> getComparator() {
        return null;
    }
}
