/*
 * Base for chain nodes that carry typed data, a context, a view type and an inflater built from
 * that context, and that also hold static dp-to-pixel helpers. The view type is returned as the
 * node index, which adapters use as the item view type. Previous and next nodes are held through
 * weak references, so they can be collected. Density is read once, lazily, from the app context
 * and shared by all instances.
 */
package com.selnedor.android.library.row;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.selnedor.android.h.activity.BaseNavActivity;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.lorvavik.chain.ChainNode;

import java.lang.ref.WeakReference;

public abstract class DensityUtils<T> implements ChainNode<View, Context> {
    /**
     * itemView的viewType
     */
    private int viewType;
    /**
     * 上下文
     */
    public Context context;

    /**
     * 数据源
     */
    private T data;
    /**
     * 密度因子
     */
    static float density = -1;

    private WeakReference<ChainNode> listenerRef;
    private WeakReference<ChainNode> secondaryListenerRef;
    static int unsetValue = -1;
    LayoutInflater inflater;
    FragmentManager fragmentManager;

    public DensityUtils(Context context, T data, int viewType) {
        setData(data);
        setContext(context);
        this.viewType = viewType;
        // Uses the context set by setContext just above, so the order of these calls matters.
        inflater = LayoutInflater.from(this.context);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getIndex() {
        return this.viewType;
    }

    /**
     * 密度转换
     */
    public static int dipToPx(int dip) {
        // -1 marks the density as not yet read; the first call fills it and later calls reuse it.
        // Example: density 3.0 and 16 dip gives 48 px.
        if (density == -1) {
            density = ActivityUtils.KeyboardUtil.getDensity(AppContextHolder.getAppContext());
        }
        return (int) (dip * density);
    }

    /**
     * 密度转换，同 dipToPx
     */
    public static int dpToPx(float dip) {
        if (density == -1) {
            density = ActivityUtils.KeyboardUtil.getDensity(AppContextHolder.getAppContext());
        }
        // The cast truncates: 1.5 dp at density 1.5 is 2.25, giving 2 px.
        return (int) (dip * density);
    }

    public static int dp(float dip) {
        return dpToPx(dip);
    }

    public static int dp2px(float dip) {
        return dpToPx(dip);
    }

    public static int dip2px(float dip) {
        return dpToPx(dip);
    }

    public static int toPx(float dip) {
        return dpToPx(dip);
    }

    @Override
    public void setPrevious(ChainNode previous) {
        listenerRef = new WeakReference<ChainNode>(previous);
    }

    @Override
    public void setNext(ChainNode next) {
        secondaryListenerRef = new WeakReference<ChainNode>(next);
    }

    public FragmentManager getFragmentManagerOrDefault() {
        // Without a set manager, the context must be a BaseNavActivity or the cast fails.
        return fragmentManager != null ? fragmentManager : ((BaseNavActivity) getContext()).getSupportFragmentManager();
    }

    public boolean isDeletable() {
        return false;
    }
}
