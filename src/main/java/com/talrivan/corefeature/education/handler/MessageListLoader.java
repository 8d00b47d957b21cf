/*
 * Loads stored messages page by page for LoadMoreHandler, 20 rows per request. After each read it
 * sets hasMore, then passes the page to the caller. A page of exactly 20 sets hasMore to true even
 * when nothing follows, and the next request then returns fewer rows.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.Comparator;
import java.util.List;

public class MessageListLoader extends LoadMoreHandler<Table_message> {


    public MessageListLoader(Callback<GeneralResponseData<List<Table_message>>> listener) {
        super(listener);
    }

    @Override
    protected Comparator<Table_message> getComparator() {
        return null;
    }

    @Override
    protected void requestPage(int currentPageNum, Callback<List<Table_message>> caller) {

        List<Table_message> page = StorageManager.getInstance().getMessageStorage().queryPage(currentPageNum, 20);

        if (page != null && page.size() >= 20) {
            this.setHasMore(true);
        }else{
            this.setHasMore(false);
        }
        caller.execute(page);

    }
}
