/*
 * Shows one multiple-choice question with up to four options lettered A to D, plus audio and a
 * formatted question block. showQuestion is the entry point: it defers itself until the view
 * exists, resets selection, sets up audio, inflates one row per formatted line and finally binds
 * the options, which also records correctAnswer. Clicks on all four option layouts go to one
 * YingbiaoAnswerClickListener, which reaches the shake animation through shakeView.
 * DialogConfirmListener later reads userAnswer and hands it to answerListener, so correctAnswer,
 * userAnswer and question are the state these collaborators share.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.view.AudioView;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

import java.util.List;

public class EnglishYingbiaoTrainFragment extends BaseFragment {
    View answerLayout1;
    View answerLayout2;
    View answerLayout3;
    View answerLayout4;
    AudioView audioView;
    StringListener answerListener;
    TextView answerText1;
    TextView answerText2;
    TextView answerText3;
    TextView answerText4;
    /**
     * Answer key of the bound question, compared against the option tags "A" to "D".
     */
    String correctAnswer = "";
    LinearLayout formatLayout;
    LinearLayout rootLayout;
    Tikuable question;
    private TextView voiceReport;
    /**
     * Answer reported when the dialog is dismissed. showQuestion sets it to null, and
     * DialogConfirmListener resets it to the empty string after reporting.
     */
    String userAnswer = "";

    // Lets the answer click listener run the private shake animation.
    static void shakeView(EnglishYingbiaoTrainFragment fragment, View v) {
        fragment.playShakeAnimation(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_english_grammar_choice_train;
    }

    @Override
    protected void onViewReady() {
        initViews();
    }

    public TextView getNextView() {
        return (TextView) findView(R.id.tvNext);
    }

    /**
     * Caches every view field that showQuestion and bindOptions use, so it must run before any
     * question is shown.
     */
    private void initViews() {
        getNextView().setVisibility(View.GONE);
        ((TextView) findView(R.id.tvQuestionMark)).setTypeface(ImageHelper.getInstance().getTnrFont());
        this.audioView = (AudioView) findView(R.id.audioView);
        this.formatLayout = (LinearLayout) findView(R.id.llQuestionFormat);
        this.rootLayout = (LinearLayout) findView(R.id.llFragmentRoot);
        // The root stays hidden until showQuestion binds a question.
        this.rootLayout.setVisibility(View.INVISIBLE);
        this.answerText1 = (TextView) findView(R.id.tvAnswer1);
        this.answerText2 = (TextView) findView(R.id.tvAnswer2);
        this.answerText3 = (TextView) findView(R.id.tvAnswer3);
        this.answerText4 = (TextView) findView(R.id.tvAnswer4);
        this.answerLayout1 = findView(R.id.ll_Answer1);
        this.answerLayout2 = findView(R.id.ll_Answer2);
        this.answerLayout3 = findView(R.id.ll_Answer3);
        this.answerLayout4 = findView(R.id.ll_Answer4);
        this.voiceReport = (TextView) findView(R.id.tv_voice_report);
        this.voiceReport.setVisibility(View.GONE);
        // One listener instance serves all four option layouts, so it must tell options apart by
        // the view it receives.
        YingbiaoAnswerClickListener clickListener = new YingbiaoAnswerClickListener(this);
        this.answerLayout1.setOnClickListener(clickListener);
        this.answerLayout2.setOnClickListener(clickListener);
        this.answerLayout3.setOnClickListener(clickListener);
        this.answerLayout4.setOnClickListener(clickListener);
    }

    /**
     * getSelectedAnswer returns the first selected text, so selection is cleared here before a new
     * option is marked.
     */
    final void resetOptions() {
        this.answerText1.setSelected(false);
        this.answerText2.setSelected(false);
        this.answerText3.setSelected(false);
        this.answerText4.setSelected(false);
    }

    /**
     * Options A and B are always filled, while C and D appear only when valid. Otherwise their
     * layouts become INVISIBLE, which keeps their space. Each filled text gets its letter as a
     * tag, and getSelectedAnswer returns that tag.
     */
    private void bindOptions(Tikuable question) {
        this.correctAnswer = question.getAnwser();
        this.answerText1.setText(highlightKeyword(question.getA()));
        this.answerText1.setTag("A");
        this.answerText2.setText(highlightKeyword(question.getB()));
        this.answerText2.setTag("B");
        if (CommonUtil.isValid(question.getC())) {
            this.answerLayout3.setVisibility(View.VISIBLE);
            this.answerText3.setText(highlightKeyword(question.getC()));
            this.answerText3.setTag("C");
        } else {
            this.answerLayout3.setVisibility(View.INVISIBLE);
        }
        if (CommonUtil.isValid(question.getD())) {
            this.answerLayout4.setVisibility(View.VISIBLE);
            this.answerText4.setText(highlightKeyword(question.getD()));
            this.answerText4.setTag("D");
            return;
        }
        this.answerLayout4.setVisibility(View.INVISIBLE);
    }

    public String getSelectedAnswer() {
        // Scans the options in order A to D and returns the tag of the first selected one, or null
        // when none is selected.
        for (TextView tv : new TextView[]{this.answerText1, this.answerText2, this.answerText3, this.answerText4}) {
            if (tv.isSelected()) {
                return tv.getTag().toString();
            }
        }
        return null;
    }

    public void showQuestion(Tikuable question, int index, int playMode) {
        // While the view or host activity is missing, the call is reposted after 100 ms and
        // returns without touching any field.
        if (!isViewCreated() || getHostActivity() == null) {
            MainThread.postDelayed2(new DelayedQuestionShow(this, question, index, playMode), 100L);
            return;
        }
        this.userAnswer = null;
        this.question = question;
        ((TextView) findView(R.id.tvYingbiaoQuestion)).setText(question.getQuestion());
        this.rootLayout.setVisibility(View.VISIBLE);
        resetOptions();
        this.audioView.setVisibility(View.VISIBLE);
        // In play mode 1 the question's own song list is edited in place: for every question but
        // the first it is emptied, then a numbered prompt is put at its front. For index 0,
        // mark_question_1.mp3 precedes the existing songs; for index 2, the list holds only
        // mark_question_3.mp3.
        if (playMode == 1) {
            List<KeyValueBean> songList = question.songList();
            if (songList != null) {
                AudioView.cacheSongs(question.ex_songList());
                if (index != 0) {
                    songList.clear();
                }
                songList.add(0, new KeyValueBean("song/en/mark_question_" + (index + 1) + ".mp3", null, "500"));
                this.audioView.setSongs(songList);
            }
        }
        // A new listener is set on every call, so the voice report plays the current question's
        // extra songs.
        this.voiceReport.setOnClickListener(new PlaySongClickListener(this, question));
        List<String> listContent = question.formatQuestionReturnStringArray();
        // Old rows are removed first, so repeated calls never stack rows from earlier questions.
        this.formatLayout.removeAllViews();
        for (String text : listContent) {
            View v = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_question_dialog_format, null);
            this.formatLayout.addView(v);
            TextView tvKey = (TextView) v.findViewById(R.id.tvKey);
            TextView tvVaule = (TextView) v.findViewById(R.id.tvValue);
            tvVaule.setTypeface(ImageHelper.getInstance().getTnrFont());
            tvVaule.setText(text);
            // With a single formatted line the key label is hidden and only the value shows.
            if (listContent.size() <= 1) {
                tvKey.setVisibility(View.GONE);
            }
        }
        bindOptions(question);
    }

    /**
     * Only stores the elapsed time on the question. The activity and submit flag are unused, and
     * the result is always false.
     */
    public boolean recordTakeTime(QuizActivity quizActivity, Tikuable question, long time, boolean isSubmit) {
        question.setTaketime(time);
        return false;
    }

    private void playShakeAnimation(View v) {
        // Moves the view 10 pixels left and back, reversing on each repeat: six 50 ms passes,
        // about 300 ms in all.
        TranslateAnimation anim = new TranslateAnimation(0.0f, -10.0f, 0.0f, 0.0f);
        anim.setDuration(50);
        anim.setRepeatCount(5);
        anim.setRepeatMode(2);
        v.startAnimation(anim);
    }

    public void setAnswerListener(StringListener answerListener) {
        this.answerListener = answerListener;
    }

    /**
     * Strips square brackets from the trimmed text and colors the part that was inside them.
     * Subtracting one from the closing bracket's index accounts for the removed opening bracket
     * and gives an exclusive end: for "ab[cd]e", start 2 and end 4 color "cd" in "abcde". Empty
     * input returns null, and missing or misordered brackets leave the text uncolored. Every
     * bracket is removed, but only the first pair is colored.
     */
    public static Spannable highlightKeyword(String answer) {
        if (CommonUtil.isEmptyObject(answer)) {
            return null;
        }
        answer = answer.trim();
        int startIndex = answer.indexOf("[");
        int endIndex = answer.indexOf("]") - 1;
        answer = answer.replace("[", "").replace("]", "");
        Spannable spannableString = new SpannableString(answer);
        if (startIndex >= 0 && endIndex >= startIndex) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8600")), startIndex, endIndex, 17);
        }
        return spannableString;
    }
}
