/*
 * A deletable list row that shows one homework module item: its type and name, schedule text and
 * optional remarks, on a fixed light green background. createView inflates the layout and stores a
 * ModuleItemHolder as the root view's tag. getView reads that tag back, so it needs a view made by
 * createView. Tapping the row opens EditHomeworkDialog for the module held in the module field
 * together with this item.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.education.niuwa.libwh.R;

public class HomeworkModuleItemRow extends BaseRow<HomeworkModuleItemBean> {

    /**
     * The module that owns the item; ModuleItemClickListener reads it on each tap to open the
     * editor.
     */
    HomeworkModuleBean module;

    public HomeworkModuleItemRow(Context context, HomeworkModuleBean module, HomeworkModuleItemBean item, int cat) {
        super(context, item, cat);
        this.module = module;
    }

    @Override
    public boolean isDeletable() {
        return true;
    }

    @Override
    public View getView(int position, View rootView, ViewGroup v) {
        // rootView must come from createView, since only that method sets the ModuleItemHolder tag
        // this cast relies on.
        ModuleItemHolder holder = (ModuleItemHolder) rootView.getTag();
        holder.rootView.setBackgroundColor(Color.parseColor("#e8f5ef"));

        HomeworkModuleItemBean item = getData();
        // The type description is wrapped in square brackets in front of the name, so type "X" and
        // name "Y" show as "【X】Y".
        holder.contentView.setText("【" + item.typeDesc() + "】" + item.getName());

        holder.scheduleView.setText(item.scheduleDesc());
        holder.timesView.setText(item.timesDesc());
        holder.timesView.setVisibility(View.GONE);

        // A new listener is attached on every bind, so a reused view always opens the item
        // currently bound to it.
        holder.rootView.setOnClickListener(new ModuleItemClickListener(this, item));

        // Both branches set visibility explicitly, so a reused view whose previous item had
        // remarks does not keep showing them.
        if (CommonUtil.isEmptyObject(item.getRemarks())) {
            holder.remarksView.setVisibility(View.GONE);
        } else {
            holder.remarksView.setVisibility(View.VISIBLE);
            holder.remarksView.setText("备注：" + item.getRemarks());
        }


        return rootView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View rootView = getInflater().inflate(R.layout.item_homework_module, null);
        ModuleItemHolder holder = new ModuleItemHolder();
        holder.rootView = rootView;
        holder.scheduleView = (TextView) holder.findView(rootView, R.id.tvSchedule);
        holder.timesView = (TextView) holder.findView(rootView, R.id.tvTimes);
        holder.contentView = (TextView) holder.findView(rootView, R.id.tvContent);
        holder.remarksView = (TextView) holder.findView(rootView, R.id.tvRemarks);

        holder.rootView.setTag(holder);
        return rootView;
    }

    class ModuleItemHolder extends BaseRow.ViewHolder {
        TextView scheduleView;
        TextView timesView;
        TextView contentView;
        TextView remarksView;
    }
}
