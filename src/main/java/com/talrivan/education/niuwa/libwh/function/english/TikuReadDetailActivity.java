/*
 * Shows a stored reading record. onCreate looks up a TikuReadBean by the UUID passed under
 * "scoreUUID", shows a ReadHistoryFragment for it and hides that fragment's next view once it is
 * ready; if no record is found it shows a toast and closes. When a child screen returns OK for
 * request 152 with a "scoreUUID", that UUID becomes this screen's result and the fragment is
 * updated to that record.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReadHistoryFragment;
import com.draralia.module.common.system_application_module.EducationActivity;

public class TikuReadDetailActivity extends EducationActivity {

    ReadHistoryFragment readFragment;

    /**
     * The context must be an Activity, because the cast fails otherwise.
     */
    public static void start(Context context, String beanRecordUUID, int requestCode) {
        Intent intent = new Intent(context, TikuReadDetailActivity.class);
        intent.putExtra("scoreUUID", beanRecordUUID);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the null check below: readFragment stays null when no bean is found,
        // which sends onCreate into the error branch.
        loadReadBean();
        setTitleText("批改详情");
        if (readFragment != null) {
            // The fragment has only just been put in place, so its next view is reached through
            // whenReady instead of directly.
            readFragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment baseFragment) {
                    readFragment.getNextView().setVisibility(View.GONE);
                }
            });
        } else {
            ErrorDisplayUtils.showToast("本地作业数据不存在");
            // The screen closes right after the toast, because there is nothing to show.
            finish();
        }
    }

    private void loadReadBean() {
        String recordUUID = getIntent().getStringExtra("scoreUUID");
        TikuReadBean readBean = TikuReadBean.toTikuReadBean(recordUUID);
        if (readBean != null) {
            readFragment = ReadHistoryFragment.newInstanceForRecord(readBean);
            replaceFragment(readFragment);
        }
    }

    @Override
    public void loadEducationData(boolean isCorrectPageShown) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for request 152 that carry a non-null "scoreUUID" are handled; all
        // results still reach super below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 152:
                    if (data != null && data.getStringExtra("scoreUUID") != null) {
                        String recordUUID = data.getStringExtra("scoreUUID");
                        Intent intent = new Intent();
                        intent.putExtra("scoreUUID", recordUUID);
                        // The result is set but the screen stays open; the caller receives it when
                        // this activity finishes.
                        setResult(RESULT_OK, intent);
                        if (readFragment != null) {
                            readFragment.updateRecord(recordUUID);
                        }
                    }
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
