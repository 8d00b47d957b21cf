/*
 * Sends a reply to a reported question error through "/message/confirmquestionerror", mapping
 * fields of a QuestionErrorBean onto the request arguments. The class adds no response handling of
 * its own, and its onResult passes nothing to the listener.
 */
package com.talrivan.corefeature.education.protocol.http.message;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.QuestionErrorBean;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class ConfirmQuestionErrorRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/message/confirmquestionerror";
	}
	
	public ConfirmQuestionErrorRequest(ResponseListener v) {
		super(v);
	}

	public Refreshable confirmQuestionError(QuestionErrorBean b, RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
		// cursorid is filled from the report's create time and type from its status; pk is the
		// real uuid of the grammar item the report refers to.
		args.put("cursorid", b.getCreatetime());
		args.put("type", b.getStatus());
		args.put("pk", b.englishGrammarBean().realUuid());
		args.put("uid", b.getUid());
		args.put("reason", b.getReplyReason());
		
		return executeRequest(requestData, args);
	}

	@Override
	protected void onResult(EducationEventListener listener) {

	}
}
