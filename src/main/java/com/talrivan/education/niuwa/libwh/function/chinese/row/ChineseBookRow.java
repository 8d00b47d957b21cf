/*
 * Shows one Chinese textbook as a list row and holds the actions its BookClickListener calls back
 * into. createView inflates the item layout and stores a BookViewHolder as the view's tag. getView
 * reads that tag, sets the title and attaches a listener bound to this row's book. downloadBook
 * shows a progress dialog and hands progress and the result to a DownloadProgressListener.
 * openBook chooses the screen to open from the question type and mode.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.main.ChineseBookDetailActivity;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.preview.NewChinesePreviewListenActivity;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.system_event_module.SystemEventBus;

public class ChineseBookRow extends BaseRow<Table_chinese_book> {

    /**
     * Passed to openBook as the question type; read as an integer there.
     */
    String courseKey;
    /**
     * Only consulted on the unit path of openBook, where 1 posts the unit to SystemEventBus
     * instead of launching the listen activity.
     */
    int mode;

    public ChineseBookRow(Context context, Table_chinese_book data, String courseKey, int mode, int viewType) {
        super(context, data, viewType);
        this.courseKey = courseKey;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This only works on a view from createView, which set the BookViewHolder as its tag.
        BookViewHolder holder = (BookViewHolder) convertView.getTag();
        final Table_chinese_book book = getData();
        holder.titleView.setText(GradeLabels.chineseBookLabel(book));
        // A new listener on each bind captures the current book, so a recycled view always acts on
        // the book it now shows.
        holder.rootView.setOnClickListener(new BookClickListener(this, holder, book));
        return null;
    }

    void openBook(Table_chinese_book book, String questionType) {
        // The value is parsed with 0 as the default, so only a key that parses to 42 takes the
        // unit path; for example "42" opens the unit and "7" opens the detail screen.
        if(42 == CommonUtil.parseIntOrDefault(questionType, 0)){
            final Table_chinese_unit unit = TikuQuestionHelper.getInstance().findChineseUnit(book);
            // If no unit is found for the book, the tap does nothing.
            if (unit != null) {
                if(mode==1){
                    SystemEventBus.getInstance().onChineseUnitTable(unit);
                }else{
                    NewChinesePreviewListenActivity.launch(unit, getContext(), 152);
                }
            }
        }else{
            ChineseBookDetailActivity.startWithQuestionType(book, questionType, getContext(), 152);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_choice_chinese_book, null);
        BookViewHolder holder = new BookViewHolder();
        holder.titleView = (TextView) holder.findView(view, R.id.tv_content);
        holder.rootView = view;
        view.setTag(holder);
        return view;
    }

    /**
     * The dialog is shown before the request starts, and its negative button gets a listener with
     * an empty onClick. DownloadProgressListener dismisses the dialog when the response arrives
     * and runs callback only on success.
     */
    void downloadBook(final Table_chinese_book book, final ActionListener callback){
        DownloadProgressDialog dialog = new DownloadProgressDialog(context);
        dialog.show();
        dialog.setMessage("正在建立连接");
        dialog.setNegativeListener(new NoopClickListener(this));
        EducationClient.getInstance().uploadChineseBook(book, new DownloadProgressListener(this, dialog, callback));
    }

    /**
     * Its rootView field comes from BaseRow.ViewHolder and is set in createView. The private
     * constructor is reachable only from within ChineseBookRow.
     */
    class BookViewHolder extends BaseRow.ViewHolder {
        TextView titleView;

        private BookViewHolder() {}
    }
}
