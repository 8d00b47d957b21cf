/*
 * A loading dialog with a fixed style and layout that guards show and dismiss. It holds its
 * context only through a weak reference and skips showing for a finishing activity. It dismisses
 * only while attached to a window, and it ignores exceptions from both show and dismiss.
 */
package com.selnedor.android.progress.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.util.ActivityUtils;

import java.lang.ref.WeakReference;

public class ProgressDialog extends Dialog

{

	private  WeakReference< Context>contextRef ;
	private boolean cancelable = true ;
	private Runnable dismissTask = null ;
	private Runnable showTask = null ;
	public ProgressDialog(Context context,boolean cancelable) {

		super(context, ResourceIds.StyleRes.progress_dialog);

		this.contextRef = new WeakReference<Context>(context);
		this.cancelable = cancelable ;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// Applied in onCreate, so the constructor's flag decides both touch-outside and back
		// cancelling.
		setCanceledOnTouchOutside(cancelable);
		setCancelable(cancelable);
	}
	protected int getLayoutId()
	{
		return ResourceIds.LayoutRes.libcore_common_loading_dialog;
	}

	/**
	 * Starts true, so a dismiss before the first attach still reaches the base class.
	 */
	private boolean attached = true ;
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.attached= false ;
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.attached= true ;
	}
	@Override
	public void dismiss() {
		if(attached){
			try{
			super.dismiss();}
			catch (Exception e) {
				// 忽略dismiss时的异常
			}
		}
	}
	@Override
	public void show() {
		// If the context has been collected, the finishing check is skipped and show is attempted
		// anyway.
		Context context = ActivityUtils.ReferenceHelper.get(contextRef);
		if(context!=null&&context instanceof Activity)
		{
			Activity activity = (Activity)context ;
			if(activity.isFinishing()){return;}
		}
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
