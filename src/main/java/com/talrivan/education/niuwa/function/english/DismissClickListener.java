/*
 * Hides the reload page of the activity held by the outer course event listener, then runs its
 * login check again.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ListCourseEventListener owner;
    DismissClickListener(ListCourseEventListener outer) { this.owner = outer; }
    @Override
    public void onClick(View v) {
        owner.activity.getReloadPage().setVisibility(View.GONE);
        owner.activity.ensureLoggedIn2();
    }
}
