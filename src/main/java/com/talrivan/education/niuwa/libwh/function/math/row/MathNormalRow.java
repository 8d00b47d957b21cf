/*
 * Binds one expandable entry of a math question group list. createView inflates the layout and
 * stores a ViewHolder of its child views as the view's tag. getView reads that holder back and
 * fills it from the group's bean, so it must only receive views made by createView. The holder
 * bound most recently is kept in a field so that MathNormalRowClickListener can toggle the
 * section. The group's question types become child rows through MathNormalItemConverter.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionGroupTypeBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.row.ExpandableRow;
import com.draralia.module.common.view.CupStaticsView;

import java.util.List;

public class MathNormalRow extends ExpandableRow<MathQuestionGroupType> {

    /**
     * Child views are found once in createView, so rebinding a recycled view needs no further
     * lookups.
     */
    class ViewHolder extends BaseRow.ViewHolder{

        TextView titleView;
        SmartImageView iconView;
        TextView descView;
        LinearLayout courseListLayout;
        ExpandableLayout expandableLayout;
        CupStaticsView staticsView;
        TextView purchasedView;


    }

    /**
     * Set by the latest getView and read by MathNormalRowClickListener; it stays null until the
     * first bind.
     */
    ViewHolder holder;

    public MathNormalRow(Context mActivity, MathQuestionGroupType item, int position) {
        super(mActivity, item, position);
        // The layout params are static, so only the first constructed row builds them and every
        // later instance reuses the same objects.
        if(fullWidthParams == null){
            // Full width, height from content.
            fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if(weightedParams == null){
            weightedParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Zero width with weight 1 makes views that use these params share the parent's width
            // equally, with an 8 dp left and top margin.
            weightedParams.setMargins(DensityUtils.dp2px(8),DensityUtils.dp2px(8),0,0);
            weightedParams.weight = 1;
        }
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        this.holder = viewHolder;
        final MathQuestionGroupType item = this.getData();
        final MathQuestionGroupTypeBean bean = item.getValue();

        // Question types of this group, looked up by the bean id; this one list drives both the
        // purchased label and the child rows.
        List<Table_math_question> types = MathQuestionType.allQestionTypes(bean.getId());

        viewHolder.titleView.setText(ActivityUtils.TextViewUtil.relativeSize(GradeLabels.gradeDisplayName(""+bean.getGrade()),
                bean.getName()+" "+GradeLabels.gradeDisplayName(""+bean.getGrade()),0.6f,false));


        // Visibility is set in both branches on every bind, so a recycled view never shows the
        // previous group's label state.
        if(PermissionManager.getInstance().checkFirst(types)){
            viewHolder.purchasedView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.purchasedView.setVisibility(View.GONE);
        }

        // The bean's drawable name is resolved at runtime in this app's package; when the bean has
        // no name, bg_math_1 is used.
        if(bean.getResid() != null) {
            int resId = this.getContext().getResources().getIdentifier(bean.getResid(), "drawable", this.getContext().getPackageName());
            viewHolder.iconView.setImageResource(resId);
        }else{
            viewHolder.iconView.setImageResource(R.drawable.bg_math_1);
        }

        // Cup numbers are requested under the group-type key and delivered to a callback that
        // holds this row and the bean.
        TrainStaticsManager.getInstance().getPreloadCupNums(KeyBuilder.groupTypeKey(item), new MathNormalCupCallback(this, bean));

        viewHolder.descView.setText(bean.getDesc());

        loadCourses(viewHolder, types);

        this.bindExpandState(viewHolder.expandableLayout, position);

        // A new listener is set on every bind and replaces the one left from the view's previous
        // item.
        viewHolder.rootView.setOnClickListener(new MathNormalRowClickListener(this,item));

        return view;
    }

    static LinearLayout.LayoutParams fullWidthParams,weightedParams;

    /**
     * Fills the course list with one child row per question type, built by
     * MathNormalItemConverter.
     */
    private void loadCourses(ViewHolder viewHolder, List<Table_math_question> courses) {
        super.bindChildren(viewHolder.courseListLayout, courses, new MathNormalItemConverter(this));
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = ThemeResources.getInstance().inflate(R.layout.item_education_math_list);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.rootView = view;

        viewHolder.titleView = (TextView) viewHolder.findView(view, R.id.tvTitle);
        viewHolder.iconView = (SmartImageView) viewHolder.findView(view, R.id.ivIcon);
        viewHolder.descView = (TextView) viewHolder.findView(view, R.id.tvDesc);
        viewHolder.courseListLayout = (LinearLayout) viewHolder.findView(view, R.id.llCourseList);
        viewHolder.expandableLayout = (ExpandableLayout) viewHolder.findView(view, R.id.expandable_layout);
        viewHolder.staticsView = (CupStaticsView) viewHolder.findView(view, R.id.viewCupStatics);
        viewHolder.purchasedView = (TextView) viewHolder.findView(view, R.id.tvPurchased);

        // getView recovers the holder only through this tag and casts it without a check.
        view.setTag(viewHolder);
        // A non-clickable section does not consume taps, so they reach the root view's toggle
        // listener.
        viewHolder.expandableLayout.setClickable(false);

        return view;
    }


}
