/*
 * Lists the question rows of a Score passed in the intent, with an action button that switches
 * between all questions and only the wrong ones. readScore must run first, because the header and
 * list setup both read score. The button's current text is the only toggle state: toggleWrongOnly
 * compares against it, rebuilds the adapter rows and swaps the label.
 */
package com.draralia.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.recyclerview.DividerDecoration;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.adapter.LibcoreCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class ReviewScoreActivity extends EducationActivity {
    Score score;
    RecyclerView recyclerView;
    LibcoreCommonAdapter adapter;

    /**
     * The score travels as a Serializable extra and is read back with getSerializableExtra.
     */
    public static void start(Score score, Context context) {
        Intent intent = new Intent(context, ReviewScoreActivity.class);
        intent.putExtra("score", score);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        readScore();
        setupHeader();
        refreshIfStale();
    }

    /**
     * Despite its name, this builds the list: zero padding, a vertical linear layout with
     * dividers, and an adapter filled with every question.
     */
    private void refreshIfStale() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration());
        adapter = new LibcoreCommonAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.addScoreRows(score, score.getQuestions());
    }

    private void setupHeader() {
        String title = CommonUtil.nullToEmpty(score.getTitle());
        final int newLineIndex = title.indexOf("\n");
        if (newLineIndex >= 0) {
            title = title.substring(0, newLineIndex);
        }

        setTitleText("\u6210\u7ee9\u8be6\u60c5");
        // Hides the navigation bar's red line on this screen.
        getNavigationBar().getRedLine().setVisibility(View.GONE);

        getActionButton().setText("\u53ea\u770b\u9519\u9898");
        getActionButton().setOnClickListener(new ReviewScoreClickListener(this));
    }

    @Override
    protected int setupActionButton() {
        return 18;
    }

    private void readScore() {
        score = (Score) getIntent().getSerializableExtra("score");
    }

    /**
     * The mode comes from the button label, compared ignoring case. Any other label is treated as
     * wrong-only mode and switches back to all questions.
     */
    final void toggleWrongOnly() {
        if ("\u53ea\u770b\u9519\u9898".equalsIgnoreCase(getActionButton().getTextView().getText().toString())) {
            TrackManager.getInstance().trackClick("\u53ea\u770b\u9519\u9898");

            List qs = new ArrayList<>();
            // Keeps only Wrongable questions whose correct() is false. Questions that are not
            // Wrongable are dropped too: from one non-Wrongable, one correct and one wrong
            // question, a single row remains.
            for (Object question : score.getQuestions()) {
                if (question instanceof Wrongable) {
                    if (!((Wrongable) question).correct()) {
                        qs.add(question);
                    }
                }
            }

            // The old rows are cleared first so they do not pile up. notifyDataSetChanged is
            // needed because the row list is changed outside the adapter.
            adapter.getRowList().clear();
            adapter.addScoreRows(score, qs);
            adapter.notifyDataSetChanged();

            getActionButton().setText("\u6240\u6709");
        } else {
            TrackManager.getInstance().trackClick("\u770b\u6240\u6709");
            // The same reset, refilled with every question.
            adapter.getRowList().clear(); adapter.addScoreRows(score, score.getQuestions());
            adapter.notifyDataSetChanged();
            getActionButton().setText("\u53ea\u770b\u9519\u9898");
        }
    }
}
