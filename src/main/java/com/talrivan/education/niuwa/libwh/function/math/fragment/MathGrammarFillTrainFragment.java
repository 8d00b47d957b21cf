/*
 * Shows a fill-in-the-blank question whose text carries numbered markers such as "__1__". It has
 * two modes: practice, where blanks are filled from a word keyboard or handwriting, and review,
 * where each blank shows the stored answer marked right or wrong. setQuestion resets per-question
 * state, builds word choices for every blank, picks the first blank of the current step, then
 * calls renderQuestion and refreshChoices. blankIndex, correctAnswers, inputView and question are
 * read by the listener and adapter classes in this package. Views must be bound by onViewReady
 * before setQuestion runs; earlier calls are reposted until then.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.util.ActivityUtils;
import com.hankcs.hanlp.seg.common.Term;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.IosMenuDialog;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.utils.ReciteUtils;
import com.talrivan.corefeature.education.datamodel.bean.DParam;
import com.talrivan.corefeature.education.datamodel.bean.DTikuable;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.bean.train.FillBlankParam;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;
import com.talrivan.education.niuwa.libwh.view.AutoRecogView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MathGrammarFillTrainFragment extends BaseQuizFragment implements BaseQuizFragment.TikuProvider {
    Tikuable question;
    /**
     * Set once views are bound; while false, setQuestion defers itself.
     */
    boolean initialized;
    /**
     * True for answering, false for reviewing stored results; switches rendering, span colours,
     * clickability and input visibility.
     */
    boolean practiceMode = true;

    TextView questionView;
    TextView formatView;
    InputView inputView;
    AudioView audioView;
    LinearLayout rootLayout;
    AutoRecogView handwriteView;
    FlowLayout keyboardLayout;
    /**
     * Expected answer per blank, indexed by zero-based blank number.
     */
    String[] correctAnswers;
    int stepIndex;
    /**
     * Zero-based index of the blank being answered, taken from the lowest marker in the current
     * step; -1 when the step has none.
     */
    int blankIndex;
    /**
     * Per-blank answers parallel to correctAnswers; in review mode replaced by the question's
     * stored results.
     */
    String[] userAnswers;
    /**
     * True while the shown text is only a step of a multi-step question; checkAndSaveResult
     * refuses to save then.
     */
    boolean stepLocked;
    List<Term>[] wordChoices;
    Set<Integer> lockedBlanks = new HashSet<>();
    /**
     * Limits the format tip dialog to one showing per question; cleared in setQuestion.
     */
    boolean tipShown;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_grammar_fill_train;
    }

    @Override
    protected void onViewReady() {
        bindViews();
        initialized = true;
    }

    private void switchKeyboard() {
        findView(R.id.rlWrite).setVisibility(View.GONE);
        findView(R.id.rlInput).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the handwriting surface in place of the word keyboard, giving it this blank's expected
     * answer and a cleared canvas.
     */
    private void switchToWrite(String letter) {
        ReciteResultHandler.getInstance().getActions().setCurrentIndex(1);
        findView(R.id.rlWrite).setVisibility(View.VISIBLE);
        findView(R.id.rlInput).setVisibility(View.GONE);

        handwriteView = (AutoRecogView) findView(R.id.write_surface);
        handwriteView.setCorrectAnswer(letter);
        handwriteView.clear();

        handwriteView.setCallback(new HandwriteInsertCallback(this));

        findView(R.id.flClear).setOnClickListener(new HandwriteClearClickListener(this));
    }

    /**
     * Looks up and wires the views; the root stays invisible until setQuestion has content, and
     * the system soft input is hidden for the answer field.
     */
    private void bindViews() {
        findView(R.id.tvMarkQ).setVisibility(View.GONE);
        audioView = (AudioView) findView(R.id.audioView);
        rootLayout = (LinearLayout) findView(R.id.llFragmentRoot);
        rootLayout.setVisibility(View.INVISIBLE);

        questionView = (TextView) findView(R.id.tvQuestion);
        formatView = (TextView) findView(R.id.tvFormat);
        inputView = (InputView) findView(R.id.input);
        inputView.getInputET().setBackground(null);

        inputView.setOnClickRightIV(new BackspaceListener(this));
        inputView.setOnTextChangeListener(new InputTextChangeListener(this));
        inputView.getmClearInputContentIB().setOnClickListener(new GrammarFillClearInputClickListener(this));

        findView(R.id.ivClear).setOnClickListener(new ClearConfirmClickListener(this));
        findView(R.id.ivDelete).setOnClickListener(new RightButtonClickListener(this));
        inputView.getInputET().setTextSize(16f);

        ActivityUtils.KeyboardUtil.hideSoftInput(getHostActivity(), inputView.getInputET());

        findView(R.id.llInput).setVisibility(View.GONE);

        keyboardLayout = (FlowLayout) findView(R.id.flowKeyboard);
    }

    public void setQuestion(Tikuable question, boolean practiceMode) {
        if (!initialized) {
            // Views are not bound yet, so the same call is retried after 100 ms (1000 / 10),
            // repeating until onViewReady has run.
            MainThread.postDelayed2(new TikuShowTask(this, question, practiceMode), 1000 / 10);
            return;
        }
        // Per-question state is reset here: step back to 0, tip flag cleared, a new locked-blank
        // set.
        this.question = question;
        this.practiceMode = practiceMode;
        this.stepIndex = 0;
        tipShown = false;
        this.lockedBlanks = new HashSet<>();
        rootLayout.setVisibility(View.VISIBLE);
        // userAnswers starts with one null slot per expected answer.
        this.userAnswers = new String[question.answers().length];
        this.correctAnswers = question.answers();

        // Text with Chinese characters, or any question that is not an EnglishGrammarBean, uses
        // size 17 and the default typeface; otherwise size 20 with the getTnrFont typeface.
        if (CommonUtil.containsChinese(question.questionStr()) ||
                !(question instanceof EnglishGrammarBean)) {
            ReciteUtils.applyTextSize(this.question, questionView, 17f);
            questionView.setTypeface(null);
        } else {
            ReciteUtils.applyTextSize(this.question, questionView, 20f);
            questionView.setTypeface(ImageHelper.getInstance().getTnrFont());
        }

        // Choices must exist before refreshChoices below indexes wordChoices by blankIndex.
        buildWordChoices();
        // Only markers inside the step-0 text count, so a marker cut off by the step cannot become
        // the first blank.
        this.blankIndex = findFirstBlankIndex(getStepQuestion(question, stepIndex));

        if (!practiceMode) {
            // Review mode shows the stored results and hides both the keyboard and the input
            // field.
            userAnswers = question.results();
            keyboardLayout.setVisibility(View.GONE);
            inputView.setVisibility(View.GONE);
        }

        renderQuestion();
        refreshChoices();
        DispatchFacade.post(new LayoutAdjustTask(this));
    }

    /**
     * Returns true when saving is blocked: a step is still locked, so a confirm dialog is built
     * and nothing is stored. Otherwise the joined answers and the given start time are written to
     * the tikuable and false is returned.
     */
    public boolean checkAndSaveResult(QuizActivity quizActivity, Tikuable tikuable, long startTime, boolean complete) {
        if (stepLocked) {
            AlertConfirmDialog.createWithText(getHostActivity(), "尚未完成做题，请点击继续做题！");
            return true;
        } else {
            tikuable.setResult(getUserResult());
            tikuable.setTaketime(startTime);
            return false;
        }
    }

    /**
     * Joins answers with "|", writing a space for each empty slot, then passes the string to
     * CommonUtil.stripPrefix with "|"; for ["3", null, "5"] the builder holds "|3| |5". With null
     * userAnswers the builder stays empty.
     */
    public String getUserResult() {
        StringBuilder build = new StringBuilder();
        if (userAnswers != null) {
            for (int i = 0; i < userAnswers.length; i++) {
                String userAnswer = userAnswers[i];
                if (CommonUtil.isEmptyObject(userAnswer)) {
                    build.append("| ");
                } else {
                    build.append("|" + userAnswer);
                }
            }
        }

        return CommonUtil.stripPrefix(build.toString(), "|");
    }

    /**
     * Adds an image span for each inline <svg>...</svg> block; the lazy match across any
     * characters keeps adjacent blocks separate and spans newlines.
     */
    private void addSvgSpans(String text, List<SpannableBean> spans) {
        CommonUtil.forEachMatch(text, "(<svg[\\S\\s]*?</svg>)", new SvgSpanCallback(this, spans));
    }

    /**
     * Returns the question text cut at the offset DParam gives for this step, or the whole text
     * when that step does not exist.
     */
    public String getStepQuestion(Tikuable question, int stepIndex) {
        String content = question.questionStr();
        DParam dParam = question.toDParam();
        if (dParam.hasStep(content, stepIndex))
            content = content.substring(0, dParam.stepValue(content, stepIndex));
        return content;
    }

    /**
     * Returns the smallest marker number minus one, or -1 when the text has no markers; for "a
     * __2__ b __1__" the result is 0.
     */
    int findFirstBlankIndex(String questionStr) {
        final KeyValueBean kv = new KeyValueBean();
        kv.setNumber(-1);
        CommonUtil.forEachMatch(questionStr, "__([0-9]+)__", new BlankNumberCallback(this, kv));

        return kv.getNumber();
    }

    /**
     * Builds the shown text by replacing each "__n__" marker with a per-blank rendering and
     * recording a span over it, then appends the step or explanation text and sets the result on
     * questionView.
     */
    final void renderQuestion() {
        Tikuable question = this.question;
        // A question without text leaves the view as it was.
        if (question.questionStr() == null)
            return;

        List<SpannableBean> spans = new ArrayList<>();
        String saveContent;

        saveContent = question.questionStr();
        // Only practice mode truncates to a step; review mode always shows the full text with
        // stepLocked false.
        if (practiceMode && question.toDParam().hasStep(saveContent, stepIndex)) {
            saveContent = getStepQuestion(question, stepIndex);
            stepLocked = true;
        } else {
            stepLocked = false;
        }

        for (int i = 0; i < userAnswers.length; i++) {
            boolean correct = false;
            // A blank is correct only when a non-empty expected answer equals the user's text
            // exactly.
            String correctAnswer = correctAnswers[i];
            String userAnswer = userAnswers[i];
            if (!CommonUtil.isEmptyObject(correctAnswer) &&
                    correctAnswer.equals(userAnswer)) {
                correct = true;
            }

            String blankPlaceholder = "__" + (i + 1) + "__";
            boolean bold = false;
            boolean underline = false;
            String replace;
            String correctHint;

            // FillBlankParam supplies the practice rendering, colour and boldness; the last
            // argument marks the blank currently being answered.
            FillBlankParam fillBlankParam = TikuQuestionHelper.getInstance().buildFillBlankParamFromAnswer(question, userAnswer, i + 1, i == blankIndex);

            if (practiceMode) {
                replace = fillBlankParam.getNewPattern();
                correctHint = null;
            } else {
                // For blank 2 with answer "5" against expected "7", the replacement is "2. 5 x"
                // followed by " ( 7 ) "; a correct "7" gives "2. 7 √" with no hint, and an empty
                // answer shows 未填写 plus the hint.
                String answerResult;
                if (correct) {
                    answerResult = userAnswer + " √";
                    correctHint = null;
                } else {
                    answerResult = CommonUtil.isEmptyObject(userAnswer) ? "未填写" : userAnswer + " x";
                    correctHint = " ( " + correctAnswer + " ) ";
                }
                replace = (i + 1) + ". " + answerResult;
            }
            // This local blankIndex is a character offset in saveContent and shadows the field;
            // markers not present in the shown step text are skipped.
            int blankIndex = saveContent.indexOf(blankPlaceholder);
            if (blankIndex >= 0) {
                // Spans take offsets into saveContent after this replacement, so each span starts
                // where the marker was and covers replace.
                saveContent = saveContent.substring(0, blankIndex) + replace + CommonUtil.nullToEmpty(correctHint) + saveContent.substring(blankIndex + blankPlaceholder.length());
                String fillColor;
                if (practiceMode) {
                    fillColor = fillBlankParam.getColor();
                    bold = fillBlankParam.isBold();
                } else {
                    if (correct) {
                        // Review colours: blue for correct, red for wrong, always underlined.
                        fillColor = "#0000ff";
                    } else {
                        fillColor = "#ff0000";
                    }
                    underline = true;
                }

                // Blanks are tappable only in practice mode; review spans get no listener.
                FillBlankClickCallback clickListener = null;
                if (practiceMode) {
                    clickListener = new FillBlankClickCallback(this);
                }

                // These two colour names select a 30dp shape drawable instead of coloured text;
                // any other value goes to Color.parseColor, which throws IllegalArgumentException
                // on an unparseable string.
                if ("drawable".equals(fillColor)) {
                    Drawable drawable = getHostActivity().getResources().getDrawable(R.drawable.shape_e5f3f8_red_line_5_radius);

                    drawable.setBounds(0, 0, DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));
                    spans.add(new SpannableBean(drawable, 1, blankIndex, blankIndex + CommonUtil.nullToEmpty(replace).length(),
                            i, null, clickListener));
                } else if ("drawable_select".equals(fillColor)) {
                    Drawable drawable = getHostActivity().getResources().getDrawable(R.drawable.shape_e5f3f8_blue_line_5_radius);

                    drawable.setBounds(0, 0, DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));
                    spans.add(new SpannableBean(drawable, 1, blankIndex, blankIndex + CommonUtil.nullToEmpty(replace).length(),
                            i, null, clickListener));
                } else {
                    spans.add(new SpannableBean(replace, Color.parseColor(fillColor), bold, underline, blankIndex, blankIndex + CommonUtil.nullToEmpty(replace).length(),
                            i, null, clickListener));
                }

                // The grey hint span begins right after replace and ends after the hint, matching
                // the order in which the two were concatenated.
                if (correctHint != null)
                    spans.add(new SpannableBean(correctHint, Color.parseColor("#888888"), bold, false, blankIndex + CommonUtil.nullToEmpty(replace).length(), blankIndex + CommonUtil.nullToEmpty(replace + correctHint).length(),
                            i, null, null));
            }
        }

        if (practiceMode) {
            // A locked step gets a red line at 0.8 size after the text, whose tap is handled by
            // NextStepClickCallback.
            if (stepLocked) {
                int startIndex = saveContent.length();
                String suffix = "\n\n<<< 点击继续 (已填写将锁定） >>>";
                saveContent = saveContent + suffix;
                spans.add(new SpannableBean(suffix, Color.RED, false, false, true,
                        0.8f, startIndex, startIndex + suffix.length(), 0,
                        null, new NextStepClickCallback(this, question)));
            }
            saveContent += "\n\n\n\n\n";
        } else {
            // Review mode appends the explanation only when CommonUtil.isValid accepts it.
            if (CommonUtil.isValid(question.getExplain())) {
                saveContent += "\n\n" + question.getExplain() + "\n\n\n\n\n";
            }
        }

        ReciteUtils.renderSpannableText(getFragmentManager(), questionView, saveContent, spans);
        // SVG spans join the same list before toSpannable builds the final text, with offsets
        // taken from the finished saveContent.
        addSvgSpans(saveContent, spans);
        SpannableString spannableStringBuilder = ActivityUtils.TextViewUtil.toSpannable(saveContent, spans, null);

        questionView.setMovementMethod(LinkMovementMethod.getInstance());// 开始响应点击事件
        questionView.setText(spannableStringBuilder);

        // Input text and audio follow the current blank only in practice mode, where those views
        // are visible.
        if (practiceMode) {
            syncInputWithAnswer();
            refreshAudio();
        }
    }

    /**
     * Copies the current blank's stored answer into the input field, writing only when the text
     * differs so an unchanged field keeps its cursor; after a write the cursor moves to the end.
     */
    private void syncInputWithAnswer() {
        if (blankIndex < userAnswers.length && blankIndex >= 0) {
            String userAnswer = userAnswers[blankIndex];
            if (!inputView.getInputET().getText().toString().equals(CommonUtil.nullToEmpty(userAnswer))) {
                inputView.getInputET().setText(userAnswer);
                inputView.getInputET().setSelection(inputView.getInputET().getText().length());
            }
        }
    }

    /**
     * Builds keyboard terms per blank. A blank's explicit input keys are used as they are,
     * unshuffled. Otherwise question-level choices plus the blank's own choices, minus its answer,
     * act as distractors; with none left the answer alone is segmented into pieces of length 2, 3
     * or 4 and shuffled, else answer and distractors are joined, segmented and shuffled.
     */
    private void buildWordChoices() {
        wordChoices = new List[correctAnswers.length];
        List<DTikuable> dParams = question.toDParam().getParams();
        // Map keys act as a set, so a choice listed twice appears once.
        Map<String, Boolean> defaultMap = new HashMap<>();
        if (!CommonUtil.isEmptyObject(question.choicesArray())) {
            for (SimpleKeyValueBean kv : question.choicesArray()) {
                defaultMap.put(kv.getKey(), true);
            }
        }

        for (int i = 0; i < correctAnswers.length; i++) {
            String answer = correctAnswers[i];
            // Each blank gets its own copy, so its choices and answer removal do not leak into
            // other blanks.
            Map<String, Boolean> choiceMap = new HashMap<>(defaultMap);

            if (dParams != null && dParams.size() > i) {
                DTikuable dParam = dParams.get(i);
                List<String> inputKeys = dParam.realInputKeys();
                if (!CommonUtil.isEmptyObject(inputKeys)) {
                    List<Term> terms = new ArrayList<>();
                    for (String inputKey : inputKeys) {
                        terms.add(new Term(inputKey, null));
                    }
                    wordChoices[i] = terms;
                    // Input keys replace every other choice for this blank.
                    continue;
                }
                if (!CommonUtil.isEmptyObject(dParam.getChoices())) {
                    for (String choice : dParam.getChoices()) {
                        choiceMap.put(choice, true);
                    }
                }
            }
            // The answer is removed so it cannot be picked as a distractor; it is added back first
            // in choices below.
            choiceMap.remove(answer);

            if (CommonUtil.isEmptyObject(choiceMap)) {
                wordChoices[i] = CommonUtil.shuffleToNew(H5RouteUtils.segmentText(Arrays.asList(2, 3, 4), answer));
            } else {
                List<String> realChoices = new ArrayList<>(choiceMap.keySet());
                List<String> choices = new ArrayList<>();
                choices.add(answer);

                // add random distractors until the choices hold 20 characters in total (at most 100 tries)
                int totalCount = 0;
                // A duplicate pick adds nothing but still uses a try; with answer "12" and
                // distractors "abc" and "defgh" the total is only 10, and when all distinct
                // distractors together stay under 20 characters the loop runs the full 100 tries.
                for (int count = 0; totalCount < 20 && count < 100; count++) {
                    String add = realChoices.get(CommonUtil.randomIndex(realChoices.size() - 1));
                    if (!choices.contains(add)) {
                        choices.add(add);
                    }
                    totalCount = 0;
                    for (String s : choices) {
                        totalCount += s.length();
                    }
                }

                // Answer and distractors are joined with no separator and segmented as one string.
                wordChoices[i] = CommonUtil.shuffleToNew(H5RouteUtils.segmentText(Arrays.asList(2, 3, 4), CommonUtil.joinWith(choices, "")));
            }
        }
    }

    private void updateTopHint() {
        if (blankIndex >= wordChoices.length || blankIndex < 0)
            return;

        List<Term> choices = wordChoices[blankIndex];
        if (choices != null) {
            for (Term term : choices) {
                String formatStr = CommonUtil.findFirstGroup(term.word, "^@@(.*)@$");
                if (!CommonUtil.isEmptyObject(formatStr)) {
                    findView(R.id.top_root).setVisibility(View.VISIBLE);
                    formatView.setText(formatStr);
                    if (!tipShown) {
                        tipShown = true;
                        // The tip dialog is posted to formatView and shown once per question,
                        // guarded by tipShown.
                        formatView.post(new ShowTipRunnable(this, formatStr));
                    }
                    return;
                }
            }
        }

        findView(R.id.top_root).setVisibility(View.GONE);
        formatView.setText(null);
    }

    /**
     * Updates the format hint, then shows either handwriting or a word keyboard for the current
     * blank.
     */
    final void refreshChoices() {
        updateTopHint();

        if (blankIndex >= wordChoices.length || blankIndex < 0)
            return;

        List<Term> terms = wordChoices[blankIndex];
        // A single "wInput" term selects handwriting, checked against the blank's expected answer.
        if (terms.size() == 1 && "wInput".equals(terms.get(0).word) && blankIndex >= 0 && blankIndex < correctAnswers.length) {
            switchToWrite(correctAnswers[blankIndex]);
        } else {
            switchKeyboard();
            final List<Term> terms1 = new ArrayList<>();
            if (terms != null) {
                // Format-hint terms already appear in the top bar, so they are left out of the
                // keyboard.
                for (Term term : terms) {
                    String formatStr = CommonUtil.findFirstGroup(term.word, "^@@(.*)@$");
                    if (CommonUtil.isEmptyObject(formatStr)) {
                        terms1.add(term);
                    }
                }
            }

            keyboardLayout.setFlowLayoutAdapter(new WordFlowAdapter(this, getHostActivity(), terms1, R.layout.item_math_tiku_train_flowlayout));

            ScrollView scrollView = (ScrollView) findView(R.id.svInput);
            // The choice panel scrolls back to the top for each new set of chips.
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public boolean isCorrect(int correctResourceId) {
        if (questionView == null || question == null)
            return false;

        ReciteUtils.setFontSize(questionView, correctResourceId);
        return true;
    }

    @Override
    public Tikuable getTiku() {
        return this.question;
    }

    /**
     * 显示下一个按钮
     */
    public void setNextButton(String text, android.view.View.OnClickListener onClickListener) {
        Button nextButton = (Button) findView(R.id.btnNextForLong);
        nextButton.setText(text);
        nextButton.setOnClickListener(onClickListener);

        // The short-layout frame gets the same listener as the long button.
        findView(R.id.flNextForShort).setOnClickListener(onClickListener);
    }

    /**
     * Shows the audio row only when the current blank's DTikuable has a song list; the play task
     * runs once immediately and again on each tap of the audio view.
     */
    final void refreshAudio() {
        List<DTikuable> dParams = question.toDParam().getParams();
        // Missing params or an out-of-range blank hide the row.
        if (dParams == null || blankIndex >= dParams.size() || blankIndex < 0) {
            findView(R.id.llAudio).setVisibility(View.GONE);
            return;
        }

        DTikuable dParam = dParams.get(blankIndex);
        List<KeyValueBean> audios = dParam.songList();
        if (CommonUtil.isEmptyObject(audios)) {
            findView(R.id.llAudio).setVisibility(View.GONE);
        } else {
            findView(R.id.llAudio).setVisibility(View.VISIBLE);
            audioView.setIdle(R.drawable.recite_sound_1);
            ActionListener task = new PlaySpeedTask(this, audios);
            task.execute();
            audioView.setOnClickListener(new TaskClickListener(this, task));
            ActivityUtils.TextViewUtil.styleAsLink((TextView) findView(R.id.tvAdjustAudio));
            findView(R.id.tvAdjustAudio).setOnClickListener(new NextClickListener(this));
        }
    }

    /**
     * Offers five playback speeds, each label paired with its value string; the picked item goes
     * to SpeedPickerCallback along with the list.
     */
    protected void showSpeedDialog() {
        List<KeyValueBean> keyValueBeans = new ArrayList<>();
        keyValueBeans.add(new KeyValueBean("x 0.5", "0.5"));
        keyValueBeans.add(new KeyValueBean("x 0.8", "0.8"));
        keyValueBeans.add(new KeyValueBean("x 1.0", "1.0"));
        keyValueBeans.add(new KeyValueBean("x 1.2", "1.2"));
        keyValueBeans.add(new KeyValueBean("x 1.5", "1.5"));

        IosMenuDialog.create("请选择", keyValueBeans, new SpeedPickerCallback(this, keyValueBeans)).show(getFragmentManager(), null);
    }
}
