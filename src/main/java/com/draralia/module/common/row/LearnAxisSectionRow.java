/*
 * Shows a list row that holds a vertical stack of learning-progress cards, one per section, and
 * can animate the first card. Data may arrive before or after the view is bound. setData marks the
 * data pending, and refresh builds cards only once both a holder and data exist, then clears the
 * flag so later binds do not rebuild them. playEntryAnimation runs a property animator that calls
 * setAnimFloat on each frame. That method pushes the value into the first card's progress bars and
 * chart and expands the card's collapsible part.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.linechart.LineChartView;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.util.PropertyAnimatorBuilder;
import com.selnedor.android.util.ViewUtil;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;

import java.util.List;

public class LearnAxisSectionRow extends BaseRow<String> {

    /**
     * -1 means unset for both colors; they are read only in createView, so the setters must run
     * before the view is created.
     */
    int itemBgColor = -1, lineColor = -1;

    /**
     * Replaced on every getView and null before the first bind; refresh and setAnimFloat do
     * nothing while it is null.
     */
    LearnAxisHolder holder;
    /**
     * True from setData until the next refresh that actually builds the cards.
     */
    boolean dataPending;

    List<LearnAxisAcitivityBean> sections;

    public LearnAxisSectionRow(Context context, Object bean, int viewType) {

        // The row's own data is an empty string; the cards come only from setData.
        super(context, "", viewType);
    }

    /**
     * Returns this so the setters can be chained after the constructor.
     */
    public LearnAxisSectionRow setItemBackgroundColor(int itemBgColor) {
        this.itemBgColor = itemBgColor;
        return this;
    }

    public LearnAxisSectionRow setLineColor(int lineColor) {
        this.lineColor = lineColor;

        return this;
    }

    public void playEntryAnimation() {

        // With no sections there are no cards to animate.
        if (sections == null || sections.size() <= 0) {
            return;
        }

        // drives setAnimFloat through the "animFloat" property
        PropertyAnimatorBuilder builder = new PropertyAnimatorBuilder(this, "animFloat");

        // Runs for 2000 ms after a 200 ms delay and slows toward the end.
        builder.setDuration(2000);
        builder.setStartDelay(200);
        builder.setInterpolator(new DecelerateInterpolator());
        builder.start();
    }

    /**
     * Only the first card, child 0, is animated; its chart and expandable layout are read from
     * tags that the card builder stored on the card view.
     */
    public void setAnimFloat(float value) {

        // Does nothing until holder has been set by bindView.
        if (holder != null && holder.chartContainer.getChildCount() > 0) {

            View child = holder.chartContainer.getChildAt(0);

            LineChartView chartView = (LineChartView)child.getTag(R.id.Math_List_LearnAxis_ChartView);
            ExpandableLayout expandLayout = (ExpandableLayout)child.getTag(R.id.Math_List_LearnAxis_ExpandLayout);

            LinearLayout courseLayout = (LinearLayout) child.findViewById(R.id.llCourse);
            for (LongRectProgressView course : ViewUtil.findChildrenByClass(courseLayout, LongRectProgressView.class)) {
                course.setAnimFloat(value);
            }

            // The first frame expands the card; later frames find it already expanded and skip
            // this step.
            if (!expandLayout.isExpanded()) {
                expandLayout.expand();
            }

            if (chartView != null) {
                chartView.setAnimValue(value);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder is kept in a field so that setData and the animator can reach the bound view
        // outside getView.
        holder = (LearnAxisHolder) convertView.getTag();

        // Cards are built here only if setData left data pending.
        refresh();

        return convertView;
    }

    public void setData(List<LearnAxisAcitivityBean> sections) {

        this.dataPending = true;
        this.sections = sections;
        refresh();
    }

    public void refresh() {
        // Example: if setData runs before the first bind, the holder is null and nothing happens;
        // the next getView sets the holder and its refresh builds the cards.
        if (holder != null && sections != null && dataPending) {
            dataPending = false;

            // Old cards are removed first, so a second setData replaces the cards instead of
            // stacking duplicates.
            holder.chartContainer.removeAllViews();
            for (LearnAxisAcitivityBean bean : sections) {
                addChartItem(bean.getData(), bean.getGroupName(), bean.getCreateTime(), bean);
            }
        }
    }

    /**
     * Picks a card builder by the runtime type of the bean's group object: MathQuestionGroupType,
     * Table_dict_books, Table_chinese_book and Table_english_grammar_vocabulary_book each use a
     * different builder from the recite result actions. A bean with any other group type, a null
     * group, or chart data with no values adds no card.
     */
    private void addChartItem(LineChartData lineChartData, String courseName, long createTime, LearnAxisAcitivityBean bean) {
        if (bean != null && bean.getGroupObj() != null
                && bean.getGroupObj() instanceof MathQuestionGroupType
                && lineChartData.getValues() != null && lineChartData.getValues().size() > 0) {
            // Each builder's row creates its view with the container as parent and view type 0,
            // and the view is appended below the existing cards.
            View view = ReciteResultHandler.getInstance().getActions()
                    .buildLearnAxisCard(getContext(), bean).createView(holder.chartContainer, 0);
            holder.chartContainer.addView(view);
        }
        else if (bean != null && bean.getGroupObj() != null
                && bean.getGroupObj() instanceof Table_dict_books
                && lineChartData.getValues() != null && lineChartData.getValues().size() > 0){
            View view = ReciteResultHandler.getInstance().getActions()
                    .buildLearnAxisCardPreview(getContext(), bean).createView(holder.chartContainer, 0);
            holder.chartContainer.addView(view);
        }
        else if (bean != null && bean.getGroupObj() != null
                && bean.getGroupObj() instanceof Table_chinese_book
                && lineChartData.getValues() != null && lineChartData.getValues().size() > 0){
            View view = ReciteResultHandler.getInstance().getActions()
                    .buildLearnAxisCardShare(getContext(), bean).createView(holder.chartContainer, 0);
            holder.chartContainer.addView(view);
        }
        else if (bean != null && bean.getGroupObj() != null
                && bean.getGroupObj() instanceof Table_english_grammar_vocabulary_book
                && lineChartData.getValues() != null && lineChartData.getValues().size() > 0){
            View view = ReciteResultHandler.getInstance().getActions()
                    .buildLearnAxisCardWithAdapter(getContext(), bean, null).createView(holder.chartContainer, 0);
            holder.chartContainer.addView(view);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {

        View convertView = getInflater().inflate(R.layout.item_section_learn_axis, null);

        LearnAxisHolder holder = new LearnAxisHolder();
        holder.rootView = convertView;
        holder.chartContainer = (LinearLayout) holder.findView(convertView, R.id.llAxis);

        convertView.setTag(holder);

        if (itemBgColor != -1) {
            holder.rootView.setBackgroundColor(itemBgColor);
        }

        if (lineColor != -1) {
            // The inflated layout must contain line1, or this call fails.
            holder.rootView.findViewById(R.id.line1).setBackgroundColor(lineColor);
        }

        return convertView;
    }

    private class LearnAxisHolder extends BaseRow.ViewHolder {

        LinearLayout chartContainer;
    }
}
