/*
 * Handles a tap on one plan unit's checkbox inside AddExerciseCheckBoxRow. A locked unit opens
 * PlanPermissionActivity instead of toggling. Otherwise the listener flips the box, then rebuilds
 * the row's checkedUnits map by scanning every child of the checkbox container. Finally it passes
 * the row itself to the row's callback, if one is set.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;
import android.widget.CheckBox;

import com.lorvavik.util.CollectionUtils;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity;

import java.util.HashMap;

class PlanSelectionClickListener implements View.OnClickListener {
    final PlanSelectionBean selection;
    final AddExerciseCheckBoxRow adapter;
    final CheckBox checkBox;

    PlanSelectionClickListener(AddExerciseCheckBoxRow adapter, PlanSelectionBean selection, CheckBox checkBox) {
        this.adapter = adapter;
        this.selection = selection;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (this.selection.locked()) {
            PlanPermissionActivity.start(this.adapter.getContext(), this.adapter.plan, 150);
        } else {
            // The map is emptied (or created) rather than patched, so after each tap it holds only
            // what the full scan below finds.
            if (this.adapter.checkedUnits != null) {
                this.adapter.checkedUnits.clear();
            } else {
                this.adapter.checkedUnits = new HashMap<>();
            }
            this.checkBox.setChecked(!this.checkBox.isChecked());
            int i = 0;
            while (i < this.adapter.holder.checkBoxRoot.getChildCount()) {
                // Each child must contain an R.id.cb_left CheckBox whose tag is its
                // PlanSelectionBean; otherwise the lookup or the cast fails.
                CheckBox c = (CheckBox) this.adapter.holder.checkBoxRoot.getChildAt(i).findViewById(R.id.cb_left);
                PlanSelectionBean s = (PlanSelectionBean) c.getTag();
                // Keys are added for boxes that are unchecked and not locked. For example, with
                // three unlocked children of which only the middle one is checked, the map ends up
                // holding the first and third keys, each mapped to true.
                if (!c.isChecked() && !s.locked()) {
                    this.adapter.checkedUnits = CollectionUtils.orEmptyMap(this.adapter.checkedUnits);
                    this.adapter.checkedUnits.put(s.getKey(), true);
                }
                i++;
            }
            // The callback is optional. It runs after the map is rebuilt, so it sees the final
            // state.
            if (this.adapter.callback != null) {
                this.adapter.callback.execute(this.adapter);
            }
        }
    }
}
