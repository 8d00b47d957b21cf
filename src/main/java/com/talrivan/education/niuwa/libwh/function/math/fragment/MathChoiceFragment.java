/*
 * Shows a multiple-choice maths question with up to four options A–D, optional audio and a list of
 * formatted question lines. showQuestion fills the screen, reposting itself through
 * ChoiceRetryTask until both the view and the host activity exist. A single
 * ChoiceOptionClickListener then handles selection and checking through the package-visible
 * fields. correctAnswer, userAnswer and selectedView hold the state of the current question; each
 * render resets userAnswer and clears the selection.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.view.AudioView;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.utils.ReciteUtils;

import java.util.List;

/**
 * 数学 选择题
 */
public class MathChoiceFragment extends BaseFragment implements BaseQuizFragment.TikuProvider {


    Tikuable question;
    /**
     * The last tapped option, set by ChoiceOptionClickListener; clearSelection does not reset it.
     */
    View selectedView;
    AudioView audioView;
    LinearLayout rootLayout;

    TextView answerA;
    TextView answerB;
    TextView answerC;
    TextView answerD;
    StringListener listener;

    LinearLayout formatContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_tiku_choice_must_right_train;
    }

    @Override
    protected void onViewReady() {
        bindViews();
    }

    private void bindViews(){
        TextView textView = (TextView) findView(R.id.tvQuestionMark);
        textView.setTypeface(ImageHelper.getInstance().getTnrFont());
        audioView = (AudioView) findView(R.id.audioView);
        formatContainer = (LinearLayout) findView(R.id.llQuestionFormat);
        rootLayout = (LinearLayout) findView(R.id.llFragmentRoot);
        // Stays invisible until showQuestion has filled it, so empty options are never shown.
        rootLayout.setVisibility(View.INVISIBLE);

        answerA = (TextView) findView(R.id.tvAnswer1);
        answerB = (TextView) findView(R.id.tvAnswer2);
        answerC = (TextView) findView(R.id.tvAnswer3);
        answerD = (TextView) findView(R.id.tvAnswer4);

        // One listener serves all four options; it tells them apart through the tags set in
        // fillOptions.
        ChoiceOptionClickListener choiceOptionClickListener = new ChoiceOptionClickListener(this);
        answerA.setOnClickListener(choiceOptionClickListener);
        answerB.setOnClickListener(choiceOptionClickListener);
        answerC.setOnClickListener(choiceOptionClickListener);
        answerD.setOnClickListener(choiceOptionClickListener);
    }
    /**
     * correctAnswer is compared with an option tag such as "A". userAnswer keeps the first pick
     * after showQuestion sets it to null.
     */
    String correctAnswer = "";
    String userAnswer = "";
    final void clearSelection() {
        answerA.setSelected(false);
        answerB.setSelected(false);
        answerC.setSelected(false);
        answerD.setSelected(false);
    }

    /**
     * A and B are always filled. C and D become INVISIBLE rather than GONE when empty, so the
     * layout keeps their space.
     */
    private void fillOptions(Tikuable tikuable){
        correctAnswer = tikuable.getAnwser();

        answerA.setText("A. " + tikuable.getA());
        answerA.setTag("A");
        answerB.setText("B. "+tikuable.getB());
        answerB.setTag("B");

        if (CommonUtil.isValid(tikuable.getC())) {
            answerC.setVisibility(View.VISIBLE);
            answerC.setText("C. "+tikuable.getC());
            answerC.setTag("C");
        }else {
            answerC.setVisibility(View.INVISIBLE);
        }

        if (CommonUtil.isValid(tikuable.getD())) {
            answerD.setVisibility(View.VISIBLE);
            answerD.setText("D. "+tikuable.getD());
            answerD.setTag("D");
        }else {
            answerD.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Returns the tag of the first selected option in A–D order, or null when none is selected.
     */
    public String getSelectedAnswer() {
        TextView[] itemViews = new TextView[]{answerA, answerB, answerC, answerD};
        for (final TextView tvView : itemViews) {
            if(tvView.isSelected()){
                return tvView.getTag().toString();
            }
        }
        return null;
    }

    public void showQuestion(Tikuable tikuable, int tikuType, int index) {
        // Reposts every 100 ms until both the view and the host activity exist.
        if(!isViewCreated() || getHostActivity() == null){
            MainThread.postDelayed2(new ChoiceRetryTask(this, tikuable, tikuType, index), 100);
        }else{
            this.question = tikuable;
            this.userAnswer = null;
            ScrollView scrollView = (ScrollView) findView(R.id.svChoice);
            scrollView.smoothScrollTo(0,0);
            rootLayout.setVisibility(View.VISIBLE);

            clearSelection();

            // Only index 1 gets audio. A prompt clip named from tikuType + 1 (tikuType 0 gives
            // mark_question_1.mp3) goes ahead of the question's songs. When songList is null, the
            // audio view keeps whatever visibility it had.
            if(index == 1){
                List<KeyValueBean> list = tikuable.songList();
                if(list!=null){
                    audioView.setVisibility(View.VISIBLE);
                    list.add(0,new KeyValueBean("song/en/mark_question_"+(tikuType +1)+".mp3",null,"500"));
                    audioView.setSongs(list);
                }
            }else{
                audioView.setVisibility(View.GONE);
            }

            List<String> stringList = tikuable.formatQuestionReturnStringArray();
            formatContainer.removeAllViews();
            for (String string : stringList) {
                // Builds one row per formatted line; the key label is hidden when there is only
                // one line.
                View formatView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_question_dialog_format,null);
                formatContainer.addView(formatView);
                TextView tvKey = (TextView) formatView.findViewById(R.id.tvKey);
                tvKey.setTextColor(Color.WHITE);
                TextView textViewValue = (TextView) formatView.findViewById(R.id.tvValue);
                textViewValue.setTextColor(Color.WHITE);
                textViewValue.setTypeface(ImageHelper.getInstance().getTnrFont());
                textViewValue.setText(string);
                if(stringList.size()<=1){
                    tvKey.setVisibility(View.GONE);
                }

            }


            fillOptions(tikuable);

            // Runs after the rows exist, because it resizes every row in formatContainer.
            refreshTextSizes();
        }
    }

    /**
     * Six 50 ms passes (one run plus five reversing repeats) move the view 10 px left and back, so
     * it ends where it started after 300 ms.
     */
    void animateShake(View view) {
        TranslateAnimation translate = new TranslateAnimation(0, -10, 0, 0);
        translate.setDuration(50);
        translate.setRepeatCount(5);
        translate.setRepeatMode(android.view.animation.Animation.REVERSE);
        view.startAnimation(translate);
    }

    public void setListener(StringListener stringListener) {
        this.listener = stringListener;
    }


    /**
     * Lets ReciteUtils size a throwaway TextView for this question from a base of 20, then copies
     * that pixel size to the key and value of every row.
     */
    private void refreshTextSizes() {
        TextView textView = new TextView(getHostActivity());
        ReciteUtils.applyTextSize(question, textView, 20.0f);
        if(formatContainer!=null){
            for(int i=0;i<formatContainer.getChildCount();i++){
                View view = formatContainer.getChildAt(i);
                TextView tvKey = (TextView) view.findViewById(R.id.tvKey);
                tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
                TextView textViewValue = (TextView) view.findViewById(R.id.tvValue);
                textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
            }
        }
    }

    @Override
    public boolean isCorrect(int result) {
        boolean first = false;
        if(question!=null){
            TextView textView = new TextView(getHostActivity());
            ReciteUtils.setFontSize(textView, result);
            if(formatContainer!=null){
                for(int i=0;i<formatContainer.getChildCount();i++){
                    View view = formatContainer.getChildAt(i);
                    TextView tvKey = (TextView) view.findViewById(R.id.tvKey);
                    tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
                    TextView textViewValue = (TextView) view.findViewById(R.id.tvValue);
                    textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
                }
            }
            first = true;
        }
        return first;
    }


    /**
     * Writes taketime onto the given question and returns false; the activity and the flag are
     * unused.
     */
    public boolean recordTaketime(QuizActivity quizActivity, Tikuable question, long taketime, boolean z) {
        Tikuable tikuable = question;
        long j = taketime;
        tikuable.setTaketime(j);
        return false;
    }

    @Override
    public Tikuable getTiku() {
        return question;
    }

}
