/*
 * Shows a multiple-choice question with up to four options. onViewReady binds the views and hides
 * the root until showQuestion first fills it. showQuestion resets the pick, can queue audio,
 * builds one row per question line and then fills the option texts, tags and the expected answer.
 * Taps go to a shared ChoiceClickListener, which reads and writes the package-visible answer,
 * selection and callback fields and calls clearSelection, getSelectedKey and shakeView.
 * setAnswerCallback must have been called for taps to be judged.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.common.MainThread;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

import java.util.List;

public class MultipleChoiceTrainFragment extends BaseFragment {

    LinearLayout llFragmentRoot;
    AudioView audioView;
    LinearLayout llQuestionFormat;
    TextView tvAnswer1;
    TextView tvAnswer2;
    TextView tvAnswer3;
    TextView tvAnswer4;
    StringListener answerCallback;
    Tikuable tikuable;
    /**
     * Expected key, set from the question in fillTiku; ChoiceClickListener compares the tapped tag
     * with it.
     */
    String anwser = "";
    /**
     * First key picked for the current question. showQuestion resets it to null, and
     * ChoiceClickListener fills it on the first tap and passes it to the callback.
     */
    String selected = "";
    View selectedView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiku_choice_must_right_train;
    }

    @Override
    protected void onViewReady() {

        initView();
    }

    private void initView() {
        ((TextView) findView(R.id.tvQuestionMark)).setTypeface(ImageHelper.getInstance().getTnrFont());

        audioView = (AudioView) findView(R.id.audioView);

        llQuestionFormat = (LinearLayout) findView(R.id.llQuestionFormat);

        llFragmentRoot = (LinearLayout) findView(R.id.llFragmentRoot);
        // INVISIBLE keeps the layout space while nothing is shown until showQuestion has content.
        llFragmentRoot.setVisibility(View.INVISIBLE);

        tvAnswer1 = (TextView) findView(R.id.tvAnswer1);
        tvAnswer2 = (TextView) findView(R.id.tvAnswer2);
        tvAnswer3 = (TextView) findView(R.id.tvAnswer3);
        tvAnswer4 = (TextView) findView(R.id.tvAnswer4);

        // One listener instance serves all four options and tells them apart by the tag fillTiku
        // puts on each view.
        View.OnClickListener onClickListener = new ChoiceClickListener(this);

        tvAnswer1.setOnClickListener(onClickListener);
        tvAnswer2.setOnClickListener(onClickListener);
        tvAnswer3.setOnClickListener(onClickListener);
        tvAnswer4.setOnClickListener(onClickListener);
    }

    /**
     * Selection state drives both the highlight and getSelectedKey, so it must be cleared before a
     * new pick is marked.
     */
    final void clearSelection(){
        tvAnswer1.setSelected(false);
        tvAnswer2.setSelected(false);
        tvAnswer3.setSelected(false);
        tvAnswer4.setSelected(false);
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
            // INVISIBLE rather than GONE keeps the list height the same whether a question has
            // two, three or four options.
            tvAnswer3.setVisibility(View.INVISIBLE);
        }

        if (CommonUtil.isValid(tiku.getD())) {
            tvAnswer4.setVisibility(View.VISIBLE);
            tvAnswer4.setText("D. " + tiku.getD());
            tvAnswer4.setTag("D");
        } else {
            tvAnswer4.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Returns the tag of the first selected option in A–D order, or null when none is selected.
     * After a tap only the tapped view is selected, because clearSelection ran first.
     */
    public String getSelectedKey() {

        for (TextView textView : new TextView[]{tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4}) {

            if (textView.isSelected()) {
                return textView.getTag().toString();
            }

        }

        return null;

    }

    public void showQuestion(Tikuable tiku, int index, int lanMode) {

        // Before the view exists or while there is no host activity, the call reposts itself
        // through ShowQuestionRunnable after 100 ms, and it keeps doing so until the fragment is
        // ready.
        if (isViewCreated() && getHostActivity() != null) {

            tikuable = tiku;

            // Null lets ChoiceClickListener store the next tap as this question's first pick.
            selected = null;

            ((ScrollView) findView(R.id.svChoice)).smoothScrollTo(0, 0);

            llFragmentRoot.setVisibility(View.VISIBLE);

            clearSelection();

            // Only mode 1 plays question audio. When songList is null in that mode, the AudioView
            // keeps whatever visibility it had.
            if (lanMode == 1) {
                //顺序播放
                List<KeyValueBean> songList = tiku.songList();
                if (songList != null) {
                    audioView.setVisibility(View.VISIBLE);
                    // A numbered prompt is inserted first in the list songList returned, so index
                    // 0 gives song/en/mark_question_1.mp3.
                    songList.add(0, new KeyValueBean("song/en/mark_question_" + (index + 1) + ".mp3", null, "500"));
                    audioView.setSongs(songList);
                }
            } else {
                audioView.setVisibility(View.GONE);
            }

            List<String> tempList = tiku.formatQuestionReturnStringArray();
            llQuestionFormat.removeAllViews();
            for (String now : tempList) {
                View contentView = LayoutInflater.from(getHostActivity())
                    .inflate(R.layout.item_question_dialog_format, null);
                llQuestionFormat.addView(contentView);

                TextView tvKey = (TextView) contentView
                    .findViewById(R.id.tvKey);
                TextView tvValue = (TextView) contentView
                    .findViewById(R.id.tvValue);
                tvValue.setTypeface(ImageHelper.getInstance().getTnrFont());
                tvValue.setText(now);

                // A single line hides its key label; with two or more lines, every row shows it.
                if (tempList.size() <= 1) {
                    tvKey.setVisibility(View.GONE);
                }
            }

            // Runs after the rows so that the options and anwser match the question now shown.
            fillTiku(tiku);

        } else {

            MainThread.postDelayed2(new ShowQuestionRunnable(this, tiku, index, lanMode), 100);

        }

    }

    /**
     * Only stores takeTimes on the question; the other arguments are not read and the result is
     * always false.
     */
    public boolean recordTakeTime(QuizActivity activity, Tikuable tiku, long takeTimes, boolean right) {
        tiku.setTaketime(takeTimes);
        return false;
    }

    void shakeView(View v) {
        // Moves the view 10 px left and back in six alternating 50 ms runs, about 300 ms, and ends
        // where it started.
        TranslateAnimation animation = new TranslateAnimation(0, -10, 0, 0);
        animation.setDuration(50);
        animation.setRepeatCount(5);
        animation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(animation);
    }

    /**
     * With no listener, taps still mark a selection, but no answer is judged and no sound plays.
     */
    public void setAnswerCallback(StringListener listener) {
        answerCallback = listener;
    }

}
