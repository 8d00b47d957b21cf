/*
 * Sends replies to parent messages about homework through "/message/reply/parentforhomework",
 * built from the given messages whose data supports replying. When the server confirms, each
 * returned message is updated in local storage and the message list is reloaded once.
 */
package com.talrivan.corefeature.education.protocol.http.message;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.message.ReplyableMessage;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplyParentForHomeworkRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/message/reply/parentforhomework";
	}
	
	public ReplyParentForHomeworkRequest(ResponseListener v) {
		super(v);
	}

	public Refreshable replyParentForHomework(List<Table_message> messages) {

		// Raw list holding whatever toMessageReply returns; messages whose data is not a
		// ReplyableMessage are skipped without notice.
		List replys = new ArrayList<>();
		for(Table_message m: messages){
			if(m.messageData() instanceof ReplyableMessage){
				replys.add(((ReplyableMessage)m.messageData()).toMessageReply(m));
			}
		}
		// If no message produced a reply, for example when the input list is empty, the request
		// fails locally: an error response with code 1999 is packed, the request is finished, and
		// cancellableFuture is returned without calling executeRequest.
		if(CommonUtil.isEmptyObject(replys)) {
			packErrorResponse(1999, "无消息回复家长");
			finish();
			return cancellableFuture;
		}else{
			final Map<String, Object> args = new HashMap<String, Object>();
			args.put("messageReplyList", replys);
			// No RequestData is supplied, so executeRequest receives null for it.
			return executeRequest(null, args);
		}
	}

	@Override
	protected ResponseData createResponseData() {
		return new EducationResponse.MessageConfirmResponseData();
	}

	@Override
	protected void onResponseReady() {
		final EducationResponse.MessageConfirmResponseData r = (EducationResponse.MessageConfirmResponseData) getResponseData();
		
		// Storage is updated once per message first, and reloadMessages runs a single time after
		// the loop. A successful reply with no messages changes nothing.
		if(r.isOperationSuccessful()&&!CommonUtil.isEmptyObject(r.getBody().getMessages())){
			for(Table_message m:r.getBody().getMessages()){
				StorageManager.getInstance().getMessageStorage().updateMessageAndReply(m);
			}
			MessageManager.getInstance().reloadMessages();
		}
	}

	@Override
	protected void onResult(EducationEventListener listener) {
		
	}
}
