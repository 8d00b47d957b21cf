/*
 * Plays an English word's audio and shows its Chinese meaning while the learner spells the word,
 * by typing or by tapping shuffled segments of it. showWord binds a ReplayClickListener to the
 * AudioView and starts playSound, whose PlayFinishCallback restores the play icon when both plays
 * end. The segment tiles come from ReciteWordFlowAdapter, whose ReciteWordClickListener writes
 * into inputView. onViewReady must run before showWord or playSound, since they use the views it
 * binds.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.graphics.Color;
import android.text.Html;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

import java.util.ArrayList;
import java.util.List;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.InputRightIconClickListener;

public class ReciteTrainFragment extends BaseFragment {

    InputView inputView;
    FlowLayout flowKeyboard;
    AudioView audioView;
    TextView questionText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_englishi_recite_recite_train;
    }

    @Override
    protected void onViewReady() {
        questionText = (TextView) this.findView(R.id.tvQuestion);
        audioView = (AudioView) this.findView(R.id.audioView);
        inputView = (InputView) this.findView(R.id.input);
        setupInput();
        inputView.setOnClickRightIV(new InputRightIconClickListener(this));
        // The keyboard opens once when the view is ready, aimed at the input's EditText.
        KeyboardUtil.showKeyboard(getHostActivity(), inputView.getInputET());
        flowKeyboard = (FlowLayout) this.findView(R.id.flowKeyboard);
    }

    /**
     * White text on an underline background for the field and title, and a fixed 43 by 32 dp size
     * for the right icon.
     */
    private void setupInput() {
        EditText et = inputView.getInputET();
        et.setBackgroundResource(R.drawable.shape_edit_line);
        et.setTextColor(Color.WHITE);
        TextView tv = inputView.getInputTitleTV();
        LayoutHelper.getInstance().adjustViewBounds(tv, 0, 0, DensityUtils.dp2px(5), 0);
        tv.setTextColor(Color.WHITE);
        ImageView iv = inputView.getmRightIV();
        LayoutHelper.getInstance().adjustView(iv, DensityUtils.dp2px(43), DensityUtils.dp2px(32));
    }

    // plays the word's voice twice, the second time after a 2000 ms pause
    void playSound(ReciteTestBean bean) {
        // This icon shows while the audio plays; PlayFinishCallback switches it back to the play
        // drawable.
        audioView.setIdle(R.drawable.recite_read_sound_1);
        List<KeyValueBean> voices = new ArrayList<>();
        voices.add(new KeyValueBean(bean.icibaBean().toVoicePath(), bean.icibaBean().voiceUrl(), "0"));
        voices.add(new KeyValueBean(bean.icibaBean().toVoicePath(), bean.icibaBean().voiceUrl(), "2000"));
        // The callback is registered before setSongs starts the list, so the end of this list is
        // caught.
        audioView.setOnPlaySongListFinishCallback(new PlayFinishCallback(this));
        audioView.setSongs(voices);
    }

    public void showWord(ReciteTestBean reciteTestBean) {
        // The listener is replaced for each word so that a replay uses the current bean.
        audioView.setOnClickListener(new ReplayClickListener(this, reciteTestBean));
        this.playSound(reciteTestBean);
        questionText.setText(Html.fromHtml(ReciteTestBean.chineseMeaning(reciteTestBean.icibaBean())));
        inputView.getInputET().setText(null);
        // Only the word's name is segmented here, and the pieces are shuffled into a new list so
        // their order gives no hint.
        List words = CommonUtil.shuffleToNew(H5RouteUtils.segmentText(null, new String[]{reciteTestBean.getName()}));
        this.flowKeyboard.setFlowLayoutAdapter(new ReciteWordFlowAdapter(this, this.getHostActivity(), words, R.layout.item_english_recite_train_recite_flowlayout, reciteTestBean));
    }

    /**
     * Always returns false and stores the typed text as is, even when it is empty.
     */
    public boolean submitAnswer(ReciteTestBean question, long taketime, boolean isLastQuestion) {
        question.setResult(inputView.getInputET().getText().toString());
        question.setTaketime(taketime);
        boolean b = false;
        return b;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public TextView getNextView() {
        return (TextView) this.findView(R.id.tv_next);
    }
}
