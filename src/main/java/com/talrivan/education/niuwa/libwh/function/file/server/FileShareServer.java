/*
 * Specializes MicroHttpServer into a file-sharing server on port 9999, with two handlers over one
 * shared entry list. IndexPageHandler renders an HTML page whose links carry each entry's encoded
 * value and display name. DownloadUriHandler turns a requested URI into a stream by scheme: assets
 * and listed local files are opened directly. For master and unmaster it builds a word list from
 * the recite database, asks EducationClient to render it into a file, and blocks on a semaphore
 * until DownloadResponseListener reports back. During generation DownloadStarter shows a progress
 * dialog that the listener dismisses.
 */
package com.talrivan.education.niuwa.libwh.function.file.server;

import android.content.Context;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.DownloadBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.UriBean;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.file.urihandler.FileDownloadHandler;
import com.talrivan.education.niuwa.libwh.function.file.urihandler.TemplateUriHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class FileShareServer extends MicroHttpServer {

    public FileShareServer(Context context, List<SimpleKeyValueBean> fileList) {
        // Both handlers hold the same fileList, so the index page and the isListed check always
        // see identical entries.
        super(9999);

        addHandler(new IndexPageHandler(fileList));

        DownloadUriHandler downloadHandler = new DownloadUriHandler( context);
        downloadHandler.fileList = fileList;
        addHandler(downloadHandler);
    }

    /**
     * Fills the index template's {app_name}, {file_count} and {file_list} placeholders; the page
     * has one link per entry.
     */
    private static class IndexPageHandler extends TemplateUriHandler {
        List<SimpleKeyValueBean> fileList;

        public IndexPageHandler(List<SimpleKeyValueBean> fileList) {

            this.fileList = fileList;
        }

        @Override
        public void reset() {
        }

        @Override
        public String render(String template) {
            template = template.replaceAll("\\{app_name\\}", AppContextHolder.getAppContext().getResources().getString(R.string.app_name));

            // With a null list, the {file_count} and {file_list} placeholders stay in the page
            // unchanged.
            if (fileList != null) {
                int size = fileList.size();
                template = template.replaceAll("\\{file_count\\}", String.valueOf(size));

                String fileListStr = "";

                for (SimpleKeyValueBean item : fileList) {

                    // The entry value's bytes are encoded with CryptoHelper.encodeBytes to form
                    // the link path, and the display name goes in a URL-encoded filename query.
                    // The value, not the name, identifies what is downloaded.
                    String path = "download/" + CryptoHelper.encodeBytes(CommonUtil.nullToEmpty(item.getValue()).getBytes()) + "?filename=" + URLEncoder.encode(item.getKey());

                    fileListStr += ("<br><a style=\"text-align:left; font-size:30px; color:black;\" href=\"" + path + "\">" + item.getKey() + " (点击下载)</a><br />");
                }
                template = template.replaceAll("\\{file_list\\}", fileListStr);
            }
            TrackManager.getInstance().trackDeviceInfo("micro server index page: fileList size is " + CollectionUtils.orEmptyList(fileList).size());
            return template;
        }
    }

    /**
     * Turns a requested URI into an input stream for FileDownloadHandler. openFileStream writes
     * the fileName field and getFileName reads it back, so the name served is the one set by the
     * most recent open.
     */
    static class DownloadUriHandler extends FileDownloadHandler {
        Context context;
        String fileName;
        List<SimpleKeyValueBean> fileList;

        /**
         * Only exact matches against entry values count; a null list or a null URI is never
         * listed.
         */
        private boolean isListed(String uri) {
            if (fileList == null || uri == null) {
                return false;
            }
            for (SimpleKeyValueBean item : fileList) {
                if (item != null && uri.equals(item.getValue())) {
                    return true;
                }
            }
            return false;
        }

        public DownloadUriHandler(Context context) {
            this.context = context;
        }

        @Override
        public void reset() {
            // Called from MicroHttpServer.stop. Afterwards context is null for any progress dialog
            // shown or dismissed later.
            context = null;
        }

        @Override
        protected InputStream openFileStream(String downUri, String fileName) throws IOException {


            try {
                // Set first, so getFileName returns the requested name even if a branch below
                // fails.
                this.fileName = fileName;

                UriBean bean = HandlerUtils.parseUri(downUri);
                if ("assets".equals(bean.getScheme())) {
                    String filePath = bean.getPath();

                    TrackManager.getInstance().trackDeviceInfo("assets download:" + filePath);
                    // The parsed path is appended directly to the asset prefix file, with no
                    // separator added.
                    return AppContextHolder.getAppContext().getAssets().open("file" + filePath);
                } else if ("file".equals(bean.getScheme())) {
                    String filePath = bean.getPath();

                    TrackManager.getInstance().trackDeviceInfo("file download:" + filePath);
                    // A local file is served only when the exact URI is a listed entry and the
                    // path exists. Otherwise control falls through and null is returned.
                    if (isListed(downUri) && ActivityUtils.FileUtil.exists(filePath)) {
                        TrackManager.getInstance().trackDeviceInfo("file exist");
                        return new FileInputStream(new File(filePath));
                    }
                } else if ("unmaster".equals(bean.getScheme())) {
                    // The document is generated into the path LogFileWriter reports, and that same
                    // file is then streamed back.
                    String file = LogFileWriter.getInstance().getFilePath();

                    // A missing or unparsable offset or limit falls back to 0.
                    int offset = CommonUtil.parseIntOrDefault(bean.getQueries().get("offset"), 0);
                    int limit = CommonUtil.parseIntOrDefault(bean.getQueries().get("limit"), 0);
                    String title = bean.getQueries().get("title");

                    // State 0 matches the countNames(0) used when the unmaster page entries were
                    // built, so each page covers the same records its title promised.
                    List<Table_user_recite> tableUserRecitesAll = StorageManager.getInstance().getUserReciteDao().pageByStatesAndFilter(7, new Integer[]{0}, null, offset, limit);
                    // Blocks until the server responds. The returned name is the requested one, or
                    // error.txt if generation failed.
                    this.fileName = generateWordFile(file, fileName, tableUserRecitesAll, offset, title);

                    TrackManager.getInstance().trackDeviceInfo("unmaster download:" + fileName);
                    if (ActivityUtils.FileUtil.exists(file)) {
                        return new FileInputStream(new File(file));
                    }
                } else if ("mark".equals(bean.getScheme())) {

                } else if ("master".equals(bean.getScheme())) {
                    String file = LogFileWriter.getInstance().getFilePath();

                    int offset = CommonUtil.parseIntOrDefault(bean.getQueries().get("offset"), 0);
                    int limit = CommonUtil.parseIntOrDefault(bean.getQueries().get("limit"), 0);
                    String title = bean.getQueries().get("title");

                    // Same as the unmaster branch, except records are selected with state 1.
                    List<Table_user_recite> tableUserRecitesAll = StorageManager.getInstance().getUserReciteDao().pageByStatesAndFilter(7, new Integer[]{1}, null, offset, limit);
                    this.fileName = generateWordFile(file, fileName, tableUserRecitesAll, offset, title);

                    TrackManager.getInstance().trackDeviceInfo("master download:" + fileName);
                    if (ActivityUtils.FileUtil.exists(file)) {
                        return new FileInputStream(new File(file));
                    }
                }
            } catch (Exception ex) {
                // Any failure is printed and handled like an unknown scheme: the method returns
                // null.
                ex.printStackTrace();
            }
            return null;
        }


        @Override
        protected String getFileName() {
            return this.fileName;
        }

        // Builds the word list text, asks the server to render it into the given file and waits for the result
        private String generateWordFile(String file, String fileName, List<Table_user_recite> tableUserRecitesAll, int offset, String title) {

            // Posts the progress dialog before the slow database and network work starts.
            DispatchFacade.post(new DownloadStarter(this));

            List<String> arrList = new ArrayList<>();
            // Starts with the requested name. The listener renames it to error.txt on failure, and
            // this method returns that key.
            SimpleKeyValueBean simKeyVal = new SimpleKeyValueBean();
            simKeyVal.setKey(fileName);

            try {
                int index = offset + 1;
                for (Table_user_recite userRecite : tableUserRecitesAll) {
                    // Collects the valid wrong_uuid values from every record sharing this record's
                    // name and type, then loads the matching wrong questions.
                    List<Table_user_recite> allWrongUserReciteList = StorageManager.getInstance().getUserReciteDao().listByNameAndType(userRecite);
                    List<String> allWrongUUID = new ArrayList<>();
                    for (Table_user_recite iuserWrongRecite : allWrongUserReciteList) {
                        if (CommonUtil.isValid(iuserWrongRecite.getWrong_uuid())) {
                            allWrongUUID.add(iuserWrongRecite.getWrong_uuid());
                        }
                    }

                    List<Table_question_wrong> allWrongQuestionList = StorageManager.getInstance().getQuestionWrongDao().listByUuids(allWrongUUID);
                    String userReciteStr = index + "." + userRecite.getName();

                    // A simple explanation goes inside 【】, with newlines turned to spaces and a
                    // leading space stripped. Otherwise the icibaBean explanation follows two
                    // spaces.
                    if (userRecite.getSimple_explain() != null) {
                        userReciteStr += ("【" + CommonUtil.stripPrefix(userRecite.getSimple_explain().replaceAll("\\n", " "), " ") + "】");
                    } else {
                        userReciteStr += "  " + userRecite.icibaBean().toExplain();
                    }
                    // Turns newlines into spaces, converts full-width semicolons, parentheses and
                    // commas to ASCII, and removes every character with code 12288.
                    userReciteStr =  userReciteStr.replaceAll("\\n", " ").replaceAll("；", ";").replaceAll("（", "(").replaceAll("）", ")").replaceAll("，", ",")
                            .replaceAll(String.valueOf((char) 12288), "");

                    // Numbers the example sentences from 1; the label is added only before the
                    // first one.
                    int earchI = 1;
                    for (Table_question_wrong iterQuesWrong : allWrongQuestionList) {
                        EnglishGrammarBean englishGrammarBean = (EnglishGrammarBean) iterQuesWrong.toWrongable();

                        String sentenceTest = englishGrammarBean.toSentenceExample(userRecite.getName());
                        if (sentenceTest != null) {
                            // Only grammar types 3, 4, 7 and 8 add example sentences. Other types,
                            // and null sentences, are skipped.
                            switch (englishGrammarBean.getType()) {
                                case 3:
                                case 4:
                                case 7:
                                case 8:
                                    if (earchI == 1) {
                                        userReciteStr += " 例句:";

                                    }
                                    userReciteStr += " " + earchI + "." + sentenceTest;
                                    earchI++;
                            }
                        }
                    }

                    arrList.add(userReciteStr);
                    index++;
                }
            } catch (Exception ex) {
                // A failure stops adding lines, but the finally block still sends the lines
                // collected so far.
                FatalLog.logFatal(ex);
            } finally {
                // Starts with no permits, so acquire below blocks until DownloadResponseListener
                // releases one after the response arrives.
                final Semaphore semaphore = new Semaphore(0);

                DownloadBean downloadBean = new DownloadBean(title, arrList, file);

                EducationClient.getInstance().downloadResource(downloadBean, new DownloadResponseListener(this, simKeyVal, file, semaphore));

                try {
                    semaphore.acquire();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }

            return simKeyVal.getKey();
        }
    }


}
