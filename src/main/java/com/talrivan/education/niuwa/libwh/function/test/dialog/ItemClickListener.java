package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity;

import java.util.HashMap;

/**
 * Handles clicks on PlanSelectionDialog rows. A locked chapter opens the permission screen with
 * the dialog's plan instead of toggling. An unlocked one flips its check box and then rebuilds
 * selectedMap from every row's check box, so the map matches what is shown.
 */
class ItemClickListener implements View.OnClickListener {
    final CheckBox checkBox;
    final PlanSelectionDialog dialog;
    final PlanSelectionBean plan;

    ItemClickListener(PlanSelectionDialog planSelectionDialog, PlanSelectionBean planSelectionBean, CheckBox checkBox2) {
        this.dialog = planSelectionDialog;
        this.plan = planSelectionBean;
        this.checkBox = checkBox2;
    }

    public void onClick(View view) {
        if (this.plan.locked()) {
            PlanPermissionActivity.start(this.dialog.getHostActivity() , this.dialog.plan , 150);
            return;
        }
        if (this.dialog.selectedMap != null) {
            this.dialog.selectedMap.clear();
        } else {
            this.dialog.selectedMap = new HashMap();
        }
        // The toggle must come before the scan so the row just clicked is counted in its new
        // state.
        this.checkBox.setChecked(!this.checkBox.isChecked());
        for (int i = 0; i < this.dialog.chapterContainer.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) this.dialog.chapterContainer.getChildAt(i).findViewById(R.id.cb_left);
            if (checkBox.isChecked()) {
                // The tag is the chapter bean set by populateChapters; the map is keyed by its
                // getKey, so beans sharing a key collapse to one entry.
                PlanSelectionBean tag = (PlanSelectionBean) checkBox.getTag();
                this.dialog.selectedMap.put(tag.getKey(), tag);
            }
        }
    }
}
