/*
 * Test screen with two buttons, whose clicks go to AddWordClickListener and FreeNoteClickListener,
 * each given this activity. bindListeners finds both buttons by id, so it needs the layout set
 * first.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.os.Bundle;

import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.system_application_module.EducationActivity;

public class RevisionQmemoActivity extends EducationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revision_qmemo);
        setTitleText("改版随身记");
        bindListeners();
    }

    /**
     * 绑定控件监听
     */
    private void bindListeners() {
        findView(R.id.bt_add_new_word).setOnClickListener(new AddWordClickListener(this));
        findView(R.id.bt_entry_qmemo).setOnClickListener(new FreeNoteClickListener(this));
    }
}
