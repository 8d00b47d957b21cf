/*
 * Lists the purchasable services of a plan: the adapter holds a plan header row followed by rows
 * built from the plan's permissions. The rows are shown first without prices, and again with
 * prices whenever price responses are passed in. queryPrices sends the permission ids to
 * EducationClient with a PermissionResponseListener. refreshPermissions rebuilds every row, and
 * the header's selection callback re-runs it with the same lists. Choosing a group in the header
 * replaces the price rows with one PermissionGroupRow.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.plan.row.PermissionGroupRow;
import com.talrivan.education.niuwa.libwh.function.plan.row.PlanPermissionHeadRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlanPermissionActivity extends EducationActivity {
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NiuwaCommonAdapter adapter;
    Plan plan;
    /**
     * Created once in initRecycler and appended again on each refresh after the row list is
     * cleared, so whatever selection it holds carries across rebuilds.
     */
    PlanPermissionHeadRow headerRow;

    @Override
    protected int setupActionButton() {
        return 122;
    }

    /**
     * When plan is null, only an alert is built and nothing starts. Otherwise the Plan goes as a
     * Serializable extra, and context must be an Activity for the cast.
     */
    public static void start(Context context, Plan plan, int requestCode) {

        if (plan == null) {
            AlertConfirmDialog.createWithText(context, "plan is null");
        } else {
            Intent intent = new Intent(context, PlanPermissionActivity.class);
            intent.putExtra("plan", plan);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The order matters: initRecycler needs plan for the header row, and refreshPermissions
        // needs headerRow. The first refresh passes null prices, so every permission is shown
        // unpriced.
        plan = (Plan) getIntent().getSerializableExtra("plan");
        initTitle();
        initRecycler();
        refreshPermissions(plan.permissions(), null);

        queryPrices();

        //添加统计
        TrackManager.getInstance().trackDeviceInfo("进入购买页");
    }

    @Override
    protected Object createDataListener() {
        return new PermissionLoginListener(this);
    }

    /**
     * Only permissions with a non-empty value become ids. If none remain, no request is sent.
     */
    private void queryPrices() {
        ProgressDialogManager.show(this);
        List<String> ids = new ArrayList<>();
        for (KeyValueBean kv : plan.permissions()) {
            if (!CommonUtil.isEmptyObject(kv.getValue())) {
                ids.add(kv.getValue());
            }
        }
        if (!CommonUtil.isEmptyObject(ids)) {
            EducationClient.getInstance().queryOrdersByIds(ids, new PermissionResponseListener(this));
        }
    }

    private void initTitle() {
        setTitleText("我的服务");
    }

    private void initRecycler() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NiuwaCommonAdapter(this);
        recyclerView.setAdapter(new PtrWrapperAdapter(adapter));

        headerRow = adapter.addPlanRow(plan);
    }

    /**
     * Every row is cleared first, so each call fully rebuilds the list rather than adding to it.
     */
    void refreshPermissions(final List<KeyValueBean> singlePrice, final List<EducationResponse.GetPermissionResponseData> prices) {
        adapter.getRowList().clear();

        Map<String, String> permissionsMap = new HashMap<>();
        Map<String, GetPermissionGroupBody> groupMap = new HashMap<>();
        if (prices != null) {
            for (EducationResponse.GetPermissionResponseData data : prices) {
                // Null or unsuccessful responses are skipped, so their permissions stay unpriced
                // and are grouped by key.
                if (data == null || !data.isOperationSuccessful()) {
                    continue;
                }
                permissionsMap.put(data.getBody().getPermission(), PermissionManager.formatYuan(data.getBody().getActualPrice()));
                if (CommonUtil.isEmptyObject(data.getBody().getPermissionGroupResponses())) {
                    continue;
                }
                // Groups are keyed by group name, so a later response with the same name replaces
                // an earlier one. The header receives them in HashMap order.
                for (GetPermissionGroupBody g : ((GetPermissionBody)data.getBody()).getPermissionGroupResponses()) {
                    groupMap.put(g.getPermissionGroup(), g);
                }
            }
        }
        //加头
        headerRow.setPermissionGroups(new ArrayList<>(groupMap.values()));
        // The callback captures the same two lists, so a header selection re-runs this method and
        // rebuilds the rows without a new request.
        headerRow.setSelectCallback(new Callback<KeyValueBean>() {
            @Override
            public void execute(KeyValueBean keyValueBean) {
                refreshPermissions(singlePrice, prices);
            }
        });

        //头
        adapter.getRowList().append(headerRow);

        KeyValueBean item = headerRow.getSelectedItem();
        // A null value3 on the selected item means no group is chosen, so the single-price rows
        // are shown. A value3 of any other type adds nothing below the header.
        if (item.getValue3() == null) {
            List<List<KeyValueBean>> permissionGroups = groupByPermission(singlePrice, permissionsMap);
            for (List<KeyValueBean> group : permissionGroups) {
                adapter.addKeyValueRows(group);
            }
        } else {//选择了分类
            if (item.getValue3() instanceof GetPermissionGroupBody) {
                adapter.getRowList().append(new PermissionGroupRow(asBaseActivity(),(GetPermissionGroupBody)item.getValue3(),adapter.nextTypeId()));
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts the list in place with KeyValueValueComparator, then groups each bean by its value
     * when that value has a price and by its key otherwise; LinkedHashMap keeps first-seen order.
     * Example: two beans with priced value "a" and one unpriced bean with key "k" give two groups.
     * One holds both "a" beans, each with value2 set to the price; the other holds the "k" bean.
     * The groups are ordered by where each first appears after sorting.
     */
    private List<List<KeyValueBean>> groupByPermission(List<KeyValueBean> permissions, Map<String, String> permissionsMap) {
        Collections.sort(permissions, new KeyValueValueComparator(this));

        Map<String, List<KeyValueBean>> groups = new LinkedHashMap<>();

        for (KeyValueBean kv : permissions) {
            String valueKey;
            if (kv.getValue() == null || permissionsMap.get(kv.getValue()) == null) {
                valueKey = kv.getKey();
            } else {
                kv.setValue2(permissionsMap.get(kv.getValue()));
                valueKey = kv.getValue();
            }
            List<KeyValueBean> list = groups.get(valueKey);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(kv);

            groups.put(valueKey, list);
        }

        List<List<KeyValueBean>> rst = new ArrayList<>(groups.values());
        return rst;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Marks this screen's own result as OK so the opener learns of the change, and
                // redraws the rows without querying prices again.
                case 150:
                    setResult(Activity.RESULT_OK);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
