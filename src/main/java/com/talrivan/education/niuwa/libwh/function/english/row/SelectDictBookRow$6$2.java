/*
 * Callback that stores the received string as selectedKey on this$1.this$0, then calls
 * applySelection, notifyChanged(true) and refresh on it, in that order.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import com.lorvavik.util.Callback;

class SelectDictBookRow$6$2 implements Callback<String> {
    final SelectDictBookRow$6 this$1;

    SelectDictBookRow$6$2(SelectDictBookRow$6 selectDictBookRow$6) {
        this.this$1 = selectDictBookRow$6;
    }

    @Override
    public void execute(String str) {
        this.this$1.this$0.selectedKey = str;
        this.this$1.this$0.applySelection();
        this.this$1.this$0.notifyChanged(true);
        this.this$1.this$0.refresh();
    }
}
