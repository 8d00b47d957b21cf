/*
 * Renders the profile header for a user record: name, portrait, remarks, uid, the three counts,
 * character life and defense, and a friend-state icon. createView inflates the header layout and
 * tags a holder. getView reads that holder back and, when the row has data, fills it through
 * bindBasicInfo and bindStats. The icon reflects UserDataManager's friend list. For a non-friend,
 * a tap starts the add-friend flow through AddFriendClickListener, AddFriendConfirmListener and
 * AddFriendResponseCallback.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;

public class SelfPersonInfoHeaderRow extends BaseRow<Table_userinfo> {

    public SelfPersonInfoHeaderRow(Context context, Table_userinfo userinfo, int viewType) {
        super(context, userinfo, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) convertView.getTag();


        // With null data, nothing in the holder is written or cleared.
        if (this.getData() != null) {
            bindBasicInfo(headerViewHolder, this.getData());
            bindStats(headerViewHolder, this.getData());
            headerViewHolder.lifeText.setText("" + this.getData().characterData().life());
            // Defense is truncated to a whole number here, so 4.9 shows as 4.
            headerViewHolder.defendText.setText("" + (int) this.getData().characterData().defend());

            // The friend check runs on every bind, so the icon follows UserDataManager's state at
            // bind time.
            if (UserDataManager.getInstance().hasFriend(this.getData().getUid())) {
                headerViewHolder.concernIcon.setBackgroundResource(R.drawable.icon_concern);
            } else {
                headerViewHolder.concernIcon.setBackgroundResource(R.drawable.icon_add_friend);
                // The click listener is attached only in this branch.
                headerViewHolder.concernIcon.setOnClickListener(new AddFriendClickListener(this));
            }

        }
        return null;
    }


    @Override
    public View createView(ViewGroup parent, int viewType) {

        HeaderViewHolder headerViewHolder = new HeaderViewHolder();

        // Inflated with a null parent, so no parent layout params are applied to the root view.
        View convertView = getInflater().inflate(R.layout.item_personinfo_main_header, null);
        headerViewHolder.portraitView = (SmartImageView) headerViewHolder.findView(convertView, R.id.ivPortrait);
        headerViewHolder.nameView = (TextView) headerViewHolder.findView(convertView, R.id.tvName);
        headerViewHolder.remarksView = (TextView) headerViewHolder.findView(convertView, R.id.tvRemarks);

        headerViewHolder.accountNameView = (TextView) headerViewHolder.findView(convertView, R.id.tvAccountName);
        headerViewHolder.accountNoView = (TextView) headerViewHolder.findView(convertView, R.id.tvAccountNo);

        headerViewHolder.cupNumView = (TextView) headerViewHolder.findView(convertView, R.id.tvCupNum);
        headerViewHolder.moneyView = (TextView) headerViewHolder.findView(convertView, R.id.tvMoney);
        headerViewHolder.itemNumView = (TextView) headerViewHolder.findView(convertView, R.id.tvItemNum);
        headerViewHolder.lifeLayout = headerViewHolder.findView(convertView, R.id.llLife);
        headerViewHolder.lifeText = (TextView) headerViewHolder.findView(convertView, R.id.tvLife);
        headerViewHolder.lifeIcon = (ImageView) headerViewHolder.findView(convertView, R.id.ivLife);
        headerViewHolder.defendText = (TextView) headerViewHolder.findView(convertView, R.id.tvDefend);
        headerViewHolder.defendIcon = (ImageView) headerViewHolder.findView(convertView, R.id.ivDefend);
        // The icon that getView switches between the friend and add-friend drawables.
        headerViewHolder.concernIcon = (ImageView) headerViewHolder.findView(convertView, R.id.iv_concern);




        // getView reads this holder back from the tag.
        convertView.setTag(headerViewHolder);
        return convertView;
    }

    /**
     * Protected, so a subclass can change how the identity fields are bound. The name comes from
     * GradeLabels.nameOrUnnamed, and the portrait loads from its URL with a default drawable.
     */
    protected void bindBasicInfo(HeaderViewHolder headerViewHolder, Table_userinfo userinfo) {
        headerViewHolder.nameView.setText(GradeLabels.nameOrUnnamed(userinfo.getNickname()));

        headerViewHolder.portraitView.loadImage(userinfo.portraitData().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
        headerViewHolder.remarksView.setText(userinfo.getRemarks());
        headerViewHolder.accountNoView.setText("" + userinfo.getUid());
    }

    /**
     * Each count is turned into its decimal text by concatenation with an empty string.
     */
    private void bindStats(HeaderViewHolder headerViewHolder, Table_userinfo userinfo) {
        headerViewHolder.cupNumView.setText("" + userinfo.getTotal());
        headerViewHolder.moneyView.setText("" + userinfo.getMoney());
        headerViewHolder.itemNumView.setText("" + userinfo.getItemcount());
    }


    /**
     * View references filled once in createView and reused on every bind.
     */
    private class HeaderViewHolder extends ViewHolder {
        View lifeLayout;
        TextView lifeText;
        ImageView lifeIcon;
        TextView defendText;
        ImageView defendIcon;
        SmartImageView portraitView;
        TextView nameView;
        TextView remarksView;

        TextView accountNameView;
        TextView accountNoView;

        TextView cupNumView;
        TextView moneyView;
        TextView itemNumView;
        ImageView concernIcon;

    }


}
