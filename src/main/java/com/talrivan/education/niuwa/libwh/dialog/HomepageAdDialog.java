/*
 * Displays a homepage ad, read as a MarqueeBean from the arguments, as a non-cancelable dialog
 * with an image and a close icon. onInitView fills marquee and the view fields, which
 * AdClickListener and AdCloseClickListener later read through their owner reference. getAdText
 * supplies the label used in the tracking messages.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ImageManager;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;

public class HomepageAdDialog extends BaseDialogFragment {

    SmartImageView adImage;

    ImageView closeImage;

    MarqueeBean marquee;

    public static HomepageAdDialog newInstance(MarqueeBean ad, String path) {

        HomepageAdDialog dialog = new HomepageAdDialog();
        Bundle args = new Bundle();
        args.putSerializable("ad", ad);
        // The image path travels separately from the bean. onInitView loads this path and only
        // checks the bean's imageUris for emptiness.
        args.putString("url", path);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_home_ad);

        marquee = (MarqueeBean) getArguments().getSerializable("ad");

        // Tracking runs before the null check below, so the message may contain null when no ad
        // was passed.
        TrackManager.getInstance().trackDeviceInfo("显示了广告:" + getAdText());

        String path = getArguments().getString("url");

        // With no ad or no image URIs, showing is turned off and the dialog dismisses itself
        // before any listener is attached. This is why the click listeners can rely on marquee
        // being set.
        if(marquee == null || CommonUtil.isEmptyObject(marquee.imageUris())) {
            setShowsDialog(false);
            dismissSafely();
            return;
        }


        setCancelable(false);
        adImage = (SmartImageView) findContentView(R.id.iv_ad);

        // Both calls use the same path: AdImageSizeCallback receives the loaded bitmap, while
        // adImage loads the image for display.
        ImageManager.getInstance().loadBitmap(path, new AdImageSizeCallback(this));
        adImage.loadImage(path);
        adImage.setOnClickListener(new AdClickListener(this));

        closeImage = (ImageView) findContentView(R.id.iv_close);
        closeImage.setOnClickListener(new AdCloseClickListener(this));


    }

    /**
     * Prefers the title and falls back to the text when the title is empty; for example, title ""
     * with text "Sale" gives "Sale". Returns null when marquee is not set yet.
     */
    final String getAdText() {
        if (marquee != null) {
            String title = marquee.getTitle();
            if (CommonUtil.isEmptyObject(title)) {
                title = marquee.getText();
            }
            return title;
        }
        return null;
    }
}
