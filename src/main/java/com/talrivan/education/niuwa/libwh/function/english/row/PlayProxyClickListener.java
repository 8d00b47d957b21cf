package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

class PlayProxyClickListener implements View.OnClickListener {
    final CatalogueRow.CatalogueItemRow owner;
    final CatalogueRow.CatalogueItemRow.CatalogueItemHolder holder;

    PlayProxyClickListener(CatalogueRow.CatalogueItemRow catalogueItemRow, CatalogueRow.CatalogueItemRow.CatalogueItemHolder catalogueItemHolder) {
        this.owner = catalogueItemRow;
        this.holder = catalogueItemHolder;
    }

    // Forwards a tap on the audio view to the whole item row.
    @Override
    public void onClick(View v) {
        this.holder.rootView.performClick();
    }
}
