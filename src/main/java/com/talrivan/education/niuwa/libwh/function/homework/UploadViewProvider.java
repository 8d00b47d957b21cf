/*
 * Transformer that ignores its input and looks up the rlUpload view in the HomeworkTipTask's
 * activity, as the target for the upload guide.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.selnedor.android.h.activity.BaseActivity;
import com.lorvavik.util.Transformer;
import com.talrivan.education.niuwa.libwh.R;

class UploadViewProvider implements Transformer {
    final HomeworkTipTask owner;

    UploadViewProvider(HomeworkTipTask homeworkTipTask) {
        this.owner = homeworkTipTask;
    }

    @Override // com.lorvavik.util.Transformer
    public Object execute(Object obj) {
        return resolveUploadView(obj);
    }

    public View resolveUploadView(Object obj) {
        // The activity is cast to BaseActivity to reach findView.
        return ((BaseActivity) this.owner.activity).findView(R.id.rlUpload);
    }
}
