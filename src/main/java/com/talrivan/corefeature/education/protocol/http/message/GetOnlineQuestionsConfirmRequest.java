/*
 * Requests one page of online questions awaiting confirmation from
 * "/message/getonlinequestionsconfirm", sending only page index and page size. The reply is parsed
 * as a comment list response, the same type the other comment listing requests use. This class
 * neither stores the reply nor passes it to a listener.
 */
package com.talrivan.corefeature.education.protocol.http.message;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class GetOnlineQuestionsConfirmRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/message/getonlinequestionsconfirm";
	}
	
	public GetOnlineQuestionsConfirmRequest(ResponseListener v) {
		super(v);
	}

	/**
	 * Paging values are put into the map without any range check.
	 */
	public Refreshable getOnlineQuestionsConfirm( int pageIndex, int pageSize, RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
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
