/*
 * Binds one entry of a math question group list that has a two-level expandable section. getView
 * reads the ViewHolder that createView stored as the tag, moves the priorityType question to the
 * front, and splits the types into a list shown directly and, after the first eight, a "show all"
 * list. The open states for each position are kept in two sets; the expand listeners flip them and
 * bindExpand applies them again on each bind. Every listener works through the holder field, which
 * points at the holder bound most recently.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.CommonUtil;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NewMathNormalRow extends ExpandableRow<MathQuestionGroupType> {

    /**
     * Holds the same views as MathNormalRow's holder plus the nested full-list layout, its
     * show-all entry and the train label.
     */
    class ViewHolder extends BaseRow.ViewHolder{

        TextView titleView;
        SmartImageView iconView;
        TextView descView;
        LinearLayout courseListLayout;
        ExpandableLayout expandableLayout;
        CupStaticsView staticsView;
        TextView purchasedView;

        ExpandableLayout expandableLayoutAll;
        RelativeLayout showAllContainer;
        TextView showAllText;
        LinearLayout courseListAllLayout;
        TextView trainView;

    }

    /**
     * Set in getView and read by every listener, updateShowAll and toggleExpand; it stays null
     * until the first bind.
     */
    ViewHolder holder;

    /**
     * A null priorityType leaves the order of the question types unchanged.
     */
    public NewMathNormalRow(Context mActivity, MathQuestionGroupType item, String priorityType, int position) {
        super(mActivity, item, position);
        this.priorityType = priorityType;
        // The params are static, so only the first instance creates them and every later
        // NewMathNormalRow shares them.
        if(fullWidthParams == null){
            fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if(weightedParams == null){
            weightedParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            weightedParams.setMargins(DensityUtils.dp2px(8),DensityUtils.dp2px(8),0,0);
            weightedParams.weight = 1;
        }
    }

    /**
     * Positions whose main section is open; NewMathNormalRowExpandListener flips them and
     * bindExpand reads them.
     */
    HashSet<Integer> expandedPositions2 = new HashSet<Integer>();
    /**
     * Positions whose full list is open. A position here is applied as open only while it is also
     * in expandedPositions2.
     */
    HashSet<Integer> expandedAllPositions = new HashSet<Integer>();
    /**
     * True when the group has more than seven types; the click listeners read it, so it reflects
     * the latest bind.
     */
    boolean showAll;

    String priorityType = null;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        this.holder = viewHolder;
        final MathQuestionGroupType item = this.getData();
        final MathQuestionGroupTypeBean bean = item.getValue();

        List<Table_math_question> types = MathQuestionType.allQestionTypes(bean.getId());
        // Move the preferred question type to the front of the list
        if(priorityType != null){
            // The loop has no break, so the last match wins: for types A,P,B,P the second P moves
            // to the front.
            int topIndex = -1;
            for(int i =0;i<types.size();i++){
                if(CommonUtil.equalsSafe(priorityType,types.get(i).getType())){
                    topIndex = i;
                }
            }
            if(topIndex >= 0 &&  topIndex < types.size()){
                // The item is removed and inserted again at index 0, so the other types keep their
                // order; A,B,P becomes P,A,B.
                Table_math_question m = types.remove(topIndex);
                types.add(0,m);
            }
        }


        if(types.size() > 7){
            showAll = true;
        }else{
            showAll = false;
        }


        viewHolder.titleView.setText(ActivityUtils.TextViewUtil.relativeSize(GradeLabels.gradeDisplayName(""+bean.getGrade()),
                bean.getName()+" "+GradeLabels.gradeDisplayName(""+bean.getGrade()),0.6f,false));


        // Visibility is set on every bind, so a recycled view does not keep another group's label
        // state.
        if(PermissionManager.getInstance().checkFirst(types)){
            viewHolder.purchasedView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.purchasedView.setVisibility(View.GONE);
        }

        // The bean's drawable name is resolved in this app's package; when there is no name,
        // bg_math_1 is used.
        if(bean.getResid() != null) {
            int resId = this.getContext().getResources().getIdentifier(bean.getResid(), "drawable", this.getContext().getPackageName());
            viewHolder.iconView.setImageResource(resId);
        }else{
            viewHolder.iconView.setImageResource(R.drawable.bg_math_1);
        }

        // Cup numbers are requested under the group-type key and handed to a callback that holds
        // this row and the bean.
        TrainStaticsManager.getInstance().getPreloadCupNums(KeyBuilder.groupTypeKey(item), new NewMathNormalCupCallback(this, bean));

        viewHolder.descView.setText(bean.getDesc());

        // Hidden by default; only updateShowAll inside bindExpand can show it again.
        viewHolder.showAllContainer.setVisibility(View.GONE);

        List<Table_math_question> tempTypes = new ArrayList<Table_math_question>();
        List<Table_math_question> tempTypes2 = new ArrayList<Table_math_question>();

        // With many types, the first ones are shown directly and the rest go into the "show all" section
        if(showAll){
            for(int i =0;i<types.size();i++){
                // Because the test is i > 7, indices 0 to 7 stay in the direct list: 10 types give
                // 8 direct rows and 2 in the full list.
                if(i > 7){
                    tempTypes2.add(types.get(i));
                }else{
                    tempTypes.add(types.get(i));
                }
            }
        }else{
            tempTypes.addAll(types);
        }

        loadCourseList(viewHolder, viewHolder.courseListLayout, tempTypes);

        // Bound on every call; when showAll is false the list passed is empty.
        loadCourseList(viewHolder, viewHolder.courseListAllLayout, tempTypes2);
        if(!showAll){
            // bindExpand only sets the nested layout when showAll holds, so here it is closed
            // explicitly.
            viewHolder.expandableLayoutAll.setExpand(false);
        }


        bindExpand(viewHolder, position);




        viewHolder.rootView.setOnClickListener(new NewMathNormalRowClickListener(this, item));

        if(showAll) {
            viewHolder.showAllText.setOnClickListener(new ExpandAllClickListener(this));
        }

        return view;
    }

    static LinearLayout.LayoutParams fullWidthParams,weightedParams;

    /**
     * Both course lists go through this, so every child row receives priorityType.
     */
    private void loadCourseList(ViewHolder viewHolder, ViewGroup courseListLayout, List<Table_math_question> courses) {
        super.bindChildren(courseListLayout, courses, new NewMathNormalItemConverter(this));
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = ThemeResources.getInstance().inflate(R.layout.new_item_education_math_list);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.rootView = view;

        viewHolder.titleView = (TextView) viewHolder.findView(view, R.id.tvTitle);
        viewHolder.iconView = (SmartImageView) viewHolder.findView(view, R.id.ivIcon);
        viewHolder.descView = (TextView) viewHolder.findView(view, R.id.tvDesc);
        viewHolder.courseListLayout = (LinearLayout) viewHolder.findView(view, R.id.llCourseList);
        viewHolder.expandableLayout = (ExpandableLayout) viewHolder.findView(view, R.id.expandable_layout);
        viewHolder.staticsView = (CupStaticsView) viewHolder.findView(view, R.id.viewCupStatics);
        viewHolder.purchasedView = (TextView) viewHolder.findView(view, R.id.tvPurchased);
        viewHolder.expandableLayoutAll = (ExpandableLayout) viewHolder.findView(view, R.id.expandable_layout_all);
        viewHolder.showAllContainer = (RelativeLayout) viewHolder.findView(view, R.id.rl_show_all_courseList);
        viewHolder.showAllText = (TextView) viewHolder.findView(view, R.id.tv_show_all_courseList);
        viewHolder.courseListAllLayout = (LinearLayout) viewHolder.findView(view, R.id.llCourseList_all);
        viewHolder.trainView = (TextView) viewHolder.findView(view, R.id.tvTrain);

        view.setTag(viewHolder);
        // A non-clickable section does not consume taps, so they reach the root view's toggle
        // listener.
        viewHolder.expandableLayout.setClickable(false);

        return view;
    }



    /**
     * Applies the saved state for a position to both layouts. The main section opens if the
     * position is in expandedPositions2. The full list opens only if the main section then reads
     * as open and the position is in expandedAllPositions. The train label starts visible and is
     * hidden whenever either section ends up open.
     */
    private void bindExpand(final ViewHolder viewHolder, final int position) {
        viewHolder.trainView.setVisibility(View.VISIBLE);
        viewHolder.expandableLayout.setOnExpandListener(new NewMathNormalRowExpandListener(this, position));
        viewHolder.expandableLayout.setExpand(expandedPositions2.contains(position));
        if(expandedPositions2.contains(position)){
            viewHolder.trainView.setVisibility(View.GONE);
        }

        if(showAll) {
            viewHolder.expandableLayoutAll.setOnExpandListener(new NewMathNormalRowExpandAllListener(this, position));
            // isExpanded is read just after the setExpand above, so the full list opens only when
            // the main section reads as open.
            viewHolder.expandableLayoutAll.setExpand(viewHolder.expandableLayout.isExpanded() && expandedAllPositions.contains(position));
            if(viewHolder.expandableLayout.isExpanded() && expandedAllPositions.contains(position)){
                viewHolder.trainView.setVisibility(View.GONE);
            }
            // Called only when showAll holds; otherwise the container stays hidden from the GONE
            // set earlier in getView.
            updateShowAll(expandedPositions2.contains(position), expandedAllPositions.contains(position));
        }
    }

    // The "show all" entry is only visible while the row is open and the full list is still closed
    void updateShowAll(boolean onExpanded, boolean onAllExpanded){
        // For example, open with the full list closed shows the entry; every other pair of flags
        // hides it.
        if(onExpanded && !onAllExpanded){
            this.holder.showAllContainer.setVisibility(View.VISIBLE);
        }else{
            this.holder.showAllContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The expand listeners call this and ignore their expanded flag. The set stays accurate only
     * if each callback matches exactly one real state change.
     */
    void toggleSet(HashSet<Integer> set, int position) {
        if (set.contains(position)) {
            removeFromSet(set, position);
        } else {
            addToSet(set, position);
        }
    }

    private void removeFromSet(HashSet<Integer> set, int position) {
        set.remove(position);
    }

    private void addToSet(HashSet<Integer> set, int position) {
        set.add(position);
    }

    // Opens the row if it is closed; returns whether the row has a bound layout
    public boolean toggleExpand() {
        // Before the first getView the holder is null, so the call changes nothing and returns
        // false.
        if(this.holder != null && this.holder.expandableLayout != null){
            if(!this.holder.expandableLayout.isExpanded()) {
                this.holder.expandableLayout.toggle();
            }
            return true;
        }
        return false;
    }

}
