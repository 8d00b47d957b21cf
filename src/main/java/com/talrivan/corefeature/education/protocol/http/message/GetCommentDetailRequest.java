/*
 * Fetches one comment's details from "/message/getcommentdetail", addressed either by comment
 * table key or by unit and book keys. On success the returned comment is saved to local comment
 * storage under its update time. The response, successful or not, is handed to the listener's
 * onCommentError.
 */
package com.talrivan.corefeature.education.protocol.http.message;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetCommentDetailRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/message/getcommentdetail";
	}
	
	public GetCommentDetailRequest(ResponseListener v) {
		super(v);
	}

	/**
	 * A table-key lookup always sends type -1, the same value the grammar comment requests send.
	 */
	public Refreshable getCommentDetail(String commentTableKey, long cursorid, RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("cursorid", cursorid);
		args.put("type", -1);
		args.put("commentTableKey", commentTableKey);
		
		return executeRequest(requestData, args);
	}
	
	/**
	 * Same type rule as the comment list request: a non-null bookKey's type overrides the
	 * unitKey's. With both keys null, no type is sent and both keys are put as null.
	 */
	public Refreshable getCommentDetailByKeys(long cursorid,String bookKey, String unitKey, RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("cursorid", cursorid);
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
		
		return executeRequest(requestData, args);
	}
	
	@Override
	protected ResponseData createResponseData() {
		return new EducationResponse.CommentResponseData();
	}

	@Override
	protected void onResponseReady() {
		final EducationResponse.CommentResponseData r = (EducationResponse.CommentResponseData) getResponseData();
		if(r.isOperationSuccessful()){
			CommentData js = r.getBody().getComment();
			StorageManager.getInstance().getCommentStorage().saveOnlineQuestionView(js, js.getUpdatetime());
		}
	}

	@Override
	protected void onResult(EducationEventListener listener) {
		// Called for every reply, not only for failed ones; a null listener is skipped.
		if (listener != null) {
			listener.onCommentError((EducationResponse.CommentResponseData) getResponseData());
		}
	}
}
