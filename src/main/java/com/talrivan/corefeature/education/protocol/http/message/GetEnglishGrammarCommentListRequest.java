/*
 * Loads one page of comments on an English grammar item from
 * "/message/getenglishgrammarcommentlist" and caches every returned comment in local comment
 * storage. The item keys match those that AddCommentRequest.addGrammarComment sends.
 */
package com.talrivan.corefeature.education.protocol.http.message;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetEnglishGrammarCommentListRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/message/getenglishgrammarcommentlist";
	}
	
	public GetEnglishGrammarCommentListRequest(ResponseListener v) {
		super(v);
	}

	public Refreshable getEnglishGrammarCommentList(EnglishGrammarBean g, int pageIndex, int pageSize, RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
		// The table key is "7_" plus the grammar type, and the unit key is the item's real uuid;
		// no type argument is sent.
		args.put("commentTableKey", "7_"+g.getType());
		args.put("unitKey", g.realUuid());
		args.put("pageIndex", pageIndex);
		args.put("pageSize", pageSize);
		
		return executeRequest(requestData, args);
	}

	@Override
	protected ResponseData createResponseData() {
		return new EducationResponse.GetEnglishGrammarCommentListResponseData();
	}

	@Override
	protected void onResponseReady() {
		final EducationResponse.GetEnglishGrammarCommentListResponseData r = (EducationResponse.GetEnglishGrammarCommentListResponseData) getResponseData();
		// Each comment is saved under its own update time. A failed reply saves nothing, and so
		// does an empty list.
		if(r.isOperationSuccessful()){
			for(CommentData c:r.getBody().getList()){
				StorageManager.getInstance().getCommentStorage().saveOnlineQuestionView(c, c.getUpdatetime());
			}
		}
	}

	@Override
	protected void onResult(EducationEventListener listener) {

	}
}
