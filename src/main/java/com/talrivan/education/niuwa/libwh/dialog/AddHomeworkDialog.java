/*
 * Bottom-anchored dialog fragment for adding homework. newInstance stores the module in the
 * argument bundle, and onInitView reads it back, using the user's stored homework module when the
 * argument is null. initViews then builds a one-row list holding an AddHomeWorkRow, whose callback
 * dismisses this dialog. The next button is relabelled and wired to a plan-adding listener, and
 * the close icon is wired to a dismiss listener.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.test.row.AddHomeWorkRow;

/**
 * 添加作业界面
 *
 */
public class AddHomeworkDialog extends BaseDialogFragment {

    AddHomeWorkRow moduleRow;
    HomeworkModuleBean moduleBean;

    /**
     * The module travels in the argument bundle so that onInitView can read it back. A null module
     * is allowed, and onInitView replaces it with the stored one.
     */
    public static AddHomeworkDialog newInstance(HomeworkModuleBean module) {
        AddHomeworkDialog dialog = new AddHomeworkDialog();
        Bundle args = new Bundle();
        args.putSerializable("module", module);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_edit_home_work);
        setContentGravity(Gravity.BOTTOM);
        moduleBean = (HomeworkModuleBean) getArguments().getSerializable("module");
        if (moduleBean == null) {
            moduleBean = UserDataManager.getInstance().getHomeworkModule();
        }

        initViews();
    }

    protected void initViews() {

        RecyclerView rvHomeworkList = (RecyclerView) findContentView(R.id.rvMain);
        rvHomeworkList.setLayoutManager(new LinearLayoutManager(getActivity()));
        NiuwaCommonAdapter adapter = new NiuwaCommonAdapter(getActivity());
        rvHomeworkList.setAdapter(adapter);
        // The row gets the host activity, the resolved module and a new view-type id from the
        // adapter. When the row runs its callback, the dialog is dismissed.
        moduleRow = new AddHomeWorkRow(getHostActivity(), moduleBean, new Callback<Void>() {
            @Override
            public void execute(Void object) {
                dismiss();
            }
        }, adapter.nextTypeId());
        adapter.getRowList().append(moduleRow);

        TextView tvNext = (TextView)findContentView(R.id.tv_next);
        tvNext.setOnClickListener(new AddPlanClickListener(this));
        // The label is set in code, so it replaces whatever text the layout gives this button.
        tvNext.setText("添加");
        ((ImageView)findContentView(R.id.iv_dismiss_dialog)).setOnClickListener(new DialogDismissClickListener(this));

    }


}
