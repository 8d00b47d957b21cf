/*
 * Shows one step page of the training flow and fills in today's date when its view is ready.
 * onViewReady looks up the next and previous controls and five text and image views, and keeps
 * them in fields. The TrainViewHolder methods hand out the two navigation controls, and public
 * getters let other code fill in the course, description, title and lamp views. Every getter
 * returns null until onViewReady has run.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;

public class BaseTipStepFragment extends BaseQuizFragment implements AbstractTrainActivity.TrainViewHolder {

    @Override
    protected int getPageId() {
        // Page id 200 tracks the time spent on this step.
        return 200;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step_today_learn;
    }

    @Override
    protected void onViewReady() {
        // The root view is passed to initViews, but the lookups go through findView.
        initViews(getRootView());

    }

    private void initViews(View mPopView) {
        nextView = findView(R.id.fl_Next);
        prevView = findView(R.id.fl_last);

        dateText = (TextView) findView(R.id.tvDate);
        courseText = (TextView) findView(R.id.tvCourse);
        this.describeTitleText = (TextView)findView(R.id.tv_describe_title);
        this.lampView = (ImageView) findView(R.id.iv_lamp);
        describeText = (TextView) findView(R.id.tv_describe);

        // The date line is the formatted current time, a space, then 星期 and the day of week passed
        // through CommonUtil.toChineseDigit.
        dateText.setText(CommonUtil.formatDate(System.currentTimeMillis()) + " 星期" + CommonUtil.toChineseDigit(CommonUtil.getDayOfWeek(System.currentTimeMillis())));

    }

    View nextView;
    View prevView;
    TextView dateText;
    TextView courseText;

    @Override
    public View getNextView() {
        return nextView;
    }

    @Override
    public View getPrevView() {
        return prevView;
    }

    /**
     * This step has no separate back control.
     */
    @Override
    public View getBackView() {
        return null;
    }

    TextView describeText;

    public TextView getCourseText() {
        return courseText;
    }

    public TextView getDescribeText() {
        return describeText;
    }

    private TextView describeTitleText;


    public TextView getDescribeTitleText() {
        return describeTitleText;
    }

    private ImageView lampView;

    public ImageView getLampView() {
        return lampView;
    }
}
