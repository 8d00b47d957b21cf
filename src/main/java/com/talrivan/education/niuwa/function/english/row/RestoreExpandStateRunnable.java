/*
 * Reopens a card's expandable layout on rebind when expandStates records it as open under the
 * given key.
 */
package com.talrivan.education.niuwa.function.english.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

class RestoreExpandStateRunnable implements Runnable {
        final EnglishLearnAxisItemRow owner;
        final String key;
        final ExpandableLayout layout;

        RestoreExpandStateRunnable(final EnglishLearnAxisItemRow owner, final String key, final ExpandableLayout layout) {
            this.owner = owner;
            this.key = key;
            this.layout = layout;
        }

        @Override
        public void run() {
            Boolean state = owner.expandStates.get(key);
            // A missing entry or false leaves the layout as it is, so this never collapses a
            // layout.
            if (state != null && state) {
                this.layout.setExpand(true);
            }
        }
    }
