/*
 * Shows the history list fragment for one book, hides its next control once the fragment is ready,
 * and on an OK result for request 152 refreshes the single record whose scoreUUID comes back.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReadHistoryFragment;

public class PigaiHistoryListActivity extends EducationActivity {

    ReadHistoryFragment listFragment;

    /**
     * The context is cast to Activity so the result returns to the caller, so a non-Activity
     * context throws ClassCastException. The book travels as the "bookKey" extra that onCreate
     * reads.
     */
    public static void start(String book, Context context, int requestCode) {
        Intent intent = new Intent(context, PigaiHistoryListActivity.class);
        intent.putExtra("bookKey", book);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("批改列表");

        listFragment = ReadHistoryFragment.newInstanceForBook(getIntent().getStringExtra("bookKey"));
        replaceFragment(listFragment);

        // Hiding the next view is deferred to whenReady, so it runs once the fragment reports
        // ready rather than straight after replaceFragment.
        listFragment.whenReady(new Callback<BaseFragment>() {
            @Override
            public void execute(BaseFragment o) {
                listFragment.getNextView().setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 152:
                    // Only a non-null scoreUUID triggers an update, and listFragment is checked
                    // because it is assigned only in onCreate.
                    if(data!=null && data.getStringExtra("scoreUUID") != null) {
                        String scoreUUID = data.getStringExtra("scoreUUID");
                        if(listFragment != null){
                            listFragment.updateRecord(scoreUUID);
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
