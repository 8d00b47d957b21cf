/*
 * Tests UpdateLoader's download queue under Robolectric, against a local server socket that
 * accepts a connection and never answers. setUp gives the shared holders a console logger and the
 * Robolectric application, then starts the server and its accepting thread. tearDown closes both
 * sockets. One test starts a download, then asks for another package and for the same one again
 * while it still runs. The other test checks the intent that the install call starts.
 */
package com.draralia.module.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.response.body.CheckUpdate;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update download queue: while one package downloads, another one is refused and the same one
 * joins the running download.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateLoaderTest {

    /**
     * Bound to port 0 so the system picks a free port, which update() reads back into each
     * download path.
     */
    ServerSocket server;
    /**
     * Written by the accepting thread and read in tearDown; stays null if no download ever
     * connected.
     */
    Socket held;

    @Before
    public void setUp() throws Exception {
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // A server that accepts and never answers keeps the first download running.
        server = new ServerSocket(0);
        // accept blocks until a client connects, so it runs on its own thread and the test thread
        // is free to start the downloads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only one connection is ever accepted, and it is held open without reading or
                    // writing, so that download cannot finish.
                    held = server.accept();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    @After
    public void tearDown() throws Exception {
        // Closing the server also ends an accept still waiting; the exception this throws is
        // swallowed in the thread.
        server.close();
        if (held != null) {
            held.close();
        }
    }

    CheckUpdate update(String name) {
        CheckUpdate u = new CheckUpdate();
        u.setPath("http://127.0.0.1:" + server.getLocalPort() + "/" + name);
        return u;
    }

    @Test
    public void secondPackageWaitsAndSamePackageJoins() {
        UpdateLoader loader = UpdateLoader.getInstance();
        HttpOperation first = loader.downloadUpdate(update("v2.apk"), null);
        assertNotNull(first);

        // A different path while v2 is still pending is refused with null rather than queued.
        assertNull(loader.downloadUpdate(update("v3.apk"), null));
        // assertSame checks identity: asking for v2 again returns the very operation already
        // running, not a second one.
        assertSame(first, loader.downloadUpdate(update("v2.apk"), null));
    }

    @Test
    public void installerIsHandedTheDownloadedPackageAsContent() {
        ActivityUtils.KeyboardUtil.install(RuntimeEnvironment.getApplication(), LogFileWriter.getInstance().getTempDir());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The package must be handed over as a content URI, and the mask checks only the
        // read-grant bit, so other flags may also be set.
        assertEquals("content", started.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
