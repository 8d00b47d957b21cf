/*
 * Profile page for the uid passed in the arguments. It reads that user's record from the storage
 * DAO, then builds a header row followed by achievement rows of up to four items each. onViewReady
 * loads the uid, builds the views and adapter, attaches PersonRefreshHandler, fills the rows and
 * then starts an automatic refresh.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.talrivan.corefeature.education.datamodel.bean.AchievementBean;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoFragment2 extends BaseQuizFragment {

    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    TextView addFriendView;

    long userId;
    Table_userinfo userInfo;

    NiuwaCommonAdapter adapter;

    public static PersonalInfoFragment2 newInstance(long uid){
        PersonalInfoFragment2 fragment2 = new PersonalInfoFragment2();
        Bundle bundle = new Bundle();
        bundle.putLong("uid" , uid);
        fragment2.setArguments(bundle);

        return fragment2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personalinfo_main;
    }

    @Override
    protected void onViewReady() {
        loadUserId();
        initViews();
        initRefreshLayout();

        loadUserInfo();

        // Needs initRefreshLayout to have run first, so that the refresh layout exists and has its
        // handler.
        refreshLayout.autoRefresh();
    }

    private void loadUserId(){
        // Falls back to uid 0 when the arguments carry no "uid".
        userId = getArguments().getLong("uid" , 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载用户信息
     */
    final void loadUserInfo() {
        // When no record exists for the uid, only the cleared rows remain and the list shows
        // nothing.
        userInfo = StorageManager.getInstance().getUserInfoDao().findByUid(userId);
        // Cleared before rebuilding, so a reload does not duplicate the header or the achievement
        // rows.
        adapter.getRowList().clear();
        if (userInfo != null) {
            adapter.addPersonalInfoHeader(userInfo);

            List<AchievementBean> achivement = userInfo.achievementData();
            // Takes achievements from the front in groups of four, so 10 items make rows of 4, 4
            // and 2. The items are removed from the list that achievementData returned.
            while(achivement.size() > 0){
                List<AchievementBean> list = new ArrayList<>();
                // The size is captured before the inner loop, because the removals shrink the list
                // while the loop runs.
                int len = achivement.size();
                for(int i = 0; i < Math.min(4 , len); i++){
                    list.add(achivement.remove(0));
                }
                adapter.addAchievements(list);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void initRefreshLayout() {
        refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrPersonInfoLayout);
        refreshLayout.setPtrHandler(new PersonRefreshHandler(this));
    }

    private void initViews() {
        addFriendView = (TextView) findView(R.id.tv_add_friend);
        // Tapping the add-friend text is handled by AddFriendClickListener.
        addFriendView.setOnClickListener(new AddFriendClickListener(this));

        recyclerView = (RecyclerView) findView(R.id.rvPersonInfoMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        adapter = new NiuwaCommonAdapter(getHostActivity());
        recyclerView.setAdapter(new PtrWrapperAdapter(adapter));
    }

}
