/*
 * Tip step of the training flow that shows today's date with the weekday. It exposes its
 * navigation views and text views to the host through the TrainViewHolder and BaseTipStepFragment
 * overrides. onViewReady looks the views up once, and the getters return null until then.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;

public class TodayLearnTipFragment extends BaseTipStepFragment implements AbstractTrainActivity.TrainViewHolder {
    TextView courseText;
    View nextView;
    private ImageView lampImage;
    TextView describeText;
    TextView dateText;
    View lastView;
    private TextView describeTitleText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tip_step_today_learn;
    }

    @Override
    protected void onViewReady() {
        initViews(getRootView());
    }

    private void initViews(View root) {
        this.nextView = findView(R.id.fl_Next);
        this.lastView = findView(R.id.fl_last);
        this.dateText = (TextView) findView(R.id.tvDate);
        this.courseText = (TextView) findView(R.id.tvCourse);
        this.describeTitleText = (TextView) findView(R.id.tv_describe_title);
        this.lampImage = (ImageView) findView(R.id.iv_lamp);
        this.describeText = (TextView) findView(R.id.tv_describe);
        // LinkMovementMethod lets clickable spans set in the describe text respond to taps.
        this.describeText.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds the date from formatDate's output, followed by " 星期" and the weekday from
        // CommonUtil.getDayOfWeek written as a Chinese digit.
        this.dateText.setText(CommonUtil.formatDate(System.currentTimeMillis()) + " 星期" + CommonUtil.toChineseDigit(CommonUtil.getDayOfWeek(System.currentTimeMillis())));
    }

    @Override
    public View getNextView() {
        return this.nextView;
    }

    @Override
    public View getPrevView() {
        return this.lastView;
    }

    /**
     * No back view: this step supplies only next and previous.
     */
    @Override
    public View getBackView() {
        return null;
    }

    @Override
    public TextView getCourseText() {
        return this.courseText;
    }

    @Override
    public TextView getDescribeText() {
        return this.describeText;
    }

    @Override
    public TextView getDescribeTitleText() {
        return this.describeTitleText;
    }

    @Override
    public ImageView getLampView() {
        return this.lampImage;
    }
}
