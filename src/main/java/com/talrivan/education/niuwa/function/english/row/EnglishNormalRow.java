/*
 * Binds one dictionary book to a list row: title, covers, publisher, cup statistics, purchase and
 * hot/new badges, and a download button. The button's label and state come from the book's
 * download record. createView inflates the layout and stores an EnglishViewHolder as the view's
 * tag, and getView reads that tag and rebinds every field for the current book. When the stored
 * edition matches the book's edition, the units are laid out as a four-column grid inside an
 * expandable layout that BookDownloadClickListener toggles. downloadCourse hands the book to
 * DictBookLoader.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.lorvavik.util.Callback;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils;
import com.draralia.module.common.download.DictBookLoader;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.row.EnglishNormalCourseItemRow;
import com.draralia.module.common.row.ExpandableRow;
import com.draralia.module.common.view.CupStaticsView;

import java.util.List;

public class EnglishNormalRow extends ExpandableRow<Table_dict_books> {


    RecyclerBaseAdapter listener;
    /**
     * Every grid row added in fillCourseList uses this: full width, with height wrapping its
     * cells.
     */
    LinearLayout.LayoutParams fullWidthParams;
    LinearLayout.LayoutParams weightParams;

    class EnglishViewHolder extends BaseRow.ViewHolder {
        /**
         * 1 means no download record, 2 means a record with a null or different edition, and 3
         * means a record matching the book's course_edition. getView sets it and
         * BookDownloadClickListener reads it.
         */
        int downloadState;
        TextView titleText;
        TextView downloadButton;
        SmartImageView bookImage;
        SmartImageView iconImage;
        TextView descText;
        TextView purchasedText;
        View topContainer;
        LinearLayout courseListLayout;
        ExpandableLayout expandableLayout;
        CupStaticsView cupStatics;
        TextView newBadge,hotBadge;

        private EnglishViewHolder() {}
    }

    /**
     * Context, book and index go to ExpandableRow, and the adapter is kept in listener.
     */
    public EnglishNormalRow(Context context, Table_dict_books course, int index, RecyclerBaseAdapter listener) {
        super(context, course, index);
        this.listener = listener;
        fullWidthParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Width 0 with weight 1 splits a grid row into equal cells. One instance is reused for
        // every cell and filler, and each gets 8dp top and right margins.
        weightParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        weightParams.setMargins(0, DensityUtils.dp2px(8), DensityUtils.dp2px(8), 0);
        weightParams.weight = 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Requires a convertView made by createView, because only that path sets the
        // EnglishViewHolder tag.
        final EnglishViewHolder vh = (EnglishViewHolder) convertView.getTag();
        // course and vh are final so the anonymous cup-count callback below can use them.
        final Table_dict_books course = getData();

        // The text is school_version, two spaces and the grade's display name. The grade name and
        // 0.6f are also passed to relativeSizeText.
        vh.titleText.setText(ActivityUtils.TextViewUtil.relativeSizeText(GradeLabels.gradeDisplayName(course.grade), course.school_version + "  " + GradeLabels.gradeDisplayName(course.grade), 0.6f,false));

        vh.iconImage.loadImage(course.cover_filename, R.drawable.bg_transparent);
        ImageHelper.getInstance().loadImage(vh.bookImage, GradeLabels.dictBookImageUrl(course));
        // The cup count arrives through the StaticsResult callback, and setCupNum pairs it with
        // the number of unit word entries listed for this course and book.
        TrainStaticsManager.getInstance().getPreloadCupNums(TrainHelper.KeyBuilder.dictBooksKey(course),new TrainStaticsManager.StaticsResult() {
            @Override
            public void result(int count) {
                vh.cupStatics.setCupNum(count, EducationDataQuery.getInstance().listDictUnitWords(course.course, course.bookid).size());
            }
        });

        vh.descText.setText(course.press);


        // Both branches set visibility because a recycled view may still show the previous book's
        // state.
        if (PermissionManager.getInstance().isAllowed(course)){
            vh.purchasedText.setVisibility(View.VISIBLE);
        }
        else{
            vh.purchasedText.setVisibility(View.GONE);
        }

        // Badges are hidden first and shown only for a flag equal to 1. Any other value, or
        // leftover state from a recycled view, ends up hidden.
        vh.hotBadge.setVisibility(View.GONE);
        vh.newBadge.setVisibility(View.GONE);
        if (course.getIsHot()==1){
            vh.hotBadge.setVisibility(View.VISIBLE);
        }

        if (course.getIsNew()==1){
            vh.newBadge.setVisibility(View.VISIBLE);
        }

        // The look-up uses the same dictBooksKey as tracking and cup statistics.
        Table_dict_books_download download = EducationDataQuery.getInstance().findDictBookDownload(TrainHelper.KeyBuilder.dictBooksKey(course));
        if (download == null) {
            vh.downloadState = 1;
            vh.downloadButton.setBackgroundResource(R.drawable.shape_round_education_solid);
            vh.downloadButton.setText("下载课程");
        } else {
            // Record edition "e1" against book edition "e2" gives state 2, update. Equal editions
            // give state 3, start learning. A null record edition always gives state 2.
            if ((download.getCourse_edition() != null) && download.getCourse_edition().equals(course.course_edition)) {
                vh.downloadState = 3;
                vh.downloadButton.setBackgroundResource(R.drawable.shape_round_education_solid_green_normal);
                vh.downloadButton.setText("开始学习");
            } else {
                vh.downloadState = 2;
                vh.downloadButton.setBackgroundResource(R.drawable.shape_round_education_solid);
                vh.downloadButton.setText("更新课程");
            }
        }
        // A new listener is attached on every bind, so it captures this book and this holder.
        vh.topContainer.setOnClickListener(new BookDownloadClickListener(this,course,vh));

        if (vh.downloadState == 3) {
            vh.courseListLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps a recycled view from holding the previous book's cells, because
            // fillCourseList only appends.
            vh.courseListLayout.removeAllViews();
            fillCourseList(vh, course);
        }
        else{
            vh.courseListLayout.setVisibility(View.GONE);
        }
        // Through ExpandableRow, the expandable layout's state is bound by position after its
        // content is set.
        bindExpandState(vh.expandableLayout,position);
        return convertView;
    }


    /**
     * Hands the book and this row's context to DictBookLoader.downloadWithDialog. It is called
     * directly when not on mobile data, and through DownloadConfirmListener when on it.
     */
    void downloadCourse(Table_dict_books book){
        DictBookLoader.getInstance().downloadWithDialog(book,getContext(),new Callback<Boolean>(){

            @Override
            public void execute(Boolean status) {
            }
        });
    }


    // Lays out the units four per row and pads the last row with empty views.
    private void fillCourseList(EnglishViewHolder vh, Table_dict_books course) {
        // Example: 6 units give a row of 4 and a row of 2 cells plus 2 fillers, keeping every cell
        // a quarter wide. With no units, layout stays null and no fillers are added.
        List<Table_dict_book_unit_words> units = EducationDataQuery.getInstance().listDictUnitWords(course.course, course.bookid);
        // Permissions are assigned over the whole unit list before any cell is built from it.
        PermissionManager.getInstance().assignPermissions(units,course);
        int count = 0;
        LinearLayout layout = null;
        for (int i = 0; i < units.size(); i++) {
            Table_dict_book_unit_words u = units.get(i);
            // Indices 0, 4, 8 and so on start a new horizontal row. count restarts each time, so
            // after the loop it holds the size of the last row, from 1 to 4.
            if (i % 4 == 0) {
                layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setLayoutParams(fullWidthParams);
                vh.courseListLayout.addView(layout);
                count = 0;
            }
            EnglishNormalCourseItemRow cir = new EnglishNormalCourseItemRow(getContext(), u);
            // Each unit's view is created, given the shared weighted params, added to the current
            // row, and only then bound through getView.
            View v = cir.createView(layout, 0);
            v.setLayoutParams(weightParams);
            layout.addView(v);
            cir.getView(0, v, layout);
            count++;
        }

        // An empty unit list never creates a row, so there is nothing to pad.
        if (layout == null) {
            return;
        }
        // With 8 units count ends at 4, so this loop adds no fillers.
        for (int i = 0; i < 4 - count; i++) {
            View textView = new View(getContext());
            textView.setLayoutParams(weightParams);
            layout.addView(textView);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {

        // Inflated through ThemeResources, not the row's own inflater.
        View convertView = ThemeResources.getInstance().inflate(R.layout.item_education_english_list);

        EnglishViewHolder vh = new EnglishViewHolder();
        vh.rootView = convertView;
        vh.topContainer = vh.findView(convertView, R.id.rlTopContainer);
        vh.titleText = (TextView) vh.findView(convertView, R.id.tvTitle);
        vh.downloadButton = (TextView) vh.findView(convertView, R.id.tvDownload);
        vh.bookImage = (SmartImageView) vh.findView(convertView, R.id.ivBook);
        vh.iconImage = (SmartImageView) vh.findView(convertView, R.id.ivIcon);
        vh.descText = (TextView) vh.findView(convertView, R.id.tvDesc);
        vh.purchasedText = (TextView) vh.findView(convertView, R.id.tvPurchased);
        vh.courseListLayout = (LinearLayout) vh.findView(convertView, R.id.llCourseList);
        vh.expandableLayout = (ExpandableLayout) vh.findView(convertView, R.id.expandable_layout);
        vh.hotBadge = (TextView) vh.findView(convertView, R.id.tvHot);
        vh.newBadge= (TextView) vh.findView(convertView, R.id.tvNew);
        vh.cupStatics= (CupStaticsView) vh.findView(convertView, R.id.viewCupStatics);

        // The tag is how getView recovers the holder on every later bind.
        convertView.setTag(vh);

        // Made non-clickable so it does not take taps itself. Opening and closing go only through
        // BookDownloadClickListener's toggle.
        vh.expandableLayout.setClickable(false);

        return convertView;
    }


}
