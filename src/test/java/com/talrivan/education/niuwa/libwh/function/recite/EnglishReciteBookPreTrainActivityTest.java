/*
 * Holds two tests. The first is a long walk through the vocabulary list and word reading against
 * the server AppWalker.useStandIn sets up. The second checks that ImageManager joins a second load
 * to one still downloading. The walk gets the exported file by fetching the phone's page over HTTP
 * from another thread while the main looper is idled, and answers each recite question by reading
 * the right answer off the activity's current ReciteTestBean. shown searches depth first for a
 * visible text view whose text contains a given string and returns the first one.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.util.ImageManager;
import com.sun.net.httpserver.HttpServer;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.function.main.MainTabActivity;
import com.talrivan.education.niuwa.libwh.dialog.FileDownloadDialog;
import com.talrivan.education.niuwa.libwh.function.english.EnglishReciteTrainActivity;
import com.talrivan.education.niuwa.libwh.function.english.EnglishVOAListenTrainActivity;
import com.talrivan.education.niuwa.libwh.function.english.ListeningJobTest;
import com.talrivan.education.niuwa.libwh.function.english.ReciteTrainFinishActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fast vocabulary from the home shortcut, against the stand-in: a dictionary book is chosen,
 * downloaded and its units imported; words are added and looked up in the stand-in's dictionary
 * (an unknown one refused), noted and deleted, and exported as a word file through the phone's
 * page; then two words are recited through the three stages (a wrong choice first, which keeps
 * the question) to the finish screen. Word reading shares the list (the two run in one test, as a
 * second screen of the list set up in an earlier test of the JVM does not load it): with no words
 * it asks for some, with the book's words the chosen count opens the reading's catalogue, and its
 * stages (a wrong meaning first, which keeps the question) run to the finish.
 */
@RunWith(RobolectricTestRunner.class)
public class EnglishReciteBookPreTrainActivityTest {

    @Test
    public void aBooksWordsAreImportedLookedUpNotedExportedAndRecited() throws Exception {
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("单词朗读").step("开始朗读");
        // Word reading is tried before any book is added, so its empty-list dialog is what
        // appears.
        assertTrue(walker.dialog, walker.dialog.startsWith("还没有单词"));
        walker.step("我知道了").step("back").step("极速背单词").step("添加课本").step("外研版").step("外研版  四年级上");
        // The toast and the dialog listing each unit with its first word show that the book's
        // units reached the app.
        assertEquals("下载已完成!", walker.toast);
        assertTrue(walker.dialog, walker.dialog.contains("Unit 1 | , apple | Unit 2 | , father"));
        // the words' cache registered for its reload event with the first app set up in this JVM;
        // the events of this one (a later test's) don't reach it: it reloads as a single run's would
        MemCacheManager.getInstance().loadUnitWords();
        // the units' words are the list's, each with its book, unit and meaning
        tipsClosed(walker.step("确定"));
        assertNotNull(shown(walker, "外研版 四年级上"));
        assertNotNull(shown(walker, "n. 苹果"));
        // a word of the stand-in's dictionary is added with its meaning, an unknown one is refused
        walker.step("添加单词").step("@tvInput=give up").step("@btnPositive");
        assertNotNull(shown(walker, "phr. 放弃"));
        walker.step("添加单词").step("@tvInput=qwerty").step("@btnPositive");
        // The whole refusal text is checked, including the word in quotes and the code in
        // brackets.
        assertEquals("词库中没有找到“qwerty”(10301)", walker.toast);
        // Two backs leave the add screens. long:2. apple long-presses the row labelled with its
        // number and word to reach its functions.
        walker.step("back").step("back").step("long:2. apple").step("drawable/icon_see_example_function");
        assertTrue(walker.dialog, walker.dialog.contains("一天一苹果，医生远离我。"));
        walker.step("back").step("n. 苹果").step("drawable/icon_see_example_function").step("@tvInput=红苹果").step("保存");
        assertNotNull(shown(walker, "红苹果"));
        // The delete function, confirmed with 确定, takes away the note saved just before, so its
        // text is no longer shown.
        walker.step("long:2. apple").step("drawable/icon_delete_function").step("确定");
        assertNull(shown(walker, "红苹果"));

        // the PC's browser asks the phone's page for the unmastered words' file
        walker.step("下载到PC");
        // The dialog carries the page's address with port 9999, which the test then fetches
        // itself.
        assertTrue(walker.dialog, walker.dialog.contains(":9999"));
        // fetch runs the GET on another thread, so this thread can keep idling the app's main
        // looper while the page answers.
        String index = new String(fetch("http://localhost:9999/"), StandardCharsets.UTF_8);
        // The index link whose label starts 随身记(未掌握) 1~ is the unmastered words' file. Group 1 is
        // its href, fetched next relative to the root.
        Matcher link = Pattern.compile("href=\"([^\"]*)\">随身记\\(未掌握\\) 1~").matcher(index);
        assertTrue(index, link.find());
        byte[] file = fetch("http://localhost:9999/" + link.group(1));
        // closing the dialog (under the progress the download showed) stops the phone's page
        for (Fragment shown : ((FragmentActivity) walker.activity()).getSupportFragmentManager().getFragments()) {
            if (shown instanceof FileDownloadDialog) {
                AppWalker.find(((FileDownloadDialog) shown).getDialog().getWindow().getDecorView(), "关闭").performClick();
            }
        }
        String document = null;
        // The zip is read from the first "PK" in the bytes, and any bytes before it are skipped.
        // Decoding as ISO-8859-1 maps each byte to one char, so the index found is also a byte
        // offset.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file, new String(file, StandardCharsets.ISO_8859_1).indexOf("PK"), file.length))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Only word/document.xml is kept, the body of the Word document inside the zip.
                if (entry.getName().equals("word/document.xml")) {
                    document = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        // The document must hold the title, give up and banana, leave out apple, and lay its page
        // out in two columns.
        assertTrue(document, document.contains("随身记(未掌握) 1~") && document.contains("give up") && document.contains("banana")
                && !document.contains("apple") && document.contains("w:cols w:num=\"2\""));

        // two words recited through the three stages to the finish
        walker.step("背单词").step("2题").step("确定");
        // A low-volume dialog, when one appears, is dismissed with back before the recite screen
        // is checked.
        if ("音量过低 |".equals(walker.dialog)) {
            walker.step("back");
        }
        assertTrue(walker.activity() instanceof EnglishReciteTrainActivity);
        boolean mistaken = false;
        // Each pass answers the current question by its type, until the activity is no longer the
        // recite screen.
        while (walker.activity() instanceof EnglishReciteTrainActivity) {
            ReciteTestBean question = ((EnglishReciteTrainActivity) walker.activity()).getCurrentItem();
            switch (question.generationQuestionType()) {
                case 1:
                case 2:
                    // The answer letter's index in "ABCD" is the right option, 0 for A. The ids
                    // @tvAnswer1 to @tvAnswer4 count from 1, so a right answer of B is @tvAnswer2.
                    int right = "ABCD".indexOf(question.getAnwser());
                    if (!mistaken) {
                        // a wrong choice keeps the question on the screen
                        mistaken = true;
                        // The wrong choice is @tvAnswer2 when A is right and @tvAnswer1 otherwise.
                        // It is made once for the whole run, since mistaken stays true.
                        walker.step("@tvAnswer" + (right == 0 ? 2 : 1));
                        // The same ReciteTestBean is still current after the wrong choice, so the
                        // question was kept.
                        assertEquals(question, ((EnglishReciteTrainActivity) walker.activity()).getCurrentItem());
                    }
                    walker.step("@tvAnswer" + (right + 1));
                    // Only type 1 gets a 下一题 step after the right answer; type 2 gets none.
                    if (question.generationQuestionType() == 1) {
                        walker.step("下一题");
                    }
                    break;
                case 3:
                case 4:
                    // Typing questions are filled with the question's own word, then go on with
                    // @tv_next.
                    walker.step("@input_et=" + question.getName()).step("@tv_next");
                    break;
                case 10:
                    walker.step("开始");
                    break;
                case 12:
                case 14:
                case 16:
                    walker.step("@fl_Next");
                    break;
                default:
                    walker.step("@btnNext");
                    break;
            }
        }
        assertTrue(walker.activity() instanceof ReciteTrainFinishActivity);
        assertNotNull(shown(walker, "终极"));

        // word reading: three of the list's words, each with its meaning, in the reading's catalogue
        for (int i = 0; i < 6 && !(walker.activity() instanceof MainTabActivity); i++) {
            walker.step(walker.dialog != null && walker.dialog.contains("继续退出") ? "继续退出" : "back");
        }
        // With words now in the list, 3题 chooses three of them for the reading.
        walker.step("单词朗读").step("开始朗读").step("3题").step("确定");
        assertTrue(walker.activity() instanceof EnglishVOAListenTrainActivity);
        assertNotNull(shown(walker, "开始练习"));
        assertNotNull(shown(walker, "n. 香蕉"));

        // the reading's stages to its finish: a meaning heard, chosen (a wrong one first keeps the question), the word filled in
        walker.step("开始练习").step("开始");
        ListeningJobTest.trainToTheFinish(walker);
        assertNotNull(shown(walker, "每日单词朗读"));
    }

    /**
     * A word's voice played while its preload (AudioView.cacheSong, which passes no callback) is
     * downloading joins that download and is handed the file when it ends.
     */
    @Test
    public void aVoicePlayedWhileItsPreloadDownloadsGetsTheFile() throws Exception {
        // joined holds the server's answer until the second load has been made, so the first
        // download is still running when the same url and path are asked for again.
        CountDownLatch joined = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // url.
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", exchange -> {
            try {
                // The wait is capped at ten seconds so the answer is still sent if the second load
                // never comes. An interrupt is ignored and the answer goes out anyway.
                joined.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // Three bytes are declared and written, and closing the exchange ends the download.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        http.start();
        try {
            String url = "http://localhost:" + http.getAddress().getPort() + "/apple.mp3";
            // System.nanoTime in the file name gives each run a new path, so no file cached by an
            // earlier run can answer the load at once.
            String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apple" + System.nanoTime() + ".mp3").getPath();
            // The first load passes a null callback, as the preload does.
            ImageManager.getInstance().load(url, path, null, null, 0, true, null);
            CountDownLatch handed = new CountDownLatch(1);
            // This callback can fire only once the held download finishes, because the server is
            // still waiting on joined.
            ImageManager.getInstance().load(url, path, null, null, 0, true, (file, operation, handler) -> handed.countDown());
            // Released only now, so the two loads overlap.
            joined.countDown();
            assertTrue(handed.await(10, TimeUnit.SECONDS));
        } finally {
            // stop(0) shuts the server at once, also when an assertion above failed.
            http.stop(0);
        }
    }

    /** The one-time hints over the list (how to use a row, add the plan) are closed. */
    private static void tipsClosed(AppWalker walker) throws Exception {
        // Back is pressed while the dialog starts with one of the hint openings. The loop returns
        // once no dialog is up or a different one is shown.
        while (walker.dialog != null && (walker.dialog.startsWith("【点击】") || walker.dialog.startsWith("长按") || walker.dialog.startsWith("让程序"))) {
            walker.step("back");
        }
    }

    /** The bytes a GET of the url answers, fetched on another thread while the app's main looper runs. */
    private static byte[] fetch(String url) throws Exception {
        // The fetch runs off this thread, so the loop below can keep the main looper running while
        // the GET waits.
        FutureTask<byte[]> get = new FutureTask<>(() -> {
            try (InputStream in = new URL(url).openStream()) {
                return in.readAllBytes();
            }
        });
        new Thread(get).start();
        // Each round advances the main looper's clock by 100 ms and sleeps 20 ms of real time,
        // until the fetch is done. get then returns the bytes or rethrows the fetch's failure.
        while (!get.isDone()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return get.get();
    }

    /** The shown text view whose text holds the text given. */
    private static View shown(AppWalker walker, String text) {
        return holding(walker.activity().getWindow().getDecorView(), text);
    }

    private static View holding(View view, String text) {
        // isShown needs the view and all its parents to be visible, so text under a hidden parent
        // is passed over.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // Children are searched in order, depth first, and the first match found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = holding(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
