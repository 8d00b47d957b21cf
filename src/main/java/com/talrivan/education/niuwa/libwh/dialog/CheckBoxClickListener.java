/*
 * Handles a tap on one book row in the question bank dialog. A locked row opens the plan
 * permission screen instead of toggling. Otherwise the row's box is flipped and the dialog's
 * unselected map is rebuilt from every row in the container, then the summary is refreshed.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CollectionUtils;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity;

class CheckBoxClickListener implements View.OnClickListener{
    final QuestionBankSelectDialog dialog;
    final PlanSelectionBean selection;
    final CheckBox checkBox;
    final LinearLayout layout;

    CheckBoxClickListener(QuestionBankSelectDialog dialog,PlanSelectionBean selection,
                          CheckBox checkBox,LinearLayout layout){
        this.dialog=dialog;
        this.selection=selection;
        this.checkBox=checkBox;
        this.layout=layout;
    }

    @Override
    public void onClick(View v) {
        // Returning here leaves the locked row's checked state and the map untouched.
        if(this.selection.locked()){
            PlanPermissionActivity.start(
                    dialog.getContext(),dialog.plan,
                    150);
            return;
        }
        // The map is emptied and refilled rather than patched, so afterwards it holds exactly the
        // rows that are unchecked now. For example, with three rows where only the second is
        // unchecked, it ends with just that row's key.
        if (dialog.unselectedMap != null) {
            dialog.unselectedMap.clear();
        }
        checkBox.setChecked(!checkBox.isChecked());
        for (int j=0;j<layout.getChildCount();j++){
            CheckBox check= (CheckBox) layout.getChildAt(j).findViewById(R.id.cb_left);
            if (!check.isChecked()) {
                // The map key is getValue() of the row's checkbox tag.
                dialog.unselectedMap= CollectionUtils.orEmptyMap(dialog.unselectedMap);
                dialog.unselectedMap.put(((KeyValueBean) check.getTag()).getValue(), true);
            }
        }
        dialog.refreshSummary();
    }
}
