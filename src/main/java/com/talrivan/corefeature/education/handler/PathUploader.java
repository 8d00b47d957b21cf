/*
 * Uploads a batch of local files and reports progress through the client clock. Each entry's mask
 * bits are ORed into one combined mask, and two CompletionFlags are built with it. One receives
 * each entry's bits on any reply and runs UploadProgressFinisher; the other receives them only on
 * success and runs UploadDoneTask. One UploadListener per entry feeds both. An empty list sends
 * nothing and runs the action callback at once.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CompletionFlags;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;

import java.util.List;

public class PathUploader {

    static final PathUploader INSTANCE = new PathUploader();

    public static PathUploader getInstance() {
        return INSTANCE;
    }

    public void uploadPaths(Object session, Object aTag, List<PathUrlBean> paths, ActionListener aCallback, Callback<PathUrlBean> conflictCallback) {
        if (paths.size() > 0) {
            int mask = 0;
            for(PathUrlBean p : paths) {
                // Entries that share a bit count only once. For example, masks 1, 2 and 4 combine
                // to 7.
                mask |= p.getMask();
            }
            Object t = ClientContext.getInstance().getClock().resolveValue(session, aTag, false);
            // This first message is sent before any request, against the value resolved for the
            // session and tag. Every later message in the batch targets that same value t.
            ClientContext.getInstance().getClock().sendMessage(session, t, 100, "正在上传", false);
            CompletionFlags l = new CompletionFlags(new UploadDoneTask(this, aCallback), mask);
            CompletionFlags p = new CompletionFlags(new UploadProgressFinisher(this, session, t), mask);
            for(final PathUrlBean pathUrlBean : paths) {
                EducationClient.getInstance().fetchSubmitResult(pathUrlBean.getPath(), pathUrlBean.getFormat(), new UploadListener(this, session, t, pathUrlBean, p, l, conflictCallback));
            }

        } else if (aCallback != null) {
            aCallback.execute();
        }
    }
}
