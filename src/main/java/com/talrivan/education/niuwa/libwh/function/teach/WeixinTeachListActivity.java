/*
 * Lists the cached TeachDetailBean entries between a head row and a bottom row, and scrolls to the
 * entry whose teach id was passed in. start launches the activity for a result. onCreate reads the
 * id, sets the title, builds the list from MemCacheManager's vocab cache, and then fires
 * loadEnglishTikuInfo.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.TeachDetailBean;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.test.row.WeixinExerciseHeadRow;
import com.talrivan.education.niuwa.libwh.function.test.row.WeixinTeachListBottomRow;
import com.talrivan.education.niuwa.libwh.function.test.b.RecyclerScroller;

import java.util.List;

public class WeixinTeachListActivity extends EducationActivity {
    @Override
    protected int setupActionButton() {
        return 112;
    }

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NiuwaCommonAdapter adapter;
    String teachId;
    /**
     * The index, in the cached list, of the entry matching teachId, or -1 when no id was passed or
     * none matched.
     */
    int selectedIndex = -1;

    /**
     * context must be an Activity, because any other Context fails the cast. The result comes back
     * to the caller's onActivityResult with requestCode code.
     */
    public static void start(Context context, String teachId, int code) {
        Intent intent = new Intent(context, WeixinTeachListActivity.class);
        intent.putExtra("teachId", teachId);
        ((Activity) context).startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_teach_list);
        readTeachId();
        setupTitle();
        initViews();
        //不关心返回值。
        EducationClient.getInstance().loadEnglishTikuInfo(false, null);
    }

    private void readTeachId() {
        teachId = getIntent().getStringExtra("teachId");
    }

    private void setupTitle() {
        setTitleText("微信天天学");
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        //将布局管理器设置给RecyclerView
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //实例化适配器
        adapter = new NiuwaCommonAdapter(this);
        //为RecyclerView设置适配器
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));

        //查询本地微信天天学缓存, 并显示
        List<TeachDetailBean> list = MemCacheManager.getInstance().getVocabCache().getTeachDetails();
        // The match search runs only for a non-empty teachId, otherwise selectedIndex stays -1. A
        // null list is still passed on, and bindList then adds nothing.
        if (!CommonUtil.isEmptyObject(teachId)) {
            findSelectedIndex(list);
        }
        bindList(list);
    }

    private void bindList(final List<TeachDetailBean> list) {
        if (list != null) {
            adapter.refresh();
            adapter.getRowList().append(new WeixinExerciseHeadRow(asBaseActivity(), null, adapter.nextTypeId()));
            adapter.addTeachDetails(list, teachId);
            adapter.getRowList().append(new WeixinTeachListBottomRow(asBaseActivity(), null, adapter.nextTypeId()));
            adapter.notifyDataSetChanged();
            // The +1 skips the head row that is appended before the details. For example, a match
            // at list index 2 scrolls to position 3.
            if (selectedIndex != -1) {
                scrollToItem(selectedIndex + 1);
            }
        }
    }

    /**
     * Scrolls straight away; the posted SelectTabRunnable covers the case where the row list has
     * no node at that index yet.
     */
    final void scrollToItem(final int index) {
        RecyclerScroller.scrollToPosition(recyclerView, index);
        //该行还没有时，100毫秒后再处理
        if (adapter.getRowList().getNode(index) == null) {
            postDelayedTask(new SelectTabRunnable(this, index), 100L);
        }
    }


    /**
     * The loop does not stop at the first match, so with duplicate teach ids the last matching
     * index wins. Ids are compared with equalsSafe.
     */
    private void findSelectedIndex(List<TeachDetailBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (CommonUtil.equalsSafe(list.get(i).getTeachid(), teachId)) {
                    selectedIndex = i;
                }
            }
        }
    }

}
