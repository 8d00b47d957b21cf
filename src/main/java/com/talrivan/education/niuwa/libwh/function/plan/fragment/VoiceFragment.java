/*
 * Shows the welcome step with a header image sized to the screen, and plays a welcome clip while
 * the step is resumed. The clip is played through an AudioView that other code must pass in with
 * setAudioView; the shared AudioUtil player is stopped when the step pauses. The navigation views
 * are looked up once when the view is ready.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;
import android.widget.ImageView;

import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

public class VoiceFragment extends BaseQuizFragment implements AbstractTrainActivity.TrainViewHolder {




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step_welcome;
    }

    @Override
    protected void onViewReady() {
        initViews(getRootView());

    }

    private void initViews(View mPopView) {
        ImageView headView = (ImageView) findView(R.id.iv_head);
        // header image spans the screen width with a 360:275 ratio
        int width = DisplayUtil.getScreenWidth(getContext());
        // The float division keeps precision before the cast truncates: a 1080 px wide screen
        // gives 1080 * 275 / 360 = 825 px.
        LayoutHelper.getInstance().adjustView(headView, width, (int)(width * 275f / 360f));
        nextView = findView(R.id.fl_Next);
        prevView = findView(R.id.fl_Pre);

    }

    View nextView;
    View prevView;
    @Override
    public View getNextView() {
        return nextView;
    }

    @Override
    public View getPrevView() {
        return prevView;
    }

    @Override
    public View getBackView() {
        return null;
    }


    AudioView audioView;

    /**
     * The clip only plays if this is called before onResume.
     */
    public void setAudioView(AudioView audioView){
        this.audioView=audioView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no audio view set, resuming plays nothing.
        if(audioView!=null) {
            // Stops any current playback on the view and starts the clip from this asset path on
            // every resume.
            audioView.stopAndPlayPath("ttl/welcomeTeach.mp3");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared AudioUtil player when the step leaves the foreground.
        AudioUtil.getInstance().stop();
    }
}
