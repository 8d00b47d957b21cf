/*
 * Renders a unit header within test score results, showing the unit's name and a lock icon when
 * the bean lacks permission. createView inflates the layout, finds the two icons and the unit
 * text, and tags the holder. getView fills in the name. For rows without permission it shows the
 * lock and makes the whole row open the unlock screen through UnitUnlockListener. The select icon
 * is hidden in both branches.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.education.niuwa.libwh.R;

public class UnitScoreRow extends BaseRow<PlanTestScoreBean> {

    public UnitScoreRow(Context context, PlanTestScoreBean item, int type) {
        super(context, item, type);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UnitScoreHolder holder = (UnitScoreHolder) view.getTag();

        PlanTestScoreBean bean = getData();
        holder.unitNameView.setText(bean.getName());

        // Permission here comes from the bean's own flag. Permitted rows hide both icons and
        // attach no click listener.
        if (bean.isHasPermission()) {
            holder.lockIcon.setVisibility(View.GONE);
            holder.selectIcon.setVisibility(View.GONE);
        } else {
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setVisibility(View.GONE);
            // The listener captures the bean at bind time, so a tap unlocks that bean's plan.
            holder.rootView.setOnClickListener(new UnitUnlockListener(this, bean));
        }
        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.row_test_score_result_unit, null);
        UnitScoreHolder holder = new UnitScoreHolder();
        holder.rootView = view;
        holder.lockIcon = (ImageView) holder.findView(view, R.id.ivLock);
        holder.selectIcon = (ImageView) holder.findView(view, R.id.ivSelect);
        view.setTag(holder);
        holder.unitNameView = (TextView) holder.findView(view, R.id.tvUnit);
        return view;
    }

    private class UnitScoreHolder extends BaseRow.ViewHolder {
        TextView unitNameView;
        ImageView lockIcon;
        ImageView selectIcon;
    }
}
