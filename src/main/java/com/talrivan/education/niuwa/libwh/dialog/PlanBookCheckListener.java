/*
 * Toggles one book row in SimpleAddPlanDialog, writes the result into the dialog's shared
 * unselectedBooks map, and then asks the dialog to refresh its question count. Locked books do not
 * toggle; instead they open PlanPermissionActivity for the dialog's plan, passing 150.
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

class PlanBookCheckListener
        implements View.OnClickListener
{
    final SimpleAddPlanDialog owner;

    final PlanSelectionBean selection;

    final CheckBox checkBox;

    final LinearLayout container;

    PlanBookCheckListener(SimpleAddPlanDialog owner, PlanSelectionBean selection, CheckBox checkBox, LinearLayout container) {
        this.owner = owner;
        this.selection = selection;
        this.checkBox = checkBox;
        this.container = container;
    }

    @Override
    public void onClick(View view)
    {
        int i = 0;
        // A locked book leaves its check box and unselectedBooks untouched.
        if (this.selection.locked())
        {
            PlanPermissionActivity.start(this.owner.getContext(), this.owner.plan, 150);
        }
        else
        {
            if (this.owner.unselectedBooks != null)
            {
                // Clearing empties the map object the dialog already holds instead of replacing
                // it. When a setting was stored, that is the object taken from
                // trainSetting.getUnSelected() in onInitView.
                this.owner.unselectedBooks.clear();
            }
            // The toggle comes before the scan so the clicked row is counted with its new state.
            // For example, unchecking one of three checked books leaves one entry in the map.
            this.checkBox.setChecked(!this.checkBox.isChecked());
            // rebuild the unselected set from the current check states
            for (; i < this.container.getChildCount(); i++)
            {
                CheckBox childBox = (CheckBox)this.container.getChildAt(i).findViewById(R.id.cb_left);
                if (!childBox.isChecked())
                {
                    // The map is still null here when nothing was stored, so it goes through
                    // CollectionUtils.orEmptyMap before each put.
                    this.owner.unselectedBooks = CollectionUtils.orEmptyMap(this.owner.unselectedBooks);
                    this.owner.unselectedBooks.put(((KeyValueBean)childBox.getTag()).getValue(), Boolean.valueOf(true));
                }
            }
            // If every box ends up checked, the map is left empty, or stays null if it was null.
            // refreshQuestionCount then counts every book.
            this.owner.refreshQuestionCount();
        }
    }
}
