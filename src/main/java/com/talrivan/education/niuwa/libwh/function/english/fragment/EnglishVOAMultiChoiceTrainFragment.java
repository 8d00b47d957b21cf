/*
 * Shows a listening fill-in question: audio from the question's song list plays while the user
 * fills numbered blanks (__1__, __2__, …) from word tiles. showQuestion waits for onViewReady,
 * loads choices and the answer key, renders the text, scrolls to the top and starts playback.
 * renderQuestion turns the text into styled spans from selectedChoices and currentIndex and
 * rebuilds the tile adapter, which is given this fragment. In review mode stored results are shown
 * with marks, the choice list and the explanation, and buildResult joins the selections for
 * submission.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.dialog.ListeningHintDialog;
import com.draralia.module.common.activity.QuizActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 英语VOA-听音频多选填空
 */

public class EnglishVOAMultiChoiceTrainFragment extends BaseFragment {

    LinearLayout rootLayout;
    TextView tvRoot;
    FlowLayout flowLayout;
    AudioView audioView;

    Tikuable tikuable;
    List<ChoiceTiku> choices;

    /**
     * One slot per blank, sized from the answer key; null means unfilled.
     */
    ChoiceTiku[] selectedChoices;
    String[] answers;
    /**
     * Blank that the next chosen word fills.
     */
    int currentIndex;
    boolean viewsReady;
    boolean interactive = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_english_voa_multi_choice_fill_train;
    }

    /**
     * Shows a hint dialog and plays the question's songs; a null song list plays an empty list.
     * The finish callback resets the idle icon, dismisses the dialog and removes itself so later
     * playback does not trigger it again.
     */
    private void playSongs(final Tikuable tikuable) {

        // Closing the dialog through its callback stops playback.
        final ListeningHintDialog hintDialog = ListeningHintDialog.newInstance(new Callback() {
            @Override
            public void execute(Object o) {

                audioView.stopPlayback();
            }
        });
        hintDialog.show(getFragmentManager(), null);

        audioView.setVisibility(View.VISIBLE);
        audioView.setIdle(R.drawable.recite_green_sound_1);

        List<KeyValueBean> lstSongs = new ArrayList<KeyValueBean>();
        List<KeyValueBean> ls = tikuable.songList();
        if (ls != null) {
            lstSongs.addAll(ls);
        }
        audioView.setOnPlaySongListFinishCallback(new ActionListener() {
            @Override
            public void execute() {

                audioView.setOnPlaySongListFinishCallback(null);
                audioView.setIdle(R.drawable.play);
                hintDialog.dismiss();
            }
        });
        audioView.setSongs(lstSongs);
    }

    @Override
    protected void onViewReady() {
        initViews();
        viewsReady = true;
    }

    private void initViews() {

        audioView = (AudioView) findView(R.id.audioView);
        rootLayout = (LinearLayout) findView(R.id.llFragmentRoot);
        rootLayout.setVisibility(View.INVISIBLE);
        tvRoot = (TextView) findView(R.id.tvQuestion);
        flowLayout = (FlowLayout) findView(R.id.flow_layout);
    }

    public void showQuestion(final Tikuable tikuable, boolean interactive) {

        if (!viewsReady) {
            // View fields are null before onViewReady, so the call is reposted every 100 ms until
            // they exist.
            MainThread.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    showQuestion(tikuable, interactive);
                }
            }, 100L);
            return;
        }
        this.tikuable = tikuable;
        this.interactive = interactive;
        choices = tikuable.toChoices();
        // Only type 5 shuffles the choices into a new list; other types keep the toChoices order.
        if (tikuable.getType() == 5) {

            choices = CommonUtil.shuffleToNew(choices);
        }
        currentIndex = 0;
        rootLayout.setVisibility(View.VISIBLE);

        answers = tikuable.answers();
        selectedChoices = new ChoiceTiku[answers.length];
        // In review mode stored result i fills slot i, and the choice and tip panels are hidden;
        // unmatched slots stay null.
        if (!interactive) {

            List<ChoiceTiku> lstSelected = tikuable.multiResults();
            if (lstSelected != null) {
                for (int i = 0; i < lstSelected.size(); i++) {

                    selectedChoices[i] = lstSelected.get(i);
                }
            }

            findView(R.id.svChoices).setVisibility(View.GONE);
            findView(R.id.tvTips).setVisibility(View.GONE);
        }


        renderQuestion();
        // The question is scrolled back to its top before playback starts.
        ScrollView scrollView = (ScrollView) findView(R.id.svQuestion);
        scrollView.smoothScrollTo(0, 0);

        playSongs(tikuable);
        // Tapping the audio view replays the song list and shows the hint dialog again.
        audioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playSongs(tikuable);
            }
        });
    }

    public boolean submitAnswer(QuizActivity context, Tikuable tikuable, long time, boolean first) {

        // Stores the joined selections and the time on the question; always returns false.
        tikuable.setResult(buildResult());
        Tikuable dest = tikuable;
        dest.setTaketime(time);

        return false;
    }

    public String buildResult() {

        StringBuilder sb = new StringBuilder();
        // Each slot appends "|" plus its answer, or "| " when empty. Example: [a, null, c] builds
        // "|a| |c", then passed to stripPrefix with "|".
        for (ChoiceTiku obj : selectedChoices) {
            if (obj == null) {
                sb.append("| ");
                continue;
            }
            sb.append("|" + obj.getAnwser());
        }

        return CommonUtil.stripPrefix(sb.toString(), "|");
    }

    final void renderQuestion() {

        final Tikuable tiku = tikuable;

        // Without question text nothing is rendered and the views keep their previous content.
        if (tiku.questionStr() == null) {
            return;
        }
        List<SpannableBean> lstSpannable = new ArrayList<SpannableBean>();
        String strQuestion = tiku.questionStr();
        for (int index = 0; index < selectedChoices.length; index++) {

            final ChoiceTiku mustChoice = selectedChoices[index];
            String choiceStr = "__" + (index + 1) + "__";
            String choiceStrColor = "#0000ff";
            String extraStr = null;
            String extraStrColor = "#26b36b";
            boolean underline = false;
            boolean bold = false;
            if (interactive) {
                // While answering, an empty blank keeps its number; a filled one shows the
                // choice's question text if present, else its answer, inside underscores.
                if (mustChoice == null) {
                    if (CommonUtil.isEmptyObject(mustChoice)) {
                        choiceStr = "__" + (index + 1) + "__";
                    } else {
                        choiceStr = "__ " + mustChoice + " __";
                    }

                } else if (!CommonUtil.isEmptyObject(mustChoice.getQuestion())) {
                    choiceStr = "__" + mustChoice.getQuestion() + "__";
                } else {
                    choiceStr = "__" + mustChoice.getAnwser() + "__";
                }

            } else {
                // Review mode shows the chosen word with √, or with x plus a green span naming the
                // correct word; unfilled or unmatched blanks show 未填写. The blank number is
                // prefixed.
                bold = true;
                if (mustChoice != null) {
                    String question = getQuestionForAnswer(mustChoice.getResult());
                    if (mustChoice.correct()) {
                        choiceStr = question + " √";
                    } else {
                        choiceStr = question == null ? "未填写" : question + " x";
                        extraStr = " ( " + getQuestionForAnswer(mustChoice.getAnwser()) + " √ ) ";
                    }
                } else {
                    choiceStr = "未填写";
                }
                choiceStr = (index + 1) + ". " + choiceStr;
                choiceStrColor = (mustChoice != null && mustChoice.correct()) ? "#0000ff" : "#ff0000";
            }

            String raw = "__" + (index + 1) + "__";
            // Searches the text already rewritten for earlier blanks. Example: "I __1__ home" with
            // "went" becomes "I __went__ home", span 2 to 10.
            int i = strQuestion.indexOf(raw);
            if (i >= 0) {
                strQuestion = strQuestion.substring(0, i) + choiceStr + CommonUtil.nullToEmpty(extraStr) + strQuestion.substring(i + raw.length());
                Integer tag = null;
                if (interactive) {
                    // The current blank is underlined, black when empty and blue when filled;
                    // other blanks are dark grey when empty and green when filled.
                    if (index == currentIndex) {
                        underline = true;
                        choiceStrColor = "#0000ff";

                        if (CommonUtil.isEmptyObject(mustChoice)) {
                            choiceStrColor = "#000000";
                        } else {
                            choiceStrColor = "#0000ff";
                        }
                    } else {

                        choiceStrColor = "#26b36b";
                        if (CommonUtil.isEmptyObject(mustChoice)) {
                            choiceStrColor = "#404040";
                        } else {
                            choiceStrColor = "#26b36b";
                        }
                    }
                }
                SpannableBean spannableBean = new SpannableBean(choiceStr, Color.parseColor(choiceStrColor), underline, bold, i, i + CommonUtil.nullToEmpty(choiceStr).length(), index, tag, interactive ? new VoaMultiChoiceBlankTapCallback(this) : null);
                lstSpannable.add(spannableBean);

                if (extraStr != null) {

                    // The extra span begins where the blank's text ends, so the spans do not
                    // overlap.
                    spannableBean = new SpannableBean(extraStr, Color.parseColor(extraStrColor), underline, false, i + CommonUtil.nullToEmpty(choiceStr).length(), i + CommonUtil.nullToEmpty(choiceStr + extraStr).length(), index, tag, null);
                    lstSpannable.add(spannableBean);
                }
            }
        }

        if (interactive) {

            strQuestion += "\n\n\n\n\n";
        } else {

            strQuestion += "\n\n每空格限填一词，每词只能填一次\n\n";

            // Review mode appends every choice, dark grey if in the answer key and light grey
            // otherwise, each span placed at the current end of the text.
            for (ChoiceTiku c : choices) {

                String title = null;
                if (CommonUtil.isEmptyObject(c.getQuestion())) {
                    title = c.getAnwser() + "\n\n";
                } else {
                    title = c.getAnwser() + ". " + c.getQuestion() + "\n\n";
                }
                String color = isCorrectAnswer(c.getAnwser()) ? "#606060" : "#cccccc";
                SpannableBean spannableBean = new SpannableBean(title, Color.parseColor(color), false, false, strQuestion.length(), (strQuestion + title).length(), 0, null, null);
                lstSpannable.add(spannableBean);

                strQuestion = strQuestion + title;
            }

            // The explanation heading and text are added only when CommonUtil.isValid accepts
            // getExplain.
            if (CommonUtil.isValid(tiku.getExplain())) {

                lstSpannable.add(new SpannableBean("【要点与解析】", 0, true, false, strQuestion.length(), (strQuestion + "【要点与解析】").length(), 0, null, null));
                strQuestion = strQuestion + "【要点与解析】" + "\n\n" + tiku.getExplain() + "\n\n\n\n\n";
            }
        }

        SpannableString sp = ActivityUtils.TextViewUtil.buildSpannable(strQuestion, lstSpannable, null);
        // The adapter is rebuilt on every render so tiles reflect the current selection;
        // LinkMovementMethod lets the clickable spans receive taps.
        setupAdapter();
        tvRoot.setMovementMethod(LinkMovementMethod.getInstance());
        tvRoot.setText(sp);
    }

    private void setupAdapter() {

        ChoiceTagAdapter adapter = new ChoiceTagAdapter(this, getContext(), choices, R.layout.item_flow_layout_common);
        flowLayout.setFlowLayoutAdapter(adapter);
    }

    /**
     * Returns the matching choice's question if non-empty, else its answer; null for a null or
     * unmatched answer.
     */
    private String getQuestionForAnswer(String answer) {

        for (ChoiceTiku c : choices) {

            if (answer != null && answer.equals(c.getAnwser())) {
                return !CommonUtil.isEmptyObject(c.getQuestion()) ? c.getQuestion() : c.getAnwser();
            }
        }

        return null;
    }

    /**
     * True if any filled blank's result matches answer.
     */
    boolean isAnswerSelected(String answer) {

        boolean selected = false;
        for (ChoiceTiku c : selectedChoices) {
            if (c != null && c.getResult() != null && c.getResult() == answer) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * True if answer equals a non-null entry of the answer key.
     */
    boolean isCorrectAnswer(String answer) {

        boolean correct = false;
        for (String c : answers) {
            if (c != null && c.equals(answer)) {
                correct = true;
                break;
            }
        }
        return correct;
    }

    /**
     * Empties only the first blank whose result matches answer and returns its index, or -1 if
     * none matches.
     */
    int clearSelectionAt(String answer) {
        int j = 0;
        for (ChoiceTiku c : selectedChoices) {
            if (c != null && c.getResult() == answer) {
                int r = j;
                selectedChoices[j] = null;
                return r;
            }
            j++;
        }

        return -1;
    }
}
