/*
 * Builds a navigation tab from a layout inflated by ThemeResources: each constructor adds that
 * layout to fill the button and caches its image, background, title, badge and container views.
 * Text and image setters forward to those children, while size and margins go through LayoutHelper
 * to the frame around the image rather than the image itself. Getters hand out the cached children
 * so callers can style them directly.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.ResourceIds.IdRes;
import com.selnedor.android.ResourceIds.LayoutRes;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.LayoutHelper;

/**
 * 主界面菜单按钮
 *
 *
 */
public class NavButton extends FrameLayout {
    
    SmartImageView imageView;                 //导航按钮
    TextView textView;                        //导航按钮标题
    BadgeView badgeNumView;                   //徽章数字
    ImageView iconBgView;                     //图标背景
    FrameLayout imageContainer;
    LinearLayout container;


    public NavButton(Context context) {
        super(context);
        initView(context);
    }

    public NavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    //初始化视图
    private void initView(Context context) {
        // The layout is added before the findViewById calls, since the children exist in this view
        // only after it.
        addView(ThemeResources.getInstance().inflate(LayoutRes.devices_nav_tab), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        imageView = (SmartImageView) findViewById(IdRes.ivTabImage);
        iconBgView = (ImageView) findViewById(IdRes.ivTabBg);
        textView = (TextView) findViewById(IdRes.tvTitle);
        badgeNumView = (BadgeView) findViewById(IdRes.badgeNum);
        imageContainer = (FrameLayout) findViewById(IdRes.flImage);
        container = (LinearLayout) findViewById(IdRes.llTabContainer);
    }

    // 图标
    public SmartImageView getImageView() {
        return imageView;
    }

    // 文本
    public TextView getTextView() {
        return textView;
    }

    // 徽章数量视图
    public BadgeView getBadgeNumView() {
        return badgeNumView;
    }


    // 图标后面的背景
    public ImageView getIconBgView() {
        return iconBgView;
    }

    public void setText(String text) {
        getTextView().setText(text);
    }

    public void setImage(int res) {
        getImageView().setImageResource(res);
    }

    public void setImage(int res, int width, int height) {
        // Sets the resource first, then sizes the frame that holds the image.
        setImage(res);
        setImageSize(width, height);
    }

    public void setImageSize(int width, int height) {
        // Sizes imageContainer, not the SmartImageView inside it.
        LayoutHelper.getInstance().setSize(imageContainer, width, height);
    }

    public void setImageMargin(int left, int top, int right, int bottom) {
        // Margins also go to imageContainer, moving the image and its frame together.
        LayoutHelper.getInstance().setMargins(imageContainer, left, top, right, bottom);
    }

    public LinearLayout getContainer() {
        return container;
    }

    public View getImageContainer() {
        return imageContainer;
    }
}
