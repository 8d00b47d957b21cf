/*
 * Rebuilds the picture-correction view for one read bean. The fragment's shared photos list is
 * emptied, the bean is bound into ll_root, and the photo adapter is refreshed from that list.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.widget.LinearLayout;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Runs once the fragment is available. It rebuilds the read bean's view under ll_root.
 */
class PicPigaiBindCallback implements Callback<BaseFragment> {

    final PicPigaiTrainFragment fragment;
    final TikuReadBean bean;

    PicPigaiBindCallback(PicPigaiTrainFragment picpigaitrainfragment, TikuReadBean tikureadbean) {
        fragment = picpigaitrainfragment;
        bean = tikureadbean;
    }

    /**
     * The BaseFragment argument is not used; all work goes through the stored fragment and bean.
     */
    @Override
    public void execute(BaseFragment basefragment) {
        // Photos are cleared before binding, so none from the previous bean are kept.
        fragment.photos.clear();
        // The view found by R.id.ll_root is cast to LinearLayout, so the layout must declare it as
        // one.
        LinearLayout linearlayout = (LinearLayout)fragment.findView(R.id.ll_root);
        fragment.bindReadBean(linearlayout, bean);
        // The photo list is refreshed after binding, while it is still empty.
        fragment.refreshPhotoAdapter();
    }
}
