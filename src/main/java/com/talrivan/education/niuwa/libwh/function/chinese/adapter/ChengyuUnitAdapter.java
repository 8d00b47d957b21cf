/*
 * Shows the chengyu units as numbered level items with a star image for the cup count, and keeps
 * each unit locked until the one before it has earned a cup. setItems reloads cupsList so its
 * entries line up index by index with the items, and getItemView reads that list at the current
 * and previous position. Each bind hands the item view to PermissionManager with an UnlockCallback
 * carrying the unit, its lock state and the view holder.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu_unit;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

public class ChengyuUnitAdapter extends RecyclerBaseAdapter<Table_grade_chengyu_unit> {

    /**
     * Cup count for each item, in item order; refilled by loadCups.
     */
    List<Integer> cupsList = new ArrayList<>();

    public ChengyuUnitAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<Table_grade_chengyu_unit> data) {
        super.setItems(data);

        loadCups();
    }

    /**
     * Rebuilds cupsList from TrainStaticsManager with one entry per item, in order; clearing first
     * keeps its size equal to the item count.
     */
    public void loadCups() {
        cupsList.clear();

        List<Table_grade_chengyu_unit> units = getItems();
        for (Table_grade_chengyu_unit unit : units) {
            TrainStaticsBean trainStatics = TrainStaticsManager.getInstance().getChengyuUnitBean(unit);
            cupsList.add(trainStatics.getCups());
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The holder was attached as the view's tag in createView, so convertView must be a view
        // made there.
        ChineseGameViewHolder holder = (ChineseGameViewHolder) view.getTag();

        Table_grade_chengyu_unit unit = getItem(position);

        // The purchase lock is hidden on every bind because UnlockCallback.showProgress may have
        // shown it on this reused holder.
        holder.purchaseLockView.setVisibility(View.INVISIBLE);
        // Titles are 1-based, so position 0 shows "1".
        holder.titleView.setText("" + (position + 1));

        Integer cups = cupsList.get(position);
        cups = cups == null ? Integer.valueOf(0) : cups;
        // A null count becomes 0 and counts are capped at 9; for example, gid 2 with 14 cups looks
        // up the drawable bg_star_2_9.
        cups = Math.min(9, cups);

        int resId = getContext().getResources().getIdentifier("bg_star_" + unit.getGid() + "_" + cups, "drawable", getContext().getPackageName());
        holder.cupsView.setImageResource(resId);

        holder.lockView.setImageResource(R.drawable.icon_lock);
        // a level is unlocked once the previous one has earned a cup
        final boolean unlocked;
        // Position 0 is always unlocked; position 3, for example, is unlocked only if the entry at
        // index 2 is above 0.
        if (position != 0) {
            Integer previousCups = cupsList.get(position - 1);
            unlocked = previousCups != null && previousCups > 0;
        } else
            unlocked = true;

        if (unlocked) {
            holder.cupsView.setVisibility(View.VISIBLE);
            holder.lockView.setVisibility(View.GONE);
        } else {
            holder.cupsView.setVisibility(View.INVISIBLE);
            holder.lockView.setVisibility(View.VISIBLE);
        }

        // Installs a listener that does nothing, before the permission request is set up on the
        // same view.
        holder.itemView.setOnClickListener(new EmptyClickListener(this));

        PermissionManager.getInstance().requestPermission(holder.itemView, null, unit, new UnlockCallback(this, unit, unlocked, holder));

        return view;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_chinese_game_pre_list, null);
        ChineseGameViewHolder holder = new ChineseGameViewHolder();
        holder.itemView = view;
        holder.titleView = (TextView) holder.findView(view, R.id.tvTitle);
        holder.cupsView = (ImageView) holder.findView(view, R.id.ivCups);
        holder.lockView = (ImageView) holder.findView(view, R.id.ivLock);
        holder.purchaseLockView = (ImageView) holder.findView(view, R.id.ivPurchaseLock);
        view.setTag(holder);

        return view;
    }

    class ChineseGameViewHolder extends RecyclerBaseAdapter.RecyclerItemHolder {
        TextView titleView;
        ImageView cupsView;
        ImageView lockView;
        ImageView purchaseLockView;

        private ChineseGameViewHolder() {}
    }
}
