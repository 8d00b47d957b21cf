/*
 * Sends a bare request to "/math/testsvg" with no arguments and parses the reply as a general
 * response. Both response hooks are empty, so nothing is stored and no listener method is called;
 * the caller gets only the Refreshable from send.
 */
package com.talrivan.corefeature.education.protocol.http.math;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

public class TestSvgRequest extends EducationHttpProtocolPacket {

	@Override
	protected String readCache() {
		return "/math/testsvg";
	}

	public TestSvgRequest(ResponseListener v) {
		super(v);
	}

	public Refreshable send(RequestData r) {
		return executeRequest(r, null);
	}

	@Override
	protected ResponseData createResponseData() {
		return new EducationResponse.GeneralResponseData();
	}

	@Override
	protected void onResponseReady() {
	}

	@Override
	protected void onResult(EducationEventListener listener) {
	}
}
