/*
 * Tests TreasureBuyDialog on a bare FragmentActivity, outside the app's flow. The first test
 * builds a cup of three treasures and reads each slot's price and action views by child index. The
 * second shows the dialog under a tag, recreates the activity and finds it again. setUp prepares
 * the client through AppWalker.setUpClient before each test, and the main looper is idled after
 * each show so the dialog's views exist before they are read.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The buy dialog of a treasure island: one slot per treasure of the cup, its action by status;
 * only a treasure still for sale that is not the coin treasure can be bought.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureBuyDialogTest {

    @Before
    public void setUp() {
        // Runs before each test, so the dialog has its client in place however the tests are
        // ordered.
        AppWalker.setUpClient();
    }

    /**
     * Only tid and status are set; every other field keeps the bean's default.
     */
    private static SimpleTreasureBean treasure(long tid, int status) {
        SimpleTreasureBean bean = new SimpleTreasureBean();
        bean.setTid(tid);
        bean.setStatus(status);
        return bean;
    }

    @Test
    public void slotsFollowTheTreasureStatus() {
        List<SimpleTreasureBean> treasures = new ArrayList<>();
        treasures.add(treasure(1, 0));   // coins: never for sale
        treasures.add(treasure(5, 0));   // for sale
        treasures.add(treasure(6, 2));   // bought already
        CupBean cup = new CupBean();
        cup.setTreasureList(treasures);

        // setup() takes the activity through to resumed, so its fragment manager can show a
        // dialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TreasureBuyDialog dialog = new TreasureBuyDialog(cup);
        dialog.show(activity.getSupportFragmentManager(), null);
        // show commits the fragment asynchronously; idling the main looper runs that commit, so
        // getContentView has views to read.
        shadowOf(Looper.getMainLooper()).idle();

        // The content's children are the slots in list order, one per treasure.
        ViewGroup content = (ViewGroup) dialog.getContentView();
        assertEquals("无法购买", action(content, 0).getText().toString());
        // No click listener: a treasure that cannot be bought cannot be tapped.
        assertFalse(action(content, 0).hasOnClickListeners());
        assertEquals("点击购买", action(content, 1).getText().toString());
        assertTrue(action(content, 1).hasOnClickListeners());
        // A slot that is for sale shows its price; a bought slot keeps the price invisible, so it
        // still takes its space.
        assertEquals(View.VISIBLE, price(content, 1).getVisibility());
        assertEquals("已购买", action(content, 2).getText().toString());
        assertEquals(View.INVISIBLE, price(content, 2).getVisibility());
    }

    @Test
    public void shownDialogIsRestoredWhenTheActivityIsRecreated() {
        CupBean cup = new CupBean();
        // An empty treasure list is enough, since only the dialog's restoration is under test.
        cup.setTreasureList(new ArrayList<SimpleTreasureBean>());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new TreasureBuyDialog(cup).show(controller.get().getSupportFragmentManager(), "buy");
        shadowOf(Looper.getMainLooper()).idle();

        // a rotation: the fragment manager rebuilds the shown dialog from its class
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // It is found under the tag given to show and as the same class, so the fragment manager
        // must be able to build TreasureBuyDialog again on its own, which for a fragment means a
        // public no-argument constructor.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("buy") instanceof TreasureBuyDialog);
    }

    private static TextView action(ViewGroup content, int slot) {
        // Child 2 of a slot is its action text and child 1 its price; these indices follow the
        // slot's layout and break if it changes.
        return (TextView) ((ViewGroup) content.getChildAt(slot)).getChildAt(2);
    }

    private static View price(ViewGroup content, int slot) {
        return ((ViewGroup) content.getChildAt(slot)).getChildAt(1);
    }
}
