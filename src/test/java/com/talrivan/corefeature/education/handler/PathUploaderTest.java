/*
 * Tests PathUploader end to end under Robolectric, with the app prepared through AppWalker and its
 * own onCreate. A five-byte temp file is wrapped in a jpg PathUrlBean and uploaded. The test polls
 * the main looper until the completion callback fires. It then checks that the bean has a url and
 * that a file of the same length sits in LogFileWriter's cache directory, named by
 * CryptoHelper.encodeText of that url.
 */
package com.talrivan.corefeature.education.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavik.client.crypto.CryptoHelper;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.PrivacyPrefs;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A photo uploaded to the stand-in gets the url it answers, and the local file moves to the cache
 * under that url's name, where the photo rows look for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PathUploaderTest {

    @Test
    public void anUploadedPhotoIsKeptInTheCacheUnderItsUrl() throws Exception {
        AppWalker.useStandIn();
        // The agreement is recorded before onCreate, so startup runs with it already set.
        PrivacyPrefs.setAgreed();
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        String path = LogFileWriter.getInstance().newTmpPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // "photo" is five bytes, the length checked on the cached file.
            out.write("photo".getBytes());
        }
        PathUrlBean photo = new PathUrlBean(path, "jpg");
        photo.setMask(2);
        AtomicBoolean done = new AtomicBoolean();

        // Only the completion callback is supplied; it sets done, and the other arguments are
        // null.
        PathUploader.getInstance().uploadPaths(null, null, Arrays.asList(photo), () -> done.set(true), null);
        // Up to 400 rounds, each idling the main looper so posted callbacks run and then sleeping
        // 25 ms, so the wait is about 10 seconds at most.
        for (int i = 0; i < 400 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertTrue(done.get());
        assertNotNull(photo.getUrl());
        // The cache directory and the encoded url are joined with no separator added here.
        File kept = new File(LogFileWriter.getInstance().getCacheDir() + CryptoHelper.encodeText(photo.getUrl()));
        assertTrue(kept.exists());
        // A length of 5 shows that the whole content of the temp file reached the cache.
        assertEquals(5, kept.length());
    }
}
