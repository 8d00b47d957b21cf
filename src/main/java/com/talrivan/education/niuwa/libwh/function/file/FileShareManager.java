/*
 * Holds one process-wide file-sharing server and builds the list of downloadable entries shown to
 * the user. startServer records the local IP, stops any server already held, and runs the new one
 * on a shared five-thread pool, so at most one server is held at a time. stopServer shuts that
 * server down. showFileShareDialog has two outcomes: with no local address it shows a warning
 * dialog, otherwise it assembles a fixed demo document plus paged word-list entries and opens a
 * FileDownloadDialog with them.
 */
package com.talrivan.education.niuwa.libwh.function.file;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.selnedor.android.network.NetworkStateManager;
import com.selnedor.android.util.ActivityUtils;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.dialog.FileDownloadDialog;
import com.talrivan.education.niuwa.libwh.function.file.server.MicroHttpServer;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FileShareManager {

    /**
     * Runs each server's blocking accept loop. Being public and static, one pool is shared by
     * every caller.
     */
    public static Executor executor = Executors.newFixedThreadPool(5);
    static final FileShareManager instance = new FileShareManager();
    MicroHttpServer server = null;
    String serverIp;

    public static FileShareManager getInstance() {
        return instance;
    }

    public void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public void startServer(MicroHttpServer server) {
        // With no local address the call does nothing: the previous server keeps running and the
        // passed server is never executed.
        serverIp = NetworkStateManager.getInstance().getLocalIpAddress();
        if (serverIp != null) {

            // Stopping first closes the previous server's connections and listening socket before
            // the replacement starts accepting.
            stopServer();

            this.server = server;

            try {
                executor.execute(server);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void showFileShareDialog(Context context, FragmentManager fragmentManager) {
        String ip = NetworkStateManager.getInstance().getLocalIpAddress();
        TrackManager.getInstance().trackDeviceInfo("ip:" + ip);

        // A null address gets a confirm dialog with the title and negative button hidden, leaving
        // a single positive button.
        if (ip == null) {
            TrackManager.getInstance().trackDeviceInfo("请确认网络状态已开启");
            AlertConfirmDialog dialog = new AlertConfirmDialog(context);
            dialog.setMessage("请确认网络状态已开启");
            dialog.show();
            dialog.getTitleView().setVisibility(View.GONE);
            dialog.getNegativeButton().setVisibility(View.GONE);
            dialog.getPositiveButton().setText("确定");
        } else {
            // Entry keys are display file names. Entry values are URIs whose scheme picks how
            // FileShareServer produces the download: assets, master or unmaster.
            List<SimpleKeyValueBean> filterList = new ArrayList<>();
            filterList.add(new SimpleKeyValueBean("演示文档.docx", "assets:///testword.docx"));

            // States 0 and 1 here match the states DownloadUriHandler queries when it generates
            // each page.
            addFileEntries(filterList, "随身记(未掌握) ", "unmaster",
                    StorageManager.getInstance().getUserReciteDao().countNames(0));

            addFileEntries(filterList, "随身记(已掌握) ", "master",
                    StorageManager.getInstance().getUserReciteDao().countNames(1));

            FileDownloadDialog dialog = new FileDownloadDialog(filterList);
            dialog.show(fragmentManager, null);
        }
    }

    private void addFileEntries(List<SimpleKeyValueBean> filterList, String prefix,
                                String domain, int totalCount) {

        // Splits totalCount into pages of 50 using ceiling division; zero or negative counts add
        // nothing. Example: 120 gives len 3, with titles 1~50, 51~100 and 101~120, offsets 0, 50
        // and 100, and limits 50, 50 and 20.
        if (totalCount > 0) {
            int pageSize = 50;
            int len = totalCount / pageSize;
            if (totalCount % pageSize != 0) {
                len++;
            }

            for (int i = 0; i < len; i++) {
                int start = (i * pageSize) + 1;
                int limit = Math.min(totalCount, (i + 1) * pageSize);

                String title = prefix + start + "~" + limit;

                // The query carries a zero-based offset, a page size and a URL-encoded document
                // title. That title embeds the time the dialog was built, not the time of
                // download.
                filterList.add(new SimpleKeyValueBean(title + ".docx", domain + "://none" + "?offset=" + (start - 1) + "&limit=" + (limit - start + 1) + "&title=" + URLEncoder.encode(title + "\nBy 牛娃法宝app\n" + ActivityUtils.DateUtil.formatDateTime(System.currentTimeMillis()))));
            }
        }
    }
}
