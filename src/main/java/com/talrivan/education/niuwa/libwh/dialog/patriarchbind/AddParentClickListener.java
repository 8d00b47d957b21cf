/*
 * Handles a tap on the add-parent view: logs a tracking click, then asks BindParentManager to show
 * the bind QR code.
 */
package com.talrivan.education.niuwa.libwh.dialog.patriarchbind;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.handler.BindParentManager;

class AddParentClickListener implements View.OnClickListener {final PatriarchBindAdapter owner;
    AddParentClickListener(PatriarchBindAdapter adapter){owner=adapter;}

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("家长绑定弹框>添加家长");

        // The ParentRefreshTask callback lets the adapter's current row be rebound once the bind
        // flow calls it back.
        BindParentManager.getInstance().showBindParentQrCode(owner.getContext(),new ParentRefreshTask(this),null);
    }
}
