package com.draralia.module.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.aj;
import android.support.v4.app.o;
import android.support.v4.app.r;
import android.support.v4.app.w;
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
import com.talrivan.resources.R;
import com.draralia.module.common.system_event_module.SystemEventBus;

public abstract class BaseDialogFragment extends  o {

    boolean dismissed;
    boolean viewCreated;
    View contentView;
    FrameLayout rootView;
    DismissListener dismissListener;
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

    protected void inflateContent(int layoutId) {
        rootView = new FrameLayout(m());
        contentView = LayoutInflater.from(m()).inflate(layoutId, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 16;
        contentView.setLayoutParams(layoutParams);
        rootView.addView(contentView);
        if (e()) {
            rootView.setOnClickListener(new DialogActionClickListener(this));
        } else {
            rootView.setOnClickListener(null);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public <V extends View> V findContentView(int viewId) {
        return contentView != null ? contentView.findViewById(viewId) : null;
    }

    @Override
    public void u() {
        if (c() != null) {
            WindowManager.LayoutParams attributes = c().getWindow().getAttributes();
            attributes.width = -1;
            attributes.height = -1;
            attributes.dimAmount = getDimAmount();
            c().getWindow().setAttributes(attributes);
        }
        super.u();
    }

    @Override
    public android.view.View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        onInitView(bundle);
        viewCreated = true;
        if (eventSubscriber != null) {
            SystemEventBus.getInstance().register(eventSubscriber);
        }
        return rootView;
    }

    @Override
    public void i() {
        super.i();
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
    public Dialog c(Bundle savedInstanceState) {
        Dialog alertDialogHost = new AlertDialogHost(m(), null, getDialogLayoutId());
        Window window = alertDialogHost.getWindow();
        window.setGravity(16);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        attributes.flags |= 2;
        attributes.dimAmount = getDimAmount();
        window.setAttributes(attributes);
        b(true);
        return alertDialogHost;
    }

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
    }

    protected void replaceFragment(int containerViewId, Fragment fragment) {
        aj fragmentTransaction = p().a();
        fragmentTransaction.b(containerViewId, fragment);
        fragmentTransaction.c();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dismissed = true;
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialogInterface);
    }

    public void setContentGravity(int gravity) {
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
        contentView.requestLayout();
    }


    @Override
    public void b(boolean cancelable) {
        super.b(cancelable);
        if (rootView != null) {
            if (cancelable) {
                rootView.setOnClickListener(new DismissClickListener2(this));
            } else {
                rootView.setOnClickListener(null);
            }
        }
    }

    protected void matchParentHeight() {
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).height = -1;
    }

    protected void wrapContentWidth() {
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).width = -2;
    }

    @Override
    public void a() {
        if (o() != null) {
            try {
                super.b();
            } catch (Exception e) {
                TrackManager.getInstance().trackDeviceInfo(CommonUtil.stackTraceToString(e, "print error when dialogFragment dismiss"));
            }
        }
    }

    @Override
    public void a(w fragmentManager, String tag) {
        try {
            super.a(fragmentManager, tag);
        } catch (Exception e) {
            TrackManager.getInstance().trackDeviceInfo(CommonUtil.stackTraceToString(e, "print error when dialogFragment show"));
        }
    }

    public r getHostActivity() {
        return m();
    }

    public void whenReady(Callback<BaseDialogFragment> callback) {
        if (viewCreated && getHostActivity() != null) {
            callback.execute(this);
        } else {
            MainThread.postDelayed2(new LoadCallbackRunnable(this, callback), 100L);
        }
    }

    protected void dismissSafely() {
        c(false);
        a();
    }

    public void setBackKeyListener() {
        if (c() != null) {
            c().setOnKeyListener(new KeyDismissListener(this));
        }
    }

    public void whenLaidOut(Callback<BaseDialogFragment> callback) {
        waitForLayout(callback, System.currentTimeMillis());
    }

    private void waitForLayout(Callback<BaseDialogFragment> callback, long initialTime) {
        if (rootView != null && rootView.getHeight() > 0) {
            callback.execute(this);
        } else if (System.currentTimeMillis() < 5000 + initialTime) {
            MainThread.postDelayed2(new DelayedCallbackRunnable(this, callback, initialTime), 100L);
        }
    }
}
