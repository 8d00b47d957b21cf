/*
 * Friend list screen that rebuilds its rows every time it becomes visible. It reads the friend map
 * from UserDataManager and keeps only entries with friend status, using cached user info or a bare
 * record that has only the uid. The rows are a rank header followed by one row per friend. When
 * there are no friends, the empty layout replaces the list. The header reports sort choices
 * through FriendSortListener, which sets sortType and calls sortFriends on the shared friends
 * list. A pull to refresh goes through FriendRefreshHandler, RefreshDelayTask and
 * RefreshCompleteTask, which ends by calling refreshFriendList again.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.FriendBean;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FriendListFragment extends BaseQuizFragment {

    RecyclerView friendRecyclerView;

    NiuwaCommonAdapter friendAdapter;

    PtrClassicFrameLayout refreshLayout;

    LinearLayout emptyLayout;

    ImageView addFriendIcon;

    /**
     * Sort mode: 1 sorts by creation time, 2 by total and 3 by money. 0, the start value, keeps
     * the order in which the friends were loaded.
     */
    int sortType = 0;

    /**
     * One list instance kept for the fragment's lifetime. loadFriendList clears and refills it,
     * sortFriends sorts it in place, and it is the list handed to the adapter.
     */
    List<Table_userinfo> friends = new ArrayList<>();

    private Comparator<Table_userinfo> createTimeComparator = new CreateTimeComparator(this);

    private Comparator<Table_userinfo> moneyComparator = new MoneyComparator(this);

    private Comparator<Table_userinfo> totalComparator = new TotalComparator(this);

    @Override
    protected int getPageId() {
        return 74;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_friend;
    }

    @Override
    protected void onViewReady() {
        // The recycler view and adapter have to exist before any refresh, because
        // refreshFriendList uses friendAdapter, emptyLayout and refreshLayout.
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads on every visibility change, so the list picks up friends added elsewhere. The
        // reload resets the rows to load order even if a sort was chosen earlier.
        refreshFriendList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新页面
     */
    final void refreshFriendList(){
        // The rows are cleared first, so a repeated refresh does not stack a second header and a
        // second set of friend rows.
        friendAdapter.getRowList().clear();

        List<Table_userinfo> userInfos = loadFriendList();
        if(userInfos != null && userInfos.size() != 0){
            // The header is added before the friends so it is the first row. It receives a new
            // sort listener on each refresh.
            friendAdapter.addRankHeader(new FriendSortListener(this));
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            friendAdapter.addFriends(userInfos);
            friendAdapter.notifyDataSetChanged();
            friendRecyclerView.scrollBy(0 , 1);
        }else{
            // Shows the empty view and hides the refresh layout; a later non-empty load switches
            // them back.
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 好友排序
     */
    final void sortFriends() {

        // With no friends loaded, sorting does nothing and the adapter is left as it is.
        if(friends != null && friends.size() != 0) {
            // Any sortType other than 1 to 3 skips sorting, but the adapter rows are still rebuilt
            // from the list in its current order.
            switch (sortType) {
                case 1:
                    TrackManager.getInstance().trackClick("最近排序");
                    Collections.sort(friends, createTimeComparator);
                    break;
                case 2:
                    TrackManager.getInstance().trackClick("排名排序");
                    Collections.sort(friends, totalComparator);
                    break;
                case 3:
                    TrackManager.getInstance().trackClick("财富排序");
                    Collections.sort(friends, moneyComparator);
                    break;
            }

            friendAdapter.resetFriends(friends);
            friendAdapter.addFriends(friends);
            friendAdapter.notifyDataSetChanged();
            friendRecyclerView.scrollBy(0 , 1);
        }
    }

    /**
     * Callback that the rank header uses to report the chosen sort mode; FriendSortListener
     * implements it.
     */
    public interface OnSortChangedListener{
        void onSortChanged(int sort);
    }

    private void initRefreshLayout() {
        refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrLayout);
        adjustViewBounds(refreshLayout, 0, DensityUtils.dp2px(50), 0, 0);
        // The handler keeps a reference to this fragment so that the end of a refresh can call
        // refreshFriendList.
        refreshLayout.setPtrHandler(new FriendRefreshHandler(this));
    }

    private void initRecyclerView() {
        friendRecyclerView = (RecyclerView) findView(R.id.rvMain);
        friendRecyclerView.setPadding(0, 0, 0, 0);
        friendRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        friendAdapter = new NiuwaCommonAdapter(getHostActivity());
        // The common adapter is wrapped so that the pull-to-refresh layout can work with it, while
        // rows are still added to friendAdapter directly.
        friendRecyclerView.setAdapter(new PtrWrapperAdapter(friendAdapter));

        emptyLayout = (LinearLayout) findView(R.id.ll_null);
        addFriendIcon = (ImageView) findView(R.id.iv_add);

        // Tapping the add icon is handled by FriendSearchClickListener.
        addFriendIcon.setOnClickListener(new FriendSearchClickListener(this));
    }

    /**
     * 加载好友列表
     */
    private List<Table_userinfo> loadFriendList() {
        if(friends != null){
            friends.clear();
        }

        // Only entries whose status equals FriendBean.STATUS_FRIEND are listed. The order follows
        // the iteration order of the values of the map returned by getFriends().
        for (FriendBean friend : UserDataManager.getInstance().getFriends().values()) {
            if(friend.getStatus() == FriendBean.STATUS_FRIEND){
                Table_userinfo userInfo = MemCacheManager.getInstance().getUserInfo(friend.getUid());
                // A friend missing from the memory cache still gets a row, as a new record with
                // only the uid set. The comparators then see that record's default field values.
                if(userInfo == null){
                    userInfo = new Table_userinfo();
                    userInfo.setUid(friend.getUid());
                }
                friends.add(userInfo);
            }
        }


        // Returns the field itself, so refreshFriendList and sortFriends work on the same list.
        return friends;
    }

}
