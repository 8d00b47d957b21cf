/*
 * Delayed task posted by SocketRetryHandler. It clears the handler's pending-task reference
 * through cancelRetry, then runs the retry action if one was given.
 */
package com.draralia.module.common.socket;

import com.lorvavik.util.SocketLog;

class RetryTask implements Runnable{
	
	final SocketRetryHandler owner;

	RetryTask(SocketRetryHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run(){
		SocketLog.logSocket("delayed Retry in Runnable");
		// Clearing the reference first lets the retry action schedule a new task without it being
		// removed.
		owner.cancelRetry();
		if(owner.retryAction != null){
			owner.retryAction.execute();
		}
	}
}
