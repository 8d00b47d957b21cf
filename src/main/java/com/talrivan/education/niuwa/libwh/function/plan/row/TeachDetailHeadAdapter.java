/*
 * Header row that shows a flow of selectable subject chips for the third level of a
 * SubjectSelector. getView caches the holder from the view's tag and calls showCategories, which
 * clears the root and inflates one flow section. SubjectFlowAdapter binds the chips, and its click
 * listener calls showCategories again after a selection, so the section is rebuilt against the
 * same cached holder.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.talrivan.corefeature.education.datamodel.bean.SubjectBean;
import com.talrivan.corefeature.education.handler.SubjectSelector;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TeachDetailHeadAdapter extends BaseRow {
    /**
     * Set only in getView; until then showCategories does nothing.
     */
    private TeachDetailHeadHolder holder;
    /**
     * Package-visible because SubjectClickListener reaches it through the flow adapter.
     */
    SubjectSelector handler;

    public TeachDetailHeadAdapter(Context context, SubjectSelector handler, int layoutId) {
        super(context, null, layoutId);
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = (TeachDetailHeadHolder) convertView.getTag();

        showCategories();

        return convertView;
    }


    public void showCategories() {
        if (holder != null) {
            holder.root.removeAllViews();
            // Fewer than three levels leaves the root empty; otherwise only the list at index 2 is
            // shown, copied into a new list before binding.
            if (handler.getLevels().size() >= 3) {
                List<SubjectBean> subjectValue = new ArrayList<>((Collection) handler.getLevels().get(2));
                View mView = getInflater().inflate(R.layout.new_row_teach_detail_head_item, null);
                TextView oneText = (TextView) mView.findViewById(R.id.tv_title);
                oneText.setText("分类");
                oneText.setTextSize(14);
                // The title text is set but the view is hidden, so no heading shows.
                oneText.setVisibility(View.GONE);
                FlowLayout subjectFlow = (FlowLayout) mView.findViewById(R.id.fl_subject);
                subjectFlow.setMinimumHeight(DensityUtils.dp2px(100));
                bindSubjects(2, subjectFlow, subjectValue);
                holder.root.addView(mView);
            }
        }
    }


    private class TeachDetailHeadHolder extends BaseRow.ViewHolder {
        private LinearLayout root;
    }

    /**
     * dimension is passed through to each chip's click listener, which hands it to handler.select.
     */
    private void bindSubjects(int dimension,FlowLayout flowLayout,List<SubjectBean> list){
        flowLayout.setFlowLayoutAdapter(new SubjectFlowAdapter(this,getContext(), list, R.layout.row_teach_detail_head_item,dimension));
    }


    @Override
    public View createView(ViewGroup parent, int viewType) {

        final View view = getInflater().inflate(R.layout.new_row_teach_detail_head, null);
        // This local holder is separate from the field; the field is picked up from the tag in
        // getView.
        TeachDetailHeadHolder holder = new TeachDetailHeadHolder();
        holder.rootView = view;
        holder.root = (LinearLayout) holder.findView(view, R.id.ll_root);
        view.setTag(holder);
        return view;
    }

}
