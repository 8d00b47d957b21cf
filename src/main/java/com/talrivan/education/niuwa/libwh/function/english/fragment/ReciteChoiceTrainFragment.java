/*
 * Shows a four-option choice question for recitation training, with the question drawn as one row
 * per line, optional audio and a progress label. showQuestion stores the bean, resets
 * selectedAnswer and the highlight, and sets up audio by playType. It then rebuilds the question
 * rows and fills options A to D. A single ChoiceTrainClickListener reads and writes this
 * fragment's package fields to handle taps. showQuestion and setProgress repost themselves after
 * 100 ms until the views are ready, and recordTakeTime stores the time spent on the question.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.handler.ImageHelper;

import java.util.List;

public class ReciteChoiceTrainFragment extends BaseFragment {

    LinearLayout fragmentRoot;
    LinearLayout questionFormat;
    TextView choiceA;
    TextView choiceB;
    TextView choiceC;
    TextView choiceD;

    AudioView audioView;

    /**
     * The current question; ChoiceTrainClickListener plays its ex_songList on a correct tap.
     */
    ReciteTestBean reciteBean;

    StringListener answerListener;
    /**
     * Answer taken from the bean's getAnwser in showOptions and compared with the option tags on
     * each tap.
     */
    String correctAnswer = "";
    /**
     * The first option picked for the current question, null after showQuestion;
     * ChoiceTrainClickListener fills it only while it is empty and reports it on a correct tap.
     */
    String selectedAnswer = "";

    TextView hintView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_english_recite_choice_train;
    }

    @Override
    protected void onViewReady() {
        initViews();
    }


    private TextView progressView;
    private void initViews() {

        ((TextView) findView(R.id.tvQuestionMark)).setTypeface(ImageHelper.getInstance().getTnrFont());
        //底图与屏幕同宽，高度按 360:203 比例
        View bottomBgView = findView(R.id.v_bottom_bg);
        // At 720 px width the background is 720 * 203 / 360 = 406 px high, rounded down.
        LayoutHelper.getInstance().setViewSize(bottomBgView, DisplayUtil.getScreenWidth(getHostActivity()), DisplayUtil.getScreenWidth(getHostActivity())*203/360);
        progressView = findView(R.id.tv_progress);

        audioView = findView(R.id.audioView);
        questionFormat = findView(R.id.llQuestionFormat);
        fragmentRoot = findView(R.id.llFragmentRoot);
        fragmentRoot.setVisibility(View.INVISIBLE);

        choiceA = findView(R.id.tvAnswer1);
        choiceB = findView(R.id.tvAnswer2);
        choiceC = findView(R.id.tvAnswer3);
        choiceD = findView(R.id.tvAnswer4);
        View.OnClickListener choiceClickListener = new ChoiceTrainClickListener(this);
        choiceA.setOnClickListener(choiceClickListener);
        choiceB.setOnClickListener(choiceClickListener);
        choiceC.setOnClickListener(choiceClickListener);
        choiceD.setOnClickListener(choiceClickListener);
    }

    /**
     * Deselects all four options; ChoiceTrainClickListener calls it before marking the tapped
     * option.
     */
    void clearSelection(){
        choiceA.setSelected(false);
        choiceB.setSelected(false);
        choiceC.setSelected(false);
        choiceD.setSelected(false);
    }

    private void showOptions(Tikuable question) {
        correctAnswer = question.getAnwser();
        choiceA.setText("A. " + question.getA());
        choiceA.setTag("A");
        choiceB.setText("B. " + question.getB());
        choiceB.setTag("B");
        // C and D become INVISIBLE when empty, which keeps their space; A and B are always filled
        // in.
        if (CommonUtil.isValid(question.getC())) {
            choiceC.setVisibility(View.VISIBLE);
            choiceC.setText("C. " + question.getC());
            choiceC.setTag("C");
        } else {
            choiceC.setVisibility(View.INVISIBLE);
        }

        if (CommonUtil.isValid(question.getD())) {
            choiceD.setVisibility(View.VISIBLE);
            choiceD.setText("D. " + question.getD());
            choiceD.setTag("D");
        } else {
            choiceD.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the tag of the first selected option in A to D order, or null when nothing is
     * selected.
     */
    public String getSelectedTag(){
        TextView[] choices = new TextView[]{choiceA, choiceB, choiceC, choiceD};
        for(TextView choice : choices){
            if(choice.isSelected()){
                return choice.getTag().toString();
            }
        }
        return null;
    }

    public void showQuestion(final ReciteTestBean question, final int index, final int playType){
        // Without a created view and a host activity, the call is retried every 100 ms with the
        // same arguments.
        if(isViewCreated() && getHostActivity() != null){
            reciteBean = question;
            selectedAnswer = null;
            fragmentRoot.setVisibility(View.VISIBLE);
            clearSelection();

            if(playType == 1){
                List<KeyValueBean> songList = question.songList();
                if(songList != null) {
                    audioView.setVisibility(View.VISIBLE);
                    // Puts a clip named by the 1-based question number at the front of the list
                    // that songList() returned; index 0 gives song/en/mark_question_1.mp3.
                    songList.add(0, new KeyValueBean("song/en/mark_question_" + (index + 1) + ".mp3", null, "500"));
                    audioView.setSongs(songList);
                }
            }else {
                audioView.setVisibility(View.GONE);
            }
            List<String> lineArray = question.formatQuestionReturnStringArray();
            // Removing the old rows first keeps a re-shown question from stacking rows.
            questionFormat.removeAllViews();
            // Each line gets one row in the question font, and the key label is hidden when there
            // is only one line.
            for(String lineStr : lineArray){
                View itemView = LayoutInflater.from(getHostActivity()).inflate(R.layout.english_recite_choice_train_item_question_dialog_format, null);
                questionFormat.addView(itemView);
                TextView tvKey = itemView.findViewById(R.id.tvKey);
                TextView tvValue = itemView.findViewById(R.id.tvValue);
                tvValue.setTypeface(ImageHelper.getInstance().getTnrFont());
                tvValue.setText(lineStr);
                if(lineArray.size() <= 1){
                    tvKey.setVisibility(View.GONE);
                }
            }

            showOptions(question);
        }else {
            MainThread.postDelayed2(new DelayedTrainQuestionRunnable(this, question, index, playType), 100);
        }
    }

    /**
     * Stores only the time spent on the question and always returns false.
     */
    public boolean recordTakeTime(QuizActivity activity, Tikuable question, long takeTime, boolean openExplainActivity){
        question.setTaketime(takeTime);
        return false;
    }
    void shakeView(View view){
        // Shakes the view 10 px left and back six times at 50 ms each, 300 ms in all, ending at
        // its starting position.
        TranslateAnimation animation = new TranslateAnimation(0, 0-10, 0, 0);
        animation.setDuration(50);
        animation.setRepeatCount(5);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * For "7/20", the span from index 1 colours "/20" yellow; text that does not split into
     * exactly two parts leaves the label unchanged.
     */
    public void setProgress(String text){
        if(progressView != null){
            SpannableString span = new SpannableString(text);
            String[] progressSplit = text.split("/");
            if(progressSplit.length == 2){
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#fff100")), progressSplit[0].length(),
                        span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                progressView.setText(span);
            }
        }else {
            // Before initViews sets progressView, the call is retried after 100 ms.
            postTask(new DelayedTrainProgressRunnable(this, text), 100);
        }
    }
    public void setAnswerListener(StringListener answerListener) {
        this.answerListener = answerListener;
    }
}
