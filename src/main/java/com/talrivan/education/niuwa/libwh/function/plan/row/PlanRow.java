/*
 * Renders a plan as a scrollable list. The outer row's view holds a RecyclerView with a
 * LinearLayoutManager. Each bind fills a new NiuwaCommonAdapter with one PlanChartRow per child
 * plan, followed by one PlanHeadRow for the plan itself. Chart rows show each child's title, wrong
 * count, accuracy, book covers and a completion bar, and tapping one opens the plan detail dialog
 * through PlanChartClickListener. Tapping the head row's title opens PlanRowDialog through
 * PlanHeadClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.EnglishGrammarPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanStaticsBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;

import java.util.ArrayList;

public class PlanRow extends BaseRow<AbstractPlan> {

    /**
     * Created in createView and replaced on each getView, so addChildRows must not run before
     * createView has been called.
     */
    private NiuwaCommonAdapter adapter;

    public PlanRow(Context c, AbstractPlan bean, int idx) {
        super(c, bean, idx);

    }


    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        AbstractPlan bean = getData();
        // Each bind fills a fresh inner adapter, so repeated binds do not add duplicate rows.
        PlanListHolder holder = (PlanListHolder) convertView.getTag();
        adapter = new NiuwaCommonAdapter(getContext());
        addChildRows(bean);
        // The adapter is attached only after all rows have been appended to it.
        holder.recyclerView.setAdapter(adapter);
        return convertView;
    }

    /**
     * Appends rows in a fixed order: every child plan as a chart row first, then the head row for
     * the parent. With null children, only the head row is added. Each row takes the adapter's
     * next type id.
     */
    private void addChildRows(AbstractPlan bean) {
        ArrayList<AbstractPlan> childs = bean.getChilds();
        if (childs != null) {
            for (AbstractPlan child : childs) {
                adapter.getRowList().append(new PlanChartRow(getContext(), child, adapter.nextTypeId()));
            }
        }
        adapter.getRowList().append(new PlanHeadRow(getContext(), bean, adapter.nextTypeId()));
    }


    @Override
    public View createView(ViewGroup parent, int index) {
        // Inflates the layout and sets a LinearLayoutManager, which a RecyclerView needs before it
        // lays out any rows. The empty adapter set here is replaced on the first bind.
        View convertView = getInflater().inflate(R.layout.activity_main, null);
        PlanListHolder holder = new PlanListHolder();
        holder.recyclerView = (RecyclerView) holder.findView(convertView, R.id.rvMain);

        holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NiuwaCommonAdapter(getContext());
        holder.recyclerView.setAdapter(adapter);


        convertView.setTag(holder);
        return convertView;
    }

    private class PlanListHolder extends BaseRow.ViewHolder {
        RecyclerView recyclerView;
    }

    /**
     * Head row shown after the child charts. Its createView only finds the title, and getView
     * attaches a new click listener on every bind.
     */
    class PlanHeadRow extends BaseRow<AbstractPlan> {

        public PlanHeadRow(Context c, AbstractPlan bean, int idx) {
            super(c, bean, idx);
        }

        @Override
        public View createView(ViewGroup parent, int index) {
            View convertView = getInflater().inflate(R.layout.row_chart_head, null);
            PlanHeadHolder holder = new PlanHeadHolder();

            holder.titleView = (TextView) holder.findView(convertView, R.id.tv_radar_chart);
            convertView.setTag(holder);
            return convertView;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            PlanHeadHolder holder = (PlanHeadHolder) convertView.getTag();
            holder.titleView.setOnClickListener(new PlanHeadClickListener(this));
            return convertView;
        }

        private class PlanHeadHolder extends BaseRow.ViewHolder {
            TextView titleView;
        }
    }

    /**
     * One row per child plan, built by addChildRows with the child as its data.
     */
    class PlanChartRow extends BaseRow<AbstractPlan> {

        public PlanChartRow(Context c, AbstractPlan bean, int idx) {
            super(c, bean, idx);
        }

        @Override
        public View createView(ViewGroup parent, int index) {
            View convertView = getInflater().inflate(R.layout.row_chart_item, null);

            PlanChartHolder holder = new PlanChartHolder();
            holder.rootView = convertView;
            holder.titleView = (TextView) holder.findView(convertView, R.id.tv_title);
            holder.wrongCountView = (TextView) holder.findView(convertView, R.id.tvWrong);
            holder.rightRatioView = (TextView) holder.findView(convertView, R.id.tvRightRatio);
            holder.libraryCountView = (TextView) holder.findView(convertView, R.id.tvQuestionLibrary);
            holder.firstBookView = (SmartImageView) holder.findView(convertView, R.id.ivFirstBook);
            holder.secondBookView = (SmartImageView) holder.findView(convertView, R.id.ivSecondBook);
            holder.thirdBookView = (SmartImageView) holder.findView(convertView, R.id.ivThirdBook);
            holder.fourthBookView = (SmartImageView) holder.findView(convertView, R.id.ivForthBook);
            holder.bookContainer = holder.findView(convertView, R.id.rootBelowBook);
            holder.progressView = (LongRectProgressView) holder.findView(convertView, R.id.progress);
            convertView.setTag(holder);
            return convertView;
        }


        @Override
        public View getView(int index, View convertView, ViewGroup parent) {

            PlanChartHolder holder = (PlanChartHolder) convertView.getTag();
            AbstractPlan planBean = getData();
            //统计数据
            PlanStaticsBean planStaticsBean = planBean.statics();
            //当前题库
            showBookCovers(planBean, holder);
            // The title joins the sub type and the question type around a dash.
            holder.titleView.setText(planBean.getSubType() + " — " + planBean.getQuestionType());
            holder.wrongCountView.setText("错题数：" + planStaticsBean.getTotalWrong() + " 题");
            holder.rightRatioView.setText("正确率：" + (int) (planStaticsBean.rightRatio() * 100) + "%");
            //当前进度
            int total = UnitBean.sum(planBean.totalNum());
            // A zero total would divide by zero below, so the bar is set to 0 instead.
            if (total > 0) {
                // Integer percentage, multiplied before dividing: 7 done of 20 gives 700 / 20 =
                // 35.
                holder.progressView.setmPercentage(planStaticsBean.getTotalDone() * 100 / total);
            } else {
                holder.progressView.setmPercentage(0);
            }
            // Shows the raw counts, for example "7 / 20", whatever the total.
            holder.progressView.setInnerText(planStaticsBean.getTotalDone() + " / " + total);
            holder.libraryCountView.setText("当前题库数量：");

            // A new listener is set on every bind so that a click opens the plan currently bound.
            holder.rootView.setOnClickListener(new PlanChartClickListener(this, planBean));
            return convertView;
        }

        /**
         * Only EnglishGrammarPlanBean plans show covers; other plans, and an empty book list,
         * return without changing any cover view.
         */
        private void showBookCovers(AbstractPlan planBean, PlanChartHolder holder) {
            if (planBean instanceof EnglishGrammarPlanBean) {
                EnglishGrammarPlanBean egBean = (EnglishGrammarPlanBean) planBean;
                if (CommonUtil.isEmptyObject((Object) egBean.getBooks())) {
                    return;
                }
                // With one book, the container is hidden and only the first cover is loaded.
                if (egBean.getBooks().size() == 1) {
                    holder.bookContainer.setVisibility(View.GONE);
                    holder.firstBookView.loadImage(egBean.getBooks().get(0).coverUrl());
                } else if (egBean.getBooks().size() == 2) {
                    holder.firstBookView.loadImage(egBean.getBooks().get(0).coverUrl());
                    holder.secondBookView.loadImage(egBean.getBooks().get(1).coverUrl());
                    holder.bookContainer.setVisibility(View.VISIBLE);
                    holder.secondBookView.setVisibility(View.VISIBLE);
                    // Unused slots are made INVISIBLE rather than GONE, so they keep their layout
                    // space.
                    holder.thirdBookView.setVisibility(View.INVISIBLE);
                    holder.fourthBookView.setVisibility(View.INVISIBLE);
                } else if (egBean.getBooks().size() == 3) {
                    holder.firstBookView.loadImage(egBean.getBooks().get(0).coverUrl());
                    holder.secondBookView.loadImage(egBean.getBooks().get(1).coverUrl());
                    holder.thirdBookView.loadImage(egBean.getBooks().get(2).coverUrl());
                    holder.bookContainer.setVisibility(View.VISIBLE);
                    holder.secondBookView.setVisibility(View.VISIBLE);
                    holder.thirdBookView.setVisibility(View.VISIBLE);
                    holder.fourthBookView.setVisibility(View.INVISIBLE);
                } else if (egBean.getBooks().size() >= 4) {
                    holder.firstBookView.loadImage(egBean.getBooks().get(0).coverUrl());
                    holder.secondBookView.loadImage(egBean.getBooks().get(1).coverUrl());
                    holder.thirdBookView.loadImage(egBean.getBooks().get(2).coverUrl());
                    holder.fourthBookView.loadImage(egBean.getBooks().get(3).coverUrl());
                    holder.bookContainer.setVisibility(View.VISIBLE);
                    holder.secondBookView.setVisibility(View.VISIBLE);
                    holder.thirdBookView.setVisibility(View.VISIBLE);
                    holder.fourthBookView.setVisibility(View.VISIBLE);
                }
            }

        }


        /**
         * Views found in createView. showBookCovers switches the visibility of bookContainer and
         * the cover views.
         */
        private class PlanChartHolder extends BaseRow.ViewHolder {
            TextView titleView;//题库类型
            TextView wrongCountView;//未掌握题数
            TextView rightRatioView;//正确率
            TextView libraryCountView;//当前题库的数量
            SmartImageView firstBookView;//当前题库的第一本
            SmartImageView secondBookView;//当前题库的第二本
            SmartImageView thirdBookView;//当前题库的第三本
            SmartImageView fourthBookView;//当前题库的第四本
            View bookContainer;
            LongRectProgressView progressView;//完成的进度
        }

    }




}
