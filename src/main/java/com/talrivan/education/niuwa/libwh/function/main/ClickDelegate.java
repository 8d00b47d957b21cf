/*
 * Forwards a click to the activity's showFontSizeMenu, passing along the view that was clicked,
 * with no other handling.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class ClickDelegate implements View.OnClickListener {
    final BaseJSTikuablePlanTrainActivity parent;

    ClickDelegate(BaseJSTikuablePlanTrainActivity baseJSTikuablePlanTrainActivity) {
        this.parent = baseJSTikuablePlanTrainActivity;
    }

    public void onClick(View view) {
        this.parent.showFontSizeMenu(view);
    }
}
