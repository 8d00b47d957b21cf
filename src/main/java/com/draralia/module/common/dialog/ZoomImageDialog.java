/*
 * Shows images in a ViewPager with a title and a close icon, starting at a given index. The paths,
 * names and start index travel in the arguments bundle. readArguments restores them before
 * setupViews reads them. PhotoPagerAdapter and PageChangeListener are built with the dialog
 * itself, whose package-visible photoPaths, photoNames and titleView they can reach.
 */
package com.draralia.module.common.dialog;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivan.app.R;
import com.draralia.module.common.model.bean.ZoomImageBean;

import java.util.ArrayList;

public class ZoomImageDialog extends BaseDialogFragment {

    /**
     * Reassigned from the arguments in readArguments.
     */
    ArrayList<ZoomImageBean> photoPaths = new ArrayList<ZoomImageBean>();
    ArrayList<String> photoNames = new ArrayList<String>();
    TextView titleView;
    private int startIndex;

    public static ZoomImageDialog newInstance(ArrayList<ZoomImageBean> photoPaths, ArrayList<String> photoNames, int startIndex) {
        final ZoomImageDialog frag = new ZoomImageDialog();
        final Bundle singleScoreBundle = new Bundle();
        singleScoreBundle.putParcelableArrayList("photoPaths", photoPaths);
        singleScoreBundle.putStringArrayList("photoNames", photoNames);
        singleScoreBundle.putInt("index", startIndex);
        frag.setArguments(singleScoreBundle);
        return frag;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_zoom_image_layout);
        readArguments();
        setupViews();
    }

    private void readArguments() {
        Bundle singleScoreBundle = getArguments();
        photoPaths = singleScoreBundle.getParcelableArrayList("photoPaths");
        photoNames = singleScoreBundle.getStringArrayList("photoNames");
        // Defaults to 0 when the bundle has no "index" entry.
        startIndex = singleScoreBundle.getInt("index", 0);
    }

    private void setupViews() {
        titleView = (TextView) findContentView(R.id.tv_title);
        // photoNames needs an entry at startIndex; otherwise get throws IndexOutOfBoundsException,
        // and a null list throws NullPointerException.
        titleView.setText(photoNames.get(startIndex));

        ((ImageView) findContentView(R.id.iv_close_dialog)).setOnClickListener(new ZoomImageCloseListener(ZoomImageDialog.this));
        ViewPager viewPager = (ViewPager) findContentView(R.id.id_viewpager);
        viewPager.setAdapter(new PhotoPagerAdapter(ZoomImageDialog.this));
        viewPager.setOnPageChangeListener(new PageChangeListener(ZoomImageDialog.this));
        if (startIndex <= photoPaths.size()) {
            viewPager.setCurrentItem(startIndex);
        }
    }

}
