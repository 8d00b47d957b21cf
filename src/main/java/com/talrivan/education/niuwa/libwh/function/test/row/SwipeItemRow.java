/*
 * Abstract row that wraps subclass content in a swipe menu layout with optional left and right
 * menus. createView inflates the swipe frame, adds the view from createContent, and lets the
 * builder from createSwipeMenuBuilder fill both menus. A side's menu view is set up only if its
 * menu received at least one item. getView stores the row's data on the holder kept in the view's
 * tag, and a listener set through setSwipeListener reaches only menus of views created after it
 * was set.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.OnSwipeListener;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeItem;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeMenu;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeMenuBuilder;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeMenuLayout;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeMenuView;

public abstract class SwipeItemRow<T> extends BaseRow<T> {

    /**
     * Handed to the menu views in createView; null unless setSwipeListener was called before the
     * view was created.
     */
    private OnSwipeListener swipeListener;

    public SwipeItemRow(Context context, T t, int viewType) {
        super(context, t, viewType);
    }

    public abstract SwipeMenuBuilder createSwipeMenuBuilder();

    /**
     * Called once per created view; the returned view is added to the holder's content frame.
     */
    public abstract View createContent(SwipeItemHolder holder);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SwipeItemHolder holder = (SwipeItemHolder) convertView.getTag();
        // The holder must come from the tag createView sets.
        holder.setData(getData());
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view;
        view = this.getInflater().inflate(R.layout.itme_swipe_list, null);
        SwipeItemHolder holder = new SwipeItemHolder();
        holder.rootView = view;
        holder.swipeLayout = (SwipeMenuLayout) holder.findView(view, R.id.swipeMenuLayout);
        holder.contentLayout = (FrameLayout) holder.findView(view, R.id.swipe_content);

        View content = createContent(holder);
        holder.contentLayout.addView(content);

        SwipeMenuBuilder menuBuilder = createSwipeMenuBuilder();
        //创建左右菜单对像
        SwipeMenu leftMenu = new SwipeMenu(holder.swipeLayout, 1);
        SwipeMenu rightMenu = new SwipeMenu(holder.swipeLayout, 1);
        menuBuilder.buildMenus(leftMenu, rightMenu, 1);

        // A side with no items gets no menu setup; SwipeRowMenuBuilder adds only to the right
        // menu, so for SwipeRow only the right menu view is configured.
        if (leftMenu.getMenuItems().size() > 0) {
            SwipeMenuView leftSideMenu = (SwipeMenuView) holder.swipeLayout.findViewById(R.id.swipe_left);
            leftSideMenu.setOrientation(leftMenu.getOrientation());
            // 1 marks the left side, -1 the right side
            leftSideMenu.setupMenu(leftMenu, holder.swipeLayout, swipeListener, 1);
            leftSideMenu.attachHolder(holder);
        }

        if (rightMenu.getMenuItems().size() > 0) {
            SwipeMenuView rightSideMenu = (SwipeMenuView) holder.swipeLayout.findViewById(R.id.swipe_right);
            rightSideMenu.setOrientation(rightMenu.getOrientation());
            rightSideMenu.setupMenu(rightMenu, holder.swipeLayout, swipeListener, -1);
            rightSideMenu.attachHolder(holder);
        }

        // The tag is set last, once content and menus are attached; getView and subclasses read
        // the holder from it.
        view.setTag(holder);
        return view;
    }


    public void setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }
    
    /**
     * Holder that also serves as the SwipeItem passed to attachHolder on the menu views, carrying
     * the bound data and position.
     */
    public class SwipeItemHolder extends BaseRow.ViewHolder implements SwipeItem<T> {
        public SwipeMenuLayout swipeLayout;
        public FrameLayout contentLayout;
        public int position;
        public T data;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
