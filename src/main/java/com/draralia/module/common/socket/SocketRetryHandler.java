/*
 * Socket filter that reconnects after a session closes or raises an exception. Each event updates
 * the retry state and is then passed on through super. Triggers that arrive within 2 seconds of
 * the last accepted one are dropped. At most three delayed attempts run before the count resets.
 * An idle event resumes the heartbeat and resets the count. A pending RetryTask, the attempt count
 * and the last accepted time are the shared state.
 */
package com.draralia.module.common.socket;

import com.selnedor.android.common.MainThread;
import com.lorvavik.client.SessionHolder;
import com.lorvavik.connection.socket.IoFilter;
import com.lorvavik.connection.socket.IoFilterAdapter;
import com.lorvavik.connection.socket.SocketSession;
import com.lorvavik.event.MobileListenerManager;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.SocketLog;

import java.util.concurrent.atomic.AtomicInteger;

public class SocketRetryHandler extends IoFilterAdapter {

	private Runnable retryTask;
	private AtomicInteger retryCount = new AtomicInteger(0);
	/**
	 * Starts at 0, so the first trigger always passes the 2-second check.
	 */
	private long lastRetryTime;

	/**
	 * Package-visible so RetryTask can run it; it may be null, and RetryTask checks for that.
	 */
	ActionListener retryAction;
	
	public SocketRetryHandler(ActionListener retryAction) {
		super();
		this.retryAction = retryAction;
	}
	
	@Override
	public void onSessionOpened(IoFilter.IoFilterHandler nextFilter, SocketSession session) {
		SessionHolder.getInstance().clear();
		pauseHeartbeat();
		super.onSessionOpened(nextFilter, session);
	}
	
	@Override
	public void onSessionClosed(IoFilter.IoFilterHandler nextFilter, SocketSession session) {
		SessionHolder.getInstance().clear();
		pauseHeartbeat();
		scheduleRetry();
		super.onSessionClosed(nextFilter, session);
	}

	@Override
	public void onSessionIdle(IoFilter.IoFilterHandler nextFilter, SocketSession session) {
		resumeHeartbeat();
		// Resetting here gives a later drop three fresh attempts.
		retryCount.set(0);
		super.onSessionIdle(nextFilter, session);
	}
	
	@Override
	public void onExceptionCaught(IoFilter.IoFilterHandler nextFilter, SocketSession session) {
		SessionHolder.getInstance().clear();
		scheduleRetry();
		super.onExceptionCaught(nextFilter, session);
	}
	
	/**
	 * 暂时关闭心跳
	 */
	private void pauseHeartbeat() {
		MobileListenerManager.getInstance().registerDisconnectedListener();
	}
	
	/**
	 * 恢复心跳
	 */
	private void resumeHeartbeat() {
		MobileListenerManager.getInstance().registerConnectedListener();
	}
	
	private void scheduleRetry() {
		// 间隔时间小于2秒不进行重试
		if (System.currentTimeMillis() - lastRetryTime >= 2000) {
			lastRetryTime = System.currentTimeMillis();
		} else {
			SocketLog.logSocket("retry discard due to too frequecy");
			return;
		}
		
		// 开始重试
		startRetry(2000L);
	}
	
	private void startRetry(long timeout) {
		// 已重试3次，不再重试，重置计数
		if (retryCount.get() > 2) {
			SocketLog.logSocket("Stop Retry due to 3 times above Max counts");
			retryCount.set(0);
			return;
		} 
		
		// 重试次数自增
		retryCount.incrementAndGet();
		
		// 开始重试
		SocketLog.logSocket("Begin Retry:" + retryCount.get() + " time");
		// Removes any queued task, so at most one RetryTask is pending.
		cancelRetry();
		retryTask = new RetryTask(this);
		MainThread.postDelayed2(retryTask, timeout);
	}
	
	final void cancelRetry(){
		if(retryTask != null){
			MainThread.remove(retryTask);
			retryTask  = null;
		}
	}
	
}
