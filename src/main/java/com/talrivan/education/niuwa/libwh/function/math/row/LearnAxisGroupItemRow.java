/*
 * Builds one question-group card for a learning-history list and keeps its state across view
 * reuse. createView inflates the card, but fills the header, wires the chart-area clicks and adds
 * course lines only when the bean holds a MathQuestionGroupType and its chart values are
 * non-empty. The row owns two maps keyed by group id. expandLayouts is filled while binding the
 * header, and expandedStates is written by the expand listener. getView queues a restore task for
 * each stored layout, so groups the user had expanded open again. The helper listeners reach back
 * into this row for these maps, its context and its fragment manager.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionGroupTypeBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyParts;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;
import com.draralia.module.common.view.CupStaticsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnAxisGroupItemRow extends BaseRow<LearnAxisAcitivityBean> {
    /**
     * Last expanded flag for each group id, written by GroupExpandListener and read by
     * ExpandRestoreTask. A group that was never toggled has no entry.
     */
    Map<String, Boolean> expandedStates = new HashMap<>();
    /**
     * Expandable layout for each group id, registered at the end of bindGroupHeader. A later bind
     * with the same id replaces the earlier entry.
     */
    Map<String, ExpandableLayout> expandLayouts = new HashMap<>();

    public LearnAxisGroupItemRow(Context context, LearnAxisAcitivityBean item) {
        super(context, item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each restore is queued through MainThread.post2 rather than applied inline. convertView
        // is returned as it is, so this method only schedules the state restore and does not
        // rebind any content.
        for (String k : expandLayouts.keySet()){
            final ExpandableLayout el = expandLayouts.get(k);
            MainThread.post2( new ExpandRestoreTask(this, k, el));
        }
        return convertView;
    }

    @Override
    public View createView(final ViewGroup parent, int position) {
        final LearnAxisAcitivityBean course = getData();
        final LineChartData data = course.getData();
        final View view;
        view = ThemeResources.getInstance().inflate(R.layout.item_learn_axis_new);
        // If the group object is missing, is of another type, or has no chart values, the card
        // stays as the bare inflated layout. An empty value list, for example, skips all binding.
        if (course != null && course.getGroupObj() != null && course.getGroupObj() instanceof MathQuestionGroupType
                && data.getValues() != null && data.getValues().size() > 0) {
            MathQuestionGroupType gt = (MathQuestionGroupType) course.getGroupObj();
            // These are all question types whose group id matches this group. The same list feeds
            // both the permission scan in the header and the course lines.
            List<Table_math_question> questions = MathQuestionType.allQestionTypes( gt.getValue().getId());

            bindGroupHeader( gt, view, questions);

            bindChartClicks(view, data, gt);

            bindCourseList(view, questions);
        }

        return view;
    }

    private void bindGroupHeader(MathQuestionGroupType groupType, View view, List<Table_math_question> questions) {
        final MathQuestionGroupTypeBean bean = groupType.getValue();
        final View root_top = view.findViewById(R.id.llRootTop);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        final TextView tvTrain = view.findViewById(R.id.tvTrain);
        final ImageView ivIcon = view.findViewById(R.id.ivIcon);
        final TextView tvDesc = view.findViewById(R.id.tvDesc);
        final CupStaticsView viewCupStatics = view.findViewById(R.id.viewCupStatics);
        final ExpandableLayout expandLayout = (ExpandableLayout) view.findViewById(R.id.expandable_layout);
        final TextView tv_purchased=view.findViewById(R.id.tvPurchased);
        // Taps on the layout itself are turned off. Opening and closing go only through the header
        // listener set on root_top.
        expandLayout.setClickable(false);

        expandLayout.setOnExpandListener( new GroupExpandListener(this, bean, tvTrain));

        root_top.setOnClickListener( new GroupHeaderClickListener(this, expandLayout, groupType));

        // first question of the group that carries a permission, null if none
        Table_math_question  group=null;
        // The scan stops at the first question with a non-empty permission. If no question has
        // one, group stays null and is passed to isAllowed as null.
        for (Table_math_question each : questions){
            if(!CommonUtil.isEmptyObject( each.getPermission())){
                group = each;
                break;
            }
        }

        //是否购买过该课程
        if(PermissionManager.getInstance().isAllowed(group)) {
            tv_purchased.setVisibility(View.VISIBLE);

        }else{
            tv_purchased.setVisibility(View.GONE);
        }

        // The cup counts are filled by LearnAxisCupCountCallback, keyed by the group-type key,
        // rather than here.
        TrainStaticsManager.getInstance().getPreloadCupNums( KeyBuilder.groupTypeKey(groupType), new LearnAxisCupCountCallback(this, viewCupStatics, bean));

        // Today's count and the all-time count both use type 1, with the group's value text as the
        // subtype. With 3 records today and 20 in all, the text is "今日做题数: 3 / 20".
        int countDo = StorageManager.getInstance().getTrainRecords().listTodayByTypeAndSubType(1, KeyParts.groupTypeValueText(groupType)).size();
        String strCountDo = "" + countDo;
        String strCountAll = "" + StorageManager.getInstance().getTrainRecords().listAllByTypeAndSubType(1, KeyParts.groupTypeValueText(groupType)).size();
        strCountDo = " " + strCountDo;
        strCountAll =" / " + strCountAll;
        String todayCount = "今日做题数:" + strCountDo + strCountAll;
        tvDesc.setText(todayCount);
        tvDesc.setTextSize(13);
        // Only a non-zero count for today gets the enlarged, coloured span on its number. With
        // zero, the plain text set above stays.
        if(countDo>0) {
            CharSequence csTodatCount = ActivityUtils.TextViewUtil.sizeColorSpan(strCountDo, todayCount, 1.5384616f, true, Color.parseColor("#ff8400"));
            tvDesc.setText(csTodatCount);
        }

        // The title is the name, two spaces, then the grade label. The grade label is passed as
        // the part to span, with a factor of 0.6.
        String name = bean.getName() + "  " + GradeLabels.gradeDisplayName("" + bean.getGrade());
        tvTitle.setText(ActivityUtils.TextViewUtil.sizeSpan(GradeLabels.gradeDisplayName("" + bean.getGrade()), name, 0.6f, false));
        if (bean.getResid() != null) {
            // The icon is resolved by drawable name at runtime through getIdentifier, and is
            // skipped only when no resource name is set.
            ivIcon.setImageResource(getContext().getResources().getIdentifier(bean.getResid(), "drawable", getContext().getPackageName()));
        }

        // The layout is also stored on the card's view tag, so code that holds only the view can
        // reach it.
        view.setTag(R.id.Math_List_LearnAxis_ExpandLayout, expandLayout);
        expandLayouts.put( groupKey(bean), expandLayout);
    }
    /**
     * Returns the group id as a string, so id 12 becomes "12". Both state maps and the expand
     * listener rely on this key, so they must agree on it.
     */
    String groupKey(MathQuestionGroupTypeBean bean){
        return "" + bean.getId();
    }
    private void bindChartClicks(View view, LineChartData data, MathQuestionGroupType type) {
        FrameLayout flLearnAxis = (FrameLayout) view.findViewById(R.id.flLearnAxis);
        FrameLayout flWrong = (FrameLayout) view.findViewById(R.id.flWrong);
        TextView tvCupRule = (TextView) view.findViewById(R.id.tvCupRule);
        View viewMyRanking = view.findViewById(R.id.flRanking);

        flLearnAxis.setOnClickListener( new CupStatisticsClickListener(this, type, data));

        tvCupRule.setOnClickListener( new CupRuleClickListener(this));

        flWrong.setOnClickListener( new WrongQuestionClickListener(this, type));

        viewMyRanking.setOnClickListener( new RankingClickListener(this, type));
    }

    private void bindCourseList(View view, List<Table_math_question> questions) {
        LinearLayout llCourse = (LinearLayout) view.findViewById(R.id.llCourse);
        // Questions that fail isMathQuestionValid are skipped. Each valid question builds a fresh
        // LearnAxisCourseItemRow view, which is appended in list order.
        for(Table_math_question question: questions){
            if (EducationDataQuery.getInstance().isMathQuestionValid(question)) {
                llCourse.addView(new LearnAxisCourseItemRow(getContext(), question).createView(llCourse, 0));
            }
        }
    }
}
