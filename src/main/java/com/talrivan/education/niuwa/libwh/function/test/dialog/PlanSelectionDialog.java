/*
 * Lets the user tick chapters of a plan from a vertical list of check-box rows and returns the
 * chosen ones. newInstance stores the chapter list, the plan and any earlier selection in the
 * arguments and keeps the callback in a field. populateChapters rebuilds every row and then
 * recomputes selectedMap from the checked boxes. Row clicks and the select-all and select-none
 * buttons all update that map, and the confirm button hands it to the callback. Locked chapters
 * are never left ticked.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanSelectionDialog extends BaseDialogFragment {

    /**
     * Keyed by PlanSelectionBean.getKey(). Null means there is no earlier selection, which
     * populateChapters(0) treats as every unlocked chapter selected; after any populateChapters
     * call it is non-null.
     */
    Map<String, PlanSelectionBean> selectedMap;
    /**
     * Each child is one inflated row whose cb_left check box carries its chapter bean as its tag;
     * ItemClickListener scans these.
     */
    LinearLayout chapterContainer;

    private List<PlanSelectionBean> selections;
    /**
     * Given the HashMap selection when the user confirms.
     */
    Callback callback;
    AbstractPlan plan ;

    public static PlanSelectionDialog newInstance(List<PlanSelectionBean> selections , AbstractPlan plan ,HashMap<String, PlanSelectionBean> selectedMap , Callback<HashMap<String, PlanSelectionBean>> callback ){
        PlanSelectionDialog dialog = new PlanSelectionDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("selections", (Serializable) selections);
        bundle.putSerializable("mPlan", plan);
        bundle.putSerializable("selected", selectedMap);
        dialog.setArguments(bundle);

        dialog.callback = callback;

        return dialog;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {

        inflateContent(R.layout.dialog_test_score_select_more_selection);

        selections = (List<PlanSelectionBean>) getArguments().getSerializable("selections" );
        plan = (AbstractPlan) getArguments().getSerializable("mPlan");
        // The map read here seeds the first tick state and is then cleared and refilled by
        // populateChapters.
        selectedMap = (HashMap<String, PlanSelectionBean>) getArguments().getSerializable("selected");

        LayoutHelper.getInstance().adjustViewBounds(getContentView() , DensityUtils.dpToPx(12) , DensityUtils.dpToPx(36), DensityUtils.dpToPx(12) , DensityUtils.dpToPx(36));

        chapterContainer = (LinearLayout) findContentView(R.id.llSelectChapter);

        // Mode 0 restores the earlier selection from selectedMap.
        populateChapters(0);

        // 确定
        TextView mTvConfirm = (TextView) findContentView(R.id.tvConfirm);
        mTvConfirm.setOnClickListener(new ConfirmClickListener(this));

        findContentView(R.id.tv_all_no_select).setOnClickListener(new SelectNoneClickListener(this));

        findContentView(R.id.tv_all_select).setOnClickListener(new SelectAllClickListener(this));
    }



    /**
     * i picks the tick mode: 0 keeps the selection from selectedMap, 1 ticks every unlocked
     * chapter and 2 unticks everything; any other value behaves as 0. Take chapters A (unlocked),
     * B (locked) and C (unlocked) with selectedMap {A}: mode 0 ticks A only, mode 1 ticks A and C,
     * and mode 2 ticks none, so the map becomes {A}, {A, C} or empty.
     */
    void populateChapters(int i) {
        // Rows are rebuilt from scratch on each call, so earlier ticks survive only through
        // selectedMap or the mode.
        chapterContainer.removeAllViews();
        int size = selections.size();
        for (int index = 0; index < size; index++) {
            final PlanSelectionBean chapter = selections.get(index);
            View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_add_exercise_plan_check_box, null);
            LinearLayout constraintLayout = (LinearLayout) view.findViewById(R.id.ll_left);
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            ImageView ivLamp = (ImageView) view.findViewById(R.id.iv_lamp);
            ImageView ivNew = (ImageView) view.findViewById(R.id.iv_new);
            ImageView ivMasterFlag = (ImageView) view.findViewById(R.id.iv_master_flag);
            TextView tvMasterProgress = (TextView) view.findViewById(R.id.tv_master_progress);
            // Hides the lamp, new, mastery flag and mastery progress views of the shared row
            // layout in this dialog.
            ivLamp.setVisibility(View.GONE);
            ivNew.setVisibility(View.GONE);
            ivMasterFlag.setVisibility(View.GONE);
            tvMasterProgress.setVisibility(View.GONE);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_left);
            textView.setText(chapter.groupName());
            checkBox.setTag(chapter);
            // Locked rows get grey text and a lock icon in place of the check mark, and start
            // unticked.
            if (chapter.locked()) {
                textView.setTextColor(Color.parseColor("#999999"));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_gold_lock);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                checkBox.setCompoundDrawables(drawable, null, null, null);
                checkBox.setChecked(false);
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                checkBox.setEnabled(true);
                Drawable drawable2 = getResources().getDrawable(R.drawable.selector_square_check_box);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                checkBox.setCompoundDrawables(drawable2, null, null, null);
            }
            // This lookup reads the previous selection, so it must happen before the map is
            // cleared below.
            if (selectedMap == null || selectedMap.get(chapter.getKey()) != null) {
                if (!chapter.locked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setChecked(false);
            }
            // The mode overrides come after the stored-selection step, so select-all and
            // select-none win over it.
            if (i == 1) {
                if (!chapter.locked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else if (i == 2) {
                checkBox.setChecked(false);
            }
            constraintLayout.setOnClickListener(new ItemClickListener(this, chapter, checkBox));
            chapterContainer.addView(view);
        }
        // Rebuilds the map from the rows just made, which is also how a null map becomes an empty
        // one.
        if (selectedMap != null) {
            selectedMap.clear();
        } else {
            selectedMap = new HashMap();
        }
        for (int i3 = 0; i3 < chapterContainer.getChildCount(); i3++) {
            CheckBox checkBox2 = (CheckBox) chapterContainer.getChildAt(i3).findViewById(R.id.cb_left);
            if (checkBox2.isChecked()) {
                PlanSelectionBean key = (PlanSelectionBean) checkBox2.getTag();
                selectedMap.put(key.getKey(), key);
            }
        }
    }



}
