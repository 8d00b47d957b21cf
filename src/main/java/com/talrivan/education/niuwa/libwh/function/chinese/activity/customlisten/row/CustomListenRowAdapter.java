/*
 * Renders one custom listening list entry with its school, nickname, location, counts, portrait
 * and a five-column grid of its words, plus save or import, share and detail click targets.
 * createView inflates the layout, caches the views in a CustomListenViewHolder tagged on the root,
 * and builds the word grid once from the data. getView reads that holder back from convertView and
 * binds text and listeners. Every listener gets this row and the bean, and uses the row only for
 * its Context.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.row.ViewWrapperRow;

public class CustomListenRowAdapter extends BaseRow<ChineseCustomListenBean> {

    public CustomListenRowAdapter(Context context, ChineseCustomListenBean customListenBean, int type) {
        super(context, customListenBean, type);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView must have been made by createView, since only those views carry a
        // CustomListenViewHolder tag.
        CustomListenViewHolder holder = (CustomListenViewHolder) convertView.getTag();
        ChineseCustomListenBean data = getData();
        holder.schoolText.setText(data.getSchool());
        holder.nameText.setText(GradeLabels.nameOrUnnamed(data.getNickname()));
        // When isEmptyObject reports the list empty the count is written as "0" without calling
        // size(). Otherwise it is the list size, so 12 words show "12".
        if (CommonUtil.isEmptyObject(data.getSimplecrData())) {
            holder.dataCountText.setText("0");
        } else {
            holder.dataCountText.setText(data.getSimplecrData().size() + "");
        }
        // The numbers are turned into Strings first because TextView.setText(int) would treat them
        // as string resource ids.
        holder.commentCountText.setText(data.getPrizecount() + "");
        holder.downloadCountText.setText(data.getDownloadcount() + "");
        holder.portraitView.loadImage(data.portraitData().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
        holder.locationText.setText(GradeLabels.pairDisplayName(data.getCountry(), data.getProvince(), data.getCity()));
        // Both branches set the text, background and listener, so a reused view never keeps the
        // other user type's label or action. Teachers get a labelled button that uploads; other
        // users get an icon-only button that imports.
        if (UserDataManager.getInstance().isTeacherUser()) {
            holder.downloadText.setText("保存");
            holder.downloadText.setBackgroundResource(R.drawable.shape_round_orange_normal);
            holder.downloadText.setOnClickListener(new SaveClickListener(this, data));
        } else {
            holder.downloadText.setText(null);
            holder.downloadText.setBackgroundResource(R.drawable.btn_download);
            holder.downloadText.setOnClickListener(new ImportClickListener(this, data));
        }
        // Listeners are rebuilt on each bind so they always carry this row's current bean.
        holder.shareText.setOnClickListener(new ShareClickListener(this, data));
        holder.rootView.setOnClickListener(new DetailClickListener(this, data));
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View v = getInflater().inflate(R.layout.item_chinese_custom_listen_list, null);
        CustomListenViewHolder holder = new CustomListenViewHolder();
        holder.rootView = v;
        holder.schoolText = (TextView) holder.findView(v, R.id.tvSchool);
        holder.portraitView = (SmartImageView) holder.findView(v, R.id.portraitView);
        holder.downloadCountText = (TextView) holder.findView(v, R.id.tvDownloadCount);
        holder.commentCountText = (TextView) holder.findView(v, R.id.tvCommentCount);
        holder.dataCountText = (TextView) holder.findView(v, R.id.tvDataCount);
        holder.downloadText = (TextView) holder.findView(v, R.id.tvDownload);
        holder.nameText = (TextView) holder.findView(v, R.id.tvName);
        holder.locationText = (TextView) holder.findView(v, R.id.tvLocation);
        holder.shareText = (TextView) holder.findView(v, R.id.tvShare);
        holder.wordsRecycler = (RecyclerView) holder.findView(v, R.id.rvWords);
        v.setTag(holder);

        // The grid is built only here, at creation; getView does not rebuild it, and an empty list
        // leaves the RecyclerView with no adapter.
        if (!CommonUtil.isEmptyObject(getData().getSimplecrData())) {
            // Five columns, so 12 words lay out as rows of 5, 5 and 2.
            holder.wordsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
            NiuwaCommonAdapter adapter = new NiuwaCommonAdapter(getContext());
            holder.wordsRecycler.setAdapter(adapter);
            // The list is walked as Object, and each element is cast to CharSequence, so it must
            // hold text values.
            for (Object word : getData().getSimplecrData()) {
                TextView wordText = new TextView(getContext());
                wordText.setGravity(Gravity.CENTER);
                wordText.setText((CharSequence) word);
                // TextView.setTextSize(float) takes scaled pixels, so this is 14sp.
                wordText.setTextSize(14);
                wordText.setTextColor(Color.parseColor("#888888"));
                // Each word gets its own type id from nextTypeId.
                adapter.getRowList().append(new ViewWrapperRow(getContext(), wordText, DensityUtils.dpToPx(25),
                        adapter.nextTypeId()));
            }
        }
        return v;
    }

    class CustomListenViewHolder extends BaseRow.ViewHolder {
        TextView schoolText;
        TextView nameText;
        TextView dataCountText;
        TextView downloadCountText;
        TextView commentCountText;
        TextView downloadText;
        TextView locationText;
        TextView shareText;
        SmartImageView portraitView;
        RecyclerView wordsRecycler;
    }
}
