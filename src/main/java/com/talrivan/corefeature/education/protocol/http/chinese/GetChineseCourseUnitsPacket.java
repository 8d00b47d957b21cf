/*
 * Requests the units of one Chinese textbook and, when the URL cache reports new data, replaces
 * the book's stored units and records the book in the word storage. The book passed to
 * requestUnits is kept on the packet because getCacheKey and onResponseReady both read it. This
 * packet gives listeners nothing through onResult.
 */
package com.talrivan.corefeature.education.protocol.http.chinese;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpPacket;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetChineseCourseUnitsPacket extends EducationHttpPacket {
    @Override
    protected String readCache() {
        return "/chinese/getcourseunits";
    }

    public GetChineseCourseUnitsPacket(ResponseListener listener) {
        super(listener);
    }

    Table_chinese_book book;

    public Refreshable requestUnits(RequestData requestData, Table_chinese_book book) {
        // A null book never reaches the network. The request ends at once with error 1999 and a
        // fixed message, and the caller still gets cancellableFuture, so getCacheKey is never
        // reached without a book.
        if(book ==null){
            this.packErrorResponse(1999,"book参数为空");
            this.finish();
            return cancellableFuture;
        }
        this.book = book;
        Map<String,Object> request = new HashMap<String, Object>();

        request.put("course", book.getCourse());
        request.put("bookid", book.getBookid());
        request.put("course_edition", book.getCourse_edition());

        return executeRequest(requestData,request);
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetChineseCourseUnitsResponseData();
    }

    @Override
    protected String getCacheKey() {
        // One entry per course, book and edition; course "c", bookid 3 and edition 2 give getUrl()
        // + "/c/3/2".
        return getUrl() + "/" + book.getCourse() + "/" + book.getBookid() + "/" + book.getCourse_edition();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetChineseCourseUnitsResponseData r = (EducationResponse.GetChineseCourseUnitsResponseData) getResponseData();

        // Cached replays leave storage untouched. A null body or list also skips the delete, so
        // the old units stay.
        if (r.isUrlCacheUpdate()) {
            if(r.getBody()!=null&&r.getBody().getList()!=null){
                // The book's old units are deleted before the new list is saved, so units dropped
                // by the server do not linger.
                StorageManager.getInstance().getChineseUnitStorage().deleteByBook(book);
                StorageManager.getInstance().getChineseUnitStorage().saveUnits(r.getBody().getList());
                EnglishWordDb.getInstance().getWordStorage().saveChineseBook(book);
            }
        }
    }

    @Override
    protected void onResult(EducationEventListener l) {

    }
}
