/*
 * Shows a listening question with up to three options. onViewReady binds the views, hides the
 * fourth option and the root, and puts one AnswerClickListener on the three options. showQuestion
 * resets the pick, fills the texts, tags and expected answer, then loads the question's songs into
 * the AudioView and wires the replay text to a TikuClickListener for this question. The answer,
 * selection and callback fields are package-visible, and calls made before the view is ready are
 * retried after 100 ms.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.view.AudioView;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

import java.util.ArrayList;
import java.util.List;

public class VoaChoiceTrainFragment extends BaseFragment {

    LinearLayout llFragmentRoot;
    AudioView audioView;
    TextView tvAnswer1;
    TextView tvAnswer2;
    TextView tvAnswer3;
    StringListener answerCallback;
    Tikuable tikuable;
    String anwser = "";
    String selected = "";
    View selectedView;
    private TextView tv_replay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voa_choice_must_right_train;
    }

    @Override
    protected void onViewReady() {
        initView();
    }

    private void initView() {
        tv_replay = (TextView) findView(R.id.tv_replay);
        audioView = (AudioView) findView(R.id.audioView);

        llFragmentRoot = (LinearLayout) findView(R.id.llFragmentRoot);
        // The root stays hidden until showQuestion fills it.
        llFragmentRoot.setVisibility(View.INVISIBLE);

        tvAnswer1 = (TextView) findView(R.id.tvAnswer1);
        tvAnswer2 = (TextView) findView(R.id.tvAnswer2);
        tvAnswer3 = (TextView) findView(R.id.tvAnswer3);
        // Only three options exist here, and GONE removes the fourth view from the layout
        // entirely.
        findView(R.id.tvAnswer4).setVisibility(View.GONE);

        View.OnClickListener onClickListener = new AnswerClickListener(this);

        tvAnswer1.setOnClickListener(onClickListener);
        tvAnswer2.setOnClickListener(onClickListener);
        tvAnswer3.setOnClickListener(onClickListener);
    }

    final void clearSelection() {
        tvAnswer1.setSelected(false);
        tvAnswer2.setSelected(false);
        tvAnswer3.setSelected(false);
    }

    private void fillTiku(Tikuable tiku) {

        anwser = tiku.getAnwser();

        tvAnswer1.setText("A. " + tiku.getA());
        tvAnswer1.setTag("A");

        tvAnswer2.setText("B. " + tiku.getB());
        tvAnswer2.setTag("B");

        if (CommonUtil.isValid(tiku.getC())) {
            tvAnswer3.setVisibility(View.VISIBLE);
            tvAnswer3.setText("C. " + tiku.getC());
            tvAnswer3.setTag("C");
        } else {
            // INVISIBLE keeps the option's space when a question has only A and B.
            tvAnswer3.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Returns the tag of the first selected option among the three, or null when none is selected.
     */
    public String getSelectedKey() {

        for (TextView textView : new TextView[]{tvAnswer1, tvAnswer2, tvAnswer3}) {

            if (textView.isSelected()) {
                return textView.getTag().toString();
            }

        }

        return null;

    }

    public void showQuestion(Tikuable tiku, int index) {

        // Otherwise an anonymous Runnable reposts the same call after 100 ms, repeating until the
        // view exists and there is a host activity.
        if (isViewCreated() && getHostActivity() != null) {

            tikuable = tiku;

            // Null marks that no pick has been made for this question yet.
            selected = null;

            ((ScrollView) findView(R.id.svChoice)).smoothScrollTo(0, 0);

            llFragmentRoot.setVisibility(View.VISIBLE);

            clearSelection();

            fillTiku(tiku);


            // Audio is set up after fillTiku, when tikuable already points at this question.
            setupAudio(tikuable, index);
            // A new listener is made for each question so that the replay text is bound to the
            // question and index now shown.
            tv_replay.setOnClickListener(new TikuClickListener(this,tiku,index));

        } else {

            MainThread.postDelayed2(new Runnable() {
                public void run() {

                    showQuestion(tiku, index);

                }
            }, 100);

        }

    }

    /**
     * 配置音频
     */
    void setupAudio(Tikuable tiku, int index) {
        // Audio is always made visible here, with no language mode involved.
        audioView.setVisibility(View.VISIBLE);
        audioView.setIdle(R.drawable.recite_green_sound_1);
        //顺序播放
        List<KeyValueBean> songList = new ArrayList<>();

        List<KeyValueBean> tList = tiku.songList();
        if (tList != null) {
            songList.addAll(tList);
        }
        audioView.setOnPlaySongListFinishCallback(new StopSongCallback(this));
        audioView.setSongs(songList);
    }

    /**
     * Stores takeTimes only; the other arguments go unread and false is always returned.
     */
    public boolean recordTakeTime(QuizActivity activity, Tikuable tiku, long takeTimes, boolean right) {
        tiku.setTaketime(takeTimes);
        return false;
    }

    void shakeView(View v) {
        // Shakes the view 10 px left and back in six 50 ms runs, about 300 ms, and finishes at its
        // start.
        TranslateAnimation animation = new TranslateAnimation(0, -10, 0, 0);
        animation.setDuration(50);
        animation.setRepeatCount(5);
        animation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(animation);
    }

    /**
     * With no listener set, answerCallback stays null.
     */
    public void setAnswerCallback(StringListener listener) {
        answerCallback = listener;
    }

}
