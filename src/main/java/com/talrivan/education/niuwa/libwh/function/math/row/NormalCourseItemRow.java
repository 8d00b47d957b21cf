/*
 * Shows one math question in a plain training list using the view-holder pattern. createView
 * inflates the layout once and stores a ViewHolder as the view's tag. getView reads that tag back
 * and rebinds the title, badges, action text, cup progress and highlight for the current question.
 * Progress arrives through NormalCourseProgressCallback, and access is checked with
 * NormalCourseUnlockCallback, which also draws into the holder. The holder field is replaced on
 * every getView, so the callbacks and setHighlight act on the holder bound last.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;

import com.selnedor.android.cache.ThemeResources;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.view.CupView;

public class NormalCourseItemRow extends BaseRow<Table_math_question> {

    /**
     * Question type to highlight: a row whose question type equals this value shows the highlight
     * marker.
     */
    private String filterType;

    /**
     * Holder from the most recent getView. It is null before the first bind, and setHighlight
     * allows for that.
     */
    ViewHolder holder;

    public NormalCourseItemRow(Context context, Table_math_question item,String type) {
        super(context, item);
        this.filterType=type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Table_math_question t = getData();

        String ext = t.generator().getTips();
        // convertView must be a view made by createView, because its tag has to be a ViewHolder.
        holder = (ViewHolder) convertView.getTag();

        // The lamp marker shows only when the question generator's tips are non-empty.
        if(CommonUtil.isEmptyObject(ext)){
            holder.lampView.setVisibility(View.GONE);
        }else{// 提醒题目
            holder.lampView.setVisibility(View.VISIBLE);
        }
        // The badges, the action text and the text size are reset on every bind, because a reused
        // view can still show the previous question's state.
        holder.newCorner.setVisibility(View.GONE);
        holder.actionText.setText("点击继续学习");
        holder.titleView.setText(t.getName());

        holder.actionText.setVisibility(View.VISIBLE);
        holder.titleView.setTextSize(14);
        holder.hotCorner.setVisibility(View.GONE);

        holder.cupView.resetDrawables();
        String key = KeyBuilder.mathKey(t, 1);
        // Progress is requested by the math key built with 1, the same key the unlock callback
        // tracks.
        TrainStaticsManager.getInstance().getProgressAsync(key, new NormalCourseProgressCallback(this));
        holder.actionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.actionText.getPaint().setAntiAlias(true);

        // Hot wins over new. The new badge has its own view, so it shows only in the new branch;
        // the reset above keeps it hidden in every other case.
        if(t.getIsHot()==1){
            //热
            holder.hotCorner.setVisibility(View.VISIBLE);
            holder.hotCorner.setImageResource(R.drawable.icon_corner_hot);
        }else if(t.getIsNew()==1){
            //新
            holder.hotCorner.setVisibility(View.GONE);
            holder.newCorner.setVisibility(View.VISIBLE);
        }else{
            holder.hotCorner.setVisibility(View.GONE);
        }

        //测试权限
        PermissionManager.getInstance().requestPermission(holder.root, null, t, new NormalCourseUnlockCallback(this, t));

        // The holder was assigned earlier in this method, so setHighlight has a target here.
        if (CommonUtil.equalsSafe(filterType,t.getType())) {
            //高亮
            setHighlight(true);
        } else {
            //取消高亮
            setHighlight(false);
        }


        return null;
    }
    @Override
    public View createView(ViewGroup parent, int position) {

        final View view;
        ViewHolder viewHolder;

        view = ThemeResources.getInstance().inflate(R.layout.new_item_math_train_list);
        viewHolder = new ViewHolder();

        viewHolder.root = view;
        viewHolder.titleView = (TextView) viewHolder.findView( view, R.id.tvTitle);
        viewHolder.cupView = (CupView) viewHolder.findView(view, R.id.ivCup);
        viewHolder.hotCorner = (ImageView) viewHolder.findView(view, R.id.ivClickable);
        viewHolder.actionText = (TextView) viewHolder.findView(view, R.id.tvRight);
        viewHolder.newCorner = (ImageView) viewHolder.findView(view, R.id.iv_new);
        viewHolder.lampView = viewHolder.findView(view, R.id.ivRight_lamp);
        viewHolder.highlightView = viewHolder.findView(view, R.id.high_light_flag);
        view.setTag( viewHolder);

        return view;
    }

    /**
     * Does nothing before the first getView, or when the layout has no highlight view.
     */
    public void setHighlight(boolean isShow){
        if(holder!=null &&holder.highlightView!=null){
            if(isShow){
                holder.highlightView.setVisibility(View.VISIBLE);
            }else{
                holder.highlightView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Views looked up once in createView and reused across binds. The private constructor limits
     * creation to this row.
     */
    class ViewHolder extends BaseRow.ViewHolder {
        View root;
        TextView titleView;
        CupView cupView;
        ImageView hotCorner;
        TextView actionText;
        ImageView newCorner;
        View highlightView;
        View lampView;

        private ViewHolder() {}
    }

}
