/*
 * Lists poem units, showing each item's 1-based number and a star image chosen by its cup count.
 * setItems also calls refreshCups, which caches one cup count per item from TrainStaticsManager in
 * list order; getItemView reads that cache by position. Each bind first sets the item to its plain
 * look, then asks PermissionManager to check the unit. The UnlockPermissionCallback it passes may
 * switch the same holder to the purchase-lock look or open the unit menu.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem_unit;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

public class PoemUnitAdapter extends RecyclerBaseAdapter<Table_grade_poem_unit> {

    List<Integer> starCups = new ArrayList<>();

    public PoemUnitAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<Table_grade_poem_unit> list) {
        super.setItems(list);
        refreshCups();
    }

    /**
     * Clears the cache, then adds one entry per item, so index i always matches item i. It must be
     * rerun after the statistics change, or the stars show stale counts.
     */
    public void refreshCups(){
        starCups.clear();
        for(Table_grade_poem_unit u:getItems()){
            TrainStaticsBean bean=TrainStaticsManager.getInstance().getPoemUnitBean(u);
            starCups.add(bean.getCups());
        }
    }

    @Override
    public View getItemView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder=(ViewHolder)view.getTag();

        final Table_grade_poem_unit poemUnit=getItem(position);
        holder.purchaseLockView.setVisibility(View.INVISIBLE);
        // Numbers are 1-based: position 0 shows "1".
        holder.titleView.setText(""+(position+1));
        Integer cups=starCups.get(position);
        // A missing count is treated as zero cups.
        if(cups==null){
            cups=0;
        }
        // Counts are capped at 9, so the looked-up names range from bg_star_1_1 to bg_star_9_9.
        // For example, 12 cups gives bg_star_9_9, 3 gives bg_star_3_3, and 0 or fewer keeps
        // bg_star_1_0.
        cups=Math.min(9,cups);

        int drawableResID= R.drawable.bg_star_1_0;
        if(cups>0){
            // Resources.getIdentifier looks up the drawable by name at runtime and returns 0 when
            // no such name exists.
            drawableResID=getContext().getResources().getIdentifier("bg_star_"+cups+"_"+cups,"drawable",getContext().getPackageName());
        }
        holder.cupsView.setImageResource(drawableResID);

        holder.lockView.setImageResource(R.drawable.icon_lock);
        holder.cupsView.setVisibility(View.VISIBLE);
        holder.lockView.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new UnitClickListener(this));

        {
            // The check runs on every bind. Its callback holds this holder, so the result changes
            // this item's views.
            PermissionManager.getInstance().requestPermission(holder.itemView, null, poemUnit, new UnlockPermissionCallback(this, poemUnit, holder));
        }



        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        // The holder is stored as the view tag because getItemView reads it back from the tag
        // instead of looking the views up again.
        View v=getInflater().inflate(R.layout.item_chinese_game_pre_list,null);
        ViewHolder holder=new ViewHolder();
        holder.itemView=v;
        holder.titleView=(TextView)holder.findView(v,R.id.tvTitle);
        holder.cupsView=(ImageView)holder.findView(v,R.id.ivCups);
        holder.lockView=(ImageView)holder.findView(v,R.id.ivLock);
        holder.purchaseLockView=(ImageView)holder.findView(v, R.id.ivPurchaseLock);

        v.setTag(holder);
        return v;
    }

    class ViewHolder extends RecyclerBaseAdapter.RecyclerItemHolder{
        TextView titleView;
        ImageView cupsView;
        ImageView lockView;
        ImageView purchaseLockView;

    }
}
