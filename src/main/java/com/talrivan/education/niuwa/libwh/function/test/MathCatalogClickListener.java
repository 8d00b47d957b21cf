/*
 * Click handler that builds an empty catalogue with a constant title and uiType 0, then opens it
 * as a MathCatalogueFragment through the owner activity's support fragment manager.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueItemBean;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathCatalogueFragment;

import java.util.ArrayList;

/**
 * Shows the math catalogue page (the full question-bank catalogue layout) over the test screen.
 */
class MathCatalogClickListener implements View.OnClickListener {
    final ShuBiaoMenuClickListener owner;

    MathCatalogClickListener(ShuBiaoMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TikuCatalogueBean catalogue = new TikuCatalogueBean("数学目录");
        catalogue.setUiType(0);
        // An empty item list rather than null, so the page opens with no entries.
        catalogue.setItems(new ArrayList<TikuCatalogueItemBean>());
        // Each click creates a new fragment and shows it with a null tag.
        MathCatalogueFragment.newInstance(catalogue).show(owner.activity.getSupportFragmentManager(), null);
    }
}
