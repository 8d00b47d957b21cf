/*
 * Edits one item inside a homework module by reusing the editing row of AddHomeWorkRow. The
 * constructor stores the item and copies its types, report type, schedule and repeat count into
 * the base class fields, so the form opens prefilled. getView lets the base class bind first, then
 * fills name and remarks, locks the name and adjusts the name label. Saving builds a new item that
 * carries over the old item's plan setting, add time and plan unit keys, and hands the row's data,
 * the old item and the new item to the plan manager for replacement.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.exception.HomeworkItemUniqueKeyDuplicateException;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

import java.util.Arrays;
import java.util.List;

/**
 * Description: 作业模块列表（内）中的某一项的布局
 */
public class HomeworkModuleItemRow extends AddHomeWorkRow {

    HomeworkModuleItemBean moduleItem;

    public HomeworkModuleItemRow(Context context, HomeworkModuleBean parent, HomeworkModuleItemBean data, Callback callback, int layout) {
        super(context, parent, callback, layout);
        moduleItem = data;
        refreshDateSection();
    }

    /**
     * Called from the constructor right after moduleItem is set, so moduleItem must already be
     * non-null here. defaultRepeat is assigned after initRepeatOptions, so the item's stored count
     * is the value left in that field.
     */
    protected void refreshDateSection() {
        HomeworkModuleItemBean data = moduleItem;
        typeIds = data.toTypeArray();
        loadTypeInfo(data);
        moveSelectedTypeFirst();
        selectedReportType = data.getReportType();
        selectedDays = data.getSchedule();
        initRepeatOptions();
        defaultRepeat = data.getTimes();
    }

    @Override
    protected HomeworkModuleItemBean createHomeworkItem(int typeId, int selectedReportType, String name, String remarks, List<Integer> selectedDays, int defaultRepeat) {
        // Only the editable values come from the arguments; plan setting, add time and both plan
        // unit keys are copied from the item being edited, so these carry over unchanged into the
        // replacement.
        HomeworkModuleItemBean t = new HomeworkModuleItemBean(typeId, selectedReportType, name, selectedDays, defaultRepeat, moduleItem.getPlanSetting(), moduleItem.getAddTime(), moduleItem.getPlanUnitKey(), moduleItem.getOriginalPlanUnitKey());
        t.setRemarks(remarks);
        return t;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        AddHomeWorkHolder holder = (AddHomeWorkHolder) convertView.getTag();
        HomeworkModuleItemBean item = moduleItem;
        holder.nameInput.setText(item.getName());
        holder.remarksInput.setText(item.getRemarks());
        // Places the cursor after the last remark character; nullToEmpty turns a null remark into
        // length 0.
        holder.remarksInput.setSelection(CommonUtil.nullToEmpty(item.getRemarks()).length());
        // The span covers the parenthesised second line of the label text, with a font ratio of
        // 0.5 applied to that part.
        SpannableBean spanBean = new SpannableBean("\n(名称不可更改)", "作业名称\n(名称不可更改)", 0,
                false, false, null).valueFontRatio(0.5f);
        holder.nameLabel.setText(TextViewUtil.buildSpannable(new SpanBean("作业名称\n(名称不可更改)", Arrays.asList(spanBean))));
        holder.nameLabel.setTextColor(Color.parseColor("#606060"));
        holder.shortcutEditView.setVisibility(View.GONE);
        // Disabling runs after setText, so the existing name stays visible but cannot be edited.
        holder.nameInput.setEnabled(false);
        holder.remarksLayout.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    protected void saveHomework(HomeworkModuleItemBean item) throws HomeworkItemUniqueKeyDuplicateException {
        // A duplicate unique key surfaces as HomeworkItemUniqueKeyDuplicateException, which is
        // passed on to the caller rather than handled here.
        HomeworkPlanManager.getInstance().replaceHomeworkItem(getData(), moduleItem, item);
    }


}
