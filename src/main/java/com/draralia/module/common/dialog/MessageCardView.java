/*
 * Pages through a list of stored messages one at a time, starting at the first via setMessages.
 * showMessage resets the two content panes, wires the previous and next or reply buttons, and
 * binds the message by the runtime type of its messageData. Parent homework notes fill the parent,
 * time, homework and postscript rows plus the reply box; tiku-read updates swap in a spanned
 * summary pane instead. Each navigation listener saves the typed reply for the message it was
 * created with before moving, and the listener on the last message uploads the whole list.
 */
package com.draralia.module.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.dialog.BaseAlertDialog;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.TimeFormatter;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.message.MessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.TikuReadUpdateMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.MessageManager;

import java.util.ArrayList;
import java.util.List;

public class MessageCardView extends BaseAlertDialog {
    private final TextView parentView;
    private final TextView timeView;
    private final TextView contentTextView;
    private final TextView messageView;
    private final TextView tikuReadView;
    /**
     * One reply box serves every message; saveReply reads whatever it holds for the message given
     * by the clicked listener.
     */
    private final EditText replyInput;
    private final View tikuReadContainer;
    private final View rootView;
    private final TextView replySeeView;
    private final TextView preView;
    /**
     * Its horizontal padding changes with the previous button's visibility in showPrevButton and
     * hidePrevButton.
     */
    private final View buttonsLayout;

    public MessageCardView(Context context) {
        super(context);

        // contentView comes from the superclass and must already hold the views of getLayoutId's
        // layout, or these lookups return null.
        parentView = contentView.findViewById(R.id.tvParent);
        timeView = contentView.findViewById(R.id.tvTime);
        contentTextView = contentView.findViewById(R.id.tvContent);
        messageView = contentView.findViewById(R.id.tvMessage);
        tikuReadView = contentView.findViewById(R.id.tvTikuRead);
        replyInput = contentView.findViewById(R.id.etInput);
        // tikuReadContainer and rootView are shown one at a time: showMessage shows rootView first
        // and bindTikuRead swaps them.
        tikuReadContainer = contentView.findViewById(R.id.svTikuRead);
        rootView = contentView.findViewById(R.id.llRoot);
        replySeeView = contentView.findViewById(R.id.tvReplySee);
        preView = contentView.findViewById(R.id.tvPre);
        buttonsLayout = contentView.findViewById(R.id.llButtons);
    }

    public void setMessages(List<Table_message> messages) {
        showMessage(messages, 0);
    }

    /**
     * An index at or past the end is ignored and the dialog keeps its current content, and an
     * empty list shows nothing; callers must pass idx of 0 or more.
     */
    final void showMessage(List<Table_message> messages, int idx) {
        if (idx < messages.size()) {
            tikuReadContainer.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
            // Clears the tiku-read click handler so one set for an earlier message does not stay
            // active.
            tikuReadView.setOnClickListener(null);
            updateNavigation(messages, idx);
            bindMessageContent(messages, idx);
        }
    }

    private void bindMessageContent(List<Table_message> messages, int idx) {
        MessageBean messageBean = messages.get(idx).messageData();
        // Any other type is only logged, leaving the panes in the state showMessage just set.
        if (messageBean instanceof ParentSendForHomeworkMessageBean) {
            bindParentMessage((ParentSendForHomeworkMessageBean) messageBean);
        } else if (messageBean instanceof TikuReadUpdateMessageBean) {
            bindTikuRead((TikuReadUpdateMessageBean) messageBean);
        } else {
            //其他消息
            FatalLog.logFatal(new Exception("unKnown class type=" + messageBean.getClass().getName()));
        }
    }

    /**
     * Stores the reply box text for the given message through MessageManager; the navigation
     * listeners call it before the box can be refilled for another message.
     */
    void saveReply(Table_message messageBean) {
        MessageManager.getInstance().recordDisplayReply(messageBean, getReplyInput().getText().toString());
    }

    private void updateNavigation(List<Table_message> messages, int idx) {
        final Table_message messageBean = messages.get(idx);
        // The previous button appears only from the second message on.
        if (idx - 1 >= 0) {
            showPrevButton();
            getPreButton().setOnClickListener(new PrevClickListener(this, messageBean, messages, idx));
        } else {
            hidePrevButton();
        }
        // The label counter shows the current position, e.g. with 3 messages idx 0 reads (1/3) and
        // idx 1 reads (2/3); idx 2, the last, gets the reply label and ReplyClickListener instead.
        if (idx + 1 < messages.size()) {
            getReplySeeView().setText("下一条提醒(" + (idx + 1) + "/" + messages.size() + ")");
            getReplySeeView().setOnClickListener(new NextClickListener(this, messageBean, messages, idx));
        } else {
            getReplySeeView().setText("回复已阅");
            getReplySeeView().setOnClickListener(new ReplyClickListener(this, messageBean, messages));
        }
    }

    private void bindTikuRead(TikuReadUpdateMessageBean message) {
        tikuReadContainer.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
        TikuReadBean tikuReads = message.getTikuReadBean();
        // A message without a tiku-read bean leaves the pane visible with its old text and no
        // click handler.
        if (tikuReads != null) {
            // Renders from the record stored under the same scoreUUID when one exists, falling
            // back to the copy carried in the message.
            TikuReadBean db = TikuReadBean.toTikuReadBean(tikuReads.getScoreUUID());
            if (db != null) {
                tikuReads = db;
            }
            // LinkMovementMethod lets clickable spans in the built text respond to taps.
            tikuReadView.setMovementMethod(LinkMovementMethod.getInstance());
            tikuReadView.setLineSpacing(DensityUtils.dpToPx(3), 1.0f);
            SpanBean spanBean = tikuReads.toSpanForMessage(getContext());
            tikuReadView.setText(ActivityUtils.TextViewUtil.buildSpannable(spanBean));
            // only the locally stored record can be opened; null makes the click report it missing
            tikuReadView.setOnClickListener(new TikuReadClickListener(this, db));
        }
    }

    private void bindParentMessage(ParentSendForHomeworkMessageBean messageBean) {
        replyInput.setText(messageBean.getReply());
        // Places the cursor after any restored reply so typing continues at the end.
        replyInput.setSelection(replyInput.getText().toString().length());

        String s = "家长：" + messageBean.getParentName();
        List<SpannableBean> spans = new ArrayList<>();
        // Only the parent name inside the prefixed label gets the parsed color; the homework and
        // postscript rows below follow the same pattern.
        spans.add(new SpannableBean(messageBean.getParentName(), s, Color.parseColor("#7b90ef"), false, false, null));
        parentView.setText(ActivityUtils.TextViewUtil.buildSpannable(s, spans, null));

        timeView.setText(TimeFormatter.formatRelative(messageBean.getTime()));

        s = "关心作业：" + messageBean.getHomeworkTitle();
        spans = new ArrayList<>();
        spans.add(new SpannableBean(messageBean.getHomeworkTitle(), s, Color.parseColor("#333333"), false, false, null));
        contentTextView.setText(ActivityUtils.TextViewUtil.buildSpannable(s, spans, null));

        s = "附言：" + messageBean.getMsg();
        spans = new ArrayList<>();
        spans.add(new SpannableBean(messageBean.getMsg(), s, Color.parseColor("#7b90ef"), false, false, null));
        messageView.setText(ActivityUtils.TextViewUtil.buildSpannable(s, spans, null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_parent_send_for_homework_message;
    }

    public TextView getReplySeeView() {
        return replySeeView;
    }

    public EditText getReplyInput() {
        return replyInput;
    }

    public TextView getPreButton() {
        return preView;
    }

    /**
     * Without the previous button the button row gets 30 dp of horizontal padding; showPrevButton
     * drops that to 0, and both keep 12 dp on top.
     */
    public void hidePrevButton() {
        preView.setVisibility(View.GONE);
        LayoutHelper.getInstance().setPadding(buttonsLayout,
                DensityUtils.dpToPx(30),
                DensityUtils.dpToPx(12),
                DensityUtils.dpToPx(30),
                0);
    }

    public void showPrevButton() {
        preView.setVisibility(View.VISIBLE);
        LayoutHelper.getInstance().setPadding(buttonsLayout,
                0,
                DensityUtils.dpToPx(12),
                0,
                0);
    }
}
