/*
 * Requests one page of online questions from "/message/getonlinequestions" by type and filter, and
 * parses the reply as a comment list response. Nothing is stored and no listener is notified on
 * reply.
 */
package com.talrivan.corefeature.education.protocol.http.message;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.FilterBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetOnlineQuestionsRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/message/getonlinequestions";
	}
	
	public GetOnlineQuestionsRequest(ResponseListener v) {
		super(v);
	}

	/**
	 * filter is put as given, including a null filter.
	 */
	public Refreshable getOnlineQuestions(int type, int pageIndex, int pageSize, FilterBean filter, RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("pageIndex", pageIndex);
		args.put("pageSize", pageSize);
		args.put("type", type);
		args.put("filter", filter);
		// Only type 4 also sends, under "strList", the keys listed as unread in local comment
		// storage. For example, type 4 adds that list, while type 1 or 2 sends just paging, type
		// and filter.
		if(type == 4){
			args.put("strList", StorageManager.getInstance().getCommentStorage().listUnreadOnlineKeys());
		}
		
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
