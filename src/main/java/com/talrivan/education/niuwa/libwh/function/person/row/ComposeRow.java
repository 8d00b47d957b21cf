/*
 * Shows one compose recipe in a list: the output item's portrait and description, one line per
 * ingredient, and one or two compose buttons. createView inflates the layout and stores a
 * ComposeRowHolder as the view's tag, and getView reads that tag back, so it needs a view made by
 * createView. Each button asks for confirmation first. On confirmation composeItem runs with type
 * 0 for a single compose or 1 for compose-all. It shows a progress dialog and sends the request,
 * and ComposeResponseHandler closes the dialog and reports the result.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.ComposeBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.PortraitHelper;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.row.SectionRow;

public class ComposeRow extends BaseRow<ComposeBean> {

    /**
     * Its tid is sent with every compose request. It is separate from the recipe's own output
     * item.
     */
    TreasureBean treasure;

    public ComposeRow(Context context, ComposeBean data, TreasureBean treasure, int height) {
        super(context, data, height);
        this.treasure = treasure;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.item_compose_row, null);
        BaseRow.ViewHolder holder = new ComposeRowHolder();
        holder.rootView = view;
        ((ComposeRowHolder) holder).portrait = (SmartImageView) holder.findView(view, R.id.ivOutPortrait);
        ((ComposeRowHolder) holder).descText = (TextView) holder.findView(view, R.id.tvOutDesc);
        ((ComposeRowHolder) holder).insContainer = (LinearLayout) holder.findView(view, R.id.llIns);
        ((ComposeRowHolder) holder).composeSingleButton = (TextView) holder.findView(view, R.id.tvComposeSingle);
        ((ComposeRowHolder) holder).composeAllButton = (TextView) holder.findView(view, R.id.tvComposeAll);
        ((ComposeRowHolder) holder).nameText = (TextView) holder.findView(view, R.id.tv1);
        ((ComposeRowHolder) holder).singleContainer = (FrameLayout) holder.findView(view, R.id.flBtn1);
        ((ComposeRowHolder) holder).allContainer = (FrameLayout) holder.findView(view, R.id.flBtn2);
        // The holder is stored as the tag so that getView can reach the child views without
        // looking them up again.
        view.setTag(holder);
        ((ComposeRowHolder) holder).nameText.setTypeface(ImageHelper.getInstance().getFszFont());
        ((ComposeRowHolder) holder).descText.setTypeface(ImageHelper.getInstance().getFszFont());
        ((ComposeRowHolder) holder).composeSingleButton.setTypeface(ImageHelper.getInstance().getFszFont());
        ((ComposeRowHolder) holder).composeAllButton.setTypeface(ImageHelper.getInstance().getFszFont());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComposeRowHolder tag = (ComposeRowHolder) convertView.getTag();
        ComposeBean composeBean = getData();
        // The recipe's output is expanded into a full TreasureBean to get its picture, name, count
        // and tid.
        TreasureBean out = TreasureHelper.getInstance().buildTreasure(composeBean.getOut());
        tag.portrait.loadImage(out.picUrl());

        // New listeners are attached on every bind, replacing any left on a reused view.
        tag.portrait.setOnClickListener(new ComposeOutputClickListener(this, composeBean));
        tag.portrait.setCallback(new ComposePortraitCallback(this, tag));
        // A count above 1 adds a multiplier. For example, an output count of 3 with 2 owned gives
        // "Name x 3 (2)", while a count of 1 gives "Name (2)".
        if (out.getNum() > 1) {
            tag.descText.setText(out.getName() + " x " + out.getNum() + " (" + PortraitHelper.getInstance().getOwnedAmount(out.getTid()) + ")");
        } else {
            tag.descText.setText(out.getName() + " (" + PortraitHelper.getInstance().getOwnedAmount(out.getTid()) + ")");
        }
        // Old ingredient lines are removed first so a reused view keeps none from an earlier bind.
        // A null ingredient list leaves the container empty.
        tag.insContainer.removeAllViews();
        if (composeBean.getIns() != null) {
            for (SimpleTreasureBean st : composeBean.getIns()) {
                TreasureBean in = TreasureHelper.getInstance().buildTreasure(st);
                // Each ingredient gets its own SectionRow, and only its createView is called.
                // ComposeInsRowBinder, passed as the listener, styles the line.
                SectionRow row = new SectionRow(getContext(), new ComposeInsRowBinder(this, in, st), 1);
                View view = row.createView(tag.insContainer, 0);
                tag.insContainer.addView(view);
            }
        }

        tag.composeSingleButton.setOnClickListener(new ComposeSingleClickListener(this, tag, composeBean));
        tag.composeAllButton.setOnClickListener(new ComposeAllClickListener(this, tag, composeBean));
        // When only btn1 is set and btn2 is empty, a single button shows btn1's label. The second
        // container is INVISIBLE, so it still takes its space. Otherwise both buttons show default
        // labels, each replaced by btn1 or btn2 when that value is valid.
        if (CommonUtil.isValid(composeBean.getBtn1()) && CommonUtil.isEmpty(composeBean.getBtn2())) {
            tag.singleContainer.setVisibility(View.VISIBLE);
            tag.allContainer.setVisibility(View.INVISIBLE);
            tag.composeSingleButton.setText(composeBean.getBtn1());
            tag.composeSingleButton.setText(composeBean.getBtn1());
        } else {
            tag.singleContainer.setVisibility(View.VISIBLE);
            tag.allContainer.setVisibility(View.VISIBLE);
            tag.composeSingleButton.setText("合成一次");
            tag.composeAllButton.setText("合成全部");
            if (CommonUtil.isValid(composeBean.getBtn1())) {
                tag.composeSingleButton.setText(composeBean.getBtn1());
            }
            if (CommonUtil.isValid(composeBean.getBtn2())) {
                tag.composeAllButton.setText(composeBean.getBtn2());
            }
        }
        return null;
    }

    /**
     * type comes from the confirm listeners: 0 for compose-once and 1 for compose-all. The
     * progress dialog shown here is closed by ComposeResponseHandler.
     */
    void composeItem(ComposeBean composeBean, int type) {
        ProgressDialogManager.show(getContext());
        EducationClient.getInstance().obtainTreasureItem(new SimpleTreasureBean(treasure.getTid()), composeBean, type, new ComposeResponseHandler(this));
    }

    /**
     * Holds the child views found in createView, and getView fills them on each bind.
     */
    class ComposeRowHolder extends BaseRow.ViewHolder {

        SmartImageView portrait;

        TextView nameText;

        TextView descText;

        TextView composeSingleButton;

        TextView composeAllButton;

        LinearLayout insContainer;

        FrameLayout singleContainer;

        FrameLayout allContainer;
    }
}
