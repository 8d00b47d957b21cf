/*
 * Supplies the labels for the reward menu and applies the user's choice to the comment that
 * PrizeEditClickListener holds.
 */
package com.talrivan.education.niuwa.libwh.utils;

import com.draralia.module.common.dialog.MenuItemProvider;

class PrizeOptionFormatter implements MenuItemProvider<Integer> {
    final PrizeEditClickListener owner;

    PrizeOptionFormatter(PrizeEditClickListener owner) {
       this.owner = owner;
    }

    @Override
    public String toLabel(Integer prize) {
       return prize + " 金币";
    }

    @Override
    public void onItemSelected(int position, Integer prize) {
       // The chosen value is stored as the revised prize. The text view then shows gainPrize(),
       // not the raw choice.
       this.owner.comment.setRevisedPrize(prize);
       this.owner.prizeView.setText("将获得 " + this.owner.comment.gainPrize() + "金币");
    }
 }
