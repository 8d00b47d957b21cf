package com.talrivan.corefeature.education.protocol.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talrivan.corefeature.education.event.EducationEventBus;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply 1020 (not enough coins, e.g. to /treasure/obtainnewitem) opens the go-to-shop dialog,
 * and its button opens the mall.
 */
@RunWith(RobolectricTestRunner.class)
public class NotEnoughCoinsTest {

    @Test
    public void notEnoughCoinsOpensTheGoToShopDialogWhoseButtonOpensTheMall() throws Exception {
        // screens that earlier tests of this JVM left open stay registered (a run of the app has none)
        List<EducationEventListener> left = new ArrayList<>();
        // Listeners are gathered into a list first and removed afterwards, so the bus is never
        // changed during its own dispatch.
        EducationEventBus.getInstance().dispatchSync(left::add);
        left.forEach(EducationEventBus.getInstance()::remove);
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).step("同意");

        // what a packet's parseResponse does on errorCode 1020
        EducationEventBus.getInstance().dispatchUntilHandledDeferred(new ErrorCode1020Filter(null));
        // settle runs the deferred dispatch and any dialog it shows, so walker.dialog is read only
        // after that.
        walker.settle();
        assertNotNull(walker.dialog);
        assertTrue(walker.dialog, walker.dialog.contains("您的金币不够?\n现在去商城看一看"));

        walker.step("前往商城");
        // The top activity is compared by simple class name, so the test needs no reference to the
        // mall class.
        assertEquals("ShoppingMallActivity", walker.activity().getClass().getSimpleName());
    }
}
