/*
 * Checks the background sync against the StandInServer in three parts. Twelve finished phrase
 * games are saved and two invite chances deleted locally; one run of the home screen's callback
 * must then upload every score, report both invite uses and mark the scores sent. The training
 * times read back from the server must average 1000 ms per phrase. Tracks written while moving
 * through the app must then be sent and deleted once every started activity is stopped. waitFor
 * drives the main looper while polling, because the sync finishes through posted callbacks.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.response.ResponseData;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseClearGameScore;
import com.talrivan.corefeature.education.datamodel.bean.PhraseClearGameBean;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.User;

/**
 * The background sync against the stand-in: the scores games leave and the invited friends'
 * chances used are sent when the home screen comes back (the scores ten at a time) and the scores
 * are marked sent locally once taken; the page tracks are written as the user goes and sent when the
 * app is left, then deleted locally. The times the client reads back are summed from the scores.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {

    /** What a phrase game saves when it is over (PhraseClearGameActivity.onGameOver): every phrase found. */
    private static void gameOver(String gid, String unitid, long duration, String... words) {
        // Every phrase gets its own word as result, so each counts as found and the score is full.
        List<PhraseClearGameBean> phrases = new ArrayList<>();
        for (String word : words) {
            PhraseClearGameBean phrase = new PhraseClearGameBean(word, null, null);
            phrase.setResult(word);
            phrases.add(phrase);
        }
        // Both timestamps of the score are the same moment; the duration is passed in
        // milliseconds.
        long now = System.currentTimeMillis();
        ChineseClearGameScore score = new ChineseClearGameScore(UUID.randomUUID().toString(), now, now, gid, unitid, null, duration, phrases);
        StorageManager.getInstance().scoreStorage().saveScore(score);
    }

    /**
     * Up to 400 rounds of 25 ms, about ten seconds plus idle time; each round drains the main
     * looper so posted callbacks can run, and the final assert fails with the given message if the
     * condition still doesn't hold.
     */
    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void scoresAndInviteUsesGoWhenHomeReturnsAndTracksWhenTheAppIsLeft() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        // Activities started but not yet stopped, in the order they started; stopping them all
        // later stands for leaving the app.
        Set<Activity> started = new LinkedHashSet<>();
        // The callbacks are registered before the app is launched, so the launch activity is
        // tracked too.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) { started.add(activity); }
            public void onActivityStopped(Activity activity) { started.remove(activity); }
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).step("同意");
        User me = server.store.user(Long.parseLong(UserSession.getInstance().getUid()));

        // twelve games end in full scores (more than one batch of ten), two friends' chances are used
        for (int i = 0; i < 12; i++) {
            // Games 0 to 7 go to unit 11 and games 8 to 11 to unit 12: 8 and 4 games, each 3000 ms
            // for 3 phrases.
            gameOver("2", i < 8 ? "11" : "12", 3000, "画蛇添足", "守株待兔", "亡羊补牢");
        }
        // The two invite chances are removed from the local store; the sync below must report both
        // ids, one checked on the client and one on the server.
        StorageManager.getInstance().getInviteChanceStore().deleteByUuid("competition-a");
        StorageManager.getInstance().getInviteChanceStore().deleteByUuid("competition-b");
        // A limit of 20 is above 12, so all pending scores are counted; twelve exceed one batch of
        // ten.
        assertEquals(12, StorageManager.getInstance().getScoreStore().listPendingUpload(20).size());

        // what the home screen runs when it comes back (at most every ten seconds)
        new HomeClearCacheCallback(null).execute();
        // The scores are sent once none is pending upload locally.
        waitFor("scores sent", () -> StorageManager.getInstance().getScoreStore().listPendingUpload(20).isEmpty());
        waitFor("uses sent", () -> UserDataManager.getInstance().getUserInfo().inviteWeixinFriendData().getUseMap() != null);
        assertTrue(UserDataManager.getInstance().getUserInfo().inviteWeixinFriendData().getUseMap().containsKey("competition-b"));
        assertTrue(me.userInfo.getString("inviteWeixinFriend").contains("competition-a"));

        // the times read back: 8 and 4 games of 3 phrases in 3 s each, 1 s a phrase
        AtomicReference<ResponseData> times = new AtomicReference<>();
        EducationClient.getInstance().loadTrainingInfo(true, times::set);
        waitFor("times", () -> times.get() != null);
        MemCacheManager.getInstance().loadAverageTakeTimes();
        // 3000 ms divided by 3 phrases gives 1000 ms per phrase.
        assertEquals(Long.valueOf(1000), MemCacheManager.getInstance().getAverageTakeTimes().get("5|2|11"));
        // One time record for each unit: 11 and 12.
        assertEquals(2, StorageManager.getInstance().getTimeStore().getAll().size());

        // the tracks of the pages seen are kept locally until the app is left
        waitFor("tracks written", () -> !StorageManager.getInstance().getTrackStore().getGroupedTracks().isEmpty());
        // The keys are copied before the activities stop, so later tracks can be told apart from
        // those already written.
        Set<String> written = new HashSet<>(StorageManager.getInstance().getTrackStore().getGroupedTracks().keySet());
        // The set is copied first because each stop callback removes the activity from the set
        // while the loop is still iterating.
        for (Activity activity : new ArrayList<>(started)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        }
        // the pages left may begin a track of their own, written after the send
        waitFor("tracks sent", () -> Collections.disjoint(written, StorageManager.getInstance().getTrackStore().getGroupedTracks().keySet()));
    }
}
