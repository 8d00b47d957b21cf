/*
 * Binds one Chinese book entry in a list row. createView inflates the item layout once and stores
 * a Holder as the view's tag. getView reads that tag and fills in the title, images, press text,
 * purchase badge, hot and new badges, and a download button. The button's label and Holder.state
 * come from the book's local download record. The book's cup count is requested asynchronously,
 * and a click on the top container goes to BookItemClickListener with the row, book and holder.
 * connectBook shows a progress dialog and passes it, with the request, to DownloadCallback.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.adapter.ChineseListAdapter;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.view.CupStaticsView;

import java.util.HashSet;

public class ChineseNormalRow extends BaseRow<Table_chinese_book> {
    ChineseListAdapter adapter;
    private HashSet<Integer> expandedIds = new HashSet();
    LinearLayout.LayoutParams fullWidthParams;
    /**
     * When true, getView gives the item root the red highlight drawable; when false it clears the
     * background.
     */
    private boolean highlighted = false;
    LinearLayout.LayoutParams weightedParams;

    /**
     * Forwards to row.connectBook(book) and adds no logic of its own.
     */
    static void requestConnect(ChineseNormalRow row, Table_chinese_book book) {
        row.connectBook(book);
    }

    class Holder extends BaseRow.ViewHolder {
        android.view.View itemRoot;
        TextView tvTitle;
        TextView tvDownload;
        SmartImageView ivBook;
        SmartImageView ivIcon;
        TextView tvDesc;
        TextView tvPurchased;
        LinearLayout llCourseList;
        ExpandableLayout expandableLayout;
        CupStaticsView viewCupStatics;
        /**
         * Button state set in getView: 1 when no download record exists, 2 when the record's
         * course edition is null or differs from the book's, and 3 when they match.
         */
        int state;
        TextView tvNew;
        TextView tvHot;
        android.view.View rlTopContainer;
        android.view.View cupRoot;
        TextView tvCups;

        private Holder() {
        }
    }

    /**
     * Stores the highlight flag and the adapter and prebuilds both layout param objects; the book
     * and position go to BaseRow.
     */
    public ChineseNormalRow(Context applicationContext, Table_chinese_book book, boolean highlighted, int position, ChineseListAdapter adapter) {
        super(applicationContext, book, position);
        this.highlighted = highlighted;
        this.adapter = adapter;
        // The weighted params give each cell an equal share
        // of width with 8dp top and right margins.
        this.fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.weightedParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.weightedParams.setMargins(0, DensityUtils.dpToPx(8), DensityUtils.dpToPx(8), 0);
        this.weightedParams.weight = 1.0f;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
        // Requires a convertView built by createView, since the Holder is cast from its tag
        // without a null check.
        Holder holder = (Holder) convertView.getTag();
        Table_chinese_book item = getData();
        if (this.highlighted) {
            holder.itemRoot.setBackgroundResource(R.drawable.highlight_red_rect);
        } else {
            holder.itemRoot.setBackground(null);
        }
        // Hidden before the request so a count from an earlier bind of this view is not shown;
        // INVISIBLE keeps its space.
        holder.cupRoot.setVisibility(View.INVISIBLE);
        // The full title is school_version, two spaces, then the grade name, and the leading-space
        // grade string and 0.6f are passed to buildSizeSpan with it. Example: school_version "A"
        // and grade name "G" give "A  G".
        holder.tvTitle.setText(TextViewUtil.buildSizeSpan("  " + GradeLabels.gradeDisplayName(item.grade), item.school_version + "  " + GradeLabels.gradeDisplayName(item.grade), 0.6f, false));
        ImageHelper.getInstance().loadImage(holder.ivBook, GradeLabels.chineseBookImageUrl(item));
        holder.ivIcon.loadImage(item.getCoverUrl(), R.drawable.bg_transparent);
        // The count arrives asynchronously through ChineseBookCupCallback, which makes the counter
        // visible again.
        TrainStaticsManager.getInstance().getPreloadCupNums(KeyBuilder.chineseBookKey(item), new ChineseBookCupCallback(this, item, holder));
        holder.tvDesc.setText(item.press);
        // Visible only when PermissionManager allows this book; otherwise GONE, so it takes no
        // space.
        if (PermissionManager.getInstance().isAllowed(item)) {
            holder.tvPurchased.setVisibility(View.VISIBLE);
        } else {
            holder.tvPurchased.setVisibility(View.GONE);
        }
        // Both badges are cleared first, so a badge shows only when its flag equals 1; any other
        // value leaves it hidden even if an earlier bind showed it.
        holder.tvHot.setVisibility(View.GONE);
        holder.tvNew.setVisibility(View.GONE);
        if (item.getIsHot() == 1) {
            holder.tvHot.setVisibility(View.VISIBLE);
        }
        if (item.getIsNew() == 1) {
            holder.tvNew.setVisibility(View.VISIBLE);
        }
        // Uses the same chineseBookKey as the cup request; a null result means no record exists,
        // which gives state 1.
        Table_dict_books_download download = EducationDataQuery.getInstance().findDictBookDownload(KeyBuilder.chineseBookKey(item));
        if (download == null) {
            holder.state = 1;
            holder.tvDownload.setBackgroundResource(R.drawable.shape_round_education_solid);
            holder.tvDownload.setText("下载课程");
        } else if (download.getCourse_edition() == null || !download.getCourse_edition().equals(item.course_edition)) {
            holder.state = 2;
            holder.tvDownload.setBackgroundResource(R.drawable.shape_round_education_solid);
            holder.tvDownload.setText("更新课程");
        } else {
            holder.state = 3;
            holder.tvDownload.setBackgroundResource(R.drawable.shape_round_education_solid_green_normal);
            holder.tvDownload.setText("开始学习");
        }
        // A new listener on each bind captures this book and the holder whose state was just set
        // above.
        holder.rlTopContainer.setOnClickListener(new BookItemClickListener(this, item, holder));
        // The course list starts hidden on every bind.
        holder.llCourseList.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Shows a cancellable "connecting" dialog, then downloads the book's units.
     * DownloadCallback receives the dialog so it can update or close it.
     */
    void connectBook(Table_chinese_book item) {
        DownloadProgressDialog progress = new DownloadProgressDialog(context);
        progress.show();
        progress.setMessage("正在建立连接");
        progress.setNegativeListener(new NoOpClickListener(this));
        EducationClient.getInstance().uploadChineseBook(item, new DownloadCallback(this, progress));
    }

    @Override
    public android.view.View createView(ViewGroup parent, int viewType) {
        // Inflated through ThemeResources; the parent is not passed.
        android.view.View view = ThemeResources.getInstance().inflate(R.layout.item_education_chinese_list);
        Holder holder = new Holder();
        holder.rootView = view;
        holder.itemRoot = holder.findView(view, R.id.itemRoot);
        holder.rlTopContainer = holder.findView(view, R.id.rlTopContainer);
        holder.tvTitle = (TextView) holder.findView(view, R.id.tvTitle);
        holder.tvDownload = (TextView) holder.findView(view, R.id.tvDownload);
        holder.ivBook = (SmartImageView) holder.findView(view, R.id.ivBook);
        holder.ivIcon = (SmartImageView) holder.findView(view, R.id.ivIcon);
        holder.tvDesc = (TextView) holder.findView(view, R.id.tvDesc);
        holder.tvPurchased = (TextView) holder.findView(view, R.id.tvPurchased);
        holder.llCourseList = (LinearLayout) holder.findView(view, R.id.llCourseList);
        holder.expandableLayout = (ExpandableLayout) holder.findView(view, R.id.expandable_layout);
        holder.tvHot = (TextView) holder.findView(view, R.id.tvHot);
        holder.tvNew = (TextView) holder.findView(view, R.id.tvNew);
        holder.viewCupStatics = (CupStaticsView) holder.findView(view, R.id.viewCupStatics);
        holder.cupRoot = holder.findView(view, R.id.cupRoot);
        holder.tvCups = (TextView) holder.findView(view, R.id.tvCups);
        // getView casts this tag back to Holder, so it must be set before the view is returned.
        view.setTag(holder);
        holder.expandableLayout.setClickable(false);
        // Hidden here, and getView never changes it.
        holder.viewCupStatics.setVisibility(View.GONE);
        return view;
    }
}
