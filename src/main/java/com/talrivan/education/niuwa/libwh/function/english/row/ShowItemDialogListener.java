package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueItemBean;
import com.talrivan.education.niuwa.libwh.dialog.PlayAudioDialog;

class ShowItemDialogListener implements View.OnClickListener {
    final CatalogueRow.CatalogueItemRow owner;
    final TikuCatalogueItemBean item;

    ShowItemDialogListener(CatalogueRow.CatalogueItemRow catalogueItemRow, TikuCatalogueItemBean tikuCatalogueItemBean) {
        this.owner = catalogueItemRow;
        this.item = tikuCatalogueItemBean;
    }

    @Override
    public void onClick(View v) {
        // Opens the item in a dialog. Nothing is passed as the fragment tag.
        PlayAudioDialog.newInstance(this.item).show(this.owner.getFragmentManagerOrDefault(), null);
    }
}
