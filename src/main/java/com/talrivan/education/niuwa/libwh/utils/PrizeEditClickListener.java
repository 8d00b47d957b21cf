/*
 * On a click, shows a menu of reward amounts for one comment and shows it with the given
 * FragmentManager. PrizeOptionFormatter labels the entries and applies the one the user picks to
 * the comment and the prize text view.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.draralia.module.common.dialog.IosMenuDialog;

import java.util.Arrays;

final class PrizeEditClickListener implements View.OnClickListener {
    final CommentBean comment;
    final TextView prizeView;
    final FragmentManager fragmentManager;

    PrizeEditClickListener(CommentBean comment, TextView prizeView, FragmentManager fragmentManager) {
       this.comment = comment;
       this.prizeView = prizeView;
       this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View view) {
       // The options are the current prize, 1, and the prize divided by 5, 4, 3 and 2 using
       // integer division. A prize of 100 gives 100, 1, 20, 25, 33 and 50. Duplicates are not
       // removed.
       IosMenuDialog.create("修改赏金", Arrays.asList(new Integer[]{Integer.valueOf(this.comment.getPrize()), Integer.valueOf(1), Integer.valueOf(this.comment.getPrize() / 5), Integer.valueOf(this.comment.getPrize() / 4), Integer.valueOf(this.comment.getPrize() / 3), Integer.valueOf(this.comment.getPrize() / 2)}), new PrizeOptionFormatter(this)).show(this.fragmentManager, null);
    }
 }
