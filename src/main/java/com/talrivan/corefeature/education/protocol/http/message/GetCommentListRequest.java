/*
 * Requests one page of comments for an item from "/message/getcommentlist", with paging taken
 * directly from the caller. The reply is parsed into a comment list response but is not stored,
 * and no listener method is called.
 */
package com.talrivan.corefeature.education.protocol.http.message;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class GetCommentListRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/message/getcommentlist";
	}
	
	public GetCommentListRequest(ResponseListener v) {
		super(v);
	}

	public Refreshable getCommentList(String bookKey, String unitKey, int pageIndex, int pageSize, RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
		// Order matters: the book key's type is put last, so it wins when both keys are non-null.
		// For example, with both keys present, typeOfTypedKey(bookKey) is sent. Null keys still
		// appear in the map with null values.
		if(unitKey!=null)
		{
			args.put("type", KeyBuilder.typeOf(unitKey));
		}
		if(bookKey!=null)
		{
			args.put("type", KeyBuilder.typeOfTypedKey(bookKey));
		}
		args.put("unitKey", unitKey);
		args.put("bookKey", bookKey);
		args.put("pageIndex", pageIndex);
		args.put("pageSize", pageSize);
		
		return executeRequest(requestData, args);
	}

	@Override
	protected ResponseData createResponseData() {
		return new EducationResponse.GetCommentListResponseData();
	}

	@Override
	protected void onResult(EducationEventListener listener) {

	}
}
