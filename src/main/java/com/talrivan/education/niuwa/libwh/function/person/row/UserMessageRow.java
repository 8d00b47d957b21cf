/*
 * Shows a UserMessageBean in the layout shared with ConfirmFriendMessageRow: the sender's portrait
 * from the memory cache, the message text and the relative time, with the add and ignore buttons
 * hidden. Click handling depends on the message uri. For a web uri the arrow shows, a row tap
 * routes the uri, and a portrait tap goes to UserAvatarClickListener. Otherwise the arrow is
 * hidden, a row tap goes to UserNameClickListener, and the portrait takes no clicks.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.TimeFormatter;
import com.talrivan.corefeature.education.datamodel.bean.message.UserMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

public class UserMessageRow extends BaseRow<UserMessageBean> {


    public UserMessageRow(Context context, UserMessageBean data, int type) {
        super(context, data, type);
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.item_add_friend_messag_row, null);
        // The layout's title and reason views are reused here for the message text and its time.
        BaseRow.ViewHolder holder = new UserMessageRowHolder();
        holder.rootView = view;
        ((UserMessageRowHolder) holder).portrait = (SmartImageView) holder.findView(view, R.id.ivPortrait);
        ((UserMessageRowHolder) holder).messageText = (TextView) holder.findView(view, R.id.tvTitle);
        ((UserMessageRowHolder) holder).timeText = (TextView) holder.findView(view, R.id.tvReason);
        ((UserMessageRowHolder) holder).addButton = (TextView) holder.findView(view, R.id.tvAdd);
        ((UserMessageRowHolder) holder).ignoreButton = (TextView) holder.findView(view, R.id.tvIgnore);
        ((UserMessageRowHolder) holder).arrow = (ImageView) holder.findView(view, R.id.ivSectionArrow);
        view.setTag(holder);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserMessageRowHolder tag = (UserMessageRowHolder) convertView.getTag();
        UserMessageBean data = getData();
        // The sender must be in the memory cache, because its portrait data is read directly two
        // lines below.
        Table_userinfo userInfo = MemCacheManager.getInstance().getUserInfo(data.getUid());
        tag.messageText.setText(data.getMsg());
        tag.portrait.loadImage(userInfo.portraitData().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
        tag.timeText.setText(TimeFormatter.formatTimeAgo(data.getTime()));
        tag.addButton.setVisibility(View.GONE);
        tag.ignoreButton.setVisibility(View.GONE);
        // Both branches set the arrow and both click listeners, so a reused view keeps no handlers
        // from an earlier message.
        if (H5RouteUtils.isWebUrl(data.getUri())) {
            tag.arrow.setVisibility(View.VISIBLE);
            tag.rootView.setOnClickListener(new MessageUriClickListener(this, data));
            tag.portrait.setOnClickListener(new UserAvatarClickListener(this, data));
        } else {
            tag.arrow.setVisibility(View.GONE);
            tag.rootView.setOnClickListener(new UserNameClickListener(this, data));
            // Removing the listener and turning clickable off undoes what the web-uri branch may
            // have set on a reused view.
            tag.portrait.setOnClickListener(null);
            tag.portrait.setClickable(false);
        }
        return null;
    }

    /**
     * Holds the views looked up in createView, including the arrow that only this row toggles.
     */
    private class UserMessageRowHolder extends BaseRow.ViewHolder {

        TextView messageText;

        TextView timeText;

        SmartImageView portrait;

        TextView addButton;

        TextView ignoreButton;

        ImageView arrow;

    }
}
