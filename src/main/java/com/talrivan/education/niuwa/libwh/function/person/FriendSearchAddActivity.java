/*
 * Screen for searching users by the typed text and listing matches in a pull-to-refresh
 * RecyclerView. initViews wires the search box and button and sets up the result list, and
 * setupRefresh attaches the pull-down and load-more listeners. refreshIfStale runs the search: it
 * rejects an empty query; otherwise it starts a fresh UserInfoPager whose callback resets the
 * refresh and load-more state, dismisses the progress dialog, and shows either the returned users
 * or the error.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.handler.UserInfoPager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.person.adapter.FriendSearchAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友页面
 *
 */
public class FriendSearchAddActivity extends EducationActivity {

    /**
     * The context must be an Activity, since it is cast before startActivityForResult.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, FriendSearchAddActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    EditText searchInput;
    ImageView searchButton;

    PtrClassicFrameLayout refreshLayout;

    /**
     * Pager for the current search; each refreshIfStale call replaces it, and the callback reads
     * the has-more flag back from this field.
     */
    UserInfoPager searchRequest;

    RecyclerView resultList;
    FriendSearchAdapter resultAdapter;

    /**
     * Only the adapter's initial, empty list; a successful search hands the adapter the response's
     * own list, so searches do not update this one.
     */
    List<Table_userinfo> results = new ArrayList<>();

    @Override
    protected int setupActionButton() {
        return 48;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_search_add);

        setupTitleBar();
        initViews();
        setupRefresh();
    }

    private void setupTitleBar() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText("添加好友");
    }

    private void initViews() {
        searchInput = (EditText) findView(R.id.edtSearch);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchButton = (ImageView) findView(R.id.iv_search_friend);
        searchButton.setOnClickListener(new SearchClickListener(this));

        resultList = (RecyclerView) findView(R.id.rv_data);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new FriendSearchAdapter(this);
        resultAdapter.setItems(results);
        resultList.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(resultAdapter));
    }



    private void setupRefresh() {
        refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrLayout);
        refreshLayout.setPtrHandler(new SearchRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new SearchLoadMoreListener(this));
    }


    final void refreshIfStale() {
        String input = searchInput.getText().toString();
        // An empty box shows a prompt and no request is sent.
        if (CommonUtil.isEmptyObject(input)) {
            ErrorDisplayUtils.showError("请输入搜索的牛娃号");
        } else {
            ProgressDialogManager.show(this);
            // Each search builds a new pager on the typed text, so paging state from an earlier
            // query is dropped.
            searchRequest = new UserInfoPager(input, new Callback<GeneralResponseData<List<Table_userinfo>>>() {
                @Override
                public void execute(GeneralResponseData<List<Table_userinfo>> body) {
                    // The refresh and load-more state are reset and the progress dialog is closed
                    // before the body is checked, so the UI is released even when the search
                    // fails.
                    refreshLayout.refreshComplete();
                    refreshLayout.setLoadMoreEnable(true);
                    refreshLayout.loadMoreComplete(searchRequest.isHasMore());
                    ProgressDialogManager.dismiss(asBaseActivity());
                    // A null body counts as failure and is reported through ErrorDisplayUtils,
                    // leaving the current list as it was.
                    if (body.getBody() != null) {
                        resultAdapter.setItems(body.getBody());
                        resultAdapter.notifyDataSetChanged();
                    } else {
                        ErrorDisplayUtils.showError(body);
                    }
                }
            });

            // The request is only started here, after the callback above is in place.
            searchRequest.refresh();
        }
    }
}
