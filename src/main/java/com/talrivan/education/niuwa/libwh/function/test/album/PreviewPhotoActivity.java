/*
 * Screen that shows the chosen photo and asks whether to crop it. start opens it for a result,
 * passing the path in the "path" extra. onCreate reads that extra, sets the title, and loads the
 * image bounded to 1024x1024. The crop and no-crop buttons are then handed to their listeners.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.library.xutils.bitmap.core.BitmapSize;
import com.talrivan.education.niuwa.libwh.R;

public class PreviewPhotoActivity extends com.selnedor.android.h.activity.BaseNavActivity {
    private String imagePath;
    private SmartImageView ivImage;

    /**
     * context must be an Activity because it is cast to call startActivityForResult; the result
     * comes back to that activity under requestCode.
     */
    public static void start(Context context, String path, int requestCode) {
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        intent.putExtra("path", path);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        // The path is read before initViews, which loads the image from it.
        readIntentPath();
        showTitle();
        initViews();
    }

    private void readIntentPath() {
        this.imagePath = getIntent().getStringExtra("path");
    }

    private void showTitle() {
        setTitleText("是否裁切");
    }

    private void initViews() {
        ivImage = (SmartImageView) findView(R.id.ivImage);
        ivImage.loadImage(imagePath, 0, true, false, new BitmapSize(1024, 1024));
        findView(R.id.tvGoClip).setOnClickListener(new GoClipClickListener(this));
        findView(R.id.tvNoClip).setOnClickListener(new NoClipClickListener(this));
    }
}
