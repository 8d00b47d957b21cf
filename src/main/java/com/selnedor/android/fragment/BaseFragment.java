/*
 * A dialog-capable base fragment. It inflates its layout once and reuses that view on later
 * onCreateView calls. It combines resume state with the user-visible hint to fire onVisible and
 * onInvisible, keeps the delayed main-thread tasks it posts so it can cancel them when the view is
 * destroyed, and records timed log lines. Subclasses supply getLayoutId and onViewReady; whenReady
 * waits for viewCreated, polling through ReadyCallbackTask.
 */
package com.selnedor.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.h.activity.NamedBaseActivity;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppSingleton;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.lorvavik.util.SocketLog;

import java.util.ArrayList;

public abstract class BaseFragment extends DialogFragment {

	View rootView;
	/**
	 * Set only after onViewReady returns, so whenReady callbacks see a fully set-up view.
	 */
	boolean viewCreated ;
	long startTime ;
	public boolean isViewCreated() {
		return viewCreated;
	}

	public View getRootView() {
		return rootView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				  Bundle savedInstanceState) {
		// Inflation, registration and onViewReady run only on the first call; later calls return
		// the cached rootView, so setup in onViewReady is not repeated when the view is recreated.
		if (rootView == null) {
			AppSingleton.getInstance().register(this);
			rootView = inflater.inflate(getLayoutId(), null);
			onViewReady();
			viewCreated =true ;
		}

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Resets the clock that log measures elapsed milliseconds from.
		markStart();
		super.onViewCreated(view, savedInstanceState);
		ActivityUtils.KeyboardUtil.hideKeyboard(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Checked before resumed is cleared, so a fragment that is visible gets onInvisible on
		// pause.
		if(isVisibleToUser())
			onInvisible();
		resumed = false ;
	}
	private boolean resumed =false ;
	@Override
	public void onResume() {
		// Set before the check below so that isVisibleToUser can be true and onVisible fires.
		resumed = true ;
		super.onResume();
		if(isVisibleToUser())
			onVisible();
		log("base fragment onResume");
	}
	protected void onVisible(){}
	protected void onInvisible(){}
	
	/**
	 * True when the last user-visible hint was false.
	 */
	protected boolean hidden = false ; 
	@Override
	public void setUserVisibleHint(boolean hidden) {
		super.setUserVisibleHint(hidden);
		
		// The parameter is the visible hint despite its name. If the fragment is visible and the
		// hint is false, onInvisible fires, hidden becomes true and onVisible is skipped. With a
		// hint of true, hidden becomes false and onVisible fires, even if the fragment was already
		// visible.
		if(isVisibleToUser()&&!hidden)
			//不可见的时候调用
			onInvisible();
		
		this.hidden = hidden == false ; 
		if(this.isVisibleToUser()){
			onVisible();
		}
	}

	public boolean isVisibleToUser()
	{
		return resumed&&!hidden;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels tasks from postTask so none runs after the view is gone.
		clearPendingTasks();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	public void openActivity(Class cls)
	{
		
		startActivity(new Intent(getActivity(),cls));
	}
	public void adjustView(View view,int width,int height)
	{
		LayoutHelper.getInstance().adjustSize(view, width, height);
	}
	protected void adjustViewBounds(View view,int left,int top,int right,int bottom)
	{
		LayoutHelper.getInstance().adjustBounds(view, left, top, right, bottom);
	}

	ArrayList<String> logs = new ArrayList<String>(); 
	public void log(String log)
	{
		// Records only when the host is a NamedBaseActivity. An entry logged 250 ms after
		// markStart ends with " :250".
		if(getActivity() instanceof NamedBaseActivity)
		{
			NamedBaseActivity ma = (NamedBaseActivity)getActivity();
			String page = ma.getPageName();
			String info = page+" "+ log+" :" + (System.currentTimeMillis()-startTime);
			logs.add(info);
		}
	}
	public void markStart() {
		startTime = System.currentTimeMillis();
	}
	//任务相关事件
	ArrayList<Runnable> pendingTasks =  new ArrayList<Runnable>();
	protected void postTask(Runnable r,long del)
	{
		// Posting a runnable that is still pending cancels its earlier posting, so only the latest
		// delay applies and the list holds it once.
		if(this.pendingTasks.contains(r))
		{
			this.pendingTasks.remove(r);
			MainThread.remove(r);
		}
		MainThread.postDelayed2(r, del);
		this.pendingTasks.add(r);
	}

	private void clearPendingTasks() {
		// 移除所有未执行的任务
		ArrayList<Runnable> tasks = new ArrayList<Runnable>(pendingTasks);
		for(Runnable task:tasks)
		{
			MainThread.remove(task);
			SocketLog.logSocket("remove running task:"+ task);
		}
		pendingTasks = new ArrayList<Runnable>();
	}
	protected abstract int getLayoutId();

	protected abstract void onViewReady();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}
	/**
	 * A view inside the given root, cast to the type the caller expects.
	 */
	public <T extends View> T findView(View root, int id)
	{
		// The cast is unchecked: a wrong T shows up as a ClassCastException where the caller
		// assigns the result.
		return (T)root.findViewById(id);
	}

	public <T extends View> T findView(int id)
	{
		// Needs rootView, so call it only after onCreateView has run.
		return (T)rootView.findViewById(id);
	}
    public android.support.v4.app.FragmentActivity getHostActivity()
    {
        return getActivity();
    }

	public void whenReady(Callback<BaseFragment> callback)
	{
		// Runs the callback at once when the view exists and an activity is attached. Otherwise it
		// retries every 100 ms through ReadyCallbackTask, with no time limit.
		if(viewCreated&&getHostActivity()!=null)
		{
			callback.execute(this);
		}
		else
		{
			ReadyCallbackTask task = new ReadyCallbackTask(this,callback);
			MainThread.postDelayed2(task, 100);
		}
	}

}
