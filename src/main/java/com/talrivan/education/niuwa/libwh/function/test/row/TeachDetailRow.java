/*
 * Binds one course entry. getView loads the cover image, highlights the entry whose teach id
 * matches the id given at construction, and splits the course name across two text lines. It also
 * wires the tv_free view's click to TeachDetailClickListener and installs a fresh TagFlowAdapter
 * for the tag list. Tag cells forward their taps to this row's root view through
 * FlowItemClickListener. createView inflates the layout and stores each looked-up view in a
 * TeachDetailHolder tag.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.Balance;
import com.talrivan.corefeature.education.datamodel.bean.TeachDetailBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class TeachDetailRow extends BaseRow<TeachDetailBean> {
    /**
     * Id of the course to highlight; set once in the constructor and compared against each bound
     * bean's teach id.
     */
    private String selectedTeachId;
    public TeachDetailRow(Context context, TeachDetailBean data, String selectedId, int layoutid) {
        super(context,data,layoutid);
        this.selectedTeachId = selectedId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeachDetailHolder holder = (TeachDetailHolder) view.getTag();
        TeachDetailBean teachDetail = getData();
        holder.imageView.loadImage(UserDataManager.getInstance().toFullUrl(teachDetail.jsonBean().getApp_cover()),R.drawable.icon_english_exercise);
        // A match gets the blue-outlined background and anything else the plain one, so a recycled
        // view always has its background reset.
        if (CommonUtil.equalsSafe(selectedTeachId, teachDetail.getTeachid())){
            holder.rootLayout.setBackgroundResource(R.drawable.shape_white_rect_blue_line);
        }else{
            holder.rootLayout.setBackgroundResource(R.drawable.shape_white_rect);
        }
        holder.courseTagView.setText(teachDetail.getGroup());
        // the part of the name from "附赠" on goes into a separate content line
        int index = teachDetail.getTeachname().indexOf("附赠");
        // index > 0 means the marker is present and not at the start. For the name "Book附赠Card"
        // the index is 4: the info line shows "Book" and the content line shows days, 课时并, then
        // "附赠Card". A marker at position 0, or no marker (-1), shows the whole name in infoView
        // and hides the content line.
        if (index > 0){
            holder.infoView.setText(teachDetail.getTeachname().substring(0, index));
            holder.contentView.setText(teachDetail.getDays()+"课时" + "并"+teachDetail.getTeachname().substring(index, teachDetail.getTeachname().length()));
            holder.contentView.setVisibility(View.VISIBLE);
        }else{
            holder.infoView.setText(teachDetail.getTeachname());
            holder.contentView.setVisibility(View.GONE);
        }

        // The listener is only set when a share object exists; otherwise a listener from an
        // earlier bind of a recycled view is cleared.
        if (teachDetail.getWxshare() != null){
            holder.freeView.setOnClickListener(new TeachDetailClickListener(this, teachDetail));
        }else{
            holder.freeView.setOnClickListener(null);
        }

        List<Balance>  arr = teachDetail.tagArray();
        if (arr == null || arr.size() == 0){
            // INVISIBLE rather than GONE keeps the flow layout's space reserved when there are no
            // tags.
            holder.flowLayout.setVisibility(View.INVISIBLE);
        }else{
            holder.flowLayout.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every bind. arr is passed both as its item list and as the
        // list it sizes the separator check against.
        holder.flowLayout.setFlowLayoutAdapter(new TagFlowAdapter(this,getContext(), arr, R.layout.flow_row_item_new_teach_detail_layout, holder, arr));

        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View convertView = getInflater().inflate(R.layout.new_row_english_exercise_dialog, null);
        TeachDetailHolder holder = new TeachDetailHolder();
        holder.rootView = convertView;
        holder.rootLayout = (LinearLayout) holder.findView(convertView, R.id.ll_root);
        holder.courseTagView = (TextView) holder.findView(convertView, R.id.tv_course_tag);
        holder.infoView = (TextView) holder.findView( convertView, R.id.tv_info);
        holder.contentView = (TextView) holder.findView( convertView, R.id.tv_content);
        holder.flowLayout = (FlowLayout) holder.findView( convertView, R.id.fl_main);
        holder.freeView = (TextView) holder.findView( convertView, R.id.tv_free);
        holder.imageView = (SmartImageView) holder.findView( convertView, R.id.siv_main);
        convertView.setTag(holder);
        return convertView;
    }
    class TeachDetailHolder extends BaseRow.ViewHolder {
        private TextView courseTagView;
        private LinearLayout rootLayout;
        private TextView infoView;
        private TextView contentView;
        private FlowLayout flowLayout;
        private TextView freeView;
        private SmartImageView imageView;

        private TeachDetailHolder() {}
    }
}
