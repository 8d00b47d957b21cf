/*
 * Dictation step where the learner hears a question's audio and builds the answer in an InputView,
 * either by typing or by tapping shuffled word chips. showQuestion resets the input, starts audio
 * through playAudio, and fills the FlowLayout with a WordFlowAdapter whose chips insert text into
 * the same input. playAudio pairs a ListeningHintDialog with audioView callbacks: the dialog's
 * callback stops playback, and the end-of-list callback dismisses the dialog. recordTakeTime
 * copies the typed text and the time into the Tikuable.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.dialog.ListeningHintDialog;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoaSplitInputFragment extends BaseFragment {
    AudioView audioView;
    InputView inputView;
    FlowLayout keyboardLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voa_split_input_train;
    }

    @Override
    protected void onViewReady() {
        this.audioView = (AudioView) findView(R.id.audioView);
        this.inputView = (InputView) findView(R.id.input);
        configureInput();
        this.inputView.setOnClickRightIV(new InputRightIconClickListener(this));
        KeyboardUtil.showKeyboard(getHostActivity(), this.inputView.getInputET());
        this.keyboardLayout = (FlowLayout) findView(R.id.flowKeyboard);
    }

    private void configureInput() {
        EditText inputET = this.inputView.getInputET();
        // multi-line text input
        inputET.setInputType(131073);
        inputET.setBackground(null);
        inputET.setTextColor(Color.BLACK);
        inputET.setTextSize(16.0f);
        this.inputView.getInputTitleTV().setVisibility(View.GONE);
        // Stretches the InputView's first child to fill both dimensions, and sizes the right icon
        // to 43 by 32 dp.
        LayoutHelper.getInstance().adjustView(this.inputView.getChildAt(0), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = this.inputView.getmRightIV();
        LayoutHelper.getInstance().adjustView(imageView, DensityUtils.dp(43), DensityUtils.dp(32));
    }

    public void showQuestion(Tikuable tikuable, int index) {
        this.inputView.getInputET().setText(null);
        playAudio(tikuable);
        this.audioView.setOnClickListener(new AudioClickListener(this, tikuable));
        // The chip words come from segmentText over the answer and options A and B with the list 3
        // and 4, with null options passed as empty strings. They are then shuffled into a new
        // list.
        this.keyboardLayout.setFlowLayoutAdapter(new WordFlowAdapter(this, getHostActivity(), CommonUtil.shuffleToNew(H5RouteUtils.segmentText(Arrays.asList(new Integer[]{Integer.valueOf(3), Integer.valueOf(4)}), tikuable.getAnwser(), CommonUtil.nullToEmpty(tikuable.getA()), CommonUtil.nullToEmpty(tikuable.getB()))), R.layout.item_voa_tiku_train_flowlayout, tikuable));
        ((ScrollView) findView(R.id.svInput)).smoothScrollTo(0, 0);
    }

    void playAudio(Tikuable tikuable) {
        ListeningHintDialog dialog = ListeningHintDialog.newInstance(new AudioPlayCallback(this));
        dialog.show(getFragmentManager(), null);
        this.audioView.setVisibility(View.VISIBLE);
        this.audioView.setIdle(R.drawable.recite_green_sound_1);
        // A fresh list is filled from songList(), so a null songList() becomes an empty list
        // rather than passing null to setSongs.
        List<KeyValueBean> songList = new ArrayList();
        List<KeyValueBean> ls = tikuable.songList();
        if (ls != null) {
            songList.addAll(ls);
        }
        // The finish callback is registered before setSongs, and it clears itself when it fires.
        this.audioView.setOnPlaySongListFinishCallback(new SongFinishCallback(this, dialog));
        this.audioView.setSongs(songList);
    }

    public boolean recordTakeTime(Tikuable quiz, long takeTime, boolean isFailed) {
        quiz.setResult(this.inputView.getInputET().getText().toString());
        quiz.setTaketime(takeTime);
        // Always returns false after storing the input text as the result.
        return false;
    }

    public String getInputText() {
        return this.inputView.getInputET().getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
