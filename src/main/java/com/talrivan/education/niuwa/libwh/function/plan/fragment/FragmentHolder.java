/*
 * Generic step frame that embeds a page of any Fragment class given at construction, creating it
 * by reflection. Its helpers let callers drop the content margins, reach the function area and
 * title bar, and make the frame background transparent.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;

public class FragmentHolder<T extends Fragment> extends StepProgressFragment<T>{
    /**
     * Class.newInstance needs an accessible no-argument constructor. If it throws, the stack trace
     * is printed and fragment stays null.
     */
    public FragmentHolder(Class<T> clazz) {
        try {
            this.fragment = clazz.newInstance();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    /**
     * Zeroes all four margins of the content container so the embedded page fills the frame. It
     * looks the view up, so call it only after the view exists.
     */
    public void adjustContentBounds(){
        LayoutHelper.getInstance().setMargins(findView(R.id.flTrainContent),0,0,0,0);
    }
    public View getFunctionView() {
        return findView(R.id.ll_Function);
    }

    /**
     * The step's title line above the embedded page; callers hide it when the page has its own.
     */
    public View getTitleBar() {
        return findView(R.id.tvReviewTitle);
    }

    T fragment;

    public void clearRootBackground(){
        // The step frame shows no background.
        getRootView().setBackgroundColor(Color.TRANSPARENT);
    }



    @Override
    public T getFragment() {
        return fragment;
    }
}
