package com.talrivan.education.niuwa.libwh.function.test.row;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueItemBean;
import com.talrivan.education.niuwa.libwh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A catalogue section whose view is reused for another section shows only the new section's items.
 */
@RunWith(RobolectricTestRunner.class)
public class TikuCatalogueRowTest {

    @Test
    public void sectionWithoutItemsDropsThePreviousSectionsItems() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TikuCatalogueBean first = new TikuCatalogueBean("第一单元");
        first.setItems(new ArrayList<>(Arrays.asList(
                new TikuCatalogueItemBean("20以内加法", "加法", 0, true, true, false),
                new TikuCatalogueItemBean("20以内减法", "减法", 0, true, true, false))));
        TikuCatalogueRow row = new TikuCatalogueRow(activity, first, 0);
        View view = row.createView(null, 0);
        row.getView(0, view, null);
        LinearLayout items = (LinearLayout) view.findViewById(R.id.ll_items);
        assertEquals(2, items.getChildCount());

        new TikuCatalogueRow(activity, new TikuCatalogueBean("第二单元"), 0).getView(1, view, null);

        assertEquals(0, items.getChildCount());
    }
}
