/*
 * Renders a list of plan selections as a column of checkbox items inside one scrollable row, and
 * tracks which keys are set aside in a key map. createView builds the container and stores its
 * holder; getView picks that holder up and calls bindItems, which rebuilds every item from the
 * data on each call. Each item's checked state comes from the map and the bean's lock flag, and
 * its mastery badge is filled by a callback from a book or unit wrapper. clearChecked and checkAll
 * replace the map, rebind, then notify the row's callback; findRowByKey and clearBackgrounds work
 * on the items from the latest bind.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.datamodel.bean.BookKeyWrapBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitKeyWrapBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddExerciseCheckBoxRow extends com.selnedor.android.library.row.BaseRow<List<PlanSelectionBean>> {
    Plan plan;
    /**
     * Any key mapped to a non-null value renders unchecked in bindItems; an absent key renders
     * checked unless its bean is locked. A null map means no key is set aside.
     */
    Map<String, Boolean> checkedUnits;
    /**
     * Given the row itself after clearChecked and checkAll rebind; when null, nothing is notified.
     */
    Callback<AddExerciseCheckBoxRow> callback;
    /**
     * When true the item container always wraps its content; when false it is capped to a fixed
     * height once there are more than three items.
     */
    private boolean wrapHeight;


    /**
     * Holder of the view last passed to getView; it stays null until getView runs, so findRowByKey
     * and clearBackgrounds do nothing before the first bind.
     */
    CheckBoxHolder holder;

    public AddExerciseCheckBoxRow(Context context, Plan plan, List<PlanSelectionBean> t, Map<String, Boolean> checkedUnits, Callback callback, boolean wrapHeight, int viewType) {
        super(context, t, viewType);
        this.plan = plan;
        this.checkedUnits = checkedUnits;
        this.callback = callback;

        this.wrapHeight = wrapHeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView must have been made by createView, whose tag carries the CheckBoxHolder.
        holder = (CheckBoxHolder) convertView.getTag();
        List<PlanSelectionBean> list = getData();
        bindItems(list);
        return convertView;
    }

    /**
     * Rebuilds all items: old children are removed and a new item view is inflated per bean, so
     * any per-item view state not derived from the bean or the key map is lost on each call. If
     * CommonUtil.isEmptyObject reports the list empty, the container and its old children are left
     * as they were.
     */
    private void bindItems(List<PlanSelectionBean> list) {
        if (!CommonUtil.isEmptyObject(list)) {
            holder.checkBoxRoot.removeAllViews();
            if(!wrapHeight) {
                // Example: with wrapHeight false, four beans fix both the container and the scroll
                // view at 210dp so the rest scroll, while three beans let both wrap their content.
                if (list.size() > 3) {
                    LayoutHelper.getInstance().setSize(holder.checkBoxRoot, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(210));
                    LayoutHelper.getInstance().setSize(holder.scrollRoot, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(210));
                } else {
                    LayoutHelper.getInstance().setSize(holder.checkBoxRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LayoutHelper.getInstance().setSize(holder.scrollRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }else{
                LayoutHelper.getInstance().setSize(holder.checkBoxRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LayoutHelper.getInstance().setSize(holder.scrollRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            for (int i = 0; i < list.size(); i++) {
                View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_add_exercise_plan_check_box, null);
                LinearLayout leftLayout = (LinearLayout) childView.findViewById(R.id.ll_left);
                TextView textView = (TextView) childView.findViewById(R.id.tv_title);
                ImageView lampView = (ImageView) childView.findViewById(R.id.iv_lamp);
                // Every item's lamp image is hidden, whatever its index.
                hideLamp(lampView, i);
                CheckBox checkBox = (CheckBox) childView.findViewById(R.id.cb_left);
                ImageView newIcon = (ImageView) childView.findViewById(R.id.iv_new);
                ImageView masterFlag = (ImageView) childView.findViewById(R.id.iv_master_flag);
                TextView masterProgress = (TextView) childView.findViewById(R.id.tv_master_progress);
                PlanSelectionBean bean = list.get(i);
                if(bean.getIsNew() >0){
                    newIcon.setVisibility(View.VISIBLE);
                }else{
                    newIcon.setVisibility(View.GONE);
                }
                textView.setText(bean.getName());
                // The bean is kept on the check box so findRowByKey can match items back to keys.
                checkBox.setTag(bean);
                // keyType 1 reads mastery through the book wrapper and 2 through the unit wrapper;
                // any other value is logged as fatal and leaves both mastery views as the layout
                // inflated them.
                if(bean.getKeyType() == 1){
                    new BookKeyWrapBean(bean.getKey()).calculateMaster(new Callback<Integer>() {
                        @Override
                        public void execute(Integer bookMasterRecord) {
                            // Mastery of 85 or more shows only the flag; a lower value shows only
                            // the percentage text, so 60 shows "60%"; a null result hides both.
                            if(bookMasterRecord != null && bookMasterRecord >= 85){
                                masterFlag.setVisibility(View.VISIBLE);
                                masterProgress.setVisibility(View.GONE);
                            }else if(bookMasterRecord != null){
                                masterFlag.setVisibility(View.GONE);
                                masterProgress.setVisibility(View.VISIBLE);
                                // "%d%%" prints the number followed by a percent sign, so a
                                // mastery of 45 (of 100) shows as "45%".
                                masterProgress.setText(String.format("%d%%",bookMasterRecord));
                            }else{
                                masterFlag.setVisibility(View.GONE);
                                masterProgress.setVisibility(View.GONE);
                            }
                        }
                    });
                }else if(bean.getKeyType() == 2){
                    new UnitKeyWrapBean(bean.getKey()).calculateMaster(new Callback<Integer>() {
                        @Override
                        public void execute(Integer unitMasterRecord) {
                            if(unitMasterRecord != null && unitMasterRecord >= 85){
                                masterFlag.setVisibility(View.VISIBLE);
                                masterProgress.setVisibility(View.GONE);
                            }else if(unitMasterRecord != null){
                                masterFlag.setVisibility(View.GONE);
                                masterProgress.setVisibility(View.VISIBLE);
                                // Same thresholds as the book branch: 85 shows the flag, 84 shows
                                // "84%".
                                masterProgress.setText(String.format("%d%%",unitMasterRecord));
                            }else{
                                masterFlag.setVisibility(View.GONE);
                                masterProgress.setVisibility(View.GONE);
                            }
                        }
                    });
                }else{
                    FatalLog.logFatal(new Exception("unKnown type: keyType is " + bean.getKeyType()));
                }
                // Locked beans get lighter gray #999999 text, the lock icon and an unchecked box;
                // unlocked beans get darker #333333 text, the square selector icon and an enabled
                // box.
                if (bean.locked()) {
                    textView.setTextColor(Color.parseColor("#999999"));

                    // Bounds are set from the drawable's minimum size because setCompoundDrawables
                    // draws nothing for a drawable without bounds.
                    Drawable drawableLeft = this.getContext().getResources().getDrawable(
                            R.drawable.icon_gold_lock);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft
                            .getMinimumHeight());
                    checkBox.setCompoundDrawables(drawableLeft, null, null, null);
                    checkBox.setChecked(false);

                } else {
                    textView.setTextColor(Color.parseColor("#333333"));
                    checkBox.setEnabled(true);

                    Drawable drawableLeft = this.getContext().getResources().getDrawable(
                            R.drawable.selector_square_check_box);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft
                            .getMinimumHeight());
                    checkBox.setCompoundDrawables(drawableLeft, null, null, null);
                }

                // The key map decides the final state and overrides the lock branch above: a key
                // present with any value, even false, gives unchecked; otherwise unlocked beans
                // are checked and locked ones unchecked. Example: map {k1=true} with unlocked
                // beans k1 and k2 gives k1 unchecked and k2 checked.
                if (checkedUnits != null && checkedUnits.get(bean.getKey()) != null) {
                    checkBox.setChecked(false);
                } else {
                    if (!bean.locked()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                }

                // Clicks are taken on the left layout rather than the box itself; the listener
                // receives this row, the bean and its box.
                leftLayout.setOnClickListener(new PlanSelectionClickListener(AddExerciseCheckBoxRow.this,bean,checkBox));

                holder.checkBoxRoot.addView(childView);
            }
        }
    }

    /**
     * Always sets the lamp image to GONE.
     */
    private void hideLamp(ImageView lampView, int i) {
        lampView.setVisibility(View.GONE);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // The holder is stored as the view's tag for getView to read back; this local holder does
        // not set the row's holder field, which getView assigns.
        View view = this.getInflater().inflate(R.layout.row_exercise_checkbox_layout, null);
        CheckBoxHolder holder =new CheckBoxHolder();
        view.setTag(holder);
        holder.rootView = view;
        holder.checkBoxRoot = (LinearLayout) holder.findView(view, R.id.ll_check_box_root);
        holder.scrollRoot = (ScrollView) holder.findView(view, R.id.sv_check_box_root);

        return view;
    }

    /**
     * Dropping the map makes the rebind show every unlocked bean checked and every locked one
     * unchecked; the callback is told afterwards.
     */
    public void clearChecked() {
        checkedUnits = null;
        bindItems(getData());
        if(callback != null){
            callback.execute(this);
        }
    }

    /**
     * Builds a new map with every data key set to true; since bindItems unchecks any key present
     * in the map, the rebind shows every box unchecked. Duplicate keys collapse into one entry,
     * and when the data is null the existing map is kept.
     */
    public void checkAll() {
        if(getData() != null){
            Map<String,Boolean> map = new HashMap<>();
            for(PlanSelectionBean bean : getData()){
                map.put(bean.getKey(),true);
            }
            checkedUnits = map;
        }
        bindItems(getData());
        if(callback != null){
            callback.execute(this);
        }
    }

    class CheckBoxHolder extends com.selnedor.android.library.row.BaseRow.ViewHolder {
        LinearLayout checkBoxRoot;
        private ScrollView scrollRoot;
    }

    /**
     * Returns the row's own map object, which is null after clearChecked.
     */
    public Map<String, Boolean> getCheckedUnits() {
        return checkedUnits;
    }

    /**
     * Scans the items from the last bind and returns the first whose check box tag holds a bean
     * with this key, or null when none matches, the key is null, or no view has been bound yet.
     */
    public View findRowByKey(String key) {
        if(holder != null &&  key != null){
            for(int i = 0;i< holder.checkBoxRoot.getChildCount();i++){
                PlanSelectionBean unit = (PlanSelectionBean) ((CheckBox) holder.checkBoxRoot.getChildAt(i).findViewById(
                        R.id.cb_left)).getTag();

                if(key.equals(unit.getKey())){
                    return holder.checkBoxRoot.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * Removes the background of every item from the last bind; does nothing before getView has
     * run.
     */
    public void clearBackgrounds(){
        if(holder != null){
            for(int i = 0;i< holder.checkBoxRoot.getChildCount();i++){
                holder.checkBoxRoot.getChildAt(i).setBackground(null);
            }
        }
    }
}
