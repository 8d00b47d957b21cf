/*
 * Each test binds a row that has content into a freshly inflated view at position 0, checks what
 * it shows, then binds a second row of the same type, one with no items or no lost score, into
 * that same view at position 1. The second check proves the earlier row's content is gone. The
 * catalogue, reading, maths catalogue and score rows are covered. The activity that every row uses
 * as its context is rebuilt by setUp before each test, after the app context holder has been
 * pointed at the application.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueItemBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.row.TestScoreResultRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TikuCatalogueRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Rows whose view is reused for another row: the new row's content replaces the old one's.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowTest {

    /**
     * Context for every row; created and set up anew for each test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // Assigned before the activity is set up and before any row is built.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void catalogueRowWithoutItemsDropsThePreviousRowsItems() {
        CatalogueRow first = new CatalogueRow(activity, "Unit 1", new ArrayList<>(Arrays.asList(
                new TikuCatalogueItemBean("apple", "苹果", null, false, false, false),
                new TikuCatalogueItemBean("pear", "梨", null, false, false, false))), 0);
        // A null parent inflates the view without a container.
        View view = first.createView(null, 0);
        first.getView(0, view, null);
        // The container is looked up once, after the first binding, and reused: the later check
        // reads the same child list that the reused view keeps.
        LinearLayout items = (LinearLayout) view.findViewById(R.id.ll_items);
        assertEquals(2, items.getChildCount());

        // Position 1 and the old view together stand for a list handing one row's view to another
        // row.
        new CatalogueRow(activity, "Unit 2", new ArrayList<TikuCatalogueItemBean>(), 0).getView(1, view, null);

        assertEquals(0, items.getChildCount());
    }

    @Test
    public void readingRowWithoutTestItemsDropsThePreviousQuestionsItems() {
        TikuReadBean read = new TikuReadBean();
        read.setTitle("Read 1");
        // Two items are expected to give two child views, one per item.
        read.setItems(new ArrayList<>(Arrays.asList(new TikuReadItemBean(), new TikuReadItemBean())));
        PigaiTrainRow first = new PigaiTrainRow(activity, read, 0);
        View view = first.createView(null, 0);
        first.getView(0, view, null);
        LinearLayout items = (LinearLayout) view.findViewById(R.id.ll_items);
        assertEquals(2, items.getChildCount());

        // The items of this bean are never set, so it keeps whatever list TikuReadBean starts
        // with.
        TikuReadBean next = new TikuReadBean();
        next.setTitle("Read 2");
        new PigaiTrainRow(activity, next, 0).getView(1, view, null);

        assertEquals(0, items.getChildCount());
    }

    @Test
    public void mathsCatalogueSectionWithoutItemsDropsThePreviousSectionsItems() {
        TikuCatalogueBean section = new TikuCatalogueBean("第一单元");
        section.setItems(new ArrayList<>(Arrays.asList(
                new TikuCatalogueItemBean("20以内加法", "加法", 0, true, true, false),
                new TikuCatalogueItemBean("20以内减法", "减法", 0, true, true, false))));
        TikuCatalogueRow first = new TikuCatalogueRow(activity, section, 0);
        View view = first.createView(null, 0);
        first.getView(0, view, null);
        LinearLayout items = (LinearLayout) view.findViewById(R.id.ll_items);
        assertEquals(2, items.getChildCount());

        // Only the title is given, so this section has no items set.
        new TikuCatalogueRow(activity, new TikuCatalogueBean("第二单元"), 0).getView(1, view, null);

        assertEquals(0, items.getChildCount());
    }

    @Test
    public void scoreRowWithoutLostScoreClearsThePreviousRowsScore() {
        // the row asks the permissions, which read the client's data
        AppWalker.setUpClient();
        // A lost score of -20f is shown with two decimals and the 分 unit, giving "-20.00分".
        TestScoreResultRow first = new TestScoreResultRow(activity,
                new PlanTestScoreBean(3, "还剩几只小鸟", -20f, "尚未做题", 1, null, null, null, 0), null, 0);
        View view = first.createView(null, 0);
        first.getView(0, view, null);
        TextView tag = (TextView) view.findViewById(R.id.tvTag);
        assertEquals("-20.00分", tag.getText().toString());

        // A lost score of 0f is expected to leave the tag empty, not to show "0.00分".
        new TestScoreResultRow(activity, new PlanTestScoreBean(3, "还剩几个苹果", 0f, "已掌握", 2, null, null, null, 0), null, 0)
                .getView(1, view, null);

        assertEquals("", tag.getText().toString());
    }
}
