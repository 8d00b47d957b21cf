/*
 * Fetches the full math question set from "/math/getallmathquestions", sending the locally cached
 * version number, and may store the reply. onResponseReady saves the version record, then the
 * questions, then fires a math reload event. The static syncPoint, shared by every instance, makes
 * a response that arrives while another is being stored wait for that store to end instead of
 * storing again. verifyEnabled, which only send sets, forces a store even when the response does
 * not flag a cache update.
 */
package com.talrivan.corefeature.education.protocol.http.math;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.thread.SynchronizationPoint;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.HttpLog;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.protocol.http.EducationHttpPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetAllMathQuestionsRequest extends EducationHttpPacket {

	/**
	 * Shared across all instances; it is non-null while one response is being stored, and the
	 * finally block of onResponseReady clears it.
	 */
	static SynchronizationPoint syncPoint = null;
	/**
	 * Defaults to false, so a request started through sendWithVersion alone stores data only when
	 * the response reports a URL cache update.
	 */
	boolean verifyEnabled;

	@Override
	protected String readCache() {
		return "/math/getallmathquestions";
	}
	
	public GetAllMathQuestionsRequest(ResponseListener v) {
		super(v);
	}

	/**
	 * Marks this request as a verify call before sending, so onResponseReady stores any non-null
	 * body and logs its version number.
	 */
	public Refreshable send(RequestData requestData) {
		verifyEnabled = true;
		return sendWithVersion(requestData);
	}
	
	public Refreshable sendWithVersion(RequestData requestData) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("versionNo", getCachedVersion());
		return executeRequest(requestData, args);
	}
	@Override
	protected ResponseData createResponseData() {
		return new EducationResponse.GetAllMathQuestionResponseData();
	}

	@Override
	protected void onResponseReady() {
		final SynchronizationPoint prev = syncPoint;
		if (prev != null) {
			// another response is being stored right now; wait for it instead of storing again
			try {
				prev.waitForRelease();
			} catch (Exception e) {
				FatalLog.logFatal(e);
			}
		} else {
			final SynchronizationPoint point = syncPoint = new SynchronizationPoint(10000L);
			try {
			final EducationResponse.GetAllMathQuestionResponseData r = (EducationResponse.GetAllMathQuestionResponseData) getResponseData();
			// Example: with isUrlCacheUpdate false and verifyEnabled false, nothing is stored;
			// with either one true and a body present, the reply is stored.
			if ((r.isUrlCacheUpdate()||verifyEnabled) && r.getBody() != null) {
				if(verifyEnabled) {
					HttpLog.logHttp("[verifyGetAllMathQuestions] - versionNo:"+r.getVersionNo());
				}
					
				// The version record is saved before the questions, and the reload event fires
				// only after both writes.
				StorageManager.getInstance().getMathQuestionVersionStorage().saveResponse(r);

				StorageManager.getInstance().getMathQuestionStorage().saveQuestions(r.getBody().getQuestions());

				EventHub.getInstance().onMathReload();
			}
			// Runs whether or not storing happened, but only for a successful response that did
			// not come from cache. The parsed constant, or 0 if parsing fails, is written into the
			// tip-shown data and persisted.
			if(r.isOperationSuccessful()&&!r.isCachedResponse()) {
				UserDataManager.getInstance().getTipShown().setMathApiVersion(CommonUtil.parseIntOrDefault(""+115, 0));
				UserDataManager.getInstance().saveTipShown();
			}

			} finally {
			// Released before the field is cleared so that waiters wake up, even when storing
			// throws. The next response can then take a new sync point.
			point.release();
			syncPoint = null;
			}
		}
	}

	@Override
	protected void onResult(EducationEventListener listener) {
		if (listener != null) {
			listener.onAllMathQuestions((EducationResponse.GetAllMathQuestionResponseData) getResponseData());
		}
	}
}
