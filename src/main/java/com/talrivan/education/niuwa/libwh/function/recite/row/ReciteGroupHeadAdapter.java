/*
 * Renders a section header for the recite group list. createView inflates the layout and stores a
 * holder as the view's tag, and getView fills that holder. The title is framed by dashes. The
 * add-folder entry is shown only when no keyword is set and the param allows folder creation, and
 * the add-word view is hidden in both branches.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteParamBean;
import com.talrivan.education.niuwa.libwh.R;

public class ReciteGroupHeadAdapter extends BaseRow<String> {

    /**
     * Read by HeadAddFolderConfirmListener, which uses its type and current folder to create the
     * folder.
     */
    ReciteParamBean param;

    public ReciteGroupHeadAdapter(Context context, String obj, ReciteParamBean par, int viewWidth) {
        super(context, obj, viewWidth);
        param = par;
    }

    @Override
    public View getView(int p1, View p2, ViewGroup p3) {
        // p2 must be a view built by createView, because its tag is cast to HeadHolder.
        HeadHolder holder1 = (HeadHolder) p2.getTag();
        // For example, data "Words" is shown as "- Words -".
        holder1.title.setText("- " + getData() + " -");
        if (CommonUtil.isEmptyObject(param.getKeyword()) && param.canCreateFolder()) {
            holder1.addFolderView.setVisibility(View.VISIBLE);
            holder1.addFolderView.setOnClickListener(new HeadAddFolderClickListener(this));
            holder1.addWordView.setVisibility(View.GONE);
        } else {
            holder1.addFolderView.setVisibility(View.GONE);
            holder1.addWordView.setVisibility(View.GONE);
        }
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.row_recite_read_pretrain_group_head, null);
        HeadHolder job = new HeadHolder();
        job.rootView = view;
        job.title = (TextView) job.findView(view, R.id.tvTitle);
        job.addFolderView = job.findView(view, R.id.llAddFolder);
        job.addWordView = job.findView(view, R.id.llAddWord);
        view.setTag(job);
        return view;
    }

    private class HeadHolder extends BaseRow.ViewHolder {
        TextView title;
        View addFolderView;

        View addWordView;

    }
}
