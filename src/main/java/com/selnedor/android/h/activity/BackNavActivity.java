/*
 * Adds a return-arrow button to the left of the navigation bar, wired to BackClickListener so that
 * a tap hides the keyboard and calls onBackPressed. It runs after BaseNavActivity.onCreate, which
 * supplies the bar and lifecycleListener, and notifies that listener once the button exists.
 */
package com.selnedor.android.h.activity;

import android.os.Bundle;

import com.selnedor.android.R;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;

public class BackNavActivity extends BaseNavActivity {
    private NavButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupBackButton();
        // lifecycleListener is set by BaseNavActivity only when a progress provider exists, so it
        // may be null here.
        if(this.lifecycleListener != null) {
            this.lifecycleListener.onBackNavCreated(this);
        }

    }

    private void setupBackButton() {
        this.backButton = new NavButton(this);
        this.backButton.setImage(R.drawable.libcore_icon_return);
        this.backButton.setImageMargin(DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.getNavigationBar().addLeftView(this.backButton);
    }

    public NavButton getBackButton() {
        return this.backButton;
    }
}
