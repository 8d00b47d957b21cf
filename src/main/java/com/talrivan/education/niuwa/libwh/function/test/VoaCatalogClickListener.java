/*
 * Click handler that builds an empty catalogue with its own title and uiType 1, then opens it in a
 * MathCatalogueFragment, the same page the math catalogue uses.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueItemBean;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathCatalogueFragment;

import java.util.ArrayList;

/**
 * Shows the catalogue page in its VOA form (uiType 1: a title and a plain item list) over the test screen.
 */
class VoaCatalogClickListener implements View.OnClickListener {
    final ShuBiaoMenuClickListener owner;

    VoaCatalogClickListener(ShuBiaoMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TikuCatalogueBean catalogue = new TikuCatalogueBean("VOA目录");
        catalogue.setUiType(1);
        // An empty list, not null, so the page starts with no items.
        catalogue.setItems(new ArrayList<TikuCatalogueItemBean>());
        // A fresh fragment is shown for every click, with no tag.
        MathCatalogueFragment.newInstance(catalogue).show(owner.activity.getSupportFragmentManager(), null);
    }
}
