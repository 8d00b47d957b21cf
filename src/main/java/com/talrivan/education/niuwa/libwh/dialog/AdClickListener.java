/*
 * Click handler for the homepage ad image. Instead of opening the ad itself, it asks
 * EducationClient.syncWithProgress to run AdClickCallback, passing the dialog's host activity and
 * fragment manager.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;

class AdClickListener implements View.OnClickListener {
    final HomepageAdDialog owner;

    AdClickListener(HomepageAdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EducationClient.getInstance().syncWithProgress(owner.getHostActivity(), owner.getFragmentManager(), new AdClickCallback(this));
    }
}
