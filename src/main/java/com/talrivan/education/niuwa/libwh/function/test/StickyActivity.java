/*
 * Shows a list with a smart image row and a blank row, then points a highlight tip, "可以左右滑动", at
 * the blank row. refreshIfStale keeps rescheduling itself until that row has a view, and only then
 * builds the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.draralia.module.common.dialog.HighlightDialogs;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.test.row.EnglishWordRow;

public class StickyActivity extends EducationActivity {
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    LinearLayoutManager layoutManager;
    private EnglishWordRow stickyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticky_layout);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("林小川");
        adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_Main);
        recyclerView.setPadding(0, 0, 0, 0);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NiuwaCommonAdapter(this);
        PtrWrapperAdapter wrapperAdapter = new PtrWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Clicks on the image row go to StickyItemClickListener, which is given this activity.
        adapter.addSmartImageRow(new StickyItemClickListener(this));
        loadStickyItem();
        //for test
        refreshIfStale();
    }

    /**
     * The row returned by addBlankRows is kept as the anchor for the tip. notifyDataSetChanged
     * only asks for binding, so its view can still be missing right after this.
     */
    private void loadStickyItem() {
        stickyItem = adapter.addBlankRows();
        adapter.notifyDataSetChanged();
    }

    // 目标行的视图还没有生成时，100毫秒后再试
    final void refreshIfStale() {
        // This covers both a missing row and a row that has no view yet. Each retry posts again,
        // so the checks repeat every 100ms until the view exists.
        if (stickyItem == null || stickyItem.getRootView() == null) {
            postDelayedTask(new StickyRefreshRunnable(this), 100);
            return;
        }
        // Runs once, after the view exists, because no further retry is posted on this path.
        new HighlightDialogs.Builder(asBaseActivity()).setAnchorView(stickyItem.getRootView()).setTipText("可以左右滑动").build();
    }
}
