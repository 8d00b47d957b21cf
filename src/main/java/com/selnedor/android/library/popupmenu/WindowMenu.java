/*
 * Shows a menu without a PopupWindow: showOver adds the menu itself and a translucent backdrop
 * straight into the window's decor view, tagging both with 10086. layoutOverlay, which subclasses
 * may override, places the menu below the target, and the backdrop covers the area above it. A
 * click on either layer calls the dismiss listener and then removes every tagged view. Each
 * MobileListener also receives the shown menu synchronously. The static helpers find or remove
 * tagged views in an activity without needing an instance.
 */
package com.selnedor.android.library.popupmenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.event.MobileListener;
import com.lorvavik.event.MobileListenerManager;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;

import java.util.List;

/**
 * Window 菜单项
 */
public abstract class WindowMenu extends FrameLayout {
    /**
     * Only the Context constructor sets this; the AttributeSet constructors leave it null until
     * setWindow is called, and showOver and removeMenuViews need it.
     */
    Window window;

    /**
     * A null argument is ignored, so a window set earlier is kept.
     */
    public void setWindow(Window window) {
        if(window != null) this.window = window;
    }

    /**
     * 子类设置菜单项布局
     */
    protected abstract int getLayout();

    /**
     * context must be an Activity. getLayout runs from this constructor before subclass fields are
     * initialised, and a result of 0 skips inflation.
     */
    public WindowMenu(Context context) {
        super(context);
        Activity activity = (Activity) context;
        window = activity.getWindow();
        int layout = getLayout();
        if(layout != 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(layout, this, true);
        }
    }


    public WindowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public WindowMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ActionListener dismissListener;
    public void setOnDismissLister(ActionListener listener) {
        dismissListener = listener;
    }

    public void notifyDismiss() {
        if(dismissListener != null) dismissListener.execute();
    }

    /**
     * 以覆盖层形式将菜单显示在指定view下方
     */
    public void showOver(View target) {
        // Clearing first removes all views tagged 10086 from the decor view, including those added
        // by another WindowMenu, so only one overlay set is present at a time.
        removeMenuViews();
        if(target == null) {
            return;
        }
        int[] abs = new int[2];
        target.getLocationInWindow(abs);
        int[] rb = new int[2];
        ViewGroup viewGroup = (ViewGroup) window.getDecorView();
        viewGroup.getLocationInWindow(rb);

        int left = abs[0];
        // top is the target's y relative to the decor view: a target at 300 in a decor view at 0
        // gives 300.
        int top = abs[1] - rb[1];
        int width = target.getWidth();
        int height = target.getHeight();

        setTag(10086);
        viewGroup.addView(this);


        View menuBgView = new View(getContext());//半透明背景
        menuBgView.setTag(10086);
        viewGroup.addView(menuBgView);
        menuBgView.setBackgroundColor(android.graphics.Color.parseColor("#99" + "000000"));//#99000000
        LayoutHelper.getInstance().setSize(menuBgView, LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(1000));
        // The backdrop is 1000dp tall with a top margin of top minus 1000dp, so it ends at the
        // target's top edge; the menu starts at the target's bottom, which leaves the target
        // itself uncovered.
        LayoutHelper.getInstance().setMargins(menuBgView, 0, top - DensityUtils.dpToPx(1000), 0, 0);



        setBackgroundColor(android.graphics.Color.parseColor("#99" + "000000"));
        layoutOverlay(left, top, width, height);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDismiss();
                removeMenuViews();
            }
        });
        menuBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDismiss();
                removeMenuViews();
            }
        });


        // getThis is used because this inside the anonymous Callback refers to the callback, not
        // the menu.
        MobileListenerManager.getInstance().dispatchSync(new Callback<MobileListener>() {
            @Override
            public void execute(MobileListener mobileListener) {
                mobileListener.handleEvent(getThis());
            }
        });

    }


    /**
     * 默认将菜单布局在目标view下方
     */
    protected void layoutOverlay(int left, int top, int width, int height) {
        LayoutHelper.getInstance().setSize(this, LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(1000));
        LayoutHelper.getInstance().setMargins(this, 0, top + height, 0, 0);
    }

    public WindowMenu getThis() {
        return this;
    }

    /**
     * 移除显示层
     */
    public void removeMenuViews() {
        // The index is stepped back after each removal because the following children shift down
        // one place.
        ViewGroup viewGroup = (ViewGroup) this.window.getDecorView();
        for(int i = 0; i < viewGroup.getChildCount(); i++) {
            Object tag = viewGroup.getChildAt(i).getTag();
            // The tag's text form is compared numerically with 10086.
            if(tag != null && CommonUtil.parseIntOrDefault(tag.toString(), 0) == 10086) {
                viewGroup.removeView(viewGroup.getChildAt(i));
                i--;
            }
        }
    }

    /**
     * 查找指定activity中的所有overlay menu
     */
    public static List<View> findMenuViews(Activity activity) {
        ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
        return ActivityUtils.viewFinder.findByTag(
                decorView, 10086);
    }

    /**
     * Removes the views found by findMenuViews straight from the decor view, with no dismiss
     * listener call.
     */
    public static void removeMenuViewsFrom(Activity activity) {
        ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
        List<View> foundViews = findMenuViews(activity);
        for(View v : foundViews) decorView.removeView(v);
    }

    /**
     * True when v is non-null and has a parent, meaning it is still attached to some view tree.
     */
    public static boolean isAttached(View v) {
        return v != null && v.getParent() != null;
    }
}
