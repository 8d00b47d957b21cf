/*
 * Runs a fill-in-the-blank English exercise in which a passage holds numbered blanks and each
 * blank is a choice among up to four options. The mode is fixed once from the unit: with no stored
 * result it is training (answers editable, timer shown), otherwise review (answers marked right or
 * wrong, explanation shown, only that unit listed). When onQuestionShown receives a unit it splits
 * it into choices and refreshQuestion rebuilds the passage as clickable spans; tapping a blank
 * changes the selection and redraws, and a shared span handler fills the option panel through
 * bindChoice for the selected blank. submitAnswer folds the choices back into the unit as a
 * comma-separated result plus a JSON copy.
 */
package com.talrivan.education.niuwa.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.selnedor.android.util.ToastUtil;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.libwh.function.main.BaseJSTikuablePlanTrainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnglishFillBlankTrainActivity extends BaseJSTikuablePlanTrainActivity {
    /**
     * Set to false in setupMenuButton when the unit already has a result; nearly every view method
     * branches on it.
     */
    boolean isTraining = true;
    TextView questionView;
    TextView choice1View;
    TextView choice2View;
    TextView choice3View;
    TextView choice4View;
    TextView[] choiceViews;
    TextView explainView;
    TextView numView;
    LinearLayout choicesLayout;

    /**
     * Zero-based index of the highlighted blank in choices; onQuestionShown does not reset it.
     */
    int selectedIndex = 0;

    /**
     * Choices of the current question, set in onQuestionShown and shared by refreshQuestion,
     * bindChoice and submitAnswer.
     */
    List<ChoiceTiku> choices;
    Table_question_wrong wrongRecord;
    List<Tikuable> tikuables;

    /**
     * The Context is cast to Activity, so callers must pass an Activity; the result returns to it
     * under code.
     */
    public static void startTrain(Tikuable unit, TrainSettingBean settingBean, Context activity, int code) {
        Intent intent = new Intent(activity, EnglishFillBlankTrainActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("setting", settingBean);

        ((Activity)activity).startActivityForResult(intent, code);
    }
    /**
     * Like startTrain but passes a wrong-question record instead of a setting; that record
     * switches the action button in initTopBar.
     */
    public static void startWrongTrain(Table_question_wrong tableQuestionWrong, Tikuable unit, Context activity, int code) {
        Intent intent = new Intent(activity, EnglishFillBlankTrainActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("wrong", tableQuestionWrong);
        ((Activity)activity).startActivityForResult(intent, code);
    }

    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> wrongables, List<Table_question_wrong> wrongRecords, int count) {
        return false;
    }

    @Override
    protected void showFragment(BaseFragment fragment) {

    }

    @Override
    protected View getSideView() {
        return findView(R.id.llTimer);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_english_fillblank);

        // Order matters: this sets isTraining and wrongRecord, which initTopBar and
        // releaseFragments read, and loadTikuables must fill tikuables, returned by getItems,
        // before goToNext.
        setupMenuButton();

        initTopBar();

        releaseFragments();

        loadTikuables();

        goToNext();
    }

    private void setupMenuButton() {
        wrongRecord = (Table_question_wrong) getIntent().getSerializableExtra("wrong");
        if (getUnit() == null) {
            ToastUtil.show("课程不存在");
            finish();
            return;
        }
        // A unit that already carries a result is shown for review instead of being trained again.
        if (getUnit().getResult() == null) {
            isTraining = true;
        } else {
            isTraining = false;
        }
    }

    @Override
    protected void loadTikuables() {

        // Training copies every item the base class loaded; review lists only the launching unit,
        // in a fixed-size list.
        if (isTraining) {
            super.loadTikuables();
            tikuables = new ArrayList(getAllTikuables());
        } else {
            tikuables = Arrays.asList(getUnit());
        }
    }

    private void releaseFragments(){
        questionView=findView(R.id.tvQuestion);
        choicesLayout=findView(R.id.llChoices);

        TextView tipsView = findView(R.id.tvTips);
        if (!isTraining) {
            tipsView.setText("操作指南: 点击上面文章中您的回答切换题目");
        }

        findView(R.id.tvReportError).setOnClickListener(new FillBlankPageNumberClickListener(this));

        View questionControls = getInflater().inflate(R.layout.item_english_grammar_fill_blank, null);

        choicesLayout.addView(questionControls);
        numView  = (TextView) questionControls.findViewById(R.id.tvNum);
        choice1View = (TextView) questionControls.findViewById(R.id.tvChoice1);
        // The tags A to D are matched case-insensitively against a choice's result in bindChoice
        // to find which view to mark.
        choice1View.setTag("A");
        choice2View = (TextView) questionControls.findViewById(R.id.tvChoice2);
        choice2View.setTag("B");
        choice3View = (TextView) questionControls.findViewById(R.id.tvChoice3);
        choice3View.setTag("C");
        choice4View = (TextView) questionControls.findViewById(R.id.tvChoice4);
        choice4View.setTag("D");
        choiceViews = new TextView[]{choice1View, choice2View, choice3View, choice4View};
        explainView = (TextView) questionControls.findViewById(R.id.tvExplain);


        if (isTraining) {
            // Training hides the explanation; review hides the timer with INVISIBLE, which keeps
            // its space, and shows the explanation. The bottom panel is 200dp high in both modes.
            explainView.setVisibility(View.GONE);

            adjustView(findView(R.id.svBottom), ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dp2px(200));
        } else {
            findViewById(R.id.llTimer).setVisibility(View.INVISIBLE);
            explainView.setVisibility(View.VISIBLE);

            adjustView(findView(R.id.svBottom), ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dp2px(200));
        }

    }

    private void initTopBar() {
        getTitleButton().getTextView().setTextColor(Color.parseColor("#404040"));

        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);

        getBackButton().setImage(R.drawable.icon_back_full);
        adjustView(getBackButton().getImageView(), DensityUtils.dp2px(30), DensityUtils.dp2px(30));
        // The bar is removed from the root layout before being added to container2 because an
        // Android view can have only one parent.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());

        getActionButton().getTextView().setPadding(DensityUtils.dp2px(8),DensityUtils.dp2px(5),DensityUtils.dp2px(8),DensityUtils.dp2px(5));
        getActionButton().getTextView().setTextSize(16f);
        getActionButton().getTextView().setBackgroundResource(R.drawable.shape_round_education_solid);
        getActionButton().setText("完成");
        getActionButton().setOnClickListener(new FillBlankDialogOpenListener(this));

        // Review hides the action button, but a wrong-question record then shows it again with its
        // own label and listener, since that check runs afterwards.
        if (!isTraining) {
            getActionButton().setVisibility(View.GONE);
            getTitleButton().getTextView().setTextColor(Color.parseColor("#404040"));
        }
        if (wrongRecord != null) {
            getActionButton().setVisibility(View.VISIBLE);
            getActionButton().setText("+ 随身记");
            getActionButton().setOnClickListener(new FillBlankWrongQuestionClickListener(this));
        }


    }

    @Override
    protected String createTreasureTip(String url) {
        return isTraining?null:url;
    }

    @Override
    protected String getPlanId() {
        return "";
    }

    @Override
    protected List<Tikuable> getItems() {
        return tikuables;
    }

    @Override
    protected ImageView getHeaderView() {
        return  findView(R.id.ivTrainBg);
    }

    @Override
    public TextView getNextButton() {
        return null;
    }



    @Override
    protected int setupActionButton() {
        return 97;
    }

    @Override
    protected TextView getTimerView() {
        return findView(R.id.tvClock);
    }

    @Override
    protected String formatProgress(String url) {
        return url;
    }



    @Override
    protected void onQuestionShown(Tikuable unit) {
        // choices is rebuilt for every question, so answers live on the ChoiceTiku objects rather
        // than in the views.
        choices = unit.toChoices();

        refreshQuestion();
    }

    /**
     * Rebuilds the whole passage on every call, which is how a new selection or answer gets drawn.
     */
    final void refreshQuestion() {
        Tikuable unit = getCurrentItem();

        // A question with no text returns early and leaves the previous passage on screen.
        if (unit.getQuestion() == null) {
            return;
        }

        List<SpannableBean> objects = new ArrayList<>();
        String question = unit.getQuestion();

        for (int i = 0 ; i < choices.size(); ++i) {
            ChoiceTiku choice = choices.get(i);
            // Blank i appears in the text as __(i+1)__, so the first choice replaces __1__.
            String originalBlank = "__"+(i+1)+"__";
            String newBlank = null;
            String insert = null;
            // Training shows the number until answered, then the chosen value between underscores;
            // review shows "n. value √" when right, "n. value x" or "n. 未填写" when wrong or empty,
            // and for a wrong one adds the correct value in brackets as insert, e.g. "2. value x (
            // answer ) ".
            if (isTraining) {
                if (choice.getResult() == null) {
                    newBlank = "__"+(i+1)+"__";
                } else {
                    newBlank = "__"+choice.choiceStr(choice.getResult())+"__";
                }
            } else {
                String choiceString = choice.choiceStr(choice.getResult());
                if (choice.correct()) {
                    newBlank = choiceString + " √";
                } else {
                    newBlank = choiceString == null?"未填写":choiceString + " x";
                    insert = " ( " + choice.choiceStr(choice.getAnwser()) + " ) ";
                }
                newBlank = (i+1) + ". " + newBlank;
            }

            // A blank missing from the text is skipped and gets no span. Offsets are taken from
            // the partly rewritten string, so they hold in the final text when blanks appear in
            // ascending order, as each substitution only shifts text after its own position.
            int index = question.indexOf(originalBlank);
            if (index >= 0) {
                question = question.substring(0, index) + newBlank + CommonUtil.nullToEmpty(insert) + question.substring(index + originalBlank.length());
                String color = null;
                boolean underLine = false;
                boolean bold = false;
                // Training: blue for the selected blank, dark grey when unanswered, green when
                // answered. Review: blue when right, red when wrong, always underlined. The
                // selected blank is bold in both modes.
                if (isTraining) {
                    if (i == selectedIndex) {
                        color = "#0000ff";
                    } else {
                        if (choice.getResult() == null) {
                            color = "#404040";
                        } else {
                            color = "#26b36b";
                        }
                    }
                } else {
                    if (choice.correct()) {
                        color = "#0000ff";
                    } else {
                        color = "#ff0000";
                    }
                    underLine = true;
                }
                if (i == selectedIndex){
                    bold = true;
                }
                // The span covers exactly newBlank; its own callback moves the selection to this
                // blank and redraws.
                objects.add(new SpannableBean(newBlank, Color.parseColor(color), bold, underLine, index, index + CommonUtil.nullToEmpty(newBlank).length(), i, choice, new Callback<SpannableBean>() {
                    @Override
                    public void execute(SpannableBean result) {
                        selectedIndex = result.getIndex();
                        refreshQuestion();
                    }
                }));

                if (insert != null) {
                    // The correct-answer insert sits directly after newBlank in grey, with no
                    // click callback of its own.
                    objects.add(new SpannableBean(insert, Color.parseColor("#888888"), bold, false, index+CommonUtil.nullToEmpty(newBlank).length(), index+CommonUtil.nullToEmpty(newBlank+insert).length(), i, choice, null));
                }
            }
        }
        
        // The shared handler binds the option panel only when the tapped span's index equals
        // selectedIndex at the time it runs. The passage gets five trailing newlines.
        SpannableString text = ActivityUtils.TextViewUtil.toClickableSpannable( question+"\n\n\n\n\n", objects, new Callback<SpannableBean>() {
            @Override
            public void execute(SpannableBean result) {
                if (result.getIndex() == selectedIndex) {
                    bindChoice((ChoiceTiku) result.getParam(), result.getIndex());
                }
            }
        });
        // LinkMovementMethod is what makes clickable spans in a TextView respond to taps.
        questionView.setMovementMethod(LinkMovementMethod.getInstance());
        questionView.setText(text);
    }

    final void clearChoiceSelection() {
        choice1View.setSelected(false);
        choice2View.setSelected(false);
        choice3View.setSelected(false);
        choice4View.setSelected(false);
    }

    /**
     * Fills the option panel for one blank, labelled index+1.
     */
    private void bindChoice(ChoiceTiku choiceTiku, int index) {
        clearChoiceSelection();

        // A fresh listener carrying this blank's index and choice replaces the previous one on all
        // four options; review attaches none here.
        ChoiceOptionClickListener changeAnswerButtonListener = new ChoiceOptionClickListener(this, index, choiceTiku);
        if (isTraining) {
            choice1View.setOnClickListener(changeAnswerButtonListener);
            choice2View.setOnClickListener(changeAnswerButtonListener);
            choice3View.setOnClickListener(changeAnswerButtonListener);
            choice4View.setOnClickListener(changeAnswerButtonListener);
        }

        // For example blank 3 answered B reads "3. ( B )", and unanswered reads "3. (   )".
        if (choiceTiku.getResult() == null) {
            numView.setText((index+1)+". (   )");
        } else {
            String answer  = choiceTiku.getResult();
            numView.setText((index+1)+". ( "+answer+" )");
            for (TextView choiceView : choiceViews) {
                if (answer.equalsIgnoreCase((String) choiceView.getTag())) {
                    choiceView.setSelected(true);

                    // Review marks the chosen option with a right or wrong icon and background;
                    // the icon bounds differ, 15x11dp versus 21x16dp.
                    if (!isTraining) {

                        if (choiceTiku.correct()) {
                            Drawable drawable = getResources().getDrawable(R.drawable.selector_chinese_phrase_answer_right_icon_correct);
                            drawable.setBounds(0, 0, DensityUtils.dp2px(15), DensityUtils.dp2px(11));
                            choiceView.setCompoundDrawables(null, null, drawable, null);
                            choiceView.setBackgroundResource(R.drawable.selector_chinese_phrase_answer_correct);
                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.selector_chinese_phrase_answer_right_icon_incorrect);
                            drawable.setBounds(0, 0, DensityUtils.dp2px(21), DensityUtils.dp2px(16));
                            choiceView.setCompoundDrawables(null, null, drawable, null);
                            choiceView.setBackgroundResource(R.drawable.selector_chinese_phrase_answer_incorrect);
                        }
                    }
                }
            }
        }

        // Options without valid text are hidden, so a question may show fewer than four.
        if (CommonUtil.isValid(choiceTiku.getA())) {
            choice1View.setText("A. " + choiceTiku.getA());
            choice1View.setVisibility(View.VISIBLE);
        } else {
            choice1View.setVisibility(View.GONE);
        }

        if (CommonUtil.isValid(choiceTiku.getB())) {
            choice2View.setText("B. " + choiceTiku.getB());
            choice2View.setVisibility(View.VISIBLE);
        } else {
            choice2View.setVisibility(View.GONE);
        }
        if (CommonUtil.isValid(choiceTiku.getC())) {
            choice3View.setText("C. " + choiceTiku.getC());
            choice3View.setVisibility(View.VISIBLE);
        } else {
            choice3View.setVisibility(View.GONE);
        }
        if (CommonUtil.isValid(choiceTiku.getD())) {
            choice4View.setText("D. " + choiceTiku.getD());
            choice4View.setVisibility(View.VISIBLE);
        } else {
            choice4View.setVisibility(View.GONE);
        }

        if (isTraining) {
            explainView.setText(null);

        } else {
            // For a wrong answer the correct option gets a blue "  √" appended; this must follow
            // the setText calls above because it reads each option's current text.
            if (!choiceTiku.correct()) {

                if ("A".equalsIgnoreCase(choiceTiku.getAnwser())) {
                    SpannableString s = TextViewUtil.toStyledSpannable(choice1View.getText()+"  √", ""+choice1View.getText()+"  "+"√", 1.0f, true, Color.BLUE);

                    choice1View.setText(s);
                } else if ("B".equalsIgnoreCase(choiceTiku.getAnwser())) {
                    SpannableString s = TextViewUtil.toStyledSpannable(choice2View.getText()+"  √", ""+choice2View.getText()+"  "+"√", 1.0f, true, Color.BLUE);

                    choice2View.setText(s);
                } else if ("C".equalsIgnoreCase(choiceTiku.getAnwser())) {
                    SpannableString s = TextViewUtil.toStyledSpannable(choice3View.getText()+"  √", ""+choice3View.getText()+"  "+"√", 1.0f, true, Color.BLUE);
                    choice3View.setText(s);
                } else if ("D".equalsIgnoreCase(choiceTiku.getAnwser())) {
                    SpannableString s = TextViewUtil.toStyledSpannable(choice4View.getText()+"  √", ""+choice4View.getText()+"  "+"√", 1.0f, true, Color.BLUE);

                    choice4View.setText(s);
                }
            }
            
            // The explanation is parsed as HTML, so the "&nbsp;" becomes a space.
            String content = "[解析]&nbsp;"+ choiceTiku.getExplain();
            Spanned text = Html.fromHtml(content);
            explainView.setText(text);
        }
    }

    /**
     * Each choice adds "," plus its result, or ", " when empty; results A, none, C give ",A, ,C",
     * which is then passed to stripPrefix with ",". The full choice list is also stored as JSON
     * through setA, and the method returns false.
     */
    @Override
    protected boolean submitAnswer(Tikuable unit, long taketime, boolean fromRecord) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0 ; i < choices.size(); ++i) {
            ChoiceTiku choice = choices.get(i);
            if (choice.getResult() == null) {
                builder.append(", ");
            } else {
                builder.append(","+choice.getResult());
            }
        }
        unit.setResult(CommonUtil.stripPrefix(builder.toString(), ","));
        unit.setTaketime(taketime);
        unit.setA(JsonUtil.toJson(choices));
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
