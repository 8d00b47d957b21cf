/*
 * Renders one lost-score entry of a test result and wires up its clicks. getView shades the row
 * when the selection's unit key equals the tikuable()'s unit key, then fills in the name and
 * remarks. It then branches on PermissionManager. Allowed rows get a visible tag, a select toggle
 * (SelectToggleListener) and a right panel that opens wrong-question history
 * (WrongHistoryClickListener). Other rows show a lock and open the unlock screen when tapped.
 * applyScoreStyle colours the texts; it is called at bind time with the unselected state and from
 * the toggle listener with the new state.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;

public class TestScoreResultRow extends BaseRow<PlanTestScoreBean> {
    /**
     * Set by the constructor and read by SelectToggleListener on each toggle. When it is null, a
     * toggle only restyles the row.
     */
    ScoreChangeCallback scoreCallback;

    public TestScoreResultRow(Context context, PlanTestScoreBean item,
                              ScoreChangeCallback scoreCallback, int type) {
        super(context, item, type);
        this.scoreCallback = scoreCallback;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TestScoreHolder holder = (TestScoreHolder) view.getTag();


        PlanTestScoreBean bean = getData();

        // All three null checks must pass before equals is called, and any null gives a
        // transparent background. Because views are reused, the else branch is needed to clear the
        // grey left over from an earlier bind.
        if (bean.selection() != null && bean.selection().unitKey() != null && bean.tikuable() != null
                && bean.selection().unitKey().equals(bean.tikuable().unitKey())) {
            holder.rootView.setBackgroundColor(Color.parseColor("#eeeeee"));
        } else {
            holder.rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.nameView.setGravity(Gravity.LEFT);
        holder.nameView.setText(bean.getName());
        holder.remarkView.setText(bean.getRemarks());

        // The permission is decided by PermissionManager from tikuable(), not from the bean's own
        // permission flag.
        if (PermissionManager.getInstance().isAllowed(bean.tikuable())) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.lockIcon.setVisibility(View.GONE);

            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setOnClickListener(new SelectToggleListener(this, holder, bean));

            holder.rightPanel.setOnClickListener(new WrongHistoryClickListener(this, bean));
        } else {
            holder.tagView.setVisibility(View.GONE);
            // INVISIBLE keeps the select icon's space in the layout, while the lock icon above is
            // GONE and takes no space when hidden.
            holder.selectIcon.setVisibility(View.INVISIBLE);
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.rootView.setOnClickListener(new PlanUnlockListener(this, bean));
        }
        // Binding always applies the unselected style. The selected look comes only from
        // SelectToggleListener.
        applyScoreStyle(holder, bean, false);
        return view;
    }

    /**
     * Colours the name, tag and remark texts together. In the selected state all three get one
     * highlight colour, and the method returns early, leaving the tag text as it was. Otherwise it
     * first sets the tag text from the lost score, then picks the colour from the remarks type.
     */
    void applyScoreStyle(TestScoreHolder holder, PlanTestScoreBean bean, boolean isSelect) {
        float score = bean.getLostScore();
        if (isSelect) {
            holder.nameView.setTextColor(Color.parseColor("#f7d428"));
            holder.tagView.setTextColor(Color.parseColor("#f7d428"));
            holder.remarkView.setTextColor(Color.parseColor("#f7d428"));
            return;
        }
        // Only negative lost scores show in the tag, e.g. -1.5 shows "-1.50分"; otherwise the tag
        // is cleared.
        if (score < 0.0f) {
            // String.format uses the default locale, so the decimal separator may differ from the
            // point shown in the example.
            holder.tagView.setText(String.format("%.2f", new Object[]{Float.valueOf(score)}) + "分");
        } else {
            holder.tagView.setText("");
        }
        // Remarks types 2, 5, 3 and 1 each map to one colour for all three texts. Any other value,
        // including 0, falls through to the last branch.
        if (bean.getRemarksType() == 2) {
            holder.nameView.setTextColor(Color.parseColor("#999999"));
            holder.tagView.setTextColor(Color.parseColor("#999999"));
            holder.remarkView.setTextColor(Color.parseColor("#999999"));
        } else if (bean.getRemarksType() == 5) {
            holder.nameView.setTextColor(Color.parseColor("#404040"));
            holder.tagView.setTextColor(Color.parseColor("#404040"));
            holder.remarkView.setTextColor(Color.parseColor("#404040"));
        } else if (bean.getRemarksType() == 3) {
            holder.nameView.setTextColor(Color.parseColor("#FF4081"));
            holder.tagView.setTextColor(Color.parseColor("#FF4081"));
            holder.remarkView.setTextColor(Color.parseColor("#FF4081"));
        } else if (bean.getRemarksType() == 1) {
            holder.nameView.setTextColor(Color.parseColor("#0000ff"));
            holder.tagView.setTextColor(Color.parseColor("#0000ff"));
            holder.remarkView.setTextColor(Color.parseColor("#0000ff"));
        } else {
            holder.nameView.setTextColor(Color.parseColor("#ff0000"));
            holder.tagView.setTextColor(Color.parseColor("#ff0000"));
            holder.remarkView.setTextColor(Color.parseColor("#ff0000"));
        }
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        // Every lookup below must exist in this layout; otherwise getView fails when it touches
        // the missing view.
        View view = getInflater().inflate(R.layout.row_test_scroe_rusult, null);
        TestScoreHolder holder = new TestScoreHolder();
        holder.rootView = view;
        view.setTag(holder);
        holder.selectIcon = holder.findView(view, R.id.ivSelect);
        holder.lockIcon = holder.findView(view, R.id.ivLock);
        holder.rightPanel = holder.findView(view, R.id.llRight);
        holder.nameView = (TextView) holder.findView(view, R.id.tvName);
        holder.tagView = (TextView) holder.findView(view, R.id.tvTag);
        holder.remarkView = (TextView) holder.findView(view, R.id.tvRemark);
        return view;
    }

    /**
     * add is the select icon's state right after the toggle: true when the score was just
     * selected, false when it was deselected.
     */
    public interface ScoreChangeCallback {
        void onScoreChanged(PlanTestScoreBean score, boolean add);
    }

    /**
     * The private constructor means only this row creates holders, in createView. The toggle
     * listener receives the holder and reads it.
     */
    class TestScoreHolder extends BaseRow.ViewHolder {
        View lockIcon;
        View rightPanel;
        View selectIcon;
        TextView nameView;
        TextView remarkView;
        TextView tagView;

        private TestScoreHolder() {
        }
    }
}
