/*
 * Fragment that lists reading history built from one of two sources. A book key loads records in
 * the background with pull-to-refresh and load-more, and a single record passed in the arguments
 * is shown with refresh turned off. Every render goes through showRecords, which sorts the records
 * newest first and appends rows: messages kept for the book key, then the records, then a divider.
 * The loader callback, the refresh handler, the load-more listener and the load task all reach
 * back into this fragment's fields, so setupLoading must run before loadHistory. updateRecord
 * replaces one record by its score UUID and renders again.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.client.executor.TaskExecutor;
import com.lorvavik.client.handler.CallBackHandler;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.handler.TikuReadListHandler;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.ReadHistoryRow;
import com.talrivan.education.niuwa.libwh.function.homework.row.HomeworkTopRow;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 做题历史页面
 */
public class ReadHistoryFragment extends BaseFragment implements AbstractTrainActivity.TrainViewHolder {

    /**
     * Created only by setupLoading, so it stays null when the fragment is built from a record.
     */
    TikuReadListHandler historyLoader;

    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    NiuwaCommonAdapter adapter;

    String bookKey;
    /**
     * The last list passed to showRecords, which may be null; updateRecord returns early while it
     * is null.
     */
    List<TikuReadBean> records;
    /**
     * Maps each score UUID to the row built for it; a repeated UUID replaces the earlier entry,
     * and entries are added on every render.
     */
    Map<String, ReadHistoryRow> rowsByUuid=new HashMap<>();

    public static ReadHistoryFragment newInstanceForBook(String bookKey)
    {
        ReadHistoryFragment fragment=new ReadHistoryFragment();
        Bundle bundle=new Bundle();
        bundle.putString("bookKey", bookKey);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static ReadHistoryFragment newInstanceForRecord(TikuReadBean tikuReadBean)
    {
        ReadHistoryFragment fragment=new ReadHistoryFragment();
        List<TikuReadBean> list=new ArrayList<>();
        list.add(tikuReadBean);
        Bundle bundle=new Bundle();
        // The single record is stored as a Serializable ArrayList under "datas", which onViewReady
        // reads back.
        bundle.putSerializable("datas",(ArrayList)list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_history;
    }

    @Override
    protected void onViewReady() {
        bookKey = getArguments().getString("bookKey");
        List<TikuReadBean> list = (ArrayList)getArguments().get("datas");
        // With neither a book key nor records, no views are wired and the adapter stays null.
        if(!CommonUtil.isEmptyObject(list)||!CommonUtil.isEmptyObject(bookKey)){

            refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrLayout);
            recyclerView = (RecyclerView) findView(R.id.rvMain);
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
            adapter = new NiuwaCommonAdapter(getHostActivity());
            recyclerView.setAdapter(new PtrWrapperAdapter((RecyclerView.Adapter) adapter));

            // A book key takes precedence over passed records: when both are present, only the
            // loaded history is shown.
            if(!CommonUtil.isEmptyObject(bookKey)){
                // setupLoading runs first because the load task calls the loader that it creates.
                setupLoading();
                loadHistory();

            }else if(!CommonUtil.isEmptyObject(list)){
                showRecords(list);
                // A fixed set of records has nothing to reload, so pull-to-refresh is turned off.
                refreshLayout.setEnableRefresh(false);

            }
        }


    }

    private void refreshRecords() {
        showRecords(records);
    }

    void showRecords(List<TikuReadBean> records) {
        this.records=records;
        // A null list is replaced by an empty one locally, so only message rows render, while the
        // field keeps the null.
        if(records==null){
            records=new ArrayList<>();
        }
        // Sorts the given list in place, newest first.
        Collections.sort(records, new CreateTimeComparator(this));

        adapter.refresh();
        if(!CommonUtil.isEmptyObject(bookKey)){
            // Messages that MessageManager holds under this book key become top rows; a key with
            // no entry adds none.
            List<Table_message> messageByKey503 = (List) MessageManager.getInstance().getMessagesByKey().get(bookKey);
            if(messageByKey503!=null){
                for(int i=0;i<messageByKey503.size();i++ ){
                    adapter.getRowList().append(new HomeworkTopRow(getHostActivity(), messageByKey503.get(i), adapter.nextTypeId()));
                }
            }
        }
        for(TikuReadBean tikuReadBean:records)
        {
            ReadHistoryRow row = new ReadHistoryRow(getHostActivity(), tikuReadBean, 101);
            rowsByUuid.put(tikuReadBean.getScoreUUID(),row);
            adapter.getRowList().append(row);
        }
        adapter.addDivider(0, DensityUtils.toPx(10));
        adapter.notifyDataSetChanged();
    }



    private void setupLoading() {
        historyLoader = new TikuReadListHandler(bookKey, new CallBackHandler() {
            /***
             * list返回服务器的数据
             * @param list
             */
            @Override
            public void run_handler(Object list) {
                // The refresh indicator is stopped before rendering, both on success and on error.
                refreshLayout.refreshComplete();
                showRecords((List<TikuReadBean>) list);
            }

            @Override
            public void error_handler(Object msgError) {
                // On error, the rows already shown stay as they are.
                refreshLayout.refreshComplete();
            }
        });


        // Pull-down and load-more both lead to background tasks that work on this fragment.
        refreshLayout.setPtrHandler(new RefreshHandler(this));


        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }



    /**
     * Runs the loader's refresh on the TaskExecutor; the results come back through the callback
     * set in setupLoading.
     */
    final void loadHistory() {
        TaskExecutor.getInstance().submit(new HistoryLoadTask(this));
    }

    public void updateRecord(String uuid)
    {
        // There is nothing to update before the first render, or when the first render received
        // null.
        if(records==null){
            return;
        }
        // The replacement record is rebuilt from the UUID; if this gives null, the matching record
        // is dropped instead of replaced.
        TikuReadBean tikuReadBean=TikuReadBean.toTikuReadBean(uuid);
        // Works on a copy, which then becomes records. For example, [A, B, C] with B's UUID and a
        // rebuilt B2 gives [A, B2, C], and showRecords then sorts it again by creation time.
        List<TikuReadBean> list=new ArrayList<>(records);
        for(int i=0;i<list.size();i++)
        {
            TikuReadBean item=list.get(i);
            if(item.getScoreUUID().equals(uuid))
            {
                list.remove(item);
                if(tikuReadBean!=null) {
                    list.add(i, tikuReadBean);
                }
                // Only the first matching record is handled, and breaking out stops the loop from
                // continuing over the shortened list.
                break;
            }
        }
        this.records=list;
        // Renders again even when no record matched.
        refreshRecords();

    }

    @Override
    public View getNextView() {
        // Only a next view exists here; this holder returns null for the previous and back views.
        return findView(R.id.rl_bottom);
    }

    @Override
    public View getPrevView() {
        return null;
    }

    @Override
    public View getBackView() {
        return null;
    }

}
