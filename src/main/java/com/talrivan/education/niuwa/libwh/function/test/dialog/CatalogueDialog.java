/*
 * Shows a bottom-anchored list of TeachBean items in a RecyclerView, fed from a serialized list in
 * the arguments, with a cancel button that closes it. The items and the callback are handed
 * together to NiuwaCommonAdapter. The list lives in the bundle and so survives recreation; the
 * callback is a plain field set by newInstance and does not.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TeachBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CatalogueDialog extends BaseDialogFragment {

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_catalogue);
        setContentGravity(Gravity.BOTTOM);
        // Replaces the field's initial empty list with the deserialized one; the cast is
        // unchecked, and a missing "data" entry yields null here.
        items = (List<TeachBean>) getArguments().getSerializable("data");
        TextView tvCancel = (TextView) findContentView(R.id.tv_cancel);
        tvCancel.setOnClickListener(new CatalogueCancelListener(this));
        recyclerView = (RecyclerView) findContentView(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NiuwaCommonAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // After the dialog is recreated, the callback passed here is null because only the list
        // was put in the bundle.
        adapter.addTeachItems(items, callback);
        adapter.notifyDataSetChanged();
    }

    private List<TeachBean> items = new ArrayList<>();
    Callback<TeachBean> callback;
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;

    public static CatalogueDialog newInstance(Callback<TeachBean> callback, ArrayList<TeachBean> data) {
        final CatalogueDialog dialog = new CatalogueDialog();
        // Set on the instance only, unlike the list, which goes into the bundle under "data".
        dialog.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        dialog.setArguments(bundle);
        return dialog;
    }


}
