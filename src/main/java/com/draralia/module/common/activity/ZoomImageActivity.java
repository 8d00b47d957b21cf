/*
 * Image viewer that pages through images passed in the intent. start packs a list of
 * ZoomImageBean, a parallel list of names and a start index. readIntent replaces the field
 * defaults with those lists before the pager and title are set up. The pager adapter and
 * page-change listener receive this activity.
 */
package com.draralia.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.talrivan.app.R;
import com.draralia.module.common.model.bean.ZoomImageBean;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;

public class ZoomImageActivity extends EducationActivity {
    /**
     * The empty default is replaced in readIntent by the intent's list.
     */
    ArrayList<ZoomImageBean> photos = new ArrayList<>();
    /**
     * Parallel to photos: the name at position i titles the image at position i.
     */
    ArrayList<String> photoNames = new ArrayList<>();
    private int index;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_zoom_image_layout);
        readIntent();
        setupPager();
        showTitle();
    }

    @Override
    protected int setupActionButton() {
        return 123;
    }

    public static void start(Context context, ArrayList<ZoomImageBean> photos, ArrayList<String> photoNames, int index) {
        Intent intent = new Intent(context, ZoomImageActivity.class);
        intent.putParcelableArrayListExtra("photoPaths", photos);
        intent.putStringArrayListExtra("photoNames", photoNames);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    private void readIntent() {
        photos = getIntent().getParcelableArrayListExtra("photoPaths");
        photoNames = getIntent().getStringArrayListExtra("photoNames");
        // The index defaults to 0 when the extra is missing.
        index = getIntent().getIntExtra("index", 0);
    }

    private void showTitle() {
        // The title is the name at the start index.
        setTitleText(photoNames.get(index));
    }

    private void setupPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        // Runs after readIntent, so this activity already holds the intent's lists when it is
        // passed to the adapter and listener.
        viewPager.setAdapter(new ZoomImagePagerAdapter(this));
        viewPager.setOnPageChangeListener(new ZoomImagePageChangeListener(this));
        if (index <= photos.size()) {
            viewPager.setCurrentItem(index);
        }
    }
}
