/*
 * Shows a four-option choice question with optional audio and a progress label. showQuestion
 * stores the bean, resets selectedAnswer and the highlight, and shows or hides the audio by
 * playType. It then sets the question text and fills options A to D, taking correctAnswer from the
 * bean. Taps on all options go to one ReciteChineseChoiceClickListener, and answerListener comes
 * from setAnswerListener. showQuestion and setProgress both repost themselves after 100 ms while
 * the views are not ready.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.draralia.module.common.handler.ImageHelper;

import java.util.List;

public class ReciteChoiceChineseFragment extends BaseFragment {

    LinearLayout fragmentRoot;
    LinearLayout questionFormat;
    TextView questionView;
    TextView choiceA;
    TextView choiceB;
    TextView choiceC;
    TextView choiceD;

    AudioView audioView;

    ReciteTestBean reciteBean;

    StringListener answerListener;
    /**
     * Answer letter from the bean's getAnwser, set in showOptions and compared with the option
     * tags.
     */
    String correctAnswer = "";
    /**
     * Set to null by showQuestion for each new question.
     */
    String selectedAnswer = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recite_choice_chinese;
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
        // A 1080 px wide screen gives 1080 * 203 / 360 = 609 px of height, rounded down by integer
        // division.
        LayoutHelper.getInstance().setViewSize(bottomBgView, DisplayUtil.getScreenWidth(getHostActivity()), DisplayUtil.getScreenWidth(getHostActivity())*203/360);
        progressView = findView(R.id.tv_progress);

        audioView = findView(R.id.audioView);
        questionFormat = findView(R.id.llQuestionFormat);
        fragmentRoot = findView(R.id.llFragmentRoot);
        fragmentRoot.setVisibility(View.INVISIBLE);
        questionView = findView(R.id.tvQuestion);

        choiceA = findView(R.id.tvAnswer1);
        choiceB = findView(R.id.tvAnswer2);
        choiceC = findView(R.id.tvAnswer3);
        choiceD = findView(R.id.tvAnswer4);
        View.OnClickListener choiceClickListener = new ReciteChineseChoiceClickListener(this);
        choiceA.setOnClickListener(choiceClickListener);
        choiceB.setOnClickListener(choiceClickListener);
        choiceC.setOnClickListener(choiceClickListener);
        choiceD.setOnClickListener(choiceClickListener);
    }

    /**
     * Deselects every option, including hidden ones, so no pick from the previous question stays
     * marked.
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
        // A and B are always shown. C and D are made INVISIBLE when empty, which keeps their space
        // so the layout does not shift.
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
     * Returns the tag of the first selected option in A to D order, or null when none is selected.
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
        // Until the view is created and attached to a host activity, the same call is retried
        // every 100 ms.
        if(isViewCreated() && getHostActivity() != null){
            reciteBean = question;
            selectedAnswer = null;
            fragmentRoot.setVisibility(View.VISIBLE);
            clearSelection();

            // Audio is shown only for playType 1 with a non-null song list; any other playType
            // hides it.
            if(playType == 1){
                List<KeyValueBean> songList = question.songList();
                if(songList != null) {
                    audioView.setVisibility(View.VISIBLE);
                    audioView.setSongs(songList);
                }
            }else {
                audioView.setVisibility(View.GONE);
            }

            questionView.setText(question.getQuestion());
            showOptions(question);
        }else {
            MainThread.postDelayed2(new DelayedShowQuestionRunnable(this, question, index, playType), 100);
        }
    }

    void shakeView(View view){
        // Moves the view 10 px left and back. Each run takes 50 ms and there are 5 repeats in
        // reverse mode, so six runs take 300 ms and end at the starting position.
        TranslateAnimation animation = new TranslateAnimation(0, 0-10, 0, 0);
        animation.setDuration(50);
        animation.setRepeatCount(5);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * For "3/10", the split gives "3" and "10", so the span from index 1 to the end colours "/10"
     * yellow. Text that does not split into exactly two parts, such as "3/" or "1/2/3", leaves the
     * label unchanged.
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
            // progressView is null before initViews, so the call is retried after 100 ms.
            postTask(new DelayedProgressRunnable(this, text), 100);
        }
    }
    public void setAnswerListener(StringListener answerListener) {
        this.answerListener = answerListener;
    }
}
