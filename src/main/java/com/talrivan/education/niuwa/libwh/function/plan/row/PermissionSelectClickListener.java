/*
 * Changes the head row's selection when a chip is tapped. If the tapped key differs from the
 * current one, it stores the option as the new selection. It then rebinds the same list and flow
 * layout so that the highlights and tips refresh, and finally notifies selectCallback when one is
 * set.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;

class PermissionSelectClickListener implements View.OnClickListener {
    final PermissionSelectAdapter adapter;
    final KeyValueBean option;

    PermissionSelectClickListener(PermissionSelectAdapter permissionSelectAdapter, KeyValueBean keyValueBean){
        adapter = permissionSelectAdapter;
        option=keyValueBean;
    }
    @Override
    public void onClick(View v) {
        // Tapping the chip that is already selected does nothing, so the callback fires only on a
        // real change.
        if(!option.getKey().equals( adapter.owner.selectedItem.getKey())){
            adapter.owner.selectedItem = option;
            adapter.owner.bindOptions(adapter.options, adapter.flowLayout);
            if(adapter.owner.selectCallback != null){
                adapter.owner.selectCallback.execute(option);
            }
        }
    }
}
