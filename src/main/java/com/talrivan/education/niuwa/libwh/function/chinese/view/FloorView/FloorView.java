/*
 * Stacks a comment's sub-replies vertically, one child view per comment, with insets that shrink
 * toward the last child so the rows look nested. Callers set the factory and comment list, then
 * call one addFloors overload; each builds rows through the factory and ends with layoutFloors.
 * The overloads that take a Context go through addFoldedFloors, which can swap the middle of a
 * long list for one collapsed row.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view.FloorView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.handler.CommentOperations;
import com.draralia.module.common.utils.ReciteUtils.InputHolder;

import java.util.List;

public class FloorView extends LinearLayout {
	
	/**
	 * Must be set before any addFloors call, since every path builds its rows through it.
	 */
	FloorViewFactory factory;
	/**
	 * The two addFloors overloads without a Context call size() with no null check; only
	 * addFoldedFloors guards against a null or empty list.
	 */
	private List<CommentBean> comments;
	private Drawable boundDrawer;
	
	
	public FloorView(Context context) {
		super(context);
		init(context);
	}
	
	public FloorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public FloorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public void setBoundDrawer(Drawable boundDrawer) {
		this.boundDrawer = boundDrawer;
	}

	public void setComments(List<CommentBean> comments) {
		this.comments = comments;
	}


	public void setFactory(FloorViewFactory factory) {
		this.factory = factory;
	}

	/**
	 * Counts child views, so the collapsed row is included when present.
	 */
	public int getFloorNum() {
		return this.getChildCount();
	}
	
	private void init(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
	}


	public void addFloors(CommentData commentData, CommentOperations commentOperations, InputHolder inputHolder) {

        // The bound size() - 1 skips the last list entry: with three comments, only indexes 0 and
        // 1 are built.
        for (int i = 0; i < comments.size() -1; i++) {
            CommentBean comment = comments.get(i);
            this.addView(factory.inflateGrammarFloor(commentData, comment, this, commentOperations, inputHolder));
        }
        
        this.layoutFloors();
        
	}

    public void addFloors(CommentData commentData, CommentOperations commentOperations) {

        for (int i = 0; i < comments.size() -1; i++) {
            CommentBean comment = comments.get(i);
            this.addView(factory.inflateFloor(commentData, comment, this, commentOperations));
        }

        this.layoutFloors();

    }

    public void addFloors(final Context context, final CommentOperations handler, final CommentData data, final InputHolder inputHolder){
        // The callback fixes which factory method builds a row, leaving addFoldedFloors to choose
        // which comments get one.
        Callback<CommentBean> callback = new Callback<CommentBean>(){
            @Override
            public void execute(CommentBean sub) {
                View floor = factory.inflateGrammarFloor(data, sub, FloorView.this, handler, inputHolder);
                addView(floor);
            }
        };
        addFoldedFloors(context, handler, data, callback);
    }
    public void addFloors(final Context context, final CommentData data, final CommentOperations handler){
        Callback<CommentBean> callback = new Callback<CommentBean>(){
            @Override
            public void execute(CommentBean sub) {
                View floor = factory.inflateFloor(data, sub, FloorView.this, handler);
                addView(floor);
            }
        };
        addFoldedFloors(context, handler, data, callback);
    }

    private void addFoldedFloors(final Context context, final CommentOperations handler, final CommentData data, Callback<CommentBean> callback) {

        if (!CommonUtil.isEmptyObject(comments)) {

            // Too many floors: show the first four, a collapsed row, then the second-to-last one
            if (comments.size() > 5 && comments.get(comments.size() - 1).getRow() != 6) {
                for (int i = 0; i < 4; i++) {
                    callback.execute(comments.get(i));
                }

                View v = factory.inflateHiddenFloor(this);
                // Tapping the collapsed row runs ReplyClickListener with this call's handler,
                // context and data.
                v.setOnClickListener( new ReplyClickListener(this, handler, context, data));
                this.addView(v);

                callback.execute(comments.get(comments.size() - 2));
            } else {
                for (int i = 0; i < comments.size() -1; i++) {
                    callback.execute(comments.get(i));
                }
            }

            // An empty or null list adds nothing and leaves existing children's params untouched.
            layoutFloors();
        }
    }

    /**
     * Rebuilds params for every child, earlier ones included. The inset is min(distance from last
     * child, 4) through dip2px, times 4: with three children, child 0 gets dip2px(2) * 4, child 1
     * dip2px(1) * 4, the last dip2px(0) * 4 and top margin 0.
     */
    public void layoutFloors() {
        int floorNum = getChildCount();
        for (int i =0; i< floorNum; i++) {
            View view = getChildAt(i);
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lp.leftMargin = lp.rightMargin = DensityUtils.dip2px(Math.min(floorNum - 1 - i, 4)) * 4;
            if (i == floorNum -1) {
                lp.topMargin = 0;
            } else {
                lp.topMargin = DensityUtils.dip2px(Math.min(floorNum - 1 - i, 4)) * 4;
            }

            view.setLayoutParams(lp);
        }
    }

    /**
     * Walks children last to first, fitting the one shared drawable to each child and drawing it,
     * then calls super so the children paint on top.
     */
    protected void dispatchDraw(Canvas canvas) {

        int count = getChildCount();
        if (boundDrawer != null && count >0) {

            for (int i =count -1; i>=0; i--) {
                View child = getChildAt(i);
                int top = child.getLeft();
                int bottom =child.getBottom();
                int left = child.getLeft();
                int right = child.getRight();
                boundDrawer.setBounds(left,top, right, bottom);
                boundDrawer.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An empty floor stack reports 0 x 0 so it takes no room.
        if (getChildCount() <=0) {
            setMeasuredDimension(0,0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
