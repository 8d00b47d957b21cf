/*
 * Fragment holding two buttons from its layout, which the hosting train activity reads through the
 * getters to attach its own handlers; it returns null for the next, previous and back views.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;
import android.widget.Button;

import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;

public class ReadModeSelectionFragment extends BaseFragment implements AbstractTrainActivity.TrainViewHolder {

    Button picButton;
    Button defaultButton;

    public static ReadModeSelectionFragment newInstance() {
        ReadModeSelectionFragment fragment=new ReadModeSelectionFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_mode_selection;
    }

    @Override
    protected void onViewReady() {
        // Both getters return null until onViewReady has run.
        defaultButton=(Button) findView(R.id.btnDefault);
        picButton=(Button) findView(R.id.btnPic);


    }


    public Button getPicButton() {
        return picButton;
    }

    public Button getDefaultButton() {
        return defaultButton;
    }

    @Override
    public View getNextView() {
        return null;
    }

    @Override
    public View getPrevView() {
        return null;
    }

    @Override
    public View getBackView() {
        return null;
    }
}
