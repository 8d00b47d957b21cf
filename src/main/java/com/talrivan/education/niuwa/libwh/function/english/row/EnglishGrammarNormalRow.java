/*
 * Expandable list row for one grammar vocabulary book. getView fills the cached holder with title,
 * cover, publisher text and the purchase, hot and new tags, and asks for cup counts
 * asynchronously. It then compares the locally recorded download with the book's course edition to
 * set holder.courseState, which drives the button text, whether the child course list is bound,
 * and what EnglishGrammarNormalRowItemClickListener does on a click. startDownload shows a
 * progress dialog and hands the book to EducationClient with a DownloadCallback.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.cache.ThemeResources;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.adapter.Refreshable;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.row.ExpandableRow;
import com.draralia.module.common.view.CupStaticsView;

public class EnglishGrammarNormalRow extends ExpandableRow<Table_english_grammar_vocabulary_book> {
    Refreshable adapter;

    /**
     * Static entry point so that EnglishGrammarNormalRowItemClickListener, another class, can
     * trigger the private startDownload of a given row.
     */
    static void startDownloadFor(EnglishGrammarNormalRow englishGrammarNormalRow, Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book) {
        englishGrammarNormalRow.startDownload(table_english_grammar_vocabulary_book);
    }

    /**
     * Holds the looked-up views of one inflated book row; createView sets it as the view's tag,
     * and getView and the click listener read it back.
     */
    class EnglishGrammarNormalRowHolder extends BaseRow.ViewHolder {
        TextView title;
        TextView downloadButton;
        SmartImageView bookCover;
        SmartImageView icon;
        TextView desc;
        TextView purchasedTag;
        LinearLayout courseList;
        LinearLayout descLayout;
        ExpandableLayout expandableLayout;
        CupStaticsView cupStatics;
        /**
         * Download state of the book currently bound: 1 when no download record exists, 2 when the
         * record's edition is null or differs, 3 when it equals the book's edition. getView
         * rewrites it on every bind.
         */
        int courseState;
        TextView newTag;
        TextView hotTag;
        View topContainer;

        private EnglishGrammarNormalRowHolder() {
        }
    }

    /**
     * The int goes straight to ExpandableRow along with the book; refreshable is stored in
     * adapter.
     */
    public EnglishGrammarNormalRow(Context context, Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book, Refreshable refreshable, int i) {
        super(context, table_english_grammar_vocabulary_book, i);
        this.adapter = refreshable;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        EnglishGrammarNormalRowHolder englishGrammarNormalRowHolder = (EnglishGrammarNormalRowHolder) view.getTag();
        Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book = getData();
        englishGrammarNormalRowHolder.title.setText(table_english_grammar_vocabulary_book.getName());
        englishGrammarNormalRowHolder.bookCover.loadImage(table_english_grammar_vocabulary_book.coverUrl(), R.drawable.bg_transparent, true, true, null);
        // Cup counts arrive later through GrammarBookCupCallback, which receives this row, the
        // book and the holder.
        TrainStaticsManager.getInstance().getPreloadCupNums(KeyBuilder.englishVocabKey(table_english_grammar_vocabulary_book), new GrammarBookCupCallback(this, table_english_grammar_vocabulary_book, englishGrammarNormalRowHolder));
        englishGrammarNormalRowHolder.desc.setText(table_english_grammar_vocabulary_book.press);
        // The purchased tag follows PermissionManager's answer on every bind, so a reused view
        // does not keep a stale tag.
        if (PermissionManager.getInstance().isPurchased(table_english_grammar_vocabulary_book)) {
            englishGrammarNormalRowHolder.purchasedTag.setVisibility(View.VISIBLE);
        } else {
            englishGrammarNormalRowHolder.purchasedTag.setVisibility(View.GONE);
        }
        // Both tags are hidden first and shown again only when the flag equals 1, so any other
        // value, such as 0 or 2, leaves them hidden on a reused view.
        englishGrammarNormalRowHolder.hotTag.setVisibility(View.GONE);
        englishGrammarNormalRowHolder.newTag.setVisibility(View.GONE);
        if (table_english_grammar_vocabulary_book.getIsHot() == 1) {
            englishGrammarNormalRowHolder.hotTag.setVisibility(View.VISIBLE);
        }
        if (table_english_grammar_vocabulary_book.getIsNew() == 1) {
            englishGrammarNormalRowHolder.newTag.setVisibility(View.VISIBLE);
        }
        Table_dict_books_download findDictBookDownload = EducationDataQuery.getInstance().findDictBookDownload(KeyBuilder.englishVocabKey(table_english_grammar_vocabulary_book));
        // No record gives state 1, the solid button and the download-course label.
        if (findDictBookDownload == null) {
            englishGrammarNormalRowHolder.courseState = 1;
            englishGrammarNormalRowHolder.downloadButton.setBackgroundResource(R.drawable.shape_round_education_solid);
            englishGrammarNormalRowHolder.downloadButton.setText("下载课程");
        } else if (findDictBookDownload.getCourse_edition() != null && findDictBookDownload.getCourse_edition().equals(table_english_grammar_vocabulary_book.getCourse_edition())) {
            englishGrammarNormalRowHolder.courseState = 3;
            englishGrammarNormalRowHolder.downloadButton.setBackgroundResource(R.drawable.shape_round_education_solid_green_normal);
            englishGrammarNormalRowHolder.downloadButton.setText("开始学习");
        } else {
            englishGrammarNormalRowHolder.courseState = 2;
            englishGrammarNormalRowHolder.downloadButton.setBackgroundResource(R.drawable.shape_round_education_solid);
            englishGrammarNormalRowHolder.downloadButton.setText("更新课程");
        }
        // A new listener is set on every bind and captures this book and holder, so a recycled
        // view acts on the book it now shows.
        englishGrammarNormalRowHolder.topContainer.setOnClickListener(new EnglishGrammarNormalRowItemClickListener(this, table_english_grammar_vocabulary_book, englishGrammarNormalRowHolder));
        // The child course list is bound only for state 3, a book downloaded in its current
        // edition; in states 1 and 2 it is hidden and bindChildren is not called.
        if (englishGrammarNormalRowHolder.courseState == 3) {
            englishGrammarNormalRowHolder.courseList.setVisibility(View.VISIBLE);
            showCourseList(englishGrammarNormalRowHolder, table_english_grammar_vocabulary_book);
        } else {
            englishGrammarNormalRowHolder.courseList.setVisibility(View.GONE);
        }
        // The expand state is bound last, using the list position i, once the course list content
        // is settled.
        bindExpandState(englishGrammarNormalRowHolder.expandableLayout, i);
        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = ThemeResources.getInstance().inflate(R.layout.item_education_english_grammar_normalrow);
        EnglishGrammarNormalRowHolder englishGrammarNormalRowHolder = new EnglishGrammarNormalRowHolder();
        englishGrammarNormalRowHolder.rootView = view;
        englishGrammarNormalRowHolder.topContainer = englishGrammarNormalRowHolder.findView(view, R.id.rlTopContainer);
        englishGrammarNormalRowHolder.title = (TextView) englishGrammarNormalRowHolder.findView(view, R.id.tvTitle);
        englishGrammarNormalRowHolder.downloadButton = (TextView) englishGrammarNormalRowHolder.findView(view, R.id.tvDownload);
        englishGrammarNormalRowHolder.bookCover = (SmartImageView) englishGrammarNormalRowHolder.findView(view, R.id.ivBook);
        englishGrammarNormalRowHolder.icon = (SmartImageView) englishGrammarNormalRowHolder.findView(view, R.id.ivIcon);
        englishGrammarNormalRowHolder.desc = (TextView) englishGrammarNormalRowHolder.findView(view, R.id.tvDesc);
        englishGrammarNormalRowHolder.purchasedTag = (TextView) englishGrammarNormalRowHolder.findView(view, R.id.tvPurchased);
        englishGrammarNormalRowHolder.courseList = (LinearLayout) englishGrammarNormalRowHolder.findView(view, R.id.llCourseList);
        englishGrammarNormalRowHolder.expandableLayout = (ExpandableLayout) englishGrammarNormalRowHolder.findView(view, R.id.expandable_layout);
        englishGrammarNormalRowHolder.hotTag = (TextView) englishGrammarNormalRowHolder.findView(view, R.id.tvHot);
        englishGrammarNormalRowHolder.newTag = (TextView) englishGrammarNormalRowHolder.findView(view, R.id.tvNew);
        englishGrammarNormalRowHolder.cupStatics = (CupStaticsView) englishGrammarNormalRowHolder.findView(view, R.id.viewCupStatics);
        englishGrammarNormalRowHolder.descLayout = (LinearLayout) englishGrammarNormalRowHolder.findView(view, R.id.llDesc);
        // The holder is stored as the tag, which getView and the click listener depend on.
        view.setTag(englishGrammarNormalRowHolder);
        // The expandable layout is made non-clickable; expanding and collapsing go through toggle
        // in the listener on the top container.
        englishGrammarNormalRowHolder.expandableLayout.setClickable(false);
        return view;
    }

    /**
     * Shows the progress dialog before the request is made; its negative button gets
     * DownloadDialogNoOpClickListener, and the download reports to a DownloadCallback holding that
     * same dialog.
     */
    private void startDownload(Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book) {
        TrackManager.getInstance().trackDeviceInfo("开始下载");
        final DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog(this.context);
        downloadProgressDialog.show();
        downloadProgressDialog.setMessage("正在建立连接");
        downloadProgressDialog.setNegativeListener(new DownloadDialogNoOpClickListener(this));
        EducationClient.getInstance().downloadGrammarVocabulary(table_english_grammar_vocabulary_book, new DownloadCallback(this, downloadProgressDialog));
    }

    /**
     * Builds child rows into courseList from the grammar beans listed for this book, with
     * GrammarTaskCreator making each child; getView calls this only in state 3.
     */
    private void showCourseList(EnglishGrammarNormalRowHolder englishGrammarNormalRowHolder, Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book) {
        super.bindChildren(englishGrammarNormalRowHolder.courseList, EducationDataQuery.getInstance().listEnglishGrammarBeans(table_english_grammar_vocabulary_book), new GrammarTaskCreator(this));
    }
}
