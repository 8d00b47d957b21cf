/*
 * Alert dialog with OK and cancel buttons whose only customisation is supplying its own layout
 * resource.
 */
package com.draralia.module.common.dialog;

import android.content.Context;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;
import com.talrivan.app.R;

public class GotoShopMallDialog extends OkCancelAlertDialog {
    public GotoShopMallDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_goto_shopmall;
    }
}
