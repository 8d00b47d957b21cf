/*
 * Mirrors the adapter's selection into the activity. On each change the activity's list is
 * replaced by the given paths and the confirm button is refreshed; the count argument is not read.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import java.util.ArrayList;

class AlbumSelectionListener implements PhotoAdapter.SelectionListener {
    final AlbumActivity activity;

    AlbumSelectionListener(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public void onSelectionChanged(int count, ArrayList<String> paths) {
        activity.selectedPaths.clear();
        activity.selectedPaths.addAll(paths);
        activity.updateConfirmButton();
    }
}
