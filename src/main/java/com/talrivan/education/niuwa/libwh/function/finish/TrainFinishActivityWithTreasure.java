/*
 * Finish screen that adds a treasure-box button for the current score. onCreate moves the action
 * button from the navigation bar to the top-right of the root layout. setupViews then draws one of
 * three states from the user's cup stored under the score's key. The button is hidden when there
 * is no cup, shows an open box when its treasure is usable, and otherwise shows a closed box with
 * an animated glow. Clicks go to OpenBoxClickListener or OpenedBoxClickListener, and both the
 * popup callback and CupUploadListener call setupViews again, so it is built to run many times on
 * the same button.
 */
package com.talrivan.education.niuwa.libwh.function.finish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.view.TreasureBoxPopupWindow;
import com.draralia.module.common.activity.TrainFinishActivity;
import com.draralia.module.common.scorestatics.ScoreStaticsFragment2;
import com.draralia.module.common.ui_widget_module.AnimatedImageView;

public class TrainFinishActivityWithTreasure extends TrainFinishActivity {
    @Override
    protected int setupActionButton() {
        return 34;
    }

    public static void startTreasureFinish(Score score, Context context, int requestCode) {
        Intent intent = new Intent(context, TrainFinishActivityWithTreasure.class);
        intent.putExtra("score", score);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadScore();
        setupViews();

        EducationClient.getInstance().loadListenData(false,null);
        TrackManager.getInstance().trackEnterApp(TrainHelper.KeyBuilder.scoreKey(score));
    }

    /**
     * Repositions the action button: clears its padding, sets 20dp side bounds on its image, and
     * detaches it from the navigation bar before adding it to the root layout, because a view that
     * still has a parent cannot be added again.
     */
    private void loadScore() {
        getActionButton().setPadding(0,0,0,0);

        adjustViewBounds(getActionButton().getImageView(), DensityUtils.dpToPx(20),0,DensityUtils.dpToPx(20),0);

        getNavigationBar().getRightContainer().removeView(getActionButton());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,DensityUtils.dpToPx(60));
        lp.gravity = Gravity.TOP|Gravity.RIGHT;

        getRootLayout().addView(getActionButton(), lp);
    }

    /**
     * Animated glow layer inside the action button; kept so the closed state adds it only once and
     * the open state can remove it.
     */
    AnimatedImageView treasureView;
    final void setupViews(){
        if (getActionButton() != null) {
            CupBean bean = UserDataManager.getInstance().getCupByKey(TrainHelper.KeyBuilder.scoreKey(score));
            if (bean == null) {
                TrackManager.getInstance().trackDeviceInfo("无宝箱");
                getActionButton().setVisibility(View.GONE);
            } else if (TreasureHelper.getInstance().hasUsableTreasure(bean)) {
                TrackManager.getInstance().trackDeviceInfo("已开宝箱");
                if (treasureView != null) {
                    // Removing the glow before switching to the open icon keeps it from playing
                    // over an opened box after a later refresh.
                    getActionButton().removeView(treasureView);
                    treasureView = null;
                }
                getActionButton().setVisibility(View.VISIBLE);
                getActionButton().getImageView().setImageResource(R.drawable.icon_treasure_box_open);
                getActionButton().setOnClickListener(new OpenedBoxClickListener(this,bean));
            } else {
                TrackManager.getInstance().trackDeviceInfo("有宝箱");
                getActionButton().setVisibility(View.VISIBLE);
                // Reruns reuse the existing glow instead of stacking another animated view on the
                // button.
                if (treasureView == null) {
                    treasureView = new AnimatedImageView(this);
                    treasureView.setGifResource(R.raw.open_box_light, true);
                    getActionButton().addView(treasureView);
                    adjustView(treasureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    treasureView.startAnimation();
                }
                getActionButton().getImageView().setImageResource(R.drawable.icon_treasure_box_close);
                getActionButton().setOnClickListener(new OpenBoxClickListener(this));
            }
            // Runs for all three states, so the image is resized to 35 by 35 dp even when the
            // button is hidden.
            adjustView(getActionButton().getImageView(), DensityUtils.dpToPx(35), DensityUtils.dpToPx(35));
        }
    }

    /**
     * Shows the treasure popup for the score's key; when the popup calls back, the button is
     * redrawn from the user's current cup.
     */
    final void refreshIfStale() {
        new TreasureBoxPopupWindow(this, TrainHelper.KeyBuilder.scoreKey(score), new Callback() {
            @Override
            public void execute(Object data) {
                setupViews();
            }
        }).show(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected Object createDataListener() {
        return new CupUploadListener(this);
    }

    @Override
    protected Fragment createFragment() {
        return ScoreStaticsFragment2.newInstance(score,true);
    }
}
