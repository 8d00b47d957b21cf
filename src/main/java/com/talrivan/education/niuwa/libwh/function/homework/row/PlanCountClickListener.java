/*
 * Opens a count picker for the plan's question number and passes the choice to
 * PlanCountInputCallback.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.education.niuwa.libwh.function.test.dialog.SelectCountDialog;

import java.util.Arrays;

class PlanCountClickListener implements View.OnClickListener {
    final HomeworkItemRow row;
    final HomeworkItemBean bean;

    PlanCountClickListener(HomeworkItemRow row, HomeworkItemBean bean) {
        this.row = row;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        String[] nums = {"5", "10", "15", "20", "30", "40", "50", "100"};
        // Preselects the option whose text equals the current count; for example, 20 gives index
        // 3. A count not in the list, such as 25, falls back to index 0, which is "5".
        int index = 0;
        for (int i = 0; i < nums.length; i++) {
            if (nums[i].equals(bean.getPlanSetting().getNum() + "")) {
                index = i;
                break;
            }
        }
        SelectCountDialog dialog = SelectCountDialog.newInstance("修改计划题数", Arrays.asList(nums), index, new PlanCountInputCallback(this));
        dialog.show(row.getFragmentManagerOrDefault(), null);
    }
}
