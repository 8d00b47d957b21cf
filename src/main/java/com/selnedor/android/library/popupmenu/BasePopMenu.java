/*
 * Inflates the layout that each subclass names through getLayoutId into a PopupWindow, which is
 * set up once in the constructor. showAligned works out the popup's size, then either places it in
 * the activity's decor view by gravity or drops it from the target view with computed offsets;
 * show is the centered-below shortcut. The package-visible showing flag is set by show and cleared
 * by PopMenuDismissListener when the window closes. xOffset is added in the two centered anchor
 * placements, and yOffset only in the centered pull-up.
 */
package com.selnedor.android.library.popupmenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.AppContextHolder;

/**
 * 弹出菜单基类
 */
public abstract class BasePopMenu {
    /**
     * 弹框的显示控件
     */
    private PopupWindow popupWindow;
    /**
     * 布局文件view
     */
    private View contentView;

    /**
     * 弹框菜单的宽度
     */
    private int popupWidth;
    /**
     * 弹框菜单的高度
     */
    private int popupHeight;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 显示标记
     */
    boolean showing = false;


    /**
     * x轴偏移
     */
    int xOffset;
    /**
     * y轴偏移
     */
    int yOffset;

    /**
     * With WRAP_CONTENT on both sides, showAligned has to measure the content view to learn the
     * real size.
     */
    public BasePopMenu(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * getLayoutId is called here, before subclass field initialisers run, so an override must not
     * depend on subclass state. popupWidth and popupHeight are kept because showAligned falls back
     * on them when the window reports no usable size.
     */
    public BasePopMenu(Context context, int popupWidth, int popupHeight) {
        this.context = context;
        this.popupWidth = popupWidth;
        this.popupHeight = popupHeight;

        //根据布局标识初始化View
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);

        //初始化pop弹框
        popupWindow = new PopupWindow(contentView, popupWidth, popupHeight, true);
        // With focus, outside touches and a background drawable set, a touch outside the popup can
        // close it, and closing runs the dismiss listener registered below.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(AppContextHolder.getAppContext().getResources().getDrawable(ResourceIds.DrawableRes.bg_popupmenu));
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        //设置关闭监听
        popupWindow.setOnDismissListener(new PopMenuDismissListener(this));
    }



    /**
     * Placements read by showAligned. Every _SCREEN value and ALIGNTYPE_CENTER_PARENT use
     * showAtLocation; the rest use showAsDropDown from the target, with a y offset of
     * -targetHeight - h for the pull-up ones.
     */
    public enum AlignTypeEnum {
        /**
         * 屏幕中间显示
         */
        ALIGNTYPE_CENTER_SCREEN,

        /**
         * 在屏幕左上角显示
         */
        ALIGNTYPE_LEFTTOP_SCREEN,

        /**
         * 在屏幕右上角显示
         */
        ALIGNTYPE_RIGHTTOP_SCREEN,

        /**
         * 在屏幕左下角显示
         */
        ALIGHTYPE_LEFTBOTTOM_SCREEN,

        /**
         * 在屏幕右下角显示
         */
        ALIGHTYPE_RIGHTBOTTOM_SCREEN,


        /**
         * 在父布局的中间显示
         */
        ALIGNTYPE_CENTER_PARENT,

        /**
         * 居中，按钮下边
         */
        ALIGNTYPE_CENTER_DROPDOWN,

        /**
         * 居中，屏幕顶端
         */
        ALIGNTYPE_CENTERTOP_SCREEN_DROPDOWN,

        /**
         * 按钮左对齐，按钮下边
         */
        ALIGNTYPE_ALIGNLEFT_DROPDOWN,

        /**
         * 按钮右对齐，按钮下边
         */
        ALIGNTYPE_ALIGNRIGHT_DROPDOWN,

        /**
         * 居中，按钮上边
         */
        ALIGNTYPE_CENTER_PULLUP,

        /**
         * 居中，屏幕底边
         */
        ALIGNTYPE_CENTERBOTTOM_SCREEN_PULLUP,

        /**
         * 按钮左对齐，按钮上边
         */
        ALIGNTYPE_ALIGNLEFT_PULLUP,

        /**
         * 按钮右对齐，按钮上边
         */
        ALIGNTYPE_ALIGNRIGHT_PULLUP

    }


    /**
     * 返回弹框菜单的布局标识
     */
    public abstract int getLayoutId();

    /**
     * 关闭弹框
     */
    public void dismiss() {
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Only this path sets showing; calling showAligned directly leaves the flag unchanged.
     */
    public void show(View target) {
        showing = true;
        showAligned(target, AlignTypeEnum.ALIGNTYPE_CENTER_DROPDOWN);
    }

    /**
     * Does nothing when target is null. target's context must be an Activity, because the decor
     * view is reached by casting it. The size comes from the window first, then from the
     * constructor values, then from measuring the content view.
     */
    public void showAligned(View target, AlignTypeEnum alignType) {
        //show the popup window
        if(target != null && popupWindow != null) {
            int targetWidth = target.getWidth();
            int targetHeight = target.getHeight();
            int w = popupWindow.getWidth();
            int h = popupWindow.getHeight();
            // With WRAP_CONTENT the window reports a non-positive size, so the constructor values
            // stand in; if these are also non-positive, the content view is measured instead.
            if(w <= 0) {
                w = this.popupWidth;
                h = this.popupHeight;
            }
            // UNSPECIFIED specs let the content take its natural size, and only the sides still
            // unknown take the measured values, so a size given explicitly in the constructor is
            // kept.
            if(w <= 0 || h <= 0) {
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                contentView.measure(unspecified, unspecified);
                if(w <= 0) {
                    w = contentView.getMeasuredWidth();
                }
                if(h <= 0) {
                    h = contentView.getMeasuredHeight();
                }
            }

            //找到pop主菜单所在布局
            View rootView = ((Activity)(target.getContext())).getWindow().getDecorView();

            //右对齐时的y轴偏移，上拉时为负
            int rightAlignYOffset = 0;
            switch (alignType) {
                case ALIGNTYPE_CENTER_SCREEN://居中，屏幕中间
                    popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    break;
                case ALIGNTYPE_CENTER_PARENT://在父布局的中间
                    popupWindow.showAtLocation(target, Gravity.CENTER, 0, 0);
                    break;
                case ALIGNTYPE_RIGHTTOP_SCREEN://屏幕右上角
                    popupWindow.showAtLocation(rootView, Gravity.TOP|Gravity.RIGHT, -w, 0);
                    break;
                case ALIGNTYPE_LEFTTOP_SCREEN://屏幕左上角
                    popupWindow.showAtLocation(rootView, Gravity.TOP|Gravity.LEFT, 0, 0);
                    break;
                case ALIGHTYPE_LEFTBOTTOM_SCREEN://屏幕左下角
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM|Gravity.LEFT, 0, -h);
                    break;
                case ALIGHTYPE_RIGHTBOTTOM_SCREEN: //屏幕右下角
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM|Gravity.RIGHT, -w, -h);
                    break;
                case ALIGNTYPE_CENTERBOTTOM_SCREEN_PULLUP://居中，屏幕底边，动画上拉
                {
                    // The popup becomes as wide as the decor view minus the margin on each side
                    // and is lifted by that margin from the bottom. For example, if dpToPx(20)
                    // gives 60 on a 1080-wide root, the width is 960. The new width stays on the
                    // window for later showings.
                    int margin = DensityUtils.dpToPx(20);
                    popupWindow.setWidth(rootView.getWidth() - margin * 2);
                    popupWindow.setAnimationStyle(ResourceIds.StyleRes.PopupMenuAnimation_SlideUp); //动画
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, margin);
                    break;
                }
                case ALIGNTYPE_CENTER_PULLUP: //居中，按钮上边
                {
                    // showAsDropDown puts the popup's top at the target's bottom. Subtracting
                    // targetHeight moves it to the target's top, and subtracting h puts the
                    // popup's bottom there: targetHeight 40 and h 300 give -340, plus yOffset.
                    int yOffset = -targetHeight - h + this.yOffset;
                    // Shifting left by half the width difference centers the popup on the target:
                    // w 200 over a 100-wide target gives -50, plus xOffset.
                    int xOffset = -(w - targetWidth) / 2 + this.xOffset; //居中
                    popupWindow.showAsDropDown(target, xOffset, yOffset);
                    break;
                }
                case ALIGNTYPE_CENTER_DROPDOWN: //居中，按钮下边
                {
                    int yOffset = 0;
                    int xOffset = -(w - targetWidth) / 2 + this.xOffset;//居中
                    popupWindow.showAsDropDown(target, xOffset, yOffset);
                    break;
                }

                case ALIGNTYPE_CENTERTOP_SCREEN_DROPDOWN://居中，屏幕顶端
                    popupWindow.showAtLocation(rootView, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, -h);
                    break;
                case ALIGNTYPE_ALIGNLEFT_PULLUP://按钮左对齐，按钮上边
                {
                    int yOffset = -targetHeight - h;
                    int xOffset = 0; //左对齐
                    popupWindow.showAsDropDown(target, xOffset, yOffset);
                    break;
                }
                case ALIGNTYPE_ALIGNLEFT_DROPDOWN://按钮左对齐，按钮下边
                {
                    int yOffset = 0;
                    int xOffset = 0; //左对齐
                    popupWindow.showAsDropDown(target, xOffset, yOffset); //同 showAsDropDown(View anchor)
                    break;
                }
                // Falls through into the drop-down case, so both use the same right-aligned x
                // offset; only the y offset differs (-targetHeight - h here, 0 otherwise).
                case ALIGNTYPE_ALIGNRIGHT_PULLUP://按钮右对齐，按钮上边
                    rightAlignYOffset = -targetHeight - h;
                case ALIGNTYPE_ALIGNRIGHT_DROPDOWN://按钮右对齐，按钮下边
                {
                    int yOffset = rightAlignYOffset;
                    // Moving left by w minus targetWidth lines up the right edges: a 200-wide
                    // popup on an 80-wide target gets -120.
                    int xOffset = -w + targetWidth; //右对齐
                    popupWindow.showAsDropDown(target, xOffset, yOffset);
                    break;
                }
                default:
                    break;

            }
        }

    }

    ///*=========================子类成员的获取操作==============================*/
    protected View getContentView() {
        // Subclasses use this to find and fill views inside the inflated layout, as MainPopMenu
        // does with its item container.
        return contentView;
    }

    protected Context getContext() {
        return context;
    }
}
