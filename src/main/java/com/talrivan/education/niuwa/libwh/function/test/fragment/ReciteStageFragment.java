/*
 * Shows one stage card in a training flow: a title, a description and an optional step image from
 * the arguments, above a bottom background sized from the screen width. As an
 * AbstractTrainActivity.TrainViewHolder it gives the host its next button and returns no previous
 * or back view. onResume() plays a welcome clip when audioView is set, and onPause() stops the
 * shared AudioUtil player.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class ReciteStageFragment extends BaseQuizFragment implements AbstractTrainActivity.TrainViewHolder {
    TextView titleView;
    TextView descView;
    TextView nextView;
    AudioView audioView;

    public ReciteStageFragment() {
        // Required empty public constructor
    }

    /**
     * stepImgRes is an image resource id; passing -1 takes the same hidden-image path as a missing
     * key.
     */
    public static ReciteStageFragment newInstance(String title, String desc, int stepImgRes) {
        ReciteStageFragment fragment = new ReciteStageFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", desc);
        args.putInt("stepImgRes", stepImgRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_recite_stage;
    }

    @Override
    protected void onViewReady() {

        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String desc = bundle.getString("desc");
        // A missing key also reads as -1, and the step image is hidden below.
        int stepImgRes = bundle.getInt("stepImgRes", -1);

        View vBottomBg = findView(R.id.v_bottom_bg);// 底部图像背景
        // The height is width * 203 / 360 in int arithmetic, multiplied first so only the final
        // division truncates. For example, 1080 px wide gives 219240 / 360 = 609 px.
        LayoutHelper.getInstance().setSize(vBottomBg, DisplayUtil.getScreenWidth(getHostActivity()),
                DisplayUtil.getScreenWidth(getHostActivity()) * 203 / 360);

        titleView = (TextView) findView(R.id.tv_title);
        titleView.setText(title);
        descView = (TextView) findView(R.id.tv_desc);
        descView.setText(desc);
        ImageView iv_step = (ImageView) findView(R.id.iv_step);
        if (stepImgRes == -1) {
            iv_step.setVisibility(View.GONE);
        } else {
            iv_step.setImageResource(stepImgRes);
        }
        // nextView stays null until this line runs, so getNextView() returns null if the host
        // calls it before onViewReady().
        nextView = (TextView) findView(R.id.tv_next);
    }

    @Override
    public View getNextView() {
        return nextView;
    }

    @Override
    public View getPrevView() {
        // This page supplies no previous control and, below, no back control, so both getters
        // return null.
        return null;
    }

    @Override
    public View getBackView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clip plays only when audioView has been set; otherwise resuming starts no audio.
        if (audioView != null) {
            audioView.stopAndPlayPath("ttl/welcomeTeach.mp3");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This stops the shared player on every pause, whether or not onResume() started a clip.
        AudioUtil.getInstance().stop();
    }
}
