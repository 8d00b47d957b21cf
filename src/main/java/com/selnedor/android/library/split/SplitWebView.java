/*
 * A WebView that sits in a page of a SplitLayout. It uses the same per-event mode table as
 * SplitScrollView, but without an always-intercept switch. It works out top and bottom from the
 * WebView's scroll offset and its scaled content height. Each dispatch first walks up to the
 * SplitParent, recording the page id, and then applies the mode.
 */
package com.selnedor.android.library.split;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

import com.selnedor.android.ResourceIds;

public class SplitWebView extends WebView{
    private int pageId;
    public SplitWebView(Context context) {
        super(context);
    }

    public SplitWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtTop(){
        // The vertical scroll offset is exactly 0 only when the page is at its top.
        return this.computeVerticalScrollOffset() == 0;
    }

    public boolean isAtBottom(){
        int scrollY = this.computeVerticalScrollOffset();
        // The content height is multiplied by the view scale to get pixels, then floored. A
        // 1-pixel tolerance counts a near-bottom position as the bottom. Example: content 1000 at
        // scale 2 gives 2000, so height 800 with scrollY 1199 reaches 1999 and counts as the
        // bottom.
        int webViewContentHeight = (int) Math.floor((float) this.getContentHeight() * this.getScale());
        return scrollY + this.getHeight() >= webViewContentHeight - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SplitParent p = findSplitParent(this);
        if (p!=null) {
            boolean isAtTop = isAtTop();
            boolean isAtBottom = isAtBottom();
            // The same table as SplitScrollView: at the bottom only on the head page, and at the
            // top only on the foot page, the intercept block is cleared and the drag toward the
            // other page goes to the split. If pageId matches neither page, nothing is changed.
            if (pageId == ResourceIds.IdRes.split_layout_head_page){
                if (isAtTop && isAtBottom){
                    p.noTouch();
                }else if (isAtTop && !isAtBottom){
                    p.allTouch();
                }else if (isAtBottom && !isAtTop){
                    p.getScrollView().requestDisallowInterceptTouchEvent(false);
                    p.headOnlyTouch();
                }else{
                    p.allTouch();
                }
            }else if (pageId == ResourceIds.IdRes.split_layout_foot_page) {
                if (isAtTop && isAtBottom) {
                    p.noTouch();
                } else if (isAtTop && !isAtBottom) {
                    p.getScrollView().requestDisallowInterceptTouchEvent(false);
                    p.footOnlyTouch();
                } else if (isAtBottom && !isAtTop) {
                    p.allTouch();
                }else{
                    p.allTouch();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }



    /**
     * Sets pageId as it walks up. Each matching ancestor overwrites it, so the outermost one below
     * the SplitParent wins.
     */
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
            if (parent instanceof View) {
                int id = ((View) parent).getId();
                if (id == ResourceIds.IdRes.split_layout_head_page || id == ResourceIds.IdRes.split_layout_foot_page)
                    pageId = id;
            }
            return findSplitParent(parent);
        }
    }

}
