/*
 * Singleton that starts a poem table transfer. It shows a new DownloadProgressDialog, gives it a
 * connecting title and attaches PoemClickListener to its negative button. It then passes the table
 * to EducationClient.uploadPoem with a PoemDownloadCallback that owns the dialog afterwards.
 */
package com.draralia.module.common.download;

import android.content.Context;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;

public class PoemDownloader {

    static final PoemDownloader INSTANCE = new PoemDownloader();

    public static PoemDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * The callback receives the poem table's gid, and only when the response reports success.
     */
    public void downloadPoem(Context context, Table_grade_poem poem, Callback<Integer> callback) {
        DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
        progressDialog.show();
        progressDialog.setTitle("正在建立连接");
        progressDialog.setNegativeListener(new PoemClickListener(this));
        EducationClient.getInstance().uploadPoem(poem, new PoemDownloadCallback(this, progressDialog, callback, poem));
    }
}
