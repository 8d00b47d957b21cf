/*
 * Saves the check-box choices of a MathCatalogueFragment list under one storage key, then
 * announces the change after a pause. Each toggle writes "true" or "false" into the tapped bean,
 * rebuilds a map of unchecked beans keyed by their number and stores it with saveLevelSelections.
 * The announcement is debounced through the fragment's pendingTask field, which
 * StringKeyMarkListener also uses.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.function.main.row.KeyValueCheckBoxRow;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class IntKeyMarkListener implements KeyValueCheckBoxRow.OnItemSelectListener {
    IntKeyMarkListener(MathCatalogueFragment mathCatalogueFragment, List list, String str) {
        fragment = mathCatalogueFragment;
        beans = list;
        key = str;
    }

    final MathCatalogueFragment fragment;
    final List beans;
    final String key;

    @Override
    public void onItemSelect(KeyValueBean keyValueBean, boolean selected) {
        if (selected){
            keyValueBean.setValue("true");
        }else {
            keyValueBean.setValue("false");
        }

        List list = new ArrayList(beans);
        Map map = new HashMap();
        for (int i = 0; i < list.size(); i++) {
            // A value that doesn't parse as a boolean counts as checked (default true), so only
            // explicit false entries enter the map. For example, values true, false and "" give a
            // map holding only the second bean's number.
            if(!CommonUtil.parseBooleanOrDefault(((KeyValueBean) list.get(i)).getValue(),true)){
                map.put(((KeyValueBean) list.get(i)).getNumber(),true);
            }
        }
        StorageManager.getInstance().getMarkStorage().saveLevelSelections(key, map);

        // Each toggle cancels the pending task and posts a new IntKeySaveTask 1000 ms out, so a
        // burst of taps ends in a single onRemarks call.
        if ((fragment.getContext()) instanceof EducationActivity) {
            ((EducationActivity)fragment.getContext()).removeTask(fragment.pendingTask);
            fragment.pendingTask = new IntKeySaveTask(this);
            ((EducationActivity)fragment.getContext()).postDelayedTask(fragment.pendingTask, 1000);
        }

    }
}
