/*
 * List row for one dictionary-book unit. createView inflates the row layout and keeps its widgets
 * in a ViewHolder stored as the view tag, and getView fills that holder from the row's data.
 * Binding resets the cup view and loads the unit's training progress into it asynchronously. It
 * also labels the row with the unit id and passes the root view to PermissionManager, together
 * with a UnitWordClickCallback that reacts to the permission outcome.
 */
package com.talrivan.education.niuwa.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;

import com.selnedor.android.cache.ThemeResources;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.view.CupView;

public class EnglishNormalCourseItemRow extends BaseRow<Table_dict_book_unit_words> {

    public EnglishNormalCourseItemRow(Context context, Table_dict_book_unit_words data) {
        super(context, data);
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup root) {
        // convertView must come from createView, because the holder is read from its tag without a
        // null check.
        final ViewHolder tag = (ViewHolder) convertView.getTag();
        final Table_dict_book_unit_words item = getData();
        tag.cupView.resetDrawables();
        // The callback runs later and sets the percent on the holder captured here.
        TrainStaticsManager.getInstance().getProgressAsync(((TrainHelper.KeyBuilder) null).dictUnitWordKey(item), new Callback<Integer>() {
            @Override
            public void execute(Integer integer) {
                tag.cupView.setPercent(integer);
            }
        });
        // For example, a unitid of 3 gives the label "Unit 3".
        tag.tvCourse.setText("Unit "+item.unitid);
        PermissionManager.getInstance().requestPermission(tag.rootView, null, item, new UnitWordClickCallback(this, item, tag));
        return null;
    }

    @Override
    public View createView(ViewGroup root, int viewType) {
        // The holder is set as the view tag so that getView can reach the widgets without looking
        // them up again.
        View convertView=ThemeResources.getInstance().inflate(R.layout.item_english_normal_item_row);
        ViewHolder holder=new ViewHolder();
        holder.tvCourse=(TextView)holder.findView(convertView,R.id.tvCourseChild);
        holder.ivBuy=(ImageView)holder.findView(convertView,R.id.ivBuy);
        holder.cupView=(CupView)holder.findView(convertView,R.id.ivCup);
        holder.rootView = convertView;
        convertView.setTag(holder);
        return convertView;
    }

    class ViewHolder extends BaseRow.ViewHolder {
        TextView tvCourse;
        ImageView ivBuy;
        CupView cupView;
        android.view.View rootView;

        private ViewHolder() {
        }
    }
}
