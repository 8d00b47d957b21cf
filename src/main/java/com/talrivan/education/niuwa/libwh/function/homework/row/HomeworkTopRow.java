/*
 * Binds one message row at the top of the homework screen. It handles two payload types: a
 * parent's homework reminder and a grading update. createView inflates the layout and stores a
 * holder in the view's tag, and getView reads that holder back and dispatches on the payload type.
 * Reminder rows get confirm and ignore actions, which open dialogs through
 * ShowFinishDialogListener and ShowIgnoreDialogListener. Grading rows get a title that opens the
 * stored result.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.TimeFormatter;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.TikuReadUpdateMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

public class HomeworkTopRow extends BaseRow<Table_message> {
    public HomeworkTopRow(Context context, Table_message data, int position) {
        super(context, data, position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The holder is only present if createView built this view, so getView must only receive
        // views that createView produced.
        HomeworkTopRowHolder holder = (HomeworkTopRowHolder) view.getTag();
        Table_message tableMessage = getData();
        // Recycled views may come from the grading branch, which hides the message text and sets a
        // title listener. Both are reset here before either branch runs.
        holder.messageText.setVisibility(View.VISIBLE);
        holder.titleText.setOnClickListener(null);
        if (tableMessage.messageData() instanceof ParentSendForHomeworkMessageBean) {
            ParentSendForHomeworkMessageBean message = (ParentSendForHomeworkMessageBean) tableMessage.messageData();
            bindParentSendForHomework(holder, tableMessage, message);
        } else if (tableMessage.messageData() instanceof TikuReadUpdateMessageBean) {
            TikuReadUpdateMessageBean message = (TikuReadUpdateMessageBean) tableMessage.messageData();
            bindTikuReadUpdate(holder, tableMessage, message);
        } else {
            // Any other payload is logged as fatal and leaves the row with whatever text it held
            // before.
            FatalLog.logFatal(new Exception("unknown messageBean type"));
        }
        return null;
    }

    private void bindTikuReadUpdate(HomeworkTopRowHolder holder, Table_message tableMessage, TikuReadUpdateMessageBean message) {
        holder.fromText.setText("批改消息");
        holder.timeText.setText(TimeFormatter.formatRelative(message.getTime()));
        holder.opLayout.setVisibility(View.GONE);
        holder.messageText.setVisibility(View.GONE);
        TikuReadBean item = message.getTikuReadBean();
        if (item != null) {
            // The locally stored record, looked up by the message's scoreUUID, is preferred for
            // display. The copy carried in the message is used only when no local record exists.
            TikuReadBean localItem = TikuReadBean.toTikuReadBean(item.getScoreUUID());
            SpanBean spanBean = (localItem != null ? localItem : item).toSpanForMessage(getContext());
            holder.titleText.setText(TextViewUtil.toSpanned(spanBean));
            // the listener gets the local record only, so a missing one is reported on click
            holder.titleText.setOnClickListener(new TikuReadClickListener(this, localItem));
        }
    }

    private void bindParentSendForHomework(HomeworkTopRowHolder holder, Table_message tableMessage, ParentSendForHomeworkMessageBean message) {
        String fromText = "来自" + message.getParentName() + "的提醒";
        List<SpannableBean> spannableList = new ArrayList<>();
        // Highlights the parent's name inside the sender line in a fixed colour.
        spannableList.add(new SpannableBean(message.getParentName(), fromText, Color.parseColor("#6f85ed"), false, false, null));
        holder.fromText.setText(TextViewUtil.highlight(fromText, spannableList, null));
        holder.timeText.setText(TimeFormatter.formatRelative(message.getTime()));
        holder.titleText.setText("作业：" + message.getHomeworkTitle());
        holder.messageText.setText("要求：" + message.formatMsg());
        holder.opLayout.setVisibility(View.GONE);
        // Only reminders flagged as isDingzheng make the whole row clickable, so that it opens the
        // scored result.
        if (message.isDingzheng()) {
            holder.rootView.setOnClickListener(new ScoreUuidClickListener(this, message));
        }
        // 1000L * 60 * 60 * 24 * 3 is 259,200,000 ms, or three days. A reminder sent four days ago
        // falls below now minus that amount, so both ignore and confirm show. One sent yesterday
        // shows only confirm.
        if (message.getTime() < System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 3) {
            holder.confirmText.setVisibility(View.VISIBLE);
            holder.ignoreText.setVisibility(View.VISIBLE);
        } else {
            holder.ignoreText.setVisibility(View.GONE);
            holder.confirmText.setVisibility(View.VISIBLE);
        }
        // Both listeners are attached whether or not their views are visible, and a hidden ignore
        // view simply receives no clicks.
        holder.ignoreText.setOnClickListener(new ShowIgnoreDialogListener(this, message, tableMessage));
        holder.confirmText.setOnClickListener(new ShowFinishDialogListener(this, message, tableMessage));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.row_homework_top, null);
        HomeworkTopRowHolder holder = new HomeworkTopRowHolder();
        holder.rootView = view;
        // The tag is set before the child lookups. getView depends on this tag, not on the order
        // of the lookups.
        view.setTag(holder);
        holder.fromText = (TextView) holder.findView(view, R.id.tvFrom);
        holder.titleText = (TextView) holder.findView(view, R.id.tvTitle);
        holder.messageText = (TextView) holder.findView(view, R.id.tvMessage);
        holder.timeText = (TextView) holder.findView(view, R.id.tvTime);
        holder.confirmText = (TextView) holder.findView(view, R.id.tvConfirm);
        holder.ignoreText = (TextView) holder.findView(view, R.id.tvIgnore);
        holder.opLayout = holder.findView(view, R.id.llOp);
        return view;
    }

    class HomeworkTopRowHolder extends BaseRow.ViewHolder {
        TextView fromText;
        TextView titleText;
        TextView messageText;
        TextView timeText;
        TextView confirmText;
        TextView ignoreText;
        View opLayout;

    }
}
