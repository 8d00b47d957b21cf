/*
 * A static registry that keeps at most one progress dialog per context, keyed by
 * context.hashCode() and held weakly. Each show first dismisses the dialog registered for that
 * context. It then obtains a new dialog from the client's ProgressProvider or the default class,
 * records it and shows it. dismiss cancels any recorded dismiss task and closes the dialog.
 */
package com.selnedor.android.progress.dialog;

import android.content.Context;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.progress.factory.ProgressProvider;
import com.selnedor.android.progress.factory.ProgressProviderLocator;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.ActionListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ProgressDialogManager {

	/**
	 * Contexts with equal hash codes share one slot, and entries are set to null rather than
	 * removed.
	 */
	private static Map<Integer, WeakReference<ProgressDialog>> dialogs = new HashMap<Integer, WeakReference<ProgressDialog>>();
	private static Map<Integer, WeakReference<Runnable>> dismissTasks = new HashMap<Integer, WeakReference<Runnable>>();// 由页面的hashcode控制

	public static void show(Context context) {
		if (context != null) {
			dismiss(context);
			// show always makes a cancelable dialog with no key listener.
			ProgressDialog dialog = obtainDialog(context,true);
			dialogs.put(context.hashCode(), new WeakReference<ProgressDialog>(dialog));
			dialog.show();
			}
	}
	public static void showCancelable(Context context,Boolean cancelable) {
		showWithCallback(context, cancelable, null);
	}
	public static void showWithCallback(Context context, Boolean cancelable,ActionListener callback) {
		if (context != null) {
			dismiss(context);
			// The Boolean is unboxed here, so null throws.
			ProgressDialog dialog = obtainDialog(context,cancelable);
			bindKeyListener(dialog, context, cancelable, callback);
			dialogs.put(context.hashCode(), new WeakReference<ProgressDialog>(dialog));
			dialog.show();
			}
	}
	public static void bindKeyListener(ProgressDialog dialog,
			Context context, Boolean cancelable, ActionListener callback) {
		dialog.setOnKeyListener(new BackKeyListener(cancelable, context, callback));
	}
	public static void dismiss(Context context) {
		if(context == null)
			return ;
		Runnable task = ActivityUtils.ReferenceHelper.get(dismissTasks.get(context.hashCode()));
		if(task!=null)
		{
			MainThread.remove(task);
			dismissTasks.put(context.hashCode(), null);
		}
		final ProgressDialog dialog = ActivityUtils.ReferenceHelper.get(dialogs.get(context.hashCode()));
		if (dialog != null) {
			// The key listener is cleared first, so a back event during dismissal cannot run the
			// callback or finish the activity.
			dialog.setOnKeyListener(null);
			dialog.dismiss();
			dialogs.put(context.hashCode(), null);
		}
	}

	private static ProgressDialog obtainDialog(Context context,boolean cancelable) {
		ProgressDialog dialog = null;
		ProgressProvider provider = ProgressProviderLocator.getProvider();
		if(provider!=null){
			dialog = provider.createDialog(context,cancelable);
		}
		if(dialog == null){
			dialog = new ProgressDialog(context,cancelable);
		}
		return dialog;
	}
}
