/*
 * Centered dialog that serves the given files from the device so a computer browser can fetch
 * them. On init it reads the local IP. With no IP it shows a no-network tip and starts no server;
 * otherwise it shows the address with port 9999 and starts a FileShareServer through
 * FileShareManager. Dismissing the dialog stops that server and records a tracking event, and the
 * dialog can never be made cancelable.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.selnedor.android.network.NetworkStateManager;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.file.FileShareManager;
import com.talrivan.education.niuwa.libwh.function.file.server.FileShareServer;

import java.util.List;

public class FileDownloadDialog extends BaseDialogFragment {

    List<SimpleKeyValueBean> fileList;

    /**
     * fileList is kept only in this field, not in the arguments, so the no-argument constructor
     * leaves it null and that null is what the server receives.
     */
    public FileDownloadDialog(List<SimpleKeyValueBean> fileList){
        this.fileList = fileList;
    }

    public FileDownloadDialog(){
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_file_download);
        this.setContentGravity(Gravity.CENTER);
        TextView tvClose = (TextView) findContentView(R.id.tvClose);
        tvClose.setOnClickListener(new DialogCloseClickListener(this));
        TextView tvTips = (TextView) findContentView(R.id.tvTips);
        TextView tvIp = (TextView) findContentView(R.id.tvIp);
        String ip = NetworkStateManager.getInstance().getLocalIpAddress();
        if(ip == null){
            tvTips.setText("未连接任务网络！");
        }
        else{

            ip = ip+":9999";
            String tips = "请您在电脑浏览器中输入：";
            // On mobile data the tip first asks the user to turn on a hotspot.
            if(NetworkStateManager.getInstance().isMobileConnected()){
                tips = "您当前使用的是移动网络，请打开热点。\n\n在电脑浏览器中输入：";
            }
            tvTips.setText(tips);
            tvIp.setText(ip);
            FileShareManager.getInstance().startServer(new FileShareServer(getContext(), fileList));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // stopServer is called on every dismiss, including when no server was started because
        // there was no IP.
        FileShareManager.getInstance().stopServer();
        TrackManager.getInstance().trackDeviceInfo("FileDownloadDialog dismiss");
    }


    /**
     * Whatever flag is passed, the dialog is set non-cancelable, so back presses and outside taps
     * do not close it.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(false);
    }


}
