/*
 * Callback whose execute only posts a Runnable through DispatchFacade, which leaves the actual
 * work to runMain.
 */
package com.lorvavik.util;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.datamodel.response.Response;

/**
 * Receives a response on any thread and hands its body and the response itself to runMain on the
 * thread DispatchFacade posts to.
 */
public abstract class HandlerCallback<T> implements Callback<GeneralResponseData<T>> {

	@Override
	public void execute(final GeneralResponseData<T> response) {
		DispatchFacade.post(new Runnable() {
			@Override
			public void run() {
				// A null response gives runMain null for both arguments; otherwise runMain gets
				// the body plus the whole response.
				runMain(response == null ? null : response.getBody(), response);
			}
		});
	}

	public abstract void runMain(T data, Response response);
}
