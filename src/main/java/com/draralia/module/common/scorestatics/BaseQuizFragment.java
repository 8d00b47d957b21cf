/*
 * Subclasses opt in by overriding createSystemEventListener, getPageId and getStatisticsName. With
 * the defaults, no listener is registered and nothing is tracked. Registration follows the view
 * lifecycle, and tracking pairs each onVisible with the next onInvisible.
 */
package com.draralia.module.common.scorestatics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.draralia.module.common.system_event_module.SystemEventBus;

/**
 * Base quiz page that registers an optional event listener with the view and records visible time
 * when getPageId() is positive.
 */
public abstract class BaseQuizFragment extends BaseFragment {


    public static interface TikuProvider {
        Tikuable getTiku();

        boolean isCorrect(int index);
    }

    /**
     * Millisecond timestamp of the last onVisible, set only when getPageId() is positive.
     */
    long startTime4;
    Object systemEventListener;
    public BaseQuizFragment() {
        super();

        // Runs from the constructor, so an override executes before the subclass's own field
        // initializers and constructor body.
        systemEventListener = createSystemEventListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered on each view creation and unregistered in onDestroyView, which keeps one
        // registration per live view.
        if(systemEventListener != null) SystemEventBus.getInstance().register(systemEventListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected Object createSystemEventListener(){
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(systemEventListener != null) SystemEventBus.getInstance().unregister(systemEventListener);
    }

    protected int getPageId(){ return 0; }

    @Override
    protected void onVisible() {
        super.onVisible();
        if(getPageId() > 0) {
            startTime4 = System.currentTimeMillis();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(getPageId() > 0) {
            // Reports the time since the last onVisible, e.g. visible at 10000 ms and hidden at
            // 13500 ms reports 3500.
            TrackManager.getInstance().trackInfoWithDuration(getPageId(), getStatisticsName(), System.currentTimeMillis() - startTime4);
        }
    }

    protected String getStatisticsName(){
        return null;
    }

    /**
     * Does nothing unless the host is an EducationActivity, which then shows the error view with
     * the transformer and callback.
     */
    protected void reportError(Transformer transformer, String error, ActionListener actionCb) {
        if(getActivity() != null && getActivity() instanceof EducationActivity) {
            ((EducationActivity) getActivity()).showViewWhenReady(transformer, error, actionCb);
        }
    }
}
