/*
 * Shows a comment screen: it hides the navigation bar's divider, sets the title, and fills a
 * full-size vertical list with a CustomListenSimpleAdapter. The adapter is given only this
 * activity, and no data is passed to it here.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter.CustomListenSimpleAdapter;

public class ChineseCustomListenCommentActivity extends EducationActivity {
    CustomListenSimpleAdapter adapter;
    RecyclerView recyclerView;

    @Override
    protected int setupActionButton() {
        return 46;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_custom_listen_comment);
        initTitleBar();
        initRecyclerView();
    }

    protected void initTitleBar() {
        // The navigation bar's red divider is removed.
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText("评论");
    }

    private void initRecyclerView() {
        // findView's result is cast, so R.id.rvFull in this layout must be a RecyclerView or the
        // cast throws ClassCastException; the padding is zeroed so the rows reach the list's
        // edges.
        this.recyclerView = (RecyclerView) findView(R.id.rvFull);
        this.recyclerView.setPadding(0, 0, 0, 0);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new CustomListenSimpleAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
    }
}
