/*
 * Shows one incoming friend-request message as a row. createView inflates the layout and tags a
 * holder on it. getView reads the holder back, looks up the requester in the in-memory user cache,
 * prints the reason, and sets the accept and ignore buttons to either an inactive grey state or an
 * active state. In the active state the buttons get AcceptFriendClickListener and
 * RejectFriendClickListener. A tap anywhere on the row goes to FriendProfileClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.message.AddFriendMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.education.niuwa.libwh.R;

public class AddFriendMessageRow extends BaseRow<Table_message> {

    public AddFriendMessageRow(Context context, Table_message message,RecyclerBaseAdapter clickListener, int viewType) {
        super(context, message, viewType);
        this.clickListener=clickListener;
    }
/**
 * Adapter supplied by the caller; this file only stores it.
 */
RecyclerBaseAdapter clickListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddFriendViewHolder viewHolder = (AddFriendViewHolder) convertView.getTag();

        Table_message message = this.getData();
        // The payload is cast to AddFriendMessageBean, so this row must be given add-friend
        // messages only. Any other payload type throws ClassCastException here.
        AddFriendMessageBean addFriendMessageBean = (AddFriendMessageBean) message.messageData();

        Table_userinfo userinfo = MemCacheManager.getInstance().getUserInfo(addFriendMessageBean.getUid());
        // When the cache has no entry for the uid, this bind leaves the title and portrait
        // untouched.
        if (userinfo != null) {
            viewHolder.titleText.setText(GradeLabels.userDisplayName(userinfo) + " 请求加您为好友");
            viewHolder.portraitView.loadImage(userinfo.portraitData().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
        }
        viewHolder.reasonText.setText("验证理由: " + addFriendMessageBean.getReason());

        // Status 1 or 3 gives both buttons the grey styling and no listeners. Every other status
        // value gets the active styling and fresh listeners.
        if (addFriendMessageBean.getStatus() == 1 || addFriendMessageBean.getStatus() == 3) {
            viewHolder.addButton.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.ignoreButton.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.addButton.setTextColor(Color.parseColor( "#aaaaaa"));
            viewHolder.ignoreButton.setTextColor(Color.parseColor("#aaaaaa"));
            // Listeners are cleared explicitly because the view may be recycled from a row that
            // had set them.
            viewHolder.addButton.setOnClickListener(null);
            viewHolder.ignoreButton.setOnClickListener(null);
        } else {
            viewHolder.addButton.setBackgroundResource(R.drawable.shape_round_education_solid_green_normal);
            viewHolder.ignoreButton.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.addButton.setTextColor(Color.WHITE);
            viewHolder.ignoreButton.setTextColor(getContext().getResources().getColor(R.color.green_text));

            // Each bind creates new listeners that hold this message and its bean.
            viewHolder.addButton.setOnClickListener(new AcceptFriendClickListener(this,message,addFriendMessageBean));
            viewHolder.ignoreButton.setOnClickListener(new RejectFriendClickListener(this,addFriendMessageBean,message));
        }

        // The row-wide listener is set on every bind, whatever the status.
        viewHolder.rootView.setOnClickListener(new FriendProfileClickListener(this,addFriendMessageBean));

        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.item_add_friend_messag_row, null);
        AddFriendViewHolder viewHolder = new AddFriendViewHolder();
        // Stored so getView can attach the row-wide click listener.
        viewHolder.rootView = convertView;
        viewHolder.portraitView = (SmartImageView) viewHolder.findView(convertView, R.id.ivPortrait);
        viewHolder.titleText = (TextView) viewHolder.findView(convertView, R.id.tvTitle);
        viewHolder.reasonText = (TextView) viewHolder.findView(convertView, R.id.tvReason);

        viewHolder.addButton = (TextView) viewHolder.findView(convertView, R.id.tvAdd);
        viewHolder.ignoreButton = (TextView) viewHolder.findView(convertView, R.id.tvIgnore);

        // getView reads this holder back from the tag.
        convertView.setTag(viewHolder);
        return convertView;
    }


    /**
     * View references filled once in createView and reused on every bind.
     */
    private class AddFriendViewHolder extends ViewHolder {
        TextView titleText;

        TextView reasonText;

        TextView addButton;

        TextView ignoreButton;

        SmartImageView portraitView;
    }
}
