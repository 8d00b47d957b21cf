/*
 * Base for full-screen dialog fragments that inflate their content into a FrameLayout root inside
 * a dimmed window. A subclass implements onInitView, which must call inflateContent so that
 * onCreateView has a root to return. onCreateDialog and onResume both size the window to fill the
 * screen and apply getDimAmount. An optional event subscriber, created once per instance, is
 * registered with SystemEventBus only while the view exists. show and dismiss report failures
 * instead of throwing, and whenReady and whenLaidOut defer their callbacks by posting to the main
 * thread after 100 ms.
 */
package com.draralia.module.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.dialog.AlertDialogHost;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.app.R;
import com.draralia.module.common.system_event_module.SystemEventBus;

public abstract class BaseDialogFragment extends  DialogFragment {

    /**
     * Set in onDismiss and never cleared, so it stays true after the first dismissal.
     */
    boolean dismissed;
    /**
     * Set only after onCreateView has run onInitView; whenReady checks it.
     */
    boolean viewCreated;
    View contentView;
    FrameLayout rootView;
    DismissListener dismissListener;
    /**
     * Created once per instance; null, the default, skips bus registration in onCreateView and
     * onDestroyView.
     */
    Object eventSubscriber = createEventSubscriber();

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {

        void onDismissed();
    }

    protected int getDialogLayoutId() {
        return R.style.dialog_fragment;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * Wraps the inflated layout in a new FrameLayout root. The content fills the width, wraps its
     * height and is centered vertically, so the rest of the root is the background around it. The
     * root gets a click listener only while the fragment is cancelable, and setCancelable replaces
     * that listener later.
     */
    protected void inflateContent(int layoutId) {
        rootView = new FrameLayout(getActivity());
        contentView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        contentView.setLayoutParams(layoutParams);
        rootView.addView(contentView);
        if (isCancelable()) {
            rootView.setOnClickListener(new DialogActionClickListener(this));
        } else {
            rootView.setOnClickListener(null);
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Returns null when called before inflateContent.
     */
    public <V extends View> V findContentView(int viewId) {
        return contentView != null ? contentView.findViewById(viewId) : null;
    }

    @Override
    public void onResume() {
        // Runs again on every resume, so the window stays full screen with the current dim amount;
        // it is skipped when the fragment has no dialog.
        if (getDialog() != null) {
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.dimAmount = getDimAmount();
            getDialog().getWindow().setAttributes(attributes);
        }
        super.onResume();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // onInitView is expected to call inflateContent; if it does not, rootView is still null
        // and the fragment returns no view.
        onInitView(bundle);
        viewCreated = true;
        if (eventSubscriber != null) {
            SystemEventBus.getInstance().register(eventSubscriber);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView.
        if (eventSubscriber != null) {
            SystemEventBus.getInstance().unregister(eventSubscriber);
        }
    }

    protected abstract void onInitView(Bundle bundle);

    protected Object createEventSubscriber() {
        return null;
    }

    protected float getDimAmount() {
        return 0.65f;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog's theme id comes from getDialogLayoutId. FLAG_DIM_BEHIND must be set for
        // dimAmount to take effect.
        Dialog alertDialogHost = new AlertDialogHost(getActivity(), null, getDialogLayoutId());
        Window window = alertDialogHost.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = getDimAmount();
        window.setAttributes(attributes);
        // Goes through the override below, which also updates the root click listener if the root
        // already exists.
        setCancelable(isCancelable());
        return alertDialogHost;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Uses commitAllowingStateLoss, so a replace issued after state is saved is not rejected, but
     * it may be lost on restore.
     */
    protected void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The flag is set and the listener runs before the superclass handling, so the listener
        // already sees isDismissed() return true.
        dismissed = true;
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialogInterface);
    }

    /**
     * Needs inflateContent to have run first: contentView must be non-null, and its params must be
     * the FrameLayout params set there.
     */
    public void setContentGravity(int gravity) {
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
        contentView.requestLayout();
    }


    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Before the root exists only the flag is stored; inflateContent reads it when it builds
        // the root.
        if (rootView != null) {
            if (cancelable) {
                rootView.setOnClickListener(new BackgroundDismissClickListener(this));
            } else {
                rootView.setOnClickListener(null);
            }
        }
    }

    /**
     * Like wrapContentWidth, this changes the params without requesting layout, so it belongs
     * before the first layout pass.
     */
    protected void matchParentHeight() {
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected void wrapContentWidth() {
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void dismiss() {
        // Does nothing when the fragment is not attached to a manager. Otherwise it dismisses
        // allowing state loss and reports any exception instead of throwing.
        if (getFragmentManager() != null) {
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e) {
                TrackManager.getInstance().trackDeviceInfo(CommonUtil.stackTraceToString(e, "print error when dialogFragment dismiss"));
            }
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // A failed show is reported and not rethrown, so the caller gets no signal that the dialog
        // did not appear.
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            TrackManager.getInstance().trackDeviceInfo(CommonUtil.stackTraceToString(e, "print error when dialogFragment show"));
        }
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Runs the callback at once when the view exists and an activity is attached. Otherwise it
     * posts a LoadCallbackRunnable to run after 100 ms.
     */
    public void whenReady(Callback<BaseDialogFragment> callback) {
        if (viewCreated && getHostActivity() != null) {
            callback.execute(this);
        } else {
            MainThread.postDelayed2(new LoadCallbackRunnable(this, callback), 100L);
        }
    }

    public void dismissSafely() {
        // Clears the shows-dialog flag before calling dismiss(), which still does nothing while
        // detached.
        setShowsDialog(false);
        dismiss();
    }

    public void setBackKeyListener() {
        // Has effect only once the dialog exists, after onCreateDialog; earlier calls are ignored.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new KeyDismissListener(this));
        }
    }

    public void whenLaidOut(Callback<BaseDialogFragment> callback) {
        waitForLayout(callback, System.currentTimeMillis());
    }

    /**
     * Runs the callback once the root has a positive height. Otherwise it posts a
     * DelayedCallbackRunnable after 100 ms, carrying the original start time, until 5000 ms have
     * passed. With start T, a check at T+4900 posts again, while a check at T+5000 or later posts
     * nothing, and this call never runs the callback.
     */
    void waitForLayout(Callback<BaseDialogFragment> callback, long initialTime) {
        if (rootView != null && rootView.getHeight() > 0) {
            callback.execute(this);
        } else if (System.currentTimeMillis() < 5000 + initialTime) {
            MainThread.postDelayed2(new DelayedCallbackRunnable(this, callback, initialTime), 100L);
        }
    }
}
