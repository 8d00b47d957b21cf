/*
 * Dialog that shows one user's profile by hosting PersonalInfoFragment2 in flRoot. The uid travels
 * in the argument bundle under "uid", is put there by newInstance and is read back in onInitView.
 * A tap anywhere on the content view dismisses the dialog, and opening it records a tracking
 * event.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.os.Bundle;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class PersonalInfoDialog extends BaseDialogFragment {

    long userId;

    PersonalInfoFragment2 infoFragment;

    /**
     * Create the dialog through this factory: onInitView reads the uid from the arguments that
     * this method sets.
     */
    public static PersonalInfoDialog newInstance(long uid){

        PersonalInfoDialog dialog = new PersonalInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("uid" , uid);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_personal_info);

        userId = getArguments().getLong("uid");

        // The uid is passed on to the inner fragment through that fragment's own factory.
        infoFragment = PersonalInfoFragment2.newInstance(userId);
        replaceFragment(R.id.flRoot, infoFragment);

        getContentView().setOnClickListener(new DialogDismissClickListener(this));

        TrackManager.getInstance().trackDeviceInfo("打开个人信息弹窗");
    }
}
