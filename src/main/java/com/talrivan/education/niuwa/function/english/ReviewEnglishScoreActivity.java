/*
 * Shows a finished English word score for review. The score comes from the "score" extra, and the
 * first line of its title becomes the screen title. The header row inside the horizontal scroll
 * view is restyled, and the score's questions fill a vertical list whose adapter also gets that
 * scroll view.
 */
package com.talrivan.education.niuwa.function.english;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.DividerDecoration;
import com.selnedor.android.library.hscrollview.HScrollView;
import com.selnedor.android.library.hscrollview.IgnoreView;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordScore;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.adapter.ReviewAdapter;

public class ReviewEnglishScoreActivity extends EducationActivity {

    HScrollView scrollView;
    RecyclerView recyclerView;
    EnglishWordScore score;
    ReviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_review_english);
        loadScore();
        setupTitle();
        setupViews();
    }

    private void loadScore() {
        score = (EnglishWordScore) getIntent().getSerializableExtra("score");
    }

    private void setupTitle() {
        // nullToEmpty turns a null title into an empty one, so the indexOf below still works.
        String s = CommonUtil.nullToEmpty(score.getTitle());
        // Only the first line is kept: "Unit 3\nWords" becomes "Unit 3", and a title with no
        // newline stays whole.
        int i = s.indexOf("\n");
        if(i >= 0) {
            s = s.substring(0, i);
        }
        setTitleText(s);

        getNavigationBar().getRedLine().setVisibility(View.GONE);
    }

    private void setupViews() {

        scrollView = findView(R.id.HScroll_scrollview);
        scrollView.setBackgroundColor(getResources().getColor(R.color.education_primary_color));
        LinearLayout headerView = findView(R.id.llRoot);
        // In the header, text views are made white, bold, 16sp and visible; IgnoreView children
        // keep their current state; every other child is hidden.
        for (int i = 0; i < headerView.getChildCount(); i++) {

            View child = headerView.getChildAt(i);
            if (child instanceof TextView) {

                ((TextView) child).setTextColor(Color.WHITE);
                ((TextView) child).setTypeface(Typeface.DEFAULT_BOLD);
                ((TextView) child).setTextSize(16f);
                child.setVisibility(View.VISIBLE);

            } else if (child instanceof IgnoreView) {
            } else {

                child.setVisibility(View.GONE);
            }
        }

        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration());
        // The adapter receives the same scroll view whose header was styled above.
        adapter = new ReviewAdapter(this, scrollView);
        // score is read here and in setupTitle without a null check, so the intent must carry the
        // "score" extra.
        adapter.setItems(score.getQuestions());
        recyclerView.setAdapter(adapter);
    }
}
