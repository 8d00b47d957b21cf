/*
 * Callback whose BaseFragment argument is ignored. It makes the captured Tikuable the fragment's
 * current item and rebuilds its view, in this order: reset the photo list, render the item's read
 * bean into the root layout, then refresh the photos.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.widget.LinearLayout;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;

class Pigai707TrainFragment$2 implements Callback<BaseFragment> {

    final Pigai707TrainFragment fragment;
    final Tikuable data;

    Pigai707TrainFragment$2(Pigai707TrainFragment pigai707trainfragment, Tikuable tikuable) {
        fragment = pigai707trainfragment;
        data = tikuable;
    }

    @Override
    public void execute(BaseFragment basefragment) {
        fragment.tikuable = data;
        // Clearing before rendering keeps photos from the previous item out of the list that
        // refreshPhotos works from.
        fragment.photos.clear();
        TikuReadBean tikureadbean = data.toDParam().getTikuReadBean();
        // The row for the read bean is added under the layout with id ll_root.
        LinearLayout linearlayout = (LinearLayout)fragment.findView(R.id.ll_root);
        fragment.renderRow(linearlayout, tikureadbean);
        fragment.refreshPhotos();
    }
}
