/*
 * Drives a read-aloud recording screen. onViewReady binds the views, shows the start-recording
 * panel and hides the bottom bar. startRecording swaps to the recording view and hooks up the
 * stop, retry and recording-stopped callbacks; RecordCallbackListener then reveals the bottom bar,
 * stores the file path and plays it. Question content is drawn into a container either as slider
 * test items or as one PigaiTrainRow. showRecviewReady, showRecviewRecording and
 * hideRecviewRecording each set the same three views to one visibility state.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.h.activity.BaseNavActivity;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.row.ReadSliderRow;
import com.talrivan.education.niuwa.libwh.function.english.row.PigaiTrainRow;
import com.talrivan.education.niuwa.libwh.view.AudioPlayView;
import com.draralia.module.common.view.RecordView;

public class VoaReadFragment extends BaseFragment {


    /**
     * The arguments bundle is empty; data arrives later through loadQuestion.
     */
    public static VoaReadFragment newInstance() {
        final VoaReadFragment fragment = new VoaReadFragment();
        final Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voa_read;
    }

    @Override
    protected void onViewReady() {
        recordLayout = findView(R.id.llStartRecord);
        recordView = (RecordView) findView(R.id.recordView);
        audioPlayView = (AudioPlayView) findView(R.id.audioPlayView);
        headView = (TextView) findView(R.id.tvHead);
        uploadButton = (Button) findView(R.id.btnUpload);
        retryButton = (Button) findView(R.id.btnRetry);

        // The bottom bar stays invisible until a recording has stopped.
        showRecviewReady();
        findView(R.id.rl_bottom).setVisibility(View.INVISIBLE);


        // The header puts the formatted current time above a fixed title line.
        headView.setText(CommonUtil.formatDate(System.currentTimeMillis()) + "\n录制朗读\n");
    }

    RecordView recordView;
    AudioPlayView audioPlayView;
    TextView headView;
    Button uploadButton;
    Button retryButton;
    View recordLayout;
    /**
     * Path of the latest finished recording, set by RecordCallbackListener; null before the first
     * one.
     */
    String recordPath;


    /**
     * Hides the bottom bar and switches to the recording view, and stops AudioUtil playback so it
     * does not overlap recording. Listeners are rebuilt on each call, replacing earlier ones. The
     * last step asks the record view for recording permission, and the cast requires the host
     * activity to be a BaseNavActivity.
     */
    final void startRecording() {
        findView(R.id.rl_bottom).setVisibility(View.INVISIBLE);
        showRecviewRecording();


        AudioUtil.getInstance().stop();
        recordView.setCallback(new RecordCallbackListener(this));
        recordView.getTvStopRecord().setTextSize(13);
        recordView.setOnClickListener(new StopRecordClickListener(this));

        retryButton.setOnClickListener(new RetryClickListener(this));

        recordView.requestRecordPermission((BaseNavActivity) getHostActivity());

    }

    public void loadQuestion(final TikuReadBean data, int position) {

        // Rendering is deferred through whenReady with a VoaReadRenderCallback holding the
        // position and data.
        whenReady(new VoaReadRenderCallback(this, position, data));

    }


    /**
     * Replaces the container's content with one ReadSliderRow built from the test items, clearing
     * padding on the container and the scroll root so the row fills the width.
     */
    void renderTestItems(final LinearLayout experimentView, final TikuReadBean voa) {

        experimentView.setBackgroundResource(R.drawable.shape_rect_round_fadec5_rouse);
        findView(R.id.svRoot).setPadding(0, 0, 0, 0);
        experimentView.setPadding(0, 0, 0, 0);
        experimentView.removeAllViews();

        ReadSliderRow sliderRow = new ReadSliderRow(getContext(), voa.testItems(), null, 0);
        View rowView = sliderRow.createView(experimentView, 0);
        sliderRow.getView(0, rowView, null);
        experimentView.addView(rowView);

    }

    /**
     * Replaces the container's content with one PigaiTrainRow; a null bean leaves the container
     * restyled but empty.
     */
    void renderTiku(final LinearLayout experimentView, final TikuReadBean voa) {

        experimentView.setBackgroundResource(R.drawable.shape_ffffff_5_radius_bg);
        experimentView.removeAllViews();

        if (voa != null) {

            PigaiTrainRow voaRow = new PigaiTrainRow(getContext(), voa, 0);
            View rowView = voaRow.createView(experimentView, 0);
            voaRow.getView(0, rowView, null);
            experimentView.addView(rowView);
        }

    }

    public Button getUploadButton() {
        return uploadButton;
    }

    public String getRecordPath() {
        return recordPath;
    }

    /**
     * Ready state: record frame and start panel visible, record view hidden.
     */
    final void showRecviewReady() {
        findView(R.id.flRecord).setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        recordView.setVisibility(View.INVISIBLE);

    }

    /**
     * Recording state: start panel hidden, record view shown.
     */
    private void showRecviewRecording() {
        findView(R.id.flRecord).setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.INVISIBLE);
        recordView.setVisibility(View.VISIBLE);

    }

    /**
     * Hides the whole record frame along with both panels, as after a recording stops.
     */
    final void hideRecviewRecording() {
        findView(R.id.flRecord).setVisibility(View.INVISIBLE);
        recordLayout.setVisibility(View.INVISIBLE);
        recordView.setVisibility(View.INVISIBLE);

    }
}
