/*
 * Feeds pages of wrong-question records to the LoadMoreHandler base, reading them synchronously
 * from the local wrong-question DAO in pages of 20. After each read it updates the hasMore flag,
 * then passes the list to the page callback.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.Comparator;
import java.util.List;

public class WrongQuestionPageHandler extends LoadMoreHandler<Table_question_wrong> {

    int categoryId;

    public WrongQuestionPageHandler(int categoryId,Callback<GeneralResponseData<List<Table_question_wrong>>> returnCallback) {
        super(returnCallback);
        this.categoryId=categoryId;
    }

    @Override
    protected Comparator<Table_question_wrong> getComparator() {
        return null;
    }

    @Override
    protected void requestPage(int page, final Callback<List<Table_question_wrong>> pageCallback) {
        List<Table_question_wrong> t;
        // A non-negative categoryId filters the records by type, and any negative id lists recent
        // records instead. Page n starts at offset n*20, so page 2 reads rows 40 to 59.
        if(categoryId>=0){
            t=StorageManager.getInstance().getWrongQuestionDao().listByTypePage(categoryId,page * 20,20);
        }else{
            t=StorageManager.getInstance().getWrongQuestionDao().listRecent(page * 20,20);
        }

        // A full page of 20 sets hasMore, so a total that is an exact multiple of 20 still reports
        // more after its last page. A null result counts as no more.
        if (t != null && t.size() >= 20) {
            setHasMore(true);
        } else {
            setHasMore(false);
        }
        pageCallback.execute(t);
    }

}
