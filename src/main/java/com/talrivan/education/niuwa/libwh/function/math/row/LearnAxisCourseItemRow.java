/*
 * Builds one course line inside an expanded group card. It loads the training statistics for the
 * question, then fills the title with the attempt count, the cup, the mastery progress bar, a
 * corner badge and a today marker. Last of all it asks the permission manager to check access.
 * createView makes a fresh view each time. The unlock callback receives the cup, the bar and the
 * underlined label so it can change them when the check calls back.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.view.CupView;

public class LearnAxisCourseItemRow extends BaseRow<Table_math_question> {
    public LearnAxisCourseItemRow(Context context, Table_math_question item) {
        super(context, item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view;
        LinearLayout.LayoutParams lp;
        final Table_math_question t = getData();
        // All figures below come from this one statistics bean: the attempt count, the progress
        // and the last training time. It is fetched with type 1, the same number the unlock
        // callback uses when it builds the math key for tracking.
        TrainStaticsBean bean = TrainStaticsManager.getInstance().getMathQuestionBean(t, 1);

        view = ThemeResources.getInstance().inflate(R.layout.item_learn_axis_course);
        final TextView tvCourseName = view.findViewById(R.id.tvCourseName);
        final TextView tvTrainCount = view.findViewById(R.id.tvTrainCount);
        final CupView ivCup = view.findViewById(R.id.ivCup);
        final TextView tvUnderline = view.findViewById(R.id.tvUnderline);
        final LongRectProgressView progressMaster = view.findViewById(R.id.progressMaster);
        final ImageView iv_today = view.findViewById(R.id.ivToday);
        final ImageView ivCorner = view.findViewById(R.id.ivCorner);
        tvUnderline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUnderline.getPaint().setAntiAlias(true);

        StringBuilder sbTrainCount = new StringBuilder();
        // A count of 7, for example, gives the suffix "  [7次]": two leading spaces, then the count
        // and "次" in brackets.
        sbTrainCount.append("  [").append(bean.getTrainCount()).append("次").append("]");
        String strTrainCount = sbTrainCount.toString();

        lp = (LinearLayout.LayoutParams)tvCourseName.getLayoutParams();
        // The weight is set on the existing layout params, which are cast to LinearLayout params,
        // so the title must sit inside a LinearLayout in this layout.
        lp.weight = 10;
        String title = t.getName();
        // The plain name is passed as the part to span and the name plus suffix as the whole text,
        // with a size factor of 1.2.
        CharSequence csTitle = ActivityUtils.TextViewUtil.sizeSpan(title, title + strTrainCount, 1.2f, true);
        tvCourseName.setText( csTitle);

        ivCup.resetDrawables();
        ivCup.setPercent(bean.getProgress());

        progressMaster.setVisibility(View.VISIBLE);
        // The same progress value is used as the bar's inner text and as its fill percentage, so
        // the label and the fill always agree.
        progressMaster.setInnerText("" + bean.getProgress());
        progressMaster.setmPercentage(bean.getProgress());
        progressMaster.setmPercentage(bean.getProgress());
        progressMaster.setFillBadColor(getContext().getResources().getColor(R.color.green_normal), 1f);
        progressMaster.setFillGoodColor(Color.parseColor("#d8d8d8"), 0.6f);
        progressMaster.setFillColor(Color.parseColor("#14b9d6"));

        progressMaster.getInnerTextView().setPadding(DensityUtils.dpToPx(5),0,0,0);
        progressMaster.setInnerTextWidth(DensityUtils.dpToPx(35));
        // Hot takes precedence over new: a question flagged as both shows only the hot badge, and
        // a question flagged as neither hides the corner.
        if(t.getIsHot()==1) {
            ivCorner.setVisibility(View.VISIBLE);
            ivCorner.setImageResource(R.drawable.icon_corner_hot);
        }else if(t.getIsNew()==1){
            ivCorner.setVisibility(View.VISIBLE);
            ivCorner.setImageResource(R.drawable.icon_corner_new);
        }else {
            ivCorner.setVisibility(View.GONE);
        }
        //是否显示今日
        if(ActivityUtils.DateUtil.isToday(bean.getLastDoingTime())){
            iv_today.setVisibility(View.VISIBLE);
        }else{
            iv_today.setVisibility(View.GONE);
        }

        //测试权限
        PermissionManager.getInstance().requestPermission(view, null, t, new LearnAxisCourseUnlockCallback(this,t,ivCup,progressMaster,tvUnderline));

        return view;
    }
}
