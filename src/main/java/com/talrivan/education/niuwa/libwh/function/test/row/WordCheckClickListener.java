/*
 * Handles a tap on a word's checkbox row inside an ExerciseCheckBoxRow. After a permission check
 * it toggles the box. It then rebuilds the owner's selected-word list and unit map from every
 * checked box in the owner's list layout. Finally it notifies the owner's selectionCallback.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;
import android.widget.CheckBox;

import com.lorvavik.util.CollectionUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.activity.PermissionActivity;

import java.util.HashMap;

class WordCheckClickListener implements View.OnClickListener {
    final Table_dict_book_unit_words wordData;
    final ExerciseCheckBoxRow owner;
    final CheckBox checkBox;

    WordCheckClickListener(ExerciseCheckBoxRow owner, Table_dict_book_unit_words wordData, CheckBox checkBox) {
        this.owner = owner;
        this.wordData = wordData;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Without permission, the permission screen opens for the word's permission and the click
        // ends without toggling the box.
        if ( !PermissionManager.getInstance().isAllowed(wordData) ){
            PermissionActivity.start(wordData.getPermission(), owner.getContext(),151);
            return;
        }
        if (owner.unitSelection == null) {
            owner.unitSelection = new HashMap<>();
        } else {
            owner.unitSelection.clear();
        }
        if (owner.selectedWords != null) {
            owner.selectedWords.clear();
        }
        // The box is toggled before the scan so that the scan sees its new state.
        checkBox.setChecked(!checkBox.isChecked());
        // Every child of the list layout must contain a cb_left checkbox whose tag is its word.
        for (int i = 0; i < owner.currentHolder.listLayout.getChildCount(); i++) {
            View flowItemView = owner.currentHolder.listLayout.getChildAt(i);
            CheckBox innerBox = (CheckBox) flowItemView.findViewById(R.id.cb_left);
            if (innerBox.isChecked()) {
                owner.selectedWords.add((Table_dict_book_unit_words) innerBox.getTag());
                owner.unitSelection = CollectionUtils.orEmptyMap(owner.unitSelection);
                // Keys are unit ids turned into strings, so several checked words from one unit
                // leave a single entry.
                owner.unitSelection.put(String.valueOf(((Table_dict_book_unit_words) innerBox.getTag()).getUnitid()), true);
            }
        }
        if (owner.selectionCallback != null) {
            owner.selectionCallback.execute(owner);
        }
    }
}
