/*
 * Basic-info tab page: a RecyclerView of rows built by NiuwaCommonAdapter inside a pull-to-refresh
 * layout. onViewReady creates the list and the refresh layout. Every time the page becomes
 * visible, refreshData clears the rows and rebuilds them from UserDataManager, separating sections
 * with a three-part divider. The achievement row is built once and then re-appended on later
 * rebuilds.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.person.row.AchievementListRow;
import com.draralia.module.common.row.SectionRow;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

/**
 * 基本信息页
 *
 */
public class PersonalInfoFragment extends BaseQuizFragment {
    RecyclerView recyclerView;

    PtrClassicFrameLayout refreshLayout;
    TextView addFriendButton;

    NiuwaCommonAdapter adapter;

    @Override
    protected int getPageId() {

        return 76;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personalinfo_main;
    }

    @Override
    protected void onViewReady() {
        initRecyclerView();
        initRefreshLayout();

    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findView(R.id.rvPersonInfoMain);
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new NiuwaCommonAdapter(getHostActivity());

        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));

        addFriendButton = (TextView) findView(R.id.tv_add_friend);
        // The add-friend button in this layout is hidden on this page.
        addFriendButton.setVisibility(View.GONE);
    }




    @Override
    protected void onVisible() {
        // The page rebuilds on each visibility change, so data changed in UserDataManager shows
        // when the tab is shown again; this relies on onViewReady having already created the
        // adapter.
        super.onVisible();
        refreshData();
    }

    /**
     * One section break: a line in #dddddd with height 1 passed without dp conversion, a 12dp band
     * in #f0f0f0, then another such line.
     */
    private void addDividers(){
        adapter.addDivider(Color.parseColor("#dddddd"), 1);
        adapter.addDivider(Color.parseColor("#f0f0f0"), DensityUtils.dipToPx(12));
        adapter.addDivider(Color.parseColor("#dddddd"), 1);
    }

    final void refreshData(){
        // Clearing first keeps repeated visits from stacking duplicate rows.
        adapter.getRowList().clear();

        addDividers();
        adapter.addSelfPersonalInfoHeader();

        addDividers();

        adapter.addChoosePortraitHeader();
        adapter.addCommonRow(new AccountItemBinder(this), 2);

        addDividers();
        // The portrait and character data are read at rebuild time, not cached by this fragment.
        adapter.addPersonalPortrait(UserDataManager.getInstance().getPortraitInfo(),
                UserDataManager.getInstance().getUserInfo().characterData());
        adapter.addCommonRow(new NicknameItemBinder(this), 4);
        adapter.addCommonRow(new LanguageItemBinder(this), 5);

        addDividers();
        adapter.addCommonRow(new CourseItemBinder(this), 6);

        // reuse the achievement row built on the first load
        if (headerRow != null) {
            // The cached row object is appended rather than rebuilt, so the achievements keep the
            // content read on the first rebuild.
            adapter.getRowList().append(headerRow);
        } else {
            headerRow = adapter.addAchievements(UserDataManager.getInstance().getAchievements());
        }
        adapter.notifyDataSetChanged();

        recyclerView.scrollBy(0, 1);
    }

    private void initRefreshLayout() {
        refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrPersonInfoLayout);
        adjustViewBounds(refreshLayout, 0, DensityUtils.dipToPx(50), 0, 0);
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));
    }

    /**
     * Null until the first refreshData, then holds the row returned by addAchievements.
     */
    AchievementListRow headerRow;


    /**
     * Gives the section title a 24dp left margin in place of the hidden icon.
     */
    void bindHeaderItem(SectionRow.SectionRowHolder holder) {
        holder.iconView.setVisibility(View.GONE);
        LayoutHelper.getInstance().setMargins(holder.titleText, DensityUtils.dipToPx(24), 0, 0, 0);
    }
}
