/*
 * Full-screen, focusable popup offering two share channels. Tapping the root backdrop closes it.
 * Tapping the talk or friends entry closes it and reports channel 0 or 1 to the
 * OnChannelSelectListener, which the click listener classes read from the package-visible listener
 * field. The listener should be set before the popup is shown, or a channel tap only closes it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.talrivan.education.niuwa.libwh.R;

public class WeixinSharePopupWindow extends PopupWindow {
    private Context context;
    /**
     * Read by the channel click listeners; may be null.
     */
    OnChannelSelectListener listener;

    public WeixinSharePopupWindow(Context context) {
        this.context = context;
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.weixin_share_channel_select_popup_window_layout, null);

        // The channel views sit inside the root, so their own listeners take their taps, and only
        // the rest of the root closes the popup.
        contentView.findViewById(R.id.root).setOnClickListener(new ShareCloseClickListener(this));
        View talk = contentView.findViewById(R.id.channel_talk);
        talk.setOnClickListener(new ShareTalkClickListener(this));

        View friend = contentView.findViewById(R.id.channel_friends);
        friend.setOnClickListener(new ShareFriendsClickListener(this));

        this.setContentView(contentView);
    }

    /**
     * The context must be an Activity, or the cast throws. The popup is anchored to that
     * activity's decor view, so the caller need not supply a view. This parameter is used only
     * here and is separate from the field.
     */
    public void showAt(Context context, int gravity, int dx, int dy) {
        Activity activity = (Activity) context;
        this.showAtLocation(activity.getWindow().getDecorView().getRootView(), gravity, dx, dy);
    }

    public void setListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    public interface OnChannelSelectListener {
        /**
         * Channel 0 is the talk entry and 1 the friends entry, as sent by ShareTalkClickListener
         * and ShareFriendsClickListener.
         */
        void onChannelSelected(int channel);
    }
}
