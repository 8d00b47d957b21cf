/*
 * Confirms an existing comment through "/message/confirmcomment". The cursor id and table key come
 * from the given CommentData, and the CommentBean is sent unchanged with type -1. The comment in a
 * successful reply is saved locally under its update time; no listener method is called.
 */
package com.talrivan.corefeature.education.protocol.http.message;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class ConfirmCommentRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/message/confirmcomment";
	}
	
	public ConfirmCommentRequest(ResponseListener v) {
		super(v);
	}

	/**
	 * g must be non-null because its getters are read unconditionally; comment is put as it is, so
	 * a null comment goes into the map as null.
	 */
	public Refreshable confirmComment(CommentData g, CommentBean comment, RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("cursorid", g.getCursorid());
		args.put("type", -1);
		args.put("commentTableKey", g.getTableKey());
		args.put("comment", comment);
		
		return executeRequest(requestData, args);
	}

	@Override
	protected ResponseData createResponseData() {
		return new EducationResponse.CommentResponseData();
	}

	@Override
	protected void onResponseReady() {
		final EducationResponse.CommentResponseData r = (EducationResponse.CommentResponseData) getResponseData();
		// A failed reply leaves local comment storage untouched.
		if(r.isOperationSuccessful()){
			CommentData js = r.getBody().getComment();
			StorageManager.getInstance().getCommentStorage().saveOnlineQuestionView(js, js.getUpdatetime());
		}
	}

	@Override
	protected void onResult(EducationEventListener listener) {

	}
}
