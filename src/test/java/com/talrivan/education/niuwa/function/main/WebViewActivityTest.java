/*
 * Tests WebViewActivity in two ways. The first test starts it through its static open() from a
 * plain activity and inspects the recorded intent. The second test builds it directly with a "url"
 * extra and inspects the WebView it creates. Robolectric's shadows record loads and back
 * navigation, so no page is fetched and the URL is only compared as a string.
 */
package com.talrivan.education.niuwa.function.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.selnedor.android.util.AppContextHolder;
import com.talrivan.education.niuwa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page the privacy dialog's links open: it is started for a result with code 137, shows the
 * url it was given and steps back through the page history before closing.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String URL = "http://127.0.0.1/userprivacy";

    @Before
    public void setUp() {
        // AppContextHolder is a static field, so it is set before each test for the activity code
        // that reads it, whatever an earlier test left there.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void openStartsThePageForResultWithTheUrl() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.open(caller, URL);

        // open() must start the page for a result, not with a plain start, and must pass the url
        // under the "url" extra.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(137, started.requestCode);
        assertEquals(WebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(URL, started.intent.getStringExtra("url"));
    }

    @Test
    public void loadsTheUrlAndGoesBackInHistoryFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", URL);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Runs main-looper work due within 200 ms, so anything the activity posted there has run
        // before the loaded url is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        FrameLayout container = (FrameLayout) activity.findViewById(R.id.fl_web_view);
        // The test expects the WebView as the first child of fl_web_view, not as a view found by
        // id.
        WebView webView = (WebView) container.getChildAt(0);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        // Faking history makes back return true and call goBack once, so the key is consumed and
        // the activity stays open.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }
}
