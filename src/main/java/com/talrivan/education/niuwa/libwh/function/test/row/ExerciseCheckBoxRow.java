/*
 * Builds a list of unit check boxes for picking words and tracks which words are selected. The row
 * data is a list of words, and for each one refreshCheckBoxes looks up that unit's word list in
 * unitWordsMap. Units with words get a check box whose title summarises them. Whether a box starts
 * checked depends on PermissionManager, on unitSelection and on the selectAll and selectNone
 * flags. Every checked word goes into selectedWords, which selectionCallback receives after each
 * rebuild. getView must run before setSelectAll or setSelectNone, because a non-empty rebuild
 * draws into currentHolder, and only getView sets it.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExerciseCheckBoxRow extends BaseRow<List<Table_dict_book_unit_words>> {
    /**
     * Holds the holder of the last view passed to getView, and every later rebuild draws into it.
     */
    CheckBoxHolder currentHolder;
    private boolean readOnly;
    /**
     * At most one of these two flags is true, because each setter clears the other. They override
     * a unit's starting state only for permitted words.
     */
    private boolean selectAll;
    private boolean selectNone;
    Callback<ExerciseCheckBoxRow> selectionCallback;
    /**
     * Refilled from scratch by every refreshCheckBoxes call, so it reflects only the latest
     * rebuild.
     */
    List<Table_dict_book_unit_words> selectedWords;
    /**
     * Keyed by unit id as a string. When this map is non-null, a unit with no entry starts
     * unchecked.
     */
    Map<String, Boolean> unitSelection;
    /**
     * Keyed by KeyBuilder.dictUnitWordKey of a word. A word whose key maps to null or to an empty
     * list gets no check box.
     */
    Map<String, List<Table_dict_book_unit_words>> unitWordsMap;

    class CheckBoxHolder extends BaseRow.ViewHolder {
        LinearLayout listLayout;
        private ScrollView scrollView;

        CheckBoxHolder() {
        }
    }

    public ExerciseCheckBoxRow(Context context, Map<String, List<Table_dict_book_unit_words>> map, List<Table_dict_book_unit_words> list, Map<String, Boolean> map2, Callback selectionCallback, boolean readonly, int viewType) {
        super(context, list, viewType);
        this.selectedWords = new ArrayList();
        this.unitWordsMap = map;
        this.unitSelection = map2;
        this.selectionCallback = selectionCallback;
        this.readOnly = readonly;
    }

    /**
     * Delegates with readOnly set to false.
     */
    public ExerciseCheckBoxRow(Context context, Map<String, List<Table_dict_book_unit_words>> map, List<Table_dict_book_unit_words> list, Map<String, Boolean> map2, Callback<ExerciseCheckBoxRow> selectionCallback, int viewType) {
        this(context, map, list, map2, selectionCallback, false, viewType);
    }

    /**
     * Appends ", word" for each entry, so words a and b give ", a, b". Above three words the count
     * prefix is added in front of CommonUtil.stripPrefix applied to that string with ", ". For
     * four words that means stripPrefix(", a, b, c, d", ", ") after the prefix. When
     * CommonUtil.isEmptyObject reports the list empty, the result is "".
     */
    private String summarizeWords(List<Table_dict_book_unit_words> words) {
        String summary = "";
        if (!CommonUtil.isEmptyObject(words)) {
            for (int i = 0; i < words.size(); i++) {
                summary = summary + ", " + words.get(i).getWord();
            }
            if (words.size() > 3) {
                summary = "共计" + words.size() + "个单词: " + CommonUtil.stripPrefix(summary, ", ");
            }
        }
        return summary;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Remembered so that later setSelectAll and setSelectNone calls rebuild into this same
        // view.
        this.currentHolder = (CheckBoxHolder) convertView.getTag();
        refreshCheckBoxes(getData());
        return convertView;
    }

    private void refreshCheckBoxes(List<Table_dict_book_unit_words> words) {
        // The list is cleared before the empty check. As a result, empty data leaves no selection
        // but does not touch listLayout and does not run the callback.
        this.selectedWords.clear();
        if (!CommonUtil.isEmptyObject(words)) {
            // Each rebuild removes the previous boxes and inflates new ones, so a select-all
            // toggle recreates every item view.
            this.currentHolder.listLayout.removeAllViews();
            for (int i = 0; i < words.size(); i++) {
                final Table_dict_book_unit_words wrd = words.get(i);
                List<Table_dict_book_unit_words> wrds = (List) this.unitWordsMap.get(KeyBuilder.dictUnitWordKey(wrd));
                if (!CommonUtil.isEmptyObject((List) wrds)) {
                    View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_add_book_check_box, null);
                    final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_left);
                    TextView titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    TextView unitView = (TextView) convertView.findViewById(R.id.tv_unit);
                    final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_left);
                    unitView.setText("Unit " + wrd.getUnitid());
                    titleView.setText(summarizeWords(wrds));
                    // The word is stored on its box as the tag.
                    checkBox.setTag(wrd);
                    Drawable drawable;
                    // Permitted words get dark text, an enabled box and the check drawable. Other
                    // words get grey text, the lock drawable and an unchecked box. Bounds are set
                    // from the drawable's minimum size because setCompoundDrawables does not size
                    // drawables itself.
                    if (PermissionManager.getInstance().isAllowed(wrd)) {
                        titleView.setTextColor(Color.parseColor("#333333"));
                        checkBox.setEnabled(true);
                        drawable = getContext().getResources().getDrawable(R.drawable.selector_square_check_box);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        checkBox.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        titleView.setTextColor(Color.parseColor("#999999"));
                        drawable = getContext().getResources().getDrawable(R.drawable.icon_gold_lock);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        checkBox.setCompoundDrawables(drawable, null, null, null);
                        checkBox.setChecked(false);
                    }
                    // Sets the starting state. A non-null unitSelection with no entry for this
                    // unit forces the box unchecked. Otherwise permitted words are checked and
                    // added, and other words are unchecked and removed. With a null unitSelection,
                    // every permitted word therefore starts selected.
                    if (this.unitSelection != null && this.unitSelection.get(String.valueOf(wrd.getUnitid())) == null) {
                        checkBox.setChecked(false);
                    } else if (PermissionManager.getInstance().isAllowed(wrd)) {
                        if (!this.selectedWords.contains(wrd)) {
                            this.selectedWords.add(wrd);
                        }
                        checkBox.setChecked(true);
                    } else {
                        if (this.selectedWords.contains(wrd)) {
                            this.selectedWords.remove(wrd);
                        }
                        checkBox.setChecked(false);
                    }
                    // These flags apply after the starting state and only to permitted words. So
                    // selectAll checks a unit that unitSelection left unchecked, while locked
                    // words stay unchecked either way.
                    if (PermissionManager.getInstance().isAllowed(wrd)) {
                        if (this.selectNone) {
                            if (this.selectedWords.contains(wrd)) {
                                this.selectedWords.remove(wrd);
                            }
                            checkBox.setChecked(false);
                        }
                        if (this.selectAll) {
                            if (!this.selectedWords.contains(wrd)) {
                                this.selectedWords.add(wrd);
                            }
                            checkBox.setChecked(true);
                        }
                    }
                    layout.setOnClickListener(new WordCheckClickListener(this, wrd, checkBox));
                    this.currentHolder.listLayout.addView(convertView);
                }
            }
            // Runs once per non-empty rebuild, after every box is added, so the callback sees the
            // final selectedWords.
            if (this.selectionCallback != null) {
                this.selectionCallback.execute(this);
            }
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.row_exercise_checkbox_layout, null);
        CheckBoxHolder holder = new CheckBoxHolder();
        convertView.setTag(holder);
        holder.rootView = convertView;
        holder.listLayout = (LinearLayout) holder.findView(convertView, R.id.ll_check_box_root);
        holder.scrollView = (ScrollView) holder.findView(convertView, R.id.sv_check_box_root);
        return convertView;
    }

    /**
     * Passing false clears both flags, so the next rebuild falls back to unitSelection and
     * permissions alone.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        this.selectNone = false;
        refreshCheckBoxes(getData());
    }

    public void setSelectNone(boolean selectNone) {
        this.selectNone = selectNone;
        this.selectAll = false;
        refreshCheckBoxes(getData());
    }

    /**
     * Returns the live list, not a copy, and the next rebuild clears and refills it.
     */
    public List<Table_dict_book_unit_words> getSelectedWords() {
        return this.selectedWords;
    }
}
