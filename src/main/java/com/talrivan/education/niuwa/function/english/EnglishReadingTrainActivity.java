/*
 * Runs a reading exercise: a passage is shown as text, and a grid holds one choice row per blank.
 * The base training class drives it through these overrides, showing each item with
 * onQuestionShown and saving answers with submitAnswer. The activity starts in one of two ways, a
 * new train with settings or a wrong-question entry; a unit that already holds a result is shown
 * as a review, with the timer hidden and no submit button. onCreate reads the wrong record and
 * review state first, then styles the toolbar and builds the views, then loads the items and moves
 * to the first one.
 */
package com.talrivan.education.niuwa.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.main.BaseJSTikuablePlanTrainActivity;
import com.draralia.module.common.row.english.ChoiceAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnglishReadingTrainActivity extends BaseJSTikuablePlanTrainActivity {

    TextView questionView;
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    List<ChoiceTiku> choices;
    /**
     * False when the unit already carries a result, meaning this run reviews an answered item
     * instead of recording a new one.
     */
    boolean isNewTrain = true;
    List<Tikuable> tikuables;
    /**
     * Non-null only when started through startWrongTrain; it swaps the action button for the note
     * action.
     */
    Table_question_wrong wrongRecord;


    @Override
    protected ImageView getHeaderView() {
        return (ImageView) findView(R.id.ivTrainBg);
    }

    public static void startTrain(Tikuable day, TrainSettingBean settingBean, Context context, int requestCode) {
        Intent intent = new Intent(context, EnglishReadingTrainActivity.class);
        intent.putExtra("unit", day);
        intent.putExtra("setting", settingBean);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The parameter named day is the wrong-question record, and content is the unit to display.
     */
    public static void startWrongTrain(Table_question_wrong day, Tikuable content, Context context, int requestCode) {
        Intent intent = new Intent(context, EnglishReadingTrainActivity.class);
        intent.putExtra("unit", content);
        intent.putExtra("wrong", day);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 99;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_english_reading);
        // setupMenuButton must run first because initToolbar and releaseFragments read isNewTrain
        // and wrongRecord.
        setupMenuButton();
        initToolbar();
        releaseFragments();

        loadTikuables();

        goToNext();
    }

    @Override
    protected void loadTikuables() {
        // A new train lets the base class load every item and copies them into a mutable list; a
        // review shows only the unit itself, in a fixed-size single-item list.
        if (getUnit().getResult() == null) {
            super.loadTikuables();
            tikuables = new ArrayList<>(getAllTikuables());
        } else {
            tikuables = Arrays.asList(new Tikuable[]{getUnit()});
        }
    }

    private void setupMenuButton() {
        wrongRecord = (Table_question_wrong) getIntent().getSerializableExtra("wrong");
        if (getUnit() == null) {
            ErrorDisplayUtils.show("课程不存在");
            finish();
        }
        if (getUnit() == null) {
            ErrorDisplayUtils.show("课程不存在");
            finish();
        }
        if (getUnit().getResult() == null) {
            isNewTrain = true;
        } else {
            isNewTrain = false;
        }
    }

    @Override
    protected List<Tikuable> getItems() {
        return tikuables;
    }

    private void releaseFragments() {
        findView(R.id.tvReportError).setOnClickListener(new ReadingRetryClickListener(this));

        questionView = (TextView) findView(R.id.tvQuestion);

        {
            // The column count is how many 40dp cells fit after 12dp of margin. At 1080px and
            // density 3, (1080 - 36) / 120 = 8 columns.
            int numOfColumns = (ActivityUtils.KeyboardUtil.getScreenWidth(this) - DensityUtils.dp(12)) / DensityUtils.dp(40);
            recyclerView = (RecyclerView) findViewById(R.id.rvMain);
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setLayoutManager(new GridLayoutManager(this, numOfColumns));
        }
        adapter = new NiuwaCommonAdapter(this);
        recyclerView.setAdapter(adapter);

        if (!isNewTrain) {
            // INVISIBLE keeps the timer's space in the layout, so the content does not shift in
            // review mode.
            findViewById(R.id.llTimer).setVisibility(View.INVISIBLE);
        }
    }

    private void initToolbar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        adjustView(getBackButton().getImageView(), DensityUtils.dp(30), DensityUtils.dp(30));
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());

        getActionButton().getTextView().setPadding(DensityUtils.dp(8), DensityUtils.dp(5), DensityUtils.dp(8), DensityUtils.dp(5));
        getActionButton().getTextView().setTextSize(16);
        getActionButton().getTextView().setBackgroundResource(R.drawable.shape_round_education_solid);
        getActionButton().setText("完成");
        getActionButton().setOnClickListener(new ReadingSubmitClickListener(this));
        // Review mode hides the submit button and darkens the title text.
        if (!isNewTrain) {
            getActionButton().setVisibility(View.GONE);
            getTitleButton().getTextView().setTextColor(Color.parseColor("#404040"));
        }

        // This check runs after the review check, so a wrong-question launch shows the button
        // again with the note action and replaces the submit listener.
        if (wrongRecord != null) {
            getActionButton().setVisibility(View.VISIBLE);
            getActionButton().setText("+ 随身记");
            getActionButton().setOnClickListener(new WrongQuestionClickListener(this));
        }
    }

    @Override
    protected void showFragment(BaseFragment fragment) {
    }

    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> wrongList, List<Table_question_wrong> records, int index) {
        return false;
    }

    @Override
    protected String getPlanId() {
        return "";
    }

    @Override
    protected String formatProgress(String tikuablePageTitle) {
        return tikuablePageTitle;
    }

    @Override
    protected String createTreasureTip(String defaultTitle) {
        // New trains get no tip; reviews keep the default title.
        return isNewTrain ? null : defaultTitle;
    }

    @Override
    protected void onQuestionShown(Tikuable tikuable) {
        // The passage is indented with four spaces, and trailing newlines leave blank space below
        // it.
        questionView.setText("    " + tikuable.getQuestion() + "\n\n\n\n\n\n\n\n\n");
        choices = tikuable.toChoices();
        adapter.refresh();
        for (int i = 0; i < choices.size(); i++) {
            // Adds one row per choice, and each row is built over the full choices list and this
            // adapter.
            adapter.getRowList().append(new ChoiceAdapter(this, choices, isNewTrain, adapter, 0));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean submitAnswer(Tikuable tikuable, long takes, boolean forced) {
        // Unanswered blanks add ", " so later answers keep their positions. For example, answers
        // A, none and C build ",A, ,C", which becomes "A, ,C" once the leading comma is stripped.
        StringBuilder sbAnswer = new StringBuilder();
        for (int i = 0; i < choices.size(); i++) {
            ChoiceTiku choiceTiku = choices.get(i);
            if (choiceTiku.getResult() == null) {
                sbAnswer.append(", ");
            } else {
                sbAnswer.append("," + choiceTiku.getResult());
            }
        }
        tikuable.setResult(CommonUtil.stripPrefix(sbAnswer.toString(), ","));
        tikuable.setTaketime(takes);
        // The choices are also stored as JSON, together with the time taken, and the method always
        // returns false.
        tikuable.setA(JsonUtil.toJson(choices));
        return false;
    }

    @Override
    public TextView getNextButton() {
        return null;
    }

    @Override
    protected View getSideView() {
        return findView(R.id.llTimer);
    }


    @Override
    protected TextView getTimerView() {
        return (TextView) findView(R.id.tvClock);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
