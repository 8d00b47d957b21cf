/*
 * Shows the user's key history as clickable tags in one FlowLayout row and opens the chosen
 * Chinese book. HistoryTagAdapter binds each KeyHistoryBean to a tag. The tag's
 * HistoryTagClickListener finds the book, then calls openBook when a matching local download
 * exists and downloadBook otherwise. After a successful download, BookDownloadListener runs
 * BookReadyCallback, which also calls openBook. Both paths pass this row's bookKey as the key
 * code, not the clicked tag's key.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.KeyHistoryBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.main.ChineseBookDetailActivity;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.preview.NewChinesePreviewListenActivity;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.system_event_module.SystemEventBus;

import java.util.List;

public class HistoryChoiceAdapter extends BaseRow<List<KeyHistoryBean>> {

    /**
     * Key code handed to openBook for every tag; a value that parses to 42 opens by unit.
     */
    String bookKey;
    /**
     * 1：发送系统事件
     * 其他：打开听力预览
     */
    int openMode;

    public HistoryChoiceAdapter(Context context, List<KeyHistoryBean> data, String bookKey, int openMode, int resource) {
        super(context, data, resource);
        this.bookKey = bookKey;
        this.openMode = openMode;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        return null;
    }

    @Override
    public View createView(ViewGroup arg0, int arg1) {
        View view = getInflater().inflate(R.layout.item_history_choice_chinese_book, null);
        HistoryViewHolder viewHolder = new HistoryViewHolder();
        view.setTag(viewHolder);

        viewHolder.flowLayout = (FlowLayout) viewHolder.findView(view, R.id.flow_layout);

        List<KeyHistoryBean> data = getData();
        // Every createView builds a new tag adapter over the whole history list.
        HistoryTagAdapter taAdapter = new HistoryTagAdapter(this, getContext(), data, R.layout.flow_item_layout);
        viewHolder.flowLayout.setFlowLayoutAdapter(taAdapter);

        return view;
    }

    private class HistoryViewHolder extends ViewHolder {
        private FlowLayout flowLayout;
    }

    void openBook(Table_chinese_book book, String keyCode) {
        // 类型42按单元打开
        if(42 == CommonUtil.parseIntOrDefault(keyCode, 0)){
            Table_chinese_unit unit = TikuQuestionHelper.getInstance().findChineseUnit(book);
            if(unit!=null) {
                if(openMode==1){
                    SystemEventBus.getInstance().onChineseUnitTable(unit);
                }else {
                    NewChinesePreviewListenActivity.launch(unit, getContext(), 152);
                }
            }
        }else {
            ChineseBookDetailActivity.startWithQuestionType(book, keyCode, getContext(), 152);
        }
    }

    /**
     * Shows the download dialog, labelled as establishing a connection, before the request starts,
     * and passes it to BookDownloadListener, which updates and dismisses it; callback may be null.
     */
    void downloadBook(Table_chinese_book book, ActionListener callback) {

        DownloadProgressDialog pv = new DownloadProgressDialog(context);
        pv.show();
        pv.setMessage("正在建立连接");
        pv.setNegativeListener(new DialogCancelClickListener(this));
        EducationClient.getInstance().uploadChineseBook(book, new BookDownloadListener(this, pv, callback));
    }

}
