/*
 * Attaches photos and one audio recording to a homework item passed in the intent, then uploads
 * and saves them. The item and its morning id come from the extras, and each change is written
 * back with updateItemInDaily. refreshIfStale then redraws the photo strip and audio row from the
 * item. Saving goes through uploadPhotos: pending files upload under a blocking progress dialog
 * tracked by one CompletionFlags object; with nothing pending, saveAndFinish runs directly. Back
 * presses with pending files ask to save or discard first.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.CompletionFlags;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.PickPhotoGridAdapter;
import com.talrivan.education.niuwa.libwh.function.test.album.AlbumActivity;

import java.util.List;
import java.util.UUID;

/**
 * 学生上传作业
 */
public class HomeworkImageAndAudioPickActivity extends EducationActivity {
    private RecyclerView photoList;
    private PickPhotoGridAdapter photoAdapter;
    @Override
    protected int setupActionButton() {
        return 120;
    }

    public static void start(Context activity, long morning, HomeworkItemBean homeworkItem, int requestCode) {
        Intent intent = new Intent(activity, HomeworkImageAndAudioPickActivity.class);
        intent.putExtra("morning", morning);
        intent.putExtra("home", homeworkItem);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }

    Button saveButton;
    HomeworkItemBean homework;
    long morningId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_work);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set up front, so the caller receives RESULT_OK even when the user backs out without
        // saving.
        setResult(Activity.RESULT_OK);
        homework = (HomeworkItemBean) getIntent().getSerializableExtra("home");
        morningId = getIntent().getLongExtra("morning", 0);
        setTitleBar();
        initViews();
        // Must run after initViews, because it fills the adapter and audio views created there.
        refreshIfStale();
        TrackManager.getInstance().trackDeviceInfo("进入拍照和录音");
    }

    private void initViews() {
        photoList = (RecyclerView) findView(R.id.rv_take_photo);
        photoList.setLayoutManager(new LinearLayoutManager(this.asBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PickPhotoGridAdapter(this.asBaseActivity());
        photoList.setAdapter(photoAdapter);
        photoAdapter.setListener(new PickAdapterListener(this));
        saveButton = (Button) findView(R.id.btnSave);
        saveButton.setOnClickListener(new PickActivitySubmitClickListener(this));

        //录音=============================================
        recordButton = (Button) findView(R.id.bt_begin_record);
        recordButton.setOnClickListener(new RecordAudioClickListener(this));
        playRecordRoot = findView(R.id.ll_play_record_root);
        playRecordRoot.setVisibility(View.GONE);
        audioView = (AudioView) findView(R.id.av_play_record);
        audioView.setIdle(R.drawable.recite_play);
        audioView.setPlay(R.drawable.recite_progress_sound);
        audioView.showIdleView();
        // A tap toggles playback; a long press goes to DeleteRecordingLongClickListener to delete
        // the recording.
        playRecordRoot.setOnClickListener(new AudioPlayToggleListener(this));
        playRecordRoot.setOnLongClickListener(new DeleteRecordingLongClickListener(this));
        recordTime = (TextView) findView(R.id.tv_record_time);
    }

    //----------------------------------------BEGIN:上传结果---------------------------------------//
    final void uploadPhotos() {
        // An empty readyForUpload list skips the upload and goes straight to saveAndFinish(false).
        final List<PathUrlBean> prepares = homework.readyForUpload();
        if (prepares.size() > 0) {
            int total = 0;
            for (PathUrlBean u : prepares) {
                // The masks are OR-ed into one value; for example, masks 1 and 4 give 5.
                total = total | u.getMask();
            }
            // The dialog has no buttons and is non-cancelable, so it stays until code dismisses
            // it.
            final DownloadProgressDialog dia = new DownloadProgressDialog(asBaseActivity());
            dia.getPositiveButton().setVisibility(View.GONE);
            dia.show();
            dia.setCancelable(false);
            dia.getNegativeButton().setVisibility(View.GONE);
            dia.setMessage("正在上传");
            // One CompletionFlags instance, holding the combined mask and the dismiss-and-refresh
            // task, is shared by every ImageUploadListener below.
            CompletionFlags flags = new CompletionFlags(new DismissAndRefreshTask(this, dia), total);
            for (PathUrlBean u : prepares) {
                // Each path gets its progress bar before its upload starts.
                dia.addProgressBar(u.getPath());
                EducationClient.getInstance().fetchSubmitResult(u.getPath(), u.getFormat(), new ImageUploadListener(this, dia, u, flags));
            }

        } else {
            saveAndFinish(false);
        }
    }

    @Override
    public void onBackPressed() {//保存是在结束的时候完成
        // Pending files open the save-or-discard dialog and keep the screen open. The audio
        // listener is removed only on the branch that actually leaves.
        final List<PathUrlBean> prepares = homework.readyForUpload();
        if (prepares.size() > 0) {
            AlertConfirmDialog dia = AlertConfirmDialog.createWithText(this, "修改未保存，立即保存？");
            dia.getPositiveButton().setVisibility(View.VISIBLE);
            dia.getPositiveButton().setOnClickListener(new PickActivitySaveClickListener(this));
            dia.getPositiveButton().setText("立即保存");
            dia.getNegativeButton().setText("丢弃");
            // Discard receives exactly the pending list computed here.
            dia.getNegativeButton().setOnClickListener(new DeleteSelectedPathsClickListener(this, prepares));
            return;
        }
        super.onBackPressed();
        AudioUtil.getInstance().removeListener(audioCallback);
    }

    //----------------------------------------END:上传结果---------------------------------------//


    //----------------------------------------BEGIN:按钮操作---------------------------------------//
    private Button recordButton;
    View playRecordRoot;
    TextView recordTime;
    boolean recording;
    AudioView audioView;
    final void pickPhoto() {
        TrackManager.getInstance().trackClick("选择拍照: ");
        // With up to 14 pictures the album opens; at 15 an error is shown instead. Request 148
        // matches the case in onActivityResult.
        if (this.homework.getPicPath().size() < 15) {
            AlbumActivity.launchWithoutCrop(this.asBaseActivity(), 148);
        } else {
            ErrorDisplayUtils.show("一个作业最多添加15张图片");
        }
    }

    //----------------------------------------END:按钮操作---------------------------------------//


    private void refreshIfStale() {
        photoAdapter.setItems(homework.getPicPath());
        photoAdapter.notifyDataSetChanged();
        // The audio row is only ever shown here. initViews and the delete callback are what hide
        // it.
        if (homework.getAudioPath() != null) {
            playRecordRoot.setVisibility(View.VISIBLE);
            audioView.playPath(homework.getAudioPath().getPath());
            // A duration of -1 leaves the time label unchanged.
            if (audioView.getDurationReturnSecond() != -1) {
                recordTime.setText(audioView.getDurationReturnSecond() + " 秒");
            }
        }
    }

    public void saveAndFinish(boolean silent) {
        // The item is written to the daily plan before finishedInSave checks it, so a rejected
        // save still keeps the edits.
        HomeworkPlanManager.getInstance().updateItemInDaily(morningId, homework);
        String msg = homework.finishedInSave(morningId);
        // A null message means the save is accepted. Otherwise the message is shown in a
        // confirmation dialog and the screen stays open.
        if (msg == null) {
            //设置上报信息
            if (silent) {
                // Only silent saves report right away, with 0 as the second argument.
                HomeworkPlanManager.getInstance().reportHomeworkSilently(morningId, 0);
            }
            setResult(Activity.RESULT_OK);
            //返回上一页
            onBackPressed();
        } else {
            AlertConfirmDialog.createWithText(asBaseActivity(), msg);
        }
    }
    AudioUtil.AudioListener audioCallback = null;

    private void setTitleBar() {
        setTitleText("拍照和录音");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset and listener removal also happen here, which covers exits that do not pass through
        // onBackPressed.
        audioView.reset2();
        AudioUtil.getInstance().removeListener(audioCallback);
        System.out.println("robin on Destrory imagetestactivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 148: {
                    // A RESULT_OK return for 148 must carry data with a "path" extra.
                    Uri path = data.getParcelableExtra("path");
                    int orientation = ActivityUtils.ImageCache.readRotation(path.getPath());
                    // The decode is bounded to 1024x1024, and the rotation is read from the source
                    // before re-encoding. The width and height stored are those of the rotated
                    // bitmap.
                    Bitmap bitmap = ActivityUtils.ImageCache.decodeScaled(path.getPath(), 1024, 1024);
                    // A random UUID name in the writer's file directory keeps each picked photo
                    // from overwriting an earlier one.
                    String newPath = LogFileWriter.getInstance().getFileDir() + UUID.randomUUID().toString();
                    Bitmap rotated = ActivityUtils.ImageCache.rotate(bitmap, orientation);
                    // Saved at quality 50. The width and height recorded are the rotated bitmap's,
                    // so they match the file.
                    ActivityUtils.ImageCache.save(newPath, rotated, 50);
                    homework.addPicPath(newPath, "jpg", rotated.getWidth(),rotated.getHeight());
                    HomeworkPlanManager.getInstance().updateItemInDaily(morningId, homework);
                    refreshIfStale();
                }

                break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
