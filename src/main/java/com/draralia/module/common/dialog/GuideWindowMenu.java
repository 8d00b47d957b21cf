/*
 * Guide overlay whose views are built in code. Given the target's left, top, width and heigth, it
 * adds a hand icon, a bold white title and a close button centered on the screen below the target.
 * setTitle and setLayoutListener must be called before layout, because layoutOverlay reads both at
 * that point.
 */
package com.draralia.module.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.popupmenu.WindowMenu;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.app.R;

public class GuideWindowMenu extends WindowMenu {

    SpannableString title;
    LayoutListener layoutListener;

    public GuideWindowMenu(Context context) {
        super(context);
    }

    public void setTitle(SpannableString title) {
        this.title = title;
    }

    public void setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void layoutOverlay(int left, int top, int width, int heigth) {
        // The overlay spans the full width, is 1000dp tall and starts at top, so the child margins
        // below are measured from that offset.
        LayoutHelper.getInstance().setSize(this, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(1000));
        LayoutHelper.getInstance().setMargins(this, 0, top, 0, 0);
        ImageView iv = new ImageView(this.getContext());
        iv.setImageResource(R.drawable.icon_guide_hand);
        this.addView(iv);
        LayoutHelper.getInstance().setSize(iv, DensityUtils.dpToPx(50), DensityUtils.dpToPx(50));
        // The hand sits a third of the way into the target: with left 40 and width 300, its x
        // margin is 140, and its y margin is heigth.
        LayoutHelper.getInstance().setMargins(iv, left + width / 3, heigth, 0, 0);
        TextView tv = new TextView(this.getContext());
        tv.setTextSize(18);
        tv.setTextColor(Color.WHITE);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setText(this.title);
        this.addView(tv);
        // The title starts 55dp below the hand's top, which is 5dp under the 50dp icon.
        LayoutHelper.getInstance().setMargins(tv, left + width / 3, heigth + DensityUtils.dpToPx(55), 0, 0);

        ImageView btn = new ImageView(this.getContext());
        btn.setImageResource(R.drawable.icon_dialog_close);
        this.addView(btn);

        LayoutHelper.getInstance().setSize(btn, DensityUtils.dpToPx(32), DensityUtils.dpToPx(32));
        // The 32dp button is centered on the screen width at (screenWidth - 32dp) / 2, and placed
        // 78dp below the title's top.
        LayoutHelper.getInstance().setMargins(btn,
                (ActivityUtils.KeyboardUtil.screenWidth(this.getContext()) - DensityUtils.dpToPx(32)) / 2, heigth + DensityUtils.dpToPx(55) + DensityUtils.dpToPx(78), 0, 0);
        // Called after the default placement, so a listener can move or restyle the three views.
        if (this.layoutListener != null) {
            this.layoutListener.onLayout(iv, tv, btn, left, top, width, heigth);
        }
    }


    public interface LayoutListener {

        void onLayout(View iv1, View tv2, View btn3, int left, int top, int width, int heigth);
    }
}
