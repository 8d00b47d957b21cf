/*
 * Requests the units of one tiku book from "/math/gettikuunits" using the book's course, id and
 * edition, then replaces the units stored locally for that book. The book passed to requestUnits
 * is kept in a field because onResponseReady needs it to delete and re-save.
 */
package com.talrivan.corefeature.education.protocol.http.math;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetMathTikuUnitsRequest extends EducationHttpProtocolPacket {

	/**
	 * Set only on the non-null path of requestUnits and read by onResponseReady.
	 */
	Table_math_tiku_book book;
	@Override
	protected String readCache() {
		return "/math/gettikuunits";
	}
	
	public GetMathTikuUnitsRequest(ResponseListener v) {
		super(v);
	}

	public Refreshable requestUnits(RequestData r, final Table_math_tiku_book b) {
		// A null book never reaches the network: an error response with code 1999 is packed, the
		// request is finished, and the existing cancellableFuture is returned.
		if(b == null) {
			packErrorResponse(1999, "book参数为空");
			finish();
		}else {
			this.book = b;
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("course", b.getCourse());
			args.put("bookid", b.getBookid());
			args.put("course_edition", b.getCourse_edition());
			return executeRequest(r, args);
		}
		return cancellableFuture;
	}
	@Override
	protected ResponseData createResponseData() {
		return new EducationResponse.GetMathTikuUnitsResponseData();
	}

	@Override
	protected void onResponseReady() {
		final EducationResponse.GetMathTikuUnitsResponseData r = (EducationResponse.GetMathTikuUnitsResponseData) getResponseData();
		// Old units are deleted before the new list is saved, so the book ends up with only the
		// server's units. An empty second list is passed to saveUnits, and the book itself is then
		// recorded in the word database.
		if(r.getBody() != null&&r.getBody().getList()!=null) {
			StorageManager.getInstance().getMathTikuStorage().deleteByBook(book);
			StorageManager.getInstance().getMathTikuStorage().saveUnits(r.getBody().getList(),new ArrayList<>());
			EnglishWordDb.getInstance().getWordStorage().saveMathTikuBook(book);
		}
	}

	/**
	 * Passes nothing to the listener.
	 */
	@Override
	protected void onResult(EducationEventListener listener) {

	}
}
