/*
 * Wraps an AlertDialogHost: it inflates the subclass layout, applies the window dim and alpha, and
 * sets title, message and buttons through fixed view ids. The constructor builds everything
 * through init, so the dialog starts non-cancelable, with a negative button that dismisses it.
 * show and dismiss swallow window exceptions, and dismiss also drops the context. whenReady polls
 * every 100 ms through ShowWhenReadyTask until the content has a height, for up to 5 seconds.
 */
package com.selnedor.android.library.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.common.MainThread;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.util.Callback;

public abstract class BaseAlertDialog {

	protected AlertDialogHost dialog = null;
	protected View contentView = null;
	protected Context context;
	/**
	 * -1 means show leaves the window width as the theme sets it.
	 */
	private int width = -1 ; 
	/**
	 * Read through getAlpha in init: a value below 1 becomes the window alpha, and 1 leaves the
	 * window alpha unchanged.
	 */
	protected float dimAmount = 1f ;
	/**
	 * The dim level applied behind the window in init; setDimAmount replaces it.
	 */
	private  float dimFloat = 0.25f ;
	public float getAlpha() {
		return dimAmount ;
	}

	public int getWidth()
	{
		return this.width; 
	}
	public void setCancelable(boolean cancelable)
	{
		if(dialog!=null)
		{
			dialog.setCancelable(cancelable);
		}
	}
	public void setDimAmount(float bg)
	{
		this.dimFloat = bg ;
		if(dialog!=null)
		{
			Window wd = dialog.getWindow();
			WindowManager.LayoutParams lp = wd.getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lp.dimAmount = bg;
			wd.setAttributes(lp);
		}
	}
	public BaseAlertDialog(Context context) {
		this.context = context;
		// init calls the abstract getLayoutId before the subclass constructor has run, so that
		// method must not read subclass fields.
		init();

	}

	protected abstract int getLayoutId();

	protected  void init() {
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = li.inflate(getLayoutId(), null);
		dialog = new AlertDialogHost(context, contentView,
				ResourceIds.StyleRes.AlertDialog);
		Window wd = dialog.getWindow();
		WindowManager.LayoutParams lp = wd.getAttributes();
		if(getAlpha()<1){
			lp.alpha  = getAlpha();
		}
		lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount =dimFloat;
		wd.setAttributes(lp);
		// Dialogs start non-cancelable; callers opt in with setCancelable(true).
		setCancelable(false);
		View negativeButton = contentView.findViewById(ResourceIds.IdRes.btnNegative);
		if (negativeButton != null) {
			// By default the negative button only dismisses; subclasses may replace this listener.
			negativeButton.setOnClickListener(new DismissOnClickListener(this));
		}
		
		View titleDivider = contentView.findViewById(ResourceIds.IdRes.vTitleDivider);
	}
	/**
	 * The given listener runs before the dismiss, so it can still use the views and getContext.
	 */
	public void setPositiveListener(View.OnClickListener listener) {
		View positiveButton = contentView
				.findViewById(ResourceIds.IdRes.btnPositive);
		if (positiveButton != null) {
			positiveButton
					.setOnClickListener(new PositiveClickListener(this, listener));
		}
	}

	public void setMessage(String message) {
		TextView tvMessage = (TextView) contentView.findViewById(ResourceIds.IdRes.tvMessage);
		if (tvMessage != null) {
			tvMessage.setText(message);
		}
	}
	public void setHtmlMessage(String message) {
		TextView tvMessage = (TextView) contentView.findViewById(ResourceIds.IdRes.tvMessage);
		if (tvMessage != null) {
			tvMessage.setText(Html.fromHtml(message));
		}
	}
	public void setSpanMessage(SpanBean span) {
		TextView tvMessage = (TextView) contentView.findViewById(ResourceIds.IdRes.tvMessage);
		if (tvMessage != null) {
			tvMessage.setText(ActivityUtils.TextViewUtil.toSpannable(span));
		}
	}
	public void setTitle(String message) {
		TextView tvTitle = (TextView) contentView.findViewById(ResourceIds.IdRes.tvTitle);
		if (tvTitle != null) {
			tvTitle.setText(message);
		}
	}

	public void setDismissListener(DialogInterface.OnDismissListener listener) {
		if (dialog != null) {
			dialog.setOnDismissListener(listener);
		}
	}

	public void show() {
		if (dialog != null) {
			try {
				// Any exception from show ends the call quietly and skips the width adjustment.
				dialog.show();
			} catch (Exception e) {
				return;
			}
			if(getWidth() != -1){
				Window wd = dialog.getWindow();
				// Sets a fixed width with MATCH_PARENT (-1) height and keeps the content at least
				// that wide.
				wd.setLayout(getWidth(), -1);
				contentView.setMinimumWidth(getWidth());
				WindowManager.LayoutParams lp = wd.getAttributes();
				lp.gravity = Gravity.CENTER ;
			}
			}
		}
	
	public void dismiss() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
		// From here on getContext returns null, even if dismiss threw.
		this.context = null ;
	}

	public boolean isDismissed() {
		// Also true before the first show.
		return dialog == null || dialog.isShowing() == false;
	}

	public AlertDialogHost getDialog() {
		return dialog;
	}

	public Context getContext() {
		return context;
	}

	public void bindBackKey() {
		if (getDialog() != null)
			getDialog().setOnKeyListener( new BackKeyConsumer(this));
	}

	public void whenReady(Callback<BaseAlertDialog> callback) {
		long time = System.currentTimeMillis();
		waitUntilReady(callback, time);
	}
	void waitUntilReady(Callback<BaseAlertDialog> callback, long startTime) {
		// 布局高度大于0后才回调
		if (contentView != null && contentView.getHeight() > 0) {
			callback.execute(this);
		} else {
			// Gives up silently 5000 ms after the first whenReady call; until then it retries
			// every 100 ms, about 50 checks at most.
			if (System.currentTimeMillis() < startTime + 5000) {
				// 未超时则100ms后再检查
				Runnable r = new ShowWhenReadyTask(this,callback,startTime);
				MainThread.postDelayed2(r, 100);
			} else {
				// 已经超时什么也不做
			}
		}
	}

}
