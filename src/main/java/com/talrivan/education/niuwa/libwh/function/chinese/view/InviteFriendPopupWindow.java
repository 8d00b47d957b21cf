/*
 * A full-screen invite popup that shows a configured title and message and offers two actions.
 * Tapping the root closes it. The invite button goes through InviteFriendWxClickListener and ends
 * in shareToWeixin. The challenge button goes through InviteChallengeClickListener to a profile
 * fetch answered by InviteResultCallback. Those listeners read the package-visible context field
 * for progress dialogs and loading.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ScrollTipBean;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.competition.HomeCompetitionMainActivity;
import com.draralia.module.common.handler.WeixinShareManager;

public class InviteFriendPopupWindow extends PopupWindow {

    /**
     * The listener classes read this field; it is the context passed to the constructor.
     */
    Context context;

    public InviteFriendPopupWindow(Context context) {
        this.context = context;

        setAnimationStyle(android.R.style.Animation_Dialog);

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Color 0 is fully transparent, so only the inflated layout is visible over the screen.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);

        setOutsideTouchable(true);
        // Focusable and outside-touchable, unlike TipPopupWindow, which sets neither.
        setFocusable(true);

        initView();
    }

    private void initView() {
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.invite_friend_popup_window_layout, null);

        view.findViewById(R.id.root).setOnClickListener(new InviteFriendDismissClickListener(this));

        TextView textView = (TextView) view.findViewById(R.id.invite_friend_detail);
        TextView title = (TextView) view.findViewById(R.id.tvTitle);

        // When no tip is configured, both text views keep whatever text the layout gives them.
        ScrollTipBean tip = UserDataManager.getInstance().getGlobalConfig().getInviteFriendTip();
        if (tip != null) {
            title.setText(tip.getTitle());
            textView.setText(tip.getContent());
        }

        ((ImageButton) view.findViewById(R.id.invite_friend_button)).setOnClickListener(new InviteFriendWxClickListener(this));
        ((ImageButton) view.findViewById(R.id.challenge_count_button)).setOnClickListener(new InviteChallengeClickListener(this));

        setContentView(view);
    }

    public void show(Context context, int gravity, int x, int y) {
        // The context must be an Activity or this cast throws ClassCastException. The popup is
        // anchored to that activity's root decor view, not to a caller-supplied view.
        Activity activity = (Activity) context;
        View parent = activity.getWindow().getDecorView().getRootView();
        showAtLocation(parent, gravity, x, y);
    }

    final void shareToWeixin(int scene) {
        // This reads the user config's share settings. A null bean means nothing is shared and an
        // error message is shown instead.
        WeixinShareBean shareBean = UserDataManager.getInstance().getUserConfig().getInviteFriendWxShare();
        if (shareBean != null) {
            // The static needRefresh flag is raised only on the path that actually starts a share.
            HomeCompetitionMainActivity.needRefresh = true;

            WeixinShareManager.WebpageShareContent content = new WeixinShareManager.WebpageShareContent(shareBean.getTitle(), shareBean.getContent(), shareBean.url(), R.drawable.icon_weixin_share_invite);
            WeixinShareManager.getInstance().shareContent(scene, content);
        } else {
            // The message asks the user to check that their network connection is working.
            ErrorDisplayUtils.showMessage("请确认网络连接正常");
        }
    }
}
