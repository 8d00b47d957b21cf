/*
 * Fetches the grammar units of one English grammar vocabulary book and replaces that book's stored
 * units with them. fetchUnits keeps the book in a field because onResponseReady needs it after the
 * response arrives. A null book ends early with a local 1999 error and no request. When the
 * response has a unit list, the old units are read, then deleted, then the new ones are saved with
 * the old list passed along, and finally the book's grammar words are saved.
 */
package com.talrivan.corefeature.education.protocol.http.english;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_unit;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetGrammarUnitsProtocol extends EducationHttpProtocolPacket {

    Table_english_grammar_vocabulary_book book;

    public GetGrammarUnitsProtocol(ResponseListener container) {
        super(container);
    }

    @Override
    protected String readCache() {
        return "/english/getgrammarunits";
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }

    public Refreshable fetchUnits(RequestData requestData, Table_english_grammar_vocabulary_book book) {
        Refreshable future;
        // No request is sent for a null book, and the book field is left unassigned.
        if(book == null){
            packErrorResponse(1999,"book参数为空");
            finish();
            future = cancellableFuture;
        }else{
            this.book = book;

            Map<String, Object> requestBody = new HashMap<>();

            // The body identifies the book by course, book id and edition.
            requestBody.put("course", book.getCourse());
            requestBody.put("bookid", book.getBookid());
            requestBody.put("course_edition", book.getCourse_edition());

            future = executeRequest(requestData, requestBody);
        }
        return future;
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetEnglishGrammarCourseUnitsResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetEnglishGrammarCourseUnitsResponseData getEnglishGrammarCourseUnitsResponseData = (EducationResponse.GetEnglishGrammarCourseUnitsResponseData) getResponseData();

        // A missing body or list leaves the stored units as they are. An empty list still passes,
        // so the book's existing units are deleted and nothing replaces them.
        if (getEnglishGrammarCourseUnitsResponseData.getBody() != null && getEnglishGrammarCourseUnitsResponseData.getBody().getList() != null) {
            // The old units must be read before deleteByBook, since they are gone afterwards;
            // saveUnits receives them alongside the new list.
            List<Table_english_grammar_vocabulary_unit> oldUnits = StorageManager.getInstance().getGrammarUnitStorage().findUnitsByBook(book);

            StorageManager.getInstance().getGrammarUnitStorage().deleteByBook(book);

            StorageManager.getInstance().getGrammarUnitStorage().saveUnits(getEnglishGrammarCourseUnitsResponseData.getBody().getList(), oldUnits);

            // Runs only after the units are stored.
            EnglishWordDb.getInstance().getWordStorage().saveEnglishGrammar(book);
        }
    }

}
