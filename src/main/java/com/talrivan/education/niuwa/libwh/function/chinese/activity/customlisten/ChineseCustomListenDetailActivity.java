/*
 * Shows one custom listening word list, passed in as a serialized "bean" extra, after checking
 * that its course unit exists in the local education data. onCreate loads the bean and the unit
 * first, and only sets up the toolbar and views when both are found; otherwise it shows an error
 * and finishes. The views hand this activity to the speed, download, play and reward listeners,
 * which read its bean field, so bean must be set before any of them can fire.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter.CustomListenRowAdapter;
import com.talrivan.education.niuwa.libwh.view.DisallowScrollRecyclerView;

public class ChineseCustomListenDetailActivity extends EducationActivity {
    ChineseCustomListenBean bean;
    CustomListenRowAdapter adapter;
    DisallowScrollRecyclerView recyclerView;
    Table_chinese_unit unit;
    LinearLayout moreLayout;
    LinearLayout playLayout;
    LinearLayout rewardLayout;
    TextView playCountText;

    @Override
    protected int setupActionButton() {
        return 44;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_custom_phrase_detail);
        if (loadUnit()) {
            initToolbar();
            initViews();
        }
    }

    /**
     * Returns true only when the bean extra is present and the lookup by its course, book id and
     * unit id finds a unit; a missing bean leaves unit null and takes the failure path, so after a
     * true result both fields are non-null.
     */
    private boolean loadUnit() {
        this.bean = (ChineseCustomListenBean) getIntent().getSerializableExtra("bean");
        if (this.bean != null) {
            this.unit = EducationDataQuery.getInstance().findChineseUnit(this.bean.getCourse(), this.bean.getBookid(), this.bean.getUnitid());
        }
        if (this.unit != null) {
            return true;
        }
        ErrorDisplayUtils.show("课程不存在");
        finish();
        return false;
    }

    private void initToolbar() {
        getActionButton().setImage(R.drawable.setting);
        getActionButton().setOnClickListener(new SpeedClickListener(this));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        // The title is derived from the unit, which is why initToolbar runs only after loadUnit
        // has succeeded.
        setTitleText(GradeLabels.chineseUnitTitle(this.unit));
    }

    private void initViews() {
        this.recyclerView = (DisallowScrollRecyclerView) findViewById(R.id.rvMain);
        this.recyclerView.setPadding(0, 0, 0, 0);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new CustomListenRowAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.moreLayout = (LinearLayout) findView(R.id.llMore);
        this.playLayout = (LinearLayout) findView(R.id.ivPlay);
        // The bean goes to the adapter before the label is built; the label counts
        // getSimplecrData() entries, so a list of 12 reads "播放全部(共12个)".
        this.adapter.addBean(this.bean);
        this.playCountText = (TextView) findView(R.id.play_count_tv);
        this.playCountText.setText("播放全部(共" + this.bean.getSimplecrData().size() + "个)");
        this.moreLayout.setOnClickListener(new DownloadClickListener(this));
        this.playLayout.setOnClickListener(new PlayClickListener(this));
        this.rewardLayout = (LinearLayout) findView(R.id.ivReword);
        this.rewardLayout.setOnClickListener(new RewardClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
