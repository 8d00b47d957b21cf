/*
 * Exercises the LogFileWriter singleton with the Robolectric application context. It writes debug
 * lines to per-tag daily files and derives resource and temporary paths under one storage root.
 * setUp fills AppContextHolder and sets AppConfig.testMode before any writer call. tearDown clears
 * the flag so other tests run without it.
 */
package com.selnedor.android.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selnedor.android.util.AppContextHolder;
import com.lorvavik.client.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Files under the storage root: the debug log, lesson resources and download targets.
 */
@RunWith(RobolectricTestRunner.class)
public class LogFileWriterTest {

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppConfig.testMode = true;
    }

    @After
    public void tearDown() {
        AppConfig.testMode = false;
    }

    @Test
    public void logLinesGoToOneFilePerTagAndDayWithTheDeviceHeaderOnce() throws Exception {
        LogFileWriter writer = LogFileWriter.getInstance();
        writer.write("first line", "net");
        writer.write("second line", "net");

        // The expected file is the debug log dir, then the tag, an underscore, today's date as
        // yyyy-MM-dd and ".txt". Both writes used the same tag, so they share this one file.
        File log = new File(writer.getDebugLogDir() + "net_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
        assertTrue(log.getPath().startsWith(writer.getRootDir()));
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("first line") && text.contains("second line"));
        // Equal first and last positions of the header text mean it was written once for the two
        // lines, not once per write.
        assertEquals(text.indexOf("Manufacturer:"), text.lastIndexOf("Manufacturer:"));
    }

    @Test
    public void resourcesLiveUnderTheRootAndEachDownloadGetsItsOwnTempPath() {
        LogFileWriter writer = LogFileWriter.getInstance();
        // A bare file name resolves to the dir for the empty subpath with the name appended, which
        // keeps it under the root.
        assertEquals(writer.getDir("") + "a.mp3", writer.getFilePath("a.mp3"));
        assertTrue(writer.getFilePath("a.mp3").startsWith(writer.getRootDir()));
        // a loader downloads to one temp path and unzips to another
        assertNotEquals(writer.getTempDir(), writer.getTempDir());
    }
}
