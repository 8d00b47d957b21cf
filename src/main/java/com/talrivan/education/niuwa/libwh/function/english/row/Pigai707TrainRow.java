/*
 * Shows a reading question with its sub-items in one list row. getView puts the question title,
 * merged with its explanation when there is one, into a TextView with clickable spans. addItems
 * then builds one Pigai707TrainItemRow per test item, creating and binding each view at once and
 * adding it to the items layout. Each item row gets the parent bean, its position and the item
 * count. It numbers itself only when there are several items, shades even rows, and for types 707,
 * 718 and 713 draws the title from the parent's latest correction when one exists.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.util.CommonUtil;
import com.selnedor.android.util.ActivityUtils;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.QuestionBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadCorrection;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.utils.ReciteUtils;

import java.util.ArrayList;
import java.util.List;

public class Pigai707TrainRow extends BaseRow<TikuReadBean> {

    public Pigai707TrainRow(Context context, TikuReadBean entry, int rowType) {
        super(context, entry, rowType);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        Pigai707TrainViewHolder holder = (Pigai707TrainViewHolder) convertView.getTag();

        SpanBean titleSpan = getData().titleSpan(getContext());
        SpanBean explainSpan = getData().explainSpan(getContext());
        // With no explanation the title span is used alone; otherwise both spans go into a new
        // merged SpanBean.
        SpanBean spanBean = explainSpan != null ? new SpanBean().merge(titleSpan, explainSpan) : titleSpan;

        // LinkMovementMethod lets clickable spans in the text respond to taps.
        holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.titleView.setText(ActivityUtils.TextViewUtil.toSpannable(spanBean));

        addItems(holder.itemsLayout, getData().testItems());

        return convertView;
    }


    /**
     * Children are rebuilt per bind. A null or empty list leaves no children.
     */
    private void addItems(LinearLayout layoutView, List<TikuReadItemBean> beanList) {
        layoutView.removeAllViews();
        if (!CommonUtil.isEmptyObject(beanList)) {

            for (int i = 0; i < beanList.size(); i++) {
                TikuReadItemBean bean = beanList.get(i);
                // Position i and the list size drive the numbering, and the parent bean lets the
                // item read the latest correction.
                Pigai707TrainItemRow row = new Pigai707TrainItemRow(getContext(), getData(), bean, i, beanList.size(), 1);
                View convertView = row.createView(layoutView, 0);
                // Binding happens right after creation with index i, so the background alternation
                // follows list order.
                row.getView(i, convertView, null);

                layoutView.addView(convertView);
            }
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.row_707_pigai_train, null);
        Pigai707TrainViewHolder holder = new Pigai707TrainViewHolder();
        holder.rootView = convertView;
        convertView.setTag(holder);

        holder.titleView = (TextView) holder.findView(convertView, R.id.tv_title);
        holder.itemsLayout = (LinearLayout) holder.findView(convertView, R.id.ll_items);

        return convertView;
    }

    private class Pigai707TrainViewHolder extends BaseRow.ViewHolder {
        private TextView titleView;
        private LinearLayout itemsLayout;
    }


    /**
     * Child row for one test item; in this file it is only built and bound inside addItems.
     */
    private class Pigai707TrainItemRow extends BaseRow<TikuReadItemBean> {

        TikuReadBean parentBean;

        public Pigai707TrainItemRow(Context context, TikuReadBean parentBean, TikuReadItemBean entry, int position, int totalCount, int rowType) {
            super(context, entry, rowType);
            this.position = position;
            this.totalCount = totalCount;
            this.parentBean = parentBean;
        }

        int position;
        int totalCount;

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            Pigai707TrainItemViewHolder holder = (Pigai707TrainItemViewHolder) convertView.getTag();
            TikuReadItemBean mTestItem = getData();

            // Alternate row background
            if(index%2 == 0){
                // Example: items 0 and 2 get #f7f7f7, and item 1 is transparent.
                holder.rootLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }else{
                holder.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            // A single item gets no number or divider. With several items, the second one
            // (position 1) shows 题号： followed by toChineseNumber(2) in parentheses, styled blue.
            if (totalCount > 1) {
                holder.numberView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
                SpanBean splitSpan = new SpanBean();
                splitSpan.addSpan(new SpanBean("题号："));
                splitSpan.addSpan(new SpanBean("(" + CommonUtil.toChineseNumber(position + 1) + ")").wholeStyle(Color.BLUE, true, false, 1f));

                holder.numberView.setText(ActivityUtils.TextViewUtil.toSpannable(splitSpan));
            } else {
                holder.dividerView.setVisibility(View.GONE);
                holder.numberView.setVisibility(View.GONE);
            }

            // An empty title hides the title view and skips all span work.
            if (CommonUtil.isEmptyObject(mTestItem.getTitle())) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);

                SpanBean questionText = new SpanBean();
                questionText.setText(mTestItem.getTitle());
                // The plain title starts with an empty span list; a matching correction replaces
                // the whole SpanBean below.
                questionText.setSpans(new ArrayList<>());

                // Question types that show the latest correction inline
                if (mTestItem.getType() == 707 || mTestItem.getType() == 718 || mTestItem.getType() == 713) {
                    // With no correction the plain title stays and the text color is left as the
                    // layout sets it.
                    TikuReadCorrection correction = parentBean.latestPigaiCorrection();
                    if (correction != null) {
                        QuestionBean questionBean = new QuestionBean(mTestItem, correction.resultForSpan(mTestItem));
                        questionText = questionBean.toSpan(true);
                        holder.titleView.setTextColor(Color.parseColor("#404040"));
                    }
                }

                // The final setText below runs after this call, so the text left on the view is
                // the spannable built from questionText.
                ReciteUtils.renderSpannableText(getFragmentManagerOrDefault(), holder.titleView, questionText.getText(), questionText.getSpans());

                holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.titleView.setText(ActivityUtils.TextViewUtil.toSpannable(questionText));
            }

            // Empty content hides the second text view.
            if (CommonUtil.isEmptyObject(mTestItem.getContent())) {
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(mTestItem.getContent());
            }

            return convertView;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            View convertView = getInflater().inflate(R.layout.row_707_pigai_train_item, null);
            Pigai707TrainItemViewHolder holder = new Pigai707TrainItemViewHolder();
            holder.rootView = convertView;
            convertView.setTag(holder);

            holder.titleView = (TextView) holder.findView(convertView, R.id.tv_english_content);
            holder.contentView = (TextView) holder.findView(convertView, R.id.tv_chinese_content);
            // tvTitle holds the item number, not the question title; the title goes into
            // tv_english_content and the content into tv_chinese_content.
            holder.numberView = (TextView) holder.findView(convertView, R.id.tvTitle);
            holder.dividerView = holder.findView(convertView, R.id.viewLine);
            // llRoot is the view whose background alternates in getView.
            holder.rootLayout = holder.findView(convertView, R.id.llRoot);

            return convertView;
        }


        private class Pigai707TrainItemViewHolder extends BaseRow.ViewHolder {
            private TextView titleView, contentView, numberView;
            private View dividerView, rootLayout;
        }

    }
}
