/*
 * Posts a comment to "/message/comment", either on an English grammar item or on an item
 * identified by unit and book keys. Both paths build an argument map for executeRequest. On reply,
 * a successful comment is tracked and saved to local comment storage, a failure is tracked with
 * its error text, and the response goes to the listener's onCommentResponse.
 */
package com.talrivan.corefeature.education.protocol.http.message;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentBookKeyBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class AddCommentRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/message/comment";
	}
	
	public AddCommentRequest(ResponseListener v) {
		super(v);
	}

	/**
	 * Grammar comments use a fixed type of -1 and a table key of "7_" followed by the grammar
	 * type; for example, type 3 gives "7_3". The item's real uuid is the unit key.
	 */
	public Refreshable addGrammarComment(EnglishGrammarBean g, String comment, PrizeBean addPrize, long cursorid, RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("cursorid", cursorid);
		args.put("type", -1);
		args.put("commentTableKey", "7_"+g.getType());
		args.put("unitKey", g.realUuid());
		CommentBookKeyBean keyValue = new CommentBookKeyBean();
		if(g.getResult()!=null){
			keyValue.setResult(g.getResult());
		}
		keyValue.setAddedPrize(addPrize);
		// Here bookKey is not a plain key. It is the JSON of a bean holding the grammar result
		// (set only if non-null) and the added prize, encrypted with CryptoHelper.
		args.put("bookKey", CryptoHelper.encryptText(JsonUtil.serialize(keyValue)));
		args.put("comment", new CommentBean(comment));
		
		return executeRequest(requestData, args);
	}
	
	/**
	 * type comes from unitKey, but a non-null bookKey overwrites it. With both keys given, the
	 * book key's type is sent; with neither, no type entry is put. Null keys are still put into
	 * the map as null values.
	 */
	public Refreshable addComment(String comment, long cursorid, String bookKey, String unitKey, RequestData requestData) {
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
		args.put("comment", new CommentBean(comment));
		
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
			TrackManager.getInstance().trackDeviceInfo("评论成功");
			// The returned comment is stored under its own update time.
			CommentData js = r.getBody().getComment();
			StorageManager.getInstance().getCommentStorage().saveOnlineQuestionView(js, js.getUpdatetime());
		}else{
			TrackManager.getInstance().trackDeviceInfo("评论失败:"+r.getErrorDesc());
		}
	}

	@Override
	protected void onResult(EducationEventListener listener) {
		if (listener != null) {
			listener.onCommentResponse((EducationResponse.CommentResponseData) getResponseData());
		}
	}
}
