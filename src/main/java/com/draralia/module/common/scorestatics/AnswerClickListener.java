/*
 * Click handler shared by the four choice views of a ChoiceFragment in train mode. It makes the
 * clicked view the only selected one, then writes that view's letter tag into the numbered header
 * and into the question as its result.
 */
package com.draralia.module.common.scorestatics;

import android.view.View;
import android.widget.TextView;

class AnswerClickListener implements android.view.View.OnClickListener {
    final ChoiceFragment owner;
    final TextView tvChoice1;
    final TextView tvChoice2;
    final TextView tvChoice3;
    final TextView tvChoice4;
    final TextView tvNum;

    AnswerClickListener(ChoiceFragment owner, TextView tvChoice1, TextView tvChoice2, TextView tvChoice3, TextView tvChoice4, TextView tvNum) {
        this.owner = owner;
        this.tvChoice1 = tvChoice1;
        this.tvChoice2 = tvChoice2;
        this.tvChoice3 = tvChoice3;
        this.tvChoice4 = tvChoice4;
        this.tvNum = tvNum;
    }

    @Override
    public void onClick(View view) {
        tvChoice1.setSelected(false);
        tvChoice2.setSelected(false);
        tvChoice3.setSelected(false);
        tvChoice4.setSelected(false);
        view.setSelected(true);
        // The tag must be a String. ChoiceFragment sets A to D, so clicking the third choice at
        // index 2 shows "3. ( C )".
        String t = (String) view.getTag();
        tvNum.setText((owner.index + 1) + ". ( " + t + " )");
        owner.tiku.setResult(t);
    }
}
