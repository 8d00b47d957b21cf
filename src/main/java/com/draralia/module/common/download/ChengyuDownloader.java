/*
 * Singleton that starts a Chengyu table transfer. It shows a new DownloadProgressDialog, gives it
 * a connecting title and attaches ChengyuClickListener to its negative button. It then passes the
 * table to EducationClient.uploadChengyu along with a ChengyuDownloadCallback, which owns the
 * dialog from then on.
 */
package com.draralia.module.common.download;

import android.content.Context;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;

public class ChengyuDownloader {

    static final ChengyuDownloader INSTANCE = new ChengyuDownloader();

    public static ChengyuDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * The callback receives the table's gid, and only when the response reports success.
     */
    public void downloadChengyu(Context context, Table_grade_chengyu chengyu, Callback<Integer> callback) {
        DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
        progressDialog.show();
        progressDialog.setTitle("正在建立连接");
        progressDialog.setNegativeListener(new ChengyuClickListener(this));
        EducationClient.getInstance().uploadChengyu(chengyu, new ChengyuDownloadCallback(this, progressDialog, callback, chengyu));
    }
}
