/*
 * Saves the check-box choices of a MathCatalogueFragment list under one storage key, then
 * announces the change after a pause. Each toggle writes "true" or "false" into the tapped bean,
 * rebuilds a map of unchecked beans keyed by their key string and stores it with
 * saveCategorySelections. The announcement is debounced through the fragment's pendingTask field,
 * which IntKeyMarkListener also uses.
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

class StringKeyMarkListener implements KeyValueCheckBoxRow.OnItemSelectListener {
    StringKeyMarkListener(MathCatalogueFragment mathCatalogueFragment, List list, String str) {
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
            // Unparseable values default to true and count as checked, so only beans explicitly
            // set to false are recorded. For example, values false, true and false give a map
            // holding the first and third keys.
            if(!CommonUtil.parseBooleanOrDefault(((KeyValueBean) list.get(i)).getValue(),true)){
                map.put(((KeyValueBean) list.get(i)).getKey(),true);
            }
        }
        StorageManager.getInstance().getMarkStorage().saveCategorySelections(key, map);

        // Cancelling the earlier pending task before posting a new StringKeySaveTask 1000 ms out
        // means rapid toggles produce one onRemarks call.
        if ((fragment.getContext()) instanceof EducationActivity) {
            ((EducationActivity)fragment.getContext()).removeTask(fragment.pendingTask);
            fragment.pendingTask = new StringKeySaveTask(this);
            ((EducationActivity)fragment.getContext()).postDelayedTask(fragment.pendingTask, 1000);
        }


    }
}
