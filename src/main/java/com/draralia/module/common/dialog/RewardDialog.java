/*
 * Lets the user pick a coin reward. The setters must be called before the dialog is created,
 * because onCreateDialog builds a centered, dimmed, wrap-content window and then binds the prize
 * list into fixed rows. Prize i fills the i-th child of the amount row and the i-th coin image,
 * and each image is tagged with its PrizeBean. selectCoin keeps at most one image highlighted and
 * records it in selectedCoinView, which CoinClickListener updates on tap and SaveClickListener
 * reads to hand the chosen prize to the callback.
 */
package com.draralia.module.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.dialog.AlertDialogHost;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;

import java.util.ArrayList;
import java.util.List;

public class RewardDialog extends android.support.v4.app.DialogFragment {
    /**
     * Package-visible so SaveClickListener can call it after dismissing.
     */
    Callback<PrizeBean> callback;
    private String userName;
    private List<PrizeBean> prizes;
    private PrizeBean selectedPrize;
    ImageView selectedCoinView;
    private View contentView;
    private TextView userNameView;

    public void setCallback(Callback<PrizeBean> callback) {
        this.callback = callback;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Each amount becomes PrizeBean(amount, 1, null); this replaces any list given to setPrizes,
     * and the last call wins.
     */
    public void setPrizeAmounts(List<Integer> prizeAmount) {
        List<PrizeBean> prizeBeans = new ArrayList<>();
        for (Integer integer : prizeAmount) {
            prizeBeans.add(new PrizeBean(integer, 1, null));
        }
        this.prizes = prizeBeans;
    }

    public void setPrizes(List<PrizeBean> prizes) {
        this.prizes = prizes;
    }

    /**
     * The preselection is matched against the list by amount, not by object identity.
     */
    public void setSelectedPrize(PrizeBean selectedPrize) {
        this.selectedPrize = selectedPrize;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass dialog is built but discarded; the AlertDialogHost below is what the
        // fragment shows.
        super.onCreateDialog(savedInstanceState);
        contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_cizu_reward, null);
        AlertDialogHost alertDialog = new AlertDialogHost(getActivity(),
                contentView, R.style.dialog_fragment);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.65f;
        window.setAttributes(lp);
        setCancelable(true);
        bindPrizeViews();
        return alertDialog;
    }

    private void bindPrizeViews() {
        // With a null or empty list it returns before wiring anything, so the cancel and save
        // buttons get no listeners either.
        if (CommonUtil.isEmptyObject(prizes)) {
            return;
        }
        if (selectedPrize == null) {
            // With no preselection the first prize starts highlighted.
            selectedPrize = prizes.get(0);
        }
        userNameView = contentView.findViewById(R.id.tv_user);
        userNameView.setText(userName);
        ViewGroup llMoney = contentView.findViewById(R.id.llMoney);
        ViewGroup llReward = contentView.findViewById(R.id.llReward);
        if (this.prizes != null) {
            // getChildAt returns null past the last child, so with 5 prizes and 3 coin slots the
            // last two prizes are skipped.
            for (int i = 0; i < this.prizes.size(); i++) {
                TextView tvMoney = (TextView) llMoney.getChildAt(i);
                final ImageView ivReward = (ImageView) llReward.getChildAt(i);
                if (tvMoney != null) {
                    tvMoney.setText(prizes.get(i).getAmount() + " 金币");
                }
                if (ivReward != null) {
                    // With amounts 10, 20, 50 and a selected 20, the second coin is highlighted;
                    // with duplicate amounts the last match stays highlighted, because selectCoin
                    // resets the previous one.
                    if (selectedPrize.getAmount() == prizes.get(i).getAmount()) {
                        selectCoin(ivReward);
                    } else {
                        ivReward.setImageResource(R.drawable.icon_coin_unselected);
                    }
                    ivReward.setOnClickListener(new CoinClickListener(this));
                    ivReward.setTag(prizes.get(i));
                }
            }
        }

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new RewardCancelClickListener(this));
        contentView.findViewById(R.id.tv_save).setOnClickListener(new SaveClickListener(this));
    }

    void selectCoin(ImageView ivReward) {
        // Resets the previously highlighted coin so only the newly chosen image shows the selected
        // icon.
        if (selectedCoinView != null) {
            selectedCoinView.setImageResource(R.drawable.icon_coin_unselected);
        }
        ivReward.setImageResource(R.drawable.new_corn_icon);
        selectedCoinView = ivReward;
    }
}
