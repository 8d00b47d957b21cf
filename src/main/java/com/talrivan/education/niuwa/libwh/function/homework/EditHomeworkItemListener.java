/*
 * Applies row removals and moves from the editable adapter to the homework's item list, and flags
 * the editor as modified.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.talrivan.education.niuwa.libwh.adapter.Editable3RecyclerAdapter;

import java.util.Collections;

class EditHomeworkItemListener implements Editable3RecyclerAdapter.Editable3ItemListener {
    final EditHomeworkActivity activity;

    EditHomeworkItemListener(EditHomeworkActivity editHomeworkActivity) {
        this.activity = editHomeworkActivity;
    }

    @Override // com.talrivan.education.niuwa.libwh.adapter.Editable3RecyclerAdapter.Editable3ItemListener
    public void onItemRemoved(int i) {
        this.activity.modified = true;
        // Adapter positions are one above list indexes, so position 1 removes item 0. Position 0
        // would give index -1 and throw.
        this.activity.homework.getItems().remove(i - 1);
    }

    @Override // com.talrivan.education.niuwa.libwh.adapter.Editable3RecyclerAdapter.Editable3ItemListener
    public void onItemMoved(int i, int i2) {
        this.activity.modified = true;
        // A move swaps two items rather than shifting the ones between them. For example,
        // positions 2 and 4 swap list items 1 and 3.
        Collections.swap(this.activity.homework.getItems(), i - 1, i2 - 1);
    }
}
