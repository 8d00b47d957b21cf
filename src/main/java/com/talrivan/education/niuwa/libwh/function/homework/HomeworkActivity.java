/*
 * Shows one day's homework plan as a list. onCreate picks the view mode, wires the title bar and
 * list, and posts a bind of today's daily plan. bindHomework rebuilds every row in a fixed order:
 * calendar header, function row, then either a single add-plan button or item rows that addRows
 * groups under section titles. Later rebinds go through refreshHomework, which uses the morningId
 * saved by the last bind. Returns from plan editing (through reloadPending in onResume) and from
 * child screens (through onActivityResult) both end in refreshHomework.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.Transformer;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.EditableRecyclerAdapter;
import com.talrivan.education.niuwa.libwh.function.homework.row.AddPlanButtonRow;
import com.talrivan.education.niuwa.libwh.function.homework.row.HomeworkFunctionRow;
import com.talrivan.education.niuwa.libwh.function.homework.row.HomeworkItemRow;
import com.talrivan.education.niuwa.libwh.function.homework.row.TodayTabRow;
import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;
import com.talrivan.education.niuwa.libwh.function.test.weekcalendar.WeekCalendarAdapter;
import com.talrivan.education.niuwa.libwh.handler.BindParentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkActivity extends EducationActivity {

    private EditableRecyclerAdapter adapter;

    private int selectType = 0;
    long morningId;
    private boolean reloadPending = false;

    /**
     * Always requests selectType 1, which resolveSelectType returns unchanged, with request code
     * 0.
     */
    public static void start(Context context) {
        int selectType = 1;
        startForResult(context, selectType, 0);
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException.
     */
    public static void startForResult(Context context, int selectType, int requestCode) {
        Intent intent = new Intent(context, HomeworkActivity.class);
        intent.putExtra("selectType", selectType);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 115;
    }

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);


        //1.读取历史记录
        if (!TrainStaticsManager.getInstance().isLoaded()) {
            // The loading dialog is only built while the history statistics are not loaded.
            // loadingDialog is typed Object, so the non-cancelable setup runs only when the clock
            // returns a BaseDialogFragment, and only once that fragment is ready.
            loadingDialog = ClientContext.getInstance().getClock().resolveValue(this.asBaseActivity(), getDialogFragmentManager(), true);
            if (loadingDialog instanceof BaseDialogFragment) {
                ((BaseDialogFragment) loadingDialog).whenReady(new Callback<BaseDialogFragment>() {
                    @Override
                    public void execute(BaseDialogFragment o) {
                        o.setBackKeyListener();
                        o.setCancelable(false);
                    }
                });
            }
            ClientContext.getInstance().getClock().sendMessage(this.asBaseActivity(), loadingDialog, 0, "准备加载历史做题记录中...", false);
        }


        //2.选定选择页面
        selectType = getIntent().getIntExtra("selectType", 0);
        selectType = resolveSelectType(HomeworkPlanManager.getInstance().getTodayDaily(), selectType);

        //3.刷新数据
        setupTitleBar();
        setupViews();
        HomeworkDailyBean workDaily = HomeworkPlanManager.getInstance().getTodayDaily();
        postBind(workDaily);
        showTipIfNeeded();
        HandlerUtils.refreshStaleCaches(60 * 1000);
    }

    /**
     * A request for 1 is returned as is. Otherwise the result switches to 1 only when at least one
     * valid item exists and every valid item is type 7 or 8. Example: types [7, 8] give 1; [7, 3]
     * keep v; an empty list keeps v because hasAudio stays false.
     */
    private int resolveSelectType(HomeworkDailyBean d, int v) {
        if (v == 1) {
            return v;
        }
        //否则判断是否只有类型7和8的作业
        boolean hasAudio = false;
        boolean hasOther = false;
        for (HomeworkItemBean item : d.validItems()) {
            if (item.getType() != 7 && item.getType() != 8) {
                hasOther = true;
            }
            if (item.getType() == 7 || item.getType() == 8) {
                hasAudio = true;
            }
        }

        if (!hasOther && hasAudio) {
            v = 1;
        }
        return v;
    }

    @Override
    protected void onResume() {
        // The refresh event goes through the throttled send each time the screen resumes. The
        // cache argument here is 7,200,000, against 60,000 in onCreate.
        super.onResume();
        //重新发起请求消息
        MessageManager.getInstance().sendEventThrottled10s(new HomeworkRefreshResponseHandler(this));
        HandlerUtils.refreshStaleCaches(2 * 60 * 60 * 1000);
        // Only openPlanEdit sets the flag, so returning from the plan editor rebinds exactly once;
        // the flag is cleared before the rebind.
        if (reloadPending) {
            reloadPending = false;
            refreshHomework();
        }
    }


    /**
     * The flag is set before the launch so that the following onResume reloads the list.
     */
    final void openPlanEdit() {
        reloadPending = true;
        PlanHomeActivity.startDefault(asBaseActivity());
    }

    /**
     * 跳转去编辑页面
     */
    final void openEditHomework() {
        // Request code 151 is one of the codes that onActivityResult answers with a rebind.
        EditHomeworkActivity.start(asBaseActivity(), 151);
    }


    Object loadingDialog;

    /**
     * Without a parent, this only shows the add-parent dialog and stops. The fetch runs only when
     * a parent already exists.
     */
    final void submitOrAddParent() {
        if (!UserDataManager.getInstance().hasParents()) {
            final AlertConfirmDialog alertConfirmDialog = AlertConfirmDialog.createWithText(this.asBaseActivity(), "尚未添加家长，是否立即添加家长？\n\n上报作业后，家长会收到实时微信推送，实时查阅孩子作业");
            alertConfirmDialog.getPositiveButton().setVisibility(View.VISIBLE);
            alertConfirmDialog.getPositiveButton().setText("立即添加家长");
            alertConfirmDialog.getNegativeButton().setText("取消");
            alertConfirmDialog.getNegativeButton().setOnClickListener(new DialogDismissClickListener(this, alertConfirmDialog));
            alertConfirmDialog.getPositiveButton().setOnClickListener(new DialogDismissAndResetClickListener(this, alertConfirmDialog));
            return;
        }
        refreshIfStale();
    }

    private void refreshIfStale() {

        // The progress dialog is shown before the request starts, and
        // HomeworkSubmitResponseHandler receives the result for the current morningId.
        ProgressDialogManager.show(asBaseActivity());
        //会传morningId下去
        EducationClient.getInstance().fetchHomeworkList(true, morningId, new HomeworkSubmitResponseHandler(this));


    }


    private void showTipIfNeeded() {
        // Skipped when getIsDisableHomeworkTip returns 1; otherwise the tip waits for the view
        // supplied by HeaderViewProvider.
        if (UserDataManager.getInstance().getTipShown().getIsDisableHomeworkTip() == 1) {
            return;
        }
        showViewWhenReady(new HeaderViewProvider(this), "点击添加，修改作业计划", new HomeworkTipTask(this));
    }

    void loadHistory(final ActionListener successCallback) {
        // successCallback is passed straight into the bind-parent QR flow, with NoOpTask as the
        // other task.
        BindParentManager.getInstance().showBindParentQrCode(this.asBaseActivity(), new NoOpTask(this), successCallback);

    }

    //----------------------------BEGIN:基本功能设置------------------------------------------//
    private void setupTitleBar() {
        setTitleText("今日计划");
        getActionButton().setVisibility(View.VISIBLE);
        getActionButton().setText("编辑计划");
        getNavRedLine().setVisibility(View.GONE);
        getActionButton().setOnClickListener(new EditPlanClickListener(this));
    }

    private void setupViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        adapter = new EditableRecyclerAdapter(this.asBaseActivity(), recyclerView, null);
        adapter.setEditMode(false);
        recyclerView.setAdapter(adapter);
        this.findView(R.id.rlUpload).setOnClickListener(new HomeworkSubmitClickListener(this));
        this.findView(R.id.rlAddPlan).setOnClickListener(new AddPlanClickListener(this));
    }


    //----------------------------END:基本功能设置------------------------------------------//


    /**
     * 刷新界面，更新数据
     */
    final void refreshHomework() {
        // Rebinds whichever day was bound last, because bindHomework stores morningId from its
        // daily.
        HomeworkDailyBean daily = HomeworkPlanManager.getInstance().getDailyByMorning(morningId);
        postBind(daily);
    }

    void postBind(final HomeworkDailyBean d) {
        // The bind is deferred onto the main thread inside HomeworkLoadRetryTask instead of
        // running inline.
        MainThread.post2(new HomeworkLoadRetryTask(this, d));
    }


    //----------------------------START:刷新数据------------------------------------------//
    WeekCalendarAdapter headerRow;

    void bindHomework(HomeworkDailyBean workDaily) {
        // Stored first, so that refreshHomework, the submit fetch and onActivityResult all act on
        // this day.
        morningId = workDaily.getMorning();//保存morning参数
        // The snapshot is keyed by the same morningId that onActivityResult later passes to
        // reportIfDoneCountChanged.
        HomeworkPlanManager.getInstance().snapshotDoneCount(morningId);
        // The calendar row is built once and appended again on every bind, so the same object and
        // its date listener persist across rebinds.
        if (headerRow == null) {
            headerRow = new WeekCalendarAdapter(this.asBaseActivity(), null, adapter.nextTypeId());
            headerRow.setDateListener(new HomeworkDateSelectedListener(this));
        }
        adapter.refresh();
        adapter.getRowList().append(headerRow);
        HomeworkFunctionRow header = new HomeworkFunctionRow(this.asBaseActivity(), null, adapter.nextTypeId());
        adapter.getRowList().append(header);
        List<Table_message> indexMessages = MessageManager.getInstance().getDisplayMessages();
        //开始做题分类
        List<HomeworkItemBean> rows = workDaily.validItems();
        // With no valid items, one add-plan row is shown. Its callbacks open plan editing (which
        // reloads on resume) or homework editing (request 151).
        if (CommonUtil.isEmptyObject(rows)) {
            AddPlanButtonRow row = new AddPlanButtonRow(asBaseActivity(), null, new Callback() {
                @Override
                public void execute(Object o) {
                    openPlanEdit();
                }
            }, new Callback() {
                @Override
                public void execute(Object o) {
                    openEditHomework();
                }
            }, adapter.nextTypeId());
            adapter.getRowList().append(row);
        } else {
            // number is a running counter that starts at 1, and keys records every claimed item.
            // All five addRows calls share both, so numbering continues across sections and each
            // item appears only under the first section that claims it.
            KeyValueBean number = new KeyValueBean(1);
            Map<String, Boolean> keys = new HashMap<>();

            addRows(rows, Arrays.asList(new KeyValueBean("极速背单词", null, null, HomeworkPlanManager.getInstance().newNotFinishedFilter(), R.drawable.icon_today))
                    , keys, workDaily, indexMessages, number);
            addRows(rows, Arrays.asList(new KeyValueBean("【英文】习题库", null, null, HomeworkPlanManager.getInstance().buildCompositeFilter(), R.drawable.icon_homework_tab_row_english),
                    new KeyValueBean("【数学】习题库", null, null, HomeworkPlanManager.getInstance().newReport3or9Filter(), R.drawable.icon_homework_tab_row_math),
                    new KeyValueBean("【语文】习题库", null, null, HomeworkPlanManager.getInstance().newReport6Filter(), R.drawable.icon_homework_tab_row_chinese)
            ), keys, workDaily, indexMessages, number);
            //听读
            addRows(rows, Arrays.asList(new KeyValueBean("每日听读", null, null, HomeworkPlanManager.getInstance().newUnitTypeFilter(), R.drawable.icon_today))
                    , keys, workDaily, indexMessages, number);
            // Java builds this filter only when this statement runs, after the three earlier calls
            // have filled keys, and the filter receives that same map.
            addRows(rows, Arrays.asList(new KeyValueBean("其他题库", null, null, HomeworkPlanManager.getInstance().newUnrecordedPlanFilter(keys), R.drawable.icon_today))
                    , keys, workDaily, indexMessages, number);
            addRows(rows, Arrays.asList(new KeyValueBean("学校和家庭作业", null, null, HomeworkPlanManager.getInstance().newNonNiuwaPlanFilter(), R.drawable.icon_today))
                    , keys, workDaily, indexMessages, number);


        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Each pass scans the items in order and skips those already in keys. The first unclaimed item
     * that matches any remaining filter selects that filter, taking the first match in list order.
     * That filter's title row is appended and the filter is removed. Then that item and every
     * later unclaimed item that matches it are numbered and appended.
     */
    private void addRows(List<HomeworkItemBean> rows1, List<KeyValueBean> values, Map<String, Boolean> keys, HomeworkDailyBean workDaily, List<Table_message> indexMessages, KeyValueBean number) {
        if (!CommonUtil.isEmptyObject(values)) {
            List<KeyValueBean> valuesClone = new ArrayList<>(values);
            KeyValueBean todayTab = null;
            //每轮先插入匹配到的分类标题行，再插入属于该分类的作业
            while (valuesClone.size() > 0) {
                Transformer currentPlan = null;
                for (HomeworkItemBean row : rows1) {
                    // Items claimed by this call or an earlier call are skipped entirely.
                    if (keys.get(row.uniqueKey()) == null) {
                        if (currentPlan == null) {
                            boolean match = false;
                            for (KeyValueBean kv : valuesClone) {
                                Transformer p1 = (Transformer) kv.getValue3();
                                if (row.testPlan(p1)) {
                                    match = true;
                                    currentPlan = p1;
                                    todayTab = kv;
                                    break;
                                }
                            }
                            if (match) {
                                // Removing the matched filter means each section title appears at
                                // most once per call, and it shrinks the list so the while loop
                                // ends.
                                valuesClone.remove(todayTab);
                                TodayTabRow row1 = new TodayTabRow(this.asBaseActivity(), todayTab.getKey(), currentPlan, workDaily, todayTab.getNumber(), adapter.nextTypeId());
                                adapter.getRowList().append(row1);
                            }
                        }
                        if (currentPlan != null) {
                            if (row.testPlan(currentPlan)) {
                                keys.put(row.uniqueKey(), true);
                                // The current counter value is handed to valueIndex before the row
                                // is built, and the counter is then incremented for the next item.
                                row.valueIndex(number.getNumber());
                                HomeworkItemRow row1 = new HomeworkItemRow(this.asBaseActivity(), workDaily.getMorning(), row, indexMessages, 123);
                                adapter.getRowList().append(row1);
                                number.setNumber(number.getNumber() + 1);
                            }
                        }
                    }
                }
                // A pass that selects no filter means no remaining filter matches any unclaimed
                // item, so another pass would find the same.
                if (currentPlan == null) {
                    break;
                }
            }
        }
    }

    //----------------------------END:刷新数据------------------------------------------//
    //----------------------------START:发射意图------------------------------------------//


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK returns are handled. Codes 145 and 152 also re-report done counts (with
        // 5000 as the second argument) and reload training state. All four codes then set
        // RESULT_OK for this screen's caller and rebind. super runs in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 145:
                case 147:
                case 151:
                case 152:
                    if (152 == requestCode || 145 == requestCode) {
                        //重新上报做题记录
                        HomeworkPlanManager.getInstance().reportIfDoneCountChanged(morningId, 5000);
                        //重新加载统计数据
                        HomeworkPlanManager.getInstance().reloadTrainState();
                    }
                    setResult(Activity.RESULT_OK);
                    refreshHomework();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Object createDataListener() {
        return new HomeworkEventListener(this);
    }
    //----------------------------END:发射意图------------------------------------------//
}
