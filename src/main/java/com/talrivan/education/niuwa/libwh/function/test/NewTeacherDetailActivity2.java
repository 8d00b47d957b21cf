/*
 * Shows a teacher-detail test screen as a single vertical list. After the title bar is styled,
 * initViews adds a loading row to the common adapter and appends a header row built by
 * TeacherDetailBinder. It then adds a tab block that holds three card fragments. The header is
 * placed at the adapter's current end, so the order of the calls in initViews decides where the
 * rows appear.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TeacherCardFragment;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class NewTeacherDetailActivity2 extends EducationActivity{
    private NiuwaCommonAdapter adapter;
    private RecyclerView recyclerView;



    /**
     * Opens this screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewTeacherDetailActivity2.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail_layout);
        setupTitleBar();
        initViews();
    }
    protected void setupTitleBar(){
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("老师详情");
        adjustView(getBackButton().getImageView(),DensityUtils.dp(25),DensityUtils.dp(25));
    }

    private void initViews(){
        recyclerView = findView(R.id.rv_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        adapter = new NiuwaCommonAdapter(this.asBaseActivity());
        recyclerView.setAdapter(adapter);
        // This row is added first, so the header below lands after it. addTitleHeader inserts at
        // getItemCount(), which is the end of the list at that moment.
        adapter.addLoadingRow();


        /**
         * 顶部的title header
         */
        addTitleHeader("老师名片");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TeacherCardFragment.newInstance());
        fragments.add(TeacherCardFragment.newInstance());
        fragments.add(TeacherCardFragment.newInstance());
        // Three separate TeacherCardFragment instances become the tabs. The block's height is
        // 160dp converted to pixels.
        adapter.addFragmentTabs(fragments,null, DensityUtils.dp(160));

    }

    /**
     * @param title
     * 主界面顶部的headerRow
     */
    private void addTitleHeader(String title){
        // Inserting at getItemCount() appends the row after whatever the adapter already holds.
        adapter.addCommonRow(new TeacherDetailBinder(this,title),adapter.getItemCount());
    }


}
