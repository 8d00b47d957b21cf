/*
 * Shows a four-column photo grid where the user picks one picture or takes one with the camera. It
 * returns the chosen file as a file Uri under the "path" extra of its launching intent, with
 * RESULT_OK. onCreate reads the noCrop flag and the starting photoPath, styles the title bar and
 * builds the grid. If external storage is mounted, it clears allPhotos and asks for storage
 * permission with an AlbumLoadTask. loadPhotos scans on a separate thread, showPhotos pushes
 * allPhotos into the adapter, and onActivityResult chains preview, an optional system crop screen
 * and finishWithResult through the request codes held in fields.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import com.talrivan.corefeature.education.datamodel.bean.CGSize;
import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.h.activity.BaseActivity;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavigationBar;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumActivity extends EducationActivity {

    private RecyclerView recyclerView;

    PhotoAdapter adapter;

    /**
     * Request codes that onActivityResult tells apart, so they must stay distinct;
     * previewRequestCode and cameraRequestCode are package-private, so classes in this package can
     * use them.
     */
    int previewRequestCode = 1;
    private int cropRequestCode = 2;
    int cameraRequestCode = 3;
    private int albumCropRequestCode = 4;

    /**
     * photoPath starts as LogFileWriter's current path; it is the image given to preview and the
     * output file of every crop, so the crop branch returns it. cameraPath is the crop source and
     * the result only on the camera branches.
     */
    String photoPath;
    String cameraPath;

    private LinearLayout rootLayout2;

    /**
     * A 120 dp square, converted to pixels once when the class is initialised.
     */
    private static final CGSize thumbSize = new CGSize(DensityUtils.dpToPx(120), DensityUtils.dpToPx(120));


    /**
     * selectedPaths drives the count on the confirm button; allPhotos is the very list object
     * handed to the adapter, so reversing or clearing it changes what the adapter holds.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    List<String> allPhotos = new ArrayList<>();
    @Override
    protected int setupActionButton() {
        return 121;
    }
    /**
     * An OK from the preview screen then finishes at once with photoPath instead of opening
     * PreviewPhotoActivity; context must be an Activity, or the cast throws ClassCastException.
     */
    public static   void launchWithoutCrop(Context context,int requestCode){
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("noCrop", true);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }
    /**
     * Without the extra, noCrop reads false and an OK from preview leads on to
     * PreviewPhotoActivity.
     */
    public static   void launch(Context context,int requestCode){
        Intent intent = new Intent(context, AlbumActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    boolean noCrop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        noCrop = getIntent().getBooleanExtra("noCrop", false);
        photoPath = LogFileWriter.getInstance().getCurrentPath();
        initTitleBar();
        // The adapter is created before loading starts because showPhotos dereferences it.
        initRecyclerView();
        refreshIfStale();
    }


    private void initTitleBar() {
        rootLayout2 = (LinearLayout) ((BaseActivity) this).findView(R.id.root);

        setTitleText("相册选择");
        LayoutHelper.getInstance().adjustViewBounds(getTitleButton(), 0, 0, DensityUtils.dpToPx(12), 0);
        getTitleButton().setPadding(DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5), 0);
        ((LinearLayout) getTitleButton().getTextView().getParent()).setGravity(Gravity.CENTER);
        LayoutHelper.getInstance().adjustView(getTitleButton(), DensityUtils.dpToPx(80), DensityUtils.dpToPx(30));
        getTitleButton().getTextView().setTextSize(12);
        // Starts in the unselected look, matching the else branch of updateConfirmButton; the
        // maximum shown is fixed at 1.
        getTitleButton().setText("确认（" + 0 + "/" + 1 + "）");
        getTitleButton().getTextView().setTextColor(Color.parseColor("#649067"));
        getTitleButton().setBackgroundResource(R.drawable.shape_2c6830_5_radius_bg);
        getTitleButton().setOnClickListener(new AlbumConfirmListener(this));
        NavigationBar navigationBar = getNavigationBar();
        ((ViewGroup) getNavigationBar().getParent()).removeView(navigationBar);
        rootLayout2.addView(navigationBar, 0);

    }



    private void initRecyclerView() {
        recyclerView = (RecyclerView) ((BaseActivity) this).findView(R.id.rv_select_photo);
        recyclerView.setLayoutManager(new GridLayoutManager(asBaseActivity(), 4));
        adapter = new PhotoAdapter(asBaseActivity(), false);
        recyclerView.setAdapter(adapter);
        adapter.setTakePhotoListener(new AlbumRefreshListener(this));
        adapter.setSelectionListener(new AlbumSelectionListener(this));
    }

    /**
     * Both branches write the same text and only the colours differ: one selection gives (1/1)
     * with white text, zero restores the look set in initTitleBar.
     */
    final void updateConfirmButton() {
        if (selectedPaths.size() > 0) {
            getTitleButton().setText("确认（" + selectedPaths.size() + "/" + 1 + "）");
            getTitleButton().setBackgroundResource(R.drawable.shape_1aad19_5_radius_bg);
            getTitleButton().getTextView().setTextColor(Color.WHITE);
        } else {
            getTitleButton().setText("确认（" + selectedPaths.size() + "/" + 1 + "）");
            getTitleButton().setBackgroundResource(R.drawable.shape_2c6830_5_radius_bg);
            getTitleButton().getTextView().setTextColor(Color.parseColor("#649067"));
        }
    }

    /**
     * Runs only when external storage is mounted; otherwise the grid stays empty. Clearing first
     * keeps a reload from appending to earlier results.
     */
    @TargetApi(23)
    private void refreshIfStale() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            allPhotos.clear();
            requestPermissionsOrRun(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "请检查是否已经打开存储权限",
                    new AlbumLoadTask(this));
        }
    }


    Handler handler = new RefreshHandler(this);

    /**
     * Scanning runs off the UI thread; every call starts its own thread.
     */
    final void loadPhotos() {
        new Thread(new PhotoScanTask(this)).start();
    }

    /**
     * Reverses allPhotos in place, so [a, b, c] is shown as [c, b, a], and a second call without
     * reloading flips it back. notifyDataSetChanged touches the RecyclerView, so this must run on
     * the UI thread.
     */
    final void showPhotos() {
        Collections.reverse(allPhotos);
        adapter.setItems(allPhotos);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * CameraCaptureTask is handed to requestPermissionsOrRun together with the camera permission.
     */
    final void requestCameraPermission() {
        requestPermissionsOrRun(new String[]{Manifest.permission.CAMERA}, "请检查是否已经打开相机权限",
                new CameraCaptureTask(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so it never matches the custom result codes 3 and 4 below. Trace
        // without noCrop: preview OK starts PreviewPhotoActivity with code 4, result 3 opens the
        // crop screen with code 2, and crop OK finishes with photoPath. Result 4 from either
        // screen finishes without cropping; any other pair is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == previewRequestCode) {
            if (noCrop) {
                finishWithResult(photoPath);
            } else {
                PreviewPhotoActivity.start(asBaseActivity(), photoPath, albumCropRequestCode);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == cropRequestCode) {
            finishWithResult(photoPath);
        } else if (requestCode == albumCropRequestCode && resultCode == 3) {
            createTreasureTip(photoPath);
        } else if (requestCode == albumCropRequestCode && resultCode == 4) {
            finishWithResult(photoPath);
        } else if (requestCode == cameraRequestCode && resultCode == 3) {
            createTreasureTip(cameraPath);
        } else if (requestCode == cameraRequestCode && resultCode == 4) {
            finishWithResult(cameraPath);
        }
    }




    /**
     * The launching intent is reused as result data, so its extras, including noCrop, go back to
     * the caller beside the Uri; a null path makes new File throw NullPointerException.
     */
    public void finishWithResult(String path) {
        Uri uri = Uri.fromFile(new File(path));

        Intent data = getIntent();

        data.putExtra("path", uri);

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Crops the given image but always writes to the photoPath field, which is why the crop result
     * branch returns photoPath; return-data false keeps the image out of the result intent.
     */
    private void createTreasureTip(String photoPath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(photoPath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.photoPath)));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, cropRequestCode);
    }

}
