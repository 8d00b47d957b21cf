/*
 * Shows one read-history entry with its comment in a dialog holding a white, padded RecyclerView.
 * newInstance stores the TikuReadBean and the PathUrlBeanForComment as Serializable arguments
 * under fixed keys, and onInitView reads them back by the same keys, so the two must stay in step.
 * The list gets a single ReadHistoryAudioAdapter row built from both beans. After that row is
 * appended, a PigaiListHeightCallback bound to this dialog is handed to whenReady.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.row.DensityUtils;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBeanForComment;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.dialog.patriarchbind.ReadHistoryAudioAdapter;

public class PigaiDetailDialog
        extends BaseDialogFragment
{
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;

    public static PigaiDetailDialog newInstance(TikuReadBean readBean, PathUrlBeanForComment comment)
    {
        PigaiDetailDialog dialog = new PigaiDetailDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("tikuReadBean", readBean);
        arguments.putSerializable("pigai", comment);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle bundle)
    {
        inflateContent(R.layout.activity_main_fragment);
        TikuReadBean readBean = (TikuReadBean)getArguments().getSerializable("tikuReadBean");
        PathUrlBeanForComment comment = (PathUrlBeanForComment)getArguments().getSerializable("pigai");
        // The row needs both beans. If either is missing, the dialog closes through dismissSafely
        // before any view is set up, which leaves recyclerView and adapter null.
        if ((readBean == null) || (comment == null))
        {
            dismissSafely();
            return;
        }
        this.recyclerView = ((RecyclerView)findContentView(R.id.rvMain));
        // This zero padding is replaced a few steps later, which leaves 12dp on every side.
        this.recyclerView.setPadding(0, 0, 0, 0);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new NiuwaCommonAdapter(getActivity());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setBackgroundColor(Color.WHITE);
        this.recyclerView.setPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(12), DensityUtils.dpToPx(12), DensityUtils.dpToPx(12));
        this.adapter.getRowList().append(new ReadHistoryAudioAdapter(getHostActivity(), readBean, comment, this.adapter.nextTypeId()));
        whenReady(new PigaiListHeightCallback(this));
    }
}
