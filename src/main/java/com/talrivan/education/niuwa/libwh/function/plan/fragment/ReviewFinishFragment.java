/*
 * Shows the end-of-step screen that lets the learner choose how many wrong questions to review: a
 * skip box plus up to three count options, derived from reviewNum and capped by totalReviewNum.
 * newInstance stores the name and both counts as arguments, and onViewReady reads them back and
 * builds the options. reviewNum is then overwritten with the default choice, which getReviewNum2
 * returns. selectOnly keeps the four check boxes mutually exclusive.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class ReviewFinishFragment extends BaseQuizFragment implements AbstractTrainActivity.TrainViewHolder {
    String name;
    int reviewNum;
    CheckBox oneCheck;
    CheckBox twoCheck;
    CheckBox threeCheck;
    CheckBox skipCheck;
    TextView wrongNumText;
    int totalReviewNum;

    public static ReviewFinishFragment newInstance(String name, int totalReviewNum, int reviewNum) {
        ReviewFinishFragment fragment = new ReviewFinishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("totalReviewNum", totalReviewNum);
        bundle.putInt("reviewNum", reviewNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step_end;
    }

    @Override
    protected void onViewReady() {
        this.name = getArguments().getString("name");
        this.reviewNum = getArguments().getInt("reviewNum");
        this.totalReviewNum = getArguments().getInt("totalReviewNum");
        initViews();
    }

    public int getReviewNum2() {
        return this.reviewNum;
    }

    private void initViews() {
        this.wrongNumText = (TextView) findView(R.id.tvWrongNum);
        // With no wrong questions, only the name and a nothing-to-review message show, and the
        // option row llCheck is hidden.
        if (this.totalReviewNum == 0) {
            this.wrongNumText.setText(this.name + "\n\n暂无错题需要巩固");
            findView(R.id.llCheck).setVisibility(View.GONE);
        } else {
            this.wrongNumText.setText("您有 " + this.totalReviewNum + " 道错题待巩固, 请选择：");
        }
        this.skipCheck = (CheckBox) findView(R.id.cb_0);
        this.oneCheck = (CheckBox) findView(R.id.cb_1);
        this.twoCheck = (CheckBox) findView(R.id.cb_2);
        this.threeCheck = (CheckBox) findView(R.id.cb_3);
        // Worked example: reviewNum 10 and totalReviewNum 12 give two = max(min(5,12),1) = 5,
        // three = 10 and four = 20; the lowest option is never below 1.
        final int two = Math.max(Math.min(this.reviewNum / 2, this.totalReviewNum), 1);
        final int three = this.reviewNum;
        final int four = this.reviewNum * 2;
        this.skipCheck.setText("跳过");
        this.skipCheck.setOnClickListener(new SkipListener(this));
        // The smallest option is the default; the code below replaces it with three when three
        // fits within totalReviewNum.
        this.reviewNum = two;
        selectOnly(this.oneCheck);
        this.oneCheck.setText(two + "");
        this.oneCheck.setOnClickListener(new OneListener(this, two));
        // Options that exceed the available wrong questions are hidden
        if (three > this.totalReviewNum) {
            this.twoCheck.setVisibility(View.GONE);
        } else {
            this.reviewNum = three;
            selectOnly(this.twoCheck);
        }
        this.twoCheck.setText(three + "");
        this.twoCheck.setOnClickListener(new TwoListener(this, three));
        // In the example four is 20, which is above 12, so this box is hidden; it is never chosen
        // as the default, so reviewNum stays 10.
        if (four > this.totalReviewNum) {
            this.threeCheck.setVisibility(View.GONE);
        }
        this.threeCheck.setText(four + "");
        this.threeCheck.setOnClickListener(new ThreeListener(this, four));
    }

    /**
     * Unchecks all four boxes before checking the given one, so exactly one box is checked
     * afterwards.
     */
    void selectOnly(CheckBox checkbox) {
        this.skipCheck.setChecked(false);
        this.oneCheck.setChecked(false);
        this.twoCheck.setChecked(false);
        this.threeCheck.setChecked(false);
        checkbox.setChecked(true);
    }

    @Override
    public View getNextView() {
        return findView(R.id.fl_Next);
    }

    @Override
    public View getPrevView() {
        return findView(R.id.fl_last);
    }

    @Override
    public View getBackView() {
        return null;
    }
}
