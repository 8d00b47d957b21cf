/*
 * A full-screen popup for one TipBean. It shows an image loaded from the tip's path, the tip's
 * title, and a confirm button handled by TipPopupConfirmClickListener. The confirmListener field
 * is package-visible and set through setConfirmListener, so other classes in the package can read
 * it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TipBean;
import com.talrivan.education.niuwa.libwh.R;

public class TipPopupWindow extends PopupWindow {

    private Context context;
    private TipBean tip;

    private SmartImageView tipImage;
    private TextView tipText;

    /**
     * Only stored here; this class never invokes it.
     */
    View.OnClickListener confirmListener;

    public TipPopupWindow(Context context, TipBean tip) {
        this.context = context;
        this.tip = tip;

        setAnimationStyle(android.R.style.Animation_Dialog);

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);

        initView();
    }

    private void initView() {
        LayoutInflater factory = LayoutInflater.from(this.context);
        final View view = factory.inflate(R.layout.game_tip_popup_window_layout, null);

        tipImage = (SmartImageView) view.findViewById(R.id.tip_iv);
        // The tip's path is expanded to a full URL by UserDataManager before loading, and
        // bg_tip_default is passed as the default image resource.
        tipImage.loadImage(UserDataManager.getInstance().toFullUrl(tip.getPath()), R.drawable.bg_tip_default, false, false, null);

        tipText = (TextView) view.findViewById(R.id.tip_tv);
        tipText.setText(tip.getTitle());

        Button confirm = (Button) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new TipPopupConfirmClickListener(this));

        setContentView(view);
    }

    /**
     * Anchors to the caller's view directly, where InviteFriendPopupWindow looks up an activity's
     * decor view instead.
     */
    public void show(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }


    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }
}
