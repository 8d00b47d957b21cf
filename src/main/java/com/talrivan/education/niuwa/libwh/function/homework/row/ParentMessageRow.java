/*
 * Shows a parent's homework reminder as a row with a fixed homework-message icon and one line of
 * text. The line is the parent's name followed by the formatted requirement. createView inflates
 * the layout and keeps the text and image views in a holder stored in the view's tag, and getView
 * reads that holder to fill them in.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.education.niuwa.libwh.R;

/**
 * The type Parent message row.
 */
public class ParentMessageRow extends BaseRow<Table_message> {
    /**
     * Instantiates a new Parent message row.
     *
     * @param context     the context
     * @param tableMessage the data
     * @param position    the position
     */
    public ParentMessageRow(Context context, Table_message tableMessage, int position) {
        // The stored Table_message must carry a ParentSendForHomeworkMessageBean payload, because
        // getView casts it without checking.
        super(context, tableMessage, position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ParentMessageRowHolder holder = (ParentMessageRowHolder) view.getTag();
        // Any other payload type makes this cast throw a ClassCastException.
        ParentSendForHomeworkMessageBean message = (ParentSendForHomeworkMessageBean) getData().messageData();
        // No image URL is given, so the view shows the bundled drawable instead of a real parent
        // avatar.
        holder.headView.loadImage(null, R.drawable.icon_homework_message, true, false, null);
        holder.contentText.setText(message.getParentName() + "要求：" + message.formatMsg());
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // The holder is attached as the view's tag here, and getView depends on finding it there.
        View view = getInflater().inflate(R.layout.row_homework_item_message, null);
        ParentMessageRowHolder holder = new ParentMessageRowHolder();
        holder.rootView = view;
        view.setTag(holder);
        holder.contentText = (TextView) holder.findView(view, R.id.tvMessage);
        holder.headView = (SmartImageView) holder.findView(view, R.id.sivParentHead);
        return view;
    }

    class ParentMessageRowHolder extends BaseRow.ViewHolder {
        TextView contentText;
        SmartImageView headView;


    }
}
