/*
 * A ScrollView that sits in a page of a SplitLayout. On each touch event it tells the SplitParent
 * ancestor which drag directions to leave to the content. The choice depends on whether the scroll
 * is at the top, at the bottom, or both, and on which page the view sits in. findSplitParent
 * records that page as it walks up, so each dispatch first walks the ancestors and then applies
 * the matching mode.
 */
package com.selnedor.android.library.split;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.selnedor.android.ResourceIds;

public class SplitScrollView extends ScrollView{
    /**
     * Written only by findSplitParent. Each ancestor with a head or foot page id overwrites it
     * during the upward walk, so the outermost such ancestor below the SplitParent decides the
     * value. If none matches, it keeps its earlier value, which starts at 0.
     */
    private int pageId;
    /**
     * When true, every event sets both flags, whatever the scroll position or page.
     */
    private boolean interceptTouchEvent = false;

    public SplitScrollView(Context context) {
        super(context);

    }

    public SplitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setInterceptTouchEvent(boolean b){
         interceptTouchEvent = b;
    }

    public boolean isAtTop(){
        return getScrollY() <= 0;
    }

    public boolean isAtBottom(){
        // Expects a child. With no child, getChildAt(0) returns null and this throws. When the
        // content is no taller than the view, it is at the top and at the bottom at the same time.
        return getChildAt(0).getMeasuredHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SplitParent p = findSplitParent(this);

        if (p!=null) {
            boolean isAtTop = isAtTop();
            boolean isAtBottom = isAtBottom();
            if (interceptTouchEvent){
                p.allTouch();
            }else if (pageId == ResourceIds.IdRes.split_layout_head_page){
                // On the head page: content that fits gives noTouch; at the top only gives
                // allTouch; in the middle gives allTouch. At the bottom only, the intercept block
                // on the inner scroll view is cleared and only downward drags are left to the
                // content, so upward drags can move the layout to the foot.
                if (isAtTop && isAtBottom){
                    p.noTouch();
                }else if (isAtTop && !isAtBottom){
                    p.allTouch();
                }else if (isAtBottom && !isAtTop){
                    p.getScrollView().requestDisallowInterceptTouchEvent(false);
                    p.headOnlyTouch();
                }else {
                    p.allTouch();
                }
            }else if (pageId == ResourceIds.IdRes.split_layout_foot_page) {
                // On the foot page, the same logic is mirrored. At the top only, upward drags stay
                // with the content, and downward drags can be intercepted to move the layout back
                // to the head.
                if (isAtTop && isAtBottom) {
                    p.noTouch();
                } else if (isAtTop && !isAtBottom) {
                    p.getScrollView().requestDisallowInterceptTouchEvent(false);
                    p.footOnlyTouch();
                } else if (isAtBottom && !isAtTop) {
                    p.allTouch();
                }else {
                    p.allTouch();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }



    // walks up to the enclosing split parent and remembers which page this view sits in
    private SplitParent findSplitParent(ViewParent sl) {
        if (sl==null){
            return null;
        }
        ViewParent parent = sl.getParent();
        if (parent == null) {
            return null;
        } else if (parent instanceof SplitParent) {
            return (SplitParent) parent;
        }  else {
            // Only ancestors that are Views carry an id to check.
            if (parent instanceof View) {
                int id = ((View) parent).getId();
                if (id == ResourceIds.IdRes.split_layout_head_page || id == ResourceIds.IdRes.split_layout_foot_page)
                    pageId = id;
            }
            return findSplitParent(parent);
        }
    }

}
