/*
 * Edits one homework module item in a dialog. newInstance stores the module and item as serialized
 * arguments. onInitView reads them back and falls back to the user's stored module when none was
 * passed. NiuwaCommonAdapter then builds a single editable row. The next and close buttons get
 * listeners that receive this dialog.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.test.row.HomeworkModuleItemRow;
import com.draralia.module.common.dialog.BaseDialogFragment;

/**
 * 编辑测试的dialog
 */

public class EditHomeworkDialog extends BaseDialogFragment {

    /**
     * Package-visible, so same-package classes holding this dialog can read it. It stays null
     * unless setListener is called.
     */
    ActionListener listener;
    private HomeworkModuleBean module;
    private HomeworkModuleItemBean homeworkItem;
    /**
     * Row returned by the adapter for the edited item, kept on the dialog where same-package
     * listeners holding it can reach it.
     */
    HomeworkModuleItemRow homeworkRow;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passing the beans through arguments rather than fields lets them be restored when the
     * fragment is recreated. Both must be Serializable, as putSerializable requires.
     */
    public static EditHomeworkDialog newInstance(HomeworkModuleBean module, HomeworkModuleItemBean item) {
        EditHomeworkDialog fragment = new EditHomeworkDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("module", module);
        bundle.putSerializable("homeworkItemBean", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_edit_home_work);
        this.module = (HomeworkModuleBean) getArguments().getSerializable("module");
        this.homeworkItem = (HomeworkModuleItemBean)getArguments().getSerializable("homeworkItemBean");
        // Only the module has a fallback. A missing item stays null and is handed to the adapter
        // as is.
        if(this.module == null){
            this.module = UserDataManager.getInstance().getHomeworkModule();
        }
        initViews();
    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findContentView(R.id.rvMain);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        NiuwaCommonAdapter adapter = new NiuwaCommonAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The row runs this callback after a successful save: it closes the dialog and notifies
        // the listener.
        homeworkRow = adapter.addHomeworkModule(module,homeworkItem, new HomeworkEditDoneCallback(this));

        TextView tvNext = (TextView) findContentView(R.id.tv_next);
        tvNext.setOnClickListener(new EditHomeworkSubmitClickListener(this));

        ImageView ivDismiss = (ImageView) (findContentView(R.id.iv_dismiss_dialog));
        ivDismiss.setOnClickListener(new EditHomeworkCancelClickListener(this));

    }
}
