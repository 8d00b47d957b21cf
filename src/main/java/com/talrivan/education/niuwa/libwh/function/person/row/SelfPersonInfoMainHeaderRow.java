/*
 * Renders the header of the user's own profile page with the total cup count, money and item
 * count. createView stores a HeaderHolder in the view's tag, and getView reads it back. Money and
 * item count come straight from UserDataManager's user info. The cup total is filled in by
 * HeaderCupsCallback whenever TrainStaticsManager hands it the cup map.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.education.niuwa.libwh.R;

import java.util.Map;

public class SelfPersonInfoMainHeaderRow extends BaseRow{

    /**
     * Holds the three counter text views found in createView.
     */
    class HeaderHolder extends BaseRow.ViewHolder {
        TextView cupNumText;
        TextView moneyText;
        TextView itemNumText;
    }

    // Shows the total cup count once the cup beans have been loaded
    private static class HeaderCupsCallback implements Callback<Map<String, CupBean>> {
        private final SelfPersonInfoMainHeaderRow owner;
        private final HeaderHolder holder;

        HeaderCupsCallback(SelfPersonInfoMainHeaderRow owner, HeaderHolder holder) {
            this.owner = owner;
            this.holder = holder;
        }

        @Override
        public void execute(Map<String, CupBean> cups) {
            // Writes to the holder captured at bind time, so the total goes to whichever view that
            // holder belongs to when the callback runs.
            holder.cupNumText.setText("" + owner.sumCupCounts(cups));
        }
    }

    public SelfPersonInfoMainHeaderRow(Context ctx, Object data, int position) {
        super(ctx,data,position);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // The tag must be the HeaderHolder set in createView, or this cast fails.
        HeaderHolder h = (HeaderHolder)convertView.getTag();

        // The cup total is not set here. It stays as it was until getCupBeans calls back with the
        // map.
        TrainStaticsManager.getInstance().getCupBeans(new HeaderCupsCallback(SelfPersonInfoMainHeaderRow.this,h));
        h.moneyText.setText(""+UserDataManager.getInstance().getUserInfo().getMoney());
        h.itemNumText.setText(""+UserDataManager.getInstance().getUserInfo().getItemcount());
        return null;
    }

    @Override public View createView(ViewGroup parent, int position) {
        HeaderHolder h = new HeaderHolder();

        View tv = getInflater().inflate(R.layout.item_self_personinfo_main_header, null);
        h.cupNumText = (TextView) tv.findViewById(R.id.tvCupNum);
        h.moneyText=(TextView)tv.findViewById(R.id.tvMoney);
        h.itemNumText=(TextView)tv.findViewById(R.id.tvItemNum);
        tv.setTag(h);
        return tv;
    }

    /**
     * Adds up getCount over all entries. A null map gives 0 and null values are skipped, so {a: 3,
     * b: null, c: 2} gives 5.
     */
    int sumCupCounts(Map<?, CupBean> cups){
        int count = 0;
        if(cups!=null){
            for(Object o : cups.keySet()){
                if(cups.get(o)!=null){
                    count = count + cups.get(o).getCount();
                }
            }
        }
        return count;
    }
}
