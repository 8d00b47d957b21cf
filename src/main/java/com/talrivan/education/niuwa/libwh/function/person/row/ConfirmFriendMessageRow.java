/*
 * Shows a stored message saying that another user accepted the current user's friend request.
 * createView inflates the layout shared with UserMessageRow and stores a holder as the view's tag.
 * getView decodes the message into a ConfirmAddFriendMessageBean, looks up that user in the memory
 * cache, and fills in the title, portrait and relative time. The add and ignore buttons are
 * hidden, and a tap anywhere on the row goes to ConfirmFriendClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.TimeFormatter;
import com.talrivan.corefeature.education.datamodel.bean.message.ConfirmAddFriendMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.education.niuwa.libwh.R;

public class ConfirmFriendMessageRow extends BaseRow<Table_message> {


    public ConfirmFriendMessageRow(Context context, Table_message message, int type) {
        super(context, message, type);
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.item_add_friend_messag_row, null);
        BaseRow.ViewHolder holder = new ConfirmFriendRowHolder();
        holder.rootView = view;
        ((ConfirmFriendRowHolder) holder).portrait = (SmartImageView) holder.findView(view, R.id.ivPortrait);
        ((ConfirmFriendRowHolder) holder).titleText = (TextView) holder.findView(view, R.id.tvTitle);
        ((ConfirmFriendRowHolder) holder).reasonText = (TextView) holder.findView(view, R.id.tvReason);
        ((ConfirmFriendRowHolder) holder).addButton = (TextView) holder.findView(view, R.id.tvAdd);
        ((ConfirmFriendRowHolder) holder).ignoreButton = (TextView) holder.findView(view, R.id.tvIgnore);
        view.setTag(holder);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfirmFriendRowHolder tag = (ConfirmFriendRowHolder) convertView.getTag();
        Table_message message = getData();
        // The cast assumes the payload is a confirm-add-friend bean, so only messages of that kind
        // may be given to this row.
        ConfirmAddFriendMessageBean bean = (ConfirmAddFriendMessageBean) message.messageData();
        Table_userinfo userInfo = MemCacheManager.getInstance().getUserInfo(bean.getUid());
        // With no cached user the title is cleared, but the portrait is not reloaded and keeps
        // whatever image the view last showed.
        if (userInfo != null) {
            tag.titleText.setText(GradeLabels.userDisplayName(userInfo) + " 已经同意了您的好友申请");
        } else {
            tag.titleText.setText(null);
        }
        if (userInfo != null) {
            tag.portrait.loadImage(userInfo.portraitData().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
        }
        // Shows how long ago the acceptance happened, based on the bean's time.
        tag.reasonText.setText(TimeFormatter.formatTimeAgo(bean.getTime()));
        // This message needs no reply, so both buttons of the shared layout are hidden.
        tag.addButton.setVisibility(View.GONE);
        tag.ignoreButton.setVisibility(View.GONE);
        tag.rootView.setOnClickListener(new ConfirmFriendClickListener(this, bean));
        return null;
    }

    /**
     * Holds the views looked up in createView.
     */
    private class ConfirmFriendRowHolder extends BaseRow.ViewHolder {

        TextView titleText;

        TextView reasonText;

        SmartImageView portrait;

        TextView addButton;

        TextView ignoreButton;

    }
}
