/*
 * Shows a static hint layout as a dialog the user can cancel; it takes only an empty bundle as
 * arguments and wires no buttons.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;

import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

public class TenElementHintDialog extends BaseDialogFragment{


    public static TenElementHintDialog newInstance(){
        TenElementHintDialog dialog = new TenElementHintDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {


        inflateContent(R.layout.dialog_ten_element_hint);
        setCancelable(true);
    }


}
