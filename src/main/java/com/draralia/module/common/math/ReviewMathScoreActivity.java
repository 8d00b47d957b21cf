/*
 * Shows a review screen for the math Score passed in the launching Intent under the key "score".
 * onCreate inflates the layout, reads the score, sets the title from it and hides the navigation
 * bar's red line. It then restyles the header inside the horizontal scroll view and fills the
 * RecyclerView with a MathReviewAdapter built from the wrapped questions. If wrapping throws
 * TypeNotExistException, the message is shown and no adapter is set, so the list stays empty.
 */
package com.draralia.module.common.math;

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
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionWrap;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.exception.TypeNotExistException;
import com.draralia.module.common.math.adapter.MathReviewAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

public class ReviewMathScoreActivity extends EducationActivity{

    Score score;

    HScrollView scrollView;

    RecyclerView recyclerView;

    MathReviewAdapter reviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_education_review_math);

        // Must run before setupTitle and setupViews, because both read score without a null check.
        loadScore();

        setupTitle();
        setupViews();
    }

    private void loadScore(){
        this.score = (Score) getIntent().getSerializableExtra("score");
    }

    private void setupTitle(){
        setTitleText(score.getTitle());
        getNavigationBar().getRedLine().setVisibility(View.GONE);
    }

    private void setupViews(){
        scrollView = (HScrollView) findView(R.id.HScroll_scrollview);
        scrollView.setBackgroundColor(getResources().getColor(R.color.education_primary_color));

        LinearLayout linearLayout = (LinearLayout) findView(R.id.llRoot);
        // Header children that are TextViews become visible, white, bold and 16sp. IgnoreView
        // children are left untouched, and every other child is hidden.
        for(int i = 0; i < linearLayout.getChildCount(); i++) {
            View v = linearLayout.getChildAt(i);
            if(v instanceof TextView){
                ((TextView) v).setTextColor(Color.WHITE);
                ((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
                ((TextView) v).setTextSize(16.0f);
                v.setVisibility(View.VISIBLE);
            }else if(!(v instanceof IgnoreView)){
                v.setVisibility(View.GONE);
            }
        }

        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration());
        // The adapter receives the same HScrollView that was restyled above.
        reviewAdapter = new MathReviewAdapter(this, scrollView);
        // setAdapter sits inside the try, so when wrapping fails the RecyclerView never gets an
        // adapter.
        try {
            reviewAdapter.setItems(MathQuestionWrap.wrap(score.getQuestions()));
            recyclerView.setAdapter(reviewAdapter);
        } catch (TypeNotExistException e) {
            ErrorDisplayUtils.show(e.getMessage());
        }
    }
}
