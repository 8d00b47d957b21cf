/*
 * Requests the units of one question-bank book and rebuilds that book's stored units from the
 * response, merging in the units stored before. It extends EducationHttpProtocolPacket directly,
 * so it keeps the null URL cache and has no cache key override. Storage runs whenever a unit list
 * comes back, with no URL-cache-update check.
 */
package com.talrivan.corefeature.education.protocol.http.chinese;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_unit;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetChineseTikuUnitsPacket extends EducationHttpProtocolPacket {
    @Override
    protected String readCache() {
        return "/chinese/gettikuunits";
    }

    public GetChineseTikuUnitsPacket(ResponseListener listener) {
        super(listener);
    }

    Table_chinese_tiku_book tikuBook;

    public Refreshable requestTikuUnits(RequestData requestData, Table_chinese_tiku_book tikuBook) {
        // A null book ends the request at once with error 1999 and a fixed message, without any
        // network call.
        if(tikuBook ==null){
            this.packErrorResponse(1999,"book参数为空");
            this.finish();
            return cancellableFuture;
        }

        this.tikuBook = tikuBook;
        Map<String,Object> request = new HashMap<>();
        request.put("course", tikuBook.getCourse());
        request.put("bookid", tikuBook.getBookid());
        request.put("course_edition", tikuBook.getCourse_edition());

        return executeRequest(requestData,request);
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetChineseTikuUnitsResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetChineseTikuUnitsResponseData r = (EducationResponse.GetChineseTikuUnitsResponseData) getResponseData();

        if (r.getBody()!=null&&r.getBody().getList()!=null) {

            // The existing units are read before deletion, because reorderUnits needs them
            // alongside the new list once the rows are gone.
            List<Table_chinese_tiku_unit> trainLog = StorageManager.getInstance().getChineseTikuUnitStorage().getUnitsByBook(tikuBook);

            StorageManager.getInstance().getChineseTikuUnitStorage().deleteByBook(tikuBook);

            StorageManager.getInstance().getChineseTikuUnitStorage().reorderUnits(r.getBody().getList(), trainLog);

            // The book is recorded in the word storage only after its units are rewritten.
            EnglishWordDb.getInstance().getWordStorage().saveChineseTikuBook(tikuBook);
        }
    }

    @Override
    protected void onResult(EducationEventListener l) {

    }
}
