/*
 * Builds the view for one unit of a dictation book. It reads the unit's training statistics, shows
 * the unit name with its training count, feeds the progress value to the cup and to a progress
 * bar, and marks units last practised today. PermissionManager.requestPermission is handed a
 * UnitWordsUnlockCallback holding the cup, progress bar and underline text, so the callback can
 * redraw them as locked or start training.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.selnedor.android.util.ActivityUtils.DateUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.view.CupView;

public class EnglishUnitWordsRow extends BaseRow<Table_dict_book_unit_words> {
    public EnglishUnitWordsRow(Context context, Table_dict_book_unit_words learnAxisAcitivityBean) {
        super(context, learnAxisAcitivityBean);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        Table_dict_book_unit_words bean = getData();
        TrainStaticsBean readTotalBean = TrainStaticsManager.getInstance().getBookUnitWordsBean(bean);
        View v = ThemeResources.getInstance().inflate(R.layout.item_learn_axis_course);
        TextView tvCourseName = (TextView) v.findViewById(R.id.tvCourseName);
        TextView tvTrainCount = (TextView) v.findViewById(R.id.tvTrainCount);
        CupView ivCup = (CupView) v.findViewById(R.id.ivCup);
        TextView tvUnderline = (TextView) v.findViewById(R.id.tvUnderline);
        LongRectProgressView longRectProgressView = (LongRectProgressView) v.findViewById(R.id.progressMaster);
        ImageView ivToday = (ImageView) v.findViewById(R.id.ivToday);
        // It replaces any other paint flags, and anti-aliasing is
        // set again on the next line.
        tvUnderline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUnderline.getPaint().setAntiAlias(true);
        String text = "Unit " + bean.unitid;
        String text1 = "  [" + readTotalBean.getTrainCount() + "次]";
        // For unit 3 trained 5 times, the text is "Unit 3  [5次]", with "Unit 3" highlighted at
        // factor 1.2.
        tvCourseName.setText(TextViewUtil.highlight(text, text + text1, 1.2f, true));
        ivCup.resetDrawables();
        // The same progress value drives the cup, the bar's inner text and the bar's fill
        // percentage.
        ivCup.setPercent(readTotalBean.getProgress());
        longRectProgressView.setVisibility(View.VISIBLE);
        longRectProgressView.setInnerText("" + readTotalBean.getProgress());
        longRectProgressView.setmPercentage(readTotalBean.getProgress());
        longRectProgressView.setFillBadColor(this.getContext().getResources().getColor(R.color.green_normal), 1);
        longRectProgressView.setFillGoodColor(Color.parseColor("#d8d8d8"), 0.6f);
        longRectProgressView.setFillColor(Color.parseColor("#14b9d6"));
        // Padding and width are in dp, converted to pixels so the inner label keeps its size
        // across screen densities.
        longRectProgressView.getInnerTextView().setPadding(DensityUtils.dp(5), 0, 0, 0);
        longRectProgressView.setInnerTextWidth(DensityUtils.dp(35));
        // The progress bar is made visible before this call, so the unlocked look is the default;
        // the callback's showProgress hides the bar and swaps in a lock icon.
        PermissionManager.getInstance().requestPermission(v, null, bean, new UnitWordsUnlockCallback(this, bean, ivCup, longRectProgressView, tvUnderline));

        // The today marker depends only on the last training time, not on the lock state.
        if (DateUtil.isToday(readTotalBean.getLastDoingTime())) {
            ivToday.setVisibility(View.VISIBLE);
        } else {
            ivToday.setVisibility(View.GONE);
        }
        return v;
    }
}
