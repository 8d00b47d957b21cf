/*
 * Builds the detail panel for one plan: the view is inflated once in createView, and its contents
 * are filled through a chain of posted tasks rather than in getView. createView posts
 * PlanDetailRefreshTask, which calls showPlan. showPlan sets the title and posts PlanStatsLoadTask
 * to BackgroundExecutor, which builds chart beans from this row's helper and statTime. Those beans
 * come back through PlanStatsDeliveryTask to setAxisBeans, which stores them, raises
 * pendingRefresh and calls updateViews. updateViews then fills the charts, progress, accuracy,
 * error counts and click handlers through the holder.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.BaseRow;

import com.selnedor.android.library.view.BadgeView;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.client.executor.BackgroundExecutor;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanStaticsBean;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.LearnAxisHandler;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailRow extends BaseRow<AbstractPlan> {

    /**
     * Shared with PlanStatsLoadTask, which reads it through owner to build the chart beans; it is
     * also used here for the placeholder chart data.
     */
    LearnAxisHandler helper = new LearnAxisHandler();

    /**
     * Optional; the four-argument constructor leaves it null, and updateViews then hides the
     * dismiss icon.
     */
    Callback callback;

    List<LearnAxisAcitivityBean> axisBeans;
    /**
     * Null until createView runs; updateViews returns early while it is null.
     */
    PlanDetailHolder holder;
    /**
     * A value of 0 makes PlanStatsLoadTask pass 0 for both day bounds; any other value is turned
     * into the start and end of that day.
     */
    long statTime;

    /**
     * Set by setAxisBeans and cleared by updateViews, so each delivered list is rendered once.
     */
    boolean pendingRefresh;

    public PlanDetailRow(Context c, AbstractPlan plan, long statTime, int idx) {
        super(c, plan, idx);

        this.statTime = statTime;
    }

    public PlanDetailRow(Context c, AbstractPlan plan, long statTime, Callback callback, int idx) {
        super(c, plan, idx);

        this.callback = callback;
        this.statTime = statTime;
    }

    /**
     * Returns the view untouched, because all binding for this row happens through the refresh
     * chain started in createView.
     */
    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        return convertView;
    }


    @Override
    public View createView(ViewGroup parent, int index) {
        View convertView = getInflater().inflate(R.layout.item_plan_detail_layout, null);

        holder = new PlanDetailHolder();
        holder.rootView = convertView;

        holder.axisContainer = (LinearLayout) holder.findView(convertView, R.id.llAxis);
        holder.titleView = (TextView) holder.findView(convertView, R.id.tv_item_title);
        holder.dismissIcon = (ImageView) holder.findView(convertView, R.id.iv_dismiss_dialog);
        holder.finishedView = (TextView) holder.findView(convertView, R.id.tv_finished_content);
        holder.taskProgressView = (TextView) holder.findView(convertView, R.id.tv_task_progress);
        holder.accuracyView = (TextView) holder.findView(convertView, R.id.tv_accuracy);
        holder.errorSubjectView = (TextView) holder.findView(convertView, R.id.tv_error_subject);
        holder.exerciseErrorsView = (TextView) holder.findView(convertView, R.id.tv_exercise_errors);
        holder.badgeView = (BadgeView) holder.findView(convertView, R.id.badgeView_errors);
        convertView.setTag(holder);

        // Queues the first render with zero delay. The task calls showPlan with getData(), which
        // starts the stats load.
        MainThread.postDelayed2(new PlanDetailRefreshTask(this), 0L);
        return convertView;
    }

    public void showPlan(final AbstractPlan planBean) {
        holder.titleView.setText(planBean.title());

        // The load task's result returns through PlanStatsDeliveryTask to setAxisBeans; nothing
        // after this call waits for it.
        BackgroundExecutor.post(new PlanStatsLoadTask(this, planBean));
    }


    public void setAxisBeans(List<LearnAxisAcitivityBean> beans) {
        pendingRefresh = true;
        this.axisBeans = beans;
        updateViews();
    }

    private void updateViews() {
        // Rendering needs both the inflated holder and a delivered bean list, and is skipped
        // unless a new list is pending.
        if (holder == null || axisBeans == null || !pendingRefresh) {
            return;
        }
        pendingRefresh = false;
        // Raw cast of the plan's wrong questions; the same list backs the click listener and the
        // badge count below.
        ArrayList wrongQuestions = (ArrayList) getData().allWrongQuestions();
        holder.exerciseErrorsView.setOnClickListener(new WrongListClickListener(this, wrongQuestions));


        if (callback == null) {
            holder.dismissIcon.setVisibility(View.GONE);
        }
        holder.dismissIcon.setOnClickListener(new CallbackClickListener(this));
        // Cleared first so that each refresh replaces the previous charts instead of appending to
        // them.
        holder.axisContainer.removeAllViews();
        // When the list counts as empty, one placeholder chart built from
        // helper.createDefaultChartData is shown instead of an empty container.
        if (CommonUtil.isEmptyObject((Object) axisBeans)) {
            addAxisItem(new LearnAxisAcitivityBean(helper.createDefaultChartData(), "test", System.currentTimeMillis(), null));
        } else {
            for (LearnAxisAcitivityBean axisBean : axisBeans) {
                addAxisItem(axisBean);
            }
        }

        PlanStaticsBean planStaticsBean = getData().statics();

        //本任务完成进度
        holder.finishedView.setText(planStaticsBean.getTotalDoneProgressStr());

        //任务完成进度
        Mission mission = getData().mission();
        Mission currentMission = mission.currentMission();
        // Shows the current mission's display order over the mission count, for example order 3 of
        // 8 gives "3 / 8". With no current mission both sides show the count, so 8 missions gives
        // "8 / 8".
        if (currentMission != null) {
            holder.taskProgressView.setText(currentMission.getDisplayOrder() + " / " + mission.allMissions().size());
        } else {
            //已经全部完成
            holder.taskProgressView.setText(mission.allMissions().size() + " / " + mission.allMissions().size());
        }


        // The ratio is scaled and truncated, so 0.876 displays as 87%.
        holder.accuracyView.setText((int) (planStaticsBean.rightRatio() * 100) + "%");
        //错误科目
        holder.errorSubjectView.setText("" + (planStaticsBean.getTotal() - planStaticsBean.getRight()));

        int errorsCount = wrongQuestions.size();
        // The badge appears only when there is at least one wrong question, and then it shows that
        // count.
        if (errorsCount > 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setTextCount(errorsCount);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Each bean gets its own LearnAxisChartRow, whose newly created view is added to the axis
     * container; the row object itself is not kept.
     */
    private void addAxisItem(LearnAxisAcitivityBean axisBean) {
        View view = new LearnAxisChartRow(getContext(), axisBean).createView(holder.axisContainer, 0);
        holder.axisContainer.addView(view);
    }


    /**
     * Holds the views found in createView; rootView is set there as well.
     */
    private class PlanDetailHolder extends BaseRow.ViewHolder {
        LinearLayout axisContainer;
        TextView titleView;
        TextView finishedView;
        TextView taskProgressView;
        TextView accuracyView;
        TextView errorSubjectView;
        ImageView dismissIcon;
        TextView exerciseErrorsView;
        BadgeView badgeView;
    }
}
