/*
 * Deletes a comment through "/message/deletecomment". The comment is identified by the cursor id
 * and table key of the given CommentData plus the CommentBean itself. The reply is parsed as a
 * comment response but is neither stored locally nor passed to a listener.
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

import java.util.HashMap;
import java.util.Map;

public class DeleteCommentRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/message/deletecomment";
	}
	
	public DeleteCommentRequest(ResponseListener v) {
		super(v);
	}

	/**
	 * Unlike the confirm request, no "type" argument is put; g must be non-null because its
	 * getters are called directly.
	 */
	public Refreshable deleteComment(CommentData g, CommentBean comment, RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("cursorid", g.getCursorid());
		args.put("commentTableKey", g.getTableKey());
		args.put("comment", comment);
		
		return executeRequest(requestData, args);
	}

	@Override
	protected ResponseData createResponseData() {
		return new EducationResponse.CommentResponseData();
	}

	@Override
	protected void onResult(EducationEventListener listener) {

	}
}
